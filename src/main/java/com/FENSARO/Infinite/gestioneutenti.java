/*
 * Shows the users programmed on the current control unit as a scrollable list of cards, and lets
 * the user rename a user, set a new code for it, or clear its code. At startup the Utenti table is
 * read into _users, and a card is built for each visible row; each card's tag is the user's
 * IdUtente. The options button on a card stores that tag in _selected and opens the options panel.
 * Confirming a change edits the in-memory user, sends a 64-byte record through clscentrale's
 * AddCmd, and starts a 60-second timer. The database row and the card are only updated when the
 * programming-sent callback arrives; if the timer fires first, the wait is abandoned with an error
 * toast.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class gestioneutenti extends Activity implements B4AActivity{
	/**
	 * The instance currently in front; it is set in onCreate and onResume and cleared in onPause.
	 * The static event subs below reach every view and module through it, so they assume a live,
	 * resumed instance.
	 */
	public static gestioneutenti mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run in this process, then false; the value is
	 * passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created once by the first onCreate and reused by every later
	 * instance; all subs and hooks are raised through it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds a paused instance that was not finishing, so that the next onCreate can finish it and
     * only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public static boolean _viewloaded = false;
/**
 * Index into _users of the user whose options panel is open; it is set from the tapped card's tag
 * and read by every action that follows.
 */
public static int _selected = 0;
public static int _oldvertical = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One android.graphics.Rect per card already added, in order; the last entry decides where the
 * next card goes.
 */
public anywheresoftware.b4a.objects.collections.List _positionlist = null;
/**
 * Every Utenti row of the current control unit, in cursor order, including rows with Visibile 0;
 * it is looked up by position with _selected.
 */
public com.FENSARO.Infinite.linkedlist _users = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Template cell from the loaded layout; only its height and its children's sizes, positions, fonts
 * and colours are copied into each generated card.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlcell = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btoptions = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstate = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnloptions = null;
public anywheresoftware.b4a.objects.LabelWrapper _lboptions = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcloseoptions = null;
/**
 * These four image views act only as bitmap sources for the code-type icons picked by
 * _getcodicepresentebitmap.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcodenone = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcodenumeric = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcodeproxy = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcodecrypto = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgnewcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbnewcode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnewcode = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcodeaction = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcodename = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btdelete = null;
/**
 * Watchdog for a send: enabled when a command is queued, and disabled either by the
 * programming-sent or connection-status callback or by its own tick after 60000 ms.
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
public com.FENSARO.Infinite.memoriastorica _memoriastorica = null;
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
 * Raises the "globals" sub, _globals, which recreates this instance's view wrappers and resets
 * _selected; it must run before activity_create loads the layout into them.
 */
private static void initializeGlobals() {
 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * Builds an empty BALayout and defers the rest of the setup until the layout has a real size,
 * because the activity_create layout code needs the screen dimensions.
 */
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process creates processBA and records the display
        // density; later instances reuse it.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.gestioneutenti");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
        }
        else if (previousOne != null) {
			// A different instance that paused without finishing is closed here, so the static
			// mostCurrent and the layout state belong to one activity.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gestioneutenti).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the reference to the previous activity's BA until afterFirstLayout creates a new
        // one, so nothing is dispatched to a stale activity in the meantime.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll starts right away only when startFromActivity returns true; otherwise the
        // starter helper is handed wl to run later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has been measured, then calls afterFirstLayout once; the
	 * static flag stops later posts from repeating it.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the runnable posts
			// itself again and tries 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size so that later layout passes keep the
			// size the designer layout was loaded against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation: it builds the activity BA, runs process globals and then globals, raises
	 * activity_create with isFirst, and then raises activity_resume. The check against mostCurrent
	 * drops this call if another instance has taken over.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// Each instance gets its own BA tied to this layout, and it is published to the process
		// through a weak reference.
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.gestioneutenti");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.gestioneutenti", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals come first, then the per-activity globals that create the
        // wrappers, and only then activity_create, which fills them from the layout.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (gestioneutenti) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one, so the instance is
		// checked again before resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gestioneutenti) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 and later, so the menu
        // is rebuilt after activity_create may have added items.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are collected here during activity_create and only turned into real menu entries in
	 * onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists, lets a
	 * hook take over, and otherwise adds each collected item. The method returns false when there
	 * are no items, so no menu is shown.
	 */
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
        // A hook that returns true replaces the default menu building completely.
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
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with the BA locale, because sub names are looked up in
            // lower case.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This is the home/up item id; tapping it raises activity_actionbarhomeclick and the tap is
    // consumed.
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
       // The event is raised only when a matching sub exists, which avoids a failed lookup on
       // every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Routes a tap on a generated menu item to the "<event>_click" sub, passing the item title as
	 * the sender.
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
    public static Class<?> getObject() {
		return gestioneutenti.class;
	}
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		// A hook gets first refusal; true means the key was fully handled.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // The subExists lookup is done once per instance and then cached in the Boolean.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, Back is handled in a posted runnable instead of inside the key
            // callback, and the key is reported as consumed at once.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {
	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
		// A null result, meaning the sub returned nothing, is treated as consumed, just like true;
		// only an explicit false lets the system handle key-up.
		Boolean res =(Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
			return true;	
    }
    return super.onKeyUp(keyCode, event);
}

