/*
 * Supplies the app's own config to the news framework, reports FCM as unsupported and hands the
 * validity check to a CategoryActivityVerifier called with null. After the base validity step it
 * sets up the database and then loads categories from local storage. onCreate starts OneSignal
 * once the base setup has run.
 */
package com.bratelio.android;

import com.bratelio.android.config.AppNewsConfig;
import com.bratelio.android.db.DatabaseManager;
import com.bratelio.android.category.NewsCategoryManager;
import com.bratelio.android.util.CategoryActivityVerifier;
import com.onesignal.OneSignal;

import vn.ants.support.app.news.NewsApplication;
import vn.ants.support.app.news.config.AbstractConfig;

public class MainApplication extends NewsApplication {
    @Override
    protected AbstractConfig createConfig() {
        return new AppNewsConfig();
    }

    @Override
    public boolean supportFCM() {
        return false;
    }

    @Override
    public boolean validateApp() {
        return (new CategoryActivityVerifier()).check(null);
    }

    @Override
    public void makeSureAppValid() {
        super.makeSureAppValid();
        DatabaseManager.init(this.getApplicationContext());
        NewsCategoryManager.getInstance().initFromLocal(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this).init();

    }
}
