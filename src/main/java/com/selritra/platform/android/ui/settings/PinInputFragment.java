/*
 * Runs the PIN entry and PIN creation screen as the view half of a PinInputController, which it
 * builds in onCreate from the host activity's launch-mode extra and registers with the application
 * under the controller's simple class name. onCreateView inflates one of two layouts, and
 * initViews wires text watchers, clicks and the biometric switch so that keystrokes and taps flow
 * to the controller, ending with OnViewLoaded. The controller then drives the screen back through
 * the IPinInputView methods here, which toggle labels, fields and the action button, show dialogs,
 * or start other activities and finish the host. launchMode, controller and the two biometric
 * flags are the state that these paths share, and onCreate must run before onCreateView because
 * both the layout choice and initViews read them. Teardown goes through onDestroyView into
 * OnDestroy, which unregisters the controller and drops view references.
 */
package com.selritra.platform.android.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.provider.WebAuthProvider;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.PinInputController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.IPinInputView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.LoadingActivity;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.customcomponents.CustomInfoDialog;
import com.selritra.platform.android.ui.customcomponents.CustomToolbarWithProgressView;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.profile.ActivationSuccessfulActivity;
import com.selritra.platform.android.ui.profile.AuthenticationFailureDialog;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Serves as the view for PinInputController and also as the editor-action listener of the first
 * PIN field.
 */
public class PinInputFragment extends Fragment implements IPinInputView, TextView.OnEditorActionListener {

    /**
     * Intent extra key read from the host activity's intent in loadController, ShowHomeView and
     * ShowLoginView, each defaulting to 0 when the extra is missing.
     */
    public static final String INT_EXTRA_LAUNCHMODE = "LaunchMode";
    /**
     * Android Keystore alias under which generateKey creates the AES key and cipherInit looks it
     * up again.
     */
    private static final String KEY_ALIAS = "BlueStarKey";
    public TextView badPinTextView;
    /**
     * Copied from the host intent in loadController during onCreate, so it is already set when
     * onCreateView and initViews branch on it.
     */
    int launchMode;
    /**
     * Becomes true only in enableBiometricLogin after a prompt has been built; together with
     * biometricCancelled it gates ShowFingerPrintDialog and onResume.
     */
    boolean biometricPromptInitialized;
    /**
     * Root of the inflated layout; initViews and the visibility methods find the divider line,
     * info layout and corner view through it.
     */
    View fragmentView;
    RelativeLayout touchIdLayout;
    protected IMobilePlatformFactory mMobilePlatformFactory;
    public View mViewForItself;
    public TextView mEnterPinTextView;
    public EditText mEnterPinEditText;
    public TextView mReEnterPinTextView;
    public EditText mReEnterPinEditText;
    private TextView signUpLabelTextView;
    private TextView forgotPinTextView;
    private TextView pinMismatchErrorTextView;
    private LatoButton getStartedButton;
    private CustomToolbarWithProgressView toolbar;
    public TextView mBackButton;
    /**
     * Created in loadController and set to null by OnDestroy and by the hand-off methods
     * ShowActivationSuccessfulView, ShowErrorDialog and ShowLoginView; the delayed re-entry check
     * and FingerPrintSuccess test it for null before use.
     */
    private PinInputController controller;
    private DsmActivity dsmActivity;
    private DsmApplication application;
    private View dummyCornerCurveView;
    private View infoTextLayout;
    private ImageView fingerPrintImageView;
    private SwitchCompat enableTouchIdSwitch;
    /**
     * Replaced with a new instance each time enableBiometricLogin runs with isChecked true, and
     * cleared in OnDestroy.
     */
    private BiometricAuthenticationAndroidx biometricAuth;
    /**
     * Set to true when the switch is turned off while a prompt exists, and reset to false in
     * startFingerPrintFlow, so a prompt the user dismissed is not resumed.
     */
    boolean biometricCancelled = false;
    /**
     * Assigned only in generateKey; cipherInit reads it, so generateKey has to run first.
     */
    private KeyStore keyStore;

    /**
     * Created in initViews and used to delay the re-entry PIN check by 120 ms.
     */
    private Handler handler;
    private Dialog dialog;

    /**
     * True only for application type 7 with the mental well-being disease type and launch mode 6,
     * which is the same test onCreateView uses to pick the alternate layout. When it is true
     * initViews never assigns toolbar, so every toolbar call in this class sits behind a false
     * result of this check.
     */
    private boolean isMentalWellBeingLaunch() {
        IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        int applicationType = platformFactory.GetApplicationType();
        return (applicationType == 7 && AppSupportResource.IsDiseaseTypeMentalWellBeing() && launchMode == 6);
    }

    /**
     * Switches the info text, the corner-curve view and the toolbar together; it touches toolbar,
     * so callers only use it outside the alternate layout.
     */
    private void setInfoViewsVisibility(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE: View.GONE;
        infoTextLayout.setVisibility(visibility);
        dummyCornerCurveView.setVisibility(visibility);
        toolbar.setVisibility(visibility);
    }

