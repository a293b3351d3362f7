/*
 * Detail-screen data that wraps a single ArticlePost. Image links, post id and the content check
 * are all derived from that post, so until setPost is called they give null, null and false.
 */
package com.bratelio.android.post;

import java.util.ArrayList;
import java.util.List;

import vn.ants.app.support.news.auto.annotation.DetailPostData;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.item.data.BaseDetailPostData;

@DetailPostData
public class DetailPost extends BaseDetailPostData {

    private ArticlePost post;

    public ArticlePost getPost() {
        return post;
    }

    public void setPost(ArticlePost post) {
        this.post = post;
    }

    @Override
    public List<String> extractImageLinks() {
        // Returns the small, medium and big thumbnails in that order; entries may be null. The
        // whole list is null when there is no post.
        List<String> list = null;
        if (post != null) {
            list = new ArrayList<>();
            list.add(post.getThumbSmall());
            list.add(post.getThumbMedium());
            list.add(post.getThumbBig());
        }
        return list;
    }

    @Override
    public String getPostId() {
        return null != post ? post.getId() : null;
    }

    @Override
    public boolean hasContent() {
        return null != post;
    }

    @Override
    public Class toClass() {
        return DetailPost.class;
    }

    @Override
    public List<? extends IFlexItem> toDetailItems() {
        return super.toDetailItems();
    }
}
