/*
 * Builds the flex item lists shown on an article's detail screen, and sets detail-screen behavior
 * through fixed-value getters. buildPostItems and buildPostItemsWithLoader produce a short header
 * copied from an ArticlePost. buildDetailItems parses the article's HTML into items, adds margins,
 * resolves image sizes, and appends an ad item and any related posts. Getters such as
 * getDefaultViewType, getVideoType, getVideoViewType and shouldShowTags feed these builders, so
 * changing one changes every list built here. openInAppBrowser is separate and launches the in-app
 * browser for a URL.
 */
package com.bratelio.android.config;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bratelio.android.R;
import com.bratelio.android.model.ad.AdItem;
import com.bratelio.android.post.ArticlePost;
import com.bratelio.android.post.DetailPost;
import com.bratelio.android.screen.browser.InAppBrowserActivity;

import java.util.ArrayList;
import java.util.List;

import vn.ants.support.app.news.adapter.BaseFlexItem;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.adapter.decoration.FlexItemDecorator;
import vn.ants.support.app.news.adapter.item.LoadingItem;
import vn.ants.support.app.news.adapter.item.MultiMediaItem;
import vn.ants.support.app.news.adapter.item.TextItem;
import vn.ants.support.app.news.adapter.item.VideoItem;
import vn.ants.support.app.news.helper.ImageItemHelper;
import vn.ants.support.app.news.parser.HtmlToTextParser;
import vn.ants.support.app.news.screen.detail.fragment.DetailContentListFragment;
import vn.ants.support.util.Formatter;
import vn.ants.support.util.Util;

public class DetailItemFactory {
    public DetailItemFactory() {}

    /**
     * Starts InAppBrowserActivity with the URL under the extra key "data.url", and always reports
     * the link as handled by returning true.
     */
    public boolean openInAppBrowser(Context context, String url) {
        Intent i = new Intent(context, InAppBrowserActivity.class);
        i.putExtra("data.url", url);
        context.startActivity(i);
        return true;
    }

    public boolean isThumbVisible() { return true; }
    public int getVideoType() { return 3; }

    @Nullable
    public HtmlToTextParser.OnCustomTagHandler getCustomTagHandler() { return null; }

    /**
     * Both arguments are ignored, so every iframe video built by the default tag handler gets view
     * type 1035.
     */
    public int getVideoViewType(Context context, @NonNull String videoCode) {
        return 1035;
    }

    public boolean isAdEnabled() { return false; }

    /**
     * Used as the view type of the header items built by buildPostItems and
     * buildPostItemsWithLoader.
     */
    public int getDefaultViewType() { return 1001; }
    public boolean isCommentEnabled() { return true; }

    /**
     * Because this returns false, buildPostItems never copies tags onto the header.
     */
    public boolean shouldShowTags() { return false; }

    /**
     * Create item from Post to append to parsed detail items
     * @param post detail post contains full detail info
     * @return List items must be shown
     */
    @Nullable
    public List<? extends IFlexItem> buildPostItems(DetailPost post) {
        // A null post, or a post without an article, gives null rather than an empty list.
        if (post == null) {
            return null;
        }

        ArticlePost article = post.getPost();
        if (article == null) {
            return null;
        }

        List<IFlexItem> result = new ArrayList<>();

        // A new ArticlePost is filled instead of returning the article itself. The header
        // therefore carries only the title, category, dates, description and big thumbnail, and
        // setting its view type leaves the source post unchanged.
        ArticlePost header = new ArticlePost();
        header.setTitle(article.getTitle());
        header.setCategoryId(article.getCategoryId());
        header.setCategoryName(article.getCategoryName());
        header.setCreatedDate(article.getCreatedDate());
        header.setUpdatedDate(article.getUpdatedDate());
        header.setDesc(article.getDesc());
        header.setThumbBig(article.getThumbBig());
        header.setViewType(getDefaultViewType());
        if (shouldShowTags()) {
            header.setTags(article.getTags());
        }
        header.setUseDefaultAction(true);
        result.add(header);
        return result;
    }

