/*
 * Process-wide bitmap cache, weighted in kilobytes, that shrinks large bitmaps before storing
 * them. getInstance lazily builds one instance sized from the heap. b gives each entry's weight,
 * and the String-keyed a methods cast or scale before calling the Object-keyed a.
 */
package com.obmeno.ankara;

import android.graphics.Bitmap;

public class BitmapLruCache extends android.support.v4.b.f implements com.android.volley.toolbox.r {
    private static BitmapLruCache instance = null;

    /**
     * Creates a cache sized to a quarter of the maximum heap, in kilobytes.
     */
    private BitmapLruCache() {
        // The cast comes before the division by 4. For example, a 268435456-byte max heap gives
        // 262144 KB, so the cache gets 65536 KB.
        this( (int)(Runtime.getRuntime().maxMemory() / 1024) / 4 );
    }

    /**
     * Constructor with a custom size specifier
     */
    private BitmapLruCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    public static Bitmap scaleIfNecessary(Bitmap bitmapIn) {
        Bitmap sizedBitmap = null;

        final int newSize = 1024;
        int oldSize = 2048;

        // Either side at 2048 or more triggers scaling to a fixed 1024 by 1024, so 3000 by 1500
        // becomes 1024 by 1024. A null input is returned as null.
        if (bitmapIn != null && (bitmapIn.getHeight() >= oldSize || bitmapIn.getWidth() >= oldSize)) {
            sizedBitmap = Bitmap.createScaledBitmap(bitmapIn, newSize, newSize, true);
            if (sizedBitmap != null) {
                bitmapIn = sizedBitmap;
            }
        }

        return bitmapIn;
    }

    public static BitmapLruCache getInstance() {
        if (instance == null) {
            synchronized (BitmapLruCache.class) {
                if (instance == null) instance = new BitmapLruCache();
            }
        }

        return instance;
    }

    /**
     * Returns the size of a cached bitmap.
     *
     * @param img The cached <code>Bitmap</code>.
     * @return Size in kilobytes.
     */
    @Override
    protected final int b(Object img) {
        final Bitmap bitmap = (Bitmap)img;
        // Integer division: 4096 row bytes times 512 rows gives 2048 KB, and a bitmap under 1 KB
        // weighs 0.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    @Override
    public final Bitmap a(String url) {
        return (Bitmap)a((Object) url);
    }

    @Override
    public final void a(String s, Bitmap bitmap) {
        Bitmap scaledBitmap = scaleIfNecessary(bitmap);
        if (scaledBitmap != null) {
            a((Object) s, scaleIfNecessary(scaledBitmap));
        }
    }
}
