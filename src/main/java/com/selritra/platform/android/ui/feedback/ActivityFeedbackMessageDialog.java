package com.selritra.platform.android.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.mobile.activity.controller.ActivityFeedbackVisitorController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.platform.android.ui.customcomponents.CustomDialogActivity;
import com.selritra.platform.android.ui.customcomponents.HtmlBodyLayout;

/**
 * The Activity Feedback Message Dialog. Used to display
 * alerts as part of the Feedback algorithm for Exercise
 * Activity.
 * 
 */
public class ActivityFeedbackMessageDialog extends CustomDialogActivity {

	/**
	 * The button handlers cast this to FeedBackSequenceMessage, so the visitor must be on a
	 * sequence message whenever a button is pressed.
	 */
	private Message currentMessage;
	private ActivityFeedbackVisitor activityFeedbackVisitor; // feedback Activity visitor
	private IDialogAttributes dialogAttributes;

	/*******************************************************************
	 * Inflates the content view and returns it
	 */
	@Override
	protected View inflateContentView() {
		// The body comes from dialogAttributes, which this class assigns only from the intent in
		// onNewIntent, not from the base class attributes.
		HtmlBodyLayout htmlBodyLayout = new HtmlBodyLayout(getApplicationContext(),
		    dialogAttributes.getMessage(), getLayoutInflater());
		ShowTitle();
		return htmlBodyLayout.mInflatedView;
	}

	/*******************************************************************
	 * Activity override on new intent callback, sets parameters for the
	 * dialog and updates the content view
	 */
	@Override
	protected void onNewIntent(Intent aIntent) {
		// The extra key must match the one ActivityFeedbackVisitor uses when it starts this
		// dialog.
		dialogAttributes = aIntent.getParcelableExtra("DialogAttributes");
		loadView();
		mTitleTextView.setText(dialogAttributes.getTitle());
		super.onNewIntent(aIntent);
	}

	/*******************************************************************
	 * Activity override, create and initialize local references
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* If the database environment is corrupted, simply bail
		 * on the dialog
		 */
		if (mIsSqlEnvironmentLost ) {
			// Return right after finish() so the controller lookup below never runs on a lost
			// database.
			finish();
			return;
		}
		
        /*
         * save reference to activity feedback visitor
         */
        ActivityFeedbackVisitorController tpFeedbackVisitorController = (ActivityFeedbackVisitorController) mDsmApplication
		.getController("ActivityFeedbackVisitorController");
		// The controller can be absent, for instance after VisitShowHomeScreenMessage removes it;
		// with no visitor to drive, the dialog closes itself.
		if (null == tpFeedbackVisitorController) {
			finish();
			return;
		}
		
		activityFeedbackVisitor = (ActivityFeedbackVisitor) tpFeedbackVisitorController
				.GetFeedbackMessageVisitor();
		
		currentMessage = activityFeedbackVisitor.GetCurrentMessage();
	}

	@Override
	protected void onNoButtonClick() {
		// finish() runs before Accept, so any dialog the previous message opens starts while this
		// one is already closing.
		finish();

		((FeedBackSequenceMessage) currentMessage).GetPreviousMessage().Accept(activityFeedbackVisitor);
	}
	
	@Override
	protected void onOkButtonClick() {
		finish();
		((FeedBackSequenceMessage) currentMessage).GetNextMessage().Accept(activityFeedbackVisitor);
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
		// Yes does the same as Ok and advances to the next message.
		finish();
		((FeedBackSequenceMessage) currentMessage).GetNextMessage().Accept(activityFeedbackVisitor);
	}
}
