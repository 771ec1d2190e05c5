package com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A two-thumb range bar over 0..max: dragging a thumb reports its value, thumb 0 the low end and
 * 1 the high end.
 */
public class RangeSeekBar extends View {

	public interface OnRangeChangedListener {
		void onRangeChanged(int thumb, float value);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float[] values = {0, 0};
	private float max = 100;
	private int dragged;
	private OnRangeChangedListener listener;

	public RangeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The thumbs start at a third and two thirds of the range. */
	public void setScaleRangeMax(float max) {
		this.max = max;
		values[0] = max / 3;
		values[1] = max * 2 / 3;
		invalidate();
	}

	/** The listener is told both thumbs' values at once, so it starts from what the bar shows. */
	public void setListener(OnRangeChangedListener listener) {
		this.listener = listener;
		listener.onRangeChanged(0, values[0]);
		listener.onRangeChanged(1, values[1]);
	}

	private float radius() {
		return getHeight() / 2f;
	}

	private float toX(float value) {
		// Maps 0..max onto the track, which is inset one radius from each end. For example, width
		// 300, height 40 and max 100 put value 50 at 20 + 0.5 * 260 = 150.
		return radius() + value / max * (getWidth() - 2 * radius());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This inverts toX. Before clamping it can fall below 0 or above max when the finger is
		// off the track.
		float value = (event.getX() - radius()) / (getWidth() - 2 * radius()) * max;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// On ACTION_DOWN the nearer thumb is chosen, and a tie goes to thumb 0. Later moves
			// keep moving that thumb.
			dragged = Math.abs(event.getX() - toX(values[0])) <= Math.abs(event.getX() - toX(values[1])) ? 0 : 1;
		}
		// The thumbs stay a unit apart and off the ends, so no part of the range is empty.
		value = dragged == 0 ? Math.max(1, Math.min(values[1] - 1, value)) : Math.max(values[0] + 1, Math.min(max - 1, value));
		values[dragged] = value;
		if (listener != null) {
			// Only the dragged thumb is reported. The other one keeps its last value.
			listener.onRangeChanged(dragged, value);
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(radius(), y - 2, getWidth() - radius(), y + 2, paint);
		paint.setColor(0xFF2196F3);
		// Taking min and max means the band is always drawn from left to right.
		canvas.drawRect(toX(Math.min(values[0], values[1])), y - 3, toX(Math.max(values[0], values[1])), y + 3, paint);
		canvas.drawCircle(toX(values[0]), y, radius() * 0.8f, paint);
		paint.setColor(0xFFFF9800);
		canvas.drawCircle(toX(values[1]), y, radius() * 0.8f, paint);
	}
}
