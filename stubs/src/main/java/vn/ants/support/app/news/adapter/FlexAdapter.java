// Stand-in for the news framework (vn.ants): shows list items in a RecyclerView. A subclass makes
// the holders of its own view types in onCreateBaseViewHolder; the rest get plain holders here,
// chosen by the kind of item.
package vn.ants.support.app.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.ants.support.R;
import vn.ants.support.app.news.adapter.holder.BaseViewHolder;
import vn.ants.support.app.news.adapter.holder.ImageOnlyHolder;
import vn.ants.support.app.news.adapter.holder.ItemSmallHolder;
import vn.ants.support.app.news.adapter.holder.MultiMediaHolder;
import vn.ants.support.app.news.adapter.holder.PostDetailHeaderHolder;
import vn.ants.support.app.news.adapter.holder.TextHolder;
import vn.ants.support.app.news.adapter.holder.TransViewHolder;
import vn.ants.support.app.news.adapter.item.ImageItem;
import vn.ants.support.app.news.adapter.item.MultiMediaItem;
import vn.ants.support.app.news.adapter.item.TextItem;
import vn.ants.support.app.news.item.post.Post;

public class FlexAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /** The transparent top row that lies under the detail header. */
    public static final int VIEW_TYPE_TRANS = 1220;
    /** The header row of an article. */
    public static final int VIEW_TYPE_POST_HEADER = 1001;

    private final List<IFlexItem> items = new ArrayList<>();
    private BaseViewHolder.OnHolderClickedListener onHolderClickedListener;

    public BaseViewHolder.OnHolderClickedListener getOnHolderClickedListener() {
        return onHolderClickedListener;
    }

    public void setOnHolderClickedListener(BaseViewHolder.OnHolderClickedListener listener) {
        onHolderClickedListener = listener;
    }

    public void setItems(List<? extends IFlexItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /** The adapter's own list: a change to it shows after notifyDataSetChanged. */
    public List<IFlexItem> getItems() {
        return items;
    }

    public IFlexItem getItem(int position) {
        return items.get(position);
    }

    public List<IFlexItem> getItemsByViewType(int viewType) {
        List<IFlexItem> result = new ArrayList<>();
        for (IFlexItem item : items) {
            if (item.getViewType() == viewType) {
                result.add(item);
            }
        }
        return result;
    }

    public int getItemCount(int viewType) {
        return getItemsByViewType(viewType).size();
    }

    public void requestRebindHolder(int viewType) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getViewType() == viewType) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = onCreateBaseViewHolder(parent, viewType);
        return holder != null ? holder : createPlainHolder(parent, viewType);
    }

    private BaseViewHolder createPlainHolder(ViewGroup parent, int viewType) {
        IFlexItem sample = getItemsByViewType(viewType).get(0);
        if (viewType == VIEW_TYPE_TRANS) {
            View view = new View(parent.getContext());
            view.setMinimumHeight(parent.getResources().getDimensionPixelSize(R.dimen.like_share_height));
            return new TransViewHolder(onHolderClickedListener, fill(view));
        }
        if (sample instanceof Post) {
            return viewType == VIEW_TYPE_POST_HEADER
                    ? new PostDetailHeaderHolder(onHolderClickedListener, LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.holder_post_detail_header, parent, false))
                    : new ItemSmallHolder(onHolderClickedListener, fill(new TextView(parent.getContext())));
        }
        if (sample instanceof TextItem) {
            return new TextHolder(onHolderClickedListener, fill(new TextView(parent.getContext())));
        }
        if (sample instanceof ImageItem) {
            ImageView view = new ImageView(parent.getContext());
            view.setMinimumHeight(parent.getResources().getDimensionPixelSize(R.dimen.like_share_height));
            return new ImageOnlyHolder(onHolderClickedListener, fill(view));
        }
        if (sample instanceof MultiMediaItem) {
            return new MultiMediaHolder(onHolderClickedListener, fill(new TextView(parent.getContext())));
        }
        return new BaseViewHolder(onHolderClickedListener, fill(new ProgressBar(parent.getContext())));
    }

    private static View fill(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
        holder.onViewBound();
    }
}
