/*
 * Shows the live state of a control panel's wired lines and wireless channels as a scrolling list
 * of cells, and lets a long press toggle one line or channel between active and excluded. The
 * lifecycle part keeps one current instance in static fields and waits for the first layout pass.
 * It then builds the per-activity BA context and raises the globals, activity_create and
 * activity_resume events. InitValues loads port and channel rows from SQL and starts a 500 ms
 * timer; a tick queues one system-check command through AddCmd on clscentrale. Each INFINITE_
 * method decodes the list it receives into the static state arrays and queues the next request
 * (channels, central lines, then each expansion block), and the chain ends in UpdateView, which
 * redraws every cell. Connection_busy and Timer_Enable are shared by all these steps and allow
 * only one request chain at a time.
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

/**
 * Most state is static and reached through mostCurrent, so every static method below works on
 * whichever instance last ran onCreate or onResume. Between onPause and the next onResume that
 * reference is null, and the B4A methods further down use it without checking.
 */
public class sensoristateview extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, cleared in onPause; WaitForLayout, ResumeMessage and
	 * afterFirstLayout compare against it to drop work queued for an instance that is no longer in
	 * front.
	 */
	public static sensoristateview mostCurrent;
	/**
	 * False from each onCreate until WaitForLayout sees a nonzero width; it stops extra polls once
	 * afterFirstLayout has started for the current layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as
	 * FirstTime and then cleared, so later instances get false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context created by the first onCreate and kept for all later instances; events,
	 * hooks, timers and CallSubDelayed2 below all go through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still reachable and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null until the first key-down, then caches whether activity_keypress exists, so the sub
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same lazy cache as the field above, for activity_keyup, filled on the first key-up.
     */
    private Boolean onKeyUpSubExist = null;
    

/**
 * The class returned here is the first element of every AddCmd payload below, identifying this
 * activity as the sender of the command.
 */
public static Class<?> getObject() {
		return sensoristateview.class;
	}
/**
 * Creates processBA only when none exists yet, loading the event sub table and the device scale;
 * later instances reuse it and instead finish a lingering previous instance. It then installs an
 * empty BALayout as content and defers all user-level creation until WaitForLayout sees that
 * layout with a real size.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// A null processBA means this is the first instance since the process started; every later
		// onCreate takes the else branch.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.sensoristateview");
			processBA.loadHtSubs(this.getClass());
	        // The density of the first instance is stored once; later instances keep that scale
	        // because this branch does not run again.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips a cleared reference and the case where the remembered instance is this same
			// object, which would otherwise finish itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sensoristateview).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout or a ResumeMessage clears the flag, so the pause
        // state matches an activity that has not yet raised create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the weak reference to the previous instance's activity BA; afterFirstLayout stores
        // a fresh one for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout polls for this new layout instead of returning at once because an
		// earlier instance already set it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is posted here only when startFromActivity returns true; when it returns false
        // nothing in this method schedules wl, and only the call it was passed to holds it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on BA.handler until the current layout reports a nonzero width, then pins
	 * the layout params to the measured size and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Another poll already completed, so this queued run has nothing left to do.
			if (afterFirstLayout)
				return;
			// The activity paused before layout finished; polling stops here and nothing is
			// created for it.
			if (mostCurrent == null)
				return;
			// Width 0 means the first layout pass has not happened yet; the runnable reposts
			// itself and tries again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Replaces the layout params with the measured pixel size, for example 1080 by 1794,
			// so later sizing of the root reads fixed values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before afterFirstLayout so any poll still queued returns at its first check.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, initializes process and activity globals, then raises
	 * activity_create and activity_resume. The order matters: Globals allocates the arrays and
	 * views that activity_create and InitValues use through mostCurrent.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current between the post and this run; only the current
        // one builds its context.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.sensoristateview");
        
        // Stored as a weak reference so the process BA does not keep this activity alive after it
        // is destroyed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the shared counter kept in ViewWrapper before this instance creates any views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell-mode runtime: SHELL is raised for the first instance, CREATE is raised
        // with the runtime objects, and the wrapper is rebound afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.sensoristateview", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run first through the main class, then this activity's globals, so
        // activity_create sees freshly allocated fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sensoristateview) Create, isFirst = " + isFirst + " **");
        // FirstTime is true only for the first create in the process; isFirst is cleared right
        // after.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can take long enough for another instance to become current; if so,
		// resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sensoristateview) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection and only on API 11 or later, so the items
        // added during activity_create appear; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Keeps items in insertion order; the list is created on the first call and read by
	 * onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when activity_actionbarhomeclick exists, lets the
	 * oncreateoptionsmenu hook take over completely, and otherwise adds every collected item to
	 * the menu.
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
         // A hook that returns true has built the menu itself, and menuItems is then ignored.
         if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
             return true;
		// With no items collected, returning false shows no options menu at all.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction is called reflectively and skipped below API 11, so addToBar has no
            // effect on older devices.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so the item added as CycleStart raises
			// cyclestart_click, the same name as the _cyclestart_click method below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
 /**
  * Only the fixed home item id raises activity_actionbarhomeclick and is consumed; every other id
  * goes to the platform default.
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
 * Always returns true so the menu is shown, after the hook has had a chance to change it.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Runs the onstart hook after the platform call; no event is raised.
  */
 protected void onStart() {
     super.onStart();
     processBA.runHook("onstart", this, null);
 }
 /**
  * Runs the onstop hook after the platform call; no event is raised.
  */
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises activity_windowfocuschanged with the new focus flag, only when that sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name chosen when the menu was built; each click raises that name
	 * plus _click and consumes the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	/**
	 * A hook may consume the key first. Otherwise, if activity_keypress exists, back on API 18 and
	 * later is consumed now and handled on the next handler turn, while other keys are handled at
	 * once; without the sub the platform default runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later back is posted and reported as consumed before the sub has
            // answered; finishing, if any, happens later in run.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Only a consumed result returns here; a false result falls through to the
                // platform handler below.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Wraps activity_keypress so the same result rules apply whether it is posted with kc or
     * called directly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * Result rules: null or true consumes the key; false finishes the activity and consumes it
         * only for back; false for any other key returns false.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
    /**
     * Same hook-then-sub order as key-down; a null or true result from activity_keyup consumes the
     * key.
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
	 * setIntent makes later getIntent calls return the newest intent before the hook sees it.
	 */
	@Override
	 public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Ignored before afterFirstLayout has built _activity and for an instance that is no longer
     * current. Otherwise it dismisses any message box, raises activity_pause with UserClosed equal
     * to isFinishing, marks processBA paused and clears mostCurrent.
     */
    @Override 
	 public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (sensoristateview) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until the next onResume, the static methods below see mostCurrent as null.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * previousOne is cleared whichever instance is destroyed, not only the one it points to.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Becomes current again. The resume message is posted only when activityBA already exists;
     * during the first create afterFirstLayout raises resume itself.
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
     * Keeps a weak reference to the instance that posted it and raises activity_resume only if
     * that instance is still current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			sensoristateview mc = mostCurrent;
			// A pause or a newer instance between post and run makes this message a no-op.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sensoristateview) Resume **");
            // Checked again after the log, in case mostCurrent changed in between.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result goes to processBA first; the hook receives only requestCode and resultCode, not
	 * the intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event synchronously on processBA with no arguments.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult per permission, with true when the matching grant value is
 * 0. permissions and grantResults are read by the same index, so they are expected to have equal
 * length.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }
}
/**
 * Loads the main class of the application package and calls its initializeProcessGlobals
 * reflectively; any failure is wrapped and rethrown as RuntimeException.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean _ischanginglayout = false;
public static boolean _islayoutvertical = false;
/**
 * IOSelected and IplusSelected are static; IplusSelected is the expansion block the request chain
 * is currently fetching, starting at 0 and advanced by INFINITE_StatoLineeIPlus.
 */
public static int _ioselected = 0;
public static int _iplusselected = 0;
/**
 * Ch_State and the following byte arrays have 256 slots, one per wireless channel, allocated in
 * Globals. Ch_State holds state codes compared with the clscentrale stato constants; the others
 * hold 0 or 1 flags unpacked in CalcolateAlarmschannels.
 */
public static byte[] _ch_state = null;
public static byte[] _ch_alarm = null;
public static byte[] _ch_c1 = null;
public static byte[] _ch_c2 = null;
public static byte[] _ch_inertial = null;
public static byte[] _ch_tamper = null;
public static byte[] _ch_battery = null;
/**
 * Received signal levels per channel, stored as sign-extended bytes; UpdateView passes the rx
 * value to AddCustomCell2 as RssiLevel.
 */
public static short[] _ch_rssirx = null;
public static short[] _ch_rssitx = null;
/**
 * Rect of every cell in the order added; only the last entry is read, to place the next cell 5dip
 * below it. UpdateView reinitializes it before redrawing.
 */
public anywheresoftware.b4a.objects.collections.List _positionlist = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imga = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgchalarm = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgchbattery = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgrssi = null;
/**
 * LbTesto, LbDescription, ImgA and the channel views serve as templates: each new cell copies
 * their text size, gravity, position and size instead of fixed numbers.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbchtesto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcycle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbalarm = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
/**
 * pnlcell sets the row height for port cells and pnlch the row height for channel cells.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlcell = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlch = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar = null;
/**
 * True from each Richiesta method until the next response handler clears it; TmrComando_Tick will
 * not start a cycle and CycleStart_Click refuses while it is set.
 */
public static boolean _connection_busy = false;
/**
 * Cleared by CycleStop_Click; while false every tick does nothing.
 */
public static boolean _timer_enable = false;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.Timer _timerrotation = null;
/**
 * Ticks every 500 ms once InitValues initializes it, and is disabled by the tick that starts a
 * cycle.
 */
public anywheresoftware.b4a.objects.Timer _tmrcomando = null;
/**
 * One prgio per row of the Porte table in cursor order. Index i pairs with IO_State(i) and
 * IO_Alarm(i); entries 0 to 35 are central lines, then each expansion adds a block of 36.
 */
public linkedlist _ports = null;
public linkedlist _io_state = null;
public linkedlist _io_alarm = null;
/**
 * 256 records from the Canali table in cursor order; entry cc pairs with index cc of every Ch_
 * array.
 */
public applicationcustom._prgcanale[] _channels = null;
public linkedlist _elements = null;
public b4a.example.dateutils _dateutils = null;
public com.FENSARO.Infinite.main _main = null;
public com.FENSARO.Infinite.sensoritestview _sensoritestview = null;
public com.FENSARO.Infinite.applicationcustom _applicationcustom = null;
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
 * Loads the SensoriTestView layout, adds the Aggiorna menu item that raises CycleStart events,
 * hides the progress bar, then runs InitValues, which starts the timer so the first refresh begins
 * on its first tick.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
 //BA.debugLineNum = 45;BA.debugLine="Private Sub Activity_Create(FirstTime As Boolean)";
 //BA.debugLineNum = 47;BA.debugLine="Activity.LoadLayout(\"SensoriTestView\")";
mostCurrent._activity.LoadLayout("SensoriTestView",mostCurrent.activityBA);
 //BA.debugLineNum = 48;BA.debugLine="Activity.AddMenuItem(\"Aggiorna\",\"CycleStart\")";
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Aggiorna"),"CycleStart");
 //BA.debugLineNum = 50;BA.debugLine="progressbar.Visible=False";
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 54;BA.debugLine="InitValues";
_initvalues();
 //BA.debugLineNum = 64;BA.debugLine="End Sub";
return "";
}
/**
 * No work on pause; the timer, Connection_busy and any queued request are left as they are.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLineNum = 70;BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
 //BA.debugLineNum = 73;BA.debugLine="End Sub";
return "";
}
/**
 * No work on resume; polling state kept in the static fields carries over unchanged.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLineNum = 68;BA.debugLine="Sub Activity_Resume";
 //BA.debugLineNum = 71;BA.debugLine="End Sub";
return "";
}
/**
 * Appends one port cell below the last one in positionlist and grows the scroll panel to fit. The
 * cell is a rounded panel with a state image and name label, all tagged with TagP so
 * CustomPanel_LongClick can read the identifier back. MyStato picks the bitmap: stato_attivo gives
 * the active image, stato_escluso the excluded image, and any other value the test image.
 */
