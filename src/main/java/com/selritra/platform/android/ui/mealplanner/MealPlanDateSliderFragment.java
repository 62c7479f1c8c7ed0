/*
 * Shows a date header above a pager of week strips and serves as the view for a
 * DateSliderController. onCreate creates the controller and registers it with the application
 * under DateSliderController.TAG, and each week strip fragment looks it up there. onViewCreated
 * then attaches the pager and calls OnViewLoaded. The controller fills the pager through
 * ShowDateSliderView and the header through SetDateValue. Selecting a page logs an analytics event
 * and passes the new week index to the controller; onDestroy drops the pager, adapter and
 * controller references.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IEntityList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.DateSliderController;
import com.selritra.mobile.diabetes.viewmodel.DateSliderDayItem;
import com.selritra.mobile.diabetes.viewmodel.DateSliderWeekItem;
import com.selritra.mobile.diabetes.views.IDateSliderView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.util.PreferenceUtils;

public class MealPlanDateSliderFragment extends Fragment implements IDateSliderView, ViewPager.OnPageChangeListener {
    private static final String TAG = "MealPlanDateSliderFragment";
    private DsmApplication app;
    private TextView dateTextView;
    private ViewPager viewPager;
    private DateSliderPagerAdapter pagerAdapter;
    private DateSliderController dateSliderController;

    /**
     * The adapter is attached before OnViewLoaded so that pagerAdapter and viewPager are already
     * set if the controller answers with ShowDateSliderView.
     */
    private void initViews(View view) {
        dateTextView = view.findViewById(R.id.logbook_header_date_view_date_textview);
        viewPager = view.findViewById(R.id.global_dateslider_viewpager_for_itself);
        viewPager.addOnPageChangeListener(this);
        pagerAdapter = new DateSliderPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        dateSliderController.OnViewLoaded();
    }

    /**
     * Sends a "swipe" event labelled "Logbook_Access:Calender_Scroll". The user property is set
     * when either external id is present. Any exception is logged remotely and swallowed, so a
     * failed analytics call does not stop onPageSelected from notifying the controller.
     */
    private void logCalendarScrollEvent(){
        try {
        String eventStreamName = "Logbook_Access" + ":" + "Calender_Scroll";
        Bundle params = new Bundle();
        params.putString("action", "swipe");
        params.putString("label", eventStreamName);
        DsmAnalyticsUtils mDsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(getContext());
        if(PreferenceUtils.getExternalAccountid()!=null || PreferenceUtils.getExternalUserid()!=null)
            mDsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        mDsmAnalyticsUtils.logEvent("Logbook_CalendarScroll_view", params);
        } catch (Exception ex) {
            RemoteLogger.i(TAG, "logLogbookCalenderScrollEvent: " + Log.getStackTraceString(ex));
        }
    }

    /**
     * This must run before any week strip fragment attaches, because each strip fetches the
     * controller from the application registry in onAttach.
     */
    private void loadController() {
        // creating date slider controller
        dateSliderController = new DateSliderController(this);
        app.registerController(DateSliderController.TAG, dateSliderController);
    }

    @Override
    public String GetClassName() {
        return this.getClass()
                .getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return dateSliderController;
    }

    /**
     * Called from onDestroy; after it the fragment keeps no reference to the pager, the adapter or
     * the controller.
     */
    @Override
    public void OnDestroy() {
        ViewUtils.UnbindReferences(viewPager);
        pagerAdapter = null;
        viewPager = null;
        dateSliderController = null;
    }

    @Override
    public void SetDateValue(String formattedDateString) {
        dateTextView.setText(formattedDateString);
    }

    @Override
    public void ShowDateSliderView(IEntityList list, DateSliderDayItem selectedDay) {
        pagerAdapter.updateDataSet(list, selectedDay);
        viewPager.setCurrentItem(selectedDay.weekIndex);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = DsmApplication.getInstance();
        loadController();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.global_dateslider_fragment_view_meal_planner, container, false);
    }

    @Override
    public void onDestroy() {
        OnDestroy();
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // With no page views yet built, a selection is ignored, so no event is logged and the
            // controller is not called.
            if (viewPager.getChildCount() == 0) {
                return;
            }
            logCalendarScrollEvent();
            dateSliderController.OnDataSliderSwipe(position);
        } catch (Exception ex) {
            RemoteLogger.i(TAG, "onPageSelected: " + Log.getStackTraceString(ex));
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Builds one week strip fragment per week item, each given its week and the selected day.
     * getCount is 0 until updateDataSet runs.
     */
    static class DateSliderPagerAdapter extends FragmentStatePagerAdapter {
        private IEntityList dataSet;
        private DateSliderDayItem selectedDayItem;

        DateSliderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return dataSet != null ? dataSet.Count() : 0;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // getItem is only asked for positions below getCount, so dataSet is non-null here.
            DateSliderWeekItem dateSliderWeekItem = (DateSliderWeekItem) dataSet.GetItem(position);
            MealPlanDateSliderWeekStripFragment weekStripFragment = MealPlanDateSliderWeekStripFragment.newInstance(position);
            weekStripFragment.setDateSliderWeekItem(dateSliderWeekItem);
            weekStripFragment.setSelectedDateSliderDayItem(selectedDayItem);
            return weekStripFragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so a new
            // selected day reaches already built strips.
            return POSITION_NONE;
        }

        public void updateDataSet(IEntityList list, DateSliderDayItem dateSliderDayItem) {
            dataSet = list;
            selectedDayItem = dateSliderDayItem;
            notifyDataSetChanged();
        }
    }
}
