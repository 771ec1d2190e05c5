/*
 * Converts dp to whole pixels with the display density, e.g. 10 dp at density 1.5 gives 15 px.
 */
package com.ixberix.bodyslimfacethinselfiephoto.wrpimage;

import android.content.Context;

public final class DensityUtil {

	/**
	 * dp to whole pixels.
	 */
	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
