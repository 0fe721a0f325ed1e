// Replacement of the MediaBrowser library: reads the device's image list from MediaStore.
package flm.media.browser;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

public class MediaBrowser {
	private static final String[] COLUMNS = {"_id", "_data", "_display_name", "datetaken", "height", "width", "_size"};
	private static final String[] KEYS = {"ID", "Location", "DisplayName", "DateTaken", "Height", "Width", "Size"};

	public void Initialize(BA ba, String eventName) {
	}

	private static Cursor query(String[] columns, String selection, String[] args, String sortOrder) {
		return BA.applicationContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, args, sortOrder);
	}

	/** Seven keys per image: ID, Location (the file's path), DisplayName, DateTaken, Height, Width and Size, each followed by the image's index. */
	public Map GetMediaImageList(boolean ascending, String sortOrder) {
		Map m = new Map();
		m.Initialize();
		Cursor c = query(COLUMNS, null, null, sortOrder + (ascending ? " ASC" : " DESC"));
		if (c == null)
			return m;
		for (int i = 0; c.moveToNext(); i++) {
			for (int k = 0; k < KEYS.length; k++)
				m.Put(KEYS[k] + i, c.getString(k));
		}
		c.close();
		return m;
	}

	/** A small bitmap of the image: at most about 96 px (micro) or 512 px across; null where there is none. */
	public Bitmap GetImgThumbnailByID(long id, boolean micro) {
		Cursor c = query(new String[] {"_data"}, "_id=?", new String[] {String.valueOf(id)}, null);
		if (c == null)
			return null;
		String path = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		try {
			BitmapWrapper b = new BitmapWrapper();
			b.InitializeSample("", path, micro ? 96 : 512, micro ? 96 : 512);
			return b.getObject();
		} catch (Exception e) {
			return null;
		}
	}
}
