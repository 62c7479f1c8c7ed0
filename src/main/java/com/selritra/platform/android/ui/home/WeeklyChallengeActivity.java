/*
 * Drives a weekly challenge screen: each health area gets a card with a linked header and a row of
 * per-day or per-entry icons, and taps go back to a controller. onCreate picks exactly one of two
 * controllers from three feature checks, which onStart and OnDestroy repeat, and stores the choice
 * in usesWeeklyChallengeController. It then inflates the layout and looks up the views. onStart
 * asks the chosen controller to load, and the controller calls the Show and Set methods, which
 * rebuild the rows and tag each tappable view with a position or type id. Click handlers read
 * those tags and pass them to the active controller, and OnDestroy unregisters the controller and
 * drops every view reference.
 */
package com.selritra.platform.android.ui.home;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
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
import com.selritra.mobile.diabetes.viewmodel.WeeklyChallengeDetailsAndStatusModel;
import com.selritra.mobile.diabetes.viewmodel.WeightGoalModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.ExerciseChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.SleepChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.medication.MedicationSummaryModel;
import com.selritra.mobile.diabetes.views.IHomeWeeklyChallengeView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.message.Circle;
import com.selritra.platform.android.ui.message.CircleAngleAnimation;

/**
 * Implements the view interface the controllers call into, and View.OnClickListener, which here
 * serves only the close button of the information popup.
 */
