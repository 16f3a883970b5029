// Replacement of the B4A library class ImageViewWrapper, written from its callers in this app: an
// ImageView showing a Bitmap; Gravity FILL stretches it to the view (the default), CENTER centres it
// unscaled.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected ImageView createView(Context context) {
		ImageView v = new ImageView(context);
		v.setScaleType(ImageView.ScaleType.FIT_XY);
		return v;
	}

	public Bitmap getBitmap() {
		Drawable d = getObject().getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}

	public void setGravity(int gravity) {
		getObject().setScaleType((gravity & android.view.Gravity.FILL) == android.view.Gravity.FILL
				? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
	}
}
