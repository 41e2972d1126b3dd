/*
 * Drawable cache keyed by icon index, used by the icon loading queue.
 */
package com.obmeno.ankara;

import android.graphics.drawable.Drawable;

public interface DrawableCache {
    Drawable get(int index);

    void put(int index, Drawable drawable);

    boolean contains(int index);
}
