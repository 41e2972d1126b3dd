/*
 * Builds the header shown above a pull-to-refresh list by inflating a layout with a text label, an
 * arrow image and a progress bar, then switching among three states. showPulled and showReleased
 * set their label and rotate the arrow to 0 or -180 degrees, while showRefreshing swaps the arrow
 * for the progress bar. Labels can be replaced at any time and appear at the next state change.
 */
package com.obmeno.ankara;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
	private String releaseLabel;
	private String pullLabel;
	private String refreshingLabel;

	private final ImageView arrowImage;
	private final ProgressBar progressBar;
	private final TextView textView;

	private final Animation flipAnimation;
	private final Animation resetAnimation;

	public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
		super(context);

		// Inflating with this as root attaches the layout to this FrameLayout and returns this
		// view, so the lookups below search the inflated children.
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		textView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        LinearInterpolator interpolator = new LinearInterpolator();
        // Both rotations pivot on the arrow's centre and last 150 ms; fillAfter keeps the final
        // angle, so the arrow stays flipped until resetAnimation runs.
        flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(interpolator);
		flipAnimation.setDuration(150);
		flipAnimation.setFillAfter(true);

        resetAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		resetAnimation.setInterpolator(interpolator);
		resetAnimation.setDuration(150);
		resetAnimation.setFillAfter(true);

		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;

		// Mode 2 shows an up arrow; every other value, including unknown ones, shows the down
		// arrow.
		switch (mode) {
			case 2:
				arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
				break;
			default:
				arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
				break;
		}
	}

	public void showReleased() {
		textView.setText(releaseLabel);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(flipAnimation);
	}

	public void showRefreshing() {
		textView.setText(refreshingLabel);
		arrowImage.clearAnimation();

		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	public void showPulled() {
		textView.setText(pullLabel);
		// Brings the arrow back after showRefreshing.
		progressBar.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.VISIBLE);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(resetAnimation);
	}

	/**
	 * Setters only store the text; the visible label changes at the next show call.
	 */
	public void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	public void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}
 
	public void setTextColor(int color) {
		textView.setTextColor(color);
  	}
 }
