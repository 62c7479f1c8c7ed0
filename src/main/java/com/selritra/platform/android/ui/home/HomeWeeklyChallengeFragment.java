/*
 * Renders the home screen's weekly challenge card as a RelativeLayout that a controller fills
 * through the IHomeWeeklyChallengeView callbacks. The constructor picks one of two controllers by
 * feature flags and registers it with the application. It then binds the inflated views and calls
 * that controller's OnViewLoaded, after which the Show methods build each section (blood glucose,
 * activity, sleep, meds, carbs, BP, weight, fruits, vegetables) from a linked header string and a
 * list of entries. Header and icon taps go back to a controller, and an info popup with a WebView
 * can be laid over the activity window. OnDestroy, which runs on detach, dismisses that popup and
 * drops every view and controller reference.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.collections.IBooleanList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeBpWeeklyGoalController;
import com.selritra.mobile.diabetes.controllers.HomeWeeklyChallengeController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.BgChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.BpWeeklyGoalModel;
import com.selritra.mobile.diabetes.viewmodel.CarbsChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.FruitsChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.LinkedString;
import com.selritra.mobile.diabetes.viewmodel.VegetabelsChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.WeightGoalModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.medication.MedicationSummaryModel;
import com.selritra.mobile.diabetes.views.IHomeWeeklyChallengeView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.message.Circle;
import com.selritra.platform.android.ui.message.CircleAngleAnimation;

/**
 * A RelativeLayout that the controllers drive through IHomeWeeklyChallengeView. As its own
 * OnClickListener it handles only two views: the info text and the close button of the info popup.
 * Every other click is wired to a lambda or method reference when its view is built.
 */
public class HomeWeeklyChallengeFragment extends RelativeLayout implements IHomeWeeklyChallengeView, View.OnClickListener {

    /**
     * bgPairLayout, bgPairLayout1 and bgPairLayout2 are the three rows ShowBgChallenge fills,
     * three tiles per row. The second and third rows are made visible only once the list reaches
     * them.
     */
    private LinearLayout bgPairLayout, bgPairLayout1, bgPairLayout2, fruitRecordLayout, vegetableRecordLayout, medsListLayout;
    private LinearLayout mealRecordLayout, activityTrackingLayout, sleepTrackingLayout;
    private LinearLayout bpLayout;
    private LinearLayout symptomsTrackerLayout;
    private LinearLayout weightLayout;
    private RelativeLayout sleepTrackingContainer, fruitsContainer, vegetablesContainer;
    private RelativeLayout activityTrackingContainer;
    private RelativeLayout bgRecordsContainer;
    private RelativeLayout carbsContainer;
    private RelativeLayout bpRecordsContainer;
    private RelativeLayout symptomsTrackerContainer;
    private RelativeLayout weightContainer;
    private RelativeLayout medsContainer;
    /**
     * flagImage is swapped to a fruits or a vegetables flag when those sections are shown for
     * today's task. If both sections run with isTodaysTask set, the later call decides the image.
     */
    private ImageView flagImage, activityTrackingImage, bgPairHeaderImage;
    /**
     * exerciseIcon is reassigned for every activity entry, so after ShowExerciseChallenge it
     * refers only to the last icon created.
     */
    private ImageView sleepTrackingImage, medicationImage, exerciseIcon;
    private TextView bgHeaderText, mealsHeaderText, activitySleepHeaderText, sleepHeaderText, medicationHeaderText,
            fruitsHeaderText, vegetablesHeaderText;
    private TextView bpHeaderText;
    /**
     * A single span instance is set on every section header. Its onClick tells the sections apart
     * only by the id of the TextView that received the tap.
     */
    private ClickableSpan headerClickSpan;
    private TextView symptomsHeaderText;
    private TextView weightHeaderText;
    private TextView headingText;
    private TextView infoText;
    /**
     * Null until the info screen is first shown. A new popup replaces it on each showing, and
     * OnDestroy dismisses and clears it.
     */
    public PopupWindow mWeeklyChallengeInfoDialog;
    /**
     * Host callbacks, used to restore the status bar colour after the popup closes and to supply
     * the navigation bar.
     */
    private final HomeTaskListAdapter.ClickListener clickListener;
    /**
     * The context passed to the constructor must be an Activity, because the cast there throws
     * otherwise. The window, the inflation, startActivity and the resource lookups all go through
     * this reference.
     */
    private final Activity activity;
    private final DsmApplication application;
    /**
     * True when HomeWeeklyChallengeController was created and false for
     * HomeBpWeeklyGoalController. After initController only the matching controller field is
     * non-null, and the header span relies on this flag to choose between them.
     */
    private boolean usesWeeklyController;

    /**
     * Order matters here. bindViews ends by calling the chosen controller's OnViewLoaded, so
     * initController must run first or that call would reach a null field. The inflated tree is
     * only added to this layout after both have finished.
     */
    public HomeWeeklyChallengeFragment(Context context, HomeTaskListAdapter.ClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        this.activity = (Activity) context;
        // Inflated with no parent and then added as this layout's only child. All view lookups are
        // made on this root rather than on the layout itself.
        View rootView = View.inflate(activity, R.layout.home_weekly_challenge_fragment, null);
        application = DsmApplication.getInstance();
        initController();
        bindViews(rootView);
        addView(rootView);
    }

    /**
     * Creates exactly one of the two controllers and registers it with the application under its
     * class name string. The other field stays null for this view's lifetime, and
     * usesWeeklyController records which one exists.
     */
    private void initController() {

        // Features 1029 and 1042 switch the view to the BP weekly goal controller
        if (AppSupportResource.isFeatureEnabled(1029) ||
                AppSupportResource.isFeatureEnabled(1042)) {
            bpWeeklyGoalController = new HomeBpWeeklyGoalController(this);
            application.registerController("HomeBpWeeklyGoalController", bpWeeklyGoalController);
            usesWeeklyController = false;
        } else {
            weeklyChallengeController = new HomeWeeklyChallengeController(this);
            application.registerController("HomeWeeklyChallengeController", weeklyChallengeController);
            usesWeeklyController = true;
        }


    }

    /**
     * Assigned in initController even though they are declared after it. At most one of the two is
     * non-null at a time, and OnDestroy clears both.
     */
    private HomeWeeklyChallengeController weeklyChallengeController;
    private HomeBpWeeklyGoalController bpWeeklyGoalController;

