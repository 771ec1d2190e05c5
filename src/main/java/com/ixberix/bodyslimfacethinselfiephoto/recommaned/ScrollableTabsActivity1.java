/*
 * Full-screen screen of other apps, shown in four tabs under two banner images. onCreate prepares
 * the interstitial ad object, configures the shared image loader and finds the views. When a
 * network is active, it also shows a non-cancelable progress dialog and queues a Volley request.
 * ProductsResponseListener or ProductsErrorListener later closes the dialog, and only the success
 * path fills productList and builds the tabs. The static lists and handler are replaced on each
 * onCreate.
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.h;
import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AdManager;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class ScrollableTabsActivity1 extends AppCompatActivity {
    public static ArrayList<HashMap<String, String>> filteredList;

    public static String imageBaseUrl = "https://promo-apps.example/topnewmarketing/image/";
    public static String productsUrl = "https://promo-apps.example/topnewmarketing/get_all_products.php";
    public static ArrayList<HashMap<String, String>> productList;
    RecommendedTabs helper = new RecommendedTabs();
    JSONArray products = null;
    ViewPager viewPager;
    TabLayout tabLayout;
    GridView gridView;
    DisplayImageOptions imageOptions;
    ImageLoader imageLoader;
    ProgressDialog progressDialog;
    ImageView banner3View;
    ImageView banner1View;
    public static Handler messageHandler;
    private Toolbar toolbar;
    /**
     * Static so the ad listeners can reach it without going through their activity field. onCreate
     * assigns it only when it builds a new object. When the AdManager object is reused instead, it
     * keeps whatever an earlier instance stored, possibly null.
     */
    public static h interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window requests come before setContentView, which requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrollable_tabs1);


        // Show the preloaded interstitial or load a new one
        if (AdManager.interstitialAd != null) {
            // The result of this a.a() check alone decides between reusing AdManager's object and
            // building a new one. The two build branches differ only in the listener class they
            // attach.
            if (AdManager.interstitialAd.a.a()) {
                AdManager.interstitialAd.a();
            }   else{
                    interstitialAd = new h(ScrollableTabsActivity1.this);
                    interstitialAd.a(getResources().getString(R.string.interstitial_ad));
                    com.google.android.gms.ads.c_2.a new_ad_req = new com.google.android.gms.ads.c_2.a();
                    com.google.android.gms.ads.c_2 adRequest = new_ad_req.a();
                    interstitialAd.a(adRequest);
                    interstitialAd.a(new InterstitialAdListener(this, ScrollableTabsActivity1.this));
            } } else {
                        interstitialAd = new h(ScrollableTabsActivity1.this);
                        interstitialAd.a(getResources().getString(R.string.interstitial_ad));
                        com.google.android.gms.ads.c_2.a new_ad_req = new com.google.android.gms.ads.c_2.a();
                        com.google.android.gms.ads.c_2 adRequest = new_ad_req.a();
                        interstitialAd.a(adRequest);
                        interstitialAd.a(new FallbackInterstitialAdListener(this, ScrollableTabsActivity1.this));
            }

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // One placeholder serves for empty URIs, failures and in-progress loads. Memory and disk
        // caching let repeat displays of the same URL skip the network.
        builder.showImageForEmptyUri(R.drawable.image1);
        builder.showImageOnFail(R.drawable.image1);
        builder.showImageOnLoading(R.drawable.image1);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        imageOptions = builder.build();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        getSupportActionBar().hide();

        filteredList = new ArrayList<HashMap<String, String>>();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        gridView = (GridView) findViewById(R.id.gridview);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Recreated before the request below is queued, so the response listener always has a list
        // to add to.
        productList = new ArrayList<HashMap<String, String>>();

        banner3View = (ImageView) findViewById(R.id.bannr3);
        banner1View = (ImageView) findViewById(R.id.bannr1);

        banner3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get(1) relies on this view being clickable only while visible.
                // SecondBannerLoadListener makes it visible only after loading entry 1, and that
                // load starts only when the list has at least two entries. The banner1View
                // listener relies on the same for entry 0.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(HomeScreen.bannerList.get(1).get("url").toString()));
                startActivity(browserIntent);
            }
        });
        banner1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(HomeScreen.bannerList.get(0).get("url").toString()));
                startActivity(browserIntent);
            }
        });

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network there is no dialog and no request, so the tabs and banners are
        // never built.
        boolean isAvailable = conMgr.getActiveNetworkInfo() != null;
        if (isAvailable) {
            String url = productsUrl;
            try {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading Images. Please wait...");
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Volley delivers both listener callbacks on the main thread, so they may touch views
            // directly. A new request queue is created on every onCreate.
            StringRequest requestpackage = new StringRequest(url, new ProductsResponseListener(this), new ProductsErrorListener(this));
            Volley.newRequestQueue(this).add(requestpackage);
        }


        messageHandler = new Handler(new MessageHandlerCallback(this));

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Keeps fragments and titles in parallel lists, matched by index. addFragment does not call
     * notifyDataSetChanged, so every page is added before the adapter is set on the pager.
     */
    final class FragmentTabsAdapter extends FragmentPagerAdapter
    {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public FragmentTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        public final void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false; any returned info means true. The GET_ACTIVITIES flag only shapes that info,
     * which is discarded.
     */
    final boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
