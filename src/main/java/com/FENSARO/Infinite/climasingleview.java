/*
 * Drives a screen that shows and edits one thermostat zone of a central unit. It loads the zone
 * list from the local Clima table, asks the central for the climate state, decodes the replies
 * into arrays held on _starter, and redraws labels, icons and seek bars from those arrays. Every
 * request is queued by calling AddCmd on _clscentrale with this class, the remote clima code, the
 * central's Code and a payload whose first element is an operation code; the _infinite_ methods
 * take linkedlist payloads and act on them. A 30-second timer is enabled with each request and
 * disabled when the state reply arrives; if it fires first, it reports a read error. The lifecycle
 * code keeps one current instance in mostCurrent, waits for the first layout before raising
 * activity_create, and forwards menu, key and permission events to the BA runtime.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Nearly all handlers below are static and reach views through mostCurrent, so they act on
 * whichever instance is current and need mostCurrent to be set, which holds from onResume until
 * onPause clears it.
 */
public class climasingleview extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; WaitForLayout, afterFirstLayout and
	 * ResumeMessage compare against it to drop work meant for an instance that is no longer in
	 * front.
	 */
	public static climasingleview mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a non-zero layout width; once true, any further
	 * WaitForLayout runs return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; afterFirstLayout passes it to the
	 * event and then clears it.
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
     * Stored by onPause when the activity is not finishing and cleared in onDestroy; a later
     * onCreate uses it to finish that older instance so only one stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Tri-state cache: null until the first key press, then whether an activity_keypress sub
     * exists, so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared watchdog for all requests; created in _process_globals, initialized with a 30000 ms
 * interval in _activity_create, enabled by each request method and disabled by the state reply or
 * by its own tick.
 */
public static Timer _timerunlockview = null;
public static boolean _ischanginglayout = false;
public static boolean _islayoutvertical = false;
/**
 * Guards the one-time row compaction in _updateview; reset to false in _activity_create so each
 * new instance compacts its freshly loaded layout once.
 */
public static boolean _pagelayoutadjusted = false;
public anywheresoftware.b4a.objects.Timer _timerrotation = null;
/**
 * Index of the zone shown, used both as the position in _termo and as the index into the
 * per-thermostat arrays on _starter; it is cast to byte when sent as a service number.
 */
public static int _selected = 0;
public anywheresoftware.b4a.objects.collections.List _positionlist = null;
/**
 * List of _prgclima entries read from the Clima table by _initvalues, in cursor order; _selected
 * picks one of them.
 */
public linkedlist _termo = null;
/**
 * Y coordinate recorded when a touch starts on the header, used to measure how far the header was
 * pulled.
 */
public static int _oldvertical = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcell = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstate = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgset = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgtype = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtemperature = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbumidita = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbpressione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbluminosita = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgvalve = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgalarm = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnloptions = null;
public anywheresoftware.b4a.objects.LabelWrapper _lboptions = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgclima_notactive = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgclima_winter = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgclima_summer = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgclima_wintereco = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgclima_summereco = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimg1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimg2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimg3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimg4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbimg5 = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _horizontalscrollview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btauto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btmanual = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgauto = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgmanual = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbartemp = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbarmin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtempmanual = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbminmanual = null;
public b4a.example.dateutils _dateutils = null;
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The runtime objects below are static, so they outlive this instance; the first branch
		// runs once per process, the second on every later creation.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// Builds the process-wide BA context; loadHtSubs then registers this class's subs so
			// events raised by name reach the matching static methods.
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.climasingleview");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// previousOne is weak, so get returns null if the older instance was already
			// collected; it is only finished when it still exists and is not this object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (climasingleview).");
				p.finish();
			}
		}
        // Events are held as paused until afterFirstLayout clears the flag, so nothing treats the
        // activity as running before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared activity context; afterFirstLayout sets a fresh one once the new BA
        // for this instance exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset here because the static flag may still be true from an earlier instance, which
		// would make WaitForLayout return without ever calling afterFirstLayout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is scheduled 5 ms later only when startFromActivity returns true; the runnable
        // wl is also handed to that helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5L);
	}

	/**
	 * Polls every 5 ms until the root layout has a non-zero width, because the activity event
	 * handlers size views from the activity and need real dimensions.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means no layout pass has happened yet; the runnable reposts itself and
			// checks again, with no limit on retries.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
				return;
			}
			// Pins the layout parameters to the measured size so later layout passes keep the
			// dimensions the handlers were built against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Runs once per instance after the first layout; its order is fixed: create the activity BA,
	 * reset ids, wrap the activity, initialize process and activity globals, raise
	 * activity_create, then raise activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout poll was pending; this one
        // then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.climasingleview");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the layout this instance is about to load.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised only on the first creation and CREATE on every
        // creation, before the wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.climasingleview", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then the globals sub that creates the fresh view wrappers,
        // because _activity_create loads the layout into those wrappers.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (climasingleview) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have paused or replaced this instance; in that case activity_resume
		// is not raised here, and onResume's ResumeMessage will handle resumption.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (climasingleview) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection and only from SDK 11, so the menu is
        // rebuilt from menuItems added during activity_create; any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are collected in a lazily created list and turned into real menu entries by
	 * onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

/**
 * State machine that asks for confirmation and then sends a mode value meant for all thermostats;
 * resume is called first with state 0 and again by the runtime when msg_click fires.
 */
