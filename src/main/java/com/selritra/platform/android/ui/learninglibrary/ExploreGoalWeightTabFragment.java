/*
 * Shows a goal-picking tab whose goal types come from a controller as a list, drawn as radio
 * buttons either in a locked panel with lock icons or in an unlocked panel where each button can
 * be checked. The order of lifecycle calls matters. onCreate builds
 * ResourcesExploreGoalsController with this fragment as its view and registers it with the
 * application. onViewCreated binds every widget field and then asks the controller to load, and
 * onResume logs analytics and asks it again. The controller drives the screen back through the
 * interface methods here, while checks, the next button and the baseline card or button send user
 * input forward to it. Widget fields stay null until onViewCreated runs, so callbacks that touch
 * them need the view to exist.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ResourcesExploreGoalsController;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalTypeModel;
import com.selritra.mobile.diabetes.views.listeners.IResourcesExploreGoalsIView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.baselinedata.BaselineDataActivity;
import com.selritra.platform.android.ui.customcomponents.CustomRadioButton;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.goal.GoalIntroActivity;
import com.selritra.platform.android.ui.goal.SubGoalActivity;
import com.selritra.platform.android.util.UIUtils;

/**
 * Acts as the view half of a controller pairing: it holds no goal logic of its own and only
 * renders what the controller asks for, reporting clicks and checks back by list position.
 */
public class ExploreGoalWeightTabFragment extends Fragment implements IResourcesExploreGoalsIView {


    /**
     * Created once in onCreate and stored in the application registry. Every click and check
     * handler forwards to it, and GetPresenter hands out this same instance.
     */
    private ResourcesExploreGoalsController exploreGoalsController;
    /**
     * Panel shown only when ShowGoalsList is called with isOnboarding true. Its buttons display
     * titles and lock icons but are never given listeners here.
     */
    private LinearLayout lockedLayout;
    /**
     * Locked counterparts of the unlocked buttons. onViewCreated gives each its unselected goal
     * icon plus icon_lock, and ShowGoalsList only reveals them and sets their text and typeface.
     */
    private CustomRadioButton lockedWeightButton;
    private CustomRadioButton lockedFoodButton;
    private CustomRadioButton lockedActivityButton;
    private CustomRadioButton lockedPapButton;
    private CustomRadioButton lockedBgLevelButton;
    private CustomRadioButton lockedBpButton;
    private CustomRadioButton lockedMwbButton;
    private CustomRadioButton lockedSleepButton;
    private CustomRadioButton lockedBodyCompositionButton;
    /**
     * Starts visible in onViewCreated. SetNextButtonEnabled and
     * ShowNoActiveGoalContentAndHideExploreGoalsIntroTitleView later hide or restyle it, but its
     * click listener is set only once.
     */
    private Button nextButton;
    private TextView chooseGoalTitleView;
    private TextView chooseGoalDescriptionView;
    /**
     * Taken from DsmApplication.getInstance in onCreate. It must be set before loadController
     * runs, because registration goes through it.
     */
    private DsmApplication dsmApplication;
    /**
     * Card whose click listener is attached only by ShowBaseLineDataCollectionView, so taps on it
     * do nothing before that call.
     */
    private CardView baselineCardView;
    /**
     * Panel of checkable goal buttons, shown when ShowGoalsList is called with isOnboarding false.
     */
    private  RelativeLayout unlockedLayout;
    /**
     * Unlocked goal buttons. ShowGoalsList sets their text, icon and check listener, and
     * SetGoalSelect swaps their icons between selected and unselected drawables.
     */
    private CustomRadioButton _weightButton;
    private CustomRadioButton _foodButton;
    private CustomRadioButton _activityButton;
    private CustomRadioButton _papButton;
    private CustomRadioButton _bgLevelButton;
    private CustomRadioButton _bpButton;
    private CustomRadioButton _mwbButton;
    private CustomRadioButton _sleepButton;
    private CustomRadioButton _bodyCompositionButton;
    /**
     * The baseline button and the baselineDataEnterView container are shown together by
     * ShowBaseLineDataCollectionView and hidden together by HideBaseLineDataCollectionView.
     */
    private Button baselineButton;
    private LinearLayout baselineDataEnterView;


    /**
     * Check listener target, wired to the blood-glucose button in ShowGoalsList. Only a change to
     * checked (b true) is forwarded, so unchecking never reaches the controller. position is the
     * goal's index in the list passed to ShowGoalsList, not its tagged type.
     */
    private void onPapGoalChecked(int position, CompoundButton compoundButton, boolean b) {
        if(b){
            exploreGoalsController.OnGoalItemClick(position);
        }
    }

