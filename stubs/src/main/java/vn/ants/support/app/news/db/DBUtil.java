// Stand-in for the news framework (vn.ants): SQLite helpers.
package vn.ants.support.app.news.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUtil {
    public static boolean checkExist(SQLiteDatabase database, String table, String column, String value) {
        try (Cursor cursor = database.query(table, new String[] {column}, column + " = ?", new String[] {value}, null, null, null, "1")) {
            return cursor.moveToFirst();
        }
    }
}
