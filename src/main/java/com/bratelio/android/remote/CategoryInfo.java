/*
 * Gson-style holder for one remote category, copied into a Category2 by NewsHelper.fillCategory.
 */
package com.bratelio.android.remote;

public class CategoryInfo {

    public String id;

    public int count;

    public String title;

    public String slug;

    public String parentId;
}
