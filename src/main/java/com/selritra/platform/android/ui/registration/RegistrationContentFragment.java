/*
 * Shows one registration content page. RegistrationContentController fills the body either as
 * styled text with clickable ranges (terms, privacy and notice links, or a phone number) or as
 * HTML in a WebView. The fragment creates that controller with the adverse-event launch mode from
 * its arguments, registers it with the application and forwards button and link taps to it. The
 * controller answers through the view methods, which render content, open URLs, dial numbers, show
 * a confirmation dialog or navigate through the shared RegistrationParentController. contentText
 * and contentWebView are shown one at a time, depending on which content setter ran last.
 */
package com.selritra.platform.android.ui.registration;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.RegistrationContentController;
import com.selritra.mobile.diabetes.controllers.RegistrationParentController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IRegistrationContentView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.CustomTypefaceSpan;

public class RegistrationContentFragment extends Fragment implements IRegistrationContentView {

    public static String TAG = RegistrationContentFragment.class.getSimpleName();
    private LatoTextView contentText;
    private WebView contentWebView;
    private LatoButton backButton;
    private LatoButton nextButton;
    private View dividerView;
    private DsmApplication application;
    private RegistrationContentController contentController;
    private RegistrationParentController parentController;
    /**
     * Cast from getActivity in onCreate, so this fragment must be hosted by
     * RegistrationParentActivity.
     */
    private RegistrationParentActivity parentActivity;
    private RelativeLayout safetyLayout;
    private int launchMode;
    /**
     * Kept between CallOnMobileNumber and onRequestPermissionsResult so dialing can resume once
     * CALL_PHONE is granted.
     */
    private String mobileNumber;

