// Stand-in for the news framework (vn.ants): a list with small native ads only.
package vn.ants.support.app.news.ad.strategies;

public class Native100AdOnly extends AdStrategy {
    public Native100AdOnly(int categoryId, int layoutType) {
        super(categoryId, layoutType);
    }
}
