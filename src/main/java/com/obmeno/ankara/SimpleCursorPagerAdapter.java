/*
 * Maps pager positions straight to cursor rows, and subclasses read the row in createFragment.
 */
package com.obmeno.ankara;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * A pager adapter with one page a row of its cursor.
 */
public abstract class SimpleCursorPagerAdapter extends FragmentStatePagerAdapter {
    final Cursor cursor;

    public SimpleCursorPagerAdapter(Context context, FragmentManager fragmentManager, Cursor cursor) {
        super(fragmentManager);
        this.cursor = cursor;
    }

    /** Creates the page for the row that the cursor stands on. */
    public abstract Fragment createFragment(Cursor cursor);

    @Override
    public Fragment getItem(int position) {
        // The cursor is shared, so createFragment must read the row before anything else moves it.
        cursor.moveToPosition(position);
        return createFragment(cursor);
    }

    @Override
    public int getCount() {
        // A null cursor gives an empty pager.
        return cursor == null ? 0 : cursor.getCount();
    }
}
