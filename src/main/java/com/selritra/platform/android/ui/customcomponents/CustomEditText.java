/*
 * EditText built on LatoEditText that tells a listener when the back key is released while the
 * keyboard is up, passing the current text. There is only an XML-inflation constructor.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class CustomEditText extends LatoEditText {


    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    // Notifies the listener when the back key is released while the keyboard is shown
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The listener fires only on key release, so one back press produces one call rather
            // than two.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (imeBackListener != null) imeBackListener.onImeBack(this, getText().toString());
            }
        }
        // The event always goes on to super, so the keyboard still closes as usual and the
        // listener cannot stop that.
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * There is a single listener. Setting a new one replaces the old one, and null turns
     * notifications off.
     */
    private TextInputEditTextImeBackListener imeBackListener;

    public void setOnTextInputEditTextImeBackListener(TextInputEditTextImeBackListener listener) {
        imeBackListener = listener;
    }

    public interface TextInputEditTextImeBackListener {
        void onImeBack(EditText ctrl, String text);
    }
}
