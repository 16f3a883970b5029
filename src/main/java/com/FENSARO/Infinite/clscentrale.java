package com.FENSARO.Infinite;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The connection to the panel ("centrale"). Screens queue commands with
 * CallSubDelayed2(clscentrale, "AddCmd", {caller, command, code, payload}); the queue is sent one
 * command at a time, in order, over one TCP connection opened on demand (to the system's
 * Hostname/Port, or to the cloud relay for a CSICloud system), and each reply is raised on the
 * caller as INFINITE_<Name>(linkedlist). The wire protocol is described at the top of
 * stubs/panel/PanelStandIn.java. Socket work runs on one background thread; results come back to
 * the main looper through BA.handler, so the queue and the subs below only run on the main thread.
 * Settings (system properties): infinite.cloud.host (default 127.0.0.1) and infinite.cloud.port
 * (no default: a CSICloud system without it gets _cnn_csi_not_config), infinite.timeout.ms (connect
 * and reply timeout, default 10000) and infinite.warning.timeout.ms (how long a warning waits for
 * SendWarningResponse before "no" is sent, default 30000).
 */
public class clscentrale extends Service{
    /**
     * Lets a broadcast start the service; the received intent is passed along as the
     * b4a_internal_intent extra, where service_start can read it.
     */
    public static class clscentrale_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (clscentrale) OnReceive **");
            Intent in = new Intent(context, clscentrale.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }
    static clscentrale mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
        return clscentrale.class;
    }
	 @Override
	 public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is created once per process; a later onCreate of a new service instance reuses
        // it along with its loaded subs.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.clscentrale");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Process globals of every module exist before any sub here runs.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // AddCmd, SendWarningResponse and ConnectMng2 are reached by name through this table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.clscentrale", processBA, _service, Common.Density);
        }
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (clscentrale) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
	 @Override
	public void onStart(Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // StarterHelper either runs handleStart at once (true) or the else branch defers it,
        // together with service_create, until the layout wait ends.
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }));
        else {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (clscentrale) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the system kills the service, it is not restarted on its own.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (clscentrale) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
            else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }

	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (clscentrale) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
/** One queued AddCmd, with the connection it goes to (taken when it is queued). */
public static class _comando{
public Object Caller;
public int Command;
public int Sub = -1;
public Object SubObject;
public String Code = "";
public byte[] Fields;
public String Host = "";
public int Port;
public String Uid = "";
public String Password = "";
public int Error;
public boolean KeySent;
}
/** What the background thread hands back: an error code, or a reply status and its fields. */
public static class _risposta{
public _comando Cmd;
public int Gen;
public int Error;
public boolean Fresh;
public int Status;
public List<Object> Fields = new ArrayList<Object>();
}
// counters, written by infoactivity from the system data reply
public static byte _terminalnumber = (byte)0;
public static byte _iplusnumber = (byte)0;
public static byte _xponumber = (byte)0;
public static byte _sirennumber = (byte)0;
public static byte _remnumber = (byte)0;
public static byte _thermopointnumber = (byte)0;
public static byte _powercontrollernumber = (byte)0;
// top-level commands (AddCmd args[1])
public static int _remote_system_data_request = 0;
public static int _remote_system_state_request = 0;
public static int _remote_system_state_command = 0;
public static int _remote_alarm_shutdown_command = 0;
public static int _remote_system_check_request = 0;
public static int _remote_channels_state_request = 0;
public static int _remote_channels_state_command = 0;
public static int _remote_cp_lines_state_request = 0;
public static int _remote_cp_lines_state_command = 0;
public static int _remote_iplus_lines_state_request = 0;
public static int _remote_iplus_lines_state_command = 0;
public static int _remote_clima = 0;
public static int _remote_outputs_onoff = 0;
public static int _remote_automation = 0;
public static int _remote_scenario = 0;
public static int _remote_ac_power = 0;
public static int _remote_snapshot = 0;
public static int _remote_programming_request = 0;
public static int _remote_programming_command = 0;
public static int _remote_memory_request = 0;
public static int _remote_irrigazione = 0;
public static int _remote_warning_response = 0;
// sub-codes (payload slot 0)
public static byte _remote_clima_state_req = (byte)0;
public static byte _remote_clima_readings = (byte)0;
public static byte _remote_clima_mode_set_single = (byte)0;
public static byte _remote_clima_mode_set_all = (byte)0;
public static byte _remote_clima_manual_setup_set = (byte)0;
public static byte _remote_clima_single_zone_req = (byte)0;
public static byte _remote_clima_single_zone_set = (byte)0;
public static byte _remote_outputs_onoff_command = (byte)0;
public static byte _remote_outputs_onoff_state = (byte)0;
public static byte _rmt_outputs_onoff_activation = (byte)0;
public static byte _rmt_outputs_onoff_deactivation = (byte)0;
public static byte _remote_automation_command = (byte)0;
public static byte _remote_automation_state = (byte)0;
public static byte _rmt_automation_up = (byte)0;
public static byte _rmt_automation_down = (byte)0;
public static byte _rmt_automation_stop = (byte)0;
public static byte _remote_scenario_start = (byte)0;
public static byte _remote_scenario_stop = (byte)0;
public static byte _remote_scenario_state = (byte)0;
public static byte _remote_irrigazione_start = (byte)0;
public static byte _remote_irrigazione_stop = (byte)0;
public static byte _remote_irrigazione_state = (byte)0;
public static byte _remote_ac_power_setup_req = (byte)0;
public static byte _remote_ac_power_state = (byte)0;
public static byte _remote_ac_power_command = (byte)0;
public static byte _rmt_ac_power_reconnect_loads = (byte)0;
public static byte _remote_snap_number = (byte)0;
public static byte _remote_snap_time = (byte)0;
public static byte _remote_snap_download = (byte)0;
public static byte _remote_snap_immediate = (byte)0;
public static byte _remote_snap_immediate_filename = (byte)0;
public static byte _remote_chk_channels = (byte)0;
public static byte _remote_chk_lines_cp = (byte)0;
public static byte _remote_chk_lines_iplus = (byte)0;
public static byte _remote_chk_all_lines_channel = (byte)0;
public static int _remote_prg_infinity_channels = 0;
public static int _remote_prg_infinity_general = 0;
public static int _remote_prg_infinity_users = 0;
public static int _remote_prg_iplus = 0;
public static int _remote_prg_one_user = 0;
public static int _prg_area_size_channels = 0;
public static int _prg_area_size_user = 0;
public static int _prg_area_size_general = 0;
public static int _prg_area_size_iplus = 0;
// reply codes and states
public static int _remote_continue_transmission = 0;
public static int _remote_procedure_stop = 0;
public static byte _remote_key_ok = (byte)0;
public static byte _remote_key_no = (byte)0;
public static int _stato_attivo = 0;
public static int _stato_escluso = 0;
public static byte _clima_not_active = (byte)0;
public static byte _clima_winter_mode = (byte)0;
public static byte _clima_summer_mode = (byte)0;
public static byte _clima_winter_saving_mode = (byte)0;
public static byte _clima_summer_saving_mode = (byte)0;
// zone chosen for the weekly program screen
public static int _tempselection = 0;
// queue and connection
private static ArrayDeque<_comando> _queue = null;
private static _comando _inflight = null;
private static boolean _warningwait = false;
/**
 * Raised by ConnectMng2 and _process_globals; a result carrying an older value is dropped.
 */
