// Replacement of the NotificationBuilder library (barxdroid.NotificationBuilder), written from its
// caller (firebasemessaging._createnotification): wraps a real android.app.Notification.Builder,
// which getObject() returns (the caller sets the channel id on it through JavaObject).
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationBuilder extends AbsObjectWrapper<Object> {
	private Context context;
	private int defaults;

	/** Creates the Notification.Builder in the BA's context. */
	public void Initialize(BA ba) {
		context = ba.context != null ? ba.context : BA.applicationContext;
		setObject(new Notification.Builder(context));
	}

	private Notification.Builder builder() {
		return (Notification.Builder) getObject();
	}

	public void setAutoCancel(boolean v) {
		builder().setAutoCancel(v);
	}

	public void setContentTitle(String v) {
		builder().setContentTitle(v);
	}

	public void setContentText(String v) {
		builder().setContentText(v);
	}

	public void setDefaultSound(boolean v) {
		setDefault(Notification.DEFAULT_SOUND, v);
	}

	public void setDefaultVibrate(boolean v) {
		setDefault(Notification.DEFAULT_VIBRATE, v);
	}

	public void setDefaultLight(boolean v) {
		setDefault(Notification.DEFAULT_LIGHTS, v);
	}

	private void setDefault(int flag, boolean v) {
		defaults = v ? defaults | flag : defaults & ~flag;
		builder().setDefaults(defaults);
	}

	/** Tapping the notification opens the activity (a module class, from x.getObject()). */
	public void setActivity(BA ba, Object activity) {
		Intent in = new Intent(context, (Class<?>) activity);
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		builder().setContentIntent(PendingIntent.getActivity(context, 0, in,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	/** The small icon is the app's drawable of that name (e.g. "notificon"); the app icon if missing. */
	public void setSmallIcon(String name) {
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		if (id == 0)
			id = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
		builder().setSmallIcon(id);
	}

	public Notification GetNotification(BA ba) {
		return builder().build();
	}
}
