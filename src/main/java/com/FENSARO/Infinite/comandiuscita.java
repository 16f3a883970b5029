/*
 * Shows the outputs stored for the current centrale as a scrollable list of cells and lets the
 * user switch each one on or off. The activity plumbing creates a process-wide BA once, waits for
 * the first measured layout, then runs _globals and _activity_create, which loads the layout,
 * builds one cell per visible row of the OutputsOnOff table and asks for the current state. Every
 * request goes to clscentrale through AddCmd, shows a progress dialog and arms a 60-second timer.
 * The _infinite_ handlers stop that timer, decode replies into the shared _validate and
 * _outputstate arrays and redraw the cells through _updateview. Tapping a cell's image sends an on
 * or off command, and a command reply triggers a new state request.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity wired to the B4A runtime: lifecycle callbacks forward to processBA hooks and raise
 * activity_* events, while the static underscore methods further down hold the screen logic.
 */
public class comandiuscita extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen; set in onCreate and onResume, cleared in onPause.
	 * The static screen methods reach views only through it, so they must run while an instance is
	 * current.
	 */
	public static comandiuscita mostCurrent;
	/**
	 * True once WaitForLayout has seen a measured layout for the current instance; reset in each
	 * onCreate so the poll runs again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag; true only until the first afterFirstLayout
	 * finishes, then false for the rest of the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances; every event and
	 * hook in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to layout, created in afterFirstLayout; null until then, which
     * onResume uses to tell whether creation has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that was paused without finishing, so the next onCreate can finish
     * it; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached answer to whether an activity_keypress sub exists; null means not yet asked, so
     * subExists runs once per instance. The field below does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else so WaitForLayout and afterFirstLayout act on this instance.
		mostCurrent = this;
        // The first creation in the process builds processBA, loads this class's event subs and
        // records the screen density for layout scaling; later creations instead finish a leftover
        // paused instance so only one stays alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.comandiuscita");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                           BA.LogInfo("Killing previous instance (comandiuscita).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout has raised activity_create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the link to the previous activity BA; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so the WaitForLayout poll runs for this instance instead of returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is posted here only when startFromActivity returns true; when it returns false
        // this method posts nothing and wl only reaches that helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then fixes its layout params and
	 * hands over to afterFirstLayout once per instance, guarded by the afterFirstLayout flag.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            // A width of 0 means the view has not been measured yet, so the runnable reposts
            // itself.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured height and width into the layout params, so the layout size is
			// fixed to what was measured.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation in a fixed order: activity BA, globals, activity_create, then resume. The
	 * current-instance checks matter because a newer instance may take over while this work is
	 * pending or while events run.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was pending; the stale one
        // then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.comandiuscita");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode extra SHELL and CREATE events are raised and the activity wrapper is
        // reinitialized before the normal sequence.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.comandiuscita", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come before activity globals, and both before activity_create, because
        // _activity_create uses the lists and view wrappers that _globals allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (comandiuscita) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event so only the very first creation in the process sees true.
		isFirst = false;
		// If activity_create left this instance no longer current, resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (comandiuscita) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and above, so the options
        // menu is rebuilt once creation is done; errors are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items; the list is created on first use and read in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over the menu entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // On API 11 and above, items flagged addToBar are shown on the action bar by
                    // calling setShowAsAction through reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lower-cased event name plus _click, e.g. an item with eventName
			// Mnu raises mnu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This id raises activity_actionbarhomeclick and consumes the selection; any other item
        // gets the default handling.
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
        // The hook's result is ignored; the menu is always shown.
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
       // The event is raised only if its sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the sender of the event.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class; the request methods pass it to clscentrale's AddCmd as the first element
     * of their argument array.
     */
    public static Class<?> getObject() {
		return comandiuscita.class;
	}
	@SuppressWarnings("deprecation")
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key handling order: hooks first, then the activity_keypress sub if it exists, then the
		// default behaviour.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is handled on a later message and reported as
			// consumed right away; other keys are handled at once and fall through to the default
			// only when runDirectly returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result from activity_keypress consumes the key. A false result on the
			// back key finishes the activity; on any other key it returns false so onKeyDown
			// passes the key on.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result consumes the key-up, false lets the
			// default run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause if creation never reached afterFirstLayout, or if a newer instance is
        // already current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (comandiuscita) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so static screen code and pending runnables see no current instance while
        // paused.
        mostCurrent = null;
        // A paused but not finishing instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again before any resume work is queued.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after this lifecycle
        	// callback returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
        
	}
    /**
     * Raises activity_resume later, and only if the instance it was built for is still current
     * when it runs; the check is repeated because unpausing and logging run in between.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            comandiuscita mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (comandiuscita) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result goes to processBA before the hook; the hook gets only the request and result
        // codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, _globals below, which allocates this screen's lists, arrays and view
	 * wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// Raises one activity_permissionresult event per permission, with true when its grant
		// result is 0, the granted value.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}
	/**
	 * Calls the static initializeProcessGlobals of the package's main class through reflection;
	 * any failure is rethrown unchecked, which aborts creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
			return;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Rectangles of the cells added so far, in order; the last one fixes where the next cell goes.
 */
