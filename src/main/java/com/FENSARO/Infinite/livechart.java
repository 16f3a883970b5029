package com.FENSARO.Infinite;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class livechart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Builds the runtime context on first use only. The sub table is loaded once per class and
	 * shared by every instance through the static htSubs.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.FENSARO.Infinite.livechart");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Class_Globals must run before Initialize assigns fields, since it replaces the lists and
        // canvas with new objects.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.FENSARO.Infinite.livechart.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrafica = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _areagrafica = null;
public boolean _isinitialized = false;
public com.FENSARO.Infinite.linkedlist _values = null;
public com.FENSARO.Infinite.linkedlist _times = null;
public int _max_values_drawn = 0;
public int _height = 0;
public int _width = 0;
public int _zero_x = 0;
public int _zero_y = 0;
public float _height_reduction = 0f;
public int _topval = 0;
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
 * No subs are dispatched by name here. The sender is recorded and SubNotFound is returned.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Adds one sample, stamps it with the current time, keeps the top value used for vertical scaling,
 * then redraws.
 */
public String  _addvaluenew(int _x) throws Exception{
 //BA.debugLineNum = 52;BA.debugLine="Sub AddValueNew(x As Int)";
 //BA.debugLineNum = 53;BA.debugLine="If values.size >= max_values_drawn Then";
if (_values._size()>=_max_values_drawn) { 
 //BA.debugLineNum = 54;BA.debugLine="values.removefirst";
_values._removefirst();
 //BA.debugLineNum = 55;BA.debugLine="times.removefirst";
_times._removefirst();
 };
 //BA.debugLineNum = 57;BA.debugLine="values.add(x)";
_values._add((Object)(_x));
 //BA.debugLineNum = 58;BA.debugLine="times.add(DateTime.now) 'memorizza l'ora";
_times._add((Object)(__c.DateTime.getNow()));
 //BA.debugLineNum = 59;BA.debugLine="If x > topval Then 'se l'altezza del valore e' de";
if (_x>_topval) { 
 //BA.debugLineNum = 60;BA.debugLine="topval = x";
_topval = _x;
 }else {
 //BA.debugLineNum = 62;BA.debugLine="For i = 0 To values.size - 1";
{
// Reached only when x is not a new maximum. If the old topval was among the dropped oldest
// samples, it is replaced by the largest value still held, so the chart rescales down.
final int step12 = 1;
final int limit12 = (int) (_values._size()-1);
// The same check runs once per held value. The result does not depend on i.
for (int i = (int) (0); (step12 > 0 && i <= limit12) || (step12 < 0 && i >= limit12); i = ((int)(0 + i + step12)) ) {
 //BA.debugLineNum = 63;BA.debugLine="Dim condition As Boolean = values.ispresent(to";
final boolean _condition = _values._ispresent(_topval);
 //BA.debugLineNum = 64;BA.debugLine="If condition = False Then";
if (_condition==__c.False) { 
 //BA.debugLineNum = 65;BA.debugLine="topval = values.getmaxvalue";
_topval = _values._getmaxvalue();
 };
 }
};
 };
 //BA.debugLineNum = 68;BA.debugLine="drawfunction";
_drawfunction();
 //BA.debugLineNum = 69;BA.debugLine="End Sub";
return "";
}
/**
 * Resets every field to its default. max_values_drawn is fixed at 30, which sets both the history
 * length and the horizontal scale.
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 2;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 3;BA.debugLine="Private pnlgrafica As Panel";
_pnlgrafica = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 4;BA.debugLine="Private areagrafica As Canvas";
_areagrafica = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
 //BA.debugLineNum = 5;BA.debugLine="Private isInitialized As Boolean";
_isinitialized = false;
 //BA.debugLineNum = 6;BA.debugLine="Private values As LinkedList";
_values = new com.FENSARO.Infinite.linkedlist();
 //BA.debugLineNum = 7;BA.debugLine="Private times As LinkedList 'memorizza l'ora di r";
_times = new com.FENSARO.Infinite.linkedlist();
 //BA.debugLineNum = 8;BA.debugLine="Private max_values_drawn As Int = 30";
_max_values_drawn = (int) (30);
 //BA.debugLineNum = 9;BA.debugLine="Private height As Int";
_height = 0;
 //BA.debugLineNum = 10;BA.debugLine="Private width As Int";
_width = 0;
 //BA.debugLineNum = 11;BA.debugLine="Private zero_x As Int";
_zero_x = 0;
 //BA.debugLineNum = 12;BA.debugLine="Private zero_y As Int";
_zero_y = 0;
 //BA.debugLineNum = 13;BA.debugLine="Private height_reduction As Float 'memorizza altez";
_height_reduction = 0f;
 //BA.debugLineNum = 14;BA.debugLine="Private topval As Int";
_topval = 0;
 //BA.debugLineNum = 15;BA.debugLine="End Sub";
return "";
}
/**
 * Draws nothing. It is kept so DrawFunction has a fixed drawing order.
 */
