/*
 * Drives the home weight chart: the starting and current weight values, a duration picker and the
 * chart's time window. The constructor stores the filter mode and an initial duration, then calls
 * OnCreate, which gets the services and reads the saved weight-graph filter index from the patient
 * config lookup. OnViewLoaded builds a one-week default model, shows or hides the month filter,
 * applies any initial duration, then replays the saved index through OnPickerItemClick. That path
 * maps the index to a negative day offset, recomputes the chart start, shows the view again, and
 * stores the index both locally and through a queued network request.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.PatientConfigUpdateLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.PatientConfigUpdateLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientConfigUpdateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.graphs.HomeGraphChartDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.HomeWeightTrackingModel;
import com.selritra.mobile.diabetes.views.IHomeMedWeightTrackingView;

public class HomeWeightTrackingController extends Presenter

{
    public static final String TAG = "HomeWeightTrackingController";

    /**
     * Any value of monthFilterMode other than SHOW_MONTH_FILTER hides the filter and also makes
     * OnPickerItemClick do nothing.
     */
    public static final int SHOW_MONTH_FILTER = 1;
    public static final int HIDE_MONTH_FILTER = 0;

    private HomeWeightTrackingModel model;

    private final IHomeMedWeightTrackingView view;
    private IResourceProvider resourceProvider;
    private IStringService stringService;
    private IFormatDataType formatDataType;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    private PatientConfigUpdateLookUpDAO lookUpDao;
    private PatientConfigUpdateLookUpDTO lookUpDto;
    private DiabetesQueryEnricher queryEnricher;
    /**
     * Index into the four-entry picker list; loaded in OnCreate and overwritten on each saved
     * selection.
     */
    private int selectedFilterIndex = 0;
    private int monthFilterMode;
    /**
     * A negative day offset in the same form getGoalDurationInDays returns; 0 means no initial
     * duration is applied.
     */
    private int initialDurationDays;

    public HomeWeightTrackingController(IHomeMedWeightTrackingView view, int monthFilterMode, int duration) {
        super(view);
        this.monthFilterMode = monthFilterMode;
        this.view = view;
        this.initialDurationDays = duration;
        // Runs OnCreate here so the services and saved index are ready before OnViewLoaded needs
        // them.
        OnCreate();
    }
    /**
     * Copies only the three graph filter fields from lookUpDto, so lookUpDto must already hold the
     * freshly updated row, as savePickerSelection arranges before calling.
     */
    private PatientConfigUpdateRequestDTO buildPatientConfigUpdateRequest() {
        PatientConfigUpdateRequestDTO request = new PatientConfigUpdateRequestDTO();
        request.CGMGraphSelectedFilter = lookUpDto.CGMGraphSelectedFilter;
        request.DosageGraphSelectedFilterIndex = lookUpDto.DosageGraphSelectedFilterIndex;
        request.WeightGraphSelectedFilterIndex = lookUpDto.WeightGraphSelectedFilterIndex;
        return request;
    }

    /**
     * Re-reads the lookup row so that only the weight index changes and the CGM and dosage indexes
     * keep their stored values; it then saves locally through the query enricher before queuing
     * the server request.
     */
    private void savePickerSelection(int index) {
        lookUpDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientConfigUpdateLookUpDAO();
        lookUpDto = lookUpDao.Read(null, false);
        lookUpDto.WeightGraphSelectedFilterIndex = index;
        selectedFilterIndex = index;
        queryEnricher.SavePatientConfigDetail(lookUpDto);
        netRequestQueuer.FireSavePatientConfigDetails(buildPatientConfigUpdateRequest());
    }

    /**
     * Replays the stored index through the full click path, so each view load logs the picker
     * analytics event again and re-saves the same index.
     */
    private void reapplyPickerSelection() {
        OnPickerItemClick(selectedFilterIndex);
    }
    /**
     * Truncates "now" to midnight in the user's time zone by formatting it as "dd MMM yyyy" and
     * parsing it back. For the one-week offset of -7, the start is that midnight minus 7 days,
     * taken from the adapter. Every other offset goes through computeStartDate; for example, -28
     * gives midnight 28 days ago.
     */
    private void applyDurationFilter(int durationDays) {
        ITimeZoneProvider timeZoneProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetTimeZoneProvider();
        final IDateTime date = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        IFormatDataType format = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        final IDateTime currentTimeStamp = format.ConvertStringToDateTime(format.FormatDateTime(date,
                        "dd MMM yyyy",
                        timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone(),
                        timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(date)),
                "dd MMM yyyy",
                timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone(),
                timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(date));

        final ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(currentTimeStamp, null, 0);
        calendarAdapter.AddDaysOfMonth(durationDays);
        IDateTime chartStartDate = (durationDays == getGoalDurationInDays(1)) ? calendarAdapter.GetDateWithOutTime() : computeStartDate(durationDays, currentTimeStamp);
        long startDateTimeInMillisForXAxis = chartStartDate.GetTimeInMilliseconds();
        showChartTimeRange(startDateTimeInMillisForXAxis, durationDays);
    }
    /**
     * Needs the model created by loadGraphModel. It builds a new details object whose end is
     * today's date without time, plus the given start and duration, and attaches a fresh picker
     * list to it because the view reads that list from the new object.
     */
    private void showChartTimeRange(long startDateTimeInMillisForXAxis, int durationDays) {

        model.homeGraphChartDetailsModel.startDateTimeInMillisForXAxis = startDateTimeInMillisForXAxis;
        final ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), null, 0);
        model.homeGraphChartDetailsModel = new HomeGraphChartDetailsModel(
                calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds(),
                startDateTimeInMillisForXAxis, durationDays, 1);
        model.homeGraphChartDetailsModel.durationPickerList = buildDurationPickerList();
        view.ShowWeightTrackingDetails(model);
    }

    /**
     * Scans the entries returned by the latest-observation query and returns the first one whose
     * IsBaselineWeight is 0 or 2, rounded to a whole number, for example 72.6 shown as "73". It
     * returns "---" when the list is null or empty or no entry matches.
     */
    private String getCurrentWeightValue() {
        IWDObjectList weightEntryList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightEntryDAO()
                .GetWeightEntryListWithLatestObservationDateTimeQueryDTO();
        if(weightEntryList!=null && weightEntryList.Count()>0){
            for(int i=0;i<weightEntryList.Count();i++){
                WeightEntryDTO weightEntryDTO = (WeightEntryDTO)weightEntryList.GetItem(i);
                if(weightEntryDTO.IsBaselineWeight == 0 || weightEntryDTO.IsBaselineWeight == 2) {
                    return stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(weightEntryDTO.Weight));
                }
            }
        }
        return "---";
    }

    @Override
    public String GetClassName() {
        return TAG;
    }
    /**
     * Moves the timestamp by the given day offset. Only for the one-week offset it also steps back
     * one minute, so midnight today with -7 becomes 23:59 on the day before the date seven days
     * back.
     */
    private IDateTime computeStartDate(int goalDurationForTimeFrame, IDateTime currentTimeStamp) {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(currentTimeStamp, null, 0);
        calendarAdapter.SetDateTime(calendarAdapter.GetDateTime());
        calendarAdapter.AddDaysOfMonth(goalDurationForTimeFrame);
        if(goalDurationForTimeFrame==getGoalDurationInDays(1)) {
            calendarAdapter.AddHoursAndMinsOfDay(0, -1);
        }
        return calendarAdapter.GetDateTime();
    }
    @Override
    public void OnCreate() {
        super.OnCreate();
        mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        stringService = mMobilePlatformFactory.CreateStringService();
        formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        netRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
        lookUpDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientConfigUpdateLookUpDAO();
        lookUpDto = lookUpDao.Read(null, false);
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        // This stored index is what reapplyPickerSelection replays once the view has loaded.
        selectedFilterIndex = lookUpDto.WeightGraphSelectedFilterIndex;
    }

    // Day offset back into the past for the given number of weeks
    public int getGoalDurationInDays(int timeFrameInWeeks)
    {
        // A negative offset: 1 week gives -7, 4 gives -28, 12 gives -84 and 28 gives -196.
        return -(timeFrameInWeeks * 7);
    }
    /**
     * Uses the baseline-weight query and returns "---" when it finds no entry.
     */
    private String getStartingWeightValue() {
        WeightEntryDTO weightEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightEntryDAO()
                .GetBaselineWeightEntryQueryDTO();
        if(weightEntryDTO!=null) {
            return stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(weightEntryDTO.Weight));
        }
        return "---";
    }

    /**
     * Creates a new model on each view load, so earlier picker state on the old model is
     * discarded.
     */
    private void loadGraphModel() {

        model = new HomeWeightTrackingModel();
        final IDateTime date = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        final ITimeZoneProvider timeZoneProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetTimeZoneProvider();

        IFormatDataType format = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
        final IDateTime currentTimeStamp = format.ConvertStringToDateTime(format.FormatDateTime(date,
                        "dd MMM yyyy",
                        timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone(),
                        timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(date)),
                "dd MMM yyyy",
                timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone(),
                timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(date));

        final ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(currentTimeStamp, null, 0);
        final int goalDurationForTimeFrame = getGoalDurationInDays(1);
        // Adds -7 + 1 = -6 days, so the default window starts at midnight six days ago and covers
        // seven calendar days, today included. Because goalDurationForTimeFrame equals the
        // one-week offset, the condition below takes that adapter date.
        calendarAdapter.AddDaysOfMonth(goalDurationForTimeFrame + 1);
        IDateTime chartStartDate = (goalDurationForTimeFrame == getGoalDurationInDays(1)) ? calendarAdapter.GetDateWithOutTime() : computeStartDate(goalDurationForTimeFrame, currentTimeStamp);

        long defaultChartStartTimeInMillis = chartStartDate.GetTimeInMilliseconds();
        // Unlike showChartTimeRange, the end here is the current moment with its time of day, not
        // today's date without time.
        model.homeGraphChartDetailsModel = new HomeGraphChartDetailsModel(
                mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds(),
                defaultChartStartTimeInMillis,
                getGoalDurationInDays(1), 1);
        populateModelText();
        view.ShowWeightTrackingDetails(model);
    }

    /**
     * Labels come from string resources and values from the weight queries; the picker list is
     * attached so that onDurationSelected can look up labels by index.
     */
    private void populateModelText() {
        model.startingWeight = resourceProvider.GetString("Starting_weight");
        model.currentWeight = resourceProvider.GetString("Current_weight");
        model.currentWeightValue = getCurrentWeightValue();
        model.startingWeightValue = getStartingWeightValue();
        model.homeGraphChartDetailsModel.durationPickerList = buildDurationPickerList();
    }

    public void OnGraphPickerClick() {
        view.ShowPickerList(buildDurationPickerList());
    }

    /**
     * The order fixes the index mapping used everywhere: 0 is one week, 1 is one month, 2 is three
     * months and 3 is six months.
     */
    private IStringList buildDurationPickerList() {
        IStringList items = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
        items.AddItem(resourceProvider.GetString("graph_pickerList_item_1week"));
        items.AddItem(resourceProvider.GetString("graph_pickerList_item_1month"));
        items.AddItem(resourceProvider.GetString("graph_pickerList_item_3months"));
        items.AddItem(resourceProvider.GetString("graph_pickerList_item_6months"));
        return items;
    }

    /**
     * Finds the label at selectedIndex, then matches that label text against each resource to pick
     * the offset. For example, index 2 gives the three-months label, which becomes
     * getGoalDurationInDays(12) = -84. An index outside the list leaves the text empty, so nothing
     * matches and a 0 offset is applied.
     */
    private void onDurationSelected(int selectedIndex) {
        if(mMobilePlatformFactory==null) {
            mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        }
        if(stringService==null) {
            stringService = mMobilePlatformFactory.CreateStringService();
        }
        int durationDays = 0;
        // Relies on the model and picker list set up by loadGraphModel, so this must run after
        // OnViewLoaded.
        IStringList items = model.homeGraphChartDetailsModel.durationPickerList;
        String selectedText = "";
        for (int i = 0; i < items.Count(); i++) {
            if (i == selectedIndex) {
                selectedText = items.GetItem(i);
            }
        }

        if (stringService.IsEqual(selectedText, resourceProvider.GetString("graph_pickerList_item_6months"))) {
            durationDays = getGoalDurationInDays(28);
        }
        else if (stringService.IsEqual(selectedText, resourceProvider.GetString("graph_pickerList_item_3months"))) {
            durationDays = getGoalDurationInDays(12);
        }
        else if (stringService.IsEqual(selectedText, resourceProvider.GetString("graph_pickerList_item_1month"))) {
            durationDays = getGoalDurationInDays(4);
        }
        else if (stringService.IsEqual(selectedText, resourceProvider.GetString("graph_pickerList_item_1week"))) {
            durationDays = getGoalDurationInDays(1);
        }

        applyDurationFilter(durationDays);
    }
    /**
     * Order matters here: the chart is rebuilt first, so the goalDurationForTimeFrame passed to
     * the view comes from the new details model, and the index is saved after that.
     */
    public void OnPickerItemClick(int selectedIndex) {
        if (monthFilterMode == SHOW_MONTH_FILTER) {
            AnalyticsUtil.logWeightPickerClick(selectedIndex);
            onDurationSelected(selectedIndex);
            savePickerSelection(selectedIndex);
            view.SetPickerSelectionContent(selectedIndex, model.homeGraphChartDetailsModel.goalDurationForTimeFrame);
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        loadGraphModel();
        if (monthFilterMode == SHOW_MONTH_FILTER) {
            view.ShowMonthFilter();
        } else {
            view.HideMonthFilter();
        }

        // This runs before the saved selection is replayed. When the month filter is shown, that
        // replay replaces this window; when the filter is hidden, this initial duration stays.
        if(initialDurationDays != 0 )
        {
            applyDurationFilter(initialDurationDays);
        }
        reapplyPickerSelection();
    }
}
