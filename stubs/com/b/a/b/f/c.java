/*
 * Stand-in for Universal Image Loader's SimpleImageLoadingListener under its shortened name
 * com.b.a.b.f.c: the loader's own callbacks are handed on to the shortened methods.
 */
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class c implements ImageLoadingListener {

    /** Loading started. */
    public void b(String imageUri, View view) {
    }

    /** Loading complete. */
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    /** Loading failed. */
    public void a(String imageUri, View view, com.b.a.b.a.b failReason) {
    }

    /** Loading cancelled. */
    public void a(String imageUri, View view) {
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        b(imageUri, view);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        a(imageUri, view, new com.b.a.b.a.b(failReason));
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        a(imageUri, view);
    }
}
