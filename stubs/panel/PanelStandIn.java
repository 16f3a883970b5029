/*
 * Stand-in for the alarm panel (the "centrale", a device) and for the cloud relay that systems with
 * CSICloud reach it through. A small TCP server on a loopback port that speaks the protocol of
 * com.FENSARO.Infinite.clscentrale, keeps the state that the app's commands change and answers from
 * that state. Only java.* is used: it runs inside the Robolectric JVM and as a plain main.
 *
 * WIRE PROTOCOL (the one place it is written down; clscentrale speaks the same)
 *
 *   frame   = int32 length, then `length` bytes of body             (all frame numbers big-endian)
 *   request = str8 code, str8 uid, str8 password, u8 command, int32 n, n x field
 *   reply   = int32 status, int32 n, n x field
 *   field   = 'B' int8 | 'S' int16 | 'I' int32 | 'T' u16 length + ISO-8859-1 text
 *           | 'A' int32 length + bytes
 *   str8    = u8 length + ISO-8859-1 text
 *
 * - code: the user code of AddCmd args[2], checked on every request (wrong code: status -197).
 * - uid/password: empty on a direct connection. Through the cloud relay they are the system's UID
 *   and CheckPassword: an unknown UID gets -98 (cloud unregistered), a wrong password -94.
 * - command: AddCmd args[1]; the fields are AddCmd args[3] slot by slot (Byte 'B', Short 'S',
 *   Integer 'I', String 'T', byte[] 'A'; placeholders travel as 'B' 0). For the system state
 *   command clscentrale puts one leading 'B' field: 0 toggle the mask, 1 arm it, 2 disarm it.
 * - status: 1 ok; 2 warnings (the panel waits on the same connection for a WARNING_RESPONSE request
 *   with one field, KEY_OK or KEY_NO, then sends the final reply of the state command); 0 command
 *   refused (bad index, unknown sub-code); negative = the app's starter._cnn_* code.
 * - reply fields per command (the little-endian layouts inside 'A' blocks are the panel's own data,
 *   exactly as the screens read them, see notes/clscentrale-spec.md section 5):
 *     SYSTEM_DATA_REQUEST      A[79]  ([8],[9] firmware, [10..16] counters, [26..73] name,
 *                                      [75..78] armed groups LE, [0] siren on, [1] mains ok)
 *     SYSTEM_STATE_REQUEST     I mask        SYSTEM_STATE_COMMAND  I mask, or status 2 + A warnings
 *                              ([count, 0, "n" 01 text 01 groups (00 ...)]); after KEY_NO: I PROCEDURE_STOP
 *     ALARM_SHUTDOWN           (none)
 *     SYSTEM_CHECK_REQUEST     A block for the check sub-code (none when there is no such module)
 *     *_STATE_REQUEST          A states (256 channels / 36 lines; 36 x 0xAB for a missing IPLUS)
 *     *_STATE_COMMAND          B ACK (B NAK for a missing IPLUS module)
 *     CLIMA                    state A[250], readings A[32x16], single zone A[512], others B ACK
 *     OUTPUTS                  command B ACK/NAK, state A[16]
 *     AUTOMATION / SCENARIO / IRRIGATION   commands: none; state A[21] / A[2] / A[2]
 *     AC_POWER                 state A[52]; setup request and command: none
 *     SNAPSHOT                 I echoed sub-code (255 = error) then: number A[2] count LE; time T
 *                              names ("YYMMDDhhmmss.png" NUL-padded to 32); download A file;
 *                              immediate nothing; immediate filename T name (all NULs = not ready)
 *     PROGRAMMING_REQUEST      A area (the requested size; none for an unknown area)
 *     PROGRAMMING_COMMAND      B ACK
 *     MEMORY_REQUEST           request fields: first event wanted, uint16 LE in two bytes. Reply
 *                              A[2 + 9n]: index of the first event returned (uint16 LE; back to the
 *                              oldest held when the one asked for is gone), then per event, oldest
 *                              first: type (index of memoriastorica's event texts), number uint16 LE
 *                              (user, channel, groups mask or tenths of a volt), year-2000, month,
 *                              day, hour, minute, second. Recorded: app connection (85, user), wrong
 *                              code (83), state change (118, user, then 58, new groups mask), silence
 *                              (120), exclusions (39), user code written (86, user), alarms (4,
 *                              channel), mains lost/back (16/17, tenths of a volt)
 */
package panel;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Answers the app's panel requests over a loopback TCP socket from state held in this object's
 * fields, so nothing outlives the process and each new instance starts from the demo contents set
 * up in the constructor. One accept thread gives every connection its own daemon thread, which
 * reads a frame, waits replyDelayMs, then records and handles the request while holding the
 * instance lock. Because the test setters take the same lock, they never interleave with a reply.
 * A per-connection Session records the connection event once per connection. It also holds the
 * pending arming target between a warnings reply and the WARNING_RESPONSE that confirms or drops
 * it. Temperatures, power draw and snapshot images are computed from the clock and the zone or
 * channel number, not read from any sensor or camera.
 */
public class PanelStandIn {

