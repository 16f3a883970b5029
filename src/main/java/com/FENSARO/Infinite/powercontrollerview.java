/*
 * Shows a scrollable list of zone cards for a power controller and keeps each card updated from
 * replies to commands queued through clscentrale. The lifecycle code bridges Android callbacks to
 * the BA event runtime: onCreate builds a process-wide processBA once, waits for the first layout
 * pass, then raises globals, activity_create and activity_resume in that order. The event subs
 * build one card per zone, send a setup request, and let the TmrLettura timer request state on
 * each tick while _connetion_busy is false. Reply handlers hide the progress indicator, clear the
 * busy flag and restart the timer. Static eight-entry arrays hold the last parsed values per zone
 * and are shared by the parser, the view refresh and the click handler.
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
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class powercontrollerview extends Activity implements B4AActivity{
	/**
	 * Set by onCreate and onResume and cleared by onPause; every static sub below reaches views
	 * and per-activity fields only through it.
	 */
	public static powercontrollerview mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a non-zero width; onCreate resets it so each
	 * new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first afterFirstLayout in the process completes, and is passed to
	 * activity_create so it can tell a first start from a recreation.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance; nearly
	 * every callback here dereferences it.
	 */
	public static BA processBA;
    /**
     * Stays null until afterFirstLayout runs; onResume uses this to skip the resume message while
     * creation is still pending.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem before the options menu is built; null means no items were added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Records an instance that paused without finishing, so a later onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The home button is enabled through reflection, and only when a handler sub exists;
            // any failure is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over menu creation, and none of the items below are added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added tells Android there is no menu to show.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction is also called by reflection, only on API 11 and later, and only for
            // items flagged addToBar; a failure affects only that item's placement.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(
					        mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so an item whose eventName is "Save"
			// raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only an item whose id equals this fixed value raises activity_actionbarhomeclick and is
    // consumed; any other id gets the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored and true is returned in every case.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Raises <eventName>_click on the UI path with the item's title as the sender, and always
     * reports the click as consumed.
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
    /**
     * Returned as the module object when commands are queued with CallSubDelayed2, so replies can
     * be addressed back to this class.
     */
    public static Class<?> getObject() {
		return powercontrollerview.class;
	}
	/**
	 * Cached results of subExists, so each lookup runs at most once per instance; null means not
	 * yet checked.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook can consume the key first; after that, activity_keypress decides only when that
        // sub exists.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is posted to the handler and reported as consumed
			// at once, so the keypress sub runs after onKeyDown has returned.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Every other key runs the sub synchronously and falls through to the default
				// handling only when runDirectly returns false.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either at once through runDirectly or later as a
	 * posted Runnable using kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; a false result for the back key finishes the
			// activity, and false for any other key lets the default handler run.
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same order as onKeyDown: the hook first, then activity_keyup when it exists, where a
        // null or true result consumes the key.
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
		// setIntent makes getIntent return this newest intent for any code that runs afterwards.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pause work runs only for an instance that has finished its layout setup and is still
        // current; a replaced instance pausing later is ignored.
        if (_activity == null)
           return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (powercontrollerview) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // From here processBA treats the activity as paused and mostCurrent is null until the next
        // onResume or onCreate.
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a pause that is not finishing records this instance, so a newly created instance
        // can finish it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted instead of raised, so it runs after onResume returns and
        	// only if this instance is still current at that moment.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// mostCurrent is read once; if another instance became current, or this one paused,
			// between the post and the run, the message is dropped.
			powercontrollerview current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (powercontrollerview) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// processBA handles the result first; the hook then receives only requestCode and
		// resultCode, without the Intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Runs _globals, which rebuilds every per-activity field on the current instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult event; a grant result of 0 is
        // sent as true and any other value as false, so results {0, -1} raise the event twice,
        // first with true and then with false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    public static void initializeProcessGlobals() {
		try {
            // Calls the static initializeProcessGlobals of the package's main class by reflection;
            // any failure is rethrown as an unchecked exception.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
            throw new RuntimeException(e);
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance creates processBA, loads its sub table from this class and sets the
		// device scale; later instances reuse it and finish a still-live earlier instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.powercontrollerview");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (powercontrollerview).");
				previous.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout unpauses it, and the shared
        // activityBA reference is cleared so it no longer points at an earlier instance's runtime.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// When startFromActivity returns true, the layout wait starts here after 5 ms.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
			BA.handler.postDelayed(waitForLayout, 5);
	}

	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then fixes its size and calls
	 * afterFirstLayout once; it stops early if layout already finished or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params as fixed pixel values
			// before any child view is created.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The per-activity runtime is created only now, bound to the measured layout and to
		// processBA as its parent.
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.powercontrollerview");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation, and CREATE on every creation,
        // before the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.powercontrollerview", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, then _globals, which creates the fields, then
        // activity_create, which loads the layout into them and builds the cards.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (powercontrollerview) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If this instance stopped being current during activity_create, the resume event and the
		// menu refresh are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (powercontrollerview) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// The options menu is rebuilt by reflection on API 11 and later, so items added
				// during activity_create are shown.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds one Rect per card in the order they were added; _addcustomcell reads the last entry to
 * place the next card below it.
 */
