/*
 * Drives the home-screen medication dosage graph: it builds the chart model, fills in the latest
 * dose text and a duration picker, and hands the result to the view. The constructor calls
 * OnCreate at once, so services and the stored patient config lookup are in place before
 * OnViewLoaded runs. OnViewLoaded builds a default four-week window, can show an initial day
 * offset, then replays the stored dosage filter index through OnPickerItemClick. Picker clicks act
 * only when the display mode is 1. They map the chosen label to a negative day offset, redraw the
 * chart from that start, save the index locally and queue a network update built from the shared
 * patientConfigLookUp.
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
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientConfigUpdateLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientConfigUpdateRequestDTO;
import com.selritra.mobile.diabetes.viewmodel.graphs.HomeGraphChartDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.HomeMedDosageTrackingModel;
import com.selritra.mobile.diabetes.views.IHomeMedDosageTrackingView;

public class HomeMedDosageTrackingController extends Presenter
{
    private HomeMedDosageTrackingModel model;
    private IHomeMedDosageTrackingView view;
    private IResourceProvider resourceProvider;
    private IStringService stringService;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    /**
     * Display modes passed to the constructor; OnViewLoaded compares against SHOW_MONTH_FILTER,
     * while OnPickerItemClick compares against the literal 1, which has the same value.
     */
    public static final int HIDE_MONTH_FILTER = 0;
    public static final int SHOW_MONTH_FILTER = 1;
    private int displayMode;
    /**
     * Picker index of the chosen dosage duration; it is loaded from the lookup in OnCreate,
     * updated by saveDosageFilterIndex and replayed by reapplyDosageFilter.
     */
    private int dosageGraphSelectedFilterIndex;
    /**
     * Cached patient config shared by the save path and the request builder; it is replaced by a
     * fresh read on every save.
     */
    private PatientConfigUpdateLookUpDTO patientConfigLookUp;
    private DiabetesQueryEnricher queryEnricher;

    /**
     * Used by OnViewLoaded as a day offset passed straight to showMedDosageForDurationInDays; zero
     * means no initial window is shown.
     */
    private int initialDurationIndex;

    public static final String TAG = "HomeMedDosageTrackingController";

    /**
     * Construct the HomeMedDosageTrackingController
     */
    public HomeMedDosageTrackingController(IHomeMedDosageTrackingView view, int displayMode, int initialDurationIndex)
    {
        super(view);
        this.view = view;
        this.displayMode = displayMode;
        this.initialDurationIndex = initialDurationIndex;
        // Called here rather than left to the framework, so that every field set in OnCreate
        // exists before any view callback reaches this controller.
        OnCreate();
    }

    /**
     * API to get the Class Name
     * Gets the Class Name
     * 
     * @return String
     */
    @Override
    public String GetClassName()
    {
        return TAG;
    }

    /**
     * API when the controller is created
     */
    @Override
    public void OnCreate()
    {
        super.OnCreate();
        this.stringService = mMobilePlatformFactory.CreateStringService();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        netRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
        patientConfigLookUp = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientConfigUpdateLookUpDAO().Read(null, false);
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        // The lookup read above must be non-null, since its dosage filter index is read straight
        // away.
        dosageGraphSelectedFilterIndex = patientConfigLookUp.DosageGraphSelectedFilterIndex;

    }

    /**
     * API when the controller is destroyed
     */
    @Override
    public void OnDestroy()
    {
        super.OnDestroy();
    }

    /**
     * Copies the three graph filter fields from the cached lookup, so the cache must already hold
     * the new values before this is called.
     */
    private PatientConfigUpdateRequestDTO buildPatientConfigUpdateRequest()
    {
        PatientConfigUpdateRequestDTO ptnCfgUpdateRequest = new PatientConfigUpdateRequestDTO();
        ptnCfgUpdateRequest.CGMGraphSelectedFilter = patientConfigLookUp.CGMGraphSelectedFilter;
        ptnCfgUpdateRequest.DosageGraphSelectedFilterIndex = patientConfigLookUp.DosageGraphSelectedFilterIndex;
        ptnCfgUpdateRequest.WeightGraphSelectedFilterIndex = patientConfigLookUp.WeightGraphSelectedFilterIndex;

        return ptnCfgUpdateRequest;
    }

    private void saveDosageFilterIndex(int filterIndex)
    {
        // Re-reads the stored config so the other filter fields match what is saved, then
        // overwrites only the dosage index.
        PatientConfigUpdateLookUpDTO ptnCfgLookUp = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientConfigUpdateLookUpDAO().Read(null, false);
        patientConfigLookUp = ptnCfgLookUp;
        patientConfigLookUp.DosageGraphSelectedFilterIndex = filterIndex;
        dosageGraphSelectedFilterIndex = filterIndex;
        queryEnricher.SavePatientConfigDetail(ptnCfgLookUp);
        // Must run after patientConfigLookUp is updated above, because the request builder reads
        // that field to pick up the new index.
        netRequestQueuer.FireSavePatientConfigDetails(buildPatientConfigUpdateRequest());
    }

    private void reapplyDosageFilter()
    {
        // Goes through the public click handler, so it logs analytics, saves the index again and
        // does nothing unless the display mode is 1.
        OnPickerItemClick(dosageGraphSelectedFilterIndex);
    }

    /**
     * Shows the medication dosage details for the given duration
     * 
     * @param longDuration
     *            : int. Day offset from today (negative to go back in time)
     */
    private void showMedDosageForDurationInDays(int longDuration)
    {
    	
        ITimeZoneProvider timeZoneProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetTimeZoneProvider();

        IDateTime currentDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();

        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();

        // Formatting today as a date-only string in the user's time zone and parsing it back drops
        // the time of day, so the window starts on a day boundary.
        String stringDateTime = formatDataType.FormatDateTime(currentDateTime, "dd MMM yyyy", timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone(),
                                                              timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(currentDateTime));

        IDateTime parsedCurrentDateTime = formatDataType.ConvertStringToDateTime(stringDateTime, "dd MMM yyyy", timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone(),
                                                                                 timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(currentDateTime));

        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(parsedCurrentDateTime, null, 0);
        // Moves the calendar by the offset, e.g. -28 days for one month; this result is used only
        // in the one-week case below.
        calendarAdapter.AddDaysOfMonth(longDuration);

        // one week uses the adapter's date directly, longer ranges add the days to a fresh calendar
        IDateTime startingDateTime = (longDuration == getGoalDurationInDays(1)) ? calendarAdapter.GetDateTime() : addDaysToDateTime(longDuration,parsedCurrentDateTime);       
    	updateChartDetailsAndShow(startingDateTime.GetTimeInMilliseconds(), longDuration);

    }

    /**
     * tempModel is the same object as model, so the view receives the new chart details; the end
     * of the axis is the current time, while initModel uses the start of today.
     */
    private void updateChartDetailsAndShow(long startingDateTimeInMillis, int longDuration)
    {
        HomeMedDosageTrackingModel tempModel = model;
        // This start value goes into the chart model that the next statement replaces; the new
        // model receives the same start through its constructor.
        tempModel.homeGraphChartDetailsModel.startDateTimeInMillisForXAxis = startingDateTimeInMillis;
        tempModel.homeGraphChartDetailsModel = new HomeGraphChartDetailsModel(mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds(), startingDateTimeInMillis, longDuration,
                2);
        view.ShowMedDosageDetails(model);
    }

    /**
     * Returns a new date shifted by daysDifference days from dateTimeToAdd, e.g. -84 gives the
     * date twelve weeks earlier.
     */
    private IDateTime addDaysToDateTime(int daysDifference, IDateTime dateTimeToAdd)
    {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTimeToAdd, null, 0);
        calendarAdapter.SetDateTime(calendarAdapter.GetDateTime());
        calendarAdapter.AddDaysOfMonth(daysDifference);
        return calendarAdapter.GetDateTime();
    }

    /**
     * API on Click of the Dosage Graph picker
     * Calls the view to show the picker list
     */
    public void OnGraphPickerClick()
    {
        view.ShowPickerList(createDurationPickerList());
    }

    /**
     * API on Click of the Dosage Graph Picker Item.
     * Shows the Dosage details for the item selected in date time.
     * 
     * @param index
     *            index of the selected picker item
     */
    public void OnPickerItemClick(int index)
    {
        // Clicks are ignored unless the display mode is 1, and that includes the replay from
        // reapplyDosageFilter.
        if(displayMode==1)
        {
		   AnalyticsUtil.logDosePickerClick(index);
	       applyPickerSelection(index);
	       saveDosageFilterIndex(index);
	       // Reads the goal duration from the chart model that applyPickerSelection has just
	       // rebuilt.
	       view.SetPickerSelectionContent(index, model.homeGraphChartDetailsModel.goalDurationForTimeFrame);
        }
    }

    /**
     * Maps a picker index to a day offset by matching the label at that index against the resource
     * strings. An index outside the list leaves the label empty, no branch matches, and the offset
     * stays 0, so the window starts today. Example: index 1 is the three-month label, which gives
     * getGoalDurationInDays(12) = -84.
     */
    private void applyPickerSelection(int index)
    {
        IStringList stringList = model.homeGraphChartDetailsModel.durationPickerList;
        String selectedItem = "";
        for (int counter = 0; counter < stringList.Count(); counter++)
        {
            if (counter == index)
            {
                selectedItem = stringList.GetItem(counter);
            }
        }

        int longDuration = 0;
        // Labels are matched by text, so the order of the picker list does not matter here; only
        // the index sent by the view must line up with that list.
        if (stringService.IsEqual(selectedItem, resourceProvider.GetString("graph_pickerList_item_6months")))
        {
            longDuration = getGoalDurationInDays(28);
        }
        else if (stringService.IsEqual(selectedItem, resourceProvider.GetString("graph_pickerList_item_3months")))
        {
            longDuration = getGoalDurationInDays(12);
        }
        else if (stringService.IsEqual(selectedItem, resourceProvider.GetString("graph_pickerList_item_1month")))
        {
            longDuration = getGoalDurationInDays(4);
        }
        else if (stringService.IsEqual(selectedItem, resourceProvider.GetString("graph_pickerList_item_1week")))
        {
            longDuration = getGoalDurationInDays(1);
        }

        showMedDosageForDurationInDays(longDuration);
    }

    /**
     * API when the View loading is done
     */
    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        initModel();
        if (displayMode == SHOW_MONTH_FILTER)
        {
            view.ShowMonthFilter();
        }
        else
        {
            view.HideMonthFilter();
        }
      
        // A nonzero initial offset is drawn first; when the display mode is 1, the stored filter
        // replayed below draws again and replaces it.
        int initialDuration = initialDurationIndex;
        if (initialDuration != 0)
        {
            showMedDosageForDurationInDays(initialDuration);
        }
        
        reapplyDosageFilter();
       
    }

    /**
     * Builds a fresh model with a default window of getGoalDurationInDays(4) = -28 days, fills it
     * in and shows it. Any earlier model is discarded.
     */
    private void initModel()
    {
        model = new HomeMedDosageTrackingModel();
        IDateTime currentDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();

        ITimeZoneProvider timeZoneProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetTimeZoneProvider();

        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();

        String stringDateTime = formatDataType.FormatDateTime(currentDateTime, "dd MMM yyyy", timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone(),
                                                              timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(currentDateTime));

        IDateTime parsedCurrentDateTime = formatDataType.ConvertStringToDateTime(stringDateTime, "dd MMM yyyy", timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone(),
                                                                                 timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(currentDateTime));

        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(parsedCurrentDateTime, null, 0);

        // -28 is not the one-week value -7, so the start date comes from addDaysToDateTime.
        int longDuration = getGoalDurationInDays(4);
        calendarAdapter.AddDaysOfMonth(longDuration);

        IDateTime startingDateTime = (longDuration == getGoalDurationInDays(1)) ? calendarAdapter.GetDateTime()
                                                                               : addDaysToDateTime(longDuration, parsedCurrentDateTime);
        
        // The chart end here is the start of today, taken from the parsed date, not the current
        // time.
        model.homeGraphChartDetailsModel = new HomeGraphChartDetailsModel(parsedCurrentDateTime.GetTimeInMilliseconds(), startingDateTime.GetTimeInMilliseconds(), getGoalDurationInDays(4), 2);
        populateModel();
        view.ShowMedDosageDetails(model);
    }

    private void populateModel()
    {
        model.previousDose = resourceProvider.GetString("Previous_dose");
        model.previousDoseValue = getLatestDoseValue();
        // The same three-entry picker list that OnGraphPickerClick hands to the view, so indices
        // match between the two.
        model.homeGraphChartDetailsModel.durationPickerList = createDurationPickerList();
    }

    /**
     * Returns the latest dose as text, or "--" when no entry matches. Entries are kept only if
     * their MedicationId equals the fixed id for whichever of the two user-type checks passes;
     * when neither passes, the list stays empty.
     */
    private String getLatestDoseValue()
    {
    	
		IWDObjectList list = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedEntryDAO().GetAllRecords();
		
    	IWDObjectList medEntryList = mMobilePlatformFactory.CreateWDObjectList();
    	
    	if(list!=null && list.Count()>0)
    	{
    		for(int i=0;i<list.Count();i++)
    		{
    			if(AppSupportResource.IsMounjaroUser())
    			{
    				MedEntryDTO tempDTO = (MedEntryDTO)list.GetItem(i);
    				if(tempDTO.MedicationId==888889)
    				{
    					medEntryList.AddItem(tempDTO);
    				}
    			}
    			
    			else if(AppSupportResource.IsZepboundUser())
    			{
    				MedEntryDTO tempDTO = (MedEntryDTO)list.GetItem(i);
    				if(tempDTO.MedicationId==888888)
    				{
    					medEntryList.AddItem(tempDTO);
    				}
    					
    			}
    			
    		}
    	}
    	
        list = medEntryList;
        // The sort returns null for an empty list, which the check below handles; otherwise the
        // last item is the latest administration.
        list = SortMedEntryListInAscendingOrderOfObservationDateTime(list);
        
    	
        if (list != null && list.Count() > 0)
        {
            MedEntryDTO latestDTO = (MedEntryDTO) list.GetItem(list.Count() - 1);
            if (latestDTO != null)
            {
                String latestDoseValueString = stringService.GetStringValueOfDouble(latestDTO.Value);
                // Whole values drop the decimal part, e.g. 5.0 shows as "5", while 2.5 keeps the
                // double form.
                if (isWholeNumber(latestDTO.Value))
                {
                    IFormatDataType formatDataType = mMobilePlatformFactory.CreateFormatDataType();
                    latestDoseValueString = stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(latestDTO.Value));
                }
                return latestDoseValueString;
            }
        }

        return "--";
    }

    /**
     * True when nothing is left after removing the floor, e.g. 7.0 - 7.0 = 0 gives true and 7.25 -
     * 7.0 = 0.25 gives false.
     */
    private boolean isWholeNumber(double val)
    {
        IFormatDataType formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        if ((val - formatDataType.GetFloorInDouble(val)) <= 0.0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

   
   /**
    * @param listToBeSorted
    *            The med entries to sort in place by their calculated administration date-time.
    * @return The sorted list, earliest first, or null if the list is null or empty.
    */
   public  IWDObjectList SortMedEntryListInAscendingOrderOfObservationDateTime(IWDObjectList listToBeSorted)
   {
       // Exchange sort in place, O(n²): each pair is compared by the UTC time that
       // MedAdminDayController computes from the entry's date, zone and admin slot. Items are
       // swapped only when the earlier position holds a strictly later time, so equal times keep
       // their order. Both items are re-read on each pass because swaps move them. The list passed
       // in is changed as well as returned.
       if (listToBeSorted != null && listToBeSorted.Count() > 0)
       {
           for (int counter = 0; counter < listToBeSorted.Count(); counter++)
           {
               for (int counter_nextCount = counter + 1; counter_nextCount < listToBeSorted.Count(); counter_nextCount++)
               {
                   MedEntryDTO mainItem = (MedEntryDTO) listToBeSorted.GetItem(counter);
                   MedEntryDTO nextItem = (MedEntryDTO) listToBeSorted.GetItem(counter_nextCount);

                   long observationTimeOfMainItem=0 ;
                   long observationTimeOfNextItem = 0;
                   
                   
                	   
                	  IDateTime observationTime = mMobilePlatformFactory.CreateDateTime(mainItem.ObservationDateTime.UnixTimeStampInMillis);
                	  observationTimeOfMainItem = MedAdminDayController.getCalculatedDateTimeUtc(observationTime, mainItem.ObservationDateTime.OlsonId, mainItem.ObservationDateTime.TimeZoneOffsetInMins, mainItem.AdminSlot);
                		   
                      observationTime = mMobilePlatformFactory.CreateDateTime(nextItem.ObservationDateTime.UnixTimeStampInMillis);
                      observationTimeOfNextItem= MedAdminDayController.getCalculatedDateTimeUtc(observationTime, nextItem.ObservationDateTime.OlsonId, nextItem.ObservationDateTime.TimeZoneOffsetInMins, nextItem.AdminSlot);
                   

                    
                   if (observationTimeOfMainItem> observationTimeOfNextItem)
                   {
                       listToBeSorted.ReplaceItemAtIndex(nextItem, counter);
                       listToBeSorted.ReplaceItemAtIndex(mainItem, counter_nextCount);
                   }
               }
           }
           return listToBeSorted;
       }
       return null;
   }
   
   /**
    * Holds three labels in the order one month, three months, six months, so indices 0, 1 and 2
    * give offsets of -28, -84 and -196 days; the one-week label is not offered.
    */
   private IStringList createDurationPickerList()
   {
       IStringList list = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
       list.AddItem(resourceProvider.GetString("graph_pickerList_item_1month"));
       list.AddItem(resourceProvider.GetString("graph_pickerList_item_3months"));
       list.AddItem(resourceProvider.GetString("graph_pickerList_item_6months"));

       return list;
   }
   
   /**
    * @param goalSpecificMonth
    *            Number of weeks
    * @return The matching number of days, negated to go back from today.
    */
   public  int getGoalDurationInDays(int goalSpecificMonth)
   {
       // Turns a week count into negative days, e.g. 4 gives -28, 12 gives -84 and 28 gives -196;
       // 0 gives 0.
       int goalInDays=(-goalSpecificMonth)*7;

       return goalInDays;
   }
  

}
