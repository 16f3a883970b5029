/*
 * Runs a screen for setting up channels. It fills 256 channel records from the Canali rows whose
 * IdCentrale equals the starter's _centrale SystemId, and lists every record with an eye icon that
 * shows whether it is visible. The user can rename one channel and toggle its visibility, and the
 * change is written back to that table. A menu entry or a downward drag on the selected panel
 * sends a programming download command through clscentrale. _infinite_programmazionericevuta
 * parses the returned byte buffer into the records, rewrites each row and redraws the list. The
 * Activity callbacks forward each Android event to the BA runtime as lowercase event names, so the
 * static handlers run after _globals and _activity_create and reach views and data through
 * mostCurrent.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class setupchannels extends Activity implements B4AActivity{
	/**
	 * Points at the instance in front. onCreate and onResume set it and onPause clears it. The
	 * static handlers read every view and record through it, so they need a resumed instance.
	 */
	public static setupchannels mostCurrent;
	/**
	 * Set once a real layout pass has been seen. Until then, WaitForLayout keeps polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the process's first activity_create has been raised, and passed to that event as
	 * its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Event runtime shared by every instance in the process. Only the first onCreate builds it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds a paused instance that is not finishing, so that the next onCreate can finish it and
     * only one copy stays live. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Index into _channels of the channel being edited. _drawtable adds every channel in order, so
     * a list position and a channel index agree.
     */
    public static int _selectedchannel = 0;
    /**
     * Y position of the last press on the selected panel. _pnlselected_touch measures the drag
     * distance from it.
     */
    public static int _oldvertical = 0;
    /**
     * Filled on the first key press, so the sub lookup runs once per instance. Null means the
     * lookup has not run yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public Common __c = null;
/**
 * The 256 channel records. _globals creates them, and _loadchannels or a download fills them.
 */
