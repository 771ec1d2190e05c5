/*
 * Stand-in for the support library's RecyclerView: a framework GridLayout that makes and binds one
 * item view per adapter position, in the layout manager's columns.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

public class RecyclerView extends GridLayout {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        setColumnCount(layoutManager.spanCount);
    }

    public void setAdapter(a adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.a(); position++) {
            v holder = adapter.a(this);
            holder.position = position;
            adapter.a(holder, position);
            addView(holder.itemView);
        }
    }

    /** The adapter: a(parent) creates a holder, a(holder, position) binds it, a() counts. */
    public abstract static class a {
        public abstract v a(ViewGroup parent);

        public abstract void a(v holder, int position);

        public abstract int a();
    }

    /** The view holder; d() is its adapter position. */
    public abstract static class v {
        public final View itemView;
        int position;

        public v(View itemView) {
            this.itemView = itemView;
        }

        public final int d() {
            return position;
        }
    }
}