    /**
     * Acts only when the device both has biometric hardware and has a biometric enrolled;
     * otherwise the controller is told to hide the option. With isChecked true it builds a fresh
     * prompt and posts authenticateBiometric to the image view's message queue, so the
     * authenticator starts on a later UI-thread pass instead of inside this call. Because the
     * switch listener is registered in initViews, the setChecked call fires onTouchIdSwitchChanged
     * only if the switch state actually changes.
     */
    private void enableBiometricLogin(boolean isChecked) {
        if (BiometricManagerAndroidx.getInstance().isBiometricHardWareAvailable(getContext()) && BiometricManagerAndroidx.getInstance().isBiometricEnrolled(getContext())) {
            controller.ShowEnableTouchId();
            if (isChecked) {
                biometricAuth = new BiometricAuthenticationAndroidx((AppCompatActivity) getActivity());
                biometricAuth.initBiometricPrompt(getString(R.string.biometric_authentication), "",
                        getString(R.string.biometrics_msg_to_user), true);
                biometricAuth.setPrompt();
                fingerPrintImageView.post(this::authenticateBiometric);
                biometricPromptInitialized = true;
                enableTouchIdSwitch.setChecked(isChecked);
                fingerPrintImageView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        }else{
            controller.HideEnableTouchId();
        }
    }

    /**
     * ACTION_DIAL with a tel URI opens the dialer with the number filled in and leaves placing the
     * call to the user.
     */
    @Override
    public void CallTheNumber(String phoneNumber) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }

