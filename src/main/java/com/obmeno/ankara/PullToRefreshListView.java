/*
 * Supplies a list as the refreshable view, and reports the list ready for a pull only when its
 * first row sits at the top.
 */
package com.obmeno.ankara;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A list that is pulled down to refresh.
 */
public final class PullToRefreshListView extends PullToRefreshBase {

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		EmptyViewListView list = new EmptyViewListView(this, context, attrs);
		return list;
	}

	public ListView getRefreshableView() {
		return (ListView) refreshableView;
	}

	/** Shows emptyView, in the list's place, while the list has no items. */
	public void setEmptyView(View emptyView) {
		// An empty view with no parent is added as a weighted sibling and takes the list's share
		// of the height; one that already has a parent stays where it is.
		if (emptyView.getParent() == null) {
			addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		}
		((EmptyViewAccessor) refreshableView).superSetEmptyView(emptyView);
	}

	@Override
	protected boolean isReadyForPull() {
		ListView list = getRefreshableView();
		View first = list.getChildAt(0);
		// An empty list has no child, so it counts as being at the top; otherwise the first row
		// must be the first item and not scrolled partly off.
		return list.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
	}
}
