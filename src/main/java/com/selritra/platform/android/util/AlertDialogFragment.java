/*
 * Shows an alert dialog built from one of two layouts, picked by an AlertType stored in the
 * argument bundle. getInstance puts the type next to the caller's title, message and button texts;
 * onCreateView reads the type back to inflate the layout, and onViewCreated fills in the texts and
 * makes this fragment the click handler of the buttons. Button presses go on to the
 * DialogInterface.OnClickListener given to setOnClickListener, as a positive or negative button
 * code.
 */
package com.selritra.platform.android.util;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selritra.platform.android.R;

import org.jetbrains.annotations.NotNull;

public class AlertDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Keys of the argument bundle; onViewCreated reads the texts with getString, so a key the
     * caller did not set shows as null text.
     */
    public static String CONSTANT_TITLE = "AlertDialogFragment_CONSTANT_TITLE";
    public static String CONSTANT_MESSAGE = "AlertDialogFragment_CONSTANT_MESSAGE";
    public static String CONSTANT_POS_BUTTON = "AlertDialogFragment_CONSTANT_POS_BUTTON";
    public static String CONSTANT_NEG_BUTTON = "AlertDialogFragment_CONSTANT_NEG_BUTTON";
    public static String CONSTANT_ALERT_TYPE = "AlertDialogFragment_CONSTANT_ALERT_TYPE";
    /**
     * Gets the button presses; while it is null, clicks on the buttons do nothing.
     */
    public DialogInterface.OnClickListener onClickListener;
    /**
     * Set in onCreateView from the arguments, and read again in onViewCreated, which runs after
     * it.
     */
    private AlertType alertType;

    /**
     * @param arguments pass message, title and button texts of the alert
     * @param alertType type of the alert layout to show
     * @return new alert dialog fragment
     */
    public static AlertDialogFragment getInstance(Bundle arguments, AlertType alertType) {
        // The type is written into the caller's own bundle, so that bundle is changed; arguments
        // must not be null.
        arguments.putSerializable(CONSTANT_ALERT_TYPE, alertType);
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setArguments(arguments);
        return alertDialogFragment;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Only the done and cancel ids are mapped, and the listener receives null in place of the
        // dialog, so it cannot use that parameter to dismiss.
        if (onClickListener != null) {
            int id = v.getId();
            if (id == R.id.alert_dialog_button_done) {
                onClickListener.onClick(null, DialogInterface.BUTTON_POSITIVE);
            } else if (id == R.id.alert_dialog_button_cancel) {
                onClickListener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs the bundle set by getInstance; with no arguments, getArguments() returns null and
        // this line throws.
        alertType = (AlertType) getArguments().getSerializable(CONSTANT_ALERT_TYPE);
        View view = null;
        // Any other type, null included, leaves view null, so no content is shown.
        if (alertType == AlertType.TIME_ZONE) {
            view = inflater.inflate(R.layout.alert_dialog_fragment_view1, container, false);
        } else if (alertType == AlertType.NOTIFICATION) {
            view = inflater.inflate(R.layout.alert_dialog_fragment_view2, container, false);
        }

        // The transparent background lets the layout draw its own shape, and FEATURE_NO_TITLE
        // drops the window's title bar so only the layout's title text shows.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleTv, messageTv;
        Button buttonDone, buttonCancel;
        // Both layouts use the same ids for title, message and done; only the NOTIFICATION branch
        // finds and wires a cancel button, so BUTTON_NEGATIVE can only come from that layout.
        if (alertType == AlertType.TIME_ZONE) {
            titleTv = (TextView) view.findViewById(R.id.alert_dialog_title_tv);
            messageTv = (TextView) view.findViewById(R.id.alert_dialog_message_tv);
            buttonDone = (Button) view.findViewById(R.id.alert_dialog_button_done);
            buttonDone.setOnClickListener(this);
            titleTv.setText(getArguments().getString(CONSTANT_TITLE));
            messageTv.setText(getArguments().getString(CONSTANT_MESSAGE));
            buttonDone.setText(getArguments().getString(CONSTANT_POS_BUTTON));
        } else if (alertType == AlertType.NOTIFICATION) {
            titleTv = (TextView) view.findViewById(R.id.alert_dialog_title_tv);
            messageTv = (TextView) view.findViewById(R.id.alert_dialog_message_tv);
            buttonDone = (Button) view.findViewById(R.id.alert_dialog_button_done);
            buttonCancel = (Button) view.findViewById(R.id.alert_dialog_button_cancel);
            buttonDone.setOnClickListener(this);
            buttonCancel.setOnClickListener(this);
            titleTv.setText(getArguments().getString(CONSTANT_TITLE));
            messageTv.setText(getArguments().getString(CONSTANT_MESSAGE));
            buttonDone.setText(getArguments().getString(CONSTANT_POS_BUTTON));
            buttonCancel.setText(getArguments().getString(CONSTANT_NEG_BUTTON));
        }
    }

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Sent through the bundle as a Serializable; a new value needs a branch in both onCreateView
     * and onViewCreated, or the dialog stays empty.
     */
    public enum AlertType {
        TIME_ZONE, NOTIFICATION
    }
}
