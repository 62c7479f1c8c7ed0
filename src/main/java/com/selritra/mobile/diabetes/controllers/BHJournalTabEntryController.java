/*
 * Drives the screen that creates, edits, saves and deletes a single journal text or mood rating
 * entry. It turns view input into request DTOs for the network queuer and reacts to the
 * notifications that come back. The constructor runs OnCreate, which wires the platform services
 * and registers for notifications 390, 392 and 394, so the listener is live before any setter is
 * called. Callers should set the launch mode and, for journey launches, the weekly status values
 * before the view loads, because OnViewLoaded, saveJournalEntry and the save notification all read
 * them. Most branches read the mood type from the view, where 0 means a plain journal text entry;
 * delete reads it from the entry DTO instead.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.JournalEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodRequestDTO;
import com.selritra.mobile.diabetes.views.IBHJournalTabEntryView;

public class BHJournalTabEntryController extends Presenter implements INotificationListener
{

    /**
     * Launch modes passed to setLaunchMode; launchMode stays 0 until set, and 0 matches none of
     * these, so journey-specific behaviour is skipped by default.
     */
    public static final int LAUNCHED_FROM_MY_JOURNEY_JOURNAL = 1;
    public static final int LAUNCHED_FROM_MY_JOURNEY_GAME_JOURNAL = 2;
    public static final int LAUNCHED_FROM_LOGBOOK_EDIT = 3;
    public static final String TAG = "BHJournalTabEntryController";

    private INotificationCenter notificationCenter;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    private final IBHJournalTabEntryView view;
    // Holds the latest selected journal item from the list.
    private MoodAndJournalDTO journalEntry;
    /**
     * Read by OnViewLoaded, saveJournalEntry and the save notification handler, so it must be set
     * before the view loads to take effect there.
     */
    private int launchMode;

    /**
     * These three are only filled by SetValuesToUpdateTheStatus; if it is never called they stay
     * null and 0 and are passed on as such to the weekly status update and the save request.
     */
    private String weeklyDetailId;
    private int weekNumber;
    private long statusDateTime;
    private IStringService stringService;

    /**
     * Used only to mark the weekly journey task status after a journal text save that came from a
     * journey launch.
     */
    DiabetesQueryEnricher queryEnricher;

    public BHJournalTabEntryController(IBHJournalTabEntryView view,
            MoodAndJournalDTO journalEntry)
    {
        super(view);
        this.view = view;
        // May be null for a new entry; saveJournalEntry replaces it with a fresh DTO in that case,
        // otherwise it edits this instance in place.
        this.journalEntry = journalEntry;
        // Running OnCreate here means notification registration happens during construction,
        // before setLaunchMode or SetValuesToUpdateTheStatus can run.
        OnCreate();
    }

    /**
     * <p>
     * Shows dialog with message that entry is saved successfully.
     * </p>
     * Supports both journal and rating scales.
     */
    private void showSaveConfirmationDialog()
    {
        // Rating-scale texts are the default and are replaced only when the view reports mood type
        // 0.
        String title = GetString("mood_rating_saved");
        String text = GetString("mood_rating_saved_success_msg");

        // Mood type 0 is a plain journal text entry.
        if (view.GetMoodType() == 0)
        {
            title = GetString("journal_entry_saved");
            text = GetString("journal_entry_saved_success_msg");
        }

        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        // A single button, so the confirmation dialog can only be acknowledged.
        buttonTitles.AddItem(GetString("global_label_OK"));

        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title,
                text, buttonTitles);
        dialogAttributes
                .setTextAlignment(2);
        view.ShowGenericDialog(dialogAttributes);

    }

    public void DeleteCurrentJournalEntry()
    {
        // The indicator is hidden later by the 390 or 392 handler; journalEntry must be non-null
        // here or the field reads below fail.
        view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
        MoodRequestDTO moodRequest = new MoodRequestDTO();
        moodRequest.EntryID = journalEntry.EntryID;
        moodRequest.MoodType = journalEntry.MoodType;

        netRequestQueuer.BHMoodAndJournalDelete(moodRequest);
        // Analytics reads the mood type copied from the entry, so it reports the stored type
        // rather than the view's.
        AnalyticsUtil.logDeleteJournalEntry("JournalEntry", getMoodTypeText(moodRequest.MoodType), "JournalEntry");

    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    @Override
    protected String GetString(String resourceId)
    {
        // Looks up the resource provider on every call, so it depends on mMobilePlatformFactory
        // being set.
        return mMobilePlatformFactory.GetResourceProvider().GetString(resourceId);
    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();

        // Fetched once per controller and kept for the lifetime of the screen.
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();

        stringService = mMobilePlatformFactory.CreateStringService();

        mResourceProvider = mMobilePlatformFactory.GetResourceProvider();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        stringService = mMobilePlatformFactory.CreateStringService();

        // The cast assumes the platform's queuer implements the diabetes request interface;
        // otherwise a ClassCastException is thrown here during construction.
        netRequestQueuer = (IDiabetesNetRequestQueuer)mMobilePlatformFactory
                .GetNetworkTaskHandler().GetNetRequestQueuer();

        RegisterNotifications();
    }

    @Override
    public void OnDestroy()
    {
        // Must run before notificationCenter is nulled, because UnRegisterNotifications
        // dereferences that field.
        UnRegisterNotifications();
        notificationCenter = null;

        super.OnDestroy();
    }

    @Override
    public void OnNotificationEvent(int notificationID, IWDObject data)
    {

        switch (notificationID)
        {
            // Entry saved.
            case 390:

            // 390 falls through to 392, so both run the same save-completed handling below.
            case 392:

                if (view.GetMoodType() == 0)
                {
                    // Only journal text saved from one of the two journey launch modes updates the
                    // weekly task; logbook edits and unset modes skip it.
                    switch (launchMode)
                    {
                        case LAUNCHED_FROM_MY_JOURNEY_JOURNAL:
                        case LAUNCHED_FROM_MY_JOURNEY_GAME_JOURNAL:
                            queryEnricher.UpdateWeeklyDetailTaskStatus(weeklyDetailId, weekNumber,
                                    statusDateTime, 2, true);
                    }

                }
                view.HideLoadingIndicator();
                showSaveConfirmationDialog();
                break;
            case 394:
                // Unlike the save path, this branch does not hide the loading indicator before
                // leaving.
                view.GoHome();
                break;

        }
    }

    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        view.ShowJournalEntryData(journalEntry);
        // For a journal text entry opened from the journey journal the date and time cannot be
        // changed, which also keeps the saved entry tied to that journey week.
        if (launchMode == LAUNCHED_FROM_MY_JOURNEY_JOURNAL
                && view.GetMoodType() == 0)
        {
            view.DisableDateTimeClick();
        }
    }

    public void RegisterNotifications()
    {
        notificationCenter.RegisterNotificationListener(392, this);
        notificationCenter.RegisterNotificationListener(394, this);
        notificationCenter.RegisterNotificationListener(390, this);
    }

    /**
     * Stores the journey week context consumed by the save notification handler and by
     * saveJournalEntry in LAUNCHED_FROM_MY_JOURNEY_JOURNAL mode.
     */
    public void SetValuesToUpdateTheStatus(String weeklyDetailId, int weekNumber, long statusDateTime)
    {
        this.weeklyDetailId = weeklyDetailId;
        this.weekNumber = weekNumber;
        this.statusDateTime = statusDateTime;
    }

    public void UnRegisterNotifications()
    {
        notificationCenter.UnRegisterNotificationListener(392, this);
        notificationCenter.UnRegisterNotificationListener(394, this);
        notificationCenter.UnRegisterNotificationListener(390, this);
    }

    public void setLaunchMode(int mode)
    {
        this.launchMode = mode;
    }

    /**
     * Types 0 and any unknown value both map to the journal label, e.g. 7 gives "LBL_JOURNAL".
     */
    public String getMoodTypeText(int moodType)
    {
        switch (moodType)
        {
            case 1:
                return GetString("Mood_Rating");
            case 2:
                return GetString("Anxiety_Rating");
            case 3:
                return GetString("Sleep_Rating");
            case 0:
            default:
                return GetString("LBL_JOURNAL");
        }
    }

    /**
     * Returns a resource key, not a string, using inclusive upper bounds: up to 3 is low
     * (including 0 and negatives), 4 to 6 medium, 7 to 9 high, and 10 or more very high; e.g. 5
     * gives "bh_rating_mood_medium".
     */
    public String getRatingIcon(int mojoRating)
    {
        if (mojoRating <= 3)
        {
            return "bh_rating_mood_low";
        }
        else if (mojoRating <= 6)
        {
            return "bh_rating_mood_medium";
        }
        else if (mojoRating <= 9)
        {
            return "bh_rating_mood_high";
        }
        else
        {
            // Anything more than simply 9 is Very High.
            return "bh_rating_mood_very_high";
        }
    }

    public String getRatingText(int rating)
    {
        // Banding matches getRatingIcon, but the mood type comes from the view, not from
        // journalEntry.
        switch (view.GetMoodType())
        {
            case 1:
            {
                if (rating <= 3)
                {
                    return GetString("bh_rating_mood_low_text");
                }
                else if (rating <= 6)
                {
                    return GetString("bh_rating_mood_medium_text");
                }
                else if (rating <= 9)
                {
                    return GetString("bh_rating_mood_high_text");
                }
                else
                {
                    // Anything more than simply 9 is Very High.
                    return GetString("bh_rating_mood_very_high_text");
                }
            }
            case 2:
            {
                if (rating <= 3)
                {
                    return GetString("bh_rating_anxiety_low_text");
                }
                else if (rating <= 6)
                {
                    return GetString("bh_rating_anxiety_medium_text");
                }
                else if (rating <= 9)
                {
                    return GetString("bh_rating_anxiety_high_text");
                }
                else
                {
                    // Anything more than simply 9 is Very High.
                    return GetString("bh_rating_anxiety_very_high_text");
                }
            }
            case 3:
            {

                if (rating <= 3)
                {
                    return GetString("bh_rating_sleep_low_text");
                }
                else if (rating <= 6)
                {
                    return GetString("bh_rating_sleep_medium_text");
                }
                else if (rating <= 9)
                {
                    return GetString("bh_rating_sleep_high_text");
                }
                else
                {
                    // Anything more than simply 9 is Very High.
                    return GetString("bh_rating_sleep_very_high_text");
                }
            }
            default:
                // Builds the key from the icon name, e.g. rating 8 gives
                // "bh_rating_mood_high_text", the same text mood type 1 returns for that rating.
                return GetString(getRatingIcon(rating) + "_text");
        }
    }

    /**
     * <p>
     * Called when the user clicks on delete journal button. Prompts the user
     * with delete dialog.
     * </p>
     */
    public void onDeleteJournalButtonClicked()
    {
        String title = GetString("LBL_DELETE");
        String text = GetString("bh_journal_delete_message");

        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        // OK is added before cancel, so the view sees them at indices 0 and 1 in that order.
        buttonTitles.AddItem(GetString("global_label_OK"));
        buttonTitles.AddItem(GetString("global_label_cancel"));

        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title,
                text, buttonTitles);
        view.ShowDeleteConfirmationDialog(dialogAttributes);
    }

    /**
     * <p>
     * Creates object for updated journal data and sends it to platform layer
     * for saving.
     * </p>
     */
    public void saveJournalEntry(int journalMoodRating, String journalText, long entryDateTimeMillis)
    {
        view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
        // An entry with a null ID is discarded and replaced, so any journey fields it held are
        // lost; an empty-string ID keeps the DTO but still gets a new UUID below.
        if (journalEntry == null || journalEntry.EntryID == null)
        {
            journalEntry = new MoodAndJournalDTO();
        }
        journalEntry.Rating = journalMoodRating;
        journalEntry.Notes = journalText;
        journalEntry.EntryDateTime = entryDateTimeMillis;

        if (view.GetMoodType() == 0)
        {
            JournalEntryRequestDTO saveDto = new JournalEntryRequestDTO();
            saveDto.EntryDateTime = journalEntry.EntryDateTime;
            // A missing ID marks a new entry and gets a random UUID; an existing ID makes the
            // request an update of that entry.
            if (stringService.IsNullOrEmpty(journalEntry.EntryID))
            {
                saveDto.EntryID = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
            }
            else
            {
                saveDto.EntryID = journalEntry.EntryID;
            }

            // Journey journal saves are flagged as guided and take weeklyDetailId as the week
            // value; logbook edits carry over the stored journey fields; game-journal and unset
            // modes leave them at their defaults.
            switch (launchMode)
            {
                case LAUNCHED_FROM_MY_JOURNEY_JOURNAL:
                    saveDto.IsFromGuidedJourney = 1;
                    saveDto.JourneyWeekNumber = weeklyDetailId;
                    break;
                case LAUNCHED_FROM_LOGBOOK_EDIT:
                    saveDto.IsFromGuidedJourney = journalEntry.IsFromGuidedJourney;
                    saveDto.JourneyWeekNumber = journalEntry.JourneyWeekNumber;
                    break;
                default:
                    break;
            }
            saveDto.JournalText = journalEntry.Notes;

            // The offset is computed for a newly created date object, so it reflects that moment
            // rather than entryDateTimeMillis.
            IDateTime date = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
            saveDto.TimeZoneOffset = PlatformFactoryLocator.GetPlatformFactory()
                    .GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(date);
            saveDto.TimeZoneID = PlatformFactoryLocator
                    .GetPlatformFactory()
                    .GetTimeZoneProvider()
                    .GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

            netRequestQueuer.BHSaveJournalTextEntry(saveDto);
        }
        else
        {

            MoodEntryRequestDTO saveDto = new MoodEntryRequestDTO();
            saveDto.Rating = journalEntry.Rating;
            saveDto.Notes = journalEntry.Notes;
            // The rating request takes its mood type from the view, so a new entry created without
            // a type still gets the selected scale.
            saveDto.MoodType = view.GetMoodType();
            saveDto.EntryDateTime = journalEntry.EntryDateTime;

            IDateTime date = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
            saveDto.TimeZoneOffset = PlatformFactoryLocator.GetPlatformFactory()
                    .GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(date);
            saveDto.TimeZoneID = PlatformFactoryLocator
                    .GetPlatformFactory()
                    .GetTimeZoneProvider()
                    .GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

            if (stringService.IsNullOrEmpty(journalEntry.EntryID))
            {
                saveDto.EntryID = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
            }
            else
            {
                saveDto.EntryID = journalEntry.EntryID;
            }

            netRequestQueuer.BHRatingScalesDataSave(saveDto);
        }

    }

}
