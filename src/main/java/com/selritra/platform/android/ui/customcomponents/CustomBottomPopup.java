/*
 * Builds a full-screen bottom popup with a title, a close icon and a content area that shows
 * either a WebView or a clickable text view. Inflation and PopupWindow creation happen once in the
 * constructor. Setters then fill the title and content, and showBottomPopupView displays the
 * window at the bottom and moves accessibility focus to the title. HTML content is wrapped in a
 * styled page template before loading, while URL content is loaded directly. Closing through the
 * icon notifies an optional listener and dismisses the window; dismissPopup dismisses without
 * notifying.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritra.android.core.ViewUtils;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

/**
 * This class is used as custom bottom popup view for application.
 */
public class CustomBottomPopup extends ConstraintLayout {

    /**
     * Activity passed to both constructors; used as the context for inflating the popup layout.
     */
    private final Activity activity;
    private PopupWindow popupWindow;
    private View popupView;
    private WebView contentWebView;
    private LatoTextView clickableTextView;
    private LatoTextView titleView;
    private OnEventListener closeListener;

    public CustomBottomPopup(@NonNull Activity context) {
        super(context);
        this.activity = context;
        initViews();
    }

    public CustomBottomPopup(@NonNull Activity context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.activity = context;
        initViews();
    }

    /**
     * This method is used to initialise the views.
     * Bottom layout will be created here after inflating.
     */
    private void initViews() {
        // Inflated with no parent and never added to this ConstraintLayout; it lives only inside
        // popupWindow.
        popupView = inflate(activity, R.layout.custom_bottom_popup, null);
        AppCompatImageView closeIconView = popupView.findViewById(R.id.view_close_icon);
        titleView = popupView.findViewById(R.id.title_text_view);
        contentWebView = popupView.findViewById(R.id.web_view_for_content);
        clickableTextView = popupView.findViewById(R.id.clickable_text_view_for_content);
        closeIconView.setOnClickListener((view) -> onCloseClicked(view));
        // The window fills its parent in both dimensions and is created with focusable false, so
        // the popup does not take input focus.
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
        popupWindow.setOutsideTouchable(true);

        // The close icon's spoken description comes from a string resource.
        AccessibilityHandler.setAccessibilityTextForView(closeIconView, getResources().getString(R.string.ACD_for_close_icon));
    }

    /**
     * To handle click on close button on popup.
     *
     * @param view closeIcon view in Popup
     */
    private void onCloseClicked(View view) {
        // Because of the isShowing check, a click after dismissal neither calls the listener nor
        // dismisses again. When the popup is showing, the listener runs before the dismissal.
        if (popupWindow != null && popupWindow.isShowing()) {
            if (closeListener != null)
                closeListener.onCloseButtonClick();
            popupWindow.dismiss();
        }
    }

    /**
     * Dismiss bottom popup explicitly.
     */
    public void dismissPopup() {
        // Unlike the close icon path, this does not call closeListener.
        popupWindow.dismiss();
    }

    public LatoTextView getClickableTextView() {
        return clickableTextView;
    }

    /**
     * Callback on close button click
     */
    public interface OnEventListener {
        void onCloseButtonClick();
    }

    public interface OnOverrideUrlEvent {
        boolean shouldOverrideUrlLoading(WebResourceRequest request);
    }

    /**
     * Inserts message as raw HTML into a full page. Its style block declares two fonts from the
     * app assets and gives the body that font, 15px text in black and 8px padding; lists get a
     * 16px left indent. Markup inside message is rendered, not shown as text.
     */
    public String getHtmlString(String message) {

        String final_html = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<style type=\"text/css\">\n" +
                "@font-face {\n" +
                "\tfont-family: Museosans-Regular;\n" +
                "\tsrc: url(\"file:///android_asset/Font/Museosans-Regular.otf\")\n" +
                "}\n" +
                "@font-face {\n" +
                "\tfont-family: Museosans-Bold;\n" +
                "\tsrc: url(\"file:///android_asset/Font/Museosans-Bold.otf\")\n" +
                "}\n" +
                "\n" +
                "body {\n" +
                "\tfont-family: Museosans-Regular;\n" +
                "\tfont-size: 15px;\n" +
                "\tfont-weight: normal;\n" +
                "\tcolor: #000000;\n" +
                "\tpadding: 8px;\n" +
                "}\n" +
                "ul {\n" +
                "\tpadding: 0 0 0 16px;\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                message +
                "\n" +
                "</body>\n" +
                "</html>";
        return final_html;
    }

