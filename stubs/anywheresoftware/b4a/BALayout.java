// Replacement of the B4A runtime's BALayout, written from its callers in this app: the
// absolute-position ViewGroup behind every activity and panel; each child sits at the left/top
// and is measured exactly to the width/height of its BALayout.LayoutParams (px).
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	public BALayout(Context context) {
		super(context);
	}

	/** The display density, used by the designer scripts and dip conversions. */
	public static void setDeviceScale(float scale) {
		anywheresoftware.b4a.keywords.Common.Density = scale;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams own = getLayoutParams();
		int w = size(widthMeasureSpec, own == null ? -1 : own.width, true);
		int h = size(heightMeasureSpec, own == null ? -1 : own.height, false);
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			c.measure(childSpec(lp.width, w), childSpec(lp.height, h));
		}
		setMeasuredDimension(w, h);
	}

	private int size(int spec, int wanted, boolean horizontal) {
		int mode = MeasureSpec.getMode(spec), size = MeasureSpec.getSize(spec);
		if (mode == MeasureSpec.EXACTLY)
			return size;
		if (wanted >= 0)
			return mode == MeasureSpec.AT_MOST ? Math.min(wanted, size) : wanted;
		if (mode == MeasureSpec.AT_MOST)
			return size;
		int extent = 0; // unspecified and no own size: the extent of the children
		for (int i = 0; i < getChildCount(); i++) {
			ViewGroup.LayoutParams lp = getChildAt(i).getLayoutParams();
			if (lp instanceof LayoutParams)
				extent = Math.max(extent, horizontal ? ((LayoutParams) lp).left + Math.max(lp.width, 0)
						: ((LayoutParams) lp).top + Math.max(lp.height, 0));
		}
		return extent;
	}

	private static int childSpec(int wanted, int parentSize) {
		if (wanted >= 0)
			return MeasureSpec.makeMeasureSpec(wanted, MeasureSpec.EXACTLY);
		if (wanted == ViewGroup.LayoutParams.MATCH_PARENT)
			return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY);
		return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.AT_MOST);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			if (c.getVisibility() == GONE)
				continue;
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			int left = lp instanceof LayoutParams ? ((LayoutParams) lp).left : 0;
			int top = lp instanceof LayoutParams ? ((LayoutParams) lp).top : 0;
			c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(0, 0, p.width, p.height);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
