// Stand-in for the news framework (vn.ants): takes each post that an offline download loads.
package vn.ants.support.app.news.offline;

import vn.ants.support.app.news.item.data.BaseDetailPostData;

public interface DownloadOfflineCallback {
    /** True when the post was saved. */
    boolean onOfflineDataLoaded(BaseDetailPostData data);
}
