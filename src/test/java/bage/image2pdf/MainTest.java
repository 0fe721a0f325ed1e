/*
 * Tests the main activity: starting once the starter exists, the image-permission flow, and the
 * settings panel shown after pictures are picked in the gallery. Saved PDFs are read back with
 * PdfBox to check page sizes, colours and grayscale. choosePictures drives the gallery to pick two
 * pictures and returns to main, and savePdf presses save and loads the single file written.
 */
package bage.image2pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTestBase {
	@Test
	public void startsAtMainOnceTheStarterIsCreated() {
		main m = startMain();
		// The starter's create step has already initialized the provider and its shared folder.
		assertTrue(starter._provider._sharedfolder.endsWith("shared"));
		assertEquals("Select images", m._btnselectimages.getText());
		assertEquals("PDF files", m._btnpdffiles.getText());
		click(m._btnpdffiles);
		assertEquals(activityfilemanager.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		click(m._btnselectimages);
		// Without the permission, the button first asks for READ_MEDIA_IMAGES.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
		String[] asked = {Manifest.permission.READ_MEDIA_IMAGES};
		assertEquals(asked[0], shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
		// A denial shows a toast and starts no activity.
		m.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_DENIED});
		idle();
		assertEquals("No permission to read the images", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());

		shadowOf(app).grantPermissions(asked);
		click(m._btnselectimages);
		assertEquals(activitygallery.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertFalse(m.isFinishing());
	}

	/** Two pictures chosen in the gallery, the newest first; main then shows the settings. */
	main choosePictures() throws Exception {
		// tall has the later dateTaken, so it comes first in the selection and on page 0.
		picture("Camera", "wide.jpg", 40, 30, 0xFFFF0000, 1000);
		picture("Camera", "tall.jpg", 20, 50, 0xFF0000FF, 2000);
		activitygallery g = openGallery();
		GalleryTest.openAlbum(g, 0);
		click(g._buttonselectall);
		click(g._buttonok);
		backToMain();
		return mainController.get();
	}

	PDDocument savePdf(main m) throws Exception {
		click(m._btnsavepdf);
		String[] pdfs = new File(app.getFilesDir(), "Image to PDF Converter").list();
		// Exactly one PDF is expected, and the toast names it.
		assertEquals(1, pdfs.length);
		assertEquals("Saved " + pdfs[0], ShadowToast.getTextOfLatestToast());
		return PDDocument.load(new File(app.getFilesDir(), "Image to PDF Converter/" + pdfs[0]));
	}

	static int firstPixel(PDPage page) throws Exception {
		PDResources r = page.getResources();
		// Reads the page's first image object and returns its pixel at (0, 0).
		return ((PDImageXObject) r.getXObject(r.getXObjectNames().iterator().next())).getImage().getPixel(0, 0);
	}

	@Test
	@Config(qualifiers = "w400dp-h700dp-xhdpi")
	public void chosenPicturesShowTheSettingsThatBackHides() throws Exception {
		main m = choosePictures();
		assertTrue(m._panelsetting.getVisible());
		assertEquals(m._activity.getHeight(), m._panelsetting.getHeight());
		assertEquals(112, m._buttonsettingback.getHeight());
		assertEquals(112, m._buttonsettingback.getWidth());
		assertEquals(300, m._edittextwidth.getLeft());
		assertEquals(m._activity.getWidth() - 64, m._btnsavepdf.getWidth());
		assertTrue(m._rbuttonnoresize.getChecked());
		click(m._rbuttonresize);
		assertFalse(m._rbuttonnoresize.getChecked());
		assertEquals(2, m._spinnercolor.getObject().getCount());
		assertEquals("Grayscale", m._spinnercolor.getObject().getItemAtPosition(1));
		click(m._buttonsettingback);
		assertFalse(m._panelsetting.getVisible());
	}

	@Test
	public void savePdfWritesEachPictureAtItsSizeWithAThumbnailTheFileListShows() throws Exception {
		main m = choosePictures();
		PDDocument pdf = savePdf(m);
		assertEquals(2, pdf.getNumberOfPages());
		// Without resizing, each page matches its picture in points: tall is 20×50 and wide is 40
		// wide. Colour checks allow for JPEG loss.
		assertEquals(20, (int) pdf.getPage(0).getMediaBox().getWidth());
		assertEquals(50, (int) pdf.getPage(0).getMediaBox().getHeight());
		assertEquals(40, (int) pdf.getPage(1).getMediaBox().getWidth());
		int red = firstPixel(pdf.getPage(1));
		assertTrue(Integer.toHexString(red), (red >> 16 & 0xFF) > 240 && (red & 0xFF) < 16);
		pdf.close();
		// After saving, the selection is emptied and the settings panel is hidden.
		assertEquals(0, activitygallery._listselectedimg.getSize());
		assertFalse(m._panelsetting.getVisible());
		click(m._btnpdffiles);
		activityfilemanager fm = open(activityfilemanager.class);
		assertEquals(1, fm._imglistview1._getsize());
		Bitmap thumb = shown(fm._imglistview1._getpanel(0), 4);
		// The new PDF's own thumbnail is shown in place of the generic icon.
		assertNotSame(fm._pdficon.getObject(), thumb);
	}

	@Test
	public void resizeAndGrayscaleChangeEveryPage() throws Exception {
		main m = choosePictures();
		m._rbuttonresize.setChecked(true);
		m._edittextwidth.setText("30");
		m._edittextheight.setText("20");
		// Spinner position 1 is "Grayscale".
		m._spinnercolor.getObject().setSelection(1);
		PDDocument pdf = savePdf(m);
		for (PDPage page : pdf.getPages()) {
			assertEquals(30, (int) page.getMediaBox().getWidth());
			assertEquals(20, (int) page.getMediaBox().getHeight());
			int c = firstPixel(page);
			// Grayscale means equal red, green and blue. The value lies strictly between 0 and 255
			// because both the red and the blue picture map to a middle grey.
			assertTrue(Integer.toHexString(c), (c >> 16 & 0xFF) == (c & 0xFF) && (c >> 8 & 0xFF) == (c & 0xFF) && (c & 0xFF) > 0 && (c & 0xFF) < 255);
		}
		pdf.close();
	}

	@Test
	public void aSizeThatIsNotAWholeNumberAboveZeroWritesNothing() throws Exception {
		main m = choosePictures();
		m._rbuttonresize.setChecked(true);
		// Each of these is rejected: empty, not a number, zero, a fraction and a negative number.
		for (String width : new String[] {"", "abc", "0", "2.5", "-3"}) {
			m._edittextwidth.setText(width);
			m._edittextheight.setText("20");
			click(m._btnsavepdf);
			assertEquals("Width and height must be whole numbers above 0", ShadowToast.getTextOfLatestToast());
		}
		String[] written = new File(app.getFilesDir(), "Image to PDF Converter").list();
		assertTrue(written == null || written.length == 0);
		// A rejected save keeps both pictures selected, so the user can correct the size and try
		// again.
		assertEquals(2, activitygallery._listselectedimg.getSize());
	}
}
