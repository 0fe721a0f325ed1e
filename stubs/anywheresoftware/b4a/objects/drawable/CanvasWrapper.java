// Replacement of the B4A runtime: the Bitmap wrapper (B4A keeps it inside the Canvas object).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		private static Bitmap decode(String dir, String fileName, BitmapFactory.Options options) throws IOException {
			InputStream in = File.openInput(dir, fileName);
			try {
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		}

		public void Initialize(String dir, String fileName) throws IOException {
			InitializeSample(dir, fileName, 0, 0);
		}

		/** Decodes the image scaled down by a whole factor that keeps it at least maxWidth x maxHeight. */
		public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			if (maxWidth > 0 && maxHeight > 0) {
				o.inJustDecodeBounds = true;
				decode(dir, fileName, o);
				o.inSampleSize = Math.max(1, Math.min(o.outWidth / maxWidth, o.outHeight / maxHeight));
				o.inJustDecodeBounds = false;
			}
			Bitmap b = decode(dir, fileName, o);
			if (b == null)
				throw new IOException("Error loading bitmap: " + fileName);
			setObject(b);
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) throws IOException {
			getObject().compress(format, quality, out);
			out.flush();
		}
	}
}
