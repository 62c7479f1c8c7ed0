package com.selritra.android.core.wdsdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.selritra.android.core.database.StorageTestSupport;
import com.selritra.android.core.res.ResourceProvider;
import com.selritra.framework.IStringDictionary;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDSdkMobileInterface;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDSuccessFailureCallback;
import com.selritra.mobile.wdlibrary.wdcommon.wdmodel.WDPushData;
import com.selritra.mobile.wdlibrary.wdcommon.wdservice.RegisterPushTokenServiceImp;
import com.selritra.mobile.wdlibrary.wdcommon.wdservice.WDHomeCardServiceImp;
import com.selritra.mobile.wdlibrary.wdcommon.wdservice.WDPreferenceUpdateServiceImp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import portal.PortalServer;

/**
 * A host app that embeds the code: with its own Application and a user token from the portal, it
 * starts the SDK through WDMobileSdkInitializer and waits for its listener's answer; then it calls
 * the services a host uses: the home card, the language setting and a push payload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkHostExampleTest {

	private PortalServer portal;

	@After
	public void tearDown() {
		portal.stop();
	}

	@Test
	public void hostWithAUserTokenGetsInitializationSuccess() throws Exception {
		portal = PortalServer.start();
		portal.createUser("ann", "Secret1!").patient.addProperty("FirstName", "Ann");
		String userToken = portal.signIn("ann", "Secret1!");
		// With feature 2225 off, pre-login's success goes on to sync and the lookup sync, whose
		// success posts the notification (2) the SDK waits for.
		portal.excludeFeature(2225);
		ResourceProvider.PORTAL_URL = portal.url();
		ResourceProvider.STATIC_CONTENT_URL = portal.url();

		List<String> answers = new CopyOnWriteArrayList<String>();
		WDMobileSdkInitializer.initialiseSdk(RuntimeEnvironment.getApplication(), userToken, 1,
				new IWDSdkMobileInterface() {
					@Override public void OnSDKInitializationSuccess(boolean isSuccess) {
						answers.add("success " + isSuccess);
					}

					@Override public void OnSDKInitializationFailure(int errorCode, String error) {
						answers.add("failure " + errorCode + " " + error);
					}
				});
		NetRequestTypes.reloadUrls();

		StorageTestSupport.await(() -> !answers.isEmpty());
		assertEquals("success true", answers.get(0));

		// The host's home card greets the user the portal knows.
		assertEquals("Ann", new WDHomeCardServiceImp(null).GetHomeCardDetailDto().getPatientName());

		// The host sets the app's language to Spanish; the portal and the app keep it.
		List<String> language = new CopyOnWriteArrayList<String>();
		new WDPreferenceUpdateServiceImp().UpdateSelritraLanguage(2, new IWDSuccessFailureCallback() {
			@Override public void IsApiSuccess() {
				language.add("success");
			}

			@Override public void IsApiFailure(int errorCode, String error) {
				language.add("failure " + error);
			}
		});
		StorageTestSupport.await(() -> !language.isEmpty());
		assertEquals("success", language.get(0));
		assertEquals(2, portal.user("ann").patient.get("LanguageId").getAsInt());

		// A push the host received in the background: the app keeps the screen it opens on.
		IStringDictionary payload = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringDictionary();
		payload.AddItem("Type", "43");
		payload.AddItem("Title", "Weigh-in day");
		payload.AddItem("Message", "Time to log your weight");
		WDPushData push = new RegisterPushTokenServiceImp().ProcessWDPayload(null, payload);
		assertEquals("Time to log your weight", push.getNotificationMessage());
		assertEquals(43, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false).GetInt("Flag_APP_LAUNCH_PUSH_NOTIFICATION_SCREEN_ID", 0));
	}
}
