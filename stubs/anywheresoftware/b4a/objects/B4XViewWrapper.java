// Replacement of the B4A XUI class B4XViewWrapper, written from its callers in this app: a holder of a
// view (only handed to b4xdialog), and XUI with the dialog result constant.
package anywheresoftware.b4a.objects;

import android.content.DialogInterface;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	public static class XUI {
		public static final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE;
	}
}
