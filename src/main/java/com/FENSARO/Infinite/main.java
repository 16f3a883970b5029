/*
 * Launch and login screen of the app, built on the B4A runtime. The first onCreate builds a
 * process-wide BA. Each instance then waits until its layout has been measured, builds its own
 * activity BA and raises the globals, activity_create and activity_resume events, which the
 * underscore methods below implement. Lifecycle, menu, key and permission callbacks are passed to
 * processBA as hooks or named events. The statics mostCurrent, processBA and isFirst are shared by
 * every instance, and most callbacks compare themselves to mostCurrent to ignore an instance that
 * is no longer in front. Login runs from activity_create: load the "login" layout, upgrade the
 * database, read the settings, and then grant access by password, by fingerprint or directly
 * through _accessgaranted, which opens listaimpianti.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can add menu items and reach processBA and the activity BA
 * through this class.
 */
public class main extends android.app.Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it and onPause clears it.
	 * WaitForLayout, afterFirstLayout, onPause and ResumeMessage compare against it so that work
	 * queued for a replaced instance is dropped.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false on each onCreate and set to true once WaitForLayout sees a measured layout,
	 * so the after-layout setup runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as that
	 * event's firstTime argument and is the only gate for the SHELL event.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that the _process_globals of each module runs once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by later instances. Every callback
	 * below dereferences it, so it must exist before any of them run.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA that is null until afterFirstLayout runs. onResume uses that null to tell
	 * the create path apart from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. While it is null, onCreateOptionsMenu adds no items and
     * returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that only one instance of this screen stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this; 
		// Only the first creation in the process builds processBA. Later creations skip that step
		// and instead finish a leftover paused instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.main");
			processBA.loadHtSubs(this.getClass());
            // The display density is stored globally in BALayout once, together with processBA, so
            // later layouts scale with it.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The weak reference may already be cleared. The identity check keeps a recreated
			// instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout clears the flag, so that events do not treat this
        // instance as running before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the shared reference to the previous activity BA. No shared code can reach a stale
        // instance's BA until afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does its work again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is passed to StarterHelper.startFromActivity, and it is posted here with a 5 ms delay
        // only when that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on BA.handler every 5 ms until the layout of mostCurrent has a width, pins the layout
	 * params to the measured size, and then continues into afterFirstLayout. It is static and acts
	 * on mostCurrent, not on the instance that posted it.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops polling once setup is done, or when no instance is in front because onPause
			// set mostCurrent to null.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the layout has not been measured yet. For example, a width of 0
            // on the first poll reposts the runnable, and a width of 1080 on the next poll
            // proceeds.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the params to the measured pixel size so that the layout keeps those
			// dimensions from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds this instance's BA and publishes it weakly to the shared process BA. It then raises,
	 * in order, process globals, globals, activity_create and activity_resume. The order matters:
	 * _process_globals creates _finger and _fingertimer, _globals creates the view wrappers, and
	 * activity_create loads the layout into those wrappers and uses the fingerprint objects.
	 */
	private void afterFirstLayout() {
        // A newer instance may have taken over while the layout wait was pending, and then this
        // stale instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering at 0 for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Extra events raised only when BA.isShellModeRuntimeCheck reports shell mode. In that
        // mode the activity wrapper is reinitialized after CREATE.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			// SHELL is raised only for the first creation in the process.
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Runs before activity_create because the create handler needs the static objects that the
        // module _process_globals methods create.
        initializeProcessGlobals();		
        // Gives this instance fresh view wrappers before activity_create calls LoadLayout into
        // them.
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so the create handler still sees firstTime = true
		// on the first run.
		isFirst = false;
		// The create handler can lead to onPause, which sets mostCurrent to null, and then the
		// resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On SDK 11 and later, invalidateOptionsMenu is called through reflection so that the menu
        // is rebuilt with any items added during create. A failure only prints the stack trace.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are kept in the order they are added, and duplicates are not filtered.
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
            // The action bar home button is enabled only when a handler sub exists. The lookup is
            // reflective, and if it fails the stack trace is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // When a hook returns true, it has taken over the menu, and menuItems is ignored.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items, returning false means no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Only items flagged addToBar get setShowAsAction, called with the value
				        // 1.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, and a click raises "<name>_click". For
			// example, an eventName of "mnuSave" raises "mnusave_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This fixed item id is routed to activity_actionbarhomeclick, and every other id goes to the
    // superclass.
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
    // The hook's return value is ignored. Returning true keeps the menu shown.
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
       // The subExists check skips raising the event when no handler is defined.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Bound to one menu item. It raises that item's click event through raiseEventFromUI, passing
	 * the item title as the sender, and reports the click as consumed.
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
		return main.class;
	}
	/**
	 * Lazily cached answers to subExists for activity_keypress and activity_keyup. Null means the
	 * check has not run yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook returning true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later, the back key is consumed at once and the handler runs later
			// from a posted runnable. Its result then decides whether the activity finishes.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the handler inline, and its result decides whether the key is
				// consumed or passed to the superclass.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress either inline through runDirectly or posted through run, using the
	 * keyCode field.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for the back key finishes the
			// activity. For example, a handler that returns False for KEYCODE_BACK causes finish()
			// and a return of true, while False for any other key returns false.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result consumes the key-up, and false lets the
			// superclass handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return this newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips the pause work when create never reached afterFirstLayout (_activity is still
        // null) or when this instance is no longer the one in front.
        if (_activity == null || this != mostCurrent)
            return;
		// Message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent null, isAnyActivityVisible no longer counts this screen, and pending
        // WaitForLayout and ResumeMessage runs stop.
        mostCurrent = null;
        // An instance that paused without finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Dropped so that a later onCreate does not try to finish a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised inline, and ResumeMessage checks again
        	// that this instance is still in front when it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds a weak reference to the instance it was posted for. It clears the paused flag and
     * raises activity_resume only if that instance is still mostCurrent when the runnable
     * executes.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA receives the full result first. The hook then gets only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which _globals handles by creating fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
         // Raises one event per permission and indexes grantResults at the same position. For
         // example, permissions {CAMERA, READ_PHONE_STATE} with results {0, nonzero} raise
         // (CAMERA, true) and then (READ_PHONE_STATE, false).
         for (int i = 0;i < permissions.length;i++) {
			 Object[] o;
			 if (grantResults[i] == 0)
				 o = new Object[] {permissions[i], true};
			 else
			     o = new Object[] {permissions[i], false};
             // Uses raiseEventFromDifferentThread, and each event carries the permission name and
             // the granted flag.
             processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
         }
        
    }

/**
 * Returns true when this screen or any of the listed activity classes has a non-null mostCurrent,
 * which means an instance of it is in front. The non-short-circuit | evaluates every term.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (sensoritestview.mostCurrent != null);
vis = vis | (sensoristateview.mostCurrent != null);
vis = vis | (setupiocentrale.mostCurrent != null);
vis = vis | (canali.mostCurrent != null);
vis = vis | (listaimpianti.mostCurrent != null);
vis = vis | (climaviewplus.mostCurrent != null);
vis = vis | (climasingleview.mostCurrent != null);
vis = vis | (termostato.mostCurrent != null);
vis = vis | (infoactivity.mostCurrent != null);
vis = vis | (clima.mostCurrent != null);
vis = vis | (snapshotview.mostCurrent != null);
vis = vis | (powercontrollerview.mostCurrent != null);
vis = vis | (memoriastorica.mostCurrent != null);
vis = vis | (gestioneutenti.mostCurrent != null);
vis = vis | (gruppi.mostCurrent != null);
vis = vis | (comandiuscita.mostCurrent != null);
vis = vis | (automazioni.mostCurrent != null);
vis = vis | (porteio.mostCurrent != null);
vis = vis | (setupcomandionoff.mostCurrent != null);
vis = vis | (setupcentrale.mostCurrent != null);
vis = vis | (irrigazione.mostCurrent != null);
vis = vis | (setuputenti.mostCurrent != null);
vis = vis | (setupclima.mostCurrent != null);
vis = vis | (setupchoice.mostCurrent != null);
vis = vis | (setupgruppi.mostCurrent != null);
vis = vis | (setupchannels.mostCurrent != null);
vis = vis | (setupapp.mostCurrent != null);
vis = vis | (setupmenu.mostCurrent != null);
vis = vis | (setupautomazioni.mostCurrent != null);
vis = vis | (setupirrigazione.mostCurrent != null);
vis = vis | (setupscenari.mostCurrent != null);
vis = vis | (scenari.mostCurrent != null);
return vis;}

/**
 * Module and view fields used by the static event handlers below, all reached through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, created once by _process_globals and shared by every instance. _fingertimer drives the
 * repeated fingerprint authentication.
 */
