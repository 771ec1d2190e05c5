/*
 * Stand-in for Google Mobile Ads' banner AdView under its shortened name e: an empty view, as the
 * ads stand-in has no ad: a() resume, b() pause, c() destroy.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class e extends FrameLayout {

    public e(Context context) {
        super(context);
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