@Override
 public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	// Replaces the stored intent so that later getIntent calls see the newest one.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
 }
 @Override 
 public void onPause() {
    super.onPause();
    // Before afterFirstLayout, _activity is null and nothing was resumed, so there is nothing to
    // pause.
    if (_activity == null)
        return;
	if (this != mostCurrent)
		return;
    anywheresoftware.b4a.Msgbox.dismiss(true);
    BA.LogInfo("** Activity (gestioneutenti) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    if (mostCurrent != null)
    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    processBA.setActivityPaused(true);
    // Clearing mostCurrent makes the static subs and the ResumeMessage ignore this instance until
    // onResume sets it again.
    mostCurrent = null;
    // Only a pause that is not finishing keeps a weak reference, so that a later onCreate can
    // finish this instance.
    if (!activityBA.activity.isFinishing()) 
			previousOne = new WeakReference<Activity>(this);
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}
public void onDestroy() {
    super.onDestroy();
	// Drops the weak reference so a destroyed activity is not finished a second time.
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}

@Override
 public void onResume() {
    super.onResume();
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // The resume event is posted rather than raised directly, and only after the first layout;
    // during creation afterFirstLayout raises it itself.
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
        
           
    }
    processBA.runHook("onresume", this, null);
 }
 /**
  * Raises activity_resume later on the handler, but only if the activity that queued it is still
  * mostCurrent when it runs.
  */
 private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			gestioneutenti mc = mostCurrent;
			// The activity may have paused or been replaced between posting and running; in that
			// case resume is skipped.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (gestioneutenti) Resume **");
		    // Rechecked after logging, so that resume is never raised for an instance that is no
		    // longer current.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        // Results are first passed to BA's own handler and then to any hook; the intent data is
        // not passed to the hook.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Raises activity_keypress and decides whether the key was consumed. A null or true result
		 * consumes it; a false result on Back finishes the activity; a false result on any other
		 * key returns false, so onKeyDown falls through to the default handler.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =(Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			// A grant result of 0 is PERMISSION_GRANTED, so each permission is reported with a
			// boolean; one activity_permissionresult event is raised per requested permission.
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

public static void initializeProcessGlobals() {
    
    
            try {
                // Each activity calls the main module's initializeProcessGlobals by reflection;
                // any failure is rethrown unchecked and stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        
}
/**
 * Loads the layout that fills the view fields, prepares the position list and the user list, and
 * builds the cards from the database. The timer is only configured here; it stays off until a send
 * enables it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("UtentiLayout",mostCurrent.activityBA);
mostCurrent._positionlist.Initialize();
mostCurrent._users._initialize(processBA);
_initcells();
// 60000 ms gives the control unit one minute to confirm a send before TimerUnlockView_Tick gives
// up.
mostCurrent._timerunlockview.Initialize(processBA,"TimerUnlockView",(long) (60000));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one card for _utente below the last card in _positionlist. The card copies its sizes,
 * fonts and colours from the layout template, and its panel, button, labels and image all carry
 * _tag. The inner scroll panel then grows to the card's bottom so the new card can be scrolled to.
 */
public static String  _addcustomcell(int _tag,com.FENSARO.Infinite.applicationcustom._prgutente _utente) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rec = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rec2 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcell1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _btoptions1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtesto1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbdescription1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgstate1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cb = null;
_rec = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rec2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_pnlcell1 = new anywheresoftware.b4a.objects.PanelWrapper();
_btoptions1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbtesto1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdescription1 = new anywheresoftware.b4a.objects.LabelWrapper();
_imgstate1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
// each new cell goes 5dip below the previous one
if (mostCurrent._positionlist.getSize()==0) { 
// First card: the left edge is the scroll view's left plus 5dip, the top is 5dip, and the rect is
// one template cell tall plus 5dip.
_rec.Initialize((int) (mostCurrent._scrollview.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._pnlcell.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else {
_rec2.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get((int) (mostCurrent._positionlist.getSize()-1))));
// At a density of 1 with a 100 px template cell, the first rect spans 5 to 105; the second starts
// at 105+5=110 and ends at 100+105+5=210, and so on.
_rec.Initialize(_rec2.getLeft(),(int) (_rec2.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_rec2.getRight(),(int) (mostCurrent._pnlcell.getHeight()+_rec2.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
anywheresoftware.b4a.keywords.Common.LogImpl("750331660","("+BA.NumberToString(_rec2.getTop())+" - "+BA.NumberToString(_rec2.getBottom())+")",0);
 };
// The rect is stored before any view is built, so the next call stacks under this card even if a
// later step fails.
mostCurrent._positionlist.Add((Object)(_rec.getObject()));
_cb = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cb.Initialize(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnlcell1.Initialize(mostCurrent.activityBA,"CustomPanel");
_pnlcell1.setWidth(_rec.getWidth());
// Every child gets the same tag, so any sender in the card yields the user's id; BtOptions_Click
// uses that id directly as an index into _users, so it picks this user only when IdUtente equals
// the user's position in the list.
_pnlcell1.setTag((Object)(_tag));
_pnlcell1.setBackground(_cb.getObject());
_pnlcell1.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_imgstate1.Initialize(mostCurrent.activityBA,"ImgStato");
_imgstate1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The icon and the description are both chosen by the same Codice/Flags priority, so they always
// agree.
_imgstate1.setBitmap((android.graphics.Bitmap)(_getcodicepresentebitmap(_utente).getObject()));
_imgstate1.setTag((Object)(_tag));
_lbtesto1.Initialize(mostCurrent.activityBA,"LbTesto");
_lbtesto1.setTextColor(mostCurrent._starter._darklabelcolor);
_lbtesto1.setText(BA.ObjectToCharSequence(_utente.Nome));
// Text size and gravity come from the template label, so the layout's design carries over to every
// generated card.
_lbtesto1.setTextSize((float) (mostCurrent._lbtesto.getTextSize()));
_lbtesto1.setGravity(mostCurrent._lbtesto.getGravity());
_lbtesto1.setTag((Object)(_tag));
_lbdescription1.Initialize(mostCurrent.activityBA,"LbDescription");
_lbdescription1.setTextColor(mostCurrent._starter._darklabelcolor);
_lbdescription1.setText(BA.ObjectToCharSequence(_getcodicepresente(_utente)));
_lbdescription1.setTextSize((float) (mostCurrent._lbdescription.getTextSize()));
_lbdescription1.setGravity(mostCurrent._lbdescription.getGravity());
_lbdescription1.setTag((Object)(_tag));
_btoptions1.Initialize(mostCurrent.activityBA,"BtOptions");
_btoptions1.setTag((Object)(_tag));
_btoptions1.setTypeface(mostCurrent._btoptions.getTypeface());
_btoptions1.setText(BA.ObjectToCharSequence(mostCurrent._btoptions.getText()));
_btoptions1.setBackground(mostCurrent._btoptions.getBackground());
_btoptions1.setTextColor(mostCurrent._btoptions.getTextColor());
_pnlcell1.RemoveAllViews();
_pnlcell1.RemoveView();
_btoptions1.RemoveView();
_lbtesto1.RemoveView();
_lbdescription1.RemoveView();
_imgstate1.RemoveView();
// The card panel must be attached to the scroll panel before its children are added; its height is
// the template's, while the width comes from the rect.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_pnlcell1.getObject()),_rec.getLeft(),_rec.getTop(),_rec.getWidth(),mostCurrent._pnlcell.getHeight());
// Children are added in a fixed order: button (0), name (1), description (2), image (3).
// _updateview looks them up by these indexes, so changing the order breaks card refresh.
_pnlcell1.AddView((android.view.View)(_btoptions1.getObject()),mostCurrent._btoptions.getLeft(),mostCurrent._btoptions.getTop(),(int) (mostCurrent._btoptions.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._btoptions.getHeight());
_pnlcell1.AddView((android.view.View)(_lbtesto1.getObject()),mostCurrent._lbtesto.getLeft(),mostCurrent._lbtesto.getTop(),mostCurrent._lbtesto.getWidth(),mostCurrent._lbtesto.getHeight());
_pnlcell1.AddView((android.view.View)(_lbdescription1.getObject()),mostCurrent._lbdescription.getLeft(),mostCurrent._lbdescription.getTop(),mostCurrent._lbdescription.getWidth(),mostCurrent._lbdescription.getHeight());
_pnlcell1.AddView((android.view.View)(_imgstate1.getObject()),mostCurrent._imgstate.getLeft(),mostCurrent._imgstate.getTop(),mostCurrent._imgstate.getWidth(),mostCurrent._imgstate.getHeight());
// Setting the inner panel's height to this card's bottom edge is what makes the last card
// reachable by scrolling.
mostCurrent._scrollview.getPanel().setHeight((int) (_pnlcell1.getTop()+_pnlcell1.getHeight()));
return "";
}
/**
 * Writes the user's name, code, enablements, flags and groups back to its Utenti row; the row is
 * matched on both IdUtente and IdCentrale, so a user with the same id on another control unit is
 * not touched. The other fields of the record are not written here.
 */
public static String  _aggiornautente(com.FENSARO.Infinite.applicationcustom._prgutente _utente) throws Exception{
anywheresoftware.b4a.objects.collections.Map _updaterow = null;
_updaterow = new anywheresoftware.b4a.objects.collections.Map();
_updaterow.Initialize();
_updaterow.Put((Object)("Nome"),(Object)(_utente.Nome));
_updaterow.Put((Object)("Codice"),(Object)(_utente.Codice));
_updaterow.Put((Object)("Abilitazioni"),(Object)(_utente.Abilitazioni));
_updaterow.Put((Object)("Flags"),(Object)(_utente.Flags));
_updaterow.Put((Object)("Gruppi"),(Object)(_utente.Gruppi));
mostCurrent._mdlsql._sqlupdaterowwithmap(mostCurrent.activityBA,mostCurrent._starter._sqlengine,_updaterow,"Utenti","IdUtente="+BA.NumberToString(_utente.IdUtente)+" AND IdCentrale="+BA.NumberToString(_utente.SystemID));
return "";
}
/**
 * Hides the options panel and restores the list; it is also called after each send so the progress
 * dialog is shown over the list.
 */
public static String  _btcloseoptions_click() throws Exception{
mostCurrent._pnloptions.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scrollview.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the resumable sub with a null parent; the sub reads its state through the static
 * mostCurrent.
 */
public static void  _btcodeaction_click() throws Exception{
ResumableSub_BtCodeAction_Click rsub = new ResumableSub_BtCodeAction_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the "send new code" action: it validates input, waits for a yes/no dialog and,
 * on yes, updates the selected user and queues the programming command. Each case sets the next
 * state before breaking, and a return ends or suspends the sub.
 */
public static class ResumableSub_BtCodeAction_Click extends BA.ResumableSub {
public ResumableSub_BtCodeAction_Click(com.FENSARO.Infinite.gestioneutenti parent) {
this.parent = parent;
}
com.FENSARO.Infinite.gestioneutenti parent;
com.FENSARO.Infinite.applicationcustom._prgutente _utente = null;
int _result = 0;
byte[] _tmpcode = null;
Object[] _ary = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // The loop runs cases until one returns: -1 ends the sub, and the dialog step returns to
        // wait for msgbox_result.
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The user is taken by position _selected; the same object stays in _users, so the edits below
// change the list entry directly.
_utente = (com.FENSARO.Infinite.applicationcustom._prgutente)(parent.mostCurrent._users._get(parent._selected));
if (true) break;

case 1:
//if
this.state = 4;
// Fewer than 4 characters is rejected before any dialog is shown; _formatcodeinarray would pad a
// shorter code anyway.
if (parent.mostCurrent._txtnewcode.getText().length()<4) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// The sub returns straight after the message, so nothing is changed or sent.
parent.mostCurrent._applicationcustom._messagebox(parent.mostCurrent.activityBA,"Codice non valido","Errore");
return;

case 4:
//if
this.state = 7;
if (parent.mostCurrent._txtcodename.getText().length()==0) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent.mostCurrent._applicationcustom._messagebox(parent.mostCurrent.activityBA,"Nome non valido","Errore");
return;

case 7:
//C
this.state = 8;
// Async dialog with "Si" as the positive button and "No" as the negative; the empty middle label
// leaves out the cancel choice.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi inviare la modifica alla centrale?"),BA.ObjectToCharSequence(""),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
// After WaitFor the state is set to 12 and the method returns; when msgbox_result fires, resume
// re-enters at case 12, which stores the button code and goes on to case 8.
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 12;
return;

case 8:
//if
this.state = 11;
// Any answer other than the positive button skips to state 11 and ends without changes.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
// Example: the text "1234" gives bytes [34,12,FF,FF] in hex. These are combined little-endian into
// Codice, 0xFFFF1234.
_tmpcode = _formatcodeinarray(parent.mostCurrent._txtnewcode.getText());
// The in-memory user is changed before the send; the database row is only written when the
// programming-sent callback arrives.
_utente.Nome = parent.mostCurrent._txtcodename.getText();
_utente.Codice = (int) (parent.mostCurrent._starter._numfnc._bytes2longlittle(_tmpcode[(int) (0)],_tmpcode[(int) (1)],_tmpcode[(int) (2)],_tmpcode[(int) (3)]));
// Flags 1 makes _getcodicepresente report "Codice numerico", since a code from this screen is
// always entered as hex text.
_utente.Flags = 1;
// Starts the 60-second watchdog; the programming-sent or connection-status callback must stop it
// before it ticks.
parent.mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_ary = new Object[(int) (4)];
{
int d0 = _ary.length;
for (int i0 = 0;i0 < d0;i0++) {
_ary[i0] = new Object();
}
}
;
// The command payload is an Object[4]: the sub-command, the record length, the user's position,
// and the encoded user record.
_ary[(int) (0)] = (Object)(parent.mostCurrent._clscentrale._remote_prg_one_user);
// record size
_ary[(int) (1)] = (Object)(64);
// user address
_ary[(int) (2)] = (Object)(parent._selected);
_ary[(int) (3)] = (Object)(_getutentearray(_utente));
// Queued with CallSubDelayed2 into the clscentrale service together with this activity's class,
// the programming command constant and the control unit code; the answer comes back through the
// Infinite_* subs.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._clscentrale.getObject()),"AddCmd",new Object[] {(Object)(com.FENSARO.Infinite.gestioneutenti.getObject()),(Object)(parent.mostCurrent._clscentrale._remote_programming_command),(Object)(parent.mostCurrent._starter._centrale.Code),(Object)(_ary)});
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Invio codice..."),anywheresoftware.b4a.keywords.Common.False);
// Closing the options panel here also shows the list again under the progress dialog.
_btcloseoptions_click();
if (true) break;

case 11:
//C
this.state = -1;
if (true) break;

case 12:
//C
this.state = 8;
// Reached only when resumed by msgbox_result: the first result element is the button that was
// pressed.
_result = (Integer) result[0];
if (true) break;
        }
    }
}
}

/**
 * Empty target for the WaitFor; it exists so that msgbox_result is a known sub name that the
 * resumable subs can wait on.
 */
public static void _msgbox_result(int _result) throws Exception{
}
/**
 * Starts the reset flow for the selected user; like the code action, it confirms first and then
 * sends a full record.
 */
public static void  _btdelete_click() throws Exception{
ResumableSub_BtDelete_Click rsub = new ResumableSub_BtDelete_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same layout as the code-action state machine but without input checks: state 0 asks, 5 receives
 * the answer, 1 tests it, 3 resets and sends, and 4 ends.
 */
public static class ResumableSub_BtDelete_Click extends BA.ResumableSub {
public ResumableSub_BtDelete_Click(com.FENSARO.Infinite.gestioneutenti parent) {
this.parent = parent;
}
com.FENSARO.Infinite.gestioneutenti parent;
com.FENSARO.Infinite.applicationcustom._prgutente _utente = null;
int _result = 0;
Object[] _ary = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Captured before the dialog, so the reset applies to the user that was selected when the button
// was pressed.
_utente = (com.FENSARO.Infinite.applicationcustom._prgutente)(parent.mostCurrent._users._get(parent._selected));
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi cancellare il codice?"),BA.ObjectToCharSequence(""),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
Common.WaitFor("msgbox_result", processBA, this, null);
// Suspends until msgbox_result; case 5 then stores the answer and moves to case 1.
this.state = 5;
return;

case 1:
//if
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// Codice -1 makes both the description and the icon report "no code", because that test comes
// first in their switch.
_utente.Codice = (int) (-1);
_utente.Flags = 0;
// The default name is 1-based: IdUtente 0 becomes "Utente 1", IdUtente 7 becomes "Utente 8".
_utente.Nome = "Utente "+BA.NumberToString((_utente.IdUtente+1));
// As with sending a code, the watchdog runs until the control unit answers or 60 s pass.
parent.mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_ary = new Object[(int) (4)];
{
int d0 = _ary.length;
for (int i0 = 0;i0 < d0;i0++) {
_ary[i0] = new Object();
}
}
;
_ary[(int) (0)] = (Object)(parent.mostCurrent._clscentrale._remote_prg_one_user);
// record size
_ary[(int) (1)] = (Object)(64);
// user address
_ary[(int) (2)] = (Object)(parent._selected);
_ary[(int) (3)] = (Object)(_getutentearray(_utente));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._clscentrale.getObject()),"AddCmd",new Object[] {(Object)(com.FENSARO.Infinite.gestioneutenti.getObject()),(Object)(parent.mostCurrent._clscentrale._remote_programming_command),(Object)(parent.mostCurrent._starter._centrale.Code),(Object)(_ary)});
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Reset codice..."),anywheresoftware.b4a.keywords.Common.False);
_btcloseoptions_click();
 if (true) break;

case 4:
//C
this.state = -1;
if (true) break;

case 5:
//C
this.state = 1;
_result = (Integer) result[0];
if (true) break;
        }
    }
}
}

/**
 * Reads the tag of the tapped card's options button into _selected and opens the options panel for
 * that user.
 */
public static String  _btoptions_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btsender = null;
_btsender = new anywheresoftware.b4a.objects.ButtonWrapper();
_btsender.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag is the IdUtente given to _addcustomcell, and from here on it is used as a position in
// _users.
_selected = (int)(BA.ObjectToNumber(_btsender.getTag()));
_initpaneloptions();
return "";
}
/**
 * Sets or clears one group bit of the selected user from a checkbox and writes the user back into
 * _users; nothing is sent or saved here.
 */
public static String  _chkgruppo_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = null;
com.FENSARO.Infinite.applicationcustom._prgutente _utente = null;
_chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_utente = (com.FENSARO.Infinite.applicationcustom._prgutente)(mostCurrent._users._get(_selected));
// the checkbox text holds the 1-based group number
_utente.Gruppi = (int)(BA.ObjectToNumber(mostCurrent._starter._numfnc._bitonoff(_utente.Gruppi,(byte)((double)(Double.parseDouble(_chk.getText()))-1),_checked)));
// _replace puts the same object back at _selected, which keeps the list entry aligned with the
// edited user.
mostCurrent._users._replace(_selected,(Object)(_utente));
return "";
}
/**
 * Turns up to 8 hex characters into 4 bytes, with the first pair stored last. Shorter input is
 * padded in front with "F" (strings._padright), so "12" becomes "FFFFFF12" and then [12,FF,FF,FF].
 * An empty string returns four zero bytes.
 */