public static fingerprintmanager _finger = null;
public static anywheresoftware.b4a.objects.Timer _fingertimer = null;
/**
 * View wrappers created by _globals and bound to views when activity_create loads the "login"
 * layout. _btlock, _btfingerprint and _btunlock supply the captions that _adaptuitosettings copies
 * onto _btlogin.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbversione = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btlogin = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btfingerprint = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btlock = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btunlock = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlhelp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btclosehelp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtext = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxhelp = null;
/**
 * Each field names a module of the app, and code here reaches modules through these fields, as in
 * mostCurrent._starter._appsettings or mostCurrent._listaimpianti.getObject().
 */
public b4a.example.dateutils _dateutils = null;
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
 * Shared end of every login path: a 10 ms vibration, then start of the listaimpianti activity.
 * Like every underscore handler here, it returns "".
 */
public static String  _accessgaranted() throws Exception{
Phone.PhoneVibrate _pv = new Phone.PhoneVibrate();
_pv.Vibrate(processBA,(long) (10));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._listaimpianti.getObject()));
return "";
}
/**
 * The layout is loaded first so the view wrappers are bound before anything touches them. The
 * service is started, the database upgraded, permissions requested and settings read. The
 * fingerprint manager is set up only when it is enabled. _adaptuitosettings runs after that setup
 * because the setup can turn FingerprintAccess off. The help panel is shown only while Tutorial is
 * true.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("login",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Autenticazione"));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._clscentrale.getObject()));
_updatedatabasestructure();
_checkpermissions();
_initializesettings();
if (mostCurrent._starter._appsettings.FingerprintAccess) { 
_initializefingermanager();};
_adaptuitosettings();
mostCurrent._pnlhelp.setVisible(mostCurrent._starter._appsettings.Tutorial);
return "";
}
/**
 * Nothing is done on pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs once per permission result. A denial logs the result and shows a message box whose title is
 * the permission name, and a grant only logs.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
String _msg = "";
anywheresoftware.b4a.keywords.Common.LogImpl("747316993",_permission+" - "+BA.ObjectToString(_result),0);
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
_msg = "L'app potrebbe non funzionare correttamente senza questo permesso";
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA,_msg,_permission);
 };
return "";
}
/**
 * Each resume runs the fingerprint setup again when fingerprint access is on, which restarts the
 * timer-driven authentication.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._starter._appsettings.FingerprintAccess) { 
_initializefingermanager();};
return "";
}
/**
 * _btlogin takes its caption from another button's text, so the wording comes from the layout.
 * LoginRequired takes precedence over FingerprintAccess, and _btunlock is used when neither
 * setting is on.
 */
