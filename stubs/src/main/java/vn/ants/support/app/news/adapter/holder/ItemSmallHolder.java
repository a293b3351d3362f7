// Stand-in for the news framework (vn.ants): a post row with the post's type icon, title, date
// and category.
package vn.ants.support.app.news.adapter.holder;

import android.view.View;
import android.widget.TextView;

import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.item.post.Post;

public class ItemSmallHolder extends BaseViewHolder {
    public ItemSmallHolder(OnHolderClickedListener listener, View itemView) {
        super(listener, itemView);
    }

    @Override
    public void setData(IFlexItem item) {
        super.setData(item);
        Post post = (Post) item;
        TextView view = (TextView) itemView;
        view.setCompoundDrawablesWithIntrinsicBounds(post.getItemTypeDrawableId(), 0, 0, 0);
        view.setText(post.getTitle() + "\n" + post.getFormattedDate(getContext(), post.getCreatedDate())
                + " \u00B7 " + post.getCategoryName());
    }
}