public applicationcustom._prgcanale[] _channels = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlselected = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgvisible = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbchannel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtchannelname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbchannelname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbchannelvisible = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btchannelsave = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview = null;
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
public com.FENSARO.Infinite.setupclima _setupclima = null;
public com.FENSARO.Infinite.setupchoice _setupchoice = null;
public com.FENSARO.Infinite.setupgruppi _setupgruppi = null;
public com.FENSARO.Infinite.setupapp _setupapp = null;
public com.FENSARO.Infinite.setupmenu _setupmenu = null;
public com.FENSARO.Infinite.strings _strings = null;
public com.FENSARO.Infinite.setupautomazioni _setupautomazioni = null;
public com.FENSARO.Infinite.setupirrigazione _setupirrigazione = null;
public com.FENSARO.Infinite.setupscenari _setupscenari = null;
public com.FENSARO.Infinite.scenari _scenari = null;
public com.FENSARO.Infinite.httputils2service _httputils2service = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds the runtime, loads this class's subs and
		// sets the scale from the display density. Later creations reuse the runtime and finish a
		// surviving earlier instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.setupchannels");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setupchannels).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout clears the flag and raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Cleared here and set again in afterFirstLayout once the new activity runtime exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The waiter is handed to startFromActivity. This code posts it itself, 5 ms later, only
        // when that call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout size to
	 * the measured size and runs afterFirstLayout once. A post that arrives after a pause, or
	 * after the first layout, returns without effect.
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
	 * Builds the activity runtime, then raises process globals, _globals, activity_create and
	 * activity_resume in that order. The second mostCurrent check skips the resume when
	 * activity_create left this instance no longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.setupchannels");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, the SHELL and CREATE events come first and the activity wrapper is
        // rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.setupchannels", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (setupchannels) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setupchannels) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu, so that items added during activity_create
        // appear. The call goes through reflection, and any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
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
            // The home button is enabled only when a handler for the action bar home click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over building the whole menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased. The item added as ProgrammingDownload therefore raises
			// programmingdownload_click, which _programmingdownload_click handles.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    /**
     * Passed as the first element of the command array in _richiestaprogrammazione.
     */
    public static Class<?> getObject() {
		return setupchannels.class;
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, a back press is reported as consumed at once and handled on a
			// later turn of the message loop. Other keys are raised directly and fall back to
			// default handling when the handler does not consume them.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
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
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result makes back finish the screen
			// and sends any other key to the default handler.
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
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As for key down, a null or true result consumes the key.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override
	public void onPause() {
		super.onPause();
        // Nothing is paused before afterFirstLayout has built _activity, or for an instance that
        // is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (setupchannels) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending ResumeMessage and WaitForLayout posts from acting on
        // this instance.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        // activityBA is null before the first layout, and afterFirstLayout raises that first
        // resume. Later resumes go through ResumeMessage.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}

    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		/**
		 * Runs only if the instance it was posted for is still current, and checks again after
		 * logging.
		 */
		public void run() {
            setupchannels mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (setupchannels) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the runtime before the hook runs. The hook receives only the two
		// codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission. Its flag is true when the grant
        // result is 0, which is PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls the main class of the application package through reflection. Any failure is
            // rethrown unchecked and stops the screen's creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading the layout binds the view fields that _globals allocated. The records must be loaded
// before _drawtable reads them, and the menu item is added before afterFirstLayout asks for the
// menu to be built.
mostCurrent._activity.LoadLayout("SetupChannels",mostCurrent.activityBA);
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Download da centrale"),"ProgrammingDownload");
_loadchannels();
_drawtable();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btchannelsave_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
// The edited name and the switch state go into the selected record first, so the redraw below
// shows them.
mostCurrent._channels[_selectedchannel].Nome /*String*/ = mostCurrent._txtchannelname.getText();
// The switch state is read back from whichever of the starter's bitmaps the image shows.
// _imgvisible_click and _listview_itemclick set that bitmap.
if ((mostCurrent._imgvisible.getBitmap()).equals((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_off.getObject()))) { 
mostCurrent._channels[_selectedchannel].Visibile /*int*/  = (int) (0);
 }else {
mostCurrent._channels[_selectedchannel].Visibile /*int*/  = (int) (1);
 };
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// NUL characters are stripped from the value written to the table, while the record keeps the text
// as typed.
_map1.Put((Object)("Nome"),(Object)(mostCurrent._channels[_selectedchannel].Nome /*String*/ .replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) ((0))))),"")));
_map1.Put((Object)("Visibile"),(Object)(mostCurrent._channels[_selectedchannel].Visibile /*int*/ ));
// Updates only the row for this unit's SystemId whose Sn equals the selected array index. It is
// not matched against the IdCanale that _loadchannels read.
mostCurrent._mdlsql._sqlupdaterowwithmap(mostCurrent.activityBA,mostCurrent._starter._sqlengine /*anywheresoftware.b4a.sql.SQL*/ ,_map1,"Canali","IdCentrale ="+BA.NumberToString(mostCurrent._starter._centrale.SystemId /*int*/ )+" AND Sn="+BA.NumberToString(_selectedchannel));
// Redrawing also reselects channel 0, so the editor moves back to the first channel after each
// save.
_drawtable();
return "";
}
public static String  _drawtable() throws Exception{
int _index = 0;
mostCurrent._listview.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._listview.getTwoLinesAndBitmap().Label.setTextColor(mostCurrent._starter._darklabelcolor /*int*/ );
mostCurrent._listview.getTwoLinesAndBitmap().SecondLabel.setTextColor(mostCurrent._starter._darklabelcolor /*int*/ );
// With an 80 dip row and this 30 dip icon, the centring below gives a top of 25 dip, which is 50
// pixels at density 2.
mostCurrent._listview.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._listview.getTwoLinesAndBitmap().ImageView.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// center the icon vertically within the row
mostCurrent._listview.getTwoLinesAndBitmap().ImageView.setTop((int) (mostCurrent._listview.getTwoLinesAndBitmap().getItemHeight()/(double)2-mostCurrent._listview.getTwoLinesAndBitmap().ImageView.getHeight()/(double)2));
mostCurrent._listview.Clear();
{
final int step17 = 1;
final int limit17 = (int) (mostCurrent._channels.length-1);
_index = 0 ;
for (;_index <= limit17 ;_index = _index + step17 ) {
// Every channel gets a row whatever its visibility, and Visibile only picks the eye icon. Row n is
// therefore channel n, and its tag carries the index. The second line reads, for example, "A - B -
// ind. 12 - tipo 3".
if (mostCurrent._channels[_index].Visibile /*int*/ >0) { 
mostCurrent._listview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._channels[_index].Nome /*String*/ ),BA.ObjectToCharSequence(mostCurrent._channels[_index].NomeC1 /*String*/ +" - "+mostCurrent._channels[_index].NomeC2 /*String*/ +" - ind. "+BA.NumberToString(mostCurrent._channels[_index].Indirizzo /*int*/ )+" - tipo "+BA.NumberToString(mostCurrent._channels[_index].Dispositivo /*int*/ )),(android.graphics.Bitmap)(mostCurrent._starter._bmp_eye_on.getObject()),(Object)(_index));
 }else {
mostCurrent._listview.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._channels[_index].Nome /*String*/ ),BA.ObjectToCharSequence(mostCurrent._channels[_index].NomeC1 /*String*/ +" - "+mostCurrent._channels[_index].NomeC2 /*String*/ +" - ind. "+BA.NumberToString(mostCurrent._channels[_index].Indirizzo /*int*/ )+" - tipo "+BA.NumberToString(mostCurrent._channels[_index].Dispositivo /*int*/ )),(android.graphics.Bitmap)(mostCurrent._starter._bmp_eye_off.getObject()),(Object)(_index));
 };
 }
};
// Selecting row 0 refills the editor from channel 0. The fixed 256-record array guarantees that
// this row exists.
_listview_itemclick((int) (0),(Object)(0));
return "";
}
public static String  _globals() throws Exception{
// Runs before activity_create on each creation. It replaces every record with a fresh empty one
// and creates the view wrappers that the layout load then binds.
mostCurrent._channels = new applicationcustom._prgcanale[(int) (256)];
{
int d0 = mostCurrent._channels.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._channels[i0] = new applicationcustom._prgcanale();
}
}
;
_selectedchannel = (int) (0);
mostCurrent._pnlselected = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgvisible = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbchannel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtchannelname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbchannelname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbchannelvisible = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btchannelsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listview = new anywheresoftware.b4a.objects.ListViewWrapper();
_oldvertical = 0;
return "";
}
public static String  _imgvisible_click() throws Exception{
// Toggles between the starter's on and off switch bitmaps. The record changes only when
// _btchannelsave_click reads the image back.
if ((mostCurrent._imgvisible.getBitmap()).equals((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_off.getObject()))) { 
mostCurrent._imgvisible.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_on.getObject()));
 }else {
mostCurrent._imgvisible.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_off.getObject()));
 };
