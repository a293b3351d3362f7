// Stand-in for the news framework (vn.ants): a video row that shows its link; a tap goes to the
// listener.
package vn.ants.support.app.news.adapter.holder;

import android.view.View;
import android.widget.TextView;

import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.adapter.item.MultiMediaItem;

public class MultiMediaHolder extends BaseViewHolder {
    public MultiMediaHolder(OnHolderClickedListener listener, View itemView) {
        super(listener, itemView);
    }

    @Override
    public void setData(IFlexItem item) {
        super.setData(item);
        ((TextView) itemView).setText("\u25B6 " + ((MultiMediaItem) item).getLink());
    }
}
