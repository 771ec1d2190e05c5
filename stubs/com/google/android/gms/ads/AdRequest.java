/*
 * Stand-in for Google Mobile Ads' AdRequest under its readable name: the same request as c_2.
 */
package com.google.android.gms.ads;

public class AdRequest extends c_2 {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
