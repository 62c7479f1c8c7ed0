/*
 * Reads the curriculum id, launch mode and topic, course and lesson indices from the intent, then
 * lays out the screen before creating a presenter. The presenter's OnViewLoaded calls back into
 * the view methods here. Exactly one of the two presenters is created, registered, subscribed to
 * notifications and loaded. Every click, back press and dialog result is forwarded to whichever
 * one exists. Opening a lesson sets a flag that onResume consumes to ask the presenter for an
 * update. OnDestroy unsubscribes, unregisters and destroys the presenter.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CurriculumListController;
import com.selritra.mobile.diabetes.controllers.DPPCurriculumListController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.views.ICurriculumListView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.meallogger.ListItemClickListener;

/**
 * Curriculum screen: one level of topics, courses or lessons at a time, with a header for the
 * level and the intro of a selected lesson. With the DPP curriculum enabled the DPP presenter
 * drives it, otherwise CurriculumListController. The presenter is registered under its class name,
 * where LessonActivity looks it up.
 */
public class CurriculumListActivity extends DsmActivity implements ICurriculumListView, ListItemClickListener {

	/**
	 * Extra keys that callers use to start this screen; onCreate reads each of them.
	 */
	public static final String INTENT_EXTRA_CURRICULUM_ID = "INTENT_EXTRA_CURRICULUM_ID";
	public static final String INTENT_EXTRA_LAUNCH_MODE = "INTENT_EXTRA_LAUNCH_MODE";
	public static final String INTENT_EXTRA_TOPIC_INDEX = "INTENT_EXTRA_TOPIC_INDEX";
	public static final String INTENT_EXTRA_COURSE_INDEX = "INTENT_EXTRA_COURSE_INDEX";
	public static final String INTENT_EXTRA_LESSON_INDEX = "INTENT_EXTRA_LESSON_INDEX";

	/**
	 * After onCreate at most one of this and mDppController is non-null, chosen by whether the DPP
	 * curriculum is enabled.
	 */
	private CurriculumListController mController;
	private DPPCurriculumListController mDppController;
	private String mCurriculumId;
	/**
	 * Passed unchanged to every lesson launched from here.
	 */
	private boolean mIsDppSleepView;
	/**
	 * Set by lessonIntent and cleared in onResume, so each return from a lesson triggers one
	 * presenter update.
	 */
	private boolean mIsLessonLaunched;
	/**
	 * Item whose title fills the header; the like and favorite clicks report their changes against
	 * it.
	 */
	private LearningLibraryDTO mHeaderLesson;
	/**
	 * Local copy of the header lesson's like state, flipped on click before the presenter hears of
	 * it.
	 */
	private int mLikeStatus;
	private int mFavoriteStatus;

	private NavigationBar mNavigationBar;
	private RecyclerView mRecyclerView;
	private CurriculumListAdapter mAdapter;
	private View mTopicHeaderView;
	private View mCourseHeaderView;
	private TextView mCourseTitle;
	private TextView mCourseSubTitle;
	private ImageView mLikeIcon;
	private ImageView mFavoriteIcon;
	private TextView mLikeCount;
	private Button mHandoutButton;
	private View mLessonIntroView;
	private TextView mLessonIntroTitle;
	private TextView mLessonIntroTime;
	private ImageView mAadeLogo;

