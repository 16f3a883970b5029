// Replacement of the B4A runtime's LayoutValues, written from its callers in this app: the screen
// size in px returned by Common.GetDeviceLayoutValues.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width;
	public int Height;
}
