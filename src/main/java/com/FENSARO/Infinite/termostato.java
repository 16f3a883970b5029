/*
 * An Android activity for viewing and editing a weekly thermostat schedule. The schedule is held
 * as two 168-entry byte tables, one per season, and each entry is one hour's setpoint in half
 * degrees. onCreate builds a process-wide BA once, WaitForLayout waits for a measured layout, and
 * afterFirstLayout creates the activity BA and raises the globals, activity_create and
 * activity_resume subs below. The subs keep their state in static fields and the mostCurrent
 * instance: the spinners pick a 24-hour slice, _chart_initialize loads it into _values, and
 * _drawfulltable repaints the panel canvas from it. Touch selects an hour and, after a 200 ms
 * hold, drags its value up or down, writing the slice straight back into the season table;
 * programs are fetched and sent as a 512-byte block through clscentrale's AddCmd, guarded by a
 * 60-second timer.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class termostato extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while the activity is
	 * paused; most of the static subs below dereference it and so only work while an instance is
	 * current.
	 */
	public static termostato mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout just before it runs the
	 * first-layout setup, which also stops any further re-posting of that runnable.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, and passed to that sub
	 * as its firsttime argument; afterFirstLayout sets it false afterwards.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate of the process and reused by every later instance; onCreate uses
	 * its null state to tell a first creation from a re-creation.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds, weakly, an instance that was paused without finishing, so the next onCreate can
     * finish it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached results of the subExists lookups for activity_keypress and activity_keyup; null means
     * the lookup has not been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	public static Class<?> getObject() {
		return termostato.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made current before any other step so that WaitForLayout and the static subs act on this
        // instance.
        mostCurrent = this;
		// First creation in the process: build the shared BA, load its sub table and record the
		// display density used for dip scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.termostato");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later creation while an older paused instance is still reachable: that instance is
			// finished so that only one copy of this activity stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
               BA.LogInfo("Killing previous instance (termostato).");
				p.finish();
			}
		}
        // The BA stays paused until afterFirstLayout raises the resume event, and the weak
        // activity BA reference is dropped until afterFirstLayout installs a new one.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Setup that needs the layout size is deferred. WaitForLayout is handed to the starter
        // helper, and when startFromActivity returns true it is posted here after 5 ms instead.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // An instance that stopped being current before its layout was measured does no setup at
        // all.
        if (this != mostCurrent)
			return;
		// The activity-level BA is bound to this layout, so views created by the subs go into it;
		// ViewWrapper.lastId is reset so view ids start again for this instance.
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.termostato");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first activity of the process, and CREATE
        // passes along the objects needed to rebind the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.termostato", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here. main's process globals run first, then _globals creates the wrappers
        // and arrays that _activity_create uses right away.
        initializeProcessGlobals(); 		
        initializeGlobals();
        
        BA.LogInfo("** Activity (termostato) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again so that resume is raised only if this instance is still current after the
		// create sub has run.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (termostato) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is invoked by reflection, only on API 11 and above, so that the
        // menu is rebuilt from the items added by the create and resume subs.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects the items the subs add; the list is created on first use and is read only when
	 * onCreateOptionsMenu builds the menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // If an activity_actionbarhomeclick sub exists, the action-bar home button is enabled by
        // reflection; any reflection failure is only printed and the menu is still built.
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation. With no collected items, false is
        // returned and no menu is shown.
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
                    // On API 11 and above, items flagged addToBar are asked by reflection to show
                    // in the action bar; a failure only prints a stack trace.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its event name in lower case plus _click; for example, the entry
			// added with event GetProgram raises getprogram_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is treated as the home button: it raises activity_actionbarhomeclick and
    // consumes the selection. Every other id goes to the default handling.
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
    // The hook runs on each prepare, and true is returned, so the menu is always shown.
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
       // Focus changes are forwarded only when a matching sub exists, so no event is raised
       // otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener bound to one lower-cased event name. It raises that event from the UI thread
	 * with the item title as sender and always consumes the click.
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
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The hook runs first. When activity_keypress exists, Back on API 18 and above is handled
        // on a later handler turn and reported as consumed at once. Other keys go to the sub
        // synchronously and fall through to the default handling when the sub returns false.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	/**
	 * Carries the key code for deferred Back handling; runDirectly is also called directly for the
	 * synchronous path in onKeyDown.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The sub's result decides the outcome. Null or true consumes the key; false on Back
			// makes this code finish the activity itself; false on any other key returns false so
			// the system handles it.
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
        // Same pattern as onKeyDown but without deferral: a null or true result from
        // activity_keyup consumes the event.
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
		// The new intent replaces the stored one, so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pause logic runs only for an instance that has finished its first-layout setup and is
        // still current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised. The pause sub receives
		// isFinishing, which is true when the activity is closing rather than only being hidden.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (termostato) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here mostCurrent stays null until the next onResume. An instance that is not
        // finishing is kept weakly, so a fresh onCreate can finish it.
        mostCurrent = null;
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip only in onCreate
        	// Resume is delivered through a posted ResumeMessage rather than inline, so it runs
        	// after this callback returns and only if the instance is still current at that
        	// moment.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result goes to the BA first; the hook receives only the request and result codes,
        // not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Holds the activity weakly. run raises activity_resume only if that same activity is still
	 * mostCurrent, checked both before and after logging, so a pause between posting and running
	 * cancels it.
	 */
	private static class ResumeMessage implements Runnable{
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
		   termostato a1 = mostCurrent;
		   if (a1 == null || a1 != activity.get())
			   return;
		   processBA.setActivityPaused(false);
           BA.LogInfo("** Activity (termostato) Resume **");
           if (a1 != mostCurrent)
                    return;
		   	processBA.raiseEvent(a1._activity, "activity_resume", (Object[])null);
		}
	}
	// Polls until the layout has been measured, then runs the first-layout setup.
	static class WaitForLayout implements Runnable {
		/**
		 * Stops if setup has already run or no instance is current. A zero width means the layout
		 * is not measured yet, so it re-posts itself every 5 ms; once measured, the size is fixed
		 * into the layout params before setup.
		 */
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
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
	 * Raises the event named globals on the process BA; _globals below is the sub with that name.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Each permission is reported separately as a pair of name and granted flag; the flag is true
     * when its result equals 0, which is PackageManager.PERMISSION_GRANTED.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
	/**
	 * Runs main's initializeProcessGlobals by reflection, looking the class up under the
	 * application package name; any failure is rethrown unchecked and aborts the first-layout
	 * setup.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrafica = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerseason = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerday = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btoptions = null;
/**
 * The whole 512-byte program block as received and sent. _tempwinter and _tempsummer are working
 * copies of its two 168-byte regions, 7 days times 24 hours each.
 */
public static byte[] _allprogram = null;
public static byte[] _tempwinter = null;
public static byte[] _tempsummer = null;
/**
 * Day index 0..6 for each season. Hour h of day d sits at table index d*24+h; for example, day 2
 * hour 5 is index 53.
 */
public static int _winterday = 0;
public static int _summerday = 0;
/**
 * Chart range set in _globals: 26 vertical steps above _start_y (30), and hours 0..23 on the x
 * axis.
 */
public static int _min_val_y = 0;
public static int _max_val_y = 0;
public static int _min_val_x = 0;
public static int _max_val_x = 0;
/**
 * Panel size and axis lengths in pixels, recomputed by _assignsize on every redraw. _pad is a raw
 * pixel margin and is not dip-scaled.
 */
public static int _total_height = 0;
public static int _total_width = 0;
public static int _axes_y_len = 0;
public static int _axes_x_len = 0;
public static int _start_y = 0;
public static int _pad = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _areagrafica = null;
/**
 * Values of the day currently charted, one per hour. _linepoints holds each value's pixel position
 * as a Rect whose left and top are the point.
 */
public com.FENSARO.Infinite.linkedlist _values = null;
public com.FENSARO.Infinite.linkedlist _linepoints = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _selectedpoint = null;
public static int _selectedindex = 0;
/**
 * Hour highlighted and edited by touch, or -1 for none. Set only by _barindextouchreturn.
 */
public static int _evidenced = 0;
/**
 * Radius of each point marker; the highlighted point is drawn at twice this size.
 */
public static int _circler = 0;
public static String _titolo = "";
/**
 * Pixel width of one hour and pixel height of one half-degree step, recomputed by the drawing
 * subs. _deltay is also the distance a drag must cover before a value changes.
 */
public static int _deltax = 0;
public static int _deltay = 0;
/**
 * Touch position stored on ACTION_DOWN; _storedy is moved to the finger each time a drag step is
 * applied.
 */
public static int _storedx = 0;
public static int _storedy = 0;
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
public com.FENSARO.Infinite.climaviewplus _climaviewplus = null;
public com.FENSARO.Infinite.climasingleview _climasingleview = null;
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
 * Set once a day has been copied; _copytemperature holds that day's 24 values.
 */
public static boolean _something_in_clipboard = false;
public static byte[] _copytemperature = null;
/**
 * Spinner item clicks are ignored while this is false; it turns true only at the end of
 * _activity_create.
 */
public static boolean _interaction_enable = false;
/**
 * True once TimerKeepTouch has fired, meaning the touch has lasted 200 ms; ACTION_UP sets it false
 * again.
 */
public static boolean _is_touch_holding = false;
public anywheresoftware.b4a.objects.Timer _timerkeeptouch = null;
public anywheresoftware.b4a.objects.Timer _timerunlockview = null;
/**
 * Loads the layout and fills every hour of both seasons with 40 (20.0 °C in half degrees) until a
 * download replaces them. It then fills the spinners and starts the program request; the chart is
 * first drawn when the download handler or a spinner click calls _chart_initialize.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("TermostatoLayout",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Programmazione temperature"));
{
final int step4 = 1;
final int limit4 = (int) (167);
for (int i = (int) (0); (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4))) {
_tempwinter[i] = (byte) (40);
_tempsummer[i] = (byte) (40);
 }
};
mostCurrent._spinnerseason.Add("Inverno");
mostCurrent._spinnerseason.Add("Estate");
mostCurrent._spinnerseason.setSelectedIndex((int) (0));
mostCurrent._spinnerday.Add("Luned\u00ec");
mostCurrent._spinnerday.Add("Marted\u00ec");
mostCurrent._spinnerday.Add("Mercoled\u00ec");
mostCurrent._spinnerday.Add("Gioved\u00ec");
mostCurrent._spinnerday.Add("Venerd\u00ec");
mostCurrent._spinnerday.Add("Sabato");
mostCurrent._spinnerday.Add("Domenica");
mostCurrent._spinnerday.setSelectedIndex((int) (0));
// The 60 s timer must be initialized before _richiestaprogrammazione enables it, which is why it
// comes first.
mostCurrent._timerunlockview.Initialize(processBA,"TimerUnlockView",(long) (60000));
_richiestaprogrammazione();
mostCurrent._timerkeeptouch.Initialize(processBA,"TimerKeepTouch",(long) (200));
_is_touch_holding = Common.False;
_interaction_enable = Common.True;
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Adds the four menu entries; their lower-cased event names match getprogram_click,
 * sendprogram_click, copy_click and paste_click below.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Ricevi programma"),"GetProgram");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Invia programma"),"SendProgram");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Copia giorno"),"Copy");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Incolla giorno"),"Paste");
return "";
}
/**
 * Example at density 2: a 1000×600 px panel gives total_height 600-100 = 500, axes_y_len 500-100 =
 * 400 and axes_x_len 1000-100 = 900.
 */
public static String  _assignsize() throws Exception{
_total_height = (int) (mostCurrent._pnlgrafica.getHeight()-Common.DipToCurrent((int) (50)));
_total_width = (int) (mostCurrent._pnlgrafica.getWidth());
_axes_x_len = (int) (_total_width-_pad*2);
_axes_y_len = (int) (_total_height-_pad*2);
return "";
}
/**
 * Returns the index found, or -1 when the touch is right of every point plus 7dip. It sets
 * _evidenced only when a point is found, so a -1 result leaves the old highlight in place.
 */
public static int  _barindextouchreturn(int _xfrom,int _yfrom) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _toshow = null;
boolean _stoprequested = false;
int _indexfound = 0;
_toshow = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_stoprequested = Common.False;
_indexfound = (int) (-1);
// Selects the first point lying left of (or within 7dip of) the touched x
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._linepoints._size()-1 /*double*/ );
for (int i = (int) (0); (step7 > 0 && i <= limit7) || (step7 < 0 && i >= limit7); i = ((int)(0 + i + step7))) {
if (_stoprequested==Common.False) { 
_toshow.setObject((android.graphics.Rect)(mostCurrent._linepoints._get(i)));
// Example at density 2 with points at x 50, 89, 128: a touch at x 100 fails at 50+14 but passes at
// 89+14, so index 1 is chosen. Later points are skipped once stoprequested is set.
if (_xfrom<=_toshow.getLeft()+Common.DipToCurrent((int) (7))) { 
_stoprequested = Common.True;
_indexfound = i;
_evidenced = i;
 };
 };
 }
};
return _indexfound;
}
public static String  _btoptions_click() throws Exception{
mostCurrent._activity.OpenMenu();
return "";
}
/**
 * Reinitializes _values, loads the given bytes into it, binds the canvas to the panel and redraws
 * everything. Callers pass one 24-byte day slice.
 */
