/*
 * Screen for entering a custom food by name, with optional carbs, calories, fat, protein and
 * sodium values, acting as the ICustomFoodEntryView of a CustomFoodEntryController. onCreate first
 * builds the controller from the launching intent's extras. It then inflates and wires the views,
 * ending with the controller's OnViewLoaded, and finally listens for a local finish broadcast. The
 * Done button hands the raw field texts to the controller, which answers through the Show/Hide and
 * Navigate callbacks to toggle error rows and optional labels or to open the serving selection
 * screen. OnDestroy removes the controller from the application registry and unregisters the
 * receiver.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CustomFoodEntryController;
import com.selritra.mobile.diabetes.controllers.FoodDiaryController;
import com.selritra.mobile.diabetes.controllers.MealPlanFoodSearchController;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.views.ICustomFoodEntryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class CustomFoodEntryActivity extends DsmActivity implements ICustomFoodEntryView {
    /**
     * Intent extra keys read in loadController. The launch mode and meal type are read as ints
     * despite their key names; the title is only forwarded to the serving selection screen.
     */
    public static final String INTENT_EXTRA_INT_LAUNCH_MODE = "launch_mode";
    public static final String INTENT_EXTRA_STRING_MEAL_TYPE = "meal_type";
    public static final String INTENT_EXTRA_STRING_SEARCH_KEY = "search_key";

    public static final String INTENT_EXTRA_STRING_TITLE = "title";
    /**
     * Used both as the receiver's IntentFilter action and as the action checked inside onReceive,
     * so a local broadcast with this action closes the screen.
     */
    public static final String FINISH_FOOD_ENTRY_ACTION = "foodEntry";

    /**
     * The five nutrient fields share one row layout; each row is found by its own container id and
     * then searched for the same child ids.
     */
    private EditText caloriesEditText;
    private EditText carbsEditText;
    private EditText fatEditText;
    private EditText proteinEditText;
    private EditText sodiumEditText;

    private TextView caloriesOptionalText;
    private TextView carbsOptionalText;

    private TextView carbsErrorText;
    private TextView caloriesErrorText;
    private TextView fatErrorText;
    private TextView proteinErrorText;
    private TextView sodiumErrorText;

    private ImageView carbsErrorIcon;
    private ImageView caloriesErrorIcon;
    private ImageView fatErrorIcon;
    private ImageView proteinErrorIcon;
    private ImageView sodiumErrorIcon;

    private TextView foodNameErrorText;
    private ImageView foodNameErrorIcon;


    /**
     * Kept as a field so SetTitle can hide the whole carbs row when the controller asks for it.
     */
    private RelativeLayout carbsView;
    /**
     * Created in loadController before any view exists, and set to null in OnDestroy, so
     * GetPresenter returns null after teardown.
     */
    private CustomFoodEntryController foodEntryController;

    private EditText headerEditText;
    private TextView headerErrorText;
    /**
     * Stays null until registerFinishReceiver runs, which is why OnDestroy checks it before
     * unregistering.
     */
    private BroadcastReceiver finishReceiver;
    /**
     * Shows the keyboard after a short delay, so that the views are ready
     * when the posted code runs.
     **/
    private void showKeyboardDelayed() {
        // The handler binds to the calling thread's looper, so showKeyboard runs on the UI thread
        // about 100 ms after loadUI queues it, when headerEditText is already assigned.
        new Handler().postDelayed( ()->showKeyboard() , 100);
    }
    private void showKeyboard() {
        // Uses the application context, so the keyboard request does not depend on which view
        // currently has focus.
        ViewUtils.showVirturalKeyboard(this.getApplicationContext());
        if (!AccessibilityHandler.isAccessibilityEnabled(CustomFoodEntryActivity.this)) {
            // Only move focus to the header when no screen reader is active.
            headerEditText.requestFocus();
        }
    }
    private void onCancelClick(View v) {
        foodEntryController.OnCancelClick();
    }
    private void onDoneClick(View v) {
        // Only the name is trimmed; the nutrient strings go through untrimmed and possibly empty,
        // and all validation happens in the controller, which reports back through the ShowHide
        // methods.
        foodEntryController.OnDoneButtonClick(headerEditText.getText().toString().trim(),
                carbsEditText.getText().toString(),caloriesEditText.getText().toString(),
                fatEditText.getText().toString(),
               proteinEditText.getText().toString(),sodiumEditText.getText().toString());
    }
    /**
     * An ACTION_UP whose view-relative X falls inside the right compound padding (the end drawable area)
     * clears the name and consumes the event. Every other event returns false, so normal touch
     * handling such as cursor placement still happens.
     */
    private  boolean onHeaderTouch(View base, MotionEvent event){
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // Example: with a width of 600 px and a right compound padding of 80 px, a release at
            // x = 530 clears the name, while x = 500 falls through to normal editing.
            if (event.getX() >= (headerEditText.getWidth() - headerEditText.getCompoundPaddingRight())){
                //clear text
                 headerEditText.setText("");
                return true;
            }
        }
        return false;
    }
    private final int unitMode = 1;
    private void loadController(){
        // A missing launch mode reads as 0. Only mode 1 skips the search key, leaving searchText
        // null so the controller gets no preset name.
        int launchMode = getIntent().getIntExtra(INTENT_EXTRA_INT_LAUNCH_MODE,0);
        String searchText = null;
        if(launchMode != 1 && getIntent().hasExtra(INTENT_EXTRA_STRING_SEARCH_KEY))
            searchText = getIntent().getStringExtra(INTENT_EXTRA_STRING_SEARCH_KEY);
        // Defaults to meal type 1 when the extra is absent.
        int mealType = getIntent().getIntExtra(CustomFoodEntryActivity.INTENT_EXTRA_STRING_MEAL_TYPE,1);
        // Reads 0 when no entryDateTime extra was supplied; the value is passed to the controller
        // unchanged.
        long fromMealPlannerDate =  getIntent().getLongExtra("entryDateTime",0);
        // Both collaborating controllers are looked up by name in the application registry and
        // cast, so they must be registered under exactly these names before this screen starts.
        MealPlanFoodSearchController mealPlanFoodSearchController = (MealPlanFoodSearchController) mDsmApplication.getController("MealPlanFoodSearchController");
        FoodDiaryController foodDiaryController = (FoodDiaryController) mDsmApplication.getController("FoodDiaryController");
        foodEntryController = new CustomFoodEntryController(this, searchText, foodDiaryController,mealPlanFoodSearchController, mealType,fromMealPlannerDate);
        // Registers this controller under a fixed name so other code can find it; OnDestroy
        // removes the same name.
        mDsmApplication.registerController("CustomFoodEntryController", foodEntryController);

    }

    private void loadUI() {
        setContentView(R.layout.activity_custom_food_entry);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_BACK));
        // Back in the navigation bar routes to the controller's cancel handling rather than
        // finishing directly.
        navigationBar.mLeftAction.setOnClickListener(clickedView->this.onCancelClick(clickedView));
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setText(getResources().getString(R.string.global_label_DONE));
        navigationBar.mRightButton.setOnClickListener(view -> {this.onDoneClick(view);});
        navigationBar.SetToolBarAndStatusBarColor(this);

        headerEditText = (EditText)findViewById(R.id.custom_food_entry_view_header_textview);

        // Themed border drawn from the food search round-rect drawable, using the theme keys given
        // here for its colors.
        headerEditText.setBackground(UIUtils.getThemedBorder("primaryThemeColor","disabledTextColorKey",
                ContextCompat.getDrawable(this,R.drawable.mealplanner_round_rect_edittext_for_food_search),1.0f));

        final Drawable cursor = ContextCompat.getDrawable(this, R.drawable.cyan_green_bluestar_blue_cursor);
        // Tints the cursor drawable with the primary theme color before setting it;
        // setTextCursorDrawable needs API level 29 or higher.
        headerEditText.setTextCursorDrawable(UIUtils.applyThemedTint("primaryThemeColor", cursor));
        // Touch handling on the name field lets a release over its end drawable clear the text.
        headerEditText.setOnTouchListener( (base,event)->{ return this.onHeaderTouch(base,event);});

        foodNameErrorIcon = (ImageView)findViewById(R.id.custom_food_entry_food_name_error_icon);
        foodNameErrorText = (TextView)findViewById(R.id.custom_food_entry_food_name_error_textview);
        headerErrorText = (TextView)findViewById(R.id.custom_food_entry_view_header_error_textview);
        carbsView = (RelativeLayout)findViewById(R.id.custom_food_entry_view_for_carbs);
        TextView carbLabelText = (TextView)carbsView.findViewById(R.id.custom_food_entry_item_view_ingredients_text_view);
        carbsErrorText = (TextView)carbsView.findViewById(R.id.custom_food_entry_item_view_error_text_view);
        carbsErrorIcon = (ImageView)carbsView.findViewById(R.id.custom_food_entry_item_view_error_icon);
        carbLabelText.setText(getString(R.string.CustomFoodEntryView_label_CARBS));
        carbsEditText = (EditText)carbsView.findViewById(R.id.custom_food_entry_item_view_edit_text);
        carbsEditText.addTextChangedListener(new EditTextWatcher(carbsEditText));
        headerEditText.addTextChangedListener(new EditTextWatcher(headerEditText));
        // One filter array is shared by the carbs, fat and protein fields, so changing it changes
        // all three; calories and sodium get no length cap here. With three characters, "999" is
        // the largest whole value that fits.
        InputFilter [] editTextLimitedLengthFilter = new InputFilter[1];
        editTextLimitedLengthFilter[0] =  new InputFilter.LengthFilter(3);//at most 3 characters
        carbsEditText.setFilters(editTextLimitedLengthFilter);
        // Queued in the middle of loadUI, but the delayed call only runs after this method has
        // returned.
        showKeyboardDelayed();

        TextView tvCarbsUnit = (TextView)carbsView.findViewById(R.id.custom_food_entry_item_unit_text_view);
        tvCarbsUnit.setText(getString(R.string.CustomFoodEntryView_label_GRAMS));
        // setLabelFor links each label to its field for screen readers, and the unit text gets its
        // own spoken description. The same carb-unit string is reused for the gram units of fat
        // and protein.
        carbLabelText.setLabelFor(carbsEditText.getId());
        AccessibilityHandler.setAccessibilityTextForView(tvCarbsUnit, getString(R.string.global_label_CARB_UNIT));
        carbsOptionalText = (TextView)carbsView.findViewById(R.id.custom_food_entry_item_view_optional_text_view);

        RelativeLayout caloriesView = (RelativeLayout)findViewById(R.id.custom_food_entry_view_for_calories);
        TextView caloriesLabelText = (TextView)caloriesView.findViewById(R.id.custom_food_entry_item_view_ingredients_text_view);
        caloriesErrorText = (TextView)caloriesView.findViewById(R.id.custom_food_entry_item_view_error_text_view);
        caloriesErrorIcon = (ImageView)caloriesView.findViewById(R.id.custom_food_entry_item_view_error_icon);
        caloriesLabelText.setText(getString(R.string.CustomFoodEntryView_label_CALORIES));
        caloriesEditText = (EditText)caloriesView.findViewById(R.id.custom_food_entry_item_view_edit_text);

        TextView caloriesUnitText = caloriesView.findViewById(R.id.custom_food_entry_item_unit_text_view);
        caloriesUnitText.setText(getString(R.string.CustomFoodEntryView_label_CAL));
        caloriesLabelText.setLabelFor(caloriesEditText.getId());
        // The calories unit is spoken using the calories label text.
        AccessibilityHandler.setAccessibilityTextForView(caloriesUnitText, getString(R.string.CustomFoodEntryView_label_CALORIES));
        caloriesOptionalText = caloriesView.findViewById(R.id.custom_food_entry_item_view_optional_text_view);

        RelativeLayout fatView = (RelativeLayout)findViewById(R.id.custom_food_entry_view_for_fat);
        TextView fatLabelText = (TextView) fatView.findViewById(R.id.custom_food_entry_item_view_ingredients_text_view);
        fatErrorText = (TextView)fatView.findViewById(R.id.custom_food_entry_item_view_error_text_view);
        fatErrorIcon = (ImageView)fatView.findViewById(R.id.custom_food_entry_item_view_error_icon);
        fatLabelText.setText(getString(R.string.CustomFoodEntryView_label_FAT));
        fatEditText = (EditText)fatView.findViewById(R.id.custom_food_entry_item_view_edit_text);
        fatEditText.setFilters(editTextLimitedLengthFilter);
        TextView  tvFatUnit = (TextView)fatView.findViewById(R.id.custom_food_entry_item_unit_text_view);
        tvFatUnit.setText(getString(R.string.CustomFoodEntryView_label_GRAMS));
        fatLabelText.setLabelFor(fatEditText.getId());
        AccessibilityHandler.setAccessibilityTextForView(tvFatUnit, getString(R.string.global_label_CARB_UNIT));

        RelativeLayout proteinView = (RelativeLayout)findViewById(R.id.custom_food_entry_view_for_protein);
        TextView proteinLabelText = (TextView) proteinView.findViewById(R.id.custom_food_entry_item_view_ingredients_text_view);
        proteinErrorText = (TextView)proteinView.findViewById(R.id.custom_food_entry_item_view_error_text_view);
        proteinErrorIcon = (ImageView)proteinView.findViewById(R.id.custom_food_entry_item_view_error_icon);
        proteinLabelText.setText(getString(R.string.CustomFoodEntryView_label_PROTEIN));
        proteinEditText = (EditText)proteinView.findViewById(R.id.custom_food_entry_item_view_edit_text);
        proteinEditText.setFilters(editTextLimitedLengthFilter);
        TextView tvProteinUnit = (TextView)proteinView.findViewById(R.id.custom_food_entry_item_unit_text_view);
        tvProteinUnit.setText(getString(R.string.CustomFoodEntryView_label_GRAMS));
        proteinLabelText.setLabelFor(proteinEditText.getId());
        AccessibilityHandler.setAccessibilityTextForView(tvProteinUnit, getString(R.string.global_label_CARB_UNIT));

        RelativeLayout sodiumView = (RelativeLayout)findViewById(R.id.custom_food_entry_view_for_sodium);
        TextView sodiumLabelText =(TextView)sodiumView.findViewById(R.id.custom_food_entry_item_view_ingredients_text_view);
        sodiumErrorText = (TextView)sodiumView.findViewById(R.id.custom_food_entry_item_view_error_text_view);
        sodiumErrorIcon = (ImageView)sodiumView.findViewById(R.id.custom_food_entry_item_view_error_icon);
        sodiumLabelText.setText(getString(R.string.CustomFoodEntryView_label_SODIUM));
        sodiumEditText = (EditText)sodiumView.findViewById(R.id.custom_food_entry_item_view_edit_text);
        // Sodium is the last field, so its keyboard shows a Done action instead of Next.
        sodiumEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        sodiumEditText.setOnEditorActionListener((textView, actionId, event)->{
            // this is needed to handle the DoneButton that appears on
            // the keyboard when it is shown.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Hides the keyboard and consumes Done. Any other action returns false, so the
                // system's default editor handling still applies.
                ViewUtils.hideVirturalKeyboard((EditText)textView);
                return  true;
            }
            return false;
        });
        TextView tvSodiumUnit = (TextView)sodiumView.findViewById(R.id.custom_food_entry_item_unit_text_view);
        tvSodiumUnit.setText(getString(R.string.CustomFoodEntryView_label_MG));

        // Runs after every field the view callbacks use has been assigned, and it needs
        // foodEntryController, which is why loadController must run before loadUI.
        foodEntryController.OnViewLoaded();


        sodiumLabelText.setLabelFor(sodiumEditText.getId());
        AccessibilityHandler.setAccessibilityTextForView(tvSodiumUnit,
                getString(R.string.ACD_for_milligram));

        // Asks AccessibilityHandler to put accessibility focus on the back action, passing 500.
        AccessibilityHandler.setForceFocusViewWithInterval(navigationBar.mLeftAction, 500);
        // Builds the spoken error text from the header error's current text at this point; text
        // set on it later is not reflected.
        AccessibilityHandler.setAccessibilityTextForTextView(headerErrorText, getString(R.string.global_label_ERROR).concat("\n").concat(headerErrorText.getText().toString()));

    }


    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app through the same manager
     * reach it.
     */
    private void registerFinishReceiver() {
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(FINISH_FOOD_ENTRY_ACTION.equals(intent.getAction())) {
                    finish();
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(
                finishReceiver, new IntentFilter(FINISH_FOOD_ENTRY_ACTION));
    }

    @Override
    public String GetClassName() {

        // Returns the simple runtime class name, "CustomFoodEntryActivity" unless subclassed.
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return foodEntryController ;
    }

    @Override
    public void GotoToPreviousView() {
        // Hides the keyboard using the name field's window before the screen closes.
        ViewUtils.hideVirturalKeyboard(headerEditText);
        finish();

    }

    @Override
    public void HideCaloriesOptionalText() {
        caloriesOptionalText.setVisibility(View.GONE);

    }

    @Override
    public void HideCarbsOptionalText() {
        carbsOptionalText.setVisibility(View.GONE);
    }

    @Override
    public void NavigateToServingSelectionView(ElogFoodItemDTO item) {
        ViewUtils.hideVirturalKeyboard(carbsEditText);
        Intent servingSelectionActivity = new Intent(this, FoodServingSelectionActivity.class);
        servingSelectionActivity.putExtra("food_dto", item);
        servingSelectionActivity.putExtra("title", getIntent().getStringExtra(INTENT_EXTRA_STRING_TITLE));
        startActivity(servingSelectionActivity);
    }

    @Override
    public void NavigateToServingSelectionViewFromMealPlanner(ElogFoodItemDTO item,long dateFromMealPlanner) {
        ViewUtils.hideVirturalKeyboard(carbsEditText);
        Intent servingSelectionActivity = new Intent(this, FoodServingSelectionActivity.class);
        servingSelectionActivity.putExtra("food_dto", item);
        servingSelectionActivity.putExtra("title", getIntent().getStringExtra(INTENT_EXTRA_STRING_TITLE));
        servingSelectionActivity.putExtra("date", dateFromMealPlanner);
        startActivity(servingSelectionActivity);
        finish();

    }

    @Override
    public void OnDestroy() {
        mDsmApplication.removeController("CustomFoodEntryController");
        foodEntryController = null;

        if(finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void SetTitle(String searchKey, boolean showCarbsView) {

        // Moves the cursor to the end of the preset name so typing appends to it.
        headerEditText.setText(searchKey);
        headerEditText.setSelection(headerEditText.getText().length());
        // Only hides the carbs row; nothing in this class makes it visible again.
        if (!showCarbsView) {
            carbsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void ShowCaloriesOptionalText() {
        caloriesOptionalText.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowCarbsOptionalText() {
        carbsOptionalText.setVisibility(View.VISIBLE);

    }

    @Override
    public void ShowHeaderError(boolean isShow) {
        // Only the header error line is toggled; its text is left as it is.
        int ValiationIconVisibility = View.GONE;
        if(isShow)
            ValiationIconVisibility = View.VISIBLE;
        headerErrorText.setVisibility(ValiationIconVisibility);
    }

    @Override
    public void ShowHideCaloriesErrorMessage(boolean isShow, String message) {

        // Each nutrient error method (calories, carbs, fat, protein) also sets the shared header
        // error to its own flag, so the header reflects whichever of these four was called last.
        // Sodium leaves the header untouched.
        int ValiationIconVisibility = View.GONE;
        if(isShow)
            ValiationIconVisibility = View.VISIBLE;
        caloriesErrorText.setText(message);
        caloriesErrorText.setVisibility(ValiationIconVisibility);
        caloriesErrorIcon.setVisibility(ValiationIconVisibility);
        headerErrorText.setVisibility(ValiationIconVisibility);
    }

    @Override
    public void ShowHideCarbErrorMessage(boolean isShow, String message) {
        int ValiationIconVisibility = View.GONE;
        if(isShow)
            ValiationIconVisibility = View.VISIBLE;
        carbsErrorText.setText(message);
        carbsErrorText.setVisibility(ValiationIconVisibility);
        carbsErrorIcon.setVisibility(ValiationIconVisibility);
        headerErrorText.setVisibility(ValiationIconVisibility);
    }

    @Override
    public void ShowHideFatErrorMessage(boolean isShow, String message) {
        int ValiationIconVisibility = View.GONE;
        if(isShow)
            ValiationIconVisibility = View.VISIBLE;
        fatErrorText.setText(message);
        fatErrorText.setVisibility(ValiationIconVisibility);
        fatErrorIcon.setVisibility(ValiationIconVisibility);
        headerErrorText.setVisibility(ValiationIconVisibility);
    }

    @Override
    public void ShowHideFoodNameErrorMessage(boolean isShow, String message) {
        int ValiationIconVisibility = View.GONE;
        if(isShow)
            ValiationIconVisibility = View.VISIBLE;
        foodNameErrorText.setText(message);
        foodNameErrorText.setVisibility(ValiationIconVisibility);
        foodNameErrorIcon.setVisibility(ValiationIconVisibility);
        // The spoken text is rebuilt from the error label and the new message on every call, even
        // when hiding.
        AccessibilityHandler.setAccessibilityTextForTextView(foodNameErrorText, getString(R.string.global_label_ERROR).concat("\n ").concat(message));

    }

    @Override
    public void ShowHideProteinErrorMessage(boolean isShow, String message) {
        int ValiationIconVisibility = View.GONE;
        if(isShow)
            ValiationIconVisibility = View.VISIBLE;
        proteinErrorText.setText(message);
        proteinErrorText.setVisibility(ValiationIconVisibility);
        proteinErrorIcon.setVisibility(ValiationIconVisibility);
        headerErrorText.setVisibility(ValiationIconVisibility);

    }

    @Override
    public void ShowHideSodiumErrorMessage(boolean isShow, String message) {
        int ValiationIconVisibility = View.GONE;
        if(isShow)
            ValiationIconVisibility = View.VISIBLE;
        sodiumErrorText.setText(message);
        sodiumErrorText.setVisibility(ValiationIconVisibility);
        sodiumErrorIcon.setVisibility(ValiationIconVisibility);

    }




    /**
     * Attached to the carbs and name fields; all three callbacks have empty bodies, so typing
     * triggers no action here.
     */
    private class EditTextWatcher implements  TextWatcher{
        EditText editText;
        public  EditTextWatcher(EditText editText){
             this.editText = editText ;
        }
        @Override
        public void beforeTextChanged(CharSequence s,
        int start,
        int count,
        int after) {

        }

        @Override
        public void onTextChanged(CharSequence s,
        int start,
        int before,
        int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the controller must exist before loadUI calls OnViewLoaded, and the
        // receiver is registered only once the views are in place.
        super.onCreate(savedInstanceState);
        loadController();
        loadUI();
        registerFinishReceiver();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
}
    @Override
    protected void onDestroy() {
        // Controller and receiver cleanup runs before the platform teardown.
        OnDestroy();
        super.onDestroy();

    }
    @Override
    public void onBackPressed() {
        // The default back handling already finishes the activity, and the extra finish call has
        // no further effect; the navigation bar's back label goes through the controller instead.
        super.onBackPressed();
        finish();

    }
}
