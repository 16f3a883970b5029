/*
 * Runs an Android screen that lists the wired inputs of the current control unit from the local
 * Porte table, lets the user rename an input and switch its visibility, and refreshes the table
 * from the control unit on demand. The lifecycle methods create a BA context, wait for the first
 * layout pass, then raise globals, activity_create and activity_resume into the static subs below,
 * which reach the live screen through mostCurrent. _loaddata fills the shared _io list from the
 * database, and _drawtable renders _io into the ListView and selects row 0; the editor fields
 * follow _selectedio. A download starts from the menu item or by pulling the panel down, and asks
 * for the main unit's area and then one area per IPLUS unit. Each reply passes through
 * _infinite_programmazionericevuta, which parses 36 inputs per area into Porte and reloads the
 * screen after the last area.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class setupiocentrale extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static sub below reaches its
	 * views and modules through it, so a sub that runs while the screen is paused sees null here.
	 */
	public static setupiocentrale mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate; onCreate sets it back to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed to
	 * that event as FirstTime and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds a paused but unfinished instance, so the next onCreate can finish it and keep a single
     * live copy of this screen.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null means the lookup of activity_keypress has not run yet; the result is cached on the
     * first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public static Class<?> getObject() {
		return setupiocentrale.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			mostCurrent = this;
            // The process-wide BA is built only once; every later onCreate reuses it and instead
            // finishes any older instance still remembered in previousOne.
            if (processBA == null) {
				processBA = new BA(getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.setupiocentrale");
				processBA.loadHtSubs(this.getClass());
				// The display density is handed to BALayout so dip sizes used by the layout can be
				// scaled to pixels.
				float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
				BALayout.setDeviceScale(deviceScale);
                
            }
            else if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (setupiocentrale).");
					p.finish();
				}
			}
            // The screen counts as paused until afterFirstLayout has raised activity_create and
            // then activity_resume.
            processBA.setActivityPaused(true);
            processBA.runHook("oncreate", this, null);
                
		// The activity-level BA is dropped until afterFirstLayout builds a new one bound to this
		// instance's layout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The layout poll is posted here, 5 ms later, only when startFromActivity returns true.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the main thread until the root layout has a real size, because LoadLayout in
	 * activity_create needs the screen dimensions.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is reposted
			// every 5 ms until it has.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size so later layout passes keep the
			// dimensions the designer layout was loaded against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A stale instance whose poll fires after a newer one has become current does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.setupiocentrale");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before the layout is loaded into the new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.setupiocentrale", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals first, then globals creates fresh view wrappers, and only
        // then does activity_create load the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (setupiocentrale) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If onPause ran or another instance became current during activity_create, the resume
		// event is not raised from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setupiocentrale) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is rebuilt through reflection on API 11 and above so items added during
        // activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items added before the options menu is built; the list is created on the first add
	 * and read by onCreateOptionsMenu.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists to receive the click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation, and none of the collected items are
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items the method returns false, so no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item on
				        // the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, so the item added in activity_create as
			// ProgrammingDownload raises programmingdownload_click, which reaches
			// _programmingdownload_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the action bar home item is handled here; every other item goes to its own click
        // listener or to the superclass.
        if (item.getItemId() == android.R.id.home) {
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
       // The focus event is raised only when the sub exists, to avoid dispatching to nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The menu item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that consumes the key stops all further handling.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is consumed at once and its event is posted to run
			// later; runDirectly then decides whether the screen finishes.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back on older APIs, are handled synchronously, so the sub's
				// return value decides whether the superclass sees the key.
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
		 * Returns true when the key is consumed. A null or true result from activity_keypress
		 * consumes it; a false result for KEYCODE_BACK finishes the screen; a false result for any
		 * other key returns false.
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
		// The activity_keyup lookup is cached just like activity_keypress.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with key presses, a null or true result consumes the key and only false lets the
			// superclass handle it.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the newest one for later code.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until the first layout pass has run, so a pause before that raises no
        // event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing is reported as UserClosed, both in the log and in the activity_pause event.
        BA.LogInfo("** Activity (setupiocentrale) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent marks that no instance is live until the next onResume sets it
        // again.
        mostCurrent = null;
		// A paused instance that is not finishing is remembered, so a later onCreate can finish
		// it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// The reference is dropped once this instance is destroyed, so onCreate has nothing to
		// finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised now, so it runs after the rest of the resume
        	// work has finished.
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
			// The event is dropped if the screen paused again, or another instance became current,
			// before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (setupiocentrale) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives only the request and result codes, not the returned intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which recreates the per-instance view wrappers and state.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, with true when its grant
        // result is 0, which is PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the class named package plus ".main" through
            // reflection; any failure is rethrown unchecked, which stops the activity from being
            // created.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Inputs for the current control unit. After _loaddata they follow the database cursor order;
 * during a download, entries 0 to 35 are the main unit and each IPLUS unit appends or overwrites
 * its own block of 36.
 */
public anywheresoftware.b4a.objects.collections.List _io = null;
/**
 * Index into _io of the input shown in the editor; written by _listview_itemclick and _loaddata
 * and read by _btiosave_click.
 */
public static int _selectedio = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlselected = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgvisible = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbio = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtioname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbioname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbiovisible = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btiosave = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview = null;
/**
 * Y coordinate of the last touch down on the panel, the base for drag distance.
 */
public static int _oldvertical = 0;
/**
 * Zero-based index of the IPLUS unit being downloaded; it is reset to 0 when the download
 * completes.
 */
public static int _currentiplus = 0;
/**
 * False while the main unit's area is requested, true while IPLUS areas are requested.
 */
public static boolean _isdownloadingiplus = false;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public sensoritestview _sensoritestview = null;
public applicationcustom _applicationcustom = null;
public sensoristateview _sensoristateview = null;
public starter _starter = null;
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
public porteio _porteio = null;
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
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the designer layout into the wrappers that _globals just created.
mostCurrent._activity.LoadLayout("SetupIOCentrale",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Impostazioni IO centrale"));
// The menu event name ProgrammingDownload is lowercased by the listener and reaches
// _programmingdownload_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Download da centrale"),"ProgrammingDownload");
// _loaddata must run before _drawtable, because drawing reads _io and selects its first entry.
_loaddata();
_drawtable();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btiosave_click() throws Exception{
applicationcustom._prgio _ios;
Boolean _z = false;
anywheresoftware.b4a.objects.collections.Map _mappa = null;
// A 10 ms vibration is the feedback for the save.
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
// The save applies to the entry at _selectedio, the row last loaded into the editor.
_ios = (applicationcustom._prgio)(mostCurrent._io.Get(_selectedio));
_ios.Nome = mostCurrent._txtioname.getText();
// the switch image tells whether the input is shown
_z = mostCurrent._imgvisible.getBitmap().equals((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_off.getObject()));
// An off switch stores Visibile 0 and an on switch stores 1; the image is the only record of the
// toggle state.
if (_z==Common.True) { 
_ios.Visibile = 0;
 }else {
_ios.Visibile = 1;
 };
_mappa = new anywheresoftware.b4a.objects.collections.Map();
_mappa.Initialize();
// Only the name, with NUL characters removed, and Visibile are written; Tipo, Attivazione and
// Gruppi stay as stored.
_mappa.Put((Object)("Nome"),(Object)(_ios.Nome.replace(BA.ObjectToString(Common.Chr((int) (0))),"")));
_mappa.Put((Object)("Visibile"),(Object)(_ios.Visibile));
// The row is found by control unit and by the number _setidcomponente builds from the entry's
// IdIO, the same key used when the inputs were downloaded.
mostCurrent._mdlsql._sqlupdaterowwithmap(mostCurrent.activityBA,mostCurrent._starter._sqlengine,_mappa,"Porte","IdCentrale ="+BA.NumberToString(mostCurrent._starter._centrale.SystemId)+" AND Identificativo="+BA.NumberToString(mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_ios.IdIO)));
// Redrawing also runs _listview_itemclick(0, 0), so after a save the editor moves back to the
// first input.
_drawtable();
return "";
}
public static String  _drawtable() throws Exception{
int _pos1 = 0;
applicationcustom._prgio _ios;
int _funzione = 0;
String _nome;
// Rows are 80 dip high with a 30 dip icon. At density 2 that is 160 px and 60 px, so the icon's
// top becomes 160/2 - 60/2 = 50 px, centring it.
mostCurrent._listview.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent((int) (80)));
mostCurrent._listview.getTwoLinesAndBitmap().Label.setTextColor(mostCurrent._starter._darklabelcolor);
mostCurrent._listview.getTwoLinesAndBitmap().SecondLabel.setTextColor(mostCurrent._starter._darklabelcolor);
mostCurrent._listview.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent((int) (30)));
mostCurrent._listview.getTwoLinesAndBitmap().ImageView.setWidth(Common.DipToCurrent((int) (30)));
// center the icon vertically in the row
mostCurrent._listview.getTwoLinesAndBitmap().ImageView.setTop((int) ((mostCurrent._listview.getTwoLinesAndBitmap().getItemHeight()/(double)2)-(mostCurrent._listview.getTwoLinesAndBitmap().ImageView.getHeight()/(double)2)));
// The list is cleared first, so each redraw replaces every row.
mostCurrent._listview.Clear();
{
final int step5 = 1;
// For an empty _io the limit is -1, so the loop body never runs.
final int limit5 = (int) (mostCurrent._io.getSize()-1);
for (_pos1 = (int) (0); (step5 > 0 && _pos1 <= limit5) || (step5 < 0 && _pos1 >= limit5); _pos1 = ((int)(0 + _pos1 + step5))) {
_ios = (applicationcustom._prgio)(mostCurrent._io.Get(_pos1));
_funzione = _ios.Attivazione;
// For Attivazione 3 and Gruppi 5 the subtitle becomes "3 -  Gruppi abbinati", with two spaces
// because both pieces carry one.
_nome = BA.NumberToString(_funzione)+" - ";
if (_ios.Gruppi>0) { 
_nome = _nome+" Gruppi abbinati";
 }else {
_nome = _nome+" Nessun gruppo";
 };
// The eye icon mirrors Visibile: on when it is above 0, off otherwise.
if (_ios.Visibile>0) { 
// The row tag is the position in _io, which _listview_itemclick later receives as its data.
mostCurrent._listview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_ios.Nome),BA.ObjectToCharSequence(_nome),(android.graphics.Bitmap)(mostCurrent._starter._bmp_eye_on.getObject()),(Object)(_pos1));
 }else {
mostCurrent._listview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_ios.Nome),BA.ObjectToCharSequence(_nome),(android.graphics.Bitmap)(mostCurrent._starter._bmp_eye_off.getObject()),(Object)(_pos1));
 };
 }
};
// Selects the first input so the editor always shows row 0 after a redraw.
_listview_itemclick((int) (0),(Object)(0));
return "";
}
public static String  _globals() throws Exception{
// Recreates every view wrapper and resets the download state; it runs before activity_create on
// every creation of the screen.
mostCurrent._io = new anywheresoftware.b4a.objects.collections.List();
_selectedio = (int) (0);
mostCurrent._pnlselected = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgvisible = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtioname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbioname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbiovisible = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btiosave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listview = new anywheresoftware.b4a.objects.ListViewWrapper();
_oldvertical = 0;
_currentiplus = (int) (0);
_isdownloadingiplus = Common.False;
_currentiplus = (int) (0);
return "";
}
public static String  _imgvisible_click() throws Exception{
// Only flips the switch image; nothing is stored until _btiosave_click reads the image back.
if (mostCurrent._imgvisible.getBitmap().equals((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_off.getObject()))) { 
mostCurrent._imgvisible.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_on.getObject()));
 }else {
mostCurrent._imgvisible.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_off.getObject()));
 };
