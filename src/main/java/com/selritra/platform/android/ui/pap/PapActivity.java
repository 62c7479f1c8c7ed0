package com.selritra.platform.android.ui.pap;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.PapController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IPapApplicationSignatureView;
import com.selritra.mobile.diabetes.views.IPapHouseholdInformationView;
import com.selritra.mobile.diabetes.views.IPapInsuranceView;
import com.selritra.mobile.diabetes.views.IPapInvitationView;
import com.selritra.mobile.diabetes.views.IPapTermsOfServiceView;
import com.selritra.mobile.diabetes.views.IPapView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

/**
 * This activity handles the display, user interaction, and MVP actions for the PAP application.
 * It coordinates between various PAP-related fragments and communicates with the PapController
 * for business logic. It also manages dialogs for thank-you messages, errors, and confirmations.
 */
public class PapActivity extends DsmActivity implements IPapView {

    private DsmApplication application;
    private PapController papController;
    private RelativeLayout mainView;
    private NavigationBar navigationBar;

    private PapInvitationFragment invitationFragment;
    private PapHouseholdInformationFragment householdInformationFragment;
    /**
     * Two instances of PapInsuranceFragment are bound from separate layout ids, one for private
     * and one for government insurance; the controller tells them apart only through the separate
     * getters.
     */
    private PapInsuranceFragment privateInsuranceFragment;
    private PapInsuranceFragment governmentInsuranceFragment;
    private PapTermsOfServiceFragment termsOfServiceFragment;
    private PapApplicationSignatureFragment applicationSignatureFragment;

