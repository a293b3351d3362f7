// Stand-in for the news framework (vn.ants): decides whether an activity may open; the framework
// runs checkValidation when a BaseActivity is created.
package vn.ants.support.app.news.util;

import android.app.Activity;

public class ActivityVerifier {
    public boolean check(Activity activity) {
        return true;
    }

    /** True when the activity is one to validate. */
    public boolean checkValidation(Activity activity) {
        return activity != null;
    }

    public void releaseActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