public anywheresoftware.b4a.objects.collections.List _positionlist = null;
/**
 * Index into _commands of the output last tapped, sent in slot 2 of the on/off command.
 */
public static int _cmdselected = 0;
/**
 * Rows of the OutputsOnOff table for the current centrale in read order; a row's position equals
 * its IdComando and the tag of its cell.
 */
public com.FENSARO.Infinite.linkedlist _commands = null;
/**
 * Per-output state from bytes 8-15 of the state reply; each entry holds the masked bit value (0 or
 * that bit's weight), so only a nonzero test is meaningful.
 */
public static int[] _outputstate = null;
/**
 * Per-output flag from bytes 0-7 of the state reply, stored the same masked way; zero marks the
 * output as not programmed.
 */
public static int[] _validate = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
/**
 * Touch y recorded when a drag on the header begins.
 */
public static int _oldvertical = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbstate = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Template cell views from the layout; their size, position, text, font, colours and images are
 * copied for every cell built in _addcustomcell.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlcell = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btoptions = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstate = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnloptions = null;
public anywheresoftware.b4a.objects.LabelWrapper _lboptions = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcloseoptions = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbattivazioneoptions = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgattivazione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdisattivazioneoptions = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgdisattivazione = null;
/**
 * Reply watchdog: enabled by each request, disabled by each reply or connection error, and its
 * tick reports a timeout.
 */
public anywheresoftware.b4a.objects.Timer _timerunlockview = null;
/**
 * Of these module references, _clscentrale and _starter supply the command codes, centrale codes,
 * colours, bitmaps and database handle used below.
 */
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
public com.FENSARO.Infinite.gruppi _gruppi = null;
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
 * Loads the layout, builds the cells and then sends the first state request, so _updateview finds
 * cells to fill when the reply is handled.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("OutputsOnOffLayout",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Output On-Off"));
mostCurrent._positionlist.Initialize();
// Must be initialized before _initcells adds the table rows.
mostCurrent._commands._initialize(processBA);
_initcells();
// The watchdog interval is 60 * 1000 = 60000 ms; it is initialized before _richiestastatouscite,
// which enables it.
mostCurrent._timerunlockview.Initialize(processBA,"TimerUnlockView",(long) (60*1000));
_richiestastatouscite();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one cell for command index _id from the template views: a rounded dark panel holding an
 * options button and a description label (both hidden), a title label and a state image, all
 * tagged with _id so taps and _updateview can map back to _commands.
 */
public static String  _addcustomcell(int _id,String _text) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r2 = null;
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
anywheresoftware.b4a.objects.LabelWrapper _lbt = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbt = new anywheresoftware.b4a.objects.LabelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
// each new cell is placed below the previous one
if (mostCurrent._positionlist.getSize()==0) { 
// First cell, e.g. at density 1 with the scroll view at left 0 and width 300 and a template height
// of 80: left 5, top 5, right 295, bottom 85.
_r1.Initialize(mostCurrent._scrollview.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),mostCurrent._pnlcell.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }else {
_r2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r2.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get(mostCurrent._positionlist.getSize()-1)));
// Later cells keep the previous left and right and start 5 dip below its bottom; with a previous
// bottom of 85 and height 80 the rect runs from 90 to 170.
_r1.Initialize(_r2.getLeft(),_r2.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_r2.getRight(),mostCurrent._pnlcell.getHeight()+_r2.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
anywheresoftware.b4a.keywords.Common.LogImpl("753870604","("+BA.NumberToString(_r2.getTop())+" - "+BA.NumberToString(_r2.getBottom())+")",0);
 };
