/*
 * prepare stores two static animation ids, and start uses them right after running the task.
 */
package com.obmeno.ankara;

import android.app.Activity;

/**
 * Starts activities with a cross-fade between the old and the new one.
 */
final class TransitionHelper {
    private static int enterAnimation;
    private static int exitAnimation;

    /** Chooses the animations of the next transition: the new activity fades in, the old out. */
    static void prepare() {
        enterAnimation = android.R.anim.fade_in;
        exitAnimation = android.R.anim.fade_out;
    }

    /** Runs the task and plays the prepared transition from its activity. */
    static void start(Activity activity, ActivityIntentTask task) {
        task.run();
        // overridePendingTransition must come right after startActivity to apply to it; before
        // prepare is called both ids are 0, which means no animation.
        activity.overridePendingTransition(enterAnimation, exitAnimation);
    }
}