    /**
     * Looks up each section's header, container and row by id and builds the shared header span.
     * It then tells the active controller that the views are ready. The feature check at the end
     * repeats the one in initController, so the controller it calls is always the one that was
     * created.
     */
    private void bindViews(View rootView) {
        bgHeaderText = rootView.findViewById(R.id.bg_pair_header);
        headingText = rootView.findViewById(R.id.home_task_patient_journey_textview_for_title);
        mealsHeaderText = rootView.findViewById(R.id.meals_record_header);
        activitySleepHeaderText = rootView.findViewById(R.id.activity_sleep_header);
        sleepHeaderText = rootView.findViewById(R.id.sleep_tracking_header);
        medicationHeaderText = rootView.findViewById(R.id.medication_tracking_header);
        bpHeaderText = rootView.findViewById(R.id.bp_header);
        symptomsHeaderText = rootView.findViewById(R.id.symptoms_tracker_header);
        weightHeaderText = rootView.findViewById(R.id.weight_header);
        fruitsHeaderText = rootView.findViewById(R.id.fruits_record_header);
        vegetablesHeaderText = rootView.findViewById(R.id.vegetables_record_header);
        fruitsContainer = rootView.findViewById(R.id.relativelayout_for_fruits);
        vegetablesContainer = rootView.findViewById(R.id.relativelayout_for_vegetables);
        fruitRecordLayout = rootView.findViewById(R.id.linearlayout_for_fruit_record);
        vegetableRecordLayout = rootView.findViewById(R.id.linearlayout_for_vegetable_record);

        bgPairHeaderImage = rootView.findViewById(R.id.bg_pair_header_image_id);
        flagImage = rootView.findViewById(R.id.imageview_for_meals_record);
        medicationImage = rootView.findViewById(R.id.imageview_for_medication_tracking);
        activityTrackingImage = rootView.findViewById(R.id.imageview_for_activity_tracking);
        sleepTrackingImage = rootView.findViewById(R.id.imageview_for_sleep_tracking);
        activityTrackingLayout = rootView.findViewById(R.id.linearlayout_for_Activity_tracking);
        sleepTrackingLayout = rootView.findViewById(R.id.linearlayout_for_sleep_tracking);
        bgPairLayout = rootView.findViewById(R.id.linear_layout_for_bg_pair);
        bgPairLayout1 = rootView.findViewById(R.id.linear_layout_for_bg_pair1);
        bgPairLayout2 = rootView.findViewById(R.id.linear_layout_for_bg_pair2);
        activityTrackingContainer = rootView.findViewById(R.id.relativelayout_for_activity_tracking);
        bgRecordsContainer = rootView.findViewById(R.id.relativelayout_for_bg_records);
        sleepTrackingContainer = rootView.findViewById(R.id.relativelayout_for_sleep_tracking);
        mealRecordLayout = rootView.findViewById(R.id.linearlayout_for_meal_record);
        carbsContainer = rootView.findViewById(R.id.relativelayout_for_carbs);
        medsContainer = rootView.findViewById(R.id.relativelayout_for_meds);
        medsListLayout = rootView.findViewById(R.id.linearlayout_for_meds);

        infoText = rootView.findViewById(R.id.weekly_challenge_info_text);
        // Clicks on the info text reach onClick below, which hands them to the weekly challenge
        // controller.
        infoText.setOnClickListener(this);

        headerClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                // The span object is shared, so the id of the tapped TextView is the only thing
                // that tells which header was hit. A header whose id is not listed here does
                // nothing.
                if (view.getId() == R.id.bg_pair_header) {

                    // The BG header acts only under the weekly challenge controller; under the BP
                    // goal controller this tap is ignored.
                    if (usesWeeklyController) {
                        weeklyChallengeController.OnRecordBgLinkClick();
                    }
                } else if (view.getId() == R.id.meals_record_header) {

                    // Carbs, medication, activity and sleep headers exist under both controllers,
                    // so each checks the flag and forwards to the matching one.
                    if (usesWeeklyController) {
                        weeklyChallengeController.OnRecordCarbsLinkClick();
                    } else {
                        bpWeeklyGoalController.OnRecordCarbsLinkClick();
                    }
                } else if (view.getId() == R.id.medication_tracking_header) {

                    if (usesWeeklyController) {
                        weeklyChallengeController.OnMedsEntryLinkClick();
                    } else {
                        bpWeeklyGoalController.OnMedsEntryLinkClick();
                    }
                } else if (view.getId() == R.id.activity_sleep_header) {

                    if (usesWeeklyController) {
                        weeklyChallengeController.OnRecordActivityLinkClick();
                    } else {
                        bpWeeklyGoalController.OnRecordActivityLinkClick();
                    }
                } else if (view.getId() == R.id.sleep_tracking_header) {

                    if (usesWeeklyController) {
                        weeklyChallengeController.OnRecordSleepLinkClick();
                    } else {
                        bpWeeklyGoalController.OnRecordSleepLinkClick();

                    }

                } else if (view.getId() == R.id.bp_header) {

                    // BP, fruits, vegetables and weight headers act only under the BP goal
                    // controller. Fruits and vegetables share a single entry handler.
                    if (!usesWeeklyController) {
                            bpWeeklyGoalController.OnRecordBpLinkClick();

                    }
                } else if (view.getId() == R.id.fruits_record_header) {

                    if (!usesWeeklyController) {
                        bpWeeklyGoalController.OnFruitsOrVegetablesEntryLinkClick();
                    }
                } else if (view.getId() == R.id.vegetables_record_header) {

                    if (!usesWeeklyController) {
                        bpWeeklyGoalController.OnFruitsOrVegetablesEntryLinkClick();
                    }
                } else if (view.getId() == R.id.weight_header) {

                    if (!usesWeeklyController) {
                        bpWeeklyGoalController.OnRecordWeightLinkClick();
                    }
                }

            }

            // This override does not call super, so neither the default link colour nor the
            // underline is applied. The TextAppearanceSpan and bold StyleSpan set over the same
            // range give the linked words their look.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        bpRecordsContainer = rootView.findViewById(R.id.relativelayout_for_bp_records);
        bpLayout = rootView.findViewById(R.id.linear_layout_for_bp);

        symptomsTrackerContainer = rootView.findViewById(R.id.relativelayout_for_symptoms_tracker_records);
        weightContainer = rootView.findViewById(R.id.relativelayout_for_weight_records);
        symptomsTrackerLayout = rootView.findViewById(R.id.linear_layout_for_symptoms_tracker);

        weightLayout = rootView.findViewById(R.id.linear_layout_for_weight);

