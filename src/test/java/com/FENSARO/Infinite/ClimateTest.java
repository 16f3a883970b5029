/*
 * Robolectric tests drive the app's climate screens against a PanelStandIn panel that is started
 * fresh for each test and opened through Host.openSystem with code "1234". Each test acts through
 * Host (tiles, clicks, list items, menus, typing), then polls with host.until, because panel
 * replies arrive asynchronously. The checks cover the visible cells and texts, and also the
 * panel's recorded zone modes, setpoints and program bytes or the Clima table. The helpers
 * navigate to the zone list or the weekly chart and read zone cells from the scroll view. They
 * also read hour values and point rectangles from termostato.mostCurrent, and send raw touch
 * sequences to pnlgrafica to move chart points.
 */
package com.FENSARO.Infinite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import anywheresoftware.b4a.BA;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Climate: zone setup, the zone list and its menu, one zone, the weekly program, the older clima screen. */
@RunWith(RobolectricTestRunner.class)
public class ClimateTest {
    /**
     * Both fields are recreated in start before every test, so no test sees another's panel state.
     */
    private panel.PanelStandIn p;
    private Host host;

    @Before
    public void start() throws Exception {
        p = new panel.PanelStandIn("1234");
        // The port returned by p.start(0) and the same code the panel was built with are what let
        // the app's requests be accepted.
        host = new Host().openSystem(p.start(0), "1234");
    }

    @After
    public void stop() {
        // Stopping the panel after each test frees it before the next test's start builds a new
        // one.
        p.stop();
    }

    @Test
    public void setupNamesAndHidesZones() {
        // Quick setup, list row 5, opens the zone setup list; all 32 zones are listed, visible or
        // not.
        host.click("btquicksetup").item("listview", 5);
        assertEquals(32, ((android.widget.ListView) host.view("listview")).getCount());
        // List row n edits the zone with IdTermostato n, as the two queries below confirm.
        host.item("listview", 1).type("txtclimaname", "Camera").click("btsave");
        host.item("listview", 2).click("imgvisible").click("btsave");
        assertEquals("Camera", Host.query("SELECT Nome FROM Clima WHERE IdTermostato=1"));
        assertEquals("0", Host.query("SELECT Visibile FROM Clima WHERE IdTermostato=2"));
        // Two backs return to the home screen, where zones() can find the Clima tile.
        host.back().back();
        zones();
        // Hiding IdTermostato 2 removes "Zona 3" from the zone list, so cell 2 shows the next
        // zone, "Zona 4".
        assertEquals("Camera", text(cell(1), 0));
        assertEquals("Zona 4", text(cell(2), 0));
    }

    @Test
    public void zonesShowReadingsAndMenuSetsAllAfterConfirmation() {
        // Zone 0 is set above the alarm threshold; 36.25 is displayed with one decimal as "36.2
        // °C".
        p.setZoneTemperature(0, 36.25f);
        zones();
        assertEquals("36.2 °C", text(cell(0), 1));
        assertTrue("high temperature alarm", cell(0).getChildAt(5).isShown());
        // The answer is set before the menu action, so the confirmation it raises gets "No" and
        // zone 7 keeps its winter mode.
        Host.answerButton("No");
        host.menu("Modo estate");
        assertEquals(panel.PanelStandIn.CLIMA_WINTER, p.getZoneMode(7));
        Host.answerButton("Si");
        host.menu("Modo estate");
        // Icons are compared by identity with starter's shared bitmaps, and the test waits because
        // the mode reaches the panel and comes back asynchronously.
        assertTrue(host.until(() -> bitmap(cell(7).getChildAt(2)) == starter._bmp_clima_summer.getObject(), 5000));
        assertEquals(panel.PanelStandIn.CLIMA_SUMMER, p.getZoneMode(7));
        cell(1).performClick();
        assertTrue(host.until(() -> host.current() instanceof climasingleview, 3000));
        assertEquals("Zona 2", host.current().getTitle().toString());
    }

