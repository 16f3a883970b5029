/*
 * Shows a scrollable list of the automations stored for the current central unit, with one cell
 * per visible automation holding its name, a last-command label and up, stop and down buttons. The
 * Android lifecycle, key, menu and permission callbacks build a process-wide BA context and a
 * per-activity BA context, then forward each callback as a named event to the static subs further
 * down. Creation runs _globals first and then _activity_create, which loads the layout, reads the
 * rows from SQL, builds the cells and asks for the current state. Each button press and each state
 * request queues an AddCmd call on clscentrale, shows a progress dialog and arms a 60-second
 * timer. The reply handlers, or the timer on a timeout, hide the dialog again. The static
 * mostCurrent and processBA fields, together with the _lastcommand array, are the state that all
 * these pieces share.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class automazioni extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static sub below reaches its
	 * views through this field, so those subs only work while an instance is in front.
	 */
	public static automazioni mostCurrent;
	/**
	 * Reset to false on each onCreate and set once WaitForLayout sees a measured layout, so
	 * afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised; its value is
	 * passed to that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused afterwards; whether it is null is
	 * what tells a first creation apart from a recreation.
	 */
	public static BA processBA;
    BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Holds an instance that was paused without finishing, so that the next onCreate can finish it
	 * and only one instance stays alive.
	 */
	public static WeakReference<Activity> previousOne;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first creation the process BA is built on the application context and loads this
		// class's subs, and the screen density is stored so that dip conversions match the device.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.automazioni");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (automazioni).");
				p.finish();
			}
		}
        // The context stays marked as paused until afterFirstLayout has raised the create and
        // resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the weak reference to the old activity context, so nothing reaches the previous
        // instance's views before the new context exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout wait is posted after 5 ms only when the starter helper returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then copies the measured size
	 * into the layout parameters and calls afterFirstLayout once; it returns without work if the
	 * layout was already handled or if no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA on the measured layout and wraps the activity. It initializes the
	 * process globals and this class's globals, raises activity_create, and if this instance is
	 * still current, unpauses the context and raises activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.automazioni");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new activity context.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.automazioni", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);			
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order is required: _globals creates _positionlist, _automaz and the template
        // wrappers, which _activity_create then initializes and uses; without it those fields
        // would still be null.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (automazioni) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while activity_create runs, so resume is only raised if this
		// instance is still the current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (automazioni) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Rebuilds the options menu so that items added during activity_create appear; a
				// reflection failure is only printed.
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
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with the BA culture, so an item with event name "Save"
			// raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // 16908332 is the platform id of the action bar home item (android.R.id.home); selecting it
    // raises activity_actionbarhomeclick and consumes the selection.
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
    // Returns true whatever the hook does, so the menu is always shown.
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
	 * Raises "<eventName>_click" with the item title as the sender and always reports the click as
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
		return automazioni.class;
	}
	/**
	 * Null means the sub has not been looked up yet; after the first key press the lookup result
	 * is cached for the life of the instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or True result counts as handled. A False result for Back finishes the
			// activity, so a sub that returns False on Back closes the screen; False for any other
			// key lets the platform handle it.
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Handled the same way as key down, but without the special case for Back: a null or True
		// result from activity_keyup consumes the key.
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
		// Stores the new intent so that later getIntent calls return it instead of the one the
		// activity was started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pauses that come before afterFirstLayout has run, or that come from an instance that is
        // no longer current, are ignored.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is the result of isFinishing, so it is true only when the activity is really
        // closing.
        BA.LogInfo("** Activity (automazioni) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent here makes ResumeMessage and WaitForLayout do nothing for this
        // instance until onResume sets it again.
        mostCurrent = null;
		// An instance that is paused but not finishing is remembered, so that the next onCreate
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
        // During the first creation the resume event comes from afterFirstLayout instead, so it is
        // not raised twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Keeps only a weak reference and drops the resume if another instance became current, or this
     * one was paused, before the post ran.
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
            BA.LogInfo("** Activity (automazioni) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the BA first; the hook receives only the two codes and not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising "globals" runs _globals, which resets every instance field listed below.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, 
        String[] permissions, int[] grantResults) {
        // One event is raised for each permission; a grant result of 0 (granted) maps to true. For
        // example, two permissions with results 0 and -1 raise ("p1", true) and then ("p2",
        // false).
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
            // Any failure in this reflective call is rethrown as a RuntimeException, which stops
            // creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static boolean _viewloaded = false;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds one Rect per cell, in the order the cells were added; the last Rect is the anchor for
 * placing the next cell.
 */
