/*
 * Shows the systems stored in the local TbCentrali table as a list of name and host:port rows.
 * From the list the user can add a system, delete one after a confirmation, or pick one to load
 * into starter._centrale and open infoactivity. The Android lifecycle callbacks are turned into
 * events on the static processBA, and the static mostCurrent marks which instance may act. Setup
 * runs in this order: onCreate posts WaitForLayout, which calls afterFirstLayout once the layout
 * has a size. That method raises globals, then activity_create, then activity_resume, which
 * redraws the list. Adding and deleting each write inside one transaction on starter's shared SQL
 * engine.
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

public class listaimpianti extends Activity implements B4AActivity{
	/**
	 * The instance that receives events. It is set in onCreate and onResume and cleared in
	 * onPause, and the posted runnables compare against it so that a stale instance drops its
	 * work.
	 */
	public static listaimpianti mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of this process has run. It is passed to that
	 * event and then set to false.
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
     * Set in onPause when the activity is not finishing, so that the onCreate of a newer instance
     * can finish this one. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static, so it is built once per process. Later creations reuse it and only
		// have to close an earlier instance that is still alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.listaimpianti");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (listaimpianti).");
				p.finish();
			}
		}
        // Events stay paused and activityBA stays cleared until afterFirstLayout has built the
        // views, so no handler can reach a layout that has no size yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout wait is posted only when startFromActivity returns true. The rest of the
        // setup continues in WaitForLayout, not here.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then pins the layout params to the
	 * measured size and runs afterFirstLayout once. It returns early if setup already ran or no
	 * instance is current.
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
        // A newer instance may have become current while this layout was pending. Only the current
        // one is set up.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.FENSARO.Infinite", "com.FENSARO.Infinite.listaimpianti");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.listaimpianti", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The main module's process globals are set by reflection before this activity's globals.
        // Only then does activity_create run.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (listaimpianti) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can run long enough for onPause to clear mostCurrent. Resuming is then
		// skipped here, and onResume later posts a ResumeMessage instead.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (listaimpianti) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later, so the menu is
        // rebuilt with the items that activity_create added.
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
		// Items are collected here before any menu exists. onCreateOptionsMenu later turns each
		// one into a real menu entry.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection, and only when an
            // activity_actionbarhomeclick handler exists. A failure is printed and does not stop
            // the menu from being built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class<?> actionBarClass = Class.forName("android.app.ActionBar");
                Object actionBar = getClass().getMethod("getActionBar").invoke(this);
                actionBarClass.getMethod("setHomeButtonEnabled", boolean.class).invoke(actionBar, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation. With no collected items the method
        // returns false, so no menu is shown.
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
			// The listener raises the lower-cased event name plus "_click". The item "BtAdd" added
			// in _activity_create therefore raises btadd_click, the same handler as the add
			// button. "CancellaImpianto" raises cancellaimpianto_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this id is handled as the action bar home button: it raises
    // activity_actionbarhomeclick and consumes the press. All other items go to the default
    // handling.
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
		return listaimpianti.class;
	}
    /**
     * Both start as null. They then cache whether the keypress and keyup handlers exist, so each
     * lookup runs once per instance.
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
            // On API 18 and later the back key is consumed at once, and its handling is posted to
            // run after this callback returns. Other keys are handled inline and reach the default
            // handling only when the handler returns false.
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
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A handler that returns null or true consumes the key. A false result on the back key
            // finishes the activity; on any other key it lets Android handle the key.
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
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout there is no _activity, so a pause during setup raises no event.
        // A stale instance raises none either.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (listaimpianti) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, any WaitForLayout or ResumeMessage still posted for this
        // instance returns without acting.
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
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is raised from the handler after onResume returns, and only after
        	// the first setup has built activityBA.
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
			// Acts only if the instance that posted it is still current. A pause between the post
			// and the run clears mostCurrent, so nothing is raised.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (listaimpianti) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// The result is handed to processBA first, and the hook then gets the codes but not the
		// intent data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// The globals event runs before activity_create, so the view wrappers and _modocancella
		// are fresh when the layout loads.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, carrying the permission name
        // and whether its grant code equals 0. Both arrays are read at the same index.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
    try {
        // Finds the class named by the package name plus ".main" and calls its static
        // initializeProcessGlobals. Any failure, including a missing class, is rethrown unchecked
        // and stops afterFirstLayout.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * True from a tap on the "Cancella impianto" menu item until the next tap on the list. That tap
 * then asks to delete the chosen system instead of opening it.
 */
