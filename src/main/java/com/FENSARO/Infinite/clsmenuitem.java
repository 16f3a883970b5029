package com.FENSARO.Infinite;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class clsmenuitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * This is shared by all instances of the class and loaded lazily by the first innerInitialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
	public PanelWrapper _panel = null;
	public ImageViewWrapper _image = null;
	public LabelWrapper _text = null;
	public PanelWrapper _container = null;
	public Object _caller = null;
	public int _functionid = 0;
	public String _event = "";
	public CanvasWrapper.BitmapWrapper _defaultbitmap = null;
	public CanvasWrapper.BitmapWrapper _tappedbitmap = null;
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
/**
 * ba is created only once per instance. The sub lookup table htSubs is filled on the first
 * instance and then shared by every later one.
 */
private void  innerInitialize(BA _ba) throws Exception {
              // The cursor is read from the position where the query leaves it, and it is stepped
              // forward until the last row, so every row is visited once.
              if (ba == null) {
                 ba = new BA(_ba, this, htSubs, "com.FENSARO.Infinite.clsmenuitem"); 
                 if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                  }
        }
        // In shell mode class_globals is invoked by reflection; otherwise it goes through the
        // event system. Both paths reset every field.
        if (BA.isShellModeRuntimeCheck(ba))
             this.getClass().getMethod("_class_globals", com.FENSARO.Infinite.clsmenuitem.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
 ///Panello wrapper
 //BA.debugLineNum = 5;BA.debugLine="Public MyPanel As Panel";
_panel = new PanelWrapper();
 //BA.debugLineNum = 6;BA.debugLine="Private MyImage As ImageView";
_image = new ImageViewWrapper();
 //BA.debugLineNum = 7;BA.debugLine="Private MyLabel As Label";
_text = new LabelWrapper();
 //BA.debugLineNum = 8;BA.debugLine="Private MyContainer As Panel";
_container = new PanelWrapper();
 //BA.debugLineNum = 9;BA.debugLine="Private Caller As Object";
_caller = new Object();
 //BA.debugLineNum = 10;BA.debugLine="Private FunctionID As Int";
_functionid = 0;
 //BA.debugLineNum = 11;BA.debugLine="Private Event As String";
_event = "";
 //BA.debugLineNum = 12;BA.debugLine="Private DefaultBitmap As Bitmap";
_defaultbitmap = new CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 13;BA.debugLine="Private TappedBitmap As Bitmap";
_tappedbitmap = new CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 14;BA.debugLine="End Sub";
return "";
}
/**
 * Builds the item's view inside Container at the bounds of r. If the menu table has no row for
 * FunctionID, the label keeps "Nuova funzione" and the bitmaps keep the AddMenuItem images loaded
 * in Initialize. If several rows match, the last row's text and icons win, because the loop
 * overwrites them on each row. The icon is centred vertically: with a panel 100 px high and a 64
 * px icon, center is 50 and the icon's top is 50 - 32 = 18. The label starts at icon width + 20dip
 * and takes the rest of the width, so a panel narrower than that gets a label of zero or negative
 * width. MyPanel is detached from any parent before it is added to Container, because Android
 * refuses to add a view that already has a parent.
 */
