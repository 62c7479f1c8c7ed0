/*
 * Lists the strategies for one behavioral-health pattern and opens the detail screen of a chosen
 * strategy. onCreate keeps the PatternDTO extra as initialPattern. loadController takes the
 * pattern from a registered BHPatternsListController if one exists, else from that extra, then
 * builds a BHStrategyListController and registers it in the application so the detail screen can
 * find it. loadView styles the header, loads the background image and calls
 * controller.OnViewLoaded. A strategy's detail screen is launched for a result, and an OK result
 * finishes this screen with OK too, passing the result up the chain.
 */
package com.selritra.platform.android.ui.behavioralhealth.strategy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHPatternsListController;
import com.selritra.mobile.diabetes.controllers.BHStrategyListController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.mobile.diabetes.sync.dtos.StrategyDTO;
import com.selritra.mobile.diabetes.views.IBHStrategyListView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class BHStrategyListActivity extends DsmActivity implements IBHStrategyListView {

    public static final String TAG = "BHStrategyListActivity";

    /**
     * Created in loadController and shared with each adapter built in ShowStrategyList, which
     * forwards card taps to it.
     */
    private BHStrategyListController controller;

    private NavigationBar navigationBar;
    private RecyclerView recyclerView;
    private ImageView image;

    private IResourceProvider resourceProvider;
    private LatoTextView titleText;

    private DsmApplication app;
    /**
     * The pattern this screen shows: the patterns list's selected pattern when that controller is
     * registered, else initialPattern. ShowTitle, loadView and applyNonBhStyle all read it, so it
     * must be set before loadView.
     */
    private PatternDTO pattern;

    /**
     * The pattern passed in the launching intent. It may be null, and it is the value forwarded to
     * the detail screen.
     */
    private PatternDTO initialPattern;

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public void OnDestroy() {
        // A null app marks a finished teardown: the method nulls app at the end, so a second call
        // returns here and does nothing.
        if (null == app) {
            return;
        }
        // Removing the registration stops later screens from picking up this controller through
        // the application.
        app.removeController("BHStrategyListController");

        navigationBar = null;
        recyclerView = null;
        titleText = null;
        image = null;
        controller = null;
        resourceProvider = null;
        pattern = null;
        app = null;
    }

    @Override
    public void RemoveScreen() {
        finish();
    }

    @Override
    public void ShowStrategyDetail(StrategyDTO strategy) {
        // Passes initialPattern rather than pattern. When initialPattern is null, the detail
        // screen skips the DTO path and builds its controller from the registered
        // BHStrategyListController instead.
        Intent intent = new Intent(this, BHStrategyDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PatternDTO",initialPattern);
        bundle.putSerializable("StrategyDTO",strategy);
        intent.putExtras(bundle);
        // Launched for a result so that a completed selection on the detail screen can close this
        // screen too; see handleActivityResult.
        launcher.launch(intent);
    }

    @Override
    public void ShowStrategyList(IWDObjectList strategy_list) {
        // A new adapter and layout manager are created on every call, replacing the previous list
        // contents.
        BHStrategyListAdapter adapter = new BHStrategyListAdapter(this, controller);
        LinearLayoutManager llmStrategy = new LinearLayoutManager(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(llmStrategy);
        adapter.UpdateData(strategy_list);
    }

    @Override
    public void ShowTitle(String title) {

        String countLabel;
        // Picks the plural label when the pattern has more than one strategy, and the singular
        // label otherwise, including for zero.
        if (pattern.StrategyList.Count() > 1) {
            countLabel = getString(R.string.bh_strategy_list_count_greater_than_one_text);
        } else {
            countLabel = getString(R.string.bh_strategy_list_count_one_text);
        }

        // Builds "<label> <title>:". For example, a 10-character label and the title "Sleep" give
        // a 17-character string.
        String _titleText = String.format("%s %s:", countLabel, title);

        SpannableString ss1 = new SpannableString(_titleText);

        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            // The coloured span runs from countLabel.length() + 1 to length - 1, so it skips the
            // label and its space and stops before the colon. In the example above it covers
            // indexes 11 to 16, exactly "Sleep". Mental-wellbeing uses a fixed colour; other types
            // use the theme's activeTextColor.
            ss1.setSpan(new ForegroundColorSpan(getColor(R.color.bh_global_default_text_active_color)), countLabel.length() + 1, _titleText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss1.setSpan(new ForegroundColorSpan(UIUtils.getThemeColorInInt(this, "activeTextColor", R.attr.activeTextColor)), countLabel.length() + 1, _titleText.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        titleText.setText(ss1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bh_activity_strategylist);
        // app must be set before loadController, which reads and registers controllers through it.
        app = DsmApplication.getInstance();

        initialPattern = (PatternDTO) getIntent().getSerializableExtra("PatternDTO");

        // loadController must run first, because loadView needs pattern, resourceProvider and
        // controller.
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the view teardown after the framework's own onDestroy.
        OnDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadController() {

        // launch_mode defaults to 0 when the intent has no such extra, and it is handed to the
        // controller unchanged.
        int launch_mode = getIntent().getIntExtra("launch_mode", 0);

        BHPatternsListController plList = (BHPatternsListController) app.getController("BHPatternsListController");
        if (null != plList) {
            pattern = plList.GetSelectedPattern();
            controller = new BHStrategyListController(plList, this, launch_mode);

        } else {
            pattern = initialPattern;
            controller = new BHStrategyListController(pattern, this, launch_mode);
        }
        app.registerController("BHStrategyListController", controller);
        // Stored for loadBackgroundImage, which loadView calls.
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    private void loadView() {
        navigationBar = findViewById(com.selritra.platform.android.R.id.global_app_header);
        // Removes any icon from the back button and shows the text label instead.
        navigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        navigationBar.mBackButton.setText(getResources().getString(com.selritra.platform.android.R.string.LBL_BACK));
        navigationBar.mBackButton.setTextColor(getColor(com.selritra.platform.android.R.color.white));
        navigationBar.mBackButton.setOnClickListener(clicked_view -> finish());
        image = findViewById(R.id.bh_pattern_detail_image);
        recyclerView = findViewById(com.selritra.platform.android.R.id.list_view);
        titleText = findViewById(com.selritra.platform.android.R.id.bh_strategy_list_title_text);

        // Needs a non-null pattern, which loadController supplies from the patterns list or from
        // the intent.
        loadBackgroundImage(pattern.BackgroundImageName);

        BHActivityUtils.applyBHStarColorBg(this, navigationBar, null);
        // Non-mental-wellbeing builds are restyled after the BH star background is applied, so the
        // non-BH settings override it.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            applyNonBhStyle();
        }
        // Called after every view field is assigned, since ShowTitle and ShowStrategyList write to
        // titleText and recyclerView.
        controller.OnViewLoaded();

        AccessibilityHandler.setAccessibilityTextForView(navigationBar.mBackButton, getString(R.string.ACD_for_back_button));
    }

    /**
     * Registered as a field so it exists before the activity starts, as the AndroidX result API
     * requires.
     */
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                handleActivityResult(result);
            });

    private void handleActivityResult(ActivityResult result) {
        // An OK result from the detail screen, set in its GoToHomeScreen, makes this screen finish
        // with OK as well. Any other result keeps the list open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();

        }
    }

    private void applyNonBhStyle() {
        // Clears the background drawable first so that the plain colour set next is what shows.
        findViewById(R.id.parent_layout).setBackgroundResource(0);
        findViewById(R.id.parent_layout).setBackgroundColor(ContextCompat.getColor(this, R.color.nbh_background_color));
        // Replaces the header's layout params with full width, wrap-content height and zero
        // margins.
        AppBarLayout.LayoutParams p = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.WRAP_CONTENT);
        p.setMargins(0, 0, 0, 0);
        navigationBar.setLayoutParams(p);
        navigationBar.mNavigationBarViewSeperator = findViewById(R.id.navigation_bar_view_seperator);
        navigationBar.mNavigationBarViewSeperator.setVisibility(View.VISIBLE);
        getWindow().setStatusBarColor(getColor(R.color.nbh_nav_bar_background_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        navigationBar.mBackButton.setTextColor(ContextCompat.getColor(this, R.color.global_navigation_back_button_text_color));
        // Left padding comes from a dimension resource, while top and bottom use 8 raw pixels.
        navigationBar.mBackButton.setPadding((int) getResources().getDimension(R.dimen.global_default_margin_24px), 8, 0, 8);

        // The non-BH header shows the pattern title at 15sp in the theme's primary text colour,
        // and the BH background and image are hidden.
        navigationBar.mGnbTitle.setText(pattern.Title);
        navigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        navigationBar.mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        navigationBar.setBackgroundResource(R.drawable.logbook_navigationbar_background);
        titleText.setTextColor(ContextCompat.getColor(this, R.color.global_navigation_back_button_text_color));
        findViewById(R.id.bh_pattern_background).setVisibility(View.GONE);
        image.setVisibility(View.GONE);
    }

    private void loadBackgroundImage(String backgroundImage) {
        final int default_res = com.selritra.platform.android.R.drawable.bh_changing_assumptions_detail;
        // A resource id of 0 means this package has no drawable with that name, so the fixed
        // changing-assumptions image is used instead.
        int imageId = resourceProvider.GetResourceIdentifier(backgroundImage, "drawable", getPackageName());
        if (imageId == 0)
            imageId = default_res;
        image.setImageResource(imageId);
    }
}
