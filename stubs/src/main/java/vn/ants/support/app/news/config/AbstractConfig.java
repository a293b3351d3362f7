// Stand-in for the news framework (vn.ants): what an app hands the framework; the framework
// creates each part once through it.
package vn.ants.support.app.news.config;

import java.util.List;

import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.api.INewsAPI;
import vn.ants.support.app.news.manager.CategoryManager;
import vn.ants.support.app.news.util.ActivityVerifier;

public abstract class AbstractConfig {
    private int maxDownloadOfflineNews = 50;

    public abstract INewsAPI createNewsAPI();

    public abstract CategoryManager createCategoryManager();

    public AdConfig createAdConfig() {
        return null;
    }

    public ActivityVerifier newActivityVerifier() {
        return null;
    }

    public void applyViewTypeForPostListItem(List<? extends IFlexItem> items) {
    }

    /** The user's setting: how many posts an offline download takes at most. */
    public int getMaxDownloadOfflineNews() {
        return maxDownloadOfflineNews;
    }

    public void setMaxDownloadOfflineNews(int maxDownloadOfflineNews) {
        this.maxDownloadOfflineNews = maxDownloadOfflineNews;
    }
}
