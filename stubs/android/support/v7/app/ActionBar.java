/*
 * Stand-in for the support library's ActionBar: hands on to the activity's framework action bar, when it has one.
 */
package android.support.v7.app;

import android.app.Activity;

public final class ActionBar {

    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    /** Sets the title. */
    public void setTitle(String title) {
        activity.setTitle(title);
        if (activity.getActionBar() != null) {
            activity.getActionBar().setTitle(title);
        }
    }

    /** Shows the up button. */
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    /** Hides the bar. */
    public void hide() {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.hide();
        }
    }
}