    /**
     * Registered as a field initializer so registration happens before the activity is started,
     * which registerForActivityResult requires. The callback fires after the PopUpDialog activity
     * returns.
     */
    ActivityResultLauncher<Intent> thankYouDialogLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {

                // The pop-up was the current activity while shown, so the application is pointed
                // back here first. Only RESULT_OK reaches the controller; closing the pop-up any
                // other way changes nothing.
                @Override
                public void onActivityResult(ActivityResult result) {
                    // On return make current activity as "This"
                    application.setCurrentActivity(PapActivity.this);
                    if(result.getResultCode() == RESULT_OK) {
                        // Notify the controller that the pop up was confirmed
                        papController.OnThankYouDialogOkButtonClick();
                    }
                }
            }
    );


    /**
     * Same pattern as thankYouDialogLauncher: only RESULT_OK counts as a confirmed cancellation,
     * and any other result leaves the application in progress.
     */
    ActivityResultLauncher<Intent> cancelConfirmationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {

                @Override
                public void onActivityResult(ActivityResult result) {
                    // On return make current activity as "This"
                    application.setCurrentActivity(PapActivity.this);
                    if(result.getResultCode() == RESULT_OK) {
                        // Notify the controller that the cancellation was confirmed
                        papController.OnCancelConfirmationDialogCancelButtonClick();
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check if SQL environment is lost
        if (mIsSqlEnvironmentLost) {
            // Returning here leaves application and papController null. OnDestroy relies on the
            // null application to skip its cleanup.
            finish();
            return;
        }

        // get the DSM Application instance
        application = DsmApplication.getInstance();

        // Load controller
        loadController();

        // Load UI
        loadUi();
    }

    /**
     * Loads the Presenter/Controller instance for the PAP activity.
     */
    private void loadController() {
        // This must run before loadUi, because loadUi ends by calling OnViewLoaded on the
        // controller. OnDestroy removes it under the same "PapController" key.
        papController = new PapController(this);
        application.registerController("PapController", papController);
    }

    /**
     * Loads the user interface elements for the PAP activity.
     * Initializes the navigation bar and binds all fragment instances for each step of the PAP process.
     * Hides all fragments initially.
     */
    private void loadUi() {
        setContentView(R.layout.activity_pap);

        // Kept only so OnDestroy can unbind the whole layout tree.
        mainView = (RelativeLayout) findViewById(R.id.pap_main_view_relativelayout_for_itself);

        // App Bar and its components
        navigationBar = findViewById(R.id.global_app_header);
        // Initial label only; every ShowPapSubScreenWithTitle call replaces it.
        navigationBar.mRightButton.setText(getResources().getString(R.string.global_label_NEXT));
        navigationBar.mRightButton.setOnClickListener(v -> handleNextClick(v));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        // The header back button and the system back key both go through onBackPressed, so the
        // controller handles both.
        navigationBar.mBackButton.setOnClickListener(v-> handleBackClick(v));

        // Fragments are looked up by id in the layout just set, so this must follow
        // setContentView. hideAllFragments dereferences each fragment's view right after, so every
        // one must already have a view here.
        FragmentManager fm = getSupportFragmentManager();

        //Get the instance for each fragment
        invitationFragment = (PapInvitationFragment) fm.findFragmentById(R.id.pap_fragment_for_invitation);
        householdInformationFragment = (PapHouseholdInformationFragment) fm.findFragmentById(R.id.pap_fragment_for_household_information);
        privateInsuranceFragment = (PapInsuranceFragment) fm.findFragmentById(R.id.pap_fragment_for_private_insurance);
        governmentInsuranceFragment = (PapInsuranceFragment) fm.findFragmentById(R.id.pap_fragment_for_government_insurance);
        termsOfServiceFragment = (PapTermsOfServiceFragment) fm.findFragmentById(R.id.pap_fragment_for_terms_of_service);
        applicationSignatureFragment = (PapApplicationSignatureFragment) fm.findFragmentById(R.id.pap_fragment_for_application_signature);

        // Everything starts hidden so that only the screen the controller picks in OnViewLoaded
        // becomes visible.
        hideAllFragments();
        papController.OnViewLoaded();
    }

    /**
     * Hides all PAP-related fragments from view.
     */
    private void hideAllFragments() {

        invitationFragment.getView().setVisibility(View.GONE);
        householdInformationFragment.getView().setVisibility(View.GONE);
        privateInsuranceFragment.getView().setVisibility(View.GONE);
        governmentInsuranceFragment.getView().setVisibility(View.GONE);
        termsOfServiceFragment.getView().setVisibility(View.GONE);
        applicationSignatureFragment.getView().setVisibility(View.GONE);
    }

    /**
     * Handles clicks on the 'Next' button in the navigation bar.
     * Hides virtual keyboards on all fragments and notifies the controller to proceed.
     *
     * @param view The view that was clicked (unused).
     */
    private void handleNextClick(View view) {
        // Keyboards are closed before the controller may switch screens. The invitation and
        // terms-of-service fragments are not included.
        householdInformationFragment.HideVirtualKeyboard();
        privateInsuranceFragment.HideVirtualKeyboard();
        governmentInsuranceFragment.HideVirtualKeyboard();
        applicationSignatureFragment.HideVirtualKeyboard();
        papController.OnNextButtonClicked();
    }

    /**
     * Handles clicks on the 'Back' button in the navigation bar.
     * Delegates to the default back press behavior.
     *
     * @param view The view that was clicked (unused).
     */
    private void handleBackClick(View view) {
        onBackPressed();
    }

    /**
     * super is never called, so system back does not finish this activity by itself. Leaving
     * happens only when the controller calls ShowHomeScreen.
     */
    @Override
    public void onBackPressed() {
        // The controller decides which screen comes before the current one
        papController.onPreviousButtonClicked();
    }

    /**
     * Shows the PAP sub-screen (fragment) and updates the navigation bar title and right button text/color.
     *
     * @param screenId The ID of the PAP screen to display.
     * @param title The title to set in the navigation bar.
     * @param rightButtonText The text to set on the navigation bar's right button.
     */
    @Override
    public void ShowPapSubScreenWithTitle(int screenId, String title, String rightButtonText) {
        navigationBar.setTitle(title);
        navigationBar.mRightButton.setText(rightButtonText);
        // The color is reset to white on every screen change; the enabled state is left as it was.
        navigationBar.mRightButton.setTextColor(getColor(R.color.white));
        // rightButtonText must not be null. An empty label hides the button with INVISIBLE, so it
        // keeps its space in the bar.
        if(rightButtonText.isEmpty())
            navigationBar.mRightButton.setVisibility(View.INVISIBLE);
        else
            navigationBar.mRightButton.setVisibility(View.VISIBLE);

        hideAllFragments();
        // The id maps to a fragment: 1 invitation, 2 household, 3 private insurance, 4 government
        // insurance, 5 terms of service, 6 signature. Any other id leaves every fragment hidden.
        switch (screenId) {
            case 2:
            {
                householdInformationFragment.getView().setVisibility(View.VISIBLE);
                break;
            }
            case 1:
            {
                invitationFragment.getView().setVisibility(View.VISIBLE);
                break;
            }

            case 3:
            {
                privateInsuranceFragment.getView().setVisibility(View.VISIBLE);
                break;
            }
            case 4:
            {
                governmentInsuranceFragment.getView().setVisibility(View.VISIBLE);
                break;
            }

            case 5:
            {
                termsOfServiceFragment.getView().setVisibility(View.VISIBLE);
                break;
            }
            case 6:
            {
                applicationSignatureFragment.getView().setVisibility(View.VISIBLE);
                break;
            }
        }

    }

    /**
     * Called when the radio button for PAP private insurance is clicked.
     * Notifies the controller based on whether 'Yes' or 'No' was selected.
     *
     * @param radioButtonView The RadioButton view that was clicked.
     */
    public void onRadioButtonClicked(View radioButtonView) {
        // Clicks from views with any other id are ignored.
        if(radioButtonView.getId() == R.id.radio_view_for_yes) {
            papController.OnInsuranceYesButtonClick();
        } else if(radioButtonView.getId() == R.id.radio_view_for_no) {
            papController.OnInsuranceNoButtonClick();
        }
    }

    /**
     * Shows a progress dialog with the given message.
     *
     * @param message The message to display in the progress dialog.
     */
    @Override
    public void ShowProgressView(String message) {
        // The dialog cannot be cancelled by the user; only HideProgressView closes it. Each call
        // creates a new dialog and replaces the sLoadingDialog reference.
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(message);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
    }

    /**
     * Shows an error dialog with the given attributes.
     *
     * @param dialogAttributes The attributes defining the error dialog to be displayed.
     */
    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes) {
        Intent errorDialogActivity = new Intent(this, PopUpDialog.class);
        // dialogAttributes must also implement Parcelable, or this cast throws ClassCastException.
        // It is started without a launcher, so no result comes back to the controller.
        errorDialogActivity.putExtra("DialogAttributes",(Parcelable) dialogAttributes);
        startActivity(errorDialogActivity);
    }

    @Override
    public void DisableNextButton() {
        // Gray text marks the disabled state; EnableNextButton reverses both the enabled flag and
        // the color.
        navigationBar.mRightButton.setEnabled(false);
        navigationBar.mRightButton.setTextColor(getColor(R.color.gray));
    }

    @Override
    public void EnableNextButton() {
        navigationBar.mRightButton.setEnabled(true);
        navigationBar.mRightButton.setTextColor(getColor(R.color.white));
    }

    @Override
    public void HideProgressView() {
        // The guard lets this be called when no dialog was ever shown or it is already closed.
        if(sLoadingDialog != null && sLoadingDialog.isShowing())
            sLoadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    public void OnDestroy() {
        // A null application means onCreate returned early; there is nothing to release.
        if(application == null)
            return;

        if (navigationBar != null)
            navigationBar.OnDestroy();

        application.removeController("PapController");
        papController = null;

        invitationFragment = null;
        householdInformationFragment = null;
        privateInsuranceFragment = null;
        governmentInsuranceFragment = null;
        termsOfServiceFragment = null;

        ViewUtils.UnbindReferences(mainView);
        mainView = null;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void RefreshScreen(int EventDetailSignalId) {

    }

    /**
     * This and the other view getters return null once OnDestroy has run.
     */
    @Override
    public IPapInvitationView GetPapInvitationView() {
        return invitationFragment;
    }

    @Override
    public IPapHouseholdInformationView GetPapHouseholdInformationView() {
        return householdInformationFragment;
    }

    @Override
    public IPapInsuranceView GetPapPrivateInsuranceView() {
        return privateInsuranceFragment;
    }

    @Override
    public IPapInsuranceView GetPapGovernmentInsuranceView() {
        return governmentInsuranceFragment;
    }

    @Override
    public IPapTermsOfServiceView GetPapTermsOfServiceView() {
        return termsOfServiceFragment;
    }

    @Override
    public IPapApplicationSignatureView GetPapApplicationSignatureView() {
        return applicationSignatureFragment;
    }

    @Override
    public Presenter GetPresenter() {
        return papController;
    }

    /**
     * Shows the Thank You dialog to the user.
     *
     * @param dialogAttributes The attributes defining the Thank You dialog.
     */
    @Override
    public void ShowThankYouDialog(IDialogAttributes dialogAttributes) {

        Intent thankYouPopUpActivity = new Intent(this, PopUpDialog.class);
        thankYouPopUpActivity.putExtra("DialogAttributes",(Parcelable) dialogAttributes);
        // Launched through thankYouDialogLauncher so that an OK result reaches
        // OnThankYouDialogOkButtonClick.
        thankYouDialogLauncher.launch(thankYouPopUpActivity);

    }

    @Override
    public void ShowCancelMyAppConfirmationDialog(IDialogAttributes dialogAttributes) {

        // The intent is built from the application context, but the result still returns here
        // through cancelConfirmationLauncher.
        Intent cancelMyAppPopUpActivity = new Intent(getApplicationContext(), PopUpDialog.class);
        cancelMyAppPopUpActivity.putExtra("DialogAttributes",(Parcelable) dialogAttributes);
        cancelConfirmationLauncher.launch(cancelMyAppPopUpActivity);
    }

    @Override
    public void DownloadPAPEnrollmentForm(String papDocumentUrl) {
        // The URL is handed to whichever installed app can view it. startActivity throws
        // ActivityNotFoundException if no app can.
        Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(papDocumentUrl));
        startActivity(downloadIntent);
    }

    /**
     * Navigates back to the home screen. This implementation finishes the current activity.
     */
    @Override
    public void ShowHomeScreen() {
        // When opened from PapInfoActivity, that screen has already finished, so it does not
        // reappear here.
        finish();
    }
}
