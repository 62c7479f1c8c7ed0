package com.selritra.platform.android.ui.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.HtmlBodyLayout;
import com.selritra.platform.android.util.WebUtils;

/**
 * The Class CarbRuleMessageLayout.
 */
public class CarbRuleMessageLayout extends HtmlBodyLayout implements View.OnTouchListener {

	/** The m bg value text view. */
	public TextView mBgValueTextView;

	/** The m bg unit text view. */
	public TextView mBgUnitTextView;

	/** The m title text view. */
	public TextView mTitleTextView;

	/** The m carb rule description text view. */
	public TextView mCarbRuleDescriptionTextView;

	/** The m30 grams text view. */
	public TextView m30GramsTextView;

	/** The m fast acting text view. */
	public TextView mFastActingTextView;

	/** The m15 minutes text view. */
	public TextView m15MinutesTextView;

	/** The m then recheck text view. */
	public TextView mThenRecheckTextView;

	/**
	 * The HTML text view for the message content.
	 */
	public TextView bodyMessageTextView;

	public CarbRuleMessageLayout(Context context, String htmlBodyText, LayoutInflater inflater) {
		super(context, htmlBodyText, inflater);
	}

	/** {@inheritDoc} */
	@Override
	protected void loadMessageBody() {
		// Inflating with a null parent means the root's layout_ attributes are not resolved
		// against any parent. The view is returned for the dialog to place.
		mInflatedView = View.inflate(mInflater.getContext(), R.layout.alertdialog_content_carbrule_v221, null);

		// Each id must exist in this layout. A missing id leaves the field null, and the dialog's
		// later setText throws.
		mBgValueTextView = (TextView) mInflatedView.findViewById(R.id.carbrule_textview_for_bg_value);
		mBgUnitTextView = (TextView) mInflatedView.findViewById(R.id.carbrule_textview_for_bg_unit);
		mTitleTextView = (TextView) mInflatedView.findViewById(R.id.carbrule_textview_for_title);
		bodyMessageTextView = (TextView) mInflatedView.findViewById(R.id.carbrule_textview_for_content);
		// The body is parsed as HTML once, here. For "es", CarbRuleMessageDialog changes only its
		// layout params, not its text.
		bodyMessageTextView.setText(WebUtils.fromHtml(htmlBodyText));
		mCarbRuleDescriptionTextView = (TextView) mInflatedView
				.findViewById(R.id.alert_dialog_carbrule_textview_for_ruledescription);
		m30GramsTextView = (TextView) mInflatedView.findViewById(R.id.alert_dialog_content_textview_for_30grams_label);
		mFastActingTextView = (TextView) mInflatedView
				.findViewById(R.id.alert_dialog_content_textview_for_fast_acting_carbs_label);
		m15MinutesTextView = (TextView) mInflatedView
				.findViewById(R.id.alert_dialog_content_textview_for_15miutes_label);
		mThenRecheckTextView = (TextView) mInflatedView
				.findViewById(R.id.alert_dialog_content_textview_for_then_rechck_bg_label);
	}

	/** {@inheritDoc} */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// This stops ancestors from intercepting the current gesture. Returning false lets the
		// touched view still handle the event itself.
		v.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}

}
