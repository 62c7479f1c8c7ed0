/*
 * Runs the additional-consents step of registration. The screen has four consent switches, text
 * sections and an HTML web view, and an AdditionalConsentController that this fragment creates and
 * registers with the application drives it. onViewCreated reads the launch mode and screen height,
 * then calls loadController before bindViews, because the listeners that bindViews attaches and
 * its final OnViewLoaded call both use the controller. Switch changes, button clicks and scroll
 * progress go to that controller, and page-to-page navigation goes through the shared registration
 * parent controller. A scrolled-to-bottom flag, kept in saved state and in a preference, decides
 * whether the consent-to-all switch can be used.
 */
package com.selritra.platform.android.ui.registration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AdditionalConsentController;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.RegistrationParentController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IAdditionalConsentView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.WebUtils;

public class AdditionalConsentsFragment extends Fragment implements IAdditionalConsentView {

    /**
     * Argument key for the integer launch mode. newInstance writes it, and onAttach and
     * onViewCreated read it back.
     */
    public static final String LAUNCH_MODE = "LAUNCH_MODE";
    /**
     * Saved-state key under which onSaveInstanceState stores scrolledToBottom and onCreate
     * restores it.
     */
    private static final String SCROLLED_TO_BOTTOM_KEY = "scrolled_to_bottom";


    private NavigationBar navigationBar;
    private LinearLayout contentLayout;
    private ScrollView staticScroll;
    private ScrollView mainScroll;
    private TextView consentToAllLabel;
    private TextView marketResearchLabel;
    private TextView marketingLabel;
    private TextView medicalResearchLabel;
    private TextView unusedLabel;
    private TextView additionalConsentContent;
    private TextView marketResearchContent;
    private TextView medicalResearchContent;
    private SwitchCompat consentToAllSwitch;
    private SwitchCompat marketResearchSwitch;
    private SwitchCompat marketingSwitch;
    private SwitchCompat medicalResearchSwitch;
    private LatoButton backButton;
    private LatoButton nextButton;
    private LatoButton continueButton;
    private RelativeLayout bottomButtonLayout;
    private View separatorView;
    private WebView marketingWebView;
    private DsmApplication application;
    private RegistrationParentController registrationController;
    private AdditionalConsentController consentController;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Launch mode from the arguments, 0 when the argument is absent. Mode 3 also adds a back-press
     * callback in onAttach and sets IsAdditionalConsentShown in OnDestroy.
     */
    private int launchMode;
    /**
     * Display height in pixels, captured in onViewCreated. adjustScrollLayout compares the static
     * area's measured height against half of it.
     */
    private int screenHeight;
    /**
     * Becomes true once the main content has been scrolled to its end, and enables the
     * consent-to-all switch. It is restored from saved state, otherwise from the stored
     * preference.
     */
    private boolean scrolledToBottom;

    /**
     * Drops every view reference after the view hierarchy is torn down, so the fragment does not
     * keep the old views reachable while it lives on.
     */
    private void clearViews() {

        this.navigationBar = null;
        this.contentLayout = null;
        this.staticScroll = null;
        this.consentToAllLabel = null;
        this.marketResearchLabel = null;
        this.marketingLabel = null;
        this.medicalResearchLabel = null;
        this.additionalConsentContent = null;
        this.marketResearchContent = null;
        this.unusedLabel = null;
        this.medicalResearchContent = null;
        this.marketResearchSwitch = null;
        this.marketingSwitch = null;
        this.medicalResearchSwitch = null;
        this.backButton = null;
        this.nextButton = null;
        this.continueButton = null;
        // The web view is destroyed before its reference is dropped, since nothing else can reach
        // it afterwards to release its resources.
        if (this.marketingWebView != null) {
            this.marketingWebView.destroy();
        }
        this.marketingWebView = null;
        this.mainScroll = null;
        this.consentToAllSwitch = null;
        this.bottomButtonLayout = null;
        this.separatorView = null;
    }

    /**
     * Builds the controller from this view and the launch mode and registers it under its TAG. It
     * then looks up the shared registration controller by name, which NavigateToNextPage and
     * NavigateToPreviousPage delegate to.
     */
    private void loadController() {
        consentController = new AdditionalConsentController(this, launchMode);
        application.registerController(AdditionalConsentController.TAG, consentController);
        registrationController = (RegistrationParentController) application.getController("RegistrationParentController");
    }

