/*
 * Holds the app's process-wide state and runs the Android service that sets it up first. On the
 * first creation in a process, onCreate builds the shared BA runtime and asks the main module, by
 * reflection, to fill the static globals, so _process_globals must have run before _service_create
 * reads them. The runtime then raises "service_create", which opens the SQLite database copied
 * from assets and loads every status bitmap. Each start request ends up in handleStart, either at
 * once or after a wait queued through StarterHelper. The static fields are shared by all modules:
 * code constants, 32-slot climate arrays, colors and bitmaps.
 */
package com.FENSARO.Infinite;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

/**
 * Android service whose lifecycle callbacks forward to B4A event subs found by name through
 * processBA; the static methods below are those subs and the process globals.
 */
public class starter extends  android.app.Service{
	/**
	 * Broadcast receiver that only forwards what it gets: it wraps the broadcast in a new intent
	 * aimed at this service and starts the service through the B4A starter helper.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
			// The new intent always targets this service class, whatever action the broadcast had.
			android.content.Intent in = new android.content.Intent(context, starter.class);
			// The received intent is kept as the extra "b4a_internal_intent" so the service can
			// recover it; with a null intent no extra is added and the service starts with a plain
			// intent.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            // The start goes through the B4A helper rather than a direct startService call, with
            // this receiver's context and the new intent.
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

	}
    /**
     * Set to the newest instance in onCreate; _service_create uses it to reach the module fields
     * such as _dbutils and _language.
     */
    static starter mostCurrent;
	/**
	 * One runtime per process: created only while null, so later service instances reuse it along
	 * with its loaded sub table.
	 */
	public static BA processBA;
    /**
     * Helper bound to the current instance; built again on every onCreate and passed to the
     * start-intent handling in handleStart.
     */
    private ServiceHelper _service;
    /**
     * Returns the class itself, not an instance, so callers can refer to this service by type.
     */
    public static Class<?> getObject() {
		return starter.class;
	}
	/**
	 * Two stages: process setup runs only while processBA is null, and instance setup runs on
	 * every creation. The order matters: the globals must be filled before "service_create" is
	 * raised, because _service_create reads _sqlengine, the bitmaps and _provider, which
	 * _process_globals creates.
	 */
	@Override
	public void onCreate() {
        super.onCreate();
        // Recorded before any event is raised so that subs run during creation already see this
        // instance.
        mostCurrent = this;
        // A null processBA means this is the first creation in the process; a later service
        // instance in the same process skips process setup.
        if (processBA == null) {
		    // The package and class name strings passed here identify this service to the runtime.
		    processBA = new BA(this, null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.starter");
            // The shell-mode check runs twice: here to raise "SHELL" before the globals are set
            // up, and again below to raise "CREATE" with this instance's helper and screen
            // density.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // process globals of all modules are initialized through the main module
                java.lang.reflect.Method m = Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals");
                m.invoke(null, null);
            } catch (Exception e) {
                // Any reflection failure, such as a missing main class or method, is rethrown
                // unchecked, so the service fails to create instead of running with empty globals.
                throw new RuntimeException(e);
            }
            // Builds the table of this class's subs keyed by lowercase name; raiseEvent and
            // handleStart's lookup of "service_start" both rely on it.
            processBA.loadHtSubs(this.getClass());
            // Called once per process, inside the same guarded block.
            ServiceHelper.init();
        }
        // Made per instance, after process setup, so it always wraps the current service.
        _service = new ServiceHelper(this);
        // Points the shared runtime at this instance, replacing any earlier one.
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.starter", processBA, _service, Common.Density);

        }
        // Cleared before the create event, so the event and what follows are not treated as
        // paused.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Dispatches to _service_create through the sub table; it runs on every creation, so the
        // database is opened and the bitmaps are loaded again each time the service is rebuilt.
        processBA.raiseEvent(null, "service_create");
        // Hooks run after the create event, so they see the opened database and loaded bitmaps.
        processBA.runHook("oncreate", this, null);
        // Runs any start handlers queued by onStartCommand while creation was still pending.
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		/**
		 * Older callback; it delegates with flags and startId set to 0, so both entry points share
		 * one path.
		 */
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    /**
     * Either hands the start to the helper at once or queues it; both paths end in handleStart
     * with the same intent. It returns START_NOT_STICKY, so Android does not recreate the service
     * on its own after killing it.
     */
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// The runnable is offered to the helper; when the helper returns true it has taken charge
    	// of the start and the empty branch does nothing more.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// When the helper declines, the start is deferred: the queued runnable repeats the
			// create steps and then the start, so the service_create sub runs again before
			// service_start on this path.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				@Override
				public void run() {
                    // Same steps as in onCreate: unpause, then raise the create event, so a
                    // deferred start sees initialized globals.
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    // Removed only after handleStart returns, so waiting layouts stay blocked
                    // until the start sub has run.
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        // Runs on both paths, right after queuing or handing off, so hooks may run before a
        // deferred start has actually happened.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: without pending start intents the service is not restarted after the
		// process is killed.
		return android.app.Service.START_NOT_STICKY;
    }
    /**
     * When the app's task is removed the framework callback runs first, then the
     * "service_taskremoved" sub is raised; that sub here returns at once.
     */
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
            
    }
    /**
     * Looks up the "service_start" sub by name in the runtime's table and calls it with or without
     * a wrapped intent, based on how many parameters it declares. If no such sub is found, nothing
     * is raised.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The parameter count picks the call form; _service_start declares one parameter, so
    		// it gets the wrapped intent.
    		if (startEvent.getParameterTypes().length > 0) {
    			// The helper turns the raw intent into a wrapper, using this instance's helper and
    			// the runtime.
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			// Form used by a start sub declared without parameters: the intent is dropped.
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }

	
	/**
	 * Only calls the framework and logs; no "service_destroy" event is raised here, so
	 * _service_destroy is not reached from this path.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

/**
 * Returning null means clients cannot bind to this service; it is used only through start
 * requests.
 */
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * The static fields below are shared by every module in the process; they hold no real values
 * until _process_globals assigns them, and most are reset to fresh objects whenever it runs.
 */
