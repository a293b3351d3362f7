// Stand-in for the news framework (vn.ants): what a post's detail API call gives.
package vn.ants.support.app.news.item.data;

import java.util.List;

import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.adapter.item.ImageItem;

public abstract class BaseDetailPostData {
    public abstract List<String> extractImageLinks();

    public abstract String getPostId();

    public abstract boolean hasContent();

    public abstract Class toClass();

    public List<? extends IFlexItem> toDetailItems() {
        return null;
    }

    /** The sizes of the post's images where the API gives them; this stand-in's API gives none. */
    public List<ImageItem> getImages() {
        return null;
    }
}
