/*
 * Screen for choosing an hours-and-minutes duration. The caller sets the start values and the
 * range of each picker through intent extras. onCreate builds the views in loadUI and only then
 * fills them in initPickers, because initPickers uses the pickers and label that loadUI finds.
 * Each picker change updates the hours or minutes field and rewrites the label. Set returns both
 * picker values with RESULT_OK, and Back returns RESULT_CANCELED with no data.
 */
package com.selritra.platform.android.ui.elog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.platform.android.R;

public class PapUsageTimePicker extends DsmActivity
{
	public static final String INTENT_EXTRA_HOUR = "INTENT_EXTRA_HOUR";
	
	public static final String INTENT_EXTRA_MINUTE = "INTENT_EXTRA_MINUTE";
	
	public static final String INTENT_EXTRA_HOURS_PICKER_MAX_VALUE = "INTENT_EXTRA_HOURS_PICKER_MAX_VALUE";
	
	public static final String INTENT_EXTRA_MINUTES_PICKER_MAX_VALUE = "INTENT_EXTRA_MINUTES_PICKER_MAX_VALUE";
	
	public static final String INTENT_EXTRA_HOURS_PICKER_MIN_VALUE = "INTENT_EXTRA_HOURS_PICKER_MIN_VALUE";
	
	public static final String INTENT_EXTRA_MINUTES_PICKER_MIN_VALUE = "INTENT_EXTRA_MINUTES_PICKER_MIN_VALUE";
	
	private RelativeLayout durationLayout;
	
	private NumberPicker hoursPicker, minutesPicker;
	
	private TextView setButton, durationLabel;
	
	private int hours, minutes, hoursMaxValue, minutesMaxValue;
	
	@Override
	public void onBackPressed()
	{
		// Gives the caller an explicit cancel result with no extras, so it keeps its earlier
		// duration.
		setResult(RESULT_CANCELED);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Finishes before any views are loaded, so loadUI and initPickers never run in this state.
		if (mIsSqlEnvironmentLost)
		{
			finish();
			return;
		}
		
		loadUI();
		initPickers();
	}
	
	private void onHoursChanged(NumberPicker picker, int oldVal, int newVal)
	{
		this.hours = newVal;
		// The label uses plain numbers while the pickers pad to two digits. With hours 2 and
		// minutes 5 the label reads "2 <Hrs>, 5 <Mins>" and the pickers show 02 and 05.
		String durationLabelText = this.hours + " " + getString(R.string.global_label_Hrs_SHORT) + ", " + this.minutes + " " + getString(R.string.global_label_MINS_SHORT);
		this.durationLabel.setText(durationLabelText);
	}
	
	private void onMinutesChanged(NumberPicker picker, int oldVal, int newVal)
	{
		this.minutes = newVal;
		String durationLabelText = this.hours + " " + getString(R.string.global_label_Hrs_SHORT) + ", " + this.minutes + " " + getString(R.string.global_label_MINS_SHORT);
		this.durationLabel.setText(durationLabelText);
	}
	
	private void onSetClicked(View v)
	{
		Intent intent = new Intent();
		// Reads the pickers directly rather than the hours and minutes fields, so the result is
		// whatever the wheels show.
		intent.putExtra(INTENT_EXTRA_HOUR, hoursPicker.getValue());
		intent.putExtra(INTENT_EXTRA_MINUTE, minutesPicker.getValue());
		
		setResult(RESULT_OK, intent);
		finish();
	}
	
	private void initPickers()
	{
		// A missing extra defaults to 0. With a max of 0 and the default min of 0, the picker can
		// only offer 0.
		hoursMaxValue = getIntent().getIntExtra(PapUsageTimePicker.INTENT_EXTRA_HOURS_PICKER_MAX_VALUE, 0);
		minutesMaxValue = getIntent().getIntExtra(PapUsageTimePicker.INTENT_EXTRA_MINUTES_PICKER_MAX_VALUE, 0);
		
		hours = getIntent().getIntExtra(INTENT_EXTRA_HOUR, 0);
		minutes = getIntent().getIntExtra(INTENT_EXTRA_MINUTE, 0);
		
		// Min and max are set before setValue because NumberPicker fits a value into the range it
		// has at that moment. If max were still 0, setValue(5) would not show 5.
		hoursPicker.setMinValue(getIntent().getIntExtra(PapUsageTimePicker.INTENT_EXTRA_HOURS_PICKER_MIN_VALUE, 0));
		hoursPicker.setMaxValue(hoursMaxValue);
		hoursPicker.setValue(hours);
		
		minutesPicker.setMinValue(getIntent().getIntExtra(PapUsageTimePicker.INTENT_EXTRA_MINUTES_PICKER_MIN_VALUE, 0));
		minutesPicker.setMaxValue(minutesMaxValue);
		minutesPicker.setValue(minutes);
		
		// Fills the label here because setValue does not fire the value-change listeners, so the
		// label would stay empty until the user moved a wheel.
		String time = hours + " " + getString(R.string.global_label_Hrs_SHORT) + ", " + minutes + " " + getString(R.string.global_label_MINS_SHORT);
		durationLabel.setText(time);
	}
	
	/**
	 * String.format is called without a Locale in the formatters below.
	 */
	@SuppressLint("DefaultLocale")
	private void loadUI()
	{

		setContentView(R.layout.pap_usage_duration_picker_view);
		View decor = getWindow().getDecorView();
		int ui = decor.getSystemUiVisibility();
		// ORs the flag into the existing UI flags, so the flags already set are kept while the
		// status bar switches to dark icons.
		ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		decor.setSystemUiVisibility(ui);

		
		this.durationLayout = findViewById(R.id.duration_picker_view_parent_layout);

		this.hoursPicker = durationLayout.findViewById(R.id.hours_time_picker);
		this.minutesPicker = durationLayout.findViewById(R.id.minutes_time_picker);
		
		this.setButton = findViewById(R.id.duration_picker_view_button_set);
		this.durationLabel = findViewById(R.id.duration_picker_view_label);
		
		this.hoursPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onHoursChanged(picker, oldVal, newVal));
		this.minutesPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onMinutesChanged(picker, oldVal, newVal));
		
		// Shows every picker value as two digits, so 7 appears as 07.
		this.hoursPicker.setFormatter(value -> String.format("%02d", value));
		this.minutesPicker.setFormatter(value -> String.format("%02d", value));
		
		this.setButton.setOnClickListener((view) -> onSetClicked(view));
	}
	
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		// Cleanup runs only when mDsmApplication is set. Otherwise the method returns right after
		// the superclass call.
		if (mDsmApplication == null) 
		{
			return;
		}
		
		// Unbinds the views under the layout, then drops the field references to them.
		ViewUtils.UnbindReferences(this.durationLayout);
		
		this.durationLayout = null;
		
		this.hoursPicker = null;
		this.minutesPicker = null;
		
		this.setButton = null;
	}
	
}
