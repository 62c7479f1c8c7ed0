/*
 * Picks the single feedback message shown after a hypo recheck reading, based on the reading's BG
 * section. The constructor looks up that section in the patient's targets, and getColorCode and
 * getDescriptionId both switch on it. CreateMessage links entry screen, save, feedback and home
 * screen, and skips the entry screen for edits.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class HypoRecheckNormalAlgo extends FeedbackAlgorithm {

	private final BloodGlucose glucose;
	private final int activityTypeId;

	public HypoRecheckNormalAlgo(BloodGlucose glucose) {
		this.glucose = glucose;
		double bgValue = glucose.GetBloodGlucose();
		activityTypeId = glucose.GetActivityTypeId();
		// Targets are read for activity type 32 rather than the entry's own activity type, and the
		// slab is chosen from the reading and its after-meal time slot.
		bgSectionId = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGTargetDataReader()
				.GetBGTargetContainer(glucose.GetPatientId()).GetBgTargetsForActivityTypeId(32)
				.GetBGSlabForBGValue(bgValue, glucose.GetAfterMealTimeSlot()).GetSectionID();
	}
	
	/**
	 * Although this is declared after the constructor, its initializer runs before the constructor
	 * body, so the looked-up section is not overwritten with 0.
	 */
	private int bgSectionId = 0;

	/**
	 * Sections 3 to 6 get color 2; any other section, including 0, gets 0.
	 */
	private int getColorCode(){
		int color = 0;
		switch (bgSectionId) {
		case 3:
		case 4:
		case 5:
		case 6:
			color = 2;
			break;

		}
		return color;
	}
	
	/**
	 * Activity type 8 selects the _BE variants for sections 3 and 4 only; a section outside 3–6
	 * leaves the id null, and that null is then set as the description.
	 */
	private String getDescriptionId(){
		String id = null;
		switch (bgSectionId) {
		case 3: {
			if (activityTypeId == 8) {
				id = "MSG_10_3_BE";
			} else {
				id = "MSG_10_3";
			}
		}
		break;
		case 4: {
			if (activityTypeId == 8) {
				id = "MSG_10_4_BE";
			} else {
				id = "MSG_10_4";
			}
			
		}
			break;
		case 5:
			id = "MSG_10_5";
			break;
		case 6:
			id = "MSG_10_6";
			break;
		}
		return id;
	}
	
	
	
	
	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
        FeedBackSequenceMessage feedBackMessage = new FeedBackSequenceMessage();
        FeedBackSequenceMessage showElogEntryScreen = new ShowElogEntryScreen();
        FeedBackSequenceMessage bgEntrySaveMessage = new SaveEntryMessage();
        boolean editEntry = glucose.IsEditEntry();
        showElogEntryScreen.SetFeedBackSequenceNextMessage(bgEntrySaveMessage);
        bgEntrySaveMessage.SetFeedBackSequenceNextMessage(feedBackMessage);
        
        feedBackMessage.setMessageTitleId("Feedback");
        String descriptionId = getDescriptionId();
		feedBackMessage.setMessageDescriptionId(descriptionId);
        feedBackMessage.setColorCode(getColorCode());
        //Go to Home screen
        ShowHomeScreenMessage showHomeScreenMessage = new ShowHomeScreenMessage();
        feedBackMessage.SetFeedBackSequenceNextMessage(showHomeScreenMessage);
        // An edited entry skips the entry screen and starts at the save step; the chain after save
        // is the same either way.
        if (editEntry) {
            return bgEntrySaveMessage;
        } else {
            return showElogEntryScreen;
        }
	}

}
