/*
 * Builds the feedback message chain for a critical high blood glucose entry, branching on whether
 * the patient reader reports a Dip user. The constructor caches the slab section and the user kind
 * once, and getMessageId and getSectionColorCode both read those cached fields. CreateMessage
 * builds the chain shown after the entry is logged. Dip users get the feedback text between a save
 * step and a home-screen step, while others get the inherited hyper recheck sequence.
 * CreateLastMessage builds a closing feedback message that always uses colour 2 and leads to the
 * home screen.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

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

/**
 * Feedback for critical high blood glucose entries.
 */
public class CriticalHighAlgo extends HyperglycemiaAlgo{
	private final BloodGlucose bloodGlucose;
	/**
	 * Slab section of the reading, resolved once at construction; it selects the colour and is
	 * passed into every Dip message lookup.
	 */
	private final int bgSlabSectionId;
	/**
	 * Fixed at construction, so this instance does not see a later change to the patient's user
	 * type; a patient counts as Dip if either reader flag is true.
	 */
	private final boolean isDipUser;
	
	public CriticalHighAlgo(BloodGlucose bloodGlucose) throws DomainObjectNotFoundException {
		this.bloodGlucose = bloodGlucose;
		this.bgSlabSectionId = FeedbackHelper.GetBGSlabSectionIdForBloodGlucose(bloodGlucose);
		IPatientInfoDataReader patientInfoDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetPatientInfoDataReader();
		this.isDipUser = patientInfoDataReader.IsDipAndDipIPUser() || patientInfoDataReader.IsDipUser();
	}
	
	/**
	 * Sections 3 through 6 map to colour code 2; any other section keeps the default 0.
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
	 * Chooses the description id from the entry's activity type. Dip users go through
	 * BGFeedBackHelperForDipUser, keyed by a representative activity and the slab section, while
	 * other users get a fixed id. Activity types not listed in the switch leave the result null,
	 * which both message builders pass on unchanged.
	 */
	private String getMessageId() throws DomainObjectNotFoundException {
		String messageId = null;
		int activityId = this.bloodGlucose.GetActivityTypeId();
		switch (activityId) {
			
		// Activity types 1, 3 and 5 share lookup key 1, so they yield the same message for a given
		// section.
		case 1:
		case 3:
		case 5:
			if (this.isDipUser) {
				messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(1, this.bgSlabSectionId);
			} else {
				messageId = "MSG_1_5";
			}
			break;
		// The after-meal group also feeds the entry's after-meal time slot into the Dip lookup.
		case 2:
		case 4:
		case 6:
			if (this.isDipUser) {
				int afterMealTimeSlot = this.bloodGlucose.GetAfterMealTimeSlot();
				messageId = BGFeedBackHelperForDipUser.GetAfterMealsMessageIDForDipIpUser(2, 
						this.bgSlabSectionId, afterMealTimeSlot);
			} else {
				//get messageDescriptionId
				IMutableString preMealBGSection = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
				// The non-Dip id is the prefix MSG_2_4 followed by whatever GetPreMealSection
				// returns, so one prefix spans several messages.
				preMealBGSection.SetMutableString("MSG_2_4");
				preMealBGSection.AppendString(PreMealBGSection.GetPreMealSection(bloodGlucose));
				messageId = preMealBGSection.ReturnString();
			}
			break;
		// Activity types 7, 8, 9, 31, 14 and 12 each pass their own id as the Dip lookup key.
		case 7:
			if (this.isDipUser) {
				messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(7, this.bgSlabSectionId);
			} else {
				messageId = "MSG_11_6";
			}
			break;
		case 8: 
			if (this.isDipUser) {
				messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(8, this.bgSlabSectionId);
			} else {
				messageId = "MSG_12_8";
			}
			break;
		case 9:
			if (this.isDipUser) {
				messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(9, this.bgSlabSectionId);
			} else {
				messageId = "MSG_13_7";
			}
			break;
		case 31:
			if (this.isDipUser) {
				messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(31, this.bgSlabSectionId);
			} else {
				messageId = "MSG_8_6";
			}
			break;
		case 14:
			if (this.isDipUser) {
				messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(14, this.bgSlabSectionId);
			} else {
				messageId = "MSG_7_4";
			}
			break;
		case 12:
			if (this.isDipUser) {
				messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(12, this.bgSlabSectionId);
			} else {
				messageId = "MSG_4_8";
			}
			break;
		}
		return messageId;
	}

	@Override
	public Message CreateLastMessage() throws DomainObjectNotFoundException {
		// Unlike the Dip branch of CreateMessage, the colour here is fixed at 2 rather than
		// derived from the section.
		FeedBackSequenceMessage message = new FeedBackSequenceMessage();
		message.setMessageTitleId("Feedback");
		message.setMessageDescriptionId(getMessageId());
		message.setColorCode(2);
		FeedBackSequenceMessage messageToDashBoardScreen = new ShowHomeScreenMessage();
		message.SetFeedBackSequenceNextMessage(messageToDashBoardScreen);
		return message;
	}

	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		// Dip chain order: entry screen, then SaveEntryMessage, then the feedback text, then the
		// home screen.
		if (this.isDipUser) {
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
			
			// An edit skips the entry screen and starts at the save step, so the entry is still
			// saved before feedback is shown.
			if(bloodGlucose.IsEditEntry())
				return nextMessage;
			else
				return showElogEntryScreenMessage;
		} else {
			// The trailing true is passed as-is to the inherited recheck builder, which defines
			// its meaning.
			Message firstMessage = CreateHyperRecheckMessage(
					bloodGlucose.GetMeterType(),
					bloodGlucose.IsEditEntry(),
					true);
			
			// As in the Dip branch, a new entry is preceded by the entry screen, while an edit
			// starts straight at the recheck sequence.
			if(bloodGlucose.IsEditEntry())
				return firstMessage;
			else {
				ShowElogEntryScreen showElogEntryScreenMessage = new ShowElogEntryScreen();
				showElogEntryScreenMessage.SetFeedBackSequenceNextMessage(firstMessage);
				return showElogEntryScreenMessage;
			}
		}
	}
}