    @Override
    public void ChangeVisibilityOfEnableTouchId(boolean isVisible) {
        if (isVisible) {
            touchIdLayout.setVisibility(View.VISIBLE);
        } else {
            touchIdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the request on only for launch modes 5, 9, 1 or 2 and only when the host is a
     * PinEntryActivity or CreatePinActivity; in every other case nothing happens.
     */
    @Override
    public void callFingerPrintFlow(boolean isChecked) {
        if ((launchMode == 5 ||
                launchMode == 9 ||
                launchMode == 1 ||
                launchMode == 2) && (getActivity() instanceof PinEntryActivity || getActivity() instanceof CreatePinActivity)) {
            enableBiometricLogin(isChecked);
        }
    }

    /**
     * Speaks the message through the error text view so screen-reader users hear the mismatch
     * error.
     */
    private void announceErrorMessage(String message) {
        AccessibilityHandler.announceAccessibilityView(pinMismatchErrorTextView, message);
    }

    private void onSwitchingCombinationLogoutClick() {
        controller.OnSwitchingCombinationMisMatchLogoutOkClick();
    }

    /**
     * Has the DialogInterface.OnClickListener shape so ShowHelpInfoDialog can pass it as a method
     * reference; it notifies the controller and then closes the dialog.
     */
    private void onCallButtonClicked(DialogInterface dialog, int id) {
        controller.OnCallButtonClick();
        dialog.dismiss();
    }

    /**
     * Negative-button counterpart of onCallButtonClicked, with the same notify-then-dismiss order.
     */
    private void onNeedHelpCancelClicked(DialogInterface dialog, int id) {
        controller.OnNeedhelpCancelButtonClick();
        dialog.dismiss();
    }

    private void onNotEligibleOkClicked() {
        controller.OnNotEligibleErrorPopUpOkButtonClick();
    }

    private void onOptumServerErrorOkClicked() {
        controller.ClearPinOnOptumServerError();
    }

    /**
     * Posted from enableBiometricLogin, it uses whatever biometricAuth holds when the post runs.
     */
    private void authenticateBiometric() {
        biometricAuth.callAuthenticator();
    }

    @Override
    public void ChangeVisibilityOfFingerPrintImage(boolean isVisible) {
        if (isVisible) {
            fingerPrintImageView.setVisibility(View.VISIBLE);
        } else {
            fingerPrintImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the text fires both text watchers: the first field, now empty, hides the bad-PIN
     * label, and the re-entry field, with length 0, disables the action button.
     */
    @Override
    public void ClearEnterAndReEnterFieldsAndSetFocusToEnterField() {
        mEnterPinEditText.setText("");
        mReEnterPinEditText.setText("");
        mEnterPinEditText.requestFocus();
    }

    /**
     * Focus moves before the text is cleared, and clearing then triggers the re-entry watcher,
     * which disables the action button.
     */
    @Override
    public void ClearPinReEntryEditTextFieldAndSetFocus() {
        mReEnterPinEditText.requestFocus();
        mReEnterPinEditText.setText("");
    }

    /**
     * Pairs the disabled flag with the grey text, grey arrow and disabled background, so
     * SetActionButtonEnabled can switch the whole look in one call.
     */
    public void DisableNextButton() {
        getStartedButton.setEnabled(false);
        getStartedButton.setTextColor(dsmActivity.getColor(R.color.old_lavender));
        getStartedButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_gray, 0);
        getStartedButton.setBackground(ContextCompat.getDrawable(dsmActivity, R.drawable.bg_btn_disabled));
    }

    @Override
    public void DisableReEntryField() {
        mReEnterPinEditText.setEnabled(false);
    }

    /**
     * Restores the white text and arrow and tints the onboarding background with the theme's
     * primaryButtonColor.
     */
    public void EnableNextButton() {
        getStartedButton.setEnabled(true);
        getStartedButton.setTextColor(dsmActivity.getColor(R.color.white));
        getStartedButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_white, 0);
        getStartedButton.setBackground(UIUtils.applyThemedTint("primaryButtonColor",(ContextCompat.getDrawable(dsmActivity, R.drawable.global_onboarding_button_background_drawable))));
    }

    /**
     * Keeps the fingerprint image visibility in step with the switch; setChecked fires
     * onTouchIdSwitchChanged when the state changes.
     */
    @Override
    public void EnableOrDisableFingerPrintTouchIdSwitch(boolean isSwitchChecked) {
        enableTouchIdSwitch.setChecked(isSwitchChecked);
        fingerPrintImageView.setVisibility(isSwitchChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void EnableReEntryField() {
        mReEnterPinEditText.setEnabled(true);
    }

    /**
     * Logs the analytics event first in every case, then hands the match to the controller only
     * for launch mode 5 (application launch) or 9 (upgrade); any other mode just logs. It also
     * does nothing further once the controller or its view is gone.
     */
    public void FingerPrintSuccess() {
        logFingerPrintEnabledEvent();
        if (controller != null && controller.GetView() != null) {
            if (launchMode == 5) {
                controller.OnPinsMatchInApplicationLaunch();
            } else if (launchMode == 9) {
                controller.OnPinsMatchInAppUpgrade();
            }
        }
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideBadPinLabel() {
        badPinTextView.setVisibility(View.GONE);
    }

    @Override
    public void HideForgotPinLabel() {
        forgotPinTextView.setVisibility(View.GONE);
    }

    @Override
    public void HidePinMismatchErrorMessage() {
        pinMismatchErrorTextView.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless the host is a PinEntryActivity, since only that activity owns the
     * overlay.
     */
    @Override
    public void HideProgressOverLay() {
        if (getActivity() instanceof PinEntryActivity) {
            ((PinEntryActivity) getActivity()).HideProgressoverlay();
        }
    }

    /**
     * Collapses the screen to a single PIN field; the toolbar restyle and status-bar colour apply
     * only to the standard layout, where the toolbar exists.
     */
    @Override
    public void HideReEntryLabel_Field_And_Dividers() {
        mReEnterPinEditText.setVisibility(View.GONE);
        mReEnterPinTextView.setVisibility(View.GONE);
        badPinTextView.setVisibility(View.GONE);
        if (!isMentalWellBeingLaunch()) {
            toolbar.hideProgressBar();
            toolbar.hideSupportNavBarImageView();
            toolbar.setHeaderBackGround(getResources().getColor(R.color.global_extended_navbar_background_color, null));
            toolbar.setToolbarTitle(getResources().getString(R.string.pininput_label_ENTERPIN));
            toolbar.setToolbarTitleColor(UIUtils.getThemeColorInInt(dsmActivity, "primaryTextColor", R.attr.primaryTextColor));
            changeStatusBarColor();
        }
    }

    /**
     * Clearing focus first stops the field from reopening the keyboard. The window token comes
     * from the fragment's root, so this needs the view to still be attached.
     */
    @Override
    public void HideVirutalKeyboard() {
        mEnterPinEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public boolean IsEnableTouchIdChecked() {
        return enableTouchIdSwitch.isChecked();
    }

    /**
     * Looks up HomeController by name and casts its view to HomeActivity; application type 6 gets
     * the star login view and any other type the plain login view. It does nothing if no
     * HomeController is registered.
     */
    @Override
    public void NavigateToDppLoginView() {
        HomeController controller = (HomeController) application.getController("HomeController");
        if(controller != null){
            HomeActivity homeActivity = (HomeActivity) controller.GetView();
            INavigationBar navigationBar = homeActivity.GetNavigationBar();
            if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6){
                navigationBar.ShowDppStarLoginView();
            }
            else{
                navigationBar.ShowLoginView();
            }
        }
    }

    /**
     * When either the BaseController or its navigation bar is missing, both fallbacks finish the
     * host and open WelcomeActivity instead.
     */
    @Override
    public void NavigateToLoginView() {
        BaseController baseController = (BaseController) application.getController("BaseController");
        if (baseController != null) {
            HomeActivity homeActivity = (HomeActivity) baseController.GetView();
            INavigationBar navigationBar = homeActivity.GetNavigationBar();
            if (navigationBar != null) {
                if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6){
                    navigationBar.ShowDppStarLoginView();
                }
                else{
                    navigationBar.ShowLoginView();
                }
            } else {
                getActivity().finish();
                Intent loginIntent = new Intent(getActivity(), WelcomeActivity.class);
                startActivity(loginIntent);
            }
        } else {
            getActivity().finish();
            Intent loginIntent = new Intent(getActivity(), WelcomeActivity.class);
            startActivity(loginIntent);
        }
    }

    /**
     * Called from onDestroyView. It removes the controller under the same simple-class-name key
     * that loadController registered, nulls the field and view references, dismisses any held
     * dialog, and unbinds the view tree. Posted callbacks that run afterwards find these
     * references null.
     */
    @Override
    public void OnDestroy() {
        mEnterPinTextView = null;
        mEnterPinEditText = null;
        mReEnterPinTextView = null;
        mReEnterPinEditText = null;
        pinMismatchErrorTextView = null;
        application.removeController(PinInputController.class.getSimpleName());
        application = null;
        controller = null;
        handler = null;
        biometricAuth = null;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        ViewUtils.UnbindReferences(getView());
    }

    @Override
    public void SetActionButtonEnabled(boolean shouldEnable) {
        if (shouldEnable) {
            EnableNextButton();
        } else {
            DisableNextButton();
        }
    }

    /**
     * Hides the divider line whatever the state; outside the alternate layout the info views,
     * corner view and toolbar follow the state.
     */
    @Override
    public void SetActionButtonVisibility(boolean state) {
        getStartedButton.setVisibility(state ? View.VISIBLE : View.GONE);
        View dividerLine = fragmentView.findViewById(R.id.divider_line);
        dividerLine.setVisibility(View.GONE);
        if (!isMentalWellBeingLaunch()) {
            setInfoViewsVisibility(state);
        }
    }

    /**
     * Outside the alternate layout it whitens the corner view, hides the info text and retitles
     * the toolbar; the touch ID row is hidden in both layouts.
     */
    @Override
    public void SetChangePinEntryView() {
        if (!isMentalWellBeingLaunch()) {
            dummyCornerCurveView.setBackgroundColor(dsmActivity.getColor(R.color.white));
            infoTextLayout.setVisibility(View.GONE);
            toolbar.setToolbarTitle(dsmActivity.getString(R.string.pininput_label_CHANGEPIN));
        }
        touchIdLayout.setVisibility(View.GONE);
    }

    @Override
    public void SetEnterPinLabel(String text) {
        mEnterPinTextView.setText(text);
    }

    /**
     * The underline span covers the whole text, for example indices 0 to 10 for a 10-character
     * label.
     */
    @Override
    public void SetForgotPinLabel(String text) {
        SpannableString str = new SpannableString(text);
        str.setSpan(new UnderlineSpan(), 0, str.length(), 0);
        forgotPinTextView.setText(str);
    }

    /**
     * The keyboard is hidden before the message is announced. The 500 ms delay lets the visibility
     * change settle before the screen reader speaks. new Handler() binds to the calling thread's
     * looper, so this must be called on a looper thread such as the UI thread.
     */
    @Override
    public void SetPinMismatchErrorMessage(String message) {
        pinMismatchErrorTextView.setText(message);
        pinMismatchErrorTextView.setVisibility(View.VISIBLE);
        ViewUtils.hideVirturalKeyboard(mEnterPinEditText);
        if (AccessibilityHandler.isAccessibilityEnabled(getContext())) {
            new Handler().postDelayed(() -> this.announceErrorMessage(message), 500);
        }
    }

    @Override
    public void SetReEnterPinLabel(String text) {
        mReEnterPinTextView.setText(text);
    }

    /**
     * Unregisters and drops the controller before leaving, then starts the success screen with the
     * launchMode parameter, which shadows the field, and finishes the host.
     */
    @Override
    public void ShowActivationSuccessfulView(int launchMode) {
        application.removeController(PinInputController.class.getSimpleName());
        controller = null;
        Intent activationSuccessfulIntent = new Intent(getActivity(), ActivationSuccessfulActivity.class);
        activationSuccessfulIntent.putExtra("INT_EXTRA_LAUNCHMODE", launchMode);
        activationSuccessfulIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        startActivity(activationSuccessfulIntent);
        getActivity().finish();
    }

    @Override
    public void ShowBadPinLabel(String text) {
        badPinTextView.setText(text);
        badPinTextView.setVisibility(View.VISIBLE);
    }

    /**
     * The cast needs the concrete DialogAttributes type, because it is put into the intent as that
     * type. CLEAR_TOP together with SINGLE_TOP reuses an existing dialog activity on the task
     * instead of stacking a new one, and the host is then finished.
     */
    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes) {
        application.removeController(PinInputController.class.getSimpleName());
        controller = null;
        DialogAttributes attributes = (DialogAttributes) dialogAttributes;
        Intent errorIntent = new Intent(getActivity(), AuthenticationFailureDialog.class);
        errorIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        errorIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        errorIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        errorIntent.putExtra("DialogAttributes", attributes);
        startActivity(errorIntent);
        getActivity().finish();
    }

    /**
     * Single-button dialog that uses the first option title and routes OK to the logout handler.
     */
    @Override
    public void ShowErrorOnSwitchingPopupDialog(IDialogAttributes dialogAttributes) {
        CustomInfoDialog dialog = new CustomInfoDialog(dsmActivity);
        dialog.showInfoDialog(dialogAttributes.getTitle(), dialogAttributes.getMessage(),
                dialogAttributes.getLogoImageName(), dialogAttributes.getOptionButtonTitles().GetItem(0)
        );
        dialog.setOkButtonClickCallback(this::onSwitchingCombinationLogoutClick);
    }

    /**
     * Continues only when a prompt was built, the user has not cancelled it, and the launch mode
     * is 5 or 9.
     */
    public void ShowFingerPrintDialog() {
        if (biometricPromptInitialized && !biometricCancelled) {
            if (launchMode == 5 || launchMode == 9) {
                resumeFingerPrintFlow();
            }
        }
    }

    private void resumeFingerPrintFlow() {
    }

    @Override
    public void ShowForgotPinLabel() {
        forgotPinTextView.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog cannot be cancelled, so only its buttons close it. Option title 1 labels the
     * positive (call) button and title 0 the negative (cancel) button.
     */
    @Override
    public void ShowHelpInfoDialog(IDialogAttributes dialogAttributes) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(dsmActivity);
        dialog.setTitle(dialogAttributes.getTitle());
        dialog.setMessage(dialogAttributes.getMessage());
        dialog.setCancelable(false);

        String activateNow = dialogAttributes.getOptionButtonTitles().GetItem(1);
        String buttonTitleCancel = dialogAttributes.getOptionButtonTitles().GetItem(0);

        dialog.setPositiveButton(activateNow, this::onCallButtonClicked);
        dialog.setNegativeButton(buttonTitleCancel, this::onNeedHelpCancelClicked);

        AlertDialog alert = dialog.create();
        alert.show();

        // Tint the dialog buttons with the theme color
        Button buttonPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        Button buttonNegative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        int textColor = UIUtils.getThemeColorInInt(requireContext(), "primaryThemeColor", R.attr.primaryThemeColor);

        if (buttonPositive != null) {
            buttonPositive.setTextColor(textColor);
        }
        if (buttonNegative != null) {
            buttonNegative.setTextColor(textColor);
        }
    }

    /**
     * Reads the launch mode from the host intent again instead of using the field; mode 5 adds the
     * SQL-check flag as false. Both controllers are removed after the host finishes, so neither
     * outlives the screen.
     */
    @Override
    public void ShowHomeView() {
        ViewUtils.hideVirturalKeyboard(mEnterPinEditText);
        Intent homeIntent = new Intent(getActivity(), HomeActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (getActivity().getIntent().getIntExtra(INT_EXTRA_LAUNCHMODE, 0) == 5) {
            homeIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        }
        startActivity(homeIntent);
        getActivity().finish();
        application.removeController("PinEntryController");
        application.removeController(PinInputController.class.getSimpleName());
    }

    /**
     * application.removeAll clears every registered controller before LoadingActivity receives the
     * launch mode and the message.
     */
    @Override
    public void ShowLoadingView(int launchMode, String message) {
        ViewUtils.hideVirturalKeyboard(mEnterPinEditText);
        application.removeAll();
        Intent loadingIntent = new Intent(getActivity(), LoadingActivity.class);
        loadingIntent.putExtra("INTENT_EXTRA_INTEGER_LAUNCHMODE", launchMode);
        loadingIntent.putExtra("INTENT_EXTRA_STRING_LOADINGMESSAGE", message);
        startActivity(loadingIntent);
        getActivity().finish();
    }

    /**
     * Unregisters this controller, then clears all the others before opening WelcomeActivity;
     * launch mode 5 from the host intent turns off the SQL check there.
     */
    @Override
    public void ShowLoginView() {
        application.removeController(PinInputController.class.getSimpleName());
        controller = null;
        application.removeAll();
        int launchMode = getActivity().getIntent().getIntExtra(INT_EXTRA_LAUNCHMODE, 0);
        Intent loginIntent = new Intent(getActivity(), WelcomeActivity.class);
        if (launchMode == 5) {
            loginIntent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        }
        startActivity(loginIntent);
        getActivity().finish();
    }

    /**
     * The cast requires the attributes to be Parcelable. Request code 2 sends the result to
     * onActivityResult, which calls the max-attempts handler whatever the result code.
     */
    @Override
    public void ShowMaximumWrongPinAttemptsDialog(IDialogAttributes dialogAttributes) {
        ViewUtils.hideVirturalKeyboard(mEnterPinEditText);
        Intent dialog = new Intent(getActivity(), PopUpDialog.class);
        dialog.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        dialog.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        startActivityForResult(dialog, 2);
    }
    /**
     * Single-button dialog whose OK goes to onNotEligibleOkClicked.
     */
    @Override
    public void ShowOptumNotEligibleErrorPopUp(IDialogAttributes dialogAttributes) {
        CustomInfoDialog dialog = new CustomInfoDialog(dsmActivity);
        dialog.showInfoDialog(dialogAttributes.getTitle(), dialogAttributes.getMessage(),
                dialogAttributes.getLogoImageName(), dialogAttributes.getOptionButtonTitles().GetItem(0)
        );
        dialog.setOkButtonClickCallback(this::onNotEligibleOkClicked);
    }


    /**
     * Single-button dialog whose OK asks the controller to clear the PIN.
     */
    @Override
    public void ShowOptumServerDownErrorPopUp(IDialogAttributes dialogAttributes) {
        CustomInfoDialog dialog = new CustomInfoDialog(dsmActivity);
        dialog.showInfoDialog(dialogAttributes.getTitle(), dialogAttributes.getMessage(),
                dialogAttributes.getLogoImageName(), dialogAttributes.getOptionButtonTitles().GetItem(0)
        );
        dialog.setOkButtonClickCallback(this::onOptumServerErrorOkClicked);
    }

    /**
     * Returns early when the activity is missing, finishing or destroyed, so no dialog is attached
     * to a window that is going away. The first button re-enters the PIN and the underlined second
     * button starts the forgot-PIN path.
     */
    @Override
    public void ShowPinMismatchErrorDialog(IDialogAttributes dialogAttributes) {
        if (dsmActivity == null || dsmActivity.isFinishing() || dsmActivity.isDestroyed()) {
            return;
        }
        ViewUtils.hideVirturalKeyboard(mEnterPinEditText);

        CustomInfoDialog dialog = new CustomInfoDialog(dsmActivity);
        dialog.showInfoDialogWithSecondButtonTextUnderLined(dialogAttributes.getTitle(), dialogAttributes.getMessage(),
                dialogAttributes.getLogoImageName(), dialogAttributes.getOptionButtonTitles().GetItem(0),
                dialogAttributes.getOptionButtonTitles().GetItem(1)
        );

        dialog.setOkButtonClickCallback(new CustomInfoDialog.OnEventListener() {
            @Override
            public void onOkButtonClick() {
                controller.OnPinMismatchErrorDialogReEnterPinButtonClick();
            }
        });
        dialog.setCancelButtonClickCallback(new CustomInfoDialog.OnCancelEventListener() {

            @Override
            public void onCancelButtonClick() {
                controller.OnPinMismatchErrorDialogForgotPinButtonClick();
            }
        });
    }

    @Override
    public void ShowProgressOverLay(String message) {
        if (getActivity() instanceof PinEntryActivity) {
            ((PinEntryActivity) getActivity()).ShowProgressoverlay(message);
        }
    }

    @Override
    public void ShowReEntryLabel_Field_And_Dividers() {
        mReEnterPinEditText.setVisibility(View.VISIBLE);
        mReEnterPinTextView.setVisibility(View.VISIBLE);
        if (!isMentalWellBeingLaunch()) {
            View dividerLine = fragmentView.findViewById(R.id.divider_line);
            dividerLine.setVisibility(View.VISIBLE);
            setInfoViewsVisibility(true);
        }
    }

    /**
     * Has the same lifecycle guard as the mismatch dialog; its single OK button goes to the
     * controller's change-PIN-done handler.
     */
    @Override
    public void ShowSettingsChangePinDoneDialog(IDialogAttributes dialogAttributes) {
        if (dsmActivity == null || dsmActivity.isFinishing() || dsmActivity.isDestroyed()) {
            return;
        }
        CustomInfoDialog dialog = new CustomInfoDialog(dsmActivity);
        dialog.showInfoDialogDescriptionCenterAligned(dialogAttributes.getTitle(), dialogAttributes.getMessage(),
                dialogAttributes.getLogoImageName(), dialogAttributes.getOptionButtonTitles().GetItem(0)
        );

        dialog.setOkButtonClickCallback(new CustomInfoDialog.OnEventListener() {

            @Override
            public void onOkButtonClick() {
                controller.OnSettingsChangePinDoneDialogOkButtonClick();
            }
        });
    }

    /**
     * Finishing the host returns the user to whatever screen lies beneath it.
     */
    @Override
    public void ShowSettingsView() {
        getActivity().finish();
    }

    /**
     * Hides the sign-up label and the back button.
     */
    @Override
    public void ShowSignUpSuccessfulLabel() {
        signUpLabelTextView.setVisibility(View.GONE);
        mBackButton.setVisibility(View.GONE);
    }

    /**
     * Focuses the first PIN field before asking for the keyboard, so the keys go there.
     */
    @Override
    public void ShowVirutalKeyboard() {
        mEnterPinEditText.requestFocus();
        ViewUtils.showVirturalKeyboard(this.getActivity());
    }

    private void finishActivity() {
        dsmActivity.finish();
    }

    private void onPhoneIconClicked() {
        controller.OnPhoneIconClick();
    }

    /**
     * Matches View.OnClickListener so it can be used as a method reference in initViews.
     */
    private void onGetStartedClicked(View view) {
        controller.OnGetStartedButtonClicked();
    }

    /**
     * Logs out of the Auth0 session first; the controller hears about the forgot-PIN tap only once
     * that logout succeeds.
     */
    private void onForgotPinClicked(View view) {
        logoutAuth0();
    }

    /**
     * Runs after a 220 ms delay; the keyboard is hidden before the prompt appears, and the prompt
     * is skipped if biometricAuth was never built or was cleared.
     */
    private void authenticateAfterKeyboardHidden() {
        ViewUtils.hideVirturalKeyboard(mEnterPinEditText);
        if (biometricAuth != null) {
            biometricAuth.callAuthenticator();
        }
    }

    /**
     * The controller is told first, then focus is dropped and the prompt waits 220 ms for the
     * keyboard to go away.
     */
    private void onFingerPrintImageClicked(View view) {
        controller.OnFingerPrintEnabled();
        mEnterPinEditText.clearFocus();
        mEnterPinEditText.postDelayed(this::authenticateAfterKeyboardHidden, 220);
    }

    /**
     * Checking the switch starts the fingerprint flow after the same 220 ms keyboard delay.
     * Unchecking tells the controller, resets the accessibility text, and, if a prompt exists,
     * marks it cancelled and cancels it so onResume and ShowFingerPrintDialog do not bring it
     * back. Every launch mode except 1 then hides the image and reopens the keyboard.
     */
    private void onTouchIdSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mEnterPinEditText.clearFocus();
            mEnterPinEditText.postDelayed(() -> startFingerPrintFlow(isChecked), 220);
        } else {
            try {
                controller.OnEnableFingerPrintSwitchChanged(false);
                AccessibilityHandler.setAccessibilityTextForView(enableTouchIdSwitch, LogbookUtils.GetString("login_view_disable_Touch_ID"));
                if (biometricAuth != null) {
                    biometricCancelled = true;
                    fingerPrintImageView.setVisibility(View.GONE);
                    biometricAuth.cancel();
                }
                if (launchMode != 1) {
                    fingerPrintImageView.setVisibility(View.GONE);
                    ShowVirutalKeyboard();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Clears the cancelled flag so resume logic may show the prompt again. The controller is asked
     * to show the dialog before the switch change is recorded.
     */
    private void startFingerPrintFlow(boolean isChecked) {
        try {
            biometricCancelled = false;
            fingerPrintImageView.setVisibility(View.VISIBLE);
            ViewUtils.hideVirturalKeyboard(mEnterPinEditText);
            controller.ShowFingerPrintDialog(isChecked);
            controller.OnEnableFingerPrintSwitchChanged(true);
        } catch (Exception ex) {
        }
    }

    /**
     * Needs controller and launchMode to be set already, and fragmentView to be assigned, because
     * the info and corner views are looked up through it. The toolbar is configured only for the
     * standard layout. OnViewLoaded is called last, after every view and listener is in place, so
     * the controller can push its initial state into them.
     */
    private void initViews(View view) {
        StatusBarUtils.applyStatusBarColor(dsmActivity.getWindow(), ContextCompat.getColor(dsmActivity, R.color.primary_background_color));
        IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        int applicationType = platformFactory.GetApplicationType();

        mViewForItself = view.findViewById(R.id.pininput_relativelayout_for_itself);

        if (!isMentalWellBeingLaunch()) {
            toolbar = view.findViewById(R.id.custom_toolbar_with_progress_view);
            toolbar.setSupportNavBarClickCallback(this::onPhoneIconClicked);
            toolbar.setBackButtonClickCallback(this::finishActivity);
            toolbar.setToolbarTitle(getString(R.string.pininput_label_PIN_SETUP));
            toolbar.setProgressValue(100);
            toolbar.hideProgressBar();
            toolbar.hideSupportNavBarImageView();
        }
        mEnterPinTextView = view.findViewById(R.id.pininput_textview_for_enterpinlabel);
        mEnterPinEditText = view.findViewById(R.id.pininput_edittext_for_enterpin);
        mEnterPinEditText.setTextSize(10);
        mReEnterPinTextView = view.findViewById(R.id.pininput_textview_for_reenterpinlabel);
        mReEnterPinEditText = view.findViewById(R.id.pininput_edittext_for_reenterpin);
        mReEnterPinEditText.setTextSize(10);
        badPinTextView = view.findViewById(R.id.pininput_textview_for_badpinlabel);
        pinMismatchErrorTextView = view.findViewById(R.id.pininput_textview_for_pinentryerrorlabel);

        View header_relativelayout = view.findViewById(R.id.header_view);

        signUpLabelTextView = view.findViewById(R.id.pininput_textview_for_signup_label);

        mBackButton = view.findViewById(R.id.navigationbar_button_for_backbutton);
        mBackButton.setVisibility(View.GONE);

        infoTextLayout = fragmentView.findViewById(R.id.info_text_layout);
        dummyCornerCurveView = fragmentView.findViewById(R.id.dummy_view_for_corner_curve);

        // For launch mode 6 the alternate layout is used only with the mental well-being type, so
        // in this branch the toolbar has been assigned and showBackButton is reachable.
        if (launchMode == 6 && !AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            mBackButton.setVisibility(View.VISIBLE);
            toolbar.showBackButton();
        }

        handler = new Handler();

        getStartedButton = view.findViewById(R.id.get_started_button);
        // Application type 7 without the mental well-being type hides the header.
        if (applicationType == 7 && !AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            header_relativelayout.setVisibility(View.GONE);
        }
        getStartedButton.setOnClickListener(this::onGetStartedClicked);

        // Each non-empty, letter-free text is forwarded, not only full PINs: typing "1" calls
        // OnEnterPinStart, then disables the button and passes "1"; "12" disables the button and
        // passes "12"; "1234" keeps the button state and passes "1234". Text with any letter, such
        // as "12a", is not forwarded. Emptying the field hides the bad-PIN label.
        mEnterPinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEnterPinEditText.getText().length() != 0) {
                    if (s.length() == 1) {
                        controller.OnEnterPinStart();
                    }
                    if (s.length() != 4) {
                        SetActionButtonEnabled(false);
                    }
                    String enteredKey = s.toString();
                    boolean hasLetter = enteredKey.matches(".*[a-zA-Z]+.*");

                    if (!hasLetter) {
                        controller.OnEnterPinComplete(enteredKey);
                    }
                } else {
                    badPinTextView.setVisibility(View.GONE);
                }
            }
        });

        // Only exactly four characters trigger the check; any other length disables the action
        // button. The Editable is live, so the text passed 120 ms later is whatever the field
        // holds at that moment.
        mReEnterPinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 4) {
                    handler.postDelayed(() -> verifyReEnteredPin(editable), 120);
                } else {
                    SetActionButtonEnabled(false);
                }
            }

            // Hides the keyboard first, and skips the controller call if the screen has already
            // released it.
            private void verifyReEnteredPin(Editable editable) {
                ViewUtils.hideVirturalKeyboard(mReEnterPinEditText);
                if (controller != null) {
                    controller.OnReEnterInputPinCompleted(editable.toString());
                }
            }
        });

