/*
 * Runs an action plan one page at a time: a controller drives this activity through the
 * IBHCurrentActionPlanView callbacks, and user clicks go back to that controller. For each page,
 * LoadActionPlanPage picks a fragment by page type and swaps it into the step container.
 * SetPositiveButton and SetNegativeButton then choose which next, back, save and skip controls are
 * shown. mCurrentPage and mCurrentFragment hold the displayed page, and the button setters, answer
 * collection and reminder-time methods all read them. onCreate must set the layout before
 * loadController builds the controller and binds the views.
 */
package com.selritra.platform.android.ui.behavioralhealth.actionplan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHCurrentActionPlanController;
import com.selritra.mobile.diabetes.controllers.BHHomeController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.NegativeButtonDTO;
import com.selritra.mobile.diabetes.sync.dtos.PageDTO;
import com.selritra.mobile.diabetes.sync.dtos.PositiveButtonDTO;
import com.selritra.mobile.diabetes.views.IBHCurrentActionPlanView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.completedactionplans.BHCompletedAPFragment;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;

/**
 * Activity Class for the Current Action Plan Page
 */
public class BHCurrentActionPlanActivity extends DsmActivity implements View.OnClickListener, IBHCurrentActionPlanView {
    /**
     * Log tag passed to RemoteLogger when GoHome runs.
     */
    private static final String TAG = "BHCurrentActionPlanActivity";
    /**
     * Public request codes; onActivityResult passes every result to the current fragment whatever
     * its code.
     */
    public static final int RATINGS_DIALOG_REQUEST = 0x102;
    public static final int DATE_DIALOG_REQUEST = 0x101;
    public static final int TIME_DIALOG_REQUEST = 0x103;
    /**
     * Public so other classes can reach the header, progress bar and header layout once loadView
     * has bound them.
     */
    public NavigationBar mNavigationBar;
    public ProgressBar mCurrentStepProgressBar;
    public View mNavigationBarViewLayout;
    /**
     * Created in loadController and cleared in OnDestroy, which is why onPause and onResume check
     * it for null.
     */
    private BHCurrentActionPlanController mController;
    private ImageView mNextButtonImage;
    private ImageView mBackButtonImage;
    private LatoButton mNextButtonWithText;
    private LatoTextView mBackButtonWithText;
    private LatoButton mSkipButton;
    /**
     * Set together with mCurrentPage by LoadActionPlanPage; null when the page type has no
     * matching fragment.
     */
    private Fragment mCurrentFragment;
    private PageDTO mCurrentPage;
    private LatoButton mSaveButton;
    /**
     * Created at the end of loadController and used only by GoHome to delay finishing.
     */
    private Handler mHandler;

    /**
     * The activity keeps no step index of its own, so back navigation is left entirely to the
     * controller.
     */
    private void navigateBack() {
        mController.OnBackButtonClicked();
    }

    /**
     * Shared by the image next button, the text next button and the save button.
     */
    private void navigateNext() {
        mController.OnNextButtonClicked();
    }

