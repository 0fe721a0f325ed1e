/*
 * Tests the gallery activity over four pictures in three folders whose dateTaken values rise in
 * creation order. Helpers read back album rows in list or grid style, the media IDs tagged on
 * picture thumbnails, and the check marks. The tests cover importing the media store into an SQL
 * table, the progress dialog, list and grid styles, sorting, reloading, opening an album with its
 * thumbnail cache, selection, OK, and back-key navigation.
 */
package bage.image2pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class GalleryTest extends AppTestBase {
	String zoo, camera1, camera2, beach;

	@Before
	public void fourPicturesInThreeFolders() throws Exception {
		// IDs follow creation order: beach 1, c1 2, c2 3, zoo 4. zoo is the newest at 4000, and
		// Camera holds two pictures.
		beach = picture("beach", "b.jpg", 40, 30, 0xFF0000FF, 1000);
		camera1 = picture("Camera", "c1.jpg", 30, 40, 0xFF00FF00, 2000);
		camera2 = picture("Camera", "c2.jpg", 40, 40, 0xFFFF0000, 3000);
		zoo = picture("zoo", "z.jpg", 50, 30, 0xFFFFFF00, 4000);
	}

	static String text(PanelWrapper row, int view) throws Exception {
		return ((TextView) row.GetView(view).getObject()).getText().toString();
	}

	static List<String> albums(activitygallery g) throws Exception {
		List<String> names = new ArrayList<String>();
		// In list style a row gives the name from label 1 and the count from label 4, as in
		// "Camera 2"; the grid gives only names.
		if (g._imglistview1._asview().getVisible())
			for (int i = 0; i < g._imglistview1._getsize(); i++)
				names.add(text(g._imglistview1._getpanel(i), 1) + " " + text(g._imglistview1._getpanel(i), 4));
		else
			for (int i = 0; i < g._thumbnailsdir._numberofthumbnails(); i++)
				names.add(text(g._thumbnailsdir._getthumbnailat(i), 1));
		return names;
	}

	static List<Object> pictures(activitygallery g) throws Exception {
		List<Object> ids = new ArrayList<Object>();
		for (int i = 0; i < g._thumbnailspic._numberofthumbnails(); i++)
			ids.add(g._thumbnailspic._getthumbnailat(i).getTag());
		return ids;
	}

	static boolean checked(activitygallery g, int i) throws Exception {
		View mark = g._thumbnailspic._getthumbnailat(i).GetView(1).getObject();
		// The mark's tag holds the checked state, and the mark must be visible exactly when it is
		// true.
		assertEquals(mark.getTag(), mark.getVisibility() == View.VISIBLE);
		return (Boolean) mark.getTag();
	}

	static void openAlbum(activitygallery g, int row) throws Exception {
		((View) g._imglistview1._getpanel(row).getObject().getParent()).performClick();
		idle();
	}

	@Test
	public void readsTheMediaStoreIntoAlbumsNewestFirst() throws Exception {
		activitygallery g = openGallery();
		// The import shows a ProgressDialog and hides it once done.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Albums are ordered by their newest picture: zoo (4000), Camera (3000), then beach
		// (1000).
		assertEquals(Arrays.asList("zoo 1", "Camera 2", "beach 1"), albums(g));
		assertEquals(new File(camera1).getParent(), text(g._imglistview1._getpanel(1), 2));
		// The import keeps one row per picture in table main; ordered by ID, the fourth row holds
		// zoo's path.
		android.database.Cursor c = activitygallery._sql1.ExecQuery("SELECT Location FROM main ORDER BY ID");
		assertEquals(4, c.getCount());
		c.moveToPosition(3);
		assertEquals(zoo, c.getString(0));
	}

	/** Lists the pictures but refuses to read any one of them. */
	public static class RefusingMediaStore extends MediaStoreStandIn {
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Only the per-picture lookup, which passes a selection, throws; the listing query
			// still succeeds.
			if (selection != null)
				throw new SecurityException("no access to picture " + args[0]);
			return super.query(uri, projection, selection, args, sortOrder);
		}
	}

	@Test
	public void aFailedImportStillHidesTheProgressDialog() throws Exception {
		Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
		openGallery();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void styleButtonsSwitchBetweenListAndGrid() throws Exception {
		activitygallery g = openGallery();
		click(g._buttontbstyle2);
		assertFalse(g._imglistview1._asview().getVisible());
		assertTrue(g._thumbnailsdir._sv2d.getVisible());
		assertEquals(Arrays.asList("zoo", "Camera", "beach"), albums(g));
		click(g._buttontbstyle1);
		assertFalse(g._thumbnailsdir._sv2d.getVisible());
		assertEquals(Arrays.asList("zoo 1", "Camera 2", "beach 1"), albums(g));
	}

	@Test
	public void sortsByNameIgnoringCaseAndCancelKeepsTheOrder() throws Exception {
		activitygallery g = openGallery();
		// Item 1 sorts by name. beach, Camera, zoo is the order only when case is ignored, because
		// 'C' comes before 'b' in plain character order.
		new Handler(Looper.getMainLooper()).post(() -> shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1));
		click(g._buttonsort);
		assertEquals(Arrays.asList("beach 1", "Camera 2", "zoo 1"), albums(g));
		// Cancelling the sort dialog keeps _sortno at 1 and leaves the order as it was.
		new Handler(Looper.getMainLooper()).post(() -> ShadowDialog.getLatestDialog().cancel());
		click(g._buttonsort);
		assertEquals(1, activitygallery._sortno);
		assertEquals(Arrays.asList("beach 1", "Camera 2", "zoo 1"), albums(g));
		// Item 0 returns to newest first.
		new Handler(Looper.getMainLooper()).post(() -> shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0));
		click(g._buttonsort);
		assertEquals(Arrays.asList("zoo 1", "Camera 2", "beach 1"), albums(g));
	}

	@Test
	public void sameNumberOfPicturesKeepsTheAlbumsUntilReload() throws Exception {
		openGallery()._activity.Finish();
		backToMain();
		// Removing beach and adding dogs keeps the count at four, so the reopened gallery still
		// shows the old albums until Reload.
		media.remove(0);
		picture("dogs", "d.jpg", 20, 20, 0xFF0000FF, 1500);
		activitygallery g = openGallery();
		assertEquals(Arrays.asList("zoo 1", "Camera 2", "beach 1"), albums(g));
		picture("Camera", "c3.jpg", 20, 20, 0xFF00FF00, 5000);
		click(g._buttonreload);
		assertEquals(sorted(Arrays.asList("Camera 3", "dogs 1", "zoo 1")), sorted(albums(g)));
		openAlbum(g, albums(g).indexOf("dogs 1"));
		// dogs got ID 5 because the counter carried on past the four setup pictures.
		assertEquals(Arrays.asList((Object) "5"), pictures(g));
	}

	@Test
	public void opensAnAlbumNewestFirstAndCachesThumbnails() throws Exception {
		activitygallery g = openGallery();
		openAlbum(g, 1);
		assertEquals("Camera", g._labeltitle.getText());
		// Camera newest first: ID 3 (3000), then ID 2 (2000).
		assertEquals(Arrays.asList((Object) "3", "2"), pictures(g));
		// The cache map stored in _savedir maps a picture's path to its thumbnail file name.
		Map cache = Common.File.ReadMap(activitygallery._savedir, "ThumbnailCacheMap");
		String thumb2 = (String) cache.Get(camera2), thumb1 = (String) cache.Get(camera1);
		assertTrue(new File(activitygallery._savedir, thumb1).exists());

		// a cached file is used as it is; a missing one is made again; a picture gone from disk is skipped
		int[] px = new int[16];
		// Overwrites camera2's cached thumbnail with a 4×4 image. A shown width of 4 then proves
		// the cached file was used rather than made again.
		Arrays.fill(px, 0xFF000000);
		FileOutputStream out = new FileOutputStream(new File(activitygallery._savedir, thumb2));
		Bitmap.createBitmap(px, 4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		new File(activitygallery._savedir, thumb1).delete();
		click(g._buttongoback);
		openAlbum(g, 1);
		Bitmap shown = shown(g._thumbnailspic._getthumbnailat(0), 0);
		assertEquals(4, shown.getWidth());
		assertTrue(new File(activitygallery._savedir, thumb1).exists());
		// With camera2 deleted from disk, opening the album from the grid lists only ID 2.
		new File(camera2).delete();
		click(g._buttongoback);
		click(g._buttontbstyle2);
		g._thumbnailsdir._getthumbnailat(1).getObject().performClick();
		idle();
		assertEquals(Arrays.asList((Object) "2"), pictures(g));
	}

	@Test
	public void tapSelectAllAndClearAllSetTheCheckMarks() throws Exception {
		activitygallery g = openGallery();
		openAlbum(g, 1);
		assertFalse(checked(g, 0));
		// Tapping a thumbnail toggles its mark, so a second tap clears it again.
		g._thumbnailspic._getthumbnailat(1).getObject().performClick();
		assertTrue(checked(g, 1));
		g._thumbnailspic._getthumbnailat(1).getObject().performClick();
		assertFalse(checked(g, 1));
		click(g._buttonselectall);
		assertTrue(checked(g, 0) && checked(g, 1));
		// Select all swaps itself for Clear all, and Clear all swaps back.
		assertTrue(g._buttonclearall.getVisible() && !g._buttonselectall.getVisible());
		click(g._buttonclearall);
		assertFalse(checked(g, 0) || checked(g, 1));
		assertTrue(g._buttonselectall.getVisible() && !g._buttonclearall.getVisible());
	}

	@Test
	public void okHandsTheCheckedMediaIdsOn() throws Exception {
		activitygallery g = openGallery();
		openAlbum(g, 1);
		g._thumbnailspic._getthumbnailat(1).getObject().performClick();
		click(g._buttonok);
		assertTrue(g.isFinishing());
		// OK leaves the checked media IDs in the static _listselectedimg, where main reads them,
		// and finishes the activity.
		assertEquals(Arrays.asList((Object) "2"), activitygallery._listselectedimg.getObject());
	}

	@Test
	public void backReturnsToTheAlbumsInTheirStyleThenCloses() throws Exception {
		activitygallery g = openGallery();
		click(g._buttontbstyle2);
		g._thumbnailsdir._getthumbnailat(0).getObject().performClick();
		idle();
		assertTrue(g._thumbnailspic._sv2d.getVisible());
		// Back from an album's pictures returns to the albums in the style used before, without
		// finishing. Back from the album list finishes the activity.
		g.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertFalse(g._thumbnailspic._sv2d.getVisible());
		assertTrue(g._thumbnailsdir._sv2d.getVisible());
		assertFalse(g.isFinishing());
		click(g._buttontbstyle1);
		openAlbum(g, 0);
		click(g._buttongoback);
		assertTrue(g._imglistview1._asview().getVisible());
		assertEquals("Albums", g._labeltitle.getText());
		g.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(g.isFinishing());
	}
}
