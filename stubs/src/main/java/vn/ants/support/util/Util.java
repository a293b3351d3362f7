// Stand-in for the news framework (vn.ants): list helpers.
package vn.ants.support.util;

import java.util.List;

public class Util {
    public static boolean isListValid(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** The index of the item in the list, or -1. */
    public static int findItem(List<?> list, Object item) {
        return list == null ? -1 : list.indexOf(item);
    }
}
