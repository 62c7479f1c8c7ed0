/*
 * Hosts the registration flow as a single activity that swaps one step fragment at a time into a
 * shared container, while a controller decides which step comes next. onCreate builds a
 * RegistrationParentController from the launching intent's extras and registers it with the
 * application under a fixed key. It then inflates the layout and calls OnViewLoaded so the
 * controller can issue its first Navigate call. Each Navigate method updates the toolbar's
 * progress and title and replaces the container's fragment. Popup results and dialog buttons are
 * routed back to the controller, and on destroy the controller is unregistered and both references
 * are cleared.
 */
package com.selritra.platform.android.ui.registration;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.provider.WebAuthProvider;
import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.RegistrationParentController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.views.IParentRegistrationView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.LoadingActivity;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.customcomponents.CustomToolbarWithProgressView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.AccessibilityHandler;

/**
 * Host for enrolling child fragment Ui elements based on respective conditions
 * This activity represents main host for all the enrolling fragments.
 *
 */
public class RegistrationParentActivity extends DsmActivity implements IParentRegistrationView, CustomToolbarWithProgressView.OnEventListener {

    /**
     * Assigned in loadUi and set to null in OnDestroy; every Navigate method dereferences it, so
     * those calls rely on arriving between loadUi and destroy.
     */
    private CustomToolbarWithProgressView toolbar;
    /**
     * Created in loadController before loadUi runs, because loadUi ends by calling OnViewLoaded on
     * it.
     */
    private RegistrationParentController parentController;
    /**
     * Activity Result launchers have to be registered before the activity is started, which is why
     * they are created as field initializers rather than on demand when a popup is shown.
     */
    ActivityResultLauncher<Intent> serverErrorPopUpLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onServerErrorResult(result));

    ActivityResultLauncher<Intent> noNetworkPopUpLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onNoNetworkResult(result));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style overlay is forced onto the theme after super.onCreate but before loadUi calls
        // setContentView, so the inflated views pick up the overridden attributes.
        getTheme().applyStyle(ThemingUtil.GetStyleWithDifferentStatusColor(), true);

        // load controller
        loadController();

        // load Ui
        loadUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the view-interface teardown on every real destroy, including the destroy that
        // precedes a recreate.
        OnDestroy();
    }

    private void loadController() {
        // Any extra that is absent comes back as null, and a missing external source id comes back
        // as 0; the controller receives these values unchanged.
        String input = getIntent().getStringExtra("USERNAME_LABEL");
        String firstName = getIntent().getStringExtra("INTENT_EXTRA_FIRST_NAME");
        String lastName = getIntent().getStringExtra("INTENT_EXTRA_LAST_NAME");
        String email = getIntent().getStringExtra("INTENT_EXTRA_EMAIL");
        int externalSource = getIntent().getIntExtra("INTENT_EXTERNAL_SOURCE_ID", 0);
        String token = getIntent().getStringExtra("INTENT_EXTRA_TOKEN");
        parentController = new RegistrationParentController(this, input, firstName, lastName, email, externalSource, token);
        // The key must match the one OnDestroy removes, or the registration would outlive this
        // activity.
        mDsmApplication.registerController("RegistrationParentController", parentController);
    }

    private void loadUi() {
        Window window = getWindow();
        int statusBarColor = ContextCompat.getColor(this, R.color.primary_background_color);
        // The status bar color is applied before the content view is inflated.
        StatusBarUtils.applyStatusBarColor(window, statusBarColor);
        setContentView(R.layout.activity_registration_parent);
        toolbar = (CustomToolbarWithProgressView) findViewById(R.id.custom_toolbar_with_progress_view);
        // This navbar callback and onSupportNavBarClick both end in OnPhoneIconClick, so the
        // controller sees the same event from either path.
        toolbar.setSupportNavBarClickCallback(() -> onPhoneIconClicked());
        toolbar.setProgressbarTintColor(R.color.course_completed_progress);
        // tell the controller to load it's state and views
        parentController.OnViewLoaded();
    }

    private void onPhoneIconClicked() {
        //Notify the controller
        parentController.OnPhoneIconClick();
    }

    @Override
    public void NavigateToGetStartedScreen() {
        // No fragment is shown here; the user is logged out of the Auth0 session, and the welcome
        // screen opens only if that logout succeeds.
        logoutFromAuth0();
    }


    @Override
    public void NavigateToYourMedQuestionnaireScreen(int i, String s) {
        // A progress value of 0 or less leaves the bar where it is. Likewise, a null title keeps
        // the current one. The same rule holds in every Navigate method below.
        if (i > 0) {
            this.toolbar.setProgressValue(i);
        }
        if (s != null) {
            this.toolbar.setToolbarTitle(s);
        }
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction tF = fM.beginTransaction();
        RegistrationYourMedQuestionnaireFragment registrationYourMedQuestionnaireFragment =
                new RegistrationYourMedQuestionnaireFragment();
        // replace removes whatever fragment currently sits in the container, and no back-stack
        // entry is recorded.
        tF.replace(R.id.registration_fragment, registrationYourMedQuestionnaireFragment, RegistrationYourMedQuestionnaireFragment.TAG);
        // Allows the commit even after instance state has been saved, for example when the
        // controller calls back late; the change may then be lost if the activity is later
        // restored.
        tF.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToLillyDirectScreen(int i, String s) {
        if (i > 0) {
            this.toolbar.setProgressValue(i);
        }
        if (s != null) {
            this.toolbar.setToolbarTitle(s);
        }
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction tF = fM.beginTransaction();
        RegistrationMedPrescriptionHelpFragment prescriptionHelpFragment =
                new RegistrationMedPrescriptionHelpFragment();
        tF.replace(R.id.registration_fragment, prescriptionHelpFragment, RegistrationMedPrescriptionHelpFragment.TAG);
        tF.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToIntendedUseScreen(int i, String s) {
        // Accessibility focus moves to the toolbar's progress-bar layout before it is updated for
        // the new step.
        AccessibilityHandler.requestAccessibilityFocus(this.toolbar.GetProgressBarViewLayout());
        if (i > 0) {
            this.toolbar.setProgressValue(i);
        }
        if (s != null) {
            this.toolbar.setToolbarTitle(s);
        }
        // Unlike the other steps, the content fragment is only created when none with this tag
        // exists. Because the adverse-event screen uses the same tag, if that fragment is showing,
        // this call updates the toolbar but keeps the existing fragment and its arguments.
        Fragment contentFragment = getSupportFragmentManager().findFragmentByTag(RegistrationContentFragment.TAG);
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction tF = fM.beginTransaction();
        if (contentFragment == null) {
            contentFragment = new RegistrationContentFragment();
            tF.replace(R.id.registration_fragment, contentFragment, RegistrationContentFragment.TAG);
            tF.commitAllowingStateLoss();
        }
    }

    @Override
    public void NavigateToAboutYouScreen(int i, String s, int launch_mode) {
        if (i > 0) {
            this.toolbar.setProgressValue(i);
        }
        if (s != null) {
            this.toolbar.setToolbarTitle(s);
        }
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction tF = fM.beginTransaction();
        RegistrationAboutYouFragment registrationAboutYouFragment =
                RegistrationAboutYouFragment.newInstance(launch_mode);
        tF.replace(R.id.registration_fragment, registrationAboutYouFragment, RegistrationAboutYouFragment.TAG);
        tF.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToAddMedScreen(int i, String s, int launch_mode) {
        AccessibilityHandler.requestAccessibilityFocus(this.toolbar.GetProgressBarViewLayout());
        if (i > 0) {
            this.toolbar.setProgressValue(i);
        }
        if (s != null) {
            this.toolbar.setToolbarTitle(s);
        }
        Fragment addMedicationFragment = new RegistrationAddMedFragment();
        Bundle data = new Bundle();
        // The argument key is a literal here, so it has to match the key the fragment reads its
        // launch mode with.
        data.putInt("launchmode", launch_mode);
        addMedicationFragment.setArguments(data);
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction tF = fM.beginTransaction();
        tF.replace(R.id.registration_fragment, addMedicationFragment, RegistrationAddMedFragment.TAG);
        tF.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToAddMedicationPropertyScreen(int i, String s, int launchmode) {
        AccessibilityHandler.requestAccessibilityFocus(this.toolbar.GetProgressBarViewLayout());
        if (i > 0) {
            this.toolbar.setProgressValue(i);
        }
        if (s != null) {
            this.toolbar.setToolbarTitle(s);
        }
        Fragment addMedicationPropertyFragment = new RegistrationAddMedicationPropertyFragment();
        Bundle data = new Bundle();
        // Same literal "launchmode" key as the add-medication step.
        data.putInt("launchmode", launchmode);
        addMedicationPropertyFragment.setArguments(data);
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction tF = fM.beginTransaction();
        tF.replace(R.id.registration_fragment, addMedicationPropertyFragment, RegistrationAddMedicationPropertyFragment.TAG);
        tF.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToAddMedicationDayTimeScreen(int i, String s, int launch_mode) {
        AccessibilityHandler.requestAccessibilityFocus(this.toolbar.GetProgressBarViewLayout());
        if (i > 0) {
            this.toolbar.setProgressValue(i);
        }
        if (s != null) {
            this.toolbar.setToolbarTitle(s);
        }
        Fragment addMedicationDayTimeFragment = new RegistrationAddMedicationDayTimeFragment();
        Bundle data = new Bundle();
        // Same literal "launchmode" key as the other add-medication steps.
        data.putInt("launchmode", launch_mode);
        addMedicationDayTimeFragment.setArguments(data);
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction tF = fM.beginTransaction();
        tF.replace(R.id.registration_fragment, addMedicationDayTimeFragment, RegistrationAddMedicationDayTimeFragment.TAG);
        tF.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToAddReminderScreen(int i, String s, int launch_mode, int remindarType) {
        AccessibilityHandler.requestAccessibilityFocus(this.toolbar.GetProgressBarViewLayout());
        if (i > 0) {
            this.toolbar.setProgressValue(i);
        }
        if (s != null) {
            this.toolbar.setToolbarTitle(s);
        }
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction tF = fM.beginTransaction();
        // Both the launch mode and the reminder type are handed to the factory method.
        RegistrationMedicationReminderFragment registrationMedicationReminderFragment =
                RegistrationMedicationReminderFragment.newInstance(launch_mode, remindarType);
        tF.replace(R.id.registration_fragment, registrationMedicationReminderFragment, RegistrationMedicationReminderFragment.TAG);
        tF.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToMedicationSelectionScreen(int i, String s) {
        if (i > 0) {
            this.toolbar.setProgressValue(i);
        }
        if (s != null) {
            this.toolbar.setToolbarTitle(s);
        }
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction tF = fM.beginTransaction();

        RegistrationMedicationSelectionFragment medicationSelectionFragment =
                RegistrationMedicationSelectionFragment.newInstance(1);
        tF.replace(R.id.registration_fragment, medicationSelectionFragment, "RegistrationMedicationSelectionFragment");
        tF.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToAdditionalConsents(int currentPosition, int currentStep, String title) {
        AccessibilityHandler.requestAccessibilityFocus(this.toolbar.GetProgressBarViewLayout());
        // Progress comes from currentStep here, not from currentPosition.
        if (currentStep > 0) {
            this.toolbar.setProgressValue(currentStep);
        }
        if (title != null) {
            this.toolbar.setToolbarTitle(title);
        }
        AdditionalConsentsFragment additionalConsentsFragment = new AdditionalConsentsFragment();
        Bundle arg = new Bundle();
        // The fragment gets an empty argument Bundle.
        additionalConsentsFragment.setArguments(arg);
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction tF = fM.beginTransaction();
        // No tag is given, so this fragment cannot be found later with findFragmentByTag.
        tF.replace(R.id.registration_fragment, additionalConsentsFragment);
        tF.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToAdverseEventScreen(int launchMode, int currentStep, String title) {
        AccessibilityHandler.requestAccessibilityFocus(this.toolbar.GetProgressBarViewLayout());
        if (currentStep > 0) {
            this.toolbar.setProgressValue(currentStep);
        }
        if (title != null) {
            this.toolbar.setToolbarTitle(title);
        }
        RegistrationContentFragment fragment = new RegistrationContentFragment();
        Bundle arg = new Bundle();
        // This fragment shares the content fragment's tag. The launch mode stored under this key
        // is the only argument set here.
        arg.putInt("ADVERSE_EVENT_LAUNCH_MODE", launchMode);
        fragment.setArguments(arg);
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction tF = fM.beginTransaction();
        tF.replace(R.id.registration_fragment, fragment, RegistrationContentFragment.TAG);
        tF.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToSafetySummaryWarningsscreen(int i, String heading) {
        AccessibilityHandler.requestAccessibilityFocus(this.toolbar.GetProgressBarViewLayout());
        if (i > 0) {
            this.toolbar.setProgressValue(i);
        }
        if (heading != null) {
            this.toolbar.setToolbarTitle(heading);
        }
        RegistrationSafetySummaryWarningsFragment fragment =
                new RegistrationSafetySummaryWarningsFragment();
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction tF = fM.beginTransaction();
        tF.replace(R.id.registration_fragment, fragment, RegistrationSafetySummaryWarningsFragment.TAG);
        tF.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToSafetyAndIndicationSummeryPage(String url) {
        // Opens the page through the application's custom-tab helper, with no change to the
        // fragment or the toolbar.
        mDsmApplication.OpenUrlInChromeCustomTab(this, url);
    }

    @Override
    public void NavigateToLoadingScreen(String token, String loadingMessage, int launchMode) {
        // This activity is not finished here, so it stays below the loading screen. The token is
        // forwarded under the same key loadController reads it from.
        Intent loadingScreenIntent = new Intent(getApplicationContext(), LoadingActivity.class);
        loadingScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        loadingScreenIntent.putExtra("INTENT_EXTRA_TOKEN", token);
        loadingScreenIntent.putExtra("INTENT_EXTRA_INTEGER_LAUNCHMODE", launchMode);
        loadingScreenIntent.putExtra("INTENT_EXTRA_STRING_LOADINGMESSAGE", loadingMessage);
        startActivity(loadingScreenIntent);
    }

    @Override
    public void NavigateToUserDetailScreen(int i, String s) {
    }

    @Override
    public void onSupportNavBarClick() {
        parentController.OnPhoneIconClick();
    }

    @Override
    public void NavigateToPreviousScreen() {
        finish();
    }

    @Override
    public void NavigateToPreviousView() {
        // With 3 entries, popBackStack queues removal of the top one and the activity stays. With
        // exactly 1, the last entry is popped synchronously so the pop completes before finish.
        // With 0, the count is not 1, so the first branch runs. None of the Navigate methods here
        // add to the back stack.
        if (getSupportFragmentManager().getBackStackEntryCount() != 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            getSupportFragmentManager().popBackStackImmediate();
            finish();
        }
    }

    public void UpdateScreenTitleAndProgress(String heading, int percent) {
        // Applies the same positive-progress and non-null-title rules as the Navigate methods.
        if (percent > 0) {
            this.toolbar.setProgressValue(percent);
        }
        if (heading != null) {
            this.toolbar.setToolbarTitle(heading);
        }
    }

    @Override
    public void OnDestroy() {
        // Returns early without clearing anything when the application reference is null.
        if (mDsmApplication == null) {
            return;
        }
        // After this, toolbar and parentController are null, so methods that use them must not run
        // later.
        mDsmApplication.removeController("RegistrationParentController");
        parentController = null;
        toolbar = null;
    }

    @Override
    public String GetClassName() {
        // Uses the runtime class, so a subclass would report its own simple name.
        return this.getClass().getSimpleName();
    }

    @Override
    public void SetTitle(String s) {
        // There is no null check here, unlike the Navigate methods, so the title is passed through
        // as given.
        toolbar.setToolbarTitle(s);
    }

    @Override
    public Presenter GetPresenter() {
        // Returns null once OnDestroy has run.
        return parentController;
    }

    @Override
    public void createProgressDialog(String s) {
        // Any dialog already showing is dismissed first, so a second call replaces the first
        // dialog rather than stacking another.
        dismissProgressDialog();
        try {
            // The dialog is stored in a field accessed through the class, shared with
            // dismissProgressDialog; it is non-cancelable and indeterminate.
            RegistrationParentActivity.sLoadingDialog =
                    new ProgressDialog(this, R.style.ProgressDialogStyle);
            sLoadingDialog.setMessage(s);
            sLoadingDialog.setCancelable(false);
            sLoadingDialog.setIndeterminate(true);
            sLoadingDialog.show();
        } catch (Exception e) {
            // If building or showing the dialog throws, the field is reset so it never holds a
            // dialog that failed to show.
            RegistrationParentActivity.sLoadingDialog = null;
        }
    }

    @Override
    public void ShowLoadingScreen(String message) {
        createProgressDialog(message);
    }

    @Override
    public void HideLoadingScreen() {
        dismissProgressDialog();
    }

    @Override
    public void RecreateView() {
        // Recreation runs onDestroy and then onCreate, building a fresh controller from the same
        // launching intent extras.
        recreate();
    }

    static void launchWelcomeScreen(RegistrationParentActivity activityContext) {
        // Static entry point so the anonymous logout callback can reach the private method through
        // the activity instance.
        activityContext.openWelcomeAndFinish();
    }

    private void openWelcomeAndFinish() {
        startActivity(new Intent(this, WelcomeActivity.class));
        // Finishing after the start removes registration from the task, leaving the welcome screen
        // on top.
        finish();
    }

    @Override
    public void ShowServerErrorPopUp(IDialogAttributes attr) {
        Intent serverErrorIntent = new Intent(this, PopUpDialog.class);
        // The cast needs the attributes object to implement Parcelable; otherwise a
        // ClassCastException is thrown before anything launches.
        serverErrorIntent.putExtra("DialogAttributes", (Parcelable) attr);
        serverErrorPopUpLauncher.launch(serverErrorIntent);
    }

    @Override
    public void ShowNoNetworkPopup(IDialogAttributes dialogAttributes) {
        Intent noNetworkIntent = new Intent(this, PopUpDialog.class);
        noNetworkIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        noNetworkPopUpLauncher.launch(noNetworkIntent);
    }

    private void onServerErrorResult(ActivityResult result) {
        // Only RESULT_OK triggers a retry; any other code, such as a cancel, is ignored.
        if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
            parentController.OnRetryButtonClick();
        }
    }

    private void onNoNetworkResult(ActivityResult result) {
        // Handled identically to the server-error result: OK retries, and anything else is
        // dropped.
        if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
            parentController.OnRetryButtonClick();
        }
    }

    @Override
    public void ShowHelpInfoDialog(IDialogAttributes dialogAttributes) {
        // below line is for creating a variable for
        // our alert dialog builder.
        final AlertDialog.Builder builder = new AlertDialog.Builder(RegistrationParentActivity.this);

        // below line is to set title
        // for our alert dialog.
        builder.setTitle(dialogAttributes.getTitle());

        // below line is to set message for
        // our alert dialog box.
        builder.setMessage(dialogAttributes.getMessage());
        // The dialog cannot be dismissed by tapping outside it or pressing back, so one of the two
        // buttons must be chosen.
        builder.setCancelable(false);
        // below lines set the call and cancel buttons.
        String positive = dialogAttributes.getOptionButtonTitles().GetItem(1);
        // Button titles are read by position: item 1 labels the positive button and item 0 the
        // negative one.
        String negative = dialogAttributes.getOptionButtonTitles().GetItem(0);
        // Each button reports to the controller, then closes the dialog.
        builder.setPositiveButton(positive, (dialog, which) -> onCallConfirmed(dialog, which));
        builder.setNegativeButton(negative, (dialog, which) -> onCallCancelled(dialog, which));

        // below line is to create and show
        // our alert dialog.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void onCallConfirmed(DialogInterface dialog, int which) {
        // The controller is notified before the dialog is dismissed.
        parentController.OnCallButtonClick();
        dialog.dismiss();
    }

    private void onCallCancelled(DialogInterface dialog, int which) {
        parentController.OnCallCancelClick();
        dialog.dismiss();
    }

    @Override
    public void CallTheNumber(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is involved.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
    }

    /**
     * Empty and without a super call, so the system back button does nothing here. Backward
     * movement happens only through NavigateToPreviousView and NavigateToPreviousScreen.
     */
    @Override
    public void onBackPressed() {
    }

    private void logoutFromAuth0() {
        // Auth0's web logout ends the browser session for the application's account, and the
        // scheme sets the return URL the browser redirects to afterward.
        WebAuthProvider.logout(mDsmApplication.getAuth0Account())
                .withScheme("com.example.android.healthapp")
                .start(RegistrationParentActivity.this, new Callback<Void, AuthenticationException>() {
                    @Override
                    public void onFailure(@NonNull AuthenticationException error) {

                    }

                    @Override
                    public void onSuccess(@Nullable Void payload) {
                        // Stored credentials are cleared before the welcome screen opens, so the
                        // next start does not find a saved session.
                        mDsmApplication.GetAuth0CredentialsManager().clearCredentials();
                        RegistrationParentActivity.launchWelcomeScreen(RegistrationParentActivity.this);
                    }
                });
    }
}
