package com.selritra.platform.android.ui.feedback;

import android.content.Intent;

import com.selritra.android.core.DsmApplication;
import com.selritra.domain.activity.feedback.messages.ActivityFeedbackMessage;
import com.selritra.domain.activity.feedback.messages.IActivityFeedbackMessageVisitor;
import com.selritra.domain.activity.feedback.messages.ShowActivityEntryScreen;
import com.selritra.domain.core.elog.feedback.messagefamily.CallAlgoMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackBranchMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMultiBranchMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.VideoSequenceMessage;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.mobile.activity.controller.ActivityFeedbackVisitorController;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.elog.ExerciseActivity;

/**
 * The Class ActivityFeedbackVisitor implements functionality to handle
 * end-user notifications via dialogs (see IActivityFeedbackMessageVisitor
 * interface).
 */
public class ActivityFeedbackVisitor implements IActivityFeedbackMessageVisitor{

	//////////////////////////////////////////////////////////////////////////
	// Public constants
	//////////////////////////////////////////////////////////////////////////	
	public static final String CLASS_NAME = "ActivityFeedbackVisitor";

	//////////////////////////////////////////////////////////////////////////
	// Private Fields
	//////////////////////////////////////////////////////////////////////////
	private FeedBackMessage currentMessage;
	
	// Application global state
	private final DsmApplication application;

	// Entry associated with feedback
	private final Exercise exercise;

	// Controller
	private final ActivityFeedbackVisitorController controller;
	
	/*******************************************************************
	 * ActivityFeedbackVisitor Constructor 
	 * @param aDsmApplication - reference to DSM application
	 * @param aActivityFeedbackVisitorController - Activity Feedback Controller
	 * @param aExercise - exercise entry associated with feedback
     */
	public ActivityFeedbackVisitor(DsmApplication aDsmApplication,
			ActivityFeedbackVisitorController aActivityFeedbackVisitorController, Exercise aExercise) {
		// None of the arguments are checked. The application and the controller are used on every
		// visit that shows a dialog, and the exercise is used in VisitShowActivityEntryScreen.
		application = aDsmApplication;
		controller = aActivityFeedbackVisitorController;
		exercise = aExercise;
	}

	/*******************************************************************
	 * @return const string defining the visitor class name 
	 */
	public String GetClassName() {
		// This returns the constant rather than the runtime class name, so a subclass still
		// reports this name. BPFeedbackVisitor does the opposite.
		return CLASS_NAME;
	}
	
	/*******************************************************************
	 * Get visitors current message
	 */
	public FeedBackMessage GetCurrentMessage() {
		return currentMessage;
	}

	/*******************************************************************
	 * Set current feedback message
	 * @param aFeedBackMessage
	 */
	public void SetCurrentMessage(FeedBackMessage aFeedBackMessage) {
		// This replaces the message without visiting it, so no dialog is shown.
		currentMessage = aFeedBackMessage;
	}

	/*******************************************************************
	 * method to visit the branch message in composite messages tree
	 * @param aFeedBackBranchMessage
	 */
	public void VisitBranchMessage(FeedBackBranchMessage aFeedBackBranchMessage) {
		// Unused
	}

	/*******************************************************************
	 * method to visit the multi branch message in composite messages tree
	 * @param aFeedBackMultiBranchMessage
	 */
	public void VisitMultiBranchMessage(FeedBackMultiBranchMessage aFeedBackMultiBranchMessage) {
		// Unused
	}

	/*******************************************************************
	 * method to visit the sequence message in composite messages tree
	 * and show it in a dialog.
	 * @param aFeedBackSequenceMessage
	 */
	public void VisitSequenceMessage(FeedBackSequenceMessage aFeedBackSequenceMessage) {
		/*
		 * store message in current message
		 */
		currentMessage = aFeedBackSequenceMessage;
		
        // currentMessage is set above, before the dialog starts, because
        // ActivityFeedbackMessageDialog.onCreate reads it back through the controller to route the
        // button presses.
        DialogAttributes dialogAttributes = (DialogAttributes) controller.LoadActivityMessageDialogAttributes(aFeedBackSequenceMessage);
        
        Intent intent = 
        		new Intent(application.getCurrentActivity(), ActivityFeedbackMessageDialog.class);
        // The key "DialogAttributes" must match the key the dialog reads in onNewIntent.
        intent.putExtra("DialogAttributes", dialogAttributes);
        // The dialog is started from the current activity, so one must exist when a sequence
        // message is visited.
        application.getCurrentActivity().startActivity(intent);
	}

