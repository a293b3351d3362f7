// Stand-in for the news framework (vn.ants): text and date formatting.
package vn.ants.support.util;

import org.jsoup.Jsoup;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Formatter {
    /** The plain text of an HTML fragment, entities decoded; null stays null. */
    public static String stripHtml(String html) {
        return html == null ? null : Jsoup.parseBodyFragment(html).text();
    }

    /** Decodes a percent-encoded string; one that can't be decoded is returned as it is. */
    public static String decodeStr(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** time is in seconds. */
    public static String formatShortTime(long time) {
        return formatDate(time * 1000, "HH:mm dd/MM");
    }
}
