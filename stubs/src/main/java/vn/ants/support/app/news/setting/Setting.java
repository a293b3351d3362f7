// Stand-in for the news framework (vn.ants): the reader's text settings, at their defaults.
package vn.ants.support.app.news.setting;

public class Setting {
    private static final Setting INSTANCE = new Setting();

    public static Setting getInstance() {
        return INSTANCE;
    }

    public float getCurrentFontSize() {
        return 16f;
    }

    public String getCurrentFontType() {
        return "sans-serif";
    }
}
