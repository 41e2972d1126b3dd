/*
 * Opens the items table, keeps a cursor over it sorted by descending _id, and gives that cursor to
 * a pager adapter so that each page shows one row. The share intent is rebuilt from the row at the
 * pager's current position whenever the menu is created or the page changes. Lifecycle callbacks
 * are forwarded to AdManager. The cursor and database are closed only in onDestroy, so both stay
 * open for as long as pages can be built.
 */
package com.obmeno.ankara;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Pages through the RSS items of the app's database, newest first, with a promo in its footer and
 * the current item's share in its action bar.
 */
public final class RSSClassicContentActivity extends SherlockFragmentActivity {
    /** Text zoom of the items' content, in percent. */
    int contentSettings = 100;

    ViewPager pager;
    RssContentPagerAdapter adapter;
    ShareActionProvider shareProvider;
    private ItemsDatabase items;
    private Cursor cursor;

    /** Returns the content of the item that the cursor stands on. */
    static String getContent(Cursor cursor) {
        // getColumnIndexOrThrow throws instead of reading a wrong column when description is
        // absent; the caller must position the cursor first.
        return cursor.getString(cursor.getColumnIndexOrThrow("description"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content);
        getSupportActionBar().setDisplayHomeAsUpEnabled(
                new HomeAsUpResolver().shouldUseHomeAsUp(this, getString(R.string.drawer_setting)));

        items = new ItemsDatabase(this);
        // A null projection returns every column, including the title, link and description read
        // later.
        cursor = items.getReadableDatabase().query(ItemsDatabase.ITEMS, null,
                null, null, null, null, "_id DESC");
        adapter = new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The share intent follows the page, so sharing always sends the visible item.
                updateShareIntent();
            }
        });

        // chooseNetwork may return null, and then no promo is shown.
        SlidingPromo promo = new AdManager().chooseNetwork();
        if (promo != null) {
            promo.show(this, (ViewGroup) findViewById(R.id.footer), SlideDirection.DOWN);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        shareProvider = new ShareActionProvider(this);
        // With no rows there is nothing to share, so the sub menu is left empty.
        shareProvider.shareCondition = new Condition() {
            @Override
            public boolean check() {
                return adapter.getCount() > 0;
            }
        };
        // Needed here as well, because shareProvider is null until this method runs, so earlier
        // updates set nothing.
        updateShareIntent();
        menu.add(R.string.share).setActionProvider(shareProvider)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /** Shares the title and link of the current item. */
    void updateShareIntent() {
        // With no provider yet, or when moveToPosition fails on an empty cursor, no intent is set.
        if (shareProvider != null && cursor.moveToPosition(pager.getCurrentItem())) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, cursor.getString(cursor.getColumnIndexOrThrow("title")));
            intent.putExtra(Intent.EXTRA_TEXT, cursor.getString(cursor.getColumnIndexOrThrow("link")));
            shareProvider.setShareIntent(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdManager.dispatchActivityStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.dispatchActivityResume(this);
    }

    @Override
    protected void onPause() {
        AdManager.dispatchActivityPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both are closed only here, cursor before helper, because the adapter reads the cursor
        // for as long as the activity lives.
        cursor.close();
        items.close();
        super.onDestroy();
    }
}
