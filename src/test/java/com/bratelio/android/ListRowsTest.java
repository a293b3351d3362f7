/*
 * Puts a RecyclerView with a NewsFlexAdapter into a plain BaseActivity and checks single rows
 * outside the detail screen: the tags row, native ad rows and a post row. Clicks reaching the
 * adapter's holder listener are recorded in clicked. row either makes a new holder or rebinds a
 * given one, which the ad reload and tag rebind checks need. Categories are synced first, so
 * lookups by id find the stub server's categories.
 */
package com.bratelio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratelio.android.a.NewsFlexAdapter;
import com.bratelio.android.a.a.NativeAdMatchViewHolder;
import com.bratelio.android.a.a.NativeAdViewHolder;
import com.bratelio.android.category.NewsCategoryManager;
import com.bratelio.android.config.NewsAdConfig;
import com.bratelio.android.model.category.Category2;
import com.bratelio.android.model.category.CategoryTagsItem;
import com.bratelio.android.post.ArticlePost;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import vn.ants.support.app.news.BaseActivity;
import vn.ants.support.app.news.ad.strategies.AdStrategy;
import vn.ants.support.app.news.ad.strategies.Native100AdOnly;
import vn.ants.support.app.news.adapter.holder.BaseViewHolder;
import vn.ants.support.app.news.config.AdConfig;
import vn.ants.support.util.Formatter;

public class ListRowsTest extends AppTestBase {
    private BaseActivity activity;
    private RecyclerView list;
    private NewsFlexAdapter adapter;
    /**
     * Views passed to onClicked, in click order, compared against the tags that were clicked.
     */
    private final List<View> clicked = new ArrayList<>();

    @Before
    public void showList() {
        syncCategories();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewsFlexAdapter();
        adapter.setOnHolderClickedListener(new BaseViewHolder.OnHolderClickedListener() {
            @Override
            public void onClicked(View view, BaseViewHolder holder) {
                clicked.add(view);
            }

            @Override
            public void onTouch(MotionEvent event, BaseViewHolder holder) {
            }

            @Override
            public void onLinkClicked(String url) {
            }
        });
        list.setAdapter(adapter);
    }

    private BaseViewHolder row(BaseViewHolder holder, int position) {
        // A null holder gets a new one for the position's view type; an existing holder is rebound
        // as it is, as happens when the list recycles a row.
        if (holder == null) {
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        }
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static Category2 category(String id) {
        return (Category2) NewsCategoryManager.getInstance().findCategoryById(id);
    }

    @Test
    public void tagsStandInOneLineAndOpenTheirCategory() {
        Category2 asia = category("5");
        // Only Asia is marked for the default action, so only its tag should start the category
        // screen.
        asia.setUseDefaultAction(true);
        adapter.setItems(Collections.singletonList(new CategoryTagsItem(Arrays.asList(category("1"), asia, category("3")))));
        BaseViewHolder holder = row(null, 0);
        LinearLayout tags = (LinearLayout) holder.findViewById(R.id.layout_tag_content);
        assertEquals("World | Asia & Pacific | Sport", textOf(tags));
        TextView tag = (TextView) tags.getChildAt(1);
        // The tag text size is 12.5sp converted with the display metrics, compared to within 0.01
        // pixel.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.5f, activity.getResources().getDisplayMetrics()), tag.getTextSize(), 0.01);
        assertEquals(activity.getResources().getColor(R.color.text_secondary), tag.getCurrentTextColor());
        // The row is measured at exactly 1000 pixels wide with free height and then laid out; the
        // last tag having a width and ending before the edge shows that all three fit on one line.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        holder.itemView.layout(0, 0, 1000, holder.itemView.getMeasuredHeight());
        assertTrue(tags.getChildAt(2).getWidth() > 0);
        assertTrue(tags.getChildAt(2).getRight() < 1000);

        // The first tag has no default action, so its click reaches the listener but starts no
        // activity.
        tags.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        tag.performClick();
        assertEquals(Arrays.asList(tags.getChildAt(0), tag), clicked);
        // The Asia tag starts the category action with its id as the "category_id" extra.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseActivity.ACTION_CATEGORY, opened.getAction());
        assertEquals("5", opened.getStringExtra("category_id"));

        // Rebinding the same holder with one category leaves only that tag, so tag views from the
        // earlier bind are removed.
        adapter.setItems(Collections.singletonList(new CategoryTagsItem(Collections.singletonList(category("3")))));
        assertEquals("Sport", textOf(row(holder, 0).findViewById(R.id.layout_tag_content)));
    }

    @Test
    public void nativeAdsRequestAnAdWhenMadeAndOnReload() {
        // The app's ad config must be a NewsAdConfig, and its list-view strategy keeps the
        // category id and layout type it was given.
        AdConfig config = app.getConfig().createAdConfig();
        assertTrue(config instanceof NewsAdConfig);
        AdStrategy strategy = config.createAdStrategyForListViewAd(5, 2);
        assertTrue(strategy instanceof Native100AdOnly);
        assertEquals(5, strategy.getCategoryId());
        assertEquals(2, strategy.getLayoutType());
        // Both ad items are made with the same argument; they differ in holder class, top padding
        // and ad height, as asserted below.
        adapter.setItems(Arrays.asList(config.createNativeSmallAdItem(2), config.createPageViewAdItem(2)));

        BaseViewHolder small = row(null, 0);
        assertEquals(NativeAdViewHolder.class, small.getClass());
        NativeExpressAdView smallAd = (NativeExpressAdView) small.findViewById(R.id.gg_ad_view_80);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.margin_normal), small.itemView.getPaddingTop());
        BaseViewHolder pageView = row(null, 1);
        assertTrue(pageView instanceof NativeAdMatchViewHolder);
        assertEquals(0, pageView.itemView.getPaddingTop());
        assertTrue(pageView.findViewById(R.id.gg_ad_view_80).getLayoutParams().height > smallAd.getLayoutParams().height);

