/*
 * Builds the feedback sequences for readings in the critical low and low slab sections. For Dip
 * users, CreateMessage shows a feedback text between a save step and the home screen. For others,
 * it starts an idle timer that leads into a carb rule, a save, a timer restart and a carb tip
 * ending in the inherited hypo recheck. The constructors cache the slab section, carb indicator,
 * activity type and user kind, and SetLessThan5Mins must be called before the builders for it to
 * change their chains. CreateLastMessage picks a closing message in order: a recent-low warning,
 * then the additional-message algorithm, then a parent-entry check.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.messagefamily.CallAlgoMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.BGSlab;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.ICarbTipDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.CarbRuleMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.CarbTipMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IdleTimerRestartNextMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IdleTimerStartMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IdleTimerStopMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ResetBloodGlucoseEntryMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.UpdateRecheckTimerMessage;
import com.selritra.framework.IStringList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/**
 * Feedback for critical low and low blood glucose entries.
 */
public class CriticalLowAndLowAlgo extends HypoglycemiaAlgo{
	/**
	 * When false, CreateLastMessage delegates to CriticalLowAndLowAdditionalMessageAlgo after the
	 * recent-low check; when true, it runs the parent-entry check instead.
	 */
	private final boolean isAdditionalMessageOnly;
	private final BloodGlucose bloodGlucose;
	private int bgSlabSectionId;
	private String carbIndicator;
	private int activityTypeId;
	/**
	 * Only read while chains are built, so messages created before SetLessThan5Mins is called keep
	 * the default false behaviour.
	 */
	private boolean lessThan5Mins;
	private final boolean isDipUser;
	
	/**
	 * Leaves the entry null and the section 0. Of the public builders, only
	 * CreateIdleTimerFiredMessage does not read the entry, so the others need an instance made
	 * with an entry.
	 */
	public CriticalLowAndLowAlgo() {
		this.isAdditionalMessageOnly = false;
		this.bloodGlucose = null;
		this.bgSlabSectionId = 0;
		this.carbIndicator = null;
		this.lessThan5Mins = false;
		this.isDipUser = isDipOrDipIpUser();
	}
	
	/**
	 * @param bloodGlucose
	 */
	public CriticalLowAndLowAlgo(BloodGlucose bloodGlucose) {
		this.isAdditionalMessageOnly = false;
		this.bloodGlucose = bloodGlucose;
		this.lessThan5Mins = false;
		// loadSlabFields must run after bloodGlucose is assigned, because it reads the slab and
		// activity type from the entry.
		loadSlabFields();
		this.isDipUser = isDipOrDipIpUser();
	}
	
	/**
	 * @param bloodGlucose
	 * @param isAdditionalMessageOnly
	 * @throws DomainObjectNotFoundException
	 */
	public CriticalLowAndLowAlgo(BloodGlucose bloodGlucose, boolean isAdditionalMessageOnly) throws DomainObjectNotFoundException {
		this.bloodGlucose = bloodGlucose;
		this.isAdditionalMessageOnly = isAdditionalMessageOnly;
		this.lessThan5Mins = false;
		loadSlabFields();
		this.isDipUser = isDipOrDipIpUser();
	}
	
	/**
	 * Builds a carb rule message that cannot be closed, with a 15 minute recheck; its constructor
	 * flag is whether the meter type is 0. Section 1 sets carb value 30 with rule $tip_30_15, and
	 * section 2 sets carb value 15 with $tip_15_15. Any other section sets no description, carb
	 * value or rule.
	 */
	private Message createCarbRuleMessage() {
		CarbRuleMessage messageToBeShown = new CarbRuleMessage(bloodGlucose.GetMeterType() == 0);
		
		messageToBeShown.setCloseButtonApplicable(false);
		messageToBeShown.setMessageTitleId("ATTENTION - YOUR BG IS");
		messageToBeShown.setColorCode(1);
		
		int recheckTime = 15; 
		
		messageToBeShown.setRecheckTime(String.valueOf(recheckTime));
		
		if (bgSlabSectionId == 1) {
			messageToBeShown.setMessageDescriptionId("MSG_3_2");
			messageToBeShown.setCarbValue(String.valueOf(30));
			messageToBeShown.setRuleDescription("$tip_30_15");
		} else if (bgSlabSectionId == 2) {
			messageToBeShown.setMessageDescriptionId("MSG_3_3");
			messageToBeShown.setCarbValue(String.valueOf(15));
			messageToBeShown.setRuleDescription("$tip_15_15");
		}
	
		// Links the timer-stop chain as this message's previous message, not its next.
		messageToBeShown.SetPreviousMessage(createTimerStopMessage());
		
		return messageToBeShown;
	}
	
