/*
 * Shows one journal entry, optionally paired with a mood, anxiety or sleep rating, and lets the
 * user create, view, edit or delete it. onCreate reads the launch extras, then loadController
 * builds and registers a BHJournalTabEntryController, then loadView binds the widgets and calls
 * the controller's OnViewLoaded. The controller calls back through the IBHJournalTabEntryView
 * methods to fill the fields, show dialogs or close the screen. The UI switches between an edit
 * mode and a read-only view mode. Rating changes are handed to BHMoodRatingScaleActivity, and date
 * changes to DateTimePicker, through activity-result launchers.
 */
package com.selritra.platform.android.ui.behavioralhealth.ratingscale;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHJournalTabController;
import com.selritra.mobile.diabetes.controllers.BHJournalTabEntryController;
import com.selritra.mobile.diabetes.controllers.LogbookController;
import com.selritra.mobile.diabetes.controllers.MoodAndJournalLogbookListController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalDTO;
import com.selritra.mobile.diabetes.views.IBHJournalTabEntryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoEditText;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Screen for creating, viewing and editing a journal entry, optionally paired
 * with a mood, anxiety or sleep rating.
 */
public class BHJournalTabNewDataEntryActivity extends DsmActivity implements IBHJournalTabEntryView, View.OnClickListener {
    public static final String MOOD_AND_JOURNAL_DTO = "moodAndJournalDTO";
    /**
     * Launch-mode values compared against the "LAUNCH_MODE" extra; the literal 1 is handled the
     * same way as LAUNCHED_FROM_FAB wherever it appears.
     */
    public static final int LAUNCHED_FROM_FAB = 2;
    public static final int LAUNCHED_FROM_LOGBOOK_EDIT = 3;
    /**
     * Intent extra key for the rating type: 0 is a journal-only entry, 1 mood, 2 anxiety, 3 sleep
     * (see getTitleForMoodType).
     */
    public static String MOOD_TYPE = "moodType";
    public static String TAG = BHJournalTabNewDataEntryActivity.class.getSimpleName();
    /**
     * Stands for "no rating" when compared with GetMoodType(), and for "resource not found" in
     * setRatingDisplay.
     */
    private static final int ZERO_VALUE = 0;
    public NavigationBar mNavigationBar;
    public View mNavigationBarViewLayout;
    private BHJournalTabEntryController entryController;
    private int moodType;
    private View moodLayout;
    private AppCompatSeekBar ratingSeekBar;
    private LatoTextView moodTextView;
    private ImageView moodIconView;
    private LatoTextView entryTimeView;
    private View entryTimeLayout;
    private LatoEditText notesEditText;
    private LatoTextView notesCountView;
    private IResourceProvider resourceProvider;
    private LatoTextView noneditableTimeView;
    private MoodAndJournalDTO journalEntry;
    private View deleteButton;
    private int launchMode;
    private String selectedWeekId;
    /**
     * selectedWeekId, categoryId and taskId come from the intent and are only forwarded to the
     * controller through SetValuesToUpdateTheStatus.
     */
    private int categoryId;
    private long taskId;
    /**
     * Shared between configureNotesLimit, which sets it, and the notes TextWatcher and
     * accessibility text, which display it.
     */
    private int charLimit;
    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onDateTimePicked(result));

    ActivityResultLauncher<Intent> ratingScaleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onRatingEdited(result));

    /**
     * Unlocks editing. isFirstLaunch is true only when the user taps edit on an existing entry,
     * which turns the back arrow into a text Cancel button; the initial call from loadView passes
     * false.
     */
    private void enterEditMode(boolean isFirstLaunch) {

        if (isFirstLaunch) {
            mNavigationBar.mBackButton.setText(getString(R.string.LBL_CANCEL));
            mNavigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        mNavigationBar.mRightButton.setVisibility(View.VISIBLE);
        mNavigationBar.mRightButtonImage.setVisibility(View.INVISIBLE);
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {

            mNavigationBar.mBackButton.setText(R.string.LBL_CANCEL);
            AccessibilityHandler.setAccessibilityTextForTextView(mNavigationBar.mBackButton, getString(R.string.ACD_for_cancel_button));
            mNavigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mNavigationBar.mRightButtonImage.setImageDrawable(AppCompatResources.getDrawable(BHJournalTabNewDataEntryActivity.this,
                    R.drawable.nonbh_journal_tab_edit_icon));
            AccessibilityHandler.setAccessibilityTextForView(mNavigationBar.mRightButtonImage,
                    getString(R.string.ElogEntryView_EDIT_LABEL));
        }
        mNavigationBar.mRightButtonImage.setOnClickListener(null);
        entryTimeLayout.setVisibility(View.VISIBLE);
        notesCountView.setVisibility(View.VISIBLE);
        notesEditText.setEnabled(true);

        // Save starts enabled for any rated entry, but a journal-only entry needs at least one
        // character of notes.
        mNavigationBar.mRightButton.setEnabled(notesEditText.getText().length() != 0 || GetMoodType() != ZERO_VALUE);

        // A journal-only entry has no rating block, so the fixed time label is removed and the
        // notes get a 40-pixel top margin instead; rated entries use INVISIBLE so the label keeps
        // its space.
        if (GetMoodType() == ZERO_VALUE) {
            noneditableTimeView.setVisibility(View.GONE);
            LinearLayout.LayoutParams noteParams = (LinearLayout.LayoutParams) notesEditText.getLayoutParams();
            noteParams.topMargin = 40;
            notesEditText.setLayoutParams(noteParams);

        } else {
            noneditableTimeView.setVisibility(View.INVISIBLE);
        }
        ratingSeekBar.setEnabled(true);
        deleteButton.setVisibility(View.VISIBLE);
    }

    /**
     * Read-only mode used after an existing entry is loaded: editing controls and the delete
     * button are hidden, and the edit image on the right is wired to onEditClicked.
     */
    private void enterViewMode() {
        mNavigationBar.mBackButton.setText(R.string.LBL_BACK);
        AccessibilityHandler.setAccessibilityTextForTextView(mNavigationBar.mBackButton, getString(R.string.ACD_for_back_button));
        mNavigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mNavigationBar.mRightButton.setVisibility(View.INVISIBLE);
        mNavigationBar.mRightButtonImage.setVisibility(View.VISIBLE);
        mNavigationBar.mRightButtonImage.setOnClickListener(view -> onEditClicked(view));
        entryTimeLayout.setVisibility(View.GONE);
        notesCountView.setVisibility(View.GONE);
        notesEditText.setEnabled(false);
        ratingSeekBar.setEnabled(false);
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * The entry time is read from the view's tag rather than its text; setEntryDateTime must have
     * run first or the Long cast fails.
     */
    private void saveJournalEntry() {
        entryController.saveJournalEntry(ratingSeekBar.getProgress(), notesEditText.getText().toString(),
                (Long) entryTimeView.getTag());
    }

    private void showDateTimePicker() {
        long currentDateTimeSelected = (Long) entryTimeView.getTag();

        IDateTime dateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(currentDateTimeSelected);
        ICalendarAdapter calAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateCalendarAdapter(dateTime, null, ZERO_VALUE);

        // Picker range is the last 30 days up to now: 30*24*3600*1000L = 2,592,000,000 ms. The
        // trailing L makes the final multiplication long.
        long lowerlimit = System.currentTimeMillis() - (30 * 24 * 3600 * 1000L);
        long upperlimit = System.currentTimeMillis();

        launchDateTimePicker(0, dateTime, calAdapter.GetOlsonIdOrGmtOffset(),
                calAdapter.GetTimeZoneOffsetInMins(), lowerlimit, upperlimit);

    }

    /**
     * Keeps the raw milliseconds in the tag for saving and the picker, and shows a formatted
     * string with three spaces between the year and the time.
     */
    private void setEntryDateTime(long millis) {

        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy   h:mm a", Locale.getDefault());
        entryTimeView.setTag(millis);
        entryTimeView.setText(sdf.format(millis));
    }

    /**
     * The controller maps the rating to a label and a drawable name; the name is resolved to an id
     * and falls back to the very-high mood icon when the lookup returns 0.
     */
    private void setRatingDisplay(int rating) {

        String text = entryController.getRatingText(rating);
        String icon = entryController.getRatingIcon(rating);
        int iconId = resourceProvider.GetResourceIdentifier(icon, "drawable", getPackageName());
        if (iconId == ZERO_VALUE) {
            iconId = R.drawable.bh_rating_mood_very_high;
        }
        moodIconView.setImageResource(iconId);
        moodTextView.setText(text);
    }

    /**
     * Rated entries allow 280 characters over at least 6 lines; journal-only entries (mood type 0)
     * allow 560 characters over at least 8 lines and hide the mood block. The LengthFilter stops
     * typing beyond the limit, and the counter restarts at "0/limit".
     */
    private void configureNotesLimit() {
        charLimit = 280;
        int minLine = 6;
        int layout = View.VISIBLE;

        if (GetMoodType() == ZERO_VALUE) {
            charLimit = 560;
            minLine = 8;
            layout = View.GONE;
        }
        notesEditText.setMinLines(minLine);
        notesEditText.setMaxLines(20);
        notesEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(charLimit)});
        notesCountView.setText(String.format(Locale.getDefault(), "0/%d", charLimit));
        moodLayout.setVisibility(layout);
    }

    /**
     * Chooses where the entry data comes from. Logbook edits take the selected DTO from the
     * logbook list controller. The mental well-being variant and other launches take it from
     * "BHResourcesController". Non-BH launches from the FAB or mode 1 start with a null DTO and
     * return early after their own setup and registration.
     */
    private void loadController() {
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        if (launchMode == LAUNCHED_FROM_LOGBOOK_EDIT) {
            MoodAndJournalLogbookListController controller = (MoodAndJournalLogbookListController) mDsmApplication.getController("MoodAndJournalLogbookListController");
            entryController = new BHJournalTabEntryController(this, controller.getSelectedJournalDto());
        }else{
            if(AppSupportResource.IsDiseaseTypeMentalWellBeing()){
                BHJournalTabController controller = (BHJournalTabController) mDsmApplication.getController("BHResourcesController");
                if (controller != null) {
                    entryController = new BHJournalTabEntryController(this, controller.getSelectedJournalDto());
                }
            } else if (launchMode == LAUNCHED_FROM_FAB || launchMode == 1) {
                entryController = new BHJournalTabEntryController(this, null);
                entryController.setLaunchMode(launchMode);
                entryController.SetValuesToUpdateTheStatus(selectedWeekId, categoryId, taskId);

                mDsmApplication.registerController("BHJournalTabEntryController", entryController);
                return;
            } else {
                BHJournalTabController controller = (BHJournalTabController) mDsmApplication.getController("BHResourcesController");
                if (controller != null) {
                    entryController = new BHJournalTabEntryController(this, controller.getSelectedJournalDto());
                }
            }
        }
        // Shared setup for every branch that did not return early. The controller is registered
        // under the name that OnDestroy later removes.
        entryController.setLaunchMode(launchMode);
        entryController.SetValuesToUpdateTheStatus(selectedWeekId, categoryId, taskId);
        mDsmApplication.registerController("BHJournalTabEntryController", entryController);
    }

    /**
     * Runs after loadController because its last step calls entryController.OnViewLoaded. The
     * layout and navigation-bar styling depend on whether the mental well-being variant is active.
     */
    private void loadView() {
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            setContentView(R.layout.nonbh_activity_journal_newentry);
        } else {
            setContentView(R.layout.bh_activity_journal_newentry);
        }
        mNavigationBarViewLayout = findViewById(R.id.navigation_bar_view_layout);
        mNavigationBar = findViewById(R.id.global_app_header);
        mNavigationBar.mRightButton.setOnClickListener(view -> saveJournalEntry());
        mNavigationBar.mBackButton.setOnClickListener(view -> finish());
        BHActivityUtils.applyAppropriateUIChanges(BHJournalTabNewDataEntryActivity.this, mNavigationBar, null);
        // Save stays disabled until enterEditMode or the notes watcher re-evaluates it.
        mNavigationBar.mRightButton.setEnabled(false);
        mNavigationBar.mRightButton.setText(getString(R.string.LBL_SAVE));
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            mNavigationBar.mBackButton.setTextColor(getColor(R.color.white));
            mNavigationBar.mRightButton.setBackgroundResource(R.drawable.bh_global_navigationbar_rightbtn_jnj);
            mNavigationBar.mRightButton.setTextColor(getColor(R.color.white));
        } else {
            getWindow().setStatusBarColor(getColor(R.color.nbh_background_color));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            mNavigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
            Typeface typeface = TypefaceCache.get(getAssets(), 6);
            mNavigationBar.mRightButton.setTypeface(typeface);
            mNavigationBar.mRightButton.setBackgroundResource(0);
        }
        deleteButton = findViewById(R.id.bh_journal_tab_delete_btn);
        deleteButton.setOnClickListener(this);
        noneditableTimeView = findViewById(R.id.bh_rating_mood_entry_time_noneditable);
        moodLayout = findViewById(R.id.bh_rating_mood_layout);
        moodIconView = findViewById(R.id.bh_rating_mood_icon);
        moodTextView = findViewById(R.id.bh_rating_mood_text);
        ratingSeekBar = findViewById(R.id.bh_rating_mood_seekbar);
        entryTimeView = findViewById(R.id.bh_rating_mood_entry_time);
        entryTimeLayout = findViewById(R.id.bh_rating_mood_entry_time_layout);
        entryTimeLayout.setOnClickListener(view -> onEntryTimeClicked(view));
        notesEditText = findViewById(R.id.bh_rating_mood_notes);
        // The hint is shown only for an empty note outside logbook edits; ShowJournalEntryData
        // repeats this check after setting the text.
        if (notesEditText.getText().toString().isEmpty() && launchMode != LAUNCHED_FROM_LOGBOOK_EDIT) {
            notesEditText.setHint(R.string.start_writing);
        } else {
            notesEditText.setHint("");
        }

        notesCountView = findViewById(R.id.bh_rating_notes_count);
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            applyNonBhStyling();
        }

        // The rating label and icon are refreshed only when the user releases the thumb, not on
        // every progress step.
        ratingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setRatingDisplay(seekBar.getProgress());
            }
        });

        // The counter and Save-state watcher is attached only for journal-only entries; rated
        // entries keep Save enabled through enterEditMode.
        if (GetMoodType() == ZERO_VALUE) {
            notesEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    CharSequence charSequence = notesEditText.getText();
                    int wordCount = 0;
                    if (charSequence != null) {

                        // Despite its name, this is the number of characters after trimming. For
                        // example, "  hi " gives 2 and the counter reads "2/560".
                        wordCount = charSequence.toString().trim().length();
                    }
                    notesCountView.setText(String.format(Locale.getDefault(), "%d/%d", wordCount, charLimit));

                    if (wordCount > 0) {
                        mNavigationBar.mRightButton.setEnabled(true);
                        notesCountView.setTextColor(getColor(R.color.bh_colorPrimary));
                        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                            notesCountView.setEnabled(true);
                            notesCountView.setSelected(true);
                            notesCountView.setTextColor(UIUtils.getThemeColorInInt(BHJournalTabNewDataEntryActivity.this,
                                    "activeTextColor", R.attr.activeTextColor));
                            mNavigationBar.mRightButton.setTextColor(UIUtils.getThemeColorInInt(BHJournalTabNewDataEntryActivity.this,
                                    "activeTextColor", R.attr.activeTextColor));
                        }
                    } else {
                        mNavigationBar.mRightButton.setEnabled(false);
                        notesCountView.setTextColor(getColor(R.color.bh_star_journal_question_zero_word_count_color));
                    }
                    // This runs after the branch above and applies the same trimmed-length check
                    // to decide whether Save is enabled.
                    updateSaveEnabled();
                    AccessibilityHandler.setAccessibilityTextForTextView(notesCountView, wordCount + " / " + charLimit + " " +
                            getString(R.string.ACD_for_char_limit));
                }
            });
        }
        // Must follow the watcher setup so the filter and counter use the limit for the current
        // mood type.
        configureNotesLimit();
        setRatingDisplay(ratingSeekBar.getProgress());
        // When a logbook controller exists, the new entry defaults to the logbook's selected date
        // and time; otherwise it defaults to now.
        if (mDsmApplication.getController("LogbookController") != null) {
            IDateTime logbookDatetime = ((LogbookController) mDsmApplication.getController("LogbookController"))
                    .GetNewEntryObservationDateTimeForSelectedDateTime();
            setEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(logbookDatetime, null, 0)
                    .GetDateTime().GetTimeInMilliseconds());
        } else {
            setEntryDateTime(System.currentTimeMillis());
        }
        mNavigationBar.mGnbTitle.setText(getTitleForMoodType());
        enterEditMode(false);
        AccessibilityHandler.setAccessibilityHeading(mNavigationBar.mGnbTitle);
        AccessibilityHandler.setAccessibilityTextForImageView(moodIconView, getString(R.string.ACD_for_mood_status));
        moodIconView.setLabelFor(ratingSeekBar.getId());
        AccessibilityHandler.setAccessibilityTextForTextView(notesEditText, getString(R.string.ACD_for_start_writing));
        notesEditText.setLabelFor(notesCountView.getId());
        AccessibilityHandler.setAccessibilityTextForTextView(notesCountView, "0 / " + charLimit + " "
                + getString(R.string.ACD_for_char_limit));
        AccessibilityHandler.announceAccessibilityForViewInDisabledState(mNavigationBar.mRightButton, getString(R.string.ACD_for_journal_entry_screen_button_state));
        // Called last so every view field is bound before the controller can call back into this
        // view.
        entryController.OnViewLoaded();
    }

    /**
     * Non-BH look: cursor colour, status bar colour and seek-bar drawable.
     */
    private void applyNonBhStyling() {
        notesEditText.setTextCursorDrawable(ContextCompat.getDrawable(this, R.drawable.nonbh_editext_cursor_color));
        getWindow().setStatusBarColor(getColor(R.color.nbh_background_color));
        ratingSeekBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.
                nonbh_rating_seekbar_drawable));
    }

    /**
     * Enables Save only when the notes hold a non-whitespace character.
     */
    private void updateSaveEnabled() {
        mNavigationBar.mRightButton.setEnabled(notesEditText.getText().toString().trim().length() > 0);
    }

    /**
     * Maps the mood type to the screen title; unknown values fall back to the journal title.
     */
    private String getTitleForMoodType() {
        switch (GetMoodType()) {
            case 0:
                return getResources().getString(R.string.bh_home_journal_entry_text);
            case 1:
                return getResources().getString(R.string.mood_label);
            case 2:
                return getResources().getString(R.string.anxiety_label);
            case 3:
                return getResources().getString(R.string.sleep_label);
            default:
                return getString(R.string.bh_home_journal_entry_text);
        }
    }

    /**
     * Delete goes through the controller, which reports back through this view's callbacks.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        dialog.cancel();
        entryController.DeleteCurrentJournalEntry();
    }

    /**
     * OK on a generic dialog closes the screen as well as the dialog.
     */
    private void onGenericDialogOk(DialogInterface dialog, int which) {
        dialog.cancel();
        finish();
    }

    private void onEntryTimeClicked(View view) {
        showDateTimePicker();
    }

    /**
     * Journal-only entries are edited in place; rated entries are handed to the rating-scale
     * screen.
     */
    private void onEditClicked(View view) {
        if (GetMoodType() == ZERO_VALUE) {
            enterEditMode(true);
        } else {
            launchRatingScale();
        }
    }


    /**
     * A cancelled picker leaves the current time unchanged. On OK the chosen value arrives as a
     * DateTimeAdapter parcelable under "SelectedDateTimeInPicker".
     */
    private void onDateTimePicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            DateTimeAdapter selectedDate = (DateTimeAdapter) data.getParcelableExtra("SelectedDateTimeInPicker");
            long date = selectedDate.GetTimeInMilliseconds();
            setEntryDateTime(date);
        }
    }

    /**
     * Anxiety (type 2) logs anxiety analytics, and every other type logs mood analytics. A saved
     * edit closes this screen, while a cancelled one leaves it open.
     */
    private void onRatingEdited(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (GetMoodType() == 2) {
                AnalyticsUtil.logAnxietyEditRatingSave();
            } else {
                AnalyticsUtil.logMoodEditRatingSave();
            }
            finish();
        } else {
            if (GetMoodType() == 2) {
                AnalyticsUtil.logLogbookAnxietyEditRatingCancel();
            } else {
                AnalyticsUtil.logLogbookMoodEditRatingCancel();
            }

        }
    }

    /**
     * Does nothing for journal-only entries. The loaded entry, if any, is passed along so the
     * rating screen can edit it.
     */
    private void launchRatingScale() {
        if (GetMoodType() != ZERO_VALUE) {
            Intent intent = new Intent(this, BHMoodRatingScaleActivity.class);
            intent.putExtra(BHMoodRatingScaleActivity.MOOD_TYPE, GetMoodType());
            if (journalEntry != null) {
                intent.putExtra(MOOD_AND_JOURNAL_DTO, journalEntry);
            }
            intent.putExtra(BHMoodRatingScaleActivity.FROM_JOURNAL_TAB, true);
            ratingScaleLauncher.launch(intent);
        }
    }

    /**
     * Lets the controller lock the entry time so the date picker cannot be opened.
     */
    @Override
    public void DisableDateTimeClick() {
        entryTimeLayout.setEnabled(false);
    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public int GetMoodType() {
        return moodType;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public void GoHome() {
        finish();
    }

    @Override
    public void HideLoadingIndicator() {
        dismissProgressDialog();
    }

    /**
     * The null check makes a repeated call return early. The controller is unregistered and view
     * references are dropped so this destroyed activity is not kept reachable.
     */
    @Override
    public void OnDestroy() {
        if (mDsmApplication == null) {
            return;
        }

        mDsmApplication.removeController("BHJournalTabEntryController");
        entryController = null;
        mNavigationBar = null;
        mNavigationBarViewLayout = null;
        moodLayout = null;
        ratingSeekBar = null;
        moodTextView = null;
        moodIconView = null;
        entryTimeView = null;
        entryTimeLayout = null;
        notesEditText = null;
        notesCountView = null;
        resourceProvider = null;
        noneditableTimeView = null;
        journalEntry = null;
        deleteButton = null;
        mDsmApplication = null;
    }

    /**
     * No dialog is shown when the attributes carry no option-button titles, though the buttons use
     * local OK and Cancel labels rather than those titles. The dialog cannot be dismissed by
     * tapping outside, so the user must choose.
     */
    @Override
    public void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes) {
        DialogAttributes attributes = (DialogAttributes) dialogAttributes;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.bhAlertDialogStyle);

        if (attributes.getOptionButtonTitles() == null) {
            return;
        } else {
            alertDialog.setPositiveButton(getString(R.string.ok_label),
                    (dialog, which) -> onDeleteConfirmed(dialog, which));

            alertDialog.setNegativeButton(getString(R.string.LBL_CANCEL), (dialog, which) -> dialog.cancel());

            String message = attributes.getMessage();
            String title = attributes.getTitle();

            // An empty or missing title falls back to the default alert title; the message is
            // rendered as HTML.
            if (title != null && title.length() > 0) {
                alertDialog.setTitle(title);
            } else {
                alertDialog.setTitle(getString(R.string.BHStar_alert_pop_up_title));
            }

            alertDialog.setMessage(WebUtils.fromHtml(message));

            alertDialog.setCancelable(false);

            AlertDialog alert = alertDialog.create();
            alert.show();
        }
    }

    /**
     * Same null-titles rule and title fallback as the delete dialog, but with a single OK that
     * also finishes the activity. The themed dialog style is used only in the mental well-being
     * variant.
     */
    @Override
    public void ShowGenericDialog(IDialogAttributes dialogAttributes) {
        DialogAttributes attributes = (DialogAttributes) dialogAttributes;
        AlertDialog.Builder alertDialog;

        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            alertDialog = new AlertDialog.Builder(this, R.style.bhAlertDialogStyle);
        } else {
            alertDialog = new AlertDialog.Builder(this);
        }

        if (attributes.getOptionButtonTitles() == null) {
            return;
        } else {
            alertDialog.setPositiveButton(getString(R.string.ok_label),
                    (dialog, which) -> onGenericDialogOk(dialog, which));

            String message = attributes.getMessage();
            String title = attributes.getTitle();

            if (title != null && title.length() > 0) {
                alertDialog.setTitle(title);
            } else {
                alertDialog.setTitle(getString(R.string.BHStar_alert_pop_up_title));
            }

            alertDialog.setMessage(WebUtils.fromHtml(message));

            alertDialog.setCancelable(false);

            AlertDialog alert = alertDialog.create();
            alert.show();
            // The button is recolored after show() because AlertDialog creates its buttons only
            // when shown; getButton can return null before that.
            TextView positiveBtn = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            int color = UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor);
            if (positiveBtn != null) {
                positiveBtn.setTextColor(color);
            }

        }
    }

    /**
     * A null entry means a new entry: delete is hidden, and FAB or mode-1 launches stay on this
     * screen, while other launches go straight to the rating scale (which does nothing for type
     * 0). A non-null entry fills the fields and switches to read-only view mode.
     */
    @Override
    public void ShowJournalEntryData(MoodAndJournalDTO entryData) {
        if (entryData == null) {

            deleteButton.setVisibility(View.GONE);
            if (launchMode == LAUNCHED_FROM_FAB ||
                    launchMode == 1) {
                return;
            }
            launchRatingScale();

        } else {
            journalEntry = entryData;
            ratingSeekBar.setProgress(entryData.Rating);
            setRatingDisplay(entryData.Rating);
            notesEditText.setText(entryData.Notes);
            if (notesEditText.getText().toString().isEmpty() && launchMode != LAUNCHED_FROM_LOGBOOK_EDIT) {
                notesEditText.setHint(R.string.start_writing);
            } else {
                notesEditText.setHint("");
            }
            setEntryDateTime(entryData.EntryDateTime);
            IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                    .GetResourceProvider();
            // The fixed time label uses a date pattern taken from the resource string
            // "BH_DAY_DATE_YEAR_TIME" rather than the pattern used by setEntryDateTime.
            SimpleDateFormat sdf = new SimpleDateFormat(resourceProvider.GetString("BH_DAY_DATE_YEAR_TIME"),
                    Locale.getDefault());
            noneditableTimeView.setText(sdf.format(entryData.EntryDateTime));
            noneditableTimeView.setVisibility(View.VISIBLE);
            enterViewMode();
        }
    }

    @Override
    public void ShowLoadingIndicator(String title) {
        createProgressDialog(title);
    }

    /**
     * Packs the picker mode, the starting date-time (cast to Parcelable), the time zone and the
     * millisecond limits into DateTimePicker extras. The result arrives in onDateTimePicked.
     */
    public void launchDateTimePicker(int pickerMode, IDateTime entryDatetme, String iTimeZoneId,
                                     int iTimeZoneOffsetInMins, long iLowerLimitInMillis, long iHigherLimitInMillis) {
        Calendar lowerlimitTime = Calendar.getInstance();
        lowerlimitTime.set(Calendar.YEAR, 1900);
        lowerlimitTime.set(Calendar.MONTH, 0);
        lowerlimitTime.set(Calendar.DAY_OF_MONTH, 1);
        Intent dateTimePickerActivity = new Intent(this, DateTimePicker.class);
        dateTimePickerActivity.putExtra("INTENT_EXTRA_PICKERMODE",
                pickerMode);
        dateTimePickerActivity.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) entryDatetme);
        dateTimePickerActivity.putExtra("INTENT_EXTRA_TIMEZONE_ID", iTimeZoneId);
        dateTimePickerActivity.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS",
                iTimeZoneOffsetInMins);

        dateTimePickerActivity.putExtra("INTENT_EXTRA_UPPERLIMIT",
                iHigherLimitInMillis);
        dateTimePickerActivity.putExtra("INTENT_EXTRA_LOWERLIMIT",
                iLowerLimitInMillis);
        dateTimePickerLauncher.launch(dateTimePickerActivity);
    }


    /**
     * Only the delete button registers this activity as its click listener, so every click here is
     * a delete request.
     */
    @Override
    public void onClick(View view) {
        entryController.onDeleteJournalButtonClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing mood type defaults to 1 (mood) and a missing launch mode to 0. A null week id
        // becomes an empty string before it is passed to the controller.
        moodType = getIntent().getIntExtra(MOOD_TYPE, 1);
        launchMode = getIntent().getIntExtra("LAUNCH_MODE", 0);
        selectedWeekId = getIntent().getStringExtra("selected_weekId");
        if(selectedWeekId == null){
            selectedWeekId = "";
        }
        categoryId = getIntent().getIntExtra("categoryId", 0);
        taskId = getIntent().getLongExtra("taskId", 0);
        // The order matters: loadView relies on the controller that loadController creates.
        loadController();
        loadView();

    }

    /**
     * Runs the view-interface cleanup after the framework's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