public static String  _addcustomcell(int _tagp,String _mynome,String _myparametro,int _mystato) throws Exception{
// The first cell spans from scrollview.Left + 5dip to scrollview.Width - 5dip, top 5dip, bottom
// pnlcell.Height + 5dip. Each later cell keeps the previous left and right and starts 5dip below
// its bottom. At density 1 with a 60 px pnlcell: 5 to 65, then 70 to 130, then 135 to 195.
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _newcellrect = null;
// Added to the scroll panel at the rect's left and top, with the rect's width but always pnlcell's
// height, so the panel height set at the end is top plus that height, 195 for the third cell in
// the example above.
anywheresoftware.b4a.objects.PanelWrapper _newpnlcell = null;
anywheresoftware.b4a.objects.LabelWrapper _newlbtesto = null;
anywheresoftware.b4a.objects.LabelWrapper _newlbparametro = null;
// Copies ImgA's size and top, shifted 10dip left of ImgA's left edge inside the cell.
anywheresoftware.b4a.objects.ImageViewWrapper _newimga = null;
// Read from the last positionlist entry; only its left, right and bottom affect the new rect, and
// its top is logged.
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _previouscell = null;
// Starter.DarkPanelColor with a 5dip corner radius, set as the new panel's background; a new
// drawable is made for each cell.
anywheresoftware.b4a.objects.drawable.ColorDrawable _newdrawable = null;
 //BA.debugLineNum = 361;BA.debugLine="Sub AddCustomCell(TagP As Int,MyNome As String, MyParametro As String, MyStato As Int)";
 //BA.debugLineNum = 363;BA.debugLine="Private NewCellRect As Rect";
_newcellrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 //BA.debugLineNum = 364;BA.debugLine="Private newPnlCell As Panel";
_newpnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 365;BA.debugLine="Private newLbTesto As Label";
_newlbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 366;BA.debugLine="Private newLbParametro As Label";
_newlbparametro = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 367;BA.debugLine="Private newImgA As ImageView";
_newimga = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 372;BA.debugLine="If positionlist.Size = 0 Then";
if (mostCurrent._positionlist.getSize()==0) { 
 //BA.debugLineNum = 374;BA.debugLine="NewCellRect.Initialize(scrollview.Left + 5dip,";
_newcellrect.Initialize((int) (mostCurrent._scrollview.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._pnlcell.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else {
 //BA.debugLineNum = 377;BA.debugLine="Dim PreviousCell As Rect";
_previouscell = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 //BA.debugLineNum = 378;BA.debugLine="PreviousCell = positionlist.Get(positionlist.Siz";
_previouscell.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get(mostCurrent._positionlist.getSize()-1)));
 //BA.debugLineNum = 379;BA.debugLine="NewCellRect.Initialize(PreviousCell.Left, Previo";
_newcellrect.Initialize(_previouscell.getLeft(),(int) (_previouscell.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_previouscell.getRight(),(int) (mostCurrent._pnlcell.getHeight()+_previouscell.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 //BA.debugLineNum = 380;BA.debugLine="Log(\"(\" & PreviousCell.Top & \" - \" & PreviousCell";
anywheresoftware.b4a.keywords.Common.LogImpl("74653067","("+BA.NumberToString(_previouscell.getTop())+" - "+BA.NumberToString(_previouscell.getBottom())+")",0);
 };
 //BA.debugLineNum = 386;BA.debugLine="positionlist.Add(NewCellRect)";
mostCurrent._positionlist.Add((Object)(_newcellrect.getObject()));
 //BA.debugLineNum = 390;BA.debugLine="Dim newDrawable As ColorDrawable";
_newdrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 391;BA.debugLine="newDrawable.Initialize(Starter.DarkPanelColor,5dip";
_newdrawable.Initialize(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 //BA.debugLineNum = 394;BA.debugLine="newPnlCell.Initialize(Activity,\"CustomPanel\")";
_newpnlcell.Initialize(mostCurrent.activityBA,"CustomPanel");
 //BA.debugLineNum = 395;BA.debugLine="newPnlCell.Width=NewCellRect.Width";
_newpnlcell.setWidth(_newcellrect.getWidth());
 //BA.debugLineNum = 396;BA.debugLine="newPnlcell.Tag= TagP";
_newpnlcell.setTag((Object)(_tagp));
 //BA.debugLineNum = 397;BA.debugLine="newPnlCell.Background= newDrawable";
_newpnlcell.setBackground((android.graphics.drawable.Drawable)(_newdrawable.getObject()));
 //BA.debugLineNum = 398;BA.debugLine="newPnlCell.Elevation=3dip";
_newpnlcell.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 //BA.debugLineNum = 399;BA.debugLine="newImgA.Initialize(Activity,\"ImgA\")";
_newimga.Initialize(mostCurrent.activityBA,"ImgA");
 //BA.debugLineNum = 400;BA.debugLine="newImgA.Gravity=Gravity.FILL";
_newimga.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 402;BA.debugLine="If MyStato = Centrale.stato_attivo Then";
if (_mystato==mostCurrent._clscentrale._stato_attivo) { 
 //BA.debugLineNum = 403;BA.debugLine="newImgA.Bitmap=Starter.bmp_stato_attivo";
_newimga.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_stato_attivo.getObject()));
 }else if(_mystato==mostCurrent._clscentrale._stato_escluso) { 
 //BA.debugLineNum = 405;BA.debugLine="newImgA.Bitmap=Starter.bmp_stato_escluso";
_newimga.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_stato_escluso.getObject()));
 }else {
 //BA.debugLineNum = 407;BA.debugLine="newImgA.Bitmap=Starter.bmp_stato_prova";
_newimga.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_stato_prova.getObject()));
 };
 //BA.debugLineNum = 409;BA.debugLine="newImgA.Tag=TagP";
_newimga.setTag((Object)(_tagp));
 //BA.debugLineNum = 412;BA.debugLine="newLbTesto.Initialize(Activity,\"LbTesto\")";
_newlbtesto.Initialize(mostCurrent.activityBA,"LbTesto");
 //BA.debugLineNum = 413;BA.debugLine="newLbTesto.TextColor=Starter.DarkLabelColor";
_newlbtesto.setTextColor(mostCurrent._starter._darklabelcolor);
 //BA.debugLineNum = 414;BA.debugLine="newLbTesto.Text=MyNome";
_newlbtesto.setText(BA.ObjectToCharSequence(_mynome));
 //BA.debugLineNum = 415;BA.debugLine="newLbTesto.TextSize=LbTesto.TextSize";
_newlbtesto.setTextSize(mostCurrent._lbtesto.getTextSize());
 //BA.debugLineNum = 416;BA.debugLine="newLbTesto.Gravity=LbTesto.Gravity";
_newlbtesto.setGravity(mostCurrent._lbtesto.getGravity());
 //BA.debugLineNum = 417;BA.debugLine="newLbTesto.Tag=TagP";
_newlbtesto.setTag((Object)(_tagp));
 //BA.debugLineNum = 420;BA.debugLine="newLbParametro.Initialize(Activity,\"LbDescription\"";
_newlbparametro.Initialize(mostCurrent.activityBA,"LbDescription");
 //BA.debugLineNum = 421;BA.debugLine="newLbParametro.TextColor=Starter.DarkLabelColor";
_newlbparametro.setTextColor(mostCurrent._starter._darklabelcolor);
 //BA.debugLineNum = 422;BA.debugLine="newLbParametro.Text=MyParametro";
_newlbparametro.setText(BA.ObjectToCharSequence(_myparametro));
 //BA.debugLineNum = 423;BA.debugLine="newLbParametro.TextSize=LbDescription.TextSize";
_newlbparametro.setTextSize(mostCurrent._lbdescription.getTextSize());
 //BA.debugLineNum = 424;BA.debugLine="newLbParametro.Gravity=LbDescription.Gravity";
_newlbparametro.setGravity(mostCurrent._lbdescription.getGravity());
 //BA.debugLineNum = 425;BA.debugLine="newLbParametro.Tag=TagP";
_newlbparametro.setTag((Object)(_tagp));
 //BA.debugLineNum = 428;BA.debugLine="newPnlCell.RemoveAllViews";
_newpnlcell.RemoveAllViews();
 //BA.debugLineNum = 429;BA.debugLine="newPnlCell.RemoveView";
_newpnlcell.RemoveView();
 //BA.debugLineNum = 431;BA.debugLine="newLbTesto.RemoveView";
_newlbtesto.RemoveView();
 //BA.debugLineNum = 432;BA.debugLine="newLbParametro.RemoveView";
_newlbparametro.RemoveView();
 //BA.debugLineNum = 433;BA.debugLine="newImgA.RemoveView";
_newimga.RemoveView();
 //BA.debugLineNum = 437;BA.debugLine="scrollview.panel.AddView(newPnlCell,NewCellRect.L";
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_newpnlcell.getObject()),_newcellrect.getLeft(),_newcellrect.getTop(),_newcellrect.getWidth(),mostCurrent._pnlcell.getHeight());
 //BA.debugLineNum = 439;BA.debugLine="newPnlCell.AddView(newLbTesto,LbTesto.Left,LbTest";
_newpnlcell.AddView((android.view.View)(_newlbtesto.getObject()),mostCurrent._lbtesto.getLeft(),mostCurrent._lbtesto.getTop(),mostCurrent._lbtesto.getWidth(),mostCurrent._lbtesto.getHeight());
 //BA.debugLineNum = 440;BA.debugLine="newPnlCell.AddView(newLbParametro,LbDescription.L";
_newpnlcell.AddView((android.view.View)(_newlbparametro.getObject()),mostCurrent._lbdescription.getLeft(),mostCurrent._lbdescription.getTop(),mostCurrent._lbdescription.getWidth(),mostCurrent._lbdescription.getHeight());
 //BA.debugLineNum = 441;BA.debugLine="newPnlCell.AddView(newImgA,ImgA.Left - 10dip,ImgA";
_newpnlcell.AddView((android.view.View)(_newimga.getObject()),(int) (mostCurrent._imga.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._imga.getTop(),mostCurrent._imga.getWidth(),mostCurrent._imga.getHeight());
 //BA.debugLineNum = 442;BA.debugLine="scrollview.Panel.Height=newPnlCell.Top+newPnlCell";
mostCurrent._scrollview.getPanel().setHeight(_newpnlcell.getTop()+_newpnlcell.getHeight());
 //BA.debugLineNum = 444;BA.debugLine="End Sub";
return "";
}
/**
 * Same stacking as AddCustomCell, but sized from pnlch and built for one wireless channel. It adds
 * a state image, a name label at LbChTesto's place, a battery image and a signal image. The cells
 * share positionlist with the port cells, so when UpdateView adds channels after ports they
 * continue below the last port cell.
 */
public static String  _addcustomcell2(int _tagp,String _mynome,String _myparametro,int _mystato,boolean _battery,int _rssilevel) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _newcellrect = null;
anywheresoftware.b4a.objects.PanelWrapper _newpnlcell = null;
anywheresoftware.b4a.objects.LabelWrapper _newlbtesto = null;
anywheresoftware.b4a.objects.LabelWrapper _newlbparametro = null;
anywheresoftware.b4a.objects.ImageViewWrapper _newimga = null;
// Created for every channel; with Battery false it still gets the battery bitmap but is hidden, so
// all cells keep the same child views.
anywheresoftware.b4a.objects.ImageViewWrapper _newimgbattery = null;
// Shown only when detectorisradio is true for the channel's Dispositivo. getReadableRadioLevel
// must return 0 to 5 to pick a bitmap; any other value leaves the image without one but still
// visible.
anywheresoftware.b4a.objects.ImageViewWrapper _newimgrssi = null;
// Same role as in AddCustomCell: the last positionlist rect, whether it came from a port cell or a
// channel cell.
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _previouscell = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _newdrawable = null;
// Decoded from TagP; its Indice indexes channels, so TagP must decode to an index from 0 to 255.
modulocomponente._identificazionecomponente _idc = null;
 //BA.debugLineNum = 301;BA.debugLine="Sub AddCustomCell2(TagP As Int,MyNome As String, M";
 //BA.debugLineNum = 303;BA.debugLine="Private NewCellRect As Rect";
_newcellrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 //BA.debugLineNum = 304;BA.debugLine="Private newPnlCell As Panel";
_newpnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 305;BA.debugLine="Private newLbTesto As Label";
_newlbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 306;BA.debugLine="Private newLbParametro As Label";
_newlbparametro = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 307;BA.debugLine="Private newImgA As ImageView";
_newimga = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 308;BA.debugLine="Private newImgBattery As ImageView";
_newimgbattery = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 309;BA.debugLine="Private newImgRssi As ImageView";
_newimgrssi = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 313;BA.debugLine="If positionlist.Size = 0 Then";
if (mostCurrent._positionlist.getSize()==0) { 
 //BA.debugLineNum = 315;BA.debugLine="NewCellRect.Initialize(scrollview.Left + 5dip,";
_newcellrect.Initialize((int) (mostCurrent._scrollview.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._pnlch.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else {
 //BA.debugLineNum = 318;BA.debugLine="Dim PreviousCell As Rect";
_previouscell = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 //BA.debugLineNum = 319;BA.debugLine="PreviousCell = positionlist.Get(positionlist.Siz";
_previouscell.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get(mostCurrent._positionlist.getSize()-1)));
 //BA.debugLineNum = 320;BA.debugLine="NewCellRect.Initialize(PreviousCell.Left, Previo";
_newcellrect.Initialize(_previouscell.getLeft(),(int) (_previouscell.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_previouscell.getRight(),(int) (mostCurrent._pnlch.getHeight()+_previouscell.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 //BA.debugLineNum = 321;BA.debugLine="Log(\"(\" & PreviousCell.Top & \" - \" & PreviousCell";
anywheresoftware.b4a.keywords.Common.LogImpl("74718605","("+BA.NumberToString(_previouscell.getTop())+" - "+BA.NumberToString(_previouscell.getBottom())+")",0);
 };
 //BA.debugLineNum = 327;BA.debugLine="positionlist.Add(NewCellRect)";
mostCurrent._positionlist.Add((Object)(_newcellrect.getObject()));
 //BA.debugLineNum = 331;BA.debugLine="Dim newDrawable As ColorDrawable";
_newdrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 332;BA.debugLine="newDrawable.Initialize(Starter.DarkPanelColor,5dip";
_newdrawable.Initialize(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 //BA.debugLineNum = 335;BA.debugLine="newPnlCell.Initialize(Activity,\"CustomPanel\")";
_newpnlcell.Initialize(mostCurrent.activityBA,"CustomPanel");
 //BA.debugLineNum = 336;BA.debugLine="newPnlCell.Width=NewCellRect.Width";
_newpnlcell.setWidth(_newcellrect.getWidth());
 //BA.debugLineNum = 337;BA.debugLine="newPnlcell.Tag= TagP";
_newpnlcell.setTag((Object)(_tagp));
 //BA.debugLineNum = 338;BA.debugLine="newPnlCell.Background= newDrawable";
_newpnlcell.setBackground((android.graphics.drawable.Drawable)(_newdrawable.getObject()));
 //BA.debugLineNum = 339;BA.debugLine="newPnlCell.Elevation=3dip";
_newpnlcell.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
 //BA.debugLineNum = 340;BA.debugLine="newImgA.Initialize(Activity,\"ImgState\")";
_newimga.Initialize(mostCurrent.activityBA,"ImgState");
 //BA.debugLineNum = 341;BA.debugLine="newImgA.Gravity=Gravity.FILL";
_newimga.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 343;BA.debugLine="If MyStato = Centrale.stato_attivo Then";
if (_mystato==mostCurrent._clscentrale._stato_attivo) { 
 //BA.debugLineNum = 344;BA.debugLine="newImgA.Bitmap=Starter.bmp_stato_attivo";
_newimga.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_stato_attivo.getObject()));
 }else if(_mystato==mostCurrent._clscentrale._stato_escluso) { 
 //BA.debugLineNum = 346;BA.debugLine="newImgA.Bitmap=Starter.bmp_stato_escluso";
_newimga.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_stato_escluso.getObject()));
 }else {
 //BA.debugLineNum = 348;BA.debugLine="newImgA.Bitmap=Starter.bmp_stato_prova";
_newimga.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_stato_prova.getObject()));
 };
 //BA.debugLineNum = 350;BA.debugLine="newImgA.Tag=TagP";
_newimga.setTag((Object)(_tagp));
 //BA.debugLineNum = 351;BA.debugLine="newImgBattery.Initialize(Activity,\"ImgBatt\")";
_newimgbattery.Initialize(mostCurrent.activityBA,"ImgBatt");
 //BA.debugLineNum = 352;BA.debugLine="newImgBattery.Gravity=Gravity.FILL";
_newimgbattery.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 353;BA.debugLine="If Battery Then";
if (_battery) { 
 //BA.debugLineNum = 354;BA.debugLine="newImgBattery.Bitmap=Starter.bmp_Batteria";
_newimgbattery.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_batteria.getObject()));
 }else {
 //BA.debugLineNum = 356;BA.debugLine="newImgBattery.Bitmap=Starter.bmp_Batteria";
_newimgbattery.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_batteria.getObject()));
 //BA.debugLineNum = 357;BA.debugLine="newImgBattery.Visible=False";
_newimgbattery.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 359;BA.debugLine="newImgBattery.Tag=TagP";
_newimgbattery.setTag((Object)(_tagp));
 //BA.debugLineNum = 360;BA.debugLine="newImgRssi.Initialize(Activity,\"ImgRssi\")";
_newimgrssi.Initialize(mostCurrent.activityBA,"ImgRssi");
 //BA.debugLineNum = 362;BA.debugLine="idc=Modulocomponente.GetIDComponente(Tagp)";
_idc = mostCurrent._modulocomponente._getidcomponente(mostCurrent.activityBA,_tagp);
 //BA.debugLineNum = 363;BA.debugLine="If Application.detectorisradio(Channels(idc.Indic";
if (mostCurrent._applicationcustom._detectorisradio(mostCurrent.activityBA,mostCurrent._channels[_idc.Indice].Dispositivo)) { 
 //BA.debugLineNum = 365;BA.debugLine="If Starter.Numfnc.getReadableRadioLevel(RssiLeve";
if (mostCurrent._starter._numfnc._getreadableradiolevel(_rssilevel)==0) { 
 //BA.debugLineNum = 366;BA.debugLine="newImgRssi.Bitmap=Starter.bmp_power_0";
_newimgrssi.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_power_0.getObject()));
 };
 //BA.debugLineNum = 368;BA.debugLine="If Starter.Numfnc.getReadableRadioLevel(RssiLeve";
if (mostCurrent._starter._numfnc._getreadableradiolevel(_rssilevel)==1) { 
 //BA.debugLineNum = 369;BA.debugLine="newImgRssi.Bitmap=Starter.bmp_power_1";
_newimgrssi.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_power_1.getObject()));
 };
 //BA.debugLineNum = 371;BA.debugLine="If Starter.Numfnc.getReadableRadioLevel(RssiLeve";
if (mostCurrent._starter._numfnc._getreadableradiolevel(_rssilevel)==2) { 
 //BA.debugLineNum = 372;BA.debugLine="newImgRssi.Bitmap=Starter.bmp_power_2";
_newimgrssi.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_power_2.getObject()));
 };
 //BA.debugLineNum = 374;BA.debugLine="If Starter.Numfnc.getReadableRadioLevel(RssiLeve";
if (mostCurrent._starter._numfnc._getreadableradiolevel(_rssilevel)==3) { 
 //BA.debugLineNum = 375;BA.debugLine="newImgRssi.Bitmap=Starter.bmp_power_3";
_newimgrssi.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_power_3.getObject()));
 };
 //BA.debugLineNum = 377;BA.debugLine="If Starter.Numfnc.getReadableRadioLevel(RssiLeve";
if (mostCurrent._starter._numfnc._getreadableradiolevel(_rssilevel)==4) { 
 //BA.debugLineNum = 378;BA.debugLine="newImgRssi.Bitmap=Starter.bmp_power_4";
_newimgrssi.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_power_4.getObject()));
 };
 //BA.debugLineNum = 380;BA.debugLine="If Starter.Numfnc.getReadableRadioLevel(RssiLeve";
if (mostCurrent._starter._numfnc._getreadableradiolevel(_rssilevel)==5) { 
 //BA.debugLineNum = 381;BA.debugLine="newImgrssi.Bitmap=Starter.bmp_power_5";
_newimgrssi.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_power_5.getObject()));
 };
 //BA.debugLineNum = 384;BA.debugLine="newImgrssi.Visible=True";
_newimgrssi.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
 //BA.debugLineNum = 387;BA.debugLine="newImgrssi.Visible=False";
_newimgrssi.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 388;BA.debugLine="newImgrssi.Visible=False";
_newimgrssi.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 390;BA.debugLine="newImgrssi.Gravity=Gravity.FILL";
_newimgrssi.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 //BA.debugLineNum = 392;BA.debugLine="newImgrssi.Tag=TagP";
_newimgrssi.setTag((Object)(_tagp));
 //BA.debugLineNum = 394;BA.debugLine="newLbTesto.Initialize(Activity,\"LbTesto\")";
_newlbtesto.Initialize(mostCurrent.activityBA,"LbTesto");
 //BA.debugLineNum = 395;BA.debugLine="newLbTesto.TextColor=Starter.DarkLabelColor";
_newlbtesto.setTextColor(mostCurrent._starter._darklabelcolor);
 //BA.debugLineNum = 396;BA.debugLine="newLbTesto.Text=MyNome";
_newlbtesto.setText(BA.ObjectToCharSequence(_mynome));
 //BA.debugLineNum = 397;BA.debugLine="newLbTesto.TextSize=LbTesto.TextSize";
_newlbtesto.setTextSize(mostCurrent._lbtesto.getTextSize());
 //BA.debugLineNum = 398;BA.debugLine="newLbTesto.Gravity=LbTesto.Gravity";
_newlbtesto.setGravity(mostCurrent._lbtesto.getGravity());
 //BA.debugLineNum = 399;BA.debugLine="newLbTesto.Tag=TagP";
_newlbtesto.setTag((Object)(_tagp));
 //BA.debugLineNum = 402;BA.debugLine="newLbParametro.Initialize(Activity,\"LbDescription\"";
_newlbparametro.Initialize(mostCurrent.activityBA,"LbDescription");
 //BA.debugLineNum = 403;BA.debugLine="newLbParametro.TextColor=Starter.DarkLabelColor";
_newlbparametro.setTextColor(mostCurrent._starter._darklabelcolor);
 //BA.debugLineNum = 404;BA.debugLine="newLbParametro.Text=MyParametro";
_newlbparametro.setText(BA.ObjectToCharSequence(_myparametro));
 //BA.debugLineNum = 405;BA.debugLine="newLbParametro.TextSize=LbDescription.TextSize";
_newlbparametro.setTextSize(mostCurrent._lbdescription.getTextSize());
 //BA.debugLineNum = 406;BA.debugLine="newLbParametro.Gravity=LbDescription.Gravity";
_newlbparametro.setGravity(mostCurrent._lbdescription.getGravity());
 //BA.debugLineNum = 407;BA.debugLine="newLbParametro.Tag=TagP";
_newlbparametro.setTag((Object)(_tagp));
 //BA.debugLineNum = 410;BA.debugLine="newPnlCell.RemoveAllViews";
_newpnlcell.RemoveAllViews();
 //BA.debugLineNum = 411;BA.debugLine="newPnlCell.RemoveView";
_newpnlcell.RemoveView();
 //BA.debugLineNum = 413;BA.debugLine="newLbTesto.RemoveView";
_newlbtesto.RemoveView();
 //BA.debugLineNum = 414;BA.debugLine="newLbParametro.RemoveView";
_newlbparametro.RemoveView();
 //BA.debugLineNum = 415;BA.debugLine="newImgA.RemoveView";
_newimga.RemoveView();
 //BA.debugLineNum = 419;BA.debugLine="scrollview.panel.AddView(newPnlCell,NewCellRect.L";
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_newpnlcell.getObject()),_newcellrect.getLeft(),_newcellrect.getTop(),_newcellrect.getWidth(),mostCurrent._pnlch.getHeight());
 //BA.debugLineNum = 421;BA.debugLine="newPnlCell.AddView(newLbTesto,LbChTesto.Left,LbCh";
_newpnlcell.AddView((android.view.View)(_newlbtesto.getObject()),mostCurrent._lbchtesto.getLeft(),mostCurrent._lbchtesto.getTop(),mostCurrent._lbchtesto.getWidth(),mostCurrent._lbchtesto.getHeight());
 //BA.debugLineNum = 423;BA.debugLine="newPnlCell.AddView(newImgA,ImgA.Left - 10dip,ImgA";
