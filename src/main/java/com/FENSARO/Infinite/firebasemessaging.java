/*
 * Runs an Android service that receives Firebase Cloud Messaging events and turns incoming data
 * messages into user-visible notifications. A nested broadcast receiver forwards its intent to the
 * service. onCreate builds one shared BA runtime per process and raises service_create, which
 * initializes the static _fm wrapper created by _process_globals. Each start goes through
 * handleStart into the Service_Start resumable sub, which lets _fm consume Firebase intents.
 * Incoming messages then arrive at _fm_messagearrived, which builds a notification with
 * _createnotification and posts it.
 */
package com.FENSARO.Infinite;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import barxdroid.NotificationBuilder.NotificationBuilder;

import java.lang.reflect.Method;

public class firebasemessaging extends Service{
    public static class firebasemessaging_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Wraps the received intent as the "b4a_internal_intent" extra so the service can
            // recover the original broadcast when it starts.
            BA.LogInfo("** Receiver (firebasemessaging) OnReceive **");
            Intent in = new Intent(context, firebasemessaging.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }
    /**
     * Points at the live service instance; static handlers such as _fm_messagearrived read
     * _service and _main through it, and onDestroy sets it back to null.
     */
    static firebasemessaging mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
        return firebasemessaging.class;
    }
	 @Override
	 public void onCreate() {
        super.onCreate();

        mostCurrent = this;
        // Process-wide setup runs only on the first create in a process, because processBA is
        // static and outlives individual service instances.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.FENSARO.Infinite", "com.FENSARO.Infinite.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls main.initializeProcessGlobals by reflection; any failure, such as a
                // missing class or method, is rethrown as an unchecked RuntimeException and aborts
                // onCreate.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Loads this class's handler methods into processBA.htSubs, the map handleStart reads
            // to find service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.FENSARO.Infinite.firebasemessaging", processBA, _service, Common.Density);
        }
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (firebasemessaging) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
	 @Override
	public void onStart(Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // When the helper returns true, the empty statement leaves the start to the runnable
        // passed in. Otherwise, service_create and the start are queued until the helper's
        // wait-for-layout step runs them, and removeWaitForLayout is called last.
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }));
        else {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (firebasemessaging) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after the process is killed
		// unless new start intents are pending.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (firebasemessaging) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The start intent is wrapped and passed only if the registered service_start method
    		// declares parameters, so handlers with or without the intent argument both work.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
            else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (firebasemessaging) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}public static FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;
/**
 * These module references all start as null in this class.
 */
public Common __c = null;
public dateutils _dateutils = null;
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

