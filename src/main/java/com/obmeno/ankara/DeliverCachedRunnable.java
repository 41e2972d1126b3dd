/*
 * Runs on the loader's handler thread and re-reads the cache at that moment, so an entry evicted
 * after QueueProcessor posted it delivers nothing.
 */
package com.obmeno.ankara;

import android.graphics.drawable.Drawable;

final class DeliverCachedRunnable implements Runnable {
    final LoadRequest request;
    final QueueProcessor processor;

    DeliverCachedRunnable(QueueProcessor qp, LoadRequest lr) {
        processor = qp;
        request = lr;
    }

    @Override public final void run() {
        if (request.target != null) {
            Drawable drawable = processor.loader.cache.get(request.index);

            if (drawable != null) {
                request.target.onLoaded(drawable);
            }
        }
    }
}