public anywheresoftware.b4a.objects.collections.List _positionlist = null;
/**
 * Holds every row read for the current central unit, including rows that are not visible.
 */
public com.FENSARO.Infinite.linkedlist _automaz = null;
public static int _selected = 0;
/**
 * Has 8 entries, one per bit of the state byte; 1 means "up" and 0 means "down".
 */
public static byte[] _lastcommand = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Stores the y value recorded on the last touch-down on the header.
 */
public static int _oldvertical = 0;
/**
 * The template views loaded from the layout; each cell copies their bitmaps, text style, size and
 * offsets.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlcell = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgup = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstop = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgdown = null;
/**
 * Armed when a request is sent and disarmed by any reply handler, so its tick means that no reply
 * came within 60 s.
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
public com.FENSARO.Infinite.gestioneutenti _gestioneutenti = null;
public com.FENSARO.Infinite.gruppi _gruppi = null;
public com.FENSARO.Infinite.comandiuscita _comandiuscita = null;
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
 * Runs on every creation, not only the first one. The layout load fills the template fields, which
 * _initcells needs before it can build the cells; the state request at the end arms the timer.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Automazioni",mostCurrent.activityBA);
mostCurrent._positionlist.Initialize();
mostCurrent._automaz._initialize(processBA);
_initcells();
mostCurrent._timerunlockview.Initialize(processBA,"TimerUnlockView",(long) (60000));
_richiestastato();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one cell for an automation. It computes the cell's Rect, copies the template bitmaps and
 * text styles, tags every view with the automation id so that the handlers know which automation
 * was touched, and grows the scroll panel to fit.
 */
