/*
 * Visits sleep feedback messages on Android and turns some kinds into screen launches from the
 * application's current activity, while the branch, call-algo, multi-branch and video visits do
 * nothing. The controller supplies dialog attributes and the feedback-applicable flag. The visitor
 * records the message being handled so that screens started later can read it back through
 * GetCurrentMessage. Each navigation method builds an Intent with its extras and starts it from
 * application.getCurrentActivity(), so a current activity must exist. OnDestroy unregisters the
 * controller and drops the application reference, after which any method that touches the
 * application throws a NullPointerException.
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
import com.selritra.domain.sleep.feedback.messages.ISleepFeedbackMessageVisitor;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.SleepFeedbackVisitorController;
import com.selritra.mobile.diabetes.views.ISleepFeedbackVisitorView;
import com.selritra.platform.android.ui.articleslideshow.SlideshowArticleViewPagerActivity;
import com.selritra.platform.android.ui.goal.GoalIntroActivity;
import com.selritra.platform.android.ui.learninglibrary.LessonActivity;
import com.selritra.platform.android.ui.learninglibrary.LivingWithDiabetesActivity;
import com.selritra.platform.android.ui.microchallenges.ChallengeJoinActivity;
import com.selritra.platform.android.ui.microchallenges.MicroChallengeActivity;

/*
 * SleepFeedbackVisitor implements the sleep feedback visitor and handles the FeedBackMessages
 * received as parameters in its Visit methods on the mobile platform
 */
public class SleepFeedbackVisitor implements ISleepFeedbackMessageVisitor, ISleepFeedbackVisitorView {
	/**
	 * Not final because OnDestroy sets it to null.
	 */
	private DsmApplication application;
	/**
	 * Last message stored by SetCurrentMessage, VisitSaveEntryMessage or VisitSequenceMessage, and
	 * returned by GetCurrentMessage.
	 */
	private FeedBackMessage currentMessage;
	private final SleepFeedbackVisitorController controller;
	public final static String CLASS_NAME = "SleepFeedbackVisitor";

	/**
	 * Constructor
	 * 
	 * @param application
	 *            DsmApplication instance for maintaining application states
	 * @param controller
	 *            - SleepFeedbackVisitorController instance
	 */
	public SleepFeedbackVisitor(DsmApplication application, SleepFeedbackVisitorController controller) {
		this.application = application;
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
	public Presenter GetPresenter() {
		return controller;
	}

	@Override
	public int GetRandomNumber(final int min, final int max) {
		// Gives an integer in the inclusive range min to max: for min 1 and max 3, Math.random()
		// times 3 lies in [0,3), adding 1 gives [1,4), and truncation yields 1, 2 or 3.
		return (int) ((Math.random() * (max - min + 1)) + min);
	}

	@Override
	public void NavigateToArticleView(final String articleId) {
		Intent articleActivity = new Intent(application.getCurrentActivity(),
				SlideshowArticleViewPagerActivity.class);
		articleActivity.putExtra("ItemId", articleId);
		application.getCurrentActivity().startActivity(articleActivity);
	}

	@Override
	public void NavigateToGoalView(final int goal) {
		Intent goalIntro = new Intent(application.getCurrentActivity(), GoalIntroActivity.class);
		goalIntro.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goal);
		application.getCurrentActivity().startActivity(goalIntro);
	}

	@Override
	public void NavigateToLessonView(final String lessonId, final int launchMode, boolean isFreshSession) {
		Intent lesonActivity = new Intent(application.getCurrentActivity(), LessonActivity.class);
		lesonActivity.putExtra("INTENT_EXTRA_LESSON_ID", lessonId);
		lesonActivity.putExtra("INTENT_EXTRA_LAUNCH_MODE", launchMode);
		// The isFreshSession flag is passed to the lesson screen under this key.
		lesonActivity.putExtra("INTENT_EXTRA_IS_DPP_SLEEP_VIEW", isFreshSession);
		application.getCurrentActivity().startActivity(lesonActivity);
	}

	@Override
	public void NavigateToLivingWithDiabetesView(final String itemId) {
		Intent learningIntent = new Intent(application.getCurrentActivity(), LivingWithDiabetesActivity.class);
		learningIntent.putExtra("ItemId", itemId);
		application.getCurrentActivity().startActivity(learningIntent);

	}

	@Override
	public void NavigateToMicroChallengeView(final boolean isJoinNotification, final int challengeId,
			final int categoryId) {
		// A join notification opens the join screen with both ids, while any other case opens the
		// general micro challenge screen with no extras, so both ids are ignored there.
		if (isJoinNotification) {
			Intent chlngIntent = new Intent(application.getCurrentActivity(), ChallengeJoinActivity.class);
			chlngIntent.putExtra("category_id", categoryId);
			chlngIntent.putExtra("challenge_id", challengeId);
			application.getCurrentActivity().startActivity(chlngIntent);

		} else {
			Intent chlngIntent = new Intent(application.getCurrentActivity(), MicroChallengeActivity.class);
			application.getCurrentActivity().startActivity(chlngIntent);
		}

	}

	@Override
	public void OnDestroy() {
		// Unregisters the controller by its name before the application reference is cleared,
		// because the call needs the application.
		application.removeController("SleepFeedbackVisitorController");
		application = null;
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
	public void VisitMultiBranchMessage(FeedBackMultiBranchMessage message) {
		// Not required
	}

	@Override
	public void VisitSaveEntryMessage(SaveEntryMessage message) {
		// Stored before the dialog starts so that the message is current when the dialog reads it.
		currentMessage = message;
		// Message type 1 is shown in the sleep apnea PAP usage dialog
		if (controller.LoadFeedbackMessageDialogAttributes(message).MessageType == 1) {
			Intent feedbackDlg = new Intent(application.getCurrentActivity(), SleepApneaPapUsageMessageDialog.class);
			application.getCurrentActivity().startActivity(feedbackDlg);
		} else {
			// Every message type other than 1 uses the general sleep feedback dialog.
			Intent feedbackDlg = new Intent(application.getCurrentActivity(), SleepFeedbackMessageDialog.class);
			application.getCurrentActivity().startActivity(feedbackDlg);
		}
	}

	@Override
	public void VisitSequenceMessage(FeedBackSequenceMessage message) {
		// No screen is shown here; the message is recorded and both this visitor's controller and
		// the sleep controller are unregistered, which ends the sleep feedback flow.
		currentMessage = message;
		application.removeController("SleepFeedbackVisitorController");
		application.removeController("SleepController");
	}

	@Override
	public void VisitShowHomeScreenMessage(ShowHomeScreenMessage message) {
		// Only turns off the controller's feedback flag, and, unlike the other handled visits,
		// leaves the current message unchanged.
		this.controller.SetFeedbackApplicable(false);
	}

	@Override
	public void VisitVideoSequenceMessage(VideoSequenceMessage message) {
		// Not required
	}
}
