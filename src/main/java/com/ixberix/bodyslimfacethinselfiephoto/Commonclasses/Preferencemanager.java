package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;

import com.homeworkout.BodyShape.R;

/**
 * The application: keeps the launch count and the last saved day in SharedPreferences, so they
 * last across starts, and tells where photos are saved.
 */
public class Preferencemanager extends Application {
	/**
	 * Both statics are set in onCreate, so the static methods fail if they are called before the
	 * application is created.
	 */
	private static Application application;
	private static SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		preferences = getSharedPreferences("settings", MODE_PRIVATE);
	}

	public static int getLaunchCount() {
		// This defaults to 0 when unset, so a fresh install reads a launch count of 0.
		return preferences.getInt("launchCount", 0);
	}

	public static void setLaunchCount(int count) {
		// apply writes to disk asynchronously, but the next getInt sees the new value at once.
		preferences.edit().putInt("launchCount", count).apply();
	}

	public static int getSavedDay() {
		return preferences.getInt("savedDay", 0);
	}

	public static void setSavedDay(int day) {
		preferences.edit().putInt("savedDay", day).apply();
	}

	/**
	 * The folder the photos are saved in: external storage + app_name.
	 */
	public static String getDefaultDirectory() {
		// The folder is not created here. Callers listing or saving must allow for it being
		// missing.
		return Environment.getExternalStorageDirectory() + "/" + application.getString(R.string.app_name);
	}
}
