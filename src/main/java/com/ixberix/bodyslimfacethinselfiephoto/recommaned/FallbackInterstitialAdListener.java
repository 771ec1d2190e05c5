/*
 * Ad event listener that ScrollableTabsActivity1 attaches to the interstitialAd it builds when
 * AdManager holds none. Its a() runs the superclass handling and then calls a() on the activity's
 * static interstitialAd. Its other two overrides only delegate upward.
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.content.Context;

import com.ixberix.bodyslimfacethinselfiephoto.AdEventListener;

final class FallbackInterstitialAdListener extends AdEventListener {

    final ScrollableTabsActivity1 activity;

    FallbackInterstitialAdListener(ScrollableTabsActivity1 ScrollableTabsActivity1, Context context) {
        super(context);
        activity = ScrollableTabsActivity1;
    }

    @Override
    public final void a() {
        super.a();
        ScrollableTabsActivity1.interstitialAd.a();
    }

    @Override
    public final void a(int i) {
        super.a(i);
    }

    @Override
    public final void c() {
        super.c();
    }
}
