/*
 * Shows a list of climate zones as stacked cells in a scroll view and fills them with state read
 * back from a remote unit. The lifecycle methods hand Android callbacks to processBA: onCreate
 * waits for a laid-out view, then afterFirstLayout raises globals, activity_create and
 * activity_resume in that order. activity_create reads the Clima table, adds one tagged cell per
 * visible row and queues a state request through clscentrale's AddCmd. The infinite_clima_ subs
 * decode each reply into per-zone arrays on starter and call _updateview, which repaints every
 * cell by its tag. A 30-second timer is armed with each request, and its tick reports an error
 * unless a reply handler stops it first.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

/**
 * The static subs below read views only through mostCurrent, so they need a created and not yet
 * paused instance.
 */
public class climaviewplus extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so delayed runnables can tell whether
	 * their instance is still in front.
	 */
	public static climaviewplus mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width; onCreate resets it so each new
	 * instance polls again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firsttime argument, then cleared, so only the first create
	 * in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this screen in the process; only the first onCreate builds it,
	 * and later instances reuse it.
	 */
	public static BA processBA;
	/**
	 * Per-instance and null until afterFirstLayout runs; onResume uses that null to tell that
	 * creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak, so it does not hold a paused instance in memory; onPause sets it only when that
     * instance is not finishing, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA, loads its sub table from this class
		// and records the screen density; any later creation instead finishes an older instance
		// that was paused but left alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.climaviewplus");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps an instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (climaviewplus).");
				p.finish();
			}
		}
        // The instance counts as paused until afterFirstLayout raises activity_resume and clears
        // the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // The link to the old activityBA is dropped here and only set again at the end of layout,
        // so for that time no code can reach views that belong to the previous instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout polls again for this new instance instead of returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted, 5 ms later, only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a real width, then copies the measured height and
	 * width into its layout params and starts creation for the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Returns when layout was already handled, or when onPause has already cleared
			// mostCurrent; in both cases the loop stops and does not repost.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet, so the check is queued again
			// instead of building views at zero size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance activityBA and ActivityWrapper, then raises the events that build
	 * this screen in a fixed order.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while the layout poll waited; in that case this
        // one builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.climaviewplus");
        
        // Stored as a weak reference, so the shared processBA does not keep this instance alive
        // after it is destroyed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first instance, then CREATE carries the
        // process and activity objects before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.climaviewplus", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create: _globals allocates _positionlist, _termo and
        // the template wrappers that _activity_create and _initvalues then use, and skipping it
        // would leave those fields null.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (climaviewplus) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has received the old value, so the first create sees
		// true and every later one sees false.
		isFirst = false;
		// activity_create may start another screen or be replaced meanwhile; the check keeps a
		// stale instance from raising resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (climaviewplus) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached through reflection and only on API 11 or later, so the
        // menu is rebuilt after activity_resume has added its items; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Creates the list on first use; items are appended with no duplicate check, and nothing shown
	 * here clears the list.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is turned on through reflection only when the sub
            // activity_actionbarhomeclick exists; any failure is printed and the menu is still
            // built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is the platform's SHOW_AS_ACTION_IF_ROOM, so only items
				        // flagged addToBar may appear in the action bar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul and the listener adds "_click", so an item
			// added with "ModeOff" raises modeoff_click, which reaches _modeoff_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick and consumes the selection;
    // every other item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
       // The event is raised only when a matching sub exists, so screens without one pay nothing
       // for focus changes.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises "<eventName>_click" from the UI thread with the item title as sender.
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
     * The returned class is passed as the first element in every AddCmd call below, so the command
     * queue knows which screen sent the request.
     */
    public static Class<?> getObject() {
		return climaviewplus.class;
	}
	/**
	 * Cached result of looking up activity_keypress; null means not checked yet, so the lookup
	 * runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 or later is consumed at once and handled in a posted
			// HandleKeyDelayed; any other key runs the sub directly and falls to the default only
			// when it returns false.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress either now, through runDirectly, or later, through run with the key
	 * stored in kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; a false result for Back finishes the screen;
			// a false result for any other key returns false so the caller uses the default
			// behaviour.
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
		// Cached like onKeySubExist; without an activity_keyup sub, key-up events go straight to
		// the default handling.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the event.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent rather than the one that
		// started the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so there is no paused state to
        // report.
        if (_activity == null)
            return;
        // A pause of an instance that is no longer current must not raise events for the current
        // one.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause, so none stays attached to a
		// screen that is going away.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (climaviewplus) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops WaitForLayout and ResumeMessage runnables that are still
        // queued for this instance.
        mostCurrent = null;
        // A paused instance that is not finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropped here so no later onCreate tries to finish an instance that is already destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first creation activityBA is still null and afterFirstLayout raises the
        // resume itself; later resumes post a ResumeMessage instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly so a queued message does not keep a closed screen alive; run does
      * nothing if another instance became current or this one paused before the message ran.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (climaviewplus) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Passes the result to processBA before the hook runs.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub for this instance; afterFirstLayout calls it before activity_create.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One activity_permissionresult event is raised per permission, with true when its grant
    // result is 0, the platform's PERMISSION_GRANTED; two permissions give two events.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
            
}

    /**
     * Calls initializeProcessGlobals on the class named "<package>.main" through reflection; any
     * failure is rethrown wrapped in a RuntimeException, which stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Rectangles of the cells added so far, in order; the last one is where _addcustomcell places the
 * next cell.
 */
