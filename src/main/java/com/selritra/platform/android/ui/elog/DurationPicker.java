/*
 * Runs a dialog-styled activity that lets the user choose a duration in hours and minutes on a
 * TimePicker and returns it as an activity result. onCreate inflates the UI at 0 h 0 min and then
 * applies the hour, minute, 24-hour and hide-label extras from the Intent. A time listener keeps
 * the text label in step with the picker. The Set button returns a Bundle with the hour and
 * minute, and back returns RESULT_CANCELED.
 */
package com.selritra.platform.android.ui.elog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.platform.android.R;

public class DurationPicker extends DsmActivity
{
// =========================================================================================================================================
// Constants
// =========================================================================================================================================

    public static final String INTENT_24_HOUR_PICKER = "INTENT_EXTRA_24_HR_PICKER";
    public static final String INTENT_24_HIDE_HOURS_DISPLAY = "INTENT_EXTRA_HIDE_HOURS_DISPLAY";

    /**
     * Used both as input Intent extras and as keys inside the returned Bundle.
     */
    public static final String INTENT_EXTRA_HOUR = "INTENT_EXTRA_HOUR";
	public static final String INTENT_EXTRA_MINUTE = "INTENT_EXTRA_MINUTE";
	public static final String INTENT_EXTRA_SELECTED_DURATION = "INTENT_EXTRA_SELECTED_DURATION";
	

// =========================================================================================================================================
// Class Fields
// =========================================================================================================================================

    private RelativeLayout rootLayout;

	private TextView durationLabel;
	private TimePicker timePicker;
	private Button setButton;

// =========================================================================================================================================
// Class Methods
// =========================================================================================================================================

    @SuppressWarnings("deprecation")
	private void updateDurationLabel( TimePicker timePicker, int hrs, int mins )
	{
		// Example: 2 hours and 5 minutes gives "2 <hour unit>, 5 <minute unit>", using the two
		// string resources.
		String durationStr = String.valueOf( hrs ) + " "
		                     + this.getString( R.string.insight_read_sleep_unit ) + ", " + mins + " "
		                     + this.getString( R.string.ElogExerciseView_MINUTE_LABEL_SHORT );
		durationLabel.setText( durationStr );
	}

	private void returnSelectedDuration( View buttonSet )
	{
		Bundle bundle = new Bundle( );
		bundle.putInt( INTENT_EXTRA_HOUR, timePicker.getHour( ) );
		bundle.putInt( INTENT_EXTRA_MINUTE, timePicker.getMinute( ) );

		Intent returnIntent = new Intent( );
		// The values are nested in a Bundle, so callers read this extra with getBundleExtra before
		// reading the two ints.
		returnIntent.putExtra( INTENT_EXTRA_SELECTED_DURATION, bundle );
		setResult( Activity.RESULT_OK, returnIntent );
		finish( );
	}

    @SuppressWarnings("deprecation")
	private void applyIntentExtras( )
	{
        int hour = getIntent().getIntExtra(INTENT_EXTRA_HOUR, 0);
        int minute = getIntent().getIntExtra(INTENT_EXTRA_MINUTE, 0);
		// The listener from loadUI is already attached, so a value that differs from 0 here also
		// refreshes the label.
		timePicker.setHour( hour );
		timePicker.setMinute( minute );

		// Defaults to 24-hour; getHour still returns 0–23 in either mode.
		timePicker.setIs24HourView( getIntent( ).getBooleanExtra( INTENT_24_HOUR_PICKER, true ) );

		durationLabel.setVisibility( getIntent( ).getBooleanExtra( INTENT_24_HIDE_HOURS_DISPLAY, false ) ? View.GONE : View.VISIBLE );
	}

    @SuppressWarnings("deprecation")
	private void loadUI( )
	{
		setContentView( R.layout.duration_picker_view );

		View decorView = getWindow( ).getDecorView( );
		// use a light status bar
		int uiOpts = decorView.getSystemUiVisibility( ) | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		decorView.setSystemUiVisibility( uiOpts );

		// for default value, initialize 0 hr 0min
		String durationStr = "0 " + this.getString( R.string.insight_read_sleep_unit ) + ", 0 "
		                     + this.getString( R.string.ElogExerciseView_MINUTE_LABEL_SHORT );

		rootLayout = findViewById( R.id.duration_picker_view_parent_layout );
		durationLabel = (TextView) findViewById( R.id.duration_picker_view_label );
		durationLabel.setText( durationStr );

		timePicker = (TimePicker) findViewById( R.id.duration_picker_view_time_picker );

		setButton = (Button) findViewById( R.id.duration_picker_view_button_set );
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            setButton.setBackgroundResource(R.drawable.bh_global_active_filled_button);
        }
		// Initialize the time
		timePicker.setHour( 0 );
		timePicker.setMinute( 0 );

		timePicker.setOnTimeChangedListener( (view, hourOfDay, minute) -> updateDurationLabel( view, hourOfDay, minute ) );
		setButton.setOnClickListener( (view) -> returnSelectedDuration(view) );
	}
	
	@Override
	public void onBackPressed()
	{
		// Force the dialog to return a canceled code.
		setResult(Activity.RESULT_CANCELED);
		
		finish( );
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// When the SQL environment is lost, the activity closes before any layout is loaded.
		if (mIsSqlEnvironmentLost)
		{
			finish( );
			return;
		}
		
		// Applied before loadUI calls setContentView so the style reaches the inflated views.
		getTheme().applyStyle(ThemingUtil.GetStyleForAlertDialogActivity(), true);

		loadUI( );

		applyIntentExtras( );
	}
	
	@Override
	protected void onDestroy() 
	{
	    // super runs first; when mDsmApplication is null, the view references are left in place.
	    super.onDestroy();
	    
	    // App shutdown has already been initiated
	    if( mDsmApplication == null )
	    	return;
	    
		ViewUtils.UnbindReferences( rootLayout );
		rootLayout = null;
	    
	    this.durationLabel = null;
	    
	    this.timePicker = null;
	    
	    this.setButton = null;
	}
}
