/*
 * Stand-in for the support library's memory cache, which the app's build knew under this shortened
 * name and which no served package holds. It hands its work on to android.util.LruCache, whose
 * sizeOf asks b for an entry's size.
 */
package android.support.v4.b;

import android.util.LruCache;

/**
 * Only get and put exist here; the support library's cache also has remove, evictAll and
 * trimToSize.
 */
public class f {
    private final LruCache<Object, Object> cache;

    public f(int maxSize) {
        cache = new LruCache<Object, Object>(maxSize) {
            @Override
            protected int sizeOf(Object key, Object value) {
                return b(value);
            }
        };
    }

    /** The size of an entry, in the units of maxSize; 1 unless overridden. */
    protected int b(Object value) {
        return 1;
    }

    /** Returns the value cached under key, or null. */
    public final Object a(Object key) {
        return cache.get(key);
    }

    /** Caches value under key and returns the value it replaced, or null. */
    public final Object a(Object key, Object value) {
        return cache.put(key, value);
    }
}