    // Command codes: the same numbers as clscentrale._process_globals.
    public static final int SYSTEM_DATA_REQUEST = 1, SYSTEM_STATE_REQUEST = 2, SYSTEM_STATE_COMMAND = 3,
            ALARM_SHUTDOWN = 4, SYSTEM_CHECK_REQUEST = 5, CHANNELS_STATE_REQUEST = 6, CHANNELS_STATE_COMMAND = 7,
            CP_LINES_STATE_REQUEST = 8, CP_LINES_STATE_COMMAND = 9, IPLUS_LINES_STATE_REQUEST = 10,
            IPLUS_LINES_STATE_COMMAND = 11, CLIMA = 12, OUTPUTS = 13, AUTOMATION = 14, SCENARIO = 15,
            AC_POWER = 16, SNAPSHOT = 17, PROGRAMMING_REQUEST = 18, PROGRAMMING_COMMAND = 19,
            MEMORY_REQUEST = 20, IRRIGATION = 21, WARNING_RESPONSE = 22;
    public static final int CHK_CHANNELS = 1, CHK_LINES_CP = 2, CHK_LINES_IPLUS = 3, CHK_ALL_LINES_CHANNEL = 4;
    public static final int CLIMA_STATE_REQ = 1, CLIMA_READINGS = 2, CLIMA_MODE_SET_SINGLE = 3, CLIMA_MODE_SET_ALL = 4,
            CLIMA_MANUAL_SETUP_SET = 5, CLIMA_SINGLE_ZONE_REQ = 6, CLIMA_SINGLE_ZONE_SET = 7;
    public static final int CLIMA_NOT_ACTIVE = 0, CLIMA_WINTER = 1, CLIMA_SUMMER = 2, CLIMA_WINTER_SAVING = 3,
            CLIMA_SUMMER_SAVING = 4;
    public static final int SUB_COMMAND = 1, SUB_STATE = 2;            // outputs, automations
    public static final int OUTPUT_ON = 1, OUTPUT_OFF = 0;
    public static final int AUTOMATION_UP = 1, AUTOMATION_DOWN = 2, AUTOMATION_STOP = 3;
    public static final int START = 1, STOP = 2, STATE = 3;           // scenarios, irrigation
    public static final int POWER_SETUP_REQ = 1, POWER_STATE = 2, POWER_COMMAND = 3, POWER_RECONNECT_LOADS = 1;
    public static final int SNAP_NUMBER = 1, SNAP_TIME = 2, SNAP_DOWNLOAD = 3, SNAP_IMMEDIATE = 4,
            SNAP_IMMEDIATE_FILENAME = 5;
    public static final int PRG_CHANNELS = 1, PRG_GENERAL = 2, PRG_USERS = 3, PRG_IPLUS = 4, PRG_ONE_USER = 5;
    public static final int AREA_CHANNELS = 256 * 128, AREA_USERS = 512 * 64, AREA_GENERAL = 12 * 256 + 36 * 128,
            AREA_IPLUS = 16 + 36 * 128;
    public static final int STATUS_REFUSED = 0, STATUS_OK = 1, STATUS_WARNINGS = 2;
    public static final int CODE_ERROR = -197, NOT_ALLOWED = -200, CLOUD_UNREGISTERED = -98, CLOUD_WRONG_PASSWORD = -94;
    public static final int ACK = 6, NAK = 21, KEY_OK = 1, KEY_NO = 0, PROCEDURE_STOP = 0xA5;
    public static final int STATE_EXCLUDED = 0, STATE_ACTIVE = 1, STATE_TEST = 2;
    /** Event types of the memory: indexes of memoriastorica's event texts. */
    public static final int EV_ALARM_CHANNEL = 4, EV_MAINS_FAILURE = 16, EV_MAINS_BACK = 17, EV_EXCLUSIONS_PC = 39,
            EV_NEW_STATE = 58, EV_WRONG_CODE_TCPIP = 83, EV_CONNECTION_TCPIP = 85, EV_PROGRAMMING_TCPIP = 86,
            EV_STATE_CHANGE_TCPIP = 118, EV_SILENCE_TCPIP = 120;
    /** Channel flag bits (setChannelFlags): shown by the check reply; OPEN also raises arming warnings. */
    public static final int CH_OPEN = 1, CH_C1 = 2, CH_C2 = 4, CH_INERTIAL = 8, CH_TAMPER = 16, CH_LOW_BATTERY = 32;

    /** One request as received, for tests: fields are Byte, Short, Integer, String or byte[]. */
    public static final class Request {
        public final String code, uid, password;
        public final int command;
        public final List<Object> fields;
        Request(String code, String uid, String password, int command, List<Object> fields) {
            this.code = code; this.uid = uid; this.password = password; this.command = command; this.fields = fields;
        }
    }

    private static final class Reply {
        final int status;
        final List<Object> fields = new ArrayList<>();
        Reply(int status, Object... f) { this.status = status; fields.addAll(Arrays.asList(f)); }
    }

    private static final class Session {
        boolean greeted;
        Integer pendingTarget;
        int pendingUser;
    }

    private static final class Snap {
        final String name;
        final LocalDateTime time;
        final byte[] data;
        final long readyAt;
        Snap(String name, LocalDateTime time, byte[] data, long readyAt) {
            this.name = name; this.time = time; this.data = data; this.readyAt = readyAt;
        }
    }

    // configuration
    private String userCode;
    private String uid = "10.20.30.40.50.60.70.80.90.100.110.120";
    private String cloudPassword = null;
    private volatile long replyDelayMs = 0;

    // system
    private String name = "Infinite Demo";
    private int fwMajor = 3, fwMinor = 25;
    private int terminals = 2, iplusCount = 1, xpo = 0, sirens = 1, rems = 0, thermopoints = 4, powerControllers = 4;
    private int groupCount = 32;
    private int armed = 0;
    private boolean siren = false, mainsOk = true;

    // detectors
    private final byte[] channelState = new byte[256];
    private final byte[] channelFlags = new byte[256];
    private final byte[] rssiRx = new byte[256], rssiTx = new byte[256];
    private final byte[] cpLineState = new byte[36], cpLineAlarm = new byte[36];
    private byte[][] iplusLineState, iplusLineAlarm;

    // outputs, automations, scenarios, irrigation
    private long outputsProgrammed = 0xFFL, outputsOn = 0;
    private final int[] automationLast = new int[8];
    private int automationUpMask = 0, scenarioMask = 0, irrigationMask = 0;

    // climate: 32 zones
    private final byte[] zoneMode = new byte[32];
    private final boolean[] zoneManual = new boolean[32];
    private final int[] zoneSetpoint = new int[32];          // tenths of a degree
    private final long[] zoneManualUntil = new long[32];
    private final float[] zoneTemperature = new float[32];   // NaN = follow the built-in drift
    private final byte[][] zoneProgram = new byte[32][512];

    // programming areas
    private final byte[] channelsArea = new byte[AREA_CHANNELS];
    private final byte[] generalArea = new byte[AREA_GENERAL];
    private final byte[] usersArea = new byte[AREA_USERS];
    private byte[][] iplusArea;

    // event memory, snapshots, power
    private final List<int[]> events = new ArrayList<>();
    private int eventBase = 0;   // index of events.get(0) since the panel started
    private final Map<Integer, List<Snap>> snapshots = new HashMap<>();
    private Snap lastImmediate;
    private int manualActivations = 0;
    private final int[] powerBase = {350, 120, 1800, 60, 900, 450, 200, 75};
    private final int[] activationDelay = {30, 30, 60, 30, 45, 30, 30, 30};
    private final byte[] rearmDelay = {10, 10, 20, 10, 15, 10, 10, 10};
    private final boolean[] zoneDisconnected = new boolean[8];

    private final List<Request> requests = new ArrayList<>();
    private ServerSocket server;
    private Thread acceptThread;
    private final List<Socket> clients = new ArrayList<>();

    public PanelStandIn() {
        this("1234");
    }

