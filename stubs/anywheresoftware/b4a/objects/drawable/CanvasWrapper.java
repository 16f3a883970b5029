// Replacement of the B4A library class CanvasWrapper, written from its callers in this app: draws on a
// bitmap the size of a view that is set as the view's background (BitmapDrawable); with the wrappers of
// Bitmap, Rect and Path it is used with.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	private Canvas canvas;
	private View target;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** Draws from now on into a new bitmap of the view's size, shown as the view's background. */
	public void Initialize(View view) {
		int w = view.getWidth(), h = view.getHeight();
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if ((w <= 0 || h <= 0) && lp != null) {
			w = lp.width;
			h = lp.height;
		}
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bmp);
		target = view;
		// The new bitmap starts transparent and replaces the old background outright, whereas the
		// B4A Canvas first draws the view's existing background into its bitmap.
		view.setBackground(new BitmapDrawable(view.getResources(), bmp));
	}

	public void setAntiAlias(boolean value) {
		paint.setAntiAlias(value);
	}

	private Paint paint(int color, boolean filled, float strokeWidth) {
		paint.setColor(color);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		return paint;
	}

	public void DrawColor(int color) {
		canvas.drawColor(color, PorterDuff.Mode.SRC);
		// Each draw method invalidates the target itself, so drawings appear without the
		// View.Invalidate call that the B4A Canvas needs after drawing.
		target.invalidate();
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
		target.invalidate();
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
		target.invalidate();
	}

	public void DrawPath(Path path, int color, boolean filled, float strokeWidth) {
		canvas.drawPath(path, paint(color, filled, strokeWidth));
		target.invalidate();
	}

	/** Text with its baseline at y; textSize in dip. */
	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
		Paint p = paint(color, true, 0);
		p.setTypeface(typeface);
		p.setTextSize(textSize * target.getResources().getDisplayMetrics().density);
		p.setTextAlign(align);
		canvas.drawText(text, x, y, p);
		p.setTextAlign(Paint.Align.LEFT);
		target.invalidate();
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** Loads dir/fileName (File.getDirAssets() = the assets). */
		public void Initialize(String dir, String fileName) throws IOException {
			try (InputStream in = File.openStream(dir, fileName)) {
				Bitmap b = BitmapFactory.decodeStream(in);
				if (b == null)
					throw new IOException("Not a bitmap: " + dir + "/" + fileName);
				setObject(b);
			}
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}

		public int getLeft() {
			return getObject().left;
		}

		/** Moves the left edge, keeping the width. */
		public void setLeft(int v) {
			getObject().offsetTo(v, getObject().top);
		}

		public int getTop() {
			return getObject().top;
		}

		/** Moves the top edge, keeping the height. */
		public void setTop(int v) {
			getObject().offsetTo(getObject().left, v);
		}

		public int getRight() {
			return getObject().right;
		}

		public void setRight(int v) {
			getObject().right = v;
		}

		public int getBottom() {
			return getObject().bottom;
		}

		public void setBottom(int v) {
			getObject().bottom = v;
		}

		public int getWidth() {
			return getObject().width();
		}

		public void setWidth(int v) {
			getObject().right = getObject().left + v;
		}

		public int getHeight() {
			return getObject().height();
		}

		public void setHeight(int v) {
			getObject().bottom = getObject().top + v;
		}
	}

	public static class PathWrapper extends AbsObjectWrapper<Path> {
		public void Initialize(float x, float y) {
			Path p = new Path();
			p.moveTo(x, y);
			setObject(p);
		}

		public void LineTo(float x, float y) {
			getObject().lineTo(x, y);
		}
	}
}
