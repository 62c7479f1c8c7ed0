/*
 * Shows side-effect tips for a journey step in an expandable list and acts as the view for
 * SideEffectTipsController. onCreate reads the step's identifiers from the launching Intent, then
 * builds and registers the controller. It then inflates the layout and attaches the adapter before
 * calling OnViewLoaded, so the controller can fill the headers and tips through the Set*
 * callbacks. Error and offline popups run as a PopUpDialog activity, and any result from it is
 * passed to the controller as a back press. The controller is unregistered from the application
 * when the activity is destroyed.
 */
package com.selritra.platform.android.ui.journey.sideeffecttips;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.SideEffectTipsController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.ISideEffectTipsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomExpandableListView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

public class SideEffectTipsActivity extends DsmActivity implements ISideEffectTipsView {


    private static final String TAG = "SideEffectTipsActivity";
    RecyclerView recyclerView;
    CustomExpandableSideEffectListAdapter adapter;
    /**
     * The same list object is handed to the adapter, which refills it in place when
     * SetSideEffectTips arrives.
     */
    IWDObjectList tips;
    CustomExpandableListView expandableListView;
    private NavigationBar navigationBar;
    private LatoTextView headerText;
    private LatoTextView subHeaderText;
    private LatoTextView disclaimerText;
    private SideEffectTipsController controller;
    private ProgressDialog progressDialog;
    private String selectedWeekId;
    private int categoryId;
    private long taskId;
    private int journeyStatus;
    private int medNameId;

    /**
     * Registered during field initialisation, because registerForActivityResult must be called
     * before the activity is started. The callback ignores the result code, so every way of
     * leaving the popup ends in OnBackButtonClick.
     */
    ActivityResultLauncher<Intent> dialogLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    getSideEffectTipsController(SideEffectTipsActivity.this).OnBackButtonClick();
                }
            });

    /**
     * Get SideEffectTipsController
     *
     * @return SideEffectTipsController
     */
    static SideEffectTipsController getSideEffectTipsController(SideEffectTipsActivity activity) {
        return activity.controller;
    }

    /**
     * On back button clicked
     */
    private void onBackButtonClicked(View view) {
        controller.OnBackButtonClick();
    }

    /**
     * Setup the header
     */
    private void setupHeader() {
        navigationBar = findViewById(R.id.global_app_header);
        // The right button is both hidden and disabled, and the title is a single space until the
        // controller calls SetPageTitle.
        navigationBar.mRightButton.setVisibility(View.INVISIBLE);
        navigationBar.mRightButton.setEnabled(false);
        navigationBar.mLeftAction.setVisibility(View.VISIBLE);
        navigationBar.mLeftAction.setText(getResources().getString(R.string.LBL_BACK));
        navigationBar.setTitle(" ");
        navigationBar.mLeftAction.setOnClickListener(this::onBackButtonClicked);
    }

    /**
     * To Initialize the Controller
     */
    private void loadController() {
        controller = new SideEffectTipsController(this);

        // The Intent values go to the controller before OnViewLoaded runs, so it already has them
        // when it starts filling the view.
        controller.SetValuesToUpdateTheStatus(selectedWeekId, categoryId, taskId, journeyStatus, medNameId);

        // Registered under the controller's simple class name; OnDestroy removes it with the same
        // key.
        this.mDsmApplication.registerController(SideEffectTipsController.class.getSimpleName(), controller);

    }

    private void loadUi() {
        setContentView(R.layout.activity_side_effect_tips);
        setupHeader();
        headerText = findViewById(R.id.side_effect_header_text);
        subHeaderText = findViewById(R.id.side_effect_subheader_text);
        disclaimerText = findViewById(R.id.side_effect_disclaimer);
        // An empty list is created before the adapter, so the adapter always has a list to count,
        // even before any data arrives.
        tips = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        expandableListView = (CustomExpandableListView) findViewById(R.id.expandableListView);
        adapter = new CustomExpandableSideEffectListAdapter(this, tips);

        expandableListView.setAdapter(adapter);
        // OnViewLoaded runs after setAdapter, so any SetSideEffectTips call it triggers finds a
        // ready adapter. Calling it before the adapter was built would hit a null field.
        controller.OnViewLoaded();
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() { // collapse the previously expanded group when another one expands
            // -1 means no group has been expanded yet.
            private int lastExpandedGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one tip open. Example: with group 1 open, expanding group 3
                // collapses 1 and stores 3. Expanding the stored group again skips the collapse.
                if (groupPosition != lastExpandedGroup) {
                    expandableListView.collapseGroup(lastExpandedGroup);
                }
                lastExpandedGroup = groupPosition;
            }
        });
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public void HideLoadingView() {
        dismissProgressDialog();
    }

    @Override
    public void OnBackClick() {
        finish();
    }

    @Override
    public void OnDestroy() {
        // Guard for the case where the application reference is missing, so there is no controller
        // to remove.
        if (mDsmApplication == null) {
            return;
        }

        mDsmApplication.removeController(SideEffectTipsController.class.getSimpleName());
    }

    @Override
    public void SetDisclaimer(String disclaimer) {
        disclaimerText.setText(disclaimer);
    }

    @Override
    public void SetHeader(String header) {
        headerText.setText(header);
    }

    @Override
    public void SetPageTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void SetSideEffectTips(IWDObjectList sideEffectTipsList) {
        adapter.UpdateData(sideEffectTipsList);
    }

    @Override
    public void SetSubHeader(String subHeader) {
        subHeaderText.setText(subHeader);

    }

    @Override
    public void ShowErrorDialog(IDialogAttributes attributes) {
        Intent messageDialogIntent = new Intent(this, PopUpDialog.class);
        // The attributes are cast to Parcelable to fit into the Intent, so any IDialogAttributes
        // that is not Parcelable throws here.
        messageDialogIntent.putExtra("DialogAttributes", (Parcelable) attributes);
        dialogLauncher.launch(messageDialogIntent);
    }

    @Override
    public void ShowLoadingView(String messasge) {
        createProgressDialog(messasge);
    }

    @Override
    public void ShowNotOnlinePopupDialog(IDialogAttributes getNoNetworkDialogAttribute) {
        Intent noNetworkDialogIntent = new Intent(this, PopUpDialog.class);
        noNetworkDialogIntent.putExtra("DialogAttributes", (Parcelable) getNoNetworkDialogAttribute);
        dialogLauncher.launch(noNetworkDialogIntent);
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to defaults: an empty week id, category, task and med-name ids
        // of 0, and a journey status of 1.
        selectedWeekId = getIntent().getStringExtra("selected_weekId");
        if (selectedWeekId == null) {
            selectedWeekId = "";
        }
        categoryId = getIntent().getIntExtra("categoryId", 0);
        journeyStatus = getIntent().getIntExtra("Journey_Status", 1);
        taskId = getIntent().getLongExtra("taskId", 0);
        medNameId = getIntent().getIntExtra("medNameId", 0);
        // loadController must run first because loadUi calls controller.OnViewLoaded.
        loadController();
        loadUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the framework teardown, and only unregisters the controller.
        OnDestroy();
    }
}