// Stored as the plain Rect so the next call can read it back through setObject.
mostCurrent._positionlist.Add((Object)(_r1.getObject()));
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_p1.Initialize(mostCurrent.activityBA,"CustomPanel");
_p1.setWidth(_r1.getWidth());
// The tag is the command index, not the Uscita value, so every lookup goes through _commands.
_p1.setTag((Object)(_id));
_p1.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
_p1.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_img.Initialize(mostCurrent.activityBA,"ImgStato");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Every cell starts with the template's image until _updateview sets the on or off bitmap.
_img.setBitmap(mostCurrent._imgstate.getBitmap());
_img.setTag((Object)(_id));
_lb.Initialize(mostCurrent.activityBA,"LbTesto");
_lb.setTextColor(mostCurrent._starter._darklabelcolor);
_lb.setText(BA.ObjectToCharSequence(_text));
_lb.setTextSize((float) (20));
_lb.setGravity(mostCurrent._lbtesto.getGravity());
_lb.setTag((Object)(_id));
_lbt.Initialize(mostCurrent.activityBA,"LbDescription");
_lbt.setTextColor(mostCurrent._starter._darklabelcolor);
_lbt.setText(BA.ObjectToCharSequence("-"));
_lbt.setTextSize(mostCurrent._lbdescription.getTextSize());
_lbt.setGravity(mostCurrent._lbdescription.getGravity());
_lbt.setTag((Object)(_id));
_lbt.setVisible(anywheresoftware.b4a.keywords.Common.False);
_bt.Initialize(mostCurrent.activityBA,"BtOptions");
_bt.setTag((Object)(_id));
_bt.setTypeface(mostCurrent._btoptions.getTypeface());
_bt.setText(BA.ObjectToCharSequence(mostCurrent._btoptions.getText()));
_bt.setBackground(mostCurrent._btoptions.getBackground());
_bt.setTextColor(mostCurrent._btoptions.getTextColor());
_bt.setVisible(anywheresoftware.b4a.keywords.Common.False);
_p1.RemoveAllViews();
_p1.RemoveView();
_bt.RemoveView();
_lb.RemoveView();
_lbt.RemoveView();
_img.RemoveView();
// child order (0 button, 1 text, 2 description, 3 image) is relied on by UpdateView
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_p1.getObject()),_r1.getLeft(),_r1.getTop(),_r1.getWidth(),mostCurrent._pnlcell.getHeight());
// Children take the template children's positions inside the cell; the button is 10 dip narrower
// than its template.
_p1.AddView((android.view.View)(_bt.getObject()),mostCurrent._btoptions.getLeft(),mostCurrent._btoptions.getTop(),mostCurrent._btoptions.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._btoptions.getHeight());
_p1.AddView((android.view.View)(_lb.getObject()),mostCurrent._lbtesto.getLeft(),mostCurrent._lbtesto.getTop(),mostCurrent._lbtesto.getWidth(),mostCurrent._lbtesto.getHeight());
_p1.AddView((android.view.View)(_lbt.getObject()),mostCurrent._lbdescription.getLeft(),mostCurrent._lbdescription.getTop(),mostCurrent._lbdescription.getWidth(),mostCurrent._lbdescription.getHeight());
_p1.AddView((android.view.View)(_img.getObject()),mostCurrent._imgstate.getLeft(),mostCurrent._imgstate.getTop(),mostCurrent._imgstate.getWidth(),mostCurrent._imgstate.getHeight());
// The scroll panel grows to the new cell's bottom plus 10 dip, e.g. 90 + 80 + 10 = 180 for the
// second cell at density 1, so every cell stays reachable by scrolling.
mostCurrent._scrollview.getPanel().setHeight(_p1.getTop()+_p1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
return "";
}
/**
 * Sends the activation command for _cmdselected. All 16 payload slots get a new Object first, then
 * slot 0 carries the on/off command code, slot 1 the activation code and slot 2 the command index.
 * The progress dialog cannot be cancelled by the user and stays until a handler or the watchdog
 * hides it.
 */
