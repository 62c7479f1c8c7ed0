/*
 * Builds a five-week goal calendar inside a caller-supplied LinearLayout and serves as the view
 * for a CalendarWithDataController. The constructor creates and registers the controller and
 * inflates the layout. It gives each of the five week rows a seven-column date grid and a vertical
 * detail list, then calls OnViewLoaded on the controller. The ICalendarWithDataView methods below
 * fill the grids with week adapters and open or close a row's detail list. The static selectedDate
 * and rowIndex are shared with GoalCalendarWeekViewAdapter, which reads them to highlight a date
 * and writes them when a date is tapped. SetWeekViewModeList must run before either Show method,
 * because those read the stored week list.
 */
package com.selritra.platform.android.ui.goal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CalendarWithDataController;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDataHeaderViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDateViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarWeekViewModel;
import com.selritra.mobile.diabetes.views.ICalendarWithDataView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

import java.util.ArrayList;
import java.util.Objects;

public class GoalCalendarView extends View implements ICalendarWithDataView {

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    /**
     * Set once in createController and cleared by OnDestroy; GetPresenter returns it, so it
     * returns null after destroy.
     */
    CalendarWithDataController controller;
    TextView totalCheckTextView, progressTextView, sundayTextView, mondayTextView, tuesdayTextView, wednesdayTextView,
            thursdayTextView, fridayTextView, saturdayTextView;

    /**
     * The value 1 matches both LinearLayoutManager.VERTICAL and DividerItemDecoration.VERTICAL,
     * which is why VERTICAL can be passed to both below.
     */
    public final int HORIZONTAL = 0;
    public final int VERTICAL = 1;

    private RecyclerView calendarRecyclerView1,calendarRecyclerView2,calendarRecyclerView3,calendarRecyclerView4,calendarRecyclerView5;

    /**
     * Both lists receive the same five detail lists in row order, so index n is week row n;
     * ShowDataView and HideDataView index dataRecyclerViews by that row.
     */
    ArrayList<RecyclerView> listRecyclerViews = new ArrayList<>();
    ArrayList<RecyclerView> dataRecyclerViews = new ArrayList<>();
    private final Context context;
    private final DsmApplication app;
    private int goalType;
    private PatientGoalDetailDTO goalDetail;
    /**
     * Shared by every instance and by the week adapter. selectedDate holds the tapped day's date
     * string and rowIndex its week row, which is -1 before any tap; a cell is highlighted only
     * when both match.
     */
    public static String selectedDate = "";
    public static int rowIndex = -1;
    /**
     * Week rows from the latest SetWeekViewModeList call; both Show methods look up the selected
     * date here.
     */
    private IWDObjectList weekViewModels;

