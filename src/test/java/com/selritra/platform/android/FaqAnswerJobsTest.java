/*
 * Robolectric tests that drive the app through LaunchFlow against a local PortalServer: reading
 * FAQ answers from Help, following a behavioural-health pattern's FAQ link, and sending product
 * feedback from More. Each test gets a fresh portal and user from setUp, puts the lookups and
 * patient properties it needs on the portal, logs in with launchToHome and the PIN, then moves
 * through screens by clicks and flow.next(). It checks both the views and what the portal
 * received. The private helpers find a question's answer WebView by walking up from the question's
 * text view.
 */
package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selritra.mobile.diabetes.controllers.BHMoreMenuController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.fragments.BHHomeFragment;
import com.selritra.platform.android.ui.behavioralhealth.fragments.BHMoreFragment;
import com.selritra.platform.android.ui.behavioralhealth.patterns.BHPatternDetailActivity;
import com.selritra.platform.android.ui.behavioralhealth.patterns.BHPatternsListActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selritra.platform.android.ui.help.ContactUsConsumerActivity;
import com.selritra.platform.android.ui.help.FAQAnswerActivity;
import com.selritra.platform.android.ui.help.FAQListActivity;
import com.selritra.platform.android.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import portal.PortalServer;

/**
 * FAQ answers: the questions the operator puts on the portal read from the FAQ list, and the FAQ
 * a behavioural-health pattern's detail links to; the feedback a behavioural-health user sends
 * from More.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaqAnswerJobsTest {

	private static final String USER = "sam@example.org";
	private static final String PASSWORD = "Secret-4";
	private static final String PIN = "1357";

	private PortalServer portal;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		flow = new LaunchFlow(portal, null);
		flow.userName = USER;
		flow.password = PASSWORD;
	}

	@After
	public void tearDown() {
		flow.close();
		portal.stop();
	}

	/** More, Help, FAQ: two questions opened one after the other, each answer read under its question; one answer is open at a time. */
	@Test
	public void twoFaqAnswersAreReadFromTheList() throws Exception {
		// Three questions, two of them in category 3; the test opens the last one listed first,
		// then one from another category.
		portal.putLookup("FaqDetailsList", "[{\"Category\":3,\"CategoryName\":\"Logbook\",\"Question\":\"How do I log a reading?\","
				+ "\"Answer\":\"Tap the plus button on home.\"},{\"Category\":4,\"CategoryName\":\"Reminders\","
				+ "\"Question\":\"How do I set a reminder?\",\"Answer\":\"Open Settings, then Reminders.\"},"
				+ "{\"Category\":3,\"CategoryName\":\"Logbook\",\"Question\":\"Can I edit a reading?\",\"Answer\":\"Swipe the reading in the logbook.\"}]");
		flow.launchToHome(PIN);
		// Confirms that all three rows reached the local store through the sync before the UI is
		// used, so a later failure points at the screens rather than the lookup.
		assertEquals(3, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFaqListLookUpDAO().Read(null, false).Count());
		flow.openTab(flow.app.getString(R.string.LBL_MORE));
		flow.clickText(flow.app.getString(R.string.global_label_HELP));
		// Moves to the Help screen the click opened; only the FAQ screen reached from it is kept.
		flow.next();
		flow.clickText(flow.app.getString(R.string.help_label_FAQ));
		FAQListActivity faq = flow.next(FAQListActivity.class);

		WebView first = openAnswer("Can I edit a reading?");
		assertTrue(shadowOf(first).getLastLoadDataWithBaseURL().data.contains("Swipe the reading in the logbook."));
		flow.capture(faq);
		WebView second = openAnswer("How do I set a reminder?");
		assertTrue(shadowOf(second).getLastLoadDataWithBaseURL().data.contains("Open Settings, then Reminders."));
		flow.capture(faq);
		// Looked up again by question text, because opening the second answer changes the list's
		// state.
		assertFalse("the first answer closes when another opens", answerUnder("Can I edit a reading?").isShown());
	}

	/** Action plan, Discover, a pattern: its risk note's link opens the FAQ answer it names. */
	@Test
	public void aPatternsFaqLinkOpensItsAnswer() throws Exception {
		// The same patient property value the feedback test uses for a behavioural-health user,
		// which gives the home the Action plan tab.
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 13);
		portal.behavioralHealth().putPattern("{PatternID:'1', Title:'Feeling down', Description:'Low mood most days.',"
				+ " StrategyList:[{StrategyID:'3', Title:'Reach out', Description:'Talk to someone.'}]}");
		flow.launchToHome(PIN);
		flow.openTab(flow.app.getString(R.string.LBL_ACTION_PLAN));
		flow.click(flow.current.findViewById(R.id.bh_home_discover_layout));
		flow.next(BHPatternsListActivity.class);
		flow.clickText("Feeling down");
		BHPatternDetailActivity detail = flow.next(BHPatternDetailActivity.class);

		TextView note = detail.findViewById(R.id.bh_pattern_detail_riskMitigation_description);
		assertTrue(note.isShown());
		Spanned text = (Spanned) note.getText();
		// The risk note's link is a ClickableSpan inside the text. The test takes the first span
		// and calls onClick with the note view, as a tap on it would.
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals("talk to your healthcare provider", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
		links[0].onClick(note);
		FAQAnswerActivity answer = flow.next(FAQAnswerActivity.class);

		NavigationBar bar = answer.findViewById(R.id.global_app_header);
		assertEquals(answer.getString(R.string.login_label_FAQ), bar.mGnbTitle.getText().toString());
		TextView question = answer.findViewById(R.id.faq_answer_view_question_textView);
		// The question and answer come from string resources, not from the portal's FAQ lookup.
		assertEquals(answer.getString(R.string.faq_question_text), question.getText().toString());
		assertTrue(question.isShown());
		WebView body = answer.findViewById(R.id.faq_answer_view_answer_webview);
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains(answer.getString(R.string.faq_ans_text)));
		assertNotNull(flow.viewWithText(answer.getString(R.string.faq_question_text)));
	}

	/** More (behavioural health), Feedback: a subject from the portal's list and a message, sent; the missing ones get the code's messages; More's back action then leads home. */
	@Test
	public void feedbackIsSentFromMore() throws Exception {
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 13);
		// Two subjects; the test picks "A problem", so the request must carry its SubjectId, 5
		// (checked below).
		portal.putLookup("ProductFeedbackList", "[{\"SubjectId\":2,\"SubjectText\":\"An idea\"},{\"SubjectId\":5,\"SubjectText\":\"A problem\"}]");
		HomeActivity home = flow.launchToHome(PIN);
		flow.openMoreTab(home);
		RecyclerView more = flow.current.findViewById(R.id.settings_list_view_recycler_view);
		// The list takes the room below the bar, down to the tabs; the user scrolls to its last row.
		assertEquals(flow.current.findViewById(R.id.frame).getHeight(), more.getBottom());
		more.scrollToPosition(more.getAdapter().getItemCount() - 1);
		flow.idle();
		flow.capture(flow.current);
		flow.clickText(flow.app.getString(R.string.help_label_FEEDBACK));
		ContactUsConsumerActivity feedback = flow.next(ContactUsConsumerActivity.class);
		NavigationBar bar = feedback.findViewById(R.id.global_app_header);

		// Sending with no subject and no message shows both error texts.
		flow.click(bar.mRightButton);
		assertEquals(feedback.getString(R.string.contactUsConsumerView_ERROR_SUBJECT), ((TextView) feedback.findViewById(R.id.contact_us_con_subject_detail_error)).getText().toString());
		assertEquals(feedback.getString(R.string.contactUsConsumerView_ERROR_MESSAGE), ((TextView) feedback.findViewById(R.id.contact_us_con_message_detail_error)).getText().toString());
		flow.click(feedback.findViewById(R.id.contact_us_con_subject_detail));
		flow.clickText("A problem");
		assertEquals("A problem", ((TextView) feedback.findViewById(R.id.contact_us_con_subject_detail)).getText().toString());
		// Focus goes to the message field first, as a user's tap would give it, before the text is
		// typed.
		feedback.findViewById(R.id.contact_us_con_message_input).requestFocus();
		flow.type(feedback.findViewById(R.id.contact_us_con_message_input), "The chart is hard to read.");
		assertFalse(feedback.findViewById(R.id.contact_us_con_message_detail_error).isShown());
		flow.capture(feedback);
		flow.click(bar.mRightButton);
		assertNotNull(flow.viewWithText(feedback.getString(R.string.bh_Feedback_success_popup_title)));
		flow.capture(feedback);

		// The send is not finished when the popup shows. The loop polls up to 100 idle rounds for
		// the post, and sent.get(0) fails if none arrived.
		List<String> sent = portal.user(USER).postedTo("meshservice/api/productfeedback/send");
		for (int i = 0; sent.isEmpty() && i < 100; i++) {
			flow.idle();
			sent = portal.user(USER).postedTo("meshservice/api/productfeedback/send");
		}
		JsonObject request = JsonParser.parseString(sent.get(0)).getAsJsonObject();
		assertEquals(5, request.get("Subject").getAsInt());
		assertEquals("The chart is hard to read.", request.get("Message").getAsString());
		// Dismissing the success popup finishes the feedback screen.
		flow.click(feedback.findViewById(R.id.popup_ok_button));
		assertTrue(feedback.isFinishing());

		// Back on More, the menu's back action leads to the behavioural-health home.
		while (flow.current != home) {
			flow.next();
		}
		((BHMoreMenuController) ((BHMoreFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame)).GetPresenter()).OnBackButtonClick();
		flow.idle();
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof BHHomeFragment);
	}

	/** Taps the question's row; returns the answer under it. */
	private WebView openAnswer(String question) {
		// The question's text view sits inside the clickable row, so the row is its parent.
		flow.click((View) flow.viewWithText(question).getParent());
		// Lets the expand run before the answer's visibility is read.
		flow.idle();
		WebView answer = answerUnder(question);
		assertTrue("the answer opens under " + question, answer.isShown());
		return answer;
	}

	private WebView answerUnder(String question) {
		// Two levels up from the question text is the list item that holds the answer's WebView; a
		// question text not on screen makes viewWithText return null here.
		return ((View) flow.viewWithText(question).getParent().getParent()).findViewById(R.id.webview);
	}
}
