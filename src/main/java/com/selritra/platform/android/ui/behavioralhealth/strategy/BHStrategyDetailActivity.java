/*
 * Shows one behavioral-health strategy (title, HTML description and image) and lets the user
 * select it, acting as the view for a BHStrategyDetailController. onCreate picks a layout by
 * disease type. loadController then builds the controller either from the StrategyDTO and
 * PatternDTO intent extras or, when either is missing, from the registered
 * BHStrategyListController. loadView binds the views before asking the controller to fill them
 * through the Show methods. When the controller asks to end an existing plan, a PopUpDialog is
 * launched for a result, and an OK result makes the controller create a new action plan.
 */
package com.selritra.platform.android.ui.behavioralhealth.strategy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHHomeController;
import com.selritra.mobile.diabetes.controllers.BHStrategyDetailController;
import com.selritra.mobile.diabetes.controllers.BHStrategyListController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.mobile.diabetes.sync.dtos.StrategyDTO;
import com.selritra.mobile.diabetes.views.IBHStrategyDetailView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.WebUtils;

public class BHStrategyDetailActivity extends DsmActivity implements IBHStrategyDetailView {

    public static final String TAG = "BHStrategysListActivity";

    /**
     * Built in loadController and set to null in GoToHomeScreen and OnDestroy; the select-button
     * listener checks for null, so a click after teardown does nothing.
     */
    private BHStrategyDetailController controller;

    private DsmApplication app;
    private LatoTextView titleView;
    private LatoTextView descriptionView;
    private ImageView imageView;
    /**
     * Read from intent extras; both must be non-null for the controller to be built directly from
     * them.
     */
    private StrategyDTO strategy;
    private PatternDTO pattern;

    @Override
    public void DelayCallingAPIforiOS() {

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
    public void HideProgressDialog() {
        dismissProgressDialog();
    }

    /**
     * Sets RESULT_OK before finishing so that BHStrategyListActivity, which launched this screen
     * for a result, also finishes with OK. The controller is released after finish() because
     * finish() only schedules the close.
     */
    @Override
    public void GoToHomeScreen() {
        setResult(Activity.RESULT_OK);
        finish();
        controller.OnDestroy();
        controller = null;
    }

    /**
     * Releases the controller and removes the registration kept under "BHHomeController" in the
     * application.
     */
    @Override
    public void OnDestroy() {
        controller.OnDestroy();
        controller = null;

        app.removeController("BHHomeController");
    }

    @Override
    public void ShowEndExistingPlanDialog(IDialogAttributes dlgAttributes) {

        // The cast requires the controller to pass the platform DialogAttributes class. It travels
        // in the intent so PopUpDialog can build the dialog, and the SQL-check flag is turned off
        // for this dialog.
        DialogAttributes dlgAttr = (DialogAttributes) dlgAttributes;
        Intent i = new Intent(this, PopUpDialog.class);
        i.putExtra("DialogAttributes", dlgAttr);
        i.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);

        resultLauncher.launch(i);
    }

    @Override
    public void ShowProgressDialog(String message) {
        createProgressDialog(message);
    }

    @Override
    public void ShowStrategyDescription(String message) {
        // The message is HTML, which WebUtils.fromHtml turns into styled text.
        descriptionView.setText(WebUtils.fromHtml(message));
    }

    @Override
    public void ShowStrategyImage(String imageName) {
        final int default_res = com.selritra.platform.android.R.drawable.bh_social_anxiety_detail;
        // Looks up a drawable by name in this app's package. A result of 0 means no match: an
        // unknown imageName gives 0, so imageID becomes default_res and the social-anxiety detail
        // drawable is shown.
        int imageID = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(imageName, "drawable", getPackageName());
        if (imageID == 0)
            imageID = default_res;
        imageView.setImageResource(imageID);
    }

