// Stand-in for the news framework (vn.ants): list comparison for the news screens.
package vn.ants.support.app.news.util;

import java.util.List;

public class Util {
    /** True when both lists hold equal items in the same order; a null list is never equal. */
    public static boolean compareLists(List<?> first, List<?> second) {
        return first != null && second != null && first.equals(second);
    }
}
