// Replacement of the B4A library class HorizontalScrollViewWrapper, written from its callers in this
// app: a HorizontalScrollView holding one BALayout panel; the panel's Width is the scroll range.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
	@Override
	protected HorizontalScrollView createView(Context context) {
		HorizontalScrollView sv = new HorizontalScrollView(context);
		sv.addView(new BALayout(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return sv;
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}
}
