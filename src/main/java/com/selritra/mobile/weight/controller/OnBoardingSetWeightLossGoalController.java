/*
 * Presenter for the onboarding step that sets a weight loss goal. It loads a stored weight entry
 * by id, offers 5, 6 and 7 percent loss options, and keeps the chosen target weight in a field.
 * When the goal is set, it sends a weight goal entry to the server and waits for notification 181
 * (success) or 182 (failure). The constructor calls OnCreate, which loads the entry and registers
 * both listeners. OnDestroy releases the view and removes the listeners. On success the returned
 * entry is stored, notification 136 is posted and the view moves to the reminder screen. On
 * failure a retry or cancel dialog is shown.
 */
package com.selritra.mobile.weight.controller;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;
import com.selritra.mobile.weight.view.IOnBoardingSetWeightLossGoalView;

public class OnBoardingSetWeightLossGoalController extends Presenter implements INotificationListener {
    public static final String TAG = OnBoardingSetWeightLossGoalController.class.getSimpleName();

    /**
     * Read by OnCreate, which the constructor calls, so it is assigned before that call.
     */
    private final String weightEntryId;
    private IOnBoardingSetWeightLossGoalView view;
    private IStringService stringService;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    private ELogWeightEntryDTO weightEntry;
    private double targetWeight;
    private INotificationCenter notificationCenter;

    public OnBoardingSetWeightLossGoalController(IOnBoardingSetWeightLossGoalView view, String weightEntryId) {
        super(view);
        this.view = view;
        this.weightEntryId = weightEntryId;
        OnCreate();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        // The entry is dereferenced without a null check in OnViewLoaded and in every option
        // click, so a record with this id must exist.
        weightEntry = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO().GetRecord(weightEntryId);
        stringService = mMobilePlatformFactory.CreateStringService();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        RegisterForNotifications();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        view.EnableContinueButton();
        // Labels truncate the loss amount toward zero with an int cast: for 215, the 5, 6 and 7
        // percent amounts are 10.75, 12.9 and about 15.05, shown as 10, 12 and 15.
        double weight = weightEntry.WeightEntry.Weight;
        double fivePercentWeightLossOption = 0.05 * weight;
        int roundedfivePercentWeightLossOption = (int) fivePercentWeightLossOption;
        int roundedsixPercentWeightLossOption = (int) (0.06 * weight);
        int roundedsevenPercentWeightLossOption = (int) (0.07 * weight);
        view.SetFivePercentWeightLossOptionLabel(stringService.GetStringValueOfInt(roundedfivePercentWeightLossOption) + " " + GetString("UOM_WEIGHT_LBS"));
        view.SetSixPercentWeightLossOptionLabel(stringService.GetStringValueOfInt(roundedsixPercentWeightLossOption) + " " + GetString("UOM_WEIGHT_LBS"));
        view.SetSevenPercentWeightLossOptionLabel(stringService.GetStringValueOfInt(roundedsevenPercentWeightLossOption) + " " + GetString("UOM_WEIGHT_LBS"));

        // The default target subtracts the exact amount, as OnFivePercentOptionClick does:
        // 215 - 10.75 = 204.25.
        targetWeight = weight - fivePercentWeightLossOption;
        view.SetTargetWeightValue(targetWeight);
        // Marks the 5 percent option as selected, matching the default target set just above.
        view.SetDefaultWeightTargetGoalOptionClicked();
    }

    private void RegisterForNotifications() {
        notificationCenter.RegisterNotificationListener(181, OnBoardingSetWeightLossGoalController.this);
        notificationCenter.RegisterNotificationListener(182, OnBoardingSetWeightLossGoalController.this);
    }

    private void UnRegisterForNotifications() {
        notificationCenter.UnRegisterNotificationListener(181, OnBoardingSetWeightLossGoalController.this);
        notificationCenter.UnRegisterNotificationListener(182, OnBoardingSetWeightLossGoalController.this);
    }

    @Override
    public void OnDestroy() {
        view = null;
        // Removes both listeners registered in OnCreate, so this presenter stops receiving 181 and
        // 182 once destroyed.
        UnRegisterForNotifications();
        super.OnDestroy();
    }

