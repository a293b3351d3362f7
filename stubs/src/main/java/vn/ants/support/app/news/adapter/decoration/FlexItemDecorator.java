// Stand-in for the news framework (vn.ants): the margins of a list item, in pixels.
package vn.ants.support.app.news.adapter.decoration;

public class FlexItemDecorator {
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public FlexItemDecorator() {
    }

    public FlexItemDecorator(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int[] getMargins() {
        return new int[] {marginLeft, marginTop, marginRight, marginBottom};
    }
}
