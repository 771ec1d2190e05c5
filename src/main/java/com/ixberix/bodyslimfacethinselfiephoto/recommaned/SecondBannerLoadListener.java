package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Keeps the second banner hidden unless its image loads.
 */
final class SecondBannerLoadListener extends com.b.a.b.f.c {

    final ScrollableTabsActivity1 activity;

    SecondBannerLoadListener(ScrollableTabsActivity1 scrollableTabsActivity) {
        super();
        activity = scrollableTabsActivity;
    }

    @Override
    public final void b(String s, View view) {
        super.b(s, view);
        // 8 is View.GONE; a start, failure or cancel all hide the banner.
        activity.banner3View.setVisibility(8);
    }

    @Override
    public final void a(String s, View view, Bitmap bitmap) {
        super.a(s, view, bitmap);
        activity.banner3View.setVisibility(0);
    }

    @Override
    public final void a(String s, View view, com.b.a.b.a.b failreason) {
        super.a(s, view, failreason);
        activity.banner3View.setVisibility(8);
    }

    @Override
    public final void a(String s, View view) {
        super.a(s, view);
        activity.banner3View.setVisibility(8);
    }
}
