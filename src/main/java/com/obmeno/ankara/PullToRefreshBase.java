/*
 * A vertical layout whose header hides above its top behind negative padding until a downward drag
 * scrolls it into view. Touch interception decides when a drag begins. onTouchEvent then moves the
 * header and switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH as the header crosses its
 * full height. Lifting the finger in RELEASE_TO_REFRESH enters REFRESHING, parks the header in
 * view and calls the listener. onRefreshComplete must be called to scroll the header away again,
 * and touches are ignored until then.
 */
package com.obmeno.ankara;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A layout that puts a PullToRefreshHeader above a refreshable view. Pulling the view down from
 * its top reveals the header; releasing it once the header is wholly in view asks the listener
 * for a refresh.
 */
public abstract class PullToRefreshBase extends LinearLayout {
	/** How much farther the finger moves than the header. */
	static final float FRICTION = 2.0f;

	/**
	 * The state goes back and forth between PULL_TO_REFRESH and RELEASE_TO_REFRESH during a drag,
	 * then stays at REFRESHING until onRefreshComplete.
	 */
	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;

	final PullToRefreshHeader header;
	final View refreshableView;
	final int headerHeight;
	int state = PULL_TO_REFRESH;

	/**
	 * Bound to the constructing thread's looper; it runs the header scroll steps.
	 */
	private final Handler handler = new Handler();
	/**
	 * The minimum vertical travel, in pixels, before a move counts as a pull rather than a tap.
	 */
	private final int touchSlop;
	private float initialY;
	private boolean beingDragged;
	private RefreshListener refreshListener;
	private HeaderScrollRunnable scrollRunnable;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		header = new PullToRefreshHeader(context, 1,
				context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_refreshing_label));
		header.showPulled();
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

		// The header sits above the top edge until it is pulled into view.
		header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerHeight = header.getMeasuredHeight();
		// Negative top padding equal to the header's height puts the header just above the visible
		// area; scrolling to -headerHeight brings it fully in.
		setPadding(0, -headerHeight, 0, 0);
	}

	/** Creates the view that is pulled to refresh. */
	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view shows its top, so that a pull starts a refresh. */
	protected abstract boolean isReadyForPull();

	public final void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	/** Scrolls the header away once a refresh has ended. */
	public final void onRefreshComplete() {
		// The guard means a second call, or a call when no refresh ran, doesn't start the scroll
		// again.
		if (state != PULL_TO_REFRESH) {
			state = PULL_TO_REFRESH;
			header.showPulled();
			smoothScrollTo(0);
		}
	}

	/** Moves the header to y; a negative y pulls it down into view. */
	final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, children get every touch and the header stays where it is.
		if (state == REFRESHING) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			initialY = event.getY();
			beingDragged = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && isReadyForPull()
				&& event.getY() - initialY > touchSlop) {
			// Set only for a downward move past the slop while the view shows its top; returning
			// true then takes the rest of the gesture from the child.
			beingDragged = true;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				initialY = event.getY();
				// Returning false when the view isn't at its top lets the rest of the gesture go
				// elsewhere.
				return isReadyForPull();
			case MotionEvent.ACTION_MOVE:
				// The start condition is checked again here, because a gesture that came straight
				// to this method never passed through the move branch of interception.
				if (beingDragged || (isReadyForPull() && event.getY() - initialY > touchSlop)) {
					beingDragged = true;
					pullTo(event.getY());
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (beingDragged) {
					beingDragged = false;
					// Without a listener nothing would ever end the refresh, so the header just
					// springs back.
					if (state == RELEASE_TO_REFRESH && refreshListener != null) {
						state = REFRESHING;
						header.showRefreshing();
						// -headerHeight leaves exactly the header in view while refreshing.
						smoothScrollTo(-headerHeight);
						refreshListener.onRefresh();
					} else {
						state = PULL_TO_REFRESH;
						header.showPulled();
						smoothScrollTo(0);
					}
				}
				return true;
		}
		return false;
	}

	/** Moves the header with the finger and shows the label for how far it has come. */
	private void pullTo(float y) {
		// Only upward scroll, which is negative, is allowed, and FRICTION halves it: a finger 300
		// px below the start gives -150, and a finger above the start gives 0.
		int scrollY = Math.round(Math.min(initialY - y, 0) / FRICTION);
		setHeaderScroll(scrollY);
		// With headerHeight 100, the label flips to release once -scrollY reaches 101, and flips
		// back at 100 or less.
		if (state == PULL_TO_REFRESH && -scrollY > headerHeight) {
			state = RELEASE_TO_REFRESH;
			header.showReleased();
		} else if (state == RELEASE_TO_REFRESH && -scrollY <= headerHeight) {
			state = PULL_TO_REFRESH;
			header.showPulled();
		}
	}

	private void smoothScrollTo(int y) {
		// The running animation is stopped first so that two runnables don't fight over the scroll
		// position.
		if (scrollRunnable != null) {
			scrollRunnable.stop();
		}
		// Nothing is posted when the header is already at y.
		if (getScrollY() != y) {
			scrollRunnable = new HeaderScrollRunnable(this, handler, getScrollY(), y);
			handler.post(scrollRunnable);
		}
	}
}
