package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodRequestDTO;
import com.selritra.mobile.diabetes.views.IBHJournalTabView;

/**
 * Presenter for the journal tab list. It asks for the list when the view loads, passes received
 * lists to the view and opens the text or rating screen for an item. Listeners are registered from
 * the constructor and stay active until OnDestroy.
 */
public class BHJournalTabController extends Presenter implements INotificationListener
{
    public static final String TAG = "BHJournalTabController";

    private IBHJournalTabView view;
    private INotificationCenter notificationCenter;
    private IDiabetesNetRequestQueuer netRequestQueuer;

    // Holds the latest selected journal item from the list.
    private MoodAndJournalDTO selectedJournalDto;

    public BHJournalTabController(IBHJournalTabView view)
    {
        super(view);
        this.view = view;
        // OnCreate runs inside the constructor, so the notification center and request queuer are
        // set before any public method can be called. From this point the listeners are active.
        OnCreate();
    }

    private void RegisterNotifications()
    {
        // Every ID registered here must also be unregistered in unregisterNotifications with the
        // same listener, or the center keeps a reference to this presenter.
        notificationCenter.RegisterNotificationListener(391, this);
        notificationCenter.RegisterNotificationListener(394, this);
        notificationCenter.RegisterNotificationListener(380, this);
    }

    private void fetchJournalTabList()
    {
        // The request is queued first and the indicator shown after it. Any registered
        // notification hides it again, not only the list response.
        netRequestQueuer.BHFetchJournalTablList();
        view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
    }

    private void unregisterNotifications()
    {
        notificationCenter.UnRegisterNotificationListener(391, this);
        notificationCenter.UnRegisterNotificationListener(394, this);
        notificationCenter.UnRegisterNotificationListener(380, this);
    }

    private void handleJournalResponse(IWDObject object)
    {
        // The cast assumes notification 391 always carries a MoodAndJournalResponseDTO; any other
        // payload throws ClassCastException before the view is updated.
        MoodAndJournalResponseDTO mojoResponse = (MoodAndJournalResponseDTO) object;
        view.LoadJournalTabData(mojoResponse.MoodAndJournalResponseList);
    }

    /**
     * Only the entry ID and mood type go into the delete request. No loading indicator is shown
     * here, and refreshing the list is left to the 394 handler.
     */
    public void DeleteJournalEntry(MoodAndJournalDTO jounalToDelete)
    {
        MoodRequestDTO moodRequest = new MoodRequestDTO();
        moodRequest.EntryID = jounalToDelete.EntryID;
        moodRequest.MoodType = jounalToDelete.MoodType;
        netRequestQueuer.BHMoodAndJournalDelete(moodRequest);
        AnalyticsUtil.logDeleteJournalEntry("JournalTab", getMoodTypeText(jounalToDelete.MoodType), "Journal");
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    @Override
    protected String GetString(String resourceId)
    {
        return mMobilePlatformFactory.GetResourceProvider().GetString(resourceId);
    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();

        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        mResourceProvider = mMobilePlatformFactory.GetResourceProvider();

        netRequestQueuer = (IDiabetesNetRequestQueuer)mMobilePlatformFactory
                .GetNetworkTaskHandler().GetNetRequestQueuer();

        // Registration needs notificationCenter, so it has to stay after that field is assigned.
        RegisterNotifications();
    }

    @Override
    public void OnDestroy()
    {
        // Listeners are removed before view is cleared, so no later notification can reach
        // OnNotificationEvent, which dereferences view without a null check.
        unregisterNotifications();
        mMobilePlatformFactory = null;
        view = null;
        super.OnDestroy();
    }

    /**
     * <p>
     * Called when the user clicks on any journal item. Determines dto Mood type
     * and passes it to view to launch corresponding ratings or journal text
     * entry screen.
     * </p>
     */
    public void OnJournalTabItemClicked(MoodAndJournalDTO dto)
    {
        // The clicked item is stored before the screen opens, so getSelectedJournalDto returns it
        // while that screen is shown.
        setSelectedJournalDto(dto);
        AnalyticsUtil.logJournalEntryEdit(getMoodTypeText(dto.MoodType), "JournalTab", "Journal");
        // Mood type 0 is a plain journal text entry.
        switch (dto.MoodType)
        {
            case 0:
                view.ShowJournalTextScreen(dto);
                break;
            default:
                view.ShowRatingScaleScreen(dto.MoodType, dto);
                break;
        }
    }

    /**
     * <p>
     * Called when the user clicks on new button on navbar based on the mood
     * type selected. Configures the view appropriately to the scale selected so
     * as to launch either new journal text entry screen or rating scale screen.
     * </p>
     */
    public void OnNewJournalEntryClicked(int moodType)
    {
        // The selection is cleared so getSelectedJournalDto returns null while a new entry is
        // being created, rather than the item clicked earlier.
        selectedJournalDto = null;
        AnalyticsUtil.logMoodTypEntry("JournalTab", getMoodTypeText(moodType), "Journal");
        switch (moodType)
        {
            case 0:
                view.ShowJournalTextScreen(new MoodAndJournalDTO());
                break;
            default:
                // The rating screen gets a DTO with MoodType already set. The text screen gets a
                // blank DTO whose MoodType keeps its default.
                MoodAndJournalDTO dto = new MoodAndJournalDTO();
                dto.MoodType = moodType;
                view.ShowRatingScaleScreen(moodType, dto);
                break;
        }
    }

    @Override
    public void OnNotificationEvent(int notificationID, IWDObject data)
    {
        // The indicator is hidden for every registered ID, including 380, which has no case below;
        // any of them ends the loading state started by fetchJournalTabList.
        view.HideLoadingIndicator();
        switch (notificationID)
        {
            // Journal list received.
            case 391:
                handleJournalResponse(data);
                break;
            // List needs to be fetched again.
            case 394:
                fetchJournalTabList();
                break;
        }
    }

    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        fetchJournalTabList();
    }

    /**
     * Unknown mood types fall back to the journal label, the same as type 0.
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
     * Bands are 3 or less low, 4 to 6 medium, 7 to 9 high and 10 or more very high; for example 6
     * gives medium and 7 gives high. Zero and negative values fall into low. getRatingText uses
     * the same thresholds.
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

    /**
     * Mood types 1 to 3 are banded by rating with their own texts; any other type gets the mood
     * texts in the same bands.
     */
    public String getRatingText(MoodAndJournalDTO dto)
    {
        int rating = dto.Rating;

        switch (dto.MoodType)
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
                return GetString(getRatingIcon(rating) + "_text");
        }
    }

    /**
     * Gets the selected journal tab item.
     *
     * @return the selectedJournalDto {@link MoodAndJournalDTO}
     */
    public MoodAndJournalDTO getSelectedJournalDto()
    {
        return selectedJournalDto;
    }

    /**
     * Sets the selected journal tab item.
     *
     * @param selectedJournalDto the journal tab item which was selected by the
     *                           user {@link MoodAndJournalDTO}
     */
    public void setSelectedJournalDto(MoodAndJournalDTO selectedJournalDto)
    {
        this.selectedJournalDto = selectedJournalDto;
    }
}
