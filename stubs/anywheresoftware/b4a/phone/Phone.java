// Replacement of the B4A library class Phone, written from its callers in this app: the SDK version and
// PhoneVibrate (the device Vibrator).
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import anywheresoftware.b4a.BA;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static class PhoneVibrate {
		public void Vibrate(BA ba, long timeMs) {
			Vibrator v = (Vibrator) ba.context.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(VibrationEffect.createOneShot(timeMs, VibrationEffect.DEFAULT_AMPLITUDE));
		}
	}
}
