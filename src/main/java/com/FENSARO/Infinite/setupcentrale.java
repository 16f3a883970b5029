/*
 * Shows and edits the connection settings of one control unit held in the starter module's
 * _centrale object. The create handler fills the text fields and on/off images from that object.
 * The save button validates the fields and writes them back, and a QR scan can fill the UID, name,
 * password and push suffix in one step. Every save goes through _savetodatabase, which updates the
 * TbCentrali row whose IdCentrale equals SystemId. The lifecycle methods feed the event engine:
 * processBA lives as long as the process, activityBA is built once the layout has a size, and
 * mostCurrent points at the instance whose wrapper fields the static handlers use.
 */
package com.FENSARO.Infinite;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class setupcentrale extends Activity implements B4AActivity{
	/**
	 * The instance the static event handlers act on through its fields. onCreate and onResume set
	 * it, and onPause clears it, so it is null while the activity is paused.
	 */
	public static setupcentrale mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout sees a measured layout. It stops the poll from
	 * running afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * Becomes false after the first activity_create is raised, and is passed to that handler as
	 * its first-time flag.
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
     * Holds a paused instance that was not finishing when it paused. The next onCreate finishes
     * it, so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static, so it is built only on the first creation in a process. Later
		// creations reuse it and instead finish any stale instance left in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.setupcentrale");
			processBA.loadHtSubs(this.getClass());
	        // The display density is stored once for the whole process, since the layout code
	        // scales sizes by it.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setupcentrale).");
				p.finish();
			}
		}
        // Marks the activity paused until afterFirstLayout has raised create and resume, so that
        // events are not delivered to a half-built activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Clears the weak link to any older activity engine. afterFirstLayout sets it again once
        // the new one exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resetting the flag lets the new instance's WaitForLayout run afterFirstLayout even if an
		// earlier instance already set it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted from here only when this call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and continues startup. It stops quietly if layout already finished or
	 * no instance is current.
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
			// Replaces the match-parent params with fixed pixel sizes, so the layout keeps the
			// measured size from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll was waiting. Only the current
        // one builds its engine.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.setupcentrale");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // This branch runs only in shell mode. It raises the extra SHELL and CREATE events and
        // rebinds the activity wrapper for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.setupcentrale", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up through the main module, and this activity's globals come
        // next. Both must run before activity_create, which uses the wrappers that _globals
        // creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (setupcentrale) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs the module's own code. If mostCurrent no longer points here
		// afterwards, resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setupcentrale) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on API 11 or later. Any
        // failure is printed and ignored.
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
		// The list is created on the first add. With no items, onCreateOptionsMenu returns false
		// and no menu is shown.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	 @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        try {
            // The action bar home button is enabled only when a handler for its click exists. The
            // reflective calls fail silently where there is no action bar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the menu completely, and the items below are not
		// added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null) {
				mi.setIcon(bmi.drawable);
			}
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is used only for items
                    // flagged addToBar, on API 11 or later.
                    if (bmi.addToBar) {
				         android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<eventName>_click" in lower case, with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A click on the item with this id raises activity_actionbarhomeclick and is consumed. Other
    // items go to the default handling.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the module defines a handler for it.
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
		return setupcentrale.class;
	}
    /**
     * These are null until the first key event, then they cache whether the keypress and keyup
     * handlers exist. This avoids a lookup on every key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any module handler sees it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is always consumed here and its handler runs later from a
			// posted message. If that handler returns false, HandleKeyDelayed finishes the
			// activity, which has the same effect as the default Back.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the handler at once. Only a false result, for a key other than
				// Back, lets the system handle the key.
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
			// A null result, meaning the handler returned nothing, counts as consumed just like
			// true. Only an explicit false leads to finish for Back, or returns false for any
			// other key.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// keyup works like keypress without the Back special case. A null or true result
			// consumes the key, and false passes it to the system.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips the pause logic before afterFirstLayout has built _activity, and for instances
        // that are no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing tells apart a user-closed activity (true) from one only sent to the
        // background, and activity_pause receives it as UserClosed.
        BA.LogInfo("** Activity (setupcentrale) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A paused instance that is not finishing is remembered weakly, so that a new onCreate can
        // finish it.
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
        // A resume posted through ResumeMessage applies only after the first create. Until then
        // afterFirstLayout raises activity_resume itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result goes to processBA first. The hook receives only the request and result codes,
        // without the intent data.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Dispatches the module's "globals" sub by name. That sub recreates every view and helper
		// wrapper field on the current instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // One activity_permissionresult event is raised per permission, paired with whether its
        // grant code is 0 (PERMISSION_GRANTED). For example, two permissions where only the first
        // is granted give (p1, true) and then (p2, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    public static void initializeProcessGlobals() {
        try {
            // The main module is found by name as <package>.main. Any reflection failure is
            // rethrown unchecked and stops the activity's startup.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _globals creates each of these view and helper wrappers empty on every new instance, before
 * activity_create loads the layout.
 */
