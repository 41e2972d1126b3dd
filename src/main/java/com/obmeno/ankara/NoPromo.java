/*
 * SlidingPromo that shows nothing. show returns false without inflating anything or touching the
 * parent, and the other hooks report it unavailable, with no layout and a failed setup.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoPromo extends SlidingPromo {
    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup root, SlideDirection slideDirection) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean setupView(Activity activity, View promo) {
        return false;
    }

}
