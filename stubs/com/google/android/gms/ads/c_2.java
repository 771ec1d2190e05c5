/*
 * Stand-in for Google Mobile Ads' AdRequest under its shortened name c_2, with its builder c_2.a.
 */
package com.google.android.gms.ads;

public class c_2 {

    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