    public PanelStandIn(String userCode) {
        this.userCode = userCode;
        Arrays.fill(channelState, (byte) STATE_ACTIVE);
        Arrays.fill(cpLineState, (byte) STATE_ACTIVE);
        Arrays.fill(zoneTemperature, Float.NaN);
        setIplusCount(1);
        // channels: name, device id (starter._*_id), groups
        channel(0, "Ingresso", "Porta", "Finestra", 27, 0x01);
        channel(1, "Soggiorno", "", "", 5, 0x01);
        channel(2, "Cucina", "", "", 6, 0x02);
        channel(3, "Garage", "", "", 52, 0x04);
        channel(4, "Giardino", "", "", 79, 0x04);
        channel(5, "Camera", "", "", 9, 0x02);
        channelFlags[5] = CH_LOW_BATTERY;
        for (int i = 0; i < 6; i++) {   // radio levels as the panel sends them: dBm = level / 2 - 74
            rssiRx[i] = (byte) (24 - 14 * i);
            rssiTx[i] = (byte) (28 - 12 * i);
        }
        // control panel inputs: name, type (starter._io_*), groups
        for (int i = 0; i < 6; i++)
            input(generalArea, 3072 + i * 128, "Ingresso " + (i + 1), i == 2 ? 3 : 0, 1 << (i % 3));
        // users: 0 holds the master code
        for (int u = 0; u < 512; u++) {
            putText(usersArea, u * 64, 24, "Utente " + (u + 1));
            le32(usersArea, u * 64 + 24, -1);
        }
        user(0, "Utente 1", userCode, 0xFF);
        user(1, "Utente 2", "4321", 0x03);
        // climate: winter with a day/night program
        for (int z = 0; z < 32; z++) {
            zoneMode[z] = CLIMA_WINTER;
            byte[] p = zoneProgram[z];
            putText(p, 0, 32, "Zona " + (z + 1));
            for (int d = 0; d < 7; d++)
                for (int h = 0; h < 24; h++) {
                    boolean day = h >= 7 && h < 23;
                    p[32 + d * 24 + h] = (byte) (day ? 40 : 34);
                    p[204 + d * 24 + h] = (byte) (day ? 52 : 56);
                }
        }
        outputsOn = 0x02;
        zoneDisconnected[2] = true;
        // what the panel remembers from before the app came
        LocalDateTime now = LocalDateTime.now();
        record(now.minusDays(2).withHour(3).withMinute(12).withSecond(40), EV_MAINS_FAILURE, 1800);
        record(now.minusDays(2).withHour(4).withMinute(1).withSecond(2), EV_MAINS_BACK, 2300);
        record(now.minusDays(1).withHour(22).withMinute(5).withSecond(10), EV_ALARM_CHANNEL, 3);
        for (int ch : new int[]{3, 4}) {
            addSnapshot(ch, now.withHour(8).withMinute(0).withSecond(0).withNano(0), 0);
            addSnapshot(ch, now.withHour(12).withMinute(30).withSecond(15).withNano(0), 0);
            addSnapshot(ch, now.minusDays(1).withHour(18).withMinute(45).withSecond(5).withNano(0), 0);
        }
    }

    // ------------------------------------------------------------------ server

    /** Starts listening on 127.0.0.1 (port 0 = any free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        final ServerSocket ss = server;
        acceptThread = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    synchronized (clients) { clients.add(s); }
                    Thread t = new Thread(() -> serve(s), "panel-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "panel-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
        return server.getLocalPort();
    }

    public synchronized int getPort() {
        return server == null ? -1 : server.getLocalPort();
    }

    /** Stops listening and drops every open connection. */
    public void stop() {
        ServerSocket ss;
        synchronized (this) { ss = server; server = null; }
        try { if (ss != null) ss.close(); } catch (IOException e) { /* closing */ }
        synchronized (clients) {
            for (Socket s : clients) try { s.close(); } catch (IOException e) { /* closing */ }
            clients.clear();
        }
    }

    public static void main(String[] args) throws Exception {
        PanelStandIn p = new PanelStandIn();
        int bound = p.start(p.configure(args));
        System.out.println("panel stand-in listening on 127.0.0.1:" + bound);
        p.acceptThread.join();
    }

    /** Takes the command-line arguments (port=N code=C uid=U open=CHANNEL); returns the port (0: any). */
    public int configure(String... args) {
        int port = 0;
        for (String a : args) {
            if (a.isEmpty()) continue;
            int eq = a.indexOf('=');
            String k = eq < 0 ? "port" : a.substring(0, eq), v = a.substring(eq + 1);
            switch (k) {
                case "port": port = Integer.parseInt(v); break;
                case "code": setUserCode(v); break;
                case "uid": setUid(v); break;
                case "open": setChannelFlags(Integer.parseInt(v), CH_OPEN); break;
                default: System.err.println("unknown argument " + a + " (port=N code=C uid=U open=CHANNEL)");
            }
        }
        return port;
    }

