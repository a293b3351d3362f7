/*
 * Shows one article as a list inside the detail pager and handles its bookmark, share, image, link
 * and tracking actions. onCreate reads the post from the fragment arguments. The cache and online
 * loaders both turn a DetailPost into adapter items through buildItems, which delegates list
 * assembly to the config's DetailItemFactory. buildItems also posts applyPostDetail and
 * onDetailDataReady to the UI thread, which merge the loaded article into the held post, refresh
 * header items and drop spacers. initViews wires the bookmark star (its state is kept in a field
 * and synced with the post database), the share bar and the comment header. Item clicks open image
 * galleries, external video links or tracking events.
 */
package com.bratelio.android.screen.detail.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bratelio.android.R;
import com.bratelio.android.a.NewsFlexAdapter;
import com.bratelio.android.a.ShareItemAdapter;
import com.bratelio.android.config.AppNewsConfig;
import com.bratelio.android.config.DetailItemFactory;
import com.bratelio.android.model.category.Category2;
import com.bratelio.android.post.ArticlePost;
import com.bratelio.android.post.DetailPost;
import com.bratelio.android.util.NewsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.ants.insight.TrackHelper;
import vn.ants.support.app.news.BaseActivity;
import vn.ants.support.app.news.adapter.FlexAdapter;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.adapter.decoration.FlexItemDecorator;
import vn.ants.support.app.news.adapter.holder.BaseViewHolder;
import vn.ants.support.app.news.adapter.holder.ImageOnlyHolder;
import vn.ants.support.app.news.adapter.holder.ItemSmallHolder;
import vn.ants.support.app.news.adapter.holder.MultiMediaHolder;
import vn.ants.support.app.news.adapter.holder.PostDetailHeaderHolder;
import vn.ants.support.app.news.adapter.holder.TransViewHolder;
import vn.ants.support.app.news.adapter.item.ImageItem;
import vn.ants.support.app.news.adapter.item.MultiMediaItem;
import vn.ants.support.app.news.adapter.item.TextItem;
import vn.ants.support.app.news.comment.NewsComment;
import vn.ants.support.app.news.config.AbstractConfig;
import vn.ants.support.app.news.db.DBAccess;
import vn.ants.support.app.news.helper.SocialHelper;
import vn.ants.support.app.news.item.data.ContentData;
import vn.ants.support.app.news.screen.detail.fragment.DetailContentItemNativeListFragment;
import vn.ants.support.app.news.util.DataUtil;
import vn.ants.support.builder.UrlBuilder;
import vn.ants.support.util.Util;

public class DetailContentFragment extends DetailContentItemNativeListFragment {
    /**
     * Post received through the fragment arguments and updated in place by applyPostDetail. The
     * loaders, setupViews, the API link and sharing dereference it without a null check, so the
     * arguments must carry it.
     */
    protected ArticlePost post;
    protected Category2 categoryInfo;

    private View detailHeader;
    private ImageButton bookmarkButton;
    private ImageButton handFreeButton;
    /**
     * State shown by the star icon. It is seeded from the post database in initViews, and the
     * click handler replaces it with the value returned by addBookmark or removeBookmark.
     */
    private boolean bookmarked;

    /**
     * Related articles of the last applied detail, kept for trackOnPostDetailRelatedData. It stays
     * null until applyPostDetail has run with a non-null article.
     */
    private List<ArticlePost> relatedPosts;

    /**
     * The hand-free setting is reported as unused here; instead, the button wired in setupViews
     * toggles hand-free mode directly.
     */
    @Override
    public boolean useHandFreeSetting() {
        return false;
    }

    /**
     * Used only on the cache path, which passes loadAds=false. It always builds the normal post
     * items as the header part.
     */
    private List<? extends IFlexItem> loadDetailItems(final DetailPost detailPost, final boolean loadAds) {
        return buildItems(detailPost, loadAds, true);
    }

    /**
     * Never returns null. It asks an AppNewsConfig for a new factory on every call, and falls back
     * to a default DetailItemFactory for any other config type.
     */
    @NonNull
    public DetailItemFactory getScreenConfig() {
        final AbstractConfig config = getConfig();
        if (config instanceof AppNewsConfig) {
            return ((AppNewsConfig) config).createDetailItemFactory();
        }
        return new DetailItemFactory();
    }

