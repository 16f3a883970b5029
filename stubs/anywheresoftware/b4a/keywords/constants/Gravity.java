// Replacement of the B4A runtime's Gravity constants, written from their callers in this app
// (android.view.Gravity values).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int CENTER = 17;
	public static final int CENTER_VERTICAL = 16;
	public static final int FILL = 119;
	public static final int LEFT = 3;
	public static final int RIGHT = 5;
}