public anywheresoftware.b4a.objects.collections.List _positionlist = null;
/**
 * Reset to 0 by _globals and _initvalues.
 */
public static int _selected = 0;
/**
 * Rows of the Clima table for the current system, in cursor order; _updateview looks entries up by
 * cell tag.
 */
public com.FENSARO.Infinite.linkedlist _termo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
/**
 * Y value at touch down on the header, used to measure the pull distance.
 */
public static int _oldvertical = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Template views from the loaded layout; _addcustomcell copies their positions, sizes and bitmaps
 * into each new cell.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlcell = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstate = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgtype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtemperature = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgvalveactive = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgalarmtemperature = null;
/**
 * Process-wide watchdog; each request turns it on, reply handlers turn it off, and its tick
 * reports a timeout.
 */
public static anywheresoftware.b4a.objects.Timer _timerunlockview = null;
/**
 * Handles to other modules; only starter, clscentrale, mdlsql, applicationcustom and
 * climasingleview are used in this class.
 */
public dateutils _dateutils = null;
public com.FENSARO.Infinite.main _main = null;
public com.FENSARO.Infinite.sensoritestview _sensoritestview = null;
public com.FENSARO.Infinite.applicationcustom _applicationcustom = null;
public com.FENSARO.Infinite.sensoristateview _sensoristateview = null;
public com.FENSARO.Infinite.starter _starter = null;
public com.FENSARO.Infinite.setupiocentrale _setupiocentrale = null;
public com.FENSARO.Infinite.canali _canali = null;
public com.FENSARO.Infinite.clscentrale _clscentrale = null;
public com.FENSARO.Infinite.listaimpianti _listaimpianti = null;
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
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading the layout fills the template fields such as _scrollview and _pnlcell, which _initvalues
// needs for cell positions.
mostCurrent._activity.LoadLayout("ClimaViewPlus",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Gestione clima"));
mostCurrent._positionlist.Initialize();
mostCurrent._termo._initialize(processBA);
// Cells are built before the state request is sent, so the reply finds tagged cells to update.
_initvalues();
// Sets a 30000 ms interval with the event prefix TimerUnlockView, which reaches
// _timerunlockview_tick; the timer only runs once a request enables it.
_timerunlockview.Initialize(processBA,"TimerUnlockView",(long) (30000));
_richiestatermostati();
return "";
}
/**
 * Nothing is saved on pause; state is requested again on each create.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Each resume adds five items whose event names map to _modeoff_click, _modewinter_click,
// _modesummer_click, _modewintereco_click and _modesummereco_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Spegni tutti"),"ModeOff");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Modo Inverno"),"ModeWinter");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Modo estate"),"ModeSummer");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Inverno eco"),"ModeWinterEco");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Estate eco"),"ModeSummerEco");
return "";
}
/**
 * Builds one cell for a thermostat: a panel tagged with customtag and six children whose order
 * _updateview relies on.
 */
