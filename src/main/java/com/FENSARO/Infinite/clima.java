/*
 * Shows the climate zones of the current unit as a scrollable list of cards and lets the user
 * change each zone's mode or switch it between manual and automatic. Zone rows come from the local
 * "Clima" SQL table. State comes from the central unit: requests are queued on clscentrale through
 * AddCmd, and replies arrive in the _infinite_* subs. Those subs decode the bytes into static
 * 32-entry per-zone arrays and then call _updateview. _addcustomcell builds each card's child
 * views, and _updateview later finds them by fixed index, so both must keep the same child order.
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
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class clima extends Activity implements B4AActivity{
	/**
	 * Instance in the foreground. It is set in onCreate and onResume and cleared in onPause. The
	 * static subs reach every view through it, and the lifecycle callbacks compare against it to
	 * ignore an instance that is no longer current.
	 */
	public static clima mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a non-zero layout width. Every onCreate resets it, so
	 * each new instance waits for its own measured layout before any event sub runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised. It is passed to
	 * _activity_create as the firsttime flag and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime built by the first onCreate and reused by later instances. Every event,
	 * hook and timer in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to this layout. It stays null until afterFirstLayout, and
     * onResume uses that to tell whether creation has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it, so at most one paused older instance is left alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Thermostat id taken from the tag of the last tapped card image. The option panel, the manual
     * panel and the commands they send all act on this zone.
     */
    public static int _selected =0;
/**
 * Mode byte per zone, filled from offset 26 of the state reply. _updateview compares it with the
 * clscentrale mode constants to pick the card text, icon and border.
 */
public static byte[] _zoneclimamode = null;
/**
 * Temperature in tenths of a degree from the state reply. It is shown for units whose version
 * takes the older branch in _updateview, so 205 reads 20.5 °C.
 */
public static short[] _oldthermopointreading = null;
/**
 * Float temperature per zone from the multisensor reply. Zero is treated as no reading, and the
 * card keeps "-".
 */
public static float[] _thermopointreading = null;
public static boolean[] _thermomanual = null;
public static boolean[] _thermovalvesstate = null;
public static boolean[] _coolermanual = null;
public static boolean[] _coolervalvesstate = null;
/**
 * Manual set point in tenths of a degree, so 215 is shown as "set 21.5°C". _imgmanual_click sends
 * the slider value in the same unit.
 */
public static int[] _thermopointmanualtemperature = null;
/**
 * Minutes left before the zone returns to automatic. Values above 60 are shown as truncated whole
 * hours.
 */
public static int[] _manualclimaminutesdowncounter = null;
/**
 * Humidity, pressure and light readings per zone from the multisensor reply. Zero in any of them
 * leaves "-" on the card.
 */
public static float[] _umidityreading = null;
public static float[] _pressurereading = null;
public static float[] _lightreading = null;
/**
 * Y of the last touch-down on the header. Pull-to-refresh measures its drag distance from here.
 */
public static int _oldvertical = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Rects of the cards added so far, in order. The last one gives the left, right and top of the
 * next card.
 */
public anywheresoftware.b4a.objects.collections.List _positionlist = null;
/**
 * Every zone row read from SQL, in cursor order and including hidden ones. The option panel, the
 * manual panel and _updateview fetch entries from it by position.
 */
public com.FENSARO.Infinite.linkedlist _termo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Template card from the layout. Its height sets each card's height and its background is the look
 * of an inactive zone. The template views that follow give every card child its position, size,
 * font and bitmap.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlcell = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btoptions = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstate = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgset = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgtype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtemperature = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbumidita = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbpressione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbluminosita = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnloptions = null;
public anywheresoftware.b4a.objects.LabelWrapper _lboptions = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcloseoptions = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgclima_notactive = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgclima_winter = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgclima_summer = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgclima_wintereco = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgclima_summereco = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimg1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimg2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimg3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimg4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimg5 = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _horizontalscrollview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmanual = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbmanual = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btclosemanual = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgauto = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgmanual = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbargradi = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbarmin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtempmanual = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbminmanual = null;
/**
 * Watchdog that each request enables and each handled reply disables. If it ticks, the request is
 * treated as failed.
 */
public anywheresoftware.b4a.objects.Timer _timerunlockview = null;
/**
 * Other modules of the app, all reached through mostCurrent. _starter supplies colours, bitmaps,
 * byte helpers and the unit record; _clscentrale supplies the command codes and the AddCmd queue.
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
 * Builds the shared runtime on first use, or else finishes an older paused instance. It then
 * installs an empty BALayout and waits for that layout to be measured before any event sub runs.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
            // Created once per process. Later instances keep this runtime and the subs it loaded.
            processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.clima");
            processBA.loadHtSubs(this.getClass());
            // The display density is stored so BALayout can turn dip values into pixels on this
            // device.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The comparison with this keeps the instance being created from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (clima).");
				p.finish();
			}
		}
        // The runtime stays marked as paused until afterFirstLayout has raised activity_create and
        // activity_resume and sets it back.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the weak reference to any earlier activity runtime before this instance builds
        // its own in afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does its work for this instance, not skip it because an
		// earlier instance set the flag.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the layout wait starts here after 5 ms. The helper
        // also receives wl.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width. It then copies the measured size into the
	 * layout params and runs afterFirstLayout once. It stops early if creation already ran or if
	 * no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params as fixed pixel values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Runs the create sequence once per instance, in order: a new activity runtime, process
     * globals, _globals, activity_create, and then the first resume and an options-menu refresh.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout, so the older
        // one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.clima");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View id numbering restarts at zero for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime gets SHELL once per process and CREATE on every creation, and
        // the activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {

			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.clima", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first and _globals second, so the per-zone arrays and the view
        // wrappers exist before _activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (clima) Create, isFirst = " + isFirst + " **");
        // Raises _activity_create with isFirst. That sub loads the layout, builds the cards and
        // sends the first state request.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity. If this instance is no longer
		// current, the resume below is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (clima) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 or later. Any failure
        // is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
       }
    }
	/**
	 * Collects menu items before onCreateOptionsMenu runs. The list is created lazily, so it stays
	 * null when no item is ever added.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button by reflection when an actionbarhomeclick sub exists, and
	 * lets a hook take over. Otherwise it adds the collected items with their icons, bar placement
	 * and click listeners.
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
        // A hook that returns true has built the menu itself, so nothing is added here.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes to the bar
				        // when it fits.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the runtime culture, so a tap raises <name>_click
			// in the lower-case form the subs are looked up by.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 /**
  * The id tested is android.R.id.home, the one the action-bar home button reports. It raises
  * activity_actionbarhomeclick and consumes the selection; every other id goes to the default
  * handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Lets hooks change the menu before it is shown and always lets the menu appear.
 */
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
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as sender, and always reports the click as
	 * handled.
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
		return clima.class;
	}
    /**
     * Cached results of whether activity_keypress and activity_keyup exist. Each is null until the
     * first key event of its kind, so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	
	
	/**
	 * A hook can consume the key first. If activity_keypress exists, back on API 18 or later is
	 * deferred to a posted runnable and other keys are handled at once. A key that is not consumed
	 * falls through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 or later is reported as handled right away, and the keypress event
			// runs after onKeyDown has returned.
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
	/**
	 * Raises activity_keypress. A null or true result consumes the key; a false result for back
	 * finishes the activity, and for other keys returns false.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as consumed, just like true.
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
    /**
     * Follows onKeyDown without deferral: a hook comes first, and then activity_keyup returning
     * null or true consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	/**
	 * Stores the new intent so later getIntent calls return it, then passes it to the hooks.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Only a created, current instance raises activity_pause, with isFinishing as the userclosed
     * flag, and then stops being current.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the pause comes before afterFirstLayout, and in that case
        // nothing is raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (clima) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
		// An instance paused without finishing is remembered so the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the reference to any paused instance and runs the destroy hooks.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current at once. The resume event is posted only after creation has
     * finished, because afterFirstLayout raises the first resume itself.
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
     * Holds the instance weakly and raises activity_resume only if that instance is still current
     * when the message runs.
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
            BA.LogInfo("** Activity (clima) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result goes to the runtime first, then to the hooks with the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and builds fresh per-zone arrays and view
	 * wrappers for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once for each permission. The flag is true when its grant
     * result is 0, PackageManager.PERMISSION_GRANTED.
     */
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Calls main's initializeProcessGlobals by reflection, using the app's package name. Any failure
 * is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
