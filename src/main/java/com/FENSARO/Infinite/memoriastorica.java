/*
 * An Android activity that fetches the historical event memory of a control panel and shows it in
 * four tabbed lists: alarms, state changes, other events and all events, each tab with a count.
 * Creation runs in three steps. onCreate sets up the process-wide BA and polls until the layout
 * has a size. afterFirstLayout then builds the per-instance BA, runs the global initializers and
 * raises activity_create. _activity_create loads the layout, finds the list panels, draws what is
 * already held and asks clscentrale for the missing events. Records are kept in the static
 * _memoria list, along with the system id and the selected tab, so they outlive each activity
 * instance. Replies, connection errors, the 60-second timeout and the pull-down header all end in
 * _disegnaliste, or in hiding the progress dialog.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Implements B4AActivity so the runtime can hand it menu items. Its lifecycle methods forward to
 * hooks and to the underscore subs further down.
 */
public class memoriastorica extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause. The static subs reach views and the
	 * activity BA only through it, so they need a live, non-paused instance.
	 */
	public static memoriastorica mostCurrent;
	/**
	 * Reset to false in each onCreate. WaitForLayout sets it to true once the layout has a width,
	 * which stops any further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until activity_create has been raised once in this process. That value is passed
	 * as the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once, on the first onCreate with a null processBA. Later instances in the same
	 * process reuse it.
	 */
	public static BA processBA;
    /**
     * Null until afterFirstLayout runs. onResume uses that null to tell a resume during creation
     * from a normal one.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak, so a paused instance that is not finishing is not kept alive. The next onCreate
     * finishes it if it still exists.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Three states: null means activity_keypress has not been looked up yet. After the first key
     * press it holds the result of that lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
   @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // mostCurrent is set before anything else, so static event subs and WaitForLayout work on
        // this instance.
        mostCurrent = this;
		if (processBA == null) {
			// The process BA has no layout. Only the activity BA built in afterFirstLayout is tied
			// to a view tree.
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.memoriastorica");
			processBA.loadHtSubs(this.getClass());
			// The display density is read once per process and set as the layout scale before any
			// layout is built.
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// This branch runs only when processBA already exists, that is, on a later instance in
			// the same process.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (memoriastorica).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout finishes creation, so events are
        // not delivered too early.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // The shared activity BA is cleared until afterFirstLayout installs the new one, so
        // nothing uses the old instance's BA in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared here so WaitForLayout does not return at once when an earlier instance already
		// set it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Layout polling starts only when the starter helper returns true, and the helper takes wl
        // in the other case.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs on BA.handler and reposts itself until the layout has been measured. It always reads
	 * mostCurrent, not the instance that posted it.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// A null mostCurrent means the activity was paused before its layout was ready. In
			// that case polling stops and creation is not finished.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the first layout pass has not happened yet, so polling retries
            // every 5ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// The measured size is fixed into the layout params so loaded layouts see real
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before afterFirstLayout is called, so a second queued run returns at
			// the first check.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while layout was pending.
        if (this != mostCurrent)
			return;
		// The activity BA is bound to this layout and to processBA. It is also stored, as a weak
		// reference, in the shared process BA.
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.memoriastorica");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter restarts before any view of this instance is created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.memoriastorica", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialized before this module's globals. _globals then creates the
        // view wrappers that the layout loaded in activity_create fills.
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (memoriastorica) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// From now on, every later create in this process receives false.
		isFirst = false;
		// activity_create can start another activity, which changes mostCurrent. Resume is skipped
		// for this stale instance in that case.
		if (this != mostCurrent)
			return;
        // The activity is unpaused only after activity_create, so activity_resume is the first
        // event delivered to a running activity.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (memoriastorica) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt by reflection, so items added through addMenuItem during
        // activity_create appear. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only if the app handles activity_actionbarhomeclick.
            // Reflection errors are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and the collected items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no items, false is returned and no menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the runtime culture. A click on this item raises
			// "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This id is the platform's action bar home item, and it is reported as
    // activity_actionbarhomeclick.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // True is always returned, so the menu is shown whatever the hook did.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the sub exists, and the sub receives hasFocus.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * One listener per menu item. The item's title is passed as the event sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class. _richiestamemoria passes it as the target of the queued command, so the
     * replies can come back to this module.
     */
    public static Class<?> getObject() {
		return memoriastorica.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any app sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The lookup result is cached after the first key press.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18, Back is handled in a posted runnable and always reports the key as
            // consumed.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys, and Back below API 18, raise the event synchronously. A false result
                // for those keys falls through to the platform.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);			
	}
	private class HandleKeyDelayed implements Runnable {
        int kc;
		public void run() {
			runDirectly(kc);
		}
        public boolean runDirectly(int keyCode) {
            // Raised with _activity as sender. The result is a Boolean, or null when no value
            // comes back.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result from the event consumes the key. A false result on Back
			// finishes the activity.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// The lookup is cached in the same way as in onKeyDown.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Any result other than false consumes the key release.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);			
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one, so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // _activity stays null until afterFirstLayout, so a pause before then raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (memoriastorica) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending WaitForLayout and ResumeMessage runs from acting on
        // this instance.
        mostCurrent = null;
        // previousOne is kept only when the activity is not finishing, so a later instance can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by the next one.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override 
	public void onResume() {
		super.onResume();
        // Set before the resume message is posted, because ResumeMessage compares against it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // A resume during creation is skipped here because afterFirstLayout raises activity_resume
        // itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted rather than raised, so it runs after onResume returns and
        	// only if this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed instance weakly, so a queued message does not keep a dead activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			memoriastorica mc = mostCurrent;
			// The message is ignored if another instance became current or this one was paused
			// before it ran.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (memoriastorica) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the runtime first. The hook then receives only the request and result
		// codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
	    String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult per permission, in array order. grantResults must
		// be at least as long as permissions.
		for (int i = 0;i < permissions.length;i++) {
			// A grant result of 0 is the platform's granted value, so each permission is reported
			// as a boolean.
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
        
    }
    public static void initializeProcessGlobals() {
    try {
                // Process globals live in the main module and are looked up by reflection. Any
                // failure is rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The y position at touch down, which header moves and the release are measured against.
 */
public static int _oldvertical = 0;
/**
 * Static, so the chosen tab survives a recreated activity. It starts at _lista_tutti.
 */
public static int _listaselezionata = 0;
/**
 * A process-wide list of byte[9] records. A record's index in the list is its position in the
 * panel's event memory, which is why its size is the next index to request.
 */
public static anywheresoftware.b4a.objects.collections.List _memoria = null;
/**
 * The SystemId that _memoria was filled for. It is -1 until the first activity_create.
 */
public static int _memoriasistema = 0;
public static String[] _testieventi = null;
public static int _lista_allarmi = 0;
public static int _lista_stato = 0;
public static int _lista_altro = 0;
public static int _lista_tutti = 0;
/**
 * The length in bytes of one record. It is used both to cut the reply into records and to size
 * each array.
 */
public static int _dim_evento = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbupdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbstate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bttutti = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtutti = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btvario = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbvario = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btstato = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbstato = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btallarmi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lballarmi = null;
public b4a.example3.customlistview _customlistviewallarmi = null;
public b4a.example3.customlistview _customlistviewstato = null;
public b4a.example3.customlistview _customlistviewaltro = null;
public b4a.example3.customlistview _customlistviewtutti = null;
/**
 * The four list panels, indexed by the _lista_* values. Slots that _cercaliste does not fill keep
 * the uninitialized wrappers from _globals.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _basiliste = null;
/**
 * A one-shot watchdog for each memory request. The reply handlers and the tick disable it.
 */
public anywheresoftware.b4a.objects.Timer _timerunlockview = null;
public b4a.example.dateutils _dateutils = null;
public com.FENSARO.Infinite.main _main = null;
public com.FENSARO.Infinite.sensoritestview _sensoritestview = null;
public com.FENSARO.Infinite.applicationcustom _applicationcustom = null;
public com.FENSARO.Infinite.sensoristateview _sensoristateview = null;
public com.FENSARO.Infinite.starter _starter = null;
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
public com.FENSARO.Infinite.gruppi _gruppi = null;
public com.FENSARO.Infinite.gestioneutenti _gestioneutenti = null;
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
 * The order matters: the layout must be loaded before _cercaliste can find its panels. The held
 * events are shown before the request, so the lists are not empty while the download runs.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("eventslayout",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Memoria storica"));
_cercaliste();
mostCurrent._timerunlockview.Initialize(processBA,"TimerUnlockView",(long) (60*1000));
// The downloaded events stay in the process between visits; those of another system are dropped.
if (_memoriasistema!=mostCurrent._starter._centrale.SystemId) { 
// Initialize replaces the list with a new empty one, so records of the previous system are not
// shown.
_memoria.Initialize();
_memoriasistema = mostCurrent._starter._centrale.SystemId;
 };
_mostralista(_listaselezionata);
_disegnaliste();
// Only events past the current _memoria size are requested. After a system change that size is 0,
// so the whole memory is fetched.
_richiestamemoria();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Each tab button only switches the visible list. The four lists are already filled, so nothing is
 * redrawn.
 */
public static String  _btallarmi_click() throws Exception{
_mostralista(_lista_allarmi);
return "";
}
public static String  _btstato_click() throws Exception{
_mostralista(_lista_stato);
return "";
}
public static String  _bttutti_click() throws Exception{
_mostralista(_lista_tutti);
return "";
}
public static String  _btvario_click() throws Exception{
_mostralista(_lista_altro);
return "";
}
/**
 * Returns one of _lista_allarmi, _lista_stato or _lista_altro, never _lista_tutti. For example,
 * kind 2 gives stato, kind 4 ("Allarme canale: {0}") gives allarmi, and kind 46 gives allarmi
 * although its text does not start with "Allarme".
 */
public static int  _categoriaevento(byte[] _rec) throws Exception{
int _tipo = 0;
// The kind byte is read unsigned, so kinds run from 0 to 255. A kind past the end of _testieventi
// skips the text check and falls to altro.
_tipo = mostCurrent._starter._numfnc._byte2unsigned((Object)(_rec[(int) (0)]));
// arming, disarming and every other change of the system state
if (_tipo==1 || _tipo==2 || _tipo==3 || _tipo==23 || _tipo==25 || _tipo==26 || _tipo==57 || _tipo==58 || _tipo==114 || _tipo==118) { 
return _lista_stato;};
// alarms, panic and robbery
if (_tipo<_testieventi.length) { 
if (_testieventi[_tipo].startsWith("Allarme") || _tipo==46 || _tipo==54) { 
return _lista_allarmi;};
 };
return _lista_altro;
}
/**
 * Scans only the direct children of the activity root. A view that is not a ViewGroup, such as a
 * label, is skipped and does not use up a slot.
 */
public static String  _cercaliste() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _root = null;
anywheresoftware.b4a.objects.ViewWrapper _v = null;
int _i = 0;
int _k = 0;
_root = new anywheresoftware.b4a.objects.PanelWrapper();
_root.setObject((android.view.ViewGroup)(mostCurrent._activity.getObject()));
// _k counts the panels taken. It stops at 4 even if the layout has more panels.
_k = (int) (0);
{
final int step5 = 1;
final int limit5 = (int) (_root.getNumberOfViews()-1);
// The four lists are the panels of the layout other than pnlheader, in layout order: allarmi,
// stato, altro, tutti (the same order as the _lista_* indexes).
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_v = _root.GetView(_i);
// For example, children [pnlheader, label, panelA, panelB] give basiliste[0] = panelA and
// basiliste[1] = panelB, while slots 2 and 3 stay unset.
if (_v.getObject() instanceof android.view.ViewGroup && _v.getObject()!=mostCurrent._pnlheader.getObject() && _k<4) { 
mostCurrent._basiliste[_k] = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._basiliste[_k].setObject((android.view.ViewGroup)(_v.getObject()));
_k = (int) (_k+1);
 };
 }
};
return "";
}
/**
 * Uses bytes 3 to 8 of the record. For bytes 3..8 = 24, 3, 7, 9, 5, 0 the result is "07/03/2024
 * 09:05:00".
 */
public static String  _dataevento(byte[] _rec) throws Exception{
// day/month/year hour:minute:second, the year is stored as year - 2000
return _duecifre(_rec[(int) (5)])+"/"+_duecifre(_rec[(int) (4)])+"/"+BA.NumberToString(2000+mostCurrent._starter._numfnc._byte2unsigned((Object)(_rec[(int) (3)])))+" "+_duecifre(_rec[(int) (6)])+":"+_duecifre(_rec[(int) (7)])+":"+_duecifre(_rec[(int) (8)]);
}
/**
 * Rebuilds all four lists from _memoria on every call, so records already shown are added again
 * rather than kept.
 */
public static String  _disegnaliste() throws Exception{
int _i = 0;
byte[] _rec = null;
String _testo = "";
int _cat = 0;
int _nallarmi = 0;
int _nstato = 0;
int _naltro = 0;
mostCurrent._customlistviewallarmi._clear();
mostCurrent._customlistviewstato._clear();
mostCurrent._customlistviewaltro._clear();
// The lists are cleared before filling, so calling this again after new events does not duplicate
// items.
mostCurrent._customlistviewtutti._clear();
_nallarmi = (int) (0);
_nstato = (int) (0);
_naltro = (int) (0);
{
final int step12 = -1;
final int limit12 = (int) (0);
// newest event first; the value of each item is its position in _memoria
for (_i = (int) (_memoria.getSize()-1) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
_rec = (byte[])(_memoria.Get(_i));
_testo = _dataevento(_rec)+"\n"+_testoevento(_rec);
_cat = _categoriaevento(_rec);
mostCurrent._customlistviewtutti._addtextitem((Object)(_testo),(Object)(_i));
if (_cat==_lista_allarmi) { 
mostCurrent._customlistviewallarmi._addtextitem((Object)(_testo),(Object)(_i));
_nallarmi = (int) (_nallarmi+1);
 }else if(_cat==_lista_stato) { 
mostCurrent._customlistviewstato._addtextitem((Object)(_testo),(Object)(_i));
_nstato = (int) (_nstato+1);
 }else {
mostCurrent._customlistviewaltro._addtextitem((Object)(_testo),(Object)(_i));
_naltro = (int) (_naltro+1);
 };
 }
};
// each tab caption shows how many events its list holds
mostCurrent._lbtutti.setText(BA.ObjectToCharSequence(_memoria.getSize()));
mostCurrent._lballarmi.setText(BA.ObjectToCharSequence(_nallarmi));
mostCurrent._lbstato.setText(BA.ObjectToCharSequence(_nstato));
mostCurrent._lbvario.setText(BA.ObjectToCharSequence(_naltro));
return "";
}
/**
 * Pads to two digits. For example, 7 gives "07" and 123 gives "123", because the value is unsigned
 * and never cut.
 */
public static String  _duecifre(byte _b) throws Exception{
int _n = 0;
_n = mostCurrent._starter._numfnc._byte2unsigned((Object)(_b));
if (_n<10) { 
return "0"+BA.NumberToString(_n);};
return BA.NumberToString(_n);
}
/**
 * Runs for each activity instance, so every instance gets fresh view wrappers. The layout then
 * fills the wrappers whose names match its views.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbupdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbstate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bttutti = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbtutti = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btvario = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbvario = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btstato = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbstato = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btallarmi = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lballarmi = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._customlistviewallarmi = new b4a.example3.customlistview();
mostCurrent._customlistviewstato = new b4a.example3.customlistview();
mostCurrent._customlistviewaltro = new b4a.example3.customlistview();
mostCurrent._customlistviewtutti = new b4a.example3.customlistview();
// All four slots get empty wrappers, so IsInitialized in _mostralista is false for any slot that
// _cercaliste leaves alone.
mostCurrent._basiliste = new anywheresoftware.b4a.objects.PanelWrapper[(int) (4)];
{
int d0 = mostCurrent._basiliste.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._basiliste[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._timerunlockview = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Handles the reply to _richiestamemoria. The new records are appended to _memoria, or replace it,
 * and then all lists are redrawn.
 */
public static String  _infinite_memoriaeventi(com.FENSARO.Infinite.linkedlist _ll) throws Exception{
byte[] _dati = null;
int _primo = 0;
int _nuovi = 0;
int _i = 0;
int _k = 0;
byte[] _rec = null;
// The timer is stopped first, so the timeout handler cannot fire after the reply has already been
// handled.
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// An uninitialized list means the download failed.
if (_ll.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _ll._size()<2) { 
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore lettura memoria storica",anywheresoftware.b4a.keywords.Common.False);
return "";
 };
_dati = _ll._getbytearray();
// bytes 0-1: index of the first event returned (uint16 LE), then one 9-byte record per event
_primo = mostCurrent._starter._numfnc._bytes2intlittle(_dati[(int) (0)],_dati[(int) (1)]);
// The panel starts again from 0 when it no longer holds the events asked for (memory cleared).
if (_primo!=_memoria.getSize()) { 
_memoria.Clear();};
// The division truncates, so a trailing partial record is ignored. For example, 31 bytes give (31
// - 2) / 9 = 3 records, and the last 2 bytes are dropped.
_nuovi = (int) ((_dati.length-2)/(double)_dim_evento);
{
final int step14 = 1;
final int limit14 = (int) (_nuovi-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
_rec = new byte[_dim_evento];
{
final int step16 = 1;
final int limit16 = (int) (_dim_evento-1);
for (_k = (int) (0) ; (step16 > 0 && _k <= limit16) || (step16 < 0 && _k >= limit16); _k = ((int)(0 + _k + step16)) ) {
// Record i starts at byte 2 + i * 9. For example, record 1 is copied from bytes 11 to 19.
_rec[_k] = _dati[(int) (2+_i*_dim_evento+_k)];
 }
};
_memoria.Add((Object)(_rec));
 }
};
// An empty reply is not an error: the status label and a toast say there is nothing new, and the
// lists are still redrawn.
if (_nuovi==0) { 
mostCurrent._lbstate.setText(BA.ObjectToCharSequence("Non sono presenti nuovi eventi"));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Non sono presenti nuovi eventi"),anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lbstate.setText(BA.ObjectToCharSequence("Nuovi eventi: "+BA.NumberToString(_nuovi)));
 };
_disegnaliste();
return "";
}
/**
 * Receives the connection status from clscentrale. Only the failure path stops the download state.
 */
public static String  _infinite_statoconnessione(com.FENSARO.Infinite.linkedlist _ll) throws Exception{
// Element 0 equal to 1 means connected; any other value is an error code for _testoerrore.
if ((_ll._get((int) (0))).equals((Object)(1))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("781330434","Centrale connessa",0);
 }else {
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The error code is cast to a byte before the message text is looked up. The message box is
// asynchronous, so this sub returns at once.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte) ((int)(BA.ObjectToNumber(_ll._get((int) (0))))))),BA.ObjectToCharSequence("Attenzione"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("781330439","Centrale non connessa",0);
 };
return "";
}
/**
 * Stores the tab even when its panel was not found. For example, _lista = 1 shows only
 * basiliste[1], and only btstato gets the detail color.
 */
public static String  _mostralista(int _lista) throws Exception{
int _i = 0;
_listaselezionata = _lista;
{
final int step2 = 1;
final int limit2 = (int) (3);
// only the list of the selected tab is shown
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
// Slots that _cercaliste did not fill are skipped, so a layout with fewer than four panels does
// not fail here.
if (mostCurrent._basiliste[_i].IsInitialized()) { 
mostCurrent._basiliste[_i].setVisible(_i==_lista);};
 }
};
// the selected tab button is highlighted
mostCurrent._btallarmi.setColor((_lista==_lista_allarmi) ? mostCurrent._starter._detailcolor : mostCurrent._starter._darkpanelcolor3);
mostCurrent._btstato.setColor((_lista==_lista_stato) ? mostCurrent._starter._detailcolor : mostCurrent._starter._darkpanelcolor3);
mostCurrent._btvario.setColor((_lista==_lista_altro) ? mostCurrent._starter._detailcolor : mostCurrent._starter._darkpanelcolor3);
mostCurrent._bttutti.setColor((_lista==_lista_tutti) ? mostCurrent._starter._detailcolor : mostCurrent._starter._darkpanelcolor3);
return "";
}
/**
 * Moves the header with the finger and starts a download when it is released far enough down.
 * Action 0 is down, 1 is up, and any other action is treated as a move.
 */
public static String  _pnlheader_touch(int _action,float _x,float _y) throws Exception{
int _dx = 0;
// pulling the header down far enough downloads the new events
switch (_action) {
case 0: {
_oldvertical = (int) (_y);
 break; }
case 1: {
// For example, a release at y = 200 after a touch down at 50 gives 150 > 120, so the download
// starts. In every case the header slides back to top 0 over 100 ms.
if (_y-_oldvertical>120) {
_richiestamemoria();
 };
mostCurrent._pnlheader.SetLayoutAnimated((int) (100),mostCurrent._pnlheader.getLeft(),(int) (0),mostCurrent._pnlheader.getWidth(),mostCurrent._pnlheader.getHeight());
 break; }
default: {
// For example, with a touch down at y = 50, a move to y = 150 sets the top to 100. A move upward,
// or one of 200 or more, leaves the header where it was.
_dx = (int) (_y-_oldvertical);
if (_dx>0 && _dx<200) {
mostCurrent._pnlheader.setTop(_dx);
 };
 break; }
}
;
return "";
}
/**
 * Sets up the state shared by every instance. Its values must be in place before _activity_create
 * compares _memoriasistema or reads _listaselezionata.
 */
public static String  _process_globals() throws Exception{
_memoria = new anywheresoftware.b4a.objects.collections.List();
// A starting value of -1 makes the first activity_create initialize _memoria for the current
// system, unless that system's id is -1.
_memoriasistema = (int) (-1);
// list indexes, in the order of the four lists in the layout
_lista_allarmi = (int) (0);
_lista_stato = (int) (1);
_lista_altro = (int) (2);
_lista_tutti = (int) (3);
// The first visit opens on the tab with all events.
_listaselezionata = _lista_tutti;
// bytes of one event record: kind, number (uint16 LE), year - 2000, month, day, hour, minute, second
_dim_evento = (int) (9);
// Event texts, indexed by the kind byte of the record; {0} is the record's number (a voltage in
// tenths of a volt for kinds 16-19).
_testieventi = new String[]{"Evento assente",
"Codice variazione stato: {0}",
"Codice variazione stato pc: {0}",
"Codice variazione stato comunicatore: {0}",
"Allarme canale: {0}",
"Allarme canale in prova",
"Allarme tamper canale: {0}",
"Allarme tamper canale in prova: {0}",
"Impulso AND canale: {0}",
"Allarme linea: {0}",
"Allarme linea in prova: {0}",
"Digitato codice errato",
"Digitato codice errato da PC",
"Digitato codice errato da comunicatore",
"Allarme codice",
"Allarme tamper delle periferiche",
"Assenza rete: {0}V",
"Ritorno rete: {0}V",
"Insufficienza batterie: {0}V",
"Sufficienza batterie: {0}V",
"Digitazione codice: {0}",
"Digitazione codice da PC: {0}",
"Digitazione codice da comunicatore: {0}",
"Timer variazione stato: {0}",
"Allarme tamper centrale",
"Variazione gruppi automatici: {0}",
"Autoriattivazione gruppi: {0}",
"Digitazione codice fuori orario: {0}",
"Digitazione codice fuori orario da pc: {0}",
"Digitazione codice fuori orario da comunicatore: {0}",
"Allarme gruppo: {0}",
"Addattamento ora legale",
"Digitazione codice programmazione: {0}",
"Reset della programmazione",
"Variazione programmazione da comunicatore: {0}",
"Inizio telecollegamento comunicatore: {0}",
"Fine telecollegamento comunicatore: {0}",
"Programmazione avvenuta da pc: {0}",
"Digitazione codice esclusioni: {0}",
"Digitazione codice esclusioni pc: {0}",
"Digitazione codice esclusioni comunicatore: {0}",
"Modem chiamata eventi fallita: {0}",
"Tacitazione allarmi: {0}",
"Tacitazione allarmi da pc: {0}",
"Tacitazione allarmi da comunicatore: {0}",
"Sopravvivenza comunicatore",
"Rapina comunicatore",
"Prepagata comunicatore",
"Assenza segnale comunicatore",
"Guasto comunicatore:",
"Battieria canale: {0}",
"Timeout supervisione canale: {0}",
"Codici radio falsi",
"Mascheramento",
"Panico: {0}",
"Inizializzazione",
"Record debug: {0}",
"Attivazione rapida: {0}",
"Nuovo stato: {0}",
"Cancellazione memoria: {0}",
"Scadenza scheda sim",
"Assenza operatore comunicatore",
"Adattamento ora solare",
"Timeout supervisione telesound",
"Batteria telesound",
"Reset remoto: {0}",
"Debug: ID-{0}",
"Recovery: ID-{0}",
"Allarme tamper linea: {0}",
"Allarme tamper linea in prova: {0}",
"Allarme cortocircuito linea: {0}",
"Allarme cortocircuito linea in prova: {0}",
"Impulso AND linea: {0}",
"Allarme tamper terminale: {0}",
"Codice errato terminale: {0}",
"Codice errato ProxyKey: {0}",
"Guasto batteria sirena: {0}",
"Guasto comunicazione sirena: {0}",
"Guasto altoparlante sirena: {0}",
"Allarme tamper sirena: {0}",
"Inizio test batteria sirena: {0}",
"Fine test batteria sirena: {0}",
"Rivelazione proxy sirena: {0}",
"Codice errato TCPIP",
"Codice non abilitato per TCPIP",
"Connessione TCPIP: {0}",
"Programmazione avvenuta tramite TCPIP",
"Allarme C1 canale: {0}",
"Allarme C2 canale: {0}",
"Allarme vibrazione canale: {0}",
"Allarme rotazione canale: {0}",
"Allarme C1 canale in prova: {0}",
"Allarme C2 canale in prova: {0}",
"Allarme vibrazione canale in prova: {0}",
"Allarme rotazione canale in prova: {0}",
"Allarme tamper router: {0}",
"Allarme supervision router: {0}",
"Allarme batteria router: {0}",
"Allarme tamper sirena WLINK: {0}",
"Allarme supervision sirena WLINK: {0}",
"Batteria sirena WLINK: {0}",
"Supervision canale: {0}",
"Supervision sirena WLINK: {0}",
"Mascheramento rivelatore: {0}",
"Maschermento rivelatore in prova: {0}",
"Mascheramento linea DAC: {0}",
"Mascheramento linea DAC in prova: {0}",
"Vibrazione linea DAC: {0}",
"Vibrazione linea DAC in prova: {0}",
"Rimozione linea DAC: {0}",
"Rimozione linea DAC in prova: {0}",
"Apertura linea DAC: {0}",
"Apertura linea DAC in prova: {0}",
"Allarme linea MW: {0}",
"Input variazione stato: {0}",
"Start comunicatore: {0}",
"Accensione autoesclusione: {0}",
"Accensione automatica autoesclusione: {0}",
"Variazione stato sistema TCPIP. Codice: {0}",
"Digitazione codice fuori orario TCPIP. Codice: {0}",
"Tacitazione allarme TCPIP. Codice: {0}"};
return "";
}
/**
 * The timer is started and a non-cancelable progress dialog is shown before the command is queued.
 * If no reply arrives, the tick handler hides the dialog after 60 seconds.
 */
public static String  _richiestamemoria() throws Exception{
byte[] _primo = null;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Download memoria storica..."),anywheresoftware.b4a.keywords.Common.False);
// Only the events not yet held are asked for: the payload is the index of the first one wanted,
// uint16 LE. The reply arrives in _infinite_memoriaeventi.
_primo = mostCurrent._starter._numfnc._int2bytes(_memoria.getSize(),anywheresoftware.b4a.keywords.Common.True);
// AddCmd is queued on clscentrale with this module's class as the reply target, the memory-request
// command, the panel code and the two payload bytes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_memory_request),(Object)(mostCurrent._starter._centrale.Code),new Object[]{(Object)(_primo[(int) (0)]),(Object)(_primo[(int) (1)])}}));
return "";
}
/**
 * Builds the display text from the kind byte and from the number in bytes 1 and 2. A kind with no
 * table entry shows "Evento assente".
 */
public static String  _testoevento(byte[] _rec) throws Exception{
int _tipo = 0;
int _numero = 0;
String _maschera = "";
String _valore = "";
String _testo = "";
_tipo = mostCurrent._starter._numfnc._byte2unsigned((Object)(_rec[(int) (0)]));
_numero = mostCurrent._starter._numfnc._bytes2intlittle(_rec[(int) (1)],_rec[(int) (2)]);
_maschera = "Evento assente";
if (_tipo<_testieventi.length) { 
_maschera = _testieventi[_tipo];};
// mains and battery events carry a voltage in tenths of a volt
if (_tipo>=16 && _tipo<=19) { 
// For example, kind 16 with number 2305 gives the value "230.5". Kind 4 with number 12 gives "12".
_valore = BA.NumberToString(_numero/(double)10);
 }else {
_valore = BA.NumberToString(_numero);
 };
// _traduzione adds a trailing space; an empty translation keeps the Italian text.
_testo = mostCurrent._language._traduzione(mostCurrent.activityBA,_maschera).trim();
if (_testo.length()==0) { 
_testo = _maschera;};
// The translated or Italian template is passed to _format with the value string as its only
// argument.
return mostCurrent._strings._format(mostCurrent.activityBA,_testo,new Object[]{(Object)(_valore)});
}
/**
 * Runs when no reply has arrived within 60 seconds. The timer is disabled first, so it fires only
 * once per request.
 */
public static String  _timerunlockview_tick() throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// no reply in time: hide the dialog and let clscentrale reconnect
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"ConnectMng2",(Object)(anywheresoftware.b4a.keywords.Common.False));
// _memoria is left unchanged, so a later pull on the header asks again from the same index.
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore lettura dati, riprovare",anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
