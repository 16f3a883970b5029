/*
 * Runs a screen that lists up to 32 entries read from the Settori table, each drawn as a cell with
 * an on/off image, and lets the user change which ones are on. The lifecycle methods build the
 * layout, poll until it has a real width, and then raise the globals, activity_create and
 * activity_resume events in that order; those events land in the static underscore methods below.
 * Every static method reaches the live screen through mostCurrent, which is valid only between a
 * resume and the next pause. The screen asks clscentrale for a 32-bit state mask, shows it through
 * the images, rebuilds a second mask from the images after each tap, and sends the XOR of the two
 * back as four bytes. A one-minute timer guards each request, and a separate panel with a
 * 25-second countdown shows warning lines and sends an OK or NO reply.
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

public class gruppi extends Activity implements B4AActivity{
	/**
	 * Instance the static event code works on: set in onCreate and onResume, cleared in onPause,
	 * so code that runs while paused sees null.
	 */
	public static gruppi mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a non-zero width and reset to false by each
	 * onCreate, so afterFirstLayout runs at most once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event in this process has been raised; the value is
	 * passed to activity_create and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process: created by the first onCreate and reused
	 * afterwards; all events and hooks go through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing, so that a later onCreate
     * can finish it instead of leaving two instances alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null means no check has been made yet; the first key press looks up activity_keypress once
     * and caches the answer here.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
   @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads the event subs of this
		// class and sets the device scale; later creations reuse it and finish a stale instance if
		// one is still held.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.gruppi");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The held instance can be this same object, for example when it is recreated, so it
			// is finished only when it is a different activity.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gruppi).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or a ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the link to the old activity BA; afterFirstLayout sets it again to the BA of this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared here so the WaitForLayout posted below goes through its work again for this new
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout reports a non-zero width, then fixes its layout
	 * params to the measured size and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops polling if the work is done or no instance is current, for example when the
			// activity was paused between two polls.
			if (afterFirstLayout || mostCurrent == null)
				return;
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
	 * Builds the per-activity BA and wrapper, runs process globals and then globals, and raises
	 * activity_create followed by activity_resume; the globals must run first because _globals
	 * creates the lists and views that _activity_create uses.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while the layout was being polled; then this
        // one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.gruppi");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only on the first creation, CREATE is raised
        // with the new BA objects, and the activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.gruppi", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (gruppi) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can lead to another instance becoming current; in that case the
		// resume part is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gruppi) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection, so that items added while
        // activity_create ran get shown; errors are only printed.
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
            // The action bar home button is enabled through reflection, and only when the project
            // defines activity_actionbarhomeclick; failures are printed and the menu is still
            // built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over building the menu.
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so a click raises that name plus _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item whose id equals this fixed constant raises activity_actionbarhomeclick and counts as
    // handled; every other id gets the default handling.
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
    // The hook result is ignored and true is always returned, so the menu is always shown.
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
       // The focus event is raised only when its sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raised from the UI thread with the item title as the sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Passed as the first element of every AddCmd request queued in this class.
     */
    public static Class<?> getObject() {
		return gruppi.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before activity_keypress is looked at.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the Back key is consumed at once and the keypress event runs
            // later through a posted HandleKeyDelayed; other keys run the event now and are
            // consumed only if it handles them.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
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
	private class HandleKeyDelayed implements Runnable {
        int kc;
		public void run() {
			runDirectly(kc);
		}
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the handler consumed the key. An explicit false on Back
			// finishes the activity and still returns true. Any other key with false returns
			// false, so onKeyDown falls back to the default handling.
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
        // Same order as onKeyDown: the hook first, then activity_keyup, whose presence is cached
        // on the first key up. A null or true result consumes the key.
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
		// Stores the new intent so that later calls to getIntent return it and not the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised when the activity was never fully created, since _activity is only set
        // in afterFirstLayout, or when it is no longer the current instance.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (gruppi) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes posted ResumeMessage and WaitForLayout runnables return
        // without acting.
        mostCurrent = null;
        // Only an activity that is paused but not finishing is remembered, so that the next
        // onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed activity must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
     * Holds the activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the posted message runs; a pause in between cancels it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			gruppi mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (gruppi) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The framework handles the result first; the hook then gets only the request and result
		// codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising globals runs _globals, which resets the screen's state and creates new wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
	    String[] permissions, int[] grantResults) {
		// Each permission raises its own activity_permissionresult event with the permission name
		// and whether its result code is 0, which Android uses for granted.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
        
    }
    public static void initializeProcessGlobals() {
    try {
                // Calls the static initializeProcessGlobals of the class named after the package
                // plus .main, through reflection; any failure is rethrown as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set to false by _globals and to true at the end of _activity_create.
 */
public static boolean _viewloaded = false;
/**
 * Rectangles of the cells added so far, in order; each new cell is placed at the bottom of the
 * last one.
 */
public anywheresoftware.b4a.objects.collections.List _positionlist = null;
/**
 * Last state mask received in _infinite_statosistema: bit i is the state of cell index i.
 */
public static int _statodownload = 0;
/**
 * State mask rebuilt from the on/off images; it differs from _statodownload when the user has
 * changed something.
 */
public static int _statochecked = 0;
/**
 * Thirty-two records, filled from database rows in row order by _initcells.
 */
public com.FENSARO.Infinite.applicationcustom._prggruppo[] _mgruppi = null;
/**
 * Per-index 0/1 values that _initcells fills with 32 entries; _infinite_statosistema writes them
 * and _updategraphics turns them into images.
 */
public com.FENSARO.Infinite.linkedlist _statogruppi = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstato = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
/**
 * Template panel whose background each new cell copies.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlcell = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * _imgon and _imgoff are bitmap sources only; cell state is read by comparing a cell image's
 * bitmap with theirs.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imgon = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgoff = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
/**
 * Y position recorded when a touch on the header starts.
 */
public static int _oldvertical = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbupdate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbstate = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlvariation = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btvariazione = null;
/**
 * One-minute timeout started with each request sent to the central.
 */
public anywheresoftware.b4a.objects.Timer _timerunlockview = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlwarning = null;
public b4a.example3.customlistview _customlistviewwarnings = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbwarningtimer = null;
/**
 * One-second countdown timer of the warning panel; _warningtime holds the seconds left.
 */
public anywheresoftware.b4a.objects.Timer _tmrwarning = null;
public static int _warningtime = 0;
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
public com.FENSARO.Infinite.memoriastorica _memoriastorica = null;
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
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the layout and initializes the position list and state list before _initcells, which adds
// 32 entries and the cells; the state request is then sent once the timeout timer exists, and
// 1*60*1000 gives 60000 ms.
mostCurrent._activity.LoadLayout("gruppilayout",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Gruppi"));
mostCurrent._positionlist.Initialize();
mostCurrent._statogruppi._initialize(processBA);
_initcells();
mostCurrent._timerunlockview.Initialize(processBA,"TimerUnlockView",(long) (1*60*1000L));
_richiestastato();
_viewloaded = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
if (_viewloaded) { 
 };
return "";
}
/**
 * Adds one cell at index _i: a panel 80 dip tall placed under the previous one, holding a 60 dip
 * state image and a label with _testo. The panel, image and label all carry _i as their tag, and
 * the later code maps them back to the state bit through it.
 */
public static String  _addcustomcell(int _i,String _testo) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rit = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _oldr = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgstatogruppo = null;
_rit = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_imgstatogruppo = new anywheresoftware.b4a.objects.ImageViewWrapper();
// each new cell is placed right below the previous one
if (mostCurrent._positionlist.getSize()==0) { 
// The first cell's rectangle runs from y 0 to 80 dip; if, for example, it ends at 80 dip, the next
// one runs from 80 dip to 160 dip.
_rit.Initialize(mostCurrent._scrollview.getLeft(),(int) (0),mostCurrent._scrollview.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
 }else {
_oldr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_oldr.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get(mostCurrent._positionlist.getSize()-1)));
_rit.Initialize(_oldr.getLeft(),_oldr.getBottom(),_oldr.getRight(),(int) (_oldr.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))));
anywheresoftware.b4a.keywords.Common.LogImpl("752363275","("+BA.NumberToString(_oldr.getTop())+" - "+BA.NumberToString(_oldr.getBottom())+")",0);
 };
