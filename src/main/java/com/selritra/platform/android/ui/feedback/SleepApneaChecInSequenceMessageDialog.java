/*
 * Sleep apnea check-in counterpart of the sequence dialog: it shows the message HTML with its
 * title and steps through a FeedBackSequenceMessage. The visitor comes from the
 * SleepApneaCheckInFeedbackVisitorController registered in the application, and onCreate reads the
 * current message from it. Yes and Ok hand the next message to that visitor, and No hands it the
 * previous one.
 */
package com.selritra.platform.android.ui.feedback;

import android.os.Bundle;
import android.view.View;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.mobile.diabetes.controllers.SleepApneaCheckInFeedbackVisitorController;
import com.selritra.platform.android.ui.customcomponents.CustomDialogActivity;
import com.selritra.platform.android.ui.customcomponents.HtmlBodyLayout;

public class SleepApneaChecInSequenceMessageDialog extends CustomDialogActivity {

  /**
   * Set in onCreate and read by the button handlers, which close the dialog before the visitor
   * acts.
   */
  private SleepApneaCheckInFeedbackVisitor feedbackVisitor;
  private Message currentMessage;


  @Override
  protected View inflateContentView() {
    HtmlBodyLayout alertDialogContentLayout =
        new HtmlBodyLayout(getApplicationContext(), mAttributes.getMessage(), this.getLayoutInflater());
    ShowTitle();

    return alertDialogContentLayout.mInflatedView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (mIsSqlEnvironmentLost) {
      finish();
      return;
    }
    SleepApneaCheckInFeedbackVisitorController controller =
      (SleepApneaCheckInFeedbackVisitorController) mDsmApplication.
        getController("SleepApneaCheckInFeedbackVisitorController");
    // The visitor removes this controller when it reaches a home-screen message, so a dialog
    // created afterwards finds none and closes.
    if (controller == null) {
      finish();
      return;
    }
    feedbackVisitor = (SleepApneaCheckInFeedbackVisitor) controller.GetFeedbackMessageVisitor();
    currentMessage = feedbackVisitor.GetCurrentMessage();
  }

  @Override
  protected void onYesButtonClick() {
    // The cast requires the current message to be a FeedBackSequenceMessage.
    finish();
    FeedBackSequenceMessage feedBackSequenceMessage =
      (FeedBackSequenceMessage) currentMessage;
    feedBackSequenceMessage.GetNextMessage().Accept(feedbackVisitor);
  }

  @Override
  protected void onNoButtonClick() {
    finish();
    FeedBackSequenceMessage feedBackSequenceMessage =
      (FeedBackSequenceMessage) currentMessage;
    feedBackSequenceMessage.GetPreviousMessage().Accept(feedbackVisitor);
  }

  @Override
  protected void onOkButtonClick() {
    // Ok behaves exactly as Yes and advances to the next message.
    onYesButtonClick();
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
}