    @Override
    protected void initViews() {
        super.initViews();
        bookmarkButton = (ImageButton) findViewById(R.id.ib_bookmark);
        handFreeButton = (ImageButton) findViewById(R.id.ib_hand_free);

        // The stored bookmark state is read only when a post was passed in. Otherwise the field
        // stays false and the icon keeps its layout default.
        if (post != null) {
            bookmarked = DBAccess.getInstance().getPostDB().isBookmarkedById(post.getId());
            updateBookmarkIcon(bookmarked);
        }
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Each helper returns the new state. addBookmark yields true only on a successful
                // write, and removeBookmark yields false only on a successful removal. A failed
                // toggle therefore keeps the old state. Example: bookmarked=true and the removal
                // succeeds, so the result is !true = false.
                bookmarked = bookmarked ? removeBookmark() : addBookmark();
                updateBookmarkIcon(bookmarked);
            }
        });

        // Bottom padding equal to the like/share bar height lets the last list items scroll above
        // that bar instead of ending under it.
        if (mRecyclerView != null)
            mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop(),
                    mRecyclerView.getPaddingRight(), (int) getResources().getDimension(R.dimen.like_share_height));
        final LinearLayout likeShareContainer = (LinearLayout) findViewById(R.id.lo_container_share);
        likeShareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLink();
            }
        });

        // The header is shown only when the factory enables comments. The null check allows
        // layouts that lack the header.
        detailHeader = findViewById(R.id.lo_detail_header);
        if (detailHeader != null) {
            if (getScreenConfig().isCommentEnabled()) {
                detailHeader.setVisibility(View.VISIBLE);
            } else {
                detailHeader.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the viewer at index 0 of the gallery for the view type, which is the post thumbnail
     * when one exists. Nothing happens when the gallery is null or empty.
     */
    private void showImagesByViewType(final int viewType) {
        final List<ImageItem> imageItems = getImageItems(viewType);
        if (Util.isListValid(imageItems)) {
            showImageViewer(imageItems, 0);
        }
    }

    /**
     * Merges the fully loaded article into the held post and copies its description, dates and
     * category name into every adapter item of view type 1000 that is an ArticlePost. It then asks
     * the adapter to rebind those holders so they show the new values. A null detail or article
     * leaves all state untouched.
     */
    private void applyPostDetail(final DetailPost detailPost) {
        if (detailPost != null) {
            final ArticlePost article = detailPost.getPost();
            if (article != null) {
                categoryInfo = article.toCategory();
                relatedPosts = article.getRelatedPosts();
                // The held object is updated through copyFrom instead of being reassigned, so
                // getDetailItem keeps returning the same instance.
                post.copyFrom(article);
                updateHeader(post.getCategoryName());
                final List<IFlexItem> postItems = mAdapter.getItemsByViewType(1000);
                if (Util.isListValid(postItems)) {
                    for (final IFlexItem normalPost : postItems) {
                        if (normalPost instanceof ArticlePost) {
                            final ArticlePost articlePost = (ArticlePost) normalPost;
                            articlePost.setDesc(article.getDesc());
                            articlePost.setCreatedDate(article.getCreatedDate());
                            articlePost.setUpdatedDate(article.getUpdatedDate());
                            articlePost.setCategoryName(article.getCategoryName());
                        }
                    }
                    mAdapter.requestRebindHolder(1000);
                }
            }
        }
    }

    /**
     * Starts an ACTION_VIEW intent when the hosting BaseActivity can resolve it, and shows a
     * snackbar otherwise. When the host is not a BaseActivity, nothing happens.
     */
    private void openUrl(String urlLink) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlLink));
        if (getActivity() instanceof BaseActivity) {
            if (((BaseActivity) getActivity()).canHandleIntent(intent)) {
                startActivity(intent);
            } else showShortSnackBar(getString(R.string.msg_no_activity_found));
        }
    }

    /**
     * Sends a single 'show' event at location 'detail:related', with each related article added at
     * its list position (0, 1, 2 and so on) through buildFlexItemForAntsInsightItem.
     */
    private void trackRelatedEvents(final List<ArticlePost> relatedItems) {
        if (Util.isListValid(relatedItems)) {
            final TrackHelper.EventBuilder eventBuilder = new TrackHelper.EventBuilder();
            eventBuilder.setLocation("detail:related");
            eventBuilder.setEventName("show");
            int i = 0;
            for (ArticlePost articleItem : relatedItems) {
                buildFlexItemForAntsInsightItem(eventBuilder, articleItem, i);
                i++;
            }
            trackAIEvent(eventBuilder);
        }
    }


    /**
     * Opens the gallery for the tapped item's view type at the tapped image. The position is
     * looked up in the combined list, so a prepended thumbnail shifts it by one.
     */
    private void showImageItemViewer(final ImageItem item) {
        final List<ImageItem> imageItems = getImageItems(item.getViewType());
        if (Util.isListValid(imageItems)) {
            final int position = Util.findItem(imageItems, item);
            showImageViewer(imageItems, position);

        }
    }

    /**
     * Collects the post thumbnail and the image items of the given view type.
     */
    private List<ImageItem> getImageItems(final int highlightViewType) {
        // Stays null when there is no post or no item is collected, and callers check with
        // Util.isListValid before showing anything.
        List<ImageItem> imageItems = null;
        if (post != null) {
            final List<IFlexItem> galleryItems = new ArrayList<>();
            final String postImage = post.getThumbBig();
            if (!TextUtils.isEmpty(postImage)) {
                final ImageItem postThumb = new ImageItem();
                postThumb.setLink(postImage);
                galleryItems.add(postThumb);
            }
            final List<IFlexItem> images = mAdapter.getItemsByViewType(highlightViewType);
            if (Util.isListValid(images)) {
                galleryItems.addAll(images);
            }
            // The thumbnail comes first, followed by the adapter items. Non-ImageItem entries are
            // skipped and equal items are kept once, so an inline image equal to the thumbnail is
            // not shown twice.
            if (Util.isListValid(galleryItems)) {
                imageItems = new ArrayList<>();
                for (final IFlexItem item : galleryItems) {
                    if (item instanceof ImageItem) {
                        final ImageItem postItem = (ImageItem) item;
                        if (!imageItems.contains(postItem)) imageItems.add(postItem);
                    }
                }
            }
        }
        return imageItems;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one DetailPagerFragment2 writes. Without it, post stays null for
        // the rest of the fragment's life.
        Bundle arguments = getArguments();
        if (arguments != null)
            post = (ArticlePost) arguments.getParcelable("vn.ants.support.app.news.intent.data.post");
    }

    @Override
    protected List<? extends IFlexItem> onLoadCacheItems() {
        // Looks up a stored detail by post id. On a hit the detail is written back through
        // cacheDetailPost and turned into items without ads. The method returns null when nothing
        // is stored or when building yields no items.
        DetailPost detailPost = (DetailPost) loadCacheDetailPost(post.getId());
        if (detailPost != null) {
            Log.e("xxx", "onLoadCacheItems: data found for post: " + post);
            cacheDetailPost(detailPost);
            List<IFlexItem> listDetailPost = new ArrayList<>();
            List<? extends IFlexItem> codeItems = loadDetailItems(detailPost, false);
            if (Util.isListValid(codeItems)) {
                listDetailPost.addAll(codeItems);
                return listDetailPost;
            }
        }
        Log.e("xxx", "onLoadCacheItems: no data found for post: " + post);
        return null;
    }

    @Override
    protected List<? extends IFlexItem> onLoadOnlineItems(List<? extends IFlexItem> cachedItems) {
        final List<IFlexItem> listDetailPost = new ArrayList<>();
        // The fetched detail is cached (the log prints the cache result) and built with ads. If
        // fetching or building gives nothing, the fallback below applies.
        DetailPost detailPost = (DetailPost) loadNewsDetail();
        if (detailPost != null) {
            Log.e("xxx", "onLoadOnlineItems: Sync db -> " + cacheDetailPost(detailPost));
            List<? extends IFlexItem> codeItems = buildItems(detailPost, true, true);
            if (Util.isListValid(codeItems)) {
                listDetailPost.addAll(codeItems);
                return listDetailPost;
            }
        }
        // Cached items are reused only when there are at least two, so a single item does not
        // count as content. Example: one cached item leads to the default post items plus a bold
        // error text with normal margins on all four sides.
        if (Util.isListValid(cachedItems) && cachedItems.size() > 1) {
            listDetailPost.addAll(cachedItems);
        } else {
            listDetailPost.addAll(getDefaultItems(false));
            final int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.margin_normal);
            final TextItem errorTextItem = new TextItem();
            errorTextItem.setContent(getString(R.string.text_load_post_detail_error));
            errorTextItem.setItemDecorator(new FlexItemDecorator(margin, margin, margin, margin));
            errorTextItem.setFontStyle(Typeface.BOLD);
            listDetailPost.add(errorTextItem);
        }
        return listDetailPost;
    }

    @Override
    protected void onPreLoad() {
        super.onPreLoad();
    }

    /**
     * Builds the full item list for a detail. With useNormalPostAsHeader set, the factory's post
     * items form the header part, or the default loader items when those are empty. The post merge
     * and the data-ready notification are posted to the UI thread because they touch the adapter
     * and views, and they are skipped when the fragment has no activity. The factory assembles and
     * returns the final list.
     */
    protected List<? extends IFlexItem> buildItems(final DetailPost detailPost, final boolean loadAds, final boolean useNormalPostAsHeader) {
        final List<IFlexItem> commonPostItems = new ArrayList<>();
        if (useNormalPostAsHeader) {
            final List<? extends IFlexItem> items = getPostItems(detailPost);
            commonPostItems.addAll(!Util.isListValid(items) ? getDefaultItems(false) : items);
        }
        final ArticlePost article = detailPost.getPost();
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applyPostDetail(detailPost);
                    onDetailDataReady(article, loadAds);
                }
            });
        return getScreenConfig().buildDetailItems(this, detailPost, commonPostItems, loadAds, useNormalPostAsHeader);
    }

    /**
     * Post items with a loading placeholder, built by the factory from the argument post. They are
     * used before detail data exists and as the error fallback.
     */
    protected List<? extends IFlexItem> getDefaultItems(final boolean loadAds) {
        return getScreenConfig().buildPostItemsWithLoader(post, loadAds);
    }

    /**
     * Notifies the base class that detail data arrived, then removes the spacer items that are no
     * longer needed once content is present.
     */
    protected void onDetailDataReady(final ArticlePost article, final boolean loadAds) {
        notifyDetailDataLoaded(loadAds);
        removeSpacerItems();
    }

    @Override
    protected void fillLayout(ContentData content) {
        super.fillLayout(content);
        if (mAdapter.getItemCount(1220) > 0) {
            if (detailHeader == null)
                return;
        }
    }

    @NonNull
    private List<? extends IFlexItem> getPostItems(final DetailPost detailPost) {
        return getScreenConfig().buildPostItems(detailPost);
    }

    /**
     * After the base handling, the action depends on the holder type. An image opens the viewer at
     * that image, and the header thumbnail opens the gallery for type 1020. A YouTube media item
     * opens its link externally, and a small related item sends a 'click' event.
     */
    @Override
    public void onClicked(View view, BaseViewHolder holder) {
        super.onClicked(view, holder);
        if (holder instanceof ImageOnlyHolder) {
            final ImageItem item = (ImageItem) holder.getItemData();
            if (item != null) {
                showImageItemViewer(item);
            }
        } else if (holder instanceof PostDetailHeaderHolder && view.getId() == R.id.iv_thumb) {
            showImagesByViewType(1020);
        } else if (holder instanceof MultiMediaHolder) {
            final MultiMediaItem item = (MultiMediaItem) holder.getItemData();
            if (item.isYoutubeVideo()) {
                openUrl(item.getLink());
            }
        } else if (holder instanceof ItemSmallHolder) {
            final List<IFlexItem> relatedItems = mAdapter.getItemsByViewType(21);
            if (Util.isListValid(relatedItems)) {
                int index = Util.findItem(relatedItems, holder.getItemData());
                // An item that is not found among the type-21 items is reported at position 0
                // instead of a negative index.
                if (index < 0) index = 0;
                final TrackHelper.EventBuilder eventBuilder = new TrackHelper.EventBuilder();
                eventBuilder.setEventName("click");
                eventBuilder.setLocation("detail:related");
                buildFlexItemForAntsInsightItem(eventBuilder, holder.getItemData(), index);
                trackAIEvent(eventBuilder);
            }
        }
    }

    // Forwards touches on a transparent holder to the detail header view.
    @Override
    public void onTouch(MotionEvent event, BaseViewHolder holder) {
        super.onTouch(event, holder);
        if (holder instanceof TransViewHolder) {
            if (detailHeader != null) {
                int[] location = new int[2];
                detailHeader.getLocationOnScreen(location);
                // Subtracting the header's screen origin from the raw coordinates converts them to
                // header-local ones. Example: raw (300, 900) with the header at (0, 800) becomes
                // (300, 100).
                event.setLocation(event.getRawX() - location[0], event.getRawY() - location[1]);
                detailHeader.dispatchTouchEvent(event);
            }
        }
    }

    /**
     * Writes the post as a favorite. On success it marks bookmarks as changed for other screens
     * and tracks the action. A snackbar reports either outcome. Returns true only when the write
     * succeeded, and returns false without a post.
     */
    private boolean addBookmark() {
        final boolean isBookmarked;
        if (post != null) {
            isBookmarked = DBAccess.getInstance().getPostDB().insertOrUpdateFavorites(post, true);
        } else isBookmarked = false;
        if (isBookmarked) {
            DataUtil.markBookmarkChanged(getActivity());
            trackBookmarkAction(true);
        }
        showShortSnackBar(isBookmarked ? getString(R.string.bookmark_success) : getString(R.string.bookmark_failed));
        return isBookmarked;
    }

    /**
     * Clears the favorite flag and returns the inverse of success, meaning false after a
     * successful removal and true when it failed or there is no post. The returned value is the
     * new bookmarked state for the caller.
     */
    private boolean removeBookmark() {
        final boolean removed;
        if (post != null) {
            removed = DBAccess.getInstance().getPostDB().insertOrUpdateFavorites(post, false);
        } else removed = false;
        if (removed) {
            DataUtil.markBookmarkChanged(getActivity());
            trackBookmarkAction(false);
        }
        showShortSnackBar(removed ? getString(R.string.unbookmark_success) : getString(R.string.unbookmark_failed));
        return !removed;
    }

    private void updateBookmarkIcon(boolean bookmarked) {
        bookmarkButton.setImageResource(bookmarked ? R.drawable.ic_star_active : R.drawable.ic_star_normal);
    }

    /**
     * Removes every view-type-1705 item from the list returned by getItems and refreshes the whole
     * adapter. Nothing changes when there are no spacers.
     */
    private void removeSpacerItems() {
        final List<IFlexItem> spaceItems = mAdapter.getItemsByViewType(1705);
        if (Util.isListValid(spaceItems)) {
            final List<IFlexItem> dataItems = mAdapter.getItems();
            if (Util.isListValid(dataItems)) {
                dataItems.removeAll(spaceItems);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * List-view events and click events from this screen are both reported under the location
     * 'detail'.
     */
    @Override
    protected String getListItemEventLocation() {
        return "detail";
    }

    @Override
    protected String getClickItemEventLocation() {
        return "detail";
    }

    @Override
    protected FlexAdapter createAdapter() {
        return new NewsFlexAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Item tracking fields come from NewsHelper, which the related-item show and click events
     * above also pass through.
     */
    @Override
    protected TrackHelper.EventBuilder buildFlexItemForAntsInsightItem(
            TrackHelper.EventBuilder builder, IFlexItem item, int index) {
        return NewsHelper.trackItem(builder, item, index);
    }

    @Override
    protected TrackHelper.EventBuilder buildFlexItemForAntsInsightItem(
            TrackHelper.EventBuilder builder, IFlexItem item, int index, double value) {
        return NewsHelper.trackItemWithValue(builder, item, index, value);
    }

    /**
     * Always returns a bundle, even when the base returns none, and adds the post id under 'id'
     * when a post is present.
     */
    @Override
    protected Bundle buildParamBundle() {
        Bundle bundle = super.buildParamBundle();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if(post != null) bundle.putString("id", post.getId());
        return bundle;
    }

    /**
     * Builds the post-detail endpoint from the api_base and api_post_detail string resources, with
     * the post id as the 'id' parameter.
     */
    @Override
    protected String getAPILink() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", post.getId());
        return new UrlBuilder().build(getActivity(), R.string.api_base, R.string.api_post_detail, hashMap);
    }

    @Override
    protected boolean supportFullAds() {
        return false;
    }

    @Override
    protected void onLoaded(ContentData content) {
        super.onLoaded(content);
        final List<IFlexItem> relatedItems = mAdapter.getItemsByViewType(1600);
        if (Util.isListValid(relatedItems)) {
            for (int i = 0, size = relatedItems.size(); i < size; i++) {
            }
        }
    }

    /**
     * The header first shows the argument post's category name, which applyPostDetail replaces
     * after loading. The hand-free button toggles auto-scroll, and its icon follows
     * onAutoScrollStarted and onAutoScrollFinished.
     */
    @Override
    protected void setupViews() {
        super.setupViews();
        updateHeader(post.getCategoryName());
        handFreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHandFreeMode()) {
                    disableHandFreeMode();
                } else enableHandFreeMode();
            }
        });
    }

    /**
     * Sharing uses the post's source URL and title, and the same pair links the comment drawer
     * below.
     */
    @Override
    protected String getShareLink() {
        return post.getSource();
    }

    @Override
    protected String getShareTitle() {
        return post.getTitle();
    }

    @Override
    public IFlexItem getDetailItem() {
        return post;
    }

    @Override
    public Parcelable getDrawerLinkedObject() {
        return new NewsComment(post.getSource(), post.getTitle());
    }

    private void trackRelatedItems() {
        if (Util.isListValid(relatedPosts)) {
            trackRelatedEvents(relatedPosts);
        }
    }

    /**
     * Reports only the related posts saved by the last applyPostDetail, so nothing is sent before
     * detail data has loaded.
     */
    @Override
    protected void trackOnPostDetailRelatedData() {
        trackRelatedItems();
    }

    /**
     * The factory first tries to open the link in the in-app browser. Failing that, a URL not
     * starting with 'http' (the check also matches https) gets an invalid-link message, and any
     * other URL opens externally.
     */
    @Override
    protected void handleInnerLink(String url) {
        final DetailItemFactory screenConfig = getScreenConfig();
        if (!screenConfig.openInAppBrowser(getContext(), url)) {
            if (!url.startsWith("http"))
                showShortSnackBar(getString(R.string.msg_link_invalid));
            else openUrl(url);
        }
    }

    /**
     * The com.whatsapp entry, with id 100, is added first and only when getPackageInfo finds the
     * package; a NameNotFoundException just skips it. The common share apps follow.
     */
    private List<SocialHelper.ShareItem> getShareItems() {
        final PackageManager packageManager = getContext().getPackageManager();
        final List<SocialHelper.ShareItem> list = new ArrayList<>();
        try {
            packageManager.getPackageInfo("com.whatsapp", 0);
            list.add(new SocialHelper.ShareItem(100, "WhatsApp", "com.whatsapp", R.drawable.ic_whatsapp_dark_24dp));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        list.addAll(SocialHelper.getCommonShareApp(getActivity()));
        return list;
    }

    /**
     * The settings option is offered only when the factory shows thumbnails.
     */
    @Override
    protected boolean hasSetting() {
        return getScreenConfig().isThumbVisible();
    }

    /**
     * Uses the default share when the list is empty. Otherwise a modal popup as wide as the
     * screen, anchored at the parent, lists the items, and picking one dismisses the popup and
     * forwards that item with the link and title.
     */
    @Override
    protected void showShareDialog(View parent, final String link, final String title) {
        final List<SocialHelper.ShareItem> shareItems = getShareItems();
        if (!Util.isListValid(shareItems)) {
            showDefaultShare(title);
        } else {
            final ListPopupWindow popup = new ListPopupWindow(getActivity());
            popup.setModal(true);
            popup.setAnchorView(parent);
            popup.setContentWidth(getResources().getDisplayMetrics().widthPixels);
            popup.setAdapter(new ShareItemAdapter(getContext(), R.layout.layout_custom_share_view, shareItems));
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    popup.dismiss();
                    final SocialHelper.ShareItem item = shareItems.get(position);
                    handleShareItemClicked(item, link, title);
                }
            });
            if (!popup.isShowing()) popup.show();
        }
    }

    /**
     * Only id 100 gets a custom plain-text send intent targeted at com.whatsapp. It carries
     * getShareLink(), the post source, rather than the link argument, and every other id goes to
     * the base implementation. Sharing is tracked only after the intent starts and when
     * canTrackPostSharing allows it.
     */
    @Override
    protected void handleShareItemClicked(SocialHelper.ShareItem item, String link, String title) {
        Intent shareIntent = null;
        switch (item.getId()) {
            case 100:
                shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getShareLink());
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.whatsapp");
                break;
        }
        if (shareIntent != null) {
            if (getActivity() instanceof BaseActivity) {
                if (((BaseActivity) getActivity()).canHandleIntent(shareIntent)) {
                    startActivity(shareIntent);
                    if (canTrackPostSharing())
                        trackOnPostShare((ArticlePost) getDetailItem(), mIndex);
                } else
                    ((BaseActivity) getActivity()).showShortSnackBar(getString(R.string.msg_no_activity_found));
            }

        } else super.handleShareItemClicked(item, link, title);
    }

    @Override
    public void onAutoScrollStarted() {
        super.onAutoScrollStarted();
        // The icon shows the auto-scroll state. The update is skipped while the button is not
        // bound.
        if (handFreeButton != null) handFreeButton.setImageResource(R.drawable.ic_hand_free_on);
    }

    @Override
    public void onAutoScrollFinished() {
        super.onAutoScrollFinished();
        if (handFreeButton != null) handFreeButton.setImageResource(R.drawable.ic_hand_free);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
}