/**
 * Loads ClimaLayout, which binds the template views, then builds the cards from SQL, prepares the
 * watchdog and sends the first state request. The layout must load before _initcells because each
 * card copies its geometry and styling from those template views.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("ClimaLayout",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Gestione clima"));
mostCurrent._positionlist.Initialize();
mostCurrent._termo._initialize(processBA);
_initcells();
// 60*1000 gives a 60000 ms period. Each request enables the timer, and each handled reply disables
// it.
mostCurrent._timerunlockview.Initialize(processBA,"TimerUnlockView",(long) (60*1000));
_richiestatermostati();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one card for a thermostat. It places the card below the previous one, creates a panel and
 * fourteen children styled from the template views, tags all of them with the thermostat id, and
 * then grows the scroll panel to fit.
 */
public static String  _addcustomcell(int _termostatoid,String _testocell) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _pos = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _lastpos = null;
anywheresoftware.b4a.objects.PanelWrapper _customcell = null;
anywheresoftware.b4a.objects.ButtonWrapper _btopt = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
anywheresoftware.b4a.objects.LabelWrapper _lbdescription2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbdescription3 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbdescription4 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbdescription5 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbdescription6 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtemperature = null;
anywheresoftware.b4a.objects.LabelWrapper _lbumidita = null;
anywheresoftware.b4a.objects.LabelWrapper _lbpressione = null;
anywheresoftware.b4a.objects.LabelWrapper _lbluminosita = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgstate = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgset = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgtype = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_pos = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_customcell = new anywheresoftware.b4a.objects.PanelWrapper();
_btopt = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdescription2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdescription3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdescription4 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdescription5 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdescription6 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbtemperature = new anywheresoftware.b4a.objects.LabelWrapper();
_lbumidita = new anywheresoftware.b4a.objects.LabelWrapper();
_lbpressione = new anywheresoftware.b4a.objects.LabelWrapper();
_lbluminosita = new anywheresoftware.b4a.objects.LabelWrapper();
_imgstate = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgset = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtype = new anywheresoftware.b4a.objects.ImageViewWrapper();
// First card: left is the scrollview left plus 5dip, top is 10dip, and right is the scrollview
// width minus 5dip. With a 150 px template and 1 px per dip, it spans 10 to 160.
if (mostCurrent._positionlist.getSize()==0) { 
_pos.Initialize((int) (mostCurrent._scrollview.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._pnlcell.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 }else {
// Later cards keep the left and right of the last rect and start 10dip below its bottom. After a
// card at 10–160, the next spans 170–320.
_lastpos = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_lastpos.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get((int) (mostCurrent._positionlist.getSize()-1))));
_pos.Initialize(_lastpos.getLeft(),(int) (_lastpos.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_lastpos.getRight(),(int) (mostCurrent._pnlcell.getHeight()+_lastpos.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
anywheresoftware.b4a.keywords.Common.LogImpl("721233678","("+BA.NumberToString(_lastpos.getTop())+" - "+BA.NumberToString(_lastpos.getBottom())+")",0);
 };
// Storing the rect is what lets the next call place its card below this one.
mostCurrent._positionlist.Add(_pos.getObject());
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// 5dip rounded corners, no border, in the starter's dark panel colour. _updateview replaces this
// background once the zone mode is known.
_cd.Initialize2(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._starter._detailcolor);
_customcell.Initialize(mostCurrent.activityBA,"CustomPanel");
_customcell.setWidth(_pos.getWidth());
// The tag is the thermostat id. _updateview reads it back to choose the array entries for this
// card.
_customcell.setTag((Object)(_termostatoid));
_customcell.setBackground(_cd.getObject());
_customcell.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_imgstate.Initialize(mostCurrent.activityBA,"ImgStato");
_imgstate.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Bitmaps come from the template image views, so every card starts with the same icons until
// _updateview sets the status and type images.
_imgstate.setBitmap(mostCurrent._imgstate.getBitmap());
// The image click handlers read this tag from the sender to set _selected.
_imgstate.setTag((Object)(_termostatoid));
_imgset.Initialize(mostCurrent.activityBA,"ImgSet");
_imgset.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgset.setBitmap(mostCurrent._imgset.getBitmap());
_imgset.setTag((Object)(_termostatoid));
_imgtype.Initialize(mostCurrent.activityBA,"ImgType");
_imgtype.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgtype.setBitmap(mostCurrent._imgtype.getBitmap());
_imgtype.setTag((Object)(_termostatoid));
_lbtesto.Initialize(mostCurrent.activityBA,"LbTesto");
_lbtesto.setTextColor(mostCurrent._starter._darklabelcolor);
_lbtesto.setText(BA.ObjectToCharSequence(_testocell));
_lbtesto.setTextSize(mostCurrent._lbtesto.getTextSize());
_lbtesto.setGravity(mostCurrent._lbtesto.getGravity());
_lbtesto.setTag((Object)(_termostatoid));
_lbdescription.Initialize(mostCurrent.activityBA,"LbDescription");
_lbdescription.setTextColor(mostCurrent._starter._darklabelcolor);
_lbdescription.setText(BA.ObjectToCharSequence("-"));
_lbdescription.setTextSize(mostCurrent._lbdescription.getTextSize());
_lbdescription.setGravity(mostCurrent._lbdescription.getGravity());
_lbdescription.setTag((Object)(_termostatoid));
_lbdescription2.Initialize(mostCurrent.activityBA,"LbDescription2");
_lbdescription2.setTextColor(mostCurrent._starter._darklabelcolor);
_lbdescription2.setText(BA.ObjectToCharSequence("-"));
_lbdescription2.setTextSize(mostCurrent._lbdescription2.getTextSize());
_lbdescription2.setGravity(mostCurrent._lbdescription2.getGravity());
_lbdescription2.setTag((Object)(_termostatoid));
_lbdescription3.Initialize(mostCurrent.activityBA,"LbDescription3");
_lbdescription3.setTextColor(mostCurrent._starter._darklabelcolor);
_lbdescription3.setText(BA.ObjectToCharSequence("-"));
_lbdescription3.setTextSize(mostCurrent._lbdescription3.getTextSize());
_lbdescription3.setGravity(mostCurrent._lbdescription3.getGravity());
_lbdescription3.setTag((Object)(_termostatoid));
_lbdescription4.Initialize(mostCurrent.activityBA,"LbDescription4");
_lbdescription4.setTextColor(mostCurrent._starter._darklabelcolor);
_lbdescription4.setText(BA.ObjectToCharSequence("-"));
// Description labels 4 to 6 take their text size and gravity from template label 3.
_lbdescription4.setTextSize(mostCurrent._lbdescription3.getTextSize());
_lbdescription4.setGravity(mostCurrent._lbdescription3.getGravity());
_lbdescription4.setTag((Object)(_termostatoid));
_lbdescription5.Initialize(mostCurrent.activityBA,"LbDescription5");
_lbdescription5.setTextColor(mostCurrent._starter._darklabelcolor);
_lbdescription5.setText(BA.ObjectToCharSequence("-"));
_lbdescription5.setTextSize(mostCurrent._lbdescription3.getTextSize());
_lbdescription5.setGravity(mostCurrent._lbdescription3.getGravity());
_lbdescription5.setTag((Object)(_termostatoid));
_lbdescription6.Initialize(mostCurrent.activityBA,"LbDescription6");
_lbdescription6.setTextColor(mostCurrent._starter._darklabelcolor);
_lbdescription6.setText(BA.ObjectToCharSequence("-"));
_lbdescription6.setTextSize(mostCurrent._lbdescription3.getTextSize());
_lbdescription6.setGravity(mostCurrent._lbdescription3.getGravity());
_lbdescription6.setTag((Object)(_termostatoid));
_lbtemperature.Initialize(mostCurrent.activityBA,"LbTemperature");
_lbtemperature.setTextColor(mostCurrent._starter._darklabelcolor);
// The value labels start with placeholder text until _updateview writes the readings.
_lbtemperature.setText(BA.ObjectToCharSequence("- °C"));
_lbtemperature.setTextSize(mostCurrent._lbtemperature.getTextSize());
_lbtemperature.setGravity(mostCurrent._lbtemperature.getGravity());
_lbtemperature.setTag((Object)(_termostatoid));
_lbumidita.Initialize(mostCurrent.activityBA,"LbUmidita");
_lbumidita.setTextColor(mostCurrent._starter._darklabelcolor);
_lbumidita.setText(BA.ObjectToCharSequence("- °C"));
_lbumidita.setTextSize(mostCurrent._lbtemperature.getTextSize());
_lbumidita.setGravity(mostCurrent._lbtemperature.getGravity());
_lbumidita.setTag((Object)(_termostatoid));
_lbpressione.Initialize(mostCurrent.activityBA,"LbPressure");
_lbpressione.setTextColor(mostCurrent._starter._darklabelcolor);
_lbpressione.setText(BA.ObjectToCharSequence("- °C"));
_lbpressione.setTextSize(mostCurrent._lbtemperature.getTextSize());
_lbpressione.setGravity(mostCurrent._lbtemperature.getGravity());
_lbpressione.setTag((Object)(_termostatoid));
_lbluminosita.Initialize(mostCurrent.activityBA,"LbLuminosita");
_lbluminosita.setTextColor(mostCurrent._starter._darklabelcolor);
_lbluminosita.setText(BA.ObjectToCharSequence("- °C"));
_lbluminosita.setTextSize(mostCurrent._lbtemperature.getTextSize());
_lbluminosita.setGravity(mostCurrent._lbtemperature.getGravity());
_lbluminosita.setTag((Object)(_termostatoid));
_btopt.Initialize(mostCurrent.activityBA,"BtOptions");
_btopt.setTag((Object)(_termostatoid));
_btopt.setTypeface(mostCurrent._btoptions.getTypeface());
_btopt.setText(BA.ObjectToCharSequence(mostCurrent._btoptions.getText()));
_btopt.setBackground(mostCurrent._btoptions.getBackground());
_btopt.setTextColor(mostCurrent._starter._darklabelcolor);
_customcell.RemoveAllViews();
_customcell.RemoveView();
_btopt.RemoveView();
_lbtesto.RemoveView();
_lbdescription.RemoveView();
_imgstate.RemoveView();
_imgset.RemoveView();
_imgtype.RemoveView();
_lbdescription2.RemoveView();
_lbdescription3.RemoveView();
_lbtemperature.RemoveView();
// the child order here gives the GetView indexes read back in updateview
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_customcell.getObject()),_pos.getLeft(),_pos.getTop(),_pos.getWidth(),mostCurrent._pnlcell.getHeight());
// Each child takes the template view's left, top, width and height. These are relative to the
// template card, so the same arrangement repeats in every card.
_customcell.AddView((android.view.View)(_lbtesto.getObject()),mostCurrent._lbtesto.getLeft(),mostCurrent._lbtesto.getTop(),mostCurrent._lbtesto.getWidth(),mostCurrent._lbtesto.getHeight());
_customcell.AddView((android.view.View)(_lbdescription.getObject()),mostCurrent._lbdescription.getLeft(),mostCurrent._lbdescription.getTop(),mostCurrent._lbdescription.getWidth(),mostCurrent._lbdescription.getHeight());
_customcell.AddView((android.view.View)(_imgstate.getObject()),mostCurrent._imgstate.getLeft(),mostCurrent._imgstate.getTop(),mostCurrent._imgstate.getWidth(),mostCurrent._imgstate.getHeight());
_customcell.AddView((android.view.View)(_imgset.getObject()),mostCurrent._imgset.getLeft(),mostCurrent._imgset.getTop(),mostCurrent._imgset.getWidth(),mostCurrent._imgset.getHeight());
_customcell.AddView((android.view.View)(_imgtype.getObject()),mostCurrent._imgtype.getLeft(),mostCurrent._imgtype.getTop(),mostCurrent._imgtype.getWidth(),mostCurrent._imgtype.getHeight());
_customcell.AddView((android.view.View)(_lbdescription2.getObject()),mostCurrent._lbdescription2.getLeft(),mostCurrent._lbdescription2.getTop(),mostCurrent._lbdescription2.getWidth(),mostCurrent._lbdescription2.getHeight());
_customcell.AddView((android.view.View)(_lbdescription3.getObject()),mostCurrent._lbdescription3.getLeft(),mostCurrent._lbdescription3.getTop(),mostCurrent._lbdescription3.getWidth(),mostCurrent._lbdescription3.getHeight());
_customcell.AddView((android.view.View)(_lbtemperature.getObject()),mostCurrent._lbtemperature.getLeft(),mostCurrent._lbtemperature.getTop(),mostCurrent._lbtemperature.getWidth(),mostCurrent._lbtemperature.getHeight());
// Children 8 to 10 are the humidity, pressure and light captions, and 11 to 13 are their values.
// These are the indexes _updateview reads.
_customcell.AddView((android.view.View)(_lbdescription4.getObject()),mostCurrent._lbdescription4.getLeft(),mostCurrent._lbdescription4.getTop(),mostCurrent._lbdescription4.getWidth(),mostCurrent._lbdescription4.getHeight());
_customcell.AddView((android.view.View)(_lbdescription5.getObject()),mostCurrent._lbdescription5.getLeft(),mostCurrent._lbdescription5.getTop(),mostCurrent._lbdescription5.getWidth(),mostCurrent._lbdescription5.getHeight());
_customcell.AddView((android.view.View)(_lbdescription6.getObject()),mostCurrent._lbdescription6.getLeft(),mostCurrent._lbdescription6.getTop(),mostCurrent._lbdescription6.getWidth(),mostCurrent._lbdescription6.getHeight());
_customcell.AddView((android.view.View)(_lbumidita.getObject()),mostCurrent._lbumidita.getLeft(),mostCurrent._lbumidita.getTop(),mostCurrent._lbumidita.getWidth(),mostCurrent._lbumidita.getHeight());
_customcell.AddView((android.view.View)(_lbpressione.getObject()),mostCurrent._lbpressione.getLeft(),mostCurrent._lbpressione.getTop(),mostCurrent._lbpressione.getWidth(),mostCurrent._lbpressione.getHeight());
_customcell.AddView((android.view.View)(_lbluminosita.getObject()),mostCurrent._lbluminosita.getLeft(),mostCurrent._lbluminosita.getTop(),mostCurrent._lbluminosita.getWidth(),mostCurrent._lbluminosita.getHeight());
// The scroll panel ends 20dip below the newest card. For a card at 170 with a height of 150, that
// is 340, so the scroll range grows with each card.
mostCurrent._scrollview.getPanel().setHeight((int) (_customcell.getTop()+_customcell.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
return "";
}
/**
 * Gives a 10 ms vibration, then shows and re-enables the card list and hides the manual panel
 * behind it. The auto and manual handlers call this right after queuing their command.
 */
public static String  _btclosemanual_click() throws Exception{
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
mostCurrent._scrollview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scrollview.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlmanual.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlmanual.SendToBack();
return "";
}
/**
 * Same as closing the manual panel, but for the mode options panel. The mode image handlers call
 * it after queuing the mode change.
 */
public static String  _btcloseoptions_click() throws Exception{
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
mostCurrent._scrollview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scrollview.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnloptions.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnloptions.SendToBack();
return "";
}
/**
 * Runs on every creation through the globals event. It resets _selected, the position list and the
 * zone list, and gives every per-zone array 32 fresh zeroed entries. State from an earlier
 * instance is therefore gone until the next reply fills it.
 */
public static String  _globals() throws Exception{
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
_selected = 0;
mostCurrent._termo = new com.FENSARO.Infinite.linkedlist();
// 32 entries match the 32 bits of each mask in the state reply and the 32-zone loops that decode
// it.
_zoneclimamode = new byte[(int) (32)];
;
_oldthermopointreading = new short[(int) (32)];
;
_thermopointreading = new float[(int) (32)];
;
_thermomanual = new boolean[(int) (32)];
;
_thermovalvesstate = new boolean[(int) (32)];
;
_coolermanual = new boolean[(int) (32)];
;
_coolervalvesstate = new boolean[(int) (32)];
;
_thermopointmanualtemperature = new int[(int) (32)];
;
_manualclimaminutesdowncounter = new int[(int) (32)];
;
_umidityreading = new float[(int) (32)];
;
_pressurereading = new float[(int) (32)];
;
_lightreading = new float[(int) (32)];
;
// Empty wrappers for the layout views. LoadLayout in _activity_create binds them to the real
// views.
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_oldvertical = 0;
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btoptions = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbtemperature = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbumidita = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbpressione = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbluminosita = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgstate = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgset = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgtype = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnloptions = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lboptions = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btcloseoptions = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgclima_notactive = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgclima_winter = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgclima_summer = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgclima_wintereco = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgclima_summereco = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbimg1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbimg2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbimg3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbimg4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbimg5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._horizontalscrollview1 = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._pnlmanual = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbmanual = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btclosemanual = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgauto = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgmanual = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seekbargradi = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._seekbarmin = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._lbtempmanual = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbminmanual = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._timerunlockview = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Returns the selected zone to automatic by sending mode 0 with zero temperature and zero minutes.
 */
public static String  _imgauto_click() throws Exception{
_impostaautomanual((byte) (_selected),(byte) (0),(int) (0),(int) (0));
_btclosemanual_click();
return "";
}
/**
 * Each mode image sends its own clscentrale mode constant for the selected zone and closes the
 * options panel without waiting for the reply.
 */
public static String  _imgclima_notactive_click() throws Exception{
_impostatermostato((byte) (_selected),mostCurrent._clscentrale._clima_not_active);
_btcloseoptions_click();
return "";
}
public static String  _imgclima_summer_click() throws Exception{
_impostatermostato((byte) (_selected),mostCurrent._clscentrale._clima_summer_mode);
_btcloseoptions_click();
return "";
}
public static String  _imgclima_summereco_click() throws Exception{
_impostatermostato((byte) (_selected),mostCurrent._clscentrale._clima_summer_saving_mode);
_btcloseoptions_click();
return "";
}
public static String  _imgclima_winter_click() throws Exception{
_impostatermostato((byte) (_selected),mostCurrent._clscentrale._clima_winter_mode);
_btcloseoptions_click();
return "";
}
public static String  _imgclima_wintereco_click() throws Exception{
_impostatermostato((byte) (_selected),mostCurrent._clscentrale._clima_winter_saving_mode);
_btcloseoptions_click();
return "";
}
/**
 * Sends mode 1 with the temperature slider in tenths, so a slider value of 21 sends 210, the unit
 * in which _updateview shows the set point. The minutes slider value is sent unchanged.
 */
public static String  _imgmanual_click() throws Exception{
_impostaautomanual((byte) (_selected),(byte) (1),(int) (mostCurrent._seekbargradi.getValue()*10),mostCurrent._seekbarmin.getValue());
_btclosemanual_click();
return "";
}
/**
 * Stores the tapped card's thermostat id in both _selected and clscentrale's _tempselection, then
 * opens the termostato activity.
 */
public static String  _imgset_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgtmp = null;
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
_imgtmp = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Sender is the image view that raised the click, and its tag holds the thermostat id set in
// _addcustomcell.
_imgtmp.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selected = (int)(BA.ObjectToNumber(_imgtmp.getTag()));
mostCurrent._clscentrale._tempselection = _selected;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._termostato.getObject()));
return "";
}
/**
 * Tapping the status image opens the mode options panel for that zone.
 */