mostCurrent._positionlist.Add((Object)(_rit.getObject()));
_pnl.Initialize(mostCurrent.activityBA,"CustomPanel");
_pnl.RemoveView();
_pnl.setBackground(mostCurrent._pnlcell.getBackground());
_pnl.setTag((Object)(_i));
_imgstatogruppo.Initialize(mostCurrent.activityBA,"ImgStato");
// The stored values are boxed integers, so they are compared with equals against 0.
if ((mostCurrent._statogruppi._get(_i)).equals((int) (0))) { 
_imgstatogruppo.setBitmap((android.graphics.Bitmap)(mostCurrent._imgoff.getBitmap()));
 }else {
_imgstatogruppo.setBitmap((android.graphics.Bitmap)(mostCurrent._imgon.getBitmap()));
 };
_imgstatogruppo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgstatogruppo.setTag((Object)(_i));
// The image stays hidden until _updategraphics shows it once a state mask has arrived.
_imgstatogruppo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextColor(mostCurrent._starter._darklabelcolor);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbl.setText(BA.ObjectToCharSequence(_testo));
_lbl.setTag((Object)(_i));
_lbl.setTextSize((float) (20));
// The panel is inset by 2 dip at the left and top, takes the full screen width less 4 dip, and is
// 78 dip tall, which leaves a 2 dip gap between cells.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (_rit.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_rit.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The image sits at 5% of the screen width and is centred vertically: half the panel height less
// 30 dip, half of its 60 dip size.
_pnl.AddView((android.view.View)(_imgstatogruppo.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) ((_pnl.getHeight()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// The label starts 20 dip to the right of the image, fills the rest of the width, and covers the
// middle 80% of the panel height.
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (_imgstatogruppo.getLeft()+_imgstatogruppo.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_pnl.getHeight()*0.1),(int) (_pnl.getWidth()-(_imgstatogruppo.getLeft()+_imgstatogruppo.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),(int) (_pnl.getHeight()*0.8));
// The inner scroll panel grows to the bottom of the newest cell, so every cell can be scrolled
// into view.
mostCurrent._scrollview.getPanel().setHeight((int) (_pnl.getTop()+_pnl.getHeight()));
return "";
}
/**
 * Rebuilds _statochecked from the screen: each cell panel found under the scroll panel sets or
 * clears the bit named by its tag, according to whether its image shows the _imgon bitmap. Bits
 * whose index has no cell keep their previous value.
 */
public static String  _aggiornastatochecked() throws Exception{
anywheresoftware.b4a.BA.IterableList _list2 = null;
int _size2 = 0;
int _i2 = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
int _id = 0;
_list2 = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
_size2 = _list2.getSize();
{
final int step5 = 1;
final int limit5 = (int) (_size2-1);
for (_i2 = (int) (0) ; (step5 > 0 && _i2 <= limit5) || (step5 < 0 && _i2 >= limit5); _i2 = ((int)(0 + _i2 + step5)) ) {
{
final anywheresoftware.b4a.BA.IterableList group8 = _list2;
final int index8 = _i2;
final Object o = group8.Get(index8);
// every cell panel holds the state image as its first child
if (o instanceof android.view.ViewGroup) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(o));
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgview.setObject((android.widget.ImageView)(_pnl.GetView((int) (0)).getObject()));
_id = (int) (BA.ObjectToNumber(_pnl.getTag()));
if (_imgview.getBitmap().equals(mostCurrent._imgon.getBitmap())) {
_statochecked = (int) (BA.ObjectToNumber(mostCurrent._starter._numfnc._bitonoff(_statochecked,(byte)(_id),anywheresoftware.b4a.keywords.Common.True)));
 }else {
_statochecked = (int) (BA.ObjectToNumber(mostCurrent._starter._numfnc._bitonoff(_statochecked,(byte)(_id),anywheresoftware.b4a.keywords.Common.False)));
 };
 };
 }
 }
};
return "";
}
public static String  _btvariazione_click() throws Exception{
_variazionestato();
return "";
}
public static String  _btwarningcancel_click() throws Exception{
// Stops the countdown, queues SendWarningResponse with the NO key on clscentrale, and hides the
// warning panel; the countdown also calls this when it runs out.
mostCurrent._tmrwarning.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Variazione stato...",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"SendWarningResponse",mostCurrent._clscentrale._remote_key_no);
mostCurrent._pnlwarning.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlwarning.SendToBack();
return "";
}
public static String  _btwarningcontinue_click() throws Exception{
// Same as the cancel button but replies with the OK key.
mostCurrent._tmrwarning.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Variazione stato...",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"SendWarningResponse",mostCurrent._clscentrale._remote_key_ok);
mostCurrent._pnlwarning.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlwarning.SendToBack();
return "";
}
/**
 * Returns true if any of the 32 state entries is 1; it checks all 32 without stopping early and
 * logs the running result each time.
 */