public static byte[] _formatcodeinarray(String _codice) throws Exception{
String _tmp = "";
int _i = 0;
byte[] _exacod = null;
_tmp = "";
_i = 0;
_exacod = new byte[(int) (4)];
;
// For empty input the array stays at its initial four zero bytes.
if ((_codice).equals("") == false) { 
if (_codice.length()<8) { 
_codice = mostCurrent._strings._padright(mostCurrent.activityBA,(int) (8-_codice.length()),"F",_codice);
 };
// hex pairs are stored in reverse order
{
final int step10 = 2;
final int limit10 = (int) (8);
_i = (int) (1) ;
// i takes the values 1, 3, 5 and 7, and 3-(i-1)/2 gives the indexes 3, 2, 1 and 0; so for
// "AABBCCDD" the result is [DD,CC,BB,AA].
for (;_i <= limit10 ;_i = _i + step10 ) {
_exacod[(int) (3-((_i-1)/(double)2))] = mostCurrent._starter._numfnc._hex2num(mostCurrent._strings._mid2(mostCurrent.activityBA,_codice,_i,(int) (2)));
if (_exacod[(int) (3-((_i-1)/(double)2))]==-1) { 
_tmp = _tmp+"255";
 }else {
_tmp = _tmp+BA.NumberToString(_exacod[(int) (3-((_i-1)/(double)2))]);
 };
 }
};
 };
if (true) return _exacod;
return null;
}
/**
 * Returns a text for the code type, using the same priority as the icon: no code (Codice -1)
 * first, then flag bit 1, bit 2 and bit 4.
 */
