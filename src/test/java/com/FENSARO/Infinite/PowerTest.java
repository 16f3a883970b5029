package com.FENSARO.Infinite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import panel.PanelStandIn;

/** Power consumption (powercontrollerview, livechart): the polled cells, their charts, reconnecting loads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PowerTest {
    private final PanelStandIn panel = new PanelStandIn("1234");

    @After
    public void stop() {
        panel.stop();
    }

    private Host open() throws Exception {
        Host host = new Host().openSystem(panel.start(0), "1234");
        host.tile("Consumi");
        assertTrue(host.current() instanceof powercontrollerview);
        // "Max" in zone 0's state shows that the first state reply has been displayed.
        assertTrue(host.until(() -> text(host, 0, 2).startsWith("Max"), 10000));
        return host;
    }

    private static ViewGroup cell(Host host, int zone) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) host.view("scrollview")).getChildAt(0)).getChildAt(zone);
    }

    /** Child view of a zone's cell: 0 title, 1 consumption, 2 state, 3 image, 4 chart. */
    private static String text(Host host, int zone, int view) {
        return ((TextView) cell(host, zone).getChildAt(view)).getText().toString();
    }

    private static int pixel(View v, int x, int y) {
        // Reads from the bitmap behind the view, so the view must have a BitmapDrawable
        // background.
        return ((BitmapDrawable) v.getBackground()).getBitmap().getPixel(x, y);
    }

    private int stateRequests() {
        // Counts only state polls, which are AC_POWER requests whose first field is POWER_STATE.
        int n = 0;
        for (PanelStandIn.Request r : panel.getRequests())
            n += r.command == PanelStandIn.AC_POWER && ((Number) r.fields.get(0)).intValue() == PanelStandIn.POWER_STATE ? 1 : 0;
        return n;
    }

    @Test
    public void cellsFollowThePanelEverySecondAndATapReconnects() throws Exception {
        Host host = open();
        assertEquals(4, ((ViewGroup) cell(host, 0).getParent()).getChildCount());
        assertEquals("Zona 1", text(host, 0, 0));
        assertEquals("Disconnesso", text(host, 2, 2));
        String first = text(host, 0, 1);
        int polls = stateRequests();
        // The consumption changes by itself within 15 s, which shows that the screen keeps
        // polling.
        assertTrue(host.until(() -> !text(host, 0, 1).equals(first), 15000));
        assertTrue(text(host, 0, 1).matches("\\d+ W"));
        assertTrue(stateRequests() > polls);
        View chart = cell(host, 0).getChildAt(4);
        Bitmap b = ((BitmapDrawable) chart.getBackground()).getBitmap();
        // Near the bottom, 3 px left of the 29th of 30 slots (width / 30 * 29), the chart has
        // drawn in the tint colour.
        assertEquals(starter._darktintazurecolor, b.getPixel(b.getWidth() / 30 * 29 - 3, b.getHeight() - 3));
        panel.clearRequests();
        // Zone 0 is connected, so tapping its image adds nothing besides polls.
        cell(host, 0).getChildAt(3).performClick();
        host.pump(300);
        assertTrue("a connected zone sends nothing", panel.getRequests().stream().allMatch(r -> ((Number) r.fields.get(0)).intValue() == PanelStandIn.POWER_STATE));
        cell(host, 2).getChildAt(3).performClick();
        assertTrue(host.until(() -> text(host, 2, 2).startsWith("Max"), 10000));
        assertFalse(panel.isZoneDisconnected(2));
        // The reconnect request for zone 2 starts with the fields 3, 1, 2.
        assertTrue(panel.getRequests().stream().anyMatch(r -> r.fields.subList(0, 3).toString().equals("[3, 1, 2]")));
        assertNotEquals("0 W", text(host, 2, 1));
    }

    @Test
    public void aSystemOpenedAfterAnotherHasNoneOfItsCounts() throws Exception {
        Host host = new Host().openSystem(panel.start(0), "1234");
        assertEquals(4, clscentrale._powercontrollernumber);
        // The second system is saved with port 1 and the same code, then opened from row 1 of the
        // list.
        host.back().click("btadd").type("txthostname", "127.0.0.1").type("txtport", "1").type("txtcode", "1234").click("btsave").back();
        host.item("listviewimpianti", 1).pump(500).tile("Consumi");
        // The tile keeps the home screen, the counts read 0, and a message says no power
        // controller was found.
        assertTrue(host.current() instanceof infoactivity);
        assertEquals(0, clscentrale._iplusnumber);
        assertEquals("Nessun powercontroller rilevato", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theFiftyTwoByteStateFillsTheCells() throws Exception {
        Host host = open();
        byte[] b = new byte[52];
        // Bytes 0 to 3, read little-endian, give 0x01020304 for the manual activations.
        b[0] = 4; b[1] = 3; b[2] = 2; b[3] = 1;
        b[4] = 0x10; b[5] = 0x27;                 // zone 1: 10000 W
        // 0xFFFF read as a signed 16-bit value gives -1 W.
        b[6] = (byte) 0xFF; b[7] = (byte) 0xFF;   // zone 2: read as a short
        b[8] = 44;                                // zone 3: 44 W
        // Bytes 20-21 give 30, and bytes 22-23 give 200 + 256 = 456, for the two activation
        // delays.
        b[20] = 30; b[22] = (byte) 200; b[23] = 1;
        // Byte 36 is read as a signed byte: 200 - 256 = -56.
        b[36] = (byte) 200;
        b[45] = 1; b[47] = (byte) 0x80;           // zones 2 and 4 disconnected
        linkedlist l = new linkedlist();
        l._initialize(powercontrollerview.processBA);
        // Each byte goes in as a signed Integer, so a 0xFF byte arrives as -1.
        for (byte x : b)
            l._add((Object) (Integer) (int) x);
        powercontrollerview._infinite_powercontroller_state(l);
        assertEquals(0x01020304L, powercontrollerview._attivazionimanuali);
        assertEquals("10000 W|-1 W|44 W|0 W", text(host, 0, 1) + "|" + text(host, 1, 1) + "|" + text(host, 2, 1) + "|" + text(host, 3, 1));
        assertEquals("Max: 10000 W|Disconnesso|Disconnesso", text(host, 0, 2) + "|" + text(host, 1, 2) + "|" + text(host, 3, 2));
        assertTrue(text(host, 2, 2).startsWith("Max: "));
        assertEquals(30, powercontrollerview._ritardoattivazione[0]);
        assertEquals(456, powercontrollerview._ritardoattivazione[1]);
        assertEquals(-56, powercontrollerview._ritardoriarmo[0]);
    }

    @Test
    public void liveChartScalesItsPointsIntoThePanel() throws Exception {
        Host host = open();
        // A bare 300x100 panel added to the content view gives the chart a known size.
        PanelWrapper p = new PanelWrapper();
        p.Initialize(powercontrollerview.mostCurrent.activityBA, "");
        ((ViewGroup) host.current().getWindow().getDecorView().findViewById(android.R.id.content)).addView(p.getObject(),
                new anywheresoftware.b4a.BALayout.LayoutParams(0, 0, 300, 100));
        livechart c = new livechart();
        c._initialize(powercontrollerview.mostCurrent.activityBA, p);
        c._addvaluenew(50);
        c._addvaluenew(100);
        // The top value is the largest point held. The height factor of 1 matches 100 px / 100.
        assertEquals(100, c._topval);
        assertEquals(1f, c._height_reduction, 0f);
        View v = p.getObject();
        // newest at x 290 (the top), the one before at x 280 (half height), the rest on the bottom line
        assertEquals(starter._darktintazurecolor, pixel(v, 287, 50));
        assertEquals(starter._darktintazurecolor, pixel(v, 289, 30));
        assertEquals(starter._darkpanelcolor2, pixel(v, 283, 8));
        assertEquals(starter._darkpanelcolor2, pixel(v, 200, 90));
        // 29 more points make 31 in all. The 100 is the 30th from the newest, so it is still held.
        for (int i = 0; i < 29; i++)
            c._addvaluenew(10);
        assertEquals("the 100 is still held", 100, c._topval);
        // The 32nd point pushes the 100 out, so the chart holds exactly 30 points and 20 is now
        // the largest.
        c._addvaluenew(20);
        assertEquals("the 100 has scrolled out", 20, c._topval);
        // Both asserts match the panel height of 100 divided by the top value: 100 / 20 = 5. A 10
        // is then drawn 50 px high, so y 60 gets the tint and y 40 the background.
        assertEquals(5f, c._height_reduction, 0f);
        assertEquals(starter._darktintazurecolor, pixel(v, 100, 60));
        assertEquals(starter._darkpanelcolor2, pixel(v, 100, 40));
    }
}
