/*
 * Drives a body composition entry screen: waist circumference (entry type 15), pants fit rating
 * (16), or body fat or muscle mass percent picked from a chooser (14). The view reports edits,
 * slider moves, date picks and button taps to the public On methods, which validate input, switch
 * the save button on or off and update labels. Saving shows a progress view and queues either a
 * pants fit save request or a health info save request. Notification events then refresh goal
 * progress or hide the progress view and leave the screen.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalMyProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PantsFitSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.views.IBodyCompositionEntryView;

public class BodyCompositionEntryController extends Presenter implements INotificationListener {

    public static final String TAG = "BodyCompositionEntryController";
    private static final double TWO = 2;
    /**
     * Picks the flow. Only 14, 15 and 16 get branches; any other value falls through each switch
     * and if-chain with no effect.
     */
    private final int entryType;

    /**
     * Read only by the pants fit save, and only when it is nonzero and the user has not picked a
     * date.
     */
    private final long initialDateMillis;
    private IBodyCompositionEntryView view;
    private INotificationCenter notificationCenter;
    private IMobilePlatformFactory platformFactory;
    private IDateTime currentDateTime;
    /**
     * Starts as the very same object as currentDateTime. saveEntry compares the two by reference
     * to tell whether the user picked a date.
     */
    private IDateTime selectedDateTime;
    /**
     * True while the percent entry view, reached from the chooser, is shown; the back button reads
     * it.
     */
    private boolean isShowingMeasureEntry;
    private boolean isBodyFatMode;
    private int pantsFitSliderValue;
    private boolean hasNumericEntry;
    private IStringService stringService;
    private boolean isValueInRange;
    private String validationError;

    /**
     * The constructor calls OnCreate itself, after view and entryType are stored, so the
     * controller is usable as soon as it is built.
     */
    public BodyCompositionEntryController(IBodyCompositionEntryView view, int entryType, long initialDateMillis) {
        super(view);
        this.view = view;
        this.initialDateMillis = initialDateMillis;
        this.entryType = entryType;
        OnCreate();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        stringService = platformFactory.CreateStringService();
        notificationCenter = platformFactory.GetNotificationCenter();
        currentDateTime = platformFactory.CreateDateTime();
        selectedDateTime = currentDateTime;
        registerNotifications();
    }

    /**
     * Must remove the same five ids that registerNotifications adds, or the center keeps a
     * reference to this controller after OnDestroy.
     */
    private void UnRegisterNotifications() {
        notificationCenter.UnRegisterNotificationListener(106, this);
        notificationCenter.UnRegisterNotificationListener(10, this);
        notificationCenter.UnRegisterNotificationListener(114, this);
        notificationCenter.UnRegisterNotificationListener(555, this);
        notificationCenter.UnRegisterNotificationListener(552, this);
    }

    private void registerNotifications() {
        notificationCenter.RegisterNotificationListener(106, this);
        notificationCenter.RegisterNotificationListener(10, this);
        notificationCenter.RegisterNotificationListener(114, this);
        notificationCenter.RegisterNotificationListener(555, this);
        notificationCenter.RegisterNotificationListener(552, this);
    }

    /**
     * Stamps the DTO with local midnight of the given day, shifted by the user's zone offset, plus
     * that offset and the zone id. A null date means the current day. With an offset of 330
     * minutes, 330 × 60 × 1000 = 19,800,000 ms is added to midnight.
     */
    private void SetRecordedData(BodyCompositionDTO dto, IDateTime dateTimeInput)
    {
        IDateTime localDateTime = dateTimeInput;

        if (localDateTime == null) {
            localDateTime = platformFactory.CreateDateTime();
        }
        DateTimeInfoDTO recordedDateTime = new DateTimeInfoDTO();
        IDateTime midNightDateTimeLocalTimeZone = platformFactory.CreateCalendarAdapter(localDateTime, null, 0).GetDateWithOutTime();
        // The offset is taken at midnight of that day, not at the current moment.
        int timeZoneOffsetInMinutes = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(midNightDateTimeLocalTimeZone);
        String olsonId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

        long recordedDateTimeInMillis = midNightDateTimeLocalTimeZone.GetTimeInMilliseconds();
        recordedDateTimeInMillis = recordedDateTimeInMillis + (timeZoneOffsetInMinutes * 60 * 1000L);
        recordedDateTime.UnixTimeStampInMillis = recordedDateTimeInMillis;
        recordedDateTime.TimeZoneOffsetInMins = timeZoneOffsetInMinutes;
        recordedDateTime.OlsonId = olsonId;
        dto.RecordedDate = recordedDateTime;
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
        UnRegisterNotifications();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        isShowingMeasureEntry = false;
        setupEntryView();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnNotificationEvent(int notificationEventId, IWDObject arg) {
        switch (notificationEventId) {
            case 114:
            case 555:
                requestBodyCompositionProgress(entryType);
                break;
            case 552:
                view.HideProgressView();
                view.NavigateToPreviousView();
                break;
        }
    }

    private void requestBodyCompositionProgress(int goalType) {
        BodyCompositionGoalMyProgressRequestDTO requestDto = new BodyCompositionGoalMyProgressRequestDTO();
        requestDto.GoalType = goalType;
        IDiabetesNetRequestQueuer ndRequestQueuer =
                (IDiabetesNetRequestQueuer) platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        ndRequestQueuer.FireBodyCompositionMyProgressReadRequest(requestDto);
    }

    /**
     * Switches into body fat entry. It resets the date to today and disables save until a valid
     * number is entered.
     */
    public void OnBodyFatItemClick() {
        isShowingMeasureEntry = true;
        AnalyticsUtil.logGoalAddCheckClick("Goal_BFP_Add", "GOAL_SELECT_BODY_MEASURE");
        isBodyFatMode = true;
        String label = GetString("body_fat_percentage") + " " +
                GetString("global_left_parenthesis") + "%" + GetString("global_right_parenthesis");
        view.SetBodyCompositionEntryLabel(label);
        view.SetNavigationBarTitle(GetString("body_fat_percentage"));
        selectedDateTime = currentDateTime;
        view.SetSelectedDate(getCurretDateLabel());
        view.DisableSaveButton();
        view.ShowCompositionEntryView();
    }

    /**
     * Runs when editing ends. Blank or non-numeric text clears hasNumericEntry;
     * updateSaveButtonState then does the range check.
     */
    public void OnEntryViewEditComplete() {

        String enterdValue = view.GetUserEnteredValue();

        if (stringService.IsNullOrEmpty(enterdValue) || !stringService.IsNumber(enterdValue)) {
            hasNumericEntry = false;
        } else {
            hasNumericEntry = true;
        }
        updateSaveButtonState();
    }

    /**
     * Same as OnBodyFatItemClick but for muscle mass; isBodyFatMode = false picks the muscle
     * observation id in saveEntry.
     */
    public void OnMuscleItemClick() {
        isShowingMeasureEntry = true;
        AnalyticsUtil.logGoalAddCheckClick("Goal_MMP_Add", "GOAL_SELECT_BODY_MEASURE");
        isBodyFatMode = false;
        String label = GetString("body_muscle_percentage") + " " +
                GetString("global_left_parenthesis") + "%" + GetString("global_right_parenthesis");
        view.SetBodyCompositionEntryLabel(label);
        view.SetNavigationBarTitle(GetString("body_muscle_percentage"));
        selectedDateTime = currentDateTime;
        view.SetSelectedDate(getCurretDateLabel());
        view.DisableSaveButton();
        view.ShowCompositionEntryView();
    }

    /**
     * Back from the percent entry view returns to the fat/muscle chooser and hides save. From any
     * other state it leaves the screen. Analytics is logged only for types 15 and 16.
     */
    public void OnBacklButtonClick() {

        logBackButtonClick();

        if (isShowingMeasureEntry) {

            view.ShowBodyFatMuscleView();
            view.HideSaveButton();
            view.SetNavigationBarTitle(GetString("body_fat_and_msucle_mass_title"));
        } else {
            view.NavigateToPreviousView();
        }
        isShowingMeasureEntry = false;

    }

    private boolean isAtMostOneDecimalPlace(String entryValue) {
        int indexOfDecimalPoint = stringService.IndexOf(entryValue, ".");

        // Returns false when a "." is the last character or is followed by more than one digit. For
        // "12." the point is at 2 and the last index is 2, so no digits follow. "12.3", ".5" and
        // "12" all pass.
        if (indexOfDecimalPoint >= 0) {

            //if the decimal point is at the end of the line
            //then no decimal points entered at all, just the "."
            //not yet valid
            int lastCharacterPosition = stringService.GetStringLength(entryValue) - 1;
            // For "12.34" the point is at 2 and the last index is 4, so there are 2 digits and the
            // check fails.
            int numDecimalDigits = lastCharacterPosition - indexOfDecimalPoint;
            if (numDecimalDigits == 0 || numDecimalDigits > 1) {
                return false;
            }

        }
        return true;
    }

    /**
     * Valid means numeric, at most one decimal digit, and between 1 and 99.9 inclusive. "0.5" and
     * "100" fail, while "1" and "99.9" pass. When it fails it stores a message, for inches with
     * type 15 and for percent otherwise.
     */
    private boolean isEntryValid() {

        String entryValue = view.GetUserEnteredValue();

        boolean isValid = false;

        if (stringService.IsNumber(entryValue)) {

            if (isAtMostOneDecimalPlace(entryValue)) {
                double doubleValue = stringService.ParseDouble(entryValue);
                if (doubleValue >= 1 && doubleValue <= 99.9) {
                    isValid = true;
                }
            }

        }

        if (!isValid) {
            if (entryType == 15) {
                validationError = GetString("MhiLifeStyleView_BODY_COMPOSITION_INCHES_VALIDATION");
            } else {
                validationError = GetString("MhiLifeStyleView_BODY_COMPOSITION_PERCENTAGE_VALIDATION");
            }
        }

        return isValid;
    }

    private void logSaveButtonClick() {
        if (entryType == 16) {
            AnalyticsUtil.logGoalEntryScreenNavigationBarActionButtonClick("Goal_Pants_Save");

        } else if (entryType == 15) {
            AnalyticsUtil.logGoalEntryScreenNavigationBarActionButtonClick("Goal_WC_Save");

        }
    }

    private void logBackButtonClick() {
        if (entryType == 16) {
            AnalyticsUtil.logGoalEntryScreenNavigationBarActionButtonClick("Goal_Pants_Back");

        } else if (entryType == 15) {
            AnalyticsUtil.logGoalEntryScreenNavigationBarActionButtonClick("Goal_WC_Back");

        }
    }

    /**
     * Opens the picker on the current selection, bounded from the patient's birth date to now.
     */
    public void OnDateEditClick() {
        if (selectedDateTime == null) {
            selectedDateTime = platformFactory.CreateDateTime();
        }
        view.ShowDateTimePicker(1, selectedDateTime, null,
                0, LoadDateTimeLowerBoundInMillies(),
                LoadMaxAllowedDateTimeForPicker());
    }

    /**
     * Turns the stored birth date into this zone by subtracting the offset at that instant. An
     * offset of 60 minutes takes 3,600,000 ms off.
     */
    private long LoadDateTimeLowerBoundInMillies() {
        PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().GetPatient();
        IDateTime patientDateOfBirth = platformFactory.CreateDateTime(patient.DateOfBirth);
        int dayDiffInMinutes = platformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(patientDateOfBirth);
        long timeInMillisOfPatientDateOfBirthInCurrentTimeZone = patient.DateOfBirth - (dayDiffInMinutes * 60 * 1000L);
        return timeInMillisOfPatientDateOfBirthInCurrentTimeZone;
    }

    private long LoadMaxAllowedDateTimeForPicker() {
        IDateTime currentLocalDateTime = platformFactory.CreateDateTime();
        return currentLocalDateTime.GetTimeInMilliseconds();
    }

    /**
     * The picker's date is a new object, so saveEntry will treat it as picked.
     */
    public void OnDateTimeSetButtonClick(IDateTime date) {
        selectedDateTime = date;
        view.SetSelectedDate(platformFactory.CreateFormatDataType().FormatDateTime(date,
                GetString("DATE_MMM_D_YYYY"), null, 0));
    }

    /**
     * Formats currentDateTime, which is fixed at OnCreate, not the time of the call.
     */
    public String getCurretDateLabel() {
        return platformFactory.CreateFormatDataType().FormatDateTime(currentDateTime,
                GetString("DATE_MMM_D_YYYY"), null, 0);
    }

    /**
     * The message is shown only when hasNumericEntry is true. In that case isEntryValid has just
     * run in the condition above and refreshed validationError, so the text matches the current
     * entry.
     */
    private void updateSaveButtonState() {

        if (hasNumericEntry && isEntryValid()) {
            view.EnableSaveButton();
        } else {
            view.DisableSaveButton();
            if (hasNumericEntry && !isValueInRange) {
                view.ShowEntryErrorMessage(validationError);
            }
        }
    }

    /**
     * Type 15 shows the inches entry and type 16 the pants fit slider. Other types only set the
     * date and disable save here and rely on the fat/muscle item clicks.
     */
    private void setupEntryView() {

        switch (entryType) {
            case 15:
                view.ShowCompositionEntryView();
                view.SetBodyCompositionEntryLabel(GetString("waist_Circumference_label") +
                        " " + GetString("global_left_parenthesis") + GetString("MY_PROGRESS_INCHES")
                        + GetString("global_right_parenthesis"));
                view.SetNavigationBarTitle(GetString("waist_Circumference_label"));
                break;
            case 16:
                view.ShowPantsFitView(GetPantsFitSliderNumberList(), GetPantsFitSliderDescList());
                view.SetNavigationBarTitle(GetString("fit_rating_title"));
                break;
        }
        view.SetSelectedDate(getCurretDateLabel());
        view.DisableSaveButton();
    }

    /**
     * Values 0 to 5, one for each entry in GetPantsFitSliderDescList.
     */
    public IIntList GetPantsFitSliderNumberList() {
        IIntList wdList = platformFactory.CreateIntList();
        for (int i = 0; i < 6; i++) {
            wdList.AddItem(i);
        }
        return wdList;
    }

    /**
     * Index 0 has an empty description, matching slider value 0, which OnSliderSelected treats as
     * no choice.
     */
    public IStringList GetPantsFitSliderDescList() {
        IStringList wdList = platformFactory.CreateStringList();
        wdList.AddItem("");
        wdList.AddItem(GetString("pant_fit_scale_description_for_one"));
        wdList.AddItem(GetString("pant_fit_scale_description_for_two"));
        wdList.AddItem(GetString("pant_fit_scale_description_for_three"));
        wdList.AddItem(GetString("pant_fit_scale_description_for_four"));
        wdList.AddItem(GetString("pant_fit_scale_description_for_five"));
        return wdList;
    }

    public void OnSaveButtonClick() {
        logSaveButtonClick();
        saveEntry();
    }


    /**
     * Zero disables save but keeps the last positive value in pantsFitSliderValue. That value is
     * still never sent, because save stays disabled.
     */
    public void OnSliderSelected(int sliderValue) {
        if (sliderValue > 0) {
            pantsFitSliderValue = sliderValue;
            view.EnableSaveButton();
        } else {
            view.DisableSaveButton();
        }
    }

    /**
     * Shows a progress view and then queues the request. The screen closes only when event 552
     * arrives in OnNotificationEvent.
     */
    private void saveEntry() {
        String progressText = GetString("HealthInfo_SAVE_WAIT_LBL");
        view.ShowProgressView(progressText);

        // From here on, platformFactory means this local. The field is written as
        // this.platformFactory.
        IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IDiabetesNetRequestQueuer ndRequestQueuer =
                (IDiabetesNetRequestQueuer) platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();

        if (entryType == 16) {
            String entrySliderValue = stringService.GetStringValueOfInt(pantsFitSliderValue);
            PantsFitSaveRequestDTO requestDTO = new PantsFitSaveRequestDTO();
            PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
            // A reference check: it is true only after OnDateTimeSetButtonClick replaced the
            // object that OnCreate or the item clicks set.
            boolean isDatePicked = selectedDateTime != null && selectedDateTime != currentDateTime;
            // Uses the picked date, or a fresh current time when none was picked, read through a
            // calendar adapter set to "UTC".
            long selectedDateTimeEpochMillis = PlatformFactoryLocator.GetPlatformFactory()
                    .CreateCalendarAdapter(isDatePicked ? selectedDateTime : this.platformFactory.CreateDateTime(), "UTC", 0)
                    .GetDateTime().GetTimeInMilliseconds();

            // A picked date wins. Otherwise a nonzero initialDateMillis wins over the current UTC time.
            if (initialDateMillis == 0 || isDatePicked) {
                requestDTO.RecordedDate = selectedDateTimeEpochMillis;
            } else {
                requestDTO.RecordedDate = initialDateMillis;
            }
            requestDTO.PantsFitLength = entrySliderValue;
            ndRequestQueuer.FireSavePantsFitDetailsRequest(requestDTO);
        } else {
            HealthInfoSaveRequestDTO healthInfoSaveRequestDTO = new HealthInfoSaveRequestDTO();
            BodyCompositionDTO dto = new BodyCompositionDTO();
            // If entryType is neither 15 nor 14, ObservationId and UomId keep their defaults.
            healthInfoSaveRequestDTO.MHIType = 4;

            BodyCompositionHistoryDTO bodyCompositionHistoryDTO = new BodyCompositionHistoryDTO();
            // Waist circumference in inches; body fat or muscle mass, as chosen, in percent.
            if (entryType == 15) {
                bodyCompositionHistoryDTO.ObservationId = 75;
                dto.UomId = 10;
            } else if (entryType == 14) {
                bodyCompositionHistoryDTO.ObservationId = isBodyFatMode
                        ? BodyCompositionHistoryDTO.BODY_COMPOSITION_FAT_PERCENTAGE_OBSERVATION_ID
                        : BodyCompositionHistoryDTO.BODY_COMPOSITION_MUSCLE_MASS_PERCENTAGE_OBSERVATION_ID;
                dto.UomId = BodyCompositionHistoryDTO.BODY_COMPOSITION_FAT_PERCENTAGE_UOM_ID;
            }
            // The raw text is sent as entered; isEntryValid has already checked it before save
            // could be enabled.
            dto.Value = view.GetUserEnteredValue();
            dto.EntrySourceID = 1;
            dto.ObervationStatus = 1;
            // Set date for lastly updated datetime.
            SetRecordedData(dto, selectedDateTime);

            bodyCompositionHistoryDTO.BodyCompositionList = platformFactory.CreateWDObjectList();
            bodyCompositionHistoryDTO.BodyCompositionList.AddItem(dto);
            healthInfoSaveRequestDTO.BodyCompositionHistoryDTO = bodyCompositionHistoryDTO;
            ndRequestQueuer.FireCreateHealthInfoRequest(healthInfoSaveRequestDTO);
            // After the health info request, a weight e-log sync is also queued.
            ndRequestQueuer.QueueWeightElogSyncRequest();
        }
    }
}