public static Phone.PhoneVibrate _vib = null;
public static fileprovider _provider = null;
/**
 * Notification state: an id string, an action code, an object with its index, and a channel chosen
 * from a notification; _service_create gives them their start values.
 */
public static String _notificationuid = "";
public static int _notificationaction = 0;
public static Object _notificationobject = null;
public static int _notificationobjectindex = 0;
/**
 * Action codes compared with _notificationaction; "none" is stored as the byte cast of 255, which
 * Java reads back as -1.
 */
public static byte _notification_action_none = 0;
public static byte _notification_action_generic = 0;
public static byte _notification_action_channel = 0;
public static byte _notification_action_port = 0;
public static byte _notification_action_observer = 0;
public static int _canaleselezionatodanotifica = 0;
/**
 * One shared database connection; it is created in _process_globals but only opened in
 * _service_create, so queries before that point hit an unopened object.
 */
public static SQL _sqlengine = null;
public static String _pathdb = "";
public static String _nomefiledb = "";
/**
 * Database table names as strings, set in _process_globals for SQL built elsewhere.
 */
public static String _table_init = "";
public static String _table_centrali = "";
public static String _table_menu = "";
public static String _table_settori = "";
public static clsnumfunctions _numfnc = null;
public static ByteConverter _convert = null;
/**
 * Instance field, unlike most here; nothing in this class assigns it.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Settings and setup records, created fresh by _process_globals.
 */
public static applicationcustom._applicationsetup _appsettings = null;
public static applicationcustom._systemsetup _centrale = null;
/**
 * Server choice codes: none is 0, then 1, 2 and debug 3; the selected value starts at 0, the same
 * as "none".
 */