public static NotificationWrapper _createnotification(String Title,String Message,String Icon,Object Activity,boolean MakeSound,boolean MakeVibrate) throws Exception{
NotificationWrapper n;
// API 21 and above use NotificationBuilder. Older devices use the plain NotificationWrapper
// branch, which sets the same sound, vibrate, icon, auto-cancel and light options.
if (Phone.getSdkVersion()>=21) {
NotificationBuilder nb = new NotificationBuilder();
nb.Initialize(processBA);
nb.setAutoCancel(Common.True);
nb.setDefaultSound(MakeSound);
nb.setDefaultVibrate(MakeVibrate);
nb.setContentTitle(Title);
nb.setContentText(Message);
nb.setActivity(processBA,Activity);
nb.setSmallIcon(Icon);
nb.setDefaultLight(Common.True);
if (Phone.getSdkVersion()>=26) {
// Android 8+ needs a notification channel for the notification to be shown
JavaObject jo = new JavaObject();
jo.InitializeContext(processBA);
JavaObject mgr = new JavaObject();
mgr.InitializeStatic("android.app.NotificationManager");
JavaObject channel = new JavaObject();
// The channel importance follows MakeSound: true gives IMPORTANCE_HIGH and false gives
// IMPORTANCE_LOW, both read by name from NotificationManager's static fields.
String importance = MakeSound ? "IMPORTANCE_HIGH" : "IMPORTANCE_LOW";
channel.InitializeNewInstance("android.app.NotificationChannel",new Object[]{(Object)("MyChannelId1"),(Object)(B4AApplication.getLabelName()),mgr.GetField(importance)});
mgr.setObject(jo.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
// The channel is created on every call with the fixed id "MyChannelId1", and the builder is then
// bound to that id by reflection, because NotificationBuilder is not given a channel here.
mgr.RunMethod("createNotificationChannel",new Object[]{channel.getObject()});
JavaObject builder = new JavaObject();
builder.setObject(nb.getObject());
builder.RunMethod("setChannelId",new Object[]{(Object)("MyChannelId1")});
}
// The built platform Notification is wrapped so both branches return the same NotificationWrapper
// type.
n = (NotificationWrapper) (AbsObjectWrapper.ConvertToWrapper(new NotificationWrapper(), nb.GetNotification(processBA)));
}else {
n = new NotificationWrapper();
n.Initialize();
n.setSound(MakeSound);
n.setVibrate(MakeVibrate);
n.setIcon(Icon);
n.setAutoCancel(Common.True);
n.setLight(Common.True);
n.SetInfoNew(processBA,BA.ObjectToCharSequence(Title),BA.ObjectToCharSequence(Message),Activity);
}
return n;
}
public static String  _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper Message) throws Exception{
Common.LogImpl("723396353","Message arrived",0);
Common.LogImpl("723396354","Message data: "+Common.SmartStringFormatter("",Message.GetData().getObject()),0);
// Title and body come from the message's data map keys "title" and "body", not from a notification
// payload.
String _mytitle = BA.ObjectToString(Message.GetData().Get((Object)("title")));
String _mybody = BA.ObjectToString(Message.GetData().Get((Object)("body")));
NotificationWrapper _n = new NotificationWrapper();
_n = _createnotification(_mytitle,_mybody,"notificon",(Object)(mostCurrent._main.getObject()),Common.True,Common.True);
// The notification id is the current time in milliseconds truncated to int, so messages that
// arrive in different milliseconds usually post separate notifications rather than replacing each
// other.
_n.Notify((int)(DateTime.getNow()));
// Stops automatic foreground mode once the notification is posted, using the live instance held in
// mostCurrent.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _fm_tokenrefresh(String Token) throws Exception{
Common.LogImpl("723330817","New Token: "+Token,0);
return "";
}
public static String  _process_globals() throws Exception{
// Creates _fm before service_create runs, because _service_create calls Initialize on it and would
// fail on a null field.
_fm = new FirebaseNotificationsService.FirebaseMessageWrapper();
return "";
}
public static String  _service_create() throws Exception{
// The "fm" event prefix matches this class's _fm_messagearrived and _fm_tokenrefresh handlers.
_fm.Initialize(processBA,"fm");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static void  _service_start(IntentWrapper StartingIntent) throws Exception{
// Passes null as parent. The later parent._fm and parent.mostCurrent reads are static field
// accesses, so they do not dereference it.
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,StartingIntent);
rsub.resume(processBA, null);
}
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(com.FENSARO.Infinite.firebasemessaging parent,IntentWrapper StartingIntent) {
this.parent = parent;
this.StartingIntent = StartingIntent;
}
com.FENSARO.Infinite.firebasemessaging parent;
IntentWrapper StartingIntent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine for the start handler: each return suspends it, and each resume re-enters the
    // switch at the saved state, with -1 meaning finished.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// stop here when the intent was a Firebase message handled by fm
if (StartingIntent.IsInitialized()) {
// If _fm recognizes and handles the intent, state 3 ends the sub right away and skips the Sleep
// and the foreground stop below.
if (parent._fm.HandleIntent(StartingIntent.getObject())) {
this.state = 3;
}
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
// Sleep(0) yields to the message queue and resumes at state 7 on a later pass, so
// StopAutomaticForeground runs after the current start work has finished.
Common.Sleep(processBA,this,(int)(0));
this.state = 7;
return;

case 7:
this.state = -1;
parent.mostCurrent._service.StopAutomaticForeground();
if (true) break;

            }
        }
    }
};
public static String  _subscribetotopics(String Topic) throws Exception{
// After subscribing, logs the topic and the current token so both can be checked in the log.
_fm.SubscribeToTopic(Topic);
Common.LogImpl("723134210",Topic,0);
Common.LogImpl("723134211",_fm.getToken(),0);
return "";
}
public static String  _unsuscribefromtopics(String Topic) throws Exception{
// Mirrors _subscribetotopics: it removes the topic subscription, then logs the topic and the
// current token.
_fm.UnsubscribeFromTopic(Topic);
Common.LogImpl("723199746",Topic,0);
Common.LogImpl("723199747",_fm.getToken(),0);
return "";
}
}
