/*
 * Runs a goal-picking screen split between view and presenter. The activity builds the views and
 * passes every user action to a ChooseAGoalController. The controller calls back through the
 * IChooseAGoalView methods to set text, supply the goal list, mark a selection, enable the next
 * button and navigate. onCreate reads the launch extras, creates and registers the controller,
 * then inflates the layout and calls controller.OnViewLoaded last, so every view field is bound
 * before the controller can call back. SetGoalList maps each GoalTypeModel's taggedGoalType onto a
 * fixed radio button and wires that button to report the item's list index, while SetGoalSelect
 * repaints button icons for a chosen tagged type.
 */
package com.selritra.platform.android.ui.goal;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ChooseAGoalController;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalTypeModel;
import com.selritra.mobile.diabetes.views.IChooseAGoalView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomRadioButton;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.journey.guidedjourney.MyJourneyWeekDetailActivity;
import com.selritra.platform.android.util.UIUtils;

/**
 * Serves both as the Android activity and as the IChooseAGoalView the controller drives. The
 * capitalized overrides carry data and navigation from the controller to the screen, and the
 * private on...Checked and on...Click methods carry user input back to the controller.
 */
public class ChooseAGoalActivity extends DsmActivity implements IChooseAGoalView {
    /**
     * Intent extra key for the incoming goal type. loadController reads it with a default of 0,
     * and NavigateToGoalIntroView reuses the same key when it starts the next screen.
     */
    public static final String INTENT_EXTRA_INTEGER_GOAL_TYPE = "INTENT_EXTRA_INTEGER_GOAL_TYPE";
    /**
     * Intent extra key for a related goal type. loadController reads it with a default of 0 and
     * hands it to the controller constructor.
     */
    public static final String INTENT_EXTRA_INTEGER_RELATED_GOAL_TYPE = "INTENT_EXTRA_INTEGER_RELATED_GOAL_TYPE";
    /**
     * Application instance taken in onCreate; its controller registry is used by loadController,
     * IsMyJourneyFlow and OnDestroy. It stays null when onCreate returns early, and OnDestroy
     * checks for that.
     */
    private DsmApplication application;
    private ColorStateList themeColorStateList;
    private TextView titleText;
    private TextView descriptionText;
    private Button nextButton;
    private TextView notRightNowLabel;
    private NavigationBar navigationBar;
    /**
     * Fixed set of goal buttons bound from the layout. SetGoalList decides which ones become
     * visible from the tagged goal types in the list, and SetGoalSelect swaps their left-hand
     * icons between selected and unselected drawables.
     */
    private CustomRadioButton weightButton;
    private CustomRadioButton sleepButton;
    private CustomRadioButton foodButton;
    private CustomRadioButton bgLevelButton;
    private CustomRadioButton bpButton;
    private CustomRadioButton activityButton;

    /**
     * Of these, logFoodButton and stayWeightButton are touched only by SetGoalSelect, which
     * repaints their icons along with the other goal buttons.
     */
    private CustomRadioButton logFoodButton;
    private CustomRadioButton wearPapButton;
    private CustomRadioButton caloriesMacrosButton;
    private CustomRadioButton mwbButton;
    private CustomRadioButton looseWeightButton;
    private CustomRadioButton stayWeightButton;
    /**
     * Container that SetGoalList empties and refills with a subset of goal buttons when the
     * incoming goal type is 15 or 16.
     */
    private RadioGroup goalRadioGroup;

    private CustomRadioButton tryMealplanButton;
    private CustomRadioButton manageAnxietyButton;
    private CustomRadioButton betterMoodButton;
    private CustomRadioButton bodyCompositionButton;


