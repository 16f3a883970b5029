// Replacement of the B4A runtime's B4AActivity interface, written from its callers in this app:
// lets ActivityWrapper.AddMenuItem hand a menu item to the activity.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