private static int _gen = 0;
private static ExecutorService _worker = null;
private static final Object netLock = new Object();
private static Socket sock = null;
private static String sockTarget = "";
public Common __c = null;
public dateutils _dateutils = null;
public com.FENSARO.Infinite.main _main = null;
public com.FENSARO.Infinite.sensoritestview _sensoritestview = null;
public com.FENSARO.Infinite.applicationcustom _applicationcustom = null;
public com.FENSARO.Infinite.sensoristateview _sensoristateview = null;
public com.FENSARO.Infinite.starter _starter = null;
public com.FENSARO.Infinite.setupiocentrale _setupiocentrale = null;
public com.FENSARO.Infinite.canali _canali = null;
public com.FENSARO.Infinite.firebasemessaging _firebasemessaging = null;
public com.FENSARO.Infinite.listaimpianti _listaimpianti = null;
public com.FENSARO.Infinite.climaviewplus _climaviewplus = null;
public com.FENSARO.Infinite.climasingleview _climasingleview = null;
public com.FENSARO.Infinite.termostato _termostato = null;
public com.FENSARO.Infinite.infoactivity _infoactivity = null;
public com.FENSARO.Infinite.clima _clima = null;
public com.FENSARO.Infinite.snapshotview _snapshotview = null;
public com.FENSARO.Infinite.powercontrollerview _powercontrollerview = null;
public com.FENSARO.Infinite.language _language = null;
public com.FENSARO.Infinite.memoriastorica _memoriastorica = null;
public com.FENSARO.Infinite.gestioneutenti _gestioneutenti = null;
public com.FENSARO.Infinite.gruppi _gruppi = null;
public com.FENSARO.Infinite.comandiuscita _comandiuscita = null;
public com.FENSARO.Infinite.automazioni _automazioni = null;
public com.FENSARO.Infinite.porteio _porteio = null;
public com.FENSARO.Infinite.modulocomponente _modulocomponente = null;
public com.FENSARO.Infinite.setupcomandionoff _setupcomandionoff = null;
public com.FENSARO.Infinite.dbutils _dbutils = null;
public com.FENSARO.Infinite.mdlsql _mdlsql = null;
public com.FENSARO.Infinite.setupcentrale _setupcentrale = null;
public com.FENSARO.Infinite.irrigazione _irrigazione = null;
public com.FENSARO.Infinite.setuputenti _setuputenti = null;
public com.FENSARO.Infinite.setupclima _setupclima = null;
public com.FENSARO.Infinite.setupchoice _setupchoice = null;
public com.FENSARO.Infinite.setupgruppi _setupgruppi = null;
public com.FENSARO.Infinite.setupchannels _setupchannels = null;
public com.FENSARO.Infinite.setupapp _setupapp = null;
public com.FENSARO.Infinite.setupmenu _setupmenu = null;
public com.FENSARO.Infinite.strings _strings = null;
public com.FENSARO.Infinite.setupautomazioni _setupautomazioni = null;
public com.FENSARO.Infinite.setupirrigazione _setupirrigazione = null;
public com.FENSARO.Infinite.setupscenari _setupscenari = null;
public com.FENSARO.Infinite.scenari _scenari = null;
public com.FENSARO.Infinite.httputils2service _httputils2service = null;

