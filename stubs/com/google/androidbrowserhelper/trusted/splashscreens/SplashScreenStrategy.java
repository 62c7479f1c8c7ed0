// Stand-in for Android Browser Helper's splash screen strategy type, which appears in the
// signature of TwaLauncher.launch that the Auth0 SDK calls (it passes none).
package com.google.androidbrowserhelper.trusted.splashscreens;

public interface SplashScreenStrategy {
}
