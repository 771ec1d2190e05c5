/*
 * Stand-in for the support library's FragmentPagerAdapter: the pages of a ViewPager stand-in, shown through the fragment manager.
 */
package android.support.v4.app;

public abstract class FragmentPagerAdapter {

    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
