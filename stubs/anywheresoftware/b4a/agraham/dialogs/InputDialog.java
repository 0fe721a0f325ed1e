// Replacement of the InputDialog library: a modal dialog that shows the views added to it.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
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
			response = Msgbox.showModal(new AlertDialog.Builder(ba.context).setTitle(title).setView(panel), positive, cancel, negative, icon);
		}

		public int getResponse() {
			return response;
		}
	}
}
