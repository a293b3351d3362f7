// Stand-in for the news framework (vn.ants): one article page. It shows the cached items, then
// the online ones, loaded off the main thread; hands clicks, touches and links to the subclass;
// and gives sharing, the image viewer, hand-free auto-scroll and tracking.
package vn.ants.support.app.news.screen.detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.ants.insight.TrackHelper;
import vn.ants.support.R;
import vn.ants.support.app.news.BaseFragment;
import vn.ants.support.app.news.NewsApplication;
import vn.ants.support.app.news.adapter.BaseFlexItem;
import vn.ants.support.app.news.adapter.FlexAdapter;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.adapter.holder.BaseViewHolder;
import vn.ants.support.app.news.adapter.item.ImageItem;
import vn.ants.support.app.news.db.DBAccess;
import vn.ants.support.app.news.helper.SocialHelper;
import vn.ants.support.app.news.item.data.BaseDetailPostData;
import vn.ants.support.app.news.item.data.ContentData;
import vn.ants.support.app.news.item.post.Post;

public abstract class DetailContentListFragment extends BaseFragment implements BaseViewHolder.OnHolderClickedListener {
    public static final String ACTION_VIEW_IMAGES = "vn.ants.support.app.news.action.VIEW_IMAGES";

    protected RecyclerView mRecyclerView;
    protected FlexAdapter mAdapter;
    protected int mIndex;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean handFreeMode;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            mRecyclerView.scrollBy(0, 4);
            if (mRecyclerView.canScrollVertically(1)) {
                handler.postDelayed(this, 50);
            } else {
                disableHandFreeMode();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIndex = getArguments() == null ? 0 : getArguments().getInt("vn.ants.support.v2.base.fragment_index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupViews();
        load();
    }

    protected void initViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = createAdapter();
        mAdapter.setOnHolderClickedListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void setupViews() {
    }

    private void load() {
        onPreLoad();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<? extends IFlexItem> cached = onLoadCacheItems();
                if (cached != null) {
                    show(new ContentData(cached), false);
                }
                show(new ContentData(onLoadOnlineItems(cached)), true);
            }
        }, "detail-loader").start();
    }

    private void show(final ContentData content, final boolean online) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    fillLayout(content);
                    if (online) {
                        onLoaded(content);
                    }
                }
            }
        });
    }

    protected void onPreLoad() {
    }

    protected abstract List<? extends IFlexItem> onLoadCacheItems();

    protected abstract List<? extends IFlexItem> onLoadOnlineItems(List<? extends IFlexItem> cachedItems);

    /** Shows the items under the transparent row that lies beneath the detail header. */
    protected void fillLayout(ContentData content) {
        List<IFlexItem> items = new ArrayList<>();
        BaseFlexItem trans = new BaseFlexItem();
        trans.setViewType(FlexAdapter.VIEW_TYPE_TRANS);
        items.add(trans);
        items.addAll(content.getItems());
        mAdapter.setItems(items);
    }

    protected void onLoaded(ContentData content) {
        trackOnPostDetailRelatedData();
    }

    protected void notifyDetailDataLoaded(boolean loadAds) {
    }

    protected void trackOnPostDetailRelatedData() {
    }

    protected void updateHeader(String title) {
        TextView header = (TextView) findViewById(R.id.tv_header_title);
        if (header != null) {
            header.setText(title);
        }
    }

    protected BaseDetailPostData loadCacheDetailPost(String id) {
        return DBAccess.getInstance().getPostDB().loadDetailPost(id);
    }

    protected boolean cacheDetailPost(BaseDetailPostData data) {
        return DBAccess.getInstance().getPostDB().saveDetailPost(data);
    }

    /** Loads the detail through the config's news API, with the page's parameters. */
    protected BaseDetailPostData loadNewsDetail() {
        Bundle extras = new Bundle();
        extras.putBundle("param_bundle", buildParamBundle());
        extras.putBundle("intent_bundle", getArguments());
        return getConfig().createNewsAPI().loadNewsDetail(NewsApplication.getInstance(), extras);
    }

    protected Bundle buildParamBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("key_link", getAPILink());
        return bundle;
    }

    protected String getAPILink() {
        return null;
    }

    protected FlexAdapter createAdapter() {
        return new FlexAdapter();
    }

    @Override
    public void onClicked(View view, BaseViewHolder holder) {
    }

    @Override
    public void onTouch(MotionEvent event, BaseViewHolder holder) {
    }

    @Override
    public void onLinkClicked(String url) {
        handleInnerLink(url);
    }

    protected void handleInnerLink(String url) {
    }

    /** Opens the framework's image viewer on the images' links, at the given position. */
    protected void showImageViewer(List<ImageItem> images, int position) {
        ArrayList<String> links = new ArrayList<>();
        for (ImageItem image : images) {
            links.add(image.getLink());
        }
        startActivity(new Intent(ACTION_VIEW_IMAGES).putStringArrayListExtra("links", links).putExtra("position", position));
    }

    protected String getShareLink() {
        return null;
    }

    protected String getShareTitle() {
        return null;
    }

    public IFlexItem getDetailItem() {
        return null;
    }

    public Parcelable getDrawerLinkedObject() {
        return null;
    }

    protected void shareLink() {
        showShareDialog(findViewById(R.id.lo_container_share), getShareLink(), getShareTitle());
    }

    protected void showShareDialog(View parent, String link, String title) {
        showDefaultShare(title);
    }

    protected void showDefaultShare(String title) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, getShareLink());
        startActivity(Intent.createChooser(send, title));
    }

    /** Shares the link to the item's app. */
    protected void handleShareItemClicked(SocialHelper.ShareItem item, String link, String title) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link).setPackage(item.getPackageName());
        startActivity(send);
        if (canTrackPostSharing()) {
            trackOnPostShare((Post) getDetailItem(), mIndex);
        }
    }

    protected boolean canTrackPostSharing() {
        return true;
    }

    protected void trackOnPostShare(Post post, int index) {
        trackAIEvent(buildFlexItemForAntsInsightItem(new TrackHelper.EventBuilder()
                .setEventName("share").setLocation(getClickItemEventLocation()), post, index));
    }

    protected void trackBookmarkAction(boolean added) {
        trackAIEvent(buildFlexItemForAntsInsightItem(new TrackHelper.EventBuilder()
                .setEventName(added ? "bookmark" : "unbookmark").setLocation(getClickItemEventLocation()), getDetailItem(), mIndex));
    }

    protected void trackAIEvent(TrackHelper.EventBuilder builder) {
        TrackHelper.track(builder);
    }

    protected TrackHelper.EventBuilder buildFlexItemForAntsInsightItem(TrackHelper.EventBuilder builder, IFlexItem item, int index) {
        return builder;
    }

    protected TrackHelper.EventBuilder buildFlexItemForAntsInsightItem(TrackHelper.EventBuilder builder, IFlexItem item, int index, double value) {
        return builder;
    }

    protected String getListItemEventLocation() {
        return null;
    }

    protected String getClickItemEventLocation() {
        return null;
    }

    protected boolean supportFullAds() {
        return false;
    }

    protected boolean hasSetting() {
        return false;
    }

    public boolean useHandFreeSetting() {
        return false;
    }

    public boolean isHandFreeMode() {
        return handFreeMode;
    }

    public void enableHandFreeMode() {
        handFreeMode = true;
        onAutoScrollStarted();
        handler.postDelayed(autoScroll, 50);
    }

    public void disableHandFreeMode() {
        handFreeMode = false;
        handler.removeCallbacks(autoScroll);
        onAutoScrollFinished();
    }

    public void onAutoScrollStarted() {
    }

    public void onAutoScrollFinished() {
    }

    public boolean onBackPressed() {
        return false;
    }
}
