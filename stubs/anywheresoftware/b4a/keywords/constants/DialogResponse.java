// Replacement of the B4A runtime's DialogResponse constants, written from their callers in this app
// (the values of android.content.DialogInterface's buttons).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
	public static final int POSITIVE = -1;
}
