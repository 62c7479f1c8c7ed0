/*
 * Builds and drives a horizontally paged date picker of whole weeks, from the start of the week 29
 * days ago through the end of the current week. OnCreate, called from the constructor, computes
 * today's date and the user's time-zone offset, then initWeekItems fills weekItems with seven day
 * items per week and marks today's item as selected. The view is given the whole week list plus
 * the current selection on load, on swipe and on each OnViewUpdate. Selection lives both in
 * selectedDayItem and in each item's isSelected flag, and selectDayItem keeps the two in step.
 * Taps on enabled days and week swipes are reported outward through the click listener, which must
 * be set first.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.DateSliderDayItem;
import com.selritra.mobile.diabetes.viewmodel.DateSliderWeekItem;
import com.selritra.mobile.diabetes.views.IDateSliderView;
import com.selritra.mobile.diabetes.views.listeners.IDateItemClickListener;

public class DateSliderController extends Presenter {

	public static String TAG = "DateSliderController";

	private IFormatDataType formatDataType;
	/**
	 * Holds DateSliderWeekItem entries, and each entry's position matches the weekIndex stored in
	 * its day items.
	 */
	private IEntityList weekItems;

	private IDateSliderView view;
	private DateSliderDayItem selectedDayItem;
	private IDateItemClickListener dateItemClickListener;
	private IStringService stringService;
	/**
	 * Today's date with the time part removed, taken once in OnCreate. It is not refreshed later,
	 * so enabled days stay as they were when the controller was built.
	 */
	private IDateTime todayDateTime;
	/**
	 * The user's zone offset in milliseconds, added to today's midnight to give the upper bound
	 * for enabled days. For example, an offset of -300 minutes gives -18,000,000.
	 */
	private long timeZoneOffsetMillis;
	/**
	 * Calls OnCreate itself, so the week list and selection are ready before OnViewLoaded shows
	 * them.
	 */
	public DateSliderController(IDateSliderView view) {
		super(view);
		this.view = view;
		OnCreate();
	}

	private DateSliderDayItem createDayItem(IDateTime dateTime, int weekIndex, int dayIndex, IDateTime weekStartDateTime, String selectedDate, IDateTime startDateTime) {
		
        DateSliderDayItem dayitem = new DateSliderDayItem();
        // A day is enabled only when it falls between the window start (29 days back) and today's
        // midnight shifted by the zone offset, both ends included. Days later in the current week
        // stay disabled.
        if (dateTime.GetTimeInMilliseconds() <= todayDateTime.GetTimeInMilliseconds()+timeZoneOffsetMillis && 
        		dateTime.GetTimeInMilliseconds() >= startDateTime.GetTimeInMilliseconds()) {
        	dayitem.isDateEnable = true;
        }
        
        PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        
        String dateStr = this.formatDataType.FormatDateTime(dateTime,"d","UTC",0);
        String dayString = this.formatDataType.FormatDateTime(dateTime,"EEEEE","UTC",0);
        String monthString = this.formatDataType.FormatDateTime(dateTime,"MMM","UTC",0);
        // For a patient whose CountryId is 84, every "X" in the short weekday label becomes "M".
        // With no patient, the label is left as formatted.
        if(patient != null && patient.CountryId == 84)
        {
        	dayString = this.stringService.ReplaceAll(dayString, "X", "M");
        }
        dayitem.weekDayLabel= dayString;
        dayitem.monthLabel = monthString;
        dayitem.dateLabel=dateStr;
        dayitem.taggedDateTime= dateTime;
        dayitem.weekIndex= weekIndex;
        dayitem.dayIndex= dayIndex;
        // set selected date
        String processedDate = this.formatDataType.FormatDateTime(dateTime, "MM/dd/yyyy", "UTC",0);
        // Selection is matched by comparing "MM/dd/yyyy" strings rather than date objects, so the
        // time of day plays no part.
        dayitem.isSelected = this.stringService.IsEqual(selectedDate,processedDate);

        // set item content description for accessibility
        dayitem.weekDayLabelAccessibility=this.formatDataType.FormatDateTime(dateTime,"EEEE","UTC",0);
        String monthLabelAccessibility=this.formatDataType.FormatDateTime(dateTime,"MMMM","UTC",0);
        dayitem.monthLabelAccessibility=monthLabelAccessibility;
        dayitem.dateLabelAccessibility= dateStr;
        // The spoken label joins the full weekday, full month and day number, with two spaces
        // between each part.
        dayitem.DayDateMonthLabelAccessibility=dayitem.weekDayLabelAccessibility + "  " + monthLabelAccessibility+"  "+dateStr;
        return dayitem;

    }
	
	/**
	 * Asks a calendar positioned at startDateTime in UTC for the run of dates reaching
	 * endDateTime. The caller relies on this run being whole weeks.
	 */
	private IWDObjectList getDateTimeList(IDateTime startDateTime,IDateTime endDateTime)
    {
        ICalendarAdapter platformCalendar = this.mMobilePlatformFactory.CreateCalendarAdapter(startDateTime,"UTC",0);       
        return platformCalendar.GetDateTimeListUpto(endDateTime);
    }

	/**
	 * Does a linear scan that compares each day's tagged date with the given one and returns the
	 * first match. It returns null when the date lies outside the built weeks. Each week is
	 * assumed to hold exactly seven days.
	 */
	private DateSliderDayItem findDayItem(IDateTime selectedItem) {

		int weekEntityCount = weekItems.Count();
		for (int i = 0; i < weekEntityCount; i++) {
			DateSliderWeekItem weekEntity = (DateSliderWeekItem)weekItems.GetItem(i);
			for (int j = 0; j < 7; j++) {
				DateSliderDayItem dayEntity = weekEntity.GetDateSliderDayItemAt(j);
				if (dayEntity.taggedDateTime.Compare(selectedItem)) {
					return dayEntity;
				}

			}

		}

		return null;
	}

	private void initWeekItems() {
        
        // The calendar is created with no date and then moved about. The order of steps matters:
        // the week's end is read before moving back 29 days, and SetDateTime restores that end
        // before its date part is taken.
        ICalendarAdapter platformCalendar = this.mMobilePlatformFactory.CreateCalendarAdapter(null,"UTC",0);        
        IDateTime lastDateTime = platformCalendar.GetEndDateTimeOfWeek();
        platformCalendar.AddDaysOfYear(-29);      
        IDateTime startDateTime = platformCalendar.GetDateWithOutTime();
        IDateTime weekStartDateTime = platformCalendar.GetStartDateTimeOfWeek();
        
        platformCalendar.SetDateTime(lastDateTime);
        IDateTime endDateTime = platformCalendar.GetDateWithOutTime();
        IWDObjectList dateList = getDateTimeList(weekStartDateTime,endDateTime);
        // Integer division keeps only complete weeks. For 35 dates this gives 5 weeks, and for 36
        // dates it still gives 5, with the extra date dropped.
        int weekCount = dateList.Count()/7;
        String selectedDate = this.formatDataType.FormatDateTime(this.mMobilePlatformFactory.CreateDateTime(), "MM/dd/yyyy",null,0);
        int currentPos = 0;
        for (int i = 0; i < weekCount; i++) {
            DateSliderWeekItem weekItem = new DateSliderWeekItem(i);
            for (int j = 0; j < 7; j++) {
                IDateTime dateTime = (IDateTime) dateList.GetItem(currentPos);
                DateSliderDayItem dayItem = createDayItem(dateTime, i,j, weekStartDateTime, selectedDate, startDateTime);
                // createDayItem has already flagged today. This call also records the item in
                // selectedDayItem so that later selections can clear it.
                if (dayItem.isSelected) {
                    this.selectDayItem(dayItem);
                }
                weekItem.AddDateSliderDayItem(dayItem);
                currentPos++;
            }
            weekItems.AddItem(weekItem);

        }
    }

	/**
	 * Clears the flag on the previous selection before flagging the new one. With a null item the
	 * old flag is cleared, but the field keeps pointing at the old item.
	 */
	private void selectDayItem(DateSliderDayItem item) {

		if (selectedDayItem != null) {
			selectedDayItem.isSelected = false;
		}

		if (item != null) {
			item.isSelected = true;
			selectedDayItem = item;
		}
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		weekItems = mMobilePlatformFactory.CreateEntityList();
		stringService = mMobilePlatformFactory.CreateStringService();
		ICalendarAdapter calendar = this.mMobilePlatformFactory.CreateCalendarAdapter(null,null,0);
		todayDateTime = calendar.GetDateWithOutTime();
		// Multiplies minutes by 60L so the product is computed as a long before it is scaled to
		// milliseconds.
		timeZoneOffsetMillis = mMobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(todayDateTime)*60L*1000;
		initWeekItems();

	}

	
	@Override
	public void OnViewLoaded(){
		view.ShowDateSliderView(weekItems, selectedDayItem);
	}
	
	@Override
	public void OnDestroy() {
		// After this call the view and formatter are null, so OnViewUpdate and swipes must not be
		// called again.
		this.view = null;
		this.formatDataType = null;
		this.dateItemClickListener = null;
		super.OnDestroy();
	}

	

	/**
	 * Moves the highlight to the given date only when a selection exists and the date differs from
	 * it. The view is redrawn only in that case.
	 */
	public void OnViewUpdate(IDateTime selectedDateTime) {
		
		if (selectedDayItem != null) {
			if (!selectedDateTime.Compare(selectedDayItem.taggedDateTime)) {
				DateSliderDayItem
						selectedDateSliderDayItem = findDayItem(selectedDateTime);
				selectDayItem(selectedDateSliderDayItem);
				this.view.ShowDateSliderView(weekItems, selectedDayItem);
			}
		}
		
		LanguageLookUpDTO languageLookUp = LanguageSelectionController.getCurrentLanguage();
		
		String formattedDate = "" ;
		String formattedTodaysDate = "";
		String displayedDate = "";
		
		// For Spanish in the US, a fixed "de" pattern is used and the first letter is capitalized
		// for display. Every other locale uses the localized pattern resource as it stands.
		if (this.stringService.IsEqual(languageLookUp.LanguageCode, "es") && this.stringService.IsEqual(AppSupportResource.GetCountryCode(), "US")) {
			formattedDate = this.formatDataType.FormatDateTime(selectedDateTime, "EEEE, d 'de' MMM yyyy", "UTC",0);
			formattedTodaysDate = this.formatDataType.FormatDateTime( mMobilePlatformFactory.CreateDateTime(), "EEEE, d 'de' MMM yyyy", "UTC" ,0);
			
			char firstCharacter = this.stringService.GetCharAt(formattedDate, 0);
			
			String firstCharacterInUpperCase = this.stringService.GetUpperCaseOfString(firstCharacter + "");
			
			displayedDate = firstCharacterInUpperCase + this.stringService.SubString(formattedDate, 1, formattedDate.length());
		}
		else {
			formattedDate = this.formatDataType.FormatDateTime(selectedDateTime, this.GetString("DATE_EEEE_MMM_D_YYYY"), "UTC",0);
			formattedTodaysDate = this.formatDataType.FormatDateTime( mMobilePlatformFactory.CreateDateTime(), this.GetString("DATE_EEEE_MMM_D_YYYY"), "UTC",0);
			displayedDate = formattedDate;
		}

		// Compares the formatted strings before capitalization, so both sides come from the same
		// pattern. Any selected date that matches today's formatted date shows the "Today" label
		// instead.
		if (this.stringService.IsEqual(formattedDate, formattedTodaysDate)){
			displayedDate = this.GetString("global_label_TODAY");
		}
		
		view.SetDateValue(displayedDate);
	}

	
	/**
	 * Moving to an earlier week selects its last day and moving to a later week selects its first
	 * day. A position past the last week is ignored, as is any swipe while no day is selected.
	 * Expects a listener to be present.
	 */
	public void OnDataSliderSwipe(int swipedScreenPosition) {
		int weekEntityCount = weekItems.Count();
		if (selectedDayItem != null && selectedDayItem.weekIndex != swipedScreenPosition && weekEntityCount > swipedScreenPosition) {
			DateSliderWeekItem currentScreenWeekEntity = (DateSliderWeekItem)weekItems.GetItem(swipedScreenPosition);
			DateSliderDayItem dayentitiy;
			// A negative difference means an earlier week. For example, with the selection in week
			// 3 and a swipe to 2, day 6 is chosen, while a swipe to 4 chooses day 0.
			if (swipedScreenPosition - selectedDayItem.weekIndex < 0) {
				dayentitiy = currentScreenWeekEntity.GetDateSliderDayItemAt(6);
			} else {
				dayentitiy = currentScreenWeekEntity.GetDateSliderDayItemAt(0);
			}
			selectDayItem(dayentitiy);
			this.view.ShowDateSliderView(weekItems, selectedDayItem);
			// The listener is told about the new day even when that day is disabled, unlike a tap.
			this.dateItemClickListener.OnDateItemClick(dayentitiy.taggedDateTime);
		}

	}

	/**
	 * Notifies the listener only for enabled days and does not change the selection itself.
	 */
	public void OnDateSliderDateClick(DateSliderDayItem item) {
		if (item.isDateEnable) {
			this.dateItemClickListener.OnDateItemClick(item.taggedDateTime);
		}
	}

	public void SetDateItemClickListener(IDateItemClickListener listener) {
		this.dateItemClickListener = listener;
	}
}
