/*
 * An autocomplete text field that reads a font selector and two theme color keys from XML
 * attributes. It resolves the keys through ThemeManager to tint its compound drawables, its text
 * cursor and its selection handles, and it loads a cached typeface except in the layout editor. It
 * also reports a released back key, with the current text, to a registered listener before the
 * input method handles the key. Styling happens only in the two-argument constructor when attrs is
 * non-null. The one-argument constructor reaches it with null attrs, so it skips styling, and the
 * three-argument constructor never styles.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Interface definition for a callback to be invoked when the user has
     * pressed the device's back button.
     */
    public interface TextInputAutoCompletTextImeBackListener {
        /**
         * Called when the user has clicked on the device's back button.
         *
         * @param ctrl The {@code AutoCompleteTextView} the listener is attached to
         * @param text The field text
         */
        void onImeBack(CustomAutoCompleteTextView ctrl, String text);
    }

    /**
     * Null until setOnAutoCompleteTextViewImeBackListener is called; onKeyPreIme checks for null
     * before calling it.
     */
    private TextInputAutoCompletTextImeBackListener imeBackListener;
    /**
     * Theme color key read from XML. It is null when the attribute is absent, and then the
     * matching tint step does nothing.
     */
    String iconColorKey;
    String textCursorDrawableColorKey;

    public CustomAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public CustomAutoCompleteTextView(
            Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context
                    .obtainStyledAttributes(attrs,
                            R.styleable.CustomAutoCompleteTextView);
            // -1 is the fallback when textStyle is not set; it is passed unchanged to
            // TypefaceCache.get.
            int fontSelector = a.getInt(
                    R.styleable.CustomAutoCompleteTextView_textStyle, -1);
            iconColorKey = a.getString(R.styleable.CustomAutoCompleteTextView_iconColorKey);
            textCursorDrawableColorKey = a.getString(R.styleable.CustomAutoCompleteTextView_textCursorDrawableColorKey);
            // applyTints reads both key fields, so it runs after both are read. Recycling the
            // TypedArray afterwards does not affect it, because the tints use only the copied
            // strings.
            applyTints();
            a.recycle();
            // isInEditMode is true in the layout preview, where the typeface is not loaded from
            // assets.
            if (!this.isInEditMode()) {
                setTypeface(TypefaceCache.get(
                        context.getAssets(), fontSelector));
            }
        }
    }

    /**
     * Only forwards to the superclass, so no attributes, tints or typeface are applied through
     * this constructor.
     */
    public CustomAutoCompleteTextView(Context context,
                                      AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void applyTints() {
        applyCompoundDrawableTint();
        applyCursorColor();
    }

    /**
     * A color of 0 from ThemeManager leaves the cursor and handles unchanged, so fully transparent
     * black can never be applied as a tint.
     */
    private void applyCursorColor() {
        if(this.textCursorDrawableColorKey != null) {
            int color = ThemeManager.getColorValue(this.textCursorDrawableColorKey);
            if (color != 0) {
                // The cursor gets a SRC_ATOP color filter, which paints the color over its opaque
                // pixels, while the three selection handles are tinted directly. The filtered
                // drawable is then set back as the cursor.
                Drawable drawable = getTextCursorDrawable();
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
                DrawableCompat.setTint(getTextSelectHandleLeft(), color);
                DrawableCompat.setTint(getTextSelectHandleRight(), color);
                DrawableCompat.setTint(getTextSelectHandle(), color);
                setTextCursorDrawable(drawable);
            }
        }
    }

    private void applyCompoundDrawableTint() {
        if(this.iconColorKey != null) {
            int color = ThemeManager.getColorValue(this.iconColorKey);
            if(color != 0) {
                // One color is used for every state through a single-color ColorStateList.
                TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color));
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of the back key (ACTION_UP) calls the listener, so one press reports
        // once rather than on both down and up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP &&
                imeBackListener != null) {
            imeBackListener.onImeBack(CustomAutoCompleteTextView.this, this.getText().toString());
        }
        // The super call still runs, so the event is not consumed here and default handling
        // continues.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnAutoCompleteTextViewImeBackListener(TextInputAutoCompletTextImeBackListener listener) {
        imeBackListener = listener;
    }

}
