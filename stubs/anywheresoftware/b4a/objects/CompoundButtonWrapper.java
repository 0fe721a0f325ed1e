// Replacement of the B4A runtime: check boxes and radio buttons. Radio buttons in one parent form
// one group: checking one unchecks its siblings.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public abstract class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected CheckBox createView(Context context) {
			return new CheckBox(context);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		protected RadioButton createView(Context context) {
			return new RadioButton(context);
		}

		@Override
		protected void innerInitialize(BA ba, String eventName) {
			super.innerInitialize(ba, eventName);
			// This listener raises no CheckedChange event, and check boxes register none either,
			// unlike B4A, where both raise CheckedChange when that sub exists.
			getObject().setOnCheckedChangeListener((button, checked) -> {
				if (!checked || button.getParent() == null)
					return;
				ViewGroup parent = (ViewGroup) button.getParent();
				for (int i = 0; i < parent.getChildCount(); i++) {
					View v = parent.getChildAt(i);
					if (v != button && v instanceof RadioButton)
						((RadioButton) v).setChecked(false);
				}
			});
		}
	}
}