return "";
}
public static String  _infinite_programmazionericevuta(linkedlist _programmazione) throws Exception{
boolean _complete = false;
_complete = Common.True;
// An empty payload does nothing, leaving the progress indicator and the download state as they
// are.
if (_programmazione._size()>0) { 
if (_isdownloadingiplus==Common.False) { 
// Every stored input of this control unit is deleted before the main unit's inputs are written
// back.
mostCurrent._mdlsql._sqldeleterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Porte","IdCentrale ="+BA.NumberToString(mostCurrent._starter._centrale.SystemId));
_portsfrominfinite(_programmazione._getbytearray());
// after the main unit, download each IPLUS expansion in turn
if (mostCurrent._clscentrale._iplusnumber>0) { 
// Setting the flag makes the next RichiestaProgrammazione ask for IPLUS area 0 instead of the main
// area.
_isdownloadingiplus = Common.True;
// The request is queued with CallSubDelayed, so it runs after this handler returns.
Common.CallSubDelayed(processBA,setupiocentrale.getObject(),"RichiestaProgrammazione");
_complete = Common.False;
 };
 }else {
// Each IPLUS reply is parsed with the current unit index, then the index moves to the next unit.
_portsfromiplus(_programmazione._getbytearray());
_currentiplus = (int) (_currentiplus+1);
// With two IPLUS units: main reply, then request IPLUS 0; its reply sets the index to 1 < 2, so
// IPLUS 1 is requested; its reply sets 2, which is not < 2, so the download completes.
if (_currentiplus<mostCurrent._clscentrale._iplusnumber) { 
Common.CallSubDelayed(processBA,setupiocentrale.getObject(),"RichiestaProgrammazione");
_complete = Common.False;
 };
 };
if (_complete==Common.True) { 
Common.LogImpl("76225957",BA.NumberToString(mostCurrent._io.getSize()),0);
// _io is rebuilt from the database, so the in-memory entries set during parsing are replaced by
// what was stored.
_loaddata();
_drawtable();
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Download completato",Common.False);
// The state is reset so the next download starts with the main unit's area again.
_isdownloadingiplus = Common.False;
_currentiplus = (int) (0);
 };
 };
return "";
}
public static String  _infinite_statoconnessione(linkedlist _stato) throws Exception{
// A first element equal to 1 means connected; any other value is passed as a byte to _testoerrore
// to build the error message.
if (_stato._get((int) (0)).equals((Object)(1))) { 
Common.LogImpl("76160386","Centrale connessa",0);
 }else {
// The progress dialog is hidden so the error box is not left behind it.
Common.ProgressDialogHide();
Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte)(BA.ObjectToNumber(_stato._get((int) (0)))))),BA.ObjectToCharSequence("Attenzione"),processBA);
Common.LogImpl("76160390","Centrale non connessa",0);
 };