public static boolean  _checkselezionati() throws Exception{
boolean _selezionati = false;
int _i = 0;
_selezionati = anywheresoftware.b4a.keywords.Common.False;
{
final int step3 = 1;
final int limit3 = (int) (31);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
if ((mostCurrent._statogruppi._get(_i)).equals((int) (1))) {
_selezionati = anywheresoftware.b4a.keywords.Common.True;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("753149702",BA.ObjectToString(_selezionati),0);
 }
};
return _selezionati;
}
public static String  _globals() throws Exception{
// Runs from initializeGlobals before activity_create; it allocates 32 empty records, an empty
// state list and new view wrappers, and resets both masks to 0 and the countdown to 25.
_viewloaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._mgruppi = new com.FENSARO.Infinite.applicationcustom._prggruppo[(int) (32)];
{
int d0 = mostCurrent._mgruppi.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._mgruppi[i0] = new com.FENSARO.Infinite.applicationcustom._prggruppo();
}
}
;
mostCurrent._statogruppi = new com.FENSARO.Infinite.linkedlist();
_statodownload = (int) (0);
_statochecked = (int) (0);
mostCurrent._imgstato = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._imgon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgoff = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_oldvertical = (int) (0);
mostCurrent._lbupdate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbstate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlvariation = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btvariazione = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._timerunlockview = new anywheresoftware.b4a.objects.Timer();
mostCurrent._pnlwarning = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._customlistviewwarnings = new b4a.example3.customlistview();
mostCurrent._lbwarningtimer = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tmrwarning = new anywheresoftware.b4a.objects.Timer();
_warningtime = (int) (25);
return "";
}
/**
 * Toggles the bitmap of the tapped image, rebuilds the checked mask and shows the change panel
 * only while that mask differs from the downloaded one. For example, with 5 downloaded, turning
 * index 1 on gives 7 and shows the panel, and turning it off again gives 5 and hides it.
 */