public static byte _server_selezionato = 0;
public static byte _server_none = 0;
public static byte _server_1 = 0;
public static byte _server_2 = 0;
public static byte _server_debug = 0;
/**
 * Colors as packed ARGB ints: the first group comes from ARGB calls, the dark group from hex
 * literals.
 */
public static int _detailcolor = 0;
public static int _silvercolor = 0;
public static int _darksilvercolor = 0;
public static int _graytextcolor = 0;
public static int _darkredtextcolor = 0;
public static int _navycolor = 0;
public static int _panelcolor = 0;
public static int _lightredcolor = 0;
public static int _darkgreentextcolor = 0;
public static int _darkpanelcolor = 0;
public static int _darkpanelcolor2 = 0;
public static int _darkpanelcolor3 = 0;
public static int _darklabelcolor = 0;
public static int _darkcontrolscolor = 0;
public static int _darktintazurecolor = 0;
public static int _darktintbluecolor = 0;
/**
 * Quick-action codes (0, 10, 11) and a current value that starts at 0, the same as "none".
 */
public static int _azionevariazionestato = 0;
public static int _azione_nessuna = 0;
public static int _azione_attivazione_rapida = 0;
public static int _azione_disattivazione_rapida = 0;
/**
 * Menu function codes from 0 to 21 plus 255 for adding a new entry; values 17 to 19 are not
 * assigned.
 */
public static int _function_none = 0;
public static int _function_settori = 0;
public static int _function_ingressi = 0;
public static int _function_sensori_allarmi = 0;
public static int _function_canali = 0;
public static int _function_sensori_esclusione = 0;
public static int _function_uscite = 0;
public static int _function_memo = 0;
public static int _function_silence_alarm = 0;
public static int _function_communicator = 0;
public static int _function_codici = 0;
public static int _function_numbers = 0;
public static int _function_test = 0;
public static int _function_clima = 0;
public static int _function_irrigazione = 0;
public static int _function_automazioni = 0;
public static int _function_fast_on = 0;
public static int _function_fast_off = 0;
public static int _function_scenari = 0;
public static int _function_snapshot = 0;
public static int _function_powercontroller = 0;
public static int _function_add_new = 0;
/**
 * Status icons; each is an empty wrapper after _process_globals and gets its image from assets in
 * _service_create.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_stato_prova = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_stato_escluso = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_stato_attivo = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_batteria = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_power_0 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_power_1 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_power_2 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_power_3 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_power_4 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_power_5 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_volumetric_on = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_volumetric_off = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_contact_on = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_contact_off = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_tamper_on = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_tamper_off = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_eye_on = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_eye_off = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_switch_on = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_switch_off = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_out_on = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_out_off = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_clima_off = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_clima_winter = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_clima_summer = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_clima_winter_eco = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_clima_summer_eco = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_temp_manual = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_temp_auto = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_internet_on = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_internet_off = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_system_on = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_system_off = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_system_partial = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_ac_power_enable = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_ac_power_disable = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_snap_none = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_action_shield = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_valve_off = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_valve_heating = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_valve_freezing = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_temperature_norm = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_temperature_alarm = null;
/**
 * Device-type ids; most run 1 to 39, while 40, 44 to 47, 49 to 51, 54, 55 and 63 to 78 are not
 * assigned here.
 */
