/*
 * Stand-in for the AdMob ad network controller: the ad service is not rebuilt here. It is always
 * available and shows a plain placeholder banner.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public final class AdMobNetwork extends SlidingPromo {
    /** The activity that last started this network. */
    Activity activity;

    /** Whether that activity is resumed, as the real controller's ad view would be. */
    boolean resumed;

    @Override
    protected boolean isAvailable() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ad_banner;
    }

    @Override
    protected boolean setupView(Activity activity, View adView) {
        ((TextView) adView).setText("AdMob");
        return true;
    }

    @Override
    protected void onStart(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResume(Activity activity) {
        resumed = true;
    }

    @Override
    protected void onPause(Activity activity) {
        resumed = false;
    }
}