public static String  _getcodicepresente(com.FENSARO.Infinite.applicationcustom._prgutente _utente) throws Exception{
String _description = "";
_description = "";
// switchObjectToInt gives the index of the first element that equals True. So with Codice -1 and
// Flags 1 the text is "-", with Flags 3 it is "Codice numerico" (bit 1 wins), and with Flags 6 it
// is "Chiave proxy".
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,new Object[]{(Boolean)(_utente.Codice==-1),anywheresoftware.b4a.keywords.Common.Bit.And((int) (_utente.Flags),1)>0,anywheresoftware.b4a.keywords.Common.Bit.And((int) (_utente.Flags),2)>0,anywheresoftware.b4a.keywords.Common.Bit.And((int) (_utente.Flags),4)>0})) {
case 0: {
_description = "-";
 break; }
case 1: {
_description = "Codice numerico";
 break; }
case 2: {
_description = "Chiave proxy";
 break; }
case 3: {
_description = "Radiocomando crypto";
 break; }
// When Codice is not -1 and none of the three flag bits is set (for example Flags 0 or 8), no
// element matches and "?" is shown.
default: {
_description = "?";
 break; }
}
;
if (true) return _description;
return "";
}
/**
 * Picks the icon bitmap with the same case order as _getcodicepresente; the unmatched default
 * reuses the "none" icon rather than a separate one.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getcodicepresentebitmap(com.FENSARO.Infinite.applicationcustom._prgutente _utente) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,new Object[]{(Boolean)(_utente.Codice==-1),anywheresoftware.b4a.keywords.Common.Bit.And((int) (_utente.Flags),1)>0,anywheresoftware.b4a.keywords.Common.Bit.And((int) (_utente.Flags),2)>0,anywheresoftware.b4a.keywords.Common.Bit.And((int) (_utente.Flags),4)>0})) {
case 0: {
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), mostCurrent._imgcodenone.getBitmap());
 break; }
case 1: {
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), mostCurrent._imgcodenumeric.getBitmap());
 break; }
case 2: {
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), mostCurrent._imgcodeproxy.getBitmap());
 break; }
case 3: {
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), mostCurrent._imgcodecrypto.getBitmap());
 break; }
default: {
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), mostCurrent._imgcodenone.getBitmap());
 break; }
}
;
if (true) return _bmp;
return null;
}
/**
 * Serializes a user into the byte record sent to the control unit: 24 name characters, six 32-bit
 * fields, two 16-bit fields, eight single bytes and then four zero bytes. With 4-byte results from
 * _long2bytes and 2-byte results from _int2bytes this comes to 24+24+4+8+4 = 64 bytes, the record
 * size placed in the command.
 */
