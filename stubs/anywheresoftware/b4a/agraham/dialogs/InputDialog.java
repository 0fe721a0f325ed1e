// Replacement of the InputDialog library: a modal dialog that shows the views added to it.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	public static class CustomDialog {
		private BALayout panel;
		private int response;

		public void AddView(View view, int left, int top, int width, int height) {
			if (panel == null)
				panel = new BALayout(view.getContext());
			panel.addView(view, new BALayout.LayoutParams(left, top, width, height));
		}

		public void Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setView(panel);
			if (positive.length() > 0)
				b.setPositiveButton(positive, Msgbox.closer);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, Msgbox.closer);
			if (negative.length() > 0)
				b.setNegativeButton(negative, Msgbox.closer);
			if (icon != null)
				b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
			response = Msgbox.showModal(b.create());
		}

		public int getResponse() {
			return response;
		}
	}
}
