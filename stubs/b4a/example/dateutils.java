// Replacement of the B4X DateUtils code module compiled into the app; the app calls only its
// process globals (main.initializeProcessGlobals), so that is all it holds.
package b4a.example;

public class dateutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
