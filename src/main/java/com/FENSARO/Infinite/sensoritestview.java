/*
 * Polls an alarm control unit every 500 ms and shows which inputs and radio channels are in alarm
 * as a scrolling list of cards, bridging the Android activity lifecycle to B4A event subs.
 * _initvalues loads ports and channels from the local database into index-aligned lists and
 * arrays, then starts the timer. Each tick that finds no request in flight queues a request
 * through the clscentrale AddCmd sub: either one combined check or a chain of channel, main-board
 * and per-module requests. The response handler decodes the bytes into the shared _io_alarm list
 * and _ch_* arrays, then schedules _updateview, which rebuilds the cards. _connection_busy is set
 * by every request and cleared when a chain ends or the connection reports failure, which keeps
 * ticks from stacking requests.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class sensoritestview extends Activity implements B4AActivity{
	/**
	 * Foreground instance, set in onCreate and onResume and cleared in onPause; the static subs
	 * reach every view and list through it, and the posted runnables compare against it so a stale
	 * instance does nothing.
	 */
	public static sensoritestview mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout, so the create sequence in
	 * afterFirstLayout runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * sub as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and reused by later instances,
	 * so its loaded subs survive activity recreation.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Instance that paused without finishing; the next onCreate finishes it so that two copies of
     * this screen never stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean _ischanginglayout = false;
public static boolean _islayoutvertical = false;
/**
 * True while a request is outstanding; _tmrcomando_tick sends nothing while it is set, and it is
 * cleared when the last reply of a cycle is processed or the connection fails.
 */
public static boolean _connection_busy = false;
/**
 * Master switch for polling: when false, each tick returns at once. Start and Stop menu items
 * toggle it, and the back key is refused while it is true.
 */
public static boolean _timer_enable = false;
public static int _ioselected = 0;
/**
 * Index of the expansion module whose lines are requested next in the chained sequence; it runs
 * from 0 up to iplusnumber - 1.
 */
public static int _iplusselected = 0;
public static byte[] _ch_state = null;
/**
 * Per-channel flags, 256 entries indexed by channel position, each byte 0 or 1 as decoded from one
 * 32-byte bit block of the reply.
 */
public static byte[] _ch_alarm = null;
public static byte[] _ch_c1 = null;
public static byte[] _ch_c2 = null;
public static byte[] _ch_inertial = null;
public static byte[] _ch_tamper = null;
public static byte[] _ch_battery = null;
/**
 * Link levels per channel, one reply byte each; casting a byte to short keeps its sign, so reply
 * bytes above 127 become negative values.
 */
public static short[] _ch_rssirx = null;
public static short[] _ch_rssitx = null;
public anywheresoftware.b4a.objects.Timer _timerrotation = null;
/**
 * 500 ms polling timer, initialised in _initvalues; its ticks go to _tmrcomando_tick.
 */
public anywheresoftware.b4a.objects.Timer _tmrcomando = null;
/**
 * _ports, _io_state and _io_alarm are filled together in _initvalues, so index i in each refers to
 * the same port; the first 36 belong to the main board and each following run of 36 to one
 * expansion module.
 */
public com.FENSARO.Infinite.linkedlist _ports = null;
public com.FENSARO.Infinite.linkedlist _io_state = null;
public com.FENSARO.Infinite.linkedlist _io_alarm = null;
/**
 * 256 channel descriptors, one per radio channel position, filled in database row order by
 * _initvalues.
 */
public com.FENSARO.Infinite.applicationcustom._prgcanale[] _channels = null;
public com.FENSARO.Infinite.linkedlist _elements = null;
/**
 * Rect of each card already placed, in order; _addcustomcell reads the last one to stack the next
 * card below it.
 */
