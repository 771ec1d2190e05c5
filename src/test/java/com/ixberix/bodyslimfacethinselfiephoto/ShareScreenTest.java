/*
 * Checks ShareActivitySingle on a saved photo: the preview, three app-specific share buttons, the
 * feedback mail, the rating link and the up button. The path reaches the screen through the
 * SELECTED_PHOTO extra, the key the hub's save also puts in the intent that opens this screen.
 * Each button is checked through the intent its click starts, via HomeScreenTest.click.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import static com.ixberix.bodyslimfacethinselfiephoto.HomeScreenTest.click;
import static com.ixberix.bodyslimfacethinselfiephoto.HomeScreenTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.Preferencemanager;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.ShareActivitySingle;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class ShareScreenTest extends ScreenTestBase {

    @Test
    public void sharesThePhotoToEachAppAndSendsFeedback() throws Exception {
        File photo = new File(Preferencemanager.getDefaultDirectory(), "Image1.jpg");
        // A 60 x 40 JPEG in the default directory; the preview must keep exactly that size.
        save(quadrants(60, 40), Bitmap.CompressFormat.JPEG, photo);
        ShareActivitySingle share = Robolectric.buildActivity(ShareActivitySingle.class,
                new Intent().putExtra("SELECTED_PHOTO", photo.getPath())).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_share_single)).getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        assertEquals(40, shown.getHeight());

        // buttons and apps are parallel arrays: each button must aim its send intent at its own
        // app's package while still going through a chooser.
        int[] buttons = {R.id.facebook, R.id.instagram, R.id.whatsapp};
        String[] apps = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        for (int i = 0; i < buttons.length; i++) {
            Intent chooser = click(share, buttons[i]);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(apps[i], send.getPackage());
            assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        // The feedback button also starts a chooser, so the mail intent is the one wrapped inside
        // it.
        Intent mail = click(share, R.id.btn_feedbak).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The model is compared without regard to case; the display figures are the 720 x 1280 the
        // base class sets, and the whole text is the failure message.
        assertTrue(text, text.toLowerCase().contains("device :" + Build.MODEL.toLowerCase())
                && text.contains("SystemVersion:" + Build.VERSION.SDK_INT)
                && text.contains("Display Height  :1280px") && text.contains("Display Width  :720px"));

        assertEquals("market://details?id=" + share.getPackageName(), click(share, R.id.btn_ratenow).getDataString());
        // android.R.id.home is the action bar's up button; selecting it closes the screen.
        share.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(share.isFinishing());
    }
}