public static String  _chart_initialize(byte[] _data,String _title) throws Exception{
mostCurrent._values._initialize(processBA);
mostCurrent._values._addallbytes(_data);
_titolo = _title;
mostCurrent._areagrafica.Initialize((android.view.View)(mostCurrent._pnlgrafica.getObject()));
mostCurrent._areagrafica.setAntiAlias(Common.True);
_drawfulltable();
return "";
}
/**
 * Copies the selected day of the season the spinner shows. The getters return a new 24-byte array,
 * so later edits to the table do not change the copy.
 */
public static String  _copy_click() throws Exception{
if (mostCurrent._spinnerseason.getSelectedIndex()==0) { 
_copytemperature = _getwinterdayvalues();
 }else {
_copytemperature = _getsummerdayvalues();
 };
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Giorno copiato",Common.False);
_something_in_clipboard = Common.True;
return "";
}
/**
 * Draws the grid. Horizontal reference lines appear only at the values 36, 40 and 44 (18, 20 and
 * 22 °C), each in its own color; then come the two axes, the y ticks with labels and the hour
 * ticks.
 */
public static String  _drawbackground() throws Exception{
int _i = 0;
_deltay = (int) (0);
_deltax = (int) (0);
_deltay = (int) (_axes_y_len/(double)(_max_val_y));
_deltax = (int) ((_axes_x_len/(double)(_max_val_x)));
_deltay = (int) (_axes_y_len/(double)(_max_val_y));
{
final int step6 = 1;
final int limit6 = _max_val_y;
for (_i = (int) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
int _x = _pad;
int _xright = (int) (_pad+_deltax*23);
// Row i lies deltay*i pixels above the x axis, which sits at total_height - pad. With 500, 50 and
// 15, row 10 is at y 300.
int _y = (int) (_total_height-(_pad+_deltay*_i));
if (_start_y+_i==36) { 
mostCurrent._areagrafica.DrawLine((float) (_x),(float) (_y),(float) (_xright),(float) (_y),Common.Colors.ARGB((int) (597),(int) (0),(int) (0),(int) (187)),(float)(Common.DipToCurrent((int) (1))));
 }else if(_start_y+_i==40) { 
mostCurrent._areagrafica.DrawLine((float) (_x),(float) (_y),(float) (_xright),(float) (_y),Common.Colors.ARGB((int) (597),(int) (16),(int) (16),(int) (170)),(float)(Common.DipToCurrent((int) (1))));
 }else if(_start_y+_i==44) { 
mostCurrent._areagrafica.DrawLine((float) (_x),(float) (_y),(float) (_xright),(float) (_y),Common.Colors.ARGB((int) (597),(int) (187),(int) (0),(int) (0)),(float)(Common.DipToCurrent((int) (1))));
 };
 }
};
mostCurrent._areagrafica.DrawLine((float) (_pad),(float) (_pad),(float) (_pad),(float) (_total_height-_pad),Common.Colors.Gray,(float)(Common.DipToCurrent((int) (2))));
mostCurrent._areagrafica.DrawLine((float) (_pad),(float) (_total_height-_pad),(float) (_pad+_deltax*23),(float) (_total_height-_pad),Common.Colors.Gray,(float)(Common.DipToCurrent((int) (2))));
{
final int step14 = 1;
final int limit14 = _max_val_y;
for (_i = (int) (0); (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14))) {
int _left = (int) (_pad-2);
int _right = (int) (_pad+2);
int _y = (int) (_total_height-(_pad+_deltay*_i));
mostCurrent._areagrafica.DrawLine((float) (_left),(float) (_y),(float) (_right),(float) (_y),Common.Colors.Gray,(float)(Common.DipToCurrent((int) (1))));
// Values are stored in half degrees, so every second tick gets a label
if ((_i%2)==0) { 
// Label text is (start_y + i) / 2; for example, i = 10 gives (30+10)/2 = 20°.
mostCurrent._areagrafica.DrawText(mostCurrent.activityBA,BA.NumberToString((_start_y+_i)/(double)2)+"\u00b0",(float) (_left-30),(float) (_y-5),Common.Typeface.CreateNew(Common.Typeface.SANS_SERIF,Common.Typeface.STYLE_NORMAL),(float) (10),mostCurrent._starter._darklabelcolor,BA.getEnumFromString(Paint.Align.class,"LEFT"));
 };
 }
};
{
final int step22 = 1;
final int limit22 = _max_val_x;
for (_i = (int) (0); (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22))) {
int _x = (int) (_pad+_deltax*_i);
int _bottom = (int) (_total_height-_pad-2);
int _top = (int) (_total_height-_pad+2);
mostCurrent._areagrafica.DrawLine((float) (_x),(float) (_bottom),(float) (_x),(float) (_top),Common.Colors.Gray,(float)(Common.DipToCurrent((int) (1))));
// Hour labels 0..23 are drawn below each tick, offset 20 px under it.
mostCurrent._areagrafica.DrawText(mostCurrent.activityBA,BA.NumberToString(_i),(float) (_x-5),(float) (_top+20),Common.Typeface.CreateNew(Common.Typeface.SANS_SERIF,Common.Typeface.STYLE_NORMAL),(float) (10),mostCurrent._starter._darklabelcolor,BA.getEnumFromString(Paint.Align.class,"LEFT"));
 }
};
return "";
}
/**
 * Order: clear to the panel color, recompute sizes, draw the grid, then draw the data. Invalidate
 * makes the panel show the canvas changes.
 */
