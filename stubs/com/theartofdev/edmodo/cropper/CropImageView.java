/*
 * Stand-in for the Android Image Cropper library's CropImageView: an ImageView that keeps a crop
 * rectangle in bitmap pixels, the whole bitmap until the user drags a rectangle on the view, and
 * gives that region of the current bitmap as a new Bitmap.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private final RectF cropRect = new RectF();
    private float startX;
    private float startY;
    private boolean fixedAspectRatio;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null) {
            cropRect.set(0, 0, bm.getWidth(), bm.getHeight());
        }
    }

    /** With a fixed aspect ratio the dragged rectangle is kept square. */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        float x = Math.max(0, Math.min(bitmap.getWidth(), point[0]));
        float y = Math.max(0, Math.min(bitmap.getHeight(), point[1]));
        // Each drag draws a new rectangle; the library instead moves or resizes its crop window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = x;
            startY = y;
        } else {
            if (fixedAspectRatio) {
                float side = Math.min(Math.abs(x - startX), Math.abs(y - startY));
                x = startX + Math.signum(x - startX) * side;
                y = startY + Math.signum(y - startY) * side;
            }
            cropRect.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x),
                    Math.max(startY, y));
            invalidate();
        }
        return true;
    }

    /** The crop rectangle's region of the current bitmap. */
    public Bitmap getCroppedImage() {
        // With no bitmap set this throws; the library's getCroppedImage gives null.
        int left = (int) cropRect.left;
        int top = (int) cropRect.top;
        return Bitmap.createBitmap(bitmap, left, top,
                Math.max(1, (int) cropRect.right - left), Math.max(1, (int) cropRect.bottom - top));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF frame = new RectF();
            getImageMatrix().mapRect(frame, cropRect);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }
}
