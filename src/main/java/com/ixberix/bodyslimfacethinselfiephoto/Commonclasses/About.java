/*
 * Shows the about layout and fills its version line with the installed package's versionName,
 * formatted through the version string resource.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.homeworkout.BodyShape.R;

/**
 * The app's name, version and developer.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.about_version)).setText(getString(R.string.version, version));
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the trace is printed and the version line keeps
			// whatever text the layout gives it.
			e.printStackTrace();
		}
	}
}
