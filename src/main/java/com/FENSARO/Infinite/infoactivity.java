/*
 * Drives one screen that shows the state of a remote unit and a grid of menu functions. Android
 * lifecycle callbacks are handed to processBA, which raises the lowercase subs further down by
 * name. onCreate waits, through WaitForLayout, for a measured layout; afterFirstLayout then builds
 * activityBA and raises globals, activity_create and activity_resume in that order. The subs queue
 * commands on clscentrale with CallSubDelayed2, and the _infinite_* subs update the views from the
 * event data lists they are given. A 60-second timer reports an error when no reply stops it, and
 * static fields such as mostCurrent, processBA and _systemstate are shared by every instance.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class infoactivity extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static subs below reach every view
	 * through it, so they fail with null after a pause.
	 */
	public static infoactivity mostCurrent;
	/**
	 * Reset to false in each onCreate so the layout poll runs again for a new instance; set to
	 * true once a measured layout has been handled.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * firsttime argument and also decides whether SHELL is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and reused by later instances; every event,
	 * hook and sub lookup in this class goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first creation in a process builds processBA, loads the subs of this class and
        // records the display density for layout scaling; later creations close the older instance
        // instead.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.infoactivity");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps the instance being created from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (infoactivity).");
				p.finish();
			}
		}
        // Events stay marked as paused until afterFirstLayout has run activity_create, so resume
        // work never reaches a half-built screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the link to the previous activity BA; afterFirstLayout stores a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when the starter helper returns true; otherwise this
        // method schedules nothing.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then copies its measured width and
	 * height into the layout params and calls afterFirstLayout once. It returns at once if the
	 * layout was already handled or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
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
	 * Runs the create sequence for this instance: build activityBA on the layout, register it
	 * weakly in sharedProcessBA, reset view ids, wrap the activity, run globals, raise
	 * activity_create, then un-pause and raise activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.infoactivity");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // Clears the dismissing flag that onPause and onResume also reset, so dialogs shown during
        // create are not treated as being dismissed.
        Msgbox.isDismissing = false;
        // In shell mode, creation is also reported as SHELL and CREATE events, and the activity
        // wrapper is rebuilt afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.infoactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before activity globals, so the wrappers created in _globals exist
        // before activity_create calls LoadLayout.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (infoactivity) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, this instance skips the resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (infoactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection and only on API 11 or later, so the menu
        // is rebuilt from items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so an item whose eventName is "Save"
			// raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) { 
    // Selecting the item with this fixed id raises activity_actionbarhomeclick and consumes the
    // selection; any other item goes to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    // Returns true every time, so the menu is shown after the hook has had a chance to change it.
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
    /**
     * Focus changes are forwarded only when the activity_windowfocuschanged sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as sender and always reports the click as
	 * handled.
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
    public static Class<?> getObject() {
		return infoactivity.class;
	}
	/**
	 * Null until the first key press, then caches whether the sub exists, so subExists runs once
	 * per instance.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is raised on a later handler pass and reported as
			// consumed at once. Other keys are raised now and passed on only when the sub returns
			// false.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();hk.kc = keyCode;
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key; false lets it through,
		 * except that false for back finishes the activity. For example, returning False for
		 * KEYCODE_BACK closes the screen and still reports the key as handled.
		 */
		public boolean runDirectly(int keyCode) {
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// After setIntent, getIntent returns the new intent rather than the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (infoactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing it on destroy means a later onCreate has no old instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference, so a queued message does not keep a finished activity alive. It
     * does nothing if another instance became current before it ran.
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
            BA.LogInfo("** Activity (infoactivity) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first; the hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which recreates every activity-level field below.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, with true when its grant result is 0
     * and false otherwise. For example, results {0, -1} give (p0, true) and then (p1, false).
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
     * Calls initializeProcessGlobals on the package's main class by reflection; any failure, such
     * as a missing class, is rethrown unchecked and stops the create sequence.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcentrale = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbfirmware = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcentrale = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgconnection = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgsectorstate = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgfailure = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgsuccess = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbsystemstate = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btquicksetup = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollviewmenu = null;
/**
 * Y of the last touch-down on pnlcentrale; the drag offset is measured from it.
 */
public static int _oldvertical = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlhelp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btclosehelp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtext = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxhelp = null;
/**
 * A 60-second timeout, initialized in _richiestastato and enabled before each request; the reply
 * subs disable it, and its tick treats the request as failed.
 */
public anywheresoftware.b4a.objects.Timer _timerunlockview = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlwarning = null;
public b4a.example3.customlistview _customlistviewwarnings = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbwarningtimer = null;
/**
 * One-second countdown timer, initialized in _infinite_warningricevuti and stopped by either
 * warning button.
 */
public anywheresoftware.b4a.objects.Timer _tmrwarning = null;
/**
 * Seconds left before a shown warning is answered with the cancel response automatically.
 */
public static int _warningtime = 0;
/**
 * The bit mask last received as system state; it is compared with the selected groups mask to
 * choose on, off or partial.
 */
public static int _systemstate = 0;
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
public static String  _accensionerapida() throws Exception{
// Example: with selected mask 0b0011 and state 0b0100 the And is 0, so the timeout starts, the
// device vibrates, progress shows and a state command with four 255 parameters is queued; with
// state 0b0001 the And is 1, and only the message appears.
Object[] _param = null;
// switch on only if none of the selected groups is already armed
if (anywheresoftware.b4a.keywords.Common.Bit.And(mostCurrent._applicationcustom._gruppiselezionati(mostCurrent.activityBA /*BA*/,mostCurrent._starter._centrale.SystemId),_systemstate)==0) { 
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA /*BA*/,"Accensione...",anywheresoftware.b4a.keywords.Common.False);
_param = new Object[]{(Object)(255),(Object)(255),(Object)(255),(Object)(255)};
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(new Object[]{infoactivity.getObject(),mostCurrent._clscentrale._remote_system_state_command,mostCurrent._starter._centrale.Code,_param}));
 }else {
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA /*BA*/,"Sistema già attivo","Attenzione");
 };
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads InfoLayout, sets the title and shows the help panel as the Tutorial setting says, then
// asks for data. afterFirstLayout raises activity_resume right after, which asks again, so the
// first start queues two data requests.
mostCurrent._activity.LoadLayout("InfoLayout",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Menù"));
mostCurrent._pnlhelp.setVisible(mostCurrent._starter._appsettings.Tutorial);
_richiestastato();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Every resume rebuilds the menu grid from the current MenuFunctions and asks for fresh data.
_initcustommenu();
_richiestastato();
return "";
}
public static String  _btclosehelp_click() throws Exception{
// With the checkbox unchecked, the tutorial is turned off both in the stored settings and in
// memory, so the help panel stays hidden on the next create. The panel is hidden in either case.
if (mostCurrent._checkboxhelp.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mdlsql._initwrite(mostCurrent.activityBA /*BA*/,mostCurrent._starter._sqlengine,"Tutorial","0");
mostCurrent._starter._appsettings.Tutorial /*boolean*/ = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._pnlhelp.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btquicksetup_click() throws Exception{
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._setupchoice.getObject()));
return "";
}
public static String  _btwarningcancel_click() throws Exception{
// The cancel and continue handlers differ only in the key sent. Both stop the countdown, show
// progress, queue SendWarningResponse and hide the warning panel; _tmrwarning_tick also calls this
// one when time runs out.
mostCurrent._tmrwarning.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA /*BA*/,"Variazione stato...",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"SendWarningResponse",(Object)(mostCurrent._clscentrale._remote_key_no));
mostCurrent._pnlwarning.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlwarning.SendToBack();
return "";
}
public static String  _btwarningcontinue_click() throws Exception{
mostCurrent._tmrwarning.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA /*BA*/,"Variazione stato...",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"SendWarningResponse",(Object)(mostCurrent._clscentrale._remote_key_ok));
mostCurrent._pnlwarning.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlwarning.SendToBack();
return "";
}
public static String  _globals() throws Exception{
// Creates fresh, unbound wrappers for every view and timer, puts the warning time back to 25
// seconds and clears the state mask to 0.
mostCurrent._pnlcentrale = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbfirmware = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbcentrale = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgconnection = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgsectorstate = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgfailure = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgsuccess = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbsystemstate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btquicksetup = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._scrollviewmenu = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_oldvertical = 0;
mostCurrent._pnlhelp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btclosehelp = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbtext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._checkboxhelp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._timerunlockview = new anywheresoftware.b4a.objects.Timer();
mostCurrent._pnlwarning = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._customlistviewwarnings = new b4a.example3.customlistview();
mostCurrent._lbwarningtimer = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tmrwarning = new anywheresoftware.b4a.objects.Timer();
_warningtime = (int) (25);
_systemstate = 0;
return "";
}
public static String  _infinite_datisistema(com.FENSARO.Infinite.linkedlist _eventdata) throws Exception{
// With fewer than 74 items, only the dialog is hidden and the timeout stopped. Otherwise items 8
// and 9 give the firmware version, items 10 to 16 the device counts stored on clscentrale, and
// items 26 to 73 the name.
String _buffer = "";
String _temp = "";
byte[] _nomecentrale = null;
int _i = 0;
String _nome = "";
com.FENSARO.Infinite.linkedlist _statolist = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_eventdata._lista.getSize()>=74) { 
_buffer = BA.ObjectToString(_eventdata._get((int) (8)));
_temp = BA.ObjectToString(_eventdata._get((int) (9)));
// A minor part below 10 gets a leading zero, so items 1 and 5 display as "1.05".
if ((double)(Double.parseDouble(_temp))<10) { 
_temp = "0"+_temp;};
mostCurrent._clscentrale._terminalnumber /*byte*/ = (byte) (int) BA.ObjectToNumber(_eventdata._get((int) (10)));
mostCurrent._clscentrale._iplusnumber /*byte*/ = (byte) (int) BA.ObjectToNumber(_eventdata._get((int) (11)));
mostCurrent._clscentrale._xponumber /*byte*/ = (byte) (int) BA.ObjectToNumber(_eventdata._get((int) (12)));
mostCurrent._clscentrale._sirennumber /*byte*/ = (byte) (int) BA.ObjectToNumber(_eventdata._get((int) (13)));
mostCurrent._clscentrale._remnumber /*byte*/ = (byte) (int) BA.ObjectToNumber(_eventdata._get((int) (14)));
mostCurrent._clscentrale._thermopointnumber /*byte*/ = (byte) (int) BA.ObjectToNumber(_eventdata._get((int) (15)));
mostCurrent._clscentrale._powercontrollernumber /*byte*/ = (byte) (int) BA.ObjectToNumber(_eventdata._get((int) (16)));
// panel name: 48 ASCII bytes starting at index 26
_nomecentrale = new byte[(int) (48)];
;
{
final int step17 = 1;
final int limit17 = (int) (47);
// Copies items 26 to 73 into the 48-byte buffer; the trim() below drops leading and trailing
// spaces and zero bytes from the decoded name.
for (_i = (int) (0) ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17)) ) {
_nomecentrale[_i] = (byte) (int) BA.ObjectToNumber(_eventdata._get((int) (_i+26)));
 }
};
_nome = anywheresoftware.b4a.keywords.Common.BytesToString(_nomecentrale,(int) (0),(int) (48),"ASCII");
mostCurrent._imgconnection.setBitmap(mostCurrent._imgsuccess.getBitmap());
mostCurrent._lbcentrale.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbfirmware.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbcentrale.setText(BA.ObjectToCharSequence(_nome.trim()));
mostCurrent._lbfirmware.setText(BA.ObjectToCharSequence(_buffer+"."+_temp));
// older firmware needs a separate state request; newer firmware sends the state in bytes 75-78
if (anywheresoftware.b4a.keywords.Common.Not((double)(Double.parseDouble(_buffer))>1) && anywheresoftware.b4a.keywords.Common.Not((double)(Double.parseDouble(_temp))>=9)) { 
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA /*BA*/,"Richiesta stato",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(new Object[]{infoactivity.getObject(),mostCurrent._clscentrale._remote_system_state_request,mostCurrent._starter._centrale.Code,anywheresoftware.b4a.keywords.Common.Null}));
 }else {
// Items 75 to 78 are combined by _bytes2longlittle, item 75 being the first argument. The result
// is wrapped in a one-item list so _infinite_statosistema reads it from item 0.
_systemstate = (int) mostCurrent._starter._numfnc._bytes2longlittle((byte) (int) BA.ObjectToNumber(_eventdata._get((int) (75))),(byte) (int) BA.ObjectToNumber(_eventdata._get((int) (76))),(byte) (int) BA.ObjectToNumber(_eventdata._get((int) (77))),(byte) (int) BA.ObjectToNumber(_eventdata._get((int) (78))));
_statolist = new com.FENSARO.Infinite.linkedlist();
_statolist._initialize(processBA);
_statolist._add(_systemstate);
_infinite_statosistema(_statolist);
 };
 };
