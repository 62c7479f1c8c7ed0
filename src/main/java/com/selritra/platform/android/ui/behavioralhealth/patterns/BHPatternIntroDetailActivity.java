/*
 * Shows an introductory detail page for a pattern. The list screen uses it when neither mental
 * well-being nor lifestyle mode is enabled. It reads the PatternDTO extra and builds a
 * BHPatternIntroDetailController, from the shared list controller when one is registered and
 * otherwise from the DTO. That controller fills in the title, image and HTML description. The
 * select button asks the controller to continue, which opens BHPatternDetailActivity for a result;
 * a RESULT_OK from there is passed up and closes this screen too.
 */
package com.selritra.platform.android.ui.behavioralhealth.patterns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHPatternIntroDetailController;
import com.selritra.mobile.diabetes.controllers.BHPatternsListController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.mobile.diabetes.views.IBHPatternIntroDetailView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.WebUtils;

public class BHPatternIntroDetailActivity extends DsmActivity implements IBHPatternIntroDetailView {
    /**
     * Reuses the list screen's TAG value, which is also the key OnDestroy removes from the
     * application.
     */
    public static final String TAG = BHPatternsListActivity.TAG;
    private DsmApplication dsmApplication;
    private ImageView patternImageView;
    private LatoTextView titleView, descriptionView, extraTextView;
    private PatternDTO pattern;
    private BHPatternIntroDetailController controller;
    ActivityResultLauncher<Intent> resultLauncher;

    public BHPatternIntroDetailActivity() {
        // Registered in the constructor because AndroidX needs result callbacks in place before
        // the activity starts.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(result));
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always the non-mental-well-being layout, yet loadView still checks the mode when styling
        // the select button.
        setContentView(R.layout.nonbh_activity_intro_patterndetails);
        dsmApplication = DsmApplication.getInstance();
        Intent intent = getIntent();
        pattern = (PatternDTO) intent.getSerializableExtra("PatternDTO");
        // The pattern must be read before the controller is built, and the controller must exist
        // before loadView calls OnViewLoaded and wires the button.
        loadController();
        loadView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnDestroy() {
        controller = null;
        dsmApplication.removeController(TAG);
    }

    private void loadController() {

        BHPatternsListController patternsListController = (BHPatternsListController) dsmApplication.getController("BHPatternsListController");
        // Defaults to 0 when the list screen passed no launch mode.
        int launchMode = getIntent().getIntExtra(
                BHPatternsListActivity.INTENT_EXTRA_INT_LAUNCH_MODE, 0);
        // A registered list controller takes priority; without one, the controller works from the
        // pattern DTO alone.
        if (patternsListController == null) {
            controller = new BHPatternIntroDetailController(pattern, this, launchMode);
        } else {
            controller = new BHPatternIntroDetailController(patternsListController, this, launchMode);
        }
    }

    /**
     * Unlike the full detail screen, there is no warning icon or risk-mitigation block here, only
     * title, description and image.
     */
    private void loadView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setTextColor(getColor(R.color.white));
        navigationBar.mBackButton.setOnClickListener(v -> finish());
        titleView = (LatoTextView) findViewById(R.id.bh_pattern_detail_title);
        descriptionView = (LatoTextView) findViewById(R.id.bh_pattern_detail_description);
        patternImageView = (ImageView) findViewById(R.id.bh_pattern_detail_image);
        BHActivityUtils.applyAppropriateUIChanges(this, navigationBar, null);
        // Views are bound first so that any Show... callback made by the controller can reach
        // them.
        controller.OnViewLoaded();
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            findViewById(R.id.bh_pattern_detail_select_buttton).setBackgroundResource(R.drawable.bh_global_navigationbar_rightbtn_jnj);
        } else {
            applyNonBhStyling();
        }
        findViewById(R.id.bh_pattern_detail_select_buttton).setOnClickListener(view -> controller.OnSelectButtonClicked());
        AccessibilityHandler.setAccessibilityTextForView(navigationBar.mBackButton,
                getString(R.string.ACD_for_close_icon));
    }

    private void applyNonBhStyling() {
        getWindow().setStatusBarColor(getColor(R.color.nbh_background_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        findViewById(R.id.nonbh_pattern_footer_image).setVisibility(View.GONE);
        findViewById(R.id.bh_pattern_detail_parent_layout).setBackgroundColor(getColor(R.color.nbh_background_color));
        findViewById(R.id.bh_pattern_detail_select_buttton).setBackground(ContextCompat.getDrawable(this, R.drawable.nonbh_global_navigationbar_rightbtn_jnj));
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public void ShowStrategiesForPattern(int launchMode) {
        Intent patternDetailIntent = new Intent(this, BHPatternDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PatternDTO", pattern);
        // Put in the bundle rather than as a direct extra, but putExtras merges it into the
        // intent's extras, so getIntExtra on the same key still reads it.
        bundle.putInt(BHPatternsListActivity.INTENT_EXTRA_INT_LAUNCH_MODE, launchMode);
        patternDetailIntent.putExtras(bundle);
        resultLauncher.launch(patternDetailIntent);
    }

    @Override
    public void NavigateToPreviousScreen() {
        finish();
    }

    @Override
    public void ShowPatternDescription(String description) {
        descriptionView.setText(WebUtils.fromHtml(description));
    }

    @Override
    public void ShowPatternImage(String imageName) {
        int resourceId = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory()
                .GetResourceProvider()
                .GetResourceIdentifier(imageName, "drawable", getPackageName());
        // A zero id means the image name was not resolved, and the default detail drawable is
        // shown instead.
        resourceId = resourceId == 0 ? R.drawable.bh_social_anxiety_detail : resourceId;
        patternImageView.setImageResource(resourceId);
    }

    @Override
    public void ShowPatternTitle(String title) {
        titleView.setText(title);
    }

    private void handleActivityResult(ActivityResult result) {
        // RESULT_OK from the detail screen is propagated upward and this screen closes; other
        // results keep it open.
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