public String  _drawchartaxes() throws Exception{
 //BA.debugLineNum = 45;BA.debugLine="Sub DrawChartAxes";
 //BA.debugLineNum = 50;BA.debugLine="End Sub";
return "";
}
public String  _drawchartbackground() throws Exception{
 //BA.debugLineNum = 40;BA.debugLine="Sub DrawChartBackground";
 //BA.debugLineNum = 41;BA.debugLine="areagrafica.DrawColor(Starter.DarkPanelColor2)";
_areagrafica.DrawColor(com.FENSARO.Infinite.starter._darkpanelcolor2);
 //BA.debugLineNum = 43;BA.debugLine="End Sub";
return "";
}
/**
 * Draws the newest max_values_drawn samples right to left, with the newest at x =
 * (max_values_drawn-1)*xscale. With fewer samples than slots, the leftmost slots stay 0, so the
 * line starts along the baseline.
 */
public String  _drawchartvalues() throws Exception{
int[] _valarray = null;
int _index = 0;
int _i = 0;
// xscale is width/max_values_drawn cut to an integer. For width 310 it is 10, so the last point
// sits at x 290 and the right 20 pixels get no line.
int _xscale = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _linepath = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _areapath = null;
 //BA.debugLineNum = 71;BA.debugLine="Sub DrawChartValues";
 //BA.debugLineNum = 72;BA.debugLine="Dim valarray(max_values_drawn) As Int 'converte la";
_valarray = new int[_max_values_drawn];
{
// Slots not filled by the copy below must read 0, so every slot is cleared first.
int d0 = _valarray.length;
for (int i0 = 0;i0 < d0;i0++) {
_valarray[i0] = 0;
}
}
;
 //BA.debugLineNum = 73;BA.debugLine="Dim index As Int";
_index = 0;
 //BA.debugLineNum = 74;BA.debugLine="index = max_values_drawn-1		'indice per valarr";
_index = (int) (_max_values_drawn-1);
 //BA.debugLineNum = 75;BA.debugLine="For i = values.size-1 To 0 Step -1		'ricopia";
{
final int step4 = -1;
final int limit4 = (int) (0);
// Copies from the newest sample backwards into the highest free slot. With 3 samples and 30 slots,
// they land in slots 27..29. It relies on values holding no more than max_values_drawn items,
// which AddValueNew keeps.
for (_i = (int) (_values._size()-1); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
 //BA.debugLineNum = 76;BA.debugLine="valarray(index) = values.Get(i)";
_valarray[_index] = (int) (BA.ObjectToNumber(_values._get(_i)));
 //BA.debugLineNum = 77;BA.debugLine="index = index - 1";
_index = (int) (_index-1);
 }
};
 //BA.debugLineNum = 80;BA.debugLine="Dim xscale As Int = width/max_values_drawn 'dinam";
_xscale = (int) (_width/(double)_max_values_drawn);
 //BA.debugLineNum = 81;BA.debugLine="Dim linepath, areapath As Path 'creo due percorsi";
_linepath = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
// areapath is drawn filled and linepath as a 2 px stroke. The fill is drawn first so the line
// stays on top.
_areapath = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
 //BA.debugLineNum = 83;BA.debugLine="Log(valarray(max_values_drawn-1))";
__c.LogImpl("748431124",BA.NumberToString(_valarray[(int) (_max_values_drawn-1)]),0);
 //BA.debugLineNum = 84;BA.debugLine="Log(valarray(max_values_drawn-1) * height_red";
__c.LogImpl("748431125",BA.NumberToString(_valarray[(int) (_max_values_drawn-1)]*_height_reduction),0);
 //BA.debugLineNum = 86;BA.debugLine="linepath.Initialize(0 +(max_values_drawn-1)*xscal";
_linepath.Initialize((int) (0 +(_max_values_drawn-1)*_xscale),(float) (_zero_y-_valarray[(int) (_max_values_drawn-1)]*_height_reduction));
 //BA.debugLineNum = 87;BA.debugLine="areapath.Initialize(0 +(max_values_drawn-1)*xscal";
_areapath.Initialize((int) (0 +(_max_values_drawn-1)*_xscale),(float) (_zero_y-_valarray[(int) (_max_values_drawn-1)]*_height_reduction));
 //BA.debugLineNum = 89;BA.debugLine="For i = max_values_drawn-2 To 0 Step -1 'disegna";
{
// Both paths follow the same points. areapath is then closed down to (0, zero_y) and across
// to (width, zero_y) so the filled area reaches the bottom edge. y is zero_y minus
// value*height_reduction, so larger values plot higher on the screen.
final int step18 = -1;
final int limit18 = (int) (0);
for (_i = (int) (_max_values_drawn-2); (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18)) ) {
 //BA.debugLineNum = 91;BA.debugLine="linepath.LineTo(0 + i*xscale, zero_y - valarray";
_linepath.LineTo((int) (0 + _i*_xscale),(float) (_zero_y-_valarray[_i]*_height_reduction));
 //BA.debugLineNum = 92;BA.debugLine="areapath.LineTo(0 + i*xscale, zero_y - valarray";
_areapath.LineTo((int) (0 + _i*_xscale),(float) (_zero_y-_valarray[_i]*_height_reduction));
 }
};
 //BA.debugLineNum = 95;BA.debugLine="areapath.LineTo(zero_x, zero_y)";