public static class ResumableSub_ImpostaTermostatiTutti extends BA.ResumableSub {
public ResumableSub_ImpostaTermostatiTutti(climasingleview parent,byte _valore) {
this.parent = parent;
this._valore = _valore;
}
climasingleview parent;
byte _valore;
/**
 * Text of the button the user pressed, read from result[0] once the dialog event arrives.
 */
String _buttontext = "";
Object[] _ary = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks out of the switch, so the loop moves straight on to
    // that state; only the wait in state 0 returns to the caller until the event resumes this
    // object.
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
state = 1;
// Shows a Yes/No dialog with an empty title; the positive text "Si" is what state 1 compares
// against.
Common.Msgbox2(BA.ObjectToCharSequence("Stai cambiando impostazione a tutti i termostati?"),BA.ObjectToCharSequence(""),"Si","No",BA.ObjectToString(Common.Null),(Bitmap)(Common.Null),mostCurrent.activityBA);
// Registers this object to be resumed on the msg_click event; state is moved to 5 so the resumed
// call starts by reading the button text.
Common.WaitFor("msg_click", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// result holds the event arguments; its first element is the pressed button's text.
_buttontext = (String) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Only the exact text "Si" leads to state 3; "No" or any other answer skips to state 4 and ends
// without sending anything.
if ((_buttontext).equals("Si")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The payload has 16 slots, each first filled with a plain Object; only slots 0 and 1 are then
// set, to the set-all opcode and the requested value.
_ary = new Object[16+0];
{
int d0 = _ary.length;
for (int i0 = 0;i0 < d0;i0++) {
_ary[i0] = new Object();
}
}
;
// mostCurrent is static, so reading it through parent works even when the constructor received
// null for parent, as _impostatermostatitutti does.
_ary[(int)(0)] = parent.mostCurrent._clscentrale._remote_clima_mode_set_all;
_ary[(int)(1)] = (Object)(_valore);
parent.mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Imposto stato...",Common.False);
// Queues the command on _clscentrale with this class, the remote clima code and the central's
// Code; CallSubDelayed2 runs AddCmd later on the message queue rather than inside this call.
Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[]{(Object)(climasingleview.getObject()),(Object)(parent.mostCurrent._clscentrale._remote_clima),(Object)(parent.mostCurrent._starter._centrale.Code),(Object)(_ary)}));
 if (true) break;

// Both branches of state 1 end here; state -1 makes the next resume return at once.
case 4:
this.state = -1;
;
 if (true) break;

            }
        }
    }
}
/**
 * Runs after _globals has created the wrappers; LoadLayout fills them from the ClimaSingleView
 * layout before any view is read.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
applicationcustom._prgclima _thermoistance = null;
mostCurrent._activity.LoadLayout("ClimaSingleView",mostCurrent.activityBA);
// The zone to show is taken from _starter, so the caller must set _selectedthermoindex before
// starting this activity.
_selected = mostCurrent._starter._selectedthermoindex;
_pagelayoutadjusted = Common.False;
// _initvalues builds _termo; it must run before the next read of _termo._get(_selected).
_initvalues();
_thermoistance = (applicationcustom._prgclima)(mostCurrent._termo._get(_selected));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_thermoistance.Nome));
// The timer is initialized here, before _richiestatermostati enables it; a tick after 30 s without
// a state reply runs _timerunlockview_tick.
_timerunlockview.Initialize(processBA,"TimerUnlockView",(long) (30*1000));
// Asks the central for the current state as soon as the screen opens; the reply arrives later
// through _infinite_clima_staterequest.
_richiestatermostati();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Auto mode is sent as state 0 with temperature and minutes both 0, since the central only needs
 * the mode in that case.
 */
public static String  _btauto_click() throws Exception{
_impostaautomanual((byte)(_selected),(byte) (0),(int) (0),(int) (0));
return "";
}
public static String  _btmanual_click() throws Exception{
// The temperature seek bar holds whole degrees and is sent in tenths, so 22 becomes 220; the
// minutes bar is sent unchanged, for example 90.
_impostaautomanual((byte)(_selected),(byte) (1),(int) (mostCurrent._seekbartemp.getValue()*10),(int) (mostCurrent._seekbarmin.getValue()));
return "";
}
/**
 * Raised as the globals event from initializeGlobals; each call replaces every view wrapper on the
 * current instance with a new uninitialized one, ready for LoadLayout.
 */
public static String  _globals() throws Exception{
mostCurrent._timerrotation = new anywheresoftware.b4a.objects.Timer();
_ischanginglayout = Common.False;
_islayoutvertical = Common.True;
_pagelayoutadjusted = Common.False;
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
_selected = 0;
mostCurrent._termo = new linkedlist();
_oldvertical = 0;
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbtemperature = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbumidita = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbpressione = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbluminosita = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgstate = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgset = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgtype = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgvalve = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgalarm = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnloptions = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lboptions = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgclima_notactive = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgclima_winter = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgclima_summer = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgclima_wintereco = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgclima_summereco = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbimg1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbimg2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbimg3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbimg4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbimg5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._horizontalscrollview1 = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._btauto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btmanual = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgauto = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgmanual = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._seekbartemp = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._seekbarmin = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._lbtempmanual = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbminmanual = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Each of the five mode images sends the matching mode constant from _clscentrale for the selected
 * zone through _impostatermostato.
 */
public static String  _imgclima_notactive_click() throws Exception{
_impostatermostato((byte)(_selected),mostCurrent._clscentrale._clima_not_active);
return "";
}
public static String  _imgclima_summer_click() throws Exception{
_impostatermostato((byte)(_selected),mostCurrent._clscentrale._clima_summer_mode);
return "";
}
public static String  _imgclima_summereco_click() throws Exception{
_impostatermostato((byte)(_selected),mostCurrent._clscentrale._clima_summer_saving_mode);
return "";
}
public static String  _imgclima_winter_click() throws Exception{
_impostatermostato((byte)(_selected),mostCurrent._clscentrale._clima_winter_mode);
return "";
}
public static String  _imgclima_wintereco_click() throws Exception{
_impostatermostato((byte)(_selected),mostCurrent._clscentrale._clima_winter_saving_mode);
return "";
}
/**
 * Short 10 ms vibration as feedback, then the selected zone is handed to the termostato activity
 * through _clscentrale._tempselection before that activity starts.
 */
public static String  _imgset_click() throws Exception{
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
mostCurrent._clscentrale._tempselection = _selected;
Common.StartActivity(processBA,(Object)(mostCurrent._termostato.getObject()));
return "";
}
/**
 * Builds the manual/auto setup payload of 7 elements: opcode, service number, state, the
 * temperature as two bytes and the minutes as two bytes, each pair split by _int2bytes.
 */
public static String  _impostaautomanual(byte _numeroservizio,byte _statoimpostare,int _tempimpostare,int _minuti) throws Exception{
byte[] _b = null;
Object[] _ary = null;
// Every slot is first filled with a plain Object; all seven are then overwritten below.
_ary = new Object[7];
{
int d0 = _ary.length;
for (int i0 = 0;i0 < d0;i0++) {
_ary[i0] = new Object();
}
}
;
// Arms the 30-second watchdog before sending; only a state reply or the timer's own tick disables
// it.
_timerunlockview.setEnabled(Common.True);
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Impostazione stato..."),Common.False);
_ary[(int)(0)] = (Object)(mostCurrent._clscentrale._remote_clima_manual_setup_set);
_ary[(int)(1)] = (Object)(_numeroservizio);
_ary[(int)(2)] = (Object)(_statoimpostare);
// _int2bytes splits the value into a byte array; element 0 goes to slot 3 and element 1 to slot 4,
// so for 220 the slots carry the two bytes of 220 in the order _int2bytes produces.
_b = mostCurrent._starter._numfnc._int2bytes(_tempimpostare,Common.True);
_ary[(int)(3)] = (Object)(_b[(int)(0)]);
_ary[(int)(4)] = (Object)(_b[(int)(1)]);
_b = mostCurrent._starter._numfnc._int2bytes(_minuti,Common.True);
_ary[(int)(5)] = (Object)(_b[(int)(0)]);
_ary[(int)(6)] = (Object)(_b[(int)(1)]);
// Sends through AddCmd with the same header as every other request here: this class, the remote
// clima code and the central's Code, followed by the payload.
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),(Object)(_ary)}));
return "";
}
/**
 * Starts the confirmation flow; resume with null result enters state 0, which shows the dialog and
 * returns while waiting for msg_click.
 */
public static void  _impostatermostatitutti(byte _valore) throws Exception{
ResumableSub_ImpostaTermostatiTutti rsub = new ResumableSub_ImpostaTermostatiTutti(null,_valore);
rsub.resume(processBA, null);
}
/**
 * Empty body; the confirmation flow receives the msg_click arguments through its WaitFor
 * registration.
 */
