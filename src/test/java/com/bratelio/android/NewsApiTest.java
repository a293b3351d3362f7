/*
 * Runs the app's news API against the local test server and checks the home, category and search
 * lists, the newest-post link, post detail and offline download. Before each test the categories
 * are synced, and only then is the API built from the config. Request parameters go in as a Bundle
 * nested under "param_bundle". The int passed to loadNews picks the list: 200 takes a category and
 * 300 takes a search. An empty page, an unknown id or a missing parameter bundle comes back as
 * null, not as an empty list.
 */
package com.bratelio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.bratelio.android.b.NewsApi;
import com.bratelio.android.category.NewsCategoryManager;
import com.bratelio.android.model.ad.AdItem;
import com.bratelio.android.post.ArticlePost;
import com.bratelio.android.post.DetailPost;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.ants.support.app.news.NewsApplication;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.api.INewsAPI;
import vn.ants.support.app.news.config.AbstractConfig;
import vn.ants.support.app.news.item.data.BaseDetailPostData;
import vn.ants.support.app.news.offline.DownloadOfflineCallback;
import vn.ants.support.app.news.offline.DownloadOfflineManager;
import vn.ants.support.app.news.offline.DownloadOfflineResult;

public class NewsApiTest extends AppTestBase {
    private INewsAPI api;

    /** An application whose config is missing. */
    public static class NoConfigApplication extends NewsApplication {
        @Override
        protected AbstractConfig createConfig() {
            // A null here leaves getConfig() null, which syncFirst checks for and
            // downloadWithoutConfigEndsAtOnce relies on.
            return null;
        }
    }

    /**
     * Categories are synced before the API is built, so listed posts can carry a category name and
     * slug. Under NoConfigApplication both steps are skipped and api stays null.
     */
    @Before
    public void syncFirst() {
        if (app.getConfig() != null) {
            syncCategories();
            api = app.getConfig().createNewsAPI();
        }
    }

    /**
     * Nests the params under "param_bundle", the key that loadNews and loadNewsDetail read them
     * from. A Bundle without that key gives null, as the last asserts of the search and detail
     * tests show.
     */
    private static Bundle extras(Bundle params) {
        Bundle extras = new Bundle();
        extras.putBundle("param_bundle", params);
        return extras;
    }

    /**
     * Joins post ids with commas in list order, so each assert checks both which posts came and
     * their order. Every item must be an ArticlePost or the cast throws, and an empty list gives
     * an empty string.
     */
    private static String ids(List<? extends IFlexItem> posts) {
        List<String> ids = new ArrayList<>();
        for (IFlexItem post : posts) {
            ids.add(((ArticlePost) post).getId());
        }
        return String.join(",", ids);
    }

    @Test
    public void homeListFillsPostsFromTheApiAndTheSyncedCategories() {
        List<? extends IFlexItem> posts = loadHome(postsUrl());
        // The server sorts by creation time, newest first, so 10 comes before 11 and this first
        // page of ten ends at post 3. Index 3 is post 9, whose fields are checked below.
        assertEquals("12,10,11,9,8,7,6,5,4,3", ids(posts));
        ArticlePost post = (ArticlePost) posts.get(3);
        assertEquals("Scientists map ash plume from orbit", post.getTitle());
        assertEquals("Satellite images show how far the cloud has travelled.", post.getDesc().trim());
        // Dates are compared as epoch seconds of the given local time read as UTC.
        assertEquals(LocalDateTime.parse("2026-12-08T06:45:00").toEpochSecond(ZoneOffset.UTC), post.getCreatedDate());
        assertEquals(LocalDateTime.parse("2026-12-08T07:20:00").toEpochSecond(ZoneOffset.UTC), post.getUpdatedDate());
        assertEquals(HOST + "/media/p9-s.png", post.getThumbSmall());
        assertEquals(HOST + "/media/p9-f.png", post.getThumbBig());
        assertEquals("https://news.example/2026/12/scientists-map-ash-plume-from-orbit", post.getSource());
        assertEquals("1", post.getCategoryId());
        assertEquals("World", post.getCategoryName());
        assertEquals("world", post.getCategorySlug());
        assertEquals(1, post.getViewType());
        // Without featured media the thumbnail is the content's first image, else there is none.
        assertEquals(HOST + "/media/p12-a.png", ((ArticlePost) posts.get(0)).getThumbMedium());
        assertNull(((ArticlePost) posts.get(1)).getThumbBig());
        assertEquals("Winter games venue confirmed", ((ArticlePost) posts.get(4)).getTitle());

        // The ad keeps its own view type, while the post, set to 1001 here, is put back to 1 by
        // the config.
        AdItem ad = new AdItem(3300);
        post.setViewType(1001);
        app.getConfig().applyViewTypeForPostListItem(Arrays.asList(post, ad));
        assertEquals(1, post.getViewType());
        assertEquals(3300, ad.getViewType());
    }

