// Stand-in for the news framework (vn.ants): the news API that a config hands the framework.
package vn.ants.support.app.news.api;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.item.data.BaseDetailPostData;
import vn.ants.support.app.news.offline.DownloadOfflineCallback;
import vn.ants.support.app.news.offline.DownloadOfflineResult;

public interface INewsAPI {
    List<? extends IFlexItem> loadNews(Context context, int type, Bundle extras);

    DownloadOfflineResult downloadOffline(Context context, Bundle intent, DownloadOfflineCallback callback);

    <T extends BaseDetailPostData> T loadNewsDetail(Context context, Bundle intent);

    String getNewestNewsAPILink(Context context);

    List<? extends IFlexItem> loadAllCategories(Context context, Bundle param);
}
