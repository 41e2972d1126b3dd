/*
 * Exercises the content screen's share submenu against fake send activities registered in
 * Robolectric's package manager. ChooserModel.models is a static cache of models keyed by history
 * file. It is cleared before each test, and once mid-test, so a model is rebuilt from its history
 * file. openShareMenu builds the options menu the way the window would and opens its first item,
 * whose submenu lists the apps that accept the send.
 */
package com.obmeno.ankara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.Window;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Before
    public void forgetModels() {
        // Each test has its own application, and so its own apps and history file.
        ChooserModel.models.clear();
    }

    private static void addSendActivity(ShadowPackageManager packageManager, String name) throws Exception {
        // Each name gets its own package and Send activity, so two names give two distinct entries
        // in the submenu.
        ComponentName component = new ComponentName("com.example." + name, "com.example." + name + ".Send");
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The default category and the text/plain type are what let an implicit plain-text
        // ACTION_SEND intent resolve to this activity.
        filter.addDataType("text/plain");
        packageManager.addIntentFilterForActivity(component, filter);
    }

    private static SubMenu openShareMenu(RSSClassicContentActivity activity) {
        // The menu that the window gives the activity for its action bar.
        Menu menu = new MenuBuilder(activity);
        // Filling the menu through onCreatePanelMenu with the options panel feature mirrors the
        // window's path; item 0 is expected to be the share item.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        MenuItem share = menu.getItem(0);
        // Performing the item's action opens it, as a tap would, before its submenu is read.
        menu.performIdentifierAction(share.getItemId(), 0);
        return share.getSubMenu();
    }

    @Test
    public void sharesTheCurrentItemWithTheMostChosenAppFirst() throws Exception {
        ShadowPackageManager packageManager = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager());
        addSendActivity(packageManager, "mail");
        addSendActivity(packageManager, "chat");
        RSSClassicContentActivity activity = RSSContentTest.launchWithItems(
                new String[] {"Item", "https://example.com/item", "", "<p>content</p>"});

        SubMenu apps = openShareMenu(activity);
        assertEquals(2, apps.size());
        String second = apps.getItem(1).getTitle().toString();
        // Choosing the second entry starts the send with the item's link as the text and its title
        // as the subject. It also records the choice, which the reopened menu below reflects.
        apps.performIdentifierAction(apps.getItem(1).getItemId(), 0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("https://example.com/item", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Item", sent.getStringExtra(Intent.EXTRA_SUBJECT));

        apps = openShareMenu(activity);
        // After one choice, that app is listed first, ahead of the app that had been first.
        assertEquals(second, apps.getItem(0).getTitle().toString());

        // Read from the history file again, the choice still comes first.
        ChooserModel.models.clear();
        // With the cache cleared, updateShareIntent builds a new model. That model can only know
        // the earlier choice by reading the saved history file.
        activity.updateShareIntent();
        apps = openShareMenu(activity);
        assertEquals(second, apps.getItem(0).getTitle().toString());
    }

    @Test
    public void listsNothingWithoutAnItem() throws Exception {
        ShadowPackageManager packageManager = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager());
        addSendActivity(packageManager, "mail");
        RSSClassicContentActivity activity = RSSContentTest.launchWithItems();
        // With no items there is nothing to share: the submenu is empty, and chooseActivity(0) on
        // the default history file's model gives null.
        assertEquals(0, openShareMenu(activity).size());
        assertNull(ChooserModel.get(activity, ShareActionProvider.DEFAULT_HISTORY_FILE_NAME).chooseActivity(0));
    }

    @Test
    public void weightsSortHeaviestFirstAndCompareByWeight() {
        ResolveInfoWeight light = new ResolveInfoWeight(null, new ResolveInfo());
        ResolveInfoWeight heavy = new ResolveInfoWeight(null, new ResolveInfo());
        // The weights are set directly. Sorting puts the larger weight first, the reverse of
        // natural float order.
        light.weight = 1f;
        heavy.weight = 2f;
        ArrayList<ResolveInfoWeight> list = new ArrayList<>();
        list.add(light);
        list.add(heavy);
        Collections.sort(list);
        assertEquals(heavy, list.get(0));
        assertNotEquals(light, heavy);
        heavy.weight = 1f;
        // Once the weights match, the two objects are equal and have equal hashes, so equality
        // here follows the weight. equals(null) is simply false.
        assertEquals(light, heavy);
        assertEquals(light.hashCode(), heavy.hashCode());
        assertFalse(light.equals(null));
    }
}
