/*
 * A ListView tied to the PullToRefreshListView that owns it, whose setEmptyView is forwarded to
 * that owner, while superSetEmptyView still applies ListView's own empty-view handling to this
 * list.
 */
package com.obmeno.ankara;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class EmptyViewListView extends ListView implements EmptyViewAccessor {

	final PullToRefreshListView owner;

    public EmptyViewListView(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs) {
		super(context, attrs);
		owner = pullToRefreshListView;
	}

	@Override
	public void superSetEmptyView(View emptyView){
		super.setEmptyView(emptyView);
	}

	/**
	 * Overriding with public access widens the protected inherited method so callers outside the
	 * view hierarchy can read it.
	 */
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo(){
		return super.getContextMenuInfo();
	}

	/**
	 * ListView's own handling is reachable only through superSetEmptyView.
	 */
	@Override
	public void setEmptyView(View emptyView) {
		owner.setEmptyView(emptyView);
	}

}