/**
 * Queues one command: args = {caller module (its Class), command, user code, payload Object[] or
 * Null}. The payload is encoded now, so later changes to the caller's arrays do not travel.
 */
public static String  _addcmd(Object[] _args) throws Exception{
_comando _c = new _comando();
Object[] _payload = null;
applicationcustom._systemsetup _sys = starter._centrale;
_c.Caller = _args[0];
_c.Command = (int) BA.ObjectToNumber(_args[1]);
_c.Code = _args[2] == null ? "" : BA.ObjectToString(_args[2]);
// A missing fourth argument, or one that is not an array, sends the command with no fields.
_payload = (_args.length > 3 && _args[3] instanceof Object[]) ? (Object[]) _args[3] : new Object[0];
if (_payload.length > 0 && _payload[0] instanceof Number) {
_c.SubObject = _payload[0];
// Sub selects the reply event and the decode shape. SubObject keeps the caller's boxing (a Byte
// stays a Byte) because it becomes the key of the check reply map.
_c.Sub = ((Number) _payload[0]).intValue();
}
// The same mask arrives for quick on and quick off (FF FF FF FF): the starter's action tells
// whether to arm (1) or disarm (2) it; from gruppi it is a mask of groups to toggle (0).
if (_c.Command == _remote_system_state_command) {
Object[] _p = new Object[_payload.length + 1];
// Example: a quick on with payload {mask} goes out as {(byte)1, mask}, and a call from gruppi goes
// out as {(byte)0, mask}.
_p[0] = (byte) (starter._azionevariazionestato == starter._azione_attivazione_rapida ? 1 : starter._azionevariazionestato == starter._azione_disattivazione_rapida ? 2 : 0);
System.arraycopy(_payload, 0, _p, 1, _payload.length);
_payload = _p;
}
// Encoded here, on the main thread, so the worker never reads the caller's objects.
_c.Fields = encodeFields(_payload);
if (_sys.CSICloud) {
_c.Host = System.getProperty("infinite.cloud.host", "127.0.0.1");
_c.Port = Integer.getInteger("infinite.cloud.port", 0);
_c.Uid = _sys.UID == null ? "" : _sys.UID;
_c.Password = _sys.CheckPassword == null ? "" : _sys.CheckPassword;
// Such a command is never sent: _sendnext reports _cnn_csi_not_config for it in its queue
// position.
if (_c.Port <= 0 || _c.Uid.length() == 0 || _c.Uid.equals("0.0.0.0.0.0.0.0.0.0.0.0")) _c.Error = starter._cnn_csi_not_config;
}else {
_c.Host = _sys.Hostname == null ? "" : _sys.Hostname;
_c.Port = _sys.Port;
}
_queue.add(_c);
_sendnext();
return "";
}
/**
 * Reset after a caller's watchdog expired: the command in flight is dropped without a reply, the
 * connection is closed and the queue goes on. With True a new connection is opened at once.
 */