    @Override
    public void ShowStrategyTitle(String message) {
        titleView.setText(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mental-wellbeing builds use the BH layout and every other disease type gets the non-BH
        // layout. Both layouts must contain the view IDs that loadView looks up.
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            setContentView(R.layout.bh_activity_patterndetails);
        } else {
            setContentView(R.layout.nonbh_activity_patterndetails);
        }
        // app must be set before loadController, which reads registered controllers from it.
        app = DsmApplication.getInstance();
        loadController();
        loadView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadController() {
        // Either extra may be absent, which leaves its field null.
        strategy = (StrategyDTO) getIntent().getSerializableExtra("StrategyDTO");
        pattern = (PatternDTO) getIntent().getSerializableExtra("PatternDTO");

        BHStrategyListController listController = (BHStrategyListController) app.getController("BHStrategyListController");
        BHHomeController homeController = (BHHomeController) app.getController("BHHomeController");

        // The current action plan response comes from the home controller when one is registered;
        // otherwise null is passed on.
        ActionPlanProgressResponseLookUpDTO apl = (homeController == null ? null : homeController.getCurrentActionPlanResponse());
        // With both DTOs present the controller works from them. Otherwise it falls back to the
        // list controller, which is null when no strategy list screen registered one.
        if (strategy != null && pattern != null) {
            controller = new BHStrategyDetailController(strategy, pattern, apl, this);
        } else {
            controller = new BHStrategyDetailController(listController, apl, this);
        }
    }

    private void loadView() {
        NavigationBar navigationBar = findViewById(com.selritra.platform.android.R.id.global_app_header);
        navigationBar.mBackButton.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        // Back only finishes and sets no result, so the caller receives RESULT_CANCELED.
        navigationBar.mBackButton.setOnClickListener(clicked_view -> finish());

        titleView = findViewById(R.id.bh_pattern_detail_title);
        descriptionView = findViewById(R.id.bh_pattern_detail_description);
        imageView = findViewById(R.id.bh_pattern_detail_image);

        BHActivityUtils.applyAppropriateUIChanges(this, navigationBar, null);

        // Runs only after titleView, descriptionView and imageView are assigned, since the Show
        // methods write to those fields.
        if (null != controller) controller.OnViewLoaded();
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            findViewById(com.selritra.platform.android.R.id.bh_pattern_detail_select_buttton).setBackgroundResource(com.selritra.platform.android.R.drawable.bh_global_navigationbar_rightbtn_jnj);
        } else {
            applyNonBhStyle();
        }

        findViewById(com.selritra.platform.android.R.id.bh_pattern_detail_select_buttton).
                setOnClickListener(clicked_view -> {
                    if (null != controller) controller.OnSelectButtonClicked();
                });

        // Gives the back button a spoken label for accessibility services.
        AccessibilityHandler.setAccessibilityTextForView(navigationBar.mBackButton, getString(com.selritra.platform.android.R.string.ACD_for_close_icon));
    }

    private void applyNonBhStyle() {
        // Non-BH style uses a background-coloured status bar with dark icons, hides the footer
        // image and gives the select button the non-BH drawable.
        getWindow().setStatusBarColor(getColor(com.selritra.platform.android.R.color.nbh_background_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        findViewById(com.selritra.platform.android.R.id.nonbh_pattern_footer_image).setVisibility(View.GONE);

        findViewById(com.selritra.platform.android.R.id.bh_pattern_detail_parent_layout).setBackgroundColor(getColor(R.color.nbh_background_color));
        findViewById(com.selritra.platform.android.R.id.bh_pattern_detail_select_buttton).setBackground(ContextCompat.getDrawable(this, R.drawable.nonbh_global_navigationbar_rightbtn_jnj));
    }

    /**
     * Registered in a field initializer so that registration happens while the activity is
     * constructed, before it reaches STARTED, as the AndroidX result API requires.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only an OK result from PopUpDialog creates a new action plan; a cancel or
                    // back press leaves the current plan alone.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        controller.CreateNewActionPlan();
                    }
                }
            });

}
