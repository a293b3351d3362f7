/*
 * Implements the framework's news API against a remote service whose base URL and paths come from
 * string resources. Each list request builds a URL with UrlBuilder, then fetches and parses it
 * through DataLoader into remote posts or categories. Those are converted with NewsHelper, and the
 * method returns null when the response is not a valid list. Detail loads wrap an ArticlePost in a
 * DetailPost. The offline download walks the news pages, loads each post's detail and images, and
 * hands each loaded post to the callback.
 */
package com.bratelio.android.b;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bratelio.android.R;
import com.bratelio.android.model.category.Category2;
import com.bratelio.android.post.ArticlePost;
import com.bratelio.android.post.DetailPost;
import com.bratelio.android.remote.CategoryInfo;
import com.bratelio.android.remote.RemotePost;
import com.bratelio.android.util.NewsHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import vn.ants.support.app.news.NewsApplication;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.api.INewsAPI;
import vn.ants.support.app.news.config.AbstractConfig;
import vn.ants.support.app.news.item.data.BaseDetailPostData;
import vn.ants.support.app.news.item.post.Post;
import vn.ants.support.app.news.offline.DownloadOfflineCallback;
import vn.ants.support.app.news.offline.DownloadOfflineManager;
import vn.ants.support.app.news.offline.DownloadOfflineResult;
import vn.ants.support.builder.UrlBuilder;
import vn.ants.support.loader.DataLoader;
import vn.ants.support.loader.image.ImageLoader;
import vn.ants.support.util.Util;

