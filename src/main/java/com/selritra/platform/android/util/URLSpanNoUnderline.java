/*
 * Shows a URL span as a clickable link but draws it without an underline.
 */
package com.selritra.platform.android.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanNoUnderline extends URLSpan {

        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Runs after super, so it overrides the underline the base span turns on.
            ds.setUnderlineText(false);
        }
    }