        // Creating the holder requests one ad, and a rebind within the minute requests none.
        assertEquals(1, smallAd.getRequestCount());
        row(small, 0);
        assertEquals(1, smallAd.getRequestCount());
        // Idling the main looper for 61 seconds moves past the one-minute reload interval, so the
        // next bind requests a new ad; the bind after it does not, because the reload restarted
        // the interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        row(small, 0);
        row(small, 0);
        assertEquals(2, smallAd.getRequestCount());
    }

    @Test
    public void postRowsShowTheTypeIconAndTimeAgo() {
        ArticlePost post = new ArticlePost();
        post.setTitle("Storm warning");
        post.setCategoryName("World");
        post.setViewType(1);
        // The assertions below tie media types to icons: -1 gives ic_play, 2 gives ic_photo, and 0
        // and 1 give no icon.
        post.setMediaType(-1);
        long now = System.currentTimeMillis() / 1000;
        // Created dates are in seconds; 150 seconds back rounds down to "2 minutes ago".
        post.setCreatedDate(now - 150);
        adapter.setItems(Collections.singletonList(post));
        TextView row = (TextView) row(null, 0).itemView;
        // The whole row is one TextView: the title, a newline, then the time ago and the category
        // joined by a middle dot.
        assertEquals("Storm warning\n2 minutes ago \u00B7 World", row.getText().toString());
        assertEquals(R.drawable.ic_play, shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());

        post.setMediaType(2);
        assertEquals(R.drawable.ic_photo, post.getItemTypeDrawableId());
        post.setMediaType(0);
        assertEquals(0, post.getItemTypeDrawableId());
        post.setMediaType(1);
        assertEquals(0, post.getItemTypeDrawableId());

        // Under a minute reads "just now", 61 seconds reads "1 minute ago", 2 hours and 1 minute
        // reads "2 hours ago", and three days back falls to a dd/MM/yyyy date, which formatDate
        // receives in milliseconds, hence old * 1000.
        assertEquals("just now", post.getFormattedDate(activity, now - 30));
        assertEquals("1 minute ago", post.getFormattedDate(activity, now - 61));
        assertEquals("2 hours ago", post.getFormattedDate(activity, now - 2 * 3600 - 60));
        long old = now - 3 * 24 * 3600;
        assertEquals(Formatter.formatDate(old * 1000, "dd/MM/yyyy"), post.getFormattedDate(activity, old));
    }
}