return "";
}
public static String  _infinite_statoconnessione(com.FENSARO.Infinite.linkedlist _eventdata) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// An item 0 equal to 1 shows the success image. Any other code shows the failure image and a
// dialog with the text _testoerrore returns for that code.
if ((_eventdata._get((int) (0))).equals((Object)(1))) { 
mostCurrent._imgconnection.setBitmap(mostCurrent._imgsuccess.getBitmap());
 }else {
mostCurrent._imgconnection.setBitmap(mostCurrent._imgfailure.getBitmap());
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA /*BA*/,(byte) (int) BA.ObjectToNumber(_eventdata._get((int) (0))))),BA.ObjectToCharSequence("Attenzione"),processBA);
 };
return "";
}
public static String  _infinite_statosistema(com.FENSARO.Infinite.linkedlist _eventdata) throws Exception{
// An empty list, or one whose item 0 has a low byte equal to _remote_procedure_stop, leaves the
// label, the image and _systemstate unchanged, but the dialog is still hidden and the timeout
// stopped.
int _stato = 0;
int _selezionati = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_eventdata._lista.getSize()>0) { 
if (anywheresoftware.b4a.keywords.Common.Bit.And((int)(BA.ObjectToNumber(_eventdata._get((int) (0)))),(int) (255))!=mostCurrent._clscentrale._remote_procedure_stop) { 
new com.FENSARO.Infinite.clsnumfunctions()._initialize(processBA);
_stato = (int)(BA.ObjectToNumber(_eventdata._get((int) (0))));
_selezionati = mostCurrent._applicationcustom._gruppiselezionati(mostCurrent.activityBA /*BA*/,mostCurrent._starter._centrale.SystemId);
_systemstate = _stato;
// none of the selected groups armed: off; all of them: on; otherwise partial
if (anywheresoftware.b4a.keywords.Common.Bit.And(_selezionati,_stato)==0) { 
mostCurrent._lbsystemstate.setText(BA.ObjectToCharSequence("Spento"));
mostCurrent._lbsystemstate.setTextColor(mostCurrent._starter._darkgreentextcolor);
mostCurrent._imgsectorstate.setBitmap(mostCurrent._starter._bmp_system_off.getObject());
 }else if (anywheresoftware.b4a.keywords.Common.Bit.And(_selezionati,_stato)==_selezionati) { 
mostCurrent._lbsystemstate.setText(BA.ObjectToCharSequence("Acceso"));
mostCurrent._lbsystemstate.setTextColor(mostCurrent._starter._darkredtextcolor);
mostCurrent._imgsectorstate.setBitmap(mostCurrent._starter._bmp_system_on.getObject());
 }else {
mostCurrent._lbsystemstate.setText(BA.ObjectToCharSequence("Parziale"));
mostCurrent._lbsystemstate.setTextColor(mostCurrent._starter._darkredtextcolor);
mostCurrent._imgsectorstate.setBitmap(mostCurrent._starter._bmp_system_partial.getObject());
 };
 };
 };