    /**
     * Presenter for this screen. It is created in loadController, returned by GetPresenter,
     * receives every user action and is set to null in OnDestroy after it has been unregistered.
     */
    private ChooseAGoalController controller;
    /**
     * Value of the LAUNCH_MODE extra (0 when absent). onCreate reads it before loadController
     * passes it to the controller constructor.
     */
    private int launchMode;
    private int bmiIneligible;
    /**
     * Goal type read from the intent. Besides going to the controller, it decides in SetGoalList
     * whether the radio group is rebuilt (values 15 and 16 only).
     */
    private int goalType;
    /**
     * Related goal type from the intent, 0 when the extra is absent.
     */
    private int relatedGoalType = 0;

    /*
     * This event handler invoked when a mood is selected in the list view to notify controller
     */
    private void onMoodItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // Only the change to checked is forwarded; an uncheck event, such as a radio group sends
        // to the button it clears, is ignored. This handler is bound to items with tagged type 8.
        // The position is the item's index in the list given to SetGoalList, not its tagged type.
        if (isChecked) {
            controller.OnGoalItemClick(position);
        }
    }
    /*
     * This event handler invoked when a bodyComposition is selected in the list view to notify controller
     */
    private  void onBodyCompositionItemChecked(int position, CompoundButton buttonView, boolean isChecked)
    {
        // Bound to items with tagged type 104. Like the other handlers it reports only the change
        // to checked, passing the list index captured when the listener was installed.
        if (isChecked)
        {
            controller.OnGoalItemClick(position);
        }
    }

    /*
     * This event handler invoked when a weight is selected in the list view to notify controller
     */
    private void onWeightItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // Bound to items with tagged type 101 or 6, which share the weight button. If both appear
        // in the list, the later item's listener replaces the earlier one, so only its index is
        // reported.
        if (isChecked) {
            controller.OnGoalItemClick(position);
        }
    }

    /*
     * This event handler invoked when a loose weight is selected in the list view to notify controller
     */
    private void onLooseWeightItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // Bound to items with tagged type 4. When the goal type is 15 or 16, the same button is
        // also re-added to the radio group at that item's index.
        if (isChecked) {
            controller.OnGoalItemClick(position);
        }
    }

    /*
     * This event handler invoked when a mwb is selected in the list view to notify controller
     */
    private void onMwbItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // Bound to items with tagged type 102. It forwards the item's list index on check, so the
        // controller looks up the goal by position rather than by type.
        if (isChecked) {
            controller.OnGoalItemClick(position);
        }
    }

    /*
     * This event handler invoked when a sleep is selected in the list view to notify controller
     */
    private void onSleepItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // Bound to items with tagged type 12. Only the controller call affects state; nothing here
        // changes the button itself.
        if (isChecked) {
            sleepButton.isChecked();
            controller.OnGoalItemClick(position);
        }
    }

    /*
     * This event handler invoked when a bgLevel is selected in the list view to notify controller
     */
    private void onBgLevelItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // Installed for tagged type 2 by the first type-2 block in SetGoalList. The second type-2
        // block runs on the same item right after it and installs onSecondBgLevelItemChecked in
        // its place, because a compound button keeps a single checked-change listener.
        if (isChecked) {
            controller.OnGoalItemClick(position);
        }
    }

    /*
     * This event handler invoked when a food is selected in the list view to notify controller
     */
    private void onFoodItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // Bound to items with tagged type 103 or 10, which share the food button. As with the
        // weight button, the last such item in the list determines which index is reported.
        if (isChecked) {
            controller.OnGoalItemClick(position);
        }
    }

    private void onSecondBgLevelItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // The handler left attached to the bg-level button after SetGoalList finishes with a
        // type-2 item. It forwards that item's list index on check.
        if (isChecked) {
            controller.OnGoalItemClick(position);
        }
    }

    private void onBpItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // Bound to items with tagged type 3. It forwards the list index on the change to checked
        // and ignores unchecks.
        if (isChecked) {
            controller.OnGoalItemClick(position);
        }
    }

    private void onActivityItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // Bound to items with tagged type 9. When the goal type is 15 or 16, this button is also
        // one of the three re-added to the radio group.
        if (isChecked) {
            controller.OnGoalItemClick(position);
        }
    }

    private void onMealplanItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // Bound to items with tagged type 11. It forwards the list index on check only.
        if (isChecked) {
            controller.OnGoalItemClick(position);
        }
    }

    private void onCaloriesItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // Bound to items with tagged type 5. When the goal type is 15 or 16, this button is
        // re-added to the radio group at the item's index.
        if (isChecked) {
            controller.OnGoalItemClick(position);
        }
    }

    private void onWearPapItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // Bound to items with tagged type 13. It forwards the list index on check only.
        if (isChecked) {
            controller.OnGoalItemClick(position);
        }
    }

    private void onAnxietyItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        // Bound to items with tagged type 7. It forwards the list index on check only.
        if (isChecked) {
            controller.OnGoalItemClick(position);
        }
    }

    /*
     * Invoked to handle action on back button.
     */
    private void onBackButtonClick() {
        // Wired in loadView to the navigation bar's back arrow. This method only forwards the
        // click; leaving the screen is up to the controller, which can call NavigateToPreviousView
        // to finish.
        controller.OnBackButtonClick();
    }

    /*
     * Invoked to handle action when the next button is clicked on screen.
     */
    private void onNextButtonClick() {
        // Forwards the tap to the controller. Whether the tap can happen at all is governed by
        // SetNextButtonEnabled, which turns the enabled and clickable flags on or off together.
        controller.OnNextButtonClick();
    }

    private void onNotRightNowClicked(View view) {
        // The clicked view is not consulted; the tap is simply forwarded. The label only becomes
        // visible when the controller calls ShowNotRightNowLabel.
        controller.OnNotRightNowLabelClick();
    }

    private void loadController() {
        // Must run before loadView, because loadView ends by calling controller.OnViewLoaded.
        // Reading the extras here also fixes goalType before SetGoalList consults it. Example: an
        // intent carrying goal type 15 and no related type builds the controller with launchMode,
        // 15 and 0.
        goalType = getIntent().getIntExtra(INTENT_EXTRA_INTEGER_GOAL_TYPE, 0);
        relatedGoalType = getIntent().getIntExtra(INTENT_EXTRA_INTEGER_RELATED_GOAL_TYPE, 0);

        // The controller receives this activity as its view, so its callbacks arrive on the
        // IChooseAGoalView methods below.
        controller = new ChooseAGoalController(this, launchMode, goalType, relatedGoalType);
        // Registered under the same string key that OnDestroy removes. The registry is looked up
        // by name, as IsMyJourneyFlow does for another screen's controller.
        application.registerController("ChooseAGoalController", controller);
    }

    private void loadView() {
        // Inflates the layout first; every findViewById below depends on it, and any lookup before
        // this point would return null.
        setContentView(R.layout.activity_choose_a_goal);

        navigationBar = findViewById(R.id.global_app_header);
        goalRadioGroup = findViewById(R.id.choose_a_goal_radiogroup);
        // Colours the toolbar and status bar for this activity right after the navigation bar is
        // found.
        navigationBar.SetToolBarAndStatusBarColor(this);

        weightButton = findViewById(R.id.weight_button);
        sleepButton = findViewById(R.id.sleep_button);
        foodButton = findViewById(R.id.food_button);

        activityButton = findViewById(R.id.activity_goal_button);
        logFoodButton = findViewById(R.id.log_food_and_drinks);
        wearPapButton = findViewById(R.id.wear_pap_goal);
        caloriesMacrosButton = findViewById(R.id.calories_macros_button);
        bgLevelButton = findViewById(R.id.bg_level_button);
        bpButton = findViewById(R.id.bp_button);

        mwbButton = findViewById(R.id.mwb_goal_button);
        looseWeightButton = findViewById(R.id.loose_weight);
        stayWeightButton = findViewById(R.id.stay_weight);

        tryMealplanButton = findViewById(R.id.try_mealplan);
        manageAnxietyButton = findViewById(R.id.manage_anxiety);
        betterMoodButton = findViewById(R.id.better_mood);
        bodyCompositionButton = findViewById(R.id.goal_body_composition);

        // The back arrow is shown by default. HideBackButton can remove it later if the controller
        // asks.
        navigationBar.mBackButton.setVisibility(View.VISIBLE);

        navigationBar.mBackButton.setOnClickListener(view -> onBackButtonClick());

        nextButton = findViewById(R.id.choose_a_goal_next_button);
        nextButton.setOnClickListener(view -> onNextButtonClick());
        notRightNowLabel = findViewById(R.id.choose_a_goal_not_rightNow_button);
        // ORs the underline flag into the existing paint flags, so flags already set on the label
        // are kept rather than replaced.
        notRightNowLabel.setPaintFlags(notRightNowLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        notRightNowLabel.setOnClickListener(view -> onNotRightNowClicked(view));
        titleText = findViewById(R.id.choose_a_goal_title);
        descriptionText = findViewById(R.id.choose_a_goal_description);

        // Called only after every field is bound, so callbacks the controller makes here, such as
        // SetTitle, SetGoalList or SetGoalSelect, find their views ready.
        controller.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        // Returns the runtime class's simple name, "ChooseAGoalActivity" for this class.
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        // Returns the controller field, which is null once OnDestroy has run.
        return controller;
    }

    @Override
    public void HideBackButton() {
        // GONE removes the arrow from layout as well as hiding it, unlike INVISIBLE, which would
        // keep its space.
        navigationBar.mBackButton.setVisibility(View.GONE);
    }

    @Override
    public boolean IsMyJourneyFlow() {
        // True only while a controller is registered under "MyJourneyWeekDetailController". The
        // result is false if the application object was never assigned because onCreate returned
        // early.
        if (application != null) {
            if (application.getController("MyJourneyWeekDetailController") != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void NavigateToGoalIntroView(int goalType) {
        // Passes the goal type under this class's own extra key, so the intro screen can read it
        // with the shared constant.
        Intent intent = new Intent(this, GoalIntroActivity.class);
        intent.putExtra(INTENT_EXTRA_INTEGER_GOAL_TYPE, goalType);
        startActivity(intent);
    }

    @Override
    public void NavigateToHomeView() {
        Intent intent = new Intent(this, HomeActivity.class);
        // With CLEAR_TOP, if a HomeActivity is already in the task, the activities above it,
        // including this one, are finished and that instance is brought forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void NavigateToMyjourneyView() {
        Intent intent = new Intent(this, MyJourneyWeekDetailActivity.class);
        // Same CLEAR_TOP behaviour as NavigateToHomeView, aimed at the journey week detail screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void NavigateToPreviousView() {
        // Finishing leads to onDestroy, which calls OnDestroy and unregisters the controller.
        finish();
    }

    @Override
    public void NavigateToSubGoalView(int goalType) {
        Intent intent = new Intent(this, SubGoalActivity.class);
        // Uses the literal key "SUB_GOAL_TYPE" rather than this class's constant, so the receiving
        // screen has to read that exact string.
        intent.putExtra("SUB_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void OnDestroy() {
        // application is null only when onCreate returned early, in which case no controller was
        // registered and there is nothing to remove.
        if (application == null) {
            return;
        }
        weightButton = null;
        foodButton = null;
        bgLevelButton = null;
        bpButton = null;
        titleText = null;
        descriptionText = null;
        navigationBar = null;
        nextButton = null;
        // Removed under the same key used in loadController, before the field is cleared; after
        // this, GetPresenter returns null.
        application.removeController("ChooseAGoalController");
        controller = null;
    }

    @Override
    public void SetGoalList(IWDObjectList goalTypeDataItemList) {
        // Count() is read on each pass, and again inside the loop to detect the last item of the
        // rebuild path.
        for (int i = 0; i < goalTypeDataItemList.Count(); i++) {

            GoalTypeModel goalTypeDataItem = (GoalTypeModel) goalTypeDataItemList.GetItem(i);
            // Holds a per-iteration copy of the index for the listener lambdas, which capture this
            // value rather than the loop variable. Example: for a list of types [12, 2], the sleep
            // button later reports 0 and the bg-level button reports 1.
            int position = i;

            // The rebuild path applies only when the intent's goal type is 15 or 16, and only if
            // the radio group was found in the layout.
            if(goalType==15 || goalType==16) {
                if(goalRadioGroup!=null) {
                    if (i == 0) {
                        // On the first item the group is emptied, so only the buttons re-added
                        // below remain in it.
                        goalRadioGroup.removeAllViews();
                    }
                    // Only types 5, 9 and 4 are re-added, each at index i, so list order sets
                    // on-screen order. Example: types [5, 9, 4] give calories, then activity, then
                    // loose weight.
                    if (goalTypeDataItem.taggedGoalType == 5) {
                        goalRadioGroup.addView(caloriesMacrosButton, i);
                    } else {
                        if (goalTypeDataItem.taggedGoalType == 9) {
                            goalRadioGroup.addView(activityButton, i);
                        } else {
                            if (goalTypeDataItem.taggedGoalType == 4) {
                                goalRadioGroup.addView(looseWeightButton, i);
                            }
                        }
                    }

                    // After the last item the group is invalidated to redraw it with the new
                    // children.
                    if (i == (goalTypeDataItemList.Count() - 1)) {
                        goalRadioGroup.invalidate();
                    }
                }
            }
            // Both 101 and 6 configure the weight button. If both appear, the later item's title,
            // icon and listener overwrite the earlier one's. This block shows the button, applies
            // typeface 6 from TypefaceCache, sets the icon by name, sets the title and installs
            // the listener, and each later block repeats these steps for its own button.
            if (goalTypeDataItem.taggedGoalType == 101
                    || goalTypeDataItem.taggedGoalType == 6) {

                weightButton.setVisibility(View.VISIBLE);
                weightButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                // Resolves the item's image name to a drawable id in this package; getIdentifier
                // returns 0 when no drawable with that name exists.
                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                weightButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                weightButton.setText(goalTypeDataItem.title);
                // Installing a listener replaces any listener set before, including one from an
                // earlier item of the same type.
                weightButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onWeightItemChecked(position, btn, checked));
            }
            // Type 4 configures the loose-weight button here, whether or not the rebuild path
            // above also re-added it to the group.
            if (goalTypeDataItem.taggedGoalType == 4) {
                looseWeightButton.setVisibility(View.VISIBLE);
                looseWeightButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                looseWeightButton.setText(goalTypeDataItem.title);
                looseWeightButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onLooseWeightItemChecked(position, btn, checked));
            }
            // Type 102 configures the mwb button with the item's title, icon and list index.
            if (goalTypeDataItem.taggedGoalType == 102) {
                mwbButton.setVisibility(View.VISIBLE);
                mwbButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                mwbButton.setText(goalTypeDataItem.title);
                mwbButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onMwbItemChecked(position, btn, checked));
            }
            // Type 12 configures the sleep button.
            if (goalTypeDataItem.taggedGoalType == 12) {
                sleepButton.setVisibility(View.VISIBLE);
                sleepButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                sleepButton.setText(goalTypeDataItem.title);
                sleepButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onSleepItemChecked(position, btn, checked));
            }
            // First of two blocks for type 2. Its listener is overwritten a few lines further on
            // when the second type-2 block runs for the same item.
            if (goalTypeDataItem.taggedGoalType == 2) {
                bgLevelButton.setVisibility(View.VISIBLE);
                bgLevelButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                bgLevelButton.setText(goalTypeDataItem.title);
                bgLevelButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onBgLevelItemChecked(position, btn, checked));
            }

            // Types 103 and 10 share the food button, the same way 101 and 6 share the weight
            // button.
            if (goalTypeDataItem.taggedGoalType == 103
                    || goalTypeDataItem.taggedGoalType == 10) {
                foodButton.setVisibility(View.VISIBLE);
                foodButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                foodButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                foodButton.setText(goalTypeDataItem.title);
                foodButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onFoodItemChecked(position, btn, checked));
            }

            // Repeats the same visibility, typeface, icon and title as the first type-2 block and
            // installs onSecondBgLevelItemChecked. This listener is the one that remains on the
            // button.
            if (goalTypeDataItem.taggedGoalType == 2) {
                bgLevelButton.setVisibility(View.VISIBLE);
                bgLevelButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                bgLevelButton.setText(goalTypeDataItem.title);
                bgLevelButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onSecondBgLevelItemChecked(position, btn, checked));
            }

            // Type 3 configures the bp button.
            if (goalTypeDataItem.taggedGoalType == 3) {
                bpButton.setVisibility(View.VISIBLE);
                bpButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                bpButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                bpButton.setText(goalTypeDataItem.title);
                bpButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onBpItemChecked(position, btn, checked));
            }

            // Type 9 configures the activity button, which the rebuild path also re-adds for goal
            // types 15 and 16.
            if (goalTypeDataItem.taggedGoalType == 9) {
                activityButton.setVisibility(View.VISIBLE);
                activityButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                activityButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                activityButton.setText(goalTypeDataItem.title);
                activityButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onActivityItemChecked(position, btn, checked));
            }

            // Type 11 configures the meal-plan button.
            if (goalTypeDataItem.taggedGoalType == 11) {
                tryMealplanButton.setVisibility(View.VISIBLE);
                tryMealplanButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                tryMealplanButton.setText(goalTypeDataItem.title);
                tryMealplanButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onMealplanItemChecked(position, btn, checked));
            }

            // Type 5 configures the calories button, which the rebuild path also re-adds for goal
            // types 15 and 16.
            if (goalTypeDataItem.taggedGoalType == 5) {
                caloriesMacrosButton.setVisibility(View.VISIBLE);
                caloriesMacrosButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                caloriesMacrosButton.setText(goalTypeDataItem.title);
                caloriesMacrosButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onCaloriesItemChecked(position, btn, checked));
            }

            // Type 13 configures the wear-pap button.
            if (goalTypeDataItem.taggedGoalType == 13) {
                wearPapButton.setVisibility(View.VISIBLE);
                wearPapButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                wearPapButton.setText(goalTypeDataItem.title);
                wearPapButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onWearPapItemChecked(position, btn, checked));
            }

            // Type 7 configures the anxiety button.
            if (goalTypeDataItem.taggedGoalType == 7) {
                manageAnxietyButton.setVisibility(View.VISIBLE);
                manageAnxietyButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                manageAnxietyButton.setText(goalTypeDataItem.title);
                manageAnxietyButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onAnxietyItemChecked(position, btn, checked));
            }

            // Type 8 configures the mood button.
            if (goalTypeDataItem.taggedGoalType == 8) {
                betterMoodButton.setVisibility(View.VISIBLE);
                betterMoodButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                betterMoodButton.setText(goalTypeDataItem.title);
                betterMoodButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onMoodItemChecked(position, btn, checked));
            }
            // Type 104 configures the body-composition button.
            if (goalTypeDataItem.taggedGoalType == 104) {
                bodyCompositionButton.setVisibility(View.VISIBLE);
                bodyCompositionButton.setTypeface(TypefaceCache.get(getAssets(), 6));

                int resId = getResources().getIdentifier(goalTypeDataItem.imageResourceId,
                        "drawable", getPackageName());
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0, false);
                bodyCompositionButton.setText(goalTypeDataItem.title);
                bodyCompositionButton.setOnCheckedChangeListener((btn, checked) -> ChooseAGoalActivity.this.onBodyCompositionItemChecked(position, btn, checked));
            }
        }
    }

    @Override
    public void SetGoalSelect(int selection) {

        // Type 101 acts on the weight button and, when it is checked, gives it the selected weight
        // icon.
        if( selection  == 101 ) {

            weightButton.setSelected(true);
            weightButton.setEnabled(true);
            if (weightButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);

                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_selected_icon, 0, 0, 0, true);
                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);
            } else {
                // Reached when the weight button is not checked at call time, so the result
                // depends on the checked state having already changed before the controller calls
                // in.
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
            }
        }

        else if( selection  == 4 ) {
            // Type 4 acts on the loose-weight button. Its selected icon is the same
            // weight_goal_selected_icon drawable that the weight button uses.
            looseWeightButton.setSelected(true);
            looseWeightButton.setEnabled(true);
            if (looseWeightButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_selected_icon, 0, 0, 0, true);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);

                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);
            } else {
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
            }
        }

        else if( selection  == 6 ) {
               // Type 6 also acts on the weight button but paints differently from 101.
               // stayWeightButton gets the selected maintain-weight icon with the final flag true,
               // and weightButton gets the selected weight icon with the flag false.
               weightButton.setSelected(true);
               weightButton.setEnabled(true);
               if (weightButton.isChecked()) {
               stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_selected, 0, 0, 0, true);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                   logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);

                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_selected_icon, 0, 0, 0, false);
                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);

            } else {
                   weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
            }
        }

        else if( selection  == 102 ) {
            // Type 102 acts on the mwb button and uses the meditation icons.
            mwbButton.setSelected(true);
            mwbButton.setEnabled(true);
            if (mwbButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_selected, 0, 0, 0, true);

                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);

            } else {
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
            }
        }

        else if( selection == 12 ) {
            // Type 12 acts on the sleep button. Example: with sleep checked, sixteen icon calls
            // run, and only the sleep button receives a selected drawable.
            sleepButton.setSelected(true);
            sleepButton.setEnabled(true);
            if (sleepButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_selected, 0, 0, 0, true);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);

                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);

            } else {
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
            }
        }

        else if (selection == 10) {
            // Type 10 acts on the food button. When it is checked, the log-food button gets its
            // selected icon with the final flag true, and the food button also gets its selected
            // icon with the flag false.
            foodButton.setSelected(true);
            foodButton.setEnabled(true);
            if (foodButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_selected, 0, 0, 0, true);

                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_selected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);

            } else {
                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
            }

        }
        else if (selection == 103) {
            // Type 103 also acts on the food button, but only the food button gets a selected
            // icon; the log-food button stays unselected.
            foodButton.setSelected(true);
            foodButton.setEnabled(true);
            if (foodButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_selected, 0, 0, 0, true);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);

            } else {
                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
            }

        } else if (selection == 2) {
            // Type 2 acts on the bg-level button.
            bgLevelButton.setSelected(true);
            bgLevelButton.setEnabled(true);
            if (bgLevelButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_selected, 0, 0, 0, true);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);

            } else {
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);
            }

        }

        else if (selection == 3) {
            // Type 3 acts on the bp button.
            bpButton.setSelected(true);
            bpButton.setEnabled(true);
            if (bpButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);

                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_selected, 0, 0, 0, true);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);

            } else {
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
            }

        }

      else if (selection == 9) {
            // Type 9 acts on the activity button.
            activityButton.setSelected(true);
            activityButton.setEnabled(true);
            if (activityButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);

                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_selected, 0, 0, 0, true);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);

            } else {
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
            }
        }


        else if (selection == 11) {
            // Type 11 acts on the meal-plan button.
            tryMealplanButton.setSelected(true);
            tryMealplanButton.setEnabled(true);
            if (tryMealplanButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);

                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_selected_icon, 0, 0, 0, true);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);

            } else {
                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
            }
        }

        else if (selection == 5) {
           // Type 5 acts on the calories button.
           caloriesMacrosButton.setSelected(true);
            caloriesMacrosButton.setEnabled(true);
            if (caloriesMacrosButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_selected, 0, 0, 0, true);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);

                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);

            } else {
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
            }
        }


        else if (selection == 13) {
            // Type 13 acts on the wear-pap button. It repaints the same buttons in a different
            // order; since each call touches a single button, the order does not change the
            // result.
            wearPapButton.setSelected(true);
            wearPapButton.setEnabled(true);
            if (wearPapButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);

                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);

                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_selected, 0, 0, 0, true);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);

            } else {
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
            }
        }

        else if (selection == 7) {
            // Type 7 acts on the anxiety button.
            manageAnxietyButton.setSelected(true);
            manageAnxietyButton.setEnabled(true);
            if (manageAnxietyButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);

                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_selected, 0, 0, 0, true);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);

            } else {
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
            }
        }

        else if (selection == 8) {
            // Type 8 acts on the mood button, whose selected icon is set last in its block.
            betterMoodButton.setSelected(true);
            betterMoodButton.setEnabled(true);
            if (betterMoodButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);

                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_selected, 0, 0, 0, true);

            } else {
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
            }
        }

        else if (selection == 104) {
            // Type 104 acts on the body-composition button, and its selected icon comes from
            // goal_get_body_composition_selected.
            bodyCompositionButton.setSelected(true);
            bodyCompositionButton.setEnabled(true);
            if (bodyCompositionButton.isChecked()) {
                stayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected, 0, 0, 0, false);
                looseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                caloriesMacrosButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected, 0, 0, 0, false);
                logFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected, 0, 0, 0, false);
                mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);

                foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                wearPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);

                tryMealplanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon, 0, 0, 0, false);
                manageAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected, 0, 0, 0, false);
                betterMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected, 0, 0, 0, false);
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_body_composition_selected, 0, 0, 0, true);

            } else {
                bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);
            }
        }
    }

    @Override
    public void SetNextButtonEnabled(boolean enable) {
        // Enabled, selected and clickable are switched together, so the button's look and its
        // touch handling stay in step. The text colour comes from the matching theme attribute
        // through UIUtils.
        nextButton.setEnabled(enable);
        nextButton.setSelected(enable);
        nextButton.setClickable(enable);
        if (enable) {
            nextButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryButtonTextColor", R.attr.primaryButtonTextColor));
        } else {
            nextButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryDisabledButtonTextColor", R.attr.primaryDisabledButtonTextColor));
        }
    }

    @Override
    public void SetQuestionAndDescription(String question, String description) {
        titleText.setText(question);
        // A null description hides the view. An empty string keeps it visible with blank text.
        if (description != null) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(description);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void SetTitle(String title) {
        // The screen title is shown in the navigation bar rather than in the layout's title text,
        // which SetQuestionAndDescription fills.
        navigationBar.setTitle(title);

    }

    @Override
    public void ShowNotRightNowLabel() {
        // Only makes the label visible; nothing in this class hides it again.
        notRightNowLabel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base activity flags a lost SQL environment, the screen finishes before any
        // field is set. application stays null, which makes OnDestroy skip its cleanup.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }

        // Read before loadController, because the controller constructor receives launchMode.
        launchMode = getIntent().getIntExtra("LAUNCH_MODE", 0);
        // Stored with a default of 0 when the extra is absent.
        bmiIneligible = getIntent().getIntExtra("BMI_INELIGIBLE", 0);

        application = DsmApplication.getInstance();
        // Wraps the colour from ThemingUtil in a ColorStateList that uses that single colour for
        // every state.
        themeColorStateList = ColorStateList.valueOf(ThemingUtil.GetColor(getApplicationContext()));
        // The controller must exist before loadView, whose last step calls
        // controller.OnViewLoaded.
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        // Runs the view-side cleanup before the framework teardown in super.onDestroy.
        OnDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the "CHOOSE_GOAL" screen name through the base activity on every resume, not
        // only the first.
        this.setCurrentScreen("CHOOSE_GOAL");
    }
}