public newqrcodereaderviewwrapper.newqrcodereaderviewWrapper _newqrcodescanner = null;
public anywheresoftware.b4a.phone.Phone.PhoneVibrate _vib = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btsave = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelgrey = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelip = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcloud = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgtipoconnessione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtipoconnessione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsystemname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtuid = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcheckpassword = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpushsuffix = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txthostname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtport = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgoff = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgon = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btscan = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgnotifiche = null;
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
public static String _activity_create(boolean _firsttime) throws Exception{
// The layout must be loaded before the text and image fields below are touched, because the
// wrappers created in _globals hold no views until then.
mostCurrent._activity.LoadLayout("SetupImpianto",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Impostazioni centrale"));
mostCurrent._txtsystemname.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.SystemName));
mostCurrent._txtcode.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.Code));
mostCurrent._txthostname.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.Hostname));
// Port is numeric and is shown through ObjectToCharSequence.
mostCurrent._txtport.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.Port));
mostCurrent._txtuid.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.UID));
mostCurrent._txtcheckpassword.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.CheckPassword));
mostCurrent._txtpushsuffix.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.PushSuffix));
// The two on/off indicators show a copy of _imgon's or _imgoff's bitmap, chosen by the CSICloud
// and Notification flags.
if (mostCurrent._starter._centrale.CSICloud) { 
mostCurrent._imgtipoconnessione.setBitmap(mostCurrent._imgon.getBitmap());
 }else {
mostCurrent._imgtipoconnessione.setBitmap(mostCurrent._imgoff.getBitmap());
 };
if (mostCurrent._starter._centrale.Notification) { 
mostCurrent._imgnotifiche.setBitmap(mostCurrent._imgon.getBitmap());
 }else {
mostCurrent._imgnotifiche.setBitmap(mostCurrent._imgoff.getBitmap());
 };
