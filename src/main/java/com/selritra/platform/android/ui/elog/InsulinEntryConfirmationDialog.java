/*
 * Presents a yes/no confirmation as an activity and hands the choice back to its caller as the
 * activity result. The radio group listener keeps yesSelected in step with the checked button.
 * Back presses are ignored, so the OK button is the only way to close the dialog.
 */
package com.selritra.platform.android.ui.elog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.platform.android.R;

public class InsulinEntryConfirmationDialog extends DsmActivity
{
	private RadioGroup optionsGroup;
	private boolean yesSelected;
	private Button okButton;

	/* ============== Listeners ==============*/
	private void onOptionChecked(RadioGroup group, int checkedId)
	{
		// The group's current checked id is read; if it matches neither button, yesSelected keeps
		// its last value.
		if (optionsGroup.getCheckedRadioButtonId() == R.id.insulin_entry_warning_radio_button_yes)
		{
			yesSelected = true;
		}
		else if (optionsGroup.getCheckedRadioButtonId() == R.id.insulin_entry_warning_radio_button_no)
		{
			yesSelected = false;
		}
	}

	private void onOkClicked(View v)
	{
		// Yes returns RESULT_OK and no returns RESULT_CANCELED.
		setResult(yesSelected ? RESULT_OK : RESULT_CANCELED);
		finish();
	}

	/* ============== Loaders ==============*/
	private void loadUi()
	{
		setContentView(R.layout.insulin_entry_confirmation_dialog);

		getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.global_translucent_color));

		optionsGroup = findViewById(R.id.insulin_entry_warning_radio_button_group);
		// The listener is attached before the first child is checked, so that default check fires
		// onOptionChecked and sets yesSelected before any tap.
		optionsGroup.setOnCheckedChangeListener(this::onOptionChecked);
		((RadioButton) optionsGroup.getChildAt(0)).setChecked(true);

		okButton = findViewById(R.id.insulin_entry_warning_ok_button);
		okButton.setOnClickListener(this::onOkClicked);
	}

	/* ============== ANDROID LIFE CYCLE ==============*/

	@Override
	public void onBackPressed()
	{
		// Prevent clicking on back button
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// When the database environment is lost, the dialog closes before any layout is inflated.
		if (mIsSqlEnvironmentLost)
		{
			finish();
			return;
		}

		loadUi();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		optionsGroup = null;
		okButton = null;
	}
}