_areapath.LineTo(0,_zero_y);
 //BA.debugLineNum = 96;BA.debugLine="areapath.LineTo(width, zero_y)";
_areapath.LineTo(_width,_zero_y);
 //BA.debugLineNum = 97;BA.debugLine="areagrafica.DrawPath(areapath, Starter.DarkTintAz";
_areagrafica.DrawPath(_areapath.getObject(),com.FENSARO.Infinite.starter._darktintazurecolor,__c.True,(float) (0));
 //BA.debugLineNum = 100;BA.debugLine="areagrafica.DrawPath(linepath, Starter.DarkTintBl";
_areagrafica.DrawPath(_linepath.getObject(),com.FENSARO.Infinite.starter._darktintbluecolor,__c.False,(float) (2));
 //BA.debugLineNum = 102;BA.debugLine="End Sub";
return "";
}
/**
 * height_reduction maps the largest held value to the full panel height. For height 300 and topval
 * 150, it gives 2 pixels per unit. Background, axes and values are drawn in that order so later
 * layers cover earlier ones.
 */
public String  _drawfunction() throws Exception{
 //BA.debugLineNum = 33;BA.debugLine="Sub DrawFunction";
 //BA.debugLineNum = 35;BA.debugLine="height_reduction = height / topval";
_height_reduction = (float) (_topval == 0 ? 0 : _height/(double)_topval);
 //BA.debugLineNum = 36;BA.debugLine="DrawChartBackground";
_drawchartbackground();
 //BA.debugLineNum = 37;BA.debugLine="DrawChartAxes";
_drawchartaxes();
 //BA.debugLineNum = 38;BA.debugLine="DrawChartValues";
_drawchartvalues();
// redraw the panel with the updated chart
_pnlgrafica.Invalidate();
 //BA.debugLineNum = 39;BA.debugLine="End Sub";
return "";
}
/**
 * Size and origin are read once from the panel here. If the panel is resized later, the chart
 * keeps using the old numbers. zero_y is the panel height, so the baseline is the bottom edge.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 16;BA.debugLine="Sub Initialize (panel As Panel)";
 //BA.debugLineNum = 17;BA.debugLine="pnlgrafica = panel";
_pnlgrafica = _panel;
 //BA.debugLineNum = 18;BA.debugLine="values.Initialize";
_values._initialize(ba);
 //BA.debugLineNum = 19;BA.debugLine="times.Initialize";
_times._initialize(ba);
 //BA.debugLineNum = 20;BA.debugLine="height = pnlgrafica.Height";
_height = _pnlgrafica.getHeight();
 //BA.debugLineNum = 21;BA.debugLine="width = pnlgrafica.Width";
_width = _pnlgrafica.getWidth();
 //BA.debugLineNum = 22;BA.debugLine="zero_x = pnlgrafica.Left";
_zero_x = _pnlgrafica.getLeft();
 //BA.debugLineNum = 23;BA.debugLine="zero_y = pnlgrafica.Height";
_zero_y = _pnlgrafica.getHeight();
 //BA.debugLineNum = 24;BA.debugLine="areagrafica.Initialize(pnlgrafica)";
_areagrafica.Initialize((android.view.View)(_pnlgrafica.getObject()));
 //BA.debugLineNum = 25;BA.debugLine="isInitialized = True";
_isinitialized = __c.True;
 //BA.debugLineNum = 26;BA.debugLine="End Sub";
return "";
}
}
