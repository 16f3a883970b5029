/*
 * Converts between numbers and their byte, nibble, bit and character forms. It packs and unpacks
 * 16- and 32-bit values in either byte order as arrays, lists or character strings, sets and tests
 * single bits, and parses one or two hex digits. It also maps a raw radio level onto a 0 to 5
 * scale and splits a point number into module and line. _initialize must run before the mask-based
 * methods: the class_globals step run by innerInitialize zeroes the masks, and _initialize then
 * fills them in. Apart from those masks and the _strings module read by _dword2num, no method
 * keeps or shares state between calls.
 */
package com.FENSARO.Infinite;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsnumfunctions extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is filled on the first initialization and then
     * handed to each later BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created once per instance, so a repeated Initialize call reuses it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.FENSARO.Infinite.clsnumfunctions");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs the class_globals sub, which zeroes the mask fields; _initialize assigns their real
        // values only after this returns.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.FENSARO.Infinite.clsnumfunctions.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Mask fields used by the conversions below. They stay zero until _initialize sets them, so the
 * methods that read them give the results described here only after that call; before it,
 * _byte2lsb would return 0 for any input.
 */
public byte _c_byte_lsb = 0;
public byte _c_byte_msb = 0;
public byte _c_byte1 = 0;
public int _c_byte2 = 0;
public long _c_byte3 = 0L;
public long _c_byte4 = 0L;
public int _c_byte_next_bit = 0;
public int _c_word = 0;
public long _c_word_next_bit = 0L;
public long _c_3bytes = 0L;
public long _c_dword = 0L;
/**
 * Module references. This class assigns none of them, and only _strings is read, by _dword2num.
 */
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
public com.FENSARO.Infinite.strings _strings = null;
public com.FENSARO.Infinite.setupautomazioni _setupautomazioni = null;
public com.FENSARO.Infinite.setupirrigazione _setupirrigazione = null;
public com.FENSARO.Infinite.setupscenari _setupscenari = null;
public com.FENSARO.Infinite.scenari _scenari = null;
public com.FENSARO.Infinite.httputils2service _httputils2service = null;
/**
 * Builds a number by ORing 2^z for each index z whose element equals Boolean true, so index 0 is
 * the least significant bit. Only Boolean true counts: a list of integer 1s, as _num2bin gives for
 * a nonzero return1, yields 0. Example: [true, false, true] gives 1 | 4 = 5. An empty list makes
 * the limit -1, so the loop is skipped and 0 is returned.
 */
public Object  _bin2num(anywheresoftware.b4a.objects.collections.List _bin) throws Exception{
Object _acc = null;
byte _z = 0;
_acc = (Object)(0);
{
final int step2 = 1;
final int limit2 = (byte) (_bin.getSize()-1);
for (_z = (byte) (0) ; (step2 > 0 && _z <= limit2) || (step2 < 0 && _z >= limit2); _z = (byte) ((int)(0 + _z + step2))  ) {
if ((_bin.Get((int) (_z))).equals((Object)(__c.True))) { 
_acc = (Object)(__c.Bit.Or((int)(BA.ObjectToNumber(_acc)),(int)(__c.Power(2,_z))));};
 }
};
return _acc;
}
/**
 * The bit argument is a power of two, so bit 0 is the lowest. Example: value 5 with bit 1 on gives
 * 5 | 2 = 7. The value is handled as a 32-bit int and the result is returned boxed.
 */
public Object  _bitonoff(Object _value,byte _bit,boolean _onoff) throws Exception{
Object _v2 = null;
long _bval = 0L;
_v2 = new Object();
_bval = (long) (__c.Power(2,_bit));
if (_onoff) { 
_v2 = (Object)(__c.Bit.Or((int)(BA.ObjectToNumber(_value)),(int)(_bval)));
 }else {
// The mask has every bit of the 32-bit value set but this one, so only this bit is cleared. With
// bit 3, 0xFFFFFFF7.
_v2 = (Object)(__c.Bit.And((int)(BA.ObjectToNumber(_value)),(int)(~_bval)));
 };
return _v2;
}
/**
 * Low nibble through the 0x0F mask: 0x3C gives 0x0C.
 */