public static int _solo_lite_id = 0;
public static int _imx_pro = 0;
public static int _imx_id = 0;
public static int _twinguard_id = 0;
public static int _wlink_extender_id = 0;
public static int _mistral_wlink_pir_id = 0;
public static int _mistral_wlink_dt_id = 0;
public static int _ghibli_wlink_pir_id = 0;
public static int _ghibli_wlink_dt_id = 0;
public static int _orion_wlink_pir_id = 0;
public static int _orion_wlink_dt_id = 0;
public static int _crypto_twin_id = 0;
public static int _sirio_wlink_id = 0;
public static int _evo_wlink_id = 0;
public static int _usbpod_id = 0;
public static int _mistral_id = 0;
public static int _ghibli_id = 0;
public static int _vision_wlink_id = 0;
public static int _vega_id = 0;
public static int _vega_wlink_id = 0;
public static int _mistral_wlink_pir_amk_id = 0;
public static int _mistral_wlink_dt_amk_id = 0;
public static int _ghibli_wlink_pir_amk_id = 0;
public static int _ghibli_wlink_dt_amk_id = 0;
public static int _uniguard_id = 0;
public static int _wlink_adapter_id = 0;
public static int _orion_id = 0;
public static int _fulldoor_id = 0;
public static int _mistral_amk_id = 0;
public static int _mistral_e_id = 0;
public static int _ghibli_e_id = 0;
public static int _mistral_edac_id = 0;
public static int _ghibli_edac_id = 0;
public static int _wlink_bridge_id = 0;
public static int _wlink_rxm_id = 0;
public static int _imx_lite_id = 0;
public static int _vox_wlink_id = 0;
public static int _sirio_dac_id = 0;
public static int _sentinel_wlink_id = 0;
public static int _ape_wlink_id = 0;
public static int _vega_rs_id = 0;
public static int _ape_wlink_proxy_id = 0;
public static int _minidoor_id = 0;
public static int _sense_id = 0;
public static int _observer_wlink_id = 0;
public static int _observer_wlink_dual_id = 0;
public static int _mistral_rs = 0;
public static int _mistral_amk_rs = 0;
public static int _sirio_rs = 0;
public static int _sentinel_rs = 0;
public static int _nemo_wlink_id = 0;
public static int _starlight_id = 0;
public static int _observer_id = 0;
public static int _observer_amk_id = 0;
/**
 * Connection result codes, all negative: -1 to -6 for link errors, -94 to -99 for cloud replies,
 * and -196, -197 and -200 for request and code refusals.
 */
public static int _cnn_connection_error = 0;
public static int _cnn_socket_close = 0;
public static int _cnn_key_not_received = 0;
public static int _cnn_connection_timeout = 0;
public static int _cnn_data_timeout = 0;
public static int _cnn_csi_not_config = 0;
public static int _cnn_cloud_credit = 0;
public static int _cnn_cloud_unregistered = 0;
public static int _cnn_cloud_fault = 0;
public static int _cnn_cloud_busy = 0;
public static int _cnn_cloud_unknown = 0;
public static int _cnn_cloud_wrong_password = 0;
public static int _cnn_not_allowed_request = 0;
public static int _cnn_code_error = 0;
public static int _cnn_code_not_allowed = 0;
/**
 * Climate state per zone: every array below is sized 32, so valid zone indices run from 0 to 31,
 * and the selected index is a byte.
 */
public static byte _selectedthermoindex = 0;
public static byte[] _zoneclimamode = null;
public static short[] _oldthermopointreading = null;
public static float[] _thermopointreading = null;
public static boolean[] _thermomanual = null;
public static boolean[] _thermovalvesstate = null;
public static boolean[] _coolermanual = null;
public static boolean[] _coolervalvesstate = null;
public static int[] _thermopointmanualtemperature = null;
public static int[] _manualclimaminutesdowncounter = null;
public static float[] _umidityreading = null;
public static float[] _pressurereading = null;
public static float[] _lightreading = null;
public static boolean[] _thermopointhighalarmstate = null;
public static boolean[] _thermopointlowalarmstate = null;
/**
 * Input and output wiring types coded 0 to 11: inputs first, then the three output kinds at 9, 10
 * and 11.
 */
