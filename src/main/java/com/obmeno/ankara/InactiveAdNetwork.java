/*
 * Gives constant answers to every SlidingPromo query, so AdManager can forward lifecycle calls to
 * an instance like any other network, though it never supplies a layout or a view.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad network stub that is never available and never shows anything.
 */
public final class InactiveAdNetwork extends SlidingPromo {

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
     * Always returns false, whatever footer or slide direction is given, so nothing is ever shown.
     */
    @Override
    public boolean show(final Activity activity,
                        final ViewGroup footerView,
                        final SlideDirection slideDir) {
        return false;
    }

}
