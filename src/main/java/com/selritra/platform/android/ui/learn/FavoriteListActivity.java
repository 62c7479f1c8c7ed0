/*
 * Shows the user's saved learning items in a vertical list, or a set of how-to-save instructions
 * for recipes and lessons when there are none. onCreate builds the controller from the launch-mode
 * extra, then sets up the navigation bar, the empty-state texts and the adapter, and finally asks
 * the controller to load. The controller answers through updateDataset, which switches between the
 * list and the empty state, and through the Navigate methods. Those methods either hand off to the
 * navigation bar or start the video player or curriculum screen directly. The controller must
 * exist before the views are set up, since the adapter is built with it.
 */
package com.selritra.platform.android.ui.learn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.FavoriteListController;
import com.selritra.mobile.diabetes.views.IFavoriteView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.learninglibrary.CurriculumListActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class FavoriteListActivity extends DsmActivity implements IFavoriteView {


	FavoriteListController controller;
	private IResourceProvider resourceProvider;
	FavoriteListAdapter adapter;
	NavigationBar navigationBar;
	RecyclerView recyclerView;
	private Group noResultGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite_list);
		// Order matters: initViews builds the adapter with the controller and calls OnViewLoaded
		// on it, so initControllers has to run first.
		initControllers();
		initViews();
	}

	private void initControllers() {
		resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		// Without a "launchmode" extra the controller gets launch mode 1.
		int launchMode = getIntent().getIntExtra("launchmode", 1);
		controller = new FavoriteListController(this, launchMode);
	}

	private void initViews() {
		navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
		LatoTextView noResultHeaderView = findViewById(R.id.add_fav_no_result_header);
		recyclerView = (RecyclerView) findViewById(R.id.favorite_recyclerview);


		navigationBar.setTitle(resourceProvider.GetString("myfavorite_text"));
		// 16 × 0.96 gives 15.36 in setTextSize's default unit (sp); the back button uses the same
		// size.
		navigationBar.getNavigationTitleText().setTextSize(16.0f * 0.96f);
		navigationBar.getNavigationTitleText().setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
		// Title and back button both come from TypefaceCache and differ only in the index, 6 here
		// and 4 for the button.
		navigationBar.getNavigationTitleText().setTypeface(TypefaceCache.get(getAssets(), 6));

		navigationBar.mBackButton.setText(resourceProvider.GetString("LBL_BACK"));
		navigationBar.HideBadgeCount();
		navigationBar.HideDrawerIcon();
		navigationBar.mBackButton.setTextSize(16.0f * 0.96f);
		navigationBar.mBackButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
		navigationBar.mBackButton.setTypeface(TypefaceCache.get(getAssets(), 4));
		// Back goes through onBackClicked so the analytics event is logged before the default back
		// handling runs.
		navigationBar.mBackButton.setOnClickListener(this::onBackClicked);
		navigationBar.mBackButton.setVisibility(View.VISIBLE);

		noResultGroup = findViewById(R.id.group_add_fav_no_result);
		// Both empty-state panels use the same child ids, so each text view is looked up inside
		// its own panel; a lookup from the activity root would find only one of them.
		ConstraintLayout saveRecipeLayout = findViewById(R.id.favorite_no_result_save_recipe_layout);
		TextView saveRecipeText = saveRecipeLayout.findViewById(R.id.add_fav_no_result_save_text);
		TextView saveRecipeStep1 = saveRecipeLayout.findViewById(R.id.add_fav_no_result_step_1_text);
		TextView saveRecipeStep2 = saveRecipeLayout.findViewById(R.id.add_fav_no_result_step_2_text);
		TextView saveRecipeStep3 = saveRecipeLayout.findViewById(R.id.add_fav_no_result_step_3_text);
		TextView saveRecipeStep4 = saveRecipeLayout.findViewById(R.id.add_fav_no_result_step_4_text);

		ConstraintLayout saveLessonLayout = findViewById(R.id.favorite_no_result_save_lesson_video_article_layout);
		TextView saveLessonText = saveLessonLayout.findViewById(R.id.add_fav_no_result_save_text);
		TextView saveLessonStep1 = saveLessonLayout.findViewById(R.id.add_fav_no_result_step_1_text);
		TextView saveLessonStep2 = saveLessonLayout.findViewById(R.id.add_fav_no_result_step_2_text);
		TextView saveLessonStep3 = saveLessonLayout.findViewById(R.id.add_fav_no_result_step_3_text);
		TextView saveLessonStep4 = saveLessonLayout.findViewById(R.id.add_fav_no_result_step_4_text);


		saveRecipeText.setText(getString(R.string.Favorite_NO_RESULT_SAVE_RECIPE_TEXT));
		saveRecipeStep1.setText(getString(R.string.Favorite_NO_RESULT_SAVE_RECIPE_STEP_1_TEXT));
		saveRecipeStep2.setText(getString(R.string.Favorite_NO_RESULT_SAVE_RECIPE_STEP_2_TEXT));
		saveRecipeStep3.setText(getString(R.string.Favorite_NO_RESULT_SAVE_RECIPE_STEP_3_TEXT));
		saveRecipeStep4.setText(getString(R.string.Favorite_NO_RESULT_SAVE_RECIPE_STEP_4_TEXT));

		saveLessonText.setText(getString(R.string.Favorite_NO_RESULT_SAVE_LESSON_VIDEO_ARTICLE_TEXT));
		saveLessonStep1.setText(getString(R.string.Favorite_NO_RESULT_SAVE_LESSON_VIDEO_ARTICLE_STEP_1_TEXT));
		saveLessonStep2.setText(getString(R.string.Favorite_NO_RESULT_SAVE_LESSON_VIDEO_ARTICLE_STEP_2_TEXT));
		saveLessonStep3.setText(getString(R.string.Favorite_NO_RESULT_SAVE_LESSON_VIDEO_ARTICLE_STEP_3_TEXT));
		saveLessonStep4.setText(getString(R.string.Favorite_NO_RESULT_SAVE_LESSON_VIDEO_ARTICLE_STEP_4_TEXT));

		adapter = new FavoriteListAdapter(this, controller);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		// The first load is requested only after the adapter is attached, because the controller's
		// reply flows through updateDataset into the adapter.
		controller.OnViewLoaded();

		// The step-4 texts of both panels share one accessibility description, which differs from
		// their displayed text.
		AccessibilityHandler.setAccessibilityTextForTextView(noResultHeaderView, getString(R.string.ACD_Favorite_NO_RESULT_MSG_HEADER));
		AccessibilityHandler.setAccessibilityTextForTextView(saveRecipeStep4, getString(R.string.ACD_Favorite_NO_RESULT_SAVE_RECIPE_LESSON_VIDEO_ARTICLE_STEP_4_TEXT));
		AccessibilityHandler.setAccessibilityTextForTextView(saveLessonStep4, getString(R.string.ACD_Favorite_NO_RESULT_SAVE_RECIPE_LESSON_VIDEO_ARTICLE_STEP_4_TEXT));
	}

	@Override
	protected void onResume() {

		super.onResume();
		// The controller reloads each time the screen comes back to the front, so changes made in
		// screens opened from here show on return; on first launch this follows the call at the
		// end of initViews.
		controller.OnViewLoaded();

	}

	private void onBackClicked(View view) {
	    AnalyticsUtil.logLearnEvents("Learn_Favorites_Back","Learn");
		onBackPressed();
	}

	/**
	 * This is the view interface's OnDestroy, not Android's protected onDestroy lifecycle
	 * callback.
	 */
	@Override
	public void OnDestroy() {

	}

	@Override
	public String GetClassName() {
		return this.getClass().getName();
	}

	@Override
	public INavigationBar GetNavigationBar() {
		// The navigation bar is attached to its controller only while it has no presenter, so
		// repeated calls do not attach it again.
		if (navigationBar.GetPresenter() == null) navigationBar.attachToController();
		return navigationBar;
	}

	@Override
	public Presenter GetPresenter() {
		return controller;
	}

	@Override
	public void updateDataset(IWDObjectList learnLibDTOS) {
		adapter.UpdateDataSet(learnLibDTOS);
		// The count is read after the list was replaced. Zero, including a null list, which the
		// adapter counts as 0, shows the empty-state group and hides the list.
		if (adapter.getItemCount() == 0) {
			noResultGroup.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
		else {
			recyclerView.setVisibility(View.VISIBLE);
			noResultGroup.setVisibility(View.GONE);
		}
	}

	@Override
	public void NavigateToArticleView(String contentId) {
		navigationBar.NavigateToArticlesView(contentId);
		return;
	}

	@Override
	public void NavigateToLivingwithDiabetesView(String contentId) {
		navigationBar.NavigateToLivingWithDiabetesView(contentId);
		return;
	}

	@Override
	public void NavigateToVideoView(int contentId, String videoId) {
		// Videos open the player activity directly, with an int content id and a video id, rather
		// than going through the navigation bar as the other content types do.
		Intent intent = new Intent(this, LearnVimeoPlayerActivity.class);
		intent.putExtra("contentid", contentId);
		intent.putExtra("videoid", videoId);
		this.startActivity(intent);
	}

	@Override
	public void NavigateToRecipeView(String contentId) {
		navigationBar.NavigateToRecipeView(contentId);
		return;
	}
	@Override
	public void NavigateToCurriculumView(long topicId,long courseId) {
		// Opens the curriculum list at the given topic and course with curriculum id 0, launch
		// mode 3 and lesson index -1. The long ids are narrowed to int, so a value above the int
		// range wraps; for example 4294967297L becomes 1.
		Intent curriculumIntent = new Intent(this, CurriculumListActivity.class);
		curriculumIntent.putExtra("INTENT_EXTRA_CURRICULUM_ID", 0);
		curriculumIntent.putExtra("INTENT_EXTRA_LAUNCH_MODE", 3);
		curriculumIntent.putExtra("INTENT_EXTRA_TOPIC_INDEX",(int) topicId);
		curriculumIntent.putExtra("INTENT_EXTRA_COURSE_INDEX",(int) courseId);
		curriculumIntent.putExtra("INTENT_EXTRA_LESSON_INDEX", -1);
		this.startActivity(curriculumIntent);
	}


}
