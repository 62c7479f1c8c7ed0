/*
 * Shows a loading screen while a LoadingController drives the login, activation or registration
 * flow, and turns the controller's view callbacks into screens, dialogs and navigation. onCreate
 * reads the launch mode, token and message from the starting intent, builds the controller and
 * registers it with the application under "LoadingController", then inflates the layout and tells
 * the controller the view is ready. Pop-up activities are started with request codes, and
 * onActivityResult or the reset-token launcher maps their outcome back to controller callbacks.
 * Navigation methods finish this activity, and onDestroy tears the controller down and clears view
 * references.
 */
package com.selritra.platform.android.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.LoadingController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.ILoadingView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomInfoDialog;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.profile.ActivationSuccessfulActivity;
import com.selritra.platform.android.ui.profile.AuthenticationFailureDialog;
import com.selritra.platform.android.ui.registration.RegistrationParentActivity;
import com.selritra.platform.android.ui.settings.CreatePinActivity;
import com.selritra.platform.android.util.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ILoadingView so the controller can call back into it; the controller receives this
 * activity in loadController, and this activity holds the controller until OnDestroy clears it.
 */
public class LoadingActivity extends DsmActivity implements ILoadingView
{

    /**
     * Extra keys shared with other screens: several are written onto the registration intent in
     * ParseDataAndLauchRegistrationView, and the token, loading message, finish-later id and
     * integer launch mode are read from this activity's own intent.
     */
    public static final String INTENT_EXTRA_TOKEN = "INTENT_EXTRA_TOKEN";

    public static final String INTENT_EXTRA_DOB = "INTENT_EXTRA_DOB";

    public static final String INTENT_EXTRA_GENDER = "INTENT_EXTRA_GENDER";

    public static final String INTENT_EXTRA_EMAIL = "INTENT_EXTRA_EMAIL";

    public static final String INTENT_EXTRA_FIRST_NAME = "INTENT_EXTRA_FIRST_NAME";

    public static final String INTENT_EXTRA_LAST_NAME = "INTENT_EXTRA_LAST_NAME";

    public static final String INTENT_EXTRA_STRING_LOADINGMESSAGE = "INTENT_EXTRA_STRING_LOADINGMESSAGE";

    public static final String INTENT_FINISH_LATER_ID = "INTENT_FINISH_LATER_ID";

    public static final String INTENT_PASSWORD = "INTENT_PASSWORD";

    public static final String INTENT_USERNAME = "INTENT_USERNAME";

    public static final String INTENT_LAUNCH_MODE = "INTENT_LAUNCH_MODE";

    public static final String INTENT_ZIPCODE = "INTENT_ZIPCODE";

    public static final String INTENT_EXTERNAL_SOURCE_ID = "INTENT_EXTERNAL_SOURCE_ID";

    public static final String INTENT_ESI_INVITATION_CODE = "INTENT_ESI_INVITATION_CODE";

    public static final String INTENT_ESI_TOKEN = "INTENT_ESI_TOKEN";

    public static final String INTENT_EXTRA_INTEGER_LAUNCHMODE = "INTENT_EXTRA_INTEGER_LAUNCHMODE";

    /**
     * Request codes passed to startActivityForResult for the pop-up screens; each value selects
     * one branch in onActivityResult, so a new pop-up needs its own unused code and a matching
     * case there.
     */
    private static final int LOGIN_AUTH_FAILURE_REQUEST_CODE = 1;

    private static final int LOGIN_STATUS_PROCESSING_REQUEST_CODE = 2;

    private static final int LOGIN_PRESCRIPTION_RECEIVED_REQUEST_CODE = 3;

    private static final int LOGIN_NO_NETWORK_REQUEST_CODE = 4;

    private static final int UA_NO_NETWORK_REQUEST_CODE = 9;

    private static final int UA_SERVER_ERROR_REQUEST_CODE = 10;

    private static final int LA_SERVER_ERROR_REQUEST_CODE = 11;

    private static final int UPGRADE_APP_REQUEST_CODE = 12;
    
