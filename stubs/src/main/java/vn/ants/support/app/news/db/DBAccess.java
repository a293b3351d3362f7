// Stand-in for the news framework (vn.ants): the framework's own databases, opened at start.
package vn.ants.support.app.news.db;

import android.content.Context;

public class DBAccess {
    private static DBAccess instance;
    private final PostDB postDB;

    private DBAccess(Context context) {
        postDB = new PostDB(context);
    }

    public static void init(Context context) {
        instance = new DBAccess(context.getApplicationContext());
    }

    public static DBAccess getInstance() {
        return instance;
    }

    public PostDB getPostDB() {
        return postDB;
    }
}