	/*******************************************************************
	 * method to visit the show home screen message in composite messages tree.
	 * @param showHomeScreenMessage
	 */
	public void VisitShowHomeScreenMessage(ShowHomeScreenMessage showHomeScreenMessage) {
		/*
		 * store message in current message
		 */
		currentMessage = showHomeScreenMessage;
		/*
		 * remove activity feedback visitor controller
		 */
		application
				.removeController("ActivityFeedbackVisitorController");
	}

	/*******************************************************************
	 * method to visit the save entry message in composite messages tree
	 * @param aSaveEntryMessage
	 */
	public void VisitSaveEntryMessage(SaveEntryMessage aSaveEntryMessage) {
		/*
		 * store message in current message
		 */
		currentMessage = aSaveEntryMessage;
		
		/*
		 * save the entry first
		 */
		controller.OnSaveEntryEvent(aSaveEntryMessage);
		
		/*
		 * Finish the activity the controller was servicing
		 */
		application.getCurrentActivity().finish();
		
		/*
		 * Remove the exercise controller.
		 */
		application.removeController("ExerciseController");
	}

	/*******************************************************************
	 * method to visit the callAlgo message in composite messages tree
	 * @param aCallAlgoMessage
	 */
	public void VisitCallAlgoMessage(CallAlgoMessage aCallAlgoMessage) {
		// Unused
	}

	/*******************************************************************
	 * method to visit the video sequence message in composite messages tree
	 * @param aVideoSequenceMessage
	 */
	public void VisitVideoSequenceMessage(VideoSequenceMessage aVideoSequenceMessage) {
		// Unused
	}

	/*******************************************************************
	 * method to visit the activity feedback message in composite 
	 * messages tree and show it in a dialog
	 * @param aFeedbackMessage
	 */
	public void VisitFeedbackScreen(ActivityFeedbackMessage aFeedbackMessage) {
		/*
		 * store message in current message
		 */
		currentMessage = aFeedbackMessage;
		
        // These are the same steps as VisitSequenceMessage, applied to an activity feedback
        // message. The dialog then casts it to FeedBackSequenceMessage on a button press.
        DialogAttributes dialogAttributes = (DialogAttributes) controller.LoadActivityMessageDialogAttributes(aFeedbackMessage);
        
        Intent intent = 
        		new Intent(application.getCurrentActivity(), ActivityFeedbackMessageDialog.class);
        intent.putExtra("DialogAttributes", dialogAttributes);
        application.getCurrentActivity().startActivity(intent);
	}
	
	/**
	 * Visit the show Activity entry screen message.  Finishes the current
	 * screen if the user is not on the Exercise screen.
	 */
	public void VisitShowActivityEntryScreen(ShowActivityEntryScreen aShowActivityEntryScreen) {		
		/*
		 * Set current message to aMessage
		 */
		currentMessage = aShowActivityEntryScreen;

		/*  If the user is not in the Activity flow, finish the current
		 *  screen so the system can return to the Home screen.
		 */
		if(!(application.getCurrentActivity() 
				instanceof ExerciseActivity)) {
			// Any screen other than ExerciseActivity is closed here, and the method returns
			// without touching the previous activity.
			application.getCurrentActivity().finish();
			return;
		}
		if(!(application.getCurrentActivity() 
				instanceof ExerciseActivity) &&
				!(application.getPreviousActivity()
				instanceof ExerciseActivity)) {
			application.getCurrentActivity().finish();
			// Determine if the user is unwilling to save the
			// exercise/Activity
			if (exercise.GetExerciseDuration() < 0
					&& application.getPreviousActivity() != null) {
				// A negative duration is taken to mean the entry will not be saved, so the
				// previous screen is closed as well. The null check covers the case where there is
				// no previous activity.
				application.getPreviousActivity().finish();
			}
		}
	}
}
