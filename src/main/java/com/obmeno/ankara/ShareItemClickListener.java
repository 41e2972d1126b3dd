/*
 * Handles a tap on a share-history menu item by getting the chooser model for the provider's
 * history file and starting the intent that the model returns for the item's id.
 */
package com.obmeno.ankara;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

/**
 * Listener for processing click on a item in the share history.
 */
final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
	
    final ShareActionProvider provider;

	ShareItemClickListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
        ChooserModel dataModel = ChooserModel.get(
                provider.context, provider.historyFileName);
        Intent launchIntent = dataModel.chooseActivity(item.getItemId());
        if (launchIntent != null) {
        	provider.context.startActivity(launchIntent);
        }
        // True is returned even when no intent was started, so the click always counts as handled.
        return true;
	}

}
