package com.obmeno.ankara;

/**
 * Callback interface used for communicating wallpaper set success
 * back through AsyncTask code.
 */
public interface WallpaperCallback {

    /**
     * Notifies of wallpaper set result.
     * @param success Whether set was successful.
     */
    public void onResult(boolean success);

}
