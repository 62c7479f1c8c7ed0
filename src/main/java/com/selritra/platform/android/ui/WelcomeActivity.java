/*
 * Drives the welcome screen: it builds one of two layouts depending on the platform's application
 * type, hands taps and back presses to a WelcomeController, and runs the Auth0 hosted login or
 * sign-up through WebAuthProvider. The controller is created and registered with the application
 * as "WelcomeController" before the view loads, and it calls back through the IWelcomeView methods
 * to set labels, show dialogs and move on. A successful login passes the tokens to the controller
 * and stores the credentials, and ShowSSOLoadingView then hands off to LoadingActivity in a fresh
 * task. Each view load clears WebView cookies and logs out any still-valid Auth0 session.
 */
package com.selritra.platform.android.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.auth0.android.Auth0;
import com.auth0.android.NetworkErrorException;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.authentication.storage.CredentialsManagerException;
import com.auth0.android.callback.BaseCallback;
import com.auth0.android.callback.Callback;
import com.auth0.android.management.ManagementException;
import com.auth0.android.provider.TokenValidationException;
import com.auth0.android.provider.WebAuthProvider;
import com.auth0.android.result.Credentials;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.customviews.CirclePageIndicator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.WelcomeController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.SSOConfigurationLookUpDTO;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.views.IWelcomeView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.registration.RegistrationParentActivity;
import com.selritra.platform.android.util.CustomTypefaceSpan;
import com.selritra.platform.android.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends DsmActivity implements IWelcomeView, View.OnClickListener 
{
    /**
     * Extra keys under which ShowSSOLoadingView passes the tokens to LoadingActivity; the receiver
     * has to look them up by these exact constant values rather than retyped strings.
     */
    public static final String INTENT_EXTRA_ACCESS_TOKEN = "INTENT_EXTRA_USERNAME_ACCESS_TOKEN";
    public static final String INTENT_EXTRA_ID_TOKEN = "INTENT_EXTRA_ID_TOKEN ";

    private WelcomeController                   controller;
    private CirclePageIndicator                 carouselIndicator;
    private ViewPager                           carouselViewPager;
    /**
     * Overlay shown while the hosted login runs; it is found only in the welcome_view_v221 layout
     * and is hidden again when the login fails.
     */
    private CoordinatorLayout loadingView;
    private WelcomeCarouselAdapter              carouselAdapter;
    private TextView                            backButtonView;
    private Button                              bluestarSignUpButton;
    private Button                              signUpButton;
    private TextView                            signInLabel;
    private ScrollView                          parentView;
    /**
     * Platform application type read in loadView; it picks the layout and decides which of
     * SetSignInLabel and SetSignUpLabel act, so it must be set before the controller calls them.
     */
    private int                                 applicationType;
    /**
     * External account and user IDs read from preferences in loadView; notifyCarouselSwipe
     * attaches them to analytics only when both are non-null.
     */
    private String                              externalAccountId;
    private String                              externalUserId;
    /**
     * Static, so one Auth0 client is shared by every instance of this screen for the life of the
     * process; getAuth0Account creates it on first use.
     */
    private static Auth0                        cachedAuth0Account;

    /**
     * Unregisters the controller and asks the application to exit, then calls the base back
     * handling directly, because this class's onBackPressed only forwards to the controller and
     * would not finish the activity.
     */
    @Override
	public void CloseApplication()
    {
        mDsmApplication.removeController("WelcomeController");
        mDsmApplication.exitApplication();
        super.onBackPressed();
    }
    
    /**
     * Shows a non-cancelable server-error dialog whose OK button only dismisses it; every login
     * failure that is not a user cancel ends here.
     */
    private void ShowErrorMessage()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.global_label_ERROR));
        builder.setMessage(getResources().getString(R.string.MSG_SERVER_ERROR));
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, id) -> {
            dialog.cancel();
        });
        builder.show();

    }
    /**
     * Starts the Auth0 hosted login with the given extra query parameters. The audience is the SSO
     * configuration's Audience template passed through String.format with its Domain, so a %s in
     * the template becomes the domain. The result arrives asynchronously in the callback, after
     * this method has returned.
     */
    private void startSsoLogin(Map<String,String> params)
    {
		SSOConfigurationLookUpDTO ssoConfigurationLookUpDTO  = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSSOConfigurationLookUpDAO().Read(null, false);

        try {
        WebAuthProvider.Builder webAuthProviderBuilder = WebAuthProvider.login(getAuth0Account())
                .withScheme("com.example.android.healthapp")
        		.withParameters(params)
                .withScope("openid offline_access profile email");

        webAuthProviderBuilder.withAudience((String.format(ssoConfigurationLookUpDTO.Audience, ssoConfigurationLookUpDTO.Domain)))
                .start(this, new Callback<Credentials, AuthenticationException>() {
                    @Override
                    public void onFailure(@NonNull AuthenticationException error) {
                        // The overlay is hidden on every failure, but the error dialog is skipped
                        // when the user cancelled the browser flow, detected either by the cancel
                        // flag or by the "user_cancelled_authorize" description.
                        loadingView.setVisibility(View.GONE);
                        if(!error.isCanceled() && !error.getDescription().contains("user_cancelled_authorize"))
                        {
                            ShowErrorMessage();
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable Credentials credentials) {
                        // OnDestroy nulls both fields, so a result arriving after the screen is
                        // gone is dropped without touching the controller or storing credentials.
                        if (controller == null || mDsmApplication == null) {
                            return;
                        }
                        // The controller gets the access and ID tokens first; the credentials are
                        // then saved both in the SDK credentials manager and through the
                        // application's own store.
                        controller.ShowSSOLoadingView(credentials.getAccessToken(),credentials.getIdToken());

                        mDsmApplication.GetAuth0CredentialsManager().saveCredentials(credentials);
                        mDsmApplication.SaveAuth0Credentials(credentials);
                    }
                });
        }
        catch (Exception ex)
        {
            // The overlay is hidden, and any exception thrown while starting the login shows the
            // dialog.
            loadingView.setVisibility(View.GONE);
            if(ex instanceof TokenValidationException){
                ShowErrorMessage();
            }
            else if(ex instanceof NetworkErrorException){
                ShowErrorMessage();
            }
            else if(ex instanceof CredentialsManagerException){
                ShowErrorMessage();
            }
            else if(ex instanceof ManagementException){
                ShowErrorMessage();
            }
            else {
                ShowErrorMessage();
            }

        }
    }
	/**
	 * Returns the process-wide Auth0 client, building it from the SSO configuration's ClientId and
	 * Domain on the first call only; the configuration is read on every call, but later changes to
	 * it do not affect the cached client.
	 */
	public static Auth0 getAuth0Account() {
			SSOConfigurationLookUpDTO ssoConfigurationLookUpDTO  = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSSOConfigurationLookUpDAO().Read(null, false);
			if (cachedAuth0Account == null) {
				cachedAuth0Account = new Auth0(ssoConfigurationLookUpDTO.ClientId,
														ssoConfigurationLookUpDTO.Domain);
			}
			return cachedAuth0Account;
	}

    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        return this.controller;
    }

    /**
     * Opens the hosted login with prompt=select_account, the OpenID Connect parameter that asks
     * the provider to let the user pick an account instead of silently reusing a signed-in
     * session.
     */
    @Override
    public void NavigateToSSOLoginFlow() {
    	loadingView.setVisibility(View.VISIBLE);
        Map<String,String> params = new HashMap<>();
        params.put("prompt","select_account");
    	startSsoLogin(params);
    }

    /**
     * Same as NavigateToSSOLoginFlow plus screen_hint=signup, which asks Auth0's hosted page to
     * open on its sign-up form.
     */
    @Override
    public void NavigateToSSOSignUpFlow() {
    	loadingView.setVisibility(View.VISIBLE);
        Map<String,String> params = new HashMap<>();
        params.put("screen_hint","signup");
        params.put("prompt","select_account");
    	startSsoLogin(params);
    }

    /**
     * Unregisters the controller, lets the carousel adapter destroy its item views and drops view
     * references. Nulling mDsmApplication makes a repeat call stop at the guard, and nulling
     * controller lets late login callbacks see that the screen is gone.
     */
    @Override
    public void OnDestroy()
    {
        if (mDsmApplication == null)
        {
            return;
        }

        mDsmApplication.removeController("WelcomeController");

        if (carouselAdapter != null)
        {
            carouselAdapter.onDestroy();
        }

        controller = null;
        carouselViewPager = null;
        carouselIndicator = null;
        carouselAdapter = null;
        backButtonView = null;
        bluestarSignUpButton = null;
        signUpButton = null;
        signInLabel = null;
        mDsmApplication = null;

    }

    /**
     * Turns the sign-in text into a styled link, only for application types other than 1, 3 and 8.
     * A '$' before a '#' marks the link; removing both markers shifts the link back one character,
     * so spans cover [start, end - 1). For "Have one? $Sign in#", '$' is at 10 and '#' at 18,
     * leaving "Have one? Sign in" with spans over 10 to 17, exactly "Sign in".
     */
    @Override
    public void SetSignInLabel(String text)
    {
        if(applicationType != 1 && applicationType != 3 && applicationType != 8) {
            String resultString;

            // indexOf returns -1 when a marker is absent, and setSpan throws for a negative or
            // reversed range, so the text must carry both markers in that order.
            int start = text.indexOf('$');
            int end = text.indexOf('#');

            resultString = text;
            resultString = resultString.replace("$", "");
            resultString = resultString.replace("#", "");
            signInLabel.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder spannableStringBuilder =
                    new SpannableStringBuilder(resultString);

            ForegroundColorSpan foregroundColorSpan;
            foregroundColorSpan
                    = new ForegroundColorSpan(getColor(R.color.primary_theme_color));

            // The span's own onClick does nothing and it only adds the underline; taps on the
            // label reach the controller through the OnClickListener set in loadView.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            };

            Typeface mediumTypeface = TypefaceCache.get(getAssets(), 6);
            CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(mediumTypeface);
            // All three spans cover the same range; the colour span is inclusive at both ends, so
            // text inserted at its edges would also take the colour.
            spannableStringBuilder.setSpan(customTypefaceSpan, start, end - 1, 0);

            spannableStringBuilder.setSpan(clickableSpan
                    , start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(foregroundColorSpan, start, end - 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            signInLabel.setText(spannableStringBuilder);
        }
    }

    /**
     * Types 1 and 3 use the bluestar layout, whose sign-up button is a different view from the
     * v221 layout's, so the text goes to whichever one loadView found.
     */
    @Override
    public void SetSignUpLabel(String text)
    {
        if(applicationType == 1 || applicationType == 3)
        {
            bluestarSignUpButton.setText(text);
        }
        else
        {
            signUpButton.setText(text);
        }


    }

    /**
     * Restarts this screen: the current instance finishes and a new WelcomeActivity launches with
     * the SQL check turned off.
     */
    @Override
    public void ShowLoginView()
    {
        finish();// exit this Activity

        Intent loginActivity = new Intent(getApplicationContext(), WelcomeActivity.class);
        loginActivity.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        startActivity(loginActivity);

    }

    /**
     * Shows a non-cancelable dialog with the controller-supplied title and message; OK only
     * dismisses it.
     */
    @Override
    public void ShowNoNetworkDialog(IDialogAttributes dialogAttributes)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogAttributes.getTitle());
        builder.setMessage(dialogAttributes.getMessage());
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, id) -> {
            dialog.cancel();
        });
        builder.show();
    }

    @Override
    public void ShowPatientRegistrationView()
    {
        Intent startNewOrgNumberIntent = new Intent(getApplicationContext(), RegistrationParentActivity.class);
        startActivity(startNewOrgNumberIntent);
    }

    /**
     * Hands off to LoadingActivity with the tokens, launch mode and message as extras. CLEAR_TASK
     * with NEW_TASK starts it in a fresh task and removes this and every other activity of the old
     * task, so Back cannot return here; the controller is unregistered first since this screen is
     * done.
     */
    @Override
    public void ShowSSOLoadingView(String accessToken, String idToken,int launchMode,String message) {
        mDsmApplication.removeController("WelcomeController");
        Intent startIntent = new Intent(getApplicationContext(), LoadingActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startIntent.putExtra(INTENT_EXTRA_ACCESS_TOKEN,accessToken);
        startIntent.putExtra(INTENT_EXTRA_ID_TOKEN,idToken);
        startIntent.putExtra("INTENT_EXTRA_INTEGER_LAUNCHMODE",launchMode);
        startIntent.putExtra("INTENT_EXTRA_STRING_LOADINGMESSAGE",message);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startIntent);
        finish();
    }

    /**
     * Both layouts' buttons land here: the bluestar login and sign-up ids and the v221 sign-in
     * label and sign-up button map to the same controller actions, and both back-button ids map to
     * OnBackButtonClick.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.login_button:
                controller.OnLoginButtonClick();
                break;
            case R.id.navigationbar_button_for_backbutton:
            case R.id.welcome_view_backbutton:
                controller.OnBackButtonClick();
                break;
            case R.id.welcome_button_for_signup:
            case R.id.signup_buttom:
                controller.OnSignUpButtonClick();
                break;
            case R.id.welcome_button_for_signin:
                controller.OnLoginButtonClick();
                break;

            default:
                break;
        }

    }

    /**
     * Back goes to the controller and the base implementation is not called, so the activity
     * closes only when the controller asks for it, for example through CloseApplication; nothing
     * happens while the controller is tearing down.
     */
    @Override
    public void onBackPressed()
    {
        if (controller != null && !controller.IsDestroying())
        {
            controller.OnBackButtonClick();
        }
    }
    /**
     * Registers under the same key that OnDestroy, CloseApplication and ShowSSOLoadingView remove.
     */
    private void loadController()
    {
        this.controller = new WelcomeController(this);
        mDsmApplication.registerController("WelcomeController", this.controller);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When the base class reports the SQL environment lost, the activity finishes before any
        // controller or view is created.
        if (mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }

        // The controller must exist before loadView, which calls controller.OnViewLoaded once the
        // widgets are wired.
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy()
    {
        // The base teardown runs before this screen's own cleanup in OnDestroy.
        super.onDestroy();
        OnDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The controller refreshes the view on every resume, and the current screen is then set to
        // "Marketing_Carousel".
        controller.OnViewUpdate();

        setCurrentScreen("Marketing_Carousel");

        // Credentials are fetched only when a credentials manager exists and holds valid
        // credentials; a failure is ignored.
        if(mDsmApplication.GetAuth0CredentialsManager() != null
                && mDsmApplication.GetAuth0CredentialsManager().hasValidCredentials())
        {
            mDsmApplication.GetAuth0CredentialsManager().getCredentials(new BaseCallback<Credentials, CredentialsManagerException>() {
                @Override
                public void onSuccess(Credentials credentials) {
                    credentials.getUser().getName();
                    credentials.getUser().getEmail();
                    credentials.getUser().getNickname();
                    credentials.getUser().getFamilyName();
                }

                @Override
                public void onFailure(CredentialsManagerException error) {
                }
            });
        }
    }

    /**
     * Builds the UI for the current application type. Types 6, 1 and 8 lay out edge to edge under
     * the system bars, and type 7 gets a style with a different status bar colour. Types 1 and 3
     * use the bluestar layout with a carousel; all others use welcome_view_v221 with the sign-in
     * label, sign-up button and loading overlay.
     */
    private void loadView()
    {
        applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
        if(applicationType == 6 || applicationType == 1 || applicationType == 8)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
        else if(applicationType == 7)
        {
            getTheme().applyStyle(ThemingUtil.GetStyleWithDifferentStatusColor(),true);
        }
        if(applicationType == 1 || applicationType == 3) {

            setContentView(R.layout.bluestar_welcome_view);
            Button loginButton = (Button) findViewById(R.id.login_button);
            backButtonView = (TextView) findViewById(R.id.welcome_view_backbutton);
            backButtonView.setOnClickListener(this);
            // The back button is hidden by default and shown only for type 1.
            backButtonView.setVisibility(View.GONE);
            if(applicationType == 1) {
                backButtonView.setVisibility(View.VISIBLE);
            }
            loginButton.setOnClickListener(this);

            bluestarSignUpButton = (Button) findViewById(R.id.signup_buttom);
            bluestarSignUpButton.setOnClickListener(this);

            // Type 3 gives both buttons the filled button background.
            if(applicationType == 3){
                loginButton.setBackground( AppCompatResources.getDrawable(this, R.drawable.global_active_filled_button));
                bluestarSignUpButton.setBackground( AppCompatResources.getDrawable(this, R.drawable.global_active_filled_button));
            }

            carouselViewPager = (ViewPager) findViewById(R.id.bluestar_welcome_viewpager_for_carousel);
            carouselIndicator = (CirclePageIndicator) findViewById(R.id.bluestar_welcome_circlepageindicator_for_carousel);

            ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageSelected(int position)
                {
                    // ViewPager positions start at 0, so one is added to report pages from 1.
                    notifyCarouselSwipe(position + 1);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {

                }

                @Override
                public void onPageScrollStateChanged(int state)
                {
                }
            };
            carouselViewPager.addOnPageChangeListener(onPageChangeListener);
        } else {
            getWindow();
            ContextCompat.getColor(this, R.color.global_navigation_bar_background_color);
            setContentView(R.layout.welcome_view_v221);

            parentView = (ScrollView) findViewById(R.id.parent_view);
            loadingView = (CoordinatorLayout) findViewById(R.id.loading_view);
            signInLabel = (TextView) findViewById(R.id.welcome_button_for_signin);
            signInLabel.setOnClickListener(this);

            signUpButton = (Button) findViewById(R.id.welcome_button_for_signup);
            signUpButton.setOnClickListener(this);
            ViewUtils.hideVirtualKeyboard(this);
        }
        View rootView = findViewById(R.id.main);

        // Pads the root by the system bar insets on the left, right and bottom but not the top, so
        // content runs under the status bar; insets of 0, 63, 0 and 126 give padding 0, 0, 0 and
        // 126. The same insets are passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom);
            return insets;
        });

        // The widgets are looked up before this call, so view methods the controller triggers
        // already have their targets.
        controller.OnViewLoaded();

        externalAccountId = PreferenceUtils.getExternalAccountid();
        externalUserId = PreferenceUtils.getExternalUserid();

        // All WebView cookies are cleared and flushed to storage, and a still-valid Auth0 session
        // is logged out, so each visit starts without a previous sign-in. Any exception here is
        // printed and ignored so the screen still loads.
        CookieManager cookieManager=CookieManager.getInstance();
        try
        {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();

            if(mDsmApplication!= null && mDsmApplication.GetAuth0CredentialsManager() != null &&
            mDsmApplication.GetAuth0CredentialsManager().hasValidCredentials())
            {
                logoutAuth0Session();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Logs a swipe for a 1-based page: page 2 logs "Marketing_Carousel:Page_2_View" with action
     * "swipe" and label "Marketing_Carousel:Page_2".
     */
    private void notifyCarouselSwipe(int carouselElement)
    {
        String actionName = "swipe";
        String eventName = "Marketing_Carousel" + ":Page_" + carouselElement;
        String eventView = "_View";
        Bundle bundle = new Bundle();
        bundle.putString("action", actionName);
        bundle.putString("label", eventName);
        DsmAnalyticsUtils instance = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());
        // The user property is set only when both external IDs are present.
        if (externalAccountId != null && externalUserId != null) {
            instance.setUserProperty(externalAccountId, externalUserId);
        }
        getAnalyticsInstance().logEvent(eventName + eventView, bundle);

    }

    /**
     * Ends the Auth0 browser session with the application's Auth0 client, not the cached one from
     * getAuth0Account, and clears stored credentials only after logout succeeds; a failed logout
     * leaves them in place.
     */
    private void logoutAuth0Session() {
        WebAuthProvider.logout(mDsmApplication.getAuth0Account())
                .withScheme("com.example.android.healthapp")
                .start(this, new Callback<Void, AuthenticationException>() {
                    @Override
                    public void onSuccess(@Nullable Void payload) {
                        if(mDsmApplication != null && mDsmApplication.GetAuth0CredentialsManager() != null) {
                            mDsmApplication.GetAuth0CredentialsManager().clearCredentials();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull AuthenticationException error) {
                    }
                });
    }
}