    @Test
    public void menuModeCodesReachThePanelAndTheIcons() {
        zones();
        // The menu titles run in the same order as the panel's mode codes 0..4, so the loop index
        // is both the expected code and the index of the expected icon.
        String[] titles = {"Spegni tutti", "Modo Inverno", "Modo estate", "Inverno eco", "Estate eco"};
        Object[] icons = {starter._bmp_clima_off.getObject(), starter._bmp_clima_winter.getObject(), starter._bmp_clima_summer.getObject(),
                starter._bmp_clima_winter_eco.getObject(), starter._bmp_clima_summer_eco.getObject()};
        for (int mode = 0; mode < 5; mode++) {
            Host.answerButton("Si");
            host.menu(titles[mode]);
            // The icon is copied into a local so the lambda passed to until can capture it.
            Object icon = icons[mode];
            assertTrue(titles[mode], host.until(() -> bitmap(cell(3).getChildAt(2)) == icon, 5000));
            // Zone 31, the last of the 32, is checked on the panel, because the menu sets every
            // zone and cell 3 only shows one of them.
            assertEquals(mode, p.getZoneMode(31));
        }
    }

    @Test
    public void oneZoneReadingsModeAndManualFromSeekBars() {
        p.setZoneTemperature(1, 21.37f);
        zones();
        cell(1).performClick();
        // A luminosity of "110" means the zone's readings have arrived, so the texts checked next
        // are filled in.
        assertTrue(host.until(() -> host.current() instanceof climasingleview && host.text("lbluminosita").equals("110"), 5000));
        assertEquals("46 %", host.text("lbumidita"));
        assertEquals("1013 hPa", host.text("lbpressione"));
        assertEquals("below firmware 4 the legacy tenths", "21.4 °C", host.text("lbtemperature"));
        // Advancing the main looper 31 seconds runs any read timeout that is still pending; no
        // error toast shows that the reply cancelled it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse("the reply stopped the timeout", "Errore lettura dati, riprovare".equals(ShadowToast.getTextOfLatestToast()));
        host.click("imgclima_wintereco");
        assertTrue(host.until(() -> host.text("lbdescription").equals("Modalità inverno eco"), 5000));
        // Only the tapped zone 1 changes to winter eco; zone 0 keeps winter.
        assertEquals(panel.PanelStandIn.CLIMA_WINTER_SAVING, p.getZoneMode(1));
        assertEquals(panel.PanelStandIn.CLIMA_WINTER, p.getZoneMode(0));
        ((SeekBar) host.view("seekbartemp")).setProgress(21);
        ((SeekBar) host.view("seekbarmin")).setProgress(30);
        // Seek bar 21 and 30 give a manual mode at 21°C for 30 minutes, and the panel stores the
        // setpoint in tenths, 210.
        host.click("btmanual");
        assertTrue(host.until(() -> host.text("lbdescription2").equals("Manuale [set 21°C] - 30 min"), 5000));
        assertTrue(p.isZoneManual(1));
        assertEquals(210, p.getZoneSetpoint(1));
        host.click("btauto");
        assertTrue(host.until(() -> host.text("lbdescription2").equals("Funzionamento automatico"), 5000));
        assertFalse(p.isZoneManual(1));
        // imgset opens the weekly program for this zone, and clscentrale._tempselection records
        // the zone index 1.
        host.click("imgset");
        assertTrue(host.until(() -> host.current() instanceof termostato, 3000));
        assertEquals(1, clscentrale._tempselection);
    }