_newpnlcell.AddView((android.view.View)(_newimga.getObject()),(int) (mostCurrent._imga.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._imga.getTop(),mostCurrent._imga.getWidth(),mostCurrent._imga.getHeight());
 //BA.debugLineNum = 424;BA.debugLine="newPnlCell.AddView(newImgrssi,ImgRssi.Left - 10di";
_newpnlcell.AddView((android.view.View)(_newimgrssi.getObject()),(int) (mostCurrent._imgrssi.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._imgrssi.getTop(),mostCurrent._imgrssi.getWidth(),mostCurrent._imgrssi.getHeight());
 //BA.debugLineNum = 425;BA.debugLine="newPnlCell.AddView(newImgBattery,ImgChBattery.Lef";
_newpnlcell.AddView((android.view.View)(_newimgbattery.getObject()),(int) (mostCurrent._imgchbattery.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._imgchbattery.getTop(),mostCurrent._imgchbattery.getWidth(),mostCurrent._imgchbattery.getHeight());
 //BA.debugLineNum = 426;BA.debugLine="scrollview.Panel.Height=newPnlCell.Top+newPnlCell";
mostCurrent._scrollview.getPanel().setHeight(_newpnlcell.getTop()+_newpnlcell.getHeight());
 //BA.debugLineNum = 428;BA.debugLine="End Sub";
return "";
}
/**
 * Unpacks a check response into the per-channel arrays. Blocks of 32 bytes each give 256 flags:
 * bytes 0-31 Ch_Alarm, 32-63 Ch_c1, 64-95 Ch_c2, 96-127 Ch_inertial, 128-159 Ch_tamper, 672-703
 * Ch_battery; bytes 160-415 and 416-671 are copied as rx and tx levels. Each block is decoded only
 * when the response reaches its end, and the checks are independent: a 100-byte response fills
 * alarm, c1 and c2, then logs the shorter cases.
 */
public static String  _calcolatealarmschannels(byte[] _resp) throws Exception{
// Flag index is byte offset within the block times 8 plus bit number: bit 2 of the block's byte 3
// lands at index 26.
int _indice = 0;
byte _b = 0;
 //BA.debugLineNum = 475;BA.debugLine="Sub CalcolateAlarmschannels(Resp() As Byte)";
 //BA.debugLineNum = 478;BA.debugLine="If Resp.Length >= 32 Then";
if (_resp.length>=32) { 
 //BA.debugLineNum = 479;BA.debugLine="Dim indice As Int = 0";
_indice = (int) (0);
 //BA.debugLineNum = 480;BA.debugLine="For i=0 To 31";
{
// Loop bounds are inclusive: i runs 0 to 31, so exactly 32 bytes of the block are read.
final int step7 = 1;
final int limit7 = (int) (31);
for (int _i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))) {
 //BA.debugLineNum = 481;BA.debugLine="Dim b As Byte = Resp(i)";
_b = _resp[_i];
 //BA.debugLineNum = 482;BA.debugLine="For j=0 To 7";
{
// j runs 0 to 7 over every bit of one byte, as TestBit numbers them, so each byte yields eight
// consecutive flags.
final int step9 = 1;
final int limit9 = (int) (7);
for (int _j = (int) (0); (step9 > 0 && _j <= limit9) || (step9 < 0 && _j >= limit9); _j = ((int)(0 + _j + step9))) {
 //BA.debugLineNum = 483;BA.debugLine="If Starter.Numfnc.TestBit(b,j) Then";
if (mostCurrent._starter._numfnc._testbit(_b,_j)) { 
 //BA.debugLineNum = 484;BA.debugLine="Ch_Alarm(indice)=1";
_ch_alarm[_indice] = (byte) (1);
 }else {
 //BA.debugLineNum = 486;BA.debugLine="Ch_Alarm(indice)=0";
_ch_alarm[_indice] = (byte) (0);
 };
 //BA.debugLineNum = 488;BA.debugLine="indice=indice+1";
_indice = (int) (_indice+1);
 }
};
 }
};
 }else {
 //BA.debugLineNum = 492;BA.debugLine="Log(\"Resp len < 32\")";
anywheresoftware.b4a.keywords.Common.LogImpl("74522006","Resp len < 32",0);
 };
 //BA.debugLineNum = 495;BA.debugLine="If Resp.Length >= 64 Then";
if (_resp.length>=64) { 
 //BA.debugLineNum = 496;BA.debugLine="Dim indice As Int = 0";
_indice = (int) (0);
 //BA.debugLineNum = 497;BA.debugLine="For i=0 To 31";
{
// Second block: the same loop over bytes 32 to 63, with indice restarting at 0.
final int step18 = 1;
final int limit18 = (int) (31);
for (int _i = (int) (0); (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18))) {
 //BA.debugLineNum = 498;BA.debugLine="Dim b As Byte = Resp(i+32)";
_b = _resp[(int) (_i+32)];
 //BA.debugLineNum = 499;BA.debugLine="For j=0 To 7";
{
// Each set bit writes 1 and each clear bit writes 0, so every one of the 256 entries is
// overwritten.
final int step20 = 1;
final int limit20 = (int) (7);
for (int _j = (int) (0); (step20 > 0 && _j <= limit20) || (step20 < 0 && _j >= limit20); _j = ((int)(0 + _j + step20))) {
 //BA.debugLineNum = 500;BA.debugLine="If Starter.Numfnc.TestBit(b,j) Then";
if (mostCurrent._starter._numfnc._testbit(_b,_j)) { 
 //BA.debugLineNum = 501;BA.debugLine="Ch_c1(indice)=1";
_ch_c1[_indice] = (byte) (1);
 }else {
 //BA.debugLineNum = 503;BA.debugLine="Ch_c1(indice)=0";
_ch_c1[_indice] = (byte) (0);
 };
 //BA.debugLineNum = 505;BA.debugLine="indice=indice+1";
_indice = (int) (_indice+1);
 }
};
 }
};
 }else {
 //BA.debugLineNum = 509;BA.debugLine="Log(\"Resp len < 64\")";
anywheresoftware.b4a.keywords.Common.LogImpl("74522029","Resp len < 64",0);
 };
 //BA.debugLineNum = 512;BA.debugLine="If Resp.Length >= 96 Then";
if (_resp.length>=96) { 
 //BA.debugLineNum = 513;BA.debugLine="Dim indice As Int = 0";
_indice = (int) (0);
 //BA.debugLineNum = 514;BA.debugLine="For i=0 To 31";
{
// Third block, bytes 64 to 95, into Ch_c2.
final int step29 = 1;
final int limit29 = (int) (31);
for (int _i = (int) (0); (step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29); _i = ((int)(0 + _i + step29))) {
 //BA.debugLineNum = 515;BA.debugLine="Dim b As Byte = Resp(i+64)";
_b = _resp[(int) (_i+64)];
 //BA.debugLineNum = 516;BA.debugLine="For j=0 To 7";
{
final int step31 = 1;
final int limit31 = (int) (7);
for (int _j = (int) (0); (step31 > 0 && _j <= limit31) || (step31 < 0 && _j >= limit31); _j = ((int)(0 + _j + step31))) {
 //BA.debugLineNum = 517;BA.debugLine="If Starter.Numfnc.TestBit(b,j) Then";
if (mostCurrent._starter._numfnc._testbit(_b,_j)) { 
 //BA.debugLineNum = 518;BA.debugLine="Ch_c2(indice)=1";
_ch_c2[_indice] = (byte) (1);
 }else {
 //BA.debugLineNum = 520;BA.debugLine="Ch_c2(indice)=0";
_ch_c2[_indice] = (byte) (0);
 };
 //BA.debugLineNum = 522;BA.debugLine="indice=indice+1";
_indice = (int) (_indice+1);
 }
};
 }
};
 }else {
 //BA.debugLineNum = 526;BA.debugLine="Log(\"Resp len < 96\")";
anywheresoftware.b4a.keywords.Common.LogImpl("74522052","Resp len < 96",0);
 };
 //BA.debugLineNum = 529;BA.debugLine="If Resp.Length >= 128 Then";
if (_resp.length>=128) { 
 //BA.debugLineNum = 530;BA.debugLine="Dim indice As Int = 0";
_indice = (int) (0);
 //BA.debugLineNum = 531;BA.debugLine="For i=0 To 31";
{
// Fourth block, bytes 96 to 127, into Ch_inertial.
final int step40 = 1;
final int limit40 = (int) (31);
for (int _i = (int) (0); (step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40); _i = ((int)(0 + _i + step40))) {
 //BA.debugLineNum = 532;BA.debugLine="Dim b As Byte = Resp(i+96)";
_b = _resp[(int) (_i+96)];
 //BA.debugLineNum = 533;BA.debugLine="For j=0 To 7";
{
final int step42 = 1;
final int limit42 = (int) (7);
for (int _j = (int) (0); (step42 > 0 && _j <= limit42) || (step42 < 0 && _j >= limit42); _j = ((int)(0 + _j + step42))) {
 //BA.debugLineNum = 534;BA.debugLine="If Starter.Numfnc.TestBit(b,j) Then";
if (mostCurrent._starter._numfnc._testbit(_b,_j)) { 
 //BA.debugLineNum = 535;BA.debugLine="Ch_inertial(indice)=1";
_ch_inertial[_indice] = (byte) (1);
 }else {
 //BA.debugLineNum = 537;BA.debugLine="Ch_inertial(indice)=0";
_ch_inertial[_indice] = (byte) (0);
 };
 //BA.debugLineNum = 539;BA.debugLine="indice=indice+1";
_indice = (int) (_indice+1);
 }
};
 }
};
 }else {
 //BA.debugLineNum = 543;BA.debugLine="Log(\"Resp len < 128\")";
anywheresoftware.b4a.keywords.Common.LogImpl("74522075","Resp len < 128",0);
 };
 //BA.debugLineNum = 545;BA.debugLine="If Resp.Length >= 160 Then";
if (_resp.length>=160) { 
 //BA.debugLineNum = 546;BA.debugLine="Dim indice As Int = 0";
_indice = (int) (0);
 //BA.debugLineNum = 547;BA.debugLine="For i=0 To 31";
{
// Fifth block, bytes 128 to 159, into Ch_tamper.
final int step51 = 1;
final int limit51 = (int) (31);
for (int _i = (int) (0); (step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51); _i = ((int)(0 + _i + step51))) {
 //BA.debugLineNum = 548;BA.debugLine="Dim b As Byte = Resp(i+128)";
_b = _resp[(int) (_i+128)];
 //BA.debugLineNum = 549;BA.debugLine="For j=0 To 7";
{
final int step53 = 1;
final int limit53 = (int) (7);
for (int _j = (int) (0); (step53 > 0 && _j <= limit53) || (step53 < 0 && _j >= limit53); _j = ((int)(0 + _j + step53))) {
 //BA.debugLineNum = 550;BA.debugLine="If Starter.Numfnc.TestBit(b,j) Then";
if (mostCurrent._starter._numfnc._testbit(_b,_j)) { 
 //BA.debugLineNum = 551;BA.debugLine="Ch_tamper(indice)=1";
_ch_tamper[_indice] = (byte) (1);
 }else {
 //BA.debugLineNum = 553;BA.debugLine="Ch_tamper(indice)=0";
_ch_tamper[_indice] = (byte) (0);
 };
 //BA.debugLineNum = 555;BA.debugLine="indice=indice+1";
_indice = (int) (_indice+1);
 }
};
 }
};
 }else {
 //BA.debugLineNum = 558;BA.debugLine="Log(\"Resp len < 160\")";
anywheresoftware.b4a.keywords.Common.LogImpl("74522098","Resp len < 160",0);
 };
 //BA.debugLineNum = 561;BA.debugLine="If Resp.Length >= 672 Then  ' 152 Rssi, Rssi     ";
if (_resp.length>=672) { 
 //BA.debugLineNum = 562;BA.debugLine="For i=0 To 255                      ' 152 usato 88 =1 bit";
{
// Needs at least 672 bytes and copies 256 entries into each level array; a response shorter than
// that leaves both arrays untouched and logs nothing.
final int step58 = 1;
final int limit58 = (int) (255);
// The byte is sign-extended into the short, so a raw 0xC8 is stored as -56 rather than 200.
for (int _i = (int) (0); (step58 > 0 && _i <= limit58) || (step58 < 0 && _i >= limit58); _i = ((int)(0 + _i + step58))) {
 //BA.debugLineNum = 563;BA.debugLine="Ch_rssirx(i)=Resp(i+160)";
_ch_rssirx[_i] = (short) (_resp[(int) (_i+160)]);
 //BA.debugLineNum = 564;BA.debugLine="Ch_rssitx(i)=Resp(i+416)";
_ch_rssitx[_i] = (short) (_resp[(int) (_i+416)]);
 }
};
 };
 //BA.debugLineNum = 567;BA.debugLine="If Resp.Length >= 704 Then  ' 176 Batteria     ";
