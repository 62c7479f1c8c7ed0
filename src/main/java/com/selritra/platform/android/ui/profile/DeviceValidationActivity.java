/*
 * Serves as the screen through which a DeviceValidationController drives device validation and
 * country selection. onCreate builds the controller from intent extras and registers it with the
 * application under "DeviceValidationController", then loads the layout. From then on the
 * controller calls back through the IDeviceValidationView methods to toggle loading and
 * country-list panels, open popups, or leave for another screen. Popup results return through
 * ActivityResultLaunchers, or through the request-code switch in onActivityResult, and each maps
 * to one controller handler. The reset token lives in default SharedPreferences under
 * "reset_token".
 */
package com.selritra.platform.android.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.LocaleHelper;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.res.ResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.controllers.DeviceValidationController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.views.IDeviceValidationView;
import com.selritra.platform.android.MobilePlatformFactory;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.LoadingActivity;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.registration.RegistrationParentActivity;
import com.selritra.platform.android.ui.settings.CreatePinActivity;
import com.selritra.platform.android.ui.settings.PinEntryActivity;

public class DeviceValidationActivity extends DsmActivity implements IDeviceValidationView{

	/**
	 * Created in loadController and registered with the application. Every launcher callback,
	 * click listener and back press forwards to it, so it must exist before loadView runs.
	 */
	private DeviceValidationController validationController;

	/**
	 * Built in loadView while countryList is still null. ShowCountryList later refreshes it
	 * through UpdateDataSetChange.
	 */
	private CountryNamesListAdapter countryListAdapter;
	private TextView loadingMessageView;
	private RelativeLayout loadingLayout;
	private ProgressBar progressBar;
	/**
	 * True only when the launch intent's INTENT_EXTRA_LAUNCH_MODE equals LAUNCH_MODE_WELCOME_VIEW.
	 * It is passed to the adapter and returned by ShouldNextButtonEnabled.
	 */
	private boolean isWelcomeLaunchMode;
	/**
	 * Holds the last list handed to ShowCountryList and stays null until the controller supplies
	 * one.
	 */
	private IStringList countryList;
	private TextView nextButton;
	private RelativeLayout countryListLayout;

	public static final String INTENT_EXTRA_LAUNCH_MODE = "INTENT_EXTRA_LAUNCH_MODE";
	public static final String INT_EXTRA_APP_UGRADE_STATE = "INT_EXTRA_APP_UGRADE_STATE";
	public static final int LAUNCH_MODE_WELCOME_VIEW = 1;
	public static final int LAUNCH_MODE_OUS_TERMS_AND_CONDITIONS_CANCEL_EVENT = 2;
	/**
	 * The terms screen reports agreement by returning this value, 3, in the int extra named
	 * OUS_TERMS_AND_CONDITIONS_IAGREE_EVENT.
	 */
	public static final int LAUNCH_MODE_OUS_TERMS_AND_CONDITIONS_IAGREE_EVENT = 3;
	public static final int RESULT_CODE_OUS_TERMS_AND_CONDITIONS = 5;
	public static final String OUS_TERMS_AND_CONDITIONS_IAGREE_EVENT = "OUS_TERMS_AND_CONDITIONS_IAGREE_EVENT";
	public static final String OUS_TERMS_AND_CONDITIONS_CANCEL_EVENT = "OUS_TERMS_AND_CONDITIONS_CANCEL_EVENT";

	/**
	 * Read in loadController with a default of false and passed to the controller's constructor.
	 */
	public static final String BOOL_EXTRA_IS_SECURITY_TOKEN_AVAILABLE = "BOOL_EXTRA_IS_SECURITY_TOKEN_AVAILABLE";

