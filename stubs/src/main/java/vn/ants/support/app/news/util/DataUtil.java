// Stand-in for the news framework (vn.ants): marks that the bookmarks changed, so that the
// bookmark list reloads.
package vn.ants.support.app.news.util;

import android.app.Activity;
import android.content.Context;

public class DataUtil {
    public static void markBookmarkChanged(Activity activity) {
        if (activity != null) {
            activity.getSharedPreferences("news_data", Context.MODE_PRIVATE).edit().putBoolean("bookmark_changed", true).apply();
        }
    }
}
