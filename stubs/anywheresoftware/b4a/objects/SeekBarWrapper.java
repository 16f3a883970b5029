// Replacement of the B4A library class SeekBarWrapper, written from its callers in this app: a SeekBar
// raising "<event>_valuechanged"(int value, boolean userChanged).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	@Override
	protected SeekBar createView(Context context) {
		return new SeekBar(context);
	}

	@Override
	protected void wire(final BA ba, final String event) {
		super.wire(ba, event);
		if (event.length() == 0 || !ba.subExists(event + "_valuechanged"))
			return;
		getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
				ba.raiseEventFromUI(sb, event + "_valuechanged", progress, fromUser);
			}

			public void onStartTrackingTouch(SeekBar sb) {
			}

			public void onStopTrackingTouch(SeekBar sb) {
			}
		});
	}

	public int getValue() {
		return getObject().getProgress();
	}

	public void setValue(int value) {
		getObject().setProgress(value);
	}
}
