package com.selritra.platform.android.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CGMRealTimeFeedbackController;
import com.selritra.mobile.diabetes.viewmodel.cgm.GlucoseSummaryViewModel;
import com.selritra.mobile.diabetes.views.ICGMRealTimeFeedbackView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;

/**
 * Activity for Real Time Feedback view on CGM
 */
public class CGMRealTimeFeedbackActivity extends DsmActivity implements ICGMRealTimeFeedbackView {

  private CGMClinicalFragmentItemListAdapter clinicalAdapter;
  private CGMRealTimeFeedbackController controller;
  private LatoTextView greetingsText;
  private RecyclerView clinicalRecyclerView;
  private RelativeLayout engagementFragmentLayout, clinicalFragmentLayout;
  private ImageView arrowImage;
  private LatoTextView glucoseSummaryText, bgValueText, bgUnitText, lastBgReadingText, engagementTitle, engagementContent;
  private int urgencyId;

  /**
   * Does any required loading of the controller being used by the activity.
   */
  private void loadController() {
    // The urgency defaults to 0 when the launching intent has no cgmMessageUrgencyId extra. The
    // same value goes to the controller and to the back-click analytics event.
    urgencyId = getIntent().getIntExtra("cgmMessageUrgencyId", 0);
    controller = new CGMRealTimeFeedbackController(this, urgencyId);

    /* Now that the controller is created, register it with the application so it can be looked
     * up by other components as needed */
    mDsmApplication.registerController("CGMRealTimeFeedbackController", controller);
  }

  /**
   * Does any required loading of the UI for the activity.
   */
  private void loadView() {

    // Load main view
    setContentView(R.layout.activity_cgm_rtfb);

    // Set up the navigation bar
    NavigationBar navBar = findViewById(R.id.global_app_header);
    navBar.attachToController();
    navBar.mBackButton.setVisibility(View.VISIBLE);
    // Back handling runs first, then the event is logged with the urgencyId read in
    // loadController.
    navBar.mBackButton.setOnClickListener(v -> {
      onBackPressed();
      AnalyticsUtil.logCgmInfoIconRtfbBackClickEvent(urgencyId);
    });
    navBar.setTitle(getString(R.string.My_Glucose));

    greetingsText = findViewById(R.id.cgm_rtfb_greetings_text);

    clinicalFragmentLayout = findViewById(R.id.cgm_clinical_fragment_layout_view);
    engagementFragmentLayout = findViewById(R.id.cgm_engagement_fragment_layout_view);

    glucoseSummaryText = findViewById(R.id.glucose_summary_text);
    bgValueText = findViewById(R.id.tv_bg_value);
    bgUnitText = findViewById(R.id.tv_bg_unit);
    arrowImage = findViewById(R.id.arrow_image);
    lastBgReadingText = findViewById(R.id.tv_last_bg_reading);

    engagementTitle = findViewById(R.id.engagement_fragment_title);
    engagementContent = findViewById(R.id.engagement_fragment_content);

    // The list stays empty until ShowClinicalFragment gives it a layout manager and an adapter.
    clinicalRecyclerView = findViewById(R.id.cgm_clinical_fragment_item_view);

    // Notify the controller that the UI has loaded
    controller.OnViewLoaded();
  }

  /**
   * @see com.selritra.mobile.diabetes.views.ICGMRealTimeFeedbackView#GetClassName()
   */
  @Override
  public String GetClassName() {
    return this.getClass().getSimpleName();
  }

  /**
   * @see ICGMRealTimeFeedbackView#GetPresenter()
   */
  @Override
  public Presenter GetPresenter() {
    return controller;
  }

  /**
   * @see ICGMRealTimeFeedbackView#OnDestroy()
   */
  @Override
  public void OnDestroy() {
    // With no application reference nothing is cleared. Otherwise the controller is unregistered
    // under the key used at registration.
    if (null != mDsmApplication) {
      // Remove the controller from the array list
      mDsmApplication.removeController("CGMRealTimeFeedbackController");
    } else {
      return;
    }

    // Now null out references for GC
    controller = null;
    clinicalAdapter = null;
  }

  /**
   * Display clinical fragment cards in Real time feedback view.
   *
   * @param clinicalFragmentViewModelList list of clinical fragment to be displayed.
   */
  @Override
  public void ShowClinicalFragment(IWDObjectList clinicalFragmentViewModelList) {
    // A null list leaves the clinical section untouched, and only a non-null list makes it
    // visible. An empty list still shows the section, with no rows.
    if (clinicalFragmentViewModelList != null) {
      clinicalFragmentLayout.setVisibility(View.VISIBLE);
      // Each call builds a new adapter and layout manager instead of updating the previous ones.
      clinicalAdapter = new CGMClinicalFragmentItemListAdapter(this, clinicalFragmentViewModelList);
      clinicalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      clinicalRecyclerView.setAdapter(clinicalAdapter);
    }
  }

  /**
   * This function shows the engagement view
   * @param engagementTitleContent IStringList where the first parameter contains the engagement content title and the second parameter contains the engagement content description
   */
  @Override
  public void ShowEngagementFragment(IStringList engagementTitleContent) {
    // Needs at least two entries: index 0 is the title and index 1 is the description.
    if(engagementTitleContent != null) {
      engagementFragmentLayout.setVisibility(View.VISIBLE);
      engagementTitle.setText(engagementTitleContent.GetItem(0));
      engagementContent.setText(engagementTitleContent.GetItem(1));
    }
  }

  /**
   * Display glucose summary in Real time feedback view.
   *
   * @param glucoseSummaryViewModel glucose summary viewmodel to be displayed.
   */
  @Override
  public void ShowGlucoseSummaryView(GlucoseSummaryViewModel glucoseSummaryViewModel) {

    if (glucoseSummaryViewModel != null) {
      IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
      glucoseSummaryText.setText(glucoseSummaryViewModel.GlucoseSummaryContent);
      bgValueText.setText(glucoseSummaryViewModel.EgvValue);
      // TrendArrowTypeImage is a drawable name resolved in this app's package.
      int resourceId = resourceProvider.GetResourceIdentifier(glucoseSummaryViewModel.TrendArrowTypeImage, "drawable", getPackageName());
      arrowImage.setImageResource(resourceId);
      bgUnitText.setText(glucoseSummaryViewModel.EgvUom);
      lastBgReadingText.setText(glucoseSummaryViewModel.LatestGlucoseReadingSyncDateTime);
    }
  }

  /**
   * Display greetings text head in Real time feedback view.
   *
   * @param greetings greetings text head to be displayed.
   */
  @Override
  public void ShowGreetingsView(String greetings) {
    greetingsText.setText(greetings);
  }

  /**
   * @see DsmActivity#onCreate(Bundle)
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (mIsSqlEnvironmentLost) {
      // If we found we've lost the SQL environment, don't open DB and
      // programmatically finish this activity
      finish();
      return;
    }

    // Fetched after the lost-SQL check and before loadController registers the controller with it.
    mDsmApplication = DsmApplication.getInstance();

    // The controller must come before the view, because loadView ends by calling
    // controller.OnViewLoaded().
    loadController();
    loadView();
  }
}
