// Replacement of the B4A library class ViewWrapper, written from its callers in this app: wraps an
// android View. Left/Top/Width/Height are the view's BALayout.LayoutParams (px). Initialize creates
// the view of the wrapper type (subclasses override createView) with ba.context and wires its events:
// "<event>_click" and "<event>_longclick", raised with the raw android View as sender.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	public void Initialize(BA ba, String eventName) {
		setObject(createView(ba.context));
		wire(ba, eventName.toLowerCase(BA.cul));
	}

	/** The android view of this wrapper type. */
	@SuppressWarnings("unchecked")
	protected T createView(Context context) {
		return (T) new View(context);
	}

	/** Registers the listeners of the events whose subs exist. */
	protected void wire(final BA ba, final String event) {
		View v = getObject();
		if (event.length() == 0)
			return;
		if (ba.subExists(event + "_click"))
			v.setOnClickListener(x -> ba.raiseEventFromUI(x, event + "_click"));
		if (ba.subExists(event + "_longclick"))
			v.setOnLongClickListener(x -> {
				ba.raiseEventFromUI(x, event + "_longclick");
				return true;
			});
	}

	private ViewGroup.LayoutParams lp() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		if (p == null) {
			p = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			getObject().setLayoutParams(p);
		}
		return p;
	}

	public int getLeft() {
		ViewGroup.LayoutParams p = lp();
		return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft();
	}

	public void setLeft(int left) {
		ViewGroup.LayoutParams p = lp();
		if (p instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) p).left = left;
		getObject().setLayoutParams(p);
	}

	public int getTop() {
		ViewGroup.LayoutParams p = lp();
		return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop();
	}

	public void setTop(int top) {
		ViewGroup.LayoutParams p = lp();
		if (p instanceof BALayout.LayoutParams)
			((BALayout.LayoutParams) p).top = top;
		getObject().setLayoutParams(p);
	}

	public int getWidth() {
		return lp().width;
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams p = lp();
		p.width = width;
		getObject().setLayoutParams(p);
	}

	public int getHeight() {
		return lp().height;
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams p = lp();
		p.height = height;
		getObject().setLayoutParams(p);
	}

	public void SetLayout(int left, int top, int width, int height) {
		ViewGroup.LayoutParams p = lp();
		if (p instanceof BALayout.LayoutParams) {
			((BALayout.LayoutParams) p).left = left;
			((BALayout.LayoutParams) p).top = top;
		}
		p.width = width;
		p.height = height;
		getObject().setLayoutParams(p);
	}

	/** Moves to the new bounds at once (no animation). */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// The duration is ignored in this stub and the view jumps to the new bounds, unlike B4A,
		// which animates the move over duration ms.
		SetLayout(left, top, width, height);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Drawable getBackground() {
		return getObject().getBackground();
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public void setColor(int color) {
		getObject().setBackground(new android.graphics.drawable.ColorDrawable(color));
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	/** Moves the view to index 0 of its parent (drawn first). */
	public void SendToBack() {
		View v = getObject();
		if (v.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) v.getParent();
			ViewGroup.LayoutParams p = v.getLayoutParams();
			parent.removeView(v);
			parent.addView(v, 0, p);
		}
	}

	public void Invalidate() {
		getObject().invalidate();
	}

	public void RemoveView() {
		View v = getObject();
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
	}
}
