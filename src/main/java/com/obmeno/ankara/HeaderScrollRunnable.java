package com.obmeno.ankara;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Runnable that animates the header scroll from one position to another. The animation can be
 * stopped by calling {@link #stop()}.
 */
final class HeaderScrollRunnable implements Runnable {

	static final int ANIMATION_DURATION_MS = 190;
	/**
	 * The delay between frames in milliseconds: 1000 / 60 gives 16 by integer division.
	 */
	static final int ANIMATION_FRAME_DELAY_MS = 1000 / 60;

	private final Handler handler;
	private boolean running;
	private long startTime = -1;
	private int currentY = -1;

	private final Interpolator interpolator;
	private final int fromY;
	private final int toY;
	final PullToRefreshBase target;

    public HeaderScrollRunnable(PullToRefreshBase pullToRefreshBase, Handler handler, int fromY, int toY) {
		this.target = pullToRefreshBase;
		this.running = true;
		this.handler = handler;
		this.fromY = fromY;
		this.toY = toY;
		this.interpolator = new AccelerateDecelerateInterpolator();
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {

		/**
		 * Only set startTime if this is the first time we're starting, else actually calculate the Y delta
		 */
		if (startTime == -1) {
			// The first run only records the start time and moves nothing.
			startTime = System.currentTimeMillis();
		} else {
			// Elapsed time scaled to 0..1000 and clamped; 95 ms gives 95 * 1000 / 190 = 500, the
			// halfway point.
			long normalizedTime = Math.max(Math.min((((System.currentTimeMillis() - startTime) * 1000) / ANIMATION_DURATION_MS), 1000), 0);
			int deltaY = Math.round((fromY - toY) * interpolator.getInterpolation(normalizedTime / 1000f));
			currentY = fromY - deltaY;
			target.setHeaderScroll(currentY);
		}

		// If we're not at the target Y, keep going...
		if (running && toY != currentY) {
			handler.postDelayed(this, ANIMATION_FRAME_DELAY_MS);
		}
	}
}
