// Replacement of the B4A library class ListViewWrapper, written from its callers in this app: a ListView
// of "two lines and bitmap" rows laid out after the shared TwoLinesAndBitmap template; a tap raises
// "<event>_itemclick"(int position, Object value) with the value given to AddTwoLinesAndBitmap2.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ListViewWrapper extends ViewWrapper<ListView> {
	/** The template of every row: its views' positions, sizes and text looks are copied into each row. */
	public static class TwoLinesAndBitmapLayout {
		public LabelWrapper Label = new LabelWrapper();
		public LabelWrapper SecondLabel = new LabelWrapper();
		public ImageViewWrapper ImageView = new ImageViewWrapper();
		private int itemHeight;

		TwoLinesAndBitmapLayout(Context c) {
			float d = c.getResources().getDisplayMetrics().density;
			itemHeight = (int) (60 * d);
			Label.setObject(new TextView(c));
			Label.getObject().setLayoutParams(new BALayout.LayoutParams((int) (60 * d), (int) (5 * d), -1, (int) (27 * d)));
			Label.setTextSize(18);
			SecondLabel.setObject(new TextView(c));
			SecondLabel.getObject().setLayoutParams(new BALayout.LayoutParams((int) (60 * d), (int) (32 * d), -1, (int) (23 * d)));
			SecondLabel.setTextSize(14);
			ImageView.setObject(new ImageView(c));
			ImageView.getObject().setLayoutParams(new BALayout.LayoutParams((int) (10 * d), (int) (10 * d), (int) (40 * d), (int) (40 * d)));
		}

		public int getItemHeight() {
			return itemHeight;
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	private static class Item {
		CharSequence text1, text2;
		Bitmap bitmap;
		Object value;
	}

	private static class Adapter extends BaseAdapter {
		final ArrayList<Item> items = new ArrayList<Item>();
		TwoLinesAndBitmapLayout layout;

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position).value;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Item it = items.get(position);
			Context c = parent.getContext();
			BALayout row = new BALayout(c);
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layout.itemHeight));
			ImageView iv = new ImageView(c);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageBitmap(it.bitmap);
			row.addView(iv, params(layout.ImageView, parent));
			row.addView(line(c, layout.Label, it.text1), params(layout.Label, parent));
			row.addView(line(c, layout.SecondLabel, it.text2), params(layout.SecondLabel, parent));
			return row;
		}

		private static TextView line(Context c, LabelWrapper template, CharSequence text) {
			TextView t = new TextView(c), src = template.getObject();
			t.setText(text);
			t.setTextColor(src.getCurrentTextColor());
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, src.getTextSize());
			t.setGravity(src.getGravity());
			t.setTypeface(src.getTypeface());
			t.setSingleLine(true);
			return t;
		}

		/** The template view's bounds; a negative width reaches the right edge of the list. */
		private static BALayout.LayoutParams params(ViewWrapper<?> template, ViewGroup parent) {
			int left = template.getLeft(), width = template.getWidth();
			if (width < 0)
				width = Math.max(0, parent.getWidth() - left);
			return new BALayout.LayoutParams(left, template.getTop(), width, template.getHeight());
		}
	}

	@Override
	protected ListView createView(Context context) {
		ListView lv = new ListView(context);
		Adapter a = new Adapter();
		a.layout = new TwoLinesAndBitmapLayout(context);
		lv.setAdapter(a);
		return lv;
	}

	@Override
	protected void wire(final BA ba, final String event) {
		super.wire(ba, event);
		// Only "_itemclick" is wired here, so an "_itemlongclick" sub is never raised in this
		// stub, unlike B4A's ListView, which raises ItemLongClick(Position, Value) on a long press
		// of a row.
		if (event.length() > 0 && ba.subExists(event + "_itemclick"))
			getObject().setOnItemClickListener((parent, view, position, id) -> ba.raiseEventFromUI(parent,
					event + "_itemclick", position, parent.getItemAtPosition(position)));
	}

	private Adapter adapter() {
		return (Adapter) getObject().getAdapter();
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return adapter().layout;
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object returnValue) {
		Item it = new Item();
		it.text1 = text1;
		it.text2 = text2;
		it.bitmap = bitmap;
		it.value = returnValue;
		adapter().items.add(it);
		adapter().notifyDataSetChanged();
	}

	public void Clear() {
		adapter().items.clear();
		adapter().notifyDataSetChanged();
	}
}
