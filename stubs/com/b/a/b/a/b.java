/*
 * Stand-in for Universal Image Loader's FailReason under its shortened name com.b.a.b.a.b: the
 * loader's own com.nostra13.universalimageloader.core.assist.FailReason.
 */
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b extends FailReason {

    public b(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
