/*
 * Shows a multi-branch feedback message as an HTML dialog and continues the chain from the button
 * pressed. On creation it fetches the shared visitor through the controller, takes the current
 * message and sorts its option keys alphabetically. Each button logs an analytics event and maps
 * to a key index that depends on how many keys there are. It then visits the message stored under
 * that key through the same visitor.
 */
package com.selritra.platform.android.ui.feedback;

import android.os.Bundle;
import android.view.View;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMultiBranchMessage;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.diabetes.controllers.FeedBackVisitorController;
import com.selritra.platform.android.ui.customcomponents.CustomDialogActivity;
import com.selritra.platform.android.ui.customcomponents.HtmlBodyLayout;

public class MultiBranchMessageDialog extends CustomDialogActivity {

	protected IStringList mOptionKeyList;
	protected FeedbackVisitor mFeedbackVisitor;
	protected FeedBackMultiBranchMessage mFeedBackMultiBranchMessage;
	protected String mSelectedOptionId;

	@Override
	protected View inflateContentView() {
		HtmlBodyLayout htmlBodyView = new HtmlBodyLayout(getApplicationContext(), mAttributes.getMessage(),
				getLayoutInflater());
		View inflatedView = htmlBodyView.mInflatedView;
		return inflatedView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FeedBackVisitorController controller = (FeedBackVisitorController) this.mDsmApplication
				.getController("FeedBackVisitorController");
		if (controller != null) {

			mFeedbackVisitor = (FeedbackVisitor) controller.GetFeedBackVisitor();
			mFeedBackMultiBranchMessage = (FeedBackMultiBranchMessage) mFeedbackVisitor.GetCurrentMessage();

			// The sorted key order fixes which button picks which branch. If the controller is
			// missing this stays null, and any button press would then fail.
			this.mOptionKeyList = mFeedBackMultiBranchMessage.feedbackMultiBranchMessageLookUp.GetKeys()
					.GetAlphabeticallySortedList();
		}
	}

	@Override
	protected void onNoButtonClick() {

		// trigger next message
		this.finish();
		// With two keys, No picks index 1 and Yes picks index 0. With three keys, e.g. sorted A,
		// B, C, OK picks A, Yes picks B and No picks C.
		if (mOptionKeyList.Count() == 2) {
			AnalyticsUtil.logbook_All_BG_Hyper_DontRemind();
			mSelectedOptionId = mOptionKeyList.GetItem(1);
		} else {
			AnalyticsUtil.logbook_All_BG_RecheckBG_WrongBG();
			mSelectedOptionId = mOptionKeyList.GetItem(2);
		}
		// finish only schedules the dialog to close, so the next message is still visited before
		// this method returns.
		mFeedBackMultiBranchMessage.getNextMessage(this.mSelectedOptionId).Accept(mFeedbackVisitor);

	}

	@Override
	protected void onOkButtonClick() {
		// trigger next message
		AnalyticsUtil.logbook_All_BG_RecheckBG_TreatLow();
		// OK always takes the first sorted key, whatever the key count.
		mSelectedOptionId = mOptionKeyList.GetItem(0);
		mFeedBackMultiBranchMessage.getNextMessage(this.mSelectedOptionId).Accept(mFeedbackVisitor);
		this.finish();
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
		// trigger next message
		if (mOptionKeyList.Count() == 2) {
			AnalyticsUtil.logbook_All_BG_Hyper_3hTimer();
			mSelectedOptionId = mOptionKeyList.GetItem(0);
		} else {
			AnalyticsUtil.logbook_All_BG_RecheckBG_DidntTreatLow();
			mSelectedOptionId = mOptionKeyList.GetItem(1);
		}
		mFeedBackMultiBranchMessage.getNextMessage(this.mSelectedOptionId).Accept(mFeedbackVisitor);
		this.finish();
	}

}
