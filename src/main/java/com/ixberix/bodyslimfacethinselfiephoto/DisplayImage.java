/*
 * Shows the image whose file path arrives in the path extra, turned upright by its recorded
 * orientation and shrunk when either side exceeds 972 pixels, plus a button that shares the file
 * with a link to the app. onCreate reads the bounds first, then the orientation, swaps width and
 * height for quarter turns, and decodes again, scaled and rotated. Read failures are printed, and
 * the view gets whatever bitmap was built so far, possibly null. On a random draw it also starts
 * an interstitial ad flow, and onDestroy clears the view's bitmap.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AdManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class DisplayImage extends Activity {
	TextView shareButton;
	ImageView imageView;
	String imagePath;
	InterstitialAd interstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the window pans rather than resizes when a keyboard
		// appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_image);
		imageView = (ImageView)findViewById(R.id.img);
		Intent intent = this.getIntent();
		// Without the path extra nothing is decoded, and the share intent later carries only text.
		if (intent.hasExtra("path")) {
			Bitmap bitmap = null;
			try {
				imagePath = intent.getStringExtra("path");
				Uri selectedImage = Uri.parse("file://" + imagePath);
				InputStream imageStream = getContentResolver()
						.openInputStream(selectedImage);
				BitmapFactory.Options options = new BitmapFactory.Options();

				// The bounds-only pass fills outWidth and outHeight without allocating pixels; the
				// stream is closed and reopened below because this pass consumed it.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(imageStream, null, options);
				imageStream.close();

				/* Get the Orientation of the Bitmap */
				int orientation = -1;
				// Content uris read the MediaStore orientation column, already in degrees; other
				// uris get an EXIF code that the switch maps to 0, 90, 180 or 270.
				if (selectedImage.toString().contains("content:/")) {
					Cursor cursor = getContentResolver()
							.query(selectedImage,
									new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
									null, null, null);

					if (cursor.getCount() == 1) {
						cursor.moveToFirst();
						orientation = cursor.getInt(0);
					}
				} else {
					orientation = ExifUtils.getOrientation(selectedImage);
					switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						orientation = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						orientation = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						orientation = 270;
						break;
					case ExifInterface.ORIENTATION_NORMAL:
						orientation = 0;
					default:
						break;
					}
				}
				int w, h;

				// Quarter turns swap the sides so the size check sees the upright shape: a 4000 by
				// 3000 file with orientation 90 counts as 3000 wide by 4000 high.
				if (orientation == 90 || orientation == 270) {
					w = options.outHeight;
					h = options.outWidth;
				} else {
					w = options.outWidth;
					h = options.outHeight;
				}

				new StringBuilder("Read Scaled Bitmap: ").append(w).append(" ").append(h);
				// Instead of Bitmap Object itself we will take input stream
				imageStream = getContentResolver().openInputStream(selectedImage);
				// Either upright side above 972 takes the scaled path; otherwise the full image is
				// decoded at its own size.
				if (w > 972 || h > 972) {
					float ratio = ExifUtils.getScaleRatio(w, h);
					BitmapFactory.Options cropOptions = new BitmapFactory.Options();
					// The ratio is cut to an int for subsampling, so 2.7 becomes 2, and the
					// decoder rounds down to a power of two; the matrix below then scales by the
					// reciprocal of a ratio recomputed from the decoded size.
					cropOptions.inSampleSize = (int) ratio;

					Bitmap scaledBitmap = BitmapFactory.decodeStream(
							imageStream, null, cropOptions);

					// A failed decode returns null, which leaves bitmap null so the view shows
					// nothing.
					if (scaledBitmap != null) {
						new StringBuilder("Read Scaled Bitmap Result wtf: ")
								.append(scaledBitmap.getWidth()).append(" ")
								.append(scaledBitmap.getHeight());
						float scale = ExifUtils.getScaleRatio(scaledBitmap.getWidth(),
								scaledBitmap.getHeight());
						w = scaledBitmap.getWidth();
						h = scaledBitmap.getHeight();
						Matrix m = new Matrix();
						m.postScale(1 / scale, 1 / scale);
						bitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, w, h, m,
								true);
					}
				} else {
					bitmap = BitmapFactory.decodeStream(imageStream);
				}
				imageStream.close();
				// Rotation runs after scaling so it works on the smaller bitmap; an orientation of
				// -1 or 0 skips it.
				if (orientation > 0 && bitmap != null) {
					/*
					 * Matrix class is used transform the bitmap According to
					 * requirement
					 */
					Matrix m = new Matrix();
					m.postRotate(orientation);

					/*
					 * below bitmap corresponds to the final bitmap to
					 * be displayed
					 */
					bitmap = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), m, true);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();
			}

			// Also reached after a caught exception, so the view then shows whatever was built,
			// possibly null.
			imageView.setImageBitmap(bitmap);
		}
		shareButton = (TextView)findViewById(R.id.button1);
		shareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Intent share = new Intent(Intent.ACTION_SEND);
			        share.setType("image/*");
			        // With no path, the share carries only the text.
			        if (imagePath != null)
			        	share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
			        share.putExtra(Intent.EXTRA_TEXT, "Using this awasome application : https://play.google.com/store/apps/details?id="+getPackageName());
			        startActivity(Intent.createChooser(share, "Share via..."));
			}
		});

		// nextInt(4) yields 0 to 3, and the ad block is skipped only on 1, so it runs for three of
		// the four values.
		int roll = new Random().nextInt(4);
		if (roll != 1) {
			if (AdManager.interstitialAd != null) {
				if (!AdManager.interstitialAd.a.a()) {
					interstitialAd = new InterstitialAd(this);
					interstitialAd
							.setAdUnitId(getResources().getString(R.string.interstitial_ad));
					AdRequest adRequest3 = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest3);
					interstitialAd.setAdListener(new AdEventListener(DisplayImage.this) {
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
				} else {
					AdManager.interstitialAd.a();
				}
			} else {
				interstitialAd = new InterstitialAd(this);
				interstitialAd
						.setAdUnitId(getResources().getString(R.string.interstitial_ad));
				AdRequest adRequest3 = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest3);
				interstitialAd.setAdListener(new AdEventListener(DisplayImage.this) {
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
	}
	@Override
	protected void onDestroy() 
	{
	super.onDestroy();
	// Drops the view's reference to the decoded bitmap when the screen is destroyed.
	imageView.setImageBitmap(null);
	}

}