public static String  _attivazioneuscita() throws Exception{
Object[] _data = null;
// The watchdog is armed before the command is queued, so a lost reply still ends in
// _timerunlockview_tick.
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_data = new Object[(int) (16)];
{
int d0 = _data.length;
for (int i0 = 0;i0 < d0;i0++) {
_data[i0] = new Object();
}
}
;
_data[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_outputs_onoff_command);
_data[(int) (1)] = (Object)(mostCurrent._clscentrale._rmt_outputs_onoff_activation);
_data[(int) (2)] = (Object)(_cmdselected);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Attivazione uscita..."),anywheresoftware.b4a.keywords.Common.False);
// CallSubDelayed2 queues AddCmd on clscentrale with one array argument: this class, the outputs
// on/off function code, the centrale code and the payload.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(comandiuscita.processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_outputs_onoff),(Object)(mostCurrent._starter._centrale.Code),(Object)(_data)}));
return "";
}
public static String  _btoptions_click() throws Exception{
return "";
}
/**
 * Same payload and route as _attivazioneuscita, except slot 1 carries the deactivation code.
 */
public static String  _disattivazioneuscita() throws Exception{
Object[] _data = null;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_data = new Object[(int) (16)];
{
int d0 = _data.length;
for (int i0 = 0;i0 < d0;i0++) {
_data[i0] = new Object();
}
}
;
_data[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_outputs_onoff_command);
_data[(int) (1)] = (Object)(mostCurrent._clscentrale._rmt_outputs_onoff_deactivation);
_data[(int) (2)] = (Object)(_cmdselected);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Disattivazione uscita..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(comandiuscita.processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_outputs_onoff),(Object)(mostCurrent._starter._centrale.Code),(Object)(_data)}));
return "";
}
/**
 * Gives each new instance fresh wrappers, an empty command list and zeroed 64-entry state arrays.
 */
public static String  _globals() throws Exception{
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
_cmdselected = 0;
mostCurrent._commands = new com.FENSARO.Infinite.linkedlist();
_outputstate = new int[(int) (64)];
_validate = new int[(int) (64)];
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_oldvertical = 0;
mostCurrent._lbstate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btoptions = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgstate = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnloptions = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lboptions = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btcloseoptions = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbattivazioneoptions = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgattivazione = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbdisattivazioneoptions = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgdisattivazione = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._timerunlockview = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _imgstato_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
// A 10 ms vibration acknowledges the tap.
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tapped image's tag is its command index, set in _addcustomcell.
_cmdselected = (int)(BA.ObjectToNumber(_img.getTag()));
// toggle the selected output
if (_outputstate[_cmdselected]>0) { 
// A nonzero masked state means the output is on, so it is switched off; zero switches it on.
_disattivazioneuscita();
 }else {
_attivazioneuscita();
 };
return "";
}
/**
 * Handles the command reply: stops the watchdog, hides the dialog, shows an error toast when the
 * first byte read as unsigned differs from the continue-transmission code, and in every case
 * requests the state again so the cells show the outcome.
 */
public static String  _infinite_outputsonoff_command(com.FENSARO.Infinite.linkedlist _data) throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (mostCurrent._starter._numfnc._byte2unsigned(_data._get((int) (0)))!=mostCurrent._clscentrale._remote_continue_transmission) { 
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore esecuzione comando",anywheresoftware.b4a.keywords.Common.False);
 };
_richiestastatouscite();
return "";
}
/**
 * Decodes the state reply. Each byte is split into eight entries, least significant bit first;
 * e.g. byte 0 = 5 gives _validate[0] = 1, _validate[1] = 0, _validate[2] = 4 and 0 for the other
 * five. Byte k fills entries 8 * (k mod 8) to 8 * (k mod 8) + 7, so the 16 bytes fill all 64 slots
 * of both arrays.
 */
