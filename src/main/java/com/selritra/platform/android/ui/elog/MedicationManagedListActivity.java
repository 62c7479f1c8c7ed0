package com.selritra.platform.android.ui.elog;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.MedicationManagedListController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.controllers.OnboardingFlowManager;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.views.IMedicationManagedView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.medprescription.VideoListActivity;
import com.selritra.platform.android.ui.registration.CompleteRegistrationActivity;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;
import com.selritra.platform.android.util.PreferenceUtils;

/**
 * Activity for managing and displaying the list of a user's medications.
 *
 * <p>This screen allows users to view, edit, add, or request changes to their medications.
 * It shows a safety warning text depending on the user type and handles onboarding navigation.</p>
 *
 * <p>It implements {@link IMedicationManagedView} to communicate with a
 * {@link MedicationManagedListController}.</p>
 */
public class MedicationManagedListActivity extends DsmActivity implements IMedicationManagedView, View.OnClickListener {

    /** Tag for logging purposes. */
    public static final String TAG = "MedicationManagedListActivity";

    /** ListView for displaying the medications. */
    private ExpandableListView medicationListView;
    /** UI components. */
    private NavigationBar navigationBar;
    private LatoButton doneButton;
    private TextView changeMedicationLabel;
    private TextView tvIndicationSafety;

    /** Controller for this medication list screen. */
    private MedicationManagedListController medicationListController;
    /** Adapter for the medication list. */
    MedicationManagedListAdapter adapter;
    /** Type of medication list being displayed. */
    private int medListType;

    /**
     * Load the layout and views.
     */
    private void loadView() {
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_medication_managed_list);

        navigationBar = findViewById(R.id.global_app_header);
        medicationListView = findViewById(R.id.medication_list_view_listview_for_medicationlist);
        changeMedicationLabel = findViewById(R.id.tv_change_medication);
        // The underline flag is OR-ed in so that the paint flags the label already has are kept.
        changeMedicationLabel.setPaintFlags(changeMedicationLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        tvIndicationSafety = findViewById(R.id.indication_saftey_textview);

        // Picks the safety warning text once, when the view loads. It is not refreshed if the user
        // type changes while the screen is open.
        if (AppSupportResource.IsMounjaroUser()) {
            tvIndicationSafety.setText(getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl));
        } else {
            tvIndicationSafety.setText(getResources().getString(R.string.safety_warning_lbl));
        }

        // The add button starts hidden (GONE takes no space). Its icon and click listener are
        // still set below, so only its visibility has to change to use it.
        navigationBar.mRightButtonImage.setVisibility(View.GONE);
        doneButton = findViewById(R.id.btn_done);
        navigationBar.mRightButtonImage.setImageResource(R.drawable.icon_add);

        navigationBar.SetToolBarAndStatusBarColor(this);

        navigationBar.mRightButtonImage.setOnClickListener(view -> {
            RemoteLogger.i(TAG, "User clicked for add medication");
            medicationListController.OnAddMedicationButtonClick();
        });

        changeMedicationLabel.setOnClickListener(view -> medicationListController.OnMyMedicationHasChangedLinkClick());

        doneButton.setOnClickListener(view -> onDoneButtonClicked(view));

        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        navigationBar.mBackButton.setOnClickListener(v -> onBackButtonClicked(v));

        // Called after the views and listeners above are bound, because view callbacks such as
        // SetTitle and ShowMedicationView read these fields.
        medicationListController.OnViewLoaded();

