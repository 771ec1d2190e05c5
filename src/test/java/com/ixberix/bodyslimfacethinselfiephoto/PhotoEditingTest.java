/*
 * Drives the photo-editing screens under Robolectric. Each test seeds a quadrant test photo into
 * ImageData.bitmap, or ImageStore.BitmapHolder for crop, and then reads back what the screen
 * leaves there. Crop turns, flips and cuts a region and hands it to the ImageAction hub. The hub
 * fits the photo, launches the slim, tall and warp editors, and displays the bitmap an editor
 * leaves after RESULT_OK. Slim and tall cut the photo into three strips with a range bar and
 * resize the middle strip with a seek bar; touches are sent as raw MotionEvents so the custom
 * views see real gestures.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AdManager;
import com.ixberix.bodyslimfacethinselfiephoto.data.ImageStore;
import com.ixberix.bodyslimfacethinselfiephoto.photoslimmerview.BitmapMesh;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class PhotoEditingTest extends ScreenTestBase {

    /**
     * Reads back the bitmap an ImageView displays; the cast throws if the view holds anything but
     * a BitmapDrawable.
     */
    private static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * Sends one synthetic event straight into the view's dispatch, with down time 0 and the
     * current uptime as event time; x and y are in the view's own pixels.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Drags the range bar's nearer thumb from one value to another, both over 0..max. */
    private static void dragRange(View bar, float max, float from, float to) {
        // Thumbs travel inside an inset of half the bar height at each end, so value v maps to r +
        // v/max of the remaining width. For a bar 640 px wide and 40 px high, r is 20 and value
        // 100 of 300 lands at 20 + 100/300 * 600 = 220. The touch runs along the vertical centre.
        float r = bar.getHeight() / 2f;
        float y = r;
        touch(bar, MotionEvent.ACTION_DOWN, r + from / max * (bar.getWidth() - 2 * r), y);
        touch(bar, MotionEvent.ACTION_MOVE, r + to / max * (bar.getWidth() - 2 * r), y);
        touch(bar, MotionEvent.ACTION_UP, r + to / max * (bar.getWidth() - 2 * r), y);
    }

    @Test
    public void cropTurnsFlipsAndHandsTheDraggedRectangleToTheHub() {
        // Crop reads its input from ImageStore.BitmapHolder, not ImageData.bitmap; 200 x 100 gives
        // each colour a 100 x 50 block.
        ImageStore.BitmapHolder = quadrants(200, 100);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        // Drains posted work so the crop view has laid out and shows its bitmap before any button
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // A left turn makes the photo 100 wide and brings the green top-right quadrant to the
        // top-left; the right turn then restores red there.
        crop.findViewById(R.id.iv_left).performClick();
        Bitmap turned = shown(crop, R.id.cropImageView);
        assertEquals(100, turned.getWidth());
        assertEquals(Color.GREEN, turned.getPixel(10, 10));
        crop.findViewById(R.id.iv_right).performClick();
        assertEquals(Color.RED, shown(crop, R.id.cropImageView).getPixel(10, 10));
        // As asserted, iv_flip_vertical mirrors left to right (red corner becomes green) and
        // iv_flip_horizontal then mirrors top to bottom, leaving white at the top-left of the 200
        // x 100 photo.
        crop.findViewById(R.id.iv_flip_vertical).performClick();
        assertEquals(Color.GREEN, shown(crop, R.id.cropImageView).getPixel(10, 10));
        crop.findViewById(R.id.iv_flip_horizontal).performClick();
        assertEquals(Color.WHITE, shown(crop, R.id.cropImageView).getPixel(10, 10));

        ImageView cropView = crop.findViewById(R.id.cropImageView);
        shadowOf(Looper.getMainLooper()).idle();
        // The rectangle is given in bitmap pixels and mapped through the displayed image matrix
        // into view coordinates; (0,0)-(99,49) lies wholly inside the white quadrant.
        float[] corners = {0, 0, 99, 49};
        cropView.getImageMatrix().mapPoints(corners);
        touch(cropView, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        touch(cropView, MotionEvent.ACTION_UP, corners[2], corners[3]);
        crop.onOptionsItemSelected(new RoboMenuItem(R.id.done));

        assertEquals(ImageAction.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(crop.isFinishing());
        // One pixel of slack covers rounding through the matrix; white at both opposite corners
        // shows the cut came from the flipped photo and stayed inside one quadrant.
        assertEquals(99, ImageData.bitmap.getWidth(), 1);
        assertEquals(49, ImageData.bitmap.getHeight(), 1);
        assertEquals(Color.WHITE, ImageData.bitmap.getPixel(0, 0));
        assertEquals(Color.WHITE, ImageData.bitmap.getPixel(ImageData.bitmap.getWidth() - 1, ImageData.bitmap.getHeight() - 1));
    }

    @Test
    public void hubFitsThePhotoOpensTheEditorsAndShowsTheirResult() {
        ImageData.bitmap = quadrants(1000, 1600);
        ImageAction hub = Robolectric.buildActivity(ImageAction.class).setup().get();
        float marPic = hub.getResources().getDimension(R.dimen.mar_pic);
        // The hub fits the 1000 x 1600 photo to the 1280 px screen height less the mar_pic margin
        // and keeps its aspect, so the width is that height times 0.625.
        assertEquals(1280 - marPic, ImageData.bitmap.getHeight(), 1);
        assertEquals((1280 - marPic) * 1000 / 1600, ImageData.bitmap.getWidth(), 1);

        // After 500 ms of simulated time the hub is expected to have opened the slim editor by
        // itself, with no click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MakeSlimActivity.class.getName(), nextStarted().getComponent().getClassName());
        hub.findViewById(R.id.btnTall).performClick();
        assertEquals(MakeTallActivity.class.getName(), nextStarted().getComponent().getClassName());
        hub.findViewById(R.id.btnwrap).performClick();
        assertEquals(BitmapMesh.class.getName(), nextStarted().getComponent().getClassName());

        // The editor's output travels back through ImageData.bitmap; the result intent is null,
        // and the result is matched to the slim intent taken here.
        hub.findViewById(R.id.btnSlim).performClick();
        Bitmap edited = quadrants(10, 10);
        ImageData.bitmap = edited;
        shadowOf(hub).receiveResult(nextStarted(), Activity.RESULT_OK, null);
        // assertSame requires the hub to show the very bitmap object left in ImageData.bitmap, not
        // a copy or a scaled version.
        assertSame(edited, shown(hub, R.id.imageView1));
    }

    @Test
    public void slimNarrowsTheMarkedStripAndReturnsTheJoinedPhoto() {
        ImageData.bitmap = quadrants(300, 200);
        MakeSlimActivity slim = Robolectric.buildActivity(MakeSlimActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = slim.findViewById(R.id.slim_rangeSeekBar1);
        // The bar runs over 0..300 like the photo's columns; the thumbs are pulled in to half a
        // step past 100 and 200, and the widths below expect cuts at exactly 100 and 200.
        dragRange(bar, 300, 0, 100.5f);
        dragRange(bar, 300, 300, 200.5f);
        // Applying swaps the range bar for the three strip views and the seek bar; ivTop and
        // ivBottom hold the left and right strips.
        slim.clickApply(null);
        assertTrue(slim.findViewById(R.id.ivCenter).isShown());
        assertTrue(slim.findViewById(R.id.seekBar1).isShown());
        assertEquals(100, shown(slim, R.id.ivTop).getWidth());
        assertEquals(100, shown(slim, R.id.ivBottom).getWidth());

        ((SeekBar) slim.findViewById(R.id.seekBar1)).setProgress(40);
        // Progress 40 takes 20 px off the 100 px middle strip.
        assertEquals(80, shown(slim, R.id.ivCenter).getWidth());
        slim.clickDone(null);
        // The joined photo is 100 + 80 + 100 = 280 wide at the same height, with red and green
        // still at the outer top corners.
        assertEquals(280, ImageData.bitmap.getWidth());
        assertEquals(200, ImageData.bitmap.getHeight());
        assertEquals(Color.RED, ImageData.bitmap.getPixel(0, 0));
        assertEquals(Color.GREEN, ImageData.bitmap.getPixel(279, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(slim).getResultCode());
        // The base class zeroes the change count, so one finished edit reads as 1.
        assertEquals(1, AdManager.pendingChanges);
        assertTrue(slim.isFinishing());
    }

    @Test
    public void slimKeepsEveryStripWideEnoughAndBackReturnsToTheCuts() {
        ImageData.bitmap = quadrants(300, 200);
        MakeSlimActivity slim = Robolectric.buildActivity(MakeSlimActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Untouched thumbs sit at 100 and 200, the thirds of 300.
        slim.clickApply(null); // the thumbs were not moved
        assertEquals(100, shown(slim, R.id.ivTop).getWidth());
        assertEquals(100, shown(slim, R.id.ivCenter).getWidth());
        // Back during the resize step returns to the cut step instead of leaving the screen.
        slim.onBackPressed();
        assertTrue(slim.findViewById(R.id.slim_rangeSeekBar1).isShown());
        assertFalse(slim.findViewById(R.id.ivCenter).isShown());

        View bar = slim.findViewById(R.id.slim_rangeSeekBar1);
        // Dragging the thumbs out to 0 and 300 would leave empty outer strips, yet apply keeps
        // each one 1 px wide.
        dragRange(bar, 300, 100, 0);
        dragRange(bar, 300, 200, 300);
        slim.clickApply(null);
        assertEquals(1, shown(slim, R.id.ivTop).getWidth());
        assertEquals(1, shown(slim, R.id.ivBottom).getWidth());
        slim.onBackPressed();

        // With the thumbs at the ends, presses at 1 and 299 pick up the left and right thumb; cuts
        // at 140 and 160 leave a 20 px middle strip.
        dragRange(bar, 300, 1, 140.5f);
        dragRange(bar, 300, 299, 160.5f);
        slim.clickApply(null);
        assertEquals(20, shown(slim, R.id.ivCenter).getWidth());
        ((SeekBar) slim.findViewById(R.id.seekBar1)).setProgress(100);
        // Progress 100 would take more than the 20 px strip has; the strip is held at 1 px
        // instead.
        assertEquals(1, shown(slim, R.id.ivCenter).getWidth());
    }

    @Test
    public void tallStretchesTheMarkedBandAndReturnsTheStackedPhoto() {
        // Tall follows the slim flow along the height: the bar's 0..300 matches the 300 rows, and
        // the strips are horizontal bands.
        ImageData.bitmap = quadrants(200, 300);
        MakeTallActivity tall = Robolectric.buildActivity(MakeTallActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = tall.findViewById(R.id.tall_rangeSeekBar1);
        dragRange(bar, 300, 0, 100.5f);
        dragRange(bar, 300, 300, 200.5f);
        tall.clickApply(null);
        assertTrue(tall.findViewById(R.id.ivCenter).isShown());
        assertEquals(100, shown(tall, R.id.ivTop).getHeight());

        ((SeekBar) tall.findViewById(R.id.seekBar1)).setProgress(40);
        // Progress 40 adds 20 px to the 100 px middle band, the opposite direction from slim.
        assertEquals(120, shown(tall, R.id.ivCenter).getHeight());
        tall.clickDone(null);
        // The stacked height is 100 + 120 + 100 = 320, so the blue bottom-left quadrant now ends
        // at row 319.
        assertEquals(320, ImageData.bitmap.getHeight());
        assertEquals(Color.RED, ImageData.bitmap.getPixel(0, 0));
        assertEquals(Color.BLUE, ImageData.bitmap.getPixel(0, 319));
        assertEquals(Activity.RESULT_OK, shadowOf(tall).getResultCode());
        assertEquals(1, AdManager.pendingChanges);
    }

    @Test
    public void warpPullsTheMeshCornerToTheTouch() {
        BitmapMesh warp = Robolectric.buildActivity(BitmapMesh.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The mesh is the one child of the content frame; it is drawn into offscreen bitmaps
        // before and after the touch so pixels can be compared.
        View mesh = ((ViewGroup) warp.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap before = Bitmap.createBitmap(mesh.getWidth(), mesh.getHeight(), Bitmap.Config.ARGB_8888);
        mesh.draw(new Canvas(before));
        // The placeholder is 160 x 120 px, 320 x 240 at this density, drawn at (10, 10).
        touch(mesh, MotionEvent.ACTION_DOWN, 345, 265);
        // A lone ACTION_DOWN 15 px past the placeholder's bottom-right corner at (330, 250) is
        // enough to pull that corner.
        Bitmap after = Bitmap.createBitmap(mesh.getWidth(), mesh.getHeight(), Bitmap.Config.ARGB_8888);
        mesh.draw(new Canvas(after));
        // (340, 260) lies outside the placeholder, so it shows the backdrop first and must be
        // covered by the stretched image after the touch, while (20, 20) near the far corner stays
        // unchanged.
        assertEquals(0xFFCCCCCC, before.getPixel(340, 260));
        assertNotEquals(0xFFCCCCCC, after.getPixel(340, 260));
        assertEquals(before.getPixel(20, 20), after.getPixel(20, 20));
    }
}
