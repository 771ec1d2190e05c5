/*
 * Stand-in for Universal Image Loader's ImageLoaderConfiguration under its shortened name
 * com.ads.wrapper.e_2: hands on to com.nostra13.universalimageloader.core.ImageLoaderConfiguration.
 */
package com.ads.wrapper;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class e_2 {

    final ImageLoaderConfiguration configuration;

    private e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    /** The default configuration. */
    public static e_2 a(Context context) {
        return new e_2(ImageLoaderConfiguration.createDefault(context));
    }
}
