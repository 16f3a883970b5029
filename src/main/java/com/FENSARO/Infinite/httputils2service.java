package com.FENSARO.Infinite;

/**
 * Service module HttpUtils2Service of the B4A HttpUtils2 library. Nothing in this app makes an HTTP
 * request, so only its process globals are kept (called from main.initializeProcessGlobals).
 */
public class httputils2service {
/**
 * Nothing to set up; main's startup call still expects this sub.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
