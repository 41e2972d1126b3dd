/*
 * Tests the promo classes on a bare activity whose content is a FrameLayout footer.
 * AdManager.chooseNetwork picks a SlidingPromo, and show attaches its banner as the footer's child
 * and reports whether it did. The main looper's fake clock drives the slide-away timing. Test mode
 * is static state, so the test that turns it on restores it in a finally block and leaves the
 * other tests unaffected.
 */
package com.obmeno.ankara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    private Activity activity;
    private FrameLayout footer;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        footer = new FrameLayout(activity);
        activity.setContentView(footer);
    }

    @Test
    public void chosenNetworkShowsItsBannerAndSlidesItAway() {
        SlidingPromo promo = new AdManager().chooseNetwork();
        assertTrue(promo instanceof AdMobNetwork);
        assertTrue(promo.show(activity, footer, SlideDirection.UP));
        View banner = footer.getChildAt(0);
        assertEquals("AdMob", ((TextView) banner).getText().toString());

        // After 19 seconds of looper time the banner is still visible, and after 21 it is gone, so
        // the hiding falls between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannerStaysWhenAnimationsAreOff() {
        // An animator duration scale of 0 turns animations off. The banner must then stay in place
        // even after 30 seconds.
        Settings.Global.putFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        SlidingPromo promo = new AdManager().chooseNetwork();
        assertTrue(promo.show(activity, footer, SlideDirection.DOWN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, footer.getChildAt(0).getVisibility());
    }

    @Test
    public void noNetworkInTestModeAndUnavailablePromosShowNothing() {
        AdManager.setTestMode(true);
        try {
            assertNull(new AdManager().chooseNetwork());
        } finally {
            AdManager.setTestMode(false);
        }
        // For promos that add nothing, show returns false and the footer stays empty.
        assertFalse(new NullAdNetwork().show(activity, footer, SlideDirection.UP));
        assertFalse(new NoPromo().show(activity, footer, SlideDirection.DOWN));
        assertEquals(0, footer.getChildCount());
    }

    @Test
    public void fallbackReplacesTheFooterOnceAndIgnoresANullFooter() {
        AdManager manager = new AdManager();
        footer.addView(new View(activity));
        // resetFallback comes first, so the calls below are the first since a reset. The call with
        // a null footer must not throw. It also must not use up the single replacement, because
        // the next call with the real footer still replaces the placeholder view.
        manager.resetFallback();
        manager.loadNextFallback(activity, null);
        manager.loadNextFallback(activity, footer);
        assertEquals(1, footer.getChildCount());
        View banner = footer.getChildAt(0);
        assertEquals("AdMob", ((TextView) banner).getText().toString());

        manager.loadNextFallback(activity, footer);
        // A further call leaves the same banner object in place, so the footer is replaced only
        // once per reset.
        assertSame(banner, footer.getChildAt(0));
    }

    @Test
    public void contentScreenShowsThePromoAndForwardsItsLifecycle() {
        ActivityController<RSSClassicContentActivity> controller =
                Robolectric.buildActivity(RSSClassicContentActivity.class).setup();
        RSSClassicContentActivity screen = controller.get();
        FrameLayout screenFooter = (FrameLayout) screen.findViewById(R.id.footer);
        assertEquals("AdMob", ((TextView) screenFooter.getChildAt(0)).getText().toString());

        // A brand-new AdManager hands back a network whose activity is the screen, so the chosen
        // network's state outlives the manager that chose it.
        AdMobNetwork network = (AdMobNetwork) new AdManager().chooseNetwork();
        assertSame(screen, network.activity);
        assertTrue(network.resumed);
        // Pausing the screen must reach the network and clear its resumed flag.
        controller.pause();
        assertFalse(network.resumed);
    }
}