public static String  _infinite_outputsonoff_state(com.FENSARO.Infinite.linkedlist _data) throws Exception{
int[] _bytes = null;
int _i = 0;
int _m = 0;
int _n = 0;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The reply must hold at least 16 values; a shorter array throws when indexed.
_bytes = _data._getintarray();
// bytes 0-7: one bit per programmed output
_n = (int) (0);
{
final int step6 = 1;
final int limit6 = (int) (7);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
_validate[_n] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (1));
_validate[(int) (_n+1)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (2));
_validate[(int) (_n+2)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (4));
_validate[(int) (_n+3)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (8));
_validate[(int) (_n+4)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (16));
_validate[(int) (_n+5)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (32));
_validate[(int) (_n+6)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (64));
_validate[(int) (_n+7)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (128));
_n = (int) (_n+8);
 }
};
// bytes 8-15: one bit per output on/off state
_m = (int) (0);
{
final int step15 = 1;
final int limit15 = (int) (15);
_i = (int) (8) ;
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15) ;_i = ((int)(0 + _i + step15))  ) {
_outputstate[_m] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (1));
_outputstate[(int) (_m+1)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (2));
_outputstate[(int) (_m+2)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (4));
_outputstate[(int) (_m+3)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (8));
_outputstate[(int) (_m+4)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (16));
_outputstate[(int) (_m+5)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (32));
_outputstate[(int) (_m+6)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (64));
_outputstate[(int) (_m+7)] = anywheresoftware.b4a.keywords.Common.Bit.And(_bytes[_i],(int) (128));
_m = (int) (_m+8);
 }
};
// Cells are redrawn only after both arrays are complete.
_updateview();
return "";
}
/**
 * Handles connection status: a first element equal to the Integer 1 is only logged; any other
 * value stops the watchdog, hides the dialog and shows the error text that _testoerrore returns
 * for that value cast to a byte.
 */
public static String  _infinite_statoconnessione(com.FENSARO.Infinite.linkedlist _data) throws Exception{
if (_data._get((int) (0)).equals((Object)(1))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("754329346","Centrale connessa",0);
 }else {
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte) (BA.ObjectToNumber(_data._get((int) (0)))))),BA.ObjectToCharSequence("Attenzione"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("754329351","Centrale non connessa",0);
 };
return "";
}
/**
 * Reads every OutputsOnOff row whose IdCentrale is the current centrale's SystemId, stores each as
 * a command whose IdComando is its row position, then builds cells only for rows with Visibile
 * above 0. E.g. rows A (visible), B (hidden), C (visible) give commands 0, 1, 2 and cells tagged 0
 * and 2; no rows gives an empty list and no cells.
 */
public static String  _initcells() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
com.FENSARO.Infinite.applicationcustom._prgoutputsonoff _myoutputs = null;
int _item = 0;
int _i = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1 = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","OutputsOnOff","IdCentrale=" +BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
// Starts at row 0; the loop moves the position on by one until it reaches the row count.
_cursor1.setPosition((int) (0));
_item = (int) (0);
while (_cursor1.getPosition()<_cursor1.getRowCount()) {
_myoutputs = new com.FENSARO.Infinite.applicationcustom._prgoutputsonoff();
_myoutputs.SystemID = _cursor1.GetInt("IdCentrale");
_myoutputs.Nome = _cursor1.GetString("Nome");
_myoutputs.Uscita = _cursor1.GetInt("Uscita");
_myoutputs.Visibile = _cursor1.GetInt("Visibile");
_myoutputs.IdComando = _item;
mostCurrent._commands._add((Object)(_myoutputs));
_cursor1.setPosition((int) (_cursor1.getPosition()+1));
_item = (int) (_item+1);
 }
;
{
final int step12 = 1;
final int limit12 = (int) (mostCurrent._commands._size()-1);
_i = (int) (0) ;
for (;(step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12) ;_i = ((int)(0 + _i + step12))  ) {
_myoutputs = (com.FENSARO.Infinite.applicationcustom._prgoutputsonoff)(mostCurrent._commands._get(_i));
if (_myoutputs.Visibile>0) { 
_addcustomcell(_i,_myoutputs.Nome);};
 }
};
// The background colour is set after all cells are added, and Invalidate requests a redraw.
mostCurrent._scrollview.getPanel().setColor(mostCurrent._starter._darkpanelcolor2);
mostCurrent._scrollview.Invalidate();
return "";
}
/**
 * Drag handling for the header: action 0 stores the start y, any other action except 1 moves the
 * header down by the drag distance while that stays between 1 and 199 pixels, and action 1 slides
 * it back to top 0 in 100 ms. E.g. press at y 50 and move to 150 puts the header at top 100;
 * release at 180 is 130 past the start, over 100, so the state is requested again.
 */