    /**
     * Wired to the bp button. It follows the same rule: only a change to checked forwards the list
     * position.
     */
    private void onBpGoalChecked(int position, CompoundButton compoundButton, boolean b) {
        if(b){
            exploreGoalsController.OnGoalItemClick(position);
        }
    }

    /**
     * Wired to the activity button. It forwards the list position on a change to checked and
     * ignores unchecking.
     */
    private void onActivityGoalChecked(int position, CompoundButton compoundButton, boolean b) {
        if(b){
            exploreGoalsController.OnGoalItemClick(position);
        }
    }

    /**
     * Wired to the PAP button in ShowGoalsList. Only a change to checked forwards its list
     * position to OnGoalItemClick.
     */
    private void onMwbGoalChecked(int position, CompoundButton compoundButton, boolean b) {
        if(b){
            exploreGoalsController.OnGoalItemClick(position);
        }
    }

    /**
     * Analytics are logged before the controller acts, so the event is recorded first whatever the
     * controller then does, navigation included.
     */
    private void onNextButtonClick(View v) {
        AnalyticsUtil.logExploreGoalScreenNextButtonClick();
        exploreGoalsController.OnNextButtonClick();
    }

    /**
     * The baseline button and the baseline card both end in OnBaselineCardClick, so a tap on
     * either has the same effect.
     */
    private void onBaselineButtonClick(View v) {
        exploreGoalsController.OnBaselineCardClick();
    }