	/**
	 * Chain order: stop the idle timer, reset the entry, then either the entry screen for an edit
	 * or a CallAlgoMessage for a new entry.
	 */
	private Message createTimerStopMessage() {
		//CreateTimerStopMessage
		FeedBackSequenceMessage IdleTimerStopMessage = new IdleTimerStopMessage();
		//ResetBloodGlucoseEntryMessage 
		FeedBackSequenceMessage resetBloodGlucoseEntryMessage = new ResetBloodGlucoseEntryMessage();
		IdleTimerStopMessage.SetFeedBackSequenceNextMessage(resetBloodGlucoseEntryMessage);
		if (bloodGlucose.IsEditEntry()) {
			//ShowElogEntryScreenNextMessage
			ShowElogEntryScreen showElogEntryScreenNextMessage = new ShowElogEntryScreen();
			resetBloodGlucoseEntryMessage.SetFeedBackSequenceNextMessage(showElogEntryScreenNextMessage);
		} else {
			//CallAlgoNextMessage 
			CallAlgoMessage callAlgoNextMessage = new CallAlgoMessage();
			resetBloodGlucoseEntryMessage.SetFeedBackSequenceNextMessage(callAlgoNextMessage);
		}
		return IdleTimerStopMessage;
	}
	
	/**
	 * The tip title, image names and image titles all come from the carb tip reader, keyed by this
	 * slab's carb indicator and the patient id. The tip ends in the inherited hypo recheck
	 * message.
	 */
	private Message createCarbTipMessage() throws DomainObjectNotFoundException {
		CarbTipMessage messageToBeShown = new CarbTipMessage(false);

		messageToBeShown.setCloseButtonApplicable(false);
		messageToBeShown.setMessageTitleId("ATTENTION - YOUR BG IS");
		messageToBeShown.setMessageDescriptionId("MSG_3_6");
		messageToBeShown.setColorCode(1);

		ICarbTipDataReader carbTipDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetCarbTipDataReader();
		
		String carbTipTitle = carbTipDataReader.GetCarbTipTitleForIndicator(carbIndicator, bloodGlucose.GetPatientId());
		messageToBeShown.setTipsDescription(carbTipTitle);
		
		IStringList carbTipImageNames = carbTipDataReader.CreateImageNamesForIndicator(carbIndicator, bloodGlucose.GetPatientId());
		messageToBeShown.setCarbTipImageNames(carbTipImageNames);

		IStringList carbTipImageTitles = carbTipDataReader.CreateImageTitlesForIndicator(carbIndicator, bloodGlucose.GetPatientId());
		messageToBeShown.setCarbTipImageTitles(carbTipImageTitles);

		Message hypoRecheckMessage = this.CreateHypoRecheckMessage();
		messageToBeShown.SetFeedBackSequenceNextMessage(hypoRecheckMessage);
		
		return messageToBeShown;
	}
	
	/**
	 * Sections 3 through 6 map to colour code 2; other sections keep 0.
	 */
	private int getSectionColorCode() {
		int colorCode = 0;
		switch (this.bgSlabSectionId) {
		case 3:
		case 4:
		case 5:
		case 6:
			colorCode = 2;
			break;
		}
		return colorCode;
	}
	
