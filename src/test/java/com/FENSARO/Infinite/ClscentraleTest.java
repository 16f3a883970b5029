/*
 * Tests drive clscentrale's AddCmd directly, with no screen involved, against a PanelStandIn on a
 * local port. A test BA named "caller" records each sub that clscentrale raises on it, together
 * with its first argument as a linkedlist. send queues AddCmd through CallSubDelayed2, and next
 * consumes the recorded events strictly in order, checking each one's name. The panel records each
 * request's command, code and fields, so a test can compare what was encoded, what reached the
 * panel and what came back. The timeout property set by one test is cleared after every test.
 */
package com.FENSARO.Infinite;

import static com.FENSARO.Infinite.clscentrale.*;
import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelStandIn;

/** clscentrale driven through AddCmd with the panel stand-in: queue, payload encoding, reply shapes, errors. */
@RunWith(RobolectricTestRunner.class)
public class ClscentraleTest {
    private final PanelStandIn panel = new PanelStandIn("1234");
    /**
     * events and lists grow together, one entry per raised sub; seen is the index of the next one
     * that next will consume.
     */
    private final List<String> events = new ArrayList<>();
    private final List<linkedlist> lists = new ArrayList<>();
    private Host host;
    private BA caller;
    private int seen;

    @After
    public void stop() {
        panel.stop();
        // Clearing the property returns later tests to the default timeout.
        System.clearProperty("infinite.timeout.ms");
    }

    /** Starts the app (which starts clscentrale), points the system at port; the caller records what it gets. */
    private void connect(int port) {
        // The app is started first, because the address and port are set on starter._centrale,
        // which then directs the connection.
        host = new Host().start(main.class);
        starter._centrale.Hostname = "127.0.0.1";
        starter._centrale.Port = port;
        // Every sub raised on the caller is recorded; its first argument is cast to linkedlist, so
        // any event must carry one there.
        caller = new BA(clscentrale.processBA, (BA.SubDelegator) (sub, sender, args) -> {
            events.add(sub);
            lists.add((linkedlist) args[0]);
            return null;
        }, null, "caller");
    }

    private void send(String code, int command, Object[] payload) {
        // AddCmd receives the caller, the command, the code and the payload, so its replies are
        // raised on this caller.
        Common.CallSubDelayed2(clscentrale.processBA, clscentrale.getObject(), "AddCmd", new Object[]{caller, command, code, payload});
    }

    /** The list of the next event raised on the caller, which must be event. */
    private linkedlist next(String event) {
        // seen advances even if the wait fails, and the event name must match, with clscentrale's
        // "infinite_" prefix.
        int n = seen++;
        assertTrue("no reply " + event + " after " + events, host.until(() -> lists.size() > n, 10000));
        assertEquals(events.toString(), "infinite_" + event, events.get(n));
        return lists.get(n);
    }

    private static Object[] slots(Object... first) {
        // Pads the arguments to 16 slots with fresh Objects; for example, slots(a, b) gives a, b
        // and 14 placeholders.
        Object[] p = new Object[16];
        for (int i = 0; i < 16; i++)
            p[i] = i < first.length ? first[i] : new Object();
        return p;
    }

    @Test
    public void queueKeepsOrderAndEncodesEachPayloadForm() throws Exception {
        connect(panel.start(0));
        // A 100 ms reply delay makes the four commands queue behind each other, so the order of
        // events and requests proves they are sent one at a time in order.
        panel.setReplyDelayMs(100);
        byte[] record = new byte[64];
        record[0] = 'X';
        send("1234", _remote_system_data_request, null);
        send("1234", _remote_snapshot, slots(_remote_snap_time, (byte) 3, (short) 300, 24, (byte) 5, (byte) 6, 255, 255));
        send("1234", _remote_snapshot, slots(_remote_snap_download, (byte) 3, "a.png\0\0", 0));
        send("1234", _remote_programming_command, new Object[]{_remote_prg_one_user, 64, 300, record});
        assertEquals(1, next("statoconnessione")._get(0));
        next("datisistema");
        next("snapshotcomplete");
        next("snapshotcomplete");
        next("programmazioneinviata");
        List<PanelStandIn.Request> r = panel.getRequests();
        assertEquals(Arrays.asList(1, 17, 17, 19), Arrays.asList(r.get(0).command, r.get(1).command, r.get(2).command, r.get(3).command));
        assertEquals("1234", r.get(3).code);
        assertEquals(0, r.get(0).fields.size());
        // The snapshot sub-code reaches the panel as byte 2, and the ninth slot, a placeholder, is
        // encoded as byte 0; all 16 slots are sent.
        assertEquals(Arrays.asList((byte) 2, (byte) 3, (short) 300, 24, (byte) 5, (byte) 6, 255, 255, (byte) 0), r.get(1).fields.subList(0, 9));
        assertEquals(16, r.get(1).fields.size());
        assertEquals("a.png\0\0", r.get(2).fields.get(2));
        // The programming payload goes out as 5, 64, 300, then the 64-byte record itself, which
        // the panel stores for user 300.
        assertEquals(Arrays.asList(5, 64, 300), r.get(3).fields.subList(0, 3));
        assertArrayEquals(record, (byte[]) r.get(3).fields.get(3));
        assertEquals('X', panel.getUserRecord(300)[0]);
    }

