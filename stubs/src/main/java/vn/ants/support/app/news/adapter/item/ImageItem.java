// Stand-in for the news framework (vn.ants): an image of an article.
package vn.ants.support.app.news.adapter.item;

import android.text.TextUtils;

public class ImageItem extends MultiMediaItem {
    private int width;
    private int height;

    public ImageItem() {
        setViewType(1020);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Image items with the same link are the same image. */
    @Override
    public boolean equals(Object other) {
        return other instanceof ImageItem && TextUtils.equals(getLink(), ((ImageItem) other).getLink());
    }

    @Override
    public int hashCode() {
        return getLink() == null ? 0 : getLink().hashCode();
    }
}