public static String  _drawfulltable() throws Exception{
mostCurrent._areagrafica.DrawColor(mostCurrent._starter._darkpanelcolor2);
_assignsize();
_drawbackground();
_drawvalues();
mostCurrent._pnlgrafica.Invalidate();
return "";
}
/**
 * Rebuilds _linepoints from _values and draws the curve, the markers, the fill and the highlight.
 * _values must hold at least 24 entries, since hours 0..23 are read.
 */
public static String  _drawvalues() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _chartpath = null;
int _i = 0;
int _xpoint = 0;
int _ypoint = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _mypoint = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _circlepoint = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _boundpath = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _mypoint2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _lastpoint = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _myselectedpoint = null;
String _tooltip = "";
_deltax = (int) (0);
_deltay = (int) (0);
mostCurrent._linepoints._initialize(processBA);
_chartpath = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_deltax = (int) ((_axes_x_len/(double)(_max_val_x)));
_deltay = (int) (_axes_y_len/(double)(_max_val_y));
{
final int step8 = 1;
final int limit8 = _max_val_x;
for (_i = (int) (0); (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))) {
_xpoint = (int) ((_deltax)*_i+_pad);
// Pixel y is total_height - pad - deltay*(value - 30). With 500, 50, 15 and a value of 40, that
// gives 500-50-150 = 300.
_ypoint = (int) (_total_height-_pad-(_deltay*((BA.ObjectToNumber(mostCurrent._values._get(_i))-_start_y)))/*double*/ );
_mypoint = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_mypoint.Initialize((int) (0),(int) (0),(int) (2),(int) (2));
_mypoint.setLeft(_xpoint);
_mypoint.setTop(_ypoint);
if (_i==0) { 
_chartpath.Initialize((float) (_xpoint),(float) (_ypoint));
 }else {
_chartpath.LineTo((float) (_xpoint),(float) (_ypoint));
 };
mostCurrent._linepoints._add((Object)(_mypoint.getObject()));
 }
};
// The curve is drawn first, then a small filled circle at every point, then the translucent area
// below the curve.
mostCurrent._areagrafica.DrawPath((android.graphics.Path)(_chartpath.getObject()),mostCurrent._starter._detailcolor,Common.False,(float)(Common.DipToCurrent((int) (2))));
_circlepoint = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
{
final anywheresoftware.b4a.BA.IterableList group16 = mostCurrent._linepoints._lista;
final int groupLen16 = group16.getSize();
for (int index16 = 0;index16 < groupLen16 ;index16++ ){
_circlepoint.setObject((android.graphics.Rect)(group16.Get(index16)));
mostCurrent._areagrafica.DrawCircle((float) (_circlepoint.getLeft()),(float) (_circlepoint.getTop()),(float) (_circler),mostCurrent._starter._detailcolor,Common.True,(float)(Common.DipToCurrent((int) (1))));
 }
};
// Filled area between the curve and the x axis
_boundpath = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_boundpath.Initialize((float) (_pad),(float) (_total_height-_pad));
_mypoint2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
{
final anywheresoftware.b4a.BA.IterableList group20 = mostCurrent._linepoints._lista;
final int groupLen20 = group20.getSize();
for (int index20 = 0;index20 < groupLen20 ;index20++ ){
_mypoint2.setObject((android.graphics.Rect)(group20.Get(index20)));
_boundpath.LineTo((float) (_mypoint2.getLeft()),(float) (_mypoint2.getTop()));
 }
};
_lastpoint = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The fill is closed by dropping from the last point straight down to the x axis. _linepoints
// always has 24 entries here, so _last has a point to return.
_lastpoint.setObject((android.graphics.Rect)(mostCurrent._linepoints._last()));
_boundpath.LineTo((float) (_lastpoint.getLeft()),(float) (_total_height-_pad));
mostCurrent._areagrafica.DrawPath((android.graphics.Path)(_boundpath.getObject()),Common.Colors.ARGB((int) (80),(int) (93),(int) (142),(int) (202)),Common.True,(float)(Common.DipToCurrent((int) (0))));
// When an hour is highlighted, a red circle twice the marker radius is drawn, with a tooltip 20dip
// above it.
if (_evidenced>-1) { 
_myselectedpoint = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_myselectedpoint.setObject((android.graphics.Rect)(mostCurrent._linepoints._get(_evidenced)));
mostCurrent._areagrafica.DrawCircle((float) (_myselectedpoint.getLeft()),(float) (_myselectedpoint.getTop()),(float) (_circler*2),Common.Colors.Red,Common.True,(float)(Common.DipToCurrent((int) (1))));
_tooltip = _getstringinfo();
mostCurrent._areagrafica.DrawText(mostCurrent.activityBA,_tooltip,(float) (_myselectedpoint.getLeft()),(float) (_myselectedpoint.getTop()-Common.DipToCurrent((int) (20))),Common.Typeface.DEFAULT_BOLD,(float) (20),Common.Colors.Red,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
return "";
}
public static String  _getprogram_click() throws Exception{
_richiestaprogrammazione();
return "";
}
public static String  _getstringinfo() throws Exception{
float _fcorrect = 0f;
_fcorrect = (float) ((BA.ObjectToNumber(mostCurrent._values._get(_evidenced))/(double)(2.0)));
// Hours below 10 get a leading zero. Example: _evidenced 7 with value 41 gives "07:00 - 20.5°C".
return ((_evidenced>=10)?((Object)(BA.NumberToString(_evidenced)+":00 - "+BA.NumberToString(_fcorrect)+"\u00b0C")):((Object)("0"+BA.NumberToString(_evidenced)+":00 - "+BA.NumberToString(_fcorrect)+"\u00b0C"))).toString();
}
/**
 * Copies hours 0..23 of day _summerday into a new array; with _summerday 6 it reads indices
 * 144..167.
 */
public static byte[] _getsummerdayvalues() throws Exception{
byte[] _mydayvalues = null;
int _i = 0;
_mydayvalues = new byte[(int) (24)];
;
{
final int step2 = 1;
final int limit2 = (int) (23);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_mydayvalues[_i] = _tempsummer[(int) (_summerday*24+_i)];
 }
};
return _mydayvalues;
}
/**
 * Winter counterpart of the summer getter; reads _tempwinter from index _winterday*24.
 */
