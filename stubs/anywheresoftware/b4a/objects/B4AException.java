// Replacement of the B4A library class B4AException, written from its callers in this app: wraps the
// last exception (Common.LastException); its text is the exception's toString.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	public String getMessage() {
		return getObject() == null ? "" : String.valueOf(getObject().getMessage());
	}
}
