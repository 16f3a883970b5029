// Replacement of the B4A runtime's B4AClass, written from its callers in this app: the marker of
// class modules and their base ImplB4AClass, which owns the instance BA.
package anywheresoftware.b4a;

public interface B4AClass {
	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		public boolean IsInitialized() {
			return ba != null;
		}

		/** The BA of the activity currently shown by the module that created this instance (else ba). */
		public BA getActivityBA() {
			BA a = ba == null || ba.sharedProcessBA == null || ba.sharedProcessBA.activityBA == null
					? null : ba.sharedProcessBA.activityBA.get();
			return a != null ? a : ba;
		}
	}
}
