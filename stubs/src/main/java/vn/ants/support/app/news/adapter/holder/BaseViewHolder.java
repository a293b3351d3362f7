// Stand-in for the news framework (vn.ants): a list row; initView runs when it is made, and clicks,
// touches and link taps go to the listener.
package vn.ants.support.app.news.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import vn.ants.support.app.news.adapter.BaseFlexItem;
import vn.ants.support.app.news.adapter.IFlexItem;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public interface OnHolderClickedListener {
        void onClicked(View view, BaseViewHolder holder);

        void onTouch(MotionEvent event, BaseViewHolder holder);

        void onLinkClicked(String url);
    }

    private final OnHolderClickedListener listener;
    private IFlexItem itemData;

    public BaseViewHolder(OnHolderClickedListener listener, View itemView) {
        super(itemView);
        this.listener = listener;
        initView();
    }

    protected void initView() {
        itemView.setOnClickListener(this);
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public OnHolderClickedListener getListener() {
        return listener;
    }

    /** Keeps the item and applies its margins. */
    public void setData(IFlexItem item) {
        itemData = item;
        if (item instanceof BaseFlexItem && ((BaseFlexItem) item).getItemDecorator() != null
                && itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            int[] m = ((BaseFlexItem) item).getItemDecorator().getMargins();
            ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).setMargins(m[0], m[1], m[2], m[3]);
        }
    }

    public IFlexItem getItemData() {
        return itemData;
    }

    public void onViewBound() {
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClicked(view, this);
        }
    }
}