        // Runs last, after every field the Show methods touch has been bound, so the controller
        // can render any section straight away.
        if (AppSupportResource.isFeatureEnabled(1029) ||
                AppSupportResource.isFeatureEnabled(1042)) {
            bpWeeklyGoalController.OnViewLoaded();
        } else {
            weeklyChallengeController.OnViewLoaded();
        }
    }


    /**
     * GONE rather than INVISIBLE, so the hidden info text gives up its space in the layout as
     * well.
     */
    @Override
    public void ShowGetDetailsText(boolean show) {
        if (show)
        {
            infoText.setVisibility(View.VISIBLE);
        }
        else
        {
            infoText.setVisibility(GONE);
        }
    }

    /**
     * Builds and shows a full-window popup holding a WebView with the challenge description, a
     * fixed image, a bold title and a close button. It first changes the activity's status bar
     * colour. The dismiss listener hands the colour back to the host through
     * notifyStatusBarColorChange when the popup closes.
     */
    @Override
    public void ShowChallengeInformationView(String description) {
        Window window = activity.getWindow();
        // This colour stays in place until the popup is dismissed; the host listener is then asked
        // to set its own colour again.
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.global_pop_up_statusbar_color));
        View rootView = View.inflate(activity, R.layout.weekly_challenge_info_screen, null);
        RelativeLayout layoutForWeeklyChallengeInfo = rootView.findViewById(R.id.weekly_challenge_info_screen_relative_layout_for_itself);
        ImageView weeklyChallengeInfoImage = rootView.findViewById(R.id.weekly_challenge_info_screen_image_view);
        TextView weeklyChallengeInfoTitle = rootView.findViewById(R.id.weekly_challenge_info_screen_title_text_view);
        WebView webView;
        webView = rootView.findViewById(R.id.weekly_challenge_info_webview);
        webView.setVisibility(View.VISIBLE);
        // Transparent, so the popup layout shows behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        final WebSettings webSettings = webView.getSettings();
        // The callback only unboxes the result and discards it; safe browsing is then turned on in
        // the settings below.
        WebView.startSafeBrowsing(activity, success -> success.booleanValue());
        webSettings.setSafeBrowsingEnabled(true);
        // Sets the default text size of the page; the description is plain markup with no
        // stylesheet of its own.
        webSettings.setDefaultFontSize(16);
        String colored = "<font color=\"3d4456\">";
        // The description is placed between <ul> tags as it stands, so any <li> items must already
        // be in it. The whole list is wrapped in a single font element.
        String unorderedList = colored + "<ul>" + description + "</ul>" + "</font>";
        // A null base URL and history URL; the page comes straight from the string as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, unorderedList, "text/html", "utf-8", null);
        webView.getSettings().setAllowFileAccess(true);
        Button closeButton = rootView.findViewById(R.id.weekly_challenge_info_screen_close_button);
        // Full width and height of the window. It is created without focus and made focusable on
        // the next lines so it can take key and touch input.
        mWeeklyChallengeInfoDialog = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,false);
        mWeeklyChallengeInfoDialog.setOutsideTouchable(true);
        mWeeklyChallengeInfoDialog.setFocusable(true);
        // A background drawable is required for touches outside the content to dismiss the popup
        // together with setOutsideTouchable. The empty BitmapDrawable draws nothing.
        mWeeklyChallengeInfoDialog.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to the decor view, so the popup covers the whole activity window rather than
        // just this card.
        mWeeklyChallengeInfoDialog.showAtLocation(window.getDecorView(), Gravity.CENTER_VERTICAL, 0, 0);
        // Any dismissal runs this listener: the close button, a touch outside, the back key on
        // this focusable popup, or the dismiss in OnDestroy.
        mWeeklyChallengeInfoDialog.setOnDismissListener(() -> notifyStatusBarColorChange());
        // Content is filled in after showAtLocation; the popup shows these changes because its
        // views are live.
        layoutForWeeklyChallengeInfo.setVisibility(View.VISIBLE);
        weeklyChallengeInfoImage.setImageResource(R.drawable.paper_rocket_image);
        weeklyChallengeInfoTitle.setText(R.string.WEEKLY_CHALLENGE_INFO_SCREEN_TITLE);
        weeklyChallengeInfoTitle.setTypeface(Typeface.DEFAULT_BOLD);
        closeButton.setText(R.string.WEEKLY_CHALLENGE_INFO_SCREEN_CLOSE_BUTTON_TEXT);
        // Reuses this class as the listener; onClick tells the close button apart by its id and
        // dismisses the popup.
        closeButton.setOnClickListener(this);
    }

    /**
     * Opens PopUpDialog as its own activity with the dialog attributes as an extra, instead of
     * drawing anything in this card.
     */
    @Override
    public void ShowBgChallengeInformationView(IDialogAttributes dialogAttributes) {

        // Only DialogAttributes instances are accepted; any other IDialogAttributes implementation
        // makes this cast throw ClassCastException.
        DialogAttributes dialogAttributes1 = (DialogAttributes) dialogAttributes;
        Intent intent = new Intent(activity, PopUpDialog.class);
        // CLEAR_TOP with SINGLE_TOP means that if PopUpDialog is already on top of the task, the
        // existing instance gets the intent instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The receiving activity has to read the same "DialogAttributes" key to get the attributes
        // back.
        intent.putExtra("DialogAttributes", dialogAttributes1);
        activity.startActivity(intent);
    }

    /**
     * Builds one tile per BG entry from bg_pair_layout and places the tiles in rows of three. Each
     * tile shows either a paired layout (two drops with a food or sleep icon) or a single-drop
     * layout. completedStatus chooses which icons are filled and which stay enabled. isTodaysTask
     * and isPastDateSupport are not read here.
     */
    @Override
    public void ShowBgChallenge(LinkedString linkedString, IWDObjectList bgChallengeList,
                                boolean isTodaysTask, boolean isPastDateSupport) {
        // An empty list hides the whole section and leaves the header text untouched.
        if (bgChallengeList.Count() == 0) {
            bgRecordsContainer.setVisibility(View.GONE);
            return;
        }

        // The same three spans cover startIndex to endIndex: the active text style, bold and the
        // shared click span. EXCLUSIVE_EXCLUSIVE keeps each span from growing if text is inserted
        // at its edges.
        Spannable text = new SpannableString(linkedString.content);
        text.setSpan(new TextAppearanceSpan(activity, R.style.ActiveTextStyle), linkedString.startIndex,
                linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(headerClickSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the TextView forward taps to a ClickableSpan; without
        // it the header would not react.
        bgHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
        bgHeaderText.setText(text);
        for (int index = 0; index < bgChallengeList.Count(); index++) {
            BgChallengeModel bgChallengeModel = (BgChallengeModel) bgChallengeList.GetItem(index);
            // Set on every pass, but only matters on the first; the container is shown only once
            // there is at least one tile.
            bgRecordsContainer.setVisibility(View.VISIBLE);
            LinearLayout viewForBgPair = (LinearLayout) inflate(activity, R.layout.bg_pair_layout, null);

            // A width of 0 with weight 1.0 splits each row evenly among its tiles. With three
            // tiles in a row each gets a third of the width; a row holding one tile gives that
            // tile the full width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

            viewForBgPair.setLayoutParams(layoutParams);
            ImageView preMealRecordIcon = viewForBgPair.findViewById(R.id.blood_drop1);
            ImageView postMealRecordIcon = viewForBgPair.findViewById(R.id.blood_drop2);
            ImageView mealRecordIcon = viewForBgPair.findViewById(R.id.fork_image);
            TextView mealType = viewForBgPair.findViewById(R.id.bg_pair_meal_type);
            RelativeLayout mealLayout = viewForBgPair.findViewById(R.id.relativelayout_for_paired_bg);
            LinearLayout singleBgLayout = viewForBgPair.findViewById(R.id.weekly_challenge_single_pair_layout);
            ImageView singleMealRecordIcon = singleBgLayout.findViewById(R.id.bg_pair_drop_image);
            TextView singleMealType = singleBgLayout.findViewById(R.id.meal_type);
            // Every clickable part carries activityTypeId as its tag. The click handlers read the
            // tag back with an (int) cast, so it must be an Integer once boxed.
            preMealRecordIcon.setTag(bgChallengeModel.activityTypeId);
            preMealRecordIcon.setOnClickListener(view -> handleBeforeMealBgIconClick(view));
            postMealRecordIcon.setTag(bgChallengeModel.activityTypeId);
            postMealRecordIcon.setOnClickListener(view -> handleAfterMealBgIconClick(view));
            mealRecordIcon.setTag(bgChallengeModel.activityTypeId);
            mealRecordIcon.setOnClickListener(view -> handleBgPairFoodOrSleepIconClick(view));
            singleBgLayout.setTag(bgChallengeModel.activityTypeId);
            singleBgLayout.setOnClickListener(view -> handleBgIconClick(view));
            // Paired entries use the two-drop layout with a middle icon. Unpaired entries use
            // either the single-drop layout or, for sleep entries, the paired layout with a sleep
            // image on one side.
            if (bgChallengeModel.isPaired) {
                mealType.setText(bgChallengeModel.activity);
                if (bgChallengeModel.isMealEntry) {
                    // With the food icon showing, the statuses give these results. Status 1 leaves
                    // all three icons empty and enabled. Statuses 2 and 3 fill one drop, and 3
                    // also fills and disables the food icon. Status 4 fills both drops but leaves
                    // food open. Status 5 fills and disables all three.
                    if (bgChallengeModel.shouldMealIconBeVisible) {
                        if (bgChallengeModel.completedStatus == 1) {
                            preMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                            postMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                            mealRecordIcon.setImageResource(R.drawable.challenges_food_empty);
                            preMealRecordIcon.setEnabled(true);
                            postMealRecordIcon.setEnabled(true);
                            mealRecordIcon.setEnabled(true);
                        } else if (bgChallengeModel.completedStatus == 2) {
                            // The post reading is checked first. If both BGValues are above zero,
                            // only the post drop is drawn filled. For example, pre 110 and post 0
                            // fill the pre drop and disable it, while the post drop stays empty
                            // and tappable. If neither value is above zero, both drops keep the
                            // images and enabled state of the inflated layout.
                            if ((bgChallengeModel.taggedBgPairModel.postBgEntry).BGValue > 0) {
                                preMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                                postMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                preMealRecordIcon.setEnabled(true);
                                postMealRecordIcon.setEnabled(false);
                            } else if ((bgChallengeModel.taggedBgPairModel.preBgEntry).BGValue > 0) {
                                preMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                postMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                                preMealRecordIcon.setEnabled(false);
                                postMealRecordIcon.setEnabled(true);
                            }
                            mealRecordIcon.setImageResource(R.drawable.challenges_food_empty);
                            mealRecordIcon.setEnabled(true);
                        } else if (bgChallengeModel.completedStatus == 3) {
                            if ((bgChallengeModel.taggedBgPairModel.postBgEntry).BGValue > 0) {
                                preMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                                postMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                preMealRecordIcon.setEnabled(true);
                                postMealRecordIcon.setEnabled(false);
                            } else if ((bgChallengeModel.taggedBgPairModel.preBgEntry).BGValue > 0) {
                                preMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                postMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                                preMealRecordIcon.setEnabled(false);
                                postMealRecordIcon.setEnabled(true);
                            }
                            // This is the only difference from status 2 in this branch: the food
                            // icon is filled and can no longer be tapped.
                            mealRecordIcon.setImageResource(R.drawable.challenges_food_filled);
                            mealRecordIcon.setEnabled(false);
                        } else if (bgChallengeModel.completedStatus == 4) {
                            preMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            postMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            mealRecordIcon.setImageResource(R.drawable.challenges_food_empty);
                            preMealRecordIcon.setEnabled(false);
                            postMealRecordIcon.setEnabled(false);
                            mealRecordIcon.setEnabled(true);

                        } else if (bgChallengeModel.completedStatus == 5) {
                            preMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            postMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            mealRecordIcon.setImageResource(R.drawable.challenges_food_filled);
                            preMealRecordIcon.setEnabled(false);
                            postMealRecordIcon.setEnabled(false);
                            mealRecordIcon.setEnabled(false);
                        }
                    } else {
                        // Without the food icon only statuses 1 and 5 are drawn, and the middle
                        // icon is disabled in both. Any other status leaves the images from the
                        // inflated layout.
                        if (bgChallengeModel.completedStatus == 1) {
                            preMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                            postMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                            preMealRecordIcon.setEnabled(true);
                            postMealRecordIcon.setEnabled(true);
                            mealRecordIcon.setEnabled(false);
                        } else if (bgChallengeModel.completedStatus == 5) {
                            preMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            postMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            preMealRecordIcon.setEnabled(false);
                            postMealRecordIcon.setEnabled(false);
                            mealRecordIcon.setEnabled(false);

                        }
                    }
                } else {
                    // Mirrors the meal branch with sleep images in the middle. Statuses 1, 2, 4
                    // and 5 have branches, but 3 does not, so a status of 3 leaves the layout's
                    // default images.
                    if (bgChallengeModel.shouldSleepIconBeVisible) {
                        if (bgChallengeModel.completedStatus == 1) {
                            preMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                            postMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                            mealRecordIcon.setImageResource(R.drawable.challenges_sleep_empty);
                            preMealRecordIcon.setEnabled(true);
                            postMealRecordIcon.setEnabled(true);
                            mealRecordIcon.setEnabled(true);
                        } else if (bgChallengeModel.completedStatus == 2) {
                            // As in the meal branch, the post value wins when both readings are
                            // above zero.
                            if ((bgChallengeModel.taggedBgPairModel.postBgEntry).BGValue > 0) {
                                preMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                                postMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                preMealRecordIcon.setEnabled(true);
                                postMealRecordIcon.setEnabled(false);
                            } else if ((bgChallengeModel.taggedBgPairModel.preBgEntry).BGValue > 0) {
                                preMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                postMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                                preMealRecordIcon.setEnabled(false);
                                postMealRecordIcon.setEnabled(true);
                            }
                            mealRecordIcon.setImageResource(R.drawable.challenges_sleep_empty);
                            mealRecordIcon.setEnabled(true);
                        } else if (bgChallengeModel.completedStatus == 4) {
                            preMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            postMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            mealRecordIcon.setImageResource(R.drawable.challenges_sleep_empty);
                            preMealRecordIcon.setEnabled(false);
                            postMealRecordIcon.setEnabled(false);
                            mealRecordIcon.setEnabled(true);

                        } else if (bgChallengeModel.completedStatus == 5) {
                            preMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            postMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            mealRecordIcon.setImageResource(R.drawable.challenges_sleep_filled);
                            preMealRecordIcon.setEnabled(false);
                            postMealRecordIcon.setEnabled(false);
                            mealRecordIcon.setEnabled(false);
                        }

                    } else {
                        // Same as the meal case without its icon: only statuses 1 and 5 change
                        // anything, and the middle icon is disabled in both.
                        if (bgChallengeModel.completedStatus == 1) {
                            preMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                            postMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                            preMealRecordIcon.setEnabled(true);
                            postMealRecordIcon.setEnabled(true);
                            mealRecordIcon.setEnabled(false);
                        } else if ((bgChallengeModel.completedStatus == 5)) {
                            preMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            postMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            preMealRecordIcon.setEnabled(false);
                            postMealRecordIcon.setEnabled(false);
                            mealRecordIcon.setEnabled(false);
                        }
                    }
                }
            } else {
                // An unpaired meal entry swaps the paired layout for the single-drop layout and
                // labels it with the activity text. Status 1 leaves the drop empty and tappable,
                // and status 5 fills it and disables the tap.
                if (bgChallengeModel.isMealEntry) {
                    singleBgLayout.setVisibility(View.VISIBLE);
                    mealLayout.setVisibility(View.GONE);
                    singleMealType.setText(bgChallengeModel.activity);
                    if (bgChallengeModel.completedStatus == 1) {
                        singleMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                        singleBgLayout.setEnabled(true);
                    } else if (bgChallengeModel.completedStatus == 5) {
                        singleMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                        singleBgLayout.setEnabled(false);
                    }
                } else {
                    // An unpaired sleep entry keeps the paired layout. Its first icon shows a
                    // sleep image and its second a BG drop, while the middle icon is disabled.
                    // Taps on the first icon still reach handleBeforeMealBgIconClick. Status 4
                    // fills only the drop and leaves the sleep image open; status 5 fills both.
                    if (bgChallengeModel.shouldSleepIconBeVisible) {
                        mealType.setText(bgChallengeModel.activity);
                        if (bgChallengeModel.completedStatus == 1) {
                            preMealRecordIcon.setImageResource(R.drawable.challenges_sleep_empty);
                            postMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                            preMealRecordIcon.setEnabled(true);
                            postMealRecordIcon.setEnabled(true);
                            mealRecordIcon.setEnabled(false);
                        } else if (bgChallengeModel.completedStatus == 4) {
                            preMealRecordIcon.setImageResource(R.drawable.challenges_sleep_empty);
                            postMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            preMealRecordIcon.setEnabled(true);
                            postMealRecordIcon.setEnabled(false);
                            mealRecordIcon.setEnabled(false);
                        } else if (bgChallengeModel.completedStatus == 5) {
                            preMealRecordIcon.setImageResource(R.drawable.challenges_sleep_filled);
                            postMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            preMealRecordIcon.setEnabled(false);
                            postMealRecordIcon.setEnabled(false);
                            mealRecordIcon.setEnabled(false);
                        }
                    } else {
                        // Any other unpaired entry falls back to the single-drop layout, with the
                        // same status 1 and status 5 handling as the meal case.
                        singleBgLayout.setVisibility(View.VISIBLE);
                        singleMealType.setText(bgChallengeModel.activity);
                        mealLayout.setVisibility(View.GONE);
                        if (bgChallengeModel.completedStatus == 1) {
                            singleMealRecordIcon.setImageResource(R.drawable.challenges_bg_empty);
                            singleBgLayout.setEnabled(true);
                        } else if (bgChallengeModel.completedStatus == 5) {
                            singleMealRecordIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                            singleBgLayout.setEnabled(false);
                        }
                    }
                }
            }

            // Tiles 0 to 2 go into the first row, 3 to 5 into the second and every later tile into
            // the third. For example, seven entries give rows of 3, 3 and 1, and the third row
            // then has no cap.
            if (index < 3) {
                bgPairLayout.addView(viewForBgPair);
            } else if (index < 6) {
                bgPairLayout1.setVisibility(View.VISIBLE);
                bgPairLayout1.addView(viewForBgPair);
            } else {
                bgPairLayout2.setVisibility(View.VISIBLE);
                bgPairLayout2.addView(viewForBgPair);
            }
        }
    }


    /**
     * Starts a 100 ms CircleAngleAnimation on the given Circle. The only caller here passes
     * mPercentage * 3.6, which maps a range of 0 to 100 onto 0 to 360. For example, 25 becomes 90.
     */
    public void animateCircle(Circle circle, double percentage) {
        Animation animation = new CircleAngleAnimation(circle, percentage);
        animation.setDuration(100);
        circle.startAnimation(animation);
    }

    /**
     * Adds one 60px-square activity icon per boolean in the list. A true entry shows the filled
     * image and is disabled; a false one stays empty and tappable. Every icon calls the same
     * handler, so the tapped position is not passed on.
     */
    @Override
    public void ShowExerciseChallenge(LinkedString linkedString, IBooleanList activityList, boolean isTodaysTask) {
        // An empty list hides the section and returns before the header is set.
        if (activityList.Count() == 0) {
            activityTrackingContainer.setVisibility(View.GONE);
            return;
        }

        Spannable text = new SpannableString(linkedString.content);
        text.setSpan(new TextAppearanceSpan(activity, R.style.ActiveTextStyle), linkedString.startIndex,
                linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(headerClickSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Setting the movement method after the text has the same effect as setting it before: the
        // span still receives taps.
        activitySleepHeaderText.setText(text);
        activitySleepHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
        activityTrackingContainer.setVisibility(View.VISIBLE);
        for (int index = 0; index < activityList.Count(); index++) {
            boolean isExerciseComplete = activityList.GetItem(index);

            exerciseIcon = new ImageView(activity);
            exerciseIcon.setOnClickListener(view -> {
                handleActivityLinkClick(view);
            });
            LinearLayout.LayoutParams params;
            // getDimension returns pixels as a float; the cast truncates it, and the same size is
            // used for width and height.
            params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.global_default_height_60px),
                    (int) getResources().getDimension(R.dimen.global_default_height_60px));
            exerciseIcon.setLayoutParams(params);

            // Feature 1028 only changes the side margins here. Both branches write to the params
            // object already held by the icon, so the margins apply at its next layout.
            if (!AppSupportResource.isFeatureEnabled(1028)) {
                params.setMarginEnd((int) getResources().getDimension(R.dimen.global_popup_content_textSize));
                params.setMarginStart((int) getResources().getDimension(R.dimen.global_popup_content_textSize));
            }else {
                params.setMarginEnd((int) getResources().getDimension(R.dimen.mhi_my_team_provider_name_margin_bottom));
                params.setMarginStart((int) getResources().getDimension(R.dimen.mhi_my_team_provider_name_margin_bottom));
            }
            // A disabled view gets no click callbacks, so a completed day cannot be recorded again
            // from here.
            if (isExerciseComplete) {
                exerciseIcon.setImageResource(R.drawable.challenges_activity_filled);
                exerciseIcon.setEnabled(false);
            } else {
                exerciseIcon.setImageResource(R.drawable.challenges_activity_empty);
                exerciseIcon.setEnabled(true);
            }
            activityTrackingLayout.addView(exerciseIcon);
        }
    }

    /**
     * Draws the BP section from a BpWeeklyGoalModel. First one single_bg_layout tile is added for
     * each morning status, then one for each evening status, all into bpLayout. A null model hides
     * the section.
     */
    @Override
    public void ShowBpChallenge(LinkedString linkedString, BpWeeklyGoalModel bpWeeklyGoalModel, boolean isTodaysTask) {
        if (bpWeeklyGoalModel == null) {
            bpRecordsContainer.setVisibility(View.GONE);
            return;
        }
        bpRecordsContainer.setVisibility(View.VISIBLE);
        Spannable text = new SpannableString(linkedString.content);
        text.setSpan(new TextAppearanceSpan(activity, R.style.ActiveTextStyle), linkedString.startIndex,
                linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(headerClickSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bpHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
        bpHeaderText.setText(text);

        // Each tile is labelled with the model's morning entry type. A filled image and a disabled
        // tile mark a status that is true.
        for (int index = 0; index < bpWeeklyGoalModel.mBpMorningListToShowFillingStatus.Count(); index++) {
            LinearLayout viewForBgPair = (LinearLayout) inflate(activity, R.layout.single_bg_layout, null);

            // getDimension gives pixels, so the name aside, paddingDp is a pixel value, truncated
            // to int.
            int paddingDp = (int) activity.getResources().getDimension(R.dimen.global_popup_content_textSize);
            LinearLayout.LayoutParams layoutParams;
            // With more than one tile, each gets an equal share of the width through weight 1.0.
            // With exactly one tile, it wraps its content and gets paddingDp as its left and right
            // margins instead.
            if (bpWeeklyGoalModel.mBpMorningListToShowFillingStatus.Count() > 1) {
                layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            } else {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(paddingDp, 0, paddingDp, 0);
            }
            // Every morning tile triggers the same BP link click; the tile's position is not
            // passed to the controller.
            viewForBgPair.setOnClickListener(this::onMorningBpClick);
            viewForBgPair.setLayoutParams(layoutParams);
            ImageView bpDrop = viewForBgPair.findViewById(R.id.bg_pair_drop_image);
            TextView title = viewForBgPair.findViewById(R.id.meal_type);
            title.setText(bpWeeklyGoalModel.entryChallengeTypeMorning);
            bpLayout.addView(viewForBgPair);
            if (bpWeeklyGoalModel.mBpMorningListToShowFillingStatus.GetItem(index)) {

                bpDrop.setImageResource(R.drawable.challenges_bp_filled);
                viewForBgPair.setEnabled(false);
            } else {
                bpDrop.setImageResource(R.drawable.challenges_bp_empty);
                viewForBgPair.setEnabled(true);
            }
        }

        // Evening tiles are added after all morning tiles, so they follow them in bpLayout. The
        // layout rules and click handling are the same as for morning tiles.
        for (int index = 0; index < bpWeeklyGoalModel.mBpEveningListToShowFillingStatus.Count(); index++) {
            LinearLayout viewForBgPair = (LinearLayout) inflate(activity, R.layout.single_bg_layout, null);

            int paddingDp = (int) activity.getResources().getDimension(R.dimen.global_popup_content_textSize);
            LinearLayout.LayoutParams layoutParams;
            if (bpWeeklyGoalModel.mBpEveningListToShowFillingStatus.Count() > 1) {
                layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            } else {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(paddingDp, 0, paddingDp, 0);
            }
            viewForBgPair.setOnClickListener(this::onEveningBpClick);
            viewForBgPair.setLayoutParams(layoutParams);
            ImageView bpDrop = viewForBgPair.findViewById(R.id.bg_pair_drop_image);
            TextView title = viewForBgPair.findViewById(R.id.meal_type);
            title.setText(bpWeeklyGoalModel.entryChallengeTypeEvening);
            bpLayout.addView(viewForBgPair);
            if (bpWeeklyGoalModel.mBpEveningListToShowFillingStatus.GetItem(index)) {

                bpDrop.setImageResource(R.drawable.challenges_bp_filled);
                viewForBgPair.setEnabled(false);
            } else {
                bpDrop.setImageResource(R.drawable.challenges_bp_empty);
                viewForBgPair.setEnabled(true);
            }
        }
    }


    /**
     * Adds one 60px-square sleep icon per boolean in the list. Filled icons are disabled and empty
     * ones stay tappable. Unlike activity icons, the side margins here do not depend on feature
     * 1028.
     */
    @Override
    public void ShowSleepChallenge(LinkedString linkedString, IBooleanList activityList, boolean isTodaysTask) {

        // An empty list hides the section and skips the header.
        if (activityList.Count() == 0) {
            sleepTrackingContainer.setVisibility(View.GONE);
            return;
        }
        Spannable text = new SpannableString(linkedString.content);
        text.setSpan(new TextAppearanceSpan(activity, R.style.ActiveTextStyle), linkedString.startIndex,
                linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(headerClickSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sleepHeaderText.setText(text);
        sleepHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
        for (int index = 0; index < activityList.Count(); index++) {
            int cellSize = (int) getResources().getDimension(R.dimen.global_default_height_60px);
            int cellHeight = (int) getResources().getDimension(R.dimen.global_default_height_60px);

            // The container is shown from inside the loop, so it only appears once there is at
            // least one entry.
            sleepTrackingContainer.setVisibility(View.VISIBLE);
            boolean isSleepCompleted = activityList.GetItem(index);

            ImageView sleepImage = new ImageView(activity);
            // All sleep icons share handleSleepLinkClick, which picks a controller by feature
            // 1028.
            sleepImage.setOnClickListener(view -> handleSleepLinkClick(view));
            LinearLayout.LayoutParams params;
            params = new LinearLayout.LayoutParams(cellSize, cellHeight);
            params.setMarginEnd((int) getResources().getDimension(R.dimen.mhi_my_team_provider_name_margin_bottom));
            params.setMarginStart((int) getResources().getDimension(R.dimen.mhi_my_team_provider_name_margin_bottom));
            sleepImage.setLayoutParams(params);
            if (isSleepCompleted) {
                sleepImage.setImageResource(R.drawable.challenges_sleep_filled);
                sleepImage.setEnabled(false);
            } else {
                sleepImage.setImageResource(R.drawable.challenges_sleep_empty);
                sleepImage.setEnabled(true);
            }
            sleepTrackingLayout.addView(sleepImage);
        }
    }


    /**
     * Left empty: the week-day form of the sleep challenge draws nothing in this view.
     */
    @Override
    public void ShowSleepChallengeWithWeekDay(LinkedString linkedString, IWDObjectList sleepChallengeList, boolean isTodaysTask) {
    }

    /**
     * Left empty, like the sleep version above.
     */
    @Override
    public void ShowExerciseChallengeWithWeekDay(LinkedString linkedString, IWDObjectList exerciseChallengeList, boolean isTodaysTask) {
    }

    /**
     * Fills the meds row from a list of MedicationSummaryModel, one per day. It reuses the
     * children already present in medsListLayout instead of inflating new ones. Each child shows
     * the day text and a pill image, plus an arc animation for days that are part done.
     */
    @Override
    public void ShowMedsChallenge(LinkedString linkedString, IWDObjectList medsChallengeList, boolean isTodaysTask) {
        // An empty list hides the whole meds section.
        if (medsChallengeList.Count() == 0) {
            medsContainer.setVisibility(View.GONE);
            return;
        }
        medsContainer.setVisibility(View.VISIBLE);
        // The list is shown here again because ShowMedsChallengeView hides it.
        medsListLayout.setVisibility(View.VISIBLE);
        Spannable text = new SpannableString(linkedString.content);
        text.setSpan(new TextAppearanceSpan(activity, R.style.ActiveTextStyle), linkedString.startIndex,
                linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(headerClickSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        medicationHeaderText.setText(text);
        medicationHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
        for (int index = 0; index < medsChallengeList.Count(); index++) {
            MedicationSummaryModel currentDayMedication = (MedicationSummaryModel) medsChallengeList.GetItem(index);
            // The layout must already hold at least as many children as the list has items,
            // because getChildAt returns null for an index past the end.
            View view = medsListLayout.getChildAt(index);
            // The index tag is passed to the controller by handleMedsEntryClick.
            view.setTag(index);
            view.setOnClickListener(this::handleMedsEntryClick);
            ImageView medImage = view.findViewById(R.id.med_summary_image_view);
            Circle editCircle;
            editCircle = view.findViewById(R.id.circle);
            TextView dayTextView = view.findViewById(R.id.med_summary_day);
            dayTextView.setText(currentDayMedication.mDayOfTheWeek);
            // A percentage of 0 or less shows the empty image and stays tappable. A percentage of
            // 100 or more shows the filled image and is disabled. Anything in between shows the
            // image without pills and animates the arc. For example, 40 becomes 144 degrees and
            // the day stays tappable.
            if (currentDayMedication.mPercentage <= 0) {
                medImage.setImageResource(R.drawable.med_summary_empty);
                view.setEnabled(true);
            } else if (currentDayMedication.mPercentage >= 100) {
                medImage.setImageResource(R.drawable.med_summary_filled);
                view.setEnabled(false);
            } else {
                medImage.setImageResource(R.drawable.med_summary_empty_without_pills);
                animateCircle(editCircle, currentDayMedication.mPercentage * 3.6);
                view.setEnabled(true);
            }
        }
    }

    /**
     * Adds one check tile per CarbsChallengeModel, inflated from
     * weekly_challenge_item_view_for_meals, into mealRecordLayout. ShowHFCarbsChallenge uses the
     * same container and row.
     */
    @Override
    public void ShowCarbsChallenge(LinkedString linkedString, IWDObjectList carbsChallengeList, boolean isTodaysTask) {
        if (carbsChallengeList.Count() == 0) {
            carbsContainer.setVisibility(View.GONE);
            return;
        }
        Spannable text = new SpannableString(linkedString.content);
        text.setSpan(new TextAppearanceSpan(activity, R.style.ActiveTextStyle), linkedString.startIndex,
                linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(headerClickSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mealsHeaderText.setText(text);
        mealsHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
        for (int index = 0; index < carbsChallengeList.Count(); index++) {
            CarbsChallengeModel carbsChallengeModel = (CarbsChallengeModel) carbsChallengeList.GetItem(index);
            carbsContainer.setVisibility(View.VISIBLE);
            RelativeLayout mealRecordLayoutNew = (RelativeLayout) inflate(activity, R.layout.weekly_challenge_item_view_for_meals, null);
            ImageView iconDrop = mealRecordLayoutNew.findViewById(R.id.tick_for_day);
            TextView dayTitle = mealRecordLayoutNew.findViewById(R.id.text_for_day);
            // With feature 1028 the tile shows its day label. Without it, the tick icon is resized
            // to 60px and given side margins, and the day text is left as the layout has it.
            if (AppSupportResource.isFeatureEnabled(1028)) {
                dayTitle.setText(carbsChallengeModel.dayOfWeek);
            } else {
                RelativeLayout.LayoutParams layoutParams;

                layoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.global_default_height_60px),
                        (int) getResources().getDimension(R.dimen.global_default_height_60px));

                iconDrop.setLayoutParams(layoutParams);

                // The margins are set on the params object that the icon already holds, so they
                // still apply at its next layout.
                layoutParams.setMarginEnd((int) getResources().getDimension(R.dimen.global_popup_content_textSize));
                layoutParams.setMarginStart((int) getResources().getDimension(R.dimen.global_popup_content_textSize));
            }

            // A completed day is drawn filled and its tile disabled, so the click listener added
            // below only fires for open days.
            if (carbsChallengeModel.isCompleted) {
                iconDrop.setImageResource(R.drawable.challenges_check_filled);
                mealRecordLayoutNew.setEnabled(false);
            } else {
                iconDrop.setImageResource(R.drawable.challenges_check_empty);
                mealRecordLayoutNew.setEnabled(true);
            }
            // The index tag is read back in handleCarbIconClick through the captured parent
            // layout.
            mealRecordLayoutNew.setTag(index);
            mealRecordLayoutNew.setOnClickListener(view -> handleCarbIconClick(mealRecordLayoutNew, view));
            mealRecordLayout.addView(mealRecordLayoutNew);
        }
    }

    /**
     * With feature 1028 the weekly challenge controller gets the tapped row's index. Otherwise the
     * BP goal controller's general carbs link is used and the index is dropped.
     */
    private void handleCarbIconClick(RelativeLayout parentLayout, View view) {
        if(AppSupportResource.isFeatureEnabled(1028)){
            weeklyChallengeController.OnRecordCarbIconClick((int) parentLayout.getTag());
        }else {
            bpWeeklyGoalController.OnRecordCarbsLinkClick();
        }
    }

    /**
     * Boolean form of the carbs section. It fills the same carbsContainer and mealRecordLayout as
     * ShowCarbsChallenge with one check tile per entry. Every tile calls the BP goal controller
     * without its index.
     */
    @Override
    public void ShowHFCarbsChallenge(LinkedString linkedString, IBooleanList hfCarbsChallengeList, boolean isTodaysTask) {
        if (hfCarbsChallengeList.Count() == 0) {
            carbsContainer.setVisibility(View.GONE);
            return;
        }
        Spannable text = new SpannableString(linkedString.content);
        text.setSpan(new TextAppearanceSpan(activity, R.style.ActiveTextStyle), linkedString.startIndex,
                linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(headerClickSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mealsHeaderText.setText(text);
        mealsHeaderText.setMovementMethod(LinkMovementMethod.getInstance());

        for (int index = 0; index < hfCarbsChallengeList.Count(); index++) {
            carbsContainer.setVisibility(View.VISIBLE);

            LayoutInflater inflater = LayoutInflater.from(activity);
            final RelativeLayout doctorView = (RelativeLayout) inflate(activity, R.layout.weekly_challenge_item_view_for_meals, null);
            ImageView iconDrop = doctorView.findViewById(R.id.tick_for_day);

            boolean isCarbCompleted = hfCarbsChallengeList.GetItem(index);
            // A true entry shows the filled check and is disabled; a false entry shows the empty
            // check and stays tappable.
            if (isCarbCompleted) {
                iconDrop.setImageResource(R.drawable.challenges_check_filled);
                doctorView.setEnabled(false);
            } else {
                iconDrop.setImageResource(R.drawable.challenges_check_empty);
                doctorView.setEnabled(true);
            }
            doctorView.setTag(index);
            doctorView.setOnClickListener(this::onRecordMealClick);
            mealRecordLayout.addView(doctorView);
        }
    }

    /**
     * Morning and evening BP tiles both lead to the same BP record action.
     */
    private void onMorningBpClick(View view) {
        bpWeeklyGoalController.OnRecordBpLinkClick();
    }

    private void onEveningBpClick(View view) {
        bpWeeklyGoalController.OnRecordBpLinkClick();
    }

    /**
     * Boolean form of the BP section. It adds one 60px-square BP icon per entry to bpLayout.
     * Unlike the other sections, completed icons are not disabled, so every icon keeps forwarding
     * taps to onRecordBpClick.
     */
    @Override
    public void ShowHFBpChallenge(LinkedString linkedString, IBooleanList hfBpChallengeList, boolean isTodaysTask) {
        if (hfBpChallengeList.Count() == 0) {
            bpRecordsContainer.setVisibility(View.GONE);
            return;
        }
        bpRecordsContainer.setVisibility(View.VISIBLE);
        Spannable text = new SpannableString(linkedString.content);
        text.setSpan(new TextAppearanceSpan(activity, R.style.ActiveTextStyle), linkedString.startIndex,
                linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(headerClickSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bpHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
        bpHeaderText.setText(text);

        for (int index = 0; index < hfBpChallengeList.Count(); index++) {
            bpRecordsContainer.setVisibility(View.VISIBLE);

            boolean isBpCompleted = hfBpChallengeList.GetItem(index);
            ImageView activityIcon = new ImageView(activity);
            activityIcon.setOnClickListener(this::onRecordBpClick);
            LinearLayout.LayoutParams params;
            int cellSize = (int) getResources().getDimension(R.dimen.global_default_height_60px);
            int cellHeight = (int) getResources().getDimension(R.dimen.global_default_height_60px);
            params = new LinearLayout.LayoutParams(cellSize, cellHeight);
            activityIcon.setLayoutParams(params);

            // Side margins depend on feature 1028, as in the activity section.
            if (!AppSupportResource.isFeatureEnabled(1028)) {
                params.setMarginEnd((int) getResources().getDimension(R.dimen.global_popup_content_textSize));
                params.setMarginStart((int) getResources().getDimension(R.dimen.global_popup_content_textSize));
            }
            else {
                params.setMarginEnd((int) getResources().getDimension(R.dimen.mhi_my_team_provider_name_margin_bottom));
                params.setMarginStart((int) getResources().getDimension(R.dimen.mhi_my_team_provider_name_margin_bottom));
            }
            activityIcon.setLayoutParams(params);
            if (isBpCompleted) {
                activityIcon.setImageResource(R.drawable.challenges_bp_filled);
            } else {
                activityIcon.setImageResource(R.drawable.challenges_bp_empty);
            }
            bpLayout.addView(activityIcon);
        }
    }

    /**
     * Adds one weight tile per WeightGoalModel into weightLayout. Each tile shows its day label
     * and has its index as the tag, which onWeightClick passes to the BP goal controller.
     * Completed days are filled and disabled.
     */
    @Override
    public void ShowWeightChallenge(LinkedString linkedString, IWDObjectList weightChallengeList, boolean isTodaysTask) {
        // An empty list hides the weight section.
        if (weightChallengeList.Count() == 0) {
            weightContainer.setVisibility(View.GONE);
            return;
        }
        Spannable text = new SpannableString(linkedString.content);
        text.setSpan(new TextAppearanceSpan(activity, R.style.ActiveTextStyle), linkedString.startIndex,
                linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(headerClickSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        weightHeaderText.setText(text);
        weightHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
        for (int index = 0; index < weightChallengeList.Count(); index++) {
            WeightGoalModel weightGoalModel = (WeightGoalModel) weightChallengeList.GetItem(index);
            weightContainer.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(activity);
            RelativeLayout weightRecordLayout = (RelativeLayout) inflate(activity, R.layout.weekly_challenge_item_view_for_meals, null);
            weightRecordLayout.setTag(index);
            weightRecordLayout.setOnClickListener(this::onWeightClick);
            ImageView iconDrop = weightRecordLayout.findViewById(R.id.tick_for_day);
            TextView challengeText = weightRecordLayout.findViewById(R.id.text_for_day);
            challengeText.setText(weightGoalModel.dayOfWeek);
            if (weightGoalModel.isCompleted) {
                iconDrop.setImageResource(R.drawable.challenges_weight_filled);
                weightRecordLayout.setEnabled(false);
            } else {
                iconDrop.setImageResource(R.drawable.challenges_weight_unfilled);
                weightRecordLayout.setEnabled(true);
            }
            weightLayout.addView(weightRecordLayout);
        }
    }

    /**
     * Adds one tile per FruitsChallengeModel with its day label and a filled or unfilled fruit
     * image. No click listener is set on these tiles, so only the header span reacts to taps in
     * this section.
     */
    @Override
    public void ShowFruitsChallenge(LinkedString linkedString, IWDObjectList fruitsChallengeList, boolean isTodaysTask) {
        if (fruitsChallengeList.Count() == 0) {
            fruitsContainer.setVisibility(View.GONE);
            return;
        }
        // When the task is today's, the shared flag image is switched to the fruits flag.
        if (isTodaysTask) {
            flagImage.setImageResource(R.drawable.challenge_flag_fruits);
        }
        Spannable text = new SpannableString(linkedString.content);
        text.setSpan(new TextAppearanceSpan(activity, R.style.ActiveTextStyle), linkedString.startIndex,
                linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(headerClickSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fruitsHeaderText.setText(text);
        fruitsHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
        for (int index = 0; index < fruitsChallengeList.Count(); index++) {
            FruitsChallengeModel fruitsChallengeModel = (FruitsChallengeModel) fruitsChallengeList.GetItem(index);
            fruitsContainer.setVisibility(View.VISIBLE);

            LayoutInflater inflater = LayoutInflater.from(activity);
            RelativeLayout doctorView = (RelativeLayout) inflate(activity, R.layout.weekly_challenge_item_view_for_meals, null);
            ImageView iconDrop = doctorView.findViewById(R.id.tick_for_day);
            TextView dayTitle = doctorView.findViewById(R.id.text_for_day);
            dayTitle.setText(fruitsChallengeModel.dayOfWeek);
            if (fruitsChallengeModel.isCompleted) {
                iconDrop.setImageResource(R.drawable.challenges_fruit_filled);
            } else {
                iconDrop.setImageResource(R.drawable.challenges_fruits_unfilled);
            }
            fruitRecordLayout.addView(doctorView);
        }
    }

    /**
     * Same as the fruits section, with vegetable images and vegetableRecordLayout. No click
     * listeners are set on these tiles.
     */
    @Override
    public void ShowVegetablesChallenge(LinkedString linkedString, IWDObjectList vegetablesChallengeList, boolean isTodaysTask) {
        if (vegetablesChallengeList.Count() == 0) {
            vegetablesContainer.setVisibility(View.GONE);
            return;
        }
        // Shares flagImage with the fruits section, so whichever of the two runs last with
        // isTodaysTask set decides the flag.
        if (isTodaysTask) {
            flagImage.setImageResource(R.drawable.challenge_flag_vegetables);
        }
        Spannable text = new SpannableString(linkedString.content);
        text.setSpan(new TextAppearanceSpan(activity, R.style.ActiveTextStyle), linkedString.startIndex,
                linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(headerClickSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vegetablesHeaderText.setText(text);
        vegetablesHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
        for (int index = 0; index < vegetablesChallengeList.Count(); index++) {
            VegetabelsChallengeModel vegetablesChallengeModel = (VegetabelsChallengeModel) vegetablesChallengeList.GetItem(index);
            vegetablesContainer.setVisibility(View.VISIBLE);

            LayoutInflater inflater = LayoutInflater.from(activity);
            RelativeLayout doctorView = (RelativeLayout) inflate(activity, R.layout.weekly_challenge_item_view_for_meals, null);
            ImageView iconDrop = doctorView.findViewById(R.id.tick_for_day);
            TextView dayTitle = doctorView.findViewById(R.id.text_for_day);
            dayTitle.setText(vegetablesChallengeModel.dayOfWeek);
            if (vegetablesChallengeModel.isCompleted) {
                iconDrop.setImageResource(R.drawable.challenges_vegetables_filled);
            } else {
                iconDrop.setImageResource(R.drawable.challenges_vegetables_unfilled);
            }
            vegetableRecordLayout.addView(doctorView);
        }
    }

    /**
     * Shows the meds section with only its linked header: the per-day list is hidden.
     * ShowMedsChallenge makes the list visible again when it runs.
     */
    @Override
    public void ShowMedsChallengeView(LinkedString linkedString, boolean isTodaysTask) {
        medsContainer.setVisibility(View.VISIBLE);
        Spannable text = new SpannableString(linkedString.content);
        text.setSpan(new TextAppearanceSpan(activity, R.style.ActiveTextStyle), linkedString.startIndex,
                linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(headerClickSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        medicationHeaderText.setText(text);
        medicationHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
        medsListLayout.setVisibility(View.GONE);
    }

    /**
     * Left empty, so the meds container keeps whatever visibility was last set.
     */
    @Override
    public void HideMedsChallengeView() {
    }

    /**
     * Progress bar, date text, percentage text and description callbacks draw nothing in this
     * view.
     */
    @Override
    public void SetWeeklyChallengeProgressBarPercentage(int percentage) {
    }

    @Override
    public void ShowWeeklyChallengeDateText(String dateText) {
    }

    /**
     * The only heading callback this view acts on.
     */
    @Override
    public void SetWeeklyChallengeHeadingLable(String taskText) {
        headingText.setText(taskText);
    }

    @Override
    public void SetWeeklyChallengePercentageText(String percentage) {
    }

    @Override
    public void SetWeeklyChallengeDescription(IWDObjectList weeklyChallengeDes) {
    }


    /**
     * Used only by the boolean BP icons; taps always go to the BP goal controller.
     */
    private void onRecordBpClick(View actionView) {
        bpWeeklyGoalController.OnRecordBpLinkClick();
    }

    /**
     * Chooses the controller by feature 1028, while the header span chooses by
     * usesWeeklyController. An icon tap and a header tap can therefore reach different
     * controllers.
     */
    private void handleActivityLinkClick(View view) {
        if (AppSupportResource.isFeatureEnabled(1028)) {
            weeklyChallengeController.OnRecordActivityLinkClick();
        } else {
            bpWeeklyGoalController.OnRecordActivityLinkClick();
        }
    }

    /**
     * Same controller choice as handleActivityLinkClick, here for sleep icons.
     */
    private void handleSleepLinkClick(View view) {
        if (AppSupportResource.isFeatureEnabled(1028)) {
            weeklyChallengeController.OnRecordSleepLinkClick();
        } else {
            bpWeeklyGoalController.OnRecordSleepLinkClick();
        }
    }

    /**
     * Passes the day index that ShowMedsChallenge stored as the tag.
     */
    private void handleMedsEntryClick(View view) {
        weeklyChallengeController.OnMedsEntryLinkClick((int) view.getTag());
    }

    /**
     * Tiles from ShowHFCarbsChallenge all lead to the BP goal controller's carbs link, whatever
     * their index.
     */
    private void onRecordMealClick(View actionView) {
        bpWeeklyGoalController.OnRecordCarbsLinkClick();
    }

    /**
     * Passes the index that ShowWeightChallenge stored as the tag.
     */
    private void onWeightClick(View view) {
        bpWeeklyGoalController.OnRecordWeightLinkClick((int) view.getTag());
    }

    /**
     * The four BG handlers send the activityTypeId tag from ShowBgChallenge to the weekly
     * challenge controller: before-meal drop, after-meal drop, middle food or sleep icon, and
     * single drop.
     */
    private void handleBeforeMealBgIconClick(View view) {
        weeklyChallengeController.OnBeforeMealBGIconClick((int) view.getTag());
    }

    private void handleAfterMealBgIconClick(View view) {
        weeklyChallengeController.OnAfterMealBGIconClick((int) view.getTag());
    }

    private void handleBgPairFoodOrSleepIconClick(View view) {
        weeklyChallengeController.OnBGPairFoodOrSleepIconClick((int) view.getTag());
    }

    private void handleBgIconClick(View view) {
        weeklyChallengeController.OnBGIconClick((int) view.getTag());
    }

    /**
     * Runs from the popup's dismiss listener. The null check lets the view work without a host
     * listener here.
     */
    private void notifyStatusBarColorChange() {
        if (clickListener != null) {
            clickListener.onHomeWeeklyChallengeChangeStatusBarColor();
        }
    }

    /**
     * Handles only the two views that were given this object as their listener: the info text
     * opens the info flow through the controller, and the popup's close button dismisses the
     * popup.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.weekly_challenge_info_text) {
            weeklyChallengeController.OnInfoIconClick();
        } else if (view.getId() == R.id.weekly_challenge_info_screen_close_button) {
            // Dismissing triggers the listener set in ShowChallengeInformationView, which restores
            // the host's status bar colour.
            mWeeklyChallengeInfoDialog.dismiss();
        }
    }

    /**
     * This view supplies no presenter and no class name; both getters return null.
     */
    @Override
    public Presenter GetPresenter() {
        return null;
    }

    /**
     * Delegates to the host listener. Unlike notifyStatusBarColorChange, there is no null check,
     * so a listener is required here.
     */
    @Override
    public INavigationBar GetNavigationBar() {
        return clickListener.GetNavigationBar();
    }

    @Override
    public void NavigateToHomeView() {
    }

    @Override
    public void NavigateToRecordMedicationViewOfParticularDate(IDateTime ithSelectedDate) {
    }

    @Override
    public String GetClassName() {
        return null;
    }

    /**
     * Releases what this view holds: it dismisses an open popup, then clears both controllers, the
     * shared span and every bound view reference. onDetachedFromWindow calls it.
     */
    @Override
    public void OnDestroy() {

        if (application == null) {
            return;
        }

        // Dismissing before the fields are cleared lets the dismiss listener still reach
        // clickListener and ask for the status bar colour to be restored.
        if (mWeeklyChallengeInfoDialog != null && mWeeklyChallengeInfoDialog.isShowing()) {
            mWeeklyChallengeInfoDialog.dismiss();
        }

        // Clears both controller fields, so any click that arrives after this point finds no
        // controller to call.
        weeklyChallengeController = null;
        bpWeeklyGoalController   = null;
        exerciseIcon = null;
        medicationHeaderText = null;
        sleepHeaderText = null;
        activitySleepHeaderText = null;
        mealsHeaderText = null;
        bgHeaderText = null;
        medicationImage = null;
        sleepTrackingImage = null;
        activityTrackingImage = null;
        flagImage = null;
        bgPairHeaderImage = null;
        infoText = null;
        headingText = null;
        mWeeklyChallengeInfoDialog=null;
        bpHeaderText = null;
        // Headers that already hold the span keep their own reference to it; clearing this field
        // only drops the view's reference.
        headerClickSpan = null;
        fruitsHeaderText = null;
        vegetablesHeaderText = null;
        activityTrackingLayout = null;
        sleepTrackingLayout= null;
        medsListLayout  = null;
        mealRecordLayout = null;
        bgPairLayout= null;
        bgPairLayout1  = null;
        bgPairLayout2 = null;
        activityTrackingContainer = null;
        sleepTrackingContainer = null;
        carbsContainer = null;
        bgRecordsContainer = null;
        medsContainer = null;
        bpRecordsContainer  = null;
        bpLayout= null;
        fruitRecordLayout = null;
        vegetableRecordLayout = null;
        fruitsContainer = null;
        vegetablesContainer = null;

    }

    /**
     * Teardown runs before super, so the popup is dismissed and references are dropped each time
     * the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        OnDestroy();
        super.onDetachedFromWindow();
    }

}