    /**
     * Wraps html in a minimal page that only links a stylesheet from the app assets, with no
     * doctype and no inline styles.
     */
    public String getHtmlStringForPrivacyPolicy(String html) {

        String final_html =
                "<html>\n" +
                        "    <head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/privacypolicy.css\"/>\n" +
                        "     </head>\n" +
                        "     <body>\n\n" +
                        html +
                        "\n </body>\n" +
                        "</html>";
        return final_html;
    }

    /**
     * bottom popup description with url
     */
    public void loadBottomPopupDescriptionWithWebURLContent(String url) {
        // Hides the clickable text view so only the WebView fills the content area;
        // setClickableTextView does the reverse.
        clickableTextView.setVisibility(GONE);
        contentWebView.setVisibility(VISIBLE);
        contentWebView.loadUrl(url);
    }

    /**
     * bottom popup description with base url
     */

    public void setBottomPopupDescriptionWithBaseURL(String baseURL) {
        // The argument is loaded as the HTML data itself, with a null base URL and no history URL;
        // visibility is not changed here.
        contentWebView.loadDataWithBaseURL(null, baseURL, "text/html", "utf-8", null);
    }

    public void setBottomPopupDescriptionWithWebContent(String value) {
        // None of the three web-content setters changes visibility. If setClickableTextView ran
        // earlier, the WebView stays hidden even though new content is loaded into it.
        ViewUtils.loadLocalUrl(contentWebView, null, getHtmlString(value), false);
    }

    public void setBottomPopupDescriptionWithWebContentForPrivacyPolicy(String value) {
        ViewUtils.loadLocalUrl(contentWebView, null, getHtmlStringForPrivacyPolicy(value), false);
    }

    /**
     * Terms of use reuse the privacy policy template, so both share the same stylesheet.
     */
    public void setBottomPopupDescriptionWithWebContentForTermsOfUse(String value) {
        ViewUtils.loadLocalUrl(contentWebView, null, getHtmlStringForPrivacyPolicy(value), false);

    }

    public void setBottomPopupTitle(String value) {
        titleView.setText(value);
    }

    public void setClickableTextView(SpannableStringBuilder value) {
        contentWebView.setVisibility(GONE);
        clickableTextView.setVisibility(VISIBLE);
        // The SPANNABLE buffer type keeps the builder's spans, so clickable spans keep working.
        clickableTextView.setText(value, TextView.BufferType.SPANNABLE);
    }

    /**
     * Add close button click callback listener on popup
     */
    public void setCloseButtonClickCallback(OnEventListener callback) {
        closeListener = callback;
    }

    public void setShouldOverrideUrlLoading(OnOverrideUrlEvent listener) {
        // Replaces any WebViewClient already on the content WebView. A true return from the
        // listener stops the WebView loading the request, and false lets it load.
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return listener.shouldOverrideUrlLoading(request);
            }
        });
    }

    /**
     * Show bottom popup at the bottom of the screen.
     */
    public void showBottomPopupView() {
        // Gravity.BOTTOM with zero offsets anchors the window at the bottom edge; since the window
        // fills its parent, it covers the whole area.
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        AccessibilityHandler.setAccessibilityHeading(titleView);
        // The focus request on the title is handed to AccessibilityHandler with an interval of
        // 800.
        AccessibilityHandler.setForceFocusViewWithInterval(titleView, 800);
    }
}
