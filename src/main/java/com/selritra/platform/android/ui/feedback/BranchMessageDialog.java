package com.selritra.platform.android.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackBranchMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.mobile.diabetes.controllers.FeedBackVisitorController;
import com.selritra.platform.android.ui.customcomponents.CustomDialogActivity;
import com.selritra.platform.android.ui.customcomponents.HtmlBodyLayout;

/**
 * The Branch Message Dialog. Used to display
 * alerts as part of the Feedback algorithm.
 * 
 * The branch message dialog is intended to handle instances where the message style
 * is a basic Yes/No type input
 * 
 */
public class BranchMessageDialog extends CustomDialogActivity {

	/**
	 * The handlers cast this to FeedBackBranchMessage, so the visitor must hold a branch message
	 * when the dialog is created.
	 */
	protected Message mCurrentMessage;
	protected FeedbackVisitor mFeedbackVisitor; // feedback visitor
	protected RadioButton mRadioButtonNO;
	protected RadioButton mRadioButtonYES;
	protected boolean mIsOptionOneChecked = true;
	protected boolean mIsOptionTwoChecked;
		
	/*******************************************************************
	 * Inflates the content view and returns it
	 */
	@Override
	protected View inflateContentView() {
		// Unlike the sequence dialogs, this does not call ShowTitle.
		HtmlBodyLayout htmlBodyLayout = 
			new HtmlBodyLayout(getApplicationContext(), mAttributes.getMessage(), getLayoutInflater());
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
			finish();
			return;
		}
		
		((OptionsDialogAttributes) mAttributes).GetOptionsList();

		// This visitor comes from FeedBackVisitorController, a different key from the BP and
		// activity dialogs, and the result is used without a null check.
		FeedBackVisitorController lFeedBackVisitorController = (FeedBackVisitorController) mDsmApplication
				.getController("FeedBackVisitorController");
		mFeedbackVisitor = (FeedbackVisitor) lFeedBackVisitorController
				.GetFeedBackVisitor();
		mCurrentMessage = mFeedbackVisitor.GetCurrentMessage();
	}

	/*******************************************************************
	 * The button press handlers
	 */
	@Override
	protected void onNoButtonClick() {
		((FeedBackBranchMessage) mCurrentMessage).GetPreviousMessage().Accept(mFeedbackVisitor);

		// Here finish() runs after Accept, so the next message's dialog is started before this one
		// closes. The sequence dialogs use the opposite order.
		finish();
	}
	
	@Override
	protected void onOkButtonClick() {
		// Ok always follows getMessageRightOptionId. The option flags above are not consulted.
		FeedBackBranchMessage lMessage = (FeedBackBranchMessage) mCurrentMessage;
		lMessage.getNextMessage(lMessage.getMessageRightOptionId()).Accept(mFeedbackVisitor);
		
		finish();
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
		FeedBackBranchMessage lMessage = (FeedBackBranchMessage) mCurrentMessage;
		// Yes takes the same branch as Ok.
		lMessage.getNextMessage(lMessage.getMessageRightOptionId()).Accept(mFeedbackVisitor);
		
		finish();
	}
}
