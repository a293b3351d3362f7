// Stand-in for the news framework (vn.ants): an item that shows media from a link.
package vn.ants.support.app.news.adapter.item;

import vn.ants.support.app.news.adapter.BaseFlexItem;

public class MultiMediaItem extends BaseFlexItem {
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isYoutubeVideo() {
        return link != null && (link.contains("youtube.com/") || link.contains("youtu.be/"));
    }
}