public static String  _imgstato_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_img.getBitmap().equals(mostCurrent._imgon.getBitmap())) {
_img.setBitmap((android.graphics.Bitmap)(mostCurrent._imgoff.getBitmap()));
 }else {
_img.setBitmap((android.graphics.Bitmap)(mostCurrent._imgon.getBitmap()));
 };
_aggiornastatochecked();
if (_statochecked!=_statodownload) { 
_showhidebottompanel(anywheresoftware.b4a.keywords.Common.True);
 }else {
_showhidebottompanel(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _infinite_statoconnessione(com.FENSARO.Infinite.linkedlist _emsg) throws Exception{
// Any first value other than 1 counts as a connection error: the progress dialog and the timeout
// are stopped, and the error text for that code is shown.
if ((_emsg._get(0)).equals((int) (1))==false) {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte)(BA.ObjectToNumber(_emsg._get(0))))),BA.ObjectToCharSequence("Attenzione"),processBA);
 };
return "";
}
/**
 * Handles a state reply: the timeout and progress stop on any reply, and an empty list changes
 * nothing else. When the low byte of the first value is not the stop code, the whole value becomes
 * both masks and is spread into the 32 state entries for _updategraphics.
 */
public static String  _infinite_statosistema(com.FENSARO.Infinite.linkedlist _emsg) throws Exception{
int _i = 0;
com.FENSARO.Infinite.clsnumfunctions _cnum = null;
int _x = 0;
_i = 0;
_x = (int) (0);
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_emsg._lista.getSize()>0) { 
// Only the low byte is compared with the stop code; for example, 0x0102 is compared as 2.
if ((anywheresoftware.b4a.keywords.Common.Bit.And((int) (BA.ObjectToNumber(_emsg._get(0))),(int) (255))!=mostCurrent._clscentrale._remote_procedure_stop)) { 
_cnum = new com.FENSARO.Infinite.clsnumfunctions();
_cnum._initialize(processBA);
_x = (int) (BA.ObjectToNumber(_emsg._get(0)));
_statodownload = _x;
_statochecked = _statodownload;
// one bit per group
{
final int step8 = 1;
final int limit8 = (int) (31);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
if (_cnum._testbit(_x,_i)) {
// Set needs 32 entries to exist, which _initcells provides; a value of 5, for example, marks
// indexes 0 and 2 as 1 and all others as 0.
mostCurrent._statogruppi._lista.Set(_i,(Object)(1));
 }else {
mostCurrent._statogruppi._lista.Set(_i,(Object)(0));
 };
 }
};
_updategraphics();
 }else {
_x = (int) (0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("752822038",BA.NumberToString(_x),0);
 };
return "";
}
/**
 * Shows the warning panel, restarts the 25-second countdown and fills the list with one line per
 * warning. The first two values of the message are dropped and the rest is read as ASCII text.
 */
