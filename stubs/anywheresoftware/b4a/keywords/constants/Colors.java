// Replacement of the B4A runtime's Colors constants, written from their callers in this app.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Gray = 0xFF888888;
	public static final int Red = 0xFFFF0000;
	public static final int Yellow = 0xFFFFFF00;

	public static int ARGB(int alpha, int r, int g, int b) {
		return (alpha << 24) | (r << 16) | (g << 8) | b;
	}
}
