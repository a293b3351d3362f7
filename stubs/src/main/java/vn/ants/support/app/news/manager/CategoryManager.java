// Stand-in for the news framework (vn.ants): holds the app's categories; the app's subclass,
// made by the config, is the one instance.
package vn.ants.support.app.news.manager;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import vn.ants.support.app.news.NewsApplication;
import vn.ants.support.app.news.item.category.Category;

public abstract class CategoryManager<T extends Category> {
    private List<? extends T> categories;

    public static CategoryManager getInstance() {
        return NewsApplication.getInstance().getCategoryManager();
    }

    protected abstract Bundle buildParamsBundle(Context context);

    public abstract List<? extends T> loadMenuCategories(Context context);

    public abstract boolean syncCategoriesFromServer(Context context);

    public List<? extends T> getCategories() {
        return categories;
    }

    /** Loads the categories from the config's news API; they become this manager's categories. */
    @SuppressWarnings("unchecked")
    public List<? extends T> loadAllCategories(Context context) {
        categories = (List<? extends T>) NewsApplication.getInstance().getConfig().createNewsAPI()
                .loadAllCategories(context, buildParamsBundle(context));
        return categories;
    }

    public void initFromLocal(Context context) {
        categories = loadMenuCategories(context);
    }

    public boolean hasCategory() {
        return categories != null && !categories.isEmpty();
    }

    public T findCategoryById(String id) {
        if (categories != null && id != null) {
            for (T category : categories) {
                if (id.equals(category.getId())) {
                    return category;
                }
            }
        }
        return null;
    }

    public List<? extends T> subCategoriesFrom(T parent) {
        List<T> result = new ArrayList<>();
        if (categories != null) {
            for (T category : categories) {
                if (parent.getId() != null && parent.getId().equals(category.getParentId())) {
                    result.add(category);
                }
            }
        }
        return result;
    }
}