    /**
     * Returns the drawable for drawableId, tinted with tintColor only when both are non-null.
     * DrawableCompat.wrap is applied before setTintList so that tinting works through the compat
     * wrapper across API levels, and the returned object may then be that wrapper rather than the
     * resource's own drawable. With a null tint the untinted drawable is returned, and a null
     * lookup result is returned as null. getContext must be non-null, so the fragment has to be
     * attached.
     */
    private Drawable getTintedDrawable(@DrawableRes int drawableId, @Nullable ColorStateList tintColor) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        if (drawable != null && tintColor != null) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(drawable, tintColor);
        }
        return drawable;
    }

    /**
     * Passing this gives the controller its view callbacks. Registering stores the same instance
     * in the application under the literal key "ResourcesExploreGoalsController". It runs once
     * from onCreate, after dsmApplication is assigned.
     */
    private void loadController() {
        exploreGoalsController = new ResourcesExploreGoalsController(this);
        dsmApplication.registerController("ResourcesExploreGoalsController", exploreGoalsController);
    }

    /**
     * Attached to baselineCardView only inside ShowBaseLineDataCollectionView.
     */
    private void onBaselineCardClick(View v) {
        exploreGoalsController.OnBaselineCardClick();
    }

    /**
     * Wired to the sleep button. It forwards the list position only when the button becomes
     * checked.
     */
    private void onSleepGoalChecked(int position, CompoundButton compoundButton, boolean b) {
        if(b){
            exploreGoalsController.OnGoalItemClick(position);
        }
    }

    /**
     * Wired to the body-composition button. Only a change to checked forwards its list position.
     */
    private void onBodyCompositionGoalChecked(int position, CompoundButton compoundButton, boolean b) {
        if(b){
            exploreGoalsController.OnGoalItemClick(position);
        }
    }

    /**
     * Wired to the weight button, which serves tagged types 101 and 6. Only a change to checked is
     * forwarded.
     */
    private void onWeightGoalChecked(int position, CompoundButton compoundButton, boolean b) {
        if(b){
            exploreGoalsController.OnGoalItemClick(position);
        }
    }

    /**
     * Wired to the mwb button, tagged type 102. It forwards the list position when the button
     * becomes checked and ignores unchecking.
     */
    private void onMwbGoalCheckedAlt(int position, CompoundButton compoundButton, boolean b) {
        if(b){
            exploreGoalsController.OnGoalItemClick(position);
        }
    }

    /**
     * Wired to the food button, which serves tagged types 103 and 10. Only a change to checked is
     * forwarded.
     */
    private void onFoodGoalChecked(int position, CompoundButton compoundButton, boolean b) {
        if(b){
            exploreGoalsController.OnGoalItemClick(position);
        }
    }

    /**
     * Returns the simple name of the runtime class, so a subclass would report its own name rather
     * than this class's.
     */
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Hands back the controller made in loadController. It is null if asked before onCreate has
     * run.
     */
    @Override
    public Presenter GetPresenter() {
        return exploreGoalsController;
    }

    @Override
    public void HideBaseLineDataCollectionView() {
        baselineDataEnterView.setVisibility(View.GONE);
        // The description is set GONE and then VISIBLE in turn, so it ends visible. The card's
        // click listener from ShowBaseLineDataCollectionView stays attached.
        chooseGoalDescriptionView.setVisibility(View.GONE);
        chooseGoalDescriptionView.setVisibility(View.VISIBLE);
        baselineButton.setVisibility(View.GONE);
    }

    @Override
    public void NavigateToBaselineDataCollectionView() {
        // The intent is built from, and started on, the application's current activity rather than
        // this fragment, so getCurrentActivity has to return a non-null activity at this point.
        Intent intent = new Intent(dsmApplication.getCurrentActivity() , BaselineDataActivity.class);
        dsmApplication.getCurrentActivity().startActivity(intent);
    }

    @Override
    public void NavigateToGoalIntroView(int goalType) {
        // The goal type travels under the key "INTENT_EXTRA_INTEGER_GOAL_TYPE". Any receiver
        // reading it has to use that exact string.
        Intent intent = new Intent(getContext(), GoalIntroActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void NavigateToResourcesView() {
        // Goes back by popping the top entry of the host activity's fragment back stack instead of
        // starting an activity. getActivity must be non-null, so the fragment has to be attached.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void NavigateToSubGoalView(int goalType) {
        // Same pattern as NavigateToGoalIntroView, but the goal type goes under the key
        // "SUB_GOAL_TYPE" and the target is SubGoalActivity.
        Intent intent = new Intent(getActivity(), SubGoalActivity.class);
        intent.putExtra("SUB_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void OnDestroy() {
        super.onDestroy();
        onDestroy();
    }

    /**
     * Reflects the controller's chosen goal type on the unlocked buttons. Both 103 and 10 select
     * food, and both 101 and 6 select weight, as in ShowGoalsList. Any other unlisted type
     * falls through every branch and changes nothing. When the target button is checked, every
     * other button is reset to its unselected icon first, and the target gets its selected icon
     * last. When it is not checked, only the target's icon is reset, and the others keep whatever
     * icon they had.
     */
    @Override
    public void SetGoalSelect(int selectGoalType) {
        if (selectGoalType == 103 || selectGoalType == 10) {
            // setSelected and setEnabled run before the checked test, so the target is marked
            // selected and enabled even when it is not checked and only its icon gets reset.
            _foodButton.setSelected(true);
            _foodButton.setEnabled(true);
            // isChecked reads the button's live state. The same goal type can therefore produce
            // either the full reset plus selected icon, or just an unselected icon on the target.
            if (_foodButton.isChecked()) {
                _weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                _bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);
                _bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                _activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                _mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                _papButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                _sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                _bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);
                // The trailing true is passed only with a selected drawable, and every reset call
                // passes false. Each branch keeps this pairing.
                _foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_selected, 0, 0, 0, true);
            } else {
                _foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
            }

        } else if (selectGoalType == 2) {
            _bgLevelButton.setSelected(true);
            _bgLevelButton.setEnabled(true);
            // Goal type 2 maps to the blood-glucose button. Example: SetGoalSelect(2) with that
            // button checked resets the eight others, then sets goal_bg_level_icon_selected.
            if (_bgLevelButton.isChecked()) {
                _mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                _weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                _foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                _bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                _activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                _papButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                _sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                _bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);
                // The resets here name the other buttons in a different order from the food
                // branch. Each call touches a different button, so that order has no effect; what
                // matters is that the target's call comes last.
                _bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_selected, 0, 0, 0, true);
            } else {
                _bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);
            }

        } else if (selectGoalType == 3) {
            _bpButton.setSelected(true);
            _bpButton.setEnabled(true);
            // Goal type 3 maps to the bp button. When it is not checked, only its own icon returns
            // to unselected.
            if (_bpButton.isChecked()) {
                _mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                _weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                _bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);
                _foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                _activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                _papButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                _sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                _bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);
                _bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_selected, 0, 0, 0, true);
            } else {
                _bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
            }
        } else if (selectGoalType == 9) {
            _activityButton.setSelected(true);
            _activityButton.setEnabled(true);
            // Goal type 9 maps to the activity button, with the same reset-then-select order when
            // it is checked.
            if (_activityButton.isChecked()) {
                _mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                _weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                _foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                _bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);
                _bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                _papButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                _sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                _bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);
                _activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_selected, 0, 0, 0, true);
            } else {
                _activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
            }
        } else if (selectGoalType == 13) {
            _papButton.setSelected(true);
            _papButton.setEnabled(true);
            // Goal type 13 maps to the PAP button. When it is checked, the eight other buttons are
            // reset first and the PAP selected icon is set last.
            if (_papButton.isChecked()) {
                _mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                _weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                _foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                _bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);
                _bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                _activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                _sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                _bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);
                _papButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_selected, 0, 0, 0, true);
            } else {
                _papButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0,
                        0, false);
            }
        } else if (selectGoalType == 12) {
            _sleepButton.setSelected(true);
            _sleepButton.setEnabled(true);
            // Goal type 12 maps to the sleep button. The other buttons are touched only when it is
            // checked.
            if (_sleepButton.isChecked()) {
                _mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                _weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                _foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                _bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);
                _bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                _activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                _papButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                _bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);
                _sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_selected, 0, 0, 0, true);
            } else {
                _sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
            }
        } else if (selectGoalType == 102) {
            _mwbButton.setSelected(true);
            _mwbButton.setEnabled(true);
            // Goal type 102 maps to the mwb button, whose icons are the meditation drawables.
            if (_mwbButton.isChecked()) {
                _foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                _weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                _bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);
                _bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                _activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                _papButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                _sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                _bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);
                _mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_selected, 0, 0, 0, true);
            } else {
                _mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
            }
        }else if (selectGoalType == 104) {
            _bodyCompositionButton.setSelected(true);
            _bodyCompositionButton.setEnabled(true);
            // Goal type 104 maps to the body-composition button. Its selected drawable,
            // goal_get_body_composition_selected, is set last.
            if (_bodyCompositionButton.isChecked()) {
                _mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                _weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
                _foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                _bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);
                _bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                _activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                _papButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                _sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                _bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_body_composition_selected, 0, 0, 0, true);
            } else {
                _bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);
            }
        } else if (selectGoalType == 101 || selectGoalType == 6) {
            _weightButton.setSelected(true);
            _weightButton.setEnabled(true);
            // Goal types 101 and 6 both map to the weight button, which is the last branch tested.
            // Any type not listed in any branch leaves every button untouched.
            if (_weightButton.isChecked()) {
                _foodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, 0, 0, false);
                _bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, 0, 0, false);
                _bpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, 0, 0, false);
                _activityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, 0, 0, false);
                _mwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, 0, 0, false);
                _papButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, 0, 0, false);
                _sleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, 0, 0, false);
                _bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, 0, 0, false);
                _weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_selected_icon, 0, 0, 0, true);
            } else {
                _weightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, 0, 0, false);
            }
        }
    }

    @Override
    public void SetNextButtonEnabled(boolean selected) {
        // With selected true the button is shown and restyled from the theme. With false it is
        // hidden and reset to the inactive background, so the two paths leave different
        // backgrounds behind.
        if (selected) {

            nextButton.setVisibility(View.VISIBLE);

            // The text color is looked up from the theme entry named primaryButtonTextColor, with
            // the matching R.attr passed alongside it. getActivity must be non-null.
            int fontColorPrimaryButton = UIUtils.getThemeColorInInt(getActivity(), "primaryButtonTextColor",
                    R.attr.primaryButtonTextColor);
            nextButton.setTextColor(fontColorPrimaryButton);

            // global_active_filled_button is recoloured from primaryThemeColor first, and that
            // result is then the base for the bordered drawable. The bordered drawable is the one
            // applied.
            Drawable stateColor = UIUtils.getThemedBackgroundForDrawable("primaryThemeColor", "",
                    ContextCompat.getDrawable(requireContext(), R.drawable.global_active_filled_button));
            Drawable borderStateDrawable = UIUtils.getThemedBorder("primaryThemeColor", "",
                    stateColor, 1.5f);
            nextButton.setBackground(borderStateDrawable);
            // Only reached when selected is true, so this always makes the button clickable.
            nextButton.setClickable(selected);
        }
        else{
            // Besides hiding the button, this swaps in the inactive background and turns clicks
            // off, so a later setVisibility call alone does not bring back taps or the active
            // look.
            nextButton.setVisibility(View.GONE);
            nextButton.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.global_inactive_button));
            nextButton.setClickable(false);
        }
    }

    @Override
    public void ShowBaseLineDataCollectionView() {
        // Each call also wires the card. A repeated call replaces the listener with an equivalent
        // one.
        baselineButton.setVisibility(View.VISIBLE);
        baselineDataEnterView.setVisibility(View.VISIBLE);
        baselineCardView.setOnClickListener(v -> onBaselineCardClick(v));
    }

    @Override
    public void ShowExploreGoalsIntroTitleView() {
        // Shows the title and description. Their text is not set here, so whatever the layout or
        // an earlier call put there stays.
        chooseGoalTitleView.setVisibility(View.VISIBLE);
        chooseGoalDescriptionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowGoalsList(IWDObjectList goalList, boolean isOnboarding) {
        // isOnboarding picks which panel is visible and hides the other, so only one set of
        // buttons shows at a time.
        if (isOnboarding) {
            lockedLayout.setVisibility(View.VISIBLE);
            unlockedLayout.setVisibility(View.GONE);

            // Each item is cast to GoalTypeModel, so a different element type throws
            // ClassCastException. Items are matched by taggedGoalType through independent ifs. An
            // unmatched type changes nothing, and buttons with no matching item keep their layout
            // visibility. An empty list only switches panels.
            for (int i = 0; i < goalList.Count(); i++) {
                GoalTypeModel goalTypeModel = (GoalTypeModel) goalList.GetItem(i);
                // Types 101 and 6 share the weight button, just as 103 and 10 share food. If both
                // appear, for example 101 then 6, the later item's title overwrites the earlier
                // one.
                if (goalTypeModel.taggedGoalType == 101 || goalTypeModel.taggedGoalType == 6) {
                    lockedWeightButton.setVisibility(View.VISIBLE);
                    // Locked buttons get only a typeface and text here. Their icons, lock
                    // included, were set once in onViewCreated and stay fixed.
                    lockedWeightButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    lockedWeightButton.setText(goalTypeModel.title);
                }
                if (goalTypeModel.taggedGoalType == 102) {
                    lockedMwbButton.setVisibility(View.VISIBLE);
                    lockedMwbButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    lockedMwbButton.setText(goalTypeModel.title);
                }
                if (goalTypeModel.taggedGoalType == 103 || goalTypeModel.taggedGoalType == 10) {
                    lockedFoodButton.setVisibility(View.VISIBLE);
                    lockedFoodButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    lockedFoodButton.setText(goalTypeModel.title);
                }
                if (goalTypeModel.taggedGoalType == 2) {
                    lockedBgLevelButton.setVisibility(View.VISIBLE);
                    lockedBgLevelButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    lockedBgLevelButton.setText(goalTypeModel.title);
                }
                if (goalTypeModel.taggedGoalType == 3) {
                    lockedBpButton.setVisibility(View.VISIBLE);
                    lockedBpButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    lockedBpButton.setText(goalTypeModel.title);
                }
                if (goalTypeModel.taggedGoalType == 9) {
                    lockedActivityButton.setVisibility(View.VISIBLE);
                    lockedActivityButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    lockedActivityButton.setText(goalTypeModel.title);
                }
                if (goalTypeModel.taggedGoalType == 13) {
                    lockedPapButton.setVisibility(View.VISIBLE);
                    lockedPapButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    lockedPapButton.setText(goalTypeModel.title);
                }
                if (goalTypeModel.taggedGoalType == 12) {
                    lockedSleepButton.setVisibility(View.VISIBLE);
                    lockedSleepButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    lockedSleepButton.setText(goalTypeModel.title);
                }
                if (goalTypeModel.taggedGoalType == 104) {
                    lockedBodyCompositionButton.setVisibility(View.VISIBLE);
                    lockedBodyCompositionButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    lockedBodyCompositionButton.setText(goalTypeModel.title);
                }
            }
        } else {
            // The unlocked path reveals each matched button and also sets its icon and check
            // listener, since these buttons are interactive.
            lockedLayout.setVisibility(View.GONE);
            unlockedLayout.setVisibility(View.VISIBLE);

            // Uses the same matching as the locked loop. On a duplicate type the later item also
            // replaces the icon and the listener, so the button then reports the later item's
            // position.
            for (int i = 0; i < goalList.Count(); i++) {
                GoalTypeModel goalTypeModel = (GoalTypeModel) goalList.GetItem(i);
                if (goalTypeModel.taggedGoalType == 101 || goalTypeModel.taggedGoalType == 6) {
                    _weightButton.setVisibility(View.VISIBLE);
                    _weightButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    // imageResourceId is a drawable name resolved at runtime with getIdentifier
                    // against this app's package. An unknown name gives id 0.
                    int weightIconId = getResources().getIdentifier(goalTypeModel.imageResourceId, "drawable", getContext().getPackageName());
                    _weightButton.setCompoundDrawablesWithIntrinsicBounds(weightIconId, 0, 0, 0, false);
                    _weightButton.setText(goalTypeModel.title);
                    // A lambda can capture only an effectively final local, and i changes on each
                    // pass, so its current value is copied into goalType. This is the list
                    // position: for a list [type 3, type 101], the bp button reports 0 and the
                    // weight button reports 1 to OnGoalItemClick.
                    int goalType = i;
                    // setOnCheckedChangeListener replaces any earlier listener, so calling
                    // ShowGoalsList again rebinds each matched button to its new position.
                    _weightButton.setOnCheckedChangeListener((compoundButton, b) -> onWeightGoalChecked(goalType, compoundButton, b));
                }
                if (goalTypeModel.taggedGoalType == 102) {
                    _mwbButton.setVisibility(View.VISIBLE);
                    _mwbButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    int mediationIconId = getResources().getIdentifier(goalTypeModel.imageResourceId, "drawable", getContext().getPackageName());
                    _mwbButton.setCompoundDrawablesWithIntrinsicBounds(mediationIconId, 0, 0, 0, false);
                    _mwbButton.setText(goalTypeModel.title);
                    int goalType = i;
                    // The mwb button is routed through onMwbGoalCheckedAlt. Every handler forwards
                    // only the position, so the choice of handler does not change what the
                    // controller receives.
                    _mwbButton.setOnCheckedChangeListener((compoundButton, b) -> onMwbGoalCheckedAlt(goalType, compoundButton, b));
                }
                if (goalTypeModel.taggedGoalType == 103 || goalTypeModel.taggedGoalType == 10) {
                    _foodButton.setVisibility(View.VISIBLE);
                    _foodButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    int foodIconId = getResources().getIdentifier(goalTypeModel.imageResourceId, "drawable", getContext().getPackageName());
                    _foodButton.setCompoundDrawablesWithIntrinsicBounds(foodIconId, 0, 0, 0, false);
                    _foodButton.setText(goalTypeModel.title);
                    int goalType = i;
                    _foodButton.setOnCheckedChangeListener((compoundButton, b) -> onFoodGoalChecked(goalType, compoundButton, b));
                }
                if (goalTypeModel.taggedGoalType == 2) {
                    _bgLevelButton.setVisibility(View.VISIBLE);
                    _bgLevelButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    int bloodGluoseIconId = getResources().getIdentifier(goalTypeModel.imageResourceId, "drawable", getContext().getPackageName());
                    _bgLevelButton.setCompoundDrawablesWithIntrinsicBounds(bloodGluoseIconId, 0, 0, 0, false);
                    _bgLevelButton.setText(goalTypeModel.title);
                    int goalType = i;
                    // The blood-glucose button is routed through onPapGoalChecked, which, like the
                    // others, forwards only the captured position when the button becomes checked.
                    _bgLevelButton.setOnCheckedChangeListener((compoundButton, b) -> onPapGoalChecked(goalType, compoundButton, b));
                }
                if (goalTypeModel.taggedGoalType == 3) {
                    _bpButton.setVisibility(View.VISIBLE);
                    _bpButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    int bloodPressureIconId = getResources().getIdentifier(goalTypeModel.imageResourceId, "drawable", getContext().getPackageName());
                    _bpButton.setCompoundDrawablesWithIntrinsicBounds(bloodPressureIconId, 0, 0, 0, false);
                    _bpButton.setText(goalTypeModel.title);
                    int goalType = i;
                    _bpButton.setOnCheckedChangeListener((compoundButton, b) -> onBpGoalChecked(goalType, compoundButton, b));
                }
                if (goalTypeModel.taggedGoalType == 9) {
                    _activityButton.setVisibility(View.VISIBLE);
                    _activityButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    int activityIconId = getResources().getIdentifier(goalTypeModel.imageResourceId, "drawable", getContext().getPackageName());
                    _activityButton.setCompoundDrawablesWithIntrinsicBounds(activityIconId, 0, 0, 0, false);
                    _activityButton.setText(goalTypeModel.title);
                    int goalType = i;
                    // The activity button's handler gets the same captured list position as every
                    // other button.
                    _activityButton.setOnCheckedChangeListener((compoundButton, b) -> onActivityGoalChecked(goalType, compoundButton, b));
                }
                if (goalTypeModel.taggedGoalType == 13) {
                    _papButton.setVisibility(View.VISIBLE);
                    _papButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    int papIconId = getResources().getIdentifier(goalTypeModel.imageResourceId, "drawable", getContext().getPackageName());
                    _papButton.setCompoundDrawablesWithIntrinsicBounds(papIconId, 0, 0, 0, false);
                    _papButton.setText(goalTypeModel.title);
                    int goalType = i;
                    // The PAP button is routed through onMwbGoalChecked. The controller still
                    // receives just this item's list position.
                    _papButton.setOnCheckedChangeListener((compoundButton, b) -> onMwbGoalChecked(goalType, compoundButton, b));
                }
                if (goalTypeModel.taggedGoalType == 12) {
                    _sleepButton.setVisibility(View.VISIBLE);
                    _sleepButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    int sleepIconId = getResources().getIdentifier(goalTypeModel.imageResourceId, "drawable", getContext().getPackageName());
                    _sleepButton.setCompoundDrawablesWithIntrinsicBounds(sleepIconId, 0, 0, 0, false);
                    _sleepButton.setText(goalTypeModel.title);
                    int goalType = i;
                    _sleepButton.setOnCheckedChangeListener((compoundButton, b) -> onSleepGoalChecked(goalType, compoundButton, b));
                }
                if (goalTypeModel.taggedGoalType == 104) {
                    _bodyCompositionButton.setVisibility(View.VISIBLE);
                    _bodyCompositionButton.setTypeface(TypefaceCache.get(getContext().getAssets(), 6));
                    int bodyCompositIconId = getResources().getIdentifier(goalTypeModel.imageResourceId, "drawable", getContext().getPackageName());
                    _bodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(bodyCompositIconId, 0, 0, 0, false);
                    _bodyCompositionButton.setText(goalTypeModel.title);
                    int goalType = i;
                    // The body-composition button is the last type tested. Since every test is
                    // independent, an item's place in the list, not this test order, decides which
                    // listener a button ends up with on duplicates.
                    _bodyCompositionButton.setOnCheckedChangeListener((compoundButton, b) -> onBodyCompositionGoalChecked(goalType, compoundButton, b));
                }
            }
        }
    }

    @Override
    public void ShowNoActiveGoalContentAndHideExploreGoalsIntroTitleView() {
        // Hides the title and the next button and replaces the description's text. The
        // description's visibility is not touched, so the new text shows only if that view is
        // already visible.
        chooseGoalTitleView.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        chooseGoalDescriptionView.setText(getContext().getResources().getString(R.string.no_Active_Goals_description));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before any view exists. Creating the controller here means it is ready by the time
        // onViewCreated and onResume call into it.
        super.onCreate(savedInstanceState);
        dsmApplication = DsmApplication.getInstance();
        loadController();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.explore_goal_tab_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The analytics event and the current-screen name "Explore_Goals" are set on every resume,
        // not only the first. The cast below requires the host activity to be a DsmActivity.
        AnalyticsUtil.logExploreGoalsScreenView();
        ((DsmActivity) getActivity()).setCurrentScreen("Explore_Goals");

        // OnViewLoaded also runs at the end of onViewCreated, so on first display the controller
        // receives it twice. Resuming with the existing view runs only this call.
        exploreGoalsController.OnViewLoaded();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The two panels are bound first, because the goal buttons are looked up inside them.
        unlockedLayout = (RelativeLayout) view.findViewById(R.id.unlocked_layout);
        lockedLayout = (LinearLayout) view.findViewById(R.id.locked_layout);
        // Both panels reuse the same button ids, so each lookup is scoped to its panel. A search
        // from view would find the first match for both the locked and unlocked field.
        _weightButton = (CustomRadioButton) unlockedLayout.findViewById(R.id.weight_button);
        _foodButton = (CustomRadioButton) unlockedLayout.findViewById(R.id.food_button);
        _activityButton = (CustomRadioButton) unlockedLayout.findViewById(R.id.activity_goal_button);
        _papButton = (CustomRadioButton) unlockedLayout.findViewById(R.id.pap_goal_button);
        _bgLevelButton = (CustomRadioButton) unlockedLayout.findViewById(R.id.bg_level_button);
        _bpButton = (CustomRadioButton) unlockedLayout.findViewById(R.id.bp_button);
        _mwbButton = (CustomRadioButton) unlockedLayout.findViewById(R.id.mwb_goal_button);
        _sleepButton = (CustomRadioButton) unlockedLayout.findViewById(R.id.sleep_goal_button);
        _bodyCompositionButton = (CustomRadioButton) unlockedLayout.findViewById(R.id.body_composition_goal_button);

        // Locked buttons are found inside lockedLayout with the same ids used above for the
        // unlocked ones.
        lockedWeightButton = (CustomRadioButton) lockedLayout.findViewById(R.id.weight_button);
        lockedFoodButton = (CustomRadioButton) lockedLayout.findViewById(R.id.food_button);
        lockedActivityButton = (CustomRadioButton) lockedLayout.findViewById(R.id.activity_goal_button);
        lockedPapButton = (CustomRadioButton) lockedLayout.findViewById(R.id.pap_goal_button);
        lockedBgLevelButton = (CustomRadioButton) lockedLayout.findViewById(R.id.bg_level_button);
        lockedBpButton = (CustomRadioButton) lockedLayout.findViewById(R.id.bp_button);
        lockedMwbButton = (CustomRadioButton) lockedLayout.findViewById(R.id.mwb_goal_button);
        lockedSleepButton = (CustomRadioButton) lockedLayout.findViewById(R.id.sleep_goal_button);
        lockedBodyCompositionButton = (CustomRadioButton) lockedLayout.findViewById(R.id.body_composition_goal_button);

        // The baseline button and card are found by the ids of a generic home-task item, starting
        // from the fragment root.
        baselineButton = (Button) view.findViewById(R.id.home_task_generic_item_positive_button);
        nextButton = (Button)view.findViewById(R.id.choose_a_goal_next_button);
        // The next button starts visible with a combined enable/disable background until the
        // controller calls SetNextButtonEnabled.
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.global_onboarding_enable_disable_button_background_drawable));
        // The click listener is attached only here. SetNextButtonEnabled later changes just
        // visibility, background and clickability.
        nextButton.setOnClickListener(v -> onNextButtonClick(v));
        baselineDataEnterView = (LinearLayout) view.findViewById(R.id.Base_line_data_enter_view);

        chooseGoalTitleView = (TextView) view.findViewById(R.id.choose_a_goal_title);
        chooseGoalDescriptionView = (TextView) view.findViewById(R.id.choose_a_goal_description);
        // Each locked button gets its unselected goal icon in the first slot and icon_lock in the
        // third. ShowGoalsList never changes these, so locked buttons keep this look.
        lockedBpButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bp_icon_unselected, 0, R.drawable.icon_lock,0, false);
        lockedBgLevelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_bg_level_icon_unselected, 0, R.drawable.icon_lock,0, false);
        lockedFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_food_icon_unselected, 0, R.drawable.icon_lock,0, false);
        lockedWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon, 0, R.drawable.icon_lock,0, false);
        lockedActivityButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_activity_icon_unselected, 0, R.drawable.icon_lock,0, false);
        lockedMwbButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resources_menu_meditation_icon_unselected, 0, R.drawable.icon_lock,0, false);
        lockedPapButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_wear_pap_device_goal_icon_unselected, 0, R.drawable.icon_lock,0, false);
        lockedSleepButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_get_sleep_icon_unselected, 0, R.drawable.icon_lock,0, false);
        lockedBodyCompositionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_composition_icon_unselected, 0, R.drawable.icon_lock,0, false);

        baselineCardView = (CardView) view.findViewById(R.id.home_task_generic_item_card_view);

        // The Fragment lifecycle runs onCreate before onViewCreated, so the controller is set by
        // now. Every widget field above is assigned before this call, so view callbacks made
        // during OnViewLoaded can use them.
        if (exploreGoalsController != null)
            exploreGoalsController.OnViewLoaded();

        // This listener is attached after OnViewLoaded has run, so baseline button taps are
        // forwarded only from this point on.
        baselineButton.setOnClickListener(v -> onBaselineButtonClick(v));
    }
}
