/*
 * Keeps favourites in one SQLite table in version 1 of Favourites.db: Insert_ImageUrls adds a row,
 * GetAllUrls returns a cursor over every row, and DeleteUrlFromFavourite removes rows by image id.
 * Each call opens the database through the helper.
 */
package com.pelrelia.HinduGodWallpapers.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites: one row per stored wallpaper, LargeImageUrl holding its drawable resource id.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Favourites.db";
    private static final String TABLE_NAME = "Favourites";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No constraint makes LargeImageUrl unique, so storing one image twice gives two rows.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, LargeImageUrl INTEGER, ImageName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns whether the row was inserted.
     */
    public boolean Insert_ImageUrls(int LargeImageUrl, String ImageName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("LargeImageUrl", LargeImageUrl);
        contentValues.put("ImageName", ImageName);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, rather than
        // throwing.
        return getWritableDatabase().insert(TABLE_NAME, null, contentValues) != -1;
    }

    public Cursor GetAllUrls() {
        // All columns and rows in no set order; the caller owns the cursor and must close it.
        return getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null);
    }

    public void DeleteUrlFromFavourite(int LargeImageUrl) {
        // The id is bound as a string argument, and every matching row goes, duplicates included.
        getWritableDatabase().delete(TABLE_NAME, "LargeImageUrl = ?", new String[]{String.valueOf(LargeImageUrl)});
    }
}
