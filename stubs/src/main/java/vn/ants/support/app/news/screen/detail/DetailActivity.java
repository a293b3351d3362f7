// Stand-in for the news framework (vn.ants): the detail screen; it shows the app's container
// fragment for the posts and the index that it is opened with.
package vn.ants.support.app.news.screen.detail;

import android.os.Bundle;

import vn.ants.support.app.news.BaseActivity;
import vn.ants.support.app.news.screen.detail.fragment.DetailContainerFragment;

public abstract class DetailActivity extends BaseActivity {
    /** An ArrayList of the posts to page through. */
    public static final String EXTRA_POSTS = "vn.ants.support.app.news.intent.data.posts";
    public static final String EXTRA_INDEX = "vn.ants.support.app.news.intent.data.index";

    public abstract DetailContainerFragment getDetailFragment();

    protected void onAfterOnCreate() {
    }

    public boolean supportMenu() {
        return false;
    }

    protected boolean supportPushToClose() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        if (savedInstanceState == null) {
            DetailContainerFragment fragment = getDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
        onAfterOnCreate();
    }
}