public static String  _addcustomcell(int _customtag,String _testo) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r0 = null;
anywheresoftware.b4a.objects.PanelWrapper _cell = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _subtitle = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgstate = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgtype = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgvalve = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgtemperature = null;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_cell = new anywheresoftware.b4a.objects.PanelWrapper();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_subtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_imgstate = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtype = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgvalve = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtemperature = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The first cell starts at the top, the next ones go below the last stored rectangle
if (mostCurrent._positionlist.getSize()==0) { 
// The first cell spans from 5 dip right of the scroll view's left edge to 5 dip short of its
// width, with its top 10 dip down and its bottom one template height below that.
_r.Initialize((int) (mostCurrent._scrollview.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._pnlcell.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 }else {
_r0 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r0.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get((int) (mostCurrent._positionlist.getSize()-1))));
// A later cell keeps the left and right edges and starts 10 dip below the previous bottom; at
// density 1 with an 80-pixel template, the first cell spans 10 to 90 and the second 100 to 180.
_r.Initialize(_r0.getLeft(),(int) (_r0.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_r0.getRight(),(int) (mostCurrent._pnlcell.getHeight()+_r0.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
anywheresoftware.b4a.keywords.Common.LogImpl("714614539","("+BA.NumberToString(_r0.getTop())+" - "+BA.NumberToString(_r0.getBottom())+")",0);
 };
// Storing the rectangle is what lets the next call stack below this cell; on an empty list the
// next cell starts at the top again.
mostCurrent._positionlist.Add((Object)(_r.getObject()));
// Panel clicks raise CustomPanel_click, handled by _custompanel_click.
_cell.Initialize(mostCurrent.activityBA,"CustomPanel");
_cell.setWidth(_r.getWidth());
// The tag is the thermostat id, read back both by the click handler and by _updateview as an index
// into the state arrays.
_cell.setTag((Object)(_customtag));
_cell.setColor(mostCurrent._starter._darkpanelcolor);
_title.Initialize(mostCurrent.activityBA,"LbTesto");
_title.setTextColor(mostCurrent._starter._darklabelcolor);
_title.setText(BA.ObjectToCharSequence(_testo));
_title.setTextSize((float) (20));
_title.setTag((Object)(_customtag));
_subtitle.Initialize(mostCurrent.activityBA,"LbTemperature");
_subtitle.setTextColor(mostCurrent._starter._darklabelcolor);
// The label shows "- °C" until a reading arrives.
_subtitle.setText(BA.ObjectToCharSequence("- °C"));
_subtitle.setTextSize((float) (18));
_subtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_subtitle.setTag((Object)(_customtag));
_imgstate.Initialize(mostCurrent.activityBA,"ImgStato");
_imgstate.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The state and type icons start with the template bitmaps; the valve and alarm icons start with
// starter's off and normal bitmaps.
_imgstate.setBitmap(mostCurrent._imgstate.getBitmap());
_imgstate.setTag((Object)(_customtag));
_imgtype.Initialize(mostCurrent.activityBA,"ImgType");
_imgtype.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgtype.setBitmap(mostCurrent._imgtype.getBitmap());
_imgtype.setTag((Object)(_customtag));
_imgvalve.Initialize(mostCurrent.activityBA,"ImgValve");
_imgvalve.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgvalve.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_valve_off.getObject()));
_imgvalve.setTag((Object)(_customtag));
_imgtemperature.Initialize(mostCurrent.activityBA,"ImgAlarm");
_imgtemperature.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgtemperature.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temperature_norm.getObject()));
_imgtemperature.setTag((Object)(_customtag));
// Child views copy the position of the matching template views in the layout
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_cell.getObject()),_r.getLeft(),_r.getTop(),_r.getWidth(),mostCurrent._pnlcell.getHeight());
// The add order sets child indexes 0 to 5: title, temperature label, state, type, valve and alarm,
// which _updateview reads through GetView.
_cell.AddView((android.view.View)(_title.getObject()),mostCurrent._lbtesto.getLeft(),mostCurrent._lbtesto.getTop(),mostCurrent._lbtesto.getWidth(),mostCurrent._lbtesto.getHeight());
_cell.AddView((android.view.View)(_subtitle.getObject()),mostCurrent._lbtemperature.getLeft(),mostCurrent._lbtemperature.getTop(),mostCurrent._lbtemperature.getWidth(),mostCurrent._lbtemperature.getHeight());
_cell.AddView((android.view.View)(_imgstate.getObject()),mostCurrent._imgstate.getLeft(),mostCurrent._imgstate.getTop(),mostCurrent._imgstate.getWidth(),mostCurrent._imgstate.getHeight());
_cell.AddView((android.view.View)(_imgtype.getObject()),mostCurrent._imgtype.getLeft(),mostCurrent._imgtype.getTop(),mostCurrent._imgtype.getWidth(),mostCurrent._imgtype.getHeight());
_cell.AddView((android.view.View)(_imgvalve.getObject()),mostCurrent._imgvalveactive.getLeft(),mostCurrent._imgvalveactive.getTop(),mostCurrent._imgvalveactive.getWidth(),mostCurrent._imgvalveactive.getHeight());
_cell.AddView((android.view.View)(_imgtemperature.getObject()),mostCurrent._imgalarmtemperature.getLeft(),mostCurrent._imgalarmtemperature.getTop(),mostCurrent._imgalarmtemperature.getWidth(),mostCurrent._imgalarmtemperature.getHeight());
// The inner panel grows to the bottom of the newest cell so the scroll range covers every cell.
mostCurrent._scrollview.getPanel().setHeight(_cell.getTop()+_cell.getHeight());
mostCurrent._scrollview.Invalidate();
return "";
}
/**
 * Opens the single-zone screen for the tapped cell.
 */
