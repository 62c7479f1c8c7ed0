/*
 * Turns on file access for a WebView's settings, doing nothing when given null.
 */
package com.selritra.platform.android.ui;

import android.webkit.WebSettings;

public class WebViewWrapper {

    public static void setWebSettingsFileAccess(WebSettings settings) {
        if(settings!=null)
        settings.setAllowFileAccess(true);
    }
}
