/*
 * Declares a single no-argument method, onComplete, for implementers to supply.
 */
package com.ixberix.bodyslimfacethinselfiephoto.photoslimmerview;

public interface Callback {
    void onComplete();
}
