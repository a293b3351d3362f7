/*
 * Gates activities on app data being ready: the DatabaseManager singleton must exist and
 * NewsCategoryManager must report that it holds categories. Only when both conditions hold does
 * check defer to the base verifier.
 */
package com.bratelio.android.util;

import android.app.Activity;

import com.bratelio.android.category.NewsCategoryManager;
import com.bratelio.android.db.DatabaseManager;

import vn.ants.support.app.news.util.ActivityVerifier;

public class CategoryActivityVerifier extends ActivityVerifier {
    @Override
    public boolean check(Activity activity) {
        if (null != DatabaseManager.getInstance() && NewsCategoryManager.getInstance().hasCategory()) {
            return super.check(activity);
        }
        return false;
    }

    @Override
    public boolean checkValidation(Activity activity) {
        // When the base verifier returns true, the result is true only if the database and
        // categories are available; otherwise the activity is released and false is returned. When
        // the base returns false, the result is false and nothing is released.
        boolean needFinish = super.checkValidation(activity);
        if (needFinish) {
            if (null != DatabaseManager.getInstance() && NewsCategoryManager.getInstance().hasCategory()) {
                return true;
            }
            releaseActivity(activity);
        }
        return false;
    }
}
