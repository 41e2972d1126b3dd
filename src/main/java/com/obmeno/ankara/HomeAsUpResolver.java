package com.obmeno.ankara;

import android.app.Activity;

/**
 * Simple stateful class to handle detection of whether or not the current Activity should show an
 * Up button.
 */
public final class HomeAsUpResolver {
    private boolean useHomeAsUp;
    private boolean resolved;

    /**
     * Returns whether or not the given Activity should use the Home button as an Up button.
     * The result is computed on the first call and reused afterwards.
     *
     * @param activity the Activity to check
     * @param drawerSettingStr the drawer setting; "none" alone does not enable Up
     * @return True if it should use the home button, otherwise false.
     */
    public boolean shouldUseHomeAsUp(Activity activity, String drawerSettingStr) {
        // Later calls ignore their arguments, even when given a different activity or drawer
        // setting.
        if (!resolved) {
            // Up is used when the setting is anything but "none", null included, or when the
            // activity has a parent.
            useHomeAsUp = (!("none".equals(drawerSettingStr)) || (UpNavigation.findParent(activity) != null));
            resolved = true;
        }
        return useHomeAsUp;
    }
}
