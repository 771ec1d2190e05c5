/*
 * Shows a bitmap drawn through a 5 by 5 mesh that bends toward the touch point. The view keeps the
 * undistorted grid in originalVerts and the drawn positions in meshVerts. Each touch is mapped
 * back through the inverse of the 10-pixel draw offset. When its whole-pixel position changes,
 * warp rebuilds meshVerts from originalVerts and the view redraws. Because every warp starts from
 * the original grid, distortions never pile up across touches.
 */
package com.ixberix.bodyslimfacethinselfiephoto.photoslimmerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.homeworkout.BodyShape.R;

public class BitmapMesh extends Activity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new MeshView(this));
    }

    private static final class MeshView extends View {

        /**
         * Holds the 36 grid vertices as x,y pairs, 72 floats in all. That is what drawBitmapMesh
         * needs for a 5 by 5 mesh: (5 + 1) * (5 + 1) * 2.
         */
        private final float[] meshVerts;
        private final float[] originalVerts;
        private final Matrix transform;
        private final Matrix inverseTransform;
        private final Bitmap bitmap;
        private int lastX;
        private int lastY;

        public MeshView(Context context) {
            super(context);
            meshVerts = new float[72];
            originalVerts = new float[72];
            transform = new Matrix();
            inverseTransform = new Matrix();
            lastX = -9999;

            setFocusable(true);
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_bkg);

            final float bitmapWidth = bitmap.getWidth();
            final float bitmapHeight = bitmap.getHeight();

            int index = 0;
            // Fills the grid row by row, so vertex index = row * 6 + column. For a 500 by 300
            // bitmap, x steps 0, 100, ..., 500 and y steps 0, 60, ..., 300, which puts the last
            // row and column on the bitmap's edges.
            for (int y = 0; y <= 5; y++) {
                final float fy = bitmapHeight * y / 5;
                for (int x = 0; x <= 5; x++) {
                    final float fx = bitmapWidth * x / 5;
                    setVertex(meshVerts, index, fx, fy);
                    setVertex(originalVerts, index, fx, fy);
                    index += 1;
                }
            }

            transform.setTranslate(10, 10);
            transform.invert(inverseTransform);
        }

        private static void setVertex(float[] verts, int index, float x, float y) {
            verts[index * 2 + 0] = x;
            verts[index * 2 + 1] = y;
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            canvas.drawColor(0xFFCCCCCC);
            canvas.concat(transform);
            canvas.drawBitmapMesh(bitmap, 5, 5, meshVerts, 0, null, 0, null);
        }

        @Override
        public final boolean onTouchEvent(MotionEvent event) {
            float[] pt = { event.getX(), event.getY() };
            inverseTransform.mapPoints(pt);
            int x = (int)pt[0];
            int y = (int)pt[1];
            if (lastX != x || lastY != y) {
                lastX = x;
                lastY = y;
                warp(pt[0], pt[1]);
                invalidate();
            }
            return true;
        }

        /**
         * Pull falls off with the cube of the distance: pull = k / d^2 / d. With k = 10000, a
         * vertex 100 away gets pull 0.01 and moves 1% of the way toward (cx, cy). One 10 away gets
         * pull 10; moving it that far would carry it past the touch point, so it is placed on it.
         * The switch comes near d = 21.5, the cube root of 10000. The tiny added terms keep the
         * divisions finite when a vertex sits on the touch point.
         */
        private void warp(float cx, float cy) {
            final float k = 10000;
            float[] src = originalVerts;
            float[] dst = meshVerts;

            // 6 x 6 vertices, two coordinates each
            final int count = 6 * 6 * 2;
            for (int i = 0; i < count; i += 2) {
                float x = src[i+0];
                float y = src[i+1];
                float dx = cx - x;
                float dy = cy - y;
                float dd = dx * dx + dy * dy;
                float d = (float)Math.sqrt(dd);
                float pull = k / (dd + 0.000001f);

                pull /= (d + 0.000001f);

                if (pull >= 1) {
                    dst[i+0] = cx;
                    dst[i+1] = cy;
                } else {
                    dst[i+0] = x + dx * pull;
                    dst[i+1] = y + dy * pull;
                }
            }
        }
    }
}
