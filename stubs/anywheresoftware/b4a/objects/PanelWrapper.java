// Replacement of the B4A library class PanelWrapper, written from its callers in this app: a BALayout
// (absolute positions in px) that holds views and raises
// "<event>_touch"(int action, float x, float y) with action 0 down, 1 up, 2 move.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.List;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int TOUCH_ACTION_DOWN = ACTION_DOWN;
	public static final int TOUCH_ACTION_UP = ACTION_UP;

	@Override
	protected ViewGroup createView(Context context) {
		return new BALayout(context);
	}

	@Override
	protected void wire(final BA ba, final String event) {
		super.wire(ba, event);
		if (event.length() > 0 && ba.subExists(event + "_touch"))
			getObject().setOnTouchListener((v, e) -> {
				ba.raiseEvent(v, event + "_touch", e.getActionMasked(), e.getX(), e.getY());
				return true;
			});
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public ViewWrapper<View> GetView(int index) {
		ViewWrapper<View> vw = new ViewWrapper<View>();
		vw.setObject(getObject().getChildAt(index));
		return vw;
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	/** Every descendant view, depth first. */
	public BA.IterableList GetAllViewsRecursive() {
		List l = new List();
		l.Initialize();
		addAll(getObject(), l);
		return l;
	}

	private static void addAll(ViewGroup g, List l) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			l.Add(c);
			if (c instanceof ViewGroup)
				addAll((ViewGroup) c, l);
		}
	}
}
