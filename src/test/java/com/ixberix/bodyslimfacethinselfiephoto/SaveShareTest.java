/*
 * Exercises saving and sharing from the ImageAction hub and the DisplayImage viewer. The tests
 * check the files written under external storage, the intents and broadcasts sent, and the toasts
 * shown on failure. Saving and sharing are not complete when a click returns, so each test polls
 * with waitUntil for a started activity, a finishing flag or a toast. The last tests feed broken
 * input on purpose: a PNG with its pixel data zeroed, and save and share targets that cannot be
 * written.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AdManager;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.ShareActivitySingle;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SaveShareTest extends ScreenTestBase {

    /**
     * listFiles gives null while the folder does not exist, which becomes an empty array so counts
     * can be asserted as 0.
     */
    private static File[] saved() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Body Shape").listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * Seeds a 300 x 400 photo and starts a fresh hub, which reads the current ImageData.bitmap.
     */
    private static ImageAction hub() {
        ImageData.bitmap = quadrants(300, 400);
        return Robolectric.buildActivity(ImageAction.class).setup().get();
    }

    @Test
    public void saveWritesAJpegAnnouncesItAndOpensTheShareScreen() throws Exception {
        hub().findViewById(R.id.btnSave).performClick();
        // The share screen opens after the file is written, so waiting for any started activity
        // also waits for the save.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(1, saved().length);
        File photo = saved()[0];
        // The name holds eight date digits followed by the hour, minute and second, two digits
        // each, separated by underscores.
        assertTrue(photo.getName().matches("Image\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
        Intent share = nextStarted();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        assertEquals(photo.getPath(), share.getStringExtra("SELECTED_PHOTO"));
        // The first broadcast asks the media scanner to index the new file through its file URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(photo), scan.getData());
        assertEquals(0, AdManager.pendingChanges);
    }

    @Test
    public void shareWritesTheSharedPhotoAndOffersItAsJpeg() throws Exception {
        hub().findViewById(R.id.btnShare).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        // The shared copy goes to a fixed name in a separate Android/data folder, not the save
        // folder.
        File shared = new File(Environment.getExternalStorageDirectory() + "/Android/data/Body Shape", "shared_photo.jpg");
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(shared.length() > 0);
    }

    @Test
    public void backWithChangesAsksToSave() throws Exception {
        ImageAction discard = hub();
        // A non-zero change count is what makes back ask before leaving.
        AdManager.pendingChanges = 1;
        discard.onBackPressed();
        // The negative button discards the edits: the hub finishes and nothing is written.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(discard::isFinishing);
        assertEquals(0, saved().length);

        ImageAction keep = hub();
        AdManager.pendingChanges = 1;
        keep.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(keep::isFinishing);
        // The positive button saves one photo and finishes without opening the share screen,
        // unlike btnSave.
        assertEquals(1, saved().length);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void displayImageShowsTheSavedPhotoScaledAndTurnedAndSharesIt() throws Exception {
        // A 2000 x 1000 landscape JPEG tagged with EXIF rotate-90 is expected to be shown turned
        // to portrait.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            quadrants(2000, 1000).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        DisplayImage display = Robolectric.buildActivity(DisplayImage.class,
                new Intent().putExtra("path", photo.getPath())).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) display.findViewById(R.id.img)).getDrawable()).getBitmap();
        // Turned, the photo is 1000 x 2000; it is shown scaled by about 0.486 with its 1:2 shape
        // kept, with one pixel of slack.
        assertEquals(486, shown.getWidth(), 1);
        assertEquals(972, shown.getHeight(), 1);
        // Differing ends of the top row show the picture holds more than one quadrant, not a
        // single colour.
        assertFalse(shown.getPixel(5, 5) == shown.getPixel(shown.getWidth() - 5, 5));

        display.findViewById(R.id.button1).performClick();
        // button1 starts a chooser whose wrapped send intent streams the very file that was
        // displayed.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void displayImageLeavesAnUnreadablePhotoEmpty() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            quadrants(2000, 1000).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] bytes = Files.readAllBytes(photo.toPath());
        // ISO-8859-1 maps each byte to one char, so indexOf yields the byte offset; +4 steps past
        // the IDAT type tag into the compressed pixels.
        int pixels = new String(bytes, "ISO-8859-1").indexOf("IDAT") + 4;
        // Zeroing stops 12 bytes short of the end so the closing IEND chunk (length, type, CRC)
        // stays whole.
        Arrays.fill(bytes, pixels, bytes.length - 12, (byte) 0); // the size stays readable
        Files.write(photo.toPath(), bytes);

        DisplayImage display = Robolectric.buildActivity(DisplayImage.class,
                new Intent().putExtra("path", photo.getPath())).setup().get();
        // A failed decode must leave a BitmapDrawable holding no bitmap rather than crash the
        // screen.
        assertNull(((BitmapDrawable) ((ImageView) display.findViewById(R.id.img)).getDrawable()).getBitmap());
    }

    @Test
    public void failedWritesAreReportedAndKeepTheEditor() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Body Shape");
        folder.mkdirs();
        // Every name the save could pick from 2 s before to 29 s after now is taken in advance by
        // a symlink to /dev/full, which rejects every write, so the save fails in whichever second
        // it runs.
        long now = System.currentTimeMillis();
        for (int s = -2; s < 30; s++) { // the next seconds' photos land on a full disk
            // The pattern and the default time zone must match the ones the save uses, or the
            // links would miss the real file name.
            String name = "Image" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date(now + s * 1000L)) + ".jpg";
            Files.createSymbolicLink(new File(folder, name).toPath(), Paths.get("/dev/full"));
        }
        ImageAction keep = hub();
        AdManager.pendingChanges = 1;
        keep.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A failed save is reported by toast, and the hub stays open with the edits intact.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error. did not found sdcard to save image", ShadowToast.getTextOfLatestToast());
        assertFalse(keep.isFinishing());

        ShadowToast.reset();
        // btnSave meets the same failing names and must not go on to the share screen.
        keep.findViewById(R.id.btnSave).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error. did not found sdcard to save image", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        ShadowToast.reset();
        File shareFolder = new File(Environment.getExternalStorageDirectory() + "/Android/data/Body Shape");
        shareFolder.getParentFile().mkdirs();
        // A plain file at the share folder's path stops the folder from being created, so the
        // share write fails.
        shareFolder.createNewFile(); // a file where the share folder should be
        keep.findViewById(R.id.btnShare).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error. did not found sdcard to share image", ShadowToast.getTextOfLatestToast());
    }
}