if (_resp.length>=704) { 
 //BA.debugLineNum = 568;BA.debugLine="Dim indice As Int = 0";
_indice = (int) (0);
 //BA.debugLineNum = 569;BA.debugLine="For i=0 To 31                      ' 152 usato 88 =1 bit";
{
// Last block, bytes 672 to 703, unpacked bit by bit into Ch_battery, which UpdateView turns into
// the Battery flag.
final int step62 = 1;
final int limit62 = (int) (31);
for (int _i = (int) (0); (step62 > 0 && _i <= limit62) || (step62 < 0 && _i >= limit62); _i = ((int)(0 + _i + step62))) {
 //BA.debugLineNum = 570;BA.debugLine="Dim b As Byte = Resp(i+672)";
_b = _resp[(int) (_i+672)];
 //BA.debugLineNum = 571;BA.debugLine="For j=0 To 7";
{
final int step64 = 1;
final int limit64 = (int) (7);
for (int _j = (int) (0); (step64 > 0 && _j <= limit64) || (step64 < 0 && _j >= limit64); _j = ((int)(0 + _j + step64))) {
 //BA.debugLineNum = 572;BA.debugLine="If Starter.Numfnc.TestBit(b,j) Then";
if (mostCurrent._starter._numfnc._testbit(_b,_j)) { 
 //BA.debugLineNum = 573;BA.debugLine="Ch_battery(indice)=1";
_ch_battery[_indice] = (byte) (1);
 }else {
 //BA.debugLineNum = 575;BA.debugLine="Ch_battery(indice)=0";
_ch_battery[_indice] = (byte) (0);
 };
 //BA.debugLineNum = 577;BA.debugLine="indice = indice +1";
_indice = (int) (_indice+1);
 }
};
 }
};
 }else {
 //BA.debugLineNum = 581;BA.debugLine="Log(\"Resp len < 704\")";
anywheresoftware.b4a.keywords.Common.LogImpl("74522124","Resp len < 704",0);
 };
 //BA.debugLineNum = 585;BA.debugLine="End Sub";
return "";
}
/**
 * Reads the tag of the pressed panel, decodes it, and toggles one state. Wireless channels flip
 * Ch_State and send all 256 states; wired lines on the central unit flip IO_State at Indice and
 * send the first 36; other wired lines flip the entry in expansion block Specifica and send that
 * block. A state other than stato_attivo always becomes stato_attivo.
 */
public static String  _custompanel_longclick() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _thispanel = null;
int _mytag = 0;
modulocomponente._identificazionecomponente _idc = null;
// This local and the one below shadow the static fields of the same names, so a long press does
// not change the IplusSelected used by the request chain.
int _ioselected = 0;
int _iplusselected = 0;
 //BA.debugLineNum = 597;BA.debugLine="Sub CustomPanel_LongClick()";
 //BA.debugLineNum = 599;BA.debugLine="Dim thisPanel As Panel";
_thispanel = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 600;BA.debugLine="thisPanel = Sender";
_thispanel.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 //BA.debugLineNum = 602;BA.debugLine="Dim MyTag As Int";
_mytag = 0;
 //BA.debugLineNum = 603;BA.debugLine="MyTag=thisPanel.Tag";
_mytag = (int) (BA.ObjectToNumber(_thispanel.getTag()));
 //BA.debugLineNum = 607;BA.debugLine="idc=Modulocomponente.GetIDComponente(MyTag)";
_idc = mostCurrent._modulocomponente._getidcomponente(mostCurrent.activityBA,_mytag);
 //BA.debugLineNum = 609;BA.debugLine="If idc.TipoComponente = Modulocomponente.Componen";
if (_idc.TipoComponente==mostCurrent._modulocomponente._componente_input_wireless) { 
 //BA.debugLineNum = 611;BA.debugLine="Ch_State(idc.Indice) = Iif(Ch_State(idc.Indice)=";
_ch_state[_idc.Indice] = (byte) (_ch_state[_idc.Indice]==mostCurrent._clscentrale._stato_attivo ? mostCurrent._clscentrale._stato_escluso : mostCurrent._clscentrale._stato_attivo);
 //BA.debugLineNum = 612;BA.debugLine="InviostatoCanali";
_inviostatocanali();
 }else if(_idc.TipoComponente==mostCurrent._modulocomponente._componente_input_wired) { 
 //BA.debugLineNum = 614;BA.debugLine="If idc.FunzioneModulo = Modulocomponente.funzione";
if (_idc.FunzioneModulo==mostCurrent._modulocomponente._funzione_infinite) { 
 //BA.debugLineNum = 615;BA.debugLine="Dim ioselected As Int";
_ioselected = 0;
 //BA.debugLineNum = 616;BA.debugLine="ioselected = idc.Indice";
_ioselected = _idc.Indice;
 //BA.debugLineNum = 617;BA.debugLine="IO_State.Replace(ioselected,Iif(IO_State.get(ios";
mostCurrent._io_state._replace(_ioselected,(int) (BA.ObjectToNumber(mostCurrent._io_state._get(_ioselected)))==mostCurrent._clscentrale._stato_attivo ? mostCurrent._clscentrale._stato_escluso : mostCurrent._clscentrale._stato_attivo);
 //BA.debugLineNum = 618;BA.debugLine="InviostatolineeCP";
_inviostatolineecp();
 }else {
 //BA.debugLineNum = 620;BA.debugLine="Dim IplusSelected As Int";
_iplusselected = 0;
 //BA.debugLineNum = 621;BA.debugLine="IplusSelected = idc.Specifica";
_iplusselected = _idc.Specifica;
 //BA.debugLineNum = 622;BA.debugLine="ioselected = idc.Indice";
_ioselected = _idc.Indice;
 //BA.debugLineNum = 623;BA.debugLine="IO_State.Replace(ioselected + (IplusSelected + 1";
mostCurrent._io_state._replace((int) (_ioselected+(_iplusselected+1)*36),(int) (BA.ObjectToNumber(mostCurrent._io_state._get((int) (_ioselected+(_iplusselected+1)*36))))==mostCurrent._clscentrale._stato_attivo ? mostCurrent._clscentrale._stato_escluso : mostCurrent._clscentrale._stato_attivo);
 //BA.debugLineNum = 625;BA.debugLine="InviostatolineeIPlus(IplusSelected)";
_inviostatolineeiplus(_iplusselected);
 };
 };
 //BA.debugLineNum = 628;BA.debugLine="End Sub";
return "";
}
/**
 * Refuses with a message while a request chain is running. Otherwise it re-enables the timer so
 * the next tick starts a new cycle; the tick that started the previous cycle disabled it.
 */
public static String  _cyclestart_click() throws Exception{
 //BA.debugLineNum = 669;BA.debugLine="Sub CycleStart_Click";
 //BA.debugLineNum = 670;BA.debugLine="If Connection_busy Then";
if (_connection_busy) { 
 //BA.debugLineNum = 671;BA.debugLine="Application.Messagebox(\"Aspettare la fine della l";
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA,"Aspettare la fine della lettura precedente","");
 }else {
 //BA.debugLineNum = 673;BA.debugLine="Timer_Enable=True";
_timer_enable = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 674;BA.debugLine="Connection_busy = False";
_connection_busy = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 675;BA.debugLine="tmrcomando.Enabled=True";
mostCurrent._tmrcomando.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLineNum = 677;BA.debugLine="End Sub";
return "";
}
/**
 * Stops future cycles by clearing Timer_Enable and hides the progress bar; a request already
 * queued still gets its response.
 */
public static String  _cyclestop_click() throws Exception{
 //BA.debugLineNum = 679;BA.debugLine="Sub CycleStop_Click";
 //BA.debugLineNum = 680;BA.debugLine="Timer_Enable=False";
_timer_enable = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 681;BA.debugLine="progressbar.Visible=False";
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 682;BA.debugLine="End Sub";
return "";
}
/**
 * Allocates every per-instance collection and view wrapper and resets the flags. The 256-slot
 * arrays are recreated on each run, so channel flags from an earlier instance are lost.
 */
public static String  _globals() throws Exception{
 //BA.debugLineNum = 13;BA.debugLine="Sub Globals";
 //BA.debugLineNum = 14;BA.debugLine="Dim ischanginglayout As Boolean=False";
_ischanginglayout = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 16;BA.debugLine="Dim isLayoutVertical As Boolean=True";
_islayoutvertical = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 18;BA.debugLine="Private tmrComando As Timer";
mostCurrent._tmrcomando = new anywheresoftware.b4a.objects.Timer();
 //BA.debugLineNum = 19;BA.debugLine="Private Connection_busy As Boolean";
_connection_busy = false;
 //BA.debugLineNum = 20;BA.debugLine="Private Timer_Enable As Boolean=True";
_timer_enable = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 25;BA.debugLine="Dim IOSelected As Int=0";
_ioselected = (int) (0);
 //BA.debugLineNum = 34;BA.debugLine="Private ports As LinkedList";
mostCurrent._ports = new linkedlist();
 //BA.debugLineNum = 35;BA.debugLine="Private IO_State As LinkedList";
mostCurrent._io_state = new linkedlist();
 //BA.debugLineNum = 36;BA.debugLine="Private IO_Alarm As LinkedList";
mostCurrent._io_alarm = new linkedlist();
 //BA.debugLineNum = 38;BA.debugLine="Dim IplusSelected As Int=0";
_iplusselected = (int) (0);
 //BA.debugLineNum = 41;BA.debugLine="Private channels(256) As Prgcanale";
mostCurrent._channels = new applicationcustom._prgcanale[(int) (256)];
{
// Fills all 256 channel slots with empty records, so later reads of Visibile or Nome on unused
// slots see defaults.
int d0 = mostCurrent._channels.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._channels[i0] = new applicationcustom._prgcanale();
}
}
;
 //BA.debugLineNum = 43;BA.debugLine="Private Ch_State() As Byte";
_ch_state = new byte[(int) (256)];
 //BA.debugLineNum = 44;BA.debugLine="Private Ch_Alarm() As Byte";
_ch_alarm = new byte[(int) (256)];
 //BA.debugLineNum = 45;BA.debugLine="Private Ch_c1() As Byte";
_ch_c1 = new byte[(int) (256)];
 //BA.debugLineNum = 46;BA.debugLine="Private Ch_c2() As Byte";
_ch_c2 = new byte[(int) (256)];
 //BA.debugLineNum = 47;BA.debugLine="Private Ch_inertial() As Byte";
_ch_inertial = new byte[(int) (256)];
 //BA.debugLineNum = 48;BA.debugLine="Private Ch_tamper() As Byte";
_ch_tamper = new byte[(int) (256)];
 //BA.debugLineNum = 49;BA.debugLine="Private Ch_battery() As Byte";
_ch_battery = new byte[(int) (256)];
 //BA.debugLineNum = 50;BA.debugLine="Private Ch_rssirx() As Short      ' altro byte";
_ch_rssirx = new short[(int) (256)];
 //BA.debugLineNum = 51;BA.debugLine="Private Ch_rssitx() As Short      ' altro byte";
_ch_rssitx = new short[(int) (256)];
 //BA.debugLineNum = 58;BA.debugLine="Private elements As LinkedList";
mostCurrent._elements = new linkedlist();
 //BA.debugLineNum = 59;BA.debugLine="Private positionlist As List";
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 62;BA.debugLine="Private pnlHeader As Panel";
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 63;BA.debugLine="Private LbCycle As Label";
mostCurrent._lbcycle = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 64;BA.debugLine="Private LbAlarm As Label";
mostCurrent._lbalarm = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 65;BA.debugLine="Private progressbar As ProgressBar";
mostCurrent._progressbar = new anywheresoftware.b4a.objects.ProgressBarWrapper();
 //BA.debugLineNum = 66;BA.debugLine="Private scrollview As ScrollView";
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLineNum = 67;BA.debugLine="Private pnlcell As Panel";
mostCurrent._pnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 68;BA.debugLine="Private LbTesto As Label";
mostCurrent._lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 69;BA.debugLine="Private LbDescription As Label";
mostCurrent._lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 70;BA.debugLine="Private ImgA As ImageView";
mostCurrent._imga = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 71;BA.debugLine="Private pnlch As Panel";
mostCurrent._pnlch = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 72;BA.debugLine="Private LbChTesto As Label";
mostCurrent._lbchtesto = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 73;BA.debugLine="Private ImgChAlarm As ImageView";
mostCurrent._imgchalarm = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 74;BA.debugLine="Private ImgChBattery As ImageView";
mostCurrent._imgchbattery = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 75;BA.debugLine="Private ImgRssi As ImageView";
mostCurrent._imgrssi = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 76;BA.debugLine="Dim Timerrotation As Timer";
mostCurrent._timerrotation = new anywheresoftware.b4a.objects.Timer();
 //BA.debugLineNum = 79;BA.debugLine="End Sub";