return "";
}
public static String  _infinite_programmazionericevuta(linkedlist _bufferlist) throws Exception{
byte[] _buffer = null;
int _index = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
// The progress dialog from _richiestaprogrammazione is closed and the toast shown even when the
// buffer is empty.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Download completato"),anywheresoftware.b4a.keywords.Common.False);
// An empty buffer leaves both the array and the database untouched. A non-empty one is read for
// all 256 records with no length check, so it needs at least 256 × 128 = 32768 bytes.
if (_bufferlist._size /*int*/ ()>0) { 
_buffer = _bufferlist._getbytearray /*byte[]*/ ();
// All 256 row updates run between mdlsql's _startwritingmultiple and _stopwritingmultiple.
mostCurrent._mdlsql._startwritingmultiple(mostCurrent.activityBA,mostCurrent._starter._sqlengine /*anywheresoftware.b4a.sql.SQL*/ );
{
final int step13 = 1;
final int limit13 = (int) (255);
// _i is a running offset into the whole buffer and is never reset, so each record is read from
// where the previous one ended.
_index = 0 ;
for (;_index <= limit13 ;_index = _index + step13 ) {
// One record is 128 bytes. It holds the name (32), two 10-byte sub-names, the address (2), the
// device (1), one skipped byte and the groups (4), for 60 bytes, followed by 68 bytes that are
// skipped.
mostCurrent._channels[_index].Nome /*String*/  = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,_i,(int) (32),"ASCII");
_i = (int) (_i+32);
mostCurrent._channels[_index].NomeC1 /*String*/  = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,_i,(int) (10),"ASCII");
_i = (int) (_i+10);
mostCurrent._channels[_index].NomeC2 /*String*/  = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,_i,(int) (10),"ASCII");
_i = (int) (_i+10);
mostCurrent._channels[_index].Indirizzo /*int*/  = mostCurrent._starter._numfnc._bytes2intlittle /*int*/ (_buffer[_i],_buffer[(int) (_i+1)]);
_i = (int) (_i+2);
// A Java byte is signed, so device codes above 127 are stored as negative numbers. Only 0 makes
// the channel hidden below.
mostCurrent._channels[_index].Dispositivo /*int*/  = (int) (_buffer[_i]);
_i = (int) (_i+1);
// One byte between the device and the groups is skipped.
_i = (int) (_i+1);
// The four-byte value is cast from long to int, so values above 2147483647 wrap to negative.
mostCurrent._channels[_index].Gruppi /*int*/  = (int) (mostCurrent._starter._numfnc._bytes2longlittle /*long*/ (_buffer[_i],_buffer[(int) (_i+1)],_buffer[(int) (_i+2)],_buffer[(int) (_i+3)]));
// skip the remaining fields of the channel record
_i = (int) (_i+4);
_i = (int) (_i+4);
_i = (int) (_i+4);
_i = (int) (_i+4);
_i = (int) (_i+2);
_i = (int) (_i+1);
_i = (int) (_i+1);
_i = (int) (_i+1);
_i = (int) (_i+1);
_i = (int) (_i+2);
_i = (int) (_i+2);
_i = (int) (_i+2);
_i = (int) (_i+24);
_i = (int) (_i+6);
_i = (int) (_i+2);
_i = (int) (_i+1);
_i = (int) (_i+1);
_i = (int) (_i+1);
_i = (int) (_i+1);
_i = (int) (_i+8);
// By this point _i has moved 132 bytes past the record's start: 60 up to the end of the groups
// field and 72 skipped after it. Record n therefore starts at n × 132, so record 255 starts at
// 33660, and the last byte read is 33719.
if (mostCurrent._channels[_index].Dispositivo /*int*/ ==0) { 
mostCurrent._channels[_index].Visibile /*int*/  = (int) (0);
 }else {
mostCurrent._channels[_index].Visibile /*int*/  = (int) (1);
 };
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// Any NUL characters are removed only from the stored copies. The records keep them, so the names
// shown by _drawtable may still contain them.
_map1.Put((Object)("Nome"),(Object)(mostCurrent._channels[_index].Nome /*String*/ .replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) ((0))))),"")));
_map1.Put((Object)("Nome_c1"),(Object)(mostCurrent._channels[_index].NomeC1 /*String*/ .replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) ((0))))),"")));
_map1.Put((Object)("Nome_c2"),(Object)(mostCurrent._channels[_index].NomeC2 /*String*/ .replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int) ((0))))),"")));
_map1.Put((Object)("Indirizzo"),(Object)(mostCurrent._channels[_index].Indirizzo /*int*/ ));
_map1.Put((Object)("Dispositivo"),(Object)(mostCurrent._channels[_index].Dispositivo /*int*/ ));
_map1.Put((Object)("Gruppi"),(Object)(mostCurrent._channels[_index].Gruppi /*int*/ ));
_map1.Put((Object)("Visibile"),(Object)(mostCurrent._channels[_index].Visibile /*int*/ ));
// Each row is found by the unit's SystemId and an Sn equal to the record index, 0 to 255.
mostCurrent._mdlsql._sqlupdaterowwithmap2(mostCurrent.activityBA,mostCurrent._starter._sqlengine /*anywheresoftware.b4a.sql.SQL*/ ,_map1,"Canali","IdCentrale ="+BA.NumberToString(mostCurrent._starter._centrale.SystemId /*int*/ )+" AND Sn="+BA.NumberToString(_index));
 }
};
mostCurrent._mdlsql._stopwritingmultiple(mostCurrent.activityBA,mostCurrent._starter._sqlengine /*anywheresoftware.b4a.sql.SQL*/ );
// The list is redrawn only when a buffer arrived.
_drawtable();
 };
