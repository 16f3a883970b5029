package com.FENSARO.Infinite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import panel.PanelStandIn;

/** The event memory (memoriastorica): download, texts, the four lists, the pull-down refresh. */
@RunWith(RobolectricTestRunner.class)
public class MemoryTest {
    private final PanelStandIn panel = new PanelStandIn("1234");

    @After
    public void stop() {
        panel.stop();
    }

    /** The rows of one of the four lists, newest first. */
    private static List<String> rows(b4a.example3.customlistview list) {
        // Reads each child of the list's item container as a TextView, in container order, so
        // index 0 is the top row.
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list._items.getChildCount(); i++)
            l.add(((TextView) list._items.getChildAt(i)).getText().toString());
        return l;
    }

    /**
     * Cuts each row after its first newline, so a row ending "\nNew state: 0" adds "New state:
     * 0|". A row with no newline is kept whole, because indexOf gives -1 and substring starts at
     * 0.
     */
    private static String kinds(List<String> rows) {
        StringBuilder sb = new StringBuilder();
        for (String r : rows)
            sb.append(r.substring(r.indexOf('\n') + 1)).append('|');
        return sb.toString();
    }

    private Host open() throws Exception {
        Host host = new Host().openSystem(panel.start(0), "1234");
        host.tile("Memoria storica");
        // The status label starting "Nuovi eventi" shows that the first read has been displayed.
        // Checking the current activity alone would pass before the lists are filled.
        assertTrue(host.until(() -> host.current() instanceof memoriastorica && host.text("lbstate").startsWith("Nuovi eventi"), 10000));
        return host;
    }

    @Test
    public void armAndDisarmShowInAllAndState() throws Exception {
        Host host = new Host().openSystem(panel.start(0), "1234");
        host.tile("Attivazione rapida");
        // A mask of -1 has every bit set. Waiting for it and then for 0 makes the arm and the
        // disarm produce their events before the memory is read.
        assertTrue(host.until(() -> panel.getArmedMask() == -1, 10000));
        host.tile("Disattivazione rapida");
        assertTrue(host.until(() -> panel.getArmedMask() == 0, 10000));
        host.tile("Memoria storica");
        assertTrue(host.until(() -> host.text("lbstate").equals("Nuovi eventi: 8"), 10000));
        memoriastorica m = (memoriastorica) host.current();
        assertEquals("New state: 0|TCPIP system status changing. Code: 1|New state: 65535|TCPIP system status changing. Code: 1|"
                + "TCPIP connection: 1|Channel alarm: 3|Current back: 230V|Missing current: 180V|", kinds(rows(m._customlistviewtutti)));
        // The state list holds the same first four rows in the same order, so the filtering keeps
        // the newest-first order of the full list.
        assertEquals(rows(m._customlistviewtutti).subList(0, 4), rows(m._customlistviewstato));
        // The counters add up: 8 in total = 4 state + 1 alarm + 3 other.
        assertEquals(Arrays.asList("8", "4", "1", "3"), Arrays.asList(host.text("lbtutti"), host.text("lbstato"), host.text("lballarmi"), host.text("lbvario")));
        assertTrue(rows(m._customlistviewtutti).get(0).matches("\\d\\d/\\d\\d/20\\d\\d \\d\\d:\\d\\d:\\d\\d\nNew state: 0"));
        assertTrue(m._basiliste[memoriastorica._lista_tutti].getObject().isShown());
        // Switching tabs only shows another list. The last request is still the opening read,
        // whose fields are (0, 0).
        host.click("btstato");
        assertTrue(m._basiliste[memoriastorica._lista_stato].getObject().isShown());
        assertFalse(m._basiliste[memoriastorica._lista_tutti].getObject().isShown());
        PanelStandIn.Request r = panel.getRequests().get(panel.getRequests().size() - 1);
        assertEquals(PanelStandIn.MEMORY_REQUEST, r.command);
        assertEquals(Arrays.asList((Object) (byte) 0, (byte) 0), r.fields);
    }

    @Test
    public void pullDownAsksOnlyForNewEvents() throws Exception {
        Host host = open();
        panel.clearRequests();
        host.drag("pnlheader", 2, 2, 2, 200);
        assertTrue(host.until(() -> host.text("lbstate").equals("Non sono presenti nuovi eventi"), 10000));
        // The opening read got four events, and this pull's request carries 4 as its first field.
        // The first read in the arm test carried 0.
        assertEquals(Arrays.asList((Object) (byte) 4, (byte) 0), panel.getRequests().get(0).fields);
        // The alarm on channel index 5 shows as "Channel alarm: 6" in the assertion below.
        panel.triggerAlarm(5);
        host.drag("pnlheader", 2, 2, 2, 200);
        assertTrue(host.until(() -> host.text("lbstate").equals("Nuovi eventi: 1"), 10000));
        memoriastorica m = (memoriastorica) host.current();
        assertEquals("Channel alarm: 6|Channel alarm: 3|", kinds(rows(m._customlistviewallarmi)));
        // The 4 events from the opening read plus the new one.
        assertEquals("5", host.text("lbtutti"));
    }

    private static byte[] rec(int kind, int number) {
        // A kind byte, then the number little-endian (low byte, then high), then six time bytes.
        // The first assertion below shows them printed as "05/03/2024 07:08:09".
        return new byte[] {(byte) kind, (byte) number, (byte) (number >> 8), 24, 3, 5, 7, 8, 9};
    }

    @Test
    public void recordsTurnIntoTextsAndLists() throws Exception {
        open();
        assertEquals("05/03/2024 07:08:09", memoriastorica._dataevento(rec(4, 0)));
        // Each row holds a record, its expected text and its expected list. 2305 becomes "230.5V"
        // and 138 becomes "13.8V", so those kinds print tenths. 0x8001 prints 32769, so the number
        // is read unsigned. Kind 200 has no text of its own.
        Object[][] cases = {
                {rec(4, 7), "Channel alarm: 7", memoriastorica._lista_allarmi},
                {rec(46, 0), "Communicator robbery", memoriastorica._lista_allarmi},
                {rec(54, 2), "Panic: 2", memoriastorica._lista_allarmi},
                {rec(16, 2305), "Missing current: 230.5V", memoriastorica._lista_altro},
                {rec(19, 138), "Battery level OK: 13.8V", memoriastorica._lista_altro},
                {rec(20, 300), "Code typing: 300", memoriastorica._lista_altro},
                {rec(1, 2), "System variation code: 2", memoriastorica._lista_stato},
                {rec(58, 0x8001), "New state: 32769", memoriastorica._lista_stato},
                {rec(118, 1), "TCPIP system status changing. Code: 1", memoriastorica._lista_stato},
                {rec(200, 1), "Event missing", memoriastorica._lista_altro}};
        for (Object[] c : cases) {
            assertEquals(c[1], memoriastorica._testoevento((byte[]) c[0]));
            assertEquals(c[1] + " list", c[2], memoriastorica._categoriaevento((byte[]) c[0]));
        }
    }

    /**
     * Builds a reply as the screen's handler receives it: a first value, a 0, then each record
     * byte as a signed Integer, so a byte of 0x80 arrives as -128.
     */
    private static linkedlist reply(int first, byte[]... recs) throws Exception {
        linkedlist l = new linkedlist();
        l._initialize(memoriastorica.processBA);
        l._add((Object) (Integer) first);
        l._add((Object) (Integer) 0);
        for (byte[] r : recs)
            for (byte b : r)
                l._add((Object) (Integer) (int) b);
        return l;
    }

    @Test
    public void aReplyFromAnotherStartReplacesTheListsAndAFailureKeepsThem() throws Exception {
        Host host = open();
        // The later record, rec(4, 2), comes out on top as the newest.
        memoriastorica._infinite_memoriaeventi(reply(0, rec(85, 1), rec(4, 2)));
        assertEquals("2", host.text("lbtutti"));
        assertEquals("Channel alarm: 2|TCPIP connection: 1|", kinds(rows(((memoriastorica) host.current())._customlistviewtutti)));
        // An empty list cannot be read. The screen toasts an error and keeps the two rows and the
        // counter it had.
        memoriastorica._infinite_memoriaeventi(new linkedlist());
        assertEquals("Errore lettura memoria storica", ShadowToast.getTextOfLatestToast());
        assertEquals("2", host.text("lbtutti"));
    }
}
