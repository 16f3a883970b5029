/*
 * Drives a screen that lists a snapshot thumbnail for each channel of the current central unit,
 * and lets the user browse, capture, view and share snapshot images. On resume it loads the
 * channel rows from the SQL table, creates one folder per snapshot-capable channel under the
 * internal directory, and builds one cell per channel inside a scroll view. Every remote request
 * is a 16-slot array queued to _clscentrale's AddCmd. Each reply comes back through
 * _infinite_snapshotcomplete, whose command code picks the next step: count, then names for a
 * date, then file download. The static fields _channelselected, _lastselectedstring and
 * _dataselezionata carry the selection between these asynchronous steps.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

/**
 * The activity half bridges the Android lifecycle to B4A. Callbacks are forwarded to processBA as
 * hooks or named events, and the underscored static methods further down are the handlers those
 * events run.
 */
public class snapshotview extends Activity implements B4AActivity{
	/**
	 * Points at the instance now in front. It is set in onCreate and onResume and cleared in
	 * onPause, and every static handler below reaches views through it, so they must only run
	 * while it is non-null.
	 */
	public static snapshotview mostCurrent;
	/**
	 * Stays false until WaitForLayout has seen a non-zero layout width; it keeps afterFirstLayout
	 * from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first creation in the process; it is passed to activity_create and cleared
	 * right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built on the first onCreate and reused by every later
	 * instance of this activity.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that paused without finishing, so the next onCreate can finish it
     * instead of leaving two copies alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily cached answers to whether activity_keypress and activity_keyup handlers exist; null
     * means the question has not been asked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds the dispatcher, loads this class's handler
		// table and records the display density for layout scaling. Later creations instead finish
		// a stale previous instance, as long as it is not this one.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.snapshotview");
			
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (snapshotview).");
				p.finish();
			}
		}
        // Events stay paused and the old activity-level BA is dropped until afterFirstLayout
        // builds a new one.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // When the starter helper returns true, the layout poll is posted here with a 5 ms delay;
        // otherwise this call does not schedule it.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a real width, then pins its current size into the
	 * layout params and runs afterFirstLayout once. It stops early if creation already completed
	 * or no instance is current.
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
	private void afterFirstLayout() {
        // A newer instance may have taken over while the poll was waiting; in that case this one
        // does nothing.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.snapshotview");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The shared view id counter restarts before a new layout is loaded.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create is also announced to the shell, and the activity wrapper is
        // reinitialised for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.snapshotview", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters here. Process globals from main come first, then this activity's globals,
        // which allocate the view wrappers and the 256 channel slots, before activity_create loads
        // the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (snapshotview) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity that is now current; resume is raised
		// only if this one still is.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (snapshotview) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu refresh is attempted by reflection only on API 11 and later; a failure is
        // printed and ignored.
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
		// Items collected here become real menu entries in onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // Reflection errors are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class<?> c = Class.forName("android.app.ActionBar");
                Object actionBar = this.getClass().getMethod("getActionBar").invoke(this);
                c.getMethod("setHomeButtonEnabled", boolean.class).invoke(actionBar, true);
            }            
        } catch (Exception e) {
			e.printStackTrace();
		} 
         // A hook that returns true takes over the menu entirely, so the collected items are not
         // added.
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
			// Each item's click raises its lowercased event name plus "_click"; for example,
			// "Refresh" raises "refresh_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     // The fixed item id tested here is routed to activity_actionbarhomeclick and consumed; every
     // other item goes to default handling.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			
            // The item title is passed as the sender of the click event.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            
			return true;
		}
	}
    public static Class<?> getObject() {
		return snapshotview.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Key handling runs in this order: a hook that consumes the key wins, then
        // activity_keypress if it exists, otherwise default handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, Back is handled on a later message-loop pass and reported as
            // consumed at once, so the handler's answer can only decide whether the activity
            // finishes.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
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
            // A null or true result consumes the key. A false result closes the activity for Back
            // and lets any other key fall through to default handling.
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: null or true consumes the key-up, and false passes it on.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before the first layout completed, or from an instance that is no
        // longer current, raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (snapshotview) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause receives whether the activity is finishing.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes any later ResumeMessage or static handler see no current
        // instance.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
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
        // This instance becomes current again before its resume event runs on a later pass.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later pass, but only if the instance that posted it is still
     * current. The weak reference means a pending message does not hold on to the activity.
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
            BA.LogInfo("** Activity (snapshotview) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The hook receives only the request and result codes; the returned intent goes to
		// processBA alone.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises the "globals" event, which runs _globals to allocate this activity's fields.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission. A result of 0 is reported as
        // true and any other value as false; permissions and grantResults are read with the same
        // index.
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
            // Calls the static initializeProcessGlobals of the package's main class by reflection.
            // Any failure, including a missing class, is rethrown unchecked and aborts the create.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _folderpath = "";
/**
 * Holds the per-unit root path, internal dir plus "/" plus the unit UID, and is set by
 * _initfolders; each channel's files go in a numbered subfolder under it.
 */
public static String _snapshotrootuidfolder = "";
/**
 * Index into _channels of the channel whose options panel is open, taken from the tapped
 * thumbnail's tag.
 */
public static int _channelselected = 0;
/**
 * File name of the snapshot last chosen. The downloaded image is saved under this name, and the
 * share action uses it too.
 */
public static String _lastselectedstring = "";
/**
 * Snapshot count reported by the unit for the selected channel; it is sent with every name
 * request.
 */
public static short _numerosnapshot = (short)0;
/**
 * Day whose snapshot names are listed, in ticks; it is reset to now whenever the options panel
 * opens.
 */
public static long _dataselezionata = 0L;
/**
 * Retry counter for asking the name of a freshly captured snapshot; _infinite_snapshotcomplete
 * caps it at 10.
 */
public static int _snapdownloadtentative = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Holds one Rect per cell added to the scroll panel, in order; the last one decides where the next
 * cell goes.
 */
public anywheresoftware.b4a.objects.collections.List _positionlist = null;
/**
 * 256 channel slots filled in table order by _initvalues. The array index is the channel number
 * used in folder names, view tags and requests.
 */
public com.FENSARO.Infinite.applicationcustom._prgcanale[] _channels = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Template views from the layout: every generated cell copies their sizes and offsets.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlsnap = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbsnap = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgsnap = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnloptions = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbselectedchannel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbclose = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgbig = null;
public b4a.example3.customlistview _listviewsnapshot = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgnewsnap = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgsave = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgshare = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtimespan = null;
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
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the "SnapView" layout into the view wrappers allocated by _globals and applies the title
// and dark background.
mostCurrent._activity.LoadLayout("SnapView",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Snapshot"));
mostCurrent._activity.setColor(mostCurrent._starter._darkpanelcolor2);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilds the cell list on every resume. Channels are reloaded, folders ensured, old cells
 * removed, and new cells added from the top, because _initvalues also empties _positionlist.
 */
public static String  _activity_resume() throws Exception{
_initvalues();
_initfolders();
mostCurrent._scrollview.getPanel().RemoveAllViews();
_initcells();
return "";
}
/**
 * Adds one cell, a panel holding a thumbnail and a title, below the previous cell and grows the
 * scroll panel to fit.
 */
public static String  _addcustomcell(int _channel,String _title,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rc = null;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The first cell starts at top 0. Its third and fourth arguments are the template width and height
// used as right and bottom, so a left of 0 gives a rect of exactly template size.
if (mostCurrent._positionlist.getSize()==0) { 
_r.Initialize(mostCurrent._scrollview.getLeft(),(int) (0),mostCurrent._pnlsnap.getWidth(),mostCurrent._pnlsnap.getHeight());
 }else {
 // each new cell is placed 5dip below the previous one
_rc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rc.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get((int) (mostCurrent._positionlist.getSize()-1))));
// Example with a 200 px template and 5 dip equal to 5 px: the first cell spans 0–200, the second
// 205–405 and the third 410–610.
_r.Initialize(_rc.getLeft(),(int) (_rc.getBottom()+Common.DipToCurrent((int) (5))),_rc.getRight(),(int) (mostCurrent._pnlsnap.getHeight()+_rc.getBottom()+Common.DipToCurrent((int) (5))));
Common.LogImpl("724117259","("+BA.NumberToString(_rc.getTop())+" - "+BA.NumberToString(_rc.getBottom())+")",0);
 };
mostCurrent._positionlist.Add((Object)(_r.getObject()));
_pnl.Initialize(mostCurrent.activityBA,"CustomPanel");
_pnl.RemoveView();
_pnl.setColor(mostCurrent._starter._darkpanelcolor);
_pnl.setElevation((float) (Common.DipToCurrent((int) (5))));
// The channel index is stored as the tag of the panel, label and image, so _imgsnap_click can
// recover it from the image that fires.
_pnl.setTag((Object)(_channel));
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setTextColor(Colors.Yellow);
_lb.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
_lb.setText(BA.ObjectToCharSequence(_title));
_lb.setTextSize((float) (24));
_lb.setTag((Object)(_channel));
_iv.Initialize(mostCurrent.activityBA,"ImgSnap");
_iv.setGravity(Gravity.CENTER);
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_iv.setTag((Object)(_channel));
// Panel height always comes from the template, and the children reuse the template offsets, so
// every cell has the same shape.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_pnl.getObject()),_r.getLeft(),_r.getTop(),_r.getWidth(),mostCurrent._pnlsnap.getHeight());
_pnl.AddView((android.view.View)(_iv.getObject()),mostCurrent._imgsnap.getLeft(),mostCurrent._imgsnap.getTop(),mostCurrent._imgsnap.getWidth(),mostCurrent._imgsnap.getHeight());
_pnl.AddView((android.view.View)(_lb.getObject()),mostCurrent._lbsnap.getLeft(),mostCurrent._lbsnap.getTop(),mostCurrent._lbsnap.getWidth(),mostCurrent._lbsnap.getHeight());
// The scroll panel height follows the bottom of the newest cell, so the last cell can be scrolled
// into view.
mostCurrent._scrollview.getPanel().setHeight((int) (_pnl.getTop()+_pnl.getHeight()));
return "";
}
/**
 * Replaces the list contents with one row per name. Each row is inserted at position 0, so the
 * last name in the list ends up on top.
 */
