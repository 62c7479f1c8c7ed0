/*
 * Shows the logbook's swipeable week strip, one ViewPager page per week, above a date header.
 * onCreate creates a DateSliderController and registers it with the application under
 * DateSliderController.TAG; the week fragments look it up there. bindViews wires the pager and
 * then calls OnViewLoaded, after which the controller pushes data back through ShowDateSliderView
 * and SetDateValue. Page swipes are logged to analytics and passed to the controller.
 * onDestroyView calls OnDestroy, which unregisters the controller and drops every reference, so
 * onViewCreated rebuilds both when the view is created again.
 */
package com.selritra.platform.android.ui.logbook;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class DateSliderFragment extends Fragment implements IDateSliderView, ViewPager.OnPageChangeListener
{
    // --------------------------------------------------------------------
    // Constants
    // --------------------------------------------------------------------

    private static final String LOG_TAG = "DateSliderFragment";

    // --------------------------------------------------------------------
    // Fields
    // --------------------------------------------------------------------

    private DsmApplication app;
    /**
     * Kept as a field as well as in the application registry; GetPresenter returns it, and it is
     * null after OnDestroy.
     */
    private DateSliderController controller;
    private TextView dateTextView;
    private DateSliderPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    // --------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------

    public DateSliderFragment()
    {

    }

    // --------------------------------------------------------------------
    // Private methods
    // --------------------------------------------------------------------

    private void bindViews(View rootView)
    {
        // The listener and adapter are attached before OnViewLoaded runs, so pagerAdapter and
        // viewPager are already set when the controller answers through ShowDateSliderView.
        dateTextView = rootView.findViewById(R.id.logbook_header_date_view_date_textview);
        viewPager = rootView.findViewById(R.id.global_dateslider_viewpager_for_itself);
        viewPager.addOnPageChangeListener(this);
        // The child fragment manager ties the week pages to this fragment's lifecycle rather than
        // to the activity's.
        pagerAdapter = new DateSliderPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        controller.OnViewLoaded();
    }

    private void logCalendarScroll() {
        // The label joins the two parts into "Logbook_Access:Calender_Scroll".
        String calendar_event = "Logbook_Access" + ":Calender_Scroll";
        Bundle bundle = new Bundle();
        bundle.putString("action", "swipe");
        bundle.putString("label", calendar_event);
        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(this.getContext());
        // The user property is set when at least one external ID is present; the other ID may
        // still be null when it is passed.
        if(null != PreferenceUtils.getExternalAccountid() || null != PreferenceUtils.getExternalUserid()) {
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        dsmAnalyticsUtils.logEvent("Logbook_CalendarScroll_view", bundle);
        RemoteLogger.i(LOG_TAG,"User scroll calender view in loogbook");
    }

    private void loadController()
    {
        // Registering under TAG lets DateSliderWeekStripFragment fetch this same controller in its
        // onAttach, so this must run before any week page attaches.
        controller = new DateSliderController(this);
        app.registerController(DateSliderController.TAG, controller);
    }

    // --------------------------------------------------------------------
    // Overrides
    // --------------------------------------------------------------------

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        return controller;
    }

    @Override
    public void OnDestroy()
    {
        // A null app means OnDestroy already ran, so a second call does nothing.
        if (this.app == null)
        {
            return;
        }

        app.removeController(DateSliderController.TAG);
        controller = null;

        dateTextView = null;
        pagerAdapter = null;
        // The pager's references are released before the field is cleared, while the pager object
        // can still be reached.
        ViewUtils.UnbindReferences(viewPager);
        viewPager = null;

        app = null;
    }

    @Override
    public void SetDateValue(String value)
    {
        // Requires bindViews to have run; the text view is null before that and after OnDestroy.
        dateTextView.setText(value);
    }

    @Override
    public void ShowDateSliderView(IEntityList datasets, DateSliderDayItem selectedDay)
    {
        // A null selected day leaves the pager showing its previous weeks.
        if (selectedDay == null)
        {
            return;
        }
        // The adapter is updated before setCurrentItem so the target page exists. For example,
        // weekIndex 3 moves the pager to its fourth page.
        pagerAdapter.updateDataSet(datasets, selectedDay);
        viewPager.setCurrentItem(selectedDay.weekIndex);
    }

    // --------------------------------------------------------------------
    // Event handlers
    // --------------------------------------------------------------------

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The controller is created here, before the view exists, so child pages can find it as
        // soon as they attach.
        app = DsmApplication.getInstance();
        loadController();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.global_dateslider_fragment_view_v221, container, false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        this.OnDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // A selection made while the pager has no page views attached is ignored, so neither
        // analytics nor the controller receives it.
        if (viewPager.getChildCount() == 0)
        {
            return;
        }
        logCalendarScroll();
        // The position is the week page's index in the controller's week list.
        controller.OnDataSliderSwipe(position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // After an earlier onDestroyView, OnDestroy has cleared app and the controller, so both
        // are rebuilt before the views are bound again.
        if (app == null)
        {
            app = DsmApplication.getInstance();
            loadController();
        }
        bindViews(view);
    }

    // --------------------------------------------------------------------
    // Strong types
    // --------------------------------------------------------------------

    // Private viewpager adapter
    private static class DateSliderPagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * The weeks as DateSliderWeekItem entries, plus the day to highlight; both are replaced
         * together by updateDataSet.
         */
        private IEntityList dataSet;
        private DateSliderDayItem selectedDay;

        DateSliderPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // Before the first updateDataSet there is no data set, so the pager shows no pages.
            return dataSet != null ? dataSet.Count() : 0;
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position)
        {
            // Only the index goes into the fragment's arguments; the week item and selected day
            // are passed through setters.
            DateSliderWeekItem weekItem = (DateSliderWeekItem) dataSet.GetItem(position);
            DateSliderWeekStripFragment weekStripFragment = DateSliderWeekStripFragment.newInstance(position);
            weekStripFragment.setDateSliderWeekItem(weekItem);
            weekStripFragment.setSelectedDateSliderDayItem(selectedDay);
            return weekStripFragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager drop and recreate every page on
            // notifyDataSetChanged, so each week strip picks up the new selected day.
            return POSITION_NONE;
        }

        public void updateDataSet(IEntityList datasets, DateSliderDayItem selectedDay)
        {
            this.dataSet = datasets;
            this.selectedDay = selectedDay;
            notifyDataSetChanged();
        }
    }
}