// The views are moved into the scroll panel first, then the scanner is stopped and hidden, so the
// form is what appears on entry.
_initscrollview();
_disablescanner();
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
public static String _btsave_click() throws Exception{
boolean _error = false;
String _containerror = "";
String _errortext = "";
_error = false;
_containerror = "";
_errortext = "";
// The checks run in order, and each runs only if no earlier one failed, so only the first problem
// is reported. The code must be 4 to 8 characters long: "123" fails and "12345" passes.
if (mostCurrent._txtcode.getText().length()<4 || mostCurrent._txtcode.getText().length()>8) { 
_containerror = "Codice";
_errortext = "Lunghezza tra 4 e 8 cifre";
_error = anywheresoftware.b4a.keywords.Common.True;
 };
if (_error==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._txtsystemname.getText().length()==0) { 
_containerror = "Nome sistema";
_errortext = "Inserire un nome sistema";
_error = anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (_error==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._txthostname.getText().length()==0) { 
_containerror = "Hostname";
_errortext = "Inserire un Hostname valido";
_error = anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (_error==anywheresoftware.b4a.keywords.Common.False) { 
// The port fails when it is empty or parses to more than 65535. For example, "70000" is rejected,
// while "8080" passes and is stored as the int 8080 further down.
if (mostCurrent._txtport.getText().length()==0 || Double.parseDouble(mostCurrent._txtport.getText())>65535) { 
_containerror = "Porta";
_errortext = "Disponibili fino a 65535";
_error = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// The short vibration confirms the tap whether validation passed or failed.
mostCurrent._vib.Vibrate(processBA,(long) (10));
if (_error==anywheresoftware.b4a.keywords.Common.False) { 
// Starter's _centrale is updated first and then written out as a whole by _savetodatabase. Fields
// that failed validation never reach either one.
mostCurrent._starter._centrale.SystemName = mostCurrent._txtsystemname.getText();
mostCurrent._starter._centrale.Code = mostCurrent._txtcode.getText();
mostCurrent._starter._centrale.Hostname = mostCurrent._txthostname.getText();
mostCurrent._starter._centrale.Port = (int) (Double.parseDouble(mostCurrent._txtport.getText()));
mostCurrent._starter._centrale.UID = mostCurrent._txtuid.getText();
mostCurrent._starter._centrale.CheckPassword = mostCurrent._txtcheckpassword.getText();
mostCurrent._starter._centrale.PushSuffix = mostCurrent._txtpushsuffix.getText();
anywheresoftware.b4a.keywords.Common.LogImpl("762062635","Save data",0);
_savetodatabase();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("762062638","Data incorrect",0);
// On failure nothing is stored, and the user sees the error text with the field name as title.
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA,_errortext,_containerror);
 };
return "";
}
public static String _btscan_click() throws Exception{
mostCurrent._vib.Vibrate(processBA,(long) (10));
// Hiding save while the camera preview is up stops a half-edited form from being saved. The QR
// result handler shows the button again.
mostCurrent._btsave.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("QRCode scanner"));
_enablescanner();
return "";
}
/**
 * Stops decoding and the camera and puts the scanner view behind the form. It is called on create
 * and after every QR result.
 */
public static String _disablescanner() throws Exception{
mostCurrent._newqrcodescanner.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._newqrcodescanner.setScanNow(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._newqrcodescanner.SendToBack();
mostCurrent._newqrcodescanner.setQRDecodingEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._newqrcodescanner.stopCamera();
return "";
}
/**
 * Starts the back camera with autofocus every 500 ms and result points in the starter's detail
 * colour. It then raises the scanner view over the form and starts scanning.
 */
public static String _enablescanner() throws Exception{
mostCurrent._newqrcodescanner.setQRDecodingEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._newqrcodescanner.setAutofocusInterval((long) (500));
mostCurrent._newqrcodescanner.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._newqrcodescanner.setResultPointColor(mostCurrent._starter._detailcolor);
mostCurrent._newqrcodescanner.setBackCamera();
mostCurrent._newqrcodescanner.startCamera();
mostCurrent._newqrcodescanner.BringToFront();
mostCurrent._newqrcodescanner.setScanNow(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Maps the boolean to 1 or 0, because the CloudON and Notifica columns are written as numeric
 * text.
 */
public static int _getint(boolean _flag) throws Exception{
if (_flag==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return (int) (1);
 }else {
if (true) return (int) (0);
 };
return 0;
}
public static String _globals() throws Exception{
mostCurrent._newqrcodescanner = new newqrcodereaderviewwrapper.newqrcodereaderviewWrapper();
mostCurrent._vib = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
mostCurrent._btsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._panelgrey = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelip = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlcloud = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgtipoconnessione = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbtipoconnessione = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtsystemname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtcode = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtuid = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtcheckpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtpushsuffix = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txthostname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtport = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._imgoff = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btscan = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgnotifiche = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Moves five views from the activity layout into the scroll view's inner panel at the same
 * position and size. Android does not let a view that still has a parent be added again, so each
 * one is removed first.
 */
public static String _initscrollview() throws Exception{
mostCurrent._panelgrey.RemoveView();
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._panelgrey.getObject()),mostCurrent._panelgrey.getLeft(),mostCurrent._panelgrey.getTop(),mostCurrent._panelgrey.getWidth(),mostCurrent._panelgrey.getHeight());
mostCurrent._lbtipoconnessione.RemoveView();
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._lbtipoconnessione.getObject()),mostCurrent._lbtipoconnessione.getLeft(),mostCurrent._lbtipoconnessione.getTop(),mostCurrent._lbtipoconnessione.getWidth(),mostCurrent._lbtipoconnessione.getHeight());
mostCurrent._imgtipoconnessione.RemoveView();
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._imgtipoconnessione.getObject()),mostCurrent._imgtipoconnessione.getLeft(),mostCurrent._imgtipoconnessione.getTop(),mostCurrent._imgtipoconnessione.getWidth(),mostCurrent._imgtipoconnessione.getHeight());
mostCurrent._panelip.RemoveView();
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._panelip.getObject()),mostCurrent._panelip.getLeft(),mostCurrent._panelip.getTop(),mostCurrent._panelip.getWidth(),mostCurrent._panelip.getHeight());
mostCurrent._pnlcloud.RemoveView();
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._pnlcloud.getObject()),mostCurrent._pnlcloud.getLeft(),mostCurrent._pnlcloud.getTop(),mostCurrent._pnlcloud.getWidth(),mostCurrent._pnlcloud.getHeight());
// The inner panel ends 150 dip below the bottom of _pnlcloud. For example, top 600 px and height
// 200 px at density 2 give 600 + 200 + 300 = 1100 px.
mostCurrent._scrollview.getPanel().setHeight((int) (mostCurrent._pnlcloud.getTop()+mostCurrent._pnlcloud.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
return "";
}
/**
 * Handles a decoded QR text. It restores the form, splits the text into four settings, checks the
 * UID, stores and saves everything, and subscribes to push topics. Any exception on the way,
 * including one from the save, shows a single "not recognised" message instead.
 */
public static String _newqrcodescanner_result_found(String _result) throws Exception{
String _uid = "";
String _systemname = "";
String _checkpassword = "";
String _pushsuffix = "";
byte[] _keyvalue = null;
String[] _keyvaluestring = null;
int _i = 0;
try { 
// The form is restored and the camera stopped before parsing, so a bad code still returns the user
// to the settings screen.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Impostazioni centrale"));
mostCurrent._btsave.setVisible(anywheresoftware.b4a.keywords.Common.True);
_disablescanner();
anywheresoftware.b4a.keywords.Common.LogImpl("762324742","QrCode_Found",0);
 // Layout: UID from offset 4 up to "NAM", name up to "PSW", password up to the optional "KEY", push suffix after it
_uid = _result.substring((int) (4),_result.indexOf("NAM"));
// Each marker is skipped together with one more character. For example,
// "UID:1.2.3.4.5.6.7.8.9.10.11.12NAM:HomePSW:pwKEY:sx" gives the UID "1.2.3.4.5.6.7.8.9.10.11.12",
// the name "Home", the password "pw" and the suffix "sx". If NAM or PSW is missing, substring
// throws and the catch runs.
_systemname = _result.substring((int) (_result.indexOf("NAM")+4),_result.indexOf("PSW"));
_checkpassword = "";
_pushsuffix = "";
if (_result.indexOf("KEY")>-1) { 
_checkpassword = _result.substring((int) (_result.indexOf("PSW")+4),_result.indexOf("KEY"));
_pushsuffix = _result.substring((int) (_result.indexOf("KEY")+4));
 }else {
// Without KEY, the password runs to the end of the text and the push suffix stays empty, so no
// subscription is made further down.
_checkpassword = _result.substring((int) (_result.indexOf("PSW")+4));
 };
_keyvalue = new byte[(int) (12)];
;
_keyvaluestring = new String[(int) (12)];
java.util.Arrays.fill(_keyvaluestring,BA.ObjectToString(""));
// The UID is split on literal dots, which the regex has to escape.
_keyvaluestring = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_uid);
 // the UID must consist of 12 numeric parts, otherwise the code is rejected
{
final int step175 = 1;
final int limit175 = (int) (11);
for (_i = (int) (0) ; (step175 > 0 && _i <= limit175) || (step175 < 0 && _i >= limit175); _i = ((int)(0 + _i + step175)) ) {
// Indexing parts 0 to 11 throws when the split gives fewer than 12 parts, and parseDouble throws
// on a non-numeric part. Either one sends control to the catch before any field is changed.
_keyvalue[_i] = (byte) (Double.parseDouble(_keyvaluestring[_i]));
 }
};
mostCurrent._starter._centrale.UID = _uid;
mostCurrent._txtuid.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.UID));
mostCurrent._starter._centrale.CheckPassword = _checkpassword;
mostCurrent._txtcheckpassword.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.CheckPassword));
mostCurrent._starter._centrale.SystemName = _systemname;
mostCurrent._txtsystemname.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.SystemName));
mostCurrent._starter._centrale.PushSuffix = _pushsuffix;
mostCurrent._txtpushsuffix.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.PushSuffix));
// A scanned code always turns notifications on and shows the "on" image, whatever the flag was
// before.
mostCurrent._starter._centrale.Notification = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._imgnotifiche.setBitmap(mostCurrent._imgon.getBitmap());
_savetodatabase();
anywheresoftware.b4a.keywords.Common.LogImpl("762324788",_uid+mostCurrent._starter._centrale.PushSuffix,0);
if (mostCurrent._starter._centrale.PushSuffix.length()>0) { 
// The topic is the UID with commas replaced by dots, followed by the suffix. The call is queued
// through CallSubDelayed2 rather than made at once.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._firebasemessaging.getObject()),"SubscribeToTopics",(Object)(_uid.replace(",",".")+mostCurrent._starter._centrale.PushSuffix));
 };
 } 
       catch (Exception e228) {
			processBA.setLastException(e228);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("QRCode non riconosciuto"),BA.ObjectToCharSequence("Errore"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Toggles the notification flag and queues a subscribe or unsubscribe for the same topic, UID plus
 * suffix. The flag reaches the database only at the next save or scan.
 */
public static String _notifiche_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("762521345","Touched",0);
mostCurrent._vib.Vibrate(processBA,(long) (10));
mostCurrent._starter._centrale.Notification = anywheresoftware.b4a.keywords.Common.Not(mostCurrent._starter._centrale.Notification);
if (mostCurrent._starter._centrale.Notification) { 
mostCurrent._imgnotifiche.setBitmap(mostCurrent._imgon.getBitmap());
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._firebasemessaging.getObject()),"SubscribeToTopics",(Object)(mostCurrent._starter._centrale.UID.replace(",",".")+mostCurrent._starter._centrale.PushSuffix));
anywheresoftware.b4a.keywords.Common.LogImpl("762521351","Subscribing",0);
 }else {
mostCurrent._imgnotifiche.setBitmap(mostCurrent._imgoff.getBitmap());
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._firebasemessaging.getObject()),"UnsuscribeFromTopics",(Object)(mostCurrent._starter._centrale.UID.replace(",",".")+mostCurrent._starter._centrale.PushSuffix));
anywheresoftware.b4a.keywords.Common.LogImpl("762521355","Unsubscribing",0);
 };
