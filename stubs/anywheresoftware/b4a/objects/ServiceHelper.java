// Replacement of the B4A library class ServiceHelper, written from its callers in this app: the service
// side glue of the generated services, and StarterHelper, which makes every activity and service wait
// until the Starter service (<package>.starter) has been created: it starts that service and queues
// their start-up Runnables, which the starter runs at the end of its onCreate (runWaitForLayouts).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	@SuppressWarnings("deprecation")
	public void StopAutomaticForeground() {
		service.stopForeground(true);
	}

	public static class StarterHelper {
		private static boolean starterCreated, starterRequested;
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

		/** True when the starter is created and the activity may go on; else waitForLayout runs later. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
			if (starterCreated)
				return true;
			startStarter(activity);
			waiting.add(waitForLayout);
			return false;
		}

		/** True when service_create may be raised now (the starter itself, or the starter is ready). */
		public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
			if (isStarter || starterCreated)
				return true;
			startStarter(processBA.context);
			return false;
		}

		/** Runs handleStart now when the starter is ready; false means the caller queues its start. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (!starterCreated)
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			if (starterCreated)
				r.run();
			else
				waiting.add(r);
		}

		/** Called by a queued start when it is done; the queue was already emptied when it ran. */
		public static void removeWaitForLayout() {
		}

		/** Called at the end of the starter's onCreate: from now on nothing waits. */
		public static void runWaitForLayouts() {
			starterCreated = true;
			ArrayList<Runnable> l = new ArrayList<Runnable>(waiting);
			waiting.clear();
			for (Runnable r : l)
				r.run();
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA processBA) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null) {
				Intent inner = intent.getParcelableExtra("b4a_internal_intent");
				iw.setObject(inner != null ? inner : intent);
			}
			return iw;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> baClass) {
			try {
				context.startService(intent);
			} catch (IllegalStateException e) { // background start not allowed
				context.startForegroundService(intent);
			}
		}

		private static void startStarter(Context context) {
			if (starterRequested)
				return;
			starterRequested = true;
			try {
				context.startService(new Intent(context, Class.forName(context.getPackageName() + ".starter")));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
