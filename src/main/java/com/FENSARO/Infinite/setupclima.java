/*
 * Shows the climate zones of the current system for editing: rows of the Clima table for the
 * starter's SystemId are copied into a fixed 32-entry array, listed with an eye icon, and the
 * selected zone's name and visibility can be changed and written back with an UPDATE. The first
 * onCreate in the process builds one shared process BA. WaitForLayout then polls until the root
 * layout has a width, after which afterFirstLayout builds the per-instance BA, runs the globals
 * and raises activity_create and activity_resume. Later lifecycle, menu, key and permission
 * callbacks are passed to the process BA as hooks or named events. The static subs reach the views
 * and the zone array through mostCurrent, which onCreate and onResume set and onPause clears.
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

public class setupclima extends Activity implements B4AActivity{
	/**
	 * Instance last created or resumed; onPause sets it to null, and the posted runnables and
	 * static subs check or dereference it.
	 */
	public static setupclima mostCurrent;
	/**
	 * Set once WaitForLayout has seen a laid-out view; onCreate resets it, so each new instance
	 * waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; that event receives it
	 * and it is then cleared, and it also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate while still null and reused by every later instance; nearly
	 * every callback dereferences it.
	 */
	public static BA processBA;
	/**
	 * Built in afterFirstLayout and null before that, which is how onResume tells a first creation
	 * apart from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it stays null, onCreateOptionsMenu returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it if it
     * is still alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	
	/**
	 * Builds the process BA only when none exists; otherwise a remembered earlier instance is
	 * finished. It then installs a fresh BALayout and posts a WaitForLayout after 5 ms, but only
	 * when startFromActivity returns true.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.setupclima");
			processBA.loadHtSubs(this.getClass());
            // Density reaches BALayout only here, on the first creation in the process.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The earlier instance is finished only if it still exists and is a different object
			// from this one.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setupclima).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout or ResumeMessage clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the shared link to the old activity BA; afterFirstLayout points it at the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the current layout's width is 0. Once the layout is
	 * measured it pins the layout params to the measured size and calls afterFirstLayout a single
	 * time. It stops early if the flag is already set or no instance is current.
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
	 * Returns at once if a newer instance has taken over. Otherwise the order is: activity BA and
	 * wrapper, shell events in shell mode, process globals, this class's globals, activity_create
	 * with isFirst, then, if this instance is still current, activity_resume and a menu refresh.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.setupclima");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.setupclima", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Both globals steps must run before activity_create, because _activity_create fills the
        // _zone array and the views that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (setupclima) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is raised here only if this instance is still the current one after
		// activity_create has run.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setupclima) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on SDK 11 and above; any failure
        // is printed, not thrown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Appends in call order, so the menu shows the items in that order; adding the same item twice
	 * lists it twice.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * The home button is enabled by reflection only when an activity_actionbarhomeclick sub
	 * exists. A hook that returns true skips the default building. Otherwise each stored item
	 * becomes a menu entry with an optional icon, a show-in-bar flag on SDK 11 and above, and a
	 * click listener.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class<?> actionBarClass = Class.forName("android.app.ActionBar");
                Object actionBar = getClass().getMethod("getActionBar").invoke(this);
                actionBarClass.getMethod("setHomeButtonEnabled", boolean.class).invoke(actionBar, true);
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
			// The event name is lowercased with BA.cul, so an item named mnuSave raises
			// mnusave_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this one item id becomes activity_actionbarhomeclick; every other id goes to the
    // default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * The hook's result is ignored and the menu is always shown.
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
     * The event is raised only when an activity_windowfocuschanged sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
 	/**
 	 * Raises the stored event from the UI with the item's title as sender and always consumes the
 	 * click.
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
		return setupclima.class;
	}
    /**
     * Caches whether activity_keypress exists, looked up on the first key press; the next field
     * does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook that returns true consumes the key. With an activity_keypress sub, back on SDK 18 and
	 * above is posted to HandleKeyDelayed and consumed at once. Other keys call the sub directly
	 * and reach the default handling only when it answers false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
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
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * runDirectly treats a null or true answer from activity_keypress as handled. A false answer
     * finishes the activity for back and lets any other key pass on. When it runs as a posted
     * runnable, its result is discarded.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // For example, a sub that returns False for back leads to finish() and a return of
            // true.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
    /**
     * Only a false answer from activity_keyup lets the key reach the default handling; a missing
     * sub or a null result does not.
     */
    @Override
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
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls see it instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing if afterFirstLayout never ran or a newer instance is current. Otherwise it
     * dismisses message boxes, raises activity_pause with isFinishing as UserClosed, marks the
     * activity as paused and clears mostCurrent. An instance that is not finishing is kept in
     * previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (setupclima) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
		// Cleared whichever instance it points to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first creation afterFirstLayout raises activity_resume itself; later resumes
        // go through a posted ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the instance it was made for weakly and does nothing unless that instance is still
      * current when it runs, so a resume queued before a pause or a newer instance is dropped.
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
            BA.LogInfo("** Activity (setupclima) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// The process BA receives the full result first; the hook is given only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raised for every new instance, so _globals rebuilds the zone array and the view wrappers
	 * each time.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per entry, in array order, pairing the permission name
     * with whether its result equals 0; grantResults must be at least as long as permissions.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Finds main in the app's package by reflection and calls its initializeProcessGlobals; any
 * failure is rethrown as a RuntimeException, which stops afterFirstLayout there.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Index into _zone of the row being edited; _loadclima resets it to 0 when it falls past the
 * loaded count.
 */
public static int _selected = 0;
/**
 * Count of leading _zone entries filled by the last load, from 0 to 32.
 */
public static int _numrighe = 0;
/**
 * Entries at or above _numrighe may still hold data from an earlier, longer load, since _loadclima
 * does not clear them.
 */
public com.FENSARO.Infinite.applicationcustom._prgclima[] _zone = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlselected = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgvisible = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbclima = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtclimaname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbclimaname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbclimavisible = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btsave = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview = null;
/**
 * Y position, in pixels, recorded by action 0 in _pnlselected_touch.
 */
public static int _oldvertical = 0;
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
public com.FENSARO.Infinite.automazioni _automazioni = null;
public com.FENSARO.Infinite.porteio _porteio = null;
public com.FENSARO.Infinite.modulocomponente _modulocomponente = null;
public com.FENSARO.Infinite.setupcomandionoff _setupcomandionoff = null;
public com.FENSARO.Infinite.dbutils _dbutils = null;
public com.FENSARO.Infinite.mdlsql _mdlsql = null;
public com.FENSARO.Infinite.setupcentrale _setupcentrale = null;
public com.FENSARO.Infinite.irrigazione _irrigazione = null;
public com.FENSARO.Infinite.setuputenti _setuputenti = null;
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
 * _loadclima must run before _drawtable, because the table loops up to the _numrighe that the load
 * sets.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("setupclima",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Impostazioni clima"));
_loadclima();
_drawtable();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The 10 ms vibration happens on every tap, even when no row is selected. The edits are stored in
 * _zone and the database, then _drawtable refreshes the list and reloads the edit fields.
 */
public static String  _btsave_click() throws Exception{
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
// Nothing is selected while the table has no rows.
if (_selected>=0 && _selected<_numrighe) { 
// NUL characters are stripped, since text typed in the field may contain them.
mostCurrent._zone[_selected].Nome = mostCurrent._txtclimaname.getText().replace(BA.ObjectToString(BA.ObjectToChar(anywheresoftware.b4a.keywords.Common.Chr((int) (0)))),"");
// Visibility is read from which bitmap the switch image holds: the off bitmap saves 0.
if (mostCurrent._imgvisible.getBitmap().equals((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_off.getObject()))) { 
mostCurrent._zone[_selected].Visibile = (int) (0);
 }else {
mostCurrent._zone[_selected].Visibile = (int) (1);
 };
// Name and visibility go in as parameters; the row is found by system and IdTermostato.
mostCurrent._starter._sqlengine.ExecNonQuery2("UPDATE Clima SET Nome = ?, Visibile = ? WHERE IdCentrale = ? AND IdTermostato = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._zone[_selected].Nome),(Object)(mostCurrent._zone[_selected].Visibile),(Object)(mostCurrent._starter._centrale.SystemId),(Object)(mostCurrent._zone[_selected].IdTermostato)}));
_drawtable();
 };
return "";
}
/**
 * Applies the row style on every call, then clears and rebuilds the list. The second line is "Zona
 * " plus IdTermostato + 1, so IdTermostato 0 shows as Zona 1.
 */
public static String  _drawtable() throws Exception{
int _n = 0;
mostCurrent._listview.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._listview.getTwoLinesAndBitmap().Label.setTextColor(mostCurrent._starter._darklabelcolor);
mostCurrent._listview.getTwoLinesAndBitmap().SecondLabel.setTextColor(mostCurrent._starter._darklabelcolor);
mostCurrent._listview.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._listview.getTwoLinesAndBitmap().ImageView.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// vertically center the icon in the row
mostCurrent._listview.getTwoLinesAndBitmap().ImageView.setTop((int) (mostCurrent._listview.getTwoLinesAndBitmap().getItemHeight()/(double)2-mostCurrent._listview.getTwoLinesAndBitmap().ImageView.getHeight()/(double)2));
mostCurrent._listview.Clear();
_n = 0;
{
final int step19 = 1;
// With no rows the limit is -1, and the loop body never runs.
final int limit19 = (int) (_numrighe-1);
// Every row is listed, hidden ones included; only the eye icon differs, and the row value is the
// array index n.
for (_n = (int) (0) ; (step19 > 0 && _n <= limit19) || (step19 < 0 && _n >= limit19); _n = ((int)(0 + _n + step19)) ) {
if (mostCurrent._zone[_n].Visibile>0) { 
mostCurrent._listview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._zone[_n].Nome),BA.ObjectToCharSequence("Zona "+BA.NumberToString((mostCurrent._zone[_n].IdTermostato+1))),(android.graphics.Bitmap)(mostCurrent._starter._bmp_eye_on.getObject()),(Object)(_n));
 }else {
mostCurrent._listview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._zone[_n].Nome),BA.ObjectToCharSequence("Zona "+BA.NumberToString((mostCurrent._zone[_n].IdTermostato+1))),(android.graphics.Bitmap)(mostCurrent._starter._bmp_eye_off.getObject()),(Object)(_n));
 };
 }
};
// The edit fields show the selected row again after a redraw.
if (_numrighe>0) { 
// _selected is passed both as the position and as the value, and the item-click handler reads only
// the value.
_listview_itemclick(_selected,(Object)(_selected));};
return "";
}
/**
 * Also sets the selection and the row count back to 0 and replaces every view wrapper with a new
 * one.
 */
