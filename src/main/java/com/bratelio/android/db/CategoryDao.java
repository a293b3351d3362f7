/*
 * Reads and writes Category2 rows in the SQLite table "cats" created by DatabaseHelper, using one
 * SQLiteDatabase passed in by the caller. cursorToCategory maps rows to objects by column name,
 * and two ContentValues builders map objects back: one includes id for inserts, the other leaves
 * it out for updates keyed by id. query assembles a select from optional where, order and limit
 * parts, and getAll and getRootCategories are presets of it. syncAll replaces the table's contents
 * with a given list inside one transaction.
 */
package com.bratelio.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bratelio.android.model.category.Category2;

import java.util.ArrayList;
import java.util.List;

import vn.ants.support.app.news.db.DBUtil;
import vn.ants.support.util.Util;

public class CategoryDao {
    private SQLiteDatabase database;

    public CategoryDao(SQLiteDatabase db) {
        database = db;
    }

    /**
     * Reads only the current row and does not move the cursor. Columns are looked up by name, so
     * their order in the table does not matter.
     */
    private Category2 cursorToCategory(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        Category2 category = new Category2();

        category.setId(cursor.getString(cursor.getColumnIndex("id")));
        category.setParentId(cursor.getString(cursor.getColumnIndex("parent_id")));
        category.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        category.setSlug(cursor.getString(cursor.getColumnIndex("slug")));
        category.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
        category.setThumbSmall(cursor.getString(cursor.getColumnIndex("thumb")));
        category.setShowOnMenu(cursor.getInt(cursor.getColumnIndex("show_on_menu")));
        category.setShowOnHome(cursor.getInt(cursor.getColumnIndex("show_on_home")));
        category.setCount(cursor.getInt(cursor.getColumnIndex("_count")));
        category.setOrder(cursor.getInt(cursor.getColumnIndex("_order")));

        return category;
    }

    private ContentValues toContentValues(Category2 category) {
        ContentValues values = new ContentValues();
        values.put("id", category.getId());
        values.put("parent_id", category.getParentId());
        values.put("title", category.getTitle());
        values.put("slug", category.getSlug());
        values.put("desc", category.getDesc());
        values.put("show_on_menu", category.getShowOnMenu());
        values.put("show_on_home", category.getShowOnHome());
        values.put("_count", category.getCount());
        values.put("_order", category.getOrder());
        values.put("thumb", category.getThumbSmall());

        return values;
    }

    /**
     * id is left out so that an update never rewrites the key it is matched by.
     */
    private ContentValues toUpdateValues(Category2 category) {
        ContentValues values = new ContentValues();
        values.put("parent_id", category.getParentId());
        values.put("title", category.getTitle());
        values.put("slug", category.getSlug());
        values.put("desc", category.getDesc());
        values.put("show_on_menu", category.getShowOnMenu());
        values.put("show_on_home", category.getShowOnHome());
        values.put("_count", category.getCount());
        values.put("_order", category.getOrder());
        values.put("thumb", category.getThumbSmall());

        return values;
    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 on failure, which syncAll counts as an
     * error.
     */
    public long insert(Category2 category) {
        return database.insert("cats", null, toContentValues(category));
    }

    public List<Category2> getAll() {
        return query(null, "_order", 0);
    }

    /**
     * A null or empty where or order, or a limit below 1, drops that clause. For example, getAll
     * gives "select * from cats order by _order", and getRootCategories adds " where parent_id =
     * 0" before the order clause. Returns null on an SQLiteException or a null cursor, returns an
     * empty list when no rows match, and closes the cursor in every case.
     */
    public List<Category2> query(String where, String order, int limit) {
        String queryStr = String.format("select * from cats %1$s%2$s%3$s",
                (where == null || where.length() < 1) ? "" : (" where " + where),
                (order == null || order.length() < 1) ? "" : (" order by " + order),
                (limit < 1 ? "" : (" limit " + limit)));


        Cursor cursor = null;
        try {
            cursor = database.rawQuery(queryStr, null);
            if (cursor == null) {
                return null;
            }

            List<Category2> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(cursorToCategory(cursor));
            }

            return result;
        } catch (SQLiteException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void syncAll(List<? extends Category2> categories) {
        // When Util.isListValid rejects the list, the existing rows are kept.
        if (!Util.isListValid(categories)) {
            return;
        }

        try {
            database.beginTransaction();
            // All rows are deleted first, so during the loop the table holds only rows inserted
            // earlier in this same call. An id repeated in the list is therefore what can reach
            // the update branch.
            database.delete("cats", "1", null);
            int countUpdated = 0;
            int countAdded = 0;
            int countError = 0;
            for (Category2 category : categories) {
                if (DBUtil.checkExist(database, "cats", "id", category.getId())) {
                    // update
                    if (update(category) > 0) {
                        countUpdated += 1;
                    } else {
                        countError += 1;
                    }
                } else {
                    // add
                    if (insert(category) > 0) {
                        countAdded += 1;
                    } else {
                        countError += 1;
                    }
                }
            }

            Log.e("xxx", String.format("syncCategory: [Added: %1$s][Updated: %2$s][Error: %3$s]", countAdded, countUpdated, countError));

            // This line runs only if no exception occurs. Otherwise endTransaction rolls back the
            // delete and all the inserts, and the previous rows remain.
            database.setTransactionSuccessful();

        } catch (Exception e) {
        } finally {
            database.endTransaction();
        }
    }

    public int update(Category2 category) {
        // Returns the number of rows changed; 0 means no row had that id.
        return database.update("cats", toUpdateValues(category), "id=?", new String[] {category.getId()});
    }

    public List<Category2> getRootCategories() {
        return query(String.format("%1$s = 0", "parent_id"), "_order", 0);
    }
}
