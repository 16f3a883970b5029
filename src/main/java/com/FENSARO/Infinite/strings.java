/*
 * Static string helpers that take a BA context, plus a codec between phone-number text and a
 * 10-byte packed form. _convertinumerotelefonicoinbuffer packs up to 20 decimal digits as nibbles,
 * and _convertinumerotelefonicoinstringa reads them back. Only the decoder uses the BA context, to
 * initialize a clsnumfunctions. The substring helpers take 1-based start positions and report bad
 * arguments as the strings "-1", "-2" or "-3" instead of throwing. The two split helpers fill
 * fixed-size arrays whose unused slots hold "". No method keeps state between calls, so they can
 * be called in any order.
 */
package com.FENSARO.Infinite;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;


public class strings {
    /**
     * Built when the class loads; no method in this class reads it.
     */
    private static strings mostCurrent = new strings();
    
    /**
     * These instance fields all start null, and none of the static methods below reads them.
     */
    public Common __c = null;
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
public com.FENSARO.Infinite.setupchannels _setupchannels = null;
public com.FENSARO.Infinite.setupapp _setupapp = null;
public com.FENSARO.Infinite.setupmenu _setupmenu = null;
public com.FENSARO.Infinite.setupautomazioni _setupautomazioni = null;
public com.FENSARO.Infinite.setupirrigazione _setupirrigazione = null;
public com.FENSARO.Infinite.setupscenari _setupscenari = null;
public com.FENSARO.Infinite.scenari _scenari = null;
public com.FENSARO.Infinite.httputils2service _httputils2service = null;
/**
 * Always throws, so no instance can be obtained through this method.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Gives text exactly _len characters long, e.g. ("AB", 5, false) gives "AB" plus three spaces.
 */
public static String  _checkstringlength(anywheresoftware.b4a.BA _ba,String _in,int _len,boolean _addzero) throws Exception{
String _out = "";
int _i = 0;
_out = "";
if (_in!= null) { 
if (_in.length()<_len) { 
// The zero character counts toward _len, so ("AB", 5, true) gives "AB", a zero char and two
// spaces.
if (_addzero==anywheresoftware.b4a.keywords.Common.True) { 
_in = _in+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0)));
 };
// pad with spaces up to the requested length
{
final int step13 = 1;
final int limit13 = (int) (_len-1);
// The start index is read once, after the optional zero was added, so exactly _len minus that
// length spaces are appended.
for (_i = _in.length(); (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_in = _in+" ";
 }
};
_out = _in;
 }else {
// Input of _len or more characters is cut to its first _len, and no zero character is added.
_out = _in.substring((int) (0),_len);
 };
 }else {
// Null input becomes _len spaces; a _len of zero or less gives "".
_in = "";
{
final int step22 = 1;
final int limit22 = (int) (_len-1);
for (_i = (int) (0); (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22)) ) {
_in = _in+" ";
 }
};
_out = _in;
 };
return _out;
}
/**
 * Packs digits two per byte, low nibble first, into 10 bytes; unused nibbles are 0x0f.
 */