public static byte[] _getwinterdayvalues() throws Exception{
byte[] _mydayvalues = null;
int _i = 0;
_mydayvalues = new byte[(int) (24)];
;
{
final int step2 = 1;
final int limit2 = (int) (23);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_mydayvalues[_i] = _tempwinter[(int) (_winterday*24+_i)];
 }
};
return _mydayvalues;
}
/**
 * Runs on every activity creation, so the static schedule tables and the chart state are recreated
 * along with the view wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlgrafica = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._spinnerseason = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spinnerday = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btoptions = new anywheresoftware.b4a.objects.ButtonWrapper();
_allprogram = new byte[(int) (512)];
;
_tempwinter = new byte[(int) (168)];
;
_tempsummer = new byte[(int) (168)];
;
_winterday = (int) (0);
_summerday = (int) (0);
_min_val_y = (int) (0);
_max_val_y = (int) (26);
_min_val_x = (int) (0);
_max_val_x = (int) (23);
_total_height = (int) (0);
_total_width = (int) (0);
_axes_y_len = (int) (0);
_axes_x_len = (int) (0);
_start_y = (int) (30);
_pad = (int) (50);
mostCurrent._areagrafica = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._values = new com.FENSARO.Infinite.linkedlist();
mostCurrent._linepoints = new com.FENSARO.Infinite.linkedlist();
mostCurrent._selectedpoint = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_selectedindex = (int) (-1);
_evidenced = (int) (-1);
_circler = Common.DipToCurrent((int) (3));
_titolo = "";
_deltax = Common.DipToCurrent((int) (50));
_deltay = Common.DipToCurrent((int) (25));
_storedx = (int) (0);
_storedy = (int) (0);
_something_in_clipboard = Common.False;
_copytemperature = new byte[(int) (24)];
;
_interaction_enable = Common.False;
mostCurrent._timerkeeptouch = new anywheresoftware.b4a.objects.Timer();
_is_touch_holding = Common.False;
mostCurrent._timerunlockview = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Stops the timeout and hides the progress dialog in every case. An uninitialized list, or one
 * shorter than 512 entries, only shows an error toast and leaves the tables unchanged.
 */
