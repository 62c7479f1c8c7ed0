/*
 * Shows the splash screen, resolves a pending Firebase dynamic link and then hands control to a
 * SplashController that picks the next screen. onCreate clears any stored reset token, prunes the
 * stored reminder-launch flags against the launching intent's extras, and waits for the link task.
 * Its callback stores the link's reset token and screen id in default preferences, then builds the
 * controller and the layout. The controller calls back through the ISplashView methods, most of
 * which unregister it, start another activity and finish. A static AsyncTask is started only after
 * the first global layout and is given a main-looper Handler whose MONITOR_FOR_SPLASH message,
 * handled in handleMessage, ends the splash display.
 */
package com.selritra.platform.android.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.controllers.SplashController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StatusBarUtils;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.views.ISplashView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.reminder.TimeZoneChangedReceiver;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.CustomGifImageView;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.SHealthValidator;
import com.selritra.platform.android.ui.profile.DeviceValidationActivity;
import com.selritra.platform.android.ui.profile.OusTermsAndConditionsActivity;
import com.selritra.platform.android.ui.registration.RegistrationParentActivity;
import com.selritra.platform.android.ui.settings.CreatePinActivity;
import com.selritra.platform.android.ui.settings.PinEntryActivity;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.PreferenceUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import jp.co.dorvaren.ble.OHQDeviceManager;

/**
 * SplashActivity serves as the entry point for the application.
 * It shows the splash screen, processes dynamic links and reminder launch flags,
 * and routes the user to the next screen.
 */