public static byte[]  _convertinumerotelefonicoinbuffer(anywheresoftware.b4a.BA _ba,String _anumber) throws Exception{
byte[] _buffno = null;
byte[] _buff = null;
int _i = 0;
int _j = 0;
int _h = 0;
int _l = 0;
_buffno = new byte[(int) (20)];
;
_buff = new byte[(int) (10)];
;
// one digit per entry, 0x0f marks an empty digit
{
final int step4 = 1;
final int limit4 = (int) (19);
for (_i = (int) (0); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_buffno[_i] = (byte) (0x0f);
 }
};
_l = 0;
_l = _anumber.length();
// An empty number becomes ten 0xff bytes, which the decoder reports as "Assente".
if (_l==0) { 
{
final int step10 = 1;
final int limit10 = (int) (9);
for (_i = (int) (0); (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
_buff[_i] = (byte) (0xff);
 }
};
 }else {
// Only 20 nibbles fit, so characters past the twentieth are ignored.
if (_l>20) { 
_l = (int) (20);
 };
// an "IP..." entry is stored as 0x0e 0x0e
if ((_l==18) && (_anumber.charAt((int) (0))==BA.ObjectToChar("I")) && (_anumber.charAt((int) (1))==BA.ObjectToChar("P"))) { 
// After packing, the zero nibbles at indexes 1 and 3 yield buffer bytes 0x0e, 0x0e. The rest of
// the entry is not stored.
_buffno[(int) (0)] = (byte) (0x0e);
_buffno[(int) (1)] = (byte) (0x00);
_buffno[(int) (2)] = (byte) (0x0e);
_buffno[(int) (3)] = (byte) (0x00);
 }else {
{
final int step19 = 1;
final int limit19 = (int) (_l-1);
for (_j = (int) (0); (step19 > 0 && _j <= limit19) || (step19 < 0 && _j >= limit19); _j = ((int)(0 + _j + step19)) ) {
_h = (byte) (anywheresoftware.b4a.keywords.Common.Asc(_anumber.charAt(_j)));
// A non-digit keeps its 0x0f nibble, which the decoder treats as the end, so "12-3" decodes as
// "12".
if ((_h>=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("0"))) && (_h<=anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("9")))) { 
// '0'..'9' -> 0..9
_h = (int) (_h-anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("0")));
_buffno[_j] = (byte) (_h);
 };
 }
};
 };
// pack two digits per byte, low nibble first
{
final int step30 = 1;
final int limit30 = (int) (9);
for (_j = (int) (0); (step30 > 0 && _j <= limit30) || (step30 < 0 && _j >= limit30); _j = ((int)(0 + _j + step30)) ) {
// Example "123": the nibbles 1,2,3,f,f,... pack to 0x21, 0xF3, and then 0xFF for every later byte.
_buff[_j] = (byte) (anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft(_buffno[(int) (2*_j+1)],(int) (4)),_buffno[(int) (2*_j)]));
 }
};
 };
return _buff;
}
/**
 * Reverses the packing; _buff needs at least 10 bytes, since bytes 0 to 9 may be read.
 */
public static String  _convertinumerotelefonicoinstringa(anywheresoftware.b4a.BA _ba,byte[] _buff) throws Exception{
clsnumfunctions _numfun = null;
String _s = "";
int _ii = 0;
_numfun = new clsnumfunctions();
_numfun._initialize(_ba.processBA != null ? _ba.processBA : _ba);
_s = "";
// 0xff 0xff means no number is stored
if (_buff[(int) (0)]==-1 && _buff[(int) (1)]==-1) { 
return "Assente";
 }else if(_buff[(int) (0)]==0x0e && _buff[(int) (1)]==0x0e) { 
return "IP ";
 }else {
{
final int step8 = 1;
final int limit8 = (int) (9);
for (_ii = (int) (0); (step8 > 0 && _ii <= limit8) || (step8 < 0 && _ii >= limit8); _ii = ((int)(0 + _ii + step8)) ) {
// The low nibble is read first and a nibble of 15 ends the number, so 0x21, 0xF3 gives "1", "2",
// "3" and then stops at the high 0xF.
if (anywheresoftware.b4a.keywords.Common.Bit.And(_buff[_ii],(int) (0x0f))==15) { 
return _s;
 };
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.And(_buff[_ii],(int) (0x0f))+48));
// The high nibble is the byte passed through _byte2unsigned and shifted right by 4. Nibble values
// 10 to 14 are not checked and become the character at value plus 48.
if (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_numfun._byte2unsigned(_buff[_ii]),(int) (4))==15) { 
return _s;
 };
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_numfun._byte2unsigned(_buff[_ii]),(int) (4))+48));
 }
};
 };
