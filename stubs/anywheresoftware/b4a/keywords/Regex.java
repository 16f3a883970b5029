// Replacement of the B4A runtime's Regex keyword class, written from its callers in this app.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
	/** Splits text around the pattern (trailing empty strings dropped). */
	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}
}
