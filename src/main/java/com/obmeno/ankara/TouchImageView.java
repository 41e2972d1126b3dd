/*
 * On every measure the view fits the drawable inside itself, centres it and resets the matrix to
 * that fit at scale 1. The fields hold the geometry and gesture state, and they are
 * package-visible so that the two listeners, which are built in the constructor with this view,
 * can reach them.
 */
package com.obmeno.ankara;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that fits its image inside itself and lets the user zoom it with a pinch and pan
 * it with a drag.
 */
public class TouchImageView extends ImageView {
    final ScaleGestureDetector scaleDetector;
    final Matrix matrix = new Matrix();
    final float[] matrixValues = new float[9];
    final PointF lastPoint = new PointF();
    final PointF startPoint = new PointF();

    /** 0 idle, 1 drag, 2 zoom. */
    int mode = 0;

    /** Size of the image as fitted at scale 1. */
    float imageWidth;
    float imageHeight;

    float viewWidth;
    float viewHeight;

    float currentScale = 1f;
    float minScale = 1f;
    float maxScale = 3f;

    /** How far the zoomed image may move left and up. */
    float maxTransX;
    float maxTransY;

    /** The space on each side that the fitted image leaves empty. */
    float redundantXSpace;
    float redundantYSpace;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new TouchImageScaleListener(this));
        // The MATRIX scale type makes the view draw through the image matrix, which lets the fit
        // and later zoom be set by hand.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        setOnTouchListener(new TouchImageListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        Drawable drawable = getDrawable();
        // Without a drawable of known size there is nothing to fit, and the previous matrix stays.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Fit the image inside the view at its full scale, centred.
        float bitmapWidth = drawable.getIntrinsicWidth();
        float bitmapHeight = drawable.getIntrinsicHeight();
        // For example, a 400x200 image in a 300x300 view gives scale min(0.75, 1.5) = 0.75, a
        // fitted image of 300x150, redundantXSpace 0 and redundantYSpace 75.
        float scale = Math.min(viewWidth / bitmapWidth, viewHeight / bitmapHeight);
        redundantXSpace = (viewWidth - scale * bitmapWidth) / 2;
        redundantYSpace = (viewHeight - scale * bitmapHeight) / 2;
        imageWidth = viewWidth - 2 * redundantXSpace;
        imageHeight = viewHeight - 2 * redundantYSpace;
        // Measuring again discards any zoom, since the matrix is rebuilt from scratch.
        currentScale = 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate(redundantXSpace, redundantYSpace);
        setImageMatrix(matrix);
    }
}
