// Replacement of the B4A runtime's Common (the keyword library), written from its callers in this
// app. Every member is static: the modules reach it through a never-assigned `__c` field.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.nio.charset.Charset;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/** Display density (set from the first BA's context). */
	public static float Density = 1f;

	// Holders of static members; only their static members are reached through them.
	public static final anywheresoftware.b4a.keywords.Bit Bit = null;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final anywheresoftware.b4a.keywords.DateTime DateTime = null;
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
	public static final anywheresoftware.b4a.keywords.Regex Regex = null;
	public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = null;

	// ---- numbers, text, logging

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static char Chr(int unicodeValue) {
		return (char) unicodeValue;
	}

	public static int Asc(char c) {
		return c;
	}

	public static String BytesToString(byte[] data, int startOffset, int length, String charSet) {
		return new String(data, startOffset, length, Charset.forName(charSet));
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	/** Text of a value for "${...}" (numbers in B4A format). */
	public static String SmartStringFormatter(String format, Object value) {
		// The format is ignored here, so every value gets plain text; in B4A, a non-empty format
		// such as "1.2" or "date" formats the value first.
		return BA.ObjectToString(value);
	}

	public static void LogImpl(String logId, String message, int color) {
		// logId and color are ignored here; in B4A, LogColor's color tints the line in the IDE
		// log.
		BA.LogInfo(message);
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	// ---- screen

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		View v = layoutOf(ba);
		int w = v != null && v.getWidth() > 0 ? v.getWidth() : metrics(ba).widthPixels;
		return (int) (percentage / 100 * w);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		View v = layoutOf(ba);
		int h = v != null && v.getHeight() > 0 ? v.getHeight() : metrics(ba).heightPixels;
		return (int) (percentage / 100 * h);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = metrics(ba);
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		return lv;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	private static DisplayMetrics metrics(BA ba) {
		Context c = ba != null && ba.context != null ? ba.context : BA.applicationContext;
		return c.getResources().getDisplayMetrics();
	}

	/** The activity a BA belongs to: its own, or the one its module is currently showing. */
	private static BA activityBA(BA ba) {
		if (ba == null)
			return null;
		if (ba.activity != null)
			return ba;
		BA a = ba.sharedProcessBA == null || ba.sharedProcessBA.activityBA == null ? null
				: ba.sharedProcessBA.activityBA.get();
		return a != null && a.activity != null ? a : null;
	}

	private static Activity activityOf(BA ba) {
		BA a = activityBA(ba);
		return a == null ? null : a.activity;
	}

	private static View layoutOf(BA ba) {
		BA a = activityBA(ba);
		return a == null ? (ba == null ? null : ba.vg) : (a.vg != null ? a.vg : ba.vg);
	}

	// ---- dialogs and toasts

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		Activity a = activityOf(ba);
		if (a != null)
			anywheresoftware.b4a.Msgbox.showProgress(a, text, cancelable);
	}

	public static void ProgressDialogHide() {
		anywheresoftware.b4a.Msgbox.hideProgress();
	}

	private static AlertDialog build(Activity a, CharSequence message, CharSequence title, String positive,
			String cancel, String negative, Bitmap icon, DialogInterface.OnClickListener l) {
		AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message);
		if (positive != null && positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel != null && cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative != null && negative.length() > 0)
			b.setNegativeButton(negative, l);
		if (icon != null)
			b.setIcon(new BitmapDrawable(a.getResources(), icon));
		return b.create();
	}

	/** Message box with an OK button (not blocking). */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		// Returns at once here, unlike B4A's Msgbox, which waits until the box is closed.
		Activity a = activityOf(ba);
		if (a == null) {
			BA.LogInfo("Msgbox: " + title + ": " + message);
			return;
		}
		anywheresoftware.b4a.Msgbox.show(build(a, message, title, "OK", null, null, null, null), null);
	}

	/**
	 * Blocking 3-button box: runs the main looper until a button is pressed and returns
	 * DialogInterface.BUTTON_POSITIVE / _NEUTRAL (cancel) / _NEGATIVE; afterwards raises
	 * "msg_click"(pressed button's text, "" when cancelled) on ba.
	 */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		Activity a = activityOf(ba);
		if (a == null)
			return DialogInterface.BUTTON_NEUTRAL;
		final int[] res = { DialogInterface.BUTTON_NEUTRAL };
		final String[] text = { "" };
		final boolean[] done = { false };
		AlertDialog d = build(a, message, title, positive, cancel, negative, icon, (dlg, which) -> {
			res[0] = which;
			text[0] = which == DialogInterface.BUTTON_POSITIVE ? positive
					: which == DialogInterface.BUTTON_NEGATIVE ? negative : cancel;
			done[0] = true;
		});
		anywheresoftware.b4a.Msgbox.show(d, () -> done[0] = true);
		anywheresoftware.b4a.Msgbox.modalLoop(done);
		ba.raiseEventFromUI(d, "msg_click", text[0]);
		return res[0];
	}

	/** Non-blocking box; when closed raises "msgbox_result"(DialogResponse value) on ba. Returns the dialog. */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
		Activity a = activityOf(ba);
		if (a == null)
			return null;
		final int[] res = { DialogInterface.BUTTON_NEUTRAL };
		AlertDialog d = build(a, message, title, positive, cancel, negative, icon == null ? null : icon.getObjectOrNull(),
				(dlg, which) -> res[0] = which);
		d.setCancelable(cancelable);
		anywheresoftware.b4a.Msgbox.show(d, () -> ba.raiseEvent(d, "msgbox_result", res[0]));
		return d;
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	// ---- modules: start, call subs, resumable subs

	public static void StartActivity(BA ba, Object activity) {
		Activity a = activityOf(ba);
		Context c = a != null ? a : ba.context;
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(service instanceof Intent ? (Intent) service : new Intent(ba.context, (Class<?>) service));
	}

	/** The BA of a module (Class with a static processBA), of a class instance (its ba), or null. */
	private static BA targetBA(Object component) {
		if (component instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) component).ba;
		if (component instanceof BA)
			return (BA) component;
		if (component == null)
			return null;
		Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
		try {
			Field f = cls.getField("processBA");
			return (BA) f.get(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	public static boolean SubExists(BA ba, Object object, String sub) {
		BA t = targetBA(object);
		return t != null && t.subExists(sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
		return callNow(component, sub, argument);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object argument1, Object argument2) {
		return callNow(component, sub, argument1, argument2);
	}

	private static Object callNow(Object component, String sub, Object... args) {
		BA t = targetBA(component);
		return t == null ? null : t.raiseEvent2(null, false, sub, false, args);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callLater(ba, component, sub, new Object[0]);
	}

	/** argument is ONE argument, even when it is an Object[]. */
	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
		callLater(ba, component, sub, new Object[] { argument });
	}

	/**
	 * Posts the call. A paused module gets it when it resumes; a service that is not running is
	 * started and gets it once it exists; an activity that is not running is skipped.
	 */
	private static void callLater(BA ba, Object component, String sub, Object[] args) {
		BA.handler.post(new Runnable() {
			int tries;

			public void run() {
				BA t = targetBA(component);
				boolean service = component instanceof Class && Service.class.isAssignableFrom((Class<?>) component);
				if (service && (t == null || t.isActivityPaused()) && tries == 0)
					StartService(ba, component);
				// For an activity this drops the call, whereas B4A starts the activity and makes
				// the call once it resumes.
				if (t == null) {
					if (service && ++tries < 500)
						BA.handler.postDelayed(this, 10);
					return;
				}
				t.runWhenActive(() -> t.raiseEvent2(null, true, sub, false, args));
			}
		});
	}

	public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(() -> ba.runWhenActive(() -> BA.resume(rs, ba, new Object[0])), milliseconds);
	}

	/** rs is resumed with the parameters of the next event `subName` of ba's module (or of senderFilter). */
	public static void WaitFor(String subName, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.addWaiter(subName, rs, senderFilter);
	}
}
