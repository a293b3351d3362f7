// Stand-in for the news framework (vn.ants): turns an article's HTML into list items with jsoup:
// text items that keep their inline HTML, an image item for each <img>, and the items that a
// custom tag handler makes for the tags it wants (else a video item for each <iframe>).
package vn.ants.support.app.news.parser;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.adapter.item.ImageItem;
import vn.ants.support.app.news.adapter.item.TextItem;
import vn.ants.support.app.news.adapter.item.VideoItem;

public class HtmlToTextParser {
    public interface OnCustomTagHandler {
        boolean wantToHandleThisTag(String tag, String data);

        IFlexItem onHandleTag(String tag, String data);
    }

    public static class VideoOptions {
        /** The view type of the video items that the parser makes itself. */
        public int videoType;
    }

    /** When set, only the items of these tags are kept (no text). */
    private final List<String> onlyTags;

    public HtmlToTextParser(String... onlyTags) {
        this.onlyTags = onlyTags.length == 0 ? null : Arrays.asList(onlyTags);
    }

    public List<IFlexItem> parse(String baseUrl, String html) {
        return parse(baseUrl, html, null, new VideoOptions());
    }

    public List<IFlexItem> parseSimple(String html, OnCustomTagHandler handler, VideoOptions videoOptions) {
        return parse("", html, handler, videoOptions);
    }

    private List<IFlexItem> parse(String baseUrl, String html, OnCustomTagHandler handler, VideoOptions options) {
        List<IFlexItem> items = new ArrayList<>();
        if (html != null) {
            StringBuilder text = new StringBuilder();
            walk(Jsoup.parseBodyFragment(html, baseUrl).body(), items, text, handler, options);
            flush(items, text);
        }
        return items;
    }

    private void walk(Element parent, List<IFlexItem> items, StringBuilder text, OnCustomTagHandler handler, VideoOptions options) {
        for (Node node : parent.childNodes()) {
            if (node instanceof TextNode) {
                text.append(((TextNode) node).outerHtml());
            } else if (node instanceof Element) {
                Element element = (Element) node;
                String tag = element.tagName();
                String src = element.absUrl("src");
                String data = src.isEmpty() ? (element.hasAttr("src") ? element.attr("src") : element.html()) : src;
                if (handler != null && handler.wantToHandleThisTag(tag, data)) {
                    flush(items, text);
                    add(items, tag, handler.onHandleTag(tag, data));
                } else if ("img".equals(tag)) {
                    flush(items, text);
                    ImageItem image = new ImageItem();
                    image.setLink(data);
                    add(items, tag, image);
                } else if ("iframe".equals(tag)) {
                    flush(items, text);
                    VideoItem video = new VideoItem();
                    video.setLink(data);
                    video.setViewType(options.videoType);
                    add(items, tag, video);
                } else if (element.isBlock() || !element.select("img, iframe").isEmpty()) {
                    flush(items, text);
                    walk(element, items, text, handler, options);
                    flush(items, text);
                } else {
                    text.append(element.outerHtml());
                }
            }
        }
    }

    private void add(List<IFlexItem> items, String tag, IFlexItem item) {
        if (item != null && (onlyTags == null || onlyTags.contains(tag))) {
            items.add(item);
        }
    }

    private void flush(List<IFlexItem> items, StringBuilder text) {
        String content = text.toString().trim();
        text.setLength(0);
        if (onlyTags == null && content.length() > 0) {
            TextItem item = new TextItem();
            item.setContent(content);
            items.add(item);
        }
    }
}
