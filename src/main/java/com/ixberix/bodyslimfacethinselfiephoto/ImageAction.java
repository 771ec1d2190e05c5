/*
 * Shows the picture held in ImageData.bitmap, scaled down on start to fit the screen, and routes
 * its buttons to the tall and slim editors, the mesh screen, saving and sharing. Each editor gets
 * a snapshot of the ImageView through ImageData.bitmap and is started for a result; on RESULT_OK
 * the bitmap it left in ImageData.bitmap is shown. Saving and sharing write a JPEG snapshot of the
 * view from an AsyncTask, through captureImage and saveCapture. The static
 * AdManager.pendingChanges, also written by the slim editor, decides whether onResume requests an
 * interstitial and whether back asks to save first.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.ShareActivitySingle;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AdManager;
import com.ixberix.bodyslimfacethinselfiephoto.photoslimmerview.BitmapMesh;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ImageAction extends Activity implements View.OnClickListener {
	ImageView photoView;
	/**
	 * Holds the interstitial most recently created by showInterstitialAd; the listeners below read
	 * this field when they fire, not the ad they were attached to.
	 */
	InterstitialAd interstitialAd;
	/**
	 * 1 starts the tall editor and 2 the slim editor in openEditor; any other value starts
	 * nothing.
	 */
	int mode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_image_action);
		photoView = (ImageView) findViewById(R.id.imageView1);
		// ImageData.bitmap must already be set before this activity starts, since its size is read
		// at once.
		Bitmap bitmap = ImageData.bitmap;
		Matrix m = new Matrix();
		// Larger than the screen in either direction: fit into a box of screenWidth by
		// screenHeight minus mar_pic, keeping aspect ratio. E.g. 2000x1000 into a 1000x1600 box
		// scales by min(0.5, 1.6) = 0.5, giving 1000x500.
		if (bitmap.getHeight() > ImageData.screenHeight
				|| bitmap.getWidth() > ImageData.screenWidth) {
			m.setRectToRect(new RectF(0, 0, bitmap.getWidth(),
					bitmap.getHeight()), new RectF(0, 0,
					ImageData.screenWidth,
					ImageData.screenHeight
							- getResources().getDimension(R.dimen.mar_pic)),
					Matrix.ScaleToFit.CENTER);
		} else {
			// Source and target rects are equal, so the matrix maps the bitmap onto itself at its
			// own size.
			m.setRectToRect(new RectF(0, 0, bitmap.getWidth(),
					bitmap.getHeight()), new RectF(0, 0, bitmap.getWidth(),
					bitmap.getHeight()), Matrix.ScaleToFit.CENTER);
		}
		// Filtering is on so downscaling is smoothed; the result replaces the shared bitmap, so
		// every later step starts from the fitted size.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);
		ImageData.bitmap = bitmap;
		photoView.setImageBitmap(bitmap);

		findViewById(R.id.btnSlim).setOnClickListener(this);
		findViewById(R.id.btnTall).setOnClickListener(this);
		findViewById(R.id.btnwrap).setOnClickListener(this);
		findViewById(R.id.btnSave).setOnClickListener(this);
		findViewById(R.id.btnShare).setOnClickListener(this);
		
		((TextView) findViewById(R.id.textView1)).setTypeface(ImageData.typeface);
		AdManager.adShown = false;
		Random rnd=new Random();
	     // nextInt(3) yields 0, 1 or 2, so an interstitial is requested on about two of every
	     // three starts.
	     int rand=rnd.nextInt(3);
	     if(rand!=1)
	     {
	    	showInterstitialAd();
	     }

		View btnAutoSlim = findViewById(R.id.btnwrap);
		// Half a second after the first start, the slim editor opens on its own, as if btnSlim had
		// been pressed, unless the user has left the screen by then.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// A non-null savedInstanceState means the activity is being recreated, so the
				// automatic open is skipped and the editor is not stacked a second time.
				if (savedInstanceState != null || isFinishing())
					return;
				// openEditor branches on mode, so it has to be set first; left at 0 nothing would
				// open.
				mode = 2;
				openEditor();
			}
		}, 500);

	}

	/**
	 * Shows the preloaded AdManager ad if it is ready. Otherwise it loads a fresh interstitial
	 * into the field and shows it from the load callback.
	 */
	private void showInterstitialAd() {

		if (AdManager.interstitialAd != null) {
			if (AdManager.interstitialAd.a.a()) {
				AdManager.interstitialAd.show();
			} else {
				// Fresh ad for this screen: loaded with a default request, and the listener below
				// calls show() on the field.
				interstitialAd = new InterstitialAd(this);
				interstitialAd.setAdUnitId(getResources().getString(
						R.string.interstitial_ad));

				AdRequest.Builder builder = new AdRequest.Builder();
				interstitialAd.loadAd(builder.build());
				
				interstitialAd.setAdListener(new AdEventListener(this) {
					@Override
					public void a() {
						super.a();
						// Shown through the field, which holds the ad whose load fired this
						// callback unless another call has replaced it meanwhile.
						interstitialAd.show();
					}
					
					@Override
					public void a(int arg0) {
						super.a(arg0);
						
					}
					public void c() {
						super.c();
					}
				});

			}
		} else {
			// No shared ad exists yet, so the same fresh load-and-show path is used.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(
					R.string.interstitial_ad));
			AdRequest.Builder builder = new AdRequest.Builder();
			interstitialAd.loadAd(builder.build());
			
			interstitialAd.setAdListener(new AdEventListener(this) {

				@Override
				public void a() {
					super.a();
					interstitialAd.show();
				}
				
				@Override
				public void a(int arg0) {
					super.a(arg0);
					
				}
				public void c() {
					super.c();
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		// Exits directly only when pendingChanges is 0. Otherwise the user picks between saving
		// then finishing (SaveChangesListener) or finishing without saving (DiscardChangesListener).
		if (AdManager.pendingChanges == 0) {
			super.onBackPressed();
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Save");
			alert.setMessage("Want to save changes before Exit?")
					.setPositiveButton("Yes", new SaveChangesListener(this))
					.setNegativeButton("No", new DiscardChangesListener(this)).show().setCancelable(false);
		}

	}

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSlim:
			mode = 2;
			openEditor();
			break;
		case R.id.btnShare:
			// Sharing also requests an interstitial before the JPEG is written in the background.
			showInterstitialAd();
			new AsyncTask<Void, Void, Void>() {
				protected Void doInBackground(Void... params) {
					return shareImage();
				}

				/**
				 * Shares the image.
				 */
				private Void shareImage() {
					// Shared copies always go to the fixed name shared_photo.jpg under
					// Android/data/<app_name>, so each share overwrites the previous one.
					File capturedImageFolder = new File(
							Environment.getExternalStorageDirectory()
									+ "/Android/data/"
									+ getResources().getString(
											R.string.app_name));
					// The mkdirs result is not checked; if the folder still cannot be written, the
					// FileOutputStream in saveCapture throws FileNotFoundException, an
					// IOException, which ends in the toast below.
					if (!capturedImageFolder.exists())
						capturedImageFolder.mkdirs();
					try {
						// A false from compress is turned into an IOException, so a partial write
						// and a missing folder end in the same error toast.
						if (!saveCapture(new File(
										capturedImageFolder,
										"shared_photo.jpg")))
							throw new IOException("JPEG not written");
						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("image/jpeg");
						share.putExtra(
								Intent.EXTRA_STREAM,
								Uri.fromFile(new File(capturedImageFolder,
										"shared_photo.jpg")));
						startActivity(Intent.createChooser(share,
								"Share Image"));
					} catch (IOException e) {
						// A toast needs the UI thread.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(ImageAction.this,
										"Error. did not found sdcard to share image",
										Toast.LENGTH_LONG).show();
							}
						});
					}

					return null;
				}
			}.execute();
			break;
		case R.id.btnSave:
				// Clearing pendingChanges here means a later back press leaves without the save
				// prompt.
				AdManager.nextAction = 1;
				AdManager.pendingChanges = 0;

                new AsyncTask<Void, Void, Boolean>() {

                    @SuppressLint("SimpleDateFormat")
                    @Override
                    protected Boolean doInBackground(Void... params) {
                        return saveImage();
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {

						// onPostExecute runs on the UI thread, so the toast is shown directly,
						// unlike in the share path.
						if (result) {
							Toast.makeText(ImageAction.this,
									"Image Saved to SD Card", Toast.LENGTH_LONG)
									.show();
						} else {
							Toast.makeText(
									ImageAction.this,
									"Error. did not found sdcard to save image",
									Toast.LENGTH_LONG).show();
						}

						super.onPostExecute(result);
					}

					@SuppressLint("SimpleDateFormat")
					private Boolean saveImage() {
						// Generate and open file for writing
						String timeStamp = new SimpleDateFormat(
								"yyyyMMdd_HH_mm_ss").format(new Date());

						// Saved images go to <external storage>/<app_name>, a different folder
						// from the shared copy.
						File capturedImageFolder = new File(
								Environment.getExternalStorageDirectory() + "/"
									+ getResources().getString(R.string.app_name));
						if (!capturedImageFolder.exists())
							capturedImageFolder.mkdirs();

                        try {
                            Uri contentUri = null;
                            if (!saveCapture(new File(
                                    capturedImageFolder, "Image"
                                            + timeStamp + ".jpg")))
                                return false;

                            // From KitKat on, a scan broadcast for the single file is sent; older
                            // versions get ACTION_MEDIA_MOUNTED for the file Uri. Both ask the
                            // system to index the new JPEG.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Intent mediaScanIntent = new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                contentUri = Uri.fromFile(new File(
                                        capturedImageFolder, "Image"
                                        + timeStamp + ".jpg"));

                                mediaScanIntent.setData(contentUri);
                                ImageAction.this.sendBroadcast(mediaScanIntent);
                            } else {
                                contentUri = Uri.fromFile(new File(
                                        capturedImageFolder, "Image"
                                        + timeStamp + ".jpg"));
                                sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_MOUNTED, contentUri));
                            }
                            // For this file Uri the path comes from the DATA column if the
                            // resolver returns a cursor, otherwise from the Uri's own path.
                            String imagePath = getRealPath(contentUri, ImageAction.this.getApplicationContext());

                            Bundle bundle = new Bundle();
                            bundle.putString("SELECTED_PHOTO",imagePath);
                            // ShareActivitySingle receives the saved path under the key
                            // SELECTED_PHOTO.
                            Intent intent = new Intent(ImageAction.this, ShareActivitySingle.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            return true;
                        } catch (IOException e) {
                            return false;
                        }
                    }
                }.execute();

                break;
		case R.id.btnTall:
			mode = 1;
			openEditor();
			break;
		case R.id.btnwrap:
			Intent intent = new Intent(this, BitmapMesh.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Queries only the DATA column and reads it from the first row; when the resolver returns no
	 * cursor, the Uri's path is returned instead.
	 */
	public static String getRealPath(Uri contentUri, Context context) {
		String res = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
		if(cursor!=null) {
			cursor.moveToFirst();
			int column_index = cursor.getColumnIndex(proj[0]);
			res = cursor.getString(column_index);
			cursor.close();
		} else {
			res = contentUri.getPath();
		}
		return res;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MakeSlimActivity.clickDone sets 1; resetting it here means one finished edit requests at
		// most one interstitial on return.
		if (AdManager.pendingChanges == 1) {
			AdManager.pendingChanges = 0;
			showInterstitialAd();
		}
	}

	/**
	 * Request codes tell onActivityResult which editor returned; both branches currently show the
	 * same shared bitmap.
	 */
	private final int tallRequestCode = 123;
	private final int slimRequestCode = 456;

	/**
	 * Always clears pendingChanges, then for mode 1 or 2 puts a snapshot of the ImageView's
	 * drawing cache in ImageData.bitmap, so the editor works on what is on screen, at the view's
	 * size, before starting it for a result.
	 */
	private void openEditor() {
		AdManager.pendingChanges = 0;
		if (mode == 1) {
			photoView.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(photoView.getDrawingCache());
			photoView.setDrawingCacheEnabled(false);
			ImageData.bitmap = bitmap;
			Intent intent = new Intent(getApplicationContext(),
					MakeTallActivity.class);
			startActivityForResult(intent, tallRequestCode);
		} else if (mode == 2) {
			photoView.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(photoView.getDrawingCache());
			photoView.setDrawingCacheEnabled(false);
			ImageData.bitmap = bitmap;
			Intent intent = new Intent(getApplicationContext(),
					MakeSlimActivity.class);
			startActivityForResult(intent, slimRequestCode);
		}
	}

	/**
	 * The snapshot has the ImageView's dimensions and drawn content, not those of the bitmap it
	 * holds, so saved and shared files follow the view.
	 */
	public final Bitmap captureImage() {
		photoView.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(photoView.getDrawingCache());
		photoView.setDrawingCacheEnabled(false);
		return bitmap;
	}

	/**
	 * Writes captureImage() to the file as a JPEG and closes it. False when the JPEG was not
	 * all written.
	 */
	final boolean saveCapture(File file) throws IOException {
		// FileOutputStream creates or truncates the file; quality 100 is the highest JPEG quality,
		// and the stream is closed before the compress result is returned.
		FileOutputStream out = new FileOutputStream(file);
		boolean written = captureImage().compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		return written;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled editor leaves the view unchanged, while ImageData.bitmap keeps the snapshot
		// taken in openEditor.
		if (resultCode == RESULT_OK) {
			if (requestCode == slimRequestCode) {
				photoView.setImageBitmap(ImageData.bitmap);
			} else if (requestCode == tallRequestCode) {
				photoView.setImageBitmap(ImageData.bitmap);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The "No" choice in the exit dialog: closes the dialog and finishes without writing anything.
	 */
	static final class DiscardChangesListener
	  implements DialogInterface.OnClickListener
	{
	  final ImageAction activity;

	  DiscardChangesListener(ImageAction imageAction)
	  {
	    activity = imageAction;
	  }

	  public final void onClick(DialogInterface dialog, int id)
	  {
	    dialog.dismiss();
	    activity.finish();
	  }
	}

	/**
	 * The "Yes" choice in the exit dialog; holds the activity so the task can capture from its
	 * view and finish it.
	 */
	static final class SaveChangesListener
	        implements DialogInterface.OnClickListener
	{
	    final ImageAction activity;

	    SaveChangesListener(ImageAction imageAction)
	    {
	        activity = imageAction;
	    }

	    /**
	     * The "Yes" choice: saves in the background. SaveAndFinishTask finishes the activity only if the
	     * save succeeds.
	     */
	    public final void onClick(DialogInterface dialog, int id)
	    {
	        final SaveAndFinishTask asyncTask = new SaveAndFinishTask(activity);
	        asyncTask.execute();

	    }
	}

	/**
	 * Raw AsyncTask, so parameters and results are Objects; doInBackground returns the Boolean
	 * from saveImage and onPostExecute unboxes it.
	 */
	static final class SaveAndFinishTask extends AsyncTask
	{
	    final ImageAction activity;

	    SaveAndFinishTask(ImageAction imageAction)
	    {
	        activity = imageAction;
	    }

	    @SuppressLint({ "SimpleDateFormat" })
	    protected final Object doInBackground(Object[] params)
	    {
	        return saveImage();
	    }

	    protected final void onPostExecute(Object result) {
	        // The cast holds because every return in saveImage is a Boolean.
	        boolean res = ((Boolean) result).booleanValue();
	        if (res) {
	            Toast.makeText(activity, "Image Saved to SD Card", Toast.LENGTH_LONG).show();
	            // Finishing happens only after a successful write; on failure the user stays on
	            // the screen with the error toast.
	            activity.finish();
	        } else {
	            Toast.makeText(activity, "Error. did not found sdcard to save image", Toast.LENGTH_LONG).show();
	        }
	        super.onPostExecute(result);
	    }

	    @SuppressLint({ "SimpleDateFormat" })
	    private Boolean saveImage()
	    {
	        // Same timestamped name and folder as the btnSave path, but ShareActivitySingle is not
	        // started, because the activity finishes instead.
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
	        String timeStamp = sdf.format(new Date());

	        File capturedImageFolder = new File(Environment.getExternalStorageDirectory() + "/" + activity.getResources().getString(R.string.app_name));
	        if (!capturedImageFolder.exists()) {
	            capturedImageFolder.mkdirs();
	        }
	        try
	        {
	            if (!activity.saveCapture(new File(capturedImageFolder, "Image" + timeStamp + ".jpg"))) {
	                return Boolean.valueOf(false);
	            }

	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
	            {
	                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

	                Uri contentUri = Uri.fromFile(new File(capturedImageFolder, "Image" + timeStamp + ".jpg"));

	                mediaScanIntent.setData(contentUri);
	                activity.sendBroadcast(mediaScanIntent);
	            }
	            else
	            {
	                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(capturedImageFolder, "Image" + timeStamp + ".jpg"))));
	            }
	            // Success means the whole JPEG was written and the file closed.
	            return Boolean.valueOf(true);
	        }
	        catch (IOException e) {
	        }
	        // Reached only when saveCapture throws, for example when the file cannot be opened.
	        return Boolean.valueOf(false);
	    }

	}
}
