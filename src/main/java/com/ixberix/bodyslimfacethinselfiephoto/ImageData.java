package com.ixberix.bodyslimfacethinselfiephoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

/**
 * Static hand-off between the photo screens: the photo being edited and the screen size.
 */
public final class ImageData {
	public static Bitmap bitmap;
	public static int screenWidth;
	public static int screenHeight;
	public static Typeface typeface;

	/**
	 * The largest power of two that keeps the decoded image at least reqWidth x reqHeight.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// An image already within the requested size keeps 1.
		if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
			int halfHeight = options.outHeight / 2;
			int halfWidth = options.outWidth / 2;
			// For example, 4000 x 3000 asked for 1000 x 1000 halves to 2000 x 1500. The loop
			// reaches 2 and then stops, because 1500 / 2 is below 1000. The decode is 2000 x 1500.
			while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
}
