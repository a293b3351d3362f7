/*
 * Article model for the news list and detail screens. It adds a featured flag, category id and
 * slug, detail HTML, media type and related posts to the library Post. fillFromRemote builds it
 * from a RemotePost and resolves the category name and slug through the NewsCategoryManager
 * singleton, so categories must already be loaded for those fields to be filled. Parcelling writes
 * the superclass fields first, then these extra fields in a fixed order that the Parcel
 * constructor reads back in the same order.
 */
package com.bratelio.android.post;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bratelio.android.R;
import com.bratelio.android.category.NewsCategoryManager;
import com.bratelio.android.model.category.Category2;
import com.bratelio.android.remote.RemotePost;
import com.bratelio.android.util.NewsHelper;

import java.util.List;

import vn.ants.app.support.news.auto.annotation.Post;
import vn.ants.support.app.news.item.category.Category;
import vn.ants.support.util.Formatter;

@Post
public class ArticlePost extends vn.ants.support.app.news.item.post.Post {
    private boolean featured;
    private String categoryId;
    private String categorySlug;
    private String detailContent;

    private List<ArticlePost> relatedPosts;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategorySlug() {
        return categorySlug;
    }

    public void setCategorySlug(String categorySlug) {
        this.categorySlug = categorySlug;
    }

    /**
     * Only -1 (play icon) and 2 (photo icon) produce a drawable in getItemTypeDrawableId; every
     * other value, including the default 0, gives no icon.
     */
    private int mediaType;

    public ArticlePost() {
    }

    /**
     * The read order must mirror writeToParcel exactly: super fields, mediaType, detailContent,
     * relatedPosts, featured, categoryId, categorySlug. Any mismatch shifts every later value.
     */
    protected ArticlePost(Parcel in) {
        super(in);
        mediaType = in.readInt();
        detailContent = in.readString();
        // Related posts are rebuilt with this class's own CREATOR, so nested posts are restored
        // the same way.
        relatedPosts = in.createTypedArrayList(CREATOR);
        featured = in.readByte() == 1;
        categoryId = in.readString();
        categorySlug = in.readString();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public static final Parcelable.Creator<ArticlePost> CREATOR = new Parcelable.Creator<ArticlePost>() {
        public ArticlePost createFromParcel(Parcel source) {
            return new ArticlePost(source);
        }

        public ArticlePost[] newArray(int size) {
            return new ArticlePost[size];
        }
    };

    /**
     * Copies a fixed subset of fields. featured, categorySlug, relatedPosts and the created date
     * keep their current values. A null post changes nothing.
     */
    public void copyFrom(ArticlePost post) {
        if (null != post) {
            setId(post.getId());
            setTitle(post.getTitle());
            setDesc(post.getDesc());
            setUpdatedDate(post.getUpdatedDate());
            setCategoryId(post.getCategoryId());
            setCategoryName(post.getCategoryName());
            setThumbBig(post.getThumbBig());
            setThumbMedium(post.getThumbMedium());
            setThumbSmall(post.getThumbSmall());
            setMediaType(post.getMediaType());
            setTags(post.getTags());
            setSource(post.getSource());
            setDetailContent(post.getDetailContent());
        }
    }

    public void fillFromRemote(RemotePost source) {
        if (null != source) {
            setId(source.id);
            setTitle(source.getTitle());
            setDesc(source.getExcerpt());
            // Both dates go through the same UTC pattern and become epoch seconds. A missing or
            // unparsable value becomes 0; for example, "1970-01-01T00:01:00" gives 60.
            setCreatedDate(NewsHelper.parseDate(source.createdDate, "yyyy-MM-dd'T'HH:mm:ss"));
            setUpdatedDate(NewsHelper.parseDate(source.modifiedDate, "yyyy-MM-dd'T'HH:mm:ss"));
            setSource(source.source);

            setThumbSmall(source.getThumbSmall());
            setThumbMedium(source.getThumbMedium());
            setThumbBig(source.getThumbBig());

            // Only the first remote category id is kept. Name and slug are set only when the
            // manager already holds a category with that id; otherwise they stay unset.
            setCategoryId(source.getFirstCategoryId());
            if (null != getCategoryId()) {
                Category2 category = (Category2) NewsCategoryManager.getInstance().findCategoryById(getCategoryId());
                if (null != category) {
                    setCategoryName(category.getTitle());
                    setCategorySlug(category.getSlug());
                }
            }
        }
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Always returns a new Category2 built from this post's id, name and slug, never null.
     */
    public Category2 toCategory() {
        Category2 category = new Category2();
        category.setId(getCategoryId());
        category.setTitle(getCategoryName());
        category.setSlug(getCategorySlug());
        return category;
    }

    public String getDetailContent() {
        return detailContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ArticlePost> getRelatedPosts() {
        return relatedPosts;
    }

    public void setRelatedPosts(List<ArticlePost> relatedPosts) {
        this.relatedPosts = relatedPosts;
    }

    @Override
    public List<? extends Category> extractCategories() {
        Category2 category = toCategory();
        if (null != category) {
            // Asks the manager for the subcategories of the category rebuilt from this post; the
            // null check above cannot fail because toCategory never returns null.
            return NewsCategoryManager.getInstance().subCategoriesFrom(category);
        }
        return null;
    }

    @Override
    public Category extractCategory() {
        return toCategory();
    }

    public boolean isFeatured() {
        return featured;
    }

    @Override
    public String getFormattedDate(long date) {
        return Formatter.formatShortTime(date);
    }

    @Override
    public String getFormattedDate(Context context, long date) {
        return NewsHelper.formatTimeAgo(context, date);
    }

    @Override
    public int getItemTypeDrawableId() {
        // Example: mediaType 2 returns ic_photo, -1 returns ic_play, and 1 falls through to 0.
        if (0 == mediaType) {
            return 0;
        }
        if (-1 == mediaType) {
            return R.drawable.ic_play;
        }
        if (2 == mediaType) {
            return R.drawable.ic_photo;
        }
        return 0;
    }

    @Override
    public void setCategoryName(String categoryName) {
        // HTML is stripped on every assignment, including the ones made through copyFrom and
        // fillFromRemote.
        super.setCategoryName(Formatter.stripHtml(categoryName));
    }

    @Override
    public void stripDetailContent() {
        // Drops only the detail HTML; the list fields are kept.
        this.detailContent = null;
    }

    @Override
    public String toString() {
        // Example output: a post with id 42 and title News prints "[42][News]".
        return String.format("[%1$s][%2$s]", getId(), getTitle());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mediaType);
        dest.writeString(this.detailContent);
        dest.writeTypedList(this.relatedPosts);
        // The flag is written as byte 1 or 0 and read back by comparing with 1.
        dest.writeByte((byte) (this.featured ? 1 : 0));
        dest.writeString(this.categoryId);
        dest.writeString(this.categorySlug);
    }
}
