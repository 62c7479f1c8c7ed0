package util;

import android.content.Context;

/**
 * Sets up the SDK's analytics with the application context.
 */
public final class AnalyticsInitializer {
    private AnalyticsInitializer() {
    }

    public static void initialize(Context context) {
        AnalyticsFlags.setContext(context.getApplicationContext());
    }
}