return "";
}
public static String _process_globals() throws Exception{
return "";
}
/**
 * Parses the same layout as _newqrcodescanner_result_found and stores and saves the fields the
 * same way. It leaves the title, the save button and the scanner state as they are.
 */
public static String _qrcodescanner_barcodefound(String _data,String _type) throws Exception{
String _uid = "";
String _systemname = "";
String _checkpassword = "";
String _pushsuffix = "";
byte[] _keyvalue = null;
String[] _keyvaluestring = null;
int _i = 0;
try { 
 // Layout: UID from offset 4 up to "NAM", name up to "PSW", password up to the optional "KEY", push suffix after it
_uid = _data.substring((int) (4),_data.indexOf("NAM"));
_systemname = _data.substring((int) (_data.indexOf("NAM")+4),_data.indexOf("PSW"));
_checkpassword = "";
_pushsuffix = "";
if (_data.indexOf("KEY")>-1) { 
_checkpassword = _data.substring((int) (_data.indexOf("PSW")+4),_data.indexOf("KEY"));
_pushsuffix = _data.substring((int) (_data.indexOf("KEY")+4));
 }else {
_checkpassword = _data.substring((int) (_data.indexOf("PSW")+4));
 };
_keyvalue = new byte[(int) (12)];
;
_keyvaluestring = new String[(int) (12)];
java.util.Arrays.fill(_keyvaluestring,BA.ObjectToString(""));
_keyvaluestring = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_uid);
 // the UID must consist of 12 numeric parts, otherwise the code is rejected
{
final int step209 = 1;
final int limit209 = (int) (11);
for (_i = (int) (0) ; (step209 > 0 && _i <= limit209) || (step209 < 0 && _i >= limit209); _i = ((int)(0 + _i + step209)) ) {
// At most 12 parts are read here. Fewer than 12, or a non-numeric one, throws into the catch
// below.
_keyvalue[_i] = (byte) (Double.parseDouble(_keyvaluestring[_i]));
 }
};
mostCurrent._starter._centrale.UID = _uid;
mostCurrent._txtuid.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.UID));
mostCurrent._starter._centrale.CheckPassword = _checkpassword;
mostCurrent._txtcheckpassword.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.CheckPassword));
mostCurrent._starter._centrale.SystemName = _systemname;
mostCurrent._txtsystemname.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.SystemName));
mostCurrent._starter._centrale.PushSuffix = _pushsuffix;
mostCurrent._txtpushsuffix.setText(BA.ObjectToCharSequence(mostCurrent._starter._centrale.PushSuffix));
// As in the other handler, a successful scan always turns notifications on.
mostCurrent._starter._centrale.Notification = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._imgnotifiche.setBitmap(mostCurrent._imgon.getBitmap());
_savetodatabase();
anywheresoftware.b4a.keywords.Common.LogImpl("762390317",_uid+mostCurrent._starter._centrale.PushSuffix,0);
if (mostCurrent._starter._centrale.PushSuffix.length()>0) { 
 };
 } 
       catch (Exception e249) {
			processBA.setLastException(e249);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("QRCode non riconosciuto"),BA.ObjectToCharSequence("Errore"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Writes each setting of _centrale to its own column of the TbCentrali row whose IdCentrale equals
 * SystemId, one update per column. If an update throws, the columns after it are left as they
 * were.
 */
public static String _savetodatabase() throws Exception{
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Nome",mostCurrent._starter._centrale.SystemName,"TbCentrali","IdCentrale ="+BA.NumberToString(mostCurrent._starter._centrale.SystemId));
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Codice",mostCurrent._starter._centrale.Code,"TbCentrali","IdCentrale ="+BA.NumberToString(mostCurrent._starter._centrale.SystemId));
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Hostname",mostCurrent._starter._centrale.Hostname,"TbCentrali","IdCentrale ="+BA.NumberToString(mostCurrent._starter._centrale.SystemId));
// The port and the two flags are passed as text, the flags through _getint, so true is written as
// "1".
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Porta",BA.NumberToString(mostCurrent._starter._centrale.Port),"TbCentrali","IdCentrale ="+BA.NumberToString(mostCurrent._starter._centrale.SystemId));
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"ReqId",mostCurrent._starter._centrale.UID,"TbCentrali","IdCentrale = "+BA.NumberToString(mostCurrent._starter._centrale.SystemId));
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"CloudON",BA.NumberToString(_getint(mostCurrent._starter._centrale.CSICloud)),"TbCentrali","IdCentrale = "+BA.NumberToString(mostCurrent._starter._centrale.SystemId));
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Notifica",BA.NumberToString(_getint(mostCurrent._starter._centrale.Notification)),"TbCentrali","IdCentrale = "+BA.NumberToString(mostCurrent._starter._centrale.SystemId));
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"CheckPassword",mostCurrent._starter._centrale.CheckPassword,"TbCentrali","IdCentrale = "+BA.NumberToString(mostCurrent._starter._centrale.SystemId));
mostCurrent._mdlsql._sqlupdaterow(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"PushSuffix",mostCurrent._starter._centrale.PushSuffix,"TbCentrali","IdCentrale = "+BA.NumberToString(mostCurrent._starter._centrale.SystemId));
return "";
}
/**
 * Toggles the cloud connection flag and its image only. The value is written to the database at
 * the next save or scan.
 */
public static String _tipoconnessione_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("762455809","Touched",0);
mostCurrent._vib.Vibrate(processBA,(long) (10));
mostCurrent._starter._centrale.CSICloud = anywheresoftware.b4a.keywords.Common.Not(mostCurrent._starter._centrale.CSICloud);
if (mostCurrent._starter._centrale.CSICloud) { 
mostCurrent._imgtipoconnessione.setBitmap(mostCurrent._imgon.getBitmap());
 }else {
mostCurrent._imgtipoconnessione.setBitmap(mostCurrent._imgoff.getBitmap());
 };
return "";
}
/**
 * A resume message, posted from onResume, that holds its activity only weakly. If that activity
 * has been collected or is no longer current by the time the message runs, it does nothing.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;

    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    @Override
    public void run() {
        setupcentrale mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setupcentrale) Resume **");
		// mostCurrent is checked again after logging. The event is raised only while the same
		// instance is still current.
		if (mc != mostCurrent)
			return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
        
    }
}
}
