/*
 * Runs the settings screen: a full-screen activity whose seven text entries share one click
 * handler that opens mail, store, privacy and About pages. It shows the storage path, and when the
 * device is online it fills a three-column grid of promoted apps from the static lists on
 * HomeScreen. A full-frame promotional overlay shows the first listed app that is not installed;
 * tapping it opens that app's link, and the back key hides it before leaving the screen. The
 * static fields on HomeScreen and AdManager are only read here and must already be set when the
 * activity starts.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.homeworkout.BodyShape.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * One activity serves as the click listener for all menu entries, so each new entry needs a branch
 * in onClick as well as a setOnClickListener call.
 */
public class Setting extends Activity implements View.OnClickListener {
    boolean adLoaded = false;

    TextView emailText , rateText , moreText , infoText ,storageText, privacyText ,aboutText   ;
    FrameLayout interAdFrame;
    ImageView interImage;
    AdManager adManager = AdManager.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which is why this comes
        // first; Android throws if content was already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.setting);

        // These lookups only work after setContentView has inflated the layout.
        infoText = (TextView) findViewById(R.id.info);
        storageText = (TextView) findViewById(R.id.storage);
        emailText = (TextView) findViewById(R.id.email);
        rateText = (TextView) findViewById(R.id.rate);
        moreText = (TextView) findViewById(R.id.more);
        aboutText = (TextView) findViewById(R.id.about);
        privacyText = (TextView) findViewById(R.id.privacy);

        rateText.setOnClickListener(this);
        moreText.setOnClickListener(this);
        emailText.setOnClickListener(this);
        infoText.setOnClickListener(this);
        storageText.setOnClickListener(this);
        aboutText.setOnClickListener(this);
        privacyText.setOnClickListener(this);


        // The empty-string concatenation turns a null storagePath into the text "null" instead of
        // passing null to setText.
        infoText.setText("" + AdManager.storagePath);
        boolean isNetworkAvailable = isNetworkAvailable();





        // Offline, the grid gets no layout manager or adapter and so shows nothing.
        if(isNetworkAvailable) {
            // Three columns match the card width set in VH: three cards of screenWidth/3.5 use
            // about 86% of the width.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyler_grid_ads);
            recyclerView.setNestedScrollingEnabled(false);
            // Fixed size tells RecyclerView that adapter changes never resize the grid itself.
            recyclerView.setHasFixedSize(true);

            recyclerView.setLayoutManager(gridLayoutManager);
            // Item count follows adNames, while binding and clicks read adAppNames and adUrls by
            // the same position, so those lists must be at least as long as adNames.
            AdAdapter adapter = new AdAdapter(this, HomeScreen.adNames);
            recyclerView.setAdapter(adapter);
        }


