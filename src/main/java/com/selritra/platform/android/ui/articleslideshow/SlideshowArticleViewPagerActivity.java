/*
 * Shows a list of articles as swipeable pages in a ViewPager with a dot indicator. The pages are
 * driven by a SlideShowArticleController that this activity creates and that calls back through
 * the ISlideShowArticleView methods. onCreate builds the controller first, from an "ItemId" intent
 * extra or, when that extra is absent, from the tagged DTO of a registered
 * LearningLibraryController. It then inflates the layout and calls OnViewLoaded.
 * ShowArticleSlideShowView creates the page adapter, and the like, favorite and like-count
 * callbacks write into that adapter, so they need it to exist first. Back presses go to the
 * controller while it is alive, and OnDestroy unregisters the controller and drops the view
 * references.
 */
package com.selritra.platform.android.ui.articleslideshow;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.customviews.CirclePageIndicator;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.LearningLibraryController;
import com.selritra.mobile.diabetes.controllers.SlideShowArticleController;
import com.selritra.mobile.diabetes.sync.dtos.ArticleDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.views.ISlideShowArticleView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class SlideshowArticleViewPagerActivity extends DsmActivity implements ISlideShowArticleView {

    private SlideShowArticleController controller;
    private SlideshowArticleViewPagerAdapter adapter;
    /**
     * Holds the list passed to ShowArticleSlideShowView and stays null until then;
     * readCurrentArticle indexes into it by the pager's current item.
     */
    private IWDObjectList articleList;
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;

    private IResourceProvider resourceProvider;

    /**
     * Looks up the article on the pager's current page, so both viewPager and articleList must
     * already be set.
     */
    private void readCurrentArticle() {
        int currentPage = viewPager.getCurrentItem();
        ArticleDTO article = (ArticleDTO) articleList.GetItem(currentPage);
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideNextButton() {

    }

    @Override
    public void HidePreviousButton() {

    }

    @Override
    public void OnDestroy() {
        // Without the application object there is no controller registry to clean up, so the
        // references are left as they are.
        if (mDsmApplication == null) {
            return;
        }

        // The controller is unregistered under the simple name of SlideShowArticleController,
        // which is the key this cleanup uses.
        mDsmApplication.removeController(SlideShowArticleController.class.getSimpleName());
        controller = null;
        adapter = null;
        viewPager = null;
        pageIndicator = null;
    }

    @Override
    public void SetDisclaimerMessage(String s) {

    }

    @Override
    public void SetTitle(String s) {
        readCurrentArticle();
    }

    @Override
    public void ShowArticleSlideShowView(IWDObjectList iwdObjectList) {
        articleList = iwdObjectList;
        readCurrentArticle();

        // The adapter gets the controller so that like and favorite clicks reach it; setting a new
        // adapter replaces any pages built before.
        adapter = new SlideshowArticleViewPagerAdapter(this, iwdObjectList, controller);
        viewPager.setAdapter(adapter);
        // Binds the indicator to the pager, starting on the first page.
        pageIndicator.setViewPager(viewPager, 0);

        // With exactly one article the indicator is made invisible, which hides the dot but keeps
        // its layout space.
        if (iwdObjectList.Count() == 1) {
            pageIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void ShowFavoriteSelected(boolean b) {
        // The adapter must already exist, so this callback and the other like-count and selection
        // callbacks rely on ShowArticleSlideShowView having run. The new value only shows once the
        // pages are rebuilt, as the adapter's notifyDataSetChanged does.
        adapter.fav = b;
    }

    @Override
    public void ShowLearningLibraryView() {
        finish();
    }

    @Override
    public void ShowLikeCount(String s) {
        adapter.likeCount = s;
    }

    @Override
    public void ShowLikeSelected(boolean b) {
        adapter.like = b;
    }

    @Override
    public void ShowNextButton() {

    }

    @Override
    public void ShowPreviousButton() {

    }

    void loadController() {
        // The resource provider is fetched here because loadUI reads the back label from it.
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        LearningLibraryController lrc
                = (LearningLibraryController) mDsmApplication.getController(LearningLibraryController.class.getSimpleName());

        LearningLibraryDTO dto = null;
        // An explicit ItemId extra wins. With no extra and a registered library controller, dto is
        // its tagged DTO and itemId is dto.ContentId. With no extra and no library controller,
        // both stay null.
        String itemId = getIntent().getStringExtra("ItemId");

        if (itemId == null && lrc != null) {
            dto = lrc.mTaggedLearningLibraryDTO;
            itemId = dto.ContentId;
        }

        controller = new SlideShowArticleController(this, dto, itemId);
    }

    void loadUI() {
        setContentView(R.layout.activity_slide_show_article_viewpager);

        NavigationBar gnb = findViewById(R.id.global_app_header);
        // The header shows only a themed, localized back button, and its click goes through
        // onBackPressed so that header and system back behave alike.
        gnb.mGnbTitle.setVisibility(View.GONE);
        gnb.mLogoButton.setVisibility(View.GONE);
        gnb.mBackButton.setText(resourceProvider.GetString("LBL_BACK"));
        gnb.mBackButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        gnb.mBackButton.setVisibility(View.VISIBLE);
        gnb.mBackButton.setOnClickListener(this::onBackClicked);

        pageIndicator = findViewById(R.id.home_circlepageindicator_for_carousel_viewpager);
        viewPager = findViewById(R.id.slideshow_article_viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {
                // ViewPager calls onPageScrolled repeatedly during a swipe, so the controller is
                // told the current position i and the indicator is redrawn on each call.
                controller.OnSlideChanged(i);
                pageIndicator.notifyDataSetChanged();
            }

            @Override public void onPageSelected(int i) {
                // Resets the attached pages' scroll views so a newly shown slide starts at its top.
                for (int c = 0; c < viewPager.getChildCount(); c++) {
                    ScrollView scrollView = viewPager.getChildAt(c).findViewById(R.id.slideshow_article_scrollview);
                    if (scrollView != null) {
                        scrollView.scrollTo(0, 0);
                    }
                }
            }

            @Override public void onPageScrollStateChanged(int i) { }
        });

        AccessibilityHandler.SetImportantForAccessibility(gnb.mGnbTitle, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.setAccessibilityTextForTextView(gnb.mBackButton, getString(R.string.ACD_for_back_button));

        // Called last, once the pager and indicator are found, because ShowArticleSlideShowView
        // writes to both.
        controller.OnViewLoaded();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While the controller is alive and not tearing down, it decides what back does; otherwise
        // the default back handling runs.
        if (controller != null && !controller.IsDestroying()) {
            controller.OnBackButtonClicked();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A lost SQL environment ends the activity before anything is built. loadController must
        // precede loadUI, which uses both the controller and the resource provider that
        // loadController sets.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }

        loadController();
        loadUI();
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before the framework's own onDestroy.
        OnDestroy();
        super.onDestroy();
    }
}
