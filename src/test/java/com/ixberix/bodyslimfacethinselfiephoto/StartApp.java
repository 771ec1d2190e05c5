/*
 * Boots the app's launcher activity under Robolectric, as it starts on a device. It waits for
 * HomeScreen's static ad name list to fill, then waits one more second. It then dumps every
 * visible text in the view tree and renders the whole window into a PNG.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the phone's part (surefire's default run skips it; `mvn -q test -Dtest=StartApp`): starts
 * the stand-in catalog, starts the launcher activity in a phone-sized window, lets the catalog
 * load, prints what it shows and writes the window to target/start.png.
 */
public class StartApp extends ScreenTestBase {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The package manager resolves the activity the manifest marks as launcher. Its class is
        // loaded by name so Robolectric can build it by type with the same intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, resume and makes the window visible, so the catalog
        // request starts here.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        waitUntil(() -> !HomeScreen.adNames.isEmpty());
        // One fixed second counted from the moment the ad names arrived, leaving time for their
        // images, which have no signal of their own to wait on.
        long imagesLoaded = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > imagesLoaded);
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. createBitmap rejects a zero width or
        // height, so this needs the window to have been laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk. A TextView, subclasses such as Button included, is printed only when it
     * and all its ancestors are visible, and is not descended into.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
