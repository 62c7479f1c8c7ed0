/*
 * The video list screen used while adding a medication, acting as the view for
 * VideoListController. onCreate first builds and registers the controller, with a launch mode
 * taken from the intent. It then builds the views, and loadView tells the controller the view is
 * loaded. The controller then calls back into the Show, Hide and Navigate methods, and these
 * update the list, info text, buttons or start other screens. Back presses may log an onboarding
 * skip event before going to the controller. OnDestroy unregisters the controller and drops view
 * references.
 */
package com.selritra.platform.android.ui.medprescription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.OnboardingFlowManager;
import com.selritra.mobile.diabetes.controllers.VideoListController;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.IVideoListView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.elog.MedicationManagedListActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PreferenceUtils;

public class VideoListActivity extends DsmActivity implements IVideoListView {
    public static final String INTENT_EXTRA_LAUNCH_MODE = "INTENT_EXTRA_LAUNCH_MODE";
    /**
     * VideoListController to handle logical business of view
     */
    private VideoListController controller;
    /**
     * Root view
     */
    private View rootLayout;
    /**
     * Video listview
     */
    private ListView videoListView;
    /**
     * Video list list adapter
     */
    private VideoListAdapter adapter;
    /**
     * Info textview
     */
    private TextView infoText;

    /**
     * Action button
     */
    private Button actionButton;

    /**
     * Navigation bar view
     */
    private NavigationBar navigationBar;

    public static final String TAG = "VideoListActivity";

    /**
     * This function is for init VideoListController
     */
    private void loadController() {
        Intent i = getIntent();
        // When the extra is missing, -1 is passed to the controller.
        int launchMode = i.getIntExtra(INTENT_EXTRA_LAUNCH_MODE, -1);
        controller = new VideoListController(this, launchMode);
        // Registered under this name so other code can find the controller, and removed under the
        // same name in OnDestroy.
        mDsmApplication.registerController("VideoListController", controller);
    }

    /**
     * This function use for initializing all view components
     */
    private void loadView() {

        setContentView(R.layout.activity_video_list);
        rootLayout = findViewById(R.id.videolist_relativelayout_for_itself);

        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);

        // initialize navigation bar
        navigationBar.mRightButton.setVisibility(View.INVISIBLE);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        navigationBar.mBackButton.setOnClickListener
                (v -> {
                    onBackPressed();
                });

        // initialize other view elements
        infoText = (TextView) findViewById(R.id.tv_info);
        videoListView = (ListView) findViewById(R.id.med_listview_for_vediolist);

        // The adapter is built before controller.OnViewLoaded runs below, so SetVideoList can use
        // it as soon as the controller sends data.
        adapter = new VideoListAdapter(getLayoutInflater(), getApplicationContext());
        videoListView.setAdapter(adapter);
        actionButton = (Button) findViewById(R.id.action_button);

        actionButton.setOnClickListener
                (v -> {
                    controller.OnActionButtonClicked();
                });

        // This needs the controller from loadController, which is why onCreate calls
        // loadController before loadView.
        controller.OnViewLoaded();

        // Set Add Medication title text
        navigationBar.mGnbTitle.setText(getString(R.string.Add_a_Medication));