        // Both views must be found before loadFrameAd, which reads these fields.
        interAdFrame = (FrameLayout) findViewById(R.id.interAdFrame);
        interImage = (ImageView) findViewById(R.id.Interimage);
        loadFrameAd();
        // When AdManager holds an object and its a.a() check is true, that object's a() is called;
        // otherwise a new one is built here from the interstitial_ad string and the object from
        // new c_2.a().a(), with a listener whose a() callback calls a() on it.
        if ( AdManager.interstitialAd != null) {
            if (AdManager.interstitialAd.a.a()) {
                AdManager.interstitialAd.a();
            }else {
                // Declared final because the anonymous listener below captures it.
                final h interstitial = new h(this);
                interstitial.a(getResources().getString(R.string.interstitial_ad));
                interstitial.a(new c_2.a().a());
                interstitial.a(new a_2(){
                    @Override
                    public final void c() {
                        super.c();

                    }


                    @Override
                    public final void a(final int n) {
                        super.a(n);

                    }


                    @Override
                    public final void a() {
                        super.a();
                        interstitial.a();
                    }
                });


            }
        }else {
            // Same construction as the inner else branch, used when AdManager holds no object.
            final h interstitial = new h(this);
            interstitial.a(getResources().getString(R.string.interstitial_ad));
            interstitial.a(new c_2.a().a());
            interstitial.a(new a_2(){
                @Override
                public final void c() {
                    super.c();

                }


                @Override
                public final void a(final int n) {
                    super.a(n);

                }


                @Override
                public final void a() {
                    super.a();

                    interstitial.a();
                }
            });
        }
    }
    /**
     * Hides the overlay, as the back key and a tap on the overlay also do.
     */
    public void closeinterad(View v){
        interAdFrame.setVisibility(View.GONE);
    }

    /**
     * A non-static inner class, so VH can call the activity's startActivity directly.
     */
    public class AdAdapter extends RecyclerView.Adapter {
        private Context context;
        /**
         * The empty list is replaced by the constructor argument, which is kept by reference.
         */
        ArrayList<String> items = new ArrayList<String>();

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // With a null parent the root's layout_ attributes from XML are not applied; the card
            // and icon sizes are set in VH.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_item_ads, null);

            VH viewHolder = new VH(itemView);
            return viewHolder;
        }

        public AdAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;


        }



        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder vh, final int i) {

            VH holder = (VH)vh;
            // The label comes from adAppNames at the same position used for adNames below.
            holder.item.setText(HomeScreen.adAppNames.get(i));

            try {

                // The icon URL is imageBaseUrl plus the adNames entry; any exception is printed so
                // one bad item does not stop binding.
                ImageLoader.getInstance()
                        .displayImage( HomeScreen.imageBaseUrl + HomeScreen.adNames.get(i),
                                holder.icon, HomeScreen.displayOptions,
                                new SimpleImageLoadingListener() {

                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {
                                        super.onLoadingStarted(imageUri, view);
                                    }

                                    @Override
                                    public void onLoadingComplete(String arg0, View arg1,
                                                  Bitmap arg2) {

                                        super.onLoadingComplete(arg0, arg1, arg2);
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view,
                                                  FailReason failReason) {


                                        super.onLoadingFailed(imageUri, view, failReason);
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {
                                        super.onLoadingCancelled(imageUri, view);
                                    }
                                });

            }catch (Exception e){
                e.printStackTrace();
            }


        }



        @Override
        public final int getItemCount() {
            return items.size();
        }

        /**
         * Holds one grid cell and opens its app link when the cell is tapped.
         */
        public final class VH extends RecyclerView.ViewHolder implements View.OnClickListener  {
            ImageView icon;
            TextView item ;
            CardView adCard;

            public VH(View view) {
                super(view);
                view.setOnClickListener(this);
                icon = (ImageView) view.findViewById(R.id.android_gridview_image_ads);
                item = (TextView) view.findViewById(R.id.appname_gridview_ads);
                adCard = (CardView) view.findViewById(R.id.card_view_ads_item);

                // The casts assume the card sits in a FrameLayout and the icon in a LinearLayout;
                // another parent type would throw ClassCastException.
                FrameLayout.LayoutParams  params = (FrameLayout.LayoutParams)adCard.getLayoutParams();
                // For a screenWidth of 1080 the card is 308 wide and 270 high, and the icon is 180
                // square.
                params.width = (int) (AdManager.screenWidth / 3.5);
                // The cast applies before the division, so the height is integer division of the
                // truncated width.
                params.height = (int) AdManager.screenWidth/4;

                LinearLayout.LayoutParams  params1 = (LinearLayout.LayoutParams)icon.getLayoutParams();
                params1.width = (int) (AdManager.screenWidth/6);
                params1.height = (int) AdManager.screenWidth/6;





            }

            @Override
            public void onClick(View view) {


                // The position is read at click time, so it indexes adUrls the same way binding
                // indexed adNames.
                int itemPosition = getAdapterPosition();
                String url =  HomeScreen.adUrls.get(itemPosition);
                Uri uri = Uri.parse(url);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the opened page out of the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    // Retries with the same URL and no flags; if that also fails the error is only
                    // printed.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException again) {
                        again.printStackTrace();
                    }
                }

            }

        }

    }
    /**
     * Picks one entry from sortedOtherAds, loads its image into the overlay, and makes a tap open
     * its url and hide the overlay.
     */
    private void loadFrameAd(){

        // The frame is shown only when online and at least one ad exists past the starting index
        // below. Otherwise it keeps its layout visibility.
        if(isNetworkAvailable() && HomeScreen.sortedOtherAds.size() > (HomeScreen.hasHundredAd ? 1 : 0)) {
            interAdFrame.setVisibility(View.VISIBLE);
            int index = 0;

            // With hasHundredAd the first entry is skipped, so a list of size 3 is scanned from 1
            // to 2.
            if(HomeScreen.hasHundredAd) index = 1;
            // first ad whose app is not installed yet, else the starting one
            int adIndex = index;
            // For example, if entry 1 is installed and entry 2 is not, adIndex becomes 2; if both
            // are installed it stays 1.
            for (int i = index ; i < HomeScreen.sortedOtherAds.size(); i++){

                String url = HomeScreen.sortedOtherAds.get(i).get("url");
                // Takes the id parameter up to the next "&". For example, "details?id=com.x.app&hl=en"
                // gives "com.x.app".
                String packagename = url.replaceFirst(".*[?&]id=", "").split("&")[0];

                if (!isPackageInstalled(packagename)) {
                    adIndex = i;
                    break;
                }

            }

            final ImageView image = interImage;
            // The "name" value is an image file name appended to imageBaseUrl, as in the grid.
            String imgUrl =  HomeScreen.sortedOtherAds.get(adIndex).get("name");
            try {

                ImageLoader.getInstance()
                        .displayImage( HomeScreen.imageBaseUrl + imgUrl,
                                image,  HomeScreen.displayOptions,
                                new SimpleImageLoadingListener() {

                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {
                                        super.onLoadingStarted(imageUri, view);
                                    }

                                    @Override
                                    public void onLoadingComplete(String arg0, View arg1,
                                                  Bitmap arg2) {

                                        super.onLoadingComplete(arg0, arg1, arg2);
                                        // The image is made visible only after a successful load,
                                        // so a failed or cancelled load leaves it at its layout
                                        // visibility.
                                        image.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view,
                                                  FailReason failReason) {


                                        super.onLoadingFailed(imageUri, view, failReason);
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {
                                        super.onLoadingCancelled(imageUri, view);
                                    }
                                });

            }catch (Exception e){
                e.printStackTrace();
            }

            // adIndex is reassigned in the loop, so a final copy is needed for the anonymous
            // listener to capture.
            final int selectedIndex = adIndex;
            interAdFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The concatenation turns a missing url into the text "null" rather than a
                    // null string for Uri.parse.
                    String url = "" + HomeScreen.sortedOtherAds.get(selectedIndex).get("url");
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException again) {
                            again.printStackTrace();
                        }
                    }
                    // The overlay is hidden after a tap whether or not any activity opened.
                    interAdFrame.setVisibility(View.GONE);
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        // A visible overlay takes the first back press; the next one leaves the screen.
        if(interAdFrame.getVisibility() == View.VISIBLE)
             interAdFrame.setVisibility(View.GONE);
        else super.onBackPressed();
    }

    /**
     * Presence is decided by the lookup throwing or not; GET_ACTIVITIES only affects the info
     * returned.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename,PackageManager.GET_ACTIVITIES);
            return true ;
        } catch (PackageManager.NameNotFoundException e) {
            return false ;
        }
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and it needs the
        // ACCESS_NETWORK_STATE permission.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }




    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Branches compare view references, so only the seven fields bound in onCreate match.
     */
    @Override
    public void onClick(View v) {

        if (v == emailText) {

            // On lookup failure a toast is shown and the mail step below still runs.
            String VersionName = "";
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
                VersionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
                Toast.makeText(getApplicationContext(), "Couldn't find correct VersionName", Toast.LENGTH_SHORT)
                        .show();
            }


            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The address comes from a string resource; a missing resource or no mail app is
                // caught and printed.
                intent.setData(Uri.parse("mailto:"+getResources().getString(R.string.EmailofAuthor)));
                startActivity(intent);

            } catch (Resources.NotFoundException | ActivityNotFoundException e) {
                e.printStackTrace();

            }
        }
        else if (v == storageText || v== infoText) {
            // nothing to do for the storage and info entries

        }
        else if (v == rateText) {
            rateUs();

        }  else if (v == moreText) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the store's developer page built from the developerName string.
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id="+getResources().getString(R.string.developerName)));
            startActivity(intent);
        }
        else if(v== aboutText){

            // Explicit intent to the About activity in the same app.
            startActivity(new Intent(Setting.this,About.class));
        }

        else if(v== privacyText){

            // The privacy URL is read from a string resource.
            Uri uri = Uri.parse(getResources().getString(R.string.Privacylink));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }



    }



    private void rateUs() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

}
