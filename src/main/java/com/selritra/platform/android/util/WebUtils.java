/*
 * Text and link helpers: turns simple list markup into bullet text, builds spannable bullets from
 * a "#"-separated string, converts HTML to spans, swaps URL spans for underline-free ones and
 * opens links in a browser. Link opening goes from openLink to launchBrowser, which adds a scheme
 * when needed and swallows failures. The safety-warning text is chosen from the current activity's
 * resources using the registration model's medication id.
 */
package com.selritra.platform.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.platform.android.R;

public class WebUtils {

    private WebUtils() {
        //no-op
    }

    static void openLink(String url, Context context) {
        launchBrowser(url, context);
    }

    /**
     * Turns each <li> into a bullet and each </li> into a line break, e.g. "<li>A</li><li>B</li>"
     * becomes "• A<br>• B<br>"; other tags stay as they are.
     */
    public static String addBullet(String originalText) {
        return originalText.replace("<li>", "\u2022 ").replace("</li>", "<br>");
    }

    /**
     * Same as addBullet, but puts two breaks after each item, leaving a blank line between items.
     */
    public static String addBulletAndNewLine(String originalText) {
        return originalText.replace("<li>", "\u2022 ").replace("</li>", "<br><br>");
    }

    /**
     * Splits on "#" with the platform string service and gives each piece a BulletSpan (15 px gap,
     * radius 5) in the theme's primary text color; pieces are appended back to back with no
     * separator added.
     */
    public static SpannableStringBuilder addSpannableBullet(String originalText,Context context) {
        IStringList strings = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().SplitString(originalText,"#");
        SpannableStringBuilder finalText = new SpannableStringBuilder();

        for(int i=0;i<strings.Count();i++) {
            CharSequence item = strings.GetItem(i);
            SpannableString content = new SpannableString(item);
            content.setSpan(new BulletSpan(15, UIUtils.getThemeColorInInt(context, "primaryTextColor",R.attr.primaryTextColor),5), 0, item.length(), 0);
            finalText.append(content);
        }
        return finalText;
    }

    private static void launchBrowser(String url, Context context) {
        try {
            if (!url.contains("http")){
                url = "https://" +url;
            }
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchBrowser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void applyLinkSpan(SpannableStringBuilder spannableText, String url, Context context,
                                      Pair<Integer, Integer> indexes, int colorResId) {
        int startIndex = indexes.first;
        int endIndex = indexes.second;

        // Make the text clickable
        spannableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                openLink(url, context);
            }
        }, startIndex, endIndex, 0);

        spannableText.setSpan(1, startIndex, endIndex, 0);

        // Change the color of the text
        spannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorResId)),
                startIndex, endIndex, 0);
    }

    /**
     * Null input gives an empty Spanned instead of an exception; flag 0 is legacy HTML mode.
     */
    public static Spanned fromHtml(String htmlContent) {
        if(htmlContent == null) {
            return new SpannableString("");
        }
        else {
            return HtmlCompat.fromHtml(htmlContent,0);
        }
    }

    /**
     * Two specific medication ids pick a string directly; any other id falls back to the
     * AppSupportResource user check. A current activity is needed to read the resources.
     */
    public static String getSafetyWarningMessage() {
        Context context = DsmApplication.getInstance().getCurrentActivity();
        int medicationId = RegistrationModelLocator.getRegistrationRequestModel().MedicationId;
        if(medicationId ==888889)
        {
            return context.getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl);
        }
        else if(medicationId ==888888)
        {
            return context.getResources().getString(R.string.safety_warning_lbl);
        }
        if(AppSupportResource.IsMounjaroUser())
        {
            return context.getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl);
        }
        else
        {
            return context.getResources().getString(R.string.safety_warning_lbl);
        }

    }


    /**
     * Replaces each URLSpan with an underline-free one over the same range. getSpans returns an
     * array, so removing spans inside the loop does not disturb it. Spans are re-added with flags
     * 0 rather than their old flags.
     */
    public static void removeUnderlines(Spannable p_Text) {
        try {
            URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

            for (URLSpan span : spans) {
                int start = p_Text.getSpanStart(span);
                int end = p_Text.getSpanEnd(span);
                p_Text.removeSpan(span);
                span = new URLSpanNoUnderline(span.getURL());
                p_Text.setSpan(span, start, end, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
