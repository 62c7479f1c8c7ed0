/*
 * Routes sleep apnea check-in feedback messages to screens by visiting them. A sequence message
 * opens a SleepApneaChecInSequenceMessageDialog with attributes built by the controller. A
 * save-entry message goes to the controller and closes the current activity, and a home-screen
 * message removes the controller from the application. Each handled visit first records its
 * message as current, which the dialog reads back in onCreate, so that update must happen before
 * the activity starts. Branch, algorithm, multi-branch and video messages are ignored.
 */
package com.selritra.platform.android.ui.feedback;

import android.content.Intent;

import com.selritra.android.core.DsmApplication;
import com.selritra.domain.core.elog.feedback.messagefamily.CallAlgoMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackBranchMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMultiBranchMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.VideoSequenceMessage;
import com.selritra.domain.sleepapnea.elog.feedback.messages.ISleepapneaFeedbackMessageVisitor;
import com.selritra.mobile.diabetes.controllers.SleepApneaCheckInFeedbackVisitorController;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;

public class SleepApneaCheckInFeedbackVisitor implements ISleepapneaFeedbackMessageVisitor {
  public static final String CLASS_NAME = "SleepApneaCheckInFeedbackVisitor";
  /**
   * Message last visited; the dialog reads it through GetCurrentMessage.
   */
  private FeedBackMessage currentMessage;
  private final DsmApplication dsmApplication;
  private final SleepApneaCheckInFeedbackVisitorController controller;

  public SleepApneaCheckInFeedbackVisitor(DsmApplication dsmApplication,
                                          SleepApneaCheckInFeedbackVisitorController controller) {
    this.dsmApplication = dsmApplication;
    this.controller = controller;
  }

  @Override
  public String GetClassName() {
    return CLASS_NAME;
  }

  @Override
  public FeedBackMessage GetCurrentMessage() {
    return currentMessage;
  }

  @Override
  public void SetCurrentMessage(FeedBackMessage feedBackMessage) {
    this.currentMessage = feedBackMessage;
  }

  @Override
  public void VisitBranchMessage(FeedBackBranchMessage feedBackBranchMessage) {
    /*not used*/
  }

  @Override
  public void VisitCallAlgoMessage(CallAlgoMessage callAlgoMessage) {
    /*not used*/
  }

  @Override
  public void VisitMultiBranchMessage(FeedBackMultiBranchMessage feedBackMultiBranchMessage) {
    /*not used*/
  }

  @Override
  public void VisitSaveEntryMessage(SaveEntryMessage saveEntryMessage) {
    // Stores the message, lets the controller handle the save, then finishes whichever activity is
    // current.
    currentMessage = saveEntryMessage;
    controller.OnSaveEntryEvent(saveEntryMessage);
    dsmApplication.getCurrentActivity().finish();
  }

  @Override
  public void VisitSequenceMessage(FeedBackSequenceMessage feedBackSequenceMessage) {
    currentMessage = feedBackSequenceMessage;

    // The cast assumes the controller returns DialogAttributes. The dialog is started from the
    // current activity, which must not be null.
    DialogAttributes dialogAttributes = (DialogAttributes) controller.LoadSleppApneaCheckInMessageDialogAttributes(feedBackSequenceMessage);
    Intent messageDialog = new Intent(dsmApplication.getCurrentActivity(), SleepApneaChecInSequenceMessageDialog.class);
    messageDialog.putExtra("DialogAttributes", dialogAttributes);
    dsmApplication.getCurrentActivity().startActivity(messageDialog);
  }

  @Override
  public void VisitShowHomeScreenMessage(ShowHomeScreenMessage showHomeScreenMessage) {
    currentMessage = showHomeScreenMessage;
    // Removing the controller ends the check-in flow; no home screen is started here.
    dsmApplication.removeController("SleepApneaCheckInFeedbackVisitorController");
  }

  /*not supported*/
  @Override
  public void VisitVideoSequenceMessage(VideoSequenceMessage videoSequenceMessage) {
  }
}