return "";
}
/**
 * Hides both progress indicators, decodes the first map of the response when it holds a non-empty
 * value under the remote_chk_channels key, and then always asks for channel states. An empty list
 * or a missing key still moves on to RichiestaCanali, leaving the Ch_ arrays as they were.
 */
public static String  _infinite_checksistema(linkedlist _list) throws Exception{
anywheresoftware.b4a.objects.collections.Map _myresp = null;
// Cast straight from the map value; the decoding needs it to be a byte array.
byte[] _bytes = null;
 //BA.debugLineNum = 83;BA.debugLine="Sub INFINITE_CheckSistema(list As LinkedList)";
 //BA.debugLineNum = 84;BA.debugLine="progressbar.Visible=False";
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 85;BA.debugLine="Application.progresshide";
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
 //BA.debugLineNum = 87;BA.debugLine="If list.size > 0 Then";
if (_list._size()>0) { 
 //BA.debugLineNum = 89;BA.debugLine="Dim myresp As Map";
_myresp = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 90;BA.debugLine="myresp.Initialize";
_myresp.Initialize();
 //BA.debugLineNum = 91;BA.debugLine="myresp=list.Get(0)";
_myresp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list._get((int) (0))));
 //BA.debugLineNum = 92;BA.debugLine="If myresp.ContainsKey(Centrale.remote_chk_channe";
if (_myresp.ContainsKey((Object)(mostCurrent._clscentrale._remote_chk_channels))) {
 //BA.debugLineNum = 93;BA.debugLine="Dim bytes() As Byte=myresp.Get(Centrale.remote_c";
_bytes = (byte[])(_myresp.Get((Object)(mostCurrent._clscentrale._remote_chk_channels)));
 //BA.debugLineNum = 95;BA.debugLine="If bytes.Length > 0 Then";
if (_bytes.length>0) { 
 //BA.debugLineNum = 96;BA.debugLine="CalcolateAlarmschannels(bytes)";
_calcolatealarmschannels(_bytes);
 };
 };
 };
 //BA.debugLineNum = 101;BA.debugLine="RichiestaCanali";
_richiestacanali();
 //BA.debugLineNum = 146;BA.debugLine="End Sub";
return "";
}
/**
 * A list with more than one element is a data reply: each element is copied into Ch_State at the
 * same index and the central lines are requested next. A list of zero or one element is treated as
 * the reply to a send: it shows a toast and redraws.
 */
public static String  _infinite_statocanali(linkedlist _list) throws Exception{
int _kc = 0;
 //BA.debugLineNum = 176;BA.debugLine="Sub INFINITE_StatoCanali(list As LinkedList)";
 //BA.debugLineNum = 177;BA.debugLine="ProgressDialogHide";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 //BA.debugLineNum = 181;BA.debugLine="connection_busy=False";
_connection_busy = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 182;BA.debugLine="If list.Size > 1 Then                 '   DATA+STAT";
if (_list._size()>1) { 
 //BA.debugLineNum = 184;BA.debugLine="For kc=0 To list.Size-1";
{
// limit is list size minus 1, inclusive, so every element is copied; 256 elements fill Ch_State
// completely.
final int step7 = 1;
final int limit7 = (int) (_list._size()-1);
for (_kc = (int) (0); (step7 > 0 && _kc <= limit7) || (step7 < 0 && _kc >= limit7); _kc = ((int)(0 + _kc + step7))) {
 //BA.debugLineNum = 186;BA.debugLine="Ch_State(kc) = list.GetByte(kc)";
_ch_state[_kc] = _list._getbyte(_kc);
 }
};
 //BA.debugLineNum = 190;BA.debugLine="RichiestaPorteCP";
_richiestaportecp();
 }else {
 //BA.debugLineNum = 193;BA.debugLine="ToastMessageShow(\"Stato inviato\",False)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stato inviato"),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 194;BA.debugLine="UpdateView";
_updateview();
 };
 //BA.debugLineNum = 198;BA.debugLine="End Sub";
return "";
}
/**
 * An element 0 equal to Integer 1 only logs success; any other value is cast to a byte, turned
 * into an error text by testoerrore and shown in a message box.
 */
public static String  _infinite_statoconnessione(linkedlist _list) throws Exception{
 //BA.debugLineNum = 200;BA.debugLine="Sub INFINITE_StatoConnessione(list As LinkedList)";
 //BA.debugLineNum = 202;BA.debugLine="If list.get(0) = 1 Then               ' Centrale co";
if (_list._get((int) (0)).equals((Object)(1))) { 
 //BA.debugLineNum = 205;BA.debugLine="Log(\"Connessione OK\")";
anywheresoftware.b4a.keywords.Common.LogImpl("74194306","Connessione OK",0);
 }else {
 //BA.debugLineNum = 207;BA.debugLine="Connection_busy=False";
_connection_busy = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 208;BA.debugLine="progressbar.Visible=True";
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 209;BA.debugLine="Application.progresshide";
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
 //BA.debugLineNum = 210;BA.debugLine="Application.Messagebox(Application.testoerrore(B";
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA,mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte) (int) (BA.ObjectToNumber(_list._get((int) (0))))),"Attenzione");
 //BA.debugLineNum = 211;BA.debugLine="Log(\"Centrale non connessa\")";
anywheresoftware.b4a.keywords.Common.LogImpl("74194312","Centrale non connessa",0);
 };
 //BA.debugLineNum = 214;BA.debugLine="End Sub";
return "";
}
/**
 * A data reply with more than one element copies its first 36 bytes into IO_State 0 to 35, then
 * starts the expansion loop at block 0 when iplusnumber is above 0, or redraws at once when it is
 * 0. Zero or one element is a send reply: toast and redraw.
 */
public static String  _infinite_statolineecentrale(linkedlist _list) throws Exception{
int _i = 0;
 //BA.debugLineNum = 154;BA.debugLine="Sub INFINITE_StatoLineeCentrale(list As LinkedList";
 //BA.debugLineNum = 155;BA.debugLine="ProgressDialogHide";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 //BA.debugLineNum = 159;BA.debugLine="connection_busy=False";
_connection_busy = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 160;BA.debugLine="If list.Size > 1 Then                 '   DATA+STAT";
if (_list._size()>1) { 
 //BA.debugLineNum = 162;BA.debugLine="For i=0 To 35";
{
// Only entries 0 to 35 are read, so the list must hold at least 36 elements.
final int step7 = 1;
final int limit7 = (int) (35);
for (_i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))) {
 //BA.debugLineNum = 163;BA.debugLine="IO_State.Replace(i,list.getbyte(i))";
mostCurrent._io_state._replace(_i,_list._getbyte(_i));
 }
};
 //BA.debugLineNum = 166;BA.debugLine="IplusSelected = 0";
_iplusselected = (int) (0);
 //BA.debugLineNum = 167;BA.debugLine="If IplusSelected < Centrale.iplusnumber Then    '";
if (_iplusselected<mostCurrent._clscentrale._iplusnumber) { 
 //BA.debugLineNum = 168;BA.debugLine="RichiestaPorteIPlus(IplusSelected)";
_richiestaporteiplus(_iplusselected);
 }else {
 //BA.debugLineNum = 171;BA.debugLine="UpdateView";
_updateview();
 };
 }else {
 //BA.debugLineNum = 174;BA.debugLine="ToastMessageShow(\"Stato inviato\",False)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stato inviato"),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 175;BA.debugLine="UpdateView";
_updateview();
 };
 //BA.debugLineNum = 178;BA.debugLine="End Sub";
return "";
}
/**
 * Handles one expansion block of the request loop. MLIplusnumber is how many blocks IO_State has
 * room for after the central one: 108 entries give 108/36 - 1 = 2, and 100 entries give 1.77,
 * truncated to 1. While IplusSelected is below that, the reply is stored at (IplusSelected + 1) *
 * 36 and the next block is requested until iplusnumber is reached; every other path redraws.
 */
public static String  _infinite_statolineeiplus(linkedlist _list) throws Exception{
int _address = 0;
int _mliplusnumber = 0;
int _i = 0;
 //BA.debugLineNum = 216;BA.debugLine="Sub INFINITE_StatoLineeIPlus(list As LinkedList)";
 //BA.debugLineNum = 217;BA.debugLine="ProgressDialogHide";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 //BA.debugLineNum = 221;BA.debugLine="connection_busy=False";
_connection_busy = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 222;BA.debugLine="Try                                    '           CHECK";
try { //BA.debugLineNum = 224;BA.debugLine="If list.Size > 1 Then                 '   DATA+STAT";
// More than one element means data; zero or one is a send reply and only shows a toast and
// redraws.
if (_list._size()>1) { 
 //BA.debugLineNum = 225;BA.debugLine="Dim address As Int=(IplusSelected + 1) * 36";
_address = (int) ((_iplusselected+1)*36);
 //BA.debugLineNum = 226;BA.debugLine="Dim MLIplusnumber = (IO_State.Count / 36) - 1    ";
_mliplusnumber = (int) ((mostCurrent._io_state._count()/(double)36)-1);
 //BA.debugLineNum = 227;BA.debugLine="If IplusSelected < MLIplusnumber Then    '       ";
if (_iplusselected<_mliplusnumber) { 
 //BA.debugLineNum = 230;BA.debugLine="If Not(list.get(0)= 0xAB) Then                ' l";
if (anywheresoftware.b4a.keywords.Common.Not(_list._get((int) (0)).equals((Object)(-85)))) { 
 //BA.debugLineNum = 231;BA.debugLine="For i=0 To 35";
{
// Skipped when element 0 equals Integer -85, the value 0xAB takes as a signed byte; the block
// keeps its old states but the loop still advances.
final int step10 = 1;
final int limit10 = (int) (35);
for (_i = (int) (0); (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))) {
 //BA.debugLineNum = 232;BA.debugLine="IO_State.Replace(address + i,list.getbyte(i))";
mostCurrent._io_state._replace((int) (_address+_i),_list._getbyte(_i));
 }
};
 };
 //BA.debugLineNum = 237;BA.debugLine="IplusSelected = IplusSelected  + 1";
_iplusselected = (int) (_iplusselected+1);
 //BA.debugLineNum = 238;BA.debugLine="If IplusSelected < Centrale.iplusnumber Then   ";
if (_iplusselected<mostCurrent._clscentrale._iplusnumber) { 
 //BA.debugLineNum = 239;BA.debugLine="RichiestaPorteIPlus(IplusSelected)";
_richiestaporteiplus(_iplusselected);
 }else {
 //BA.debugLineNum = 242;BA.debugLine="UpdateView";
_updateview();
 };
 }else {
 //BA.debugLineNum = 245;BA.debugLine="UpdateView";
_updateview();
 };
 }else {
 //BA.debugLineNum = 248;BA.debugLine="Application.toast(\"Stato inviato\",False)";
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Stato inviato",anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 251;BA.debugLine="UpdateView";
_updateview();
 };
 } 
       catch (Exception e) {
			// Any exception inside the try is stored as the last exception and its text logged; no
			// further request or redraw follows, so the progress bar stays as it was.
			processBA.setLastException(e); //BA.debugLineNum = 255;BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.LogImpl("74390947",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 //BA.debugLineNum = 260;BA.debugLine="End Sub";
return "";
}
/**
 * Resets the collections, then reads Porte and Canali rows for the current system id. Each port
 * row adds one prgio plus a 0 in IO_State and IO_Alarm, so those lists stay index-aligned with
 * ports. Channel rows fill channels from slot 0 upward. Finally it clears the busy flag and starts
 * TmrComando at 500 ms.
 */
