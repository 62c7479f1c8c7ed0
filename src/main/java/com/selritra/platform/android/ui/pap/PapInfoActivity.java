package com.selritra.platform.android.ui.pap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.platform.android.R;

/**
 * This activity displays informational content about the PAP
 * and provides a button to start the application process.
 * It is a passive screen with no controller-based interaction,
 * and serves solely as a gateway to the PapActivity.
 */
public class PapInfoActivity extends DsmActivity {

    /**
     * Passive gateway screen; it has no controller, so there is nothing to register or remove.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check if SQL environment is lost
        if (mIsSqlEnvironmentLost) {
            // Stops before any UI is inflated when the SQL environment is lost.
            finish();
            return;
        }

        // get the DSM Application instance
        mDsmApplication = DsmApplication.getInstance();

        // Load UI
        loadUi();
    }

    /**
     * Handles the back button click event.
     * Finishes the current activity and returns to the previous screen.
     *
     * @param view The view that was clicked.
     */
    private void handleBackClick(View view) {
        // Goes through onBackPressed, which here only finishes.
        onBackPressed();
    }

    /**
     * Handles the "Apply Now" button click event.
     * Navigates to the PapActivity to start the application process.
     *
     * @param view The view that was clicked.
     */
    private void handleApplyNowClick(View view) {
        openPapActivity();
    }

    /**
     * Starts the PapActivity.
     * Finishes the current activity before launching PapActivity.
     */
    private void openPapActivity() {
        // Finishing first removes this screen from the back stack, so leaving PapActivity skips
        // it. startActivity still works because the activity is not destroyed until this method
        // returns.
        finish();
        startActivity(new Intent(this, PapActivity.class));
    }

    /**
     * Loads the user interface elements for the PAP information activity.
     * Sets the content view, header, description text, and attaches click listeners
     * for the back button and the 'Apply Now' button.
     */
    private void loadUi() {

        setContentView(R.layout.pap_info_view_v3);

        TextView header = findViewById(R.id.pap_info_textview_for_header);
        header.setText(getStringFromResource(getString(R.string.pap_infoview_header)));

        TextView description = findViewById(R.id.pap_info_textview_for_description);
        description.setText(getStringFromResource(getString(R.string.pap_infoview_message)));

        ImageView backButton = findViewById(R.id.pap_info_imageview_for_backbutton);
        backButton.setOnClickListener(v->handleBackClick(v));

        Button applyNowButton = findViewById(R.id.pap_info_applynow_button);
        applyNowButton.setOnClickListener(v->handleApplyNowClick(v));
    }

    @Override
    public void onBackPressed() {
        // super is not called; the result is simply closing this screen.
        finish();
    }
}
