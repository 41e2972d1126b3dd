package com.obmeno.ankara;

import android.app.Activity;
import android.view.View;

/**
 * Loads fallback promos into a footer when the chosen one can't be shown.
 */
public interface PromoManager {
    /** Starts the fallback sequence again from its first network. */
    void resetFallback();

    /** Loads the next fallback network's view into the footer. */
    void loadNextFallback(Activity activity, View footerView);
}
