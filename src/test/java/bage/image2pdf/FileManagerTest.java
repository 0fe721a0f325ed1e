/*
 * Tests the PDF file manager activity. openFiles writes small files into the converter folder and
 * opens the manager from main. rows and selected read back the name labels and the radio state of
 * each row, and rename pre-posts the text and button choice for the rename dialog. The tests cover
 * listing, size and thumbnail display, row selection, the view and share intents with their
 * content URI, the rename rules, deletion with its thumbnail, the back button and the bottom
 * banner.
 */
package bage.image2pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FileManagerTest extends AppTestBase {
	File folder, thumbs;

	/**
	 * Each file's content is "%PDF " plus its name, so the open test can compare the bytes it
	 * reads back. An existing main is reused, which lets a test open the manager again after
	 * backToMain.
	 */
	activityfilemanager openFiles(String... files) throws Exception {
		folder = new File(app.getFilesDir(), "Image to PDF Converter");
		thumbs = new File(app.getFilesDir(), "PDFThumb");
		folder.mkdirs();
		thumbs.mkdirs();
		for (String f : files) {
			FileOutputStream out = new FileOutputStream(new File(folder, f));
			out.write(("%PDF " + f).getBytes());
			out.close();
		}
		click((mainController == null ? startMain() : mainController.get())._btnpdffiles);
		return open(activityfilemanager.class);
	}

	static List<String> rows(activityfilemanager fm) throws Exception {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < fm._imglistview1._getsize(); i++)
			names.add(((TextView) fm._imglistview1._getpanel(i).GetView(2).getObject()).getText().toString());
		return names;
	}

	static boolean selected(activityfilemanager fm, int row) throws Exception {
		// View 1 is the radio image and view 0 the checkbox. The assert requires the image to be
		// _radioboximage[1] when the box is checked and [0] when it is not, so a row whose image
		// and box disagree fails here.
		Bitmap radio = shown(fm._imglistview1._getpanel(row), 1);
		boolean checked = ((CheckBox) fm._imglistview1._getpanel(row).GetView(0).getObject()).isChecked();
		assertSame(fm._radioboximage[checked ? 1 : 0].getObject(), radio);
		return checked;
	}

	/** Answers the rename dialog that the next click shows, then the error box if one follows. */
	static void rename(final String name, final int button) {
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			((EditText) ((ViewGroup) ((ViewGroup) shadowOf(d).getView()).getChildAt(0)).getChildAt(1)).setText(name);
			d.getButton(button).performClick();
			// Queued from inside the first task, so it runs after the rename is answered and
			// presses the positive button of any error box that follows.
			answer(DialogInterface.BUTTON_POSITIVE);
		});
	}

	@Test
	public void listsPdfsByNameWithThumbnailDateAndSize() throws Exception {
		File small = new File(app.getFilesDir(), "Image to PDF Converter/b.pdf");
		small.getParentFile().mkdirs();
		// 1536 bytes should show as "1.5 KB" and 3 << 20 = 3,145,728 bytes as "3 MB", which means
		// sizes are divided by 1024.
		new RandomAccessFile(small, "rw").setLength(1536);
		new RandomAccessFile(new File(small.getParent(), "A.PDF"), "rw").setLength(3 << 20);
		// The thumbnail below is named after this last-modified value in milliseconds, which is
		// how b.pdf's row finds its picture.
		small.setLastModified(1700000000000L);
		thumbs = new File(app.getFilesDir(), "PDFThumb");
		thumbs.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(thumbs, "1700000000000.jpg"));
		Bitmap.createBitmap(new int[100], 10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// notes.txt sits in the folder but is not listed, while A.PDF is, so the extension match
		// ignores case.
		activityfilemanager fm = openFiles("notes.txt");
		assertEquals(Arrays.asList("A.PDF", "b.pdf"), rows(fm));
		// With nothing chosen yet, the first row starts selected.
		assertTrue(selected(fm, 0));
		assertFalse(selected(fm, 1));
		String info = ((TextView) fm._imglistview1._getpanel(1).GetView(3).getObject()).getText().toString();
		assertTrue(info, info.startsWith("11/14/2023 ") && info.endsWith("\n1.5 KB"));
		assertTrue(((TextView) fm._imglistview1._getpanel(0).GetView(3).getObject()).getText().toString().endsWith("\n3 MB"));
		Bitmap icon = shown(fm._imglistview1._getpanel(0), 4);
		Bitmap thumb = shown(fm._imglistview1._getpanel(1), 4);
		// A.PDF has no thumbnail file and gets the shared PDF icon; b.pdf shows its 10-pixel-wide
		// thumbnail.
		assertSame(fm._pdficon.getObject(), icon);
		assertEquals(10, thumb.getWidth());
	}

	@Test
	public void anEmptyFolderToastsAndOtherFilesOnlyListNothing() throws Exception {
		// An empty folder gives a toast, but a folder holding only non-PDF files gives an empty
		// list and no toast; the toast count is reset between the two cases.
		activityfilemanager fm = openFiles();
		assertEquals("There is no pdf file", ShadowToast.getTextOfLatestToast());
		fm._activity.Finish();
		backToMain();
		ShadowToast.reset();
		fm = openFiles("notes.txt");
		assertEquals(0, fm._imglistview1._getsize());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void aTapSelectsThatRowAlone() throws Exception {
		activityfilemanager fm = openFiles("a.pdf", "b.pdf", "c.pdf");
		((android.view.View) fm._imglistview1._getpanel(2).getObject().getParent()).performClick();
		assertEquals(Arrays.asList(false, false, true), Arrays.asList(selected(fm, 0), selected(fm, 1), selected(fm, 2)));
	}

	@Test
	public void openHandsAReadableContentUriToAViewer() throws Exception {
		activityfilemanager fm = openFiles("a.pdf");
		click(fm._buttonopen);
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals("content", view.getData().getScheme());
		InputStream in = app.getContentResolver().openInputStream(view.getData());
		assertEquals("%PDF a.pdf", new String(in.readAllBytes()));
		in.close();
		// checkActivities(true) makes starting an intent that no activity handles fail, so the
		// second Open takes the path with no viewer and shows the alert.
		shadowOf(app).checkActivities(true);
		click(fm._buttonopen);
		assertEquals("There is no APP on your device can read PDF file.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void shareSendsTheContentUriWithAReadGrant() throws Exception {
		activityfilemanager fm = openFiles("a.pdf");
		click(fm._buttonshare);
		Intent send = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/pdf", send.getType());
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The URI is the provider authority, then the "shared" path, then the file name.
		assertEquals("content://bage.image2pdf.provider/shared/a.pdf", uri.toString());
	}

	@Test
	public void renameAddsTheExtensionAndUpdatesTheRow() throws Exception {
		activityfilemanager fm = openFiles("a.pdf", "b.pdf");
		// Renames the selected first row. " report " is trimmed and ".pdf" is added, giving
		// report.pdf.
		rename(" report ", DialogInterface.BUTTON_POSITIVE);
		click(fm._buttonrename);
		assertEquals("File successfully renamed", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("report.pdf", "b.pdf"), rows(fm));
		// The names are sorted because File.list returns them in no set order.
		assertEquals(Arrays.asList("b.pdf", "report.pdf"), sorted(new ArrayList<String>(Arrays.asList(folder.list()))));
	}

	@Test
	public void renameLeavesFilesAloneOnExistingEmptyUnchangedOrCancel() throws Exception {
		activityfilemanager fm = openFiles("a.pdf", "b.pdf");
		// Typing the current name with its extension ("a.pdf") also reports that the name already
		// exists, while "a" below counts as unchanged and does nothing.
		for (String name : new String[] {"b.pdf", "a.pdf"}) {
			rename(name, DialogInterface.BUTTON_POSITIVE);
			click(fm._buttonrename);
			assertEquals(name + " already exits", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
		rename("", DialogInterface.BUTTON_POSITIVE);
		click(fm._buttonrename);
		rename("a", DialogInterface.BUTTON_POSITIVE);
		click(fm._buttonrename);
		rename("c", DialogInterface.BUTTON_NEGATIVE);
		click(fm._buttonrename);
		// None of the five attempts above shows a toast, and the folder still holds the same two
		// files.
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(Arrays.asList("a.pdf", "b.pdf"), rows(fm));
		assertEquals(Arrays.asList("a.pdf", "b.pdf"), sorted(new ArrayList<String>(Arrays.asList(folder.list()))));
		// The file is deleted behind the activity's back, so the next rename fails on disk and
		// shows "Rename failed".
		new File(folder, "a.pdf").delete();
		rename("c", DialogInterface.BUTTON_POSITIVE);
		click(fm._buttonrename);
		assertEquals("Rename failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteAsksAndRemovesTheFileAndItsThumbnail() throws Exception {
		activityfilemanager fm = openFiles("a.pdf", "b.pdf");
		// A thumbnail is named after its PDF's last-modified milliseconds plus ".jpg", so deletion
		// has to find and remove this file too.
		File thumb = new File(thumbs, new File(folder, "a.pdf").lastModified() + ".jpg");
		thumb.createNewFile();
		answer(DialogInterface.BUTTON_NEGATIVE);
		click(fm._buttondelete);
		assertTrue(thumb.exists() && new File(folder, "a.pdf").exists());
		answer(DialogInterface.BUTTON_POSITIVE);
		click(fm._buttondelete);
		assertFalse(thumb.exists() || new File(folder, "a.pdf").exists());
		assertEquals(Arrays.asList("b.pdf"), rows(fm));
		// After the selected row is deleted, the remaining row becomes selected.
		assertTrue(selected(fm, 0));
	}

	@Test
	public void backCloses() throws Exception {
		activityfilemanager fm = openFiles("a.pdf");
		click(fm._buttonback);
		assertTrue(fm.isFinishing());
	}

	@Test
	public void bannerSitsAtTheBottomAndFollowsPauseAndResume() throws Exception {
		activityfilemanager fm = openFiles("a.pdf");
		// The banner is 50 dip high at the bottom, and the list fills the height that is left
		// after 56 more pixels and the banner.
		int banner = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
		assertEquals(fm._activity.getHeight() - banner, fm._bannerad.getTop());
		assertEquals(fm._activity.getHeight() - 56 - banner, fm._imglistview1._asview().getHeight());
		assertEquals(0xFFD0D0D0, ((ColorDrawable) fm._bannerad.getObject().getBackground()).getColor());
		// Pausing and resuming the activity pause and resume the banner; idle lets the work posted
		// on resume run.
		child.pause();
		assertTrue(fm._bannerad.paused);
		child.resume();
		idle();
		assertFalse(fm._bannerad.paused);
	}
}
