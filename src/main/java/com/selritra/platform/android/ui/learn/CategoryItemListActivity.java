/*
 * Shows the learning-library items of one topic. The screen builds a CategoryItemListController
 * from the launch intent, sets up a navigation bar and a RecyclerView, then lets the controller
 * drive the screen through the ICategoryItemListView methods. The controller pushes data back
 * through SetTitle and UpdateDataList; UpdateDataList hands the list to the adapter. Navigation
 * requests either go to the navigation bar or start CurriculumListActivity. onCreate must run
 * initController before loadView, because the adapter and the first OnViewLoaded call both need
 * the controller and contentType.
 */
package com.selritra.platform.android.ui.learn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CategoryItemListController;
import com.selritra.mobile.diabetes.controllers.LearnController;
import com.selritra.mobile.diabetes.views.ICategoryItemListView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.learninglibrary.CurriculumListActivity;
import com.selritra.platform.android.util.UIUtils;

public class CategoryItemListActivity extends DsmActivity implements ICategoryItemListView{
    private CategoryItemListAdapter adapter;
    private NavigationBar navigationBar;
    private CategoryItemListController controller;
    /**
     * Read from the launch intent and passed to both the controller and the adapter, so both agree
     * on the row layout: 7 for articles, 8 for curriculum.
     */
    private int contentType;

    private void initController()
    {
        // Missing extras fall back to topic 2 and content type 7, so an intent with no extras
        // opens the article list for that topic.
        int topicIndex = getIntent().getIntExtra("contentid", 2);
        contentType = getIntent().getIntExtra("contenttype",7);

        // Needs mDsmApplication to be set already, which onCreate does first. The shared
        // LearnController is looked up by name and passed into the new per-screen controller.
        LearnController learnController = (LearnController) mDsmApplication.getController("LearnController");
        controller = new CategoryItemListController(this,
                topicIndex, contentType, learnController);
    }

    private void loadView() {
        setContentView(R.layout.activity_bg_management);

        NavigationBar tempNav = (NavigationBar) findViewById(R.id.global_app_header);
        navigationBar = tempNav;
        navigationBar.attachToController();
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mGnbButton.setVisibility(View.GONE);
        navigationBar.HideBadgeCount();

        navigationBar.mLogoButton.setVisibility(View.GONE);


        navigationBar.mGnbTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Padding is in pixels, 200 on each side. Together with one line and an end ellipsis, a
        // long title is cut to fit between them.
        navigationBar.mGnbTitle.setPadding(200, 0, 200, 0);
        navigationBar.mGnbTitle.setMaxLines(1);
        navigationBar.mBackButton.setTextColor(UIUtils.getThemeColorInInt(CategoryItemListActivity.this,"primaryTextColor", R.attr.primaryTextColor));
        // The back button just forwards to onBackPressed, so it behaves like system back.
        navigationBar.mBackButton.setOnClickListener(view -> onBackPressed());
        mDsmApplication = DsmApplication.getInstance();

        RecyclerView recyclerView = findViewById(R.id.bg_management_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        // The adapter gets the application context and the same contentType that the controller
        // received.
        adapter = new CategoryItemListAdapter(this.getApplicationContext(), controller,contentType);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // The controller answers through SetTitle and UpdateDataList, which use navigationBar and
        // adapter, so both must be assigned before this call.
        controller.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return getClass().getName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // If the bar has lost its presenter it is attached again, so callers get a bar that is
        // wired to a controller.
        if ((navigationBar.GetPresenter() == null))
        {
            navigationBar.attachToController();
        }
        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void NavigateToArticleView(String articleId) {
        navigationBar.NavigateToArticlesView(articleId);
    }

    @Override
    public void NavigateToLivivngWithDiabetesView(String topicName) {
        navigationBar.NavigateToLivingWithDiabetesView(topicName);
    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void UpdateDataList(IWDObjectList items) {
        adapter.UpdateList(items);
    }

    @Override
    public void NavigateToCurriculumView(long topicIndex, long courseIndex) {
        // Opens the curriculum list for one topic and course. The long indices are cast to int,
        // which keeps only their low 32 bits. Curriculum id 0, launch mode 3 and lesson index -1
        // are passed exactly as written.
        Intent launchCurriculumTopics = new Intent(this, CurriculumListActivity.class);
        launchCurriculumTopics.putExtra("INTENT_EXTRA_CURRICULUM_ID", 0);
        launchCurriculumTopics.putExtra("INTENT_EXTRA_LAUNCH_MODE", 3);
        launchCurriculumTopics.putExtra("INTENT_EXTRA_TOPIC_INDEX", (int) topicIndex);
        launchCurriculumTopics.putExtra("INTENT_EXTRA_COURSE_INDEX", (int) courseIndex);
        launchCurriculumTopics.putExtra("INTENT_EXTRA_LESSON_INDEX", -1);
        startActivity(launchCurriculumTopics);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen closes before any controller or view exists. Android then skips onStart and
        // onResume after a finish() in onCreate, so onResume never touches the null controller.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }

        mDsmApplication = DsmApplication.getInstance();
        // Order matters: initController reads mDsmApplication, and loadView needs the controller
        // and contentType that initController sets.
        initController();

        loadView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so the controller can refresh. On
        // first launch this follows the call already made in loadView, so OnViewLoaded is received
        // twice.
        controller.OnViewLoaded();
    }
}