    /**
     * Stores the launch mode in the arguments bundle rather than a field, so the value is still
     * there when the system re-creates the fragment.
     */
    public static Fragment newInstance(int launchMode) {

        Fragment consentFragment = new AdditionalConsentsFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(LAUNCH_MODE, launchMode);
        consentFragment.setArguments(bundle);
        return consentFragment;

    }

    /**
     * Defers the check until the first layout pass, when measured heights exist, and unregisters
     * itself so it runs only once. If the static area is taller than half the screen (for example
     * 1100 px on a 1920 px display, above 960), the static area gets weight 0.4 and the main
     * scroll 0.6 of a sum of 1.0.
     */
    private void adjustScrollLayout() {

        staticScroll.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        staticScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (staticScroll.getMeasuredHeight() > screenHeight / 2) {
                            LinearLayout.LayoutParams staticParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.4f);
                            LinearLayout.LayoutParams scrollViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.6f);
                            contentLayout.setWeightSum(1.0f);
                            staticScroll.setLayoutParams(staticParam);
                            mainScroll.setLayoutParams(scrollViewParam);
                        }
                    }
                });

    }

    /**
     * One listener is shared by all four switches; comparing by identity picks the fixed code sent
     * to the controller with the new state. A button matching none of the four is ignored.
     */
    private void onConsentSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == consentToAllSwitch) {
            consentController.OnConsentSwitchButtonChanged(330, isChecked);
        } else if (compoundButton == marketResearchSwitch) {
            consentController.OnConsentSwitchButtonChanged(331, isChecked);
        } else if (compoundButton == marketingSwitch) {
            consentController.OnConsentSwitchButtonChanged(332, isChecked);
        } else if (compoundButton == medicalResearchSwitch) {
            consentController.OnConsentSwitchButtonChanged(333, isChecked);
        }
    }

    private void onBackClick(View view) {
        consentController.OnBackButtonClick();
    }

    private void onNextClick(View view) {
        consentController.OnNextButtonClick();
    }

    private void onContinueClick(View view) {
        consentController.OnContinueButtonClick();
    }

    /**
     * Only downward scrolls are checked. The end counts as reached when scroll offset plus visible
     * height meets the child's height, e.g. scrollY 1200 plus height 800 against a 2000 px child.
     * The first time, the consent-to-all switch is enabled and the flag and preference are set, so
     * later scrolls change nothing and later instances start enabled.
     */
    private void onMainScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > oldScrollY) {
            View child = mainScroll.getChildAt(0);
            if (child != null && mainScroll.getScrollY() + mainScroll.getHeight() >= child.getHeight() && !scrolledToBottom) {
                consentToAllSwitch.setEnabled(true);
                scrolledToBottom = true;
                PreferenceUtils.setConsentToAllPref(true);
            }
        }
    }

    /**
     * Finds all views, sets their starting state and wires listeners. consentController must
     * already exist, because the listeners call it and the last step is OnViewLoaded.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindViews(View view) {

        contentLayout = view.findViewById(R.id.additional_consent_view_for_itself);
        contentLayout.setFitsSystemWindows(true);

        navigationBar = view.findViewById(R.id.global_app_header);
        // Header and its back button start hidden; ShowContinueBtn makes the header visible again.
        navigationBar.setVisibility(View.GONE);
        navigationBar.mBackButton.setVisibility(View.GONE);
        mainScroll = view.findViewById(R.id.scrollView);
        staticScroll = view.findViewById(R.id.scrollView_static_content);

        consentToAllLabel = view.findViewById(R.id.textView_for_consent_to_all_label);
        marketResearchLabel = view.findViewById(R.id.textView_for_market_research_label);
        marketingLabel = view.findViewById(R.id.textView_for_marketing_label);
        medicalResearchLabel = view.findViewById(R.id.textView_for_medical_research_label);
        additionalConsentContent = view.findViewById(R.id.textView_for_additional_consent_content);
        marketResearchContent = view.findViewById(R.id.textView_for_market_research_content);
        marketingWebView = view.findViewById(R.id.marketing_content_webview);
        medicalResearchContent = view.findViewById(R.id.textView_for_medical_research_content);
        consentToAllSwitch = view.findViewById(R.id.switch_for_consent_to_all);
        marketResearchSwitch = view.findViewById(R.id.switch_for_market_research);
        marketingSwitch = view.findViewById(R.id.switch_for_marketing);
        medicalResearchSwitch = view.findViewById(R.id.switch_for_medical_research);

        bottomButtonLayout = view.findViewById(R.id.global_bottom_button_layout);
        backButton = view.findViewById(R.id.back_button);
        nextButton = view.findViewById(R.id.next_button);
        continueButton = view.findViewById(R.id.btn_continue);
        separatorView = view.findViewById(R.id.global_view_as_separator_1);
        // The consent-to-all switch stays disabled until the content has been scrolled to the end,
        // in this instance or in an earlier one via the preference.
        consentToAllSwitch.setEnabled(scrolledToBottom);

        // Switches are cleared before any listener is attached, so these resets send nothing to
        // the controller.
        consentToAllSwitch.setChecked(false);
        marketResearchSwitch.setChecked(false);
        marketingSwitch.setChecked(false);
        medicalResearchSwitch.setChecked(false);

        checkedChangeListener = (compoundButton, isChecked) -> onConsentSwitchChanged(compoundButton, isChecked);
        consentToAllSwitch.setOnCheckedChangeListener(checkedChangeListener);
        marketResearchSwitch.setOnCheckedChangeListener(checkedChangeListener);
        marketingSwitch.setOnCheckedChangeListener(checkedChangeListener);
        medicalResearchSwitch.setOnCheckedChangeListener(checkedChangeListener);

        // Returning false leaves touch handling, and therefore scrolling, to the scroll view
        // itself.
        mainScroll.setOnTouchListener((view1, motionEvent) -> false);

        backButton.setOnClickListener(view1 -> onBackClick(view1));
        nextButton.setOnClickListener(view1 -> onNextClick(view1));
        continueButton.setOnClickListener(view1 -> onContinueClick(view1));

        mainScroll.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
        {
            onMainScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });

        // Called only after every view and listener is in place, so the controller can update any
        // of them through this class's view methods.
        consentController.OnViewLoaded();

    }

    /**
     * Detaching the listener around setChecked keeps a state set from code from reaching
     * onConsentSwitchChanged and being reported back to the controller as a user toggle. The three
     * methods below follow the same pattern.
     */
    @Override
    public void EnableOrDisableConsentToAllStatus(boolean isEnabled) {
        consentToAllSwitch.setOnCheckedChangeListener(null);
        consentToAllSwitch.setChecked(isEnabled);
        consentToAllSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void EnableOrDisableMarketResearchStatus(boolean isEnabled) {
        marketResearchSwitch.setOnCheckedChangeListener(null);
        marketResearchSwitch.setChecked(isEnabled);
        marketResearchSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void EnableOrDisableMarketingEmailStatus(boolean isEnabled) {
        marketingSwitch.setOnCheckedChangeListener(null);
        marketingSwitch.setChecked(isEnabled);
        marketingSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void EnableOrDisableMedicalResearchStatus(boolean isEnabled) {
        medicalResearchSwitch.setOnCheckedChangeListener(null);
        medicalResearchSwitch.setChecked(isEnabled);
        medicalResearchSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Looks up the base controller by name on each call; OnDestroy checks the result for null
     * before writing to it.
     */
    @Override
    public BaseController GetBaseController() {
        return (BaseController) application.getController("BaseController");

    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return consentController;
    }

    @Override
    public void NavigateToHomeView() {
        // Starts HomeActivity on top; nothing here finishes the current activity.
        Intent intent = new Intent(requireContext(), HomeActivity.class);
        startActivity(intent);
    }

    @Override
    public void NavigateToNextPage(int launchMode, int resourceId, String backHeaderTitle, String screenName) {
        // Navigation is handed to the parent registration controller with the values the consent
        // controller supplies, rather than done by this fragment.
        registrationController.OnAdditionalConsentNextButtonClick(launchMode, resourceId, backHeaderTitle, screenName);
    }

    @Override
    public void NavigateToPreviousPage() {
        registrationController.OnAdditionalConsentBackButtonClick();
    }

    /**
     * Shared teardown, run from onDestroyView. It returns early when application is null, which is
     * the case when onViewCreated never ran. Otherwise it records the shown flag for mode 3,
     * unregisters and drops the controller, then unbinds and clears the views.
     */
    @Override
    public void OnDestroy() {
        if (application == null) {
            return;
        }

        if (GetBaseController() != null && launchMode == 3) {
            GetBaseController().IsAdditionalConsentShown = true;
        }

        application.removeController(AdditionalConsentController.TAG);
        consentController = null;
        ViewUtils.UnbindReferences(contentLayout);
        clearViews();
    }

    @Override
    public void SetAdditionalConsentHeaderText(String headerContent) {
        // The header is trimmed and rendered as HTML; a null headerContent throws at trim().
        additionalConsentContent.setText(WebUtils.fromHtml(headerContent.trim()));
    }

    @Override
    public void SetAdditionalConsentTitle(String pageTitle) {
        navigationBar.setTitle(pageTitle);
    }

    @Override
    public void SetBackAndNextBtnContent(String backBtnContent, String nextBtnContent) {
        backButton.setText(backBtnContent);
        nextButton.setText(nextBtnContent);
    }

    @Override
    public void SetConsentToAllContent(String label) {
        consentToAllLabel.setText(label);
    }

    @Override
    public void SetMarketResearchContent(String sectionLabel, String sectionContent) {
        marketResearchLabel.setText(sectionLabel);
        marketResearchContent.setText(sectionContent);
    }

    @Override
    public void SetMarketingEmailsContent(String sectionLabel, String sectionContent) {
        marketingLabel.setText(sectionLabel);
        // Wraps the section HTML in a page whose inline styles set a font from the app assets, a
        // 16px size, dark text and padding for the web view.
        String htmlData = "<html><head><style type=\"text/css\"> \n" +
                "@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\");} \n" +
                "body {font-family: Museosans-Regular; font-size:16px; font-weight:normal; color:#191919; padding:5px 18px 10px 18px; margin:0px;box-sizing:border-box;} \n" +
                "b {font-family: Museosans-Regular;} \n" +
                "ul {color: #191919; font-family: Museosans-Regular; font-size: 16px; padding: 0px 0px 0px 20px;} \n" +
                "</style></head><body>" + sectionContent.trim() + "</body></html>";

        // With no base URL, the stylesheet has to load the asset font through its absolute file
        // URL.
        marketingWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        // Fixed 100% text zoom keeps the 16px size from following the system font-scale setting.
        // The transparent background lets the layout's own background show behind the text.
        marketingWebView.getSettings().setTextZoom(100);
        marketingWebView.setBackgroundColor(Color.TRANSPARENT);
        marketingWebView.getSettings().setDisplayZoomControls(false);
        marketingWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void SetMedicalResearchContent(String sectionLabel, String sectionContent) {
        medicalResearchLabel.setText(sectionLabel);
        medicalResearchContent.setText(sectionContent);
    }

    @Override
    public void ShowContinueBtn() {
        // Continue mode shows the header with its back button invisible, so it still takes its
        // space. It hides the Back/Next bar and shows the single Continue button with its
        // separator.
        navigationBar.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setVisibility(View.INVISIBLE);
        continueButton.setVisibility(View.VISIBLE);
        bottomButtonLayout.setVisibility(View.GONE);
        separatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowNoNetworkDialog(IDialogAttributes dialogAttributes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(dialogAttributes.getTitle());
        builder.setMessage(dialogAttributes.getMessage());
        builder.setCancelable(false);
        // The first option title labels the only button, which just closes the dialog. Because the
        // dialog is not cancelable, that button is the only way to close it.
        builder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), (DialogInterface dialog, int which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Reads the launch mode before the view exists. For mode 3 it adds a back-press callback bound
     * to this fragment as lifecycle owner, so the dispatcher removes it when the fragment is
     * destroyed.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Any exception, such as requireActivity failing when no activity is present, is printed
        // and swallowed, leaving launchMode unchanged.
        try {
            if (getArguments() != null) {
                launchMode = getArguments().getInt(LAUNCH_MODE, 0);
            }

            if (launchMode == 3) {

                OnBackPressedCallback callback = new OnBackPressedCallback(false) {
                    @Override
                    public void handleOnBackPressed() {

                    }
                };
                requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the preference, so a re-created fragment keeps its own
        // flag; a fresh instance starts from the stored preference.
        if (savedInstanceState != null) {
            scrolledToBottom = savedInstanceState.getBoolean(SCROLLED_TO_BOTTOM_KEY, false);
        } else {
            scrolledToBottom = PreferenceUtils.getConsentToAllPref();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.registration_additional_consents_view, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SCROLLED_TO_BOTTOM_KEY, scrolledToBottom);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Application, launch mode and screen height are all set here before loadController and
        // bindViews, which depend on them.
        application = DsmApplication.getInstance();

        try {
            if (getArguments() != null) {
                launchMode = getArguments().getInt(LAUNCH_MODE, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Full display height in pixels, e.g. 1920 on a 1080×1920 screen, kept for the half-screen
        // comparison in adjustScrollLayout.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        loadController();
        bindViews(view);
    }
}
