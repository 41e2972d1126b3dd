/*
 * Tests SlidingPanel's hide and show and its saved state, with the main looper's clock running the
 * slide. hide starts a slide and sets GONE only when the slide ends, while show makes the panel
 * visible at once. Whether the panel is shown survives a real Parcel round trip into a new panel.
 */
package com.obmeno.ankara;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlidingPanelTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void hidesWhenItsSlideEndsAndComesBack() {
        SlidingPanel panel = new SlidingPanel(activity);
        activity.setContentView(panel);
        panel.hide();
        // Right after hide, the panel is still VISIBLE; it turns GONE only when the slide ends,
        // which happens within one second of looper time.
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());

        panel.show();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void keepsWhetherItIsShownThroughAParcel() {
        SlidingPanel panel = new SlidingPanel(activity);
        activity.setContentView(panel);
        panel.hide();
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(panel.onSaveInstanceState(), 0);
        parcel.setDataPosition(0);
        // Reading with the panel's class loader lets the parcel recreate the panel's own
        // saved-state class.
        Parcelable state = parcel.readParcelable(SlidingPanel.class.getClassLoader());
        parcel.recycle();

        SlidingPanel recreated = new SlidingPanel(activity);
        recreated.onRestoreInstanceState(state);
        // Restoring the state alone hides the new panel, with no slide needed, and show still
        // brings it back.
        assertEquals(View.GONE, recreated.getVisibility());
        recreated.show();
        assertEquals(View.VISIBLE, recreated.getVisibility());
    }
}
