/*
 * Callback that receives a loaded drawable; the delivery runnables call it through IconLoader's
 * handler.
 */
package com.obmeno.ankara;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {
    void onLoaded(Drawable drawable);
}
