/*
 * Drives PullToRefreshListView with synthetic touches at a fixed x and checks its scroll offset,
 * label, images and refresh callback. The list reveals its header through a negative scrollY and
 * snaps back using a HeaderScrollRunnable that is timed by the real clock, which is why settle
 * mixes looper idling with a real sleep. refreshes counts listener calls, so each test can check
 * whether a release triggered a refresh.
 */
package com.obmeno.ankara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    private Activity activity;
    private PullToRefreshListView pullList;
    private int refreshes;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        pullList = new PullToRefreshListView(activity);
        pullList.setOnRefreshListener(() -> refreshes++);
        activity.setContentView(pullList);
        // Idling lets the first layout run, so headerHeight has been measured before any test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Only the y coordinate matters to the pull; x is fixed at 100 and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        pullList.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Pulls the list down by distance and lets go. */
    private void pull(float distance) {
        touch(MotionEvent.ACTION_DOWN, 10);
        // No up event is sent here. Callers end the gesture with their own ACTION_UP touch, or
        // pull again from a fresh down.
        touch(MotionEvent.ACTION_MOVE, 10 + distance / 2);
        touch(MotionEvent.ACTION_MOVE, 10 + distance);
    }

    private String label() {
        return ((TextView) pullList.findViewById(R.id.pull_to_refresh_text)).getText().toString();
    }

    /** Lets the header's scroll, which is timed by the wall clock, run to its end. */
    private void settle() throws InterruptedException {
        // The first idle starts the scroll. The sleep lets its wall-clock duration pass with 50 ms
        // to spare. The final idle then runs the frames that reach the end position.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(HeaderScrollRunnable.ANIMATION_DURATION_MS + 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void headerFollowsThePullAndRefreshesOnRelease() throws Exception {
        int height = pullList.headerHeight;
        assertTrue(height > 0);
        pull(height);
        // The header moves at half the finger's travel: a pull of h gives scrollY -h/2, so a 120
        // px pull gives -60. That is not far enough for the release label, while a pull of three
        // heights, scrolling 1.5 heights, is.
        assertEquals(-height / 2, pullList.getScrollY());
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label());
        pull(3 * height);
        assertEquals(activity.getString(R.string.pull_to_refresh_release_label), label());

        touch(MotionEvent.ACTION_UP, 10 + 3 * height);
        // Releasing past the threshold calls the listener once and switches straight to the
        // refreshing label, with the spinner shown.
        assertEquals(1, refreshes);
        assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), label());
        assertEquals(View.VISIBLE, pullList.findViewById(R.id.pull_to_refresh_progress).getVisibility());
        settle();
        // While refreshing, the list settles with exactly the header showing, at scrollY -height.
        assertEquals(-height, pullList.getScrollY());

        // onRefreshComplete scrolls the header away and restores the idle label, the arrow image
        // and the hidden progress view.
        pullList.onRefreshComplete();
        settle();
        assertEquals(0, pullList.getScrollY());
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label());
        assertEquals(View.VISIBLE, pullList.findViewById(R.id.pull_to_refresh_image).getVisibility());
        assertEquals(View.INVISIBLE, pullList.findViewById(R.id.pull_to_refresh_progress).getVisibility());
    }

    @Test
    public void shortPullScrollsBackWithoutRefreshing() throws Exception {
        pull(pullList.headerHeight);
        // Letting go at half a header of scroll is too short, so the list scrolls back and no
        // listener is called.
        touch(MotionEvent.ACTION_UP, 10 + pullList.headerHeight);
        settle();
        assertEquals(0, pullList.getScrollY());
        assertEquals(0, refreshes);
    }

    @Test
    public void emptyViewShowsWhileTheListIsEmpty() {
        TextView empty = new TextView(activity);
        // The empty view and the adapters go on the inner list returned by getRefreshableView.
        // With zero items the list is GONE and the empty view shows; with one item they swap back.
        pullList.getRefreshableView().setEmptyView(empty);
        pullList.getRefreshableView().setAdapter(
                new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, pullList.getRefreshableView().getVisibility());

        pullList.getRefreshableView().setAdapter(
                new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"item"}));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, pullList.getRefreshableView().getVisibility());
    }
}
