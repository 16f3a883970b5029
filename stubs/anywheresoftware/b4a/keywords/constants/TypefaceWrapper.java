// Replacement of the B4A runtime's TypefaceWrapper (Common.Typeface), written from its callers in
// this app: static typeface constants over android.graphics.Typeface.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

public class TypefaceWrapper {
	public static final int STYLE_NORMAL = Typeface.NORMAL;
	public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
	public static final Typeface SANS_SERIF = Typeface.SANS_SERIF;

	public static Typeface CreateNew(Typeface typeface, int style) {
		return Typeface.create(typeface, style);
	}
}
