// Replacement of the B4A library class ProgressBarWrapper, written from its callers in this app: an
// (indeterminate) ProgressBar that is only shown and hidden.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	@Override
	protected ProgressBar createView(Context context) {
		return new ProgressBar(context);
	}
}
