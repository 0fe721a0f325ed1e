// Replacement of the B4A runtime: a drop-down list of strings.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Selecting an item raises no ItemClick event here, unlike B4A's Spinner.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> items;

	@Override
	protected Spinner createView(Context context) {
		items = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		Spinner s = new Spinner(context);
		s.setAdapter(items);
		return s;
	}

	public void Add(String item) {
		items.add(item);
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}
}
