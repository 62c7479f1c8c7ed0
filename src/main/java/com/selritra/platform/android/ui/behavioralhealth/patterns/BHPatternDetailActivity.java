/*
 * Shows the detail screen for one pattern. The pattern arrives as a serialized PatternDTO extra
 * and a BHPatternDetailController is built around it. The controller then drives the screen
 * through the IBHPatternDetailView callbacks: title, image, HTML description, optional
 * risk-mitigation text with a tappable link, and navigation to an FAQ answer or the strategy list.
 * Layout and styling depend on whether the mental well-being disease type is active. When the
 * strategy list returns RESULT_OK, this screen also returns RESULT_OK and closes, so the success
 * travels back to whoever opened it.
 */
package com.selritra.platform.android.ui.behavioralhealth.patterns;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHPatternDetailController;
import com.selritra.mobile.diabetes.controllers.BHPatternsListController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.mobile.diabetes.views.IBHPatternDetailView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.strategy.BHStrategyListActivity;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.help.FAQAnswerActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class BHPatternDetailActivity extends DsmActivity implements IBHPatternDetailView {
    public static final String TAG = BHPatternsListActivity.TAG;
    private DsmApplication dsmApplication;
    private LatoTextView titleView, descriptionView, riskMitigationView;
    private ImageView patternImageView;
    private LinearLayout riskMitigationLayout;
    private BHPatternDetailController controller;
    private PatternDTO pattern;
    /**
     * Launcher for the strategy list; its result is handled by handleActivityResult.
     */
    ActivityResultLauncher<Intent> resultLauncher;

    public BHPatternDetailActivity() {
        // AndroidX requires result callbacks to be registered before the activity is started, and
        // registering in the constructor meets that for every instance.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(result));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same check is repeated in loadView and ShowRiskMitigationView, so the layout and the
        // later styling always agree on the mode.
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            setContentView(R.layout.bh_activity_patterndetails);
        } else {
            setContentView(R.layout.nonbh_activity_patterndetails);
        }
        dsmApplication = DsmApplication.getInstance();
        Intent intent = getIntent();
        // Null if the launching intent carried no "PatternDTO" extra; it is also forwarded
        // unchanged to the strategy list.
        pattern = (PatternDTO) intent.getSerializableExtra("PatternDTO");
        // Order matters: the pattern must be read before the controller is built, and the
        // controller must exist before loadView calls it and wires the select button to it.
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
        // Defaults to 0 when the opener passed no launch mode.
        int launchMode = getIntent().getIntExtra(
                BHPatternsListActivity.INTENT_EXTRA_INT_LAUNCH_MODE, 0);
        BHPatternsListController patternsListController = (BHPatternsListController) dsmApplication.getController("BHPatternsListController");
        // When the list screen has registered its controller, the detail controller is built from
        // that shared instance; otherwise it works from the pattern DTO alone.
        if (patternsListController == null) {
            controller = new BHPatternDetailController(pattern, this, launchMode);
        } else {
            controller = new BHPatternDetailController(patternsListController, this, launchMode);
        }
    }

    /**
     * The view fields are bound before controller.OnViewLoaded so that any Show... callback the
     * controller makes can already reach them.
     */
    private void loadView() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setTextColor(getColor(R.color.white));
        navigationBar.mBackButton.setOnClickListener(v -> finish());
        titleView = (LatoTextView) findViewById(R.id.bh_pattern_detail_title);
        descriptionView = (LatoTextView) findViewById(R.id.bh_pattern_detail_description);
        riskMitigationView = (LatoTextView) findViewById(R.id.bh_pattern_detail_riskMitigation_description);
        riskMitigationLayout = (LinearLayout) findViewById(R.id.bh_pattern_detail_riskMitigation_layout);
        ImageView warningImage = (ImageView) findViewById(R.id.warning_icon);
        // Makes the decorative warning icon reachable by screen readers and gives it a spoken
        // description.
        AccessibilityHandler.SetImportantForAccessibility(warningImage, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.setAccessibilityTextForView(warningImage, getString(R.string.ACD_FOR_WARNING));
        patternImageView = (ImageView) findViewById(R.id.bh_pattern_detail_image);
        BHActivityUtils.applyAppropriateUIChanges(this, navigationBar, null);
        controller.OnViewLoaded();
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            findViewById(R.id.bh_pattern_detail_select_buttton).setBackgroundResource(R.drawable.bh_global_navigationbar_rightbtn_jnj);
        } else {
            applyNonBhStyling();
        }
        // The click is routed to the controller, which decides whether to open strategies or close
        // the screen.
        findViewById(R.id.bh_pattern_detail_select_buttton).setOnClickListener(view -> controller.OnSelectButtonClicked());
        AccessibilityHandler.setAccessibilityTextForView(navigationBar.mBackButton,
                getString(R.string.ACD_for_close_icon));
    }

    /**
     * Non-mental-well-being look: the status bar, page background and select button are restyled,
     * and the footer image is hidden.
     */
    private void applyNonBhStyling() {
        getWindow().setStatusBarColor(getColor(R.color.nbh_background_color));
        // The light-status-bar flag switches the status icons to dark so they stay visible on the
        // light background colour.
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
    public void ShowRiskMitigationView(String textToShow, final int startIndex, final int endIndex) {
        riskMitigationLayout.setVisibility(View.VISIBLE);
        // Without LinkMovementMethod, taps on a ClickableSpan in a TextView are not delivered to
        // onClick.
        riskMitigationView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spanText = new SpannableStringBuilder(textToShow);
        // Bold, non-underlined link over the given range
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                controller.OnclickHereLinkClicked();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super.updateDrawState is not called, so the link keeps the colour from the
                // ForegroundColorSpan below and loses only the underline.
                ds.setUnderlineText(false);
            }
        };
        spanText.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
        spanText.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Link colour is the primary colour in mental well-being mode, otherwise the theme's
        // activeTextColor attribute.
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.bh_colorPrimary)), startIndex, endIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            spanText.setSpan(new ForegroundColorSpan(UIUtils.getThemeColorInInt(this, "activeTextColor", R.attr.activeTextColor)), startIndex, endIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        riskMitigationView.setText(spanText);
    }

    @Override
    public void HideRiskMitigationView() {
        riskMitigationLayout.setVisibility(View.GONE);
    }

    @Override
    public void ShowPatternTitle(final String title) {
        titleView.setText(title);
    }

    @Override
    public void ShowPatternImage(String imageName) {
        int resourceId = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory()
                .GetResourceProvider()
                .GetResourceIdentifier(imageName, "drawable", getPackageName());
        // A zero id is treated as "not found" and replaced by a default detail drawable, so the
        // image view is never left without a picture.
        resourceId = resourceId == 0 ? R.drawable.bh_social_anxiety_detail : resourceId;
        patternImageView.setImageResource(resourceId);

    }

    @Override
    public void ShowStrategiesForPattern(int launchMode) {
        Intent strategiesListIntent = new Intent(this, BHStrategyListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PatternDTO", pattern);
        strategiesListIntent.putExtras(bundle);
        strategiesListIntent.putExtra(BHPatternsListActivity.INTENT_EXTRA_INT_LAUNCH_MODE, launchMode);
        resultLauncher.launch(strategiesListIntent);
    }

    @Override
    public void RemoveScreen() {
        finish();
    }

    @Override
    public void ShowPatternDescription(String description) {
        // The description is treated as HTML markup, not plain text.
        descriptionView.setText(WebUtils.fromHtml(description));
    }

    @Override
    public void ShowFAQView(String ques, String ans, String parentHeader) {
        Intent faqIntent = new Intent(this, FAQAnswerActivity.class);
        faqIntent.putExtra("INTENT_EXTRA_TITLE", parentHeader);
        faqIntent.putExtra("QUESTION", ques);
        faqIntent.putExtra("ANSWER", ans);
        startActivity(faqIntent);
    }

    private void handleActivityResult(ActivityResult result) {
        // Any other result code, including a cancel by the back button, leaves this screen open.
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
