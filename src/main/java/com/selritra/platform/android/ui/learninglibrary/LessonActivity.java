/*
 * Runs a lesson as a row of swipeable slides and, once the lesson ends, as a full-screen
 * completion popup, acting as the view that a LessonController drives. onCreate reads the launch
 * extras and builds a LessonController tied to either the DPP or the regular curriculum list
 * controller, then registers it with the application. loadUI then inflates the layout, wires the
 * header and page listener, and tells the controller the view is ready. The controller calls back
 * the public ILessonView methods to show slides, toggle Next, set the title, open dialogs or
 * finish. onDestroy dismisses the popup, unregisters the controller and drops view references.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.customviews.CirclePageIndicator;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.CurriculumListController;
import com.selritra.mobile.diabetes.controllers.DPPCurriculumListController;
import com.selritra.mobile.diabetes.controllers.LessonController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.QuizModel;
import com.selritra.mobile.diabetes.views.ILessonView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.meallogger.JSONHandler;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class LessonActivity extends DsmActivity implements ILessonView {
    /**
     * Intent extra holding the launch mode as an int, read with a default of 0. Mode 4 is handled
     * apart: it forces the regular curriculum controller even when DPP is enabled, and it forces
     * the fixed curriculum title.
     */
    public static final String INTENT_EXTRA_LAUNCH_MODE = "INTENT_EXTRA_LAUNCH_MODE";
    public static final String INTENT_EXTRA_LESSON_ID = "INTENT_EXTRA_LESSON_ID";
    public static final String INTENT_EXTRA_IS_DPP_SLEEP_VIEW = "INTENT_EXTRA_IS_DPP_SLEEP_VIEW";

    @Nullable
    private LessonController lessonController;
    /**
     * Assigned in loadUI, so the title and Next-button methods must only run after loadUI has
     * finished.
     */
    NavigationBar navigationBar;

    @Nullable
    private CirclePageIndicator pageIndicator;
    @Nullable
    private ImageView completionImage;
    @Nullable
    private CustomImageView closeIcon;
    @Nullable
    private TextView completionTitle;
    @Nullable
    private TextView completionContent;
    @Nullable
    private Button completionButton;
    @Nullable
    private PopupWindow completionPopup;
    @Nullable
    private AsyncTask<String, Void, Bitmap> bitmapTask;
    @Nullable
    private QuizModel quizModel;
    @Nullable
    private ViewPager viewPager;
    @Nullable
    private LessonViewPagerAdapter viewPagerAdapter;
    @Nullable
    private IWDObjectList slides;
    private int launchMode;
    /**
     * Becomes true in initController when the DPP curriculum is enabled and is never reset to
     * false afterwards.
     */
    private boolean dppEnabled = false;
    /**
     * Read from the "LESSON_NAME" extra. The value "-1" means no name, so the completion button
     * falls back to the text the controller supplies.
     */
    private String lessonName;
    private boolean isDppSleepView;

    /**
     * Fetches the shared base controller from the application's registry by its simple class name
     * and casts it, so that controller must already be registered under that key.
     */
    @NonNull
    public BaseController GetBaseController() {
        return (BaseController) this.mDsmApplication.getController(BaseController.class.getSimpleName());
    }

    @NonNull
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Nullable
    public Presenter GetPresenter() {
        return this.lessonController;
    }

    /**
     * Parses the JSON into a quiz list, keeps only its first item and caches it in quizModel
     * before returning it.
     */
    @Nullable
    public QuizModel GetQuizModel(@Nullable String json) {
        this.quizModel = (QuizModel) JSONHandler.getQuizModelList(json).GetItem(0);
        return this.quizModel;
    }

    public void HideCompletionMessageView() {
        PopupWindow popupWindow = this.completionPopup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the header title does not shift when
     * Next is hidden.
     */
    public void HideNextButton() {
        this.navigationBar.mRightButton.setVisibility(View.INVISIBLE);
    }

    /**
     * These three navigation targets all just finish this activity, which returns to whatever
     * activity sits below it on the back stack.
     */
    public void NavigateToCurriculumListView() {
        finish();
    }

    public void NavigateToHomeView() {
        finish();
    }

    public void NavigateToPreviousView() {
        finish();
    }

    /**
     * Lifecycle teardown, called from onDestroy after super. The mDsmApplication check skips all
     * of the cleanup when the application reference is missing.
     */
    public void OnDestroy() {
        if (this.mDsmApplication != null) {
            NavigationBar navBar = this.navigationBar;
            if (navBar != null) {
                navBar.OnDestroy();
            }
            AsyncTask<String, Void, Bitmap> asyncTask = this.bitmapTask;
            if (asyncTask != null && !asyncTask.isCancelled()) {
                this.bitmapTask.cancel(true);
                this.bitmapTask = null;
            }
            PopupWindow popupWindow = this.completionPopup;
            if (popupWindow != null && popupWindow.isShowing()) {
                this.completionPopup.dismiss();
            }
            // Unregistering the controller keeps later lookups by this name from finding a
            // controller that is bound to a destroyed view.
            this.mDsmApplication.removeController(LessonController.class.getSimpleName());
            this.lessonController = null;
            this.pageIndicator = null;
            this.viewPager = null;
            this.viewPagerAdapter = null;
            this.slides = null;
            this.completionImage = null;
            this.closeIcon = null;
            this.completionTitle = null;
            this.completionContent = null;
            this.completionButton = null;
            this.completionPopup = null;
            this.quizModel = null;
        }
    }

    /**
     * In launch mode 4 the title from the controller is ignored, and the fixed curriculum title is
     * shown instead.
     */
    public void SetNavigationBarTitle(@NonNull String title) {
        if (this.launchMode == 4) {
            this.navigationBar.setTitle(getResources().getString(R.string.CURRICULUM_TITLE));
        } else {
            this.navigationBar.setTitle(title);
        }
    }

    /**
     * Hides the slides, resets the system UI flags and the status bar colour, and inflates the
     * completion layout with no parent. It wires the close and main buttons, then shows the popup
     * 100 ms later. The posted runnable skips showing it if by then the activity is finishing or
     * destroyed.
     */
    public void ShowCompletionMessageView(@Nullable String titleHtml, @Nullable String titleSuffix, @Nullable String buttonText) {
        hideSlideShowView();
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(0);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.global_default_text_color));
        View completionView = View.inflate(this, R.layout.lesson_completion_message_view, null);
        ((RelativeLayout) completionView.findViewById(R.id.lesson_completion_message_relative_layout_for_itself)).setVisibility(View.VISIBLE);
        this.completionImage = (ImageView) completionView.findViewById(R.id.completion_message_image_view);
        this.closeIcon = (CustomImageView) completionView.findViewById(R.id.completion_message_close_icon);
        AccessibilityHandler.SetImportantForAccessibility(this.closeIcon, 1);
        AccessibilityHandler.setAccessibilityTextForImageView(this.closeIcon, getResources().getString(R.string.ACD_for_close_icon));
        this.closeIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LessonActivity.this.onCompletionCrossClick(view);
            }
        });
        LatoTextView latoTextView = (LatoTextView) completionView.findViewById(R.id.completion_message_keep_up_the_good_work);
        this.completionTitle = (TextView) completionView.findViewById(R.id.completion_message_title_text_view);
        this.completionContent = (TextView) completionView.findViewById(R.id.completion_message_content_text_view);
        this.completionButton = (Button) completionView.findViewById(R.id.completion_message_view_button);
        // A null or empty title shows the layout's fixed encouragement text. Otherwise the HTML
        // title and the suffix are joined with a space: "<b>Lesson 3</b>" with "done" gives
        // "Lesson 3 done".
        if (titleHtml == null || titleHtml.equals("")) {
            latoTextView.setVisibility(View.VISIBLE);
        } else {
            latoTextView.setVisibility(View.GONE);
            this.completionTitle.setText(String.format("%s %s", new Object[]{WebUtils.fromHtml(titleHtml), titleSuffix}));
        }
        // The button shows lessonName unless that is null or "-1", in which case it shows
        // buttonText. For example, lessonName "Sleep basics" with "Continue" gives "Sleep basics",
        // while "-1" gives "Continue". When buttonText is null, it is set as-is whatever
        // lessonName holds.
        if (buttonText != null) {
            String name = this.lessonName;
            if (name != null) {
                if (name.equals("-1")) {
                    this.completionButton.setText(buttonText);
                } else {
                    this.completionButton.setText(this.lessonName);
                }
            } else {
                this.completionButton.setText(buttonText);
            }
        } else {
            this.completionButton.setText(buttonText);
        }
        // For application type 3 the layout's own button styling is kept. Every other type gets
        // the active filled background and the theme's primary button text colour.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 3) {
            this.completionButton.setBackground(ContextCompat.getDrawable(this, R.drawable.global_active_filled_button));
            this.completionButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryButtonTextColor", R.attr.primaryButtonTextColor));
        }
        this.completionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LessonActivity.this.onCompletionButtonClick(view);
            }
        });
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!LessonActivity.this.isFinishing() && !LessonActivity.this.isDestroyed()) {
                    LessonActivity.this.showCompletionPopup(completionView);
                }
            }
        }, 100);
    }

    /**
     * Opens PopUpDialog with the SQL check turned off. The cast requires the concrete
     * DialogAttributes class, because it is put into the intent as a Parcelable. Its result
     * callback always triggers back navigation.
     */
    public void ShowDataNotAvailableDialog(@NonNull IDialogAttributes iDialogAttributes) {
        DialogAttributes dialogAttributes = (DialogAttributes) iDialogAttributes;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        this.backResultLauncher.launch(intent);
    }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity starts. Whatever the result code, it makes this the current
     * activity again and forwards a back click.
     */
    ActivityResultLauncher<Intent> backResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        public void onActivityResult(ActivityResult activityResult) {
            LessonActivity.this.mDsmApplication.setCurrentActivity(LessonActivity.this);
            LessonActivity.this.lessonController.OnBackButtonClick();
        }
    });
    /**
     * Forwards the OK action only when the dialog returns RESULT_OK (-1). Any other result only
     * restores this as the current activity.
     */
    ActivityResultLauncher<Intent> notificationResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        public void onActivityResult(ActivityResult activityResult) {
            LessonActivity.this.mDsmApplication.setCurrentActivity(LessonActivity.this);
            if (activityResult.getResultCode() == -1) {
                LessonActivity.this.lessonController.OnNotificationDialogOkButtonClick();
            }
        }
    });

    public void ShowLessonLaunchFailureDialog(@NonNull IDialogAttributes iDialogAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) iDialogAttributes);
        this.notificationResultLauncher.launch(intent);
    }

    /**
     * Each call sets the label again and replaces the click listener, so repeated calls do not
     * stack listeners.
     */
    public void ShowNextButton() {
        this.navigationBar.mRightButton.setVisibility(View.VISIBLE);
        this.navigationBar.mRightButton.setText(R.string.global_label_NEXT);
        this.navigationBar.mRightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LessonActivity.this.onNextClick(view);
            }
        });
    }

    /**
     * Started without a result launcher, so closing this dialog sends nothing back to the
     * controller.
     */
    public void ShowQuizErrorMessage(@NonNull IDialogAttributes iDialogAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) iDialogAttributes);
        startActivity(intent);
    }

    /**
     * Hides first, which also dismisses any completion popup, then shows the pager again. Storing
     * slides turns on slide-change forwarding in the page listener. The adapter gets the
     * controller and the sleep-view flag, and the indicator is reset to page 0. Needs loadUI to
     * have run.
     */
    public void ShowSlideShowView(@NonNull IWDObjectList iWDObjectList) {
        hideSlideShowView();
        this.viewPager.setVisibility(View.VISIBLE);
        this.pageIndicator.setVisibility(View.VISIBLE);
        this.slides = iWDObjectList;
        this.viewPagerAdapter = new LessonViewPagerAdapter(this, iWDObjectList, this.lessonController, this.isDppSleepView);
        this.viewPagerAdapter.updateDataSet();
        this.viewPager.setAdapter(this.viewPagerAdapter);
        this.pageIndicator.setViewPager(this.viewPager, 0);
    }

    /**
     * Does not call super, so the system back press does nothing on its own; the controller
     * decides the outcome.
     */
    public void onBackPressed() {
        this.lessonController.OnBackButtonClick();
    }

    private void loadUI() {
        setContentView(R.layout.lesson_view);

        this.navigationBar = findViewById(R.id.global_app_header);
        // With DPP enabled the title starts as a single space until the controller supplies one
        // through SetNavigationBarTitle.
        this.navigationBar.setTitle(AppSupportResource.IsDppCurriculumEnabled() ? " " : getResources().getString(R.string.CURRICULUM_TITLE));
        int titleWidth = (int) getResources().getDimension(R.dimen.global_header_title_width);
        int margin = (int) getResources().getDimension(R.dimen.global_default_margin_8px);
        int textSize = (int) getResources().getDimension(R.dimen.global_default_textSize_32px);
        Typeface typeface = TypefaceCache.get(getAssets(), 6);
        // -2 is WRAP_CONTENT for the height, and rule 13 with -1 is CENTER_IN_PARENT set to true,
        // which centres the fixed-width title in the header.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(titleWidth, -2);
        titleParams.addRule(13, -1);
        titleParams.setMarginStart(margin);
        titleParams.setMarginEnd(margin);

        this.navigationBar.mGnbTitle.setGravity(Gravity.CENTER);
        this.navigationBar.mGnbTitle.setEllipsize(TextUtils.TruncateAt.END);
        this.navigationBar.mGnbTitle.setMaxLines(1);
        this.navigationBar.mGnbTitle.setTextColor(getColor(R.color.global_default_text_color));
        this.navigationBar.mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.navigationBar.mGnbTitle.setTypeface(typeface);
        this.navigationBar.mGnbTitle.setLayoutParams(titleParams);

        this.navigationBar.mBackButton.setVisibility(View.VISIBLE);
        this.navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        this.navigationBar.mBackButton.setOnClickListener(v -> onBackClick(v));

        this.pageIndicator = findViewById(R.id.slideshow_lesson_circlepageindicator_for_viewpager);
        this.viewPager = findViewById(R.id.slideshow_lesson_viewpager);
        // Only onPageScrolled does work. It fires many times during a single drag, so the
        // controller may get the same position repeatedly. It does nothing until ShowSlideShowView
        // has stored slides.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (LessonActivity.this.slides != null) {
                    LessonActivity.this.lessonController.OnSlideChange(position);
                    LessonActivity.this.pageIndicator.notifyDataSetChanged();
                    LessonActivity.this.pageIndicator.setFillColor(LessonActivity.this.getColor(R.color.primary_text_color));
                }
            }

            public void onPageSelected(int position) {
            }
        });
        AccessibilityHandler.setAccessibilityTextForTextView(this.navigationBar.mBackButton, getString(R.string.ACD_for_back_button));
        // Called last, because the controller may call straight back into the views and the
        // navigation bar set up above.
        this.lessonController.OnViewLoaded();
    }

    /**
     * Besides hiding the pager and indicator, it dismisses any completion popup, so calls from
     * ShowSlideShowView and ShowCompletionMessageView both start from a clean state.
     */
    private void hideSlideShowView() {
        this.viewPager.setVisibility(View.GONE);
        this.pageIndicator.setVisibility(View.GONE);
        if (this.completionPopup != null) {
            this.completionPopup.dismiss();
        }
    }

    private void onCompletionCrossClick(View view) {
        this.lessonController.OnCompletionMessageCrossButtonClick();
    }

    /**
     * The analytics event is logged before the controller acts on the click.
     */
    private void onCompletionButtonClick(View view) {
        logCompletionEvent();
        this.lessonController.OnCompletionMessageButtonClick();
    }

    /**
     * Both sizes are MATCH_PARENT (-1) and the window is not focusable. It is anchored at offset
     * 0,0 with no gravity on the decor view. Accessibility focus is then pushed to the close icon
     * at a 500 interval.
     */
    private void showCompletionPopup(View view) {
        this.completionPopup = new PopupWindow(view, -1, -1, false);
        this.completionPopup.setOutsideTouchable(true);
        this.completionPopup.showAtLocation(getWindow().getDecorView(), 0, 0, 0);
        AccessibilityHandler.setForceFocusViewWithInterval(this.closeIcon, 500);
    }

    private void onNextClick(View view) {
        this.lessonController.OnNextButtonClick();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Outside mode 4, DPP mode takes the DPP list controller and passes null for the regular one;
     * otherwise the reverse. Both are fetched by simple class name. The new controller is
     * registered under its own name, which OnDestroy later removes.
     */
    private void initController(int mode, String lessonId) {
        if (AppSupportResource.IsDppCurriculumEnabled()) {
            this.dppEnabled = true;
        }
        if (this.dppEnabled && mode != 4) {
            DPPCurriculumListController dppCurriController = (DPPCurriculumListController) this.mDsmApplication.getController(DPPCurriculumListController.class.getSimpleName());
            this.lessonController = new LessonController(this, null, dppCurriController, mode, lessonId);
        } else {
            CurriculumListController curriculumListController = (CurriculumListController) this.mDsmApplication.getController(CurriculumListController.class.getSimpleName());
            this.lessonController = new LessonController(this, curriculumListController, null, mode, lessonId);
        }
        this.mDsmApplication.registerController(LessonController.class.getSimpleName(), this.lessonController);
    }

    /**
     * Sets the user property when at least one external id is non-null, then logs the completion
     * event tagged "Curriculum".
     */
    private void logCompletionEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "Curriculum");
        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());
        if (!(PreferenceUtils.getExternalAccountid() == null && PreferenceUtils.getExternalUserid() == null)) {
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        dsmAnalyticsUtils.logEvent("Resources_Curriculum_tutorial_complete", bundle);
    }

    /**
     * Mirrors logCompletionEvent but logs the begin event. It is called once from onCreate before
     * the intent extras are read.
     */
    private void logBeginEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "Curriculum");
        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());
        if (!(PreferenceUtils.getExternalAccountid() == null && PreferenceUtils.getExternalUserid() == null)) {
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        dsmAnalyticsUtils.logEvent("Resources_Curriculum_tutorial_begin", bundle);
    }

    /**
     * Finishes right away, with no controller or UI, when the SQL environment is lost. Otherwise
     * initController must come before loadUI, because loadUI ends by calling the controller.
     */
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (this.mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        logBeginEvent();
        Intent intent = getIntent();
        this.launchMode = intent.getIntExtra(INTENT_EXTRA_LAUNCH_MODE, 0);
        this.lessonName = intent.getStringExtra("LESSON_NAME");
        String stringExtra = intent.getStringExtra(INTENT_EXTRA_LESSON_ID);
        this.isDppSleepView = intent.getBooleanExtra(INTENT_EXTRA_IS_DPP_SLEEP_VIEW, false);

        initController(this.launchMode, stringExtra);
        loadUI();
    }

    /**
     * Calls super first, then the activity's own teardown in OnDestroy.
     */
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }
}