public static String  _connectmng2(boolean _reconnect) throws Exception{
// Any exchange still running belongs to the old generation, so its result is ignored when it
// arrives.
_gen = _gen + 1;
_inflight = null;
_warningwait = false;
closeSocket();
if (_reconnect) {
final applicationcustom._systemsetup _sys = starter._centrale;
if (_sys.CSICloud == false) {
// Only direct systems are opened ahead of time. The target ends in "/" with no UID, which matches
// what exchange builds for a direct command (Uid stays ""), so the next command reuses this
// socket. The single worker runs this after any exchange already queued on it.
_worker.execute(new Runnable() {
public void run() {
if (sock == null) openSocket(_sys.Hostname, _sys.Port, _sys.Hostname + ":" + _sys.Port + "/", Integer.getInteger("infinite.timeout.ms", 10000));
}
});
}
}
_sendnext();
return "";
}
public static String  _process_globals() throws Exception{
_terminalnumber = (byte) (0);
_iplusnumber = (byte) (0);
_xponumber = (byte) (0);
_sirennumber = (byte) (0);
_remnumber = (byte) (0);
_thermopointnumber = (byte) (0);
_powercontrollernumber = (byte) (0);
// Command numbers travel as one byte; the panel stand-in uses the same numbers.
_remote_system_data_request = (int) (1);
_remote_system_state_request = (int) (2);
_remote_system_state_command = (int) (3);
_remote_alarm_shutdown_command = (int) (4);
_remote_system_check_request = (int) (5);
_remote_channels_state_request = (int) (6);
_remote_channels_state_command = (int) (7);
_remote_cp_lines_state_request = (int) (8);
_remote_cp_lines_state_command = (int) (9);
_remote_iplus_lines_state_request = (int) (10);
_remote_iplus_lines_state_command = (int) (11);
_remote_clima = (int) (12);
_remote_outputs_onoff = (int) (13);
_remote_automation = (int) (14);
_remote_scenario = (int) (15);
_remote_ac_power = (int) (16);
_remote_snapshot = (int) (17);
_remote_programming_request = (int) (18);
_remote_programming_command = (int) (19);
_remote_memory_request = (int) (20);
_remote_irrigazione = (int) (21);
_remote_warning_response = (int) (22);
_remote_clima_state_req = (byte) (1);
_remote_clima_readings = (byte) (2);
_remote_clima_mode_set_single = (byte) (3);
_remote_clima_mode_set_all = (byte) (4);
_remote_clima_manual_setup_set = (byte) (5);
_remote_clima_single_zone_req = (byte) (6);
_remote_clima_single_zone_set = (byte) (7);
_remote_outputs_onoff_command = (byte) (1);
_remote_outputs_onoff_state = (byte) (2);
_rmt_outputs_onoff_activation = (byte) (1);
_rmt_outputs_onoff_deactivation = (byte) (0);
_remote_automation_command = (byte) (1);
_remote_automation_state = (byte) (2);
_rmt_automation_up = (byte) (1);
_rmt_automation_down = (byte) (2);
_rmt_automation_stop = (byte) (3);
_remote_scenario_start = (byte) (1);
_remote_scenario_stop = (byte) (2);
_remote_scenario_state = (byte) (3);
_remote_irrigazione_start = (byte) (1);
_remote_irrigazione_stop = (byte) (2);
_remote_irrigazione_state = (byte) (3);
_remote_ac_power_setup_req = (byte) (1);
_remote_ac_power_state = (byte) (2);
_remote_ac_power_command = (byte) (3);
_rmt_ac_power_reconnect_loads = (byte) (1);
// Echoed back as element 0 of the snapshot reply, where 255 means error.
_remote_snap_number = (byte) (1);
_remote_snap_time = (byte) (2);
_remote_snap_download = (byte) (3);
_remote_snap_immediate = (byte) (4);
_remote_snap_immediate_filename = (byte) (5);
// Also the keys of the check reply map, boxed as Byte like the callers box them.
_remote_chk_channels = (byte) (1);
_remote_chk_lines_cp = (byte) (2);
_remote_chk_lines_iplus = (byte) (3);
_remote_chk_all_lines_channel = (byte) (4);
_remote_prg_infinity_channels = (int) (1);
_remote_prg_infinity_general = (int) (2);
_remote_prg_infinity_users = (int) (3);
_remote_prg_iplus = (int) (4);
_remote_prg_one_user = (int) (5);
// 256 x 128, 512 x 64, 12 x 256 + 36 x 128, 16 + 36 x 128 bytes
_prg_area_size_channels = (int) (32768);
_prg_area_size_user = (int) (32768);
_prg_area_size_general = (int) (7680);
_prg_area_size_iplus = (int) (4624);
// ASCII ACK
_remote_continue_transmission = (int) (6);
// A groups mask whose low byte is 0xA5 cannot be told from this code (the screens compare the
// low byte only).
_remote_procedure_stop = (int) (0xA5);
_remote_key_ok = (byte) (1);
_remote_key_no = (byte) (0);
// State bytes of channels and lines; 2 (test) is the third value the screens show as "prova".
_stato_attivo = (int) (1);
_stato_escluso = (int) (0);
_clima_not_active = (byte) (0);
_clima_winter_mode = (byte) (1);
_clima_summer_mode = (byte) (2);
_clima_winter_saving_mode = (byte) (3);
_clima_summer_saving_mode = (byte) (4);
_tempselection = 0;
// A second run (a new process in tests) starts from an empty queue and no connection.
_queue = new ArrayDeque<_comando>();
_inflight = null;
_warningwait = false;
_gen = _gen + 1;
closeSocket();
if (_worker == null) {
// One thread keeps exchanges in queue order and keeps the socket from being used by two threads at
// once. It is a daemon so it does not keep the process alive.
_worker = Executors.newSingleThreadExecutor(r -> {
Thread t = new Thread(r, "clscentrale");
t.setDaemon(true);
return t;
});
}
return "";
}
/**
 * The answer to the warnings of a state command (_remote_key_ok or _remote_key_no), sent on the
 * connection that is waiting for it; the final INFINITE_StatoSistema follows.
 */
