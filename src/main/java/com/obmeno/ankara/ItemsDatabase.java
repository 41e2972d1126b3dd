/*
 * Opens the app's SQLite file at schema version 1 and creates the items table on the first open.
 */
package com.obmeno.ankara;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the RSS items that the content screen pages through.
 */
public final class ItemsDatabase extends SQLiteOpenHelper {
    static final String NAME = "ankara.db";
    public static final String ITEMS = "items";

    public ItemsDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The content screen orders rows by _id descending, so the highest id comes first; pubdate
        // is stored as text.
        db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT,"
                + " pubdate TEXT, description TEXT)");
    }

    /**
     * Empty, so a version change passed to super would leave the table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
