// Stand-in for the news framework (vn.ants): the application that the framework starts; it
// creates the app's config and category manager once.
package vn.ants.support.app.news;

import android.app.Application;

import vn.ants.support.app.news.config.AbstractConfig;
import vn.ants.support.app.news.db.DBAccess;
import vn.ants.support.app.news.manager.CategoryManager;

public abstract class NewsApplication extends Application {
    private static NewsApplication instance;
    private AbstractConfig config;
    private CategoryManager categoryManager;

    public static NewsApplication getInstance() {
        return instance;
    }

    protected abstract AbstractConfig createConfig();

    /** Whether the framework's own push support is used; this stand-in has none to start. */
    public boolean supportFCM() {
        return true;
    }

    public boolean validateApp() {
        return true;
    }

    public void makeSureAppValid() {
        DBAccess.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        config = createConfig();
        makeSureAppValid();
    }

    public AbstractConfig getConfig() {
        return config;
    }

    public CategoryManager getCategoryManager() {
        if (categoryManager == null) {
            categoryManager = config.createCategoryManager();
        }
        return categoryManager;
    }
}
