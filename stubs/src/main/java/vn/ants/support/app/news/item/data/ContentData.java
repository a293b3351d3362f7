// Stand-in for the news framework (vn.ants): the items that a screen has loaded.
package vn.ants.support.app.news.item.data;

import java.util.List;

import vn.ants.support.app.news.adapter.IFlexItem;

public class ContentData {
    private final List<? extends IFlexItem> items;

    public ContentData(List<? extends IFlexItem> items) {
        this.items = items;
    }

    public List<? extends IFlexItem> getItems() {
        return items;
    }
}
