/*
 * Shows an HTML message dialog for a feedback step. It closes itself at once when the SQL
 * environment is lost. It looks up the shared feedback visitor through the controller and reads
 * its current message. The Yes and OK buttons only close the dialog without visiting another
 * message, and the other buttons do nothing.
 */
package com.selritra.platform.android.ui.feedback;

import android.os.Bundle;
import android.view.View;

import com.selritra.mobile.diabetes.controllers.FeedBackVisitorController;
import com.selritra.platform.android.ui.customcomponents.CustomDialogActivity;
import com.selritra.platform.android.ui.customcomponents.HtmlBodyLayout;

public class HyperRecheckTimerMessageDialog extends CustomDialogActivity {

	@Override
	protected View inflateContentView() {
		HtmlBodyLayout htmlBodyView = new HtmlBodyLayout(getApplicationContext(), this.mAttributes.getMessage(),
				getLayoutInflater());
		View inflatedView = htmlBodyView.mInflatedView;
		return inflatedView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Returning right after finish keeps the controller lookup from running when the SQL
		// environment is lost.
		if (this.mIsSqlEnvironmentLost) {
			finish();
			return;
		}

		FeedBackVisitorController controller = (FeedBackVisitorController) this.mDsmApplication
				.getController("FeedBackVisitorController");

		FeedbackVisitor feedbackVisitor = (FeedbackVisitor) controller.GetFeedBackVisitor();

		feedbackVisitor.GetCurrentMessage();

	}

	@Override
	protected void onNoButtonClick() {
	}

	/**
	 * Closes the dialog; no next feedback message is dispatched from here.
	 */
	@Override
	protected void onOkButtonClick() {
		finish();
	}

	@Override
	protected void onWarningDialogButton1Click() {
	}

	@Override
	protected void onWarningDialogButton2Click() {
	}

	@Override
	protected void onWarningDialogButton3Click() {
	}

	@Override
	protected void onYesButtonClick() {
		finish();
	}

}
