/*
 * Adds a subclass's promo view to a parent and, for UP or DOWN, schedules a half-second slide by
 * the view's own height. show inflates getLayoutId only when isAvailable is true and lets
 * setupView fill the view. It then adds the view and posts an AnimationStarter on a Handler of the
 * calling thread, so the 20-second wait starts at the show call.
 */
package com.obmeno.ankara;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Base for promos that are inflated into a parent and may slide away after 20 seconds. Subclasses
 * supply availability, the layout and the view setup. show never calls onStart, onResume or
 * onPause: AdManager forwards those from the activity's lifecycle.
 */
public abstract class SlidingPromo {
    PromoManager helper;

    boolean shown = false;

    private boolean dismissed = false;

    protected abstract boolean isAvailable();

    protected abstract int getLayoutId();

    protected abstract boolean setupView(Activity activityContext, View promo);

    protected void onResume(Activity activity) {

    }

    protected void onPause(Activity activity) {

    }

    protected void onStart(Activity activity) {

    }

    public boolean show(Activity activityContext, ViewGroup parent, SlideDirection direction) {
        // A null activity or parent returns false with nothing added.
        if (activityContext != null && parent != null) {
            LayoutInflater inflater = activityContext.getLayoutInflater();
            int layout = getLayoutId();

            View promo = null;
            if ( isAvailable() && (inflater != null) ) {
                // Inflating with a null root drops the layout root's layout_ attributes, and
                // addView below then applies the parent's default layout parameters.
                promo = inflater.inflate(layout, null);
                if (promo != null) {
                    setupView(activityContext, promo);
                }
            }

            // The promo is added whatever setupView returns. Only an unavailable promo or a failed
            // inflation gives false.
            if (promo != null) {
                parent.addView(promo);

                // Slide the promo out of view after a delay
                switch (direction) {
                    case UP:
                        // The slide is scheduled only when DisplayGate.isEnabled returns true;
                        // otherwise the promo stays in place.
                        if ( DisplayGate.isEnabled(activityContext) ) {
                            // new Handler() binds to the calling thread's Looper, so show must run
                            // on a thread that has one, such as the main thread.
                            Handler handler = new Handler();

                            // Y moves from 0 to -1.0 times the view's own height, ending fully
                            // above its start, while X stays put.
                            TranslateAnimation translateAnimation = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF,
                                    0.0f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.0f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.0f,
                                    Animation.RELATIVE_TO_SELF,
                                    -1.0f);

                            translateAnimation.setDuration(500L);
                            translateAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                            translateAnimation.setAnimationListener( new HideOnAnimationEnd(promo) );
                            // AnimationStarter holds the promo weakly, so a promo that is
                            // collected or GONE within the 20 seconds is not animated.
                            handler.postDelayed( new AnimationStarter(promo, translateAnimation), 20000L);
                        }

                        break;
                    case DOWN:
                        // Same as UP, except that Y ends at +1.0 heights, below the start.
                        if ( DisplayGate.isEnabled(activityContext) ) {
                            Handler h = new Handler();

                            TranslateAnimation translateAnimation = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF,
                                    0.0f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.0f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.0f,
                                    Animation.RELATIVE_TO_SELF,
                                    1.0f);

                            translateAnimation.setDuration(500L);
                            translateAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                            translateAnimation.setAnimationListener( new HideOnAnimationEnd(promo) );
                            h.postDelayed( new AnimationStarter(promo, translateAnimation), 20000L );
                        }

                        break;
                }

                // Returns true once the promo is added, whether or not a slide was scheduled. A
                // direction matched by no case schedules nothing, and a null direction throws
                // NullPointerException at the switch.
                return true;
            }
        }

        return false;
    }
}
