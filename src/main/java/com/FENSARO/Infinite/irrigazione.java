/*
 * Shows one card per visible irrigation zone of the current central unit, lets the user start or
 * stop a zone and shows which zones are running. Creation loads the layout, reads the zones from
 * the Irrigazione table, stacks the cards in the scroll view and asks clscentrale for the state.
 * Each request goes through clscentrale's AddCmd with this module as target, shows a progress
 * dialog and enables a 60-second timer. The _infinite_irrigazione_* reply subs disable the timer,
 * and a start or stop reply asks for the state again. The state reply is a 16-bit mask copied into
 * _state and painted on the cards by _updateview.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

public class irrigazione extends Activity implements B4AActivity{
	public static irrigazione mostCurrent;
	static boolean afterFirstLayout;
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
     * A paused instance that is not finishing is kept here weakly so that the next onCreate can
     * finish it.
     */
    public static WeakReference<Activity> previousOne;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Holds the Rect of every card added so far; only the last one is read, to place the next card
 * below it.
 */
public anywheresoftware.b4a.objects.collections.List _positionlist = null;
/**
 * Zone id of the last start or stop button pressed.
 */
public static int _selected = 0;
public linkedlist _listirrigazione = null;
/**
 * Running flag per zone id 0..15, rewritten from each state reply.
 */
public static boolean[] _state = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Y of the last touch-down on the header, the base for the pull-down distance.
 */
public static int _oldvertical = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcell = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtesto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdescription = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgup = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgstop = null;
public anywheresoftware.b4a.objects.Timer _timerunlockview = null;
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
public porteio _porteio = null;
public modulocomponente _modulocomponente = null;
public setupcomandionoff _setupcomandionoff = null;
public dbutils _dbutils = null;
public mdlsql _mdlsql = null;
public setupcentrale _setupcentrale = null;
public scenari _scenari = null;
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
public httputils2service _httputils2service = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.irrigazione");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (irrigazione).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout raises the first resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// afterFirstLayout is delayed until the layout has a size; the 5 ms poll is posted only
		// when startFromActivity returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins the layout params to the
	 * measured size and runs afterFirstLayout once. It stops quietly if the activity is gone or
	 * the step already ran.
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
	 * Order matters here: the activity BA and wrapper exist first, then the process globals of
	 * main and this module's globals, which replace every view wrapper and list, and only then
	 * activity_create followed by the first resume. A stale instance does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.irrigazione");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.irrigazione", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (irrigazione) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs app code that can leave this instance replaced; in that case no
		// resume is raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (irrigazione) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt here because menu items are added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is answered with activity_actionbarhomeclick and consumed; any other item goes
    // to the default handling.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
		return irrigazione.class;
	}
	/**
	 * A hook gets the key first. Whether activity_keypress exists is looked up once and cached. On
	 * API 18 and later, Back is posted to run after this call and is always consumed here; other
	 * keys go to the sub at once.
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
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.keyCode = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true answer counts as consumed. A false answer to Back finishes the
			// activity, and a false answer to any other key lets the system handle it.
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
		// Stored so that later getIntent calls return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (irrigazione) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
		// Clears the previous instance reference.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
     * Holds the activity weakly and raises activity_resume only if that activity is still the
     * current one when the message runs.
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
            BA.LogInfo("** Activity (irrigazione) Resume **");
            if (mostCurrent == activity.get())
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals of this module.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Each permission is reported as its own activity_permissionresult event; a grant result of 0
     * counts as granted and any other value as denied.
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
 * Process globals live in main and are run by reflection; any failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
/**
 * One row of the Irrigazione table; a zone is shown only when Visibile is above 0.
 */
