/*
 * Makes ClickableSpans inside a TextView respond to touch. As the view's touch listener, it maps
 * each down or up event to a character offset, highlights the span under the finger on down, and
 * fires that span's onClick on up. Offsets come from the view's layout but are looked up in the
 * constructor's spannable, so both need to hold the same text.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

@SuppressLint("ClickableViewAccessibility")
public class SpannableTextViewClickHandler implements View.OnTouchListener {

    Spannable spannable;

    public SpannableTextViewClickHandler(Spannable spannable) { this.spannable = spannable; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        if (!(v instanceof TextView)) return false;

        TextView textView = (TextView)v;

        // Touch coordinates are relative to the view, so removing padding and adding scroll gives
        // layout coordinates. For example, x 120 with 20 left padding and no scroll becomes 100.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);

            // When no span covers the offset, the selection is cleared and false is returned, so
            // the view handles the touch as usual.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP)
                    link[0].onClick(textView);
                else
                    Selection.setSelection(spannable,
                            spannable.getSpanStart(link[0]), spannable.getSpanEnd(link[0]));

                return true;
            } else
                Selection.removeSelection(spannable);
        }

        return false;
    }
}