public static String  _addcustomcell(int _idautomazione,String _testo) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect1 = null;
anywheresoftware.b4a.objects.PanelWrapper _ppnl = null;
anywheresoftware.b4a.objects.LabelWrapper _ltesto = null;
anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgup = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgstop = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgdown = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_rect1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_ppnl = new anywheresoftware.b4a.objects.PanelWrapper();
_ltesto = new anywheresoftware.b4a.objects.LabelWrapper();
_lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
_imgup = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgstop = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgdown = new anywheresoftware.b4a.objects.ImageViewWrapper();
_rect2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// each new cell is placed right below the previous one
if (mostCurrent._positionlist.getSize()==0) { 
// The first cell spans from the scroll view's left edge plus 5dip to its width minus 5dip, and
// from 5dip down to the template height plus 5dip. Later cells copy the left and right edges of
// the previous one. With a scale of 1 and a template height of 80, the cells span y 5–85, 90–170
// and 175–255.
_rect1.Initialize((int) (mostCurrent._scrollview.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._pnlcell.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else {
_rect2.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get(mostCurrent._positionlist.getSize()-1)));
_rect1.Initialize(_rect2.getLeft(),(int) (_rect2.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_rect2.getRight(),(int) (mostCurrent._pnlcell.getHeight()+_rect2.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// Logs the previous cell's top and bottom.
anywheresoftware.b4a.keywords.Common.LogImpl("755050251","("+BA.NumberToString(_rect2.getTop())+" - "+BA.NumberToString(_rect2.getBottom())+")",0);
 };
// The Rect is stored before the views are built, so the next call anchors on this cell.
mostCurrent._positionlist.Add((Object)(_rect1.getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The background uses the starter's dark panel color with a corner radius of 5dip.
_cd.Initialize(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_ppnl.Initialize(mostCurrent.activityBA,"CustomPanel");
_ppnl.setWidth(_rect1.getWidth());
// The panel's tag is read by _updateview, and the images' tags are read by the click handlers.
_ppnl.setTag((Object)(_idautomazione));
_ppnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_ppnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_imgup.Initialize(mostCurrent.activityBA,"ImgUp");
_imgup.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgup.setBitmap(mostCurrent._imgup.getBitmap());
_imgup.setTag((Object)(_idautomazione));
_imgstop.Initialize(mostCurrent.activityBA,"ImgStop");
_imgstop.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgstop.setBitmap(mostCurrent._imgstop.getBitmap());
_imgstop.setTag((Object)(_idautomazione));
_imgdown.Initialize(mostCurrent.activityBA,"ImgDown");
_imgdown.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgdown.setBitmap(mostCurrent._imgdown.getBitmap());
_imgdown.setTag((Object)(_idautomazione));
_ltesto.Initialize(mostCurrent.activityBA,"LbTesto");
_ltesto.setTextColor(mostCurrent._starter._darklabelcolor);
_ltesto.setText(BA.ObjectToCharSequence(""+_testo));
_ltesto.setTextSize(mostCurrent._lbtesto.getTextSize());
_ltesto.setGravity(mostCurrent._lbtesto.getGravity());
_ltesto.setTag((Object)(_idautomazione));
_lbdescription.Initialize(mostCurrent.activityBA,"LbDescription");
_lbdescription.setTextColor(mostCurrent._starter._darklabelcolor);
_lbdescription.setText(BA.ObjectToCharSequence("-"));
_lbdescription.setTextSize(mostCurrent._lbdescription.getTextSize());
_lbdescription.setGravity(mostCurrent._lbdescription.getGravity());
_lbdescription.setTag((Object)(_idautomazione));
_ppnl.RemoveAllViews();
_ppnl.RemoveView();
_ltesto.RemoveView();
_lbdescription.RemoveView();
_imgup.RemoveView();
_imgstop.RemoveView();
_imgdown.RemoveView();
// The panel's height is taken from the template cell, which equals the Rect's height as computed
// above.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_ppnl.getObject()),_rect1.getLeft(),_rect1.getTop(),_rect1.getWidth(),mostCurrent._pnlcell.getHeight());
// The order of these additions matters: _updateview reads the name label as child 0 and the
// description label as child 1.
_ppnl.AddView((android.view.View)(_ltesto.getObject()),mostCurrent._lbtesto.getLeft(),mostCurrent._lbtesto.getTop(),mostCurrent._lbtesto.getWidth(),mostCurrent._lbtesto.getHeight());
_ppnl.AddView((android.view.View)(_lbdescription.getObject()),mostCurrent._lbdescription.getLeft(),mostCurrent._lbdescription.getTop(),mostCurrent._lbdescription.getWidth(),mostCurrent._lbdescription.getHeight());
_ppnl.AddView((android.view.View)(_imgup.getObject()),mostCurrent._imgup.getLeft(),mostCurrent._imgup.getTop(),mostCurrent._imgup.getWidth(),mostCurrent._imgup.getHeight());
_ppnl.AddView((android.view.View)(_imgstop.getObject()),mostCurrent._imgstop.getLeft(),mostCurrent._imgstop.getTop(),mostCurrent._imgstop.getWidth(),mostCurrent._imgstop.getHeight());
_ppnl.AddView((android.view.View)(_imgdown.getObject()),mostCurrent._imgdown.getLeft(),mostCurrent._imgdown.getTop(),mostCurrent._imgdown.getWidth(),mostCurrent._imgdown.getHeight());
// The scroll panel's height becomes the newest cell's bottom plus 20dip, so scrolling reaches the
// last cell; a cell ending at 255 gives a height of 275 at a scale of 1.
mostCurrent._scrollview.getPanel().setHeight(_ppnl.getTop()+_ppnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
return "";
}
/**
 * Runs before each activity_create, so the list, the cells and the 8-entry _lastcommand array (all
 * zeros) start fresh on every creation.
 */
public static String  _globals() throws Exception{
_viewloaded = false;
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
_selected = 0;
mostCurrent._automaz = new com.FENSARO.Infinite.linkedlist();
_lastcommand = new byte[(int) (8)];
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_oldvertical = 0;
mostCurrent._pnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgup = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgstop = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgdown = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._timerunlockview = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Vibrates for 10 ms, reads the pressed image's tag through Sender and sends the down command. The
 * id is narrowed to a byte, so 3 stays 3 but 200 becomes -56.
 */
public static String  _imgdown_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _cb = null;
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
_cb = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cb.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selected = (int)(BA.ObjectToNumber(_cb.getTag()));
_inviacomandoautomazione(mostCurrent._clscentrale._rmt_automation_down,(byte) (_selected));
return "";
}
/**
 * Follows the same steps as _imgdown_click but sends the stop command.
 */
public static String  _imgstop_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _cb = null;
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
_cb = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cb.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selected = (int)(BA.ObjectToNumber(_cb.getTag()));
_inviacomandoautomazione(mostCurrent._clscentrale._rmt_automation_stop,(byte) (_selected));
return "";
}
/**
 * Follows the same steps as _imgdown_click but sends the up command.
 */
public static String  _imgup_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _cb = null;
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
_cb = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cb.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selected = (int)(BA.ObjectToNumber(_cb.getTag()));
_inviacomandoautomazione(mostCurrent._clscentrale._rmt_automation_up,(byte) (_selected));
return "";
}
/**
 * An initialized result shows a confirmation and requests the state again, so the last-command
 * labels are refreshed; an uninitialized result shows only an error toast.
 */
public static String  _infinite_automation_command(com.FENSARO.Infinite.linkedlist _result) throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_result.IsInitialized()) { 
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Comando inviato",anywheresoftware.b4a.keywords.Common.False);
_richiestastato();
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore comando automazione",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _infinite_automation_state(com.FENSARO.Infinite.linkedlist _result) throws Exception{
byte _lastcomando = (byte)0;
int _i = 0;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_result.IsInitialized()) { 
// The state byte is element 20 of the reply. All eight entries are rewritten, so no value from an
// earlier reply survives.
_lastcomando = (byte) (BA.ObjectToNumber(_result._get((int) (20))));
// one bit per automation: a set bit marks "up" as the last command
{
final int step4 = 1;
final int limit4 = (int) (7);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
if (mostCurrent._starter._numfnc._testbit(_lastcomando,_i)) { 
_lastcommand[_i] = (byte) (1);
 }else {
_lastcommand[_i] = (byte) (0);
 };
 }
};
_updateview();
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore comando automazione",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _infinite_statoconnessione(com.FENSARO.Infinite.linkedlist _state) throws Exception{
// Only a first element equal to 1 counts as connected and is just logged. Any other code cancels
// the pending request and shows the message that _testoerrore returns for that code.
if (_state._get((int) (0)).equals((Object)(1))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("755508994","Centrale connessa",0);
 }else {
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte) (BA.ObjectToNumber(_state._get((int) (0)))))),BA.ObjectToCharSequence("Attenzione"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("755508999","Centrale non connessa",0);
 };
return "";
}
/**
 * Reads the Automazioni rows for the current SystemId and appends them to _automaz in cursor
 * order. It then adds a cell, in that order, for each row whose Visibile value is above 0.
 */
public static String  _initcells() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
com.FENSARO.Infinite.applicationcustom._prgautomazione _prgauto = null;
int _i = 0;
com.FENSARO.Infinite.applicationcustom._prgautomazione _auto = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Automazioni","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
// The cursor is walked by position from row 0; a result with zero rows skips the loop.
_cur.setPosition((int) (0));
while (_cur.getPosition()<_cur.getRowCount()) {
_prgauto = new com.FENSARO.Infinite.applicationcustom._prgautomazione();
_prgauto.IdAutomazione = _cur.GetInt("IdAutomazione");
_prgauto.SystemID = _cur.GetInt("IdCentrale");
_prgauto.Nome = _cur.GetString("Nome");
_prgauto.Visibile = _cur.GetInt("Visibile");
mostCurrent._automaz._add(_prgauto);
_cur.setPosition((int) (_cur.getPosition()+1));
 }
;
{
final int step7 = 1;
// With an empty list the limit is -1, so no cell is added and only the background color is set.
final int limit7 = (int) (mostCurrent._automaz._size()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_auto = (com.FENSARO.Infinite.applicationcustom._prgautomazione)(mostCurrent._automaz._get(_i));
if (_auto.Visibile>0) { 
_addcustomcell(_auto.IdAutomazione,_auto.Nome);
 };
 }
};
mostCurrent._scrollview.getPanel().setColor(mostCurrent._starter._darkpanelcolor2);
mostCurrent._scrollview.Invalidate();
return "";
}
/**
 * Arms the timeout and shows a non-cancelable dialog, then queues AddCmd with this class as the
 * reply target, the central unit's code and the payload [command marker, action, id]. The dialog
 * stays up until a handler or the timer hides it.
 */