    @Test
    public void decodesEachReplyShape() throws Exception {
        connect(panel.start(0));
        // The top bit makes the mask a negative int, which must come back unchanged in
        // statosistema.
        panel.setArmedMask(0x80000001);
        send("1234", _remote_system_data_request, null);
        next("statoconnessione");
        linkedlist data = next("datisistema");
        // The system data list has 79 entries; entry 78 being -128 shows bytes decoded as signed,
        // and entry 8, 3, becomes the stored Version "3".
        assertEquals(Arrays.asList(79, 3, (int) 'I', -128), Arrays.asList(data._size(), data._get(8), data._get(26), data._get(78)));
        assertEquals("3", starter._centrale.Version);

        send("1234", _remote_system_state_request, null);
        assertEquals(0x80000001, next("statosistema")._get(0));

        send("1234", _remote_system_check_request, slots(_remote_chk_channels, 0));
        // A channel check reply is a map keyed by the sub-code, holding a 742-byte array.
        assertEquals(742, ((byte[]) ((java.util.Map<?, ?>) next("checksistema")._get(0)).get(_remote_chk_channels)).length);

        send("1234", _remote_snapshot, slots(_remote_snap_number, (byte) 3));
        linkedlist number = next("snapshotcomplete");
        assertEquals((int) _remote_snap_number, number._get(0));
        assertArrayEquals(new byte[]{3, 0}, (byte[]) number._get(1));

        LocalDate today = LocalDate.now();
        // Today's date with time slots 255 asks for today's snapshot names; the reply list has 3
        // entries, with names of 12 digits plus ".png" padded with NULs.
        send("1234", _remote_snapshot, slots(_remote_snap_time, (byte) 3, (short) 10, today.getYear() - 2000,
                (byte) today.getMonthValue(), (byte) today.getDayOfMonth(), 255, 255));
        linkedlist names = next("snapshotcomplete");
        assertEquals(3, names._size());
        assertTrue(((String) names._get(1)).matches("\\d{12}\\.png\0+"));

        send("1234", _remote_channels_state_command, new Object[]{(byte) 0, (byte) 1});
        // Channel state command 0 with argument 1 returns a list of one code, 6, and leaves
        // channel 0 in state 0.
        assertEquals(Arrays.asList(6), next("statocanali")._lista.getObject());
        assertEquals(0, panel.getChannelState(0));

        // refused: the clima screens test IsInitialized, the others get the not-allowed code
        send("1234", _remote_clima, new Object[]{_remote_clima_mode_set_single, (byte) 1, (byte) 40});
        assertFalse(next("clima_modeset").IsInitialized());
        send("1234", _remote_programming_command, new Object[]{_remote_prg_one_user, 64, 600, new byte[64]});
        assertEquals(starter._cnn_not_allowed_request, next("statoconnessione")._get(0));
    }

    @Test
    public void wrongCodeNothingListeningAndTimeoutReportTheirCodes() throws Exception {
        // One panel serves three error cases, and each is followed by a normal request to show the
        // queue still works.
        int port = panel.start(0);
        connect(port);
        send("9999", _remote_system_data_request, null);
        // A wrong code yields only statoconnessione with the code error, and no data event.
        assertEquals(starter._cnn_code_error, next("statoconnessione")._get(0));
        send("1234", _remote_system_data_request, null);
        next("statoconnessione");
        next("datisistema");

        // A closed port yields the connection error code.
        starter._centrale.Port = PanelTest.closedPort();
        send("1234", _remote_system_data_request, null);
        assertEquals(starter._cnn_connection_error, next("statoconnessione")._get(0));

        starter._centrale.Port = port;
        // A 300 ms timeout against a 1500 ms reply delay yields the data timeout code; resetting
        // the delay makes the next request succeed.
        System.setProperty("infinite.timeout.ms", "300");
        panel.setReplyDelayMs(1500);
        send("1234", _remote_system_data_request, null);
        assertEquals(starter._cnn_data_timeout, next("statoconnessione")._get(0));
        panel.setReplyDelayMs(0);
        send("1234", _remote_system_data_request, null);
        next("statoconnessione");
        next("datisistema");
    }
}
