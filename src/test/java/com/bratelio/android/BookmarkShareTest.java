/*
 * Before each test the detail page for the fourth home post is opened, and the tests exercise its
 * bookmark button and share control. The bookmark test checks the star drawable, the toast, the
 * stored flag for post "9" and that a reopened page shows the saved state. The share tests
 * register fake packages and resolvers with Robolectric's package manager to drive the share
 * popup. They then check the intents it starts or, when no rows exist, the system chooser.
 */
package com.bratelio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bratelio.android.post.ArticlePost;
import com.bratelio.android.screen.detail.DetailActivity;
import com.bratelio.android.screen.detail.fragment.DetailContentFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.db.DBAccess;

public class BookmarkShareTest extends AppTestBase {
    private List<? extends IFlexItem> posts;
    private DetailActivity activity;
    private DetailContentFragment page;

    @Before
    public void openArticle() {
        // Categories are synced first because DetailActivity finishes at once without them.
        syncCategories();
        posts = loadHome(postsUrl());
        // Index 3 of the stub server's home list is the post with id "9", which the bookmark
        // assertions rely on.
        activity = openDetail(posts, 3);
        page = page(activity);
    }

    private static int star(DetailContentFragment page) {
        // Returns the resource id the button's image was created from, which tells the normal star
        // from the active one.
        return shadowOf(((ImageButton) page.getView().findViewById(R.id.ib_bookmark)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds a resolver entry whose activity name is the package plus ".Share" and whose label is
     * the text the popup row shows.
     */
    private static ResolveInfo app(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        info.nonLocalizedLabel = label;
        return info;
    }

    private ListView openSharePopup() {
        page.getView().findViewById(R.id.lo_container_share).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup's content is either the list itself or a group whose first child is the list;
        // both shapes are accepted.
        return (ListView) (content instanceof ListView ? content : ((ViewGroup) content).getChildAt(0));
    }

    private static void pick(ListView rows, int position) {
        // A null view is passed, so the popup's item click handling has to work from the position
        // alone.
        rows.performItemClick(null, position, position);
    }

    @Test
    public void bookmarkTogglesTheStoredPostAndItsStar() {
        assertEquals(R.drawable.ic_star_normal, star(page));
        // The same button both adds and removes the bookmark; the second click below undoes this
        // one.
        page.getView().findViewById(R.id.ib_bookmark).performClick();
        assertEquals(app.getString(R.string.bookmark_success), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_star_active, star(page));
        assertTrue(DBAccess.getInstance().getPostDB().isBookmarkedById("9"));
        // A second page opened on the same post starts with the active star, so the state is read
        // back from storage rather than held by the first page.
        assertEquals(R.drawable.ic_star_active, star(page(openDetail(posts, 3))));

        // The first page is clicked again here, not the one just opened.
        page.getView().findViewById(R.id.ib_bookmark).performClick();
        assertEquals(app.getString(R.string.unbookmark_success), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_star_normal, star(page));
        assertFalse(DBAccess.getInstance().getPostDB().isBookmarkedById("9"));
    }

    @Test
    public void sharePopupOffersWhatsAppFirstThenTheShareApps() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing the package alone makes its row appear, but no activity resolves for it yet.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, app("com.example.mail", "Mail"));
        ListView rows = openSharePopup();
        // There are two rows: the installed package first, then the single app that answers the
        // plain-text send intent.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("WhatsApp", textOf(rows.getAdapter().getView(0, null, rows)));
        assertEquals("Mail", textOf(rows.getAdapter().getView(1, null, rows)));

        pick(rows, 0);
        // With the package installed but no activity for the send intent narrowed to it, the pick
        // shows the no-activity toast.
        assertEquals(app.getString(R.string.msg_no_activity_found), ShadowToast.getTextOfLatestToast());
        // Registering a resolver for the send intent narrowed to that package lets the next pick
        // start it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(send).setPackage("com.whatsapp"), app("com.whatsapp", "WhatsApp"));
        pick(rows, 0);
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertEquals("com.whatsapp", shared.getPackage());
        // The shared text is the post's source value.
        assertEquals(((ArticlePost) posts.get(3)).getSource(), shared.getStringExtra(Intent.EXTRA_TEXT));

        pick(rows, 1);
        // The second row starts the send intent narrowed to the mail package.
        assertEquals("com.example.mail", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void withoutShareRowsTheDefaultShareOpens() {
        // No share apps are registered in this test, so the click goes straight to the system
        // chooser.
        page.getView().findViewById(R.id.lo_container_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent wrapped in the chooser carries the same source text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(((ArticlePost) posts.get(3)).getSource(), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