public static String  _sendwarningresponse(int _key) throws Exception{
// Acts only while a state command is parked on warnings; a late call after the timeout or after a
// reset is just logged.
if (_inflight == null || _warningwait == false) {
BA.LogInfo("clscentrale: no warning is waiting for an answer");
return "";
}
_warningwait = false;
final _comando _c = _inflight;
// Marks the answer as given, so the final reply, even with status 2, is handled as the state reply
// and not as a second round of warnings.
_c.KeySent = true;
final int _g = _gen;
// Built from the original command, so it goes to the same target with the same codes, and its
// reply raises that command's event.
final byte[] _body = requestBody(_c, _remote_warning_response, encodeFields(new Object[]{(byte) _key}));
_worker.execute(new Runnable() {
public void run() {
// No reconnect: a new connection would not belong to the transaction that is waiting for this
// answer.
final _risposta _r = exchange(_c, _body, false);
_r.Gen = _g;
BA.handler.post(new Runnable() {
public void run() {
_onreply(_r);
}
});
}
});
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
closeSocket();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/** Starts the next queued command when none is in flight. */
public static String  _sendnext() throws Exception{
if (_inflight != null || _queue.isEmpty()) {
return "";
}
_inflight = _queue.poll();
final _comando _c = _inflight;
final int _g = _gen;
// Posted rather than handled inline, so a run of failed commands does not recurse through _finish
// and _sendnext, and callers get their events after AddCmd returns.
if (_c.Error != 0) {
final _risposta _r = new _risposta();
_r.Cmd = _c;
_r.Gen = _g;
_r.Error = _c.Error;
BA.handler.post(new Runnable() {
public void run() {
_onreply(_r);
}
});
return "";
}
final byte[] _body = requestBody(_c, _c.Command, _c.Fields);
_worker.execute(new Runnable() {
public void run() {
final _risposta _r = exchange(_c, _body, true);
_r.Gen = _g;
BA.handler.post(new Runnable() {
public void run() {
_onreply(_r);
}
});
}
});
return "";
}
/** Main thread: turns a result into the caller's events and moves the queue on. */
private static void _onreply(_risposta _r) {
try {
// Drops results from before a reset (an older Gen) and anything that is not for the command now in
// flight.
if (_r.Gen != _gen || _inflight == null || _r.Cmd != _inflight) {
return;
}
_comando _c = _inflight;
// Only the code is raised and the queue moves on; the socket is left as exchange or _sendnext left
// it.
if (_r.Error != 0) {
_raise(_c.Caller, "INFINITE_StatoConnessione", _statuslist(_r.Error));
_finish();
return;
}
// A negative reply status is raised as a connection code, like a local error. The connection is
// closed so the next command opens a new one.
if (_r.Status < 0) {
closeSocket();
_raise(_c.Caller, "INFINITE_StatoConnessione", _statuslist(_r.Status));
_finish();
return;
}
// Raised before the reply event, so a screen sees "connected" (1) first; both go out through
// CallSubDelayed2 in this order.
if (_r.Fresh) {
_raise(_c.Caller, "INFINITE_StatoConnessione", _statuslist(1));
}
if (_r.Status == 2 && _c.KeySent == false) {
// The panel waits for SendWarningResponse on this connection; the command stays in flight.
_raise(_c.Caller, "INFINITE_WarningRicevuti", _decode(_c, _r.Fields));
_warningwait = true;
final _comando _waiting = _c;
// If nobody answers in time, "no" is sent. The check on _inflight and _warningwait skips this when
// the answer already came or a reset happened meanwhile.
BA.handler.postDelayed(new Runnable() {
public void run() {
try {
if (_inflight == _waiting && _warningwait) {
_sendwarningresponse(_remote_key_no);
}
} catch (Exception e) {
BA.LogInfo("clscentrale: " + e);
}
}
}, Integer.getInteger("infinite.warning.timeout.ms", 30000));
return;
}
String _event = _eventname(_c);
// A command with no event is still finished, so the queue keeps moving.
if (_event.length() == 0) {
BA.LogInfo("clscentrale: no reply event for command " + _c.Command);
}else if (_r.Status == 0) {
// refused by the panel: the handlers that test IsInitialized get an uninitialized list
if (_event.startsWith("INFINITE_Clima_") || _event.startsWith("INFINITE_Automation_") || _event.startsWith("INFINITE_Scenario_") || _event.startsWith("INFINITE_Irrigazione_") || _event.equals("INFINITE_SnapshotComplete") || _event.equals("INFINITE_MemoriaEventi")) {
_raise(_c.Caller, _event, new linkedlist());
}else {
// Every other handler would read the list, so these callers get _cnn_not_allowed_request as a
// connection status instead.
_raise(_c.Caller, "INFINITE_StatoConnessione", _statuslist(starter._cnn_not_allowed_request));
}
}else {
_raise(_c.Caller, _event, _decode(_c, _r.Fields));
}
_finish();
} catch (Exception e) {
// Clears the in-flight command so that later results are not matched to it.
BA.LogInfo("clscentrale: " + e);
_inflight = null;
}
}
private static void _finish() throws Exception {
_inflight = null;
_warningwait = false;
_sendnext();
}
/** Raises the event on the caller module, if it has that sub (powercontrollerview has no StatoConnessione). */
private static void _raise(Object _caller, String _event, linkedlist _list) {
// Only Class callers can be checked. The sub looked for is the event name lowercased with "_" in
// front, so INFINITE_StatoSistema looks for _infinite_statosistema.
if (_caller instanceof Class) {
try {
((Class<?>) _caller).getMethod("_" + _event.toLowerCase(BA.cul), linkedlist.class);
} catch (NoSuchMethodException e) {
BA.LogInfo("clscentrale: " + ((Class<?>) _caller).getSimpleName() + " has no " + _event);
return;
}
}
Common.CallSubDelayed2(processBA, _caller, _event, _list);
}
private static linkedlist _statuslist(int _code) throws Exception {
linkedlist _l = new linkedlist();
_l._initialize(processBA);
// A one-element list holding the code, which is the shape every StatoConnessione handler reads.
_l._add((Object) (Integer) _code);
return _l;
}
/** The reply event of a command (and sub-code), as the screens name their subs. */
private static String _eventname(_comando _c) {
int _cmd = _c.Command, _sub = _c.Sub;
if (_cmd == _remote_system_data_request) return "INFINITE_DatiSistema";
if (_cmd == _remote_system_state_request || _cmd == _remote_system_state_command) return "INFINITE_StatoSistema";
if (_cmd == _remote_alarm_shutdown_command) return "INFINITE_Tacitazione";
if (_cmd == _remote_system_check_request) return "INFINITE_CheckSistema";
if (_cmd == _remote_channels_state_request || _cmd == _remote_channels_state_command) return "INFINITE_StatoCanali";
if (_cmd == _remote_cp_lines_state_request || _cmd == _remote_cp_lines_state_command) return "INFINITE_StatoLineeCentrale";
if (_cmd == _remote_iplus_lines_state_request || _cmd == _remote_iplus_lines_state_command) return "INFINITE_StatoLineeIPlus";
if (_cmd == _remote_clima) {
if (_sub == _remote_clima_state_req) return "INFINITE_Clima_StateRequest";
if (_sub == _remote_clima_readings) return "INFINITE_Clima_ThermoReading";
if (_sub == _remote_clima_single_zone_req) return "INFINITE_Clima_SingleZoneRequest";
if (_sub == _remote_clima_single_zone_set) return "INFINITE_Clima_SingleZoneSet";
// The single, all and manual setup sub-codes (3, 4, 5), and any other clima sub-code, all share
// ModeSet.
return "INFINITE_Clima_ModeSet";
}
if (_cmd == _remote_outputs_onoff) return _sub == _remote_outputs_onoff_state ? "INFINITE_OutputsOnOff_State" : "INFINITE_OutputsOnOff_Command";
if (_cmd == _remote_automation) return _sub == _remote_automation_state ? "INFINITE_Automation_State" : "INFINITE_Automation_Command";
if (_cmd == _remote_scenario) return _sub == _remote_scenario_state ? "INFINITE_Scenario_State" : _sub == _remote_scenario_stop ? "INFINITE_Scenario_Stop" : "INFINITE_Scenario_Start";
if (_cmd == _remote_irrigazione) return _sub == _remote_irrigazione_state ? "INFINITE_Irrigazione_State" : _sub == _remote_irrigazione_stop ? "INFINITE_Irrigazione_Stop" : "INFINITE_Irrigazione_Start";
// The setup request (1) and any unknown sub-code end at Programming_Request.
if (_cmd == _remote_ac_power) return _sub == _remote_ac_power_state ? "INFINITE_PowerController_State" : _sub == _remote_ac_power_command ? "INFINITE_PowerController_Command" : "INFINITE_PowerController_Programming_Request";
if (_cmd == _remote_snapshot) return "INFINITE_SnapshotComplete";
if (_cmd == _remote_programming_request) return "INFINITE_ProgrammazioneRicevuta";
if (_cmd == _remote_programming_command) return "INFINITE_ProgrammazioneInviata";
if (_cmd == _remote_memory_request) return "INFINITE_MemoriaEventi";
return "";
}
/**
 * Reply fields to the list the screens read: numbers become Integers, texts Strings, byte blocks
 * one signed Integer per byte. Two shapes differ: the check reply is one Map {requested sub-code:
 * byte[]}, and the snapshot count stays one byte[] element.
 */
private static linkedlist _decode(_comando _c, List<Object> _fields) throws Exception {
linkedlist _l = new linkedlist();
_l._initialize(processBA);
if (_c.Command == _remote_system_check_request) {
if (_fields.size() > 0 && _fields.get(0) instanceof byte[]) {
anywheresoftware.b4a.objects.collections.Map _m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Keyed by the sub-code exactly as the caller boxed it; the map holds the raw byte[] unchanged.
_m.Put(_c.SubObject, _fields.get(0));
_l._add((Object) (_m.getObject()));
}
return _l;
}
if (_c.Command == _remote_system_data_request && _fields.size() > 0 && _fields.get(0) instanceof byte[] && ((byte[]) _fields.get(0)).length > 9) {
// the firmware version the screens' version gates read
byte[] _d = (byte[]) _fields.get(0);
// Bytes 8 and 9 are read unsigned, so 0x0A and 0x03 give "10" and "3". The same block is still
// decoded below as signed Integers.
starter._centrale.Version = BA.NumberToString(_d[8] & 255);
starter._centrale.Version2 = BA.NumberToString(_d[9] & 255);
}
for (Object _f : _fields) {
if (_f instanceof byte[]) {
if (_c.Command == _remote_snapshot && _c.Sub == _remote_snap_number) {
_l._add(_f);
}else {
for (byte _b : (byte[]) _f) {
// Signed: 0xFF becomes -1 and 0x80 becomes -128.
_l._add((Object) (Integer) (int) _b);
}
}
}else if (_f instanceof Number) {
_l._add((Object) (Integer) ((Number) _f).intValue());
}else {
_l._add(_f);
}
}
return _l;
}
// ------------------------------------------------------------------------------------------------
// Wire encoding and the socket (background thread). Protocol: see stubs/panel/PanelStandIn.java.

/** int32 count, then per slot: 'B' byte, 'S' short, 'I' int, 'T' text, 'A' bytes; placeholders 'B' 0. */
static byte[] encodeFields(Object[] _p) {
try {
ByteArrayOutputStream _bo = new ByteArrayOutputStream();
DataOutputStream _out = new DataOutputStream(_bo);
_out.writeInt(_p.length);
for (Object _o : _p) {
// Byte and Short are tested before Number because they are Numbers too; Long or Double fall to 'I'
// through intValue. Example: {(byte)1, "ab"} encodes as 00 00 00 02, 'B' 01, 'T' 00 02 'a' 'b',
// which is 11 bytes.
if (_o instanceof Byte) { _out.writeByte('B'); _out.writeByte((Byte) _o); }
else if (_o instanceof Short) { _out.writeByte('S'); _out.writeShort((Short) _o); }
else if (_o instanceof Number) { _out.writeByte('I'); _out.writeInt(((Number) _o).intValue()); }
else if (_o instanceof String) {
// Characters outside Latin-1 become '?', and the length written is the byte count.
byte[] _t = ((String) _o).getBytes(StandardCharsets.ISO_8859_1);
_out.writeByte('T'); _out.writeShort(_t.length); _out.write(_t);
}
else if (_o instanceof byte[]) { _out.writeByte('A'); _out.writeInt(((byte[]) _o).length); _out.write((byte[]) _o); }
else if (_o instanceof Boolean) { _out.writeByte('B'); _out.writeByte((Boolean) _o ? 1 : 0); }
else { _out.writeByte('B'); _out.writeByte(0); }
}
// Null and unrecognised values were written as 'B' 0, so the count at the front always equals the
// payload length.
return _bo.toByteArray();
} catch (IOException e) {
throw new RuntimeException(e);
}
}
/** Request body: code, uid, password (u8-length texts), command byte, then the encoded fields. */
static byte[] requestBody(_comando _c, int _command, byte[] _fields) {
try {
ByteArrayOutputStream _bo = new ByteArrayOutputStream();
DataOutputStream _out = new DataOutputStream(_bo);
// Each text is cut to 255 bytes to fit its one-byte length. Example: Code "1234" with an empty Uid
// and Password starts 04 '1' '2' '3' '4' 00 00, followed by the command byte.
for (String _s : new String[]{_c.Code, _c.Uid, _c.Password}) {
byte[] _t = _s.getBytes(StandardCharsets.ISO_8859_1);
int _n = Math.min(255, _t.length);
_out.writeByte(_n);
_out.write(_t, 0, _n);
}
// Only the low 8 bits of the command are sent.
_out.writeByte(_command);
_out.write(_fields);
return _bo.toByteArray();
} catch (IOException e) {
throw new RuntimeException(e);
}
}
/** Reply body: int32 status, int32 count, fields. */
static void readReply(byte[] _body, _risposta _r) throws IOException {
DataInputStream _in = new DataInputStream(new ByteArrayInputStream(_body));
_r.Status = _in.readInt();
int _n = _in.readInt();
// A truncated body throws EOFException and an unknown tag throws IOException; exchange handles
// both like a broken connection.
for (int _i = 0; _i < _n; _i++) {
int _tag = _in.readUnsignedByte();
if (_tag == 'B') _r.Fields.add(_in.readByte());
else if (_tag == 'S') _r.Fields.add(_in.readShort());
else if (_tag == 'I') _r.Fields.add(_in.readInt());
else if (_tag == 'T') { byte[] _t = new byte[_in.readUnsignedShort()]; _in.readFully(_t); _r.Fields.add(new String(_t, StandardCharsets.ISO_8859_1)); }
else if (_tag == 'A') { byte[] _a = new byte[_in.readInt()]; _in.readFully(_a); _r.Fields.add(_a); }
else throw new IOException("bad field tag " + _tag);
}
}
/**
 * Sends one request and reads its reply. A connection already open that turns out dead is
 * reopened once (not for a warning answer, which belongs to the open transaction).
 */
static _risposta exchange(_comando _c, byte[] _body, boolean _mayReconnect) {
_risposta _r = new _risposta();
_r.Cmd = _c;
int _timeout = Integer.getInteger("infinite.timeout.ms", 10000);
String _target = _c.Host + ":" + _c.Port + "/" + _c.Uid;
Socket _s;
synchronized (netLock) {
// A socket open to a different host, port or UID is closed rather than reused.
if (sock != null && !sockTarget.equals(_target)) closeSocket();
_s = sock;
}
if (_s == null) {
// A warning answer never opens a connection: without the open one it is reported as
// _cnn_socket_close.
if (_mayReconnect == false) { _r.Error = starter._cnn_socket_close; return _r; }
_r.Error = openSocket(_c.Host, _c.Port, _target, _timeout);
if (_r.Error != 0) return _r;
_r.Fresh = true;
_s = sock;
}
try {
readReply(roundtrip(_s, _body, _timeout), _r);
} catch (SocketTimeoutException e) {
closeSocket();
_r.Error = starter._cnn_data_timeout;
} catch (IOException e) {
closeSocket();
// Retries once, and only on a reused socket. A connection opened for this very request that then
// fails is reported, not reopened.
if (_r.Fresh || _mayReconnect == false) {
_r.Error = starter._cnn_socket_close;
return _r;
}
_r.Error = openSocket(_c.Host, _c.Port, _target, _timeout);
if (_r.Error != 0) return _r;
_r.Fresh = true;
_s = sock;
// Fields from the failed parse are dropped before the retry's reply is read into the same result.
_r.Fields.clear();
try {
readReply(roundtrip(_s, _body, _timeout), _r);
} catch (SocketTimeoutException e2) {
closeSocket();
_r.Error = starter._cnn_data_timeout;
} catch (IOException e2) {
closeSocket();
_r.Error = starter._cnn_socket_close;
}
}
return _r;
}
private static byte[] roundtrip(Socket _s, byte[] _body, int _timeout) throws IOException {
if (_s == null) throw new IOException("connection closed");
// The timeout applies to each blocking read, not to the whole reply.
_s.setSoTimeout(_timeout);
DataOutputStream _out = new DataOutputStream(_s.getOutputStream());
// Framing: an int32 length, then the body; the reply uses the same framing.
_out.writeInt(_body.length);
_out.write(_body);
_out.flush();
DataInputStream _in = new DataInputStream(_s.getInputStream());
byte[] _reply = new byte[_in.readInt()];
_in.readFully(_reply);
return _reply;
}
/** Opens the connection (background thread only; the connect itself holds no lock): 0, or the _cnn_* code of the failure. */
private static int openSocket(String _host, int _port, String _target, int _timeout) {
Socket _s = new Socket();
try {
_s.connect(new InetSocketAddress(_host, _port), _timeout);
// No Nagle delay: each small request goes out at once instead of waiting to be coalesced.
_s.setTcpNoDelay(true);
} catch (SocketTimeoutException e) {
try { _s.close(); } catch (IOException e2) { }
return starter._cnn_connection_timeout;
} catch (IOException | IllegalArgumentException e) {
try { _s.close(); } catch (IOException e2) { }
return starter._cnn_connection_error;
}
// The socket is published only after connect succeeded, so other code never sees one still
// connecting.
synchronized (netLock) {
sock = _s;
sockTarget = _target;
}
return 0;
}
private static void closeSocket() {
// Callable from either thread. Closing from the main thread makes a blocked read on the worker
// fail with an IOException.
synchronized (netLock) {
if (sock != null) {
try { sock.close(); } catch (IOException e) { }
}
sock = null;
sockTarget = "";
}
}
}