return "";
}
public static String  _listview_itemclick(int _value,Object _data) throws Exception{
applicationcustom._prgio _ios;
// The clicked position becomes the entry that _btiosave_click will update.
_selectedio = _value;
// The row tag holds the zero-based position, so tag 0 is labelled as port 1.
mostCurrent._lbio.setText(BA.ObjectToCharSequence("Porta "+BA.NumberToString((double)(BA.ObjectToNumber(_data))+1)));
_ios = (applicationcustom._prgio)(mostCurrent._io.Get(_selectedio));
mostCurrent._txtioname.setText(BA.ObjectToCharSequence(_ios.Nome));
// The switch shows on for Visibile above 0 and off otherwise, the same rule as the eye icons.
if (_ios.Visibile>0) { 
mostCurrent._imgvisible.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_on.getObject()));
 }else {
mostCurrent._imgvisible.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_off.getObject()));
 };
return "";
}
public static String  _loaddata() throws Exception{
applicationcustom._prgio _io1;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
// Reinitialising the list drops every entry before the rows are read again.
mostCurrent._io.Initialize();
_io1 = new applicationcustom._prgio();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads every Porte row of the current control unit; no sort order is passed, so rows come in the
// order the cursor gives.
_cur = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Porte","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
_cur.setPosition((int) (0));
// Walks the cursor by position from 0 to getRowCount - 1, adding one entry per row.
while (_cur.getPosition()<_cur.getRowCount()) {
_io1 = new applicationcustom._prgio();
_io1.SystemID = _cur.GetInt("IdCentrale");
_io1.Nome = _cur.GetString("Nome");
// The stored Identificativo number is turned back into a component id with _getidcomponente.
_io1.IdIO = mostCurrent._modulocomponente._getidcomponente(mostCurrent.activityBA,_cur.GetInt("Identificativo"));
_io1.Tipo = _cur.GetInt("Tipo");
_io1.Attivazione = _cur.GetInt("Attivazione");
_io1.Gruppi = _cur.GetInt("Gruppi");
_io1.Visibile = _cur.GetInt("Visibile");
mostCurrent._io.Add((Object)(_io1));
_cur.setPosition((int) (_cur.getPosition()+1));
 }
;
// The first entry is loaded into the name field and _selectedio is set to 0.
_io1 = (applicationcustom._prgio)(mostCurrent._io.Get((int) (0)));
_selectedio = (int) (0);
mostCurrent._txtioname.setText(BA.ObjectToCharSequence(_io1.Nome));
return "";
}
public static String  _pnlselected_touch(int _action,float _x,float _y) throws Exception{
int _scroll = 0;
// Touch down records where the drag starts.
if (_action==mostCurrent._pnlselected.TOUCH_ACTION_DOWN) { 
_oldvertical = (int) (_y);
 }else if(_action==mostCurrent._pnlselected.TOUCH_ACTION_UP) { 
// pulling the panel down far enough starts a download
if (_y-_oldvertical>120) { 
_richiestaprogrammazione();
 };
// On release the panel always slides back to top 0 over 100 ms, whether or not a download started.
mostCurrent._pnlselected.SetLayoutAnimated((int) (100),mostCurrent._pnlselected.getLeft(),(int) (0),mostCurrent._pnlselected.getWidth(),mostCurrent._pnlselected.getHeight());
 }else {
// While moving, the panel follows the drag distance.
_scroll = (int) (_y-_oldvertical);
// Only drags between 1 and 199 px move the panel; beyond that it stays at its last position.
if (_scroll>0 && _scroll<200) { 
mostCurrent._pnlselected.setTop(_scroll);
 };
 };
return "";
}
public static String  _portsfrominfinite(byte[] _programmazione) throws Exception{
int _offset = 0;
int _i = 0;
applicationcustom._prgio _p;
modulocomponente._identificazionecomponente _id;
anywheresoftware.b4a.objects.collections.Map _mappa = null;
anywheresoftware.b4a.objects.collections.Map _mappa2 = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
// input records of the main unit start at offset 12 * 256, 36 inputs
_offset = (int) (12*256);
{
final int step2 = 1;
final int limit2 = (int) (35);
// One pass per input, 36 in all; _offset advances through each 128-byte record.
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_p = new applicationcustom._prgio();
// The 32-byte name is read as ASCII with NUL padding and apostrophes removed, so the quoted name
// built for inserts holds no inner quote.
_p.Nome = Common.BytesToString(_programmazione,_offset,(int) (32),"ASCII").replace(BA.ObjectToString(Common.Chr((int) (0))),"").replace("'","");
_offset = (int) (_offset+32);
// Tipo and Attivazione are single bytes taken straight from the array.
_p.Tipo = _programmazione[_offset];
_offset = (int) (_offset+1);
_p.Attivazione = _programmazione[_offset];
_offset = (int) (_offset+1);
_offset = (int) (_offset+2);
// Gruppi is built from the four bytes at this offset by _bytes2longlittle.
_p.Gruppi = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_programmazione[_offset],_programmazione[(int) (_offset+1)],_programmazione[(int) (_offset+2)],_programmazione[(int) (_offset+3)]));
_offset = (int) (_offset+4);
// skip the remaining fields of the record
_offset = (int) (_offset+4);
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+2);
_offset = (int) (_offset+2);
_offset = (int) (_offset+2);
_offset = (int) (_offset+24);
_offset = (int) (_offset+6);
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+4);
_offset = (int) (_offset+2);
// Each input record is 128 bytes: 32 name, 1 type, 1 activation, 2 skipped, 4 groups, then 88
// skipped. So the 36 records from offset 3072 run to byte 7679, and the array must hold at least
// 7680 bytes or the reads throw.
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+2);
_offset = (int) (_offset+1);
_offset = (int) (_offset+29);
// An input becomes visible only when Gruppi is non-zero.
if (_p.Gruppi==0) { 
_p.Visibile = 0;
 }else {
_p.Visibile = 1;
 };
