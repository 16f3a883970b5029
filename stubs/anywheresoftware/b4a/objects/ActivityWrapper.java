// Replacement of the B4A library class ActivityWrapper, written from its callers in this app: wraps the
// activity's root BALayout (ba.vg); loads layouts into it, sets the title and adds / opens the options
// menu of the activity (ba.activity, a B4AActivity).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	private BA ba;

	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String name) {
		this.ba = ba;
		setObject(ba.vg);
		wire(ba, name.toLowerCase(BA.cul));
	}

	public void reinitializeForShell(BA activityBA, String name) {
	}

	/** Loads the layout into the activity, at the size of its root layout. */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, getObject(), getWidth(), getHeight());
	}

	public void AddMenuItem(CharSequence title, String eventName) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
		ba.activity.invalidateOptionsMenu();
	}

	public void OpenMenu() {
		ba.activity.openOptionsMenu();
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}
}
