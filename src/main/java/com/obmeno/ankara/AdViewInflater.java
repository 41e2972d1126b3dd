/*
 * Replaces a footer's content with a newly inflated layout.
 */
package com.obmeno.ankara;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates an ad network's layout into a footer.
 */
final class AdViewInflater {
    /**
     * Replaces what the footer held with the inflated layout. Returns the new view, or null when
     * the footer holds no views or the layout id is 0.
     */
    static View inflate(View footerView, int layoutId) {
        // A footer that isn't a ViewGroup cannot hold a child, so it is left untouched.
        if (layoutId == 0 || !(footerView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup footer = (ViewGroup) footerView;
        // With attachToRoot false, the view gets the footer's layout params but isn't added yet,
        // so the removeAllViews call that follows cannot drop it.
        View view = LayoutInflater.from(footer.getContext()).inflate(layoutId, footer, false);
        footer.removeAllViews();
        footer.addView(view);
        return view;
    }
}
