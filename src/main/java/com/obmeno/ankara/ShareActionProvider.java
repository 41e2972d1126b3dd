/*
 * Builds its sub menu from the ChooserModel kept for historyFileName, the same model that
 * setShareIntent fills, so menu and intent always share one model. Each item's id and order are
 * the model's index and every item has the same click listener. The sub menu is rebuilt on each
 * prepare, so the indices follow the model's current order.
 */
package com.obmeno.ankara;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * An action bar item whose sub menu lists the activities that take the share intent, the most
 * chosen first, while its condition passes.
 */
public final class ShareActionProvider extends ActionProvider {
    static final String DEFAULT_HISTORY_FILE_NAME = "share_history.txt";

    final Context context;
    /**
     * Changing this after setShareIntent points the menu at another model, which may hold no
     * activities.
     */
    String historyFileName = DEFAULT_HISTORY_FILE_NAME;

    /** Whether there is anything to share; without one, nothing is listed. */
    Condition shareCondition;

    private final ShareItemClickListener itemClickListener = new ShareItemClickListener(this);
    private final Condition visibilityCheck = new ShareVisibilityListener(this);

    public ShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    /** Sets the intent that the listed activities are started with. */
    public void setShareIntent(Intent shareIntent) {
        ChooserModel.get(context, historyFileName).setIntent(shareIntent);
    }

    @Override
    public View onCreateActionView() {
        // Null means no custom view; because hasSubMenu returns true, the item opens the sub menu
        // instead.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // Cleared first so that repeated prepares don't stack duplicate entries.
        subMenu.clear();
        if (!visibilityCheck.check()) {
            return;
        }
        ChooserModel model = ChooserModel.get(context, historyFileName);
        PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < model.getActivityCount(); i++) {
            ResolveInfo info = model.getActivity(i);
            // The loop index serves as both item id and order, so on-screen position matches the
            // model's ranking.
            subMenu.add(0, i, i, info.loadLabel(packageManager))
                    .setIcon(info.loadIcon(packageManager))
                    .setOnMenuItemClickListener(itemClickListener);
        }
    }
}
