// Replacement of the B4A runtime's KeyCodes constants, written from their callers in this app.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = 4;
}
