/*
 * Dispatches feedback messages to Android screens and actions, one Visit method per message type.
 * Every handler except the video one first records its message as current. A handler then does one
 * of four things: opens a dialog activity with attributes loaded from the controller, hands
 * control to the controller, closes or adjusts activities, or immediately visits the chained next
 * message. Dialogs fetch this visitor through the controller, read the current message and
 * continue the chain by visiting its next message. At most one idle timer is live, and when it
 * finishes the message stored by the last timer-start message is dispatched.
 */
package com.selritra.platform.android.ui.feedback;

import android.content.Intent;
import android.os.Parcelable;

import com.selritra.android.core.DsmApplication;
import com.selritra.domain.core.elog.feedback.messagefamily.CallAlgoMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackBranchMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMultiBranchMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.VideoSequenceMessage;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.CarbRuleMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.CarbTipMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IDiabetesFeedBackMessageVisitor;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IdleTimerRestartNextMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IdleTimerRestartPreviousMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IdleTimerStartMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IdleTimerStopMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ResetBloodGlucoseEntryMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowReadingTypeMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.TimerSequenceMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.UpdateRecheckTimerMessage;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.controllers.FeedBackVisitorController;
import com.selritra.mobile.diabetes.feedback.IIdleTimerListener;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.ListItemPicker;
import com.selritra.platform.android.ui.elog.ElogCacheLoader;
import com.selritra.platform.android.ui.elog.ElogEntryActivity;

/**
 * Serves both as the message visitor and as the listener of its own idle timers, so a timer expiry
 * re-enters the same dispatch through OnIdleTimerFinish.
 */
public class FeedbackVisitor implements IDiabetesFeedBackMessageVisitor, IIdleTimerListener {

	private final FeedBackVisitorController controller;
	/**
	 * The only live countdown. The timer-start and timer-restart handlers replace it, and the stop
	 * handler clears it. It is null before the first of these messages and after a stop message.
	 */
	private IdleTimer idleTimer;
	private final DsmApplication application;
	
	/**
	 * Dialogs started here read this back to learn which message they show. Chained handlers call
	 * Accept on the next message, so after a chain this holds the last message reached, not the
	 * first.
	 */
	private FeedBackMessage currentMessage;
	/**
	 * Only the idle-timer start message sets this. Restart messages keep the value from the last
	 * start, and this message is dispatched whenever any running timer finishes.
	 */
	private FeedBackMessage timerFiredMessage;
	private final DiabetesElogEntry elogEntry;
	private final INotificationCenter notificationCenter;
	
	public static final String TAG = "FeedbackVisitor";
	
	public FeedbackVisitor(DsmApplication pDsmApplication, FeedBackVisitorController pFeedBackVisitorController, DiabetesElogEntry elogEntry) {
		application=pDsmApplication;
		this.controller = pFeedBackVisitorController;
		this.elogEntry = elogEntry;
		this.notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
	}
	
	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public FeedBackMessage GetCurrentMessage() {
		return this.currentMessage;
	}


	@Override
	public void OnIdleTimerFinish() {
		System.out.println("Visit OnIdleTimerFinish............");
		timerFiredMessage.Accept(this);
	}

	@Override
	public void OnIdleTimerTickInMillies(long tickInMilliseconds) {
	}

	@Override
	public void SetCurrentMessage(FeedBackMessage pFeedbackMessage) {
		this.currentMessage=pFeedbackMessage;
	}


	@Override
	public void VisitBranchMessage(FeedBackBranchMessage pFeedBackBranchMessage) {
		System.out.println("VisitBranchMessage............");
		this.currentMessage=pFeedBackBranchMessage;
		// The dialog handlers share one pattern. They load Parcelable attributes from the
		// controller, pass them as the "DialogAttributes" extra and launch the dialog from
		// whatever activity is current. The chain then waits until a button handler in the dialog
		// visits the next message.
		DialogAttributes dialogAttributes=(DialogAttributes) controller.LoadBranchMessageDialogAttributes(pFeedBackBranchMessage);
		Intent dialogIntent = new Intent(application.getCurrentActivity(), BranchMessageDialog.class);
		dialogIntent.putExtra("DialogAttributes", dialogAttributes);
		application.getCurrentActivity().startActivity(dialogIntent);
	}