public static boolean _modocancella = false;
public anywheresoftware.b4a.objects.ListViewWrapper _listviewimpianti = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btadd = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlhelp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btclosehelp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtext = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkboxhelp = null;
public b4a.example.dateutils _dateutils = null;
public com.FENSARO.Infinite.main _main = null;
public com.FENSARO.Infinite.sensoritestview _sensoritestview = null;
public com.FENSARO.Infinite.applicationcustom _applicationcustom = null;
public com.FENSARO.Infinite.sensoristateview _sensoristateview = null;
public com.FENSARO.Infinite.starter _starter = null;
public com.FENSARO.Infinite.setupiocentrale _setupiocentrale = null;
public com.FENSARO.Infinite.canali _canali = null;
public com.FENSARO.Infinite.clscentrale _clscentrale = null;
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
// _verificacolonne runs here, before activity_resume calls _drawlist and before any add writes
// Versione, Versione2 or MenuFunctions. The help panel follows the Tutorial setting, which
// _btclosehelp_click can turn off.
mostCurrent._activity.LoadLayout("listaimpianti",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Lista impianti"));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Nuovo impianto"),"BtAdd");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Cancella impianto"),"CancellaImpianto");
_verificacolonne();
mostCurrent._pnlhelp.setVisible(mostCurrent._starter._appsettings.Tutorial);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// The list is rebuilt on every resume, so a name saved in setupcentrale shows at once.
_drawlist();
return "";
}
/**
 * Inserts a new system in TbCentrali and the rows the other screens read for it: 32 groups
 * (Settori), 36 panel inputs (Porte), 256 radio channels (Canali), 64 on/off outputs (OutputsOnOff),
 * 512 user codes (Utenti), 8 automations, 16 scenarios, 16 irrigation zones and 32 climate zones.
 * Everything runs in one transaction, so a failure leaves no partial system behind. Returns the new
 * IdCentrale, or -1 on failure.
 */
