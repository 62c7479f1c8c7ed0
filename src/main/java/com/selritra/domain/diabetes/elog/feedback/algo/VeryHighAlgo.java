/*
 * Builds the chain of feedback messages shown after a blood glucose reading is logged. The
 * constructor captures the reading, its slab section id and whether the patient is a dip user;
 * that flag is read once from the patient info data reader. CreateMessage links screens through
 * SetFeedBackSequenceNextMessage. For dip users the chain is entry screen, then save, then a
 * feedback message coloured by slab section and worded by activity type, then the home screen. For
 * other users the chain is entry screen, then save, then the recheck message from
 * CreateHyperRecheckMessage. Edit entries skip the entry screen in both cases.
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

public class VeryHighAlgo extends HyperglycemiaAlgo {
	private final BloodGlucose bloodGlucose;
	private final int bgSlabSectionId;
	private final boolean dipUser;

	public VeryHighAlgo(BloodGlucose bloodGlucose) {
		this.bloodGlucose = bloodGlucose;
		this.bgSlabSectionId = FeedbackHelper.GetBGSlabSectionIdForBloodGlucose(bloodGlucose);
		IPatientInfoDataReader patientInfoDR = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory()
				.GetPatientInfoDataReader();
		// The flag is true if either reader query answers true. It is fixed for the object's
		// lifetime, so patient info that changes after construction is not seen.
		this.dipUser = (patientInfoDR.IsDipAndDipIPUser() || patientInfoDR.IsDipUser());
	}
	
	// Slab sections 3 to 6 get color code 2, all others 0.
	private int slabColorCode() {
		int retval = 0;
		switch(bgSlabSectionId) {
		case 3:
		case 4:
		case 5:
		case 6:
			retval = 2;
			break;
		}
		return retval;
	}

	/**
	 * Maps the reading's activity type id to a message description id. Activity types are grouped:
	 * 1, 3 and 5 share a case, as do 2, 4 and 6. Dip users get an id from
	 * BGFeedBackHelperForDipUser, keyed by the group number and the slab section. Other users get
	 * a fixed id; for example, activity 3 yields "MSG_1_4" and activity 14 yields "MSG_7_3". Any
	 * activity type not listed, such as 8, leaves the result null.
	 */
	private String messageIdForActivity() throws DomainObjectNotFoundException {
		int bgActivityType = bloodGlucose.GetActivityTypeId();
		String messageIdentifier = null;

		switch (bgActivityType) {
		case 1:
		case 3:
		case 5:
			if (dipUser)
				messageIdentifier = BGFeedBackHelperForDipUser
						.GetMessageIDForDipIpUser(
								1,
								bgSlabSectionId);
			else
				messageIdentifier = "MSG_1_4";
			break;
		case 2:
		case 4:
		case 6:
			if (dipUser) {
				// After-meal readings of dip users also pass the after-meal time slot as a third
				// key.
				int afterMealAlgoId = bloodGlucose.GetAfterMealTimeSlot();
				messageIdentifier = (BGFeedBackHelperForDipUser
						.GetAfterMealsMessageIDForDipIpUser(
								2,
								bgSlabSectionId, afterMealAlgoId));
			} else {
				// The non-dip after-meal id is "MSG_2_3" with the pre-meal section string of the
				// same reading appended.
				IMutableString afterMealMessageId = PlatformFactoryLocator
						.GetPlatformFactory().CreateMutableString();
				afterMealMessageId.SetMutableString("MSG_2_3");
				afterMealMessageId.AppendString(PreMealBGSection
						.GetPreMealSection(bloodGlucose));
				messageIdentifier = afterMealMessageId.ReturnString();
			}
			break;
		case 7:
			if (dipUser)
				messageIdentifier = BGFeedBackHelperForDipUser
						.GetMessageIDForDipIpUser(
								7,
								bgSlabSectionId);
			else
				messageIdentifier = "MSG_11_5";
			break;
		case 12:
			if (dipUser)
				messageIdentifier = BGFeedBackHelperForDipUser
						.GetMessageIDForDipIpUser(
								12,
								bgSlabSectionId);
			else
				messageIdentifier = "MSG_4_7";
			break;
		case 14:
			if (dipUser)
				messageIdentifier = BGFeedBackHelperForDipUser
						.GetMessageIDForDipIpUser(
								14,
								bgSlabSectionId);
			else
				messageIdentifier = "MSG_7_3";
			break;
		case 31:
			if (dipUser)
				messageIdentifier = BGFeedBackHelperForDipUser
						.GetMessageIDForDipIpUser(
								31,
								bgSlabSectionId);
			else
				messageIdentifier = "MSG_8_5";
			break;
		}

		return messageIdentifier;
	}
	
	/**
	 * Always returns a new home screen message, whatever the reading or user type.
	 */
	@Override
	public Message CreateLastMessage()
			throws DomainObjectNotFoundException {
		return new ShowHomeScreenMessage();
	}

	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		if (dipUser) {

			FeedBackSequenceMessage showElogEntryScreen = new ShowElogEntryScreen();
			FeedBackSequenceMessage feedbackMsg = new FeedBackSequenceMessage();
			feedbackMsg.setMessageTitleId("Feedback");
			feedbackMsg.setColorCode(slabColorCode());
			feedbackMsg.setMessageDescriptionId(messageIdForActivity());
			feedbackMsg.SetFeedBackSequenceNextMessage(new ShowHomeScreenMessage());
			FeedBackSequenceMessage saveEntryMessage = new SaveEntryMessage();
			saveEntryMessage.SetFeedBackSequenceNextMessage(feedbackMsg);
			showElogEntryScreen
					.SetFeedBackSequenceNextMessage(saveEntryMessage);
			// Edit entries start at the save step, so the entry screen message is created and
			// linked but not returned.
			if (bloodGlucose.IsEditEntry())
				return saveEntryMessage;
			else
				return showElogEntryScreen;
		} else {

			// The reading's meter type and edit flag are passed through, with the third argument
			// fixed to false.
			Message lastMessage = CreateHyperRecheckMessage(
					bloodGlucose.GetMeterType(), bloodGlucose.IsEditEntry(),
					false);

			FeedBackSequenceMessage feedbackMsg = new FeedBackSequenceMessage();
			feedbackMsg.setCloseButtonApplicable(false);
			feedbackMsg.setMessageTitleId("Feedback");
			feedbackMsg.setColorCode(4);
			feedbackMsg.setMessageDescriptionId(this.messageIdForActivity());
			feedbackMsg.SetFeedBackSequenceNextMessage(lastMessage);

			FeedBackSequenceMessage saveEntryMessage = new SaveEntryMessage();
			// Save is followed directly by the recheck message.
			saveEntryMessage.SetFeedBackSequenceNextMessage(lastMessage);

			if (bloodGlucose.IsEditEntry()) {

				return saveEntryMessage;
			} else {

				// New entries show the entry screen first, and it leads into the save step.
				FeedBackSequenceMessage showElogEntryScreen = new ShowElogEntryScreen();
				showElogEntryScreen.SetFeedBackSequenceNextMessage(saveEntryMessage);
				return showElogEntryScreen;
			}
		}

	}
}
