/*
 * Shows a timer sequence message and passes control back to the shared feedback visitor when a
 * button is pressed. onCreate fetches the visitor from the controller registered as
 * "FeedBackVisitorController" and caches that visitor's current message. That message must be a
 * TimerSequenceMessage, or the casts in the button handlers fail.
 */
package com.selritra.platform.android.ui.feedback;

import android.os.Bundle;

import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.TimerSequenceMessage;
import com.selritra.mobile.diabetes.controllers.FeedBackVisitorController;

public class TimerSequenceMessageDialog extends SequenceMessageDialog {
	private FeedbackVisitor mFeedbackVisitor;
	private Message mCurrentMessage;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FeedBackVisitorController feedbackVisitorController = (FeedBackVisitorController) mDsmApplication
				.getController("FeedBackVisitorController");
		mFeedbackVisitor = (FeedbackVisitor) feedbackVisitorController.GetFeedBackVisitor();
		mCurrentMessage = mFeedbackVisitor.GetCurrentMessage();
	}

	@Override
	protected void onNoButtonClick() {
		// The dialog is closed before the previous message is dispatched, so any screen that
		// message opens appears after this one is gone.
		finish();
		TimerSequenceMessage timerSequenceMessage = (TimerSequenceMessage) mCurrentMessage;
		// No steps back only when the message allows it; otherwise the dialog simply closes.
		if (timerSequenceMessage.getIsBackButtonApplicable()) {
			timerSequenceMessage.GetPreviousMessage().Accept(mFeedbackVisitor);
		}
	}

	@Override
	protected void onYesButtonClick() {
		finish();
		TimerSequenceMessage timerSequenceMessage = (TimerSequenceMessage) mCurrentMessage;
		// Yes always moves forward by letting the next message accept the same visitor.
		timerSequenceMessage.GetNextMessage().Accept(mFeedbackVisitor);
	}
}