return "";
}
public static String  _infinite_tacitazione(com.FENSARO.Infinite.linkedlist _eventdata) throws Exception{
// The silence reply hides progress, stops the timeout and shows a toast.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._applicationcustom._toast(mostCurrent.activityBA /*BA*/,"Tacitazione allarme",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _infinite_warningricevuti(com.FENSARO.Infinite.linkedlist _eventdata) throws Exception{
// Shows the warning panel on top with a 25-second countdown and rebuilds the list. The first two
// items are dropped before the remaining bytes are read as ASCII text.
String _buffer = "";
String[] _matches = null;
String _m = "";
String[] _matches2 = null;
if (_eventdata._lista.getSize()>0) { 
mostCurrent._pnlwarning.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlwarning.BringToFront();
_warningtime = (int) (25);
mostCurrent._lbwarningtimer.setText(BA.ObjectToCharSequence(_warningtime));
mostCurrent._tmrwarning.Initialize(processBA,"TmrWarning",(long) (1000));
mostCurrent._tmrwarning.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._customlistviewwarnings._clear();
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA /*BA*/);
_eventdata._removefirst();
_eventdata._removefirst();
_buffer = anywheresoftware.b4a.keywords.Common.BytesToString(_eventdata._getbytearray(),(int) (0),_eventdata._size(),"ASCII");
// warnings are separated by Chr(0), their fields by Chr(1)
_matches = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (255-255))),_buffer);
{
final String[] group21 = _matches;
final int groupLen21 = group21.length
;int index21 = 0;
;
for (; index21 < groupLen21;index21++){
_m = group21[index21];
_matches2 = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1))),_m);
// A warning shows its second field. A piece with fewer than three fields, such as an empty one, is
// skipped; for example, "A" Chr(1) "Door" Chr(1) "B" shows "Door".
if (_matches2.length>=3) { 
mostCurrent._customlistviewwarnings._addtextitem(_matches2[(int) (1)],"");
 };
 }
};
 };
