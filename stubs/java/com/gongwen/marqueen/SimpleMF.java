// Stand-in for the MarqueeView library (com.gongwen.marqueen): a small working replacement written from the app's calls.
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the ticker's lines: one single-line TextView per data item, showing the item's text.
 */
public class SimpleMF<E> {

    private final Context context;

    private final List<TextView> views = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    /**
     * Replaces the lines with one TextView per item.
     */
    public void setData(List<E> datas) {
        views.clear();
        if (datas == null) {
            return;
        }
        for (E data : datas) {
            TextView textView = new TextView(context);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(String.valueOf(data));
            views.add(textView);
        }
    }

    List<TextView> getMarqueeViews() {
        return views;
    }
}
