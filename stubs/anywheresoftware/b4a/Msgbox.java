// Replacement of the B4A runtime: modal dialogs that return only when closed, while the main
// thread's messages keep being dispatched.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog open;
	private static Integer result;

	/** Listener that records the button pressed (or CANCEL) and closes the dialog. */
	public static final DialogInterface.OnClickListener closer = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			result = which;
			dialog.dismiss();
		}
	};

	/** Adds the buttons whose texts are not empty (cancel is the neutral one) and the icon, and shows the dialog modally. */
	public static int showModal(AlertDialog.Builder b, String positive, String cancel, String negative, android.graphics.Bitmap icon) {
		if (positive.length() > 0)
			b.setPositiveButton(positive, closer);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, closer);
		if (negative.length() > 0)
			b.setNegativeButton(negative, closer);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(b.getContext().getResources(), icon));
		return showModal(b.create());
	}

	public static int showModal(Dialog dialog) {
		Dialog outer = open;
		Integer outerResult = result;
		open = dialog;
		result = null;
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				if (result == null)
					result = DialogInterface.BUTTON_NEUTRAL;
			}
		});
		dialog.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (result == null) {
				Message m = (Message) next.invoke(Looper.myQueue());
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		int r = result == null ? DialogInterface.BUTTON_NEUTRAL : result;
		open = outer;
		result = outerResult;
		return r;
	}

	public static void dismiss(boolean closeAll) {
		if (open != null && open.isShowing()) {
			isDismissing = true;
			open.dismiss();
		}
	}
}
