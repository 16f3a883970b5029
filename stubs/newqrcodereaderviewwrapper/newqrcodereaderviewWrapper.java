// Stand-in for the camera QR code reader view (newqrcodereaderviewwrapper library): the camera is a
// device, so the "camera frame" is an image file whose path is the system property "qrreader.image"
// (e.g. -Dqrreader.image=/path/to/qr.png, or System.setProperty before the scan starts). Written from
// its caller (setupcentrale). The view is an ImageView that shows the frame while the camera runs.
// While the camera runs with QR decoding enabled and ScanNow set, a frame is taken every 200 ms (on
// the main looper): the file is decoded into an android Bitmap and its pixels are read with
// com.google.zxing (MultiFormatReader over an RGBLuminanceSource); a QR code found raises
// "<event>_result_found"(text). No file, or no code in it, raises nothing (a camera seeing no code)
// and the next frame is taken, until the scan stops or the view leaves its window.
package newqrcodereaderviewwrapper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.EnumMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class newqrcodereaderviewWrapper extends ViewWrapper<ImageView> {
	/** System property holding the path of the image used as the camera frame. */
	public static final String IMAGE_PROPERTY = "qrreader.image";
	/** Time between two frames. */
	private static final long FRAME_MS = 200;

	private BA ba;
	private String eventName;
	private boolean cameraRunning, scanNow, qrDecoding, framePending;

	@Override
	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		ImageView v = new ImageView(ba.context);
		v.setScaleType(ImageView.ScaleType.FIT_CENTER);
		v.setBackgroundColor(0xFF000000);
		setObject(v);
	}

	// The camera settings change nothing: the frames come from the image file.
	public void setAutofocusInterval(long ms) {
	}

	public void setBackCamera() {
	}

	public void setResultPointColor(int color) {
	}

	public void setQRDecodingEnabled(boolean v) {
		qrDecoding = v;
		takeFrameIfScanning();
	}

	public void setScanNow(boolean v) {
		scanNow = v;
		takeFrameIfScanning();
	}

	/** Starts the "preview": the frame image is shown in the view. */
	public void startCamera() {
		cameraRunning = true;
		Bitmap frame = readFrame();
		getObject().setImageBitmap(frame);
		takeFrameIfScanning();
	}

	public void stopCamera() {
		cameraRunning = false;
		getObject().setImageBitmap(null);
	}

	private boolean scanning() {
		return cameraRunning && scanNow && qrDecoding;
	}

	private void takeFrameIfScanning() {
		takeFrame(0);
	}

	/** Takes a frame after delay ms; a frame without a code is followed by the next one, as a camera does. */
	private void takeFrame(long delay) {
		if (!scanning() || framePending)
			return;
		framePending = true;
		BA.handler.postDelayed(() -> {
			framePending = false;
			if (!scanning() || !getObject().isAttachedToWindow())
				return;
			Bitmap frame = readFrame();
			getObject().setImageBitmap(frame);
			String text = decode(frame);
			if (text != null)
				ba.raiseEvent(getObject(), eventName + "_result_found", text);
			else
				takeFrame(FRAME_MS);
		}, delay);
	}

	private static Bitmap readFrame() {
		String path = System.getProperty(IMAGE_PROPERTY);
		if (path == null || path.isEmpty() || !new File(path).isFile())
			return null;
		try {
			byte[] data = Files.readAllBytes(new File(path).toPath());
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			return null;
		}
	}

	/** The text of the QR code in the bitmap, or null. */
	private static String decode(Bitmap bmp) {
		if (bmp == null)
			return null;
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] pixels = new int[w * h];
		bmp.getPixels(pixels, 0, w, 0, 0, w, h);
		EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
		} catch (ReaderException e) {
			return null;
		}
	}
}
