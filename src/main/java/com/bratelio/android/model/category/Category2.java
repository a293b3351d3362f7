/*
 * Adds parcelling to the framework's Category: writeToParcel writes twelve fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.bratelio.android.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import vn.ants.support.app.news.item.category.Category;

/**
 * The app's category: the API gives it, CategoryDao stores it and NewsCategoryManager reads it
 * back. It travels in a Bundle, so it is Parcelable.
 */
public class Category2 extends Category implements Parcelable {
    public Category2() {
    }

    /**
     * Reads must match writeToParcel's order and types field for field; a new field has to go at
     * the same place in both, or every later field is read from the wrong slot.
     */
    protected Category2(Parcel in) {
        setId(in.readString());
        setParentId(in.readString());
        setTitle(in.readString());
        setSlug(in.readString());
        setDesc(in.readString());
        setThumbSmall(in.readString());
        setShowOnMenu(in.readInt());
        setShowOnHome(in.readInt());
        setCount(in.readInt());
        setOrder(in.readInt());
        setViewType(in.readInt());
        // The boolean travels as a single byte, 1 for true and 0 for false, matching the writeByte
        // below.
        setUseDefaultAction(in.readByte() == 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getParentId());
        dest.writeString(getTitle());
        dest.writeString(getSlug());
        dest.writeString(getDesc());
        dest.writeString(getThumbSmall());
        dest.writeInt(getShowOnMenu());
        dest.writeInt(getShowOnHome());
        dest.writeInt(getCount());
        dest.writeInt(getOrder());
        dest.writeInt(getViewType());
        dest.writeByte((byte) (isUseDefaultAction() ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel or
     * Bundle.
     */
    public static final Parcelable.Creator<Category2> CREATOR = new Parcelable.Creator<Category2>() {
        public Category2 createFromParcel(Parcel source) {
            return new Category2(source);
        }

        public Category2[] newArray(int size) {
            return new Category2[size];
        }
    };
}