public static class _prgirrigazione{
public boolean IsInitialized;
public int IdIrrigazione;
public String Nome;
public int Visibile;
public void Initialize() {
this.IsInitialized = true;
IdIrrigazione = 0;
Nome = "";
Visibile = 0;
}
@Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
/**
 * The layout must be loaded first, because _initcells places and styles each card from
 * _scrollview, _pnlcell and the template views. The timer must be set up before _richiestastato
 * enables it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("irrigazione",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Irrigazione"));
mostCurrent._positionlist.Initialize();
// Filled by _initcells with every zone row, hidden ones included.
mostCurrent._listirrigazione._initialize(processBA);
_initcells();
// 60 s watchdog: each request enables it, each reply disables it.
mostCurrent._timerunlockview.Initialize(processBA,"TimerUnlockView",(long) (60*1000));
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
 * Builds one card for a zone and stacks it below the previous one. With 5dip = 10 px and a
 * template cell 200 px high, the first card spans top 10 to bottom 210 and the second spans 220 to
 * 420. The scroll panel then grows to cover the new card.
 */
public static String  _addcustomcell(int _zonaid,String _testo) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _prect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _prectold = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lb2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _up1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _stop1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_prect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb2 = new anywheresoftware.b4a.objects.LabelWrapper();
_up1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_stop1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
if (mostCurrent._positionlist.getSize()==0) { 
_prect.Initialize((int) (mostCurrent._scrollview.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (mostCurrent._pnlcell.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else {
 // each new cell is placed right below the previous one
_prectold = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_prectold.setObject((android.graphics.Rect)(mostCurrent._positionlist.Get((int) (mostCurrent._positionlist.getSize()-1))));
_prect.Initialize(_prectold.getLeft(),(int) (_prectold.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_prectold.getRight(),(int) (mostCurrent._pnlcell.getHeight()+_prectold.getBottom()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 };
// Stored so that the next call can stack its card below this one.
mostCurrent._positionlist.Add(_prect.getObject());
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Dark card color with a corner radius of 5dip.
_cd.Initialize(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnl.Initialize(mostCurrent.activityBA,"CustomPanel");
_pnl.setWidth(_prect.getWidth());
// Every view of the cell carries the zone id as its tag; the click handlers read it through Sender.
_pnl.setTag((Object)(_zonaid));
_pnl.setBackground(_cd.getObject());
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
// The event names route clicks to _imgup_click and _imgstop_click. The bitmaps come from the
// template image views of the layout.
_up1.Initialize(mostCurrent.activityBA,"ImgUp");
_up1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_up1.setBitmap(mostCurrent._imgup.getBitmap());
_up1.setTag((Object)(_zonaid));
_stop1.Initialize(mostCurrent.activityBA,"ImgStop");
_stop1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_stop1.setBitmap(mostCurrent._imgstop.getBitmap());
_stop1.setTag((Object)(_zonaid));
// The labels copy color, size and gravity from the template labels. The description starts as "-"
// until a state reply arrives.
_lb1.Initialize(mostCurrent.activityBA,"LbTesto");
_lb1.setTextColor(mostCurrent._starter._darklabelcolor);
_lb1.setText(BA.ObjectToCharSequence(_testo));
_lb1.setTextSize(mostCurrent._lbtesto.getTextSize());
_lb1.setGravity(mostCurrent._lbtesto.getGravity());
_lb1.setTag((Object)(_zonaid));
_lb2.Initialize(mostCurrent.activityBA,"LbDescription");
_lb2.setTextColor(mostCurrent._starter._darklabelcolor);
_lb2.setText(BA.ObjectToCharSequence("-"));
_lb2.setTextSize(mostCurrent._lbdescription.getTextSize());
_lb2.setGravity(mostCurrent._lbdescription.getGravity());
_lb2.setTag((Object)(_zonaid));
// The card gets the rect's left and top and the template cell height. Its children take the
// offsets and sizes of the template views.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_pnl.getObject()),_prect.getLeft(),_prect.getTop(),_prect.getWidth(),mostCurrent._pnlcell.getHeight());
// The description label must be the second child: _updateview reads it with GetView(1).
_pnl.AddView((android.view.View)(_lb1.getObject()),mostCurrent._lbtesto.getLeft(),mostCurrent._lbtesto.getTop(),mostCurrent._lbtesto.getWidth(),mostCurrent._lbtesto.getHeight());
_pnl.AddView((android.view.View)(_lb2.getObject()),mostCurrent._lbdescription.getLeft(),mostCurrent._lbdescription.getTop(),mostCurrent._lbdescription.getWidth(),mostCurrent._lbdescription.getHeight());
_pnl.AddView((android.view.View)(_up1.getObject()),mostCurrent._imgup.getLeft(),mostCurrent._imgup.getTop(),mostCurrent._imgup.getWidth(),mostCurrent._imgup.getHeight());
_pnl.AddView((android.view.View)(_stop1.getObject()),mostCurrent._imgstop.getLeft(),mostCurrent._imgstop.getTop(),mostCurrent._imgstop.getWidth(),mostCurrent._imgstop.getHeight());
// The panel height is the card's bottom plus 20dip; in the example above, the second card gives
// 220 + 200 + 40 = 460 px.
mostCurrent._scrollview.getPanel().setHeight((int) (_pnl.getTop()+_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
return "";
}
/**
 * Runs on every activity creation, so the card list, the zone list, the state flags and the view
 * wrappers all start fresh each time.
 */
public static String  _globals() throws Exception{
mostCurrent._positionlist = new anywheresoftware.b4a.objects.collections.List();
_selected = 0;
mostCurrent._listirrigazione = new linkedlist();
// Sixteen zones, one per bit of the 16-bit state mask.
_state = new boolean[(int) (16)];
;
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_oldvertical = 0;
mostCurrent._pnlcell = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbtesto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgup = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgstop = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._timerunlockview = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * The clicked image comes from Sender, and its tag is the zone id, narrowed to a byte for the
 * payload. A 10 ms vibration confirms the press.
 */
public static String  _imgstop_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
mostCurrent._starter._vib.Vibrate(processBA,10L);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selected = (int)(BA.ObjectToNumber(_img.getTag()));
_inviacomando((byte) (mostCurrent._clscentrale._remote_irrigazione_stop),(byte) (_selected));
return "";
}
public static String  _imgup_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
mostCurrent._starter._vib.Vibrate(processBA,10L);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selected = (int)(BA.ObjectToNumber(_img.getTag()));
_inviacomando((byte) (mostCurrent._clscentrale._remote_irrigazione_start),(byte) (_selected));
return "";
}
/**
 * The watchdog and the progress dialog are cleared first, whether the command succeeded or not.
 */
public static String  _infinite_irrigazione_start(linkedlist _l) throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
// An uninitialized reply list means the command failed; on success the state is read again.
if (_l.IsInitialized()) { 
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Comando inviato",anywheresoftware.b4a.keywords.Common.False);
_richiestastato();
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore comando irrigazione",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _infinite_irrigazione_state(linkedlist _l) throws Exception{
int _numerobyte = 0;
int _i = 0;
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_l.IsInitialized()) { 
 // the first two bytes hold a 16 bit mask, bit n = zone n running
_numerobyte = mostCurrent._starter._numfnc._bytes2intlittle(_l._getbyte((int) (0)),_l._getbyte((int) (1)));
{
final int step6 = 1;
final int limit6 = (int) (15);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_state[_i] = anywheresoftware.b4a.keywords.Common.Bit.And(_numerobyte,anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft((int) (1),_i))>0;
 }
};
_updateview();
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore stato irrigazione",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _infinite_irrigazione_stop(linkedlist _l) throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
if (_l.IsInitialized()) { 
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Comando inviato",anywheresoftware.b4a.keywords.Common.False);
_richiestastato();
 }else {
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore comando irrigazione",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * A connected report only logs. Any other code stops the watchdog and the dialog and shows the
 * text that _testoerrore gives for the code, narrowed to a byte.
 */
public static String  _infinite_statoconnessione(linkedlist _l) throws Exception{
// Element 0 equal to 1 means connected; any other value is an error code for _testoerrore.
if ((_l._get((int) (0))).equals((Object)(1))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("780150338","Centrale connessa",0);
 }else {
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(mostCurrent._applicationcustom._testoerrore(mostCurrent.activityBA,(byte) ((int)(BA.ObjectToNumber(_l._get((int) (0))))))),BA.ObjectToCharSequence("Attenzione"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("780150343","Centrale non connessa",0);
 };
return "";
}
public static String  _initcells() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_prgirrigazione _pi = null;
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Zones of the current central unit, in zone order.
_c.setObject((android.database.Cursor)(mostCurrent._starter._sqlengine.ExecQuery2("SELECT * FROM Irrigazione WHERE IdCentrale = ? ORDER BY IdIrrigazione",new String[]{BA.NumberToString(mostCurrent._starter._centrale.SystemId)})));
// The cursor is walked by position from 0 up to its row count, adding every row in id order.
_c.setPosition((int) (0));
while (_c.getPosition()<_c.getRowCount()) {
_pi = new _prgirrigazione();
_pi.IdIrrigazione = _c.GetInt("IdIrrigazione");
_pi.Nome = _c.GetString("Nome");
_pi.Visibile = _c.GetInt("Visibile");
mostCurrent._listirrigazione._add((Object)(_pi));
_c.setPosition((int) (_c.getPosition()+1));
 }
;
{
final int step13 = 1;
final int limit13 = (int) (mostCurrent._listirrigazione._size()-1);
// Only visible zones get a cell.
for (_i = (int) (0); (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_pi = (_prgirrigazione)(mostCurrent._listirrigazione._get(_i));
// Cards are keyed by zone id rather than list index, so hiding a zone leaves no gap in the stack.
if (_pi.Visibile>0) { 
_addcustomcell(_pi.IdIrrigazione,_pi.Nome);};
 }
};
// The scroll panel gets the second dark color, so the gaps between cards show it.
mostCurrent._scrollview.getPanel().setColor(mostCurrent._starter._darkpanelcolor2);
mostCurrent._scrollview.Invalidate();
return "";
}
/**
 * Enables the 60-second watchdog and shows a dialog the user cannot cancel. AddCmd runs later from
 * the message queue with one argument: the array of this module, the irrigation command group, the
 * central unit code and the payload.
 */
public static String  _inviacomando(byte _idcomando,byte _numerobyte) throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Invio comando..."),anywheresoftware.b4a.keywords.Common.False);
// Payload: the irrigation sub-command (start/stop) followed by the zone number. The reply comes
// back in _infinite_irrigazione_start / _infinite_irrigazione_stop.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_irrigazione),(Object)(mostCurrent._starter._centrale.Code),new Object[]{(Object)(_idcomando),(Object)(_numerobyte)}}));
return "";
}
/**
 * Pull-down gesture. While the finger moves, the header follows it for drags between 1 and 199 px.
 * On release, a drag of over 100 px, e.g. from y 50 to y 180, asks for the state, and the header
 * animates back to top 0 in 100 ms.
 */
public static String  _pnlheader_touch(int _action,float _x,float _y) throws Exception{
int _delta = 0;
 // dragging the header down by more than 100 pixels refreshes the state
if (_action==mostCurrent._pnlheader.TOUCH_ACTION_DOWN) { 
_oldvertical = (int) (_y);}
else if(_action==mostCurrent._pnlheader.TOUCH_ACTION_UP) { 
if (_y-_oldvertical>100) { 
_richiestastato();};
mostCurrent._pnlheader.SetLayoutAnimated((int) (100),mostCurrent._pnlheader.getLeft(),(int) (0),mostCurrent._pnlheader.getWidth(),mostCurrent._pnlheader.getHeight());
 }else {
_delta = (int) (_y-_oldvertical);
if (_delta>0 && _delta<200) { 
mostCurrent._pnlheader.setTop(_delta);};
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _richiestastato() throws Exception{
// Same watchdog and non-cancelable dialog as _inviacomando.
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Richiesta stato..."),anywheresoftware.b4a.keywords.Common.False);
// A state request carries only the state sub-command; the reply arrives in
// _infinite_irrigazione_state.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"AddCmd",(Object)(new Object[]{(Object)(getObject()),(Object)(mostCurrent._clscentrale._remote_irrigazione),(Object)(mostCurrent._starter._centrale.Code),new Object[]{(Object)(mostCurrent._clscentrale._remote_irrigazione_state)}}));
return "";
}
/**
 * Runs when 60 s pass with no reply. Disabling the timer here makes it fire once per request.
 */
public static String  _timerunlockview_tick() throws Exception{
mostCurrent._timerunlockview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// No reply in time: hide the dialog and let clscentrale reconnect.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._clscentrale.getObject()),"ConnectMng2",(Object)(anywheresoftware.b4a.keywords.Common.False));
// The toast tells the user to retry.
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Errore lettura dati, riprovare",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Repaints every card from _state. Only the cards are view groups among the scroll panel's
 * descendants, and each card's tag is its zone id. A running zone gets a 3 px yellow border and
 * "In funzione"; any other zone gets no border and "Ferma".
 */
public static String  _updateview() throws Exception{
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
Object _v1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
int _idzona = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
group1 = mostCurrent._scrollview.getPanel().GetAllViewsRecursive();
groupLen1 = group1.getSize();
for (index1 = 0;index1 < groupLen1 ;index1++ ) {
_v1 = group1.Get(index1);
 // only the cell panels are view groups; their tag is the zone id
if (_v1 instanceof android.view.ViewGroup) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_v1));
_idzona = (int)(BA.ObjectToNumber(_pnl.getTag()));
// Zone ids outside 0..15 have no flag in _state, so their cards keep their current look and text.
if (_idzona>=0 && _idzona<_state.length) { 
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
// Index 1 is the description label, by the order in which _addcustomcell adds the children.
_lb.setObject((android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
if (_state[_idzona]) { 
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (3),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_pnl.setBackground(_cd.getObject());
_lb.setText(BA.ObjectToCharSequence("In funzione"));
 }else {
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(mostCurrent._starter._darkpanelcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),mostCurrent._starter._darkpanelcolor);
_pnl.setBackground(_cd.getObject());
_lb.setText(BA.ObjectToCharSequence("Ferma"));
 };
 };
 };
 }
return "";
}
}
