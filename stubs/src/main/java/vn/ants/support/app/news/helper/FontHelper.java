// Stand-in for the news framework (vn.ants): the typefaces of the font settings.
package vn.ants.support.app.news.helper;

import android.graphics.Typeface;

public class FontHelper {
    private static final FontHelper INSTANCE = new FontHelper();

    public static FontHelper getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface(String fontType) {
        return Typeface.create(fontType, Typeface.NORMAL);
    }
}