return "";
}
public static String  _initcustommenu() throws Exception{
// First computes one rectangle per enabled function in a list, then creates a clsmenuitem with
// event prefix MyItem for each and draws it into the scroll panel. Finally it sizes the scroll
// view and its panel.
int _colonne = 0;
com.FENSARO.Infinite.linkedlist _listafunzioni = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectbefore = null;
int _r1width = 0;
int _r1height = 0;
int _colonna = 0;
int _i = 0;
com.FENSARO.Infinite.clsmenuitem _item = null;
// With _colonne at 1, the column test below is always false, so every cell starts a new row.
_colonne = (int) (1);
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA /*BA*/).Height>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA /*BA*/).Width) { 
 }else {
 };
_listafunzioni = new com.FENSARO.Infinite.linkedlist();
_listafunzioni._initialize(processBA);
mostCurrent._scrollviewmenu.getPanel().RemoveAllViews();
// Each cell is the full activity width and 100 dip tall.
_r1width = (int) (mostCurrent._activity.getWidth()/(double)1);
_r1height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_rect1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect1.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_rect1.setWidth(_r1width);
_rect1.setHeight(_r1height);
_colonna = (int) (0);
// compute one cell per enabled menu function, filling rows of _colonne cells
{
final int step12 = 1;
final int limit12 = (int) (mostCurrent._starter._centrale.MenuFunctions.length-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
if (mostCurrent._starter._centrale.MenuFunctions[_i]>mostCurrent._starter._function_none) { 
_rectbefore = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rectbefore.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_rectbefore.setLeft(_rect1.getLeft());
_rectbefore.setTop(_rect1.getTop());
_rectbefore.setWidth(_rect1.getWidth());
_rectbefore.setHeight(_rect1.getHeight());
anywheresoftware.b4a.keywords.Common.LogImpl("719726368","{X1 = "+BA.NumberToString(_rectbefore.getLeft())+", Y1 = "+BA.NumberToString(_rectbefore.getTop())+"; X2 = "+BA.NumberToString(_rectbefore.getRight())+", Y2 = "+BA.NumberToString(_rectbefore.getBottom()),0);
_listafunzioni._add((Object)(_rectbefore.getObject()));
// With more than one column, a cell would move right by one width until the row is full, then wrap
// to left 0 one row lower.
if (_colonna<_colonne-1) { 
_rect1.setLeft(_rect1.getLeft()+_r1width);
_rect1.setRight(_rect1.getLeft()+_r1width);
_rect1.setWidth(_r1width);
_colonna = (int) (_colonna+1);
 }else {
_rect1.setLeft((int) (0));
_rect1.setTop(_rect1.getTop()+_r1height);
_rect1.setBottom(_rect1.getTop()+_r1height);
_rect1.setHeight(_r1height);
_colonna = (int) (0);
 };
 };
 }
};
{
final int step31 = 1;
final int limit31 = (int) (_listafunzioni._lista.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit31 ;_i = _i + step31 ) {
if (mostCurrent._starter._centrale.MenuFunctions[_i]>mostCurrent._starter._function_none) { 
_item = new com.FENSARO.Infinite.clsmenuitem();
_item._initialize(mostCurrent.activityBA /*BA*/,infoactivity.getObject(),mostCurrent._starter._centrale.MenuFunctions[_i],"MyItem");
_item._draw(mostCurrent._scrollviewmenu.getPanel(),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper(), (android.graphics.Rect)(_listafunzioni._get(_i)))));
 };
 }
};
// The scroll view stretches from its own top to the bottom of the screen.
mostCurrent._scrollviewmenu.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA /*BA*/)-mostCurrent._scrollviewmenu.getTop()));
mostCurrent._scrollviewmenu.getPanel().setWidth(mostCurrent._scrollviewmenu.getWidth());
// Panel height is the next free row top plus two rows. For example, three enabled functions leave
// _rect1 at 300 dip, so the panel is 500 dip tall.
mostCurrent._scrollviewmenu.getPanel().setHeight((int) (_rect1.getTop()+(_r1height*2)));
mostCurrent._scrollviewmenu.Invalidate();
return "";
}
public static String  _myitem_click(int _index) throws Exception{
// Vibrates, then dispatches on the function code. switchObjectToInt returns the position of _index
// in the constant list, so the case numbers follow that list order, and a code matching none ends
// in the default toast.
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
switch (BA.switchObjectToInt(_index,mostCurrent._starter._function_settori,mostCurrent._starter._function_sensori_allarmi,mostCurrent._starter._function_canali,mostCurrent._starter._function_memo,mostCurrent._starter._function_uscite,mostCurrent._starter._function_clima,mostCurrent._starter._function_automazioni,mostCurrent._starter._function_codici,mostCurrent._starter._function_irrigazione,mostCurrent._starter._function_fast_on,mostCurrent._starter._function_fast_off,mostCurrent._starter._function_silence_alarm,mostCurrent._starter._function_scenari,mostCurrent._starter._function_add_new,mostCurrent._starter._function_snapshot,mostCurrent._starter._function_powercontroller)) {
case 0: {
mostCurrent._starter._azionevariazionestato = mostCurrent._starter._azione_nessuna;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._gruppi.getObject()));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sensoritestview.getObject()));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sensoristateview.getObject()));
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._memoriastorica.getObject()));
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._comandiuscita.getObject()));
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._climaviewplus.getObject()));
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._automazioni.getObject()));
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._gestioneutenti.getObject()));
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._irrigazione.getObject()));
 break; }
