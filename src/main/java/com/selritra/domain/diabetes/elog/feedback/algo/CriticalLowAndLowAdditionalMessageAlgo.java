/*
 * Produces an optional extra feedback message for critical low and low readings. The constructor
 * caches the slab section and whether the patient counts as a Dip user. getMessageId picks a
 * description id from those and the activity type. CreateMessage wraps that id in a feedback
 * message leading to the home screen, or returns null when there is nothing to add.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/**
 * Critical Low and Low additional Messages
 */
public class CriticalLowAndLowAdditionalMessageAlgo extends FeedbackAlgorithm{
	private final BloodGlucose bloodGlucose;
	private final int bgSlabSectionId;
	private final boolean isDipUser;
	
	public CriticalLowAndLowAdditionalMessageAlgo(BloodGlucose bloodGlucose) {
		this.bloodGlucose = bloodGlucose;
		// Section and user kind are read once here; later changes to the entry or patient are not
		// seen.
		this.bgSlabSectionId = FeedbackHelper.GetBGSlabSectionIdForBloodGlucose(bloodGlucose);
		IPatientInfoDataReader patientInfoDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetPatientInfoDataReader();
		this.isDipUser = patientInfoDataReader.IsDipAndDipIPUser() || patientInfoDataReader.IsDipUser();
	}
	
	/**
	 * Non-Dip users only get an id for sections 1 and 2. Any other section, and any activity type
	 * outside 1, 3, 5, 7, 8, 9 and 12, leaves the id null. Dip users get whatever the helper
	 * returns for the activity key and section.
	 */
	private String getMessageId() throws DomainObjectNotFoundException {
		String messageId = null;
		int activityId = this.bloodGlucose.GetActivityTypeId();
		switch (activityId) {
		
		// Types 3 and 5 reuse key 1 for the Dip lookup, so they share its messages.
		case 1:
		case 3:
		case 5:
			if (this.isDipUser) {
				messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(1, this.bgSlabSectionId);
			} else if (this.bgSlabSectionId == 1 || this.bgSlabSectionId == 2) {
				messageId = "MSG_1_0";
			}
			break;
			
		case 12:
			
			if (this.isDipUser) {
				messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(12, this.bgSlabSectionId);
			} else if (this.bgSlabSectionId == 1 || this.bgSlabSectionId == 2) {
				messageId = "MSG_4_2";
			}
			
			break;
		case 7:
			if (this.isDipUser) {
				messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(7, this.bgSlabSectionId);
			} else if (this.bgSlabSectionId == 1
					|| this.bgSlabSectionId == 2) {
				messageId = "MSG_11_0";
			}
			break;
		case 8: 
			if (this.isDipUser) {
				messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(8, this.bgSlabSectionId);
			} else if (this.bgSlabSectionId == 1
					|| this.bgSlabSectionId == 2) {
				messageId = "MSG_12_2";
			}
			break;
		case 9:
			if (this.isDipUser) {
				messageId = BGFeedBackHelperForDipUser.GetMessageIDForDipIpUser(9, this.bgSlabSectionId);
			} else if (this.bgSlabSectionId == 1
					|| this.bgSlabSectionId == 2) {
				messageId = "MSG_13_2";
			}
			break;
		}
		return messageId;
	}

	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		String messageDescriptionId = getMessageId();
		// A null id means no extra message. CriticalLowAndLowAlgo.CreateLastMessage returns this
		// null directly, so the caller must accept an empty result.
		if (messageDescriptionId != null) {
			FeedBackSequenceMessage messageToShow = new FeedBackSequenceMessage();
			
			messageToShow.setMessageTitleId("Feedback");
			messageToShow.setMessageDescriptionId(messageDescriptionId);
			// Colour is fixed at 2 here regardless of section.
			messageToShow.setColorCode(2);
			
			FeedBackSequenceMessage messageToDashboard	=	new ShowHomeScreenMessage();
			messageToShow.SetFeedBackSequenceNextMessage(messageToDashboard);
			
			return messageToShow;
		}
		return null;
	}
}
