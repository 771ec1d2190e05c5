/*
 * Stand-in for the support library's ViewPager: a FrameLayout that shows its adapter's current
 * page fragment.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private FragmentPagerAdapter adapter;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Indexes at or past the count do nothing here; ViewPager clamps to the last page.
     */
    public void setCurrentItem(int item) {
        if (item < adapter.getCount()) {
            adapter.fragmentManager.show(getId(), adapter.getItem(item));
        }
    }
}
