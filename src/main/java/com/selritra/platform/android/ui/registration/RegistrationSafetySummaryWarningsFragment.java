/*
 * Shows HTML safety text supplied by a SafetySummaryWarningsController in a WebView, with two
 * attestation checkboxes whose states decide whether the next button is enabled. onViewCreated
 * runs loadController first, which reads the launch mode, fetches the parent controller from the
 * DsmApplication registry and creates and registers the presenter. It then runs setupViews, which
 * binds the views and calls OnViewLoaded. After that the controller drives the screen through the
 * ISafetySummaryWarningsView methods, and WebView link clicks, button clicks and checkbox changes
 * go back to it. OnDestroy removes the registry entries and clears the held references.
 */
package com.selritra.platform.android.ui.registration;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.CompleteRegistrationController;
import com.selritra.mobile.diabetes.controllers.RegistrationParentController;
import com.selritra.mobile.diabetes.controllers.SafetySummaryWarningsController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.ISafetySummaryWarningsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.UIUtils;

/**
 * Back and next clicks go to CompleteRegistrationController when launchMode is 4. In every other
 * mode they go to the presenter, and page navigation goes through RegistrationParentController.
 */
public class RegistrationSafetySummaryWarningsFragment extends Fragment implements ISafetySummaryWarningsView {

    public static String TAG = "RegistrationPregnancyDetailsFragment";
    private Activity activity;
    private SafetySummaryWarningsController safetySummaryWarningsController;
    private DsmApplication dsmApplication;
    private RegistrationParentController registrationParentController;
    private CompleteRegistrationController completeRegistrationController;
    private WebView webView;
    private NavigationBar navigationBar;
    private LatoButton backButton;
    private LatoButton nextButton;
    private ProgressBar progressBar;
    private View backgroundView;
    private View safetySummaryCheckBoxView;
    private CheckBox safetySummaryCheckBox;
    private CheckBox indicationCheckBox;
    private ScrollView scrollView;
    private ImageView scrollDownIcon;
    /**
     * Read from the "launchmode" argument and 0 when it is absent. Mode 4 hides the back button
     * and switches the analytics events and controllers. Mode 3 sets two base-controller flags on
     * destroy and affects back handling after a declined disclaimer.
     */
    private int launchMode;

