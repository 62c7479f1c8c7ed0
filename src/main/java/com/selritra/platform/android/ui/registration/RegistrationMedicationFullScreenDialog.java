/*
 * Shows a full-screen dialog with a medication logo and its safety warning, and reports confirm,
 * cancel and safety-row clicks to a listener supplied by the caller. newInstance stores the
 * listener in a static field and the medication id in the arguments. onCreateView inflates and
 * wires the views, onViewCreated picks the logo and text from the id, and onStart sizes the
 * window. Confirm and cancel both notify the listener and then dismiss; the safety row only
 * notifies.
 */
package com.selritra.platform.android.ui.registration;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;

import java.util.Objects;

public class RegistrationMedicationFullScreenDialog extends DialogFragment {

    private int medicationId;
    private ConstraintLayout safetyLayout;
    private TextView warningText;
    private ImageView medicationImage;
    private LatoTextView cancelButton;
    private LatoButton confirmButton;
    /**
     * Static, so it is shared by all instances and holds the listener passed to the latest
     * newInstance call.
     */
    private static SafetyWarningListener listener;


    /**
     * Use this rather than the constructor: it sets the listener and puts the id in the arguments
     * that onViewCreated reads.
     */
    public static RegistrationMedicationFullScreenDialog newInstance(int medicationId, SafetyWarningListener dialogListener) {
        listener = dialogListener;
        RegistrationMedicationFullScreenDialog fragment = new RegistrationMedicationFullScreenDialog();
        Bundle args = new Bundle();
        args.putInt("medication_id", medicationId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system restores was not made by newInstance, so the listener is unset or
        // belongs to the host before it; it is closed, as the new host starts its flow again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.medication_full_sreen_dialog, container, false);
        bindViews(view);
        // Must follow bindViews, since both this and setClickListeners use the bound views.
        applyUnderlinedCancelText();
        setClickListeners();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background lets the layout's own shape show through.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizing runs here, after the dialog window exists. Width is the screen width minus 50
        // pixels, and height is the screen height minus 80dp. For example, on a 1080 by 2400
        // screen at density 2.75, 80dp is 220px, so the window is 1030 by 2180.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int dialogHeight = displayMetrics.heightPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, displayMetrics);
        Dialog dialog = getDialog();
        // Throws if the dialog or its window is missing, rather than silently skipping the sizing.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setLayout(width - 50, dialogHeight);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
             // Defaults to 0 if the key is missing; the field also stays 0 when there are no
             // arguments.
             medicationId = getArguments().getInt("medication_id", 0);
        }
        // Only id 888889 gets the first logo and its own warning string; any other id, including
        // 0, falls through to the other logo and the general safety warning.
        if (medicationId == 888889) {
            medicationImage.setImageResource(R.drawable.mounjaro_logo);
            String warningText = (getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl));
            this.warningText.setText(warningText);
        } else {
            medicationImage.setImageResource(R.drawable.zepbound_logo);
            String warningText = (getResources().getString(R.string.safety_warning_lbl));
            this.warningText.setText(warningText);
        }

    }

    private void bindViews(View view) {
        cancelButton = view.findViewById(R.id.cancel_button);
        confirmButton = view.findViewById(R.id.confirm_button);
        medicationImage = view.findViewById(R.id.medicationImage);
        safetyLayout = view.findViewById(R.id.indication_safety_rl);
        warningText = view.findViewById(R.id.warning_text);
    }

    private void setClickListeners() {
        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        safetyLayout.setOnClickListener(view -> {
            // A safety-row click does not dismiss, so the dialog stays open while the listener
            // handles it.
            listener.OnClickSafety();
        });
    }

    private void onCancelClicked(View view) {
        // The listener is told before dismiss, so it runs while the dialog is still attached.
        listener.onCancelButtonClick();
        dismiss();
    }

    private void onConfirmClicked(View view) {
        listener.onConfirmButtonClick();
        dismiss();
    }

    private void applyUnderlinedCancelText() {
        try {
            String cancelText = requireContext().getString(R.string.dialog_cancel);
            SpannableString spanText = new SpannableString(cancelText);
            // The underline spans the whole string, from index 0 to its length.
            spanText.setSpan(new UnderlineSpan(), 0, cancelText.length(), 0);
            cancelButton.setText(spanText);
        }
        catch(Exception e){
            e.getLocalizedMessage();
        }
    }

}