	@Override
	public void VisitCallAlgoMessage(CallAlgoMessage pCallAlgoMessage) {
		System.out.println("VisitCallAlgoMessage............");
		this.currentMessage=pCallAlgoMessage;
		// No dialog is shown; the controller drives the next step itself.
		controller.CallFeedbackFlow();
	}

	@Override
	public void VisitCarbRuleMessage(CarbRuleMessage pCarbRuleMessage) {
		System.out.println("VisitCarbRuleMessage............");
		this.currentMessage=pCarbRuleMessage;
		DialogAttributes dialogAttributes=(DialogAttributes) controller.LoadCarbRuleMessageDialogAttributes(pCarbRuleMessage);
		Intent dialogIntent = new Intent(application.getCurrentActivity(), CarbRuleMessageDialog.class);
		// The carb rule, carb tip and multi-branch dialogs receive this fixed launch-mode extra;
		// the branch, sequence and timer-sequence dialogs do not.
		dialogIntent.putExtra("LaunchMode", 211208);
		dialogIntent.putExtra("DialogAttributes", dialogAttributes);
		application.getCurrentActivity().startActivity(dialogIntent);
	}

	@Override
	public void VisitCarbTipMessage(CarbTipMessage pCarbTipMessage) {
		System.out.println("VisitCarbTipMessage............");
		this.currentMessage=pCarbTipMessage;
		DialogAttributes dialogAttributes=(DialogAttributes) controller.LoadCarbTipMessageDialogAttributes(pCarbTipMessage);
		Intent dialogIntent = new Intent(application.getCurrentActivity(), CarbTipMessageDialog.class);
		dialogIntent.putExtra("LaunchMode", 211208);
		dialogIntent.putExtra("DialogAttributes", dialogAttributes);
		application.getCurrentActivity().startActivity(dialogIntent);
	}

	@Override
	public void VisitIdleTimerRestartNextMessage(
			IdleTimerRestartNextMessage pIdleTimerRestartNextMessage) {
		System.out.println("VisitIdleTimerRestartNextMessage............");
		this.currentMessage=pIdleTimerRestartNextMessage;
		// Seconds become milliseconds, e.g. 180 seconds gives 180000 ms counted down in 1000 ms
		// ticks. The long literal keeps the product in long arithmetic.
		long milliSeconds=pIdleTimerRestartNextMessage.GetSecondsForTimer() * 1000L;
		// Stopping the old countdown first leaves only one timer able to call OnIdleTimerFinish.
		if(idleTimer != null){
			idleTimer.StopIdleTimer();
		}
		idleTimer = new IdleTimer(milliSeconds, 1000L);
		idleTimer.SetIdleTimerListener(this);
		idleTimer.StartIdleTimer();
		// The next message is visited only after the new timer is running, so whatever it shows is
		// covered by the restarted countdown.
		pIdleTimerRestartNextMessage.getNextMessage().Accept(this);
	}

	@Override
	public void VisitIdleTimerRestartPreviousMessage(
			IdleTimerRestartPreviousMessage pIdleTimerRestartPreviousMessage) {
		System.out.println("VisitIdleTimerRestartPreviousMessage............");
		this.currentMessage=pIdleTimerRestartPreviousMessage;
		long milliSeconds=pIdleTimerRestartPreviousMessage.GetSecondsForTimer() * 1000L;
		if(idleTimer != null){
			idleTimer.StopIdleTimer();
		}
		// Restarts the timer the same way as the next-message handler, but the chain replays the
		// previous message. The timer-fired message stays as the last start message set it.
		idleTimer = new IdleTimer(milliSeconds, 1000L);
		idleTimer.SetIdleTimerListener(this);
		idleTimer.StartIdleTimer();
		pIdleTimerRestartPreviousMessage.GetPreviousMessage().Accept(this);
	}

