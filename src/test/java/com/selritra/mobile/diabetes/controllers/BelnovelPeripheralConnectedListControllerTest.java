/*
 * Robolectric tests that build BelnovelPeripheralConnectedListController over a recording view,
 * call OnViewLoaded against a signed-in patient's database, and check what the view was told. One
 * test stores a single glucose meter with status 3 and swaps the platform factory for a proxy that
 * answers GetApplicationType with 3. The other stores three BP monitors and reads back the order
 * in which they reach the view. The replaced factory is kept in a field so that tearDown can put
 * it back before the database is closed.
 */
package com.selritra.mobile.diabetes.controllers;

import static org.junit.Assert.assertEquals;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.ConnectedDeviceDetailModel;
import com.selritra.mobile.diabetes.views.IBelnovelPeripheralConnectedListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The connected devices screen: glucose meters of an application of type 3, whose view reports no
 * paired meters, and blood pressure monitors.
 */
@RunWith(RobolectricTestRunner.class)
public class BelnovelPeripheralConnectedListControllerTest {

	/**
	 * Holds the factory that was in place before a test replaced it. It stays null in tests that
	 * leave the locator alone, so tearDown restores a factory only when one was swapped.
	 */
	private IMobilePlatformFactory platform;

	@After
	public void tearDown() {
		// The locator is set through a static call, so a proxy left in place would still answer
		// application type 3 to later tests run in the same process.
		if (platform != null) {
			MobilePlatformFactoryLocator.SetMobilePlatformFactory(platform);
		}
		PresenterTestSupport.closeDatabase();
	}

	@Test
	public void aRemovedMeterIsNotListedWhenNoMeterIsPaired() {
		DataAccessObjectFactory daos = PresenterTestSupport.signedInPatient();
		BGMeterLookUpDTO removed = new BGMeterLookUpDTO();
		removed.SerialNumber = "SN-1";
		removed.Name = "Glucose meter";
		removed.Status = 3;
		IWDObjectList meters = PresenterTestSupport.list();
		meters.AddItem(removed);
		daos.getBGMeterListLookUpDAO().Write(meters, null, false);

		// The app's own factory, answering application type 3.
		platform = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IMobilePlatformFactory app = platform;
		// The proxy matches only the method name GetApplicationType. Every other call is passed to
		// the saved factory with its own arguments, so the rest of the platform behaves as before.
		MobilePlatformFactoryLocator.SetMobilePlatformFactory((IMobilePlatformFactory) Proxy.newProxyInstance(
				IMobilePlatformFactory.class.getClassLoader(), new Class<?>[] {IMobilePlatformFactory.class},
				(proxy, method, args) -> method.getName().equals("GetApplicationType") ? 3 : method.invoke(app, args)));
		PresenterTestSupport.View screen = new PresenterTestSupport.View();
		// The second constructor argument is 1 here and 2 in the monitor test, matching the DAO
		// each test fills (meters here, monitors there).
		new BelnovelPeripheralConnectedListController(screen.as(IBelnovelPeripheralConnectedListView.class), 1).OnViewLoaded();

		// No meter is paired and the only stored one was removed: the screen says none is connected.
		assertEquals("ShowEmptyListView", screen.calls.get(screen.calls.size() - 1));
	}

	@Test
	public void monitorsAreListedLatestStoredFirst() {
		DataAccessObjectFactory daos = PresenterTestSupport.signedInPatient();
		IWDObjectList monitors = PresenterTestSupport.list();
		for (String serial : new String[] {"BP-1", "BP-2", "BP-3"}) {
			BPMeterLookUpDTO monitor = new BPMeterLookUpDTO();
			monitor.SerialNumber = serial;
			monitor.Status = 1;
			// Each monitor reads System.currentTimeMillis() in loop order, so the times never
			// decrease and may be equal. The expected order BP-3, BP-2, BP-1 is therefore the
			// reverse of the order written, not an ordering by distinct sync times.
			monitor.LastSyncDateTime = System.currentTimeMillis();
			monitors.AddItem(monitor);
		}
		daos.getBPMeterListLookUpDAO().Write(monitors, null, false);

		PresenterTestSupport.View screen = new PresenterTestSupport.View();
		new BelnovelPeripheralConnectedListController(screen.as(IBelnovelPeripheralConnectedListView.class), 2).OnViewLoaded();

		// Takes the first argument of the ShowConnectedPeripheralList call. Each item is a
		// ConnectedDeviceDetailModel holding the stored DTO in deviceObject, so the loop casts
		// twice to reach the serial number.
		IWDObjectList shown = (IWDObjectList) screen.arg("ShowConnectedPeripheralList", 0);
		List<String> serials = new ArrayList<>();
		for (int i = 0; i < shown.Count(); i++) {
			serials.add(((BPMeterLookUpDTO) ((ConnectedDeviceDetailModel) shown.GetItem(i)).deviceObject).SerialNumber);
		}
		assertEquals(List.of("BP-3", "BP-2", "BP-1"), serials);
	}
}
