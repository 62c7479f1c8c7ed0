package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritra.android.core.ImageLoader;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.platform.android.R;

/**
 * This class is used for custom popup dialog box for application.
 */
public class CustomChallengeDialog extends ConstraintLayout {

    private LatoTextView titleText;
    private LatoTextView descriptionText;
    private ImageView challengeImage;
    private LatoButton detailsButton;
    private LatoTextView dismissText;
    private final Context context;
    private OnEventListener okListener;
    private OnCancelEventListener cancelListener;

    public CustomChallengeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * This method is used to initialise the view's and get view ids.
     * This is the layout for view.
     */
    private void initViews() {
        // Creating this view shows the popup at once. showDialog only fills in its content, so
        // texts and image appear after the popup is already visible.
        View layoutView = inflate(context, R.layout.challenge_pop_up_view, null);
        // Focusable, so it receives key input and the back key dismisses it without calling either
        // listener.
        PopupWindow customDialogBox = new PopupWindow(layoutView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        customDialogBox.setOutsideTouchable(true);
        customDialogBox.setFocusable(true);
        customDialogBox.showAtLocation(layoutView, Gravity.CENTER, 0, 0);
        titleText = layoutView.findViewById(R.id.title_text);
        descriptionText = layoutView.findViewById(R.id.description_text);
        challengeImage = layoutView.findViewById(R.id.challenge_image);
        detailsButton = layoutView.findViewById(R.id.details_button);
        dismissText = layoutView.findViewById(R.id.dismiss);
        // Each button calls its listener, when one is set, and then dismisses the popup.
        detailsButton.setOnClickListener((view) -> onOkClicked(customDialogBox, view));
        dismissText.setOnClickListener((view -> onCancelClicked(customDialogBox, view)));

    }

    /**
     * This method is used for get callback on details button click
     *
     * @param customDialogBox customDialogBox
     * @param view            details button view
     */
    private void onOkClicked(PopupWindow customDialogBox, View view) {
        // The listener runs before dismissal.
        if (okListener != null) {
            okListener.onOkButtonClick();
        }
        customDialogBox.dismiss();
    }

    /**
     * This method is used for get callback on cancel button click
     *
     * @param customDialogBox customDialogBox
     * @param view            cancel button view
     */
    private void onCancelClicked(PopupWindow customDialogBox, View view) {
        if (cancelListener != null) {
            cancelListener.onCancelButtonClick();
        }
        customDialogBox.dismiss();
    }

    /**
     * This interface is used to get the callback when view clicks event triggered.
     */
    public interface OnEventListener {
        void onOkButtonClick();
    }

    /**
     * This interface is used to get the callback when cancel button click event triggered.
     */
    public interface OnCancelEventListener {
        void onCancelButtonClick();
    }

    /**
     * This method is used to add callback on cancel button click event.
     *
     * @param listener OnCancelEventListener
     */
    public void setCancelButtonClickCallback(OnCancelEventListener listener) {
        cancelListener = listener;
    }

    /**
     * This method is used to add call back on ok button click event.
     *
     * @param calback OnEventListener
     */
    public void setOkButtonClickCallback(OnEventListener calback) {
        okListener = calback;
    }

    /**
     * This method is used to show details in dialog box.
     *
     * @param title       title text
     * @param description description text
     * @param imageUrl    image path appended to the image download url
     * @param detailText  details button text
     * @param dismissText dismiss text
     */
    public void showDialog(String title, String description, String imageUrl, String detailText, String dismissText) {
        titleText.setText(title);
        descriptionText.setText(description);
        // imageUrl is appended with no separator. For "run.png" the address is the download base
        // followed by "android/run.png".
        String imageLoadUrl = NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL + "android/" + imageUrl;
        ImageLoader.load(context, challengeImage, imageLoadUrl);
        detailsButton.setText(detailText);
        // The parameter shadows the field of the same name, hence this.
        this.dismissText.setText(dismissText);
    }
}
