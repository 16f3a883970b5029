// Replacement of the B4A library class ButtonWrapper, written from its callers in this app: a Button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected Button createView(Context context) {
		Button b = new Button(context);
		b.setPadding(0, 0, 0, 0); // the designer sizes buttons: their text gets the whole width
		return b;
	}
}
