/*
 * Walks the user through CGM orientation pages under the direction of CGMOrientationController.
 * onCreate builds and registers the controller first, then loadUi inflates the layout, caches the
 * views, wires the back and action buttons to the controller and calls OnViewLoaded. From there
 * the controller drives the screen through the ICGMOrientationView callbacks, chiefly
 * ShowCGMOrientationContent with a page index. The hardware back key is ignored, so leaving or
 * paging happens only through the controller. On destroy the controller reference is dropped and
 * its registration removed.
 */
package com.selritra.platform.android.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CGMOrientationController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.CGMDeviceInfoLookUpDTO;
import com.selritra.mobile.diabetes.views.ICGMOrientationView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class CGMOrientationActivity extends DsmActivity implements ICGMOrientationView {

    /* Navigation bar */
    private NavigationBar navigationBar;
    /**
     * Created in loadController before any view is bound; null again after OnDestroy.
     */
    private CGMOrientationController controller;
    private LatoTextView title;
    private LatoTextView description;
    private View infoPage1;
    private View dexcomInfoPage;
    private LatoTextView arrowSubtext;
    private LatoTextView numberAndArrowSubtext;
    private LatoTextView rapidIncreaseArrowInfo;
    private LatoTextView fastIncreaseArrowInfo;
    private LatoTextView slowIncreaseArrowInfo;
    private LatoTextView steadyArrowInfo;
    private LatoTextView noArrowInfo;
    private LatoTextView noArrowInfo2;
    private LatoTextView greenInfoText;
    private LatoTextView orangeInfoText;
    private LatoTextView redInfoText;
    private View infoPage2;
    private View infoPage3;
    private LatoTextView exampleText;
    private View divider3;
    private LatoTextView insulinText1;
    private LatoTextView insulinText2;
    private ImageView insulinIcon;
    private LatoTextView pagerInfo3;
    private ImageView trendGraphImage;
    private LatoButton actionButton;
    private ScrollView scrollView;
    /**
     * Re-read from the controller on each ShowCGMOrientationContent call; the value 1 swaps the
     * first page for the separate info page.
     */
    private int cgmId;
    
    /**
     * Asks AccessibilityHandler to force focus onto the left header action, passing delayinMS as
     * the interval, and sets that action's accessibility text to LBL_BACK.
     */
    private void focusBackButton(int delayinMS){
    	AccessibilityHandler.setForceFocusViewWithInterval(navigationBar.mLeftAction, delayinMS);
		AccessibilityHandler.setAccessibilityTextForTextView(navigationBar.mLeftAction, getString(R.string.LBL_BACK));
    }

    /**
     * Relies on actionButton already being found, so loadUi calls it only after all its
     * findViewById lookups.
     */
    private void setupHeader() {
        // setup the header
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mGnbTitle.setText(getString(R.string.orientation_common_title));
        navigationBar.getNavigationTitleText().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.global_default_textSize_28px));
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        // The stock back button is hidden but keeps its space; the text action on the left takes
        // its role.
        navigationBar.mBackButton.setVisibility(View.INVISIBLE);

        String backButtonText = getStringFromResource("LBL_BACK");
        String leftNavigationButtonText = backButtonText;

        navigationBar.mLeftAction.setVisibility(View.VISIBLE);
        navigationBar.mLeftAction.setText(leftNavigationButtonText);
        // The colour comes from the theme's primaryTextColor attribute so it follows the active
        // theme.
        navigationBar.mLeftAction.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        // Both header and action clicks only forward to the controller; this activity changes no
        // page state itself on a click.
        navigationBar.mLeftAction.setOnClickListener(this::onBackButtonClicked);

        actionButton.setOnClickListener(this::onNextButtonClicked);
    }

    private void onBackButtonClicked(View view) {
        controller.OnBackButtonClick();
    }

    private void onNextButtonClicked(View view) {
        controller.OnNextButtonClick();
    }

    private void findDexcomInfoPage(){
        dexcomInfoPage = findViewById(R.id.info_view_page_dexcom);
    }
    
    /**
     * Type 2 or combination disease types get trend_graph_info_text, all others the non-DM
     * variant; FROM_HTML_MODE_COMPACT needs API 24.
     */
    private Spanned getTrendGraphInfoText(){
    	Spanned trendInfoText;
    	if(AppSupportResource.IsDiseaseType2DiabetesOrCombination()){
    		trendInfoText = Html.fromHtml(getString(R.string.trend_graph_info_text), Html.FROM_HTML_MODE_COMPACT);
    	} else {
    		trendInfoText = Html.fromHtml(getString(R.string.trend_graph_non_dm_info_text), Html.FROM_HTML_MODE_COMPACT);
    	}
    	return trendInfoText;
    }
    /**
     * Must run before loadUi, because loadUi ends by calling controller.OnViewLoaded and the click
     * handlers call into controller.
     */
    private void loadController() {
        // Create controller to handle updates of and interaction with the view.
        controller = new CGMOrientationController(this);

        // The key must match the one in OnDestroy's removeController, or the registration outlives
        // this activity.
        mDsmApplication.registerController("CGMOrientationController", controller);
    }

    private void loadUi() {
        // Set the content view to our layout.
        setContentView(R.layout.activity_cgm_orientation);

        // Configure the UI components of this class.
        title = findViewById(R.id.tv_title);
        description = findViewById(R.id.tv_description);
        infoPage1 = findViewById(R.id.info_view_page_1);
        arrowSubtext = findViewById(R.id.id_arrow_subtext);
        numberAndArrowSubtext = findViewById(R.id.id_number_and_arrow_subtext);
        rapidIncreaseArrowInfo = findViewById(R.id.id_rapid_increase_arrow_info);
        fastIncreaseArrowInfo = findViewById(R.id.id_fast_increase_arrow_info);
        slowIncreaseArrowInfo = findViewById(R.id.id_slow_increase_arrow_info);
        steadyArrowInfo = findViewById(R.id.id_steady_arrow_info);
        noArrowInfo = findViewById(R.id.id_no_arrow_info);
        noArrowInfo2 = findViewById(R.id.id_no_arrow_info2);
        infoPage2 = findViewById(R.id.info_view_page_2);
        greenInfoText = findViewById(R.id.id_green_info_text);
        orangeInfoText = findViewById(R.id.id_orange_info_text);
        redInfoText = findViewById(R.id.id_red_info_text);
        infoPage3 = findViewById(R.id.info_view_page_3);
        pagerInfo3 = findViewById(R.id.tv_pager_info_3);
        trendGraphImage = (ImageView) findViewById(R.id.img_info_trend_graph);
        exampleText = findViewById(R.id.id_example_text);
        actionButton = findViewById(R.id.action_button);
        scrollView = findViewById(R.id.scroll_view);
        divider3 = findViewById(R.id.view_divider3);
        insulinText1 = findViewById(R.id.text_insulin_1);
        insulinText2 = findViewById(R.id.text_insulin_2);
        insulinIcon = findViewById(R.id.insulin_icon);

        findDexcomInfoPage();
        setupHeader();

        // Called last so every view the controller's callbacks touch already exists.
        controller.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideLeftNavigationBarButton() {
        // INVISIBLE rather than GONE keeps the header layout from shifting.
        navigationBar.mLeftAction.setVisibility(View.INVISIBLE);
    }

    @Override
    public void NavigateToPreviousScreen() {
        // Finish this activity by navigating back.
        finish();
    }

    @Override
    public void onBackPressed() {
        // No-op - disable navigating back by hardware back button
    }

    /**
     * Drops the controller and header references and unregisters the controller; the other view
     * fields are left as they are.
     */
    @Override
    public void OnDestroy() {
        // Dispose controller.
        this.controller = null;
        mDsmApplication.removeController("CGMOrientationController");

        // Dispose UI elements.
        this.navigationBar = null;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Validate SQL environment. If not available, destroy the activity and return to previous context.
        super.onCreate(savedInstanceState);

        // Checked right after super.onCreate; on loss the activity finishes before a controller is
        // created or the layout set, so none of the view fields are bound.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }

        loadController();
        loadUi();
    }

    @Override
    protected void onDestroy() {
        // The view-level OnDestroy runs here too when onCreate bailed out early.
        super.onDestroy();
        OnDestroy();
    }

    @Override
    public void SetInfoTrendGraphImage(String imagePackageName) {
        // getIdentifier returns 0 when no drawable has that name, in which case the image view
        // shows no drawable.
        final int resourceId = getResources().getIdentifier(imagePackageName, "drawable", getPackageName());
        trendGraphImage.setImageResource(resourceId);
    }

    @Override
    public void SetInsulinSectionVisibility(boolean isVisible) {
        // GONE, not INVISIBLE, so the hidden insulin block takes no space in the scroll view.
        for (View v : new View[]{divider3, insulinIcon, insulinText1, insulinText2}) {
            v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void ShowCGMOrientationContent(int currentPage) {
        cgmId = controller.GetConnectCGMID();
        IWDObjectList items = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMDeviceInfoListLookUpDAO().Read(null, false);
        if (items != null && items.Count() > 0) {
            for (int i = 0; i < items.Count(); i++) {
                CGMDeviceInfoLookUpDTO currentCGMDevice = (CGMDeviceInfoLookUpDTO) items.GetItem(i);
                final int DeviceID = currentCGMDevice.DeviceID;
            }
        }

        // Scrolls to the top and hides all four pages first, so exactly one page, or none, is
        // visible after the switch.
        scrollView.scrollTo(0,0);
        infoPage1.setVisibility(View.GONE);
        infoPage2.setVisibility(View.GONE);
        infoPage3.setVisibility(View.GONE);
        dexcomInfoPage.setVisibility(View.GONE);
        switch (currentPage) {
            case 0:
                actionButton.setText(getString(R.string.global_label_NEXT));
                // With cgmId 1, page 0 shows the separate info page with its own title and
                // description; the arrow legend texts are not set in that case.
                if(cgmId == 1) {
                    infoPage1.setVisibility(View.GONE);
                    dexcomInfoPage.setVisibility(View.VISIBLE);
                    title.setText(getString(R.string.dc_orientation_data_1_title));
                    description.setText(getString(R.string.dc_orientation_data_1_desc));
                }
                else {
                    title.setText(getString(R.string.orientation_data_1_title));
                    String descStr = getString(R.string.orientation_data_1_desc);
                    description.setText(descStr);
                    numberAndArrowSubtext.setText(getString(R.string.cgm_overview_number_and_arrow_subtext));

                    rapidIncreaseArrowInfo.setText(getString(R.string.cgm_overview_rapid_increase_arrow_info));
                    fastIncreaseArrowInfo.setText(getString(R.string.cgm_overview_fast_increase_arrow_info));
                    slowIncreaseArrowInfo.setText(getString(R.string.cgm_overview_slow_increase_arrow_info));
                    steadyArrowInfo.setText(getString(R.string.cgm_overview_steady_arrow_info));
                    noArrowInfo.setText(getString(R.string.cgm_overview_no_arrow_info));
                    noArrowInfo2.setText(getString(R.string.cgm_overview_no_arrow_info2));
                    exampleText.setText(getString(R.string.global_label_EXAMPLE));
                    infoPage1.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Only page 1 moves focus to the back action, passing 100 as the interval; page 0
                // moves no focus.
                focusBackButton(100);
                // The action label becomes DONE on page 1 and NEXT on page 0, the only two indices
                // handled.
                actionButton.setText(getString(R.string.global_label_DONE));
                title.setText(getString(R.string.orientation_data_3_nav_title));
                description.setText(getString(R.string.orientation_data_3_desc));
                pagerInfo3.setText(getTrendGraphInfoText());
                infoPage3.setVisibility(View.VISIBLE);
                break;
            // Any other index leaves every page hidden and the title, description and button text
            // as they were.
            default:
                break;
        }
    }

    @Override
    public void ShowLeftNavigationBarButton() {
        // Restores the action hidden by HideLeftNavigationBarButton.
        navigationBar.mLeftAction.setVisibility(View.VISIBLE);
    }
}
