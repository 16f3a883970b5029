/*
 * Shows the alarm lines of the current control panel as a scrolling list of cells and lets the
 * user exclude or restore one line. Android lifecycle callbacks forward to the BA runtime, which
 * raises the activity_* and other subs below. _activity_create reads the Porte rows from SQL into
 * three parallel lists (_ports, _io_state, _io_alarm) and builds one cell per visible row. A read
 * runs as a chain of queued commands: control panel line states, then its alarm check, then for
 * each IPLUS module its states and its check. Only after the last reply does _updateview repaint
 * the cells. States and alarms are kept in 36-slot blocks: the control panel uses slots 0–35 and
 * IPLUS module n starts at (n+1)*36.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

/**
 * Keeps one live instance in mostCurrent. The event subs are static and reach every view and list
 * through it, so they rely on an instance being current.
 */
public class porteio extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static subs dereference it without
	 * a null check.
	 */
	public static porteio mostCurrent;
	/**
	 * True once WaitForLayout has seen a measured layout; it stops further polls from running
	 * afterFirstLayout again for the same creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create and cleared after the first creation in this process, so every
	 * later creation gets false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only on the first onCreate in the process and reused by every later instance; all
	 * events and hooks go through it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily cached answer to whether an activity_keypress sub exists; null means the runtime has
     * not been asked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static boolean _viewloaded = false;
    /**
     * Indice of the cell whose options button was last tapped; for IPLUS cells the module's
     * 36-slot block offset is added before it is used.
     */
    public static int _ioselected = 0;
    /**
     * Y of the last touch-down on the header, the origin from which the pull distance is measured.
     */
    public static int _oldvertical = 0;
    /**
     * Set to true while the read chain is on the IPLUS stage, and also set by _btoptions_click
     * from the tapped cell. Both the reply handlers and the exclude/restore handlers branch on
     * this one flag.
     */
    public static boolean _isdownloadingiplus = false;
    /**
     * Module number that the IPLUS requests, replies and sends target; its block in the state and
     * alarm lists starts at (_currentiplus+1)*36.
     */
    public static int _currentiplus = 0;
    public Common __c = null;
    /**
     * Rects of the cells added so far, in order; the last one positions the next cell.
     */
    public List _positionlist = null;
    /**
     * _ports, _io_state and _io_alarm are filled in step by _initcells, so one index addresses the
     * same line in all three; states and alarms start at 0.
     */
    public linkedlist _ports = null;
    public linkedlist _io_state = null;
    public linkedlist _io_alarm = null;
    public PanelWrapper _pnlheader = null;
    public LabelWrapper _lbstate = null;
    public LabelWrapper _lbalarm = null;
    public ScrollViewWrapper _scrollview = null;
    public PanelWrapper _pnlcell = null;
    public ButtonWrapper _btoptions = null;
    public LabelWrapper _lbtesto = null;
    public LabelWrapper _lbdescription = null;
    public ImageViewWrapper _imgstate = null;
    public ImageViewWrapper _imga = null;
    public PanelWrapper _pnloptions = null;
    public LabelWrapper _lbiooptions = null;
    public ButtonWrapper _btcloseoptions = null;
    public LabelWrapper _lbesclusioneoptions = null;
    public ImageViewWrapper _imgesclusione = null;
    public LabelWrapper _lbripristinooptions = null;
    public ImageViewWrapper _imgripristino = null;
    /**
     * Watchdog armed by every request and send and disarmed by the reply handlers; when its
     * 60-second interval runs out, its tick clears the wait.
     */
    public Timer _timerunlockview = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public sensoritestview _sensoritestview = null;
    public applicationcustom _applicationcustom = null;
    public sensoristateview _sensoristateview = null;
    public starter _starter = null;
    public setupiocentrale _setupiocentrale = null;
    public canali _canali = null;
    public clscentrale _clscentrale = null;
    public listaimpianti _listaimpianti = null;
    public climaviewplus _climaviewplus = null;
    public climasingleview _climasingleview = null;
    public termostato _termostato = null;
    public infoactivity _infoactivity = null;
    public clima _clima = null;
    public firebasemessaging _firebasemessaging = null;
    public snapshotview _snapshotview = null;
    public powercontrollerview _powercontrollerview = null;
    public language _language = null;
    public memoriastorica _memoriastorica = null;
    public gestioneutenti _gestioneutenti = null;
    public gruppi _gruppi = null;
    public comandiuscita _comandiuscita = null;
    public automazioni _automazioni = null;
    public modulocomponente _modulocomponente = null;
    public setupcomandionoff _setupcomandionoff = null;
    public dbutils _dbutils = null;
    public mdlsql _mdlsql = null;
    public setupcentrale _setupcentrale = null;
    public irrigazione _irrigazione = null;
    public setuputenti _setuputenti = null;
    public setupclima _setupclima = null;
    public setupchoice _setupchoice = null;
    public setupgruppi _setupgruppi = null;
    public setupchannels _setupchannels = null;
    public setupapp _setupapp = null;
    public setupmenu _setupmenu = null;
    public strings _strings = null;
    public setupautomazioni _setupautomazioni = null;
    public setupirrigazione _setupirrigazione = null;
    public setupscenari _setupscenari = null;
    public scenari _scenari = null;
    public httputils2service _httputils2service = null;
    
