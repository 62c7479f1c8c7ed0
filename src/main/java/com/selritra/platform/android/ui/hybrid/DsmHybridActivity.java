/*
 * Shows a web view whose page is either inline HTML or a URL, and serves as the IHybridView for a
 * HybridController that decides what to show. onCreate reads the intent extras into the controller
 * in loadController before loadView inflates and wires the views, because loadView hands that
 * controller to the web view container and the JavaScript bridge. The controller then calls back
 * into the view methods here to load content, set the title, open external apps or dialogs, and
 * close the screen. The integer launch mode, read once from the intent, selects the HTML template,
 * back-button handling, resume behaviour and whether a privacy controller exists.
 */
package com.selritra.platform.android.ui.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HybridController;
import com.selritra.mobile.diabetes.controllers.PrivacyPolicyController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.LegalContentLookUpDTO;
import com.selritra.mobile.diabetes.views.IHybridView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.LoadingActivity;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.CustomBottomPopup;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.HtmlTextDisplayDialog;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class DsmHybridActivity extends DsmActivity implements IHybridView {
    /**
     * Intent extra keys read in loadController; the caller sets them on the Intent that starts
     * this activity. Launch mode and screen id default to 0 when absent, and the string extras
     * default to null.
     */
    public static final String INTENT_EXTRA_LAUNCH_MODE = "INTENT_EXTRA_LAUNCH_MODE";
    public static final String INTENT_EXTRA_HYBRID_SCREEN_ID = "INTENT_EXTRA_HYBRID_SCREEN_ID";
    public static final String INTENT_EXTRA_HEXCOLOR_FOR_SCREEN_BACKGROUND = "INTENT_EXTRA_HEXCOLOR_FOR_SCREEN_BACKGROUND";
    public static final String INTENT_EXTRA_HEXCOLOR_FOR_NAVBAR_BACKGROUND = "INTENT_EXTRA_HEXCOLOR_FOR_NAVBAR_BACKGROUND";
    public static final String INTENT_EXTRA_URL = "INTENT_EXTRA_URL";
    public static final String INTENT_EXTRA_CONTENT = "INTENT_EXTRA_CONTENT";

    public static final String INTENT_EXTRA_TITLE = "INTENT_EXTRA_TITLE";
    private ConstraintLayout mIndicationSafetyHolderLayout;
    private TextView mWarningText ;
    private PrivacyPolicyController mPrivacyPolicyController;
    private HybridController mHybridViewController;
    private DsmWebViewContainer mDsmWebViewContainer;
    private DsmJavaScriptCallBack mDsmJavaScriptCallBack;
    private RelativeLayout mHybridTaskRelativeLayout;
    private NavigationBar mNavigationBar;
    private IMobilePlatformFactory mMobilePlatformFactory;
    /**
     * Each flag belongs to one group of launch modes in onResume, which toggles it to tell the
     * first resume apart from a later return to this screen.
     */
    private boolean mIsPdfLaunchedFromLoginView, mIsBrowserLaunchedFromHelpView,mIsPdfLauncedFromSmartVisitView, mIsPdfLauncedFromLandmarkStudyView;
    /**
     * Launch mode copied from the intent, 0 if absent; onActivityResult also matches it as a
     * request code.
     */
    private int mLaunchMode;
    private CustomBottomPopup mCustomBottomPopup;
    /**
     * Holds a drawable resource name rather than a colour value, because loadView looks it up by
     * name in the drawable type.
     */
    private String mHexColorForNavbarBackground;

    /**
     * Receives the result of the HtmlTextDisplayDialog started by ShowWebViewErrorDialog. It is
     * registered in a field initializer because the Activity Result API needs launchers registered
     * before the activity is started.
     */
    ActivityResultLauncher<Intent> activityResultToShowErrorDialog = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Marks this activity as current again before the controller reacts, so later
                    // lookups of the current activity point here.
                    mDsmApplication.setCurrentActivity(DsmHybridActivity.this);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        mHybridViewController.OnWebViewErrorDialogOkButtonClick();

                    }

                }
            });

    /**
     * Same pattern for the PopUpDialog started by ShowSurveyCompletedDialog; only a RESULT_OK
     * result reaches the controller.
     */
    ActivityResultLauncher<Intent> activityResultToShowSurveyCompletionDialog = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    mDsmApplication.setCurrentActivity(DsmHybridActivity.this);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        mHybridViewController.OnSurveyCompletedDialogCloseButtonClick();
                    }

                }
            });


    /**
     * Builds the controller from the intent extras. It must run before loadView, which passes
     * mHybridViewController on and reads mLaunchMode and mHexColorForNavbarBackground.
     */
    private void loadController()
    {
        Intent aIntent = getIntent();

        String aUrl = aIntent.getStringExtra(INTENT_EXTRA_URL);
        String aContent = aIntent.getStringExtra(INTENT_EXTRA_CONTENT);

        if (aContent != null) {
            // Swaps the CSS variable placeholder in inline HTML for the theme's active text
            // colour, so links follow the theme. This is skipped when no content extra was given.
            aContent = aContent.replace("var(--about_links)",UIUtils.getThemeColorInHex(this,"activeTextColor",R.attr.activeTextColor));
        }
        mLaunchMode = aIntent.getIntExtra(INTENT_EXTRA_LAUNCH_MODE, 0);
        int aHybridScreenId = aIntent.getIntExtra(INTENT_EXTRA_HYBRID_SCREEN_ID, 0);
        String aHexColorForScreenBackground = aIntent.getStringExtra(INTENT_EXTRA_HEXCOLOR_FOR_SCREEN_BACKGROUND);
        String aTitle = aIntent.getStringExtra(INTENT_EXTRA_TITLE);
        mHexColorForNavbarBackground = aIntent.getStringExtra(INTENT_EXTRA_HEXCOLOR_FOR_NAVBAR_BACKGROUND);

        mHybridViewController = new HybridController(this, mLaunchMode, aUrl, aHybridScreenId, aTitle, aHexColorForScreenBackground);
        // Only launch modes 9, 20, 21 and 25 create a privacy controller; in every other mode the
        // field stays null.
        switch (mLaunchMode) {
            case 20:
            case 21:
            case 25:
            case 9:
                mPrivacyPolicyController = new PrivacyPolicyController(this);
                break;
            default:
                break;
        }
        mHybridViewController.SetHtmlContent(aContent);

        // OnDestroy removes the controller under this same key.
        mDsmApplication.registerController("HybridController", mHybridViewController);
    }

    /**
     * Inflates the layout and wires the navigation bar, safety banner, web view container and
     * JavaScript bridge, then tells the controller the view is ready.
     */
    private void loadView()
    {
        mCustomBottomPopup = new CustomBottomPopup(this);

        setContentView(R.layout.activity_hybrid);

        mHybridTaskRelativeLayout = (RelativeLayout)findViewById(R.id.hybrid_relativelayout_for_itself);

        mNavigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        mIndicationSafetyHolderLayout = findViewById(R.id.indication_safety_holder_layout);
        mWarningText = mIndicationSafetyHolderLayout.findViewById(R.id.indication_saftey_textview);
        mWarningText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        mWarningText.setText(getText(R.string.ISI_link_zepbound_munjaro));
        // The banner is visible only in launch mode 9, which is also one of the modes that create
        // mPrivacyPolicyController, the object the click listener below calls.
        if (mLaunchMode == 9){
            mIndicationSafetyHolderLayout.setVisibility(View.VISIBLE);
        } else {
            mIndicationSafetyHolderLayout.setVisibility(View.GONE);
        }
        mIndicationSafetyHolderLayout.setOnClickListener(view -> mPrivacyPolicyController.OnAboutScreenExternalLinkClick("https://product-info.example/"));

        // Application type 8 gets a white back button; every other type uses the primary text
        // colour.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 8){
            mNavigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        }else {
            mNavigationBar.mBackButton.setTextColor(getColor(R.color.white));
        }
        mNavigationBar.mBackButton.setVisibility(View.VISIBLE);
        mNavigationBar.mBackButton.setOnClickListener(view -> onBackPressed());

        mNavigationBar.SetToolBarAndStatusBarColor(this);
        // The drawable only replaces the bar background when the extra was supplied; otherwise the
        // colours from SetToolBarAndStatusBarColor remain.
        if(mHexColorForNavbarBackground != null) {
            int aResourceID = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(mHexColorForNavbarBackground, "drawable", getPackageName());
            mNavigationBar.setBackgroundDrawable(aResourceID);
        }

        mDsmWebViewContainer = new DsmWebViewContainer(this, getLayoutInflater(), mHybridViewController,mLaunchMode);
        // use following statement when you want to add a view to
        // your relative layout parent in code
        int NAVBAR_ID = 3;
        mDsmWebViewContainer.addTo(mHybridTaskRelativeLayout, NAVBAR_ID, mNavigationBar.getId());

        mDsmJavaScriptCallBack = new DsmJavaScriptCallBack(this.getApplicationContext(), mHybridViewController);

        mDsmWebViewContainer.mWebView.getSettings().setBuiltInZoomControls(true);
        // Exposes the bridge to page scripts under the name DSM_ANDROID; only its methods
        // annotated with @JavascriptInterface can be called from JavaScript.
        mDsmWebViewContainer.mWebView.addJavascriptInterface(mDsmJavaScriptCallBack, DsmJavaScriptCallBack.CALLBACK_NAME);

        // Type 8 builds give the bar and the root layout the star background.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8) {
             BHActivityUtils.applyBHStarColorBg(this, mNavigationBar, mHybridTaskRelativeLayout);
         }
        // In mental-wellbeing builds, launch modes 20 and 21 get the same background plus a white
        // back button and title and no separator, which overrides the colours chosen above.
        if(AppSupportResource.IsDiseaseTypeMentalWellBeing() && (mLaunchMode == 21 || mLaunchMode == 20)) {
            BHActivityUtils.applyBHStarColorBg(this, mNavigationBar, mHybridTaskRelativeLayout);
            mNavigationBar.mBackButton.setTextColor(getColor(R.color.white));
            mNavigationBar.mGnbTitle.setTextColor(getColor(R.color.white));
            mNavigationBar.mNavigationBarViewSeperator.setVisibility(View.GONE);
        }
        // Runs only after every view field is set, so any callback the controller makes into this
        // view finds them ready.
        mHybridViewController.OnViewLoaded();
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void GetLegalContent(int legalContentType) {

    }

    @Override
    public INavigationBar GetNavigationBar() {
        return mNavigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return mHybridViewController;
    }

    @Override
    public void HideLoadingOverlay() {
        dismissProgressDialog();
    }

    @Override
    public void LoadLegalContent(LegalContentLookUpDTO legalContent) {

    }

    /**
     * Wraps an HTML fragment in a full document with embedded font faces, using a template chosen
     * by launch mode, then loads it into the web view as data.
     */
    @Override
    public void LoadWebViewWithContent(String inHtml, boolean useExternalBrowserForLink,String inbackgroundColorHex) {

        // Default body text colour as six hex digits without '#', which the templates prefix;
        // application type 8 switches it to white.
        String styleColor="3d4456";
        // Application type 4 swaps the inline link colour in the HTML for another value; type 8
        // replaces every occurrence of the blue hex with a green one.
        if (mMobilePlatformFactory.GetApplicationType() ==4) {
            inHtml = inHtml.replace("style=color:#0b75de" ,"style=color:#f32c5c");
        }
        else if ( mMobilePlatformFactory.GetApplicationType() == 8) {
            inHtml = inHtml.replace("style=color:#FFFFFF" ,"style=color:#FFFFFF");
            inHtml = inHtml.replace("#0b75de" ,"#67c2af");
            styleColor="FFFFFF";
        }
        //styling to add font support
        String newContentTemplate ="";
        // Mode 7 sets no body text colour and styles dd elements as bulleted list items. Mode 9
        // adds a stylesheet link, 13px text and a background colour on the web view itself. Every
        // other mode uses 18px text in styleColor.
        if (mLaunchMode==7) {
            newContentTemplate = "<html><head><style type=\"text/css\">" + "@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")} " + "@font-face {font-family: Museosans-Bold; src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")} " + "body {font-family:Museosans-Regular;font-size:18px; font-weight:normal;} b{font-family:Museosans-Bold;} dd {display: list-item;list-style-type: disc;}" + "</style></head><body>" + inHtml + "</body></html>";
        } else if (mLaunchMode==9) {
                // inbackgroundColorHex must be a colour string Color.parseColor accepts, such as
                // "#RRGGBB", or parsing throws; the same holds for the layout background below.
                mDsmWebViewContainer.mWebView.setBackgroundColor(Color.parseColor(inbackgroundColorHex));
                newContentTemplate = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"css/color.css\">"+"<style type=\"text/css\">"+"@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")} "+"@font-face {font-family: Museosans-Bold; src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")} "+"body {color:#"+styleColor+";font-family:Museosans-Regular;font-size:13px;padding: 17px 17px 0 17px;} b{font-family:Museosans-Bold;}"+".ref_tag {position: relative;top: -30px;}</style>"+"</head><body>"+inHtml+"</body></html>";

        } else{
             newContentTemplate = "<html><head><style type=\"text/css\">" + "@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")} " + "@font-face {font-family: Museosans-Bold; src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")} " + "body {color:#" + styleColor + ";font-family:Museosans-Regular;font-size:18px;padding: 17px 17px 0 17px;} b{font-family:Museosans-Bold;}" + "</style></head><body>" + inHtml + "</body></html>";
        }

        // Set before loading so the client's link handling uses the flag passed in this call.
        mDsmWebViewContainer.mDsmWebViewClient.mUseExternalBrowserForLink=useExternalBrowserForLink;
        mHybridTaskRelativeLayout.setBackgroundColor(Color.parseColor(inbackgroundColorHex));
        mDsmWebViewContainer.mWebView.getSettings().setDisplayZoomControls(false);
        mDsmWebViewContainer.mWebView.loadDataWithBaseURL(null, newContentTemplate, "text/html", "utf-8", null);
        mDsmWebViewContainer.mWebView.getSettings().setAllowFileAccess(true);
    }

    /**
     * Loads a remote page into the web view with the access token sent both as an X-AccessToken
     * request header and as a cookie, or hands the URL to an external app.
     */
    @Override
    public void LoadWebViewWithUrl(String inUrl, String inAccessToken, String inbackgroundColorHex,boolean useExternalBrowserForLink) {

        HashMap<String, String> aExtraHeaders = null;
        // Without a token no header map is built, and loadUrl receives null extra headers.
        if(inAccessToken!= null) {
            aExtraHeaders = new HashMap<>();
            aExtraHeaders.put("X-AccessToken", inAccessToken);
        }

        String aPair =null;
        CookieManager aCookieManager = CookieManager.getInstance();
        if (inAccessToken != null) {
            try {
                // The token is URL-encoded so characters such as ';' or spaces cannot break the
                // cookie string; for example, the token "a b;c" becomes "X-AccessToken=a+b%3Bc;".
                aPair = "X-AccessToken=" +
                        URLEncoder.encode(inAccessToken, "UTF-8") + ";";

            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by Java, and if this branch ever ran, aPair would stay
                // null and no cookie would be set.
                e.printStackTrace();
            }
        }
        aCookieManager.setAcceptThirdPartyCookies(mDsmWebViewContainer.mWebView, true);
        if (aPair != null) {
            // The cookie is set for the address in the portal_url string resource, not for inUrl.
            aCookieManager.setCookie(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString("portal_url"), aPair);
        }
        mDsmWebViewContainer.mDsmWebViewClient.mUseExternalBrowserForLink=useExternalBrowserForLink;
        mHybridTaskRelativeLayout.setBackgroundColor(Color.parseColor(inbackgroundColorHex));
        // In external mode the header map is not passed on. The URL opens in another app through
        // ACTION_VIEW, in a new task kept out of recents.
        if(useExternalBrowserForLink){

            Intent aIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(inUrl));
            aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(aIntent);
        }
        else {
            mDsmWebViewContainer.mWebView.loadUrl(inUrl, aExtraHeaders);
        }
    }

    @Override
    public void LoadWithBottomDialog(String inUrl, String inTitle) {
        mCustomBottomPopup.setBottomPopupTitle(inTitle);
        mCustomBottomPopup.setBottomPopupDescriptionWithWebContentForPrivacyPolicy(inUrl);
        mCustomBottomPopup.showBottomPopupView();
        mCustomBottomPopup.setShouldOverrideUrlLoading(request -> {
            String url = request.getUrl().toString();
            // Every intercepted link closes the popup first. Links ending in one of the four
            // privacy page file names return true. Any other link is opened in an external app
            // with ACTION_VIEW and returns false.
            mCustomBottomPopup.dismissPopup();
            if (url.endsWith("PrivacyPractices.htm") || url.endsWith("PrivacyPractices_es.htm") || url.endsWith("PrivacyPolicy.htm") || url.endsWith("PrivacyPolicy_es.htm")) {
                return true;
            } else{
                Intent intent_url = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent_url);
                return false;
            }
        });
    }


    @Override
    public void NavigateToURL(String url) {
        // Opens the URL from whichever activity the application reports as current, which need not
        // be this one.
        mDsmApplication.OpenUrlInChromeCustomTab(mDsmApplication.getCurrentActivity(),url);
    }

    @Override
    public void OnDestroy()
    {
        if (mDsmApplication == null)
        {
            return;
        }

        mDsmApplication.removeController("HybridController");
        mDsmJavaScriptCallBack = null;

        if (mDsmWebViewContainer != null)
        {
            // Clears the container's references to the web view and inflated layout, so the
            // container no longer holds them.
            mDsmWebViewContainer.mWebView = null;
            mDsmWebViewContainer.mInflatedView = null;
        }

        mDsmWebViewContainer = null;

        ViewUtils.UnbindReferences(mHybridTaskRelativeLayout);

        mHybridViewController = null;

        mDsmApplication = null;
    }


    @Override
    public void RemoveHybridView() {
        // ShowHomeView, ShowLoginView and the onResume branches all close the screen through this
        // method.
        finish();
    }


    @Override
    public void SetTitle(String title) {
        mNavigationBar.setTitle(title);
    }

    @Override
    public void ShowDeviceBrowserView(String inBrowserUrl) {
        // Opens the URL in an external app in a new task that is kept out of recents.
        Intent aIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(inBrowserUrl));
        aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        aIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(aIntent);
    }

    @Override
    public void ShowDeviceCallView(String inPhoneNumber) {
        // ACTION_DIAL opens the dialer pre-filled without placing a call. inPhoneNumber is parsed
        // as-is, so it must already be a URI such as "tel:123".
        Intent aIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(inPhoneNumber));
        aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        aIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(aIntent);

    }

    @Override
    public void ShowHomeView() {
        RemoveHybridView();
    }

    @Override
    public void ShowLoadingOverlay(String inMessage) {
        createProgressDialog(inMessage);
    }

    @Override
    public void ShowLoadingView(String inUserName, String inPassword, int inLaunchMode, String inLoadMessage) {
        // Drops the login controller and finishes this screen before starting LoadingActivity with
        // the credentials, launch mode and message as extras. The keys are literal strings, so
        // LoadingActivity must read the same names.
        mDsmApplication.removeController("LoginController");
        finish();
        Intent aIntent = new Intent(getApplicationContext(), LoadingActivity.class);
        aIntent.putExtra("INTENT_EXTRA_USERNAME", inUserName);
        aIntent.putExtra("INTENT_EXTRA_PASSWORD", inPassword);
        aIntent.putExtra("INTENT_EXTRA_INTEGER_LAUNCHMODE", inLaunchMode);
        aIntent.putExtra("INTENT_EXTRA_STRING_LOADINGMESSAGE", inLoadMessage);

        startActivity(aIntent);
    }

    @Override
    public void ShowLoginView() {
        RemoveHybridView();
    }

    @Override
    public void ShowNetworkErrorDialog(IDialogAttributes inAttributes) {

        // This dialog is started with plain startActivity, so its result is not delivered back
        // here. The cast requires inAttributes to implement Parcelable, or a ClassCastException is
        // thrown.
        Intent aIntent = new Intent(this, PopUpDialog.class);
        aIntent.putExtra("DialogAttributes", (Parcelable) inAttributes);
        startActivity(aIntent);
    }

    @Override
    public void ShowSurveyCompletedDialog(IDialogAttributes inAttributes) {

        Intent aIntent = new Intent(getApplicationContext(), PopUpDialog.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing dialog instance in the task,
        // clearing anything above it, instead of stacking a new one.
        aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        aIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The cast requires the concrete DialogAttributes type, not just the interface.
        aIntent.putExtra("DialogAttributes", (DialogAttributes) inAttributes);
        activityResultToShowSurveyCompletionDialog.launch(aIntent);

    }

    @Override
    public void ShowWebViewErrorDialog(IDialogAttributes inAttributes) {
        Intent aIntent = new Intent(getApplicationContext(), HtmlTextDisplayDialog.class);
        aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        aIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        aIntent.putExtra("DialogAttributes", (DialogAttributes) inAttributes);
        activityResultToShowErrorDialog.launch(aIntent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The web view's file chooser was started under the launch mode as its request code.
        if (requestCode == mLaunchMode) {
            // Hands the chooser result to the web chrome client.
            mDsmWebViewContainer.mDsmWebChromeClient.onReceiveValue(resultCode, data);
        }
        // Reached for every request code, matched or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // In launch modes 16, 17, 18, 22 and 23, back presses are ignored completely, including
        // the navigation bar's back button, which routes here; neither the controller nor the
        // activity sees them.
        if(mLaunchMode == 18 ||mLaunchMode == 17||mLaunchMode == 16 ||mLaunchMode == 23 || mLaunchMode == 22){
            return;
        }
        // The controller is skipped once OnDestroy has nulled it or while it reports it is
        // destroying; the activity still handles the press either way.
        if (mHybridViewController != null && !mHybridViewController.IsDestroying())
        {
            mHybridViewController.OnBackButtonClick();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class reports the SQL environment lost, the screen closes before any
        // controller or view is created.
        if (mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }
        // Cached for LoadWebViewWithContent, which reads the application type from it.
        mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // View and controller cleanup runs after the framework's own teardown.
        OnDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // The first resume, when the screen appears, only sets the flag; the next resume is taken
        // as a return to this screen and closes it. For example, in mode 18 the first resume sets
        // the flag to true. After the user leaves and comes back, the flag is true, so it is reset
        // and the screen closes.
        if (mLaunchMode == 18  || mLaunchMode == 20 || mLaunchMode == 21|| mLaunchMode == 22 || mLaunchMode == 25)
        {
            if(mIsBrowserLaunchedFromHelpView) {
                //Application launched from Browser so calling landing screen
                mIsBrowserLaunchedFromHelpView = false;
                RemoveHybridView();
            }
            else {
                mIsBrowserLaunchedFromHelpView = true;
            }
        }
        else if (mLaunchMode == 17)
        {
            if (mIsPdfLaunchedFromLoginView)
            {
                mIsPdfLaunchedFromLoginView = false;
                // Mode 17 closes through ShowLoginView, which itself only calls RemoveHybridView.
                ShowLoginView();
            }
            else {
                mIsPdfLaunchedFromLoginView = true;
            }
        }
        else if (mLaunchMode == 16)
        {
            if (mIsPdfLauncedFromSmartVisitView)
            {
                mIsPdfLauncedFromSmartVisitView = false;
                RemoveHybridView();
            }
            else {
                mIsPdfLauncedFromSmartVisitView = true;
            }
        }
        else if(mLaunchMode == 23){
            if(mIsPdfLauncedFromLandmarkStudyView ){
                mIsPdfLauncedFromLandmarkStudyView =false;
                RemoveHybridView();
            }
           else{
                mIsPdfLauncedFromLandmarkStudyView =true;
            }
       }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Modes 17 and 22 skip attaching the navigation bar to a controller, but every mode
        // notifies the controller through OnViewUpdate on each start.
        if (mLaunchMode != 17 && mLaunchMode != 22  ) {
            mNavigationBar.attachToController();
        }


        mHybridViewController.OnViewUpdate();
    }
}
