// Stand-in for the news framework (vn.ants): the ad placement of one list.
package vn.ants.support.app.news.ad.strategies;

public abstract class AdStrategy {
    private final int categoryId;
    private final int layoutType;

    protected AdStrategy(int categoryId, int layoutType) {
        this.categoryId = categoryId;
        this.layoutType = layoutType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getLayoutType() {
        return layoutType;
    }
}