public static void  _msg_click(String _buttontext) throws Exception{
}
/**
 * Sends a single-zone mode change: opcode, then the mode, then the zone number, in that order,
 * which differs from the service-then-state order of _impostaautomanual.
 */
public static String  _impostatermostato(byte _numeroservizio,byte _statoimpostare) throws Exception{
_timerunlockview.setEnabled(Common.True);
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Impostazione stato..."),Common.False);
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),(Object)(new Object[]{(Object)(mostCurrent._clscentrale._remote_clima_mode_set_single),(Object)(_statoimpostare),(Object)(_numeroservizio)})}));
return "";
}
/**
 * Handles the reply to a mode change: the progress view is hidden, then an initialized list leads
 * to a fresh state request so the screen shows the new mode, and an uninitialized one to an error
 * toast.
 */
public static String  _infinite_clima_modeset(linkedlist _ll) throws Exception{
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
if (_ll.IsInitialized()==Common.True) { 
_richiestatermostati();
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore impostazione termostati",Common.False);
 };
return "";
}
/**
 * Decodes the state reply into per-thermostat arrays on _starter, always for 32 thermostats, then
 * either requests sensor readings or hides the progress view depending on the central's version.
 */
public static String  _infinite_clima_staterequest(linkedlist _ll) throws Exception{
int _count = 0;
int _startmodeclima = 0;
int _bits = 0;
int _ii = 0;
_count = (int) (0);
_ii = 0;
_startmodeclima = (int) (0);
// The state reply counts as the answer the watchdog waits for, so the timer is stopped before
// parsing.
_timerunlockview.setEnabled(Common.False);
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
if (_ll.IsInitialized()==Common.True) { 
if (_ll._size()>=0) { 
// each 32-bit little endian word holds one flag per thermostat
_bits = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_ll._getbyte(_count),_ll._getbyte(_count+1),_ll._getbyte(_count+2),_ll._getbyte(_count+3)));
// Bit ii of the word becomes the flag for thermostat ii, for all 32 bits; _testbit decides the
// value for each position.
for (_ii = 0;_ii <= 31;_ii++) {
mostCurrent._starter._thermomanual[_ii] = mostCurrent._starter._numfnc._testbit(_bits,_ii);
}
// The six words occupy bytes 0 to 23 in this order: thermostat manual, heating valves, cooler
// manual, cooling valves, high alarm, low alarm; each step advances the offset by 4.
_count = (int) (_count+4);
_bits = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_ll._getbyte(_count),_ll._getbyte(_count+1),_ll._getbyte(_count+2),_ll._getbyte(_count+3)));
for (_ii = 0;_ii <= 31;_ii++) {
mostCurrent._starter._thermovalvesstate[_ii] = mostCurrent._starter._numfnc._testbit(_bits,_ii);
}
_count = (int) (_count+4);
_bits = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_ll._getbyte(_count),_ll._getbyte(_count+1),_ll._getbyte(_count+2),_ll._getbyte(_count+3)));
for (_ii = 0;_ii <= 31;_ii++) {
mostCurrent._starter._coolermanual[_ii] = mostCurrent._starter._numfnc._testbit(_bits,_ii);
}
_count = (int) (_count+4);
_bits = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_ll._getbyte(_count),_ll._getbyte(_count+1),_ll._getbyte(_count+2),_ll._getbyte(_count+3)));
for (_ii = 0;_ii <= 31;_ii++) {
mostCurrent._starter._coolervalvesstate[_ii] = mostCurrent._starter._numfnc._testbit(_bits,_ii);
}
_count = (int) (_count+4);
_bits = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_ll._getbyte(_count),_ll._getbyte(_count+1),_ll._getbyte(_count+2),_ll._getbyte(_count+3)));
for (_ii = 0;_ii <= 31;_ii++) {
mostCurrent._starter._thermopointhighalarmstate[_ii] = mostCurrent._starter._numfnc._testbit(_bits,_ii);
}
_count = (int) (_count+4);
_bits = (int) (mostCurrent._starter._numfnc._bytes2longlittle(_ll._getbyte(_count),_ll._getbyte(_count+1),_ll._getbyte(_count+2),_ll._getbyte(_count+3)));
for (_ii = 0;_ii <= 31;_ii++) {
mostCurrent._starter._thermopointlowalarmstate[_ii] = mostCurrent._starter._numfnc._testbit(_bits,_ii);
}
// the zone modes start at byte 26
_count = (int) (26);
{
final int step11 = 1;
// With _startmodeclima left at 0 the loop covers thermostats 0 to 31, reading one mode byte each
// from bytes 26 to 57; bytes 24 and 25 are skipped.
final int limit11 = (int) (_startmodeclima+(32-1));
_ii = _startmodeclima ;
for (;_ii <= limit11 ;_ii = _ii + step11 ) {
// The mode is read with _get and converted through ObjectToNumber to a byte, unlike the other
// fields, which use _getbyte.
mostCurrent._starter._zoneclimamode[_ii] = (byte)(BA.ObjectToNumber(_ll._get(_count)));
_count = (int) (_count+1);
 }
};
{
final int step14 = 1;
final int limit14 = (int) (32-1);
_ii = (int) (0) ;
for (;_ii <= limit14 ;_ii = _ii + step14 ) {
// Two bytes per thermostat starting at byte 58, combined by _bytes2intlittle; thermostat 3 uses
// bytes 64 and 65. _updateview divides these values by 10, so 215 is shown as 21.5 °C.
mostCurrent._starter._thermopointmanualtemperature[_ii] = mostCurrent._starter._numfnc._bytes2intlittle(_ll._getbyte(_count),_ll._getbyte(_count+1));
_count = (int) (_count+2);
 }
};
{
final int step19 = 1;
final int limit19 = (int) (32-1);
_ii = (int) (0) ;
for (;_ii <= limit19 ;_ii = _ii + step19 ) {
// Remaining manual minutes, two bytes each, from byte 122 to 185; _updateview shows more than 60
// as whole hours.
mostCurrent._starter._manualclimaminutesdowncounter[_ii] = mostCurrent._starter._numfnc._bytes2intlittle(_ll._getbyte(_count),_ll._getbyte(_count+1));
_count = (int) (_count+2);
 }
};
{
final int step24 = 1;
final int limit24 = (int) (32-1);
_ii = (int) (0) ;
for (;_ii <= limit24 ;_ii = _ii + step24 ) {
// Older-style temperature readings, two bytes each from byte 186 to 249, stored as short; a full
// reply is therefore at least 250 bytes long.
mostCurrent._starter._oldthermopointreading[_ii] = (short)(mostCurrent._starter._numfnc._bytes2intlittle(_ll._getbyte(_count),_ll._getbyte(_count+1)));
_count = (int) (_count+2);
 }
};
// Version and Version2 are parsed as doubles; for example Version 3 with Version2 6 qualifies,
// Version 3 with Version2 5 does not, and any Version above 3 qualifies. A non-numeric string
// throws NumberFormatException.
if (Double.parseDouble(mostCurrent._starter._centrale.Version)>3 || (Double.parseDouble(mostCurrent._starter._centrale.Version)>=3 && Double.parseDouble(mostCurrent._starter._centrale.Version2)>=6)) { 
// The readings reply later calls _updateview; on older centrals nothing here redraws the view.
_richiestatermostatimultisensor();
 }else {
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
 };
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore download stato termostati",Common.False);
 };
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore download stato termostati",Common.False);
 };
