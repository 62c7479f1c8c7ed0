/*
 * Builds the body of a full-screen PopUpDialog from the DialogAttributes carried in an intent
 * under "DialogAttributes". Each constructor fills in the context, intent, attributes and resource
 * provider, taken either from the hosting PopUpDialog or from its own arguments, and then calls
 * initViews. initViews inflates one layout and reveals either its text section or its HTML
 * section. It then binds that section's header, fills in the title and message, sets up the close
 * button and header icons, and adds the tree to this layout. The close click, the HTML wrapping
 * and named logo lookups all cast the context to PopUpDialog, so the context must be one.
 */
package com.selritra.platform.android.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class FullScreenPopUp extends RelativeLayout
{

    /**
     * Set by a constructor before initViews, which reads them.
     */
    private Context context;
    private DialogAttributes dialogAttributes;

    private View contentView;
    private Intent intent;
    private IResourceProvider resourceProvider;

    /**
     * Bound by bindHeaderViews from whichever section initViews shows; every step after
     * initTextLayout or initHtmlLayout depends on them.
     */
    private ImageView logoImage;
    private ImageView crossButtonImage;
    private TextView titleView;
    private TextView messageView;
    /**
     * Bound only by initHtmlLayout, so these stay null in text mode.
     */
    private WebView htmlContentView;
    private TextView htmlTitleView;
    private TextView iconTitleView;
    private LinearLayout iconTextLayout;
    private RelativeLayout titleContentLayout;
    /**
     * Created at the start of initViews, before any content method uses it.
     */
    private IStringService stringService;

    public FullScreenPopUp(Context context)
    {
        super(context);
        readHostDialog(context);
        initViews();
    }

    public FullScreenPopUp(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readHostDialog(context);
        initViews();
    }

    public FullScreenPopUp(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        readHostDialog(context);
        initViews();
    }

    public FullScreenPopUp(Context context, Intent intent, IResourceProvider resourceProvider)
    {
        super(context);
        this.dialogAttributes = (DialogAttributes) intent.getParcelableExtra("DialogAttributes");
        this.context = context;
        this.intent = intent;
        this.resourceProvider = resourceProvider;
        initViews();
    }

    /**
     * The context-only and inflation constructors take what the hosting PopUpDialog hands the
     * constructor above: its intent, the DialogAttributes in it and the app's resource provider.
     */
    private void readHostDialog(Context context)
    {
        this.context = context;
        // The cast throws ClassCastException for any context that is not a PopUpDialog.
        this.intent = ((PopUpDialog) context).getIntent();
        this.dialogAttributes = (DialogAttributes) intent.getParcelableExtra("DialogAttributes");
        this.resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    private void initViews()
    {
        stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        // Inflated without a parent and attached by addView only at the end, after every child has
        // been configured.
        contentView = View.inflate(context, R.layout.fullscreen_pop_dialog, null);
        titleContentLayout = contentView.findViewById(R.id.dialog_title_content_layout);
        // Each branch binds only its own section's views, so the other branch's views stay null.
        if (dialogAttributes.isContentTypeHtml())
        {
            initHtmlLayout();
            setupHtmlContent();
        }
        else
        {
            initTextLayout();
            setupTextContent();
        }
        // The listener and header icons come after the branch because crossButtonImage and
        // logoImage are bound there.
        crossButtonImage.setOnClickListener(view -> handleNoClick(view));
        // This runs after updateLogo, so its choices win. It hides the close button when it is not
        // wanted, which updateLogo never does, and for a size-2 logo its new layout params replace
        // the ones updateLogo set, including the 50-pixel top margin.
        updateHeaderIcons();
        addView(contentView);
    }

    private void initTextLayout()
    {
        ScrollView textContentView = contentView.findViewById(R.id.text_content);
        textContentView.setVisibility(View.VISIBLE);
        RelativeLayout headerView = textContentView.findViewById(R.id.popup_header_view);
        bindHeaderViews(headerView);
        titleView = textContentView.findViewById(R.id.global_display_message_textview_for_title);
        messageView = textContentView.findViewById(R.id.global_display_message_textview_for_content);
        // A rounded-corner layout pads the title downward, with the dp values converted by dpToPx;
        // for example, 120 dp at density 2.0 gives 240 px.
        if (intent.getBooleanExtra("isLayoutRoundCorner", false))
        {
            titleView.setPadding(dpToPx(22), dpToPx(120), dpToPx(22), 0);
        }
    }

    private void initHtmlLayout()
    {
        LinearLayout webContentView = contentView.findViewById(R.id.web_content);
        webContentView.setVisibility(View.VISIBLE);
        RelativeLayout headerView = webContentView.findViewById(R.id.popup_header_view);
        bindHeaderViews(headerView);
        htmlTitleView = webContentView.findViewById(R.id.global_display_message_textview_for_title);
        htmlContentView = webContentView.findViewById(R.id.global_display_message_webview_for_content);
        iconTextLayout = webContentView.findViewById(R.id.layout_text_with_icon_left);
        iconTitleView = webContentView.findViewById(R.id.global_display_message_title_with_icon_left);
        // The icon-title row starts hidden; updateHeaderIcons shows it only for dialog id 101.
        iconTextLayout.setVisibility(View.GONE);
    }

    private void bindHeaderViews(View headerView)
    {
        crossButtonImage = headerView.findViewById(R.id.global_display_message_imageview_for_cross_button);
        logoImage = headerView.findViewById(R.id.global_display_message_imageview_for_logo);
    }

    /**
     * Dismissal is handed to the host dialog's no-button handling.
     */
    private void handleNoClick(View view)
    {
        ((PopUpDialog) context).OnNoButtonClick();
    }

    private void updateHeaderIcons()
    {
        // The close drawable is tinted with the theme's primaryThemeColor and given the
        // ACD_FOR_CLOSE string as its accessibility text.
        if (dialogAttributes.shouldCrossImageBeVisible())
        {
            crossButtonImage.setVisibility(View.VISIBLE);
            crossButtonImage
                    .setBackground(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(context, R.drawable.nav_bar_close)));
            AccessibilityHandler.setAccessibilityTextForView(crossButtonImage, LogbookUtils.GetString("ACD_FOR_CLOSE"));
        }
        else
        {
            crossButtonImage.setVisibility(View.GONE);
        }

        if (dialogAttributes.shouldLogoBeVisible())
        {
            logoImage.setVisibility(View.VISIBLE);
            String resourceName = dialogAttributes.getLogoImageName();
            if (stringService.IsNullOrEmpty(resourceName))
            {
                // A missing or empty logo name falls back to the right_tick_green_v30 drawable.
                logoImage.setBackground(ContextCompat.getDrawable(context, R.drawable.right_tick_green_v30));
            }
            else
            {
                // The logo is looked up by resource name as a drawable in the hosting dialog's
                // package.
                int resourceID =
                        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(resourceName,
                                "drawable", ((PopUpDialog) context).getPackageName());
                // For dialog id 101, the logo and HTML title are hidden and the title is shown in
                // the icon-title row instead; those views are bound only by initHtmlLayout.
                if (dialogAttributes.getDialogId() == 101)
                {
                    htmlTitleView.setVisibility(View.GONE);
                    logoImage.setVisibility(View.GONE);
                    iconTextLayout.setVisibility(View.VISIBLE);
                    iconTitleView.setText(dialogAttributes.getTitle());
                }
                else
                {
                    logoImage.setBackground(ContextCompat.getDrawable(context, resourceID));
                    if (dialogAttributes.getLogoImageSize() == 2)
                    {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

                        // GetMarginTop is scaled by densityDpi/160, the dp-to-pixel factor, and
                        // truncated; for example, a margin of 20 at 480 dpi gives 60 px.
                        int marginTop = (int) (dialogAttributes.GetMarginTop()
                                * (context.getResources().getDisplayMetrics().densityDpi / 160.0F));
                        layoutParams.setMargins(0, marginTop, 0, 0);
                        logoImage.setLayoutParams(layoutParams);
                        logoImage.requestLayout();
                    }
                }
            }
        }
        else
        {
            logoImage.setVisibility(View.GONE);
        }
    }

    private void setupTextContent()
    {
        updateLogo();
        String title = dialogAttributes.getTitle();
        // The title is trimmed and shown only if something remains; otherwise the title view keeps
        // its visibility from the layout.
        if (stringService.IsNullOrEmpty(title) == false)
        {
            title = stringService.TrimString(title);

            if (stringService.IsNullOrEmpty(title) == false)
            {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
        }

        // Alignment 1 aligns the title to the start and 2 centres it horizontally. Alignment 3
        // centres the whole title-and-content container vertically, which needs its layout params
        // to be FrameLayout.LayoutParams. Any other value leaves the layout's defaults.
        if (dialogAttributes.getTitleAlignment() == 1)
        {
            titleView.setGravity(Gravity.START);
        }
        else if (dialogAttributes.getTitleAlignment() == 2)
        {
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        else if (dialogAttributes.getTitleAlignment() == 3)
        {
            FrameLayout.LayoutParams layoutParamsTitle = (FrameLayout.LayoutParams) titleContentLayout.getLayoutParams();
            layoutParamsTitle.gravity = Gravity.CENTER_VERTICAL;
            titleContentLayout.setLayoutParams(layoutParamsTitle);
        }

        String msg = dialogAttributes.getMessage();
        // An optional extra naming part of the message to highlight; applyLinkedMessage uses it.
        String textToBeLinked = intent.getStringExtra("MessageToBeLinked");

        // This checks the trimmed title from above, so the message layout follows whether a title
        // is actually shown.
        if (stringService.IsNullOrEmpty(title))
        {
            // Without a title, alignment 2 switches the message to the
            // global_default_textSize_50px dimension and, when no logo is shown, centres the
            // container vertically. The message gravity is then left to the layout.
            if (dialogAttributes.getTextAlignment() == 2)
            {
                if (dialogAttributes.shouldLogoBeVisible() == false)
                {
                    FrameLayout.LayoutParams layoutParamsTitle = (FrameLayout.LayoutParams) titleContentLayout.getLayoutParams();
                    layoutParamsTitle.gravity = Gravity.CENTER_VERTICAL;
                    titleContentLayout.setLayoutParams(layoutParamsTitle);
                }
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.global_default_textSize_50px));
            }
            else
            {
                messageView.setGravity(Gravity.START);
            }
        }
        else
        {
            // With a title, alignment 2 centres the message text and any other value aligns it to
            // the start.
            if (dialogAttributes.getTextAlignment() == 2)
            {
                messageView.setGravity(Gravity.CENTER);
            }
            else
            {
                messageView.setGravity(Gravity.START);
            }
        }
        applyLinkedMessage(messageView, msg, textToBeLinked);
    }

    private void setupHtmlContent()
    {
        updateLogo();

        String title = dialogAttributes.getTitle();
        if (stringService.IsNullOrEmpty(title) == false)
        {
            title = stringService.TrimString(title);

            if (stringService.IsNullOrEmpty(title) == false)
            {
                htmlTitleView.setVisibility(View.VISIBLE);
                htmlTitleView.setText(title);

                // Only alignments 1 and 2 apply to the HTML title, and only when a title is shown.
                if (dialogAttributes.getTitleAlignment() == 1)
                    htmlTitleView.setGravity(Gravity.START);
                else if (dialogAttributes.getTitleAlignment() == 2)
                    htmlTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }

        String htmlString = dialogAttributes.getMessage();
        String htmlColorString = resourceProvider.GetColorHexValue("global_dialog_text_color");
        // The host dialog wraps the message with the hex value of the dialog text colour before it
        // is loaded into the WebView.
        String webContent = ((PopUpDialog) context).GetHtmlString(htmlColorString, htmlString);

        // Content without a "<ul>" list gets full-size WebView params with a top margin from
        // global_default_padding_54px; list content keeps the layout's params.
        if (!webContent.contains("<ul>"))
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.global_default_padding_54px), 0, 0);
            htmlContentView.setLayoutParams(layoutParams);
        }

        // This 25 is raw pixels, not dp, and it moves the HTML title.
        if (dialogAttributes.GetMarginToBeVisible())
        {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) htmlTitleView.getLayoutParams();
            layoutParams.setMargins(0,25,0,0);
            htmlTitleView.setLayoutParams(layoutParams);
        }
        htmlContentView.setVisibility(View.VISIBLE);
        // A null base URL loads the string as a standalone page, and the transparent background
        // lets the dialog's own background show behind it.
        htmlContentView.loadDataWithBaseURL(null, webContent, "text/html", "utf-8", null);
        htmlContentView.getSettings().setAllowFileAccess(true);
        htmlContentView.setBackgroundColor(0x00000000);
    }

    /**
     * Method to convert dp in px
     *
     * @param dp : value provided by dp
     * @return : return int value
     */
    private int dpToPx(float dp)
    {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 22 dp at density 2.625 is
        // 57.75, plus 0.5 is 58.25, which gives 58 px.
        return (int) ((dp * getResources().getDisplayMetrics().density) + 0.5f);
    }

    private void applyLinkedMessage(TextView globalDisplayMessageTextViewForContent, String msg, String textToBeLinked)
    {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();

        // msg must not be null, because both branches call methods on it. Example: msg "Call us
        // today" with linked text " us " trims to "us", so start is 5 and stop is 7.
        if (!stringService.IsNullOrEmpty(textToBeLinked) && msg.contains(textToBeLinked.trim()))
        {
            // The highlight covers the first occurrence of the trimmed linked text. Linked text
            // that does not occur in msg is handled as no linked text.
            int start = msg.indexOf(textToBeLinked.trim());
            int stop = start + textToBeLinked.trim().length();

            SpannableStringBuilder spannableString = new SpannableStringBuilder(msg);
            //To avoid unwanted click on whole text
            spannableString.setSpan(new ClickableSpan()
            {
                @Override
                public void onClick(@NonNull View view)
                {

                }
            }, start, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The active text style marks the linked part, and LinkMovementMethod routes touches
            // on the text to its clickable span.
            TextAppearanceSpan textSpan = new TextAppearanceSpan(context, R.style.ActiveTextStyle);
            spannableString.setSpan(textSpan, start, stop, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            globalDisplayMessageTextViewForContent.setMovementMethod(LinkMovementMethod.getInstance());
            globalDisplayMessageTextViewForContent.setVisibility(View.VISIBLE);
            globalDisplayMessageTextViewForContent.setText(spannableString);
        }
        else
        {
            globalDisplayMessageTextViewForContent.setVerticalScrollBarEnabled(false);
            // Without linked text, the message is parsed as HTML after each newline is turned into
            // a line break: "A\nB" becomes "A<br />B".
            globalDisplayMessageTextViewForContent.setText(WebUtils.fromHtml((msg.replace("\n", "<br />"))));
            globalDisplayMessageTextViewForContent.setVisibility(View.VISIBLE);
        }
        // Phone numbers are linked with the tel: scheme in both branches, after the text has been
        // set.
        Linkify.addLinks(globalDisplayMessageTextViewForContent, Patterns.PHONE, "tel:", Linkify.sPhoneNumberMatchFilter,
                Linkify.sPhoneNumberTransformFilter);

        //setting links color
        globalDisplayMessageTextViewForContent.setLinkTextColor(ContextCompat.getColorStateList(context, R.color.active_selector));
    }

    /**
     * Called by setupTextContent and setupHtmlContent before updateHeaderIcons, which can override
     * the visibility, background and layout params set here.
     */
    private void updateLogo()
    {
        if (dialogAttributes.shouldCrossImageBeVisible())
            crossButtonImage.setVisibility(View.VISIBLE);
        String resourceName = dialogAttributes.getLogoImageName();
        if (stringService.IsNullOrEmpty(resourceName))
        {
            logoImage.setBackground(ContextCompat.getDrawable(context, R.drawable.right_tick_green_v30));
        }
        else
        {
            int resourceID =
                    MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(resourceName, "drawable",
                            ((PopUpDialog) context).getPackageName());

            logoImage.setBackground(ContextCompat.getDrawable(context, resourceID));

            if (dialogAttributes.getLogoImageSize() == 2)
            {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

                int marginTop =
                        (int) (dialogAttributes.GetMarginTop() * (context.getResources().getDisplayMetrics().densityDpi / 160.0F));
                layoutParams.setMargins(0, marginTop, 0, 0);
                logoImage.setLayoutParams(layoutParams);
                logoImage.requestLayout();
            }

            // This is applied after the size-2 params, so with both flags set the logo's top
            // margin becomes 50 raw pixels, until updateHeaderIcons replaces the params for a
            // size-2 logo.
            if (dialogAttributes.GetMarginToBeVisible())
            {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) logoImage.getLayoutParams();
                layoutParams.setMargins(0,50,0,0);
                logoImage.setLayoutParams(layoutParams);
            }
        }
    }
}