public static String  _infinite_clima_singlezonerequest(com.FENSARO.Infinite.linkedlist _l) throws Exception{
int _iii = 0;
mostCurrent._timerunlockview.setEnabled(Common.False);
Common.ProgressDialogHide();
if (_l.IsInitialized()) { 
if (_l._size()>=512) { 
{
final int step5 = 1;
final int limit5 = (int) (511);
for (_iii = (int) (0); (step5 > 0 && _iii <= limit5) || (step5 < 0 && _iii >= limit5); _iii = ((int)(0 + _iii + step5))) {
_allprogram[_iii] = _l._getbyte(_iii);
 }
};
// Winter program starts at offset 32, summer program at offset 204
{
final int step9 = 1;
final int limit9 = (int) (167);
for (_iii = (int) (0); (step9 > 0 && _iii <= limit9) || (step9 < 0 && _iii >= limit9); _iii = ((int)(0 + _iii + step9))) {
_tempwinter[_iii] = _allprogram[(int) (_iii+32)];
 }
};
{
final int step14 = 1;
final int limit14 = (int) (167);
for (_iii = (int) (0); (step14 > 0 && _iii <= limit14) || (step14 < 0 && _iii >= limit14); _iii = ((int)(0 + _iii + step14))) {
_tempsummer[_iii] = _allprogram[(int) (_iii+204)];
 }
};
// After a download the chart shows the selected day of the season the spinner currently shows.
if (mostCurrent._spinnerseason.getSelectedIndex()==0) { 
_chart_initialize(_getwinterdayvalues(),"");
 }else {
_chart_initialize(_getsummerdayvalues(),"");
 };
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore download termostato",Common.False);
 };
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore download termostato",Common.False);
 };
return "";
}
public static String  _infinite_clima_singlezoneset(com.FENSARO.Infinite.linkedlist _l) throws Exception{
mostCurrent._timerunlockview.setEnabled(Common.False);
Common.ProgressDialogHide();
if (_l.IsInitialized()) { 
// The send counts as done only when the first reply byte, read as unsigned, equals
// _remote_continue_transmission; anything else shows an error.
if (mostCurrent._starter._numfnc._byte2unsigned(_l._get(0))==mostCurrent._clscentrale._remote_continue_transmission) { 
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Invio completato",Common.False);
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore invio",Common.False);
 };
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore invio",Common.False);
 };
return "";
}
/**
 * A first element equal to 1 is only logged. Any other value stops the timeout and shows an alert
 * whose text comes from that value passed as a byte.
 */
