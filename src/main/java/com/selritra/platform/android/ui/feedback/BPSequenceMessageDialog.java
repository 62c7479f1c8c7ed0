package com.selritra.platform.android.ui.feedback;

import android.os.Bundle;
import android.view.View;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.mobile.bloodpressure.controller.BPFeedbackVisitorController;
import com.selritra.platform.android.ui.customcomponents.CustomDialogActivity;
import com.selritra.platform.android.ui.customcomponents.HtmlBodyLayout;

/**
 * The Sequence Message Dialog. Used to display
 * alerts as part of the Feedback algorithm.
 * 
 * The sequence message dialog is intended to handle instances where the message style
 * is a basic Yes/No type input
 * 
 */
public class BPSequenceMessageDialog extends CustomDialogActivity {

	/**
	 * The button handlers cast this to FeedBackSequenceMessage, so the visitor must hold a
	 * sequence message when this dialog is created.
	 */
	protected Message mCurrentMessage;
	protected BPFeedbackVisitor mBPFeedbackVisitor; // feedback visitor
		
	/*******************************************************************
	 * Inflates the content view and returns it
	 */
	@Override
	protected View inflateContentView() {
		// mAttributes is the base class copy of the intent's dialog attributes.
		HtmlBodyLayout htmlBodyLayout = 
			new HtmlBodyLayout(getApplicationContext(), mAttributes.getMessage(), getLayoutInflater());
		ShowTitle();
		return htmlBodyLayout.mInflatedView;
	}

	/*******************************************************************
	 * Activity override on create...
	 */	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* If the database environment is corrupted, simply bail
		 * on the dialog
		 */
		if (mIsSqlEnvironmentLost ) {
			// Return immediately so that no controller lookup happens on a lost database.
			finish();
			return;
		}
		
        /*
         * save reference to BP feedback visitor
         */
        BPFeedbackVisitorController bpFeedbackVisitorController = (BPFeedbackVisitorController) mDsmApplication
		.getController("BPFeedbackVisitorController");
		// The controller is missing once VisitShowHomeScreenMessage has removed it. The dialog
		// then has no visitor to advance and closes.
		if (null == bpFeedbackVisitorController) {
			finish();
			return;
		}
		
		mBPFeedbackVisitor = (BPFeedbackVisitor) bpFeedbackVisitorController
				.GetFeedbackMessageVisitor();
		
		// The message is captured once at creation. Later visits do not update this dialog's copy.
		mCurrentMessage = mBPFeedbackVisitor.GetCurrentMessage();
	}
	
	/*******************************************************************
	 * The button press handlers
	 */
	@Override
	protected void onNoButtonClick() {
		// finish() comes before Accept, so a dialog opened by the previous message starts after
		// this one is closing.
		finish();
		((FeedBackSequenceMessage) mCurrentMessage).GetPreviousMessage().Accept(mBPFeedbackVisitor);
	}
	
	@Override
	protected void onOkButtonClick() {
		finish();
		((FeedBackSequenceMessage) mCurrentMessage).GetNextMessage().Accept(mBPFeedbackVisitor);
	}

	@Override
	protected void onWarningDialogButton1Click() {
		// Unused
	}

	@Override
	protected void onWarningDialogButton2Click() {
		// Unused
	}

	@Override
	protected void onWarningDialogButton3Click() {
		// Unused
	}

	@Override
	protected void onYesButtonClick() {
		// Yes advances exactly like Ok.
		finish();
		((FeedBackSequenceMessage) mCurrentMessage).GetNextMessage().Accept(mBPFeedbackVisitor);
	}
}