    private void serve(Socket s) {
        Session session = new Session();
        try (s) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                byte[] body;
                try {
                    body = new byte[in.readInt()];
                    in.readFully(body);
                } catch (EOFException e) {
                    break;
                }
                Request r = parseRequest(body);
                long delay = replyDelayMs;
                if (delay > 0) Thread.sleep(delay);
                Reply reply;
                synchronized (this) {
                    requests.add(r);
                    reply = handle(r, session);
                }
                out.write(frame(replyBody(reply)));
                out.flush();
            }
        } catch (IOException | InterruptedException e) {
            // connection dropped
        } finally {
            synchronized (clients) { clients.remove(s); }
        }
    }

    // ------------------------------------------------------------------ encoding

    static Request parseRequest(byte[] body) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(body));
        String code = str8(in), uid = str8(in), pwd = str8(in);
        int command = in.readUnsignedByte();
        return new Request(code, uid, pwd, command, readFields(in));
    }

    static List<Object> readFields(DataInputStream in) throws IOException {
        int n = in.readInt();
        List<Object> f = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 'B': f.add(in.readByte()); break;
                case 'S': f.add(in.readShort()); break;
                case 'I': f.add(in.readInt()); break;
                case 'T': { byte[] b = new byte[in.readUnsignedShort()]; in.readFully(b); f.add(new String(b, StandardCharsets.ISO_8859_1)); break; }
                case 'A': { byte[] b = new byte[in.readInt()]; in.readFully(b); f.add(b); break; }
                default: throw new IOException("bad field tag " + tag);
            }
        }
        return f;
    }

    static void writeField(DataOutputStream out, Object o) throws IOException {
        if (o instanceof Byte) { out.writeByte('B'); out.writeByte((Byte) o); }
        else if (o instanceof Short) { out.writeByte('S'); out.writeShort((Short) o); }
        else if (o instanceof Integer) { out.writeByte('I'); out.writeInt((Integer) o); }
        else if (o instanceof String) { byte[] b = ((String) o).getBytes(StandardCharsets.ISO_8859_1); out.writeByte('T'); out.writeShort(b.length); out.write(b); }
        else { byte[] b = (byte[]) o; out.writeByte('A'); out.writeInt(b.length); out.write(b); }
    }

    private static byte[] replyBody(Reply r) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(r.status);
        out.writeInt(r.fields.size());
        for (Object o : r.fields) writeField(out, o);
        return bo.toByteArray();
    }

    private static byte[] frame(byte[] body) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(body.length);
        out.write(body);
        return bo.toByteArray();
    }

    private static String str8(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readUnsignedByte()];
        in.readFully(b);
        return new String(b, StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------------ commands

    private Reply handle(Request r, Session session) {
        if (!r.uid.isEmpty()) {
            if (!r.uid.equals(uid)) return new Reply(CLOUD_UNREGISTERED);
            if (cloudPassword != null && !cloudPassword.equals(r.password)) return new Reply(CLOUD_WRONG_PASSWORD);
        }
        int user = userNumber(r.code);
        if (user < 0) {
            record(LocalDateTime.now(), EV_WRONG_CODE_TCPIP, 0);
            return new Reply(CODE_ERROR);
        }
        if (!session.greeted) {
            session.greeted = true;
            record(LocalDateTime.now(), EV_CONNECTION_TCPIP, user);
        }
        if (r.command == WARNING_RESPONSE) {
            if (session.pendingTarget == null) return new Reply(NOT_ALLOWED);
            int target = session.pendingTarget;
            session.pendingTarget = null;
            if (num(r.fields, 0) != KEY_OK) return new Reply(STATUS_OK, PROCEDURE_STOP);
            applyGroups(target, session.pendingUser);
            return new Reply(STATUS_OK, armed);
        }
        session.pendingTarget = null;   // any other command abandons a pending confirmation
        List<Object> f = r.fields;
        switch (r.command) {
            case SYSTEM_DATA_REQUEST: return new Reply(STATUS_OK, systemData());
            case SYSTEM_STATE_REQUEST: return new Reply(STATUS_OK, armed);
            case SYSTEM_STATE_COMMAND: {
                int action = num(f, 0);
                int mask = (num(f, 1) & 255) | (num(f, 2) & 255) << 8 | (num(f, 3) & 255) << 16 | (num(f, 4) & 255) << 24;
                mask &= allGroups();
                int target = action == 1 ? armed | mask : action == 2 ? armed & ~mask : armed ^ mask;
                byte[] warnings = warnings(target & ~armed);
                if (warnings != null) {
                    session.pendingTarget = target;
                    session.pendingUser = user;
                    return new Reply(STATUS_WARNINGS, (Object) warnings);
                }
                applyGroups(target, user);
                return new Reply(STATUS_OK, armed);
            }
            case ALARM_SHUTDOWN:
                siren = false;
                record(LocalDateTime.now(), EV_SILENCE_TCPIP, user);
                return new Reply(STATUS_OK);
            case SYSTEM_CHECK_REQUEST: return check(num(f, 0), num(f, 1));
            case CHANNELS_STATE_REQUEST: return new Reply(STATUS_OK, (Object) channelState.clone());
            case CHANNELS_STATE_COMMAND: changeStates(channelState, f, 0, user); return new Reply(STATUS_OK, (byte) ACK);
            case CP_LINES_STATE_REQUEST: return new Reply(STATUS_OK, (Object) cpLineState.clone());
            case CP_LINES_STATE_COMMAND: changeStates(cpLineState, f, 0, user); return new Reply(STATUS_OK, (byte) ACK);
            case IPLUS_LINES_STATE_REQUEST: {
                int m = num(f, 0);
                if (m < 0 || m >= iplusCount) { byte[] none = new byte[36]; Arrays.fill(none, (byte) 0xAB); return new Reply(STATUS_OK, (Object) none); }
                return new Reply(STATUS_OK, (Object) iplusLineState[m].clone());
            }
            case IPLUS_LINES_STATE_COMMAND: {
                int m = num(f, 0);
                if (m < 0 || m >= iplusCount) return new Reply(STATUS_OK, (byte) NAK);
                changeStates(iplusLineState[m], f, 1, user);
                return new Reply(STATUS_OK, (byte) ACK);
            }
            case CLIMA: return clima(f);
            case OUTPUTS: return outputs(f);
            case AUTOMATION: return automation(f);
            case SCENARIO: {
                int[] m = {scenarioMask};
                Reply rep = startStop(f, m);
                scenarioMask = m[0];
                return rep;
            }
            case IRRIGATION: {
                int[] m = {irrigationMask};
                Reply rep = startStop(f, m);
                irrigationMask = m[0];
                return rep;
            }
            case AC_POWER: return power(f);
            case SNAPSHOT: return snapshot(f);
            case PROGRAMMING_REQUEST: {
                byte[] area = area(num(f, 0), num(f, 2));
                if (area == null) return new Reply(STATUS_OK);
                int size = num(f, 1);
                return new Reply(STATUS_OK, (Object) Arrays.copyOf(area, size > 0 ? size : area.length));
            }
            case PROGRAMMING_COMMAND: {
                int addr = num(f, 2);
                Object data = f.size() > 3 ? f.get(3) : null;
                if (num(f, 0) != PRG_ONE_USER || addr < 0 || addr >= 512 || !(data instanceof byte[]) || ((byte[]) data).length < 64)
                    return new Reply(STATUS_REFUSED);
                String before = recordCode(addr);
                System.arraycopy((byte[]) data, 0, usersArea, addr * 64, 64);
                if (!String.valueOf(before).equals(String.valueOf(recordCode(addr))))
                    record(LocalDateTime.now(), EV_PROGRAMMING_TCPIP, addr + 1);
                return new Reply(STATUS_OK, (byte) ACK);
            }
            case MEMORY_REQUEST: {
                int first = (num(f, 0) & 255) | (num(f, 1) & 255) << 8;
                if (first < eventBase || first > eventBase + events.size()) first = eventBase;
                ByteArrayOutputStream m = new ByteArrayOutputStream();
                m.write(first);
                m.write(first >> 8);
                for (int i = first - eventBase; i < events.size(); i++) {
                    int[] e = events.get(i);
                    m.write(e[0]);
                    m.write(e[1]);
                    m.write(e[1] >> 8);
                    for (int k = 2; k < 8; k++) m.write(e[k]);
                }
                return new Reply(STATUS_OK, (Object) m.toByteArray());
            }
            default: return new Reply(NOT_ALLOWED);
        }
    }

    private byte[] systemData() {
        byte[] d = new byte[79];
        d[0] = (byte) (siren ? 1 : 0);
        d[1] = (byte) (mainsOk ? 1 : 0);
        d[2] = 1;
        d[8] = (byte) fwMajor;
        d[9] = (byte) fwMinor;
        d[10] = (byte) terminals;
        d[11] = (byte) iplusCount;
        d[12] = (byte) xpo;
        d[13] = (byte) sirens;
        d[14] = (byte) rems;
        d[15] = (byte) thermopoints;
        d[16] = (byte) powerControllers;
        Arrays.fill(d, 26, 74, (byte) ' ');
        putText(d, 26, 48, name);
        le32(d, 75, armed);
        return d;
    }

    private int allGroups() {
        return groupCount >= 32 ? -1 : (1 << groupCount) - 1;
    }

    private void applyGroups(int target, int user) {
        int on = target & ~armed, off = armed & ~target;
        if (on == 0 && off == 0) return;
        LocalDateTime now = LocalDateTime.now();
        if (off != 0) siren = false;
        armed = target;
        record(now, EV_STATE_CHANGE_TCPIP, user);
        record(now, EV_NEW_STATE, armed & 0xFFFF);
    }

    /** Warning text for the open, active zones in the groups about to be armed, or null. */
    private byte[] warnings(int newGroups) {
        if (newGroups == 0) return null;
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (int ch = 0; ch < 256; ch++) {
            int groups = le32(channelsArea, ch * 128 + 56);
            if (channelsArea[ch * 128 + 54] != 0 && (channelFlags[ch] & CH_OPEN) != 0 && channelState[ch] == STATE_ACTIVE && (groups & newGroups) != 0) {
                if (n++ > 0) sb.append('\0');
                sb.append(n).append('\1').append("Zona aperta: ").append(text(channelsArea, ch * 128, 32)).append('\1').append(groups & newGroups);
            }
        }
        for (int l = 0; l < 36; l++) {
            int groups = le32(generalArea, 3072 + l * 128 + 36);
            if (cpLineAlarm[l] != 0 && cpLineState[l] == STATE_ACTIVE && (groups & newGroups) != 0) {
                if (n++ > 0) sb.append('\0');
                sb.append(n).append('\1').append("Ingresso aperto: ").append(text(generalArea, 3072 + l * 128, 32)).append('\1').append(groups & newGroups);
            }
        }
        if (n == 0) return null;
        byte[] t = sb.toString().getBytes(StandardCharsets.ISO_8859_1);
        byte[] w = new byte[t.length + 2];
        w[0] = (byte) n;
        System.arraycopy(t, 0, w, 2, t.length);
        return w;
    }

    /** Exclusions and restores; a change is remembered as the exclusions code typed from the app. */
    private void changeStates(byte[] states, List<Object> f, int first, int user) {
        boolean changed = false;
        for (int i = 0; i < states.length && first + i < f.size(); i++) {
            byte s = (byte) num(f, first + i);
            changed |= s != states[i];
            states[i] = s;
        }
        if (changed) record(LocalDateTime.now(), EV_EXCLUSIONS_PC, user);
    }

    private Reply check(int sub, int index) {
        switch (sub) {
            case CHK_CHANNELS: return new Reply(STATUS_OK, (Object) channelBlock());
            case CHK_LINES_CP: return new Reply(STATUS_OK, (Object) lineBlock(cpLineAlarm, 152));
            case CHK_LINES_IPLUS:
                if (index < 0 || index >= iplusCount) return new Reply(STATUS_OK);
                return new Reply(STATUS_OK, (Object) lineBlock(iplusLineAlarm[index], 140));
            case CHK_ALL_LINES_CHANNEL: {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                all.write(lineBlock(cpLineAlarm, 152), 0, 164);
                for (int m = 0; m < iplusCount; m++) all.write(lineBlock(iplusLineAlarm[m], 140), 0, 164);
                all.writeBytes(channelBlock());
                return new Reply(STATUS_OK, (Object) all.toByteArray());
            }
            default: return new Reply(STATUS_OK);
        }
    }

    /** Alarm, C1, C2, inertial, tamper bits, RSSI rx/tx, low battery bits: 742 bytes. */
    private byte[] channelBlock() {
        byte[] b = new byte[742];
        int[] bitBlocks = {0, 32, 64, 96, 128};
        int[] flags = {CH_OPEN, CH_C1, CH_C2, CH_INERTIAL, CH_TAMPER};
        for (int ch = 0; ch < 256; ch++) {
            for (int k = 0; k < 5; k++)
                if ((channelFlags[ch] & flags[k]) != 0) b[bitBlocks[k] + (ch >> 3)] |= (byte) (1 << (ch & 7));
            if ((channelFlags[ch] & CH_LOW_BATTERY) != 0) b[672 + (ch >> 3)] |= (byte) (1 << (ch & 7));
            b[160 + ch] = rssiRx[ch];
            b[416 + ch] = rssiTx[ch];
        }
        return b;
    }

    /** Alarm code of line i at 60+i, fast-switch flag at fastOffset+i. */
    private static byte[] lineBlock(byte[] alarm, int fastOffset) {
        byte[] b = new byte[fastOffset + 36];
        for (int i = 0; i < 36; i++) {
            b[60 + i] = alarm[i];
            b[fastOffset + i] = (byte) (alarm[i] == 14 || alarm[i] == 15 ? 1 : 0);
        }
        return b;
    }

    private Reply clima(List<Object> f) {
        int sub = num(f, 0);
        switch (sub) {
            case CLIMA_STATE_REQ: return new Reply(STATUS_OK, (Object) climaState());
            case CLIMA_READINGS: {
                byte[] b = new byte[32 * 16];
                for (int z = 0; z < thermopoints && z < 32; z++) {
                    float t = temperature(z);
                    le32(b, z * 16, Float.floatToIntBits(t));
                    le32(b, z * 16 + 4, Float.floatToIntBits(45f + z));
                    le32(b, z * 16 + 8, Float.floatToIntBits(1013.2f));
                    le16(b, z * 16 + 12, 100 + 10 * z);
                }
                return new Reply(STATUS_OK, (Object) b);
            }
            case CLIMA_MODE_SET_SINGLE: {
                int mode = num(f, 1), zone = num(f, 2);
                if (zone < 0 || zone >= 32 || mode < 0 || mode > 4) return new Reply(STATUS_REFUSED);
                zoneMode[zone] = (byte) mode;
                return new Reply(STATUS_OK, (byte) ACK);
            }
            case CLIMA_MODE_SET_ALL: {
                int mode = num(f, 1);
                if (mode < 0 || mode > 4) return new Reply(STATUS_REFUSED);
                Arrays.fill(zoneMode, (byte) mode);
                return new Reply(STATUS_OK, (byte) ACK);
            }
            case CLIMA_MANUAL_SETUP_SET: {
                int zone = num(f, 1);
                if (zone < 0 || zone >= 32) return new Reply(STATUS_REFUSED);
                boolean manual = num(f, 2) != 0;
                int sp = (num(f, 3) & 255) | (num(f, 4) & 255) << 8, minutes = (num(f, 5) & 255) | (num(f, 6) & 255) << 8;
                zoneManual[zone] = manual;
                zoneSetpoint[zone] = manual ? sp : 0;
                zoneManualUntil[zone] = manual && minutes > 0 ? System.currentTimeMillis() + minutes * 60000L : Long.MAX_VALUE;
                return new Reply(STATUS_OK, (byte) ACK);
            }
            case CLIMA_SINGLE_ZONE_REQ: {
                int zone = num(f, 1);
                if (zone < 0 || zone >= 32) return new Reply(STATUS_REFUSED);
                return new Reply(STATUS_OK, (Object) zoneProgram[zone].clone());
            }
            case CLIMA_SINGLE_ZONE_SET: {
                int zone = num(f, 1);
                Object p = f.size() > 2 ? f.get(2) : null;
                if (zone < 0 || zone >= 32 || !(p instanceof byte[]) || ((byte[]) p).length < 512) return new Reply(STATUS_OK, (byte) NAK);
                System.arraycopy((byte[]) p, 0, zoneProgram[zone], 0, 512);
                return new Reply(STATUS_OK, (byte) ACK);
            }
            default: return new Reply(STATUS_REFUSED);
        }
    }

    private byte[] climaState() {
        byte[] b = new byte[250];
        int thermoManual = 0, thermoValves = 0, coolerManual = 0, coolerValves = 0, high = 0, low = 0;
        long now = System.currentTimeMillis();
        for (int z = 0; z < 32; z++) {
            if (zoneManual[z] && now >= zoneManualUntil[z]) { zoneManual[z] = false; zoneSetpoint[z] = 0; }
            int mode = zoneMode[z];
            boolean winter = mode == CLIMA_WINTER || mode == CLIMA_WINTER_SAVING, summer = mode == CLIMA_SUMMER || mode == CLIMA_SUMMER_SAVING;
            if (zoneManual[z] && winter) thermoManual |= 1 << z;
            if (zoneManual[z] && summer) coolerManual |= 1 << z;
            if (z < thermopoints) {
                int t = Math.round(temperature(z) * 10), sp = setpoint(z);
                if (winter && t < sp) thermoValves |= 1 << z;
                if (summer && t > sp) coolerValves |= 1 << z;
                if (t > 350) high |= 1 << z;
                if (t < 50) low |= 1 << z;
                le16(b, 186 + 2 * z, t);
            }
            b[26 + z] = (byte) mode;
            le16(b, 58 + 2 * z, zoneManual[z] ? zoneSetpoint[z] : 0);
            long left = zoneManual[z] && zoneManualUntil[z] != Long.MAX_VALUE ? (zoneManualUntil[z] - now + 59999) / 60000 : 0;
            le16(b, 122 + 2 * z, (int) left);
        }
        le32(b, 0, thermoManual);
        le32(b, 4, thermoValves);
        le32(b, 8, coolerManual);
        le32(b, 12, coolerValves);
        le32(b, 16, high);
        le32(b, 20, low);
        return b;
    }

    /** The zone's set-point now, in tenths of a degree: manual, else the weekly program. */
    private int setpoint(int z) {
        if (zoneManual[z]) return zoneSetpoint[z];
        LocalDateTime now = LocalDateTime.now();
        int slot = (now.getDayOfWeek().getValue() - 1) * 24 + now.getHour();
        int mode = zoneMode[z];
        boolean summer = mode == CLIMA_SUMMER || mode == CLIMA_SUMMER_SAVING;
        int sp = (zoneProgram[z][(summer ? 204 : 32) + slot] & 255) * 5;
        if (mode == CLIMA_WINTER_SAVING) sp -= 20;
        if (mode == CLIMA_SUMMER_SAVING) sp += 20;
        return sp;
    }

    private float temperature(int z) {
        if (!Float.isNaN(zoneTemperature[z])) return zoneTemperature[z];
        // Unless setZoneTemperature fixed a value, the reading is 19.5 + 0.4·z degrees plus a sine
        // of amplitude 0.3 with a 10-minute period (600000 ms), shifted by z radians. For example,
        // zone 0 swings between 19.2 and 19.8, and zone 3 between 20.4 and 21.0. No sensor is
        // read.
        double t = System.currentTimeMillis() / 600000.0 * 2 * Math.PI;
        return (float) (19.5 + 0.4 * z + 0.3 * Math.sin(t + z));
    }

    private Reply outputs(List<Object> f) {
        int sub = num(f, 0);
        if (sub == SUB_STATE) {
            byte[] b = new byte[16];
            for (int i = 0; i < 8; i++) {
                b[i] = (byte) (outputsProgrammed >>> (8 * i));
                b[8 + i] = (byte) (outputsOn >>> (8 * i));
            }
            return new Reply(STATUS_OK, (Object) b);
        }
        if (sub != SUB_COMMAND) return new Reply(STATUS_REFUSED);
        int action = num(f, 1), out = num(f, 2);
        if (out < 0 || out >= 64 || (outputsProgrammed & (1L << out)) == 0) return new Reply(STATUS_OK, (byte) NAK);
        if (action == OUTPUT_ON) outputsOn |= 1L << out;
        else outputsOn &= ~(1L << out);
        return new Reply(STATUS_OK, (byte) ACK);
    }

    private Reply automation(List<Object> f) {
        int sub = num(f, 0);
        if (sub == SUB_STATE) {
            byte[] b = new byte[21];
            for (int i = 0; i < 8; i++) b[i] = (byte) automationLast[i];
            b[20] = (byte) automationUpMask;
            return new Reply(STATUS_OK, (Object) b);
        }
        int cmd = num(f, 1), id = num(f, 2);
        if (sub != SUB_COMMAND || id < 0 || id >= 8 || cmd < AUTOMATION_UP || cmd > AUTOMATION_STOP) return new Reply(STATUS_REFUSED);
        automationLast[id] = cmd;
        if (cmd == AUTOMATION_UP) automationUpMask |= 1 << id;
        if (cmd == AUTOMATION_DOWN) automationUpMask &= ~(1 << id);
        return new Reply(STATUS_OK);
    }

    /** Scenarios and irrigation zones: 16 bits, start sets, stop clears, state reads. */
    private static Reply startStop(List<Object> f, int[] mask) {
        int sub = num(f, 0), id = num(f, 1);
        if (sub == STATE) return new Reply(STATUS_OK, (Object) new byte[]{(byte) mask[0], (byte) (mask[0] >> 8)});
        if ((sub != START && sub != STOP) || id < 0 || id >= 16) return new Reply(STATUS_REFUSED);
        if (sub == START) mask[0] |= 1 << id;
        else mask[0] &= ~(1 << id);
        return new Reply(STATUS_OK);
    }

    private Reply power(List<Object> f) {
        int sub = num(f, 0);
        if (sub == POWER_STATE) {
            byte[] b = new byte[52];
            le32(b, 0, manualActivations);
            for (int z = 0; z < 8; z++) {
                le16(b, 4 + 2 * z, powerReading(z));
                le16(b, 20 + 2 * z, activationDelay[z]);
                b[36 + z] = rearmDelay[z];
                b[44 + z] = (byte) (zoneDisconnected[z] ? 1 : 0);
            }
            return new Reply(STATUS_OK, (Object) b);
        }
        if (sub == POWER_COMMAND && num(f, 1) == POWER_RECONNECT_LOADS) {
            int z = num(f, 2);
            if (z >= 0 && z < 8 && zoneDisconnected[z]) {
                zoneDisconnected[z] = false;
                manualActivations++;
            }
        }
        return new Reply(STATUS_OK);
    }

    /** Watts drawn by a zone now: a load that swings over a 20 s cycle; 0 when disconnected. */
    public synchronized int powerReading(int z) {
        if (z >= powerControllers || zoneDisconnected[z]) return 0;
        // The draw is computed, not measured: the zone's powerBase value varied by ±15% along a
        // sine with a 20 s period, phase-shifted by z. For example, zone 2 (base 1800) reads
        // between 1530 and 2070 W. Zones at or above powerControllers read 0.
        double t = System.currentTimeMillis() / 20000.0 * 2 * Math.PI;
        return (int) Math.round(powerBase[z] * (1 + 0.15 * Math.sin(t + z)));
    }

    private Reply snapshot(List<Object> f) {
        int sub = num(f, 0), ch = num(f, 1);
        List<Snap> list = snapshots.computeIfAbsent(ch, k -> new ArrayList<>());
        long now = System.currentTimeMillis();
        switch (sub) {
            case SNAP_NUMBER: {
                int n = 0;
                for (Snap s : list) if (s.readyAt <= now) n++;
                return new Reply(STATUS_OK, SNAP_NUMBER, (Object) new byte[]{(byte) n, (byte) (n >> 8)});
            }
            case SNAP_TIME: {
                int max = num(f, 2) & 0xFFFF, yy = num(f, 3), mm = num(f, 4), dd = num(f, 5);
                Reply r = new Reply(STATUS_OK, SNAP_TIME);
                for (Snap s : list)
                    if (s.readyAt <= now && s.time.getYear() - 2000 == yy && s.time.getMonthValue() == mm && s.time.getDayOfMonth() == dd && r.fields.size() <= max)
                        r.fields.add(padNul(s.name));
                return r;
            }
            case SNAP_DOWNLOAD: {
                Object o = f.size() > 2 ? f.get(2) : "";
                String wanted = String.valueOf(o);
                int nul = wanted.indexOf('\0');
                if (nul >= 0) wanted = wanted.substring(0, nul);
                wanted = wanted.trim();
                for (Snap s : list)
                    if (s.readyAt <= now && s.name.equals(wanted)) return new Reply(STATUS_OK, SNAP_DOWNLOAD, (Object) s.data);
                return new Reply(STATUS_OK, 255);
            }
            case SNAP_IMMEDIATE:
                lastImmediate = addSnapshot(ch, LocalDateTime.now().withNano(0), 500);
                return new Reply(STATUS_OK, SNAP_IMMEDIATE);
            case SNAP_IMMEDIATE_FILENAME:
                if (lastImmediate == null || lastImmediate.readyAt > now) return new Reply(STATUS_OK, SNAP_IMMEDIATE_FILENAME, padNul(""));
                return new Reply(STATUS_OK, SNAP_IMMEDIATE_FILENAME, padNul(lastImmediate.name));
            default: return new Reply(STATUS_OK, 255);
        }
    }

    private static String padNul(String s) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < 32) sb.append('\0');
        return sb.toString();
    }

    private byte[] area(int id, int index) {
        switch (id) {
            case PRG_CHANNELS: return channelsArea;
            case PRG_GENERAL: return generalArea;
            case PRG_USERS: return usersArea;
            case PRG_IPLUS: return index >= 0 && index < iplusCount ? iplusArea[index] : null;
            default: return null;
        }
    }

    // ------------------------------------------------------------------ users and codes

    /** 1-based number of the user whose code this is (1 for the master code), or -1. */
    private int userNumber(String code) {
        if (code == null || code.isEmpty()) return -1;
        for (int u = 0; u < 512; u++)
            if (code.equals(recordCode(u))) return u + 1;
        return code.equals(userCode) ? 1 : -1;
    }

    /** The code held by a user record (uint32 LE, one digit a nibble, the unused high nibbles F), or null. */
    private String recordCode(int u) {
        int c = le32(usersArea, u * 64 + 24);
        if (c == -1) return null;
        String h = String.format("%08x", c);
        int start = 0;
        while (start < h.length() && h.charAt(start) == 'f') start++;
        return h.substring(start);
    }

    private static int codeValue(String code) {
        return (int) Long.parseLong(("ffffffff" + code).substring(code.length()), 16);
    }

    private void user(int u, String uname, String code, int groups) {
        int o = u * 64;
        putText(usersArea, o, 24, uname);
        le32(usersArea, o + 24, code == null ? -1 : codeValue(code));
        le32(usersArea, o + 28, 0);
        le32(usersArea, o + 32, 1);
        le32(usersArea, o + 36, groups);
    }

    private void channel(int ch, String cname, String c1, String c2, int device, int groups) {
        int o = ch * 128;
        putText(channelsArea, o, 32, cname);
        putText(channelsArea, o + 32, 10, c1);
        putText(channelsArea, o + 42, 10, c2);
        le16(channelsArea, o + 52, 0x1000 + ch);
        channelsArea[o + 54] = (byte) device;
        le32(channelsArea, o + 56, groups);
    }

    private static void input(byte[] area, int o, String iname, int type, int groups) {
        putText(area, o, 32, iname);
        area[o + 32] = (byte) type;
        area[o + 33] = 1;
        le32(area, o + 36, groups);
    }

    private void record(LocalDateTime t, int type, int number) {
        events.add(new int[]{type, number, t.getYear() - 2000, t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond()});
        if (events.size() > 1000) {
            events.remove(0);
            eventBase++;
        }
    }

    private Snap addSnapshot(int ch, LocalDateTime t, long readyInMs) {
        List<Snap> list = snapshots.computeIfAbsent(ch, k -> new ArrayList<>());
        String n;
        while (true) {
            n = String.format("%02d%02d%02d%02d%02d%02d.png", t.getYear() - 2000, t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond());
            final String cand = n;
            if (list.stream().noneMatch(s -> s.name.equals(cand))) break;
            t = t.plusSeconds(1);
        }
        // The image data is the generated png() pattern, not a capture. It is a 64x48 picture
        // whose colour depends on the channel and whose band position follows the capture time's
        // seconds of the day.
        Snap s = new Snap(n, t, png(64, 48, ch, t.getHour() * 3600 + t.getMinute() * 60 + t.getSecond()), System.currentTimeMillis() + readyInMs);
        list.add(s);
        return s;
    }

    /** A small RGB PNG: a channel colour with a band whose place follows the capture time. */
    static byte[] png(int w, int h, int ch, int seed) {
        int r0 = 60 + (ch * 70) % 150, g0 = 90 + (ch * 40) % 120, b0 = 120 + (ch * 90) % 110;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean band = ((x + y + seed) % w) < 8;
                raw.write(band ? 240 : (r0 + y) & 255);
                raw.write(band ? 240 : g0);
                raw.write(band ? 200 : (b0 + x) & 255);
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw.toByteArray());
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        def.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        byte[] ihdr = new byte[13];
        be32(ihdr, 0, w);
        be32(ihdr, 4, h);
        ihdr[8] = 8;   // bit depth
        ihdr[9] = 2;   // RGB
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4], crc = new byte[4];
        be32(len, 0, data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        be32(crc, 0, (int) c.getValue());
        out.writeBytes(len);
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(crc);
    }

    // ------------------------------------------------------------------ byte helpers

    static int num(List<Object> f, int i) {
        if (i >= f.size() || !(f.get(i) instanceof Number)) return 0;
        return ((Number) f.get(i)).intValue();
    }

    private static void le16(byte[] b, int o, int v) { b[o] = (byte) v; b[o + 1] = (byte) (v >> 8); }
    private static void le32(byte[] b, int o, int v) { for (int i = 0; i < 4; i++) b[o + i] = (byte) (v >> (8 * i)); }
    private static void be32(byte[] b, int o, int v) { for (int i = 0; i < 4; i++) b[o + i] = (byte) (v >> (24 - 8 * i)); }
    private static int le32(byte[] b, int o) { return (b[o] & 255) | (b[o + 1] & 255) << 8 | (b[o + 2] & 255) << 16 | (b[o + 3] & 255) << 24; }

    private static void putText(byte[] b, int o, int len, String s) {
        byte[] t = s.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(t, 0, b, o, Math.min(len, t.length));
    }

    private static String text(byte[] b, int o, int len) {
        String s = new String(b, o, len, StandardCharsets.ISO_8859_1);
        int nul = s.indexOf('\0');
        return (nul >= 0 ? s.substring(0, nul) : s).trim();
    }

    // ------------------------------------------------------------------ for tests: configuration

    public synchronized void setUserCode(String code) {
        String old = userCode;
        userCode = code;
        if (old != null && old.equals(recordCode(0))) le32(usersArea, 24, codeValue(code));
    }
    public synchronized String getUserCode() { return userCode; }
    public synchronized void setUid(String u) { uid = u; }
    public synchronized String getUid() { return uid; }
    /** Password the cloud relay asks for (the QR's PSW); null = not checked. */
    public synchronized void setCloudPassword(String p) { cloudPassword = p; }
    /** Delay before each answer: longer than the app's timeout makes the device look hung. */
    public void setReplyDelayMs(long ms) { replyDelayMs = ms; }
    public synchronized void setName(String n) { name = n; }
    public synchronized void setFirmware(int major, int minor) { fwMajor = major; fwMinor = minor; }
    public synchronized void setThermopoints(int n) { thermopoints = n; }
    public synchronized void setPowerControllers(int n) { powerControllers = n; }
    public synchronized void setIplusCount(int n) {
        iplusCount = n;
        iplusLineState = new byte[n][36];
        iplusLineAlarm = new byte[n][36];
        iplusArea = new byte[n][AREA_IPLUS];
        for (int m = 0; m < n; m++) {
            Arrays.fill(iplusLineState[m], (byte) STATE_ACTIVE);
            for (int i = 0; i < 4; i++)
                input(iplusArea[m], 16 + i * 128, "IPLUS " + (m + 1) + " ingresso " + (i + 1), 0, 1);
        }
    }
    public synchronized List<Request> getRequests() { return new ArrayList<>(requests); }
    public synchronized void clearRequests() { requests.clear(); }

    // ------------------------------------------------------------------ for tests: state

    public synchronized int getArmedMask() { return armed; }
    public synchronized void setArmedMask(int mask) { armed = mask; }
    public synchronized void setGroupCount(int n) { groupCount = n; }
    public synchronized boolean isSirenOn() { return siren; }
    /** An alarm on a channel: recorded in the memory; the siren sounds if one of its groups is armed. */
    public synchronized void triggerAlarm(int channel) {
        record(LocalDateTime.now(), EV_ALARM_CHANNEL, channel + 1);
        if ((le32(channelsArea, channel * 128 + 56) & armed) != 0) siren = true;
    }
    /** Mains lost (ok = false) or back, with the voltage read, in tenths of a volt. */
    public synchronized void setMains(boolean ok, int tenthsOfVolt) {
        mainsOk = ok;
        record(LocalDateTime.now(), ok ? EV_MAINS_BACK : EV_MAINS_FAILURE, tenthsOfVolt);
    }
    public synchronized void setChannelFlags(int ch, int flags) { channelFlags[ch] = (byte) flags; }
    public synchronized int getChannelState(int ch) { return channelState[ch]; }
    public synchronized void setChannelState(int ch, int state) { channelState[ch] = (byte) state; }
    /** module -1 = the control panel's own lines, else the IPLUS module. */
    public synchronized int getLineState(int module, int line) { return module < 0 ? cpLineState[line] : iplusLineState[module][line]; }
    public synchronized void setLineAlarm(int module, int line, int code) { (module < 0 ? cpLineAlarm : iplusLineAlarm[module])[line] = (byte) code; }
    public synchronized void setChannel(int ch, String cname, int device, int groups) { channel(ch, cname, "", "", device, groups); }
    public synchronized boolean isOutputOn(int out) { return (outputsOn & (1L << out)) != 0; }
    public synchronized void setOutputProgrammed(int out, boolean p) { outputsProgrammed = p ? outputsProgrammed | 1L << out : outputsProgrammed & ~(1L << out); }
    public synchronized int getAutomationLastCommand(int id) { return automationLast[id]; }
    public synchronized int getScenarioMask() { return scenarioMask; }
    public synchronized int getIrrigationMask() { return irrigationMask; }
    public synchronized int getZoneMode(int z) { return zoneMode[z]; }
    public synchronized boolean isZoneManual(int z) { return zoneManual[z]; }
    public synchronized int getZoneSetpoint(int z) { return zoneSetpoint[z]; }
    public synchronized byte[] getZoneProgram(int z) { return zoneProgram[z].clone(); }
    /** Fixes a zone's temperature (NaN = back to the slow built-in drift). */
    public synchronized void setZoneTemperature(int z, float t) { zoneTemperature[z] = t; }
    public synchronized byte[] getUserRecord(int u) { return Arrays.copyOfRange(usersArea, u * 64, u * 64 + 64); }
    public synchronized String getUserCodeOf(int u) { return recordCode(u); }
    /** Copies of the memory, oldest first: type, number, year-2000, month, day, hour, minute, second. */
    public synchronized List<int[]> getEvents() {
        List<int[]> l = new ArrayList<>();
        for (int[] e : events) l.add(e.clone());
        return l;
    }
    public synchronized List<String> getSnapshotNames(int ch) {
        List<String> l = new ArrayList<>();
        for (Snap s : snapshots.getOrDefault(ch, new ArrayList<>())) l.add(s.name);
        return l;
    }
    public synchronized boolean isZoneDisconnected(int z) { return zoneDisconnected[z]; }
    public synchronized void setZoneDisconnected(int z, boolean d) { zoneDisconnected[z] = d; }
}
