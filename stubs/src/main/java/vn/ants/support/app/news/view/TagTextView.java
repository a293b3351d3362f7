// Stand-in for the news framework (vn.ants): the text view of one tag.
package vn.ants.support.app.news.view;

import android.content.Context;
import android.widget.TextView;

public class TagTextView extends TextView {
    public TagTextView(Context context) {
        super(context);
    }
}