public static String  _custompanel_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
int _tag = 0;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_tag = 0;
// The sender is the cell panel that raised CustomPanel_click.
_panel.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tag = (int) (BA.ObjectToNumber(_panel.getTag()));
// The tag is narrowed to a byte before it is stored, so only ids from 0 to 127 keep their value.
mostCurrent._starter._selectedthermoindex = (byte) (_tag);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._climasingleview.getObject()));
return "";
}
/**
 * Gives this instance fresh wrapper and list objects; it runs on every create, so no views from an
 * earlier instance are reused.
 */
public static String  _globals() throws Exception{
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
_selected = (int) (0);
mostCurrent._termo = new com.FENSARO.Infinite.linkedlist();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_oldvertical = 0;
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgstate = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgtype = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbtemperature = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgvalveactive = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgalarmtemperature = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Sends a manual setup for one zone as a 7-element command: command code, cooler flag, zone index,
 * then the first two bytes from _int2bytes of the setpoint and of the time.
 */
public static String  _impostaautomanual(byte _iscooler,byte _index,int _setpoint,int _tempo) throws Exception{
Object[] _cmd = null;
// The watchdog is armed before the command is queued, so a missing reply produces the timeout
// after 30 seconds.
_timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Impostazione stato..."),anywheresoftware.b4a.keywords.Common.False);
// Every slot gets a plain Object before the real values are written, so no element is left null.
_cmd = new Object[(int) (7)];
{
int d0 = _cmd.length;
for (int i0 = 0;i0 < d0;i0++) {
_cmd[i0] = new Object();
}
}
;
_cmd[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_clima_manual_setup_set);
_cmd[(int) (1)] = (Object)(_iscooler);
_cmd[(int) (2)] = (Object)(_index);
// _int2bytes is called twice for each value, once per byte taken.
_cmd[(int) (3)] = (Object)(mostCurrent._starter._numfnc._int2bytes(_setpoint,anywheresoftware.b4a.keywords.Common.True)[(int) (0)]);
_cmd[(int) (4)] = (Object)(mostCurrent._starter._numfnc._int2bytes(_setpoint,anywheresoftware.b4a.keywords.Common.True)[(int) (1)]);
_cmd[(int) (5)] = (Object)(mostCurrent._starter._numfnc._int2bytes(_tempo,anywheresoftware.b4a.keywords.Common.True)[(int) (0)]);
_cmd[(int) (6)] = (Object)(mostCurrent._starter._numfnc._int2bytes(_tempo,anywheresoftware.b4a.keywords.Common.True)[(int) (1)]);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),(Object)(_cmd)});
return "";
}
/**
 * Sets one mode on all thermostats after the user confirms in a blocking dialog; any answer but
 * positive sends nothing.
 */
public static String  _impostatermostatitutti(byte _mode) throws Exception{
int _res = 0;
Object[] _cmd = null;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Stai cambiando impostazione a tutti i termostati?"),BA.ObjectToCharSequence(""),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The command has 16 slots; only the code and mode are written, and the other slots keep their
// placeholder objects.
_cmd = new Object[(int) (16)];
{
int d0 = _cmd.length;
for (int i0 = 0;i0 < d0;i0++) {
_cmd[i0] = new Object();
}
}
;
_cmd[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_clima_mode_set_all);
_cmd[(int) (1)] = (Object)(_mode);
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Imposto stato...",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),(Object)(_cmd)});
 };
return "";
}
/**
 * Sends a mode for one zone as a three-element command: code, zone index and mode.
 */
public static String  _impostatermostato(byte _mode,byte _index) throws Exception{
_timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Impostazione stato..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),(Object)(new Object[]{(Object)(mostCurrent._clscentrale._remote_clima_mode_set_single),(Object)(_index),(Object)(_mode)})});
return "";
}
/**
 * Handles the reply to a mode change: it stops the watchdog and hides the dialog, then asks for
 * fresh states on success or shows a toast on failure.
 */
