// Stand-in for the news framework (vn.ants): view type helpers.
package vn.ants.support.app.news.adapter;

import java.util.List;

public class ViewType {
    public static void applyViewTypeFor(Class<?> type, List<? extends IFlexItem> items, int viewType) {
        if (items != null) {
            for (IFlexItem item : items) {
                if (type.isInstance(item)) {
                    ((BaseFlexItem) item).setViewType(viewType);
                }
            }
        }
    }
}
