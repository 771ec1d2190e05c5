/*
 * Stand-in for Google Mobile Ads' AdListener under its shortened name a_2. The ads stand-in never
 * has an ad, so nothing calls these: a() loaded, a(int) failed, c() closed.
 */
package com.google.android.gms.ads;

public class a_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
