package bage.image2pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTestBase {
	@Test
	public void startsAtMainOnceTheStarterIsCreated() {
		main m = startMain();
		assertTrue(starter._provider._sharedfolder.endsWith("shared"));
		assertEquals("Select images", m._btnselectimages.getText());
		assertEquals("PDF files", m._btnpdffiles.getText());
		click(m._btnpdffiles);
		assertEquals(activityfilemanager.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		click(m._btnselectimages);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
		String[] asked = {Manifest.permission.READ_MEDIA_IMAGES};
		assertEquals(asked[0], shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
		m.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_DENIED});
		idle();
		assertEquals("No permission to read the images", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());

		shadowOf(app).grantPermissions(asked);
		click(m._btnselectimages);
		assertEquals(activitygallery.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertFalse(m.isFinishing());
	}
}