public static byte _io_na = 0;
public static byte _io_nc = 0;
public static byte _io_dac = 0;
public static byte _io_bilanciato = 0;
public static byte _io_multi_bilanciato = 0;
public static byte _io_fastswitch = 0;
public static byte _io_vmin = 0;
public static byte _io_vmax = 0;
public static byte _io_vmin_vmax = 0;
public static byte _io_out_monostabile = 0;
public static byte _io_out_bistabile = 0;
public static byte _io_out_intermittente = 0;
/**
 * Module references; this class does not set them, though _service_create reads _dbutils and
 * _language through mostCurrent.
 */
public b4a.example.dateutils _dateutils = null;
public com.FENSARO.Infinite.main _main = null;
public com.FENSARO.Infinite.sensoritestview _sensoritestview = null;
public com.FENSARO.Infinite.applicationcustom _applicationcustom = null;
public com.FENSARO.Infinite.sensoristateview _sensoristateview = null;
public com.FENSARO.Infinite.setupiocentrale _setupiocentrale = null;
public com.FENSARO.Infinite.canali _canali = null;
public com.FENSARO.Infinite.clscentrale _clscentrale = null;
public com.FENSARO.Infinite.listaimpianti _listaimpianti = null;
public com.FENSARO.Infinite.climaviewplus _climaviewplus = null;
public com.FENSARO.Infinite.climasingleview _climasingleview = null;
public com.FENSARO.Infinite.termostato _termostato = null;
public com.FENSARO.Infinite.infoactivity _infoactivity = null;
public com.FENSARO.Infinite.clima _clima = null;
public com.FENSARO.Infinite.firebasemessaging _firebasemessaging = null;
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
 * Returns true for every error without looking at it; in B4A, true leaves the exception to the
 * platform's default handling.
 */
public static boolean _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return true;
}
/**
 * Resets every static global to its start value, replacing earlier objects with new empty ones,
 * and always returns an empty string. It must run before _service_create, which opens and fills
 * what is created here.
 */
