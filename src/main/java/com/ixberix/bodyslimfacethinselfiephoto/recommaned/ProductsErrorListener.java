/*
 * Volley error listener for the product list request. It closes the non-cancelable progress dialog
 * shown in onCreate and shows a long toast. Tabs and banners stay unbuilt, since only the success
 * listener builds them.
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ProductsErrorListener implements Response.ErrorListener {

    final ScrollableTabsActivity1 activity;

    ProductsErrorListener(ScrollableTabsActivity1 scrollableTabsActivity) {
        super();
        activity = scrollableTabsActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Error ocurred", Toast.LENGTH_LONG).show();
    }


}