public anywheresoftware.b4a.objects.collections.List _positionlist = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcycle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbalarm = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcell = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imga = null;
public b4a.example.dateutils _dateutils = null;
public com.FENSARO.Infinite.main _main = null;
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
 * Creates the shared dispatcher on first use, finishes a leftover instance, installs an empty root
 * layout and defers the rest of creation until that layout has a size.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		
        // processBA is static, so this block runs once per process; the device density set here is
        // what the layout scaling uses from then on.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.sensoritestview");
  			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sensoritestview).");
				p.finish();
			}
		}
        // Marks the activity paused so that events are held back until afterFirstLayout or
        // ResumeMessage clears it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the link to any previous instance's activity dispatcher; afterFirstLayout replaces
        // it with this instance's one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the helper returns true the layout wait starts here after 5 ms; otherwise wl has
        // been handed to the helper together with processBA.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5L);
        }
        
	}
    /**
     * Runs once the root layout has a size: builds the activity dispatcher, runs globals and
     * activity_create, then raises the first resume. It is skipped if another instance has become
     * current meanwhile.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.sensoritestview");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering so views created by this instance get ids from the start
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises the CREATE event with everything the remote side needs and rebinds the
        // wrapper afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {			
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.sensoritestview", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must exist before _globals and activity_create use the other modules'
        // state.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sensoritestview) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to another instance becoming current; in that case the
		// resume steps below belong to that instance and are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sensoritestview) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu built from items added during
        // activity_create is rebuilt on API 11 and up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects items added with AddMenuItem (Start and Stop in activity_create);
	 * onCreateOptionsMenu turns them into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true has built the menu itself, so the collected items are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown on the action bar, set through reflection
                    // because the method is missing below API 11.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased and later suffixed with _click, so the item with event
			// CycleStart raises cyclestart_click, which is handled by _cyclestart_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this one item id raises activity_actionbarhomeclick; every other item falls through to
    // the platform.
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
    // The return value of the hook is ignored; the menu is always reported as shown.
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
    /**
     * The focus event is raised only when a sub with that name exists, so no dispatch happens
     * otherwise.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventname>_click" with the item title as sender and always consumes the click.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handle used as the target of CallSubDelayed and as the reply address passed to AddCmd,
     * so queued calls land in this class's subs.
     */
    public static Class<?> getObject() {
		return sensoritestview.class;
	}
    /**
     * Caches whether the key subs exist so the lookup runs once per instance rather than on every
     * key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Lets a hook consume the key first, then passes it to activity_keypress when that sub exists;
	 * unhandled keys go to the platform.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and up the back key is consumed at once and the sub runs later from the
            // handler; if the sub then returns false, runDirectly finishes the activity.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
			    if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress either immediately or, for a delayed back key, from the main
     * handler.
     */
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        /**
         * A null or true result means the sub handled the key. False with the back key closes the
         * activity; false with any other key lets the platform handle it. Example:
         * _activity_keypress returns true while polling runs, so back does nothing.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Only the current, fully created instance raises activity_pause; it then detaches mostCurrent
     * so queued work stops touching its views.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (sensoritestview) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A pause that is not a finish is remembered, so a fresh instance created later can finish
        // this one.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the reference keeps a destroyed instance from being finished a second time by
		// the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Becomes current again and, if creation already completed, posts the resume event instead of
     * raising it inside the lifecycle callback.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued resume does not keep a finished instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops the resume when another instance became current or this one paused before the
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sensoritestview) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the dispatcher first; the hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which lands in _globals and recreates this screen's lists, arrays,
	 * timers and view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult per permission with a granted flag; a grant result of 0 is
 * the platform's granted value.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
            
}

/**
 * Looks up the main class of the package by name and runs its process globals; any failure is
 * rethrown unchecked and aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Loads the SensoriTestView layout, which binds the named view fields such as _scrollview and
 * _pnlcell, adds the Start and Stop items (events cyclestart_click and cyclestop_click), hides the
 * progress bar and starts polling through _initvalues.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("SensoriTestView",mostCurrent.activityBA);
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Start"),"CycleStart");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Stop"),"CycleStop");
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
_initvalues();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// the back key is blocked while the reading cycle is running
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_timer_enable==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Fermare la lettura per uscire"),anywheresoftware.b4a.keywords.Common.True);
// True tells HandleKeyDelayed.runDirectly the key was handled, so the activity stays open; the
// false below lets runDirectly finish it.
return anywheresoftware.b4a.keywords.Common.True;
 } 
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one card for the list: a rounded dark panel holding a title label, a description label
 * and an icon, each tagged with _tag. The hidden layout views _lbtesto, _lbdescription and _imga
 * act as templates for position and text style.
 */