public porteio() {
}
 /**
  * processBA is built only on the first creation in the process, and the display density is handed
  * to BALayout at that point. On later creations, any earlier instance that paused without
  * finishing is finished, so only this one drives the events.
  */
 public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    mostCurrent = this;
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.porteio");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (porteio).");
			p.finish();
		}
    }
    // The activity stays marked as paused until afterFirstLayout clears the mark.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
		
    // The old activity BA reference is dropped here; afterFirstLayout installs the new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    // Reset so that WaitForLayout can run afterFirstLayout once for this instance.
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // The layout poll is scheduled here only when the starter helper returns true.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        BA.handler.postDelayed(wl, 5);

}
/**
 * Polls every 5 ms until the layout has a non-zero width. It then pins the layout params to the
 * measured size and runs afterFirstLayout once. It quits early if another poll already finished or
 * if no instance is current.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
        if (mostCurrent == null)
            return;
		// A width of 0 means the root layout has not been measured yet, so the check is retried 5
		// ms later.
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
 * Builds the activity-level BA and wrapper, then raises the globals and activity_create events
 * before resuming. The check of mostCurrent at the top and the later one both stop a replaced or
 * paused instance from going on.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.porteio");
	
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // View ids restart from 0 for each new activity BA.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // In shell mode, the SHELL event (first creation only) and the CREATE event are raised before
    // the wrapper is rebuilt for the shell.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.porteio", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Globals are reset before activity_create runs, because that sub uses the objects _globals
    // creates.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (porteio) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	// Cleared only after activity_create has received it, so that sub sees true on the process's
	// first creation.
	isFirst = false;
	// activity_create may have paused or replaced this instance, so mostCurrent is checked again
	// before resume is raised.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (porteio) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // On SDK 11 and later the options menu is rebuilt through reflection, so items added during
    // activity_create show up.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
            android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
            e.printStackTrace();
		}
    }
}
/**
 * Collects items in the order added; onCreateOptionsMenu later turns them into menu entries.
 */
@Override
 public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
/**
 * The home button is enabled only when an activity_actionbarhomeclick sub exists. A hook that
 * returns true takes over the whole menu. With no items the method returns false and no menu is
 * shown. Each item's click raises <eventname>_click, with the name lowercased.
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
                // Items flagged addToBar are shown in the action bar through reflection, on SDK 11
                // and later only.
                if (bmi.addToBar) {
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
    return true;
}   
/**
 * Only the home item is handled here, by raising activity_actionbarhomeclick; every other item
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
 * The hook may change the menu, but the method always returns true, so the menu is always shown.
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
/**
 * The focus event is raised only when a matching sub exists.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Raises <eventname>_click with the item title as sender and always consumes the click.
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
/**
 * Class handle that the static subs pass to CallSubDelayed, and that they send as the first
 * element of every AddCmd command.
 */
public static Class<?> getObject() {
	return porteio.class;
}
/**
 * A hook that returns true consumes the key. With an activity_keypress sub, Back on SDK 18 and
 * later is consumed at once and handled on a later pass of the message loop. Other keys are
 * handled inline and are consumed only if the sub consumes them. Without the sub, the platform
 * handles the key.
 */
@Override
 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
			HandleKeyDelayed hke = new HandleKeyDelayed();
			hke.kc = keyCode;
			BA.handler.post(hke);
			return true;
		}
		else {
			HandleKeyDelayed hke = new HandleKeyDelayed();
			if (hke.runDirectly(keyCode))
				return true;
		}
	}
	return super.onKeyDown(keyCode, event);
}
/**
 * Raises activity_keypress with the key code. A null or true result counts as consumed. A false
 * result for Back finishes the activity. Any other false result lets the platform handle the key.
 */
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true)
			return true;
		else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
}
 /**
  * Follows the same pattern for activity_keyup, without the Back special case: a null or true
  * result consumes the key.
  */
 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
 * Stores the new intent so that later getIntent calls return it, then runs the hook.
 */
@Override
 public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
/**
 * Only the current instance with a built wrapper raises activity_pause, with UserClosed taken from
 * isFinishing. It then clears mostCurrent. When the activity is not finishing, it keeps a weak
 * reference to itself so that a later onCreate can finish it.
 */
@Override 
 public void onPause() {
	super.onPause();
    if (_activity == null)
        return;
    if (this != mostCurrent)
		return;
	// Open message boxes are dismissed before the pause event is raised.
	anywheresoftware.b4a.Msgbox.dismiss(true);
    BA.LogInfo("** Activity (porteio) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
/**
 * Makes this instance current at once, but raises activity_resume through a posted ResumeMessage,
 * and only once activityBA exists. During creation, afterFirstLayout raises resume itself.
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
 * Holds the instance weakly. On run it does nothing unless that instance is still current, so a
 * pause between post and run skips the resume.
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
        BA.LogInfo("** Activity (porteio) Resume **");
		if (mostCurrent != null)
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
	}
}
/**
 * Results go to processBA first, then to the hook, which gets only the request and result codes.
 */
@Override
 protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
	processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * Raises one activity_permissionresult event per permission, with true when its grant result is 0
 * and false otherwise; both arrays are read in step by index.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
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
	 * Looks up main's initializeProcessGlobals by reflection from the package name and runs it.
	 * Any failure, such as a missing class or method, is rethrown unchecked, so creation stops.
	 */
	public static void initializeProcessGlobals() {
		 try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[] {}).invoke(null, new Object[] {});
            } catch (Exception e) {
				throw new RuntimeException(e);
		}
	}
/**
 * Loads the layout, readies the three line lists, builds one cell per visible row and starts the
 * first read of the control panel's line states. The lists are initialized before _initcells adds
 * to them, and the timer exists before the request arms it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("IngressiLayout",mostCurrent.activityBA);
mostCurrent._positionlist.Initialize();
mostCurrent._ports._initialize(processBA);
mostCurrent._io_state._initialize(processBA);
mostCurrent._io_alarm._initialize(processBA);
_initcells();
// 60*1000 ms gives the watchdog a 60-second limit per request.
mostCurrent._timerunlockview.Initialize(processBA,"TimerUnlockView",(long) (60*1000));
_richiestastatolineecp();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Resuming does not reload the states; only creation, a header pull or an IPLUS send reply start a
 * full read.
 */
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Adds one cell below the previous ones. It copies sizes, text style and bitmaps from the layout's
 * template views (_pnlcell, _btoptions, _lbtesto, _lbdescription, _imgstate, _imga). The cell and
 * each of its children carry the same identification tag, which the click and update subs read
 * back.
 */
