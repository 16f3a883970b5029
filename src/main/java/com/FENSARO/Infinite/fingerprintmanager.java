/*
 * Wraps the platform fingerprint service so a caller can check for a sensor and enrolled fingers
 * and run one authentication at a time. _initialize stores the target module and a lowercased
 * event prefix and fetches the service, so it must come before the other calls. Each _authenticate
 * call cancels the previous request and starts a new one with its own CancellationSignal and
 * callback. Success, a rejected finger and errors all end in <prefix>_complete on the target with
 * a flag and a message, while cancellations raise nothing.
 */
package com.FENSARO.Infinite;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Class FingerprintManager over android.hardware.fingerprint.FingerprintManager: reports sensor and
 * enrolled fingers, and raises <EventName>_Complete (Success As Boolean, ErrorMessage As String) on
 * the callback module when an authentication ends. Written from its callers in this app (main).
 */
@SuppressWarnings("deprecation")
public class fingerprintmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.FENSARO.Infinite.fingerprintmanager");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.FENSARO.Infinite.fingerprintmanager.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public android.hardware.fingerprint.FingerprintManager _fm = null;
public Object _callback = null;
public String _eventname = "";
public android.os.CancellationSignal _cancel = null;
public String  _class_globals() throws Exception{
_fm = null;
_callback = null;
_eventname = "";
_cancel = null;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _target,String _event) throws Exception{
innerInitialize(_ba);
_callback = _target;
// The event is lowercased with BA.cul so the sub name built in raiseComplete matches B4A's
// lowercase sub names, e.g. "Fp" gives "fp_complete".
_eventname = _event.toLowerCase(BA.cul);
// This can be null where the service is absent; both getters then report false.
_fm = (android.hardware.fingerprint.FingerprintManager) BA.applicationContext.getSystemService(android.content.Context.FINGERPRINT_SERVICE);
return "";
}
public boolean  _gethardwaredetected() throws Exception{
return _fm != null && _fm.isHardwareDetected();
}
public boolean  _gethasenrolledfingerprints() throws Exception{
return _fm != null && _fm.hasEnrolledFingerprints();
}
public String  _authenticate() throws Exception{
// a new request replaces the pending one
if (_cancel != null) {
_cancel.cancel();};
_cancel = new android.os.CancellationSignal();
// The callback keeps its own signal so it can tell, when an error arrives, whether its request was
// the one replaced. No crypto object is used and the flags are 0.
_fm.authenticate(null,_cancel,0,new Callback(_cancel),null);
return "";
}
private void raiseComplete(boolean success, String message) {
// The sub on the target is called right away with two arguments, the success flag and the message.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_eventname+"_complete",success,message);
}
private class Callback extends android.hardware.fingerprint.FingerprintManager.AuthenticationCallback {
    private final android.os.CancellationSignal signal;
    Callback(android.os.CancellationSignal signal) { this.signal = signal; }
    @Override public void onAuthenticationSucceeded(android.hardware.fingerprint.FingerprintManager.AuthenticationResult result) {
        raiseComplete(true, "");
    }
    /**
     * A finger that does not match leaves the request running, so this can fire several times
     * before a success or an error ends it.
     */
    @Override public void onAuthenticationFailed() {
        raiseComplete(false, "Impronta non riconosciuta");
    }
    @Override public void onAuthenticationError(int errorCode, CharSequence errString) {
        // a cancel comes from _authenticate replacing this request: the caller would only retry,
        // and the retry would cancel again
        if (errorCode == android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_CANCELED || signal.isCanceled()) return;
        // Any other error, such as a lockout, passes the system's own message text.
        raiseComplete(false, String.valueOf(errString));
    }
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
