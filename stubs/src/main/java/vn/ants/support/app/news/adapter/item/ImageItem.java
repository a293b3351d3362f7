// Stand-in for the news framework (vn.ants): an image of an article.
package vn.ants.support.app.news.adapter.item;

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
}