	@Override
	public void VisitIdleTimerStartMessage(
			IdleTimerStartMessage pIdleTimerStartMessage) {
		System.out.println("VisitIdleTimerStartMessage............");
		this.currentMessage=pIdleTimerStartMessage;
		long milliSeconds=pIdleTimerStartMessage.GetSecondsForTimer() * 1000L;
		// The controller gets the recheck seconds, which are separate from the idle-timer seconds,
		// before the local timer is replaced.
		controller.OnRecheckTimerEventCreateBGRetest(pIdleTimerStartMessage.GetRecheckSeconds());
		if(idleTimer != null){
			idleTimer.StopIdleTimer();
		}
		// Stored before the new timer starts, so OnIdleTimerFinish dispatches the message paired
		// with this start.
		timerFiredMessage=(FeedBackMessage) pIdleTimerStartMessage.getTimerFiredMessage();
		idleTimer = new IdleTimer(milliSeconds, 1000L);
		idleTimer.SetIdleTimerListener(this);
		idleTimer.StartIdleTimer();
		pIdleTimerStartMessage.getNextMessage().Accept(this);
	}

	@Override
	public void VisitIdleTimerStopMessage(
			IdleTimerStopMessage pIdleTimerStopMessage) {
		System.out.println("VisitIdleTimerStopMessage............");
		this.currentMessage=pIdleTimerStopMessage;
		if(this.idleTimer != null){
			this.idleTimer.StopIdleTimer();
		}
		// Clearing the reference lets a later restart build a fresh timer without stopping this
		// one again.
		idleTimer=null;
		pIdleTimerStopMessage.GetNextMessage().Accept(this);
	}

	@Override
	public void VisitMultiBranchMessage(
			FeedBackMultiBranchMessage pFeedBackMultiBranchMessage) {
		System.out.println("VisitMultiBranchMessage............");
		this.currentMessage=pFeedBackMultiBranchMessage;
		DialogAttributes dialogAttributes=(DialogAttributes) controller.LoadMultiBranchMessageDialogAttributes(pFeedBackMultiBranchMessage);
		
		Intent dialogIntent = new Intent(application.getCurrentActivity(), MultiBranchMessageDialog.class);
		dialogIntent.putExtra("LaunchMode", 211208);
		dialogIntent.putExtra("DialogAttributes", dialogAttributes);
		application.getCurrentActivity().startActivity(dialogIntent);
	}

	@Override
	public void VisitResetBloodGlucoseEntryMessage(
			ResetBloodGlucoseEntryMessage pResetBloodGlucoseEntryMessage) {

		
		this.currentMessage=pResetBloodGlucoseEntryMessage;
		System.out.println("VisitResetBloodGlucoseEntryMessage............");
		
		// The controller is looked up by name and may be absent. In that case the reset is
		// skipped, but the chain still continues below.
		ElogEntryController elogController = (ElogEntryController) application.getController("ElogEntryController");
		if(elogController!=null)
			elogController.ResetBloodGlucoseValue();
		
		pResetBloodGlucoseEntryMessage.GetNextMessage().Accept(this);
	}

	@Override
	public void VisitSaveEntryMessage(
			SaveEntryMessage pSaveEntryMessage) {

		System.out.println("VisitSaveEntryMessage............");
		this.currentMessage=pSaveEntryMessage;
		// The chain stops here; any further step is up to the controller's save handling.
		controller.OnSaveEntryEvent(pSaveEntryMessage);
		
	}

	@Override
	public void VisitSequenceMessage(FeedBackSequenceMessage pFeedBackSequenceMessage) {
		System.out.println("VisitSequenceMessage............");
		this.currentMessage=pFeedBackSequenceMessage;
		DialogAttributes dialogAttributes=(DialogAttributes) controller.LoadSequenceMessageDialogAttributes(pFeedBackSequenceMessage);
		
		Intent dialogIntent = new Intent(application.getCurrentActivity(), SequenceMessageDialog.class);
		dialogIntent.putExtra("DialogAttributes", dialogAttributes);
		application.getCurrentActivity().startActivity(dialogIntent);
	}