public static String  _globals() throws Exception{
// 32 entries, each created up front so later code can assign fields without null checks.
mostCurrent._zone = new com.FENSARO.Infinite.applicationcustom._prgclima[(int) (32)];
{
int d0 = mostCurrent._zone.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._zone[i0] = new com.FENSARO.Infinite.applicationcustom._prgclima();
}
}
;
_selected = (int) (0);
_numrighe = (int) (0);
mostCurrent._pnlselected = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgvisible = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbclima = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtclimaname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbclimaname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbclimavisible = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listview = new anywheresoftware.b4a.objects.ListViewWrapper();
_oldvertical = (int) (0);
return "";
}
/**
 * Only the image changes; nothing is stored until _btsave_click reads the bitmap back. Any bitmap
 * other than the switch-off one counts as on.
 */
public static String  _imgvisible_click() throws Exception{
if (mostCurrent._imgvisible.getBitmap().equals((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_off.getObject()))) { 
mostCurrent._imgvisible.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_on.getObject()));
 }else {
mostCurrent._imgvisible.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_off.getObject()));
 };
return "";
}
/**
 * The position is ignored. The label, the name field and the switch image are filled from the
 * selected entry.
 */
public static String  _listview_itemclick(int _position,Object _value) throws Exception{
// The row value set by _drawtable is the array index.
_selected = (int) (BA.ObjectToNumber(_value));
mostCurrent._lbclima.setText(BA.ObjectToCharSequence(("Zona "+BA.NumberToString((mostCurrent._zone[_selected].IdTermostato+1)))));
mostCurrent._txtclimaname.setText(BA.ObjectToCharSequence(mostCurrent._zone[_selected].Nome));
if (mostCurrent._zone[_selected].Visibile>0) { 
mostCurrent._imgvisible.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_on.getObject()));
 }else {
mostCurrent._imgvisible.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_off.getObject()));
 };