	/**
	 * Called only from the Dip branch of CreateMessage, so every case goes to the Dip helper.
	 * Activity types 3 and 5 reuse key 1, types 4 and 6 reuse key 2 plus the after-meal slot, and
	 * any unlisted type gives null.
	 */
	private String getMessageId() throws DomainObjectNotFoundException {
		String messageId = null;
		switch (this.activityTypeId) {
		
		case 1:
		case 3:
		case 5:
			messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(1, this.bgSlabSectionId);	
			break;
			
		case 2:
		case 4:
		case 6:
			int afterMealTimeSlot = this.bloodGlucose.GetAfterMealTimeSlot();
			messageId = BGFeedBackHelperForDipUser.GetAfterMealsMessageIDForDipIpUser(2, 
					this.bgSlabSectionId, afterMealTimeSlot);
			break;
		case 7:
			messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(7, this.bgSlabSectionId);
			break;
		case 8: 
			messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(8, this.bgSlabSectionId);
			break;
		case 9:
			messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(9, this.bgSlabSectionId);
			break;
		case 31:
			messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(31, this.bgSlabSectionId);
			break;
		case 14:
			messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(14, this.bgSlabSectionId);
			break;
		case 12:
			messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(12, this.bgSlabSectionId);
			break;
		}
		return messageId;
	}
	
	/**
	 * Returns a warning chain ending at the home screen when the patient logged a reading below
	 * the low limit between 2 hours and 45 minutes before this observation; otherwise returns
	 * null.
	 */
	private Message createRecentLowEntryMessage()	{
		IDiabetesElogDataReader diabetesElogDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetDiabetesElogDataReader();
		
		BGTargetContainer bgTargetContainer = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGTargetDataReader().GetBGTargetContainer(bloodGlucose.GetPatientId());
		// The low limit is the upper limit of item 1 in the slab list of the activity type 31
		// targets.
		BGSlab bgslab = (BGSlab)bgTargetContainer.GetBgTargetsForActivityTypeId(31).GetBGSlabs().GetItem(1);
		double lowBgLimit = bgslab.GetUpperLimit();
		
		// Window bounds are in milliseconds: for an observation at 10:00, the start is 7,200,000
		// ms earlier (08:00) and the end is 2,700,000 ms earlier (09:15).
		long curDateTime = bloodGlucose.GetObservationDateTime().GetTimeInMilliseconds();

		// entries made from 2 hours to 45 minutes before this observation
		boolean recentBGEntriesFound = diabetesElogDataReader.IsEntryMadeForBgLessThan(lowBgLimit,
				PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(curDateTime - 2*60*60*1000),
				PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(curDateTime - 45*60*1000),
				bloodGlucose.GetPatientId());
		
		if(recentBGEntriesFound) {
			FeedBackSequenceMessage recentlyLowBloodGlucoseMessage = new FeedBackSequenceMessage();
			recentlyLowBloodGlucoseMessage.setMessageTitleId("ATTENTION");
			recentlyLowBloodGlucoseMessage.setMessageDescriptionId("MSG_10_1_2_45");
	    	recentlyLowBloodGlucoseMessage.setColorCode(1);
			FeedBackSequenceMessage messageToDashBoardScreen = new ShowHomeScreenMessage();
			recentlyLowBloodGlucoseMessage.SetFeedBackSequenceNextMessage(messageToDashBoardScreen);
			return recentlyLowBloodGlucoseMessage;
		}
		return null;
	}
	
	/**
	 * Caches the section, carb indicator and activity type from the entry's slab; the carb
	 * indicator later keys every carb tip lookup.
	 */
	private void loadSlabFields() {
		BGSlab slab = FeedbackHelper.GetBGSlabForBloodGlucose(bloodGlucose);
		this.bgSlabSectionId = slab.GetSectionID();
		this.carbIndicator = slab.GetCarbIndicator();
		this.activityTypeId = bloodGlucose.GetActivityTypeId();
	}
	
	/**
	 * Queried once per constructor call; a patient counts as Dip if either reader flag is true.
	 */
	private boolean isDipOrDipIpUser() {
		IPatientInfoDataReader patientInfoDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetPatientInfoDataReader();
		return patientInfoDataReader.IsDipAndDipIPUser() || patientInfoDataReader.IsDipUser();
	}
	
