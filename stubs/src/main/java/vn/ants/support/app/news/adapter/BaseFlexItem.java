// Stand-in for the news framework (vn.ants): the common part of the list items.
package vn.ants.support.app.news.adapter;

import vn.ants.support.app.news.adapter.decoration.FlexItemDecorator;

public class BaseFlexItem implements IFlexItem {
    private int viewType;
    private boolean useDefaultAction;
    private FlexItemDecorator itemDecorator;

    @Override
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isUseDefaultAction() {
        return useDefaultAction;
    }

    public void setUseDefaultAction(boolean useDefaultAction) {
        this.useDefaultAction = useDefaultAction;
    }

    public FlexItemDecorator getItemDecorator() {
        return itemDecorator;
    }

    public void setItemDecorator(FlexItemDecorator itemDecorator) {
        this.itemDecorator = itemDecorator;
    }
}