public static String  _adaptuitosettings() throws Exception{
if (mostCurrent._starter._appsettings.LoginRequired==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btlogin.setText(BA.ObjectToCharSequence(mostCurrent._btlock.getText()));
 }else {
if (mostCurrent._starter._appsettings.FingerprintAccess==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._btlogin.setText(BA.ObjectToCharSequence(mostCurrent._btfingerprint.getText()));
 }else {
mostCurrent._btlogin.setText(BA.ObjectToCharSequence(mostCurrent._btunlock.getText()));
 };
 };
return "";
}
/**
 * With the box unchecked, Tutorial is written as "0" and cleared in memory, so the next start
 * keeps the panel hidden. With it checked, the panel is only hidden for now.
 */
public static String  _btclosehelp_click() throws Exception{
if (mostCurrent._checkboxhelp.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mdlsql._initwrite(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Tutorial","0");
mostCurrent._starter._appsettings.Tutorial = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._pnlhelp.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Chooses how the button grants access. With LoginRequired on, the entered code must match Code.
 * With only FingerprintAccess on, a detected sensor with enrolled fingerprints shows a message and
 * leaves access to the fingerprint event, while no sensor or no enrolled fingerprints grants
 * access. With neither on, access is granted directly.
 */
public static String  _btlogin_click() throws Exception{
boolean _akk = false;
String _password = "";
anywheresoftware.b4a.keywords.Common.LogImpl("747382529","BtLogin Click",0);
if (mostCurrent._starter._appsettings.LoginRequired==anywheresoftware.b4a.keywords.Common.True) { 
// The entered value is compared as a string with the stored Code, and a mismatch only shows a
// message and denies access.
_password = mostCurrent._applicationcustom._getinputnumber(mostCurrent.activityBA,"Richiesta password","Accesso","Conferma","Annulla",anywheresoftware.b4a.keywords.Common.True);
if ((_password).equals(mostCurrent._starter._appsettings.Code)) { 
_akk = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA,"Codice di accesso errato","Attenzione");
 };
 }else {
if (mostCurrent._starter._appsettings.FingerprintAccess==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.Not(_finger._gethardwaredetected())==anywheresoftware.b4a.keywords.Common.False) { 
 // a usable fingerprint sensor means access goes through the fingerprint event
if (anywheresoftware.b4a.keywords.Common.Not(_finger._gethasenrolledfingerprints())==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA,"Utilizzare l'impronta digitale per accedere","Attenzione");
 }else {
_akk = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_akk = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_akk = anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (_akk==anywheresoftware.b4a.keywords.Common.True) { 
_accessgaranted();
 };
return "";
}
/**
 * Requests four permissions in turn. Results come back through onRequestPermissionsResult as
 * activity_permissionresult events.
 */
public static String  _checkpermissions() throws Exception{
anywheresoftware.b4a.objects.RuntimePermissions _p = null;
_p = new anywheresoftware.b4a.objects.RuntimePermissions();
_p.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
_p.CheckAndRequest(processBA,"android.permission.CAMERA");
_p.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
_p.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
return "";
}
/**
 * Success goes straight to _accessgaranted. Failure logs the error and re-enables the timer, so
 * another attempt starts on its next tick, 100 ms later.
 */
public static String  _fingerprint_complete(boolean _success,String _error) throws Exception{
if (_success) { 
anywheresoftware.b4a.keywords.Common.LogImpl("747906818","autenticazione con dito ok",0);
_accessgaranted();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("747906823",_error,0);
_fingertimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The timer disables itself first, so each enable produces one authenticate call.
 */
public static String  _fingertimer_tick() throws Exception{
_fingertimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_finger._authenticate();
return "";
}
/**
 * Creates new wrappers on each activity creation, replacing any from a previous instance.
 */
public static String  _globals() throws Exception{
mostCurrent._lbversione = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btlogin = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btfingerprint = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btlock = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btunlock = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlhelp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btclosehelp = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbtext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._checkboxhelp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
/**
 * Initializes the manager with the "FingerPrint" event prefix and, if that works, sets up a 100 ms
 * timer. The timer starts only when hardware is detected and fingerprints are enrolled. Otherwise,
 * or on an exception, FingerprintAccess is turned off in memory only, since nothing is written
 * through mdlsql here, and the button caption is updated.
 */
public static String  _initializefingermanager() throws Exception{
_finger._initialize(processBA,main.getObject(),"FingerPrint");
// If initialization failed, the timer and checks are skipped and the setting is left unchanged.
if (_finger.IsInitialized()) { 
_fingertimer.Initialize(processBA,"FingerTimer",(long) (100));
try {
if (_finger._gethardwaredetected()==anywheresoftware.b4a.keywords.Common.True) { 
if (_finger._gethasenrolledfingerprints()==anywheresoftware.b4a.keywords.Common.True) { 
_fingertimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._starter._appsettings.FingerprintAccess = anywheresoftware.b4a.keywords.Common.False;
_adaptuitosettings();
 };
 }else {
mostCurrent._starter._appsettings.FingerprintAccess = anywheresoftware.b4a.keywords.Common.False;
_adaptuitosettings();
 };
 } 
       catch (Exception e12) {
			// The exception is recorded on processBA and fingerprint access is turned off.
			processBA.setLastException(e12);
mostCurrent._starter._appsettings.FingerprintAccess = anywheresoftware.b4a.keywords.Common.False;
_adaptuitosettings();
 };
 };
return "";
}
/**
 * Reads each setting by key with a default, and a flag is true only when the stored text is
 * exactly "1". For example, a missing UseFingerprint falls back to "0" and reads as false, and a
 * missing Tutorial falls back to "1" and reads as true.
 */
public static String  _initializesettings() throws Exception{
mostCurrent._starter._appsettings.LoginRequired = (mostCurrent._mdlsql._initread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"GetPassword","0",anywheresoftware.b4a.keywords.Common.True)).equals("1");
mostCurrent._starter._appsettings.FingerprintAccess = (mostCurrent._mdlsql._initread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"UseFingerprint","0",anywheresoftware.b4a.keywords.Common.True)).equals("1");
mostCurrent._starter._appsettings.AdvancedMode = (mostCurrent._mdlsql._initread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"AdvancedMode","0",anywheresoftware.b4a.keywords.Common.True)).equals("1");
mostCurrent._starter._appsettings.Code = mostCurrent._mdlsql._initread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Password","",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._starter._appsettings.Tutorial = (mostCurrent._mdlsql._initread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Tutorial","1",anywheresoftware.b4a.keywords.Common.True)).equals("1");
return "";
}
/**
 * The flag is set before the calls, so if a module throws, the exception is wrapped in a
 * RuntimeException and the sequence is not retried. Modules run in the listed order, with
 * dateutils and this class first.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
b4a.example.dateutils._process_globals();
		        _process_globals();
com.FENSARO.Infinite.sensoritestview._process_globals();
com.FENSARO.Infinite.applicationcustom._process_globals();
com.FENSARO.Infinite.sensoristateview._process_globals();
com.FENSARO.Infinite.starter._process_globals();
com.FENSARO.Infinite.setupiocentrale._process_globals();
com.FENSARO.Infinite.canali._process_globals();
com.FENSARO.Infinite.clscentrale._process_globals();
com.FENSARO.Infinite.listaimpianti._process_globals();
com.FENSARO.Infinite.climaviewplus._process_globals();
com.FENSARO.Infinite.climasingleview._process_globals();
com.FENSARO.Infinite.termostato._process_globals();
com.FENSARO.Infinite.infoactivity._process_globals();
com.FENSARO.Infinite.clima._process_globals();
com.FENSARO.Infinite.firebasemessaging._process_globals();
com.FENSARO.Infinite.snapshotview._process_globals();
com.FENSARO.Infinite.powercontrollerview._process_globals();
com.FENSARO.Infinite.language._process_globals();
com.FENSARO.Infinite.memoriastorica._process_globals();
com.FENSARO.Infinite.gestioneutenti._process_globals();
com.FENSARO.Infinite.gruppi._process_globals();
com.FENSARO.Infinite.comandiuscita._process_globals();
com.FENSARO.Infinite.automazioni._process_globals();
com.FENSARO.Infinite.porteio._process_globals();
com.FENSARO.Infinite.modulocomponente._process_globals();
com.FENSARO.Infinite.setupcomandionoff._process_globals();
com.FENSARO.Infinite.dbutils._process_globals();
com.FENSARO.Infinite.mdlsql._process_globals();
com.FENSARO.Infinite.setupcentrale._process_globals();
com.FENSARO.Infinite.irrigazione._process_globals();
com.FENSARO.Infinite.setuputenti._process_globals();
com.FENSARO.Infinite.setupclima._process_globals();
com.FENSARO.Infinite.setupchoice._process_globals();
com.FENSARO.Infinite.setupgruppi._process_globals();
com.FENSARO.Infinite.setupchannels._process_globals();
com.FENSARO.Infinite.setupapp._process_globals();
com.FENSARO.Infinite.setupmenu._process_globals();
com.FENSARO.Infinite.strings._process_globals();
com.FENSARO.Infinite.setupautomazioni._process_globals();
com.FENSARO.Infinite.setupirrigazione._process_globals();
com.FENSARO.Infinite.setupscenari._process_globals();
com.FENSARO.Infinite.scenari._process_globals();
com.FENSARO.Infinite.httputils2service._process_globals();
       
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Creates the fingerprint manager and its timer once per process. _initializefingermanager
 * configures them later.
 */
public static String  _process_globals() throws Exception{
_finger = new com.FENSARO.Infinite.fingerprintmanager();
_fingertimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Brings the local database up to the expected shape. It creates each missing table, migrates
 * OutputsOnOff to the Uscita column, adds Menufunction rows based on _getnewid thresholds, and
 * rewrites some menu labels and icons. Every step except the final updates is guarded, so a second
 * run skips the steps already done.
 */
public static String  _updatedatabasestructure() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rstmp = null;
anywheresoftware.b4a.objects.collections.Map _mdb = null;
// Each missing table is created from a column-to-type map, with IdRecord passed as the key column.
if (mostCurrent._dbutils._tableexists(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"OutputsOnOff")==anywheresoftware.b4a.keywords.Common.False) { 
_mdb = new anywheresoftware.b4a.objects.collections.Map();
_mdb.Initialize();
_mdb.Put((Object)("IdRecord"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("IdCentrale"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Nome"),(Object)(mostCurrent._dbutils._db_text));
_mdb.Put((Object)("Uscita"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Visibile"),(Object)(mostCurrent._dbutils._db_integer));
mostCurrent._dbutils._createtable(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"OutputsOnOff",_mdb,"IdRecord");
 };
if (mostCurrent._dbutils._tableexists(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Clima")==anywheresoftware.b4a.keywords.Common.False) { 
_mdb = new anywheresoftware.b4a.objects.collections.Map();
_mdb.Initialize();
_mdb.Put((Object)("IdRecord"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("IdTermostato"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("IdCentrale"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Nome"),(Object)(mostCurrent._dbutils._db_text));
_mdb.Put((Object)("Visibile"),(Object)(mostCurrent._dbutils._db_integer));
mostCurrent._dbutils._createtable(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Clima",_mdb,"IdRecord");
 };
if (mostCurrent._dbutils._tableexists(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Automazioni")==anywheresoftware.b4a.keywords.Common.False) { 
_mdb = new anywheresoftware.b4a.objects.collections.Map();
_mdb.Initialize();
_mdb.Put((Object)("IdRecord"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("IdAutomazione"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("IdCentrale"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Nome"),(Object)(mostCurrent._dbutils._db_text));
_mdb.Put((Object)("Visibile"),(Object)(mostCurrent._dbutils._db_integer));
mostCurrent._dbutils._createtable(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Automazioni",_mdb,"IdRecord");
 };
if (mostCurrent._dbutils._tableexists(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Utenti")==anywheresoftware.b4a.keywords.Common.False) { 
_mdb = new anywheresoftware.b4a.objects.collections.Map();
_mdb.Initialize();
_mdb.Put((Object)("IdRecord"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("IdUtente"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("IdCentrale"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Nome"),(Object)(mostCurrent._dbutils._db_text));
_mdb.Put((Object)("Codice"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Abilitazioni"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Flags"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Gruppi"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Gruppi_p1"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Gruppi_p2"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Attivo_da"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Attivo_a"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Giorni_blocco"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Giorni_permesso"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Out_template"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Access0"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Access1"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Access2"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Reactivation_time"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Virtual_user"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Visibile"),(Object)(mostCurrent._dbutils._db_integer));
mostCurrent._dbutils._createtable(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Utenti",_mdb,"IdRecord");
 };
if (mostCurrent._dbutils._tableexists(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Irrigazione")==anywheresoftware.b4a.keywords.Common.False) { 
_mdb = new anywheresoftware.b4a.objects.collections.Map();
_mdb.Initialize();
_mdb.Put((Object)("IdRecord"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("IdIrrigazione"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("IdCentrale"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Nome"),(Object)(mostCurrent._dbutils._db_text));
_mdb.Put((Object)("Visibile"),(Object)(mostCurrent._dbutils._db_integer));
mostCurrent._dbutils._createtable(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Irrigazione",_mdb,"IdRecord");
};
 // old OutputsOnOff tables store the output in "Output": rebuild the table and copy the rows into "Uscita"
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mdlsql._sqlcolumnexists(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"OutputsOnOff","Uscita"))) { 
// The whole migration sits between startwritingmultiple and stopwritingmultiple.
mostCurrent._mdlsql._startwritingmultiple(mostCurrent.activityBA,mostCurrent._starter._sqlengine);
// The old table is renamed before the new one is created because the new table takes the old name.
// The temporary copy is dropped only after its rows are copied.
mostCurrent._dbutils._renametable(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"OutputsOnOff","tmp_OutputsOnOff");
_mdb = new anywheresoftware.b4a.objects.collections.Map();
_mdb.Initialize();
_mdb.Put((Object)("IdRecord"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("IdCentrale"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Nome"),(Object)(mostCurrent._dbutils._db_text));
_mdb.Put((Object)("Uscita"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Visibile"),(Object)(mostCurrent._dbutils._db_integer));
mostCurrent._dbutils._createtable(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"OutputsOnOff",_mdb,"IdRecord");
_rstmp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rstmp = mostCurrent._mdlsql._sqltableread2(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","tmp_OutputsOnOff","","");
{
final int step145 = 1;
// Positions run from 0 to rowCount - 1. Three rows visit positions 0, 1 and 2, while an empty
// table gives a limit of -1 and the loop body never runs.
final int limit145 = (int) (_rstmp.getRowCount()-1);
_rstmp.setPosition((int) (0));
for (;_rstmp.getPosition() <= limit145 ;_rstmp.setPosition(_rstmp.getPosition() + step145 )) {
// IdRecord is not copied, the old Output value goes into Uscita, and Nome is wrapped in quotes
// with inner quotes doubled. For example, Luce d'ingresso becomes 'Luce d''ingresso'.
mostCurrent._mdlsql._sqladdrow3(mostCurrent.activityBA,mostCurrent._starter._sqlengine,new Object[]{(Object)("IdCentrale"),(Object)("Nome"),(Object)("Uscita"),(Object)("Visibile")},new Object[]{(Object)(_rstmp.GetInt("IdCentrale")),(Object)("'"+String.valueOf(_rstmp.GetString("Nome")).replace("'","''")+"'"),(Object)(_rstmp.GetInt("Output")),(Object)(_rstmp.GetInt("Visibile"))},"OutputsOnOff");
 }
};
mostCurrent._dbutils._droptable(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"tmp_OutputsOnOff");
mostCurrent._mdlsql._stopwritingmultiple(mostCurrent.activityBA,mostCurrent._starter._sqlengine);
 };
// Each menu block runs only when _getnewid for Menufunction/IdRecord is at or below its threshold.
// For example, a value of 16 skips this block and runs the one guarded by 17.
if (mostCurrent._mdlsql._getnewid(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Menufunction","IdRecord")<=15) { 
mostCurrent._mdlsql._sqladdrow2(mostCurrent.activityBA,mostCurrent._starter._sqlengine,new Object[]{(Object)("IconaOff"),(Object)("IconaOn"),(Object)("Enable"),(Object)("IT"),(Object)("EN"),(Object)("FR"),(Object)("DescIT"),(Object)("DescEN")},new Object[]{(Object)("'quick_on.png'"),(Object)("'quick_on.png'"),(Object)("1"),(Object)("'Attivazione rapida'"),(Object)("'Quick arm'"),(Object)("' '"),(Object)("'Attivazione totale rapida del sistema'"),(Object)("'Quick system arming operation'")},"MenuFunction");
mostCurrent._mdlsql._sqladdrow2(mostCurrent.activityBA,mostCurrent._starter._sqlengine,new Object[]{(Object)("IconaOff"),(Object)("IconaOn"),(Object)("Enable"),(Object)("IT"),(Object)("EN"),(Object)("FR"),(Object)("DescIT"),(Object)("DescEN")},new Object[]{(Object)("'quick_off.png'"),(Object)("'quick_off.png'"),(Object)("1"),(Object)("'Disattivazione rapida'"),(Object)("'Quick disarm'"),(Object)("' '"),(Object)("'Disattivazione totale rapida del sistema'"),(Object)("'Quick system disarming operation'")},"MenuFunction");
 };
if (mostCurrent._mdlsql._getnewid(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Menufunction","IdRecord")<=17) { 
mostCurrent._mdlsql._sqladdrow2(mostCurrent.activityBA,mostCurrent._starter._sqlengine,new Object[]{(Object)("IconaOff"),(Object)("IconaOn"),(Object)("Enable"),(Object)("IT"),(Object)("EN"),(Object)("FR"),(Object)("DescIT"),(Object)("DescEN")},new Object[]{(Object)("'scenario_256.png'"),(Object)("'scenario_256.png'"),(Object)("1"),(Object)("'Scenari'"),(Object)("'Scenarios'"),(Object)("' '"),(Object)("'Attivazione scenari'"),(Object)("'Scnearios activation'")},"MenuFunction");
 };
if (mostCurrent._dbutils._tableexists(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Scenari")==anywheresoftware.b4a.keywords.Common.False) { 
_mdb = new anywheresoftware.b4a.objects.collections.Map();
_mdb.Initialize();
_mdb.Put((Object)("IdRecord"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("IdScenario"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("IdCentrale"),(Object)(mostCurrent._dbutils._db_integer));
_mdb.Put((Object)("Nome"),(Object)(mostCurrent._dbutils._db_text));
_mdb.Put((Object)("Visibile"),(Object)(mostCurrent._dbutils._db_integer));
mostCurrent._dbutils._createtable(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Scenari",_mdb,"IdRecord");
 };
if (mostCurrent._mdlsql._getnewid(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Menufunction","IdRecord")<=18) { 
mostCurrent._mdlsql._sqladdrow2(mostCurrent.activityBA,mostCurrent._starter._sqlengine,new Object[]{(Object)("IconaOff"),(Object)("IconaOn"),(Object)("Enable"),(Object)("IT"),(Object)("EN"),(Object)("FR"),(Object)("DescIT"),(Object)("DescEN")},new Object[]{(Object)("'icons8-camera-96.png'"),(Object)("'icons8-camera-96.png'"),(Object)("1"),(Object)("'Snapshot'"),(Object)("'Snaphsot'"),(Object)("' '"),(Object)("'Visualizza snapshot'"),(Object)("'View snapshot'")},"MenuFunction");
 };
if (mostCurrent._mdlsql._getnewid(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Menufunction","IdRecord")<=19) { 
mostCurrent._mdlsql._sqladdrow2(mostCurrent.activityBA,mostCurrent._starter._sqlengine,new Object[]{(Object)("IconaOff"),(Object)("IconaOn"),(Object)("Enable"),(Object)("IT"),(Object)("EN"),(Object)("FR"),(Object)("DescIT"),(Object)("DescEN")},new Object[]{(Object)("'icons8-voltage-yellow-96.png'"),(Object)("'icons8-voltage-yellow-96.png'"),(Object)("1"),(Object)("'Consumi'"),(Object)("'Power consumption'"),(Object)("' '"),(Object)("'Controllo consumi'"),(Object)("'Power consumption'")},"MenuFunction");
 };
if (mostCurrent._mdlsql._getnewid(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Menufunction","IdRecord")<=21) { 
// These rows set IdRecord explicitly to 20 and 21, unlike the earlier inserts.
mostCurrent._mdlsql._sqladdrow2(mostCurrent.activityBA,mostCurrent._starter._sqlengine,new Object[]{(Object)("IdRecord"),(Object)("IconaOff"),(Object)("IconaOn"),(Object)("Enable"),(Object)("IT"),(Object)("EN"),(Object)("FR"),(Object)("DescIT"),(Object)("DescEN")},new Object[]{(Object)("20"),(Object)("'icons8-camera-96.png'"),(Object)("'icons8-camera-96.png'"),(Object)("1"),(Object)("'Snapshot'"),(Object)("'Snapshot'"),(Object)("' '"),(Object)("'Visualizza snapshot'"),(Object)("'View snapshot'")},"MenuFunction");
mostCurrent._mdlsql._sqladdrow2(mostCurrent.activityBA,mostCurrent._starter._sqlengine,new Object[]{(Object)("IdRecord"),(Object)("IconaOff"),(Object)("IconaOn"),(Object)("Enable"),(Object)("IT"),(Object)("EN"),(Object)("FR"),(Object)("DescIT"),(Object)("DescEN")},new Object[]{(Object)("21"),(Object)("'icons8-voltage-yellow-96.png'"),(Object)("'icons8-voltage-yellow-96.png'"),(Object)("1"),(Object)("'Consumi'"),(Object)("'Power consumption'"),(Object)("' '"),(Object)("'Controllo consumi'"),(Object)("'Power consumption'")},"MenuFunction");
 };
// These updates are unconditional and rewrite the same values on every start. The last argument is
// the row condition.
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"IT","Clima","Menufunction","IdRecord=11");
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"IT","Comandi","Menufunction","IdRecord=4");
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"IT","Test rilevatori","Menufunction","IdRecord=2");
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"IT","Esclusione rilevatori","Menufunction","IdRecord=3");
// Row 3 gets the same icon for its on and off states.
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"IconaOn","sensor_disable_96.png","Menufunction","IdRecord=3");
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"IconaOff","sensor_disable_96.png","Menufunction","IdRecord=3");
return "";
}
}