public class NewsApi implements INewsAPI {
    /**
     * Types 100, 200 and 300 go to home, category and search loading. Any other type, or extras
     * without a param bundle, gives null. extras itself must not be null.
     */
    @Override
    public List<? extends IFlexItem> loadNews(Context context, int type, Bundle extras) {
        List<? extends IFlexItem> list = null;
        Bundle paramBundle = extras.getBundle("param_bundle");
        if (paramBundle != null) {
            switch(type) {
                case 100:
                    list = this.loadHomeNews(context, extras.getBundle("intent_bundle"), paramBundle);
                    break;
                case 200:
                    list = this.loadCategoryNews(context, extras.getBundle("intent_bundle"), paramBundle);
                    break;
                case 300:
                    list = this.searchNews(context, extras.getBundle("intent_bundle"), paramBundle);
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    @Override
    @NonNull
    public DownloadOfflineResult downloadOffline(Context context, Bundle intent, DownloadOfflineCallback callback) {
        return this.saveNewsOffline(context, intent.getBundle("intent_bundle"), intent.getBundle("param_bundle"), callback);
    }

    /**
     * The post id comes from the param bundle's "id" entry. The result is a DetailPost or null,
     * cast unchecked to the caller's type.
     */
    @Override
    public <T extends BaseDetailPostData> T loadNewsDetail(Context context, Bundle intent) {
        Bundle paramBundle = intent.getBundle("param_bundle");
        return paramBundle == null ? null : (T) this.loadPostDetail(context, paramBundle.getString("id"));
    }

    /**
     * Builds a news link for page 1 with one item per page.
     */
    @Override
    public String getNewestNewsAPILink(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("per_page", "1");
        return (new UrlBuilder()).build(context, R.string.api_base, R.string.api_news, params);
    }

    @Override
    public List<? extends IFlexItem> loadAllCategories(Context context, Bundle param) {
        Map<String, String> paramMap = new HashMap<>();
        // Requests 50 categories per page in a single request; no further pages are fetched.
        paramMap.put("per_page", String.valueOf(50));
        String url = (new UrlBuilder()).build(context, R.string.api_base, R.string.api_category, paramMap);
        // The anonymous TypeToken subclass keeps the generic List<CategoryInfo> type, so Gson can
        // parse the list elements.
        Type type = (new TypeToken<List<CategoryInfo>>() {
        }).getType();
        DataLoader.Builder<List<CategoryInfo>> builder = new DataLoader.Builder<>();
        builder.setObjectType(type);
        builder.setLink(url);
        List<CategoryInfo> remoteCategories = builder.ok();
        List<Category2> categories = null;
        // When Util.isListValid rejects the response the method returns null. Otherwise each
        // remote category is filled into a new Category2.
        if (Util.isListValid(remoteCategories)) {
            categories = new ArrayList<>();

            for (CategoryInfo remoteCategory : remoteCategories) {
                categories.add(NewsHelper.fillCategory(new Category2(), remoteCategory));
            }
        }

        return categories;
    }

    private String buildSearchUrl(Context context, String q, int page, int perPage) {
        Map<String, String> params = new HashMap<>();
        params.put("search", q);
        params.put("per_page", String.valueOf(perPage));
        params.put("page", String.valueOf(page));
        params.put("_embed", String.valueOf(1));
        // The random rand value makes each built URL differ, even for the same query and page.
        params.put("rand", String.valueOf((new Random()).nextInt(Integer.MAX_VALUE)));
        return (new UrlBuilder()).build(context, R.string.api_base, R.string.api_search, params);
    }

    private List<? extends IFlexItem> loadHomeNews(Context context, Bundle intent, Bundle param) {
        // The home list is fetched from the link stored under key_link in the param bundle.
        return this.loadHomeFeatureNews(context, param.getString("key_link"), param.getString("key_home_feature_link"), param.getInt("page"), param.getInt("per_page"));
    }

    public List<? extends IFlexItem> loadCategoryNews(Context context, Bundle intent, Bundle param) {
        // page defaults to 1 when absent. The category is the Parcelable stored under "c" and must
        // be a Category2.
        return this.loadNewsByCategory(context, param.getString("key_link"), (Category2)param.getParcelable("c"), param.getInt("page", 1), param.getInt("per_page"));
    }

    public List<? extends IFlexItem> searchNews(Context context, Bundle intent, Bundle param) {
        // An absent query becomes the empty string and an absent page becomes 1.
        return this.searchNewsPage(context, param.getString("key_link"), param.getString("q", ""), param.getInt("page", 1), param.getInt("per_page"));
    }

    public List<? extends IFlexItem> loadNewsByCategory(Context context, String link, Category2 category, int page, int perPage) {
        // With no category, no request is made and the result is null.
        if (category == null) {
            return null;
        } else {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("page", String.valueOf(page));
            paramMap.put("_embed", String.valueOf(1));
            paramMap.put("per_page", String.valueOf(10));
            paramMap.put("rand", String.valueOf((new Random()).nextInt(Integer.MAX_VALUE)));
            // The category id is sent as the categories filter on the news endpoint.
            paramMap.put("categories", String.valueOf(category.getId()));
            String url = (new UrlBuilder()).build(context, R.string.api_base, R.string.api_news, paramMap);
            return this.loadPostsFromUrl(url);
        }
    }

    public List<? extends IFlexItem> searchNewsPage(Context context, String link, String q, int page, int perPage) {
        String url = this.buildSearchUrl(context, q, page, perPage);
        return this.loadPostsFromUrl(url);
    }

    public List<? extends IFlexItem> loadHomeFeatureNews(Context context, String link, String featureLink, int page, int perPage) {
        DataLoader.Builder<List<RemotePost>> builder = new DataLoader.Builder<>();
        builder.setLink(link).setObjectType((new TypeToken<List<RemotePost>>() {
        }).getType()).setUseCache(false);
        List<RemotePost> remotePosts = builder.ok();
        return Util.isListValid(remotePosts) ? NewsHelper.toPosts(remotePosts) : null;
    }

    /**
     * The detail URL is the post-detail path plus "/" + id + "?_embed=1", so id 42 gives that path
     * followed by /42?_embed=1. Because of Java string concatenation, a null id becomes the text
     * "null".
     */
    public BaseDetailPostData loadPostDetail(Context context, String id) {
        String postUrl = (new UrlBuilder()).build(context, R.string.api_base, R.string.api_post_detail, null);
        String url = postUrl + "/" + id + "?_embed=1";
        DataLoader.Builder<RemotePost> builder = new DataLoader.Builder<>();
        builder.setObjectType(RemotePost.class);
        builder.setLink(url);
        RemotePost remotePost = builder.ok();
        // A fetch that yields no post gives null. Otherwise the post is filled from the remote
        // data, given its full content and its related posts converted to Post form, and wrapped
        // in a DetailPost.
        if (remotePost == null) {
            return null;
        } else {
            ArticlePost post = new ArticlePost();
            post.fillFromRemote(remotePost);
            post.setDetailContent(remotePost.getContent());
            post.setRelatedPosts(NewsHelper.toPosts(remotePost.relatedPosts));
            DetailPost detail = new DetailPost();
            detail.setPost(post);
            return detail;
        }
    }

    @NonNull
    public DownloadOfflineResult saveNewsOffline(Context context, Bundle intent, Bundle param, DownloadOfflineCallback callback) {
        // The application context must be a NewsApplication. Without a config the result carries
        // code -10 and nothing is downloaded.
        AbstractConfig config = ((NewsApplication)context.getApplicationContext()).getConfig();
        if (config == null) {
            return new DownloadOfflineResult(-10);
        } else {
            int maxNum = config.getMaxDownloadOfflineNews();
            int downloaded = 0;
            int saved = 0;
            int index = 1;
            DownloadOfflineManager offlineManager = DownloadOfflineManager.getInstance();
            boolean finished = false;
            boolean canceled = false;

            // Goes page by page from page 1 until a page comes back empty, the number of listed
            // posts reaches the configured maximum, or the manager reports a cancel. The limit is
            // checked only between pages. With pages of 10 posts and a maximum of 15, two pages
            // are fetched and downloaded ends at 20.
            while(!finished && downloaded < maxNum) {
                // Cancel is checked only before each page, so a page already started is processed
                // to the end.
                if (offlineManager.isCanceled()) {
                    canceled = true;
                    break;
                }

                List<? extends Post> posts = this.loadPosts(context, index);
                if (posts != null && posts.size() >= 1) {
                    // downloaded counts posts listed on a page, whether or not their detail
                    // loaded. saved counts only the posts the callback accepted.
                    downloaded += posts.size();

                    for (Post post : posts) {
                        BaseDetailPostData postObj = this.loadPostDetail(context, post.getId());
                        if (postObj != null) {
                            List<String> links = postObj.extractImageLinks();
                            if (Util.isListValid(links)) {
                                for (String link : links) {
                                    // Each image link found in the detail is loaded through the
                                    // shared ImageLoader before the post is handed to the
                                    // callback.
                                    ImageLoader.getInstance().loadOnly().setLink(link).ok();
                                }
                            }

                            // Without a callback the detail and images are still fetched, but
                            // saved stays 0.
                            if (callback != null) {
                                if (callback.onOfflineDataLoaded(postObj)) {
                                    ++saved;
                                }

                                Log.e("kkk", String.format("Saved %1$s/%2$s tin", saved, downloaded));
                            }
                        }
                    }

                    // index advances only after a non-empty page, so after a normal run it names
                    // the first empty page; two full pages leave it at 3.
                    ++index;
                } else {
                    finished = true;
                }
            }

            // A canceled download still reports the progress made so far
            DownloadOfflineResult result = new DownloadOfflineResult(canceled ? -30 : 0);
            result.setDownloaded(downloaded);
            result.setSaved(saved);
            result.setCurrentPage(index);
            return result;
        }
    }

    /**
     * Sends only the page number, with caching turned off. The result is null when the response is
     * not a valid list.
     */
    public List<? extends Post> loadPosts(Context context, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        String url = (new UrlBuilder()).build(context, R.string.api_base, R.string.api_news, params);
        DataLoader.Builder<List<RemotePost>> builder = new DataLoader.Builder<>();
        builder.setLink(url).setUseCache(false).setObjectType((new TypeToken<List<RemotePost>>() {
        }).getType());
        List<RemotePost> remotePosts = builder.ok();
        return Util.isListValid(remotePosts) ? NewsHelper.toPosts(remotePosts) : null;
    }

    /**
     * Shared by category and search loading: fetches the given URL with caching off and converts
     * the remote posts, or returns null when the response is not a valid list.
     */
    public List<? extends Post> loadPostsFromUrl(String url) {
        DataLoader.Builder<List<RemotePost>> builder = new DataLoader.Builder<>();
        builder.setLink(url).setObjectType((new TypeToken<List<RemotePost>>() {
        }).getType()).setUseCache(false);
        List<RemotePost> remotePosts = builder.ok();
        return Util.isListValid(remotePosts) ? NewsHelper.toPosts(remotePosts) : null;
    }
}