public static String  _addcustomcell(modulocomponente._identificazionecomponente _identificazione,String _testo) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
anywheresoftware.b4a.objects.PanelWrapper _tempp = null;
anywheresoftware.b4a.objects.ButtonWrapper _tempbtn = null;
anywheresoftware.b4a.objects.LabelWrapper _templb = null;
anywheresoftware.b4a.objects.LabelWrapper _templb2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _templbi1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _templbi2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _lastrect = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_tempp = new anywheresoftware.b4a.objects.PanelWrapper();
_tempbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_templb = new anywheresoftware.b4a.objects.LabelWrapper();
_templb2 = new anywheresoftware.b4a.objects.LabelWrapper();
_templbi1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_templbi2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Worked example with density 1 and an 80-pixel template cell: the first cell spans y 5–85, the
// next 90–170 and the third 175–255. Each cell is 5 dip below the one before and as tall as the
// template.
if (mostCurrent._positionlist.getSize()==0) {
_rect.Initialize((int) (mostCurrent._scrollview.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._pnlcell.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else {
 // the new cell goes right below the last one added
_lastrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_lastrect.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get((int) (mostCurrent._positionlist.getSize()-1))));
_rect.Initialize(_lastrect.getLeft(),(int) (_lastrect.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_lastrect.getRight(),(int) (mostCurrent._pnlcell.getHeight()+_lastrect.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
anywheresoftware.b4a.keywords.Common.LogImpl("756229900","("+BA.NumberToString(_lastrect.getTop())+" - "+BA.NumberToString(_lastrect.getBottom())+")",0);
 };
// The rect is stored before the cell is built, so the next call places its cell below this one.
mostCurrent._positionlist.Add((Object)(_rect.getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Rounded background in the dark panel colour with a 5 dip corner radius; _updateview later
// replaces it to show or hide the alarm border.
_cd.Initialize(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_tempp.Initialize(mostCurrent.activityBA,"CustomPanel");
_tempp.setWidth(_rect.getWidth());
_tempp.setTag((Object)(_identificazione));
_tempp.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_tempp.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_templbi1.Initialize(mostCurrent.activityBA,"ImgStato");
_templbi1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_templbi1.setBitmap(mostCurrent._imgstate.getBitmap());
_templbi1.setTag((Object)(_identificazione));
_templbi2.Initialize(mostCurrent.activityBA,"ImgA");
_templbi2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_templbi2.setBitmap(mostCurrent._imga.getBitmap());
_templbi2.setTag((Object)(_identificazione));
_templb.Initialize(mostCurrent.activityBA,"LbTesto");
_templb.setTextColor(mostCurrent._starter._darklabelcolor);
_templb.setText(BA.ObjectToCharSequence(_testo));
_templb.setTextSize(mostCurrent._lbtesto.getTextSize());
_templb.setGravity(mostCurrent._lbtesto.getGravity());
_templb.setTag((Object)(_identificazione));
_templb2.Initialize(mostCurrent.activityBA,"LbDescription");
_templb2.setTextColor(mostCurrent._starter._darklabelcolor);
// The description starts empty; _updateview writes the state and alarm text into it.
_templb2.setText(BA.ObjectToCharSequence(""));
_templb2.setTextSize(mostCurrent._lbdescription.getTextSize());
_templb2.setGravity(mostCurrent._lbdescription.getGravity());
_templb2.setTag((Object)(_identificazione));
_tempbtn.Initialize(mostCurrent.activityBA,"BtOptions");
_tempbtn.setTag((Object)(_identificazione));
_tempbtn.setTypeface(mostCurrent._btoptions.getTypeface());
_tempbtn.setTextSize((float) (20));
_tempbtn.setText(BA.ObjectToCharSequence(mostCurrent._btoptions.getText()));
_tempbtn.setBackground(mostCurrent._btoptions.getBackground());
_tempbtn.setTextColor(mostCurrent._btoptions.getTextColor());
_tempp.RemoveAllViews();
_tempp.RemoveView();
_tempbtn.RemoveView();
_templb.RemoveView();
_templb2.RemoveView();
_templbi1.RemoveView();
_templbi2.RemoveView();
// The cell is placed at the rect's left and top in the scroll panel's coordinates, with the
// template cell's height.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_tempp.getObject()),_rect.getLeft(),_rect.getTop(),_rect.getWidth(),mostCurrent._pnlcell.getHeight());
 // child order matters: _updateview reads views 2, 3 and 4 by index
_tempp.AddView((android.view.View)(_tempbtn.getObject()),mostCurrent._btoptions.getLeft(),mostCurrent._btoptions.getTop(),(int) (mostCurrent._btoptions.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._btoptions.getHeight());
// With this order, index 0 is the options button, 1 the name label, 2 the description label, 3 the
// state image and 4 the second image.
_tempp.AddView((android.view.View)(_templb.getObject()),mostCurrent._lbtesto.getLeft(),mostCurrent._lbtesto.getTop(),mostCurrent._lbtesto.getWidth(),mostCurrent._lbtesto.getHeight());
_tempp.AddView((android.view.View)(_templb2.getObject()),mostCurrent._lbdescription.getLeft(),mostCurrent._lbdescription.getTop(),mostCurrent._lbdescription.getWidth(),mostCurrent._lbdescription.getHeight());
_tempp.AddView((android.view.View)(_templbi1.getObject()),mostCurrent._imgstate.getLeft(),mostCurrent._imgstate.getTop(),mostCurrent._imgstate.getWidth(),mostCurrent._imgstate.getHeight());
_tempp.AddView((android.view.View)(_templbi2.getObject()),mostCurrent._imga.getLeft(),mostCurrent._imga.getTop(),mostCurrent._imga.getWidth(),mostCurrent._imga.getHeight());
// The scroll panel grows to the bottom of the newest cell, so every cell can be scrolled into
// view.
mostCurrent._scrollview.getPanel().setHeight((int) (_tempp.getTop()+_tempp.getHeight()));
return "";
}
/**
 * Hides the options panel and gives back the scroll view. The exclude and restore handlers also
 * call it to close the panel.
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
 * Reads the tapped button's tag to learn the cell's line and module. It sets _ioselected,
 * _currentiplus and _isdownloadingiplus to match, then opens the options panel for that kind of
 * module. The reply handlers of the read chain also read these fields.
 */
public static String  _btoptions_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
modulocomponente._identificazionecomponente _ident = null;
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_ident = (modulocomponente._identificazionecomponente)(_bt.getTag());
_ioselected = _ident.Indice;
if (_ident.FunzioneModulo==mostCurrent._modulocomponente._funzione_iplus) { 
_currentiplus = _ident.Specifica;
_isdownloadingiplus = anywheresoftware.b4a.keywords.Common.True;
_initpaneloptionsiplus();
 }else {
_currentiplus = (int) (0);
_isdownloadingiplus = anywheresoftware.b4a.keywords.Common.False;
_initpaneloptionscp();
 };
return "";
}
/**
 * Takes the first parameter as a map and reads the byte response stored under the control panel
 * check key. It then copies 36 alarm codes into slots 0–35 of _io_alarm. The response must hold at
 * least 96 bytes, because the last index read is 35+15+45 = 95. A shorter response is only logged,
 * and the old codes stay.
 */
public static String  _calcolatealarmscp(com.FENSARO.Infinite.linkedlist _params) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
byte[] _pda = null;
int _i = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_params._get((int) (0))));
_pda = (byte[])(_m.Get((Object)(mostCurrent._clscentrale._remote_chk_lines_cp)));
mostCurrent._starter._numfnc._initialize(processBA);
if (_pda.length>=16+80) { 
 // the alarm codes of the 36 lines start at offset 60 of the response
{
final int step6 = 1;
final int limit6 = (int) (35);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
mostCurrent._io_alarm._replace(_i,_pda[(int) (_i+15+45)]);
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("757475085","Resp len < 96",0);
 };
return "";
}
/**
 * Reads the same response layout as the control panel check, but from the IPLUS key, and writes
 * into module _currentiplus's block. For module 0, response bytes 60–95 go to slots 36–71; for
 * module 1 they go to slots 72–107.
 */
public static String  _calcolatealarmsiplus(com.FENSARO.Infinite.linkedlist _params) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
byte[] _pda = null;
int _i = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_params._get((int) (0))));
_pda = (byte[])(_m.Get((Object)(mostCurrent._clscentrale._remote_chk_lines_iplus)));
if (_pda.length>=16+80) { 
 // each IPLUS module owns a block of 36 lines after the control panel's
{
final int step6 = 1;
final int limit6 = (int) (35);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
mostCurrent._io_alarm._replace(((_currentiplus+1)*36)+_i,_pda[(int) (_i+15+45)]);
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("757540620","Resp len < 96",0);
 };
return "";
}
/**
 * switchObjectToInt returns the position of the first condition equal to True. So codes 0 map to
 * No allarme; 1, 2 and 7 to Allarme; 3–5 to Allarme sbilanciamento; 6 to Allarme Cortocircuito; 8
 * to Allarme microonda; 9–13 to Allarme manomissione with the code appended; 14–15 to Allarme
 * Roll/Fastswitch; 16 to Tensione bassa; and 17 to Tensione alta. Any other code, including
 * negative values, gives Sconosciuto; for example, 11 yields Allarme manomissione: 11.
 */
public static String  _getalarmio(int _alarmcode) throws Exception{
String _result = "";
_result = "";
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_alarmcode==0,_alarmcode==1,_alarmcode==2,_alarmcode>=3 && _alarmcode<=5,_alarmcode==6,_alarmcode==7,_alarmcode==8,_alarmcode>=9 && _alarmcode<=13,_alarmcode>=14 && _alarmcode<=15,_alarmcode==16,_alarmcode==17)) {
case 0:
_result = "No allarme";
 break;
case 1:
_result = "Allarme";
 break;
case 2:
_result = "Allarme";
 break;
case 3:
_result = "Allarme sbilanciamento";
 break;
case 4:
_result = "Allarme Cortocircuito";
 break;
case 5:
_result = "Allarme";
 break;
case 6:
_result = "Allarme microonda";
 break;
case 7:
_result = "Allarme manomissione: "+BA.NumberToString(_alarmcode);
 break;
case 8:
_result = "Allarme Roll/Fastswitch";
 break;
case 9:
_result = "Tensione bassa";
 break;
case 10:
_result = "Tensione alta";
 break;
default:
_result = "Sconosciuto";
 break;
}
;
return _result;
}
/**
 * Gives every view field and list a fresh empty object and resets the selection, pull and IPLUS
 * state. It runs before _activity_create, which uses these objects.
 */
