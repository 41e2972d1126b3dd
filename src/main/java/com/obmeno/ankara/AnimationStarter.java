/*
 * Delayed Runnable that starts an animation on a view held only weakly, so a pending post does not
 * keep the view alive. SlidingPromo posts it with a 20-second delay.
 */
package com.obmeno.ankara;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation translateAnimation) {
        viewRef = new WeakReference(view);
        animation = translateAnimation;
    }

    @Override
    public final void run() {
        View view = (View) viewRef.get();

        boolean bViewGood = (view != null);
        boolean bAnimGood = (animation != null);
        boolean bVisible = bViewGood && (view.getVisibility() != View.GONE);

        // The start is skipped if the view was collected or is GONE. An INVISIBLE view is still
        // animated.
        if (bViewGood && bAnimGood && bVisible) {
            view.startAnimation(animation);
        }
    }
}
