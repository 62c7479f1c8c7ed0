/*
 * Drives a screen where a patient enters weight and height, sees the resulting BMI, picks a lose,
 * maintain or gain goal with a target, and then chooses weekdays and a time for weight reminders.
 * The presenter works as a small state machine: actionMode records which step is showing, and
 * OnActionButtonClick sends the single action button to that step. Server work goes out through
 * the request queuer. Replies come back through OnNotificationEvent, which hides the loading view
 * and then either moves to the next step or shows a retry dialog. Edits are made on deep-cloned
 * drafts and compared with the originals read from the server, so only changed records are saved.
 */
package com.selritra.mobile.weight.controller;

import com.selritra.domain.weight.elog.BMIValidationRange;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.WeightValidationRange;
import com.selritra.domain.weight.elog.feedback.WeightGoal;
import com.selritra.domain.weight.elog.service.WeightElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntIntDictionary;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalReminderRequestDTO;
import com.selritra.mobile.weight.sync.WeightQueryEnricher;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;
import com.selritra.mobile.weight.view.IWeightGoalSettingView;
import com.selritra.mobile.weight.viewmodel.WeightTrackingModel;

/**
 * Created with a view and one of the LAUNCH_MODE values; OnViewLoaded uses the mode to start
 * either the goal flow or the reminder-editing flow. OnDestroy has to run so the notification
 * registrations made in OnCreate are dropped again.
 */
public class WeightGoalSettingController extends Presenter implements INotificationListener{
    
    /**
     * Public ids the view receives as popup codes. The server-error popups are shown with the
     * private DIALOG_*_CODE values, which equal ERROR_NO_NETWORK through
     * ERROR_SAVE_WEIGHT_REMINDER. The reminder-read failure uses ERROR_READ_WEIGHT_REMINDER
     * directly, and the validation and information popups use 0.
     */
    public static final int ERROR_NO_NETWORK = 1;
    public static final int ERROR_READ_HEIGHT_WEIGHT = 2;
    public static final int ERROR_SAVE_HEIGHT_WEIGHT = 3;
    public static final int ERROR_CREATE_WEIGHT_GOAL = 4;
    public static final int ERROR_SAVE_WEIGHT_REMINDER = 5;
    public static final int ERROR_READ_WEIGHT_REMINDER = 6;
    public static final int WEIGHT_GOAL_SUCCESS_DIALOG = 7;
    public static final int WEIGHT_REMINDER_SUCCESS_DIALOG = 8;
    public static final int CREATE_NEW_GOAL_CONFIRMATION_DIALOG = 9;
    public static final int REMOVE_GOAL_CONFIRMATION_DIALOG = 10;
    /**
     * Passed to the constructor: 1 opens the goal flow, or the edit view when a goal is already
     * active; 2 reads the saved reminders and opens the reminder view straight away.
     */
    public static final int LAUNCH_MODE_GOAL_WEIGHT = 1;
    public static final int LAUNCH_MODE_TRACKING_REMINDER = 2;
    public static final String TAG = "WeightGoalSettingController";
    
    /**
     * Codes handed to ShowPopupDialog for network and server errors; they share values 1 to 5 with
     * the public ERROR_ ids, so a view matching either name sees the same number.
     */
    private static final int DIALOG_NO_NETWORK_CODE = 1;
    private static final int DIALOG_READ_HEIGHT_WEIGHT_CODE = 2;
    private static final int DIALOG_SAVE_HEIGHT_WEIGHT_CODE = 3;
    private static final int DIALOG_CREATE_GOAL_CODE = 4;
    private static final int DIALOG_SAVE_REMINDER_CODE = 5;
    /**
     * Values of actionMode, each naming the step the action button performs. They are set by
     * ShowBMIInfoView (1), ShowBMIView (2), ShowWeightGoalSettingView (3), showReminderView (4)
     * and showEditGoalView (5).
     */
    private static final int ACTION_MODE_CALCULATE_BMI = 1;
    private static final int ACTION_MODE_SET_WEIGHT_GOAL = 2;
    private static final int ACTION_MODE_SET_TRACKING_REMINDER = 3;
    private static final int ACTION_MODE_SAVE_REMINDER = 4;
    private static final int ACTION_MODE_CREATE_NEW_GOAL = 5;
    /**
     * Default reminder time in minutes after midnight: 480 minutes is 8 hours, so the reminder
     * starts at 8:00 in the morning.
     */
    private static final int DEFAULT_REMINDER_MINUTES = 480;
    /**
     * Inclusive bounds for a height typed in centimeters, checked in validateHeight after any
     * comma has been turned into a dot.
     */
    private static final double MIN_HEIGHT_CM = 30;
    private static final double MAX_HEIGHT_CM = 302;
    
    private final int launchMode;
    private IWeightGoalSettingView view;
    
    private DiabetesQueryEnricher diabetesQueryEnricher;
    private WeightQueryEnricher weightQueryEnricher;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    private IStringService stringService;
    private IFormatDataType formatDataType;
    private INotificationCenter notificationCenter;    
    
    /**
     * The originals are set only from notification 177 and are never edited. The drafts are deep
     * clones that the screen changes. CompareEntity between each draft and its original decides
     * what saveHeightWeight sends and whether applyGoalChange needs to save at all.
     */
    private ELogWeightEntryDTO originalWeightEntry;
    private ELogWeightEntryDTO weightEntryDraft;
    private HeightDTO originalHeight;
    private HeightDTO heightDraft;    

    /**
     * bmiInfoShown records which of the two BMI panels is up, so ShowBMIInfoView and ShowBMIView
     * switch only once; loadingShown keeps the loading view from being shown or hidden twice in a
     * row.
     */
    private boolean bmiInfoShown;
    private boolean loadingShown;
    /**
     * Edit flags set by the first edit callback of each input and cleared once
     * submitWeightAndHeight has folded that input into the drafts; when both height flags are set,
     * the centimeter one is handled and the feet and inch one is left set.
     */
    private boolean weightChanged;
    private boolean heightInputChanged;
    private boolean heightCmChanged;    
    private boolean hasActiveGoal;
    /**
     * BMI limits from the patient's validation range: lower and upper bound the in-range band, and
     * bmiMaxLimit caps a gain goal. The two weight limits are in pounds.
     */
    private double bmiLowerLimit;
    private double bmiUpperLimit;
    private double bmiMaxLimit;
    private double upperWeightLimit;
    private double lowerWeightLimit;
    /**
     * currentWeight is in pounds and heightInInches in inches, the units calculateBmi expects.
     * heightFeet is the feet value, while heightInches is the inch picker position, which is the
     * inch count plus one because position 0 of the inch list is a label.
     */
    private double currentWeight;
    private double heightInInches;    
    private double currentBmi;
    private int heightFeet;
    private int heightInches;    
    /**
     * Holds the chosen option 1, 2 or 3 (lose, maintain, gain); it changes only through
     * OnWeightGoalOptionSelected.
     */
    private int goalType;
    private int actionMode;
    /**
     * Set by each validator just before it returns false, and shown by showValidationErrorDialog.
     */
    private String errorMessage;
    
    private WeightGoal activeGoal;
    /**
     * reminderDaysMap keys are weekdays 1 to 7, each mapped to itself, so its key list is the set
     * of checked days. reminderList holds the reminders read from the server in the
     * tracking-reminder mode.
     */
    private int reminderMinutes;    
    private IIntIntDictionary reminderDaysMap;
    private IWDObjectList reminderList;
    
    /**
     * OnCreate is called here directly, so the services, the day map and the notification
     * registrations all exist before the view reports OnViewLoaded.
     */
    public WeightGoalSettingController(IWeightGoalSettingView weightGoalSettingView, int launchMode) {
        super(weightGoalSettingView);
        this.view = weightGoalSettingView;
        this.launchMode = launchMode;
        OnCreate();
    }

