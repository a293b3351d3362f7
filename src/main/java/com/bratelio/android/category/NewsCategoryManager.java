/*
 * Supplies the category list for the news app, backed by the CategoryDao from the DatabaseManager
 * singleton. buildParamsBundle gives the base class the category endpoint link, and
 * loadMenuCategories reads the stored list. syncCategoriesFromServer fetches every category
 * through the inherited loadAllCategories, writes it with syncAll, then reads the table back and
 * compares it with getCategories() to report success. When no DAO is available, the reads return
 * null and the sync reports false.
 */
package com.bratelio.android.category;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.WorkerThread;

import com.bratelio.android.R;
import com.bratelio.android.db.CategoryDao;
import com.bratelio.android.db.DatabaseManager;
import com.bratelio.android.model.category.Category2;

import java.util.List;

import vn.ants.support.app.news.manager.CategoryManager;
import vn.ants.support.app.news.util.Util;
import vn.ants.support.builder.UrlBuilder;

public class NewsCategoryManager extends CategoryManager<Category2> {

    /**
     * Reads every stored category, subcategories included, from the database. Returns null when
     * no DAO is available.
     */
    @WorkerThread
    private List<Category2> loadCachedCategories() {
        DatabaseManager manager = DatabaseManager.getInstance();
        CategoryDao dao = manager.getCategoryDao();
        List<Category2> list = null;
        if (null != dao) {
            list = dao.getAll();
        }
        return list;
    }

    @Override
    protected Bundle buildParamsBundle(Context context) {
        Bundle params = new Bundle();
        // The link is built from the api_base and api_category string resources with no extra
        // query values, and it is placed in the bundle under "key_link".
        String url = new UrlBuilder().build(context, R.string.api_base, R.string.api_category, null);
        params.putString("key_link", url);
        return params;
    }

    @Override
    public List<? extends Category2> getCategories() {
        return super.getCategories();
    }

    @Override
    public List<? extends Category2> loadMenuCategories(Context context) {
        DatabaseManager manager = DatabaseManager.getInstance();
        CategoryDao categoryDao = manager.getCategoryDao();
        List<Category2> categories = null;
        if (null != categoryDao) {
            categories = categoryDao.getAll();
        }
        return categories;
    }

    @Override
    public boolean syncCategoriesFromServer(Context context) {
        // The fetch runs before the DAO check, so a missing DAO still costs a network load and its
        // result is then dropped.
        List<? extends Category2> categories = loadAllCategories(context);
        boolean success = false;
        // Sync categories to db
        DatabaseManager manager = DatabaseManager.getInstance();
        CategoryDao dao = manager.getCategoryDao();
        if (null != dao) {
            dao.syncAll(categories);

            // Verify if insert categories successful
            List<Category2> cachedList = loadCachedCategories();
            // Success means the stored rows read back match the manager's getCategories() under
            // Util.compareLists. The comparison is not against the local categories variable.
            success = Util.compareLists(getCategories(), cachedList);
        }
        return success;
    }
}