public static String  _aggiornanomisnapshot(com.FENSARO.Infinite.linkedlist _names) throws Exception{
String _item = "";
String _s = "";
String _data = "";
mostCurrent._listviewsnapshot._clear();
{
final anywheresoftware.b4a.BA.IterableList group2 = _names._lista;
final int groupLen2 = group2.getSize();
for (int index2 = 0; index2 < groupLen2; index2++) {
_item = BA.ObjectToString(group2.Get(index2));
 // the name starts with YYMMDDhhmmss, shown as DD/MM/20YY  hh:mm:ss
_s = _item.substring((int) (4),(int) (6))+"/"+_item.substring((int) (2),(int) (4))+"/20"+_item.substring((int) (0),(int) (2))+"  "+_item.substring((int) (6),(int) (8))+":"+_item.substring((int) (8),(int) (10))+":"+_item.substring((int) (10),(int) (12));
// Each name needs at least 12 leading characters and a zero character. The row value is the text
// before the zero, trimmed; without a zero, indexOf gives -1 and substring throws. Example:
// "240315093045" followed by a zero is shown as "15/03/2024  09:30:45" with value "240315093045".
_data = _item.substring((int) (0),_item.indexOf(BA.ObjectToString(Common.Chr((int) (0)))));
_data = _data.replace(BA.ObjectToString(Common.Chr((int) (0))),"").trim();
mostCurrent._listviewsnapshot._insertattextitem((int) (0),_s,_data);
 }
};
return "";
}
/**
 * Formats a single name the same way as _aggiornanomisnapshot and places it at the top, so index 0
 * holds it.
 */
