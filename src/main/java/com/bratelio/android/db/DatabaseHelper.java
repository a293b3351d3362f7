/*
 * Creates and versions the SQLite database "news_db", whose only table here is "cats" for cached
 * categories. SQLiteOpenHelper calls onCreate the first time the database is opened, and onUpgrade
 * when DATABASE_VERSION is higher than the stored version.
 */
package com.bratelio.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this value triggers onUpgrade, which drops "cats" and recreates it, so every cached
     * row is lost on upgrade.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "news_db";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The positional placeholders %1$s to %12$s pair in order with the trailing names. Adding a
     * column means adding both a placeholder and a name in the same position.
     */
    private String createTableSql() {
        return String.format(
                "create table %1$s(%2$s nvarchar(20)," +
                        "%3$s nvarchar(20), " +
                        "%4$s nvarchar(100), " +
                        "%5$s nvarchar(100)," +
                        "%6$s text, " +
                        "%7$s integer, " +
                        "%8$s integer, " +
                        "%9$s integer, " +
                        "%10$s integer, " +
                        "%11$s text, " +
                        "%12$s nvarchar(10))",
                "cats", // 1
                "id", // 2
                "parent_id", //3
                "title", //4
                "slug",//5
                "desc",//6
                "show_on_menu",//7
                "show_on_home",//8
                "_count",//9
                "_order",//10
                "thumb", //11
                "status" //12
        );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(String.format("drop table if exists %1$s", "cats"));
        onCreate(db);
    }
}