// Reached only when all 20 nibbles are digits, giving 20 characters.
return _s;
}
/**
 * Replaces each "{n}" with the text of _params[n], so ("{0}-{1}", [7, "x"]) gives "7-x"; with no
 * params the mask comes back unchanged.
 */
public static String  _format(anywheresoftware.b4a.BA _ba,String _mask,Object[] _params) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = _params.length;
for (_i = (int) (1); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_mask = _mask.replace("{"+BA.NumberToString((_i-1))+"}",BA.ObjectToString(_params[(int) (_i-1)]));
 }
};
return _mask;
}
/**
 * Reads the digits as packed hex nibbles; an empty source returns -1.
 */
public static int  _getcodicefromstring(anywheresoftware.b4a.BA _ba,String _source) throws Exception{
int _i = 0;
byte _count = 0;
int _codice = 0;
String _c = "";
_codice = (int) (-1);
_count = (byte) (0);
_c = "";
{
final int step5 = 1;
final int limit5 = (int) (_source.length()-1);
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_c = _source.substring(_i,(int) (_i+1));
// Double.parseDouble throws on any single character that is not a number, so every character must
// be a digit. A 32-bit int keeps only the last eight digits, because each digit shifts earlier
// ones left by 4 bits.
if ((double)(Double.parseDouble(_c))>=0 && (double)(Double.parseDouble(_c))<=9) { 
_count = (byte) (_count+1);
// Each digit adds four bits to the result, so "12" gives 0x12 (18). The first digit starts from 0,
// not from the start value -1.
_codice = anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft((_count==1 ? 0 : _codice),(int) (4))|anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_c))-anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("0"));}
;
 }
};
return _codice;
}
/**
 * Returns the first _size characters, e.g. ("ABCDE", 2) gives "AB"; _size 0 gives "". A _size
 * larger than the text throws from charAt.
 */
public static String  _left(anywheresoftware.b4a.BA _ba,String _startstr,int _size) throws Exception{
int _i = 0;
String _result = "";
if (_size<0) { 
return BA.NumberToString(-1);};
_i = 0;
_result = "";
{
final int step5 = 1;
final int limit5 = (int) (_size-1);
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_result = _result+BA.ObjectToString(_startstr.charAt(_i));
 }
};
return _result;
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * _size is a 1-based start position, and the result runs to the end, e.g. ("ABCDE", 2) gives
 * "BCDE". Empty text always returns "-2".
 */
public static String  _mid(anywheresoftware.b4a.BA _ba,String _startstr,int _size) throws Exception{
int _i = 0;
String _result = "";
// -1: start before the first char, -2: start past the end
if (_size-1<0) { 
return BA.NumberToString(-1);};
if (_size-1>_startstr.length()-1) { 
return BA.NumberToString(-2);};
_i = 0;
_result = "";
{
final int step7 = 1;
final int limit7 = (int) (_startstr.length()-1);
for (_i = (int) (_size-1); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_result = _result+BA.ObjectToString(_startstr.charAt(_i));
 }
};
return _result;
}
/**
 * Returns _value characters from 1-based position _size, e.g. ("ABCDE", 2, 3) gives "BCD"; _value
 * 0 gives "". A range past the end throws from charAt.
 */
