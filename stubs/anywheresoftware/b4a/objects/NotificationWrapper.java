// Replacement of the B4A library class NotificationWrapper, written from its callers in this app: an
// android Notification (built here, or handed in through ConvertToWrapper) posted with the
// NotificationManager.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
	public void Initialize() {
		Notification n = new Notification();
		n.when = System.currentTimeMillis();
		n.icon = android.R.drawable.sym_def_app_icon;
		setObject(n);
	}

	private void defaults(int flag, boolean on) {
		Notification n = getObject();
		n.defaults = on ? n.defaults | flag : n.defaults & ~flag;
	}

	public void setSound(boolean v) {
		defaults(Notification.DEFAULT_SOUND, v);
	}

	public void setVibrate(boolean v) {
		defaults(Notification.DEFAULT_VIBRATE, v);
	}

	public void setLight(boolean v) {
		defaults(Notification.DEFAULT_LIGHTS, v);
	}

	public void setAutoCancel(boolean v) {
		Notification n = getObject();
		n.flags = v ? n.flags | Notification.FLAG_AUTO_CANCEL : n.flags & ~Notification.FLAG_AUTO_CANCEL;
	}

	/** The small icon: a drawable resource of the app, by name. */
	public void setIcon(String iconName) {
		Context c = BA.applicationContext;
		int id = c.getResources().getIdentifier(iconName, "drawable", c.getPackageName());
		if (id != 0)
			getObject().icon = id;
	}

	/** Title, text, and the activity (module class or Intent) that a tap opens. */
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		Notification n = getObject();
		n.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		n.extras.putCharSequence(Notification.EXTRA_TEXT, body);
		Intent in = activity instanceof Intent ? (Intent) activity
				: new Intent(ba.context, activity instanceof Class ? (Class<?>) activity : activity.getClass());
		n.contentIntent = PendingIntent.getActivity(ba.context, 0, in,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public void Notify(int id) {
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(id, getObject());
	}
}
