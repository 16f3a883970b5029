// Replacement of the B4A JavaObject library (reflection helper), written from its callers in this app
// (firebasemessaging creates the notification channel with it): only the members the app calls.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {

	/** Wraps the context of the BA (the activity or the service). */
	public JavaObject InitializeContext(BA ba) {
		setObject(ba.context);
		return this;
	}

	/** Wraps a class, for static fields and methods. */
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		return this;
	}

	/** Creates an instance with the public constructor that accepts the arguments. */
	public JavaObject InitializeNewInstance(String className, Object[] params) throws Exception {
		Object[] args = params == null ? new Object[0] : params;
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			Object[] converted = convert(c, args);
			if (converted != null) {
				setObject(c.newInstance(converted));
				return this;
			}
		}
		throw new NoSuchMethodException(className + ": no constructor for the arguments");
	}

	/** Reads a public field: a static one when a class is wrapped. */
	public Object GetField(String field) throws Exception {
		Object o = getObject();
		if (o instanceof Class)
			return ((Class<?>) o).getField(field).get(null);
		return o.getClass().getField(field).get(o);
	}

	/** Runs the public method of that name that accepts the arguments and returns its result. */
	public Object RunMethod(String methodName, Object[] params) throws Exception {
		Object o = getObject();
		Object[] args = params == null ? new Object[0] : params;
		boolean isStatic = o instanceof Class;
		Class<?> cls = isStatic ? (Class<?>) o : o.getClass();
		for (Method m : cls.getMethods()) {
			if (!m.getName().equals(methodName))
				continue;
			Object[] converted = convert(m, args);
			if (converted != null) {
				try {
					m.setAccessible(true);
				} catch (RuntimeException ignored) {
				}
				return m.invoke(isStatic ? null : o, converted);
			}
		}
		throw new NoSuchMethodException(cls.getName() + "." + methodName + ": no method for the arguments");
	}

	/** The arguments converted to the parameter types, or null when they do not fit. */
	private static Object[] convert(Executable e, Object[] args) {
		Class<?>[] types = e.getParameterTypes();
		if (types.length != args.length)
			return null;
		Object[] out = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> t = types[i];
			Object a = args[i];
			if (!t.isPrimitive()) {
				if (a != null && !t.isInstance(a))
					return null;
				out[i] = a;
			} else if (t == boolean.class) {
				if (!(a instanceof Boolean))
					return null;
				out[i] = a;
			} else if (t == char.class) {
				if (!(a instanceof Character))
					return null;
				out[i] = a;
			} else {
				if (!(a instanceof Number))
					return null;
				Number n = (Number) a;
				if (t == int.class) out[i] = n.intValue();
				else if (t == long.class) out[i] = n.longValue();
				else if (t == float.class) out[i] = n.floatValue();
				else if (t == double.class) out[i] = n.doubleValue();
				else if (t == short.class) out[i] = n.shortValue();
				else out[i] = n.byteValue();
			}
		}
		return out;
	}
}
