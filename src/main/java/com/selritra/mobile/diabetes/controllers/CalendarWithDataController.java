/*
 * Presents a five-week calendar grid that begins at the start of the week containing a given date,
 * tracks one selected day, and opens or closes that day's data panel through the view. The
 * constructor normalises the start date and builds the grid of week and day view models.
 * OnViewLoaded then pushes the weekday names and the grid to the view. A separately set data
 * provider supplies each day's status, header and entries; until it is set, date clicks and
 * reloads do nothing. Button and link clicks are forwarded to a listener with the day's
 * taggedDateTime12Am value, and are dropped while no listener is set.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDataHeaderViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDateViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarWeekViewModel;
import com.selritra.mobile.diabetes.views.ICalendarWithDataView;

public class CalendarWithDataController extends Presenter
{
  /**
   * Null until SetDataProvider is called; OnDateClick and refreshDateStatuses return early while
   * it is null, and ReloadData then re-shows nothing.
   */
  private ICalendarWithDataDataProvider dataProvider = null;
  /**
   * Fixed at construction to the start of the day on which the week begins; it is the date of cell
   * (0, 0).
   */
  private final IDateTime startDate ;
  private ICalendarWithDataListener listener = null;
  private ICalendarWithDataView view = null;  
  /**
   * Holds WEEKS_IN_GRID week models, each with DAYS_PER_WEEK day models, indexed by row and
   * column.
   */
  private IWDObjectList weekList = null;
  private PatientGoalDetailDTO goalDetail = null;
  /**
   * -1 means no day has been selected yet; getDateViewModel returns null for negative indexes,
   * which OnDateClick relies on for the first click.
   */
  private int selectedRow = -1;
  private int selectedColumn = -1;
  /**
   * Chooses behaviour elsewhere: 11 opens the meal plan panel, 3 picks the BP analytics event, and
   * the value is mapped to a screen name by getScreenName.
   */
  private int goalType = -1;  
  public static final String TAG = "CalendarWithDataController";
  private static final int WEEKS_IN_GRID = 5;
  private static final int DAYS_PER_WEEK = 7;

  public interface ICalendarWithDataListener
  {

    void OnDataAddElogButtonClick(IDateTime taggedDateTime12Am);

    void OnViewLogbookLinkClick(IDateTime taggedDateTime12Am);

    void OnDataElogItemClick(IDateTime taggedDateTime12Am, int elogIndex);

    void OnMealPlanAddButtonClick(long time, int mealType, String referenceId);
  }

  public interface ICalendarWithDataDataProvider
  {

    CalendarDataHeaderViewModel GetCalendarDataHeaderViewModel(IDateTime taggedDateTime);

    IWDObjectList GetCalendarDataEntryViewModelList(IDateTime taggedDateTime12Am);

    int GetDateStatus(IDateTime taggedDateTime12Am);
  }

  /**
   * A null date falls back to factory.CreateDateTime(). The adapter is moved to the week's first
   * day and the time part is then stripped, so the grid always starts at the beginning of a day.
   */
  private static IDateTime resolveStartOfWeek(IDateTime msStartDate)
  {
    IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    ICalendarAdapter calendarAdapter = factory.CreateCalendarAdapter(msStartDate == null ? factory.CreateDateTime() : msStartDate, null, 0);
    IDateTime weekStartDateTime = calendarAdapter.GetStartDateTimeOfWeek();
    calendarAdapter.SetDateTime(weekStartDateTime);
    calendarAdapter.SetDateTime(calendarAdapter.GetDateWithOutTime());
    return calendarAdapter.GetDateTime();
  }

  public CalendarWithDataController(ICalendarWithDataView View, IDateTime msStartDate, int goalType, PatientGoalDetailDTO goalDetail) {
    super(View);
    view = View;
    this.goalDetail = goalDetail;
    startDate = resolveStartOfWeek(msStartDate);
    this.goalType = goalType;
    OnCreate();
  }

  /**
   * Returns null when either index is negative. There is no upper-bound check, so out-of-range
   * indexes behave as the list's GetItem does.
   */
  private CalendarDateViewModel getDateViewModel(int row, int col)
  {
    CalendarDateViewModel selectedDateModel = null;
    if (row >= 0 && col >= 0)
    {
      CalendarWeekViewModel selectedWeek = (CalendarWeekViewModel)weekList.GetItem(row);
      selectedDateModel = (CalendarDateViewModel)selectedWeek.dateViewModelList.GetItem(col);
    }
    return selectedDateModel;
  }

  /**
   * Names are added Sunday through Saturday, so column 0 is labelled Sunday; the labels line up
   * with the grid only when GetStartDateTimeOfWeek lands on a Sunday.
   */
  private IStringList createWeekDayNames()
  {
    IStringList weekDayNames = null;
    weekDayNames = mMobilePlatformFactory.CreateStringList();
    weekDayNames.AddItem(GetString("calendar_view_sunday"));
    weekDayNames.AddItem(GetString("calendar_view_monday"));
    weekDayNames.AddItem(GetString("calendar_view_tuesday"));
    weekDayNames.AddItem(GetString("calendar_view_wednesday"));
    weekDayNames.AddItem(GetString("calendar_view_thursday"));
    weekDayNames.AddItem(GetString("calendar_view_friday"));
    weekDayNames.AddItem(GetString("calendar_view_saturday"));

    return weekDayNames;
  }

  /**
   * One adapter is walked forward a day per cell, giving 35 consecutive days. For example, row 2,
   * column 3 holds startDate plus 2*7+3 = 17 days.
   */
  private IWDObjectList buildCalendarWeeks()
  {
    IWDObjectList weeks = mMobilePlatformFactory.CreateWDObjectList();

    ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(startDate, null, 0);
    for (int weekCount = 0; weekCount < WEEKS_IN_GRID; ++weekCount)
    {
      IWDObjectList dayViewModelList = mMobilePlatformFactory.CreateWDObjectList();
      for (int day = 0; day < DAYS_PER_WEEK; ++day)
      {
        // The model is built before the adapter advances, so the first cell is startDate itself.
        CalendarDateViewModel model = new CalendarDateViewModel(calendarAdapter.GetDateTime(), goalDetail);
        dayViewModelList.AddItem(model);
        calendarAdapter.AddDaysOfMonth(1);
      }
      CalendarWeekViewModel weekModel = new CalendarWeekViewModel(dayViewModelList);
      weeks.AddItem(weekModel);
    }

    return weeks;
  }

  /**
   * Reads the cell's date and asks the provider for that day's data, then opens the panel at that
   * cell. It does not change selection state; callers do that, and it needs a non-null
   * dataProvider.
   */
  private void showDateDetails(int row, int col)
  {
    CalendarDateViewModel calendarDateViewModel = (CalendarDateViewModel)((CalendarWeekViewModel)weekList.GetItem(row)).dateViewModelList.GetItem(col);
    CalendarDataHeaderViewModel headerViewModel = null;
    IWDObjectList calendarDataEntryList = null;
    // goal type 11 shows the meal plan entries without a header
    if (goalType == 11) {
      calendarDataEntryList = dataProvider.GetCalendarDataEntryViewModelList(calendarDateViewModel.taggedDateTime12Am);
      view.ShowMealPlanGoalDataView(row, col, calendarDataEntryList);
    } else {
      headerViewModel = dataProvider.GetCalendarDataHeaderViewModel(calendarDateViewModel.taggedDateTime12Am);
      calendarDataEntryList = dataProvider.GetCalendarDataEntryViewModelList(calendarDateViewModel.taggedDateTime12Am);
      view.ShowDataView(row, col, headerViewModel, calendarDataEntryList);
    }
  }

  /**
   * Only positive statuses are written, so a zero or negative status leaves the day's earlier
   * status in place. The whole grid is then handed back to the view.
   */
  private void refreshDateStatuses()
  {
    if (dataProvider == null)
    {
      return;
    }

    for (int row = 0; row < WEEKS_IN_GRID; ++row)
    {
      for (int col = 0; col < DAYS_PER_WEEK; ++col)
      {
        CalendarDateViewModel dateModel = getDateViewModel(row, col);
        int dateStatus = dataProvider.GetDateStatus(dateModel.taggedDateTime12Am);
        if (dateStatus > 0)
        {
          dateModel.setTaggedDateStatus(dateStatus);
          dateModel.dateStatus = dateStatus;
        }
      }
    }
    view.SetWeekViewModeList(weekList);
  }

  @Override
  public String GetClassName() {
    return TAG;
  }

  @Override
  public void OnCreate()
  {
    super.OnCreate();
    weekList = buildCalendarWeeks();
  }

  public void OnDataAddElogButtonClick(int row, int col) {
    if (listener == null) {
      return;
    }
    CalendarWeekViewModel weekModel = (CalendarWeekViewModel)weekList.GetItem(row);
    CalendarDateViewModel dateModel = (CalendarDateViewModel)weekModel.dateViewModelList.GetItem(col);
    listener.OnDataAddElogButtonClick(dateModel.taggedDateTime12Am);
    // Logged only when a listener exists, because the early return skips it otherwise.
    AnalyticsUtil.logFoodEntryClickEvent();
  }

  public void OnDataElogItemClick(int row, int col, int index) {
    if (listener == null) {
      return;
    }
    CalendarWeekViewModel weekModel = (CalendarWeekViewModel)weekList.GetItem(row);
    CalendarDateViewModel dateModel = (CalendarDateViewModel)weekModel.dateViewModelList.GetItem(col);
    listener.OnDataElogItemClick(dateModel.taggedDateTime12Am, index);
  }

  /**
   * A click on the selected cell toggles its panel; a click on another cell closes the old panel
   * and opens the new one. For example, a first click on (1,2) finds no old selection and opens
   * it, a second click closes it, and a third click reopens it.
   */
  public void OnDateClick(int row, int col)
  {
    // The screen name is computed before the provider check, so it is worked out even when the
    // click is then ignored.
    String screenName = getScreenName(goalType);
    if (dataProvider == null)
    {
      return;
    }

    if ((selectedRow == row) && (selectedColumn == col))
    {
      CalendarDateViewModel selectedDateModel = getDateViewModel(row, col);
      if (selectedDateModel.isDateSelected())
      {
        view.HideDataView(row, col);
      }
      else
      {
        if (this.goalType == 3) {
          AnalyticsUtil.logGoalDetailsClickEvents("Home_BP_Data_Details_Day_Select", screenName);
        } else {
          AnalyticsUtil.logGoalDetailsClickEvents("Home_BGL_Data_Details_Day_Select", screenName);
        }
        showDateDetails(row, col);
      }
      // Flipped after the show or hide, so the flag matches the panel's new state for the next
      // click and for ReloadData.
      selectedDateModel.setDateSelected(!selectedDateModel.isDateSelected());
    }
    else
    {
      CalendarDateViewModel oldSelectedDateModel = getDateViewModel(selectedRow, selectedColumn);
      if (oldSelectedDateModel != null)
      {
        view.HideDataView(selectedRow, selectedColumn);
        oldSelectedDateModel.setDateSelected(false);
      }
      CalendarDateViewModel selectedDateModel = getDateViewModel(row, col);      

      if (this.goalType == 3) {
        AnalyticsUtil.logGoalDetailsClickEvents("Home_BP_Data_Details_Day_Select", screenName);
      } else {
        AnalyticsUtil.logGoalDetailsClickEvents("Home_BGL_Data_Details_Day_Select", screenName);
      }
      showDateDetails(row, col);
      selectedDateModel.setDateSelected(true);
    }
    // Stored in both branches, including after a toggle closes the panel, so the next click on the
    // same cell takes the toggle branch.
    selectedRow = row;
    selectedColumn = col;
  }

  @Override
  public void OnDestroy()
  {
    view = null;
    listener = null;
    dataProvider = null;
    weekList = null;
    super.OnDestroy();
  }

  /**
   * The reference id's "_us_es" suffix is brought in line with the current language. Under "es" it
   * is appended once, so "abc" becomes "abc_us_es". Under any other language it is removed, so
   * "abc_us_es" becomes "abc". The recipe is then looked up and its ItemId is forwarded.
   */
  public void OnMealPlanAddButtonClick(long time, int mealType, String referenceId) {
    IStringService stringService = mMobilePlatformFactory.CreateStringService();
    // The string service is created before the listener check, so it is built even when the click
    // is then dropped.
    if (listener == null) {
      return;
    }
    if (stringService.IsEqual(LanguageSelectionController.getCurrentLanguage().LanguageCode, "es")) {
      if (!stringService.IsContains(referenceId, "_us_es")) {
        referenceId = referenceId + "_us_es";
      }
    }
    else if (stringService.IsContains(referenceId, "_us_es")) {
      referenceId = stringService.ReplaceAll(referenceId, "_us_es", "");
    }

    RecipeDTO recipeDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO().GetRecord(referenceId);
    IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(time);
    // Truncates the given time to the start of its day, so the listener receives a date-only
    // timestamp.
    ICalendarAdapter calendarAdapder = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, null, 0);
    dateTime = calendarAdapder.GetDateWithOutTime();
    listener.OnMealPlanAddButtonClick(dateTime.GetTimeInMilliseconds(), mealType, recipeDTO.ItemId);
  }

  @Override
  public void OnViewLoaded()
  {
    super.OnViewLoaded();
    // The grid already exists from OnCreate and can be shown at once; day statuses appear only
    // after ReloadData.
    view.SetWeekDays(createWeekDayNames());
    view.SetWeekViewModeList(weekList);
  }

  public void OnViewLogbookButtonClick(int row, int col) {
    if (listener == null) {
      return;
    }
    CalendarWeekViewModel weekModel = (CalendarWeekViewModel)weekList.GetItem(row);
    CalendarDateViewModel dateModel = (CalendarDateViewModel)weekModel.dateViewModelList.GetItem(col);
    listener.OnViewLogbookLinkClick(dateModel.taggedDateTime12Am);
  }

  /**
   * Statuses are refreshed first. The panel is then re-shown when the selected date's panel is
   * open and a provider is set.
   */
  public void ReloadData()
  {
    refreshDateStatuses();
    // getDateViewModel returns null until a date has been clicked, so before the first selection
    // nothing is re-shown.
    if ((dataProvider != null) && (getDateViewModel(selectedRow, selectedColumn) != null)
        && getDateViewModel(selectedRow, selectedColumn).isDateSelected())
      showDateDetails(selectedRow, selectedColumn);
  }

  public void SetDataProvider(ICalendarWithDataDataProvider dataProvider)
  {
    this.dataProvider = dataProvider;
  }

  public void SetListner(ICalendarWithDataListener listener)
  {
    this.listener = listener;
  }

  /**
   * Goal types other than 2, 3, 4 and 6 yield an empty string; 4 and 6 share the weight screen
   * name.
   */
  public String getScreenName(int goalType) {
    String screenName = "";
    switch (goalType)
    {
    case 3:
      screenName = "BP_GOAL_DETAILS";
      break;
    case 2:
      screenName = "BG_LEVEL_GOAL_DETAILS";
      break;
    case 4:
    case 6:
      screenName = "WEIGHT_GOAL_DETAILS";
    }

    return screenName;
  }
}
