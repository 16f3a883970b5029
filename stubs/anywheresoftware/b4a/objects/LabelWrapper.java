// Replacement of the B4A library class LabelWrapper, written from its callers in this app: a TextView.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
}
