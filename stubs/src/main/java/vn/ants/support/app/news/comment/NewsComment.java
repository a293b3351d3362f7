// Stand-in for the news framework (vn.ants): what the comment drawer of a post is keyed by.
package vn.ants.support.app.news.comment;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsComment implements Parcelable {
    private final String link;
    private final String title;

    public NewsComment(String link, String title) {
        this.link = link;
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(title);
    }

    public static final Creator<NewsComment> CREATOR = new Creator<NewsComment>() {
        public NewsComment createFromParcel(Parcel source) {
            return new NewsComment(source.readString(), source.readString());
        }

        public NewsComment[] newArray(int size) {
            return new NewsComment[size];
        }
    };
}