case 9: {
// The quick on and off cases record the pending action on starter before the command is queued.
mostCurrent._starter._azionevariazionestato = mostCurrent._starter._azione_attivazione_rapida;
_accensionerapida();
 break; }
case 10: {
mostCurrent._starter._azionevariazionestato = mostCurrent._starter._azione_disattivazione_rapida;
_spegnimentorapido();
 break; }
case 11: {
_tacitazioneallarme();
 break; }
case 12: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._scenari.getObject()));
 break; }
case 13: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._setupmenu.getObject()));
 break; }
case 14: {
// The snapshot screen opens only when a compatible detector is present; otherwise a message is
// shown and the sub returns early.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._applicationcustom._detectorsnapshotpresent(mostCurrent.activityBA /*BA*/))) { 
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA /*BA*/,"Nessun rivelatore compatibile","");
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._snapshotview.getObject()));
 break; }
case 15: {
// The power controller count comes from the last data reply; a count of 0 shows a message instead
// of opening the screen.
if (mostCurrent._clscentrale._powercontrollernumber /*byte*/ >0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._powercontrollerview.getObject()));
 }else {
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA /*BA*/,"Nessun powercontroller rilevato","");
if (true) return "";
 };
 break; }
default: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Funzione non disponibile"),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
return "";
}
public static String  _pnlcentrale_touch(int _action,float _x,float _y) throws Exception{
// Down stores y. Any action other than down or up moves the panel to the drag offset while it lies
// between 1 and 199 px. Up refreshes when the drag exceeds 120 px and animates the panel back to
// top 0 in 100 ms. Example: down at 50 and a move at 150 shift it to 100; release at 200 gives
// offset 150, so a refresh starts.
int _buffer = 0;
if (_action==mostCurrent._pnlcentrale.TOUCH_ACTION_DOWN) { 
_oldvertical = (int) (_y);
 }else if(_action==mostCurrent._pnlcentrale.TOUCH_ACTION_UP) { 
// pull-down gesture: refresh the panel data
if (_y-_oldvertical>120) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA /*BA*/,BA.ObjectToCharSequence("Richiesta stato"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(new Object[]{infoactivity.getObject(),mostCurrent._clscentrale._remote_system_data_request,mostCurrent._starter._centrale.Code,anywheresoftware.b4a.keywords.Common.Null}));
 };
mostCurrent._pnlcentrale.SetLayoutAnimated((int) (100),mostCurrent._pnlcentrale.getLeft(),(int) (0),mostCurrent._pnlcentrale.getWidth(),mostCurrent._pnlcentrale.getHeight());
 }else {
_buffer = (int) (_y-_oldvertical);
if (_buffer>0 && _buffer<200) { 
mostCurrent._pnlcentrale.setTop(_buffer);
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _richiestastato() throws Exception{
// Re-initializes the timeout at 60 seconds and enables it, shows a non-cancelable progress dialog
// and queues a data request.
mostCurrent._timerunlockview.Initialize(processBA,"TimerUnlockView",(long) (60000));
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA /*BA*/,BA.ObjectToCharSequence("Richiesta stato"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(new Object[]{infoactivity.getObject(),mostCurrent._clscentrale._remote_system_data_request,mostCurrent._starter._centrale.Code,anywheresoftware.b4a.keywords.Common.Null}));
return "";
}
public static String  _spegnimentorapido() throws Exception{
Object[] _param = null;
// switch off only if at least one of the selected groups is armed
if (anywheresoftware.b4a.keywords.Common.Bit.And(mostCurrent._applicationcustom._gruppiselezionati(mostCurrent.activityBA /*BA*/,mostCurrent._starter._centrale.SystemId),_systemstate)!=0) { 
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA /*BA*/,"Spegnimento...",anywheresoftware.b4a.keywords.Common.False);
_param = new Object[]{(Object)(255),(Object)(255),(Object)(255),(Object)(255)};
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(new Object[]{infoactivity.getObject(),mostCurrent._clscentrale._remote_system_state_command,mostCurrent._starter._centrale.Code,_param}));
 }else {
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA /*BA*/,"Sistema già spento","Attenzione");
 };
return "";
}
public static String  _tacitazioneallarme() throws Exception{
// Sends the silence command without checking the state, guarded by the timeout and a progress
// dialog.
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA /*BA*/,"Tacitazione allarme...",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(new Object[]{infoactivity.getObject(),mostCurrent._clscentrale._remote_alarm_shutdown_command,mostCurrent._starter._centrale.Code,anywheresoftware.b4a.keywords.Common.Null}));
return "";
}
public static String  _timerunlockview_tick() throws Exception{
// Fires when no reply has stopped the timer within 60 seconds. It stops itself, hides the dialog,
// calls ConnectMng2 with False on clscentrale without delay and shows an error toast.
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._clscentrale.getObject(),"ConnectMng2",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._applicationcustom._toast(mostCurrent.activityBA /*BA*/,"Errore lettura dati, riprovare",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _tmrwarning_tick() throws Exception{
// The first tick after the panel opens lowers 25 to 24. The tick after 0 is shown sends the cancel
// response, about 26 seconds after the panel appears.
if (_warningtime<=0) { 
_btwarningcancel_click();
 }else {
_warningtime = (int) (_warningtime-1);
mostCurrent._lbwarningtimer.setText(BA.ObjectToCharSequence(_warningtime));
 };
return "";
}
}