public byte  _byte2lsb(byte _b) throws Exception{
return (byte) (__c.Bit.And(_byte2unsigned((Object)(_b)),_c_byte_lsb));
}
/**
 * The mask field holds 0xF0 as a signed byte, -16, which is all ones above the low nibble as an
 * int. Its And with the 0..255 unsigned value therefore still keeps only bits 4 to 7. Example:
 * 0x3C gives 0x30, then 3.
 */
public byte  _byte2msb(byte _b) throws Exception{
return (byte) (__c.Bit.ShiftRight(__c.Bit.And(_byte2unsigned((Object)(_b)),_c_byte_msb),(int)(4)));
}
/**
 * Decodes bytes written by B4XSerializator, reversing _object2byte; a new serializer is made for
 * each call.
 */
public Object  _byte2object(byte[] _data) throws Exception{
anywheresoftware.b4a.randomaccessfile.B4XSerializator _s = null;
_s = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
return _s.ConvertBytesToObject(_data);
}
/**
 * Reads a signed byte as 0..255: -1 becomes 255 and -128 becomes 128.
 */
public int  _byte2unsigned(Object _data) throws Exception{
return __c.Bit.And((int)(BA.ObjectToNumber(_data)),(int)(255));
}
/**
 * Each byte is masked to 0..255 before shifting so a negative byte does not spread sign bits.
 * Example: msb 0x12, lsb 0x34 gives 0x1234 = 4660.
 */
public int  _bytes2int(byte _msb,byte _lsb) throws Exception{
return __c.Bit.And((int)(_lsb),(int)(255))+__c.Bit.And(__c.Bit.ShiftLeft(__c.Bit.And((int)(_msb),(int)(255)),(int)(8)),_c_byte2);
}
/**
 * Same arithmetic as _bytes2int with the arguments in the other order, low byte first: lsb 0x34,
 * msb 0x12 gives 0x1234.
 */
public int  _bytes2intlittle(byte _lsb,byte _msb) throws Exception{
return __c.Bit.And((int)(_lsb),(int)(255))+__c.Bit.And(__c.Bit.ShiftLeft(__c.Bit.And((int)(_msb),(int)(255)),(int)(8)),_c_byte2);
}
/**
 * Example: 0x01, 0x02, 0x03, 0x04 gives 0x01020304 = 16909060. The sum is formed in a 32-bit int
 * before widening to long.
 */
public long  _bytes2long(byte _b4,byte _b3,byte _b2,byte _b1) throws Exception{
// big-endian: _b4 is the most significant byte
return (long) (__c.Bit.And(__c.Bit.ShiftLeft(__c.Bit.And((int)(_b4),(int)(255)),(int)(24))+__c.Bit.ShiftLeft(__c.Bit.And((int)(_b3),(int)(255)),(int)(16))+__c.Bit.ShiftLeft(__c.Bit.And((int)(_b2),(int)(255)),(int)(8))+__c.Bit.And((int)(_b1),(int)(255)),(int) (_c_dword)));
}
/**
 * Example: 0x04, 0x03, 0x02, 0x01 gives 0x01020304 = 16909060, the value _bytes2long gets from the
 * same bytes in reverse order.
 */
public long  _bytes2longlittle(byte _b1,byte _b2,byte _b3,byte _b4) throws Exception{
// little-endian: _b1 is the least significant byte
return (long) (__c.Bit.And(__c.Bit.And((int)(_b1),(int)(255))+(__c.Bit.ShiftLeft(__c.Bit.And((int)(_b2),(int)(255)),(int)(8))+(__c.Bit.ShiftLeft(__c.Bit.And((int)(_b3),(int)(255)),(int)(16))+__c.Bit.ShiftLeft(__c.Bit.And((int)(_b4),(int)(255)),(int)(24)))),(int) (_c_dword)));
}
/**
 * Resets every mask to zero; innerInitialize runs this before _initialize gives the masks their
 * values.
 */