public static byte[] _getutentearray(com.FENSARO.Infinite.applicationcustom._prgutente _utente) throws Exception{
com.FENSARO.Infinite.linkedlist _tmpbytes = null;
String _nome = "";
int _i = 0;
_tmpbytes = new com.FENSARO.Infinite.linkedlist();
_tmpbytes._initialize(processBA);
_nome = "";
// name is padded/truncated to 24 characters
_nome = mostCurrent._applicationcustom._checkstringlength(mostCurrent.activityBA,_utente.Nome,(int) (24),anywheresoftware.b4a.keywords.Common.True);
{
final int step4 = 1;
final int limit4 = (int) (23);
_i = (int) (0) ;
// Reads indexes 0 to 23, so it relies on _checkstringlength returning at least 24 characters; each
// character is stored as its Asc code.
for (;_i <= limit4 ;_i = _i + step4 ) {
_tmpbytes._add(anywheresoftware.b4a.keywords.Common.Asc(_nome.charAt(_i)));
 }
};
// Field order is fixed by the record layout; reordering these calls would shift every later field
// on the control unit.
_tmpbytes._addallbytes(mostCurrent._starter._numfnc._long2bytes(_utente.Codice,anywheresoftware.b4a.keywords.Common.True));
_tmpbytes._addallbytes(mostCurrent._starter._numfnc._long2bytes(_utente.Abilitazioni,anywheresoftware.b4a.keywords.Common.True));
_tmpbytes._addallbytes(mostCurrent._starter._numfnc._long2bytes(_utente.Flags,anywheresoftware.b4a.keywords.Common.True));
_tmpbytes._addallbytes(mostCurrent._starter._numfnc._long2bytes(_utente.Gruppi,anywheresoftware.b4a.keywords.Common.True));
_tmpbytes._addallbytes(mostCurrent._starter._numfnc._long2bytes(_utente.Gruppi_p1,anywheresoftware.b4a.keywords.Common.True));
_tmpbytes._addallbytes(mostCurrent._starter._numfnc._long2bytes(_utente.Gruppi_p2,anywheresoftware.b4a.keywords.Common.True));
_tmpbytes._addallbytes(mostCurrent._starter._numfnc._int2bytes(_utente.Attivo_da,anywheresoftware.b4a.keywords.Common.True));
_tmpbytes._addallbytes(mostCurrent._starter._numfnc._int2bytes(_utente.Attivo_a,anywheresoftware.b4a.keywords.Common.True));
// Each of these values is a byte field of the user, so each adds exactly one entry to the record.
_tmpbytes._add(_utente.Giorni_blocco);
_tmpbytes._add(_utente.Giorni_permesso);
_tmpbytes._add(_utente.Out_template);
_tmpbytes._add(_utente.Access0);
_tmpbytes._add(_utente.Access1);
_tmpbytes._add(_utente.Access2);
_tmpbytes._add(_utente.Reactivation_time);
_tmpbytes._add(_utente.Virtual_user);
// zero padding at the end of the record
{
final int step32 = 1;
final int limit32 = (int) (3);
_i = (int) (0) ;
for (;_i <= limit32 ;_i = _i + step32 ) {
_tmpbytes._add((int)(0));
 }
};
// _getbytearray turns the collected entries into the byte[] that is placed at index 3 of the
// command payload.
if (true) return _tmpbytes._getbytearray();
return null;
}
/**
 * Per-activity globals: resets the selection and creates fresh, empty wrappers for the layout
 * views, the two lists and the timer. It runs on every creation before activity_create, so
 * _positionlist and _users always start empty for a new instance.
 */
