/*
 * Robolectric tests that drive the app's launch through a LaunchFlow against a PortalServer
 * started fresh for each test with one user on it. Setup gives the flow the same credentials the
 * portal holds, so a test that changes flow.password gets a rejected sign-in. The three tests
 * cover the full sequence of screens up to home, a rejected sign-in, and a second launch where
 * three wrong PINs end in the limit dialog.
 */
package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.settings.PinEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import portal.PortalServer;

/**
 * The app's launch against the portal and sign-in stand-ins: the flow from SplashActivity to
 * HomeActivity, a wrong password on the hosted sign-in and three wrong PINs on the next launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchFlowTest {

	private static final String USER = "pat@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "1357";

	private PortalServer portal;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		// The flow is built on this test's portal, so screens and syncs in every test talk to the
		// server started just above.
		flow = new LaunchFlow(portal, null);
		flow.userName = USER;
		flow.password = PASSWORD;
	}

	@After
	public void tearDown() {
		// The flow is closed before the portal is stopped, so the app is shut down while the
		// server it talks to is still up.
		flow.close();
		portal.stop();
	}

	@Test
	public void launchSignsInSyncsCreatesThePinAndReachesHome() throws Exception {
		HomeActivity home = flow.launchToHome(PIN);

		// A count above 1 means a shown bottom navigation bar with at least two items was found.
		assertTrue("home shows its tabs", shownTabs(home.getWindow().getDecorView()) > 1);
		// The list is compared in order, so adding, removing or reordering a launch screen breaks
		// this assertion.
		assertEquals(Arrays.asList("SplashActivity", "DeviceValidationActivity", "WelcomeActivity",
				"LoadingActivity", "CreatePinActivity", "HomeActivity"), flow.visited);
		// The portal records a positive value once the app has acknowledged its sync.
		assertTrue("the sync was acknowledged", portal.user(USER).lastAcknowledgedSync() > 0);
		// The PIN given to launchToHome must now be held in local security storage.
		assertTrue(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().IsPinAvailable());
	}

	@Test
	public void aWrongPasswordShowsTheSignInErrorOnTheWelcomeScreen() throws Exception {
		flow.password = "not-the-password";
		flow.launch();
		Activity welcome = flow.next();
		while (!(welcome instanceof WelcomeActivity)) {
			welcome = flow.next();
		}
		// The latest dialog before the click is kept so the wait below returns a dialog shown
		// after it, not an older one.
		Dialog before = ShadowDialog.getLatestDialog();
		flow.click(welcome.findViewById(R.id.welcome_button_for_signin));

		Dialog error = flow.awaitDialog(before);
		assertEquals(welcome.getString(R.string.MSG_SERVER_ERROR),
				((TextView) error.findViewById(android.R.id.message)).getText().toString());
		// After the error the flow is still on the welcome screen and has never reached loading.
		assertTrue(flow.current instanceof WelcomeActivity);
		assertFalse(flow.visited.contains("LoadingActivity"));
	}

	@Test
	public void threeWrongPinsOnTheNextLaunchGiveTheMaximumAttemptsDialog() throws Exception {
		// The first launch creates the PIN and closing the flow ends that run, so the next launch
		// asks for the PIN instead of creating one.
		flow.launchToHome(PIN);
		flow.close();

		flow.launch();
		Activity pinEntry = flow.next(PinEntryActivity.class);
		View reEnter = null;
		// Two wrong PINs, each answered by pressing re-enter on the mismatch popup; the third try
		// follows the loop with no re-enter.
		for (int attempt = 1; attempt <= 2; attempt++) {
			flow.type(LaunchFlow.pinInput(pinEntry).findViewById(R.id.pininput_edittext_for_enterpin), "2468");
			// The mismatch popup: its first button is "re-enter PIN".
			reEnter = flow.awaitWindowView(R.id.ok_button, reEnter);
			flow.click(reEnter);
		}
		flow.type(LaunchFlow.pinInput(pinEntry).findViewById(R.id.pininput_edittext_for_enterpin), "2468");

		// The third mismatch opens a PopUpDialog activity, whose message travels in the
		// DialogAttributes extra of its intent.
		PopUpDialog dialog = flow.next(PopUpDialog.class);
		DialogAttributes attributes = dialog.getIntent().getParcelableExtra("DialogAttributes");
		String message = attributes.getMessage();
		assertEquals(pinEntry.getString(R.string.pininput_label_PININPUT_INCORRECT_FOR_3TIMES), message);
	}

	/** The number of tabs of the tab bar on the screen. */
	private static int shownTabs(View view) {
		// Depth-first search that returns the item count of the first shown BottomNavigationView.
		// A hidden bar is not counted itself but its children are still searched. Otherwise it
		// returns the largest count among the children, and 0 when none holds a bar; for example,
		// a decor view with one shown four-item bar gives 4.
		if (view instanceof BottomNavigationView && view.isShown()) {
			return ((BottomNavigationView) view).getMenu().size();
		}
		int tabs = 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				tabs = Math.max(tabs, shownTabs(((ViewGroup) view).getChildAt(i)));
			}
		}
		return tabs;
	}
}
