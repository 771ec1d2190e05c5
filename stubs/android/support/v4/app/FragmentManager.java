/*
 * Stand-in for the support library's FragmentManager: hands on to the framework android.app.FragmentManager.
 */
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Shows the fragment in the container, in place of the one there. */
    public void show(int containerId, Fragment fragment) {
        manager.beginTransaction().replace(containerId, fragment).commitNowAllowingStateLoss();
    }
}
