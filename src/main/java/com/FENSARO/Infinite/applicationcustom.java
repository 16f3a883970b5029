/*
 * Shared helpers and record types for the screens. Plain holder classes carry app settings, the
 * selected system and programmed items (inputs, users, thermostats, channels, outputs,
 * automations, scenarios, groups), each filled with defaults by its Initialize. Detector helpers
 * match a device id against the id fields of the starter module. Two helpers read the Canali or
 * Settori table through mdlsql and starter's SQL engine. The rest wrap message box, progress
 * dialog, toast and a modal numeric input, or turn alarm and connection codes into Italian texts.
 * The static helpers reach starter, mdlsql and strings through the single mostCurrent instance.
 */
package com.FENSARO.Infinite;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Code module "Application": shared messages, progress dialog, error texts, detector helpers and the
 * types (_systemsetup, _applicationsetup, _prg*) the screens hold their records in. Written from its
 * callers in this app.
 */
public class applicationcustom {
/**
 * The only instance; each static helper reads its module references (_starter, _mdlsql, _strings)
 * from here, so those must be set before any helper that uses them runs.
 */
private static applicationcustom mostCurrent = new applicationcustom();
public static Object getObject() {
    // A code module has no object to hand out, so any call to this fails at run time.
    throw new RuntimeException("Code module does not support this method.");
}
public static class _applicationsetup{
public boolean IsInitialized;
public boolean LoginRequired;
public boolean FingerprintAccess;
public boolean AdvancedMode;
public String Code = "";
public boolean Tutorial;
/**
 * Sets IsInitialized and restores every field to its default, so calling it on a record already in
 * use clears it.
 */
public void Initialize() {
IsInitialized = true;
LoginRequired = false;
FingerprintAccess = false;
AdvancedMode = false;
Code = "";
Tutorial = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The system in use. Version/Version2 hold the firmware major/minor as numeric strings and
 * MenuFunctions the function ids of the home tiles; they start at values that cannot crash.
 */
public static class _systemsetup{
public boolean IsInitialized;
public int SystemId;
public String SystemName = "";
public String Code = "";
public String Hostname = "";
public int Port;
public String UID = "";
public String CheckPassword = "";
public String PushSuffix = "";
public boolean CSICloud;
public boolean Notification;
public int[] MenuFunctions = new int[0];
public String Version = "0";
public String Version2 = "0";
public void Initialize() {
IsInitialized = true;
SystemId = 0;
SystemName = "";
Code = "";
Hostname = "";
Port = 0;
UID = "";
CheckPassword = "";
PushSuffix = "";
CSICloud = false;
Notification = false;
// A fresh empty array replaces the old one, so loops over MenuFunctions run zero times until a
// caller assigns the tile ids.
MenuFunctions = new int[0];
Version = "0";
Version2 = "0";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _prgio{
public boolean IsInitialized;
public int SystemID;
/**
 * Unlike the strings of _systemsetup, Nome has no initializer and stays null until Initialize
 * runs.
 */
public String Nome;
/**
 * Null until Initialize, which creates a new _identificazionecomponente for it.
 */
public com.FENSARO.Infinite.modulocomponente._identificazionecomponente IdIO;
public int Gruppi;
public int Tipo;
public int Attivazione;
public int Visibile;
public void Initialize() {
IsInitialized = true;
SystemID = 0;
Nome = "";
IdIO = new com.FENSARO.Infinite.modulocomponente._identificazionecomponente();
Gruppi = 0;
Tipo = 0;
Attivazione = 0;
Visibile = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _prgutente{
public boolean IsInitialized;
public int IdUtente;
public int SystemID;
public String Nome;
public int Codice;
public int Abilitazioni;
public int Flags;
public int Gruppi;
public int Gruppi_p1;
public int Gruppi_p2;
/**
 * Attivo_da and Attivo_a are 16-bit; the byte fields below are Java's signed byte, so a stored 200
 * reads back as -56 unless masked with & 255.
 */
public short Attivo_da;
public short Attivo_a;
public byte Giorni_blocco;
public byte Giorni_permesso;
public byte Out_template;
public byte Access0;
public byte Access1;
public byte Access2;
public byte Reactivation_time;
public byte Virtual_user;
public int Visibile;
public void Initialize() {
IsInitialized = true;
IdUtente = 0;
SystemID = 0;
Nome = "";
Codice = 0;
Abilitazioni = 0;
Flags = 0;
Gruppi = 0;
Gruppi_p1 = 0;
Gruppi_p2 = 0;
Attivo_da = (short) 0;
Attivo_a = (short) 0;
Giorni_blocco = (byte) 0;
Giorni_permesso = (byte) 0;
Out_template = (byte) 0;
Access0 = (byte) 0;
Access1 = (byte) 0;
Access2 = (byte) 0;
Reactivation_time = (byte) 0;
Virtual_user = (byte) 0;
Visibile = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _prgclima{
public boolean IsInitialized;
public int SystemID;
public int IdTermostato;
public int Visibile;
public String Nome;
public void Initialize() {
IsInitialized = true;
SystemID = 0;
IdTermostato = 0;
Visibile = 0;
Nome = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _prgcanale{
public boolean IsInitialized;
public int SystemID;
public String Nome;
public int IdCanale;
public String NomeC1;
public String NomeC2;
public int Indirizzo;
public int Dispositivo;
public int Gruppi;
public int Visibile;
public void Initialize() {
IsInitialized = true;
SystemID = 0;
Nome = "";
IdCanale = 0;
NomeC1 = "";
NomeC2 = "";
Indirizzo = 0;
Dispositivo = 0;
Gruppi = 0;
Visibile = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _prgoutputsonoff{
public boolean IsInitialized;
public int SystemID;
public String Nome;
public int Uscita;
public int Visibile;
public int IdComando;
public void Initialize() {
IsInitialized = true;
SystemID = 0;
Nome = "";
Uscita = 0;
Visibile = 0;
IdComando = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _prgautomazione{
public boolean IsInitialized;
public int IdAutomazione;
public int SystemID;
public String Nome;
public int Visibile;
public void Initialize() {
IsInitialized = true;
IdAutomazione = 0;
SystemID = 0;
Nome = "";
Visibile = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _prgscenario{
public boolean IsInitialized;
public int IdScenario;
public int SystemID;
public String Nome;
public int Visibile;
public void Initialize() {
IsInitialized = true;
IdScenario = 0;
SystemID = 0;
Nome = "";
Visibile = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _prggruppo{
public boolean IsInitialized;
public int SystemID;
public String Nome;
public int IdGruppo;
public int Flags;
public int OutTemplate;
public int Visibile;
public void Initialize() {
IsInitialized = true;
SystemID = 0;
Nome = "";
IdGruppo = 0;
Flags = 0;
OutTemplate = 0;
Visibile = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.FENSARO.Infinite.starter _starter = null;
public com.FENSARO.Infinite.mdlsql _mdlsql = null;
public com.FENSARO.Infinite.strings _strings = null;
public static String  _asstring(anywheresoftware.b4a.BA _ba,Object _value,String _default) throws Exception{
// GetString gives null for an SQL NULL
if (_value== null) {
return _default;};
// Any non-null value goes through String.valueOf: 12 gives "12", while null gives _default, e.g.
// "-".
return String.valueOf(_value);
}
public static String  _checkstringlength(anywheresoftware.b4a.BA _ba,String _in,int _len,boolean _addzero) throws Exception{
// exactly _len characters; a missing name counts as empty, not as "null"
if (_in== null) {
_in = "";};
// The padding or cutting itself is done by strings._checkstringlength, with _addzero passed
// through unchanged; this wrapper only keeps null away from it.
return mostCurrent._strings._checkstringlength(_ba,_in,_len,_addzero);
}
public static boolean  _detectorhasc1c2(anywheresoftware.b4a.BA _ba,int _dispositivo) throws Exception{
// contact transmitters with the two auxiliary inputs
switch (BA.switchObjectToInt(_dispositivo,mostCurrent._starter._fulldoor_id,mostCurrent._starter._minidoor_id,mostCurrent._starter._uniguard_id,mostCurrent._starter._wlink_adapter_id)) {
case 0:
case 1:
case 2:
case 3:
return Common.True;
default:
return Common.False;
}
}
public static boolean  _detectorhassnapshot(anywheresoftware.b4a.BA _ba,int _dispositivo) throws Exception{
// camera detectors
switch (BA.switchObjectToInt(_dispositivo,mostCurrent._starter._observer_wlink_id,mostCurrent._starter._observer_wlink_dual_id,mostCurrent._starter._observer_id,mostCurrent._starter._observer_amk_id)) {
case 0:
case 1:
case 2:
case 3:
return Common.True;
default:
return Common.False;
}
}
public static boolean  _detectoriscontact(anywheresoftware.b4a.BA _ba,int _dispositivo) throws Exception{
// door contacts
switch (BA.switchObjectToInt(_dispositivo,mostCurrent._starter._fulldoor_id,mostCurrent._starter._minidoor_id)) {
case 0:
case 1:
return Common.True;
default:
return Common.False;
}
}
public static boolean  _detectorisradio(anywheresoftware.b4a.BA _ba,int _dispositivo) throws Exception{
// wireless (battery and RSSI) devices: the WLINK family and the radio door contacts
switch (BA.switchObjectToInt(_dispositivo,mostCurrent._starter._wlink_extender_id,mostCurrent._starter._mistral_wlink_pir_id,mostCurrent._starter._mistral_wlink_dt_id,mostCurrent._starter._ghibli_wlink_pir_id,mostCurrent._starter._ghibli_wlink_dt_id,mostCurrent._starter._orion_wlink_pir_id,mostCurrent._starter._orion_wlink_dt_id,mostCurrent._starter._sirio_wlink_id,mostCurrent._starter._evo_wlink_id,mostCurrent._starter._vision_wlink_id,mostCurrent._starter._vega_wlink_id,mostCurrent._starter._mistral_wlink_pir_amk_id,mostCurrent._starter._mistral_wlink_dt_amk_id,mostCurrent._starter._ghibli_wlink_pir_amk_id,mostCurrent._starter._ghibli_wlink_dt_amk_id,mostCurrent._starter._uniguard_id,mostCurrent._starter._wlink_adapter_id,mostCurrent._starter._fulldoor_id,mostCurrent._starter._wlink_bridge_id,mostCurrent._starter._wlink_rxm_id,mostCurrent._starter._vox_wlink_id,mostCurrent._starter._sentinel_wlink_id,mostCurrent._starter._ape_wlink_id,mostCurrent._starter._ape_wlink_proxy_id,mostCurrent._starter._minidoor_id,mostCurrent._starter._observer_wlink_id,mostCurrent._starter._observer_wlink_dual_id,mostCurrent._starter._nemo_wlink_id)) {
case -1:
return Common.False;
default:
return Common.True;
}
}
public static boolean  _detectorsnapshotpresent(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
// true if the current system has a visible channel with a camera detector
_cur = mostCurrent._mdlsql._sqltableread(_ba,mostCurrent._starter._sqlengine,"*","Canali","IdCentrale="+BA.NumberToString(mostCurrent._starter._centrale.SystemId),"");
// Rows are visited by index and the loop stops at the first visible camera channel; an empty table
// gives false.
for (int _i = 0; _i < _cur.getRowCount(); _i++) {
_cur.setPosition(_i);
if (_cur.GetInt("Visibile")==1 && _detectorhassnapshot(_ba,_cur.GetInt("Dispositivo"))) {
return Common.True;};
}
return Common.False;
}
public static String  _getalarmio(anywheresoftware.b4a.BA _ba,int _alarmcode) throws Exception{
// same texts as porteio._getalarmio
if (_alarmcode==0) {
return "No allarme";};
// Codes 1, 2 and 7 share one text. Only the tamper range 9..13 appends the code, e.g. 11 gives
// "Allarme manomissione: 11"; negative codes and codes above 17 give "Sconosciuto".
if (_alarmcode==1 || _alarmcode==2 || _alarmcode==7) {
return "Allarme";};
if (_alarmcode>=3 && _alarmcode<=5) {
return "Allarme sbilanciamento";};
if (_alarmcode==6) {
return "Allarme Cortocircuito";};
if (_alarmcode==8) {
return "Allarme microonda";};
if (_alarmcode>=9 && _alarmcode<=13) {
return "Allarme manomissione: "+BA.NumberToString(_alarmcode);};
if (_alarmcode>=14 && _alarmcode<=15) {
return "Allarme Roll/Fastswitch";};
if (_alarmcode==16) {
return "Tensione bassa";};
if (_alarmcode==17) {
return "Tensione alta";};
return "Sconosciuto";
}
public static String  _getinputnumber(anywheresoftware.b4a.BA _ba,String _prompt,String _title,String _positive,String _negative,boolean _password) throws Exception{
// Modal: the answer is compared by the caller right away, so the dialog runs the nested message
// loop until it is closed. The typed digits on positive, "" on negative or cancel.
final android.app.Activity _act = _ba.activity;
// Without an activity no dialog is shown and "" comes back, the same value as a cancel.
if (_act== null) {
return "";};
final android.widget.EditText _txt = new android.widget.EditText(_act);
// The password variation is ORed in only when _password is true, so the typed digits are masked
// only then.
_txt.setInputType(android.text.InputType.TYPE_CLASS_NUMBER|(_password ? android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD : 0));
// One-element arrays, because the lambdas may capture only effectively final locals; they carry
// the answer and the closed flag out of the button and dismiss callbacks.
final String[] _result = {""};
final boolean[] _done = {false};
android.app.AlertDialog _dialog = new android.app.AlertDialog.Builder(_act).setTitle(_title).setMessage(_prompt).setView(_txt)
		.setPositiveButton(_positive,(d, w) -> _result[0] = _txt.getText().toString())
		.setNegativeButton(_negative,null).create();
// The dismiss callback flips _done[0]; modalLoop watches the same array, so show has to be called
// first or nothing would end the wait.
anywheresoftware.b4a.Msgbox.show(_dialog,() -> _done[0] = true);
anywheresoftware.b4a.Msgbox.modalLoop(_done);
return _result[0];
}
public static int  _gruppiselezionati(anywheresoftware.b4a.BA _ba,int _systemid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _mask = 0;
// bit i = row i of the system's Settori rows, as gruppi numbers them; only the visible ones count
_cur = mostCurrent._mdlsql._sqltableread(_ba,mostCurrent._starter._sqlengine,"*","Settori","IdCentrale="+BA.NumberToString(_systemid),"");
// Stops after 32 rows because the mask is a 32-bit int; a visible row 31 sets the sign bit.
// Example: rows 0 and 2 visible, row 1 hidden gives 1 | 4 = 5.
for (int _i = 0; _i < _cur.getRowCount() && _i < 32; _i++) {
_cur.setPosition(_i);
if (_cur.GetInt("Visibile")==1) {
_mask = Common.Bit.Or(_mask,Common.Bit.ShiftLeft(1,_i));};
}
// no group set up: every group counts
if (_mask==0) {
return -1;};
return _mask;
}
public static String  _messagebox(anywheresoftware.b4a.BA _ba,String _message,String _title) throws Exception{
// MsgboxAsync returns at once without waiting for the user, and the button pressed is not
// reported; the "" result carries nothing.
Common.MsgboxAsync(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(_title),_ba);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _progresshide(anywheresoftware.b4a.BA _ba) throws Exception{
Common.ProgressDialogHide();
return "";
}
public static String  _progressshow(anywheresoftware.b4a.BA _ba,String _text,boolean _cancelable) throws Exception{
// _cancelable decides whether the user can dismiss the dialog; it stays up until _progresshide is
// called.
Common.ProgressDialogShow2(_ba,BA.ObjectToCharSequence(_text),_cancelable);
return "";
}
public static String  _testoerrore(anywheresoftware.b4a.BA _ba,byte _code) throws Exception{
// Callers narrow the code to a byte, so -200/-197/-196 arrive as 56/59/60: compare the narrowed
// constants.
switch (BA.switchObjectToInt(_code,(byte) mostCurrent._starter._cnn_connection_error,(byte) mostCurrent._starter._cnn_socket_close,(byte) mostCurrent._starter._cnn_key_not_received,(byte) mostCurrent._starter._cnn_connection_timeout,(byte) mostCurrent._starter._cnn_data_timeout,(byte) mostCurrent._starter._cnn_csi_not_config,(byte) mostCurrent._starter._cnn_cloud_credit,(byte) mostCurrent._starter._cnn_cloud_unregistered,(byte) mostCurrent._starter._cnn_cloud_fault,(byte) mostCurrent._starter._cnn_cloud_busy,(byte) mostCurrent._starter._cnn_cloud_unknown,(byte) mostCurrent._starter._cnn_cloud_wrong_password,(byte) mostCurrent._starter._cnn_not_allowed_request,(byte) mostCurrent._starter._cnn_code_error,(byte) mostCurrent._starter._cnn_code_not_allowed)) {
case 0:
return "Impossibile collegarsi al server";
case 1:
return "Collegamento chiuso dalla centrale";
case 2:
return "Errore cifratura AES, riprovare";
case 3:
return "La centrale selezionata non risponde alle chiamate";
case 4:
return "Timeout ricezione dati";
case 5:
return "CSI Cloud non configurato";
case 6:
return "CSI Cloud: credito esaurito";
case 7:
return "CSI Cloud: impianto non registrato";
case 8:
return "CSI Cloud: servizio guasto";
case 9:
return "CSI Cloud: servizio occupato, riprovare";
case 10:
return "CSI Cloud: errore sconosciuto";
case 11:
return "CSI Cloud: password errata";
case 12:
return "L'impianto non può utilizzare questa funzionalità a causa del codice utente o del GPRS o del CSIcloud";
case 13:
return "Il codice inserito è errato.";
case 14:
return "Codice non abilitato";
default:
return "Errore di connessione: "+BA.NumberToString(_code);
}
}
public static String  _toast(anywheresoftware.b4a.BA _ba,String _text,boolean _longduration) throws Exception{
// True shows the long toast duration, false the short one.
Common.ToastMessageShow(BA.ObjectToCharSequence(_text),_longduration);
return "";
}
}