public static String  _process_globals() throws Exception{
_vib = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
_provider = new com.FENSARO.Infinite.fileprovider();
_notificationuid = "";
_notificationaction = 0;
_notificationobject = new Object();
_notificationobjectindex = 0;
// The int 255 cast to byte wraps to -1; assigned later to the int _notificationaction, it stays
// -1, not 255.
_notification_action_none = (byte) (255);
_notification_action_generic = (byte) (0);
_notification_action_channel = (byte) (1);
_notification_action_port = (byte) (2);
_notification_action_observer = (byte) (3);
_canaleselezionatodanotifica = 0;
_sqlengine = new anywheresoftware.b4a.sql.SQL();
_pathdb = "";
_nomefiledb = "";
_table_init = "InitTable";
_table_centrali = "TbCentrali";
_table_menu = "MenuFunction";
_table_settori = "Settori";
_numfnc = new com.FENSARO.Infinite.clsnumfunctions();
_convert = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_appsettings = new com.FENSARO.Infinite.applicationcustom._applicationsetup();
_centrale = new com.FENSARO.Infinite.applicationcustom._systemsetup();
// The selected server starts at 0, which equals _server_none.
_server_selezionato = (byte) (0);
_server_none = (byte) (0);
_server_1 = (byte) (1);
_server_2 = (byte) (2);
_server_debug = (byte) (3);
// ARGB(255, 93, 142, 202) packs alpha, red, green and blue into one int: 0xFF5D8ECA.
_detailcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (93),(int) (142),(int) (202));
_silvercolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (188),(int) (189),(int) (189));
_darksilvercolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (68),(int) (68),(int) (69));
_graytextcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (76),(int) (76),(int) (76));
_darkredtextcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (185),(int) (0),(int) (22));
_navycolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (15),(int) (63),(int) (104));
_panelcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255));
_lightredcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (138),(int) (138));
_darkgreentextcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (185),(int) (22));
// These hex literals already hold the alpha byte; 0xff4b4b4b as an int is -11842741, a valid
// opaque color.
_darkpanelcolor = (int) (0xff4b4b4b);
_darkpanelcolor2 = (int) (0xff343434);
_darkpanelcolor3 = (int) (0xff4e4e4e);
_darklabelcolor = (int) (0xffC4C4C4);
_darkcontrolscolor = (int) (0xffA1A1A1);
_darktintazurecolor = (int) (0xff3888e2);
_darktintbluecolor = (int) (0xff1878d2);
_azionevariazionestato = 0;
_azione_nessuna = (int) (0);
_azione_attivazione_rapida = (int) (10);
_azione_disattivazione_rapida = (int) (11);
_function_none = (int) (0);
_function_settori = (int) (1);
_function_ingressi = (int) (2);
// Shares value 2 with _function_ingressi, and _function_sensori_esclusione below shares 3 with
// _function_canali, so a comparison on these codes cannot tell each pair apart.
_function_sensori_allarmi = (int) (2);
_function_canali = (int) (3);
_function_sensori_esclusione = (int) (3);
_function_uscite = (int) (4);
_function_memo = (int) (5);
_function_silence_alarm = (int) (6);
_function_communicator = (int) (7);
_function_codici = (int) (8);
_function_numbers = (int) (9);
_function_test = (int) (10);
_function_clima = (int) (11);
_function_irrigazione = (int) (12);
_function_automazioni = (int) (13);
_function_fast_on = (int) (14);
_function_fast_off = (int) (15);
_function_scenari = (int) (16);
_function_snapshot = (int) (20);
_function_powercontroller = (int) (21);
// 255 fits in an int, so this code stays 255, unlike the byte action code above.
_function_add_new = (int) (255);
_bmp_stato_prova = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_stato_escluso = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_stato_attivo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_batteria = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_power_0 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_power_1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_power_2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_power_3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_power_4 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_power_5 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_volumetric_on = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_volumetric_off = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_contact_on = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_contact_off = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_tamper_on = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_tamper_off = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_eye_on = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_eye_off = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_switch_on = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_switch_off = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_out_on = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_out_off = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_clima_off = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_clima_winter = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_clima_summer = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_clima_winter_eco = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_clima_summer_eco = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_temp_manual = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_temp_auto = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_internet_on = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_internet_off = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_system_on = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_system_off = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_system_partial = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_ac_power_enable = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_ac_power_disable = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_snap_none = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_action_shield = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_valve_off = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_valve_heating = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_valve_freezing = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_temperature_norm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp_temperature_alarm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_solo_lite_id = (int) (1);
// Assigned before the other ids although its value, 60, falls between 59 and 61 further down.
_imx_pro = (int) (60);
_imx_id = (int) (2);
_twinguard_id = (int) (3);
_wlink_extender_id = (int) (4);
_mistral_wlink_pir_id = (int) (5);
_mistral_wlink_dt_id = (int) (6);
_ghibli_wlink_pir_id = (int) (7);
_ghibli_wlink_dt_id = (int) (8);
_orion_wlink_pir_id = (int) (9);
_orion_wlink_dt_id = (int) (10);
_crypto_twin_id = (int) (11);
_sirio_wlink_id = (int) (12);
_evo_wlink_id = (int) (13);
_usbpod_id = (int) (14);
_mistral_id = (int) (15);
_ghibli_id = (int) (16);
_vision_wlink_id = (int) (17);
_vega_id = (int) (18);
_vega_wlink_id = (int) (19);
_mistral_wlink_pir_amk_id = (int) (20);
_mistral_wlink_dt_amk_id = (int) (21);
_ghibli_wlink_pir_amk_id = (int) (22);
_ghibli_wlink_dt_amk_id = (int) (23);
_uniguard_id = (int) (24);
_wlink_adapter_id = (int) (25);
_orion_id = (int) (26);
_fulldoor_id = (int) (27);
_mistral_amk_id = (int) (28);
_mistral_e_id = (int) (29);
_ghibli_e_id = (int) (30);
_mistral_edac_id = (int) (31);
_ghibli_edac_id = (int) (32);
_wlink_bridge_id = (int) (33);
_wlink_rxm_id = (int) (34);
_imx_lite_id = (int) (35);
_vox_wlink_id = (int) (36);
_sirio_dac_id = (int) (37);
_sentinel_wlink_id = (int) (38);
_ape_wlink_id = (int) (39);
_vega_rs_id = (int) (41);
_ape_wlink_proxy_id = (int) (42);
_minidoor_id = (int) (43);
_sense_id = (int) (48);
_observer_wlink_id = (int) (52);
_observer_wlink_dual_id = (int) (53);
_mistral_rs = (int) (56);
_mistral_amk_rs = (int) (57);
_sirio_rs = (int) (58);
_sentinel_rs = (int) (59);
_nemo_wlink_id = (int) (61);
_starlight_id = (int) (62);
_observer_id = (int) (79);
_observer_amk_id = (int) (80);
// The negative values keep these codes apart from non-negative counts or ids that may share a
// variable.
_cnn_connection_error = (int) (-1);
_cnn_socket_close = (int) (-2);
_cnn_key_not_received = (int) (-3);
_cnn_connection_timeout = (int) (-4);
_cnn_data_timeout = (int) (-5);
_cnn_csi_not_config = (int) (-6);
_cnn_cloud_credit = (int) (-99);
_cnn_cloud_unregistered = (int) (-98);
_cnn_cloud_fault = (int) (-97);
_cnn_cloud_busy = (int) (-96);
_cnn_cloud_unknown = (int) (-95);
_cnn_cloud_wrong_password = (int) (-94);
_cnn_not_allowed_request = (int) (-200);
_cnn_code_error = (int) (-197);
_cnn_code_not_allowed = (int) (-196);
_selectedthermoindex = (byte) (0);
// Each climate array is rebuilt at 32 slots with Java defaults: 0, 0.0 or false in every slot.
_zoneclimamode = new byte[(int) (32)];
_oldthermopointreading = new short[(int) (32)];
_thermopointreading = new float[(int) (32)];
_thermomanual = new boolean[(int) (32)];
_thermovalvesstate = new boolean[(int) (32)];
_coolermanual = new boolean[(int) (32)];
_coolervalvesstate = new boolean[(int) (32)];
_thermopointmanualtemperature = new int[(int) (32)];
_manualclimaminutesdowncounter = new int[(int) (32)];
_umidityreading = new float[(int) (32)];
_pressurereading = new float[(int) (32)];
_lightreading = new float[(int) (32)];
_thermopointhighalarmstate = new boolean[(int) (32)];
_thermopointlowalarmstate = new boolean[(int) (32)];
_io_na = (byte) (0);
_io_nc = (byte) (1);
_io_dac = (byte) (2);
_io_bilanciato = (byte) (3);
_io_multi_bilanciato = (byte) (4);
_io_fastswitch = (byte) (5);
_io_vmin = (byte) (6);
_io_vmax = (byte) (7);
_io_vmin_vmax = (byte) (8);
_io_out_monostabile = (byte) (9);
_io_out_bistabile = (byte) (10);
_io_out_intermittente = (byte) (11);
// Always returns an empty string; callers use this method for its side effects on the statics.
return "";
}
/**
 * Runs as the "service_create" event after the globals exist. It opens the database, initializes
 * the provider, language and number helpers, resets the notification state and loads every status
 * bitmap from assets. Only the database step is inside a try, so a failure there is logged and
 * startup goes on, while a failure in any later step propagates to the caller.
 */