public static String  _pnlheader_touch(int _action,float _x,float _y) throws Exception{
int _delta = 0;
// pulling the header down far enough requests a status refresh
switch (_action) {
case 0:
_oldvertical = (int) (_y);
 break;
case 1:
if (_y-_oldvertical>100) { 
_richiestastatouscite();
 };
mostCurrent._pnlheader.SetLayoutAnimated((int) (100),mostCurrent._pnlheader.getLeft(),(int) (0),mostCurrent._pnlheader.getWidth(),mostCurrent._pnlheader.getHeight());
 break;
default:
_delta = (int) (_y-_oldvertical);
if (_delta>0 && _delta<200) { 
mostCurrent._pnlheader.setTop(_delta);
 };
 break;
}
;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Asks for the outputs' state: only slot 0 of the 16-slot payload is set, to the state request
 * code, and the same watchdog, dialog and AddCmd route as the commands are used.
 */
public static String  _richiestastatouscite() throws Exception{
Object[] _data = null;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_data = new Object[(int) (16)];
{
int d0 = _data.length;
for (int i0 = 0;i0 < d0;i0++) {
_data[i0] = new Object();
}
}
;
_data[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_outputs_onoff_state);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta stato..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(comandiuscita.processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_outputs_onoff),(Object)(mostCurrent._starter._centrale.Code),(Object)(_data)}));
return "";
}
public static String  _timerunlockview_tick() throws Exception{
// no answer in time: reconnect and report the failure
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// ConnectMng2 is called through CallSubNew2 with False, not queued like the AddCmd calls.
anywheresoftware.b4a.keywords.Common.CallSubNew2(comandiuscita.processBA,mostCurrent._clscentrale.getObject(),"ConnectMng2",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore lettura dati, riprovare",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Walks every view under the scroll panel and updates each cell panel found: the title gets " -
 * non programmato" appended and the image is disabled when _validate is zero for its index, and an
 * on state gives the on bitmap with a 3-pixel yellow border, otherwise the off bitmap with no
 * border.
 */
public static String  _updateview() throws Exception{
anywheresoftware.b4a.BA.IterableList _gl = null;
int _i = 0;
int _id = 0;
anywheresoftware.b4a.objects.PanelWrapper _pp = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.LabelWrapper _lbt = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
com.FENSARO.Infinite.applicationcustom._prgoutputsonoff _myoutputs = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
_pp = new anywheresoftware.b4a.objects.PanelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lbt = new anywheresoftware.b4a.objects.LabelWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_gl = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
{
final int step7 = 1;
final int limit7 = (int) (_gl.getSize()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
// only the cell panels are ViewGroups; their tag is the command index
if (_gl.Get(_i) instanceof android.view.ViewGroup) { 
_pp.setObject((android.view.ViewGroup)(_gl.Get(_i)));
_id = (int)(BA.ObjectToNumber(_pp.getTag()));
anywheresoftware.b4a.keywords.Common.LogImpl("753936135","ID="+BA.NumberToString(_id),0);
// Only commands with Visibile above 0 have cells, so this check repeats the filter used in
// _initcells.
if (((com.FENSARO.Infinite.applicationcustom._prgoutputsonoff)(mostCurrent._commands._get(_id))).Visibile>0) { 
_lb.setObject((android.widget.TextView)(_pp.GetView((int) (1)).getObject()));
_lbt.setObject((android.widget.TextView)(_pp.GetView((int) (2)).getObject()));
_iv.setObject((android.widget.ImageView)(_pp.GetView((int) (3)).getObject()));
_myoutputs = (com.FENSARO.Infinite.applicationcustom._prgoutputsonoff)(mostCurrent._commands._get(_id));
if (_validate[_id]==0) { 
_lb.setText(BA.ObjectToCharSequence(_myoutputs.Nome+" - non programmato"));
_iv.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
_lb.setText(BA.ObjectToCharSequence(_myoutputs.Nome));
_iv.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
if (_outputstate[_id]>0) { 
_iv.setBitmap(mostCurrent._starter._bmp_out_on.getObject());
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize2(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (3),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_pp.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
 }else {
_iv.setBitmap(mostCurrent._starter._bmp_out_off.getObject());
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize2(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),mostCurrent._starter._darkpanelcolor);
_pp.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
 };
// The description label is emptied on every update and stays hidden as created.
_lbt.setText(BA.ObjectToCharSequence(""));
 };
 };
 }
};
return "";
}
}
