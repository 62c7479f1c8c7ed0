/*
 * Shows a full-screen prompt and reports the user's choice back to the activity that started it:
 * the connect button finishes with RESULT_OK and the skip button with RESULT_CANCELED. The back
 * key is swallowed, so the two buttons are the only way to leave once the layout is loaded.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.selritra.android.core.DsmActivity;

public class ImportYourMedsDialog extends DsmActivity {

    private void onConnectClicked(View v) {
        finishConnected();
    }

    private void onSkipClicked(View v) {
        finishSkipped();
    }

    private void finishConnected() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void finishSkipped() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void loadUi() {
        setContentView(com.selritra.platform.android.R.layout.activity_import_your_meds);
        Button buttonConnect = findViewById(com.selritra.platform.android.R.id.import_meds_button_connect);
        buttonConnect.setOnClickListener(this::onConnectClicked);
        Button buttonSkip = findViewById(com.selritra.platform.android.R.id.import_meds_button_skip);
        buttonSkip.setOnClickListener(this::onSkipClicked);
    }

    /**
     * Does not call super, so the back key never closes this prompt and no result is produced
     * through it.
     */
    @Override
    public void onBackPressed() {
        // Consume
    }

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        // mIsSqlEnvironmentLost is inherited from DsmActivity; when it is set, the activity
        // finishes without calling setResult, so the caller receives RESULT_CANCELED, the Android
        // default.
        if(!mIsSqlEnvironmentLost) {
            loadUi();
        } else {
            finish();
        }
    }
}
