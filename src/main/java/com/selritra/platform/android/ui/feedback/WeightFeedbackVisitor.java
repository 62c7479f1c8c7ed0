/*
 * Visits weight feedback messages. Congratulation and sequence messages become dialogs that
 * receive controller-built DialogAttributes as an Intent extra, and save, home-screen and
 * weight-entry messages close screens or end the flow. Each handled visit first stores the message
 * as current, and the dialogs read it back to choose the next or previous message after a button
 * press. Activities come from the application's current and previous activity. The weight entry
 * given at construction decides whether the screen below is also closed when the entry screen is
 * requested.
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
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.feedback.messages.CongratulationMessage;
import com.selritra.domain.weight.elog.feedback.messages.IWeightFeedbackMessageVisitor;
import com.selritra.domain.weight.elog.feedback.messages.ShowWeightEntryScreen;
import com.selritra.mobile.weight.controller.WeightFeedbackVisitorController;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.weight.WeightEntryActivity;

/*
 * WeightFeedbackVisitor implements the weight feedback visitor and handles the FeedBackMessages
 * received as parameters in its Visit methods on the mobile platform
 */
public class WeightFeedbackVisitor implements IWeightFeedbackMessageVisitor {
    private final DsmApplication application;
    /**
     * Set by every handled visit and by SetCurrentMessage, and read by the weight dialogs through
     * GetCurrentMessage.
     */
    private FeedBackMessage currentMessage;
    private final WeightFeedbackVisitorController controller;
    /**
     * Read only for its weight, to decide whether the previous activity is also closed.
     */
    private final WeightElogEntry elogEntry;
    public final static String CLASS_NAME = "WeightFeedbackVisitor";

    /**
     * Constructor
     *
     * @param application DsmApplication instance for maintaining application states
     * @param controller  - WeightFeedbackVisitorController instance
     */
    public WeightFeedbackVisitor(DsmApplication application, WeightFeedbackVisitorController controller,
                                 WeightElogEntry entry) {
        this.application = application;
        this.controller = controller;
        elogEntry = entry;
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
    public void SetCurrentMessage(FeedBackMessage message) {
        currentMessage = message;
    }

    @Override
    public void VisitBranchMessage(FeedBackBranchMessage message) {
        // Not required
    }

    @Override
    public void VisitCallAlgoMessage(CallAlgoMessage message) {
        // Not required
    }

    @Override
    public void VisitCongratulationScreen(CongratulationMessage message) {
        currentMessage = message;
        // The cast gives the concrete attributes type, which is put under the "DialogAttributes"
        // key that the success dialog reads with getParcelableExtra.
        DialogAttributes attributes = (DialogAttributes) controller.LoadCongratulationMessageDialogAttributes(message);

        Intent feedbackDlg = new Intent(application.getCurrentActivity(),
                WeightFeedbackSuccessDialog.class);
        feedbackDlg.putExtra("DialogAttributes", attributes);
        application.getCurrentActivity().startActivity(feedbackDlg);
    }

    @Override
    public void VisitMultiBranchMessage(FeedBackMultiBranchMessage message) {
        // Not required
    }

    @Override
    public void VisitSaveEntryMessage(SaveEntryMessage message) {
        currentMessage = message;
        // The controller handles the save before the current activity closes, so the save does not
        // depend on the screen that triggered it.
        controller.OnSaveEntryEvent(message);
        application.getCurrentActivity().finish();
    }

    @Override
    public void VisitSequenceMessage(FeedBackSequenceMessage message) {
        currentMessage = message;

        // Same pattern as the congratulation screen, but the attributes go to the sequence dialog,
        // whose Yes and No buttons move to the next or previous message.
        DialogAttributes attributes = (DialogAttributes) controller.LoadSequenceMessageDialogAttributes(message);

        Intent feedbackDlg = new Intent(application.getCurrentActivity(), WeightSequenceMessageDialog.class);
        feedbackDlg.putExtra("DialogAttributes", attributes);
        application.getCurrentActivity().startActivity(feedbackDlg);
    }

    @Override
    public void VisitShowHomeScreenMessage(ShowHomeScreenMessage message) {
        currentMessage = message;
        // Unregistering the controller ends the flow: a weight dialog that looks it up afterwards
        // gets null and finishes at once.
        application.removeController("WeightFeedbackVisitorController");
    }

    @Override
    public void VisitShowWeightEntryScreen(ShowWeightEntryScreen message) {
        // When the current activity is the weight entry screen, neither branch below runs and the
        // entry screen stays open to take input.
        currentMessage = message;
        // Check if the current activity is weight entry activity
        if (!(application.getCurrentActivity() instanceof WeightEntryActivity)
                && application.getPreviousActivity() instanceof WeightEntryActivity) {
            // A screen shown over weight entry is closed and the message handling stops here.
            application.getCurrentActivity().finish();
            return;
        }

        // Check if the weight entry can be shown or not
        if (!(application.getCurrentActivity() instanceof WeightEntryActivity)
                && !(application.getPreviousActivity() instanceof WeightEntryActivity)) {
            // Neither screen is the weight entry screen, so the current one closes; for example, a
            // dialog over the home screen is dismissed here.
            application.getCurrentActivity().finish();
            // Without a weight value also finish the previous activity
            if (elogEntry.GetWeight() == null && application.getPreviousActivity() != null) {
                // The previous activity is closed only when one exists, which prevents a null
                // dereference when the current screen is the only one.
                application.getPreviousActivity().finish();
            }
        }
    }

    @Override
    public void VisitVideoSequenceMessage(VideoSequenceMessage message) {
        // Not required
    }
}
