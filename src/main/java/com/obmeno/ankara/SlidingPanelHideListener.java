/*
 * Sets the sliding panel to GONE when its animation finishes, so the panel stops taking layout
 * space; start and repeat events are ignored.
 */
package com.obmeno.ankara;

import android.view.View;
import android.view.animation.Animation;

final class SlidingPanelHideListener implements Animation.AnimationListener {
	
	final SlidingPanel panel;

	SlidingPanelHideListener(SlidingPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		panel.setVisibility(View.GONE);
	}

}
