// Replacement of the XUI Views B4XDialog class compiled into the app, written from its caller
// (snapshotview.ResumableSub_LbTimeSpan_Click): shows the template (a b4xdatetemplate) in a real
// android AlertDialog. _showtemplate returns the object to wait for; when the dialog closes,
// "complete"(result) is raised through the BA with that object as sender, so
// Common.WaitFor("complete", ..., thatObject) resumes with result[0] = the Integer response
// (xui DialogResponse_Positive for the positive button, -2 negative, -3 cancel).
package com.FENSARO.Infinite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.DatePicker;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.FENSARO.Infinite.b4xdialog");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	private static final int RESPONSE_NEGATIVE = -2;
	private static final int RESPONSE_CANCEL = -3;
	public BA _callbackba = null;
	public Object _title = null;

	public String _class_globals() throws Exception {
		_title = "";
		return "";
	}

	/**
	 * The parent goes unused: the dialog is an AlertDialog, where B4XDialog draws itself over its
	 * parent.
	 */
	public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
		innerInitialize(_ba);
		_callbackba = _ba;
		return "";
	}

	/**
	 * Shows the template with the buttons whose text is not empty (the positive one always, "OK"
	 * when its text is empty: here it confirms the picked date). Returns the object that
	 * "complete" is raised from.
	 */
	public Object _showtemplate(Object _template, Object _yes, Object _no, Object _cancel) throws Exception {
		final b4xdatetemplate template = (b4xdatetemplate) _template;
		final Object waitObject = new Object();
		final boolean[] done = new boolean[1];
		DatePicker picker = template._datepicker;
		if (picker.getParent() != null)
			((ViewGroup) picker.getParent()).removeView(picker);
		AlertDialog.Builder b = new AlertDialog.Builder(_callbackba.activity != null ? _callbackba.activity : _callbackba.context);
		String title = _title == null ? "" : String.valueOf(_title);
		if (title.length() > 0)
			b.setTitle(title);
		b.setView(picker);
		DialogInterface.OnClickListener click = (d, which) -> {
			int result = which == DialogInterface.BUTTON_POSITIVE ? B4XViewWrapper.XUI.DialogResponse_Positive
					: which == DialogInterface.BUTTON_NEUTRAL ? RESPONSE_NEGATIVE : RESPONSE_CANCEL;
			close(template, waitObject, done, result);
		};
		String yes = String.valueOf(_yes);
		// An empty yes text still gives an OK button here; B4XDialog hides a button whose text is
		// empty.
		b.setPositiveButton(yes.length() > 0 ? yes : "OK", click);
		if (_no != null && String.valueOf(_no).length() > 0)
			b.setNeutralButton(String.valueOf(_no), click);
		if (_cancel != null && String.valueOf(_cancel).length() > 0)
			b.setNegativeButton(String.valueOf(_cancel), click);
		b.setOnCancelListener(d -> close(template, waitObject, done, RESPONSE_CANCEL));
		b.show();
		return waitObject;
	}

	private void close(b4xdatetemplate template, Object waitObject, boolean[] done, int result) {
		if (done[0])
			return;
		done[0] = true;
		try {
			template._dialogclosed(result);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		_callbackba.raiseEventFromUI(waitObject, "complete", result);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
