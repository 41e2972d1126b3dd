/*
 * Applies pinch zoom to TouchImageView's shared matrix, clamps the accumulated scale between
 * minScale and maxScale and recomputes the pan limits maxTransX and maxTransY that
 * TouchImageListener also reads. Each zoom-out is followed by translations that pull the image
 * back inside those limits.
 */
package com.obmeno.ankara;

import android.view.ScaleGestureDetector;

/**
 * Zooms the image within its minimum and maximum scale and keeps it
 * within its bounds while zooming out.
 */
final class TouchImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView touchImage;

    TouchImageScaleListener(TouchImageView touchImageView) {
        touchImage = touchImageView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float previousZoom = touchImage.currentScale;
        touchImage.currentScale *= factor;

        // On clamping, the factor is recomputed so the matrix reaches the limit exactly; for
        // example, scale 2.8 with factor 1.25 and maxScale 3 becomes scale 3 with factor 3 / 2.8,
        // about 1.071.
        if (touchImage.currentScale > touchImage.maxScale) {
            touchImage.currentScale = touchImage.maxScale;
            factor = touchImage.maxScale / previousZoom;
        } else if (touchImage.currentScale < touchImage.minScale) {
            touchImage.currentScale = touchImage.minScale;
            factor = touchImage.minScale / previousZoom;
        }

        // The pan limit is how far the scaled view exceeds the view, minus the scaled padding on
        // both sides; a width of 400 at scale 2 with 20 padding gives 800 - 400 - 80 = 320.
        touchImage.maxTransX = touchImage.viewWidth * touchImage.currentScale - touchImage.viewWidth
                - (touchImage.redundantXSpace * 2) * touchImage.currentScale;
        touchImage.maxTransY = touchImage.viewHeight * touchImage.currentScale - touchImage.viewHeight
                - (touchImage.redundantYSpace * 2) * touchImage.currentScale;

        // While the scaled image still fits the view on either axis, scaling pivots on the view
        // centre rather than on the fingers, which keeps the image centred along the fitting axis.
        if (touchImage.imageWidth * touchImage.currentScale <= touchImage.viewWidth || touchImage.imageHeight * touchImage.currentScale <= touchImage.viewHeight) {
            touchImage.matrix.postScale(factor, factor, touchImage.viewWidth / 2.0F, touchImage.viewHeight / 2.0F);
            if (factor < 1) {
                touchImage.matrix.getValues(touchImage.matrixValues);
                float x = touchImage.matrixValues[2];
                float y = touchImage.matrixValues[5];
                if (factor < 1) {
                    // If the width fits the view only y is pulled back into range, otherwise only
                    // x, since the centre pivot already keeps the fitting axis in place.
                    if (Math.round(touchImage.imageWidth * touchImage.currentScale) < touchImage.viewWidth) {
                        if (y < -touchImage.maxTransY) {
                            touchImage.matrix.postTranslate(0, -(y + touchImage.maxTransY));
                        } else if (y > 0) {
                            touchImage.matrix.postTranslate(0, -y);
                        }
                    } else {
                        if (x < -touchImage.maxTransX) {
                            touchImage.matrix.postTranslate(-(x + touchImage.maxTransX), 0);
                        } else if (x > 0) {
                            touchImage.matrix.postTranslate(-x, 0);
                        }
                    }
                }
            }
        } else {
            // Once both axes overflow the view, the zoom follows the pinch focus, and after a
            // shrink both translations are clamped back into range.
            touchImage.matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            touchImage.matrix.getValues(touchImage.matrixValues);
            float x = touchImage.matrixValues[2];
            float y = touchImage.matrixValues[5];
            if (factor < 1) {
                if (x < -touchImage.maxTransX) {
                    touchImage.matrix.postTranslate(-(x + touchImage.maxTransX), 0);
                } else if (x > 0) {
                    touchImage.matrix.postTranslate(-x, 0);
                }
                if (y < -touchImage.maxTransY) {
                    touchImage.matrix.postTranslate(0, -(y + touchImage.maxTransY));
                } else if (y > 0) {
                    touchImage.matrix.postTranslate(0, -y);
                }
            }
        }
        return true;
    }

    /**
     * Setting mode 2 stops TouchImageListener from panning on ACTION_MOVE until a new touch-down
     * restores drag mode.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // zoom mode
        touchImage.mode = 2;
        return true;
    }
}