public static String  _aggiunginuovosnapshot(String _item) throws Exception{
String _s = "";
String _data = "";
_s = _item.substring((int) (4),(int) (6))+"/"+_item.substring((int) (2),(int) (4))+"/20"+_item.substring((int) (0),(int) (2))+"  "+_item.substring((int) (6),(int) (8))+":"+_item.substring((int) (8),(int) (10))+":"+_item.substring((int) (10),(int) (12));
_data = _item.substring((int) (0),_item.indexOf(BA.ObjectToString(Common.Chr((int) (0)))));
_data = _data.replace(BA.ObjectToString(Common.Chr((int) (0))),"").trim();
mostCurrent._listviewsnapshot._insertattextitem((int) (0),_s,_data);
return "";
}
public static String  _avc_complete(boolean _success,String _activitytype) throws Exception{
Common.LogImpl("725231361","Success: "+Common.SmartStringFormatter("",(Object)(_success))+", ActivityType: "+Common.SmartStringFormatter("",(Object)(_activitytype)),0);
return "";
}
/**
 * Starts the resumable sequence that asks the unit for the name of the snapshot just captured. It
 * returns at the Sleep and completes on a later pass.
 */
public static void  _downloadnomenuovosnapshot() throws Exception{
ResumableSub_DownloadNomeNuovoSnapshot rsub = new ResumableSub_DownloadNomeNuovoSnapshot(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_DownloadNomeNuovoSnapshot extends BA.ResumableSub {
public ResumableSub_DownloadNomeNuovoSnapshot(com.FENSARO.Infinite.snapshotview parent) {
this.parent = parent;
}
com.FENSARO.Infinite.snapshotview parent;
Object[] _ary = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{


        while (true) {
            // State 0 builds the request and sleeps; state 1, reached after the 1000 ms sleep,
            // queues it; state -1 ends.
            switch (state) {
                case -1:
return;
case 0:
this.state = -1;
_ary = new Object[(int) (16)];
{
// Every slot starts as a new Object, so slots not set afterwards are non-null; the other request
// builders below do the same.
int d0 = _ary.length;
for (int i0 = 0;i0 < d0;i0++) {
_ary[i0] = new Object();
}
}
;
_ary[(int) (0)] = (Object)(parent.mostCurrent._clscentrale._remote_snap_immediate_filename);
Common.LogImpl("724969220","Download nome ultimo snapshot",0);
parent.mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Download snapshot...",Common.False);
 // give the device time to store the new snapshot before asking for its name
Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 1;
return;
case 1:
this.state = -1;
// Like every request here, this passes the reply target class, the snapshot command group, the
// unit code and the 16-slot array. CallSubDelayed2 makes AddCmd run later rather than inline.
Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[] {snapshotview.getObject(),parent.mostCurrent._clscentrale._remote_snapshot,parent.mostCurrent._starter._centrale.Code,_ary}));
if (true) break;

            }
        }
        
    }
}
/**
 * Requests the snapshot names of one channel for one day; the reply arrives as _remote_snap_time
 * in _infinite_snapshotcomplete.
 */
