/*
 * Data source for GlucoseFeedback: recent glucose readings for the repeat check, and feedback
 * message content looked up by message id.
 */
package com.selritra.domain.diabetes.elog.cgm.datareader;

import com.selritra.domain.diabetes.elog.feedback.FeedbackMessageContent;
import com.selritra.framework.IWDObjectList;

public interface IGlucoseDataReader {
	public IWDObjectList GetLatestFourGlucose(long patientid);

	FeedbackMessageContent GetFeedbackMessageContent(long patientID,
			String messageID);
}
