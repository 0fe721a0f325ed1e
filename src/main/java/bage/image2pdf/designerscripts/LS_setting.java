/*
 * Positions the views of a settings screen. The layout has a top bar with a title and back button,
 * a first framed group with two radio buttons and width/height inputs, a second framed group with
 * a colour label and spinner, and a save button. Every view is looked up by key in the views map,
 * so each key must be present, or get returns null and the .vw access throws NullPointerException.
 * Later views read the top and height of views placed earlier, so the order of the statements
 * matters. Pixel sizes are design units multiplied by Scale and truncated by the int casts.
 */
package bage.image2pdf.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_setting {
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int Width, int Height, float Scale) {
		// scaleAll runs before the explicit setters below, so any property set afterwards replaces
		// its scaled value. Properties never set here keep whatever scaleAll gave them, such as
		// the heights of labelcolor and spinnercolor.
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
	views.get("panelsettingtop").vw.setTop(0);
	views.get("panelsettingtop").vw.setHeight((int) (56.0 * Scale - 0.0));
	views.get("panelsettingtop").vw.setLeft(0);
	views.get("panelsettingtop").vw.setWidth((int) (1.0 * Width - 0.0));
	views.get("labelsettingtitle").vw.setLeft(0);
	views.get("labelsettingtitle").vw.setWidth((int) (1.0 * Width - 0.0));
	views.get("labelsettingtitle").vw.setTop(0);
	views.get("labelsettingtitle").vw.setHeight((int) (56.0 * Scale - 0.0));
	views.get("buttonsettingback").vw.setTop(0);
	// The back button is a square whose side equals the bar height, which is read back after it
	// was set above.
	views.get("buttonsettingback").vw.setHeight((int) (views.get("panelsettingtop").vw.getHeight() - 0.0));
	views.get("buttonsettingback").vw.setLeft(0);
	views.get("buttonsettingback").vw.setWidth((int) (views.get("panelsettingtop").vw.getHeight() - 0.0));
	// The frame sticks out 10*Scale past both screen edges. With Scale 2 and Width 720, left is
	// -20 and width is 720+20+20 = 760.
	views.get("labelframe1").vw.setLeft((int) (0.0 - 10.0 * Scale));
	views.get("labelframe1").vw.setWidth((int) (1.0 * Width + 10.0 * Scale - (0.0 - 10.0 * Scale)));
	views.get("labelframe1").vw.setTop(views.get("panelsettingtop").vw.getHeight());
	// The frame's top sits at the bar height, so subtracting that height makes its bottom land at
	// 262*Scale. With Scale 2 the height is 524-112 = 412.
	views.get("labelframe1").vw.setHeight((int) (262.0 * Scale - views.get("panelsettingtop").vw.getHeight()));
	views.get("labelframe1title").vw.setTop(views.get("labelframe1").vw.getTop());
	views.get("labelframe1title").vw.setHeight((int) (40.0 * Scale));
	views.get("labelframe1title").vw.setLeft((int) (16.0 * Scale));
	views.get("labelline1").vw.setLeft((int) (8.0 * Scale));
	views.get("labelline1").vw.setWidth((int) (1.0 * Width - 8.0 * Scale - 8.0 * Scale));
	views.get("labelline1").vw.setHeight((int) (1.0 * Scale));
	// The 1*Scale divider sits just below the 40*Scale-tall title.
	views.get("labelline1").vw.setTop((int) (views.get("labelframe1title").vw.getTop() + 40.0 * Scale));
	views.get("rbuttonnoresize").vw.setTop((int) (views.get("labelline1").vw.getTop() + 8.0 * Scale));
	views.get("rbuttonnoresize").vw.setHeight((int) (32.0 * Scale));
	views.get("rbuttonnoresize").vw.setLeft((int) (16.0 * Scale));
	views.get("rbuttonnoresize").vw.setWidth((int) (1.0 * Width - 16.0 * Scale - 16.0 * Scale));
	// This stacks the second radio button 2*Scale below the first, using the first button's
	// current top and height.
	views.get("rbuttonresize").vw.setTop((int) (views.get("rbuttonnoresize").vw.getTop() + views.get("rbuttonnoresize").vw.getHeight() + 2.0 * Scale));
	views.get("rbuttonresize").vw.setHeight((int) (32.0 * Scale));
	views.get("rbuttonresize").vw.setLeft((int) (16.0 * Scale));
	views.get("rbuttonresize").vw.setWidth((int) (1.0 * Width - 16.0 * Scale - 16.0 * Scale));
	// The size rows follow the radio button with no gap and are indented 50*Scale.
	views.get("labelsize1").vw.setTop(views.get("rbuttonresize").vw.getTop() + views.get("rbuttonresize").vw.getHeight());
	views.get("labelsize1").vw.setHeight((int) (40.0 * Scale));
	views.get("labelsize1").vw.setLeft((int) (50.0 * Scale));
	views.get("labelsize1").vw.setWidth((int) (1.0 * Width - 16.0 * Scale - 50.0 * Scale));
	views.get("edittextwidth").vw.setTop(views.get("labelsize1").vw.getTop());
	views.get("edittextwidth").vw.setHeight(views.get("labelsize1").vw.getHeight());
	// The input shares the label's row. With Scale 2 and Width 720, left is 300 and width is
	// 720-100-300 = 320, ending 100 px short of the right edge.
	views.get("edittextwidth").vw.setLeft((int) (150.0 * Scale));
	views.get("edittextwidth").vw.setWidth((int) (1.0 * Width - 50.0 * Scale - 150.0 * Scale));
	views.get("labelsize2").vw.setTop(views.get("labelsize1").vw.getTop() + views.get("labelsize1").vw.getHeight());
	views.get("labelsize2").vw.setHeight((int) (40.0 * Scale));
	views.get("labelsize2").vw.setLeft((int) (50.0 * Scale));
	views.get("labelsize2").vw.setWidth((int) (1.0 * Width - 16.0 * Scale - 50.0 * Scale));
	views.get("edittextheight").vw.setTop(views.get("labelsize2").vw.getTop());
	views.get("edittextheight").vw.setHeight(views.get("labelsize2").vw.getHeight());
	views.get("edittextheight").vw.setLeft((int) (150.0 * Scale));
	views.get("edittextheight").vw.setWidth((int) (1.0 * Width - 50.0 * Scale - 150.0 * Scale));
	views.get("labelframe2").vw.setLeft((int) (0.0 - 10.0 * Scale));
	views.get("labelframe2").vw.setWidth((int) (1.0 * Width + 10.0 * Scale - (0.0 - 10.0 * Scale)));
	// The second frame starts 8*Scale below the bottom of the first one, and its fixed 100*Scale
	// height bounds the colour row.
	views.get("labelframe2").vw.setTop((int) (views.get("labelframe1").vw.getTop() + views.get("labelframe1").vw.getHeight() + 8.0 * Scale));
	views.get("labelframe2").vw.setHeight((int) (100.0 * Scale));
	views.get("labelframe2title").vw.setTop(views.get("labelframe2").vw.getTop());
	views.get("labelframe2title").vw.setHeight((int) (40.0 * Scale));
	views.get("labelframe2title").vw.setLeft((int) (16.0 * Scale));
	views.get("labelline2").vw.setLeft((int) (8.0 * Scale));
	views.get("labelline2").vw.setWidth((int) (1.0 * Width - 8.0 * Scale - 8.0 * Scale));
	views.get("labelline2").vw.setHeight((int) (1.0 * Scale));
	views.get("labelline2").vw.setTop((int) (views.get("labelframe2title").vw.getTop() + 40.0 * Scale));
	views.get("labelcolor").vw.setTop((int) (views.get("labelline2").vw.getTop() + 8.0 * Scale));
	views.get("labelcolor").vw.setLeft((int) (16.0 * Scale));
	views.get("labelcolor").vw.setWidth((int) (200.0 * Scale));
	// The spinner is aligned to the colour label's top after that top has been computed from the
	// divider.
	views.get("spinnercolor").vw.setTop(views.get("labelcolor").vw.getTop());
	views.get("spinnercolor").vw.setLeft((int) (120.0 * Scale));
	views.get("spinnercolor").vw.setWidth((int) (1.0 * Width - 16.0 * Scale - 120.0 * Scale));
	views.get("btnsavepdf").vw.setLeft((int) (16.0 * Scale));
	views.get("btnsavepdf").vw.setWidth((int) (1.0 * Width - 16.0 * Scale - 16.0 * Scale));
	views.get("btnsavepdf").vw.setHeight((int) (50.0 * Scale));
	// The save button sits 16*Scale below the second frame, so its position depends on both
	// frames' heights above it.
	views.get("btnsavepdf").vw.setTop((int) (views.get("labelframe2").vw.getTop() + views.get("labelframe2").vw.getHeight() + 16.0 * Scale));
	}
}