public static String  _imgstato_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgtmp = null;
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
_imgtmp = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtmp.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selected = (int)(BA.ObjectToNumber(_imgtmp.getTag()));
_initpaneloptions();
return "";
}
/**
 * Tapping the type image opens the manual/automatic panel for that zone.
 */
public static String  _imgtype_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgtmp = null;
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
_imgtmp = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtmp.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selected = (int)(BA.ObjectToNumber(_imgtmp.getTag()));
_initpanelmanual();
return "";
}
/**
 * Queues a manual-setup command with a 7-slot PDU: command code, thermostat id, mode, then the
 * temperature and the minutes, each split into two bytes by _int2bytes. The watchdog and a
 * non-cancellable dialog stay up until a reply or the timer tick.
 */
public static String  _impostaautomanual(byte _termostatoid,byte _mode,int _gradi,int _min) throws Exception{
Object[] _pdu = null;
int _n = 0;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Impostazione stato..."),anywheresoftware.b4a.keywords.Common.False);
// The slots are first filled with plain objects, and all seven are overwritten below.
_pdu = new Object[(int) (7)];
{
final int step2 = 1;
final int limit2 = (int) (_pdu.length-1);
for (_n = (int) (0) ; (step2 > 0 && _n <= limit2) || (step2 < 0 && _n >= limit2); _n = ((int)(0 + _n + step2)) ) {
_pdu[_n] = new Object();
 }
};
_pdu[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_clima_manual_setup_set);
_pdu[(int) (1)] = (Object)(_termostatoid);
_pdu[(int) (2)] = (Object)(_mode);
// _int2bytes is called once per byte. Elements 0 and 1 give the two bytes in the order its True
// flag selects.
_pdu[(int) (3)] = (Object)(mostCurrent._starter._numfnc._int2bytes(_gradi,anywheresoftware.b4a.keywords.Common.True)[(int) (0)]);
_pdu[(int) (4)] = (Object)(mostCurrent._starter._numfnc._int2bytes(_gradi,anywheresoftware.b4a.keywords.Common.True)[(int) (1)]);
_pdu[(int) (5)] = (Object)(mostCurrent._starter._numfnc._int2bytes(_min,anywheresoftware.b4a.keywords.Common.True)[(int) (0)]);
_pdu[(int) (6)] = (Object)(mostCurrent._starter._numfnc._int2bytes(_min,anywheresoftware.b4a.keywords.Common.True)[(int) (1)]);
// AddCmd runs on clscentrale with this class as the caller, the clima command group, the unit code
// and the PDU.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),(Object)(_pdu)});
return "";
}
/**
 * Queues a single-zone mode change with the PDU [mode_set_single, mode, thermostat id]. The mode
 * comes before the id. It shows the same dialog and watchdog as the manual command.
 */
