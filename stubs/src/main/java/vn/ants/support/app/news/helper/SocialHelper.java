// Stand-in for the news framework (vn.ants): the apps that a post can be shared to.
package vn.ants.support.app.news.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class SocialHelper {
    public static class ShareItem {
        private final int id;
        private final String name;
        private final String packageName;
        private final int icon;

        public ShareItem(int id, String name, String packageName, int icon) {
            this.id = id;
            this.name = name;
            this.packageName = packageName;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getIcon() {
            return icon;
        }
    }

    /** A row, with no icon, for each installed app that takes shared text. */
    public static List<ShareItem> getCommonShareApp(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        List<ShareItem> items = new ArrayList<>();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        for (ResolveInfo info : packageManager.queryIntentActivities(send, 0)) {
            items.add(new ShareItem(items.size(), String.valueOf(info.loadLabel(packageManager)), info.activityInfo.packageName, 0));
        }
        return items;
    }
}
