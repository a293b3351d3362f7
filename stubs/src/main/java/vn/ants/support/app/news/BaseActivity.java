// Stand-in for the news framework (vn.ants): the base of the framework's activities; the config's
// activity verifier checks each one as it is created.
package vn.ants.support.app.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import vn.ants.support.app.news.config.AbstractConfig;
import vn.ants.support.app.news.item.category.Category;
import vn.ants.support.app.news.util.ActivityVerifier;

public class BaseActivity extends AppCompatActivity {
    public static final String ACTION_CATEGORY = "vn.ants.support.app.news.action.CATEGORY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVerifier verifier = getConfig() == null ? null : getConfig().newActivityVerifier();
        if (verifier != null) {
            verifier.checkValidation(this);
        }
    }

    public AbstractConfig getConfig() {
        return ((NewsApplication) getApplication()).getConfig();
    }

    public boolean canHandleIntent(Intent intent) {
        return intent.resolveActivity(getPackageManager()) != null;
    }

    /** This stand-in shows a toast in place of a snack bar. */
    public void showShortSnackBar(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Opens the framework's category screen. */
    public void startCategoryActivity(Category category, boolean fromTag) {
        startActivity(new Intent(ACTION_CATEGORY).putExtra("category_id", category.getId()).putExtra("from_tag", fromTag));
    }
}
