/*
 * Drives ElogEntryController for a new blood glucose entry the way its screen would. setUp builds
 * a recording view whose parts are further recording views, registers the entry controller and a
 * FeedBackVisitorController with the application, and calls OnViewLoaded. Typing is simulated by
 * setting the text that GetBGData returns and calling OnBloodGlucoseEditCompleted, then
 * OnSaveButtonClick. The feedback visitor records each message it is handed, so a test can tell
 * whether saving went straight through or passed through feedback messages. RemoveElogView
 * unregisters both controllers.
 */
package com.selritra.mobile.diabetes.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IDiabetesFeedBackMessageVisitor;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeatureExclusionLookUpDTO;
import com.selritra.mobile.diabetes.views.IElogBgAndCarbsView;
import com.selritra.mobile.diabetes.views.IElogEntryView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.INotesView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The blood glucose entry screen's presenter as the screen drives it: created for a new entry,
 * loaded, the reading typed, Save pressed. The screen's parts are plain views; the feedback
 * visitor, like the screen's, hands a save message to the feedback controller.
 */
@RunWith(RobolectricTestRunner.class)
public class ElogEntryControllerTest {

	private DsmApplication app;
	private DataAccessObjectFactory daos;
	private PresenterTestSupport.View screen;
	private PresenterTestSupport.View bgField;
	/**
	 * Text the BG field reports through GetBGData. It starts empty and is set before each edit
	 * callback, so the controller reads back the same reading it was told about.
	 */
	private String typed = "";
	private FeedBackVisitorController feedbackController;
	/**
	 * Every message handed to the visitor, in order; an empty list means no feedback ran.
	 */
	private final List<FeedBackMessage> visited = new ArrayList<>();
	/**
	 * The message the visitor currently holds, read through GetCurrentMessage and written through
	 * SetCurrentMessage or by visit.
	 */
	private FeedBackMessage current;
	private ElogEntryController controller;

	@Before
	public void setUp() {
		app = DsmApplication.getInstance();
		daos = PresenterTestSupport.signedInPatient();
		feedbackController = new FeedBackVisitorController();
		// the screen's visitor shows each message and waits for the user; a save message goes
		// to the feedback controller
		PresenterTestSupport.View visitorView = new PresenterTestSupport.View()
				.answer("GetCurrentMessage", args -> current)
				.answer("SetCurrentMessage", args -> current = (FeedBackMessage) args[0]);
		// Each interface method whose name starts with Visit is routed to visit.
		// VisitSaveEntryMessage is given its own answer just below, which also records the message
		// and then passes it to the feedback controller's OnSaveEntryEvent.
		for (Method method : IDiabetesFeedBackMessageVisitor.class.getMethods()) {
			if (method.getName().startsWith("Visit")) {
				visitorView.answer(method.getName(), this::visit);
			}
		}
		visitorView.answer("VisitSaveEntryMessage", args -> {
			visit(args);
			feedbackController.OnSaveEntryEvent((SaveEntryMessage) args[0]);
			return null;
		});
		IDiabetesFeedBackMessageVisitor visitor = visitorView.as(IDiabetesFeedBackMessageVisitor.class);

		bgField = new PresenterTestSupport.View().answer("GetBGData", args -> typed);
		screen = new PresenterTestSupport.View()
				.answer("GetElogBgAndCarbsView", args -> bgField.as(IElogBgAndCarbsView.class))
				.answer("GetNavigationBar", args -> new PresenterTestSupport.View().as(INavigationBar.class))
				.answer("GetFeedBackVisitorController", args -> feedbackController)
				.answer("GetFeedBackMessageVisitor", args -> visitor)
				.answer("RemoveElogView", args -> {
					// Removing the view unregisters both controllers under the names used in
					// setUp, as closing the screen would.
					app.removeController("FeedBackVisitorController");
					app.removeController("ElogEntryController");
					return null;
				});
		IElogEntryView view = screen.as(IElogEntryView.class);
		controller = new ElogEntryController(view, null, false, MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime());
		// The notes controller is given controller.mCurrentDMElogEntry, so it can only be built
		// after the entry controller. The GetNotesView answer is added only once the notes
		// controller exists.
		NotesController notes = new NotesController(new PresenterTestSupport.View().as(INotesView.class), controller.mCurrentDMElogEntry, 1);
		screen.answer("GetNotesView", args -> new PresenterTestSupport.View().answer("GetPresenter", a -> notes).as(INotesView.class));
		app.registerController("ElogEntryController", controller);
		app.registerController("FeedBackVisitorController", feedbackController);
		// OnViewLoaded runs last, after the registrations and the notes view answer are in place.
		controller.OnViewLoaded();
	}

