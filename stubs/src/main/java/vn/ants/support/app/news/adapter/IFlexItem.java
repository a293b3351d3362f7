// Stand-in for the news framework (vn.ants): an item that a FlexAdapter shows.
package vn.ants.support.app.news.adapter;

public interface IFlexItem {
    int getViewType();
}
