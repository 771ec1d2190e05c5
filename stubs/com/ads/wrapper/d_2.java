/*
 * Stand-in for Universal Image Loader's ImageLoader under its shortened name com.ads.wrapper.d_2:
 * hands on to com.nostra13.universalimageloader.core.ImageLoader.
 */
package com.ads.wrapper;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class d_2 {

    private static final d_2 loader = new d_2();

    public static d_2 a() {
        return loader;
    }

    /** Initialises the loader; a second call keeps the first configuration. */
    public void a(e_2 configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    /** Loads the uri into the view, telling the listener how it went. */
    public void a(String uri, ImageView imageView, c_2 options, com.b.a.b.f.c listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.options, listener);
    }
}
