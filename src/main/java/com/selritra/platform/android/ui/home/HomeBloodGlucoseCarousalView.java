/*
 * Shows a swipeable carousel of A1C and blood glucose cards on the home screen inside a
 * RelativeLayout. The constructor inflates the layout, creates a controller and registers it with
 * the application, then binds the views. Binding ends by calling the controller's OnViewLoaded, so
 * the controller must already exist at that point. The controller then passes the card list to
 * LoadHomeYourA1CAndBloodGlucoseCards, which installs the pager adapter, links the page indicator
 * and changes the title as the user swipes.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.customviews.CirclePageIndicator;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeBloodGlucoseCarousalController;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.views.IHomeBloodGlucoseCarousalView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

public class HomeBloodGlucoseCarousalView extends RelativeLayout implements IHomeBloodGlucoseCarousalView {
  private final Activity activity;
  private final DsmApplication app;
  private View view;
  private HomeBloodGlucoseCarousalController controller;
  private CirclePageIndicator pageIndicator;
  private TextView titleText;

  public HomeBloodGlucoseCarousalView(Context context) {
    super(context);
    // The context must be an Activity, or this cast throws ClassCastException.
    activity = (Activity) context;
    this.app = DsmApplication.getInstance();
    View view = View.inflate(activity, R.layout.home_your_a1c_and_blood_glucose_view, null);
    // Runs before bindViews because bindViews calls controller.OnViewLoaded, which would hit a
    // null controller otherwise.
    createController();
    bindViews(view);
    addView(view);
  }

  private void createController() {
    controller = new HomeBloodGlucoseCarousalController(this);
    app.registerController("HomeBloodGlucoseCarousalController", controller);
  }

  private void bindViews(View view) {
    this.view = view;
    titleText = view.findViewById(R.id.your_a1c_bg_title);
    pageIndicator = view.findViewById(R.id.page_indicator_for_carousel);
    int prmColor = UIUtils.getThemeColorInInt(this.activity, "primaryTextColor", R.attr.primaryTextColor);
    titleText.setTextColor(prmColor);
    controller.OnViewLoaded();
  }

  @Override
  public String GetClassName() {
    return "";
  }

  @Override
  public void OnDestroy() {

  }

  @Override
  public Presenter GetPresenter() {
    return null;
  }

  /**
   * Load information for A1C and Blood Glucose cards
   */
  @Override
  public void LoadHomeYourA1CAndBloodGlucoseCards(IWDObjectList items) {
    ViewPager pager = view.findViewById(R.id.your_a1c_bg_view_pager);

    // Only a single card hides the dots: one item gives INVISIBLE, while two or more give VISIBLE.
    // INVISIBLE still keeps the indicator's space in the layout.
    if (items.Count() == 1) {
      pageIndicator.setVisibility(View.INVISIBLE);
    } else {
      pageIndicator.setVisibility(View.VISIBLE);
    }

    pager.setAdapter(new HomeYourA1CAndBloodGlucoseAdapter(this.activity, items, titleText, this.controller));

    pageIndicator.setViewPager(pager);
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      public void onPageScrollStateChanged(int arg0) { }
      public void onPageScrolled(int arg0, float arg1, int arg2) { }

      @Override
      public void onPageSelected(int posn) {
        // posn indexes the same list given to the adapter. A task type other than the two handled
        // leaves the previous title in place.
        int taskType = ((HomeScreenTaskDTO)items.GetItem(posn)).TaskType;
        // 182: A1C card, 183: blood glucose card
        if (taskType == 182) {
          titleText.setText(R.string.home_your_a1c_label);
        } else if (taskType == 183){
          titleText.setText(R.string.home_your_bg_label);
        }
      }
    });
  }

  @Override
  public INavigationBar GetNavigationBar() {
    // Assumes a controller registered under this name whose view implements INavigationBar.
    return (INavigationBar) app.getController("NavigationBarController").GetView();
  }
}
