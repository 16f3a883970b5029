/*
 * Shows the channels of the currently selected control panel as a scrolling list of cells and lets
 * the user exclude or restore a single channel. It runs as an Activity hosted by the B4A runtime.
 * onCreate waits for the first layout pass, then afterFirstLayout resets the globals and raises
 * activity_create, which loads the layout, builds one cell per visible channel from the "Canali"
 * database table and asks the panel for the channel state. Requests go through the clscentrale
 * module's "AddCmd" queue. The _infinite_* handlers fill the static _ch_* arrays from the replies,
 * and _updateview repaints every cell from those arrays. A 60-second timer, started with each
 * request and stopped by each reply, reports a read error if no answer arrives.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The Activity lifecycle part forwards Android callbacks to the shared processBA, which raises the
 * B4A events handled by the static _-prefixed methods further down.
 */
public class canali extends Activity implements B4AActivity{
	/**
	 * The instance whose events are currently being served. It is set in onCreate and onResume and
	 * cleared in onPause. The static handlers read all their views through it, so they assume it
	 * is non-null while they run.
	 */
	public static canali mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout, so that later posted runs of the
	 * poller stop at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. It stays true only until the first create
	 * completes in this process.
	 */
	static boolean isFirst = true;
    /**
     * Not read in this class.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. It is created by the first onCreate and reused by every later
	 * instance, so static state and event subscriptions survive recreation of the activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it, so only one instance of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of subExists for "activity_keypress", looked up on the first key press. null
     * means not yet checked; onKeyUpSubExist does the same for "activity_keyup".
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Runs the process globals initialiser of the app's main class by reflection, looking it up
     * from the application package name plus ".main".
     */
    public static void initializeProcessGlobals() {
             try {
                // The lookup is resolved at runtime on every call, so renaming the package or the
                // main class only shows up here when the call is made.
                Class<?> pc = Class.forName(BA.applicationContext.getPackageName() + ".main");
                pc.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                // Any reflection failure is rethrown unchecked, which aborts the activity start
                // instead of continuing with uninitialised globals.
                throw new RuntimeException(e);
            }
    }
	
    /**
     * Creation is split in two. This method installs an empty BALayout, and the real setup in
     * afterFirstLayout waits until that layout has a size, so percentage and dip sizes in the
     * loaded layout can be computed.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created only for the first instance in the process. Its subs are loaded
		// from this class and the display density is recorded so dip conversions work.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.canali");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A new instance finishes the instance left in previousOne, unless that instance has
			// already been collected or is this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {               
                   BA.LogInfo("Killing previous instance (canali).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises activity_resume, so events are not delivered
        // to views that do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the link to the previous instance's activity context while the new one is not
        // ready.
        processBA.sharedProcessBA.activityBA = null;
		// The root view every loaded layout is added to; WaitForLayout polls its width.
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is scheduled only when startFromActivity returns true, after a 5 ms
        // delay.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the root layout every 5 ms until it has a non-zero width, then fixes its layout params
	 * to the measured size and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout pass has not happened yet, so the poller re-posts
			// itself and tries again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured height and width into the layout params so later changes cannot
			// resize the root view.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the layout is measured. It builds the activity context and wrapper,
	 * initialises process and activity globals, raises activity_create and then activity_resume.
	 * The order matters, because _activity_create reads fields that _globals has just allocated.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The activity context is tied to this instance's layout. processBA is kept as the parent,
		// so events still go through the shared process context.
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.canali");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell-mode runs get extra SHELL and CREATE events and re-initialise the activity wrapper
        // for the shell before the normal create path continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.canali", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then activity globals via the "globals" event (_globals),
        // which replaces every view wrapper and channel array before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (canali) Create, isFirst = " + isFirst + " **");
        // isFirst is true only on the first create in the process; after this call it stays false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Another instance may have become current while activity_create ran. In that case this
		// one neither unpauses nor raises resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (canali) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API level 11 and later the options menu is invalidated so items added during
        // activity_create, such as "Aggiorna", are built. It is called by reflection, and a
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects menu items requested by the B4A code; onCreateOptionsMenu turns them into real menu
	 * entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the Android menu from menuItems after giving the hook a chance to handle it. Returns
	 * false, meaning no menu, when no items were added.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // The action bar home button is enabled only when a handler for
        // activity_actionbarhomeclick exists. It goes through reflection, and a failure is only
        // printed.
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
		// Each B4AMenuItem becomes one menu entry with its title, optional icon and optional bar
		// placement. Placement is requested by reflection on API 11 and later only.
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
            // The event name is lowercased and suffixed with "_click". For example, the "Aggiorna"
            // item added in _activity_create raises "aggiorna_click", which reaches
            // _aggiorna_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 /**
  * Only the item id equal to the fixed constant below is handled here, by raising
  * activity_actionbarhomeclick. All other ids go to the default handling.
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
 * Gives the hook a chance to adjust the menu each time it is shown, and always lets the menu be
 * displayed.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only notify hooks; no B4A event is raised for them.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Forwards focus changes only when a handler exists, passing the new focus flag.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventname>_click" with the item's title as sender and reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName; 
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * raiseEventFromUI is used because the click arrives on the UI thread from the menu.
		 */
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class; the request methods pass it to the clscentrale command queue together
     * with each command.
     */
    public static Class<?> getObject() {
		return canali.class;
	}
    /**
     * Key presses go to the hook first, then to activity_keypress if such a handler exists.
     * Otherwise Android's default handling applies.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The subExists lookup is done once and cached for the life of this instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the Back key is handed to the handler queue and consumed at
            // once, so the keypress event runs after this callback returns.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys, and Back on older versions, are handled synchronously, and the
                // handler's return value decides whether Android sees the key.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress either directly or later from the handler queue. kc holds the key
     * code for the queued case.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * Returns true when the key is consumed.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		    // A null or true result from the handler consumes the key.
		    if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				// A false result for the Back key finishes the activity here rather than through
				// Android. This also covers the case where the event was posted and the original
				// key callback has already returned.
				finish();
                return true;
            }
            return false;
        }
        
    }
	/**
	 * Same pattern as onKeyDown for key releases, but with no deferred path. A null or true result
	 * from activity_keyup consumes the key.
	 */
	@Override 
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Cached once per instance, like onKeySubExist.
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
	 * Stores the new intent so later getIntent calls see it, then notifies hooks.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Without this, getIntent would keep returning the intent that first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	/**
	 * Raises activity_pause only for the current, fully created instance. It then detaches it by
	 * clearing mostCurrent, so posted work such as ResumeMessage or WaitForLayout stops targeting
	 * it.
	 */
	@Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the activity is paused before afterFirstLayout ran; then there is
        // no B4A side to notify.
        if (_activity == null)
            return;
        // A paused instance that is no longer current has already been replaced, so its pause is
        // ignored.
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the activity goes away.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (canali) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // A paused instance that is not finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so a later onCreate does not try to finish an activity that is already
	 * destroyed.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. activity_resume is raised through a posted message, so it
     * runs after Android finishes the resume.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The message holds only a weak reference and checks on delivery that this instance is
        	// still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Deferred activity_resume. If another instance became current or this one was paused before
      * the message ran, nothing happens.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// mostCurrent is cleared in onPause, so a pause between posting and running cancels
			// the resume.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (canali) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result is passed to processBA first. Hooks receive only the request and result codes,
	 * not the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals to reset all activity fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);

	}
    /**
     * Raises activity_permissionresult once per permission, with the permission name and whether
     * it was granted.
     */
    public void onRequestPermissionsResult(int requestCode, 
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A grant result of 0 is reported as true and anything else as false. The permissions
            // and grantResults arrays are read in parallel.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // Raised with the from-different-thread variant, so delivery is queued rather than run
            // inside this callback.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
                      
        }
        
    }

