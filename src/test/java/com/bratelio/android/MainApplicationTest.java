/*
 * Checks that the application Robolectric builds from the manifest is set up on start: its config
 * is an AppNewsConfig, the push SDK was started with the application itself, and the database has
 * a category DAO.
 */
package com.bratelio.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bratelio.android.category.NewsCategoryManager;
import com.bratelio.android.config.AppNewsConfig;
import com.bratelio.android.db.DatabaseManager;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainApplicationTest extends AppTestBase {
    @Test
    public void startsFromTheManifestWithItsConfig() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.getConfig() instanceof AppNewsConfig);
        assertSame(app, OneSignal.getContext());
        assertNotNull(DatabaseManager.getInstance().getCategoryDao());
        assertFalse(app.validateApp());

        // The order matters here: validateApp is false before the category sync and true only
        // after the sync succeeds.
        assertTrue(NewsCategoryManager.getInstance().syncCategoriesFromServer(app));
        assertTrue(app.validateApp());
    }
}