    /**
     * Maps a page type to its fragment, for example type 12 gives BHAPStepJournalSelectionFragment
     * and types 1, 2, 5 and 13 share one text-and-image fragment. An unlisted type such as 17
     * shows a toast and returns null. The theme check reads mCurrentPage, not the argument, so
     * callers must assign mCurrentPage first.
     */
    private Fragment createFragmentForPage(final PageDTO pageDTO) {
        Fragment fragment = null;

        switch (pageDTO.PageType) {
            case 1:
            case 2:
            case 5:
            case 13:
                fragment = new BHAPStepTextImageFragment();
                break;
            case 3:
                fragment = new BHAPStepTextBelowImageFragment();
                break;
            case 4:
                fragment = new BHAPStepReminderFragment();
                break;
            case 6:
                fragment = new BHAPStepJournalEntryFragment();
                break;
            case 7:
                fragment = new BHAPStepJournalEntrySavedFragment();
                break;
            case 8:
                fragment = new BHAPStepJournalAnswersReviewFragment();
                break;
            case 9:
                fragment = new BHAPStepJournalEntryReviewFragment();
                break;
            case 10:
                fragment = new BHCompletedAPFragment();
                break;
            case 11:
            case 12:
                fragment = new BHAPStepJournalSelectionFragment();
                break;
            case 14:
                fragment = new BHAPSocialSkillsJournalEntryReviewFragment();
                break;
            case 15:
                fragment = new BHAPSocialSkillsPlanSelectionFragment();
                break;
            case 16:
                fragment = new BHAPJournalEntryReviewJournalActionPlanSelectionFragment();
                break;
            case 18:
                fragment = new BHAPSleepIssuesMoodRatingsReviewFragment();
                break;
            case 19:
                fragment = new BHAPSleepIssuesAnswersReviewFragment();
                break;
            default:
                break;
        }

        // Every page except the reminder page (type 4) reapplies the app theme.
        if (4 != mCurrentPage.PageType) {
            setTheme(R.style.Dsm_Theme_App);

        }

        // The arrow buttons are relabelled for accessibility on every page load, even when no
        // fragment is found.
        AccessibilityHandler.setAccessibilityTextForView(mNextButtonImage, getString(R.string.next));
        AccessibilityHandler.setAccessibilityTextForView(mBackButtonImage, getString(R.string.LBL_BACK));

        if (fragment == null) {
            Toast.makeText(this, getString(R.string.no_page_type), Toast.LENGTH_SHORT).show();

            return null;
        }

        // The fragment receives its page through the "page" argument key, so the DTO must stay
        // Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", pageDTO);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Confirming the skip has the same effect as pressing back.
     */
    private void onSkipEntryConfirmed(DialogInterface dialog, int id) {
        navigateBack();
    }

    /**
     * The next button's bottom margin depends on whether the text back button is shown.
     * SetNegativeButton calls this last so it sees the final visibility.
     */
    private void updateDoneButtonMargin() {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) mNextButtonWithText.getLayoutParams();
        if (mBackButtonWithText.getVisibility() == View.GONE) {
            int margin = (int) (getResources().getDimension(R.dimen.bh_action_plan_done_button_bottom_margin_notext));
            params.bottomMargin = margin;
            mNextButtonWithText.setLayoutParams(params);
        } else {
            int margin = (int) getResources().getDimension(R.dimen.bh_action_plan_done_button_bottom_margin);
            params.bottomMargin = margin;
            mNextButtonWithText.setLayoutParams(params);
        }
    }

    /**
     * Runs on every page load and clears the title to an empty string. The progress bar stays
     * hidden from accessibility until SetActionPlanStepProgress marks it important.
     */
    private void setupNavigationBar() {
        CharSequence titleText = "";

        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            int primaryTextColor = UIUtils.getThemeColorInInt(this, "primaryTextColor",
                    R.attr.primaryTextColor);
            mNavigationBar.mGnbTitle.setTextColor(primaryTextColor);
        }

        mNavigationBar.mGnbTitle.setText(titleText);
        mNavigationBar.mBackButton.setVisibility(View.VISIBLE);
        mCurrentStepProgressBar.setVisibility(View.VISIBLE);
        AccessibilityHandler.SetImportantForAccessibility(mCurrentStepProgressBar, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }


    /**
     * Shown when the skip button is pressed. It cannot be cancelled, so only OK (which goes back a
     * step) or Cancel closes it.
     */
    private void showSkipEntryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.bh_skip_entry_title);
        builder.setMessage(R.string.bh_skip_entry_message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.global_label_OK,
                (dialog, id) -> onSkipEntryConfirmed(dialog, id));
        builder.setNegativeButton(R.string.LBL_CANCEL,
                (dialog, id) -> dialog.dismiss());

        AlertDialog alert = builder.create();
        alert.show();

        // AlertDialog buttons exist only after show(), so the themed colours are applied
        // afterwards. The colour is resolved against the application's current activity.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            Button buttonPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            int primaryColorInt = UIUtils.getThemeColorInInt(mDsmApplication.getCurrentActivity(), "activeTextColor",
                    R.attr.activeTextColor);
            buttonPositive.setTextColor(primaryColorInt);
            Button buttonNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
            buttonNegative.setTextColor(UIUtils.getThemeColorInInt(mDsmApplication.getCurrentActivity(), "activeTextColor",
                    R.attr.activeTextColor));
        }
    }

    /**
     * Without a registered home controller the activity finishes at once and mController stays
     * null; the lifecycle null checks cover that path.
     */
    private void loadController() {
        BHHomeController bhHomeController = (BHHomeController) mDsmApplication.getController("BHHomeController");
        if (bhHomeController == null) {
            // This activity cannot be shown without the home controller
            finish();
            return;
        }
        // Registered by name so OnDestroy can remove it. It is assigned before loadView because
        // the click lambdas and OnViewLoaded need it.
        mController = new BHCurrentActionPlanController(this);
        mDsmApplication.registerController("BHCurrentActionPlanController", mController);
        loadView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mHandler = new Handler();
    }

    /**
     * Binds every control and routes all step buttons to onClick. The header back button closes
     * the plan instead of going back one step. OnViewLoaded is called last so that controller
     * callbacks find every view already bound.
     */
    private void loadView() {
        mNavigationBarViewLayout = findViewById(R.id.navigation_bar_view_layout);
        mNavigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        mNavigationBar.mBackButton.setTextColor(getColor(R.color.white));
        mNavigationBar.mBackButton.setOnClickListener((v) -> mController.OnCloseButtonClicked());
        mCurrentStepProgressBar = (ProgressBar) findViewById(R.id.bh_current_actionplan_progress_bar);
        mNextButtonImage = (ImageView) findViewById(R.id.bh_current_actionplan_next_button);
        mNextButtonImage.setOnClickListener(this);
        mBackButtonImage = (ImageView) findViewById(R.id.bh_current_actionplan_back_button);
        mBackButtonImage.setOnClickListener(this);
        AccessibilityHandler.SetImportantForAccessibility(mCurrentStepProgressBar, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mNextButtonWithText = (LatoButton) findViewById(R.id.bh_current_actionplan_next_button_with_text);
        mNextButtonWithText.setOnClickListener(this);
        mBackButtonWithText = (LatoTextView) findViewById(R.id.bh_current_actionplan_back_button_with_text);
        mBackButtonWithText.setOnClickListener(this);
        mSaveButton = (LatoButton) findViewById(R.id.bh_current_actionplan_save_button);
        mSaveButton.setOnClickListener(this);
        mSkipButton = (LatoButton) findViewById(R.id.bh_step_skip_button);
        mSkipButton.setOnClickListener(this);

        BHActivityUtils.applyAppropriateUIChanges(this, mNavigationBar, null);

        // Restyling for non mental-wellbeing apps: tinted arrows, a bordered skip button, a close
        // icon in the header and a light status bar.
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            mBackButtonImage.setBackground(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(this, R.drawable.nonbh_button_back_arrow)));
            mNextButtonImage.setBackground(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(this, R.drawable.nonbh_button_next_arrow_new)));
            mSkipButton.setTextColor(UIUtils.getThemeColorInInt(this, "activeTextColor", R.attr.activeTextColor));

            Drawable bgWithThemedBorder = UIUtils.getThemedBorder("primaryThemeColor", "", ContextCompat.getDrawable(this, R.drawable.nonbh_step_skip_button_background), .96f);

            mSkipButton.setBackground(bgWithThemedBorder);
            mNavigationBar.mBackButton.SetDrawableTintColorKey("primaryThemeColor");
            mNavigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nonbh_nav_icon_close_dark, 0);
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            AccessibilityHandler.setAccessibilityTextForView(mNavigationBar.mBackButton, getString(R.string.ACD_for_close_icon));
        }
        mController.OnViewLoaded();
    }

    /**
     * When the plan is finished, the reminder preferences are turned off and the reminder time is
     * reset to 0.
     */
    @Override
    public void ActionPlanCompleted() {
        PreferenceUtils.setNotifications(false);
        PreferenceUtils.setNotificationsTime(0);
    }

    @Override
    public void DelayCallingAPIforiOS() {
        //NO OP
    }

    /**
     * Hides the keyboard of the focused view, then casts the current fragment according to page
     * type. These casts follow the mapping in createFragmentForPage, so each listed type is sure
     * to hold that fragment class. Any other type returns a new empty list from the platform
     * factory.
     */
    @Override
    public IWDObjectList GetAnswersForJournalEntryPage() {

        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        switch (mCurrentPage.PageType) {
            case 6:
                BHAPStepJournalEntryFragment uneditedJournalQuestionEntryFragment =
                        (BHAPStepJournalEntryFragment) mCurrentFragment;
                return uneditedJournalQuestionEntryFragment.getPopulatedJournalAnswers();
            case 9:
                BHAPStepJournalEntryReviewFragment uneditedJournalQuestionReviewFragment =
                        (BHAPStepJournalEntryReviewFragment) mCurrentFragment;
                return uneditedJournalQuestionReviewFragment.getPopulatedJournalAnswers();
            case 11:
            case 12:
                BHAPStepJournalSelectionFragment stepJournalSelectionFragment =
                        (BHAPStepJournalSelectionFragment) mCurrentFragment;
                return stepJournalSelectionFragment.getPopulatedJournalAnswers();
            case 14:
                BHAPSocialSkillsJournalEntryReviewFragment socialSkillsJournalReviewFragment =
                        (BHAPSocialSkillsJournalEntryReviewFragment) mCurrentFragment;
                return socialSkillsJournalReviewFragment.getPopulatedJournalAnswers();
            case 15:
                BHAPSocialSkillsPlanSelectionFragment socialSkillsPlanSelectionFragment =
                        (BHAPSocialSkillsPlanSelectionFragment) mCurrentFragment;
                return socialSkillsPlanSelectionFragment.getPopulatedJournalAnswers();
            case 16:
                BHAPJournalEntryReviewJournalActionPlanSelectionFragment journalEntryActionPlanSelectionFragment =
                        (BHAPJournalEntryReviewJournalActionPlanSelectionFragment ) mCurrentFragment;
                return journalEntryActionPlanSelectionFragment.getPopulatedJournalAnswers();
            default:
                return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        }
    }

    @Override
    public String GetClassName() {
        return BHCurrentActionPlanActivity.class.getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    /**
     * The activity finishes 750 ms later instead of at once, through the handler created in
     * loadController.
     */
    @Override
    public void GoHome() {
        RemoteLogger.i(TAG, "Navigate back on home screen");
        int extraPause = 750;
        mHandler.postDelayed(this::finish, extraPause);
    }

    @Override
    public void HideLoadingIndicator() {
        dismissProgressDialog();
    }

    /**
     * mCurrentPage is assigned before createFragmentForPage, because that method reads it for the
     * theme check. When no fragment matches, no transaction is made and the container keeps its
     * previous content.
     */
    @Override
    public void LoadActionPlanPage(PageDTO pageDTO) {
        mCurrentPage = pageDTO;
        mCurrentFragment = createFragmentForPage(pageDTO);
        setupNavigationBar();
        if (mCurrentFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.bh_current_actionplan_step_layout, mCurrentFragment).commit();
        }
    }

    /**
     * Called from onDestroy and also exposed on the view interface. Because mDsmApplication is
     * cleared last, any second call returns early at the null check.
     */
    @Override
    public void OnDestroy() {
        if (mDsmApplication == null) {
            return;
        }
        mDsmApplication.removeController("BHCurrentActionPlanController");
        mController = null;
        mNavigationBar = null;
        mNavigationBarViewLayout = null;
        mCurrentStepProgressBar = null;
        mNextButtonImage = null;
        mNextButtonWithText = null;
        mBackButtonImage = null;
        mBackButtonWithText = null;
        mSaveButton = null;
        mSkipButton = null;
        mCurrentFragment = null;
        mCurrentPage = null;
        mHandler = null;
        mDsmApplication = null;
    }

    /**
     * The maximum is the total step count and the progress is the current step, so step 3 of 8
     * fills three eighths of the bar. The bar is then made accessible and given focus so the step
     * is announced.
     */
    @Override
    public void SetActionPlanStepProgress(int currentStep, int totalSteps) {
        mCurrentStepProgressBar.setMax(totalSteps);
        mCurrentStepProgressBar.setProgress(currentStep);
        AccessibilityHandler.SetImportantForAccessibility(mCurrentStepProgressBar, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityHandler.setForceFocusView(mCurrentStepProgressBar);
    }

    /**
     * Page type 9 shows the skip button when negative text is present and hides both back
     * controls. Other pages show the text back button when there is text. Without text they show
     * the arrow only if NextPageNumber is set, and otherwise make it INVISIBLE so it still holds
     * its space.
     */
    @Override
    public void SetNegativeButton(NegativeButtonDTO negativeDTO) {
        if (mCurrentPage.PageType == 9) {
            if (negativeDTO.Text != null && negativeDTO.Text.length() > 0) {
                mSkipButton.setVisibility(View.VISIBLE);
            }
            mBackButtonImage.setVisibility(View.GONE);
            mBackButtonWithText.setVisibility(View.GONE);
        } else {
            if (negativeDTO.Text != null && negativeDTO.Text.length() > 0) {
                // In this case, only show the text back button
                mBackButtonImage.setVisibility(View.GONE);
                mSkipButton.setVisibility(View.GONE);
                mBackButtonWithText.setVisibility(View.VISIBLE);
                mBackButtonWithText.setText(negativeDTO.Text);
            } else {
                // In this case, only show non-text back button
                mSkipButton.setVisibility(View.GONE);
                mBackButtonWithText.setVisibility(View.GONE);

                if (negativeDTO.NextPageNumber != null) {
                    mBackButtonImage.setVisibility(View.VISIBLE);
                } else {
                    mBackButtonImage.setVisibility(View.INVISIBLE);
                }
            }
        }

        updateDoneButtonMargin();
    }

    /**
     * Starts with every control enabled, then adjusts by page type. Type 15 with text shows a
     * disabled save button; without text it shows the next arrow. Types 6 and 16 show a disabled
     * save button, and types 11, 12 and 14 an enabled one. Type 9 disables only the save button
     * itself, leaving its text colour and the next controls untouched. Other types hide save and
     * show either the arrow or the text next button.
     */
    @Override
    public void SetPositiveButton(PositiveButtonDTO positiveDTO) {
        enableSaveButton(true);
        switch (mCurrentPage.PageType) {
            case 15:
                mNextButtonWithText.setVisibility(View.GONE);

                if (positiveDTO.Text != null && positiveDTO.Text.length() != 0) {
                    mNextButtonImage.setVisibility(View.GONE);
                    mSaveButton.setVisibility(View.VISIBLE);
                    enableSaveButton(false);
                } else {
                    mNextButtonImage.setVisibility(View.VISIBLE);
                    mSaveButton.setVisibility(View.INVISIBLE);
                    enableSaveButton(true);
                }
                break;
            case 6:
            case 16:
                mNextButtonImage.setVisibility(View.GONE);
                mNextButtonWithText.setVisibility(View.GONE);
                mSaveButton.setVisibility(View.VISIBLE);
                enableSaveButton(false);
                break;
            case 14:
            case 11:
            case 12:
                mNextButtonImage.setVisibility(View.GONE);
                mNextButtonWithText.setVisibility(View.GONE);
                mSaveButton.setVisibility(View.VISIBLE);
                enableSaveButton(true);
                break;
            case 9:
                mNextButtonImage.setVisibility(View.GONE);
                mNextButtonWithText.setVisibility(View.GONE);
                mSaveButton.setVisibility(View.VISIBLE);
                mSaveButton.setEnabled(false);
                break;
            default:
                mSaveButton.setVisibility(View.INVISIBLE);
                if (positiveDTO.Text == null || positiveDTO.Text.length() <= 0) {
                    // In this case, only show the non-text next button
                    mNextButtonWithText.setVisibility(View.GONE);
                    mNextButtonImage.setVisibility(View.VISIBLE);
                } else {
                    // In this case, only show the text next button
                    mNextButtonImage.setVisibility(View.GONE);
                    mNextButtonWithText.setVisibility(View.VISIBLE);
                    mNextButtonWithText.setText(positiveDTO.Text);
                    enableSaveButton(true);
                }

                break;
        }
    }

    @Override
    public void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes) {
        //NA
    }

    @Override
    public void ShowGenericDialog(IDialogAttributes dialogAttributes) {
        //NA
    }

    @Override
    public void ShowLoadingIndicator(String message) {
        createProgressDialog(message);
    }

    @Override
    public void StartNewActionPlanScreen() {
        setResult(RESULT_OK, null);
        finish();
    }

    /**
     * Enables or disables the save button together with both next controls, and sets its selected
     * state to match. The text colour comes from theme attributes outside mental-wellbeing apps
     * and from fixed colours inside them.
     */
    public void enableSaveButton(boolean enabled) {
        mSaveButton.setEnabled(enabled);
        mSaveButton.setSelected(enabled);

        mNextButtonWithText.setEnabled(enabled);
        mNextButtonImage.setEnabled(enabled);

        if (!enabled) {
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                mSaveButton.setTextColor(UIUtils.getThemeColorInInt(this, "disabledTextColor", R.attr.disabledTextColor));
            } else
                mSaveButton.setTextColor(getColor(R.color.bh_disabled_button));
        } else {
            if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                mSaveButton.setTextColor(UIUtils.getThemeColorInInt(this, "activeTextColor", R.attr.activeTextColor));
            } else
                mSaveButton.setTextColor(getColor(R.color.white));

        }
    }

    /**
     * On the reminder page the picker time becomes minutes since midnight, so 07:30 gives 7*60+30
     * = 450. That value is stored and notifications are switched on. Any other page returns 0 and
     * leaves the preferences unchanged.
     */
    @Override
    public int getDailyReminderTime() {
        if (mCurrentPage.PageType == 4) {
            TimePicker timePicker = ((BHAPStepReminderFragment) mCurrentFragment).mTimePicker;
            int timeInMinutes = timePicker.getHour() * 60 + timePicker.getMinute();
            PreferenceUtils.setNotificationsTime(timeInMinutes);
            PreferenceUtils.setNotifications(true);
            return timeInMinutes;
        }
        return 0;
    }

    /**
     * Every result is passed on to the fragment currently displayed, so a page fragment must be
     * loaded by then.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCurrentFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The system back key closes the plan like the header button instead of going back one step.
     */
    @Override
    public void onBackPressed() {
        mController.OnCloseButtonClicked();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        switch (v.getId()) {
            case R.id.bh_current_actionplan_next_button:
            case R.id.bh_current_actionplan_next_button_with_text:
            case R.id.bh_current_actionplan_save_button:
                navigateNext();
                break;
            case R.id.bh_current_actionplan_back_button:
            case R.id.bh_current_actionplan_back_button_with_text:
                navigateBack();
                break;
            case R.id.bh_step_skip_button:
                showSkipEntryDialog();
                break;
        }
    }

    /**
     * The layout is chosen by app type before loadController, because loadView looks up views in
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing())
            setContentView(R.layout.bh_activity_actionplan_exec);
        else
            setContentView(R.layout.nonbh_activity_actionplan_exec);
        loadController();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    /**
     * Controller notifications are registered only while the activity is resumed, and are skipped
     * when loadController finished early.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mController != null)
            mController.UnRegisterNotifications();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mController != null)
            mController.RegisterNotifications();
    }
}