return "";
}
/**
 * Decodes sensor readings into _starter arrays, one 16-byte record per thermostat: three
 * little-endian floats for temperature, humidity and pressure, then a two-byte light value at
 * offset 12; then redraws the view.
 */
public static String  _infinite_clima_thermoreading(linkedlist _ll) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
byte[] _tempbuf = null;
int _t = 0;
int _ii = 0;
int _startbyte = 0;
float[] _fi = null;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// This hides the dialog shown by Common.ProgressDialogShow2; the watchdog timer is not touched
// here.
Common.ProgressDialogHide();
if (_ll.IsInitialized()==Common.True) { 
if (_ll._size()>=0) { 
_bc.setLittleEndian(Common.True);
// one 16-byte record per thermostat
_t = (int) (_ll._lista.getSize()/(double)(3*4+4))-1;
{
// limit8 keeps the record count computed from the byte size: 64 bytes give 64/16 - 1 = 3, so
// records 0 to 3, while 40 bytes give 2 - 1 = 1, so a trailing partial record is ignored. _t is
// reused below as a byte counter, which does not change limit8.
final int step8 = 1;
final int limit8 = _t;
_ii = (int) (0) ;
for (;_ii <= limit8 ;_ii = _ii + step8 ) {
// Record ii starts at ii*16; record 2 covers bytes 32 to 47.
_startbyte = (int) (_ii*(3*4+4));
_tempbuf = new byte[(int) (3*4+4)];
;
{
final int step12 = 1;
final int limit12 = (int) (3*4+4-1);
_t = (int) (0) ;
for (;_t <= limit12 ;_t = _t + step12 ) {
_tempbuf[_t] = _ll._getbyte(_t+_startbyte);
 }
};
// The 16 bytes convert to four floats; only indices 0 to 2 are used, because the last four bytes
// hold the light value in a different encoding.
_fi = _bc.FloatsFromBytes(_tempbuf);
mostCurrent._starter._thermopointreading[_ii] = _fi[(int) (0)];
mostCurrent._starter._umidityreading[_ii] = _fi[(int) (1)];
mostCurrent._starter._pressurereading[_ii] = _fi[(int) (2)];
// Light comes from bytes 12 and 13 of the record, combined by _bytes2intlittle and stored as a
// float; bytes 14 and 15 are not read.
mostCurrent._starter._lightreading[_ii] = (float) (mostCurrent._starter._numfnc._bytes2intlittle(_ll._getbyte(_startbyte+4*3),_ll._getbyte(_startbyte+4*3+1)));
 }
};
_updateview();
 };
 };
return "";
}
/**
 * Reports the central's connection state: a first element equal to 1 is only logged, and any other
 * value hides the progress view and shows the error text _testoerrore returns for that code.
 */
public static String  _infinite_statoconnessione(linkedlist _ll) throws Exception{
if (_ll._get(0).equals(1)) { 
Common.LogImpl("717039362","Centrale connessa",0);
 }else {
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA,mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte)(BA.ObjectToNumber(_ll._get(0)))),"Attenzione");
Common.LogImpl("717039366","Centrale non connessa",0);
 };
return "";
}
/**
 * Loads the zone list for the current central from the Clima table and rearranges the views: the
 * cell panel is moved into the scroll view and the five mode images with their labels are moved
 * into the horizontal scroll view.
 */