        ((RelativeLayout) findViewById(R.id.indication_safety_rl)).setOnClickListener(v -> onIndicationsSafetyClicked(v));
    }

    private void onDoneButtonClicked(View view) {
        medicationListController.onOkButtonClick();
    }

    private void onBackButtonClicked(View v) {
        onBackPressed();
    }

    private void onIndicationsSafetyClicked(View v) {
        // The navigation bar may not be attached to its controller yet, so it is attached on
        // demand. Without this, the cast below would yield null and the call would throw.
        if(navigationBar.GetPresenter() == null) {
            navigationBar.attachToController();
        }
        NavigationBarController navigationBarControllerObj =
                (NavigationBarController)navigationBar.GetPresenter();
        navigationBarControllerObj.OnIndicationsAndSafetyWarningClick();
    }

    /**
     * Log telemetry when user skips adding medication (onboarding context).
     */
    private void logSkipAddMedicationEvent() {
        // Builds the label "On_Boarding:Add_Medication_Skip".
        String tag = "On_Boarding" + ":Add_Medication_Skip";
        Bundle param = new Bundle();
        param.putString("action", "click");
        param.putString("label", tag);

        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

        // The user property is set when at least one external id exists. Both ids are passed, so
        // one of them may be null.
        if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(),PreferenceUtils.getExternalUserid());

        getAnalyticsInstance().logEvent("OnBoarding_AddMedication_MedsAddingSkip", param);
    }

    /**
     * Updates the screen title.
     *
     * @param title The title string to display.
     */
    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    /**
     * Opens the steps that add the user's medication (the registration completion screen, started
     * without a launch mode).
     */
    @Override
    public void ShowAddNewMedPrescriptionView() {
        startActivity(new Intent(this, CompleteRegistrationActivity.class));
    }

    /**
     * Shows the "+" add button in the navigation bar (its icon and listener are set in loadView).
     */
    @Override
    public void ShowAddMedicationButton() {
        navigationBar.mRightButtonImage.setVisibility(View.VISIBLE);
    }

    /**
     * Closes this screen and opens the video list screen.
     *
     * @param launchMode The launch mode passed to the video list screen.
     */
    @Override
    public void ShowVideoList(int launchMode) {
        // finish() only marks this screen for closing, so the video list is still started below.
        finish();
        Intent intent = new Intent(this, VideoListActivity.class);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchMode);
        startActivity(intent);
    }

    /**
     * Hides the "+" add button in the navigation bar.
     */
    @Override
    public void HideAddMedicationButton() {
        // INVISIBLE keeps the button's space in the toolbar, unlike the GONE used when the view
        // loads.
        navigationBar.mRightButtonImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows or hides the Done button.
     *
     * @param flag {@code true} to show, {@code false} to hide.
     */
    @Override
    public void ShowHideOkButton(boolean flag) {
        doneButton.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Populates/updates the expandable list with medications.
     *
     * @param listOfMedications The list of medications to render.
     */
    @Override
    public void ShowMedicationView(IWDObjectList listOfMedications) {
        // The adapter is created once and reused. Later calls invalidate it, swap in the new list
        // and reattach it so the expandable list rebuilds its groups.
        if (adapter == null) {
            adapter = new MedicationManagedListAdapter(this, listOfMedications, medListType, medicationListController);
            medicationListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetInvalidated();
            adapter.UpdateList(listOfMedications);
            medicationListView.setAdapter(adapter);
        }

        medicationListView.setVisibility(View.VISIBLE);
        changeMedicationLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Navigates to the "change medication" view.
     *
     * @param requestCode The launch mode passed to the registration screen.
     */
    @Override
    public void NavigateToChangeMedicationView(int requestCode) {
        Intent intent = new Intent(this, CompleteRegistrationActivity.class);
        intent.putExtra("LAUNCH_MODE", requestCode);
        startActivity(intent);
    }

    /**
     * Navigates back to the previous screen.
     */
    @Override
    public void NavigateToPreviousView() {
        finish();
    }

    /**
     * Navigates to the Home screen.
     */
    @Override
    public void NavigateToHomeView() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the Edit Medication screen for a given prescription.
     *
     * @param guid The GUID of the prescription to edit.
     */
    @Override
    public void ShowEditMedPrescriptionView(String guid) {
        RemoteLogger.i(TAG, "User clicked for edit medication");
        Intent addAnotherIntent = new Intent(getApplicationContext(), EditMedicationActivity.class);
        addAnotherIntent.putExtra("intent.launch_mode", 0);
        addAnotherIntent.putExtra("INTENT_EXTRA_STRING_PRESCRIPTION_GUID", guid);
        startActivity(addAnotherIntent);
    }

    /**
     * Plays a video given a URL (e.g., Vimeo).
     *
     * @param vimeoUrl The video URL.
     */
    @Override
    public void ShowVideoView(String vimeoUrl) {
        Intent vimeoIntent = new Intent(this, VimeoPlayerActivity.class);
        vimeoIntent.putExtra("url", vimeoUrl);
        startActivity(vimeoIntent);
    }

    /**
     * Creates and registers the {@link MedicationManagedListController}.
     */
    public void loadController() {
        // Defaults apply when extras are missing: list type 0, no add-prescription view, and
        // launch mode -1.
        medListType = getIntent().getIntExtra("MED_LIST_TYPE", 0);
        boolean showAddPrescriptionViewKey = getIntent().getBooleanExtra("SHOW_ADD_PRESCRIPTION_VIEW", false);
        int launchMode = getIntent().getIntExtra("INTENT_EXTRA_LAUNCH_MODE", -1);

        medicationListController = new MedicationManagedListController(this, medListType, showAddPrescriptionViewKey, launchMode);
        // Registered under the class's simple name. OnDestroy removes it with the same key, so the
        // two must stay in step.
        mDsmApplication.registerController(MedicationManagedListController.class.getSimpleName(), medicationListController);
    }

    /**
     * Handles back navigation; logs a skip event during the onboarding medication step.
     */
    @Override
    public void onBackPressed() {
        // Back is fully delegated to the controller and super is never called. Once the controller
        // is null or destroying, back does nothing here.
        if (medicationListController != null && !medicationListController.IsDestroying()) {
            OnboardingFlowManager sOnboardingFlowManager = BaseController.sOnboardingFlowManager;
            // The skip event is logged only while onboarding is incomplete and the current step id
            // is 4.
            if (!sOnboardingFlowManager.IsOnboardingComplete()
                    && sOnboardingFlowManager.GetOnboardingStatusLookUpDTO().CurrentStepId == 4) {

                logSkipAddMedicationEvent();
            }

            medicationListController.OnBackButtonClick();
        }
    }

    /**
     * Routes global click events for toolbar actions (e.g., add medication).
     *
     * @param v The clicked view.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == navigationBar.mRightButtonImage.getId()) {
            medicationListController.OnAddMedicationButtonClick();
        }
    }

    /**
     * Activity lifecycle: initializes controller and loads views.
     *
     * @param savedInstanceState The previously saved state, if any.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops before the controller and views are created. Then none of the fields are set.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }

        // The controller must exist before loadView, which calls it and binds listeners that use
        // it.
        loadController();
        loadView();
    }

    /**
     * Attaches the navigation bar to its controller.
     */
    @Override
    protected void onStart() {
        super.onStart();
        navigationBar.attachToController();
    }

    /**
     * Activity lifecycle: closes the screen if the medication list is empty,
     * otherwise registers this activity as the current one.
     */
    @Override
    public void onResume() {
        super.onResume();

        // An empty medication list closes the screen on every resume, and this activity is then
        // not made the current one.
        if (medicationListController != null && medicationListController.isMedicationListEmpty()) {
            finish();
            return;
        }

        DsmApplication.getInstance().setCurrentActivity(this);
    }

    /**
     * Clean up resources and unregister controller.
     */
    @Override
    public void OnDestroy() {
        // Without the application there is nothing to unregister, so cleanup is skipped entirely.
        if (mDsmApplication == null) {
            return;
        }

        if (navigationBar != null) {
            navigationBar.OnDestroy();
        }

        mDsmApplication.removeController(MedicationManagedListController.class.getSimpleName());

        // Clearing the controller turns the null checks in onBackPressed and onResume into no-ops
        // after destruction.
        medicationListController = null;

        navigationBar = null;
        medicationListView = null;
    }

    /**
     * Returns the navigation bar that should be used at this activity level.
     *
     * @return The {@link INavigationBar} instance.
     */
    @Override
    public INavigationBar GetNavigationBar() {
        return navigationBar;
    }

    /**
     * Forwards to {@link #OnDestroy()}.
     */
    @Override
    protected void onDestroy() {
        // The framework teardown runs first, then this class's own cleanup.
        super.onDestroy();
        OnDestroy();
    }

    /**
     * Returns the simple class name for logging/filtering.
     *
     * @return This activity's simple class name.
     */
    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Returns the attached presenter/controller.
     *
     * @return The {@link MedicationManagedListController}.
     */
    @Override
    public Presenter GetPresenter() {
        return medicationListController;
    }
}
