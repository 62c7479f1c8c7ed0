package com.selritra.android.core.wdsdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.selritra.android.core.database.StorageTestSupport;
import com.selritra.android.core.res.ResourceProvider;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDSdkMobileInterface;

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
 * starts the SDK through WDMobileSdkInitializer and waits for its listener's answer.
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
		portal.createUser("ann", "Secret1!");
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
	}
}
