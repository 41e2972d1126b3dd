/*
 * Drains IconLoader's request queue on a worker thread while holding this object's monitor for the
 * whole drain. IconLoader.load takes the same monitor to add requests, so callers wait until the
 * drain ends. Each request is served from the cache, or decoded from the icons TypedArray, cached
 * and then posted to the loader's handler.
 */
package com.obmeno.ankara;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class QueueProcessor implements Runnable {
    final IconLoader loader;

    QueueProcessor(IconLoader loader) {
        this.loader = loader;
    }

    @Override public final void run() {
        synchronized(this) {
            while ( loader.queue.size() > 0 ) {
                LoadRequest request = (LoadRequest) loader.queue.remove(0);
                if ( request != null ) {
                    boolean bLoadNeeded = true;

                    // contains can be true while get returns null, because LruDrawableCache needs
                    // a live context for get. Only a non-null get skips loading.
                    if ( loader.cache.contains(request.index) ) {
                        if ( loader.cache.get(request.index) != null ) {
                            loader.handler.post( new DeliverCachedRunnable(this, request) );
                            bLoadNeeded = false;
                        }
                    }

                    Context context = null;
                    TypedArray icons = null;

                    // When a request is served from the cache, context and icons stay null, so the
                    // index checks below fail and no second load happens.
                    if (bLoadNeeded) {
                        if (loader.contextRef != null) {
                            context = (Context) loader.contextRef.get();
                        }

                        if (loader.iconsRef != null) {
                            icons = (TypedArray) loader.iconsRef.get();
                        }

                        // The icons may have been dropped from the weak reference; reload them
                        if (icons == null && context != null) {
                            // reloadIcons again stores the new array only weakly, so it is re-read
                            // here and may still be null.
                            loader.reloadIcons( context.getResources() );
                            if (loader.iconsRef != null) {
                                icons = (TypedArray) loader.iconsRef.get();
                            }
                        }
                    }

                    boolean bIndexGood = true;

                    if ( (context == null) || (icons == null) || (request == null) || (request.index < 0) ) {
                        bIndexGood = false;
                    }
                    else if (request.index >= 16777215) {
                        bIndexGood = false;
                    }
                    else if (request.index >= icons.length()) {
                        bIndexGood = false;
                    }

                    if ( bIndexGood ) {
                        // Calling icons.getDrawable can throw NotFoundException...
                        try {
                            // A missing resource is swallowed: the request is dropped and its
                            // target is never called.
                            Drawable d = icons.getDrawable(request.index);
                            if (d != null) {
                                // The drawable is cached before posting, so a later request for
                                // the same index in this drain is served from the cache.
                                loader.cache.put(request.index, d);
                                loader.handler.post( new DeliverDrawableRunnable(this, request, d) );
                            }
                        }
                        catch (Resources.NotFoundException e) {

                        }
                    }
                }
            }
        }
    }
}
