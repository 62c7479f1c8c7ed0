/*
 * Shows a registration help screen about medicine prescriptions and passes each user action to a
 * controller that decides what happens next. Once the view exists, onViewCreated gets the shared
 * parent controller from the application, creates and registers a help controller bound to this
 * fragment, then binds views and tells the help controller the view has loaded. The help
 * controller calls back through the view interface to fill in text, title the buttons and
 * navigate. Navigation either goes to the parent controller or opens a URL in a Custom Tab. The
 * safety-warning row skips the help controller and calls the parent controller directly.
 */
package com.selritra.platform.android.ui.registration;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.RegistrationMedPrescriptionHelpController;
import com.selritra.mobile.diabetes.controllers.RegistrationParentController;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IRegistrationMedPrescriptionHelp;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class RegistrationMedPrescriptionHelpFragment extends Fragment implements IRegistrationMedPrescriptionHelp{
    /**
     * Returned by GetClassName as this view's name.
     */
    public static String TAG = RegistrationMedPrescriptionHelpFragment.class.getSimpleName();

    /**
     * Set in onCreate by casting the host, so the fragment must be hosted by a
     * RegistrationParentActivity or that cast throws ClassCastException; it is the Context used
     * for theme colours, drawables and Custom Tabs.
     */
    private RegistrationParentActivity activity;
    private DsmApplication app;
    private RegistrationMedPrescriptionHelpController helpController;
    private RegistrationParentController parentController;

    private TextView backButton;
    private TextView nextButton;
    private TextView gladTextView;
    private TextView desc1TextView;
    private TextView desc2TextView;
    private TextView desc3TextView;
    private TextView anyOtherQuestionTextView;
    private ImageView directImageView;
    private TextView chatNowTextView;
    private TextView indicationAndSafetyTextView;

    private RegistrationRequestModel requestModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (RegistrationParentActivity) getActivity();
        requestModel = RegistrationModelLocator.getRegistrationRequestModel();
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_registration_med_prescription_help, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The application must be set before loadController, which reads it, and the controllers
        // must exist before bindViews wires clicks to them and calls OnViewLoaded.
        app = DsmApplication.getInstance();
        loadController();
        bindViews(view);
    }

    private void loadController() {
        // Looked up by the string key under which the parent controller is registered; the cast
        // throws if another type sits under that key.
        this.parentController = (RegistrationParentController) app.getController("RegistrationParentController");
        this.helpController = new RegistrationMedPrescriptionHelpController(this);
        // A new help controller is built on each view creation, bound to this fragment as its
        // view, and registered under a fixed name.
        app.registerController("RegistrationMedPrescriptionHelpController", helpController);
    }

    private void bindViews(View view) {
        nextButton = view.findViewById(R.id.next_button);
        backButton = view.findViewById(R.id.back_button);

        RelativeLayout indicationSafetyLayout = view.findViewById(R.id.indication_safety_rl);

        indicationAndSafetyTextView = view.findViewById(R.id.indication_and_safety_textview);
        indicationAndSafetyTextView.setText(WebUtils.getSafetyWarningMessage());

        gladTextView = view.findViewById(R.id.we_are_glad_tv);
        desc1TextView = view.findViewById(R.id.desc_1);
        desc2TextView = view.findViewById(R.id.desc_2);
        desc3TextView = view.findViewById(R.id.desc_3);
        anyOtherQuestionTextView = view.findViewById(R.id.any_other_question_tv);

        chatNowTextView = view.findViewById(R.id.chat_now_tv);
        // OR-ing keeps the existing paint flags and only adds underline, so the chat text looks
        // like a link.
        chatNowTextView.setPaintFlags(chatNowTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        directImageView = view.findViewById(R.id.lilly_direct_iv);

        // Method references route clicks to handlers; every one except the safety row goes through
        // the help controller.
        directImageView.setOnClickListener(this::handleDirectImageClick);
        chatNowTextView.setOnClickListener(this::handleChatNowClick);
        nextButton.setOnClickListener(this::handleCloseClick);
        backButton.setOnClickListener(this::handleBackClick);
        indicationSafetyLayout.setOnClickListener(this::handleSafetyWarningClick);

        // The next button is styled as active from the start: enabled, text colour from the
        // primaryButtonTextColor theme attribute, a right-side arrow and the onboarding button
        // background.
        nextButton.setEnabled(true);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryButtonTextColor", R.attr.primaryButtonTextColor));
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_white, 0);
        nextButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.global_onboarding_button_background_drawable));

        // Called after every view field is bound, so any callback from the controller into
        // SetContent or SetCloseAndBackButtonTitle finds the views set.
        helpController.OnViewLoaded();
    }


    private void handleChatNowClick(View view) {
        helpController.OnChatNowClick();
    }

    private void handleDirectImageClick(View view) {
        helpController.OnLillyDirectImageClick();
    }

    private void handleCloseClick(View view) {
        helpController.OnCloseButtonClick();
    }

    private void handleBackClick(View view) {
        helpController.OnBackButtonClick();
    }

    private void handleSafetyWarningClick(View view) {
        parentController.OnIndicationsAndSafetyWarningClick();
    }


    private void launchCustomTab(Context context, String url) {
        // A default Custom Tab with no toolbar styling; the URL string is parsed as given.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnDestroy() {
    }

    /**
     * Set content for all TextViews
     *
     * @param stringList Get list of content
     */
    @Override
    public void SetContent(IStringList stringList) {
        // Items map by index: 0 heading, 1 to 3 the three descriptions, 4 the other-questions
        // line, 5 the chat link. A list shorter than six is ignored entirely, so a five-item list
        // leaves every text unchanged; items past index 5 are unused.
        if (stringList.Count() >= 6) {
            gladTextView.setText(stringList.GetItem(0));
            desc1TextView.setText(stringList.GetItem(1));
            desc2TextView.setText(stringList.GetItem(2));
            desc3TextView.setText(stringList.GetItem(3));
            anyOtherQuestionTextView.setText(stringList.GetItem(4));
            chatNowTextView.setText(stringList.GetItem(5));
        }
    }

    /**
     * Navigate back to previous page
     */
    @Override
    public void NavigateToPreviousView() {
        // Back navigation is handed to the parent controller rather than the fragment back stack.
        parentController.OnRegistrationMedPrescriptionHelpBackButtonClick();
    }

    /**
     * Navigate to welcome screen
     */
    @Override
    public void NavigateToWelcomeScreen() {
        // The close action ends at the welcome screen through this parent controller call.
        parentController.OnLillyDirectScreenCloseButtonClick();
    }

    /**
     * Navigate to chatbot external page.
     * @param url url for chatbot
     */
    @Override
    public void NavigateToChatbotPage(String url) {
        launchCustomTab(activity, url);
    }

    /**
     * Navigate to the pharmacy external page.
     * @param url url for the pharmacy page
     */
    @Override
    public void NavigateToLillyDirectPage(String url) {
        launchCustomTab(activity, url);
    }

    /**
     * Set back and close button title
     *
     * @param closeButtonTitle Close button title
     * @param backButtonTitle  Back button title
     */
    @Override
    public void SetCloseAndBackButtonTitle(String closeButtonTitle, String backButtonTitle) {
        // The next button carries the close title.
        nextButton.setText(closeButtonTitle);
        backButton.setText(backButtonTitle);
    }
}