public static String  _globals() throws Exception{
_viewloaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
_ioselected = 0;
mostCurrent._ports = new com.FENSARO.Infinite.linkedlist();
mostCurrent._io_state = new com.FENSARO.Infinite.linkedlist();
mostCurrent._io_alarm = new com.FENSARO.Infinite.linkedlist();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_oldvertical = (int) (0);
mostCurrent._lbstate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbalarm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btoptions = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgstate = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imga = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnloptions = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbiooptions = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btcloseoptions = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbesclusioneoptions = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgesclusione = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbripristinooptions = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgripristino = new anywheresoftware.b4a.objects.ImageViewWrapper();
_isdownloadingiplus = anywheresoftware.b4a.keywords.Common.False;
_currentiplus = (int) (0);
mostCurrent._timerunlockview = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Marks the selected line as excluded in the local state list, then sends the whole 36-line block
 * of its module. _isdownloadingiplus, as left by _btoptions_click, picks either the control panel
 * block or module _currentiplus's block. The panel closes at once, before any reply arrives.
 */
public static String  _imgesclusione_click() throws Exception{
if (_isdownloadingiplus==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._io_state._replace(_ioselected,mostCurrent._clscentrale._stato_escluso);
_inviostatolineecp();
 }else {
mostCurrent._io_state._replace(_ioselected+((_currentiplus+1)*36),mostCurrent._clscentrale._stato_escluso);
_inviostatolineeiplus();
 };
_btcloseoptions_click();
return "";
}
/**
 * Mirrors _imgesclusione_click but sets the line to the active state, and is offered only for
 * lines that are not active.
 */
public static String  _imgripristino_click() throws Exception{
if (_isdownloadingiplus==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._io_state._replace(_ioselected,mostCurrent._clscentrale._stato_attivo);
_inviostatolineecp();
 }else {
mostCurrent._io_state._replace(_ioselected+((_currentiplus+1)*36),mostCurrent._clscentrale._stato_attivo);
_inviostatolineeiplus();
 };
_btcloseoptions_click();
return "";
}
/**
 * Handles a check reply and moves the read chain forward. On the control panel stage it stores the
 * alarms. When the panel has IPLUS modules, it switches to the IPLUS stage and queues module 0's
 * state request. On the IPLUS stage it stores that module's alarms, moves to the next module and
 * queues its request while any modules remain. Only when no further request is queued does it hide
 * the progress, show a toast and repaint. An empty parameter list disarms the timer and does
 * nothing else.
 */
public static String  _infinite_checksistema(com.FENSARO.Infinite.linkedlist _params) throws Exception{
boolean _finish = false;
_finish = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_params._size()>0) { 
if (_isdownloadingiplus==anywheresoftware.b4a.keywords.Common.False) { 
_calcolatealarmscp(_params);
if (mostCurrent._clscentrale._iplusnumber>0) { 
 // the IPLUS modules are read one after another
_isdownloadingiplus = anywheresoftware.b4a.keywords.Common.True;
// Queued through CallSubDelayed, so the request runs after this handler has returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,porteio.getObject(),"RichiestaStatoLineeIPLUS");
_finish = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("757409553","IPLUS "+BA.NumberToString(_currentiplus),0);
_calcolatealarmsiplus(_params);
// With _iplusnumber 2: after module 0, _currentiplus becomes 1 and module 1 is requested. After
// module 1 it becomes 2, the test fails and the chain ends.
_currentiplus = (int) (_currentiplus+1);
if (_currentiplus<mostCurrent._clscentrale._iplusnumber) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,porteio.getObject(),"RichiestaStatoLineeIPLUS");
_finish = anywheresoftware.b4a.keywords.Common.False;
 };
 };
if (_finish==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Stato allarmi ricevuto",anywheresoftware.b4a.keywords.Common.False);
_updateview();
 };
 };
