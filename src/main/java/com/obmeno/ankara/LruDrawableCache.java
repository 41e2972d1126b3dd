/*
 * Stores drawables as bitmaps in a Picasso LruCache under the index's decimal string, so index 7
 * is stored under "7". put rasterizes non-bitmap drawables. get wraps the stored bitmap in a new
 * BitmapDrawable using a weakly held context, so get can return null while contains still returns
 * true.
 */
package com.obmeno.ankara;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {
    private final LruCache lruCache;

    private WeakReference contextRef = null;

    public LruDrawableCache(Context context) {
        lruCache = new LruCache(context);

        contextRef = new WeakReference(context);
    }

    @Override public final Drawable get(int index) {
        Bitmap bitmap = lruCache.get( Integer.toString(index) );

        Context context = null;
        if (contextRef != null) {
            context = (Context) contextRef.get();
        }

        Resources resources = null;
        if (context != null) {
            resources = context.getResources();
        }

        // Null when the bitmap is absent or the context has been collected. QueueProcessor
        // therefore loads anew when contains is true but get is null.
        if (bitmap != null && resources != null) {
            return new BitmapDrawable(resources, bitmap);
        }

        return null;
    }

    @Override public final void put(int index, Drawable drawable) {
        int w, h;

        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        else {
            w = drawable.getIntrinsicWidth();
            // Drawables without an intrinsic size, such as a ColorDrawable, report -1. Each side
            // is clamped to 1, which gives a valid 1 by 1 bitmap.
            if (w <= 0) {
                w = 1;
            }
            h = drawable.getIntrinsicHeight();
            if (h <= 0) {
                h = 1;
            }

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        // A BitmapDrawable whose bitmap is null leaves bitmap null, and nothing is stored.
        if (bitmap != null) {
            lruCache.set( Integer.toString(index), bitmap );
        }
    }

    @Override public final boolean contains(int index) {
        Bitmap cached = lruCache.get( Integer.toString(index) );
        return (cached != null);
    }
}
