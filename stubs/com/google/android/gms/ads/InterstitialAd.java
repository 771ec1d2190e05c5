/*
 * Stand-in for Google Mobile Ads' InterstitialAd under its readable name: the same interstitial
 * as h, which never has an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends h {

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        a(adUnitId);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public void setAdListener(a_2 listener) {
        a(listener);
    }
}