public anywheresoftware.b4a.objects.collections.List _positionlist = null;
/**
 * Holds one chart per zone index, created by _globals; each chart is bound to its card's chart
 * panel when the card is built, or later by _updateview.
 */
public livechart[] _charts = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbg = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public static long _attivazionimanuali = 0L;
/**
 * These four static arrays are written only by _infinite_powercontroller_state and read by the
 * refresh and click subs, indexed by the zone tag stored on each card.
 */
public static short[] _consumoistantaneo = null;
public static short[] _ritardoattivazione = null;
public static byte[] _ritardoriarmo = null;
public static byte[] _disconnessionezona = null;
/**
 * Set while a request sent by activity_create or by the timer awaits its reply sub; the timer
 * skips its request while it is set.
 */
public static boolean _connetion_busy = false;
public anywheresoftware.b4a.objects.Timer _timerlettura = null;
/**
 * These template views come from the loaded layout; their bounds are copied into every card that
 * _addcustomcell builds.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlcell = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbconsumo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbcontroller = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbstato = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstato = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlchart = null;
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
mostCurrent._activity.LoadLayout("PowerControllerview",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Controllo consumi"));
// The busy flag is set before the setup request, so timer ticks send nothing until a reply sub
// clears it.
_connetion_busy = anywheresoftware.b4a.keywords.Common.True;
// The timer is set to 1000 ms here; in this code only the reply subs enable it.
mostCurrent._timerlettura.Initialize(processBA,"TmrLettura",(long) (1000));
_initcells();
_inviacomandopowercontroller(mostCurrent._clscentrale._remote_ac_power_setup_req,(byte) (0),(byte) (0),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds the card for zone _val and stacks it 5 dip below the previous card: with a 100 px
 * template height at density 1, the first card spans 5 to 105 and the second 110 to 210.
 */
public static String  _addcustomcell(int _val,String _title) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _posrect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _lastpos = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlsingle = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlchart = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lbconsumo = null;
anywheresoftware.b4a.objects.LabelWrapper _lbstato = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgcell = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_posrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_pnlsingle = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlchart = new anywheresoftware.b4a.objects.PanelWrapper();
_lbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbconsumo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbstato = new anywheresoftware.b4a.objects.LabelWrapper();
_imgcell = new anywheresoftware.b4a.objects.ImageViewWrapper();
// the first cell starts at the top, the others are stacked below the last one
if (mostCurrent._positionlist.getSize()==0) { 
// The first card spans the scroll view's left to its width, from 5 dip down to the template height
// plus 5 dip.
_posrect.Initialize((int) (mostCurrent._scrollview.getLeft()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._scrollview.getWidth()),mostCurrent._pnlcell.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }else {
_lastpos = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_lastpos.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get(mostCurrent._positionlist.getSize()-1)));
// Later cards reuse the previous card's left and right, with top at its bottom plus 5 dip and
// bottom at the template height further down.
_posrect.Initialize(_lastpos.getLeft(),_lastpos.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_lastpos.getRight(),mostCurrent._pnlcell.getHeight()+_lastpos.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
anywheresoftware.b4a.keywords.Common.LogImpl("725755659","("+BA.NumberToString(_lastpos.getTop())+" - "+BA.NumberToString(_lastpos.getBottom())+")",0);
 };
