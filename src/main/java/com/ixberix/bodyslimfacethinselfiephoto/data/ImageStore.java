package com.ixberix.bodyslimfacethinselfiephoto.data;

import android.graphics.Bitmap;

/**
 * Holds the picked photo for the crop screen and the last crop.
 */
public final class ImageStore {
	/**
	 * These are static, so a held bitmap stays in memory until it is replaced or set to null.
	 */
	public static Bitmap BitmapHolder;
	public static Bitmap croppedBitmap;
}
