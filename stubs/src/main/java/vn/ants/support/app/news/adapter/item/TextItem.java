// Stand-in for the news framework (vn.ants): a block of text; its content may hold inline HTML.
package vn.ants.support.app.news.adapter.item;

import vn.ants.support.app.news.adapter.BaseFlexItem;

public class TextItem extends BaseFlexItem {
    private String content;
    private int fontStyle;
    private int textSize;

    public TextItem() {
        setViewType(1010);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
