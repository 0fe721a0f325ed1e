// Replacement of the BitmapPlus library: scaling and cropping bitmaps.
package flm.b4a.bitmapplus;

import android.graphics.Bitmap;

public class BitmapPlus {
	public Bitmap createScaledBitmap(Bitmap source, int width, int height, boolean filter) {
		return Bitmap.createScaledBitmap(source, width, height, filter);
	}

	public Bitmap Crop(Bitmap source, int left, int top, int width, int height) {
		return Bitmap.createBitmap(source, left, top, width, height);
	}
}
