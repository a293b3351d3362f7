/*
 * Static helpers shared by the post and category code. They parse API dates to epoch seconds,
 * format those seconds as relative or absolute text, convert RemotePost lists into ArticlePost
 * lists, fill a Category2 from a CategoryInfo, and add ArticlePost entries to an analytics event
 * builder. The seconds produced by parseDate are the unit that formatTimeAgo expects.
 */
package com.bratelio.android.util;

import android.content.Context;

import com.bratelio.android.R;
import com.bratelio.android.model.category.Category2;
import com.bratelio.android.post.ArticlePost;
import com.bratelio.android.remote.CategoryInfo;
import com.bratelio.android.remote.RemotePost;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import vn.ants.insight.TrackHelper;
import vn.ants.insight.tools.Item;
import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.item.category.Category;
import vn.ants.support.util.Formatter;
import vn.ants.support.util.Util;

public class NewsHelper {

    public static long parseDate(String source, String pattern) {
        if (null != source) {
            // A new formatter is created on every call, so no formatter state is shared between
            // calls.
            DateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // This zone id resolves to a zero offset, so the source text is read as UTC.
            format.setTimeZone(TimeZone.getTimeZone("UTC+00:00"));
            try {
                Date date = format.parse(source);
                // The result is in seconds; formatTimeAgo multiplies by 1000 to get back to
                // milliseconds.
                return date.getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Null input and parse failures both return 0; the failure is only printed.
        return 0;
    }

    /**
     * With null info this returns null and leaves the given category untouched. Otherwise it fills
     * and returns the same instance, so category must then be non-null.
     */
    public static Category2 fillCategory(Category2 category, CategoryInfo info) {
        if (null == info) {
            category = null;
        } else {
            category.setId(info.id);
            category.setTitle(Formatter.stripHtml(info.title));
            category.setSlug(info.slug);
            category.setParentId(info.parentId);
            category.setCount(info.count);
        }
        return category;
    }

    public static String formatTimeAgo(Context context, long time) {
        // The time is given in seconds and diff is in milliseconds. A future time gives a negative
        // diff and shows "just now". Example: a post 150 s old gives diff 150000, which is over
        // one minute but under one hour, so minutes = 2 and the minute plural is used.
        long diff = System.currentTimeMillis() - time * 1000;
        long oneMinute = 60 * 1000;
        String fmt;
        // Exactly one minute old still counts as "just now", because each bound is inclusive.
        if (diff - oneMinute <= 0) {
            fmt = context.getString(R.string.just_now);
        } else {
            long oneHour = 60 * oneMinute;
            if (diff - oneHour <= 0) {
                int minutes = (int) (diff / oneMinute);
                fmt = context.getResources().getQuantityString(R.plurals.minute_ago_, minutes, minutes);
            } else {
                long oneDay = 24 * oneHour;
                if (diff - oneDay <= 0) {
                    int hours = (int) (diff / oneHour);
                    fmt = context.getResources().getQuantityString(R.plurals.hour_ago_, hours, hours);
                } else {
                    // Anything older than 24 hours falls back to an absolute date.
                    fmt = Formatter.formatDate(time * 1000, "dd/MM/yyyy");
                }
            }
        }
        return fmt;
    }

    public static List<ArticlePost> toPosts(List<RemotePost> list) {
        // Defaults: the default action is on and posts are not featured.
        return toPostsWithOptions(list, true, false);
    }

    public static List<ArticlePost> toPostsWithOptions(List<RemotePost> list, boolean useDefaultAction, boolean isFeatured) {
        List<ArticlePost> posts = null;
        // A null or invalid input list returns null rather than an empty list.
        if (Util.isListValid(list)) {
            posts = new ArrayList<>();
            for (RemotePost post : list) {
                ArticlePost article = new ArticlePost();
                article.setUseDefaultAction(useDefaultAction);
                // The remote fields are filled first, then the flags below are set, so
                // fillFromRemote cannot override them.
                article.fillFromRemote(post);
                article.setFeatured(isFeatured);
                // Featured posts are marked as not countable, and every post gets view type 1.
                article.setCanCount(!isFeatured);
                article.setViewType(1);
                posts.add(article);
            }
        }
        return posts;
    }

    public static TrackHelper.EventBuilder trackItem(TrackHelper.EventBuilder builder, IFlexItem item, int index) {
        return trackItemWithValue(builder, item, index, 0);
    }

    public static TrackHelper.EventBuilder trackItemWithValue(TrackHelper.EventBuilder builder, IFlexItem item, int index, double value) {
        // Items that are not ArticlePost are ignored, and the builder is returned unchanged.
        if (item instanceof ArticlePost) {
            ArticlePost post = (ArticlePost) item;
            Map<String, String> customFields = new HashMap<>();
            // posttime is the updated date in epoch seconds, written as a decimal string.
            customFields.put("posttime", String.valueOf(post.getUpdatedDate()));
            List<String> keywords = new ArrayList<>();
            if (Util.isListValid(post.getTags())) {
                // Each tag title becomes one keyword, and the index is sent as the position
                // string.
                for (Category cat : post.getTags()) {
                    keywords.add(cat.getTitle());
                }
            }
            Item trackItem = new Item()
                    .setId(post.getId())
                    .setTitle(post.getTitle())
                    .setType("news")
                    .setCategory(post.getCategoryName())
                    .addKeywords(keywords)
                    .setPosition(String.valueOf(index))
                    .setValue(value)
                    .addCustomFields(customFields);

            builder.addItem(trackItem);
        }
        return builder;
    }

}