public static String  _downloadnomisnapshot(byte _channel,short _number,int _year,byte _month,byte _day,byte _hours,byte _minutes) throws Exception{
Object[] _ary = null;
_ary = new Object[(int) (16)];
{
int d0 = _ary.length;
for (int i0 = 0;i0 < d0;i0++) {
_ary[i0] = new Object();
}
}
;
_ary[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_snap_time);
_ary[(int) (1)] = (Object)(_channel);
_ary[(int) (2)] = (Object)(_number);
// The year travels as an offset from 2000, so 2024 becomes 24.
_ary[(int) (3)] = (Object)(_year-2000);
_ary[(int) (4)] = (Object)(_month);
_ary[(int) (5)] = (Object)(_day);
_ary[(int) (6)] = (Object)(255);
_ary[(int) (7)] = (Object)(255);
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Download nomi snapshot...",Common.False);
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[] {getObject(),mostCurrent._clscentrale._remote_snapshot,mostCurrent._starter._centrale.Code,_ary}));
return "";
}
/**
 * Asks for the number of snapshots stored for a channel; this is the first request after a
 * thumbnail is tapped.
 */
public static String  _downloadnumerosnapshot(byte _channel) throws Exception{
Object[] _ary = null;
_ary = new Object[(int) (16)];
{
int d0 = _ary.length;
for (int i0 = 0;i0 < d0;i0++) {
_ary[i0] = new Object();
}
}
;
_ary[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_snap_number);
_ary[(int) (1)] = (Object)(_channel);
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Download numero snapshot...",Common.False);
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[] {getObject(),mostCurrent._clscentrale._remote_snapshot,mostCurrent._starter._centrale.Code,_ary}));
return "";
}
/**
 * Asks for one snapshot file by name. The bytes come back as _remote_snap_download and are written
 * to the channel folder; slot 3 is sent as 0.
 */
public static String  _downloadsnapshot(byte _channel,String _filename) throws Exception{
Object[] _ary = null;
_ary = new Object[(int) (16)];
{
int d0 = _ary.length;
for (int i0 = 0;i0 < d0;i0++) {
_ary[i0] = new Object();
}
}
;
_ary[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_snap_download);
_ary[(int) (1)] = (Object)(_channel);
_ary[(int) (2)] = (Object)(_filename);
_ary[(int) (3)] = (Object)(0);
Common.LogImpl("724707079","Download snapshot: "+_filename,0);
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Download snapshot...",Common.False);
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[] {getObject(),mostCurrent._clscentrale._remote_snapshot,mostCurrent._starter._centrale.Code,_ary}));
return "";
}
/**
 * Asks the unit to capture a new snapshot on the channel now. Its reply starts the name download
 * with a fresh retry count.
 */