public static String  _infinite_warningricevuti(com.FENSARO.Infinite.linkedlist _emsg) throws Exception{
String _sb = "";
String[] _pezzi = null;
String _divider = "";
int _i = 0;
String _msg = "";
String[] _pezzi2 = null;
if (_emsg._lista.getSize()>0) { 
mostCurrent._pnlwarning.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlwarning.BringToFront();
_warningtime = (int) (25);
mostCurrent._lbwarningtimer.setText(BA.ObjectToCharSequence(_warningtime));
mostCurrent._tmrwarning.Initialize(processBA,"TmrWarning",(long) (1000));
mostCurrent._tmrwarning.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._customlistviewwarnings._clear();
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
_emsg._removefirst();
_emsg._removefirst();
_sb = anywheresoftware.b4a.keywords.Common.BytesToString(_emsg._getbytearray(),(int) (0),_emsg._size(),"ASCII");
// warnings are separated by Chr(0), their fields by Chr(1)
_divider = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
_pezzi = anywheresoftware.b4a.keywords.Common.Regex.Split(_divider,_sb);
{
final int step19 = 1;
final int limit19 = (int) (_pezzi.length-1);
for (_i = (int) (0) ; (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((int)(0 + _i + step19)) ) {
_msg = _pezzi[_i];
_divider = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1)));
_pezzi2 = anywheresoftware.b4a.keywords.Common.Regex.Split(_divider,_msg);
// Only warnings with at least three fields are listed, and only their second field is shown; for
// example, fields a, b, c add the line b.
if (_pezzi2.length>=3) { 
mostCurrent._customlistviewwarnings._addtextitem(_pezzi2[(int) (1)],"");
 };
 }
};
 };
return "";
}
/**
 * Copies the database rows of the current SystemId into _mgruppi in row order, skipping rows past
 * the 32nd. It then adds 32 starting state entries and one cell for each record whose Visibile is
 * 1. The cell tag is the array index, not IdGruppo, so row order decides which bit a cell uses.
 */
public static String  _initcells() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
int _last = 0;
int _i2 = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Settori","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
_cursor.setPosition((int) (0));
while (_cursor.getPosition()<_cursor.getRowCount()) {
if (_cursor.getPosition()<mostCurrent._mgruppi.length) {
mostCurrent._mgruppi[_cursor.getPosition()].SystemID = _cursor.GetInt("IdCentrale");
mostCurrent._mgruppi[_cursor.getPosition()].Nome = _cursor.GetString("NomeSettore");
mostCurrent._mgruppi[_cursor.getPosition()].IdGruppo = _cursor.GetInt("IdSettore");
mostCurrent._mgruppi[_cursor.getPosition()].Flags = _cursor.GetInt("Flags");
mostCurrent._mgruppi[_cursor.getPosition()].OutTemplate = _cursor.GetInt("OutTemplate");
mostCurrent._mgruppi[_cursor.getPosition()].Visibile = _cursor.GetInt("Visibile");
 };
_cursor.setPosition((int) (_cursor.getPosition()+1));
 }
