/*
 * Robolectric tests for ActivityLauncher. launch must pass the given intent through unchanged.
 * launchByName must resolve a simple name in this package, starting it with CLEAR_TOP when it is
 * an activity and otherwise calling its runIntent(Activity). Unknown names must raise
 * ActivityNotFoundException naming the full class, and an exception thrown by runIntent must come
 * back as the cause of a RuntimeException.
 */
package com.obmeno.ankara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh, fully set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void launchStartsTheIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com"));
        ActivityLauncher.launch(activity, intent);
        // assertSame checks that the very same intent object was passed on.
        assertSame(intent, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launchByNameStartsTheAppsActivityOnTop() {
        ActivityLauncher.launchByName(activity, "RSSClassicContentActivity", "Items");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.class.getName(), started.getComponent().getClassName());
        // Masking with the flag checks that it is set while ignoring any other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void launchByNameRunsOtherClasses() {
        // Reset first, because the static field could still hold a value from an earlier test.
        RunIntentProbe.ran = null;
        // A nested class is named in binary form, with $ between the outer and inner names.
        ActivityLauncher.launchByName(activity, "ActivityLauncherTest$RunIntentProbe", "Probe");
        assertSame(activity, RunIntentProbe.ran);
    }

    @Test
    public void launchByNameReportsUnknownClassesAndFailingRunIntents() {
        try {
            ActivityLauncher.launchByName(activity, "NoSuchActivity", "Nothing");
            fail("unknown class launched");
        } catch (ActivityNotFoundException e) {
            assertTrue(e.getMessage().contains("com.obmeno.ankara.NoSuchActivity"));
        }
        // The failed lookup must not have started any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        try {
            ActivityLauncher.launchByName(activity, "ActivityLauncherTest$FailingRunIntent", "Failing");
            fail("failure of runIntent dropped");
        } catch (RuntimeException e) {
            // The checked IOException must arrive as the cause, with its message intact.
            assertEquals("no feed", e.getCause().getMessage());
        }
    }

    /** A class of the app's package that is no activity. */
    public static class RunIntentProbe {
        static Activity ran;

        public void runIntent(Activity activity) {
            ran = activity;
        }
    }

    public static class FailingRunIntent {
        public void runIntent(Activity activity) throws java.io.IOException {
            throw new java.io.IOException("no feed");
        }
    }
}
