/*
 * A SlidingPromo that never appears: it reports itself unavailable, gives layout id 0 and sets up
 * no view.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * No-op implementation of SlidingPromo.
 */
public final class NoOpScrollChecker extends SlidingPromo {
    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override protected int getLayoutId() {
        return 0;
    }

    @Override protected boolean setupView(Activity activity, View bannerView) {
        return false;
    }

    /**
     * Returns false without touching the container or activity.
     */
    @Override
    public boolean show(Activity activity, ViewGroup container, SlideDirection slideDirection) {
        return false;
    }
}
