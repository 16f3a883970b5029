// Replacement of the B4A library class RuntimePermissions, written from its callers in this app:
// CheckAndRequest asks the current activity for a dangerous permission; the answer comes back, as on the
// platform, through the activity's onRequestPermissionsResult (which raises activity_permissionresult).
// A permission already held is answered at once. Under Robolectric there is no permission dialog (its
// request would only be recorded as an activity to start), so the request is not made and is answered
// with the permission's current state (granted or denied by the host).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	private static int requestCode = 1;

	public void CheckAndRequest(BA ba, String permission) {
		final Activity a = ba.activity != null ? ba.activity
				: ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null && ba.sharedProcessBA.activityBA.get() != null
						? ba.sharedProcessBA.activityBA.get().activity : null;
		if (a == null) {
			boolean granted = ba.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] { permission, granted });
			return;
		}
		final String[] perms = new String[] { permission };
		final int code = requestCode++;
		if (a.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			a.onRequestPermissionsResult(code, perms, new int[] { PackageManager.PERMISSION_GRANTED });
			return;
		}
		if ("robolectric".equals(Build.FINGERPRINT))
			BA.handler.post(() -> a.onRequestPermissionsResult(code, perms, new int[] { a.checkSelfPermission(perms[0]) }));
		else
			a.requestPermissions(perms, code);
	}
}
