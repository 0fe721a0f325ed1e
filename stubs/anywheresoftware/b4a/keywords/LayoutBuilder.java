// Replacement of the B4A runtime: loads a layout file (assets/<name>.bal, this project's own text
// format: type,name,parent,left,top,width,height,text per view, sizes in dip, -1 stretching to the
// parent's right or bottom edge, '#' starting a comment), binds each view to the module's field
// _<name> and then runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;
	private static float density;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double f = 1 + scaleRate * ((width + height) / ((320 + 430) * density) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.setLeft((int) (w.getLeft() * f));
			w.setTop((int) (w.getTop() * f));
			w.setWidth((int) (w.getWidth() * f));
			w.setHeight((int) (w.getHeight() * f));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
			}
		}
	}

	private static int dip(String value, int stretchTo, int start) {
		int v = Integer.parseInt(value.trim());
		return v == -1 ? stretchTo - start : Common.DipToCurrent(v);
	}

	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent, int parentWidth, int parentHeight) throws Exception {
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
		Class<?> module = Class.forName(ba.className);
		BufferedReader r = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(name + ".bal"), "UTF-8"));
		for (String line; (line = r.readLine()) != null;) {
			if (line.trim().length() == 0 || line.trim().startsWith("#"))
				continue;
			String[] f = line.split(",", 8);
			String viewName = f[1].trim(), key = viewName.toLowerCase(BA.cul), text = f.length > 7 ? f[7] : "";
			ViewGroup pv = f[2].trim().equals("activity") ? parent : (ViewGroup) views.get(f[2].trim().toLowerCase(BA.cul)).vw.getObject();
			int pw = pv == parent ? parentWidth : pv.getLayoutParams().width, ph = pv == parent ? parentHeight : pv.getLayoutParams().height;
			int left = dip(f[3], 0, 0), top = dip(f[4], 0, 0);
			int w = dip(f[5], pw, left), h = dip(f[6], ph, top);
			ViewWrapper<?> vw;
			Object bound;
			String type = f[0].trim();
			if (type.equals("Panel") || type.equals("Label") || type.equals("Button") || type.equals("EditText") || type.equals("RadioButton") || type.equals("Spinner")) {
				vw = type.equals("Panel") ? new PanelWrapper() : type.equals("Label") ? new LabelWrapper() : type.equals("Button") ? new ButtonWrapper()
						: type.equals("EditText") ? new EditTextWrapper() : type.equals("RadioButton") ? new CompoundButtonWrapper.RadioButtonWrapper() : new SpinnerWrapper();
				vw.Initialize(ba, viewName);
				if (vw.getObject() instanceof TextView)
					((TextView) vw.getObject()).setText(text);
				bound = vw;
			} else {
				Class<?> cls = Class.forName(pkg + "." + type.toLowerCase(BA.cul));
				bound = cls.getDeclaredConstructor().newInstance();
				cls.getMethod("_initialize", BA.class, Object.class, String.class).invoke(bound, ba, module, viewName);
				vw = (ViewWrapper<?>) cls.getMethod("_asview").invoke(bound);
			}
			pv.addView(vw.getObject(), new BALayout.LayoutParams(left, top, w, h));
			views.put(key, new ViewWrapperAndAnchor(vw));
			try {
				Field field = module.getField("_" + key);
				if (field.getType().isInstance(bound))
					field.set(ba.activity, bound);
			} catch (NoSuchFieldException e) {
				// a view that the module does not name is only placed
			}
		}
		r.close();
		width = parentWidth;
		height = parentHeight;
		density = Common.Density;
		try {
			Class.forName(pkg + ".designerscripts.LS_" + name).getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
					.invoke(null, views, parentWidth, parentHeight, density);
		} catch (ClassNotFoundException e) {
			// a layout without a designer script keeps the positions of its file
		}
		return views;
	}
}