	/**
	 * @return the carb rule message, followed by the carb tip message
	 * @throws DomainObjectNotFoundException
	 */
	public Message CreateCarbRuleTipMessages() throws DomainObjectNotFoundException {
		//CarbRuleMessage
		CarbRuleMessage carbRuleNextMessage = (CarbRuleMessage) createCarbRuleMessage();
		//CarbTipMessage
		CarbTipMessage carbTipMessage= (CarbTipMessage) createCarbTipMessage();
		//IdleTimerRestartNextMessage
		int recheckTimeInSec = 5*60; // rule failure reminder duration
		IdleTimerRestartNextMessage idleTimerRestartNextMessage = new IdleTimerRestartNextMessage(recheckTimeInSec);
		
		//SaveEntryMessage
		FeedBackSequenceMessage saveEntryMessage = new SaveEntryMessage();
		// Default order: carb rule, save entry, timer restart to 300 seconds, then the carb tip
		// and its hypo recheck.
		carbRuleNextMessage.SetFeedBackSequenceNextMessage(saveEntryMessage);
		saveEntryMessage.SetFeedBackSequenceNextMessage(idleTimerRestartNextMessage);
		idleTimerRestartNextMessage.setNextMessage(carbTipMessage);
		
		// When lessThan5Mins is set, the carb rule links straight to the timer restart, replacing
		// the save step; the save message stays built but is no longer reached from the carb rule.
		if (this.lessThan5Mins) {
			carbRuleNextMessage.SetFeedBackSequenceNextMessage(idleTimerRestartNextMessage);
		}
		
		return carbRuleNextMessage;
	}
	
	/**
	 * Shows the update recheck timer screen, then saves the entry,
	 * stops the idle timer and returns to the home screen.
	 */
	public Message CreateIdleTimerFiredMessage() {
		// Chain order: update the recheck timer to 900 seconds, save the entry, stop the idle
		// timer, show the home screen. CreateMessage attaches this chain to the idle timer as its
		// fired message.
		UpdateRecheckTimerMessage updateRecheckTimerMsg = new UpdateRecheckTimerMessage(15 * 60); //default 15 mins
		//SaveEntryMessage
		FeedBackSequenceMessage saveEntryMsg = new SaveEntryMessage();
		//IdleTimerStopMessage
		FeedBackSequenceMessage idleTimerStopMsg = new IdleTimerStopMessage();
		//ShowHomeScreenMessage
		FeedBackSequenceMessage showHomeScreenMsg = new ShowHomeScreenMessage();
		idleTimerStopMsg.SetFeedBackSequenceNextMessage(showHomeScreenMsg);
		saveEntryMsg.SetFeedBackSequenceNextMessage(idleTimerStopMsg);
		updateRecheckTimerMsg.setNextMessage(saveEntryMsg);
		return updateRecheckTimerMsg;
	}
	
