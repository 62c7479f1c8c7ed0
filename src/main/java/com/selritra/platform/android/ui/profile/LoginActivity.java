/*
 * Serves as the login screen and as the view half of a presenter pair with LoginController.
 * onCreate creates the controller and registers it with the application, then builds the layout,
 * wires the listeners and calls OnViewLoaded. From then on the controller drives the screen
 * through the ILoginView methods, while clicks, edits, focus changes, the back key and deep-link
 * intents are passed back to it. A text watcher per field tracks whether both fields hold text and
 * enables or disables the login button. Dialogs open as PopUpDialog activities, and some return
 * through result launchers to the controller. Successful paths finish this screen and start
 * LoadingActivity or WelcomeActivity, and OnDestroy unregisters the controller and drops every
 * view reference.
 */
package com.selritra.platform.android.ui.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.LoginController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.ILoginView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.LoadingActivity;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.CustomToolbarWithProgressView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.registration.RegistrationParentActivity;
import com.selritra.platform.android.ui.settings.BiometricManagerAndroidx;
import com.selritra.platform.android.util.CustomTypefaceSpan;
import com.selritra.platform.android.util.PDFDownloader;
import com.selritra.platform.android.util.UIUtils;

import java.util.Set;

/**
 * Login screen for the application
 */

public class LoginActivity extends DsmActivity implements View.OnClickListener, ILoginView, View.OnFocusChangeListener, TextView.OnEditorActionListener, PDFDownloader.ErrorCallback {

    /**
     * loadView reads the username, password and redirect keys from the launching intent. The
     * ShowLoadingView overloads write the username and password keys into the intent for
     * LoadingActivity.
     */
    public static final String INTENT_EXTRA_USERNAME = "INTENT_EXTRA_USERNAME";
    public static final String INTENT_EXTRA_PASSWORD = "INTENT_EXTRA_PASSWORD";
    public static final String INTENT_EXTRA_REDIRECT_URL = "INTENT_EXTRA_REDIRECT_URL";
    public static final String INTENT_EXTRA_LOGGEDIN_WITH_GOOGLE = "INTENT_EXTRA_LOGGEDIN_WITH_GOOGLE";

    /**
     * handleDeepLink looks for these query parameter names in an incoming URI. "error" is checked
     * before "registered", and the other three are read only when "registered" is present.
     */
    private static final String registeredParam = "registered";
    private static final String errorParam = "error";
    private static final String isLinkedParam = "islinked";
    private static final String ttkParam = "ttk";
    private static final String userParam = "user";

    /**
     * Username edit text field
     */
    private CustomInputView usernameInput;

    /**
     * Password edit text field
     */
    private CustomInputView passwordInput;

    /**
     * Login button, for calling login service
     */
    private Button loginButton;

