/*
 * Sets a bitmap as the system wallpaper on a background thread and hands the outcome to a
 * WallpaperCallback once the task completes. The context and the callback are held only weakly, so
 * the task keeps neither alive; if the context is gone the result is false, and if the callback is
 * gone nothing is reported.
 */
package com.obmeno.ankara;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;

public final class SetWallpaperTask extends AsyncTask {

    private WeakReference contextRef = null;
    private WeakReference callbackRef = null;
    
    public SetWallpaperTask(Context context, WallpaperCallback callback) {
        contextRef = new WeakReference(context);
        callbackRef = new WeakReference(callback);
    }
    
    private boolean setWallpaper(Bitmap bitmap) {
        Context context = null;
        if (contextRef != null) {
            context = (Context) contextRef.get();
        }
        // A null bitmap, a context already collected or a failed write all fall through to false
        // instead of throwing.
        if (bitmap != null && context != null) {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            if (manager != null) {
                try {
                    manager.setBitmap(bitmap);
                    return true;
                } catch (IOException exc) {
                    // fail
                }
            }
        }
        return false;
    }
    
    @Override
    protected final Object doInBackground(Object[] bitmaps) {
        if (bitmaps == null) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(setWallpaper(((Bitmap[]) bitmaps)[0]));
    }
    
    @Override
    protected final void onCancelled() {
        // Clearing the reference means the null check in onPostExecute suppresses any later report
        // to the callback.
        callbackRef = null;
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        if (callbackRef != null) {
            WallpaperCallback callback = (WallpaperCallback) callbackRef.get();
            if (callback != null) {
                callback.onResult(success);
            }
        }
    }
    
}
