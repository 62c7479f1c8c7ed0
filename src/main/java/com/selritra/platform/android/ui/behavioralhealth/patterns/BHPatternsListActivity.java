/*
 * Lists patterns and routes a chosen one to a detail screen. onCreate builds a
 * BHPatternsListController with the intent's launch mode and registers it with the application
 * under "BHPatternsListController", the key the detail screens look up to reuse it. The controller
 * then supplies the items through ShowPatternsList. Picking a pattern opens the intro or the full
 * detail screen for a result, and a RESULT_OK coming back closes this screen with RESULT_OK as
 * well. Teardown unregisters the controller and clears the held references.
 */
package com.selritra.platform.android.ui.behavioralhealth.patterns;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHPatternsListController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.mobile.diabetes.views.IBHPatternsListView;
import com.selritra.mobile.diabetes.views.IBaseView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class BHPatternsListActivity extends DsmActivity implements IBHPatternsListView {
    /**
     * Intent extra key for the launch mode; every screen in this flow reads it with a default of 0
     * and passes it on.
     */
    public static final String INTENT_EXTRA_INT_LAUNCH_MODE = "launch_mode";
    public static final String TAG = "BHPatternsListActivity";
    private RecyclerView listView;
    private NavigationBar navigationBar;
    private DsmApplication dsmApplication;
    private BHPatternsListController controller;
    ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Kept from the launching intent so it can be forwarded to whichever detail screen is opened.
     */
    private int launchMode;

    public BHPatternsListActivity() {
        // Registered in the constructor because AndroidX requires result callbacks before the
        // activity is started.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(result));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bh_activity_patternslist);
        dsmApplication = DsmApplication.getInstance();
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Delegates to the view-interface teardown so the shared controller entry is removed when
        // the activity is destroyed.
        OnDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void ShowPatternsList(final IWDObjectList items) {
        final BHPatternsListAdapter patternAdapter = new BHPatternsListAdapter(this,
                controller);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        listView.setAdapter(patternAdapter);
        listView.setLayoutManager(mLayoutManager);
        patternAdapter.UpdateData(items);
        AccessibilityHandler.setAccessibilityTextForTextView(navigationBar.mBackButton,
                getString(R.string.ACD_for_back_button));
    }

    private void loadController() {
        launchMode = getIntent().getIntExtra(
                INTENT_EXTRA_INT_LAUNCH_MODE, 0);
        controller = new BHPatternsListController(this, launchMode);
        // Registration makes this controller reachable by the detail screens, which build their
        // own controllers from it when it is present.
        dsmApplication.registerController("BHPatternsListController", controller);
    }

    @Override
    public void OnDestroy() {
        // dsmApplication is set to null at the end, so a second call returns here and teardown
        // runs only once.
        if (dsmApplication == null) {
            return;
        }

        dsmApplication.removeController("BHPatternsListController");
        navigationBar = null;
        listView = null;
        controller = null;
        dsmApplication = null;
    }

    private void applyNonBhNavigationStyle() {
        // Styling used when mental well-being mode is off: plain background colour, a text-only
        // back button and a fixed title.
        TextView titleTextView = (LatoTextView) findViewById(R.id.tvPatternLabel);
        // The background drawable is cleared first so only the plain colour remains.
        findViewById(R.id.parent_layout).setBackgroundResource(0);
        findViewById(R.id.parent_layout).setBackgroundColor(ContextCompat.getColor(this, R.color.nbh_background_color));
        // Header layout
        AppBarLayout.LayoutParams navigationBarLayoutParams = new AppBarLayout.LayoutParams(
                AppBarLayout.LayoutParams.MATCH_PARENT,
                AppBarLayout.LayoutParams.WRAP_CONTENT
        );
        navigationBarLayoutParams.setMargins(0, 0, 0, 0);
        navigationBar.setLayoutParams(navigationBarLayoutParams);
        // Back Button
        navigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The compound drawables were just cleared, so the back button shows only this label, at
        // 15sp.
        navigationBar.mBackButton.setText(getString(R.string.LBL_BACK));
        navigationBar.mBackButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        navigationBar.mBackButton.setTextColor(ContextCompat.getColor(this, R.color.global_navigation_back_button_text_color));
        // Left padding comes from a dimension resource, while the 8 for top and bottom is in raw
        // pixels.
        navigationBar.mBackButton.setPadding(
                (int) getResources().getDimension(R.dimen.global_default_margin_v20px), 8, 0, 8
        );
        navigationBar.mGnbTitle.setText(getString(R.string.Label_mental_well_being));
        navigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        navigationBar.setBackgroundResource(R.drawable.logbook_navigationbar_background);
        titleTextView.setTextColor(ContextCompat.getColor(this, R.color.nbh_global_text_color));
    }

    private void loadView() {
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setOnClickListener(v -> finish());
        listView = (RecyclerView) findViewById(R.id.list_view);
        // Styling is applied before OnViewLoaded, so the list appears in its final look.
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            BHActivityUtils.applyAppropriateUIChanges(this, navigationBar, null);
        } else {
            applyNonBhNavigationStyle();
        }
        controller.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public IBaseView GetBaseView() {
        return null;
    }

    @Override
    public void RemoveScreen() {
        finish();
    }

    @Override
    public void ShowEmptyContentMessage(String message) {

    }

    @Override
    public void ShowLoadingIndicator(String message) {
        // Maps the controller's loading state onto the base activity's progress dialog.
        createProgressDialog(message);
    }

    @Override
    public void HideLoadingIndicator() {
        dismissProgressDialog();
    }

    @Override
    public void HideEmptyCardsMessage() {

    }

    @Override
    public INavigationBar GetNavigationBar() {

        return null;
    }

    @Override
    public void ShowPatternDetails(PatternDTO patternDTO) {
        Intent intent;
        // Example: with mental well-being off and lifestyle off, the intro screen opens; if either
        // is on, the full detail screen opens directly.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing() && !AppSupportResource.IsLifeStyleEnabled()) {
            intent = new Intent(this, BHPatternIntroDetailActivity.class);
        } else {
            intent = new Intent(this, BHPatternDetailActivity.class);
        }
        intent.putExtra("PatternDTO", patternDTO);
        intent.putExtra(INTENT_EXTRA_INT_LAUNCH_MODE, launchMode);
        // Launched for a result so a successful outcome deeper in the flow can close this list as
        // well.
        resultLauncher.launch(intent);
    }

    private void handleActivityResult(ActivityResult result) {
        // Only RESULT_OK ends the list; backing out of a detail screen returns the user to the
        // list.
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void SetTitle(String title) {

    }

}