public static int  _aggiungiimpianto() throws Exception{
int _id = 0;
int _n = 0;
String _menu = "";
anywheresoftware.b4a.sql.SQL _sql = null;
com.FENSARO.Infinite.modulocomponente._identificazionecomponente _ic = null;
_sql = mostCurrent._starter._sqlengine;
// The new id comes from _getnewid on the IdCentrale column of table_centrali, before any row is
// written.
_id = (int) (mostCurrent._mdlsql._getnewid(mostCurrent.activityBA,_sql,mostCurrent._starter._table_centrali,"IdCentrale"));
// read before the transaction: mdlsql's readers open and end a transaction of their own, which
// would mark the outer one as failed
_menu = _funzionipredefinite();
mostCurrent._mdlsql._startwritingmultiple(mostCurrent.activityBA,_sql);
try {
// These defaults are what _caricaimpianto reads back. ReqId becomes UID, Versione and Versione2
// start at "0", and CloudON and Notifica at 0 make both flags false. Hostname "" and Porta 0 show
// in the list as ":0".
_sql.ExecNonQuery2("INSERT INTO TbCentrali (IdCentrale, Nome, Codice, Hostname, Porta, ReqId, CloudON, Notifica, CheckPassword, PushSuffix, Versione, Versione2, MenuFunctions) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_nomeseed("'Nuovo Impianto'",(int) (0))),(Object)(""),(Object)(""),(Object)(0),(Object)("0.0.0.0.0.0.0.0.0.0.0.0"),(Object)(0),(Object)(0),(Object)(""),(Object)(""),(Object)("0"),(Object)("0"),(Object)(_menu)}));
// groups 0..31
for (_n = (int) (0) ; _n <= (int) (31); _n = ((int)(0 + _n + 1)) ) {
// Names count from 1 while ids count from 0. IdSettore 0 gets "Gruppo 1" or its translation, and
// IdSettore 31 gets "Gruppo 32".
_sql.ExecNonQuery2("INSERT INTO Settori (IdCentrale, IdSettore, NomeSettore, Flags, OutTemplate, Visibile) VALUES (?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_n),(Object)(_nomeseed("'Gruppo ",(int) (_n+1))),(Object)(0),(Object)(0),(Object)(1)}));
 }
;
// the 36 inputs of the panel, identified as setupiocentrale does (wired input, function infinite)
for (_n = (int) (0) ; _n <= (int) (35); _n = ((int)(0 + _n + 1)) ) {
_ic = new com.FENSARO.Infinite.modulocomponente._identificazionecomponente();
_ic.TipoComponente = mostCurrent._modulocomponente._componente_input_wired;
_ic.FunzioneModulo = mostCurrent._modulocomponente._funzione_infinite;
_ic.Specifica = (int) (0);
_ic.Indice = _n;
// Identificativo holds whatever _setidcomponente builds from the four fields set above. Only
// Indice changes from row to row, 0 to 35.
_sql.ExecNonQuery2("INSERT INTO Porte (IdCentrale, Identificativo, Nome, Tipo, Attivazione, Gruppi, Visibile) VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id),(Object)(mostCurrent._modulocomponente._setidcomponente(mostCurrent.activityBA,_ic)),(Object)(_nomeseed("'Ingresso ",(int) (_n+1))),(Object)(0),(Object)(0),(Object)(0),(Object)(1)}));
 }
;
// radio channels: Sn is the slot; a channel without a device (Dispositivo 0) is hidden, as after a download
for (_n = (int) (0) ; _n <= (int) (255); _n = ((int)(0 + _n + 1)) ) {
_sql.ExecNonQuery2("INSERT INTO Canali (IdCentrale, Sn, Nome, Nome_c1, Nome_c2, Indirizzo, Dispositivo, Gruppi, Visibile) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_n),(Object)(_nomeseed("'Canale ",(int) (_n+1))),(Object)(""),(Object)(""),(Object)(0),(Object)(0),(Object)(0),(Object)(0)}));
 }
;
for (_n = (int) (0) ; _n <= (int) (63); _n = ((int)(0 + _n + 1)) ) {
// Uscita is the output index 0..63. Every row is visible and named "Uscita 1" to "Uscita 64"
// through _nomeseed.
_sql.ExecNonQuery2("INSERT INTO OutputsOnOff (IdCentrale, Nome, Uscita, Visibile) VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_nomeseed("'Uscita ",(int) (_n+1))),(Object)(_n),(Object)(1)}));
 }
;
// user codes start empty: Codice -1 is shown as "no code"
for (_n = (int) (0) ; _n <= (int) (511); _n = ((int)(0 + _n + 1)) ) {
_sql.ExecNonQuery2("INSERT INTO Utenti (IdUtente, IdCentrale, Nome, Codice, Abilitazioni, Flags, Gruppi, Gruppi_p1, Gruppi_p2, Attivo_da, Attivo_a, Giorni_blocco, Giorni_permesso, Out_template, Access0, Access1, Access2, Reactivation_time, Virtual_user, Visibile) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_n),(Object)(_id),(Object)(_nomeseed("'Codice ",(int) (_n+1))),(Object)(-1),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(1)}));
 }
;
// the rows that setupautomazioni, setupscenari, setupirrigazione and setupclima list: 8, 16, 16 and 32
for (_n = (int) (0) ; _n <= (int) (7); _n = ((int)(0 + _n + 1)) ) {
// These four tables get fixed Italian names built here, not translated through _nomeseed.
_sql.ExecNonQuery2("INSERT INTO Automazioni (IdAutomazione, IdCentrale, Nome, Visibile) VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_n),(Object)(_id),(Object)("Automazione "+BA.NumberToString((_n+1))),(Object)(1)}));
 }
;
for (_n = (int) (0) ; _n <= (int) (15); _n = ((int)(0 + _n + 1)) ) {
_sql.ExecNonQuery2("INSERT INTO Scenari (IdScenario, IdCentrale, Nome, Visibile) VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_n),(Object)(_id),(Object)("Scenario "+BA.NumberToString((_n+1))),(Object)(1)}));
 }
;
for (_n = (int) (0) ; _n <= (int) (15); _n = ((int)(0 + _n + 1)) ) {
_sql.ExecNonQuery2("INSERT INTO Irrigazione (IdIrrigazione, IdCentrale, Nome, Visibile) VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_n),(Object)(_id),(Object)("Irrigazione "+BA.NumberToString((_n+1))),(Object)(1)}));
 }
;
for (_n = (int) (0) ; _n <= (int) (31); _n = ((int)(0 + _n + 1)) ) {
_sql.ExecNonQuery2("INSERT INTO Clima (IdTermostato, IdCentrale, Nome, Visibile) VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_n),(Object)(_id),(Object)("Zona "+BA.NumberToString((_n+1))),(Object)(1)}));
 }
;
// The TbCentrali row and 32 + 36 + 256 + 64 + 512 + 8 + 16 + 16 + 32 = 972 related rows, 973
// inserts in all, are committed together here.
mostCurrent._mdlsql._stopwritingmultiple(mostCurrent.activityBA,_sql);
 } 
       catch (Exception e40) {
			processBA.setLastException(e40);
// ending the transaction without TransactionSuccessful rolls every insert back
_sql.EndTransaction();
anywheresoftware.b4a.keywords.Common.LogImpl("7100001",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
// -1 tells _btadd_click that the add failed. Because the inserts are rolled back, the list keeps
// the same systems as before.
return (int) (-1);
 };
return _id;
}
public static String  _btadd_click() throws Exception{
int _id = 0;
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
// The progress dialog covers the 973 inserts and is hidden before either outcome is reported.
mostCurrent._applicationcustom._progressshow(mostCurrent.activityBA,"Aggiunta impianto in corso",anywheresoftware.b4a.keywords.Common.False);
_id = _aggiungiimpianto();
mostCurrent._applicationcustom._progresshide(mostCurrent.activityBA);
if (_id<0) { 
mostCurrent._applicationcustom._messagebox(mostCurrent.activityBA,"Errore nella creazione dell'impianto","Attenzione");
if (true) return "";
 };
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Impianto aggiunto con successo",anywheresoftware.b4a.keywords.Common.False);
// The list is redrawn before the new system is loaded, so the new row is already there when the
// user comes back from setupcentrale.
_drawlist();
// the new system becomes the current one and is set up at once: name, code, host, port...
_caricaimpianto(_id);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._setupcentrale.getObject()));
return "";
}
public static String  _btclosehelp_click() throws Exception{
// If the checkbox is unchecked, Tutorial is saved as "0" and updated in memory, so
// _activity_create keeps the panel hidden from then on. If it is checked, the panel is hidden only
// until the activity is created again.
if (mostCurrent._checkboxhelp.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mdlsql._initwrite(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"Tutorial","0");
mostCurrent._starter._appsettings.Tutorial = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._pnlhelp.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _cancellaimpianto_click() throws Exception{
// the next tap on the list chooses the system to delete
_modocancella = anywheresoftware.b4a.keywords.Common.True;
// Nothing is deleted yet. The mode stays on until a list item is tapped.
mostCurrent._applicationcustom._toast(mostCurrent.activityBA,"Seleziona l'impianto da cancellare",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Makes the system with this IdCentrale the current one: fills starter._centrale from its
 * TbCentrali row. Returns False when the row does not exist.
 */
public static boolean  _caricaimpianto(int _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _menu = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// ExecQuery2 takes string arguments, so the id is passed as its decimal text: 3 becomes "3".
_cur.setObject((android.database.Cursor)(mostCurrent._starter._sqlengine.ExecQuery2("SELECT * FROM TbCentrali WHERE IdCentrale = ?",new String[]{BA.NumberToString(_id)})));
// A missing row leaves starter._centrale untouched. _listviewimpianti_itemclick then stays on this
// screen.
if (_cur.getRowCount()==0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_cur.setPosition((int) (0));
mostCurrent._starter._centrale.SystemId = _cur.GetInt("IdCentrale");
mostCurrent._starter._centrale.SystemName = mostCurrent._applicationcustom._asstring(mostCurrent.activityBA,_cur.GetString("Nome"),"");
mostCurrent._starter._centrale.Code = mostCurrent._applicationcustom._asstring(mostCurrent.activityBA,_cur.GetString("Codice"),"");
mostCurrent._starter._centrale.Hostname = mostCurrent._applicationcustom._asstring(mostCurrent.activityBA,_cur.GetString("Hostname"),"");
mostCurrent._starter._centrale.Port = _cur.GetInt("Porta");
mostCurrent._starter._centrale.UID = mostCurrent._applicationcustom._asstring(mostCurrent.activityBA,_cur.GetString("ReqId"),"");
// Only the value 1 sets these flags. The 0 written for a new system, or any other number, gives
// false.
mostCurrent._starter._centrale.CSICloud = _cur.GetInt("CloudON")==1;
mostCurrent._starter._centrale.Notification = _cur.GetInt("Notifica")==1;
mostCurrent._starter._centrale.CheckPassword = mostCurrent._applicationcustom._asstring(mostCurrent.activityBA,_cur.GetString("CheckPassword"),"");
mostCurrent._starter._centrale.PushSuffix = mostCurrent._applicationcustom._asstring(mostCurrent.activityBA,_cur.GetString("PushSuffix"),"");
// firmware major/minor: numeric strings, "0" until known
mostCurrent._starter._centrale.Version = mostCurrent._applicationcustom._asstring(mostCurrent.activityBA,_cur.GetString("Versione"),"0");
// A blank or spaces-only version such as "  " becomes "0", so the field is never left blank.
if (mostCurrent._starter._centrale.Version.trim().length()==0) { 
mostCurrent._starter._centrale.Version = "0";};
mostCurrent._starter._centrale.Version2 = mostCurrent._applicationcustom._asstring(mostCurrent.activityBA,_cur.GetString("Versione2"),"0");
if (mostCurrent._starter._centrale.Version2.trim().length()==0) { 
mostCurrent._starter._centrale.Version2 = "0";};
// tiles of the home screen: the ids stored with the system, or the enabled MenuFunction rows
_menu = mostCurrent._applicationcustom._asstring(mostCurrent.activityBA,_cur.GetString("MenuFunctions"),"");
// A blank column falls back to the default tiles of the current MenuFunction table. This covers,
// for example, a row from before _verificacolonne added the column.
if (_menu.trim().length()==0) { 
_menu = _funzionipredefinite();};
mostCurrent._starter._centrale.MenuFunctions = _leggifunzioni(_menu);
// no counts of the previous system: infoactivity sets them from this system's data reply
mostCurrent._clscentrale._terminalnumber = (byte) (0);
mostCurrent._clscentrale._iplusnumber = (byte) (0);
mostCurrent._clscentrale._xponumber = (byte) (0);
mostCurrent._clscentrale._sirennumber = (byte) (0);
mostCurrent._clscentrale._remnumber = (byte) (0);
mostCurrent._clscentrale._thermopointnumber = (byte) (0);
mostCurrent._clscentrale._powercontrollernumber = (byte) (0);
return anywheresoftware.b4a.keywords.Common.True;
}
public static void  _confermacancellazione(int _id) throws Exception{
// Runs the confirmation as a resumable sub. The call returns once the dialog is shown, before the
// user answers.
ResumableSub_ConfermaCancellazione rsub = new ResumableSub_ConfermaCancellazione(null,_id);
rsub.resume(processBA, null);
}
/**
 * Asks "Vuoi cancellare l'impianto selezionato?"; on "Si" the system and all its rows are deleted.
 */
public static class ResumableSub_ConfermaCancellazione extends BA.ResumableSub {
public ResumableSub_ConfermaCancellazione(com.FENSARO.Infinite.listaimpianti parent,int _id) {
this.parent = parent;
this._id = _id;
}
com.FENSARO.Infinite.listaimpianti parent;
int _id;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// "Si" is the positive button and "No" the negative one. WaitFor registers this sub to resume on
// msgbox_result, and state 5 then reads the answer.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Vuoi cancellare l'impianto selezionato?"),BA.ObjectToCharSequence("Cancella impianto"),"Si","","No",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;

case 1:
//if
this.state = 4;
// Only POSITIVE ("Si") leads to the delete. "No" or a dismissed dialog goes to state 4 and changes
// nothing.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
if (_eliminaimpianto(_id)) { 
// parent is null, because _confermacancellazione passes null. parent.mostCurrent still works
// because mostCurrent is static and is read through the type.
parent.mostCurrent._applicationcustom._toast(parent.mostCurrent.activityBA,"Impianto selezionato cancellato",anywheresoftware.b4a.keywords.Common.False);
 }else {
parent.mostCurrent._applicationcustom._messagebox(parent.mostCurrent.activityBA,"Errore nella cancellazione dell'impianto","Attenzione");
 };
// The list is redrawn after success and after failure alike, so it shows what the table now holds.
_drawlist();
if (true) break;

case 4:
//C
this.state = -1;
if (true) break;

case 5:
//C
this.state = 1;
// result[0] is the dialog answer that WaitFor delivers when it resumes the sub.
_result = (Integer) result[0];
if (true) break;
        }
    }
}
}
public static String  _drawlist() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
mostCurrent._listviewimpianti.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._listviewimpianti.getTwoLinesAndBitmap().Label.setTextColor(mostCurrent._starter._darklabelcolor);
mostCurrent._listviewimpianti.getTwoLinesAndBitmap().SecondLabel.setTextColor(mostCurrent._starter._darkcontrolscolor);
mostCurrent._listviewimpianti.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._listviewimpianti.getTwoLinesAndBitmap().ImageView.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Centres the icon vertically in the row. Rows are 70 dip and the icon 40 dip, so at density 2 the
// top is 140/2 - 80/2 = 30 px.
mostCurrent._listviewimpianti.getTwoLinesAndBitmap().ImageView.setTop((int) (mostCurrent._listviewimpianti.getTwoLinesAndBitmap().getItemHeight()/(double)2-mostCurrent._listviewimpianti.getTwoLinesAndBitmap().ImageView.getHeight()/(double)2));
mostCurrent._listviewimpianti.Clear();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Every TbCentrali row is read. With an empty table the loop body never runs and the list stays
// empty after Clear.
_cur = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*",mostCurrent._starter._table_centrali,"","IdCentrale");
_cur.setPosition((int) (0));
// one row per system: its name, then host and port; the row value is the IdCentrale
while (_cur.getPosition()<_cur.getRowCount()) {
// The row value is the IdCentrale that _listviewimpianti_itemclick passes to _caricaimpianto or to
// the delete confirmation.
mostCurrent._listviewimpianti.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(mostCurrent._applicationcustom._asstring(mostCurrent.activityBA,_cur.GetString("Nome"),"")),BA.ObjectToCharSequence(mostCurrent._applicationcustom._asstring(mostCurrent.activityBA,_cur.GetString("Hostname"),"")+":"+BA.NumberToString(_cur.GetInt("Porta"))),(android.graphics.Bitmap)(mostCurrent._starter._bmp_action_shield.getObject()),(Object)(_cur.GetInt("IdCentrale")));
_cur.setPosition((int) (_cur.getPosition()+1));
 }
;
return "";
}
/**
 * Deletes the system and every row of its IdCentrale, in one transaction.
 */
public static boolean  _eliminaimpianto(int _id) throws Exception{
String[] _tabelle = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL _sql = null;
_sql = mostCurrent._starter._sqlengine;
// TbCentrali comes last, after the nine tables whose rows belong to it, making ten DELETEs. A
// table with no rows for this id is simply left as it is.
_tabelle = new String[]{"Settori","Porte","Canali","OutputsOnOff","Utenti","Clima","Automazioni","Scenari","Irrigazione",mostCurrent._starter._table_centrali};
mostCurrent._mdlsql._startwritingmultiple(mostCurrent.activityBA,_sql);
try {
// every table exists once main has run _updatedatabasestructure
for (_i = (int) (0) ; _i <= (int) (_tabelle.length-1); _i = ((int)(0 + _i + 1)) ) {
_sql.ExecNonQuery2("DELETE FROM "+_tabelle[_i]+" WHERE IdCentrale = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id)}));
 }
;
mostCurrent._mdlsql._stopwritingmultiple(mostCurrent.activityBA,_sql);
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
// Any failed DELETE rolls back all ten, so the system stays whole and the caller shows an error.
_sql.EndTransaction();
anywheresoftware.b4a.keywords.Common.LogImpl("7100002",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Default tiles of a system: the enabled MenuFunction rows by id, then the "add new" tile.
 */
public static String  _funzionipredefinite() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _testo = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = mostCurrent._mdlsql._sqltableread(mostCurrent.activityBA,mostCurrent._starter._sqlengine,"*",mostCurrent._starter._table_menu,"","IdRecord");
_cur.setPosition((int) (0));
_testo = "";
// Rows with Enable 1, 0 and 1 at IdRecord 1, 2 and 3 give "1,3,". The add-new id is then appended.
while (_cur.getPosition()<_cur.getRowCount()) {
if (_cur.GetInt("Enable")==1) { 
_testo = _testo+BA.NumberToString(_cur.GetInt("IdRecord"))+",";};
_cur.setPosition((int) (_cur.getPosition()+1));
 }
;
// The result always ends with function_add_new and no trailing comma. With no enabled rows it is
// just that id.
return _testo+BA.NumberToString(mostCurrent._starter._function_add_new);
}
public static String  _globals() throws Exception{
mostCurrent._listviewimpianti = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlhelp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btclosehelp = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbtext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._checkboxhelp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_modocancella = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Turns the stored list of function ids ("1,2,4,255") into the MenuFunctions array of 32 slots:
 * the ids first, in their order, then empty slots (function_none). infoactivity pairs tiles and
 * functions by position, so no empty slot may come before an id.
 */
public static int[]  _leggifunzioni(String _testo) throws Exception{
int[] _funzioni = null;
String[] _parti = null;
int _i = 0;
int _n = 0;
int _f = 0;
// Java fills a new int array with 0, so every slot that no id reaches stays 0.
_funzioni = new int[(int) (32)];
_parti = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_testo);
_n = (int) (0);
for (_i = (int) (0) ; _i <= (int) (_parti.length-1); _i = ((int)(0 + _i + 1)) ) {
// Empty parts are skipped, and once 32 ids are stored the rest are dropped. "1,,3" fills slot 0
// with 1 and slot 1 with 3, if both are above function_none.
if (_parti[_i].trim().length()>0 && _n<_funzioni.length) { 
// The text is parsed as a double and then truncated, so "4.0" gives 4. A part that is not a number
// makes parseDouble throw, which leaves the method.
_f = (int) (Double.parseDouble(_parti[_i].trim()));
// Ids not above function_none are dropped without taking a slot, which keeps the stored ids packed
// at the front.
if (_f>com.FENSARO.Infinite.starter._function_none) { 
_funzioni[_n] = _f;
_n = (int) (_n+1);
 };
 };
 }
;
return _funzioni;
}
public static String  _listviewimpianti_itemclick(int _position,Object _value) throws Exception{
mostCurrent._starter._vib.Vibrate(processBA,(long) (10));
// The mode is cleared before asking, so answering "No" returns the list to opening systems. A new
// delete needs the menu item again.
if (_modocancella) { 
_modocancella = anywheresoftware.b4a.keywords.Common.False;
_confermacancellazione((int) (BA.ObjectToNumber(_value)));
if (true) return "";
 };
// The chosen system is loaded and infoactivity is opened. If its row is gone, the tap does
// nothing.
if (_caricaimpianto((int) (BA.ObjectToNumber(_value)))==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._infoactivity.getObject()));
return "";
}
/**
 * Empty target; the answer reaches the waiting resumable sub through WaitFor.
 */
public static void _msgbox_result(int _result) throws Exception{
}
/**
 * Name of a seeded row from one of language's SQL-literal seeds ("'Gruppo ", "'Canale ", ...): the
 * translated word without its quote, then the number (0 = no number). The Italian word is kept
 * when the translation comes back blank.
 */
public static String  _nomeseed(String _seed,int _numero) throws Exception{
String _nome = "";
// If _traduzione returns "'Gruppo ", removing the quote and trimming gives "Gruppo", and _numero 3
// then gives "Gruppo 3". "'Nuovo Impianto'" with 0 gives "Nuovo Impianto".
_nome = mostCurrent._language._traduzione(mostCurrent.activityBA,_seed).replace("'","").trim();
if (_nome.length()==0) { 
_nome = _seed.replace("'","").trim();};
if (_numero>0) { 
_nome = _nome+" "+BA.NumberToString(_numero);};
return _nome;
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Adds to an older TbCentrali the columns that keep the firmware version and the home tiles.
 */
public static String  _verificacolonne() throws Exception{
// Each column is checked on its own, so a table that already has Versione but lacks MenuFunctions
// gets only the missing column. A table with all three is left unchanged.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mdlsql._sqlcolumnexists(mostCurrent.activityBA,mostCurrent._starter._sqlengine,mostCurrent._starter._table_centrali,"Versione"))) { 
mostCurrent._mdlsql._sqladdcolumntotable(mostCurrent.activityBA,mostCurrent._starter._sqlengine,mostCurrent._starter._table_centrali,"Versione");};
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mdlsql._sqlcolumnexists(mostCurrent.activityBA,mostCurrent._starter._sqlengine,mostCurrent._starter._table_centrali,"Versione2"))) { 
mostCurrent._mdlsql._sqladdcolumntotable(mostCurrent.activityBA,mostCurrent._starter._sqlengine,mostCurrent._starter._table_centrali,"Versione2");};
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mdlsql._sqlcolumnexists(mostCurrent.activityBA,mostCurrent._starter._sqlengine,mostCurrent._starter._table_centrali,"MenuFunctions"))) { 
mostCurrent._mdlsql._sqladdcolumntotable(mostCurrent.activityBA,mostCurrent._starter._sqlengine,mostCurrent._starter._table_centrali,"MenuFunctions");};
return "";
}
}
