// Stand-in for the news framework (vn.ants): the header row of an article (title, date, category
// and thumbnail); a tap on the thumbnail goes to the listener.
package vn.ants.support.app.news.adapter.holder;

import android.view.View;
import android.widget.TextView;

import vn.ants.support.R;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.item.post.Post;

public class PostDetailHeaderHolder extends BaseViewHolder {
    public PostDetailHeaderHolder(OnHolderClickedListener listener, View itemView) {
        super(listener, itemView);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.iv_thumb).setOnClickListener(this);
    }

    @Override
    public void setData(IFlexItem item) {
        super.setData(item);
        Post post = (Post) item;
        ((TextView) findViewById(R.id.tv_title)).setText(post.getTitle());
        ((TextView) findViewById(R.id.tv_date)).setText(post.getFormattedDate(getContext(), post.getCreatedDate()));
        ((TextView) findViewById(R.id.tv_category)).setText(post.getCategoryName());
    }
}
