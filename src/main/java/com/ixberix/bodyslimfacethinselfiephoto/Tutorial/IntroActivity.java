package com.ixberix.bodyslimfacethinselfiephoto.Tutorial;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.homeworkout.BodyShape.R;

/**
 * The first-launch tutorial: how to use the app, and a button that closes it.
 */
public class IntroActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		// Closing only finishes this screen and records nothing.
		findViewById(R.id.intro_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
