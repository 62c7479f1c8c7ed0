/*
 * Turns a list of blood-pressure entries into JSON for three logbook charts (a dated timeline, a
 * time-of-day slot chart and a day-of-week chart) and fills a weekly report model. The constructor
 * fills in a missing start or end time from the entries, reads the patient's target setting into
 * systolic and diastolic targets, and then builds the y-axis labels, target lines and filled bands
 * that all three chart outputs share. Each chart method resets the inherited bucket list and
 * refills it by the systolic section of each entry. It then turns each bucket's entries into point
 * arrays whose y is clamped to 60–200 and emits systolic series under "seriesList" and diastolic
 * series under "seriesList2". GetUpdatedBpSummaryModelForWeeklyReport writes ticks, points and
 * zone buckets into the model it is given.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.domain.bloodpressure.elog.SystolicBPTargetContainer;
import com.selritra.domain.bloodpressure.elog.SystolicBPZone;
import com.selritra.domain.bloodpressure.elog.feedback.algo.BPFeedbackHelper;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDJsonArray;
import com.selritra.framework.IWDJsonObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BucketDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.bpWeeklyReport.BPSummaryModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.bpWeeklyReport.WeeklyReportXAndYPointsModel;

public class LogbookBpLineChartModel extends LogbookLineChartModel {
    /**
     * The clamp range for plotted values and the axis bounds sent with every chart; values outside
     * it are drawn at the edge, while tooltips still show the raw reading.
     */
    private static final int yAxisMax = 200;
	private static final int yAxisMin = 60;
	/**
	 * Splits the above-target band from the out-of-target band and is also one of the y-axis
	 * labels.
	 */
	private static final int outOfTargetBoundary = 180;
	/**
	 * Set only by setTargetsFromFlag for flag values 1 to 5; any other flag leaves both at the int
	 * default of 0.
	 */
	private int systolicTarget;
	private int diastolicTarget;
	/**
	 * Built once in PopulateYAxisLabelsList and placed unchanged into each chart's JSON.
	 */
	private IWDJsonArray yAxisLabels;
	private IWDJsonArray yAxisTargets;
	/**
	 * GetUpdatedBpSummaryModelForWeeklyReport replaces this with an empty array, so chart JSON
	 * built after that call carries no bands.
	 */
	private IWDJsonArray yAxisFilledAreaList;
	private SystolicBPTargetContainer systolicTargetContainer;
	public static final int MINIMUM_REQUIRED_DATA_POINTS = 1;

	/**
	 * The super call runs first, so the inherited fields the helpers below use are in place before
	 * any of them run.
	 */
	public LogbookBpLineChartModel(IDateTime startDateTime, IDateTime endDateTime, IWDObjectList entryList){
		super(startDateTime, endDateTime, entryList);
		// When no range is given, it is derived from the entries; an empty list yields the epoch
		// as the start and the following day as the end.
		if (startDateTime == null){
			this.mStartDateTime = computeStartDateTime(entryList);
		}
		if (endDateTime == null){
			this.mEndDateTime = computeEndDateTime(entryList);
		}
		// Order matters: PopulateYAxisLabelsList reads systolicTarget and diastolicTarget, so it
		// would get zeros if it ran before the flag was read.
		setTargetsFromFlag();
		PopulateYAxisLabelsList();
	}

	/**
	 * Weekly report points use the day-of-week x position with both flags true, the clamped
	 * systolic value as y, and the one-line tooltip rather than the HTML paragraph form.
	 */
	private WeeklyReportXAndYPointsModel createWeeklyReportPoint(BPEntryDTO entry) {

		WeeklyReportXAndYPointsModel aPoint = new WeeklyReportXAndYPointsModel();

		// The x value comes from the entry's offset-shifted local time, so an entry is placed on
		// the weekday on which it was recorded.
		aPoint.x = GetDayForDayOfWeekChart(getLocalDateTime(entry), true, true);
		aPoint.y = clampToYAxis(entry.SystolicValue);
		aPoint.mTooltipString = buildShortTooltip(entry);

		return aPoint;
	}

	/**
	 * Builds the tooltip used by every chart point: one paragraph with the formatted observation
	 * time, and one with "systolic / diastolic" in bold followed by the unit text.
	 */
	private String buildDetailedTooltip(BPEntryDTO entry) {
		String tooltipString = "";
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		long unixTimeStampInMillis = entry.ObservationDateTime.UnixTimeStampInMillis;
		IDateTime observationDateTime = mMobilePlatformFactory.CreateDateTime(unixTimeStampInMillis);

		IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
		String dateTimeFormat = mResourceProvider.GetString("DATE_MMM_d_EEE_h_mm_a");
		// In 24-hour format, drop the AM/PM marker and use a 24-hour pattern
		if (mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours() && stringService.IsContains(dateTimeFormat, "a")) {
			// For a pattern such as "h:mm a", removing the marker leaves "h:mm ", and the second
			// replace turns it into "HH:mm ".
			String tempFormat = mMobilePlatformFactory.CreateStringService().ReplaceAll(dateTimeFormat, "a", "");
			dateTimeFormat = mMobilePlatformFactory.CreateStringService().ReplaceAll(tempFormat, "h:mm", "HH:mm");
		}
		// The entry's own stored offset in minutes is passed to the formatter along with its UTC
		// timestamp.
		String observationDateTimeString = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(observationDateTime, dateTimeFormat, null, entry.ObservationDateTime.TimeZoneOffsetInMins);
		// German locale in 24-hour mode gets an " Uhr" suffix after the time, matching the "Uhr"
		// unit on the day-chart axis labels.
		if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours()) {
			observationDateTimeString += " Uhr";
		}
		// Despite the variable names, glucoseValue holds the systolic reading and unitShown holds
		// the diastolic reading.
		String glucoseValue = stringService.GetStringValueOfInt(entry.SystolicValue);
		String unitShown = stringService.GetStringValueOfInt(entry.DiastolicValue);
		mutableString.AppendString("<p>").AppendString(observationDateTimeString).AppendString("</p>")
				.AppendString("<p><b>").AppendString(glucoseValue).AppendString(" / ").AppendString(unitShown)
				.AppendString("</b> ")
				.AppendString(mResourceProvider.GetString("BPEntryView_BLOOD_PRESSURE_UNIT"))
				.AppendString("</p>");
		tooltipString = mutableString.ReturnString();

		return tooltipString;
	}

	/**
	 * Same date formatting as buildDetailedTooltip, but the result is a single line break between
	 * the time and the bold systolic value, with no diastolic value and no paragraph tags.
	 */
	private String buildShortTooltip(BPEntryDTO entry) {
		String tooltipString = "";
		long unixTimeStampInMillis = entry.ObservationDateTime.UnixTimeStampInMillis;
		IDateTime observationDateTime = mMobilePlatformFactory.CreateDateTime(unixTimeStampInMillis);

		IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
		IStringService stringService = mMobilePlatformFactory.CreateStringService();

		String dateTimeFormat = mResourceProvider.GetString("DATE_MMM_d_EEE_h_mm_a");
		// In 24-hour format, drop the AM/PM marker and use a 24-hour pattern
		if (mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours() && stringService.IsContains(dateTimeFormat, "a")) {
			String tempFormat = mMobilePlatformFactory.CreateStringService().ReplaceAll(dateTimeFormat, "a", "");
			dateTimeFormat = mMobilePlatformFactory.CreateStringService().ReplaceAll(tempFormat, "h:mm", "HH:mm");

		}
		String observationDateTimeString = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(observationDateTime, dateTimeFormat, null, entry.ObservationDateTime.TimeZoneOffsetInMins);
		if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours()) {
			observationDateTimeString += " Uhr";
		}
		String glucoseValue = stringService.GetStringValueOfInt(entry.SystolicValue);

		// The value is not clamped here, so a reading of 215 shows as 215 even though its point
		// sits at 200.
		mutableString.AppendString(observationDateTimeString).AppendString("<br>")
				.AppendString("<b>").AppendString(glucoseValue).AppendString("</b> ")
				.AppendString(mResourceProvider.GetString("BPEntryView_BLOOD_PRESSURE_UNIT"));
		tooltipString = mutableString.ReturnString();

		return tooltipString;
	}

	/**
	 * Adds the entry's offset to its UTC millis so the resulting IDateTime carries the wall-clock
	 * time at which it was recorded. For example, an offset of 330 minutes adds 19,800,000 ms.
	 */
	private IDateTime getLocalDateTime(BPEntryDTO entry) {
		DateTimeInfoDTO dateTimeInfoDTO = entry.ObservationDateTime;

		int offsetInMinutes = dateTimeInfoDTO.TimeZoneOffsetInMins;
		// The product is computed in int before widening; real offsets (at most 840 minutes,
		// giving 50,400,000) stay well inside the int range.
		long offsetInMilliSeconds = (offsetInMinutes * 60 * 1000);

		IDateTime aDateTime =  mMobilePlatformFactory.CreateDateTime(dateTimeInfoDTO.UnixTimeStampInMillis + offsetInMilliSeconds);
		return aDateTime;
	}

	/**
	 * Maps 1 to Sunday through 7 to Saturday; the day-of-week chart asks only for 1 to 7.
	 */
	private String getDayLabel(int iDayOfWeek) {

		switch (iDayOfWeek) {
			case 1:
				return	mResourceProvider.GetString("LBL_SUNDAY_FOR_GRAPH");
			case 2:
				return mResourceProvider.GetString("LBL_MONDAY_FOR_GRAPH");
			case 3:
				return mResourceProvider.GetString("LBL_TUESDAY_FOR_GRAPH");
			case 4:
				return mResourceProvider.GetString("LBL_WEDNESDAY_FOR_GRAPH");
			case 5:
				return mResourceProvider.GetString("LBL_THURSDAY_FOR_GRAPH");
			case 6:
				return mResourceProvider.GetString("LBL_FRIDAY_FOR_GRAPH");
			case 7:
				return mResourceProvider.GetString("LBL_SATURDAY_FOR_GRAPH");
			// Any other number yields a null label.
			default:
				return null;
		}
	}

	/**
	 * Finds the largest zone id in the bucket and sets the bucket's upper limit to one above that
	 * zone's upper limit for the report's target. For example, a zone ending at 139 gives 140. The
	 * passed bucket is changed in place and returned.
	 */
	private BucketDTO setBucketUpperLimit(BucketDTO pBucket, BPSummaryModel mBPSummaryModel) {

		IIntList zoneIdList = pBucket.IdList;
		// Starting at 0 means a bucket with an empty id list, or with only ids at or below 0,
		// looks up zone id 0.
		int highestId = 0;
		for (int i = 0; i < zoneIdList.Count(); i++) {
			if (zoneIdList.GetItem(i) >  highestId) {
				highestId = zoneIdList.GetItem(i);
			}
		}
		// The third argument passes 0L to the helper.
		double upperLimit = BPFeedbackHelper.GetSystolicBPZoneForTargetId(mBPSummaryModel.mBPTarget, highestId, 0L).GetUpperLimit() + 1.0;
		pBucket.UpperLimit = upperLimit;
		return pBucket;
	}

	/**
	 * Reads the stored chart bucket lookups and keeps only those with Type 5, giving each a
	 * computed upper limit, before storing the list on the report model.
	 */
	private void populateBpZoneList(BPSummaryModel pBPSummaryModel) {
		IWDObjectList bpZoneList = mMobilePlatformFactory.CreateWDObjectList();

		IWDObjectList mLogbookChartBucketList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getChartBucketLookUpDAO()
				.Read(null, false).BucketList;

		// Walking backwards makes the zone list the reverse of the stored lookup order.
		for (int i = mLogbookChartBucketList.Count() - 1; i >= 0; i--) {

			BucketDTO aBucket = (BucketDTO) mLogbookChartBucketList.GetItem(i);

			// Buckets of other types are left out of the report and keep their stored UpperLimit.
			if(aBucket.Type == 5) {
				aBucket = setBucketUpperLimit(aBucket, pBPSummaryModel);
				bpZoneList.AddItem(aBucket);
			}
		}
		pBPSummaryModel.mBPZoneList = bpZoneList;

	}

	/**
	 * For example, 45 becomes 60, 215 becomes 200 and 130 is unchanged.
	 */
	private int clampToYAxis(int pValue) {

		int value = pValue;
        if(value < yAxisMin) {
        	value = yAxisMin; 
        }
        if(value > yAxisMax) {
        	value = yAxisMax;
        }
        return value; 
	}

	/**
	 * Produces one point per entry for the time-of-day chart, with x taken from the inherited time
	 * slot of the entry's local time and y from the clamped diastolic value.
	 */
	private void addDiastolicTimeSlotPoints(IWDObjectList entryList, IWDJsonArray dataPoints) {


		// The loop runs from the end, so points are appended in reverse of the bucket's entry
		// order. The same holds for the other point builders in this class.
		for(int i = entryList.Count() - 1; i >= 0; i--) {
			BPEntryDTO entry = (BPEntryDTO) entryList.GetItem(i);
			final IDateTime aDate = getLocalDateTime(entry);

			// The slot is computed from the offset-shifted time, so it reflects the local hour at
			// which the entry was recorded.
			final double eventTime = GetTimeSlot(aDate);

			int diastolicValue = clampToYAxis(entry.DiastolicValue);

			// The detailed tooltip is appended to the array CreatePointArray returns, so the chart
			// receives it alongside the x and y values.
			IWDJsonArray aPoint = this.CreatePointArray(eventTime, diastolicValue);
			String tooltipString = buildDetailedTooltip(entry);
			aPoint.Put(tooltipString);
			dataPoints.Put(aPoint);
		}
	}

	/**
	 * The logbook and showUnit flags are passed straight through to GetDayForDayOfWeekChart; the
	 * day-of-week chart passes true and false.
	 */
	private void addDiastolicDayOfWeekPoints(IWDObjectList entryList, IWDJsonArray dataPoints, boolean logbook, boolean showUnit) {

		for (int i = entryList.Count() - 1; i >= 0; i--) {
			BPEntryDTO entry = (BPEntryDTO) entryList.GetItem(i);
			// The same entry gets the same x in both the systolic and diastolic series, because
			// both are derived from its local time.
			final double x = this.GetDayForDayOfWeekChart(getLocalDateTime(entry), logbook, showUnit);

			int diastolicValue = clampToYAxis(entry.DiastolicValue);

			IWDJsonArray aPoint = this.CreatePointArray(x,diastolicValue);
			String tooltipString = buildDetailedTooltip(entry);
			aPoint.Put(tooltipString);
			dataPoints.Put(aPoint);
		}
	}

	/**
	 * The systolic counterpart of addDiastolicTimeSlotPoints; both read the same bucket entries,
	 * since PopulateBpEntries adds each entry to both lists.
	 */
	private void addSystolicTimeSlotPoints(IWDObjectList entryList, IWDJsonArray dataPoints) {


		for(int i = entryList.Count() - 1; i >= 0; i--) {
			BPEntryDTO entry = (BPEntryDTO) entryList.GetItem(i);
			final IDateTime aDate = getLocalDateTime(entry);

			final double eventTime = GetTimeSlot(aDate);


			int systolicValue = clampToYAxis(entry.SystolicValue);

			IWDJsonArray aPoint = this.CreatePointArray(eventTime,systolicValue);
			String tooltipString = buildDetailedTooltip(entry);
			aPoint.Put(tooltipString);
			dataPoints.Put(aPoint);
		}
	}

	/**
	 * The systolic counterpart of addDiastolicDayOfWeekPoints, taking the same flags.
	 */
	private void addSystolicDayOfWeekPoints(IWDObjectList entryList, IWDJsonArray dataPoints, boolean logbook, boolean showUnit) {

		for (int i = entryList.Count() - 1; i >= 0; i--) {
			BPEntryDTO entry = (BPEntryDTO) entryList.GetItem(i);
			final double x = this.GetDayForDayOfWeekChart(getLocalDateTime(entry), logbook, showUnit);

			int systolicValue = clampToYAxis(entry.SystolicValue);

			IWDJsonArray aPoint = this.CreatePointArray(x,systolicValue);
			String tooltipString = buildDetailedTooltip(entry);
			aPoint.Put(tooltipString);
			dataPoints.Put(aPoint);
		}
	}


	/**
	 * Finds the latest UTC timestamp among the entries, but takes the time zone offset from the
	 * first entry only, not from the latest one. An empty list leaves maxTime at 0, so the result
	 * is based on the day after the epoch.
	 */
	private IDateTime computeEndDateTime(IWDObjectList entryList) {
		long maxTime = 0;
		int timeZoneoffsetInMins = 0;

		if (entryList.Count() >= 1) {
			// The first entry seeds the maximum, so the loop below starts at index 1.
			BPEntryDTO firstEntry = (BPEntryDTO) entryList.GetItem(0);
			long firstEntryTime = firstEntry.ObservationDateTime.UnixTimeStampInMillis;
			timeZoneoffsetInMins = firstEntry.ObservationDateTime.TimeZoneOffsetInMins;
			maxTime = firstEntryTime;
		}

		// Ties keep the earlier value, which does not matter because only the timestamp is used.
		for (int i = 1; i < entryList.Count(); i++) {
			BPEntryDTO entry = (BPEntryDTO) entryList.GetItem(i);
			long entryTime = entry.ObservationDateTime.UnixTimeStampInMillis;

			if (entryTime > maxTime)  {
				maxTime = entryTime;
			}
		}


		IDateTime lastDate = mMobilePlatformFactory.CreateDateTime(maxTime);


		// Start of the day after the latest entry, shifted by the first entry's time zone offset
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(lastDate, null, 0);
		calendarAdapter.AddDaysOfMonth(1);

		long maxTime1 = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();

		// The cast to long keeps the product in long arithmetic.
		long offsetInMilliSeconds = ((long)timeZoneoffsetInMins * 60L * 1000L);
		maxTime1 = maxTime1 + offsetInMilliSeconds;


		IDateTime calendarAdapterLocal = mMobilePlatformFactory.CreateDateTime(maxTime1);

		return  calendarAdapterLocal;

	}

	/**
	 * Returns the earliest UTC timestamp plus the first entry's offset, without truncating to the
	 * start of the day; CreateJsonDataForDailyChart does that truncation when it builds the
	 * window.
	 */
	private IDateTime computeStartDateTime(IWDObjectList entryList) {
		long minTime = 0;
		int timeZoneOffsetInMins = 0;
		if (entryList.Count() >= 1) {
			BPEntryDTO firstEntry = (BPEntryDTO) entryList.GetItem(0);
			long firstEntryTime = firstEntry.ObservationDateTime.UnixTimeStampInMillis;
			timeZoneOffsetInMins = firstEntry.ObservationDateTime.TimeZoneOffsetInMins;
			minTime = firstEntryTime;
		}

		for (int i = 1; i < entryList.Count(); i++) {
			BPEntryDTO entry = (BPEntryDTO) entryList.GetItem(i);
			long entryTime = entry.ObservationDateTime.UnixTimeStampInMillis;

			if (entryTime < minTime)  {
				minTime = entryTime;
			}
		}

		// Here the offset is multiplied as a long, unlike getLocalDateTime, which multiplies in
		// int.
		int offsetInMinutes = timeZoneOffsetInMins;
		long offsetInMilliSeconds = (offsetInMinutes * 60L * 1000L);
		// With no entries, minTime and the offset both stay 0, so the start is the epoch.
		IDateTime firstDate = mMobilePlatformFactory.CreateDateTime(minTime + offsetInMilliSeconds);
		return firstDate;
	}

	/**
	 * Builds [number, label] pairs for the day-of-week axis, whose x positions are the integers 1
	 * to 7.
	 */
	private IWDJsonArray createNumberedLabelPair(int point, String label) {
		IWDJsonArray pair = mMobilePlatformFactory.CreateJsonArray();
		pair.Put(point);
		pair.Put(label);
		return pair;
	}

	/**
	 * Returns nine [position, label] pairs at the string positions "0.5" to "8.5". The first label
	 * is blank, and the remaining eight cover three-hour spans starting at 6 and wrapping past
	 * midnight back to 6.
	 */
	private IWDJsonArray createDayChartXAxisLabels() {
		IWDJsonArray xAxisLabels = mMobilePlatformFactory.CreateJsonArray();
		PatientLookUpDTO diabetesPatientRecord = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();

		String languageCode = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_APPICATION_LANGUAGE_CODE", "en");
		languageCode = mMobilePlatformFactory.CreateStringService().GetLowerCaseOfString(languageCode);


		// The device's 24-hour setting chooses between plain hour ranges and AM/PM ranges.
		if (mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours()) {
			// 24-hour time slot labels
			String timeUnit = (diabetesPatientRecord.CountryId == 38) ? "Uhr" : "";
			xAxisLabels.Put(createStringPair("0.5", ""));
			xAxisLabels.Put(createStringPair("1.5", "6" + timeUnit + "-9"));
			xAxisLabels.Put(createStringPair("2.5", "9" + timeUnit + "-12"));
			xAxisLabels.Put(createStringPair("3.5", "12" + timeUnit + "-15"));
			xAxisLabels.Put(createStringPair("4.5", "15" + timeUnit + "-18"));
			xAxisLabels.Put(createStringPair("5.5", "18" + timeUnit + "-21"));
			xAxisLabels.Put(createStringPair("6.5", "21" + timeUnit + "-24"));
			xAxisLabels.Put(createStringPair("7.5", "24" + timeUnit + "-3"));
			xAxisLabels.Put(createStringPair("8.5", "3" + timeUnit + "-6"));
		} else {
			// Country id 35 gets fixed "a.m"/"p.m" text, while every other country uses the
			// localized LBL_AM and LBL_PM resources.
			if (diabetesPatientRecord.CountryId == 35) {
				xAxisLabels.Put(createStringPair("0.5", ""));
				xAxisLabels.Put(createStringPair("1.5", "6a.m-9a.m"));
				xAxisLabels.Put(createStringPair("2.5", "9a.m-12p.m"));
				xAxisLabels.Put(createStringPair("3.5", "12p.m-3p.m"));
				xAxisLabels.Put(createStringPair("4.5", "3p.m-6p.m"));
				xAxisLabels.Put(createStringPair("5.5", "6p.m-9p.m"));
				xAxisLabels.Put(createStringPair("6.5", "9p.m-12a.m"));
				xAxisLabels.Put(createStringPair("7.5", "12a.m-3a.m"));
				xAxisLabels.Put(createStringPair("8.5", "3a.m-6a.m"));
			} else {
				// The spans begin at 6 in the morning to match the 24-hour branch: 6–9 at 1.5, up
				// to 3–6 at 8.5.
				xAxisLabels.Put(createStringPair("0.5", ""));
				xAxisLabels.Put(createStringPair("1.5", "6" + mResourceProvider.GetString("LBL_AM") + "-9" + mResourceProvider.GetString("LBL_AM")));
				xAxisLabels.Put(createStringPair("2.5", "9" + mResourceProvider.GetString("LBL_AM") + "-12" + mResourceProvider.GetString("LBL_PM")));
				xAxisLabels.Put(createStringPair("3.5", "12" + mResourceProvider.GetString("LBL_PM") + "-3" + mResourceProvider.GetString("LBL_PM")));
				xAxisLabels.Put(createStringPair("4.5", "3" + mResourceProvider.GetString("LBL_PM") + "-6" + mResourceProvider.GetString("LBL_PM")));
				xAxisLabels.Put(createStringPair("5.5", "6" + mResourceProvider.GetString("LBL_PM") + "-9" + mResourceProvider.GetString("LBL_PM")));
				xAxisLabels.Put(createStringPair("6.5", "9" + mResourceProvider.GetString("LBL_PM") + "-12" + mResourceProvider.GetString("LBL_AM")));
				xAxisLabels.Put(createStringPair("7.5", "12" + mResourceProvider.GetString("LBL_AM") + "-3" + mResourceProvider.GetString("LBL_AM")));
				xAxisLabels.Put(createStringPair("8.5", "3" + mResourceProvider.GetString("LBL_AM") + "-6" + mResourceProvider.GetString("LBL_AM")));
			}
		}

		return xAxisLabels;
	}

	/**
	 * Unlike createNumberedLabelPair, this stores the position as a string, matching the day-chart
	 * labels.
	 */
	private IWDJsonArray createStringPair(String pointStr, String label) {
		IWDJsonArray pair = mMobilePlatformFactory.CreateJsonArray();
		pair.Put(pointStr);
		pair.Put(label);
		return pair;
	}

	/**
	 * Replaces all five lists on every bucket before refilling them, so calling a chart method
	 * again does not append duplicate entries or points from an earlier call.
	 */
	private void resetBucketsAndPopulate(IWDObjectList pBucketList) {
		for (int i = 0; i < pBucketList.Count(); i++) {
			LogbookChartBucketModel bucket = (LogbookChartBucketModel) pBucketList.GetItem(i);
			bucket.mSystolicEntries = mMobilePlatformFactory.CreateWDObjectList();
			bucket.mDiastolicEntries = mMobilePlatformFactory.CreateWDObjectList();
			bucket.mDataPoints = mMobilePlatformFactory.CreateJsonArray();
			bucket.mSystolicDataPoints = mMobilePlatformFactory.CreateJsonArray();
			bucket.mDiastolicDataPoints = mMobilePlatformFactory.CreateJsonArray();
		}
		// Refills from the full inherited entry list, so each chart output reflects the whole
		// list.
		PopulateBpEntries(mEntryList, pBucketList);
	}

	/**
	 * Converts the patient's target setting into a systolic and diastolic pair. For example, flag
	 * 2 gives 140/90 and flag 4 gives 135/60.
	 */
	private void setTargetsFromFlag(){
		PatientLookUpDTO diabetesPatientRecord = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetPatient();
		
		int value = diabetesPatientRecord.BloodPressureTargetSettingsFlag;
		 
		// There is no default branch, so an unrecognised flag keeps whatever values the fields
		// already hold, which is 0 when called from the constructor.
		switch(value){
		case 1: systolicTarget = 130;
			diastolicTarget = 80;
			break;
		case 2: systolicTarget = 140;
			diastolicTarget = 90;
			break;
		case 3: systolicTarget = 150;
			diastolicTarget = 90;
			break;
		case 4: systolicTarget = 135;
			diastolicTarget = 60;
			break;
		case 5: systolicTarget = 120;
			diastolicTarget = 80;
			break;
		}
	}

	/**
	 * Daily-chart points use the offset-shifted local time in milliseconds as x, so they fall
	 * inside the start and end window that CreateJsonDataForDailyChart computes.
	 */
	private void addDiastolicDailyPoints(IWDObjectList entryList, IWDJsonArray dataPoints) {
		for (int i = entryList.Count() - 1; i >= 0; i--) {
			BPEntryDTO entry = (BPEntryDTO) entryList.GetItem(i);
			// The x value is local wall-clock time encoded as millis, not the raw UTC timestamp.
			final double x = getLocalDateTime(entry).GetTimeInMilliseconds();
			int diastolicValue = clampToYAxis(entry.DiastolicValue);

			IWDJsonArray aPoint = this.CreatePointArray(x,diastolicValue);
			String tooltipString = buildDetailedTooltip(entry);
			aPoint.Put(tooltipString);
			dataPoints.Put(aPoint);
		}
	}

	/**
	 * The systolic counterpart of addDiastolicDailyPoints; each point again carries the full
	 * systolic/diastolic tooltip.
	 */
	private void addSystolicDailyPoints(IWDObjectList entryList, IWDJsonArray dataPoints) {
		for (int i = entryList.Count() - 1; i >= 0; i--) {
			BPEntryDTO entry = (BPEntryDTO) entryList.GetItem(i);
			final double x = getLocalDateTime(entry).GetTimeInMilliseconds();
			int systolicValue = clampToYAxis(entry.SystolicValue);
			IWDJsonArray aPoint = this.CreatePointArray(x,systolicValue);
			String tooltipString = buildDetailedTooltip(entry);
			aPoint.Put(tooltipString);
			dataPoints.Put(aPoint);
		}
	}

	/**
	 * Unlike the other two chart methods, this one has no minimum entry count, so it also produces
	 * JSON for one entry or for none.
	 */
	public String CreateJsonDataForDailyChart() {
		resetBucketsAndPopulate(mBpBucketList);
		IWDJsonObject summary = this.mMobilePlatformFactory.CreateJsonObject();
		// Both window ends are truncated with a UTC calendar, on the same shifted millisecond
		// scale as the point x values.
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(this.mStartDateTime, "UTC", 0);
		long startTime = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
		// The end is moved to the start of the day after mEndDateTime. For example, an end at
		// 14:00 on some day becomes 00:00 on the next day, so that whole final day is inside the
		// window.
		calendarAdapter.SetDateTime(mEndDateTime);
		calendarAdapter.SetDateTime(calendarAdapter.GetDateWithOutTime());
		calendarAdapter.AddDaysOfMonth(1);
		long endTime = calendarAdapter.GetDateTime().GetTimeInMilliseconds();

		// Points must be built before the series loops below read each bucket's data point arrays.
		for(int i = 0; i < mBpBucketList.Count(); i++) {
			LogbookChartBucketModel bucketModel = (LogbookChartBucketModel) mBpBucketList.GetItem(i);
			addSystolicDailyPoints(bucketModel.mSystolicEntries, bucketModel.mSystolicDataPoints);
			addDiastolicDailyPoints(bucketModel.mDiastolicEntries, bucketModel.mDiastolicDataPoints);
		}

		summary.Put("startUnixTimeStampInMillis", startTime);
		summary.Put("endUnixTimeStampInMillis", endTime);
		summary.Put("dayNames", this.CreateDailyChartDayNames());
		summary.Put("monthNames", this.CreateDailyChartMonthNames());
		String dateFormat = mResourceProvider.GetString("DAY_TO_DAY");
		summary.Put("dateFormat", dateFormat);
		summary.Put("yAxisLabels", this.yAxisLabels);
		summary.Put("axisLabelColor", mResourceProvider.GetColorHexValue("line_chart_y_axis_label_color"));
		summary.Put("yAxisMin", yAxisMin);
		summary.Put("yAxisMax", yAxisMax);
		summary.Put("yAxisTargets", this.yAxisTargets);
		summary.Put("yAxisFilledAreaList", this.yAxisFilledAreaList);

		// Each bucket contributes exactly one series to each list, in bucket order, even when it
		// has no entries; both lists use the same point colour resource.
		IWDJsonArray seriesList = this.mMobilePlatformFactory.CreateJsonArray();
		IWDJsonArray seriesList2 = this.mMobilePlatformFactory.CreateJsonArray();
		for(int i = 0; i < mBpBucketList.Count(); i++) {
			LogbookChartBucketModel bucketModel = (LogbookChartBucketModel) mBpBucketList.GetItem(i);
			IWDJsonObject series = this.mMobilePlatformFactory.CreateJsonObject();
			series.Put("points", bucketModel.mSystolicDataPoints);
			series.Put("pointsColor", mResourceProvider.GetColorHexValue("bp_line_chart_point_color"));
			seriesList.Put(series);
		}
		summary.Put("seriesList", seriesList);

		for(int i = 0; i < mBpBucketList.Count(); i++) {
			LogbookChartBucketModel bucketModel = (LogbookChartBucketModel) mBpBucketList.GetItem(i);
			IWDJsonObject series = this.mMobilePlatformFactory.CreateJsonObject();
			series.Put("points", bucketModel.mDiastolicDataPoints);
			series.Put("pointsColor", mResourceProvider.GetColorHexValue("bp_line_chart_point_color"));
			seriesList2.Put(series);
		}
		summary.Put("seriesList2", seriesList2);
		String yAxisLabel = mResourceProvider.GetString("BPEntryView_BLOOD_PRESSURE_UNIT");
		summary.Put("yAxisLabel", yAxisLabel);

		return summary.ToJsonString();
	}

	/**
	 * Returns null when the whole entry list has fewer than three entries, so callers must handle
	 * a null result. The count is taken over all entries, not per bucket.
	 */
	public String CreateJsonDataForDayChart() {
		// At least 3 entries are required
		if(mEntryList.Count() < 3){
			return null;
		}

		// The reset comes after the count check, so a null result leaves the buckets as they were.
		resetBucketsAndPopulate(mBpBucketList);
		IWDJsonObject summary = mMobilePlatformFactory.CreateJsonObject();
		for(int i = 0; i < mBpBucketList.Count(); i++) {
			LogbookChartBucketModel bucketModel = (LogbookChartBucketModel) mBpBucketList.GetItem(i);
			addSystolicTimeSlotPoints(bucketModel.mSystolicEntries, bucketModel.mSystolicDataPoints);
			addDiastolicTimeSlotPoints(bucketModel.mDiastolicEntries, bucketModel.mDiastolicDataPoints);
		}

		summary.Put("xAxisLabels", this.createDayChartXAxisLabels());
		summary.Put("yAxisLabels", this.yAxisLabels);
		summary.Put("yAxisMin", yAxisMin);
		summary.Put("yAxisMax", yAxisMax);
		summary.Put("yAxisTargets", this.yAxisTargets);
		summary.Put("yAxisFilledAreaList", this.yAxisFilledAreaList);

		summary.Put("axisLabelColor", mResourceProvider.GetColorHexValue("line_chart_y_axis_label_color"));

		IWDJsonArray seriesList = mMobilePlatformFactory.CreateJsonArray();
		IWDJsonArray seriesList2 = mMobilePlatformFactory.CreateJsonArray();
		for(int i = 0; i < mBpBucketList.Count(); i++) {
			LogbookChartBucketModel bucketModel = (LogbookChartBucketModel) mBpBucketList.GetItem(i);
			IWDJsonObject series = mMobilePlatformFactory.CreateJsonObject();
			series.Put("points", bucketModel.mSystolicDataPoints);
			series.Put("pointsColor", mResourceProvider.GetColorHexValue("bp_line_chart_point_color"));
			seriesList.Put(series);
		}
		summary.Put("seriesList", seriesList);

		for(int i = 0; i < mBpBucketList.Count(); i++) {
			LogbookChartBucketModel bucketModel = (LogbookChartBucketModel) mBpBucketList.GetItem(i);
			IWDJsonObject series = mMobilePlatformFactory.CreateJsonObject();
			series.Put("points", bucketModel.mDiastolicDataPoints);
			series.Put("pointsColor", mResourceProvider.GetColorHexValue("bp_line_chart_point_color"));
			seriesList2.Put(series);
		}
		summary.Put("seriesList2", seriesList2);
		String yAxisLabel = mResourceProvider.GetString("BPEntryView_BLOOD_PRESSURE_UNIT");
		summary.Put("yAxisLabel", yAxisLabel);
		return summary.ToJsonString();

	}

	/**
	 * Applies the same three-entry minimum and null result as the day chart, but places each point
	 * by weekday.
	 */
	public String CreateJsonDataForDayOfWeekChart() {

		// At least 3 entries are required
		if(mEntryList.Count() < 3){
			return null;
		}

		resetBucketsAndPopulate(mBpBucketList);
		IWDJsonObject summary = mMobilePlatformFactory.CreateJsonObject();
		for(int i = 0; i < mBpBucketList.Count(); i++) {
			LogbookChartBucketModel bucketModel = (LogbookChartBucketModel) mBpBucketList.GetItem(i);
			// The logbook flag is true and the showUnit flag is false here, while weekly report
			// points pass true for both.
			addSystolicDayOfWeekPoints(bucketModel.mSystolicEntries, bucketModel.mSystolicDataPoints, true, false);
			addDiastolicDayOfWeekPoints(bucketModel.mDiastolicEntries, bucketModel.mDiastolicDataPoints, true, false);
		}

		IWDJsonArray xAxis = mMobilePlatformFactory.CreateJsonArray();

		// Labels run from Sunday at 1 to Saturday at 7, matching the numbering in getDayLabel.
		for (int i = 1; i <= 7; i++) {
			xAxis.Put(createNumberedLabelPair(i, getDayLabel(i)));
		}

		summary.Put("xAxisLabels", xAxis);
		summary.Put("yAxisLabels", this.yAxisLabels);
		summary.Put("yAxisMin", yAxisMin);
		summary.Put("yAxisMax", yAxisMax);
		summary.Put("yAxisTargets", this.yAxisTargets);
		summary.Put("yAxisFilledAreaList", this.yAxisFilledAreaList);
		summary.Put("axisLabelColor", mResourceProvider.GetColorHexValue("line_chart_y_axis_label_color"));

		IWDJsonArray seriesList = mMobilePlatformFactory.CreateJsonArray();
		IWDJsonArray seriesList2 = mMobilePlatformFactory.CreateJsonArray();
		for(int i = 0; i < mBpBucketList.Count(); i++) {
			LogbookChartBucketModel bucketModel = (LogbookChartBucketModel) mBpBucketList.GetItem(i);
			IWDJsonObject series = mMobilePlatformFactory.CreateJsonObject();
			series.Put("points", bucketModel.mSystolicDataPoints);
			series.Put("pointsColor", mResourceProvider.GetColorHexValue("bp_line_chart_point_color"));
			seriesList.Put(series);
		}
		summary.Put("seriesList", seriesList);
		for(int i = 0; i < mBpBucketList.Count(); i++) {
			LogbookChartBucketModel bucketModel = (LogbookChartBucketModel) mBpBucketList.GetItem(i);
			IWDJsonObject series = mMobilePlatformFactory.CreateJsonObject();
			series.Put("points", bucketModel.mDiastolicDataPoints);
			series.Put("pointsColor", mResourceProvider.GetColorHexValue("bp_line_chart_point_color"));
			seriesList2.Put(series);
		}
		summary.Put("seriesList2", seriesList2);
		String yAxisLabel = mResourceProvider.GetString("BPEntryView_BLOOD_PRESSURE_UNIT");
		summary.Put("yAxisLabel", yAxisLabel);
		return summary.ToJsonString();

	}


	/**
	 * Fills the passed report model in place and returns the same instance. The fields it sets are
	 * the in-target band limits and colour, the y ticks, the label formatter, one systolic point
	 * per entry and the Type 5 zone buckets.
	 */
	public BPSummaryModel GetUpdatedBpSummaryModelForWeeklyReport(BPSummaryModel pBPSummaryModel) {

		// This shared field is replaced with an empty array, so a chart JSON built afterwards on
		// this instance has no filled bands.
		yAxisFilledAreaList = mMobilePlatformFactory.CreateJsonArray();

		// The target zone comes from the report's own mBPTarget, not from the patient flag that
		// set systolicTarget.
		SystolicBPZone targetZone = BPFeedbackHelper.GetInTargetSystolicBPZoneForTargetId(pBPSummaryModel.mBPTarget, 0L);
		pBPSummaryModel.mTargetUpperLimit = targetZone.GetUpperLimit();
		pBPSummaryModel.mTargetLowerLimit = targetZone.GetLowerLimit();
		pBPSummaryModel.mBPTargetPlotColor = "#dbf4de";

		IIntList ticks = mMobilePlatformFactory.CreateIntList();

		// The third tick is the systolic value that setTargetsFromFlag gives for the same number,
		// for example 1 gives 130 and 4 gives 135. Any other target leaves the tick list empty.
		if (pBPSummaryModel.mBPTarget == 1) {
			ticks.AddItem(50);
			ticks.AddItem(100);
			ticks.AddItem(130);
			ticks.AddItem(200);
		} else if (pBPSummaryModel.mBPTarget == 2){
			ticks.AddItem(50);
			ticks.AddItem(100);
			ticks.AddItem(140);
			ticks.AddItem(200);
		} else if (pBPSummaryModel.mBPTarget == 3){
			ticks.AddItem(50);
			ticks.AddItem(100);
			ticks.AddItem(150);
			ticks.AddItem(200);
		} else if (pBPSummaryModel.mBPTarget == 5){
			ticks.AddItem(50);
			ticks.AddItem(100);
			ticks.AddItem(120);
			ticks.AddItem(200);
		} else if (pBPSummaryModel.mBPTarget == 4){
			ticks.AddItem(50);
			ticks.AddItem(100);
			ticks.AddItem(135);
			ticks.AddItem(200);
		}

		pBPSummaryModel.mYAxisTicks = ticks;
		// The formatter string is JavaScript: a value of 200 or above shows as ">200", positive
		// values show plainly, and 0 or negative values return nothing, so no label is drawn.
		pBPSummaryModel.mYAxisLabelFormatter = "function () {if (this.value >= 200) {return '>' + this.value;} else if(this.value > 0) {return this.value ;}}";
		pBPSummaryModel.mSystolicBPDataPoints = mMobilePlatformFactory.CreateWDObjectList();

		// Unlike the chart point builders, this iterates forward, so report points follow the
		// entry list order.
		for(int i = 0; i < mEntryList.Count(); i++) {
			BPEntryDTO entry = (BPEntryDTO) mEntryList.GetItem(i);
			WeeklyReportXAndYPointsModel aPointModel =  createWeeklyReportPoint(entry);
			pBPSummaryModel.mSystolicBPDataPoints.AddItem(aPointModel);
		}

		// Runs last and replaces mBPZoneList on the model.
		populateBpZoneList(pBPSummaryModel);

		return pBPSummaryModel;
	}

	/**
	 * Classifies each entry by the section id of its systolic value and adds it to every bucket
	 * whose id list contains that id. An entry whose id matches no bucket is not plotted, and one
	 * matching several buckets appears in each of them.
	 */
	protected void PopulateBpEntries(IWDObjectList entryList, IWDObjectList logbookChartBucketList) {
		for(int i = 0; i < entryList.Count(); i++) {
			BPEntryDTO entry = (BPEntryDTO)entryList.GetItem(i);
			// Diastolic values are bucketed by the systolic section as well, because the same
			// entry goes into both lists.
			int spectrumId = BPFeedbackHelper.GetBPSystolicSectionId(entry.SystolicValue, 0L);
			for(int j = 0; j < logbookChartBucketList.Count(); j++) {
				LogbookChartBucketModel bucket = (LogbookChartBucketModel) logbookChartBucketList.GetItem(j);
				// This calls mIdList.Contains on every bucket.
				if(bucket.mIdList.Contains(spectrumId)) {
					// These lists are created lazily for buckets that have not been reset, so this
					// method also works when called without resetBucketsAndPopulate.
					if(bucket.mSystolicEntries == null) {
						bucket.mSystolicEntries = mMobilePlatformFactory.CreateWDObjectList();
					}
					bucket.mSystolicEntries.AddItem(entry);
					if(bucket.mDiastolicEntries == null) {
						bucket.mDiastolicEntries = mMobilePlatformFactory.CreateWDObjectList();
					}
					bucket.mDiastolicEntries.AddItem(entry);
				}
			}
		}
	}

	/**
	 * The targets must be set before this runs. With flag 1, for example, the above-target band
	 * spans 130 to 180 and the out-of-target band spans 180 to 200.
	 */
	protected void PopulateYAxisLabelsList() {
		yAxisLabels = mMobilePlatformFactory.CreateJsonArray();
		yAxisLabels.Put(yAxisMin);
		yAxisLabels.Put(80);
		yAxisLabels.Put(100);
		yAxisLabels.Put(120);
		yAxisLabels.Put(140);
		yAxisLabels.Put(160);
		// The labels run 60, 80, 100, 120, 140, 160, 180 and 200.
		yAxisLabels.Put(outOfTargetBoundary);
		yAxisLabels.Put(yAxisMax);

		// The order is systolic first, then diastolic.
		yAxisTargets = mMobilePlatformFactory.CreateJsonArray();
		yAxisTargets.Put(systolicTarget);
		yAxisTargets.Put(diastolicTarget);

    	yAxisFilledAreaList = mMobilePlatformFactory.CreateJsonArray();

    	// The band starts at the systolic target; with both targets at 0 it would start below the
    	// axis minimum of 60.
    	IWDJsonObject aboveTargetAreaObj = mMobilePlatformFactory.CreateJsonObject();
    	aboveTargetAreaObj.Put("lowerLimit", systolicTarget);
    	aboveTargetAreaObj.Put("upperLimit", outOfTargetBoundary);
    	aboveTargetAreaObj.Put("areaColor", mResourceProvider.GetColorHexValue("bp_line_chart_above_target_area_color"));
    	yAxisFilledAreaList.Put(aboveTargetAreaObj);

    	// This band always covers the fixed range from 180 to the 200 axis top, whatever the
    	// targets are.
    	IWDJsonObject outOfTargetAreaObj = mMobilePlatformFactory.CreateJsonObject();
    	outOfTargetAreaObj.Put("lowerLimit", outOfTargetBoundary);
    	outOfTargetAreaObj.Put("upperLimit", yAxisMax);
    	outOfTargetAreaObj.Put("areaColor", mResourceProvider.GetColorHexValue("bp_line_chart_out_of_target_area_color"));
    	yAxisFilledAreaList.Put(outOfTargetAreaObj);
	}
}
