/*
 * Shows a category tags row as a single line of clickable tag views. Setting a CategoryTagsItem
 * rebuilds the container from scratch and styles each category title as a tag. A tap first goes to
 * the holder's own click handling. The category's screen opens only for categories that use the
 * default action, and only when the item view's context is a BaseActivity.
 */
package com.bratelio.android.a.a;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.bratelio.android.R;
import com.bratelio.android.model.category.CategoryTagsItem;

import java.util.List;

import vn.ants.support.app.news.BaseActivity;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.adapter.holder.BaseViewHolder;
import vn.ants.support.app.news.helper.FontHelper;
import vn.ants.support.app.news.item.category.Category;
import vn.ants.support.app.news.setting.Setting;
import vn.ants.support.app.news.view.TagTextView;
import vn.ants.support.util.Converter;

public class TagsViewHolder extends BaseViewHolder {
    private LinearLayout tagContainer;

    public TagsViewHolder(BaseViewHolder.OnHolderClickedListener onHolderClickedListener, View itemView) {
        super(onHolderClickedListener, itemView);
    }

    /**
     * Width and height wrap the text, so the tags stand side by side in the single line. bindTags
     * replaces the white background and the font size taken from settings.
     */
    private TagTextView createTagView(String tag) {
        TagTextView tagView = new TagTextView(this.itemView.getContext());
        tagView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tagView.setTextSize(Setting.getInstance().getCurrentFontSize());
        tagView.setTypeface(FontHelper.getInstance().getTypeface(Setting.getInstance().getCurrentFontType()));
        if (tag != null) {
            tagView.setText(tag);
        }

        tagView.setBackgroundColor(Color.WHITE);
        return tagView;
    }

    /**
     * The styling set here overrides the defaults from createTagView, so the order matters: create
     * first, then restyle.
     */
    private void bindTags(List<? extends Category> tags) {
        // Clearing first stops a recycled holder from adding tags on top of the previous item's
        // tags. A null list leaves the row empty.
        this.tagContainer.removeAllViews();
        if (tags != null) {
            // Five dp in pixels, truncated to int. It is used as vertical padding and as each side
            // margin, and doubled for horizontal padding. At density 1.5, 7.5 truncates to 7 px,
            // giving 14 px left and right padding.
            int space = (int)Converter.dpToPx(this.itemView.getContext(), 5.0F);

            for (final Category category : tags) {
                // Titles are parsed as HTML, so entities and markup show as plain text. A null
                // title gives an empty tag.
                String name = category.getTitle() == null ? "" : Html.fromHtml(category.getTitle()).toString();
                TagTextView tagView = this.createTagView(name);
                tagView.setBackgroundResource(R.drawable.selector_secondary_color_rect);
                tagView.setPadding(space * 2, space, space * 2, space);
                tagView.setTextSize(12.5F);
                tagView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.text_secondary));
                // createTagView set LinearLayout params, so this cast holds. The margins are added
                // to those params and then set back on the view.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)tagView.getLayoutParams();
                lp.leftMargin = space;
                lp.rightMargin = space;
                tagView.setLayoutParams(lp);
                // Each listener captures the category from its own loop pass, so a tap always
                // refers to the tag that was tapped.
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TagsViewHolder.this.onClick(v);
                        if (category.isUseDefaultAction() && TagsViewHolder.this.itemView.getContext() instanceof BaseActivity) {
                            ((BaseActivity)TagsViewHolder.this.itemView.getContext()).startCategoryActivity(category, true);
                        }

                    }
                });
                this.tagContainer.addView(tagView);
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // The layout must contain layout_tag_content, because bindTags uses this container on
        // every bind.
        this.tagContainer = (LinearLayout)this.findViewById(R.id.layout_tag_content);
    }

    @Override
    public void setData(IFlexItem iFlexItem) {
        super.setData(iFlexItem);
        // Items of any other type leave the previously built tags in place.
        if (iFlexItem instanceof CategoryTagsItem) {
            CategoryTagsItem item = (CategoryTagsItem) iFlexItem;
            this.bindTags(item.getCategories());
        }

    }
}
