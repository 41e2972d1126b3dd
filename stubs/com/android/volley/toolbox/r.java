/*
 * Stand-in for the image cache interface of the Volley library, which the app's build knew under
 * this shortened name and which no served package holds.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;

public interface r {
    /** Returns the bitmap cached for url, or null. */
    Bitmap a(String url);

    /** Caches bitmap for url. */
    void a(String url, Bitmap bitmap);
}