;
{
final int step16 = 1;
final int limit16 = (int) (31);
for (_i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16)) ) {
// All 32 entries start at 1 when azionevariazionestato equals azione_attivazione_rapida, and at 0
// otherwise.
if (mostCurrent._starter._azionevariazionestato==mostCurrent._starter._azione_attivazione_rapida) {
mostCurrent._statogruppi._add((int) (1));
 }else {
mostCurrent._statogruppi._add((int) (0));
 };
 }
};
_last = (int) (mostCurrent._mgruppi.length-1);
{
final int step19 = 1;
final int limit19 = _last;
for (_i2 = (int) (0) ; (step19 > 0 && _i2 <= limit19) || (step19 < 0 && _i2 >= limit19); _i2 = ((int)(0 + _i2 + step19)) ) {
if (mostCurrent._mgruppi[_i2].Visibile==1) {
_addcustomcell(_i2,mostCurrent._mgruppi[_i2].Nome);
 };
 }
};
mostCurrent._scrollview.Invalidate();
return "";
}
/**
 * A touch down stores its y. Moving drags the header down by the distance moved, but only while
 * that distance is between 0 and 200. On release, a pull of more than 120 requests the state
 * again, and the header always slides back to top 0 in 100 ms. For example, a touch down at 50 and
 * a release at 200 gives 150 and sends a request.
 */