	@Override
	public void VisitShowElogEntryScreen(ShowElogEntryScreen pShowElogEntryScreen) {
		System.out.println("VisitShowElogEntryScreen.........");
		this.currentMessage=pShowElogEntryScreen;
				
		// If the current screen is not the elog entry activity, it is closed and the method
		// returns. If it is that activity, nothing below changes state.
		if(!(application.getCurrentActivity() instanceof ElogEntryActivity)){
			application.getCurrentActivity().finish();
			return;
		}
		if(!(application.getCurrentActivity() instanceof ElogEntryActivity)&&
				!(application.getPreviousActivity() instanceof ElogEntryActivity)){
			System.out.println("Clearing stack for elog screen.... ");
			application.getCurrentActivity().finish();
			if(elogEntry.GetBloodGlucose()==null && application.getPreviousActivity()!=null) {
				application.getPreviousActivity().finish();
			}
		}
	}

	@Override
	public void VisitShowHomeScreenMessage(
			ShowHomeScreenMessage pShowHomeScreenMessage) {
		
		this.currentMessage=pShowHomeScreenMessage;
		System.out.println("VisitShowHomeScreenMessage............");
		
		// Starts the elog cache loader, tagged with this class's simple name, before the screen
		// changes.
		ElogCacheLoader elogCacheLoader = ElogCacheLoader.CreateElogCacheLoader(getClass().getSimpleName());
		elogCacheLoader.execute();
		
		
  		// If the elog entry activity is on top, its view is removed directly. Otherwise the static
  		// flag on that activity is set and the current screen is closed.
  		if(application.getCurrentActivity() instanceof ElogEntryActivity){
			((ElogEntryActivity)application.getCurrentActivity()).RemoveElogView();
		}else{
  			ElogEntryActivity.isElogViewToBeRemoved=true;
			application.getCurrentActivity().finish();
		}
	}

	@Override
	public void VisitShowReadingTypeMessage(
			ShowReadingTypeMessage pShowReadingTypeMessage) {
		System.out.println("VisitShowReadingTypeMessage............");
		this.currentMessage=pShowReadingTypeMessage;
		Intent intent = new Intent();
		// The picker receives the label list, a preselected index the controller picks from the
		// current time, and a localized done label. The cast needs the controller's list to be
		// Parcelable.
		intent.putExtra("INTENT_EXTRA_LISTITEM_LABELS", (Parcelable) controller.LoadReadingTypeLabelList());
		intent.putExtra("INTENT_EXTRA_SELECTED_ITEM_INDEX", controller.LoadSelectedReadingTypeInPickerAsPerCurrentTime());
		
		intent.putExtra("INTENT_EXTRA_OKBUTTON_LABEL",
				MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString("global_label_DONE"));
		
		intent.setClass(application.getCurrentActivity(), ListItemPicker.class);
		
		application.getCurrentActivity().startActivity(intent);

	}

	@Override
	public void VisitTimerSequenceMessage(TimerSequenceMessage pTimerSequenceMessage) {
		System.out.println("VisitTimerSequenceMessage............");
		this.currentMessage=pTimerSequenceMessage;
		DialogAttributes dialogAttributes=(DialogAttributes) controller.LoadTimerSequenceMessageDialogAttributes(pTimerSequenceMessage);
		Intent dialogIntent = new Intent(application.getCurrentActivity(), TimerSequenceMessageDialog.class);
		dialogIntent.putExtra("DialogAttributes", dialogAttributes);
		application.getCurrentActivity().startActivity(dialogIntent);
	}

	@Override
	public void VisitUpdateRecheckTimerMessage(
			UpdateRecheckTimerMessage pUpdateRecheckTimerMessage) {
		System.out.println("VisitUpdateRecheckTimerMessage............");
		this.currentMessage=pUpdateRecheckTimerMessage;
		// Unlike the start message, this only updates the controller's recheck timer and leaves
		// the local idle timer running as it is.
		controller.OnRecheckTimerEventCreateBGRetest(pUpdateRecheckTimerMessage.GetSecondsForTimer());
		pUpdateRecheckTimerMessage.getNextMessage().Accept(this);
	}

	@Override
	public void VisitVideoSequenceMessage(
			VideoSequenceMessage pVideoSequenceMessage) {
		// Only logs: the current message is not updated and the chain stops here.
		System.out.println("VisitVideoSequenceMessage............");
		
	}

}
