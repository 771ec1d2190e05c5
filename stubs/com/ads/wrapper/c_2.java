/*
 * Stand-in for Universal Image Loader's DisplayImageOptions under its shortened name
 * com.ads.wrapper.c_2: hands on to com.nostra13.universalimageloader.core.DisplayImageOptions.
 */
package com.ads.wrapper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class c_2 {

    final DisplayImageOptions options;

    private c_2(DisplayImageOptions options) {
        this.options = options;
    }

    /** The builder: drawables shown while loading (a), for an empty uri (b) and on failure (c). */
    public static final class a {
        public int a;
        public int b;
        public int c;
        /** Cache in memory. */
        public boolean h;
        /** Cache on disk. */
        public boolean i;

        public c_2 a() {
            return new c_2(new DisplayImageOptions.Builder().showImageOnLoading(a)
                    .showImageForEmptyUri(b).showImageOnFail(c).cacheInMemory(h).cacheOnDisk(i)
                    .build());
        }
    }
}