public static String  _initvalues() throws Exception{
applicationcustom._prgclima _thermoistance = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
// _positionlist and _termo are reinitialized here, so each call rebuilds _termo from the table
// instead of appending to the earlier rows.
mostCurrent._positionlist.Initialize();
mostCurrent._termo._initialize(processBA);
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Selects all columns of rows whose IdCentrale equals the central's SystemId; the number is
// concatenated into the filter text.
_c = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*","Clima","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
_c.setPosition((int) (0));
// The cursor walks from row 0 to the last row, one _prgclima per row in cursor order, which fixes
// the positions _selected indexes into.
while (_c.getPosition()<_c.getRowCount()) {
_thermoistance = new applicationcustom._prgclima();
_thermoistance.SystemID = (int) (_c.GetInt("IdCentrale"));
_thermoistance.IdTermostato = (int) (_c.GetInt("IdTermostato"));
_thermoistance.Visibile = (int) (_c.GetInt("Visibile"));
_thermoistance.Nome = _c.GetString("Nome");
mostCurrent._termo._add((Object)(_thermoistance));
_c.setPosition((int) (_c.getPosition()+1));
 }
;
// The title label shows the name of the zone at position _selected.
_thermoistance = (applicationcustom._prgclima)(mostCurrent._termo._get(_selected));
mostCurrent._lbtesto.setText(BA.ObjectToCharSequence(_thermoistance.Nome));
// A view can have only one parent, so each view is removed from the parent it got from the layout
// before AddView places it in its new container.
mostCurrent._pnlcell.RemoveView();
// The cell spans the full screen width (100 percent) and keeps the height it had in the layout.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._pnlcell.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._pnlcell.getHeight());
mostCurrent._scrollview.getPanel().setWidth(mostCurrent._activity.getWidth());
// The scroll content height is set to the bottom edge of the options panel so scrolling reaches
// all of it.
mostCurrent._scrollview.getPanel().setHeight(mostCurrent._pnloptions.getTop()+mostCurrent._pnloptions.getHeight());
// The mode strip starts 50 dip below the options label, 5 dip from the left, as wide as the
// options panel and 120 dip high.
mostCurrent._horizontalscrollview1.setTop(mostCurrent._lboptions.getTop()+Common.DipToCurrent((int) (50)));
mostCurrent._horizontalscrollview1.setLeft(Common.DipToCurrent((int) (5)));
mostCurrent._horizontalscrollview1.setWidth(mostCurrent._pnloptions.getWidth());
mostCurrent._horizontalscrollview1.setHeight(Common.DipToCurrent((int) (120)));
// All five mode images share a top of 20 dip, and each label sits directly beneath them at 20 dip
// plus the image height.
mostCurrent._imgclima_notactive.setTop(Common.DipToCurrent((int) (20)));
mostCurrent._imgclima_winter.setTop(mostCurrent._imgclima_notactive.getTop());
mostCurrent._imgclima_summer.setTop(mostCurrent._imgclima_notactive.getTop());
mostCurrent._imgclima_wintereco.setTop(mostCurrent._imgclima_notactive.getTop());
mostCurrent._imgclima_summereco.setTop(mostCurrent._imgclima_notactive.getTop());
mostCurrent._lbimg1.setTop(mostCurrent._imgclima_notactive.getTop()+mostCurrent._imgclima_notactive.getHeight());
mostCurrent._lbimg2.setTop(mostCurrent._imgclima_notactive.getTop()+mostCurrent._imgclima_notactive.getHeight());
mostCurrent._lbimg3.setTop(mostCurrent._imgclima_notactive.getTop()+mostCurrent._imgclima_notactive.getHeight());
mostCurrent._lbimg4.setTop(mostCurrent._imgclima_notactive.getTop()+mostCurrent._imgclima_notactive.getHeight());
mostCurrent._lbimg5.setTop(mostCurrent._imgclima_notactive.getTop()+mostCurrent._imgclima_notactive.getHeight());
mostCurrent._imgclima_notactive.RemoveView();
mostCurrent._lbimg1.RemoveView();
mostCurrent._imgclima_winter.RemoveView();
mostCurrent._lbimg2.RemoveView();
mostCurrent._imgclima_summer.RemoveView();
mostCurrent._lbimg3.RemoveView();
mostCurrent._imgclima_wintereco.RemoveView();
mostCurrent._lbimg4.RemoveView();
mostCurrent._imgclima_summereco.RemoveView();
mostCurrent._lbimg5.RemoveView();
// Each view is re-added with the left, width and height it had in the layout, so the horizontal
// order is the one set in the layout file.
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._imgclima_notactive.getObject()),mostCurrent._imgclima_notactive.getLeft(),mostCurrent._imgclima_notactive.getTop(),mostCurrent._imgclima_notactive.getWidth(),mostCurrent._imgclima_notactive.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._lbimg1.getObject()),mostCurrent._lbimg1.getLeft(),mostCurrent._lbimg1.getTop(),mostCurrent._lbimg1.getWidth(),mostCurrent._lbimg1.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._imgclima_winter.getObject()),mostCurrent._imgclima_winter.getLeft(),mostCurrent._imgclima_winter.getTop(),mostCurrent._imgclima_winter.getWidth(),mostCurrent._imgclima_winter.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._lbimg2.getObject()),mostCurrent._lbimg2.getLeft(),mostCurrent._lbimg2.getTop(),mostCurrent._lbimg2.getWidth(),mostCurrent._lbimg2.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._imgclima_summer.getObject()),mostCurrent._imgclima_summer.getLeft(),mostCurrent._imgclima_summer.getTop(),mostCurrent._imgclima_summer.getWidth(),mostCurrent._imgclima_summer.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._lbimg3.getObject()),mostCurrent._lbimg3.getLeft(),mostCurrent._lbimg3.getTop(),mostCurrent._lbimg3.getWidth(),mostCurrent._lbimg3.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._imgclima_wintereco.getObject()),mostCurrent._imgclima_wintereco.getLeft(),mostCurrent._imgclima_wintereco.getTop(),mostCurrent._imgclima_wintereco.getWidth(),mostCurrent._imgclima_wintereco.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._lbimg4.getObject()),mostCurrent._lbimg4.getLeft(),mostCurrent._lbimg4.getTop(),mostCurrent._lbimg4.getWidth(),mostCurrent._lbimg4.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._imgclima_summereco.getObject()),mostCurrent._imgclima_summereco.getLeft(),mostCurrent._imgclima_summereco.getTop(),mostCurrent._imgclima_summereco.getWidth(),mostCurrent._imgclima_summereco.getHeight());
mostCurrent._horizontalscrollview1.getPanel().AddView((android.view.View)(mostCurrent._lbimg5.getObject()),mostCurrent._lbimg5.getLeft(),mostCurrent._lbimg5.getTop(),mostCurrent._lbimg5.getWidth(),mostCurrent._lbimg5.getHeight());
// The strip's inner panel ends 20 dip past the right edge of the fifth label, which sets how far
// it can scroll.
mostCurrent._horizontalscrollview1.getPanel().setWidth((int) (mostCurrent._lbimg5.getLeft()+mostCurrent._lbimg5.getWidth()+Common.DipToCurrent((int) (20))));
return "";
}
/**
 * Pull-to-refresh on the header: the touch start is recorded, moves drag the header down, and
 * release refreshes when the pull exceeded 100 px.
 */
public static String  _pnlheader_touch(int _action,float _x,float _y) throws Exception{
int _distance = 0;
if (_action==mostCurrent._pnlheader.TOUCH_ACTION_DOWN) { 
_oldvertical = (int) (_y);
 }else if(_action==mostCurrent._pnlheader.TOUCH_ACTION_UP) { 
// pulling the header down far enough refreshes the state
if ((_y-_oldvertical)>100) { 
_richiestatermostati();
 };
// After any release the header animates back to top 0 over 100 ms, whether or not a refresh was
// sent.
mostCurrent._pnlheader.SetLayoutAnimated((int) (100),mostCurrent._pnlheader.getLeft(),(int) (0),mostCurrent._pnlheader.getWidth(),mostCurrent._pnlheader.getHeight());
 }else {
// Move events only shift the header while the pull is between 1 and 199 px; upward moves or longer
// pulls leave it where it is. A start at y=50 and a move to y=130 puts the top at 80.
_distance = (int) (_y-_oldvertical);
if (_distance>0 && _distance<200) { 
mostCurrent._pnlheader.setTop(_distance);
 };
 };
return "";
}
/**
 * Runs once per process; the timer object is shared by every instance, and only its Initialize is
 * repeated in _activity_create.
 */
public static String  _process_globals() throws Exception{
_timerunlockview = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * State request: arms the watchdog, shows a non-cancelable progress dialog and sends a payload
 * holding only the state-request opcode; the reply goes to _infinite_clima_staterequest.
 */
public static String  _richiestatermostati() throws Exception{
_timerunlockview.setEnabled(Common.True);
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta stato..."),Common.False);
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),(Object)(new Object[]{(Object)(mostCurrent._clscentrale._remote_clima_state_req)})}));
return "";
}
/**
 * Readings request for newer centrals; the reply is decoded by _infinite_clima_thermoreading.
 */
public static String  _richiestatermostatimultisensor() throws Exception{
Object[] _ary = null;
// The payload has 16 slots filled with plain Objects, and only slot 0 is then set to the readings
// opcode.
_ary = new Object[4*4+0];
{
int d0 = _ary.length;
for (int i0 = 0;i0 < d0;i0++) {
_ary[i0] = new Object();
}
}
;
_ary[(int)(0)] = (Object)(mostCurrent._clscentrale._remote_clima_readings);
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Richiesta stato...",Common.False);
Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_clima),(Object)(mostCurrent._starter._centrale.Code),(Object)(_ary)}));
return "";
}
/**
 * Shows the auto-return time: up to 60 minutes as minutes, above that as whole hours rounded down,
 * so 150 shows 2 h and 60 shows 60 min.
 */
public static String  _seekbarmin_valuechanged(float _value,boolean _userchanged) throws Exception{
int _minutes = (int) (_value);
if (_minutes>60) { 
mostCurrent._lbminmanual.setText(BA.ObjectToCharSequence("Ritorno in auto: "+BA.NumberToString((int) (_value/(double)60.0))+" h"));
 }else {
mostCurrent._lbminmanual.setText(BA.ObjectToCharSequence("Ritorno in auto: "+BA.NumberToString(_minutes)+" min"));
 };
return "";
}
/**
 * Changing the temperature bar repaints the manual button with the same color _updateview uses for
 * the inactive button.
 */
