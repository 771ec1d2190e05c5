/*
 * Stand-in for the support library's FragmentManager under its shortened name
 * android.support.v4.a.l: hands on to the framework android.app.FragmentManager.
 */
package android.support.v4.a;

import android.app.FragmentManager;

public class l {

    final FragmentManager manager;

    public l(FragmentManager manager) {
        this.manager = manager;
    }

    /** Shows the fragment in the container, in place of the one there. */
    public void a(int containerId, g fragment) {
        manager.beginTransaction().replace(containerId, fragment).commitNowAllowingStateLoss();
    }
}
