/*
 * Wraps a category list for a tags row and gives it the fixed view type 2100, which selects the
 * holder that shows the tags.
 */
package com.bratelio.android.model.category;

import java.util.List;

import vn.ants.support.app.news.adapter.BaseFlexItem;
import vn.ants.support.app.news.item.category.Category;

/**
 * A row of tags: the categories that TagsViewHolder shows, one tag each.
 */
public class CategoryTagsItem extends BaseFlexItem {
    private final List<? extends Category> categories;

    public CategoryTagsItem(List<? extends Category> categories) {
        // The list is kept as given, not copied, so changes made to it later are seen through
        // getCategories.
        this.categories = categories;
        setViewType(2100);
    }

    public List<? extends Category> getCategories() {
        return categories;
    }
}
