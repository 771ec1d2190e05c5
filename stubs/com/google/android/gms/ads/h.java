/*
 * Stand-in for Google Mobile Ads' InterstitialAd under its shortened name h. There is no ad
 * service here: nothing is ever loaded, no listener callback fires and showing does nothing, so
 * the screens' ad code runs and the app goes on.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    /** The load state; a() tells whether an ad is loaded. */
    public final LoadState a = new LoadState();

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads an ad. */
    public void a(c_2 request) {
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
    }

    /** Shows the loaded ad. */
    public void a() {
        show();
    }

    public void show() {
    }

    public static final class LoadState {
        public boolean a() {
            return false;
        }
    }
}
