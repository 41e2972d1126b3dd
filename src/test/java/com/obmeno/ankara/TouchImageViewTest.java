/*
 * Drives TouchImageView with multi-pointer events on a 400 by 400 layout holding a 100 by 50
 * bitmap, and reads its matrix and scale fields. The view fits the image on layout. Pinches change
 * currentScale but clamp it between minScale and maxScale, and a one-finger drag pans the matrix
 * translation, bounded by maxTransX.
 */
package com.obmeno.ankara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {
    private TouchImageView view;
    /**
     * Reused buffer for Matrix.getValues; index 2 is the x translation.
     */
    private final float[] values = new float[9];

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new TouchImageView(activity);
        // A 100 by 50 bitmap in a 400 square is scaled by 4 to fit the width. That makes it 400 by
        // 200, leaving (400 - 200) / 2 = 100 px of space above and below, as the first test
        // asserts.
        view.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
    }

    private void touch(int action, float[] xs, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = y;
        }
        // Each event carries one pointer per x given, all at the same y. After the meta and button
        // states of 0 come x and y precision of 1, then zeros for device, edge flags, source and
        // flags.
        MotionEvent event = MotionEvent.obtain(now, now, action, xs.length, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Moves two fingers from one distance apart to another, in steps. */
    private void pinch(float from, float to) {
        touch(MotionEvent.ACTION_DOWN, new float[] {200 - from / 2}, 200);
        // The second finger is pointer index 1, so its down and up actions carry that index
        // shifted into the action's pointer-index bits.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[] {200 - from / 2, 200 + from / 2}, 200);
        for (int step = 1; step <= 10; step++) {
            // The finger spread changes linearly over ten steps: pinching from 200 to 400, step 5
            // gives a spread of 300, with the fingers at x 50 and 350.
            float half = (from + (to - from) * step / 10f) / 2;
            touch(MotionEvent.ACTION_MOVE, new float[] {200 - half, 200 + half}, 200);
        }
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[] {200 - to / 2, 200 + to / 2}, 200);
        touch(MotionEvent.ACTION_UP, new float[] {200 - to / 2}, 200);
    }

    private float translation(int index) {
        view.matrix.getValues(values);
        return values[index];
    }

    @Test
    public void fitsTheImageAndZoomsWithinItsScales() {
        assertEquals(400f, view.imageWidth, 0.01f);
        assertEquals(200f, view.imageHeight, 0.01f);
        assertEquals(100f, view.redundantYSpace, 0.01f);

        pinch(200, 400);
        // Doubling the spread gives a scale above 1.5 but below the maximum. Quadrupling it stops
        // at exactly maxScale, so growth is clamped.
        assertTrue(view.currentScale > 1.5f && view.currentScale < view.maxScale);
        pinch(200, 800);
        assertEquals(view.maxScale, view.currentScale, 0.001f);
        pinch(800, 200);
        // Two inward pinches bring the scale from the maximum down to where it rests at exactly
        // minScale.
        pinch(800, 200);
        assertEquals(view.minScale, view.currentScale, 0.001f);
    }

    @Test
    public void dragPansAZoomedImageUpToItsEdges() {
        pinch(200, 800);
        float x = translation(2);
        touch(MotionEvent.ACTION_DOWN, new float[] {200}, 200);
        touch(MotionEvent.ACTION_MOVE, new float[] {190}, 200);
        // Moving the finger 10 px left moves the x translation by exactly 10 px, one to one.
        assertEquals(x - 10, translation(2), 0.01f);
        touch(MotionEvent.ACTION_MOVE, new float[] {-2000}, 200);
        touch(MotionEvent.ACTION_UP, new float[] {-2000}, 200);
        // A drag far past the edge stops at -maxTransX, the furthest the zoomed image may move
        // left.
        assertEquals(-view.maxTransX, translation(2), 0.01f);
    }

    @Test
    public void tapClicksTheView() {
        final int[] clicks = new int[1];
        view.setOnClickListener(v -> clicks[0]++);
        touch(MotionEvent.ACTION_DOWN, new float[] {100}, 100);
        // A down and an up about 2 px apart count as a tap and call the click listener; 10 px
        // apart they do not. The tap tolerance therefore lies between those two distances.
        touch(MotionEvent.ACTION_UP, new float[] {102}, 101);
        assertEquals(1, clicks[0]);
        touch(MotionEvent.ACTION_DOWN, new float[] {100}, 100);
        touch(MotionEvent.ACTION_UP, new float[] {110}, 100);
        assertEquals(1, clicks[0]);
    }
}