public static String  _impostatermostato(byte _termostatoid,byte _mode) throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Impostazione stato..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),(Object)(new Object[]{(Object)(mostCurrent._clscentrale._remote_clima_mode_set_single),(Object)(_mode),(Object)(_termostatoid)})});
return "";
}
/**
 * Reply to a mode or manual command. It stops the watchdog and the dialog. An initialized reply
 * triggers a fresh state request so the cards show the new state; an uninitialized one shows an
 * error toast.
 */
public static String  _infinite_clima_modeset(com.FENSARO.Infinite.linkedlist _res) throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_res.IsInitialized()) { 
_richiestatermostati();
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore impostazione termostati",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Decodes the state reply into the per-zone arrays. Offsets 0, 4, 8 and 12 hold the
 * heating-manual, heating-valve, cooler-manual and cooler-valve masks. From offset 26 there is one
 * mode byte per zone, then three blocks of 32 two-byte little-endian values: manual set point,
 * minutes left and temperature in tenths. The last block ends at byte 249.
 */
public static String  _infinite_clima_staterequest(com.FENSARO.Infinite.linkedlist _res) throws Exception{
int _valoreint = 0;
int _n = 0;
int _indbyte = 0;
int _alarmpointmask = 0;
int _alarmmanualpassmask = 0;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_res.IsInitialized()) { 
if (_res._size()>=0) { 
// four 32-bit little-endian bitmasks, one bit per zone
_valoreint = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_res._getbyte((int) (0)),_res._getbyte((int) (1)),_res._getbyte((int) (2)),_res._getbyte((int) (3))));
{
final int step8 = 1;
final int limit8 = (int) (31);
for (_n = (int) (0) ; (step8 > 0 && _n <= limit8) || (step8 < 0 && _n >= limit8); _n = ((int)(0 + _n + step8)) ) {
// _testbit is asked for bit n of the mask, and the result is zone n's flag.
_thermomanual[_n] = mostCurrent._starter._numfnc._testbit(_valoreint,_n);
 }
};
_valoreint = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_res._getbyte((int) (4)),_res._getbyte((int) (5)),_res._getbyte((int) (6)),_res._getbyte((int) (7))));
{
final int step17 = 1;
final int limit17 = (int) (31);
for (_n = (int) (0) ; (step17 > 0 && _n <= limit17) || (step17 < 0 && _n >= limit17); _n = ((int)(0 + _n + step17)) ) {
_thermovalvesstate[_n] = mostCurrent._starter._numfnc._testbit(_valoreint,_n);
 }
};
_valoreint = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_res._getbyte((int) (8)),_res._getbyte((int) (9)),_res._getbyte((int) (10)),_res._getbyte((int) (11))));
{
final int step26 = 1;
final int limit26 = (int) (31);
for (_n = (int) (0) ; (step26 > 0 && _n <= limit26) || (step26 < 0 && _n >= limit26); _n = ((int)(0 + _n + step26)) ) {
_coolermanual[_n] = mostCurrent._starter._numfnc._testbit(_valoreint,_n);
 }
};
_valoreint = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_res._getbyte((int) (12)),_res._getbyte((int) (13)),_res._getbyte((int) (14)),_res._getbyte((int) (15))));
{
final int step35 = 1;
final int limit35 = (int) (31);
for (_n = (int) (0) ; (step35 > 0 && _n <= limit35) || (step35 < 0 && _n >= limit35); _n = ((int)(0 + _n + step35)) ) {
_coolervalvesstate[_n] = mostCurrent._starter._numfnc._testbit(_valoreint,_n);
 }
};
// Offsets 16 to 23 hold two further masks. Bytes 24 and 25 are not read, and the per-zone data
// starts at 26.
_alarmpointmask = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_res._getbyte((int) (16)),_res._getbyte((int) (17)),_res._getbyte((int) (18)),_res._getbyte((int) (19))));
_alarmmanualpassmask = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_res._getbyte((int) (20)),_res._getbyte((int) (21)),_res._getbyte((int) (22)),_res._getbyte((int) (23))));
_indbyte = (int) (26);
{
final int step47 = 1;
final int limit47 = (int) (31);
for (_n = (int) (0) ; (step47 > 0 && _n <= limit47) || (step47 < 0 && _n >= limit47); _n = ((int)(0 + _n + step47)) ) {
// Zone n's mode byte is at 26 + n. After the loop, indbyte stands at 58.
_zoneclimamode[_n] = (byte) (BA.ObjectToNumber(_res._get(_indbyte)));
_indbyte = (int) (_indbyte+1);
 }
};
{
final int step51 = 1;
final int limit51 = (int) (31);
for (_n = (int) (0) ; (step51 > 0 && _n <= limit51) || (step51 < 0 && _n >= limit51); _n = ((int)(0 + _n + step51)) ) {
// Each value takes two bytes, so indbyte advances by 2. After the 32 set points it stands at 122,
// and after the minutes block at 186.
_thermopointmanualtemperature[_n] = mostCurrent._starter._numfnc._bytes2intlittle(_res._getbyte(_indbyte),_res._getbyte((int) (_indbyte+1)));
_indbyte = (int) (_indbyte+2);
 }
};
{
final int step56 = 1;
final int limit56 = (int) (31);
for (_n = (int) (0) ; (step56 > 0 && _n <= limit56) || (step56 < 0 && _n >= limit56); _n = ((int)(0 + _n + step56)) ) {
_manualclimaminutesdowncounter[_n] = mostCurrent._starter._numfnc._bytes2intlittle(_res._getbyte(_indbyte),_res._getbyte((int) (_indbyte+1)));
_indbyte = (int) (_indbyte+2);
 }
};
{
final int step61 = 1;
final int limit61 = (int) (31);
for (_n = (int) (0) ; (step61 > 0 && _n <= limit61) || (step61 < 0 && _n >= limit61); _n = ((int)(0 + _n + step61)) ) {
// The cast to short keeps the low 16 bits as a signed value in tenths of a degree.
_oldthermopointreading[_n] = (short) (mostCurrent._starter._numfnc._bytes2intlittle(_res._getbyte(_indbyte),_res._getbyte((int) (_indbyte+1))));
_indbyte = (int) (_indbyte+2);
 }
};
// Version and Version2 are parsed as numbers. A Version above 3, or exactly 3 with Version2 of 6
// or more, also requests the multisensor readings, and that handler later hides the dialog and
// redraws. Version "3" with Version2 "5" redraws now, using only this reply.
if (Double.parseDouble(mostCurrent._starter._centrale.Version)>3 || (Double.parseDouble(mostCurrent._starter._centrale.Version)>=3 && Double.parseDouble(mostCurrent._starter._centrale.Version2)>=6)) { 
_richiestatermostatimultisensor();
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_updateview();
 };
 }else {
// Both error branches hide the dialog and show the same toast.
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
 * Decodes the multisensor reply as one 16-byte group per zone, starting at zone 0. The group count
 * is the reply length divided by 16 and truncated, so 40 bytes give zones 0 and 1 and ignore the
 * last 8. An empty reply decodes nothing but still redraws.
 */
public static String  _infinite_clima_thermoreading(com.FENSARO.Infinite.linkedlist _res) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _conv = null;
byte[] _tmp = null;
int _n = 0;
int _indbyte = 0;
int _i = 0;
float[] _values = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_res.IsInitialized() && _res._size()>=0) { 
_conv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// FloatsFromBytes reads 4-byte IEEE floats in little-endian order, so one 16-byte group yields
// four values.
_conv.setLittleEndian(anywheresoftware.b4a.keywords.Common.True);
{
final int step15 = 1;
final int limit15 = (int) (_res._lista.getSize()/(double)16)-1;
for (_n = (int) (0) ; (step15 > 0 && _n <= limit15) || (step15 < 0 && _n >= limit15); _n = ((int)(0 + _n + step15)) ) {
// 16 bytes per zone: temperature, humidity and pressure floats, then a 2-byte light index
_indbyte = (int) (_n*16);
_tmp = new byte[(int) (16)];
for (_i = 0; _i <= 15; _i++) {
_tmp[_i] = _res._getbyte(_indbyte+_i);
}
_values = _conv.FloatsFromBytes(_tmp);
// Index n is the zone number. The arrays hold 32 zones, so the reply carries at most 32 groups.
_thermopointreading[_n] = _values[(int) (0)];
_umidityreading[_n] = _values[(int) (1)];
_pressurereading[_n] = _values[(int) (2)];
// Light is read from bytes 12 and 13 of the group as a little-endian integer, apart from the
// floats decoded from the same group.
_lightreading[_n] = mostCurrent._starter._numfnc._bytes2intlittle(_res._getbyte(_indbyte+12),_res._getbyte(_indbyte+12+1));
 }
};
_updateview();
 };