// The Rect is stored before the views are added, so the next call stacks below this card even if
// adding views fails.
mostCurrent._positionlist.Add((Object)(_posrect.getObject()));
_pnlsingle.Initialize(mostCurrent.activityBA,"CustomPanel");
_pnlsingle.RemoveView();
_pnlsingle.setColor(mostCurrent._starter._darkpanelcolor);
_pnlsingle.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// Every view in the card carries the zone index as its tag, so the click and refresh subs can find
// the zone from any of them.
_pnlsingle.setTag((Object)(_val));
_lbtitle.Initialize(mostCurrent.activityBA,"");
_lbtitle.setTextColor(mostCurrent._starter._darklabelcolor);
_lbtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbtitle.setText(BA.ObjectToCharSequence(_title));
_lbtitle.setTextSize((float) (20));
_lbtitle.setTag((Object)(_val));
_lbconsumo.Initialize(mostCurrent.activityBA,"");
_lbconsumo.setTextColor(mostCurrent._starter._darkredtextcolor);
_lbconsumo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lbconsumo.setText(BA.ObjectToCharSequence("0W"));
_lbconsumo.setTextSize((float) (24));
_lbconsumo.setTag((Object)(_val));
_lbstato.Initialize(mostCurrent.activityBA,"");
_lbstato.setTextColor(mostCurrent._starter._darklabelcolor);
_lbstato.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbstato.setText(BA.ObjectToCharSequence(""));
_lbstato.setTextSize((float) (20));
_lbstato.setTag((Object)(_val));
// The ImgStato event prefix routes taps on this image to _imgstato_click.
_imgcell.Initialize(mostCurrent.activityBA,"ImgStato");
_imgcell.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgcell.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_ac_power_enable.getObject()));
_imgcell.setTag((Object)(_val));
_pnlchart.Initialize(mostCurrent.activityBA,"CustomPanelChart");
_pnlchart.RemoveView();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(mostCurrent._starter._darkpanelcolor3,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnlchart.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_pnlchart.setTag((Object)(_val));
// child views copy the positions of the template views from the layout
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_pnlsingle.getObject()),_posrect.getLeft(),_posrect.getTop(),_posrect.getWidth(),mostCurrent._pnlcell.getHeight());
// Children must be added in this order (title, consumption, state, image, chart) because
// _updateview reads them by index 1 to 4.
_pnlsingle.AddView((android.view.View)(_lbtitle.getObject()),mostCurrent._lbcontroller.getLeft(),mostCurrent._lbcontroller.getTop(),mostCurrent._lbcontroller.getWidth(),mostCurrent._lbcontroller.getHeight());
_pnlsingle.AddView((android.view.View)(_lbconsumo.getObject()),mostCurrent._lbconsumo.getLeft(),mostCurrent._lbconsumo.getTop(),mostCurrent._lbconsumo.getWidth(),mostCurrent._lbconsumo.getHeight());
_pnlsingle.AddView((android.view.View)(_lbstato.getObject()),mostCurrent._lbstato.getLeft(),mostCurrent._lbstato.getTop(),mostCurrent._lbstato.getWidth(),mostCurrent._lbstato.getHeight());
_pnlsingle.AddView((android.view.View)(_imgcell.getObject()),mostCurrent._imgstato.getLeft(),mostCurrent._imgstato.getTop(),mostCurrent._imgstato.getWidth(),mostCurrent._imgstato.getHeight());
_pnlsingle.AddView((android.view.View)(_pnlchart.getObject()),mostCurrent._pnlchart.getLeft(),mostCurrent._pnlchart.getTop(),mostCurrent._pnlchart.getWidth(),mostCurrent._pnlchart.getHeight());
// The scroll panel grows to this card's bottom plus 20 dip, so the last card can be scrolled fully
// into view.
mostCurrent._scrollview.getPanel().setHeight(_pnlsingle.getTop()+_pnlsingle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._charts[_val]._initialize(mostCurrent.activityBA,_pnlchart);
return "";
}
/**
 * Runs through initializeGlobals before activity_create and also resets the static arrays, so each
 * new instance starts with zeroed values.
 */