public String  _draw(anywheresoftware.b4a.objects.PanelWrapper _container,CanvasWrapper.RectWrapper _r) throws Exception{
 //BA.debugLineNum = 62;BA.debugLine="Public Sub Draw(Container As Panel, r As Rect)";
 //BA.debugLineNum = 63;BA.debugLine="MyContainer = Container";
this._container = _container;
 //BA.debugLineNum = 64;BA.debugLine="MyPanel.Initialize(\"MyPanel\") ' event is required if you want to use the on touch...";
_panel.Initialize(ba,"MyPanel");
 //BA.debugLineNum = 66;BA.debugLine="MyLabel.Initialize(\"MyLabel\")";
_text.Initialize(ba,"MyLabel");
 //BA.debugLineNum = 67;BA.debugLine="MyLabel.Text = \"Nuova funzione\"";
_text.setText(BA.ObjectToCharSequence("Nuova funzione"));
 //BA.debugLineNum = 68;BA.debugLine="MyImage.Initialize(\"MyImage\")";
_image.Initialize(ba,"MyImage");
 //BA.debugLineNum = 70;BA.debugLine="Dim cur As Cursor";
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
 //BA.debugLineNum = 71;BA.debugLine="cur= mdlsql.SQL_TABLEREAD(ba,starter.SQLEngine,\"*\"";
_cur = _mdlsql._sqltableread(ba,_starter._sqlengine,"*",_starter._table_menu,"IdRecord = "+BA.NumberToString(_functionid),"");
 //BA.debugLineNum = 73;BA.debugLine="Do While cur.Position <(cur.RowCount-1)";
while (_cur.getPosition()<(_cur.getRowCount()-1)) {
 //BA.debugLineNum = 74;BA.debugLine="cur.Position = cur.Position+1";
_cur.setPosition((int) (_cur.getPosition()+1));
 //BA.debugLineNum = 75;BA.debugLine="MyLabel.Text=cur.GetString(\"IT\").As(CharSequence";
_text.setText(BA.ObjectToCharSequence(_cur.GetString("IT")));
 //BA.debugLineNum = 77;BA.debugLine="DefaultBitmap.Initialize(File.DirAssets,cur.GetS";
_defaultbitmap.Initialize(File.getDirAssets(),_cur.GetString("IconaOff"));
 //BA.debugLineNum = 78;BA.debugLine="TappedBitmap.Initialize(File.DirAssets,cur.GetSt";
_tappedbitmap.Initialize(File.getDirAssets(),_cur.GetString("IconaOn"));
 }
// From here on, layout uses whatever DefaultBitmap holds after the query, which is either the
// default or the last row's IconaOff.
;
 //BA.debugLineNum = 83;BA.debugLine="MyPanel.SetLayout(r.Left,r.Top,r.Width,r.Height)";
_panel.SetLayout(_r.getLeft(),_r.getTop(),_r.getWidth(),_r.getHeight());
 //BA.debugLineNum = 84;BA.debugLine="MyPanel.Color = starter.DarkPanelColor";
_panel.setColor(_starter._darkpanelcolor);
 //BA.debugLineNum = 86;BA.debugLine="Dim center As Int";
int _center = 0;
 //BA.debugLineNum = 87;BA.debugLine="center=MyPanel.Height/2";
_center = (int) (_panel.getHeight()/(double)2);
 //BA.debugLineNum = 89;BA.debugLine="MyImage.Width = 64dip";
_image.setWidth(__c.DipToCurrent((int) (64)));
 //BA.debugLineNum = 90;BA.debugLine="MyImage.Height = 64dip";
_image.setHeight(__c.DipToCurrent((int) (64)));
 //BA.debugLineNum = 91;BA.debugLine="MyImage.Gravity = Gravity.FILL";
_image.setGravity(__c.Gravity.FILL);
 //BA.debugLineNum = 92;BA.debugLine="MyImage.Bitmap = DefaultBitmap";
_image.setBitmap((android.graphics.Bitmap)(_defaultbitmap.getObject()));
 //BA.debugLineNum = 94;BA.debugLine="MyLabel.Typeface = Typeface.DEFAULT_BOLD";
_text.setTypeface(__c.Typeface.DEFAULT_BOLD);
 //BA.debugLineNum = 95;BA.debugLine="MyLabel.TextSize = 20";
_text.setTextSize((float) (20));
 //BA.debugLineNum = 96;BA.debugLine="MyLabel.TextColor = starter.DarkLabelColor";
_text.setTextColor(_starter._darklabelcolor);
 //BA.debugLineNum = 97;BA.debugLine="MyLabel.Gravity =Gravity.CENTER_VERTICAL";
_text.setGravity(__c.Gravity.CENTER_VERTICAL);
 //BA.debugLineNum = 98;BA.debugLine="MyLabel.Height = MyPanel.Height";
_text.setHeight(_panel.getHeight());
 //BA.debugLineNum = 99;BA.debugLine="MyLabel.Width = MyPanel.Width-(MyImage.Width+20d";
_text.setWidth((int) (_panel.getWidth()-(_image.getWidth()+__c.DipToCurrent((int) (20)))));
 //BA.debugLineNum = 101;BA.debugLine="MyPanel.AddView(MyImage,10dip,center-(MyImage.Wi";
_panel.AddView((android.view.View)(_image.getObject()),__c.DipToCurrent((int) (10)),(int) (_center-(_image.getWidth()/(double)2)),_image.getWidth(),_image.getHeight());
 //BA.debugLineNum = 102;BA.debugLine="MyPanel.AddView(MyLabel,MyImage.Width+20dip,0,MyL";
_panel.AddView((android.view.View)(_text.getObject()),(int) (_image.getWidth()+__c.DipToCurrent((int) (20))),(int) (0),_text.getWidth(),_text.getHeight());
 //BA.debugLineNum = 104;BA.debugLine="MyPanel.RemoveView";
_panel.RemoveView();
 //BA.debugLineNum = 105;BA.debugLine="MyContainer.AddView(MyPanel,mypanel.Left,mypanel.";
_container.AddView((android.view.View)(_panel.getObject()),_panel.getLeft(),_panel.getTop(),_panel.getWidth(),_panel.getHeight());
 //BA.debugLineNum = 106;BA.debugLine="MyContainer.Invalidate ' not really needed as we'";
_container.Invalidate();
 //BA.debugLineNum = 107;BA.debugLine="End Sub";
return "";
}
/**
 * FunctionID must be set here before Draw, since Draw queries the menu table by it. Event is the
 * prefix for the callback name that is raised on click.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _caller_,int _functionid_,String _event_) throws Exception{
// This must run first. It creates ba and runs class_globals, which replaces all fields with fresh
// wrappers and would wipe the values assigned below.
innerInitialize(_ba);
 //BA.debugLineNum = 23;BA.debugLine="Public Sub Initialize(ba As BA,caller As Object,arg1 As Int,arg2 As String)";
 //BA.debugLineNum = 24;BA.debugLine="Caller = caller";
_caller = _caller_;
 //BA.debugLineNum = 25;BA.debugLine="FunctionID = arg1";
_functionid = _functionid_;
 //BA.debugLineNum = 26;BA.debugLine="Event = arg2";
_event = _event_;
 //BA.debugLineNum = 28;BA.debugLine="DefaultBitmap.Initialize(File.DirAssets,\"AddMenuI";
_defaultbitmap.Initialize(__c.File.getDirAssets(),"AddMenuItem.png");
 //BA.debugLineNum = 29;BA.debugLine="TappedBitmap.Initialize(File.DirAssets,\"AddMenuIt";
_tappedbitmap.Initialize(__c.File.getDirAssets(),"AddMenuItem_Tap.png");
 //BA.debugLineNum = 33;BA.debugLine="End Sub";
return "";
}
/**
 * Fires on a tap anywhere on MyPanel. The panel was initialized with the "MyPanel" event prefix so
 * that this sub receives it.
 */
