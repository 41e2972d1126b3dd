/*
 * Reads title, link and publication date from the current cursor row by column name, takes the
 * content through RSSClassicContentActivity.getContent and passes the owning activity's
 * contentSettings to the new RSSContentFragment.
 */
package com.obmeno.ankara;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

/**
 * A SimpleCursorPagerAdapter that creates an RSSContentFragment for each row of the cursor.
 */
public final class RssContentPagerAdapter extends SimpleCursorPagerAdapter {
    final RSSClassicContentActivity activity;

    public RssContentPagerAdapter(RSSClassicContentActivity rssClassicContentActivity, Context context, FragmentManager fragmentManager, Cursor cursor) {
        super(context, fragmentManager, cursor);
        activity = rssClassicContentActivity;
    }

    @Override
    public Fragment createFragment(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks a column named
        // title, link or pubdate.
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String url = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        String data = RSSClassicContentActivity.getContent(cursor);
        String pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        // The date text is computed once, when the fragment is created.
        String dateString = "";
        // A null or empty pubdate, or one DateHelper.parse returns null for, leaves the date text
        // empty; otherwise it is formatted against the current time.
        if (pubDate != null && !pubDate.equals("")) {
            Date d = DateHelper.parse(pubDate);
            Date today = new Date();
            if (d != null) {
                dateString = DateHelper.format(d, today);
            }
        }
        return RSSContentFragment.newInstance(title, url, data, dateString, activity.contentSettings);
    }
}