public static String  _inviacomandoautomazione(byte _comando,byte _id) throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Invio comando..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[]{(Object)(getObject()),mostCurrent._clscentrale._remote_automation,(Object)(mostCurrent._starter._centrale.Code),(Object)(new Object[]{(Object)(mostCurrent._clscentrale._remote_automation_command),(Object)(_comando),(Object)(_id)})});
return "";
}
public static String  _pnlheader_touch(int _action,float _x,float _y) throws Exception{
int _k = 0;
// pulling the header down far enough requests a state refresh
switch (BA.switchObjectToInt(_action,mostCurrent._pnlheader.TOUCH_ACTION_DOWN,mostCurrent._pnlheader.TOUCH_ACTION_UP)) {
case 0: {
_oldvertical = (int) (_y);
 break; }
case 1: {
if (_y-_oldvertical>100) { 
_richiestastato();
 };
mostCurrent._pnlheader.SetLayoutAnimated((int) (100),mostCurrent._pnlheader.getLeft(),(int) (0),mostCurrent._pnlheader.getWidth(),mostCurrent._pnlheader.getHeight());
 break; }
default: {
_k = (int) (_y-_oldvertical);
if (_k>0 && _k<200) { 
mostCurrent._pnlheader.setTop(_k);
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
 * Follows the same flow as _inviacomandoautomazione, but the payload holds only the state marker.
 */
public static String  _richiestastato() throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta stato..."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",new Object[]{(Object)(getObject()),mostCurrent._clscentrale._remote_automation,(Object)(mostCurrent._starter._centrale.Code),(Object)(new Object[]{(Object)(mostCurrent._clscentrale._remote_automation_state)})});
return "";
}
public static String  _timerunlockview_tick() throws Exception{
// no reply in time: unlock the view and reconnect
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"ConnectMng2",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore lettura dati, riprovare",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Walks every descendant of the scroll panel and treats each ViewGroup as a cell. It uses the
 * panel's tag both as the position in _automaz and as the index into _lastcommand, so ids have to
 * fall within 0–7 and within the list size.
 */
public static String  _updateview() throws Exception{
anywheresoftware.b4a.objects.ViewWrapper _gv = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
int _id = 0;
com.FENSARO.Infinite.applicationcustom._prgautomazione _prg = null;
_gv = new anywheresoftware.b4a.objects.ViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group1 = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
final int groupLen1 = group1.getSize()
;int index1 = 0;
;
for (; index1 < groupLen1;index1++){
_gv.setObject((android.view.View)(group1.Get(index1)));
if (_gv.getObjectOrNull() instanceof android.view.ViewGroup) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_gv.getObject()));
_lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
_lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
_id = (int) (BA.ObjectToNumber(_pnl.getTag()));
_prg = (com.FENSARO.Infinite.applicationcustom._prgautomazione)(mostCurrent._automaz._get(_id));
if (_prg.Visibile>0) { 
_lbtesto.setObject((android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_lb1.setObject((android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
// An entry of 1 shows "Salita" (up); any other value shows "Discesa" (down).
_lb1.setText(BA.ObjectToCharSequence(((_lastcommand[_id]==1)?"Ultimo comando: Salita":"Ultimo comando: Discesa")));
 };
 };
 }
};
return "";
}
}
