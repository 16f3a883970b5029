package com.FENSARO.Infinite;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Thin list wrapper. Getters return null or 0 rather than throwing on an empty list, and numeric
 * getters narrow each element with a cast.
 */
public class linkedlist extends B4AClass.ImplB4AClass  implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table, loaded the first time any instance
     * initializes.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public List _lista = null;
    public Object _richiestawarning = null;
    public dateutils _dateutils = null;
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
    public irrigazione _irrigazione = null;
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
    public scenari _scenari = null;
    public httputils2service _httputils2service = null;

    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only once per instance, so calling Initialize again keeps the
        // existing context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.FENSARO.Infinite.linkedlist");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called by reflection; otherwise it is raised as an event.
        // Either way _lista is created here, before _initialize calls Initialize on it.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", linkedlist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Runs before Initialize. Until it has run, _lista is null.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals";
 //BA.debugLine="Private lista As List";
_lista = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="Private richiestaWarning As Object";
_richiestawarning = new Object();
 //BA.debugLine="End Sub";
return "";
}
public String  _add(Object _item) throws Exception{
 //BA.debugLine="Sub Add(item As Object)";
 //BA.debugLine="lista.Add(item)";
_lista.Add(_item);
 //BA.debugLine="End Sub";
return "";
}
public String  _addall(Object[] _items) throws Exception{
 //BA.debugLine="Sub AddAll(items() As Object)";
_lista.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_items));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Each element is boxed as a Byte, so IsPresent with an int never matches these elements.
 */