return "";
}
/**
 * Connection status event. A first element equal to Integer 1 is only logged. Any other value
 * stops the watchdog and the dialog, and shows the error text applicationcustom returns for that
 * code, converted to a byte.
 */
public static String  _infinite_statoconnessione(com.FENSARO.Infinite.linkedlist _res) throws Exception{
if (_res._get(0).equals((Object)(1))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("722675458","Centrale connessa",0);
 }else {
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte) (BA.ObjectToNumber(_res._get((int) (0)))))),BA.ObjectToCharSequence("Attenzione"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("722675463","Centrale non connessa",0);
 };
return "";
}
/**
 * Reads every Clima row for the current unit's SystemId and appends each one to _termo in cursor
 * order. It then adds a card for each row whose Visibile is above zero. With no rows, the list
 * stays empty and no card is built.
 */
public static String  _initcells() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curcelle = null;
com.FENSARO.Infinite.applicationcustom._prgclima _tmpcella = null;
int _n = 0;
_curcelle = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curcelle = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Clima","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
_curcelle.setPosition((int) (0));
// Walks the cursor from position 0 to RowCount, moving one row per step.
while (_curcelle.getPosition()<_curcelle.getRowCount()) {
_tmpcella = new com.FENSARO.Infinite.applicationcustom._prgclima();
_tmpcella.SystemID = _curcelle.GetInt("IdCentrale");
_tmpcella.IdTermostato = _curcelle.GetInt("IdTermostato");
_tmpcella.Visibile = _curcelle.GetInt("Visibile");
_tmpcella.Nome = _curcelle.GetString("Nome");
mostCurrent._termo._add(_tmpcella);
_curcelle.setPosition((int) (_curcelle.getPosition()+1));
 }
;
{
final int step11 = 1;
final int limit11 = (int) (mostCurrent._termo._size()-1);
for (_n = (int) (0) ; (step11 > 0 && _n <= limit11) || (step11 < 0 && _n >= limit11); _n = ((int)(0 + _n + step11)) ) {
_tmpcella = new com.FENSARO.Infinite.applicationcustom._prgclima();
_tmpcella = (com.FENSARO.Infinite.applicationcustom._prgclima)(mostCurrent._termo._get(_n));
// Hidden zones stay in _termo, so list positions still follow cursor order.
if (_tmpcella.Visibile>0) { 
_addcustomcell(_tmpcella.IdTermostato,_tmpcella.Nome);
 };
 }
};
// The scroll panel background is set to the second dark colour after the cards are added.
mostCurrent._scrollview.getPanel().setColor(mostCurrent._starter._darkpanelcolor2);
mostCurrent._scrollview.Invalidate();
return "";
}
/**
 * Lays out the manual panel over the middle of the screen for the _termo entry at position
 * _selected, titles it with that zone's name, and hides the card list until the panel closes. The
 * rows chain downward: title, auto image with the temperature slider, caption, manual image with
 * the minutes slider, caption.
 */