    private void setUnitLabels() {
        String weightUOM = AppSupportResource.GetWeightUnit();
        view.SetWeightUOMLabel(weightUOM);
        // A height unit list with two entries is treated as feet and inches, and only then are the
        // feet and inch pickers filled; loadDraftRecords and showTargetWeightErrorDialog make the
        // same two-entry test.
        IStringList heighlUOMList = AppSupportResource.GetHeightUnit();
        if(heighlUOMList.Count()==2){
            loadUnitLists();
        }
        view.SetHeightUOMLabel(heighlUOMList);
    }
    private void loadWeightRange() {
        // The limits come back in pounds, matching validateWeight, which converts kilogram input
        // to pounds before comparing.
        WeightValidationRange  validationRange=weightQueryEnricher.GetWeightValidationRange(diabetesQueryEnricher.GetPatient().PatientId);
        upperWeightLimit = validationRange.GetWeightUpperLimit();
        lowerWeightLimit = validationRange.GetWeightLowerLimit();
    }
    private void showCreateGoalFailureDialog() {
        IDialogAttributes dialogAttributes = buildServerErrorDialog();
        view.ShowPopupDialog(dialogAttributes, DIALOG_CREATE_GOAL_CODE);
    }
    private void showGoalSuccessDialog() {
        String bodyText = GetString("WeightGoalReminderView_GOAL_WEIGHT_SUCCESS_MSG");
        // A single OK button, shown with WEIGHT_GOAL_SUCCESS_DIALOG as its code and a success
        // background.
        IStringList bottons = mMobilePlatformFactory.CreateStringList();
        bottons.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", bodyText, bottons);
        dialogAttributes.setTextAlignment(2);
        dialogAttributes.SetDialogBackgroundImage("success_dialog_background_image");
        dialogAttributes.SetDialogType(1);
        view.ShowPopupDialog(dialogAttributes, WEIGHT_GOAL_SUCCESS_DIALOG);
    }
    private void showCreateNewGoalConfirmation() {
        String bodyText = GetString("WeightGoalReminderView_CREATE_NEW_GOAL_WEIGHT_CONFIRMATION_MESSAGE");
        IStringList bottons = mMobilePlatformFactory.CreateStringList();
        // Yes is the first button and No the second; a yes answer leads to
        // OnCreateNewGoalWeightConfirmationDialogYesButtonClick, which stops the goal and restarts
        // the screen.
        bottons.AddItem(GetString("global_label_YES"));
        bottons.AddItem(GetString("global_label_NO"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", bodyText, bottons);
        dialogAttributes.setTextAlignment(2);
        view.ShowPopupDialog(dialogAttributes, CREATE_NEW_GOAL_CONFIRMATION_DIALOG);
    }

    private void ShowLoadingView(String message) {
        // Guarded so that several requests fired in a row show a single loading view;
        // HideLoadingView clears the flag, and every notification reply calls it first.
        if(!loadingShown){
            view.ShowLoadingView(message);
            loadingShown=true;
        }
    }
    /**
     * Loads the weight range and BMI limits before anything compares against them, fills the unit
     * pickers, hides the active-goal panels and puts the action button into calculate mode. It
     * then asks for the stored height and weight, whose reply 177 fills the drafts. The gain
     * button is disabled last for patients flagged at risk.
     */
    private void initializeScreen() {
        loadWeightRange();
        loadBmiLimits();
        setUnitLabels();
        hideGoalViews();
        ShowBMIInfoView();
        FireReadHeightWeightRequest();
        disableWeightGainIfAtRisk();
        
    }
    private void FireReadHeightWeightRequest() {
        ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        // The reply arrives as notification 177 carrying the records, or as 178 on failure.
        netRequestQueuer.FireReadHeightWeightRequest();
    }
    private void showNoNetworkDialog() {
        String bodyText = GetString("global_message_NO_NETWORK");
        IStringList bottons = mMobilePlatformFactory.CreateStringList();
        bottons.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", bodyText, bottons);
        // Left-aligned warning layout shared with the server-error dialogs, with one OK button
        // that leads to OnNoNetworkDialogOKButtonClick.
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetDialogType(2);
        view.ShowPopupDialog(dialogAttributes, DIALOG_NO_NETWORK_CODE);
    }
    private WeightGoalEntryLookUpDTO GetWeightGoalEntryRecord() {
        // Reads the locally stored goal record; stopWeightGoal changes its status and writes it
        // back through UpdateWeightGoalEntryRecord.
        return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightGoalEntryLookUpDAO()
                .Read(null, false);
    }
    private void showReadHeightWeightFailureDialog() {
        IDialogAttributes dialogAttributes = buildServerErrorDialog();
        view.ShowPopupDialog(dialogAttributes, DIALOG_READ_HEIGHT_WEIGHT_CODE);
    }
    private void HideLoadingView() {
        if(loadingShown){
            view.HideLoadingView();
            loadingShown=false;
        }
    }
    private void showReadReminderFailureDialog() {
        IDialogAttributes dialogAttributes = buildServerErrorDialog();
        // Shown with ERROR_READ_WEIGHT_REMINDER (6) as its code, while the other server errors use
        // a private DIALOG_ code.
        view.ShowPopupDialog(dialogAttributes, ERROR_READ_WEIGHT_REMINDER);
    }
    private void showRemoveGoalConfirmation() {
        String bodyText = GetString("WeightGoalReminderView_REMOVE_GOAL_WEIGHT_CONFIRMATION_MESSAGE");
        IStringList bottons = mMobilePlatformFactory.CreateStringList();
        bottons.AddItem(GetString("global_label_YES"));
        bottons.AddItem(GetString("global_label_NO"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", bodyText, bottons);
        dialogAttributes.setTextAlignment(2);
        view.ShowPopupDialog(dialogAttributes, REMOVE_GOAL_CONFIRMATION_DIALOG);
    }
    private void showSaveHeightWeightFailureDialog() {
        IDialogAttributes dialogAttributes = buildServerErrorDialog();
        view.ShowPopupDialog(dialogAttributes, DIALOG_SAVE_HEIGHT_WEIGHT_CODE);
    }
    private void showSaveReminderFailureDialog() {
        IDialogAttributes dialogAttributes = buildServerErrorDialog();
        view.ShowPopupDialog(dialogAttributes, DIALOG_SAVE_REMINDER_CODE);
    }
    private void showReminderSuccessDialog() {
        String bodyText = GetString("WeightGoalReminderView_WEIGHT_REMINDER_SUCCESS_MSG");
        IStringList bottons = mMobilePlatformFactory.CreateStringList();
        bottons.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", bodyText, bottons);
        dialogAttributes.setTextAlignment(2);
        dialogAttributes.SetDialogType(3);
        view.ShowPopupDialog(dialogAttributes, WEIGHT_REMINDER_SUCCESS_DIALOG);
    }
    private void showValidationErrorDialog() {
        IStringList bottons = mMobilePlatformFactory.CreateStringList();
        bottons.AddItem(GetString("global_label_OK"));
        // The body is whatever the last failing validator left in errorMessage; the popup is shown
        // with code 0.
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", errorMessage, bottons);
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetDialogType(2);
        view.ShowPopupDialog(dialogAttributes, 0);
    }
    private void showEditGoalView() {
        RemoteLogger.i(TAG,"User clicked for edit weight goal");
        EnableAndDisableSaveReminderButton(true);
        // This local reads the active goal's type and shadows the field goalType, which stays
        // unchanged while the edit view is shown.
        int goalType = activeGoal.GetGoalType();        
        String goalTypeLabel = null;        
        // goal types: 1 = lose, 2 = maintain, 3 = gain
        if(goalType == 1){
            goalTypeLabel = this.GetString("WeightGoalSettingView_LOSE_WEIGHT_LABEL");
        }else if(goalType == 2){
            goalTypeLabel = this.GetString("WeightGoalSettingView_MAINTAIN_WEIGHT_LABEL");
        }else{
            goalTypeLabel = this.GetString("WeightGoalSettingView_GAIN_WEIGHT_LABEL");
        }        
        // The goal's stored target weight is passed to GetWeight for display and followed by the
        // unit label.
        String targetWeight =  AppSupportResource.GetWeight(activeGoal.GetTargetWeight())+" "+AppSupportResource.GetWeightUnit();        
        view.SetGoalTypeLabel(goalTypeLabel);
        view.SetGoalWeightLabel(targetWeight);        
        // The tracking chart is shown only for lose and gain goals; a maintain goal hides it.
        if(goalType == 1 || goalType == 3){
            WeightTrackingModel model =weightQueryEnricher.GetWeightTrackingModel();
            view.ShowWeightTrackingView(model);
        }else{            
            view.HideWeightTrackingView();
        }        
        // From here the next press of the action button asks for confirmation before replacing the
        // active goal.
        actionMode = ACTION_MODE_CREATE_NEW_GOAL;
        view.SetActionButtonLabel(this.GetString("WeightGoalSettingView_BTN_LBL_CREATE_NEW_WEIGHT_GOAL"));
        view.ShowActiveWeightGoalView();
        view.ShowEditActionView();
    }
    private void showWeightGoalInfoDialog() {
        String title = GetString("WeightGoalSettingView_WEIGHT_GOAL_INFO_TITLE");
        String bodyText = GetString("WeightGoalSettingView_WEIGHT_GOAL_INFO_MSG");
        
        if(AppSupportResource.IsLifeStyleEnabled()){
            bodyText =  GetString("WeightGoalSettingView_WEIGHT_GOAL_INFO_MSG_LIFESTYLE");
        }        
        // The suggested change is 5 percent of the current weight: 200 lb gives 10 lb in $VALUE.
        double targetWeight=currentWeight*0.05;
        
        bodyText=stringService.ReplaceAll(bodyText, "$VALUE", AppSupportResource.GetWeight(targetWeight) );
        bodyText=stringService.ReplaceAll(bodyText, "$UOM",AppSupportResource.GetWeightUnit());
        
        IStringList bottons = mMobilePlatformFactory.CreateStringList();
        bottons.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, bodyText, bottons);
        view.ShowPopupDialog(dialogAttributes, 0);
    }
    private void showTargetWeightErrorDialog(double modifiedWeight) {
        String title = GetString("WeightGoalSettingView_TARGET_WEIGHT_ERROR_TITLE");
        
        String bodyText="";
        // The lose branch puts the BMI lower limit into $VALUE. The gain branch puts in
        // bmiMaxLimit, with an "=" prefix when that limit is at least 30.
        if(goalType == 1){
            bodyText = GetString("WeightGoalSettingView_LOSE_TARGET_WEIGHT_ERROR_MSG1");

            double maxWeight = this.bmiLowerLimit;
            bodyText=this.stringService.ReplaceAll(bodyText, "$VALUE", this.stringService.GetStringValueOfDouble(maxWeight) );
            
        }else{
            bodyText = GetString("WeightGoalSettingView_GAIN_TARGET_WEIGHT_ERROR_MSG1");
            
            if(this.bmiMaxLimit>=30){
                bodyText=this.stringService.ReplaceAll(bodyText, "$VALUE", "="+this.stringService.GetStringValueOfDouble(bmiMaxLimit) );
            }
            bodyText=this.stringService.ReplaceAll(bodyText, "$VALUE", this.stringService.GetStringValueOfDouble(bmiMaxLimit) );
            
        }
        
        // Only when submitTargetWeight computed a positive allowed change does the body get a
        // second part naming the patient's height and that weight change.
        if(modifiedWeight>0){
            
            if(goalType == 1){
                bodyText += GetString("WeightGoalSettingView_LOSE_TARGET_WEIGHT_ERROR_MSG2");
            }else{
                bodyText += GetString("WeightGoalSettingView_GAIN_TARGET_WEIGHT_ERROR_MSG2");
            }
            
            String heightStr=GetString("WeightGoalFeedbackView_WEIGHT_GOAL_FEEDBACK_TITLE_LABEL");
            if(AppSupportResource.GetHeightUnit().Count() == 2){
                String heightY=GetString("WeightGoalSettingView_HEIGHT_IN_FEET_INCH");
                // The cast applies before the division: 70.5 inches becomes 70, giving 5 feet and
                // 10 inches.
                int feet = (int) heightInInches/12;
                int inch = (int) heightInInches%12;
                
                heightY= this.stringService.ReplaceAll(heightY, "$FEET", this.stringService.GetStringValueOfInt(feet))  ;
                heightY= this.stringService.ReplaceAll(heightY, "$INCH", this.stringService.GetStringValueOfInt(inch) );
                heightStr = heightY;
            }else{
                // In the metric branch the stored inches are converted to centimeters and shown
                // with one decimal and the cm label.
                double height = Weight.GetConvertedHeightFromInchesToCms(heightInInches);
                heightStr=this.stringService.ReplaceAll(heightStr, "$VALUE",formatDataType.FormatDouble(height, "0.0",false) );
                heightStr=this.stringService.ReplaceAll(heightStr, "$UNIT", this.GetString("MhiLifeStyleView_LBL_CM"));
            }
            
            String weightStr=  this.GetString("WeightGoalFeedbackView_WEIGHT_GOAL_FEEDBACK_TITLE_LABEL");
            weightStr =this.stringService.ReplaceAll(weightStr, "$VALUE", AppSupportResource.GetWeight(modifiedWeight) );
            weightStr = this.stringService.ReplaceAll(weightStr, "$UNIT", AppSupportResource.GetWeightUnit() );
            
            bodyText= this.stringService.ReplaceAll(bodyText, "$HEIGHT", heightStr );
            bodyText= this.stringService.ReplaceAll(bodyText, "$WEIGHT", weightStr );
            
        }
        IStringList bottons = mMobilePlatformFactory.CreateStringList();
        bottons.AddItem(GetString("WeightGoalSettingView_TARGET_WEIGHT_ADJUST_GOAL_LBL"));
        
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, bodyText, bottons);
        // The body is rendered as HTML, and the only button leads back to adjusting the goal.
        dialogAttributes.setContentTypeToHtml(true);
        
        dialogAttributes.setTextAlignment(1);
        view.ShowPopupDialog(dialogAttributes, 0);
    }
    private void showReminderView() {
        // Reset to the default first, so a mode that loads no reminders still shows 8:00.
        reminderMinutes = DEFAULT_REMINDER_MINUTES;
        
        // In goal mode all seven days start checked. In tracking mode the checked days and the
        // time come from the reminders stored by reply 185.
        if(this.launchMode==LAUNCH_MODE_GOAL_WEIGHT){
            // select every day of the week
            reminderDaysMap.AddItem(1, 1);
            reminderDaysMap.AddItem(2, 2);
            reminderDaysMap.AddItem(3, 3);
            reminderDaysMap.AddItem(4, 4);
            reminderDaysMap.AddItem(5, 5);
            reminderDaysMap.AddItem(6, 6);
            reminderDaysMap.AddItem(7, 7);
       }else{
           if(this.launchMode==LAUNCH_MODE_TRACKING_REMINDER){
               
               for(int i=0; i<reminderList.Count();i++){
                   
                   WeightGoalReminderDTO reminderDTO= (WeightGoalReminderDTO) reminderList.GetItem(i);
                   ITimeZoneProvider provider=mMobilePlatformFactory.GetTimeZoneProvider();
                   IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
                   int timeZoneOffsetMins= provider.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
                   // buildReminderList stores each start date as local midnight plus the user
                   // offset, so subtracting the offset here turns it back before the weekday is
                   // taken. For example, an offset of 60 minutes removes 3,600,000 ms.
                   long date = reminderDTO.StartDate - (timeZoneOffsetMins*60000L);
                   
                   IDateTime startDate = mMobilePlatformFactory.CreateDateTime(date);
                   ICalendarAdapter adapter = mMobilePlatformFactory.CreateCalendarAdapter(startDate, null, 0);
                   int dayOfWeek = adapter.GetDayOfWeek();
                   
                   reminderDaysMap.AddItem(dayOfWeek, dayOfWeek);
                   // buildReminderList gives every reminder the same minutes, so the value of the
                   // last reminder read becomes the screen's time.
                   reminderMinutes=reminderDTO.TimeDifferenceInMinutesToShowReminder;
               }
               
           }
       }
        
        actionMode = ACTION_MODE_SAVE_REMINDER;
        
        
        // For country code DE with a 24-hour device clock the suffix " Uhr" follows the time;
        // OnDateTimePickerSetButtonClick repeats the same rule.
        if(stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")&& mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours()){
            view.SetReminderTime(formatReminderTime(reminderMinutes)+" Uhr");
        }else{
            view.SetReminderTime(formatReminderTime(reminderMinutes));
        }
        
        
        view.SetActionButtonLabel(GetString("LBL_SAVE"));
        IIntList daysList = reminderDaysMap.GetKeys();
        view.ShowWeightGoalReminderView(daysList);
        
        // Save is enabled only while at least one day is checked, the same rule
        // OnWeekDayOptionCheck applies; buildReminderList returns null for an empty set.
        if(reminderDaysMap.GetKeys().Count()>0){
            EnableAndDisableSaveReminderButton(true);
        }else{
            EnableAndDisableSaveReminderButton(false);
        }
        
        
    }
    private void RegisterForNotifications() {
        // Registers for the eleven reply ids 177 to 187, handled in OnNotificationEvent in pairs:
        // 177/178 read height and weight, 179/180 save them, 181/182 create a goal, 183/184 save
        // reminders, 185/186 read reminders, and 187 shows the no-network dialog.
        notificationCenter.RegisterNotificationListener(177, this);
        notificationCenter.RegisterNotificationListener(179, this);
        notificationCenter.RegisterNotificationListener(178, this);
        notificationCenter.RegisterNotificationListener(180, this);
        notificationCenter.RegisterNotificationListener(181, this);        
        notificationCenter.RegisterNotificationListener(182, this);
        notificationCenter.RegisterNotificationListener(183, this);
        notificationCenter.RegisterNotificationListener(184, this);        
        notificationCenter.RegisterNotificationListener(185, this);
        notificationCenter.RegisterNotificationListener(186, this);
        notificationCenter.RegisterNotificationListener(187, this);
        
    }
    private void stopWeightGoal() {
        // Order: the local goal record gets status 3, the stop request is queued, the record is
        // written back, and notification 188 is posted for other listeners.
        WeightGoalEntryLookUpDTO weightGoalEntry=GetWeightGoalEntryRecord();
        weightGoalEntry.Status=3;        
        netRequestQueuer.QueueStopWeightGoalEntryRequest(weightGoalEntry);
        UpdateWeightGoalEntryRecord(weightGoalEntry);
        notificationCenter.PostNotification(188, null);
    }
    /**
     * Re-enables the save button, then switches to the info panel only if it is not already up,
     * setting the action button to calculate BMI.
     */
    private void ShowBMIInfoView() {
        EnableAndDisableSaveReminderButton(true);
        if (!bmiInfoShown) {
            
            actionMode = ACTION_MODE_CALCULATE_BMI;
            view.SetActionButtonLabel(this.GetString("WeightGoalSettingView_BTN_LBL_CALULATE_BMI"));
            view.ShowBMIInfoView();
            view.HideBMIView();
            bmiInfoShown = true;

        }
    }
    /**
     * Shows the BMI result panel with a label saying whether the BMI is in range, and moves the
     * action button to goal setting.
     */
    private void ShowBMIView() {
        EnableAndDisableSaveReminderButton(true);
        if (bmiInfoShown) {
            
            actionMode = ACTION_MODE_SET_WEIGHT_GOAL;
            view.SetActionButtonLabel(this.GetString("WeightGoalSettingView_BTN_LBL_SET_WEIGHT_GOAL"));
            view.SetBMITargetViewLabel(this.isBmiInRange(this.currentBmi));
            view.ShowBMIView();
            view.HideBMIInfoView();
            bmiInfoShown = false;
        }
    }
    private void ShowWeightGoalSettingView() {        
        EnableAndDisableSaveReminderButton(true);
        // Chooses the default goal from the BMI: in range gives 2 (maintain), above the upper
        // limit gives 1 (lose), and below the lower limit gives 3 (gain). With limits 18.5 and
        // 24.9, a BMI of 17.0 gives 3.
        int option = 1;
        if(isBmiInRange(currentBmi)) {
            option = 2;
        }else if(currentBmi>bmiUpperLimit) {
            option = 1; // existing BMI is above healthy BMIrange so user should lose weight
        }else{
            option = 3;
        }
        // OnWeightGoalOptionSelected sets goalType and fills the target field before the view is
        // told the goal type.
        OnWeightGoalOptionSelected(option);
        
        actionMode = ACTION_MODE_SET_TRACKING_REMINDER;
        view.SetGoalWeightType(goalType);
        view.SetActionButtonLabel(this.GetString("WeightGoalSettingView_BTN_LBL_SET_TRACKING_REMINDER"));
        view.ShowWeightGoalSettingView();
    }

    private void rebuildHeightDraft() {
        // A fresh height record built from heightInInches and dated today through
        // buildCurrentDateTimeInfo. Callers rebuild it only when the height value actually
        // changed; otherwise the draft stays the clone of the original.
        heightDraft = new HeightDTO();
        heightDraft.ObservationId=20;
        heightDraft.ObservationStatus=1;
        heightDraft.EntrySourceId=1;
        heightDraft.HeightInInches=heightInInches;
        heightDraft.RecordedDate=buildCurrentDateTimeInfo();
    }
    // at most one digit after the decimal point
    private boolean isValidDecimal(String text){
        boolean isValid = false;
        // "72.5" has its dot at index 2 and one decimal, so it passes; "72.55" has two decimals
        // and fails. Only an index above 0 is checked, so a text without a dot or starting with
        // one, such as ".55", counts as valid.
        int index = stringService.IndexOf(text, ".");
        if (index > 0) {
            int decimalLength = stringService.GetStringLength(text) - index - 1;
            if (decimalLength > 1) {
                isValid = false;
            } else {
                isValid=true;
            }
        }else{
            isValid=true;
        }
        return isValid;
    }

    private void UnRegisterForNotifications() {
        // Removes the same eleven ids that RegisterForNotifications added, so the notification
        // center stops calling this presenter once its view is released.
        notificationCenter.UnRegisterNotificationListener(177, this);
        notificationCenter.UnRegisterNotificationListener(179, this);
        notificationCenter.UnRegisterNotificationListener(178, this);
        notificationCenter.UnRegisterNotificationListener(180, this);
        notificationCenter.UnRegisterNotificationListener(181, this);
        notificationCenter.UnRegisterNotificationListener(182, this);
        notificationCenter.UnRegisterNotificationListener(183, this);
        notificationCenter.UnRegisterNotificationListener(184, this);
        notificationCenter.UnRegisterNotificationListener(185, this);
        notificationCenter.UnRegisterNotificationListener(186, this);
        notificationCenter.UnRegisterNotificationListener(187, this);
    }
    private void UpdateWeightGoalEntryRecord(WeightGoalEntryLookUpDTO goalGoalEntryDTO) {
        // Writes the goal record back to local storage; used after a goal is created (reply 181)
        // and after it is stopped.
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightGoalEntryLookUpDAO()
                .Write(goalGoalEntryDTO, null, false);
    }
    private boolean validateHeight() {
        
        boolean isValid=true;
        
        // height unit 10 = feet/inch, 18 = centimeters
        if(AppSupportResource.GetHeightUnitId()==10){
            
            String feetStr="";
            String inchStr="";
            // A picker value of 0 counts as nothing chosen: position 0 of each list is its label,
            // so a chosen height of 0 inches is position 1 and passes.
            if(this.heightFeet>0){
                
                feetStr = this.stringService.GetStringValueOfInt(this.heightFeet);
            }
            if(this.heightInches>0){
                inchStr = this.stringService.GetStringValueOfInt(this.heightInches);
            }
            
            if(this.stringService.IsNullOrEmpty(feetStr) && stringService.IsNullOrEmpty(inchStr)){
                errorMessage = GetString("WeightGoalSettingView_FEET_AND_INCH_ERROR_MSG");
                isValid=false;
            }else if(this.stringService.IsNullOrEmpty(feetStr)){
                errorMessage = GetString("MhiLifeStyleView_FEET_FIELD_VALIDATION");
                isValid=false;
            }else if(this.stringService.IsNullOrEmpty(inchStr)){
                errorMessage = GetString("MhiLifeStyleView_INCH_FIELD_VALIDATION");
                isValid=false;
            }else{
                isValid=true;
            }
            
            
        }else if(AppSupportResource.GetHeightUnitId()==18){
            
            // The centimeter text is read again from the view here, not taken from a field.
            String cmsStr = view.GetHeightInCms();
            
            // accept a comma as decimal separator
            cmsStr = stringService.ReplaceAll(cmsStr,",", ".");
            
            if(this.stringService.IsNullOrEmpty(cmsStr)){
                errorMessage = GetString("MhiLifeStyleView_HEIGHT_RANGE_VALIDATION_CMS");                
                isValid=false;
            }else if(!isValidDecimal(cmsStr)){                
                errorMessage = GetString("WeightGoalSettingView_DECIMAL_VALIDATION_ERROR")+" "+GetString("MhiLifeStyleView_Height");
                isValid=false;   
            }else{

                // For example, "165,5" has become "165.5", which parses to 165.5 and lies within
                // 30 to 302.
                double heightCms = stringService.ParseDouble(cmsStr);
                
                if(heightCms < MIN_HEIGHT_CM || heightCms > MAX_HEIGHT_CM ){
                    errorMessage = GetString("MhiLifeStyleView_HEIGHT_RANGE_VALIDATION_CMS");
                    isValid=false;
                }else{
                    isValid=true;
                }
            }            
        }
        return isValid;
    }
    private boolean validateWeight() {
        
        boolean isvalid = false;
        String weightStr = view.GetWeight();
        
        // accept a comma as decimal separator
        weightStr = stringService.ReplaceAll(weightStr,",", ".");
        
        // An empty entry or a lone dot fails with the range message, whose $LOWER and $UPPER are
        // the pound limits passed through GetWeight for display.
        if (stringService.IsNullOrEmpty(weightStr) || stringService.IsEqual(weightStr, ".")) {
            errorMessage = GetString("WeightGoalSettingView_WEIGHT_RANGE_VALIDATION");
            errorMessage=stringService.ReplaceAll(errorMessage, "$LOWER", AppSupportResource.GetWeight(lowerWeightLimit));
            errorMessage=stringService.ReplaceAll(errorMessage, "$UPPER",AppSupportResource.GetWeight(upperWeightLimit));            
            
            isvalid = false;            
        }else if(!isValidDecimal(weightStr)){
            
            errorMessage = GetString("WeightGoalSettingView_DECIMAL_VALIDATION_ERROR")+" "+GetString("MhiLifeStyleView_Weight");
            isvalid=false;
            
        }else {
            double newWeight = this.stringService.ParseDouble(weightStr);             
             
            // weight unit 19 = kilograms; weights are kept in pounds
            if (AppSupportResource.GetWeightUnitId() == 19) {
                newWeight=Weight.GetConvertedWeightFromKgToLbs(newWeight);
            }
            if(newWeight<this.lowerWeightLimit || newWeight>this.upperWeightLimit){
                
                errorMessage = GetString("WeightGoalSettingView_WEIGHT_RANGE_VALIDATION");
                errorMessage=stringService.ReplaceAll(errorMessage, "$LOWER", AppSupportResource.GetWeight(lowerWeightLimit));
                errorMessage=stringService.ReplaceAll(errorMessage, "$UPPER",AppSupportResource.GetWeight(upperWeightLimit));
                isvalid = false;
                
            }else{
                isvalid = true;
                // Only a valid weight updates currentWeight, and this happens before the height is
                // validated, so a later height failure still keeps the new weight.
                if(this.currentWeight!=newWeight){
                    this.currentWeight=newWeight;
                }
            }            
        }
        return isvalid;
    }
    private boolean validateInputs() {
        boolean isValid=false;
        // The height is checked only when the weight passes, so errorMessage always describes the
        // first failure.
        isValid=validateWeight();
        if(isValid){
            isValid=validateHeight();
        }
        
        return isValid;
    }
    private void updateBmi() {

        // The BMI is computed from pounds and inches and shown with one decimal; ShowBMIView then
        // moves the screen to the goal step.
        this.currentBmi=calculateBmi(currentWeight,heightInInches);
        view.SetBMI(formatDataType.FormatDouble(currentBmi,"0.0",false));
        ShowBMIView();
        
    }
    private void recalculateHeightFromFeetInches(){
        // Runs only when both pickers hold a value. The one is subtracted because heightInches is
        // a picker position: feet 5 and position 11 pass 5 feet and 10 inches to the converter.
        // The draft is rebuilt only if the resulting inches differ.
        if(heightFeet>0 && heightInches>0){
            int inches=heightInches-1;
            
            double height=Weight.GetConvertedHeightFromFeetToInches(heightFeet, inches);
            
            if(height!=heightInInches){
                heightInInches=height;
                rebuildHeightDraft();
            }
        }
    }

    private void disableWeightGainIfAtRisk() {
        // The gain option is disabled for patients AppSupportResource reports as at risk of
        // diabetes or a combination.
        if(AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination()){
            view.DisableWeightGainButton();
        }
    }
    private ELogWeightEntryDTO toWeightEntryDTO(WeightElogEntry entry) {
        // Converts the domain entry into the DTO form used for weightEntryDraft, so it can be
        // compared with originalWeightEntry.
        return WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory()
                .GetWeightDomainToDtoObjectConverter()
                .ConvertToWeightEntryDTO(entry);
    }
    private WeightElogEntry createWeightEntry() {
        // A new entry for the current patient, using the current time zone and observation time.
        long patientId = diabetesQueryEnricher.GetPatient().PatientId;
        return WeightElogEntryService.CreateWeightElogEntryForCurrentTimeZoneAndObservationDateTime(null, patientId, 1);
    }
    private void createWeightGoal() {
        
        WeightGoalEntryLookUpDTO dto = new WeightGoalEntryLookUpDTO();        
        dto.EntryID=mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
        dto.EntrySourceID=1;
        String weightStr = view.GetTargetWeight();
        
        // accept a comma as decimal separator
        weightStr = stringService.ReplaceAll(weightStr,",", ".");
        
        double targetWeight = stringService.ParseDouble(weightStr);
        
        if (AppSupportResource.GetWeightUnitId() == 19) {
            targetWeight = Weight.GetConvertedWeightFromKgToLbs(targetWeight);
        }
        
        if(goalType == 1){
             targetWeight =currentWeight - targetWeight;
        }else if(goalType == 3){
            targetWeight += currentWeight;
        }        
        dto.TargetWeight=targetWeight;        
        dto.Type = goalType;
        
        // The goal starts at the exact current instant, with its offset and Olson id, unlike
        // buildCurrentDateTimeInfo, which uses the start of the day.
        DateTimeInfoDTO startDate = new DateTimeInfoDTO();
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
        startDate.UnixTimeStampInMillis=dateTime.GetTimeInMilliseconds();
        ITimeZoneProvider provider=mMobilePlatformFactory.GetTimeZoneProvider();
        startDate.TimeZoneOffsetInMins=provider.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
        startDate.OlsonId=provider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        
        dto.StartDate=startDate;

        ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        // The reply is 181 on success or 182 on failure; the retry button calls this method again,
        // which reads the field again.
        netRequestQueuer.FireCreateWeightGoalEntryRequest(dto);
    }

    private void saveHeightWeight(){
        // Only drafts that differ from their originals are placed in the request, and unchanged
        // parts stay as the new DTO has them. Both drafts must be non-null here. The reply is 179
        // on success or 180 on failure.
        HeightWeightEntryDTO heightWeightDTO = new HeightWeightEntryDTO();
        
        if (!weightEntryDraft.CompareEntity(originalWeightEntry)) {
            heightWeightDTO.WeightEntryDTO = weightEntryDraft;
        } 
        if (!heightDraft.CompareEntity(originalHeight)) {
            heightWeightDTO.HeightEntryDTO = heightDraft;
        }
        ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        netRequestQueuer.FireSaveHeightWeightRequest(heightWeightDTO);

    }
    private void saveWeightReminder() {
        // The list comes from buildReminderList, which is null when no day is checked. The reply
        // is 183 on success or 184 on failure.
        WeightGoalReminderRequestDTO requestDTO = new WeightGoalReminderRequestDTO();
        requestDTO.WeightGoalReminderList = buildReminderList();
        
        ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        netRequestQueuer.FireUpdateWeightGoalReminderRequest(requestDTO);
    }
    private double calculateBmi(double weightInPounds, double heightInInches) {
        // For example, 180 lb at 70 inches gives 180 / 4900 * 703 = 25.82, which the "0.0" pattern
        // rounds to 25.8.
        return formatDataType.FormatDoubleToDouble(weightInPounds / (heightInInches * heightInInches) * 703.0, "0.0");
    }
    private IDialogAttributes buildServerErrorDialog() {
        // Retry is the first button and Cancel the second; callers only choose the dialog code it
        // is shown with.
        String bodyText = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList bottons = mMobilePlatformFactory.CreateStringList();
        bottons.AddItem(GetString("global_label_RETRY"));
        bottons.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", bodyText, bottons);
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetDialogType(2);
        return dialogAttributes;
    }    
    private DateTimeInfoDTO buildCurrentDateTimeInfo() {
        // The timestamp is the start of today plus the user offset: with an offset of 60 minutes,
        // midnight gets 3,600,000 ms added. The offset is taken for that start-of-day date.
        DateTimeInfoDTO dateTimeInfo = new DateTimeInfoDTO();
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(currentDateTime, null, 0);
        IDateTime date = calendarAdapter.GetDateWithOutTime();
        int offset = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(date);
        String olsonId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        dateTimeInfo.UnixTimeStampInMillis = date.GetTimeInMilliseconds() + (offset * 60000L);
        dateTimeInfo.TimeZoneOffsetInMins = offset;
        dateTimeInfo.OlsonId = olsonId;
        return dateTimeInfo;
    }    
    
    private String formatReminderTime(int reminderMinutes) {
        // Formats the minutes after midnight with the localized form of the "h:mm a" pattern, so
        // 480 is shown as 8:00 in the morning.
        String currentTime = formatDataType.FormatMinutes(reminderMinutes, AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"));
        return currentTime;
    }
    private IWDObjectList buildReminderList() {
        // Turns the checked weekdays into one weekly reminder each, whose start date is the next
        // occurrence of that weekday; days are visited in ascending order, so the list runs from
        // day 1 to day 7.
        if(reminderDaysMap.Count()==0){            
            return null;
        }
        ICalendarAdapter calendarAdapter=mMobilePlatformFactory.CreateCalendarAdapter(null, null, 0);        
        // Today's weekday comes from a calendar created for the current moment, the same way as
        // every adapter below.
        int todaysDay =calendarAdapter.GetDayOfWeek();        
        IIntList reminderDays = reminderDaysMap.GetKeys();
        reminderDays.SortInAscendingOrder();        
        IWDObjectList reminderList = mMobilePlatformFactory.CreateWDObjectList();        
        
        // days up to today start next week, except today if its reminder time is still ahead
        for(int i=1;i<=todaysDay; i++){
            
            if(reminderDays.Contains(i)){
                
                calendarAdapter=mMobilePlatformFactory.CreateCalendarAdapter(null, null, 0);
                
                // Earlier weekdays move to next week: if today is 4, day 2 is 7 - 4 + 2 = 5 days
                // ahead. Today itself stays today only while the current minute of the day is
                // below reminderMinutes; otherwise it also moves 7 days ahead.
                if(i!=todaysDay){
                    calendarAdapter.AddDaysOfMonth(7-todaysDay+i);
                }else{
                    int timeOfTheDay=calendarAdapter.GetMinsOfTheDay();
                    if(timeOfTheDay>=reminderMinutes){
                        calendarAdapter.AddDaysOfMonth(7-todaysDay+i);
                    }
                }
                
                WeightGoalReminderDTO reminderDTO = new WeightGoalReminderDTO();
                IDateTime tempDate = calendarAdapter.GetDateWithOutTime();
                // The stored start date is local midnight plus the offset in ms, which
                // showReminderView subtracts again to recover the weekday.
                long date = tempDate.GetTimeInMilliseconds() +calendarAdapter.GetTimeZoneOffsetInMins()*60000L;
                reminderDTO.StartDate=date;
                // Each entry gets frequency id 2 and the screen's single reminder time.
                reminderDTO.FrequencyId=2;
                reminderDTO.TimeDifferenceInMinutesToShowReminder=this.reminderMinutes;
                reminderList.AddItem(reminderDTO);                
            }
            
        }
        // days after today fall in the current week
        int tempDay = todaysDay+1;
        // week counts the days ahead: if today is 4, day 5 gets 1 day added and day 7 gets 3.
        int week=1;
        for(; tempDay<=7; tempDay++){
            if(reminderDays.Contains(tempDay)){
                
                calendarAdapter=mMobilePlatformFactory.CreateCalendarAdapter(null, null, 0);
                calendarAdapter.AddDaysOfMonth(week);
                
                WeightGoalReminderDTO reminderDTO = new WeightGoalReminderDTO();
                IDateTime tempDate = calendarAdapter.GetDateWithOutTime();
                long date = tempDate.GetTimeInMilliseconds() +calendarAdapter.GetTimeZoneOffsetInMins()*60000L;
                reminderDTO.StartDate=date;
                reminderDTO.FrequencyId=2;
                reminderDTO.TimeDifferenceInMinutesToShowReminder=this.reminderMinutes;
                reminderList.AddItem(reminderDTO);                
            }
            week++;
        }
        
        return reminderList;
    }
    
    private void hideGoalViews() {
        // Hides the active-goal and edit panels so a new goal flow starts without them.
        view.HideActiveWeightGoalView();
        view.HideEditActionView();        
    }
    private boolean isBmiInRange(double bmi) {
        // Both limits are inclusive, so a BMI equal to either limit counts as in range.
        if(bmi>=this.bmiLowerLimit && bmi<=this.bmiUpperLimit){
            return true;
        }else{
            return false;
        }
    }
    private void submitWeightAndHeight() {
        // Validates first; on failure the error popup is shown and nothing else changes. On
        // success it applies the edited weight and height to the drafts and recomputes the BMI.
        boolean isValid = validateInputs();
        
        if(!isValid){
            showValidationErrorDialog();
        }else{
            // The weight entry is rebuilt only when the weight field was edited. If building the
            // Weight throws, the method returns early, leaving weightChanged set and the BMI
            // unchanged.
            if(weightChanged){
                WeightElogEntry entry=createWeightEntry();

                long patientId = diabetesQueryEnricher.GetPatient().PatientId;
                String patientIds=stringService.GetStringValueOfLong(patientId);
                
                try{
                    // currentWeight here is in pounds and was just updated by validateWeight.
                    Weight weight= new Weight(patientId, entry.GetObservationDateTime(), patientIds, 1, entry.GetTimeZoneOffsetInMinutes(), entry.GetTimeZoneId(), 1, currentWeight);
                    weight.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
                    entry.SetWeight(weight);
                    weightEntryDraft=toWeightEntryDTO(entry);                    
                }catch(InvalidDataException exc){
                    return;
                }
                weightChanged=false;
            }
            
            // A typed centimeter height is parsed again and converted to inches, and the feet and
            // inch pickers are used only when no centimeter edit happened; in both cases the draft
            // changes only if the inches differ.
            if(heightCmChanged){
                String heightStr= view.GetHeightInCms();
                
                // accept a comma as decimal separator
                heightStr = stringService.ReplaceAll(heightStr,",", ".");
                
                double height = stringService.ParseDouble(heightStr);
                height = Weight.GetConvertedHeightFromCmsToInches(height);
                if(height!=heightInInches){
                    heightInInches=height;
                    rebuildHeightDraft();
                }
                heightCmChanged=false;
            }else if(heightInputChanged){
                recalculateHeightFromFeetInches();
                heightInputChanged=false;
            }
            updateBmi();
        }        
    }
    private void confirmNewGoal() {
        // Asks for confirmation first; a yes answer stops the active goal and restarts the screen.
        showCreateNewGoalConfirmation();
    }
    private void showGainGoalView() {
        
        view.ShowStartingWeightGoalMessageView(GetString("WeightGoalSettingView_YOUR_TARGET_WEIGHT_GAIN_GOAL_LABEL"));
        view.SetTargetWeight("");        
        view.EnableTargetWeightEntryView();
        view.HideTargetWeightGoalMessageView();
        view.HideWeightGoalInfoView();
    }
    private void showLossGoalView() {
        
        view.ShowStartingWeightGoalMessageView(GetString("WeightGoalSettingView_YOUR_TARGET_WEIGHT_LOSS_GOAL_LABEL"));
        
        // Above the healthy band the field is pre-filled with 5 percent of the current weight, and
        // the message shows the weight that would result: 200 lb gives 10 in the field and 190 in
        // the message.
        if(currentBmi>bmiUpperLimit){
            double targetWeight=currentWeight*0.05;
            view.SetTargetWeight(AppSupportResource.GetWeight(targetWeight));
            
            String bodyText= GetString("WeightGoalSettingView_WEIGHT_GOAL_MESSAGE");
            targetWeight=currentWeight-targetWeight;
            bodyText=stringService.ReplaceAll(bodyText, "$VALUE", AppSupportResource.GetWeight(targetWeight) );
            bodyText=stringService.ReplaceAll(bodyText, "$UOM",AppSupportResource.GetWeightUnit());
            
            view.ShowTargetWeightGoalMessageView(bodyText);
            view.ShowWeightGoalInfoView();        
        }else{
            view.SetTargetWeight("");
            view.HideTargetWeightGoalMessageView();
            view.ShowWeightGoalInfoView();
        }
        view.EnableTargetWeightEntryView();
    }
    private void showMaintainGoalView() {
        // The target field shows the current weight and is disabled, so createWeightGoal sends
        // that weight unchanged.
        String selectorText= GetString("WeightGoalSettingView_YOUR_CURRENT_WEIGHT_LABEL");
        view.ShowStartingWeightGoalMessageView(selectorText);
        view.SetTargetWeight(AppSupportResource.GetWeight(currentWeight));
        view.DisableTargetWeightEntryView();
        view.HideTargetWeightGoalMessageView();
        view.HideWeightGoalInfoView();
    }
    private void logAndSaveReminders() {
        AnalyticsUtil.logAllWTRemindersSave();        
        saveWeightReminder();
    }
    private void applyGoalChange() {
        AnalyticsUtil.logAll_WT_ChangeGoal();        
        // If neither draft differs from its original, the save is skipped and the goal options
        // open at once; otherwise the screen advances when reply 179 arrives.
        if (weightEntryDraft.CompareEntity(originalWeightEntry) && heightDraft.CompareEntity(originalHeight)){
            ShowWeightGoalSettingView();
        }else{
            saveHeightWeight();
        }
    }
    private void submitTargetWeight() {
        // Checks the typed change, then makes sure the resulting weight keeps the BMI inside its
        // limits before a goal is created. A maintain goal skips the BMI checks.
        String addValueStr = view.GetTargetWeight();
        
        // accept a comma as decimal separator
        addValueStr = stringService.ReplaceAll(addValueStr,",", ".");
        
        double addValue = 0.0;
        if(stringService.IsNullOrEmpty(addValueStr) || stringService.IsEqual(addValueStr, ".") || stringService.IsEqual(addValueStr, ",")){
            addValue=0.0;
        }else{
            addValue = stringService.ParseDouble(addValueStr);
        }
        
        boolean isValid=true;
        
        // An empty entry, a lone dot, zero or a negative value are all rejected with the same
        // message, before the decimal check runs.
        if(stringService.IsNullOrEmpty(addValueStr) || addValue<=0){
            errorMessage = GetString("WeightGoalSettingView_TARGET_WEIGHT_VALIDATION_ERROR_MSG");
            isValid=false;
        }else if(!this.isValidDecimal(addValueStr)){            
            errorMessage = GetString("WeightGoalSettingView_DECIMAL_VALIDATION_ERROR")+" "+GetString("MhiLifeStyleView_Weight");
            isValid=false;
        }
        
        if(!isValid){
            showValidationErrorDialog();
        }else{
            
            // From here addValue is in pounds, like currentWeight.
            if (AppSupportResource.GetWeightUnitId() == 19) {
                addValue=Weight.GetConvertedWeightFromKgToLbs(addValue);
            }
            
            boolean isTargetWeightValid=true;
            if(goalType == 1){
                
                double goalWeight = currentWeight-addValue;
                double newBmi=calculateBmi(goalWeight, this.heightInInches);
                
                if(newBmi<this.bmiLowerLimit){
                    isTargetWeightValid=false;
                    // The largest loss allowed keeps the BMI half a point above the lower limit:
                    // at 180 lb, 70 inches and a limit of 18.5, this is 180 - 19 * 4900 / 703 =
                    // 180 - 132.43 = 47.57 lb.
                    double modifiedWeight = currentWeight - (bmiLowerLimit + 0.5) * (heightInInches * heightInInches) / 703;
                    this.showTargetWeightErrorDialog(modifiedWeight);
                }                
            }else if(goalType == 3){
                
                double goalWeight = currentWeight+addValue;
                double newBmi=calculateBmi(goalWeight, this.heightInInches);
                
                if(newBmi>this.bmiMaxLimit){
                    isTargetWeightValid=false;
                    // The largest gain allowed keeps the BMI one point under bmiMaxLimit: with a
                    // limit of 40, 39 * 4900 / 703 = 271.83, minus 180 gives 91.83 lb.
                    double modifiedWeight = ((bmiMaxLimit - 1) * (heightInInches * heightInInches) / 703)-currentWeight;
                    this.showTargetWeightErrorDialog(modifiedWeight);
                }                
            }
            
            if(isTargetWeightValid){
                createWeightGoal();
            }
        }        
    }
    
    
    
    
    
    private void loadDraftRecords(){
        // Deep clones keep the originals untouched for later CompareEntity checks. If a clone
        // throws, that draft keeps its previous value.
        if (originalWeightEntry != null) {
            try {
                this.weightEntryDraft = (ELogWeightEntryDTO) originalWeightEntry.DeepCloneEntity();
            } catch (DomainException exc) {
            }
        }
        if (originalHeight != null) {
            try {
                this.heightDraft = (HeightDTO) originalHeight.DeepCloneEntity();
            } catch (DomainException exc) {
            }
        }
        if (weightEntryDraft != null) {
            // The weight DTO holds pounds, shown through GetWeight in the user's unit.
            this.currentWeight=weightEntryDraft.WeightEntry.Weight;
            view.SetWeight(AppSupportResource.GetWeight(currentWeight));
        }
        if (heightDraft != null) {
            heightInInches=heightDraft.HeightInInches;
            if(AppSupportResource.GetHeightUnit().Count() == 2){
                // For example, 65.2 inches gives 5 feet and 5.2 inches, which rounds to 5 and is
                // stored as picker position 6.
                heightFeet=(int)heightInInches/12;
                double inch = heightInInches%12;
                int inches = (int) formatDataType.RoundOffToNearestLong(inch);
                // A rounded 12 carries to the feet: 71.6 inches gives 6 feet and 0.
                if(inches==12){
                    heightFeet++;
                    inches=0;
                }
                heightInches=inches+1;
                view.SetHeightInFeet(heightFeet);
                view.SetHeightInInch(heightInches);
            }else{
                double cms = Weight.GetConvertedHeightFromInchesToCms(heightInInches);
                view.SetHeightInCms(formatDataType.FormatDouble(cms,"0.0",false));
            }
            
        }
        // The BMI is shown only when both records exist, because it needs weight and height
        // together.
        if (weightEntryDraft != null && heightDraft != null) {
            updateBmi();
        }
        
    }
    private void loadBmiLimits() {
        // The patient's BMI limits as served; they are read again each time the screen is
        // initialized.
        BMIValidationRange bmiRange = weightQueryEnricher.GetBMIValidationRange(diabetesQueryEnricher.GetPatient().PatientId);
        bmiUpperLimit=bmiRange.GetBMIUpperLimit();
        bmiLowerLimit=bmiRange.GetBMILowerLimit();
        bmiMaxLimit=bmiRange.GetBMIMaxLimit();
    }
    private void loadUnitLists() {
        // Position 0 of each list is a label. Feet 1 to 9 sit at positions 1 to 9, while inches 0
        // to 11 sit at positions 1 to 12, which is where the plus and minus one on heightInches
        // comes from.
        IStringList feetList = mMobilePlatformFactory.CreateStringList();
        IStringList inchList = mMobilePlatformFactory.CreateStringList();
        
        feetList.AddItem(GetString("MhiLifeStyleView_LBL_FEET"));
        inchList.AddItem(GetString("MhiLifeStyleView_LBL_INCH"));
        
        for(int i=1; i<10;i++){
            String value= stringService.GetStringValueOfInt(i);
            feetList.AddItem(value);
        }
        
        for(int i=0; i<12;i++){
            String value= stringService.GetStringValueOfInt(i);
            inchList.AddItem(value);
        }
        view.SetFeetList(feetList);
        view.SetInchList(inchList);
    }
    
    /**
     * Forwards to the view; each step that shows a panel turns the button on again, and the
     * reminder view ties it to having at least one day checked.
     */
    public void EnableAndDisableSaveReminderButton(boolean b) {
        view.EnableDisableSaveReminder(b);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnActionButtonClick() {
        
        // The flow runs calculate BMI, then set goal, then submit target, then save reminders; the
        // edit view instead asks to create a new goal. An actionMode matching no case does
        // nothing.
        switch(actionMode){
            case ACTION_MODE_CALCULATE_BMI:
                submitWeightAndHeight();
                break;
                
            case ACTION_MODE_SET_WEIGHT_GOAL:
                applyGoalChange();
                break;
                
            case ACTION_MODE_SET_TRACKING_REMINDER:
                submitTargetWeight();
                break;
                
            case ACTION_MODE_SAVE_REMINDER:
                logAndSaveReminders();
                break;
                
            case ACTION_MODE_CREATE_NEW_GOAL:
                confirmNewGoal();
                break;
                
        }
        
    }

    public void OnCancelButtonClick() {
        // Logs the cancel for analytics, then leaves the screen without saving anything pending.
        AnalyticsUtil.logAllWTRemindersCancel();
        view.NavigateToPreviousView();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        // Every collaborator is fetched here and released again in OnDestroy.
        diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        weightQueryEnricher = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightQueryEnricher();
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        stringService = mMobilePlatformFactory.CreateStringService();
        formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        reminderDaysMap=mMobilePlatformFactory.CreateIntIntDictionary();
        
        // The active goal is read once; hasActiveGoal then decides in OnViewLoaded whether the
        // edit view or the new goal flow opens.
        this.activeGoal=weightQueryEnricher.GetActiveWeightGoal(diabetesQueryEnricher.GetPatient().PatientId);
        this.hasActiveGoal=this.activeGoal!=null;

        RegisterForNotifications();
        
    }

    public void OnCreateGoalWeightFailureDialogRetryButtonClick() {
        // Sends the create request again, which reads the target field again.
        createWeightGoal();
    }

    public void OnCreateGoalWeightSuccessDialogOKButtonClick() {
        this.showReminderView();
    }

    public void OnCreateNewGoalWeightConfirmationDialogYesButtonClick() {
        // Stops the active goal, then starts the new goal flow from the BMI step, which fetches
        // height and weight again.
        stopWeightGoal();
        initializeScreen();
    }

    public void OnDateTimePickerSetButtonClick(IDateTime date) {
        
        ICalendarAdapter calendar=mMobilePlatformFactory.CreateCalendarAdapter(date, null, 0);
        // Keeps only the minutes after midnight of the picked time, so 18:30 becomes 1110.
        reminderMinutes=calendar.GetMinsOfTheDay();
        
        if(stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")&& mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours()){
            view.SetReminderTime(formatReminderTime(reminderMinutes)+" Uhr");
        }else{
            view.SetReminderTime(formatReminderTime(reminderMinutes));
        }
        
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
        // Unregisters after the base class is destroyed, then drops every reference so the view
        // and services are released.
        UnRegisterForNotifications();
        view=null;
        diabetesQueryEnricher=null;
        weightQueryEnricher=null;
        netRequestQueuer=null;
        stringService=null;
        formatDataType=null;
        notificationCenter=null;
        originalWeightEntry=null;
        weightEntryDraft=null;
        originalHeight=null;
        heightDraft=null;
        reminderDaysMap=null;
        reminderList=null;
        errorMessage=null;
        activeGoal=null;
    }

    public void OnFailureDialogCancelButtonClick() {
        view.NavigateToPreviousView();
    }

    public void OnHeightInCmsItemEditStart() {
        // The first centimeter edit sends the screen back to the BMI info step, so the BMI has to
        // be calculated again before a goal is set.
        if (!heightCmChanged) {
            ShowBMIInfoView();
            heightCmChanged = true;
        }
    }

    public void OnHeightInFeetItemSelected(int feet) {
        // Stores the value and echoes it to the view; only the first feet or inch change switches
        // back to the BMI info step.
        this.heightFeet=feet;
        view.SetHeightInFeet(feet);
        if (!heightInputChanged) {
            ShowBMIInfoView();                
            heightInputChanged = true;              
        }
    }

    public void OnHeightInInchesItemSelected(int inch) {
        this.heightInches=inch;
        view.SetHeightInInch(inch);
        if (!heightInputChanged) {
            ShowBMIInfoView();                
            heightInputChanged = true;              
        }
    }

    public void OnNoNetworkDialogOKButtonClick() {
        view.NavigateToPreviousView();
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject obj) {
        // Every reply hides the loading view first, whatever its id.
        HideLoadingView();
        switch(notificationId){
            case 177:
                HeightWeightEntryDTO heightWeightDTO = (HeightWeightEntryDTO)obj;
                // save original copy of records
                originalWeightEntry = heightWeightDTO.WeightEntryDTO;
                originalHeight = heightWeightDTO.HeightEntryDTO;

                loadDraftRecords();
                break;
                
            case 178:
                showReadHeightWeightFailureDialog();
                break;
            case 179:
                // After height and weight are saved, the goal options open and a weight log sync
                // is queued.
                ShowWeightGoalSettingView();
                netRequestQueuer.QueueWeightElogSyncRequest();
                break;
            case 180:
                showSaveHeightWeightFailureDialog();
                break;
            case 181:
                // Order: the reminder view opens, the returned goal record is stored locally, and
                // notification 136 is posted with the strings "24" and "16".
                this.showReminderView();
                WeightGoalEntryLookUpDTO weightGoal = (WeightGoalEntryLookUpDTO)obj;
                UpdateWeightGoalEntryRecord(weightGoal);
                
                IStringList strList = mMobilePlatformFactory.CreateStringList();
                IStringService stringService = mMobilePlatformFactory.CreateStringService();
                strList.AddItem(stringService.GetStringValueOfInt(24));
                strList.AddItem(stringService.GetStringValueOfInt(16));
                notificationCenter.PostNotification(136, strList);
                
                break;
            case 182:
                showCreateGoalFailureDialog();
                break;
            case 183:
                // Shows the saved message and queues a sync of updates.
                this.showReminderSuccessDialog();
                netRequestQueuer.QueueSyncUpdatesRequest();
                break;
                
            case 184:
                showSaveReminderFailureDialog();
                break;
                
            case 185:
                WeightGoalReminderRequestDTO reminderRequestDTO=(WeightGoalReminderRequestDTO)obj;
                // The list has to be stored before showReminderView reads it to check the days.
                reminderList=reminderRequestDTO.WeightGoalReminderList;
                this.showReminderView();
                break;
            case 186:
                showReadReminderFailureDialog();
                break;                
            case 187:
                this.showNoNetworkDialog();
                break;
        }
        
    }

    public void OnReadHeightWeightFailureDialogRetryButtonClick() {
        FireReadHeightWeightRequest();
    }

    public void OnReadWeightReminderFailureDialogRetryButtonClick() {
        FireReadWeightGoalReminderRequest();
    }

    public void OnReminderViewEditTimeClick() {
        // Opens the picker on today's date with the current reminder minutes set, using mode 2 and
        // the remaining arguments as passed.
        RemoteLogger.i(TAG,"User clicked for set edit reminder");
        ICalendarAdapter calendarAdapter=mMobilePlatformFactory.CreateCalendarAdapter(null, null, 0);
        calendarAdapter.SetMinutes(reminderMinutes);
        view.ShowDateTimePicker(2, calendarAdapter.GetDateTime(), null, 0, 0L, 0L);
    }

    public void OnReminderViewSkipButtonClick() {
        AnalyticsUtil.logAllWTRemindersSkip();
        view.NavigateToPreviousView(); 
    }

    public void OnRemoveGoalWeightConfirmationDialogYesButtonClick() {
        // Stops the goal, logs the removal for analytics and leaves the screen.
        stopWeightGoal();
        AnalyticsUtil.logLogbookRemoveWeightGoal();        
        view.NavigateToPreviousView();
        
    }

    public void OnSaveHeightWeightFailureDialogRetryButtonClick() {
        saveHeightWeight();
        
    }

    public void OnSaveWeightReminderFailureDialogRetryButtonClick() {
        saveWeightReminder();
        
    }

    public void OnSaveWeightReminderSuccessDialogOKButtonClick() {
        // Leaves the screen, then posts notification 223 with the string "21".
        RemoteLogger.i(TAG, "User clicked on ok button after saved success dialog");
        view.NavigateToPreviousView();
        IStringList strList = mMobilePlatformFactory.CreateStringList();
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        strList.AddItem(stringService.GetStringValueOfInt(21));
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(223, strList);
    }

    public void OnStopGoalWeightButtonClick() {
        RemoteLogger.i(TAG, "User clicked for remove weight goal");
        showRemoveGoalConfirmation();
    }

    public void OnTargetWeightEntryEditComplete(String newTargetWeight) {
        
        // accept a comma as decimal separator
        newTargetWeight = stringService.ReplaceAll(newTargetWeight,",", ".");
        
        double addValueSum = 0.0;
        
        if(stringService.IsNullOrEmpty(newTargetWeight) || stringService.IsEqual(newTargetWeight, ".") || stringService.IsEqual(newTargetWeight, ",")){
            addValueSum=0.0;
        }else{
            addValueSum = this.stringService.ParseDouble(newTargetWeight);
        }
        
        if (AppSupportResource.GetWeightUnitId() == 19) {
            addValueSum=Weight.GetConvertedWeightFromKgToLbs(addValueSum);
        }
        
        String bodyText= GetString("WeightGoalSettingView_WEIGHT_GOAL_MESSAGE");
        
        if(goalType == 1){
            
            double targetWeight=currentWeight-addValueSum;            
            bodyText=stringService.ReplaceAll(bodyText, "$VALUE", AppSupportResource.GetWeight(targetWeight) );
            
        }else if(goalType == 3){
            
            double targetWeight=currentWeight+addValueSum;            
            bodyText=stringService.ReplaceAll(bodyText, "$VALUE", AppSupportResource.GetWeight(targetWeight) );
            
        }    
        
        bodyText=stringService.ReplaceAll(bodyText, "$UOM",AppSupportResource.GetWeightUnit());
        view.ShowTargetWeightGoalMessageView(bodyText);
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // Goal mode opens either the edit view for an active goal or the new goal flow;
        // tracking-reminder mode first reads the saved reminders, and reply 185 opens the reminder
        // view.
        if(this.launchMode==LAUNCH_MODE_GOAL_WEIGHT){
            if(hasActiveGoal){
                showEditGoalView();
            }else{
                initializeScreen();
            }
        }else if(this.launchMode==LAUNCH_MODE_TRACKING_REMINDER){
            FireReadWeightGoalReminderRequest();
        }
    }

    private void FireReadWeightGoalReminderRequest() {
        // The reply is 185 with the reminder list, or 186 on failure.
        ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        netRequestQueuer.FireReadWeightGoalReminderRequest();
    }

    public void OnWeekDayOptionCheck(int day, boolean isChecked) {
        // Unchecking removes the day and checking adds it, then the save button follows whether
        // any day remains.
        if(!isChecked){
            reminderDaysMap.RemoveItem(day);
        }else{
            reminderDaysMap.AddItem(day, day);
        }
        if(reminderDaysMap.GetKeys().Count()>0){
            EnableAndDisableSaveReminderButton(true);
        }else{
            EnableAndDisableSaveReminderButton(false);
        }
    }

    public void OnWeightGoalInfoViewClick() {
        showWeightGoalInfoDialog();
        
    }

    public void OnWeightGoalOptionSelected(int option) {
        // The option is stored even when no case matches, in which case the view is left as it
        // was.
        this.goalType = option;
        switch(goalType){
            case 3:
                showGainGoalView();
                break;
                
            case 1:
                showLossGoalView();
                break;
                
            case 2:
                showMaintainGoalView();
                break;
            default:
                break;
                
        }
    }

    public void OnWeightItemEditStart() {
        // Only the first weight edit sends the screen back to the BMI info step and marks the
        // weight for submitWeightAndHeight.
        if (!weightChanged) {
            ShowBMIInfoView();
            weightChanged = true;
        }
    }


}