public String  _class_globals() throws Exception{
_c_byte_lsb = (byte) (0);
_c_byte_msb = (byte) (0);
_c_byte1 = (byte) (0);
_c_byte2 = (int) (0);
_c_byte3 = 0L;
_c_byte4 = 0L;
_c_byte_next_bit = (int) (0);
_c_word = (int) (0);
_c_word_next_bit = 0L;
_c_3bytes = 0L;
_c_dword = 0L;
return "";
}
/**
 * Uses each character's code as one byte, in the layout of _dword2num2. With le false the first
 * character is the low byte and the last is shifted 24 bits; with le true the first character is
 * the high byte. This matches the character order _num2dword writes for the same flag. Unlike
 * _dword2num2, no final 32-bit mask is applied.
 */
public long  _dword2num(String _num,boolean _le) throws Exception{
long _byte1 = 0L;
long _byte2 = 0L;
long _byte3 = 0L;
long _byte4 = 0L;
_byte4 = __c.Asc(BA.ObjectToChar(_strings._left(getActivityBA(),_num,(int) (1))));
_byte3 = __c.Asc(BA.ObjectToChar(_strings._mid2(getActivityBA(),_num,(int) (2),(int) (1))));
_byte2 = __c.Asc(BA.ObjectToChar(_strings._mid2(getActivityBA(),_num,(int) (3),(int) (1))));
_byte1 = __c.Asc(BA.ObjectToChar(_strings._right(getActivityBA(),_num,(int) (1))));
if (__c.Not(_le)) { 
_byte3 = (long) (__c.Bit.ShiftLeft((int) (_byte3),(int)(8)));
_byte2 = (long) (__c.Bit.ShiftLeft((int) (_byte2),(int)(16)));
_byte1 = (long) (__c.Bit.ShiftLeft((int) (_byte1),(int)(24)));
 }else {
_byte4 = (long) (__c.Bit.ShiftLeft((int) (_byte4),(int)(24)));
_byte3 = (long) (__c.Bit.ShiftLeft((int) (_byte3),(int)(16)));
_byte2 = (long) (__c.Bit.ShiftLeft((int) (_byte2),(int)(8)));
 };
return (long) (_byte1+_byte2+_byte3+_byte4);
}
/**
 * Reads the first four bytes; a shorter array throws ArrayIndexOutOfBoundsException. Example:
 * {0x01, 0x02, 0x03, 0x04} gives 0x04030201 = 67305985 with le false and 0x01020304 = 16909060
 * with le true.
 */
public long  _dword2num2(byte[] _num,boolean _le) throws Exception{
long _byte1 = 0L;
long _byte2 = 0L;
long _byte3 = 0L;
long _byte4 = 0L;
_byte4 = (long) (_num[(int) (0)] & 0xff);
_byte3 = (long) (_num[(int) (1)] & 0xff);
_byte2 = (long) (_num[(int) (2)] & 0xff);
_byte1 = (long) (_num[(int) (3)] & 0xff);
if (__c.Not(_le)) { 
_byte3 = (long) (__c.Bit.ShiftLeft((int) (_byte3),(int)(8)));
_byte2 = (long) (__c.Bit.ShiftLeft((int) (_byte2),(int)(16)));
_byte1 = (long) (__c.Bit.ShiftLeft((int) (_byte1),(int)(24)));
 }else {
_byte4 = (long) (__c.Bit.ShiftLeft((int) (_byte4),(int)(24)));
_byte3 = (long) (__c.Bit.ShiftLeft((int) (_byte3),(int)(16)));
_byte2 = (long) (__c.Bit.ShiftLeft((int) (_byte2),(int)(8)));
 };
// A top byte of 0x80 or more makes its int shift negative, and this mask brings the sum back into
// the unsigned range 0 to 0xFFFFFFFF.
return (long) (_byte1+_byte2+_byte3+_byte4) & 0xffffffffL;
}
/**
 * Point divided by 16 and truncated toward zero: point 37 gives 2.
 */
public int  _getesp(int _point) throws Exception{
return (int) (_point/(double)16);
}
/**
 * Position within a group of 16: point 37 gives 5.
 */
