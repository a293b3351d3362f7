/*
 * Checks category storage against the stub server's tree of eight ids. A sync stores and serves
 * all of them, and a failed sync leaves the stored rows for a new manager to load. DetailActivity
 * finishes itself while no categories exist.
 */
package com.bratelio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bratelio.android.category.NewsCategoryManager;
import com.bratelio.android.db.DatabaseManager;
import com.bratelio.android.model.category.Category2;
import com.bratelio.android.screen.detail.DetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import vn.ants.support.app.news.item.category.Category;

public class CategoriesTest extends AppTestBase {
    /**
     * Ids are joined with no separator, so "12345678" means ids 1 to 8 in that order; this reads
     * unambiguously only while ids are single characters.
     */
    private static String ids(List<?> categories) {
        StringBuilder ids = new StringBuilder();
        for (Object category : categories) {
            ids.append(((Category) category).getId());
        }
        return ids.toString();
    }

    @Test
    public void syncStoresTheWholeTreeAndAnswersFromIt() {
        assertTrue(syncCategories());
        NewsCategoryManager manager = (NewsCategoryManager) NewsCategoryManager.getInstance();
        assertEquals("12345678", ids(DatabaseManager.getInstance().getCategoryDao().getAll()));
        assertEquals("12345678", ids(manager.loadMenuCategories(app)));
        Category2 asia = (Category2) manager.findCategoryById("5");
        assertEquals("Asia & Pacific", asia.getTitle());
        assertEquals("1", asia.getParentId());
        // An unknown id gives null rather than an exception.
        assertNull(manager.findCategoryById("99"));
        // Category 1 has children 4 and 5, and Asia, id 5, has none, which gives an empty string.
        assertEquals("45", ids(manager.subCategoriesFrom((Category2) manager.findCategoryById("1"))));
        assertEquals("", ids(manager.subCategoriesFrom(asia)));
    }

    @Test
    public void failedSyncKeepsTheStoredRowsForTheNextStart() {
        assertTrue(syncCategories());
        server.stop();
        // With the server stopped, the sync reports false and all stored rows remain.
        assertFalse(syncCategories());
        assertEquals("12345678", ids(DatabaseManager.getInstance().getCategoryDao().getAll()));

        // A restart with the server down reads the categories back from news_db.
        NewsCategoryManager restarted = (NewsCategoryManager) app.getConfig().createCategoryManager();
        restarted.initFromLocal(app);
        assertTrue(restarted.hasCategory());
        assertEquals("Europe", restarted.findCategoryById("4").getTitle());
    }

    @Test
    public void activityIsReleasedUntilCategoriesAreLoaded() {
        Intent intent = detailIntent(loadHome(postsUrl()), 0);
        // Before any sync the activity finishes during setup; after a sync the same intent opens
        // normally.
        assertTrue(Robolectric.buildActivity(DetailActivity.class, intent).setup().get().isFinishing());
        syncCategories();
        assertFalse(Robolectric.buildActivity(DetailActivity.class, intent).setup().get().isFinishing());
        // Waiting for the page's loader means the test ends with no loader thread still running.
        awaitPage();
    }
}
