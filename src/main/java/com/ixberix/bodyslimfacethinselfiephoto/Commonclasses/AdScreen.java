package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.homeworkout.BodyShape.R;

/**
 * The exit screen: asks whether to leave, beside the promoted apps the home screen loaded. Yes
 * tells the home screen to finish.
 */
public class AdScreen extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_screen);
		GridView grid = (GridView) findViewById(R.id.exit_grid);
		// This reads HomeScreen's static list, so the list must be non-null before this screen
		// starts, because getCount calls size on it.
		PromoGridAdapter adapter = new PromoGridAdapter(this, HomeScreen.sortedAdsList,
				HomeScreen.imageBaseUrl, HomeScreen.displayOptions);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(adapter);
		findViewById(R.id.exit_yes).setOnClickListener(this);
		findViewById(R.id.exit_no).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.exit_yes) {
			// The message goes to the home screen before this screen finishes. Both buttons close
			// this screen.
			HomeScreen.callbackHandler.sendEmptyMessage(111);
		}
		finish();
	}
}