public byte  _getline(int _point) throws Exception{
return (byte) (_point%16);
}
/**
 * Returns {flag, module, line}. Points below 16 give flag 1 and module 0; higher points give flag
 * 0 and module _getesp(point) - 1. Example: point 37 gives {0, 1, 5}, and point 7 gives {1, 0, 7}.
 */
public byte[]  _getmodline(int _point) throws Exception{
byte[] _module = null;
_module = new byte[(int) (3)];
;
if (_point<16) { 
_module[(int) (0)] = (byte) (1);
_module[(int) (1)] = (byte) (0);
 }else {
_module[(int) (0)] = (byte) (0);
_module[(int) (1)] = (byte) (_getesp(_point)-1);
 };
_module[(int) (2)] = _getline(_point);
return _module;
}
public int  _getreadableradiolevel(int _rl) throws Exception{
int _dbm = 0;
// raw radio level to dBm, then to a 0..5 scale
if (_rl>=128) { 
_dbm = (int) ((_rl-256)/(double)2-74);}
else {
_dbm = (int) (_rl/(double)2-74);};
// Bands are 5 dB wide: below -90 is 0, each band up to -70 adds one, and -70 or above is 5.
if (_dbm<-90) { 
return (int) (0);
 }else 
{ 
if (_dbm<-85) { 
return (int) (1);
 }else 
{ 
if (_dbm<-80) { 
return (int) (2);
 }else 
{ 
if (_dbm<-75) { 
return (int) (3);
 }else 
{ 
if (_dbm<-70) { 
return (int) (4);
 }else {
return (int) (5);
 }}}}}
}
public int  _getserialnumber(byte _esp,byte _line) throws Exception{
if (_esp<17 && _line<16) { 
return (int) (_esp*16+_line);
 }else {
return (int) (0);
 }
}
public byte  _hex2num(String _num) throws Exception{
byte _n1 = 0;
int _n21 = 0;
int _n22 = 0;
// one or two uppercase hex digits; a missing high digit counts as '0'
_n21 = (int) (48);
// Only a two-character string sets the high digit. For any other length the low digit comes from
// index 0 for one character and from index 1 otherwise. An empty string makes charAt throw
// StringIndexOutOfBoundsException.
if (_num.length()==2) { 
_n21 = __c.Asc(_num.charAt((int) (0)));};
_n22 = __c.Asc(_num.charAt((int) (_num.length()==1 ? 0 : 1)));
// switchObjectToInt returns the position of the matching code in the list: positions 0 to 9 are
// '0' to '9' and 10 to 15 are 'A' to 'F'. Subtracting 55 maps 'A' (65) to 10. Lowercase or other
// characters fall to the default, which gives a high digit of 0.
switch (BA.switchObjectToInt(_n21,(int) (48),(int) (49),(int) (50),(int) (51),(int) (52),(int) (53),(int) (54),(int) (55),(int) (56),(int) (57),(int) (65),(int) (66),(int) (67),(int) (68),(int) (69),(int) (70))) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: 
case 9: 
_n1 = (byte) ((_n21-48)*16);
 break;
case 10: 
case 11: 
case 12: 
case 13: 
case 14: 
case 15: 
_n1 = (byte) ((_n21-55)*16);
 break;
default: 
_n1 = (byte) (0);
 break;
}
;
// The low digit has no default, so an unmatched character adds nothing. Example: "3C" gives 3 * 16
// + 12 = 60. Results over 127 wrap in the byte cast: "FF" gives 255, stored as -1.
switch (BA.switchObjectToInt(_n22,(int) (48),(int) (49),(int) (50),(int) (51),(int) (52),(int) (53),(int) (54),(int) (55),(int) (56),(int) (57),(int) (65),(int) (66),(int) (67),(int) (68),(int) (69),(int) (70))) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: 
case 9: 
_n1 = (byte) (_n1+_n22-48);
 break;
