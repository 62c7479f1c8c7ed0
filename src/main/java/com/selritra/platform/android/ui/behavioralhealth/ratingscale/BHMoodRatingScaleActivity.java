/*
 * A screen where the user rates a mood, anxiety or sleep scale on a seek bar, writes notes, picks
 * an entry time, and saves or deletes the entry. onCreate reads the intent extras, then
 * loadController creates and registers the controller, and loadView inflates the layout, wires the
 * listeners and fills the fields from any entry passed in. The controller reports back through the
 * view interface methods: previous entries, feedback messages, dialogs and going home. The chosen
 * entry time is kept as a Long tag on entryTimeView, which setEntryTime, saveEntry and the picker
 * all share.
 */
package com.selritra.platform.android.ui.behavioralhealth.ratingscale;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHRatingScalesController;
import com.selritra.mobile.diabetes.controllers.LogbookController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.FeelingEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodRTFBResponseDTO;
import com.selritra.mobile.diabetes.views.IBHRatingScalesView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoEditText;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.logbook.LogbookFragment;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BHMoodRatingScaleActivity extends DsmActivity implements IBHRatingScalesView, View.OnClickListener {
	public static String TAG = "BHMoodRatingScaleActivity";
	public static final String HOME_GOAL_CARD = "HOME_GOAL_CARD";
	/**
	 * Intent key for a boolean flag. When it is true, LoadPreviousMoodEntries keeps the history
	 * list hidden, and showIntroIfNeeded passes the flag on to the intro screen.
	 */
	public static String FROM_JOURNAL_TAB ="fromJournalTab";
	/**
	 * Intent key for the scale type. onCreate falls back to 1 when the extra is absent;
	 * GetMoodType exposes the value to the title label and the intro bookkeeping.
	 */
	public static String MOOD_TYPE = "moodType";
	/**
	 * Intent key whose value defaults to 0. Values 1 and 2 make saveEntry go through feelingEntry,
	 * and 2 also prefills the form from feelingEntry in loadView.
	 */
	public static final String ENTRY_TYPE ="ENTRY_TYPE";
	private BHRatingScalesController ratingScalesController;
	public NavigationBar mNavigationBar;
	public View mNavigationBarViewLayout;
	private AppCompatSeekBar ratingSeekBar;
	private LatoTextView moodTextView;
	private ImageView moodIconView;
	private LatoTextView entryTimeView;
	private LatoEditText notesEditText;
	private LatoTextView notesCountView;
	private RecyclerView previousEntriesList;
	private IResourceProvider resourceProvider;
	private MoodAndJournalDTO moodAndJournal;
	private FeelingEntryDTO feelingEntry;
	/**
	 * Set to 280 in loadView and used only to build the visible and spoken note counter text, such
	 * as "12/280".
	 */
	private int maxNotesLength;
	private int moodType;
	private String launchMode;
	/**
	 * Starts from the OBSERVATION_DATE_TIME extra (0 when absent). loadController overwrites it
	 * when the logbook fragment is current, and 0 means "use the current time" for new entries.
	 */
	private long observationDateTime;
	private int entryType;

	/**
	 * Registered at field initialisation because registerForActivityResult must be called before
	 * the activity is started; picker results arrive in onDateTimePicked.
	 */
	ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			this::onDateTimePicked
	);

	/**
	 * Must run before loadView, which calls into ratingScalesController and uses resourceProvider
	 * through updateRatingView. The controller is registered under a fixed name that OnDestroy
	 * later removes.
	 */
	private void loadController() {
		resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

		ratingScalesController = new BHRatingScalesController(this);

		// Register the controller with the application
		mDsmApplication.registerController("BHRatingScalesController", ratingScalesController);
		// When no LogbookController is registered, or another fragment is current,
		// observationDateTime keeps the value taken from the intent.
		LogbookController logbookController = (LogbookController) mDsmApplication.getController("LogbookController");
		if (logbookController != null) {
			if(mDsmApplication.getCurrentFragment() instanceof LogbookFragment)
				observationDateTime = logbookController.GetNewEntryObservationDateTimeForSelectedDateTime().GetTimeInMilliseconds();
		}

	}

	private void loadView() {
		maxNotesLength = 280;
		if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()){
			setContentView(R.layout.nonbh_activity_ratingscales);
		} else {
			setContentView(R.layout.bh_activity_ratingscales);
		}
		ratingScalesController.OnViewLoaded();

		mNavigationBarViewLayout = findViewById(R.id.navigation_bar_view_layout);
		mNavigationBar = findViewById(R.id.global_app_header);
		// For a new entry moodAndJournal is null, so no cancel event is logged and the screen
		// simply closes.
		mNavigationBar.mBackButton.setOnClickListener(v -> {
			// Mood type 2 is anxiety, 1 is mood
			if (moodAndJournal != null && moodAndJournal.MoodType== 2){
				AnalyticsUtil.logAllAnxietyRatingCancel();
			}else if (moodAndJournal != null && moodAndJournal.MoodType== 1){
				AnalyticsUtil.logAllMoodRatingCancel();
			}
			finish();
		});

		mNavigationBar.mRightButton.setOnClickListener(v -> saveEntry());
		BHActivityUtils.applyAppropriateUIChanges(this, mNavigationBar, null);
		mNavigationBar.mRightButton.setText(getString(R.string.LBL_SAVE));
		// The mental well-being layout gets a filled save button and a close icon; the other
		// branch restyles the status bar, the title and the buttons as plain text.
		if(AppSupportResource.IsDiseaseTypeMentalWellBeing()){
			mNavigationBar.mRightButton.setBackgroundResource(R.drawable.bh_global_navigationbar_rightbtn_jnj);
			mNavigationBar.mRightButton.setTextColor(getColor(R.color.white));
			mNavigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_icon_close_dark, 0,0,0);
			mNavigationBar.mBackButton.setTextColor(getColor(R.color.white));
		}else {
			getWindow().setStatusBarColor(getColor(R.color.nbh_background_color));
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			mNavigationBar.mGnbTitle.setTextColor(UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
			mNavigationBar.mRightButton.setEnabled(true);
			mNavigationBar.mRightButton.setSelected(true);
			Typeface typeface = TypefaceCache.get(getAssets(), 6);
			mNavigationBar.mRightButton.setTypeface(typeface);
			mNavigationBar.mRightButton.setBackgroundResource(0);
			mNavigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			mNavigationBar.mBackButton.setText(getString(R.string.global_label_cancel));
		}

		// Clicks reach onClick, which hands the delete request to the controller. The button is
		// made visible only when an existing journal entry was passed in.
		View deleteBtn = findViewById(R.id.bh_journal_tab_delete_btn);
		deleteBtn.setOnClickListener(this);

		View decorativeView = findViewById(R.id.decorative_view);

		moodIconView = findViewById(R.id.bh_rating_mood_icon);
		moodTextView = findViewById(R.id.bh_rating_mood_text);
		ratingSeekBar = findViewById(R.id.bh_rating_mood_seekbar);
		entryTimeView = findViewById(R.id.bh_rating_mood_entry_time);

		// Tapping the time row opens the date-time picker, limited to the last 30 days.
		findViewById(R.id.bh_rating_mood_entry_time_layout).setOnClickListener(this::onEntryTimeClicked);

		notesEditText = findViewById(R.id.bh_rating_mood_notes);
		notesCountView = findViewById(R.id.bh_rating_notes_count);
		previousEntriesList = findViewById(R.id.bh_rating_previous_entries_list);
		previousEntriesList.setNestedScrollingEnabled(true);
		// Runs after notesEditText and ratingSeekBar are looked up, because applyNonBhStyling
		// dereferences both.
		if(!AppSupportResource.IsDiseaseTypeMentalWellBeing())
		{
			applyNonBhStyling();
		}

		// Both callbacks re-render the icon, label and accessibility state from the current
		// progress, so dragging and releasing keep the display in sync.
		ratingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				updateRatingView(seekBar.getProgress());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				updateRatingView(seekBar.getProgress());
			}
		});

		// Recomputes the counter after every edit. For example, typing "Hello" shows "5/280" in
		// the primary colour; clearing the text shows "0/280" in the zero-count colour.
		notesEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				int count = 0;
				Editable editable = notesEditText.getText();

				if (editable != null) {
					count = editable.length();
				}

				notesCountView.setText(String.format(Locale.getDefault(), "%d/%d", count, maxNotesLength));
				if (count > 0) {
					notesCountView.setTextColor(getColor(R.color.bh_colorPrimary));
					// In the non-BH style the counter is switched to selected and enabled once
					// text exists; the else branch below changes only the colour, so these states
					// stay set after the text is cleared.
					if(!AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
						notesCountView.setSelected(true);
						notesCountView.setEnabled(true);
					}
				} else {
					notesCountView.setTextColor(getColor(R.color.bh_star_journal_question_zero_word_count_color));
				}

				AccessibilityHandler.setAccessibilityTextForTextView(notesCountView,count + " / " + maxNotesLength + " " + getString(R.string.ACD_for_char_limit));

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Gives the icon and label an initial state from the seek bar's default progress before
		// any entry data is applied.
		updateRatingView(ratingSeekBar.getProgress());

		LogbookController logbookController = (LogbookController) mDsmApplication.getController("LogbookController");
		if (logbookController != null) {
			IDateTime dateTime = logbookController.GetNewEntryObservationDateTimeForSelectedDateTime();

			// The logbook's suggested time is passed through a calendar adapter, and the adapter's
			// date-time is used in its place.
			ICalendarAdapter calendarAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(dateTime, null,0);
			dateTime = calendarAdapter.GetDateTime();
			setEntryTime(dateTime.GetTimeInMilliseconds());
		} else {
			setEntryTime(System.currentTimeMillis());
		}

		mNavigationBar.mGnbTitle.setText(getMoodTypeLabel());
		// On the first visit for this mood type this starts the intro screen and calls finish, but
		// the rest of loadView still runs in this pass.
		showIntroIfNeeded();

		// A non-null value means an existing journal entry is being edited: the form is prefilled,
		// the delete button is shown and saveEntry updates this object.
		moodAndJournal = (MoodAndJournalDTO) getIntent().getSerializableExtra("moodAndJournalDTO");

		if (moodAndJournal != null) {
			notesEditText.setText(moodAndJournal.Notes);
			// Called explicitly because setProgress only notifies the listener when the value
			// changes, so a rating equal to the current progress would otherwise leave the view
			// stale.
			updateRatingView(moodAndJournal.Rating);
			ratingSeekBar.setProgress(moodAndJournal.Rating);
			setEntryTime(moodAndJournal.EntryDateTime);
			mNavigationBar.mBackButton.setText(getString(R.string.LBL_CANCEL));
			mNavigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			deleteBtn.setVisibility(View.VISIBLE);
			findViewById(R.id.bh_rating_scale_gradient).setVisibility(View.VISIBLE);
			if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()){
				// The gradient is shown, then hidden again without giving up its layout space when
				// the app is not the mental well-being type.
				findViewById(R.id.bh_rating_scale_gradient).setVisibility(View.INVISIBLE);
			}
		}

		// Whichever setEntryTime call runs last decides the entry time, because saveEntry and the
		// picker read it back from entryTimeView's tag, not from the DTOs. Here entryType 2 takes
		// feelingEntry's time. Any other entryType without an existing journal entry takes
		// observationDateTime, or the current time when that is 0.
		if(entryType == 2){
			// Precondition: feelingEntry must have been supplied as the MOOD_Entry extra whenever
			// entryType is 2, otherwise this line throws a NullPointerException.
			notesEditText.setText(feelingEntry.Notes);
			updateRatingView(feelingEntry.Rating);
			ratingSeekBar.setProgress(feelingEntry.Rating);
			setEntryTime(feelingEntry.EntryDateTime);
			findViewById(R.id.bh_rating_scale_gradient).setVisibility(View.VISIBLE);
			if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()){
				findViewById(R.id.bh_rating_scale_gradient).setVisibility(View.INVISIBLE);
			}
		}else if (moodAndJournal == null) {
			if (observationDateTime != 0)
				setEntryTime(observationDateTime);
			else
				setEntryTime(System.currentTimeMillis());
		}

			// The decorative view is made reachable by accessibility services, while the icon is
			// hidden from them and instead labels the seek bar.
			AccessibilityHandler.SetImportantForAccessibility(decorativeView, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			AccessibilityHandler.SetImportantForAccessibility(moodIconView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			moodIconView.setLabelFor(ratingSeekBar.getId());

		AccessibilityHandler.setAccessibilityTextForTextView(mNavigationBar.mBackButton, getString(R.string.ACD_for_cancel_button));
		AccessibilityHandler.setAccessibilityTextForTextView(notesEditText, getString(R.string.global_label_NOTES));
		notesEditText.setLabelFor(notesCountView.getId());
		AccessibilityHandler.setAccessibilityTextForTextView(notesCountView, "0"  + " / " + maxNotesLength + " " + getString(R.string.ACD_for_char_limit) );

	}

	/**
	 * Switches the status bar colour, the notes cursor and the seek bar track to the non-BH
	 * drawables.
	 */
	private void applyNonBhStyling() {
		getWindow().setStatusBarColor(getColor(R.color.nbh_background_color));
		notesEditText.setTextCursorDrawable(ContextCompat.getDrawable(BHMoodRatingScaleActivity.this, R.drawable.nonbh_editext_cursor_color));
		ratingSeekBar.setProgressDrawable(ContextCompat.getDrawable(this,  R.drawable.nonbh_rating_seekbar_drawable));
	}

	/**
	 * Also supplies the header text for the history list adapter. For example, mood type 2 yields
	 * the anxiety label, and 3 or any unknown value yields the sleep label.
	 */
	private String getMoodTypeLabel(){

		String toolbarLabelString ="";
		// Mood type 1 is mood, 2 is anxiety, everything else shows the sleep label
		switch (GetMoodType()) {
			case 1:
				toolbarLabelString = getResources().getString(R.string.mood_label);
				break;
			case 2:
				toolbarLabelString = getResources().getString(R.string.anxiety_label);
				break;
			case 3:
				toolbarLabelString = getResources().getString(R.string.sleep_label);
			default:
				toolbarLabelString = getResources().getString(R.string.sleep_label);
		}
		return  toolbarLabelString;
	}
	/**
	 * Only reachable from the delete dialog, which the controller opens from the delete button,
	 * and that button is shown only when moodAndJournal is set.
	 */
	private void onDeleteConfirmed(DialogInterface dialog, int which) {
		dialog.cancel();
		ratingScalesController.DeleteCurrentJournalEntry(moodAndJournal);
	}

	/**
	 * The only button of the generic dialog closes both the dialog and the screen.
	 */
	private void onGenericDialogConfirmed(DialogInterface dialog, int which) {
		dialog.cancel();
		finish();
	}

	private void onEntryTimeClicked(View v) {
		launchEntryTimePicker();
	}

	/**
	 * A cancelled picker leaves the entry time untouched. On success the picked value is read from
	 * the SelectedDateTimeInPicker extra and becomes the new tag and text.
	 */
	private void onDateTimePicked(ActivityResult result) {
		if (result.getResultCode() == RESULT_OK) {
			Intent intent = result.getData();
			DateTimeAdapter dateTime = (DateTimeAdapter) intent.getParcelableExtra("SelectedDateTimeInPicker");
			setEntryTime(dateTime.GetTimeInMilliseconds());
		}
	}

	/**
	 * Runs 400 ms after a rating change and sets the seek bar's spoken description, for example
	 * the value 4 followed by the rating word and the label. It then clears anything still queued
	 * on that same handler.
	 */
	private void announceRating(int current, String rating, Handler handler) {
		AccessibilityHandler.setAccessibilityTextForView(ratingSeekBar, current + getString(R.string.ACD_for_Rating) + rating);
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Chooses among three save paths: update the edited journal entry in place, update
	 * feelingEntry for entryType 1 or 2, or create a new entry from the raw values. Each path
	 * reads the time from entryTimeView's tag, so setEntryTime must have run first.
	 */
	private void saveEntry(){
		if (moodAndJournal != null) {
			moodAndJournal.Rating = ratingSeekBar.getProgress();
			moodAndJournal.Notes = notesEditText.getText().toString();
			moodAndJournal.EntryDateTime = (Long) entryTimeView.getTag();
			ratingScalesController.saveMoodAndJournalEntry(moodAndJournal);
		}else if(entryType == 1 || entryType == 2){
			feelingEntry.Rating = ratingSeekBar.getProgress();
			feelingEntry.Notes = notesEditText.getText().toString();
			feelingEntry.EntryDateTime = (Long) entryTimeView.getTag();
			ratingScalesController.saveMoodEntryBasedOnEntryType(feelingEntry,entryType);
		}
		else {
			ratingScalesController.saveMoodEntry(ratingSeekBar.getProgress(), notesEditText.getText().toString(), (Long) entryTimeView.getTag());
		}
	}
	/**
	 * Opens the picker at the currently chosen time, using that time's zone and offset. The
	 * allowed range runs from 30 days before now up to now.
	 */
	private void launchEntryTimePicker() {
		Long epochTimeInMillis = (Long) entryTimeView.getTag();
		IDateTime dateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(epochTimeInMillis);

		ICalendarAdapter cal = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(dateTime, null, 0);

		// Thirty days in milliseconds: 30 × 86,400,000 = 2,592,000,000.
		Long ONE_MONTH_IN_MILLISECS = 2592000000L;
		launchDateTimePicker(0, dateTime, cal.GetOlsonIdOrGmtOffset(), cal.GetTimeZoneOffsetInMins(), System.currentTimeMillis() - ONE_MONTH_IN_MILLISECS, System.currentTimeMillis());

		if(AccessibilityHandler.isAccessibilityEnabled(this) && notesEditText.hasFocus() ){
			notesEditText.clearFocus();
		}
	}

	/**
	 * Keeps a JSON map in preferences from mood type to a shown flag, so the intro appears once
	 * per type. For example, if the stored map has only type 1 and this screen is type 2, type 2
	 * is added, the intro starts and this screen finishes.
	 */
	private void showIntroIfNeeded() {
		String jsonData = PreferenceUtils.getBHRatingScaleIntroPref();
		Map<Integer, Boolean> introShownMap = new HashMap<>();

		// When nothing is stored yet, the empty map is kept, so every mood type counts as not yet
		// introduced.
		if (jsonData != null) {
			introShownMap = new Gson().fromJson(jsonData, new TypeToken<Map<Integer, Boolean>>() {}.getType());
		}

		// Only the presence of the key matters; its Boolean value is never read.
		if (introShownMap.containsKey(GetMoodType())) {
			return;
		}

		// The flag is saved before the intro is launched, so leaving the intro early still counts
		// as shown.
		introShownMap.put(GetMoodType(), true);
		PreferenceUtils.setBHRatingScaleIntroPref(new Gson().toJson(introShownMap));

		Intent intent = new Intent(this, BHRatingScaleIntroActivity.class);
		intent.putExtra(BHRatingScaleIntroActivity.MOOD_TYPE, GetMoodType());
		// The intro always receives HOME_GOAL_CARD as its launch mode, whatever launchMode this
		// screen was given; the other extras pass on the state this screen received.
		intent.putExtra("LAUNCH_MODE", HOME_GOAL_CARD);
		intent.putExtra("OBSERVATION_DATE_TIME", observationDateTime);
		intent.putExtra("MOOD_Entry",feelingEntry);
		intent.putExtra("ENTRY_TYPE", entryType);
		intent.putExtra("moodAndJournalDTO", getIntent().getSerializableExtra("moodAndJournalDTO"));
		intent.putExtra(FROM_JOURNAL_TAB, getIntent().getBooleanExtra(FROM_JOURNAL_TAB, false));
		startActivity(intent);
		finish();
	}
	/**
	 * The tag holds the raw epoch milliseconds, which saveEntry and launchEntryTimePicker cast
	 * back to Long. The text uses the BH_DATE_YEAR_TIME pattern, and SimpleDateFormat accepts a
	 * Number as milliseconds.
	 */
	private void setEntryTime(long millis) {
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		Format sdf = new SimpleDateFormat(resourceProvider.GetString("BH_DATE_YEAR_TIME"), Locale.getDefault());

		entryTimeView.setTag(millis);
		entryTimeView.setText(sdf.format(millis));
	}

	/**
	 * Asks the controller for the label and the icon resource name for the rating, then resolves
	 * the name to a drawable id at run time.
	 */
	private void updateRatingView(int rating) {
		String ratingText = ratingScalesController.getRatingText(rating);
		String ratingIcon = ratingScalesController.getRatingIcon(rating);

		int resourceId = resourceProvider.GetResourceIdentifier(ratingIcon, "drawable", getPackageName());
		if (resourceId == 0) {
			// If no resource was found the resourceId will be 0
			resourceId = R.drawable.bh_rating_mood_very_high;
		}

		moodIconView.setImageResource(resourceId);
		moodTextView.setText(ratingText);

		// The state description API exists only from Android 11 (API 30), so older versions rely
		// on the delayed announcement alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			ratingSeekBar.setStateDescription(rating + getString(R.string.ACD_for_Rating) + ratingText);
		}
		// Each call creates its own Handler on the calling thread's looper, so announceRating
		// clears only the callbacks posted by this call.
		Handler handler = new Handler();
		handler.postDelayed(() -> announceRating(rating, ratingText, handler), 400);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		moodType = getIntent().getIntExtra(BHMoodRatingScaleActivity.MOOD_TYPE, 1);

		launchMode = getIntent().getStringExtra("LAUNCH_MODE");
		feelingEntry = (FeelingEntryDTO) getIntent().getSerializableExtra("MOOD_Entry");
		observationDateTime = getIntent().getLongExtra("OBSERVATION_DATE_TIME",0);

		entryType = getIntent().getIntExtra(BHMoodRatingScaleActivity.ENTRY_TYPE, 0);
		loadController();
		loadView();
	}

	@Override
	public String GetClassName() {
		return null;
	}

	@Override
	public void OnDestroy() {
		if (mDsmApplication == null) {
			return;
		}

		// Unregisters the controller that loadController registered under the same name.
		mDsmApplication.removeController("BHRatingScalesController");

		ratingScalesController = null;
		mNavigationBar = null;
		mNavigationBarViewLayout = null;
		moodTextView = null;
		moodIconView = null;
		entryTimeView = null;
		notesEditText = null;
		notesCountView = null;
		previousEntriesList = null;
		resourceProvider = null;
		moodAndJournal = null;
		ratingSeekBar = null;
		mDsmApplication = null;
	}

	@Override
	public void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes) {

	}

	@Override
	public int GetMoodType() {
		return moodType;
	}

	@Override
	public void ShowLoadingIndicator(String title) {
		this.createProgressDialog(title);
	}

	@Override
	public void HideLoadingIndicator() {
		this.dismissProgressDialog();
	}

	@Override
	public void LoadPreviousMoodEntries(IWDObjectList moodsList) {
		if(moodsList!=null && moodsList.Count()!=0 && !getIntent().getBooleanExtra(FROM_JOURNAL_TAB,false)) {
			// Show the previous ratings layout
			findViewById(R.id.bh_rating_previous_entries_list_layout).setVisibility(View.VISIBLE);

			BHRatingScaleHistoryListAdapter ratingScalesListAdapter = new BHRatingScaleHistoryListAdapter(this, ratingScalesController, getMoodTypeLabel());
			LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this);
			previousEntriesList.setAdapter(ratingScalesListAdapter);
			previousEntriesList.setLayoutManager(verticalLayoutManager);
			ratingScalesListAdapter.UpdateData(moodsList);
			if(entryType == 1 || entryType == 0){
				ratingSeekBar.setProgress(((MoodEntryDTO)moodsList.GetItem(0)).Rating);
				updateRatingView(((MoodEntryDTO)moodsList.GetItem(0)).Rating);
			}
		}else {
			findViewById(R.id.bh_rating_previous_entries_list_layout).setVisibility(View.GONE);
		}
	}

	@Override
	public void ShowRTFBMessage(MoodRTFBResponseDTO mRTFBResponseDTO) {
		setResult(RESULT_OK);
		Intent intent = new Intent(BHMoodRatingScaleActivity.this, BHRTFBMessageActivity.class);
		intent.putExtra("rtfb",mRTFBResponseDTO);
		BHMoodRatingScaleActivity.this.startActivity(intent);
		finish();
	}

	@Override
	public void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes) {
		DialogAttributes dialogAttributes1 = (DialogAttributes)dialogAttributes;
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.bhAlertDialogStyle);

		if(dialogAttributes1.getOptionButtonTitles() == null){
			return;
		}

		builder.setPositiveButton(
				getString(R.string.ok_label),
				(dialog1, which) -> BHMoodRatingScaleActivity.this.onDeleteConfirmed(dialog1, which));

		builder.setNegativeButton(getString(R.string.LBL_CANCEL),
				(dialog12, which) -> dialog12.cancel());

		String message = dialogAttributes1.getMessage();
		String title = dialogAttributes1.getTitle();

		if (title != null && title.length() > 0) {
			builder.setTitle(title);
		} else {
			builder.setTitle(getString(R.string.BHStar_alert_pop_up_title));
		}

		builder.setMessage(WebUtils.fromHtml(message));
		builder.setCancelable(false);

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void ShowGenericDialog(IDialogAttributes dialogAttributes) {
		DialogAttributes dialogAttributes1 = (DialogAttributes)dialogAttributes;
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.bhAlertDialogStyle);

		if(dialogAttributes1.getOptionButtonTitles() == null){
			return;
		}

		builder.setPositiveButton(
				getString(R.string.ok_label),
				(dialog1, which) -> BHMoodRatingScaleActivity.this.onGenericDialogConfirmed(dialog1, which));

		String message = dialogAttributes1.getMessage();
		String title = dialogAttributes1.getTitle();

		if (title != null && title.length() > 0) {
			builder.setTitle(title);
		} else {
			builder.setTitle(getString(R.string.BHStar_alert_pop_up_title));
		}

		builder.setMessage(WebUtils.fromHtml(message));
		builder.setCancelable(false);

		AlertDialog dialog = builder.create();
		dialog.show();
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
	public void onClick(View v) {
		ratingScalesController.onDeleteJournalButtonClicked();
	}

	/**
	 * Packs the picker settings into intent extras, with the limits given as epoch milliseconds.
	 * dateTime must be a Parcelable implementation, or the cast throws ClassCastException.
	 */
	public void launchDateTimePicker(int pickerMode, IDateTime dateTime, String timeZoneId, int timeZoneOffsetInMins, long minObservationDate, long maxObservationDate) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, 1900);
		calendar.set(Calendar.MONTH, 0);
		calendar.set(Calendar.DATE, 1);

		Intent intent = new Intent(this, DateTimePicker.class);
		intent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
		intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) dateTime);
		intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZoneId);
		intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetInMins);
		intent.putExtra("INTENT_EXTRA_UPPERLIMIT", maxObservationDate);
		intent.putExtra("INTENT_EXTRA_LOWERLIMIT", minObservationDate);
		dateTimePickerLauncher.launch(intent);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		this.OnDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen name "Rating" on every resume, including returns from the picker.
		setCurrentScreen("Rating");
	}
}
