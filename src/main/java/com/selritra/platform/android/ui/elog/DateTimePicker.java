/*
 * Runs a dialog-styled activity where the user picks a date and time within optional lower and
 * upper limits, and returns the choice as an activity result. initFromIntent seeds the shared
 * Calendar `calendar` from Intent extras (start instant, zone, limits, picker mode), and the
 * spinner date and time pickers are seeded from that Calendar. onDateChanged and onTimeChanged
 * then clamp each edit against lowerLimitMillis and upperLimitMillis and write the result back
 * into the same Calendar. The OK button returns a DateTimeAdapter built from it, and back returns
 * RESULT_CANCELED. When time sync is applicable, coming back from a pause opens a confirmation
 * popup, and a cancelled result resets the selection to now.
 */
package com.selritra.platform.android.ui.elog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;
import android.widget.ViewSwitcher;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.views.IDateTimePickerView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("deprecation")
public class DateTimePicker extends DsmActivity implements View.OnClickListener, OnDateChangedListener,
                                                           OnTimeChangedListener, IDateTimePickerView
{
// =========================================================================================================================================
// Constants
// =========================================================================================================================================

    // =========================================================================================================================================
    // Public Constants
    // =========================================================================================================================================

    public static final String INTENT_EXTRA_DATETIME = "INTENT_EXTRA_DATETIME";
    public static final String INTENT_EXTRA_TIMEZONE_ID = "INTENT_EXTRA_TIMEZONE_ID";
    public static final String INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS = "INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS";
    public static final String INTENT_EXTRA_LOWERLIMIT = "INTENT_EXTRA_LOWERLIMIT";
    public static final String INTENT_EXTRA_UPPERLIMIT = "INTENT_EXTRA_UPPERLIMIT";
    public static final String INTENT_EXTRA_IS_LOWER_LIMIT_APPLICABLE = "INTENT_EXTRA_IS_LOWER_LIMIT_APPLICABLE";
    /**
     * Read as whether the upper limit is enforced, defaulting to true; the key string is not
     * derived from the constant's name, so callers must pass the constant itself.
     */
    public static final String INTENT_EXTRA_IS_UPPERLIMIT_APPLICABLE = "INTENT_EXTRA_NO_UPPERLIMIT";
    public static final String INTENT_EXTRA_PICKERMODE = "INTENT_EXTRA_PICKERMODE";
    /**
     * When true, resuming after a pause may open the timestamp confirmation popup; defaults to
     * false.
     */
    public static final String INTENT_EXTRA_IS_TIME_SYNC_APPLICABLE = "INTENT_EXTRA_IS_TIME_SYN_APPLICABLE";

// =========================================================================================================================================
// Class Variables
// =========================================================================================================================================

    private LinearLayout rootLayout;
    private LinearLayout dateTimeButtonsLayout;
    private Button dateButton, timeButton;
    private ViewSwitcher pickerSwitcher;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private ViewSwitcher spinnerModeSwitcher;
    private DatePicker spinnerDatePicker;
    private TimePicker spinnerTimePicker;
    private Button okButton;
    /**
     * Holds the current selection in the picker's zone; it is the only value
     * GetSelectedDateTimeInPicker and the OK button return.
     */
    private Calendar calendar;
    /**
     * Epoch milliseconds. The lower limit defaults to 1 and the upper limit to the launch time;
     * resetToCurrentTime moves the upper limit to the reset moment.
     */
    private long lowerLimitMillis, upperLimitMillis;
    private boolean upperLimitApplicable, lowerLimitApplicable;
    private String timeZoneId;
    private boolean unusedFlag;
    /**
     * Set true around programmatic setHour/setMinute calls so that onTimeChanged skips its
     * clamping for those updates.
     */
    private boolean ignoreTimeChanges;
    /**
     * Set in onPause and cleared in onResume and in the dialog callback; onResume uses it to tell
     * a return from the background apart from the first resume.
     */
    private boolean paused;
    private boolean timeSyncApplicable = false;

    /**
     * SelectedView can be either dateButton or timeButton or its subclass. It is used to keep track of the
     * current selected view.
     */
    private View selectedView;

    /**
     * Used to build the confirmation dialog's button labels and attributes.
     */
    private IMobilePlatformFactory platformFactory;
    private IResourceProvider     resourceProvider;

// =========================================================================================================================================
// Methods
// =========================================================================================================================================

    /**
     * Normalizes the AM/PM labels of the non spinner TimePicker ("a. m." / "p. m.").
     */
    private void fixAmPmLabels()
    {
        // Reads the TimePicker's private delegate through reflection and passes its AM and PM
        // label fields to replaceAmPmLabel. If a field is missing or has another type, the
        // exception is printed and the labels keep their platform text.
        try
        {
            // Replace the ampm label for non spinner timepicker view
            Field mDelegatefield = timePicker.getClass().getDeclaredField("mDelegate");
            mDelegatefield.setAccessible(true);
            Object mDelegate = mDelegatefield.get(timePicker);

            Field amLabelField = mDelegate.getClass().getDeclaredField("mAmLabel");
            replaceAmPmLabel(DateTimePicker.this, mDelegate, amLabelField);

            Field pmLabelField = mDelegate.getClass().getDeclaredField("mPmLabel");
            replaceAmPmLabel(DateTimePicker.this, mDelegate, pmLabelField);
        }
        catch (Exception e)
        {
            e.printStackTrace( );
        }
    }

    /**
     * Returns a flag indicating whether the selected date with the given hour and minute
     * is before the lower limit
     */
    private boolean isTimeBeforeLowerLimit(int hourOfDay, int minute)
    {
        // The date fields and the given hour and minute are read in the picker zone.
        // Seconds and milliseconds come from the current selection, so the comparison is at minute
        // precision plus those leftovers.
        Calendar lowerLimit = Calendar.getInstance( );
        // Only this calendar's instant is compared, so its zone does not matter.
        lowerLimit.setTime(new Date(lowerLimitMillis));

        Calendar current = Calendar.getInstance( );
        current.setTime(calendar.getTime( ));
        // Setting the zone after setTime keeps the instant and recomputes the fields, so the date
        // read on the next line is the date in the picker's zone.
        current.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        current.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DATE), hourOfDay, minute);
        // Example: if the limit falls at 14:30 on the same day, then (14, 15) returns true and
        // (14, 30) returns false when the leftover seconds are no smaller than the limit's own
        // seconds.
        return current.getTime( ).getTime( ) < lowerLimit.getTime( ).getTime( );
    }

    /**
     * Expects the field to hold a RadioButton. Only the exact texts "a. m." and "p. m." are
     * rewritten; every other label is left as is. A failed cast or access goes up to the catch in
     * fixAmPmLabels.
     */
    private static void replaceAmPmLabel(Activity activity, Object mDelegate, Field ampmLabelField) throws Exception
    {
        ampmLabelField.setAccessible(true);
        Object fieldRadioButton = ampmLabelField.get(mDelegate);
        RadioButton field = (RadioButton) fieldRadioButton;
        if (field.getText( ).toString( ).equals("a. m."))
        {
            field.setText("a.m.");
        }
        else if (field.getText( ).toString( ).equals("p. m."))
        {
            field.setText("p.m.");
        }
    }

    private void initFromIntent( )
    {
        Intent intent = getIntent( );
        // If no start instant is passed, the picker opens at the current time.
        DateTimeAdapter defaultDateTime = intent.getParcelableExtra(INTENT_EXTRA_DATETIME);
        if (defaultDateTime == null)
        {
            defaultDateTime = new DateTimeAdapter(new Date( ).getTime( ));
        }
        calendar = Calendar.getInstance( );
        calendar.setTimeInMillis(defaultDateTime.GetTimeInMilliseconds( ));

        timeZoneId = intent.getStringExtra(INTENT_EXTRA_TIMEZONE_ID);
        if (timeZoneId == null)
        {
            // Used only when no zone id is given; a missing offset counts as 0 minutes.
            int gmtOffsetInMins = intent.getIntExtra(INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS, 0);
            timeZoneId = MobilePlatformFactoryLocator.GetMobilePlatformFactory( ).GetTimeZoneProvider( ).GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(null, gmtOffsetInMins);
        }
        // Applied after setting the millis, so the instant stays the same and only the field
        // values shift into the picker zone.
        calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));

        Date minDate = new Date(1);
        lowerLimitMillis = intent.getLongExtra(INTENT_EXTRA_LOWERLIMIT, minDate.getTime( ));

        upperLimitMillis = intent.getLongExtra(INTENT_EXTRA_UPPERLIMIT, System.currentTimeMillis( ));
        // flag to set upperlimit, by default true
        upperLimitApplicable = intent.getBooleanExtra(INTENT_EXTRA_IS_UPPERLIMIT_APPLICABLE, true);

        // flag to set lowerlimit, by default false
        lowerLimitApplicable = intent.getBooleanExtra(INTENT_EXTRA_IS_LOWER_LIMIT_APPLICABLE, false);
        // whether the timestamp confirmation is shown after resuming
        timeSyncApplicable = intent.getBooleanExtra(INTENT_EXTRA_IS_TIME_SYNC_APPLICABLE, false);

        // Keeps the setHour/setMinute calls below from running the limit clamp in onTimeChanged.
        ignoreTimeChanges = true;
        // Registers this activity as the date listener while seeding the spinner.
        spinnerDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        // The minimum date is set even when lowerLimitApplicable is false; that flag gates only
        // the time clamp in onTimeChanged, and onDateChanged checks the lower limit
        // unconditionally.
        spinnerDatePicker.setMinDate(lowerLimitMillis);
        if (upperLimitApplicable)
        {
            spinnerDatePicker.setMaxDate(upperLimitMillis);
        }
        spinnerTimePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        spinnerTimePicker.setMinute(calendar.get(Calendar.MINUTE));
        ignoreTimeChanges = false;

        // Check for mode; 1 = date only, 2 = time only, otherwise date and time
        int mode = getIntent( ).getIntExtra(INTENT_EXTRA_PICKERMODE, 0);
        // Mode 1 hides the date/time toggle buttons and leaves the date spinner showing; mode 2
        // hides them and switches to the time spinner; any other value keeps both buttons.
        switch (mode)
        {
            case 1:
            {
                dateTimeButtonsLayout.setVisibility(View.GONE);
                dateTimeButtonsLayout.setVisibility(View.GONE);

                break;
            }
            case 2:
            {
                dateTimeButtonsLayout.setVisibility(View.GONE);
                spinnerModeSwitcher.showNext( );

            }
            default:
                break;
        }
        // onStart highlights this button, and onClick compares clicks against it to decide whether
        // to switch spinners.
        selectedView = dateButton;
    }

    private void showTimestampConfirmDialog( )
    {
        // Seconds: the dialog is skipped unless the selection lies at least a minute in the past.
        long oneMin = 60;//considering a min's delay is permissible
        long diff = 0;
        Date now = new Date( );
        // Example: a selection five minutes ago gives diff 300, so the dialog is shown; a future
        // selection gives a negative diff and returns early.
        diff = (now.getTime( ) - calendar.getTimeInMillis( )) / 1000;
        if (diff < oneMin)// if diff is less than a min then no require to  show dialog
            return;

        long millis = this.GetSelectedDateTimeInPicker( ).GetTimeInMilliseconds( );
        SimpleDateFormat dateFormat = new SimpleDateFormat(getResources( ).getString(R.string.MMM_d_Date), Locale.getDefault( ));
        String date = dateFormat.format(millis);

        SimpleDateFormat timeFormat = new SimpleDateFormat(getResources( ).getString(R.string.GTIME_h_mm_a), Locale.getDefault( ));
        String time = timeFormat.format(millis);

        String str = getString(R.string.ADD_Entry_Tme_Stamp_Message);

        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory( ).CreateStringService( );
        // The message resource is expected to contain the $date and $time placeholders, which are
        // replaced with the formatted selection.
        str = stringService.ReplaceAll(str, "$date", date);
        str = stringService.ReplaceAll(str, "$time", time);


        IStringList buttonList = platformFactory.CreateStringList( );

        // YES is added before NO, which fixes the order of the popup's buttons.
        buttonList.AddItem(resourceProvider.GetString("global_label_" + "YES"));
        buttonList.AddItem(resourceProvider.GetString("global_label_" + "NO"));

        IDialogAttributes dialogAttr = platformFactory.CreateDialogAttributes("", str, buttonList);
        dialogAttr.setTextAlignment(2);


        Intent intent = new Intent(DateTimePicker.this.getApplicationContext( ), PopUpDialog.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        // The cast requires the factory to return a DialogAttributes instance so it can travel as
        // an Intent extra.
        intent.putExtra("DialogAttributes", (DialogAttributes) dialogAttr);
        // The popup's result arrives in confirmLauncher's callback.
        confirmLauncher.launch(intent);
    }

    @Override
    public String GetClassName( )
    {
        return getClass( ).getSimpleName( );
    }

    @Override
    public Presenter GetPresenter( )
    {
        // No presenter is used; this activity handles all of the picker logic itself.
        return null;
    }

    @Override
    public IDateTime GetSelectedDateTimeInPicker( )
    {
        // Builds a new adapter from the Calendar's current millis on each call.
        return new DateTimeAdapter(calendar.getTimeInMillis( ));
    }

    @Override
    public void OnDestroy( )
    {
        // Application Shutdown has already started. return.
        if (mDsmApplication == null)
        {
            // Skips releasing the views once mDsmApplication has been cleared.
            return;
        }

        datePicker = null;
        timePicker = null;
        pickerSwitcher = null;
        dateButton = null;
        timeButton = null;
        okButton = null;
        spinnerModeSwitcher = null;
        spinnerDatePicker = null;
        spinnerTimePicker = null;
        // Unbinds the whole view tree under rootLayout before the reference is dropped.
        ViewUtils.UnbindReferences(rootLayout);
        rootLayout = null;
    }

    @Override
    public void onBackPressed( )
    {
        // Force the dialog to return a canceled code.
        setResult(RESULT_CANCELED);

        // super is not called, so this finish is what closes the activity and delivers
        // RESULT_CANCELED.
        finish( );
    }

    @Override
    public void onClick(View view)
    {
        // Only handle clicks while the view has window focus.
        if (view.hasWindowFocus( ))
        {
            // Returns the selection under the key "SelectedDateTimeInPicker" as a Parcelable
            // DateTimeAdapter.
            if (view.equals(okButton))
            {
                Intent returnIntent = new Intent( );
                returnIntent.putExtra("SelectedDateTimeInPicker", (Parcelable) GetSelectedDateTimeInPicker( ));
                setResult(RESULT_OK, returnIntent);
                finish( );
            }
            // Clicking the button that is already selected does nothing, so the switcher does not
            // step twice.
            if (!view.equals(selectedView))
            {
                if (view instanceof Button)
                {
                    selectedView.setPressed(false);
                    selectedView.setSelected(false);
                    selectedView = view;
                    view.setPressed(true);
                    view.setSelected(true);
                }
                if (view.equals(dateButton))
                {
                    // With the date and time spinners as the switcher's two children, showPrevious
                    // brings back the date spinner and showNext shows the time spinner.
                    spinnerModeSwitcher.showPrevious( );
                }
                else if (view.equals(timeButton))
                {
                    spinnerModeSwitcher.showNext( );
                }
            }
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> confirmLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>( )
    {
        @Override
        public void onActivityResult(ActivityResult result)
        {
            // Clears the flag that onPause set while the popup covered this activity, so a later
            // resume does not open the popup again.
            paused = false;
            if (result.getResultCode( ) == RESULT_CANCELED)
            {
                // Only a cancelled result resets the selection; any other result code keeps it.
                resetToCurrentTime( );
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory( );
        resourceProvider = platformFactory.GetResourceProvider( );

        // When the SQL environment is lost, the activity closes before any layout is loaded.
        if (mIsSqlEnvironmentLost)
        {
            finish( );
            return;
        }

        // Applied before loadView calls setContentView so that the dialog style affects the
        // inflated views.
        getTheme( ).applyStyle(ThemingUtil.GetStyleForAlertDialogActivity( ), true);

        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory( );
        resourceProvider = platformFactory.GetResourceProvider( );

        loadView( );
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        // Ignore changes while the picker is not shown
        if (!view.isShown( ))
        {
            // Ignores callbacks from a picker that is not on screen.
            return;
        }

        // Work on a backup of the original values
        int originalYear = calendar.get(Calendar.YEAR);
        int originalMonthOfYear = calendar.get(Calendar.MONTH);
        int originalDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Replaces only the date; the hour, minute and second (and the milliseconds) of the
        // current selection are kept.
        calendar.set(year, monthOfYear, dayOfMonth, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

        // Detach the date listener while the date is adjusted
        reinitSpinnerDatePicker(null);

        // A negative value means the new selection is before the lower limit.
        long diffInLowerLimit = calendar.getTime( ).getTime( ) - lowerLimitMillis;

        // checking if the selected time is less than 1 sec after the lower limit
        if (diffInLowerLimit < 1000)
        {
            // Only the year changed: the year is applied and the date is pulled up to the limit's
            // date if needed. The time is not changed on this path.
            if (originalDayOfMonth == dayOfMonth && originalMonthOfYear == monthOfYear && originalYear != year)
            {
                // Only the year changed: apply it and, if that is before the lower limit,
                // take year, month and day from the lower limit
                calendar.set(Calendar.YEAR, year);
                if (calendar.getTimeInMillis( ) < lowerLimitMillis)
                {
                    Calendar lowerLimitCal = Calendar.getInstance( );
                    lowerLimitCal.setTime(new Date(lowerLimitMillis));
                    calendar.set(Calendar.YEAR, lowerLimitCal.get(Calendar.YEAR));
                    calendar.set(Calendar.MONTH, lowerLimitCal.get(Calendar.MONTH));
                    calendar.set(Calendar.DATE, lowerLimitCal.get(Calendar.DATE));
                }
                spinnerDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                reinitSpinnerDatePicker(this);
                return;
            }

            // If the selection is before the limit, adding the absolute gap lands exactly on the
            // limit; for example, 2 hours early gives diff -7,200,000, which moves it onto the
            // limit instant. A gap of 0–999 ms moves it later by that same amount.
            diffInLowerLimit = Math.abs(diffInLowerLimit);
            long newMillis = calendar.getTime( ).getTime( ) + diffInLowerLimit;
            calendar.setTime(new Date(newMillis));
            spinnerDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

            // True means the spinner's time on the new date is still before the limit; in that
            // case the limit's hour and minute, read in the picker zone, are copied into the
            // Calendar and the spinner.
            boolean isTimeLowerLimitValid = isTimeBeforeLowerLimit(spinnerTimePicker.getHour( ), spinnerTimePicker.getMinute( ));
            if (isTimeLowerLimitValid)
            {
                Calendar lowerLimit = Calendar.getInstance( );
                lowerLimit.setTime(new Date(lowerLimitMillis));
                lowerLimit.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                calendar.set(Calendar.HOUR_OF_DAY, lowerLimit.get(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, lowerLimit.get(Calendar.MINUTE));
                ignoreTimeChanges = true;
                spinnerTimePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                spinnerTimePicker.setMinute(calendar.get(Calendar.MINUTE));
                ignoreTimeChanges = false;
            }
            else
            {
                // Otherwise the spinner's hour and minute are copied back into the Calendar.
                calendar.set(Calendar.HOUR_OF_DAY, spinnerTimePicker.getHour( ));
                calendar.set(Calendar.MINUTE, spinnerTimePicker.getMinute( ));
            }
        }
        else if (upperLimitApplicable)
        {
            // Positive means the selection is past the upper limit.
            long timeDiffromUpperLimit = calendar.getTime( ).getTime( ) - upperLimitMillis;
            if (timeDiffromUpperLimit > 0)
            {
                // Clamp to the upper limit
                long newMillis = calendar.getTime( ).getTime( ) - Math.abs(timeDiffromUpperLimit);
                calendar.setTime(new Date(newMillis));
                spinnerDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                // These calls are not wrapped in ignoreTimeChanges, so each change also reaches
                // onTimeChanged.
                spinnerTimePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                spinnerTimePicker.setMinute(calendar.get(Calendar.MINUTE));
            }
        }

        // Reattaches this activity as the listener, using the Calendar's final date.
        reinitSpinnerDatePicker(this);

    }

    @Override
    protected void onDestroy( )
    {
        super.onDestroy( );
        // Runs after super.onDestroy to release this activity's view references.
        OnDestroy( );
    }

    @Override
    protected void onPause( )
    {
        super.onPause( );
        paused = true;
    }

    /**
     * Invoked while resuming activity. After a pause, offers to keep or reset the selected
     * time when time sync is applicable.
     */
    @Override
    protected void onResume( )
    {
        super.onResume( );
        if (paused)
        {
            if (timeSyncApplicable)
            {
                // showTimestampConfirmDialog still returns early unless the selection is at least
                // a minute in the past.
                showTimestampConfirmDialog( );
            }
        }
        // Cleared on each resume, so the first resume after onCreate never opens the popup.
        paused = false;
    }

    @Override
    protected void onStart( )
    {
        super.onStart( );
        // Highlight the currently selected date/time button.
        selectedView.setSelected(true);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute)
    {
        // Skips programmatic updates that are made inside an ignoreTimeChanges block.
        if (!ignoreTimeChanges)
        {
            // Calendar used for the limit checks.
            Calendar maxTimeCal = Calendar.getInstance( );
            // Setting the picker zone here means the hour and minute read below from setTime are
            // in that zone.
            maxTimeCal.setTimeZone(TimeZone.getTimeZone(timeZoneId));

            if (lowerLimitApplicable)
            {
                if (isTimeBeforeLowerLimit(hourOfDay, minute))
                {
                    maxTimeCal.setTime(new Date(lowerLimitMillis));
                    int maxHour = maxTimeCal.get(Calendar.HOUR_OF_DAY);
                    int maxMinute = maxTimeCal.get(Calendar.MINUTE);

                    // Example: with the limit at 14:30 and a pick of 13:10, setHour(14) notifies
                    // this listener again with 14:10, and that second pass raises the minute to
                    // 30.
                    if (hourOfDay < maxHour)
                    {
                        view.setHour(maxHour);
                    }
                    else if (hourOfDay == maxHour)
                    {
                        if (minute < maxMinute)
                        {
                            view.setMinute(maxMinute);
                        }
                    }

                    // Set the limit time.
                    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), view.getHour( ), view.getMinute( ));
                }
            }

            if (upperLimitApplicable)
            {
                // Find the specific upper limit date in now minus time selected
                maxTimeCal.setTime(new Date(upperLimitMillis));
                int maxHour = maxTimeCal.get(Calendar.HOUR_OF_DAY);
                int maxMinute = maxTimeCal.get(Calendar.MINUTE);

                // If the set time is after the upper limit date, set it.
                long maxDate = maxTimeCal.getTime( ).getTime( ) - (maxHour * 3600 * 1000 + maxMinute * 60 * 1000);

                long selLongTime = calendar.getTime( ).getTime( );
                // Uses the Calendar's time before this edit, so the clamp applies when the
                // selection is on the limit's day or later. Example: with a limit at 16:45, 18:00
                // drops to 16:00 and 16:50 drops to 16:45.
                if (selLongTime >= maxDate)
                {
                    if (hourOfDay > maxHour)
                    {
                        view.setHour(maxHour);
                    }
                    else if (hourOfDay == maxHour)
                    {
                        if (minute > maxMinute)
                        {
                            view.setMinute(maxMinute);
                        }
                    }
                }

                // Set the limit time.
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), view.getHour( ), view.getMinute( ));
            }
            // Without an upper limit the new hour and minute are stored unchanged, even if the
            // lower-limit branch has already stored them.
            if (upperLimitApplicable == false)
            {
                // Set the limit time.
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), view.getHour( ), view.getMinute( ));
            }
        }
    }

    private void reinitSpinnerDatePicker(OnDateChangedListener listener)
    {
        // Passing null detaches the date listener; passing this reattaches it.
        spinnerDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), listener);
    }

    /**
     * Method for resetting time to current time after any confirmation dialog closure.
     */
    private void resetToCurrentTime( )
    {
        Calendar cal = Calendar.getInstance( );
        cal.setTime(new Date( ));
        cal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        // Copies the current time in the picker zone, including seconds; the Calendar keeps its
        // old milliseconds.
        calendar.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
        spinnerDatePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // The listener is detached so that setHour/setMinute do not run the clamp in
        // onTimeChanged; it is reattached afterwards.
        spinnerTimePicker.setOnTimeChangedListener(null);
        // From now on the upper limit is the moment of the reset.
        upperLimitMillis = cal.getTimeInMillis( );
        spinnerTimePicker.setHour(cal.get(Calendar.HOUR_OF_DAY));
        spinnerTimePicker.setMinute(cal.get(Calendar.MINUTE));
        spinnerTimePicker.setOnTimeChangedListener(this);
    }

    /**
     * Initialize the activity UI.
     */
    private void loadView( )
    {
        setContentView(R.layout.datetimepicker_view_v221);
        rootLayout = findViewById(R.id.datetimepicker_relativelayout_for_itself);

        // Queried once; together with the disease type, it decides whether the OK button gets the
        // filled background.
        final boolean isSetUp = DataAccessObjectFactoryLocator.getDataAccessObjectFactory( ).getSecurityInformationLookUpDAO( ).IsUserExists( );

        // Ok/done button
        okButton = findViewById(R.id.btn_alert_ok);
        okButton.setEnabled(true);
        okButton.setSelected(true);
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing( ))
        {
            if (isSetUp)
            {
                okButton.setBackgroundResource(R.drawable.bh_global_active_filled_button);
            }
        }
        okButton.setOnClickListener(this);

        // Selection buttons
        dateTimeButtonsLayout = findViewById(R.id.datetimepicker_linearlayout_for_datetimebuttons);
        dateButton = findViewById(R.id.datetimepicker_button_for_date);
        dateButton.setOnClickListener(this);
        timeButton = findViewById(R.id.datetimepicker_button_for_time);
        timeButton.setOnClickListener(this);

        pickerSwitcher = findViewById(R.id.datetimepicker_viewswitcher_for_datetimepickers);
        datePicker = findViewById(R.id.date_picker);
        timePicker = findViewById(R.id.time_picker);

        spinnerModeSwitcher = findViewById(R.id.spinner_mode_datetimepicker_viewswitcher_for_datetimepickers);
        spinnerDatePicker = findViewById(R.id.spinner_mode_date_picker);
        spinnerTimePicker = findViewById(R.id.spinner_mode_time_picker);

        //time picker mode
        if (DateFormat.is24HourFormat(this))
        {
            timePicker.setIs24HourView(true);
            spinnerTimePicker.setIs24HourView(true);
        }
        else
        {
            timePicker.setIs24HourView(false);
        }

        spinnerTimePicker.setOnTimeChangedListener(this);
        // Keeps the date spinner's inner fields from taking focus.
        spinnerDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        spinnerModeSwitcher.setVisibility(View.VISIBLE);
        // Only the spinner pickers are shown; the other pickers stay hidden.
        pickerSwitcher.setVisibility(View.GONE);

        // Must run after the findViewById calls, because it seeds the spinners and hides the
        // button row.
        initFromIntent( );
        // Runs on the hidden non-spinner picker once it has been inflated.
        fixAmPmLabels( );
    }
}
