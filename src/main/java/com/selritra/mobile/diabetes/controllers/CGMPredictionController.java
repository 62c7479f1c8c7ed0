/*
 * Drives a screen that shows recent CGM glucose readings and a predicted glucose range on a chart,
 * with a time slider in 5-minute steps from 45 minutes before now to 120 minutes after it.
 * OnCreate registers for notifications, and OnViewLoaded builds the slider, fetches the stored
 * prediction lookup, sets the chart range, loads predicted points and 10 past-reading slots, and
 * hands the chart model to the view. Slider moves arrive through OnSliderProgressChanged, which
 * maps sliderIndex either to a reading in bgEntries or to a predicted point and refreshes the
 * heading, value and blue line. Notifications carrying a CGMBGSyncResponseDTO only enable the
 * refresh button, and a refresh reruns the whole OnViewLoaded sequence.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.CGMBGSyncResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.GlucosePredictionLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PredictedGlucoseDTO;
import com.selritra.mobile.diabetes.util.ChartUtil;
import com.selritra.mobile.diabetes.viewmodel.TimeSliderTickModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.GlucosePredictionChartModel;
import com.selritra.mobile.diabetes.views.ICGMPredictionView;

/**
 * Controller of the CGM Prediction UI
 * 
 */
public class CGMPredictionController extends Presenter implements
		INotificationListener {

	public static final String TAG = "CGMPredictionController";

	/**
	 * Width in minutes of one slider step; nowSliderIndex is 45 divided by this, so the hard-coded
	 * 9 in the bgEntries lookups holds only while it stays 5.
	 */
	private static final int TICK_STEP_MINUTES = 5;
	/**
	 * The same 5-minute step in milliseconds (5 × 60 × 1000), used to walk timestamps of readings
	 * and predicted points.
	 */
	private static final int FIVE_MINUTES_IN_MILLIS = 300000;

	/**
	 * The same id is registered in RegisterNotifications and passed to view.StartTimer; events
	 * arriving under it disable the refresh button.
	 */
	private static final int TIMER_EVENT_ID = 416;

	private ICGMPredictionView view;

	private INotificationCenter notificationCenter;

	/**
	 * Predicted points in slider order: item 0 belongs to sliderIndex 10, the first step after
	 * now, and its timestamps carry the user time-zone shift once loaded.
	 */
	private IWDObjectList predictedGlucosePoints;

	private ICalendarAdapter calendarAdapter;

	/**
	 * After loadBgEntries, exactly 10 readings ordered newest first: item 0 is the now slot and
	 * item 9 is 45 minutes earlier, so slider position k (0..9) reads item 9 - k.
	 */
	private IWDObjectList bgEntries;

	private GlucosePredictionChartModel graphModel;

	private IWDObjectList timeSliderTicks;
	private IStringList timeLabels;

	/**
	 * Slider bounds as minutes of the day, 45 before and 120 after currentMinOfDay; with now at
	 * 600 (10:00 AM) they are 555 and 720.
	 */
	private int startMinOfDay;
	private int endMinOfDay;

	/**
	 * Upper bound of the tick loop in setupTimeSlider, which starts at 3; 165 / 5 + 3 = 36 gives
	 * 34 positions.
	 */
	private long tickCount;

	private int currentMinOfDay;

	/**
	 * Selected slider position, 0..33 with the default window; positions below nowSliderIndex are
	 * past readings and positions above it are predictions.
	 */
	private int sliderIndex;

	/**
	 * Set by each slider change; when true, future positions show high, predicted and low values
	 * instead of a single value.
	 */
	private boolean isOnPause;

	/**
	 * Slider position of the current time, (currentMinOfDay - startMinOfDay) / 5 = 45 / 5 = 9.
	 */
	private int nowSliderIndex;

	/**
	 * Clock label of the selected position, substituted for "$time" in heading strings by
	 * replaceTimeToken.
	 */
	private String currentTimeLabel;

	private IFormatDataType formatDataType;

	private IDateTime currentDateTime;

	private IStringService stringService;

	private IDateTime chartStartTime;
	private IDateTime chartEndTime;

	/**
	 * Loaded in OnViewLoaded; its PredictionDateTimeInMillis is what incoming sync responses are
	 * compared with.
	 */
	private GlucosePredictionLookUpDTO glucosePredictionLookUp;

	public CGMPredictionController(ICGMPredictionView view) {
		super(view);
		this.view = view;
		// OnCreate runs from the constructor, so registration and predictedGlucosePoints exist as
		// soon as the controller is built; loadPredictionPoints relies on that list being
		// non-null.
		this.OnCreate();
	}

	private void RegisterNotifications() {
		// Each id registered here must be removed again in UnRegisterNotifications, which
		// OnDestroy calls.
		notificationCenter.RegisterNotificationListener(TIMER_EVENT_ID, this);
		notificationCenter.RegisterNotificationListener(415, this);
		notificationCenter.RegisterNotificationListener(522, this);
	}

	private void UnRegisterNotifications() {
		notificationCenter.UnRegisterNotificationListener(TIMER_EVENT_ID, this);
		notificationCenter.UnRegisterNotificationListener(415, this);
		notificationCenter.UnRegisterNotificationListener(522, this);
	}

	/**
	 * Compares the GlucosePredictionDTO received from most recent sync with the
	 * currently displayed prediction.
	 * 
	 * @param response
	 * @return true if the received prediction time differs from the displayed
	 *         one
	 */
	private boolean isPredictionChanged(CGMBGSyncResponseDTO response) {
		// A null response or one without a GlucosePrediction counts as unchanged; with nothing
		// shown yet any received prediction counts as a change, otherwise only a different
		// prediction timestamp does.
		if (response != null) {
			GlucosePredictionLookUpDTO tempPrediction = response.GlucosePrediction;
			if (tempPrediction != null
					&& (glucosePredictionLookUp == null || tempPrediction.PredictionDateTimeInMillis != glucosePredictionLookUp.PredictionDateTimeInMillis)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String GetClassName() {
		return "CGMPredictionController";
	}

	public void OnCloseButtonClick() {
		view.OnCloseButtonClicked();
	}

	public void OnInfoIconClick() {
		String title = GetString("CGM_PREDICTION_INFO_DIALOG_TITLE");
		String message = GetString("CGM_PREDICTION_INFO_DIALOG_DESCRIPTION");

		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(mResourceProvider.GetString("global_label_OK"));
		IDialogAttributes attribs = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, buttons);
		attribs.SetLogoImageName(mResourceProvider
				.GetString("icon_get_started_info"));
		attribs.SetDialogType(3);
		view.ShowInfoIconPopup(attribs);
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		// formatDataType and stringService are used by setupTimeSlider and every value-to-text
		// conversion, so OnCreate must have run before OnViewLoaded.
		formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		predictedGlucosePoints = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();
		stringService = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateStringService();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		RegisterNotifications();
	}

	@Override
	public void OnDestroy() {
		// Listeners are removed before view is set to null because OnNotificationEvent
		// dereferences view.
		UnRegisterNotifications();
		view = null;
		predictedGlucosePoints = null;
		graphModel = null;
		currentDateTime = null;
		bgEntries = null;
		super.OnDestroy();
	}

	@Override
	public void OnNotificationEvent(int eventType, IWDObject obj) {
		switch (eventType) {
		case TIMER_EVENT_ID:
			view.DisableRefreshButton();
			break;
		case 415:
		case 522:
			// Both ids are handled the same way; the payload is cast to CGMBGSyncResponseDTO, and
			// here the button is only ever enabled, never disabled.
			CGMBGSyncResponseDTO response = (CGMBGSyncResponseDTO) obj;
			if (isPredictionChanged(response)) {
				view.EnableRefreshButton();
			}
			break;
		default:
			break;
		}
	}

	public void OnPauseButtonClick() {
		view.StopTimer();
		// The three values are shown only for positions after now, where getPredictedGlucoseDTO
		// maps sliderIndex 10 to predicted point 0.
		if (sliderIndex > nowSliderIndex) {
			view.SetOnPauseGlucoseValue(
					stringService
							.GetStringValueOfInt(getPredictedGlucoseDTO().HighPredictedGlucoseValue),
					stringService
							.GetStringValueOfInt(getPredictedGlucoseDTO().PredictedGlucoseValue),
					stringService
							.GetStringValueOfInt(getPredictedGlucoseDTO().LowPredictedGlucoseValue));
		}
	}

	public void OnPlayButtonClick() {
		// At or after now the slider is set back to its current index and label; before now the
		// graph animation is started instead, and the timer restarts from sliderIndex either way.
		if (sliderIndex >= nowSliderIndex) {
			view.SetTimeSliderPosition(sliderIndex, currentTimeLabel);
		} else {
			view.PlayPauseGraphAnimation(true);
		}
		view.StartTimer(TIMER_EVENT_ID, sliderIndex);
	}

	public void OnRefreshButtonClick() {
		// Reruns the full load, which rebuilds labels, ticks, chart model and readings and
		// restarts the timer.
		view.DisableRefreshButton();
		OnViewLoaded();
	}

	public void OnSliderProgressChanged(int value, boolean isOnPause) {
		this.isOnPause = isOnPause;
		// A change made while paused stops the timer and graph animation before the new position
		// is shown.
		if (isOnPause) {
			view.StopTimer();
			view.PlayPauseGraphAnimation(false);
		}
		sliderIndex = value;
		// An index past the last label, 33 with the default window, snaps back to the now
		// position.
		if (sliderIndex > (timeLabels.Count() - 1)) {
			sliderIndex = nowSliderIndex;
		}
		// currentTimeLabel must be set before updateHeading, because replaceTimeToken substitutes
		// it into the heading text.
		currentTimeLabel = timeLabels.GetItem(sliderIndex);
		updateHeading(sliderIndex);
		updateBlueLine();
		view.SetTimeSliderPosition(sliderIndex, currentTimeLabel);
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// currentDateTime is captured once per load; slider minutes, chart range and the fallback
		// search time in loadBgEntries all derive from it, so they stay consistent until the next
		// refresh.
		currentDateTime = mMobilePlatformFactory.CreateDateTime();
		timeLabels = mMobilePlatformFactory.CreateStringList();
		timeSliderTicks = mMobilePlatformFactory.CreateWDObjectList();
		calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(
				currentDateTime, null, 0);
		currentMinOfDay = calendarAdapter.GetMinsOfTheDay();
		// Example: at 10:00 AM currentMinOfDay is 600, so the slider runs from 555 (9:15 AM) to
		// 720 (12:00 PM).
		startMinOfDay = calendarAdapter.GetMinsOfTheDay() - 45;
		endMinOfDay = calendarAdapter.GetMinsOfTheDay() + 120;

		glucosePredictionLookUp = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetGlucosePredictionLookUpDTO();

		// Order matters: initChartRange creates graphModel and the chart times that the two load
		// methods use, and loadBgEntries needs the predicted points already loaded to locate the
		// now slot.
		setupTimeSlider();
		updateLastPredictionTime();
		initChartRange();
		loadPredictionPoints();
		loadBgEntries();
		view.PrepareGraphView(graphModel);
		view.DisableRefreshButton();
	}

	private void setupTimeSlider() {
		timeLabels.RemoveAll();
		timeSliderTicks.RemoveAll();
		int minOfDay = startMinOfDay;
		String times;
		String nowLabel = "";
		// Example: (720 - 555) / 5 + 3 = 36, and the loop from 3 to 36 adds 34 labels, index 0 at
		// 9:15 AM through index 33 at 12:00 PM.
		tickCount = ((endMinOfDay - minOfDay) / TICK_STEP_MINUTES) + 3;
		sliderIndex = nowSliderIndex = (currentMinOfDay - minOfDay)
				/ TICK_STEP_MINUTES;
		// The counter i runs 3 above the label index, so i % 3 == 0 marks labels 0, 3, 6 ... 33 as
		// ticks, 12 ticks in all.
		for (int i = 3; i <= tickCount; i++) {
			boolean isLabelVisible = true;
			times = formatDataType.FormatMinutes(minOfDay, "h:mm a");
			timeLabels.AddItem(times);
			// The label list keeps clock text even at now; only the tick gets the NOW caption, and
			// index 9 is i = 12, so the now tick is also visible.
			if (i % 3 == 0 && i >= 3) {
				if (minOfDay == currentMinOfDay) {
					nowLabel = GetString("global_label_NOW");
					times = nowLabel;
				}
				// Only ticks with i divisible by 12 show their caption: i = 12, 24 and 36, which
				// are now, one hour later and two hours later.
				if (i % 12 != 0) {
					isLabelVisible = false;
				}
				timeSliderTicks.AddItem(new TimeSliderTickModel(isLabelVisible,
						times));
			}
			minOfDay += TICK_STEP_MINUTES;
		}
		// The maximum slider value is the last label index, 33 for the default window.
		view.ShowTimeSlider(timeSliderTicks, timeLabels, sliderIndex,
				timeLabels.Count() - 1);
		view.StartTimer(TIMER_EVENT_ID, sliderIndex);
	}

	/**
	 * Creates a date time shifted by the given number of hours from the
	 * current date time.
	 * 
	 * @param hours
	 * @return the shifted date time
	 */
	private IDateTime createDateTimeAtOffset(int hours) {
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(currentDateTime, null, 0);
		calendarAdapter.AddHoursAndMinsOfDay(hours, 0);
		return calendarAdapter.GetDateTime();
	}

	/**
	 * method to provide the current BG Value depending on slider positions.
	 * 
	 * @return {@link int}
	 */
	private int getCurrentBgValue() {
		// Valid only for sliderIndex 0..9, where 9 - sliderIndex picks item 0 (now) through item 9
		// (45 minutes ago); callers reach it only at or before now.
		return (int) ((CGMBgEntryDTO) bgEntries.GetItem((9 - sliderIndex))).BGValue;
	}

	private DateTimeInfoDTO createDateTimeInfo(long unixTimgInMillis) {
		DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
		// The timestamp is kept as given with zero offset, so placeholder readings carry the same
		// UTC value that loadBgEntries searched for.
		dateTimeInfoDTO.OlsonId = "";
		dateTimeInfoDTO.TimeZoneOffsetInMins = 0;
		dateTimeInfoDTO.UnixTimeStampInMillis = unixTimgInMillis;
		return dateTimeInfoDTO;
	}

	/**
	 * Method to return the current BG Value text.
	 * 
	 * @return {@link String}
	 */
	private String getBgValueText() {
		int bgValue = getCurrentBgValue();
		String bgValueText;
		// Placeholder slots from loadBgEntries have BGValue 0, so a zero reading is shown as this
		// text rather than as "0".
		if (bgValue == 0) {
			bgValueText = "_ _";
		} else {
			bgValueText = stringService.GetStringValueOfInt(bgValue);
		}
		return bgValueText;
	}

	/**
	 * method to replace the "$time" token in a string with the current time
	 * label.
	 * 
	 * @return {@link String}
	 */
	private String replaceTimeToken(String text) {
		return stringService.ReplaceAll(text, "$time", currentTimeLabel);
	}

	/**
	 * method to provide predicted BG value depending on slider positions.
	 * 
	 * @return {@link int}
	 */
	private int getPredictedGlucoseValue() {
		// Slider index 10 maps to predicted point 0 and index 33 to point 23; any position up to
		// now yields 0.
		if (sliderIndex - 10 >= 0) {
			return ((PredictedGlucoseDTO) predictedGlucosePoints
					.GetItem(sliderIndex - 10)).PredictedGlucoseValue;
		} else {
			return 0;
		}
	}

	/**
	 * Method to provide PredictedGlucoseDTO depending on slider positions.
	 * 
	 * @return {@link PredictedGlucoseDTO}
	 */
	private PredictedGlucoseDTO getPredictedGlucoseDTO() {
		// Callers reach this only for positions after now, where the same sliderIndex - 10 mapping
		// as getPredictedGlucoseValue applies.
		if (sliderIndex - 10 >= 0) {
			return (PredictedGlucoseDTO) predictedGlucosePoints
					.GetItem(sliderIndex - 10);
		} else {
			return (PredictedGlucoseDTO) predictedGlucosePoints
					.GetItem(sliderIndex);
		}
	}

	/**
	 * method to provide PredictedObservation time depending on slider
	 * positions.
	 * 
	 * @return {@link long}
	 */
	private long getPredictedObservationTime() {
		// For positions after now this is the shifted timestamp stored by loadPredictionPoints.
		if (sliderIndex - 10 >= 0) {
			return ((PredictedGlucoseDTO) predictedGlucosePoints
					.GetItem(sliderIndex - 10)).ObservationDateTimeInMillis;
		}
		return 0;
	}

	/**
	 * method to provide observation time for blue line on slider changed.
	 * 
	 * @return {@link long}
	 */
	private long getBlueLineTime() {
		// Same 9 - sliderIndex mapping as getCurrentBgValue, so only positions 0..9 are valid.
		CGMBgEntryDTO bgEntry = (CGMBgEntryDTO) bgEntries
				.GetItem((9 - sliderIndex));
		IDateTime dateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime();
		// The offset in minutes times 60000 gives milliseconds; adding it puts the reading's UTC
		// time on the same shifted scale as the predicted points.
		int timeZoneOffset = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime)
				* 60000;
		return (bgEntry.ObservationDateTime.UnixTimeStampInMillis + timeZoneOffset);
	}

	private void initChartRange() {
		// The chart spans one hour before to two hours after the load time, wider than the
		// slider's 45 minutes of history; at 10:00 AM that is 9:00 AM to 12:00 PM.
		chartStartTime = createDateTimeAtOffset(-1);
		chartEndTime = createDateTimeAtOffset(2);
		graphModel = new GlucosePredictionChartModel(chartStartTime,
				chartEndTime, false, currentDateTime);
	}

	private void buildPredictedRangePoints() {
		// Replaces predictedGlucosePoints with a new list of synthetic points, so graphModel must
		// already exist from initChartRange.
		predictedGlucosePoints = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateWDObjectList();
		IDateTime dateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime();
		int timeZoneOffset = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime)
				* 60000;
		long currentTimeInMillis = dateTime.GetTimeInMilliseconds()
				+ timeZoneOffset;
		int value = 250;
		int highValue = 260;
		int lowValue = 240;
		// 25 points, each 5 minutes after the previous, starting at now plus 5 minutes on the
		// shifted scale.
		for (int i = 0; i <= 24; i++) {
			PredictedGlucoseDTO glucose = new PredictedGlucoseDTO();
			// Example: the first point is high 265, value 250, low 235, and the last (i = 24) is
			// high 385, value 274, low 115, so the band widens by 10 per step.
			highValue += 5;
			glucose.HighPredictedGlucoseValue = highValue;
			glucose.PredictedGlucoseValue = value++;
			lowValue -= 5;
			glucose.LowPredictedGlucoseValue = lowValue;
			currentTimeInMillis += FIVE_MINUTES_IN_MILLIS;
			glucose.ObservationDateTimeInMillis = currentTimeInMillis;
			predictedGlucosePoints.AddItem(glucose);
		}
		graphModel.setGlucosePredictedRangePoints(predictedGlucosePoints);
	}

	private void loadPredictionPoints() {
		// Cleared first, so without a lookup or with an empty PredictedGlucoseList the list stays
		// empty and nothing is handed to the chart.
		predictedGlucosePoints.RemoveAll();
		if ((glucosePredictionLookUp != null)
				&& (glucosePredictionLookUp.PredictedGlucoseList.Count() > 0)) {
			IDateTime dateTime = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().CreateDateTime();
			int timeZoneOffset = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().GetTimeZoneProvider()
					.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime)
					* 60000;
			for (int index = 0; index < glucosePredictionLookUp.PredictedGlucoseList
					.Count(); index++) {
				PredictedGlucoseDTO glucose = (PredictedGlucoseDTO) glucosePredictionLookUp.PredictedGlucoseList
						.GetItem(index);
				// The offset is added to the DTO objects taken from the lookup, with no copy made
				// here, matching the shift applied in getBlueLineTime.
				glucose.ObservationDateTimeInMillis += (long) timeZoneOffset;
				predictedGlucosePoints.AddItem(glucose);
			}
			graphModel.setGlucosePredictedRangePoints(predictedGlucosePoints);
		}
	}

	private void loadBgEntries() {
		IWDObjectList objectList = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getCGMBgEntryDAO()
				.GetCGMBGEntryListBetweenDateTimesQueryDTO(chartStartTime,
						chartEndTime);
		// The chart receives every reading the DAO returns for the full chart range, while
		// bgEntries below keeps only the 10 slider slots.
		graphModel.loadCgmBgData(objectList);
		bgEntries = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateWDObjectList();
		IDateTime dateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime();
		int timeZoneOffset = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime)
				* 60000;
		// Starts one 5-minute step before the first predicted point, in UTC, which is the now
		// slot. Without predicted points the current time is used, so loadPredictionPoints must run first.
		long searchTime = predictedGlucosePoints.Count() > 0 ? ((PredictedGlucoseDTO) predictedGlucosePoints
				.GetItem(0)).ObservationDateTimeInMillis
				- (timeZoneOffset + FIVE_MINUTES_IN_MILLIS) : currentDateTime.GetTimeInMilliseconds();
		// Fills exactly 10 slots, stepping back 5 minutes each time to cover now-45 through now.
		// Each slot is matched against any DAO entry with the same timestamp. A slot without an
		// exact timestamp match gets a placeholder with BGValue 0, which getBgValueText shows as
		// "_ _".
		for (int index = 0; index < 10; index++) {
			CGMBgEntryDTO found = findBgEntry(objectList, searchTime);
			if (found != null) {
				bgEntries.AddItem(found);
			} else {
				CGMBgEntryDTO bgEntry = new CGMBgEntryDTO();
				bgEntry.ObservationDateTime = createDateTimeInfo(searchTime);
				bgEntry.BGValue = 0.0;
				bgEntries.AddItem(bgEntry);
			}
			searchTime -= FIVE_MINUTES_IN_MILLIS;
		}
	}

	private CGMBgEntryDTO findBgEntry(IWDObjectList entries, long time) {
		// Linear scan returning the first entry whose UTC timestamp equals time to the
		// millisecond; an entry even 1 ms off is not found.
		for (int i = 0; i < entries.Count(); i++) {
			CGMBgEntryDTO entry = (CGMBgEntryDTO) entries.GetItem(i);
			if (entry.ObservationDateTime.UnixTimeStampInMillis == time) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * method to update heading label and value text depending on slider
	 * positions.
	 */
	private void updateHeading(int sliderIndex) {
		// Compares the parameter, which shadows the field; OnSliderProgressChanged passes the
		// field's value, so helpers that read the field see the same index.
		if (sliderIndex > this.nowSliderIndex) {
			view.SetHeading(GetString("predicted_glucose_color"),
					replaceTimeToken(GetString("CGM_GLUCOSE_PREDICTED_VALUE_AT_TIME_LBL")));
			// Paused future positions show the high, predicted and low band; while playing only
			// the middle predicted value is shown.
			if (isOnPause) {
				view.SetOnPauseGlucoseValue(
						stringService
								.GetStringValueOfInt(getPredictedGlucoseDTO().HighPredictedGlucoseValue),
						stringService
								.GetStringValueOfInt(getPredictedGlucoseDTO().PredictedGlucoseValue),
						stringService
								.GetStringValueOfInt(getPredictedGlucoseDTO().LowPredictedGlucoseValue));
			} else {
				view.SetGlucoseValue(stringService.GetStringValueOfInt(getPredictedGlucoseValue()),
						GetString("predicted_glucose_color"));
			}
		} else if (sliderIndex == this.nowSliderIndex) {
			view.SetHeading(GetString("predicted_glucose_color"),
					replaceTimeToken(GetString("CGM_GLUCOSE_VALUE_AT_TIME_LBL")));
			view.SetGlucoseValue(getBgValueText(),
					GetString("predicted_glucose_text_color"));
		} else {
			// Positions before now use the past color for both the heading and the reading.
			view.SetHeading(GetString("predicted_glucose_past_value_color"),
					replaceTimeToken(GetString("CGM_GLUCOSE_VALUE_AT_TIME_LBL")));
			view.SetGlucoseValue(getBgValueText(),
					GetString("predicted_glucose_past_value_color"));
		}
	}

	/**
	 * method to update last glucose prediction time label text.
	 */
	private void updateLastPredictionTime() {
		// With no lookup the last-prediction label is left as it was.
		if (glucosePredictionLookUp == null) {
			return;
		}
		IDateTime lastPredictionTime = mMobilePlatformFactory
				.CreateDateTime(glucosePredictionLookUp.PredictionDateTimeInMillis);
		// The offset is taken for currentDateTime, not for the prediction time, and handed to
		// ChartUtil.prepareDisplayTime for formatting.
		int offset = mMobilePlatformFactory.GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(currentDateTime);
		String lastPredictionTimeText = stringService.ReplaceAll(
				GetString("CGM_GLUCOSE_LAST_PREDICTION_TIME"),
				"$time",
				ChartUtil.prepareDisplayTime(lastPredictionTime, null, offset));
		view.SetLastGlucosePredictionTime(lastPredictionTimeText);
	}

	/**
	 * method to update blue line on graph depending on slider positions.
	 */
	private void updateBlueLine() {
		// Past positions move the blue line to the matching reading and positions after now to the
		// predicted point.
		if (sliderIndex < nowSliderIndex) {
			view.UpdateBlueLineOnGraph(getBlueLineTime(), getCurrentBgValue());
		} else if (sliderIndex == nowSliderIndex) {
			// At now the line is first set to the current reading and then removed through the
			// view.
			view.SetBlueLineOnGraph(getBlueLineTime(), getCurrentBgValue());
			view.RemoveBlueLineOnGraph();
		} else {
			view.UpdateBlueLineOnGraph(getPredictedObservationTime(),
					getPredictedGlucoseValue());
		}
	}

	/*
	 * This method is used to prepare the dummy data for Prediction chart.
	 */
	public void prepareDummyData() {
		// Replaces bgEntries with 14 synthetic readings, values 250 to 263, newest first; the
		// first is stamped at the current time and the last 65 minutes earlier, with no time-zone
		// shift.
		bgEntries = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateWDObjectList();
		IDateTime dateTime = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime();
		MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
		long currentTimeInMillis = dateTime.GetTimeInMilliseconds()
				+ FIVE_MINUTES_IN_MILLIS;
		mMobilePlatformFactory.CreateDateTime(
				dateTime.GetTimeInMilliseconds() - 3600000L);
		int value = 250;
		for (int index = 0; index <= 13; index++) {
			CGMBgEntryDTO bgEntry = new CGMBgEntryDTO();
			bgEntry.BGValue = value++;
			currentTimeInMillis -= FIVE_MINUTES_IN_MILLIS;
			bgEntry.ObservationDateTime = createDateTimeInfo(currentTimeInMillis);
			bgEntries.AddItem(bgEntry);
		}
		// graphModel must already exist, so this works only after initChartRange;
		// buildPredictedRangePoints then supplies 25 synthetic predictions.
		graphModel.loadCgmBgData(bgEntries);
		buildPredictedRangePoints();
	}
}
