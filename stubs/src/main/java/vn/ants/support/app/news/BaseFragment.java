// Stand-in for the news framework (vn.ants): the base of the framework's fragments.
package vn.ants.support.app.news;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import vn.ants.support.app.news.config.AbstractConfig;

public class BaseFragment extends Fragment {
    public AbstractConfig getConfig() {
        return NewsApplication.getInstance().getConfig();
    }

    public View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    /** This stand-in shows a toast in place of a snack bar. */
    public void showShortSnackBar(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
