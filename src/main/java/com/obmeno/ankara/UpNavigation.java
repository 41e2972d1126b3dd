/*
 * Wraps NavUtils to read the parent activity that the manifest declares for an activity.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.support.v4.app.NavUtils;

/**
 * Finds an activity's parent for Up navigation.
 */
final class UpNavigation {
    /** Returns the parent activity named in the manifest, or null when it has none. */
    static String findParent(Activity activity) {
        return NavUtils.getParentActivityName(activity);
    }
}