public static String  _infinite_clima_modeset(com.FENSARO.Infinite.linkedlist _reply) throws Exception{
_timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_reply.IsInitialized()) { 
// A fresh state request follows a successful change, so the cells show the new modes.
_richiestatermostati();
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore impostazione termostati",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Decodes the full state reply into starter's per-zone arrays, 32 entries each, and then either
 * asks for sensor readings or repaints.
 */
public static String  _infinite_clima_staterequest(com.FENSARO.Infinite.linkedlist _reply) throws Exception{
int _i = 0;
int _temp = 0;
int _messposition = 0;
_timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_reply.IsInitialized()) { 
if (_reply._size()>=0) { 
// Six 32-bit masks, one bit per thermostat
_temp = 0;
// Bytes 0 to 3 form the first mask; masks two to six use bytes 4 to 7, 8 to 11, 12 to 15, 16 to 19
// and 20 to 23.
_temp = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_reply._getbyte((int) (0)),_reply._getbyte((int) (1)),_reply._getbyte((int) (2)),_reply._getbyte((int) (3))));
{
final int step8 = 1;
final int limit8 = (int) (31);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
// Entry i of each array gets _testbit of the mask for bit i, for i from 0 to 31; the masks fill
// manual heating, heating valve, manual cooling, cooling valve, high alarm and low alarm in that
// order.
mostCurrent._starter._thermomanual[_i] = mostCurrent._starter._numfnc._testbit(_temp,_i);
 }
};
_temp = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_reply._getbyte((int) (4)),_reply._getbyte((int) (5)),_reply._getbyte((int) (6)),_reply._getbyte((int) (7))));
{
final int step12 = 1;
final int limit12 = (int) (31);
for (_i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
mostCurrent._starter._thermovalvesstate[_i] = mostCurrent._starter._numfnc._testbit(_temp,_i);
 }
};
_temp = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_reply._getbyte((int) (8)),_reply._getbyte((int) (9)),_reply._getbyte((int) (10)),_reply._getbyte((int) (11))));
{
final int step16 = 1;
final int limit16 = (int) (31);
for (_i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16)) ) {
mostCurrent._starter._coolermanual[_i] = mostCurrent._starter._numfnc._testbit(_temp,_i);
 }
};
_temp = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_reply._getbyte((int) (12)),_reply._getbyte((int) (13)),_reply._getbyte((int) (14)),_reply._getbyte((int) (15))));
{
final int step20 = 1;
final int limit20 = (int) (31);
for (_i = (int) (0) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20)) ) {
mostCurrent._starter._coolervalvesstate[_i] = mostCurrent._starter._numfnc._testbit(_temp,_i);
 }
};
_temp = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_reply._getbyte((int) (16)),_reply._getbyte((int) (17)),_reply._getbyte((int) (18)),_reply._getbyte((int) (19))));
{
final int step24 = 1;
final int limit24 = (int) (31);
for (_i = (int) (0) ; (step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24); _i = ((int)(0 + _i + step24)) ) {
mostCurrent._starter._thermopointhighalarmstate[_i] = mostCurrent._starter._numfnc._testbit(_temp,_i);
 }
};
_temp = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_reply._getbyte((int) (20)),_reply._getbyte((int) (21)),_reply._getbyte((int) (22)),_reply._getbyte((int) (23))));
{
final int step28 = 1;
final int limit28 = (int) (31);
for (_i = (int) (0) ; (step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28); _i = ((int)(0 + _i + step28)) ) {
mostCurrent._starter._thermopointlowalarmstate[_i] = mostCurrent._starter._numfnc._testbit(_temp,_i);
 }
};
// Per-zone values follow from offset 26: one mode byte each, then three blocks of 16-bit values
_messposition = (int) (26);
{
final int step32 = 1;
final int limit32 = (int) (31);
for (_i = (int) (0) ; (step32 > 0 && _i <= limit32) || (step32 < 0 && _i >= limit32); _i = ((int)(0 + _i + step32)) ) {
// Mode bytes sit at offsets 26 to 57, one per zone, read through _get rather than _getbyte.
mostCurrent._starter._zoneclimamode[_i] = (byte) (BA.ObjectToNumber(_reply._get(_messposition)));
_messposition = (int) (_messposition+1);
 }
};
{
final int step38 = 1;
final int limit38 = (int) (31);
for (_i = (int) (0) ; (step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38); _i = ((int)(0 + _i + step38)) ) {
// Manual setpoints start at 58, so zone i's two bytes sit at 58 + 2i and 59 + 2i; zone 31 ends at
// offset 121.
mostCurrent._starter._thermopointmanualtemperature[_i] = mostCurrent._starter._numfnc._bytes2intlittle(_reply._getbyte(_messposition),_reply._getbyte((int) (_messposition+1)));
_messposition = (int) (_messposition+2);
 }
};
{
final int step45 = 1;
final int limit45 = (int) (31);
for (_i = (int) (0) ; (step45 > 0 && _i <= limit45) || (step45 < 0 && _i >= limit45); _i = ((int)(0 + _i + step45)) ) {
// Remaining manual minutes start at 122, after the 64 setpoint bytes, and end at 185.
mostCurrent._starter._manualclimaminutesdowncounter[_i] = mostCurrent._starter._numfnc._bytes2intlittle(_reply._getbyte(_messposition),_reply._getbyte((int) (_messposition+1)));
_messposition = (int) (_messposition+2);
 }
};
{
final int step52 = 1;
final int limit52 = (int) (31);
for (_i = (int) (0) ; (step52 > 0 && _i <= limit52) || (step52 < 0 && _i >= limit52); _i = ((int)(0 + _i + step52)) ) {
// Legacy readings start at 186 and end at 249, so a full reply has at least 250 elements; each
// value is narrowed to a short.
mostCurrent._starter._oldthermopointreading[_i] = (short) (mostCurrent._starter._numfnc._bytes2intlittle(_reply._getbyte(_messposition),_reply._getbyte((int) (_messposition+1))));
_messposition = (int) (_messposition+2);
 }
};
// Newer firmware also sends the multi-sensor readings
if (Double.parseDouble(mostCurrent._starter._centrale.Version)>3 || (Double.parseDouble(mostCurrent._starter._centrale.Version)>=3 && Double.parseDouble(mostCurrent._starter._centrale.Version2)>=6)) { 
// The progress dialog stays open here; _infinite_clima_thermoreading hides it when the readings
// arrive.
_richiestatermostatimultisensor();
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_updateview();
 };
 }else {
// Both failure paths hide the dialog and show the same toast.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore download stato termostati",anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore download stato termostati",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Decodes sensor readings into starter's arrays and repaints; the dialog is hidden first, whatever
 * the reply.
 */
public static String  _infinite_clima_thermoreading(com.FENSARO.Infinite.linkedlist _reply) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _conv = null;
int _i = 0;
int _j = 0;
int _f = 0;
byte[] _bf = null;
float[] _r_float = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_reply.IsInitialized() && _reply._size()>=0) { 
_conv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// Little-endian order is set before any bytes are turned into floats.
_conv.setLittleEndian(anywheresoftware.b4a.keywords.Common.True);
// One 16-byte record per sensor: three floats followed by a 16-bit light value
{
final int step5 = 1;
// The record count is the element count divided by 16, rounded down; 50 elements give 3 records,
// indexes 0 to 2, and the last 2 elements are ignored.
final int limit5 = (int) (_reply._lista.getSize()/(double)16)-1;
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_f = (int) (_i*16);
_bf = new byte[(int) (16)];
;
{
final int step8 = 1;
final int limit8 = (int) (15);
for (_j = (int) (0) ; (step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8); _j = ((int)(0 + _j + step8)) ) {
_bf[_j] = _reply._getbyte((int) (_f+_j));
 }
};
// The 16 bytes become four floats; only the first three are kept, for temperature, humidity and
// pressure.
_r_float = _conv.FloatsFromBytes(_bf);
mostCurrent._starter._thermopointreading[_i] = _r_float[(int) (0)];
mostCurrent._starter._umidityreading[_i] = _r_float[(int) (1)];
mostCurrent._starter._pressurereading[_i] = _r_float[(int) (2)];
// Bytes 12 and 13 of the record are read again as a 16-bit value for light; bytes 14 and 15 are
// not used.
mostCurrent._starter._lightreading[_i] = (float) (mostCurrent._starter._numfnc._bytes2intlittle(_reply._getbyte((int) (_f+12)),_reply._getbyte((int) (_f+13))));
 }
};
_updateview();
};
return "";
}
public static String  _infinite_statoconnessione(com.FENSARO.Infinite.linkedlist _reply) throws Exception{
// A first element equal to 1 is only logged; any other value stops the watchdog, hides the dialog
// and shows the text _testoerrore gives for that code.
if ((_reply._get((int) (0))).equals((Object)(1))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("715204354","Centrale connessa",0);
 }else {
_timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte) (BA.ObjectToNumber(_reply._get((int) (0)))))),BA.ObjectToCharSequence("Attenzione"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("715204359","Centrale non connessa",0);
 };