	@Override
	protected Message CreateLastMessage() throws DomainObjectNotFoundException {
		// Order matters: a recent low reading takes precedence over every other closing message.
		Message recentlyLowEntryMessage = createRecentLowEntryMessage();
		if(recentlyLowEntryMessage != null)	{
			return recentlyLowEntryMessage;
		}
		// Without the additional-only flag, the delegate's result, null included, is returned as
		// is, so the parent-entry check below is never reached.
		if(!isAdditionalMessageOnly)	{
			CriticalLowAndLowAdditionalMessageAlgo criticalLowAndLowAdditionalMessageAlgo = new CriticalLowAndLowAdditionalMessageAlgo(bloodGlucose);
			return criticalLowAndLowAdditionalMessageAlgo.CreateMessage();
		}
		IDiabetesElogDataReader diabetesElogDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetDiabetesElogDataReader();
		// The parent entry is fetched by the id stored on this entry and may be null, which the
		// condition below checks first.
		BloodGlucose parentEntry = diabetesElogDataReader.GetBloodGlucoseForEntryId(bloodGlucose.GetParentEntryId());
		BGTargetContainer bgTargetContainer = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGTargetDataReader().GetBGTargetContainer(bloodGlucose.GetPatientId());
		// Builds MSG_1_0, or the Dip lookup for key 1, only when the parent was hypo, this reading
		// is in section 2, lessThan5Mins is clear and the parent's activity type is 1, 3 or 5; any
		// other case returns null.
		if(parentEntry != null && parentEntry.IsHypo(bgTargetContainer) 
				&& bgSlabSectionId == 2 && !lessThan5Mins
				&& (parentEntry.GetActivityTypeId() == 1 
						|| parentEntry.GetActivityTypeId() == 3 
						|| parentEntry.GetActivityTypeId() == 5)) {
			FeedBackSequenceMessage messageToBeShown = new FeedBackSequenceMessage();
			messageToBeShown.setMessageTitleId("Feedback");
			if(this.isDipUser) {
				messageToBeShown.setMessageDescriptionId(BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(
						1, bgSlabSectionId));
			} else {
				messageToBeShown.setMessageDescriptionId("MSG_1_0");
			}
			messageToBeShown.setColorCode(2);
			FeedBackSequenceMessage messageToDashboard	=	new ShowHomeScreenMessage();
			messageToBeShown.SetFeedBackSequenceNextMessage(messageToDashboard);
			return messageToBeShown;
		}
		return null;
	}
	
	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		// Dip chain order: entry screen, save, feedback text coloured by section, home screen. An
		// edit starts at the save step instead.
		if(this.isDipUser) {
			ShowElogEntryScreen showElogEntryScreenMessage = new ShowElogEntryScreen();
			
			FeedBackSequenceMessage messageToBeShown	=	new FeedBackSequenceMessage();
			
			messageToBeShown.setMessageTitleId("Feedback");
			messageToBeShown.setColorCode(getSectionColorCode());
			messageToBeShown.setMessageDescriptionId(getMessageId());
			
			FeedBackSequenceMessage messageToDashBoardScreen	=	new ShowHomeScreenMessage();
			messageToBeShown.SetFeedBackSequenceNextMessage(messageToDashBoardScreen);
			
			FeedBackSequenceMessage nextMessage = new SaveEntryMessage();
			nextMessage.SetFeedBackSequenceNextMessage(messageToBeShown);
			
			showElogEntryScreenMessage.SetFeedBackSequenceNextMessage(nextMessage);
			
			if (bloodGlucose.IsEditEntry()) {
				return nextMessage;
			}
			
			return showElogEntryScreenMessage;
		} else {
			// The timer-start message carries two chains: the fired chain from
			// CreateIdleTimerFiredMessage and, as its next message, the carb rule sequence. Its
			// durations are 300 and 900 seconds.
			int startIdleTimerimeInSec = 5*60; //RuleFailureReminderDuration
			int eventIdleTimerDurationInSec = 15*60; //RecheckTimerDuration
			
			IdleTimerStartMessage idleTimerStartMessage = new IdleTimerStartMessage(startIdleTimerimeInSec, eventIdleTimerDurationInSec);
			idleTimerStartMessage.setTimerFiredMessage(CreateIdleTimerFiredMessage());
			// The cast holds because CreateCarbRuleTipMessages always returns the CarbRuleMessage
			// at the head of its chain.
			idleTimerStartMessage.setNextMessage((CarbRuleMessage) this.CreateCarbRuleTipMessages());
			
			if (bloodGlucose.IsEditEntry()) {
				return idleTimerStartMessage;
			} else {
				//ShowElogEntryScreenMessage
				ShowElogEntryScreen showElogEntryScreenMessage = new ShowElogEntryScreen();
				showElogEntryScreenMessage.SetFeedBackSequenceNextMessage(idleTimerStartMessage);
				return showElogEntryScreenMessage;
			}
		}
	}

	/**
	 * Must be called before CreateMessage, CreateCarbRuleTipMessages or CreateLastMessage to
	 * affect the chain they build.
	 */
	public void SetLessThan5Mins(boolean lessThan5Mins)	{
		this.lessThan5Mins = lessThan5Mins;
	}
}
