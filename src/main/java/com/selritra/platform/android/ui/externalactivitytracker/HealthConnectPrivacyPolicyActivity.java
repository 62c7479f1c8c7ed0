/*
 * A screen with no content of its own that opens the privacy policy page in a Chrome custom tab
 * through the application object, then finishes at once. A blank view is set as content before the
 * tab opens, and the activity is gone when the user returns.
 */
package com.selritra.platform.android.ui.externalactivitytracker;

import android.os.Bundle;
import android.view.View;

import com.selritra.android.core.DsmActivity;

import org.jetbrains.annotations.Nullable;

public final class HealthConnectPrivacyPolicyActivity extends DsmActivity {
    private final void openPrivacyPolicy() {
        mDsmApplication.OpenUrlInChromeCustomTab(this, "https://www.healthportal.example/legal/privacy.html");
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mContentView = new View(this);
        View contentView = mContentView;
        setContentView(contentView);
        openPrivacyPolicy();
    }
}
