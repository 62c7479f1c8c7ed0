/*
 * Runs the learn screen: a topic list, a search field, a curriculum entry and a bottom panel for
 * indications and safety. It is the view half of a LearnController, which it creates and registers
 * with the application under the key "LearnController". Taps, search actions and lifecycle points
 * go to the controller, and the controller calls back through the ILearnView methods to fill the
 * list, show detail or search results, toggle the progress bar or open other screens. initViews
 * looks up every view field before it calls OnViewLoaded, and those callbacks use the fields
 * without null checks. OnDestroy removes the registration and drops the references.
 */
package com.selritra.platform.android.ui.learn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.SuperBaseActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.FavoriteListController;
import com.selritra.mobile.diabetes.controllers.LearnController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnDetailedViewModel;
import com.selritra.mobile.diabetes.views.ILearnView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.learninglibrary.CurriculumListActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class LearnFragment extends Fragment implements ILearnView {

    /**
     * Log tag passed to RemoteLogger.
     */
    public static final String TAG = "LearnFragment";
    private RecyclerView topicsRecyclerView;
    private ImageView clearIcon;
    private EditText searchEditText;
    private NavigationBar navigationBar;
    private RelativeLayout searchBarLayout;
    /**
     * Set by loadController and used by nearly every handler; OnDestroy sets it to null, and
     * onViewCreated rebuilds it if needed.
     */
    private LearnController learnController;
    private DsmApplication dsmApplication;
    private LearnTopicAdapter topicAdapter;
    private TextView noResultText;
    /**
     * Hosting activity; its isBottomBar result chooses between two header setups, and initViews
     * sets its mNavigationBar field to this fragment's header.
     */
    private SuperBaseActivity baseActivity;
    private ProgressBar progressBar;
    /**
     * onCreate assigns this twice: first from MobilePlatformFactoryLocator inside loadController,
     * then from PlatformFactoryLocator, and the second value is the one kept.
     */
    private IResourceProvider resourceProvider;
    private RelativeLayout searchViewLayout;
    private RelativeLayout curriculumLayout;
    private ImageView preDiabetesImageView;
    private TextView preDiabetesTitleView;
    private LatoTextView headingText;
    private TextView preDiabetesDescriptionView;
    /**
     * Indications-and-safety panel; each screen state below sets its visibility.
     */
    private ConstraintLayout bottomLayout;

    /**
     * Lets the anonymous TextWatcher reach clearIcon; it returns null after OnDestroy has run.
     */
    static ImageView getClearIcon(LearnFragment learnFragment) {
        return learnFragment.clearIcon;
    }

    /**
     * Attaches an empty Bundle, so getArguments returns a non-null value.
     */
    public static LearnFragment newInstance() {
        LearnFragment f = new LearnFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dsmApplication = DsmApplication.getInstance();
        loadController();
        baseActivity = (SuperBaseActivity) getActivity();
        ((DsmActivity) getActivity()).setCurrentScreen("Learn");
        DsmApplication.getInstance().setCurrentFragment(this);
        resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        logHelpLearnEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.learn_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // OnDestroy runs from onDestroyView and sets the controller, activity and provider to null
        // while the fragment instance lives on. So when the view is created again for the same
        // instance, these are rebuilt here. setCurrentScreen and setCurrentFragment are not
        // repeated on this path.
        if (learnController == null) {
            dsmApplication = DsmApplication.getInstance();
            loadController();
            baseActivity = (SuperBaseActivity) getActivity();
            resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        }
        // initViews reads baseActivity and resourceProvider, so it has to run after the block
        // above.
        initViews(view);
        // Bottom-bar hosts show the back button, heading and panel. The back listener set here
        // replaces the one from initViews, so back goes to the activity instead of the controller.
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        if (baseActivity.isBottomBar()) {
            navigationBar.mBackButton.setVisibility(View.VISIBLE);
            headingText.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            navigationBar.mBackButton.setTextColor(baseActivity.getColor(R.color.primary_text_color));
            navigationBar.mBackButton.setOnClickListener(v -> onBackButtonClick(v));
            navigationBar.getNavigationTitleText().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_17_sp));
        }
    }

    private void onBackButtonClick(View v) {
        getActivity().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ADJUST_NOTHING leaves the window unresized and unpanned when the keyboard opens. After
        // that, the controller is asked to refresh, just as OnLessonStatusChanges does.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        learnController.OnViewUpdated(false);
        baseActivity.setCurrentScreen("Learn");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller is unregistered when the view goes away, not when the fragment is
        // destroyed; onViewCreated handles the rebuild.
        OnDestroy();
    }

    private void initViews(View view) {
        StatusBarUtils.applyStatusBarColor(baseActivity.getWindow(), ContextCompat.getColor(requireContext(), R.color.navigation_menu_background_color));
        // The header comes from this fragment's layout and is stored on the activity, so the
        // activity's mNavigationBar points at it. It is attached to its controller before it is
        // styled.
        baseActivity.mNavigationBar = view.findViewById(R.id.global_app_header);
        baseActivity.mNavigationBar.attachToController();
        navigationBar = baseActivity.mNavigationBar;
        navigationBar.setTitle(resourceProvider.GetString("LBL_LEARN"));
        // The gnb button is hidden here, but it still gets an icon and listener below. UpdateList
        // and the other state methods also keep it GONE.
        navigationBar.mGnbButton.setVisibility(View.GONE);
        headingText = view.findViewById(R.id.headingText);
        // In bottom-bar mode the gnb button carries the favorites icon and opens favorites.
        // Otherwise it calls the activity's gnbButtonClicked, and favorites move to the right
        // image button, which is hidden. That button also hides the keyboard before navigating.
        if (baseActivity.isBottomBar()) {
            navigationBar.mGnbButton.setImageDrawable(UIUtils.getThemedBackgroundForDrawable(
                    "primaryThemeColor", "", ContextCompat.getDrawable(baseActivity, R.drawable.icon_favorite_blue)));
            navigationBar.mGnbButton.setOnClickListener(v -> onFavoriteButtonClick(v));
        } else {
            navigationBar.mGnbButton.setOnClickListener(v -> onGnbButtonClick(v));
            navigationBar.mRightButtonImage.setVisibility(View.GONE);
            navigationBar.mRightButtonImage.setImageDrawable(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(baseActivity, R.drawable.icon_favorite_blue)));
            navigationBar.mRightButtonImage.setOnClickListener(v -> onRightFavoriteButtonClick(v));
        }
        navigationBar.mGnbTitle.setEllipsize(TextUtils.TruncateAt.END);
        // setPadding takes pixels; 200 on each side keeps the title clear of the side buttons.
        // With one line and END ellipsizing, a long topic title is cut off with an ellipsis.
        navigationBar.mGnbTitle.setPadding(200, 0, 200, 0);
        navigationBar.mGnbTitle.setMaxLines(1);
        navigationBar.mGnbBadgeTextView.setVisibility(View.GONE);
        navigationBar.mRightButton.setVisibility(View.GONE);
        topicsRecyclerView = view.findViewById(R.id.learn_topics_recyclerview);

        progressBar = view.findViewById(R.id.learn_search_progress);
        noResultText = view.findViewById(R.id.add_learn_search_no_result);
        // The adapter is given the controller, so row taps can go straight to it and not through
        // this fragment.
        topicAdapter = new LearnTopicAdapter(getContext(), learnController);
        topicsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        topicsRecyclerView.setAdapter(topicAdapter);

        navigationBar.mBackButton.setTextColor(UIUtils.getThemeColorInInt(baseActivity, "primaryTextColor", R.attr.primaryTextColor));
        // Bottom-bar hosts replace this listener in onViewCreated.
        navigationBar.mBackButton.setOnClickListener(v -> onBackClick(v));

        ImageView searchButton = view.findViewById(R.id.learning_library_imageview_for_search);
        clearIcon = view.findViewById(R.id.clear_icon);
        searchEditText = view.findViewById(R.id.learning_library_view_edittext_for_resourcesearch);
        searchEditText.setHint(resourceProvider.GetString("global_label_SEARCH"));
        clearIcon.setOnClickListener(v -> onClearSearchClick(v));
        curriculumLayout = view.findViewById(R.id.learn_dpp_curriculum_layout);
        curriculumLayout.setOnClickListener(v -> onCurriculumClick(v));
        preDiabetesImageView = curriculumLayout.findViewById(R.id.global_list_item_with_description_imageView);
        preDiabetesTitleView = curriculumLayout.findViewById(R.id.global_list_item_with_description_title);
        preDiabetesDescriptionView = curriculumLayout.findViewById(R.id.global_list_item_with_description_description);

        bottomLayout = view.findViewById(R.id.bottomLayout);
        bottomLayout.setOnClickListener(v -> onIndicationsAndSafetyClick(v));

        searchEditText.setOnEditorActionListener((v, actionId, event) -> handleSearchEditorAction(v, actionId, event));
        // The clear icon is visible only while the field holds text. setText(null) in
        // onClearSearchClick and UpdateList fires afterTextChanged with length 0, which hides it
        // again.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable newText) {

                if (newText.length() > 0) {
                    getClearIcon(LearnFragment.this).setVisibility(View.VISIBLE);
                } else {
                    getClearIcon(LearnFragment.this).setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Unused
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unused
            }
        });
        searchBarLayout = view.findViewById(R.id.relativelayout_for_searchbar);
        searchViewLayout = view.findViewById(R.id.learn_search_view_relativelayout_for_itself);
        searchButton.setOnClickListener(v -> onSearchButtonClick(v));

        // The favorites button is made focusable and given a forced-focus description, so
        // accessibility services can land on it.
        navigationBar.mGnbButton.setFocusable(true);
        AccessibilityHandler.SetImportantForAccessibility(navigationBar.mGnbButton, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.setForceFocusView(navigationBar.mGnbButton, getString(R.string.ACD_for_fav_icon));
    
        AccessibilityHandler.setAccessibilityTextForView(navigationBar.mGnbButton, getString(R.string.ACD_for_fav_icon));
        AccessibilityHandler.setAccessibilityTextForView(searchButton, getString(R.string.ACD_for_search_icon_button));
        AccessibilityHandler.setAccessibilityTextForView(clearIcon, getString(R.string.ACD_for_clear_text_icon));
        AccessibilityHandler.setAccessibilityTextForTextView(navigationBar.mBackButton, getString(R.string.ACD_for_back_button));
        // Called last, after every view field is assigned, because the controller may call back
        // into the ILearnView methods right away.
        learnController.OnViewLoaded();
    }

    /**
     * Only the keyboard's search action starts a search. Returning true consumes it; any other
     * action returns false and gets the default handling. The query is trimmed, so "  insulin " is
     * sent as "insulin".
     */
    private boolean handleSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ViewUtils.hideVirturalKeyboard(searchEditText);
            learnController.OnSearchTextEntering(searchEditText.getText().toString().trim());
            return true;
        }
        return false;
    }

    /**
     * Same flow as the keyboard search action, but the text is passed without trimming.
     */
    private void onSearchButtonClick(View v) {
        ViewUtils.hideVirturalKeyboard(searchEditText);
        learnController.OnSearchTextEntering(searchEditText.getText().toString());
    }

    /**
     * The key "LearnController" must match the one removed in OnDestroy.
     */
    private void loadController() {
        learnController = new LearnController(this);
        dsmApplication.registerController("LearnController", learnController);
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
    }

    private void onFavoriteButtonClick(View v) {
        NavigateToFavoriteList();
    }


    @Override
    public String GetClassName() {
        return this.getClass().getName();
    }

    private void onGnbButtonClick(View v) {
        baseActivity.gnbButtonClicked();
    }

    private void onRightFavoriteButtonClick(View v) {
        ViewUtils.hideVirturalKeyboard(searchEditText);
        NavigateToFavoriteList();
    }

    private void onBackClick(View v) {
        learnController.OnBackPress();
    }

    /**
     * The text is cleared first, which hides the clear icon through the watcher; then the
     * controller is told.
     */
    private void onClearSearchClick(View v) {
        searchEditText.setText(null);
        learnController.OnSearchBarCrossButtonCLick();
    }

    private void onCurriculumClick(View v) {
        learnController.OnDPPCurriculumItemClick();
    }

    /**
     * If the header has lost its presenter, it is attached again before use. The result is cast to
     * NavigationBarController, so a presenter of another type would throw here.
     */
    private void onIndicationsAndSafetyClick(View v) {
        if (navigationBar.GetPresenter() == null) {
            navigationBar.attachToController();
        }
        ((NavigationBarController) navigationBar.GetPresenter()).OnIndicationsAndSafetyWarningClick();

    }

    /**
     * The presenter is attached lazily before the header is returned, as in
     * onIndicationsAndSafetyClick.
     */
    @Override
    public INavigationBar GetNavigationBar() {
        if (navigationBar.GetPresenter() == null) {
            navigationBar.attachToController();
        }
        return navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return learnController;
    }


    /**
     * The null check covers calls that arrive after OnDestroy has cleared progressBar;
     * ShowProgressView does the same.
     */
    @Override
    public void HideProgressView() {
        if (null != progressBar) {
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void NavigateToArticleView(String articleIndex) {
        RemoteLogger.i(TAG, "NavigateToArticleView: " + articleIndex);
        navigationBar.NavigateToArticlesView(articleIndex);
    }

    public void NavigateToFavoriteList() {
        RemoteLogger.i(TAG, "User has clicked Favorite icon to see Favorite learn");
        AnalyticsUtil.logLearnEvents("Learn_Favorites", "Learn");
        navigationBar.NavigateToFavoriteListView(FavoriteListController.LAUNCHMODE_LEARN);
    }

    @Override
    public void NavigateToHomeScreen() {
        navigationBar.ShowHomeView();
    }

    /**
     * Fixed extras are curriculum id 0, launch mode 3 and lesson index -1. The long indices are
     * cast to int, so a value past the int range wraps, for example 4294967297L becomes 1.
     */
    @Override
    public void NavigateToLearnView(long topicIndex, long courseIndex, boolean isDppSleepView) {
        Intent curriculumListIntent = new Intent(getContext(), CurriculumListActivity.class);
        curriculumListIntent.putExtra("INTENT_EXTRA_CURRICULUM_ID", 0);
        curriculumListIntent.putExtra("INTENT_EXTRA_LAUNCH_MODE", 3);
        curriculumListIntent.putExtra("INTENT_EXTRA_TOPIC_INDEX", (int) topicIndex);
        curriculumListIntent.putExtra("INTENT_EXTRA_COURSE_INDEX", (int) courseIndex);
        curriculumListIntent.putExtra("INTENT_EXTRA_LESSON_INDEX", -1);
        curriculumListIntent.putExtra("INTENT_EXTRA_IS_DPP_SLEEP_VIEW", isDppSleepView);
        baseActivity.startActivity(curriculumListIntent);
    }

    @Override
    public void NavigateToLivingWithDiabetesView(String articleIndex) {
        navigationBar.NavigateToLivingWithDiabetesView(articleIndex);
    }

    /**
     * Only the curriculum id is sent, here as a String; NavigateToLearnView puts an int under the
     * same key.
     */
    @Override
    public void NavigateToPreDiabetesCurriculumView(String curriculumId) {
        Intent curriculumListIntent = new Intent(getContext(), CurriculumListActivity.class);
        curriculumListIntent.putExtra("INTENT_EXTRA_CURRICULUM_ID", curriculumId);
        baseActivity.startActivity(curriculumListIntent);
    }

    /**
     * Opens the video player activity with the content id and video id under the keys "contentid"
     * and "videoid".
     */
    @Override
    public void NavigateToVideoView(int contentID, String videoID) {
        Intent intent = new Intent(getContext(), LearnVimeoPlayerActivity.class);
        intent.putExtra("contentid", contentID);
        intent.putExtra("videoid", videoID);
        baseActivity.startActivity(intent);
    }

    /**
     * Hides the list, shows the no-result message under a "search results" title, and shows the
     * back button, heading and panel.
     */
    @Override
    public void NoDataMessage() {
        noResultText.setVisibility(View.VISIBLE);
        topicsRecyclerView.setVisibility(View.GONE);
        navigationBar.mGnbTitle.setText(resourceProvider.GetString("LearnSearchView_Search_Results"));
        noResultText.setText(resourceProvider.GetString("LearnSearchView_No_Result_Message"));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        headingText.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        navigationBar.mGnbButton.setVisibility(View.GONE);
    }

    /**
     * The early return makes a second call do nothing, since the first call sets dsmApplication to
     * null last. The search view's references are unbound before its field is dropped.
     */
    @Override
    public void OnDestroy() {
        if (dsmApplication == null) {
            return;
        } else {
            dsmApplication.removeController("LearnController");
        }
        learnController = null;
        searchBarLayout = null;
        topicsRecyclerView = null;
        topicAdapter = null;
        navigationBar = null;
        noResultText = null;
        searchEditText = null;
        baseActivity = null;
        progressBar = null;
        clearIcon = null;
        resourceProvider = null;
        ViewUtils.UnbindReferences(searchViewLayout);
        searchViewLayout = null;
        dsmApplication = null;

    }

    /**
     * A lesson status change triggers the same refresh as onResume.
     */
    @Override
    public void OnLessonStatusChanges() {
        learnController.OnViewUpdated(false);
    }

    /**
     * The image is found by name among the app package's drawable resources; that name-based
     * lookup is why lint is suppressed. Title, text and image are set even when the layout is
     * hidden.
     */
    @Override
    public void ShowPreDiabetesCurriculumView(boolean isDPPCurriculumAvalible, String title, String description, String imageName) {
        curriculumLayout.setVisibility(isDPPCurriculumAvalible ? View.VISIBLE : View.GONE);
        @SuppressLint("DiscouragedApi")
        int Identifier = resourceProvider.GetResourceIdentifier(imageName, "drawable", baseActivity.getPackageName());
        preDiabetesImageView.setImageResource(Identifier);
        preDiabetesTitleView.setText(title);
        preDiabetesDescriptionView.setText(description);
    }

    @Override
    public void ShowProgressView() {
        if (null != progressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ShowResultMessage(String message) {
        noResultText.setVisibility(View.VISIBLE);
        topicsRecyclerView.setVisibility(View.GONE);
        navigationBar.mGnbTitle.setText(resourceProvider.GetString("LearnSearchView_Search_Results"));
        noResultText.setText(resourceProvider.GetString("global_message_NO_NETWORK"));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        headingText.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        navigationBar.mGnbButton.setVisibility(View.GONE);
    }

    /**
     * The object is cast to LearnDetailedViewModel. If the title contains "Weight Management", the
     * AppSupportResource user flag decides the layout: when true, the articles-only heading and
     * the panel are shown; when false, the articles-and-videos heading is shown and the panel is
     * hidden. All other titles get the articles-and-videos heading and no panel.
     */
    @Override
    public void UpdateDetailedScreenData(IWDObject iwdObject) {
        LearnDetailedViewModel data = (LearnDetailedViewModel) iwdObject;
        if (data.Title.contains("Weight Management")) {
            boolean isZepboundEnable = AppSupportResource.IsZepboundUser();
            headingText.setText(baseActivity.getString(isZepboundEnable ?
                    R.string.global_label_check_back_for_articles :
                    R.string.global_label_check_back_for_articles_and_videos));
            bottomLayout.setVisibility(isZepboundEnable ? View.VISIBLE : View.GONE);
        } else {
            headingText.setText(baseActivity.getString(R.string.global_label_check_back_for_articles_and_videos));
            bottomLayout.setVisibility(View.GONE);
        }

        topicsRecyclerView.setVisibility(View.VISIBLE);
        navigationBar.mGnbTitle.setText(data.Title);
        navigationBar.mBackButton.setText(resourceProvider.GetString("LBL_BACK"));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        headingText.setVisibility(View.VISIBLE);
        navigationBar.mGnbButton.setVisibility(View.GONE);
        searchBarLayout.setVisibility(View.GONE);
        // The search bar is hidden on the detail screen, so its keyboard is closed too.
        ViewUtils.hideVirturalKeyboard(searchEditText);
        topicAdapter.UpdateData(data);
        // The focus event moves accessibility focus to the back button when the detail screen
        // opens.
        navigationBar.mBackButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    public void UpdateDetailedScreenDataForBGMangement(IWDObject iwdObject) {

    }

    /**
     * Returns to the top-level topic list. Back, heading and panel are hidden and the title is
     * reset. The list scrolls to the first row so the old position is not kept. Clearing the
     * search text also hides the clear icon through the watcher.
     */
    @Override
    public void UpdateList(IWDObjectList iwdObjectList) {

        noResultText.setVisibility(View.GONE);
        topicsRecyclerView.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setVisibility(View.GONE);
        headingText.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        navigationBar.mGnbButton.setVisibility(View.GONE);
        navigationBar.setTitle(resourceProvider.GetString("LBL_LEARN"));
        if (baseActivity.isBottomBar()) {
            navigationBar.mGnbButton.setImageDrawable(UIUtils.getThemedBackgroundForDrawable(
                    "primaryThemeColor", "", AppCompatResources.getDrawable(baseActivity, R.drawable.icon_favorite_blue)));
        }
        topicAdapter.UpdateDataSet(iwdObjectList);
        // Runs after the data set is replaced, so position 0 is the first new row.
        topicsRecyclerView.getLayoutManager().scrollToPosition(0);
        searchBarLayout.setVisibility(View.GONE);
        searchEditText.setText(null);
    }

    /**
     * Same layout as the detail screen, but under a "search results" title with the panel shown.
     * The cast to LearnDetailedViewModel assumes the controller passes that type.
     */
    @Override
    public void UpdateSearchReasult(IWDObject iwdObject) {
        noResultText.setVisibility(View.GONE);
        topicsRecyclerView.setVisibility(View.VISIBLE);
        navigationBar.mGnbTitle.setText(resourceProvider.GetString("LearnSearchView_Search_Results"));
        navigationBar.mBackButton.setText(resourceProvider.GetString("LBL_BACK"));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        headingText.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        navigationBar.mGnbButton.setVisibility(View.GONE);
        searchBarLayout.setVisibility(View.GONE);
        topicAdapter.UpdateData((LearnDetailedViewModel) iwdObject);
    }

    /**
     * Sends a "click" event with "Help" and "Help_Video" through DsmAnalyticsUtils for the current
     * activity; onCreate calls it each time.
     */
    public void logHelpLearnEvent() {
        DsmAnalyticsUtils.getInstance(this.getActivity()).logEvent(
                "click",
                "Help",
                "Help_Video");
    }

    /**
     * Back handling for callers outside the header. Like the header back button in non-bottom-bar
     * mode, it leaves the decision to the controller.
     */
    public void onBackPressed() {
        learnController.OnBackPress();
    }
}
