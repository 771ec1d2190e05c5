/*
 * Home-screen activity that sizes its menu tiles from the screen width and sends each tile tap to
 * an action: camera, gallery, saved work, recommendations, settings, rating, sharing or the
 * developer page. A photo that is picked or captured reaches CropActivity only through
 * ImageStore.BitmapHolder. onCreate also sets a daily 21:00 repeating broadcast to AlarmReceiver,
 * counts launches so the intro opens on the first one, and, when online, fetches a JSON product
 * list with Volley. From that list it keeps entries whose package is not installed, splits them by
 * icon type, orders each group by uid and calls populateAds, which fills a grid and a top banner.
 * The fetch callback, populateAds, the adapter and the view holder share the static lists, so the
 * parallel name and URL lists must be rebuilt before the adapter reads them.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.h;
import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.AdEventListener;
import com.ixberix.bodyslimfacethinselfiephoto.CropActivity;
import com.ixberix.bodyslimfacethinselfiephoto.ImageData;
import com.ixberix.bodyslimfacethinselfiephoto.Tutorial.IntroActivity;
import com.ixberix.bodyslimfacethinselfiephoto.myfavourite.MyImageViewer;
import com.ixberix.bodyslimfacethinselfiephoto.recommaned.RecommendedTabs;
import com.ixberix.bodyslimfacethinselfiephoto.recommaned.ScrollableTabsActivity1;
import com.ixberix.bodyslimfacethinselfiephoto.data.ImageStore;
import com.ixberix.bodyslimfacethinselfiephoto.wrpimage.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreen extends Activity implements View.OnClickListener {
    /**
     * Display width minus DensityUtil.dpToPx(this, 4), set in onCreate and shared statically with
     * other screens.
     */
    public static int maxWidth;
    /**
     * Display height minus DensityUtil.dpToPx(this, 109), set in onCreate alongside maxWidth.
     */
    public static int maxHeight;
    /**
     * Prefix joined with an ad entry's "name" value to form the image address used by the top
     * banner and by each grid cell.
     */
    public static String imageBaseUrl = "http://adcatalog.example/photographyadds/image/";
    /**
     * Holds the instance that loadInterstitial builds when AdManager.interstitialAd is null or its
     * check fails.
     */
    public static h interstitialAd;
    /**
     * Camera output target, also read back in onActivityResult. onCreate places it in the app's
     * directory on external storage when that is mounted and in the internal files directory
     * otherwise.
     */
    public static File tempPhotoFile;
    /**
     * Network state recorded once in onCreate and not refreshed by the other methods here.
     */
    public static boolean connected;
    /**
     * Created in onCreate; a message whose what is 111 finishes this activity, so other screens
     * can close the home screen by posting that code.
     */
    public static Handler callbackHandler;
    /**
     * Shared image options built in onCreate and passed to every displayImage call for the banner
     * and the grid.
     */
    public static DisplayImageOptions displayOptions;
    /**
     * Endpoint whose JSON response must contain a "products" array; each element needs uid, name,
     * url, appname and icontype strings.
     */
    public static String productsUrl = "http://adcatalog.example/photographyadds/get_all_products.php";
    public static int sessionCount = 0;
    /**
     * Entries with icontype 1, in ascending uid order; this is the list behind the grid and the
     * top banner.
     */
    public static ArrayList<HashMap<String, String>> sortedAdsList = new ArrayList<>();
    /**
     * Entries with icontype 1 in response order, before sorting by uid.
     */
    public static ArrayList<HashMap<String, String>> appAds = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> adList = new ArrayList<>();
    /**
     * Entries whose icontype is anything other than 1, in response order.
     */
    public static ArrayList<HashMap<String, String>> otherAds = new ArrayList<>();
    /**
     * The otherAds entries in ascending uid order.
     */
    public static ArrayList<HashMap<String, String>> sortedOtherAds = new ArrayList<>();
    /**
     * Refers to the same list object as sortedOtherAds, so the clear and refill in the fetch
     * callback show through this name as well.
     */
    public static ArrayList<HashMap<String, String>> bannerList = sortedOtherAds;
    /**
     * Set to true when an uninstalled entry with a non-1 icon type has uid 100; nothing in this
     * class sets it back to false.
     */
    public static boolean hasHundredAd = false;
    /**
     * adNames, adAppNames and adUrls are parallel lists rebuilt together in populateAds, so index
     * i in each describes sortedAdsList entry i.
     */
    public static ArrayList<String> adNames = new ArrayList<>();
    public static ArrayList<String> adAppNames = new ArrayList<>();
    public static ArrayList<String> adUrls = new ArrayList<>();
    /**
     * Read in onResume; when it is true the flag is cleared and populateAds rebuilds the grid and
     * banner from the current lists.
     */
    public static boolean refreshNeeded = false;
    FrameLayout cameraLayout;
    private String permissionTag = "Marshmallow Permission";
    ImageLoader imageLoader;
    FrameLayout galleryLayout;
    /**
     * Drives the coin flip on the more-apps tile; randomValue keeps the last result, 0 or 1.
     */
    Random random = new Random();
    int randomValue = 0;
    File tempCameraFile;
    FrameLayout myWorkLayout;
    FrameLayout shareLayout;
    FrameLayout settingLayout;
    FrameLayout rateUsLayout;
    int screenWidth;
    int screenHeight;
    /**
     * previewWidth and previewHeight hold the same reduced display size as maxWidth and maxHeight,
     * but per instance.
     */
    float previewHeight;
    float previewWidth;
    /**
     * Shared configuration object; the constructor creates InstanceHolder.instance on first use so
     * every HomeScreen refers to the same one.
     */
    InstanceHolder appConfig;
    AdManager adManager;
    /**
     * Uid lists that are sorted and then used to order appAds and otherAds into their sorted
     * lists.
     */
    ArrayList<Integer> appUids;
    ArrayList<Integer> otherUids;
    FrameLayout moreAppLayout;
    private String photoFileName;
    FrameLayout recommendedLayout;
    private e adView;
    int pageSize = 33;
    RecommendedTabs tabsHelper = new RecommendedTabs();
    /**
     * The most recent "products" array from the server, kept after the callback returns.
     */
    JSONArray products = null;
    int productIndex = 0;
    /**
     * Column count handed to the GridLayoutManager in populateAds.
     */
    private int gridColumns = 3;
    /**
     * Image source chosen in onClick before launchImageSource runs: 1 means camera, 2 means
     * gallery, and any other value starts nothing.
     */
    int pickMode = 0;

    /**
     * Fills the shared holders when the framework instantiates the activity, before onCreate.
     * InstanceHolder.instance is created only when it is still null, and AdManager is obtained
     * through getInstance.
     */
    public HomeScreen() {
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = new InstanceHolder();
        }
        this.appConfig = InstanceHolder.instance;
        this.adManager = AdManager.getInstance();
        this.appUids = new ArrayList();
        this.otherUids = new ArrayList();
    }

    /**
     * Sizes the layout, sets up the shared statics the other screens read, schedules the daily
     * reminder, updates the launch count and, when a network is available, starts the product
     * fetch whose callback ends in populateAds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        // Horizontal sizes below scale against a 720-pixel-wide design and vertical ones against a
        // 1280-pixel-tall design, using integer arithmetic that truncates.
        DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
        screenWidth = localDisplayMetrics.widthPixels;
        screenHeight = localDisplayMetrics.heightPixels;
        RelativeLayout.LayoutParams localLp = (RelativeLayout.LayoutParams) ((LinearLayout) findViewById(R.id.viewframe)).getLayoutParams();
        // The menu block starts 270/1280 of the screen height from the top; on a 1920-pixel-tall
        // screen that is 1920*270/1280 = 405 px.
        localLp.topMargin = screenHeight * 270 / 1280;
        shareLayout = ((FrameLayout) findViewById(R.id.frmShareWithFriends));
        shareLayout.setOnClickListener(this);
        moreAppLayout = ((FrameLayout) findViewById(R.id.frmmoreapp));
        moreAppLayout.setOnClickListener(this);
        cameraLayout = ((FrameLayout) findViewById(R.id.frmOpenCamera));
        cameraLayout.setOnClickListener(this);
        galleryLayout = ((FrameLayout) findViewById(R.id.frmOpenGallery));
        galleryLayout.setOnClickListener(this);
        myWorkLayout = ((FrameLayout) findViewById(R.id.frmmywork));
        myWorkLayout.setOnClickListener(this);
        recommendedLayout = ((FrameLayout) findViewById(R.id.frmrecomand));
        recommendedLayout.setOnClickListener(this);
        settingLayout = ((FrameLayout) findViewById(R.id.frmsetting));
        settingLayout.setOnClickListener(this);
        rateUsLayout = ((FrameLayout) findViewById(R.id.frmRateUs));
        rateUsLayout.setOnClickListener(this);
        // The camera tile is 300/720 of the width with a 4:1 shape; at 1080 px wide that is 450 px
        // wide and 450*100/400 = 112 px tall.
        int widthCamera = screenWidth * 300 / 720;
        int HeightCamera = widthCamera * 100 / 400;
        LinearLayout.LayoutParams cameraLp = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
        cameraLp.width = widthCamera;
        cameraLp.height = HeightCamera;
        // Icons are 60/720 of the width, 90 px on a 1080-pixel screen, and their left margin is
        // half the icon size, here 45 px.
        int widthCameraIcon = screenWidth * 60 / 720;
        FrameLayout.LayoutParams cameraIconLp = (FrameLayout.LayoutParams) findViewById(R.id.ivCamera).getLayoutParams();
        cameraIconLp.height = widthCameraIcon;
        cameraIconLp.width = widthCameraIcon;
        cameraIconLp.leftMargin = widthCameraIcon * 30 / 60;

        TextView labelCamera = (TextView) findViewById(R.id.tvCamera);
        // Text size is given in raw pixels through scaleToScreen, so 44 becomes 66 px on a
        // 1080-pixel-wide screen and 44 px on a 720-pixel one.
        labelCamera.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(44));
        FrameLayout.LayoutParams LpCamera = (FrameLayout.LayoutParams) labelCamera.getLayoutParams();
        // Labels start 120/720 of the width from the left, 180 px at 1080 px wide, which places
        // them to the right of the icon and its 45 px margin.
        LpCamera.leftMargin = screenWidth * 120 / 720;

        // The gallery tile repeats the camera tile's sizing and adds a top gap of 20/1280 of the
        // height to separate the two.
        int widthGallery = screenWidth * 300 / 720;
        int HeightGallery = widthGallery * 100 / 400;
        LinearLayout.LayoutParams galleryLp = (LinearLayout.LayoutParams) galleryLayout.getLayoutParams();
        galleryLp.width = widthGallery;
        galleryLp.height = HeightGallery;
        galleryLp.topMargin = screenHeight * 20 / 1280;
        int widthGalleryIcon = screenWidth * 60 / 720;
        FrameLayout.LayoutParams galleryIconLp = (FrameLayout.LayoutParams) findViewById(R.id.ivGallery).getLayoutParams();
        galleryIconLp.height = widthGalleryIcon;
        galleryIconLp.width = widthGalleryIcon;
        galleryIconLp.leftMargin = widthGalleryIcon * 30 / 60;
        TextView labelGallery = (TextView) findViewById(R.id.tvGallery);
        labelGallery.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(44));
        FrameLayout.LayoutParams LpGallery = (FrameLayout.LayoutParams) labelGallery.getLayoutParams();
        LpGallery.leftMargin = screenWidth * 120 / 720;

        LinearLayout.LayoutParams vseperator = (LinearLayout.LayoutParams) findViewById(R.id.vSeperator).getLayoutParams();
        vseperator.height = screenWidth * 4 / 1280;
        vseperator.bottomMargin = screenHeight * 20 / 1280;
        vseperator.topMargin = screenHeight * 10 / 1280;
        // The separator is inset by 100/720 of the width on each side, 150 px per side at 1080 px
        // wide.
        vseperator.rightMargin = screenWidth * 100 / 720;
        vseperator.leftMargin = screenWidth * 100 / 720;

        int widthMyWork = screenWidth * 300 / 720;
        // My Work uses a 3:1 shape instead of 4:1, so at 1080 px wide it is 450 px wide and 150 px
        // tall, and its label uses the smaller size 34.
        int HeightMyWork = widthMyWork * 100 / 300;
        LinearLayout.LayoutParams mywordLp = (LinearLayout.LayoutParams) myWorkLayout.getLayoutParams();
        mywordLp.width = widthMyWork;
        mywordLp.height = HeightMyWork;
        int widthMyWorkIcon = screenWidth * 60 / 720;
        FrameLayout.LayoutParams myWorkIconLp = (FrameLayout.LayoutParams) findViewById(R.id.ivmywork).getLayoutParams();
        myWorkIconLp.height = widthMyWorkIcon;
        myWorkIconLp.width = widthMyWorkIcon;
        myWorkIconLp.leftMargin = widthMyWorkIcon * 30 / 60;

        TextView labelmywork = (TextView) findViewById(R.id.tvmywork);
        labelmywork.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(34));
        FrameLayout.LayoutParams LpMywork = (FrameLayout.LayoutParams) labelmywork.getLayoutParams();
        LpMywork.leftMargin = screenWidth * 120 / 720;

        // The recommended tile is wider, 400/720 of the width, which gives 600 by 150 px on a
        // 1080-pixel screen.
        int widthrecomand = screenWidth * 400 / 720;
        int HeightRecomand = widthrecomand * 100 / 400;
        LinearLayout.LayoutParams recomandLp = (LinearLayout.LayoutParams) recommendedLayout.getLayoutParams();
        recomandLp.width = widthrecomand;
        recomandLp.height = HeightRecomand;
        int widthRecomandIcon = screenWidth * 60 / 720;
        FrameLayout.LayoutParams RecommandIconLp = (FrameLayout.LayoutParams) findViewById(R.id.ivrecomand).getLayoutParams();
        RecommandIconLp.height = widthRecomandIcon;
        RecommandIconLp.width = widthRecomandIcon;
        RecommandIconLp.leftMargin = widthRecomandIcon * 30 / 60;

        TextView labelecomand = (TextView) findViewById(R.id.tvrecomand);
        labelecomand.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(44));
        FrameLayout.LayoutParams LpRecomand = (FrameLayout.LayoutParams) labelecomand.getLayoutParams();
        LpRecomand.leftMargin = screenWidth * 120 / 720;

        // Settings starts from a 520/720 base width, 780 px at 1080 px wide, then keeps 60% of it
        // for the tile width (468 px); the height is 780*80/520 = 120 px.
        int widthSetting = screenWidth * 520 / 720;
        int heightSetting = widthSetting * 80 / 520;
        LinearLayout.LayoutParams settingLp = (LinearLayout.LayoutParams) settingLayout.getLayoutParams();
        settingLp.width = (int) (widthSetting * 0.6d);
        settingLp.height = heightSetting;
        settingLp.topMargin = screenHeight * 20 / 1280;

        int widthSettingIcon = screenWidth * 60 / 720;
        FrameLayout.LayoutParams settingIconLp = (FrameLayout.LayoutParams) findViewById(R.id.ivsetting).getLayoutParams();
        settingIconLp.height = widthSettingIcon;
        settingIconLp.width = widthSettingIcon;
        settingIconLp.leftMargin = widthSettingIcon * 30 / 60;
        TextView LabelRateUs = (TextView) findViewById(R.id.tvsetting);
        LabelRateUs.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(35));
        FrameLayout.LayoutParams LpGRateUs = (FrameLayout.LayoutParams) LabelRateUs.getLayoutParams();
        LpGRateUs.leftMargin = screenWidth * 120 / 720;

        // The rate tile uses the same 520/720 base, 0.6 factor and 80/520 height ratio as
        // settings, so the two tiles are the same size.
        int widthRateUs = screenWidth * 520 / 720;
        int heightRateUs = widthRateUs * 80 / 520;

        LinearLayout.LayoutParams rateukLp = (LinearLayout.LayoutParams) rateUsLayout.getLayoutParams();
        rateukLp.width = (int) (widthRateUs * 0.6d);
        rateukLp.height = heightRateUs;
        rateukLp.topMargin = screenHeight * 20 / 1280;

        int widthRateUsIcon = screenWidth * 60 / 720;
        FrameLayout.LayoutParams rateusIconLp = (FrameLayout.LayoutParams) findViewById(R.id.ivRateUs).getLayoutParams();
        rateusIconLp.height = widthRateUsIcon;
        rateusIconLp.width = widthRateUsIcon;
        rateusIconLp.leftMargin = widthRateUsIcon * 30 / 60;
        TextView LabelUsRateUS = (TextView) findViewById(R.id.tvRateUs);
        LabelUsRateUS.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(35));
        FrameLayout.LayoutParams LpGRateUsText = (FrameLayout.LayoutParams) LabelUsRateUS.getLayoutParams();
        LpGRateUsText.leftMargin = screenWidth * 120 / 720;

        int widthShare = screenWidth * 520 / 720;
        // Share uses a 100/520 height ratio, which makes it taller than settings and rate; at 1080
        // px wide it is 468 by 150 px.
        int heightShare = widthShare * 100 / 520;
        LinearLayout.LayoutParams ShareLp = (LinearLayout.LayoutParams) shareLayout.getLayoutParams();
        ShareLp.width = (int) (widthShare * 0.6d);
        ShareLp.height = heightShare;
        ShareLp.topMargin = screenHeight * 20 / 1280;

        int widthShareIcon = screenWidth * 60 / 720;
        FrameLayout.LayoutParams shareIconLp = (FrameLayout.LayoutParams) findViewById(R.id.ivShare).getLayoutParams();
        shareIconLp.height = widthShareIcon;
        shareIconLp.width = widthShareIcon;
        shareIconLp.leftMargin = widthShareIcon * 30 / 60;
        TextView LabelShare = (TextView) findViewById(R.id.tvShare);
        LabelShare.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(35));
        FrameLayout.LayoutParams LpGShare = (FrameLayout.LayoutParams) LabelShare.getLayoutParams();
        LpGShare.leftMargin = screenWidth * 120 / 720;

        // The more-apps tile matches the recommended tile at 400/720 of the width with a 4:1
        // shape.
        int widthMoreapp = screenWidth * 400 / 720;
        int heightMoreapp = widthMoreapp * 100 / 400;
        LinearLayout.LayoutParams moreAppLp = (LinearLayout.LayoutParams) moreAppLayout.getLayoutParams();
        moreAppLp.width = widthMoreapp;
        moreAppLp.height = heightMoreapp;
        moreAppLp.topMargin = screenHeight * 20 / 1280;

        int widthMoreappIcon = screenWidth * 60 / 720;
        FrameLayout.LayoutParams moreAppIconLp = (FrameLayout.LayoutParams) findViewById(R.id.ivmoreapp).getLayoutParams();
        moreAppIconLp.height = widthMoreappIcon;
        moreAppIconLp.width = widthMoreappIcon;
        moreAppIconLp.leftMargin = widthMoreappIcon * 30 / 60;
        TextView LabelMoreApp = (TextView) findViewById(R.id.tvmoreapp);
        LabelMoreApp.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(35));
        FrameLayout.LayoutParams LpGMoreapp = (FrameLayout.LayoutParams) LabelMoreApp.getLayoutParams();
        LpGMoreapp.leftMargin = screenWidth * 120 / 720;

        // Copies the saved default directory into AdManager's static field so other screens read
        // it from there.
        AdManager.defaultDirectory = Preferencemanager.getDefaultDirectory();
        StringBuilder dir = new StringBuilder(">>>file ...DIRECTORY..= HOMESCREeN..video ..getting default location =");
        dir.append(AdManager.defaultDirectory);

        // Returning false from the callback lets the Handler's own handleMessage run after this
        // one; only what == 111 has an effect here.
        callbackHandler = new Handler(new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                if (msg.what == 111) {
                    HomeScreen.this.finish();
                }
                return false;
            }
        });
        // AdManager's screen size is read later by populateAds and AdViewHolder to size the banner
        // and grid cells, so it must be set before the fetch callback runs.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        AdManager.screenWidth = displaymetrics.widthPixels;
        AdManager.screenHeight = displaymetrics.heightPixels;

        // The shared ImageLoader is initialised here; populateAds and the adapter depend on this
        // having run before they call displayImage.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // Empty URIs, failed loads and loads still in progress all show the app icon, and results
        // are cached in memory and on disk.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageForEmptyUri(R.drawable.appicon);
        optionsBuilder.showImageOnFail(R.drawable.appicon);
        optionsBuilder.showImageOnLoading(R.drawable.appicon);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        displayOptions = optionsBuilder.build();

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        previewWidth = outMetrics.widthPixels - DensityUtil.dpToPx(this, 4);
        previewHeight = outMetrics.heightPixels - DensityUtil.dpToPx(this, 109);

        DisplayMetrics outMetrics1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics1);
        maxWidth = outMetrics1.widthPixels - DensityUtil.dpToPx(this, 4);
        maxHeight = outMetrics1.heightPixels - DensityUtil.dpToPx(this, 109);

        // Passes the interstitial unit id from resources to AdManager, then resets
        // AdManager.adCounter to 0 for this session.
        AdManager.showInterstitial(getResources().getString(R.string.interstitial_ad), this);
        AdManager.adCounter = 0;
        connected = isNetworkAvailable();

        try {
            // A single animation instance scales from 90% to full size around the view centre, 500
            // ms each way, reversing without end; it is shared by button3 and the recommended
            // tile.
            ScaleAnimation animation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            findViewById(R.id.button3).startAnimation(animation);
            recommendedLayout.startAnimation(animation);

        } catch (Exception exception) {
            // Any failure here, such as a missing view, is printed, and the rest of onCreate still
            // runs.
            exception.printStackTrace();
        }

        // Only the day of the month is stored and compared, so a saved 5 matches the 5th of any
        // month.
        int currentDate = Calendar.getInstance().get(Calendar.DATE);

        if (Preferencemanager.getSavedDay() != currentDate) {
            Preferencemanager.setSavedDay(currentDate);
            new StringBuilder(">>>>>alarm....get date of saved in shared preferences =").append(Preferencemanager.getSavedDay());
        }

        // Request code 0 with FLAG_UPDATE_CURRENT gives back the same PendingIntent on every
        // launch, so the repeating alarm set below replaces the one from an earlier launch instead
        // of adding another.
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Calendar alarmStartTime = Calendar.getInstance();
        alarmStartTime.set(Calendar.HOUR_OF_DAY, 21);
        alarmStartTime.set(Calendar.MINUTE, 0);
        alarmStartTime.set(Calendar.SECOND, 0);
        // After 21:00 the first reminder is tomorrow's.
        if (alarmStartTime.before(Calendar.getInstance())) alarmStartTime.add(Calendar.DATE, 1);

        // RTC_WAKEUP uses wall-clock time and wakes the device; INTERVAL_DAY repeats the broadcast
        // every 24 hours from the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        // The stored count is still 0 only on the very first launch, so the intro opens once, on
        // top of this screen; the count is raised right after.
        if (Preferencemanager.getLaunchCount() == 0) {
            Intent intent1 = new Intent(this, IntroActivity.class);
            startActivity(intent1);
        }

        Preferencemanager.setLaunchCount(Preferencemanager.getLaunchCount() + 1);
        int countHomeScreen = Preferencemanager.getLaunchCount();
        loadInterstitial();
        // Clears every notification this app has posted each time the home screen is created.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        boolean isConnected = isNetworkAvailable();
        // The camera writes to this file and onActivityResult reads it back, so both must use the
        // same path.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        // The parent directory is created up front so the camera app has somewhere to write its
        // output.
        if (!tempPhotoFile.getParentFile().exists()) {
            tempPhotoFile.getParentFile().mkdirs();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen size is copied into ImageData's static fields for the editing screens.
        ImageData.screenHeight = displayMetrics.heightPixels;
        ImageData.screenWidth = displayMetrics.widthPixels;

        // Without a network no request is made, and the static ad lists keep whatever an earlier
        // fetch stored.
        if (isNetworkAvailable()) {
            // Volley delivers this callback on the main thread, so it can update the lists and
            // call populateAds, which touches views.
            StringRequest request = new StringRequest(productsUrl, new Response.Listener<String>() {
                @Override
                public final void onResponse(String response) {
                    try {
                        JSONObject obj1 = new JSONObject(response);
                        // A missing "products" key throws here, before the lists are cleared, so
                        // the old lists stay in place and populateAds still runs below.
                        products = obj1.getJSONArray("products");
                        // Each list is cleared before it is refilled so that a second fetch does
                        // not duplicate entries.
                        appAds.clear();
                        appUids.clear();
                        otherAds.clear();
                        otherUids.clear();
                        sortedOtherAds.clear();
                        sortedAdsList.clear();
                        for (int i = 0; i < products.length(); i++) {
                            JSONObject oo = products.getJSONObject(i);
                            boolean itemFlag = false;
                            // Entries whose url contains this app's own package name are skipped,
                            // so the app never lists itself.
                            if (!oo.getString("url").contains(getPackageName())) {
                                String packageName = oo.getString("url");
                                // Takes the text after the last "id=" that follows ? or &, up to
                                // the next &. For example "...details?id=com.x.y&hl=en" gives
                                // "com.x.y"; a url with no id= is used whole.
                                String packageName1 = packageName.replaceFirst(".*[?&]id=", "").split("&")[0];
                                // Only packages not found on the device become ads.
                                if (!isAppInstalled(packageName1)) {
                                    System.out.println("llllllllllllllllllllllllllll>>>>>" + packageName1);
                                    itemFlag = true;
                                }
                                if (itemFlag) {
                                    String uuid = oo.getString("uid");
                                    String pname = oo.getString("name");
                                    String url = oo.getString("url");
                                    String appname = oo.getString("appname");
                                    String img_icon = oo.getString("icontype");
                                    HashMap<String, String> data = new HashMap<>();

                                    data.put("uid", uuid);
                                    data.put("name", pname);
                                    data.put("url", url);
                                    data.put("appname", appname);
                                    data.put("icon", img_icon);

                                    // icontype and uid must be integer strings; icontype 1 goes to
                                    // the app grid, and any other number goes to the other list.
                                    int iconType = Integer.parseInt(img_icon);

                                    if (iconType == 1) {
                                        appAds.add(data);
                                        appUids.add(Integer.parseInt(uuid));
                                    } else {
                                        if (Integer.parseInt(uuid) == 100) {
                                            hasHundredAd = true;
                                        }
                                        otherAds.add(data);
                                        otherUids.add(Integer.parseInt(uuid));
                                    }
                                }
                            }
                        }
                        // Orders entries by uid through sorted uid lists. For uids 7 and 3,
                        // appUids becomes [3, 7] and sortedAdsList becomes [ad3, ad7]. Two entries
                        // that share a uid each add that uid, and each pass adds both entries, so
                        // they appear twice each.
                        Collections.sort(appUids);
                        int aIndex = 0;

                        for (; aIndex < appUids.size(); aIndex++) {
                            for (int bIndex = 0; bIndex < appAds.size(); bIndex++) {
                                // Compares the unboxed list value with a parsed int, so it checks
                                // numeric equality rather than object identity.
                                if (appUids.get(aIndex) == Integer.parseInt(appAds.get(bIndex).get("uid"))) {
                                    sortedAdsList.add(appAds.get(bIndex));
                                }
                            }
                        }
                        Collections.sort(otherUids);
                        for (int i12 = 0; i12 < otherUids.size(); i12++) {
                            for (int i2 = 0; i2 < otherAds.size(); i2++) {
                                if (otherUids.get(i12) == Integer.parseInt(otherAds.get(i2).get("uid"))) {
                                    sortedOtherAds.add(otherAds.get(i2));
                                }
                            }
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }

                    new StringBuilder("helo....server_inter_ad= ").append(sortedOtherAds);
                    new StringBuilder("helo....add1_100= ").append(sortedAdsList);
                    // Runs after both success and JSON failure, rebuilding the grid and banner
                    // from whatever the lists now hold.
                    populateAds();
                }
            }, new Response.ErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {

                }
            });
            Volley.newRequestQueue(this).add(request);
        }
        printKeyHash();
    }

    /**
     * Rebuilds the parallel name, app-name and URL lists from sortedAdsList, attaches a new grid
     * adapter and fills the top banner from one entry. Exceptions in either stage are caught and
     * printed, so a failed banner leaves the grid in place.
     */
    final void populateAds() {
        adNames.clear();
        adAppNames.clear();
        adUrls.clear();
        try {
            // All three lists are filled in the same loop, which keeps them the same length and
            // index-aligned with sortedAdsList, as the adapter and view holder require.
            for (int i = 0; i < sortedAdsList.size(); i++) {
                adAppNames.add(sortedAdsList.get(i).get("appname"));
                adNames.add(sortedAdsList.get(i).get("name"));
                adUrls.add(sortedAdsList.get(i).get("url"));
            }
            GridLayoutManager layoutManager = new GridLayoutManager(this, gridColumns);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyler_grid_ads);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            // The adapter takes its count from adNames but binds from adAppNames and adNames by
            // position, so those lists must not change size between binding passes.
            AdAdapter mAdapter = new AdAdapter(this, adNames);
            recyclerView.setAdapter(mAdapter);
            try {
                ImageView img = (ImageView) findViewById(R.id.topadicon);
                final LinearLayout lLayout = (LinearLayout) findViewById(R.id.lineartopAd);
                // The banner container and texts are made visible before any entry is read, so
                // with an empty sortedAdsList they are shown and the get below throws into the
                // inner catch.
                lLayout.setVisibility(View.VISIBLE);
                final TextView txtview = (TextView) findViewById(R.id.topadname);
                txtview.setVisibility(View.VISIBLE);
                txtview.setSelected(true);
                final TextView tinstallads = (TextView) findViewById(R.id.topadsinstall);
                tinstallads.setVisibility(View.VISIBLE);
                // The install label gets the same pulsing fade that setAlphaAnimation gives any
                // view.
                this.setAlphaAnimation(tinstallads);
                LinearLayout.LayoutParams llParams0 = (LinearLayout.LayoutParams) img.getLayoutParams();
                // The banner icon is a square one fifth of the screen width; on a 1080-pixel
                // screen that is 216 px.
                llParams0.width = AdManager.screenWidth / 5;
                llParams0.height = AdManager.screenWidth / 5;

                LinearLayout.LayoutParams llParams1 = (LinearLayout.LayoutParams) tinstallads.getLayoutParams();
                llParams1.width = AdManager.screenWidth / 4;
                llParams1.height = AdManager.screenWidth / 8;

                LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) txtview.getLayoutParams();
                llParams.width = AdManager.screenWidth / 2;
                // The second ad, or the first when it is the only one.
                final int topAd = sortedAdsList.size() > 1 ? 1 : 0;
                String imgurl2 = sortedAdsList.get(topAd).get("name");
                try {
                    // The image address is imageBaseUrl followed by the entry's "name" value; the
                    // listener only passes each event on to the base class.
                    ImageLoader.getInstance().displayImage(imageBaseUrl + imgurl2, img, displayOptions, new SimpleImageLoadingListener() {
                        @Override
                        public final void onLoadingStarted(String imageUri, View view) {
                            super.onLoadingStarted(imageUri, view);
                        }

                        @Override
                        public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                        }

                        @Override
                        public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                        }

                        @Override
                        public final void onLoadingCancelled(String paramAnonymousString, View paramAnonymousView) {
                            super.onLoadingCancelled(paramAnonymousString, paramAnonymousView);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The banner title is the chosen entry's "appname", matching the icon loaded
                // above.
                txtview.setText(sortedAdsList.get(topAd).get("appname"));
                // The click reads sortedAdsList when it happens, so a later fetch that reorders
                // the list changes which url opens.
                lLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        String theURL = sortedAdsList.get(topAd).get("url");
                        Uri one = Uri.parse(theURL);
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, one);
                        // The store link opens in its own task and document and is kept out of
                        // this app's history.
                        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException two) {
                            // If no activity accepts the flagged intent, a plain ACTION_VIEW for
                            // the same url is tried, and a second failure is only printed.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(theURL)));
                            } catch (ActivityNotFoundException again) {
                                again.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Fades the view between 60% and full opacity, 300 ms each way, reversing without end.
     */
    public void setAlphaAnimation(View v) {
        AlphaAnimation animation1 = new AlphaAnimation(0.6f, 1.0f);
        animation1.setDuration(300);
        animation1.setRepeatCount(Animation.INFINITE);
        animation1.setRepeatMode(Animation.REVERSE);
        v.startAnimation(animation1);
    }

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * For each signing certificate, computes a "SHA" digest, Base64-encodes it with flags 0 (which
     * adds a trailing newline) and logs it at error level. Every failure is logged rather than
     * thrown.
     */
    private void printKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("hash key", new String(Base64.encode(md.digest(), 0)));
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    /**
     * When AdManager.interstitialAd exists and its check returns true, calls it directly.
     * Otherwise, and also when it is null, builds a new instance in the static interstitialAd with
     * the unit id from resources and a listener. Both fallback branches build the same object.
     */
    private void loadInterstitial() {
        if (AdManager.interstitialAd != null) {
            if (AdManager.interstitialAd.a.a()) {
                AdManager.interstitialAd.a();
            } else {
                interstitialAd = new h(this);
                interstitialAd.a(getResources().getString(R.string.interstitial_ad));
                interstitialAd.a(new com.google.android.gms.ads.c_2.a().a());
                // The listener calls the base AdEventListener behaviour in each callback; the
                // no-argument callback then also calls a() on the same static instance.
                interstitialAd.a(new AdEventListener(this) {
                    @Override
                    public final void a() {
                        super.a();
                        interstitialAd.a();
                    }

                    @Override
                    public final void a(int errorCode) {
                        super.a(errorCode);
                    }

                    @Override
                    public final void c() {
                        super.c();
                    }
                });
            }
        } else {
            interstitialAd = new h(this);
            interstitialAd.a(getResources().getString(R.string.interstitial_ad));
            interstitialAd.a(new com.google.android.gms.ads.c_2.a().a());
            interstitialAd.a(new AdEventListener(this) {
                @Override
                public final void a() {
                    super.a();
                    interstitialAd.a();
                }

                @Override
                public final void a(int errorCode) {
                    super.a(errorCode);
                }

                @Override
                public final void c() {
                    super.c();
                }
            });
        }
    }

    /**
     * When online, back opens AdScreen and this screen stays in the stack. When offline, a
     * cancelable dialog asks for confirmation, and yes finishes the activity and ends the whole
     * process.
     */
    @Override
    public void onBackPressed() {
        if (isNetworkAvailable()) {
            startActivity(new Intent(this, AdScreen.class));
            return;
        }
        AlertDialog.Builder builderclose = new AlertDialog.Builder(this);
        builderclose.setCancelable(true);
        builderclose.setMessage(R.string.sure_exit);
        builderclose.setPositiveButton(R.string.alert_yes_button, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                HomeScreen.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        builderclose.setNegativeButton(R.string.alert_no_button, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builderclose.create();
        alert.show();
    }

    /**
     * Picks the action by comparing the tapped view against the stored tile references, so only
     * the eight tiles set up in onCreate respond.
     */
    @Override
    public void onClick(View v) {
        if (v == shareLayout) {
            shareApp();
        } else if (v == cameraLayout) {
            // The camera path records a name of the form Style<millis>.jpg and sets pickMode
            // before launching, because launchImageSource decides on pickMode alone.
            photoFileName = "Style" + System.currentTimeMillis() + ".jpg";
            pickMode = 1;
            launchImageSource();

        } else if (v == galleryLayout) {
            pickMode = 2;
            launchImageSource();
        } else if (v == myWorkLayout) {
            startActivity(new Intent(this, MyImageViewer.class));
        } else if (v == recommendedLayout) {
            Context context;
            int duration;
            CharSequence text;
            // Recommendations need a network; offline taps only show a short toast.
            if (isNetworkAvailable()) {
                startActivity(new Intent(this, ScrollableTabsActivity1.class));
            } else {
                context = getApplicationContext();
                duration = Toast.LENGTH_SHORT;
                text = "Internet Not Available";
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
            }
        } else if (v == rateUsLayout) {
            rateUs();
        } else if (v == moreAppLayout) {
            // nextInt(2) gives 0 or 1, so loadInterstitial runs on about half of the more-apps
            // taps.
            randomValue = random.nextInt(2);
            if (randomValue == 1) {
                loadInterstitial();
            }
            // Opens the store's developer page using the developerName string resource; there is
            // no fallback if no activity handles the intent.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.developerName)));
            startActivity(goToMarket);

        } else if (v == settingLayout) {
            startActivity(new Intent(this, Setting.class));
        }
    }

    /**
     * Resets AdManager.resumeAdFlag before leaving, so coming back from the camera or gallery does
     * not trigger the interstitial in onResume unless something sets the flag again.
     */
    private void launchImageSource() {
        AdManager.resumeAdFlag = 0;
        if (pickMode == 1) { // camera
            tempCameraFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its full-size result to tempPhotoFile, which is the file the
            // camera branch of onActivityResult reads back.
            Uri uri = Uri.fromFile(tempPhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_PIC_REQUEST_CODE);
        } else if (pickMode == 2) { // gallery
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, SELECT_PICTURE);
        }

    }

    /**
     * Loads the chosen image into ImageStore.BitmapHolder and opens CropActivity. A cancelled
     * result, a gallery result with no data, or any other request code shows the "not selected"
     * toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK && null != imageReturnedIntent) {
            try {
                Uri selectedImage = imageReturnedIntent.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null,
                        null);
                String picturePath;
                try {
                    // Reads the DATA column of the first row to get a file path, and closes the
                    // cursor in finally even if that read throws.
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
                final Bitmap originalBitmap = BitmapFactory.decodeFile(picturePath);

                ImageStore.BitmapHolder = null;
                // The static holder is cleared and then assigned a freshly decoded bitmap; if
                // decoding gives null, the crop screen still opens with no bitmap.
                ImageStore.BitmapHolder = BitmapFactory.decodeFile(picturePath);

                // The crop screen is started without extras, so the image reaches it only through
                // ImageStore.BitmapHolder.
                Intent cropIntent = new Intent(HomeScreen.this, CropActivity.class);

                startActivity(cropIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CAMERA_PIC_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                // Reads back the same file passed as EXTRA_OUTPUT in launchImageSource.
                Uri selectedImage = Uri.fromFile(tempPhotoFile);
                Log.e("URI", ">> " + selectedImage);
                String pathCurrentPhoto = selectedImage.toString();
                ImageStore.BitmapHolder = null;

                ImageStore.BitmapHolder = MediaStore.Images.Media
                        .getBitmap(getContentResolver(), selectedImage);
                // The EXIF tag is read from the saved file. Only the 90, 180 and 270 degree values
                // rotate the bitmap; normal, missing or mirrored values leave it as decoded.
                ExifInterface ei = new ExifInterface(selectedImage.getPath());
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                switch (orientation) {

                    case ExifInterface.ORIENTATION_ROTATE_90:
                        ImageStore.BitmapHolder = rotateBitmap(ImageStore.BitmapHolder, 90);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        ImageStore.BitmapHolder = rotateBitmap(ImageStore.BitmapHolder, 180);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        ImageStore.BitmapHolder = rotateBitmap(ImageStore.BitmapHolder, 270);
                        break;


                    default:
                        break;

                }
                Intent cropIntent = new Intent(HomeScreen.this, CropActivity.class);

                startActivity(cropIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "You have not selected any Image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a new bitmap of the full source rotated clockwise by the given degrees, with
     * filtering on; for 90 or 270 the width and height swap.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * Grid adapter whose item count comes from the list passed in, while binding reads the outer
     * static adAppNames and adNames by position.
     */
    public final class AdAdapter extends RecyclerView.Adapter {
        ArrayList<String> names = new ArrayList();
        private Context context;

        public AdAdapter(Context context, ArrayList<String> names) {

            this.context = context;
            this.names = names;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_item_ads, null);
            AdViewHolder holder = new AdViewHolder(v);

            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AdViewHolder holder = (AdViewHolder) viewHolder;
            // Binding reads the shared static lists rather than names; populateAds passes adNames
            // itself, so the count and the bound data come from the same lists.
            holder.nameText.setText(adAppNames.get(position));
            try {
                // Each cell loads imageBaseUrl plus the entry's "name", with the shared
                // displayOptions showing the app icon until the load completes.
                ImageLoader.getInstance().displayImage((imageBaseUrl + adNames.get(position)), holder.imageView, displayOptions, new SimpleImageLoadingListener() {
                    @Override
                    public final void onLoadingStarted(String imageUri, View view) {
                        super.onLoadingStarted(imageUri, view);

                    }

                    @Override
                    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);

                    }

                    @Override
                    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);

                    }

                    @Override
                    public final void onLoadingCancelled(String imageUri, View view) {
                        super.onLoadingCancelled(imageUri, view);

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final int getItemCount() {
            // populateAds passes the static adNames list itself, so this count follows that list
            // when it is cleared or refilled.
            return names.size();
        }
    }

    /**
     * Sizes each grid cell from AdManager.screenWidth and opens the entry's url from adUrls on
     * tap.
     */
    public final class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView nameText;
        CardView cardView;

        public AdViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            imageView = (ImageView) itemView.findViewById(R.id.android_gridview_image_ads);
            nameText = (TextView) itemView.findViewById(R.id.appname_gridview_ads);
            cardView = (CardView) itemView.findViewById(R.id.card_view_ads_item);


            FrameLayout.LayoutParams LpCard = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            // At 1080 px wide the card is 1080/3.5 = 308 px wide and 1080/3.35 = 322 px tall, and
            // the image below is 1080/6 = 180 px square.
            LpCard.width = (int) (AdManager.screenWidth / 3.5);
            LpCard.height = (int) (AdManager.screenWidth / 3.35);

            LinearLayout.LayoutParams LpImg = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            LpImg.width = AdManager.screenWidth / 6;
            LpImg.height = AdManager.screenWidth / 6;

        }

        @Override
        public final void onClick(View v) {
            // The adapter position indexes adUrls, which lines up with the bound names because
            // populateAds filled all three lists in one loop.
            int pos = getAdapterPosition();
            String theURL = adUrls.get(pos);
            Uri one = Uri.parse(theURL);
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, one);

            // Uses the same flags and plain-intent fallback as the top banner, so grid taps and
            // banner taps behave alike.
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            try {
                startActivity(myAppLinkToMarket);

            } catch (ActivityNotFoundException e) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(theURL)));
                } catch (ActivityNotFoundException again) {
                    again.printStackTrace();
                }
            }

        }
    }

    /**
     * Returns true when the package manager knows the package and false when it throws
     * NameNotFoundException.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Scales a size given for a 720-pixel-wide design to this screen; for example 35 on a
     * 1080-pixel screen gives 35*1080/720 = 52 after truncation.
     */
    private int scaleToScreen(int n) {
        return n * screenWidth / 720;
    }


    /**
     * Tries the market: scheme first, then the web store page if no activity handles it; the web
     * attempt has no handler of its own.
     */
    protected void rateUs() {
        String packagename = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException exp) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
        }
    }

    /**
     * Builds a plain-text message with the app name and its store link from getPackageName, then
     * lets the user pick the target app through a chooser.
     */
    private void shareApp() {
        String url = "Hey," + "I'm using this "
                + getResources().getString(R.string.app_name)
                + " app "
                + "and it is awesome."
                + "Just Install this app from PlayStore"
                + " : https://play.google.com/store/apps/details?id="
                + getPackageName();

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(share, "Share via..."));
    }

    /**
     * Forwards the pause to adView only when one is set, before the activity itself pauses.
     */
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.a();
        }
        super.onResume();

        // Lets other screens request a rebuild of the grid and banner on return by setting the
        // static flag, which is cleared before the rebuild.
        if (refreshNeeded) {
            refreshNeeded = false;
            populateAds();
        }

        // Either flag leads to one loadInterstitial call, and both are cleared so the next resume
        // does not repeat it.
        if (AdManager.resumeAdFlag == 1 || AdManager.showAdOnResume) {
            AdManager.resumeAdFlag = 0;
            AdManager.showAdOnResume = false;
            loadInterstitial();
        }

    }

    @Override
    protected void onDestroy() {
        // adView gets the destroy call only when it is set, before the activity's own teardown.
        if (adView != null) {
            adView.c();
        }
        super.onDestroy();
    }

    /**
     * Request codes compared in onActivityResult; they must stay distinct so the camera and
     * gallery results are told apart.
     */
    private static final int CAMERA_PIC_REQUEST_CODE = 99;
    private static final int SELECT_PICTURE = 98;
}
