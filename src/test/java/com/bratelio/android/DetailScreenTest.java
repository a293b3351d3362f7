/*
 * Opens DetailActivity on posts from the stub server's home list and checks what the page's
 * adapter holds and what its rows do. viewTypes turns the adapter's items into a comma list of
 * view types, and row creates and binds one holder through the page's adapter, so rows can be
 * checked without a layout pass. The tests cover the item sequence, a bare post filled in from the
 * server, the cached copy while the server is down, the error state, and the intents started by
 * images, links and videos. They also cover hand-free mode, tracking of related posts and touches
 * passed through to the header.
 */
package com.bratelio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bratelio.android.a.a.NativeAdMatchViewHolder;
import com.bratelio.android.post.ArticlePost;
import com.bratelio.android.screen.browser.InAppBrowserActivity;
import com.bratelio.android.screen.detail.DetailActivity;
import com.bratelio.android.screen.detail.fragment.DetailContentFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import vn.ants.insight.TrackHelper;
import vn.ants.support.app.news.adapter.FlexAdapter;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.adapter.holder.BaseViewHolder;
import vn.ants.support.app.news.adapter.item.ImageItem;
import vn.ants.support.app.news.adapter.item.TextItem;
import vn.ants.support.app.news.adapter.item.VideoItem;
import vn.ants.support.app.news.comment.NewsComment;
import vn.ants.support.app.news.screen.detail.fragment.DetailContentListFragment;

public class DetailScreenTest extends AppTestBase {
    private List<? extends IFlexItem> posts;

    @Before
    public void loadHomeList() {
        // Categories must be synced, or DetailActivity finishes during setup.
        syncCategories();
        posts = loadHome(postsUrl());
    }