    @Test
    public void categoryListPagesThroughThatCategoryOnly() {
        Bundle params = new Bundle();
        // Post 9's category limits the list to five posts, and all of them fit on page 1. Page 2
        // is therefore empty and gives null, and without "c" the 200 list gives null even on that
        // page.
        params.putParcelable("c", (ArticlePost.class.cast(loadHome(postsUrl()).get(3))).toCategory());
        assertEquals("12,9,6,3,1", ids(api.loadNews(app, 200, extras(params))));
        params.putInt("page", 2);
        assertNull(api.loadNews(app, 200, extras(params)));
        params.remove("c");
        assertNull(api.loadNews(app, 200, extras(params)));
    }

    @Test
    public void searchGivesMatchingPostsAndNothingElse() {
        Bundle params = new Bundle();
        params.putString("q", "Volcano");
        params.putInt("per_page", 10);
        // The server lowercases both the query and the title, excerpt and content, with tags
        // removed, so "Volcano" finds posts 9 and 4.
        assertEquals("9,4", ids(api.loadNews(app, 300, extras(params))));
        params.putString("q", "nothing like this");
        assertNull(api.loadNews(app, 300, extras(params)));
        // A Bundle without "param_bundle" gives null for every list type.
        for (int type : new int[] {100, 200, 300}) {
            assertNull(api.loadNews(app, type, new Bundle()));
        }
    }

    @Test
    public void newestLinkLoadsTheNewestPost() {
        String link = api.getNewestNewsAPILink(app);
        // The link asks for page 1 with one post per page, so loading it gives only the newest
        // post, 12.
        assertEquals(HOST + "/wp-json/wp/v2/posts?page=1&per_page=1", link);
        assertEquals("12", ids(loadHome(link)));
    }

    @Test
    public void detailCarriesTheContentAndRelatedPosts() {
        Bundle params = new Bundle();
        params.putString("id", "9");
        DetailPost detail = api.loadNewsDetail(app, extras(params));
        assertTrue(detail.getPost().getDetailContent().contains("<a href=\"https://news.example/2026/12/plume-maps\">"));
        assertEquals("World", detail.getPost().getCategoryName());
        // Related posts are up to three others with the same root category, newest first and never
        // post 9 itself. Post 4 is among them although the category list above leaves it out,
        // because related posts match on the root category, not the exact one.
        assertEquals("12,6,4", ids(detail.getPost().getRelatedPosts()));
        params.putString("id", "999");
        // An unknown id, which the server answers with 404, and a missing param_bundle both give
        // null.
        assertNull(api.loadNewsDetail(app, extras(params)));
        assertNull(api.loadNewsDetail(app, new Bundle()));
    }

    @Test
    public void offlineDownloadPagesUntilAnEmptyPageOrTheMaximum() {
        final List<String> handed = new ArrayList<>();
        DownloadOfflineCallback callback = new DownloadOfflineCallback() {
            @Override
            public boolean onOfflineDataLoaded(BaseDetailPostData data) {
                handed.add(data.getPostId());
                // Returning false for post 5 leaves it unsaved, so saved ends one below
                // downloaded.
                return !"5".equals(data.getPostId());
            }
        };
        DownloadOfflineResult result = DownloadOfflineManager.getInstance().download(app, new Bundle(), callback);
        assertEquals(0, result.getCode());
        // The twelve posts come on page 1 (ten) and page 2 (two). Page 3 is empty, which ends the
        // download with 3 as the current page. Images are fetched as well, as the server's request
        // log shows.
        assertEquals(12, result.getDownloaded());
        assertEquals(11, result.getSaved());
        assertEquals(3, result.getCurrentPage());
        assertEquals("12,10,11,9,8,7,6,5,4,3,2,1", String.join(",", handed));
        assertTrue(server.requests().contains("/media/p9-f.png"));
        assertTrue(server.requests().contains("/media/p12-a.png"));

        // With a maximum of 10, page 1 alone reaches the limit, so the download stops with page 2
        // as its current page.
        app.getConfig().setMaxDownloadOfflineNews(10);
        result = DownloadOfflineManager.getInstance().download(app, new Bundle(), callback);
        assertEquals(10, result.getDownloaded());
        assertEquals(2, result.getCurrentPage());
    }

    @Test
    public void cancelledDownloadReportsItsProgress() {
        DownloadOfflineResult result = DownloadOfflineManager.getInstance().download(app, new Bundle(), new DownloadOfflineCallback() {
            @Override
            public boolean onOfflineDataLoaded(BaseDetailPostData data) {
                // Cancelling during the first post still lets page 1 finish: ten posts are
                // downloaded and saved, the current page is 2, and the code is -30.
                DownloadOfflineManager.getInstance().cancel();
                return true;
            }
        });
        assertEquals(-30, result.getCode());
        assertEquals(10, result.getDownloaded());
        assertEquals(10, result.getSaved());
        assertEquals(2, result.getCurrentPage());
    }

    @Test
    @Config(application = NoConfigApplication.class)
    public void downloadWithoutConfigEndsAtOnce() {
        // With no config the download ends at once with -10, before the null callback could ever
        // be called.
        assertEquals(-10, new NewsApi().downloadOffline(app, new Bundle(), null).getCode());
    }
}