    private LinearLayout googleLoginLayout;
    /**
     * The token overload of ShowLoadingView writes the login token under this key.
     */
    public static final String INTENT_EXTRA_TOKEN = "INTENT_EXTRA_TOKEN";
    public static final String INTENT_EXTRA_FIRST_NAME = "INTENT_EXTRA_FIRST_NAME";
    public static final String INTENT_EXTRA_LAST_NAME = "INTENT_EXTRA_LAST_NAME";
    public static final String INTENT_EXTRA_DOB = "INTENT_EXTRA_DOB";
    public static final String INTENT_EXTRA_EMAIL = "INTENT_EXTRA_EMAIL";
    public static final String INTENT_EXTRA_GENDER = "INTENT_EXTRA_GENDER";
    public static final String INTENT_EXTERNAL_SOURCE_ID = "INTENT_EXTERNAL_SOURCE_ID";
    private TextView googleLoginButton;
    private RelativeLayout touchIdLayout;
    private TextView forgotLabel;
    private TextView signUpLabel;
    private SwitchCompat touchIdSwitch;
    /**
     * InputTextWatcher sets these when its field holds at least one character, and loadView sets
     * them for prefilled intent values. The watcher enables the login button only when both are
     * true.
     */
    private boolean usernameFilled;
    private boolean passwordFilled;
    /**
     * Created in loadController before the view is built and set to null in OnDestroy. That is why
     * onBackPressed and notifyEditComplete check it before use.
     */
    private LoginController loginController;
    private TextView faqLabel;
    /**
     * Result launchers must be registered before the activity is created, so they are field
     * initialisers. This one notifies the controller when the invalid-username dialog returns,
     * whatever its result code.
     */
    ActivityResultLauncher<Intent> usernameErrorLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    loginController.OnInvalidUserNameDialogOkButtonClick();
                }
            });

    /**
     * Same as the username launcher, but it reports the return of the invalid-password dialog,
     * again whatever its result code.
     */
    ActivityResultLauncher<Intent> passwordErrorLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    loginController.OnInvalidPasswordDialogOkButtonClick();
                }
            });

    ActivityResultLauncher<Intent> registerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only a RESULT_OK return from the register dialog moves on to registration. A
                    // cancel or any other code leaves the user on this screen.
                    if (result.getResultCode() == RESULT_OK) {
                        loginController.NavigateToRegistration();
                    }
                }
            });

    @Override
    public void AuthenticateWithAppleAccount() {

    }

    /**
     * Open the dialer with the given number
     */

    @Override
    public void CallTheNumber(String intentExtraPatientServicesNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user,
        // so no call permission is needed. Uri.fromParts builds a tel URI with the number as its
        // scheme-specific part.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", intentExtraPatientServicesNumber, null)));
    }

    @Override
    public void ClearCookies() {
        // The sync manager instance is created before the cookie manager is used. Then every
        // cookie in the app's WebView cookie store is removed, not only those of one site.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

    }

    /**
     * Clear password field
     */

    public void ClearPasswordInput() {
        // Setting empty text fires InputTextWatcher, which clears passwordFilled, hides the
        // password tick and disables the login button.
        passwordInput.getInputView().setText("");
        loginButton.clearAnimation();
    }

    /**
     * Clear username field
     */

    public void ClearUserNameInput() {
        // Setting empty text fires InputTextWatcher, which clears usernameFilled, hides the
        // username tick and disables the login button.
        usernameInput.getInputView().setText("");
        loginButton.clearAnimation();
    }

    /**
     * Reset/Disable login button
     */

    public void DisableLoginButton() {
        // The disabled state is four settings together: not selected, disabled, not clickable and
        // the inactive text colour. EnableLoginButton reverses each of them.
        loginButton.setSelected(false);
        loginButton.setEnabled(false);
        loginButton.setClickable(false);
        loginButton.setTextColor(ContextCompat.getColor(this, R.color.global_inactive_button_text_color));
    }

    @Override
    public void ShowLoadingView(String message) {

    }

    /**
     * Enable/Display login button
     */

    public void EnableLoginButton() {
        loginButton.setSelected(true);
        loginButton.setEnabled(true);
        loginButton.setClickable(true);
        loginButton.setTextColor(this.getColor(R.color.global_onboarding_button_text_color));
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    public String GetPassword() {
        // Returns the text currently in the password field at call time, read through the custom
        // input view.
        return passwordInput.getInputFieldEnteredValue();
    }

    @Override
    public Presenter GetPresenter() {
        // The controller is this view's presenter, and this returns null once OnDestroy has run.
        return loginController;
    }

    public String GetUserName() {
        return usernameInput.getInputFieldEnteredValue();
    }


    /**
     * Hide FAQ label
     */

    public void HideFAQ() {
        faqLabel.setVisibility(View.GONE);
    }

    @Override
    public void HideLoadingView() {

    }

    /**
     * Hide Login with google label
     */

    public void HideLoginWithGoogleButton() {
        googleLoginLayout.setVisibility(View.GONE);
    }

    /**
     * Hide tick from password text box
     */

    public void HidePasswordTick() {
        passwordInput.getInputView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    public void HideSignInWithAppleView() {

    }

    /**
     * Hide tick from username text box
     **/

    public void HideUserNameTick() {
        usernameInput.getInputView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Return the state of the toggle switch that allows use of fingerprint
     */

    public boolean IsEnableTouchIdChecked() {
        // The switch is read at call time. It can be read whether or not ShowTouchIdView has made
        // its layout visible.
        return touchIdSwitch.isChecked();
    }

    public boolean IsTouchIdCompatiableWithDevice() {
        // Delegates to the shared biometric manager, which checks for hardware with this activity
        // as context.
        return isBiometricAvailable();
    }

    /**
     * Navigate to registration view
     */

    public void NavigateToRegistrationView() {
        startActivity(new Intent(getApplicationContext(), RegistrationParentActivity.class));
    }

    @Override
    public void OnDestroy() {

        // Returns early when the application reference is already gone. The last step below clears
        // that reference, so a second call does nothing.
        if (mDsmApplication == null) {
            return;
        }

        // The key must match the one used in loadController, or the controller would stay
        // registered after this screen is gone.
        mDsmApplication.removeController("LoginController");

        // Dropping the view and controller references lets them be collected even if something
        // still holds this activity. Any callback that runs later will see these fields as null.
        usernameInput = null;
        passwordInput = null;
        loginButton = null;
        loginController = null;
        googleLoginLayout = null;
        googleLoginButton = null;
        touchIdLayout = null;
        forgotLabel = null;
        faqLabel = null;
        signUpLabel = null;
        touchIdSwitch = null;
        mDsmApplication = null;

    }

    @Override
    public void ParseJsonStringNavigateToRegistration(String userName, String email, boolean isRedRose, int formId) {

    }

    @Override
    public void SetCopyrightContentLabel(String content) {

    }

    public void SetFAQLabel(String text) {
    }

    /**
     * Set forgot password clickable link content
     */

    public void SetForgotPassword(String message, int startPosition, int endPosition) {
        // LinkMovementMethod routes taps on the text to ClickableSpan objects. Without it, the
        // link range would look like a link but not respond to taps.
        forgotLabel.setMovementMethod(LinkMovementMethod.getInstance());
        // Each span covers from startPosition up to but not including endPosition. Both must lie
        // within the message, or setSpan throws IndexOutOfBoundsException.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(this, R.style.ActiveTextStyle);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                ds.setUnderlineText(true);

            }
        };

        // The typeface, clickable and appearance spans share one range. The link text therefore
        // gets its font, its underline (from updateDrawState) and its style together.
        spannableStringBuilder.setSpan(new CustomTypefaceSpan(TypefaceCache.get(this.getAssets(), 6)), startPosition, endPosition, 0);
        spannableStringBuilder.setSpan(clickableSpan2, startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(textAppearanceSpan, startPosition, endPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        forgotLabel.setText(spannableStringBuilder);

    }

    /**
     * Set forgot password label
     */

    public void SetForgotUsernamePassword(String message, int usernameStartPosition, int usernameEndPosition, int passwordStartPosition, int passwordEndPosition) {
        // Makes the label visible, then builds two separate link ranges in one message: one over
        // the username part and one over the password part.
        forgotLabel.setVisibility(View.VISIBLE);
        forgotLabel.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        // A span object can be attached at only one range in a Spannable; setting it again would
        // move it. Each link therefore gets its own colour span and its own clickable span.
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(UIUtils.getThemeColorInInt(this, "activeTextColor", R.attr.activeTextColor));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(UIUtils.getThemeColorInInt(this, "activeTextColor", R.attr.activeTextColor));

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {

                textPaint.setUnderlineText(true);

            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                ds.setUnderlineText(true);

            }
        };

        spannableStringBuilder.setSpan(new CustomTypefaceSpan(TypefaceCache.get(this.getAssets(), 6)), usernameStartPosition, usernameEndPosition, 0);

        spannableStringBuilder.setSpan(new CustomTypefaceSpan(TypefaceCache.get(this.getAssets(), 6)), passwordStartPosition, passwordEndPosition, 0);

        spannableStringBuilder.setSpan(clickableSpan1, usernameStartPosition, usernameEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, passwordStartPosition, passwordEndPosition - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(foregroundColorSpan1, usernameStartPosition, usernameEndPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan2, passwordStartPosition, passwordEndPosition - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        forgotLabel.setText(spannableStringBuilder);
    }

    @Override
    public void SetHeaderLogo() {

    }

    /**
     * Instantiate login button label
     */

    public void SetLoginButtonLabel(String message) {
        loginButton.setText(message);
    }

    /**
     * Instantiate password label
     */

    public void SetPasswordLabel(String message) {
        // The text is set as the hint, not as field content, so it does not count toward
        // passwordFilled.
        passwordInput.setInputFieldHint(message);
    }

    /**
     * Set SignUp label
     */

    public void SetSignUpLabel(String message, int startPosition, int endPosition) {
        signUpLabel.setMovementMethod(LinkMovementMethod.getInstance());
        // For example, message "Need an account? Sign up" with start 17 and end 24 styles,
        // underlines and links exactly "Sign up", since the first 17 characters are "Need an
        // account? ".
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UIUtils.getThemeColorInInt(this, "activeTextColor", R.attr.activeTextColor));

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the link hands control to the controller, which decides what to show
                // next.
                loginController.OnSignUpLinkClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                ds.setUnderlineText(true);

            }
        };

        spannableStringBuilder.setSpan(new CustomTypefaceSpan(TypefaceCache.get(this.getAssets(), 6)), startPosition, endPosition, 0);
        spannableStringBuilder.setSpan(clickableSpan2, startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpan, startPosition, endPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        signUpLabel.setText(spannableStringBuilder);
    }

    /**
     * Set username label
     */

    public void SetUserNameLabel(String message) {
        // The text is set as the hint, not as field content, so it fires no text watcher and does
        // not count toward usernameFilled.
        usernameInput.setInputFieldHint(message);
    }

    @Override
    public void ShowAppleLoginErrorDialog(IDialogAttributes attrs) {

    }

    /**
     * Download and display the FAQ document
     */

    public void ShowFAQView(String url, int intExtraPatientLaunchMode, String intentExtraNameFAQ) {

        // The downloader gets this activity both as context and as its error callback, so a failed
        // download is reported through onDownloadError.
        new PDFDownloader(LoginActivity.this, "Faq.pdf", url, LoginActivity.this);

    }

    @Override
    public void ShowGoogleLoginInBrowser(String url) {

        // The URL goes to whatever app handles ACTION_VIEW for it. NEW_TASK puts that app in its
        // own task, and EXCLUDE_FROM_RECENTS keeps that task out of the recent apps list. A result
        // that comes back to this activity as a new intent is read by handleDeepLink.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);

    }

    public void ShowHelpInfoDialog(IDialogAttributes attributes) {

        AlertDialog.Builder message = new AlertDialog.Builder(this);
        message.setTitle(attributes.getTitle());
        message.setMessage(attributes.getMessage());
        // Not cancelable, so the dialog closes only through one of its two buttons.
        message.setCancelable(false);

        // Button titles are read by position: item 1 labels the positive call button and item 0
        // labels the negative one. The title list must therefore hold at least two entries.
        String btnCall = attributes.getOptionButtonTitles().GetItem(1);
        String btnNoThanks = attributes.getOptionButtonTitles().GetItem(0);

        // The positive button asks the controller to call before it dismisses. The negative button
        // only dismisses.
        message.setPositiveButton(btnCall, (dialogInterface, i) -> onCallDialogClick(dialogInterface, i));
        message.setNegativeButton(btnNoThanks, (dialogInterface, i) -> dialogInterface.dismiss());

        AlertDialog loginErrorAlert  = message.create();
        loginErrorAlert.show();

        // The buttons are looked up after show(), once the dialog has built its content. The null
        // checks skip any button the dialog does not have.
        TextView btnPositive = (TextView) loginErrorAlert.getButton(DialogInterface.BUTTON_POSITIVE);
        TextView btnNegative = (TextView) loginErrorAlert.getButton(DialogInterface.BUTTON_NEGATIVE);

        int color = UIUtils.getThemeColorInInt(this,"primaryThemeColor", R.attr.primaryThemeColor);
        if(btnPositive != null)
            btnPositive.setTextColor(color);
        if(btnNegative != null)
            btnNegative.setTextColor(color);

    }

    /**
     * Show/Display dialog window if password is incorrect
     */

    public void ShowInvalidPasswordDialog(IDialogAttributes attrs) {

        // The attributes travel as a Parcelable extra, so the IDialogAttributes object passed in
        // must be Parcelable, or the cast throws ClassCastException.
        Intent intentPopUpDialog = new Intent(getApplicationContext(), PopUpDialog.class);

        intentPopUpDialog.putExtra("DialogAttributes", (Parcelable) attrs);
        // Launching through passwordErrorLauncher makes the dialog's return reach the controller's
        // password-dialog handler.
        passwordErrorLauncher.launch(intentPopUpDialog);

    }

    /**
     * Show/Display dialog window if username is incorrect
     */

    public void ShowInvalidUserNameDialog(IDialogAttributes attrs) {

        Intent intentPopUpDialog = new Intent(getApplicationContext(), PopUpDialog.class);
        intentPopUpDialog.putExtra("DialogAttributes", (Parcelable) attrs);
        usernameErrorLauncher.launch(intentPopUpDialog);

    }

    @Override
    public void ShowLoadingView(String token, int launchMode, String launchTitle) {

        // finish() only marks the activity to close, and the method keeps running, so the loading
        // screen is still started. NO_ANIMATION suppresses the transition between the two screens.
        finish();

        Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Launch mode and message use literal keys, while the token uses INTENT_EXTRA_TOKEN. The
        // receiving screen must read the same keys, or the values are lost.
        intent.putExtra("INTENT_EXTRA_INTEGER_LAUNCHMODE", launchMode);
        intent.putExtra("INTENT_EXTRA_STRING_LOADINGMESSAGE", launchTitle);
        intent.putExtra(LoginActivity.INTENT_EXTRA_TOKEN, token);
        startActivity(intent);
    }

    @Override
    public void ShowLoadingView(String userName, String password, int launchMode, String launchTitle) {

        // Works like the token overload, but the username and password go into the intent as
        // extras instead of a token.
        finish();

        Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(INTENT_EXTRA_USERNAME, userName);
        intent.putExtra(INTENT_EXTRA_PASSWORD, password);

        intent.putExtra("INTENT_EXTRA_INTEGER_LAUNCHMODE", launchMode);
        intent.putExtra("INTENT_EXTRA_STRING_LOADINGMESSAGE", launchTitle);
        startActivity(intent);
    }

    public void ShowNeedsHelpMessageView(IDialogAttributes attrs) {

        showNeedsHelpDialog(attrs);
    }

    /**
     * Display tick for valid password
     */

    public void ShowPasswordTick() {

        // Puts the check drawable on the right-hand side of the field and clears the other
        // compound drawables. HidePasswordTick passes all zeros to remove it again.
        passwordInput.getInputView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_registration_field, 0);
    }

    public void ShowRegisterDialog(IDialogAttributes attrs) {

        Intent intentPopUpDialog = new Intent(getApplicationContext(), PopUpDialog.class);
        intentPopUpDialog.putExtra("DialogAttributes", (Parcelable) attrs);
        // Launching through registerLauncher means only an OK result continues to registration.
        registerLauncher.launch(intentPopUpDialog);

    }

    /**
     * Display view that allows user to enable/disable use of fingerprint
     */

    public void ShowTouchIdView() {
        touchIdLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Display tick for valid username
     */

    public void ShowUserNameTick() {
        usernameInput.getInputView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_registration_field, 0);
    }

    @Override
    public void ShowWelcomeView() {

        // The welcome screen is started with the SQL-check extra set to false, after this screen
        // is marked to finish.
        finish();
        Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);

        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        startActivity(intent);

    }

    /**
     * If back button is clicked
     */

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so back never closes this screen by itself; the
        // controller decides what happens. Nothing happens once the controller is null or is being
        // destroyed.
        if ((loginController != null) && (!loginController.IsDestroying())) {
            loginController.OnBackButtonClick();
        }
    }

    public void onClick(View view) {

        // The keyboard is hidden first for any click. The password view is passed whichever field
        // has focus.
        ViewUtils.hideVirturalKeyboard(passwordInput.getInputView());
        if (view.getId() == R.id.welcome_and_login_button_for_login) {
            // The text of both fields is read at click time and passed to the controller. A click
            // on the Google layout passes no input.
            loginController.OnLoginButtonClick(usernameInput.getInputFieldEnteredValue(), passwordInput.getInputFieldEnteredValue());
        } else if (view.getId() == R.id.login_with_google_layout_itself) {
            loginController.OnLoginWithGoogleButtonClick();
        }
    }

    /**
     * Initial startup to the relevant view and controller prior to screen display
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // When the inherited flag reports a lost SQL environment, the screen closes before any
        // controller or view exists, and nothing below runs.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        // Order matters here. The controller must exist before loadView, which wires listeners
        // that call it and ends with OnViewLoaded.
        loadController();
        loadView();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The cleanup runs after the framework's own onDestroy. Because OnDestroy guards on
        // mDsmApplication, running it more than once does no harm.
        OnDestroy();

    }

    @Override
    public void onDownloadError(IStringList faqUrls) {
        // runOnUiThread posts the toast to the main thread, so this callback works whichever
        // thread invokes it.
        runOnUiThread(() -> showSomethingWentWrongToast());
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        // The unspecified, next and done actions all report the field as finished; other actions
        // are ignored. Returning false leaves the event unconsumed, so the editor still performs
        // its default action, such as moving focus on next.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            notifyEditComplete((TextInputEditText) textView);
        } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
            notifyEditComplete((TextInputEditText) textView);
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            notifyEditComplete((TextInputEditText) textView);
        }

        return false;
    }

    @Override
    public void onFocusChange(View view, boolean queryTextFocused) {

        // The cast assumes this listener is attached only to TextInputEditText views, and loadView
        // attaches it only to the two input fields.
        TextInputEditText textInputEditText = (TextInputEditText) view;

        // Only the username field shows or hides its end icon with focus. The password field's
        // icon is not touched here.
        if (view == usernameInput.getInputView()) {

            if (queryTextFocused) {
                usernameInput.showEndDrawableIconForTextFieldOnly();
            } else {
                usernameInput.hideEndDrawableIconForTextFieldOnly();
            }
        }

        // Gaining focus shows the keyboard. Losing focus counts as finishing the edit, the same as
        // an editor action.
        if (queryTextFocused) {
            ViewUtils.showVirturalKeyboard(getApplicationContext());
        } else {
            notifyEditComplete(textInputEditText);
        }

    }

    /**
     * Display toast message if network error
     */

    @Override
    public void onNetworkError() {
        Toast.makeText(this, getString(R.string.global_message_NO_NETWORK), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent() calls see this one. The URI
        // is then read for a login result.
        setIntent(intent);
        handleDeepLink(intent);

    }

    @Override
    protected void onPause() {

        super.onPause();
        // Hides the soft keyboard of the focused view as the screen leaves the foreground. With no
        // focused view there is no window token to use, so nothing is done.
        View view = this.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @Override
    protected void onResume() {

        super.onResume();
        // Stops any animation still running on the Google button when the screen comes back.
        googleLoginButton.clearAnimation();
        setCurrentScreen("Login");
    }

    /**
     * Helper methods for LoginActivity
     */

    private void notifyEditComplete(TextInputEditText textInputEditText) {
        // Tags are 1 for username and 2 for password, set in loadView. For example, Integer 2
        // becomes "2" and then 2, which goes to OnEditComplete. A view with no tag would throw
        // NullPointerException, and a non-numeric tag would throw NumberFormatException.
        int txtIdentifier = Integer.parseInt(textInputEditText.getTag().toString());
        // Both checks skip the report after OnDestroy has cleared the controller, or while the
        // controller has no view attached.
        if (loginController != null) {
            if (loginController.GetView() != null) {
                loginController.OnEditComplete(txtIdentifier);
            }
        }
    }

    private void showNeedsHelpDialog(IDialogAttributes attrs) {
        Intent intentPopUpDialog = new Intent(getApplicationContext(), PopUpDialog.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing PopUpDialog in the task is brought to the top
        // and given the new intent instead of a second copy being stacked. No result is needed, so
        // a plain startActivity is used.
        intentPopUpDialog.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentPopUpDialog.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentPopUpDialog.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intentPopUpDialog.putExtra("DialogAttributes", (Parcelable) attrs);
        startActivity(intentPopUpDialog);

    }

    private boolean isBiometricAvailable() {
        return BiometricManagerAndroidx.getInstance().isBiometricHardWareAvailable(this);
    }

    private void onCallDialogClick(DialogInterface dialog, final int which) {
        // The controller is told first, then the dialog is closed.
        loginController.OnCallButtonClick();
        dialog.dismiss();
    }

    private void handlePhoneIconClick() {
        // loadView passes this as the toolbar's navigation callback.
        loginController.OnPhoneIconClick();
    }

    private void showSomethingWentWrongToast() {
        Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
    }

    private void handleDeepLink(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            Set<String> queryParameterNames = data.getQueryParameterNames();
            // The error parameter wins: a URI with both error and registered reports failure only.
            // A URI with neither, or an intent without data, is ignored.
            if (queryParameterNames.contains(errorParam)) {
                loginController.OnLoginFailure();
            } else if (queryParameterNames.contains(registeredParam)) {
                // A missing parameter reads as null and is passed on as null. For example,
                // "?registered=42&ttk=abc" gives userId "42", accessToken "abc", and null for
                // isLinked and the user id.
                String userId = data.getQueryParameter(registeredParam);
                String isLinked = data.getQueryParameter(isLinkedParam);
                String accessToken = data.getQueryParameter(ttkParam);
                String googleLogin_Id = data.getQueryParameter(userParam);
                loginController.OnLoginSuccessFull(userId, isLinked, accessToken, googleLogin_Id);
            }
        }
    }

    private void loadController() {

        Intent intent = getIntent();
        // Launch mode defaults to 1 when the extra is missing.
        int launchMode = intent.getIntExtra("INTENT_EXTRA_INTEGER_LAUNCHMODE", 1);

        loginController = new LoginController(this, launchMode);
        // Registered under "LoginController", the same key that OnDestroy removes.
        mDsmApplication.registerController("LoginController", loginController);

    }

    private void loadView() {

        getWindow();
        ContextCompat.getColor(this, R.color.secondary_theme_color);

        // Views can be looked up only after setContentView. Before it, findViewById would return
        // null.
        setContentView(R.layout.activity_login);

        usernameInput = (CustomInputView) findViewById(R.id.login_item_edittext_for_username);
        passwordInput = (CustomInputView) findViewById(R.id.login_item_edittext_for_password);

        CustomToolbarWithProgressView customToolbarWithProgressView = findViewById(R.id.custom_toolbar_with_progress_view);
        customToolbarWithProgressView.hideProgressBar();

        customToolbarWithProgressView.setToolbarTitle(getString(R.string.label_login));
        customToolbarWithProgressView.setSupportNavBarClickCallback(this::handlePhoneIconClick);

        faqLabel = findViewById(R.id.faq_for_login_textview);
        // The underline comes from a paint flag on the whole label, not from a span.
        faqLabel.setPaintFlags(faqLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        faqLabel.setTypeface(TypefaceCache.get(this.getAssets(), 6));
        faqLabel.setOnClickListener(v -> loginController.OnFAQButtonClicked());

        signUpLabel = (TextView) findViewById(R.id.login_view_signup_label);
        signUpLabel.setTypeface(TypefaceCache.get(this.getAssets(), 4));

        Intent myIntent = getIntent();
        String userName = myIntent.getStringExtra(INTENT_EXTRA_USERNAME);
        // Prefill happens before the text watchers are attached below, so it fires none of them.
        // The filled flag is set here directly instead, and the button is enabled further down
        // when both values arrived.
        if (userName != null) {
            usernameInput.getInputView().setText(userName);
            usernameFilled = true;
        }
        usernameInput.getInputView().setOnEditorActionListener(this);
        // Uses a text keyboard with the web email address variation for the username field.
        usernameInput.getInputView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
        usernameInput.getInputView().setLongClickable(false);
        usernameInput.getInputView().setTextIsSelectable(false);
        passwordInput.getInputView().setLongClickable(false);
        String password = myIntent.getStringExtra(INTENT_EXTRA_PASSWORD);
        if (password != null) {
            passwordInput.getInputView().setText(password);
            passwordFilled = true;
        }

        // On API level 35 and above, the password field is marked as sensitive content, which the
        // system uses to hide it during screen sharing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            passwordInput.getInputView().setContentSensitivity(View.CONTENT_SENSITIVITY_SENSITIVE);
        }
        passwordInput.getInputView().setOnEditorActionListener(this);
        passwordInput.getInputView().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The transformation shows each password character masked.
        passwordInput.getInputView().setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Tags identify the fields in InputTextWatcher and notifyEditComplete. They are set before
        // the watchers and focus listeners that read them are attached.
        usernameInput.getInputView().setTag(Integer.valueOf(1));
        passwordInput.getInputView().setTag(Integer.valueOf(2));
        usernameInput.getInputView().addTextChangedListener(new InputTextWatcher(usernameInput.getInputView()));
        passwordInput.getInputView().addTextChangedListener(new InputTextWatcher(passwordInput.getInputView()));
        usernameInput.getInputView().setOnFocusChangeListener(this);
        passwordInput.getInputView().setOnFocusChangeListener(this);

        forgotLabel = (TextView) findViewById(R.id.login_view_textView_for_forgot_username_and_password);
        forgotLabel.setTypeface(TypefaceCache.get(this.getAssets(), 6));

        loginButton = (Button) findViewById(R.id.welcome_and_login_button_for_login);
        loginButton.setTypeface(TypefaceCache.get(this.getAssets(), 6));
        loginButton.setOnClickListener(this);
        loginButton.setClickable(false);

        googleLoginLayout = findViewById(R.id.login_with_google_layout_itself);
        googleLoginButton = findViewById(R.id.welcome_button_for_google_login);
        // The click listener is on the whole Google layout, and its id is what onClick compares.
        googleLoginLayout.setOnClickListener(this);

        touchIdLayout = (RelativeLayout) findViewById(R.id.login_view_touch_id_layout);
        touchIdSwitch = (SwitchCompat) findViewById(R.id.enable_touch_id_switch);

        // Both extras must be present. A username with no password leaves the button disabled
        // until the watchers see text in both fields.
        if (userName != null && password != null) {
            EnableLoginButton();
        }

        // Called after every view is found and every listener is attached, so the controller can
        // fill labels and toggle views through the ILoginView methods straight away.
        loginController.OnViewLoaded();

        String redirectUrl = getIntent().getStringExtra(INTENT_EXTRA_REDIRECT_URL);
        if (redirectUrl != null) {
            // The redirect extra is removed before the URL is opened, so this intent no longer
            // carries it if it is read again.
            getIntent().removeExtra(INTENT_EXTRA_REDIRECT_URL);
            Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(newIntent);
        }

    }

    /**
     * Inner class to text change observers
     */

    private class InputTextWatcher implements TextWatcher {

        /**
         * The field being watched. Its tag picks the branch in afterTextChanged.
         */
        private final TextInputEditText inputView;

        public InputTextWatcher(TextInputEditText editText) {
            this.inputView = editText;
        }

        /**
         * Enable/Display login button if input character lengths are good
         */

        public void afterTextChanged(Editable editable) {
            // The tag must be an Integer, or the cast throws ClassCastException. Values other than
            // 1 or 2 match no case and change nothing.
            int inputViewTag = (Integer) this.inputView.getTag();
            switch (inputViewTag) {
                case 1:
                    // For example, typing "a" into the username field while the password is empty
                    // sets usernameFilled true with passwordFilled false, so the button stays
                    // disabled. Typing into the password field then makes both true and enables
                    // the button. Clearing either field resets its flag, hides its tick and
                    // disables the button.
                    if (editable.toString().length() > 0) {
                        usernameFilled = true;
                        if(usernameFilled && passwordFilled)
                            EnableLoginButton();
                        else
                            DisableLoginButton();
                    } else {
                        usernameFilled = false;
                        HideUserNameTick();
                        DisableLoginButton();
                    }
                    break;
                case 2:
                    if (editable.toString().length() > 0) {
                        passwordFilled = true;
                        if(usernameFilled && passwordFilled)
                            EnableLoginButton();
                        else
                            DisableLoginButton();
                    } else {
                        passwordFilled = false;
                        HidePasswordTick();
                        DisableLoginButton();
                    }
                    break;
            }
        }

        /**
         * If before text changes in input view fields
         */

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * If onText changes in input view fields
         */

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