public static String  _generanuovosnapshot(byte _channel) throws Exception{
Object[] _ary = null;
_ary = new Object[(int) (16)];
{
int d0 = _ary.length;
for (int i0 = 0;i0 < d0;i0++) {
_ary[i0] = new Object();
}
}
;
_ary[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_snap_immediate);
_ary[(int) (1)] = (Object)(_channel);
Common.LogImpl("724903685","Cattura snapshot: "+BA.NumberToString(_channel),0);
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Cattura snapshot...",Common.False);
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[] {getObject(),mostCurrent._clscentrale._remote_snapshot,mostCurrent._starter._centrale.Code,_ary}));
return "";
}
/**
 * Allocates every per-activity field. It runs from the "globals" event before activity_create, so
 * the layout load finds the wrappers ready; each of the 256 channel slots gets its own new record.
 */
public static String  _globals() throws Exception{
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._folderpath = "";
mostCurrent._snapshotrootuidfolder = "";
_channelselected = (int) (0);
mostCurrent._lastselectedstring = "";
mostCurrent._channels = new com.FENSARO.Infinite.applicationcustom._prgcanale[(int) (256)];
{
int d0 = mostCurrent._channels.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._channels[i0] = new com.FENSARO.Infinite.applicationcustom._prgcanale();
}
}
;
_numerosnapshot = (short) (0);
_dataselezionata = 0L;
_snapdownloadtentative = (int) (0);
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlsnap = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbsnap = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgsnap = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnloptions = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbselectedchannel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbclose = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgbig = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._listviewsnapshot = new b4a.example3.customlistview();
mostCurrent._imgnewsnap = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgsave = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgshare = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbtimespan = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _imgnewsnap_click() throws Exception{
// Captures on the channel whose options panel is open.
_generanuovosnapshot((byte) (_channelselected));
return "";
}
/**
 * Saves the large image as PNG at quality 100 into the provider's shared folder, then offers it
 * through a send intent that grants read permission on the file URI.
 */
public static String  _imgshare_click() throws Exception{
String _filename = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _ostream = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// A null or empty selection falls back to "tmp.jpg", and the selection itself is changed too, so a
// later download is saved under that name.
if (mostCurrent._lastselectedstring== null) {
if (true) {
mostCurrent._lastselectedstring = "tmp.jpg";
}};
if ((mostCurrent._lastselectedstring).equals("")) {
 mostCurrent._lastselectedstring = "tmp.jpg";};
_filename = mostCurrent._lastselectedstring;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.setObject((android.graphics.Bitmap)(mostCurrent._imgbig.getBitmap()));
_ostream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is false, so an existing file with the same name is overwritten.
_ostream = File.OpenOutput(mostCurrent._starter._provider._sharedfolder,_filename,Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_ostream.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_ostream.Close();
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
mostCurrent._starter._provider._setfileuriasintentdata(_in,_filename);
_in.SetType("image/*");
_in.setFlags(_in.FLAG_GRANT_READ_URI_PERMISSION);
Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
/**
 * The sender is the tapped thumbnail. Its tag gives the channel, whose name and current thumbnail
 * fill the options panel before the count is requested.
 */
public static String  _imgsnap_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(Common.Sender(mostCurrent.activityBA)));
_channelselected = (int) (BA.ObjectToNumber(_iv.getTag()));
_initpaneloptions();
mostCurrent._lbselectedchannel.setText(BA.ObjectToCharSequence(mostCurrent._channels[_channelselected].Nome));
mostCurrent._imgbig.setBitmap((android.graphics.Bitmap)(_iv.getBitmap()));
_downloadnumerosnapshot((byte) (_channelselected));
return "";
}
/**
 * Dispatches every snapshot reply. The first element is the command code and is removed, leaving
 * the payload for the chosen branch; an uninitialised or empty list is ignored and leaves the
 * progress dialog shown.
 */
