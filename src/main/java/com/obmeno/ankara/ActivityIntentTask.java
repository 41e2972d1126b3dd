/*
 * Wraps a single startActivity call in a Runnable, so that the launch can be handed around and run
 * later, as TransitionHelper.start does.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an intent from an activity.
 */
final class ActivityIntentTask implements Runnable {
    final Activity activity;
    final Intent intent;

    ActivityIntentTask(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
    }
}
