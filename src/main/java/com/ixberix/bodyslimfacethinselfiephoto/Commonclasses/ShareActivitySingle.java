/*
 * Shows one saved photo with buttons that send it through ACTION_SEND to fixed apps or a chooser,
 * start a feedback email or open the store listing, plus a three-column grid of linked entries
 * when a network is connected. onCreate reads the file path from the SELECTED_PHOTO extra, which
 * every share handler and onActivityResult reuse. It also calls a() on AdManager.interstitialAd or
 * builds its own h for that, and sets two AdManager counters. The grid's inner adapter and holder
 * index several HomeScreen static lists by one position, so those lists must stay aligned.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.AdEventListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShareActivitySingle extends AppCompatActivity {
	/**
	 * Assigned only when AdManager.interstitialAd is null or its a.a() returns false; being
	 * static, each new instance of this screen overwrites it.
	 */
	public static h interstitialAd;
	Toolbar toolbar;
	ImageView facebookButton;
	ImageView instagramButton;
	ImageView whatsappButton;
	ImageView moreButton;
	Button feedbackButton;
	Button rateButton;
	String selectedPhotoPath;
	ImageView sharedImage;
	ImageView backgroundBlurLayer;
	File imageFile;

	/**
	 * Returns true only when there is an active network and it reports connected; a null
	 * NetworkInfo, meaning no active network, counts as offline.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null || !ni.isConnected()) {
			return false;
		} else
			return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature and fullscreen flag are set before setContentView, since
		// requestWindowFeature is rejected once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_single);

		this.toolbar = (Toolbar) findViewById(R.id.tool_bar);
		// -1 is the ARGB int 0xFFFFFFFF, so the title text is opaque white.
		this.toolbar.setTitleTextColor(-1);

		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry a SELECTED_PHOTO string: with no extras getExtras()
		// returns null and this line throws, and a null path throws at new File below.
		this.selectedPhotoPath = bundle.getString("SELECTED_PHOTO");
		new StringBuilder("SELECTED_ @ FilePath= ").append(this.selectedPhotoPath);


		getSupportActionBar().setTitle("Photo Share");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		// Two outcomes: when the shared object exists and its a.a() returns true, a() is called on
		// it at once; otherwise a local h is built from the R.string.interstitial_ad resource and
		// a fresh c_2 request, and its listener calls a() on it from the a() callback rather than
		// right away.
		if (AdManager.interstitialAd != null) {


			if (AdManager.interstitialAd.a.a()) {
				AdManager.interstitialAd.a();


			} else {

				interstitialAd = new h(this);
				interstitialAd.a(getResources().getString(R.string.interstitial_ad));
				c_2 adRequest = new c_2.a().a();
				interstitialAd.a(adRequest);
				interstitialAd.a(new AdEventListener(this) {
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
					public void a(int errorCode) {
						super.a(errorCode);
					}
				});

			}

		} else {

			// Same build as the else branch above, taken while AdManager.interstitialAd is still
			// null.
			interstitialAd = new h(this);
			interstitialAd.a(getResources().getString(R.string.interstitial_ad));
			c_2 adRequest = new c_2.a().a();
			interstitialAd.a(adRequest);
			interstitialAd.a(new AdEventListener(this) {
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
				public void a(int errorCode) {
					super.a(errorCode);
				}
			});

		}

		isNetworkConnected();

		// Both set to 1 on every onCreate, which includes recreation after a configuration change
		// such as rotation.
		AdManager.shareScreenOpened = 1;
		AdManager.shareAdShown = 1;


		backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
		this.facebookButton = (ImageView) this.findViewById(R.id.facebook);
		this.instagramButton = (ImageView) this.findViewById(R.id.instagram);
		this.whatsappButton = (ImageView) this.findViewById(R.id.whatsapp);
		this.moreButton = (ImageView) this.findViewById(R.id.more);
		this.feedbackButton = (Button) this.findViewById(R.id.btn_feedbak);
		this.rateButton = (Button) this.findViewById(R.id.btn_ratenow);

		backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
		backgroundBlurLayer.setImageResource(R.drawable.gradient_bkg);


		sharedImage = (ImageView) findViewById(R.id.img_share_single);


		imageFile = new File(selectedPhotoPath);


		sharedImage.setImageURI(Uri.parse(selectedPhotoPath));


		// Offline, the RecyclerView gets no adapter and stays empty. The adapter's item count
		// comes from HomeScreen.adNames, laid out three per row.
		if (isNetworkConnected()) {
			GridLayoutManager layoutManager = new GridLayoutManager(ShareActivitySingle.this, 3);

			RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyler_grid_ads);
			recyclerView.setNestedScrollingEnabled(false);
			recyclerView.setHasFixedSize(true);
			recyclerView.setLayoutManager(layoutManager);
			AdAdapter adapter = new AdAdapter(ShareActivitySingle.this, HomeScreen.adNames);
			recyclerView.setAdapter(adapter);
		}

		// Each app button limits the send to one package with setPackage and adds text built from
		// app_name; for app_name "Photo Fix" the text reads "Made with #Photo Fix android app".
		this.facebookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				String fbPackageName = "com.facebook.katana";
				Uri filepath = Uri.fromFile(new File(selectedPhotoPath));
				String imageMessage = "Made with #"+getResources().getString(R.string.app_name)+" android app";
				Intent stream = new Intent(Intent.ACTION_SEND);
				stream.setType("image/*");
				stream.putExtra(Intent.EXTRA_STREAM, filepath);
				stream.putExtra(Intent.EXTRA_TEXT,
						imageMessage);
				stream.setPackage(fbPackageName);

				startActivity(Intent.createChooser(stream, "Share to"));


			}
		});
		this.instagramButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {


				Uri filepath = Uri.fromFile(new File(selectedPhotoPath));
				String imageMessage = "Made with #"+getResources().getString(R.string.app_name)+" android app";
				Intent stream = new Intent(Intent.ACTION_SEND);
				stream.setType("image/*");
				stream.putExtra(Intent.EXTRA_STREAM, filepath);
				stream.putExtra(Intent.EXTRA_TEXT,
						imageMessage);
				stream.setPackage("com.instagram.android");
				startActivity(Intent.createChooser(stream, "Share to"));


			}
		});
		this.whatsappButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				Uri filepath = Uri.fromFile(new File(selectedPhotoPath));
				String whatsappPackageName = "com.whatsapp";
				String imageMessage = "Made with #"+getResources().getString(R.string.app_name)+" android app";
				Intent stream = new Intent(Intent.ACTION_SEND);
				stream.setType("image/*");
				stream.putExtra(Intent.EXTRA_STREAM, filepath);
				stream.putExtra(Intent.EXTRA_TEXT,
						imageMessage);
				stream.setPackage(whatsappPackageName);

				startActivity(Intent.createChooser(stream, "Share to"));

			}
		});
		this.moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				Uri filepath = Uri.fromFile(new File(selectedPhotoPath));
				String imageMessage = getResources().getString(R.string.app_name);
				Intent stream = new Intent(Intent.ACTION_SEND);
				stream.setType("image/*");
				stream.putExtra(Intent.EXTRA_STREAM, filepath);
				stream.putExtra(Intent.EXTRA_TEXT,
						imageMessage);

				startActivity(Intent.createChooser(stream, "Share photo"));


			}
		});
		this.feedbackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				int displayHeight = displayMetrics.heightPixels;
				int displayWidth = displayMetrics.widthPixels;
				PackageInfo pInfo = null;
				PackageManager packageManager = getApplicationContext()
						.getPackageManager();
				try {
					pInfo = packageManager.getPackageInfo(getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				String versionName = pInfo.versionName;
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("message/rfc822");
				// The version name follows the app name with no separator between them.
				intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)+versionName);
				// The body lists the capitalized device name, the SDK level as a number, and the
				// display's pixel height and width from the current window metrics.
				intent.putExtra(Intent.EXTRA_TEXT, "\n Device :" + getDeviceName() + "\n SystemVersion:" + Build.VERSION.SDK_INT + "\n Display Height  :" + displayHeight + "px\n Display Width  :" + displayWidth + "px\n\n Please write your problem to us we will try our best to solve it ..\n");
				startActivity(Intent.createChooser(intent, "Send Email"));
			}
		});
		this.rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Open the store app, or the store web page when no store app is installed
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
				}

			}
		});

	}

	/**
	 * Handles only request code 0 with RESULT_OK; the result must carry an ImageUri string extra
	 * whose path names a readable local file.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Copy the edited image back over the selected photo
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {

			BufferedInputStream bis = null;
			BufferedOutputStream bos = null;
			if (resultCode == Activity.RESULT_OK) {
				final String imageUri = data.getStringExtra("ImageUri");
				Uri uri = Uri.parse(imageUri);
				// Clearing the drawable first makes setImageURI reload even when the new Uri
				// equals the one already shown, since ImageView skips an unchanged Uri.
				sharedImage.setImageDrawable(null);
				sharedImage.setImageURI(uri);

				String srcPath = uri.getPath();
				try {
					bis = new BufferedInputStream(new FileInputStream(srcPath));
					// append is false, so the selected photo is truncated at open and fully
					// rewritten; if an IOException stops the copy, the file keeps only the bytes
					// written so far.
					bos = new BufferedOutputStream(new FileOutputStream(selectedPhotoPath, false));

					// Copies in 1024-byte chunks, writing only the length each read returned,
					// until read reports -1 at end of stream.
					byte[] buf = new byte[1024];
					int length;
					while ((length = bis.read(buf)) != -1) {
						bos.write(buf, 0, length);
					}

				} catch (IOException e) {
					// the copy is abandoned; the streams are closed below
				} finally {
					// Closing bos flushes its buffered tail, so the last bytes of the copy reach
					// the file only at this point.
					try {
						if (bis != null)
							bis.close();
						if (bos != null)
							bos.close();
					} catch (IOException e) {
						// nothing more to do when closing fails
					}
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// The toolbar's home/up button, enabled with setDisplayHomeAsUpEnabled(true) in onCreate.
		if (menuItem.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * When the model already starts with the manufacturer, only the capitalized model is returned
	 * to avoid repeating it; the check is case-sensitive. For manufacturer "acme": model "acme
	 * one" gives "Acme One", and model "X1" gives "Acme X1" with the model left as is.
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalizeWords(model);
		}
		return capitalizeWords(manufacturer) + " " + model;
	}

	/**
	 * Upper-cases the first letter at the start and after each whitespace, copying every other
	 * char unchanged; non-letters do not use up the pending capital, so "acme 2go" becomes "Acme
	 * 2Go". Null or empty input is returned as given.
	 */
	private static String capitalizeWords(String s) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		char[] chars = s.toCharArray();
		s = "";
		boolean capitalizeNext = true;
		char[] characters = chars;
		int length = characters.length;
		for (int index = 0; index < length; ++index) {
			char c = characters[index];
			if (capitalizeNext && Character.isLetter(c)) {
				s += Character.toUpperCase(c);
				capitalizeNext = false;
			} else {
				if (Character.isWhitespace(c)) {
					capitalizeNext = true;
				}
				s += c;
			}
		}
		return s;
	}


	public final class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ImageView thumbnail;
		TextView appName;
		CardView card;

		public AdViewHolder(View v) {
			super(v);
			v.setOnClickListener(this);

			thumbnail = (ImageView) v.findViewById(R.id.android_gridview_image_ads);

			appName = (TextView) v.findViewById(R.id.appname_gridview_ads);

			card = (CardView) v.findViewById(R.id.card_view_ads_item);

			// The casts require the card's parent in gridview_item_ads to be a FrameLayout and the
			// thumbnail's parent to be a LinearLayout. Sizes derive from AdManager.screenWidth:
			// with 1080, the card is 308 pixels square (1080 / 3.5 = 308.57, truncated) and the
			// thumbnail 180; while screenWidth is still 0, both become 0.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
			params.width = (int) (AdManager.screenWidth / 3.5);
			params.height = (int) (AdManager.screenWidth / 3.5);


			LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) thumbnail.getLayoutParams();
			params2.width = AdManager.screenWidth / 6;
			params2.height = AdManager.screenWidth / 6;

		}

		/**
		 * The link comes from HomeScreen.adUrls at this adapter position, so that list must be at
		 * least as long as adNames, which sets the item count. The first attempt adds NO_HISTORY,
		 * MULTIPLE_TASK and NEW_DOCUMENT; if no activity handles it, the URL is retried as a plain
		 * ACTION_VIEW, and a second failure is only logged.
		 */
		@Override
		public void onClick(View view) {
			int itemPosition = getAdapterPosition();

			String url = HomeScreen.adUrls.get(itemPosition);

			final Uri uri = Uri.parse(url);
			final Intent iView = new Intent(Intent.ACTION_VIEW, uri);
			iView.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

			try {
				startActivity(iView);
			} catch (ActivityNotFoundException e) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException again) {
					again.printStackTrace();
				}
			}
		}

	}


	/**
	 * items only drives getItemCount; labels, image names and links are read straight from
	 * HomeScreen's static lists by position.
	 */
	public final class AdAdapter extends RecyclerView.Adapter {


		private Context context;


		ArrayList<String> items = new ArrayList<>();

		public AdAdapter(final Context c, final ArrayList<String> animalName) {
			// Take the items in the constructor
			this.context = c;
			this.items = animalName;


		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
			final View v = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.gridview_item_ads, null);

			final AdViewHolder mh = new AdViewHolder(v);
			return mh;

		}

		@Override
		public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			final AdViewHolder itemHolder = (AdViewHolder) holder;

			// The label comes from HomeScreen.adAppNames by position and is read outside the try
			// below, so that list must cover every position up to the size of adNames.
			final String appn = HomeScreen.adAppNames.get(position);

			itemHolder.appName.setText(appn);

			try {
				// The image URL is imageBaseUrl followed directly by the adNames entry, so the
				// base must already end with any needed separator; the try catches only failures
				// from this line and the displayImage call.
				final String img = HomeScreen.imageBaseUrl + HomeScreen.adNames.get(position);

				ImageLoader.getInstance().displayImage(img, itemHolder.thumbnail, HomeScreen.displayOptions, new SimpleImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

						super.onLoadingStarted(imageUri, view);

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

						super.onLoadingCancelled(imageUri, view);

					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

						super.onLoadingComplete(imageUri, view, loadedImage);


					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

						super.onLoadingFailed(imageUri, view, failReason);

					}

				});
			} catch (Exception e) {
				e.printStackTrace();
			}


		}

		@Override
		public final int getItemCount() {
			// Same size as HomeScreen.adNames when built from onCreate, since items is that very
			// list rather than a copy.
			return items.size();
		}
	}

}