// The main unit's inputs are keyed by the Infinite function, wired input type, Specifica 0 and the
// input index.
_id = new modulocomponente._identificazionecomponente();
_id.FunzioneModulo = mostCurrent._modulocomponente._funzione_infinite;
_id.TipoComponente = mostCurrent._modulocomponente._componente_input_wired;
_id.Specifica = 0;
_id.Indice = _i;
_p.IdIO = _id;
// Entry i of _io is overwritten.
mostCurrent._io.Set(_i,(Object)(_p));
// The update map stores the bare name, while the insert map below wraps the name in single quotes.
_mappa = new anywheresoftware.b4a.objects.collections.Map();
_mappa.Initialize();
_mappa.Put((Object)("Nome"),(Object)(_p.Nome.replace(BA.ObjectToString(Common.Chr((int) (0))),"")));
_mappa.Put((Object)("Tipo"),(Object)(_p.Tipo));
_mappa.Put((Object)("Attivazione"),(Object)(_p.Attivazione));
_mappa.Put((Object)("Gruppi"),(Object)(_p.Gruppi));
_mappa.Put((Object)("Visibile"),(Object)(_p.Visibile));
_mappa.Put((Object)("IdCentrale"),(Object)(mostCurrent._starter._centrale.SystemId));
_mappa.Put((Object)("Identificativo"),(Object)(mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_id)));
_mappa2 = new anywheresoftware.b4a.objects.collections.Map();
_mappa2.Initialize();
_mappa2.Put((Object)("Nome"),(Object)("'"+_p.Nome.replace(BA.ObjectToString(Common.Chr((int) (0))),"")+"'"));
_mappa2.Put((Object)("Tipo"),(Object)(_p.Tipo));
_mappa2.Put((Object)("Attivazione"),(Object)(_p.Attivazione));
_mappa2.Put((Object)("Gruppi"),(Object)(_p.Gruppi));
_mappa2.Put((Object)("Visibile"),(Object)(_p.Visibile));
_mappa2.Put((Object)("IdCentrale"),(Object)(mostCurrent._starter._centrale.SystemId));
_mappa2.Put((Object)("Identificativo"),(Object)(mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_id)));
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Looks up an existing row of this control unit with the same Identificativo to decide between
// update and insert.
_rs.setObject((android.database.Cursor)(mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Porte","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId)+" AND Identificativo="+BA.NumberToString(mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_id)),"").getObject()));
// During a download the rows were just deleted by the receive handler, so the lookup normally
// finds nothing and the insert branch runs.
if (_rs.NextRow()==Common.True) { 
mostCurrent._mdlsql._sqlupdaterowwithmap(mostCurrent.activityBA,mostCurrent._starter._sqlengine,_mappa,"Porte","IdCentrale ="+BA.NumberToString(mostCurrent._starter._centrale.SystemId)+" AND Identificativo="+BA.NumberToString(mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_id)));
 }else {
mostCurrent._mdlsql._sqladdrowwithmap(mostCurrent.activityBA,mostCurrent._starter._sqlengine,_mappa2,"Porte");
 };
 }
};
return "";
}
public static String  _portsfromiplus(byte[] _programmazione) throws Exception{
int _offset = 0;
int _i = 0;
applicationcustom._prgio _p;
modulocomponente._identificazionecomponente _id;
anywheresoftware.b4a.objects.collections.Map _mappa = null;
anywheresoftware.b4a.objects.collections.Map _mappa2 = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
// input records of an IPLUS unit start at offset 16, 36 inputs
_offset = (int) (16);
{
final int step2 = 1;
final int limit2 = (int) (35);
// 36 inputs per IPLUS area, with the same 128-byte record layout as the main unit.
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
_p = new applicationcustom._prgio();
_p.Nome = Common.BytesToString(_programmazione,_offset,(int) (32),"ASCII").replace(BA.ObjectToString(Common.Chr((int) (0))),"").replace("'","");
_offset = (int) (_offset+32);
_p.Tipo = _programmazione[_offset];
_offset = (int) (_offset+1);
_p.Attivazione = _programmazione[_offset];
_offset = (int) (_offset+1);
_offset = (int) (_offset+2);
_p.Gruppi = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_programmazione[_offset],_programmazione[(int) (_offset+1)],_programmazione[(int) (_offset+2)],_programmazione[(int) (_offset+3)]));
_offset = (int) (_offset+4);
// skip the remaining fields of the record
_offset = (int) (_offset+4);
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+2);
_offset = (int) (_offset+2);
_offset = (int) (_offset+2);
_offset = (int) (_offset+24);
_offset = (int) (_offset+6);
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+4);
_offset = (int) (_offset+2);
// Same 128-byte record as the main unit. The 36 records from offset 16 end at byte 4623, so the
// array must hold at least 4624 bytes.
_offset = (int) (_offset+1);
_offset = (int) (_offset+1);
_offset = (int) (_offset+2);
_offset = (int) (_offset+1);
_offset = (int) (_offset+29);
if (_p.Gruppi==0) { 
_p.Visibile = 0;
 }else {
_p.Visibile = 1;
 };