    private static final int INACTIVE_USER_REQUEST_CODE = 14;
    
    /**
     * Launch mode from the starting intent, defaulting to 1; modes 1 and 3 make loadView put the
     * loading message into the label.
     */
    private int launchMode;

    /**
     * Created in loadController and set to null in OnDestroy, so callbacks arriving after
     * destruction find null.
     */
    private LoadingController loadingController;

    private TextView loadingMessageView;

    private View parentLayout;
    private RelativeLayout loadingLayout;
    private LinearLayout signupLoginLoadingLayout;
    private ProgressBar progressBar;

    private String loadingMessage;
    /**
     * Taken from INTENT_EXTRA_TOKEN at creation and returned by the token getter at the end of the
     * class; null when the extra is absent.
     */
    private String googleToken;
    
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; only ShowResetTokenExpirationDialog launches it.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onResetTokenResult(result));

    private void startLoadingAnimation()
    {
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_forever);
        progressBar.startAnimation(rotate);
    }

    /**
     * Positive-button handler of ShowErrorDialog: the dialog is dismissed and the activity
     * finished, so this error path ends the loading screen without any controller callback.
     */
    private void onErrorDialogCancel(DialogInterface dialog, int which)
    {
        dialog.cancel();
        finish();
    }

    private void onEligibilityDialogOk(DialogInterface dialog, int which)
    {
        this.loadingController.OnESIEligibilityDialogOkButtonClick();
    }

    /**
     * Same pattern as onServerDownDialogOk: the status bar background is put back to the secondary
     * theme colour first, then the OK click is handed to the controller.
     */
    private void onNotEligibleDialogOk()
    {
        UIUtils.setWindowStatusBgColor(this, R.color.secondary_theme_color);
        this.loadingController.OnNotEligibleErrorPopUpOkButtonClick();
    }

    private void onServerDownDialogOk()
    {
        UIUtils.setWindowStatusBgColor(this, R.color.secondary_theme_color);
        this.loadingController.OnOptumServerDownErrorPopUpOkButtonClick();
    }

    /**
     * Must run before loadView, which reads launchMode, loadingMessage and loadingController. The
     * "LoadingController" key used here is the same one every removeController call in this class
     * uses.
     */
    private void loadController()
    {
        Intent intent = getIntent();
        // A missing launch mode falls back to 1, which loadView handles like mode 3.
        launchMode = intent.getIntExtra(INTENT_EXTRA_INTEGER_LAUNCHMODE, 1);
        googleToken = 	intent.getStringExtra(INTENT_EXTRA_TOKEN);
        loadingMessage = intent.getStringExtra(INTENT_EXTRA_STRING_LOADINGMESSAGE);
        loadingController = new LoadingController(this, launchMode,loadingMessage);



        mDsmApplication.registerController("LoadingController", loadingController);
    }

    private void loadView()
    {
        // Application type 6 switches to the transparent theme; setTheme comes before
        // setContentView so the inflated views pick it up.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6){
            setTheme(R.style.Theme_Transparent);
        }
        setContentView(R.layout.loading_view_v30);
        parentLayout=findViewById(R.id.loading_view_parent_layout);
        loadingLayout = findViewById(R.id.loading_view_layout);
        signupLoginLoadingLayout=findViewById(R.id.signup_login_loading_view_layout);

        // For application type 6 the signup/login layout is hidden here, but the launch-mode
        // checks below set its visibility again.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6){
            signupLoginLoadingLayout.setVisibility(View.GONE);
        }
        loadingMessageView = findViewById(R.id.loading_textview_for_loadingmessage);
        progressBar=findViewById(R.id.global_progressbar);
        // Modes other than 1 and 3 show the signup/login layout and hide the plain loading layout.
        if (launchMode != 3 && launchMode != 1)
        {
            signupLoginLoadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
        // Modes 1 and 3 make the same layout choice and also put the intent's loading message into
        // the label; a null message leaves the label empty.
        if( launchMode == 3 ||  launchMode == 1){
            loadingLayout.setVisibility(View.GONE);
            signupLoginLoadingLayout.setVisibility(View.VISIBLE);
            LatoTextView  loadingLabel = findViewById(R.id.loading_label);
            loadingLabel.setText(loadingMessage);
        }
        // The controller is notified only after every view field is bound, because callbacks such
        // as SetLoadingMessage write to those views.
        loadingController.OnViewLoaded();
    }
    
    /**
     * Result of the reset-token pop-up: only RESULT_OK reaches the controller; a cancelled pop-up
     * is ignored.
     */
    private void onResetTokenResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK)
            loadingController
                    .OnResetTokenExpirationErrorPopUpOkButtonClick();
    }

    /**
     * Sends a "login" analytics event with action "click" and label "Login"; called from
     * ShowCreatePinView and ShowHomeView.
     */
    private void logLoginEvent(){
        // log the login analytics event
        Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("label", "Login");
        getAnalyticsInstance().logEvent("login", params);
    }


    @Override
    public void CloseApplication()
    {
        mDsmApplication.exitApplication();
    }

    @Override
    public String GetAccessToken()
    {
        // The credential getters read string extras from the starting intent on every call and
        // return null when the key is absent.
        return getIntent().getStringExtra("INTENT_EXTRA_USERNAME_ACCESS_TOKEN");
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public long GetFinishLaterId()
    {
        // Returns 0 when the starting intent carries no finish-later id.
        return getIntent().getLongExtra(INTENT_FINISH_LATER_ID, 0);
    }

    @Override
    public String GetIDToken()
    {
        return getIntent().getStringExtra("INTENT_EXTRA_ID_TOKEN ");
    }

    @Override
    public String GetPassword()
    {
        return getIntent().getStringExtra("INTENT_EXTRA_PASSWORD");
    }

    @Override
    public Presenter GetPresenter()
    {
        // Null once OnDestroy has run.
        return this.loadingController;
    }

    @Override
    public String GetUserName()
    {
        return getIntent().getStringExtra("INTENT_EXTRA_USERNAME");
    }

    @Override
    public void NavigateToPreviousView()
    {
        // Unregisters before finishing so the application no longer holds this controller.
        mDsmApplication.removeController("LoadingController");
        this.finish();
    }

    @Override
    public void NavigateToRegistration(String username)
    {
        // Passes the username under "USERNAME_LABEL"; the controller stays registered here and is
        // removed later in OnDestroy.
        Intent registrationIntent = new Intent(getApplicationContext(), RegistrationParentActivity.class);
        registrationIntent.putExtra("USERNAME_LABEL", username);
        startActivity(registrationIntent);
        finish();
    }

    @Override
    public void OnDestroy()
    {
        // Called from onDestroy: the controller runs its own teardown first, then references are
        // dropped so the destroyed activity's views and controller are no longer held. The key is
        // removed again even when a navigation method already removed it.
        if (this.loadingController != null){
            this.loadingController.OnDestroy();
        }
        this.loadingController = null;
        this.loadingMessageView = null;
        if(null != mDsmApplication){
            this.mDsmApplication.removeController("LoadingController");
        }
        // Unbinds the view tree from the root layout before the layout fields are cleared.
        ViewUtils.UnbindReferences(parentLayout);
        parentLayout=null;
        loadingLayout=null;
        signupLoginLoadingLayout=null;
    }

    @Override
    public void ParseDataAndLauchRegistrationView(String userDetails, String token)
    {
        try
        {
            // FirstName, LastName, Email and ExternalType are required: a missing key makes
            // getString or getInt throw JSONException, which is only printed, so the activity
            // neither finishes nor navigates. DOB is added only when present and non-empty, Gender
            // only when present.
            JSONObject userDetailsObject = new JSONObject(userDetails);
            Intent registrationIntent = new Intent(this, RegistrationParentActivity.class);
            // For a JSON null, getString returns the text "null", so this check turns both a JSON
            // null and the literal string "null" in any case into an empty name; for example
            // {"FirstName":null} yields "".
            if (userDetailsObject.getString("FirstName").equalsIgnoreCase("null"))
                registrationIntent.putExtra(INTENT_EXTRA_FIRST_NAME, "");
            else
                registrationIntent.putExtra(INTENT_EXTRA_FIRST_NAME, userDetailsObject.getString("FirstName"));
            if (userDetailsObject.getString("LastName").equalsIgnoreCase("null"))
                registrationIntent.putExtra(INTENT_EXTRA_LAST_NAME, "");
            else
                registrationIntent.putExtra(INTENT_EXTRA_LAST_NAME, userDetailsObject.getString("LastName"));
            registrationIntent.putExtra(INTENT_EXTRA_EMAIL, userDetailsObject.getString("Email"));
            if (userDetailsObject.has("DOB"))
            {
                if (!userDetailsObject.getString("DOB").isEmpty())
                {
                    registrationIntent.putExtra(INTENT_EXTRA_DOB, userDetailsObject.getString("DOB"));
                }
            }
            if (userDetailsObject.has("Gender"))
            {
                // Gender is read as an integer; a non-numeric value throws and aborts the whole
                // navigation.
                registrationIntent.putExtra(INTENT_EXTRA_GENDER, userDetailsObject.getInt("Gender"));
            }
            registrationIntent.putExtra(INTENT_EXTERNAL_SOURCE_ID, userDetailsObject.getInt("ExternalType"));
            registrationIntent.putExtra(INTENT_EXTRA_TOKEN, token);
            // Finishing before starting the registration screen takes this activity off the back
            // stack, so Back from registration does not return here.
            finish();
            startActivity(registrationIntent);


        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public String RequestToGetUserDeviceUniqueIdentifier()
    {
        // Returns the platform's ANDROID_ID secure setting as the device identifier.
        return Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Override
    public void SetLoadingMessage(String message)
    {
        // Requires loadView to have run; after OnDestroy the view field is null.
        this.loadingMessageView.setText(message);
    }

    @Override
    public void ShowActivationSuccessfulView(int launchMode)
    {
        // Unregisters and finishes before opening the activation-success screen, forwarding the
        // launch mode passed by the controller rather than this activity's field.
        mDsmApplication.removeController("LoadingController");
        finish();
        Intent intent = new Intent(getApplicationContext(), ActivationSuccessfulActivity.class);
        intent.putExtra("INT_EXTRA_LAUNCHMODE", launchMode);
        startActivity(intent);
    }

    @Override
    public void ShowAuthenitcateFailureDialog(IDialogAttributes dialogAttributes)
    {
        Intent authenticationFailureIntent = new Intent(getApplicationContext(),	AuthenticationFailureDialog.class);
        // The attributes are cast to the concrete DialogAttributes so they can travel as an extra;
        // any other IDialogAttributes implementation throws ClassCastException, and the other
        // pop-up methods make the same kind of cast. No request code is used, so nothing comes
        // back.
        authenticationFailureIntent.putExtra("DialogAttributes", (DialogAttributes) dialogAttributes);
        startActivity(authenticationFailureIntent);
    }

    @Override
    public void ShowCreatePinView(int launchMode)
    {
        // Logs the login event, then opens the PIN screen as the root of a fresh task: NEW_TASK
        // with CLEAR_TASK removes every existing activity in the task. The slide transition is set
        // after finish so it applies to this switch.
        logLoginEvent();
        mDsmApplication.removeController("LoadingController");
        Intent createPinViewIntent = new Intent(getApplicationContext(), CreatePinActivity.class);
        createPinViewIntent.putExtra("LaunchMode", launchMode);
        createPinViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(createPinViewIntent);
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes)
    {
        // Non-cancelable alert whose only button finishes this activity; showing is skipped when
        // the activity is finishing or destroyed, because a dialog window cannot be attached to a
        // dead activity.
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(LoadingActivity.this);
        builderSingle.setTitle(dialogAttributes.getTitle());
        builderSingle.setMessage(dialogAttributes.getMessage());
        builderSingle.setCancelable(false);
        builderSingle.setPositiveButton("OK", (dialog, which) -> onErrorDialogCancel(dialog, which));
        if (!isFinishing() && !isDestroyed()) {
            builderSingle.show();
        }
    }

    @Override
    public void ShowHomeView()
    {
        logLoginEvent();
        mDsmApplication.removeController("SettingsController");
        mDsmApplication.removeController("LoadingController");
        finish();
        Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(homeIntent);
    }

    @Override
    public void ShowIneligibleAlertDialog(String title,String message){
        // Uses the framework AlertDialog rather than the AppCompat one in ShowErrorDialog. The
        // positive button only exists after show(), so its colour is applied afterwards and
        // guarded against null.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.global_label_OK),
                (dialog, which) -> LoadingActivity.this.onEligibilityDialogOk(dialog, which));
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView positiveButton = (TextView) alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        int primaryThemeColor = UIUtils.getThemeColorInInt(this,"primaryThemeColor",R.attr.primaryThemeColor);
        if(positiveButton != null){
            positiveButton.setTextColor(primaryThemeColor);
        }
    }

    @Override
    public void ShowInactiveUserErrorDialog(IDialogAttributes dialogAttributes)
    {
        // CLEAR_TOP with SINGLE_TOP make a pop-up instance already at the top receive this intent
        // instead of a second one being stacked. Its result becomes the access-code action for
        // RESULT_OK and the cancel action for RESULT_CANCELED.
        DialogAttributes inactiveAttributes = (DialogAttributes) dialogAttributes;
        Intent inactiveUserIntent = new Intent(getApplicationContext(),PopUpDialog.class);
        inactiveUserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        inactiveUserIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        inactiveUserIntent.putExtra("DialogAttributes", inactiveAttributes);
        startActivityForResult(inactiveUserIntent, INACTIVE_USER_REQUEST_CODE);
    }
    
    
    @Override
    public void ShowLAFailureDialogOnServerError(IDialogAttributes dialogAttributes)
    {
        // No launch flags here, unlike the no-network pop-ups; the dismissal reaches
        // onActivityResult under LA_SERVER_ERROR_REQUEST_CODE.
        Intent popUpDialogIntent = new Intent(getApplicationContext(),PopUpDialog.class);
        popUpDialogIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        startActivityForResult(popUpDialogIntent, LA_SERVER_ERROR_REQUEST_CODE);
    }

    @Override
    public void ShowLoginAuthenitcateFailureDialogOnLAFailure(IDialogAttributes dialogAttributes)
    {
        DialogAttributes loginAuthenticateDialogAttributes = (DialogAttributes) dialogAttributes;
        Intent loginIntent = new Intent(getApplicationContext(),PopUpDialog.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        loginIntent.putExtra("DialogAttributes", loginAuthenticateDialogAttributes);
        startActivityForResult(loginIntent, LOGIN_AUTH_FAILURE_REQUEST_CODE);
    }

    @Override
    public void ShowLoginAuthenitcateFailureDialogOnStatusProcessing(IDialogAttributes dialogAttributes)
    {
        // The dismissal of this status-processing pop-up reaches the same controller callback as
        // the LA-failure pop-up.
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        startActivityForResult(intent, LOGIN_STATUS_PROCESSING_REQUEST_CODE);
    }

    @Override
    public void ShowLoginAuthenitcateSuccessDialogOnStatusPrescriptionReceived(IDialogAttributes dialogAttributes)
    {
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        startActivityForResult(intent, LOGIN_PRESCRIPTION_RECEIVED_REQUEST_CODE);
    }

    @Override
    public void ShowLoginAuthenticateFailureDialogOnNoNetwork(IDialogAttributes dialogAttributes)
    {
        DialogAttributes loginAuthenticateFailureDialogAttributes = (DialogAttributes) dialogAttributes;
        Intent loginIntent = new Intent(getApplicationContext(),PopUpDialog.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        loginIntent.putExtra("DialogAttributes", loginAuthenticateFailureDialogAttributes);
        startActivityForResult(loginIntent, LOGIN_NO_NETWORK_REQUEST_CODE);

    }

    @Override
    public void ShowLoginView()
    {
        mDsmApplication.removeController("LoadingController");
        finish();
        Intent signupIntent = new Intent(getApplicationContext(),WelcomeActivity.class);
        // Forwards the username and password extras this activity received, which are null if they
        // were absent.
        signupIntent.putExtra("INTENT_EXTRA_USERNAME", getIntent().getStringExtra("INTENT_EXTRA_USERNAME"));
        signupIntent.putExtra("INTENT_EXTRA_PASSWORD", getIntent().getStringExtra("INTENT_EXTRA_PASSWORD"));
        startActivity(signupIntent);
    }

    @Override
    public void ShowLoginViewWithRedirectUrl(String redirectUrl)
    {
        mDsmApplication.removeController("LoadingController");
        finish();
        Intent signupIntent = new Intent(getApplicationContext(),WelcomeActivity.class);
        signupIntent.putExtra("INTENT_EXTRA_USERNAME", getIntent().getStringExtra("INTENT_EXTRA_USERNAME"));
        signupIntent.putExtra("INTENT_EXTRA_PASSWORD", getIntent().getStringExtra("INTENT_EXTRA_PASSWORD"));
        // Identical to ShowLoginView except that the redirect URL is added as an extra.
        signupIntent.putExtra("INTENT_EXTRA_REDIRECT_URL", redirectUrl);
        startActivity(signupIntent);
    }

    @Override
    public void ShowNoNetworkDialog(IDialogAttributes dialogAttributes)
    {
        DialogAttributes noNetworkDialogAttributes = (DialogAttributes) dialogAttributes;
        Intent popup = new Intent(this, PopUpDialog.class);
        // Started without a request code, so dismissing this no-network pop-up sends nothing back
        // to the controller; the inherited BOOL_EXTRA_DO_SQL_CHECK extra is set to false for it.
        popup.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        popup.putExtra("DialogAttributes", noNetworkDialogAttributes);
        startActivity(popup);
    }

    @Override
    public void ShowOptumNotEligibleErrorPopUp(IDialogAttributes popUpAttributes) {
        CustomInfoDialog customInfoDialog = new CustomInfoDialog(this);
        // Only the first option button title is used, as the button label; the OK callback is
        // attached after the dialog is shown.
        customInfoDialog.showInfoDialog(popUpAttributes.getTitle(), popUpAttributes.getMessage(),popUpAttributes.getLogoImageName(), popUpAttributes.getOptionButtonTitles().GetItem(0));
        customInfoDialog.setOkButtonClickCallback(() -> {
            LoadingActivity.this.onNotEligibleDialogOk();
        });
    }

    @Override
    public void ShowOptumServerDownErrorPopUp(IDialogAttributes popUpAttributes) {
        CustomInfoDialog customInfoDialog = new CustomInfoDialog(this);
        customInfoDialog.showInfoDialog(popUpAttributes.getTitle(), popUpAttributes.getMessage(),popUpAttributes.getLogoImageName(), popUpAttributes.getOptionButtonTitles().GetItem(0));
        // Same layout as the not-eligible pop-up, with its OK routed through onServerDownDialogOk.
        customInfoDialog.setOkButtonClickCallback(() -> LoadingActivity.this.onServerDownDialogOk());
    }

    @Override
    public void ShowResetTokenExpirationDialog(IDialogAttributes dialogAttributes){
        Intent AuthenticateSuccessIntent = new Intent(this, PopUpDialog.class);
        AuthenticateSuccessIntent.putExtra("DialogAttributes",
                (Parcelable) dialogAttributes);
        // Uses the result launcher instead of a request code, so the outcome is handled in
        // onResetTokenResult, not in onActivityResult.
        resultLauncher.launch(AuthenticateSuccessIntent);
    }

    @Override
    public void ShowUAFailureDialogOnNoNetwork(IDialogAttributes dialogAttributes)
    {
        DialogAttributes noNetworkDialogAttributes = (DialogAttributes) dialogAttributes;
        Intent popup = new Intent(getApplicationContext(), PopUpDialog.class);
        popup.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        popup.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        popup.putExtra("DialogAttributes", noNetworkDialogAttributes);
        // The UA no-network and server-error pop-ups share one branch in onActivityResult:
        // RESULT_OK retries, RESULT_CANCELED exits.
        startActivityForResult(popup, UA_NO_NETWORK_REQUEST_CODE);
    }

    @Override
    public void ShowUAFailureDialogOnServerError(IDialogAttributes dialogAttributes)
    {
        Intent popUpDialogIntent = new Intent(getApplicationContext(), PopUpDialog.class);
        popUpDialogIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        startActivityForResult(popUpDialogIntent, UA_SERVER_ERROR_REQUEST_CODE);
    }

    @Override
    public void ShowUgradeAppDialog(IDialogAttributes dialogAttributes)
    {
        Intent popUpDialogIntent = new Intent(getApplicationContext(), PopUpDialog.class);
        popUpDialogIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        // The upgrade pop-up's dismissal calls the controller's OK callback whatever result code
        // it returns.
        startActivityForResult(popUpDialogIntent, UPGRADE_APP_REQUEST_CODE);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1, 2, 3, 4 and 12 ignore the result code; 9, 10 and 14 act only on RESULT_OK or
        // RESULT_CANCELED; unknown codes do nothing. Only the LA server error branch checks the
        // controller for null, so the others assume it still exists.
        switch (requestCode)
        {
            case LOGIN_AUTH_FAILURE_REQUEST_CODE:
                loadingController.OnLoginAuthenitcateFailureDialogOnLAFailureOkButtonClick();
                break;
            // The status-processing pop-up shares the LA-failure callback.
            case LOGIN_STATUS_PROCESSING_REQUEST_CODE:
                loadingController.OnLoginAuthenitcateFailureDialogOnLAFailureOkButtonClick();
                break;
            case LOGIN_PRESCRIPTION_RECEIVED_REQUEST_CODE:
                loadingController.OnLoginAuthenitcateSuccessDialogOnStatusPrescriptionReceivedOkButtonClick();
                break;
            case LOGIN_NO_NETWORK_REQUEST_CODE:
                loadingController.OnLoginAuthenitcateFailureDialogOnNoNetworkOkButtonClick();
                break;
            case UA_NO_NETWORK_REQUEST_CODE:
            case UA_SERVER_ERROR_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK)
                {
                    loadingController.OnUAFailureDialogRetryButtonClick();
                }
                else if (resultCode == Activity.RESULT_CANCELED)
                {
                    loadingController.OnUAFailureDialogExitButtonClick();
                }
                break;
            case LA_SERVER_ERROR_REQUEST_CODE:
                if (loadingController != null)
                {
                    loadingController.OnServerErrorDialogOnLAFailureOkButtonClick();
                }
                break;
            case UPGRADE_APP_REQUEST_CODE:
                loadingController.OnUpgradeAppDialogOKButtonClick();
                break;
            case INACTIVE_USER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK)
                {
                    loadingController.OnInactiveUserAccessCodeButtonPressed();
                }
                else if (resultCode == Activity.RESULT_CANCELED)
                {
                    loadingController.OnInactiveUserCancelButtonPressed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back is swallowed while there is no controller or it is being destroyed; otherwise the
        // controller decides, and super is never called, so Back never finishes this activity on
        // its own.
        if ((this.loadingController == null) || this.loadingController.IsDestroying())
            return;
        this.loadingController.OnBackButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When the inherited flag reports a lost SQL environment the activity finishes without
        // creating a controller or layout; OnDestroy checks the controller for null in that case.
        if(mIsSqlEnvironmentLost){
            finish();
        }else{
            loadController();
            loadView();
        }
    }

    @Override
    protected void onDestroy()
    {
        // This class's own teardown runs before super.onDestroy.
        OnDestroy();
        super.onDestroy();
    }

    @Override
    public boolean isSqlEnvironmentLost() {
        return false;
    }

    @Override
    public String getGoogleToken(){
    	return googleToken;
    }
}
