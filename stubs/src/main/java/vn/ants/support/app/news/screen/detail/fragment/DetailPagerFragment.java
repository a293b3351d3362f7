// Stand-in for the news framework (vn.ants): the detail pages of a list of posts; it shows the
// page at the index that it is opened with.
package vn.ants.support.app.news.screen.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import vn.ants.support.app.news.BaseFragment;
import vn.ants.support.app.news.item.post.Post;
import vn.ants.support.app.news.screen.detail.DetailActivity;

public abstract class DetailPagerFragment extends DetailContainerFragment {
    protected List<Post> mItems;
    protected int mIndex;

    protected abstract BaseFragment getFragmentAt(int index);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mItems = getArguments().getParcelableArrayList(DetailActivity.EXTRA_POSTS);
        mIndex = getArguments().getInt(DetailActivity.EXTRA_INDEX);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout pages = new FrameLayout(inflater.getContext());
        pages.setId(View.generateViewId());
        return pages;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), getFragmentAt(mIndex)).commit();
        }
    }
}
