package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.widget.Toast;

import com.a.a.m;

/**
 * Reports a failed product request and closes the loading dialog.
 */
final class ProductsErrorListener implements m.a {

    final ScrollableTabsActivity1 activity;

    ProductsErrorListener(ScrollableTabsActivity1 scrollableTabsActivity) {
        super();
        activity = scrollableTabsActivity;
    }

    @Override
    public final void a() {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), "Error ocurred", Toast.LENGTH_LONG).show();
    }


}
