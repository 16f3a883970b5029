// Replacement of the XUI Views B4XDateTemplate class compiled into the app, written from its caller
// (snapshotview.ResumableSub_LbTimeSpan_Click): a real android DatePicker shown by b4xdialog.
package com.FENSARO.Infinite;

import android.widget.DatePicker;

import java.util.Calendar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xdatetemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.FENSARO.Infinite.b4xdatetemplate");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public DatePicker _datepicker = null;
	public long _date = 0L;

	public String _class_globals() throws Exception {
		_date = 0L;
		return "";
	}

	public String _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		_datepicker = new DatePicker(_ba.activity != null ? _ba.activity : _ba.context);
		return "";
	}

	/** Sets the date (ticks) the picker shows. */
	public String _setdate(long _ticks) throws Exception {
		_date = _ticks;
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(_ticks);
		_datepicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		return "";
	}

	/** The date confirmed in the dialog, at 00:00 local time. */
	public long _getdate() throws Exception {
		return _date;
	}

	/** Called by b4xdialog when it closes: a positive result takes the picked date. */
	public String _dialogclosed(int _result) throws Exception {
		if (_result == anywheresoftware.b4a.objects.B4XViewWrapper.XUI.DialogResponse_Positive) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(_datepicker.getYear(), _datepicker.getMonth(), _datepicker.getDayOfMonth());
			_date = c.getTimeInMillis();
		}
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