return "";
}
/**
 * A first parameter equal to 1 is only logged. Any other value is treated as an error code: the
 * timer stops, the progress closes and a message box shows the text _testoerrore returns for that
 * code as a byte.
 */
public static String  _infinite_statoconnessione(com.FENSARO.Infinite.linkedlist _params) throws Exception{
if (_params._get((int) (0)).equals((Object)(1))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("757212930","Centrale connessa",0);
 }else {
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte)(BA.ObjectToNumber(_params._get((int) (0)))))),BA.ObjectToCharSequence("Attenzione"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("757212935","Centrale non connessa",0);
 };
return "";
}
/**
 * A reply with more than one parameter carries the line states, and entries 0–35 go to slots 0–35
 * of _io_state. A shorter reply is taken as the acknowledgment of a send. Either way, the control
 * panel alarm check follows, so a send also refreshes the alarms.
 */
public static String  _infinite_statolineecentrale(com.FENSARO.Infinite.linkedlist _params) throws Exception{
int _i = 0;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_params._size()>1) { 
{
final int step3 = 1;
final int limit3 = (int) (35);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// Slot i takes parameter i read as a byte.
mostCurrent._io_state._replace(_i,_params._getbyte(_i));
 }
};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stato linee ricevuto"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Stato linee inviato"),anywheresoftware.b4a.keywords.Common.False);
 };
_richiestachecklineecp();
return "";
}
/**
 * With more than one parameter, entries 0–35 fill module _currentiplus's block and that module's
 * check is queued. Otherwise the send is acknowledged and a full read restarts from the control
 * panel. An exception raised while filling the block is logged, the progress closes and a
 * configuration error message is shown.
 */
public static String  _infinite_statolineeiplus(com.FENSARO.Infinite.linkedlist _params) throws Exception{
int _i = 0;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
try { if (_params._size()>1) { 
{
final int step4 = 1;
final int limit4 = (int) (35);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// For module 0 the entries land in slots 36–71.
mostCurrent._io_state._replace(((_currentiplus+1)*36)+_i,_params._getbyte(_i));
 }
};
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,porteio.getObject(),"RichiestaCheckLineeIplus");
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Stato linee inviato",anywheresoftware.b4a.keywords.Common.False);
_richiestastatolineecp();
 };
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("757344016",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA,"Scaricare le i dati delle IPLUS e riprovare","Errore configurazione");
 };
