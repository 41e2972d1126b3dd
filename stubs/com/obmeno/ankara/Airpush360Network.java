/*
 * Stand-in for the Airpush360 ad network controller: the ad service is not rebuilt here. It is never
 * available and never shows anything.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.view.View;

public final class Airpush360Network extends SlidingPromo {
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
}
