/*
 * Decides whether a CGM glucose reading produces feedback and which stored message it shows.
 * IsFeedbackApplicable must run first: it builds a message id with CGMGlucoseAlgo, loads the
 * matching message content through the glucose data reader, and fills in the "$time" placeholder
 * from the latest bolus. IsActionNeeded then works from that stored content. If it is called
 * earlier, or for a reading whose device id is not 1, it finds no content and returns false.
 */
package com.selritra.domain.diabetes.elog.cgm.feedback;

import com.selritra.domain.core.elog.feedback.ObservationFeedback;
import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.diabetes.elog.cgm.Glucose;
import com.selritra.domain.diabetes.elog.cgm.datareader.IGlucoseDataReader;
import com.selritra.domain.diabetes.elog.cgm.feedback.algo.CGMGlucoseAlgo;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.feedback.FeedbackMessageContent;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class GlucoseFeedback extends ObservationFeedback {
	private Glucose glucose;
	private FeedbackMessageContent messageContent;
	private int contextCode;
	private boolean hasBolusAdvice;
	private boolean hasCarbEntry;
	private int timeWindowHours;
	private boolean useAltRanges;

	private static final int DEFAULT_TIME_WINDOW = 300;
	private static final int DEFAULT_PRIORITY = 2;

	public static final int CGM_Dexcom = 1;
	public static final String CLASS_NAME = "GlucoseFeedback";
	public static final int MINUTES_IN_2_HOURS = 120;
	private final int algoType;

	public static final int CGM_LIBRE_FREESTYLELIBRE2 = 2;
	public static final int CGM_LIBRE_FREESTYLELIBRE3 = 3;

	/**
	 * This constructor leaves glucose, contextCode and the flags at their defaults, so the time
	 * window is 0 minutes and message ids are built with default glucose ranges.
	 */
	public GlucoseFeedback(final Glucose glucose, final int algoType) {
		super(glucose);
		this.algoType = algoType;
	}

	public GlucoseFeedback(final Glucose glucoseObservation,
			final int algoType, final int contextCode,
			final boolean hasBolusAdvice, final boolean hasCarbEntry,
			final int timeWindowForFeedbackApplicability,
			final boolean useAltRanges) {
		super(glucoseObservation);
		this.glucose = glucoseObservation;
		this.algoType = algoType;
		this.contextCode = contextCode;
		this.hasBolusAdvice = hasBolusAdvice;
		this.hasCarbEntry = hasCarbEntry;
		this.timeWindowHours = timeWindowForFeedbackApplicability;
		this.useAltRanges = useAltRanges;
	}

	// if there are 3 messages of same id in last recent 4 messages, don't
	// generate feedback
	private boolean isMessageRepeated() {
		final IGlucoseDataReader glucoseDataReader = DiabetesDataReaderFactoryLocator
				.GetDiabetesDataReaderFactory().GetGlucoseDataReader();
		final IWDObjectList latestRecords = glucoseDataReader
				.GetLatestFourGlucose(observation.GetPatientId());
		int matchCount = 0;

		// The loop starts at index 1, so the first returned record is never compared; with four
		// records, indices 1 to 3 are checked and all three must match to reach the threshold of
		// 3.
		for (int i = 1; i < latestRecords.Count(); i++) {
			final Glucose glu = (Glucose) latestRecords.GetItem(i);
			// Uses the short CGMGlucoseAlgo constructor, so each past reading is classified with
			// default ranges from its own value and trend plus the current bolus state.
			final CGMGlucoseAlgo gluAlgo = new CGMGlucoseAlgo(glu, algoType);
			final IStringService StringService = PlatformFactoryLocator
					.GetPlatformFactory().CreateStringService();
			if (StringService.IsEqual(gluAlgo.GetMessageId(),
					messageContent.GetMessageId()))
				matchCount++;
		}

		if (matchCount >= 3)
			return true;

		else
			return false;
	}

	private void replaceTimePlaceholder(
			FeedbackMessageContent patientSpecificMessageContent,
			MedAdministration latestMedAdminObservation) {
		if (latestMedAdminObservation != null) {
			// Whole minutes since the bolus, truncated by integer division; for example, a bolus
			// 45.9 minutes ago gives 45.
			long minAgo = (PlatformFactoryLocator.GetPlatformFactory()
					.CreateDateTime().GetTimeInMilliseconds() - latestMedAdminObservation
					.GetObservationDateTime().GetTimeInMilliseconds())
					/ (60 * 1000);
			// "$time" is replaced only inside the two-hour window, with the minutes remaining: a
			// bolus 45 minutes ago gives "75". With no bolus, or an older one, the placeholder
			// text stays as it is.
			if (minAgo < MINUTES_IN_2_HOURS) {
				IStringService StringService = PlatformFactoryLocator
						.GetPlatformFactory().CreateStringService();
				String patientSpecificMessage = StringService.ReplaceAll(
						patientSpecificMessageContent.GetMessageContent(),
						"$time", StringService
								.GetStringValueOfInt((int) (MINUTES_IN_2_HOURS - minAgo)));
				patientSpecificMessageContent
						.SetMessageContent(patientSpecificMessage);
			}
		}
	}

	public String GetClassName() {
		return CLASS_NAME;
	}

	public FeedbackMessageContent GetFeedbackMessageContent() {
		return messageContent;
	}

	@Override
	protected int GetObservationSpecificFeedbackApplicableTimeWindow() {
		// Converts the configured hours to minutes; for example, 5 gives 300.
		return timeWindowHours * 60;
	}

	protected boolean IsFeedbackComponentUpdated() {
		return false;
	}

	public boolean IsActionNeeded() {
		boolean actionNeeded = false;
		if (observation == null || messageContent == null)
			return false;
		// Only category 1 messages can need action. isMessageRepeated reads stored readings and
		// dereferences messageContent, which the null check above guarantees is set.
		if (messageContent.GetMessageCategory() == 1) {
			actionNeeded = true;
			if (isMessageRepeated())
				actionNeeded = false;
		}
		return actionNeeded;
	}

	public boolean IsFeedbackApplicable() throws DomainObjectNotFoundException {
		if(!super.IsFeedbackApplicable())
			return false;
	
		CGMGlucoseAlgo gluAlgo = new CGMGlucoseAlgo((Glucose) observation,
				algoType, contextCode, hasBolusAdvice, hasCarbEntry,useAltRanges);
		// Readings from any device id other than 1 are applicable without a message lookup, so
		// messageContent is not set for them.
		if ((((Glucose) observation).GetCgmDeviceId() != 1))
			return true;
		else {
			String messageID = gluAlgo.GetMessageId();
			if (messageID == null)
				return false;

			final IGlucoseDataReader glucoseDataReader = DiabetesDataReaderFactoryLocator
					.GetDiabetesDataReaderFactory().GetGlucoseDataReader();
			messageContent = glucoseDataReader.GetFeedbackMessageContent(
					observation.GetPatientId(), messageID);
			// A message id with no stored content is reported as an error, with the id placed in
			// the exception text.
			if (messageContent == null) {
				IStringService stringService = PlatformFactoryLocator
						.GetPlatformFactory().CreateStringService();
				String fetchFailedMessage = stringService.ReplaceAll(
						"Feedback message with id : $messageId not available",
						"$messageId", messageID);
				throw new DomainObjectNotFoundException(fetchFailedMessage);
			} else {
				// The bolus passed here is loaded only by the GetMessageId call above, and only
				// when algoType is 7; otherwise it is null and the placeholder stays untouched.
				this.replaceTimePlaceholder(messageContent,
						gluAlgo.GetLatestBolusMedAdministration());
				return true;
			}
		}
	}
}
