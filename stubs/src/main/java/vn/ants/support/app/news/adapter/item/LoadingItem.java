// Stand-in for the news framework (vn.ants): a row that shows that more content is loading.
package vn.ants.support.app.news.adapter.item;

import vn.ants.support.app.news.adapter.BaseFlexItem;

public class LoadingItem extends BaseFlexItem {
}
