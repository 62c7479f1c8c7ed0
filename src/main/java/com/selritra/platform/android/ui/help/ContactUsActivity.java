/*
 * Runs the contact-us screen as the view side of ContactUsController, and the methods marked
 * @Override are the IContactUsView callbacks that set its text and visibility. onCreate logs an
 * analytics event, then takes the controller stored in the application under "ContactUsController"
 * or creates one, inflates the layout and calls OnViewLoaded. onResume asks the controller to
 * rebuild the three spannable texts. Taps on clickable spans go back to the controller, which can
 * then dial, open a URL or show the disclaimer popup. The controller must exist before loadView
 * runs, and back press removes it from the application registry.
 */
package com.selritra.platform.android.ui.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ContactUsController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.views.IContactUsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;

/**
 * Holds one field per bound widget; all of them are assigned in loadView, so view callbacks that
 * arrive before loadView would dereference null fields.
 */
public class ContactUsActivity extends DsmActivity implements IContactUsView {
    private ContactUsController controller;
    private View helpContainer;
    private NavigationBar navigationBar;
    private TextView subTitleText;
    private TextView contactTimingsText;
    private TextView linkContentText;
    private TextView contactNumberText;
    private TextView deviceModelText;
    private TextView osVersionText;
    private TextView appVersionText;
    private TextView appVersionNameText;
    private TextView availabilityTimeText;
    private TextView phoneNumberButton;
    private TextView adverseEventText;
    private TextView sideEffectsText;
    private LatoTextView safetyWarningText;

    /**
     * Registered in loadView, which runs from onCreate; that meets the rule that
     * registerForActivityResult is called before the activity is started.
     */
    private ActivityResultLauncher<Intent> disclaimerLauncher;