return "";
}
/**
 * Rebuilds the list of thermostats from the database and adds a cell for each visible one.
 */
public static String  _initvalues() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
com.FENSARO.Infinite.applicationcustom._prgclima _temp = null;
int _i = 0;
mostCurrent._positionlist.Initialize();
mostCurrent._termo._initialize(processBA);
_selected = (int) (0);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Selects every column of Clima for rows whose IdCentrale equals the current system's SystemId.
_cur = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Clima","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
_cur.setPosition((int) (0));
// The cursor is moved by position; an empty result skips the loop and no cells are built.
while (_cur.getPosition()<_cur.getRowCount()) {
_temp = new com.FENSARO.Infinite.applicationcustom._prgclima();
_temp.SystemID = _cur.GetInt("IdCentrale");
_temp.IdTermostato = _cur.GetInt("IdTermostato");
_temp.Visibile = _cur.GetInt("Visibile");
_temp.Nome = _cur.GetString("Nome");
mostCurrent._termo._add(_temp);
_cur.setPosition((int) (_cur.getPosition()+1));
 }
;
{
final int step13 = 1;
final int limit13 = (int) (mostCurrent._termo._size()-1);
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_temp = (com.FENSARO.Infinite.applicationcustom._prgclima)(mostCurrent._termo._get(_i));
if (_temp.Visibile>0) { 
// The tag is IdTermostato, while _updateview reads _termo by that tag, so position i in _termo is
// expected to hold thermostat i.
_addcustomcell(_temp.IdTermostato,_temp.Nome);
 };
 }
};
mostCurrent._scrollview.getPanel().setColor(mostCurrent._starter._darkpanelcolor2);
mostCurrent._scrollview.Invalidate();
return "";
}
/**
 * Each mode handler passes one clscentrale mode constant to _impostatermostatitutti, which asks
 * for confirmation before sending.
 */
