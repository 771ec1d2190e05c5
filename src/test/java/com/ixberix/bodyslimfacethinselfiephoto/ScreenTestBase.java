/*
 * Shared setup for the screen tests: one catalog server per test class, a phone-sized
 * configuration, and a reset before every test of the static fields the screens read. The screens
 * take their catalog URLs and screen size from public statics, so pointAtCatalog rewrites them
 * each time. Tests then drive the main looper through waitUntil and read started activities with
 * nextStarted, while quadrants builds the four-colour photos whose pixels they check after edits.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AdManager;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.ixberix.bodyslimfacethinselfiephoto.recommaned.ScrollableTabsActivity1;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import promo.PromoCatalogServer;

/** Runs the screens in a phone-sized window, with the stand-in catalog on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ScreenTestBase {
    /**
     * Started once per class and shared by all its tests; stopped after the last one.
     */
    protected static PromoCatalogServer catalog;

    @BeforeClass
    public static void startCatalog() throws Exception {
        catalog = new PromoCatalogServer(PromoCatalogServer.SAMPLE);
    }

    @AfterClass
    public static void stopCatalog() {
        catalog.stop();
    }

    @Before
    public void pointAtCatalog() {
        // The home screen and the tabs screen get the same server, each URL built from its base
        // address.
        HomeScreen.productsUrl = ScrollableTabsActivity1.productsUrl = catalog.url() + "get_all_products.php";
        HomeScreen.imageBaseUrl = ScrollableTabsActivity1.imageBaseUrl = catalog.url() + "image/";
        // Reset every time because tests raise the change count and assert on it later.
        AdManager.pendingChanges = 0;
        // 720 x 1280 px is the xhdpi (2x) size of the configured 360 x 640 dp window.
        ImageData.screenWidth = 720;
        ImageData.screenHeight = 1280;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Each pass runs queued main-thread work and sleeps 20 ms so background threads can post
        // results; the final check lets a success right at the deadline still pass.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static Intent nextStarted() {
        // Removes and returns the oldest started intent, or null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A photo whose four quadrants are red, green (top right), blue (bottom left) and white. */
    protected static Bitmap quadrants(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Halving uses integer division, so for odd sizes the right or bottom half gets
                // the extra column or row; width 5 puts columns 2..4 on the right.
                boolean right = x >= width / 2;
                boolean bottom = y >= height / 2;
                photo.setPixel(x, y, bottom ? (right ? Color.WHITE : Color.BLUE) : (right ? Color.GREEN : Color.RED));
            }
        }
        return photo;
    }
}
