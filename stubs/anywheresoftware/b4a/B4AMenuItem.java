// Replacement of the B4A runtime's B4AMenuItem, written from its callers in this app: one
// options-menu entry (activities read its fields in onCreateOptionsMenu).
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
	public String title;
	public Drawable drawable;
	public String eventName;
	public boolean addToBar;

	public B4AMenuItem(CharSequence title, Drawable drawable, String eventName, boolean addToBar) {
		this.title = String.valueOf(title);
		this.drawable = drawable;
		this.eventName = eventName;
		this.addToBar = addToBar;
	}
}