    private static final int LAUNCH_MODE_OPTION_TWO = 2;
    private static final int LAUNCH_MODE_OPTION_ONE = 1;
    /**
     * Last value received under the "requestKey" fragment result; see onFragmentResult.
     */
    private int checkedId;
    private ActivityResultLauncher<Intent> outSideAppDisclaimerLauncher;
    /**
     * Kept so the number can be dialled again after the CALL_PHONE permission request is answered.
     */
    private String phoneNumber;
    /**
     * Registered in a field initializer, so it happens at construction, before the fragment is
     * created, as registerForActivityResult requires. The result code is read but not acted on.
     */
    ActivityResultLauncher<Intent> popUpDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            int resultCode = result.getResultCode();
        }
    });

    public RegistrationSafetySummaryWarningsFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because later view callbacks and theme lookups use this reference. OnDestroy
        // sets it back to null.
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.safety_summary_warnings, container, false);
    }

    private void registerFragmentResultListener() {
        // The listener is tied to this fragment's lifecycle, so it stops receiving results once
        // the fragment is destroyed.
        getParentFragmentManager().setFragmentResultListener("requestKey", this, (requestKey, bundle) -> {
            onFragmentResult(requestKey, bundle);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dsmApplication = DsmApplication.getInstance();
        // Must run before setupViews, which reads launchMode and calls OnViewLoaded on the
        // controller created here.
        loadController();
        setupViews(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    /**
     * The argument is the full link URL, such as "tel:...", so Uri.parse gives a tel: URI that
     * ACTION_CALL dials directly without a confirmation screen.
     */
    private void makeCall(String PhoneNumber) {
        phoneNumber = PhoneNumber;
        if(checkCallPermission()){
            Intent intent = new Intent("android.intent.action.CALL",
                    Uri.parse(PhoneNumber));
            requireActivity().startActivity(intent);
        }
    }

    /**
     * When the permission is missing this only requests it and returns false, so no call is
     * placed now; the link's number is called once the permission is granted.
     */
    private boolean checkCallPermission() {
        // Uses the Activity cached in onCreate, so this must only run while the fragment is
        // attached.
        int callPermission = activity.checkSelfPermission(Manifest.permission.CALL_PHONE);
        if (callPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 4);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 4 matches checkCallPermission. With an empty grantResults (cancelled
        // request) or a denial, nothing is dialled and phoneNumber keeps the last value.
        if (requestCode == 4 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && phoneNumber != null) {
            makeCall(phoneNumber);
        }
    }

    @Override
    public void DisableNextButton() {
        // Disabling also swaps the text colour, arrow icon and background so the button looks
        // inactive. EnableNextButton reverses each of these four steps.
        nextButton.setEnabled(false);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryDisabledButtonTextColor", R.attr.primaryDisabledButtonTextColor)); // set the color of text.
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow_gray, 0);
        nextButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_disabled));
    }

    @Override
    public void EnableNextButton() {
        nextButton.setEnabled(true);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryButtonTextColor", R.attr.primaryButtonTextColor)); // set the color of text.
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.arrow_white, 0);
        nextButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.global_onboarding_button_background_drawable));
    }

    @Override
    public BaseController GetBaseController() {
        // Looks the shared BaseController up in the application's controller registry by key each
        // time, so callers that use it twice do two lookups.
        return (BaseController) dsmApplication.getController("BaseController");
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return safetySummaryWarningsController;
    }

    @Override
    public void LoadSafetySummaryWarningsView(String s, String textData, IStringList stringList) {

        // Wraps the controller's HTML fragment in a full document with styles before it is loaded.
        textData = buildHtml(textData);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(final WebView view, String url) {
                //Hide the progress bar
                progressBar.setVisibility(View.GONE);
                // The checkbox labels are set from list items 0 and 1 only when the page finishes,
                // so the list must hold at least two entries.
                safetySummaryCheckBoxView.setVisibility(View.VISIBLE);
                safetySummaryCheckBox.setText(stringList.GetItem(0));
                indicationCheckBox.setText(stringList.GetItem(1));
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //Show the progress bar while the page loads
                progressBar.setVisibility(View.VISIBLE);
                safetySummaryCheckBoxView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true keeps the WebView from navigating. Matching links go to the
                // controller, a phone dialler or an external browser instead. Any other URL loads
                // inside the WebView.
                if (url.startsWith("https://www.fda")) {
                    safetySummaryWarningsController.OnFDALinkClick();
                    return true;
                } else if (url.startsWith("tel:")) {
                    if (launchMode == 4) {
                        AnalyticsUtil.logMedsChangeMedSafetyAttestFDANumClick();
                    } else {
                        AnalyticsUtil.logAddMedSafetyAttestationFDANumClick();
                    }
                    // If the permission is missing, this only requests it. The call is placed from
                    // onRequestPermissionsResult once the user grants it.
                    makeCall(url);
                    return true;
                } else if (url.startsWith("https://www.medication")) {
                    ShowFDAWebpage("https://www.medication.example");
                    return true;
                }

                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            //Shows the progress bar until the page has fully loaded
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Works alongside onPageStarted and onPageFinished. The checkbox container stays
                // hidden until progress reaches 100, so the user cannot tick boxes before the text
                // is shown.
                if (newProgress == 100) {
                    //Hide the progress bar
                    progressBar.setVisibility(View.GONE);
                    safetySummaryCheckBoxView.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    safetySummaryCheckBoxView.setVisibility(View.GONE);
                }
            }
        });
        //The content is HTML in UTF-8.
        webView.loadDataWithBaseURL(null, textData, "text/html", "utf-8", null);
    }

    @NonNull
    private static String buildHtml(String textData) {
        // Fonts are loaded from the app's assets folder, and bold tags and links use the bold face
        // with normal weight so the browser does not apply synthetic bolding.
        String customFonts =
                "@font-face{font-family: 'Museosans-Regular'; " +
                        "src: url(\"file:///android_asset/Font/Museosans-Regular.otf\");} \n" +
                        "@font-face{font-family: 'Museosans-Bold'; " +
                        "src: url(\"file:///android_asset/Font/Museosans-Bold.otf\");} \n" +
                        "body {font-family: 'Museosans-Regular'; color: #191919; font-size: 16px; background-color: #FFFFFF; padding: 0px 0px 0px 0px;} \n" +
                        "b, strong, h1, h2, h3, h4, h5, h6 {font-family: 'Museosans-Bold'; font-weight: normal;} \n" +
                        "a {font-family: 'Museosans-Bold'; color: #003A6C; text-decoration: none;} \n" +
                        "a:hover {text-decoration: underline;} \n" +

                        "ul {margin: 0; padding: 0px 0px 0px 30px;} \n";
        // The viewport tag fixes the scale at 1.0 and turns off pinch zoom. Two exact inline-style
        // substrings are rewritten, for example "padding-left: 1.5em;" becomes "padding-left:
        // 0px;" and "position: absolute;left: 0" gets left: -0.2em. Styles written any other way
        // pass through unchanged.
        textData = "<html><head>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                "<style type='text/css'>" + customFonts + "</style>" +
                "</head>" +
                "<body>" +
                textData.replace("padding-left: 1.5em;", "padding-left: 0px;").replace("position: absolute;left: 0", "position: absolute;left: -0.2em") +
                "</body></html>";
        return textData;
    }

    @Override
    public void NavigateToHomeView() {
        // Starts HomeActivity as a new screen on top of the current one.
        startActivity(new Intent(requireContext(), HomeActivity.class));
    }

    @Override
    public void NavigateToNextPage() {
        // registrationParentController is fetched only when launchMode is not 4, so these two
        // navigation calls depend on that mode.
        registrationParentController.OnSafetySummaryWarningsNextButtonClick();
    }

    @Override
    public void NavigateToPreviousPage() {
        registrationParentController.OnSafetySummaryWarningsBackButtonClick();
    }

    @Override
    public void OnDestroy() {
        super.onDestroy();

        // Already cleaned up
        if (dsmApplication == null) {
            return;
        }

        // Only in launch mode 3 are both base-controller flags set to true before teardown.
        if (GetBaseController() != null && launchMode == 3) {
            GetBaseController().IsZEPCBSUpdateShown = true;
            GetBaseController().IsMJOCBSUpdateShown = true;
        }
        // Removes the presenter registered in loadController under the same key, plus the
        // "RegistrationContentController" entry, so the registry does not keep them after this
        // fragment is gone.
        dsmApplication.removeController("RegistrationContentController");
        dsmApplication.removeController("SafetySummaryWarningsController");
        activity = null;
        safetySummaryWarningsController = null;
        dsmApplication = null;
        registrationParentController = null;
        webView = null;
        backButton = null;
        nextButton = null;
        safetySummaryCheckBox = null;
        indicationCheckBox = null;


    }

    @Override
    public void ScrollToScreenBottom() {
        // Posted to the view's message queue so fullScroll runs after pending layout, when the
        // content height is known.
        scrollView.post(() -> scrollToBottom());
    }

    @Override
    public void SetBackAndNextBtnContent(String backButtonText, String nextButtonText) {
        backButton.setText(backButtonText);
        nextButton.setText(nextButtonText);
    }

    @Override
    public void SetIndicationCheckBoxStatus(boolean isChecked) {
        indicationCheckBox.setChecked(isChecked);
    }

    @Override
    public void SetSafetySummaryCheckBoxStatus(boolean isChecked) {
        // CompoundButton.setChecked fires the change listener when the state actually changes.
        // Setting a box from the controller therefore also logs the accept event and re-evaluates
        // the next button.
        safetySummaryCheckBox.setChecked(isChecked);
    }

    @Override
    public void SetSafetySummaryWarningTitle(String title) {
        // Title mode: the navigation bar replaces the background view, both back buttons are
        // hidden, and the title can wrap onto several lines at its natural width.
        backgroundView.setVisibility(View.GONE);
        navigationBar.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        navigationBar.setTitle(title);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigationBar.mGnbTitle.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        navigationBar.mGnbTitle.setLayoutParams(layoutParams);
        navigationBar.mGnbTitle.setSingleLine(false);
        // On a zoomed display the title drops to 14sp to leave more room for wrapping.
        if(Utils.isDisplayZoomed(requireContext())){
            navigationBar.mGnbTitle.setTextSize(14);
        }
    }

    @Override
    public void ShowDialog(IDialogAttributes iDialogAttributes) {
        // The cast requires the concrete DialogAttributes implementation, because it is put into
        // the Intent as a parcelable extra. Any other IDialogAttributes throws ClassCastException
        // here.
        DialogAttributes dialogAttributes = (DialogAttributes) iDialogAttributes;
        Intent intent = new Intent(requireContext(), PopUpDialog.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", dialogAttributes);
        popUpDialogLauncher.launch(intent);
    }

    @Override
    public void ShowFDAWebpage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void ShowNoNetworkDialog(IDialogAttributes iDialogAttributes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(iDialogAttributes.getTitle());

        builder.setMessage(iDialogAttributes.getMessage());
        builder.setCancelable(false);
        // The dialog cannot be cancelled by back or outside touch, so OK is the only way to close
        // it.
        builder.setPositiveButton("OK", (dialog, id) -> {
            dialog.cancel();
        });
        builder.show();
    }

    @Override
    public void ShowOutSideAppDisclaimerContentPopup(IDialogAttributes iDialogAttributes) {
        // The popup's result is delivered to onOutSideAppDisclaimerResult through the launcher
        // registered in onAttach.
        Intent i = new Intent(getActivity(), PopUpDialog.class);
        i.putExtra("DialogAttributes", (Parcelable) iDialogAttributes);
        outSideAppDisclaimerLauncher.launch(i);
    }

    private void onFragmentResult(String requestKey, Bundle bundle) {
        // Bundle.getInt returns 0 when the result has no "checkedId" entry.
        checkedId = bundle.getInt("checkedId");
    }

    private void updateScrollDownIcon() {
        // Determine if the ScrollView content is scrollable
        View child = scrollView.getChildAt(0);
        if (child != null) {
            // Distance in pixels from the visible bottom to the content's bottom. Example: content
            // bottom 2000, view height 1200 and scrollY 700 give 100, which is within the 150
            // threshold, so the icon is hidden. With scrollY 500 the distance is 300 and the icon
            // shows. With no child, the icon is left as it was.
            int scrollDiff = child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
            if (scrollDiff <= 150) { // threshold in pixels from the bottom
                scrollDownIcon.setVisibility(View.GONE);
            } else {
                scrollDownIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void scrollToBottom() {
        // Moves the scroll position to the very end of the content, which updates the scroll-down
        // icon through the scroll listener.
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    private void setupViews(View fragment) {
        webView = fragment.findViewById(R.id.TvContent);

        if(Utils.isDisplayZoomed(activity)){
            // Fixing text zoom at 100 percent stops the WebView from scaling the HTML text with
            // the system font size on zoomed displays.
            webView.getSettings().setTextZoom(100);
        }
        navigationBar = fragment.findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setVisibility(View.GONE);
        backButton = fragment.findViewById(R.id.back_button);
        nextButton = fragment.findViewById(R.id.next_button);
        scrollView = (ScrollView) fragment.findViewById(R.id.scroll_view);
        scrollDownIcon = (ImageView) fragment.findViewById(R.id.scroll_down_icon);
        progressBar = fragment.findViewById(R.id.progress_bar);
        backgroundView = fragment.findViewById(R.id.background_view);

        // Both checkboxes share one id inside two separate containers, so each is found within its
        // own container to get two distinct views.
        safetySummaryCheckBox = fragment.findViewById(R.id.checkbox_view1).findViewById(R.id.ss_selection_checkbox);
        indicationCheckBox = fragment.findViewById(R.id.checkbox_view2).findViewById(R.id.ss_selection_checkbox);;
        safetySummaryCheckBoxView = fragment.findViewById(R.id.safety_summary_checkbox_view);

        // ScrollView scroll change listener to monitor scroll position
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateScrollDownIcon());

        safetySummaryCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSafetyCheckChanged(buttonView, isChecked));
        indicationCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onIndicationCheckChanged(buttonView, isChecked));
        scrollDownIcon.setOnClickListener(v -> onScrollDownClick(v));
        backButton.setOnClickListener(v -> onBackClick(v));
        nextButton.setOnClickListener(v -> onNextClick(v));
        registerFragmentResultListener();

        // Decided before OnViewLoaded, so the controller's later calls work on the back button
        // visibility already set for the mode.
        if(launchMode == 4){
            backButton.setVisibility(View.GONE);
            backgroundView.setVisibility(View.GONE);
        }else{
            backButton.setVisibility(View.VISIBLE);
        }
        safetySummaryWarningsController.OnViewLoaded();

    }

    private void onSafetyCheckChanged(CompoundButton buttonView, boolean isChecked) {
        logAcceptClick();
        // Both listeners pass the current state of both boxes rather than just the changed one, so
        // the controller always decides from the full pair.
        safetySummaryWarningsController.enableOrDisableNextButton(safetySummaryCheckBox.isChecked(), indicationCheckBox.isChecked());
    }

    private void onIndicationCheckChanged(CompoundButton buttonView, boolean isChecked) {
        logAcceptClick();
        safetySummaryWarningsController.enableOrDisableNextButton(safetySummaryCheckBox.isChecked(), indicationCheckBox.isChecked());
    }

    private void logAcceptClick() {
        // Mode 4 logs the medication-change variant of each analytics event; every other mode logs
        // the add-medication variant.
        if (launchMode == 4) {
            AnalyticsUtil.logMedsChangeMedSafetyAttestAcceptClick();
        } else {
            AnalyticsUtil.logAddMedSafetyAttestationAcceptClick();
        }
    }

    private void onScrollDownClick(View view) {
        safetySummaryWarningsController.OnScrollToBottomButtonClick();
    }

    private void onBackClick(View view) {
        if (launchMode == 4) {
            completeRegistrationController.OnBackButtonClick();
        } else {
            safetySummaryWarningsController.OnBackButtonClick();
        }
    }

    private void onNextClick(View view) {
        if (launchMode == 4) {
            completeRegistrationController.OnNextButtonClick();
        } else {
            safetySummaryWarningsController.OnNextButtonClick();
        }
    }

    private void loadController() {
        if (getArguments() != null) {
            // Defaults to 0 when the argument is missing, which takes the
            // RegistrationParentController path.
            launchMode = getArguments().getInt("launchmode", 0);
        }
        if (launchMode == 4) {
            completeRegistrationController = (CompleteRegistrationController) dsmApplication.getController("CompleteRegistrationController");
        } else {
            registrationParentController = (RegistrationParentController) dsmApplication.getController("RegistrationParentController");
        }
        // A new presenter is created on every view creation and registered under a fixed key, so
        // it overwrites any earlier entry under that key.
        safetySummaryWarningsController = new SafetySummaryWarningsController(this, launchMode);
        dsmApplication.registerController("SafetySummaryWarningsController", safetySummaryWarningsController);
    }

    public static RegistrationSafetySummaryWarningsFragment newInstance(int launchmode) {
        RegistrationSafetySummaryWarningsFragment fragment = new RegistrationSafetySummaryWarningsFragment();
        Bundle args = new Bundle();
        // The key must match the one loadController reads, or the mode falls back to 0.
        args.putInt("launchmode", launchmode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach, which comes before the fragment is created, as result
        // registration requires.
        outSideAppDisclaimerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onOutSideAppDisclaimerResult(result));
    }

    private void onOutSideAppDisclaimerResult(ActivityResult result) {
        // RESULT_OK from the popup continues through the controller. Any other code, including a
        // back press out of the popup, counts as going back and only logs the mode's analytics
        // event.
        if (result.getResultCode() == Activity.RESULT_OK) {
            safetySummaryWarningsController.OnOutSideAppDisclaimerPopupContinueButtonClick();
        } else {
            if (launchMode == 4) {
                AnalyticsUtil.logMedsSafetyAttestFDAWebGoBackClick();
            } else {
                AnalyticsUtil.logFDAGoBackClick();
            }
            
            if (launchMode == 3) {
                // Created disabled and registered with this fragment as lifecycle owner, so the
                // dispatcher removes it when the fragment is destroyed.
                OnBackPressedCallback callback = new OnBackPressedCallback(false) {
                    @Override
                    public void handleOnBackPressed() {
                    }
                };
                requireActivity().getOnBackPressedDispatcher().addCallback(RegistrationSafetySummaryWarningsFragment.this, callback);
            }
        }
    }
}