case 10: 
case 11: 
case 12: 
case 13: 
case 14: 
case 15: 
_n1 = (byte) (_n1+_n22-55);
 break;
}
;
return _n1;
}
/**
 * innerInitialize first zeroes the masks and they are set here afterwards. _c_word_next_bit
 * becomes 0x10000, the first value too large for 16 bits.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_c_byte_lsb = (byte) (0x0f);
_c_byte_msb = (byte) (0xf0);
_c_byte1 = (byte) (0xff);
_c_byte2 = (int) (0xff00);
_c_byte3 = (long) (0xff0000);
_c_byte4 = 0xff000000L;
_c_byte_next_bit = (int) (0x100);
_c_word = (int) (0xffff);
_c_word_next_bit = (long) (_c_word+1);
_c_3bytes = (long) (0xffffff);
_c_dword = 0xffffffffL;
return "";
}
/**
 * Keeps only the low 16 bits of num, with the high byte at index 0 before ordering. Example:
 * 0x1234 gives {0x34, 0x12} with le true and {0x12, 0x34} with le false. Bytes of 0x80 or more
 * come out negative.
 */
public byte[]  _int2bytes(int _num,boolean _le) throws Exception{
byte[] _bytes = null;
byte[] _reversed = null;
_bytes = new byte[(int) (2)];
;
_reversed = new byte[(int) (2)];
;
_bytes[(int) (0)] = (byte) (__c.Bit.UnsignedShiftRight(__c.Bit.And(_num,(int) (0xff00)),(int)(8)));
_bytes[(int) (1)] = (byte) (__c.Bit.And(_num,(int) (0xff)));
if (_le) { 
_reversed[(int) (0)] = _bytes[(int) (1)];
_reversed[(int) (1)] = _bytes[(int) (0)];
 }else {
_reversed[(int) (0)] = _bytes[(int) (0)];
_reversed[(int) (1)] = _bytes[(int) (1)];
 };
return _reversed;
}
/**
 * Same bytes and order as _int2bytes, boxed into a List; only the list that is returned gets
 * initialized.
 */
public anywheresoftware.b4a.objects.collections.List  _int2list(int _num,boolean _le) throws Exception{
byte[] _bytes = null;
anywheresoftware.b4a.objects.collections.List _reversed = null;
anywheresoftware.b4a.objects.collections.List _normal = null;
byte _s = 0;
_bytes = new byte[(int) (2)];
;
_reversed = new anywheresoftware.b4a.objects.collections.List();
_normal = new anywheresoftware.b4a.objects.collections.List();
_bytes[(int) (0)] = (byte) (__c.Bit.UnsignedShiftRight(__c.Bit.And(_num,(int) (0xff00)),(int)(8)));
_bytes[(int) (1)] = (byte) (__c.Bit.And(_num,(int) (0xff)));
if (_le) { 
_reversed.Initialize();
_reversed.Add((Object)(_bytes[(int) (1)]));
_reversed.Add((Object)(_bytes[(int) (0)]));
 }else {
_normal.Initialize();
{
final byte[] group30 = _bytes;
final int groupLen30 = group30.length
;int index30 = 0;
;
for (; index30 < groupLen30;index30++){
_s = group30[index30];
_normal.Add((Object)(_s));
 }
};
 };
if (_le) { 
return _reversed;}
else {
return _normal;}
}
/**
 * The long is cast to int, so only its low 32 bits are used, and UnsignedShiftRight keeps the top
 * byte from carrying sign bits. Example: 0x01020304 gives {0x04, 0x03, 0x02, 0x01} with le true
 * and {0x01, 0x02, 0x03, 0x04} with le false.
 */
public byte[]  _long2bytes(long _num,boolean _le) throws Exception{
byte[] _bytes = null;
byte[] _reversed = null;
_bytes = new byte[(int) (4)];
;
_reversed = new byte[(int) (4)];
;
_bytes[(int) (0)] = (byte) (__c.Bit.UnsignedShiftRight(__c.Bit.And((int) (_num),(int) (0xff000000)),(int)(24)));
_bytes[(int) (1)] = (byte) (__c.Bit.UnsignedShiftRight(__c.Bit.And((int) (_num),(int) (0xff0000)),(int)(16)));
_bytes[(int) (2)] = (byte) (__c.Bit.UnsignedShiftRight(__c.Bit.And((int) (_num),(int) (0xff00)),(int)(8)));
_bytes[(int) (3)] = (byte) (__c.Bit.And((int) (_num),(int) (0xff)));
if (_le) { 
_reversed[(int) (0)] = _bytes[(int) (3)];
_reversed[(int) (1)] = _bytes[(int) (2)];
_reversed[(int) (2)] = _bytes[(int) (1)];
_reversed[(int) (3)] = _bytes[(int) (0)];
 }else {
_reversed[(int) (0)] = _bytes[(int) (0)];
_reversed[(int) (1)] = _bytes[(int) (1)];
_reversed[(int) (2)] = _bytes[(int) (2)];
_reversed[(int) (3)] = _bytes[(int) (3)];
 };
return _reversed;
}
/**
 * Same bytes and order as _long2bytes, as a List; only the returned list gets initialized.
 */