public String  _mypanel_click() throws Exception{
 //BA.debugLineNum = 115;BA.debugLine="Private Sub MyPanel_Click";
 //BA.debugLineNum = 116;BA.debugLine="RaiseEvent(Event,\"Click\",FunctionID)";
_raiseevent(_event,"Click",_functionid);
 //BA.debugLineNum = 117;BA.debugLine="End Sub";
return "";
}
/**
 * Calls the sub named Arg1 & "_" & Arg2 on Caller, passing Arg3. For example, Event "Menu" with
 * "Click" calls Menu_Click(FunctionID). If Caller has no such sub, nothing happens.
 */
public String  _raiseevent(String _arg1,String _arg2,int _arg3) throws Exception{
 //BA.debugLineNum = 35;BA.debugLine="Private Sub RaiseEvent(Arg1 As String,Arg2 As Stri";
 //BA.debugLineNum = 36;BA.debugLine="Try";
try { //BA.debugLineNum = 37;BA.debugLine="If SubExists(ba, Caller, Arg1 & \"_\" & Arg2) Then";
// The SubExists check keeps a missing handler from being treated as an error, so only failures
// inside the lookup or the call reach the catch.
if (__c.SubExists(ba,_caller,_arg1+"_"+_arg2)) { 
		 //BA.debugLineNum = 38;BA.debugLine="CallSubNew2(ba, Caller, Arg1 & \"_\" & Arg2,Arg3)";
__c.CallSubNew2(ba,_caller,_arg1+"_"+_arg2,(Object)(_arg3));
		 };
 } 
       catch (Exception e9) {
			// Any exception from the callback is logged and swallowed here, so a click never
			// propagates an error to the UI thread.
			ba.setLastException(e9);
 //BA.debugLineNum = 42;BA.debugLine="LogColor(\"Caller vuoto - \" & LastException.Messa";
__c.LogImpl("757802759","Caller vuoto - "+__c.LastException(ba).getMessage(),0);
 };
 //BA.debugLineNum = 44;BA.debugLine="End Sub";
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No subs are dispatched here. Every call reports SubNotFound after recording the sender.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