public static String  _initvalues() throws Exception{
int _id = 0;
// The loop advances the cursor one row per pass and stops once its position reaches RowCount - 1,
// the last row, so each row is read once.
anywheresoftware.b4a.sql.SQL.CursorWrapper _locport = null;
// A new record per row, so each list entry is a distinct object.
applicationcustom._prgio _mypro = null;
 //BA.debugLineNum = 82;BA.debugLine="Sub InitValues";
 //BA.debugLineNum = 83;BA.debugLine="elements.Initialize";
mostCurrent._elements._initialize(processBA);
 //BA.debugLineNum = 84;BA.debugLine="positionlist.Initialize";
mostCurrent._positionlist.Initialize();
 //BA.debugLineNum = 86;BA.debugLine="ports.Initialize";
mostCurrent._ports._initialize(processBA);
 //BA.debugLineNum = 87;BA.debugLine="IO_State.Initialize";
mostCurrent._io_state._initialize(processBA);
 //BA.debugLineNum = 88;BA.debugLine="IO_Alarm.Initialize";
mostCurrent._io_alarm._initialize(processBA);
 //BA.debugLineNum = 93;BA.debugLine="Dim id As Int=0";
_id = (int) (0);
 //BA.debugLineNum = 94;BA.debugLine="Dim locport As Cursor";
_locport = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLineNum = 95;BA.debugLine="locport = SQLEngine.sqltableread(\"*\",\"Porte\",\"IdC";
_locport = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Porte","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
 //BA.debugLineNum = 96;BA.debugLine="Do While  locport.Position < locport.RowCount - 1";
while (_locport.getPosition()<_locport.getRowCount()-1) {
 //BA.debugLineNum = 97;BA.debugLine="locport.Position = locport.position + 1";
_locport.setPosition((int) (_locport.getPosition()+1));
 //BA.debugLineNum = 98;BA.debugLine="Dim mypro As prgio";
_mypro = new applicationcustom._prgio();
 //BA.debugLineNum = 99;BA.debugLine="mypro.SystemID=locport.GetInt(\"IdCentrale\")";
_mypro.SystemID = _locport.GetInt("IdCentrale");
 //BA.debugLineNum = 100;BA.debugLine="mypro.Nome=locport.GetString(\"Nome\")";
_mypro.Nome = _locport.GetString("Nome");
 //BA.debugLineNum = 102;BA.debugLine="mypro.IdIO=Modulocomponente.GetIDComponente(loc";
_mypro.IdIO = mostCurrent._modulocomponente._getidcomponente(mostCurrent.activityBA,_locport.GetInt("Identificativo"));
 //BA.debugLineNum = 103;BA.debugLine="mypro.Gruppi=locport.GetInt(\"Gruppi\")";
_mypro.Gruppi = _locport.GetInt("Gruppi");
 //BA.debugLineNum = 104;BA.debugLine="mypro.Tipo=locport.GetInt(\"Tipo\")";
_mypro.Tipo = _locport.GetInt("Tipo");
 //BA.debugLineNum = 105;BA.debugLine="mypro.Attivazione=locport.GetInt(\"Attivazione\")";
_mypro.Attivazione = _locport.GetInt("Attivazione");
 //BA.debugLineNum = 106;BA.debugLine="mypro.Visibile=locport.GetInt(\"Visibile\")";
_mypro.Visibile = _locport.GetInt("Visibile");
 //BA.debugLineNum = 108;BA.debugLine="ports.Add(mypro)";
mostCurrent._ports._add((Object)(_mypro));
 //BA.debugLineNum = 110;BA.debugLine="IO_State.Add(0)";
mostCurrent._io_state._add((Object)(0));
 //BA.debugLineNum = 111;BA.debugLine="IO_Alarm.Add(0)";
mostCurrent._io_alarm._add((Object)(0));
 }
// After this loop ports, IO_State and IO_Alarm have the same length, the row count of Porte.
;
 //BA.debugLineNum = 115;BA.debugLine="Dim id As Int=0";
_id = (int) (0);
 //BA.debugLineNum = 116;BA.debugLine="locport = SQLEngine.sqltableread(\"*\",\"Canali\",\"Id";
_locport = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Canali","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
 //BA.debugLineNum = 117;BA.debugLine="Dim id As Int=0";
_id = (int) (0);
 //BA.debugLineNum = 118;BA.debugLine="Do While  locport.Position < locport.RowCount - 1";
while (_locport.getPosition()<_locport.getRowCount()-1) {
 //BA.debugLineNum = 120;BA.debugLine="locport.Position = locport.position +1";
_locport.setPosition((int) (_locport.getPosition()+1));
 //BA.debugLineNum = 121;BA.debugLine="channels(id).SystemID=locport.GetInt(\"IdCentrale";
mostCurrent._channels[_id].SystemID = _locport.GetInt("IdCentrale");
 //BA.debugLineNum = 122;BA.debugLine="channels(id).Nome=locport.GetString(\"Nome\")";
mostCurrent._channels[_id].Nome = _locport.GetString("Nome");
 //BA.debugLineNum = 123;BA.debugLine="channels(id).IdCanale=locport.GetInt(\"Sn\")";
mostCurrent._channels[_id].IdCanale = _locport.GetInt("Sn");
 //BA.debugLineNum = 124;BA.debugLine="channels(id).NomeC1=locport.GetString(\"Nome_c1\"";
mostCurrent._channels[_id].NomeC1 = _locport.GetString("Nome_c1");
 //BA.debugLineNum = 125;BA.debugLine="channels(id).NomeC2=locport.GetString(\"Nome_c2\"";
mostCurrent._channels[_id].NomeC2 = _locport.GetString("Nome_c2");
 //BA.debugLineNum = 126;BA.debugLine="channels(id).Indirizzo=locport.GetInt(\"Indirizzo";
mostCurrent._channels[_id].Indirizzo = _locport.GetInt("Indirizzo");
 //BA.debugLineNum = 127;BA.debugLine="channels(id).Dispositivo=locport.GetInt(\"Dispositi";
mostCurrent._channels[_id].Dispositivo = _locport.GetInt("Dispositivo");
 //BA.debugLineNum = 129;BA.debugLine="channels(id).Visibile=locport.GetInt(\"Visibile\")";
mostCurrent._channels[_id].Visibile = _locport.GetInt("Visibile");
 //BA.debugLineNum = 130;BA.debugLine="id=id+1";
_id = (int) (_id+1);
 }
// Slots past the last Canali row keep the empty records from Globals, with a default Visibile
// value.
;
 //BA.debugLineNum = 131;BA.debugLine="Timer_Enable=True";
_timer_enable = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 132;BA.debugLine="Connection_busy = False";
_connection_busy = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 133;BA.debugLine="tmrcomando.Initialize(\"TmrComando\",500)";
mostCurrent._tmrcomando.Initialize(processBA,"TmrComando",(long) (500));
 //BA.debugLineNum = 134;BA.debugLine="tmrcomando.Enabled = True";
mostCurrent._tmrcomando.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 136;BA.debugLine="End Sub";
return "";
}
/**
 * Copies all 256 Ch_State bytes into an Object array, shows a modal progress dialog and queues
 * AddCmd on clscentrale with this class, the channel state command, the central code and the
 * array. The dialog is closed by ProgressDialogHide in the response handlers.
 */
public static String  _inviostatocanali() throws Exception{
Object[] _newl = null;
int _ij = 0;
 //BA.debugLineNum = 410;BA.debugLine="Sub InvioStatoCanali()";
 //BA.debugLineNum = 411;BA.debugLine="Dim newl(256) As Object";
_newl = new Object[(int) (256)];
{
// Every slot is replaced in the loop below, so these placeholder objects are never sent.
int d0 = _newl.length;
for (int i0 = 0;i0 < d0;i0++) {
_newl[i0] = new Object();
}
}
;
 //BA.debugLineNum = 413;BA.debugLine="For ij=0 To 255";
{
// Inclusive bounds: ij runs 0 to 255, exactly the length of Ch_State.
final int step2 = 1;
final int limit2 = (int) (255);
for (_ij = (int) (0); (step2 > 0 && _ij <= limit2) || (step2 < 0 && _ij >= limit2); _ij = ((int)(0 + _ij + step2))) {
 //BA.debugLineNum = 414;BA.debugLine="newl(ij)=Ch_State(ij)";
_newl[_ij] = (Object)(_ch_state[_ij]);
 }
};
 //BA.debugLineNum = 416;BA.debugLine="ProgressDialogShow2(\"Invio nuovo stato...\",False)";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Invio nuovo stato..."),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 420;BA.debugLine="CallSubDelayed2(Centrale,\"AddCmd\",Array(Me,Centrale.rem";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[] {(Object)(sensoristateview.getObject()),(Object)(mostCurrent._clscentrale._remote_channels_state_command),(Object)(mostCurrent._starter._centrale.Code),(Object)(_newl)});
 //BA.debugLineNum = 422;BA.debugLine="End Sub";
return "";
}
/**
 * Sends the 36 central line states, IO_State 0 to 35, with the central lines command; IO_State
 * must hold at least 36 entries.
 */
public static String  _inviostatolineecp() throws Exception{
Object[] _newl = null;
int _i = 0;
 //BA.debugLineNum = 389;BA.debugLine="Sub InvioStatoLineeCP()";
 //BA.debugLineNum = 390;BA.debugLine="Dim newl(36) As Object";
_newl = new Object[(int) (36)];
{
int d0 = _newl.length;
for (int i0 = 0;i0 < d0;i0++) {
_newl[i0] = new Object();
}
}
;
 //BA.debugLineNum = 392;BA.debugLine="For i=0 To 35";
{
final int step2 = 1;
final int limit2 = (int) (35);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
 //BA.debugLineNum = 393;BA.debugLine="newl(i)=IO_State.get(i)";
_newl[_i] = mostCurrent._io_state._get(_i);
 }
};
 //BA.debugLineNum = 396;BA.debugLine="ProgressDialogShow2(\"Invio nuovo stato...\",False)";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Invio nuovo stato..."),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 397;BA.debugLine="CallSubDelayed2(Centrale,\"AddCmd\",Array(Me,Centrale.rem";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[] {(Object)(sensoristateview.getObject()),(Object)(mostCurrent._clscentrale._remote_cp_lines_state_command),(Object)(mostCurrent._starter._centrale.Code),(Object)(_newl)});
 //BA.debugLineNum = 399;BA.debugLine="End Sub";
return "";
}
/**
 * Sends one expansion block as 37 entries: element 0 is mysn, then the 36 states from IO_State
 * starting at 36 * (mysn + 1). For mysn 0 that is entries 36 to 71; for mysn 1, 72 to 107.
 */
public static String  _inviostatolineeiplus(int _mysn) throws Exception{
Object[] _newl = null;
int _i = 0;
 //BA.debugLineNum = 402;BA.debugLine="Sub InvioStatoLineeIPlus(mysn As Int)";
 //BA.debugLineNum = 404;BA.debugLine="Dim newl(37) As Object";
_newl = new Object[(int) (37)];
{
int d0 = _newl.length;
for (int i0 = 0;i0 < d0;i0++) {
_newl[i0] = new Object();
}
}
;
 //BA.debugLineNum = 406;BA.debugLine="newl(0)=mysn";
_newl[(int) (0)] = (Object)(_mysn);
 //BA.debugLineNum = 407;BA.debugLine="For i=0 To 35";
{
final int step3 = 1;
final int limit3 = (int) (35);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
 //BA.debugLineNum = 408;BA.debugLine="newl(i+1)=IO_State.get((36*(mysn+1))+i)";
_newl[(int) (_i+1)] = mostCurrent._io_state._get((int) ((36*(_mysn+1))+_i));
 }
};
 //BA.debugLineNum = 410;BA.debugLine="ProgressDialogShow2(\"Invio nuovo stato...\",False)";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Invio nuovo stato..."),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 411;BA.debugLine="CallSubDelayed2(Centrale,\"AddCmd\",Array(Me,Centrale.rem";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[] {(Object)(sensoristateview.getObject()),(Object)(mostCurrent._clscentrale._remote_iplus_lines_state_command),(Object)(mostCurrent._starter._centrale.Code),(Object)(_newl)});
 //BA.debugLineNum = 417;BA.debugLine="End Sub";
return "";
}
/**
 * Process globals are empty; all state here is set up in Globals.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 10;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 12;BA.debugLine="End Sub";
return "";
}
/**
 * Starts a cycle: sets Connection_busy, shows the progress bar and queues the system-check
 * request. The payload has 16 slots: element 0 is the remote_chk_channels code, element 1 is 0,
 * and the rest stay as placeholder objects. remote_chk_channels is also the map key
 * INFINITE_CheckSistema looks for.
 */
public static String  _richiestaallarmecanali() throws Exception{
Object[] _par = null;
 //BA.debugLineNum = 548;BA.debugLine="Sub RichiestaAllarmeCanali";
 //BA.debugLineNum = 549;BA.debugLine="Dim par(16) As Object";
_par = new Object[(int) (16)];
{
int d0 = _par.length;
for (int i0 = 0;i0 < d0;i0++) {
_par[i0] = new Object();
}
}
;
 //BA.debugLineNum = 550;BA.debugLine="par(0)=Centrale.remote_chk_channels";
_par[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_chk_channels);
 //BA.debugLineNum = 551;BA.debugLine="par(1)=0";
_par[(int) (1)] = (Object)(0);
 //BA.debugLineNum = 554;BA.debugLine="Connection_busy = True";
_connection_busy = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 555;BA.debugLine="progressbar.Visible=True";
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 556;BA.debugLine="CallSubDelayed2(Centrale,\"AddCmd\",Array(Me,Centrale.rem";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[] {(Object)(sensoristateview.getObject()),(Object)(mostCurrent._clscentrale._remote_system_check_request),(Object)(mostCurrent._starter._centrale.Code),(Object)(_par)});
 //BA.debugLineNum = 558;BA.debugLine="End Sub";
