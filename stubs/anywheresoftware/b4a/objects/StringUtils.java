// Replacement of the B4A runtime: text measuring.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	/** The height that the text takes in the view at the view's set width. */
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		int width = Math.max(1, view.getLayoutParams() == null ? view.getWidth() : view.getLayoutParams().width);
		return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width).build().getHeight();
	}
}