public static String  _initpanelmanual() throws Exception{
com.FENSARO.Infinite.applicationcustom._prgclima _tmpcella = null;
_tmpcella = new com.FENSARO.Infinite.applicationcustom._prgclima();
// _termo is read with the thermostat id used as the list position.
_tmpcella = (com.FENSARO.Infinite.applicationcustom._prgclima)(mostCurrent._termo._get(_selected));
mostCurrent._pnlmanual.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// 10dip margin on each side: left is 10dip and the width is the full width minus 20dip.
mostCurrent._pnlmanual.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._pnlmanual.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)));
// Vertical centre: half the activity height minus half of 240dip. With an 800 px height and 1 px
// per dip, the top is 400 − 120 = 280.
mostCurrent._pnlmanual.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._pnlmanual.getHeight()/(double)2));
mostCurrent._lbmanual.setText(BA.ObjectToCharSequence(_tmpcella.Nome));
mostCurrent._lbmanual.setTop((int) (0));
mostCurrent._lbmanual.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._lbmanual.setWidth((int) (mostCurrent._pnlmanual.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
mostCurrent._btclosemanual.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btclosemanual.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The close button is a 50dip square flush with the panel's right edge, and the title width leaves
// 60dip for it.
mostCurrent._btclosemanual.setLeft((int) (mostCurrent._pnlmanual.getWidth()-mostCurrent._btclosemanual.getWidth()));
mostCurrent._btclosemanual.setTop((int) (0));
mostCurrent._imgauto.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._imgauto.setTop((int) (mostCurrent._lbmanual.getTop()+mostCurrent._lbmanual.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._seekbargradi.setTop(mostCurrent._imgauto.getTop());
mostCurrent._seekbargradi.setLeft((int) (mostCurrent._imgauto.getLeft()+mostCurrent._imgauto.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._seekbargradi.setHeight(mostCurrent._imgauto.getHeight());
// The slider runs from 20dip right of its image to 20dip before the screen edge. The value label
// below it copies its left and width.
mostCurrent._seekbargradi.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-mostCurrent._seekbargradi.getLeft()));
mostCurrent._label2.setTop((int) (mostCurrent._imgauto.getTop()+mostCurrent._imgauto.getHeight()));
mostCurrent._label2.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._lbtempmanual.setLeft(mostCurrent._seekbargradi.getLeft());
mostCurrent._lbtempmanual.setWidth(mostCurrent._seekbargradi.getWidth());
mostCurrent._lbtempmanual.setTop((int) (mostCurrent._seekbargradi.getTop()+mostCurrent._seekbargradi.getHeight()));
mostCurrent._imgmanual.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._imgmanual.setTop((int) (mostCurrent._label2.getTop()+mostCurrent._label2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._seekbarmin.setTop(mostCurrent._imgmanual.getTop());
mostCurrent._seekbarmin.setLeft((int) (mostCurrent._imgmanual.getLeft()+mostCurrent._imgmanual.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._seekbarmin.setHeight(mostCurrent._imgmanual.getHeight());
mostCurrent._seekbarmin.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-mostCurrent._seekbarmin.getLeft()));
mostCurrent._label3.setTop((int) (mostCurrent._imgmanual.getTop()+mostCurrent._imgmanual.getHeight()));
mostCurrent._label3.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._lbminmanual.setLeft(mostCurrent._seekbarmin.getLeft());
mostCurrent._lbminmanual.setWidth(mostCurrent._seekbarmin.getWidth());
mostCurrent._lbminmanual.setTop((int) (mostCurrent._seekbarmin.getTop()+mostCurrent._seekbarmin.getHeight()));
// Disabling and hiding the list keeps its cards from taking taps while the panel is open.
mostCurrent._scrollview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlmanual.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlmanual.BringToFront();
return "";
}
/**
 * Lays out the same centred 240dip panel for choosing a mode. It moves the five mode images and
 * their captions into the horizontal scroller in a fixed order, widens the scroll content to fit,
 * and hides the card list.
 */
public static String  _initpaneloptions() throws Exception{
com.FENSARO.Infinite.applicationcustom._prgclima _tmpcella = null;
_tmpcella = new com.FENSARO.Infinite.applicationcustom._prgclima();
_tmpcella = (com.FENSARO.Infinite.applicationcustom._prgclima)(mostCurrent._termo._get(_selected));
mostCurrent._pnloptions.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnloptions.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._pnloptions.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)));
mostCurrent._pnloptions.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._pnloptions.getHeight()/(double)2));
mostCurrent._lboptions.setText(BA.ObjectToCharSequence(_tmpcella.Nome));
mostCurrent._lboptions.setTop((int) (0));
mostCurrent._lboptions.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._lboptions.setWidth((int) (mostCurrent._pnloptions.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
mostCurrent._btcloseoptions.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btcloseoptions.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btcloseoptions.setLeft((int) (mostCurrent._pnloptions.getWidth()-mostCurrent._btcloseoptions.getWidth()));
mostCurrent._btcloseoptions.setTop((int) (0));
// Centres the scroller vertically from its current height, then sets it to 120dip high and to the
// panel width.
mostCurrent._horizontalscrollview1.setTop((int) (mostCurrent._pnloptions.getHeight()/(double)2-mostCurrent._horizontalscrollview1.getHeight()/(double)2));
mostCurrent._horizontalscrollview1.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._horizontalscrollview1.setWidth(mostCurrent._pnloptions.getWidth());
mostCurrent._horizontalscrollview1.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
// All images share top 0, and every caption sits directly under the first image, so one row height
// serves all five.
mostCurrent._imgclima_notactive.setTop((int) (0));
mostCurrent._imgclima_winter.setTop(mostCurrent._imgclima_notactive.getTop());
mostCurrent._imgclima_summer.setTop(mostCurrent._imgclima_notactive.getTop());
mostCurrent._imgclima_wintereco.setTop(mostCurrent._imgclima_notactive.getTop());
mostCurrent._imgclima_summereco.setTop(mostCurrent._imgclima_notactive.getTop());
mostCurrent._lbimg1.setTop((int) (mostCurrent._imgclima_notactive.getTop()+mostCurrent._imgclima_notactive.getHeight()));
mostCurrent._lbimg2.setTop((int) (mostCurrent._imgclima_notactive.getTop()+mostCurrent._imgclima_notactive.getHeight()));
mostCurrent._lbimg3.setTop((int) (mostCurrent._imgclima_notactive.getTop()+mostCurrent._imgclima_notactive.getHeight()));
mostCurrent._lbimg4.setTop((int) (mostCurrent._imgclima_notactive.getTop()+mostCurrent._imgclima_notactive.getHeight()));
mostCurrent._lbimg5.setTop((int) (mostCurrent._imgclima_notactive.getTop()+mostCurrent._imgclima_notactive.getHeight()));
// Each view is detached before it is added, because Android will not add a view that already has a
// parent. This lets the panel be opened again.
mostCurrent._imgclima_notactive.RemoveView();
mostCurrent._imgclima_winter.RemoveView();
mostCurrent._imgclima_summer.RemoveView();
mostCurrent._imgclima_wintereco.RemoveView();
mostCurrent._imgclima_summereco.RemoveView();
mostCurrent._lbimg1.RemoveView();
mostCurrent._lbimg2.RemoveView();
mostCurrent._lbimg3.RemoveView();
mostCurrent._lbimg4.RemoveView();
mostCurrent._lbimg5.RemoveView();
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._imgclima_notactive.getObject()),mostCurrent._imgclima_notactive.getLeft(),mostCurrent._imgclima_notactive.getTop(),mostCurrent._imgclima_notactive.getWidth(),mostCurrent._imgclima_notactive.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._lbimg1.getObject()),mostCurrent._lbimg1.getLeft(),mostCurrent._lbimg1.getTop(),mostCurrent._lbimg1.getWidth(),mostCurrent._lbimg1.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._imgclima_winter.getObject()),mostCurrent._imgclima_winter.getLeft(),mostCurrent._imgclima_winter.getTop(),mostCurrent._imgclima_winter.getWidth(),mostCurrent._imgclima_winter.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._lbimg2.getObject()),mostCurrent._lbimg2.getLeft(),mostCurrent._lbimg2.getTop(),mostCurrent._lbimg2.getWidth(),mostCurrent._lbimg2.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._imgclima_summer.getObject()),mostCurrent._imgclima_summer.getLeft(),mostCurrent._imgclima_summer.getTop(),mostCurrent._imgclima_summer.getWidth(),mostCurrent._imgclima_summer.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._lbimg3.getObject()),mostCurrent._lbimg3.getLeft(),mostCurrent._lbimg3.getTop(),mostCurrent._lbimg3.getWidth(),mostCurrent._lbimg3.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._imgclima_wintereco.getObject()),mostCurrent._imgclima_wintereco.getLeft(),mostCurrent._imgclima_wintereco.getTop(),mostCurrent._imgclima_wintereco.getWidth(),mostCurrent._imgclima_wintereco.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._lbimg4.getObject()),mostCurrent._lbimg4.getLeft(),mostCurrent._lbimg4.getTop(),mostCurrent._lbimg4.getWidth(),mostCurrent._lbimg4.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._imgclima_summereco.getObject()),mostCurrent._imgclima_summereco.getLeft(),mostCurrent._imgclima_summereco.getTop(),mostCurrent._imgclima_summereco.getWidth(),mostCurrent._imgclima_summereco.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._lbimg5.getObject()),mostCurrent._lbimg5.getLeft(),mostCurrent._lbimg5.getTop(),mostCurrent._lbimg5.getWidth(),mostCurrent._lbimg5.getHeight());
// The content width ends 20dip past the fifth caption, so the last mode can scroll into view.
mostCurrent._horizontalscrollview1.getPanel().setWidth((int) (mostCurrent._lbimg5.getLeft()+mostCurrent._lbimg5.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._scrollview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnloptions.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnloptions.BringToFront();
return "";
}
/**
 * Pull-to-refresh on the header. Action 0 records y, moves drag the header down by the offset, and
 * action 1 requests new state if the drag passed 100 px, then animates the header back to top 0
 * over 100 ms. Touching down at 50 and moving to 180 puts the header at 130, and releasing there
 * refreshes.
 */
public static String  _pnlheader_touch(int _action,float _x,float _y) throws Exception{
int _pos = 0;
switch (_action) {
case 0: {
_oldvertical = (int) (_y);
 break; }
case 1: {
if (_y-_oldvertical>100) { 
_richiestatermostati();
 };
mostCurrent._pnlheader.SetLayoutAnimated((int) (100),mostCurrent._pnlheader.getLeft(),(int) (0),mostCurrent._pnlheader.getWidth(),mostCurrent._pnlheader.getHeight());
 break; }
default: {
_pos = 0;
_pos = (int) (_y-_oldvertical);
// Offsets outside 1 to 199 leave the header where it is, so dragging up or very far does not move
// it.
if (_pos>0 && _pos<200) { 
mostCurrent._pnlheader.setTop(_pos);
 };
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Starts the watchdog, shows a non-cancellable dialog, and queues a one-slot PDU holding the
 * state-request code. The reply is decoded in _infinite_clima_staterequest.
 */
public static String  _richiestatermostati() throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta stato..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),(Object)(new Object[]{(Object)(mostCurrent._clscentrale._remote_clima_state_req)})});
return "";
}
/**
 * Queues the readings request with a 16-slot PDU whose first slot is the readings code; the other
 * slots keep plain Object instances. The dialog is shown through applicationcustom, and the reply
 * is decoded in _infinite_clima_thermoreading.
 */