    /**
     * Generate list Items (view) will be shown including:
     * 1. Supplied prefix items
     * 2. Items parsed from html detail post content
     * 3. An ad item
     * 4. Related posts list
     * @param detailPost detail post
     * @param prefixItems items to insert on top of parsed items
     * @return list items
     */
    @Nullable
    public List<? extends IFlexItem> buildDetailItems(
            final DetailContentListFragment fragment,
            DetailPost detailPost,
            List<IFlexItem> prefixItems,
            boolean showThumb,
            boolean addMetaOnly) {

        List<IFlexItem> items = null;
        final Context context = fragment.getContext();
        // Fragment.getContext is null when the fragment is not attached, and then nothing can be
        // built, so null is returned.
        if (context == null) {
            return null;
        }

        ArticlePost article = detailPost.getPost();
        String html = article.getDetailContent();

        HtmlToTextParser.VideoOptions videoOptions = new HtmlToTextParser.VideoOptions();
        // The video type from getVideoType, which is 3, reaches the parser through VideoOptions.
        videoOptions.videoType = getVideoType();

        // Handle iframe tags in html as video items
        HtmlToTextParser.OnCustomTagHandler userTagHandler = getCustomTagHandler();
        // The default handler claims only iframe tags, matched case-insensitively. An iframe with
        // non-empty data becomes a VideoItem whose link is the Formatter-decoded data and whose
        // view type comes from getVideoViewType; an iframe with empty data yields null.
        if (userTagHandler == null) {
            userTagHandler = new HtmlToTextParser.OnCustomTagHandler() {
                @Override
                public boolean wantToHandleThisTag(String tag, String data) {
                    return "iframe".equalsIgnoreCase(tag);
                }

                @Override
                public IFlexItem onHandleTag(String tag, String data) {
                    IFlexItem item = null;
                    if (!TextUtils.isEmpty(data) && "iframe".equalsIgnoreCase(tag)) {
                        VideoItem videoPost = new VideoItem();
                        videoPost.setLink(Formatter.decodeStr(data));
                        int viewType = getVideoViewType(context, videoPost.getLink());
                        videoPost.setViewType(viewType);
                        item = videoPost;
                    }

                    return item;
                }
            };
        }

        // The parser receives the tag handler and the video options. Its result may be null, which
        // the append step below checks for.
        List<IFlexItem> parsedItems = new HtmlToTextParser().parseSimple(html, userTagHandler, videoOptions);

        // Add margin left/right to parsed items
        int margin = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);
        // One decorator with left and right margins is shared by every plain BaseFlexItem.
        // Multimedia items get their own decorator, which also adds a bottom margin. Items that
        // are not a BaseFlexItem get no decorator.
        FlexItemDecorator flexItemDecorator = new FlexItemDecorator();
        flexItemDecorator.setMarginLeft(margin);
        flexItemDecorator.setMarginRight(margin);
        if (Util.isListValid(parsedItems)) {
            for (IFlexItem item : parsedItems) {
                if (item instanceof MultiMediaItem) {
                    // Multi-media items: margin left/right/bottom
                    FlexItemDecorator itemDecorator = new FlexItemDecorator(margin, 0, margin, margin);
                    ((BaseFlexItem)item).setItemDecorator(itemDecorator);

                } else if (item instanceof BaseFlexItem) {
                    ((BaseFlexItem) item).setItemDecorator(flexItemDecorator);
                }
            }
        }

        // 1. Resolve image size inside Image Item
        ImageItemHelper.resolveImageItemInfoFromSources(parsedItems, detailPost.getImages());

        // 2. Collect supplied items, then parsed items
        items = new ArrayList<>();

        // The final order is prefix items, parsed items, one ad item, then a related-posts heading
        // followed by the related posts. For example, 2 prefix items, 5 parsed items and 3 related
        // posts give 2 + 5 + 1 + 1 + 3 = 12 items.
        if (prefixItems != null) {
            // Append supplied items
            items.addAll(prefixItems);
        }

        if (parsedItems != null) {
            // Then, append parsed items
            items.addAll(parsedItems);
        }


        // AdItem(3310) is appended on every call, independent of isAdEnabled.
        items.add(new AdItem(3310));

        // Related Posts
        if (Util.isListValid(article.getRelatedPosts())) {
            // The heading is bold at text size 18, with the same left and right margin as the
            // parsed items and no bottom margin.
            TextItem section = new TextItem();
            section.setContent(context.getString(R.string.related_posts));
            section.setFontStyle(Typeface.BOLD);
            section.setTextSize(18);
            section.setItemDecorator(new FlexItemDecorator(margin, 0, margin, 0));
            items.add(section);
            // The related posts are changed in place to view type 21 with the default action, so
            // the article's own list objects keep these settings afterwards.
            for (ArticlePost post : article.getRelatedPosts()) {
                post.setViewType(21);
                post.setUseDefaultAction(true);
            }
            items.addAll(article.getRelatedPosts());

        }

        return items;
    }

    @NonNull
    public List<? extends IFlexItem> buildPostItemsWithLoader(ArticlePost article, boolean showLoadMoreIcon) {
        List<IFlexItem> items = new ArrayList<>();
        // Unlike buildPostItems, this method never returns null: a missing article or a missing
        // title yields an empty list.
        if (article == null || article.getTitle() == null) {
            return items;
        }

        ArticlePost header = new ArticlePost();
        header.setCategoryId(article.getCategoryId());
        header.setCategoryName(article.getCategoryName());
        header.setTitle(article.getTitle());
        header.setCategoryName(article.getCategoryName());
        header.setCreatedDate(article.getCreatedDate());
        header.setUpdatedDate(article.getUpdatedDate());
        header.setDesc(article.getDesc());
        header.setThumbBig(article.getThumbBig());
        header.setViewType(getDefaultViewType());
        header.setUseDefaultAction(true);
        items.add(header);

        // When requested, a LoadingItem with view type 1705 follows the header, giving two items
        // instead of one.
        if (showLoadMoreIcon) {
            LoadingItem loading = new LoadingItem();
            loading.setViewType(1705);
            items.add(loading);
        }

        return items;
    }
}