return "";
}
public static String  _infinite_statoconnessione(linkedlist _status) throws Exception{
// equals against a boxed Integer 1 matches only an Integer element of value 1. Any other element,
// such as a Long 1, takes the error branch.
if (_status._get /*Object*/ (0).equals((Object)(1))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("768091906","Centrale connessa",0);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The status is narrowed to a byte and turned into message text by applicationcustom._testoerrore.
// The progress dialog is closed as well, so a pending download request does not leave it showing.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte) (int) BA.ObjectToNumber(_status._get /*Object*/ (0)))),BA.ObjectToCharSequence("Attenzione"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("768091910","Centrale non connessa",0);
 };
return "";
}
public static String  _listview_itemclick(int _position,Object _value) throws Exception{
// The position and the value agree, because _drawtable adds every channel in order with its index
// as the value.
_selectedchannel = _position;
// The number is shown one-based, so index 0 appears as channel 1.
mostCurrent._lbchannel.setText(BA.ObjectToCharSequence("Canale "+BA.NumberToString(BA.ObjectToNumber(_value)+1.0)));
mostCurrent._txtchannelname.setText(BA.ObjectToCharSequence(mostCurrent._channels[(int) (BA.ObjectToNumber(_value))].Nome /*String*/ ));
if (mostCurrent._channels[(int) (BA.ObjectToNumber(_value))].Visibile /*int*/ >0) { 
mostCurrent._imgvisible.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_on.getObject()));
 }else {
mostCurrent._imgvisible.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_switch_off.getObject()));
 };
