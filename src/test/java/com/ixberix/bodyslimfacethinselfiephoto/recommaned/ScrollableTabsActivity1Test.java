/*
 * Robolectric tests of ScrollableTabsActivity1 loading the promo catalog. When the load succeeds,
 * they check the four tabs, the product list, the grid of the popular tab and the store links
 * opened by item and banner taps. Other tests point the static productsUrl at a PromoCatalogServer
 * over a temporary folder, to check an unsuccessful response, a URL without a store id and a
 * failed request. The activity's state checked here is static (productList, productsUrl), as is
 * HomeScreen.sortedOtherAds, so each test sets what it needs before start().
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.ixberix.bodyslimfacethinselfiephoto.ScreenTestBase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import promo.PromoCatalogServer;

public class ScrollableTabsActivity1Test extends ScreenTestBase {
    /**
     * Play Store details prefix. Banner URLs are built from it, and the opened intents must match
     * them exactly.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static ScrollableTabsActivity1 start() {
        return Robolectric.buildActivity(ScrollableTabsActivity1.class).setup().get();
    }

    /**
     * Same map shape as the entries of HomeScreen.sortedOtherAds. The click checks below show
     * banner 1 opening the first entry's url and banner 3 the second's.
     */
    private static HashMap<String, String> banner(String name, String url) {
        HashMap<String, String> ad = new HashMap<>();
        ad.put("name", name);
        ad.put("url", url);
        return ad;
    }

    /**
     * The next started intent must be a plain VIEW of exactly this URL, with no rewriting of the
     * address.
     */
    private static void assertOpens(String url) {
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void listsOtherAppsInFourTabsWithBanners() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.sample.installedapp";
        // Done before start(), so the activity sees this package as installed from its first
        // query.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // The list is static, so entries left by an earlier test would change which ad each banner
        // shows.
        HomeScreen.sortedOtherAds.clear();
        HomeScreen.sortedOtherAds.add(banner("stickers.png", STORE + "com.sample.stickerpack"));
        HomeScreen.sortedOtherAds.add(banner("frames.png", STORE + "com.sample.photoframes"));

        ScrollableTabsActivity1 activity = start();
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        View banner1 = activity.findViewById(R.id.bannr1);
        View banner3 = activity.findViewById(R.id.bannr3);
        // The catalog loads off the main thread. Tabs and banners appear only after it answers,
        // hence the wait.
        waitUntil(() -> tabs.getChildCount() == 4 && banner1.getVisibility() == View.VISIBLE
                && banner3.getVisibility() == View.VISIBLE);

        // Compared as sets, so list order doesn't matter. The size check of 5 below catches
        // duplicates a set would hide.
        Set<String> expected = new HashSet<>(
                Arrays.asList("Fit Cam", "Yoga Mat", "Puzzle Box", "Sticker Pack", "Photo Frames"));
        Set<String> listed = new HashSet<>();
        for (HashMap<String, String> product : ScrollableTabsActivity1.productList) {
            listed.add(product.get("appname"));
        }
        assertEquals(5, ScrollableTabsActivity1.productList.size());
        assertEquals(expected, listed);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Trimmed so padding in a tab title doesn't fail the comparison.
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString().trim());
        }
        assertEquals(Arrays.asList("NEW", "HOT", "POPULAR", "GAME"), titles);

        // Index 2 is POPULAR. idle() runs the main-looper work the tap posted, so the fragment is
        // in place before the check.
        tabs.getChildAt(2).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.viewpager) instanceof PopularAppsFragment);
        ViewGroup pager = activity.findViewById(R.id.viewpager);
        // The fragment's root view, the pager's only child, is the grid.
        GridView grid = (GridView) pager.getChildAt(0);
        waitUntil(() -> grid.getChildCount() == 5);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.appname_gridview_ads)).getText().toString());
        }
        assertEquals(expected, shown);

        // Position 3 must open productList entry 3, so grid order has to follow productList order.
        grid.performItemClick(grid.getChildAt(3), 3, grid.getItemIdAtPosition(3));
        assertOpens(ScrollableTabsActivity1.productList.get(3).get("url"));
        banner1.performClick();
        assertOpens(STORE + "com.sample.stickerpack");
        banner3.performClick();
        assertOpens(STORE + "com.sample.photoframes");
    }

    @Test
    public void unsuccessfulResponseBuildsNoTabs() throws Exception {
        File folder = tmp.newFolder();
        // success is 0 although a product is present. The activity must trust the flag, not the
        // array.
        Files.write(new File(folder, "get_all_products.php").toPath(), ("{\"success\": 0, \"products\": [{\"uid\": \"1\","
                + " \"name\": \"fitcam.png\", \"appname\": \"Fit Cam\", \"url\": \"" + STORE + "com.sample.fitcam\"}]}").getBytes());
        PromoCatalogServer server = new PromoCatalogServer(folder);
        try {
            ScrollableTabsActivity1.productsUrl = server.url() + "get_all_products.php";
            ScrollableTabsActivity1 activity = start();
            // Right after start() the latest dialog is the activity's progress dialog, so it is
            // shown while loading.
            assertSame(activity.progressDialog, ShadowDialog.getLatestDialog());
            waitUntil(() -> !activity.progressDialog.isShowing());
            assertEquals(0, ((ViewGroup) activity.findViewById(R.id.tabs)).getChildCount());
            assertTrue(ScrollableTabsActivity1.productList.isEmpty());
            // No toast: an unsuccessful answer is silent, unlike the failed request in the last
            // test.
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void productWithoutAStoreIdIsListed() throws Exception {
        File folder = tmp.newFolder();
        Files.write(new File(folder, "get_all_products.php").toPath(), ("{\"success\": 1, \"products\": [{\"uid\": \"1\","
                + " \"name\": \"fitcam.png\", \"appname\": \"Fit Cam\", \"url\": \"https://fitcam.example/app\"}]}").getBytes());
        PromoCatalogServer server = new PromoCatalogServer(folder);
        try {
            ScrollableTabsActivity1.productsUrl = server.url() + "get_all_products.php";
            ScrollableTabsActivity1 activity = start();
            ViewGroup tabs = activity.findViewById(R.id.tabs);
            waitUntil(() -> tabs.getChildCount() == 4);
            assertEquals(1, ScrollableTabsActivity1.productList.size());
            assertEquals("https://fitcam.example/app", ScrollableTabsActivity1.productList.get(0).get("url"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedRequestClosesDialogAndToasts() throws Exception {
        // A path with no file behind it, so the request fails.
        ScrollableTabsActivity1.productsUrl = catalog.url() + "missing.php";
        ScrollableTabsActivity1 activity = start();
        // Expected text as the app spells it.
        waitUntil(() -> "Error ocurred".equals(ShadowToast.getTextOfLatestToast()));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertSame(activity.progressDialog, progress);
        assertFalse(progress.isShowing());
    }
}