public static String  _modeoff_click() throws Exception{
_impostatermostatitutti(mostCurrent._clscentrale._clima_not_active);
return "";
}
public static String  _modesummer_click() throws Exception{
_impostatermostatitutti(mostCurrent._clscentrale._clima_summer_mode);
return "";
}
public static String  _modesummereco_click() throws Exception{
_impostatermostatitutti(mostCurrent._clscentrale._clima_summer_saving_mode);
return "";
}
public static String  _modewinter_click() throws Exception{
_impostatermostatitutti(mostCurrent._clscentrale._clima_winter_mode);
return "";
}
public static String  _modewintereco_click() throws Exception{
_impostatermostatitutti(mostCurrent._clscentrale._clima_winter_saving_mode);
return "";
}
public static String  _pnlheader_touch(int _action,float _x,float _y) throws Exception{
int _posizione = 0;
// Pull-down on the header refreshes the thermostat states
if (_action==mostCurrent._pnlheader.TOUCH_ACTION_DOWN) { 
// Down stores the start height; moves drag the header; up decides whether to refresh and animates
// the header back.
_oldvertical = (int) (_y);
 }else if(_action==mostCurrent._pnlheader.TOUCH_ACTION_UP) { 
// Releasing more than 100 pixels below the start sends a new state request; down at 40 and up at
// 160 gives 120 and refreshes.
if (_y-_oldvertical>100) { 
_richiestatermostati();
 };
// The header always slides back to top 0 over 100 ms after release.
mostCurrent._pnlheader.SetLayoutAnimated((int) (100),mostCurrent._pnlheader.getLeft(),(int) (0),mostCurrent._pnlheader.getWidth(),mostCurrent._pnlheader.getHeight());
 }else {
_posizione = (int) (_y-_oldvertical);
// While moving, the header follows only for distances from 1 to 199; down at 40 and move to 120
// puts its top at 80.
if (_posizione>0 && _posizione<200) { 
mostCurrent._pnlheader.setTop(_posizione);};
 };
return "";
}
/**
 * The timer object is created once per process; _activity_create sets its interval and event.
 */
public static String  _process_globals() throws Exception{
_timerunlockview = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Asks for all zone states with a one-element command; the watchdog and progress dialog are turned
 * on first.
 */
public static String  _richiestatermostati() throws Exception{
_timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta stato..."),anywheresoftware.b4a.keywords.Common.False);
// CallSubDelayed2 runs AddCmd on clscentrale after the current code returns, so the dialog is
// visible before the command is queued.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),(Object)(new Object[]{(Object)(mostCurrent._clscentrale._remote_clima_state_req)})});
return "";
}
/**
 * Asks for the sensor readings; the command has 16 slots and only slot 0 is set.
 */
public static String  _richiestatermostatimultisensor() throws Exception{
Object[] _cmd = null;
_cmd = new Object[(int) (16)];
{
int d0 = _cmd.length;
for (int i0 = 0;i0 < d0;i0++) {
_cmd[i0] = new Object();
}
}
;
_cmd[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_clima_readings);
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Richiesta stato...",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),(Object)(_cmd)});
return "";
}
/**
 * Runs when 30 seconds pass with no handler stopping the watchdog; turning it off first keeps it
 * from repeating.
 */
public static String  _timerunlockview_tick() throws Exception{
_timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// CallSubNew2 runs ConnectMng2 on clscentrale at once with False, before the toast is shown.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"ConnectMng2",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore lettura dati, riprovare",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Repaints every cell from starter's arrays, using each cell's tag as the zone index.
 */
public static String  _updateview() throws Exception{
Object _o = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _tag = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lb2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgstate = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgtype = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgvalve = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgalarm = null;
int _entrata = 0;
int _temporimasto = 0;
int _ore = 0;
{
final anywheresoftware.b4a.BA.IterableList group1 = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
final int groupLen1 = group1.getSize();
int index1 = 0;
;
for (; index1 < groupLen1;index1++){
_o = group1.Get(index1);
// Only the cell panels are handled; their children are reached through GetView
if (_o instanceof android.view.ViewGroup) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_o));
_tag = (int) (BA.ObjectToNumber(_pnl.getTag()));
// The tag also selects the _termo entry; rows with Visibile of 0 are skipped.
if (((com.FENSARO.Infinite.applicationcustom._prgclima)(mostCurrent._termo._get(_tag))).Visibile>0) { 
_lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
// Child indexes follow the add order in _addcustomcell; changing that order would cast the wrong
// views here.
_lb1.setObject((android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_lb2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb2.setObject((android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_imgstate = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgstate.setObject((android.widget.ImageView)(_pnl.GetView((int) (2)).getObject()));
_imgtype = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtype.setObject((android.widget.ImageView)(_pnl.GetView((int) (3)).getObject()));
_imgvalve = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgvalve.setObject((android.widget.ImageView)(_pnl.GetView((int) (4)).getObject()));
_imgalarm = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgalarm.setObject((android.widget.ImageView)(_pnl.GetView((int) (5)).getObject()));
// The valve icon is reset to off and shown only when the heating or cooling valve of the zone is
// open.
_imgvalve.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_valve_off.getObject()));
if (mostCurrent._starter._thermovalvesstate[_tag] || mostCurrent._starter._coolervalvesstate[_tag]) { 
_imgvalve.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_imgvalve.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// 0 = heating, 1 = cooling, -1 = off or unknown mode
_entrata = (int) (0);
// switchObjectToInt returns the position of the matching constant; a mode that matches none
// returns -1 and reaches default.
switch (BA.switchObjectToInt(mostCurrent._starter._zoneclimamode[_tag],mostCurrent._clscentrale._clima_not_active,mostCurrent._clscentrale._clima_winter_mode,mostCurrent._clscentrale._clima_summer_mode,mostCurrent._clscentrale._clima_winter_saving_mode,mostCurrent._clscentrale._clima_summer_saving_mode)) {
case 0:
_imgstate.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_clima_off.getObject()));
_entrata = (int) (-1);
 break;
case 1:
_imgstate.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_clima_winter.getObject()));
_entrata = (int) (0);
 break;
case 2:
_imgstate.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_clima_summer.getObject()));
_entrata = (int) (1);
 break;
case 3:
_imgstate.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_clima_winter_eco.getObject()));
_entrata = (int) (0);
 break;