return "";
}
public static String  _loadchannels() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Each row goes to the slot of its cursor position, not of its Sn column, so slot n holds the n-th
// row returned.
_cr = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine /*anywheresoftware.b4a.sql.SQL*/ ,"*","Canali","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId /*int*/ ),"");
_cr.setPosition((int) (0));
while (_cr.getPosition()<_cr.getRowCount()) {
// Rows past the 256th are stepped over without being stored. Slots with no row keep the empty
// records from _globals.
if (_cr.getPosition()<mostCurrent._channels.length) { 
mostCurrent._channels[_cr.getPosition()].SystemID /*int*/  = _cr.GetInt("IdCentrale");
mostCurrent._channels[_cr.getPosition()].Nome /*String*/  = _cr.GetString("Nome");
mostCurrent._channels[_cr.getPosition()].IdCanale /*int*/  = _cr.GetInt("Sn");
mostCurrent._channels[_cr.getPosition()].NomeC1 /*String*/  = _cr.GetString("Nome_c1");
mostCurrent._channels[_cr.getPosition()].NomeC2 /*String*/  = _cr.GetString("Nome_c2");
mostCurrent._channels[_cr.getPosition()].Indirizzo /*int*/  = _cr.GetInt("Indirizzo");
mostCurrent._channels[_cr.getPosition()].Dispositivo /*int*/  = _cr.GetInt("Dispositivo");
mostCurrent._channels[_cr.getPosition()].Visibile /*int*/  = _cr.GetInt("Visibile");
 };
_cr.setPosition((int) (_cr.getPosition()+1));
 }
;
// Resets the selection to channel 0, and _drawtable then selects it again.
_selectedchannel = (int) (0);
mostCurrent._txtchannelname.setText(BA.ObjectToCharSequence(mostCurrent._channels[_selectedchannel].Nome /*String*/ ));
return "";
}
public static String  _pnlselected_touch(int _action,float _x,float _y) throws Exception{
int _delta = 0;
// DOWN records the starting y, UP decides what to do, and every other action, such as a move,
// drags the panel.
if (_action==mostCurrent._pnlselected.TOUCH_ACTION_DOWN) { 
_oldvertical = (int) (_y);
 }else if(_action==mostCurrent._pnlselected.TOUCH_ACTION_UP) { 
// a downward drag of more than 120 pixels requests the download
if (_y-_oldvertical>120) { 
_richiestaprogrammazione();
 };
// The panel slides back to top 0 over 100 ms after every release, whether or not a download was
// requested.
mostCurrent._pnlselected.SetLayoutAnimated((int) (100),mostCurrent._pnlselected.getLeft(),(int) (0),mostCurrent._pnlselected.getWidth(),mostCurrent._pnlselected.getHeight());
 }else {
// Only drags of 1 to 199 pixels move the panel. A press at y 40 and a move to y 140 set the top to
// 100. An upward move, or one of 200 pixels or more, leaves the panel where it is.
_delta = (int) (_y-_oldvertical);
if (_delta>0 && _delta<200) { 
mostCurrent._pnlselected.setTop(_delta);
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _programmingdownload_click() throws Exception{
_richiestaprogrammazione();
return "";
}
public static String  _richiestaprogrammazione() throws Exception{
// Shows a progress dialog that the user cannot cancel. It is closed by
// _infinite_programmazionericevuta or by the not-connected branch of _infinite_statoconnessione.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Download in corso..."),anywheresoftware.b4a.keywords.Common.False);
// Calls clscentrale's AddCmd on a later message, not now. The arguments are this class, the remote
// programming request code, the unit's Code, and a parameter array holding the channels area, its
// size and 0.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_programming_request /*int*/ ),(Object)(mostCurrent._starter._centrale.Code /*String*/ ),(Object)(new Object[]{(Object)(mostCurrent._clscentrale._remote_prg_infinity_channels /*int*/ ),(Object)(mostCurrent._clscentrale._prg_area_size_channels /*int*/ ),(Object)(0)})}));
return "";
}
}