public static String  _globals() throws Exception{
_viewloaded = false;
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
_selected = 0;
mostCurrent._users = new com.FENSARO.Infinite.linkedlist();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_oldvertical = 0;
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btoptions = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgstate = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnloptions = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lboptions = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btcloseoptions = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgcodenone = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgcodenumeric = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgcodeproxy = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgcodecrypto = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgnewcode = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbnewcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtnewcode = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btcodeaction = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtcodename = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btdelete = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._timerunlockview = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Success callback from clscentrale: it stops the watchdog, closes the progress dialog, saves the
 * selected user to the database, and refreshes its card. The argument is not read.
 */
public static String  _infinite_programmazioneinviata(com.FENSARO.Infinite.linkedlist _utentilist) throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Programmazione avvenuta"),anywheresoftware.b4a.keywords.Common.False);
// Writes the object already edited by the code or delete action, so memory and database agree only
// after this point.
_aggiornautente((com.FENSARO.Infinite.applicationcustom._prgutente)(mostCurrent._users._get(_selected)));
_updateview();
return "";
}
/**
 * Connection-status callback from clscentrale: the first list element is a status code, where 1
 * means connected.
 */
public static String  _infinite_statoconnessione(com.FENSARO.Infinite.linkedlist _utentilist) throws Exception{
// Any value other than 1 stops the watchdog and the progress dialog and shows the text that
// _testoerrore gives for that code, so the user is not kept waiting for the 60 s timeout.
if (_utentilist._get(0).equals((Object)(1))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("751052546","Centrale connessa",0);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte)(BA.ObjectToNumber(_utentilist._get(0))))),BA.ObjectToCharSequence("Attenzione"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("751052551","Centrale non connessa",0);
 };