return "";
}
/**
 * Requests channel states with a null payload, keeping Connection_busy set while the chain
 * continues.
 */
public static String  _richiestacanali() throws Exception{
 //BA.debugLineNum = 574;BA.debugLine="Sub RichiestaCanali";
 //BA.debugLineNum = 576;BA.debugLine="Connection_busy = True";
_connection_busy = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 577;BA.debugLine="progressbar.Visible=True";
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 578;BA.debugLine="CallSubDelayed2(Centrale,\"AddCmd\",Array(Me,Centrale.rem";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[] {(Object)(sensoristateview.getObject()),(Object)(mostCurrent._clscentrale._remote_channels_state_request),(Object)(mostCurrent._starter._centrale.Code),anywheresoftware.b4a.keywords.Common.Null});
 //BA.debugLineNum = 580;BA.debugLine="End Sub";
return "";
}
/**
 * Requests central line states with a null payload; the reply's data path in
 * INFINITE_StatoLineeCentrale starts the expansion loop.
 */
public static String  _richiestaportecp() throws Exception{
 //BA.debugLineNum = 438;BA.debugLine="Sub RichiestaPorteCP";
 //BA.debugLineNum = 439;BA.debugLine="Connection_busy = True";
_connection_busy = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 440;BA.debugLine="progressbar.Visible=True";
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 441;BA.debugLine="CallSubDelayed2(Centrale,\"AddCmd\",Array(Me,Centrale.rem";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[] {(Object)(sensoristateview.getObject()),(Object)(mostCurrent._clscentrale._remote_cp_lines_state_request),(Object)(mostCurrent._starter._centrale.Code),anywheresoftware.b4a.keywords.Common.Null});
 //BA.debugLineNum = 443;BA.debugLine="End Sub";
return "";
}
/**
 * Requests expansion block mysn; only element 0 of the 16-slot payload is set, the rest stay
 * placeholders.
 */
public static String  _richiestaporteiplus(int _mysn) throws Exception{
Object[] _par = null;
 //BA.debugLineNum = 561;BA.debugLine="Sub RichiestaPorteIPlus(mysn As Int)";
 //BA.debugLineNum = 562;BA.debugLine="Connection_busy = True";
_connection_busy = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 563;BA.debugLine="progressbar.Visible=True";
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 564;BA.debugLine="Dim par(16) As Object";
_par = new Object[(int) (16)];
{
int d0 = _par.length;
for (int i0 = 0;i0 < d0;i0++) {
_par[i0] = new Object();
}
}
;
 //BA.debugLineNum = 565;BA.debugLine="par(0)=mysn";
_par[(int) (0)] = (Object)(_mysn);
 //BA.debugLineNum = 566;BA.debugLine="CallSubDelayed2(Centrale,\"AddCmd\",Array(Me,Centrale.rem";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[] {(Object)(sensoristateview.getObject()),(Object)(mostCurrent._clscentrale._remote_iplus_lines_state_request),(Object)(mostCurrent._starter._centrale.Code),(Object)(_par)});
 //BA.debugLineNum = 567;BA.debugLine="End Sub";
return "";
}
/**
 * Every 500 ms: does nothing unless Timer_Enable is set; when no chain is running it disables the
 * timer and starts one. Only one cycle runs per enable, and CycleStart_Click must re-enable the
 * timer for the next.
 */
public static String  _tmrcomando_tick() throws Exception{
 //BA.debugLineNum = 655;BA.debugLine="Sub TmrComando_Tick";
 //BA.debugLineNum = 656;BA.debugLine="If Timer_Enable Then";
if (_timer_enable) { 
 //BA.debugLineNum = 657;BA.debugLine="Log(\"Tick\")";
anywheresoftware.b4a.keywords.Common.LogImpl("73670018","Tick",0);
 //BA.debugLineNum = 659;BA.debugLine="If Not(Connection_busy) Then";
if (anywheresoftware.b4a.keywords.Common.Not(_connection_busy)) { 
 //BA.debugLineNum = 660;BA.debugLine="tmrcomando.Enabled=False";
mostCurrent._tmrcomando.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 661;BA.debugLine="RichiestaAllarmeCanali";
_richiestaallarmecanali();
 };
 //BA.debugLineNum = 663;BA.debugLine="End If";
};
 //BA.debugLineNum = 667;BA.debugLine="End Sub";
return "";
}
/**
 * Clears the scroll panel and positionlist, then adds a cell for every visible port, first the 36
 * central ones and then each expansion block, and finally one for every visible wireless channel.
 * Port cells take their state from IO_State at the same index; channel cells take Ch_State, the
 * battery flag and the rx level at the channel index.
 */
public static String  _updateview() throws Exception{
int _ioi = 0;
int _ipz = 0;
int _apz = 0;
int _id = 0;
applicationcustom._prgio _mypro = null;
byte _mystatoio = 0;
int _gg = 0;
int _cc = 0;
modulocomponente._identificazionecomponente _idc = null;
 //BA.debugLineNum = 259;BA.debugLine="Sub UpdateView()";
 //BA.debugLineNum = 260;BA.debugLine="scrollview.Panel.RemoveAllViews";
mostCurrent._scrollview.getPanel().RemoveAllViews();
 //BA.debugLineNum = 261;BA.debugLine="positionlist.Initialize";
mostCurrent._positionlist.Initialize();
 //BA.debugLineNum = 269;BA.debugLine="For ioi=0 To 35";
{
// Reads ports 0 to 35, so ports must hold at least 36 entries or get fails.
final int step3 = 1;
final int limit3 = (int) (35);
for (_ioi = (int) (0); (step3 > 0 && _ioi <= limit3) || (step3 < 0 && _ioi >= limit3); _ioi = ((int)(0 + _ioi + step3))) {
 //BA.debugLineNum = 271;BA.debugLine="Dim ipz As Int= 0";
_ipz = (int) (0);
 //BA.debugLineNum = 272;BA.debugLine="Dim apz As Int= 0";
_apz = (int) (0);
 //BA.debugLineNum = 273;BA.debugLine="Dim id As Int= 0";
_id = (int) (0);
 //BA.debugLineNum = 277;BA.debugLine="mypro=ports.get(ioi) ' IO_Alarm.get(ioi)=1";
_mypro = (applicationcustom._prgio)(mostCurrent._ports._get(_ioi));
 //BA.debugLineNum = 279;BA.debugLine="If mypro.Visibile > 0 Then";
if (_mypro.Visibile>0) { 
 //BA.debugLineNum = 280;BA.debugLine="Dim mystatoio As Byte = IO_State.getbyte(ioi)";
_mystatoio = mostCurrent._io_state._getbyte(_ioi);
 //BA.debugLineNum = 281;BA.debugLine="id=Modulocomponente.SetIDComponente(mypro.IdIO)";
_id = mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_mypro.IdIO);
 //BA.debugLineNum = 282;BA.debugLine="AddCustomCell(id,mypro.Nome,\"\",mystatoio)";
_addcustomcell(_id,_mypro.Nome,"",_mystatoio);
 //BA.debugLineNum = 283;BA.debugLine="End If";
};
 }
};
 //BA.debugLineNum = 296;BA.debugLine="Dim gg As Int  = (IO_State.Count/36)-1";
_gg = (int) ((mostCurrent._io_state._count()/(double)36)-1);
 //BA.debugLineNum = 297;BA.debugLine="If Centrale.iplusnumber < gg Then gg=Centrale.ipl";
if (mostCurrent._clscentrale._iplusnumber<_gg) { 
// gg is the smaller of the blocks IO_State holds and iplusnumber: 144 entries give 3, capped to 1
// when iplusnumber is 1. With gg 0 or less the loop below does not run.
_gg = mostCurrent._clscentrale._iplusnumber;};
 //BA.debugLineNum = 299;BA.debugLine="For ipz=0 To gg-1";
{
// Block ipz covers ports apz + 36 * (ipz + 1): block 0 is 36 to 71, block 1 is 72 to 107.
final int step25 = 1;
final int limit25 = (int) (_gg-1);
for (_ipz = (int) (0); (step25 > 0 && _ipz <= limit25) || (step25 < 0 && _ipz >= limit25); _ipz = ((int)(0 + _ipz + step25))) {
 //BA.debugLineNum = 300;BA.debugLine="For apz=0 To 35";
{
final int step26 = 1;
final int limit26 = (int) (35);
for (_apz = (int) (0); (step26 > 0 && _apz <= limit26) || (step26 < 0 && _apz >= limit26); _apz = ((int)(0 + _apz + step26))) {
 //BA.debugLineNum = 303;BA.debugLine="mypro=ports.get(apz+ (36*(ipz+1)))";
_mypro = (applicationcustom._prgio)(mostCurrent._ports._get((int) (_apz+(36*(_ipz+1)))));
 //BA.debugLineNum = 305;BA.debugLine="If mypro.Visibile > 0 Then";
if (_mypro.Visibile>0) { 
 //BA.debugLineNum = 306;BA.debugLine="Dim mystatoio As Byte = IO_State.getbyte(apz+ (";
_mystatoio = mostCurrent._io_state._getbyte((int) (_apz+(36*(_ipz+1))));
 //BA.debugLineNum = 307;BA.debugLine="id=Modulocomponente.SetIDComponente(mypro.IdIO)";
_id = mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_mypro.IdIO);
 //BA.debugLineNum = 308;BA.debugLine="AddCustomCell(id,mypro.Nome,\"\",mystatoio)";
_addcustomcell(_id,_mypro.Nome,"",_mystatoio);
 //BA.debugLineNum = 309;BA.debugLine="End If";
};
 }
};
 }
};
 //BA.debugLineNum = 313;BA.debugLine="For cc=0 To channels.Length-1";
{
// All 256 slots are checked; each has its own try, so a failure on one channel is logged and the
// loop goes on to the next.
final int step37 = 1;
final int limit37 = (int) (mostCurrent._channels.length-1);
for (_cc = (int) (0); (step37 > 0 && _cc <= limit37) || (step37 < 0 && _cc >= limit37); _cc = ((int)(0 + _cc + step37))) {
 //BA.debugLineNum = 316;BA.debugLine="Try                ' altrimenti va in errore";
try { //BA.debugLineNum = 318;BA.debugLine="If channels(cc).Visibile > 0 Then";
// Builds a wireless identification with Indice cc and Specifica 0 and encodes it with
// SetIDComponente, which becomes the cell tag that CustomPanel_LongClick decodes.
if (mostCurrent._channels[_cc].Visibile>0) { 
 //BA.debugLineNum = 319;BA.debugLine="Dim idc As IdentificazioneComponente";
_idc = new modulocomponente._identificazionecomponente();
 //BA.debugLineNum = 320;BA.debugLine="idc.FunzioneModulo = Modulocomponente.funzione_";
_idc.FunzioneModulo = mostCurrent._modulocomponente._funzione_infinite;
 //BA.debugLineNum = 321;BA.debugLine="idc.TipoComponente = Modulocomponente.component";
_idc.TipoComponente = mostCurrent._modulocomponente._componente_input_wireless;
 //BA.debugLineNum = 322;BA.debugLine="idc.Indice = cc";
_idc.Indice = _cc;
 //BA.debugLineNum = 323;BA.debugLine="idc.Specifica = 0";
_idc.Specifica = (int) (0);
 //BA.debugLineNum = 324;BA.debugLine="AddCustomCell2(Modulocomponente.SetIDComponent(";
_addcustomcell2(mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_idc),mostCurrent._channels[_cc].Nome,"",_ch_state[_cc],_ch_battery[_cc]!=0,_ch_rssirx[_cc]);
 //BA.debugLineNum = 325;BA.debugLine="End If";
};
 } 
       catch (Exception e) {
			// Stores the exception and logs its text; the channel gets no cell.
			processBA.setLastException(e); //BA.debugLineNum = 328;BA.debugLine="Log(LastException.Message)";
anywheresoftware.b4a.keywords.Common.LogImpl("74587565",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 } 
;
 }
};
 //BA.debugLineNum = 332;BA.debugLine="progressbar.Visible=False";
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 333;BA.debugLine="scrollview.Invalidate";
mostCurrent._scrollview.Invalidate();
 //BA.debugLineNum = 335;BA.debugLine="End Sub";
return "";
}
}
