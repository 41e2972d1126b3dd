package com.obmeno.ankara;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Animation listener to set a view to a visibility value
 * when it is done animating.
 *
 */
final class HideOnAnimationEnd implements Animation.AnimationListener {

    /** References original view to be set to a visibility value when animation ends. */
    final WeakReference viewRef;
    
    /** Visibility value to set on the view. */
    final int hiddenVisibility = View.GONE;

    /**
     * Public constructor.
     *
     * @param view View to be set to a visibility value when the animation ends.
     */
    public HideOnAnimationEnd(View view) {
        // A weak reference, so the listener never keeps the view alive; if the view is collected
        // first, the end of the animation does nothing.
        viewRef = new WeakReference(view);
    }

    /**
     * Required empty implementation.
     * @param animation Animation that processed this listener.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {}

    
    /**
     * Required empty implementation.
     * @param animation Animation that processed this listener.
     */
    @Override
    public void onAnimationStart(Animation animation) {}

    /**
     * Hides the view specified in the constructor at end of animation.
     * @param animation Animation that processed this listener.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        View view = (View) viewRef.get();
        if (view != null) {
            // View.GONE also frees the view's layout space, unlike INVISIBLE; the value is the
            // same for every instance.
            view.setVisibility(hiddenVisibility);
        }
    }

}