return "";
}
/**
 * The SystemId is passed as a string parameter, and rows come back in IdTermostato order.
 * _numrighe ends as the smaller of the row count and 32, so 40 rows give 32. A selection past the
 * new count returns to 0; for example, _selected 5 with 3 rows becomes 0.
 */
public static String  _loadclima() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(mostCurrent._starter._sqlengine.ExecQuery2("SELECT * FROM Clima WHERE IdCentrale = ? ORDER BY IdTermostato",new String[]{BA.NumberToString(mostCurrent._starter._centrale.SystemId)})));
_numrighe = (int) (0);
// On an empty result the loop test 0 < 0 fails at once, and _numrighe stays 0.
_cur.setPosition((int) (0));
// Rows are copied by cursor position; rows beyond 32 are skipped.
while (_cur.getPosition()<_cur.getRowCount()) {
if (_cur.getPosition()<mostCurrent._zone.length) { 
mostCurrent._zone[_cur.getPosition()].IdTermostato = _cur.GetInt("IdTermostato");
mostCurrent._zone[_cur.getPosition()].SystemID = _cur.GetInt("IdCentrale");
mostCurrent._zone[_cur.getPosition()].Nome = _cur.GetString("Nome");
mostCurrent._zone[_cur.getPosition()].Visibile = _cur.GetInt("Visibile");
_numrighe = (int) (_cur.getPosition()+1);
 };
_cur.setPosition((int) (_cur.getPosition()+1));
 }
;
if (_selected>=_numrighe) { 
_selected = (int) (0);};
return "";
}
/**
 * Action 0 records the y. Action 1 checks the reload distance, then animates the panel back to top
 * 0 over 100 ms. Any other action moves the panel's top to y minus the recorded y, but only when
 * that is between 1 and 199. For example, a start at 50 and a move to 180 put the top at 130, and
 * ending at 200 gives 150, which reloads.
 */
public static String  _pnlselected_touch(int _action,float _x,float _y) throws Exception{
int _nuovotop = 0;
switch (_action) {
case 0: {
_oldvertical = (int) (_y);
 break; }
case 1: {
// a downward swipe of more than 120 pixels reloads the rows from the database
if (_y-_oldvertical>120) { 
_loadclima();
_drawtable();
 };
mostCurrent._pnlselected.SetLayoutAnimated((int) (100),mostCurrent._pnlselected.getLeft(),(int) (0),mostCurrent._pnlselected.getWidth(),mostCurrent._pnlselected.getHeight());
 break; }
default: {
_nuovotop = (int) (_y-_oldvertical);
if (_nuovotop>0 && _nuovotop<200) { 
mostCurrent._pnlselected.setTop(_nuovotop);
 };
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
