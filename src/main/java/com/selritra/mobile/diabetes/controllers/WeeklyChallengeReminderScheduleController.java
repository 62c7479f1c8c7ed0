/*
 * Drives the screen where the user schedules a reminder for a weekly challenge blood glucose
 * entry. The controller binds to the shared WeeklyChallengeModel kept in HomeTaskListController,
 * turns the challenge's activity type id, its pairing state and the selected date and time into a
 * description, and pushes that to the view. The user can move the time through a picker whose
 * bounds depend on the reminder kind. The remind-me button stores the reminder in the flag store,
 * schedules it through the view, and then continues onboarding or returns home. OnCreate runs in
 * the constructor, and OnViewLoaded must run before the picker or button handlers, because it sets
 * selectedDateTime and activityDescription.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.LinkedString;
import com.selritra.mobile.diabetes.viewmodel.WeeklyChallengeModel;
import com.selritra.mobile.diabetes.views.IWeeklyChallengeReminderScheduleView;

public class WeeklyChallengeReminderScheduleController extends Presenter 
{
	
	/**
	 * Used as the tag for the remote log lines and returned by GetClassName.
	 */
	public static final String TAG = WeeklyChallengeReminderScheduleController.class.getSimpleName();

    /**
     * Shared model instance, bound in OnCreate and cleared in OnDestroy.
     */
    private WeeklyChallengeModel weeklyChallengeModel;

    private IWeeklyChallengeReminderScheduleView view;
    /**
     * Starts as the model's reminder timestamp in OnViewLoaded and is replaced by picker results;
     * the remind-me button schedules at this time.
     */
    private IDateTime selectedDateTime;
    /**
     * Label computed by the last updateReminderText call; it is null when the chosen label method
     * has no case for the id, and it is persisted by the remind-me button.
     */
    private String activityDescription;


    public WeeklyChallengeReminderScheduleController(IWeeklyChallengeReminderScheduleView view) 
    {
		super(view);
		this.view = view;
		// Called here so the model is bound before the view reports it has loaded.
		OnCreate();
	}

    /**
     * Static, so it needs no controller instance; it rebuilds the reminder message from the stored
     * activity flag. If the flag is empty the any-BG text is used alone; if the flag text already
     * contains the any-BG text it is kept as is; otherwise the any-BG text is appended after a
     * space, e.g. "Before lunch" becomes "Before lunch" + " " + any-BG text, and the result
     * replaces $ACTIVITY in the message format.
     */
    public static String GetCurrentScheduleReminderText()
    {
        FlagManagerLookUpDTO dto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);

        IStringService mStringService  = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        // The empty-string default covers a flag that was never written, which then takes the
        // first branch below.
        String activityDescription = dto.GetString("Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY","");

        IResourceProvider mResourceProvider =  MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

        if(mStringService.IsNullOrEmpty(activityDescription))
        {
            activityDescription = mResourceProvider.GetString("WeeklyChallenge_ANY_BG");
        }
        else if(!mStringService.IsContains(activityDescription, mResourceProvider.GetString("WeeklyChallenge_ANY_BG")))
        {
            activityDescription = activityDescription+" "+mResourceProvider.GetString("WeeklyChallenge_ANY_BG");
        }

        IResourceProvider resourceProvider =  MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        String reminderMessageFormat = resourceProvider.GetString("WeeklyChallengeReminder_MESSAGE");
        String description          = mStringService.ReplaceAll(reminderMessageFormat, "$ACTIVITY", activityDescription);
        return description;
    }

	/**
	 * Label for an unpaired challenge, chosen by activity type id; any id without a case, such as
	 * 8 or 41, gives null.
	 */
	private String getActivityLabel(int activityTypeId) 
	{
        String activity = null;
        switch (activityTypeId) 
        {
            case 1:
            {
                activity = GetString("LBL_BREAKFAST");
                break;
            }
            case 2:
            {
                activity = GetString("LBL_RT_AFTER_BREAKFAST");
                break;
            }
            case 3: {
                activity = GetString("LBL_LUNCH");
                break;
            }
            case 4: {
                activity = GetString("LBL_RT_AFTER_LUNCH");
                break;
            }
            case 5: {
                activity = GetString("LBL_DINNER");
                break;
            }
            case 6: {
                activity = GetString("LBL_RT_AFTER_DINNER");
                break;
            }
            case 7: {
                activity = GetString("LBL_BEDTIME");
                break;
            }
            case 14: {
                activity = GetString("LBL_RT_FASTING");
                break;
            }
            case 42: {
                activity = GetString("WeeklyChallenge_ANY_PRE_MEAL_BG");
                break;
            }
            case 43: {
                activity = GetString("WeeklyChallenge_ANY_POST_MEAL_BG");
                break;
            }
            case 44: {
                activity = GetString("WeeklyChallenge_ANY_BG");
                break;
            }
        }
        return activity;
    }

	/**
	 * Label for the second half of a paired challenge, used when the reminder is for pair
	 * completion; e.g. id 1 gives the after-breakfast label, while getPreMealLabel(1) gives the
	 * before-breakfast label. Unmapped ids give null.
	 */
	private String getPostMealLabel(int activityTypeId) 
	{
        String activity = null;
        switch (activityTypeId) {
            case 41:
            {
                activity = GetString("WeeklyChallenge_ANY_POST_MEAL_BG");
                break;
            }
            case 1: {
                activity = GetString("LBL_RT_AFTER_BREAKFAST");
                break;
            }
            case 3: {
                activity = GetString("LBL_RT_AFTER_LUNCH");
                break;
            }
            case 5: {
                activity = GetString("LBL_RT_AFTER_DINNER");
                break;
            }
            case 7: {
                activity = GetString("LBL_RT_FASTING");
                break;
            }
        }
        return activity;
    }

	/**
	 * Pre-meal counterpart of getPostMealLabel, used for a paired challenge whose first reading is
	 * still due; unmapped ids give null.
	 */
	private String getPreMealLabel(int activityTypeId) 
	{
        String activity = null;
        switch (activityTypeId) {
            case 3: {
                activity = GetString("LBL_RT_B4_LUNCH");
                break;
            }
            case 1: {
                activity = GetString("LBL_RT_B4_BREAKFAST");
                break;
            }
            case 41:
            {
                activity = GetString("WeeklyChallenge_ANY_PRE_MEAL_BG");
                break;
            }
            case 5: {
                activity = GetString("LBL_RT_B4_DINNER");
                break;
            }
            case 7: {
                activity = GetString("LBL_BEDTIME");
                break;
            }
        }
        return activity;
    }
	
	/**
	 * True only for a paired challenge with id 7 whose reminder is for pair completion. Together
	 * with id 14, this case makes the time a link and gives the picker bounds.
	 */
	private boolean isPairCompletionReminder() 
	{
		return (weeklyChallengeModel.mBgChallengeForReminder.activityTypeId ==  7) && 
				(weeklyChallengeModel.mBgChallengeForReminder.isPaired) && 
				(weeklyChallengeModel.mIsReminderForPairCompletion);
	}

	/**
	 * Every id other than 7 counts as a carb entry; id 7 gets the sleep text in OnViewLoaded.
	 */
	private boolean isCarbEntry(int activityTypeId) 
	{
		return !(activityTypeId == 7);
	}

    /**
     * Builds the description from the selected time and the model, then sends it to the view as
     * plain text or as a LinkedString. It reads selectedDateTime, so that field must be set first.
     */
    private void updateReminderText()
    {
        IFormatDataType mFormatDataType          = mMobilePlatformFactory.CreateFormatDataType();
        String dateFormat               = GetString("DATE_MMM_D_YYYY");
        String strDate                  = mFormatDataType.FormatDateTime(this.selectedDateTime, dateFormat, null, 0);
        String timeFormat               = AppSupportResource.GetLocalizedDateTimeFormat("h:mm a");
        String strTime                  = mFormatDataType.FormatDateTime(this.selectedDateTime, timeFormat, null, 0);
        String locale                   = null;
        PatientLookUpDTO mPatientlookUpDTO                    = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        // The literal suffix is added only for a 24-hour device clock and a patient CountryId of
        // 38. Because the suffixed strTime is substituted and later searched for, the link range
        // covers the suffix as well.
        if((mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours()) && (mPatientlookUpDTO.CountryId == 38))
        {
            locale = "Uhr";
            strTime = strTime+" "+locale;
        }
        int activityTypeId = weeklyChallengeModel.mBgChallengeForReminder.activityTypeId;

        // Paired challenges take the pre- or post-meal label depending on the pair-completion
        // flag; unpaired ones take the general activity label.
        if(weeklyChallengeModel.mBgChallengeForReminder.isPaired)
        {
            if(weeklyChallengeModel.mIsReminderForPairCompletion)
            {
                activityDescription = getPostMealLabel(weeklyChallengeModel.mBgChallengeForReminder.activityTypeId);
            }
            else
            {
                activityDescription = getPreMealLabel(weeklyChallengeModel.mBgChallengeForReminder.activityTypeId);
            }
        }
        else
        {
            activityDescription = getActivityLabel(weeklyChallengeModel.mBgChallengeForReminder.activityTypeId);
        }
        RemoteLogger.i(TAG, "setDescription activityId: "+activityDescription);
        String reminderInfoFormat = GetString("WeeklyChallengeReminderScheduleView_REMINDER_INFO");
        IStringService mStringService = mMobilePlatformFactory.CreateStringService();
        // Each placeholder is replaced with its value: the activity label, the formatted date and
        // the time string.
        String description = mStringService.ReplaceAll(reminderInfoFormat, "$ACTIVITY1", activityDescription);
        description                     = mStringService.ReplaceAll(description, "$DATE", strDate);
        description                     = mStringService.ReplaceAll(description, "$TIME", strTime);

        // The time part becomes a link for fasting and pair completion reminders
        if(activityTypeId == 14 || isPairCompletionReminder())
        {
            LinkedString linkedText         = new LinkedString();
            linkedText.content              = description;
            // The link span is the first occurrence of strTime; e.g. if strTime "8:00 AM" starts
            // at index 20, the span runs from 20 to 27.
            int indexStart                  = mStringService.IndexOf(description, strTime);
            linkedText.startIndex           = indexStart;
            int len                         = mStringService.GetStringLength(strTime);
            linkedText.endIndex             = indexStart+len;
            this.view.SetDescription(linkedText);
        }
        else
        {
            this.view.SetDescription(description);
        }
    }


	@Override
	public void OnCreate() 
	{
		super.OnCreate();
		// Creates the shared model lazily if none exists yet, so this controller and
		// HomeTaskListController use the same instance afterwards.
		if(null == HomeTaskListController.sWeeklyChallengeModel)
		{
			HomeTaskListController.sWeeklyChallengeModel = new WeeklyChallengeModel();
		}
        this.weeklyChallengeModel = HomeTaskListController.sWeeklyChallengeModel;
        // Invoked on the model before OnViewLoaded reads its reminder fields.
        this.weeklyChallengeModel.IsReminderAvailable();
	}

	@Override
	public void OnViewLoaded() 
	{
		super.OnViewLoaded();
        this.selectedDateTime           = mMobilePlatformFactory.CreateDateTime(weeklyChallengeModel.mReminderUnixTimeStampInMillis);
        updateReminderText();
        // Paired challenges show the pre- and post-meal labels with a carb or sleep caption;
        // unpaired ones only get a different button title.
        if(weeklyChallengeModel.mBgChallengeForReminder.isPaired)
        {
            String preMealText          = getPreMealLabel(weeklyChallengeModel.mBgChallengeForReminder.activityTypeId);
            String postMealText         = getPostMealLabel(weeklyChallengeModel.mBgChallengeForReminder.activityTypeId);
            boolean isCarb              = isCarbEntry(weeklyChallengeModel.mBgChallengeForReminder.activityTypeId);
            String bottomText           = (isCarb)?GetString("CARB_ENTRY"):GetString("SLEEP_ENTRY");
            this.view.ShowImage(preMealText, postMealText, bottomText, isCarb);
            this.view.SetReminderButtonTitle(GetString("WEEKLY_CHALLENGE_REMIND_ME_TO_FINISH_MY_BG_PAIR"));
        }
        else
        {
            this.view.SetReminderButtonTitle(GetString("WEEKLY_CHALLENGE_REMIND_ME_TO_ENTER_NEXT_BG"));

        }
	}

	@Override
	public void OnDestroy() 
	{
		// References are released here, so no handler below may run after destroy.
		this.view = null;
		this.weeklyChallengeModel = null;
		super.OnDestroy();
	}

	@Override
	public String GetClassName() 
	{
		return TAG;
	}


	/**
	 * Persists three flags, schedules the reminder through the view, then routes by onboarding
	 * state. The stored date-time flag is the model's timestamp, and the scheduled time is
	 * selectedDateTime.
	 */
	public void OnRemindMeButtonClick() 
	{
        AnalyticsUtil.logAllWCHReminders();

        FlagManagerLookUpDTO dto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
        dto.PutLong("Flag_WEEKLY_CHALLENGE_REMINDER_DATE_TIME", weeklyChallengeModel.mReminderUnixTimeStampInMillis);
        dto.PutInt("Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY_TYPE_ID", this.weeklyChallengeModel.mBgChallengeForReminder.activityTypeId);
        // This is the text GetCurrentScheduleReminderText reads back and extends.
        dto.PutString("Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY", this.activityDescription);

        long unixtime = selectedDateTime.GetTimeInMilliseconds();

        // Schedules under a fixed identifier at the selected time in milliseconds.
        this.view.SetReminder(1001001001, unixtime);
        OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
        boolean isOnboardingDone = false;
        // When the onboarding manager accepts the completed reminder step, the onboarding flow
        // moves on; otherwise the view goes home. OnSkipButtonClick follows the same pattern.
        if(onboardingFlowManager.completeBgReminderSet())
        {
            isOnboardingDone = true;
            RemoteLogger.i(TAG,"User has clicked remind me button,NavigateToNextStep");

        }
        else
        {
            RemoteLogger.i(TAG,"User has clicked remind me button,NavigateToHomeView");
            this.view.NavigateToHomeView();
        }
        if(isOnboardingDone)
        {
            onboardingFlowManager.NavigateToNextStep();

        }
    }

    /**
     * Picker result; the text is rebuilt so the date, the time and the link range match the new
     * selection.
     */
    public void OnDateTimeSetButtonClick(IDateTime dateTime) 
    {
        this.selectedDateTime = dateTime;
        this.updateReminderText();
    }

	/**
	 * Opens the picker with bounds that depend on the reminder kind. For id 14 the range is
	 * midnight of the reminder's day to midnight of the next day. For pair completion it is 6 to
	 * 12 hours after the pre-meal entry (21,600,000 to 43,200,000 ms), e.g. an 08:00 entry gives
	 * 14:00 to 20:00. In all other cases both bounds stay 0.
	 */
	public void OnReminderTimeLinkClick() 
	{
        RemoteLogger.i(TAG,"User has clicked set reminder Time Link");
        long minDate = 0;
        long maxDate = 0;
        if(weeklyChallengeModel.mBgChallengeForReminder.activityTypeId == 14)
        {
            IDateTime dateTime          = mMobilePlatformFactory.CreateDateTime(weeklyChallengeModel.mReminderUnixTimeStampInMillis);
            ICalendarAdapter calendarObj= mMobilePlatformFactory.CreateCalendarAdapter(dateTime, null, 0);
            IDateTime referenceDate          = calendarObj.GetDateWithOutTime();
            minDate                         = referenceDate.GetTimeInMilliseconds();
            // Resetting to the date without time before adding a day makes the upper bound the
            // next midnight, not the reminder time plus one day.
            calendarObj.SetDateTime(referenceDate);
            calendarObj.AddDaysOfMonth(1);
            maxDate             = calendarObj.GetDateTime().GetTimeInMilliseconds();

        }
        else if(isPairCompletionReminder())
        {
            long entryDateTime          = weeklyChallengeModel.mBgChallengeForReminder.taggedBgPairModel.preBgEntry.EntryDateTime;
            minDate                     = entryDateTime + 6*60*60*1000; //6 hours
            maxDate                     = entryDateTime + 12*60*60*1000; //12 hours
        }
        this.view.ShowDateTimePicker(2, this.selectedDateTime, null, 0, minDate, maxDate);
	}

	public void OnSkipButtonClick() 
	{
        OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
        boolean isOnboardingDone = false;
        if(onboardingFlowManager.skipBgReminderSet())
        {
            isOnboardingDone = true;
            RemoteLogger.i(TAG,"User has clicked skip button,NavigateToNextStep");

        }
        else
        {
            RemoteLogger.i(TAG,"User has clicked skip button,NavigateToHomeView");
            this.view.NavigateToHomeView();

        }
        if(isOnboardingDone)
        {
            onboardingFlowManager.NavigateToNextStep();

        }
    }

	/**
	 * Only logs and queries the onboarding manager; no navigation happens here.
	 */
	public void OnBackButtonPressed() 
	{
        RemoteLogger.i(TAG,"User has clicked back button");
        BaseController.sOnboardingFlowManager.IsOnboardingComplete();

    }

}
