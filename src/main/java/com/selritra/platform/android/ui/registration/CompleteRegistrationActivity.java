/*
 * Runs the registration flow as a view driven by a CompleteRegistrationController. onCreate reads
 * the launch mode, then builds and registers the controller, then builds the UI, whose last step
 * tells the controller the view is loaded. The controller then calls back into the view methods
 * here: they set the navigation-bar title and buttons and swap one fragment at a time into
 * R.id.registration_fragment. Back and Next clicks, PopUpDialog results and full-screen dialog
 * buttons are forwarded to the controller. The controller is registered with the application under
 * "CompleteRegistrationController", and OnDestroy unregisters it and nulls the view references.
 */
package com.selritra.platform.android.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CompleteRegistrationController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.views.ICompleteRegistrationView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.MedicationManagedListActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.UIUtils;

public class CompleteRegistrationActivity extends DsmActivity implements ICompleteRegistrationView
{
    /**
     * Holds -1 only until onCreate overwrites it from the LAUNCH_MODE extra, which gives 0 when
     * the extra is absent. The value is then handed to the controller when it is built.
     */
    private int launchMode = -1;

    /**
     * Created in loadController before loadUi runs, because loadUi ends with
     * controller.OnViewLoaded and its click handlers call the controller. OnDestroy sets it back
     * to null.
     */
    private CompleteRegistrationController controller;

    private NavigationBar navigationBar;

    /**
     * Title size in pixels, captured in loadUi before any screen changes it, so resetTitleStyle
     * can restore it after the safety summary screen's zoomed size.
     */
    private float defaultTitleTextSize;

