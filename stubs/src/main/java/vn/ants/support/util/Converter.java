// Stand-in for the news framework (vn.ants): unit conversion.
package vn.ants.support.util;

import android.content.Context;
import android.util.TypedValue;

public class Converter {
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