    @Test
    public void weeklyProgramDragSendReceiveAndCopyPaste() throws Exception {
        // Hour 8 of day 0 starts at 40 half degrees, so four steps up give 44; the winter block
        // starts at byte 32 with 24 bytes per day, so that byte is 32 + 8.
        program(1);
        drag(8, 4);
        host.menu("Invia programma");
        assertTrue(host.until(() -> p.getZoneProgram(1)[32 + 8] == 44, 5000));
        assertTrue(host.until(() -> "Invio completato".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Day 0 is copied, then pasted onto day 2 after the spinner changes the day, so byte 32 +
        // 48 + 8 becomes 44 while day 1 keeps 40.
        host.menu("Copia giorno");
        host.item("spinnerday", 2);
        host.menu("Incolla giorno");
        host.menu("Invia programma");
        assertTrue(host.until(() -> p.getZoneProgram(1)[32 + 2 * 24 + 8] == 44, 5000));
        assertEquals(40, p.getZoneProgram(1)[32 + 24 + 8]);
        // Back to the zone view and into the program again fetches the program from the panel,
        // which now shows 44.
        host.back();
        host.click("imgset");
        assertTrue("received again", host.until(() -> host.current() instanceof termostato && value(8) == 44, 5000));
    }

    @Test
    public void programBlockSeasonsDecodeAndOtherBytesGoBackUnchanged() throws Exception {
        // The program as the panel holds it before any edit is the reference for the full-array
        // comparison below.
        byte[] before = p.getZoneProgram(1);
        program(1);
        // Winter day 0 hour 2 reads 34 half degrees; summer (season 1) day 6 reads 56 at hour 2
        // and 52 at hour 8.
        assertEquals(34, value(2));
        host.item("spinnerseason", 1).item("spinnerday", 6);
        assertEquals(56, value(2));
        assertEquals(52, value(8));
        // One step down turns 52 into 51, which lands in the summer block starting at byte 204:
        // 204 + 6 * 24 + 8 = 356.
        drag(8, -1);
        host.menu("Invia programma");
        assertTrue(host.until(() -> p.getZoneProgram(1)[204 + 6 * 24 + 8] == 51, 5000));
        // Changing only that byte of the reference and comparing whole arrays proves that the send
        // rewrote every other byte exactly as it was received.
        before[204 + 6 * 24 + 8] = 51;
        assertArrayEquals(before, p.getZoneProgram(1));
        host.menu("Ricevi programma");
        // The receive shows a progress dialog; once it closes the chart holds the panel's data,
        // and the summer season and day stay selected.
        assertTrue(host.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertEquals("received again, the summer day still shows", 51, value(8));
    }

    @Test
    public void chartPointsMapToHalfDegreesWithinLimits() throws Exception {
        program(1);
        View g = host.view("pnlgrafica");
        // right is the last pixel column of the chart, which lies to the right of every hour's
        // point, and top is hour 23's height.
        int right = g.getWidth() - 1, top = point(23).top, last = value(23);
        touch(g, MotionEvent.ACTION_DOWN, right, top);
        host.pump(400);
        touch(g, MotionEvent.ACTION_MOVE, right, top - 3 * termostato._deltay);
        touch(g, MotionEvent.ACTION_UP, right, top);
        // A hold and an upward move that start off any point select nothing, so hour 23 keeps its
        // value.
        assertEquals("a hold right of every point changes no hour", last, value(23));
        Rect night = point(2), day = point(8);
        // Points sit _deltay pixels apart per half degree, with higher values drawn higher: night
        // 34 and day 40 differ by 6 steps.
        assertEquals((40 - 34) * termostato._deltay, night.top - day.top);
        // A touch 3 pixels right of hour 8's point still maps to bar index 8.
        assertEquals(8, termostato._barindextouchreturn(day.left + 3, day.top));
        // 40 plus 30 steps would be 70, but the value stops at 56, shown as 28°C; 56 minus 30
        // would be 26, but it stops at 30.
        drag(8, 30);
        assertEquals(56, value(8));
        assertEquals("08:00 - 28°C", termostato._getstringinfo());
        drag(8, -30);
        assertEquals(30, value(8));
        // With hour 8 at 30 and hour 2 at 34, hour 8's point lies 4 steps below hour 2's.
        assertEquals(point(2).top + 4 * termostato._deltay, point(8).top);
    }

    @Test
    public void climaByIntentOptionsAndManualPanels() {
        // The older clima screen, opened by intent, shows each zone's mode text in child 1 once
        // the zone data has arrived.
        host.open("clima");
        assertTrue(host.until(() -> text(cell(1), 1).equals("Modalità inverno"), 5000));
        // Child 2 of a cell opens the options panel for that zone, whose label shows the zone
        // name.
        cell(1).getChildAt(2).performClick();
        host.pump(100);
        assertEquals("Zona 2", host.text("lboptions"));
        host.click("imgclima_summer");
        assertTrue(host.until(() -> text(cell(1), 1).equals("Modalità estate"), 5000));
        assertEquals(panel.PanelStandIn.CLIMA_SUMMER, p.getZoneMode(1));
        // Child 4 opens the manual panel, whose seek bars set degrees and minutes.
        cell(1).getChildAt(4).performClick();
        host.pump(100);
        assertTrue(host.view("pnlmanual").isShown());
        ((SeekBar) host.view("seekbargradi")).setProgress(24);
        ((SeekBar) host.view("seekbarmin")).setProgress(90);
        // Degrees 24 and 90 minutes show as "[set 24°C] - 1 h", and the panel receives the
        // setpoint in tenths, 240.
        host.click("imgmanual");
        assertTrue(host.until(() -> text(cell(1), 5).equals("Funzionamento manuale [set 24°C] - 1 h"), 5000));
        assertEquals(240, p.getZoneSetpoint(1));
    }

    // ---- helpers

    /** From the home screen, the climate tile. */
    private void zones() {
        host.tile("Clima");
        // "- °C" is the placeholder before the first reading arrives, so waiting past it ensures
        // that cell texts hold real data.
        assertTrue(host.until(() -> host.current() instanceof climaviewplus && !text(cell(0), 1).equals("- °C"), 5000));
    }

    /**
     * Opens the zone list, then the zone, then its weekly chart, and waits until value(23) is
     * positive, that is, until the program has arrived.
     */
    private void program(int zone) {
        zones();
        cell(zone).performClick();
        assertTrue(host.until(() -> host.current() instanceof climasingleview, 3000));
        host.click("imgset");
        assertTrue(host.until(() -> host.current() instanceof termostato && value(23) > 0, 5000));
    }

    private ViewGroup cell(int i) {
        // The scroll view's single child holds one ViewGroup per shown zone, in list order.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) host.view("scrollview")).getChildAt(0)).getChildAt(i);
    }

    private static String text(ViewGroup cell, int child) {
        return ((TextView) cell.getChildAt(child)).getText().toString();
    }

    /**
     * This cast assumes the image holds a BitmapDrawable; the bitmap is returned so that tests can
     * compare identities.
     */
    private static Bitmap bitmap(View v) {
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
    }

    /** The chart's value at the hour, in half degrees; -1 while no program has arrived. */
    private static int value(int hour) {
        // Any exception while reading, such as no current termostato or no value list yet, yields
        // -1, so until loops keep polling.
        try {
            return (int) BA.ObjectToNumber(termostato.mostCurrent._values._get(hour));
        } catch (Exception e) {
            return -1;
        }
    }

    private static Rect point(int hour) throws Exception {
        // The rectangle drawn for that hour's point; its top and left are used as touch
        // coordinates.
        return (Rect) termostato.mostCurrent._linepoints._get(hour);
    }

    /** Taps the hour's point, holds it, then drags up (steps > 0) or down by whole half degrees. */
    private void drag(int hour, int steps) throws Exception {
        View g = host.view("pnlgrafica");
        Rect r = point(hour);
        // Each move is _deltay + 1 pixels, so that every move crosses at least one full
        // half-degree step.
        int dy = termostato._deltay + 1, y = r.top;
        // The first tap selects the point; the second press, held 400 ms before moving, starts the
        // drag.
        touch(g, MotionEvent.ACTION_DOWN, r.left, y);
        touch(g, MotionEvent.ACTION_UP, r.left, y);
        touch(g, MotionEvent.ACTION_DOWN, r.left, y);
        host.pump(400);
        for (int k = 0; k < Math.abs(steps); k++)
            touch(g, MotionEvent.ACTION_MOVE, r.left, y -= Integer.signum(steps) * dy);
        touch(g, MotionEvent.ACTION_UP, r.left, y);
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both 0, with no meta state; only the action and position
        // matter to the chart.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

}
