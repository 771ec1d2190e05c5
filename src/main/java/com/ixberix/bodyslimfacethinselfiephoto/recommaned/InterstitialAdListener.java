/*
 * Behaves like FallbackInterstitialAdListener, but is attached to the interstitialAd built when
 * AdManager holds an object whose a.a() check is false. Its a() runs the superclass handling, then
 * calls a() on the activity's static interstitialAd.
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.content.Context;

import com.ixberix.bodyslimfacethinselfiephoto.AdEventListener;

final class InterstitialAdListener extends AdEventListener {

    final ScrollableTabsActivity1 activity;

    InterstitialAdListener(ScrollableTabsActivity1 ScrollableTabsActivity1, Context context) {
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
