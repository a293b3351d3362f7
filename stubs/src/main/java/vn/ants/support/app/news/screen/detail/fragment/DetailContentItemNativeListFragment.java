// Stand-in for the news framework (vn.ants): an article page whose ads are native list items.
package vn.ants.support.app.news.screen.detail.fragment;

public abstract class DetailContentItemNativeListFragment extends DetailContentListFragment {
}
