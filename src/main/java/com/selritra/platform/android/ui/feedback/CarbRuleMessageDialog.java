/*
 * Shows a carb rule alert filled from the CarbRuleDialogAttributes in mAttributes: body, glucose
 * value and unit, rule text, carb amount and recheck time. onCreate takes the shared
 * FeedbackVisitor from FeedBackVisitorController and keeps its current message, which must be a
 * CarbRuleMessage. No steps back to that message's previous message, while Yes and OK step forward
 * to its next one. Each of these buttons logs analytics, finishes the activity and passes the
 * chosen message to the visitor's Accept.
 */
package com.selritra.platform.android.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.CarbRuleMessage;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.diabetes.controllers.FeedBackVisitorController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomDialogActivity;

/**
 * Activity class for carb rule alert dialog.
 */
public class CarbRuleMessageDialog extends CustomDialogActivity {
	
	/**
	 * The feedback visitor.
	 */
	private FeedbackVisitor feedbackVisitor;
	
	/**
	 * The current message.
	 */
	private Message currentMessage;
	 
	/**
     * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#inflateContentView()
     */
    @Override
    protected View inflateContentView() {    	
    	// The cast fails with ClassCastException unless the attributes passed to this dialog are
    	// CarbRuleDialogAttributes.
    	CarbRuleDialogAttributes attributes = (CarbRuleDialogAttributes)mAttributes;
    	CarbRuleMessageLayout carbRuleLayout = new CarbRuleMessageLayout(getApplicationContext(), mAttributes.getMessage(), getLayoutInflater());
    	
    	RelativeLayout.LayoutParams relativeTextViewParams;

		// Only a country code equal to "es", ignoring case (so "ES" also matches), gives the body
		// text side margins; otherwise its params from the XML stay as they are.
		if (AppSupportResource.GetCountryCode().equalsIgnoreCase("es")) {
			int leftRightMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.global_default_margin_30px);
			relativeTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			relativeTextViewParams.setMargins(leftRightMargin, 0, leftRightMargin, 0);
			// The new params replace the XML ones, so the rule that keeps the body below the
			// header has to be added again.
			relativeTextViewParams.addRule(RelativeLayout.BELOW, R.id.carbrule_layout_for_header);
			carbRuleLayout.bodyMessageTextView.setLayoutParams(relativeTextViewParams);			
		}
    	carbRuleLayout.mTitleTextView.setText(attributes.getTitle());
    	carbRuleLayout.mBgValueTextView.setTextColor(ContextCompat.getColor(this,R.color.primary_text_color));
    	carbRuleLayout.mBgValueTextView.setText(attributes.GetBGValue());
    	carbRuleLayout.mBgUnitTextView.setText(attributes.GetBgUnit());
    	carbRuleLayout.mCarbRuleDescriptionTextView.setText(attributes.GetRuleDescription());
    	// Value and unit are joined by one space, so "15" and "g" give "15 g"; the recheck time is
    	// joined the same way.
    	carbRuleLayout.m30GramsTextView.setText(String.format("%s %s", attributes.GetCarbValue(),attributes.GetCarbUnit()));
    	carbRuleLayout.mFastActingTextView.setText(attributes.GetCarbDescription());
    	carbRuleLayout.m15MinutesTextView.setText(String.format("%s %s", attributes.GetRecheckTimeValue(),attributes.GetRecheckTimeUnit()));
    	carbRuleLayout.mThenRecheckTextView.setText(attributes.GetRecheckDescription());
    	mIsZoomInControlsApplicable = true;
    	return carbRuleLayout.mInflatedView;
    }
    
	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the base onCreate flagged the SQL environment as lost, the activity closes before the
		// controller is read, so feedbackVisitor and currentMessage stay null.
		if (mIsSqlEnvironmentLost) {
			finish();
			return;
		}
		FeedBackVisitorController controller = (FeedBackVisitorController)mDsmApplication.getController("FeedBackVisitorController");
		feedbackVisitor = (FeedbackVisitor)controller.GetFeedBackVisitor();
		// Captured once here; the button handlers cast it to CarbRuleMessage and navigate from it,
		// so they use the message that was current when the dialog opened.
		currentMessage = feedbackVisitor.GetCurrentMessage();
	}

	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onNoButtonClick()
	 */
	@Override
	protected void onNoButtonClick() {
		// finish() only schedules the close, so the code after it still runs and hands the
		// previous message to the visitor.
		AnalyticsUtil.logbook_All_BG_Hypo_Timer_WrongBG();
		finish();
		CarbRuleMessage carbRuleMessage = (CarbRuleMessage)currentMessage;
		Message previousMessage = carbRuleMessage.GetPreviousMessage();
		previousMessage.Accept(feedbackVisitor);
	}

	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onOkButtonClick()
	 */
	@Override
	protected void onOkButtonClick() {
		// OK behaves exactly like Yes: it logs the continue event and moves to the next message.
		onYesButtonClick();
	}

	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onWarningDialogButton1Click()
	 */
	@Override
	protected void onWarningDialogButton1Click() {

	}

	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onWarningDialogButton2Click()
	 */
	@Override
	protected void onWarningDialogButton2Click() {

	}

	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onWarningDialogButton3Click()
	 */
	@Override
	protected void onWarningDialogButton3Click() {

	}

	/**
	 * @see com.selritra.platform.android.ui.customcomponents.CustomDialogActivity#onYesButtonClick()
	 */
	@Override
	protected void onYesButtonClick() {
		AnalyticsUtil.logbook_All_BG_Hypo_Timer_Continue();
		finish();
		CarbRuleMessage carbRuleMessage = (CarbRuleMessage)currentMessage;
		Message nextMessage = carbRuleMessage.GetNextMessage();
		nextMessage.Accept(feedbackVisitor);
	}
}