_id = new modulocomponente._identificazionecomponente();
_id.FunzioneModulo = mostCurrent._modulocomponente._funzione_iplus;
_id.TipoComponente = mostCurrent._modulocomponente._componente_input_wired;
// Specifica carries the IPLUS index, so inputs of different IPLUS units get distinct
// Identificativo keys.
_id.Specifica = _currentiplus;
_id.Indice = _i;
_p.IdIO = _id;
_mappa = new anywheresoftware.b4a.objects.collections.Map();
_mappa.Initialize();
_mappa.Put((Object)("Nome"),(Object)(_p.Nome.replace(BA.ObjectToString(Common.Chr((int) (0))),"")));
_mappa.Put((Object)("Tipo"),(Object)(_p.Tipo));
_mappa.Put((Object)("Attivazione"),(Object)(_p.Attivazione));
_mappa.Put((Object)("Gruppi"),(Object)(_p.Gruppi));
_mappa.Put((Object)("Visibile"),(Object)(_p.Visibile));
_mappa.Put((Object)("IdCentrale"),(Object)(mostCurrent._starter._centrale.SystemId));
_mappa.Put((Object)("Identificativo"),(Object)(mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_id)));
_mappa2 = new anywheresoftware.b4a.objects.collections.Map();
_mappa2.Initialize();
_mappa2.Put((Object)("Nome"),(Object)("'"+_p.Nome.replace(BA.ObjectToString(Common.Chr((int) (0))),"")+"'"));
_mappa2.Put((Object)("Tipo"),(Object)(_p.Tipo));
_mappa2.Put((Object)("Attivazione"),(Object)(_p.Attivazione));
_mappa2.Put((Object)("Gruppi"),(Object)(_p.Gruppi));
_mappa2.Put((Object)("Visibile"),(Object)(_p.Visibile));
_mappa2.Put((Object)("IdCentrale"),(Object)(mostCurrent._starter._centrale.SystemId));
_mappa2.Put((Object)("Identificativo"),(Object)(mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_id)));
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs.setObject((android.database.Cursor)(mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Porte","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId)+" AND Identificativo="+BA.NumberToString(mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_id)),"").getObject()));
// An existing row is updated and its entry in _io is overwritten in place.
if (_rs.NextRow()==Common.True) { 
mostCurrent._mdlsql._sqlupdaterowwithmap(mostCurrent.activityBA,mostCurrent._starter._sqlengine,_mappa,"Porte","IdCentrale ="+BA.NumberToString(mostCurrent._starter._centrale.SystemId)+" AND Identificativo="+BA.NumberToString(mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_id)));
// the main unit occupies the first 36 entries, each IPLUS the next 36
mostCurrent._io.Set((int) ((_currentiplus+1)*36+_i),(Object)(_p));
 }else {
mostCurrent._mdlsql._sqladdrowwithmap(mostCurrent.activityBA,mostCurrent._starter._sqlengine,_mappa2,"Porte");
// A new row is inserted and appended, which places each IPLUS block after the main unit's 36
// entries in download order.
mostCurrent._io.Add((Object)(_p));
 };
 }
};
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _programmingdownload_click() throws Exception{
// Reached from the menu item; it starts the same request as a pull on the panel.
_richiestaprogrammazione();
return "";
}
/**
 * Asks for the main unit's data first, then each IPLUS area. The stored inputs of this control unit
 * are deleted only when the main unit's data arrives, so a refused request leaves them as they were.
 * The 16 parameter slots are pre-filled with placeholder objects, and only the first three are set.
 */
