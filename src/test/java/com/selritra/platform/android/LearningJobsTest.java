package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ArticleDTO;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.articleslideshow.SlideshowArticleViewPagerActivity;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHJournalTabNewDataEntryActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHMoodRatingScaleActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHRTFBMessageActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHRatingScaleIntroActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.learn.LearnVimeoPlayerActivity;
import com.selritra.platform.android.ui.learninglibrary.CurriculumListActivity;
import com.selritra.platform.android.ui.learninglibrary.LessonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import portal.PortalLearning;
import portal.PortalServer;

/**
 * Learning and behavioural health from home: content put on the portal stand-in is listed,
 * opened, read and favoured, and what the app stores it also sends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearningJobsTest {

	private static final String USER = "lee@example.org";
	private static final String PASSWORD = "Secret-2";
	private static final String PIN = "2468";
	private static final String RESOURCE_ATTRIBUTE = "service/api/portallearninglibrary/updateresourceattribute";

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

	@Test
	public void articlesOnThePortalAreListedReadFavouredAndSent() throws Exception {
		putContent();
		flow.launchToHome(PIN);
		flow.openTab(flow.app.getString(R.string.LBL_LEARN));
		flow.clickText("Eating well");
		View eatingOut = cardWithTitle("Eating out");
		flow.click(eatingOut.findViewById(R.id.read_fav_icon));
		flow.click(cardWithTitle("Carbs and you"));

		SlideshowArticleViewPagerActivity article = flow.next(SlideshowArticleViewPagerActivity.class);
		android.webkit.WebView slide = article.findViewById(R.id.slideshow_article_description_textview);
		assertTrue(org.robolectric.Shadows.shadowOf(slide).getLastLoadDataWithBaseURL().data
				.contains("Sugars and starches raise blood glucose."));
		flow.click(article.findViewById(R.id.slideshow_article_viewpager_imageView_for_fav_icon));

		List<JsonObject> sent = awaitPosted(RESOURCE_ATTRIBUTE, 3);
		assertTrue(sent.toString(), has(sent, "a2", 0, 1) && has(sent, "a1", 1, 0) && has(sent, "a1", 1, 1));
		ArticleDTO stored = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getArticleDAO().GetRecord("a1");
		assertEquals(1, stored.FavoriteStatus);
		assertEquals(1, stored.ReadUnreadStatus);
	}

	@Test
	public void aVideoPickedOnLearnLoadsItsPlayerAndItsFavouriteIsSent() throws Exception {
		putContent();
		flow.launchToHome(PIN);
		flow.openTab(flow.app.getString(R.string.LBL_LEARN));
		flow.clickText("Eating well");
		flow.click(cardWithTitle("Counting carbs"));

		LearnVimeoPlayerActivity player = flow.next(LearnVimeoPlayerActivity.class);
		android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) player.findViewById(R.id.vimeoPlayer)).getChildAt(0);
		String html = org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("src='https://player.vimeo.com/video/76979871?autoplay=0&loop=0&muted=0&color="));
		flow.click(player.findViewById(R.id.slideshow_article_viewpager_imageView_for_fav_icon));

		List<JsonObject> sent = awaitPosted(RESOURCE_ATTRIBUTE, 2);
		assertTrue(sent.toString(), has(sent, "v1", 1, 1));
		assertEquals(1, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO().GetRecord("v1").FavoriteStatus);
	}

	@Test
	public void aLessonIsOpenedFromLearnItsQuizAnsweredAndItsCompletionStoredAndSent() throws Exception {
		putContent();
		// A lesson's text names the patient, the top of the hypo range and the units.
		portal.user(USER).patient.addProperty("FirstName", "Lee");
		portal.user(USER).patient.addProperty("BgUomID", 1);
		portal.user(USER).patient.addProperty("WeightUomID", 13);
		portal.putLookup("BloodGlucoseTargetsDetails", "{ExerciseMinutes:30, BGReadingTypes:[{ReadingTypeId:1, BGSlabs:["
				+ "{SectionId:1, BGLowerLimit:0, BGUpperLimit:69, BGRecheckFlag:1, CarbIndicator:'L'},"
				+ "{SectionId:2, BGLowerLimit:70, BGUpperLimit:130, BGRecheckFlag:0, CarbIndicator:'N'}]}]}");
		flow.launchToHome(PIN);
		flow.openTab(flow.app.getString(R.string.LBL_LEARN));
		flow.clickText("Eating well");
		flow.click(cardWithTitle("Blood glucose basics"));
		flow.next(CurriculumListActivity.class);
		flow.click(rowEndingWith(flow.current.getWindow().getDecorView(), "What is A1C"));
		flow.click(flow.awaitWindowView(R.id.curriculum_lesson_intro_view_next_button, null));

		LessonActivity lesson = flow.next(LessonActivity.class);
		androidx.viewpager.widget.ViewPager slides = lesson.findViewById(R.id.slideshow_lesson_viewpager);
		// The user swipes to the quiz, the last slide.
		slides.setCurrentItem(1, false);
		flow.idle();
		View next = ((NavigationBar) lesson.findViewById(R.id.global_app_header)).mRightButton;
		flow.click(next);
		PopUpDialog error = flow.next(PopUpDialog.class);
		DialogAttributes attributes = error.getIntent().getParcelableExtra("DialogAttributes");
		assertEquals(lesson.getString(R.string.SlideShow_Lesson_QUIZ_ERROR_MESSAGE), attributes.getMessage());
		flow.clickText(error.getString(R.string.global_label_OK));
		assertEquals(lesson, flow.current);
		flow.clickText("Three");
		flow.click(next);

		List<JsonObject> sent = awaitPosted("service/api/portallearninglibrary/completecurriculumlesson", 1);
		assertEquals("L1", sent.get(0).get("ResourceId").getAsString());
		assertEquals(4, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO().GetRecord("711").CurriculumStatus);
		assertEquals(1, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLessonDAO().GetRecord("L1").ReadUnreadStatus);
	}

	@Test
	public void aMoodRatingWithItsFeedbackAndTwoJournalEntriesAreStoredShownAndSent() throws Exception {
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 13);
		portal.behavioralHealth().putFeedback(1, 0, 4, "Hang in there", "A short walk can lift your mood.");
		portal.behavioralHealth().putFeedback(1, 5, 10, "Good to hear", "Keep doing what works for you.");
		flow.launchToHome(PIN);

		// A mood rating of 3 with a note, from the BH home.
		flow.clickText(flow.app.getString(R.string.Mood_Rating));
		// The first rating of a kind hands on to its introduction, which comes back to the rating.
		flow.next(BHMoodRatingScaleActivity.class);
		flow.click(flow.next(BHRatingScaleIntroActivity.class).findViewById(R.id.bh_rating_step_next));
		BHMoodRatingScaleActivity rating = flow.next(BHMoodRatingScaleActivity.class);
		((android.widget.SeekBar) rating.findViewById(R.id.bh_rating_mood_seekbar)).setProgress(3);
		flow.type(rating.findViewById(R.id.bh_rating_mood_notes), "Tired after work");
		flow.click(((NavigationBar) rating.findViewById(R.id.global_app_header)).mRightButton);
		BHRTFBMessageActivity feedback = flow.next(BHRTFBMessageActivity.class);
		assertEquals("A short walk can lift your mood.", ((android.widget.TextView) feedback.findViewById(R.id.bh_rtfb_description)).getText().toString());
		JsonObject sentRating = awaitPosted("meshservice/api/behaviouralhealth/savemoodentry", 1).get(0);
		assertEquals(3, sentRating.get("Rating").getAsInt());
		assertEquals(1, sentRating.get("MoodType").getAsInt());
		assertEquals("Tired after work", DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFeelingEntryDAO()
				.GetRecord(sentRating.get("EntryID").getAsString()).Notes);
		flow.click(((NavigationBar) feedback.findViewById(R.id.global_app_header)).mBackButton);
		flow.next(HomeActivity.class);

		// Two journal entries from the Journal tab.
		flow.openTab(flow.app.getString(R.string.LBL_JOURNAL));
		for (String text : new String[] { "Slept badly.", "Walked with Sam." }) {
			flow.click(flow.current.findViewById(R.id.fab_button_journal_tab));
			flow.click(flow.current.findViewById(R.id.fab_button_journal));
			BHJournalTabNewDataEntryActivity journal = flow.next(BHJournalTabNewDataEntryActivity.class);
			flow.type(journal.findViewById(R.id.bh_rating_mood_notes), text);
			flow.click(((NavigationBar) journal.findViewById(R.id.global_app_header)).mRightButton);
			// The saved entry's confirmation; its OK closes the entry screen.
			androidx.appcompat.app.AlertDialog saved = awaitDialog();
			assertEquals(journal.getString(R.string.journal_entry_saved_success_msg),
					((android.widget.TextView) saved.findViewById(android.R.id.message)).getText().toString());
			flow.click(saved.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
			flow.idle();
		}
		List<JsonObject> journals = awaitPosted("meshservice/api/behaviouralhealth/savejournalentry", 2);
		assertEquals(2, journals.size());
		flow.idle();
		assertNotNull(flow.viewWithText("Walked with Sam."));
		assertNotNull(flow.viewWithText("Tired after work"));
	}

	/** Waits until the app shows a dialog on its screen; returns it. */
	private androidx.appcompat.app.AlertDialog awaitDialog() {
		long end = System.currentTimeMillis() + 30000;
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		while (!(dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()) && System.currentTimeMillis() < end) {
			flow.idle();
			dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		}
		assertTrue("no dialog on " + flow.current, dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing());
		return (androidx.appcompat.app.AlertDialog) dialog;
	}

	/** A Learn category with two articles to read and a video to watch, put on the portal. */
	private void putContent() {
		PortalLearning learning = portal.learning();
		learning.put("LearnCategoryList", "{CategoryID:101, CategoryName:'Eating well', CategoryImageName:'learn_eating',"
				+ " ReadID:'501,502', WatchID:'601', LearnID:'710'}");
		learning.put("LearningLibraryList", "{LibraryItemId:'500', ContentType:1, Title:'Articles', DisplayOrder:1}");
		putArticle(learning, "501", "a1", "Carbs and you", "Sugars and starches raise blood glucose.");
		putArticle(learning, "502", "a2", "Eating out", "Ask for sauces on the side.");
		learning.put("LearningLibraryList", "{LibraryItemId:'601', ParentID:'500', ContentType:3, ContentId:'v1', Title:'Counting carbs'}");
		learning.put("LearningLibraryList", "{LibraryItemId:'700', ParentID:'392', ContentType:1, Title:'Know your numbers', DisplayOrder:1}");
		learning.put("LearningLibraryList", "{LibraryItemId:'710', ParentID:'700', ContentType:1, Title:'Blood glucose basics', ShortDescription:'Two short lessons', DisplayOrder:1}");
		learning.put("LearningLibraryList", "{LibraryItemId:'711', ParentID:'710', ContentType:8, ContentId:'L1', Title:'What is A1C', ShortDescription:'Your three-month average', DisplayOrder:1}");
		learning.put("LessonList", "{LessonItemId:'L1', Title:'What is A1C', StepNumber:0, Type:1}");
		learning.put("LessonList", "{LessonItemId:'L1-1', ParentId:'L1', Title:'What is A1C', StepNumber:1, Type:1, Content:'<p>A1C shows your average over three months.</p>'}");
		learning.put("LessonList", "{LessonItemId:'L1-2', ParentId:'L1', Title:'Quiz', StepNumber:2, Type:3, Content:'[{\\\"Question\\\":\\\"How many months does A1C cover?\\\", \\\"Answers\\\":[\\\"One\\\",\\\"Three\\\"], \\\"CorrectAnswer\\\":2, \\\"CorrectAnswerMessage\\\":\\\"Right: three.\\\", \\\"WrongAnswerMessage\\\":\\\"It is three.\\\"}]'}");
		learning.put("VideoList", "{VideoId:'v1', Title:'Counting carbs', Url:'https://vimeo.com/76979871', Duration:'3:10', Type:1}");
	}

	/** A library item of content type 7 (article) with its article and one slide. */
	private static void putArticle(PortalLearning learning, String libraryItemId, String articleId, String title, String text) {
		learning.put("LearningLibraryList", "{LibraryItemId:'" + libraryItemId + "', ParentID:'500', ContentType:7, ContentId:'"
				+ articleId + "', Title:'" + title + "', ShortDescription:'" + text + "', CreatedDateTimeInMillis:"
				+ System.currentTimeMillis() + "}");
		learning.put("ArticleList", "{ItemId:'" + articleId + "', Title:'" + title + "', StepNumber:0, Disclaimer:'For information only.'}");
		learning.put("ArticleList", "{ItemId:'" + articleId + "-1', ParentId:'" + articleId + "', Title:'" + title
				+ "', Content:'<p>" + text + "</p>', StepNumber:1}");
	}

	/** The shown card (or row) that holds a text with the title. */
	private View cardWithTitle(String title) {
		View view = flow.viewWithText(title);
		assertNotNull("no " + title + " on " + flow.current, view);
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** The clickable row around the shown text that ends with the title (a lesson's "Lesson 1: …"). */
	private static View rowEndingWith(View view, String title) {
		if (view instanceof android.widget.TextView && view.isShown() && ((android.widget.TextView) view).getText().toString().endsWith(title)) {
			while (!view.isClickable() && view.getParent() instanceof View) {
				view = (View) view.getParent();
			}
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = rowEndingWith(((android.view.ViewGroup) view).getChildAt(i), title);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits until the app has posted at least the number of bodies to the path; returns them. */
	private List<JsonObject> awaitPosted(String path, int count) {
		long end = System.currentTimeMillis() + 30000;
		List<String> bodies = portal.user(USER).postedTo(path);
		while (bodies.size() < count && System.currentTimeMillis() < end) {
			flow.idle();
			bodies = portal.user(USER).postedTo(path);
		}
		List<JsonObject> sent = new ArrayList<>();
		for (String body : bodies) {
			sent.add(JsonParser.parseString(body).getAsJsonObject());
		}
		return sent;
	}

	/** Whether a resource attribute for the resource with the read and favourite marks was sent. */
	private static boolean has(List<JsonObject> sent, String resourceId, int read, int favourite) {
		for (JsonObject body : sent) {
			if (resourceId.equals(body.get("ResourceId").getAsString()) && body.get("ReadUnreadStatus").getAsInt() == read
					&& body.get("IsFavorite").getAsInt() == favourite) {
				return true;
			}
		}
		return false;
	}
}
