package com.selritra.platform.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import portal.PortalServer;

/**
 * The program's start: the portal stand-in on 127.0.0.1 at the port that
 * assets/network/network_strings.txt names and the sign-in stand-in (SignInServer) beside it, a user registered
 * on the portal, then SplashActivity launched under Robolectric with the app's own Application and
 * followed through the app's flow to HomeActivity, with a PNG of each screen under
 * target/screens (the build folder's screens when -Dbuild.dir is given). Surefire's default
 * includes leave this class out of the test run: {@code mvn -B test -Dtest=StartApp} runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		PortalServer portal = PortalServer.start(LaunchFlow.PORTAL_PORT);
		try {
			portal.createUser("pat@example.org", "Secret-1");
			File screens = new File(System.getProperty("build.dir", "target"), "screens");
			LaunchFlow flow = new LaunchFlow(portal, screens);
			flow.userName = "pat@example.org";
			flow.password = "Secret-1";
			flow.launchToHome("1357");
			System.out.println("StartApp: " + String.join(" > ", flow.visited) + "; screens in " + screens.getAbsolutePath());
		} finally {
			portal.stop();
		}
	}
}
