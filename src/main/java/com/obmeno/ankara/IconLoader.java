package com.obmeno.ankara;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the queue, the cache and the handler that QueueProcessor uses.
 */
public final class IconLoader {
    final Handler handler;
    final QueueProcessor queueProcessor;
    final DrawableCache cache;
    final ArrayList queue;

    WeakReference contextRef = null;
    WeakReference iconsRef = null;

    private int iconsResId = 0;

    Thread thread;

    IconLoader(DrawableCache bitmapCache, Context context) {
        // new Handler() binds to the current thread's looper, so the constructor must run on a
        // looper thread, and results are posted back to it.
        handler = new Handler();
        queueProcessor = new QueueProcessor(this);

        thread = new Thread(queueProcessor);

        cache = bitmapCache;
        queue = new ArrayList();

        iconsResId = R.array.activity_000_icons;

        contextRef = new WeakReference(context);

        Resources resources = context.getResources();
        if (resources != null) {
            TypedArray icons = resources.obtainTypedArray(R.array.activity_000_icons);
            // Held weakly, so the array can be collected. QueueProcessor reloads it when the
            // reference is cleared.
            iconsRef = new WeakReference(icons);
        }
    }

    /**
     * Queues the icon at index for target and runs the queue processor on the loader's thread. A
     * started thread may be about to end, so every load after the first runs on a new thread; the
     * processor's lock lets only one drain the queue at a time.
     */
    public final void load(int index, DrawableTarget target) {
        LoadRequest request = new LoadRequest(this);
        request.index = index;
        request.target = target;
        synchronized (queueProcessor) {
            queue.add(request);
        }
        if (thread.getState() != Thread.State.NEW) {
            thread = new Thread(queueProcessor);
        }
        thread.start();
    }

    public final void recycleIcons() {
        if (iconsRef != null) {
            TypedArray icons = (TypedArray) iconsRef.get();

            if (icons != null) {
                icons.recycle();
            }
        }
    }

    public final void reloadIcons(Resources resources) {
        // A TypedArray must not be used after recycle, so the old array is dropped before the new
        // one is obtained.
        recycleIcons();

        if (resources != null) {
            TypedArray icons = resources.obtainTypedArray(iconsResId);
            iconsRef = new WeakReference(icons);
        }
    }
}
