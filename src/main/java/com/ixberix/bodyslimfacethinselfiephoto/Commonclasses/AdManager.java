/*
 * Keeps app-wide static state shared across screens: three ad lists, screen size, storage path,
 * counters and flags, plus the shared interstitialAd. showInterstitial builds that object and
 * re-arms itself from its own callbacks. ShareActivitySingle reads interstitialAd and screenWidth
 * and sets two of the counters.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.content.Context;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.homeworkout.BodyShape.R;

import java.util.ArrayList;

public final class AdManager {

	/**
	 * Replaced on every showInterstitial call, including the calls made from its own callbacks, so
	 * a reference held elsewhere can go stale.
	 */
	public static h interstitialAd;

	public static ArrayList<String> adImages = new ArrayList<String>();
	public static ArrayList<String> adNames = new ArrayList<String>();
	public static ArrayList<String> adLinks = new ArrayList<String>();
	
	public static String storagePath = "/storage/emulated/0/";
	
	public static int screenWidth = 0;

	public static int mainAdCount = 0;
	public static int shareScreenOpened = 0;
	public static int shareAdShown = 0;
	public static int resultAdCount = 0;
	public static boolean adShown = false;
	public static int pendingChanges = 0;
	public static int nextAction = 0;
	public static int resumeAdFlag = 0;
	public static int adCounter = 0;
	public static int screenHeight = 0;
	public static boolean showAdOnResume = false;
	public static String defaultDirectory;

	/** Reference to the only instance of this class. */
	public static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

	/**
	 * Each call builds a new h for the context, passes it the given string and a request from the
	 * c_2.a builder, and attaches an a_2 listener. Its a(int) and c() callbacks call this method
	 * again with the R.string.interstitial_ad resource, so later rounds ignore the original
	 * argument.
	 */
	public static void showInterstitial(final String interstial, final Context context) {
		interstitialAd = new h(context);
		interstitialAd.a(interstial);
		c_2 adRequest = new c_2.a().a();
		interstitialAd.a(adRequest);
		interstitialAd.a(new a_2() {
			@Override
			public void a() {
				super.a();


			}

			@Override
			public void a(int errorCode) {
				super.a(errorCode);
				// load a fresh interstitial
				showInterstitial(context.getResources().getString(R.string.interstitial_ad),context);

			}

			@Override
			public void c() {
				super.c();
				showInterstitial(context.getResources().getString(R.string.interstitial_ad),context);
			}
		});


	}

}
