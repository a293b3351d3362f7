// Stand-in for the news framework (vn.ants): the post database in SQLite; it keeps bookmarked
// posts and cached detail posts as JSON.
package vn.ants.support.app.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import vn.ants.support.app.news.item.data.BaseDetailPostData;
import vn.ants.support.app.news.item.post.Post;

public class PostDB extends SQLiteOpenHelper {
    public PostDB(Context context) {
        super(context, "posts_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table favorites(id text primary key, type text, json text)");
        db.execSQL("create table details(id text primary key, type text, json text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the post when favorite is true, else removes it; true when a row changed. */
    public boolean insertOrUpdateFavorites(Post post, boolean favorite) {
        if (favorite) {
            return put("favorites", post.getId(), post) != -1;
        }
        return getWritableDatabase().delete("favorites", "id = ?", new String[] {post.getId()}) > 0;
    }

    public boolean isBookmarkedById(String id) {
        return DBUtil.checkExist(getReadableDatabase(), "favorites", "id", id);
    }

    public boolean saveDetailPost(BaseDetailPostData data) {
        return put("details", data.getPostId(), data) != -1;
    }

    /** The cached detail of the post, or null. */
    public BaseDetailPostData loadDetailPost(String id) {
        try (Cursor cursor = getReadableDatabase().query("details", new String[] {"type", "json"}, "id = ?", new String[] {id}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return (BaseDetailPostData) new Gson().fromJson(cursor.getString(1), Class.forName(cursor.getString(0)));
            }
        } catch (ClassNotFoundException e) {
            return null;
        }
        return null;
    }

    private long put(String table, String id, Object value) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("type", value.getClass().getName());
        values.put("json", new Gson().toJson(value));
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
