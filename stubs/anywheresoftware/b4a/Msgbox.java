// Replacement of the B4A runtime's Msgbox, written from its callers in this app: it tracks the
// open message boxes and the progress dialog (closed when an activity pauses) and runs the nested
// message loop of the blocking message box.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static ProgressDialog progress;
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	/** Closes the progress dialog and, unless onlyProgress, the open message boxes. */
	public static void dismiss(boolean onlyProgress) {
		hideProgress();
		if (onlyProgress)
			return;
		for (Dialog d : new ArrayList<Dialog>(open))
			d.dismiss();
		open.clear();
	}

	/** Shows d and remembers it until it is dismissed (then onDismiss runs, when not null). */
	public static void show(Dialog d, Runnable onDismiss) {
		open.add(d);
		d.setOnDismissListener(x -> {
			open.remove(d);
			if (onDismiss != null)
				onDismiss.run();
		});
		d.show();
	}

	public static void showProgress(Context activity, CharSequence text, boolean cancelable) {
		hideProgress();
		progress = new ProgressDialog(activity);
		progress.setMessage(text);
		progress.setCancelable(cancelable);
		progress.show();
	}

	public static void hideProgress() {
		if (progress != null && progress.isShowing())
			progress.dismiss();
		progress = null;
	}

	/**
	 * Nested message loop: takes messages from this thread's queue (MessageQueue.next by reflection)
	 * and dispatches them until done[0] is set.
	 */
	public static void modalLoop(boolean[] done) {
		try {
			MessageQueue q = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Method recycle = null;
			try {
				recycle = Message.class.getDeclaredMethod("recycleUnchecked");
				recycle.setAccessible(true);
			} catch (NoSuchMethodException e) {
				// not recycled
			}
			while (!done[0]) {
				Message msg = (Message) next.invoke(q);
				if (msg == null)
					return; // the queue is quitting
				msg.getTarget().dispatchMessage(msg);
				if (recycle != null)
					recycle.invoke(msg);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
