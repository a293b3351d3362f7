/*
 * Holds one static CategoryDao over a writable news_db connection. init must run before
 * getInstance, which returns null until then, and later init calls are ignored. The application
 * context is used, so the static instance keeps no Activity alive.
 */
package com.bratelio.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private static DatabaseManager instance;

    private CategoryDao categoryDao;

    private DatabaseManager(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);

        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        categoryDao = new CategoryDao(database);
    }

    public static DatabaseManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            Context safeContext = context.getApplicationContext();
            instance = new DatabaseManager(safeContext);
        }
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }
}
