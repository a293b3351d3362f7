/*
 * Shows each share option as one row, with its icon to the left of its name. Rows are recycled
 * with the view-holder pattern. A new row is inflated from the given layout and its title view is
 * kept in the view's tag, while a recycled row gets its holder back from that tag.
 */
package com.bratelio.android.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bratelio.android.R;

import java.util.List;

import vn.ants.support.app.news.helper.SocialHelper;

public class ShareItemAdapter extends ArrayAdapter<SocialHelper.ShareItem> {
    private int layoutResId;
    private Context context;

    public ShareItemAdapter(Context context, int layoutResId, List<SocialHelper.ShareItem> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.context = context;
    }

    private View bindView(int position, View view, ViewGroup parent) {
        ShareItemAdapter.ViewHolder viewHolder;
        if (view == null) {
            // The context passed to the constructor must be an Activity, because the cast uses its
            // layout inflater. The layout must contain tv_title.
            view = ((Activity)this.context).getLayoutInflater().inflate(this.layoutResId, parent, false);
            viewHolder = new ShareItemAdapter.ViewHolder();
            viewHolder.titleView = (TextView)view.findViewById(R.id.tv_title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ShareItemAdapter.ViewHolder)view.getTag();
        }

        SocialHelper.ShareItem item = this.getItem(position);
        // With a null item, a recycled row keeps the icon and text it showed before.
        if (item != null) {
            viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
            viewHolder.titleView.setText(item.getName());
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.bindView(position, convertView, parent);
    }

    static class ViewHolder {
        TextView titleView;
    }
}