	// Any result of these dialogs, cancel included, counts as the OK button.
	private final ActivityResultLauncher<Intent> mNoNetworkLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), result -> {
				// Makes this activity the application's current one again before the presenter
				// reacts to the dialog.
				mDsmApplication.setCurrentActivity(this);
				if (mDppController != null) {
					mDppController.OnNoNetworkDialogOkButtonClick();
				} else if (mController != null) {
					mController.OnNoNetworkDialogOkButtonClick();
				}
			});
	/**
	 * Registered as a field initializer, so registration happens before the activity starts, as
	 * the activity result API requires.
	 */
	private final ActivityResultLauncher<Intent> mSyncErrorLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), result -> {
				mDsmApplication.setCurrentActivity(this);
				if (mDppController != null) {
					mDppController.OnLessonSynErrorDialogOkButtonClick();
				} else if (mController != null) {
					mController.OnLessonSynErrorDialogOkButtonClick();
				}
			});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the database environment is lost, the screen closes before reading extras or
		// creating a presenter; the null checks elsewhere cover the presenter-less state.
		if (mIsSqlEnvironmentLost) {
			finish();
			return;
		}
		Intent intent = getIntent();
		// Callers put the curriculum id as a String or as int 0.
		Object curriculumId = intent.getExtras() != null ? intent.getExtras().get(INTENT_EXTRA_CURRICULUM_ID) : null;
		// For example, int 0 becomes "0", and a missing extra leaves null.
		mCurriculumId = curriculumId != null ? String.valueOf(curriculumId) : null;
		int launchMode = intent.getIntExtra(INTENT_EXTRA_LAUNCH_MODE, CurriculumListController.LAUNCH_MODE_RESOURCES);
		// -1 is the default for each index when the caller does not pass one.
		int topicIndex = intent.getIntExtra(INTENT_EXTRA_TOPIC_INDEX, -1);
		int courseIndex = intent.getIntExtra(INTENT_EXTRA_COURSE_INDEX, -1);
		int lessonIndex = intent.getIntExtra(INTENT_EXTRA_LESSON_INDEX, -1);
		mIsDppSleepView = intent.getBooleanExtra(LessonActivity.INTENT_EXTRA_IS_DPP_SLEEP_VIEW, false);

		// The layout must exist before the presenter's OnViewLoaded calls the view methods.
		loadUI();
		if (AppSupportResource.IsDppCurriculumEnabled()) {
			mDppController = new DPPCurriculumListController(this, mCurriculumId, launchMode, topicIndex, courseIndex, lessonIndex);
			mDsmApplication.registerController(DPPCurriculumListController.class.getSimpleName(), mDppController);
			// Subscribed before OnViewLoaded, so notifications raised during the load are
			// received.
			mDppController.RegisterNotifications();
			mDppController.OnViewLoaded();
		} else {
			mController = new CurriculumListController(this, mCurriculumId, launchMode, topicIndex, courseIndex, lessonIndex);
			mDsmApplication.registerController(CurriculumListController.class.getSimpleName(), mController);
			mController.RegisterNotifications();
			mController.OnViewLoaded();
		}
	}

	private void loadUI() {
		setContentView(R.layout.activity_curriculum_list);
		mNavigationBar = findViewById(R.id.global_app_header);
		mNavigationBar.mBackButton.setVisibility(View.VISIBLE);
		// The toolbar's back button takes the same path as the system back, so the presenter
		// decides where back leads.
		mNavigationBar.mBackButton.setOnClickListener(v -> onBackPressed());
		mRecyclerView = findViewById(R.id.curriculum_topics_courses_list_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mTopicHeaderView = findViewById(R.id.curriculum_topics_header_layout);
		mCourseHeaderView = findViewById(R.id.curriculum_content_section_relative_layout);
		mCourseTitle = findViewById(R.id.curriculum_course_header_title_text_view);
		mCourseSubTitle = findViewById(R.id.curriculum_course_header_sub_title_text_view);
		mLikeIcon = findViewById(R.id.curriculum_lesson_header_like_icon);
		mFavoriteIcon = findViewById(R.id.curriculum_lesson_header_favorite_icon);
		mLikeCount = findViewById(R.id.curriculum_lesson_header_like_count);
		mHandoutButton = findViewById(R.id.curriculum_handout_button);
		mLessonIntroView = findViewById(R.id.curriculum_lesson_intro_view);
		mLessonIntroTitle = findViewById(R.id.curriculum_lesson_intro_rx_lesson_title);
		mLessonIntroTime = findViewById(R.id.curriculum_lesson_intro_rx_estimated_time);
		mAadeLogo = findViewById(R.id.curriculum_lesson_intro_rx_aade_image_vie);
		findViewById(R.id.curriculum_lesson_intro_view_next_button).setOnClickListener(v -> onLessonIntroNextClick());
		mLikeIcon.setOnClickListener(v -> onLikeClick());
		mFavoriteIcon.setOnClickListener(v -> onFavoriteClick());
	}

	private void onLessonIntroNextClick() {
		if (mDppController != null) {
			mDppController.OnLessonIntroNextButtonClick();
		} else {
			mController.OnLessonIntroNextButtonClick();
		}
	}

	// Status 2 is liked and 3 unliked; a click turns one into the other.
	private void onLikeClick() {
		// Any status other than liked, including an initial 0, becomes liked.
		mLikeStatus = mLikeStatus == LearningLibraryDTO.STATUS_LIKE ? LearningLibraryDTO.STATUS_DISLIKE : LearningLibraryDTO.STATUS_LIKE;
		// The icons change at once, before the presenter is told.
		showLikeAndFavorite();
		// Only mController is called; the like and favorite icons are visible only when that
		// presenter exists.
		mController.OnLikeButtonClick(mHeaderLesson, mLikeStatus);
	}

	private void onFavoriteClick() {
		mFavoriteStatus = mFavoriteStatus == LearningLibraryDTO.STATUS_FAVORITE ? LearningLibraryDTO.STATUS_UNFAVORITE : LearningLibraryDTO.STATUS_FAVORITE;
		showLikeAndFavorite();
		mController.OnFavoriteButtonClick(mHeaderLesson, mFavoriteStatus);
	}

	private void showLikeAndFavorite() {
		// Any status other than STATUS_LIKE shows the unlike icon, and any other than
		// STATUS_FAVORITE the unselected heart.
		mLikeIcon.setImageResource(mLikeStatus == LearningLibraryDTO.STATUS_LIKE
				? R.drawable.learning_library_resource_for_like_icon : R.drawable.learning_library_resource_for_unlike_icon);
		mFavoriteIcon.setImageResource(mFavoriteStatus == LearningLibraryDTO.STATUS_FAVORITE
				? R.drawable.ic_icon_favorite_heart_selected : R.drawable.ic_icon_favorite_heart_unselected);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back from a lesson: the presenter climbs to the level the lesson's result asks for.
		if (mIsLessonLaunched) {
			mIsLessonLaunched = false;
			if (mDppController != null) {
				mDppController.OnViewUpdate();
			} else if (mController != null) {
				mController.OnViewUpdate();
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (mDppController != null) {
			// The presenter handles back; the framework default runs only when no presenter
			// exists, as after an early finish in onCreate.
			mDppController.OnBackButtonClick();
		} else if (mController != null) {
			mController.OnBackButtonClick();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Framework teardown runs first, then the presenter teardown shared with the view
		// interface.
		super.onDestroy();
		OnDestroy();
	}

	// ICurriculumListView

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public Presenter GetPresenter() {
		// The DPP presenter wins when present, matching the order every forwarding method checks.
		return mDppController != null ? mDppController : mController;
	}

	@Override
	public void OnDestroy() {
		if (mDppController != null) {
			// Unsubscribing before OnDestroy keeps notifications from reaching a presenter being
			// torn down.
			mDppController.UnRegisterNotifications();
			mDsmApplication.removeController(DPPCurriculumListController.class.getSimpleName());
			mDppController.OnDestroy();
			mDppController = null;
		}
		if (mController != null) {
			mController.UnRegisterNotifications();
			mDsmApplication.removeController(CurriculumListController.class.getSimpleName());
			mController.OnDestroy();
			mController = null;
		}
		mAdapter = null;
		mHeaderLesson = null;
	}

	@Override
	public void NavigateToHomeView() {
		// Both navigation requests just close this screen; moving between levels happens in place
		// through the presenter.
		finish();
	}

	@Override
	public void NavigateToPreviousView() {
		finish();
	}

	@Override
	public void ShowNoNetworkDialog(IDialogAttributes attributes) {
		// Started for a result so that closing the dialog reaches the presenter through
		// mNoNetworkLauncher.
		mNoNetworkLauncher.launch(popUpIntent(attributes));
	}

	@Override
	public void ShowProgressDialog(String message) {
		createProgressDialog(message);
	}

	@Override
	public void HideProgressDialog() {
		dismissProgressDialog();
	}

	@Override
	public void NavigateToLessonView(int launchMode, String lessonName) {
		Intent intent = lessonIntent(launchMode);
		// Same lesson intent as the other overload, plus the lesson name under "LESSON_NAME".
		intent.putExtra("LESSON_NAME", lessonName);
		startActivity(intent);
	}

	@Override
	public void ShowLessonSyncErrorDialog(IDialogAttributes attributes) {
		mSyncErrorLauncher.launch(popUpIntent(attributes));
	}

	@Override
	public void NavigateToLessonView(int launchMode) {
		startActivity(lessonIntent(launchMode));
	}

	private Intent lessonIntent(int launchMode) {
		// Side effect: every lesson launch arms the update that onResume performs on return.
		mIsLessonLaunched = true;
		Intent intent = new Intent(this, LessonActivity.class);
		intent.putExtra(LessonActivity.INTENT_EXTRA_LAUNCH_MODE, launchMode);
		intent.putExtra(LessonActivity.INTENT_EXTRA_IS_DPP_SLEEP_VIEW, mIsDppSleepView);
		return intent;
	}

	private Intent popUpIntent(IDialogAttributes attributes) {
		Intent intent = new Intent(this, PopUpDialog.class);
		// The attributes must implement Parcelable, or this cast throws ClassCastException.
		intent.putExtra("DialogAttributes", (Parcelable) attributes);
		return intent;
	}

	@Override
	public void ShowLessonIntroView(LearningLibraryDTO course, String lessonTitle, String duration, String credits) {
		mLessonIntroTitle.setText(lessonTitle);
		mLessonIntroTime.setText(duration);
		// The credits go only into the content description, which is read by accessibility
		// services and not drawn.
		mLessonIntroView.setContentDescription(credits);
		mLessonIntroView.setVisibility(View.VISIBLE);
		// The intro takes the list's place; HideLessonIntroView swaps them back.
		mRecyclerView.setVisibility(View.GONE);
	}

	@Override
	public void HideLessonIntroView() {
		mLessonIntroView.setVisibility(View.GONE);
		mRecyclerView.setVisibility(View.VISIBLE);
	}

	@Override
	public void ShowHangoutView(String libraryItemId) {
		mHandoutButton.setVisibility(View.VISIBLE);
		// The handout URL comes from the DPP presenter and is looked up at click time, not when
		// the button is shown.
		mHandoutButton.setOnClickListener(v -> mDsmApplication.OpenUrlInChromeCustomTab(this,
				mDppController.GetHandoutUrl(libraryItemId)));
	}

	@Override
	public void HideHandoutView() {
		mHandoutButton.setVisibility(View.GONE);
	}

	@Override
	public void ShowCurriculumCourseHeaderView(LearningLibraryDTO course) {
		showHeader(course);
		// A course header has no like, favorite or count; the lesson header turns them back on.
		mLikeIcon.setVisibility(View.GONE);
		mFavoriteIcon.setVisibility(View.GONE);
		mLikeCount.setVisibility(View.GONE);
	}

	private void showHeader(LearningLibraryDTO item) {
		// Stored so later like and favorite clicks report against the item whose header is shown.
		mHeaderLesson = item;
		mCourseTitle.setText(item.Title);
		mCourseSubTitle.setText(item.Description);
		mCourseHeaderView.setVisibility(View.VISIBLE);
	}

	@Override
	public void HideCurriculumCourseHeaderView() {
		mCourseHeaderView.setVisibility(View.GONE);
	}

	@Override
	public void ShowCurriculumTopicHeaderView() {
		mTopicHeaderView.setVisibility(View.VISIBLE);
	}

	@Override
	public void HideCurriculumTopicHeaderView() {
		mTopicHeaderView.setVisibility(View.GONE);
	}

	@Override
	public void ShowCurriculumListView(IWDObjectList list) {
		// Rows directly under the curriculum root show their plain titles, deeper rows are numbered.
		int displayMode = mDppController != null ? mDppController.mLaunchMode : mController.mLaunchMode;
		// A new adapter is built for each list instead of updating the old one.
		mAdapter = new CurriculumListAdapter(this, displayMode, list, this, mCurriculumId);
		mRecyclerView.setAdapter(mAdapter);
	}

	// The like and favorite state belongs to the course's first lesson; the DPP presenter keeps none.
	@Override
	public void ShowCurriculumLessonHeaderView(LearningLibraryDTO lesson, int likeStatus, int favoriteStatus) {
		showHeader(lesson);
		mLikeStatus = likeStatus;
		mFavoriteStatus = favoriteStatus;
		// Like, favorite and count show only under the non-DPP presenter.
		int visibility = mController != null ? View.VISIBLE : View.GONE;
		mLikeIcon.setVisibility(visibility);
		mFavoriteIcon.setVisibility(visibility);
		mLikeCount.setVisibility(visibility);
		// Icons are refreshed even when hidden, so they are correct once shown.
		showLikeAndFavorite();
	}

	@Override
	public void ShowDataNotAvailableDialog(IDialogAttributes attributes) {
		// Started without a result, so closing this dialog sends nothing back to the presenter.
		startActivity(popUpIntent(attributes));
	}

	@Override
	public void UpdateLikeCount(String likeCount) {
		mLikeCount.setText(likeCount);
	}

	@Override
	public void ShowOrHideAADAELogo(boolean show) {
		mAadeLogo.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void SetNavigationBarTitle(String title) {
		mNavigationBar.setTitle(title);
	}

	@Override
	public void ShowLessonLaunchFailureDialog(IDialogAttributes attributes) {
		startActivity(popUpIntent(attributes));
	}

	// ListItemClickListener

	@Override
	public void onListItemClick(int position) {
		// The tapped position goes to the presenter, which decides whether to go a level deeper or
		// open a lesson.
		if (mDppController != null) {
			mDppController.OnCurriculumListItemClick(position);
		} else {
			mController.OnCurriculumListItemClick(position);
		}
	}

	@Override
	public boolean onListItemLongClick(int position) {
		// Returns false so a long click is not consumed.
		return false;
	}
}
