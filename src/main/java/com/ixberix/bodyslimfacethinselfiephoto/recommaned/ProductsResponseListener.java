/*
 * Handles the product list response queued by ScrollableTabsActivity1. After closing the progress
 * dialog, it parses the JSON, and only when success is 1 does it add to the static productList
 * each product whose url neither contains this app's package name nor names an installed package.
 * It then shuffles that list, builds the four tabs and starts loading up to two banners from
 * HomeScreen.bannerList. A JSONException ends the work with a stack trace, keeping entries already
 * added but leaving the tabs unbuilt.
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.support.v4.view.ViewPager;

import com.android.volley.Response;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductsResponseListener implements Response.Listener<String> {

    final ScrollableTabsActivity1 activity;

    ProductsResponseListener(ScrollableTabsActivity1 scrollableTabsActivity) {
        super();
        activity = scrollableTabsActivity;
    }

    @Override
    public final void onResponse(String response) {
        // Dismissed before parsing, so the dialog closes even when the response is malformed.
        activity.progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Because products is read before the success check, a response without that key
            // throws and lands in the catch, whatever its success value.
            activity. products = jsonObject.getJSONArray("products");
            if (jsonObject.getInt("success") == 1) {
                activity.products = jsonObject.getJSONArray("products");
                for (int i = 0; i < activity.products.length(); i++) {
                    JSONObject c = activity.products.getJSONObject(i);
                    String b = c.getString("url");
                    // This is a plain substring test. With package com.a.app, a url for com.a.app2
                    // also contains it and is skipped.
                    if(!b.contains(activity.getPackageName())){
                        String id = c.getString("uid");
                        String name = c.getString("name");
                        String app_name = c.getString("appname");
                        String url = c.getString("url");
                        HashMap<String, String> hashmap = new HashMap<String, String>();
                        // The package name is the URL's id parameter, up to the next '&'. A URL
                        // without one is taken whole, so it never counts as installed.
                        if (!c.getString("url").contains(activity.getPackageName()) && !activity.isAppInstalled(c.getString("url").replaceFirst(".*[?&]id=", "").split("&")[0]))
                        {
                            hashmap.put("uid", id);
                            hashmap.put("name", name);
                            hashmap.put("appname", app_name);
                            hashmap.put("url", url);
                            ScrollableTabsActivity1.productList.add(hashmap);
                        }}
                }
                System.out.println("lllllllll>>.."+ScrollableTabsActivity1.productList.size());
                Collections.shuffle(ScrollableTabsActivity1.productList);
                ViewPager viewpager = activity.viewPager;
                // The activity-qualified new is required because FragmentTabsAdapter is a
                // non-static inner class.
                ScrollableTabsActivity1.FragmentTabsAdapter fragmenttabsadapter = activity. new FragmentTabsAdapter(activity.getSupportFragmentManager());
                NewAppsFragment newApps = new NewAppsFragment();
                // Insertion order fixes the tab positions: NEW 0, HOT 1, POPULAR 2, GAME 3.
                fragmenttabsadapter.addFragment(newApps, "  NEW  ");
                HotAppsFragment hotApps = new HotAppsFragment();
                fragmenttabsadapter.addFragment(hotApps, "  HOT  ");
                PopularAppsFragment popularApps = new PopularAppsFragment();
                fragmenttabsadapter.addFragment(popularApps, "  POPULAR  ");
                GameAppsFragment gameApps = new GameAppsFragment();
                fragmenttabsadapter.addFragment(gameApps, "  GAME  ");
                viewpager.setAdapter(fragmenttabsadapter);
                // Called after setAdapter so the tabs are created from the adapter's page titles.
                activity.tabLayout.setupWithViewPager(activity.viewPager);

                // Entry 0 feeds banner1View and entry 1 feeds banner3View, the same indices their
                // click listeners in onCreate read. Each load starts only when that entry exists.
                if(HomeScreen.bannerList != null && HomeScreen.bannerList.size()>0 ) {
                    ImageLoader.getInstance().displayImage(HomeScreen.imageBaseUrl + HomeScreen.bannerList.get(0).get("name").toString(), activity.banner1View, activity.imageOptions, new FirstBannerLoadListener(activity));
                }
                if(HomeScreen.bannerList != null && HomeScreen.bannerList.size() > 1) {
                    ImageLoader.getInstance().displayImage(HomeScreen.imageBaseUrl + HomeScreen.bannerList.get(1).get("name").toString(), activity.banner3View, activity.imageOptions, new SecondBannerLoadListener(activity));
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
