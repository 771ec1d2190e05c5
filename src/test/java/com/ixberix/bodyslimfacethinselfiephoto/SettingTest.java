/*
 * Checks the Setting screen as opened from the home screen's settings entry: the storage path it
 * shows, the intent each entry starts, and the frame ad laid over it. The helpers come from
 * HomeScreenTest: loadedHome gives the starting home screen, click yields the intent a view's
 * click started, install marks a package as installed and assertStarts checks an intent's target.
 * The frame ad is drawn from HomeScreen.sortedOtherAds and depends on hasHundredAd, so changing
 * either alters every Setting opened afterwards.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import static com.ixberix.bodyslimfacethinselfiephoto.HomeScreenTest.assertStarts;
import static com.ixberix.bodyslimfacethinselfiephoto.HomeScreenTest.click;
import static com.ixberix.bodyslimfacethinselfiephoto.HomeScreenTest.install;
import static com.ixberix.bodyslimfacethinselfiephoto.HomeScreenTest.loadedHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.About;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AdManager;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.Setting;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingTest extends ScreenTestBase {
    /**
     * Builds and fully starts a Setting from the given intent; one intent can open several
     * independent instances.
     */
    private static Setting open(Intent intent) {
        return Robolectric.buildActivity(Setting.class, intent).setup().get();
    }

    @Test
    public void entriesShowStorageAndOpenTheirPages() throws Exception {
        HomeScreen home = loadedHome();
        Setting setting = open(click(home, R.id.frmsetting));
        // The info line shows AdManager.storagePath unchanged.
        assertEquals(AdManager.storagePath, ((TextView) setting.findViewById(R.id.info)).getText().toString());
        assertEquals("mailto:feedback@bodyshape.example", click(setting, R.id.email).getDataString());
        // The rate link uses the market scheme with the app's own package name, so it follows any
        // change of package.
        assertEquals("market://details?id=" + setting.getPackageName(), click(setting, R.id.rate).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=BodyShapeStudio",
                click(setting, R.id.more).getDataString());
        assertStarts(About.class, click(setting, R.id.about));
        assertEquals("https://bodyshape.example/privacy", click(setting, R.id.privacy).getDataString());
    }

    @Test
    public void frameAdShowsFirstUninstalledAppAndBackOrCloseHidesIt() throws Exception {
        HomeScreen home = loadedHome();
        install("com.sample.photoframes"); // sortedOtherAds: Photo Frames (now installed), Sticker Pack
        // The same settings intent is reused below to open three separate screens.
        Intent intent = click(home, R.id.frmsetting);
        Setting setting = open(intent);
        View frame = setting.findViewById(R.id.interAdFrame);
        // The frame shows as soon as the screen starts, but its image arrives from the catalog
        // later, hence the wait.
        assertEquals(View.VISIBLE, frame.getVisibility());
        ImageView image = setting.findViewById(R.id.Interimage);
        waitUntil(() -> image.getVisibility() == View.VISIBLE);
        // sameAs compares size and every pixel with the catalog's source image for the sticker ad.
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeFile("stubs/catalog/data/image/stickers.png")));
        // A click anywhere on the frame opens that app's store page with ACTION_VIEW.
        frame.performClick();
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sample.stickerpack&hl=en", opened.getDataString());

        Setting back = open(intent);
        // While the frame shows, the first back only hides it; only the second back finishes the
        // screen.
        back.onBackPressed();
        assertEquals(View.GONE, back.findViewById(R.id.interAdFrame).getVisibility());
        assertFalse(back.isFinishing());
        back.onBackPressed();
        assertTrue(back.isFinishing());

        Setting close = open(intent);
        close.findViewById(R.id.interClose).performClick();
        assertEquals(View.GONE, close.findViewById(R.id.interAdFrame).getVisibility());
    }

    @Test
    public void frameAdSkipsTheHundredAdEvenWhenItIsTheOnlyOne() throws Exception {
        HomeScreen home = loadedHome();
        Intent intent = click(home, R.id.frmsetting);
        // Removing index 1 leaves a single ad; with hasHundredAd set the frame must stay hidden
        // all the same.
        HomeScreen.sortedOtherAds.remove(1);
        HomeScreen.hasHundredAd = true;
        try {
            assertEquals(View.GONE, open(intent).findViewById(R.id.interAdFrame).getVisibility());
        } finally {
            // Restored in finally so the static flag cannot leak into later tests, even when the
            // assertion fails.
            HomeScreen.hasHundredAd = false;
        }
    }
}
