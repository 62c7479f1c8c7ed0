/*
 * Shows one message of a feedback sequence as a dialog with an HTML body and a title, and moves
 * through the sequence from its buttons. onCreate fetches the shared feedback visitor from the
 * FeedBackVisitorController and keeps the visitor's current message. Yes and Ok hand the next
 * message to the visitor and No hands it the previous one; each button closes this dialog first.
 * The message's Accept call then reaches the visitor, which handles that message.
 */
package com.selritra.platform.android.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.diabetes.controllers.FeedBackVisitorController;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomDialogActivity;
import com.selritra.platform.android.ui.customcomponents.HtmlBodyLayout;

public class SequenceMessageDialog extends CustomDialogActivity {

    protected FeedbackVisitor mFeedbackVisitor;

    protected Message mCurrentMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A lost data store or a missing controller closes the dialog before any message is read.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        FeedBackVisitorController feedBackVisitorController =
                (FeedBackVisitorController) mDsmApplication
                        .getController("FeedBackVisitorController");
        if (feedBackVisitorController == null) {
            finish();
            return;
        }
        mFeedbackVisitor = (FeedbackVisitor) feedBackVisitorController.GetFeedBackVisitor();
        mCurrentMessage = mFeedbackVisitor.GetCurrentMessage();
    }

    @Override
    protected void onYesButtonClick() {
        // finish comes before Accept, so this dialog is already closing when the visitor handles
        // the next message. The cast requires the current message to be a FeedBackSequenceMessage,
        // or it throws.
        finish();
        FeedBackSequenceMessage feedBackSequenceMessage =
                (FeedBackSequenceMessage) mCurrentMessage;
        feedBackSequenceMessage.GetNextMessage().Accept(mFeedbackVisitor);
    }

    @Override
    protected void onNoButtonClick() {
        // Same order as Yes, but the visitor receives the previous message in the sequence.
        finish();
        FeedBackSequenceMessage feedBackSequenceMessage =
                (FeedBackSequenceMessage) mCurrentMessage;
        feedBackSequenceMessage.GetPreviousMessage().Accept(mFeedbackVisitor);

    }

    @Override
    protected void onWarningDialogButton1Click() {

    }

    @Override
    protected void onWarningDialogButton3Click() {

    }

    @Override
    protected void onWarningDialogButton2Click() {

    }

    @Override
    protected void onOkButtonClick() {
        // Logs the analytics event, then advances exactly as Yes does.
        AnalyticsUtil.logbook_All_BG_RecheckBG_TreatLow_X();
        finish();
        FeedBackSequenceMessage feedBackSequenceMessage =
                (FeedBackSequenceMessage) mCurrentMessage;
        feedBackSequenceMessage.GetNextMessage().Accept(mFeedbackVisitor);
    }

    @Override
    protected View inflateContentView() {
        // A null message shows a toast and closes the dialog, and no content view is returned.
        if(mAttributes.getMessage() == null) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            finish();
            return null;
        }
        HtmlBodyLayout alertDialogContentLayout =
                new HtmlBodyLayout(getApplicationContext(), mAttributes.getMessage(),
                        this.getLayoutInflater());
        ShowTitle();
        return alertDialogContentLayout.mInflatedView;
    }
}
