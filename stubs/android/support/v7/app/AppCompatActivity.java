/*
 * Stand-in for the support library's AppCompatActivity: the framework Activity, ActionBar and FragmentManager do the work.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /**
     * The compat action bar. Like AppCompat, it is there even when the framework title was turned
     * off: then the layout's toolbar, if it has one, carries it.
     */
    public ActionBar getSupportActionBar() {
        if (getActionBar() == null) {
            Toolbar toolbar = findToolbar(getWindow().getDecorView());
            if (toolbar != null) {
                setActionBar(toolbar);
            }
        }
        // This is never null here; AppCompat returns null when the activity has no action bar.
        return new ActionBar(this);
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar toolbar = findToolbar(group.getChildAt(i));
                if (toolbar != null) {
                    return toolbar;
                }
            }
        }
        return null;
    }
}