public anywheresoftware.b4a.objects.collections.List  _long2list(long _num,boolean _le) throws Exception{
byte[] _bytes = null;
anywheresoftware.b4a.objects.collections.List _reversed = null;
anywheresoftware.b4a.objects.collections.List _normal = null;
byte _s = 0;
_bytes = new byte[(int) (4)];
;
_reversed = new anywheresoftware.b4a.objects.collections.List();
_normal = new anywheresoftware.b4a.objects.collections.List();
_bytes[(int) (0)] = (byte) (__c.Bit.UnsignedShiftRight(__c.Bit.And((int) (_num),(int) (0xff000000)),(int)(24)));
_bytes[(int) (1)] = (byte) (__c.Bit.UnsignedShiftRight(__c.Bit.And((int) (_num),(int) (0xff0000)),(int)(16)));
_bytes[(int) (2)] = (byte) (__c.Bit.UnsignedShiftRight(__c.Bit.And((int) (_num),(int) (0xff00)),(int)(8)));
_bytes[(int) (3)] = (byte) (__c.Bit.And((int) (_num),(int) (0xff)));
if (_le) { 
_reversed.Initialize();
_reversed.Add((Object)(_bytes[(int) (3)]));
_reversed.Add((Object)(_bytes[(int) (2)]));
_reversed.Add((Object)(_bytes[(int) (1)]));
_reversed.Add((Object)(_bytes[(int) (0)]));
 }else {
_normal.Initialize();
{
final byte[] group30 = _bytes;
final int groupLen30 = group30.length
;int index30 = 0;
;
for (; index30 < groupLen30;index30++){
_s = group30[index30];
_normal.Add((Object)(_s));
 }
};
 };
if (_le) { 
return _reversed;}
else {
return _normal;}
}
/**
 * Reverses _byte2lsb and _byte2msb: lsb 0x0C with msb 0x03 gives 0x3C. The lsb is added without a
 * mask, so it must be 0 to 15. Bits of msb above its low nibble shift past bit 7 and are lost in
 * the byte cast.
 */
public byte  _nibbles2byte(byte _lsb,byte _msb) throws Exception{
return (byte) (__c.Bit.ShiftLeft(_byte2unsigned((Object)(_msb)),(int)(4))+_lsb);
}
public anywheresoftware.b4a.objects.collections.List  _num2bin(long _num,byte _bits,byte _return1) throws Exception{
anywheresoftware.b4a.objects.collections.List _ret = null;
byte _z = 0;
Object _one = null;
Object _zero = null;
long _p = 0L;
_ret = new anywheresoftware.b4a.objects.collections.List();
_one = new Object();
_zero = new Object();
// return1 = 0 gives booleans, anything else gives 1/0
if (_return1==0) { 
_one = (Object)(__c.True);
_zero = (Object)(__c.False);}
else {
_one = (Object)(1);
_zero = (Object)(0);};
_ret.Initialize();
{
final int step8 = 1;
final int limit8 = (byte) (_bits);
for (_z = (byte) (0) ; (step8 > 0 && _z <= limit8) || (step8 < 0 && _z >= limit8); _z = (byte) ((int)(0 + _z + step8))  ) {
_p = (long) (__c.Power(2,_z));
if (__c.Bit.And((int) (_num),(int) (_p))==0) { 
_ret.Add(_zero);}
else {
_ret.Add(_one);};
 }
};
return _ret;
}
/**
 * Writes exactly length digits, most significant first, by counting the bit index down to 0.
 * Example: 5 with length 4 gives "0101". A length of 0 starts the index at -1 and returns an empty
 * string.
 */