public String  _addallbytes(byte[] _items) throws Exception{
int _a = 0;
 //BA.debugLine="Sub AddAllBytes(items() As Byte)";
 //BA.debugLine="For a = 0  To items.length-1";
{
final int step2 = 1;
final int limit2 = (int) (_items.length-1);
_a = (int) (0) ;
for (;_a <= limit2 ;_a = _a + step2 ) {
 //BA.debugLine="lista.Add(items(a))";
_lista.Add((Object)(_items[_a]));
 }
};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Inserting at 0 shifts every existing element up by one index.
 */
public String  _addfirst(Object _item) throws Exception{
 //BA.debugLine="Sub AddFirst (item As Object)";
 //BA.debugLine="lista.InsertAt(0,item)";
_lista.InsertAt((int) (0),_item);
 //BA.debugLine="End Sub";
return "";
}
public String  _additem(Object _item) throws Exception{
 //BA.debugLine="Sub AddItem(item As Object)";
 //BA.debugLine="lista.Add(item)";
_lista.Add(_item);
 //BA.debugLine="End Sub";
return "";
}
/**
 * A list with elements has them copied one by one. An empty list adds l.getObject() as a single
 * element.
 */
public String  _addlist(anywheresoftware.b4a.objects.collections.List _l) throws Exception{
int _a = 0;
 //BA.debugLine="Sub AddList (l As List)";
 //BA.debugLine="If l.Size > 1 Then";
if (_l.getSize()>0) { 
 //BA.debugLine="For a = 0 To l.Size-1";
{
final int step3 = 1;
final int limit3 = (int) (_l.getSize()-1);
_a = (int) (0) ;
for (;_a <= limit3 ;_a = _a + step3 ) {
 //BA.debugLine="lista.Add(l.Get(a))";
_lista.Add(_l.Get(_a));
 }
};
 }else {
 //BA.debugLine="lista.Add(l.Object)";
_lista.Add(_l.getObject());
 };
 //BA.debugLine="End Sub";
return "";
}
public String  _clear() throws Exception{
 //BA.debugLine="Sub Clear";
 //BA.debugLine="lista.Clear";
_lista.Clear();
 //BA.debugLine="End Sub";
return "";
}
public int  _count() throws Exception{
 //BA.debugLine="Sub Count As Int";
 //BA.debugLine="Return lista.Size";
return _lista.getSize();
 //BA.debugLine="End Sub";
}
public Object  _first() throws Exception{
 //BA.debugLine="Sub First As Object";
 //BA.debugLine="If lista.Size > 0 Then";
if (_lista.getSize()>0) { 
 //BA.debugLine="Return lista.Get(0)";
return _lista.Get((int) (0));
 }else {
 //BA.debugLine="Return Null";
return anywheresoftware.b4a.keywords.Common.Null;
 }
 //BA.debugLine="End Sub";
}
/**
 * A null element comes back as a boxed Integer 0, so callers cannot tell a stored null from a
 * stored 0.
 */
public Object  _get(int _index) throws Exception{
 //BA.debugLine="Sub Get(index As Int) As Object";
 //BA.debugLine="If lista.Get(index) = Null Then";
if (_lista.Get(_index)== null) { 
 //BA.debugLine="Return 0";
return (Object)(0);
 }else {
 //BA.debugLine="Return lista.Get(index)";
return _lista.Get(_index);
 }
 //BA.debugLine="End Sub";
}
/**
 * Returns null, not an empty array, when the list is empty.
 */
public Object[]  _getarray() throws Exception{
Object[] _tobj = null;
int _a = 0;
 //BA.debugLine="Sub GetArray As Object()";
 //BA.debugLine="If lista.Size > 0 Then";
if (_lista.getSize()>0) { 
 //BA.debugLine="Dim tObj(lista.Size) As Object";
_tobj = new Object[_lista.getSize()];
{
int d1 = _tobj.length;
for (int i1 = 0;i1 < d1;i1++) {
_tobj[i1] = new Object();
}
}
;
 //BA.debugLine="For a = 0 To lista.Size-1";
{
final int step4 = 1;
final int limit4 = (int) (_lista.getSize()-1);
_a = (int) (0) ;
for (;_a <= limit4 ;_a = _a + step4 ) {
 //BA.debugLine="tObj(a) = lista.Get(a)";
_tobj[_a] = _lista.Get(_a);
 }
};
 //BA.debugLine="Return tObj";
return _tobj;
 }else {
 //BA.debugLine="Return Null";
return (Object[])(anywheresoftware.b4a.keywords.Common.Null);
 }
 //BA.debugLine="End Sub";
}
/**
 * Narrowing keeps only the low 8 bits: 300 becomes 44 and 255 becomes -1.
 */
public byte  _getbyte(int _index) throws Exception{
 //BA.debugLine="Sub GetByte(index As Int) As Byte";
 //BA.debugLine="Return BA.ObjectToNumber(lista.Get(index))";
return (byte) (int) (BA.ObjectToNumber(_lista.Get(_index)));
 //BA.debugLine="End Sub";
}
/**
 * Returns null when the list is empty. Each element is cut to its low byte, as in GetByte.
 */
public byte[]  _getbytearray() throws Exception{
byte[] _tobj = null;
int _a = 0;
 //BA.debugLine="Sub GetByteArray() As Byte()";
 //BA.debugLine="If lista.Size > 0 Then";
if (_lista.getSize()>0) { 
 //BA.debugLine="Dim tObj(lista.Size) As Byte";
_tobj = new byte[_lista.getSize()];
 //BA.debugLine="For a = 0 To lista.Size-1";
{
final int step3 = 1;
final int limit3 = (int) (_lista.getSize()-1);
_a = (int) (0) ;
for (;_a <= limit3 ;_a = _a + step3 ) {
 //BA.debugLine="tObj(a) = BA.ObjectToNumber(lista.Get(a))";
_tobj[_a] = (byte) (int) (BA.ObjectToNumber(_lista.Get(_a)));
 }
};
 //BA.debugLine="Return tObj";
return _tobj;
 }else {
 //BA.debugLine="Return Null";
return (byte[])(anywheresoftware.b4a.keywords.Common.Null);
 }
 //BA.debugLine="End Sub";
}
/**
 * Returns null when empty. The cast truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2.
 */
public int[]  _getintarray() throws Exception{
int[] _dato = null;
int _a = 0;
 //BA.debugLine="Sub GetIntArray() As Int()";
 //BA.debugLine="If lista.Size > 0 Then";
if (_lista.getSize()>0) { 
 //BA.debugLine="Dim dato(lista.Size) As Int";
_dato = new int[_lista.getSize()];
 //BA.debugLine="For a = 0 To lista.Size-1";
{
final int step3 = 1;
final int limit3 = (int) (_lista.getSize()-1);
_a = (int) (0) ;
for (;_a <= limit3 ;_a = _a + step3 ) {
 //BA.debugLine="dato(a) = BA.ObjectToNumber(lista.Get(a))";
_dato[_a] = (int) (BA.ObjectToNumber(_lista.Get(_a)));
 }
};
 //BA.debugLine="Return dato";
return _dato;
 }else {
 //BA.debugLine="Return Null";
return (int[])(anywheresoftware.b4a.keywords.Common.Null);
 }
 //BA.debugLine="End Sub";
}
/**
 * The search starts from 0, so an empty list or a list of only negative values returns 0. The
 * comparison is made on the double value and the result is truncated afterwards, so 3.7 yields 3.
 */
public int  _getmaxvalue() throws Exception{
int _maxdato = 0;
int _a = 0;
 //BA.debugLine="Sub GetMaxValue As Int";
 //BA.debugLine="Dim maxdato As Int = 0";
_maxdato = (int) (0);
 //BA.debugLine="For a = 0 To lista.Size-1";
{
final int step2 = 1;
final int limit2 = (int) (_lista.getSize()-1);
_a = (int) (0) ;
for (;_a <= limit2 ;_a = _a + step2 ) {
 //BA.debugLine="If BA.ObjectToNumber(lista.Get(a)) > maxdato T";
if (BA.ObjectToNumber(_lista.Get(_a))>_maxdato) { 
 //BA.debugLine="maxdato = BA.ObjectToNumber(lista.Get(a))";
_maxdato = (int) (BA.ObjectToNumber(_lista.Get(_a)));
 };
 }
};
 //BA.debugLine="Return maxdato";
return _maxdato;
 //BA.debugLine="End Sub";
}
public int  _indexof(Object _item) throws Exception{
 //BA.debugLine="Sub IndexOf(item As Object) As Int";
 //BA.debugLine="Return lista.IndexOf(item)";
return _lista.IndexOf(_item);
 //BA.debugLine="End Sub";
}
/**
 * innerInitialize must run first, because it creates the _lista object that Initialize then
 * prepares.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
 //BA.debugLine="Sub Initialize";
 //BA.debugLine="lista.Initialize";
_lista.Initialize();
 //BA.debugLine="End Sub";
return "";
}
/**
 * equals on a boxed Integer matches only Integer elements, so a Byte 5 or a Double 5.0 does not
 * count as 5.
 */
public boolean  _ispresent(int _value) throws Exception{
int _a = 0;
 //BA.debugLine="Sub IsPresent(value As Int) As Boolean";
 //BA.debugLine="For a = 0 To lista.Size- 1";
{
final int step2 = 1;
final int limit2 = (int) (_lista.getSize()-1);
_a = (int) (0) ;
for (;_a <= limit2 ;_a = _a + step2 ) {
 //BA.debugLine="If lista.Get(a) = value Then Return True";
if (_lista.Get(_a).equals((Object)(_value))) { 
return anywheresoftware.b4a.keywords.Common.True;};
 }
};
 //BA.debugLine="Return False";
return anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="End Sub";
}
public Object  _last() throws Exception{
 //BA.debugLine="Sub Last As Object";
 //BA.debugLine="If lista.Size > 0 Then";
if (_lista.getSize()>0) { 
 //BA.debugLine="Return lista.Get(lista.Size-1)";
return _lista.Get((int) (_lista.getSize()-1));
 }else {
 //BA.debugLine="Return Null";
return anywheresoftware.b4a.keywords.Common.Null;
 }
 //BA.debugLine="End Sub";
}
/**
 * Only the first matching element is removed. An item that is not found leaves the list unchanged.
 */
public String  _remove(Object _item) throws Exception{
int _indice = 0;
 //BA.debugLine="Sub Remove(item As Object)";
 //BA.debugLine="Dim indice As Int";
_indice = 0;
 //BA.debugLine="indice = lista.IndexOf(item)";
_indice = _lista.IndexOf(_item);
 //BA.debugLine="If indice > -1 Then lista.RemoveAt(indice)";
if (_indice>-1) { 
_lista.RemoveAt(_indice);};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Does nothing on an empty list. Otherwise it shifts every remaining element down by one.
 */
public String  _removefirst() throws Exception{
 //BA.debugLine="Sub RemoveFirst";
 //BA.debugLine="If lista.Size > 0 Then lista.RemoveAt(0)";
if (_lista.getSize()>0) { 
_lista.RemoveAt((int) (0));};
 //BA.debugLine="End Sub";
return "";
}
/**
 * An index at or past the end is ignored rather than raising an error.
 */
public String  _removeitem(int _index) throws Exception{
 //BA.debugLine="Sub RemoveItem(index As Int)";
 //BA.debugLine="If lista.Size > index Then lista.RemoveAt(index)";
if (_lista.getSize()>_index) { 
_lista.RemoveAt(_index);};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Does nothing on an empty list.
 */
public String  _removelast() throws Exception{
 //BA.debugLine="Sub RemoveLast";
 //BA.debugLine="If lista.Size > 0 Then lista.RemoveAt(lista.Size-";
if (_lista.getSize()>0) { 
_lista.RemoveAt((int) (_lista.getSize()-1));};
 //BA.debugLine="End Sub";
return "";
}
public String  _replace(int _index,Object _item) throws Exception{
 //BA.debugLine="Sub Replace(index As Int,item As Object)";
 //BA.debugLine="lista.Set(index,item)";
_lista.Set(_index,_item);
 //BA.debugLine="End Sub";
return "";
}
public int  _size() throws Exception{
 //BA.debugLine="Sub Size() As Int";
 //BA.debugLine="Return lista.Size";
return _lista.getSize();
 //BA.debugLine="End Sub";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but no sub is ever matched by name, so every call falls through to
// SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
