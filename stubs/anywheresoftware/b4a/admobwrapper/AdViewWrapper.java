// STAND-IN, not an ad library: this build has no ad service. The banner is a blank view of the
// banner's size, and LoadAd always reports FailedToReceiveAd.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	public final String SIZE_SMART_BANNER = "SMART_BANNER";
	public boolean paused;
	private BA ba;
	private String eventName;

	@Override
	protected View createView(Context context) {
		return new View(context);
	}

	public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		Initialize(ba, eventName);
	}

	public void LoadAd() {
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_failedtoreceivead", false, new Object[] {"no ad service in this build"});
	}

	/**
	 * Only sets the flag. The ad library's Pause pauses a real ad view, and there is none here.
	 */
	public void Pause() {
		paused = true;
	}

	public void Resume() {
		paused = false;
	}
}
