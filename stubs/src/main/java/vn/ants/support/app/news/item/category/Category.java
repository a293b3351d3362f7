// Stand-in for the news framework (vn.ants): a news category; two are equal when their ids are.
package vn.ants.support.app.news.item.category;

import vn.ants.support.app.news.adapter.BaseFlexItem;

public class Category extends BaseFlexItem {
    private String id;
    private String parentId;
    private String title;
    private String slug;
    private String desc;
    private String thumbSmall;
    private int showOnMenu;
    private int showOnHome;
    private int count;
    private int order;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumbSmall() {
        return thumbSmall;
    }

    public void setThumbSmall(String thumbSmall) {
        this.thumbSmall = thumbSmall;
    }

    public int getShowOnMenu() {
        return showOnMenu;
    }

    public void setShowOnMenu(int showOnMenu) {
        this.showOnMenu = showOnMenu;
    }

    public int getShowOnHome() {
        return showOnHome;
    }

    public void setShowOnHome(int showOnHome) {
        this.showOnHome = showOnHome;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Category && id != null && id.equals(((Category) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
