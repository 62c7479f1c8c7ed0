/*
 * Robolectric tests that start from home and drive the Learn, lesson and behavioural health
 * screens over content put on a PortalServer before each launch. Each test then checks two sides:
 * the JSON bodies the app posted to the portal, collected by awaitPosted, and the records it
 * stored, read back through the DAOs from DataAccessObjectFactoryLocator. putContent supplies the
 * shared Learn category used by the first four tests. rate, answer, awaitHome and awaitDialog wrap
 * steps repeated across the behavioural health tests, and has matches resource-attribute bodies
 * regardless of the order they were sent in.
 */
package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHCurrentActionPlanActivity;
import com.selritra.platform.android.ui.behavioralhealth.patterns.BHPatternDetailActivity;
import com.selritra.platform.android.ui.behavioralhealth.patterns.BHPatternsListActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHJournalTabNewDataEntryActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHMoodRatingScaleActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHRTFBMessageActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHRatingScaleIntroActivity;
import com.selritra.platform.android.ui.behavioralhealth.resources.BHResourceAudioPlayerActivity;
import com.selritra.platform.android.ui.behavioralhealth.settings.BHRemindersActivity;
import com.selritra.platform.android.ui.behavioralhealth.strategy.BHStrategyDetailActivity;
import com.selritra.platform.android.ui.behavioralhealth.strategy.BHStrategyListActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.PsychoSocialSurveyActivity;
import com.selritra.platform.android.ui.learn.CategoryItemListActivity;
import com.selritra.platform.android.ui.learn.LearnVimeoPlayerActivity;
import com.selritra.platform.android.ui.learninglibrary.CurriculumListActivity;
import com.selritra.platform.android.ui.learninglibrary.LessonActivity;
import com.selritra.platform.android.ui.learninglibrary.LivingWithDiabetesActivity;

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
 * opened, read and favoured, ratings and journal entries are kept, an action plan is started and
 * completed, an audio resource plays; what the app stores it also sends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LearningJobsTest {

	private static final String USER = "lee@example.org";
	private static final String PASSWORD = "Secret-2";
	private static final String PIN = "2468";
	/**
	 * Portal path that receives the read and favourite marks of Learn resources; three tests count
	 * their posts on it.
	 */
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
		// Content is put on the portal before launchToHome so it is there when the launch reaches
		// the portal.
		putContent();
		flow.launchToHome(PIN);
		flow.openTab(flow.app.getString(R.string.LBL_LEARN));
		flow.clickText("Eating well");
		// Eating out (a2) is favoured from its card on the list, without being opened.
		View eatingOut = cardWithTitle("Eating out");
		flow.click(eatingOut.findViewById(R.id.read_fav_icon));
		// Opening Carbs and you (a1) from its card.
		flow.click(cardWithTitle("Carbs and you"));

		SlideshowArticleViewPagerActivity article = flow.next(SlideshowArticleViewPagerActivity.class);
		android.webkit.WebView slide = article.findViewById(R.id.slideshow_article_description_textview);
		// The slide's HTML, as last passed to loadDataWithBaseURL, must hold the article's slide
		// text.
		assertTrue(org.robolectric.Shadows.shadowOf(slide).getLastLoadDataWithBaseURL().data
				.contains("Sugars and starches raise blood glucose."));
		flow.click(article.findViewById(R.id.slideshow_article_viewpager_imageView_for_fav_icon));

		// Three posts are expected. a2 comes with read 0 and favourite 1, since it was favoured
		// from the list unread. a1 comes once with read 1 and favourite 0, then again with both 1
		// after its favourite is pressed. has ignores order, so only the set of posts matters.
		List<JsonObject> sent = awaitPosted(RESOURCE_ATTRIBUTE, 3);
		assertTrue(sent.toString(), has(sent, "a2", 0, 1) && has(sent, "a1", 1, 0) && has(sent, "a1", 1, 1));
		// The stored a1 record must carry the same marks as the last a1 post.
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
		// The player's WebView is taken as the first child of the vimeoPlayer container. Its HTML
		// must embed the video id from v1's Url, with autoplay, loop and mute off.
		android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) player.findViewById(R.id.vimeoPlayer)).getChildAt(0);
		String html = org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("src='https://player.vimeo.com/video/76979871?autoplay=0&loop=0&muted=0&color="));
		flow.click(player.findViewById(R.id.slideshow_article_viewpager_imageView_for_fav_icon));

		// Two posts are awaited, but only the one with both marks set for v1 is checked.
		List<JsonObject> sent = awaitPosted(RESOURCE_ATTRIBUTE, 2);
		assertTrue(sent.toString(), has(sent, "v1", 1, 1));
		assertEquals(1, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO().GetRecord("v1").FavoriteStatus);
	}

	@Test
	public void aVideosReadingListIsShownAndAnArticleAndALivingWithDiabetesItemOpenedFromItAreReadFavouredAndSent() throws Exception {
		putContent();
		// Library item 503 is already listed in the category's ReadID of '501,502,503', so adding
		// it here puts the living-with-diabetes item w1 into the category for this test only.
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'503', ParentID:'500', ContentType:2, ContentId:'w1', Title:'Travelling with diabetes'}");
		portal.learning().put("LivingWithDiabetesList", "{LivingWithDiabetesId:'w1', Title:'Travelling with diabetes',"
				+ " Content:'<p>Pack twice the supplies you need.</p>', Disclaimer:'For information only.'}");
		flow.launchToHome(PIN);
		flow.openTab(flow.app.getString(R.string.LBL_LEARN));
		flow.clickText("Eating well");
		flow.click(cardWithTitle("Counting carbs"));
		// The article link on the video player leads to the category's item list.
		flow.click(flow.next(LearnVimeoPlayerActivity.class).findViewById(R.id.textview_article));

		// The category's articles, under its name.
		flow.next(CategoryItemListActivity.class);
		flow.idle();
		assertNotNull(flow.viewWithText("Eating well"));
		assertNotNull(flow.viewWithText("Carbs and you"));
		flow.click(cardWithTitle("Eating out"));
		SlideshowArticleViewPagerActivity article = flow.next(SlideshowArticleViewPagerActivity.class);
		android.webkit.WebView slide = article.findViewById(R.id.slideshow_article_description_textview);
		assertTrue(org.robolectric.Shadows.shadowOf(slide).getLastLoadDataWithBaseURL().data.contains("Ask for sauces on the side."));

		// Back from the article returns to the same category list, where the next item is picked.
		flow.click(((NavigationBar) article.findViewById(R.id.global_app_header)).mBackButton);

		// Back on the list, the living-with-diabetes item.
		flow.next(CategoryItemListActivity.class);
		flow.click(cardWithTitle("Travelling with diabetes"));
		LivingWithDiabetesActivity living = flow.next(LivingWithDiabetesActivity.class);
		android.webkit.WebView content = living.findViewById(R.id.living_with_diabetes_webview_for_content);
		assertTrue(org.robolectric.Shadows.shadowOf(content).getLastLoadDataWithBaseURL().data.contains("Pack twice the supplies you need."));
		flow.click(living.findViewById(R.id.living_with_diabetes_imageView_for_fav_icon));

		List<JsonObject> sent = awaitPosted(RESOURCE_ATTRIBUTE, 3);
		// a2 was opened and not favoured, so it has read 1 and favourite 0. w1 is posted once when
		// read and once more with its favourite set.
		assertTrue(sent.toString(), has(sent, "a2", 1, 0) && has(sent, "w1", 1, 0) && has(sent, "w1", 1, 1));
		assertEquals(1, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getArticleDAO().GetRecord("a2").ReadUnreadStatus);
		assertEquals(1, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLivingWithDiabetesDAO().GetRecord("w1").FavoriteStatus);
	}

	@Test
	public void aLessonIsOpenedFromLearnItsQuizAnsweredAndItsCompletionStoredAndSent() throws Exception {
		putContent();
		// A lesson's text names the patient, the top of the hypo range and the units.
		portal.user(USER).patient.addProperty("FirstName", "Lee");
		portal.user(USER).patient.addProperty("BgUomID", 1);
		portal.user(USER).patient.addProperty("WeightUomID", 13);
		// Blood glucose targets with two slabs for reading type 1: section 1 spans 0 to 69 and
		// section 2 spans 70 to 130.
		portal.putLookup("BloodGlucoseTargetsDetails", "{ExerciseMinutes:30, BGReadingTypes:[{ReadingTypeId:1, BGSlabs:["
				+ "{SectionId:1, BGLowerLimit:0, BGUpperLimit:69, BGRecheckFlag:1, CarbIndicator:'L'},"
				+ "{SectionId:2, BGLowerLimit:70, BGUpperLimit:130, BGRecheckFlag:0, CarbIndicator:'N'}]}]}");
		flow.launchToHome(PIN);
		flow.openTab(flow.app.getString(R.string.LBL_LEARN));
		flow.clickText("Eating well");
		flow.click(cardWithTitle("Blood glucose basics"));
		flow.next(CurriculumListActivity.class);
		// The lesson row is found by the end of its text on the curriculum screen, then its
		// clickable parent is pressed.
		flow.click(rowEndingWith(flow.current.getWindow().getDecorView(), "What is A1C"));
		// Null is passed as there is no earlier intro button to wait past.
		flow.click(flow.awaitWindowView(R.id.curriculum_lesson_intro_view_next_button, null));

		LessonActivity lesson = flow.next(LessonActivity.class);
		androidx.viewpager.widget.ViewPager slides = lesson.findViewById(R.id.slideshow_lesson_viewpager);
		// The user swipes to the quiz, the last slide.
		slides.setCurrentItem(1, false);
		// Idling lets the pager's move to the quiz slide settle before the header's right button
		// is used.
		flow.idle();
		View next = ((NavigationBar) lesson.findViewById(R.id.global_app_header)).mRightButton;
		// Next is pressed before any answer is picked, which must open the quiz error popup.
		flow.click(next);
		PopUpDialog error = flow.next(PopUpDialog.class);
		DialogAttributes attributes = error.getIntent().getParcelableExtra("DialogAttributes");
		assertEquals(lesson.getString(R.string.SlideShow_Lesson_QUIZ_ERROR_MESSAGE), attributes.getMessage());
		flow.clickText(error.getString(R.string.global_label_OK));
		// OK on the popup returns to the same lesson activity.
		assertEquals(lesson, flow.current);
		// Three is the second of the quiz's answers, matching its CorrectAnswer of 2, so Next now
		// completes the lesson.
		flow.clickText("Three");
		flow.click(next);

		// The completion post names the lesson by its content id L1, not by its library item id
		// 711.
		List<JsonObject> sent = awaitPosted("service/api/portallearninglibrary/completecurriculumlesson", 1);
		assertEquals("L1", sent.get(0).get("ResourceId").getAsString());
		// Completion is stored on both sides: status 4 on library item 711 and the read mark on
		// lesson L1.
		assertEquals(4, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO().GetRecord("711").CurriculumStatus);
		assertEquals(1, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLessonDAO().GetRecord("L1").ReadUnreadStatus);
	}

	@Test
	public void aMoodRatingWithItsFeedbackAndTwoJournalEntriesAreStoredShownAndSent() throws Exception {
		// The same DiseaseCombinationID value is set in each of the rating, resource and action
		// plan tests here.
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 13);
		// Feedback for mood kind 1 is split into two ranges, 0 to 4 and 5 to 10. The rating of 10
		// falls in the second range, so its description is the one expected on the feedback
		// screen.
		portal.behavioralHealth().putFeedback(1, 0, 4, "Hang in there", "A short walk can lift your mood.");
		portal.behavioralHealth().putFeedback(1, 5, 10, "Good to hear", "Keep doing what works for you.");
		flow.launchToHome(PIN);

		// A mood rating at the slider's end, 10, with a note, from the BH home.
		flow.clickText(flow.app.getString(R.string.Mood_Rating));
		// The first rating of a kind hands on to its introduction, which comes back to the rating.
		flow.next(BHMoodRatingScaleActivity.class);
		flow.click(flow.next(BHRatingScaleIntroActivity.class).findViewById(R.id.bh_rating_step_next));
		BHMoodRatingScaleActivity rating = flow.next(BHMoodRatingScaleActivity.class);
		android.widget.SeekBar seekbar = rating.findViewById(R.id.bh_rating_mood_seekbar);
		// The slider is set to its maximum, which the assertion on the post expects to arrive as
		// rating 10.
		seekbar.setProgress(seekbar.getMax());
		assertEquals(rating.getString(R.string.bh_rating_mood_very_high_text),
				((android.widget.TextView) rating.findViewById(R.id.bh_rating_mood_text)).getText().toString());
		flow.type(rating.findViewById(R.id.bh_rating_mood_notes), "Tired after work");
		// Save reads its word in the programme's look too.
		android.widget.TextView save = ((NavigationBar) rating.findViewById(R.id.global_app_header)).mRightButton;
		assertEquals(rating.getString(R.string.LBL_SAVE), save.getText().toString());
		flow.click(save);
		BHRTFBMessageActivity feedback = flow.next(BHRTFBMessageActivity.class);
		assertEquals("Keep doing what works for you.", ((android.widget.TextView) feedback.findViewById(R.id.bh_rtfb_description)).getText().toString());
		// The post's EntryID is the key of the stored entry, so the locally kept note can be
		// looked up from what was sent.
		JsonObject sentRating = awaitPosted("meshservice/api/behaviouralhealth/savemoodentry", 1).get(0);
		assertEquals(10, sentRating.get("Rating").getAsInt());
		assertEquals(1, sentRating.get("MoodType").getAsInt());
		assertEquals("Tired after work", DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFeelingEntryDAO()
				.GetRecord(sentRating.get("EntryID").getAsString()).Notes);
		// Back on the feedback screen returns to home, where the Journal tab is opened.
		flow.click(((NavigationBar) feedback.findViewById(R.id.global_app_header)).mBackButton);
		flow.next(HomeActivity.class);

		// Two journal entries from the Journal tab.
		flow.openTab(flow.app.getString(R.string.LBL_JOURNAL));
		// Each entry goes through the journal tab's two action buttons in turn to reach the
		// new-entry screen.
		for (String text : new String[] { "Slept badly.", "Walked with Sam." }) {
			flow.click(flow.current.findViewById(R.id.fab_button_journal_tab));
			flow.click(flow.current.findViewById(R.id.fab_button_journal));
			BHJournalTabNewDataEntryActivity journal = flow.next(BHJournalTabNewDataEntryActivity.class);
			// A plain journal has no rating: its slider does not show, the notes field shows within the window.
			assertFalse(journal.findViewById(R.id.bh_rating_mood_seekbar).isShown());
			View notes = journal.findViewById(R.id.bh_rating_mood_notes);
			assertTrue(LaunchFlow.inWindow(notes));
			flow.type(notes, text);
			flow.click(((NavigationBar) journal.findViewById(R.id.global_app_header)).mRightButton);
			// The saved entry's confirmation; its OK closes the entry screen.
			androidx.appcompat.app.AlertDialog saved = awaitDialog();
			assertEquals(journal.getString(R.string.journal_entry_saved_success_msg),
					((android.widget.TextView) saved.findViewById(android.R.id.message)).getText().toString());
			// The positive button of the saved dialog closes the entry screen, and the idle lets
			// that finish before the next loop round.
			flow.click(saved.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
			flow.idle();
		}
		List<JsonObject> journals = awaitPosted("meshservice/api/behaviouralhealth/savejournalentry", 2);
		assertEquals(2, journals.size());
		flow.idle();
		// The journal list shows the second journal entry and also the note saved with the mood
		// rating earlier.
		assertNotNull(flow.viewWithText("Walked with Sam."));
		assertNotNull(flow.viewWithText("Tired after work"));
	}

	@Test
	public void anAnxietyAndTwoSleepRatingsAreSentAndTheSecondSleepOfTheDayIsRefused() throws Exception {
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 13);
		// Kind 2 feedback for 6 to 10 covers the anxiety rating of 7; kind 3 feedback for 0 to 10
		// covers any sleep rating.
		portal.behavioralHealth().putFeedback(2, 6, 10, "Take a breath", "Slow breathing can calm you.");
		portal.behavioralHealth().putFeedback(3, 0, 10, "Sleep noted", "A regular bedtime helps.");
		flow.launchToHome(PIN);

		// First anxiety rating, so rate goes through the introduction and waits for the feedback
		// screen.
		rate(flow.app.getString(R.string.Anxiety_Rating), 7, true);
		assertEquals("Slow breathing can calm you.", ((android.widget.TextView) flow.current.findViewById(R.id.bh_rtfb_description)).getText().toString());
		flow.click(((NavigationBar) flow.current.findViewById(R.id.global_app_header)).mBackButton);
		awaitHome();
		rate(flow.app.getString(R.string.Sleep_Rating), 4, true);
		flow.click(((NavigationBar) flow.current.findViewById(R.id.global_app_header)).mBackButton);
		awaitHome();

		// A second sleep rating the same day: the portal refuses it and the app says so.
		rate(flow.app.getString(R.string.Sleep_Rating), 8, false);
		androidx.appcompat.app.AlertDialog refused = awaitDialog();
		assertEquals(flow.app.getString(R.string.already_recorded_sleep_entry),
				((android.widget.TextView) refused.findViewById(android.R.id.message)).getText().toString());
		// The refused second sleep rating is still posted, making three posts in order: anxiety
		// (kind 2, rating 7), then two sleep posts (kind 3).
		List<JsonObject> sent = awaitPosted("meshservice/api/behaviouralhealth/savemoodentry", 3);
		assertEquals(7, sent.get(0).get("Rating").getAsInt());
		assertEquals(2, sent.get(0).get("MoodType").getAsInt());
		assertEquals(3, sent.get(1).get("MoodType").getAsInt());
		assertEquals(3, sent.get(2).get("MoodType").getAsInt());
		// The first sleep entry, which the portal accepted, must be stored locally under its sent
		// EntryID.
		assertNotNull(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFeelingEntryDAO()
				.GetRecord(sent.get(1).get("EntryID").getAsString()));
	}

	@Test
	public void anAudioResourceUploadedToThePortalIsListedAndPlaysFromThePortal() throws Exception {
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 13);
		// Audio category 3 with two resources, r1 of 300 seconds and r2 of 120 seconds.
		portal.behavioralHealth().putAudioCategory(3, "Relax");
		portal.behavioralHealth().putAudio("{ID:'r1', Name:'Body scan', CategoryList:[3], DurationInSeconds:300}", new byte[] { 'I', 'D', '3', 4, 0 });
		portal.behavioralHealth().putAudio("{ID:'r2', Name:'Calm breathing', CategoryList:[3], DurationInSeconds:120}", new byte[] { 'I', 'D', '3', 4, 1 });
		// The device's decoder knows the portal's file (the player is given the address the portal lists).
		org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(portal.url() + "bhresources/r1.mp3"),
				new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300000, 0));
		flow.launchToHome(PIN);
		flow.openTab(flow.app.getString(R.string.LBL_RESOURCES));
		flow.idle();
		assertNotNull(flow.viewWithText("Calm breathing"));
		flow.clickText("Body scan");
		BHResourceAudioPlayerActivity player = flow.next(BHResourceAudioPlayerActivity.class);
		flow.idle();
		// 300000 ms shows as 05:00 of total playback.
		assertEquals("05:00", ((android.widget.TextView) player.findViewById(R.id.bh_resources_audio_seekbar_total_playback_text)).getText().toString());
		flow.click(player.findViewById(R.id.bh_resource_audio_play_btn));
		// Repeated idles let the queued start-up steps of the player run before its button is
		// checked.
		for (int i = 0; i < 5; i++) {
			flow.idle();
		}
		// Once playing, the play button's content description reads as pause.
		assertEquals(player.getString(R.string.ACD_for_pause), player.findViewById(R.id.bh_resource_audio_play_btn).getContentDescription().toString());

		// The other resource's stream fails to load (no network): its loading spinner goes away.
		org.robolectric.shadows.ShadowMediaPlayer.addException(org.robolectric.shadows.util.DataSource.toDataSource(portal.url() + "bhresources/r2.mp3"),
				new java.io.IOException("network"));
		// Back returns to the resource list, which flow.next() reaches before the second resource
		// is picked.
		flow.click(player.mNavigationBar.mBackButton);
		flow.next();
		flow.clickText("Calm breathing");
		flow.next(BHResourceAudioPlayerActivity.class);
		flow.idle();
		// With r2's data source throwing, the latest dialog, the loading spinner, must no longer
		// show.
		assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void anActionPlanIsStartedFromAPatternWalkedThroughAndCompleted() throws Exception {
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 13);
		// The plan's reminders greet the patient by name.
		portal.user(USER).patient.addProperty("FirstName", "Lee");
		// Pattern 4 offers strategy 7, whose action plan has ID 7 and one step of two pages.
		portal.behavioralHealth().putPattern("{PatternID:'4', Title:'Worry', Description:'Worry keeps coming back.',"
				+ " StrategyList:[{StrategyID:'7', Title:'Problem solving', Description:'Break a problem into steps.'}]}");
		// Page 1's positive flow leads to page 2. Page 2's positive flow, Done, marks the step
		// completed; its NextPageNumber of 999 is left as given.
		portal.behavioralHealth().putActionPlan("{ActionPlanID:'7', Title:'Problem solving', ActionStepList:[{StepID:'1', ActionPlanID:'7',"
				+ " Title:'Name the problem', ButtonText:'Continue', PageList:["
				+ "{PageNumber:'1', PageType:1, Title:'Name the problem', Message:'Write down what worries you.', ProgressPercentage:50,"
				+ " PositiveFlow:{NextPageNumber:'2', Text:'Next', IsStepCompleted:'0'}, NegativeFlow:{NextPageNumber:'999', Text:'Back', IsStepCompleted:'0'}},"
				+ "{PageNumber:'2', PageType:18, Title:'Well done', Message:'You named the problem.', FooterText:'Sleep on it.', ProgressPercentage:100,"
				+ " PositiveFlow:{NextPageNumber:'999', Text:'Done', IsStepCompleted:'1'}, NegativeFlow:{NextPageNumber:'1000', Text:'New plan', IsStepCompleted:'1'}}]}]}");
		flow.launchToHome(PIN);

		// Action plan tab, Discover, the pattern, its strategy: Select starts the plan and goes home.
		flow.openTab(flow.app.getString(R.string.LBL_ACTION_PLAN));
		flow.click(flow.current.findViewById(R.id.bh_home_discover_layout));
		flow.next(BHPatternsListActivity.class);
		flow.clickText("Worry");
		// The select button id is the same on the pattern detail screen and, below, on the
		// strategy detail screen.
		flow.click(flow.next(BHPatternDetailActivity.class).findViewById(R.id.bh_pattern_detail_select_buttton));
		flow.next(BHStrategyListActivity.class);
		flow.clickText("Problem solving");
		flow.click(flow.next(BHStrategyDetailActivity.class).findViewById(R.id.bh_pattern_detail_select_buttton));
		awaitHome();

		// The active plan's card opens the plan at its first page; Next, then Done on the last.
		flow.openTab(flow.app.getString(R.string.LBL_ACTION_PLAN));
		// Once started, the action plan tab shows the active step's title on the plan's card.
		assertNotNull(flow.viewWithText("Name the problem"));
		flow.click(flow.current.findViewById(R.id.bh_home_active_action_plan_layout));
		flow.next(BHCurrentActionPlanActivity.class);
		flow.idle();
		assertNotNull(flow.viewWithText("Write down what worries you."));
		flow.clickText("Next");
		assertNotNull(flow.viewWithText("You named the problem."));
		// The review page shows its footer under the ratings.
		assertNotNull(flow.viewWithText("Sleep on it."));
		flow.clickText("Done");
		awaitHome();

		// At least two progress posts. The first carries the plan id "7" and pattern 4, and the
		// last carries page 2 with the step completed.
		List<JsonObject> progress = awaitPosted("meshservice/api/behaviouralhealth/saveactionplanprogress", 2);
		assertEquals("7", progress.get(0).get("ActionPlanID").getAsString());
		assertEquals(4, progress.get(0).get("PatternID").getAsInt());
		JsonObject last = progress.get(progress.size() - 1);
		assertEquals(2, last.get("PageNumber").getAsInt());
		assertEquals(1, last.get("IsStepCompleted").getAsInt());
		flow.openTab(flow.app.getString(R.string.LBL_ACTION_PLAN));
		flow.idle();
		// After completion, the stored action plan progress has CurrentStatus 2.
		assertEquals(2, com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetActionPlanProgress().CurrentStatus);
		// Completed, it is listed among the completed plans.
		assertNotNull(flow.viewWithText("Problem solving"));

		// With no active plan, More's reminders for the plan cannot be set, and the app says so.
		flow.openMoreTab((HomeActivity) flow.current);
		flow.clickText(flow.app.getString(R.string.settings_label_REMINDERS));
		BHRemindersActivity reminders = flow.next(BHRemindersActivity.class);
		// Saving reminders with no active plan opens a PopUpDialog instead of setting them.
		flow.click(((NavigationBar) reminders.findViewById(R.id.global_app_header)).mRightButton);
		DialogAttributes notSet = flow.next(PopUpDialog.class).getIntent().getParcelableExtra("DialogAttributes");
		assertEquals(reminders.getString(R.string.remainder_not_set_dialog_msg_to_user), notSet.getMessage());
	}

	@Test
	public void aDepressionSurveyFromItsHomeCardIsAnsweredItsScoreShownAndItsAnswersSent() throws Exception {
		// The score label is placed in both feedback messages, and the expected HTML below has the
		// score 4 where it stood.
		String score = flow.app.getString(R.string.label_depression_score);
		portal.behavioralHealth().putSurvey("{SurveyID:4, SurveyType:4, SurveyTitle:'Mood check', SurveyDescription:'Over the last two weeks, how often were you bothered by:',"
				+ " IsScoreApplicable:1, NegativeTargetScore:3, PositiveFeedbackMessage:'<p>Your score is " + score + ": keep it up.</p>',"
				+ " NegativeFeedbackMessage:'<p>Your score is " + score + ": talk to your care team.</p>', PsychoSocialSurveyResponseQuestionList:["
				+ question(1, "Little interest in doing things") + ", " + question(2, "Feeling down or hopeless") + "]}");
		// Two home tasks, the survey card of type 102 and a second card of type 23, so the
		// answered card's removal is checked alongside another task.
		portal.putHomeTask(USER, "{TaskID:'102', TaskType:102, SubTaskType:0, Title:'How are you feeling?', Description:'Two short questions.', Priority:1}");
		portal.putHomeTask(USER, "{TaskID:'23', TaskType:23, SubTaskType:0, Title:'Log your activity', Priority:2}");
		flow.launchToHome(PIN);
		flow.clickText("How are you feeling?");

		PsychoSocialSurveyActivity survey = flow.next(PsychoSocialSurveyActivity.class);
		flow.idle();
		androidx.recyclerview.widget.RecyclerView questions = survey.findViewById(R.id.questions_and_answers_list_view);
		View submit = survey.findViewById(R.id.btn_submit_button);
		// Several days is answer 2, scored 1.
		answer(questions, 0, "Several days");
		// One question still open: Submit stays off.
		assertFalse(submit.isEnabled());
		// Nearly every day is answer 3, scored 3, so the total is 1 + 3 = 4.
		answer(questions, 1, "Nearly every day");
		assertTrue(submit.isEnabled());
		flow.click(submit);

		JsonObject sent = awaitPosted("service/api/psychosocialsurvey/savesurveyanswers", 1).get(0);
		com.google.gson.JsonArray answers = sent.getAsJsonArray("PsychoSocialSurveyAnswersList");
		assertEquals(2, answers.size());
		assertEquals(4, answers.get(0).getAsJsonObject().get("SurveyID").getAsInt());
		// AnswerIDs is sent as a string of the chosen answer's id, "2" for Several days.
		assertEquals("2", answers.get(0).getAsJsonObject().get("AnswerIDs").getAsString());
		assertEquals(2, answers.get(1).getAsJsonObject().get("QuestionID").getAsInt());
		assertEquals("3", answers.get(1).getAsJsonObject().get("AnswerIDs").getAsString());
		// 1 + 3 reaches the target score of 3: the negative message, with the score.
		flow.idle();
		android.webkit.WebView feedback = survey.findViewById(R.id.webViewFeedbackText);
		String html = org.robolectric.Shadows.shadowOf(feedback).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("Your score is 4: talk to your care team."));
		// The survey screen is captured after the feedback is shown and before Done is pressed.
		flow.capture(survey);
		flow.click(survey.findViewById(R.id.done_or_next_button));
		awaitHome();
		// The answered survey's card is taken off the stored tasks, and the portal is told.
		assertEquals(null, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO().GetRecord("102"));
		// Several idles let the home screen refresh its cards before the card's absence is
		// checked.
		for (int i = 0; i < 5; i++) {
			flow.idle();
		}
		assertEquals(null, flow.viewWithText("How are you feeling?"));
		// postedTo gives the raw bodies, so the task type is matched in their text form.
		List<String> cardUpdates = portal.user(USER).postedTo("meshservice/api/homescreentask/updatehomescreennotificationcontent");
		assertTrue(cardUpdates.toString(), cardUpdates.toString().contains("\"TaskType\":102"));
	}

	/** A single-choice survey question (type 2) scored 0, 1 and 3. */
	private static String question(int id, String text) {
		// DisplayOrder equals the question id. Each question offers answers 1, 2 and 3 with scores
		// 0, 1 and 3.
		return "{QuestionID:" + id + ", QuestionType:2, IsPrimary:1, DisplayOrder:" + id + ", Description:'" + text + "', PsychoSocialSurveyResponseAnswerList:["
				+ "{AnswerID:1, Answer:'Not at all', Score:0}, {AnswerID:2, Answer:'Several days', Score:1}, {AnswerID:3, Answer:'Nearly every day', Score:3}]}";
	}

	/** Scrolls to the survey's question at the position and taps its answer with the text. */
	private void answer(androidx.recyclerview.widget.RecyclerView questions, int position, String text) {
		// Scrolling and idling let the list lay out the row, so its view holder can be found by
		// position.
		questions.scrollToPosition(position);
		flow.idle();
		android.widget.RadioGroup options = questions.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.options_list_radio_group);
		for (int i = 0; i < options.getChildCount(); i++) {
			// Each radio option's text is compared to the wanted one. The first match is clicked,
			// and an AssertionError is thrown if none matches.
			if (text.contentEquals(((android.widget.TextView) options.getChildAt(i)).getText())) {
				flow.click(options.getChildAt(i));
				flow.idle();
				return;
			}
		}
		throw new AssertionError("no " + text);
	}

	/** Waits until the screens above home have closed. */
	private void awaitHome() throws Exception {
		// The idle lets pending closes run before the loop steps the flow until the current screen
		// is home.
		flow.idle();
		while (!(flow.current instanceof HomeActivity)) {
			flow.next();
		}
	}

	/** Opens a rating from the BH home (its introduction the first time), sets it and saves it. */
	private void rate(String kind, int rating, boolean first) throws Exception {
		flow.clickText(kind);
		BHMoodRatingScaleActivity screen = flow.next(BHMoodRatingScaleActivity.class);
		// Only the first rating of a kind passes through its introduction and back to a new rating
		// screen. Only then is the feedback screen awaited after saving.
		if (first) {
			flow.click(flow.next(BHRatingScaleIntroActivity.class).findViewById(R.id.bh_rating_step_next));
			screen = flow.next(BHMoodRatingScaleActivity.class);
		}
		((android.widget.SeekBar) screen.findViewById(R.id.bh_rating_mood_seekbar)).setProgress(rating);
		flow.click(((NavigationBar) screen.findViewById(R.id.global_app_header)).mRightButton);
		if (first) {
			flow.next(BHRTFBMessageActivity.class);
		}
	}

	/** Waits until the app shows a dialog on its screen; returns it. */
	private androidx.appcompat.app.AlertDialog awaitDialog() {
		// The wait holds until the latest dialog is a shown AlertDialog. The assertion after it
		// names the current screen if that still does not hold.
		flow.awaitPortal(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue("no dialog on " + flow.current, dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing());
		return (androidx.appcompat.app.AlertDialog) dialog;
	}

	/** A Learn category with two articles to read and a video to watch, put on the portal. */
	private void putContent() {
		PortalLearning learning = portal.learning();
		// Category 101 lists reads 501 to 503, watch 601 and learn 710. 503 is only put by one
		// test, the rest below.
		learning.put("LearnCategoryList", "{CategoryID:101, CategoryName:'Eating well', CategoryImageName:'learn_eating',"
				+ " ReadID:'501,502,503', WatchID:'601', LearnID:'710'}");
		// Item 500 is the parent of the articles and the video.
		learning.put("LearningLibraryList", "{LibraryItemId:'500', ContentType:1, Title:'Articles', DisplayOrder:1}");
		putArticle(learning, "501", "a1", "Carbs and you", "Sugars and starches raise blood glucose.");
		putArticle(learning, "502", "a2", "Eating out", "Ask for sauces on the side.");
		learning.put("LearningLibraryList", "{LibraryItemId:'601', ParentID:'500', ContentType:3, ContentId:'v1', Title:'Counting carbs'}");
		// Items 700, 710 and 711 nest the curriculum: 711 is the lesson entry under 710 and points
		// at lesson L1.
		learning.put("LearningLibraryList", "{LibraryItemId:'700', ParentID:'392', ContentType:1, Title:'Know your numbers', DisplayOrder:1}");
		learning.put("LearningLibraryList", "{LibraryItemId:'710', ParentID:'700', ContentType:1, Title:'Blood glucose basics', ShortDescription:'Two short lessons', DisplayOrder:1}");
		learning.put("LearningLibraryList", "{LibraryItemId:'711', ParentID:'710', ContentType:8, ContentId:'L1', Title:'What is A1C', ShortDescription:'Your three-month average', DisplayOrder:1}");
		// Lesson L1 has a header row at step 0, then a text step and a type 3 quiz step whose
		// ParentId is L1.
		learning.put("LessonList", "{LessonItemId:'L1', Title:'What is A1C', StepNumber:0, Type:1}");
		learning.put("LessonList", "{LessonItemId:'L1-1', ParentId:'L1', Title:'What is A1C', StepNumber:1, Type:1, Content:'<p>A1C shows your average over three months.</p>'}");
		// The quiz is a JSON array kept as a string value, so its inner quotes are escaped in the
		// JSON text, which needs tripled backslashes in Java.
		learning.put("LessonList", "{LessonItemId:'L1-2', ParentId:'L1', Title:'Quiz', StepNumber:2, Type:3, Content:'[{\\\"Question\\\":\\\"How many months does A1C cover?\\\", \\\"Answers\\\":[\\\"One\\\",\\\"Three\\\"], \\\"CorrectAnswer\\\":2, \\\"CorrectAnswerMessage\\\":\\\"Right: three.\\\", \\\"WrongAnswerMessage\\\":\\\"It is three.\\\"}]'}");
		learning.put("VideoList", "{VideoId:'v1', Title:'Counting carbs', Url:'https://vimeo.com/76979871', Duration:'3:10', Type:1}");
	}

	/** A library item of content type 7 (article) with its article and one slide. */
	private static void putArticle(PortalLearning learning, String libraryItemId, String articleId, String title, String text) {
		// CreatedDateTimeInMillis is the current time when the article is put.
		learning.put("LearningLibraryList", "{LibraryItemId:'" + libraryItemId + "', ParentID:'500', ContentType:7, ContentId:'"
				+ articleId + "', Title:'" + title + "', ShortDescription:'" + text + "', CreatedDateTimeInMillis:"
				+ System.currentTimeMillis() + "}");
		// Each article has a header record at step 0 with its disclaimer, and one slide whose id
		// adds -1 to the article's id (a1 gives a1-1), with the article as its parent.
		learning.put("ArticleList", "{ItemId:'" + articleId + "', Title:'" + title + "', StepNumber:0, Disclaimer:'For information only.'}");
		learning.put("ArticleList", "{ItemId:'" + articleId + "-1', ParentId:'" + articleId + "', Title:'" + title
				+ "', Content:'<p>" + text + "</p>', StepNumber:1}");
	}

	/** The shown card (or row) that holds a text with the title. */
	private View cardWithTitle(String title) {
		// The text view is found through the flow and must exist. The walk then climbs to the
		// first clickable ancestor, or to the topmost view if none is clickable.
		View view = flow.viewWithText(title);
		assertNotNull("no " + title + " on " + flow.current, view);
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** The clickable row around the shown text that ends with the title (a lesson's "Lesson 1: …"). */
	private static View rowEndingWith(View view, String title) {
		// Depth-first: the first shown TextView whose text ends with the title wins, then the walk
		// climbs to its clickable row. Null is returned when no match is found.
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
		// All bodies posted to the path are returned, which may be more than count, in the order
		// postedTo gives them; tests index into that order. Each body is parsed as a JSON object.
		flow.awaitPortal(() -> portal.user(USER).postedTo(path).size() >= count);
		List<String> bodies = portal.user(USER).postedTo(path);
		List<JsonObject> sent = new ArrayList<>();
		for (String body : bodies) {
			sent.add(JsonParser.parseString(body).getAsJsonObject());
		}
		return sent;
	}

	/** Whether a resource attribute for the resource with the read and favourite marks was sent. */
	private static boolean has(List<JsonObject> sent, String resourceId, int read, int favourite) {
		for (JsonObject body : sent) {
			// A body matches only when resource id, read mark and favourite mark all agree; the
			// first match ends the search.
			if (resourceId.equals(body.get("ResourceId").getAsString()) && body.get("ReadUnreadStatus").getAsInt() == read
					&& body.get("IsFavorite").getAsInt() == favourite) {
				return true;
			}
		}
		return false;
	}
}
