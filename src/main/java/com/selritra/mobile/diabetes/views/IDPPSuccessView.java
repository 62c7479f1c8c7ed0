/*
 * Declares a success and follow-up screen. From it a caller can route onward, call a help number,
 * show help, no-network and finish-later dialogs, and run a photo flow through capture,
 * confirmation and upload by image path. A progress indicator brackets work through ShowProgress
 * and HideProgress.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IDPPSuccessView extends IView {
    void NavigateToHomeScreen();

    void NavigateToLoginView();

    void ShowHelpInfoDialog(IDialogAttributes dialogAttributes);

    void CallTheNumber(String phoneNumber);

    void ShowNoNetworkDialog(IDialogAttributes attributes);

    void NavigateToPhotoConfirmationScreen(String photoIndicationText);

    void NavigateToShippingAddressScreen();

    void ShowLabReportSuccessView();

    void ShowProgress(String string);

    void HideProgress();

    void ShowFinishLaterAlertDialog(IDialogAttributes computedFinishLaterAlertDialog);

    void LaunchTakePhotoView();

    /**
     * These four are button handlers declared on the view contract, so they can be invoked through
     * the interface like the display methods.
     */
    void onClickOfCancelButton();
    void onClickOfUsePhoto();
    void onClickOfTakePhoto();
    void onClickOfSelectPhoto();

    /**
     * Takes the image as a file path string; the upload method below uses the same form.
     */
    void setClickedImageOnConfirmationView(String imagePath);

    void UploadImageToServer(String imagePath);
}
