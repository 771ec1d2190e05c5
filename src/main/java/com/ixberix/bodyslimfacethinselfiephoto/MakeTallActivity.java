/*
 * Lets the user stretch one horizontal band of the shared photo vertically. The range bar works in
 * bitmap rows and reports topCut and bottomCut. clickApply slices ImageData.bitmap into top,
 * middle and bottom bitmaps and shows them in three image views. Each seek bar move redraws a
 * taller copy of the middle band, and clickDone stacks whatever the three views show into a new
 * ImageData.bitmap. clickApply has to run before the seek bar moves or clickDone is used, because
 * middleBitmap, middleRect and the three views are set only there.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.RangeSeekBar;
import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AdManager;

/**
 * Splits the image into three horizontal bands at topCut and bottomCut, then stretches the middle
 * band's height with the seek bar.
 */
public class MakeTallActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener {

	ImageView imageView, centerView, topImage, bottomImage;
	SeekBar seekBar;
	RelativeLayout applyLayout, cropperLayout;
	/**
	 * True while the editor panel shows; onBackPressed uses it to step back to the cut screen
	 * instead of leaving.
	 */
	boolean applied;
	LinearLayout editorLayout;
	Bitmap originalBitmap;
	Rect middleRect;
	Bitmap middleBitmap;
	RangeSeekBar rangeSeekBar;

	/**
	 * Bitmap rows where the middle band starts and ends, set only through rangeListener.
	 * setListener reports both thumbs at once, so the cuts hold the bar's starting thirds even
	 * before any drag.
	 */
	private int topCut;
	private int bottomCut;

	private RangeSeekBar.OnRangeChangedListener rangeListener = new RangeSeekBar.OnRangeChangedListener() {

		@Override
		public void onRangeChanged(int cutEnd, float valueFloat) {
			// Both cuts are in bitmap pixels, because the range maximum is the bitmap height.
			if (cutEnd == 0) {
				// The cast truncates toward zero, e.g. 133.9 becomes row 133.
				topCut = (int) valueFloat;
			} else {
				bottomCut = (int) valueFloat;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_make_tall);
		originalBitmap = ImageData.bitmap;
		imageView = (ImageView) findViewById(R.id.imageView1);
		imageView.setImageBitmap(ImageData.bitmap);
		applyLayout = (RelativeLayout) findViewById(R.id.rlApply);
		cropperLayout = (RelativeLayout) findViewById(R.id.rl_cropper);
		editorLayout = (LinearLayout) findViewById(R.id.llEditor);
		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		seekBar.setOnSeekBarChangeListener(this);

		rangeSeekBar = (RangeSeekBar) findViewById(R.id.tall_rangeSeekBar1);
		// Passing the bitmap height makes one bar unit one bitmap row, e.g. a 300-row photo starts
		// with cuts at rows 100 and 200.
		rangeSeekBar.setScaleRangeMax(originalBitmap.getHeight());
		// This has to follow setScaleRangeMax, because setListener reports the current thumb
		// values straight away; called earlier, both cuts would be 0.
		rangeSeekBar.setListener(rangeListener);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The middle band grows by half the progress, e.g. progress 40 on a 200px band gives 220px.
		RectF rectF = new RectF(0, 0, middleBitmap.getWidth(),
				middleBitmap.getHeight() + progress / 2);
		// The width stays the band's own and only the height grows. drawBitmap then scales the
		// whole band, middleRect, to fill rectF.
		Bitmap b = Bitmap.createBitmap((int) rectF.right, (int) rectF.bottom,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		canvas.drawBitmap(middleBitmap, middleRect, rectF, null);
		// A new bitmap is built on every progress change and replaces the one shown; clickDone
		// later reads back the latest one.
		centerView.setImageBitmap(b);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void clickApply(View v) {
		applyLayout.setVisibility(View.GONE);
		cropperLayout.setVisibility(View.GONE);
		editorLayout.setVisibility(View.VISIBLE);
		applied = true;
		seekBar.setVisibility(View.VISIBLE);
		// Needs 0 < topCut < bottomCut < height.
		Bitmap bitmap1 = Bitmap.createBitmap(originalBitmap, 0, 0,
				originalBitmap.getWidth(), topCut);
		// The middle band runs from row topCut up to, but not including, bottomCut.
		middleBitmap = Bitmap.createBitmap(originalBitmap, 0, topCut,
				originalBitmap.getWidth(), bottomCut - topCut);
		middleRect = new Rect(0, 0, middleBitmap.getWidth(),
				middleBitmap.getHeight());
		// The bottom band takes every remaining row, e.g. height 300 with cuts 100 and 200 gives
		// three bands of 100 rows each.
		Bitmap bitmap2 = Bitmap.createBitmap(originalBitmap, 0, bottomCut,
				originalBitmap.getWidth(), originalBitmap.getHeight() - bottomCut);
		// The band views are looked up here, not in onCreate, so onProgressChanged and clickDone
		// both rely on clickApply having run first.
		topImage = (ImageView) findViewById(R.id.ivTop);
		centerView = (ImageView) findViewById(R.id.ivCenter);
		bottomImage = (ImageView) findViewById(R.id.ivBottom);

		topImage.setImageBitmap(bitmap1);
		centerView.setImageBitmap(middleBitmap);
		bottomImage.setImageBitmap(bitmap2);
	}

	/**
	 * Stacks the top band, the stretched middle and the bottom band into ImageData.bitmap and
	 * hands it back.
	 */
	public void clickDone(View v) {
		// The bitmaps are read back from the views, so the middle one carries the latest seek bar
		// stretch rather than the plain slice.
		Bitmap top = ((BitmapDrawable) topImage.getDrawable()).getBitmap();
		Bitmap middle = ((BitmapDrawable) centerView.getDrawable()).getBitmap();
		Bitmap bottom = ((BitmapDrawable) bottomImage.getDrawable()).getBitmap();
		// The height is the sum of the three bands, e.g. 100 + 120 + 100 gives 320 rows; the width
		// stays the original's.
		Bitmap joined = Bitmap.createBitmap(originalBitmap.getWidth(),
				top.getHeight() + middle.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(joined);
		canvas.drawBitmap(top, 0, 0, null);
		canvas.drawBitmap(middle, 0, top.getHeight(), null);
		canvas.drawBitmap(bottom, 0, top.getHeight() + middle.getHeight(), null);
		ImageData.bitmap = joined;
		AdManager.pendingChanges = 1;
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		// The first back press after apply returns to the cropper view.
		if (!applied) {
			super.onBackPressed();
		} else {
			// Returns to the cut screen. The cuts are kept, and the bands are rebuilt from
			// originalBitmap on the next apply.
			applied = false;
			applyLayout.setVisibility(View.VISIBLE);
			cropperLayout.setVisibility(View.VISIBLE);
			editorLayout.setVisibility(View.GONE);
			seekBar.setVisibility(View.GONE);
		}
	}
}