public static String  _pnlheader_touch(int _action,float _x,float _y) throws Exception{
int _dx = 0;
// pulling the header down far enough requests the state again
switch (_action) {
case 0: {
_oldvertical = (int) (_y);
 break; }
case 1: {
if (_y-_oldvertical>120) {
_richiestastato();
 };
mostCurrent._pnlheader.SetLayoutAnimated((int) (100),mostCurrent._pnlheader.getLeft(),(int) (0),mostCurrent._pnlheader.getWidth(),mostCurrent._pnlheader.getHeight());
 break; }
default: {
_dx = (int) (_y-_oldvertical);
if (_dx>0 && _dx<200) {
mostCurrent._pnlheader.setTop(_dx);
 };
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _richiestastato() throws Exception{
// The timer starts before the request is queued. Of the code here, only _infinite_statosistema and
// _infinite_statoconnessione stop it; if neither runs within a minute, _timerunlockview_tick
// fires.
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta stato sistema"),anywheresoftware.b4a.keywords.Common.False);
// The parameters are this class, the request code, the central Code and Null, with no extra data.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_system_state_request),(Object)(mostCurrent._starter._centrale.Code),anywheresoftware.b4a.keywords.Common.Null}));
return "";
}
/**
 * Showing slides the change panel in 300 ms so that its bottom meets the scroll view's bottom, but
 * only when its top is at or below the screen height. Hiding always slides its top to the scroll
 * view's bottom.
 */
public static String  _showhidebottompanel(boolean _show) throws Exception{
if (_show) { 
if (mostCurrent._pnlvariation.getTop()>=anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) {
mostCurrent._pnlvariation.SetLayoutAnimated((int) (300),mostCurrent._pnlvariation.getLeft(),(int) (mostCurrent._scrollview.getTop()+mostCurrent._scrollview.getHeight()-mostCurrent._pnlvariation.getHeight()),mostCurrent._pnlvariation.getWidth(),mostCurrent._pnlvariation.getHeight());
 };
 }else {
mostCurrent._pnlvariation.SetLayoutAnimated((int) (300),mostCurrent._pnlvariation.getLeft(),(int) (mostCurrent._scrollview.getTop()+mostCurrent._scrollview.getHeight()),mostCurrent._pnlvariation.getWidth(),mostCurrent._pnlvariation.getHeight());
 };
return "";
}
/**
 * Runs at most once per request because it disables itself; it hides the progress dialog, calls
 * ConnectMng2 on clscentrale with False and shows an error toast.
 */
public static String  _timerunlockview_tick() throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"ConnectMng2",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore lettura dati, riprovare",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Each tick lowers the count by one and shows it, so 25 is displayed as 24 down to 0 over 25
 * seconds; the next tick, at 0, sends the NO reply through the cancel handler.
 */
public static String  _tmrwarning_tick() throws Exception{
if (_warningtime<=0) { 
_btwarningcancel_click();
 }else {
_warningtime = (int) (_warningtime-1);
mostCurrent._lbwarningtimer.setText(BA.ObjectToCharSequence(_warningtime));
 };
return "";
}
/**
 * Shows every cell image and sets it on or off from the state entry at the panel's tag. It then
 * resets all 32 entries to 0 and hides the change panel, since the screen now matches the
 * downloaded mask.
 */
public static String  _updategraphics() throws Exception{
anywheresoftware.b4a.BA.IterableList _list1 = null;
int _size1 = 0;
int _i1 = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
anywheresoftware.b4a.objects.LabelWrapper _labelclass = null;
int _stato = 0;
int _i = 0;
_list1 = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
_size1 = _list1.getSize();
{
final int step6 = 1;
final int limit6 = (int) (_size1-1);
for (_i1 = (int) (0) ; (step6 > 0 && _i1 <= limit6) || (step6 < 0 && _i1 >= limit6); _i1 = ((int)(0 + _i1 + step6)) ) {
{
final anywheresoftware.b4a.BA.IterableList group8 = _list1;
final int index8 = _i1;
final Object o = group8.Get(index8);
if (o instanceof android.view.ViewGroup) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(o));
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgview.setObject((android.widget.ImageView)(_pnl.GetView((int) (0)).getObject()));
_labelclass = new anywheresoftware.b4a.objects.LabelWrapper();
_labelclass.setObject((android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_stato = (int) (BA.ObjectToNumber(mostCurrent._statogruppi._get((int) (BA.ObjectToNumber(_pnl.getTag())))));
if (_imgview.getVisible()==anywheresoftware.b4a.keywords.Common.False) {
_imgview.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (_stato==1) {
_imgview.setBitmap((android.graphics.Bitmap)(mostCurrent._imgon.getBitmap()));
 }else {
_imgview.setBitmap((android.graphics.Bitmap)(mostCurrent._imgoff.getBitmap()));
 };
 };
 }
 }
};
{
final int step26 = 1;
final int limit26 = (int) (31);
for (_i = (int) (0) ; (step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26); _i = ((int)(0 + _i + step26)) ) {
mostCurrent._statogruppi._replace(_i,(int) (0));
 }
};
_showhidebottompanel(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sends only the changes: the XOR of the downloaded and checked masks, split into four bytes by
 * _long2bytes and queued with the state command code. For example, 5 downloaded and 7 checked give
 * 2, so only index 1 is sent. The timeout is started first, as for a state request.
 */
public static String  _variazionestato() throws Exception{
int _diff = 0;
byte[] _bytecmd = null;
Object[] _parm = null;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Variazione stato sistema"),anywheresoftware.b4a.keywords.Common.False);
_aggiornastatochecked();
_diff = 0;
// bits set here are the groups whose state differs from the downloaded one
_diff = anywheresoftware.b4a.keywords.Common.Bit.Xor(_statodownload,_statochecked);
_bytecmd = mostCurrent._starter._numfnc._long2bytes(_diff,anywheresoftware.b4a.keywords.Common.True);
_parm = new Object[(int) (4)];
{
int d1 = _parm.length;
for (int i1 = 0;i1 < d1;i1++) {
_parm[i1] = new Object();
}
}
;
_parm[(int) (0)] = (Object)(_bytecmd[(int) (0)]);
_parm[(int) (1)] = (Object)(_bytecmd[(int) (1)]);
_parm[(int) (2)] = (Object)(_bytecmd[(int) (2)]);
_parm[(int) (3)] = (Object)(_bytecmd[(int) (3)]);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_system_state_command),(Object)(mostCurrent._starter._centrale.Code),(Object)(_parm)}));
return "";
}
public static String  _variazionestato_click() throws Exception{
// Same action as _btvariazione_click.
_variazionestato();
return "";
}
}
