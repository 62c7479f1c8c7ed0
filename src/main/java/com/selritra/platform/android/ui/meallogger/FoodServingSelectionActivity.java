package com.selritra.platform.android.ui.meallogger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.collections.StringList;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.FoodDiaryController;
import com.selritra.mobile.diabetes.controllers.FoodServingSelectionController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.NutritionItem;
import com.selritra.mobile.diabetes.viewmodel.meallogger.FatSecretServingModel;
import com.selritra.mobile.diabetes.views.IFoodServingSelectionView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * this class used to select food serving
 *
 */
public class FoodServingSelectionActivity extends DsmActivity implements IFoodServingSelectionView, NumberPicker.OnValueChangeListener {

    /**
     * Tag passed to RemoteLogger for the click events logged from the serving-type tab listener,
     * openServingPicker and onNextButtonClick.
     */
    private static final String TAG = "FoodServingSelectionActivity";

    /**
     * Keys for the launch intent. loadController reads the food, launch mode, date, activity type
     * and day-number keys, falling back to null for the food item and 0 for the numbers when an
     * extra is absent.
     */
    public static final String INTENT_EXTRA_FOOD_DTO = "food_dto";
    public static final String INTENT_EXTRA_INT_LAUNCH_MODE = "launch_mode";
    public static final String INTENT_EXTRA_STRING_TITLE = "title";
    public static final String INTENT_EXTRA_DATE = "date";
    public static final String INTENT_ACTIVITY_TYPE = "activityType";
    public static final String INTENT_DAY_NUMBER = "dayNumber";

    /**
     * Current positions in the whole-number and fraction serving lists. They are written by the
     * serving picker result and by SetWholeNumberPickerToIndex and SetFractionNumberPickerToIndex,
     * returned by the two index getters, and sent back to the picker as its starting positions.
     */
    private int wholeNumberIndex;
    private int selectedFractionIndex;
    private TabLayout servingTypeTabs;
    /**
     * Set to true by SetServingTypeList just before it adds tabs, and cleared by the next
     * onTabSelected call, which then returns early. A selection made in code is therefore not
     * reported to the controller as if the user had chosen it.
     */
    private boolean suppressTabSelection;

    private TextView foodNameLabel;

    private CustomInputView servingsInput;
    private CustomSpinnerView mealTypeSpinner;
    private CustomInputView dateInput;
    private CustomInputView timeInput;

    private LatoTextView nextButton;

    private TextView headerLabel;
    private TextView totalCarbsView;

    private TextView caloriesValue;

    private TextView totalFatValue;
    private TextView saturatedFatValue;
    private TextView polyUnsaturatedFatValue;
    private TextView monoUnsaturatedFatValue;
    private TextView transFatValue;
    private TextView cholesterolValue;
    private TextView sodiumValue;
    private TextView potassiumValue;
    private TextView carbsValue;
    private TextView fiberValue;
    private TextView sugarValue;
    private TextView addedSugarValue;
    private TextView proteinValue;



    private FrameLayout foodImageHeader;

    private LinearLayout nutrientsContainer;

    private ImageView foodImage;

    private RelativeLayout dateTimeHeader;

    /**
     * Serving lists supplied by the controller through SetWholeNumberPicker and SetFractionPicker.
     * They stay null until then, and openServingPicker does nothing while either one is null or
     * empty.
     */
    private IStringList wholeNumberList;
    private IStringList fractionNumberList;

    /**
     * Created in loadController before any view exists and set to null in OnDestroy.
     * onCalorieMamaResult checks it for null so that a network result arriving after teardown is
     * dropped.
     */
    private FoodServingSelectionController controller;

    /**
     * Backing list of the meal type spinner, in the order the controller supplied. indexOfMealType
     * searches it by exact text.
     */
    private final ArrayList<String> mealTypes = new ArrayList<>();

