/*
 * Handles single-finger panning and tap detection for TouchImageView, sharing its matrix, scale,
 * pan limits and mode field with TouchImageScaleListener. Every event goes to the scale detector
 * first; the current translation is then read from the matrix and the action adjusts it. Mode 1
 * means dragging, 2 zooming (set by the scale listener) and 0 idle. The matrix is reapplied and
 * the view redrawn after every event.
 */
package com.obmeno.ankara;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pans the image on drag, keeping it within its bounds, and performs a click
 * when the finger is lifted close to where it went down.
 */
final class TouchImageListener implements View.OnTouchListener {
    final TouchImageView touchImage;

    TouchImageListener(TouchImageView _touchImageView) {
        touchImage = _touchImageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Feeding the scale detector first lets a pinch set mode 2 before ACTION_MOVE is examined,
        // so moves during a pinch do not also pan.
        touchImage.scaleDetector.onTouchEvent(event);
        touchImage.matrix.getValues(touchImage.matrixValues);
        // Indices 2 and 5 of an Android 3x3 Matrix hold the x and y translation; the clamping
        // below keeps them between minus the pan limit and 0.
        float x = touchImage.matrixValues[2];
        float y = touchImage.matrixValues[5];
        PointF curr = new PointF(event.getX(), event.getY());

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // The start point is kept separately from the last point so ACTION_UP can measure
                // the total movement since touch-down.
                touchImage.lastPoint.set(event.getX(), event.getY());
                touchImage.startPoint.set(touchImage.lastPoint);
                // drag mode
                touchImage.mode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchImage.mode == 1) {
                    float deltaX = curr.x - touchImage.lastPoint.x;
                    float deltaY = curr.y - touchImage.lastPoint.y;
                    float scaleWidth = Math.round(touchImage.imageWidth * touchImage.currentScale);
                    float scaleHeight = Math.round(touchImage.imageHeight * touchImage.currentScale);

                    // When the scaled image is narrower than the view, horizontal movement is
                    // dropped and y is clamped into the range from -maxTransY to 0; for example, y
                    // = -10 with deltaY = 25 becomes deltaY = 10, which lands exactly on 0.
                    if (scaleWidth < touchImage.viewWidth) {
                        deltaX = 0;
                        if (y + deltaY > 0) {
                            deltaY = -y;
                        } else if (y + deltaY < -touchImage.maxTransY) {
                            deltaY = -(y + touchImage.maxTransY);
                        }
                    } else if (scaleHeight < touchImage.viewHeight) {
                        deltaY = 0;
                        if (x + deltaX > 0) {
                            deltaX = -x;
                        } else if (x + deltaX < -touchImage.maxTransX) {
                            deltaX = -(x + touchImage.maxTransX);
                        }
                    } else {
                        if (x + deltaX > 0) {
                            deltaX = -x;
                        } else if (x + deltaX < -touchImage.maxTransX) {
                            deltaX = -(x + touchImage.maxTransX);
                        }

                        if (y + deltaY > 0) {
                            deltaY = -y;
                        } else if (y + deltaY < -touchImage.maxTransY) {
                            deltaY = -(y + touchImage.maxTransY);
                        }
                    }
                    touchImage.matrix.postTranslate(deltaX, deltaY);
                    touchImage.lastPoint.set(curr.x, curr.y);
                }
                break;

            case MotionEvent.ACTION_UP:
                // This configures similar actions for onClickListener to the OnTouchListener
                touchImage.mode = 0;
                int xDiff = (int) Math.abs(curr.x - touchImage.startPoint.x);
                int yDiff = (int) Math.abs(curr.y - touchImage.startPoint.y);
                // A lift within 3 pixels of the down point on both axes counts as a tap; a move of
                // (2, 2) clicks, but (3, 0) does not.
                if (xDiff < 3 && yDiff < 3) {
                    touchImage.performClick();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a second finger ends dragging, so the remaining finger does not pan
                // until a new ACTION_DOWN.
                touchImage.mode = 0;
                break;
        }

        touchImage.setImageMatrix(touchImage.matrix);
        touchImage.invalidate();
        return true;
    }
}