return "";
}
/**
 * Reads every Porte row of the current central's SystemId and appends one entry to each of the
 * three parallel lists per row, hidden rows included, so list indexes follow the query's row
 * order. Only rows with Visibile above 0 then get a cell. An empty result leaves the lists empty
 * and adds no cell.
 */
public static String  _initcells() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cu = null;
com.FENSARO.Infinite.applicationcustom._prgio _pi = null;
int _i = 0;
_cu = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The filter is built by appending the SystemId number to the column test.
_cu = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Porte","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
_cu.setPosition((int) (0));
while (_cu.getPosition()<_cu.getRowCount()) {
_pi = new com.FENSARO.Infinite.applicationcustom._prgio();
_pi.SystemID = _cu.GetInt("IdCentrale");
_pi.Nome = _cu.GetString("Nome");
_pi.IdIO = mostCurrent._modulocomponente._getidcomponente(mostCurrent.activityBA,_cu.GetInt("Identificativo"));
_pi.Gruppi = _cu.GetInt("Gruppi");
_pi.Tipo = _cu.GetInt("Tipo");
_pi.Attivazione = _cu.GetInt("Attivazione");
_pi.Visibile = _cu.GetInt("Visibile");
mostCurrent._ports._add((Object)(_pi));
mostCurrent._io_state._add((Object)(0));
mostCurrent._io_alarm._add((Object)(0));
_cu.setPosition((int) (_cu.getPosition()+1));
 }
;
{
final int step27 = 1;
final int limit27 = (int) (mostCurrent._ports._size()-1);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
_pi = (com.FENSARO.Infinite.applicationcustom._prgio)(mostCurrent._ports._get(_i));
if (_pi.Visibile>0) { 
_addcustomcell(_pi.IdIO,_pi.Nome);};
 }
};
mostCurrent._scrollview.getPanel().setColor(mostCurrent._starter._darkpanelcolor2);
mostCurrent._scrollview.Invalidate();
return "";
}
/**
 * Sizes and centres the options panel and its controls in code and fills in the selected line's
 * name. It then shows either exclude or restore, depending on the line's current state.
 */
public static String  _initpaneloptionscp() throws Exception{
com.FENSARO.Infinite.applicationcustom._prgio _p = null;
byte _statoattuale = 0;
_p = (com.FENSARO.Infinite.applicationcustom._prgio)(mostCurrent._ports._get(_ioselected));
mostCurrent._pnloptions.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnloptions.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._pnloptions.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)));
// The panel is 10 dip from the left and 20 dip narrower than the screen, which leaves equal side
// margins. Its top is half the screen height minus half of its 240 dip height; for example, 400 −
// 120 = 280 dip on a screen 800 dip tall.
mostCurrent._pnloptions.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-(mostCurrent._pnloptions.getHeight()/(double)2)));
mostCurrent._lbiooptions.setTop((int) (0));
mostCurrent._lbiooptions.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._lbiooptions.setWidth((int) (mostCurrent._pnloptions.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
mostCurrent._btcloseoptions.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btcloseoptions.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The close button is 50 dip wide and sits flush with the panel's right edge.
mostCurrent._btcloseoptions.setLeft((int) (mostCurrent._pnloptions.getWidth()-mostCurrent._btcloseoptions.getWidth()));
mostCurrent._btcloseoptions.setTop((int) (0));
// Both action rows share one top, 30 dip below the close button, because only one of them is
// visible at a time.
mostCurrent._lbesclusioneoptions.setTop((int) (mostCurrent._btcloseoptions.getTop()+mostCurrent._btcloseoptions.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
mostCurrent._lbesclusioneoptions.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._lbesclusioneoptions.setWidth((int) (mostCurrent._pnloptions.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))));
// The icon sits 15 dip to the right of its label, which is 90 dip narrower than the panel, leaving
// room for the 40 dip icon.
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
// The state is read as a byte and compared with the active value; the name comes from _ports at
// the same index.
_statoattuale = mostCurrent._io_state._getbyte(_ioselected);
mostCurrent._lbiooptions.setText(BA.ObjectToCharSequence(_p.Nome));
 // an active line can be excluded, any other can be restored
mostCurrent._lbesclusioneoptions.setVisible((_statoattuale==mostCurrent._clscentrale._stato_attivo));
mostCurrent._imgesclusione.setVisible((_statoattuale==mostCurrent._clscentrale._stato_attivo));
mostCurrent._lbripristinooptions.setVisible(anywheresoftware.b4a.keywords.Common.Not(_statoattuale==mostCurrent._clscentrale._stato_attivo));
mostCurrent._imgripristino.setVisible(anywheresoftware.b4a.keywords.Common.Not(_statoattuale==mostCurrent._clscentrale._stato_attivo));
// Hiding and disabling the scroll view keeps taps from reaching the cells behind the panel until
// _btcloseoptions_click restores it.
mostCurrent._scrollview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnloptions.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnloptions.BringToFront();
return "";
}
public static String  _initpaneloptionsiplus() throws Exception{
com.FENSARO.Infinite.applicationcustom._prgio _p = null;
byte _statoattuale = 0;
_p = (com.FENSARO.Infinite.applicationcustom._prgio)(mostCurrent._ports._get(_ioselected+((_currentiplus+1)*36)));
mostCurrent._pnloptions.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnloptions.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._pnloptions.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)));
mostCurrent._pnloptions.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-(mostCurrent._pnloptions.getHeight()/(double)2)));
mostCurrent._lbiooptions.setTop((int) (0));
mostCurrent._lbiooptions.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._lbiooptions.setWidth((int) (mostCurrent._pnloptions.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
mostCurrent._btcloseoptions.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btcloseoptions.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btcloseoptions.setLeft((int) (mostCurrent._pnloptions.getWidth()-mostCurrent._btcloseoptions.getWidth()));
mostCurrent._btcloseoptions.setTop((int) (0));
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
_statoattuale = mostCurrent._io_state._getbyte((int) (_ioselected+((_currentiplus+1)*36)));
mostCurrent._lbiooptions.setText(BA.ObjectToCharSequence(_p.Nome));
mostCurrent._lbesclusioneoptions.setVisible((_statoattuale==mostCurrent._clscentrale._stato_attivo));
mostCurrent._imgesclusione.setVisible((_statoattuale==mostCurrent._clscentrale._stato_attivo));
mostCurrent._lbripristinooptions.setVisible(anywheresoftware.b4a.keywords.Common.Not(_statoattuale==mostCurrent._clscentrale._stato_attivo));
mostCurrent._imgripristino.setVisible(anywheresoftware.b4a.keywords.Common.Not(_statoattuale==mostCurrent._clscentrale._stato_attivo));
mostCurrent._scrollview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnloptions.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnloptions.BringToFront();
return "";
}
/**
 * Sends the full local state of the control panel's 36 lines, not just the changed one. It queues
 * an AddCmd on clscentrale with this class as sender, the state command, the central's code and
 * the array. The watchdog and a progress dialog cover the wait.
 */
public static String  _inviostatolineecp() throws Exception{
Object[] _params = null;
Object[] _args = null;
int _i = 0;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 // one entry per line of the control panel
_params = new Object[(int) (36)];
{
int d0 = _params.length;
for (int i0 = 0;i0 < d0;i0++) {
_params[i0] = new Object();
}
}

{
final int step2 = 1;
final int limit2 = (int) (35);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// Slot i carries _io_state entry i unchanged.
_params[_i] = mostCurrent._io_state._get(_i);
 }
};
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Invio nuovo stato..."),anywheresoftware.b4a.keywords.Common.False);
_args = new Object[] {porteio.getObject(),(Object)(mostCurrent._clscentrale._remote_cp_lines_state_command),(Object)(mostCurrent._starter._centrale.Code),(Object)(_params)};
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(_args));
return "";
}
/**
 * Works like the control panel send, but for module _currentiplus: slot 0 holds the module number
 * and slots 1–36 hold its states. For module 1, slots 1–36 take _io_state entries 72–107.
 */