        // Routes the first field's IME actions to onEditorAction.
        mEnterPinEditText.setOnEditorActionListener(this);

        fingerPrintImageView = view.findViewById(R.id.pininput_fragment_view_fingerprint_imageview);

        forgotPinTextView = view.findViewById(R.id.pininput_textView_for_forgotpin);
        forgotPinTextView.setOnClickListener(this::onForgotPinClicked);
        fingerPrintImageView.setOnClickListener(this::onFingerPrintImageClicked);
        touchIdLayout = view.findViewById(R.id.pininput_fragment_touch_id_layout);
        enableTouchIdSwitch = view.findViewById(R.id.pininput_fragment_enable_touch_id_switch);
        // Ties each label to its field so screen readers read the label with the field.
        mEnterPinTextView.setLabelFor(mEnterPinEditText.getId());
        mReEnterPinTextView.setLabelFor(mReEnterPinEditText.getId());
        AccessibilityHandler.setAccessibilityTextForView(fingerPrintImageView, LogbookUtils.GetString("login_view_Enable_Touch_ID"));
        AccessibilityHandler.setAccessibilityTextForView(enableTouchIdSwitch, LogbookUtils.GetString("login_view_Enable_Touch_ID"));
        // The listener is attached after the views are set up, so only switch changes made from
        // here on reach onTouchIdSwitchChanged.
        enableTouchIdSwitch.setOnCheckedChangeListener(this::onTouchIdSwitchChanged);
        controller.OnViewLoaded();
    }

    /**
     * Casts the host to DsmActivity to reach its analytics instance, logs Login_TouchID_View with
     * action auto and label PIN_Entry, and also records the fingerprint-enabled login event.
     */
    private void logFingerPrintEnabledEvent() {
        Bundle params = new Bundle();
        params.putString("action", "auto");
        params.putString("label", "PIN_Entry");
        ((DsmActivity) getActivity()).getAnalyticsInstance().logEvent("Login_TouchID_View", params);
        AnalyticsUtil.logLoginFingerprintEnabled();
    }

    /**
     * Ends the Auth0 web session; on failure nothing happens. On success the stored credentials
     * are cleared, and the forgot-PIN flow starts only if the controller is not being destroyed.
     */
    private void logoutAuth0() {
        WebAuthProvider.logout(application.getAuth0Account())
                .withScheme("com.example.android.healthapp")
                .start(requireActivity(), new Callback<Void, AuthenticationException>() {
                    @Override
                    public void onFailure(@NonNull AuthenticationException e) {
                    }

                    @Override
                    public void onSuccess(@Nullable Void unused) {
                        application.GetAuth0CredentialsManager().clearCredentials();
                        if (!controller.IsDestroying()) {
                            controller.OnForgotPinClicked();
                        }
                    }
                });
    }

    /**
     * Gives the status bar the navigation-bar colour when the screen collapses to single-field
     * entry.
     */
    private void changeStatusBarColor() {
        StatusBarUtils.applyStatusBarColor(dsmActivity.getWindow(), ContextCompat.getColor(dsmActivity, R.color.global_navigation_bar_background_color));
    }

    /**
     * Reads the launch mode, defaulting to 0 when no extra is present, and registers the
     * controller under its simple class name, the key every removal in this class uses.
     */
    private void loadController() {
        launchMode = getActivity().getIntent().getIntExtra(INT_EXTRA_LAUNCHMODE, 0);
        controller = new PinInputController(this, launchMode);
        application.registerController(PinInputController.class.getSimpleName(), controller);
    }


    /**
     * Request code 1 maps RESULT_OK to re-entering the PIN and RESULT_CANCELED to the forgot-PIN
     * path; code 2 always acknowledges max attempts; code 5 acknowledges a completed PIN change.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    controller.OnPinMismatchErrorDialogReEnterPinButtonClick();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    controller.OnPinMismatchErrorDialogForgotPinButtonClick();
                }
                break;
            case 2:
                controller.OnMaximumWrongPinAttemptsDialogOkButtonClick();
                break;
            case 5:
                controller.OnSettingsChangePinDoneDialogOkButtonClick();
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Hides the soft keyboard whether a hardware keyboard was attached or removed; any other state
     * is left alone.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.hardKeyboardHidden) {
            case Configuration.HARDKEYBOARDHIDDEN_NO:
                if (mEnterPinEditText != null) {
                    ViewUtils.hideVirturalKeyboard(mEnterPinEditText);
                }
                break;

            case Configuration.HARDKEYBOARDHIDDEN_YES:
                if (mEnterPinEditText != null) {
                    ViewUtils.hideVirturalKeyboard(mEnterPinEditText);
                }
                break;
        }
    }

    /**
     * Stores the activity and application before loadController, since the controller registration
     * needs the application and all later view setup needs the controller.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dsmActivity = (DsmActivity) getActivity();
        application = DsmApplication.getInstance();
        loadController();
    }

    /**
     * Uses the same three-part test as isMentalWellBeingLaunch to choose the alternate layout.
     * fragmentView is assigned before initViews because initViews looks views up through it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        int applicationType = platformFactory.GetApplicationType();

        if ((applicationType == 7 &&
                AppSupportResource.IsDiseaseTypeMentalWellBeing() &&
                launchMode == 6)) {
            fragmentView = inflater.inflate(R.layout.bh_pininput_fragment_view_v30, container, false);
        } else {
            fragmentView = inflater.inflate(R.layout.pininput_fragment_view_v30, container, false);
        }
        initViews(fragmentView);
        return fragmentView;
    }

    /**
     * OnDestroy runs before super, while getView() still returns the root that UnbindReferences
     * needs.
     */
    @Override
    public void onDestroyView() {
        OnDestroy();
        super.onDestroyView();
    }

    /**
     * Hides the keyboard on Next or on an Enter key with no action, and returns false so the
     * field's default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_NULL) {
            ViewUtils.hideVirturalKeyboard(mEnterPinEditText);
        }
        return false;
    }

    /**
     * Takes the same gate as ShowFingerPrintDialog, and additionally requires a PinEntryActivity
     * host.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (biometricPromptInitialized && !biometricCancelled) {
            if ((launchMode == 5 || launchMode == 9) &&
                    (getActivity() instanceof PinEntryActivity)) {
                resumeFingerPrintFlow();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds an AES/CBC/PKCS7 cipher and initialises it for encryption with the key stored under
     * KEY_ALIAS. An InvalidKeyException, which includes a key permanently invalidated by biometric
     * changes, returns false; every other failure is rethrown as a RuntimeException.
     */
    public boolean cipherInit() {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }
        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Creates the AES key in the Android Keystore for encryption and decryption with CBC and
     * PKCS7, and requires user authentication before each use. A failure to get the keystore
     * instance is only printed, while failures from the generator or from key creation are
     * rethrown as RuntimeException.
     */
    protected void generateKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }
        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }

        try {
            keyStore.load(null);
            keyGenerator.init(new
                    KeyGenParameterSpec.Builder(KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * Returns quietly once OnDestroy has cleared the field; otherwise it clears focus and hides
     * the keyboard 220 ms later.
     */
    public void hideKeyboard() {
        if(mEnterPinEditText == null){
            return;
        }
        mEnterPinEditText.clearFocus();
        mEnterPinEditText.postDelayed(this::hideKeyboardNow, 220);
    }

    private void hideKeyboardNow(){
        ViewUtils.hideVirturalKeyboard(mEnterPinEditText);
    }
}
