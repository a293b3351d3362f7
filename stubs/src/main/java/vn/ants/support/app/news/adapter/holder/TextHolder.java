// Stand-in for the news framework (vn.ants): a text row; its links go to the listener.
package vn.ants.support.app.news.adapter.holder;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import vn.ants.support.app.news.adapter.IFlexItem;
import vn.ants.support.app.news.adapter.item.TextItem;

public class TextHolder extends BaseViewHolder {
    public TextHolder(OnHolderClickedListener listener, View itemView) {
        super(listener, itemView);
    }

    @Override
    public void setData(IFlexItem item) {
        super.setData(item);
        TextItem textItem = (TextItem) item;
        TextView view = (TextView) itemView;
        SpannableStringBuilder text = new SpannableStringBuilder(
                textItem.getContent() == null ? "" : Html.fromHtml(textItem.getContent()));
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    getListener().onLinkClicked(span.getURL());
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span));
            text.removeSpan(span);
        }
        view.setText(text);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setTypeface(Typeface.DEFAULT, textItem.getFontStyle());
        if (textItem.getTextSize() > 0) {
            view.setTextSize(textItem.getTextSize());
        }
    }
}
