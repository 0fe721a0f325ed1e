/*
 * Provides a base for Robolectric tests so that each test behaves like a fresh app process. Before
 * each test it clears the static state that activities and the starter keep, and it installs a
 * content provider under the "media" authority that serves rows from a static list. The helpers
 * write pictures into that list, start main and then the starter by hand, open the activity main
 * launched, and pre-post answers to dialogs. startMain or openGallery must run before helpers that
 * use mainController.
 */
package bage.image2pdf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Plays the device's part: a fresh process, the starter service, the media store and the activity stack. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Every row in media holds its values in this column order, and query looks up each projected
	 * column's position here.
	 */
	static final List<String> COLUMNS = Arrays.asList("_id", "_data", "_display_name", "datetaken", "height", "width", "_size");
	/**
	 * Static so that the provider instance Robolectric creates can read the rows the test added;
	 * freshProcess empties it before each test.
	 */
	static final List<Object[]> media = new ArrayList<Object[]>();
	Application app;
	/**
	 * Last media ID handed out. JUnit makes a new test instance per test, so it starts from 0 each
	 * time.
	 */
	int ids;
	ActivityController<main> mainController;
	ActivityController<? extends Activity> child;

	@Before
	public void freshProcess() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// These statics outlive a test. Nulling the BAs and setting isFirst makes every activity
		// and the starter build a new context, as they would in a new process.
		main.processBA = activitygallery.processBA = activityfilemanager.processBA = starter.processBA = null;
		main.isFirst = activitygallery.isFirst = activityfilemanager.isFirst = true;
		// Clears main's process-globals flag by reflection so that the next start runs the process
		// globals again.
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		// Marks the starter as not run, so that activities wait for it again until onCreate calls
		// runWaitForLayouts.
		ServiceHelper.StarterHelper.starterRun = false;
		// FileProvider keeps its parsed path settings in a static cache. Clearing the cache makes
		// them resolve against this test's application.
		Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
		paths.setAccessible(true);
		((java.util.Map<?, ?>) paths.get(null)).clear();
		media.clear();
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
	}

	public static class MediaStoreStandIn extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor c = new MatrixCursor(projection);
			for (Object[] row : media) {
				// A non-null selection is treated as a lookup by ID: only the row whose column 0
				// equals args[0] is returned, and the selection text itself is never parsed. For
				// example, args {"2"} yields only the second picture.
				if (selection != null && !row[0].toString().equals(args[0]))
					continue;
				Object[] out = new Object[projection.length];
				for (int i = 0; i < out.length; i++)
					out[i] = row[COLUMNS.indexOf(projection[i])];
				c.addRow(out);
			}
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Writes a one-colour JPEG into folder dir and lists it in the media store (IDs count from 1); returns its path. */
	String picture(String dir, String name, int width, int height, int color, long dateTaken) throws Exception {
		// Pictures go under filesDir/DCIM/dir, so dir is the folder name the gallery shows as the
		// album.
		File folder = new File(app.getFilesDir(), "DCIM/" + dir);
		folder.mkdirs();
		File f = new File(folder, name);
		int[] px = new int[width * height];
		Arrays.fill(px, color);
		FileOutputStream out = new FileOutputStream(f);
		Bitmap.createBitmap(px, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		// The ID is pre-incremented, so the first picture gets "1". All values are stored as
		// strings, and height comes before width, following COLUMNS.
		media.add(new Object[] {String.valueOf(++ids), f.getPath(), name, String.valueOf(dateTaken), String.valueOf(height), String.valueOf(width), String.valueOf(f.length())});
		return f.getPath();
	}

	static void idle() {
		// Advances the main looper's clock by 200 ms, which runs the tasks posted or delayed up to
		// that point.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	main startMain() {
		// setup takes main through create, start and resume. Main's request to start the starter
		// is only recorded by Robolectric, so the next lines build the service by hand.
		mainController = Robolectric.buildActivity(main.class).setup();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(starter.class.getName(), service.getComponent().getClassName());
		// Creating the service runs onCreate, which releases main's waiting setup; startCommand
		// then raises service_start.
		Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
		idle();
		return mainController.get();
	}

	static void click(ViewWrapper<?> view) {
		view.getObject().performClick();
		idle();
	}

	/** The activity that main started, created in front of main. */
	<T extends Activity> T open(Class<T> cls) {
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		// Main is paused before the new activity is created, matching the order on a device.
		mainController.pause();
		ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
		// Kept so that backToMain can tear this activity down.
		child = c;
		idle();
		return c.get();
	}

	/** After the front activity finished: it goes and main comes back. */
	void backToMain() {
		child.pause().stop().destroy();
		mainController.resume();
		idle();
	}

	activitygallery openGallery() {
		if (mainController == null) {
			startMain();
			// The permission is granted only the first time; later calls reuse the main that is
			// already running.
			shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
		}
		click(mainController.get()._btnselectimages);
		return open(activitygallery.class);
	}

	/** Presses a button of the dialog that the next blocking call shows. */
	static void answer(final int button) {
		// Posted rather than run at once, because the dialog only exists after the click that
		// follows. Run directly, getLatestDialog would find an older dialog or none.
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick());
	}

	/** The bitmap that view i of a panel (an ImageView) shows. */
	static Bitmap shown(PanelWrapper panel, int view) throws Exception {
		return ((BitmapDrawable) ((ImageView) panel.GetView(view).getObject()).getDrawable()).getBitmap();
	}

	static List<String> sorted(List<String> l) {
		// Sorts in place and returns the same list. This also works on Arrays.asList lists,
		// because sorting only sets elements.
		Collections.sort(l);
		return l;
	}
}
