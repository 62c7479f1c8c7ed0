package com.selritra.platform.android.ui.feedback;

import android.content.Intent;

import com.selritra.android.core.DsmApplication;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.feedback.messages.IBPFeedBackMessageVisitor;
import com.selritra.domain.bloodpressure.elog.feedback.messages.ShowBPEntryScreen;
import com.selritra.domain.core.elog.feedback.messagefamily.CallAlgoMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackBranchMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMultiBranchMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.VideoSequenceMessage;
import com.selritra.mobile.bloodpressure.controller.BPFeedbackVisitorController;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.elog.BPEntryActivity;

/**
 * The Class BPFeedbackVisitor implements functionality to handle
 * end-user notifications via dialogs (see IBPFeedBackMessageVisitor
 * interface).
 */
public class BPFeedbackVisitor implements IBPFeedBackMessageVisitor{

	//////////////////////////////////////////////////////////////////////////
	// Private Fields
	//////////////////////////////////////////////////////////////////////////
	private FeedBackMessage currentMessage;
	
	// Application global state
	private final DsmApplication application;

	// Entry associated with feedback
	private final BPElogEntry elogEntry;
	
	// Controller
	private final BPFeedbackVisitorController controller;
	
	/*******************************************************************
	 * BPFeedbackVisitor Constructor 
	 * @param aDsmApplication - reference to DSM application
	 * @param aBPFeedbackVisitorController - BP Feedback Controller
	 * @param aElogEntry - BP entry associated with feedback
	 */
	public BPFeedbackVisitor(DsmApplication aDsmApplication,
			BPFeedbackVisitorController aBPFeedbackVisitorController, BPElogEntry aElogEntry) {
		// No argument is checked. The application and the controller are used on every dialog
		// visit, and elogEntry is used in VisitShowBPEntryScreen.
		application = aDsmApplication;
		controller = aBPFeedbackVisitorController;
		elogEntry = aElogEntry;
	}

	/*******************************************************************
	 * @return const string defining the visitor class name
	 */
	public String GetClassName() {
		// This uses the runtime class, so a subclass reports its own simple name rather than a
		// fixed constant.
		return getClass().getSimpleName();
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
		
        // currentMessage is assigned first because BPSequenceMessageDialog.onCreate reads it back
        // through the controller, and its buttons move from that message.
        DialogAttributes dialogAttributes = 
        		(DialogAttributes) controller.CreateSequenceMessageDialogAttributes
        		(aFeedBackSequenceMessage);
        // The dialog is launched from the current activity, which must be non-null here.
        Intent intent = 
        		new Intent(application.getCurrentActivity(), BPSequenceMessageDialog.class);
        // The key must match the extra that CustomDialogActivity reads into mAttributes.
        intent.putExtra("DialogAttributes", dialogAttributes);
        application.getCurrentActivity().startActivity(intent);
	}

	/*******************************************************************
	 * method to visit the show home screen message in composite messages tree.
	 * @param aShowHomeScreenMessage
	 */
	public void VisitShowHomeScreenMessage(ShowHomeScreenMessage aShowHomeScreenMessage) {
		/*
		 * store message in current message
		 */
		currentMessage = aShowHomeScreenMessage;
		/*
		 * remove BP feedback visitor controller
		 */
		application
				.removeController("BPFeedbackVisitorController");
		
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
	 * method to visit the show BP entry screen message in composite
	 * messages tree
	 * @param aShowMealEntryScreenMessage
	 */
	public void VisitShowBPEntryScreen(ShowBPEntryScreen aShowMealEntryScreenMessage) {
		/*
		 * Set current message to aMessage
		 */
		currentMessage = aShowMealEntryScreenMessage;

		/*  If the user is not in the BP flow, finish the current
		 *  screen so the system can return to the Home screen.
		 */
		if(!(application.getCurrentActivity() 
				instanceof BPEntryActivity)) {
			// Outside BPEntryActivity, the current screen is closed and the method returns. The
			// previous activity is left open.
			application.getCurrentActivity().finish();
			return;
		}
		if(!(application.getCurrentActivity() 
				instanceof BPEntryActivity) &&
				!(application.getPreviousActivity()
				instanceof BPEntryActivity)) {
			application.getCurrentActivity().finish();
			// Determine if the user is unwilling to save the
			// BP value
			if (elogEntry.GetBloodPressure() == null
					&& application.getPreviousActivity() != null) {
				// A null blood pressure is taken to mean the value will not be saved, so the
				// previous screen is closed too. It is skipped if there is none.
				application.getPreviousActivity().finish();
			}
		}
	}

}
