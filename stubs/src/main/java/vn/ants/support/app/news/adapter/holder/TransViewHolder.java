// Stand-in for the news framework (vn.ants): the transparent top row over which the detail header
// lies; its touches go to the listener.
package vn.ants.support.app.news.adapter.holder;

import android.view.MotionEvent;
import android.view.View;

public class TransViewHolder extends BaseViewHolder {
    public TransViewHolder(OnHolderClickedListener listener, View itemView) {
        super(listener, itemView);
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getListener().onTouch(event, TransViewHolder.this);
                return true;
            }
        });
    }
}
