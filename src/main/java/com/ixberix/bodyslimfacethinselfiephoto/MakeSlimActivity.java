/*
 * Narrows a vertical band of ImageData.bitmap horizontally. The user places left and right cuts on
 * a RangeSeekBar; clickApply splits the picture into three strips shown in ivTop, ivCenter and
 * ivBottom; the SeekBar then redraws the middle strip narrower; clickDone joins the strips back
 * into ImageData.bitmap, sets pendingChanges to 1 and returns RESULT_OK. Back during editing
 * returns to cut placement instead of leaving.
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

public class MakeSlimActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener {

	ImageView imageView, centerView;
	SeekBar seekBar;
	RelativeLayout applyLayout,cropperLayout;
	/**
	 * True from clickApply until back returns to cut placement; onBackPressed branches on it.
	 */
	boolean applied;
	LinearLayout editorLayout;
	/**
	 * The picture as it was when the activity started; every clickApply cuts from it, so
	 * re-applying after back starts from the unedited image.
	 */
	Bitmap originalBitmap;
	Rect middleRect;
	Bitmap middleBitmap;
	RangeSeekBar rangeSeekBar;



	/**
	 * Pixel columns reported by the range bar; both stay 0 until the bar reports a change.
	 */
	private int leftCut;
	private int rightCut;

	private RangeSeekBar.OnRangeChangedListener rangeListener = new RangeSeekBar.OnRangeChangedListener() {

		@Override
		public void onRangeChanged(int cutEnd, float valueFloat) {
			Math.round(valueFloat / .5f);
			// End 0 moves the left cut and any other end the right one; the float is truncated,
			// e.g. 120.7 becomes 120.
			if (cutEnd == 0) {
				leftCut = (int) valueFloat;
			} else {
				rightCut = (int) valueFloat;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_make_slim);
		originalBitmap = ImageData.bitmap;
		imageView = (ImageView) findViewById(R.id.imageView1);
		imageView.setImageBitmap(ImageData.bitmap);
		applyLayout = (RelativeLayout) findViewById(R.id.rlApply);
		cropperLayout = (RelativeLayout) findViewById(R.id.rl_cropper);
		editorLayout = (LinearLayout) findViewById(R.id.llEditor);
		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		seekBar.setOnSeekBarChangeListener(this);

		rangeSeekBar = (RangeSeekBar) findViewById(R.id.slim_rangeSeekBar1);
		// The range maximum equals the bitmap width, so bar values are pixel columns.
		rangeSeekBar.setScaleRangeMax(originalBitmap.getWidth());
		rangeSeekBar.setListener(rangeListener);

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Valid only after clickApply has set middleBitmap and centerView. The middle narrows by
		// half the progress, e.g. progress 40 on a 200px strip gives 180px, but keeps at least 1px.
		RectF rectF = new RectF(0, 0, Math.max(1, middleBitmap.getWidth() - progress / 2),
				middleBitmap.getHeight());
		// A new bitmap sized to the target rect is made on each change; drawBitmap scales the
		// whole middle strip into it, so the content is squeezed, not cropped.
		Bitmap b = Bitmap.createBitmap((int) rectF.right, (int) rectF.bottom,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		canvas.drawBitmap(middleBitmap, middleRect, rectF, null);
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
		// Needs 0 < leftCut < rightCut < width, which the range bar keeps. A zero-width strip or
		// reversed cuts would make createBitmap throw.
		final Bitmap bitmap1 = Bitmap.createBitmap(originalBitmap, 0, 0,
				leftCut, originalBitmap.getHeight());
		middleBitmap = Bitmap.createBitmap(originalBitmap, leftCut, 0,
				 rightCut - leftCut, originalBitmap.getHeight());
		// Source rect covering the full middle strip, used by every redraw in onProgressChanged.
		middleRect = new Rect(0, 0, middleBitmap.getWidth(),
				middleBitmap.getHeight());
		
		final Bitmap bitmap2 = Bitmap.createBitmap(originalBitmap, rightCut, 0,
				originalBitmap.getWidth() - rightCut, originalBitmap.getHeight());
		ImageView topImage = (ImageView) findViewById(R.id.ivTop);
		centerView = (ImageView) findViewById(R.id.ivCenter);
		ImageView bottomImage = (ImageView) findViewById(R.id.ivBottom);

		topImage.setImageBitmap(bitmap1);
		centerView.setImageBitmap(middleBitmap);
		bottomImage.setImageBitmap(bitmap2);

	}

	/**
	 * Joins the left strip, the narrowed middle and the right strip into ImageData.bitmap and
	 * hands it back.
	 */
	public void clickDone(View v) {
		// ivCenter holds middleBitmap or the latest narrowed version; the casts rely on each view
		// having been set through setImageBitmap in clickApply.
		Bitmap left = ((BitmapDrawable) ((ImageView) findViewById(R.id.ivTop)).getDrawable()).getBitmap();
		Bitmap middle = ((BitmapDrawable) centerView.getDrawable()).getBitmap();
		Bitmap right = ((BitmapDrawable) ((ImageView) findViewById(R.id.ivBottom)).getDrawable()).getBitmap();
		// Width is the sum of the strips, e.g. 150 + 285 + 150 = 585, at the original height.
		Bitmap joined = Bitmap.createBitmap(left.getWidth() + middle.getWidth() + right.getWidth(),
				originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(joined);
		canvas.drawBitmap(left, 0, 0, null);
		canvas.drawBitmap(middle, left.getWidth(), 0, null);
		canvas.drawBitmap(right, left.getWidth() + middle.getWidth(), 0, null);
		ImageData.bitmap = joined;
		// Read by ImageAction.onResume to request an interstitial after a finished edit.
		AdManager.pendingChanges = 1;
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Before apply, the default back finishes with no result set, so ImageAction keeps its
		// current picture.
		if (!applied) {
			super.onBackPressed();
		} else {
			// The strips stay in their views until the next clickApply rebuilds them from
			// originalBitmap.
			applied = false;
			applyLayout.setVisibility(View.VISIBLE);
			cropperLayout.setVisibility(View.VISIBLE);
			editorLayout.setVisibility(View.GONE);
			seekBar.setVisibility(View.GONE);
		}
	}
}
