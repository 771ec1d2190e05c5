/*
 * Screen that shows ImageStore.BitmapHolder in a crop view, lets the user rotate it in quarter
 * turns or mirror it, and on the done menu item stores the cropped result and opens ImageAction.
 * onCreate picks a temp file location, decodes that file, may start an interstitial ad on a random
 * draw, then wires four image buttons. All four buttons share one Matrix and rebuild the shown
 * bitmap from the untouched BitmapHolder each time. So the crop view always shows the original
 * with every transform made so far.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AdManager;
import com.ixberix.bodyslimfacethinselfiephoto.data.ImageStore;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.Random;

public class CropActivity extends AppCompatActivity {
    /**
     * Static, so the location set here is visible class-wide; each onCreate sets it to
     * temp_photo.jpg under the app's external data folder when external storage is mounted,
     * otherwise under internal files storage.
     */
    public static File tempFile;
    ImageView rotateLeftView, rotateRightView, flipHorizontalView,
            flipVerticalView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            tempFile = new File(Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getPackageName(), "temp_photo.jpg");
        } else {
            tempFile = new File(getFilesDir(), "temp_photo.jpg");
        }

        AdManager.adShown = true;

        // The first decode fills options.outWidth and outHeight, which calculateInSampleSize reads
        // next, with a target height 100 pixels short of the screen; the second decode with that
        // sample size replaces tempBitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        tempBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), options);
        options.inSampleSize = ImageData.calculateInSampleSize(options, ImageData.screenWidth,
                ImageData.screenHeight - 100);
        options.inJustDecodeBounds = false;
        tempBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), options);
        new StringBuilder("bbb/////path = ").append(tempFile.getAbsolutePath());
        // nextInt(3) yields 0, 1 or 2, and the ad block below is skipped only on 1, so it runs for
        // two of the three values.
        int roll = new Random().nextInt(3);
        if (roll != 1) {
            // With a shared AdManager ad present, its a.a() result chooses between building a
            // fresh interstitial for this screen and calling a() on the shared one; without a
            // shared ad, a fresh interstitial is always built.
            if (AdManager.interstitialAd != null) {
                if (!AdManager.interstitialAd.a.a()) {
                    interstitialAd = new InterstitialAd(this);
                    interstitialAd
                            .setAdUnitId(getResources().getString(R.string.interstitial_ad));
                    AdRequest adRequest3 = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest3);
                    // The callbacks read this screen's field when they fire.
                    interstitialAd.setAdListener(new AdEventListener(CropActivity.this) {
                        @Override
                        public void a() {
                            super.a();
                            interstitialAd.a();
                        }

                        @Override
                        public void c() {
                            super.c();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }

                    });
                }else {
                	AdManager.interstitialAd.a();
                }
            }else {
            	// Same set-up as the fresh-ad branch above, used when AdManager holds no shared
            	// ad.
            	interstitialAd = new InterstitialAd(this);
                interstitialAd
                        .setAdUnitId(getResources().getString(R.string.interstitial_ad));
                AdRequest adRequest3 = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest3);
                interstitialAd.setAdListener(new AdEventListener(CropActivity.this) {
                    @Override
                    public void a() {
                        super.a();
                        interstitialAd.a();
                    }

                    @Override
                    public void c() {
                        super.c();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                });
            	
            }
        }

        // Initialize components of the app
        matrix = new Matrix();

        rotateLeftView = (ImageView) findViewById(R.id.iv_left);
        rotateRightView = (ImageView) findViewById(R.id.iv_right);
        mCropView = (CropImageView) findViewById(R.id.cropImageView);
        flipVerticalView = (ImageView) findViewById(R.id.iv_flip_vertical);
        flipHorizontalView = (ImageView) findViewById(R.id.iv_flip_horizontal);

        // The crop view starts from ImageStore.BitmapHolder, not from tempBitmap decoded above,
        // and every button handler below also reads from BitmapHolder.
        mCropView.setImageBitmap(ImageStore.BitmapHolder);
        // Free aspect ratio lets the crop rectangle take any width-to-height shape.
        mCropView.setFixedAspectRatio(false);

        // Rotate the image to left
        rotateLeftView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // postRotate adds to the shared matrix, so the image shows the original turned by
                // the running total: two right presses and one left press give 90 degrees.
                matrix.postRotate(-90);
                editedBitmap = Bitmap.createBitmap(ImageStore.BitmapHolder, 0,
                        0, ImageStore.BitmapHolder.getWidth(),
                        ImageStore.BitmapHolder.getHeight(), matrix, true);
                mCropView.setImageBitmap(editedBitmap);
            }
        });
        // Rotate the image to right
        rotateRightView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each press re-renders from the untouched BitmapHolder, so repeated turns do not
                // stack resampling from earlier results.
                matrix.postRotate(90);
                editedBitmap = Bitmap.createBitmap(ImageStore.BitmapHolder, 0,
                        0, ImageStore.BitmapHolder.getWidth(),
                        ImageStore.BitmapHolder.getHeight(), matrix, true);
                mCropView.setImageBitmap(editedBitmap);
            }
        });
        // Mirror the image top to bottom

        flipHorizontalView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (ImageStore.BitmapHolder != null) {
                    imageWidth = ImageStore.BitmapHolder.getWidth();
                    imageHeight = ImageStore.BitmapHolder.getHeight();
                    // preScale(1, -1) negates y before the accumulated rotation, turning the image
                    // upside down; a second press cancels it, since the two scales multiply to
                    // identity.
                    matrix.preScale(1.0f, -1.0f);
                    // If createBitmap throws, the return is skipped and the Select Image toast
                    // below appears, the same as when BitmapHolder is null.
                    try {
                        editedBitmap = Bitmap.createBitmap(
                                ImageStore.BitmapHolder, 0, 0, imageWidth,
                                imageHeight, matrix, false);
                        mCropView.setImageBitmap(editedBitmap);
                        return;
                    } catch (Exception e) {

                    }

                }

                Toast.makeText(getApplicationContext(), "Select Image",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // Mirror the image left to right
        flipVerticalView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (ImageStore.BitmapHolder != null) {
                    imageWidth = ImageStore.BitmapHolder.getWidth();
                    imageHeight = ImageStore.BitmapHolder.getHeight();
                    // preScale(-1, 1) negates x before the rotation, mirroring left to right;
                    // unlike the other flip, this one builds the bitmap with filtering on.
                    matrix.preScale(-1.0f, 1.0f);
                    try {
                        editedBitmap = Bitmap.createBitmap(
                                ImageStore.BitmapHolder, 0, 0, imageWidth,
                                imageHeight, matrix, true);
                        mCropView.setImageBitmap(editedBitmap);
                        return;
                    } catch (Exception e) {

                    }

                }

                Toast.makeText(getApplicationContext(), "Select Image",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Created in onCreate and never reset, so it holds every rotate and flip since the screen
     * opened.
     */
    Matrix matrix;
    /**
     * Latest transformed copy of BitmapHolder, replaced on each button press.
     */
    Bitmap editedBitmap;

    CropImageView mCropView;

    /**
     * Written only by the flip handlers, from BitmapHolder's current size.
     */
    int imageWidth, imageHeight;

    /**
     * Holds the sampled decode of tempFile made in onCreate.
     */
    Bitmap tempBitmap;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_crop, menu);
        // Returning true makes the inflated main_crop menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSelected = false;
        switch (item.getItemId()) {
        // Calls getCroppedImage twice, once for each store, then opens ImageAction and finishes
        // this screen so back does not return here.
        case R.id.done:
            ImageStore.croppedBitmap = mCropView.getCroppedImage();
            ImageData.bitmap = mCropView.getCroppedImage();
            startActivity(new Intent(getApplicationContext(),
                    ImageAction.class));
            isSelected = true;
            finish();
            break;
        // The action bar home button closes the screen without storing any crop.
        case android.R.id.home:
            finish();
            isSelected = true;
            break;
        default:
            // Other items go to the superclass, and its answer is returned.
            isSelected = super.onOptionsItemSelected(item);
            break;
        }
        return isSelected;
    }

}
