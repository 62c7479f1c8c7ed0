/*
 * Lists learning-library entries in a RecyclerView and acts as the view for
 * LearningLibraryController. onCreate reads an optional LearningLibraryDTO, sent as JSON in the
 * "LearingLibraryDto" extra, then creates and registers the controller and builds the UI. The last
 * step of that build asks the controller to display the list for that DTO. The controller answers
 * through the ILearningLibraryView methods: it fills the adapter, sets the title, toggles the
 * search bar and icon, and opens other screens. Opening a nested category starts a new instance of
 * this activity with the child DTO, so each level of the tree is its own activity. The controller
 * listens for notifications only between onResume and onPause. Back presses go through the
 * controller unless a fragment is on the back stack.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.LearningLibraryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.views.ILearningLibraryView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.articleslideshow.SlideshowArticleViewPagerActivity;
import com.selritra.platform.android.ui.behavioralhealth.resources.BHResourcesTabFragment;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.hybrid.DsmHybridActivity;
import com.selritra.platform.android.ui.medicationresources.MedicationResourcesActivity;
import com.selritra.platform.android.ui.more.MoreNavActivity;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;

public class LearningLibraryListActivity extends DsmActivity implements ILearningLibraryView
{
    public static final String TAG = "LearningLibraryFragment";
    private LearningLibraryController controller;
    private LearningLibraryItemListAdapter adapter;
    private RecyclerView recyclerView;
    private NavigationBar navigationBar;
    private RelativeLayout searchBarLayout;
    private EditText searchEditText;
    private ImageView clearIcon;
    private RelativeLayout rootLayout;
    /**
     * Parsed from the launching intent. Gson returns null when the extra is absent, so a top-level
     * launch passes null to DisplayListBasedonContentType.
     */
    private LearningLibraryDTO learningLibraryDto;

    @Override
    public void ShowPreviousView()
    {
    }

    /**
     * This removes the controller registration immediately on finish, before onDestroy removes it
     * again.
     */
    @Override
    public void ShowPreviousView(IWDObjectList mList, String mValue)
    {
        finish();
        mDsmApplication.removeController(LearningLibraryController.class.getSimpleName());
    }

    static ImageView getClearIconView(LearningLibraryListActivity mActivity)
    {
        return mActivity.clearIcon; // Visibility toggle of this widget happens in Editable#afterTextChanged().
    }
    /**
     * Setting empty text fires afterTextChanged with length 0, and that is what hides the clear
     * icon.
     */
    private void onClearClick(View view)
    {
        this.searchEditText.setText(null);
    }

    /**
     * Only the keyboard's search action is consumed (returns true), and it sends the trimmed
     * query. Any other action returns false, so the EditText keeps its default handling.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            ViewUtils.hideVirturalKeyboard(this.searchEditText);
            controller.OnSearchButtonClicked(this.searchEditText.getText().toString().trim());
            return true;
        }
        return false;
    }

    private void onBackClick(View view)
    {
        this.controller.OnBackButtonClick();
    }

    /**
     * This calls the no-argument onSearchButtonClicked, which is distinct from the
     * OnSearchButtonClicked(String) used by the search field.
     */
    private void onRightButtonClick(View view)
    {
        ViewUtils.hideVirturalKeyboard(searchEditText);
        controller.onSearchButtonClicked();
    }

    /**
     * Must run before loadUI, because loadUI builds the adapter with this controller and finishes
     * by calling into it.
     */
    private void loadController()
    {
        controller = new LearningLibraryController(this);
        this.mDsmApplication.registerController(LearningLibraryController.class.getSimpleName(), controller);
    }

    /**
     * Configures the header title as a single ellipsized line of fixed width, centred with equal
     * start and end margins. It then wires the search field, clear icon and list, and only then
     * asks the controller for the list. That order means the adapter is already attached when
     * results arrive through SetLearningLibraryItemsList.
     */
    private void loadUI()
    {
        setContentView(R.layout.activity_learning_library_list);
        LearningLibraryListActivity mActivity = this;
        //INITIALIZE NAVIGATION BAR
        this.navigationBar = findViewById(R.id.global_app_header_resources);
        this.navigationBar.setTitle(" ");
        this.navigationBar.mBackButton.setVisibility(View.VISIBLE);
        this.navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        int mTitleWidth = (int) getResources().getDimension(R.dimen.global_header_title_width);
        int mMarginStart = (int) getResources().getDimension(R.dimen.global_default_margin_8px);
        int textSize = (int) getResources().getDimension(R.dimen.global_default_textSize_32px);

        // The typeface comes from TypefaceCache using index 6.
        Typeface mComorantMediumTypeface = TypefaceCache.get(getAssets(), 6);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mTitleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        params.setMarginStart(mMarginStart);
        params.setMarginEnd(mMarginStart);
        this.navigationBar.mGnbTitle.setGravity(Gravity.CENTER);
        this.navigationBar.mGnbTitle.setEllipsize(TextUtils.TruncateAt.END);
        this.navigationBar.mGnbTitle.setMaxLines(1);
        this.navigationBar.mGnbTitle.setTextColor(getColor(R.color.global_default_text_color));
        this.navigationBar.mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.navigationBar.mGnbTitle.setTypeface(mComorantMediumTypeface);
        this.navigationBar.mGnbTitle.setLayoutParams(params);
        //SEARCH BAR HOOK UP.
        ImageView mSearchImageView = findViewById(R.id.learning_library_imageview_for_search);
        this.clearIcon = findViewById(R.id.clear_icon);
        this.searchEditText = findViewById(R.id.learning_library_view_edittext_for_resourcesearch);
        this.clearIcon.setOnClickListener(mActivity::onClearClick);
        // The lambda only forwards to onSearchEditorAction; its return value decides whether the
        // action is consumed.
        this.searchEditText.setOnEditorActionListener((v, actionId, event) -> mActivity.onSearchEditorAction(v, actionId, event));
        this.searchEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            /**
             * This method will be called when typed in EditText / Removed from EditText.
             */
            @Override
            public void afterTextChanged(Editable editable)
            {
                // After any edit, the clear icon shows when the field holds at least one character
                // and hides when it is empty, whether the change came from typing or from setText.
                if (editable.length() > 0) {
                    getClearIconView(mActivity).setVisibility(View.VISIBLE);
                } else {
                    getClearIconView(mActivity).setVisibility(View.GONE);
                }
            }
        });

        this.rootLayout = findViewById(R.id.learninglibrary_relativelayout_for_itself);
        this.searchBarLayout = findViewById(R.id.learning_library_view_relativelayout_for_searchbar);
        this.recyclerView = findViewById(R.id.learninglibrary_listview_for_learninglibraryitemlist);
        // The adapter shares the controller, so the rows it builds can reach the same presenter as
        // the screen.
        this.adapter = new LearningLibraryItemListAdapter(mActivity, controller);
        //SETTING EVENT HANDLERS FOR NAVIGATION BAR ICONS
        this.navigationBar.mBackButton.setOnClickListener(mActivity::onBackClick);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        this.recyclerView.setAdapter(this.adapter);

        this.navigationBar.mRightButtonImage.setOnClickListener(mActivity::onRightButtonClick);
        mSearchImageView.setOnClickListener(mActivity::onSearchImageClick);
        controller.DisplayListBasedonContentType(learningLibraryDto);
    }

    private void onSearchImageClick(View view)
    {
        ViewUtils.hideVirturalKeyboard(this.searchEditText);
        // Unlike the keyboard search action, this passes the text untrimmed.
        this.controller.OnSearchButtonClicked(this.searchEditText.getText().toString());
    }

    // ILEARNINGLIBRARY VIEW IMPL
    @Override
    public void ClearSearchField()
    {
        this.searchEditText.setText(null);

    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar()
    {
        return this.navigationBar;
    }

    @Override
    public Presenter GetPresenter()
    {
        return this.controller;
    }

    @Override
    public void HideSaveProgressOverLay()
    {
        // This only dismisses when a dialog exists and is showing, so calling it without an
        // earlier ShowSaveProgressOverLay has no effect.
        if (null != sLoadingDialog && sLoadingDialog.isShowing())
        {
            sLoadingDialog.dismiss();
        }
    }

    @Override
    public void HideSearchBarView()
    {
        this.searchBarLayout.setVisibility(View.GONE);
    }

    /**
     * The title width is set to the same dimension in ShowSearchIconInNavigationBar; the two
     * methods differ only in the icon's visibility.
     */
    @Override
    public void HideSearchIconInNavigationBar()
    {
        this.navigationBar.mRightButtonImage.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.navigationBar.mGnbTitle.getLayoutParams();

        layoutParams.width = (int) getResources().getDimension(R.dimen.navigationbar_with_title_gnblist_and_action_button_view_v221_title_width);

        this.navigationBar.mGnbTitle.setLayoutParams(layoutParams);
    }

    @Override
    public void NavigateToGroceryListView()
    {

    }

    @Override
    public void NavigateToInspirationView()
    {
        Intent mInspirationIntent = new Intent(this, InspirationListActivity.class);
        startActivity(mInspirationIntent);
    }

    @Override
    public void NavigateToLearningLibraryCommonListView(LearningLibraryDTO learningLibraryDto)
    {
        // The child DTO is serialized to JSON under the same extra key that onCreate parses. The
        // new instance of this activity therefore opens at that node.
        String dtoAsString = new Gson().toJson(learningLibraryDto);
        Intent mCommonListIntent = new Intent(this, LearningLibraryListActivity.class);
        mCommonListIntent.putExtra("LearingLibraryDto", dtoAsString);
        startActivity(mCommonListIntent);
    }

    @Override
    public void NavigateToMealInspirationView()
    {
    }

    @Override
    public void NavigateToMealPlanner()
    {
    }

    @Override
    public void NavigateToRecipeListView()
    {
        Intent mInspirationIntent = new Intent(this, RecipesGroupListActivity.class);
        startActivity(mInspirationIntent);
    }

    /**
     * This drops references to the controller, adapter and layouts and unbinds the root view tree.
     * It runs from onDestroy after the controller registration is removed; once it has run, the
     * controller and adapter fields are null.
     */
    @Override
    public void OnDestroy()
    {
        this.controller = null;
        this.adapter = null;
        this.recyclerView = null;
        this.searchBarLayout = null;
        ViewUtils.UnbindReferences(this.rootLayout);
        this.rootLayout = null;
    }

    @Override
    public void ReturnHeaderListAndSubList(IWDObjectList mHeaderItemList)
    {
    }

    @Override
    public void SetLearningLibraryItemsList(IWDObjectList mLearningLibraryList)
    {
        // The adapter receives the new list before the header is adjusted.
        this.adapter.updateDataSet(mLearningLibraryList);

        // Sets the parent ID.
        if (((LearningLibraryDTO) mLearningLibraryList.GetItem(0)).ParentID == null)
        {
            this.controller.mCurrentParentId = null;
            this.navigationBar.mBackButton.setVisibility(View.GONE);
        }
        else
        {
            this.navigationBar.HideDrawerIcon();
            this.navigationBar.HideBadgeCount();
            this.navigationBar.mBackButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void SetTitle(String mTitle)
    {
        this.navigationBar.setTitle(mTitle);
    }

    @Override
    public void ShowActionPlanView()
    {
        // This starts from the application's current activity rather than from this one, passing
        // the fixed extras 9 and 2.
        Intent mMoreTabIntent = new Intent(mDsmApplication.getCurrentActivity(), MoreNavActivity.class);
        mMoreTabIntent.putExtra(MoreNavActivity.MORE_NAV_KEY, 9);
        mMoreTabIntent.putExtra("launch_mode", 2);
        mDsmApplication.getCurrentActivity().startActivity(mMoreTabIntent);
    }

    @Override
    public void ShowArticle()
    {
        Intent mSlideshowArticleIntent = new Intent(this, SlideshowArticleViewPagerActivity.class);
        startActivity(mSlideshowArticleIntent);
    }

    @Override
    public void ShowChallengesView()
    {
    }

    @Override
    public void ShowCurriculumView(String mCurriculumId)
    {
        Intent mCurriculumActivityIntent = new Intent(this, CurriculumListActivity.class);
        mCurriculumActivityIntent.putExtra("INTENT_EXTRA_CURRICULUM_ID", mCurriculumId);
        startActivity(mCurriculumActivityIntent);
    }

    @Override
    public void ShowDataNotAvailableDialog(IDialogAttributes mDialogAttributes)
    {
    }

    @Override
    public void ShowDiabetesEducatorView()
    {
        Intent mDiabetesEducatorActivityIntent = new Intent(this, DiabetesEducatorActivity.class);
        startActivity(mDiabetesEducatorActivityIntent);
    }

    @Override
    public void ShowGoalSView()
    {
    }

    @Override
    public void ShowHybridView(String mContent, String mTitle, int mLaunchMode)
    {
        Intent mHybridViewIntent = new Intent(this, DsmHybridActivity.class);
        mHybridViewIntent.putExtra("INTENT_EXTRA_LAUNCH_MODE", mLaunchMode);
        mHybridViewIntent.putExtra("INTENT_EXTRA_CONTENT", mContent);
        mHybridViewIntent.putExtra("INTENT_EXTRA_TITLE", mTitle);
        // The navigation-bar colour is passed as a resource name string, not as a hex value.
        mHybridViewIntent.putExtra("INTENT_EXTRA_HEXCOLOR_FOR_NAVBAR_BACKGROUND", "logbook_navigationbar_background");
        startActivity(mHybridViewIntent);
    }

    @Override
    public void ShowLearningLibraryItemsList()
    {
    }

    @Override
    public void ShowLivingWithDiabetesView()
    {
        Intent mLivingWithDiabetesIntent = new Intent(this, LivingWithDiabetesActivity.class);
        startActivity(mLivingWithDiabetesIntent);
    }

    @Override
    public void ShowMedicationResourcesView()
    {
        Intent mMedicationResourcesIntent = new Intent(this, MedicationResourcesActivity.class);
        startActivity(mMedicationResourcesIntent);
    }

    @Override
    public void ShowMeditationView()
    {
        // The fragment replaces the R.id.frame container and goes on the back stack. onBackPressed
        // therefore pops it first instead of handing Back to the controller.
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.frame, BHResourcesTabFragment.newInstance(2), "ResourcesTabFragment");
        mFragmentTransaction.addToBackStack("ResourcesTabFragment").commit();
    }

    @Override
    public void ShowMovementResourcesView(String mResourceURL)
    {
        // The URL is opened through the application helper, using its current activity as the
        // host.
        mDsmApplication.OpenUrlInChromeCustomTab(mDsmApplication.getCurrentActivity(), mResourceURL);
    }

    @Override
    public void ShowNetworkErrorDialog(IDialogAttributes mDialogAttributes)
    {
        Intent mPopUpDialogActivity = new Intent(this, PopUpDialog.class);
        // The attributes object must also implement Parcelable, or this cast throws
        // ClassCastException. The same rule holds in ShowNoItemsAvailableDialog.
        mPopUpDialogActivity.putExtra("DialogAttributes", (Parcelable) mDialogAttributes);
        startActivity(mPopUpDialogActivity);
    }

    @Override
    public void ShowNoItemsAvailableDialog(IDialogAttributes mDialogAttributes)
    {
        Intent mPopUpDialogActivity = new Intent(this, PopUpDialog.class);
        mPopUpDialogActivity.putExtra("DialogAttributes", (Parcelable) mDialogAttributes);
        startActivity(mPopUpDialogActivity);
    }

    @Override
    public void ShowRecipeViewWithTitle(String mTitle)
    {
        Intent mRecipeIntent = new Intent(this, RecipeActivity.class);
        mRecipeIntent.putExtra("title", mTitle);
        startActivity(mRecipeIntent);
    }

    @Override
    public void ShowSaveProgressOverLay(String mMessage)
    {
        // Each call builds a new dialog in the shared sLoadingDialog field. Because it is not
        // cancelable, it stays up until HideSaveProgressOverLay dismisses it.
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(mMessage);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
    }

    @Override
    public void ShowSearchBarView()
    {
        this.searchBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowSearchIconInNavigationBar()
    {
        this.navigationBar.mRightButtonImage.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.navigationBar.mGnbTitle.getLayoutParams();

        layoutParams.width = (int) getResources().getDimension(R.dimen.navigationbar_with_title_gnblist_and_action_button_view_v221_title_width);
        this.navigationBar.mGnbTitle.setLayoutParams(layoutParams);
    }

    @Override
    public void ShowVideo(String url, int videoId)
    {
        //Pick the video link and open the video player here..
        Intent playIntent = new Intent(this, VimeoPlayerActivity.class);
        // Only the URL is sent to the player activity, as the "url" extra.
        playIntent.putExtra("url", url);
        startActivity(playIntent);

    }

    @Override
    public void onBackPressed()
    {
        // A fragment on the back stack is popped by super. Otherwise back goes to the controller,
        // so leaving the screen depends on it calling ShowPreviousView.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
        {
            super.onBackPressed();
            return;
        }
        controller.OnBackButtonClick();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When the SQL environment is lost, the activity finishes before the DTO, controller or UI
        // are set up.
        if (mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }

        // The key is spelled "LearingLibraryDto", exactly as
        // NavigateToLearningLibraryCommonListView writes it; both must change together.
        learningLibraryDto = new Gson().fromJson(getIntent().getStringExtra("LearingLibraryDto"), LearningLibraryDTO.class);

        this.loadController();
        this.loadUI();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The registration is removed before OnDestroy runs, because OnDestroy sets the controller
        // field to null.
        mDsmApplication.removeController(LearningLibraryController.class.getSimpleName());
        OnDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Notifications are paired with visibility: the controller unregisters here and registers
        // again in onResume.
        controller.UnRegisterForNotifications();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        controller.RegisterForNotifications();
        // Every bound row is refreshed on each resume, so changes made while another screen was on
        // top show up in the list.
        adapter.notifyDataSetChanged();
    }
}
