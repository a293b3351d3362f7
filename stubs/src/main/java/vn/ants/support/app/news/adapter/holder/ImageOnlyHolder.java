// Stand-in for the news framework (vn.ants): an image row; a tap goes to the listener. This
// stand-in draws no image.
package vn.ants.support.app.news.adapter.holder;

import android.view.View;

public class ImageOnlyHolder extends BaseViewHolder {
    public ImageOnlyHolder(OnHolderClickedListener listener, View itemView) {
        super(listener, itemView);
    }
}
