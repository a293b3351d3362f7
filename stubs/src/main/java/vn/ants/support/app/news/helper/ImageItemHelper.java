// Stand-in for the news framework (vn.ants): gives image items the sizes that the API knows.
package vn.ants.support.app.news.helper;

import java.util.List;

import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.adapter.item.ImageItem;

public class ImageItemHelper {
    public static void resolveImageItemInfoFromSources(List<IFlexItem> items, List<ImageItem> sources) {
        if (items == null || sources == null) {
            return;
        }
        for (IFlexItem item : items) {
            for (ImageItem source : sources) {
                if (item instanceof ImageItem && source.getLink() != null && source.getLink().equals(((ImageItem) item).getLink())) {
                    ((ImageItem) item).setSize(source.getWidth(), source.getHeight());
                }
            }
        }
    }
}
