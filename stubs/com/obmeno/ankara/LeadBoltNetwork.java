/*
 * Stand-in for the LeadBolt ad network controller: the ad service is not rebuilt here. It is always
 * available and shows a plain placeholder banner.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public final class LeadBoltNetwork extends SlidingPromo {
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
        ((TextView) adView).setText("LeadBolt");
        return true;
    }
}