    /**
     * Only RESULT_OK moves the flow on. A cancelled or dismissed popup returns another code and
     * leaves the controller untouched.
     */
    private void onDisclaimerResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            controller.OnContinueButtonPopupClick();
        }
    }

    /**
     * Builds a bundle with action "click" and the label. The user property is set when at least
     * one external id is present, and both ids are passed even if one is null. The logged event
     * name is not the same string as the label.
     */
    private void logCallCustomerCareEvent(){
        String event="Help:Contact_Us_Call_Customer_Care";
        Bundle bundle=new Bundle();
        bundle.putString("action","click");
        bundle.putString("label",event);

        DsmAnalyticsUtils firebaseAnalytics = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());
        if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            firebaseAnalytics.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        getAnalyticsInstance().logEvent("Help_ContactUs_CallCustomerCare_View",bundle);
    }

    /**
     * Same pattern as logCallCustomerCareEvent, but it records the screen being opened; onCreate
     * calls it before the controller is loaded.
     */
    private void logContactUsViewEvent(){
        //On viewcreated
        String event="Help:Contact_Us";
        Bundle bundle=new Bundle();
        bundle.putString("action","click");
        bundle.putString("label",event);

        DsmAnalyticsUtils firebaseAnalytics = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());
        if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            firebaseAnalytics.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        getAnalyticsInstance().logEvent("Help_ContactUs_View",bundle);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call. The
     * number is appended to "tel:" without encoding.
     */
    private void dialNumber(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    /**
     * Reuses a controller kept in the application under "ContactUsController" and creates and
     * registers one only when none is stored. The same key is removed in onBackPressed.
     */
    private void loadController(){
        controller =(ContactUsController) mDsmApplication.getController("ContactUsController");

        if(controller ==null){
            controller=new ContactUsController(this);
            mDsmApplication.registerController("ContactUsController", controller);
        }

    }

    /**
     * Inflates the layout, binds every widget field, wires the click handlers and the disclaimer
     * launcher, and finally calls controller.OnViewLoaded, so the controller must already be
     * loaded.
     */
    private void loadView(){
        setContentView(R.layout.activity_contact_us);

        helpContainer = findViewById(R.id.help_relativelayout_for_itself);

        //Setup the header
        navigationBar = findViewById(R.id.global_app_header);
        // The header back button calls onBackPressed, so it also clears the registered controller
        // instead of only closing the screen.
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setOnClickListener(view -> onBackPressed());

        navigationBar.SetToolBarAndStatusBarColor(this);
        subTitleText = findViewById(R.id.contact_us_textview_for_subtitle);
        contactTimingsText = findViewById(R.id.contact_us_textview_for_contactus_timings);
        linkContentText = findViewById(R.id.contact_us_textview_for_help_content2);
        contactNumberText = findViewById(R.id.contact_us_textview_for_help_content);
        deviceModelText = findViewById(R.id.contact_us_textview_for_hardware_model_value);
        availabilityTimeText = findViewById(R.id.contact_us_textview_for_available_time_label);
        osVersionText = findViewById(R.id.contact_us_textview_for_android_version_value);
        appVersionText = findViewById(R.id.contact_us_textview_for_temposmart_version_value);
        appVersionNameText = findViewById(R.id.contact_us_textview_for_temposmart_version);
        adverseEventText = findViewById(R.id.contact_us_textview_for_help_footer_content1);
        sideEffectsText = findViewById(R.id.sideeffects_view);
        phoneNumberButton = findViewById(R.id.contact_us_button_for_phonenumber);

        // Dials whatever text the button shows at tap time, which is the value last passed to
        // SetPhoneNumber. The call analytics event is logged first.
        phoneNumberButton.setOnClickListener(v-> {
            logCallCustomerCareEvent();
            String telString = "tel:" + ((TextView) v).getText().toString();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task rather than on this
            // activity's back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data = Uri.parse(telString);
            intent.setData(data);
            startActivity(intent);
        });
        // When the platform factory reports application type 8 or the mental-wellbeing disease
        // type is active, the header gets the BH star background.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8 || AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            BHActivityUtils.applyBHStarColorBg(ContactUsActivity.this,navigationBar,null);
        }
        ConstraintLayout indicationLayFooter = findViewById(R.id.indication_safety_holder_layout);
        // The safety text view is looked up inside the indication RelativeLayout, not from the
        // activity root.
        safetyWarningText = ((RelativeLayout) findViewById(R.id.indication_safety_rl)).findViewById(R.id.indication_saftey_textview);
        if(AppSupportResource.IsMounjaroUser()) {
            safetyWarningText.setText(getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl));
        }else {
            safetyWarningText.setText(getResources().getString(R.string.safety_warning_lbl));
        }
        // Footer taps are handled by the navigation bar's presenter, not by ContactUsController.
        indicationLayFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation bar may not have a presenter yet, so it is attached on demand.
                // The cast that follows throws ClassCastException if the presenter is not a
                // NavigationBarController.
                if (null == navigationBar.GetPresenter())
                    navigationBar.attachToController();

                ((NavigationBarController) navigationBar.GetPresenter()).OnIndicationsAndSafetyWarningClick();
                //logging analytics event
                AnalyticsUtil.logMoreHelpContactUsSafetyAttestationLink();
            }
        });

        // Results from the PopUpDialog started in ShowOutSideAppDisclaimerContentPopup arrive
        // here.
        disclaimerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                (result) -> {
                    this.onDisclaimerResult(result);
                });

        // call On view loaded
        controller.OnViewLoaded();


    }

    @Override
    public void CallOnMobileNumber(String phoneNumber) {
        // The controller calls this to open the dialer with the given number.
        dialNumber(phoneNumber);
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideAdverseEventContent() {
        adverseEventText.setVisibility(View.GONE);
    }

    @Override
    public void HideSideEffectContent() {
        sideEffectsText.setVisibility(View.GONE);
    }

    /**
     * Lets the controller tear itself down, then finishes; finishing leads to onDestroy and
     * OnDestroy. Unlike onBackPressed, this path leaves the controller registered in the
     * application.
     */
    @Override
    public void NavigateToPreviousView() {
        controller.OnDestroy();
        finish();
    }

    @Override
    public void NavigateToURL(String url) {
        // The custom tab opens from the application's current activity, not necessarily from this
        // instance.
        mDsmApplication.OpenUrlInChromeCustomTab(mDsmApplication.getCurrentActivity(),url);
    }

    /**
     * Called from onDestroy. After it runs, controller is null, so span clicks or onResume must
     * not reach this instance again. The views under helpContainer are unbound.
     */
    @Override
    public void OnDestroy() {

        controller=null;

        // Clean up resources by unbinding references
        ViewUtils.UnbindReferences(helpContainer);
        helpContainer = null;

    }

    @Override
    public void SetAppVersion(String appVersion) {
        appVersionText.setText(appVersion);
    }

    @Override
    public void SetAppVersionName(String versionName) {
        appVersionNameText.setText(versionName);
    }

    @Override
    public void SetContactUsTimingText(String value) {
        contactTimingsText.setText(value);
    }

    /**
     * start and end are character offsets into value, with 0 <= start <= end <= length, or setSpan
     * throws. For example, "Available 9am-5pm" with start 10 and end 17 styles "9am-5pm".
     */
    @Override
    public void SetContentWithAvailabilityTime(String value, int start, int end) {

        // Without LinkMovementMethod, clickable spans would receive no taps.
        availabilityTimeText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder availabilityTimingStringBuilder = new SpannableStringBuilder(value);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UIUtils.getThemeColorInInt(this, "secondaryTextColor", R.attr.secondaryTextColor));

        // This span has an empty onClick and no underline, so the highlighted time is styled like
        // a link but does nothing when tapped.
        ClickableSpan clickableSpanofAvailabilityTiming = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
            }
        };

        availabilityTimingStringBuilder.setSpan(new TextAppearanceSpan(this, R.style.contactus_boldtime_text_style), start, end, 0);
        availabilityTimingStringBuilder.setSpan(clickableSpanofAvailabilityTiming,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        availabilityTimingStringBuilder.setSpan(foregroundColorSpan,start,end,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        availabilityTimeText.setText(availabilityTimingStringBuilder);
    }

    /**
     * Styles the start..end range as an underlined, theme-coloured link. A tap calls
     * controller.OnMobileNumberButtonClick, which may lead back to CallOnMobileNumber.
     */
    @Override
    public void SetContentWithContactNumber(String value, int start, int end) {

        contactNumberText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(value);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UIUtils.getThemeColorInInt(this, "activeTextColor", R.attr.activeTextColor));

        // The span reads the controller field at click time, so a tap after OnDestroy would find
        // it null.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                controller.OnMobileNumberButtonClick();
            }

            @Override
            public void updateDrawState( TextPaint textPaint) {
                textPaint.setUnderlineText(true);
            }
        };

        stringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new TextAppearanceSpan(this, R.style.contactus_hyperlink_text_style), start, end, 0);
        stringBuilder.setSpan(foregroundColorSpan,start,end,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        contactNumberText.setText(stringBuilder);

    }

    /**
     * Same structure as SetContentWithContactNumber, but a tap on the range calls
     * controller.OnUrlClick, which can end in NavigateToURL or the disclaimer popup.
     */
    @Override
    public void SetContentWithLink(String value, int start, int end) {

        linkContentText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder stringBuilderwEBSITElINKING = new SpannableStringBuilder(value);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UIUtils.getThemeColorInInt(this, "activeTextColor", R.attr.activeTextColor));
        ClickableSpan clickableSpanofWebsite = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                controller.OnUrlClick();
            }

            @Override
            public void updateDrawState( TextPaint textPaint) {
                textPaint.setUnderlineText(true);
            }
        };
        stringBuilderwEBSITElINKING.setSpan(new TextAppearanceSpan(this, R.style.contactus_hyperlink_text_style), start, end, 0);
        stringBuilderwEBSITElINKING.setSpan(clickableSpanofWebsite, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilderwEBSITElINKING.setSpan(foregroundColorSpan,start,end,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        linkContentText.setText(stringBuilderwEBSITElINKING);

    }

    @Override
    public void SetDeviceModel(String deviceModel) {
        deviceModelText.setText(deviceModel);
    }

    @Override
    public void SetOsVersion(String osVersion) {
        osVersionText.setText(osVersion);
    }

    /**
     * This text is also the number the phone button dials when tapped.
     */
    @Override
    public void SetPhoneNumber(String phoneNumber) {
        phoneNumberButton.setText(phoneNumber);
    }

    @Override
    public void SetSubTitle(String subTitle) {

        subTitleText.setText(subTitle);
    }

    @Override
    public void SetTitle(String title) {
        //setting the toolbar title
        navigationBar.setTitle(title);
    }

    @Override
    public void ShowAndSetAdverseEventContent(String footerText) {

        adverseEventText.setVisibility(View.VISIBLE);
        adverseEventText.setText(footerText);

    }

    /**
     * Two independent link ranges in one string: startpos..endpos calls
     * OnMobileNumberButtonClickOnSideEffects and sideeffectstart..sideeffectend calls
     * OnFDALinkClick. Both ranges must lie within value, and they should not overlap, or a tap
     * could hit both spans.
     */
    @Override
    public void ShowAndSetSideEffectsContent(String value, int startpos, int endpos,int sideeffectstart,int sideeffectend) {

        sideEffectsText.setVisibility(View.VISIBLE);
        sideEffectsText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder linkBuilder = new SpannableStringBuilder(value);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UIUtils.getThemeColorInInt(this, "secondaryTextColor", R.attr.secondaryTextColor));
        ClickableSpan clickableSpanPhoneNumber = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                controller.OnMobileNumberButtonClickOnSideEffects();
            }

            @Override
            public void updateDrawState( TextPaint textPaint) {
                textPaint.setUnderlineText(true);
            }
        };
        // Each range gets a fresh TextAppearanceSpan, because one span object cannot mark two
        // ranges.
        linkBuilder.setSpan(new TextAppearanceSpan(this, R.style.contactus_boldtime_text_style), startpos, endpos, 0);
        linkBuilder.setSpan(clickableSpanPhoneNumber, startpos, endpos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkBuilder.setSpan(foregroundColorSpan, startpos, endpos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpanFDALink = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                controller.OnFDALinkClick();
            }
            @Override
            public void updateDrawState( TextPaint textPaint) {
                textPaint.setUnderlineText(true);
            }
        };
        linkBuilder.setSpan(new TextAppearanceSpan(this, R.style.contactus_boldtime_text_style), sideeffectstart, sideeffectend, 0);
        linkBuilder.setSpan(clickableSpanFDALink, sideeffectstart, sideeffectend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour is copied into a new ForegroundColorSpan because calling setSpan again with
        // the same object would move it off the first range.
        linkBuilder.setSpan(new ForegroundColorSpan(foregroundColorSpan.getForegroundColor()), sideeffectstart, sideeffectend, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        sideEffectsText.setText(linkBuilder);

    }

    @Override
    public void ShowDeviceCallView(String deviceNumber) {
    }

    /**
     * Launches PopUpDialog with the attributes as the "DialogAttributes" extra. The cast throws
     * ClassCastException if the implementation is not Parcelable. The result goes to
     * onDisclaimerResult.
     */
    @Override
    public void ShowOutSideAppDisclaimerContentPopup(IDialogAttributes dialogAttributes) {

        Intent intent = new Intent(this, PopUpDialog.class);

        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        disclaimerLauncher.launch(intent);

    }

    /**
     * Removes the registered controller so the next visit builds a new one, then finishes without
     * calling super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        mDsmApplication.removeController("ContactUsController");
        controller =null;
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the SQL environment is lost the activity closes at once, and the return skips the
        // controller and view setup.
        if(mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }

        //On view created
        logContactUsViewEvent();

        // loadController must come before loadView, because loadView ends by calling
        // controller.OnViewLoaded.
        loadController();
        loadView();

    }

    @Override
    protected void onDestroy() {
        // View cleanup runs before the framework's own teardown.
        OnDestroy();
        super.onDestroy();

    }

    /**
     * The three spannable texts are requested again on every resume, so they are rebuilt after
     * returning from the dialer, the browser or the popup.
     */
    @Override
    public void onResume() {
        super.onResume();

        controller.ShowContentWithContactNumber();
        controller.ShowContentWithLink();
        controller.ShowContentWithAvailabilityTime();
    }



}