/**
 * The fields below are the activity globals. _globals re-creates each of them on every activity
 * creation, and the static ones survive only until _globals runs again.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds one android.graphics.Rect per cell added by _addcustomcell, in order. The last entry gives
 * the position of the next cell.
 */
public anywheresoftware.b4a.objects.collections.List _positionlist = null;
public static boolean _viewloaded = false;
/**
 * Channel index whose options panel is open. It comes from the tag of the options button that was
 * pressed and indexes _channels and _ch_state.
 */
public static int _channelselected = 0;
/**
 * Channel records, 256 entries, filled by _initcells from database rows in row order.
 */
public com.FENSARO.Infinite.applicationcustom._prgcanale[] _channels = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public static int _oldvertical = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbstate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbalarm = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcell = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btoptions = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstate = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgbatt = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpower = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imga = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgc1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgc2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgt = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnloptions = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbchanneloptions = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btcloseoptions = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbesclusioneoptions = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgesclusione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbripristinooptions = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgripristino = null;
/**
 * Per-channel status arrays with 256 entries, indexed by channel. _ch_state holds the state codes
 * exchanged with the panel. The flag arrays hold 1 or 0 per channel as decoded by
 * _infinite_checksistema.
 */
public static byte[] _ch_state = null;
public static byte[] _ch_alarm = null;
public static byte[] _ch_c1 = null;
public static byte[] _ch_c2 = null;
public static byte[] _ch_inertial = null;
public static byte[] _ch_tamper = null;
public static byte[] _ch_battery = null;
/**
 * Raw signal levels per channel, copied one byte per channel from the check reply. They are read
 * through _getreadableradiolevel.
 */
public static short[] _ch_rssirx = null;
public static short[] _ch_rssitx = null;
/**
 * Watchdog started with every request to the panel and stopped by each reply handler. If it fires,
 * _timerunlockview_tick reports a read error.
 */