    private static RecyclerView list(DetailContentFragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.recycler_view);
    }

    private static FlexAdapter adapter(DetailContentFragment page) {
        return (FlexAdapter) list(page).getAdapter();
    }

    private static String viewTypes(DetailContentFragment page) {
        List<String> types = new ArrayList<>();
        for (IFlexItem item : adapter(page).getItems()) {
            types.add(String.valueOf(item.getViewType()));
        }
        return String.join(",", types);
    }

    /** The row at the position, made and bound by the page's adapter. */
    private static BaseViewHolder row(DetailContentFragment page, int position) {
        // Each call makes a new holder, so nothing from an earlier bind carries over.
        BaseViewHolder holder = adapter(page).createViewHolder(list(page), adapter(page).getItemViewType(position));
        adapter(page).bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void showsThePostAtTheIndexWithBodyAdAndRelatedPosts() {
        DetailContentFragment page = page(openDetail(posts, 2));
        // On post index 2, position 1 is the title row, 3 the image, 5 the video, 6 the ad, 7 the
        // related-posts heading and 8 and 9 the related posts; the checks below read those
        // positions.
        assertEquals("1220,1001,1010,1020,1010,1035,3310,1010,21,21", viewTypes(page));
        // The title row shows title, date and category, joined by textOf's separator.
        assertEquals("Riders brave sleet on mountain stage | 10/12/2026 | Cycling", textOf(row(page, 1).itemView));
        assertEquals(HOST + "/media/p11-a.png", ((ImageItem) adapter(page).getItem(3)).getLink());
        assertEquals("https://www.youtube.com/embed/sl33tSt4ge9", ((VideoItem) adapter(page).getItem(5)).getLink());
        assertTrue(row(page, 6) instanceof NativeAdMatchViewHolder);
        assertEquals(app.getString(R.string.related_posts), textOf(row(page, 7).itemView));
        assertEquals("10,8", ((ArticlePost) adapter(page).getItem(8)).getId() + "," + ((ArticlePost) adapter(page).getItem(9)).getId());
        View header = page.getView().findViewById(R.id.lo_detail_header);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("Cycling", textOf(header));
        // The drawer's linked object is a comment target built from the post's source link and
        // title.
        NewsComment comment = (NewsComment) page.getDrawerLinkedObject();
        assertEquals(((ArticlePost) posts.get(2)).getSource(), comment.getLink());
        assertEquals("Riders brave sleet on mountain stage", comment.getTitle());

        // Opening index 3 gives a page whose detail item is post 9, which ties the list index to
        // the id other tests use.
        assertEquals("9", ((ArticlePost) page(openDetail(posts, 3)).getDetailItem()).getId());
    }

    @Test
    public void headerTakesTheCategoryOnceTheDetailArrives() {
        // Only the id is set, so the header's category and the title can only come from the detail
        // loaded from the server.
        ArticlePost bare = new ArticlePost();
        bare.setId("11");
        DetailContentFragment page = page(openDetail(Collections.singletonList(bare), 0));
        assertEquals("Cycling", textOf(page.getView().findViewById(R.id.lo_detail_header)));
        assertEquals("Riders brave sleet on mountain stage", ((ArticlePost) page.getDetailItem()).getTitle());
    }

    @Test
    public void reopenedPageShowsTheCachedCopy() {
        // The first open loads post 9 while the server is up; after the server stops, the second
        // open can only show what the first one stored.
        openDetail(posts, 3);
        server.stop();
        DetailContentFragment page = page(openDetail(posts, 3));
        // The cached page's whole item sequence is pinned, so any change in what the cache keeps
        // shows up here.
        assertEquals("1220,1001,1010,1020,1010,3310,1010,21,21,21", viewTypes(page));
        assertEquals("Researchers used satellite images to follow the ash plume from last month's volcano eruption.",
                ((TextItem) adapter(page).getItem(2)).getContent());
    }

    @Test
    public void failedLoadShowsTheHeaderAndAnError() {
        // The stub server does not know id 999, so the detail request fails.
        ArticlePost unknown = new ArticlePost();
        unknown.setId("999");
        unknown.setTitle("Withdrawn story");
        DetailContentFragment page = page(openDetail(Collections.singletonList(unknown), 0));
        // On failure only three items remain: the leading row, the title row built from the list
        // post's own title, and the error text.
        assertEquals("1220,1001,1010", viewTypes(page));
        assertEquals("Withdrawn story", ((ArticlePost) adapter(page).getItem(1)).getTitle());
        TextItem error = (TextItem) adapter(page).getItem(2);
        assertEquals(app.getString(R.string.text_load_post_detail_error), error.getContent());
        assertEquals(Typeface.BOLD, error.getFontStyle());

        // Post 9 was never opened in this test, so with the server down nothing is cached for it
        // and the page falls back to the same three items.
        server.stop();
        assertEquals("1220,1001,1010", viewTypes(page(openDetail(posts, 3))));
    }

    @Test
    public void imagesOpenTheViewerFromTheThumbnail() {
        DetailActivity activity = openDetail(posts, 2);
        DetailContentFragment page = page(activity);
        // Clicking the body image starts the viewer with the thumbnail link first and the body
        // image second, and a position of 1 pointing at the image clicked.
        row(page, 3).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailContentListFragment.ACTION_VIEW_IMAGES, viewer.getAction());
        assertEquals(Arrays.asList(HOST + "/media/p11-f.png", HOST + "/media/p11-a.png"), viewer.getStringArrayListExtra("links"));
        assertEquals(1, viewer.getIntExtra("position", -1));
        // The thumbnail in the title row opens the viewer at position 0.
        row(page, 1).findViewById(R.id.iv_thumb).performClick();
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("position", -1));

        // Post 12's thumbnail is its body image: the viewer gets that link once.
        activity = openDetail(posts, 0);
        row(page(activity), 3).itemView.performClick();
        viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Collections.singletonList(HOST + "/media/p12-a.png"), viewer.getStringArrayListExtra("links"));
        assertEquals(0, viewer.getIntExtra("position", -1));
    }

    @Test
    public void linksOpenTheInAppBrowserAndVideosTheirApp() {
        DetailActivity activity = openDetail(posts, 3);
        DetailContentFragment page = page(activity);
        // On post 9's page, position 4 is a plain TextView whose text carries clickable spans; the
        // first span is clicked directly.
        TextView text = (TextView) row(page, 4).itemView;
        Spanned spanned = (Spanned) text.getText();
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The started intent is run through a real InAppBrowserActivity to check which URL its
        // WebView loads.
        InAppBrowserActivity opened = Robolectric.buildActivity(InAppBrowserActivity.class, browser).setup().get();
        WebView webView = (WebView) ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://news.example/2026/12/plume-maps", shadowOf(webView).getLastLoadedUrl());

        page = page(activity = openDetail(posts, 2));
        // With nothing registered for the video's view intent, the click shows the no-activity
        // toast.
        row(page, 5).itemView.performClick();
        assertEquals(app.getString(R.string.msg_no_activity_found), ShadowToast.getTextOfLatestToast());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/embed/sl33tSt4ge9"));
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "com.example.player";
        player.activityInfo.name = "Player";
        // Once a player resolves the view intent, the same click starts it with the embed URL as
        // its data.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, player);
        row(page, 5).itemView.performClick();
        assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void handFreeButtonAndIconFollowAutoScroll() {
        DetailContentFragment page = page(openDetail(posts, 2));
        ImageButton handFree = (ImageButton) page.getView().findViewById(R.id.ib_hand_free);
        // Each click toggles hand-free mode and swaps the button icon to match.
        handFree.performClick();
        assertTrue(page.isHandFreeMode());
        assertEquals(R.drawable.ic_hand_free_on, shadowOf(handFree.getDrawable()).getCreatedFromResId());
        handFree.performClick();
        assertFalse(page.isHandFreeMode());
        assertEquals(R.drawable.ic_hand_free, shadowOf(handFree.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void relatedPostsAreTrackedWhenShownAndClicked() {
        DetailContentFragment page = page(openDetail(posts, 2));
        // Opening the page records exactly one event: the show of both related posts, with
        // positions 0 and 1.
        assertEquals(1, TrackHelper.getEvents().size());
        String shown = TrackHelper.getEvents().get(0).toString();
        assertTrue(shown, shown.startsWith("show@detail:related [{id=10, title=Late header sends underdogs through, type=news, category=Football, keywords=[], position=0"));
        assertTrue(shown, shown.contains("{id=8, title=Winter games venue confirmed, type=news, category=Sport, keywords=[], position=1"));
        // Position 9 holds the second related post, id 8, so its click event carries position 1.
        row(page, 9).itemView.performClick();
        String clicked = TrackHelper.getEvents().get(1).toString();
        assertTrue(clicked, clicked.startsWith("click@detail:related [{id=8,") && clicked.contains("position=1"));
    }

    @Test
    public void touchesOnTheTransparentRowReachTheHeader() {
        DetailContentFragment page = page(openDetail(posts, 2));
        final List<MotionEvent> received = new ArrayList<>();
        // The header's listener records each event and consumes it.
        page.getView().findViewById(R.id.lo_detail_header).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                received.add(event);
                return true;
            }
        });
        long now = SystemClock.uptimeMillis();
        // A down event dispatched to the leading row must reach the header's listener, so that row
        // passes touches on instead of keeping them.
        row(page, 0).itemView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(1, received.size());
    }
}
