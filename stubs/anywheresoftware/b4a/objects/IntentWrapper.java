// Replacement of the B4A library class IntentWrapper, written from its callers in this app: wraps an
// android Intent (service start intents, the snapshot share intent).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_SEND = Intent.ACTION_SEND;
	public static final int FLAG_GRANT_READ_URI_PERMISSION = Intent.FLAG_GRANT_READ_URI_PERMISSION;

	public void Initialize(String action, String uri) {
		setObject(uri == null || uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}

	/** Sets the MIME type, keeping the data URI already set. */
	public void SetType(String type) {
		getObject().setDataAndType(getObject().getData(), type);
	}
}