        // Set the accessibility text for left icon.
        AccessibilityHandler.setAccessibilityTextForView(
                navigationBar.mBackButton,
                getString(R.string.ACD_for_back_button));
        // The right button is hidden, so it is also kept out of accessibility navigation.
        AccessibilityHandler.SetImportantForAccessibility(navigationBar.mRightButton,
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Function to get current view's class name
     *
     * @return String
     */
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Function to get NavigationBar's controller
     *
     * @return INavigationBar : NavigationBarController
     */
    @Override
    public INavigationBar GetNavigationBar() {
        // Returns the navigation bar view held by this activity, not one looked up through the
        // application's controller registry.
        return navigationBar;
    }

    /**
     * Function to get current view's controller
     *
     * @return Presenter
     */
    @Override
    public Presenter GetPresenter() {

        return controller;
    }

    @Override
    public void HideButton() {
        actionButton.setVisibility(View.GONE);
    }

    @Override
    public void NavigateToHomeView() {
        Intent homeActivityIntent = new Intent(VideoListActivity.this, HomeActivity.class);
        startActivity(homeActivityIntent);

    }

    /**
     * Close this view
     */
    @Override
    public void NavigateToPreviousView() {
        finish();
    }

    /**
     * Clean all created objects and make it null
     */
    @Override
    public void OnDestroy() {

        // mDsmApplication is cleared at the end, so any later call returns here and does nothing.
        if (mDsmApplication == null) return;

        mDsmApplication.removeController("VideoListController");

        controller = null;
        videoListView = null;
        adapter = null;
        infoText = null;
        actionButton = null;
        navigationBar = null;
        ViewUtils.UnbindReferences(rootLayout);
        rootLayout = null;
        mDsmApplication = null;
    }

    /**
     * Function to set title of navigation bar.
     *
     * @param title : String
     */
    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    /**
     * Function to set video list
     *
     * @param items : IWDObjectList
     */
    @Override
    public void SetVideoList(IWDObjectList items) {

        adapter.updateDataSet(items);
    }

    /**
     * Navigate to the add prescription view of the medication managed list
     */
    @Override
    public void ShowAddMedPrescriptionView() {
        RemoteLogger.i(TAG, "User clicked to navigate on MedicationManagedListActivity for add medication");
        // This screen is finished before the next one starts, so going back from the medication
        // list skips this screen.
        finish();
        Intent intent = new Intent(getApplicationContext(), MedicationManagedListActivity.class);
        // The flag asks the medication list screen to open its add prescription view.
        intent.putExtra("SHOW_ADD_PRESCRIPTION_VIEW", true);
        startActivity(intent);
    }

    @Override
    public void ShowAddMenuButton() {
        // The controller calls this to show the add icon. Tapping it goes through
        // onAddMedicationClicked to the controller.
        navigationBar.mRightButtonImage.setVisibility(View.VISIBLE);
        navigationBar.mRightButtonImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_add));
        navigationBar.mRightButtonImage.setOnClickListener(v -> {
            onAddMedicationClicked(v);
        });
    }

    private void onAddMedicationClicked(View v) {
        RemoteLogger.i(TAG, "User clicked for add medication");
        controller.OnAddButtonClick();
    }

    @Override
    public void ShowButton(String title) {
        actionButton.setText(title);
        actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowInfo(String info) {
        infoText.setText(info);
        infoText.setVisibility(View.VISIBLE);
    }

    /**
     * Navigate to vimeo video player
     */
    @Override
    public void ShowVideoView(String videoUrl) {

        Intent vimeoPlayer = new Intent(VideoListActivity.this, VimeoPlayerActivity.class);
        vimeoPlayer.putExtra("url", videoUrl);
        startActivity(vimeoPlayer);

    }

    @Override
    public void onBackPressed() {
        OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
        // The skip event can only be logged while onboarding is not complete and the current step
        // matches. Either way, the controller then decides where back leads.
        if (!onboardingFlowManager.IsOnboardingComplete()){
            if ((onboardingFlowManager.GetOnboardingStatusLookUpDTO().CurrentStepId == 4)) {
                // Leaving during this onboarding step counts as skipping it
                logSkipAddMedicationEvent();
            }
        }
        controller.OnBackButtonClicked();
    }

    private void logSkipAddMedicationEvent() {
        // Builds the label "On_Boarding:Add_Medication_Skip".
        final String label = "On_Boarding" + ":Add_Medication_Skip";

        final Bundle eventBundle = new Bundle();
        eventBundle.putString("action", "click");
        eventBundle.putString("label", label);
        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());
        // User properties are set only when at least one of the external account or user ids is
        // present. The event is logged either way.
        if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
        dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        getAnalyticsInstance().logEvent("OnBoarding_AddMedication_MedsAddingSkip", eventBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the SQL environment is lost, the activity closes before any controller or view is
        // created.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }

        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the shared cleanup after the platform teardown. The guard at its top makes repeated
        // calls harmless.
        OnDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Redraws the list on each return to the screen using the data already in the adapter.
            // It does not ask the controller again.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects the navigation bar to its controller on each start of the activity.
        navigationBar.attachToController();
    }
}
