// Replacement of the B4A runtime's BA, written from its callers in this app: the event hub of a
// module. It indexes the module's "_sub" methods, raises events into them by reflection (an
// activity's BA forwards to its processBA, a class module's BA invokes on its instance), keeps the
// paused state, the Wait For registrations, and the conversion helpers of the generated code.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static Application applicationContext;
	public static Locale cul = Locale.US;
	public static ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public Context context;
	public Activity activity;
	public BALayout vg;
	public BA processBA;
	public SharedProcessBA sharedProcessBA;
	public Object eventsTarget;
	public String className;
	public HashMap<String, Method> htSubs;
	public Service service;

	private boolean paused;
	private Exception lastException;
	private final ArrayList<Runnable> whilePaused = new ArrayList<Runnable>();

	/** A resumable sub waiting (Common.WaitFor) for an event. */
	private static class Waiter {
		String event;
		BA root, ba;
		ResumableSub rs;
		Object filter;
	}
	private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

	/** Activities and services: processBA is null for the module's process BA. */
	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		if (context instanceof Activity)
			activity = (Activity) context;
		sharedProcessBA = processBA != null ? processBA.sharedProcessBA : new SharedProcessBA();
		if (processBA != null)
			htSubs = processBA.htSubs;
		noteContext(context);
	}

	/** Class modules: the instance BA, with the parent's context and events invoked on eventsTarget. */
	public BA(BA otherBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
		sharedProcessBA = otherBA.sharedProcessBA != null ? otherBA.sharedProcessBA : new SharedProcessBA();
		activity = otherBA.activity;
		if (activity == null && sharedProcessBA.activityBA != null && sharedProcessBA.activityBA.get() != null)
			activity = sharedProcessBA.activityBA.get().activity;
		context = activity != null ? activity : otherBA.context;
		vg = otherBA.vg;
		noteContext(context);
	}

	private static void noteContext(Context c) {
		if (c == null)
			return;
		Context app = c.getApplicationContext();
		if (app instanceof Application)
			applicationContext = (Application) app;
		anywheresoftware.b4a.keywords.Common.Density = c.getResources().getDisplayMetrics().density;
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public interface IterableList {
		Object Get(int index);

		int getSize();
	}

	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** The BA that owns the sub table and the paused state: an activity BA's processBA, else itself. */
	public BA root() {
		return processBA != null && eventsTarget == null ? processBA : this;
	}

	public void loadHtSubs(Class<?> cls) {
		if (htSubs == null)
			htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			String n = m.getName();
			if (n.startsWith("_") && !htSubs.containsKey(n.substring(1).toLowerCase(cul))) {
				m.setAccessible(true);
				htSubs.put(n.substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		BA r = root();
		return r.htSubs != null && r.htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		BA r = root();
		if (r != this)
			return r.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
		String key = event.toLowerCase(cul);
		if (params == null)
			params = new Object[0];
		Waiter w = takeWaiter(this, sender, key);
		if (w != null) {
			final Object[] p = params;
			runWhenActive(() -> resume(w.rs, w.ba, p));
			return null;
		}
		if (paused && !allowDuringPause)
			return null; // events of a paused module are dropped
		Object prev = senderHolder.get();
		senderHolder.set(sender);
		try {
			if (eventsTarget instanceof SubDelegator) {
				Object o = ((SubDelegator) eventsTarget).callSub(key, sender, params);
				if (o != SubDelegator.SubNotFound)
					return o;
				senderHolder.set(sender);
			}
			Method m = htSubs == null ? null : htSubs.get(key);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + key + " was not found (" + className + ").");
				return null;
			}
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, convertArgs(m.getParameterTypes(), params));
		} catch (InvocationTargetException e) {
			throw unchecked(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw unchecked(e);
		} finally {
			senderHolder.set(prev);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(() -> raiseEvent(sender, event, params));
	}

	/** Posts the event to the main thread; while the module is paused it waits for the resume. */
	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(() -> root().runWhenActive(() -> raiseEvent2(sender, true, event, throwErrorIfMissingSub, params)));
	}

	public void setActivityPaused(boolean value) {
		BA r = root();
		r.paused = value;
		if (!value && !r.whilePaused.isEmpty()) {
			ArrayList<Runnable> l = new ArrayList<Runnable>(r.whilePaused);
			r.whilePaused.clear();
			for (Runnable x : l)
				handler.post(() -> r.runWhenActive(x));
		}
	}

	public boolean isActivityPaused() {
		return root().paused;
	}

	/** Runs r now, or when the module is resumed if it is paused. */
	public void runWhenActive(Runnable r) {
		BA root = root();
		if (root.paused)
			root.whilePaused.add(r);
		else
			r.run();
	}

	/** Common.WaitFor: rs is resumed with the parameters of the next matching event. */
	public void addWaiter(String event, ResumableSub rs, Object senderFilter) {
		Waiter w = new Waiter();
		w.event = event.toLowerCase(cul);
		w.root = root();
		w.ba = this;
		w.rs = rs;
		w.filter = senderFilter;
		waiters.add(w);
	}

	private static Waiter takeWaiter(BA root, Object sender, String key) {
		for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
			Waiter w = it.next();
			if (!w.event.equals(key))
				continue;
			boolean match = w.filter == null ? w.root == root : w.filter == sender || w.filter.equals(sender);
			if (match) {
				it.remove();
				return w;
			}
		}
		return null;
	}

	public static void resume(ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw unchecked(e);
		}
	}

	private static RuntimeException unchecked(Throwable t) {
		if (t instanceof RuntimeException)
			return (RuntimeException) t;
		if (t instanceof Error)
			throw (Error) t;
		return new RuntimeException(t);
	}

	private static Object[] convertArgs(Class<?>[] types, Object[] params) {
		Object[] a = new Object[types.length];
		for (int i = 0; i < types.length; i++)
			a[i] = convert(types[i], i < params.length ? params[i] : null);
		return a;
	}

	private static Object convert(Class<?> t, Object v) {
		if (v == null) {
			if (!t.isPrimitive())
				return null;
			v = t == boolean.class ? (Object) false : (Object) 0;
		}
		if (v instanceof Number && t != Object.class && !t.isInstance(v)) {
			Object o = numberCast(t, v);
			if (o != null)
				return o;
		}
		if (t == String.class && !(v instanceof String))
			return ObjectToString(v);
		return v;
	}

	public void setLastException(Exception e) {
		root().lastException = e;
	}

	public Exception getLastException() {
		return root().lastException;
	}

	/**
	 * The body is empty in this stub, so an activity result is dropped here; the B4A runtime's BA
	 * passes it to the callback that was registered when the activity was started for a result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	public boolean runHook(String hookName, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", String.valueOf(msg));
		System.out.println(msg);
	}

	/** Converts a number to the boxed type of the given primitive (or boxed) class; null if not numeric. */
	public static Object numberCast(Class<?> cls, Object o) {
		Number n = o instanceof Number ? (Number) o
				: o instanceof Character ? (Number) (int) (Character) o : (Number) ObjectToNumber(o);
		if (cls == int.class || cls == Integer.class)
			return n.intValue();
		if (cls == long.class || cls == Long.class)
			return n.longValue();
		if (cls == double.class || cls == Double.class)
			return n.doubleValue();
		if (cls == float.class || cls == Float.class)
			return n.floatValue();
		if (cls == short.class || cls == Short.class)
			return n.shortValue();
		if (cls == byte.class || cls == Byte.class)
			return n.byteValue();
		if (cls == char.class || cls == Character.class)
			return (char) n.intValue();
		return null;
	}

	public static String NumberToString(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return Double.toString(value);
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(float value) {
		if (Float.isNaN(value) || Float.isInfinite(value) || (value == Math.rint(value) && Math.abs(value) < 1e7))
			return NumberToString((double) value);
		return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double)
			return NumberToString((double) (Double) o);
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return Double.parseDouble(String.valueOf(o));
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static char ObjectToChar(Object o) {
		return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	/** Index of the first value equal to test (numbers by value), -1 if none. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (test == null ? v == null : test.equals(v))
				return i;
		}
		return -1;
	}

	/** "[field=value, ...]" text of a type instance. */
	public static String TypeToString(Object o, boolean isB4XType) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}
