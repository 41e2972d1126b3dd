/*
 * Answers the SlidingPromo contract with fixed values, so AdManager can hold this network and
 * forward lifecycle calls to it like any other, while it never yields a layout or view.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad network stub that is never available and never shows anything.
 */
public final class DisabledAdNetwork extends SlidingPromo {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected boolean setupView(Activity activity, View adView) {
        return false;
    }

    /**
     * Returns false for any footer and slide direction, so nothing is ever added to the footer.
     */
    @Override
    public boolean show(final Activity activity,
                        final ViewGroup footerView,
                        final SlideDirection slideDir) {
        return false;
    }

}