public static String  _infinite_snapshotcomplete(com.FENSARO.Infinite.linkedlist _result) throws Exception{
int _command = 0;
byte[] _bt = null;
String _folder = "";
anywheresoftware.b4a.objects.collections.List _l = null;
String _nomesnapshot = "";
if (Common.Not(_result.IsInitialized()) || _result._size()==0) { 
if (true) return "";};
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
_command = (int) (BA.ObjectToNumber(_result._get(0)));
_result._removefirst();
// switchObjectToInt returns the position of the matching value: number gives 0, time 1, download
// 2, immediate 3, immediate-filename 4, and 255 gives 5. An unmatched code falls to default.
switch (BA.switchObjectToInt(_command,(int) mostCurrent._clscentrale._remote_snap_number,(int) mostCurrent._clscentrale._remote_snap_time,(int) mostCurrent._clscentrale._remote_snap_download,(int) mostCurrent._clscentrale._remote_snap_immediate,(int) mostCurrent._clscentrale._remote_snap_immediate_filename,255)) {
case 0: {
_bt = (byte[])(_result._get(0));
// The count is built from the first two payload bytes, and this branch then requests names for the
// chosen day at once, so the list refreshes with every new count.
_numerosnapshot = (short) (mostCurrent._starter._numfnc._bytes2intlittle(_bt[(int) (0)],_bt[(int) (1)]));
_downloadnomisnapshot((byte) (_channelselected),_numerosnapshot,DateTime.GetYear(_dataselezionata),(byte) (DateTime.GetMonth(_dataselezionata)),(byte) (DateTime.GetDayOfMonth(_dataselezionata)),(byte) -1,(byte) -1);
 break; }
case 1: {
_aggiornanomisnapshot(_result);
 break; }
case 2: {
 // only the last downloaded snapshot is kept in the channel folder
try { _folder = mostCurrent._snapshotrootuidfolder+"/"+BA.NumberToString(_channelselected);
_l = new anywheresoftware.b4a.objects.collections.List();
_l = File.ListFiles(_folder);
{
final int step16 = 1;
final int limit16 = (int) (_l.getSize()-1);
for (int _i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16))) {
File.Delete(_folder,BA.ObjectToString(_l.Get(_i)));
 }
};
 } 
       catch (Exception e39) {
			// Listing or deletion errors are logged and ignored, so the new file is still written.
			processBA.setLastException(e39);
Common.LogImpl("724510494",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
// The file is saved under _lastselectedstring, which the list click or the newest name set, and it
// is shown in the large image right away.
File.WriteBytes(mostCurrent._snapshotrootuidfolder+"/"+BA.NumberToString(_channelselected),mostCurrent._lastselectedstring,_result._getbytearray());
mostCurrent._imgbig.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(mostCurrent._snapshotrootuidfolder+"/"+BA.NumberToString(_channelselected),mostCurrent._lastselectedstring).getObject()));
 break; }
case 3: {
// A new capture resets the retry counter before the first name request.
_snapdownloadtentative = (int) (0);
_downloadnomenuovosnapshot();
 break; }
