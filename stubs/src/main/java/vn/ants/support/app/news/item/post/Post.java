// Stand-in for the news framework (vn.ants): a news post in a list; dates are in seconds.
package vn.ants.support.app.news.item.post;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import vn.ants.support.app.news.adapter.BaseFlexItem;
import vn.ants.support.app.news.item.category.Category;

public abstract class Post extends BaseFlexItem implements Parcelable {
    private String id;
    private String title;
    private String desc;
    private String source;
    private String categoryName;
    private String thumbSmall;
    private String thumbMedium;
    private String thumbBig;
    private long createdDate;
    private long updatedDate;
    private boolean canCount;
    private List<? extends Category> tags;

    public Post() {
    }

    /** Tags stay out of the parcel. */
    protected Post(Parcel in) {
        setViewType(in.readInt());
        setUseDefaultAction(in.readByte() == 1);
        id = in.readString();
        title = in.readString();
        desc = in.readString();
        source = in.readString();
        categoryName = in.readString();
        thumbSmall = in.readString();
        thumbMedium = in.readString();
        thumbBig = in.readString();
        createdDate = in.readLong();
        updatedDate = in.readLong();
        canCount = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getViewType());
        dest.writeByte((byte) (isUseDefaultAction() ? 1 : 0));
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(source);
        dest.writeString(categoryName);
        dest.writeString(thumbSmall);
        dest.writeString(thumbMedium);
        dest.writeString(thumbBig);
        dest.writeLong(createdDate);
        dest.writeLong(updatedDate);
        dest.writeByte((byte) (canCount ? 1 : 0));
    }

    public abstract List<? extends Category> extractCategories();

    public abstract Category extractCategory();

    public abstract String getFormattedDate(long date);

    public abstract String getFormattedDate(Context context, long date);

    public abstract int getItemTypeDrawableId();

    public abstract void stripDetailContent();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getThumbSmall() {
        return thumbSmall;
    }

    public void setThumbSmall(String thumbSmall) {
        this.thumbSmall = thumbSmall;
    }

    public String getThumbMedium() {
        return thumbMedium;
    }

    public void setThumbMedium(String thumbMedium) {
        this.thumbMedium = thumbMedium;
    }

    public String getThumbBig() {
        return thumbBig;
    }

    public void setThumbBig(String thumbBig) {
        this.thumbBig = thumbBig;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setCanCount(boolean canCount) {
        this.canCount = canCount;
    }

    public List<? extends Category> getTags() {
        return tags;
    }

    public void setTags(List<? extends Category> tags) {
        this.tags = tags;
    }
}
