// Replacement of the B4X xCustomListView class (b4a.example3.customlistview) compiled into the app,
// written from its callers (gruppi, infoactivity, snapshotview) and the layout loader: a real
// ScrollView inside the designer's base panel, one text row per item; a tap raises
// "<event>_itemclick"(index, value) through the BA handed to _initialize.
package b4a.example3;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "b4a.example3.customlistview");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public BA _callbackba = null;
	public String _meventname = "";
	public ViewGroup _mbase = null;
	public ScrollView _sv = null;
	public LinearLayout _items = null;
	public ArrayList<Object> _values = null;
	public int _textcolor = 0;
	public float _textsize = 0;

	public String _class_globals() throws Exception {
		_values = new ArrayList<Object>();
		_textcolor = 0xFF000000;
		_textsize = 16;
		return "";
	}

	public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
		innerInitialize(_ba);
		// The _callback argument is ignored: item clicks are raised through this BA, whereas the
		// library class calls the event sub on the callback object it keeps.
		_callbackba = _ba;
		_meventname = _eventname.toLowerCase(BA.cul);
		return "";
	}

	/** Called by the layout loader: builds the ScrollView in the base panel; the label gives the text style. */
	public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
		// _props is ignored, so the divider, pressed colour, orientation and scroll-bar settings
		// that the library class reads from the designer have no effect here.
		_mbase = _base instanceof PanelWrapper ? ((PanelWrapper) _base).getObject() : (ViewGroup) _base;
		Context ctx = _mbase.getContext();
		TextView style = _lbl == null ? null : (TextView) _lbl.getObjectOrNull();
		if (style != null) {
			_textcolor = style.getCurrentTextColor();
			_textsize = style.getTextSize() / ctx.getResources().getDisplayMetrics().scaledDensity;
		}
		_sv = new ScrollView(ctx);
		_items = new LinearLayout(ctx);
		_items.setOrientation(LinearLayout.VERTICAL);
		_sv.addView(_items, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// the list fills the base panel, whatever size the designer script gives it
		_mbase.addView(_sv, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return "";
	}

	public String _clear() throws Exception {
		_items.removeAllViews();
		_values.clear();
		return "";
	}

	public String _addtextitem(Object _text, Object _value) throws Exception {
		return _insertattextitem(_values.size(), _text, _value);
	}

	public String _insertattextitem(int _index, Object _text, Object _value) throws Exception {
		Context ctx = _items.getContext();
		float density = ctx.getResources().getDisplayMetrics().density;
		TextView row = new TextView(ctx);
		row.setText(BA.ObjectToCharSequence(_text));
		row.setTextColor(_textcolor);
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, _textsize);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setMinHeight((int) (50 * density));
		int pad = (int) (10 * density);
		row.setPadding(pad, pad / 2, pad, pad / 2);
		row.setOnClickListener(this::itemClicked);
		_items.addView(row, _index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		_values.add(_index, _value);
		return "";
	}

	public Object _getvalue(int _index) throws Exception {
		return _values.get(_index);
	}

	private void itemClicked(View row) {
		int index = _items.indexOfChild(row);
		_callbackba.raiseEventFromUI(null, _meventname + "_itemclick", index, _values.get(index));
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