case 4: {
_nomesnapshot = BA.ObjectToString(_result._get(0));
 // an empty name means the snapshot is not ready yet: retry up to 10 times
if (_nomesnapshot.startsWith(BA.ObjectToString(Common.Chr((int) (0))))) { 
_snapdownloadtentative = (int) (_snapdownloadtentative+1);
// After the tenth empty reply the counter reaches 10 and a message is shown instead of another
// request. That makes ten requests in all, each preceded by the 1000 ms sleep.
if (_snapdownloadtentative<10) { 
_downloadnomenuovosnapshot();
 }else {
Common.Msgbox(BA.ObjectToCharSequence("Impossibile scaricare lo snapshot"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
 }else {
_aggiunginuovosnapshot(_nomesnapshot);
// The new name was inserted at index 0, so the value read back there is the trimmed name; it
// serves as the local file name, while the download itself uses the raw name.
mostCurrent._lastselectedstring = BA.ObjectToString(mostCurrent._listviewsnapshot._getvalue((int) (0)));
_downloadsnapshot((byte) (_channelselected),_nomesnapshot);
 };
 break; }
case 5: {
Common.Msgbox(BA.ObjectToCharSequence("Impossibile scaricare lo snapshot"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Handles connection status. A first element equal to Integer 1 only logs; any other value hides
 * the progress dialog and shows the error text for that code.
 */
public static String  _infinite_statoconnessione(com.FENSARO.Infinite.linkedlist _status) throws Exception{
if ((_status._get(0)).equals((Object)(1))) { 
Common.LogImpl("724444930","Connessione OK",0);
 }else {
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA,mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte) (BA.ObjectToNumber(_status._get(0)))),"Attenzione");
Common.LogImpl("724444934","Centrale non connessa",0);
 };
return "";
}
/**
 * Scans all 256 slots and adds a cell for each visible channel for which _detectorhassnapshot is
 * true. The first file in the channel's folder becomes the thumbnail; the starter's placeholder is
 * used when the folder is empty or its listing is not initialised.
 */
public static String  _initcells() throws Exception{
int _i = 0;
String _foldername = "";
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._channels.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (mostCurrent._channels[_i].Visibile ==1) { 
if (mostCurrent._applicationcustom._detectorhassnapshot(mostCurrent.activityBA,mostCurrent._channels[_i].Dispositivo)) { 
_foldername = File.getDirInternal()+"/"+mostCurrent._starter._centrale.UID +"/"+BA.NumberToString(_i);
_l = new anywheresoftware.b4a.objects.collections.List();
_l = File.ListFiles(_foldername);
if (_l.IsInitialized()==Common.True) { 
if (_l.getSize()>0) { 
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The folder normally holds a single file, because a download deletes the older ones first.
_bmp.Initialize(_foldername,BA.ObjectToString(_l.Get((int) (0))));
_addcustomcell(_i,mostCurrent._channels[_i].Nome ,_bmp);
 }else {
_addcustomcell(_i,mostCurrent._channels[_i].Nome ,mostCurrent._starter._bmp_snap_none );
 };
 }else {
_addcustomcell(_i,mostCurrent._channels[_i].Nome ,mostCurrent._starter._bmp_snap_none );
 };
 };
 };
 }
};
// The width is set to 100% of the activity width after all cells exist.
mostCurrent._scrollview.getPanel().setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
/**
 * Creates the unit folder, plus one subfolder per channel using the same visibility and snapshot
 * tests as _initcells, so both agree on which folders exist.
 */
public static String  _initfolders() throws Exception{
int _i = 0;
File.MakeDir(File.getDirInternal(),mostCurrent._starter._centrale.UID );
mostCurrent._snapshotrootuidfolder = File.getDirInternal()+"/"+mostCurrent._starter._centrale.UID ;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._channels.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (mostCurrent._channels[_i].Visibile ==1) { 
if (mostCurrent._applicationcustom._detectorhassnapshot(mostCurrent.activityBA,mostCurrent._channels[_i].Dispositivo)) { 
File.MakeDir(mostCurrent._snapshotrootuidfolder,BA.NumberToString(_i));
 };
 };
 }
};
return "";
}
/**
 * Shows the options panel full screen over the hidden scroll view and resets the day to today,
 * displayed with weekday, day, month name and year.
 */
public static String  _initpaneloptions() throws Exception{
mostCurrent._pnloptions.setLeft((int) (0));
mostCurrent._pnloptions.setWidth(mostCurrent._activity.getWidth());
mostCurrent._pnloptions.setHeight(mostCurrent._activity.getHeight());
mostCurrent._pnloptions.setTop((int) (0));
mostCurrent._scrollview.setVisible(Common.False);
mostCurrent._pnloptions.setVisible(Common.True);
mostCurrent._pnloptions.BringToFront();
DateTime.setDateFormat("EEEE dd MMMM yyyy");
_dataselezionata = DateTime.getNow();
mostCurrent._lbtimespan.setText(BA.ObjectToCharSequence(" "+DateTime.Date(_dataselezionata)));
return "";
}
/**
 * Restarts cell placement and the channel selection, then copies each Canali row of the current
 * unit into the next channel slot in query order. More than 256 rows would run past the array and
 * throw.
 */