public static String  _infinite_statoconnessione(com.FENSARO.Infinite.linkedlist _l) throws Exception{
if ((_l._get(0)).equals((Object)(1))) { 
Common.LogImpl("719005442","Centrale connessa",0);
 }else {
mostCurrent._timerunlockview.setEnabled(Common.False);
Common.ProgressDialogHide();
Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte)(BA.ObjectToNumber(_l._get(0))))),BA.ObjectToCharSequence("Attenzione"),processBA);
Common.LogImpl("719005447","Centrale non connessa",0);
 };
return "";
}
/**
 * Writes both season tables back into their regions of _allprogram, leaving the other bytes as
 * last received. It then queues AddCmd on clscentrale with this module, the clima command, the
 * centrale code, and the set subcommand carrying the zone selection and the whole block.
 */
public static String  _inviaprogrammazione() throws Exception{
int _iii = 0;
// The timeout is enabled before the command is queued, so a missing reply ends in
// _timerunlockview_tick.
mostCurrent._timerunlockview.setEnabled(Common.True);
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Invio programma..."),Common.False);
{
final int step3 = 1;
final int limit3 = (int) (167);
for (_iii = (int) (0); (step3 > 0 && _iii <= limit3) || (step3 < 0 && _iii >= limit3); _iii = ((int)(0 + _iii + step3))) {
_allprogram[(int) (_iii+32)] = _tempwinter[_iii];
 }
};
{
final int step6 = 1;
final int limit6 = (int) (167);
for (_iii = (int) (0); (step6 > 0 && _iii <= limit6) || (step6 < 0 && _iii >= limit6); _iii = ((int)(0 + _iii + step6))) {
_allprogram[(int) (_iii+204)] = _tempsummer[_iii];
 }
};
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),new Object[]{(Object)(mostCurrent._clscentrale._remote_clima_single_zone_set),(Object)(mostCurrent._clscentrale._tempselection),(Object)(_allprogram)}});
return "";
}
/**
 * Overwrites the selected day of the shown season with the copied 24 values, then redraws. The
 * clipboard flag stays set, so the same day can be pasted again.
 */
