package com.selritra.platform.android.ui.feedback;

import android.os.Bundle;
import android.view.View;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.mobile.weight.controller.WeightFeedbackVisitorController;
import com.selritra.platform.android.ui.customcomponents.CustomDialogActivity;
import com.selritra.platform.android.ui.customcomponents.HtmlBodyLayout;

/**
 * UI class for weight feedback message of type sequenceMessage
 */
public class WeightSequenceMessageDialog extends CustomDialogActivity {

    /*
	 * Member attribute declaration
	 */
    protected Message mCurrentMessage;
    /**
     * Both fields are fixed in onCreate. Later changes to the visitor's current message do not
     * reach this dialog.
     */
    protected WeightFeedbackVisitor mWeightFeedbackVisitor;

    /**
     * {@inheritDoc} Method inflates a custom html view inside the caller view
     * <p>
     * <p>
     * {@link CustomDialogActivity#inflateContentView()}
     */
    @Override
    protected View inflateContentView() {
        // The message body is rendered as HTML inside the dialog's content area.
        HtmlBodyLayout htmlBodyLayout = new HtmlBodyLayout(getApplicationContext(), mAttributes.getMessage(),
                getLayoutInflater());
        ShowTitle();
        return htmlBodyLayout.mInflatedView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * Check if activity required SQLite Environment is not lost
         */
        if (this.mIsSqlEnvironmentLost) {
            this.finish();
            return;
        }

        /*
         * Retrieve WeightFeedbackVisitorController from DsmApplication
		 */
        WeightFeedbackVisitorController weightFeedbackVisitorController =
                (WeightFeedbackVisitorController) this.mDsmApplication.getController("WeightFeedbackVisitorController");

        /**
         * Controller cannot be null.If so finish the activity
         */
        if (weightFeedbackVisitorController == null) {
            finish();
            return;
        }
        // The cast assumes the controller holds a WeightFeedbackVisitor.
        mWeightFeedbackVisitor = (WeightFeedbackVisitor) weightFeedbackVisitorController.GetFeedbackMessageVisitor();
        mCurrentMessage = mWeightFeedbackVisitor.GetCurrentMessage();
    }

    /**
     * {@link CustomDialogActivity#onNoButtonClick()}
     */
    @Override
    protected void onNoButtonClick() {
        // Unlike the timer dialog, No always steps back to the previous message.
        finish();
        FeedBackSequenceMessage sequenceMessage = (FeedBackSequenceMessage) mCurrentMessage;
        sequenceMessage.GetPreviousMessage().Accept(mWeightFeedbackVisitor);
    }

    /**
     * {@inheritDoc} Ok button click behaves like the yes button click
     */
    @Override
    protected void onOkButtonClick() {
        onYesButtonClick();
    }

    /**
     * Warning dialog first button click
     *
     * {@link CustomDialogActivity#onWarningDialogButton1Click()}
     */
    @Override
    protected void onWarningDialogButton1Click() {
        // Not required
    }

    /**
     * Warning dialog second button click
     *
     * {@link CustomDialogActivity#onWarningDialogButton2Click()}
     */
    @Override
    protected void onWarningDialogButton2Click() {
        // Not required
    }

    /**
     * Warning dialog third button click
     *
     * {@link CustomDialogActivity#onWarningDialogButton3Click()}
     */
    @Override
    protected void onWarningDialogButton3Click() {
        // Not required
    }

    /**
     * {@inheritDoc} Implementation of yes button click functionality
     */
    @Override
    protected void onYesButtonClick() {
        // Finishes before dispatching, so the next message's screen opens after this dialog
        // closes.
        finish();
        FeedBackSequenceMessage sequenceMessage = (FeedBackSequenceMessage) mCurrentMessage;
        sequenceMessage.GetNextMessage().Accept(mWeightFeedbackVisitor);
    }

}
