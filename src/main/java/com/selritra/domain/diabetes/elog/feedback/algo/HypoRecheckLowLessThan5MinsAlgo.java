/*
 * Builds the message chain for a low hypo recheck reading: an idle timer starts, then a prompt
 * offers up to three options. The constructor keeps the blood glucose entry and 900 minus the
 * passed seconds. CreateMessage links an IdleTimerStartMessage to a multi-branch prompt whose
 * options come from the three private builders, each returning the head of its own linked chain.
 * Option 1 saves the entry and shows a recheck reminder, option 2 saves and shows carb-rule tips
 * from CriticalLowAndLowAlgo, and option 3 resets the entry. A new entry gets the e-log entry
 * screen placed in front.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.CallAlgoMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMultiBranchMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.CarbRuleMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IdleTimerRestartNextMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IdleTimerStartMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IdleTimerStopMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ResetBloodGlucoseEntryMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.TimerSequenceMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.UpdateRecheckTimerMessage;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class HypoRecheckLowLessThan5MinsAlgo extends FeedbackAlgorithm{

	private final BloodGlucose bloodGlucose;
	private final int remainingSeconds;

	public HypoRecheckLowLessThan5MinsAlgo(BloodGlucose bloodGlucose,
			int remainingSeconds) {
		this.bloodGlucose = bloodGlucose;
		// Stores the complement against 900, not the passed value: passing 720 stores 180, which
		// the reminder later shows as 3 minutes.
		this.remainingSeconds = 900 - remainingSeconds;
	}

	/**
	 * Builds option 2: restart the timer, save, show a non-closable IMPORTANT note, restart the
	 * timer again, then the carb-rule tips. Each step is linked to the next before the head,
	 * timerRestartNextMessage, is returned.
	 */
	private Message createLessThan5MinsMessage(
			FeedBackMultiBranchMessage firstMessage)
			throws DomainObjectNotFoundException {
		//restart 5 minutes timer
		IdleTimerRestartNextMessage timerRestartNextMessage = new IdleTimerRestartNextMessage(300);
		//create save message
		FeedBackSequenceMessage msgSequence1 = new SaveEntryMessage();
		//text message
		FeedBackSequenceMessage next = new FeedBackSequenceMessage(false);
		//resume 5 mins timer
		IdleTimerRestartNextMessage resumeTimeMessage = new IdleTimerRestartNextMessage(300);
		timerRestartNextMessage.setNextMessage(msgSequence1);
		msgSequence1.SetFeedBackSequenceNextMessage(next);
		next.setCloseButtonApplicable(false);
		next.setMessageTitleId("IMPORTANT");
		next.setMessageDescriptionId("MSG_10_1_2_5_NT");
		next.setColorCode(1);
		next.SetFeedBackSequenceNextMessage(resumeTimeMessage);
		// The flag is set before CreateCarbRuleTipMessages is called, so whatever that method
		// reads from it is already in place.
		CriticalLowAndLowAlgo algo = new CriticalLowAndLowAlgo(bloodGlucose,
				true);
		algo.SetLessThan5Mins(true);
		// The cast throws ClassCastException while the chain is being built if the returned tip
		// message is not a CarbRuleMessage.
		FeedBackMessage lessThan5Mins = (CarbRuleMessage) algo
				.CreateCarbRuleTipMessages();
		lessThan5Mins.setBackButtonApplicable(false);
		resumeTimeMessage.setNextMessage(lessThan5Mins);
		return timerRestartNextMessage;
	}

	/**
	 * Builds option 3: stop the idle timer and reset the blood glucose entry, then go to a
	 * CallAlgoMessage for a new entry or to ShowElogEntryScreen for an edited one.
	 */
	private Message createResetEntryMessage() {
		FeedBackSequenceMessage stopTime = new IdleTimerStopMessage();
		FeedBackSequenceMessage next2 = new ResetBloodGlucoseEntryMessage();
		if(!bloodGlucose.IsEditEntry()){
			next2.SetFeedBackSequenceNextMessage(new CallAlgoMessage());
		}else{
			next2.SetFeedBackSequenceNextMessage(new ShowElogEntryScreen());
		}
		stopTime.SetFeedBackSequenceNextMessage(next2);
		return stopTime;
	}

	/**
	 * Builds option 1: stop the idle timer, update the recheck timer with the stored value (900
	 * minus the constructor argument), save the entry, then show the reminder, which ends at the
	 * home screen.
	 */
	private Message createRecheckTimerMessage()
			{
		FeedBackSequenceMessage stopTime = new IdleTimerStopMessage();
		UpdateRecheckTimerMessage of = new UpdateRecheckTimerMessage(remainingSeconds);
		FeedBackSequenceMessage save = new SaveEntryMessage();
		stopTime.SetFeedBackSequenceNextMessage(of);
		of.setNextMessage(save);
		save.SetFeedBackSequenceNextMessage(createReminderMessage());
		return stopTime;
	}

	/**
	 * Builds the Recheck reminder, whose next step is the home screen.
	 */
	private FeedBackMessage createReminderMessage() {
		TimerSequenceMessage message = new TimerSequenceMessage(false);
		message.setMessageTitleId("Recheck");
        message.setMessageDescriptionId("MSG_10_1_2_5_T");
        message.setColorCode(1);
        message.SetFeedBackSequenceNextMessage(new ShowHomeScreenMessage());
        // remaining time shown in whole minutes
        String timeLeft = PlatformFactoryLocator.GetPlatformFactory().CreateStringService()
                .GetStringValueOfInt(remainingSeconds / 60);
        // remainingSeconds / 60 truncates, so a stored 170 shows as 2 and anything under 60 shows
        // as 0.
        message.setReminderTimeLeft(timeLeft);
		return message;
	}

	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		// The timer uses the same 900 that the constructor subtracts from; the message for when it
		// fires comes from CriticalLowAndLowAlgo.
		IdleTimerStartMessage startFromScratch = new IdleTimerStartMessage(300, 900);
		startFromScratch.setTimerFiredMessage(new CriticalLowAndLowAlgo(bloodGlucose,true).CreateIdleTimerFiredMessage());
		// All branch chains are built eagerly below, so a DomainObjectNotFoundException from
		// CriticalLowAndLowAlgo is thrown before any message is returned.
		FeedBackMultiBranchMessage firstMessage = new FeedBackMultiBranchMessage();
        firstMessage.setCloseButtonApplicable(false);
        firstMessage.setMessageTitleId("IMPORTANT");
        firstMessage.setMessageDescriptionId("MSG_10_1_2_5");
        //option 1
        firstMessage.feedbackMultiBranchMessageLookUp.AddItem("OPT_10_1_2_5_1",createRecheckTimerMessage());
		//option 2
        firstMessage.feedbackMultiBranchMessageLookUp.AddItem("OPT_10_1_2_5_2",createLessThan5MinsMessage(firstMessage));
        //option 3
        int meterType = bloodGlucose.GetMeterType();
        // Option 3 is added only for meter type 0, so any other meter type gets two choices.
        if(meterType == 0){
        	firstMessage.feedbackMultiBranchMessageLookUp.AddItem("OPT_10_1_2_5_3",createResetEntryMessage());
        }
        firstMessage.setColorCode(1);
        startFromScratch.setNextMessage(firstMessage);
        // An edited entry starts directly at the timer; a new entry first shows the e-log entry
        // screen, which then leads into the timer.
        if(bloodGlucose.IsEditEntry()){
        	return startFromScratch;
        }else{
        	FeedBackSequenceMessage firstBranch = new ShowElogEntryScreen();
        	firstBranch.SetFeedBackSequenceNextMessage(startFromScratch);
        	return firstBranch;
        }
	}

}