public static String  _inviostatolineeiplus() throws Exception{
Object[] _params = null;
Object[] _args = null;
int _i = 0;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 // module number followed by its 36 line states
_params = new Object[(int) (36+1)];
{
int d0 = _params.length;
for (int i0 = 0;i0 < d0;i0++) {
_params[i0] = new Object();
}
}

_params[(int) (0)] = (Object)(_currentiplus);
{
final int step4 = 1;
final int limit4 = (int) (35);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_params[(int) (_i+1)] = mostCurrent._io_state._get(((_currentiplus+1)*36)+_i);
 }
};
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Invio nuovo stato..."),anywheresoftware.b4a.keywords.Common.False);
_args = new Object[] {porteio.getObject(),(Object)(mostCurrent._clscentrale._remote_iplus_lines_state_command),(Object)(mostCurrent._starter._centrale.Code),(Object)(_params)};
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(_args));
return "";
}
/**
 * Lets the header follow a downward drag and reloads when the header is released far enough down.
 * Down records y. A move of 1–199 pixels below that point sets the header top to the distance. Up
 * reloads if the finger ended more than 100 pixels lower, then always animates the header back to
 * top 0 over 100 ms. For example, down at 50 and up at 180 is 130 pixels and reloads; up at 120 is
 * 70 pixels and only snaps back.
 */
