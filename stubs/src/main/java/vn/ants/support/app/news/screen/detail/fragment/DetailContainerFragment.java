// Stand-in for the news framework (vn.ants): the fragment that a detail activity shows.
package vn.ants.support.app.news.screen.detail.fragment;

import vn.ants.support.app.news.BaseFragment;

public abstract class DetailContainerFragment extends BaseFragment {
}
