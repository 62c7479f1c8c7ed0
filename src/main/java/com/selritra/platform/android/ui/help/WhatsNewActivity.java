package com.selritra.platform.android.ui.help;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.customviews.CirclePageIndicator;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.WhatsNewController;
import com.selritra.mobile.diabetes.viewmodel.WhatsNewDataItem;
import com.selritra.mobile.diabetes.views.IWhatsNewView;
import com.selritra.platform.android.R;

/**
 * The WhatsNewActivity is used to show brief feature description of the important new features.
 */
public class WhatsNewActivity extends DsmActivity implements IWhatsNewView, View.OnClickListener {

  private ViewPager viewPager;
  private WhatsNewController controller;
  private WhatsNewCarouselAdapter adapter;
  private CirclePageIndicator pageIndicator;
  private View rootLayout;

  /**
   * Create one carousel item view based on the given data item
   *
   * @param item WhatsNewDataItem
   * @return View for one carousel item in what's new
   */
  private TourWhatsNewCarouselItemView createItemView(WhatsNewDataItem item) {

    // Each item gets a fresh view built with the application context rather than this activity.
    TourWhatsNewCarouselItemView itemView = new TourWhatsNewCarouselItemView(getApplicationContext());
    itemView.SetImageResource(item.mImageResourceId);
    itemView.SetFeatureTitle(item.mTitle);
    itemView.SetFeatureSubTitle(item.mSubTitle);
    itemView.SetIconImageResource(item.mIconResourceId);
    itemView.SetBackgroundColor(item.mBackgroundColor);
    itemView.SetTextColor(item.mTextColor);

    return itemView;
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

    // The controller must exist before loadUi runs, because loadUi ends by calling
    // controller.OnViewLoaded().
    loadController();
    loadUi();
  }

  /**
   * @see DsmActivity#onDestroy()
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();

    OnDestroy();
  }

  /**
   * This method is invoked when user clicks on Next button and then controller is notified for next screen.
   *
   * @param view of type view
   */
  private void onNextClick(View view) {
    // Passes the 0-based index of the page after the one on screen. For example, it passes 2 while
    // page 1 is shown. Whether that index is in range is left to the controller.
    controller.OnNextButtonClick(viewPager.getCurrentItem() + 1);
  }

  /**
   * This method is invoked when user clicks on close button and then controller invoked function to Close What's New
   * view.
   *
   * @param view of type view
   */
  private void onCloseClick(View view) {
    controller.OnCloseButtonClick();
  }

  /**
   * Does any required loading of the controller being used by the activity.
   */
  private void loadController() {
    controller = new WhatsNewController(this);

    // Add the controller to the application controller list
    mDsmApplication.registerController("WhatsNewController", controller);
  }

  /**
   * Does any required loading of the UI for the activity.
   */
  private void loadUi() {

    // Stable fullscreen layout lets the content draw behind the status bar, which the next step
    // makes transparent.
    View decorView = getWindow().getDecorView();
    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    decorView.setSystemUiVisibility(uiOptions);

      getWindow().setStatusBarColor(getColor(R.color.transparent));

      // The layout must be set before any of the findViewById lookups below.
      setContentView(R.layout.tour_view_v221);

    rootLayout = findViewById(R.id.tour_relativelayout_for_itself);

    viewPager = findViewById(R.id.tour_viewpager_for_touritems);
    // The pager has no adapter yet. Its pages arrive later in ShowWhatsNewTourView.
    viewPager.destroyDrawingCache();
    viewPager.setWillNotCacheDrawing(true);
    viewPager.setCurrentItem(0);

    pageIndicator = findViewById(R.id.tour_circle_indicator);

    Button nextButton = findViewById(R.id.next_button);
    // Next and Close use their own lambdas, so neither goes through this activity's onClick.
    nextButton.setOnClickListener(view -> onNextClick(view));

    TextView closeButtonBack = findViewById(R.id.back_button);
    closeButtonBack.setOnClickListener(view -> onCloseClick(view));

    /* Let the controller know that the base layout has been loaded and is ready for anything
     * it needs to do thereafter */
    controller.OnViewLoaded();
  }

  /**
   * Creates a list of views from the data item list
   *
   * @param dataItems IWDObjectList
   * @return IWDObjectList
   */
  public IWDObjectList CreateWhatsNewMessageItemList(IWDObjectList dataItems) {
    // Builds a new list and leaves the input unchanged. An empty input gives an empty list. Every
    // input item must be a WhatsNewDataItem or the cast throws.
    IWDObjectList viewList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
    int size = dataItems.Count();
    for (int i = 0; i < size; i++) {
      WhatsNewDataItem dataItem = (WhatsNewDataItem) dataItems.GetItem(i);
      viewList.AddItem(createItemView(dataItem));
    }
    return viewList;
  }

  /**
   * @see com.selritra.mobile.core.mvp.IView#GetClassName()
   */
  @Override
  public String GetClassName() {
    return getClass().getSimpleName();
  }

  /**
   * @see IWhatsNewView#GetPresenter()
   */
  @Override
  public Presenter GetPresenter() {
    return controller;
  }

  /**
   * @see IWhatsNewView#OnDestroy()
   */
  @Override
  public void OnDestroy() {
    // Detach the pager and adapter and drop references so the views can be released
    if (pageIndicator != null) {
      pageIndicator.setViewPager(null);
    }
    // The indicator is detached before the pager loses its adapter, and both are detached before
    // the fields are nulled.
    if (viewPager != null) {
      viewPager.setAdapter(null);
    }
    viewPager = null;
    pageIndicator = null;

    controller = null;
    adapter = null;

    // Runs after the fields are cleared. rootLayout itself is still referenced here.
    ViewUtils.UnbindReferences(rootLayout);
  }

  /**
   * After User has viewed all items then Home Screen is visible.
   */
  @Override
  public void ShowHomeView() {

    // Unregisters under the same key used in loadController, then closes the activity.
    mDsmApplication.removeController("WhatsNewController");
    finish();
  }

  /**
   * Method to go to next item
   *
   * @param nextIndex next index of the whats new
   */
  @Override
  public void ShowNextItem(int nextIndex) {

    viewPager.setCurrentItem(nextIndex, true);
  }

  /**
   * Shows all the items in the Pager viewer with list view whichever is passed
   *
   * @param dataItems those item need to be shown in the whats new
   */
  @Override
  public void ShowWhatsNewTourView(IWDObjectList dataItems) {


    // Each call builds a new adapter that replaces any earlier one. The indicator is bound only
    // after the pager has its adapter.
    adapter = new WhatsNewCarouselAdapter();
    IWDObjectList itemList = CreateWhatsNewMessageItemList(dataItems);
    adapter.updateDataSet(itemList);
    viewPager.setAdapter(adapter);
    pageIndicator.setViewPager(viewPager);
  }

  /**
   * Method which needs to be called on back button pressed
   */
  @Override
  public void onBackPressed() {
    // Back goes to the controller while it is live. Once OnDestroy has nulled it, or while it is
    // destroying, the default back handling finishes the activity.
    if(controller != null && !controller.IsDestroying()) {
      controller.OnBackButtonClick();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Method called when confirm or closed buttons clicked
   *
   * @param v clicked view
   */
  @Override
  public void onClick(View v) {

    // Clicks that arrive after teardown are ignored.
    if (controller != null && !controller.IsDestroying()) {
      controller.OnCloseButtonClick();
    }
  }
}