public static String  _seekbartemp_valuechanged(int _value,boolean _userchanged) throws Exception{
mostCurrent._btmanual.setColor(-59279497);
// The value is cast to byte before it is printed, so the label matches the bar while the value
// stays within -128 to 127.
mostCurrent._lbtempmanual.setText(BA.ObjectToCharSequence("Temperatura richiesta: "+BA.NumberToString((byte) (_value))+"°C"));
return "";
}
/**
 * Fires 30 s after a request when no state reply has disabled the timer: the timer stops, the
 * dialog closes, ConnectMng2 is called directly with False, and an error toast asks the user to
 * retry.
 */
public static String  _timerunlockview_tick() throws Exception{
_timerunlockview.setEnabled(Common.False);
Common.ProgressDialogHide();
Common.CallSubNew2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"ConnectMng2",(Object)(Common.False));
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore lettura dati, riprovare",Common.False);
return "";
}
/**
 * Redraws everything for zone _selected from the _starter arrays: mode text and icon, auto or
 * manual status and button colors, valve icon, sensor values, alarm state and seek bars, and on
 * the first call compacts the rows left empty by absent sensors.
 */
public static String  _updateview() throws Exception{
int _i = 0;
byte _imode = 0;
int _st = 0;
_i = _selected;
// -1: no heating/cooling mode, 0: winter, 1: summer
_imode = (byte) (-1);
// The valve icon is reset to off first and only replaced by the heating or cooling icon when the
// matching valve flag is set below.
mostCurrent._imgvalve.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_valve_off.getObject()));
// switchObjectToInt returns the position of the matching mode constant, 0 to 4; a mode matching
// none of them runs no case, so the description and state icon keep earlier values and _imode
// stays -1.
switch (BA.switchObjectToInt((Object)(mostCurrent._starter._zoneclimamode[_i]),(Object)(mostCurrent._clscentrale._clima_not_active),(Object)(mostCurrent._clscentrale._clima_winter_mode),(Object)(mostCurrent._clscentrale._clima_summer_mode),(Object)(mostCurrent._clscentrale._clima_winter_saving_mode),(Object)(mostCurrent._clscentrale._clima_summer_saving_mode))) {
case 0: {
mostCurrent._lbdescription.setText(BA.ObjectToCharSequence("Non attivo"));
mostCurrent._imgstate.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_clima_off.getObject()));
 break; }
case 1: {
mostCurrent._lbdescription.setText(BA.ObjectToCharSequence("Modalità inverno"));
mostCurrent._imgstate.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_clima_winter.getObject()));
_imode = (byte) (0);
 break; }
case 2: {
mostCurrent._lbdescription.setText(BA.ObjectToCharSequence("Modalità estate"));
mostCurrent._imgstate.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_clima_summer.getObject()));
_imode = (byte) (1);
 break; }
case 3: {
mostCurrent._lbdescription.setText(BA.ObjectToCharSequence("Modalità inverno eco"));
mostCurrent._imgstate.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_clima_winter_eco.getObject()));
_imode = (byte) (0);
 break; }
case 4: {
mostCurrent._lbdescription.setText(BA.ObjectToCharSequence("Modalità estate eco"));
mostCurrent._imgstate.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_clima_summer_eco.getObject()));
_imode = (byte) (1);
 break; }
}
;
// Winter modes read the heating flags (_thermomanual, _thermovalvesstate) and summer modes the
// cooling flags (_coolermanual, _coolervalvesstate); with _imode -1 neither block runs and the
// status line is left unchanged.
if (_imode==0) {
if (mostCurrent._starter._thermomanual[_selected]==Common.True) { 
mostCurrent._imgtype.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temp_manual.getObject()));
// The set temperature is stored in tenths, so 215 prints as 21.5; 90 remaining minutes print as 1
// h, since 90/60 is truncated, while 45 print as 45 min.
if (mostCurrent._starter._manualclimaminutesdowncounter[_selected]>60) { 
mostCurrent._lbdescription2.setText(BA.ObjectToCharSequence("Manuale [set "+BA.NumberToString((mostCurrent._starter._thermopointmanualtemperature[_selected]/(double)10))+"°C"+"] - "+BA.NumberToString((int) (mostCurrent._starter._manualclimaminutesdowncounter[_selected]/(double)60))+" h"));
 }else {
mostCurrent._lbdescription2.setText(BA.ObjectToCharSequence("Manuale [set "+BA.NumberToString((mostCurrent._starter._thermopointmanualtemperature[_selected]/(double)10))+"°C"+"]"+" - "+BA.NumberToString(mostCurrent._starter._manualclimaminutesdowncounter[_selected])+" min"));
 };
// The active mode button takes the highlight color and the other takes the neutral color; summer
// mode uses its own highlight color instead.
mostCurrent._btmanual.setColor(-66224414);
mostCurrent._btauto.setColor(-59279497);
 }else {
mostCurrent._imgtype.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temp_auto.getObject()));
mostCurrent._lbdescription2.setText(BA.ObjectToCharSequence("Funzionamento automatico"));
mostCurrent._btmanual.setColor(-59279497);
mostCurrent._btauto.setColor(-66224414);
 };
if (mostCurrent._starter._thermovalvesstate[_selected]==Common.True) { 
mostCurrent._imgvalve.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_valve_heating.getObject()));
 };
 }else if (_imode==1) {
if (mostCurrent._starter._coolermanual[_selected]==Common.True) { 
mostCurrent._imgtype.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temp_manual.getObject()));
if (mostCurrent._starter._manualclimaminutesdowncounter[_selected]>60) { 
mostCurrent._lbdescription2.setText(BA.ObjectToCharSequence("Manuale [set "+BA.NumberToString((mostCurrent._starter._thermopointmanualtemperature[_selected]/(double)10))+"°C"+"] - "+BA.NumberToString((int) (mostCurrent._starter._manualclimaminutesdowncounter[_selected]/(double)60))+" h"));
 }else {
mostCurrent._lbdescription2.setText(BA.ObjectToCharSequence("Manuale [set "+BA.NumberToString((mostCurrent._starter._thermopointmanualtemperature[_selected]/(double)10))+"°C"+"]"+" - "+BA.NumberToString(mostCurrent._starter._manualclimaminutesdowncounter[_selected])+" min"));
 };
mostCurrent._btmanual.setColor(-52247283);
mostCurrent._btauto.setColor(-59279497);
 }else {
mostCurrent._imgtype.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temp_auto.getObject()));
mostCurrent._lbdescription2.setText(BA.ObjectToCharSequence("Funzionamento automatico"));
mostCurrent._btmanual.setColor(-59279497);
mostCurrent._btauto.setColor(-52247283);
 };
if (mostCurrent._starter._coolervalvesstate[_selected]==Common.True) { 
mostCurrent._imgvalve.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_valve_freezing.getObject()));
 };
 }