case 4:
_imgstate.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_clima_summer_eco.getObject()));
_entrata = (int) (1);
 break;
default:
_entrata = (int) (-1);
 break;
}
;
// For -1 neither case runs, so the type icon and valve bitmap stay as they were.
switch (_entrata) {
case 0:
if (mostCurrent._starter._thermomanual[_tag]) { 
_imgtype.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temp_manual.getObject()));
// The remaining minutes are read only in manual mode; 150 minutes give _ore = 2, and 60 or fewer
// leave _ore unchanged.
_temporimasto = (int) (mostCurrent._starter._manualclimaminutesdowncounter[_tag]);
if (_temporimasto>60) { 
_ore = 0;
_ore = (int) (_temporimasto/(double)60);
 };
 }else {
_imgtype.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temp_auto.getObject()));
 };
// The heating valve bitmap is only used for heating modes; the cooling branch uses its own flags
// and the freezing bitmap.
if (mostCurrent._starter._thermovalvesstate[_tag]) { 
_imgvalve.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_valve_heating.getObject()));
 };
 break;
case 1:
if (mostCurrent._starter._coolermanual[_tag]) { 
_imgtype.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temp_manual.getObject()));
_temporimasto = (int) (mostCurrent._starter._manualclimaminutesdowncounter[_tag]);
if (_temporimasto>60) { 
_ore = 0;
_ore = (int) (_temporimasto/(double)60);
 };
 }else {
_imgtype.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temp_auto.getObject()));
 };
if (mostCurrent._starter._coolervalvesstate[_tag]) { 
_imgvalve.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_valve_freezing.getObject()));
 };
 break;
}
;
// Either alarm flag shows the alarm icon; with neither, the icon gets the normal bitmap and is
// hidden.
if (mostCurrent._starter._thermopointhighalarmstate[_tag] || mostCurrent._starter._thermopointlowalarmstate[_tag]) { 
_imgalarm.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temperature_alarm.getObject()));
_imgalarm.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_imgalarm.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temperature_norm.getObject()));
_imgalarm.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_lb2.setText(BA.ObjectToCharSequence("-"));
// Older firmware only reports the legacy reading in tenths of a degree
if (Double.parseDouble(mostCurrent._starter._centrale.Version)<3 || (Double.parseDouble(mostCurrent._starter._centrale.Version)<=3 && Double.parseDouble(mostCurrent._starter._centrale.Version2)<6)) { 
_lb2.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._starter._oldthermopointreading[_tag]/(double)10)+" °C"));
 }else if(mostCurrent._starter._thermopointreading[_tag]!=0) { 
_lb2.setText(BA.ObjectToCharSequence(mostCurrent._starter._thermopointreading[_tag]));
if (_lb2.getText().length()>4) { 
_lb2.setText(BA.ObjectToCharSequence(_lb2.getText().substring((int) (0),_lb2.getText().indexOf(".")+2)+" °C"));};
 };
 };
 };
 }
};
return "";
}
}