return "";
}
/**
 * Loads every Utenti row of the current control unit into _users in cursor order, then adds a card
 * only for rows whose Visibile is above 0. Because hidden rows stay in the list, positions in
 * _users follow the rows read, not the cards shown.
 */
public static String  _initcells() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ucur = null;
com.FENSARO.Infinite.applicationcustom._prgutente _utente = null;
int _i = 0;
_ucur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Filters on the SystemId of the control unit held by the starter service; the empty last argument
// leaves the order to the SQL engine.
_ucur = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Utenti","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
_ucur.setPosition((int) (0));
// The loop moves the position by hand until it reaches the row count; an empty table adds no users
// and no cards.
while (_ucur.getPosition()<_ucur.getRowCount()) {
_utente = new com.FENSARO.Infinite.applicationcustom._prgutente();
_utente.IdUtente = _ucur.GetInt("IdUtente");
_utente.SystemID = _ucur.GetInt("IdCentrale");
_utente.Nome = _ucur.GetString("Nome");
_utente.Codice = _ucur.GetInt("Codice");
_utente.Abilitazioni = _ucur.GetInt("Abilitazioni");
_utente.Flags = _ucur.GetInt("Flags");
_utente.Gruppi = _ucur.GetInt("Gruppi");
_utente.Gruppi_p1 = _ucur.GetInt("Gruppi_p1");
_utente.Gruppi_p2 = _ucur.GetInt("Gruppi_p2");
// These casts narrow the stored integers: a short keeps the low 16 bits and a byte keeps the low 8
// bits, so a stored 300 becomes 44 as a byte.
_utente.Attivo_da = (short) (_ucur.GetInt("Attivo_da"));
_utente.Attivo_a = (short) (_ucur.GetInt("Attivo_a"));
_utente.Giorni_blocco = (byte) (_ucur.GetInt("Giorni_blocco"));
_utente.Giorni_permesso = (byte) (_ucur.GetInt("Giorni_permesso"));
_utente.Out_template = (byte) (_ucur.GetInt("Out_template"));
_utente.Access0 = (byte) (_ucur.GetInt("Access0"));
_utente.Access1 = (byte) (_ucur.GetInt("Access1"));
_utente.Access2 = (byte) (_ucur.GetInt("Access2"));
_utente.Reactivation_time = (byte) (_ucur.GetInt("Reactivation_time"));
_utente.Virtual_user = (byte) (_ucur.GetInt("Virtual_user"));
_utente.Visibile = _ucur.GetInt("Visibile");
// Each row adds exactly one entry to _users, whether it is visible or not.
mostCurrent._users._add((Object)(_utente));
_ucur.setPosition((int) (_ucur.getPosition()+1));
 }
;
{
final int step19 = 1;
final int limit19 = (int) (mostCurrent._users._size()-1);
_i = (int) (0) ;
for (;_i <= limit19 ;_i = _i + step19 ) {
_utente = (com.FENSARO.Infinite.applicationcustom._prgutente)(mostCurrent._users._get(_i));
// Hidden users get no card, but they keep their slot in _users.
if (_utente.Visibile>0) { 
_addcustomcell(_utente.IdUtente,_utente);
 };
 }
};
// The background colour is set after all cards exist; Invalidate asks for a redraw with the new
// content.
mostCurrent._scrollview.getPanel().setColor(mostCurrent._starter._darkpanelcolor2);
mostCurrent._scrollview.Invalidate();
return "";
}
/**
 * Lays out the options panel centred on screen with 10dip side margins, fills its fields from the
 * selected user, and hides the list behind it until BtCloseOptions_Click.
 */
