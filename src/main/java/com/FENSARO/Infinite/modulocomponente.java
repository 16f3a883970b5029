/*
 * Defines the numeric codes for component types and module functions, and packs a component's
 * type, module function, specification and index into one 32-bit int ID and back. _process_globals
 * assigns the codes, so it must run before any of them is read; until then every constant reads 0.
 * _setidcomponente and _getidcomponente are inverses built on the Bit helpers of __c, and they
 * exchange values through the _identificazionecomponente record.
 */
package com.FENSARO.Infinite;

import anywheresoftware.b4a.BA;

@SuppressWarnings("all")
public class modulocomponente {
/**
 * The single shared instance; its __c field supplies the Bit helpers that the static pack and
 * unpack methods call.
 */
private static modulocomponente mostCurrent = new modulocomponente();
public static Object getObject() {
    // Always throws, so no object can be obtained for this module through getObject.
    throw new RuntimeException("Code module does not support this method.");
}
	
	
	//Tabella tipo del componente
	 public static byte _componente_none =(byte)(0);
	 /**
	  * Each type code stays 0 until _process_globals assigns the values 1 through 8. The type
	  * field in an ID is 4 bits wide, so codes up to 15 fit.
	  */
	 public static byte _componente_input_wired =(byte)(0);
	 public static byte _componente_output_wired =(byte)(0);
	 public static byte _componente_input_wireless =(byte)(0);
	 public static byte _componente_output_wireless =(byte)(0);
	 public static byte _componente_function =(byte)(0);
	 public static byte _componente_user =(byte)(0);
	 public static byte _componente_terminal =(byte)(0);
	 public static byte _componente_module_domotic =(byte)(0);
	
	
	//Tabella funzione del modulo
	public static byte _funzione_none =(byte)(0);
	/**
	 * Function codes get the values 1 through 18 in _process_globals. The module-function field in
	 * an ID is 8 bits wide, so codes up to 255 fit.
	 */
	public static byte _funzione_infinite =(byte)(0);
	public static byte _funzione_iplus =(byte)(0);
	public static byte _funzione_xpo =(byte)(0);
	public static byte _funzione_rem =(byte)(0);
	public static byte _funzione_wlink_channel =(byte)(0);
	public static byte _funzione_rs_siren =(byte)(0);
	public static byte _funzione_wlink_siren =(byte)(0);
	public static byte _funzione_wlink_extender =(byte)(0);
	public static byte _funzione_starlight =(byte)(0);
	public static byte _funzione_smallreader =(byte)(0);
	public static byte _funzione_thermopoint =(byte)(0);
	public static byte _funzione_powercontroller =(byte)(0);
	public static byte _funzione_communicator =(byte)(0);
	public static byte _funzione_rs_detector =(byte)(0);
	public static byte _funzione_riscaldamento =(byte)(0);
	public static byte _funzione_irrigazione =(byte)(0);
	public static byte _funzione_automazione =(byte)(0);
	public static byte _funzione_autolux =(byte)(0);
/**
 * Plain holder for the four decoded parts of a component ID. _getidcomponente fills it, and
 * _setidcomponente reads it.
 */
public static class _identificazionecomponente{
public boolean IsInitialized;
public int Indice;
public int Specifica;
public int FunzioneModulo;
public int TipoComponente;
/**
 * Zeroes every part, so a record packed right after Initialize gives ID 0.
 */
public void Initialize() {
this.IsInitialized = true;
Indice = 0;
Specifica = 0;
FunzioneModulo = 0;
TipoComponente = 0;
}
@Override
        public String toString() {
            // Builds a readable dump of the fields through BA.TypeToString.
            return BA.TypeToString(this, false);
        }}
/**
 * Source of the Bit.Or, ShiftLeft, ShiftRight, UnsignedShiftRight and And helpers used below.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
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
public static String  _process_globals() throws Exception{
// These assignments give the constants their real values. Code that reads a constant before this
// runs sees 0, which is the same as the none codes.
_componente_none = (byte) (0);
_componente_input_wired = (byte) (1);
_componente_output_wired = (byte) (2);
_componente_input_wireless = (byte) (3);
_componente_output_wireless = (byte) (4);
_componente_function = (byte) (5);
_componente_user = (byte) (6);
_componente_terminal = (byte) (7);
_componente_module_domotic = (byte) (8);
_funzione_none = (byte) (0);
_funzione_infinite = (byte) (1);
_funzione_iplus = (byte) (2);
_funzione_xpo = (byte) (3);
_funzione_rem = (byte) (4);
_funzione_wlink_channel = (byte) (5);
_funzione_rs_siren = (byte) (6);
_funzione_wlink_siren = (byte) (7);
_funzione_wlink_extender = (byte) (8);
_funzione_starlight = (byte) (9);
_funzione_smallreader = (byte) (10);
_funzione_thermopoint = (byte) (11);
_funzione_powercontroller = (byte) (12);
_funzione_communicator = (byte) (13);
_funzione_rs_detector = (byte) (14);
_funzione_riscaldamento = (byte) (15);
_funzione_irrigazione = (byte) (16);
_funzione_automazione = (byte) (17);
_funzione_autolux = (byte) (18);
return "";
}
//Packs the component fields into one ID: type (bits 28-31), module function (20-27), spec (12-19), index (0-11)
public static int  _setidcomponente(anywheresoftware.b4a.BA _ba,com.FENSARO.Infinite.modulocomponente._identificazionecomponente _identificazione) throws Exception{
// Example: type 3, function 5, specification 2 and index 7 give 0x30000000 | 0x500000 | 0x2000 | 7
// = 0x30502007. Nothing masks the inputs, so each part must fit its width: index 0 to 4095,
// specification 0 to 255, function 0 to 255, type 0 to 15. A wider value ORs into the next field
// up.
return mostCurrent.__c.Bit.Or(mostCurrent.__c.Bit.Or(mostCurrent.__c.Bit.Or(mostCurrent.__c.Bit.ShiftLeft(_identificazione.TipoComponente,(int) (28)),mostCurrent.__c.Bit.ShiftLeft(_identificazione.FunzioneModulo,(int) (20))),mostCurrent.__c.Bit.ShiftLeft(_identificazione.Specifica,(int) (12))),_identificazione.Indice);
}
//Splits a component ID back into its fields
public static com.FENSARO.Infinite.modulocomponente._identificazionecomponente  _getidcomponente(anywheresoftware.b4a.BA _ba,int _idcomponente) throws Exception{
com.FENSARO.Infinite.modulocomponente._identificazionecomponente _identificazione = null;
_identificazione = new com.FENSARO.Infinite.modulocomponente._identificazionecomponente();
// Masks the top 4 bits and uses an unsigned shift because types 8 and above set the sign bit. For
// example, type 8 packs to 0x80000000, and >>> 28 gives 8, whereas a signed shift would give -8.
_identificazione.TipoComponente = mostCurrent.__c.Bit.UnsignedShiftRight(mostCurrent.__c.Bit.And(_idcomponente,(int) (0xf0000000)),(int) (28));
// The mask has already cleared the sign bit, so a signed shift is enough and the result lies in 0
// to 255. For 0x30502007 it gives 5.
_identificazione.FunzioneModulo = mostCurrent.__c.Bit.ShiftRight(mostCurrent.__c.Bit.And(_idcomponente,(int) (0xff00000)),(int) (20));
// Takes bits 12 to 19, giving a value from 0 to 255. For 0x30502007 it gives 2.
_identificazione.Specifica = mostCurrent.__c.Bit.ShiftRight(mostCurrent.__c.Bit.And(_idcomponente,(int) (0xff000)),(int) (12));
// Low 12 bits, giving a value from 0 to 4095. For 0x30502007 it gives 7.
_identificazione.Indice = mostCurrent.__c.Bit.And(_idcomponente,(int) (0xfff));
return _identificazione;
}
}