public class SplashActivity extends DsmActivity
		implements ISplashView, Handler.Callback, ViewTreeObserver.OnGlobalLayoutListener {

	private static final String TAG = SplashActivity.class.getSimpleName();

	/**
	 * Reminder launch extras. In onCreate, when the stored "launchedByReminder" preference is
	 * true, each of these that is absent or false on the launching intent causes its matching
	 * Flag_ entry to be removed from the flag lookup. Only the flags for the reminder that
	 * actually launched the app are kept.
	 */
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_ACTIVITY_ENTRY =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_ACTIVITY_ENTRY";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_ANXIETY_ENTRY =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_ANXIETY_ENTRY";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_BODY_FAT_AND_MUSCLE =
			"public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_BODY_FAT_AND_MUSCLE";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_HOW_MY_PANTS_FIT =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_HOW_MY_PANTS_FIT";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_MEAL_PLAN =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_MEAL_PLAN";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_MOOD_ENTRY =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_MOOD_ENTRY";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_BG_ENTRY =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_BG_ENTRY";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_BP_ENTRY =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_BP_ENTRY";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_FOOD_AND_DRINKS_ENTRY =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_FOOD_AND_DRINKS_ENTRY";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_FOOD_ENTRY =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_FOOD_ENTRY";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_MEDICATION =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_MEDICATION";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_WEIGHT_ENTRY =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_WEIGHT_ENTRY";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_SLEEP_ENTRY =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_SLEEP_ENTRY";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_WAIST_CIRCUMFERENCE =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_WAIST_CIRCUMFERENCE";
	public static final String INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_WEAR_A_PAP_DEVICE_ENTRY =
			"INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_WEAR_A_PAP_DEVICE_ENTRY";

	/**
	 * Read in loadController with a default of 0. A value of 0 means no push screen was given, so
	 * the screen id saved from a dynamic link is used instead.
	 */
	public static final String INT_EXTRA_APP_LAUNCH_PUSH_SCREEN_ID =
			"INT_EXTRA_APP_LAUNCH_PUSH_SCREEN_ID";

	/**
	 * Read with getStringExtra even though the name starts with INT. The chat push analytics event
	 * is logged only when the extra's value equals this constant's own text.
	 */
	public static final String INT_EXTRA_APP_LAUNCH_PUSH_CONVERSATION_ID =
			"INT_EXTRA_APP_LAUNCH_PUSH_CONVERSATION_ID";
	public static final String INT_EXTRA_APP_LAUNCH_PUSH_MESSAGE_ID =
			"INT_EXTRA_APP_LAUNCH_PUSH_MESSAGE_ID";

	/**
	 * Message.what value that handleMessage treats as the end of the splash display. OnDestroy
	 * removes any pending message with this value from the handler.
	 */
	public static final int MONITOR_FOR_SPLASH = 1;

	private RelativeLayout splashLayout;
	private CustomGifImageView gifImageView;
	private RelativeLayout rootedDeviceLayout;
	private ImageView backgroundImageView;
	ImageView poweredByImageView;
	/**
	 * Static, so it outlives any single activity instance. startSplashTimer inspects its status,
	 * and a task that is still RUNNING blocks a second one from starting.
	 */
	private static SplashDisplayControllerTask splashDisplayTask;

	private SplashController controller;
	private Handler handler;
	/**
	 * Set only by onGlobalLayout. ShowSplashScreenViewForDuration starts the timer only when this
	 * is true, so the timer never starts before the splash layout has been measured.
	 */
	private boolean layoutReady;
	/**
	 * Once set by onBackPressed, handleMessage ignores the timer message, so the controller is not
	 * advanced by the timer after the user pressed back.
	 */
	private boolean isBackPressed;

	/**
	 * Lets the anonymous result callbacks read the controller field when the result arrives rather
	 * than when they were built. After OnDestroy it returns null.
	 */
	private static SplashController getController(SplashActivity activity) {

		return activity.controller;
	}


	// Access code used popup
	ActivityResultLauncher<Intent> accessCodeLauncher;
	/**
	 * Only RESULT_OK is forwarded to the controller. A cancelled or dismissed popup leaves the
	 * flow where it is.
	 */
	private void onAccessCodeResult(ActivityResult result) {
		if (result.getResultCode() == RESULT_OK) {
			controller.OnAccessCodeUsedOkButtonClick();
		}
	}

	/**
	 * Launches the reset-token expiration popup. RESULT_OK is forwarded to
	 * OnResetExpirationDialogButtonClicked.
	 */
	ActivityResultLauncher<Intent> resetTokenLauncher;

	// Private Space Warning Popup
	ActivityResultLauncher<Intent> privateSpaceWarningLauncher;

	// Invalid Country
	ActivityResultLauncher<Intent> invalidCountryLauncher;

	// Register for activity results
	{
		// The instance initializer registers every launcher while the activity is being
		// constructed. AndroidX requires registerForActivityResult to be called before the
		// activity reaches STARTED. This callback forwards to the controller whatever the result
		// code, unlike the other launchers.
		privateSpaceWarningLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {

						SplashActivity.getController(SplashActivity.this).OnPrivateSpaceWarningButtonOKClick();

					}
				});

		// Routes to onAccessCodeResult, which acts only on RESULT_OK.
		accessCodeLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				this::onAccessCodeResult);

		resetTokenLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {

						if (result.getResultCode() == RESULT_OK) {

							SplashActivity.getController(SplashActivity.this).OnResetExpirationDialogButtonClicked();
						}
					}
				});

		// On RESULT_OK from the invalid-country popup, the controller shows country selection. Any
		// other result is ignored.
		invalidCountryLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {

						if (result.getResultCode() == RESULT_OK) {

							SplashActivity.getController(SplashActivity.this).ShowCoutrySelectionScreen();
						}
					}
				});


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		SharedPreferences mInternalStorage = PreferenceManager.getDefaultSharedPreferences(this);
		// Clears the token at every creation so a token from an earlier launch does not linger.
		// handleDynamicLink writes the new value, which is null when the link has no "resettoken"
		// parameter.
		mInternalStorage.edit().putString("reset_token", null).apply();

		// Handle dynamic links FIRST
		FirebaseDynamicLinks.getInstance()
				.getDynamicLink(getIntent())
				.addOnCompleteListener(this, task -> handleDynamicLink(mInternalStorage, task));

			// The controller and the view are built only inside the dynamic-link completion
			// callback, after this reminder block. The block runs only when the
			// "launchedByReminder" preference is true, and it resets that preference at its end.
			if(mInternalStorage.getBoolean("launchedByReminder", false)) {

				try {

					// The lookup read uses a null argument and false, so its result depends on the
					// DAO. Any exception thrown from here on skips the rest of the block.
					FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);

					// If the intent carries no medication extra, the medication flag and slot id
					// are removed and a dismiss event is logged. Otherwise a record event is
					// logged, each value is copied from the intent only when that extra exists,
					// and an added event is logged.
					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_MEDICATION, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_MEDICATION_REMINDER");
						flagManagerLookUpDTO.Remove("Flag_MEDICATION_REMINDER_SLOT_ID");
						logMedicationDismissEvent();

					} else {

						AnalyticsUtil.logPushMedReminderRecord();

						if(getIntent().hasExtra("Flag_APP_LAUNCHED_BY_MEDICATION_REMINDER")) {

							flagManagerLookUpDTO.PutBoolean("Flag_APP_LAUNCHED_BY_MEDICATION_REMINDER", getIntent().getBooleanExtra("Flag_APP_LAUNCHED_BY_MEDICATION_REMINDER", false));
						}

						if(getIntent().hasExtra("Flag_MEDICATION_REMINDER_SLOT_ID")) {

							flagManagerLookUpDTO.PutInt("Flag_MEDICATION_REMINDER_SLOT_ID", getIntent().getIntExtra("Flag_MEDICATION_REMINDER_SLOT_ID", 0));
						}

						logMedicationAddedEvent();

					}

					// The alarm flag is removed unless LAUNCHED_BY_RECHECK_REMINDER is set. When
					// it is set, the weekly challenge event is logged only if
					// isWeeklyChallengeReminder is also true.
					if(!getIntent().getBooleanExtra("LAUNCHED_BY_RECHECK_REMINDER", false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_ALARAM");

					} else if(getIntent().getBooleanExtra("isWeeklyChallengeReminder", false)) {

						logWeeklyChallengeEvent();
					}

					// Unlike the other reminder types below, a weight-entry launch also logs an
					// analytics event.
					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_WEIGHT_ENTRY, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_WEIGHT_ENTRY");

					} else {

						logWeightTrackerEvent();
					}

					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_FOOD_ENTRY, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_FOOD_ENTRY");
					}

					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_BG_ENTRY, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_BG_ENTRY");
					}

					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_BP_ENTRY, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_BP_ENTRY");
					}

					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_MEAL_PLAN, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_MEAL_PLAN");
					}

					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_REMINDER_FOOD_AND_DRINKS_ENTRY, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_FOOD_AND_DRINKS_ENTRY");
					}

					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_ACTIVITY_ENTRY, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_ACTIVITY_ENTRY");
					}

					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_WEAR_A_PAP_DEVICE_ENTRY, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_WEAR_A_PAP_DEVICE_ENTRY");
					}

					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_SLEEP_ENTRY, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_SLEEP_ENTRY");
					}

					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_ANXIETY_ENTRY, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_ANXIETY_ENTRY");
					}

					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_MOOD_ENTRY, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_MOOD_ENTRY");
					}

					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_WAIST_CIRCUMFERENCE, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_WAIST_CIRCUMFERENCE_ENTRY");
					}

					if(!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_BODY_FAT_AND_MUSCLE, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_BODY_FAT_AND_MUSCLE_ENTRY");
					}

					if (!getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_APP_LAUNCHED_BY_HOW_MY_PANTS_FIT, false)) {

						flagManagerLookUpDTO.Remove("Flag_APP_LAUNCHED_BY_REMINDER_HOW_MY_PANT_FIT_AND_ENTRY");
					}
					// This runs only after every flag update has succeeded. If an exception
					// occurred earlier, "launchedByReminder" stays true and the whole block runs
					// again at the next creation.
					mInternalStorage.edit().putBoolean("launchedByReminder", false).apply();

				} catch (Exception ex) {

					// Exceptions from the lookup read or any flag update end the block without
					// further handling.
					ex.getLocalizedMessage();
				}
			}

			mDsmApplication.clearFragmentTags();

			// Enables the TimeZoneChangedReceiver component on every launch. DONT_KILL_APP keeps
			// the app process alive while the component state changes.
			ComponentName receiver = new ComponentName(this, TimeZoneChangedReceiver.class);
			PackageManager pm = getPackageManager();

			pm.setComponentEnabledSetting(receiver,
			                          PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
			                          PackageManager.DONT_KILL_APP
			);


		}

	/**
	 * Calls proceedAfterLink once the link task has completed, whether it succeeded, failed or
	 * found no link. A missing link therefore never stops the splash flow.
	 */
	private void handleDynamicLink(SharedPreferences mInternalStorage, Task<PendingDynamicLinkData> task) {

		if(task.isSuccessful()) {

			PendingDynamicLinkData deepLink = task.getResult();

			if(deepLink != null) {

				Uri deepLinkUri = deepLink.getLink();

				if(deepLinkUri != null) {

					// getQueryParameter returns null when the parameter is missing, so a link
					// without "resettoken" stores null.
					String resetToken = deepLinkUri.getQueryParameter("resettoken");
					mInternalStorage.edit().putString("reset_token", resetToken).apply();

					String screenId = deepLinkUri.getQueryParameter("screen");
					// Stored as a string and parsed with Integer.parseInt in loadController. A
					// non-numeric value there is ignored.
					mInternalStorage.edit().putString("screen", screenId).apply();

					RemoteLogger.i(TAG, "App is launched through Dynamic Link screen name - " + screenId);
				}
			}
		}

		// Continue with normal activity flow
		proceedAfterLink();
	}

	/**
	 * Each log method follows the same steps. It builds a bundle with action "click" and a label,
	 * sets the analytics user property when at least one external id is non-null (both ids are
	 * passed even if one is null), and logs a fixed event name.
	 */
	private void logMedicationAddedEvent() {

		String eventLabel = "Notification" + ":Medication_Reminder";
		Bundle bundle = new Bundle();
		bundle.putString("action", "click");
		bundle.putString("label", eventLabel);
		DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

		if( PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {

			dsmAnalyticsUtils.setUserProperty( PreferenceUtils.getExternalAccountid(),  PreferenceUtils.getExternalUserid());
		}

		getAnalyticsInstance()
				.logEvent(
						"Notification_MedicationReminder_MedAdded"
						, bundle);


	}

	/**
	 * Logged from onCreate when a reminder launch did not carry the medication extra.
	 */
	private void logMedicationDismissEvent() {

		String eventLabel = "Notification" + ":Medication_Reminder:Skipped";
		Bundle bundle = new Bundle();
		bundle.putString("action", "click");
		bundle.putString("label", eventLabel);
		DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

		if( PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {

			dsmAnalyticsUtils.setUserProperty( PreferenceUtils.getExternalAccountid(),  PreferenceUtils.getExternalUserid());
		}

		getAnalyticsInstance()
				.logEvent(
						"Notification_MedicationReminder_Dismiss"
						, bundle);


	}

	/**
	 * Called from loadController only when the conversation-id extra equals its own constant name.
	 */
	private void logChatFromPushEvent() {

		String eventLabel = "Chat_With_Care_Team" + ":Users_From_Push_Notification_Click";
		Bundle bundle = new Bundle();
		bundle.putString("action", "click");
		bundle.putString("label", eventLabel);
		DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

		if( PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {

			dsmAnalyticsUtils.setUserProperty( PreferenceUtils.getExternalAccountid(),  PreferenceUtils.getExternalUserid());
		}

		getAnalyticsInstance()
				.logEvent(
						"Chat_UsersFromPushNotification_View"
						, bundle);


	}

	/**
	 * Reached only when the intent has both LAUNCHED_BY_RECHECK_REMINDER and
	 * isWeeklyChallengeReminder set.
	 */
	private void logWeeklyChallengeEvent() {

		String eventLabel = "Notification" + ":Weekly_Challenge_Reminder";
		Bundle bundle = new Bundle();
		bundle.putString("action", "click");
		bundle.putString("label", eventLabel);
		DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

		if( PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {

			dsmAnalyticsUtils.setUserProperty( PreferenceUtils.getExternalAccountid(),  PreferenceUtils.getExternalUserid());
		}

		getAnalyticsInstance()
				.logEvent(
						"Notif_WeeklyChalRem_RequstedEntriesAdded"
						, bundle);


	}

	/**
	 * Logged when the weight-entry reminder extra is true on a reminder launch.
	 */
	private void logWeightTrackerEvent() {

		String eventLabel = "Notification" + ":Weight_Tracker_Reminder";
		Bundle bundle = new Bundle();
		bundle.putString("action", "click");
		bundle.putString("label", eventLabel);
		DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

		if( PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {

			dsmAnalyticsUtils.setUserProperty( PreferenceUtils.getExternalAccountid(),  PreferenceUtils.getExternalUserid());
		}

		getAnalyticsInstance()
				.logEvent(
						"Notification_Wt.TrackerReminder_Wt.Added"
						, bundle);

	}




	/**
	 * Collects two independent ids: screenId from the intent data's "screen_id" query parameter,
	 * and notificationScreenId from the push extra or else the dynamic-link preference. For
	 * example, a link with screen=5 and no push extra stores "5", so notificationScreenId becomes
	 * 5 and the preference is removed. A link with screen=abc gives 0.
	 */
	private void loadController() {

		// Defaults to 0 when the intent has no data or no "screen_id", or when the value is not
		// numeric.
		int screenId = 0;
		Uri data = getIntent().getData();

		if(data != null) {

			String screenIdString = data.getQueryParameter("screen_id");
			if(screenIdString != null) {

				try {
					screenId = Integer.parseInt(screenIdString);
				} catch(NumberFormatException ex) {
					screenId = 0;
				}
			}
		}

		int notificationScreenId = getIntent().getIntExtra(INT_EXTRA_APP_LAUNCH_PUSH_SCREEN_ID, 0);
		// The push extra takes priority. The preference is removed before it is parsed, so a
		// stored value is used at most once, even a non-numeric one.
		if(notificationScreenId == 0) {

			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			String screenIdFromPrefs = pref.getString("screen", null);

			if(screenIdFromPrefs != null) {

				pref.edit().remove("screen").apply(); //clear it
				try {
					notificationScreenId = Integer.parseInt(screenIdFromPrefs);
				} catch(NumberFormatException ex) {
					notificationScreenId = 0;
				}

			}
		}

		// May be null when the intent has no such extra. It is passed to the controller unchanged
		// either way.
		String appLaunchConversationId = getIntent().getStringExtra(INT_EXTRA_APP_LAUNCH_PUSH_CONVERSATION_ID);
		if(appLaunchConversationId != null &&
		appLaunchConversationId.equals(INT_EXTRA_APP_LAUNCH_PUSH_CONVERSATION_ID)){

			logChatFromPushEvent();

		}

		String appLaunchPushMessageId = getIntent().getStringExtra(INT_EXTRA_APP_LAUNCH_PUSH_MESSAGE_ID);

		// Registering the controller under its simple class name is what proceedAfterLink checks,
		// so a second splash instance finishes while this controller is registered.
		controller = new SplashController(this, notificationScreenId, appLaunchConversationId,
				                          screenId, appLaunchPushMessageId
		);
		mDsmApplication.registerController(SplashController.class.getSimpleName(), controller);
	}

	/**
	 * Must run after loadController, because it calls SetSplashScreenDisplayDuration and
	 * OnViewLoaded on the controller.
	 */
	private void loadView() {

		// Hide non-system overlay windows on Android 12 and newer
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

			getWindow().setHideOverlayWindows(true);
		}

		// Apply status bar color from resources
		StatusBarUtils.applyStatusBarColor(getWindow(),
										   ContextCompat.getColor(this, R.color.global_navigation_bar_background_color));

		// The views below are looked up only after the content view is set.
		setContentView(R.layout.splash_view_v221);
		// Initialize UI components
		splashLayout = findViewById(R.id.splash_relativelayout_for_splash_itself);
		backgroundImageView = findViewById(R.id.splash_background_image_view);
		poweredByImageView = findViewById(R.id.powered_by_selritra);
		RelativeLayout gifRL = findViewById(R.id.rel_lay_bStar_gif);
		rootedDeviceLayout = findViewById(R.id.rooted_device_layout);


		LatoTextView rootedDeviceMessage = findViewById(R.id.rooted_device_message);
		// Makes links inside the rooted-device message respond to taps.
		rootedDeviceMessage.setMovementMethod(LinkMovementMethod.getInstance());

		// Configure layout based on app type (1 and 8 use the GIF splash).
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1
		   || MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8) {

			gifRL.setVisibility(View.VISIBLE);
			backgroundImageView.setVisibility(View.GONE);
			gifImageView = findViewById(R.id.gif_image_view);
			splashLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);

			// Type 1 takes its duration from the GIF. Type 8 leaves the controller's duration
			// unchanged here.
			if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 8) {
				controller.SetSplashScreenDisplayDuration(CustomGifImageView.GetDuration());
			}

		} else {

			// Every other application type shows the static background. Both branches register the
			// global layout listener that starts the timer.
			gifRL.setVisibility(View.GONE);
			backgroundImageView.setVisibility(View.VISIBLE);
			splashLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
			controller.SetSplashScreenDisplayDuration(100);
		}

		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 8) {

			BHActivityUtils.applyAppropriateUIChanges(this, null, splashLayout);
		}

		// Notify controller that view is loaded
		controller.OnViewLoaded();
	}

	/**
	 * Only the instance that proceeds records the launch time. Controller creation must come
	 * before view loading.
	 */
	private void proceedAfterLink() {

		if( mDsmApplication.getController( SplashController.class.getSimpleName() ) == null ) {

			mDsmApplication.setApplicationLaunchTime( System.currentTimeMillis() );
			loadController();
			loadView();
		}
		else {
			// A splash controller is already registered, so this instance is not needed.
			finish();
		}
	}

	/**
	 * Creates a new main-looper handler with this activity as its callback on each call. A task
	 * that is already running keeps the handler it was given, and that handler still delivers to
	 * this activity.
	 */
	private void startSplashTimer() {
		handler = new Handler( Looper.getMainLooper(), this );

		AsyncTask.Status
				splashDisplayTaskStatus = splashDisplayTask != null? splashDisplayTask.getStatus() : null;

		// Start a new timer only if there is no task yet or the existing one is PENDING or FINISHED.
		if( splashDisplayTaskStatus == null || splashDisplayTaskStatus.equals(AsyncTask.Status.PENDING) ||
		    splashDisplayTaskStatus.equals(AsyncTask.Status.FINISHED) ) {
			splashDisplayTask = new SplashDisplayControllerTask( mDsmApplication, 2000 );
			splashDisplayTask.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, handler );
		}
	}

	/**
	 * On API 31 and above, if either BLUETOOTH_CONNECT or BLUETOOTH_SCAN is missing, both are
	 * requested with code 1 and the method returns without continuing; the flow resumes in
	 * onRequestPermissionsResult. Otherwise, OHQDeviceManager is initialised only when a default
	 * Bluetooth adapter exists, any exception is ignored, and the controller continues.
	 */
	@Override
	public void CheckForBluestoothPermisssionAndInitOmron() {

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

			if(checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED ||
			checkSelfPermission(android.Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {

				requestPermissions(new String[] {

						android.Manifest.permission.BLUETOOTH_CONNECT,
						android.Manifest.permission.BLUETOOTH_SCAN

				}, 1);

			} else {

				try {

					if(BluetoothAdapter.getDefaultAdapter() != null) {

						OHQDeviceManager.init(getApplicationContext());
					}
				} catch(Exception ex) {
				}

				if(this.controller != null) {
					this.controller.ContinueWithFlow();
				}
			}

		} else {

			try {

				if(BluetoothAdapter.getDefaultAdapter() != null) {

					OHQDeviceManager.init(getApplicationContext());
				}
			} catch(Exception ex) {
			}

			if(this.controller != null) {
				this.controller.ContinueWithFlow();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

		// Code 1 matches the request in CheckForBluestoothPermisssionAndInitOmron. Indexes 0 and 1
		// follow the request order CONNECT then SCAN. An empty result, as when the request is
		// interrupted, skips initialisation. The flow continues whether or not permission was
		// granted.
		if(requestCode == 1) {

			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

				try {

					if(BluetoothAdapter.getDefaultAdapter() != null) {

						OHQDeviceManager.init(getApplicationContext());
					}
				} catch(Exception ex) {
				}
			}

			controller.ContinueWithFlow();
		}
		else {

			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	@Override
	public void ClearTemporaryToken() {

		// After this, GetResetToken returns null until a new dynamic link stores a token.
		PreferenceManager.getDefaultSharedPreferences(this).edit().remove("reset_token").apply();
	}

	@Override
	public void CloseApplication() {
		// Unregistering before finishing lets a later splash launch build a new controller instead
		// of finishing in proceedAfterLink.
		mDsmApplication.removeController(SplashController.class.getSimpleName());
		finish();
		mDsmApplication.exitApplication();
	}

	@Override
	public String GetClassName() {

		return this.getClass().getSimpleName();
	}

	@Override
	public Presenter GetPresenter() {

		return controller;
	}

	@Override
	public String GetResetToken() {

		return PreferenceManager.getDefaultSharedPreferences(this).getString("reset_token", null);
	}

	@Override
	public void NavigateToLoginPage() {

		// Leaves the splash controller registered; OnDestroy removes it when this activity is
		// destroyed.
		startActivity(new Intent(this, WelcomeActivity.class));
		finish();
	}

	@Override
	public void NavigateToRegistrationFlow() {

		startActivity(new Intent(getApplicationContext(), RegistrationParentActivity.class));
		finish();
	}

	@Override
	public void NavigateToSelfAssessmentView() {
	}

	@Override
	public void OnDestroy() {
		// 1. Stop Async Tasks
		if(splashDisplayTask != null && !splashDisplayTask.isCancelled()) {
			// splashDisplayTask is static, so this cancels whichever task the field currently
			// holds.
			splashDisplayTask.cancel(true);
		}

		// 2. Clear Handler Messages
		if(handler != null) {
			// Removing the pending message keeps a finished timer from reaching an activity that
			// is being torn down.
			handler.removeMessages(MONITOR_FOR_SPLASH);
			handler = null;
		}

		// 3. Unregister Controller Safely
		if(mDsmApplication != null) {
			// Clears the registry entry so that the next launch proceeds in proceedAfterLink
			// instead of finishing.
			mDsmApplication.removeController(SplashController.class.getSimpleName());
		}

		// 4. Unbind View References
		ViewUtils.UnbindReferences(splashLayout);
		splashLayout = null;

		// 5. Nullify Controller Reference
		controller = null;

		// 6. Nullify mDsmApplication
		mDsmApplication = null;

	}

	@Override
	public void SetImage(byte[] image) {

		// A supplied image hides the powered-by image and replaces the background.
		// BitmapFactory.decodeStream returns null for bytes it cannot decode.
		if(image != null) {

			poweredByImageView.setVisibility(View.GONE);

			InputStream is = new ByteArrayInputStream(image);
			Bitmap bmp = BitmapFactory.decodeStream(is);

			backgroundImageView.setVisibility(View.VISIBLE);
			backgroundImageView.setImageBitmap(bmp);

		}
		else {

			// Use the bundled default image
			if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 1) {

				backgroundImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.splash_screen_image));

			}
			else {

				backgroundImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.splash_gif_bg));
			}
		}
	}

	@Override
	public void ShowAccessCodeUsedPopup(IDialogAttributes dialogAttributes) {

		Intent intent = new Intent(this, PopUpDialog.class);

		// The attributes must be Parcelable, or this cast throws ClassCastException.
		intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
		accessCodeLauncher.launch(intent);
	}

	@Override
	public void ShowCreatePinView(int launchMode) {
		// The navigation methods share one pattern: remove the splash controller, start the target
		// activity with the SQL check disabled, and finish.
		mDsmApplication.removeController(SplashController.class.getSimpleName());
		Intent intent = new Intent(getApplicationContext(), CreatePinActivity.class);
		intent.putExtra("LaunchMode", launchMode);
		intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
		startActivity(intent);
		finish();
	}

	@Override
	public void ShowDPPStarLoginView() {
	}

	@Override
	public void ShowDeviceValidationView(int appUpgradeState, boolean isSecurityTokenAvailable) {
		mDsmApplication.removeController(SplashController.class.getSimpleName());
		Intent intent = new Intent(getApplicationContext(), DeviceValidationActivity.class);
		intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
		intent.putExtra("BOOL_EXTRA_IS_SECURITY_TOKEN_AVAILABLE", isSecurityTokenAvailable);
		intent.putExtra("INT_EXTRA_APP_UGRADE_STATE", appUpgradeState);
		startActivity(intent);
		finish();
	}

	@Override
	public void ShowHomeView() {
		mDsmApplication.removeController(SplashController.class.getSimpleName());
		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
		startActivity(intent);
		finish();
	}

	/*
	* INVALID COUNTRY CODE PROCESS STARTS
	* */
	@Override
	public void ShowInvalidCountryView(IDialogAttributes dialogAttributes) {

		// The cast requires the concrete DialogAttributes type. CLEAR_TOP with SINGLE_TOP reuses a
		// PopUpDialog already on top instead of stacking a second one.
		DialogAttributes attributes = (DialogAttributes) dialogAttributes;

		Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("DialogAttributes", attributes);
		invalidCountryLauncher.launch(intent);

	}

	@Override
	public void ShowLoadingView(int launchMode, String loadingMessage) {
		// Passes the launch mode and message through to LoadingActivity under its own extra keys.
		mDsmApplication.removeController(SplashController.class.getSimpleName());
		Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
		intent.putExtra("INTENT_EXTRA_INTEGER_LAUNCHMODE", launchMode);
		intent.putExtra("INTENT_EXTRA_STRING_LOADINGMESSAGE", loadingMessage);
		startActivity(intent);
		finish();
	}

	@Override
	public void ShowLoginView() {
		mDsmApplication.removeController(SplashController.class.getSimpleName());
		Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
		intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
		startActivity(intent);
		finish();
	}

	@Override
	public void ShowOusTermsAndConditionsView() {
		// Removes the entry registered as "DeviceValidationController". The splash controller is
		// removed later, by OnDestroy.
		mDsmApplication.removeController("DeviceValidationController");
		finish();

		Intent intent = new Intent(getApplicationContext(), OusTermsAndConditionsActivity.class);
		intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
		startActivity(intent);
	}

	@Override
	public void ShowPinEntryView(int launchMode) {
		// Drops the GIF view reference before leaving the splash screen.
		gifImageView = null;
		mDsmApplication.removeController(SplashController.class.getSimpleName());
		Intent intent = new Intent(getApplicationContext(), PinEntryActivity.class);
		intent.putExtra("LaunchMode", launchMode);
		intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
		startActivity(intent);
		finish();
	}

	@Override
	public void ShowPrivateScreenWarning(IDialogAttributes warningDialogAttributes, int launchMode) {

		SharedPreferences
				preferences = getSharedPreferences("AppLevelPrefs", MODE_PRIVATE);

		// Stored in the "AppLevelPrefs" file, separate from the default preferences used for
		// tokens and screen ids.
		boolean hasShown = preferences.getBoolean("has_shown_private_space_popup", false);

		if (!hasShown) {
			// Show popup and save flag
			preferences.edit().putBoolean("has_shown_private_space_popup", true).apply();

			// The popup is shown only on API 35 and above when Utils.isPixelDevice() is true.
			// Every other path calls OnPrivateSpaceWarningButtonOKClick directly, so the
			// controller proceeds as if OK had been pressed.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

				if(Utils.isPixelDevice()) {

					DialogAttributes attributes = (DialogAttributes) warningDialogAttributes;
					Intent intent = new Intent(this, PopUpDialog.class);
					intent.putExtra("DialogAttributes", attributes);
					privateSpaceWarningLauncher.launch(intent);

				} else {

					controller.OnPrivateSpaceWarningButtonOKClick();
				}

			} else {

				controller.OnPrivateSpaceWarningButtonOKClick();
			}
		} else {

			controller.OnPrivateSpaceWarningButtonOKClick();
		}

	}

	@Override
	public void ShowResetTokenExpirationDialog(IDialogAttributes warningDialogAttributes) {


		// Uses the same cast and launch flags as the invalid-country popup.
		DialogAttributes attributes = (DialogAttributes) warningDialogAttributes;

		Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("DialogAttributes", attributes);
		resetTokenLauncher.launch(intent);
	}

	@Override
	public void ShowSplashScreenViewForDuration(int durationMs) {
		// Start the timer only once the layout is ready; otherwise onGlobalLayout starts it.
		if(layoutReady) {
			// If the layout is not ready yet, onGlobalLayout starts the timer later. If both paths
			// call startSplashTimer, the second call starts no new task while the first is still
			// running.
			startSplashTimer();
		}
	}

	@Override
	public void ShowWelcomeView() {

		mDsmApplication.removeController(SplashController.class.getSimpleName());
		Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
		intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean handleMessage(@NonNull Message msg) {

		// Relaunching is cleared even when the controller is already gone. Returning true marks
		// every message as handled, including messages that are ignored.
		if(msg.what == MONITOR_FOR_SPLASH && !isBackPressed) {

			mDsmApplication.setApplicationRelaunching(false);
			if(controller != null) {

				poweredByImageView.setVisibility(View.GONE);
				controller.OnSplashDisplayDurationCompleted();
			}
		}

		return true;
	}

	@Override
	public void initializeSHealth() {

		// Delegates to the SHealthValidator singleton bound to this activity.
		SHealthValidator.getInstance(this).initializeSHealthToCheckAvailability();
	}

	/**
	 * Always reports the SQL environment as intact on the splash screen.
	 *
	 * @return always false.
	 */
	@Override
	public boolean isSqlEnvironmentLost() {

		// Also resets the inherited mIsSqlEnvironmentLost field.
		mIsSqlEnvironmentLost = false;
		return false;
	}

	@Override
	public void onBackPressed() {

		// super.onBackPressed is not called, so back never closes the activity by itself; the
		// controller decides what happens. The flag stays set, so later timer messages are
		// ignored.
		isBackPressed = true;
		if(controller != null && !controller.IsDestroying()) {

			controller.OnBackButtonClick();
		}
		else {

			// If the controller is already destroyed or being destroyed, close the app.
			CloseApplication();
		}
	}

	@Override
	protected void onDestroy() {

		// Runs the view teardown before the framework's own destroy handling.
		OnDestroy();
		super.onDestroy();
	}

	@Override
	public void onGlobalLayout() {

		// Detach listener to prevent multiple calls
		RelativeLayout tempRelativeLayout = findViewById(R.id.splash_relativelayout_for_splash_itself);
		// Removed after the first layout, so the timer is started from here only once.
		tempRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// Set before the timer starts, so a later ShowSplashScreenViewForDuration call also sees
		// the layout as ready.
		layoutReady = true;
		startSplashTimer();

	}

}