public static String  _pnlheader_touch(int _action,float _x,float _y) throws Exception{
int _df = 0;
if (_action==mostCurrent._pnlheader.TOUCH_ACTION_DOWN) { 
_oldvertical = (int) (_y);
 }else if(_action==mostCurrent._pnlheader.TOUCH_ACTION_UP) { 
 // pulling the header down far enough reloads the states
if ((_y-_oldvertical)>100) { 
_richiestastatolineecp();
 };
mostCurrent._pnlheader.SetLayoutAnimated((int) (100),mostCurrent._pnlheader.getLeft(),(int) (0),mostCurrent._pnlheader.getWidth(),mostCurrent._pnlheader.getHeight());
 }else {
_df = (int) (_y-_oldvertical);
if (_df>0 && _df<200) { 
mostCurrent._pnlheader.setTop(_df);
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Queues a system check request in which the first two of 16 parameter slots select the control
 * panel line check and index 0; the other slots stay placeholders. _calcolatealarmscp later reads
 * the response under this same key.
 */
public static String  _richiestachecklineecp() throws Exception{
Object[] _params = null;
Object[] _args = null;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_params = new Object[(int) (16)];
{
int d0 = _params.length;
for (int i0 = 0;i0 < d0;i0++) {
_params[i0] = new Object();
}
}

_params[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_chk_lines_cp);
_params[(int) (1)] = (Object)(0);
_args = new Object[] {porteio.getObject(),(Object)(mostCurrent._clscentrale._remote_system_check_request),(Object)(mostCurrent._starter._centrale.Code),(Object)(_params)};
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(_args));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta allarmi..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Works like the control panel check, but with the IPLUS key and _currentiplus in slot 1, so the
 * alarms read in _calcolatealarmsiplus go to that module's block.
 */
public static String  _richiestachecklineeiplus() throws Exception{
Object[] _params = null;
Object[] _args = null;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_params = new Object[(int) (16)];
{
int d0 = _params.length;
for (int i0 = 0;i0 < d0;i0++) {
_params[i0] = new Object();
}
}

_params[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_chk_lines_iplus);
_params[(int) (1)] = (Object)(_currentiplus);
anywheresoftware.b4a.keywords.Common.LogImpl("757147397",">\t\tCHECK IPLUS "+BA.NumberToString(_currentiplus),0);
_args = new Object[] {porteio.getObject(),(Object)(mostCurrent._clscentrale._remote_system_check_request),(Object)(mostCurrent._starter._centrale.Code),(Object)(_params)};
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(_args));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta allarmi..."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts a full read. The chain is reset to the control panel stage and module 0 before the state
 * request is queued with no parameters, so every read starts from the control panel.
 */
public static String  _richiestastatolineecp() throws Exception{
Object[] _args = null;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_isdownloadingiplus = anywheresoftware.b4a.keywords.Common.False;
_currentiplus = (int) (0);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta stato..."),anywheresoftware.b4a.keywords.Common.False);
_args = new Object[] {porteio.getObject(),(Object)(mostCurrent._clscentrale._remote_cp_lines_state_request),(Object)(mostCurrent._starter._centrale.Code),(Object)(anywheresoftware.b4a.keywords.Common.Null)};
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(_args));
return "";
}
/**
 * Requests the line states of module _currentiplus, with its number in slot 0 of a 16-slot array.
 * The dialog shows the number one-based, so module 0 appears as IPLUS 1.
 */
public static String  _richiestastatolineeiplus() throws Exception{
Object[] _params = null;
Object[] _args = null;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_params = new Object[(int) (16)];
{
int d0 = _params.length;
for (int i0 = 0;i0 < d0;i0++) {
_params[i0] = new Object();
}
}

_params[(int) (0)] = (Object)(_currentiplus);
anywheresoftware.b4a.keywords.Common.LogImpl("757081860",">\t\tREQUEST IPLUS "+BA.NumberToString(_currentiplus),0);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta IPLUS "+BA.NumberToString((_currentiplus+1))),anywheresoftware.b4a.keywords.Common.False);
_args = new Object[] {porteio.getObject(),(Object)(mostCurrent._clscentrale._remote_iplus_lines_state_request),(Object)(mostCurrent._starter._centrale.Code),(Object)(_params)};
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._clscentrale.getObject(),"AddCmd",(Object)(_args));
return "";
}
public static String  _timerunlockview_tick() throws Exception{
 // no answer in time: drop the wait and reconnect
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The chain fields are left as they are; the next full read resets them in _richiestastatolineecp.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,mostCurrent._clscentrale.getObject(),"ConnectMng2",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore lettura dati, riprovare",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Repaints every cell from the stored lists. For each cell panel it reads the tag and works out
 * the line's slot: the module block plus the index for IPLUS cells. It then chooses the state
 * bitmap and text from _io_state and the contact bitmap and border from _io_alarm. The combined
 * text goes into the description label; for example, an active line with alarm 6 reads Attivo -
 * Allarme Cortocircuito with a red border.
 */
public static String  _updateview() throws Exception{
anywheresoftware.b4a.BA.IterableList group6;
int index6;
int groupLen6;
Object _view = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
modulocomponente._identificazionecomponente _ident = null;
com.FENSARO.Infinite.applicationcustom._prgio _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtest = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgstato = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgcontatto = null;
int _indiceio = 0;
String _alarme = "";
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
group6 = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
index6 = 0;
groupLen6 = group6.getSize();
while (index6 < groupLen6) {
_view = group6.Get(index6);
 // only the cell panels are updated, their child views are skipped
if (_view instanceof android.view.ViewGroup) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_view));
_ident = (modulocomponente._identificazionecomponente)(_pnl.getTag());
// The _ports entry is looked up by the tag's Indice alone; only the state and alarm slots add the
// module offset.
_p = (com.FENSARO.Infinite.applicationcustom._prgio)(mostCurrent._ports._get(_ident.Indice));
_lbtest = new anywheresoftware.b4a.objects.LabelWrapper();
_lbtest.setObject((android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_imgstato = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgstato.setObject((android.widget.ImageView)(_pnl.GetView((int) (3)).getObject()));
_imgcontatto = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgcontatto.setObject((android.widget.ImageView)(_pnl.GetView((int) (4)).getObject()));
if (_ident.FunzioneModulo==mostCurrent._modulocomponente._funzione_iplus) { 
// For example, an IPLUS cell with Specifica 0 and Indice 5 reads slot 41.
_indiceio = _ident.Indice+((_ident.Specifica+1)*36);
 }else {
_indiceio = _ident.Indice;
 };
_alarme = "";
// Any state other than the active value shows as Escluso, not only the excluded value.
if ((byte) (int) BA.ObjectToNumber(mostCurrent._io_state._get(_indiceio))==mostCurrent._clscentrale._stato_attivo) { 
_imgstato.setBitmap(mostCurrent._starter._bmp_stato_attivo.getObject());
_alarme = _alarme+" Attivo - ";
 }else {
_imgstato.setBitmap(mostCurrent._starter._bmp_stato_escluso.getObject());
_alarme = _alarme+" Escluso - ";
 };
_alarme = _alarme+_getalarmio((int) (BA.ObjectToNumber(mostCurrent._io_alarm._get(_indiceio))));
// Only codes above 0 count as an alarm; 0 and negative byte values get the plain border.
if (BA.ObjectToNumber(mostCurrent._io_alarm._get(_indiceio))>0) { 
 // a line in alarm gets a red border
_imgcontatto.setBitmap(mostCurrent._starter._bmp_contact_on.getObject());
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (3),anywheresoftware.b4a.keywords.Common.Colors.Red);
_pnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 }else {
_imgcontatto.setBitmap(mostCurrent._starter._bmp_contact_off.getObject());
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A border of width 0 in the panel colour keeps the rounded background without a visible outline.
_cd.Initialize2(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),mostCurrent._starter._darkpanelcolor);
_pnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 };
_lbtest.setText(BA.ObjectToCharSequence(_alarme));
 };
index6++;
 }
;
return "";
}
}
