/*
 * Calls AppTestBase's helpers in the order the app needs them: categories are synced before the
 * home list loads and before DetailActivity opens, because the activity finishes at once without
 * categories. The page is read only after openDetail has waited for its loader. Each detail row is
 * printed with its view type, holder class and text, and TrackHelper's events come last, so the
 * output shows what the page tracked on opening.
 */
package com.bratelio.android;

import android.support.v7.widget.RecyclerView;

import com.bratelio.android.category.NewsCategoryManager;
import com.bratelio.android.screen.detail.DetailActivity;
import com.bratelio.android.screen.detail.fragment.DetailContentFragment;

import org.junit.Test;

import java.util.List;

import vn.ants.insight.TrackHelper;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.item.category.Category;

/**
 * The app's start, as README.md runs it: Android creates MainApplication from the manifest, the
 * framework's part follows (category sync, the home list through the config's news API,
 * DetailActivity on the first post), and what each step gives is printed. It asserts nothing.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() {
        System.out.println("== Application: " + app.getClass().getSimpleName() + ", config " + app.getConfig().getClass().getSimpleName()
                + ", valid before sync: " + app.validateApp());
        // Java evaluates the string left to right, so syncCategories runs before this validateApp
        // call and the two printed values show the check before and after sync.
        System.out.println("== Category sync: " + syncCategories() + ", valid now: " + app.validateApp());
        for (Object category : NewsCategoryManager.getInstance().loadMenuCategories(app)) {
            System.out.println("   " + ((Category) category).getId() + " " + ((Category) category).getTitle()
                    + " (parent " + ((Category) category).getParentId() + ")");
        }
        List<? extends IFlexItem> posts = loadHome(postsUrl());
        // The config assigns each post's view type here, as the framework does before showing a
        // list, so the printed posts carry those types.
        app.getConfig().applyViewTypeForPostListItem(posts);
        System.out.println("== Home list: " + posts.size() + " posts");
        for (IFlexItem post : posts) {
            System.out.println("   " + post);
        }
        DetailActivity activity = openDetail(posts, 0);
        DetailContentFragment page = page(activity);
        System.out.println("== Detail screen of " + posts.get(0) + "; header bar: " + textOf(page.getView().findViewById(R.id.lo_detail_header)));
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler_view);
        // Each row is made and bound directly through the adapter, so every position is printed
        // whether or not the list has laid it out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int type = list.getAdapter().getItemViewType(i);
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, type);
            list.getAdapter().bindViewHolder(holder, i);
            System.out.println("   [" + type + " " + holder.getClass().getSimpleName() + "] " + textOf(holder.itemView));
        }
        System.out.println("== Tracked: " + TrackHelper.getEvents());
    }
}
