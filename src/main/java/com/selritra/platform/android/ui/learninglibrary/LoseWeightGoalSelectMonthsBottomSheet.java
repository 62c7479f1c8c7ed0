/*
 * Bottom sheet holding a NumberPicker with five duration labels. Its starting row comes from a
 * month count kept in the fragment arguments. Cancel and Done both dismiss the sheet. The back key
 * and taps outside the sheet do not close it, and any drag is snapped back to the expanded state.
 * The window gets a layered background with a white layer starting one screen height down.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selritra.platform.android.R;

import org.jetbrains.annotations.NotNull;

public class LoseWeightGoalSelectMonthsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Only 12, 6 and 1 pick a specific row. It is set by the constructor and read again from the
     * arguments in onCreate.
     */
    private int initialMonths;

    /**
     * Used by the system when it re-creates the sheet. onCreate reads the months back from the
     * arguments the other constructor kept.
     */
    public LoseWeightGoalSelectMonthsBottomSheet() {
    }

    /**
     * Keeps months in the arguments under "months", so the value is still there after the system
     * re-creates the fragment.
     */
    public LoseWeightGoalSelectMonthsBottomSheet(int months) {
        initialMonths = months;
        Bundle args = new Bundle();
        args.putInt("months", months);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so this needs
        // a sheet built with the months constructor.
        initialMonths = requireArguments().getInt("months");
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.bottomSheet_Theme);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(@NotNull Dialog dialog, int style) {
        // The background is applied to the window before any content is set.
        applyDialogBackground(dialog);

        @SuppressLint("InflateParams")
        final View contentView = View.inflate(getContext(), R.layout.meal_type_picker_layout, null);
        final NumberPicker picker = contentView.findViewById(R.id.meal_type_picker);
        // The label order is the picker's index order 0 to 4. Rows 1, 2 and 3 match the months
        // mapping below.
        final String[] time = {getString(R.string.month_text), getString(R.string.month_text_12), getString(R.string.month_text_6), getString(R.string.month_text_1), getString(R.string.week_text_1)};
        picker.setMinValue(0);
        picker.setMaxValue(time.length - 1);
        // Without wrapping, scrolling stops at the first and last labels.
        picker.setWrapSelectorWheel(false);
        // The formatter shows the label at each index in place of the number.
        picker.setFormatter(value -> time[value]);
        // Example: months 12 gives position 1, the 12 month row; 6 and 1 give rows 2 and 3. Other
        // values leave the picker on row 0.
        int initialPosition = initialMonths == 12 ? 1 : initialMonths == 6 ? 2 : initialMonths == 1 ? 3 : 0;
        // Row 0 is already the value after setMinValue(0), so setValue is needed only for the
        // other rows.
        if (initialPosition > 0)
            picker.setValue(initialPosition);
        final View v = picker.getChildAt(0);
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            // Drops any InputFilter on the picker's first child. The instanceof check skips this
            // when that child is not an EditText.
            e.setFilters(new InputFilter[]{});
        }
        TextView cancelButton = contentView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(view -> onCancelClicked(view));
        TextView doneButton = contentView.findViewById(R.id.done_button);
        doneButton.setOnClickListener(view -> onDoneClicked(picker, time, view));
        dialog.setContentView(contentView);
        // A tap outside the sheet does not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            // Returning true consumes the back key, so back never dismisses the sheet. All other
            // keys pass through.
            return i == android.view.KeyEvent.KEYCODE_BACK;
        });
        // After setContentView, the content's parent is the bottom sheet container, so this lookup
        // has to come after that call.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) contentView.getParent());
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View view, int i) {
                if (i == BottomSheetBehavior.STATE_DRAGGING) {
                    // Each drag is reset to expanded, so the sheet cannot be dragged down to hide.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onDoneClicked(NumberPicker picker, String[] time, View view) {
        String selectedItem = time[picker.getValue()];
        dismiss();
    }

    @SuppressLint("PrivateResource")
    private void applyDialogBackground(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            GradientDrawable topBackground = new GradientDrawable();
            GradientDrawable bottomBackground = new GradientDrawable();
            bottomBackground.setShape(GradientDrawable.RECTANGLE);
            bottomBackground.setColor(Color.WHITE);
            Drawable[] layers = {topBackground, bottomBackground};
            LayerDrawable windowBackground = new LayerDrawable(layers);
            // The white layer's top inset is the full screen height, so it starts one screen
            // height below the window top. The other layer is an empty GradientDrawable with no
            // colour set.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);
            window.setBackgroundDrawable(windowBackground);
        }
    }

}