;
// Each sensor row starts as "-" and is only replaced when the firmware check passes and the
// reading is non-zero.
mostCurrent._lbdescription3.setText(BA.ObjectToCharSequence("Temperatura: "));
mostCurrent._lbtemperature.setText(BA.ObjectToCharSequence("-"));
// The float reading is used only when Version is at least 4: Version 4 passes, while Version 3
// with Version2 7 fails the first test and falls back to the older tenths reading, for example 215
// shown as 21.5 °C.
if (!(Double.parseDouble(mostCurrent._starter._centrale.Version)<4) && !(Double.parseDouble(mostCurrent._starter._centrale.Version)<=3 && Double.parseDouble(mostCurrent._starter._centrale.Version2)<=6)) { 
if (mostCurrent._starter._thermopointreading[_selected]!=0) { 
mostCurrent._lbtemperature.setText(BA.ObjectToCharSequence(mostCurrent._starter._thermopointreading[_selected]));
// A float text longer than four characters is cut to one decimal with the unit added: "21.4567"
// becomes "21.4 °C".
if (mostCurrent._lbtemperature.getText().length()>4) { 
mostCurrent._lbtemperature.setText(BA.ObjectToCharSequence(mostCurrent._lbtemperature.getText().substring((int) (0),(int) (mostCurrent._lbtemperature.getText().indexOf(".")+2))+" °C"));
 };
 };
 }else {
mostCurrent._lbtemperature.setText(BA.ObjectToCharSequence(BA.NumberToString((mostCurrent._starter._oldthermopointreading[_selected]/(double)10))+" °C"));
 };
mostCurrent._lbdescription4.setText(BA.ObjectToCharSequence("Umidità: "));
mostCurrent._lbumidita.setText(BA.ObjectToCharSequence("-"));
// Humidity, pressure and light use the looser check, Version above 3 or Version 3 with Version2 at
// least 6; when it fails, the rows keep "-" and their visibility is left as it was.
if (Double.parseDouble(mostCurrent._starter._centrale.Version)>3 || (Double.parseDouble(mostCurrent._starter._centrale.Version)>=3 && Double.parseDouble(mostCurrent._starter._centrale.Version2)>=6)) { 
if (mostCurrent._starter._umidityreading[_selected]!=0) { 
mostCurrent._lbumidita.setText(BA.ObjectToCharSequence(mostCurrent._starter._umidityreading[_selected]));
// The float text is cut at the decimal point, so 45.7 becomes "45 %"; pressure is treated the same
// way, so 1013.25 becomes "1013 hPa".
mostCurrent._lbumidita.setText(BA.ObjectToCharSequence(mostCurrent._lbumidita.getText().substring((int) (0),mostCurrent._lbumidita.getText().indexOf("."))+" %"));
mostCurrent._lbdescription4.setVisible(Common.True);
mostCurrent._lbumidita.setVisible(Common.True);
 }else {
// A zero reading means no sensor value, so both the caption and the value are hidden.
mostCurrent._lbdescription4.setVisible(Common.False);
mostCurrent._lbumidita.setVisible(Common.False);
 };
 };
mostCurrent._lbdescription5.setText(BA.ObjectToCharSequence("Pressione atm: "));
mostCurrent._lbpressione.setText(BA.ObjectToCharSequence("-"));
if (Double.parseDouble(mostCurrent._starter._centrale.Version)>3 || (Double.parseDouble(mostCurrent._starter._centrale.Version)>=3 && Double.parseDouble(mostCurrent._starter._centrale.Version2)>=6)) { 
if (mostCurrent._starter._pressurereading[_selected]!=0) { 
mostCurrent._lbpressione.setText(BA.ObjectToCharSequence(mostCurrent._starter._pressurereading[_selected]));
mostCurrent._lbpressione.setText(BA.ObjectToCharSequence(mostCurrent._lbpressione.getText().substring((int) (0),mostCurrent._lbpressione.getText().indexOf("."))+" hPa"));
mostCurrent._lbdescription5.setVisible(Common.True);
mostCurrent._lbpressione.setVisible(Common.True);
 }else {
mostCurrent._lbdescription5.setVisible(Common.False);
mostCurrent._lbpressione.setVisible(Common.False);
 };
 };
mostCurrent._lbdescription6.setText(BA.ObjectToCharSequence("Indice luminosità: "));
mostCurrent._lbluminosita.setText(BA.ObjectToCharSequence("-"));
if (Double.parseDouble(mostCurrent._starter._centrale.Version)>3 || (Double.parseDouble(mostCurrent._starter._centrale.Version)>=3 && Double.parseDouble(mostCurrent._starter._centrale.Version2)>=6)) { 
if (mostCurrent._starter._lightreading[_selected]!=0) { 
mostCurrent._lbluminosita.setText(BA.ObjectToCharSequence(""+BA.NumberToString(mostCurrent._starter._lightreading[_selected])));
mostCurrent._lbdescription6.setVisible(Common.True);
mostCurrent._lbluminosita.setVisible(Common.True);
 }else {
mostCurrent._lbdescription6.setVisible(Common.False);
mostCurrent._lbluminosita.setVisible(Common.False);
 };
 };
// A high alarm takes precedence over a low alarm; only when neither flag is set is the normal icon
// shown.
if (mostCurrent._starter._thermopointhighalarmstate[_selected]==Common.True) { 
mostCurrent._lbdescription8.setText(BA.ObjectToCharSequence("Allarme temperatura MAX"));
mostCurrent._imgalarm.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temperature_alarm.getObject()));
 }else if(mostCurrent._starter._thermopointlowalarmstate[_selected]==Common.True) { 
mostCurrent._lbdescription8.setText(BA.ObjectToCharSequence("Allarme temperatura MIN"));
mostCurrent._imgalarm.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temperature_alarm.getObject()));
 }else {
mostCurrent._lbdescription8.setText(BA.ObjectToCharSequence("Temperatura OK"));
mostCurrent._imgalarm.setBitmap((android.graphics.Bitmap)(mostCurrent._starter._bmp_temperature_norm.getObject()));
 };
// The bar takes whole degrees from the tenths value, so 215 sets 21.
mostCurrent._seekbartemp.setValue((int) (mostCurrent._starter._thermopointmanualtemperature[_selected]/(double)10));
mostCurrent._lbtempmanual.setText(BA.ObjectToCharSequence("Temperatura richiesta: "+BA.NumberToString(mostCurrent._seekbartemp.getValue())+"°C"));
// The minutes label is built from the bar's value after setValue rather than from the stored
// counter, so it shows whatever value the bar accepted.
mostCurrent._seekbarmin.setValue(mostCurrent._starter._manualclimaminutesdowncounter[_selected]);
_st = mostCurrent._seekbarmin.getValue();
if (_st>60) { 
mostCurrent._lbminmanual.setText(BA.ObjectToCharSequence("Ritorno in auto: "+BA.NumberToString((int) (_st/(double)60))+" h"));
 }else {
mostCurrent._lbminmanual.setText(BA.ObjectToCharSequence("Ritorno in auto: "+BA.NumberToString(_st)+" min"));
 };
