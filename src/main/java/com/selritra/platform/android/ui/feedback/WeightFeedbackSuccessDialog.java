package com.selritra.platform.android.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.weight.elog.feedback.messages.CongratulationMessage;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.weight.controller.WeightFeedbackVisitorController;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.WebUtils;

/**
 * Weight Feedback Success dialog for Congratulation message
 */
public class WeightFeedbackSuccessDialog extends DsmActivity {

    /**
     * All three fields are set during onCreate and read by the OK button handler.
     */
    private Message currentMessage;
    private WeightFeedbackVisitor feedbackVisitor;
    private IDialogAttributes dialogAttributes;

    /**
     * Runs on every onNewIntent, so each new intent rebuilds the whole view.
     */
    private void loadView() {
        setContentView(R.layout.alertdialog_content_weight_success);
        TextView title = (TextView) findViewById(R.id.alertdialog_content_weight_success_title);
        TextView subtitle = (TextView) findViewById(R.id.alertdialog_content_weight_success_subtitle);
        Button okButton = (Button) findViewById(R.id.im_on_track_button);

        // Finishes first, then hands the next message to the visitor so its screen opens after
        // this one closes.
        okButton.setOnClickListener(view -> {
            finish();
            // User exited congratulation message. Continue with the next message
            CongratulationMessage congratulationMessage = (CongratulationMessage) currentMessage;
            congratulationMessage.GetNextMessage().Accept(feedbackVisitor);
        });

        // dialogAttributes comes from the "DialogAttributes" extra and must be non-null here.
        title.setText(dialogAttributes.getTitle());
        subtitle.setText(WebUtils.fromHtml(dialogAttributes.getMessage()));
        // The button label is the first list item, so the list needs at least one entry.
        okButton.setText(dialogAttributes.getOptionButtonTitles().GetItem(0));
    }

    /**
     * With back disabled, the OK button is the only way to continue the flow.
     */
    @Override
    public void onBackPressed() {
        /**
         * Do nothing. Disable back button
         */
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * Check if activity required SQLite Environment is not lost
         */
        if (this.mIsSqlEnvironmentLost) {
            this.finish();
            return;
        }

        /*
         * Retrieve FeedbackVisitorController from DsmApplication
		 */
        WeightFeedbackVisitorController feedbackVisitorController =
                (WeightFeedbackVisitorController) this.mDsmApplication.getController("WeightFeedbackVisitorController");

        /**
         * Controller cannot be null.If so finish the activity
         */
        if (feedbackVisitorController == null) {
            finish();
            return;
        }

		/*
		 * Setting up window for faithfully implementing the Material Design
		 * Guideline
		 */
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required, and translucent status must be cleared,
        // for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.global_pop_up_statusbar_color));

        // The launch intent goes through the same path as later intents. The view is loaded before
        // the visitor is fetched, which works because the click handler reads the fields only when
        // pressed.
        onNewIntent(getIntent());
        feedbackVisitor = (WeightFeedbackVisitor) feedbackVisitorController.GetFeedbackMessageVisitor();
        currentMessage = feedbackVisitor.GetCurrentMessage();
    }

    /**
     * Override this method to receive all the vital data from the caller for
     * making correct decision
     * {@link DsmActivity#onNewIntent(Intent)}
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // The key must match the one WeightFeedbackVisitor.VisitCongratulationScreen puts.
        dialogAttributes = intent.getParcelableExtra("DialogAttributes");
        loadView();
        super.onNewIntent(intent);
    }
}
