/*
 * Ties the second banner's visibility to the image loader's progress for it: shown only when
 * loading completes. ProductsResponseListener attaches it only when HomeScreen.bannerList has at
 * least two entries, and the image goes to banner3View.
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.graphics.Bitmap;
import android.view.View;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class SecondBannerLoadListener extends SimpleImageLoadingListener {

    final ScrollableTabsActivity1 activity;

    SecondBannerLoadListener(ScrollableTabsActivity1 scrollableTabsActivity) {
        super();
        activity = scrollableTabsActivity;
    }

    @Override
    public final void onLoadingStarted(String s, View view) {
        super.onLoadingStarted(s, view);
        // A start, failure or cancel all hide the banner.
        activity.banner3View.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        super.onLoadingComplete(s, view, bitmap);
        // This is the only callback that shows the view. A banner whose image never arrives stays
        // GONE and so can't receive the click that opens entry 1's url.
        activity.banner3View.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failreason) {
        super.onLoadingFailed(s, view, failreason);
        activity.banner3View.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {
        super.onLoadingCancelled(s, view);
        activity.banner3View.setVisibility(View.GONE);
    }
}
