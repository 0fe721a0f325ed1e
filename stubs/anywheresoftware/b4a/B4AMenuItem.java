// Replacement of the B4A runtime: one options-menu item added by Activity.AddMenuItem.
package anywheresoftware.b4a;

public class B4AMenuItem {
	public String title;
	public android.graphics.drawable.Drawable drawable;
	public boolean addToBar;
	public String eventName;
}