public static String  _addcustomcell(int _tag,String _testo,String _descrizione,boolean _on) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rq = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.LabelWrapper _ld = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_rp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_ld = new anywheresoftware.b4a.objects.LabelWrapper();
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
// each new cell is placed below the last one in positionList
if (mostCurrent._positionlist.getSize()==0) { 
// First card spans the scroll view minus 5 dip. Example at scale 1 with a cell height of 80: top
// 5, bottom 85.
_rp.Initialize((int) (mostCurrent._scrollview.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._pnlcell.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else {
_rq = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rq.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get((int) (mostCurrent._positionlist.getSize()-1))));
// Later cards start 5 dip under the previous bottom with the same height. Continuing the example:
// the second card gets top 90 and bottom 170.
_rp.Initialize(_rq.getLeft(),(int) (_rq.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_rq.getRight(),(int) (mostCurrent._pnlcell.getHeight()+_rq.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
anywheresoftware.b4a.keywords.Common.LogImpl("71638411","("+BA.NumberToString(_rq.getTop())+" - "+BA.NumberToString(_rq.getBottom())+")",0);
 };
// The rect is recorded before the views are created, so the next call stacks below this card.
mostCurrent._positionlist.Add((Object)(_rp.getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Panel background uses the shared dark colour with 5 dip rounded corners.
_cd.Initialize(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnl.Initialize(mostCurrent.activityBA,"CustomPanel");
_pnl.setWidth(_rp.getWidth());
// The same tag is set on the panel, the image and both labels, so each of them carries the card's
// id.
_pnl.setTag((Object)(_tag));
_pnl.setBackground(_cd.getObject());
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_img.Initialize(mostCurrent.activityBA,"ImgA");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The image shows the on or off bitmap; _updateview always passes true, so every card shows the on
// bitmap.
if (_on==anywheresoftware.b4a.keywords.Common.True) { 
_img.setBitmap(mostCurrent._starter._bmp_volumetric_on.getObject());
 }else {
_img.setBitmap(mostCurrent._starter._bmp_volumetric_off.getObject());
 };
_img.setTag((Object)(_tag));
_lb.Initialize(mostCurrent.activityBA,"LbTesto");
_lb.setTextColor(mostCurrent._starter._darklabelcolor);
_lb.setText(BA.ObjectToCharSequence(_testo));
// Text size and gravity are copied from the template labels so the cards match the designed cell.
_lb.setTextSize(mostCurrent._lbtesto.getTextSize());
_lb.setGravity(mostCurrent._lbtesto.getGravity());
_lb.setTag((Object)(_tag));
_ld.Initialize(mostCurrent.activityBA,"LbDescription");
_ld.setTextColor(mostCurrent._starter._darklabelcolor);
_ld.setText(BA.ObjectToCharSequence(_descrizione));
_ld.setTextSize(mostCurrent._lbdescription.getTextSize());
_ld.setGravity(mostCurrent._lbdescription.getGravity());
_ld.setTag((Object)(_tag));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_lb.RemoveView();
_ld.RemoveView();
_img.RemoveView();
// Cards are placed at absolute positions inside the scroll panel, at the rect's top with the
// template cell height.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_pnl.getObject()),_rp.getLeft(),_rp.getTop(),_rp.getWidth(),mostCurrent._pnlcell.getHeight());
_pnl.AddView((android.view.View)(_lb.getObject()),mostCurrent._lbtesto.getLeft(),mostCurrent._lbtesto.getTop(),mostCurrent._lbtesto.getWidth(),mostCurrent._lbtesto.getHeight());
_pnl.AddView((android.view.View)(_ld.getObject()),mostCurrent._lbdescription.getLeft(),mostCurrent._lbdescription.getTop(),mostCurrent._lbdescription.getWidth(),mostCurrent._lbdescription.getHeight());
// The icon keeps the template size but sits 10 dip further left than the template.
_pnl.AddView((android.view.View)(_img.getObject()),(int) (mostCurrent._imga.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._imga.getTop(),mostCurrent._imga.getWidth(),mostCurrent._imga.getHeight());
// The inner panel is stretched to the bottom of the newest card so the scroll view can reach it.
mostCurrent._scrollview.getPanel().setHeight(_pnl.getTop()+_pnl.getHeight());
return "";
}
/**
 * Decodes the channel reply into the per-channel arrays. Each block is decoded only when the reply
 * is long enough for it, and a short reply is logged and leaves older values in place for that
 * block.
 */
public static String  _calcolatealarmschannels(byte[] _respchannel) throws Exception{
int _cnt = 0;
byte _res = (byte)0;
int _ch = 0;
int _i = 0;
// each block of 32 bytes holds one bit per channel (256 channels)
_res = (byte)0;
_ch = (int) (0);
// Bytes 0 to 31 give the alarm flags. Bit i of byte n sets channel n*8+i; for example, bit 5 of
// byte 3 sets _ch_alarm[29].
if (_respchannel.length>=32) { 
{
final int step6 = 1;
final int limit6 = (int) (31);
for (_cnt = (int) (0) ; (step6 > 0 && _cnt <= limit6) || (step6 < 0 && _cnt >= limit6); _cnt = ((int)(0 + _cnt + step6)) ) {
_res = _respchannel[_cnt];
{
final int step10 = 1;
final int limit10 = (int) (7);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
if (mostCurrent._starter._numfnc._testbit(_res,_i)) { 
_ch_alarm[_ch] = (byte) (1);}
else {
_ch_alarm[_ch] = (byte) (0);};
_ch = (int) (_ch+1);
 }
};
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("71507350","Resp len < 32",0);
 };
// Bytes 32 to 63 give the C1 flags, with the channel counter restarted at 0 for each block.
if (_respchannel.length>=64) { 
_ch = (int) (0);
{
final int step22 = 1;
final int limit22 = (int) (63);
for (_cnt = (int) (32) ; (step22 > 0 && _cnt <= limit22) || (step22 < 0 && _cnt >= limit22); _cnt = ((int)(0 + _cnt + step22)) ) {
_res = _respchannel[_cnt];
{
final int step26 = 1;
final int limit26 = (int) (7);
for (_i = (int) (0) ; (step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26); _i = ((int)(0 + _i + step26)) ) {
if (mostCurrent._starter._numfnc._testbit(_res,_i)) { 
_ch_c1[_ch] = (byte) (1);}
else {
_ch_c1[_ch] = (byte) (0);};
_ch = (int) (_ch+1);
 }
};
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("71507373","Resp len < 64",0);
 };
// Bytes 64 to 95 give the C2 flags.
if (_respchannel.length>=96) { 
_ch = (int) (0);
{
final int step39 = 1;
final int limit39 = (int) (95);
for (_cnt = (int) (64) ; (step39 > 0 && _cnt <= limit39) || (step39 < 0 && _cnt >= limit39); _cnt = ((int)(0 + _cnt + step39)) ) {
_res = _respchannel[_cnt];
{
final int step43 = 1;
final int limit43 = (int) (7);
for (_i = (int) (0) ; (step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43); _i = ((int)(0 + _i + step43)) ) {
if (mostCurrent._starter._numfnc._testbit(_res,_i)) { 
_ch_c2[_ch] = (byte) (1);}
else {
_ch_c2[_ch] = (byte) (0);};
_ch = (int) (_ch+1);
 }
};
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("71507396","Resp len < 96",0);
 };
// Bytes 96 to 127 give the inertial flags.
if (_respchannel.length>=128) { 
_ch = (int) (0);
{
final int step56 = 1;
final int limit56 = (int) (127);
for (_cnt = (int) (96) ; (step56 > 0 && _cnt <= limit56) || (step56 < 0 && _cnt >= limit56); _cnt = ((int)(0 + _cnt + step56)) ) {
_res = _respchannel[_cnt];
{
final int step60 = 1;
final int limit60 = (int) (7);
for (_i = (int) (0) ; (step60 > 0 && _i <= limit60) || (step60 < 0 && _i >= limit60); _i = ((int)(0 + _i + step60)) ) {
if (mostCurrent._starter._numfnc._testbit(_res,_i)) { 
_ch_inertial[_ch] = (byte) (1);}
else {
_ch_inertial[_ch] = (byte) (0);};
_ch = (int) (_ch+1);
 }
};
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("71507419","Resp len < 128",0);
 };
// Bytes 128 to 159 give the tamper flags.
if (_respchannel.length>=160) { 
_ch = (int) (0);
{
final int step73 = 1;
final int limit73 = (int) (159);
for (_cnt = (int) (128) ; (step73 > 0 && _cnt <= limit73) || (step73 < 0 && _cnt >= limit73); _cnt = ((int)(0 + _cnt + step73)) ) {
_res = _respchannel[_cnt];
{
final int step77 = 1;
final int limit77 = (int) (7);
for (_i = (int) (0) ; (step77 > 0 && _i <= limit77) || (step77 < 0 && _i >= limit77); _i = ((int)(0 + _i + step77)) ) {
if (mostCurrent._starter._numfnc._testbit(_res,_i)) { 
_ch_tamper[_ch] = (byte) (1);}
else {
_ch_tamper[_ch] = (byte) (0);};
_ch = (int) (_ch+1);
 }
};
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("71507442","Resp len < 160",0);
 };
// RSSI rx values start at 160, tx values at 416, one byte per channel
if (_respchannel.length>=672) { 
{
final int step89 = 1;
final int limit89 = (int) (255);
for (_cnt = (int) (0) ; (step89 > 0 && _cnt <= limit89) || (step89 < 0 && _cnt >= limit89); _cnt = ((int)(0 + _cnt + step89)) ) {
// Both loops run over the same 256 channels: the rx value of channel c is at 160+c and the tx
// value at 416+c, so the block ends at byte 671.
_ch_rssirx[_cnt] = (short) (_respchannel[(int) (_cnt+160)]);
_ch_rssitx[_cnt] = (short) (_respchannel[(int) (_cnt+416)]);
 }
};
 };
// Bytes 672 to 703 give the battery flags, in the same bit layout as the other flag blocks.
if (_respchannel.length>=704) { 
_ch = (int) (0);
{
final int step94 = 1;
final int limit94 = (int) (703);
for (_cnt = (int) (672) ; (step94 > 0 && _cnt <= limit94) || (step94 < 0 && _cnt >= limit94); _cnt = ((int)(0 + _cnt + step94)) ) {
_res = _respchannel[_cnt];
{
final int step98 = 1;
final int limit98 = (int) (7);
for (_i = (int) (0) ; (step98 > 0 && _i <= limit98) || (step98 < 0 && _i >= limit98); _i = ((int)(0 + _i + step98)) ) {
if (mostCurrent._starter._numfnc._testbit(_res,_i)) { 
_ch_battery[_ch] = (byte) (1);}
else {
_ch_battery[_ch] = (byte) (0);};
_ch = (int) (_ch+1);
 }
};
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("71507468","Resp len < 704",0);
 };
return "";
}
/**
 * Copies the main board's 36 alarm bytes, at payload offsets 60 to 95 (hence the 96-byte check),
 * into the first 36 slots of _io_alarm.
 */
public static String  _calcolatealarmscp(byte[] _payload) throws Exception{
int _idx = 0;
com.FENSARO.Infinite.applicationcustom._prgio _p = null;
if (_payload.length>=96) { 
{
final int step3 = 1;
final int limit3 = (int) (35);
for (_idx = (int) (0) ; (step3 > 0 && _idx <= limit3) || (step3 < 0 && _idx >= limit3); _idx = ((int)(0 + _idx + step3)) ) {
_p = (com.FENSARO.Infinite.applicationcustom._prgio)(mostCurrent._ports._get(_idx));
// Slot idx is overwritten in place, so _io_alarm must already hold an entry for each of the 36
// main-board ports from _initvalues.
mostCurrent._io_alarm._replace(_idx,(Object)(_payload[(int) (_idx+60)]));
// a fast switch input in alarm is marked with code 14
if (_p.Tipo==mostCurrent._starter._io_fastswitch) { 
if (_payload[(int) (_idx+152)]!=0) { 
mostCurrent._io_alarm._replace(_idx,(Object)(14));
 };
 };
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("71376274","Resp len < 96",0);
 };
return "";
}
/**
 * Same decoding for expansion module _idx: its 36 bytes at offsets 60 to 95 go to _io_alarm slots
 * 36*(_idx+1) onwards. Any exception is recorded and logged instead of being thrown.
 */
public static String  _calcolatealarmsiplus(byte[] _payload,int _idx) throws Exception{
int _i = 0;
com.FENSARO.Infinite.applicationcustom._prgio _p = null;
_i = 0;
try { if (_payload.length>=96) { 
// Decodes only when _io_alarm extends past the module's first slot. Example: _idx 1 needs more
// than 72 entries, since its slots start at 72.
if (((_idx+1)*36)<mostCurrent._io_alarm._count()) { 
{
final int step6 = 1;
final int limit6 = (int) (35);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
// The port at the same slot is read so its type decides whether the fast-switch check applies.
_p = (com.FENSARO.Infinite.applicationcustom._prgio)(mostCurrent._ports._get((int) (_i+(36*(_idx+1)))));
mostCurrent._io_alarm._replace((int) (_i+(36*(_idx+1))),(Object)(_payload[(int) (_i+60)]));
if (_p.Tipo==mostCurrent._starter._io_fastswitch) { 
anywheresoftware.b4a.keywords.Common.LogImpl("71441805",BA.NumberToString(_payload[(int) ((_i-12)+152)]),0);
if (_payload[(int) ((_i-12)+152)]!=0) { 
mostCurrent._io_alarm._replace((int) (_i+(36*(_idx+1))),(Object)(14));
 };
 };
 }
};
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("71441815","Resp len < 96",0);
 };
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
			anywheresoftware.b4a.keywords.Common.LogImpl("71441818",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Refuses to start while a reply is pending; otherwise re-enables polling, and the next tick sends
 * a request.
 */
public static String  _cyclestart_click() throws Exception{
if (_connection_busy==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA,"Aspettare la fine della lettura precedente","");
 }else {
_timer_enable = anywheresoftware.b4a.keywords.Common.True;
_connection_busy = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Stops further ticks from sending; a request already queued still completes and updates the list.
 */
public static String  _cyclestop_click() throws Exception{
_timer_enable = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Recreates this screen's state from scratch: 256 channel slots and flag arrays, empty lists, new
 * timers and fresh view wrappers that LoadLayout binds later.
 */
public static String  _globals() throws Exception{
mostCurrent._timerrotation = new anywheresoftware.b4a.objects.Timer();
_ischanginglayout = false;
_islayoutvertical = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tmrcomando = new anywheresoftware.b4a.objects.Timer();
_connection_busy = anywheresoftware.b4a.keywords.Common.False;
_timer_enable = anywheresoftware.b4a.keywords.Common.True;
_ioselected = (int) (0);
mostCurrent._ports = new com.FENSARO.Infinite.linkedlist();
mostCurrent._io_state = new com.FENSARO.Infinite.linkedlist();
mostCurrent._io_alarm = new com.FENSARO.Infinite.linkedlist();
_iplusselected = (int) (0);
mostCurrent._channels = new com.FENSARO.Infinite.applicationcustom._prgcanale[(int) (256)];
{
int d0 = mostCurrent._channels.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._channels[i0] = new com.FENSARO.Infinite.applicationcustom._prgcanale();
}
}
;
_ch_state = new byte[(int) (256)];
_ch_alarm = new byte[(int) (256)];
_ch_c1 = new byte[(int) (256)];
_ch_c2 = new byte[(int) (256)];
_ch_inertial = new byte[(int) (256)];
_ch_tamper = new byte[(int) (256)];
_ch_battery = new byte[(int) (256)];
_ch_rssirx = new short[(int) (256)];
_ch_rssitx = new short[(int) (256)];
mostCurrent._elements = new com.FENSARO.Infinite.linkedlist();
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbcycle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbalarm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._progressbar = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imga = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Handles a system-check reply. The first list item is a map keyed by the sub-command that was
 * sent, and each key drives one step of the polling sequence.
 */
public static String  _infinite_checksistema(com.FENSARO.Infinite.linkedlist _response) throws Exception{
int _i = 0;
int _k = 0;
anywheresoftware.b4a.objects.collections.Map _meventi = null;
byte[] _payload = null;
byte[] _bytevalue = null;
byte[] _respchannel = null;
int _total = 0;
// The spinner is hidden on every reply; a follow-up request in the chain shows it again.
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
// An empty reply is ignored, and _connection_busy stays as it was.
if (_response._size()>0) { 
_meventi = new anywheresoftware.b4a.objects.collections.Map();
_meventi.Initialize();
_meventi.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_response._get((int) (0))));
// Combined reply: the main board block, then one block per module, then the channel data, all in
// one payload.
if (_meventi.ContainsKey((Object)(mostCurrent._clscentrale._remote_chk_all_lines_channel))) { 
_payload = (byte[])(_meventi.Get((Object)(mostCurrent._clscentrale._remote_chk_all_lines_channel)));
if (_payload.length>0) { 
// The main board block is decoded from the payload as a whole, using offsets inside its first 164
// bytes.
_calcolatealarmscp(_payload);
// one 164 byte block per I/O Plus module follows the first block
{
final int step11 = 1;
final int limit11 = (int) (mostCurrent._clscentrale._iplusnumber-1);
for (_k = (int) (0) ; (step11 > 0 && _k <= limit11) || (step11 < 0 && _k >= limit11); _k = ((int)(0 + _k + step11)) ) {
_bytevalue = new byte[(int) (164)];
{
final int step13 = 1;
final int limit13 = (int) (163);
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
// Module k's block is copied from offset (k+1)*164; for example, module 0 is copied from bytes 164
// to 327.
_bytevalue[_i] = _payload[(int) ((_k+1)*164+_i)];
 }
};
_calcolatealarmsiplus(_bytevalue,_k);
 }
};
// the channel data starts after all the I/O blocks
_total = (int) (mostCurrent._clscentrale._iplusnumber*164+164);
// 742 channel bytes are taken from _total. With iplusnumber 2, _total is 492, so the payload must
// hold at least 1234 bytes or the copy throws.
_respchannel = new byte[(int) (742)];
{
final int step22 = 1;
final int limit22 = (int) (741);
for (_i = (int) (0) ; (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22)) ) {
_respchannel[_i] = _payload[(int) (_total+_i)];
 }
};
_calcolatealarmschannels(_respchannel);
anywheresoftware.b4a.keywords.Common.LogImpl("71310755","ALARMS RECEIVED",0);
// The list is rebuilt through a delayed call rather than inline, and the cycle ends here, so the
// next tick may send again.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"UpdateView");
_connection_busy = anywheresoftware.b4a.keywords.Common.False;
 };
 };
// Channel-only reply, the first step of the chain: decode the channels, then request the main
// board lines.
if (_meventi.ContainsKey((Object)(mostCurrent._clscentrale._remote_chk_channels))) { 
_payload = (byte[])(_meventi.Get((Object)(mostCurrent._clscentrale._remote_chk_channels)));
if (_payload.length>0) { 
_calcolatealarmschannels(_payload);
_richiestaallarmeportecp();
 };
 };
// Main board reply: decode it, then start requesting modules from index 0, or end the cycle when
// the unit reports no modules.
if (_meventi.ContainsKey((Object)(mostCurrent._clscentrale._remote_chk_lines_cp))) { 
_payload = (byte[])(_meventi.Get((Object)(mostCurrent._clscentrale._remote_chk_lines_cp)));
if (_payload.length>0) { 
_calcolatealarmscp(_payload);
_iplusselected = (int) (0);
if (_iplusselected<mostCurrent._clscentrale._iplusnumber) { 
_richiestaallarmeiplus(_iplusselected);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"UpdateView");
_connection_busy = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 };
// Module reply: decode it into the slots for _iplusselected, advance the index and request the
// next module until all iplusnumber modules are done.
if (_meventi.ContainsKey((Object)(mostCurrent._clscentrale._remote_chk_lines_iplus))) { 
_payload = (byte[])(_meventi.Get((Object)(mostCurrent._clscentrale._remote_chk_lines_iplus)));
if (_payload.length>0) { 
_calcolatealarmsiplus(_payload,_iplusselected);
_iplusselected = (int) (_iplusselected+1);
if (_iplusselected<mostCurrent._clscentrale._iplusnumber) { 
_richiestaallarmeiplus(_iplusselected);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"UpdateView");
_connection_busy = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 };
 };
return "";
}
/**
 * Connection status callback: a first item equal to boxed integer 1 means connected. Any other
 * code clears busy, so polling can resume on the next tick, and shows the text matching the code.
 */
public static String  _infinite_statoconnessione(com.FENSARO.Infinite.linkedlist _response) throws Exception{
if ((_response._get((int) (0))).equals((Object)(1))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("71245186","Connessione OK",0);
 }else {
_connection_busy = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA,mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte) (int) (BA.ObjectToNumber(_response._get((int) (0))))),"Attenzione");
anywheresoftware.b4a.keywords.Common.LogImpl("71245192","Centrale non connessa",0);
 };
return "";
}
/**
 * Resets the lists, loads this unit's ports and channels from the Porte and Canali tables, then
 * enables polling and starts the 500 ms timer.
 */
public static String  _initvalues() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mktable = null;
int _k = 0;
com.FENSARO.Infinite.applicationcustom._prgio _p = null;
mostCurrent._elements._initialize(processBA);
mostCurrent._positionlist.Initialize();
mostCurrent._ports._initialize(processBA);
mostCurrent._io_state._initialize(processBA);
mostCurrent._io_alarm._initialize(processBA);
_mktable = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_k = 0;
// Only rows whose IdCentrale matches the selected unit's SystemId are read.
_mktable = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Porte","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
_k = (int) (0);
// The loop moves the cursor one row ahead before reading, so it visits rows up to index
// rowCount-1.
while (_mktable.getPosition()<_mktable.getRowCount()-1) {
_mktable.setPosition((int) (_mktable.getPosition()+1));
_p = new com.FENSARO.Infinite.applicationcustom._prgio();
_p.SystemID = _mktable.GetInt("IdCentrale");
_p.Nome = _mktable.GetString("Nome");
_p.IdIO = mostCurrent._modulocomponente._getidcomponente(mostCurrent.activityBA,_mktable.GetInt("Identificativo"));
_p.Gruppi = _mktable.GetInt("Gruppi");
_p.Tipo = _mktable.GetInt("Tipo");
_p.Attivazione = _mktable.GetInt("Attivazione");
_p.Visibile = _mktable.GetInt("Visibile");
// Each port adds a matching 0 to _io_state and _io_alarm, keeping the three lists the same length.
mostCurrent._ports._add((Object)(_p));
mostCurrent._io_state._add((Object)(0));
mostCurrent._io_alarm._add((Object)(0));
_k = (int) (_k+1);
 }
;
// Channels fill _channels in row order, so the k-th row becomes channel position k for the flag
// arrays.
_mktable = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Canali","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
_k = (int) (0);
while (_mktable.getPosition()<_mktable.getRowCount()-1) {
_mktable.setPosition((int) (_mktable.getPosition()+1));
mostCurrent._channels[_k].SystemID = _mktable.GetInt("IdCentrale");
mostCurrent._channels[_k].Nome = _mktable.GetString("Nome");
mostCurrent._channels[_k].IdCanale = _mktable.GetInt("Sn");
mostCurrent._channels[_k].NomeC1 = _mktable.GetString("Nome_c1");
mostCurrent._channels[_k].NomeC2 = _mktable.GetString("Nome_c2");
mostCurrent._channels[_k].Indirizzo = _mktable.GetInt("Indirizzo");
mostCurrent._channels[_k].Dispositivo = _mktable.GetInt("Dispositivo");
mostCurrent._channels[_k].Visibile = _mktable.GetInt("Visibile");
_k = (int) (_k+1);
 }
;
// Polling is on as soon as the screen opens; Stop must be used before back can leave.
_timer_enable = anywheresoftware.b4a.keywords.Common.True;
_connection_busy = anywheresoftware.b4a.keywords.Common.False;
// Each tick is raised as TmrComando, which is handled by _tmrcomando_tick.
mostCurrent._tmrcomando.Initialize(processBA,"TmrComando",(long) (500));
mostCurrent._tmrcomando.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Asks for channel status only, the first request of the chained sequence; the reply returns under
 * the remote_chk_channels key.
 */
public static String  _richiestaallarmecanali() throws Exception{
Object[] _params = null;
// The command always carries 16 parameters; only the first two are set: the sub-command and an
// index.
_params = new Object[(int) (16)];
{
int d0 = _params.length;
for (int i0 = 0;i0 < d0;i0++) {
_params[i0] = new Object();
}
}
;
_params[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_chk_channels);
_params[(int) (1)] = (Object)(0);
// Busy is raised and the spinner shown before queuing, so ticks stop until the reply chain ends.
_connection_busy = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The request is handed to clscentrale's AddCmd through a delayed call, along with this class as
// reply target, the system-check request code and the unit code.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[] {getObject(),mostCurrent._clscentrale._remote_system_check_request,mostCurrent._starter._centrale.Code,_params}));
return "";
}
/**
 * Requests the lines of expansion module _idx; the reply comes back under remote_chk_lines_iplus.
 */
public static String  _richiestaallarmeiplus(int _idx) throws Exception{
Object[] _params = null;
_params = new Object[(int) (16)];
{
int d0 = _params.length;
for (int i0 = 0;i0 < d0;i0++) {
_params[i0] = new Object();
}
}
;
_params[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_chk_lines_iplus);
_params[(int) (1)] = (Object)(_idx);
_connection_busy = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[] {getObject(),mostCurrent._clscentrale._remote_system_check_request,mostCurrent._starter._centrale.Code,_params}));
return "";
}
/**
 * Requests the main board lines; the reply comes back under remote_chk_lines_cp and leads to the
 * module requests.
 */
public static String  _richiestaallarmeportecp() throws Exception{
Object[] _params = null;
_params = new Object[(int) (16)];
{
int d0 = _params.length;
for (int i0 = 0;i0 < d0;i0++) {
_params[i0] = new Object();
}
}
;
_params[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_chk_lines_cp);
_params[(int) (1)] = (Object)(0);
_connection_busy = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[] {getObject(),mostCurrent._clscentrale._remote_system_check_request,mostCurrent._starter._centrale.Code,_params}));
return "";
}
/**
 * Single combined request, used by units that can answer everything in one reply.
 */
public static String  _richiestachecksensori() throws Exception{
Object[] _params = null;
_params = new Object[(int) (16)];
{
int d0 = _params.length;
for (int i0 = 0;i0 < d0;i0++) {
_params[i0] = new Object();
}
}
;
_params[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_chk_all_lines_channel);
_params[(int) (1)] = (Object)(0);
_connection_busy = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[] {getObject(),mostCurrent._clscentrale._remote_system_check_request,mostCurrent._starter._centrale.Code,_params}));
return "";
}
/**
 * Runs every 500 ms and sends at most one new request per tick, only when polling is enabled and
 * nothing is pending.
 */
public static String  _tmrcomando_tick() throws Exception{
if (_timer_enable==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("7917506","Tick",0);
if (_connection_busy==anywheresoftware.b4a.keywords.Common.False) { 
// newer firmware answers every line and channel with a single request
if (Double.parseDouble(mostCurrent._starter._centrale.Version)>=3 && Double.parseDouble(mostCurrent._starter._centrale.Version2)>=13) { 
_richiestachecksensori();
 }else {
_richiestaallarmecanali();
 };
 };
 };
return "";
}
/**
 * Clears and rebuilds the card list from the decoded state: main board ports, then module ports,
 * then channels with any active flag.
 */
public static String  _updateview() throws Exception{
int _j = 0;
com.FENSARO.Infinite.applicationcustom._prgio _p = null;
int _t = 0;
int _second = 0;
int _k = 0;
String _testo = "";
_j = 0;
// Removing the views and emptying _positionlist together restarts card stacking at the top.
mostCurrent._scrollview.getPanel().RemoveAllViews();
mostCurrent._positionlist.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (35);
// Main board ports are slots 0 to 35; only visible ports with a type below 9 are shown.
for (_j = (int) (0) ; (step4 > 0 && _j <= limit4) || (step4 < 0 && _j >= limit4); _j = ((int)(0 + _j + step4)) ) {
_p = (com.FENSARO.Infinite.applicationcustom._prgio)(mostCurrent._ports._get(_j));
if (_p.Visibile>0 && _p.Tipo<9) { 
_t = (int) (BA.ObjectToNumber(mostCurrent._io_alarm._get(_j)));
// Normally-open inputs count only value 1 and normally-closed inputs only value 2; other types
// keep any nonzero value, such as 14 for a fast switch.
if (_p.Tipo==mostCurrent._starter._io_na) { 
if (_t==1) { 
_t = (int) (1);}
else {
_t = (int) (0);};
 }else if(_p.Tipo==mostCurrent._starter._io_nc) { 
if (_t==2) { 
_t = (int) (2);}
else {
_t = (int) (0);};
 };
// The card title is the port name, its id comes from _setidcomponente, and the description comes
// from _getalarmio for the alarm value.
if (_t>0) { 
_addcustomcell(mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_p.IdIO),_p.Nome,mostCurrent._applicationcustom._getalarmio(mostCurrent.activityBA,_t),anywheresoftware.b4a.keywords.Common.True);};
 };
 }
};
_second = 0;
{
final int step19 = 1;
final int limit19 = (int) (mostCurrent._clscentrale._iplusnumber-1);
for (_k = (int) (0) ; (step19 > 0 && _k <= limit19) || (step19 < 0 && _k >= limit19); _k = ((int)(0 + _k + step19)) ) {
_second = (int) ((_k+1)*36);
// Module k uses slots (k+1)*36 onwards and is skipped when that start lies beyond the configured
// ports; unlike the main board loop, no type limit is applied here.
if (_second<mostCurrent._ports._count()) { 
{
final int step23 = 1;
final int limit23 = (int) (35);
for (_j = (int) (0) ; (step23 > 0 && _j <= limit23) || (step23 < 0 && _j >= limit23); _j = ((int)(0 + _j + step23)) ) {
 // A failure on one port is logged and the loop goes on, so a short module does not stop the rest
 // of the list.
 try { 
_p = (com.FENSARO.Infinite.applicationcustom._prgio)(mostCurrent._ports._get((int) (_j+_second)));
if (_p.Visibile>0) { 
_t = (int) (BA.ObjectToNumber(mostCurrent._io_alarm._get((int) (_j+_second))));
if (_p.Tipo==mostCurrent._starter._io_na) { 
if (_t==1) { 
_t = (int) (1);}
else {
_t = (int) (0);};
 }else if(_p.Tipo==mostCurrent._starter._io_nc) { 
if (_t==2) { 
_t = (int) (2);}
else {
_t = (int) (0);};
 };
if (_t>0) { 
_addcustomcell(mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_p.IdIO),_p.Nome,mostCurrent._applicationcustom._getalarmio(mostCurrent.activityBA,_t),anywheresoftware.b4a.keywords.Common.True);};
 };
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
			anywheresoftware.b4a.keywords.Common.LogImpl("71572959",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 }
;
 }
};
 };
 }
};
{
final int step36 = 1;
final int limit36 = (int) (255);
// Only visible channels are listed, and battery and signal values play no part in the text.
for (_j = (int) (0) ; (step36 > 0 && _j <= limit36) || (step36 < 0 && _j >= limit36); _j = ((int)(0 + _j + step36)) ) {
if (mostCurrent._channels[_j].Visibile>0) { 
_testo = "";
boolean _aggiungi = false;
if (_ch_alarm[_j]>0) { 
_aggiungi = anywheresoftware.b4a.keywords.Common.True;
_testo = _testo+"- Allarme ";};
if (_ch_c1[_j]>0) { 
_aggiungi = anywheresoftware.b4a.keywords.Common.True;
_testo = _testo+"- C1 ";};
if (_ch_c2[_j]>0) { 
_aggiungi = anywheresoftware.b4a.keywords.Common.True;
_testo = _testo+"- C2 ";};
if (_ch_inertial[_j]>0) { 
_aggiungi = anywheresoftware.b4a.keywords.Common.True;
_testo = _testo+"- Inerziale ";};
if (_ch_tamper[_j]>0) { 
_aggiungi = anywheresoftware.b4a.keywords.Common.True;
_testo = _testo+"- Tamper ";};
if (_aggiungi==anywheresoftware.b4a.keywords.Common.True) { 
// Drops the leading dash only. Example: alarm and C1 set give "- Allarme - C1 ", which becomes "
// Allarme - C1 ".
_testo = _testo.substring((int) (1));
_addcustomcell(_j,mostCurrent._channels[_j].Nome,_testo,anywheresoftware.b4a.keywords.Common.True);};
 };
 }
};
// Redraws the scroll view after the rebuild.
mostCurrent._scrollview.Invalidate();
return "";
}
	/**
	 * Polls every 5 ms until the root layout has a width, then runs afterFirstLayout on the
	 * current instance once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when creation has already run or no instance is current, for example after a
			// pause during the wait.
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the root layout to its first measured size before the layout file is loaded
			// into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