public static String  _paste_click() throws Exception{
if (_something_in_clipboard) { 
_setdayvalues(_copytemperature);
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Giorno incollato",Common.False);
if (mostCurrent._spinnerseason.getSelectedIndex()==0) { 
_chart_initialize(_getwinterdayvalues(),"");
 }else {
_chart_initialize(_getsummerdayvalues(),"");
 };
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Niente da incollare",Common.False);
 };
return "";
}
/**
 * ACTION_DOWN stores the position and starts the 200 ms hold timer. ACTION_MOVE edits only while
 * held with an hour selected. ACTION_UP re-selects on a short tap and ends the hold. Every event
 * redraws the chart.
 */
public static String  _pnlgrafica_touch(int _action,float _x,float _y) throws Exception{
// While _storedx is 0, as set by _globals and until a touch at a nonzero x stores it, every event
// also re-selects the point under the finger.
if (_storedx==0) { 
_barindextouchreturn((int) (_x),(int) (_y));
 };
// Actions other than these three match no case and only lead to the redraw.
switch (BA.switchObjectToInt(_action,mostCurrent._pnlgrafica.ACTION_DOWN,mostCurrent._pnlgrafica.ACTION_MOVE,mostCurrent._pnlgrafica.ACTION_UP)) {
case 0: {
_storedx = (int) (_x);
_storedy = (int) (_y);
mostCurrent._timerkeeptouch.setEnabled(Common.True);
 break; }
case 1: {
// While holding, dragging up or down raises or lowers the selected hour's value
if (_is_touch_holding && _evidenced>-1) { 
// Screen y grows downward, so a smaller y means the finger moved up. With deltay 15 and storedy
// 300, y 284 adds one half degree and storedy becomes 284; values are capped at 56 (28 °C) and
// floored at 30 (15 °C).
if (_y<_storedy-_deltay) { 
_storedy = (int) (_y);
if ((BA.ObjectToNumber(mostCurrent._values._get(_evidenced)))<56) { 
mostCurrent._values._replace(_evidenced,(int) ((BA.ObjectToNumber(mostCurrent._values._get(_evidenced))+1)));
// The edited slice is written back to the day of whichever season the spinner shows now.
_setdayvalues(mostCurrent._values._getbytearray());
 };
 }else if(_y>_storedy+_deltay) { 
_storedy = (int) (_y);
if ((BA.ObjectToNumber(mostCurrent._values._get(_evidenced)))>30) { 
mostCurrent._values._replace(_evidenced,(int) ((BA.ObjectToNumber(mostCurrent._values._get(_evidenced))-1)));
_setdayvalues(mostCurrent._values._getbytearray());
 };
 };
 };
 break; }
case 2: {
if (_is_touch_holding==Common.False) { 
_barindextouchreturn((int) (_x),(int) (_y));
 };
mostCurrent._timerkeeptouch.setEnabled(Common.False);
_is_touch_holding = Common.False;
 break; }
}
;
_drawfulltable();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Enables the 60 s timeout, shows a progress dialog and queues the single-zone request for the
 * zone in _tempselection; _infinite_clima_singlezonerequest expects a list of at least 512
 * entries.
 */
public static String  _richiestaprogrammazione() throws Exception{
mostCurrent._timerunlockview.setEnabled(Common.True);
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta programma..."),Common.False);
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),new Object[]{(Object)(mostCurrent._clscentrale._remote_clima_single_zone_req),(Object)(mostCurrent._clscentrale._tempselection)}});
return "";
}
public static String  _sendprogram_click() throws Exception{
_inviaprogrammazione();
return "";
}
/**
 * Only mydata[0..23] are read, and a shorter array throws. The bytes land at day*24..day*24+23 of
 * the season the spinner shows.
 */
