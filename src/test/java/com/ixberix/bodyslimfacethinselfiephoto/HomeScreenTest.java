/*
 * Robolectric tests of HomeScreen's flows. They cover the first-launch intro with the daily
 * reminder alarm and notification, the promoted-app grid and how it holds up when a reload fails,
 * and gallery and camera photos reaching the crop screen with EXIF rotation. Exit online and
 * offline, the menu targets and the My work grid are covered too. The helpers start HomeScreen
 * with its started intents drained, click a view and return the intent it started, install
 * packages, drop the network and save bitmaps to files. Tests read and set HomeScreen's static
 * fields directly.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AdScreen;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.Preferencemanager;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.Setting;
import com.ixberix.bodyslimfacethinselfiephoto.Tutorial.IntroActivity;
import com.ixberix.bodyslimfacethinselfiephoto.data.ImageStore;
import com.ixberix.bodyslimfacethinselfiephoto.myfavourite.MyImageViewer;
import com.ixberix.bodyslimfacethinselfiephoto.recommaned.ScrollableTabsActivity1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends ScreenTestBase {
    /**
     * The names the grid is expected to show, in catalog order, with the already installed
     * package's entry left out.
     */
    static final List<String> PROMOS = Arrays.asList("Yoga Mat", "Puzzle Box", "Fit Cam");

    /** Starts HomeScreen and drops what it started (the intro on a first launch). */
    static HomeScreen startHome() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // Drains every queued started intent, so later checks see only what the test itself
        // triggers and not, for example, the intro of a first launch.
        while (nextStarted() != null) { }
        return home;
    }

    /** Starts HomeScreen and waits for it to load the catalog. */
    static HomeScreen loadedHome() throws InterruptedException {
        // Clearing adNames first makes the wait end only on a fresh load, not on names left from
        // an earlier test.
        HomeScreen.adNames.clear();
        HomeScreen home = startHome();
        // The catalog comes from a network request, so the test waits until adNames fills.
        waitUntil(() -> !HomeScreen.adNames.isEmpty());
        return home;
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Gives null when the click started nothing, which tests use to assert that no screen
        // opened.
        return nextStarted();
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering the package in the shadow package manager makes HomeScreen see it as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void offline() {
        // With no active network, the app behaves as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static void save(Bitmap photo, Bitmap.CompressFormat format, File file) throws Exception {
        // Creates the parent folders first. Quality 100 affects only JPEG, since PNG is lossless.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(format, 100, out);
        }
    }

    static void assertStarts(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private static List<String> names(ViewGroup grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.appname_gridview_ads)).getText().toString());
        }
        return names;
    }

    /** Media store: a query gives the picked file's path, a scan (of the camera's file) no uri. */
    public static class Media extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets one row holding path, whatever the uri or selection. The single value
         * means the caller must ask for exactly one column.
         */
        @Override public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {path});
            return cursor;
        }
        /**
         * Calls such as a media scan get an empty bundle back, so no uri is returned for the
         * camera file.
         */
        @Override public Bundle call(String m, String arg, Bundle extras) { return new Bundle(); }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The framework's getBitmap (Robolectric's own gives a blank 100x100 bitmap). */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmaps {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Decodes the real bytes behind the uri, so the picked file's pixels reach ImageStore
            // and can be compared.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    public void firstLaunchShowsIntroAndDailyReminderIsSet() throws Exception {
        // A fresh install starts with launch count 0, which is what makes the intro appear.
        assertEquals(0, Preferencemanager.getLaunchCount());
        Robolectric.buildActivity(HomeScreen.class).setup();
        assertStarts(IntroActivity.class, nextStarted());
        // On the second launch the count is no longer 0, so no intro starts.
        Robolectric.buildActivity(HomeScreen.class).setup();
        assertNull(nextStarted());

        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The reminder must fire at 21:00, wake the device and repeat every day.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Sending the alarm's pending intent and idling the main looper delivers the broadcast,
        // which should post exactly one notification.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.reminder), posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertStarts(HomeScreen.class, shadowOf(posted.get(0).contentIntent).getSavedIntent());
    }

    @Test
    public void promoGridShowsUninstalledAppsAndKeepsThemWhenALoadFails() throws Exception {
        // Installed before the load; PROMOS lacks this package's entry, so the grid is expected to
        // skip installed apps.
        install("com.sample.installedapp");
        HomeScreen home = loadedHome();
        assertEquals(PROMOS, HomeScreen.adAppNames);
        assertEquals(Arrays.asList("yogamat.png", "puzzlebox.png", "fitcam.png"), HomeScreen.adNames);
        ViewGroup grid = home.findViewById(R.id.recyler_grid_ads);
        assertEquals(PROMOS, names(grid));
        // The top ad slot is expected to show the second promo.
        assertEquals("Puzzle Box", ((TextView) home.findViewById(R.id.topadname)).getText().toString());
        // Tapping the third cell should open its store page with ACTION_VIEW.
        grid.getChildAt(2).performClick();
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sample.fitcam&hl=en", open.getDataString());

        // Pointing productsUrl at a missing page on the test server makes the next load fail.
        HomeScreen.productsUrl = catalog.url() + "missing.php";
        HomeScreen again = startHome();
        // The failed request leaves a Volley log line, and idling runs the main-thread callbacks
        // it posted.
        waitUntil(() -> !ShadowLog.getLogsForTag("Volley").isEmpty()); // the request failed
        shadowOf(Looper.getMainLooper()).idle();
        // The names from the first load survive and the first screen's grid still shows them,
        // while the new screen's grid stays empty and its top-ad area is hidden.
        assertEquals(PROMOS, HomeScreen.adAppNames);
        assertEquals(PROMOS, names(grid));
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.recyler_grid_ads)).getChildCount());
        assertEquals(View.GONE, again.findViewById(R.id.lineartopAd).getVisibility());
    }

    @Test
    @Config(shadows = RealMediaBitmaps.class)
    public void pickedAndTakenPhotosGoToCrop() throws Exception {
        HomeScreen home = startHome();
        File picked = new File(home.getCacheDir(), "picked.png");
        // A 40x20 test image saved as PNG, which is lossless, so the decoded photo can be compared
        // exactly with sameAs.
        save(quadrants(40, 20), Bitmap.CompressFormat.PNG, picked);
        Media.path = picked.getPath();
        Robolectric.setupContentProvider(Media.class, "media");
        Intent pick = click(home, R.id.frmOpenGallery);
        // HomeScreen resolves the content uri through Media to the file path, decodes it and opens
        // the crop screen.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertStarts(CropActivity.class, nextStarted());
        assertTrue(ImageStore.BitmapHolder.sameAs(quadrants(40, 20)));

        Intent capture = click(home, R.id.frmOpenCamera);
        // The camera's output is written to the file HomeScreen named, after the click and before
        // the result arrives.
        save(quadrants(80, 40), Bitmap.CompressFormat.JPEG, HomeScreen.tempPhotoFile);
        ExifInterface exif = new ExifInterface(HomeScreen.tempPhotoFile.getPath());
        // An 80x40 photo tagged as turned 90 degrees should reach the crop screen as 40x80.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        assertStarts(CropActivity.class, nextStarted());
        Bitmap turned = ImageStore.BitmapHolder;
        assertEquals(40, turned.getWidth());
        assertEquals(80, turned.getHeight());
        // JPEG is lossy, so the colour is checked with margins rather than exact values.
        int topLeft = turned.getPixel(5, 5); // the photo's bottom left, blue
        assertTrue(Color.blue(topLeft) > 200 && Color.red(topLeft) < 60);

        // A cancelled pick should show a toast and start nothing.
        shadowOf(home).receiveResult(click(home, R.id.frmOpenGallery), Activity.RESULT_CANCELED, null);
        assertEquals("You have not selected any Image", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void backOffersExitOnlineAndAsksOffline() {
        HomeScreen home = startHome();
        home.onBackPressed();
        Intent exit = nextStarted();
        assertStarts(AdScreen.class, exit);
        AdScreen ad = Robolectric.buildActivity(AdScreen.class, exit).setup().get();
        ad.findViewById(R.id.exit_yes).performClick();
        // Idling lets HomeScreen handle the message AdScreen sent, so both screens end up
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isFinishing());
        assertTrue(home.isFinishing());

        // Offline, back shows a confirmation dialog instead of the exit screen, and home keeps
        // running.
        offline();
        HomeScreen offlineHome = startHome();
        offlineHome.onBackPressed();
        assertNull(nextStarted());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.sure_exit), shadowOf(dialog).getMessage().toString());
        assertFalse(offlineHome.isFinishing());
    }

    @Test
    public void menuEntriesOpenTheirTargets() {
        HomeScreen home = startHome();
        String pkg = home.getPackageName();
        // Share opens a chooser wrapping an ACTION_SEND whose text contains the package name.
        Intent chooser = click(home, R.id.frmShareWithFriends);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(pkg));
        // By default, Rate us uses the market scheme.
        assertEquals("market://details?id=" + pkg, click(home, R.id.frmRateUs).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=BodyShapeStudio",
                click(home, R.id.frmmoreapp).getDataString());
        assertStarts(Setting.class, click(home, R.id.frmsetting));
        assertStarts(MyImageViewer.class, click(home, R.id.frmmywork));
        assertStarts(ScrollableTabsActivity1.class, click(home, R.id.frmrecomand));
    }

    @Test
    public void rateFallsBackToTheWebAndRecommendedNeedsInternet() {
        HomeScreen home = startHome();
        String web = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checks on, only the registered web uri has a handler, so Rate us falls
        // back to the https store page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, click(home, R.id.frmRateUs).getDataString());

        offline();
        // Offline, Recommended starts nothing and shows a toast instead.
        assertNull(click(home, R.id.frmrecomand));
        assertEquals("Internet Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myWorkListsSavedPhotosAndOpensOne() throws Exception {
        File folder = new File(Preferencemanager.getDefaultDirectory());
        // mkdirs returns true only if the folder did not exist yet, so the test starts from an
        // empty folder.
        assertTrue(folder.mkdirs());
        Intent myWork = click(startHome(), R.id.frmmywork);
        MyImageViewer empty = Robolectric.buildActivity(MyImageViewer.class, myWork).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.my_work_empty).getVisibility());

        File first = new File(folder, "Image1.jpg");
        File second = new File(folder, "Image2.jpg");
        for (File photo : new File[] {first, second}) {
            save(quadrants(60, 60), Bitmap.CompressFormat.JPEG, photo);
        }
        // A non-JPEG file in the folder must be ignored, leaving two cells.
        assertTrue(new File(folder, "notes.txt").createNewFile());
        MyImageViewer viewer = Robolectric.buildActivity(MyImageViewer.class, myWork).setup().get();
        assertEquals(View.GONE, viewer.findViewById(R.id.my_work_empty).getVisibility());
        GridView grid = viewer.findViewById(R.id.my_work_grid);
        assertEquals(2, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(1)).getDrawable());
        // listFiles gives no fixed order, so the opened path is checked against both saved files.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent shown = nextStarted();
        assertStarts(DisplayImage.class, shown);
        assertTrue(Arrays.asList(first.getPath(), second.getPath()).contains(shown.getStringExtra("path")));
    }
}
