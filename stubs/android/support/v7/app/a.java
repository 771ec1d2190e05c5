/*
 * Stand-in for the support library's ActionBar under its shortened name android.support.v7.app.a:
 * hands on to the activity's framework action bar, when it has one.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public final class a {

    private final Activity activity;

    a(Activity activity) {
        this.activity = activity;
    }

    /** Sets the title. */
    public void a(String title) {
        activity.setTitle(title);
        if (activity.getActionBar() != null) {
            activity.getActionBar().setTitle(title);
        }
    }

    /** Shows the up button. */
    public void a(boolean showHomeAsUp) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    /** Hides the bar. */
    public void b() {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.hide();
        }
    }
}