    /**
     * Nested scrolling is turned off for these detail lists, while the date grids below turn it
     * on.
     */
    private void configureRowLayout(RecyclerView recyclerView, int orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void setGridLayout(RecyclerView recyclerView) {
        // Seven columns, so each weekday cell lines up under one of the seven header labels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
    }

    private void createController(IDateTime gridStartingDate, int goalType) {

        controller = new CalendarWithDataController(this, gridStartingDate, goalType, goalDetail);

        // Registered under the same fixed key that OnDestroy removes.
        app.registerController("CalendarWithDataController", controller);
    }

    /**
     * Order matters here. app and goalDetail are set before createController, which registers
     * through app and passes goalDetail to the controller. The controller exists before initViews,
     * whose last step calls controller.OnViewLoaded.
     */
    public GoalCalendarView(Context context, LinearLayout ll, IDateTime gridStartingDate, int goalType, PatientGoalDetailDTO goalDetail) {
        super(context);
        this.context = context;
        this.goalType = goalType;
        this.goalDetail = goalDetail;
        app = DsmApplication.getInstance();
        createController(gridStartingDate, goalType);
        initViews(ll);

    }

    /***
     * @param ll Parent LinearLayout
     */
    private void initViews(LinearLayout ll) {
        // Inflated with no root, so the layout root's layout_ attributes are not applied;
        // ll.addView below attaches it with LinearLayout's default parameters.
        View goalCalendarView = LayoutInflater.from(getContext()).inflate(R.layout.goal_calendar_view, null);

        progressTextView = goalCalendarView.findViewById(R.id.my_progress_tv);
        totalCheckTextView = goalCalendarView.findViewById(R.id.total_check_tv);

        sundayTextView = goalCalendarView.findViewById(R.id.goal_calendar_su_tv);
        mondayTextView = goalCalendarView.findViewById(R.id.goal_calendar_mo_tv);
        tuesdayTextView = goalCalendarView.findViewById(R.id.goal_calendar_tu_tv);
        wednesdayTextView = goalCalendarView.findViewById(R.id.goal_calendar_we_tv);
        thursdayTextView = goalCalendarView.findViewById(R.id.goal_calendar_th_tv);
        fridayTextView = goalCalendarView.findViewById(R.id.goal_calendar_fr_tv);
        saturdayTextView = goalCalendarView.findViewById(R.id.goal_calendar_sa_tv);

        // The spoken-name resources number Monday as 1 and Sunday as 7, even though the header
        // shows Sunday first.
        AccessibilityHandler.setAccessibilityTextForTextView(sundayTextView, getContext().getString(R.string.WEEK_DAY_7));
        AccessibilityHandler.setAccessibilityTextForTextView(mondayTextView, getContext().getString(R.string.WEEK_DAY_1));
        AccessibilityHandler.setAccessibilityTextForTextView(tuesdayTextView, getContext().getString(R.string.WEEK_DAY_2));
        AccessibilityHandler.setAccessibilityTextForTextView(wednesdayTextView, getContext().getString(R.string.WEEK_DAY_3));
        AccessibilityHandler.setAccessibilityTextForTextView(thursdayTextView, getContext().getString(R.string.WEEK_DAY_4));
        AccessibilityHandler.setAccessibilityTextForTextView(fridayTextView, getContext().getString(R.string.WEEK_DAY_5));
        AccessibilityHandler.setAccessibilityTextForTextView(saturdayTextView, getContext().getString(R.string.WEEK_DAY_6));

        // Type 10 sets only the total label and leaves the progress label as inflated. Type 11
        // sets both from the meal-plan strings. Every other type gets the generic total label and
        // the logbook progress text.
        if (goalType == 10) {
            totalCheckTextView.setText(getResources().getString(R.string.food_drinks_goal_homecard_log));
        } else if (goalType == 11) {
            progressTextView.setText(getResources().getString(R.string.my_plan));
            totalCheckTextView.setText(getResources().getString(R.string.mealplan_goal_total_meals));
        } else {
            totalCheckTextView.setText(getResources().getString(R.string.goal_totalchecks));
            progressTextView.setText(LogbookUtils.GetString("my_progress_text"));
        }

        // The visible day labels come from LogbookUtils keys, separately from the accessibility
        // resources above.
        sundayTextView.setText(LogbookUtils.GetString("calendar_view_sunday"));
        mondayTextView.setText(LogbookUtils.GetString("calendar_view_monday"));
        tuesdayTextView.setText(LogbookUtils.GetString("calendar_view_tuesday"));
        wednesdayTextView.setText(LogbookUtils.GetString("calendar_view_wednesday"));
        thursdayTextView.setText(LogbookUtils.GetString("calendar_view_thursday"));
        fridayTextView.setText(LogbookUtils.GetString("calendar_view_friday"));
        saturdayTextView.setText(LogbookUtils.GetString("calendar_view_saturday"));

        // Each week row pairs a date grid with a detail list. The grids are kept in fields, and
        // the lists only in the two ArrayLists.
        calendarRecyclerView1 = goalCalendarView.findViewById(R.id.calendarRecyclerView1);
        RecyclerView recyclerView1 = goalCalendarView.findViewById(R.id.listRecyclerView1);

        calendarRecyclerView2 = goalCalendarView.findViewById(R.id.calendarRecyclerView2);
        RecyclerView recyclerView2 = goalCalendarView.findViewById(R.id.listRecyclerView2);

        calendarRecyclerView3 = goalCalendarView.findViewById(R.id.calendarRecyclerView3);
        RecyclerView recyclerView3 = goalCalendarView.findViewById(R.id.listRecyclerView3);

        calendarRecyclerView4 = goalCalendarView.findViewById(R.id.calendarRecyclerView4);
        RecyclerView recyclerView4 = goalCalendarView.findViewById(R.id.listRecyclerView4);

        calendarRecyclerView5 = goalCalendarView.findViewById(R.id.calendarRecyclerView5);
        RecyclerView recyclerView5 = goalCalendarView.findViewById(R.id.listRecyclerView5);

        ll.addView(goalCalendarView);

        listRecyclerViews.add(recyclerView1);
        listRecyclerViews.add(recyclerView2);
        listRecyclerViews.add(recyclerView3);
        listRecyclerViews.add(recyclerView4);
        listRecyclerViews.add(recyclerView5);

        dataRecyclerViews.add(recyclerView1);
        dataRecyclerViews.add(recyclerView2);
        dataRecyclerViews.add(recyclerView3);
        dataRecyclerViews.add(recyclerView4);
        dataRecyclerViews.add(recyclerView5);
        // Layout managers are in place before OnViewLoaded, so the rows already have them if the
        // controller fills rows during that call.
        setLayoutManager();
        controller.OnViewLoaded();
    }

    @Override
    public void OnDestroy() {
        // app is taken from DsmApplication.getInstance() in the constructor; if that gave null,
        // nothing is released.
        if (app == null) return;

        controller = null;

        app.removeController("CalendarWithDataController");
    }

    @Override
    public void SetWeekDays(IStringList noteList) {
    }

    @Override
    public void SetWeekViewModeList(IWDObjectList weekList) {
        weekViewModels = weekList;
        setCalendarRowAdapter(calendarRecyclerView1, (CalendarWeekViewModel) weekList.GetItem(0), 0);
        setCalendarRowAdapter(calendarRecyclerView2, (CalendarWeekViewModel) weekList.GetItem(1), 1);
        setCalendarRowAdapter(calendarRecyclerView3, (CalendarWeekViewModel) weekList.GetItem(2), 2);
        setCalendarRowAdapter(calendarRecyclerView4, (CalendarWeekViewModel) weekList.GetItem(3), 3);
        setCalendarRowAdapter(calendarRecyclerView5, (CalendarWeekViewModel) weekList.GetItem(4), 4);
    }

    @Override
    public void ShowDataView(int row, int column, CalendarDataHeaderViewModel headerModel, IWDObjectList weekModel) {
        // row picks the week and column the date within it. For example, row 2 and column 3 read
        // the fourth date of the third week, and the detail adapter then goes to the third detail
        // list.
        selectedDate = ((CalendarDateViewModel) ((CalendarWeekViewModel) weekViewModels.GetItem(row)).dateViewModelList.GetItem(column)).date;
        GoalCalendarDateDeatilsAdapter goalCalendarDateDeatilsAdapter = new GoalCalendarDateDeatilsAdapter(context, headerModel, weekModel, controller, row, column, goalType);
        // Only this row's detail list changes; other rows keep whatever adapter they had.
        dataRecyclerViews.get(row).setAdapter(goalCalendarDateDeatilsAdapter);

    }

    @Override
    public void ShowMealPlanGoalDataView(int row, int column, IWDObjectList weekModel) {
        selectedDate = ((CalendarDateViewModel) ((CalendarWeekViewModel) weekViewModels.GetItem(row)).dateViewModelList.GetItem(column)).date;
        // Same lookup and target row as ShowDataView, but the adapter is built without a header
        // model.
        GoalCalendarDateDeatilsAdapter goalCalendarDateDeatilsAdapter = new GoalCalendarDateDeatilsAdapter(context, weekModel, controller, row, column, goalType);
        dataRecyclerViews.get(row).setAdapter(goalCalendarDateDeatilsAdapter);

    }

    public void addRecyclerDevider(RecyclerView recyclerView) {
        // VERTICAL is 1, so dividers are drawn between vertically stacked items.
        DividerItemDecoration verticalDecoration = new DividerItemDecoration(recyclerView.getContext(),VERTICAL);
        Drawable verticalDivider = AppCompatResources.getDrawable(context, R.drawable.goal_calendar_recyclerview_divider);
        // Throws NullPointerException if the divider drawable cannot be loaded, before any
        // decoration is added.
        Objects.requireNonNull(verticalDivider);
        verticalDecoration.setDrawable(verticalDivider);
        recyclerView.addItemDecoration(verticalDecoration);
    }

    /**
     * i is the row index that the week adapter compares with the static rowIndex and passes to the
     * controller on a click.
     */
    public void setCalendarRowAdapter(RecyclerView rv, CalendarWeekViewModel weekViewModel, int i) {
        selectedDate = "";
        GoalCalendarWeekViewAdapter goalCalendarAdapter = new GoalCalendarWeekViewAdapter(context, controller, weekViewModel, i);
        rv.setAdapter(goalCalendarAdapter);
    }

    public void setLayoutManager() {

        setGridLayout(calendarRecyclerView1);
        setGridLayout(calendarRecyclerView2);
        setGridLayout(calendarRecyclerView3);
        setGridLayout(calendarRecyclerView4);
        setGridLayout(calendarRecyclerView5);

        // Only the detail lists get linear layouts and dividers; the five date grids received grid
        // managers above.
        for (int i = 0; i < dataRecyclerViews.size(); i++) {
            configureRowLayout(dataRecyclerViews.get(i), VERTICAL);
        }

        // addItemDecoration appends, so each call to setLayoutManager adds one more divider
        // decoration to every detail list.
        for (int i = 0; i < dataRecyclerViews.size(); i++) {
            addRecyclerDevider(dataRecyclerViews.get(i));
        }
    }

    @Override
    public void HideDataView(int selectedRow, int selectedCol) {
        // Detaching the adapter empties only the given row's detail list.
        dataRecyclerViews.get(selectedRow).setAdapter(null);
    }
}
