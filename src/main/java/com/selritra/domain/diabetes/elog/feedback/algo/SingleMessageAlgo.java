/*
 * Builds the single feedback message for a blood glucose entry, choosing its text id by activity
 * type and BG section. The constructor reads the activity type, the section from FeedbackHelper
 * and whether the patient is a Dip or DipIP user. getMessageId sends Dip users to
 * BGFeedBackHelperForDipUser and everyone else to the per-activity section tables. CreateMessage
 * links entry screen, save, the feedback message and the home screen, and skips the entry screen
 * for edits.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.framework.IMutableString;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class SingleMessageAlgo extends FeedbackAlgorithm{

	
	private final BloodGlucose glucose;
	private final int activityTypeId;
	private final int sectionId;
	private final boolean isDipUser;

	/**
	 * The section lookup and the patient-info reads both happen here, so a
	 * DomainObjectNotFoundException is thrown at construction rather than when messages are built.
	 */
	public SingleMessageAlgo(BloodGlucose glucose) throws DomainObjectNotFoundException {
		this.glucose = glucose;
		activityTypeId = glucose.GetActivityTypeId();
		sectionId = FeedbackHelper.GetBGSlabSectionIdForBloodGlucose(glucose);
		IPatientInfoDataReader patientInfoDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetPatientInfoDataReader();
		// A patient counts as Dip if either check holds, and the flag is fixed for the life of the
		// object.
		isDipUser = patientInfoDataReader.IsDipAndDipIPUser() || patientInfoDataReader.IsDipUser();
	}
	
	
	
	/**
	 * Sections 3 to 6 give color 2; every other section gives 0.
	 */
	private int getColorCode(){
		int color = 0;
		switch (sectionId) {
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
	 * Joins a base id per section with the suffix from PreMealBGSection: section 4 with suffix
	 * _345 gives MSG_2_1_345, and with an empty suffix gives MSG_2_1. A section outside 3–6
	 * returns null without the lookup.
	 */
	private String getPreMealMessageId() throws DomainObjectNotFoundException{
		String id = null;
		IMutableString mutableString = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		switch (sectionId) {
		case 3:
			mutableString.SetMutableString("MSG_2_9");
			mutableString.AppendString(PreMealBGSection.GetPreMealSection(glucose));
			id = mutableString.ReturnString();
			break;
		case 4:
			mutableString.SetMutableString("MSG_2_1");
			mutableString.AppendString(PreMealBGSection.GetPreMealSection(glucose));
			id = mutableString.ReturnString();
			break;
		case 5:
			mutableString.SetMutableString("MSG_2_2");
			mutableString.AppendString(PreMealBGSection.GetPreMealSection(glucose));
			id = mutableString.ReturnString();
			break;
		case 6: 
			mutableString.SetMutableString("MSG_2_6");
			mutableString.AppendString(PreMealBGSection.GetPreMealSection(glucose));
			id = mutableString.ReturnString();
			break;
		}
		return id;
	}
	
	/**
	 * Used for activity type 7 for non-Dip users; a section outside 3–6 gives null here and in
	 * each of the other section tables in this class.
	 */
	private String getSection11MessageId(){
		String id = null;
		switch (sectionId) {
		case 3:
			id = "MSG_11_1";
			break;
		case 4:
			id = "MSG_11_2";
			break;
		case 5:
			id = "MSG_11_3";
			break;
		case 6: 
			id =  "MSG_11_4";
			break;
		}
		return id;
	}
	
	
	/**
	 * Used for activity types 1, 3 and 5 for non-Dip users.
	 */
	private String getSection1MessageId(){
		String id = null;
		switch (sectionId) {
		case 3:
			id = "MSG_1_6";
			break;
		case 4:
			id = "MSG_1_1";
			break;
		case 5:
			id = "MSG_1_2";
			break;
		case 6: 
			id =  "MSG_1_3";
			break;
		}
		return id;
	}
	
	/**
	 * Used for activity type 14 for non-Dip users.
	 */
	private String getSection7MessageId(){
		String id = null;
		switch (sectionId) {
		case 3:
			id = "MSG_7_9";
			break;
		case 4:
			id = "MSG_7_1";
			break;
		case 5:
			id = "MSG_7_2";
			break;
		case 6: 
			id =  "MSG_7_6";
			break;
		}
		return id;
	}
	
	/**
	 * Used for activity type 31 for non-Dip users.
	 */
	private String getSection8MessageId(){
		String id = null;
		switch (sectionId) {
		case 3:
			id = "MSG_8_1";
			break;
		case 4:
			id = "MSG_8_2";
			break;
		case 5:
			id = "MSG_8_3";
			break;
		case 6: 
			id =  "MSG_8_4";
			break;
		}
		return id;
	}
	
	/**
	 * For Dip users, activity types 2, 4 and 6 return at once with an id that also depends on the
	 * after-meal time slot; all other listed types reach the shared return. An activity type not
	 * listed leaves the id null.
	 */
	private String getMessageId() throws DomainObjectNotFoundException {
		String id = null;
		switch (activityTypeId) {
		case 1:
		case 3:
		case 5:
			// For grouped types, Dip users pass the group number (1 for types 1, 3 and 5) rather
			// than the entry's own type.
			id = isDipUser ? BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(1, sectionId) : getSection1MessageId();
			break;
		case 2:
		case 4:
		case 6:
			if(isDipUser){
				int afterMealTimeSlot = glucose.GetAfterMealTimeSlot();
				return BGFeedBackHelperForDipUser.GetAfterMealsMessageIDForDipIpUser(2, sectionId, afterMealTimeSlot);
			}else {
				id = getPreMealMessageId();
			}
			break;
		case 7: 
			id = isDipUser?BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(7, sectionId):getSection11MessageId();
			break;
		case 12:
			// Activity type 12 uses the section-4 table.
			id = isDipUser?BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(12, sectionId):getSection4MessageId();
			break;
		case 14:
			id = isDipUser?BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(14, sectionId):getSection7MessageId();
			break;
		case 31:
			id = isDipUser?BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(31, sectionId):getSection8MessageId();
			break;
		}
		return id;
	}
	
	
	private String getSection4MessageId(){
		String id = null;
		switch (sectionId) {
		case 3:
			id = "MSG_4_3";
			break;
		case 4:
			id = "MSG_4_4";
			break;
		case 5:
			id = "MSG_4_5";
			break;
		case 6: 
			id = "MSG_4_6";
			break;
		}
		return id;
	}
	
	
	/**
	 * getMessageId runs while the chain is built, so a lookup failure stops the build before
	 * anything is returned; a null id is set as the description unchanged.
	 */
	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		FeedBackSequenceMessage showElogEntryScreen = new ShowElogEntryScreen();
		FeedBackSequenceMessage firstActualMessage = new FeedBackSequenceMessage();
		firstActualMessage.setMessageTitleId("Feedback");
		firstActualMessage.setColorCode(getColorCode());
		firstActualMessage.setMessageDescriptionId(getMessageId());
		firstActualMessage.SetFeedBackSequenceNextMessage(new ShowHomeScreenMessage());
		 
		FeedBackSequenceMessage bgEntrySaveMessage = new SaveEntryMessage();
		bgEntrySaveMessage.SetFeedBackSequenceNextMessage(firstActualMessage);
		showElogEntryScreen.SetFeedBackSequenceNextMessage(bgEntrySaveMessage);
		// An edited entry starts at save; a new entry goes through the entry screen first, which
		// points to the same save step.
		return glucose.IsEditEntry()?bgEntrySaveMessage:showElogEntryScreen;
	}

}