public static String  _richiestatermostatimultisensor() throws Exception{
Object[] _pdu = null;
int _n = 0;
_pdu = new Object[(int) (16)];
{
final int step3 = 1;
final int limit3 = (int) (_pdu.length-1);
for (_n = (int) (0) ; (step3 > 0 && _n <= limit3) || (step3 < 0 && _n >= limit3); _n = ((int)(0 + _n + step3)) ) {
_pdu[_n] = new Object();
 }
};
_pdu[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_clima_readings);
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Richiesta stato...",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),(Object)(_pdu)});
return "";
}
/**
 * Shows the slider value in whole degrees, and _imgmanual_click later sends it multiplied by 10.
 */
public static String  _seekbargradi_valuechanged(int _value,boolean _userchanged) throws Exception{
mostCurrent._lbtempmanual.setText(BA.ObjectToCharSequence("Temperatura richiesta: "+BA.NumberToString(_value)+"°C"));
return "";
}
/**
 * Above 60 minutes the text shows truncated hours, so 90 gives 1 h and 150 gives 2 h. Exactly 60
 * still reads 60 min.
 */
public static String  _seekbarmin_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_value>60) { 
mostCurrent._lbminmanual.setText(BA.ObjectToCharSequence("Ritorno in auto: "+BA.NumberToString((int) (_value/(double)60))+" h"));
 }else {
mostCurrent._lbminmanual.setText(BA.ObjectToCharSequence("Ritorno in auto: "+BA.NumberToString(_value)+" min"));
 };
return "";
}
/**
 * Runs when the timer is still enabled 60 s after it was started. It disables itself, hides the
 * dialog, calls clscentrale's ConnectMng2 with False, and asks the user to retry.
 */
public static String  _timerunlockview_tick() throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._clscentrale.getObject(),"ConnectMng2",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore lettura dati, riprovare",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Walks every view under the scroll panel. For each card panel it reads the thermostat id tag and
 * fetches the children by fixed index, then writes the mode, the operating type and the readings
 * from the per-zone arrays. A card whose _termo entry at that position is not visible is left
 * unchanged.
 */