    public RegistrationContentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentActivity = (RegistrationParentActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration_content, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        application = DsmApplication.getInstance();
        // loadController runs before bindViews because bindViews calls
        // contentController.OnViewLoaded.
        loadController();
        bindViews(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    /**
     * parentController is taken from the application registry without a check. The navigate
     * methods and onBackConfirmed use it directly, so the host must have registered it first.
     */
    private void loadController(){
        if(getArguments() != null){
            launchMode = getArguments().getInt("ADVERSE_EVENT_LAUNCH_MODE",0);
        }
        parentController = (RegistrationParentController)application.getController("RegistrationParentController");
        contentController = new RegistrationContentController(this,launchMode);
        application.registerController("RegistrationContentController",contentController);
    }

    private void bindViews(View view){
        dividerView = view.findViewById(R.id.view1);

        safetyLayout = view.findViewById(R.id.indication_safety_rl);
        TextView safetyText = safetyLayout.findViewById(R.id.indication_and_safety_textview);
        safetyText.setText(R.string.ISI_link_zepbound_munjaro);

        contentText = view.findViewById(R.id.TvContent);
        contentWebView = view.findViewById(R.id.TvContentWebView);

        //for Zoomed in devices WebView changing the TextZoom to 100 as screen is already zoomed.
        if(Utils.isDisplayZoomed(parentActivity)){
            contentWebView.getSettings().setTextZoom(100);
        }

        backButton = view.findViewById(R.id.back_button);
        nextButton = view.findViewById(R.id.next_button);
        safetyLayout.setOnClickListener(this::onSafetyClick);
        backButton.setOnClickListener(this::onBackClick);
        nextButton.setOnClickListener(this::onNextClick);
        // Called after every view and listener is bound, since the controller replies by calling
        // the setters below.
        contentController.OnViewLoaded();
    }

    private void onSafetyClick(View view){
        contentController.OnIndicationsAndSafetyWarningClick();
    }

    private void onBackClick(View view){

        contentController.OnBackButtonClick();
    }

    private void onNextClick(View view){

        contentController.OnNextButtonClick();
    }

    @Override
    public void SetBackAndNextBtnContent(String backText, String nextText) {
        backButton.setText(backText);
        nextButton.setText(nextText);
    }

    @Override
    public void SetTermsAndPrivacyToProcessText(String completeText, int textStartTermsWord, int textEndTermsWord, int textStartPrivacyWord, int textEndPrivacyWord, int textStartNoticeWord, int textEndNoticeWord) {
        contentText.setVisibility(View.VISIBLE);
        contentWebView.setVisibility(View.GONE);

        // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spanTxt;
        spanTxt = new SpannableStringBuilder(completeText);
        // Separate span objects are needed per range, because setting an already attached span on
        // a Spannable moves it instead of adding a second copy.
        ForegroundColorSpan foregroundColorSpan_terms = new ForegroundColorSpan(getResources().getColor(R.color.global_default_text_active_color));
        ForegroundColorSpan foregroundColorSpan_privacy = new ForegroundColorSpan(getResources().getColor(R.color.global_default_text_active_color));
        ForegroundColorSpan foregroundColorSpan_notice = new ForegroundColorSpan(getResources().getColor(R.color.global_default_text_active_color));
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                contentController.OnTermsOfUseButtonClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                contentController.OnPrivacyStatementButtonClick();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickableSpanConsumerHealthPrivacyNotice = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                contentController.OnConsumerHealthPrivacyNoticeLinkItemClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };

        AssetManager mngr = requireContext().getAssets();
        CustomTypefaceSpan mTfRegular_Terms = new CustomTypefaceSpan(TypefaceCache.get(mngr, 6));
        CustomTypefaceSpan mTfRegular_Privacy = new CustomTypefaceSpan(TypefaceCache.get(mngr, 6));
        CustomTypefaceSpan mTfRegular_Consumer_Notice = new CustomTypefaceSpan(TypefaceCache.get(mngr, 6));
        if (textStartTermsWord != -1 && textEndTermsWord != -1) {
            spanTxt.setSpan(mTfRegular_Terms, textStartTermsWord, textEndTermsWord, 0);
            spanTxt.setSpan(clickableSpanTerms, textStartTermsWord, textEndTermsWord, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTxt.setSpan(foregroundColorSpan_terms, textStartTermsWord, textEndTermsWord, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spanTxt.setSpan(mTfRegular_Privacy, textStartPrivacyWord, textEndPrivacyWord, 0);
        spanTxt.setSpan(clickableSpanPrivacy, textStartPrivacyWord, textEndPrivacyWord, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTxt.setSpan(foregroundColorSpan_privacy, textStartPrivacyWord, textEndPrivacyWord, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spanTxt.setSpan(mTfRegular_Consumer_Notice, textStartNoticeWord, textEndNoticeWord, 0);
        spanTxt.setSpan(clickableSpanConsumerHealthPrivacyNotice, textStartNoticeWord, textEndNoticeWord, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTxt.setSpan(foregroundColorSpan_notice, textStartNoticeWord, textEndNoticeWord, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        contentText.setText(spanTxt);
    }

    /**
     * Returns true when CALL_PHONE is already granted. Otherwise it starts a request with code 4
     * and returns false, and the call resumes in onRequestPermissionsResult.
     */
    private boolean hasCallPermission(){
        if(parentActivity.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 4);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only for request code 4, a granted first result and a stored number. A denial just
        // drops the call.
        if (requestCode == 4 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && mobileNumber != null) {
            dialPhone(mobileNumber);
        }
    }

    private void dialPhone(String phonenum){
        // ACTION_CALL places the call directly rather than opening the dialer, which is why the
        // CALL_PHONE permission is checked first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phonenum));
        startActivity(intent);
    }

    @Override
    public void SetAdverseEventText(String completeText, int textStartMobileNum, int textEndMobileNum) {
        contentText.setVisibility(View.VISIBLE);
        contentWebView.setVisibility(View.GONE);

        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spanTxt;
        spanTxt = new SpannableStringBuilder(completeText);
        ForegroundColorSpan foregroundColorSpan_mobileNo = new ForegroundColorSpan(getResources().getColor(R.color.global_default_text_active_color));

        // The number is the text covered by the clickable range. Without a range no span is
        // attached, so the number is left empty.
        String phoneNum = (textStartMobileNum != -1 && textEndMobileNum != -1) ? completeText.substring(textStartMobileNum, textEndMobileNum) : "";

        ClickableSpan clickableSpanMobile = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                contentController.OnMobileNumberButtonClick(phoneNum);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };

        // the blank lines before the number are shrunk
        int blankLinesIndex = completeText.indexOf("\n\n\n");
        AssetManager mngr = requireContext().getAssets();
        CustomTypefaceSpan mTfRegular_Mobile = new CustomTypefaceSpan(TypefaceCache.get(mngr, 6));


        if (textStartMobileNum != -1 && textEndMobileNum != -1) {
            spanTxt.setSpan(mTfRegular_Mobile, textStartMobileNum, textEndMobileNum, 0);
            spanTxt.setSpan(clickableSpanMobile, textStartMobileNum, textEndMobileNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTxt.setSpan(foregroundColorSpan_mobileNo, textStartMobileNum, textEndMobileNum, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.2f);
            // With the example above, blankLinesIndex is 4, so the newlines at indexes 5 and 6 are
            // drawn at 20% size. This closes the gap before the number while the first newline
            // keeps full height.
            spanTxt.setSpan(relativeSizeSpan, blankLinesIndex + 1, blankLinesIndex + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        contentText.setText(spanTxt);
    }

    @Override
    public void SetScreenTitle(String screenTitle, int shouldDisable, int progress) {
        parentActivity.UpdateScreenTitleAndProgress(screenTitle, progress);
        if (shouldDisable != 0){
            dividerView.setVisibility(View.GONE);
            safetyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void SetScreenContent(String screenText) {
        contentText.setVisibility(View.GONE);
        contentWebView.setVisibility(View.VISIBLE);
        String regular = "file:///android_asset/Font/Museosans-Regular.otf";
        String bold = "file:///android_asset/Font/Museosans-Bold.otf";
        String stringTop = "<html><head><style type='text/css'>" +
                "@font-face { " +
                "font-family: 'Museosans-Regular'; " +
                "src: url('" + regular + "'); }" +
                "@font-face { " +
                "font-family: 'Museosans-Bold'; " +
                "src: url('" + bold + "'); }" +
                "body { " +
                "font-family: 'Museosans-Regular'; " +
                "font-size: 16px; color: #191919; }" +
                "b { font-family: 'Museosans-Bold'; " +
                "font-size: 16px; color: #191919; }" +
                "</style></head><body>";
        String stringBottom = "</body></html>";
        String stringWebBuilder = stringTop + screenText + stringBottom;
        contentWebView.loadDataWithBaseURL(null, stringWebBuilder, "text/html", "utf-8", null);
    }

    @Override
    public void NavigateToNextPage(int corId, int topicId, String screenTitle, String screenTitleImageUrl) {
        parentController.OnAdverseEventScreenNextButtonClick(corId,topicId,screenTitle,screenTitleImageUrl);
    }

    @Override
    public void NavigateToPreviousPage() {
        parentController.OnIntendedUseOrPrivacyBackButtonClick();
    }

    @Override
    public void CallOnMobileNumber(String mobileNumber){
        this.mobileNumber = mobileNumber;
        if(hasCallPermission()){
            dialPhone(this.mobileNumber);
        }
    }

    @Override
    public void LaunchBrowserWithUrl(String url) {
        application.OpenUrlInChromeCustomTab(parentActivity, url);
    }


    @Override
    public void ShowLoggingOutConfirmationDialog(IDialogAttributes dialogAttributes) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(parentActivity);
        alertDialogBuilder.setMessage(dialogAttributes.getMessage());
        alertDialogBuilder.setTitle(dialogAttributes.getTitle());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), this::onBackConfirmed);
        alertDialogBuilder.setNegativeButton(dialogAttributes.getOptionButtonTitles().GetItem(1), (__, ____) -> AnalyticsUtil.logREGIntendedUseBackPopupCancelClick());
        AlertDialog ad = alertDialogBuilder.create();
        ad.show();
    }

    @Override
    public void OnDestroy(){
        super.onDestroy();
        if(application == null) return;
        application.removeController("RegistrationContentController");
        parentActivity = null;
        contentController = null;
        application = null;
        parentController = null;
        contentText = null;
        backButton = null;
        nextButton = null;
        dividerView = null;
    }

    /**
     * Positive button of the confirmation dialog; it goes back the same way NavigateToPreviousPage
     * does.
     */
    private void onBackConfirmed(DialogInterface __, int ___){
        parentController.OnIntendedUseOrPrivacyBackButtonClick();
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return contentController;
    }

}
