// Replacement of the B4A library class SpinnerWrapper, written from its callers in this app: a Spinner
// of strings raising "<event>_itemclick"(int position, Object value) when the user picks another item
// (selections made by the code, and the spinner's first selection, raise nothing).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	/** Remembers the position the code selected, so that only a user's change is raised. */
	private static class Listener implements AdapterView.OnItemSelectedListener {
		final BA ba;
		final String event;
		int last;

		Listener(BA ba, String event) {
			this.ba = ba;
			this.event = event;
		}

		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (position == last)
				return;
			last = position;
			ba.raiseEventFromUI(parent, event + "_itemclick", position, parent.getItemAtPosition(position));
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	@Override
	protected Spinner createView(Context context) {
		Spinner s = new Spinner(context);
		ArrayAdapter<String> a = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(a);
		return s;
	}

	@Override
	protected void wire(BA ba, String event) {
		super.wire(ba, event);
		if (event.length() > 0 && ba.subExists(event + "_itemclick"))
			getObject().setOnItemSelectedListener(new Listener(ba, event));
	}

	@SuppressWarnings("unchecked")
	public void Add(String item) {
		((ArrayAdapter<String>) getObject().getAdapter()).add(item);
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		if (getObject().getOnItemSelectedListener() instanceof Listener)
			((Listener) getObject().getOnItemSelectedListener()).last = index;
		getObject().setSelection(index);
	}
}
