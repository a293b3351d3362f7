/*
 * Creates the page for each pager position as a new DetailContentFragment. Its arguments carry the
 * post at that index, under the key DetailContentFragment.onCreate reads, together with the page
 * index.
 */
package com.bratelio.android.screen.detail.fragment;

import android.os.Bundle;

import vn.ants.support.app.news.BaseFragment;
import vn.ants.support.app.news.item.post.Post;
import vn.ants.support.app.news.screen.detail.fragment.DetailPagerFragment;

public class DetailPagerFragment2 extends DetailPagerFragment {

    @Override
    protected BaseFragment getFragmentAt(final int index) {
        final Post post = mItems.get(index);
        final DetailContentFragment fragment = new DetailContentFragment();

        final Bundle bundle = new Bundle();
        bundle.putParcelable("vn.ants.support.app.news.intent.data.post", post);
        bundle.putInt("vn.ants.support.v2.base.fragment_index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

}
