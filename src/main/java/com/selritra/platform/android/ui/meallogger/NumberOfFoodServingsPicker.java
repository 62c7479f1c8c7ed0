/*
 * Opens a transparent window over the caller with two NumberPicker wheels for a number of
 * servings, one for the whole part and one for the fraction. The caller supplies both wheels'
 * labels as string arrays and their starting indices through the intent. Done returns RESULT_OK
 * with the index chosen on each wheel. Cancel and back return RESULT_CANCELED with no data. The
 * launch mode is read in onCreate before loadUI, which uses it.
 */
package com.selritra.platform.android.ui.meallogger;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;

public class NumberOfFoodServingsPicker extends DsmActivity {
    /**
     * Keys for the launching intent's extras and for the result intent.
     */
    public static final String INTENT_EXTRA_LAUNCH_MODE = "INTENT_EXTRA_LAUNCH_MODE";
    public static final String INTENT_EXTRA_SELECTED_CATEGORY = "INTENT_EXTRA_SELECTED_CATEGORY";
    public static final String INTENT_EXTRA_CATEGORY_LIST = "INTENT_EXTRA_CATEGORY_LIST";
    public static final String INTENT_CATEGORY_INDEX = "INTENT_CATEGORY_INDEX";
    public static final String INTENT_EXTRA_NUMBER_OF_SERVINGS_WHOLE_NUMBER_LIST = "INTENT_EXTRA_NUMBER_OF_SERVINGS_WHOLE_NUMBER_LIST";
    public static final String INTENT_EXTRA_NUMBER_OF_SERVINGS_FRACTION_NUMBER_LIST = "INTENT_EXTRA_NUMBER_OF_SERVINGS_FRACTION_NUMBER_LIST";
    public static final String INTENT_EXTRA_NUMBER_OF_WHOLE_NO_SERVINGS_SELECTED_NUMBER = "INTENT_EXTRA_NUMBER_OF_WHOLE_NO_SERVINGS_SELECTED_NUMBER";
    public static final String INTENT_EXTRA_NUMBER_OF_FRACTION_NO_SERVINGS_SELECTED_NUMBER = "INTENT_EXTRA_NUMBER_OF_FRACTION_NO_SERVINGS_SELECTED_NUMBER";
    public static final String INTENT_WHOLE_NUMBER_SELECTED_INDEX = "INTENT_WHOLE_NUMBER_SELECTED_INDEX";
    public static final String INTENT_FRACTION_NUMBER_SELECTED_INDEX = "INTENT_FRACTION_NUMBER_SELECTED_INDEX";

    private RelativeLayout parentLayout;
    private NumberPicker wholePicker;
    private NumberPicker fractionPicker;
    private TextView doneLabel;
    private LatoTextView servingsLabel;
    /**
     * Read in onCreate before loadUI runs, because loadUI checks it.
     */
    private int launchMode;

    /**
     * Returns picker values, which are indices into the label arrays, not the labels themselves.
     * For example, with whole labels {"1","2","3"} and "3" chosen, the whole extra holds 2.
     */
    private void onDoneClick(View view) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(INTENT_EXTRA_NUMBER_OF_WHOLE_NO_SERVINGS_SELECTED_NUMBER, wholePicker.getValue());
        returnIntent.putExtra(INTENT_EXTRA_NUMBER_OF_FRACTION_NO_SERVINGS_SELECTED_NUMBER, fractionPicker.getValue());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void onCancelClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void loadUI() {
        setContentView(R.layout.no_of_servings_picker_view);
        View decorView = getWindow().getDecorView();
        // OR-ing keeps the existing flags and adds dark status bar icons for the transparent bar
        // set below.
        int uiOptions = decorView.getSystemUiVisibility();
        uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        Window window = getWindow();

        window.setStatusBarColor(getColor(android.R.color.transparent));


        // A transparent window background lets the caller's screen show around this layout.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Both arrays must be present and non-empty. A missing extra is null, and the length read
        // below throws; an empty array produces a max of -1, which NumberPicker rejects.
        String wholeNumberValues [] = getIntent().getStringArrayExtra(INTENT_EXTRA_NUMBER_OF_SERVINGS_WHOLE_NUMBER_LIST);
        String fractionNumberValues [] = getIntent().getStringArrayExtra(INTENT_EXTRA_NUMBER_OF_SERVINGS_FRACTION_NUMBER_LIST);
        // Without the extra, each wheel starts on its first label.
        int wholeSelectedIndex = getIntent().getIntExtra(INTENT_WHOLE_NUMBER_SELECTED_INDEX, 0);
        int fractionSelectedIndex = getIntent().getIntExtra(INTENT_FRACTION_NUMBER_SELECTED_INDEX, 0);

        parentLayout = findViewById(R.id.strips_and_lancets_picker_view_parent_layout);
        wholePicker = findViewById(R.id.months_and_days_picker);
        fractionPicker = findViewById(R.id.month_and_days_string_picker);
        doneLabel = findViewById(R.id.done_label);
        servingsLabel = findViewById(R.id.servings_label);
        TextView cancelLabel = findViewById(R.id.cancel_label);

        fractionPicker.setTextColor(getColor(R.color.black));
        wholePicker.setTextColor(getColor(R.color.black));

        // The old labels are cleared before the range changes, so the previous array never has to
        // fit the new range.
        wholePicker.setDisplayedValues(null);
        wholePicker.setMinValue(0);
        wholePicker.setMaxValue(wholeNumberValues.length - 1);
        wholePicker.setDisplayedValues(wholeNumberValues);
        wholePicker.setWrapSelectorWheel(true);

        fractionPicker.setDisplayedValues(null);
        fractionPicker.setMinValue(0);
        fractionPicker.setMaxValue(fractionNumberValues.length - 1);
        fractionPicker.setDisplayedValues(fractionNumberValues);
        fractionPicker.setWrapSelectorWheel(true);

        // Values are set only after min and max exist, because setValue works within that range.
        fractionPicker.setValue(fractionSelectedIndex);
        wholePicker.setValue(wholeSelectedIndex);

        // Only launch mode 9 reveals the servings label; other modes keep the layout's default
        // visibility.
        if (launchMode == 9) {
            servingsLabel.setVisibility(View.VISIBLE);
        }

        doneLabel.setOnClickListener(this::onDoneClick);
        cancelLabel.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void onBackPressed() {
        // Back behaves exactly like Cancel, so the caller never receives a partial result.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes before building any UI; with no result set, the caller receives
        // RESULT_CANCELED.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }

        getTheme().applyStyle(0, true);

        launchMode = getIntent().getIntExtra(INTENT_EXTRA_LAUNCH_MODE, 0);

        loadUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleanup runs only when the base activity still holds its application reference.
        if (mDsmApplication == null) {
            return;
        }

        ViewUtils.UnbindReferences(parentLayout);
        parentLayout = null;
        wholePicker = null;
        fractionPicker = null;
        doneLabel = null;
    }
}
