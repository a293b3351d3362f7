// Stand-in for the news framework (vn.ants): starts an offline download through the config's
// news API and lets it be cancelled.
package vn.ants.support.app.news.offline;

import android.content.Context;
import android.os.Bundle;

import vn.ants.support.app.news.NewsApplication;

public class DownloadOfflineManager {
    private static final DownloadOfflineManager INSTANCE = new DownloadOfflineManager();
    private volatile boolean canceled;

    public static DownloadOfflineManager getInstance() {
        return INSTANCE;
    }

    public DownloadOfflineResult download(Context context, Bundle intent, DownloadOfflineCallback callback) {
        canceled = false;
        NewsApplication app = (NewsApplication) context.getApplicationContext();
        return app.getConfig() == null ? new DownloadOfflineResult(-10)
                : app.getConfig().createNewsAPI().downloadOffline(context, intent, callback);
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
