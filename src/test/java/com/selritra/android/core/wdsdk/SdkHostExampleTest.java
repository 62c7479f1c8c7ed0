package com.selritra.android.core.wdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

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
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.wdui.view.WdHomeCardView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import portal.PortalServer;

/**
 * A host app that embeds the code: with its own Application and a user token from the portal, it
 * starts the SDK through WDMobileSdkInitializer and waits for its listener's answer; then it calls
 * the services a host uses: the home card with its recheck timer, the language setting and a push
 * payload.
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
		// Half an hour ago Ann logged a high reading and chose to recheck it in an hour.
		long observed = System.currentTimeMillis() - 30 * 60000L;
		portal.user("ann").bloodGlucose.put("{EntryId:'bg-1',UnixTimeStampInMillis:" + observed + ",EBG:{ActivityTypeId:1,BgCode:0,"
				+ "CreatedBy:'1001',EntrySourceId:1,PatientId:1001,ObservationStatus:1,BGValue:300,ActualBGValue:300,UOM:1,EntryDateTime:"
				+ observed + ",ObservationDateTime:{UnixTimeStampInMillis:" + observed + ",TimeZoneOffsetInMins:0,OlsonId:'Etc/UTC',"
				+ "CRUDOperation:'U'},MeterType:0,IsFeedbackShown:1,BGRecheckStartTime:" + observed + ",BGRecheckDuration:3600,"
				+ "AfterMealTimeSlot:0,ExternalEntryID:'xbg-1',CRUDOperation:'U'},CRUDOperation:'U'}");
		portal.putLookup("BloodGlucoseTargetsDetails", "{BGReadingTypes:[{ReadingTypeId:1,BGSlabs:[{SectionId:1,BGLowerLimit:0,"
				+ "BGUpperLimit:69,BGRecheckFlag:1},{SectionId:2,BGLowerLimit:70,BGUpperLimit:130},{SectionId:3,BGLowerLimit:131,BGUpperLimit:600,BGRecheckFlag:1}]}]}");
		portal.putLookup("BGValidationRangeList", "[{Type:1,UpperLimit:600,LowerLimit:20}]");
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

		// The host shows the SDK's home card: it counts down to Ann's recheck.
		StorageTestSupport.await(() -> DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().LoadLastBloodGlucoseEntry() != null);
		WdHomeCardView card = new WdHomeCardView(RuntimeEnvironment.getApplication());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNotNull("the recheck timer card is in the home card", card.findViewById(R.id.recheck_ll));
		assertEquals("29", ((TextView) card.findViewById(R.id.home_and_elog_textview_for_recheck_time_mins_or_hours)).getText().toString());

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
