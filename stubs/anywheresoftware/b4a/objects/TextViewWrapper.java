// Replacement of the B4A library class TextViewWrapper, written from its callers in this app: the text
// members shared by the Label, Button, EditText and CheckBox wrappers (text size in sp).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	@Override
	@SuppressWarnings("unchecked")
	protected T createView(Context context) {
		return (T) new TextView(context);
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public int getTextColor() {
		return getObject().getCurrentTextColor();
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	@SuppressWarnings("deprecation")
	public float getTextSize() {
		return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
	}

	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	public int getGravity() {
		return getObject().getGravity();
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}

	public Typeface getTypeface() {
		return getObject().getTypeface();
	}

	public void setTypeface(Typeface typeface) {
		getObject().setTypeface(typeface);
	}
}
