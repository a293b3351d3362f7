/*
 * Supplies the app's own pieces to the news framework by overriding NewsConfig factory hooks. The
 * ad config, category manager, news API, activity verifier and detail item factory are each
 * created new on every call, and post list items get a fixed view type. The class holds no state
 * of its own.
 */
package com.bratelio.android.config;

import android.support.annotation.NonNull;

import com.bratelio.android.b.NewsApi;
import com.bratelio.android.category.NewsCategoryManager;
import com.bratelio.android.util.CategoryActivityVerifier;

import java.util.List;

import vn.ants.app.support.auto.generated.NewsConfig;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.adapter.ViewType;
import vn.ants.support.app.news.api.INewsAPI;
import vn.ants.support.app.news.config.AdConfig;
import vn.ants.support.app.news.item.post.Post;
import vn.ants.support.app.news.manager.CategoryManager;
import vn.ants.support.app.news.util.ActivityVerifier;

public class AppNewsConfig extends NewsConfig {
    public AppNewsConfig() { }

    @NonNull
    public DetailItemFactory createDetailItemFactory() {
        return new DetailItemFactory();
    }

    @Override
    public void applyViewTypeForPostListItem(List<? extends IFlexItem> items) {
        // Post items in the list are assigned view type 1 through ViewType.applyViewTypeFor.
        ViewType.applyViewTypeFor(Post.class, items, 1);
    }

    public boolean isNewsEnabled() { return true; }

    @Override
    public AdConfig createAdConfig() {
        return new NewsAdConfig();
    }

    @Override
    public CategoryManager createCategoryManager() {
        return new NewsCategoryManager();
    }

    @Override
    public INewsAPI createNewsAPI() {
        return new NewsApi();
    }

    @Override
    public ActivityVerifier newActivityVerifier() {
        return new CategoryActivityVerifier();
    }
}
