/*
 * Carries a drawable decoded on the queue thread over to the thread of IconLoader's handler, where
 * it calls the request's target unless that target is null.
 */
package com.obmeno.ankara;

import android.graphics.drawable.Drawable;

final class DeliverDrawableRunnable implements Runnable {
    final Drawable drawable;
    final LoadRequest request;
    final QueueProcessor processor;

    DeliverDrawableRunnable(QueueProcessor qp, LoadRequest lr, Drawable d) {
        processor = qp;
        request = lr;
        drawable = d;
    }

    @Override public final void run() {
        if (request.target != null) {
            request.target.onLoaded(drawable);
        }
    }
}
