package com.selritra.platform.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selritra.android.core.res.ResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.platform.android.ui.SplashActivity;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.settings.CreatePinActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import portal.PortalServer;
import portal.SignInServer;

/**
 * Plays the device, the user and the browser for the app's launch under Robolectric: starts each
 * activity the app asks for, resumes the one below when the top one finishes and hands it the
 * result it asked for, answers permission requests, signs in at the hosted sign-in page when the
 * app opens it, and saves a PNG of each of the app's screens when given a folder. Shared by
 * StartApp and LaunchFlowTest.
 * <p>
 * Navigation from home as the user goes: {@link #openTab(String)} taps a tab of the tab bar by its
 * label, {@link #openMoreTab} the last one (More), {@link #openEntryMenu()} taps the entry button and
 * {@link #openEntry(String)} an entry kind of its menu (returning the entry screen),
 * {@link #clickText(String)} the row or button showing a text.
 */
final class LaunchFlow {

	/** The port of the portal URL in assets/network/network_strings.txt. */
	static final int PORTAL_PORT = 8580;
	private static final String BROWSER = "org.standin.browser";
	private static final long WAIT = 60000;

	/** One activity the flow started, with the one that started it. */
	private static final class Screen {
		ActivityController<? extends Activity> controller;
		Activity caller;
		boolean resumed;
		boolean destroyed;
		/** Covered by a full-screen activity, as the system stops it. */
		boolean stopped;
	}

	final Application app = RuntimeEnvironment.getApplication();
	final PortalServer portal;
	final SignInServer signIn;
	private final File screens;
	private final List<Screen> stack = new ArrayList<>();
	private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
	private int screenCount;
	/** The app's screens in the order they came up. */
	final List<String> visited = new ArrayList<>();
	/** What the user types on the hosted sign-in page. */
	String userName;
	String password;
	Activity current;

	/**
	 * The sign-in service, one for the process: the app keeps the sign-in account it first made
	 * (WelcomeActivity) for as long as the process lives.
	 */
	private static SignInServer signInService;

	LaunchFlow(PortalServer portal, File screens) throws Exception {
		this.portal = portal;
		if (signInService == null) {
			signInService = SignInServer.start(portal);
		} else {
			signInService.serve(portal);
		}
		this.signIn = signInService;
		// -Dscreens.dir=FOLDER saves the screens of any run, tests included, for a look.
		this.screens = screens != null || System.getProperty("screens.dir") == null ? screens
				: new File(System.getProperty("screens.dir"));
		// The build's portal address (network/network_strings.txt) names port 8580; a portal on
		// another port takes its place as that setting would.
		if (!portal.url().equals(ResourceProvider.PORTAL_URL)) {
			ResourceProvider.PORTAL_URL = portal.url();
			ResourceProvider.STATIC_CONTENT_URL = portal.url();
			((MobilePlatformFactory) MobilePlatformFactoryLocator.GetMobilePlatformFactory()).ClearCachedPortalUrl();
			NetRequestTypes.reloadUrls();
			// The CGM service reads the setting once, when its class loads (once per test JVM).
			com.selritra.mobile.diabetes.sync.manualservices.CgmELogEntryService.READ_C_G_M_B_G_ENTRY_LIST_URL = portal.url() + "MeshService/api/ElogMesh/SyncCGMBG";
			com.selritra.mobile.diabetes.sync.manualservices.CgmELogEntryService.GET_CGM_PREDICTION_URL = portal.url() + "MeshService/api/CGMPrediction/GetCGMProbabilityPrediction";
		}
		// FileProvider keeps each authority's roots for the process: the data folder of an earlier
		// test's app, which a photo taken in this one is not under.
		java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((java.util.Map<?, ?>) roots.get(null)).clear();
		// Spinners as on the device: a selection set in code reaches the listener when the spinner
		// lays out, not from within setSelection (the entry screens set theirs in onCreate).
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		// The device: normal permissions are granted on install, the sign-in service's
		// certificate is trusted, and a browser is installed.
		shadowOf(app).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
		System.setProperty("javax.net.ssl.trustStore", signIn.trustStoreFile().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", signIn.trustStorePassword());
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		ComponentName browser = new ComponentName(BROWSER, BROWSER + ".Browser");
		packages.addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addCategory(Intent.CATEGORY_BROWSABLE);
		web.addDataScheme("http");
		web.addDataScheme("https");
		packages.addIntentFilterForActivity(browser, web);
		// A plain browser: it offers no Custom Tabs service to bind.
		shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
	}

	/** Launches the launcher activity as the home screen does. */
	Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(app, SplashActivity.class.getName());
		return start(SplashActivity.class, intent);
	}

