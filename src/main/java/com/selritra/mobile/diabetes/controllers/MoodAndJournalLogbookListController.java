/*
 * Drives the mood and journal logbook list. It shows the entries held by the parent logbook
 * controller, formats each entry's time and rating text, and sends a tapped entry to the journal
 * text screen or the rating screen. The constructor runs OnCreate, which gets the network queuer
 * and the notification center and registers for notification 394. A delete shows a loading view,
 * queues a cloud delete and removes the local record; a later 394 event hides the loader and asks
 * the logbook controller to refresh. OnDestroy unregisters and nulls the shared references, so
 * methods that use the view or the logbook controller must not run after it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodRequestDTO;
import com.selritra.mobile.diabetes.views.IMoodAndJournalLogbookListView;

/**
 *
 * Controller for the Mood and journal logbook list view
 */
public class MoodAndJournalLogbookListController extends
    Presenter
    implements INotificationListener
{
    public static final String TAG = MoodAndJournalLogbookListController.class.getSimpleName();
    private IMoodAndJournalLogbookListView view;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    private INotificationCenter notificationCenter;
    private LogbookController logbookController;
    private MoodAndJournalDTO selectedJournalDto;

    public MoodAndJournalLogbookListController(IMoodAndJournalLogbookListView view, LogbookController controller)
    {
        super(view);
        // OnCreate runs before view and logbookController are assigned here. It must only use
        // fields it sets itself, such as the queuer and the notification center.
        OnCreate();
        this.view = view;
        this.logbookController = controller;
    }

    private void deleteFeelingEntry(MoodAndJournalDTO dto)
    {
        // Removes only the locally stored record, matched by EntryID; the cloud side is handled by
        // the queued request in DeleteJournalEntry.
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFeelingEntryDAO()
            .DeleteFeelingEntryById(dto.EntryID);
    }

    private void registerNotificationListener()
    {
        // 394: mood and journal delete notification
        notificationCenter.RegisterNotificationListener(394, this);
    }

    private void unregisterNotificationListener()
    {
        // Uses the same id 394 as registration. Otherwise the listener would stay registered after
        // OnDestroy, and a later event would reach OnNotificationEvent with a nulled view.
        notificationCenter.UnRegisterNotificationListener(394, this);
    }

    /**
     * Calls cloud to delete the Mood and Journal Entry and also deletes the locally
     * saved Mood and Journal entry
     */
    public void DeleteJournalEntry(MoodAndJournalDTO dto)
    {
        // The loader stays up until OnNotificationEvent hides it when the delete notification
        // arrives.
        view.ShowLoadingView(GetString("bh_loading_message_text"));
        MoodRequestDTO moodRequestDto = new MoodRequestDTO();
        moodRequestDto.EntryID = dto.EntryID;
        moodRequestDto.MoodType = dto.MoodType;
        // The cloud delete is queued, and the local record is removed in the same call without
        // checking the cloud result.
        netRequestQueuer.BHMoodAndJournalDelete(moodRequestDto);
        deleteFeelingEntry(dto);
        // The analytics label comes from getMoodTypeText, so type 2 logs the localized
        // Anxiety_Rating string.
        AnalyticsUtil.logDeleteJournalEntry("Logbook", getMoodTypeText(moodRequestDto.MoodType), "Logbook_Access");
    }

    @Override
    public String GetClassName()
    {

        return TAG;
    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();
        // The cast assumes the platform's queuer implements IDiabetesNetRequestQueuer; any other
        // implementation throws ClassCastException here.
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
            .GetNetworkTaskHandler().GetNetRequestQueuer();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        registerNotificationListener();
    }

    @Override
    public void OnDestroy()
    {
        // Unregistering must come before notificationCenter is nulled on the next lines, because
        // it calls through that field.
        unregisterNotificationListener();
        view = null;
        notificationCenter = null;
        logbookController = null;
        super.OnDestroy();
    }

    /**
     * Triggers view to propagate to mood/feeling rating or journal text screen on
     * respective Journal tab item click
     */
    public void OnJournalTabItemClicked(MoodAndJournalDTO dto)
    {
        // Keeps the tapped entry so getSelectedJournalDto can return it after the view moves to
        // the next screen.
        setSelectedJournalDto(dto);
        
        AnalyticsUtil.logJournalEntryEdit(getMoodTypeText(dto.MoodType), "Logbook" , "Logbook_Access");
        
        // Type 0 is the journal and opens the text screen. Every other value, including unknown
        // ones, opens the rating screen with that type.
        switch (dto.MoodType)
        {
        case 0:
            view.ShowJournalTextScreen(dto);
            break;

        default:
            view.ShowRatingScaleScreen(dto.MoodType, dto);
        }
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject data)
    {
        // The loader is hidden for any notification id delivered, but only 394 triggers a refresh
        // of the parent logbook.
        view.HideLoadingView();
        if (notificationId == 394)
        {
            logbookController.OnViewUpdate();
        }

    }

    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        // Both the response and its list are null-checked. If either is missing, no list is shown
        // and the view keeps its previous state.
        if (logbookController.GetMoodAndJournalResponseDTO() != null
            && logbookController.GetMoodAndJournalResponseDTO().MoodAndJournalResponseList != null)
        {
            view.ShowListView(logbookController.GetMoodAndJournalResponseDTO().MoodAndJournalResponseList);
        }

    }

    public String getEntryDate(MoodAndJournalDTO dto)
    {
        // Formats with the entry's own time zone id and offset rather than the device zone. A
        // pattern like h:mm a gives a time such as 2:05 PM before localization.
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(dto.EntryDateTime);

        return mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dateTime,
            AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"), dto.TimeZoneID,
            dto.TimeZoneOffset);
    }

    public String getMoodTypeText(int moodType)
    {
        // Types 1–3 map to their rating labels; 0 and any unknown value fall to the journal label.
        switch (moodType)
        {
        case 1:
            return GetString("Mood_Rating");
        case 2:
            return GetString("Anxiety_Rating");
        case 3:
            return GetString("Sleep_Rating");
        default:
            return GetString("LBL_JOURNAL");

        }
    }
    public String getRatingText(MoodAndJournalDTO dto)
    {
        int rating = dto.Rating;
        int type = dto.MoodType;
        StringBuilder builder = new StringBuilder();
        // Bands for each rated type are at most 3 low, 4–6 medium, 7–9 high and 10 or more very
        // high; zero and negatives count as low. For example, mood 5 gives "5, " plus the medium
        // mood text.
        switch (type)
        {
        case 1: // mood
            if (rating <= 3)
            {
                builder.append(rating).append(", ").append(GetString("bh_rating_mood_low_text"));
            }
            else if (rating <= 6)
            {
                builder.append(rating).append(", ").append(GetString("bh_rating_mood_medium_text"));
            }
            else if (rating <= 9)
            {
                builder.append(rating).append(", ").append(GetString("bh_rating_mood_high_text"));
            }
            else
            {
                builder.append(rating).append(", ").append(GetString("bh_rating_mood_very_high_text"));
            }
            break;
        case 2: // anxiety
            if (rating <= 3)
            {
                builder.append(rating).append(", ").append(GetString("bh_rating_anxiety_low_text"));
            }
            else if (rating <= 6)
            {
                builder.append(rating).append(", ").append(GetString("bh_rating_anxiety_medium_text"));
            }
            else if (rating <= 9)
            {
                builder.append(rating).append(", ").append(GetString("bh_rating_anxiety_high_text"));
            }
            else
            {
                builder.append(rating).append(", ").append(GetString("bh_rating_anxiety_very_high_text"));
            }
            break;
        case 3: // sleep
            if (rating <= 3)
            {
                builder.append(rating).append(", ").append(GetString("bh_rating_sleep_low_text"));
            }
            else if (rating <= 6)
            {
                builder.append(rating).append(", ").append(GetString("bh_rating_sleep_medium_text"));
            }
            else if (rating <= 9)
            {
                builder.append(rating).append(", ").append(GetString("bh_rating_sleep_high_text"));
            }
            else
            {
                builder.append(rating).append(", ").append(GetString("bh_rating_sleep_very_high_text"));
            }
            break;
        case 0: // this is for journal
            // A journal entry gets a single space rather than an empty string.
            builder.append(" ");
            break;
        default:
            // Unknown types reuse the mood bands through getRatingIcon. For example, rating 8
            // gives the key bh_rating_mood_high_text.
            builder.append(rating).append(", ").append(GetString(getRatingIcon(rating) + "_text"));
            break;
        }
              
        return builder.toString();       
    }

    public String getRatingIcon(int rating)
    {
        // Same thresholds as getRatingText. The returned name serves as an icon key and, with
        // "_text" appended, as a string key.
        if (rating <= 3)
            return "bh_rating_mood_low";
        else if (rating <= 6)
            return "bh_rating_mood_medium";
        else if (rating <= 9)
            return "bh_rating_mood_high";
        else
            return "bh_rating_mood_very_high";

    }

    public MoodAndJournalDTO getSelectedJournalDto()
    {
        return selectedJournalDto;
    }

    public void setSelectedJournalDto(MoodAndJournalDTO selectedJournalDto)
    {
        this.selectedJournalDto = selectedJournalDto;
    }

    public void showDeleteConfirmationDialog(MoodAndJournalDTO dto)
    {
        // YES is added before NO, so the dialog's button order follows this list.
        IStringList buttonList = mMobilePlatformFactory.CreateStringList();
        buttonList.AddItem(GetString("global_label_YES"));
        buttonList.AddItem(GetString("global_label_NO"));
        String delete = GetString("LBL_DELETE");
        String message = GetString("MSG_DELETE_LOGBOOK");
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(delete, message, buttonList);
        // The dto goes to the view with the dialog attributes, so the user's answer can be tied
        // back to this entry.
        view.ConfirmDeleteJournalMoodEntry(attributes, dto);
    }
}