	/**
	 * Shared answer for the visitor methods: it makes the message current, appends it to visited,
	 * and returns null for the void calls.
	 */
	private Object visit(Object[] args) {
		current = (FeedBackMessage) args[0];
		visited.add(current);
		return null;
	}

	@After
	public void tearDown() {
		PresenterTestSupport.closeDatabase();
	}

	/**
	 * Keeps the field text and the edit callback in agreement before Save is pressed, as a real
	 * screen would.
	 */
	private void typeAndSave(String reading) {
		typed = reading;
		controller.OnBloodGlucoseEditCompleted(reading, false, (short) 0);
		controller.OnSaveButtonClick();
	}

	@Test
	public void inRangeReadingIsSavedAndTheScreenCloses() {
		// The entry id is read before saving so that the stored record can be fetched by it
		// afterwards.
		String entryId = controller.mCurrentDMElogEntry.GetEntryId();
		typeAndSave("112");

		ELOGEntryDTO stored = daos.getELOGEntryDAO().GetRecord(entryId);
		assertEquals(112.0, stored.EBG.BGValue, 0.0);
		assertEquals(PresenterTestSupport.PATIENT_ID, stored.EBG.PatientId);
		assertTrue(screen.calls.contains("RemoveElogView"));
		assertTrue(controller.IsDestroying());
		// For an in-range reading, saving goes straight through: no feedback message is visited
		// and the screen is removed.
		assertTrue(visited.isEmpty());
	}

	@Test
	public void inRangeReadingIsSavedWithTheRatingPromptTurnedOff() {
		// Stores a feature exclusion list holding the single id 1054. Saving must still store the
		// value and close the screen while that exclusion is present.
		FeatureExclusionLookUpDTO excluded = new FeatureExclusionLookUpDTO();
		excluded.FeatureIdList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
		excluded.FeatureIdList.AddItem(1054);
		daos.getFeatureExclusionLookUpDAO().Write(excluded, null, false);
		String entryId = controller.mCurrentDMElogEntry.GetEntryId();
		typeAndSave("112");

		assertEquals(112.0, daos.getELOGEntryDAO().GetRecord(entryId).EBG.BGValue, 0.0);
		assertTrue(screen.calls.contains("RemoveElogView"));
	}

	@Test
	public void veryHighReadingRunsTheFeedbackMessagesAndIsSavedOnTheirSaveStep() {
		String entryId = controller.mCurrentDMElogEntry.GetEntryId();
		typeAndSave("300");

		assertFalse(screen.calls.contains("RemoveElogView"));
		// save ends as the index of the last SaveEntryMessage, or stays -1 if none was visited.
		// Requiring it to be above 0 means at least one message was visited before the save step.
		int save = -1;
		for (int i = 0; i < visited.size(); i++) {
			if (visited.get(i) instanceof SaveEntryMessage) save = i;
		}
		assertTrue("the chain reached its save step: " + visited, save > 0);
		assertEquals(300.0, daos.getELOGEntryDAO().GetRecord(entryId).EBG.BGValue, 0.0);
		// after saving, the feedback itself is shown
		assertTrue(visited.size() > save + 1);
		assertTrue(visited.get(save + 1).getMessageDescriptionId() != null);
	}

	@Test
	public void readingOutsideTheValidRangeGivesItsMessageAndIsNotKept() {
		typed = "700";
		// For 700 the edit callback returns false and the entry keeps no blood glucose value.
		assertFalse(controller.OnBloodGlucoseEditCompleted("700", true, (short) 0));

		assertNull(controller.mCurrentDMElogEntry.GetBloodGlucose());
		assertTrue(bgField.calls.contains("ResetBloodGlucoseItem"));
		IDialogAttributes dialog = (IDialogAttributes) screen.arg("ShowInvalidBloodGlucoseError", 0);
		// The expected text is the MSG_ERROR_VALID_BG resource with 20 and 600 put in for $LOW and
		// $HIGH; the typed 700 lies above 600.
		String expected = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
				.GetString("MSG_ERROR_VALID_BG").replace("$LOW", "20").replace("$HIGH", "600");
		assertEquals(expected, dialog.getMessage());
	}
}
