/*
 * Builds a VIEW intent for a URL and starts whatever activity outside the app handles it.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links outside the app.
 */
final class LinkOpener {
    /** Opens url in the activity that views it; throws ActivityNotFoundException when none does. */
    static void openExternally(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Checking resolution first turns the no-handler case into an exception whose message
        // carries the URL.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new ActivityNotFoundException("No activity opens " + url);
        }
        // Starting an activity from a context that isn't an activity needs a new task, so the flag
        // is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
