/*
 * Stand-in for the support library's FragmentPagerAdapter under its shortened name
 * android.support.v4.a.p: the pages of a ViewPager stand-in, shown through the fragment manager.
 */
package android.support.v4.a;

public abstract class p {

    public final l fragmentManager;

    public p(l fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract g getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