public anywheresoftware.b4a.objects.Timer _timerunlockview = null;
public b4a.example.dateutils _dateutils = null;
public com.FENSARO.Infinite.main _main = null;
public com.FENSARO.Infinite.sensoritestview _sensoritestview = null;
public com.FENSARO.Infinite.applicationcustom _applicationcustom = null;
public com.FENSARO.Infinite.sensoristateview _sensoristateview = null;
public com.FENSARO.Infinite.starter _starter = null;
public com.FENSARO.Infinite.setupiocentrale _setupiocentrale = null;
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
 * Builds the screen, then immediately asks the panel for the channel state.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout must be loaded first: the views it binds (_scrollview, _pnlcell and the cell
// controls) are used as templates by _initcells and _addcustomcell.
mostCurrent._activity.LoadLayout("CanaliLayout",mostCurrent.activityBA);
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Aggiorna"),"Aggiorna");
// The list must be initialised before _initcells, because _addcustomcell reads its size to place
// the first cell.
mostCurrent._positionlist.Initialize();
_initcells();
// Interval is 60000 ms. Enabling the timer is left to each request method.
mostCurrent._timerunlockview.Initialize(processBA,"TimerUnlockView",(long) (60000));
_richiestastatocanali();
_viewloaded = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Creates one cell for a channel and appends it to the scroll view below the previous cell. Each
 * cell is a panel with ten child views copied from the template views, all tagged with _id so
 * click handlers and _updateview can find the channel.
 */
public static String  _addcustomcell(int _id,String _text) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btoptions = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgstate = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgbatt = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgpower = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imga = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgc1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgc2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgt = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _prev = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_btoptions = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
_imgstate = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgbatt = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgpower = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imga = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgc1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgc2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgt = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Each new cell is placed below the previous one
if (mostCurrent._positionlist.getSize()==0) { 
// The first cell starts 5 dip from the top, inset 5 dip from the scroll view's left edge. With a
// density of 1, a scroll view at left 0 and width 400, and a template height of 80, the rectangle
// is left 5, top 5, right 395, bottom 85.
_r.Initialize((int) (mostCurrent._scrollview.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._pnlcell.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }
else {
_prev = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Later cells reuse the previous rectangle's left and right and start 5 dip below its bottom.
// Continuing the example, the second cell gets top 90 and bottom 170.
_prev.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get(mostCurrent._positionlist.getSize()-1)));
// Only the rectangle's left, top and width are used to place the panel below; its height is always
// the template cell height.
_r.Initialize(_prev.getLeft(),(int) (_prev.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_prev.getRight(),(int) (_prev.getBottom()+mostCurrent._pnlcell.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
anywheresoftware.b4a.keywords.Common.LogImpl("76946828","("+BA.NumberToString(_prev.getTop())+" - "+BA.NumberToString(_prev.getBottom())+")",0);
 };
// Recorded before the cell is built, so the next call stacks below it.
mostCurrent._positionlist.Add((Object)(_r.getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Rounded dark background with 5 dip corners. _updateview later replaces it to draw or remove the
// alarm border.
_cd.Initialize(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnl.Initialize(mostCurrent.activityBA,"CustomPanel");
_pnl.setWidth(_r.getWidth());
// The tag is the channel id passed in. _updateview and _btoptions_click use it directly as the
// index into _channels and the _ch_ arrays, so it must lie between 0 and 255.
_pnl.setTag((Object)(_id));
_pnl.setBackground(_cd.getObject());
_pnl.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_imgstate.Initialize(mostCurrent.activityBA,"ImgStato");
_imgstate.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Each image copies the bitmap of the matching template view from the loaded layout. Battery and
// signal images start hidden until _updateview decides to show them.
_imgstate.setBitmap(mostCurrent._imgstate.getBitmap());
_imgstate.setTag((Object)(_id));
_imgbatt.Initialize(mostCurrent.activityBA,"ImgBatt");
_imgbatt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgbatt.setBitmap(mostCurrent._imgbatt.getBitmap());
_imgbatt.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imgbatt.setTag((Object)(_id));
_imgpower.Initialize(mostCurrent.activityBA,"ImgPower");
_imgpower.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgpower.setBitmap(mostCurrent._imgpower.getBitmap());
_imgpower.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imgpower.setTag((Object)(_id));
_imga.Initialize(mostCurrent.activityBA,"ImgA");
_imga.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imga.setBitmap(mostCurrent._imga.getBitmap());
_imga.setTag((Object)(_id));
_imgc1.Initialize(mostCurrent.activityBA,"ImgC1");
_imgc1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgc1.setBitmap(mostCurrent._imgc1.getBitmap());
_imgc1.setTag((Object)(_id));
_imgc2.Initialize(mostCurrent.activityBA,"ImgC2");
_imgc2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgc2.setBitmap(mostCurrent._imgc2.getBitmap());
_imgc2.setTag((Object)(_id));
_imgt.Initialize(mostCurrent.activityBA,"ImgT");
_imgt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgt.setBitmap(mostCurrent._imgt.getBitmap());
_imgt.setTag((Object)(_id));
// Text size and gravity come from the template labels. The description starts as "-" until the
// first check reply fills it.
_lbtesto.Initialize(mostCurrent.activityBA,"LbTesto");
_lbtesto.setTextColor(mostCurrent._starter._darklabelcolor);
_lbtesto.setText(BA.ObjectToCharSequence(_text));
_lbtesto.setTextSize((float) (mostCurrent._lbtesto.getTextSize()));
_lbtesto.setGravity(mostCurrent._lbtesto.getGravity());
_lbtesto.setTag((Object)(_id));
_lbdescription.Initialize(mostCurrent.activityBA,"LbDescription");
_lbdescription.setTextColor(mostCurrent._starter._darklabelcolor);
_lbdescription.setText(BA.ObjectToCharSequence("-"));
_lbdescription.setTextSize((float) (mostCurrent._lbdescription.getTextSize()));
_lbdescription.setGravity(mostCurrent._lbdescription.getGravity());
_lbdescription.setTag((Object)(_id));
_btoptions.Initialize(mostCurrent.activityBA,"BtOptions");
_btoptions.setTag((Object)(_id));
_btoptions.setTypeface(mostCurrent._btoptions.getTypeface());
_btoptions.setText(BA.ObjectToCharSequence(mostCurrent._btoptions.getText()));
_btoptions.setBackground(mostCurrent._btoptions.getBackground());
_btoptions.setTextColor(mostCurrent._btoptions.getTextColor());
// Each view is detached from any parent before being added to the new cell.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_btoptions.RemoveView();
_lbtesto.RemoveView();
_lbdescription.RemoveView();
_imgstate.RemoveView();
_imgbatt.RemoveView();
_imgpower.RemoveView();
_imga.RemoveView();
_imgc1.RemoveView();
_imgc2.RemoveView();
_imgt.RemoveView();
// The order of the child views is relied upon by _updateview
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_pnl.getObject()),_r.getLeft(),_r.getTop(),_r.getWidth(),mostCurrent._pnlcell.getHeight());
// Child order inside the panel is: options button, name label, description label, then the state,
// battery, signal, A, C1, C2 and T images. The options button is drawn 10 dip narrower than its
// template.
_pnl.AddView((android.view.View)(_btoptions.getObject()),mostCurrent._btoptions.getLeft(),mostCurrent._btoptions.getTop(),(int) (mostCurrent._btoptions.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._btoptions.getHeight());
_pnl.AddView((android.view.View)(_lbtesto.getObject()),mostCurrent._lbtesto.getLeft(),mostCurrent._lbtesto.getTop(),mostCurrent._lbtesto.getWidth(),mostCurrent._lbtesto.getHeight());
_pnl.AddView((android.view.View)(_lbdescription.getObject()),mostCurrent._lbdescription.getLeft(),mostCurrent._lbdescription.getTop(),mostCurrent._lbdescription.getWidth(),mostCurrent._lbdescription.getHeight());
_pnl.AddView((android.view.View)(_imgstate.getObject()),mostCurrent._imgstate.getLeft(),mostCurrent._imgstate.getTop(),mostCurrent._imgstate.getWidth(),mostCurrent._imgstate.getHeight());
_pnl.AddView((android.view.View)(_imgbatt.getObject()),mostCurrent._imgbatt.getLeft(),mostCurrent._imgbatt.getTop(),mostCurrent._imgbatt.getWidth(),mostCurrent._imgbatt.getHeight());
_pnl.AddView((android.view.View)(_imgpower.getObject()),mostCurrent._imgpower.getLeft(),mostCurrent._imgpower.getTop(),mostCurrent._imgpower.getWidth(),mostCurrent._imgpower.getHeight());
_pnl.AddView((android.view.View)(_imga.getObject()),mostCurrent._imga.getLeft(),mostCurrent._imga.getTop(),mostCurrent._imga.getWidth(),mostCurrent._imga.getHeight());
_pnl.AddView((android.view.View)(_imgc1.getObject()),mostCurrent._imgc1.getLeft(),mostCurrent._imgc1.getTop(),mostCurrent._imgc1.getWidth(),mostCurrent._imgc1.getHeight());
_pnl.AddView((android.view.View)(_imgc2.getObject()),mostCurrent._imgc2.getLeft(),mostCurrent._imgc2.getTop(),mostCurrent._imgc2.getWidth(),mostCurrent._imgc2.getHeight());
_pnl.AddView((android.view.View)(_imgt.getObject()),mostCurrent._imgt.getLeft(),mostCurrent._imgt.getTop(),mostCurrent._imgt.getWidth(),mostCurrent._imgt.getHeight());
// The inner panel of the scroll view is grown to end 20 dip below the newest cell so every cell
// can be scrolled into view. In the example, after the second cell it is 190 px tall.
mostCurrent._scrollview.getPanel().setHeight((int) (_pnl.getTop()+_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
return "";
}
/**
 * Menu handler for "Aggiorna": requests the channel state again, exactly as at startup.
 */
public static String  _aggiorna_click() throws Exception{
_richiestastatocanali();
return "";
}
/**
 * Closes the options panel with a 10 ms vibration and brings the channel list back and makes it
 * scrollable again. It is also called after each exclude or restore action.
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
 * Opens the options panel for the cell whose options button was tapped. The channel comes from the
 * button's tag.
 */
public static String  _btoptions_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Sender is the button that raised the event, and its tag was set to the channel id by
// _addcustomcell.
_channelselected = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_bt.getTag()));
_initpaneloptions();
return "";
}
/**
 * Resets every activity global for a fresh creation. It allocates 256 channel records and
 * 256-entry status arrays, so all channels start with zeroed state and flags until a reply
 * arrives.
 */
public static String  _globals() throws Exception{
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
_viewloaded = false;
_channelselected = 0;
// Every slot gets its own record, so _initcells and _updateview can read any index from 0 to 255
// without a null check.
mostCurrent._channels = new com.FENSARO.Infinite.applicationcustom._prgcanale[256];
{
int _len = mostCurrent._channels.length;
for (int _idx = 0;_idx < _len;_idx++) {
mostCurrent._channels[_idx] = new com.FENSARO.Infinite.applicationcustom._prgcanale();
}
}
;
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_oldvertical = 0;
mostCurrent._lbstate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbalarm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btoptions = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgstate = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgbatt = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgpower = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imga = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgc1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgc2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgt = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnloptions = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbchanneloptions = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btcloseoptions = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbesclusioneoptions = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgesclusione = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbripristinooptions = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgripristino = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Fresh arrays on each creation discard any state from a previous instance.
_ch_state = new byte[256];
;
_ch_alarm = new byte[256];
;
_ch_c1 = new byte[256];
;
_ch_c2 = new byte[256];
;
_ch_inertial = new byte[256];
;
_ch_tamper = new byte[256];
;
_ch_battery = new byte[256];
;
_ch_rssirx = new short[256];
;
_ch_rssitx = new short[256];
;
// Only created here; activity_create initialises it with its interval and event name.
mostCurrent._timerunlockview = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Marks the selected channel as excluded, closes the options panel and sends the whole state array
 * to the panel.
 */
public static String  _imgesclusione_click() throws Exception{
_ch_state[_channelselected] = (byte) (mostCurrent._clscentrale._stato_escluso);
_btcloseoptions_click();
_inviostatocanali();
return "";
}
/**
 * Same as the exclude handler, but sets the selected channel back to the active state before
 * sending.
 */
public static String  _imgripristino_click() throws Exception{
_ch_state[_channelselected] = (byte) (mostCurrent._clscentrale._stato_attivo);
_btcloseoptions_click();
_inviostatocanali();
return "";
}
/**
 * Handles the check reply. It stops the watchdog, takes a byte block from the first map in the
 * reply and decodes it into the per-channel flag arrays before repainting the cells. Each section
 * is decoded only when the block is long enough to hold it; shorter blocks log the missing length,
 * and that section keeps its previous values.
 */
public static String  _infinite_checksistema(com.FENSARO.Infinite.linkedlist _resp) throws Exception{
anywheresoftware.b4a.objects.collections.Map _maprsp = null;
byte[] _data = null;
int _j = 0;
int _k = 0;
int _i = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stato allarmi ricevuto"),anywheresoftware.b4a.keywords.Common.False);
// An empty reply only hides the dialog and shows the toast; the flags and the view are left
// untouched.
if (_resp._size()>0) { 
_maprsp = new anywheresoftware.b4a.objects.collections.Map();
_maprsp.Initialize();
_maprsp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_resp._get((int) (0))));
// The block is stored in the map under the same code that _richiestacheckcanali sends as the first
// payload byte.
_data = (byte[])(_maprsp.Get((Object)(mostCurrent._clscentrale._remote_chk_channels)));
// The numeric helper is initialised before any _testbit calls below.
mostCurrent._starter._numfnc._initialize(processBA);
_j = 0;
_k = 0;
// k counts channels. Within each 32-byte section it advances once per bit, so channel k is bit k
// mod 8 of byte k div 8 of that section; channel 10, for example, is bit 2 of byte 1. It is reset
// to 0 before each section.
_k = (int) (0);
// Bytes 0-31: alarm flags, one bit per channel
if (_data.length>=32) { 
{
final int _jstep = 1;
final int _jlimit = (int) (31);
_j = (int) (0) ;
for (;_j <= _jlimit ;_j = _j + _jstep ) {
{
final int _istep = 1;
final int _ilimit = (int) (7);
_i = (int) (0) ;
for (;_i <= _ilimit ;_i = _i + _istep ) {
// A set bit marks the channel with 1 and a clear bit writes 0, so each decoded section fully
// overwrites the 256 entries.
if (mostCurrent._starter._numfnc._testbit(_data[_j],_i)) { 
_ch_alarm[_k] = (byte) (1);
 }else {
_ch_alarm[_k] = (byte) (0);
 };
_k = (int) (_k+1);
 }
};
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("77274527","Resp len < 32",0);
 };
// The same bit decoding repeats for each 32-byte section: C1 from offset 32, C2 from 64, inertial
// from 96 and tamper from 128.
_k = (int) (0);
// Bytes 32-63: contact C1 flags
if (_data.length>=64) { 
{
final int _jstep = 1;
final int _jlimit = (int) (31);
_j = (int) (0) ;
for (;_j <= _jlimit ;_j = _j + _jstep ) {
{
final int _istep = 1;
final int _ilimit = (int) (7);
_i = (int) (0) ;
for (;_i <= _ilimit ;_i = _i + _istep ) {
if (mostCurrent._starter._numfnc._testbit(_data[(int) (_j+32)],_i)) { 
_ch_c1[_k] = (byte) (1);
 }else {
_ch_c1[_k] = (byte) (0);
 };
_k = (int) (_k+1);
 }
};
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("77274550","Resp len < 64",0);
 };
_k = (int) (0);
// Bytes 64-95: contact C2 flags
if (_data.length>=96) { 
{
final int _jstep = 1;
final int _jlimit = (int) (31);
_j = (int) (0) ;
for (;_j <= _jlimit ;_j = _j + _jstep ) {
{
final int _istep = 1;
final int _ilimit = (int) (7);
_i = (int) (0) ;
for (;_i <= _ilimit ;_i = _i + _istep ) {
if (mostCurrent._starter._numfnc._testbit(_data[(int) (_j+64)],_i)) { 
_ch_c2[_k] = (byte) (1);
 }else {
_ch_c2[_k] = (byte) (0);
 };
_k = (int) (_k+1);
 }
};
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("77274573","Resp len < 96",0);
 };
_k = (int) (0);
// Bytes 96-127: inertial alarm flags
if (_data.length>=128) { 
{
final int _jstep = 1;
final int _jlimit = (int) (31);
_j = (int) (0) ;
for (;_j <= _jlimit ;_j = _j + _jstep ) {
{
final int _istep = 1;
final int _ilimit = (int) (7);
_i = (int) (0) ;
for (;_i <= _ilimit ;_i = _i + _istep ) {
if (mostCurrent._starter._numfnc._testbit(_data[(int) (_j+96)],_i)) { 
_ch_inertial[_k] = (byte) (1);
 }else {
_ch_inertial[_k] = (byte) (0);
 };
_k = (int) (_k+1);
 }
};
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("77274596","Resp len < 128",0);
 };
_k = (int) (0);
// Bytes 128-159: tamper alarm flags
if (_data.length>=160) { 
{
final int _jstep = 1;
final int _jlimit = (int) (31);
_j = (int) (0) ;
for (;_j <= _jlimit ;_j = _j + _jstep ) {
{
final int _istep = 1;
final int _ilimit = (int) (7);
_i = (int) (0) ;
for (;_i <= _ilimit ;_i = _i + _istep ) {
if (mostCurrent._starter._numfnc._testbit(_data[(int) (_j+128)],_i)) { 
_ch_tamper[_k] = (byte) (1);
 }else {
_ch_tamper[_k] = (byte) (0);
 };
_k = (int) (_k+1);
 }
};
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("77274619","Resp len < 160",0);
 };
// Bytes 160-415: RSSI rx, bytes 416-671: RSSI tx, one byte per channel
if (_data.length>=672) { 
{
final int _istep = 1;
final int _ilimit = (int) (255);
_i = (int) (0) ;
for (;_i <= _ilimit ;_i = _i + _istep ) {
// The signal levels are copied as signed byte values, one per channel: receive from offset 160 and
// transmit from offset 416. This section is skipped silently when the block is shorter than 672
// bytes.
_ch_rssirx[_i] = (short) (_data[(int) (_i+160)]);
_ch_rssitx[_i] = (short) (_data[(int) (_i+416)]);
 }
};
 };
_k = (int) (0);
// Bytes 672-703: low battery flags
if (_data.length>=704) { 
{
final int _jstep = 1;
final int _jlimit = (int) (31);
_j = (int) (0) ;
for (;_j <= _jlimit ;_j = _j + _jstep ) {
{
final int _istep = 1;
final int _ilimit = (int) (7);
_i = (int) (0) ;
for (;_i <= _ilimit ;_i = _i + _istep ) {
// Low battery bits come from the last section, at offsets 672 to 703.
if (mostCurrent._starter._numfnc._testbit(_data[(int) (_j+672)],_i)) { 
_ch_battery[_k] = (byte) (1);
 }else {
_ch_battery[_k] = (byte) (0);
 };
_k = (int) (_k+1);
 }
};
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("77274645","Resp len < 704",0);
 };
// All cells are repainted from the arrays, including sections that were skipped and so keep older
// values.
_updateview();
 };
return "";
}
/**
 * Handles the reply to a state request or a state send. It stops the watchdog and, whatever the
 * reply, always continues with a check request so the alarm flags are refreshed too.
 */
public static String  _infinite_statocanali(com.FENSARO.Infinite.linkedlist _resp) throws Exception{
int _i = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// A reply with more than one entry is taken as the state list and copied from index 0 into
// _ch_state. One entry or none is treated as the acknowledgement of a state sent by
// _inviostatocanali.
if (_resp._size()>1) { 
{
final int _istep = 1;
final int _ilimit = (int) (_resp._size()-1);
_i = (int) (0) ;
for (;_i <= _ilimit ;_i = _i + _istep ) {
_ch_state[_i] = _resp._getbyte(_i);
 }
};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stato canali ricevuto"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stato canali inviato"),anywheresoftware.b4a.keywords.Common.False);
 };
_richiestacheckcanali();
return "";
}
/**
 * Handles the connection status. The first reply entry decides between success and an error
 * message.
 */
public static String  _infinite_statoconnessione(com.FENSARO.Infinite.linkedlist _resp) throws Exception{
// Object.equals against a boxed Integer 1, so only an Integer entry of value 1 counts as
// connected.
if (_resp._get((int) (0)).equals((Object)(1))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("77143426","Connessione OK",0);
 }else {
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Any other value is converted to a byte error code, turned into text by _testoerrore and shown in
// an asynchronous message box. The watchdog and the progress dialog are stopped first, so the
// screen is not left waiting.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte) (int) BA.ObjectToNumber(_resp._get((int) (0))))),BA.ObjectToCharSequence("Attenzione"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("77143431","Centrale non connessa",0);
 };
return "";
}
/**
 * Loads the channel records of the current panel from the database and creates a cell for each
 * visible channel, in array order.
 */
public static String  _initcells() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _i = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Selects all columns of "Canali" rows whose IdCentrale matches the current panel's SystemId.
_cursor1 = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Canali","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
_cursor1.setPosition((int) (0));
while (_cursor1.getPosition()<_cursor1.getRowCount()) {
// Rows are stored by row position, and rows beyond the 256th are read but ignored.
if (_cursor1.getPosition()<mostCurrent._channels.length) { 
mostCurrent._channels[_cursor1.getPosition()].SystemID = _cursor1.GetInt("IdCentrale");
mostCurrent._channels[_cursor1.getPosition()].Nome = _cursor1.GetString("Nome");
mostCurrent._channels[_cursor1.getPosition()].IdCanale = _cursor1.GetInt("Sn");
mostCurrent._channels[_cursor1.getPosition()].NomeC1 = _cursor1.GetString("Nome_c1");
mostCurrent._channels[_cursor1.getPosition()].NomeC2 = _cursor1.GetString("Nome_c2");
mostCurrent._channels[_cursor1.getPosition()].Indirizzo = _cursor1.GetInt("Indirizzo");
mostCurrent._channels[_cursor1.getPosition()].Dispositivo = _cursor1.GetInt("Dispositivo");
mostCurrent._channels[_cursor1.getPosition()].Visibile = _cursor1.GetInt("Visibile");
 };
_cursor1.setPosition((int) (_cursor1.getPosition()+1));
 }
;
{
final int _istep = 1;
final int _ilimit = (int) (mostCurrent._channels.length-1);
_i = (int) (0) ;
for (;_i <= _ilimit ;_i = _i + _istep ) {
// Only channels with Visibile greater than 0 get a cell. Slots not filled from the database keep
// the defaults set in _globals.
if (mostCurrent._channels[_i].Visibile>0) { 
_addcustomcell(mostCurrent._channels[_i].IdCanale,mostCurrent._channels[_i].Nome);
 };
 }
};
// The scroll content gets the second dark colour behind the cells and is redrawn.
mostCurrent._scrollview.getPanel().setColor(mostCurrent._starter._darkpanelcolor2);
mostCurrent._scrollview.Invalidate();
return "";
}
/**
 * Lays out the options panel for the selected channel and swaps it in for the channel list. All
 * sizes are derived from the screen and dip values, so the template layout only needs to contain
 * the views.
 */
public static String  _initpaneloptions() throws Exception{
mostCurrent._pnloptions.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The panel is 10 dip from the left and 20 dip narrower than the screen, so it leaves a 10 dip
// margin on each side.
mostCurrent._pnloptions.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._pnloptions.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)));
// Centred vertically. With a density of 1 and an 800 px tall activity, the height is 240, so the
// top is 400 - 120 = 280.
mostCurrent._pnloptions.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._pnloptions.getHeight()/(double)2));
mostCurrent._lbchanneloptions.setTop((int) (0));
mostCurrent._lbchanneloptions.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._lbchanneloptions.setWidth((int) (mostCurrent._pnloptions.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
mostCurrent._btcloseoptions.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btcloseoptions.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The 50 by 50 dip close button sits in the top right corner; the title label ends 60 dip from the
// right edge to leave room for it.
mostCurrent._btcloseoptions.setLeft((int) (mostCurrent._pnloptions.getWidth()-mostCurrent._btcloseoptions.getWidth()));
mostCurrent._btcloseoptions.setTop((int) (0));
// The exclude and restore rows share the same position, 30 dip below the close button, because
// only one of them is shown at a time.
mostCurrent._lbesclusioneoptions.setTop((int) (mostCurrent._btcloseoptions.getTop()+mostCurrent._btcloseoptions.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
mostCurrent._lbesclusioneoptions.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._lbesclusioneoptions.setWidth((int) (mostCurrent._pnloptions.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))));
mostCurrent._imgesclusione.setLeft((int) (mostCurrent._lbesclusioneoptions.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
mostCurrent._imgesclusione.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._imgesclusione.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._imgesclusione.setTop(mostCurrent._lbesclusioneoptions.getTop());
mostCurrent._lbripristinooptions.setTop((int) (mostCurrent._btcloseoptions.getTop()+mostCurrent._btcloseoptions.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
mostCurrent._lbripristinooptions.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._lbripristinooptions.setWidth((int) (mostCurrent._pnloptions.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))));
mostCurrent._imgripristino.setLeft((int) (mostCurrent._lbripristinooptions.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
mostCurrent._imgripristino.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._imgripristino.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._imgripristino.setTop(mostCurrent._lbripristinooptions.getTop());
// The title shows the name of the selected channel's record.
mostCurrent._lbchanneloptions.setText(BA.ObjectToCharSequence(mostCurrent._channels[_channelselected].Nome));
// Exclusion is offered for active channels, restore for the others
mostCurrent._lbesclusioneoptions.setVisible(_ch_state[_channelselected]==mostCurrent._clscentrale._stato_attivo);
mostCurrent._imgesclusione.setVisible(_ch_state[_channelselected]==mostCurrent._clscentrale._stato_attivo);
mostCurrent._lbripristinooptions.setVisible(anywheresoftware.b4a.keywords.Common.Not(_ch_state[_channelselected]==mostCurrent._clscentrale._stato_attivo));
mostCurrent._imgripristino.setVisible(anywheresoftware.b4a.keywords.Common.Not(_ch_state[_channelselected]==mostCurrent._clscentrale._stato_attivo));
// The list is hidden and disabled while the options panel is open; _btcloseoptions_click restores
// it.
mostCurrent._scrollview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnloptions.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnloptions.BringToFront();
return "";
}
/**
 * Sends the full 256-entry channel state to the panel through the clscentrale command queue and
 * starts the watchdog and a progress dialog until a reply arrives.
 */
public static String  _inviostatocanali() throws Exception{
Object[] _status = null;
int _i = 0;
// The watchdog runs from this point, so a missing reply ends in _timerunlockview_tick after 60
// seconds.
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_status = new Object[(int) (256)];
{
int _len = _status.length;
for (int _idx = 0;_idx < _len;_idx++) {
_status[_idx] = new Object();
}
}
;
{
final int _istep = 1;
final int _ilimit = (int) (_status.length-1);
_i = (int) (0) ;
for (;_i <= _ilimit ;_i = _i + _istep ) {
_status[_i] = new Object();
 }
};
{
final int _istep = 1;
final int _ilimit = (int) (255);
_i = (int) (0) ;
for (;_i <= _ilimit ;_i = _i + _istep ) {
// Each byte of _ch_state is boxed into the payload, in channel order.
_status[_i] = (Object)(_ch_state[_i]);
 }
};
// Non-cancellable, so the user waits for the reply or the watchdog.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Invio nuovo stato..."),anywheresoftware.b4a.keywords.Common.False);
// CallSubDelayed2 queues "AddCmd" on clscentrale with four arguments: this activity's class, the
// command code, the current panel's code and the payload.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_channels_state_command),(Object)(mostCurrent._starter._centrale.Code),(Object)(_status)});
return "";
}
/**
 * Pull-to-refresh on the header. Dragging moves the header down, and releasing after a pull of
 * more than 120 px requests the channel state again.
 */
public static String  _pnlheader_touch(int _action,float _x,float _y) throws Exception{
int _offset = 0;
// Pulling the header down far enough requests the channel state again
if (_action==mostCurrent._pnlheader.TOUCH_ACTION_DOWN) { 
// The starting y of the gesture; later moves and the release are measured from it.
_oldvertical = (int) (_y);
 }else if(_action==mostCurrent._pnlheader.TOUCH_ACTION_UP) { 
// Only a downward pull of more than 120 px counts. For example, pressing at y 40 and releasing at
// y 200 gives 160 and triggers a refresh.
if (_y-_oldvertical>120) { 
_richiestastatocanali();
 };
// On release the header always slides back to top 0 over 100 ms, whether or not a refresh was
// triggered.
mostCurrent._pnlheader.SetLayoutAnimated((int) (100),mostCurrent._pnlheader.getLeft(),(int) (0),mostCurrent._pnlheader.getWidth(),mostCurrent._pnlheader.getHeight());
 }else {
// Any other action is treated as a move. The header follows the finger only for offsets strictly
// between 0 and 200, so upward drags and long pulls leave it where it is.
_offset = (int) ((_y-_oldvertical));
if (_offset>0 && _offset<200) { 
mostCurrent._pnlheader.setTop(_offset);
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Asks the panel for the alarm and contact check data that _infinite_checksistema decodes. It is
 * called after every state reply.
 */
public static String  _richiestacheckcanali() throws Exception{
Object[] _bytchannels = null;
int _i = 0;
// The watchdog is started here; _infinite_checksistema stops it.
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_bytchannels = new Object[(int) (16)];
{
int _len = _bytchannels.length;
for (int _idx = 0;_idx < _len;_idx++) {
_bytchannels[_idx] = new Object();
}
}
;
{
final int _istep = 1;
final int _ilimit = (int) (_bytchannels.length-1);
_i = (int) (0) ;
for (;_i <= _ilimit ;_i = _i + _istep ) {
_bytchannels[_i] = new Object();
 }
};
// The payload has 16 entries. The first carries the check code the reply is keyed by, the second
// is 0 and the rest stay plain objects.
_bytchannels[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_chk_channels);
_bytchannels[(int) (1)] = (Object)(0);
// The command is queued before the progress dialog is shown, so the dialog covers the wait for the
// reply.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_system_check_request),(Object)(mostCurrent._starter._centrale.Code),(Object)(_bytchannels)});
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta allarmi..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Asks the panel for the current state of every channel, with no payload. The reply reaches
 * _infinite_statocanali, which then starts the check request.
 */
public static String  _richiestastatocanali() throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta stato..."),anywheresoftware.b4a.keywords.Common.False);
// The arguments follow the same order as the other AddCmd calls: this class, command code, panel
// code and payload.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_channels_state_request),(Object)(mostCurrent._starter._centrale.Code),(Object)(anywheresoftware.b4a.keywords.Common.Null)});
return "";
}
/**
 * Fires 60 seconds after a request that got no reply. It stops itself, removes the blocking
 * dialog, calls ConnectMng2 with False on clscentrale and tells the user the read failed.
 */
public static String  _timerunlockview_tick() throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// CallSubNew2 calls the sub directly rather than queueing it like the AddCmd requests.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"ConnectMng2",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore lettura dati, riprovare",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Repaints every cell from the _ch_ arrays. It rebuilds the description text and chooses the
 * state, alarm, contact, tamper, battery and signal images according to the channel's device type.
 */
public static String  _updateview() throws Exception{
anywheresoftware.b4a.BA.IterableList _allviews;
int _index;
int _count;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnopt = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgstate = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgbatt = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgpower = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imga = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgc1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgc2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgt = null;
String _desc = "";
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// The recursive list holds the cells and also all their children. Only view groups are treated as
// cells; every other view is skipped.
_allviews = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
_index = 0;
_count = _allviews.getSize();
for (; _index < _count;_index++){
Object _v = _allviews.Get(_index);
// This assumes that only cell panels are view groups inside the scroll content.
if (_v instanceof android.view.ViewGroup) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_v));
// The cell tag indexes _channels; cells whose record is not visible are left unchanged.
if (mostCurrent._channels[(int) (BA.ObjectToNumber(_pnl.getTag()))].Visibile>0) { 
// Child views in the order added by _addcustomcell
_btnopt = new anywheresoftware.b4a.objects.ButtonWrapper();
// Children are fetched by position in the order _addcustomcell added them. Changing that order
// means changing these indexes too.
_btnopt.setObject((android.widget.Button)(_pnl.GetView((int) (0)).getObject()));
_lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
_lbtesto.setObject((android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdescription.setObject((android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_imgstate = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgstate.setObject((android.widget.ImageView)(_pnl.GetView((int) (3)).getObject()));
_imgbatt = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgbatt.setObject((android.widget.ImageView)(_pnl.GetView((int) (4)).getObject()));
_imgpower = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgpower.setObject((android.widget.ImageView)(_pnl.GetView((int) (5)).getObject()));
_imga = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imga.setObject((android.widget.ImageView)(_pnl.GetView((int) (6)).getObject()));
_imgc1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgc1.setObject((android.widget.ImageView)(_pnl.GetView((int) (7)).getObject()));
_imgc2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgc2.setObject((android.widget.ImageView)(_pnl.GetView((int) (8)).getObject()));
_imgt = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgt.setObject((android.widget.ImageView)(_pnl.GetView((int) (9)).getObject()));
// The description collects active conditions joined by " - ". For example, an alarm plus low
// battery gives "Allarme - Batteria bassa".
_desc = "";
// Battery and signal images start hidden; the checks below show them only when they apply.
_imgpower.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imgbatt.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Any state other than the active code shows the excluded image.
if (_ch_state[(int) (BA.ObjectToNumber(_pnl.getTag()))]==mostCurrent._clscentrale._stato_attivo) { 
_imgstate.setBitmap(mostCurrent._starter._bmp_stato_attivo.getObject());
 }else {
_imgstate.setBitmap(mostCurrent._starter._bmp_stato_escluso.getObject());
 };
// The alarm image depends on the device type: contact devices use the contact bitmaps, all others
// the volumetric ones.
if (_ch_alarm[(int) (BA.ObjectToNumber(_pnl.getTag()))]!=0) { 
if (mostCurrent._applicationcustom._detectoriscontact(mostCurrent.activityBA,mostCurrent._channels[(int) (BA.ObjectToNumber(_pnl.getTag()))].Dispositivo)) { 
_imga.setBitmap(mostCurrent._starter._bmp_contact_on.getObject());
 }else {
_imga.setBitmap(mostCurrent._starter._bmp_volumetric_on.getObject());
 };
// The separator is added only when some text is already present, so the description never starts
// with " - ".
if ((_desc).equals("") == false) { 
_desc = _desc+" - ";
 };
_desc = _desc+"Allarme";
 }else {
if (mostCurrent._applicationcustom._detectoriscontact(mostCurrent.activityBA,mostCurrent._channels[(int) (BA.ObjectToNumber(_pnl.getTag()))].Dispositivo)) { 
_imga.setBitmap(mostCurrent._starter._bmp_contact_off.getObject());
 }else {
_imga.setBitmap(mostCurrent._starter._bmp_volumetric_off.getObject());
 };
 };
// C1 and C2 are shown only for device types that have them; for others both images are hidden.
if (mostCurrent._applicationcustom._detectorhasc1c2(mostCurrent.activityBA,mostCurrent._channels[(int) (BA.ObjectToNumber(_pnl.getTag()))].Dispositivo)) { 
if (_ch_c1[(int) (BA.ObjectToNumber(_pnl.getTag()))]!=0) { 
_imgc1.setBitmap(mostCurrent._starter._bmp_contact_on.getObject());
if ((_desc).equals("") == false) { 
_desc = _desc+" - ";
 };
_desc = _desc+"C1";
 }else {
_imgc1.setBitmap(mostCurrent._starter._bmp_contact_off.getObject());
 };
if (_ch_c2[(int) (BA.ObjectToNumber(_pnl.getTag()))]!=0) { 
_imgc2.setBitmap(mostCurrent._starter._bmp_contact_on.getObject());
if ((_desc).equals("") == false) { 
_desc = _desc+" - ";
 };
_desc = _desc+"C2";
 }else {
_imgc2.setBitmap(mostCurrent._starter._bmp_contact_off.getObject());
 };
 }else {
// Hidden images keep whatever bitmap they had.
_imgc1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imgc2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Inertial and tamper share the T image. Tamper is checked second, so its flag decides the final
// bitmap, while the description lists each condition separately.
if (_ch_inertial[(int) (BA.ObjectToNumber(_pnl.getTag()))]!=0) { 
_imgt.setBitmap(mostCurrent._starter._bmp_tamper_on.getObject());
if ((_desc).equals("") == false) { 
_desc = _desc+" - ";
 };
_desc = _desc+"Inerziale";
 }else {
_imgt.setBitmap(mostCurrent._starter._bmp_tamper_off.getObject());
 };
// The tamper check overwrites the T image chosen by the inertial check just above.
if (_ch_tamper[(int) (BA.ObjectToNumber(_pnl.getTag()))]!=0) { 
_imgt.setBitmap(mostCurrent._starter._bmp_tamper_on.getObject());
if ((_desc).equals("") == false) { 
_desc = _desc+" - ";
 };
_desc = _desc+"Tamper";
 }else {
_imgt.setBitmap(mostCurrent._starter._bmp_tamper_off.getObject());
 };
// The battery image is shown only while the low battery flag is set.
if (_ch_battery[(int) (BA.ObjectToNumber(_pnl.getTag()))]!=0) { 
_imgbatt.setVisible(anywheresoftware.b4a.keywords.Common.True);
_imgbatt.setBitmap(mostCurrent._starter._bmp_batteria.getObject());
if ((_desc).equals("") == false) { 
_desc = _desc+" - ";
 };
_desc = _desc+"Batteria bassa";
 }else {
_imgbatt.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The signal image is shown only for radio devices. The received level is reduced to a value from
// 0 to 5, and each value selects its own bitmap.
if (mostCurrent._applicationcustom._detectorisradio(mostCurrent.activityBA,mostCurrent._channels[(int) (BA.ObjectToNumber(_pnl.getTag()))].Dispositivo)) { 
// If the reduced level is outside 0 to 5, no bitmap is set here and the image keeps its previous
// one.
if (mostCurrent._starter._numfnc._getreadableradiolevel(_ch_rssirx[(int) (BA.ObjectToNumber(_pnl.getTag()))])==0) { 
_imgpower.setBitmap(mostCurrent._starter._bmp_power_0.getObject());
 };
if (mostCurrent._starter._numfnc._getreadableradiolevel(_ch_rssirx[(int) (BA.ObjectToNumber(_pnl.getTag()))])==1) { 
_imgpower.setBitmap(mostCurrent._starter._bmp_power_1.getObject());
 };
if (mostCurrent._starter._numfnc._getreadableradiolevel(_ch_rssirx[(int) (BA.ObjectToNumber(_pnl.getTag()))])==2) { 
_imgpower.setBitmap(mostCurrent._starter._bmp_power_2.getObject());
 };
if (mostCurrent._starter._numfnc._getreadableradiolevel(_ch_rssirx[(int) (BA.ObjectToNumber(_pnl.getTag()))])==3) { 
_imgpower.setBitmap(mostCurrent._starter._bmp_power_3.getObject());
 };
if (mostCurrent._starter._numfnc._getreadableradiolevel(_ch_rssirx[(int) (BA.ObjectToNumber(_pnl.getTag()))])==4) { 
_imgpower.setBitmap(mostCurrent._starter._bmp_power_4.getObject());
 };
if (mostCurrent._starter._numfnc._getreadableradiolevel(_ch_rssirx[(int) (BA.ObjectToNumber(_pnl.getTag()))])==5) { 
_imgpower.setBitmap(mostCurrent._starter._bmp_power_5.getObject());
 };
_imgpower.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
// Non-radio devices hide both the signal and the battery images, even when the low battery flag
// was set above.
_imgpower.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imgbatt.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// An empty description means no active condition for this channel.
_lbdescription.setText(BA.ObjectToCharSequence(_desc));
// Cells with any active condition get a red border
if ((_desc).equals("") == false) { 
// Any active condition gets a 3 px red border on the dark background; otherwise the border width
// is 0 in the background colour, which clears an earlier red border.
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (3),anywheresoftware.b4a.keywords.Common.Colors.Red);
_pnl.setBackground(_cd.getObject());
 }else {
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),mostCurrent._starter._darkpanelcolor);
_pnl.setBackground(_cd.getObject());
 };
 };
 };
 };
return "";
}
}
