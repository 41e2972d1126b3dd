/*
 * Tracks whether the panel is open and animates a vertical translation relative to its own size:
 * hiding slides it down by one full height, and showing slides it back. The flag changes as each
 * animation starts, so repeated calls in the same direction do nothing. SavedState carries the
 * flag through re-creation, and restoring sets visibility without animating.
 */
package com.obmeno.ankara;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A panel that slides down out of view and back, and keeps whether it is open across the
 * activity's re-creation.
 */
public class SlidingPanel extends FrameLayout {
	static final long ANIMATION_DURATION_MS = 300;

	boolean open = true;

	public SlidingPanel(Context context) {
		this(context, null);
	}

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Slides the panel down out of view; it is GONE once the animation ends. */
	public void hide() {
		if (open) {
			open = false;
			// In RELATIVE_TO_SELF, Y going from 0 to 1 moves the panel by its own height, so a 120
			// px panel ends 120 px lower.
			Animation animation = slide(0.0f, 1.0f);
			animation.setAnimationListener(new SlidingPanelHideListener(this));
			startAnimation(animation);
		}
	}

	/** Slides the panel back up into view. */
	public void show() {
		if (!open) {
			open = true;
			// Made visible before the animation starts, since a GONE view would not draw it.
			setVisibility(View.VISIBLE);
			startAnimation(slide(1.0f, 0.0f));
		}
	}

	private static Animation slide(float fromY, float toY) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(ANIMATION_DURATION_MS);
		return animation;
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.open = open;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable parcelable) {
		SavedState state = (SavedState) parcelable;
		super.onRestoreInstanceState(state.getSuperState());
		open = state.open;
		// Visibility is set directly, so a closed panel comes back hidden with no animation.
		setVisibility(open ? View.VISIBLE : View.GONE);
	}

	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		boolean open;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			// Read in the order writeToParcel writes: superclass state first, then open as an int.
			open = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(open ? 1 : 0);
		}
	}
}
