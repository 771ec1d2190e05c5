/*
 * Stand-in for the support library's GridLayoutManager: the number of columns a RecyclerView
 * stand-in lays its items out in.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
