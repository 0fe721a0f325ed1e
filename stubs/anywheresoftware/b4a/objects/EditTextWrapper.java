// Replacement of the B4A runtime: a text field.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

/**
 * Raises no TextChanged or EnterPressed event, unlike B4A's EditText.
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText createView(Context context) {
		return new EditText(context);
	}

	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}
}