public static String  _service_create() throws Exception{
// The file name is set here, not in _process_globals, which leaves it empty.
_nomefiledb = "core.db";
try {
// The returned path becomes the directory that SQL.Initialize receives below, so the copy must
// finish before the connection opens.
_pathdb = mostCurrent._dbutils._copydbfromassets(processBA,_nomefiledb);
// Opens the directory and file found above; False is the create-if-necessary flag, so a missing
// file is not created here.
_sqlengine.Initialize(_pathdb,_nomefiledb,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e8) {
			// The exception is stored on the runtime and then logged; execution continues with
			// _sqlengine possibly unopened.
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("74915209",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 }
// These three initializers take the shared runtime and run in this order, after the database step
// whatever its outcome.
_provider._initialize(processBA);
mostCurrent._language._initialize(processBA);
_numfnc._initialize(processBA);
// Sets the int action field from the byte "none" code, so it holds -1.
_notificationaction = _notification_action_none;
_notificationobjectindex = (int) (0);
// The notification object is replaced by an empty string, and the uid gets a fixed dotted default
// of twelve zero fields.
_notificationobject = (Object)("");
_notificationuid = "0.0.0.0.0.0.0.0.0.0.0.0";
// Each bitmap loads a named file from the assets folder; these loads sit outside the try block
// above, so a failure here is not caught by it.
_bmp_stato_prova.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-toolbox-96.png");
_bmp_stato_attivo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"conferma_256.png");
_bmp_stato_escluso.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cancella_256.png");
_bmp_batteria.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"battlow.png");
_bmp_power_0.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gsm_0_128.png");
_bmp_power_1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gsm_1_128.png");
_bmp_power_2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gsm_2_128.png");
_bmp_power_3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gsm_3_128.png");
_bmp_power_4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gsm_4_128.png");
_bmp_power_5.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gsm_5_128.png");
_bmp_volumetric_on.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"men_on.png");
_bmp_volumetric_off.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"men_off.png");
_bmp_contact_on.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"door_on.png");
_bmp_contact_off.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"door_off.png");
_bmp_tamper_on.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tamper_on.png");
_bmp_tamper_off.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tamper_off.png");
_bmp_eye_on.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"toggle_eye_blue.png");
_bmp_eye_off.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"toggle_eye_grey.png");
_bmp_switch_on.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"switch_on_blue.png");
_bmp_switch_off.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"switch_off_2.png");
_bmp_out_on.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"light_on.png");
_bmp_out_off.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"light_off.png");
_bmp_clima_off.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"iconeclima.png");
_bmp_clima_winter.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clima_winter.png");
_bmp_clima_summer.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clima_summer.png");
_bmp_clima_winter_eco.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clima_winter_eco.png");
_bmp_clima_summer_eco.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clima_summer_eco.png");
_bmp_temp_manual.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clima_manuale.png");
_bmp_temp_auto.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clima_auto.png");
_bmp_internet_on.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"network02_on.png");
_bmp_internet_off.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"network02_off.png");
_bmp_system_on.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"quick_on.png");
_bmp_system_off.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"quick_off.png");
_bmp_system_partial.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"iconeiphone1.png");
_bmp_ac_power_enable.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-wall-socket-96.png");
_bmp_ac_power_disable.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-plug-red-3-96.png");
_bmp_valve_off.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-heating-off-96.png");
_bmp_valve_heating.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-heating-96.png");
_bmp_valve_freezing.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-freezing-96.png");
_bmp_temperature_norm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-error-no-96.png");
_bmp_temperature_alarm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-error-96.png");
_bmp_snap_none.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-remove-image-96.png");
_bmp_action_shield.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"baseline_security_black_48.png");
return "";
}
/**
 * Returns an empty string and does nothing else; onDestroy in this class does not raise the event
 * that would call it.
 */
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Reached through handleStart with the wrapped start intent, since it declares one parameter; it
 * ignores the intent and returns an empty string.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Raised from onTaskRemoved; returns an empty string with no other effect.
 */
public static String  _service_taskremoved() throws Exception{
return "";
}
}