public static String  _globals() throws Exception{
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
// Charts and arrays have eight entries, matching the eight values per block that the state parser
// reads.
mostCurrent._charts = new com.FENSARO.Infinite.livechart[(int) (8)];
{
int count = mostCurrent._charts.length;
for (int index = 0;index < count;index++) {
mostCurrent._charts[index] = new com.FENSARO.Infinite.livechart();
}
}
;
mostCurrent._pnlbg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_attivazionimanuali = 0L;
_consumoistantaneo = new short[(int) (8)];
;
_ritardoattivazione = new short[(int) (8)];
;
_ritardoriarmo = new byte[(int) (8)];
;
_disconnessionezona = new byte[(int) (8)];
;
_connetion_busy = false;
mostCurrent._timerlettura = new anywheresoftware.b4a.objects.Timer();
mostCurrent._pnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbconsumo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbcontroller = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbstato = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgstato = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlchart = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _imgstato_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgsender = null;
byte _val = (byte)0;
_imgsender = new anywheresoftware.b4a.objects.ImageViewWrapper();
_val = (byte)(0);
_imgsender.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The zone index is read back from the tapped image's tag, which _addcustomcell set.
_val = (byte)(BA.ObjectToNumber(_imgsender.getTag()));
// only a disconnected zone can be reconnected
if (_disconnessionezona[_val]==0) { 
if (true) return "";};
// The reconnect command carries the zone index as its second parameter and shows the progress
// indicator.
_inviacomandopowercontroller(mostCurrent._clscentrale._remote_ac_power_command,mostCurrent._clscentrale._rmt_ac_power_reconnect_loads,_val,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Acknowledgement sub: it hides progress, restarts the timer by toggling Enabled so the next
 * request waits a full interval, and clears the busy flag.
 */
public static String  _infinite_powercontroller_command(com.FENSARO.Infinite.linkedlist _l) throws Exception{
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
mostCurrent._timerlettura.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timerlettura.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_connetion_busy = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Handled exactly like the command acknowledgement above.
 */
public static String  _infinite_powercontroller_programming_request(com.FENSARO.Infinite.linkedlist _l) throws Exception{
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
mostCurrent._timerlettura.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timerlettura.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_connetion_busy = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _infinite_powercontroller_state(com.FENSARO.Infinite.linkedlist _l) throws Exception{
int _i = 0;
byte[] _b = null;
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
_i = 0;
_b = new byte[(int) (0)];
;
// layout: 4 bytes manual activations, 8 x 2 bytes consumption, 8 x 2 bytes activation delay,
// 8 bytes re-arm delay, 8 bytes zone disconnection flags
_b = _l._getbytearray();
// The reply must hold at least 52 bytes (4 + 16 + 16 + 8 + 8), or the indexing below throws.
_attivazionimanuali = mostCurrent._starter._numfnc._bytes2longlittle(_b[(int) (0)],_b[(int) (1)],_b[(int) (2)],_b[(int) (3)]);
_i = (int) (4);
{
final int step11 = 1;
final int limit11 = (int) (7);
for (int _j = (int) (0) ; (step11 > 0 && _j <= limit11) || (step11 < 0 && _j >= limit11); _j = ((int)(0 + _j + step11)) ) {
// Zone j's value comes from bytes 4+2j and 5+2j, for example bytes 10 and 11 for zone 3, and is
// narrowed to short.
_consumoistantaneo[_j] = (short) (mostCurrent._starter._numfnc._bytes2intlittle(_b[_i],_b[_i+1]));
anywheresoftware.b4a.keywords.Common.LogImpl("726148876",BA.NumberToString(_consumoistantaneo[_j])+" W",0);
_i = _i+2;
 }
};
{
final int step17 = 1;
final int limit17 = (int) (7);
for (int _j = (int) (0) ; (step17 > 0 && _j <= limit17) || (step17 < 0 && _j >= limit17); _j = ((int)(0 + _j + step17)) ) {
// The cursor now starts at byte 20, so zone j uses bytes 20+2j and 21+2j.
_ritardoattivazione[_j] = (short) (mostCurrent._starter._numfnc._bytes2intlittle(_b[_i],_b[_i+1]));
_i = _i+2;
 }
};
{
final int step21 = 1;
final int limit21 = (int) (7);
for (int _j = (int) (0) ; (step21 > 0 && _j <= limit21) || (step21 < 0 && _j >= limit21); _j = ((int)(0 + _j + step21)) ) {
// The cursor now starts at byte 36, so zone j uses byte 36+j.
_ritardoriarmo[_j] = _b[_i];
_i = _i+1;
 }
};
{
final int step25 = 1;
final int limit25 = (int) (7);
for (int _j = (int) (0) ; (step25 > 0 && _j <= limit25) || (step25 < 0 && _j >= limit25); _j = ((int)(0 + _j + step25)) ) {
// The cursor now starts at byte 44, so zone j uses byte 44+j, and it ends at 52.
_disconnessionezona[_j] = _b[_i];
_i = _i+1;
 }
};
// The cards are refreshed before the timer restarts and before the busy flag is cleared.
_updateview();
mostCurrent._timerlettura.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timerlettura.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_connetion_busy = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _initcells() throws Exception{
// The position list is reset first, so stacking starts again from the top.
mostCurrent._positionlist.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._clscentrale._powercontrollernumber-1);
// Creates cards for indexes 0 to _powercontrollernumber-1, titled "Zona 1" onward; a count of zero
// creates no cards.
for (int _i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_addcustomcell(_i,"Zona "+BA.NumberToString((_i+1)));
 }
};
mostCurrent._scrollview.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
public static String  _inviacomandopowercontroller(byte _cmd,byte _param1,byte _param2,boolean _loading) throws Exception{
Object[] _b = null;
// Slots 0 to 2 carry the command and its two parameters, and the other 13 slots keep plain Object
// placeholders.
_b = new Object[(int) (16)];
{
int count = _b.length;
for (int index = 0;index < count;index++) {
_b[index] = new Object();
}
}
;
_b[(int) (0)] = (Object)(_cmd);
_b[(int) (1)] = (Object)(_param1);
_b[(int) (2)] = (Object)(_param2);
// The progress indicator is shown only for user-visible requests; timer requests pass false.
if (_loading==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Invio comando...",anywheresoftware.b4a.keywords.Common.False);};
// The command is queued to clscentrale's AddCmd with this class as the target, the
// _remote_ac_power code, the current centrale code and the packed array.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[]{(Object)(getObject()),mostCurrent._clscentrale._remote_ac_power,mostCurrent._starter._centrale.Code,(Object)(_b)});
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _tmrlettura_tick() throws Exception{
// poll the state only when no other request is pending
if (_connetion_busy==anywheresoftware.b4a.keywords.Common.False) { 
// The flag is set before sending, so later ticks skip until a reply sub clears it.
_connetion_busy = anywheresoftware.b4a.keywords.Common.True;
_inviacomandopowercontroller(mostCurrent._clscentrale._remote_ac_power_state,(byte) (0),(byte) (0),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _updateview() throws Exception{
BA.IterableList _list = null;
anywheresoftware.b4a.objects.PanelWrapper _cell = null;
int _i = 0;
byte _val = (byte)0;
anywheresoftware.b4a.objects.LabelWrapper _lbconsumo = null;
anywheresoftware.b4a.objects.LabelWrapper _lbstato = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlchart = null;
_cell = new anywheresoftware.b4a.objects.PanelWrapper();
_i = 0;
_val = (byte)(0);
_lbconsumo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbstato = new anywheresoftware.b4a.objects.LabelWrapper();
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnlchart = new anywheresoftware.b4a.objects.PanelWrapper();
// Walks every view under the scroll panel; only view groups that have children are treated as
// cards.
_list = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
{
final int step7 = 1;
final int limit7 = (int) (_list.getSize()-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
if (_list.Get(_i) instanceof android.view.ViewGroup) { 
_cell.setObject((android.view.ViewGroup)(_list.Get(_i)));
// a cell panel holds: title, consumption, state, image, chart panel
if (_cell.getNumberOfViews()>0) { 
// The zone index comes from the card's tag, which selects both the array entries and the chart.
_val = (byte)(BA.ObjectToNumber(_cell.getTag()));
_lbconsumo.setObject((android.widget.TextView)(_cell.GetView((int) (1)).getObject()));
_lbstato.setObject((android.widget.TextView)(_cell.GetView((int) (2)).getObject()));
_img.setObject((android.widget.ImageView)(_cell.GetView((int) (3)).getObject()));
_pnlchart.setObject((android.view.ViewGroup)(_cell.GetView((int) (4)).getObject()));
_lbconsumo.setText(BA.ObjectToCharSequence(BA.NumberToString(_consumoistantaneo[_val])+" W"));
if (_consumoistantaneo[_val]>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("725952270",BA.NumberToString(_consumoistantaneo[_val]),0);
 };
// A chart that is not yet initialized is bound here to this card's chart panel.
if (mostCurrent._charts[_val]._isinitialized==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._charts[_val]._initialize(mostCurrent.activityBA,_pnlchart);
 };
// Each refresh adds exactly one sample per zone, so the charts advance once per state reply.
mostCurrent._charts[_val]._addvaluenew(_consumoistantaneo[_val]);
// A non-zero disconnection flag shows the disabled image and "Disconnesso"; otherwise the label
// shows the chart's _topval and the enabled image.
if (_disconnessionezona[_val]!=0) { 
_lbstato.setText(BA.ObjectToCharSequence("Disconnesso"));
_img.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_ac_power_disable.getObject()));
 }else {
_lbstato.setText(BA.ObjectToCharSequence("Max: "+BA.NumberToString(mostCurrent._charts[_val]._topval)+" W"));
_img.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_ac_power_enable.getObject()));
 };
 };
 };
 }
};
return "";
}
}