public class WeeklyChallengeActivity extends DsmActivity implements IHomeWeeklyChallengeView, View.OnClickListener {
    /**
     * Set only when none of the three feature checks in loadController pass; otherwise
     * bpWeeklyGoalController is set instead, so at most one of the two controller fields is
     * non-null after onCreate.
     */
    private HomeWeeklyChallengeController weeklyChallengeController;
    private HomeBpWeeklyGoalController bpWeeklyGoalController;
    /**
     * Records which controller loadController created. Click routing branches on this flag rather
     * than re-running the feature checks, so it must be set before loadView wires the back button.
     */
    private boolean usesWeeklyChallengeController;
    /**
     * Optional listener told when the information popup is dismissed; onInfoDialogDismissed skips
     * the call while it is null, and OnDestroy clears it.
     */
    private HomeTaskListAdapter.ClickListener clickListener;
    private LinearLayout bgPairLayout;
    private LinearLayout bgPairLayout1;
    private LinearLayout bgPairLayout2;
    private ImageView activityIcon;
    private TextView bgPairHeader;
    private TextView mealsRecordHeader;
    private TextView activityHeader;
    private TextView sleepHeader;
    private TextView medicationHeader;
    private TextView bpHeader;
    private TextView fruitsHeader;
    private TextView vegetablesHeader;
    private TextView symptomsTrackerHeader;
    private TextView weightHeader;
    private LinearLayout activityRecordLayout;
    private LinearLayout sleepRecordLayout;
    private LinearLayout medsEntryLayout;
    private LinearLayout mealRecordLayout;
    private LinearLayout fruitRecordLayout;
    private LinearLayout vegetableRecordLayout;
    private LinearLayout bpLayout;
    private LinearLayout symptomsTrackerLayout;
    private LinearLayout weightLayout;
    private RelativeLayout activityTrackingLayout;
    private RelativeLayout sleepTrackingLayout;
    private RelativeLayout carbsLayout;
    private RelativeLayout bgRecordsLayout;
    private RelativeLayout medsLayout;
    private RelativeLayout bpRecordsLayout;
    private RelativeLayout fruitsLayout;
    private RelativeLayout vegetablesLayout;
    private RelativeLayout symptomsTrackerRecordsLayout;
    private RelativeLayout weightRecordsLayout;
    /**
     * One ClickableSpan instance shared by every header link. Its onClick receives the TextView
     * that holds the span and dispatches on that view's id, so a header reaches a controller only
     * if its id has a branch in that method.
     */
    private ClickableSpan linkSpan;
    private NavigationBar navigationBar;
    /**
     * Holds the most recent information popup. ShowChallengeInformationView replaces it on each
     * call, onClick dismisses it, and OnDestroy dismisses it if it is still showing.
     */
    public PopupWindow mWeeklyChallengeInfoDialog;
    private ProgressBar progressBar;
    private TextView completionProgressText;
    private TextView dateText;
    private LinearLayout detailsLayout;
    private CardView medCardView;
    private CardView activityCardView;
    private CardView sleepCardView;
    private CardView mealsCardView;
    private CardView fruitsCardView;
    private CardView vegetablesCardView;
    private CardView symptomCardView;
    private CardView weightCardView;
    private CardView bpCardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the inherited flag is set, the activity finishes without creating a controller or
        // any views; the platform then goes straight to onDestroy without calling onStart, and
        // OnDestroy still runs.
        if (mIsSqlEnvironmentLost) {
            finish();
        } else {
            // load the controller and the view
            loadController();
            // Must follow loadController, because the back button listener chosen inside loadView
            // branches on usesWeeklyChallengeController, which only holds the real choice once a
            // controller exists.
            loadView();
        }
    }

    /**
     * Chooses the controller once per activity instance. onStart and OnDestroy repeat the same
     * three-flag expression instead of reading the stored flag, so all three must stay identical:
     * onStart calls OnViewLoaded and OnDestroy removes a registration by name based on it.
     */
    private void loadController() {
        if (AppSupportResource.isFeatureEnabled(1029) || AppSupportResource.isFeatureEnabled(1042) || AppSupportResource.isFeatureEnabled(1102)) {
            bpWeeklyGoalController = new HomeBpWeeklyGoalController(this);
            // Registered under a fixed string key, and OnDestroy removes by the same key, so the
            // two strings must be kept equal.
            mDsmApplication.registerController("HomeBpWeeklyGoalController", bpWeeklyGoalController);
            usesWeeklyChallengeController = false;
        } else {
            weeklyChallengeController = new HomeWeeklyChallengeController(this);
            mDsmApplication.registerController("HomeWeeklyChallengeController", weeklyChallengeController);
            usesWeeklyChallengeController = true;
        }
    }

    // private method to load the view
    private void loadView() {

        //layout file to inflate
        setContentView(R.layout.activity_weekly_chalenge_view);

        navigationBar = findViewById(R.id.global_app_header);
        // The title comes from a string resource. The lines below restyle the title view in code
        // after inflation, so they take precedence over whatever the header layout declared.
        navigationBar.setTitle(getResources().getString(R.string.WEEKLY_CHALLENGE_HEADING));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        if (usesWeeklyChallengeController) {
            // The back button is bound to whichever controller was created; each branch uses a
            // lambda that reads the controller field when the button is clicked.
            navigationBar.mBackButton.setOnClickListener(v -> weeklyChallengeController.OnBackButtonClick());
        } else {
            navigationBar.mBackButton.setOnClickListener(v -> bpWeeklyGoalController.OnBackButtonClick());
        }
        // getDimension returns pixels as a float and the int casts truncate, so a resource that
        // resolves to 31.5 px becomes 31.
        int navigationBarTitleWidth = (int) getResources().getDimension(R.dimen.global_header_title_width);
        int navigationBarMargin = (int) getResources().getDimension(R.dimen.global_default_margin_8px);
        int navigationBarTextSize = (int) getResources().getDimension(R.dimen.global_default_textSize_32px);
        // TypefaceCache.get takes the asset manager and a numeric selector;
        // SetWeeklyChallengeDescription uses the same cache with a different selector for its
        // rows.
        Typeface navigationBartextFont = TypefaceCache.get(getAssets(), 6);
        // The title gets a fixed width from resources and wraps its height. With the single-line
        // and end-ellipsis settings below, a title longer than that width is cut with an ellipsis
        // instead of widening the header.
        RelativeLayout.LayoutParams gnbTitleLayoutParams = new RelativeLayout.LayoutParams(navigationBarTitleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is the value of RelativeLayout.TRUE, so this centres the title both horizontally and
        // vertically in the header.
        gnbTitleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        gnbTitleLayoutParams.setMarginStart(navigationBarMargin);
        gnbTitleLayoutParams.setMarginEnd(navigationBarMargin);
        navigationBar.mGnbTitle.setGravity(Gravity.CENTER);
        navigationBar.mGnbTitle.setEllipsize(TextUtils.TruncateAt.END);
        navigationBar.mGnbTitle.setMaxLines(1);
        navigationBar.mGnbTitle.setTextColor(getColor(R.color.global_default_text_color));
        // COMPLEX_UNIT_PX takes the size as raw pixels, which matches getDimension, since that
        // call already converted the resource to pixels; passing it as sp would scale it a second
        // time.
        navigationBar.mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, navigationBarTextSize);
        navigationBar.mGnbTitle.setTypeface(navigationBartextFont);
        navigationBar.mGnbTitle.setLayoutParams(gnbTitleLayoutParams);
        // The lookups below cache views from activity_weekly_chalenge_view. The Show methods later
        // mutate these cached references, and OnDestroy sets them all back to null.
        bgPairHeader = findViewById(R.id.bg_pair_header);
        mealsRecordHeader = findViewById(R.id.meals_record_header);
        activityHeader = findViewById(R.id.activity_sleep_header);
        sleepHeader = findViewById(R.id.sleep_tracking_header);
        medicationHeader = findViewById(R.id.medication_tracking_header);
        bpHeader = findViewById(R.id.bp_header);
        symptomsTrackerHeader = findViewById(R.id.symptoms_tracker_header);
        weightHeader = findViewById(R.id.weight_header);
        fruitsHeader = findViewById(R.id.fruits_record_header);
        vegetablesHeader = findViewById(R.id.vegetables_record_header);
        fruitsLayout = findViewById(R.id.relativelayout_for_fruits);
        vegetablesLayout = findViewById(R.id.relativelayout_for_vegetables);
        fruitRecordLayout = findViewById(R.id.linearlayout_for_fruit_record);
        vegetableRecordLayout = findViewById(R.id.linearlayout_for_vegetable_record);
        activityRecordLayout = findViewById(R.id.linearlayout_for_Activity_tracking);
        sleepRecordLayout = findViewById(R.id.linearlayout_for_sleep_tracking);
        bgPairLayout = findViewById(R.id.linear_layout_for_bg_pair);
        bgPairLayout1 = findViewById(R.id.linear_layout_for_bg_pair1);
        bgPairLayout2 = findViewById(R.id.linear_layout_for_bg_pair2);
        activityTrackingLayout = findViewById(R.id.relativelayout_for_activity_tracking);
        bgRecordsLayout = findViewById(R.id.relativelayout_for_bg_records);
        sleepTrackingLayout = findViewById(R.id.relativelayout_for_sleep_tracking);
        mealRecordLayout = findViewById(R.id.linearlayout_for_meal_record);
        carbsLayout = findViewById(R.id.relativelayout_for_carbs);
        medsLayout = findViewById(R.id.relativelayout_for_meds);
        // Card views wrap whole sections. Several Show methods hide a whole card when their entry
        // list is empty, while others hide only an inner layout.
        medCardView = findViewById(R.id.med_home_task_patient_journey_cardview);
        activityCardView = findViewById(R.id.act_home_task_patient_journey_cardview);
        sleepCardView = findViewById(R.id.sleep_home_task_patient_journey_cardview);
        mealsCardView = findViewById(R.id.meals_home_task_patient_journey_cardview);
        fruitsCardView = findViewById(R.id.fruits_home_task_patient_journey_cardview);
        vegetablesCardView = findViewById(R.id.vegetables_home_task_patient_journey_cardview);
        symptomCardView = findViewById(R.id.symptom_home_task_patient_journey_cardview);
        weightCardView = findViewById(R.id.weight_home_task_patient_journey_cardview);
        bpCardView = findViewById(R.id.bp_home_task_patient_journey_cardview);
        // medsEntryLayout is not rebuilt like the other rows. ShowMedsChallenge reuses its
        // existing children by index, so the layout file must supply a child for every medication
        // entry the controller may send.
        medsEntryLayout = findViewById(R.id.linearlayout_for_meds);
        // Routes header link taps. The bg link acts only with the weekly challenge controller; the
        // BP, fruit, vegetable and weight links act only with the BP goal controller; the meals,
        // medication, activity and sleep links go to whichever controller is active. A tap on a
        // header whose id has no branch, or whose required controller is absent, does nothing.
        linkSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The span object is shared across headers, so the id of the tapped TextView is
                // the only way to tell which header was clicked.
                if (textView.getId() == R.id.bg_pair_header) {
                    if (usesWeeklyChallengeController) {
                        weeklyChallengeController.OnRecordBgLinkClick();
                    }
                } else if (textView.getId() == R.id.meals_record_header) {
                    if (usesWeeklyChallengeController) {
                        weeklyChallengeController.OnRecordCarbsLinkClick();
                    } else {
                        bpWeeklyGoalController.OnRecordCarbsLinkClick();
                    }
                } else if (textView.getId() == R.id.medication_tracking_header) {
                    if (usesWeeklyChallengeController) {
                        weeklyChallengeController.OnMedsEntryLinkClick();
                    } else {
                        bpWeeklyGoalController.OnMedsEntryLinkClick();
                    }
                } else if (textView.getId() == R.id.activity_sleep_header) {
                    if (usesWeeklyChallengeController) {
                        weeklyChallengeController.OnRecordActivityLinkClick();
                    } else {
                        bpWeeklyGoalController.OnRecordActivityLinkClick();
                    }
                } else if (textView.getId() == R.id.sleep_tracking_header) {
                    if (usesWeeklyChallengeController) {
                        weeklyChallengeController.OnRecordSleepLinkClick();
                    } else {
                        bpWeeklyGoalController.OnRecordSleepLinkClick();
                    }
                } else if (textView.getId() == R.id.bp_header) {
                    if (!usesWeeklyChallengeController) {
                        bpWeeklyGoalController.OnRecordBpLinkClick();
                    }
                } else if (textView.getId() == R.id.fruits_record_header) {
                    if (!usesWeeklyChallengeController) {
                        bpWeeklyGoalController.OnFruitsOrVegetablesEntryLinkClick();
                    }
                } else if (textView.getId() == R.id.vegetables_record_header) {
                    if (!usesWeeklyChallengeController) {
                        bpWeeklyGoalController.OnFruitsOrVegetablesEntryLinkClick();
                    }
                } else if (textView.getId() == R.id.weight_header) {
                    if (!usesWeeklyChallengeController) {
                        bpWeeklyGoalController.OnRecordWeightLinkClick();
                    }
                }

            }

            // Clears only the underline. Link colour and bold weight come from the
            // TextAppearanceSpan and StyleSpan that most Show methods place over the same range.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // These lookups come after the span definition but are still inside loadView, so they are
        // resolved before onStart and before any Show method runs.
        bpRecordsLayout = findViewById(R.id.relativelayout_for_bp_records);
        bpLayout = findViewById(R.id.linear_layout_for_bp);
        symptomsTrackerRecordsLayout = findViewById(R.id.relativelayout_for_symptoms_tracker_records);
        weightRecordsLayout = findViewById(R.id.relativelayout_for_weight_records);
        symptomsTrackerLayout = findViewById(R.id.linear_layout_for_symptoms_tracker);
        weightLayout = findViewById(R.id.linear_layout_for_weight);
        completionProgressText = findViewById(R.id.weekly_challenge_completion_progress_text);
        progressBar = findViewById(R.id.home_weekly_challenge_progressbar);
        dateText = findViewById(R.id.weekly_challenge_date_text);
        detailsLayout = findViewById(R.id.weekly_challenge_details_text);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so returning to this screen makes the
        // controller load again and call the Show methods anew. That is why most of them clear
        // their row container before adding icons.
        navigationBar.attachToController();
        if (AppSupportResource.isFeatureEnabled(1029) || AppSupportResource.isFeatureEnabled(1042) || AppSupportResource.isFeatureEnabled(1102)) {
            bpWeeklyGoalController.OnViewLoaded();
        } else {
            weeklyChallengeController.OnViewLoaded();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Platform teardown is delegated to the interface method, so the same cleanup runs whether
        // it is reached from the lifecycle callback or through the view interface.
        OnDestroy();
    }

    @Override
    public void OnDestroy() {
        // mDsmApplication is nulled at the end of this method, so a repeated call returns here
        // instead of removing the controller again or touching the cleared views.
        if (mDsmApplication == null) {
            return;
        }
        // Picks the key to remove with the same feature test loadController used, so the removed
        // key matches the registered one.
        if (AppSupportResource.isFeatureEnabled(1029) || AppSupportResource.isFeatureEnabled(1042) || AppSupportResource.isFeatureEnabled(1102)) {
            mDsmApplication.removeController("HomeBpWeeklyGoalController");
        } else {
            mDsmApplication.removeController("HomeWeeklyChallengeController");
        }
        // Dismissing fires the popup's dismiss listener, which restores the status bar colour and
        // calls onInfoDialogDismissed. This happens before clickListener is nulled below, so that
        // listener is still notified.
        if (mWeeklyChallengeInfoDialog != null && mWeeklyChallengeInfoDialog.isShowing()) {
            mWeeklyChallengeInfoDialog.dismiss();
        }
        // Drops references to the controllers, views, span and popup so this activity no longer
        // holds them after destruction.
        weeklyChallengeController = null;
        bpWeeklyGoalController = null;
        activityIcon = null;
        bgPairHeader = null;
        mealsRecordHeader = null;
        activityHeader = null;
        sleepHeader = null;
        medicationHeader = null;
        bpHeader = null;
        mWeeklyChallengeInfoDialog = null;
        linkSpan = null;
        fruitsHeader = null;
        vegetablesHeader = null;
        activityRecordLayout = null;
        sleepRecordLayout = null;
        medsEntryLayout = null;
        mealRecordLayout = null;
        bgPairLayout = null;
        bgPairLayout1 = null;
        bgPairLayout2 = null;
        activityTrackingLayout = null;
        sleepTrackingLayout = null;
        carbsLayout = null;
        bgRecordsLayout = null;
        medsLayout = null;
        bpRecordsLayout = null;
        bpLayout = null;
        fruitRecordLayout = null;
        vegetableRecordLayout = null;
        fruitsLayout = null;
        vegetablesLayout = null;
        progressBar = null;
        symptomsTrackerHeader = null;
        weightHeader = null;
        navigationBar = null;
        completionProgressText = null;
        dateText = null;
        detailsLayout = null;
        symptomsTrackerLayout = null;
        weightLayout = null;
        symptomsTrackerRecordsLayout = null;
        weightRecordsLayout = null;
        clickListener = null;
        medCardView = null;
        activityCardView = null;
        sleepCardView = null;
        mealsCardView = null;
        fruitsCardView = null;
        vegetablesCardView = null;
        symptomCardView = null;
        weightCardView = null;
        bpCardView = null;
        mDsmApplication = null;
    }

    /*=============================================================
     * IHomeWeeklyChallengeView METHODS
     *=============================================================*/
    @Override
    public String GetClassName() {
        // Returns the runtime class's simple name, so a subclass would report its own name rather
        // than this one.
        return getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // Returns the header looked up in loadView, or null once OnDestroy has run.
        return navigationBar;
    }

    @Override
    public void NavigateToHomeView() {
        // Going home is done by finishing this activity, which returns to the activity below it in
        // the back stack.
        finish();
    }

    @Override
    public void NavigateToRecordMedicationViewOfParticularDate(IDateTime taskDateTime) {

    }

    @Override
    public Presenter GetPresenter() {
        return weeklyChallengeController;
    }

    @Override
    public void ShowWeeklyChallengeDateText(String dateText) {
        // The field dateText has the same name as the parameter, so the explicit this selects the
        // TextView.
        this.dateText.setText(dateText);
    }

    /**
     * Shows one BP icon per boolean, filled when true and empty when false. An empty list hides
     * both the records layout and the card and returns before the header is touched. For example,
     * [true, false, true] gives three square icons sized from global_default_height_60px reading
     * filled, empty, filled. Every icon, filled or not, stays enabled and opens the BP record
     * link.
     */
    @Override
    public void ShowHFBpChallenge(LinkedString linkedString, IBooleanList isBpLogged, boolean isBpChallengeEnabled) {
        if (isBpLogged.Count() == 0) {
            bpRecordsLayout.setVisibility(View.GONE);
            bpCardView.setVisibility(View.GONE);
            return;
        }
        bpRecordsLayout.setVisibility(View.VISIBLE);
        bpCardView.setVisibility(View.VISIBLE);
        // Cleared first because the controller may call this again on every start; without it,
        // icons from the previous call would remain beside the new ones.
        bpLayout.removeAllViews();
        // The header is styled and linked only from startIndex up to but not including endIndex,
        // so the rest stays plain. With content "Log BP now" and indices 4 and 6, only "BP"
        // becomes the link.
        SpannableString spanRefLink = new SpannableString(linkedString.content);
        spanRefLink.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanRefLink.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanRefLink.setSpan(linkSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod a TextView does not pass taps to ClickableSpan, so linkSpan
        // would never fire.
        bpHeader.setMovementMethod(LinkMovementMethod.getInstance());
        bpHeader.setText(spanRefLink);
        for (int isbpChallengeForHFFilledCount = 0; isbpChallengeForHFFilledCount < isBpLogged.Count(); isbpChallengeForHFFilledCount++) {
            bpRecordsLayout.setVisibility(View.VISIBLE);
            boolean isbpChallengeForHFFilled = isBpLogged.GetItem(isbpChallengeForHFFilledCount);
            ImageView imageView = new ImageView(this);
            // The listener ignores the icon's state; handleBpLinkClick opens the BP link and
            // passes no index.
            imageView.setOnClickListener(v -> handleBpLinkClick(v));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.global_default_height_60px), (int) getResources().getDimension(R.dimen.global_default_height_60px));
            imageView.setLayoutParams(layoutParams);
            // When feature 1028 is on and the application type reported by the mobile platform
            // factory is not 7, the side margins come from
            // mhi_my_team_provider_name_margin_bottom; in every other case they come from
            // global_popup_content_textSize.
            if (AppSupportResource.isFeatureEnabled(1028) && MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 7) {
                layoutParams.setMarginEnd((int) getResources().getDimension(R.dimen.mhi_my_team_provider_name_margin_bottom));
                layoutParams.setMarginStart((int) getResources().getDimension(R.dimen.mhi_my_team_provider_name_margin_bottom));
            } else {
                layoutParams.setMarginEnd((int) (getResources().getDimension(R.dimen.global_popup_content_textSize)));
                layoutParams.setMarginStart((int) (getResources().getDimension(R.dimen.global_popup_content_textSize)));
            }
            // setLayoutParams is applied again after the margins change. The object is the same
            // one set above, and setting it again makes the icon request layout with the new
            // margins.
            imageView.setLayoutParams(layoutParams);
            if (isbpChallengeForHFFilled) {
                imageView.setImageResource(R.drawable.challenges_bp_filled);
            } else {
                imageView.setImageResource(R.drawable.challenges_bp_empty);
            }
            bpLayout.addView(imageView);
        }
    }

    /**
     * Builds a morning row and then an evening row of BP slots in the same container. Width
     * depends on each list's size: with more than one item, each slot gets width 0 and weight 1
     * and shares the space equally; a single item wraps its content with side margins. Two morning
     * items and one evening item give two weighted slots, then one slot with margins. Filled slots
     * are disabled, and a null model hides the section.
     */
    @Override
    public void ShowBpChallenge(LinkedString linkedString, BpWeeklyGoalModel bpWeeklyGoalModel, boolean isBpChallengeEnabled) {
        if (bpWeeklyGoalModel == null) {
            bpRecordsLayout.setVisibility(View.GONE);
            bpCardView.setVisibility(View.GONE);
            return;
        }
        bpRecordsLayout.setVisibility(View.VISIBLE);
        bpCardView.setVisibility(View.VISIBLE);
        // This clears the field bpLayout. Inside the loops, a local variable with the same name
        // holds each inflated slot, so this.bpLayout is written wherever the container is meant.
        bpLayout.removeAllViews();
        // Only the link span is applied here, with no colour or bold span, so apart from being
        // tappable this header's link keeps the plain text style.
        SpannableString spanRefLink = new SpannableString(linkedString.content);
        spanRefLink.setSpan(linkSpan, linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bpHeader.setMovementMethod(LinkMovementMethod.getInstance());
        bpHeader.setText(spanRefLink);
        for (int isbpChallengeForHFFilledCountMorning = 0; isbpChallengeForHFFilledCountMorning < bpWeeklyGoalModel.mBpMorningListToShowFillingStatus.Count(); isbpChallengeForHFFilledCountMorning++) {
            // single_bg_layout is reused for BP slots; its bg_pair_drop_image and meal_type views
            // carry the icon and the morning or evening label.
            LinearLayout bpLayout = (LinearLayout) View.inflate(this, R.layout.single_bg_layout, null);
            int margin = (int) getResources().getDimension(R.dimen.global_popup_content_textSize);
            LinearLayout.LayoutParams layoutParams;
            // The sizing rule is chosen from the morning list's size, so all morning slots share
            // one rule; the evening loop applies the same rule using its own list's size.
            if (bpWeeklyGoalModel.mBpMorningListToShowFillingStatus.Count() > 1) {
                layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            } else {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(margin, 0, margin, 0);
            }
            // Morning and evening slots both call OnRecordBpLinkClick without an index, so the
            // controller cannot tell which slot was tapped.
            bpLayout.setOnClickListener(v -> handleBpRecordLinkClick(v));
            bpLayout.setLayoutParams(layoutParams);
            ImageView bgEntryImage = (ImageView) bpLayout.findViewById(R.id.bg_pair_drop_image);
            TextView mealType = (TextView) bpLayout.findViewById(R.id.meal_type);
            mealType.setText(bpWeeklyGoalModel.entryChallengeTypeMorning);
            this.bpLayout.addView(bpLayout);
            // A filled slot is disabled, so it ignores taps, while empty slots stay enabled and
            // tappable.
            if (bpWeeklyGoalModel.mBpMorningListToShowFillingStatus.GetItem(isbpChallengeForHFFilledCountMorning)) {
                bgEntryImage.setImageResource(R.drawable.challenges_bp_filled);
                bpLayout.setEnabled(false);
            } else {
                bgEntryImage.setImageResource(R.drawable.challenges_bp_empty);
                bpLayout.setEnabled(true);
            }
        }
        for (int isbpChallengeForHFFilledCountEvening = 0; isbpChallengeForHFFilledCountEvening < bpWeeklyGoalModel.mBpEveningListToShowFillingStatus.Count(); isbpChallengeForHFFilledCountEvening++) {
            LinearLayout bpLayout = (LinearLayout) View.inflate(this, R.layout.single_bg_layout, null);
            int margin = (int) getResources().getDimension(R.dimen.global_popup_content_textSize);
            LinearLayout.LayoutParams layoutParams;
            if (bpWeeklyGoalModel.mBpEveningListToShowFillingStatus.Count() > 1) {
                layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            } else {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(margin, 0, margin, 0);
            }
            bpLayout.setOnClickListener(v -> handleBpEveningRecordLinkClick(v));
            bpLayout.setLayoutParams(layoutParams);
            ImageView bgEntryImage = (ImageView) bpLayout.findViewById(R.id.bg_pair_drop_image);
            TextView mealType = (TextView) bpLayout.findViewById(R.id.meal_type);
            mealType.setText(bpWeeklyGoalModel.entryChallengeTypeEvening);
            this.bpLayout.addView(bpLayout);
            if (bpWeeklyGoalModel.mBpEveningListToShowFillingStatus.GetItem(isbpChallengeForHFFilledCountEvening)) {
                bgEntryImage.setImageResource(R.drawable.challenges_bp_filled);
                bpLayout.setEnabled(false);
            } else {
                bgEntryImage.setImageResource(R.drawable.challenges_bp_empty);
                bpLayout.setEnabled(true);
            }
        }

    }


    /**
     * Renders one cell per CarbsChallengeModel, labelled with its dayOfWeek; an empty list hides
     * the whole meals card. Cells come from R.layout.layout with width 0 and weight 1, so seven
     * entries each take a seventh of the row. Completed days show the filled check, hide their day
     * text and are disabled; the others show the unfilled icon and stay tappable.
     */
    @Override
    public void ShowCarbsChallenge(LinkedString linkedString, IWDObjectList carbsEntries, boolean isCarbsEntriesEnabled) {
        if (carbsEntries.Count() == 0) {
            mealsCardView.setVisibility(View.GONE);
            return;
        }
        mealRecordLayout.removeAllViews();
        Spannable spannable = new SpannableString(linkedString.content);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(linkSpan, linkedString.startIndex, linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mealsRecordHeader.setText(spannable);
        mealsRecordHeader.setMovementMethod(LinkMovementMethod.getInstance());
        for (int carbsEntriesCount = 0; carbsEntriesCount < carbsEntries.Count(); carbsEntriesCount++) {
            // The list is untyped and each item is cast to CarbsChallengeModel, so the controller
            // must put only that type in it.
            CarbsChallengeModel carbsChallengeEntryUI = (CarbsChallengeModel) carbsEntries.GetItem(carbsEntriesCount);
            // The card is made visible inside the loop, which runs at least once because the empty
            // case has already returned.
            mealsCardView.setVisibility(View.VISIBLE);
            carbsLayout.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.layout, null);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            ImageView imageView = (ImageView) linearLayout.findViewById(R.id.tick_for_day);
            TextView dayText = (TextView) linearLayout.findViewById(R.id.text_for_day);
            dayText.setText(carbsChallengeEntryUI.dayOfWeek);
            if (carbsChallengeEntryUI.isCompleted) {
                imageView.setImageResource(R.drawable.challenges_check_filled);
                linearLayout.setEnabled(false);
                // INVISIBLE, unlike GONE, keeps the label's space, so completed and pending cells
                // stay the same height.
                dayText.setVisibility(View.INVISIBLE);
            } else {
                imageView.setImageResource(R.drawable.ic_wkly_challenge_unfilled);
                linearLayout.setEnabled(true);
            }
            // The tag is the zero-based position in carbsEntries. handleCarbIconClick unboxes it
            // and passes it to the controller, so tapping the third cell sends 2.
            linearLayout.setTag(carbsEntriesCount);
            linearLayout.setOnClickListener(v -> handleCarbIconClick(linearLayout, v));
            mealRecordLayout.addView(linearLayout);
        }
    }

    /**
     * Variant that takes plain booleans instead of models and shows no day labels. An empty list
     * hides carbsLayout but leaves the meals card as it was. Each value inflates
     * weekly_challenge_item_view_for_meals with a filled or empty check, and cells for true values
     * are disabled.
     */
    @Override
    public void ShowHFCarbsChallenge(LinkedString linkedString, IBooleanList carbsEntries, boolean isCarbsEntriesEnabled) {
        if (carbsEntries.Count() == 0) {
            carbsLayout.setVisibility(View.GONE);
            return;
        }
        mealRecordLayout.removeAllViews();
        SpannableString spanRefLink = new SpannableString(linkedString.content);
        spanRefLink.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanRefLink.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanRefLink.setSpan(linkSpan, linkedString.startIndex, linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mealsRecordHeader.setText(spanRefLink);
        mealsRecordHeader.setMovementMethod(LinkMovementMethod.getInstance());
        for (int carbsHFEntryCount = 0; carbsHFEntryCount < carbsEntries.Count(); carbsHFEntryCount++) {
            carbsLayout.setVisibility(View.VISIBLE);
            RelativeLayout mealsLayout = (RelativeLayout) View.inflate(this, R.layout.weekly_challenge_item_view_for_meals, null);
            ImageView tickForDayImageView = (ImageView) mealsLayout.findViewById(R.id.tick_for_day);
            if (carbsEntries.GetItem(carbsHFEntryCount)) {
                tickForDayImageView.setImageResource(R.drawable.challenges_check_filled);
                mealsLayout.setEnabled(false);
            } else {
                tickForDayImageView.setImageResource(R.drawable.challenges_check_empty);
                mealsLayout.setEnabled(true);

            }
            // Tagged with the position like the other rows, but handleCarbsLinkClick does not read
            // the tag; it opens the carbs link on the BP goal controller.
            mealsLayout.setTag(carbsHFEntryCount);
            mealsLayout.setOnClickListener(v -> handleCarbsLinkClick(v));
            mealRecordLayout.addView(mealsLayout);
        }
    }

    /**
     * Fills existing medication cells instead of inflating new ones: entry i goes to child i of
     * medsEntryLayout. Each MedicationSummaryModel percentage picks one of three looks: at or
     * below 0, an empty icon with the day shown; at or above 100, a filled, disabled icon; in
     * between, an empty icon with a partial arc.
     */
    @Override
    public void ShowMedsChallenge(LinkedString linkedString, IWDObjectList medsEntries, boolean isInsulinEnabled) {
        if (medsEntries.Count() == 0) {
            medCardView.setVisibility(View.GONE);
            return;
        }
        medCardView.setVisibility(View.VISIBLE);
        // The header is hidden when its content is null or empty, but the card stays visible, so
        // the day cells can still show without a header link.
        if (linkedString.content == null || linkedString.content.isEmpty()) {
            medicationHeader.setVisibility(View.GONE);
        } else {
            medicationHeader.setVisibility(View.VISIBLE);
        }
        medsLayout.setVisibility(View.VISIBLE);
        medsEntryLayout.setVisibility(View.VISIBLE);
        Spannable spannable = new SpannableString(linkedString.content);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(linkSpan, linkedString.startIndex, linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        medicationHeader.setText(spannable);
        medicationHeader.setMovementMethod(LinkMovementMethod.getInstance());
        // Children are read by position, so medsEntryLayout needs at least Count() children;
        // getChildAt past the last child returns null.
        for (int attempt = 0; attempt < medsEntries.Count(); ++attempt) {
            MedicationSummaryModel medSummaryUI = (MedicationSummaryModel) medsEntries.GetItem(attempt);
            View meds = medsEntryLayout.getChildAt(attempt);
            // The tag carries the entry position, which handleMedsEntryLinkClick reads back and
            // passes to the active controller.
            meds.setTag(attempt);
            meds.setOnClickListener(v -> handleMedsEntryLinkClick(v));
            ImageView medsSummaryImageView = meds.findViewById(R.id.med_summary_image_view);
            Circle circle = meds.findViewById(R.id.circle);
            TextView medDayTextView = meds.findViewById(R.id.med_summary_day);
            medDayTextView.setText(medSummaryUI.mDayOfTheWeek);
            // The thresholds use <= and >=, so out-of-range values such as -5 or 120 get the empty
            // look and the full look respectively.
            if (medSummaryUI.mPercentage <= 0) {
                medsSummaryImageView.setImageResource(R.drawable.ic_wkly_challenge_unfilled);
                circle.setVisibility(View.GONE);
                // Animating to 0 while the circle is hidden resets any arc a previous call left on
                // this reused view.
                animateCircle(circle, 0);
                meds.setEnabled(true);
                medDayTextView.setVisibility(View.VISIBLE);
            } else if (medSummaryUI.mPercentage >= 100) {
                medsSummaryImageView.setImageResource(R.drawable.med_summary_filled);
                circle.setVisibility(View.GONE);
                meds.setEnabled(false);
                medDayTextView.setVisibility(View.GONE);
            } else {
                medsSummaryImageView.setImageResource(R.drawable.ic_wkly_challenge_unfilled);
                // Maps 0 to 100 percent onto 0 to 360 degrees, so 25 percent gives 90.0 degrees
                // and 60 percent gives 216.0.
                double angle = ((double) medSummaryUI.mPercentage) * 3.6;
                circle.setVisibility(View.VISIBLE);
                animateCircle(circle, angle);
                meds.setEnabled(true);
                medDayTextView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Starts a 100 ms CircleAngleAnimation on the given circle toward the target angle;
     * CircleAngleAnimation decides how the angle changes over that time.
     */
    public void animateCircle(Circle circle, double angle) {
        Animation animation = new CircleAngleAnimation(circle, angle);
        animation.setDuration(100);
        circle.startAnimation(animation);
    }

    @Override
    public void HideMedsChallengeView() {

    }

    /**
     * Shows the medication card and header link without the per-day cells, hiding medsEntryLayout,
     * which is what sets it apart from ShowMedsChallenge.
     */
    @Override
    public void ShowMedsChallengeView(LinkedString linkedString, boolean isInsulinEnabled) {
        medCardView.setVisibility(View.VISIBLE);
        medsLayout.setVisibility(View.VISIBLE);
        medicationHeader.setVisibility(View.VISIBLE);
        Spannable spannable = new SpannableString(linkedString.content);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(linkSpan, linkedString.startIndex, linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        medicationHeader.setText(spannable);
        medicationHeader.setMovementMethod(LinkMovementMethod.getInstance());
        medsEntryLayout.setVisibility(View.GONE);
    }

    /**
     * Shows one activity icon per boolean. An empty list hides the tracking layout and sets a 50
     * px top padding on the medication card. Icons are square, sized from
     * global_default_height_60px, with side margins chosen by feature 1028; filled icons are
     * disabled. Taps open the activity link without an index.
     */
    @Override
    public void ShowExerciseChallenge(LinkedString linkedString, IBooleanList exerciseEntries, boolean isExerciseEntriesEnabled) {

        if (exerciseEntries.Count() == 0) {
            activityTrackingLayout.setVisibility(View.GONE);
            // setPadding sets all four sides, so any left, right or bottom padding the card had
            // becomes 0.
            medCardView.setPadding(0, 50, 0, 0);
            return;
        }
        activityRecordLayout.removeAllViews();
        Spannable spannable = new SpannableString(linkedString.content);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(linkSpan, linkedString.startIndex, linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activityHeader.setText(spannable);
        activityHeader.setMovementMethod(LinkMovementMethod.getInstance());
        activityTrackingLayout.setVisibility(View.VISIBLE);
        for (int challengeCount = 0; challengeCount < exerciseEntries.Count(); challengeCount++) {
            boolean isactivityFilled = exerciseEntries.GetItem(challengeCount);
            // activityIcon is a field reassigned on every pass, so after the loop it refers only
            // to the last icon; each listener receives the clicked view and does not read the
            // field.
            activityIcon = new ImageView(this);
            activityIcon.setOnClickListener(v -> handleActivityLinkClick(v));
            ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.global_default_height_60px), (int) getResources().getDimension(R.dimen.global_default_height_60px));
            activityIcon.setLayoutParams(marginLayoutParams);
            // Unlike ShowHFBpChallenge, this condition does not check the application type:
            // feature 1028 on selects mhi_my_team_provider_name_margin_bottom, and off selects
            // global_popup_content_textSize.
            if (!AppSupportResource.isFeatureEnabled(1028)) {
                marginLayoutParams.setMarginEnd((int) (getResources().getDimension(R.dimen.global_popup_content_textSize)));
                marginLayoutParams.setMarginStart((int) (getResources().getDimension(R.dimen.global_popup_content_textSize)));
            } else {
                marginLayoutParams.setMarginEnd((int) (getResources().getDimension(R.dimen.mhi_my_team_provider_name_margin_bottom)));
                marginLayoutParams.setMarginStart((int) (getResources().getDimension(R.dimen.mhi_my_team_provider_name_margin_bottom)));
            }
            if (isactivityFilled) {
                activityIcon.setImageResource(R.drawable.challenges_activity_filled);
                activityIcon.setEnabled(false);
            } else {
                activityIcon.setImageResource(R.drawable.challenges_activity_empty);
                activityIcon.setEnabled(true);
            }
            activityRecordLayout.addView(activityIcon);
        }
    }

    /**
     * Week-day form of the activity row. It is built like ShowCarbsChallenge but from
     * ExerciseChallengeModel items, and an empty list hides the activity card. Completed days are
     * filled, disabled and lose their label; taps send the cell's position.
     */
    @Override
    public void ShowExerciseChallengeWithWeekDay(LinkedString linkedString, IWDObjectList activityEntriesForEachDay, boolean isActivityChallengeEnabled) {
        if (activityEntriesForEachDay.Count() == 0) {
            activityCardView.setVisibility(View.GONE);
            return;
        }
        this.activityCardView.setVisibility(View.VISIBLE);
        activityRecordLayout.removeAllViews();
        Spannable spannable = new SpannableString(linkedString.content);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(linkSpan, linkedString.startIndex, linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activityHeader.setText(spannable);
        activityHeader.setMovementMethod(LinkMovementMethod.getInstance());
        for (int activityEntriesForEachDayCount = 0; activityEntriesForEachDayCount < activityEntriesForEachDay.Count(); activityEntriesForEachDayCount++) {
            ExerciseChallengeModel activityEntry = (ExerciseChallengeModel) activityEntriesForEachDay.GetItem(activityEntriesForEachDayCount);
            activityTrackingLayout.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.layout, null);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            ImageView imageView = (ImageView) linearLayout.findViewById(R.id.tick_for_day);
            TextView dayText = (TextView) linearLayout.findViewById(R.id.text_for_day);
            dayText.setText(activityEntry.dayOfWeek);
            if (activityEntry.isCompleted) {
                imageView.setImageResource(R.drawable.challenges_activity_filled);
                linearLayout.setEnabled(false);
                dayText.setVisibility(View.INVISIBLE);
            } else {
                imageView.setImageResource(R.drawable.ic_wkly_challenge_unfilled);
                linearLayout.setEnabled(true);
            }
            linearLayout.setTag(activityEntriesForEachDayCount);
            // The lambda captures the cell itself, and handleActivityIconClick reads the tag from
            // it, so the first day sends 0.
            linearLayout.setOnClickListener(v -> handleActivityIconClick(linearLayout, v));
            activityRecordLayout.addView(linearLayout);
        }
    }

    /**
     * Boolean form of the sleep row: one square icon per value with fixed side margins, filled and
     * disabled when true. An empty list hides only sleepTrackingLayout, and taps open the sleep
     * link without an index.
     */
    @Override
    public void ShowSleepChallenge(LinkedString linkedString, IBooleanList sleepEntries, boolean isSleepEntriesEnabled) {
        if (sleepEntries.Count() == 0) {
            sleepTrackingLayout.setVisibility(View.GONE);
            return;
        }
        sleepRecordLayout.removeAllViews();
        Spannable spannable = new SpannableString(linkedString.content);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(linkSpan, linkedString.startIndex, linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sleepHeader.setText(spannable);
        sleepHeader.setMovementMethod(LinkMovementMethod.getInstance());
        for (int sleepEntriesCount = 0; sleepEntriesCount < sleepEntries.Count(); sleepEntriesCount++) {
            // Width and height both come from the same dimension resource, so each icon is square.
            int dimention = (int) getResources().getDimension(R.dimen.global_default_height_60px);
            int newDimention = (int) getResources().getDimension(R.dimen.global_default_height_60px);
            sleepTrackingLayout.setVisibility(View.VISIBLE);
            boolean isSleepCompleted = sleepEntries.GetItem(sleepEntriesCount);
            ImageView imageView = new ImageView(this);
            imageView.setOnClickListener(v -> handleSleepLinkClick(v));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimention, newDimention);
            layoutParams.setMarginEnd((int) getResources().getDimension(R.dimen.mhi_my_team_provider_name_margin_bottom));
            layoutParams.setMarginStart((int) getResources().getDimension(R.dimen.mhi_my_team_provider_name_margin_bottom));
            imageView.setLayoutParams(layoutParams);
            if (isSleepCompleted) {
                imageView.setImageResource(R.drawable.challenges_sleep_filled);
                imageView.setEnabled(false);
            } else {
                imageView.setImageResource(R.drawable.challenges_sleep_empty);
                imageView.setEnabled(true);
            }
            sleepRecordLayout.addView(imageView);
        }
    }

    /**
     * Week-day sleep row built from SleepChallengeModel items, mirroring
     * ShowExerciseChallengeWithWeekDay with sleep drawables; an empty list hides the sleep card.
     */
    @Override
    public void ShowSleepChallengeWithWeekDay(LinkedString linkedString, IWDObjectList sleepEntriesForEachDay, boolean isSleepEntriesEnabled) {
        if (sleepEntriesForEachDay.Count() == 0) {
            sleepCardView.setVisibility(View.GONE);
            return;
        }
        sleepCardView.setVisibility(View.VISIBLE);
        sleepRecordLayout.removeAllViews();
        Spannable spannable = new SpannableString(linkedString.content);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(linkSpan, linkedString.startIndex, linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sleepHeader.setText(spannable);
        sleepHeader.setMovementMethod(LinkMovementMethod.getInstance());
        for (int sleepEntriesForEachDayCount = 0; sleepEntriesForEachDayCount < sleepEntriesForEachDay.Count(); sleepEntriesForEachDayCount++) {
            // The local is named activityEntry but holds a SleepChallengeModel; only its dayOfWeek
            // and isCompleted are read.
            SleepChallengeModel activityEntry = (SleepChallengeModel) sleepEntriesForEachDay.GetItem(sleepEntriesForEachDayCount);
            sleepTrackingLayout.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.layout, null);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            ImageView imageView = (ImageView) linearLayout.findViewById(R.id.tick_for_day);
            TextView dayText = (TextView) linearLayout.findViewById(R.id.text_for_day);
            dayText.setText(activityEntry.dayOfWeek);
            dayText.setText(activityEntry.dayOfWeek);
            if (activityEntry.isCompleted) {
                imageView.setImageResource(R.drawable.challenges_sleep_filled);
                linearLayout.setEnabled(false);
                dayText.setVisibility(View.INVISIBLE);
            } else {
                imageView.setImageResource(R.drawable.ic_wkly_challenge_unfilled);
                linearLayout.setEnabled(true);
            }
            linearLayout.setTag(sleepEntriesForEachDayCount);
            linearLayout.setOnClickListener(v -> handleSleepIconClick(linearLayout, v));
            sleepRecordLayout.addView(linearLayout);
        }
    }

    /**
     * Fruit row built from FruitsChallengeModel items, with one weighted cell per day; an empty
     * list hides the fruits card. The tag and listener are set before the completion check, but
     * the result matches the other rows: completed cells end up disabled and ignore taps.
     */
    @Override
    public void ShowFruitsChallenge(LinkedString linkedString, IWDObjectList fruitsEntryForEachDay, boolean isFruitsChallengeEnabled) {
        if (fruitsEntryForEachDay.Count() == 0) {
            fruitsCardView.setVisibility(View.GONE);
            return;
        }
        fruitsCardView.setVisibility(View.VISIBLE);
        fruitRecordLayout.removeAllViews();
        Spannable spannable = new SpannableString(linkedString.content);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.ActiveTextStyle), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), linkedString.startIndex, linkedString.endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(linkSpan, linkedString.startIndex, linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fruitsHeader.setText(spannable);
        fruitsHeader.setMovementMethod(LinkMovementMethod.getInstance());
        for (int fruitEntryForEachDayCount = 0; fruitEntryForEachDayCount < fruitsEntryForEachDay.Count(); fruitEntryForEachDayCount++) {
            FruitsChallengeModel fruitsEntry = (FruitsChallengeModel) fruitsEntryForEachDay.GetItem(fruitEntryForEachDayCount);
            fruitsLayout.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.layout, null);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            ImageView TICK_DRAWABLE = (ImageView) linearLayout.findViewById(R.id.tick_for_day);
            TextView dayText = (TextView) linearLayout.findViewById(R.id.text_for_day);
            dayText.setText(fruitsEntry.dayOfWeek);
            linearLayout.setTag(fruitEntryForEachDayCount);
            // Tapping sends the cell's position through handleFruitsOrVegetablesIconClick to the
            // BP goal controller, the only controller this row calls.
            linearLayout.setOnClickListener(v -> handleFruitsOrVegetablesIconClick(linearLayout, v));
            if (fruitsEntry.isCompleted) {
                TICK_DRAWABLE.setImageResource(R.drawable.ic_challenges_fruit_filled);
                linearLayout.setEnabled(false);
                dayText.setVisibility(View.INVISIBLE);
            } else {
                TICK_DRAWABLE.setImageResource(R.drawable.ic_wkly_challenge_unfilled);
                linearLayout.setEnabled(true);
            }
            fruitRecordLayout.addView(linearLayout);
        }
    }

    /**
     * The BG icon handlers read the Integer tag that ShowBgChallenge set to the entry's
     * activityTypeId and pass it on. A missing tag fails on unboxing, and a tag of another type
     * fails on the cast.
     */
    private void handleBgIconClick(View v) {
        int groupId = (Integer) v.getTag();
        weeklyChallengeController.OnBGIconClick(groupId);
    }

    /**
     * The sleep, post, food and paired icon handlers all send the tag to
     * OnBGPairFoodOrSleepIconClick; they differ only in which view ShowBgChallenge attaches them
     * to.
     */
    private void handleBgPairSleepIconClick(View v) {
        int groupId = (Integer) v.getTag();
        weeklyChallengeController.OnBGPairFoodOrSleepIconClick(groupId);
    }

    private void handleBgPairPostIconClick(View v) {
        int groupId = (Integer) v.getTag();
        weeklyChallengeController.OnBGPairFoodOrSleepIconClick(groupId);
    }

    private void handleBgPairFoodIconClick(View v) {
        int groupId = (Integer) v.getTag();
        weeklyChallengeController.OnBGPairFoodOrSleepIconClick(groupId);
    }

    /**
     * The after-meal and before-meal icons each have their own controller method, unlike the
     * shared food-or-sleep handler.
     */
    private void handleAfterMealBgIconClick(View v) {
        int groupId = (Integer) v.getTag();
        weeklyChallengeController.OnAfterMealBGIconClick(groupId);
    }

    private void handleBgPairPairedIconClick(View v) {
        int groupId = (Integer) v.getTag();
        weeklyChallengeController.OnBGPairFoodOrSleepIconClick(groupId);
    }

    private void handleBeforeMealBgIconClick(View v) {
        int groupId = (Integer) v.getTag();
        weeklyChallengeController.OnBeforeMealBGIconClick(groupId);
    }

    /**
     * The secondary and tertiary variants call OnBGIconClick just as handleBgIconClick does;
     * ShowBgChallenge attaches them to the post group's BG icon and to the single BG cell.
     */
    private void handleBgIconClickSecondary(View v) {
        int groupId = (Integer) v.getTag();
        weeklyChallengeController.OnBGIconClick(groupId);
    }

    private void handleBgIconClickTertiary(View v) {
        int groupId = (Integer) v.getTag();
        weeklyChallengeController.OnBGIconClick(groupId);
    }

    /**
     * Both BP slot handlers make the same call with no slot index, so morning and evening taps are
     * not told apart.
     */
    private void handleBpRecordLinkClick(View v) {
        bpWeeklyGoalController.OnRecordBpLinkClick();
    }

    private void handleBpEveningRecordLinkClick(View v) {
        bpWeeklyGoalController.OnRecordBpLinkClick();
    }

    /**
     * Reads the tag from the captured cell, which is the same view that was clicked, and forwards
     * the position to the active controller.
     */
    private void handleCarbIconClick(LinearLayout linearLayout,View v) {
        if (usesWeeklyChallengeController) {
            weeklyChallengeController.OnRecordCarbIconClick((Integer) linearLayout.getTag());
        } else {
            bpWeeklyGoalController.OnRecordCarbIconClick((Integer) linearLayout.getTag());
        }
    }

    /**
     * Called from the popup's dismiss listener after it restores the status bar colour.
     */
    private void onInfoDialogDismissed() {
        if (clickListener != null) {
            clickListener.onHomeWeeklyChallengeChangeStatusBarColor();
        }
    }

    private void handleActivityLinkClick(View v) {
        if (usesWeeklyChallengeController) {
            weeklyChallengeController.OnRecordActivityLinkClick();
        } else {
            bpWeeklyGoalController.OnRecordActivityLinkClick();
        }
    }

    private void handleActivityIconClick(LinearLayout linearLayout,View v) {
        if (usesWeeklyChallengeController) {
            weeklyChallengeController.OnRecordActivityIconClick((Integer) linearLayout.getTag());
        } else {
            bpWeeklyGoalController.OnRecordActivityIconClick((Integer) linearLayout.getTag());
        }
    }

    /**
     * Fruit cells call only the BP goal controller, and the index is the position within the fruit
     * list.
     */
    private void handleFruitsOrVegetablesIconClick(LinearLayout linearLayout,View v) {
        bpWeeklyGoalController.OnRecordFruitsOrVegetablesIconClick((Integer) linearLayout.getTag());
    }

    private void handleBpLinkClick(View v) {
        bpWeeklyGoalController.OnRecordBpLinkClick();
    }

    private void handleCarbsLinkClick(View v) {
        bpWeeklyGoalController.OnRecordCarbsLinkClick();
    }

    private void handleMedsEntryLinkClick(View v) {
        if (usesWeeklyChallengeController) {
            weeklyChallengeController.OnMedsEntryLinkClick((Integer) v.getTag());
        } else {
            bpWeeklyGoalController.OnMedsEntryLinkClick((Integer) v.getTag());
        }
    }

    private void handleSleepLinkClick(View v) {
        if (usesWeeklyChallengeController) {
            weeklyChallengeController.OnRecordSleepLinkClick();
        } else {
            bpWeeklyGoalController.OnRecordSleepLinkClick();
        }
    }

    private void handleSleepIconClick(LinearLayout linearLayout,View v) {
        if (usesWeeklyChallengeController) {
            weeklyChallengeController.OnRecordSleepIconClick((Integer) linearLayout.getTag());
        } else {
            bpWeeklyGoalController.OnRecordSleepIconClick((Integer) linearLayout.getTag());
        }
    }

    /**
     * Vegetables reach the same controller method as fruits. The index is the position within the
     * vegetable list, so 0 means the first vegetable cell.
     */
    private void handleVegetablesIconClick(LinearLayout linearLayout, View v) {
        bpWeeklyGoalController.OnRecordFruitsOrVegetablesIconClick((Integer) linearLayout.getTag());
    }

    private void handleWeightLinkClick(View v) {
        // The tag is read from the clicked view, which is the cell itself because the listener is
        // set on the cell.
        bpWeeklyGoalController.OnRecordWeightLinkClick((Integer) v.getTag());
    }

    /**
     * Vegetable row, built like ShowFruitsChallenge except that the header gets only the link
     * span, without the colour and bold spans. An empty list hides the vegetables card.
     */
    @Override
    public void ShowVegetablesChallenge(LinkedString linkedString, IWDObjectList vegetablesEntryForEachDay, boolean isFruitsChallengeEnabled) {
        if (vegetablesEntryForEachDay.Count() == 0) {
            vegetablesCardView.setVisibility(View.GONE);
            return;
        }
        vegetablesCardView.setVisibility(View.VISIBLE);
        vegetableRecordLayout.removeAllViews();
        Spannable spannable = new SpannableString(linkedString.content);
        spannable.setSpan(linkSpan, linkedString.startIndex, linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vegetablesHeader.setText(spannable);
        vegetablesHeader.setMovementMethod(LinkMovementMethod.getInstance());
        for (int vegetablesEntriesCount = 0; vegetablesEntriesCount < vegetablesEntryForEachDay.Count(); vegetablesEntriesCount++) {
            VegetabelsChallengeModel vegetablesEntry = (VegetabelsChallengeModel) vegetablesEntryForEachDay.GetItem(vegetablesEntriesCount);
            vegetablesLayout.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.layout, null);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            ImageView TICK_DRAWABLE = (ImageView) linearLayout.findViewById(R.id.tick_for_day);
            TextView dayText = (TextView) linearLayout.findViewById(R.id.text_for_day);
            dayText.setText(vegetablesEntry.dayOfWeek);
            linearLayout.setTag(vegetablesEntriesCount);
            linearLayout.setOnClickListener(v -> handleVegetablesIconClick(linearLayout, v));
            if (vegetablesEntry.isCompleted) {
                TICK_DRAWABLE.setImageResource(R.drawable.challenges_vegetables_filled);
                linearLayout.setEnabled(false);
                dayText.setVisibility(View.INVISIBLE);
            } else {
                TICK_DRAWABLE.setImageResource(R.drawable.ic_wkly_challenge_unfilled);
                linearLayout.setEnabled(true);
            }
            vegetableRecordLayout.addView(linearLayout);
        }
    }

    /**
     * Weight row built from WeightGoalModel items, with one weighted cell per day. Completed days
     * show the weight drawable, lose their label and are disabled; an empty list hides the weight
     * card. The header carries only the link span.
     */
    @Override
    public void ShowWeightChallenge(LinkedString linkedString, IWDObjectList weightEntryForEachDay, boolean isWeightEntryEnabled) {
        if (weightEntryForEachDay.Count() == 0) {
            weightCardView.setVisibility(View.GONE);
            return;
        }
        weightCardView.setVisibility(View.VISIBLE);
        weightLayout.removeAllViews();
        weightLayout.removeAllViews();
        Spannable spannable = new SpannableString(linkedString.content);
        spannable.setSpan(linkSpan, linkedString.startIndex, linkedString.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        weightHeader.setText(spannable);
        weightHeader.setMovementMethod(LinkMovementMethod.getInstance());
        for (int weightEntriesForEachDayCount = 0; weightEntriesForEachDayCount < weightEntryForEachDay.Count(); weightEntriesForEachDayCount++) {
            WeightGoalModel weightEntry = (WeightGoalModel) weightEntryForEachDay.GetItem(weightEntriesForEachDayCount);
            // weightRecordsLayout is made visible only inside the loop, which runs at least once
            // because the empty case has already returned.
            weightRecordsLayout.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.layout, null);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            ImageView TICK_DRAWABLE = (ImageView) linearLayout.findViewById(R.id.tick_for_day);
            TextView dayText = (TextView) linearLayout.findViewById(R.id.text_for_day);
            dayText.setText(weightEntry.dayOfWeek);
            linearLayout.setTag(weightEntriesForEachDayCount);
            linearLayout.setOnClickListener(v -> handleWeightLinkClick(v));
            if (weightEntry.isCompleted) {
                TICK_DRAWABLE.setImageResource(R.drawable.challenges_weight_filled);
                linearLayout.setEnabled(false);
                dayText.setVisibility(View.INVISIBLE);
            } else {
                TICK_DRAWABLE.setImageResource(R.drawable.ic_wkly_challenge_unfilled);
                linearLayout.setEnabled(true);
            }
            weightLayout.addView(linearLayout);
        }
    }

    @Override
    public void SetWeeklyChallengeHeadingLable(String headingText) {

    }

    @Override
    public void ShowGetDetailsText(boolean shouldViewBeVisible) {
    }

    /**
     * The status bar takes the popup colour before the popup is shown. The dismiss listener
     * restores the previous colour and then notifies clickListener when one is set.
     */
    @Override
    public void ShowChallengeInformationView(String information) {
        // Read before the colour changes so the dismiss listener can put it back. As a local
        // captured by that lambda, it lets each popup restore the colour that was current when
        // that popup opened.
        int previousStatusBarColor = getWindow().getStatusBarColor();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.global_pop_up_statusbar_color));
        View inflatedView = View.inflate(this, R.layout.weekly_challenge_info_screen, null);
        RelativeLayout relativeLayout = (RelativeLayout) inflatedView.findViewById(R.id.weekly_challenge_info_screen_relative_layout_for_itself);
        ImageView imageView = (ImageView) inflatedView.findViewById(R.id.weekly_challenge_info_screen_image_view);
        TextView textView = (TextView) inflatedView.findViewById(R.id.weekly_challenge_info_screen_title_text_view);
        // 0x00000000 is fully transparent in ARGB, so the popup's own background shows behind the
        // HTML.
        WebView weeklyChallengeInfoWebView = (WebView) inflatedView.findViewById(R.id.weekly_challenge_info_webview);
        weeklyChallengeInfoWebView.setVisibility(View.VISIBLE);
        weeklyChallengeInfoWebView.setBackgroundColor(0x00000000);
        WebSettings webSettings = weeklyChallengeInfoWebView.getSettings();
        WebView.startSafeBrowsing(this, success -> success.booleanValue());
        webSettings.setSafeBrowsingEnabled(true);
        // Sets the WebView's default font size to 16, which applies to any text the markup does
        // not size itself.
        int textSize = 16;
        webSettings.setDefaultFontSize(textSize);
        // information is inserted as HTML inside a ul element, so it should supply the li items;
        // any markup it contains is rendered as markup.
        String text = "<font color=\"3d4456\"><ul>" + information + "</ul></font>";
        // A null base URL and null history URL load the string as a standalone page, and the MIME
        // type and encoding tell the WebView how to read it.
        weeklyChallengeInfoWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        webSettings.setAllowFileAccess(true);
        Button button = (Button) inflatedView.findViewById(R.id.weekly_challenge_info_screen_close_button);
        // The popup fills the screen. It is created non-focusable and then made focusable and
        // outside-touchable. The non-null background drawable is what lets older platform versions
        // dismiss a PopupWindow on an outside touch or the back key. It is shown over the window's
        // decor view, centred vertically.
        mWeeklyChallengeInfoDialog = new PopupWindow(inflatedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        mWeeklyChallengeInfoDialog.setOutsideTouchable(true);
        mWeeklyChallengeInfoDialog.setFocusable(true);
        mWeeklyChallengeInfoDialog.setBackgroundDrawable(new BitmapDrawable());
        mWeeklyChallengeInfoDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL, 0, 0);
        // Set after showAtLocation. Every dismissal, whether from the close button, an outside
        // touch or OnDestroy, passes through this listener.
        mWeeklyChallengeInfoDialog.setOnDismissListener(() -> {
            getWindow().setStatusBarColor(previousStatusBarColor);
            onInfoDialogDismissed();
        });
        // The title, image and button are filled in after the popup is already showing; they are
        // live views, so the changes appear in it.
        relativeLayout.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.paper_rocket_image);
        textView.setText(R.string.WEEKLY_CHALLENGE_INFO_SCREEN_TITLE);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        button.setText(R.string.WEEKLY_CHALLENGE_INFO_SCREEN_CLOSE_BUTTON_TEXT);
        // The activity handles the close button through onClick, which checks the button's id.
        button.setOnClickListener(this);
    }


    @Override
    public void SetWeeklyChallengePercentageText(String completionPercentageText) {
        // Shows the percentage text exactly as the controller formatted it.
        completionProgressText.setText(completionPercentageText);
    }

    @Override
    public void SetWeeklyChallengeProgressBarPercentage(int percentageValue) {
        // ObjectAnimator moves the bar through setProgress from its current progress to the new
        // value over 3 seconds, slowing near the end; going from 20 to 80, most of the 60 steps
        // happen early in those 3 seconds.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", percentageValue);
        progressAnimator.setDuration(3000);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    @Override
    public void SetWeeklyChallengeDescription(IWDObjectList weeklyChallengeDetailsAndStatus) {
        // Rows are rebuilt from scratch on each call, so calling it again does not duplicate
        // descriptions.
        detailsLayout.removeAllViews();
        int dimension = (int) getResources().getDimension(R.dimen.global_default_textSize_30px);
        // Each WeeklyChallengeDetailsAndStatusModel becomes a horizontal row: a square status icon
        // sized from global_default_textSize_30px, followed by the description text with a start
        // margin.
        for (int count = 0; count < weeklyChallengeDetailsAndStatus.Count(); count++) {
            WeeklyChallengeDetailsAndStatusModel singleWeeklyChallengeDetails = ((WeeklyChallengeDetailsAndStatusModel) weeklyChallengeDetailsAndStatus.GetItem(count));
            LinearLayout entryLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = (int) getResources().getDimension(R.dimen.global_default_margin_quarter);
            layoutParams.setMargins(0, margin, 0, 0);
            entryLayout.setLayoutParams(layoutParams);
            entryLayout.setOrientation(LinearLayout.HORIZONTAL);
            entryLayout.setGravity(Gravity.CENTER_VERTICAL);
            // Row ids are the loop index: 0, 1, 2 and so on.
            entryLayout.setId(count);
            LatoTextView latoTextView = new LatoTextView(this);
            ViewGroup.MarginLayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int marginStart = (int) getResources().getDimension(R.dimen.global_default_margin_half);
            textViewLayoutParams.setMarginStart(marginStart);
            latoTextView.setLayoutParams(textViewLayoutParams);
            latoTextView.setText(singleWeeklyChallengeDetails.mDescription);
            latoTextView.setTextColor(getColor(R.color.global_default_text_color));
            latoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.weekly_challenge_text_size));
            latoTextView.setTypeface(TypefaceCache.get(getAssets(), 4));
            // Adds 6 px below the text only; the other sides are set to 0.
            latoTextView.setPadding(0, 0, 0, 6);
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParm = new LinearLayout.LayoutParams(dimension, dimension);
            imageView.setLayoutParams(layoutParm);
            // Completed challenges show the selected add icon and the others show the unselected
            // one. AppCompatResources loads both, so vector drawables are resolved through the
            // compatibility path.
            if (singleWeeklyChallengeDetails.mIsChallengeCompleted) {
                imageView.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_icon_add_selected));
            } else {
                imageView.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_icon_add_unselected));
            }
            entryLayout.addView(imageView);
            entryLayout.addView(latoTextView);
            detailsLayout.addView(entryLayout);
        }
    }

    @Override //for Challenges Information close
    public void onClick(View v) {
        // The id check means only the information popup's close button dismisses it; in this class
        // that button is the only view given this listener.
        if (v.getId() == R.id.weekly_challenge_info_screen_close_button) {
            mWeeklyChallengeInfoDialog.dismiss();
        }
    }

    /**
     * Builds one bg_pair_layout cell per BgChallengeModel and spreads the cells over three rows.
     * Each cell holds alternative groups: the standard trio of before, meal and after icons; a
     * single BG cell; a pre BG group; a post BG group; and a paired BG group. isPaired,
     * isMealEntry, the meal and sleep visibility flags and completedStatus decide which group
     * shows and which icons are filled or disabled. An empty list hides bgRecordsLayout.
     */
    @Override
    public void ShowBgChallenge(LinkedString linkedString, IWDObjectList bgEntries, boolean isBgChallengeEnabled, boolean shouldSdkApplyDecimalNumbers) {
        if (bgEntries.Count() == 0) {
            bgRecordsLayout.setVisibility(View.GONE);
            return;
        }
        bgRecordsLayout.setVisibility(View.VISIBLE);
        // All three rows are cleared on each call, so a shorter list on a later call leaves no
        // stale cells in the second or third row.
        bgPairLayout.removeAllViews();
        bgPairLayout1.removeAllViews();
        bgPairLayout2.removeAllViews();
        // The bg header gets plain text, without linkSpan or a movement method.
        bgPairHeader.setText(linkedString.content);
        for (int bgEntriesCount = 0; bgEntriesCount < bgEntries.Count(); bgEntriesCount++) {
            // Each item is cast to BgChallengeModel; the code below reads its activity,
            // activityTypeId, isPaired, isMealEntry, completedStatus and taggedBgPairModel fields.
            BgChallengeModel bgEntryUI = ((BgChallengeModel) bgEntries.GetItem(bgEntriesCount));
            bgRecordsLayout.setVisibility(View.VISIBLE);
            LinearLayout bgPair = (LinearLayout) View.inflate(this, R.layout.bg_pair_layout, null);
            bgPair.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            // get all the views here
            ImageView beforeMealEntryIcon = bgPair.findViewById(R.id.blood_drop1);
            ImageView afterMealEntryIcon = bgPair.findViewById(R.id.blood_drop2);
            ImageView mealEntry = bgPair.findViewById(R.id.fork_image);
            TextView meal = bgPair.findViewById(R.id.bg_pair_meal_type);
            RelativeLayout pairedBG = bgPair.findViewById(R.id.relativelayout_for_paired_bg);
            LinearLayout singlePairedBG = bgPair.findViewById(R.id.weekly_challenge_single_pair_layout);
            ImageView singleBgImage = singlePairedBG.findViewById(R.id.bg_pair_drop_image);
            TextView singleBgMealType = singlePairedBG.findViewById(R.id.meal_type);
            LinearLayout preBgPair = bgPair.findViewById(R.id.weekly_challenge_pre_bg_pair_layout);
            ImageView preBgMeal = preBgPair.findViewById(R.id.pre_bg_layout_meal_icon);
            // Every tappable view in the cell is tagged with the same activityTypeId, so the
            // handlers report which entry type was tapped rather than the cell's position; some
            // views are tagged twice with the same value.
            preBgMeal.setTag(bgEntryUI.activityTypeId);
            TextView preBgg = preBgPair.findViewById(R.id.pre_bg_layout_pre_bg_text);
            preBgg.setTag(bgEntryUI.activityTypeId);
            TextView preBgMealType = preBgPair.findViewById(R.id.pre_bg_activity_type);
            ImageView btnPreBgPost = preBgPair.findViewById(R.id.pre_bg_layout_post_bg_icon);
            btnPreBgPost.setTag(bgEntryUI.activityTypeId);
            // In the pre BG group, the BG icon calls OnBGIconClick and the meal icon calls
            // OnBGPairFoodOrSleepIconClick; the post group below is wired the same way with its
            // own handlers.
            btnPreBgPost.setOnClickListener(v -> handleBgIconClick(v));
            preBgMeal.setTag(bgEntryUI.activityTypeId);
            preBgMeal.setOnClickListener(v -> handleBgPairPostIconClick(v));
            LinearLayout postBgPair = bgPair.findViewById(R.id.weekly_challenge_post_bg_pair_layout);
            ImageView postBgMeal = postBgPair.findViewById(R.id.post_bg_meal_icon);
            postBgMeal.setTag(bgEntryUI.activityTypeId);
            TextView postBgg = postBgPair.findViewById(R.id.post_bg_layout_post_bg_text);
            postBgg.setTag(bgEntryUI.activityTypeId);
            TextView postBgMealType = postBgPair.findViewById(R.id.post_bg_activity_type);
            ImageView btnPostBgPre = postBgPair.findViewById(R.id.post_bg_layout_pre_bg_icon);
            btnPostBgPre.setTag(bgEntryUI.activityTypeId);
            btnPostBgPre.setOnClickListener(v -> handleBgIconClickSecondary(v));
            postBgMeal.setTag(bgEntryUI.activityTypeId);
            postBgMeal.setOnClickListener(v -> handleBgPairSleepIconClick(v));
            LinearLayout pairedBGPair = bgPair.findViewById(R.id.weekly_challenge_paired_bg_layout);
            ImageView pairedBGPairImageView = pairedBGPair.findViewById(R.id.paired_bg_meal_icon);
            pairedBGPairImageView.setTag(bgEntryUI.activityTypeId);
            TextView pairedBGPairTV = pairedBGPair.findViewById(R.id.paired_bg_layout_pre_bg_text);
            pairedBGPairTV.setTag(bgEntryUI.activityTypeId);
            TextView pairedBGPairPostBGTV = pairedBGPair.findViewById(R.id.paired_bg_layout_post_bg_text);
            pairedBGPairPostBGTV.setTag(bgEntryUI.activityTypeId);
            TextView pairedBGActivityType = pairedBGPair.findViewById(R.id.paired_bg_activity_type);
            pairedBGPairImageView.setTag(bgEntryUI.activityTypeId);
            pairedBGPairImageView.setOnClickListener(v -> handleBgPairPairedIconClick(v));
            beforeMealEntryIcon.setTag(bgEntryUI.activityTypeId);
            beforeMealEntryIcon.setOnClickListener(v -> handleBeforeMealBgIconClick(v));
            afterMealEntryIcon.setTag(bgEntryUI.activityTypeId);
            afterMealEntryIcon.setOnClickListener(v -> handleAfterMealBgIconClick(v));
            mealEntry.setTag(bgEntryUI.activityTypeId);
            mealEntry.setOnClickListener(v -> handleBgPairFoodIconClick(v));
            singlePairedBG.setTag(bgEntryUI.activityTypeId);
            singlePairedBG.setOnClickListener(v -> handleBgIconClickTertiary(v));
            // Paired entries put the activity name on every group's label; the checks below decide
            // which group is visible.
            if (bgEntryUI.isPaired) {
                meal.setText(bgEntryUI.activity);
                preBgMealType.setText(bgEntryUI.activity);
                postBgMealType.setText(bgEntryUI.activity);
                pairedBGActivityType.setText(bgEntryUI.activity);
                if (bgEntryUI.isMealEntry) {
                    if (bgEntryUI.shouldMealIconBeVisible) {
                        // Only statuses 1 to 5 are handled; any other value leaves the groups with
                        // the visibility and images they had when inflated.
                        switch (bgEntryUI.completedStatus) {
                            // Status 1 shows the standard trio with every icon empty and enabled.
                            case 1:
                                postBgPair.setVisibility(View.GONE);
                                pairedBGPair.setVisibility(View.GONE);
                                preBgPair.setVisibility(View.GONE);
                                pairedBG.setVisibility(View.VISIBLE);
                                meal.setVisibility(View.VISIBLE);
                                beforeMealEntryIcon.setImageResource(R.drawable.challenges_bg_empty);
                                afterMealEntryIcon.setImageResource(R.drawable.challenges_bg_empty);
                                mealEntry.setImageResource(R.drawable.challenges_food_empty);
                                beforeMealEntryIcon.setEnabled(true);
                                afterMealEntryIcon.setEnabled(true);
                                mealEntry.setEnabled(true);
                                break;
                            // Status 2 prefers the post reading. If a post entry exists, the post
                            // group shows its value, with the food and BG icons empty and
                            // tappable; otherwise, if a pre entry exists, the pre group is shown
                            // the same way. With neither entry, nothing is changed.
                            case 2:
                                if (bgEntryUI.taggedBgPairModel.postBgEntry != null) {
                                    postBgPair.setVisibility(View.VISIBLE);
                                    pairedBGPair.setVisibility(View.GONE);
                                    preBgPair.setVisibility(View.GONE);
                                    pairedBG.setVisibility(View.GONE);
                                    meal.setVisibility(View.GONE);
                                    // In decimal mode the converted value is printed as a float,
                                    // such as 6.1; otherwise the int cast truncates it, so 112.8
                                    // shows as 112.
                                    postBgg.setText(shouldSdkApplyDecimalNumbers ? String.valueOf((float) AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.postBgEntry.BGValue)) : String.valueOf((int) (AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.postBgEntry.BGValue)))); //set the post bg
                                    // The value's background is tinted with a colour that
                                    // ViewUtils derives from the raw BG value, its activity type
                                    // and its after-meal time slot.
                                    Drawable unwrappedDrawable = postBgg.getBackground();
                                    Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                                    DrawableCompat.setTint(wrappedDrawable, ViewUtils.getColorFromBGValueAndActivityTypeId(bgEntryUI.taggedBgPairModel.postBgEntry.BGValue, bgEntryUI.taggedBgPairModel.postBgEntry.ActivityTypeId, bgEntryUI.taggedBgPairModel.postBgEntry.AfterMealTimeSlot, this));
                                    postBgMeal.setImageResource(R.drawable.challenges_food_empty);
                                    postBgMeal.setEnabled(true);
                                    btnPostBgPre.setImageResource(R.drawable.challenges_bg_empty);
                                    btnPostBgPre.setEnabled(true);
                                } else if (bgEntryUI.taggedBgPairModel.preBgEntry != null) {
                                    preBgPair.setVisibility(View.VISIBLE);
                                    postBgPair.setVisibility(View.GONE);
                                    pairedBGPair.setVisibility(View.GONE);
                                    pairedBG.setVisibility(View.GONE);
                                    meal.setVisibility(View.GONE);
                                    preBgg.setText(shouldSdkApplyDecimalNumbers ? String.valueOf((float) AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.preBgEntry.BGValue)) : String.valueOf((int) (AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.preBgEntry.BGValue)))); //set the pre bg
                                    Drawable unwrappedDrawable = preBgg.getBackground();
                                    Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                                    DrawableCompat.setTint(wrappedDrawable, ViewUtils.getColorFromBGValueAndActivityTypeId(bgEntryUI.taggedBgPairModel.preBgEntry.BGValue, bgEntryUI.taggedBgPairModel.preBgEntry.ActivityTypeId, bgEntryUI.taggedBgPairModel.preBgEntry.AfterMealTimeSlot, this));
                                    preBgMeal.setImageResource(R.drawable.challenges_food_empty);
                                    preBgMeal.setEnabled(true);
                                    btnPreBgPost.setImageResource(R.drawable.challenges_bg_empty);
                                    btnPreBgPost.setEnabled(true);
                                }
                                break;
                            // Status 3 shows the same group as status 2, but the meal icon is
                            // filled and disabled, and the BG button keeps its inflated image and
                            // state.
                            case 3:
                                if (bgEntryUI.taggedBgPairModel.postBgEntry != null) {
                                    postBgPair.setVisibility(View.VISIBLE);
                                    pairedBGPair.setVisibility(View.GONE);
                                    preBgPair.setVisibility(View.GONE);
                                    pairedBG.setVisibility(View.GONE);
                                    meal.setVisibility(View.GONE);
                                    postBgg.setText(shouldSdkApplyDecimalNumbers ? String.valueOf((float) AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.postBgEntry.BGValue)) : String.valueOf((int) (AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.postBgEntry.BGValue)))); //set the post bg
                                    Drawable unwrappedDrawable = postBgg.getBackground();
                                    Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                                    DrawableCompat.setTint(wrappedDrawable, ViewUtils.getColorFromBGValueAndActivityTypeId(bgEntryUI.taggedBgPairModel.postBgEntry.BGValue, bgEntryUI.taggedBgPairModel.postBgEntry.ActivityTypeId, bgEntryUI.taggedBgPairModel.postBgEntry.AfterMealTimeSlot, this));
                                    postBgMeal.setImageResource(R.drawable.wkly_challenge_filled_meals);
                                    postBgMeal.setEnabled(false);
                                } else if (bgEntryUI.taggedBgPairModel.preBgEntry != null) {
                                    preBgPair.setVisibility(View.VISIBLE);
                                    postBgPair.setVisibility(View.GONE);
                                    pairedBGPair.setVisibility(View.GONE);
                                    pairedBG.setVisibility(View.GONE);
                                    meal.setVisibility(View.GONE);
                                    preBgg.setText(shouldSdkApplyDecimalNumbers ? String.valueOf((float) AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.preBgEntry.BGValue)) : String.valueOf((int) (AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.preBgEntry.BGValue)))); //set the pre bg
                                    Drawable unwrappedDrawable = preBgg.getBackground();
                                    Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
                                    DrawableCompat.setTint(wrappedDrawable, ViewUtils.getColorFromBGValueAndActivityTypeId(bgEntryUI.taggedBgPairModel.preBgEntry.BGValue, bgEntryUI.taggedBgPairModel.preBgEntry.ActivityTypeId, bgEntryUI.taggedBgPairModel.preBgEntry.AfterMealTimeSlot, this));
                                    preBgMeal.setImageResource(R.drawable.wkly_challenge_filled_meals);
                                    preBgMeal.setEnabled(false);
                                }
                                break;
                            // Statuses 4 and 5 show the paired group with both readings, so
                            // preBgEntry and postBgEntry must both be non-null for these statuses.
                            case 4: {
                                postBgPair.setVisibility(View.GONE);
                                pairedBGPair.setVisibility(View.VISIBLE);
                                preBgPair.setVisibility(View.GONE);
                                pairedBG.setVisibility(View.GONE);
                                meal.setVisibility(View.GONE);
                                pairedBGPairTV.setText((shouldSdkApplyDecimalNumbers ? String.valueOf((float) AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.preBgEntry.BGValue)) : String.valueOf((int) (AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.preBgEntry.BGValue))))); //set the pre bg
                                Drawable unwrappedDrawableForPreBG = pairedBGPairTV.getBackground();
                                Drawable wrappedDrawableForPreBG = DrawableCompat.wrap(unwrappedDrawableForPreBG);
                                DrawableCompat.setTint(wrappedDrawableForPreBG, ViewUtils.getColorFromBGValueAndActivityTypeId(bgEntryUI.taggedBgPairModel.preBgEntry.BGValue, bgEntryUI.taggedBgPairModel.preBgEntry.ActivityTypeId, bgEntryUI.taggedBgPairModel.preBgEntry.AfterMealTimeSlot, this));
                                pairedBGPairPostBGTV.setText(shouldSdkApplyDecimalNumbers ? String.valueOf((float) AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.postBgEntry.BGValue)) : String.valueOf((int) (AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.postBgEntry.BGValue)))); //set the post bg
                                Drawable unwrappedDrawableForPostBG = pairedBGPairPostBGTV.getBackground();
                                Drawable wrappedDrawableForPostBG = DrawableCompat.wrap(unwrappedDrawableForPostBG);
                                DrawableCompat.setTint(wrappedDrawableForPostBG, ViewUtils.getColorFromBGValueAndActivityTypeId(bgEntryUI.taggedBgPairModel.postBgEntry.BGValue, bgEntryUI.taggedBgPairModel.postBgEntry.ActivityTypeId, bgEntryUI.taggedBgPairModel.postBgEntry.AfterMealTimeSlot, this));
                                // Status 4 leaves the meal icon empty and tappable, while status 5
                                // below fills it and disables it.
                                pairedBGPairImageView.setImageResource(R.drawable.challenges_food_empty);
                                pairedBGPairImageView.setEnabled(true);
                                break;
                            }
                            case 5: {
                                postBgPair.setVisibility(View.GONE);
                                pairedBGPair.setVisibility(View.VISIBLE);
                                preBgPair.setVisibility(View.GONE);
                                pairedBG.setVisibility(View.GONE);
                                meal.setVisibility(View.GONE);
                                pairedBGPairTV.setText((shouldSdkApplyDecimalNumbers ? String.valueOf((float) AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.preBgEntry.BGValue)) : String.valueOf((int) (AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.preBgEntry.BGValue))))); //set the pre bg
                                Drawable unwrappedDrawableForPreBG = pairedBGPairTV.getBackground();
                                Drawable wrappedDrawableForPreBG = DrawableCompat.wrap(unwrappedDrawableForPreBG);
                                DrawableCompat.setTint(wrappedDrawableForPreBG, ViewUtils.getColorFromBGValueAndActivityTypeId(bgEntryUI.taggedBgPairModel.preBgEntry.BGValue, bgEntryUI.taggedBgPairModel.preBgEntry.ActivityTypeId, bgEntryUI.taggedBgPairModel.preBgEntry.AfterMealTimeSlot, this));
                                pairedBGPairPostBGTV.setText(shouldSdkApplyDecimalNumbers ? String.valueOf((float) AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.postBgEntry.BGValue)) : String.valueOf((int) (AppSupportResource.GetConvertedBloodGlucose(bgEntryUI.taggedBgPairModel.postBgEntry.BGValue)))); //set the post bg
                                Drawable unwrappedDrawableForPostBG = pairedBGPairPostBGTV.getBackground();
                                Drawable wrappedDrawableForPostBG = DrawableCompat.wrap(unwrappedDrawableForPostBG);
                                DrawableCompat.setTint(wrappedDrawableForPostBG, ViewUtils.getColorFromBGValueAndActivityTypeId(bgEntryUI.taggedBgPairModel.postBgEntry.BGValue, bgEntryUI.taggedBgPairModel.postBgEntry.ActivityTypeId, bgEntryUI.taggedBgPairModel.postBgEntry.AfterMealTimeSlot, this));
                                pairedBGPairImageView.setImageResource(R.drawable.wkly_challenge_filled_meals);
                                pairedBGPairImageView.setEnabled(false);
                                break;
                            }
                        }
                    } else {
                        postBgPair.setVisibility(View.GONE);
                        pairedBGPair.setVisibility(View.GONE);
                        preBgPair.setVisibility(View.GONE);
                        pairedBG.setVisibility(View.VISIBLE);
                        meal.setVisibility(View.VISIBLE);
                        switch (bgEntryUI.completedStatus) {
                            case 1:
                                beforeMealEntryIcon.setImageResource(R.drawable.challenges_bg_empty);
                                afterMealEntryIcon.setImageResource(R.drawable.challenges_bg_empty);
                                beforeMealEntryIcon.setEnabled(true);
                                afterMealEntryIcon.setEnabled(true);
                                mealEntry.setEnabled(false);
                                break;
                            case 5:
                                // For the same BG, before and after icon should not be clickable
                                beforeMealEntryIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                afterMealEntryIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                beforeMealEntryIcon.setEnabled(false);
                                afterMealEntryIcon.setEnabled(false);
                                mealEntry.setEnabled(false);
                                break;
                        }
                    }
                } else {
                    preBgPair.setVisibility(View.GONE);
                    postBgPair.setVisibility(View.GONE);
                    pairedBGPair.setVisibility(View.GONE);
                    pairedBG.setVisibility(View.VISIBLE);
                    meal.setVisibility(View.VISIBLE);
                    // Filling builds up across statuses: 2 fills the before icon, 4 fills both BG
                    // icons, and 5 also fills the sleep icon. Each filled icon is disabled, while
                    // icons not yet filled stay tappable.
                    if (bgEntryUI.shouldSleepIconBeVisible) {
                        switch (bgEntryUI.completedStatus) {
                            case 1:
                                beforeMealEntryIcon.setImageResource(R.drawable.challenges_bg_empty);
                                afterMealEntryIcon.setImageResource(R.drawable.challenges_bg_empty);
                                mealEntry.setImageResource(R.drawable.challenges_sleep_empty);
                                beforeMealEntryIcon.setEnabled(true);
                                afterMealEntryIcon.setEnabled(true);
                                mealEntry.setEnabled(true);
                                break;
                            case 2:
                                beforeMealEntryIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                afterMealEntryIcon.setImageResource(R.drawable.challenges_bg_empty);
                                mealEntry.setImageResource(R.drawable.challenges_sleep_empty);
                                beforeMealEntryIcon.setEnabled(false);
                                afterMealEntryIcon.setEnabled(true);
                                mealEntry.setEnabled(true);
                                break;
                            case 4:
                                beforeMealEntryIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                afterMealEntryIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                mealEntry.setImageResource(R.drawable.challenges_sleep_empty);
                                beforeMealEntryIcon.setEnabled(false);
                                afterMealEntryIcon.setEnabled(false);
                                mealEntry.setEnabled(true);
                                break;
                            case 5:
                                beforeMealEntryIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                afterMealEntryIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                mealEntry.setImageResource(R.drawable.challenges_sleep_filled);
                                beforeMealEntryIcon.setEnabled(false);
                                afterMealEntryIcon.setEnabled(false);
                                mealEntry.setEnabled(false);
                                break;
                        }
                    } else {
                        switch (bgEntryUI.completedStatus) {
                            case 1:
                                beforeMealEntryIcon.setImageResource(R.drawable.challenges_bg_empty);
                                afterMealEntryIcon.setImageResource(R.drawable.challenges_bg_empty);
                                beforeMealEntryIcon.setEnabled(true);
                                afterMealEntryIcon.setEnabled(true);
                                mealEntry.setEnabled(false);
                                break;
                            case 5:
                                // For the same BG, before and after icon should not be clickable
                                beforeMealEntryIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                afterMealEntryIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                beforeMealEntryIcon.setEnabled(false);
                                afterMealEntryIcon.setEnabled(false);
                                mealEntry.setEnabled(false);
                                break;
                        }
                    }
                }
            } else {
                postBgPair.setVisibility(View.GONE);
                pairedBGPair.setVisibility(View.GONE);
                preBgPair.setVisibility(View.GONE);
                //if it is not paired: either it is a meal or sleep or single bg
                if (bgEntryUI.isMealEntry) {
                    singlePairedBG.setVisibility(View.VISIBLE);
                    pairedBG.setVisibility(View.GONE);
                    meal.setVisibility(View.GONE);
                    singleBgMealType.setText(bgEntryUI.activity);
                    switch (bgEntryUI.completedStatus) {
                        case 1:
                            singleBgImage.setImageResource(R.drawable.challenges_bg_empty);
                            singlePairedBG.setEnabled(true);
                            break;
                        case 5:
                            singleBgImage.setImageResource(R.drawable.challenges_bg_filled_color);
                            singlePairedBG.setEnabled(false);
                            break;
                    }
                } else {
                    // With the sleep icon visible, the trio is reused: the before slot shows sleep
                    // drawables, the after slot shows BG drawables, and the meal slot stays
                    // disabled. Status 4 fills only the BG slot, and status 5 fills both.
                    if (bgEntryUI.shouldSleepIconBeVisible) {
                        pairedBG.setVisibility(View.VISIBLE);
                        meal.setText(bgEntryUI.activity);
                        singlePairedBG.setVisibility(View.GONE);
                        meal.setVisibility(View.VISIBLE);
                        switch (bgEntryUI.completedStatus) {
                            case 1:
                                beforeMealEntryIcon.setImageResource(R.drawable.challenges_sleep_empty);
                                afterMealEntryIcon.setImageResource(R.drawable.challenges_bg_empty);
                                beforeMealEntryIcon.setEnabled(true);
                                afterMealEntryIcon.setEnabled(true);
                                mealEntry.setEnabled(false);
                                break;
                            case 4:
                                beforeMealEntryIcon.setImageResource(R.drawable.challenges_sleep_empty);
                                afterMealEntryIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                beforeMealEntryIcon.setEnabled(true);
                                afterMealEntryIcon.setEnabled(false);
                                mealEntry.setEnabled(false);
                                break;
                            case 5:
                                beforeMealEntryIcon.setImageResource(R.drawable.challenges_sleep_filled);
                                afterMealEntryIcon.setImageResource(R.drawable.challenges_bg_filled_color);
                                beforeMealEntryIcon.setEnabled(false);
                                afterMealEntryIcon.setEnabled(false);
                                mealEntry.setEnabled(false);
                                break;
                        }
                    } else {
                        // Otherwise the entry uses the single BG cell, handled as for unpaired
                        // meal entries.
                        singlePairedBG.setVisibility(View.VISIBLE);
                        singleBgMealType.setText(bgEntryUI.activity);
                        pairedBG.setVisibility(View.GONE);
                        meal.setVisibility(View.GONE);
                        switch (bgEntryUI.completedStatus) {
                            case 1:
                                singleBgImage.setImageResource(R.drawable.challenges_bg_empty);
                                singlePairedBG.setEnabled(true);
                                break;
                            case 5:
                                singleBgImage.setImageResource(R.drawable.challenges_bg_filled_color);
                                singlePairedBG.setEnabled(false);
                                break;
                        }
                    }
                }
            }
            // Positions 0 to 2 go to the first row, 3 to 5 to the second, and 6 onward to the
            // third, which has no upper limit; seven entries give rows of 3, 3 and 1. The second
            // and third rows are made visible only when they receive a cell.
            if (bgEntriesCount < 3) {
                bgPairLayout.addView(bgPair);
            } else if (bgEntriesCount < 6) {
                bgPairLayout1.setVisibility(View.VISIBLE);
                bgPairLayout1.addView(bgPair);
            } else {
                bgPairLayout2.setVisibility(View.VISIBLE);
                bgPairLayout2.addView(bgPair);
            }

        }
    }

    @Override
    public void ShowBgChallengeInformationView(IDialogAttributes popUpDialogProperties) {
        // The interface value is cast to the concrete DialogAttributes class, so callers must pass
        // that class; it reaches PopUpDialog as the "DialogAttributes" extra.
        DialogAttributes dialogAttributes = (DialogAttributes) popUpDialogProperties;
        Intent intent = new Intent(this, PopUpDialog.class);
        // With CLEAR_TOP and SINGLE_TOP together, if a PopUpDialog is already in the task, the
        // activities above it are closed and it receives the intent through onNewIntent instead of
        // a new instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("DialogAttributes", dialogAttributes); //Pass the object you want to pass to the Activity
        startActivity(intent);
    }

}