public static String  _updateview() throws Exception{
BA.IterableList _views = null;
Object _view = null;
int _n = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _id = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbstato = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgstato = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgtipofunz = null;
anywheresoftware.b4a.objects.LabelWrapper _labelfunz = null;
anywheresoftware.b4a.objects.LabelWrapper _labeltemp = null;
anywheresoftware.b4a.objects.LabelWrapper _labelvaltemp = null;
anywheresoftware.b4a.objects.LabelWrapper _labeluimidita = null;
anywheresoftware.b4a.objects.LabelWrapper _labelpressione = null;
anywheresoftware.b4a.objects.LabelWrapper _labelluminosita = null;
anywheresoftware.b4a.objects.LabelWrapper _labeluimiditaval = null;
anywheresoftware.b4a.objects.LabelWrapper _labelpressioneval = null;
anywheresoftware.b4a.objects.LabelWrapper _labelluminositaval = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
Object _stato = null;
boolean _estate = false;
_n = 0;
_id = 0;
_lbstato = new anywheresoftware.b4a.objects.LabelWrapper();
_imgstato = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtipofunz = new anywheresoftware.b4a.objects.ImageViewWrapper();
_labelfunz = new anywheresoftware.b4a.objects.LabelWrapper();
_labeltemp = new anywheresoftware.b4a.objects.LabelWrapper();
_labelvaltemp = new anywheresoftware.b4a.objects.LabelWrapper();
_labeluimidita = new anywheresoftware.b4a.objects.LabelWrapper();
_labelpressione = new anywheresoftware.b4a.objects.LabelWrapper();
_labelluminosita = new anywheresoftware.b4a.objects.LabelWrapper();
_labeluimiditaval = new anywheresoftware.b4a.objects.LabelWrapper();
_labelpressioneval = new anywheresoftware.b4a.objects.LabelWrapper();
_labelluminositaval = new anywheresoftware.b4a.objects.LabelWrapper();
_views = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
{
final int step15 = 1;
final int limit15 = (int) (_views.getSize()-1);
for (_n = (int) (0) ; (step15 > 0 && _n <= limit15) || (step15 < 0 && _n >= limit15); _n = ((int)(0 + _n + step15)) ) {
_view = _views.Get(_n);
// only the cell panels are ViewGroups, their children are skipped
if (_view instanceof android.view.ViewGroup) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_view));
_id = (int)(BA.ObjectToNumber(_pnl.getTag()));
// The tag serves both as the _termo position and as the index into the 32-entry arrays.
if (((com.FENSARO.Infinite.applicationcustom._prgclima)(mostCurrent._termo._get(_id))).Visibile>0) { 
_lbstato = new anywheresoftware.b4a.objects.LabelWrapper();
_lbstato.setObject((android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_imgstato = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtipofunz = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgstato.setObject((android.widget.ImageView)(_pnl.GetView((int) (2)).getObject()));
_imgtipofunz.setObject((android.widget.ImageView)(_pnl.GetView((int) (4)).getObject()));
_labelfunz = new anywheresoftware.b4a.objects.LabelWrapper();
_labeltemp = new anywheresoftware.b4a.objects.LabelWrapper();
_labelvaltemp = new anywheresoftware.b4a.objects.LabelWrapper();
_labeluimidita = new anywheresoftware.b4a.objects.LabelWrapper();
_labelpressione = new anywheresoftware.b4a.objects.LabelWrapper();
_labelluminosita = new anywheresoftware.b4a.objects.LabelWrapper();
_labeluimiditaval = new anywheresoftware.b4a.objects.LabelWrapper();
_labelpressioneval = new anywheresoftware.b4a.objects.LabelWrapper();
_labelluminositaval = new anywheresoftware.b4a.objects.LabelWrapper();
_labelfunz.setObject((android.widget.TextView)(_pnl.GetView((int) (5)).getObject()));
_labeltemp.setObject((android.widget.TextView)(_pnl.GetView((int) (6)).getObject()));
_labelvaltemp.setObject((android.widget.TextView)(_pnl.GetView((int) (7)).getObject()));
_labeluimidita.setObject((android.widget.TextView)(_pnl.GetView((int) (8)).getObject()));
_labelpressione.setObject((android.widget.TextView)(_pnl.GetView((int) (9)).getObject()));
_labelluminosita.setObject((android.widget.TextView)(_pnl.GetView((int) (10)).getObject()));
_labeluimiditaval.setObject((android.widget.TextView)(_pnl.GetView((int) (11)).getObject()));
_labelpressioneval.setObject((android.widget.TextView)(_pnl.GetView((int) (12)).getObject()));
_labelluminositaval.setObject((android.widget.TextView)(_pnl.GetView((int) (13)).getObject()));
_estate = false;
_stato = new Object();
_stato = (Object)(_zoneclimamode[_id]);
// switchObjectToInt returns the position of the matching mode constant, 0 to 4. A value that
// matches none leaves the text, image and background unchanged.
switch (BA.switchObjectToInt(_stato,mostCurrent._clscentrale._clima_not_active,mostCurrent._clscentrale._clima_winter_mode,mostCurrent._clscentrale._clima_summer_mode,mostCurrent._clscentrale._clima_winter_saving_mode,mostCurrent._clscentrale._clima_summer_saving_mode)) {
case 0: {
_lbstato.setText(BA.ObjectToCharSequence("Non attivo"));
_imgstato.setBitmap((mostCurrent._starter._bmp_clima_off.getObject()));
// Inactive zones return to the template card's background. Heating modes get a 3 px red border and
// cooling modes a navy one, both on 5dip rounded corners.
_pnl.setBackground(mostCurrent._pnlcell.getBackground());
 break; }
case 1: {
_lbstato.setText(BA.ObjectToCharSequence("Modalità inverno"));
_imgstato.setBitmap((mostCurrent._starter._bmp_clima_winter.getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (3),anywheresoftware.b4a.keywords.Common.Colors.Red);
_pnl.setBackground(_cd.getObject());
 break; }
case 2: {
_lbstato.setText(BA.ObjectToCharSequence("Modalità estate"));
_imgstato.setBitmap((mostCurrent._starter._bmp_clima_summer.getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (3),mostCurrent._starter._navycolor);
_pnl.setBackground(_cd.getObject());
// Summer modes make the operating-type check below use the cooler manual mask instead of the
// heating one.
_estate = true;
 break; }
case 3: {
_lbstato.setText(BA.ObjectToCharSequence("Modalità inverno eco"));
_imgstato.setBitmap((mostCurrent._starter._bmp_clima_winter_eco.getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (3),anywheresoftware.b4a.keywords.Common.Colors.Red);
_pnl.setBackground(_cd.getObject());
 break; }
case 4: {
_lbstato.setText(BA.ObjectToCharSequence("Modalità estate eco"));
_imgstato.setBitmap((mostCurrent._starter._bmp_clima_summer_eco.getObject()));
_estate = true;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (3),mostCurrent._starter._navycolor);
_pnl.setBackground(_cd.getObject());
 break; }
}
;
// Outside summer modes the manual flag comes from the heating mask. With a set point of 215 and
// 150 minutes left, the text reads "set 21.5°C - 2 h", and 45 minutes left read "45 min".
if (!_estate) { 
if (_thermomanual[_id]) { 
_imgtipofunz.setBitmap((mostCurrent._starter._bmp_temp_manual.getObject()));
if (_manualclimaminutesdowncounter[_id]>60) { 
_labelfunz.setText(BA.ObjectToCharSequence("Funzionamento manuale [set "+BA.NumberToString((_thermopointmanualtemperature[_id]/(double)10))+"°C] - "+BA.NumberToString((int) (_manualclimaminutesdowncounter[_id]/(double)60))+" h"));
 }else {
_labelfunz.setText(BA.ObjectToCharSequence("Funzionamento manuale [set "+BA.NumberToString((_thermopointmanualtemperature[_id]/(double)10))+"°C] - "+BA.NumberToString(_manualclimaminutesdowncounter[_id])+" min"));
 };
 }else {
_imgtipofunz.setBitmap((mostCurrent._starter._bmp_temp_auto.getObject()));
_labelfunz.setText(BA.ObjectToCharSequence("Tipo Funzionamento: Automatico"));
 };
 }else {
if (_coolermanual[_id]) { 
_imgtipofunz.setBitmap((mostCurrent._starter._bmp_temp_manual.getObject()));
if (_manualclimaminutesdowncounter[_id]>60) { 
_labelfunz.setText(BA.ObjectToCharSequence("Funzionamento manuale [set "+BA.NumberToString((_thermopointmanualtemperature[_id]/(double)10))+"°C] - "+BA.NumberToString((int) (_manualclimaminutesdowncounter[_id]/(double)60))+" h"));
 }else {
_labelfunz.setText(BA.ObjectToCharSequence("Funzionamento manuale [set "+BA.NumberToString((_thermopointmanualtemperature[_id]/(double)10))+"°C] - "+BA.NumberToString(_manualclimaminutesdowncounter[_id])+" min"));
 };
 }else {
_imgtipofunz.setBitmap((mostCurrent._starter._bmp_temp_auto.getObject()));
_labelfunz.setText(BA.ObjectToCharSequence("Tipo Funzionamento: Automatico"));
 };
 };
_labeltemp.setText(BA.ObjectToCharSequence("Temperatura: "));
_labelvaltemp.setText(BA.ObjectToCharSequence("-"));
// Version below 4, or at most 3 with Version2 at most 6, shows the tenths value from the state
// reply, so 205 reads 20.5 °C. Other versions show the float reading and keep "-" when it is 0.
if (Double.parseDouble(mostCurrent._starter._centrale.Version)<4 || Double.parseDouble(mostCurrent._starter._centrale.Version)<=3 && Double.parseDouble(mostCurrent._starter._centrale.Version2)<=6) { 
_labelvaltemp.setText(BA.ObjectToCharSequence(BA.NumberToString((_oldthermopointreading[_id]/(double)10))+" °C"));
 }else {
if (_thermopointreading[_id]!=0) { 
_labelvaltemp.setText(BA.ObjectToCharSequence(Float.valueOf(_thermopointreading[_id])));
// Keeps one decimal by cutting the text one character past the point, so 21.37 becomes 21.3 °C,
// truncated rather than rounded.
_labelvaltemp.setText(BA.ObjectToCharSequence(_labelvaltemp.getText().substring(0,_labelvaltemp.getText().indexOf(".")+2)+" °C"));
 };
 };
_labeluimidita.setText(BA.ObjectToCharSequence("Umidità: "));
_labeluimiditaval.setText(BA.ObjectToCharSequence("-"));
// Humidity, pressure and light are shown only for versions that pass the same test that sends the
// multisensor request in _infinite_clima_staterequest.
if (Double.parseDouble(mostCurrent._starter._centrale.Version)>3 || (Double.parseDouble(mostCurrent._starter._centrale.Version)>=3 && Double.parseDouble(mostCurrent._starter._centrale.Version2)>=6)) { 
if (_umidityreading[_id]!=0) { 
_labeluimiditaval.setText(BA.ObjectToCharSequence(Float.valueOf(_umidityreading[_id])));
// The text is cut at the point, so 45.6 shows as 45 %.
_labeluimiditaval.setText(BA.ObjectToCharSequence(_labeluimiditaval.getText().substring(0,_labeluimiditaval.getText().indexOf("."))+" %"));
 };
 };
_labelpressione.setText(BA.ObjectToCharSequence("Pressione atm: "));
_labelpressioneval.setText(BA.ObjectToCharSequence("-"));
if (Double.parseDouble(mostCurrent._starter._centrale.Version)>3 || (Double.parseDouble(mostCurrent._starter._centrale.Version)>=3 && Double.parseDouble(mostCurrent._starter._centrale.Version2)>=6)) { 
if (_pressurereading[_id]!=0) { 
_labelpressioneval.setText(BA.ObjectToCharSequence(Float.valueOf(_pressurereading[_id])));
// The text is cut at the point, so 1013.25 shows as 1013 hPa.
_labelpressioneval.setText(BA.ObjectToCharSequence(_labelpressioneval.getText().substring(0,_labelpressioneval.getText().indexOf("."))+" hPa"));
 };
 };
_labelluminosita.setText(BA.ObjectToCharSequence("Indice luminosità: "));
_labelluminositaval.setText(BA.ObjectToCharSequence("-"));
if (Double.parseDouble(mostCurrent._starter._centrale.Version)>3 || (Double.parseDouble(mostCurrent._starter._centrale.Version)>=3 && Double.parseDouble(mostCurrent._starter._centrale.Version2)>=6)) { 
if (_lightreading[_id]!=0) { 
// The light index is shown as the number text of the stored value, and 0 keeps "-".
_labelluminositaval.setText(BA.ObjectToCharSequence(""+BA.NumberToString(_lightreading[_id])));
 };
 };
 };
 };
 }
};
return "";
}
}