public static String  _initvalues() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
int _indice = 0;
mostCurrent._positionlist.Initialize();
_channelselected = (int) (0);
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs.setObject((android.database.Cursor)(mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine ,"*","Canali","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId ),"").getObject()));
_indice = (int) (0);
while (_rs.NextRow()) {
mostCurrent._channels[_indice].SystemID  = _rs.GetInt("IdCentrale");
mostCurrent._channels[_indice].Nome  = _rs.GetString("Nome");
mostCurrent._channels[_indice].IdCanale  = _rs.GetInt("Sn");
mostCurrent._channels[_indice].NomeC1  = _rs.GetString("Nome_c1");
mostCurrent._channels[_indice].NomeC2  = _rs.GetString("Nome_c2");
mostCurrent._channels[_indice].Indirizzo  = _rs.GetInt("Indirizzo");
mostCurrent._channels[_indice].Dispositivo  = _rs.GetInt("Dispositivo");
mostCurrent._channels[_indice].Visibile  = _rs.GetInt("Visibile");
_indice = (int) (_indice+1);
 }
;
return "";
}
/**
 * Returns from the options panel to the thumbnail list.
 */
public static String  _lbclose_click() throws Exception{
mostCurrent._scrollview.setVisible(Common.True);
mostCurrent._pnloptions.setVisible(Common.False);
mostCurrent._pnloptions.SendToBack();
return "";
}
/**
 * Opens the date dialog through the resumable below and returns at its first wait.
 */
public static void  _lbtimespan_click() throws Exception{
ResumableSub_LbTimeSpan_Click rsub = new ResumableSub_LbTimeSpan_Click(null);
rsub.resume(processBA, null);
}
/**
 * On a positive answer the chosen day is stored and shown, and names for it are requested with the
 * last known count. Any other answer changes nothing. _timeok is always set, so only the date
 * answer decides.
 */
public static class ResumableSub_LbTimeSpan_Click extends BA.ResumableSub {
public ResumableSub_LbTimeSpan_Click(com.FENSARO.Infinite.snapshotview parent) {
this.parent = parent;
}
com.FENSARO.Infinite.snapshotview parent;
boolean _dateok = false;
boolean _timeok = false;
b4xdialog _datedialog = null;
b4xdatetemplate _dateview = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{


        while (true) {
            switch (state) {
                case -1:
return;
case 0:
this.state = 1;
_dateok = false;
_timeok = false;
_datedialog = new b4xdialog();
_dateview = new b4xdatetemplate();
_datedialog._initialize(parent.mostCurrent.activityBA,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.ViewGroup)(parent.mostCurrent._activity.getObject()))));
_datedialog._title  = "Data";
_dateview._initialize(parent.mostCurrent.activityBA);
_dateview._setdate(parent._dataselezionata);
// Execution leaves here and resumes in state 9 once the dialog's complete event delivers its
// result.
Common.WaitFor("complete", processBA, this,_datedialog._showtemplate(_dateview,"","","Annulla"));
this.state = 9;
return;
case 9:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Any response other than positive skips to state 4 without changing the date.
if (_result==parent.mostCurrent._xui.DialogResponse_Positive) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
parent._dataselezionata = _dateview._getdate();
parent.mostCurrent._lbtimespan.setText(BA.ObjectToCharSequence(" "+DateTime.Date(parent._dataselezionata)));
_dateok = Common.True;
 if (true) break;

case 4:
this.state = 5;
;
_timeok = Common.True;
;
 if (true) break;

case 5:
this.state = 8;
if (_timeok && _dateok) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_downloadnomisnapshot((byte) (parent._channelselected),parent._numerosnapshot,DateTime.GetYear(parent._dataselezionata),(byte) (DateTime.GetMonth(parent._dataselezionata)),(byte) (DateTime.GetDayOfMonth(parent._dataselezionata)),(byte) -1,(byte) -1);
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

            }
        }
        
    }
}
public static void  _complete(int _result) throws Exception{
}
/**
 * A row's value is the file name taken from the snapshot name; it becomes the save name and is
 * requested for download.
 */
public static String  _listviewsnapshot_itemclick(int _position,Object _value) throws Exception{
mostCurrent._lastselectedstring = BA.ObjectToString(_value);
_downloadsnapshot((byte) (_channelselected),BA.ObjectToString(_value));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Walks every view under the scroll panel. For each ViewGroup it points _imgsnap at the first
 * child and wraps the second as a label, so each such group must hold an ImageView then a
 * TextView, as _addcustomcell builds them.
 */
public static String  _updateview() throws Exception{
anywheresoftware.b4a.BA.IterableList _l = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.List _k = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_l = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
{
final anywheresoftware.b4a.BA.IterableList group2 = _l;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
Object _v = group2.Get(index2);
if (_v instanceof android.view.ViewGroup) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_v));
_k = new anywheresoftware.b4a.objects.collections.List();
_k.Initialize();
// Reassigning _l here does not disturb the outer loop, which iterates the list already held in
// group2.
_l = _p.GetAllViewsRecursive();
{
final anywheresoftware.b4a.BA.IterableList group7 = _l;
final int groupLen7 = group7.getSize()
;int index7 = 0;
;
for (; index7 < groupLen7;index7++){
_k.Add(group7.Get(index7));
 }
};
// After the loop _imgsnap refers to the image of the last group visited, and _addcustomcell takes
// its template size from whatever _imgsnap then holds.
mostCurrent._imgsnap = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgsnap.setObject((android.widget.ImageView)(_p.GetView((int) (0)).getObject()));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.setObject((android.widget.TextView)(_p.GetView((int) (1)).getObject()));
 };
 }
};
return "";
}
}