public static String  _mid2(anywheresoftware.b4a.BA _ba,String _startstr,int _size,int _value) throws Exception{
int _i = 0;
String _result = "";
// -1: start before the first char, -2: start past the end, -3: negative length
if (_size-1<0) { 
return BA.NumberToString(-1);};
if (_size-1>_startstr.length()-1) { 
return BA.NumberToString(-2);};
if (_value<0) { 
return BA.NumberToString(-3);};
_i = 0;
_result = "";
{
final int step9 = 1;
final int limit9 = (int) (_size-1+_value-1);
for (_i = (int) (_size-1); (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_result = _result+BA.ObjectToString(_startstr.charAt(_i));
 }
};
return _result;
}
/**
 * Prepends _leftchar _size times whatever the current length, e.g. (3, "0", "7") gives "0007". A
 * _size of zero or less returns _rightstr as is.
 */
public static String  _padright(anywheresoftware.b4a.BA _ba,int _size,String _leftchar,String _rightstr) throws Exception{
int _i = 0;
_i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_size-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_rightstr = _leftchar+_rightstr;
 }
};
return _rightstr;
}
public static String  _returnletters(anywheresoftware.b4a.BA _ba,String _str) throws Exception{
byte[] _b = null;
int _i = 0;
String _ret = "";
_b = new byte[(int) (0)];
;
_i = 0;
_ret = "";
// Characters with no ASCII form are encoded as '?', which the filter below keeps.
_b = _str.getBytes("ASCII");
{
final int step3 = 1;
final int limit3 = (int) (_b.length-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
// keep printable ASCII from space up to 'z'
if (_b[_i]>31 && _b[_i]<123) { 
_ret = _ret+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_b[_i]));
 };
 }
};
return _ret;
}
/**
 * Returns the last _size characters, e.g. ("ABCDE", 2) gives "DE"; _size 0 gives "". A _size
 * longer than the text throws from charAt.
 */
public static String  _right(anywheresoftware.b4a.BA _ba,String _startstr,int _size) throws Exception{
int _i = 0;
String _result = "";
if (_size<0) { 
return BA.NumberToString(-1);};
_i = 0;
_result = "";
{
final int step4 = 1;
final int limit4 = (int) (_startstr.length()-1);
for (_i = (int) (_startstr.length()-_size); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_result = _result+BA.ObjectToString(_startstr.charAt(_i));
 }
};
return _result;
}
/**
 * Stores only text that is followed by a separator, so ("a;b;c", ";") yields "a", "b" and then ""
 * for the other 18 slots. More than 20 separators run past the array.
 */
public static String[]  _split(anywheresoftware.b4a.BA _ba,String _astring,String _acarattere) throws Exception{
String[] _s = null;
int _i = 0;
_s = new String[(int) (20)];
;
_i = (int) (0);
{
final int step3 = 1;
final int limit3 = (int) (_s.length-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_s[_i] = "";
 }
};
_i = (int) (0);
while (_astring.indexOf(_acarattere)>=0) {
_s[_i] = _astring.substring((int) (0),_astring.indexOf(_acarattere));
// Exactly one character after the match is skipped, so the separator is treated as one character
// long.
_astring = _astring.substring((int) (_astring.indexOf(_acarattere)+1));
_i = (int) (_i+1);
 }
;
return _s;
}
/**
 * Always fills exactly 12 slots, because each pass of the loop advances the index once.
 */
public static String[]  _splituid(anywheresoftware.b4a.BA _ba,String _astring,String _acarattere) throws Exception{
String[] _s = null;
int _i = 0;
String _subs = "";
_s = new String[(int) (12)];
;
_i = (int) (0);
{
final int step3 = 1;
final int limit3 = (int) (_s.length-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_s[_i] = "";
 }
};
// remaining part still to split
_subs = "";
_subs = _astring;
_i = (int) (0);
while (_i<12) {
// A separator at index 0 does not count as a split point, so a remainder that begins with it is
// kept whole.
if (_subs.indexOf(_acarattere)>0) { 
// last slot
if (_i>=11) { 
// The last slot gets the remainder from the separator onward, so the text before the separator is
// not kept.
_s[_i] = _subs.substring(_subs.indexOf(_acarattere));
 }else {
_s[_i] = _subs.substring((int) (0),_subs.indexOf(_acarattere));
_subs = _subs.substring((int) (_subs.indexOf(_acarattere)+1));
 };
_i = (int) (_i+1);
 }else {
// The remainder is not shortened here, so every slot that is left repeats it: ("A:B", ":") gives
// "A" and then "B" in the other eleven slots.
_s[_i] = _subs;
_i = (int) (_i+1);
 };
 }
;
return _s;
}
}