public static String  _initpaneloptions() throws Exception{
com.FENSARO.Infinite.applicationcustom._prgutente _utente = null;
_utente = (com.FENSARO.Infinite.applicationcustom._prgutente)(mostCurrent._users._get(_selected));
mostCurrent._pnloptions.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnloptions.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._pnloptions.setHeight((int) (mostCurrent._activity.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// Centres the panel vertically: with an 800 px tall activity at a density of 1, the height is
// 800-20=780 and the top is 400-780/2=10.
mostCurrent._pnloptions.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._pnloptions.getHeight()/(double)2));
mostCurrent._lboptions.setTop((int) (0));
mostCurrent._lboptions.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._lboptions.setWidth((int) (mostCurrent._pnloptions.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
mostCurrent._btcloseoptions.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btcloseoptions.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The close button is a 50dip square placed flush with the panel's top-right corner.
mostCurrent._btcloseoptions.setLeft((int) (mostCurrent._pnloptions.getWidth()-mostCurrent._btcloseoptions.getWidth()));
mostCurrent._btcloseoptions.setTop((int) (0));
mostCurrent._btcodeaction.setTop((int) (mostCurrent._pnloptions.getHeight()-mostCurrent._btcodeaction.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._btdelete.setTop((int) (mostCurrent._pnloptions.getHeight()-mostCurrent._btdelete.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// The action button sits 20dip in from the right edge, and the delete button is placed 20dip to
// its left, so their order depends on computing this one first.
mostCurrent._btcodeaction.setLeft((int) (mostCurrent._pnloptions.getLeft()+mostCurrent._pnloptions.getWidth()-mostCurrent._btcodeaction.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._btdelete.setLeft((int) (mostCurrent._btcodeaction.getLeft()-mostCurrent._btdelete.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._txtcodename.setText(BA.ObjectToCharSequence(_utente.Nome));
// The new-code field always starts empty, so each opening starts from no code until the user types
// one.
mostCurrent._txtnewcode.setText(BA.ObjectToCharSequence(""));
mostCurrent._imgnewcode.setBitmap((android.graphics.Bitmap)(_getcodicepresentebitmap(_utente).getObject()));
mostCurrent._lbnewcode.setText(BA.ObjectToCharSequence(_getcodicepresente(_utente)));
// The list is disabled and hidden while the panel is open, so taps cannot change _selected
// mid-edit.
mostCurrent._scrollview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnloptions.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnloptions.BringToFront();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Watchdog tick after 60 s without an answer: it stops itself, hides the progress, calls
 * ConnectMng2 with False on clscentrale, and shows an error toast. The user object keeps its
 * edited values, but the database row is not written.
 */
public static String  _timerunlockview_tick() throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// CallSubNew2 calls the service sub right away, unlike the delayed call used to queue commands.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"ConnectMng2",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore lettura dati, riprovare",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Refreshes only the card whose tag equals _selected, rewriting its name, description and icon
 * from the user at position _selected in _users.
 */
public static String  _updateview() throws Exception{
anywheresoftware.b4a.BA.IterableList _panellist = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _utentepnl = null;
com.FENSARO.Infinite.applicationcustom._prgutente _utente = null;
anywheresoftware.b4a.objects.LabelWrapper _z0 = null;
anywheresoftware.b4a.objects.LabelWrapper _z1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _tempimg = null;
// The recursive list contains the cards and their children; only ViewGroups, meaning the card
// panels, are examined further.
_panellist = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
{
final int step3 = 1;
final int limit3 = (int) (_panellist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_panellist.Get(_i) instanceof android.view.ViewGroup) { 
_utentepnl = new anywheresoftware.b4a.objects.PanelWrapper();
_utentepnl.setObject((android.view.ViewGroup)(_panellist.Get(_i)));
// The card tag is a boxed IdUtente and _selected is boxed to match, so equals compares the
// numbers.
if (_utentepnl.getTag().equals((Object)(_selected))) { 
_utente = (com.FENSARO.Infinite.applicationcustom._prgutente)(mostCurrent._users._get(_selected));
// A hidden user has no card here, and the check also skips updating when the user was hidden after
// its card was built.
if (_utente.Visibile>0) { 
_z0 = new anywheresoftware.b4a.objects.LabelWrapper();
_z1 = new anywheresoftware.b4a.objects.LabelWrapper();
_tempimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
// child views: 1 = name, 2 = code description, 3 = image
_z0.setObject((android.widget.TextView)(_utentepnl.GetView((int) (1)).getObject()));
_z1.setObject((android.widget.TextView)(_utentepnl.GetView((int) (2)).getObject()));
_tempimg.setObject((android.widget.ImageView)(_utentepnl.GetView((int) (3)).getObject()));
_z0.setText(BA.ObjectToCharSequence(_utente.Nome));
_z1.setText(BA.ObjectToCharSequence(_getcodicepresente(_utente)));
_tempimg.setBitmap((android.graphics.Bitmap)(_getcodicepresentebitmap(_utente).getObject()));
};
 };
 };
 }
};
return "";
}
}
