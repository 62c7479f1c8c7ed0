/*
 * Builds the sequence shown after a blood pressure entry: a save-entry message, then a titled
 * feedback message whose description id depends on the reading, then the home screen. When either
 * AppSupportResource disease check holds, the description id comes from GetMessageIdForDipipRtfb.
 * Otherwise it is the combined zone from BPFeedbackHelper, with an optional heart-rate range
 * suffix.
 */
package com.selritra.domain.bloodpressure.elog.feedback.algo;

import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.bloodpressure.elog.HRZone;
import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.diabetes.res.AppSupportResource;

public class BPSingleMessageAlgo extends FeedbackAlgorithm {
    
	private final BloodPressure bloodPressure;
	
	public BPSingleMessageAlgo(BloodPressure bloodPressure) throws DomainObjectNotFoundException {
		this.bloodPressure  = bloodPressure;
	}

	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		FeedBackSequenceMessage sequenceMessage = new FeedBackSequenceMessage();

		sequenceMessage.setMessageTitleId("Feedback");
		sequenceMessage.setMessageDescriptionId(buildMessageDescriptionId());
		sequenceMessage.SetFeedBackSequenceNextMessage(new ShowHomeScreenMessage());

		SaveEntryMessage saveEntryMessage = new SaveEntryMessage();
		saveEntryMessage.SetFeedBackSequenceNextMessage(sequenceMessage);

		return saveEntryMessage;
	}

	/**
	 * Example: zone 3 with a heart-rate range of ABOVE_RANGE gives "MSG_1_3_3". Zone 0 with no
	 * heart-rate feedback gives "MSG_1_0".
	 */
	private String buildMessageDescriptionId() {
		if(AppSupportResource.IsDiseaseDIPOrCombination()
				|| AppSupportResource.IsDiseaseDIP_IPOrCombination()){
			return BPFeedbackHelper.GetMessageIdForDipipRtfb(bloodPressure);
		}
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		String messageId =  "MSG_1_"
				+  stringService.GetStringValueOfInt(BPFeedbackHelper.GetZoneForBloodPressure(bloodPressure));
		// heart rate outside its range adds its range id to the message id
		if(bloodPressure.IsHRFeedbackApplicable()) {
			int rangeId = BPFeedbackHelper.GetRangeIdForHeartRate(bloodPressure);
			if ((rangeId == HRZone.BELOW_RANGE) ||
					(rangeId == HRZone.ABOVE_RANGE)) {
				 messageId += "_" + stringService.GetStringValueOfInt(rangeId);
			}
		}
		return messageId;
	}
}
