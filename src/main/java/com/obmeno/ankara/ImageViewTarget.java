/*
 * Delivers a drawable to an ImageView only while the view's Integer tag still equals the id given
 * at construction. A view that has since been re-tagged for another icon ignores the stale result.
 */
package com.obmeno.ankara;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements DrawableTarget {
    private final SoftReference viewRef;
    private final int tagId;

    public ImageViewTarget(ImageView imageView, int tag) {
        viewRef = new SoftReference<ImageView>(imageView);
        tagId = tag;
    }

    @Override public final void onLoaded(Drawable drawable) {
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            Object tag = imageView.getTag();
            if ( (tag != null) && (tag instanceof Integer) ) {
                if ( ( (Integer) tag ).intValue() == tagId ) {
                    // Clearing the tag turns any later delivery for the same id into a no-op.
                    imageView.setTag(null);
                    imageView.setImageDrawable(drawable);
                }
            }
        }
    }
}
