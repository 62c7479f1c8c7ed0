// Stand-in for Android Browser Helper's Trusted Web Activity launcher (not served by Maven
// Central), which the Auth0 SDK's CustomTabsController holds. Only the members the SDK calls:
// a launch opens the page as a Custom Tab, the launcher's fallback where no browser hosts
// Trusted Web Activities.
package com.google.androidbrowserhelper.trusted;

import android.content.Context;
import android.content.Intent;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;

import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy;

public class TwaLauncher {

	/** How to open the page when no browser hosts a Trusted Web Activity. */
	public interface FallbackStrategy {
		void launch(Context context, TrustedWebActivityIntentBuilder twaBuilder, String providerPackage,
				Runnable completionCallback);
	}

	/** Opens the page in a Custom Tab. */
	public static final FallbackStrategy CCT_FALLBACK_STRATEGY = (context, twaBuilder, providerPackage, completionCallback) -> {
		CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
		if (providerPackage != null) {
			customTabsIntent.intent.setPackage(providerPackage);
		}
		if (!(context instanceof android.app.Activity)) {
			customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		customTabsIntent.launchUrl(context, twaBuilder.getUri());
		if (completionCallback != null) {
			completionCallback.run();
		}
	};

	private final Context context;

	public TwaLauncher(Context context) {
		this.context = context;
	}

	/** No browser here hosts Trusted Web Activities: the fallback opens the page. */
	public void launch(TrustedWebActivityIntentBuilder twaBuilder, CustomTabsCallback customTabsCallback,
			SplashScreenStrategy splashScreenStrategy, Runnable completionCallback, FallbackStrategy fallbackStrategy) {
		(fallbackStrategy != null ? fallbackStrategy : CCT_FALLBACK_STRATEGY)
				.launch(context, twaBuilder, null, completionCallback);
	}

	/** Nothing is bound, so nothing to release. */
	public void destroy() {
	}
}