public static String  _richiestaprogrammazione() throws Exception{
Object[] _par = null;
// Sixteen slots, each pre-filled; only slots 0 to 2 carry the area code, the area size and the
// unit index.
_par = new Object[(int) (16)];
{
int length = _par.length;
for (int index = 0;index < length;index++) {
_par[index] = new Object();
}
}
;
// The flag picks the area: the general area with index 0 for the main unit, or the IPLUS area with
// _currentiplus.
if (_isdownloadingiplus==Common.False) { 
_par[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_prg_infinity_general);
_par[(int) (1)] = (Object)(mostCurrent._clscentrale._prg_area_size_general);
_par[(int) (2)] = (Object)(0);
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Download in corso...",Common.False);
 }else {
_par[(int) (0)] = (Object)(mostCurrent._clscentrale._remote_prg_iplus);
_par[(int) (1)] = (Object)(mostCurrent._clscentrale._prg_area_size_iplus);
_par[(int) (2)] = (Object)(_currentiplus);
// The shown IPLUS number is one-based, so index 0 is labelled IPLUS 1.
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Download IPLUS "+BA.NumberToString(_currentiplus+1),Common.False);
 };
// The command is queued on clscentrale through CallSubDelayed2 as one array: this activity's
// class, the request code, the control unit's Code and the parameter slots.
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[]{(Object)(setupiocentrale.getObject()),(Object)(mostCurrent._clscentrale._remote_programming_request),(Object)(mostCurrent._starter._centrale.Code),(Object)(_par)}));
return "";
}
/**
 * Requests one IPLUS area directly with its own dialog, bypassing the shared progress helper.
 */
public static String  _richiestaprogrammazioneiplus() throws Exception{
// The dialog text uses the one-based IPLUS number, just like the shared progress text.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Download Iplus "+BA.NumberToString(_currentiplus+1)+" in corso..."),Common.False);
// Unlike the 16-slot array, this parameter array holds exactly three elements: the IPLUS area
// code, its size and _currentiplus.
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[]{(Object)(setupiocentrale.getObject()),(Object)(mostCurrent._clscentrale._remote_programming_request),(Object)(mostCurrent._starter._centrale.Code),(Object)(new Object[]{(Object)(mostCurrent._clscentrale._remote_prg_iplus),(Object)(mostCurrent._clscentrale._prg_area_size_iplus),(Object)(_currentiplus)})}));
return "";
}
}
