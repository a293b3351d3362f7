/*
 * Maps the "_embedded" block of a remote post. Each thumbnail getter walks the chain: first
 * featured media item, then its details, then the size table, then the small, medium or full
 * entry, then its url. At the first missing link it returns null instead of throwing.
 */
package com.bratelio.android.remote;

import com.google.gson.annotations.SerializedName;

public class EmbeddedMedia {

    /**
     * The JSON key contains a colon, so it is mapped explicitly. The field is package-private so
     * RemotePost can test it directly.
     */
    @SerializedName("wp:featuredmedia")
    MediaItem[] featuredMedia;

    private MediaItem firstMedia() {
        // Only the first featured media entry is used; a null or empty array yields null.
        return (null != featuredMedia && featuredMedia.length > 0) ? featuredMedia[0] : null;
    }

    public String getThumbSmall() {
        MediaItem item = firstMedia();
        return (null != item) ? item.getSmallUrl() : null;
    }

    public String getThumbMedium() {
        MediaItem item = firstMedia();
        return (null != item) ? item.getMediumUrl() : null;
    }

    public String getThumbBig() {
        MediaItem item = firstMedia();
        return (null != item) ? item.getFullUrl() : null;
    }

    public static class MediaItem {
        public MediaDetails details;

        String getSmallUrl() {
            return (null != details) ? details.getSmallUrl() : null;
        }

        String getMediumUrl() {
            return (null != details) ? details.getMediumUrl() : null;
        }

        String getFullUrl() {
            return (null != details) ? details.getFullUrl() : null;
        }
    }

    public static class MediaDetails {
        ImageSizes sizes;

        String getSmallUrl() {
            return (null != sizes) ? sizes.getSmallUrl() : null;
        }

        String getMediumUrl() {
            return (null != sizes) ? sizes.getMediumUrl() : null;
        }

        String getFullUrl() {
            return (null != sizes) ? sizes.getFullUrl() : null;
        }
    }

    class ImageSizes {
        SizeUrl small;
        SizeUrl medium;

        /**
         * The small and medium entries match their JSON keys by field name, while full is mapped
         * explicitly.
         */
        @SerializedName("full")
        SizeUrl full;

        String getSmallUrl() {
            return urlOf(small);
        }

        String urlOf(SizeUrl sizeUrl) {
            return (null != sizeUrl) ? sizeUrl.url : null;
        }

        String getMediumUrl() {
            return urlOf(medium);
        }

        String getFullUrl() {
            return urlOf(full);
        }
    }

    class SizeUrl {
        String url;
    }


}
