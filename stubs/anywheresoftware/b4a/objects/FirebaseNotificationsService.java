// Stand-in for Firebase Cloud Messaging (the B4A FirebaseNotifications library), an outside service
// that cannot be reached here. Written from its caller (firebasemessaging.java).
// - Topics: SubscribeToTopic/UnsubscribeFromTopic change the static set `topics`, which tests read.
// - Messages: a push message is an Intent with action ACTION_MESSAGE whose extras are the message
//   data ("title", "body", any other key). Start the firebasemessaging service with it (directly, or
//   through firebasemessaging_BR, which wraps it in the "b4a_internal_intent" extra); HandleIntent
//   then raises "<event>_messagearrived" with a RemoteMessageWrapper whose GetData() holds the extras.
// - Token: getToken() returns the static `token`.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseNotificationsService {
	/** The action that marks an Intent as a push message (FCM's receive action). */
	public static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
	/** Topics the app is subscribed to. */
	public static final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());
	/** The token the stand-in hands out. */
	public static String token = "stand-in-fcm-token";

	public static class FirebaseMessageWrapper {
		private BA ba;
		private String eventName;

		/** Binds the event prefix ("fm"). */
		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public String getToken() {
			return token;
		}

		public void SubscribeToTopic(String topic) {
			topics.add(topic);
		}

		public void UnsubscribeFromTopic(String topic) {
			topics.remove(topic);
		}

		/** True when the intent carries a push message; the message is then raised as messagearrived. */
		@SuppressWarnings("deprecation")
		public boolean HandleIntent(Intent intent) {
			if (intent == null)
				return false;
			Intent inner = intent.getParcelableExtra("b4a_internal_intent");
			if (inner != null)
				intent = inner;
			if (!ACTION_MESSAGE.equals(intent.getAction()))
				return false;
			RemoteMessageWrapper message = new RemoteMessageWrapper();
			message.setObject(intent.getExtras() != null ? intent.getExtras() : new Bundle());
			ba.raiseEventFromUI(null, eventName + "_messagearrived", message);
			return true;
		}
	}

	/** One received message: wraps the extras of its intent. */
	public static class RemoteMessageWrapper extends AbsObjectWrapper<Bundle> {
		/** The message data as a Map (string values). */
		@SuppressWarnings("deprecation")
		public Map GetData() {
			Map m = new Map();
			m.Initialize();
			Bundle b = getObject();
			for (String key : b.keySet()) {
				if (!key.equals("b4a_internal_intent"))
					m.Put(key, String.valueOf(b.get(key)));
			}
			return m;
		}
	}
}