// shift the rows up once to fill the gaps left by sensors that report nothing
if (_pagelayoutadjusted==Common.False) { 
// The flag is set first, so later redraws, such as after a pull-to-refresh, leave the rows in
// place.
_pagelayoutadjusted = Common.True;
// Each missing sensor moves the rows below it up one slot, every view taking the top of the view
// above; the assignments run from the bottom up so each one reads its neighbour's top before that
// neighbour moves. Missing humidity and pressure together shift the lower rows up twice.
if (mostCurrent._starter._umidityreading[_selected]==0) { 
mostCurrent._lbdescription8.setTop(mostCurrent._lbdescription7.getTop());
mostCurrent._imgalarm.setTop(mostCurrent._imgvalve.getTop());
mostCurrent._lbdescription7.setTop(mostCurrent._lbdescription2.getTop());
mostCurrent._imgvalve.setTop(mostCurrent._imgtype.getTop());
mostCurrent._lbdescription2.setTop(mostCurrent._lbdescription.getTop());
mostCurrent._imgtype.setTop(mostCurrent._imgstate.getTop());
mostCurrent._lbdescription.setTop(mostCurrent._lbdescription6.getTop());
mostCurrent._imgstate.setTop(mostCurrent._lbluminosita.getTop());
mostCurrent._lbdescription6.setTop(mostCurrent._lbdescription5.getTop());
mostCurrent._lbluminosita.setTop(mostCurrent._lbpressione.getTop());
mostCurrent._lbdescription5.setTop(mostCurrent._lbdescription4.getTop());
mostCurrent._lbpressione.setTop(mostCurrent._lbumidita.getTop());
mostCurrent._lbumidita.setVisible(Common.False);
mostCurrent._lbdescription4.setVisible(Common.False);
 };
// Without pressure the shift starts at the light row, which takes the pressure row's position, and
// the pressure row itself is hidden.
if (mostCurrent._starter._pressurereading[_selected]==0) { 
mostCurrent._lbdescription8.setTop(mostCurrent._lbdescription7.getTop());
mostCurrent._imgalarm.setTop(mostCurrent._imgvalve.getTop());
mostCurrent._lbdescription7.setTop(mostCurrent._lbdescription2.getTop());
mostCurrent._imgvalve.setTop(mostCurrent._imgtype.getTop());
mostCurrent._lbdescription2.setTop(mostCurrent._lbdescription.getTop());
mostCurrent._imgtype.setTop(mostCurrent._imgstate.getTop());
mostCurrent._lbdescription.setTop(mostCurrent._lbdescription6.getTop());
mostCurrent._imgstate.setTop(mostCurrent._lbluminosita.getTop());
mostCurrent._lbdescription6.setTop(mostCurrent._lbdescription5.getTop());
mostCurrent._lbluminosita.setTop(mostCurrent._lbpressione.getTop());
mostCurrent._lbdescription5.setVisible(Common.False);
mostCurrent._lbpressione.setVisible(Common.False);
 };
// Without light only the state, status, valve and alarm rows move up, with the state icon taking
// the light value's old top.
if (mostCurrent._starter._lightreading[_selected]==0) { 
mostCurrent._lbdescription8.setTop(mostCurrent._lbdescription7.getTop());
mostCurrent._imgalarm.setTop(mostCurrent._imgvalve.getTop());
mostCurrent._lbdescription7.setTop(mostCurrent._lbdescription2.getTop());
mostCurrent._imgvalve.setTop(mostCurrent._imgtype.getTop());
mostCurrent._lbdescription2.setTop(mostCurrent._lbdescription.getTop());
mostCurrent._imgtype.setTop(mostCurrent._imgstate.getTop());
mostCurrent._lbdescription.setTop(mostCurrent._lbdescription6.getTop());
mostCurrent._imgstate.setTop(mostCurrent._lbluminosita.getTop());
mostCurrent._lbdescription6.setVisible(Common.False);
mostCurrent._lbluminosita.setVisible(Common.False);
 };
// The options panel is placed 20 dip below the final position of the alarm row, so it follows
// however many rows were removed.
mostCurrent._pnloptions.setTop((int) (mostCurrent._lbdescription8.getTop()+mostCurrent._lbdescription8.getHeight()+Common.DipToCurrent((int) (20))));
 };
return "";
}

/**
 * Posted by onResume so activity_resume is raised after the current message finishes; the weak
 * reference lets the activity be collected while the message waits.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}

	public void run() {
		final climasingleview mc = mostCurrent;
		// Stops if the activity was paused or replaced after the message was posted.
		if (mc == null || mc != activity.get())
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (climasingleview) Resume **");
        // mostCurrent is checked once more immediately before the event is raised.
        if (mc == mostCurrent) 
          processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
	}
}

	/**
	 * Builds the options menu from menuItems each time the framework asks, after optionally
	 * enabling the action bar home button.
	 */
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
		try {
			// The home button is enabled by reflection only when an activity_actionbarhomeclick
			// sub exists; any reflection failure is only printed.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true handles the menu itself, and the items in menuItems are not
		// added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false tells the framework not to show a menu when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items marked addToBar are requested in the action bar by a reflective
                    // setShowAsAction call, only on SDK 11 and later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul so the click raises the matching lowercase
			// sub, eventName plus _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this fixed item id is turned into activity_actionbarhomeclick; every other id goes to
    // the default handling.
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
    // The hook may change the menu, but true is always returned, so the menu is always shown.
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
 * Raises eventName plus _click with the item title as sender and always reports the click as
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
    /**
     * Used as the first element of every AddCmd payload and where the runtime needs this
     * activity's class.
     */
    public static Class<?> getObject() {
		return climasingleview.class;
	}
	/**
	 * Returns true when the key is handled, or null to let onKeyDown fall back to the default
	 * behavior.
	 */
	private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any sub is consulted.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later a back press is handled in a posted HandleKeyDelayed run and
			// reported as consumed at once; the keypress sub then decides later whether to finish.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// A null or true result consumes the key; false on back finishes the activity, and
				// false on any other key falls through to the null return.
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				if (res == null || res == true) {
                    return true;
                }
                else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
					finish();
					return true;
				}
			}
		}
        return null;
	}
	/**
	 * Runs the keypress sub outside the key callback; the same result rules apply, with false on
	 * back finishing the activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
            
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A null result means neither a hook nor the keypress sub handled the key.
        Boolean res = onKeyDownHandler(keyCode, event);
        if (res != null)
            return res;
		 return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Key-up goes first to the hook, then to an activity_keyup sub if one exists; only a sub
		// result of false, or no sub, reaches the default handler.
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
		// The new intent replaces the stored one so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips the pause work when activity_create never ran for this instance or another
        // instance is current.
        if (_activity == null || this != mostCurrent)
            return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (climasingleview) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runs return without
        // acting for this instance.
        mostCurrent = null;
        // A pause that is not finishing leaves this instance alive, so it is remembered for the
        // next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, the instance no longer needs to be finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // During first creation activity_resume is raised by afterFirstLayout instead; on later
        // resumes it goes through ResumeMessage on the handler.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is passed to the BA runtime first, then to the hook with only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals and replaces the view wrappers on the current
     * instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises one activity_permissionresult event per permission, pairing its name with whether it was
 * granted.
 */
public void onRequestPermissionsResult(int requestCode, 
    String[] permissions, int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        // A grant result of 0 is reported as granted and any other value as denied.
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", 
            true, o);    
    }
        
}

/**
 * Delegates to the static initializeProcessGlobals of the main class in this package, found by
 * reflection; any failure is rethrown unchecked, so creation stops.
 */
public static void  initializeProcessGlobals() {
    
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
}