    @Override
    public void OnNotificationEvent(int notifyId, IWDObject notificationData) {
        switch (notifyId) {
            case 181:
                // For id 181 the notification payload must be a WeightGoalEntryLookUpDTO, or this
                // cast throws.
                WeightGoalEntryLookUpDTO weightGoalEntryLookUpDTO = ((WeightGoalEntryLookUpDTO) notificationData);
                UpdateWeightGoalEntryRecord(weightGoalEntryLookUpDTO);
                IStringList stringList = mMobilePlatformFactory.CreateStringList();
                IStringService stringService = mMobilePlatformFactory.CreateStringService();
                // Two integers are converted to strings and sent as the payload of notification
                // 136.
                stringList.AddItem(stringService.GetStringValueOfInt(24));
                stringList.AddItem(stringService.GetStringValueOfInt(16));
                notificationCenter.PostNotification(136, stringList);
                // Hides the loading view shown in createWeightGoalEntry. Both outcomes do this
                // before changing screens or showing the dialog.
                view.HideLoadingView();
                view.NavigateToWeightGoalReminderView();
                break;

            case 182:
                view.HideLoadingView();
                showGoalWeightFailureDialog();
                break;
        }
    }

    private void UpdateWeightGoalEntryRecord(WeightGoalEntryLookUpDTO weightGoalEntryLookUpDTO) {
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getWeightGoalEntryLookUpDAO().Write(weightGoalEntryLookUpDTO, null, false);
    }

    private void createWeightGoalEntry() {
        WeightGoalEntryLookUpDTO weightGoalEntryLookUpDTO = new WeightGoalEntryLookUpDTO();
        // Each call creates a new random entry id, so each goal submission creates a separate
        // entry.
        weightGoalEntryLookUpDTO.EntryID = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
        weightGoalEntryLookUpDTO.EntrySourceID = 1;
        weightGoalEntryLookUpDTO.TargetWeight = targetWeight;
        weightGoalEntryLookUpDTO.Type = 1;
        DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
        // The start date is the current time in milliseconds, with the user's time zone offset in
        // minutes and an Olson id or GMT offset id.
        dateTimeInfoDTO.UnixTimeStampInMillis = dateTime.GetTimeInMilliseconds();
        ITimeZoneProvider timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
        dateTimeInfoDTO.TimeZoneOffsetInMins = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
        dateTimeInfoDTO.OlsonId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        weightGoalEntryLookUpDTO.StartDate = dateTimeInfoDTO;
        // Loading is shown before the request is fired and is hidden only by the 181 or 182
        // handler.
        view.ShowLoadingView(GetString("global_label_LOADING_PLEASE_WAIT"));
        netRequestQueuer.FireCreateWeightGoalEntryRequest(weightGoalEntryLookUpDTO);
    }

    /**
     * Each option recalculates from the stored entry and overwrites targetWeight, so the last
     * option tapped is the one sent. The result is not rounded: 215 minus 7 percent gives about
     * 199.95.
     */
    public void OnSevenPercentOptionClick() {
        double weap = weightEntry.WeightEntry.Weight;
        double sevenpercentWeightLossOption = 0.07 * weap;
        double roundedTargetWeight = (weap - sevenpercentWeightLossOption);
        targetWeight = roundedTargetWeight;
        view.SetTargetWeightValue(targetWeight);
        view.EnableContinueButton();
    }

    /**
     * For 215 the 6 percent target is 215 minus 12.9, or about 202.1.
     */
    public void OnSixPercentOptionClick() {
        double weap = weightEntry.WeightEntry.Weight;
        double sixpercentWeightLossOption = 0.06 * weap;
        double roundedTargetWeight = (weap - sixpercentWeightLossOption);
        targetWeight = roundedTargetWeight;
        view.SetTargetWeightValue(targetWeight);
        view.EnableContinueButton();
    }

    /**
     * Sets the same value that OnViewLoaded sets as the default.
     */
    public void OnFivePercentOptionClick() {
        double weap = weightEntry.WeightEntry.Weight;
        double fivepercentWeightLossOption = 0.05 * weap;
        double roundedTargetWeight = (weap - fivepercentWeightLossOption);
        targetWeight = roundedTargetWeight;
        view.SetTargetWeightValue(targetWeight);
        view.EnableContinueButton();
    }

    /**
     * Records the analytics event before the request is sent.
     */
    public void OnSetGoalButtonClick(){
        AnalyticsUtil.logDPPSetWeightGoalClick();
        createWeightGoalEntry();
    }

    private void showGoalWeightFailureDialog() {

        // The dialog has an empty title and the server error message. Its buttons are added in
        // order, Retry first and Cancel second.
        String message = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
        buttonNames.AddItem(GetString("global_label_RETRY"));
        buttonNames.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes iDialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", message, buttonNames);
        iDialogAttributes.setTextAlignment(1);
        iDialogAttributes.SetDialogType(2);
        view.ShowCreateGoalWeightFailureDialog(iDialogAttributes);

    }
}
