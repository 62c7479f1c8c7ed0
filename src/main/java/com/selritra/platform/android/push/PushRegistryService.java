/*
 * Keeps the app's push registration in step with the server through one boolean,
 * "sentTokenToServer", held in the default shared preferences. The constructor registers a
 * PushNotificationController with the application and checks Google Play services. If the services
 * are available and the flag is false, it hands the stored "registrationId" to the controller.
 * SaveDeviceToken sets the flag and UnRegisterDevice clears it, so the next construction sends the
 * id again. OnDestroy drops every reference, and after that SaveDeviceToken does nothing because
 * of its context check.
 */
package com.selritra.platform.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.PushNotificationController;
import com.selritra.mobile.diabetes.views.IPushRegistryService;

/**
 * PushRegistryService checks Play services availability and tracks whether the
 * push registration token has been sent to the server.
 */
public class PushRegistryService implements IPushRegistryService {

	private static final String TAG = "PushRegistryService";
	private PushNotificationController controller;
	private Context context;
	private DsmApplication app;
	private static final int PLAY_SERVICES_REQUEST_CODE = 9000;

	public PushRegistryService(Context context) {
		this.context = context;
		app = DsmApplication.getInstance();
		controller = new PushNotificationController(this);
		// The controller is registered before the Play services check, so it is reachable by this
		// name even on devices where the check fails.
		app.registerController("PushNotificationController", controller);
		if (checkPlayServices()) {
			SharedPreferences pref = getPreferences();
			boolean sentTokenToServer = pref.getBoolean("sentTokenToServer", false);
			RemoteLogger.i(TAG, "FCMPreferences sentTokenToServer: " + sentTokenToServer);
			if (!sentTokenToServer) {
				// The value is null when no id has been stored, and it goes to the controller
				// unchanged.
				String regId = pref.getString("registrationId", null);
				RemoteLogger.i(TAG, "FCMPreferences redId: " + regId);
				controller.OnDeviceRegistrationDone(regId);
			}
		}
	}

	private boolean checkPlayServices() {
		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (apiAvailability.isUserResolvableError(resultCode)) {
				// For an error the user can fix, the Play services dialog is shown over the app's
				// current activity, tagged with request code 9000.
				apiAvailability.getErrorDialog(app.getCurrentActivity(), resultCode, PLAY_SERVICES_REQUEST_CODE).show();
			} else {
				RemoteLogger.i(TAG, "This device is not supported.");
			}
			// Both a fixable and an unsupported result return false, so the constructor skips the
			// token check entirely.
			return false;
		}
		return true;
	}

	private SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** {@inheritDoc} */
	@Override
	public String GetClassName() {
		return TAG;
	}

	/** {@inheritDoc} */
	@Override
	public Presenter GetPresenter() {
		return controller;
	}

	/** {@inheritDoc} */
	@Override
	public void SaveDeviceToken(String deviceToken) {
		// The context is null after OnDestroy, and in that case the flag is not written.
		if (context != null) {
			getPreferences().edit().putBoolean("sentTokenToServer", true).apply();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void RegisterDevice() {
		// Do nothing
	}

	/** {@inheritDoc} */
	@Override
	public void UnRegisterDevice() {
		// With the flag false, the next PushRegistryService constructed will pass the stored
		// registration id to the controller again.
		getPreferences().edit().putBoolean("sentTokenToServer", false).apply();
	}

	/** {@inheritDoc} */
	@Override
	public void OnDestroy() {
		context = null;
		app = null;
		controller = null;
	}
}
