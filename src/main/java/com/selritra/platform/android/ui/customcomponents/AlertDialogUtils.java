/*
 * Builds and shows a modal alert dialog styled with the app's alert theme, taking its title,
 * message and at most one button label from the dialog attributes.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.util.ThemingUtil;

/**
 * Utility class which deals with alert dialogs
 */
public class AlertDialogUtils {

    private Context context;

    public AlertDialogUtils(Context context) {
        this.context = context;
    }



    public void showSingleButtonDialog(IDialogAttributes dialogAttributes, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context,
                ThemingUtil.GetAlertDialogStyle()));

        builder.setTitle(dialogAttributes.getTitle());
        builder.setMessage(dialogAttributes.getMessage());

        // Only the first option title becomes the positive button; an empty list adds no button.
        if (dialogAttributes.getOptionButtonTitles().Count() > 0)
            builder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), clickListener);

        // The dialog cannot be dismissed with the back key or a tap outside it, only through its
        // button.
        builder.setCancelable(false);

        builder.show();
    }

}