    /**
     * Registering as a field initializer happens at construction, before the activity is started,
     * as the Activity Result API requires. Only RESULT_OK from the launched PopUpDialog asks the
     * controller to retry; any other result is ignored.
     */
    ActivityResultLauncher<Intent> dialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>()
            {
                @Override
                public void onActivityResult(ActivityResult result)
                {
                    if (result.getResultCode() == Activity.RESULT_OK)
                    {
                        controller.OnRetryButtonClick();
                    }
                }
            });

    @Override
    public void ShowLoadingOverlay(String displayMessage)
    {
        createProgressDialog(displayMessage);
    }

    @Override
    public void HideLoadingOverlay()
    {
        dismissProgressDialog();
    }


    /**
     * Greys out and disables the navigation bar's right-hand button; EnableNextButton reverses
     * both steps, using the theme's active text colour.
     */
    @Override
    public void DisableNextButton()
    {
        navigationBar.mRightButton.setTextColor(UIUtils.getThemeColorInInt(this,"disabledTextColor",R.attr.disabledTextColor));
        navigationBar.mRightButton.setEnabled(false);
    }

    @Override
    public void EnableNextButton()
    {
        navigationBar.mRightButton.setEnabled(true);
        navigationBar.mRightButton.setTextColor(UIUtils.getThemeColorInInt(this,"activeTextColor",R.attr.activeTextColor));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The status-bar style is applied to the theme right after super.onCreate, before loadUi
        // inflates the content view.
        getTheme().applyStyle(ThemingUtil.GetStyleWithDifferentStatusColor(), true);
        // Order matters: launchMode must be read before loadController passes it on, and the
        // controller must exist before loadUi calls it.
        launchMode = getIntent().getIntExtra("LAUNCH_MODE", 0);
        loadController();
        loadUi();
    }

    @Override
    public String GetClassName()
    {
        return "";
    }

    @Override
    public void OnDestroy()
    {
        // Without the application reference, the controller stays registered and no fields are
        // cleared.
        if (mDsmApplication == null)
        {
            return;
        }
        mDsmApplication.removeController("CompleteRegistrationController");
        controller = null;
        this.navigationBar = null;
    }

    /**
     * Set the back button text to given value
     *
     * @param backBtnText back button text
     */
    @Override
    public void SetBackBtnText(String backBtnText)
    {
        navigationBar.mBackButton.setText(backBtnText);
    }

    @Override
    public void SetBackBtnVisibility(boolean isVisible)
    {
        navigationBar.mBackButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void SetNextBtnText(String nextBtnText)
    {
        navigationBar.mRightButton.setText(nextBtnText);
    }

    @Override
    public void NavigateToPreviousScreen()
    {

    }

    @Override
    public Presenter GetPresenter()
    {
        return null;
    }

    /**
     * Entry point for loading the UI related stuff
     */
    private void loadUi()
    {
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        setContentView(R.layout.activity_complete_registration);
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.HideDrawerIcon();
        navigationBar.mGnbTitle.setTextColor(getResources().getColor(R.color.primary_text_color));
        defaultTitleTextSize = navigationBar.mGnbTitle.getTextSize();
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setText(getText(R.string.next));
        navigationBar.SetToolBarAndStatusBarColor(this);

        // Both buttons only forward to the controller, which decides the next screen and calls
        // back one of the navigate methods below.
        navigationBar.mBackButton.setOnClickListener(view -> handleBackClick(view));
        navigationBar.mRightButton.setOnClickListener(view -> handleNextClick(view));
        controller.OnViewLoaded();
    }


    private void handleBackClick(View view)
    {
        controller.OnBackButtonClick();
    }

    private void handleNextClick(View view)
    {
        controller.OnNextButtonClick();
    }

    private void resetTitleStyle()
    {
        // Undoes NavigateToSafetySummaryScreen's multi-line title and 14 sp zoomed size. The size
        // is restored in pixels because getTextSize returned pixels.
        navigationBar.mGnbTitle.setMaxLines(1);
        navigationBar.mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleTextSize);
    }


    /**
     * Replaces the current registration fragment with the next screen.
     */
    @Override
    public void LoadAddMedicationScreen(String title, int medId)
    {
        // A null title keeps whatever title the previous screen set.
        if (title != null)
        {
            navigationBar.mGnbTitle.setText(title);
        }
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        resetTitleStyle();
        Fragment _fragment = RegistrationAddMedFragment.newInstance(medId);
        transaction.replace(R.id.registration_fragment, _fragment,RegistrationAddMedFragment.TAG);
        // commitAllowingStateLoss lets the swap run even after the activity state has been saved,
        // instead of throwing. The swap can then be lost if the activity is recreated from that
        // saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Replaces the current registration fragment with the next screen.
     */
    @Override
    public void NavigateToAddMedicationPropertyScreen(int leftButton, String title, int medId)
    {
        if (title != null)
        {
            navigationBar.mGnbTitle.setText(title);
        }
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        resetTitleStyle();
        Fragment _fragment = RegistrationAddMedicationPropertyFragment.newInstance(medId);
        transaction.replace(R.id.registration_fragment, _fragment,RegistrationAddMedicationPropertyFragment.TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToAddMedicationDayTimeScreen(int leftButton, String title, int medId)
    {
        if (title != null)
        {
            navigationBar.mGnbTitle.setText(title);
        }
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        resetTitleStyle();
        Fragment _fragment = RegistrationAddMedicationDayTimeFragment.newInstance(medId);
        transaction.replace(R.id.registration_fragment, _fragment,RegistrationAddMedicationDayTimeFragment.TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToAddReminderScreen(int leftButton, String title, int hour, int min)
    {
        if (title != null)
        {
            navigationBar.mGnbTitle.setText(title);
        }
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        resetTitleStyle();
        // The reminder screen is built from the hour and minute instead of a medication id.
        Fragment _fragment = RegistrationMedicationReminderFragment.newInstance(hour,min);
        transaction.replace(R.id.registration_fragment, _fragment,RegistrationMedicationReminderFragment.TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToChangeMedicationScreen(String title, int medicationId)
    {

        if (title != null)
        {
            navigationBar.mGnbTitle.setText(title);
        }

        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        resetTitleStyle();
        Fragment _fragment = RegistrationMedicationSelectionFragment.newInstance(medicationId);
        transaction.replace(R.id.registration_fragment, _fragment,RegistrationAddMedFragment.TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToSafetySummaryScreen(String title, int swwId)
    {
        if (title != null)
        {
            navigationBar.mGnbTitle.setText(title);
            // The multi-line title and the zoomed text size apply to this screen only. The other
            // navigate methods restore the one-line title and the default text size.
            navigationBar.mGnbTitle.setSingleLine(false);


            if (Utils.isDisplayZoomed(this)){
                // setTextSize with no unit takes scaled pixels, so this is 14 sp, unlike the pixel
                // size that resetTitleStyle restores.
                navigationBar.mGnbTitle.setTextSize(14);
            }
        }
        // This screen hides Next; every other navigate method above shows it again.
        navigationBar.mRightButton.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment _fragment = RegistrationSafetySummaryWarningsFragment.newInstance(swwId);
        transaction.replace(R.id.registration_fragment, _fragment,RegistrationSafetySummaryWarningsFragment.TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void NavigateToSafetyAndIndicationSummeryPage(String url)
    {
        // Opens the URL through the application's custom-tab helper rather than as a fragment in
        // this activity.
        mDsmApplication.OpenUrlInChromeCustomTab(this,url);
    }

    @Override
    public void NavigateToPreviousView()
    {
        // The activity finishes itself, then opens the medication list. Starting from the
        // application context needs FLAG_ACTIVITY_NEW_TASK, and FLAG_ACTIVITY_CLEAR_TOP brings an
        // existing list instance forward, removing the activities above it.
        finish();
        Intent i = new Intent(getApplicationContext(), MedicationManagedListActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Navigate to home screen
     */
    @Override
    public void NavigateToHomeScreen()
    {
        // Unlike NavigateToPreviousView, this does not finish the registration activity.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
    }

    @Override
    public void ShowDialog(IDialogAttributes dialogAttributes)
    {
        Intent i = new Intent(this, PopUpDialog.class);
        // The attributes must be a Parcelable implementation to travel in the intent.
        // FullScreenPopUp reads them back from PopUpDialog's intent under the same
        // "DialogAttributes" key.
        i.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        dialogLauncher.launch(i);
    }

    @Override
    public void NavigateToEditMedication()
    {
        finish();
    }

    @Override
    public void ShowMedicationChangeDialog(int coketId)
    {
        // Confirm goes to the controller. Cancel logs the analytics event and closes the whole
        // activity, not just the dialog. The safety link first checks for a null controller,
        // because OnDestroy sets it to null.
        RegistrationMedicationFullScreenDialog.newInstance(coketId,
                        new SafetyWarningListener()
                        {
                            @Override
                            public void onConfirmButtonClick()
                            {
                                controller.OnConfirmClick();
                            }

                            @Override
                            public void onCancelButtonClick()
                            {
                                AnalyticsUtil.logMedsChangeMedCancelClick();
                                CompleteRegistrationActivity.this.finish();
                            }

                            @Override
                            public void OnClickSafety()
                            {
                                if (CompleteRegistrationActivity.this.controller != null)
                                {
                                    CompleteRegistrationActivity.this.controller.OnIndicationsAndSafetyWarningClick();
                                }
                            }
                        })
                .show(getSupportFragmentManager(), "fullscreenDialog");
    }
    /**
     * Load necessary controller
     */
    private void loadController()
    {
        // The controller receives this activity as its view, along with the launch mode. The same
        // instance is registered under the name that OnDestroy later removes.
        controller = new CompleteRegistrationController(this,launchMode);
        mDsmApplication.registerController("CompleteRegistrationController",controller);
    }

    /**
     * Gives code in this package the activity's controller; this returns null once OnDestroy has
     * run.
     */
    static CompleteRegistrationController getController(CompleteRegistrationActivity activity)
    {
        return activity.controller;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The activity's own cleanup runs through OnDestroy after the framework's teardown.
        OnDestroy();
    }



    /**
     * Attaches the navigation bar to its controller once the activity starts.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        // navigationBar is assigned in loadUi during onCreate, so it is set before every onStart.
        this.navigationBar.attachToController();
    }


}
