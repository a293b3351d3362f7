/*
 * Before every test a new stub server starts and TrackHelper's event list is emptied; after it the
 * server stops and DatabaseManager's static instance is reset through reflection. The helpers
 * follow the framework's own routes: loadHome builds the nested Bundle that the news API reads,
 * detailIntent and openDetail start DetailActivity as a list would, and awaitPage plus page reach
 * the loaded DetailContentFragment. textOf flattens a view tree to text for assertions.
 */
package com.bratelio.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratelio.android.category.NewsCategoryManager;
import com.bratelio.android.db.DatabaseManager;
import com.bratelio.android.screen.detail.DetailActivity;
import com.bratelio.android.screen.detail.fragment.DetailContentFragment;
import com.bratelio.stub.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import vn.ants.insight.TrackHelper;
import vn.ants.support.app.news.NewsApplication;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.item.post.Post;

/**
 * Runs each test on the app that Robolectric starts from the manifest, with the stub API server
 * up, and opens screens as the framework does. The app's singletons outlive a test, so they are
 * cleared after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The stub server listens on the loopback address at its fixed port, so every URL the tests
     * build or compare starts with this.
     */
    protected static final String HOST = "http://127.0.0.1:" + StubApiServer.PORT;
    protected StubApiServer server;
    protected NewsApplication app;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server; a test that stops it partway through is how a failing
        // network is simulated.
        server = StubApiServer.start();
        app = (NewsApplication) RuntimeEnvironment.getApplication();
        // The event list is static and tests check its size, so events left by an earlier test
        // would otherwise be counted.
        TrackHelper.getEvents().clear();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // DatabaseManager keeps its instance in a static field that outlives the test; setting it
        // to null makes the next test build a new one rather than reuse this test's.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected boolean syncCategories() {
        return NewsCategoryManager.getInstance().syncCategoriesFromServer(app);
    }

    /** The home list, as the framework loads it with the posts URL. */
    protected List<? extends IFlexItem> loadHome(String link) {
        Bundle params = new Bundle();
        // The link goes into an inner Bundle stored under "param_bundle", which is the shape
        // loadNews is given here.
        params.putString("key_link", link);
        Bundle extras = new Bundle();
        extras.putBundle("param_bundle", params);
        return app.getConfig().createNewsAPI().loadNews(app, 100, extras);
    }

    protected String postsUrl() {
        return HOST + "/wp-json/wp/v2/posts?_embed=1";
    }

    /** DetailActivity's intent as the framework makes it: the list's posts and an index. */
    @SuppressWarnings("unchecked")
    protected Intent detailIntent(List<? extends IFlexItem> posts, int index) {
        // The posts are copied into an ArrayList because putParcelableArrayListExtra takes that
        // type.
        return new Intent(app, DetailActivity.class)
                .putParcelableArrayListExtra(DetailActivity.EXTRA_POSTS, new ArrayList<>((List<Post>) posts))
                .putExtra(DetailActivity.EXTRA_INDEX, index);
    }

    /** Opens DetailActivity on the posts at the index and waits until its page has loaded. */
    protected DetailActivity openDetail(List<? extends IFlexItem> posts, int index) {
        // setup drives the activity through create, start and resume, so the pager and its page
        // exist before the wait begins.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, detailIntent(posts, index)).setup().get();
        awaitPage();
        return activity;
    }

    /** Waits until the pages' loader threads end and the main thread has run what they posted. */
    protected void awaitPage() {
        // The wait is capped at 20 seconds, so a loader that never ends lets the test continue and
        // fail on its assertions instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        boolean loading = true;
        while (loading && System.currentTimeMillis() < end) {
            // Idling the main looper each round runs what the loader threads have posted to it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            loading = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // A page counts as loading while any live thread is named "detail-loader"; this
                // name must stay in step with the one the loader threads are given.
                loading |= thread.getName().equals("detail-loader") && thread.isAlive();
            }
        }
        // One more idle after the last loader ends runs whatever it posted just before finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    protected DetailContentFragment page(DetailActivity activity) {
        // This relies on the pager being the activity's first fragment and the page being the
        // pager's first child fragment.
        Fragment pager = activity.getSupportFragmentManager().getFragments().get(0);
        return (DetailContentFragment) pager.getChildFragmentManager().getFragments().get(0);
    }

    /** The texts that a view shows, its children's included. */
    protected static String textOf(View view) {
        // A TextView ends the walk and its own text is returned; a view that is neither a TextView
        // nor a group gives an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = textOf(((ViewGroup) view).getChildAt(i));
                // The separator goes only between non-empty texts; for example, children "A", ""
                // and "B" give "A | B".
                text.append(text.length() > 0 && !child.isEmpty() ? " | " : "").append(child);
            }
        }
        return text.toString();
    }
}
