// Replacement of the B4A runtime's AbsObjectWrapper, written from its callers in this app:
// the base of every wrapper, holding one Android/Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private T object;

	/**
	 * Gives null when no object is set, unlike B4A, which throws.
	 */
	public T getObject() {
		return object;
	}

	public T getObjectOrNull() {
		return object;
	}

	public void setObject(T o) {
		object = o;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	public static <T> AbsObjectWrapper<T> ConvertToWrapper(AbsObjectWrapper<T> ow, T o) {
		ow.setObject(o);
		return ow;
	}

	@Override
	public String toString() {
		return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : object.toString();
	}
}