public static String  _setdayvalues(byte[] _mydata) throws Exception{
int _i = 0;
if (mostCurrent._spinnerseason.getSelectedIndex()==0) { 
{
final int step2 = 1;
final int limit2 = (int) (23);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_tempwinter[(int) (_winterday*24+_i)] = _mydata[_i];
 }
};
 }else {
{
final int step6 = 1;
final int limit6 = (int) (23);
for (_i = (int) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
_tempsummer[(int) (_summerday*24+_i)] = _mydata[_i];
 }
};
 };
return "";
}
/**
 * Records the picked day for the season shown and charts that day's slice from the matching table.
 */
public static String  _spinnerday_itemclick(int _position,Object _value) throws Exception{
if (_interaction_enable) { 
if (mostCurrent._spinnerseason.getSelectedIndex()==0) { 
_winterday = mostCurrent._spinnerday.getSelectedIndex();
_chart_initialize(_getwinterdayvalues(),"");
 }else {
_summerday = mostCurrent._spinnerday.getSelectedIndex();
_chart_initialize(_getsummerdayvalues(),"");
 };
 };
return "";
}
/**
 * Switching season takes the day currently selected in the day spinner, stores it for the new
 * season and charts it from that season's table.
 */
public static String  _spinnerseason_itemclick(int _position,Object _value) throws Exception{
if (_interaction_enable) { 
if (_position==0) { 
_winterday = mostCurrent._spinnerday.getSelectedIndex();
_chart_initialize(_getwinterdayvalues(),"");
 }else {
_summerday = mostCurrent._spinnerday.getSelectedIndex();
_chart_initialize(_getsummerdayvalues(),"");
 };
 };
return "";
}
/**
 * One-shot: the timer disables itself and marks the touch as held, which turns on drag editing in
 * ACTION_MOVE.
 */
public static String  _timerkeeptouch_tick() throws Exception{
mostCurrent._timerkeeptouch.setEnabled(Common.False);
_is_touch_holding = Common.True;
return "";
}
/**
 * Fires only if no reply handler disabled the timer within 60 s. It hides the progress dialog,
 * calls ConnectMng2 on clscentrale with False and reports a read error.
 */
public static String  _timerunlockview_tick() throws Exception{
mostCurrent._timerunlockview.setEnabled(Common.False);
Common.ProgressDialogHide();
Common.CallSubNew2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"ConnectMng2",(Object)(Common.False));
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore lettura dati, riprovare",Common.False);
return "";
}
}