	/**
	 * Shared by the no-network and server-error popups. RESULT_OK means retry, and any other code,
	 * including the RESULT_CANCELED a dialog returns when closed without a result, means exit.
	 */
	ActivityResultLauncher<Intent> errorDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
		new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				if (result.getResultCode() == Activity.RESULT_OK ){
					validationController.OnRetryButtonClick();
				}
				else{
					validationController.OnExitButtonClick();
				}
			}
		});


	/**
	 * The result code is ignored, so any way of closing the authentication failure dialog counts
	 * as acknowledging it.
	 */
	ActivityResultLauncher<Intent> authFailureDialogLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
		new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				validationController.OnAuthenitcateFailureDialogOkButtonClick();
			}
	});


	/**
	 * Any result of the reset-token expiration popup is forwarded as the same button click.
	 */
	ActivityResultLauncher<Intent> resetExpirationDialogLauncher  = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
		new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				validationController.OnResetExpirationDialogButtonClicked();
			}
	});


	/**
	 * Counts as agreement only when data is present and its int extra equals 3. Null data, a
	 * missing extra (default 0) or any other value is treated as cancel.
	 */
	ActivityResultLauncher<Intent> ousTermsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
		new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				if (result.getData() != null && result.getData().getIntExtra(OUS_TERMS_AND_CONDITIONS_IAGREE_EVENT, 0) == LAUNCH_MODE_OUS_TERMS_AND_CONDITIONS_IAGREE_EVENT) {
					validationController.OnOusTermsAndConditionsIAgreeButtonClicked();
				} else {
					validationController.OnOusTermsAndConditionsCancelButtonClicked();
				}
			}
	});


	/**
	 * Whatever the invalid-country popup returns, the loading panel is hidden and the country list
	 * shown again.
	 */
	ActivityResultLauncher<Intent> invalidCountryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
		result -> {
			onLoadingDismissedResult(result);
		});


	/**
	 * Only RESULT_OK reaches the controller; any other result from the access-code popup is
	 * dropped.
	 */
	ActivityResultLauncher<Intent> accessCodeUsedLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
		result -> {
			onAccessCodeUsedResult(result);
		});

	@Override
	public void ClearTemporaryToken() {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// apply() changes the in-memory preferences at once and writes to disk later, so a
		// following GetResetToken already returns null.
		preferences.edit().remove("reset_token").apply();
	}

	@Override
	public void CloseApplication() {
		// The controller is unregistered before finishing so the application no longer holds it
		// once this screen goes away.
		mDsmApplication.removeController("DeviceValidationController");
		finish();
		mDsmApplication.exitApplication();
	}

	@Override
	public void CountryCodeSelected() {
		((MobilePlatformFactory) MobilePlatformFactoryLocator
				.GetMobilePlatformFactory())
				.ClearCachedPortalUrl();
		ResourceProvider.GetURLsFromNetworkAssets(this);
	}

	@Override
	public void EnableNextButton() {
		// loadView leaves the button disabled. This gives it the active color and makes it
		// clickable.
		nextButton.setTextColor(ContextCompat.getColor(this, R.color.active_selector));
		nextButton.setEnabled(true);
	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public Presenter GetPresenter() {
		return validationController;
	}

	@Override
	public String GetResetToken() {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Returns null when no token was stored or after ClearTemporaryToken removed it.
		return preferences.getString("reset_token", null);
	}

	@Override
	public void HideLoadingBar() {
		// Mirrors ShowLoadingBar: one of the loading panel and the country list panel is visible,
		// never both.
		loadingLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		countryListLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void NavigateToLoginPage() {
		// Unlike ShowLoginView, this does not unregister the controller here; the removal happens
		// in OnDestroy when the activity is destroyed.
		startActivity(new Intent(this, WelcomeActivity.class));
		finish();
	}

	@Override
	public void NavigateToRegistrationFlow() {
		Intent launchIntent = new Intent(getApplicationContext(), RegistrationParentActivity.class);
		startActivity(launchIntent);
		finish();
	}

	@Override
	public void NavigateToSelfAssessmentView() {
	}

	@Override
	public void OnDestroy() {
	// Drops view references after destruction. The controller is removed from the registry again,
	// which is harmless when a navigation method already removed it.
	loadingMessageView = null;
	progressBar = null;
	loadingLayout = null;
	mDsmApplication.removeController("DeviceValidationController");
	}

	@Override
	public void SetMessage(String loadingMessage) {
		loadingMessageView.setText(loadingMessage);
	}

	@Override
	public void SetSelectedCountry(String selectedCountry) {
	}

	@Override
	public boolean ShouldNextButtonEnabled() {
		// The Next button counts as enableable only in welcome launch mode.
		return isWelcomeLaunchMode;
	}

	@Override
	public void ShowAccessCodeUsedPopup(IDialogAttributes dialogAttributes) {
		Intent dialogIntent = new Intent(this, PopUpDialog.class);
		// The attributes must be Parcelable at runtime or the cast throws ClassCastException. The
		// other dialog methods cast to DialogAttributes instead.
		dialogIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
		accessCodeUsedLauncher.launch(dialogIntent);
	}

	@Override
	public void ShowAuthenitcateFailureDialog(IDialogAttributes attributes) {
		DialogAttributes dialogAttributes = (DialogAttributes)attributes;
		Intent intent = new Intent(getApplicationContext(), AuthenticationFailureDialog.class);
		// CLEAR_TOP together with SINGLE_TOP reuses an instance of the dialog that is already on
		// top of the task through onNewIntent, instead of stacking a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("DialogAttributes", dialogAttributes);
		authFailureDialogLauncher.launch(intent);
	}

	@Override
	public void ShowCountryList(IStringList list) {
		// Unlike HideLoadingBar, this leaves the progress bar's own visibility unchanged.
		loadingLayout.setVisibility(View.GONE);
		countryListLayout.setVisibility(View.VISIBLE);
		countryList = list;
		countryListAdapter.UpdateDataSetChange(list);
	}

	@Override
	public void ShowCreatePinView(int launchMode) {
		// Navigation methods follow one order: unregister the controller, finish this screen, then
		// start the next one. startActivity still works after finish() because the activity is not
		// yet destroyed.
		mDsmApplication.removeController("DeviceValidationController");
		finish();
		Intent launchIntent = new Intent(getApplicationContext(), CreatePinActivity.class);
		launchIntent.putExtra("LaunchMode", launchMode);
		// BOOL_EXTRA_DO_SQL_CHECK is passed as false here, in ShowPinEntryView, in ShowWelcomeView
		// and to the terms screen.
		launchIntent.putExtra(BOOL_EXTRA_DO_SQL_CHECK,false);
		startActivity(launchIntent);
	}

	@Override
	public void ShowDPPStarLoginView() {
	}

	@Override
	public void ShowDeviceValidationView(int launchMode, boolean arg1) {

	}

	@Override
	public void ShowHomeView() {
		mDsmApplication.removeController("DeviceValidationController");
		finish();
		Intent launchIntent = new Intent(getApplicationContext(), HomeActivity.class);
		startActivity(launchIntent);
	}

	@Override
	public void ShowInvalidCountryView(IDialogAttributes dialogAttributes) {
		DialogAttributes dialogAttr = (DialogAttributes)dialogAttributes;
		Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("DialogAttributes", dialogAttr);
		invalidCountryLauncher.launch(intent);
	}

	@Override
	public void ShowLoadingBar() {
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		countryListLayout.setVisibility(View.GONE);

	}

	@Override
	public void ShowLoadingView(int launchMode, String loadMessage) {
		mDsmApplication.removeController("DeviceValidationController");
		finish();
		Intent launchIntent = new Intent(getApplicationContext(), LoadingActivity.class);
		// The loading screen takes launch mode and message under its own extra keys, not the ones
		// defined in this class.
		launchIntent.putExtra("INTENT_EXTRA_INTEGER_LAUNCHMODE", launchMode);
		launchIntent.putExtra("INTENT_EXTRA_STRING_LOADINGMESSAGE", loadMessage);
		startActivity(launchIntent);
	}

	@Override
	public void ShowLoginView() {
		mDsmApplication.removeController("DeviceValidationController");
		finish();
		Intent launchIntent = new Intent(getApplicationContext(), WelcomeActivity.class);
		startActivity(launchIntent);
	}

	@Override
	public void ShowNoNetworkDialog(IDialogAttributes dialogAttr) {
		DialogAttributes dialogAttributes = (DialogAttributes)dialogAttr;
		Intent errorDialogIntent = new Intent(getApplicationContext(), PopUpDialog.class);
		// Uses addFlags where sibling methods use setFlags. On a freshly created intent both leave
		// the same two flags set.
		errorDialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		errorDialogIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		errorDialogIntent.putExtra("DialogAttributes", dialogAttributes);
		errorDialogLauncher.launch(errorDialogIntent);
	}

	@Override
	public void ShowOusTermsAndConditionsView() {
		// Launched for result without finishing this screen, so the controller stays registered
		// and receives the terms outcome.
		Intent intent = new Intent(getApplicationContext(), OusTermsAndConditionsActivity.class);
		intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
		ousTermsLauncher.launch(intent);
	}

	@Override
	public void ShowPinEntryView(int launchMode) {
		mDsmApplication.removeController("DeviceValidationController");
		finish();
		Intent launchIntent = new Intent(getApplicationContext(), PinEntryActivity.class);
		launchIntent.putExtra("LaunchMode", launchMode);
		launchIntent.putExtra(BOOL_EXTRA_DO_SQL_CHECK,false);
		startActivity(launchIntent);
	}

	@Override
	public void ShowResetTokenExpirationDialog(IDialogAttributes attributes) {
		DialogAttributes dialogAttributes = (DialogAttributes)attributes;
		Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("DialogAttributes", dialogAttributes);
		resetExpirationDialogLauncher.launch(intent);
	}

	@Override
	public void ShowServerErrorDialog(IDialogAttributes dialogAttr) {
		DialogAttributes dialogAttributes = (DialogAttributes)dialogAttr;
		Intent errorDialogIntent = new Intent(getApplicationContext(), PopUpDialog.class);
		errorDialogIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		errorDialogIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		errorDialogIntent.putExtra("DialogAttributes", dialogAttributes);
		errorDialogLauncher.launch(errorDialogIntent);

	}

	@Override
	public void ShowWelcomeView() {
		mDsmApplication.removeController("DeviceValidationController");
		finish();
		Intent launchIntent = new Intent(getApplicationContext(), WelcomeActivity.class);
		launchIntent.putExtra(BOOL_EXTRA_DO_SQL_CHECK,false);
		startActivity(launchIntent);
	}

	@Override
	public void initializeSHealth() {

	}


	private void startProgressAnimation() {
		// Runs the rotate_forever animation on the progress bar, which must already be found by
		// loadView or this throws NullPointerException.
		Animation loadingProgressAnimation = AnimationUtils.loadAnimation(this ,R.anim.rotate_forever);
		progressBar.startAnimation(loadingProgressAnimation);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context in the stored language's locale before any resources are loaded.
		super.attachBaseContext(LocaleHelper.setLocale(newBase, LocaleHelper.getLanguage(newBase)));

		// Runs before onCreate. It reads the flag record and sets the language flag to "en" and
		// the country flag to "us", after the locale above was already chosen.
		FlagManagerLookUpDTO flagManagerDTO  = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
		flagManagerDTO.PutString("Flag_APPICATION_LANGUAGE_CODE", "en");
		flagManagerDTO.PutString("Flag_SELECTED_COUNTRY_CODE", "us");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mIsSqlEnvironmentLost comes from the base activity. When it is set, the screen finishes
		// before any controller or view exists.
		if (mIsSqlEnvironmentLost) {
			finish();
			return;
		}
		// The controller must come first, since loadView hands it to the adapter and calls
		// OnViewLoaded on it.
		loadController();
		loadView();
	}

	@Override
	protected void onDestroy() {
		// Runs the view-side cleanup before the framework teardown in super.onDestroy().
		OnDestroy();
		super.onDestroy();
	}

	private void loadController(){
		Intent intent = getIntent();
		// A missing token extra defaults to false and a missing upgrade state defaults to 0.
		boolean tokenAvailable = intent.getBooleanExtra(BOOL_EXTRA_IS_SECURITY_TOKEN_AVAILABLE, false);
		int appUpgradeState = intent.getIntExtra(INT_EXTRA_APP_UGRADE_STATE, 0);
		validationController = new DeviceValidationController(this, appUpgradeState, tokenAvailable);
		mDsmApplication.registerController("DeviceValidationController", validationController);
	}

	private void loadView(){
		// One layout holds both the loading panel and the country list panel; the visibility
		// methods switch between them.
		setContentView(R.layout.activity_loading);
		ViewUtils.hideVirtualKeyboard(this);
		loadingLayout = (RelativeLayout)findViewById(R.id.loading_relativelayout_for_itself);
		loadingLayout.setVisibility(View.VISIBLE);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.framelayout_for_loadingview);
		countryListLayout = (RelativeLayout) findViewById(R.id.country_codes_list_layout);
		if(getIntent().getIntExtra(INTENT_EXTRA_LAUNCH_MODE,0) == LAUNCH_MODE_WELCOME_VIEW){
			isWelcomeLaunchMode = true; //for enabling buttons in disbaled state
		}
		int iCurrentAppType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();

		// Application type 3 gets the login background drawable. Every other type gets a light
		// status bar in the navigation bar color.
		if(iCurrentAppType == 3)
			frameLayout.setBackground(AppCompatResources.getDrawable(this, R.drawable.login_view_background));
		else {
			Window window = this.getWindow();
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.global_navigation_bar_background_color));
		}

		nextButton = (TextView)findViewById(R.id.next_button);
		// Stays disabled until the controller calls EnableNextButton.
		nextButton.setEnabled(false);
		RecyclerView countryNamesList = (RecyclerView)findViewById(R.id.country_names_list);
		// countryList is still null on first creation; the adapter receives real data later
		// through ShowCountryList.
		countryListAdapter = new CountryNamesListAdapter(0,this,countryList, validationController, isWelcomeLaunchMode);
		countryNamesList.setLayoutManager(new LinearLayoutManager(this));
		countryNamesList.setAdapter(countryListAdapter);
		loadingMessageView = (TextView) findViewById(R.id.loading_textview_for_loadingmessage);
		progressBar = (ProgressBar) findViewById(R.id.global_progressbar);
		// Called only after every view is found and the adapter attached. The controller may
		// respond at once with ShowLoadingBar, SetMessage or ShowCountryList, which need those
		// views.
		validationController.OnViewLoaded();
		nextButton.setOnClickListener(v -> {
			validationController.OnNextButtonClicked();
		});
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the controller alone decides what Back does, and the screen does
		// not close by itself.
		validationController.OnBackButtonClick();
	}

	private void onLoadingDismissedResult(ActivityResult result) {
		// The dialog's result code and data are ignored; closing the popup in any way restores the
		// country list.
		HideLoadingBar();
	}


	private void onAccessCodeUsedResult(ActivityResult result) {
		if (result.getResultCode() == Activity.RESULT_OK){
			validationController.OnAccessCodeUsedOkButtonClick();
		}
	}

	/**
	 * The request-code path mirrors the launchers. Codes 1 and 2 mean retry or exit, 3 is the
	 * authentication failure, 4 the reset expiration, 5 the terms result and 6 hides the loading
	 * bar. Any other code is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 1:
		case 2:
				if(resultCode == Activity.RESULT_OK){
					validationController.OnRetryButtonClick();
				}else{
					validationController.OnExitButtonClick();
				}
				break;
		case 3:
			validationController.OnAuthenitcateFailureDialogOkButtonClick();
			break;
		case 4:
			validationController.OnResetExpirationDialogButtonClicked();
			break;
		case 5:
			// As with the terms launcher, only the value 3 counts as agreement; a missing extra
			// reads as 0 and is handled as cancel.
			if (data.getIntExtra(OUS_TERMS_AND_CONDITIONS_IAGREE_EVENT, 0) == LAUNCH_MODE_OUS_TERMS_AND_CONDITIONS_IAGREE_EVENT) {
				validationController.OnOusTermsAndConditionsIAgreeButtonClicked();
			} else {
				validationController.OnOusTermsAndConditionsCancelButtonClicked();
			}
			break;
		case 6:
				HideLoadingBar();
				break;
		default:
			break;
		}
	}
}
