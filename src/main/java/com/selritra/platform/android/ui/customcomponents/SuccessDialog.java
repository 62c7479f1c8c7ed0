/*
 * Builds the body of a success pop-up as a RelativeLayout. Each constructor first obtains the
 * IDialogAttributes parcelled under the "DialogAttributes" extra, either from a given Intent or
 * from the hosting PopUpDialog, and then buildContent inflates success_popup_dialog_view, fills it
 * and adds it to this layout. The attributes pick one of three presentations: a scrolling title
 * and message, a plain TextView message, or an HTML message in a WebView styled by the host.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.WebUtils;

public class SuccessDialog extends RelativeLayout {

    private final Context context;
    /**
     * buildContent reads this without a null check, so the intent has to carry the extra before
     * any constructor runs.
     */
    private IDialogAttributes dialogAttributes;

    public SuccessDialog(Context context) {
        super(context);
        this.context = context;
        readHostDialog(context);
        buildContent();
    }

    public SuccessDialog(Context context, AttributeSet theAttrs) {
        super(context, theAttrs);
        this.context = context;
        readHostDialog(context);
        buildContent();
    }

    public SuccessDialog(Context context, AttributeSet theAttrs, int defStyle) {
        super(context, theAttrs, defStyle);
        this.context = context;
        readHostDialog(context);
        buildContent();
    }

    /**
     * buildContent reads dialogAttributes, which this constructor takes from the
     * "DialogAttributes" intent extra.
     */
    public SuccessDialog(Context context, Intent intent) {
        super(context);
        this.context = context;
        dialogAttributes = intent.getParcelableExtra("DialogAttributes");
        buildContent();
    }

    /**
     * The context-only and inflation constructors take what the hosting PopUpDialog hands the
     * constructor above: the DialogAttributes of its intent.
     */
    private void readHostDialog(Context context) {
        // The cast throws ClassCastException when these constructors run under any other context;
        // the HTML path of buildContent makes the same cast.
        dialogAttributes = ((PopUpDialog) context).getIntent().getParcelableExtra("DialogAttributes");
    }

    private void buildContent() {

        IStringService aStringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        View popupView = inflate(context, R.layout.success_popup_dialog_view, null);

        // Used as a pixel top padding for the title, only when the mobile factory reports
        // application type 3.
        int marginPadding = (int) context.getResources().getDimension(R.dimen.global_default_textSize_50px);
        TextView messageTitle = popupView.findViewById(R.id.success_popup_dialog_title_text_view);

        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
            messageTitle.setPadding(0, marginPadding, 0, 0);
        }

        TextView textView = popupView.findViewById(R.id.success_popup_dialog_message_text_view);
        WebView webView = popupView.findViewById(R.id.success_popup_dialog_WebView);
        WebView.startSafeBrowsing(context, aBoolean -> aBoolean.booleanValue());
        webView.getSettings().setSafeBrowsingEnabled(true);
        ScrollView scView = popupView.findViewById(R.id.scroll_layout);
        TextView scrollViewTitleText = popupView.findViewById(R.id.success_popup_dialog_scrollview_title_textview);
        TextView scrollMessageText = popupView.findViewById(R.id.success_popup_dialog_scrollview_message_textview);


        // Both branches below override this: the scroll branch always hides the title, and the
        // other repeats the same null-or-empty test.
        if (!aStringService.IsNullOrEmpty(dialogAttributes.getTitle())) {
            messageTitle.setVisibility(VISIBLE);
            messageTitle.setText(WebUtils.fromHtml(dialogAttributes.getTitle()));
        }
        else {
            messageTitle.setVisibility(GONE);
        }
        // Alignment value 2 centres both message views; any other value aligns them to the start.
        if (dialogAttributes.getTextAlignment() == 2) {
            scrollMessageText.setGravity(Gravity.CENTER);
            textView.setGravity(Gravity.CENTER);
        } else {
            scrollMessageText.setGravity(Gravity.START);
            textView.setGravity(Gravity.START);
        }

        // In scroll mode the title moves into the scroll view's own title text, the message goes
        // into the scrolling text, and the plain message view is hidden. The WebView keeps the
        // visibility the layout gives it.
        if (dialogAttributes.shouldScrollviewBeVisible()) {
            messageTitle.setVisibility(GONE);
            scView.setVisibility(VISIBLE);
            if (!aStringService.IsNullOrEmpty(dialogAttributes.getTitle())) {
                scrollViewTitleText.setVisibility(VISIBLE);
                scrollViewTitleText.setText(WebUtils.fromHtml(dialogAttributes.getTitle()));
            }
            else {
                scrollViewTitleText.setVisibility(GONE);
            }
            scrollMessageText.setVisibility(VISIBLE);
            textView.setVisibility(GONE);
            scrollMessageText.setVerticalScrollBarEnabled(true);
            scrollMessageText.setHorizontalScrollBarEnabled(true);
            // Compact mode separates block elements with single rather than double line breaks.
            scrollMessageText.setText(Html.fromHtml(dialogAttributes.getMessage(), Html.FROM_HTML_MODE_COMPACT));

        }
        else {
            messageTitle.setVisibility(aStringService.IsNullOrEmpty(dialogAttributes.getTitle()) ? GONE : VISIBLE);
            scView.setVisibility(GONE);
            scrollViewTitleText.setVisibility(GONE);
            scrollMessageText.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            // The plain TextView is filled whatever the content type; the HTML check below decides
            // whether it or the WebView is shown.
            textView.setText(Html.fromHtml(dialogAttributes.getMessage(), Html.FROM_HTML_MODE_COMPACT));
            // For HTML content, the host PopUpDialog wraps the message with the theme's dialog
            // text colour. The WebView then loads that string with no base URL and a transparent
            // background.
            if (dialogAttributes.isContentTypeHtml()) {
                webView.setVisibility(VISIBLE);
                textView.setVisibility(GONE);
                String innerDetail = dialogAttributes.getMessage();
                final String textColor =
                        (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                                .GetColorHexValue("global_dialog_text_color"));
                String styledHtml = ((PopUpDialog) context).GetHtmlString(textColor, innerDetail);
                webView.loadDataWithBaseURL(null, styledHtml, "text/html", "utf-8", null);
                webView.getSettings().setAllowFileAccess(true);
                webView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                textView.setVisibility(VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
        addView(popupView);
    }
}
