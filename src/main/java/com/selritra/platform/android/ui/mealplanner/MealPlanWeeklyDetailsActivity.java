/*
 * Shows the weekly meal planner screen and puts into effect the view interface that
 * MealPlanWeeklyDetailsController drives. onCreate builds the controller and calls its
 * OnViewLoaded; the controller then calls back into the Show/Hide/Navigate methods, which inflate
 * either the create layout (week radio buttons plus a spinner of previous weeks) or the update
 * layout (per-week action rows) into containerLayout. User actions flow back to the controller as
 * list indices read from view tags. A full-screen intro dialog steps through four animated
 * screens, driven by a Handler-posted runnable and the end of the slide-out animation. The field
 * dialog is shared by the intro and the copy-previous overlay.
 */
package com.selritra.platform.android.ui.mealplanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MealPlanWeeklyDetailsController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanWeekItemViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanWeekViewModel;
import com.selritra.mobile.diabetes.views.IMealPlanWeeklyView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MealPlanWeeklyDetailsActivity extends DsmActivity implements IMealPlanWeeklyView {

    /**
     * Set first in onCreate, before the controller exists, because every Show method reads
     * localized strings through it.
     */
    private IResourceProvider resourceProvider;

    ImageView plateImage;
    ImageView foodImage;
    ImageView crossButton;
    TextView instructionText;
    NavigationBar navigationBar;
    Button createMealPlanButton;
    View planAnotherWeekContainer;
    private TextView planAnotherWeekText;
    /**
     * Created in loadController; the handlers in this class call it on user actions and activity
     * results.
     */
    MealPlanWeeklyDetailsController controller;
    /**
     * Holds whichever overlay is current: the intro animation dialog or the copy-previous prompt.
     * Hide and dismiss methods act on this single reference.
     */
    Dialog dialog;
    Animation slideInFromRight;
    Animation slideOutToLeft;
    Animation moveInOffset;
    Animation slideInFromLeft;
    /**
     * Both created in initScreenTexts, so they exist only after the intro has started once. The
     * Handler is bound to the looper of the thread that calls initScreenTexts.
     */
    Handler handler;
    LoadNextRunnable nextScreenRunnable;
    /**
     * Gates the intro sequence: scheduleNextScreen, advanceScreen and resumeScreenAnimation do
     * nothing while it is false. onPause and dismissOverlayDialog clear it.
     */
    boolean isAnimating = false;
    /**
     * True until the first advanceScreen call shows screen 0; ShowIntroductionAnimationView resets
     * it before starting a new intro.
     */
    boolean isFirstFrame = true;
    boolean isAnimationStarted = false;
    /**
     * Intro step: -1 before start, 0 to 3 while advancing through screenTexts, then 4 once
     * showShoppingScreen has run.
     */
    int screenIndex = -1;
    List<String> screenTexts = new ArrayList<>();
    /**
     * One radio per week item, in list order. Each radio's tag is its index here and in
     * mealPlanWeekItemList.
     */
    List<RadioButton> weekRadioButtons;
    LinearLayout weekItemsContainer;
    /**
     * The radio that is currently checked and highlighted. onWeekRadioCheckedChanged uses it to
     * stop the last checked week from being cleared.
     */
    RadioButton selectedWeekButton;
    Button createButton;
    ConstraintLayout containerLayout;
    private Spinner previousWeekSpinner;
    /**
     * Spinner position chosen by the user, passed with the week number to OnCreateButtonClick.
     */
    private int selectedPreviousWeek;
    private ScrollView dateRangeList;
    private RelativeLayout previousPlanLayout;
    private boolean copyPreviousConfirmed = false;
    private boolean backPressed = false;


    /**
     * Launchers are registered in field initializers so that registration happens at construction,
     * before the activity is started, as androidx requires. OK confirms ending the plan; any other
     * result, such as a cancel, reports false to the controller.
     */
    ActivityResultLauncher<Intent> deleteConfirmationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult data) {
            if (data.getResultCode() == Activity.RESULT_OK) {
                copyPreviousConfirmed = true;
                controller.OnEndMealPlanOptionSelected(true);
            } else {
                controller.OnEndMealPlanOptionSelected(false);
            }
        }
    });
    
    /**
     * Only an OK result reaches the controller; other results from the error popup are ignored.
     */
    ActivityResultLauncher<Intent> errorDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult data) {
            if (data.getResultCode() == Activity.RESULT_OK) {
                controller.OnNoNetworkDialogOkButtonClick();
            }
        }
    });

    ActivityResultLauncher<Intent> appLeavingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult data) {
            if (data.getResultCode() == Activity.RESULT_OK) {
                controller.OnAppLeavingDialogProceedButtonClick();
            } else {
                controller.OnAppLeavingDialogCancelButtonClick();
            }
        }
    });

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public void HideAppLeavingDialog() {

    }

    /**
     * Dismisses whatever the shared dialog field holds at the moment of the call.
     */
    @Override
    public void HideCopyPreviousMealPlanOptionView() {
        dialog.dismiss();
    }

    @Override
    public void HideCreateNewMealPlanSection() {
        // The container only exists after showUpdateMealPlanLayout has inflated it, hence the null
        // check. When it is set, planAnotherWeekText was set in the same pass.
        if (planAnotherWeekContainer != null) {
            planAnotherWeekContainer.setVisibility(View.GONE);
            planAnotherWeekText.setVisibility(View.GONE);
        }
    }

    @Override
    public void HideDeleteMealPlanConfirmationOptionView() {

    }

    @Override
    public void HideErrorDialog() {

    }

    @Override
    public void HidePreviousMealPlanSelectionView() {
        // previousPlanLayout is assigned only in showCreateMealPlanLayout, so this depends on the
        // create layout having been shown.
        previousPlanLayout.setVisibility(View.GONE);
    }

    @Override
    public void LaunchBrowser(String strUrl) {
        // Hands the URL to whatever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
        startActivity(intent);
    }

    @Override
    public void NavigateToGroceryView(String mealPlanId) {
        Intent intent = new Intent(getApplicationContext(), MealPlanGroceryActivity.class);
        // The grocery activity receives the plan id under the key "mealplanid".
        intent.putExtra("mealplanid", mealPlanId);
        startActivity(intent);
    }

    @Override
    public void NavigateToMealPlanEntryView(long planId) {
        navigationBar.NavigateToMealPlanEntryView(planId);
    }

    @Override
    public void NavigateToPreviousView() {
       finish();
    }

    @Override
    public void OnDestroy() {
        // Dismisses and clears the shared dialog so a showing intro or overlay is not left
        // attached to the window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    @Override
    public void ShowAppLeavingDialog(IDialogAttributes attributes) {
        DialogAttributes dialogAttributes = (DialogAttributes) attributes;
        Intent intent = new Intent(this, PopUpDialog.class);
        // The error and app-leaving popups pass false for this flag; the delete confirmation does
        // not set it.
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", dialogAttributes);
        appLeavingLauncher.launch(intent);
    }

    @Override
    public void ShowCopyMealPlanView(MealPlanWeekViewModel mealPlanWeekViewModel) {
        showCreateMealPlanLayout(mealPlanWeekViewModel);
    }

    @Override
    public void ShowCopyPreviousMealPlanOptionView(String endDate) {
        showLocalizedPreviousMealPlanOverlay(endDate);
    }

    @Override
    public void ShowCreateMealPlanView(MealPlanWeekViewModel mealPlanWeekViewModel) {
        showCreateMealPlanLayout(mealPlanWeekViewModel);
    }

    @Override
    public void ShowDeleteMealPlanConfirmationOptionView(IDialogAttributes attributes) {
        DialogAttributes dialogAttributes = (DialogAttributes) attributes;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", dialogAttributes);
        // The result arrives in deleteConfirmationLauncher, which reports the choice to
        // OnEndMealPlanOptionSelected.
        deleteConfirmationLauncher.launch(intent);
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes attributes) {
        DialogAttributes dialogAttributes = (DialogAttributes) attributes;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", dialogAttributes);
        errorDialogLauncher.launch(intent);
    }

    @Override
    public void ShowIntroductionAnimationView() {
        // There are three cases. If the intro was started and its dialog still shows, the current
        // step is resumed. If it was started but the dialog is gone, the state is reset and the
        // intro restarts. If it never started, it starts fresh.
        if(isAnimationStarted==true) {
            if(dialog != null && dialog.isShowing() ) {
                isAnimating= true;
                // The exit listener is detached and attached again before the current screen is
                // replayed.
                slideOutToLeft.setAnimationListener(null);
                setExitAnimationListener();
                // Drops any pending step so that only the step scheduled below, or by the replayed
                // screen, stays queued.
                handler.removeCallbacks(nextScreenRunnable);
                // Screens 1 to 3 replay their entry animation and schedule the next step
                // themselves. Screen 4 is final, so it replays nothing and stays put.
                resumeScreenAnimation();
                // Screen 0 has no branch in resumeScreenAnimation, so the next step is scheduled
                // here directly.
                if (screenIndex == 0) {
                    scheduleNextScreen();
                }
            } else {
                // The intro dialog is no longer showing, so the flags are reset. isFirstFrame
                // makes advanceScreen show the first screen again instead of sliding out.
                backPressed = false;
                copyPreviousConfirmed=false;
                isFirstFrame = true;
                startIntroAnimation();
            }
        } else {
            startIntroAnimation();
        }
    }

    @Override
    public void ShowPreviousMealPlanSelectionView(IWDObjectList previousWeeks) {
        previousPlanLayout.setVisibility(View.VISIBLE);
        List<String> dateRangesList = new ArrayList<>();
        // Spinner positions match indices in previousWeeks. The item flagged isSelected gives the
        // position passed to setSelection.
        for (int i = 0; i < previousWeeks.Count(); i++) {
            MealPlanWeekItemViewModel mealPlanWeekItemViewModel = (MealPlanWeekItemViewModel) previousWeeks.GetItem(i);
            dateRangesList.add(mealPlanWeekItemViewModel.DateRangeDisplayText);
            if (mealPlanWeekItemViewModel.isSelected) {
                previousWeekSpinner.setSelection(i);
            }
        }
        // Selected rows use the planner's own item layout; the dropdown uses the platform's simple
        // spinner item.
        ArrayAdapter dataAdapter = new ArrayAdapter<String>(this,R.layout.meal_planner_dateranges_spinner_item_view, dateRangesList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        previousWeekSpinner.setAdapter(dataAdapter);
    }

    @Override
    public void ShowUpdateMealPlanView(MealPlanWeekViewModel mealPlanWeekViewModel,boolean isShopOnlineBtnVisible) {
        showUpdateMealPlanLayout(mealPlanWeekViewModel,isShopOnlineBtnVisible);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The controller must exist before loadUI, because loadUI calls
        // controller.OnViewLoaded, which can call straight back into the Show methods.
        super.onCreate(savedInstanceState);
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        loadController();
        loadUI();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back handling is left entirely to the controller.
        // Its NavigateToPreviousView call is what finishes the activity.
        backPressed =true;
        controller.OnBackButtonClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flags are reset before OnViewUpdate so that the controller's callbacks start from a
        // cleared state.
        backPressed = false;
        copyPreviousConfirmed=false;
        controller.OnViewUpdate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the intro chain: a pending step still runs, but advanceScreen only moves
        // screenIndex forward, and nothing new is scheduled until ShowIntroductionAnimationView
        // sets isAnimating again.
        isAnimating = false;
    }

    private void showFirstScreen(){
        // Called from advanceScreen, which may run on a background thread, so the view work is
        // posted to the UI thread.
        runOnUiThread(() -> MealPlanWeeklyDetailsActivity.this.showFirstScreenContent());
    }

    private void startIntroAnimation() {
        // Sequence: screenIndex goes back to -1 and a new handler and runnable are created, the
        // dialog and animations are built, then the first step runs on a new thread. There
        // advanceScreen moves screenIndex to 0, posts showFirstScreenContent and schedules step 1.
        isAnimationStarted = true;
        initScreenTexts();
        isAnimating=true;
        showIntroAnimationDialog();
        new Thread(nextScreenRunnable).start();
    }

    private void showUpdateMealPlanLayout(MealPlanWeekViewModel mealPlanWeekViewModel,boolean isShopOnlineBtnVisible) {
        // Inflating with a root attaches the layout and returns containerLayout itself, so later
        // lookups search the whole container.
        containerLayout.removeAllViews();
        View layout = getLayoutInflater().inflate(R.layout.mealplanner_update_week_plan, containerLayout);
        layout.setFitsSystemWindows(true);

        planAnotherWeekText = (TextView) layout.findViewById(R.id.textmealplanner_plan_another_week);
        planAnotherWeekText.setText(resourceProvider.GetString("Plan_another_week"));

        TextView createPlanText = (TextView) layout.findViewById(R.id.textmealplanner_create_plan);
        createPlanText.setText(resourceProvider.GetString("Create_new_meal_plan"));

        ImageView clipBoardImage = layout.findViewById(R.id.clipboardimage);
        if (mealPlanWeekViewModel.ImageName != null) {
            // Resolves the drawable by name at runtime from the view model.
            clipBoardImage.setImageResource(getResources().getIdentifier(mealPlanWeekViewModel.ImageName,"drawable", getPackageName()));
        }

        instructionText = (TextView) layout.findViewById(R.id.textmealplanner);
        instructionText.setText(mealPlanWeekViewModel.Title);

        // The navigation bar belongs to the activity's own layout, not the inflated content, so it
        // is looked up on the activity.
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        navigationBar.mLeftAction.setText(R.string.LBL_CANCEL);
        navigationBar.mLeftAction.setVisibility(View.INVISIBLE);
        navigationBar.setTitle(resourceProvider.GetString("MEAL_PLAN_ENTRY_VIEW_TITLE"));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setOnClickListener((View view) -> MealPlanWeeklyDetailsActivity.this.onBackButtonClicked(view));
        planAnotherWeekContainer =  layout.findViewById(R.id.container_plan_another_week);
        planAnotherWeekContainer.setOnClickListener((View view) -> MealPlanWeeklyDetailsActivity.this.onCreateNewMealPlanClicked(view));

        weekItemsContainer = (LinearLayout) layout.findViewById(R.id.llparentview);

        AccessibilityHandler.SetImportantForAccessibility(navigationBar.mRightButton,View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Builds one row per week. Every action container is tagged with the row index i, and the
        // click handlers send that index to the controller to pick the week.
        for (int i = 0; i < mealPlanWeekViewModel.mealPlanWeekItemList.Count(); i++) {
            MealPlanWeekItemViewModel mealPlanWeekItemViewModel = (MealPlanWeekItemViewModel) mealPlanWeekViewModel.mealPlanWeekItemList.GetItem(i);
            View weekItemView = getLayoutInflater().inflate(R.layout.mealplanner_update_week_item, weekItemsContainer, false);
            TextView viewMealPlanText = (TextView)weekItemView.findViewById(R.id.textview_view_meal_plan);
            viewMealPlanText.setText(resourceProvider.GetString("View_meal_plan"));

            TextView viewGroceryList = weekItemView.findViewById(R.id.textview_view_grocery_list);
            viewGroceryList.setText(resourceProvider.GetString("View_grocery_list"));

            TextView viewshoponline = weekItemView.findViewById(R.id.textview_view_shop_online);
            viewshoponline.setText(resourceProvider.GetString("Shop_online"));

            TextView endMealPlan = weekItemView.findViewById(R.id.textview_view_end_meal_plan);
            endMealPlan.setText(resourceProvider.GetString("End_meal_plan"));
            weekItemView.setTag(i);
            TextView weekRangeTxt = weekItemView.findViewById(R.id.update_mealplanner_header);
            weekRangeTxt.setText(mealPlanWeekItemViewModel.DateRangeDisplayText);

            View viewMealPlanButton = weekItemView.findViewById(R.id.container_view_meal_plan);
            viewMealPlanButton.setTag(i);
            viewMealPlanButton.setOnClickListener((View view) ->MealPlanWeeklyDetailsActivity.this.onViewMealPlanClicked(view));

            View viewGroceryListButton = weekItemView.findViewById(R.id.container_view_grocery_list);
            viewGroceryListButton.setTag(i);
            viewGroceryListButton.setOnClickListener((View view) -> MealPlanWeeklyDetailsActivity.this.onViewGroceryListClicked(view));

            View viewshopOnlineButton = weekItemView.findViewById(R.id.container_view_shop_online);
            // The view is only made visible and wired when the flag is set; otherwise it keeps the
            // visibility from its layout and gets no click listener.
            if (isShopOnlineBtnVisible) {
                viewshopOnlineButton.setVisibility(View.VISIBLE);
                viewshopOnlineButton.setTag(i);
                viewshopOnlineButton.setOnClickListener((View view) ->MealPlanWeeklyDetailsActivity.this.onShopOnlineClicked(view));
            }
            View endMealPlanButton = weekItemView.findViewById(R.id.container_view_end_meal_plan);
            endMealPlanButton.setTag(i);
            endMealPlanButton.setOnClickListener((View view) -> MealPlanWeeklyDetailsActivity.this.onEndMealPlanClicked(view));

            weekItemsContainer.addView(weekItemView);
        }

        AccessibilityHandler.setAccessibilityTextForTextView(navigationBar.mBackButton, " " + getResources().getString(R.string.ACD_for_back_button));
    }

    private void setWeekItemHighlighted(View radioButton,boolean isHighLight) {
        // Expects a fixed hierarchy: the radio's parent holds the week TextView at child index 1,
        // and the grandparent is the item root that gets the background.
        View rootItemView = (View) radioButton.getParent().getParent();
        TextView textViewWeek = (TextView)((ViewGroup)radioButton.getParent()).getChildAt(1);
        if (isHighLight) {
            rootItemView.setBackgroundResource(R.drawable.background_circumference_3dp);
            int type = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();

            // With application type 3, the background set just above is replaced, and the week
            // text gets the dark green colour.
            if(type == 3) {
                rootItemView.setBackgroundResource(R.drawable.meal_planner_selected_week_background);
                textViewWeek.setTextColor(getColor(R.color.dark_green));
            }
        } else{
            rootItemView.setBackgroundResource(R.drawable.global_inactive_button);
            // The unhighlighted text colour comes from the theme's primaryTextColor attribute.
            textViewWeek.setTextColor(UIUtils.getThemeColorInInt(this,"primaryTextColor",R.attr.primaryTextColor));
        }
    }

    private void scheduleNextScreen() {
        try {
            if(isAnimating) {
                // Steps are held longer when accessibility is enabled: 4800 ms instead of 2500 ms.
                if (AccessibilityHandler.isAccessibilityEnabled(this)) {
                    handler.postDelayed(nextScreenRunnable, 4800);
                } else {
                    handler.postDelayed(nextScreenRunnable, 2500);
                }
            }
        } catch ( Exception exception) {}
    }
    private void dismissOverlayDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Stops the intro sequence, so a step that is already queued does nothing when it runs.
        isAnimating=false;
    }

    private void showPreviousMealPlanOverlay(String endTime){
        this.dialog = new Dialog(this);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.select_from_previous_mealplan_overlay_instruction_dialog);

        Window window = this.dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView previousMealPlanText = (TextView)this.dialog.findViewById(R.id.textView_previous_mealPlan);
        previousMealPlanText.setText(endTime);

        Button yesButton = (Button)this.dialog.findViewById(R.id.yes_button);
        yesButton.setText(R.string.global_label_YES);

        Button noButton = (Button)this.dialog.findViewById(R.id.no_button);
        noButton.setText(R.string.global_label_NO);

        yesButton.setOnClickListener(this::onConfirmEndMealPlanClicked);
        noButton.setOnClickListener(this::onCancelEndMealPlanClicked);
        this.dialog.show();
    }

    private void showLocalizedPreviousMealPlanOverlay(String mealPlanEndTimeMessage){

        // Creates a new overlay and keeps it in the shared dialog field, replacing any reference
        // held there.
        this.dialog = new Dialog(this);
        // The no-title feature must be requested before setContentView.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.select_from_previous_mealplan_overlay_instruction_dialog);

        Window window = this.dialog.getWindow();
        // The window is full-size with no dimming and a transparent background, so the activity
        // stays visible behind the prompt's own layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView previousMealPlanText = (TextView)this.dialog.findViewById(R.id.textView_previous_mealPlan);
        previousMealPlanText.setText(mealPlanEndTimeMessage);

        Button yesButton = (Button)this.dialog.findViewById(R.id.yes_button);
        yesButton.setText(resourceProvider.GetString("global_label_YES"));
        Button noButton = (Button)this.dialog.findViewById(R.id.no_button);
        noButton.setText(resourceProvider.GetString("global_label_NO"));

        yesButton.setOnClickListener((View view) -> MealPlanWeeklyDetailsActivity.this.onCopyYesClicked(view));
        noButton.setOnClickListener((View view) -> MealPlanWeeklyDetailsActivity.this.onCopyNoClicked(view));
        this.dialog.show();
    }

    private void onCopyYesClicked(View v){
        // Dismissed before the controller is told, because the controller may show another view or
        // dialog in response.
        this.dialog.dismiss();
        this.controller.OnCopyFromPreviousMealPlanYesOptionSelected();
    }

    private void onCopyNoClicked(View v){
        this.dialog.dismiss();
        this.controller.OnCopyFromPreviousMealPlanNoOptionSelected();

    }

    private void showFirstScreenContent(){

        // Screen 0: plate and chicken plate images with the first text. The plate and text slide
        // in from the right, and the food uses the offset move-in animation.
        plateImage.setImageResource(R.drawable.plate);
        foodImage.setImageResource(R.drawable.chicken_food_plate_2);
        instructionText.setText(screenTexts.get(0));

        plateImage.startAnimation(slideInFromRight);
        foodImage.startAnimation(moveInOffset);
        instructionText.startAnimation(slideInFromRight);
    }

    private void onBackButtonClicked(View v){
       controller.OnBackButtonClick();
    }


    private void onCreateNewMealPlanClicked(View v){
        controller.OnCreateNewMealPlanButtonClick();
    }


    private void onViewMealPlanClicked(View v){
        controller.OnViewMealPlanItemClick((int)v.getTag());
    }

    private void onViewGroceryListClicked(View v){
        controller.OnViewGroceryListItemClick((int)v.getTag());
    }

    private void onShopOnlineClicked(View v){
        controller.OnShopOnlineItemClick((int)v.getTag());
    }

    private void onEndMealPlanClicked(View v){
        controller.OnEndMealPlanItemClick((int)v.getTag());
    }

    private void onConfirmEndMealPlanClicked(View v){
        // Unlike deleteConfirmationLauncher's callback, this dismisses the shared dialog itself
        // before reporting the choice.
        dialog.dismiss();
        copyPreviousConfirmed = true;
        controller.OnEndMealPlanOptionSelected(true);
    }

    private void onCancelEndMealPlanClicked(View v){
        dialog.dismiss();
        controller.OnEndMealPlanOptionSelected(false);

    }

   private void onIntroCrossClicked(View v) {
        // Closing from the cross logs the exit and finishes the activity without notifying the
        // controller.
        AnalyticsUtil.logAllMEALAccessExit();
        finish();
    }

    private void onIntroCancelClicked(View v) {
        AnalyticsUtil.logMealAccessCancel();
        controller.OnCrossButtonCLick();
    }

    private void onCreateMealPlanClicked(View v) {
        // The controller is told first; dismissing the overlay then also stops the intro sequence.
        controller.OnCreateMealPlanButtonClick();
        dismissOverlayDialog();
    }
   
   private void onIntroDismissed(DialogInterface dialog) {
        // Runs when the intro dialog is cancelled, for example by the back key, and closes the
        // activity.
        finish();
    }

    private void onCreateButtonClicked(View v){

        // Sends the tag of each checked radio as the week number. onWeekRadioCheckedChanged keeps
        // one radio checked, so this normally makes a single call.
        for (RadioButton radioButton:weekRadioButtons) {
            if (radioButton.isChecked()) {
                int weekNumber = (int)radioButton.getTag();
                controller.OnCreateButtonClick(weekNumber,selectedPreviousWeek);
            }
        }
    }

    private void onBackArrowClicked(View v){
       AnalyticsUtil.logRESOMLINSPOThemecardREDTMPBackAcess();
       onBackPressed();
    }

    private void onWeekItemClicked(View v) {
        // A tap anywhere on a week row toggles that row's radio. The row tag and the radio tag
        // share the same index.
        weekRadioButtons.get((int)v.getTag()).toggle();
    }

    private void onWeekRadioCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The radios sit in separate row layouts, not a RadioGroup, so exclusivity is kept by
        // hand. Example with weeks 0, 1 and 2 where 0 is selected: checking 1 makes the loop
        // uncheck 0. The nested callback for 0 finds 1 still checked and does nothing. The loop
        // then makes 1 the selected button and highlights it.
        if(!isChecked) {
            if (selectedWeekButton.getTag() == buttonView.getTag()) {
                boolean isAllRadioUnChecked = true;
                for (RadioButton radioButton : weekRadioButtons) {
                    if (radioButton.isChecked()) {
                        isAllRadioUnChecked = false;
                    }
                }
                // If unchecking the selected radio would leave no week checked, it is checked and
                // highlighted again, so one week always stays selected.
                if (isAllRadioUnChecked) {
                    selectedWeekButton.setChecked(true);
                    setWeekItemHighlighted(selectedWeekButton, true);
                }
            }
        } else {
            for (RadioButton radioButton : weekRadioButtons) {
                if (radioButton.getTag() != buttonView.getTag()) {
                    radioButton.setChecked(false);
                    setWeekItemHighlighted(radioButton, false);
                } else {
                    selectedWeekButton = radioButton;
                    setWeekItemHighlighted(radioButton, true);
                }
            }
        }
    }

    /**
     * Each run advances the intro by one step; the first run happens on a plain thread, later runs
     * on the handler's looper.
     */
    public class LoadNextRunnable implements Runnable {

        @Override
        public void run() {
            advanceScreen();
        }
    }

    private void animateOutCurrentScreen() {
        // Each step slides out the views the previous screen showed. At step 1 the plate stays for
        // the fish screen; at step 3 the food image is already hidden.
        if(screenIndex == 1){
            foodImage.startAnimation(slideOutToLeft);
            instructionText.startAnimation(slideOutToLeft);
        }
        if(screenIndex == 2){
            plateImage.startAnimation(slideOutToLeft);
            foodImage.startAnimation(slideOutToLeft);
            instructionText.startAnimation(slideOutToLeft);
        }
        if(screenIndex == 3){
            plateImage.startAnimation(slideOutToLeft);
            instructionText.startAnimation(slideOutToLeft);
        }
    }

    private void resumeScreenAnimation(){
        // Called when slideOutToLeft ends, and from ShowIntroductionAnimationView. Screens 1 and 2
        // schedule the following step. Screen 3 does not, because showShoppingScreen is the last
        // screen.
        if (isAnimating) {
            if (screenIndex == 1) {
                showFishScreen();
            } else if (screenIndex == 2) {
                showCalendarScreen();
            } else if(screenIndex==3){
                showShoppingScreen();
            }
        }
    }

    private void setExitAnimationListener(){
        // This chains the intro: when the shared slide-out animation ends, the screen for the
        // current screenIndex is shown.
        slideOutToLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                resumeScreenAnimation();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void showIntroAnimationDialog(){
        // A full-screen dialog is used so that the intro covers the whole activity, including the
        // navigation bar.
        dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        dialog.setContentView(R.layout.mealplanner_animation);

        plateImage = (ImageView) dialog.findViewById(R.id.imageview_plate);
        foodImage = (ImageView) dialog.findViewById(R.id.imageview_food);

        crossButton = (ImageView) dialog.findViewById(R.id.cross_button);
        crossButton.setOnClickListener((View view)-> {
            MealPlanWeeklyDetailsActivity.this.onIntroCrossClicked(view);
        });

        instructionText = (TextView) dialog.findViewById(R.id.textview_instruction);
        createMealPlanButton = (Button)dialog.findViewById(R.id.button_create_mealplan);
        LatoTextView cancelButton = (LatoTextView)dialog.findViewById(R.id.mealplanner_animation_cancle_button);
        createMealPlanButton.setText(resourceProvider.GetString("CREATE_MEAL_PLAN"));

        cancelButton.setPaintFlags(cancelButton.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);

        cancelButton.setOnClickListener( (View view)-> {
            MealPlanWeeklyDetailsActivity.this.onIntroCancelClicked(view);
        });

        createMealPlanButton.setOnClickListener((View view)-> {
            MealPlanWeeklyDetailsActivity.this.onCreateMealPlanClicked(view);
        });

        // Animations are loaded here, so every screen method depends on this dialog having been
        // built first.
        slideInFromRight = AnimationUtils.loadAnimation(this, R.anim.movin_from_right);
        slideOutToLeft = AnimationUtils.loadAnimation(this, R.anim.move_out_toleft);
        moveInOffset = AnimationUtils.loadAnimation(this, R.anim.move_in_offset);
        slideInFromLeft = AnimationUtils.loadAnimation(this, R.anim.move_in_from_left);
        setExitAnimationListener();
        AccessibilityHandler.setAccessibilityTextForView(cancelButton, getString(R.string.LBL_CANCEL) + " " + getString(R.string.ACD_for_button_text));
        // Cancelling the dialog finishes the activity, and the cross does too. The cancel text
        // instead passes the choice to the controller.
        dialog.setOnCancelListener((DialogInterface d) -> MealPlanWeeklyDetailsActivity.this.onIntroDismissed(d));
        dialog.show();
        // The window exists once show has run; its decor view is then excluded from accessibility.
        Objects.requireNonNull(dialog.getWindow()).peekDecorView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
    


    private void showCreateMealPlanLayout(MealPlanWeekViewModel mealPlanWeekViewModel) {
        // The old content is cleared and the radio list recreated, so tags and indices match the
        // new week list.
        containerLayout.removeAllViews();

        weekRadioButtons = new ArrayList<>();

        View layout = getLayoutInflater().inflate(R.layout.activity_mealplanner_create, containerLayout);
        layout.setFitsSystemWindows(true);

        instructionText = (TextView) layout.findViewById(R.id.textmealplanner);
        ImageView calenderImage = (ImageView) layout.findViewById(R.id.imagecalender);

        if (mealPlanWeekViewModel.ImageName != null) {
            calenderImage.setImageResource(getResources().getIdentifier(mealPlanWeekViewModel.ImageName,"drawable", getPackageName()));
        }

        createButton = (Button) layout.findViewById(R.id.create_button);
        createButton.setOnClickListener((View view) -> MealPlanWeeklyDetailsActivity.this.onCreateButtonClicked(view));

        instructionText.setText(mealPlanWeekViewModel.Title);

        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        navigationBar.mLeftAction.setText(R.string.LBL_CANCEL);
        navigationBar.mLeftAction.setVisibility(View.INVISIBLE);
        navigationBar.setTitle(resourceProvider.GetString("MEAL_PLAN_ENTRY_VIEW_TITLE"));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setOnClickListener((View view) -> MealPlanWeeklyDetailsActivity.this.onBackArrowClicked(view));
        AccessibilityHandler.setAccessibilityTextForTextView(navigationBar.mBackButton, " " + getResources().getString(R.string.ACD_for_back_button));
        
        weekItemsContainer = (LinearLayout) layout.findViewById(R.id.llparentview);

        for (int i = 0; i < mealPlanWeekViewModel.mealPlanWeekItemList.Count(); i++) {

            MealPlanWeekItemViewModel mealPlanWeekItemViewModel = (MealPlanWeekItemViewModel) mealPlanWeekViewModel.mealPlanWeekItemList.GetItem(i);
            View weekItem = getLayoutInflater().inflate(R.layout.mealplanner_weekitem, weekItemsContainer, false);

            weekItem.setOnClickListener((View view) -> MealPlanWeeklyDetailsActivity.this.onWeekItemClicked(view));
            weekItem.setTag(i);
            TextView textview = weekItem.findViewById(R.id.textviewweek);
            textview.setText(mealPlanWeekItemViewModel.DateRangeDisplayText);
            RadioButton weekRadioSelection = weekItem.findViewById(R.id.radioweekselection);

            LinearLayout linearLayout = (LinearLayout)weekItem.findViewById(R.id.layout_main);
            weekRadioButtons.add(weekRadioSelection);
            // The initial check happens before the change listener is attached, so it does not
            // trigger onWeekRadioCheckedChanged; the highlight is applied directly instead.
            if (mealPlanWeekItemViewModel.isSelected) {
                weekRadioSelection.setChecked(true);
                selectedWeekButton = weekRadioSelection;
                setWeekItemHighlighted(weekRadioSelection, true);
            }
            weekRadioSelection.setTag(i);
            weekRadioSelection.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> MealPlanWeeklyDetailsActivity.this.onWeekRadioCheckedChanged(buttonView, isChecked));
            weekItemsContainer.addView(weekItem);

            AccessibilityHandler.SetImportantForAccessibility(linearLayout, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            AccessibilityHandler.SetImportantForAccessibility(textview, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // The row and its text are hidden from accessibility and the date range is read on the
            // radio itself, so each week is announced once.
            AccessibilityHandler.setAccessibilityTextForView(weekRadioSelection, textview.getText().toString());
        }

        previousPlanLayout = layout.findViewById(R.id.previous_plan_layout);
        previousWeekSpinner = layout.findViewById(R.id.previous_week_spinner);
        previousWeekSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The chosen position is stored for onCreateButtonClicked. The selected view can
                // be null, so it is only set to a single ellipsized line when present.
                selectedPreviousWeek = position;
                TextView tv = (TextView) view;
                if (tv != null) {
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setSingleLine(true);
                    tv.setMaxLines(1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dateRangeList = layout.findViewById(R.id.date_range_list_view);
        // On zoomed displays, 100 px of bottom padding, outside the clip, lets the last rows
        // scroll clear of the screen edge.
        if (Utils.isDisplayZoomed(this)) {
            dateRangeList.setClipToPadding(false);
            dateRangeList.setPadding(0, 0, 0, 100);
        }
        AccessibilityHandler.SetImportantForAccessibility(navigationBar.mRightButton, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }


    private void initScreenTexts(){
        screenTexts.clear();
        // Resetting to -1 means the first advanceScreen call gives (−1+1) % 4 = 0, the first
        // screen.
        screenIndex = -1;
        screenTexts.add(resourceProvider.GetString("ANIMATION_FIRSTSCREEN_TEXT"));
        screenTexts.add(resourceProvider.GetString("ANIMATION_SECONDSCREEN_TEXT"));
        screenTexts.add(resourceProvider.GetString("ANIMATION_THIRDSCREEN_TEXT"));
        screenTexts.add(resourceProvider.GetString("ANIMATION_FOURTHSCREEN_TEXT"));

        nextScreenRunnable = new LoadNextRunnable();
        handler = new Handler();
    }


    private void showShoppingScreen(){
        // The index is set to 4 and no next step is scheduled, so the intro stops on this screen.
        // The cart slides in from the left while the text slides in from the right.
        screenIndex=4;
        instructionText.setText(screenTexts.get(3));
        plateImage.setImageResource(R.drawable.shopping_cart_1);
        plateImage.startAnimation(slideInFromLeft);
        instructionText.startAnimation(slideInFromRight);

        // The food image is cleared and hidden, leaving only the cart and the text.
        foodImage.setImageResource(0);
        foodImage.setVisibility(View.GONE);
        AccessibilityHandler.setForceFocusViewWithInterval(instructionText,100);
    }

    private void advanceScreen() {
        // The index wraps around the four texts and moves forward even when isAnimating is false.
        // Sequence: 0 shows the first screen directly. 1, 2 and 3 slide out the current views, and
        // the exit listener then shows the next screen.
        screenIndex = (screenIndex+1) %screenTexts.size();
        if(isAnimating) {
            if (isFirstFrame) {
                showFirstScreen();
                isFirstFrame = false;
                scheduleNextScreen();
                return;
            }
            // Any step after the first only starts the slide-out; the next screen appears when
            // that animation ends.
            advanceScreenOnUiThread();
        }
    }

    private void showFishScreen(){
        foodImage.setImageResource(R.drawable.fish_plate);
        instructionText.setText(screenTexts.get(1));
        foodImage.startAnimation(slideInFromRight);
        instructionText.startAnimation(slideInFromRight);
        scheduleNextScreen();
        AccessibilityHandler.setForceFocusViewWithInterval(instructionText,100);
    }

    private void showCalendarScreen(){
        // The food image is hidden here, so the calendar screen shows only the plate view with the
        // calendar image.
        foodImage.setVisibility(View.GONE);
        plateImage.setImageResource(R.drawable.calender_intro_screen);
        instructionText.setText(screenTexts.get(2));
        plateImage.startAnimation(slideInFromRight);
        instructionText.startAnimation(slideInFromRight);
        scheduleNextScreen();
        AccessibilityHandler.setForceFocusViewWithInterval(instructionText,100);
    }

    private void advanceScreenOnUiThread(){
        // Posted to the UI thread because advanceScreen may run on the handler's thread, or on the
        // thread started in startIntroAnimation.
        runOnUiThread(()-> MealPlanWeeklyDetailsActivity.this.animateOutCurrentScreen());
    }

    private void loadController() {
        controller = new MealPlanWeeklyDetailsController(this);
    }

    private void loadUI() {
        // The content view must be set before OnViewLoaded, because the controller's callbacks
        // inflate into containerLayout and look up the navigation bar.
        setContentView(R.layout.activity_meal_planner_introduction);
        containerLayout = (ConstraintLayout) findViewById(R.id.containerlayout);
        controller.OnViewLoaded();
    }
}
