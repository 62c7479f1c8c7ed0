/*
 * Shows a full-screen, title-less congratulation dialog after onboarding, with a help line whose
 * embedded phone number becomes an underlined, tappable link that opens the dialer. showOverlay
 * inflates the layout, hides the first row when the patient has pregnancy details, formats the
 * help text through setHelpText and wires the next button to onNextClicked. The overlayVisible
 * flag is set when the dialog is shown and cleared when it is dismissed, and callers read it
 * through isHomeElogMenuHelpOverlayVisible. A listener must be registered with setClickListener
 * before showing, because the next button does nothing without one.
 */
package com.selritra.platform.android.ui.overlay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.CustomTypefaceSpan;
import com.selritra.platform.android.util.UIUtils;

public class HomeElogMenuHelpOverlay {

    private final Context context;
    private final Activity activity;
    private ClickListener clickListener;
    /**
     * True from the moment showOverlay shows the dialog until that dialog is dismissed.
     */
    private boolean overlayVisible;
    /**
     * Assigned in showOverlay before setHelpText runs, because setHelpText writes into it.
     */
    private LatoTextView bottomText;

    /**
     * Notified once the user confirms the congratulation screen with the next button.
     */
    public interface ClickListener {
        void OnCongratulationCompleted();
    }

    public HomeElogMenuHelpOverlay(Activity activity) {
        // The base context serves string lookup and the dialer launch, while the activity hosts
        // the dialog and supplies theme colors and assets.
        this.context = activity.getBaseContext();
        this.activity = activity;
    }

    /**
     * Without a listener the tap is ignored and the dialog stays open; with one, analytics is
     * logged, the flag cleared and the listener notified before the dialog is dismissed.
     */
    private void onNextClicked(Dialog dialog, View v) {
        if (clickListener != null) {
            AnalyticsUtil.logOnboardingCongratulationLetsdoitClick();
            overlayVisible = false;
            clickListener.OnCongratulationCompleted();
            dialog.dismiss();
        }
    }

    /**
     * The text must hold the number between '$' and '#', with '$' first, and an italic range
     * between '(' and '*'; a missing marker makes indexOf return -1, and substring then throws.
     * Example: "Call $5551234# now" gives startIndex 5, endIndex 13 and number "5551234".
     */
    private void setHelpText(String hlp_txt) {
        final int startIndex = hlp_txt.indexOf('$');
        int endIndex = hlp_txt.indexOf('#');
        /**
         * code to get phone number from hlp_txt string
         */
        String helpLineNumber = hlp_txt.substring(startIndex + 1, endIndex);

        // Dropping the two markers shifts the number one place left, so in "Call 5551234 now" it
        // spans 5 up to endIndex - 1 = 12 exclusive, the range the spans below use.
        hlp_txt = hlp_txt.replace("$", "");
        hlp_txt = hlp_txt.replace("#", "");

        // Read after the markers are removed so the positions match the final string; the two
        // italic markers are then swapped for spaces instead of removed, which keeps these indices
        // and the number's indices valid.
        final int startItalic = hlp_txt.indexOf('(');
        final int endItalic = hlp_txt.indexOf('*');

        hlp_txt = hlp_txt.replace("(", " ");
        hlp_txt = hlp_txt.replace("*", " ");

        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // color hides the pressed-state background.
        bottomText.setMovementMethod(LinkMovementMethod.getInstance());
        bottomText.setHighlightColor(activity.getColor(R.color.transparent));
        SpannableStringBuilder sb = new SpannableStringBuilder(hlp_txt);
        final ForegroundColorSpan ACTIVETEXT_SPAN = new ForegroundColorSpan(UIUtils.getThemeColorInInt(activity, "activeTextColor", R.attr.activeTextColor));

        // Tapping logs analytics, then dials the number that was extracted before the markers were
        // stripped; updateDrawState only sets the underline, so the color comes from the
        // foreground span.
        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                AnalyticsUtil.logOnboardingCongratulationHelpClick();
                callTheNumber(helpLineNumber);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };

        Typeface typeface = TypefaceCache.get(activity.getAssets(), 6);

        /**
         * Set property for the text
         */
        sb.setSpan(new CustomTypefaceSpan(typeface), startIndex, endIndex - 1, 0);
        sb.setSpan(clickableSpan, startIndex, endIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        /**
         * Set property for the italic
         */

        sb.setSpan(new CustomTypefaceSpan(typeface), startItalic, endItalic, 0);
        // Colors the number with the theme's active text color over the same range as the link.
        sb.setSpan(ACTIVETEXT_SPAN, startIndex, endIndex - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        bottomText.setText(sb);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, without placing the call;
     * FLAG_ACTIVITY_NEW_TASK is set because the intent is started from the base context instead of
     * the activity.
     */
    public void callTheNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean isHomeElogMenuHelpOverlayVisible() {
        return overlayVisible;
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Each call builds a new dialog and points bottomText at that dialog's view.
     */
    public void showOverlay() {
        final Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.home_elog_menu_help_overlay);

        Window window = dialog.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(DsmApplication.getContext(), R.color.translucent_black));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A fully transparent window background lets the layout draw its own backdrop, while the
        // status bar gets translucent black.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        dialog.findViewById(R.id.first_layout);
        dialog.findViewById(R.id.second_layout);
        final TextView titleText = dialog.findViewById(R.id.congratutaions_title);
        TextView centerText = dialog.findViewById(R.id.congratulations_description);
        bottomText = dialog.findViewById(R.id.congratulations_bottom_text);
        LinearLayout linearLayout1 = dialog.findViewById(R.id.congratulation_linearlayout1);
        LinearLayout linearLayout2 = dialog.findViewById(R.id.congratulation_linearlayout2);
        // When pregnancy details exist, the first row is hidden and the second row gets 50 on the
        // left and right.
        if (AppSupportResource.GetPatient().PregnancyDetails != null) {
            linearLayout1.setVisibility(View.GONE);
            UIUtils.setMargins(linearLayout2, 50, 0, 50, 0);
        }

        // Must come after bottomText is assigned above.
        setHelpText(context.getString(R.string.onboarding_popup_need_help_text));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomText.getLayoutParams();
        Button nextButton = dialog.findViewById(R.id.next_button);
        nextButton.setOnClickListener(v -> onNextClicked(dialog, v));

        // Cleared by onNextClicked and whenever the dialog is dismissed.
        dialog.setOnDismissListener(d -> overlayVisible = false);
        // Set before show, so the flag is already true while the dialog is on screen.
        overlayVisible = true;

        dialog.show();
        // Moves accessibility focus to the title so screen readers announce it first.
        AccessibilityHandler.requestAccessibilityFocus(titleText);
    }
}