	/** Runs the main looper's due work a few times, giving the app's background threads a moment. */
	void idle() {
		for (int i = 0; i < 5; i++) {
			tick();
		}
		settle();
	}

	/** Gives the app's requests time to reach the portal (idling as idle does), until the condition holds; the caller checks the outcome. */
	void awaitPortal(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + WAIT;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			idle();
		}
	}

	/** Lets 50 ms pass on the main looper's clock and in real time (the app's own threads). */
	private void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		sleep(50);
	}

	/**
	 * Waits until the app shows another of its own screens and returns it; on the way it plays the
	 * system, the user granting permissions, and the browser.
	 */
	Activity next() throws Exception {
		long end = System.currentTimeMillis() + WAIT;
		Activity before = current;
		while (System.currentTimeMillis() < end) {
			step();
			if (current != before && isAppScreen(current)) {
				return current;
			}
		}
		throw new AssertionError("The app showed no new screen after " + before);
	}

	/** A moment of the device: time passes, finished activities go and a started one comes up. */
	private void step() throws Exception {
		tick();
		settle();
		Intent intent = shadowOf(app).getNextStartedActivity();
		if (intent == null) {
			return;
		}
		if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
			allowPermissions();
			return;
		}
		ComponentName component = resolve(intent);
		if (BROWSER.equals(component.getPackageName())) {
			// The browser comes to the front; the app's activities wait below it.
			pauseTop();
			current = null;
			browse(intent.getData());
			return;
		}
		Class<? extends Activity> type = activityClass(component);
		Screen existing = find(type);
		if (existing != null && reuses(intent, component)) {
			bringBack(existing, intent);
		} else {
			start(type, intent);
		}
	}

	/** Waits for the next screen and checks its type. */
	<T extends Activity> T next(Class<T> type) throws Exception {
		Activity screen = next();
		if (!type.isInstance(screen)) {
			throw new AssertionError("Expected " + type.getSimpleName() + " but the app showed " + screen);
		}
		return type.cast(screen);
	}

	// ===========================================================
	// The user
	// ===========================================================

	/**
	 * Launches the app and follows it to HomeActivity: signs in on the hosted page with userName
	 * and password when the welcome screen offers it, and creates the PIN when asked for one.
	 */
	HomeActivity launchToHome(String pin) throws Exception {
		return followToHome(launch(), pin);
	}

	/** Follows the app from the screen on show to HomeActivity as launchToHome does. */
	HomeActivity followToHome(Activity screen, String pin) throws Exception {
		while (!(screen instanceof HomeActivity)) {
			if (screen instanceof WelcomeActivity) {
				click(screen.findViewById(R.id.welcome_button_for_signin));
			} else if (screen instanceof CreatePinActivity) {
				View pinInput = pinInput(screen);
				type(pinInput.findViewById(R.id.pininput_edittext_for_enterpin), pin);
				type(pinInput.findViewById(R.id.pininput_edittext_for_reenterpin), pin);
				View getStarted = pinInput.findViewById(R.id.get_started_button);
				// Some application types go home at once; the others wait for this button.
				if (shadowOf(app).peekNextStartedActivity() == null && getStarted.isEnabled()) {
					click(getStarted);
				}
			}
			screen = next();
		}
		return (HomeActivity) screen;
	}

	/** Whether the view shows, with a height, and ends within its window (not below it). */
	static boolean inWindow(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return view.isShown() && view.getHeight() > 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
	}

	/** The PIN fields' fragment of a PIN creation or entry screen. */
	static View pinInput(Activity screen) {
		FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
		Fragment fragment = fragments.findFragmentById(screen instanceof CreatePinActivity
				? R.id.createpin_fragment_for_pinentry : R.id.pininput_fragment);
		return fragment.requireView();
	}

	private static void usable(View view) {
		if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
			throw new AssertionError("A user cannot tap what is not shown or has no size (" + view.getWidth() + "x"
					+ view.getHeight() + "): " + view);
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() == null && view.getBackground() == null) {
			throw new AssertionError("A user cannot see an image with no art: " + view);
		}
	}

	/** Taps the view as a user can: shown, of some size and, for an image, with art; a check box, switch or radio button toggles itself. */
	void click(View view) {
		usable(view);
		if (!view.performClick() && !(view instanceof android.widget.Checkable)) {
			throw new AssertionError("Nothing happens on a click of " + view);
		}
		idle();
	}

	/** Types into the field as a user can: shown and of some size. */
	void type(View field, String text) {
		usable(field);
		((EditText) field).setText(text);
		idle();
	}

	/** Waits for a dialog other than the given one to show. */
	Dialog awaitDialog(Dialog before) throws Exception {
		long end = System.currentTimeMillis() + WAIT;
		while (System.currentTimeMillis() < end) {
			step();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog != before && dialog.isShowing()) {
				return dialog;
			}
		}
		throw new AssertionError("No dialog showed on " + current);
	}

	/** Waits for a window other than the given one to show a view with the id (a popup's button). */
	View awaitWindowView(int id, View before) throws Exception {
		long end = System.currentTimeMillis() + WAIT;
		while (System.currentTimeMillis() < end) {
			step();
			String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
			for (int i = windows.length - 1; i >= 0; i--) {
				View view = WindowManagerGlobal.getInstance().getRootView(windows[i]).findViewById(id);
				if (view != null && view != before && view.isShown()) {
					return view;
				}
			}
		}
		throw new AssertionError("No window showed on " + current);
	}

	// ===========================================================
	// The system
	// ===========================================================

	private Activity start(Class<? extends Activity> type, Intent intent) throws IOException {
		Screen screen = new Screen();
		screen.caller = current;
		Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		pauseTop();
		screen.controller = Robolectric.buildActivity(type, intent).setup();
		// The front window has the input focus (its views' hasWindowFocus).
		screen.controller.windowFocusChanged(true);
		screen.resumed = true;
		stack.add(screen);
		current = screen.controller.get();
		// A full-screen activity hides the one below: the system stops it, and starts it again
		// when it comes back to the front.
		if (below != null && !below.resumed && !below.stopped && !below.destroyed && isOpaque(current)) {
			below.controller.stop();
			below.stopped = true;
		}
		idle();
		if (isAppScreen(current)) {
			visited.add(current.getClass().getSimpleName());
			System.out.println("LaunchFlow: screen " + current.getClass().getSimpleName());
			capture(current);
		}
		return current;
	}

	/** An activity already running gets the intent (singleTask, or CLEAR_TOP/SINGLE_TOP). */
	private void bringBack(Screen screen, Intent intent) {
		pauseTop();
		for (int i = stack.size() - 1; i >= 0 && stack.get(i) != screen; i--) {
			Screen above = stack.get(i);
			if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && !above.destroyed) {
				above.controller.get().finish();
			}
		}
		current = screen.controller.get();
		settle();
		screen.controller.newIntent(intent);
		if (!screen.resumed) {
			restart(screen);
			screen.controller.resume();
			screen.resumed = true;
		}
		idle();
	}

	private boolean reuses(Intent intent, ComponentName component) throws PackageManager.NameNotFoundException {
		int launchMode = app.getPackageManager().getActivityInfo(component, 0).launchMode;
		return launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
				|| (intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0;
	}

	/**
	 * Destroys finished activities, hands their results back and resumes the new top one. As on a
	 * device, an activity that finished while starting another goes only once that one is up.
	 */
	private void settle() {
		boolean changed = true;
		while (changed) {
			changed = false;
			for (Screen screen : new ArrayList<>(stack)) {
				Activity activity = screen.controller.get();
				Intent starting = shadowOf(app).peekNextStartedActivity();
				if (!activity.isFinishing() || screen.destroyed
						|| (starting != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(starting.getAction()))) {
					continue;
				}
				if (screen.resumed) {
					screen.controller.pause();
					screen.resumed = false;
				}
				if (!screen.stopped) {
					screen.controller.stop();
				}
				screen.controller.destroy();
				screen.destroyed = true;
				stack.remove(screen);
				changed = true;
				if (screen.caller != null && !screen.caller.isFinishing() && !screen.caller.isDestroyed()) {
					handBack(activity, screen.caller);
				}
			}
		}
		Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		// An activity that finished after starting another hands the front to that one instead.
		if (top != null && !top.resumed && current != null && current.isDestroyed()
				&& shadowOf(app).peekNextStartedActivity() == null) {
			restart(top);
			top.controller.resume().windowFocusChanged(true);
			top.resumed = true;
			current = top.controller.get();
		}
	}

	/** The result of an activity started for one, as the system delivers it to its caller. */
	private static void handBack(Activity finished, Activity caller) {
		// Robolectric keeps a request code for every start; a plain startActivity (code -1) gets no result.
		Object started = ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(
				androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()), "intentRequestCodeMap")).get(new Intent.FilterComparison(finished.getIntent()));
		if (started != null && org.robolectric.util.ReflectionHelpers.<Integer>getField(started, "requestCode") < 0) {
			return;
		}
		ShadowActivity result = shadowOf(finished);
		try {
			shadowOf(caller).receiveResult(finished.getIntent(), result.getResultCode(), result.getResultIntent());
		} catch (RuntimeException notForResult) {
			// The caller did not ask for a result.
		}
	}

	/** Starts a stopped activity again (onRestart, onStart) before it resumes. */
	private static void restart(Screen screen) {
		if (screen.stopped) {
			screen.controller.restart();
			screen.stopped = false;
		}
	}

	private static boolean isOpaque(Activity activity) {
		android.content.res.TypedArray window = activity.getTheme().obtainStyledAttributes(
				new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
		boolean opaque = !window.getBoolean(0, false) && !window.getBoolean(1, false);
		window.recycle();
		return opaque;
	}

	private void pauseTop() {
		Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (top != null && top.resumed) {
			top.controller.pause();
			top.resumed = false;
		}
	}

	private Screen find(Class<? extends Activity> type) {
		for (Screen screen : stack) {
			if (!screen.destroyed && type.isInstance(screen.controller.get()) && !screen.controller.get().isFinishing()) {
				return screen;
			}
		}
		return null;
	}

	private ComponentName resolve(Intent intent) {
		if (intent.getComponent() != null) {
			return intent.getComponent();
		}
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (info == null) {
			throw new AssertionError("No activity handles " + intent);
		}
		return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
	}

	/** Answers the newest unanswered permission request, as the user allowing all of it. */
	void allowPermissions() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity activity = stack.get(i).controller.get();
			ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
			if (request != null && answered.add(request)) {
				shadowOf(app).grantPermissions(request.requestedPermissions);
				int[] results = new int[request.requestedPermissions.length];
				activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
				return;
			}
		}
		// The activity that asked is gone: nobody waits for the answer.
	}

	/**
	 * Destroys the activities still there, as the system does when the app's task goes, and gives
	 * their background work (the splash timer runs on for 2 s) time to wind up.
	 */
	void close() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			stack.get(i).controller.get().finish();
		}
		for (int i = 0; i < 50; i++) {
			tick();
			settle();
		}
	}

	private static boolean isAppScreen(Activity activity) {
		return activity != null && activity.getClass().getName().startsWith("com.selritra.");
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(ComponentName component) {
		try {
			return (Class<? extends Activity>) Class.forName(component.getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError("No activity class " + component.getClassName(), e);
		}
	}

	// ===========================================================
	// The browser
	// ===========================================================

	/**
	 * Opens the page; a sign-in page gets the user's name and password in its form (a sign-out
	 * page or a page of the portal is only opened), and the address it sends the browser back to
	 * is opened as the system opens a link.
	 */
	private void browse(Uri page) throws Exception {
		if (page.toString().startsWith(portal.url())) {
			HttpURLConnection connection = (HttpURLConnection) new URL(page.toString()).openConnection();
			connection.setInstanceFollowRedirects(false);
			openLink(connection);
			return;
		}
		boolean signOut = "/v2/logout".equals(page.getPath());
		if (!"/authorize".equals(page.getPath()) && !signOut) {
			throw new AssertionError("The browser has no part in the flow at " + page);
		}
		HttpsURLConnection connection = (HttpsURLConnection) new URL(page.toString()).openConnection();
		connection.setSSLSocketFactory(signIn.clientContext().getSocketFactory());
		connection.setInstanceFollowRedirects(false);
		if (signOut) {
			openLink(connection);
			return;
		}
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		String form = "username=" + URLEncoder.encode(userName, StandardCharsets.UTF_8)
				+ "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		openLink(connection);
	}

	/** Opens the address the page sends the browser back to, as the system opens a link. */
	private void openLink(HttpURLConnection connection) throws IOException {
		if (connection.getResponseCode() != HttpURLConnection.HTTP_MOVED_TEMP) {
			throw new AssertionError("The sign-in page answered " + connection.getResponseCode());
		}
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(connection.getHeaderField("Location")))
				.addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		app.startActivity(link);
	}

	// ===========================================================
	// Navigation
	// ===========================================================

	/** Taps home's last bottom tab (More) and returns the screen that shows it. */
	Activity openMoreTab(HomeActivity home) throws Exception {
		com.google.android.material.bottomnavigation.BottomNavigationView tabs = home.findViewById(R.id.navigationView);
		android.view.Menu menu = tabs.getMenu();
		click(tabs.findViewById(menu.getItem(menu.size() - 1).getItemId()));
		return current;
	}

	/** The shown view on the current screen whose text is the given one, or null. */
	View viewWithText(String text) {
		return viewWithText(current.getWindow().getDecorView(), text);
	}

	private static View viewWithText(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = viewWithText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Adds the texts of the shown views with the given id under the view (a list's rows), in order. */
	static void texts(View view, int id, List<String> found) {
		if (view.getId() == id && view.isShown()) {
			found.add(((android.widget.TextView) view).getText().toString());
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				texts(((android.view.ViewGroup) view).getChildAt(i), id, found);
			}
		}
	}

	/**
	 * Closes the meal planner's intro overlay when it shows (on the planner's first visit in the
	 * process only: another test may have been first); returns the latest dialog.
	 */
	Dialog closePlannerIntro(Dialog before) {
		idle();
		Dialog latest = ShadowDialog.getLatestDialog();
		if (latest != before && latest.isShowing()) {
			click(latest.findViewById(R.id.button_continue_instruction));
		}
		return latest;
	}

	/** Taps the row or button that shows the text on the current screen. */
	void clickText(String text) {
		View view = viewWithText(text);
		if (view == null) {
			throw new AssertionError("No \"" + text + "\" on " + current);
		}
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		click(view);
	}

	/** Taps the tab of home's tab bar with the label the user reads (Home, Logbook, Learn, More ...). */
	void openTab(String label) {
		com.google.android.material.bottomnavigation.BottomNavigationView tabs = current.findViewById(R.id.navigationView);
		android.view.Menu menu = tabs.getMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (label.contentEquals(menu.getItem(i).getTitle())) {
				click(tabs.findViewById(menu.getItem(i).getItemId()));
				return;
			}
		}
		throw new AssertionError("Home has no tab " + label);
	}

	/** The user leaves the app with the device's Home button: the front screen pauses and stops, the app stays. */
	void leaveApp() {
		Screen top = stack.get(stack.size() - 1);
		pauseTop();
		top.controller.stop();
		top.stopped = true;
		idle();
	}

	/** The user comes back to the app left with leaveApp: the front screen starts and resumes again. */
	void returnToApp() {
		Screen top = stack.get(stack.size() - 1);
		restart(top);
		top.controller.resume();
		top.resumed = true;
		idle();
	}

	/** The user turns the device: the system builds the front screen again from its saved state. */
	Activity rotate() {
		Screen top = stack.get(stack.size() - 1);
		top.controller.recreate();
		current = top.controller.get();
		idle();
		return current;
	}

	/** Plays the device, the user and the browser (as next does) until the condition holds. */
	void await(java.util.function.BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + WAIT;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("The app did not get there on " + current);
			}
			step();
		}
	}

	/** Taps home's entry button (Enter); returns the entry menu's list of entry kinds. */
	androidx.recyclerview.widget.RecyclerView openEntryMenu() {
		click(current.findViewById(R.id.home_fab_button));
		return current.findViewById(R.id.fab_list_dialog);
	}

	/** Opens the entry menu and taps the entry kind with the title (as R.string texts read); returns the screen it opens. */
	Activity openEntry(String title) throws Exception {
		androidx.recyclerview.widget.RecyclerView menu = openEntryMenu();
		for (int i = 0; i < menu.getChildCount(); i++) {
			View row = menu.getChildAt(i);
			if (title.contentEquals(((android.widget.TextView) row.findViewById(R.id.fab_menu_title)).getText())) {
				click(row);
				return next();
			}
		}
		throw new AssertionError("The entry menu has no " + title);
	}

	// ===========================================================
	// Screens
	// ===========================================================

	/** Saves the activity's window as NN-Name.png in the screens folder, if there is one. */
	void capture(Activity activity) throws IOException {
		if (screens == null) {
			return;
		}
		View view = activity.getWindow().getDecorView();
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			android.util.DisplayMetrics dm = view.getResources().getDisplayMetrics();
			view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		if (!screens.isDirectory() && !screens.mkdirs()) {
			throw new IOException("cannot create " + screens);
		}
		File png = new File(screens, String.format("%02d-%s.png", ++screenCount, activity.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
