/*
 * Reads the global animator duration scale to decide whether animations should play.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.provider.Settings;

/**
 * Tells whether animations may run on the display.
 */
final class DisplayGate {
    /**
     * Returns false when the user has turned animations off, that is when the animator duration
     * scale is 0.
     */
    static boolean isEnabled(Activity activity) {
        // 1.0 is returned when the setting is absent, so animations then count as enabled.
        return Settings.Global.getFloat(activity.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) != 0.0f;
    }
}
