/*
 * Hosts the weight and dose carousel card: it inflates a card layout, creates and registers a
 * controller, and shows task pages through HomeWeightAndDoseTrackingCarouselViewPagerAdapter when
 * ShowCarouselView is given an id list. The title TextView is handed to the adapter and also to a
 * page-change listener, so both write to it. One instance can be cached in a static field on
 * HomeTaskViewHandler and reused through getInstance.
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
import com.selritra.framework.IIntList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeWeightAndMedDoseTrackingCarouselController;
import com.selritra.mobile.diabetes.views.IHomeWeightAndMedDoseTrackingCarouselView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.UIUtils;

public class HomeWeightAndMedDoseTrackingCarouselView extends RelativeLayout
        implements IHomeWeightAndMedDoseTrackingCarouselView {

    private HomeWeightAndMedDoseTrackingCarouselController controller;

    private final Activity activity;
    private ViewPager viewPager;
    private View rootView;
    private CirclePageIndicator pageIndicator;
    private TextView titleView;
    private DsmApplication app;
    private int displayMode;

    public HomeWeightAndMedDoseTrackingCarouselView(Context context, int mode) {
        super(context);
        // The context must be an Activity; any other Context makes this cast throw.
        activity = (Activity) context;
        displayMode = mode;
        app = DsmApplication.getInstance();
        View convertView = inflate(activity, R.layout.home_card_grap_view, null);
        // The controller must exist before bindViews runs, because bindViews ends by calling its
        // OnViewLoaded.
        initController();
        bindViews(convertView);
        this.addView(convertView);
    }

    /**
     * Create or return the existing instance.
     */
    public static HomeWeightAndMedDoseTrackingCarouselView getInstance(Context Context_i)
    {
        // Only the first call's context is used; later calls return the cached view even when
        // given a different context, and the cached view is always built with display mode 1.
        if(HomeTaskViewHandler.weightAndMedDoseTrackingCarouselView == null)
        {
            HomeTaskViewHandler.weightAndMedDoseTrackingCarouselView = new HomeWeightAndMedDoseTrackingCarouselView(Context_i,1);
        }
        return HomeTaskViewHandler.weightAndMedDoseTrackingCarouselView;
    }

    public String GetClassName() {
        return "";
    }

    @Override
    public Presenter GetPresenter()
    {
        return null;
    }

    @Override
    public void OnDestroy()
    {

    }

    private void initController() {
        controller = new HomeWeightAndMedDoseTrackingCarouselController(this);
        // Besides being kept in the controller field, the controller is registered with the
        // application object under this fixed string key.
        app.registerController("HomeWeightAndMedDoseTrackingCarouselController", controller);
    }

    private void bindViews(View View_i) {
        this.rootView = View_i;
        titleView = View_i.findViewById(R.id.home_card_my_goals_text);
        pageIndicator = (CirclePageIndicator) View_i.findViewById(R.id.home_card_circle_page_indicator);
        titleView.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryTextColor", R.attr.primaryTextColor));
        controller.OnViewLoaded();
    }

    public void ShowCarouselView(IIntList items)
    {
        // A new adapter and a new page-change listener are attached on every call, and both keep
        // the items list passed here.
        viewPager = rootView.findViewById(R.id.home_card_viewpager);
        HomeWeightAndDoseTrackingCarouselViewPagerAdapter adapter = new HomeWeightAndDoseTrackingCarouselViewPagerAdapter(this.getContext(), items, titleView);
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Reads the same items list the adapter uses, so it must be non-null here; ids
                // other than 1 and 2 leave the title as it was.
                int TaskId = items.GetItem(position);
                switch (TaskId) {
                    case 1:
                        titleView.setText(R.string.your_weight);
                        break;
                    case 2:
                        titleView.setText(R.string.your_dose);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
