// Replacement of the B4A runtime: the starter service comes first. An activity created before the
// starter has run asks Android for it and waits; the starter posts the waiting work once created.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean starterRun;
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean alwaysWait) {
			if (starterRun)
				return true;
			waiting.add(waitForLayout);
			activity.startService(new Intent().setClassName(activity, activity.getPackageName() + ".starter"));
			return false;
		}

		public static void runWaitForLayouts() {
			starterRun = true;
			for (Runnable r : waiting)
				BA.handler.post(r);
			waiting.clear();
		}
	}
}
