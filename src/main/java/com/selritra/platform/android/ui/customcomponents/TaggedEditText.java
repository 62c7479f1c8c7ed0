/*
 * An edit text that turns space-separated words into tag chips. On each text change the watcher
 * rebuilds the whole content, drawing every completed word as an image of the tag_view layout and
 * making its end clickable to delete it. Only the constructor taking an AttributeSet without a
 * style installs the watcher and link handling.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selritra.platform.android.R;

public class TaggedEditText extends LatoEditText {

    public final static String TAG_SEPARATOR = " ";
    private final Context context;

    String lastText;
    TextWatcher textWatcher;

    public TaggedEditText(Context context) {
        super(context);
        this.context = context;
    }

    public TaggedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        installTextWatcher();
    }

    public TaggedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    static void refreshTags(TaggedEditText mTaggedEditText){
        mTaggedEditText.rebuildTags();
    }

    /**
     * Example: "foo bar" gives a chip for foo and leaves bar as typed text, while "foo bar " gives
     * chips for both followed by a space. Because split drops trailing empty strings, a trailing
     * space is found by checking the last character, which needs non-empty text.
     */
    private void rebuildTags(){
        String string = getText().toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String[] tokens = string.split(TAG_SEPARATOR);

        for (int i = 0; i < tokens.length; i++) {
            String token = tokens[i];

            ssb.append(token);

            // don't append tag shadow view on last tag entered if user didn't type a space after it
            if (i < tokens.length - 1 || string.charAt(string.length() - 1) == TAG_SEPARATOR.charAt(0)) {
                View tagView = View.inflate(context, R.layout.tag_view, null);

                TextView textView = tagView.findViewById(R.id.tag_text_view);
                textView.setText(token);

                BitmapDrawable bitmapDrawable = (BitmapDrawable) convertViewToDrawable(tagView);

                bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
                int tagStart = ssb.length() - token.length();
                int tagEnd = ssb.length();

                ssb.setSpan(new ImageSpan(bitmapDrawable), tagStart, tagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The removal span covers the token's last two characters, or the whole token when
                // it is shorter. It keeps the token's bounds for onClick.
                ssb.setSpan(new TagRemovalSpan(tagStart, tagEnd), Math.max(tagEnd-2, tagStart), tagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (i < tokens.length - 1)
                    ssb.append(TAG_SEPARATOR);
                else if (string.charAt(string.length() - 1) == TAG_SEPARATOR.charAt(0))
                    ssb.append(TAG_SEPARATOR);
            }
        }
        // Recorded before setText, so the afterTextChanged that setText triggers finds equal text
        // and returns instead of rebuilding again.
        lastText = ssb.toString();
        setText(ssb);
        setSelection(ssb.length());
    }

    private void installTextWatcher(){
        // LinkMovementMethod routes taps to the TagRemovalSpan onClick handlers.
        setMovementMethod(LinkMovementMethod.getInstance());

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // Empty text is skipped because rebuildTags reads the last character.
                if (!(string.length() > 0) || string.equals(lastText)) {
                    return;
                }

                TaggedEditText.refreshTags(TaggedEditText.this);
            }
        };

        addTextChangedListener(textWatcher);
    }

     public Object convertViewToDrawable(View view) {
        // Measured unconstrained so the tag view takes its natural size, then laid out at that
        // size before drawing.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, widthSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);
        // The drawable returned wraps a mutable ARGB_8888 copy of the drawing cache, not the
        // canvas bitmap above; the cache is destroyed after copying.
        view.setDrawingCacheEnabled(true);
        Bitmap cacheBmp = view.getDrawingCache();
        Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
        view.destroyDrawingCache();
        return (new BitmapDrawable(getContext().getResources(), viewBmp));
    }

    private class TagRemovalSpan extends ClickableSpan{
        int start;
        int end;

        TagRemovalSpan(int start, int end){
            this.start = start;
            this.end = end;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Keeps the text before the tag and resumes one character past its end, skipping the
            // separator. When that would pass the final character, the final character is kept
            // instead. The resulting change fires the watcher, which rebuilds the chips from the
            // shorter text.
            TaggedEditText.this.setText(String.format("%s%s", TaggedEditText.this.getText().toString().substring(0, start), TaggedEditText.this.getText().toString().substring(Math.min(end + 1, TaggedEditText.this.getText().toString().length() - 1))));
        }
    }
}
