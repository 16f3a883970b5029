// Replacement of the B4A library class CompoundButtonWrapper, written from its callers in this app: only
// the holder of CheckBoxWrapper, a CheckBox raising "<event>_checkedchange"(boolean checked).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
		@Override
		protected CheckBox createView(Context context) {
			return new CheckBox(context);
		}

		@Override
		protected void wire(final BA ba, final String event) {
			super.wire(ba, event);
			if (event.length() > 0 && ba.subExists(event + "_checkedchange"))
				getObject().setOnCheckedChangeListener((v, checked) -> ba.raiseEventFromUI(v, event + "_checkedchange", checked));
		}

		public boolean getChecked() {
			return getObject().isChecked();
		}
	}
}
