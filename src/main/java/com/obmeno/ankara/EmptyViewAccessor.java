/*
 * PullToRefreshListView casts its refreshable view to this type to pass it the empty view.
 */
package com.obmeno.ankara;

import android.view.ContextMenu;
import android.view.View;

/**
 * Reaches the list view's own empty view and context menu info past its overrides.
 */
interface EmptyViewAccessor {
    void superSetEmptyView(View emptyView);

    ContextMenu.ContextMenuInfo getContextMenuInfo();
}
