package com.ixberix.bodyslimfacethinselfiephoto;

import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;

/**
 * EXIF orientation and the down-scaling factor for shown photos.
 */
public final class ExifUtils {

	/**
	 * The EXIF orientation code of the file the uri names.
	 */
	public static int getOrientation(Uri uri) throws IOException {
		// getPath gives a file path only for file uris. A missing tag reads as ORIENTATION_NORMAL.
		return new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL);
	}

	/**
	 * The factor that brings the longer side down to 972 px.
	 */
	public static float getScaleRatio(int width, int height) {
		// For example, 1944 x 1000 gives 2.0. Images smaller than 972 px give a ratio under 1.
		return Math.max(width, height) / 972f;
	}
}
