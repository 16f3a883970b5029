package com.FENSARO.Infinite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import panel.PanelStandIn;

/** Outputs, automations, scenarios, irrigation and their setup screens, with the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OutputsTest {
    private PanelStandIn p;
    private Host host;

    @Before
    public void open() throws Exception {
        p = new PanelStandIn("1234");
        host = new Host().openSystem(p.start(0), "1234");
    }

    @After
    public void close() {
        p.stop();
    }

    /** Child c of the n-th cell of the screen's list. */
    private View cell(int n, int c) {
        // The scroll view's first child holds one row per visible item. Once a row is hidden, n
        // counts shown rows, not item numbers.
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) host.view("scrollview")).getChildAt(0)).getChildAt(n)).getChildAt(c);
    }

    private String text(int n, int c) {
        return ((TextView) cell(n, c)).getText().toString();
    }

    /** Waits until no progress dialog covers the screen. */
    private void idle() {
        // Passes both when no dialog has ever been shown and when the last one has been dismissed.
        until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps once the screen takes taps, as a user can. */
    private void tap(int n, int c) {
        // A user could not tap through a progress dialog, so the test waits for it to close first.
        // The pump afterwards lets the click's work run.
        idle();
        assertTrue(cell(n, c).performClick());
        host.pump(100);
    }

    private boolean lit(int n) {
        // Compares the bitmap by identity with the shared "on" bitmap, so an equal but separate
        // copy would read as off.
        return ((BitmapDrawable) ((ImageView) cell(n, 3)).getDrawable()).getBitmap() == starter._bmp_out_on.getObject();
    }

    private void until(java.util.function.BooleanSupplier c) {
        assertTrue(host.until(c, 15000));
    }

    /** Pulls the header down 150 px and lets it go. */
    private void pull() {
        idle();
        // Keeping the same x at start and end makes this a straight vertical pull from y 10 to y
        // 160.
        host.drag("pnlheader", 10, 10, 10, 160);
    }

    /** The fields of the last request of that command and sub-code that reached the panel. */
    private List<Integer> last(int command, int sub) {
        // Overwrites f on each match, so the result is the last match in arrival order, or null if
        // nothing matched. Every field goes through Number, so byte and int fields compare as
        // Integers.
        List<Integer> f = null;
        for (PanelStandIn.Request r : p.getRequests())
            if (r.command == command && ((Number) r.fields.get(0)).intValue() == sub) {
                f = new ArrayList<>();
                for (Object o : r.fields)
                    f.add(((Number) o).intValue());
            }
        return f;
    }

    private int count(int command) {
        return (int) p.getRequests().stream().filter(r -> r.command == command).count();
    }

    /** Opens setup entry, optionally renames row 0 and hides row 1. */
    private void setup(int entry, boolean edit) {
        // Entries 6 to 9 of the quick-setup list lead to the four areas, as paired in the setup
        // test's table.
        host.click("btquicksetup").item("listview", entry);
        if (edit) {
            host.item("listview", 0).type("txtcmdname", "Nuovo " + entry).click("btcmdsave");
            // Tapping row 1's visibility image and saving stores Visibile=0 for item 1, which the
            // setup test reads back.
            host.item("listview", 1).click("imgvisible").click("btcmdsave");
        }
        // Two backs leave the setup screens for the home screen, where the next tile can be
        // tapped.
        host.back().back();
    }

    private static String name(String table, String id, int n) {
        // Reads one name straight from the app database, so the expected texts follow whatever
        // names it holds.
        return Host.query("SELECT Nome FROM " + table + " WHERE " + id + "=" + n);
    }

    @Test
    public void outputsSwitchAndShowThePanelState() {
        host.tile("Comandi");
        assertTrue(host.current() instanceof comandiuscita);
        until(() -> lit(1) && !lit(0));
        assertEquals(name("OutputsOnOff", "Uscita", 0), text(0, 1));
        // Output 8 is not programmed, so its label gets the suffix and its image is disabled.
        assertEquals(name("OutputsOnOff", "Uscita", 8) + " - non programmato", text(8, 1));
        assertFalse(cell(8, 3).isEnabled());
        tap(0, 3);
        until(() -> lit(0) && p.isOutputOn(0));
        // The fields are sub-code 1, target state, output. Switching output 0 on sends (1, 1, 0),
        // and switching output 1 off below sends (1, 0, 1).
        assertEquals(List.of(1, 1, 0), last(PanelStandIn.OUTPUTS, 1).subList(0, 3));
        tap(1, 3);
        until(() -> !lit(1) && !p.isOutputOn(1));
        assertEquals(List.of(1, 0, 1), last(PanelStandIn.OUTPUTS, 1).subList(0, 3));
        p.setOutputProgrammed(0, false);
        pull();
        // The header's top back at 0 shows that the pull has been released, not only that the
        // label changed.
        until(() -> text(0, 1).endsWith(" - non programmato") && host.view("pnlheader").getTop() == 0);
    }

    @Test
    public void automationUpStopDownShowsTheLastCommand() {
        host.tile("Automazioni");
        until(() -> text(0, 1).equals("Ultimo comando: Discesa"));
        assertEquals(name("Automazioni", "IdAutomazione", 0), text(0, 0));
        tap(0, 2);
        until(() -> text(0, 1).equals("Ultimo comando: Salita"));
        assertEquals(PanelStandIn.AUTOMATION_UP, p.getAutomationLastCommand(0));
        assertEquals("Comando inviato", ShadowToast.getTextOfLatestToast());
        tap(0, 3);
        until(() -> p.getAutomationLastCommand(0) == PanelStandIn.AUTOMATION_STOP);
        // The count is taken only after the stop's dialog closes, so the stop's own requests are
        // not counted as the pull's refresh.
        idle();
        int states = count(PanelStandIn.AUTOMATION);
        pull();
        until(() -> count(PanelStandIn.AUTOMATION) > states);
        assertEquals("Ultimo comando: Salita", text(0, 1));
    }

    @Test
    public void scenarioStartsAndStops() {
        host.tile("Scenari");
        // Also waiting for a scenario request makes sure the "-" comes from the panel's reply and
        // not from an unfilled cell.
        until(() -> text(0, 1).equals("-") && count(PanelStandIn.SCENARIO) > 0);
        tap(0, 2);
        until(() -> text(0, 1).equals("Attivo"));
        // Scenario 0 active gives mask 1, which is bit 0.
        assertEquals(1, p.getScenarioMask());
        tap(0, 3);
        until(() -> text(0, 1).equals("-") && p.getScenarioMask() == 0);
    }

    @Test
    public void irrigationZoneStartsAndStops() {
        host.tile("Irrigazione");
        assertTrue(host.current() instanceof irrigazione);
        until(() -> text(1, 1).equals("Ferma"));
        assertEquals(name("Irrigazione", "IdIrrigazione", 1), text(1, 0));
        tap(1, 2);
        until(() -> text(1, 1).equals("In funzione"));
        // Zone 1 running gives mask 2, which is bit 1, so each row's item has its own bit.
        assertEquals(2, p.getIrrigationMask());
        tap(1, 3);
        until(() -> text(1, 1).equals("Ferma") && p.getIrrigationMask() == 0);
    }

    @Test
    public void setupScreensNameAndHideRows() {
        // Each row holds the quick-setup entry, the table, the id column and the home tile.
        String[][] areas = {{"6", "OutputsOnOff", "Uscita", "Comandi"}, {"7", "Automazioni", "IdAutomazione", "Automazioni"},
                {"8", "Irrigazione", "IdIrrigazione", "Irrigazione"}, {"9", "Scenari", "IdScenario", "Scenari"}};
        for (String[] a : areas) {
            setup(Integer.parseInt(a[0]), true);
            assertEquals("Nuovo " + a[0], name(a[1], a[2], 0));
            assertEquals("0", Host.query("SELECT Visibile FROM " + a[1] + " WHERE " + a[2] + "=1"));
            host.tile(a[3]);
            // Output rows put their label in child 1 and the other screens in child 0. The wait
            // lasts until the screen has filled its first label.
            until(() -> !text(0, a[1].equals("OutputsOnOff") ? 1 : 0).isEmpty());
            int label = a[1].equals("OutputsOnOff") ? 1 : 0;
            assertTrue(text(0, label).startsWith("Nuovo " + a[0]));
            // Row 1 now shows item 2, because item 1 is hidden.
            assertTrue(text(1, label).startsWith(name(a[1], a[2], 2)));
            host.back();
        }
    }

    @Test
    public void outputCellsSendTheirRowIndexAndReadBothMasks() throws Exception {
        // Hiding output 1 moves every later output up one row: row 1 is output 2, row 8 is output
        // 9 and row 62 is output 63.
        host.db("UPDATE OutputsOnOff SET Visibile=0 WHERE Uscita=1");
        p.setOutputProgrammed(9, true);
        p.setOutputProgrammed(63, true);
        host.tile("Comandi");
        // Row 7 is output 8, which is still not programmed. Output 2 starts off.
        until(() -> !lit(1) && text(7, 1).endsWith(" - non programmato"));
        assertEquals(name("OutputsOnOff", "Uscita", 2), text(1, 1));
        assertEquals(name("OutputsOnOff", "Uscita", 9), text(8, 1));
        tap(1, 3);
        until(() -> lit(1) && p.isOutputOn(2));
        // The third field is the output number 2, not the row number 1.
        assertEquals(List.of(1, 1, 2), last(PanelStandIn.OUTPUTS, 1).subList(0, 3));
        tap(62, 3);
        // Output 63 is reached and switched the same way as output 2.
        until(() -> lit(62) && p.isOutputOn(63));
        assertEquals(List.of(1, 1, 63), last(PanelStandIn.OUTPUTS, 1).subList(0, 3));
        // the panel lost the output meanwhile: it refuses, the screen says so and reads the state again
        p.setOutputProgrammed(63, false);
        // Row 62 is lit, so this tap asks to switch output 63 off.
        tap(62, 3);
        until(() -> text(62, 1).endsWith(" - non programmato"));
        assertEquals(List.of(1, 0, 63), last(PanelStandIn.OUTPUTS, 1).subList(0, 3));
        assertEquals("Errore esecuzione comando", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isOutputOn(63));
    }

    @Test
    public void automationImagesSendUpStopDownAndReadTheUpMask() throws Exception {
        // Hiding automation 0 makes row 0 automation 1 and row 6 automation 7.
        host.db("UPDATE Automazioni SET Visibile=0 WHERE IdAutomazione=0");
        host.tile("Automazioni");
        until(() -> text(6, 1).equals("Ultimo comando: Discesa"));
        // Each pair gives an image child index and the command it sends.
        int[][] images = {{2, PanelStandIn.AUTOMATION_UP}, {3, PanelStandIn.AUTOMATION_STOP}, {4, PanelStandIn.AUTOMATION_DOWN}};
        for (int[] i : images) {
            tap(0, i[0]);
            until(() -> p.getAutomationLastCommand(1) == i[1]);
            // The fields are sub-code 1, the command, and automation number 1.
            assertEquals(List.of(1, i[1], 1), last(PanelStandIn.AUTOMATION, 1));
        }
        // Down was sent last, so row 0 reads Discesa.
        until(() -> text(0, 1).equals("Ultimo comando: Discesa"));
        tap(6, 2);
        until(() -> text(6, 1).equals("Ultimo comando: Salita"));
        assertEquals(PanelStandIn.AUTOMATION_UP, p.getAutomationLastCommand(7));
    }

    @Test
    public void scenarioAndIrrigationSendStartStopAndReadTheSixteenBitMask() {
        // Each row holds the tile, the command, the running text and the stopped text.
        Object[][] screens = {{"Scenari", PanelStandIn.SCENARIO, "Attivo", "-"}, {"Irrigazione", PanelStandIn.IRRIGATION, "In funzione", "Ferma"}};
        for (Object[] s : screens) {
            int command = (Integer) s[1];
            host.tile((String) s[0]);
            // Row 15 is the sixteenth item. Waiting for a request makes sure the stopped text came
            // from the panel.
            until(() -> text(15, 1).equals(s[3]) && count(command) > 0);
            tap(15, 2);
            until(() -> text(15, 1).equals(s[2]));
            // Start sends sub-code 1 with the row's number 15. Stop, below, sends sub-code 2.
            assertEquals(List.of(1, 15), last(command, 1));
            assertEquals(s[2], text(15, 1));
            // Row 14 keeps its stopped text, so only item 15 changed.
            assertEquals(s[3], text(14, 1));
            tap(15, 3);
            until(() -> text(15, 1).equals(s[3]));
            assertEquals(List.of(2, 15), last(command, 2));
            host.back();
        }
    }
}
