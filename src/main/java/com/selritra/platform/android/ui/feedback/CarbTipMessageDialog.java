/*
 * Shows a carb tip alert built from the CarbTipDialogAttributes in mAttributes: a title taken from
 * the tip description, the message rendered from HTML, and one image row per carb image file name
 * with its description. onCreate takes the shared FeedbackVisitor from FeedBackVisitorController
 * and keeps its current message, which must be a CarbTipMessage. Only the OK button acts: it logs
 * analytics, finishes the activity and passes the message's next message to the visitor's Accept.
 */
package com.selritra.platform.android.ui.feedback;

import android.os.Bundle;
import android.view.View;

import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.CarbTipMessage;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.diabetes.controllers.FeedBackVisitorController;
import com.selritra.platform.android.ui.customcomponents.CustomDialogActivity;
import com.selritra.platform.android.util.WebUtils;

/**
 * Activity class for carb tip alert dialog.
 */
public class CarbTipMessageDialog extends CustomDialogActivity {

	/**
	 * The feedback visitor.
	 */
	private FeedbackVisitor feedbackVisitor;

	/**
	 * The current message.
	 */
	private Message currentMessage;

	@Override
	protected View inflateContentView() {
		CarbTipDialogAttributes attributes = (CarbTipDialogAttributes) mAttributes;
		// The layout fills one existing child row per file name, so this list must not outnumber
		// those rows, each name needs a '.', and the descriptions list must be at least as long.
		IStringList mFileNames = attributes.GetCarbImageFileNames();
		IStringList mDescriptions = attributes.GetCarbImageDescriptions();
		CarbTipMessageLayout carbTipLayout = new CarbTipMessageLayout(getApplicationContext(), mAttributes.getMessage(),
				getLayoutInflater(), mFileNames, mDescriptions);
		// The tip description, not a title attribute, becomes the visible title.
		carbTipLayout.mTitleTextView.setText(attributes.GetTipsDescription());
		carbTipLayout.mTipDescriptionTextView.setText(WebUtils.fromHtml(mAttributes.getMessage()));
		mIsZoomInControlsApplicable = true;
		return carbTipLayout.mInflatedView;
	}

	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With the SQL environment lost, the activity closes at once and the visitor and message
		// stay null.
		if (mIsSqlEnvironmentLost) {
			finish();
			return;
		}
		FeedBackVisitorController controller = (FeedBackVisitorController) mDsmApplication
				.getController("FeedBackVisitorController");
		feedbackVisitor = (FeedbackVisitor) controller.GetFeedBackVisitor();
		currentMessage = feedbackVisitor.GetCurrentMessage();
	}

	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onNoButtonClick()
	 */
	@Override
	protected void onNoButtonClick() {

	}

	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onOkButtonClick()
	 */
	@Override
	protected void onOkButtonClick() {
		// finish() only schedules the close, so the next message is still handed to the visitor
		// after it.
		AnalyticsUtil.logbook_All_BG_Hypo_Timer_Start();
		finish();
		CarbTipMessage carbTipMessage = (CarbTipMessage) currentMessage;
		Message nextMessage = carbTipMessage.GetNextMessage();
		nextMessage.Accept(feedbackVisitor);
	}

	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onWarningDialogButton1Click()
	 */
	@Override
	protected void onWarningDialogButton1Click() {

	}

	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onWarningDialogButton2Click()
	 */
	@Override
	protected void onWarningDialogButton2Click() {

	}

	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onWarningDialogButton3Click()
	 */
	@Override
	protected void onWarningDialogButton3Click() {

	}

	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onYesButtonClick()
	 */
	@Override
	protected void onYesButtonClick() {

	}
}