    /**
     * Launchers are registered as field initializers, so registration happens while the activity
     * is constructed, before it is started, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> invalidServingLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The controller is told the error was acknowledged however the dialog closes,
                    // including by back, because the result code is not checked.
                    controller.OnErrorDialogOKButtonClick();
                }
            });


    ActivityResultLauncher<Intent> servingPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // Missing extras fall back to index 0. The whole-number index is sent
                        // before the fraction, and both before OnPickerDoneButtonClick, so the
                        // controller computes the total from the new pair. For example, a result
                        // of whole 2 and fraction 1 reaches the controller as 2, then 1, then
                        // done.
                        wholeNumberIndex = result.getData().getIntExtra("INTENT_EXTRA_NUMBER_OF_WHOLE_NO_SERVINGS_SELECTED_NUMBER", 0);
                        selectedFractionIndex = result.getData().getIntExtra("INTENT_EXTRA_NUMBER_OF_FRACTION_NO_SERVINGS_SELECTED_NUMBER", 0);
                        controller.OnWholeServingSelected(wholeNumberIndex);
                        controller.OnFractionServingSelected(selectedFractionIndex);
                        controller.OnPickerDoneButtonClick();
                    } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        // A cancelled picker leaves the stored indices and the controller
                        // untouched; it only logs an analytics event.
                        AnalyticsUtil.logMealPlanAddToFoodDairyServingCancelClick();
                    }
                }
            });

    /**
     * Whatever the invalid-food-name dialog returns, finishOnDialogResult closes this screen.
     */
    ActivityResultLauncher<Intent> foodNameDialogLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> finishOnDialogResult(result));

    ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The picker returns a parcelable DateTimeAdapter. Its millisecond value
                        // is turned into an IDateTime through the platform factory before the
                        // controller sees it. Results other than OK are ignored, so the previous
                        // date and time stay in place.
                        final DateTimeAdapter dateTimeAdapter = result.getData()
                                .getParcelableExtra("SelectedDateTimeInPicker");
                        final IDateTime selectedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                                .CreateDateTime(dateTimeAdapter.GetTimeInMilliseconds());
                        controller.OnDateTimePickerInputComplete(selectedDateTime);
                    }
                }
            });

    /**
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters here. loadUI ends with controller.OnViewLoaded(), and its listeners call
        // into the controller, so the controller must exist before the UI is built.
        this.loadController();
        this.loadUI();
        // Runs after loadUI has set the content view and stretches the window to fill the screen
        // in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onDestroy() {
        // Controller cleanup runs before the superclass teardown, while the activity is still
        // intact.
        this.OnDestroy();
        super.onDestroy();
    }

    /**
     * this method used for onDestroy()
     */
    @Override
    public void OnDestroy() {
        // Uses the same key that loadController registered under, so the application's registry no
        // longer holds this screen's controller once it is destroyed.
        this.mDsmApplication.removeController("FoodServingSelectionController");
        this.controller = null;
    }

    @Override
    public void EnableNextButton() {
        // The button is enabled and selected together, and a color state list is applied so the
        // label color follows the state. DisableNextButton instead sets one fixed inactive color.
        this.nextButton.setEnabled(true);
        this.nextButton.setSelected(true);
        this.nextButton.setSelectorStateColor( ContextCompat.getColorStateList(this, R.color.active_inactive_selector));
    }

    @Override
    public void DisableNextButton() {

        nextButton.setEnabled(false);
        nextButton.setSelected(false);
        nextButton.setTextColor(getColor(R.color.notes_item_text_inactive_color));
    }

    @Override
    public void EnableDateNextButton() {
    }

    @Override
    public void DisableDateNextButton() {

    }

    @Override
    public void EnableDatePreviousButton() {

    }

    @Override
    public void DisableDatePreviousButton() {

    }


    @Override
    public void ShowInvalidServingSelectionDialog(IDialogAttributes dialogAttributes) {

        // Each dialog method sends the attributes to PopUpDialog under "DialogAttributes". The
        // cast requires the passed implementation to also be Parcelable, or a ClassCastException
        // is thrown. This dialog reports back through invalidServingLauncher.
        Intent dialog = new Intent(this.getApplicationContext(), PopUpDialog.class);
        dialog.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        invalidServingLauncher.launch(dialog);
    }

    @Override
    public void ShowFoodNameInvalidDialog(IDialogAttributes dialogAttributes) {

        Intent dialog = new Intent(this.getApplicationContext(), PopUpDialog.class);
        dialog.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        // Launched through foodNameDialogLauncher, so this screen closes as soon as the dialog
        // returns.
        foodNameDialogLauncher.launch(dialog);
    }

    @Override
    public void ShowInvalidCarbsError(IDialogAttributes dialogAttributes) {
        Intent dialog = new Intent(this.getApplicationContext(), PopUpDialog.class);
        dialog.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        // Started without a launcher, so no callback runs when it is dismissed and the screen
        // stays as it is.
        startActivity(dialog);
    }

    /**
     * this method used to finish the page once the dialog returns
     * @param activityResult
     */
    private void finishOnDialogResult(ActivityResult activityResult) {
        // The result is ignored; any outcome, including cancel, finishes the activity.
        this.finish();
    }

    @Override
    public void SetDate(String training_date) {
        // The date string is passed through LogbookUtils.GetDateTimeForAccessibility before it is
        // shown, rather than displayed raw.
        this.dateInput.setInputValue(LogbookUtils.GetDateTimeForAccessibility(training_date));

    }


    @Override
    public void ShowMealTypeList(IStringList mealTypes, int selectedIndex) {

    }

    @Override
    public void SetMealTypeList(IStringList mealTypes, int selectedIndex) {

        // Appends to the field list without clearing it first.
        for (int i = 0; i < mealTypes.Count(); i++) {
            this.mealTypes.add(mealTypes.GetItem(i));
        }

        this.mealTypeSpinner.prepareAndSetPlaceHolder(getString(R.string.Food_serving_meal), this.mealTypes);
        // The spinner is given a placeholder label and positions offset by one from the
        // controller's indices, and onMealTypeSelected subtracts the same one. Example: controller
        // index 1 selects spinner position 2, and choosing position 2 sends OnMealTypeSelect(1).
        mealTypeSpinner.setSpinnerSelectionValue(selectedIndex + 1);
    }

    @Override
    public void SetNumberOfServings(String numberofQuantity) {

        this.servingsInput.setInputValue(numberofQuantity);
    }

    @Override
    public void SetTime(String time) {

        this.timeInput.setInputValue(time);
    }

    @Override
    public void ShowTotalNutritionFacts(ElogFoodItemDTO dto) {

        // Feature flag 1028 decides whether the total carbs header shows the gram value or is
        // removed from the layout.
        if (AppSupportResource.isFeatureEnabled(1028)) {
            this.totalCarbsView.setText(String.format("%s g", dto.Carbs));
        } else {
            totalCarbsView.setVisibility(View.GONE);
        }
        // Calories is the only row shown without a unit, and it gets no separate accessibility
        // text.
        this.caloriesValue.setText( String.format ("%s",formatNutrientValue(dto.Calories)));
        hideIfNegative(dto.Calories, caloriesValue);

        // Each nutrient follows the same pattern. The visible text is the formatted number plus
        // the unit abbreviation, the accessibility text is the same number with the spoken unit,
        // and hideIfNegative removes the whole row when the value is below zero.
        this.totalFatValue.setText( String.format ("%s %s",formatNutrientValue(dto.Fat),getResources().getString(R.string.CarbRangeView_GRAMS)));
        hideIfNegative(dto.Fat, totalFatValue);
        AccessibilityHandler.setAccessibilityTextForView(totalFatValue,String.format ("%s %s",formatNutrientValue(dto.Fat),getString(R.string.gram)));

        this.saturatedFatValue.setText(String.format ("%s %s",formatNutrientValue(dto.SaturatedFat),getResources().getString(R.string.CarbRangeView_GRAMS)));
        hideIfNegative(dto.SaturatedFat, saturatedFatValue);
        AccessibilityHandler.setAccessibilityTextForView(saturatedFatValue,String.format ("%s %s",formatNutrientValue(dto.SaturatedFat),getString(R.string.gram)));

        this.polyUnsaturatedFatValue.setText(String.format ("%s %s",formatNutrientValue(dto.PolyUnSaturatedFat),getResources().getString(R.string.CarbRangeView_GRAMS)));
        hideIfNegative(dto.PolyUnSaturatedFat, polyUnsaturatedFatValue);
        AccessibilityHandler.setAccessibilityTextForView(polyUnsaturatedFatValue,String.format ("%s %s",formatNutrientValue(dto.PolyUnSaturatedFat),getString(R.string.gram)));

        this.monoUnsaturatedFatValue.setText( String.format ("%s %s",formatNutrientValue(dto.MonoUnSaturatedFat),getResources().getString(R.string.CarbRangeView_GRAMS)));
        hideIfNegative(dto.MonoUnSaturatedFat, monoUnsaturatedFatValue);
        AccessibilityHandler.setAccessibilityTextForView(monoUnsaturatedFatValue,String.format ("%s %s",formatNutrientValue(dto.MonoUnSaturatedFat),getString(R.string.gram)));

        this.transFatValue.setText(String.format ("%s %s",formatNutrientValue(dto.TransFat),getResources().getString(R.string.CarbRangeView_GRAMS)));
        hideIfNegative(dto.TransFat, transFatValue);
        AccessibilityHandler.setAccessibilityTextForView(transFatValue,String.format ("%s %s",formatNutrientValue(dto.TransFat),getString(R.string.gram)));

        // Cholesterol, sodium and potassium use the milligram label and spoken milligram text; the
        // other rows use grams.
        this.cholesterolValue.setText(String.format ("%s %s",formatNutrientValue(dto.Cholestrol),getResources().getString(R.string.CustomFoodEntryView_label_MG)));
        hideIfNegative(dto.Cholestrol, cholesterolValue);
        AccessibilityHandler.setAccessibilityTextForView(cholesterolValue,String.format ("%s %s",formatNutrientValue(dto.Cholestrol),getString(R.string.ACD_for_milligram)));

        this.sodiumValue.setText(String.format ("%s %s",formatNutrientValue(dto.Sodium),getResources().getString(R.string.CustomFoodEntryView_label_MG)));
        hideIfNegative(dto.Sodium, sodiumValue);
        AccessibilityHandler.setAccessibilityTextForView(sodiumValue,String.format ("%s %s",formatNutrientValue(dto.Sodium),getString(R.string.ACD_for_milligram)));

        this.potassiumValue.setText(String.format ("%s %s",formatNutrientValue(dto.Potassium),getResources().getString(R.string.CustomFoodEntryView_label_MG)));
        hideIfNegative(dto.Potassium, potassiumValue);
        AccessibilityHandler.setAccessibilityTextForView(potassiumValue,String.format ("%s %s",formatNutrientValue(dto.Potassium),getString(R.string.ACD_for_milligram)));

        this.carbsValue.setText(String.format ("%s %s",formatNutrientValue(dto.Carbs),getResources().getString(R.string.CarbRangeView_GRAMS)));
        hideIfNegative(dto.Carbs, carbsValue);
        AccessibilityHandler.setAccessibilityTextForView(carbsValue,String.format ("%s %s",formatNutrientValue(dto.Carbs),getString(R.string.gram)));

        this.fiberValue.setText(String.format ("%s %s",formatNutrientValue(dto.Fiber),getResources().getString(R.string.CarbRangeView_GRAMS)));
        hideIfNegative(dto.Fiber, fiberValue);
        AccessibilityHandler.setAccessibilityTextForView(fiberValue,String.format ("%s %s",formatNutrientValue(dto.Fiber),getString(R.string.gram)));

       // Sugar and added sugar behave differently from the other rows. A negative value shows a
       // hyphen with a spoken hyphen label, and the row stays visible. In the else branch the
       // value is zero or more, so hideIfNegative never hides these rows.
       if(dto.Sugar< 0.0){
            this.sugarValue.setText( "-" );
           AccessibilityHandler.setAccessibilityTextForView(sugarValue,getResources().getString(R.string.ACD_hyphen));

        }else {
           this.sugarValue.setText(String.format ("%s %s",formatNutrientValue(dto.Sugar),getResources().getString(R.string.CarbRangeView_GRAMS)));
           hideIfNegative(dto.Sugar, sugarValue);
           AccessibilityHandler.setAccessibilityTextForView(sugarValue,String.format ("%s %s",formatNutrientValue(dto.Sugar),getString(R.string.gram)));

        }

        this.proteinValue.setText(String.format ("%s %s",formatNutrientValue(dto.Protein),getResources().getString(R.string.CarbRangeView_GRAMS)));
        hideIfNegative(dto.Protein, proteinValue);
        AccessibilityHandler.setAccessibilityTextForView(proteinValue,String.format ("%s %s",formatNutrientValue(dto.Protein),getString(R.string.gram)));

        if(dto.AddedSugars< 0){
            this.addedSugarValue.setText( "-" );
            AccessibilityHandler.setAccessibilityTextForView(addedSugarValue, getString(R.string.ACD_hyphen));

        }else {
            this.addedSugarValue.setText( String.format ("%s %s",formatNutrientValue(dto.AddedSugars),getResources().getString(R.string.CarbRangeView_GRAMS)));
            hideIfNegative(dto.AddedSugars, addedSugarValue);
            AccessibilityHandler.setAccessibilityTextForView(addedSugarValue,String.format ("%s %s",formatNutrientValue(dto.AddedSugars),getString(R.string.gram)));
        }

    }

    // Hides the nutrient row whose id is stored in the value view's tag when the value is negative
    private void hideIfNegative(double value, View view){
        // The row id comes from the tag set in loadUI. The (int) cast unboxes an Integer, so
        // passing a value view that has no tag throws NullPointerException. The lookup runs on the
        // whole activity layout and hides the first view with that id.
        if(value < 0.0){
             int id = (int)view.getTag();
             findViewById(id).setVisibility(View.GONE);
        }
    }

    @Override
    public void SetFractionNumberPickerToIndex(int index) {

        // The index is both stored and forwarded, so the activity's getter and the controller
        // agree on the current fraction.
        this.selectedFractionIndex = index;
        this.controller.OnFractionServingSelected(index);
    }

    @Override
    public void SetFractionPicker(IStringList fractionNumberList) {
        this.fractionNumberList = fractionNumberList;
    }

    @Override
    public void SetWholeNumberPicker(IStringList wholeNumberList) {
        this.wholeNumberList = wholeNumberList;
    }

    @Override
    public void SetWholeNumberPickerToIndex(int index) {
        this.wholeNumberIndex = index;
        this.controller.OnWholeServingSelected(index);
    }

    @Override
    public void ShowDateTimeHeader() {

        this.dateTimeHeader.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetServingTypeList(IStringList servingTypeList, int selectedServingIndex) {
        // The tabs are rebuilt from scratch on every call, so the list always replaces the
        // previous one.
        this.servingTypeTabs.removeAllTabs();

        // Set before adding tabs, because addTab(tab, true) selects the tab and dispatches
        // onTabSelected right away. The listener consumes this flag, so the selection is not sent
        // back to the controller.
        this.suppressTabSelection = true;

        for (int i = 0; i < servingTypeList.Count(); i++) {
            String servingItem = servingTypeList.GetItem(i);
            if (i == selectedServingIndex) {
                this.servingTypeTabs.addTab(this.servingTypeTabs.newTab().setText(servingItem), true);
            } else {
                this.servingTypeTabs.addTab(this.servingTypeTabs.newTab().setText(servingItem));
            }
        }

        for (int i = 0; i < servingTypeTabs.getTabCount(); i++) {
            // The tab views are children of the TabLayout's first child, the strip holding the
            // tabs, so that is where the margin and background are changed.
            View tab = ((ViewGroup) servingTypeTabs.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();

            // The 7 dp right margin is converted to pixels with the densityDpi/160 scale and
            // truncated. For example, at 420 dpi the scale is 2.625 and 7 × 2.625 = 18.375, which
            // gives 18 px.
            float tabMargins = 7;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Float dens = metrics.densityDpi / 160f;
            int values = (int) (tabMargins * dens);

            p.setMargins(0, 0, values, 0);


            // Each tab gets a themed copy of the selector background, tinted with the
            // primaryThemeColor theme value and a factor of 1.5.
            tab.setBackground(UIUtils.getThemedBackgroundForSelectedStateListDrawable("primaryThemeColor", (StateListDrawable) ContextCompat.getDrawable(this, R.drawable.tab_selector_background),1.5f));
            // To make the Background Drawable Colored

            tab.requestLayout();
        }


    }

    @Override
    public void ShowDateTimePicker(int pickerMode, IDateTime currentDateTime, String timezoneId, int timezoneOffset, long lowerLimit, long upperLimit) {

        // Passes the controller's picker mode, current value, time zone id and offset in minutes,
        // and the lower and upper limits. The chosen value comes back through
        // dateTimePickerLauncher.
        Intent dateTimePicker = new Intent(this, DateTimePicker.class);
        dateTimePicker.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
        dateTimePicker.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) currentDateTime);
        dateTimePicker.putExtra("INTENT_EXTRA_TIMEZONE_ID", timezoneId);
        dateTimePicker.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timezoneOffset);
        dateTimePicker.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimit);
        dateTimePicker.putExtra("INTENT_EXTRA_UPPERLIMIT", upperLimit);
        dateTimePickerLauncher.launch(dateTimePicker);

    }

    @Override
    public void NavigateToPreviousView() {

        // Finishes without setting a result, so the caller receives the default RESULT_CANCELED.
        this.finish();
    }

    @Override
    public void NavigateToPreviousViewExcludingRecipeView() {

        // RESULT_OK lets the caller tell this exit apart from NavigateToPreviousView, which leaves
        // the default cancelled result.
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    public void NavigateToFoodDetailsView() {

        Intent recentlyadded = new Intent(this, MealDetailsActivity.class);
        // Finishing after starting the details screen removes this screen from the back stack, so
        // back from the details does not return here.
        this.startActivity(recentlyadded);
        this.finish();
    }

    /**
     * this method forwards a click on the servings input to the controller's time click
     */
    private void onServingsInputClick() {
        this.controller.OnTimeClick();
    }

    /**
     * this method forwards a click on the time input to the controller
     */
    private void onTimeInputClick() {
        this.controller.OnTimeClick();
    }

    /**
     * this method forwards a click on the date input to the controller
     */
    private void onDateInputClick() {

        this.controller.OnDateClick();
    }

    /**
     * this method used to load the Activity's UI
     */
    @SuppressLint("CutPasteId")
    private void loadUI() {
        // The layout must be set before any of the findViewById calls below can find their views.
        this.setContentView(R.layout.activity_food_serving_selection);


        this.servingsInput = (CustomInputView) this.findViewById(R.id.number_of_servings_value_spinner);
        this.mealTypeSpinner = (CustomSpinnerView) this.findViewById(R.id.bp_activity_view_spinner);
        this.dateInput = (CustomInputView) this.findViewById(R.id.bp_header_date_view);
        this.timeInput = (CustomInputView) this.findViewById(R.id.bp_time_linear_layout);
        // The spinner reports its raw position; onMealTypeSelected removes the placeholder offset.
        this.mealTypeSpinner.SetSpinnerEventListener((int position, String value) ->
                this.onMealTypeSelected(position, value));

        this.servingsInput.setInputFieldHint(getString(R.string.FoodDiary_serving_selection_view_NO_of_servings_text));
        this.servingsInput.setDropDownArrow(true);
        this.servingsInput.getInputView().setBackground(null);
        // All three inputs show a dropdown arrow and no soft keyboard. A tap runs the registered
        // callback, which opens a picker through the controller instead of allowing typing.
        this.servingsInput.ShowKeyBoard(false); // Hide the keyboard
        this.servingsInput.setOnEditTextClickCallback(() -> this.onServingsInputClick());

        this.timeInput.setInputFieldHint(getString(R.string.LBL_TIME)); // Sets the input hint
        this.timeInput.setDropDownArrow(true); // Sets the dropdown arrow
        this.timeInput.ShowKeyBoard(false); // Hides the keyboard
        this.timeInput.setInputViewBackgroundWhite();
        this.timeInput.setOnEditTextClickCallback(() -> this.onTimeInputClick());

        this.dateInput.setInputFieldHint(getString(R.string.LBL_DATE));
        this.dateInput.setDropDownArrow(true);
        this.dateInput.ShowKeyBoard(false);
        this.dateInput.setInputViewBackgroundWhite();
        this.dateInput.setOnEditTextClickCallback(() -> this.onDateInputClick());

        this.nextButton = (LatoTextView) this.findViewById(R.id.right_button);
        TextView cancel=(TextView)this.findViewById(R.id.left_button);
        this.nextButton.setOnClickListener((View view) -> this.onNextButtonClick(view));
        cancel.setOnClickListener((View view) -> this.onLeftButtonClick(view));


        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.global_pop_up_statusbar_color));

        this.foodImageHeader = (FrameLayout) this.findViewById(R.id.serving_selection_header_layout_itself);
        this.foodImage = (ImageView) this.findViewById(R.id.serving_selection_header_image);

        this.headerLabel = (TextView) this.findViewById(R.id.serving_selection_header_lable);
        this.totalCarbsView = (TextView) this.findViewById(R.id.carb_total);


        // Application types 2 and 3 change the header image and the servings text color; any other
        // type keeps the layout defaults.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 2) {
            foodImage.setImageResource(R.drawable.ic_food_image_overlay);
        }

        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3){
            servingsInput.getInputView().setTextColor(getColor(R.color.global_default_text_color));
        }
        // Registers openServingPicker as the click callback for the servings input.
        servingsInput.setOnEditTextClickCallback(() -> this.openServingPicker());
        this.nutrientsContainer = (LinearLayout) this.findViewById(R.id.food_diary_day_view_nutrition_linearlayout);
        this.servingTypeTabs = (TabLayout) this.findViewById(R.id.serving_size_tab_layout);
        // An indicator height of zero hides the underline, so the selected tab is shown only by
        // the state background that SetServingTypeList gives each tab.
        servingTypeTabs.setSelectedTabIndicatorHeight(0);
        this.servingTypeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() >= 0) {
                    // Consumes the flag set by SetServingTypeList, so only selections made by the
                    // user reach OnServingTypeSelected.
                    if (suppressTabSelection) {
                        suppressTabSelection = false;
                        return;
                    }

                    RemoteLogger.i(TAG, "User clicked for select service size");
                    controller.OnServingTypeSelected(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        this.dateTimeHeader = (RelativeLayout) this.findViewById(R.id.serving_date_and_time_selection_header_layout);
        this.foodNameLabel = (TextView) this.findViewById(R.id.food_name_label);

        TextView toolbarHeader = (TextView)this.findViewById(R.id.toolbar_title);

        AccessibilityHandler.setAccessibilityHeading(toolbarHeader);
        // The button labels are extended with a spoken "button" suffix for accessibility, and the
        // toolbar title is marked as a heading.
        AccessibilityHandler.setAccessibilityTextForTextView(nextButton,nextButton.getText().toString() + " " + getString(R.string.ACD_for_button_text));
        AccessibilityHandler.setAccessibilityTextForTextView(cancel,cancel.getText().toString() + " " + getString(R.string.ACD_for_button_text));

        //Creating nutrient facts layout
        View nutrientFactsView = (LinearLayout) this.findViewById(R.id.serving_selection_nutrition_facts_view);

        //calories view
        RelativeLayout caloriesView = (RelativeLayout) nutrientFactsView.findViewById(R.id.calorie_info);
        // Every nutrient row is the same included layout under a different container id. Its name,
        // value and separator are therefore looked up inside that container by shared inner ids,
        // and the value view is tagged with the container id so hideIfNegative can hide the whole
        // row.
        TextView caloriesName = (TextView) caloriesView.findViewById(R.id.serving_selection_nutrition_name);
        caloriesName.setText(getResources().getString(R.string.CustomFoodEntryView_label_CALORIES));
        this.caloriesValue = (TextView) caloriesView.findViewById(R.id.serving_selection_nutrition_value);
        View caloriesSeperator = caloriesView.findViewById(R.id.nutrition_info_view_seperator);
        caloriesSeperator.setVisibility(View.VISIBLE);
        // Every value view later passed to hideIfNegative must be tagged like this, or the
        // unboxing in hideIfNegative fails.
        this.caloriesValue.setTag(R.id.calorie_info);

        //total fat view
        RelativeLayout totalFatView = (RelativeLayout) nutrientFactsView.findViewById(R.id.total_fat_info);
        TextView totalFatNameView = (TextView) totalFatView.findViewById(R.id.serving_selection_nutrition_name);
        totalFatNameView.setText(getResources().getString(R.string.Serving_Selection_TOTAL_FAT_LBL));
        this.totalFatValue = (TextView) totalFatView.findViewById(R.id.serving_selection_nutrition_value);
        View totalFatViewSeperator = totalFatView.findViewById(R.id.nutrition_info_view_seperator);
        totalFatViewSeperator.setVisibility(View.VISIBLE);
        this.totalFatValue.setTag(R.id.total_fat_info);

        //saturated fat view

        RelativeLayout saturatedFatView = (RelativeLayout) nutrientFactsView.findViewById(R.id.saturated_fat_info);
        TextView saturatedFatNameView = (TextView) saturatedFatView.findViewById(R.id.serving_selection_nutrition_name);
        // Sub-nutrient rows, such as saturated fat, use typeface 10 from TypefaceCache and the
        // theme's primaryTextColor. They also get a left padding that indents them under their
        // parent row.
        saturatedFatNameView.setTypeface(TypefaceCache.get(getAssets(), 10));
        saturatedFatNameView.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        saturatedFatNameView.setPadding((int) getResources().getDimension(R.dimen.global_default_margin_22px), 0, 0, 0);
        saturatedFatNameView.setText(getResources().getString(R.string.Serving_Selection_Saturated_FAT_LBL));
        this.saturatedFatValue = (TextView) saturatedFatView.findViewById(R.id.serving_selection_nutrition_value);
        View saturatedFatViewSeperator = saturatedFatView.findViewById(R.id.nutrition_info_view_seperator);
        saturatedFatViewSeperator.setVisibility(View.VISIBLE);
        saturatedFatValue.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        this.saturatedFatValue.setTag(R.id.saturated_fat_info);
        saturatedFatValue.setTypeface(TypefaceCache.get(getAssets(), 10));

        //polyunsaturated FAT view

        RelativeLayout PolyUnsaturatedFatView = (RelativeLayout) nutrientFactsView.findViewById(R.id.poly_unsaturated_fat_info);
        TextView polyUnsaturatedFatNameView = (TextView) PolyUnsaturatedFatView.findViewById(R.id.serving_selection_nutrition_name);
        polyUnsaturatedFatNameView.setTypeface(TypefaceCache.get(getAssets(), 10));
        polyUnsaturatedFatNameView.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        polyUnsaturatedFatNameView.setPadding((int) getResources().getDimension(R.dimen.global_default_margin), 0, 0, 0);
        polyUnsaturatedFatNameView.setText(getResources().getString(R.string.Serving_Selection_Polyunsaturated_FAT_LBL));
        LinearLayout servingsSelectionPolyUnsaturatedFat = (LinearLayout) PolyUnsaturatedFatView.findViewById(R.id.serving_item_view);
        // The polyunsaturated and monounsaturated rows also get extra top and bottom padding on
        // their inner item view, and their separators are hidden.
        servingsSelectionPolyUnsaturatedFat.setPadding(0, (int) getResources().getDimension(R.dimen.navigationbar_actionbuttonimage_padding), 0, (int) getResources().getDimension(R.dimen.navigationbar_actionbuttonimage_padding));
        this.polyUnsaturatedFatValue = (TextView) PolyUnsaturatedFatView.findViewById(R.id.serving_selection_nutrition_value);
        View polyUnsaturatedFatViewSeperator = PolyUnsaturatedFatView.findViewById(R.id.nutrition_info_view_seperator);
        polyUnsaturatedFatViewSeperator.setVisibility(View.GONE);
        polyUnsaturatedFatValue.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        this.polyUnsaturatedFatValue.setTag(R.id.poly_unsaturated_fat_info);

        //Monounsaturated FAT view

        RelativeLayout MonoUnsaturatedFatView = (RelativeLayout) nutrientFactsView.findViewById(R.id.mono_unsaturated_fat_calorie_info);
        TextView monoUnsaturatedFatNameView = (TextView) MonoUnsaturatedFatView.findViewById(R.id.serving_selection_nutrition_name);
        monoUnsaturatedFatNameView.setTypeface(TypefaceCache.get(getAssets(), 10));
        monoUnsaturatedFatNameView.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        monoUnsaturatedFatNameView.setPadding((int) getResources().getDimension(R.dimen.global_default_margin), 0, 0, 0);
        monoUnsaturatedFatNameView.setText(getResources().getString(R.string.Serving_Selection_Monounsaturated_FAT_LBL));
        LinearLayout servingsSelectionMonoUnsaturatedFat = (LinearLayout) MonoUnsaturatedFatView.findViewById(R.id.serving_item_view);
        servingsSelectionMonoUnsaturatedFat.setPadding(0, (int) getResources().getDimension(R.dimen.navigationbar_actionbuttonimage_padding), 0, (int) getResources().getDimension(R.dimen.navigationbar_actionbuttonimage_padding));
        this.monoUnsaturatedFatValue = (TextView) MonoUnsaturatedFatView.findViewById(R.id.serving_selection_nutrition_value);
        View monoUnsaturatedFatViewSeperator = MonoUnsaturatedFatView.findViewById(R.id.nutrition_info_view_seperator);
        monoUnsaturatedFatViewSeperator.setVisibility(View.GONE);
        monoUnsaturatedFatValue.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        this.monoUnsaturatedFatValue.setTag(R.id.mono_unsaturated_fat_calorie_info);


        //trans FAT view

        RelativeLayout TransFatView = (RelativeLayout) nutrientFactsView.findViewById(R.id.trans_fat_calorie_info);
        TextView transFatNameView = (TextView) TransFatView.findViewById(R.id.serving_selection_nutrition_name);
        transFatNameView.setTypeface(TypefaceCache.get(getAssets(), 10));
        transFatNameView.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        transFatNameView.setPadding((int) getResources().getDimension(R.dimen.global_default_margin_22px), 0, 0, 0);
        transFatNameView.setText(getResources().getString(R.string.Serving_Selection_Trans_FAT_LBL));
        // The trans fat, sugar and added sugar rows leave the separator as the layout defines it.
        this.transFatValue = (TextView) TransFatView.findViewById(R.id.serving_selection_nutrition_value);
        transFatValue.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        this.transFatValue.setTag(R.id.trans_fat_calorie_info);
        transFatValue.setTypeface(TypefaceCache.get(getAssets(), 10));


        //cholestrol view
        RelativeLayout cholestrolView = (RelativeLayout) nutrientFactsView.findViewById(R.id.cholesterol_info);
        TextView cholestrolName = (TextView) cholestrolView.findViewById(R.id.serving_selection_nutrition_name);
        cholestrolName.setText(getResources().getString(R.string.MedPrescriptionEntryView_REASON_CHOLESTEROL));
        this.cholesterolValue = (TextView) cholestrolView.findViewById(R.id.serving_selection_nutrition_value);
        View cholestrolViewSeperator = cholestrolView.findViewById(R.id.nutrition_info_view_seperator);
        cholestrolViewSeperator.setVisibility(View.VISIBLE);
        this.cholesterolValue.setTag(R.id.cholesterol_info);


        //sodium view

        RelativeLayout sodiumView = (RelativeLayout) nutrientFactsView.findViewById(R.id.sodium_info);
        TextView sodiumName = (TextView) sodiumView.findViewById(R.id.serving_selection_nutrition_name);
        sodiumName.setText(getResources().getString(R.string.LearningLibrary_recipe_nutrition_facts_Sodium));
        this.sodiumValue = (TextView) sodiumView.findViewById(R.id.serving_selection_nutrition_value);
        View sodiumSeperator = sodiumView.findViewById(R.id.nutrition_info_view_seperator);
        sodiumSeperator.setVisibility(View.VISIBLE);
        this.sodiumValue.setTag(R.id.sodium_info);


        //potassium view
        RelativeLayout potassiumView = (RelativeLayout) nutrientFactsView.findViewById(R.id.potassium_info);
        TextView potasssiumName = (TextView) potassiumView.findViewById(R.id.serving_selection_nutrition_name);
        potasssiumName.setText(getResources().getString(R.string.LearningLibrary_recipe_nutrition_facts_Potassium));
        potasssiumName.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        this.potassiumValue = (TextView) potassiumView.findViewById(R.id.serving_selection_nutrition_value);
        potassiumValue.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        View potassiumSeperator = potassiumView.findViewById(R.id.nutrition_info_view_seperator);
        // The potassium separator is hidden while the separators of the neighbouring rows are
        // shown.
        potassiumSeperator.setVisibility(View.GONE);
        this.potassiumValue.setTag(R.id.potassium_info);


        //carbs view
        RelativeLayout carbsView = (RelativeLayout) nutrientFactsView.findViewById(R.id.carbs_info);
        TextView carbsName = (TextView) carbsView.findViewById(R.id.serving_selection_nutrition_name);
        carbsName.setText(getResources().getString(R.string.LearningLibrary_recipe_nutrition_facts_Carbohydrate));
        this.carbsValue = (TextView) carbsView.findViewById(R.id.serving_selection_nutrition_value);
        View carbsSeperator = carbsView.findViewById(R.id.nutrition_info_view_seperator);
        carbsSeperator.setVisibility(View.VISIBLE);
        this.carbsValue.setTag(R.id.carbs_info);

        //dietary fiber view
        RelativeLayout dietaryFiberView = (RelativeLayout) nutrientFactsView.findViewById(R.id.dietary_fiber_info);
        TextView dietaryFiberName = (TextView) dietaryFiberView.findViewById(R.id.serving_selection_nutrition_name);
        dietaryFiberName.setTypeface(TypefaceCache.get(getAssets(), 10));
        dietaryFiberName.setPadding((int) getResources().getDimension(R.dimen.global_default_margin_22px), 0, 0, 0);
        dietaryFiberName.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        dietaryFiberName.setText(getResources().getString(R.string.LearningLibrary_recipe_nutrition_facts_DietaryFiber));
        this.fiberValue = (TextView) dietaryFiberView.findViewById(R.id.serving_selection_nutrition_value);
        View dietaryFiberViewSeperator = dietaryFiberView.findViewById(R.id.nutrition_info_view_seperator);
        dietaryFiberViewSeperator.setVisibility(View.VISIBLE);
        this.fiberValue.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        this.fiberValue.setTag(R.id.dietary_fiber_info);
        fiberValue.setTypeface(TypefaceCache.get(getAssets(), 10));

        //sugar view

        RelativeLayout sugarView = (RelativeLayout) nutrientFactsView.findViewById(R.id.sugar_info);
        TextView sugarName = (TextView) sugarView.findViewById(R.id.serving_selection_nutrition_name);
        sugarName.setTypeface(TypefaceCache.get(getAssets(), 10));
        sugarName.setPadding((int) getResources().getDimension(R.dimen.global_default_margin_22px), 0, 0, 0);
        sugarName.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        sugarName.setText(getResources().getString(R.string.LearningLibrary_recipe_nutrition_facts_Sugar));
        this.sugarValue = (TextView) sugarView.findViewById(R.id.serving_selection_nutrition_value);
        sugarValue.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        this.sugarValue.setTag(R.id.sugar_info);
        sugarValue.setTypeface(TypefaceCache.get(getAssets(), 10));

        //AddedSugar view

        RelativeLayout addedSugarView = (RelativeLayout) nutrientFactsView.findViewById(R.id.added_sugar_info);
        TextView addedSugarName = (TextView) addedSugarView.findViewById(R.id.serving_selection_nutrition_name);
        addedSugarName.setTypeface(TypefaceCache.get(getAssets(), 10));
        addedSugarName.setPadding((int) getResources().getDimension(R.dimen.global_default_padding_36px), 0, 0, 0);
        addedSugarName.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        addedSugarName.setText(getResources().getString(R.string.LearningLibrary_recipe_nutrition_facts_Added_Sugar));
        this.addedSugarValue = (TextView) addedSugarView.findViewById(R.id.serving_selection_nutrition_value);
        addedSugarValue.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        this.addedSugarValue.setTag(R.id.added_sugar_info);
        addedSugarValue.setTypeface(TypefaceCache.get(getAssets(), 10));


        //protein view

        RelativeLayout proteinView = (RelativeLayout) nutrientFactsView.findViewById(R.id.protein_info);
        TextView proteinName = (TextView) proteinView.findViewById(R.id.serving_selection_nutrition_name);
        proteinName.setText(getResources().getString(R.string.LearningLibrary_recipe_nutrition_facts_Protein));
        this.proteinValue = (TextView) proteinView.findViewById(R.id.serving_selection_nutrition_value);
        View proteinSeperator = proteinView.findViewById(R.id.nutrition_info_view_seperator);
        proteinSeperator.setVisibility(View.VISIBLE);
        this.proteinValue.setTag(R.id.protein_info);

        // Called last, after every view field is assigned, because the controller answers by
        // calling the Set* and Show* methods that use those fields.
        this.controller.OnViewLoaded();
    }

    @Override
    public void SetNutrientsHeader(IWDObjectList stringList) {
        // The container is cleared first, so repeated calls replace the header instead of
        // appending to it.
        this.nutrientsContainer.removeAllViews();

        for (int i = 0; i < stringList.Count(); i++) {
            NutritionItem field = (NutritionItem) stringList.GetItem(i);
            LinearLayout nutritionView = (LinearLayout) View.inflate(this, R.layout.food_diary_nutrition_info, null);

            // A width of zero with weight 1 splits the row equally; four items each take a quarter
            // of the width.
            LinearLayout.LayoutParams nutritionParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            nutritionParams.weight = 1.0f;

            nutritionView.setLayoutParams(nutritionParams);
            TextView nutritionName = (TextView) nutritionView.findViewById(R.id.food_diary_nutrition_info_name_textview);
            TextView nutritionValue = (TextView) nutritionView.findViewById(R.id.food_diary_nutrition_info_size_textview);
            nutritionName.setText(field.mNutrientName);
            nutritionValue.setText(field.mNutrientValue);
            // The milligram label is checked first, so a value whose text contains both labels is
            // read aloud as milligrams. Values containing neither label keep the default
            // accessibility text.
            if (field.mNutrientValue.contains(getResources().getString(R.string.CustomFoodEntryView_label_MG).toString())) {
                AccessibilityHandler.setAccessibilityTextForView(nutritionValue, (field.mNutrientValue.replace(getString(R.string.CustomFoodEntryView_label_MG), getString(R.string.ACD_for_milligram))));
            } else if (field.mNutrientValue.contains(getResources().getString(R.string.CarbRangeView_GRAMS).toString())) {
                AccessibilityHandler.setAccessibilityTextForView(nutritionValue, (field.mNutrientValue.replace(getString(R.string.CarbRangeView_GRAMS), getString(R.string.gram))));
            }
            this.nutrientsContainer.addView(nutritionView);
        }
    }

    @Override
    public void SetFoodImage(String base64Image) {
        // A null or empty string changes nothing, and the header keeps whatever visibility it had.
        if (base64Image != null && !base64Image.isEmpty()) {
            final IFormatDataType nativeByteFormatter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
            // The string is decoded twice, once for the bytes and once for their length. If the
            // bytes are not a decodable image, BitmapFactory returns null, so the image view is
            // cleared while the header is still shown.
            final Bitmap catalogImage = BitmapFactory.decodeByteArray(nativeByteFormatter.DecodeBase64EncodedString(base64Image),0,
                    nativeByteFormatter.DecodeBase64EncodedString(base64Image).length);

            this.foodImage.setImageBitmap(catalogImage);
            this.foodImageHeader.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void ReturnMealPlannerServingSize(double servingSize, String servingType) {

        // The launch intent is reused as the result data, with the serving size and type added.
        // The result is set before onBackPressed so it is delivered when the activity finishes.
        final Intent serviceIntent = this.getIntent();
        serviceIntent.putExtra("servingsize", servingSize);
        serviceIntent.putExtra("servingtype", servingType);
        this.setResult(Activity.RESULT_OK, serviceIntent);
        this.onBackPressed();
    }

    /**
     * this method creates the controller from the intent extras and registers it
     */
    private void loadController() {
        // If extras are missing, the food item is null, the numbers are 0 and SERVINGSIZE is
        // false. The FoodDiaryController is taken from the application's controller registry and
        // shared with the new controller.
        final ElogFoodItemDTO foodItem = (ElogFoodItemDTO) this.getIntent().getSerializableExtra(INTENT_EXTRA_FOOD_DTO);
        final FoodDiaryController foodDiaryController = (FoodDiaryController) this.mDsmApplication.getController("FoodDiaryController");
        final int launchMode = this.getIntent().getIntExtra(INTENT_EXTRA_INT_LAUNCH_MODE, 0);
        final long date = this.getIntent().getLongExtra(INTENT_EXTRA_DATE, 0);
        final int activityType = this.getIntent().getIntExtra(INTENT_ACTIVITY_TYPE, 0);
        final int dayNumber = this.getIntent().getIntExtra(INTENT_DAY_NUMBER, 0);
        boolean canShowServingSize = this.getIntent().getBooleanExtra("SERVINGSIZE",false);
        controller = new FoodServingSelectionController(this, foodItem, foodDiaryController, launchMode, date,canShowServingSize, activityType, dayNumber);
        // Registered under the key that OnDestroy removes.
        mDsmApplication.registerController("FoodServingSelectionController", controller);
    }

    @Override
    public void SetFoodName(String foodName) {
        // The same name is shown both in the image header and in the label.
        this.headerLabel.setText(foodName);
        this.foodNameLabel.setText(foodName);
    }

    @Override
    public void SetMealType(String mealType) {
        // Looks up the meal type by exact text; text that is not in the list selects position 0.
        mealTypeSpinner.setSpinnerSelectionValue(indexOfMealType(mealType));
    }

    @Override
    public String Sign(String urlPath, String key, String consumerSecret) {
        return null;
    }

    @Override
    public String EncodeUrlString(String string) {
        // Form-encodes the text in UTF-8, so spaces become "+" and reserved characters are
        // percent-escaped. For example, "rice & beans" becomes "rice+%26+beans". If the encoding
        // throws, the method returns an empty string.
        String retVal = "";
        try {
            retVal = URLEncoder.encode(string, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * Crops the given food image and requests its serving details from Calorie Mama
     *
     * @param imageBytes
     * @param name
     * @param issueDate
     */
    @Override
    public void DownloadServingDetailsFromCalorieMama(byte[] imageBytes, String name, String issueDate) {

        // The network is checked first. With no connection no request is made and the controller
        // is notified instead.
        if (!ViewUtils.isNetworkAvailable(this)) {
            this.controller.OnNetworkNotAvailable();
        } else {
            // The photo is decoded and center-cropped to 544 by 544 pixels before it is wrapped
            // together with the token shared through FoodDiaryController.
            int height = 544;
            int width = 544;
            CaloriemamaImageModel model;
            Bitmap imageBMP = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            imageBMP = ImageUtil.cropCenterImage(imageBMP, width, height);
            model = new CaloriemamaImageModel(FoodDiaryController.sCalorimamaToken, imageBMP);

            // The progress dialog is shown before the background task starts and is closed in
            // onCalorieMamaResult.
            createProgressDialog(getResources().getString(R.string.FoodDiaryView_CALORIEMAMA_SERVING_LOADING_MESG));
            // The lambda carries the food name and issue date through to the result handler, which
            // needs them to build the serving model.
            new FoodRecognitionTask((JSONObject jsonObject, FoodRecognitionException error) ->
                    onCalorieMamaResult(name, issueDate, jsonObject, error))
                    .execute(model);
        }
    }

    private void onCalorieMamaResult(String name, String issueDate, JSONObject result, FoodRecognitionException error) throws JSONException {
        // Dismissed first so that the dialog disappears in every branch, even when the activity
        // has already been torn down.
        dismissProgressDialog();
        // The controller is null after OnDestroy, so a late result is discarded.
        if (this.controller == null) {
            return;
        }
        // An error and a missing result both lead to the same failure callback.
        if (error != null) {
            //error
            this.controller.OnServingDetailsFromCalorieMamaFailure();
            return;
        }
        if (result == null) {
            this.controller.OnServingDetailsFromCalorieMamaFailure();
            return;
        }
        // The response is parsed into a serving model together with the food name and issue date,
        // then passed to the controller as a success.
        FatSecretServingModel fatSecretServingModel = JSONHandler.getFatSecretServingFromCalorieMamaResultFoodDTO(name, issueDate, result);
        //success
        this.controller.OnServingDetailsFromCalorieMamaSuccess(fatSecretServingModel);
    }

    @Override
    public FatSecretServingModel getFatSecretServingModel(String date) {
        try {
            // Any exception during parsing is printed and turned into a null return, so callers
            // must handle null.
            return JSONHandler.getElogFoodItemDTO(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public FatSecretServingModel getCalorieMamaServingModel(String data) {
        // The argument is ignored; the method returns the model the controller already holds.
        return this.controller.getFatSecretServingModel();
    }

    @Override
    public int getWholeNumberPickerSelectedIndex() {
        return this.wholeNumberIndex;
    }

    @Override
    public int getFractionNumberPickerSelectedIndex() {
        return this.selectedFractionIndex;
    }

    private void openServingPicker() {
        RemoteLogger.i(TAG, "User clicked for add numer of services");

        // Both lists must be non-empty. Otherwise the tap only logs, and no picker opens.
        if (this.wholeNumberList != null && this.fractionNumberList != null
                && this.wholeNumberList.Count() > 0 && this.fractionNumberList.Count() > 0) {

            // Cast to the concrete StringList to use toArray, so the controller must supply
            // StringList instances.
            StringList wholeNumberList = (StringList) FoodServingSelectionActivity.this.wholeNumberList;
            StringList fractionNumberList = (StringList) FoodServingSelectionActivity.this.fractionNumberList;

            Intent numberOfServingIntent = new Intent(FoodServingSelectionActivity.this, NumberOfFoodServingsPicker.class);
            numberOfServingIntent.putExtra("INTENT_EXTRA_NUMBER_OF_SERVINGS_WHOLE_NUMBER_LIST", wholeNumberList.toArray());
            numberOfServingIntent.putExtra("INTENT_EXTRA_NUMBER_OF_SERVINGS_FRACTION_NUMBER_LIST", fractionNumberList.toArray());
            // The current indices are passed so the picker opens at the current selection. The new
            // indices return through servingPickerLauncher.
            numberOfServingIntent.putExtra("INTENT_WHOLE_NUMBER_SELECTED_INDEX", FoodServingSelectionActivity.this.wholeNumberIndex);
            numberOfServingIntent.putExtra("INTENT_FRACTION_NUMBER_SELECTED_INDEX", FoodServingSelectionActivity.this.selectedFractionIndex);
            numberOfServingIntent.putExtra("INTENT_EXTRA_LAUNCH_MODE", 9);
            servingPickerLauncher.launch(numberOfServingIntent);
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }

    @Override
    public void onBackPressed() {
        // The controller is told about the cancel before the superclass handles back; finish then
        // ensures the screen closes.
        this.controller.OnCancelButtonClick();
        super.onBackPressed();
        finish();
    }

    @Override
    public String GetClassName() {
        // Returns the simple class name, for example "FoodServingSelectionActivity".
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        // The cast assumes the controller is a Presenter; after OnDestroy this returns null.
        return (Presenter) controller;
    }


    private String formatNutrientValue(double value) {

        // The cast truncates toward zero. 12.0 gives "12" and 12.5 gives "12.5". For -1.5 the
        // integer part is -1 and the difference is -0.5, which is not above zero, so the result is
        // "-1".
        int intValue = (int) value;
        String strVal = null;

        if (value - intValue > 0) {
            strVal = String.valueOf(value);
        }else{
            strVal = String.valueOf(intValue);
        }

        // The language and country flags are read from the flag lookup store on every call.
        final String languageCode = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
                .Read(null, false).GetString("Flag_APPICATION_LANGUAGE_CODE", null);

        final String CountryCode = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
                .Read(null, false).GetString("Flag_SELECTED_COUNTRY_CODE", null);

        // The decimal point becomes a comma when the language is fr and the country is not ca
        // (compared ignoring case), or when the language is de or es. For example, "2.5" becomes
        // "2,5" for fr with FR, but stays "2.5" for fr with CA.
        if((((0 != CountryCode.compareToIgnoreCase("ca"))&& languageCode.equals("fr")) || (languageCode.equals("de") || languageCode.equals("es"))) && strVal.contains(".")) {
            strVal = strVal.replace(".", ",");
        }

        return strVal;
    }

    private int indexOfMealType(String mealType) {
        // Returns the index of the first match. With no match it returns 0, the same result as a
        // match on the first item.
        int mealTypeIndex = 0;
        for (int i = 0; i < this.mealTypes.size(); i++) {
            if(this.mealTypes.get(i).equals(mealType)){
                return i;
            }
        }

        return mealTypeIndex;
    }

    private void onMealTypeSelected(int mealTypePosition, String mealType) {
        // Subtracts one from the spinner position, undoing the offset of one added in
        // SetMealTypeList.
        this.controller.OnMealTypeSelect(mealTypePosition - 1);
    }

    private void onNextButtonClick(View v) {
        RemoteLogger.i(TAG, "User clicked on next button");
        this.controller.OnDoneButtonClick();
    }

    private void onLeftButtonClick(View v) {
       // Cancel goes through onBackPressed, so the cancel button and the system back button take
       // the same path to the controller.
       this.onBackPressed();
    }
}
