/*
 * Gson model of one remote post. getTitle and getExcerpt convert the rendered HTML to plain text
 * with Html.fromHtml; getContent returns the raw HTML. Thumbnails come from the embedded featured
 * media when it is present, and otherwise from the first img tag found in the content.
 * ArticlePost.fillFromRemote is the consumer of these getters.
 */
package com.bratelio.android.remote;

import android.text.Html;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.adapter.item.ImageItem;
import vn.ants.support.app.news.parser.HtmlToTextParser;
import vn.ants.support.util.Util;

public class RemotePost {
    public String id;

    public String createdDate;

    public String modifiedDate;

    public String source;

    public RenderedText title;

    public RenderedText content;

    public RenderedText excerpt;

    public String[] imageUrls;

    public String[] categories;

    public List<RemotePost> relatedPosts;

    @SerializedName("_embedded")
    public EmbeddedMedia embedded;

    /**
     * Both null and empty text give null, so an empty title comes back as null, not "".
     */
    private String extractText(RenderedText text) {
        if (null != text) {
            String value = text.text;
            if (null != value && value.length() > 0) {
                return Html.fromHtml(value).toString();
            }
        }
        return null;
    }

    public String getTitle() {
        return extractText(title);
    }

    public String getContent() {
        return (null != content) ? content.text : null;
    }

    public String getExcerpt() {
        return extractText(excerpt);
    }

    /**
     * Get thumb small from embedded media, else the first image in the content
     */
    public String getThumbSmall() {
        // The content fallback applies only when embedded or its media array is null. If the array
        // exists but is empty or has no matching size, the result is null and the content is not
        // searched.
        if (null != embedded && null != embedded.featuredMedia) {
            return embedded.getThumbSmall();
        }
        return getContentImageUrl();
    }

    public String getThumbMedium() {
        if (null != embedded && null != embedded.featuredMedia) {
            return embedded.getThumbMedium();
        }
        return getContentImageUrl();
    }

    public String getThumbBig() {
        if (null != embedded && null != embedded.featuredMedia) {
            return embedded.getThumbBig();
        }
        return getContentImageUrl();
    }

    public String getFirstCategoryId() {
        // Only the first category id is exposed; later ones are ignored.
        return (null != categories && categories.length > 0) ? categories[0] : null;
    }

    public String getFirstImageUrl() {
        return (null != imageUrls && imageUrls.length > 0) ? imageUrls[0] : null;
    }

    /**
     * Extract first image url from content
     */
    public String getContentImageUrl() {
        String source = getContent();
        if (null != source) {
            // The parser is limited to img tags and is given a fixed base URL for resolving links.
            // Each thumbnail getter that falls back parses the content again.
            HtmlToTextParser parser = new HtmlToTextParser("img");
            List<IFlexItem> list = parser.parse("http://www.site.example", source);
            if (Util.isListValid(list)) {
                // Returns the link of the first ImageItem, skipping any other item types; a null
                // or empty parse result gives null.
                for (IFlexItem item : list) {
                    if (item instanceof ImageItem) {
                        ImageItem imageItem = (ImageItem) item;
                        return imageItem.getLink();
                    }
                }
            }
        }
        return null;
    }


    static class RenderedText {
        public String text;
    }

}