public String  _num2binstr(long _chrs,byte _length) throws Exception{
String _stringa = "";
byte _z = 0;
long _p = 0L;
{
final int step2 = -1;
final int limit2 = (int) (0);
for (_z = (byte) (_length-1) ; (step2 > 0 && _z <= limit2) || (step2 < 0 && _z >= limit2); _z = (byte) ((int)(0 + _z + step2))  ) {
_p = (long) (__c.Power(2,_z));
if (__c.Bit.And((int) (_chrs),(int) (_p))==0) { 
_stringa = _stringa+BA.NumberToString(0);}
else {
_stringa = _stringa+BA.NumberToString(1);};
 }
};
return _stringa;
}
/**
 * Produces one character per byte. Each byte is masked and divided down; the two upper bytes use
 * divisors 0xFFFFFF and 0xFFFF, and truncation drops the small excess. Example: 0xFF0000 / 0xFFFF
 * = 255.004, cut to 255. With le true the high byte comes first.
 */
public String  _num2dword(long _num,boolean _le) throws Exception{
String _b4 = "";
String _b3 = "";
String _b2 = "";
String _b1 = "";
_b4 = BA.ObjectToString(__c.Chr((int) (__c.Bit.And((int) (_num),(int) (_c_byte4))/(double)_c_3bytes)));
_b3 = BA.ObjectToString(__c.Chr((int) (__c.Bit.And((int) (_num),(int) (_c_byte3))/(double)_c_word)));
_b2 = BA.ObjectToString(__c.Chr((int) (__c.Bit.And((int) (_num),_c_byte2)/(double)_c_byte_next_bit)));
_b1 = BA.ObjectToString(__c.Chr((int) (__c.Bit.And((int) (_num),_c_byte1))));
if (_le) { 
return _b4+_b3+_b2+_b1;
 }else {
return _b1+_b2+_b3+_b4;
 }
}
public String  _num2hex(int _num) throws Exception{
String _out = "";
_out = "";
if (_out.length()==1) { 
_out = "0"+_out;};
return _out;
}
/**
 * Low byte for values 1 to 0xFFFF; 0, negatives and values of 0x10000 or more give 0. Example:
 * 0x1234 gives 0x34.
 */
public byte  _num2lsb(long _num) throws Exception{
if (_num<=0 || _num>=_c_word_next_bit) { 
return (byte) (0);}
else {
return (byte) (__c.Bit.And((int) (_num),_c_byte1));}
}
/**
 * High byte over the same range, found by dividing the masked value by 0x100: 0x1234 gives 0x12.
 */
public byte  _num2msb(long _num) throws Exception{
if (_num<=0 || _num>=_c_word_next_bit) { 
return (byte) (0);}
else {
return (byte) (__c.Bit.And((int) (_num),_c_byte2)/(double)_c_byte_next_bit);}
}
/**
 * Two characters, high byte first: 0x1234 gives the characters with codes 0x12 and 0x34.
 * Out-of-range values give an empty string, while 0 gives two characters of code 0.
 */
public String  _num2word(long _num) throws Exception{
if (_num<0 || _num>=_c_word_next_bit) { 
return "";
 }else {
return BA.ObjectToString(__c.Chr(_num2msb(_num)))+BA.ObjectToString(__c.Chr(_num2lsb(_num)));
 }
}
/**
 * Encodes an object with B4XSerializator; _byte2object reverses it.
 */
public byte[]  _object2byte(Object _data) throws Exception{
anywheresoftware.b4a.randomaccessfile.B4XSerializator _s = null;
_s = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
return _s.ConvertObjectToBytes(_data);
}
/**
 * Tests the low 32 bits of num: num 5 with bit 2 gives true, and with bit 1 gives false.
 */
public boolean  _testbit(long _num,int _bit) throws Exception{
return (__c.Bit.And((int) (_num),(int) ((long) (__c.Power(2,_bit))))!=0);
}
/**
 * Records the sender and returns SubNotFound for every sub name, so no sub is run from here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
