/*
 * Drives a screen that records one weight, height or body composition value, picked by entryType:
 * 3 is weight, 4 is height, and anything else is body composition. The constructor runs OnCreate,
 * which gets the platform services and registers for notifications. OnViewLoaded then calls
 * setupView, which sets up the view and, for weight or height, takes a snapshot from the lifestyle
 * controller. Edit callbacks set flags and picker indexes, and validateAndUpdateSaveButton uses
 * them to switch the save button. The validators write their message into the shared errorMessage
 * field. Saving queues a HealthInfoSaveRequestDTO, and notification 114 then logs analytics and
 * navigates back.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.weight.elog.Weight;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightDTO;
import com.selritra.mobile.diabetes.views.IMhiWeightAndHeightEntryView;

public class MhiWeightAndHeightEntryController extends Presenter implements INotificationListener {
    /**
     * isWeightValid checks these two bounds, inclusive, only when the weight unit id is 13. The kg
     * pair below applies only when the id is 19.
     */
    private static final double MIN_WEIGHT_LBS = 80.0;                    // Minimum weight allowed pounds (lbs)
    private static final double MAX_WEIGHT_LBS = 999.0;                   // Maximum weight allowed pounds (lbs)
    private static final double MIN_WEIGHT_KG  = 0.5;                     // Minimum weight allowed kilograms (kg)
    private static final double MAX_WEIGHT_KG  = 453.0;                   // Maximum weight allowed kilograms (kg)
    /**
     * These bounds are checked in isHeightValid, inclusive, only when the height unit id is 18,
     * against the typed value before any conversion.
     */
    private static final double MIN_HEIGHT_CM  = 30.0;                    // Minimum height allowed centimeters (cm)
    private static final double MAX_HEIGHT_CM  = 302.0;                   // Maximum height allowed centimeters (cm)
    /**
     * Compared with the count of characters after the first '.', so a value like "150.25" passes
     * and "150.255" fails.
     */
    private static final double MAX_DECIMAL_PLACES = 2.0;
    /**
     * Written into the editable DTO when the typed text is not a number, so the comparison in
     * isEntryUnchanged sees a change.
     */
    private static final double INVALID_VALUE = -1.0;
    /**
     * The feet and inch total is compared against this range, inclusive. For example, 4 ft 0 in
     * gives 48 and passes, while 10 ft 11 in gives 131 and fails.
     */
    public  static final double MAX_HEIGHT     = 120.0;                   // Maximum height allowed inches (10 feet in inches)
    public  static final double MIN_HEIGHT     = 48.0;                    // Minimum height allowed in inches (4 feet in inches)
    public static final String TAG = "MhiWeightAndHeightEntryController";
    /**
     * Besides 3 and 4, the values 6 to 10 only choose analytics source strings in
     * OnCancelButtonClick and OnNotificationEvent.
     */
    private final int entryType;
    /**
     * setupView sets this only for entryType 4, and weightDto only for 3. isEntryValid and
     * OnSaveButtonClick test which one is non-null to tell the entry kind apart.
     */
    private HeightDTO heightDto;
    private WeightDTO weightDto;
    /**
     * This snapshot holds only ObservationId and DisplayName from the first list item, so a
     * freshly cloned weightDto starts with no value.
     */
    private WeightDTO originalWeight;
    private HeightDTO originalHeight;
    private IMhiWeightAndHeightEntryView view;
    private IDateTime currentDateTime;
    private IDateTime selectedDateTime;
    private IResourceProvider resourceProvider;
    private INotificationCenter notificationCenter;
    /**
     * -1 means no picker item has been chosen yet. validateAndUpdateSaveButton enables save once
     * both indexes are 0 or more.
     */
    private int feetIndex                     = -1;
    private int inchIndex                     = -1;
    private boolean weightEntered             = false;
    private boolean heightEntered             = false;
    /**
     * isBodyCompositionValueValid sets this for a value ending in '.', so one failed check shows
     * no message. validateAndUpdateSaveButton clears it afterwards.
     */
    private boolean suppressWeightError;
    /**
     * These are 0 until a picker fires, so a total computed before both pickers are used counts
     * the missing part as 0.
     */
    double selectedFeet;
    double selectedInches;
    boolean feetSelected;
    boolean inchSelected;
    boolean heightInRange;
    /**
     * Holds the last message written by a validator. The save path, the inline error and the error
     * icon dialog all show it.
     */
    private String errorMessage;
    private IStringList feetList;
    private IStringList inchList;
    private IStringService stringService;
    /**
     * Supplies MinRange, MaxRange and Uom for the body composition checks, and the ObservationId
     * and DisplayName for the request.
     */
    private BodyCompositionHistoryDTO bodyCompositionDto;
    private MhiLifeStyleController lifeStyleController;

    public MhiWeightAndHeightEntryController(IMhiWeightAndHeightEntryView view, int entryType, MhiLifeStyleController
            mhiLifestyleController) {
        super(view);
        this.entryType = entryType;
        this.view = view;
        this.lifeStyleController = mhiLifestyleController;
        // OnCreate runs here, so the services and notification listeners exist before OnViewLoaded
        // calls setupView.
        OnCreate();
    }

    /**
     * This only ever enables the button. Disabling is left to validateAndUpdateSaveButton and
     * OnSaveButtonClick.
     */
    private void enableSaveIfSelected(){
        if (feetSelected && inchSelected)
            view.EnableSaveButton();
    }

    private void validateAndUpdateSaveButton() {
        // isEntryValid is reached only when the picker pair and the typed-height flag both fail.
        // As a side effect it fills errorMessage, which the else branch shows.
        if ((inchIndex >= 0 && feetIndex >= 0) || heightEntered || (weightEntered && isEntryValid())) {
            view.EnableSaveButton();
        } else  {
            // The inline message is shown only when heightDto is null, which covers weight and
            // body composition, and only after some numeric text has been entered.
            if(heightDto == null && weightEntered)
            {
                if(!suppressWeightError)
                {
                    view.ShowWeightErrorMessage(
                            errorMessage);
                }
            }
            // Reset here so the suppression covers just the one check that set it.
            suppressWeightError=false;
            view.DisableSaveButton();
        }
    }

    /**
     * Writes the typed value into weightDto or heightDto as a side effect, then compares it with
     * the snapshot taken in setupView. entryType 4 takes the height path; a body composition entry
     * has no snapshot, so any typed value counts as a change.
     */
    private boolean isEntryUnchanged(){
        if(entryType==3)
        {
            String enteredValue = view.GetUserEnteredWeightValue();

            // Empty text leaves WeightInLbs as cloned from the snapshot, so an untouched field is
            // compared as it was cloned.
            if (!stringService.IsNullOrEmpty(enteredValue)) {
                if(stringService.IsNumber(enteredValue))
                {
                    weightDto.WeightInLbs = stringService.ParseDouble(enteredValue);

                }else{
                    weightDto.WeightInLbs = INVALID_VALUE;
                }
            }

            return originalWeight.CompareEntity(weightDto);
        }else if(entryType!=4){
            // A body composition entry has no snapshot, so it counts as unchanged only while its
            // field is empty.
            return stringService.IsNullOrEmpty(view.GetUserEnteredWeightValue());
        }else{
            String enteredValue = view.GetHeightInCm();

            if (!stringService.IsNullOrEmpty(enteredValue)) {
                if(stringService.IsNumber(enteredValue))
                {
                    // The cm text is stored without conversion here, only for the comparison.
                    // saveEntry converts it to inches separately.
                    heightDto.HeightInInches = stringService.ParseDouble(enteredValue);
                }else{
                    heightDto.HeightInInches = INVALID_VALUE;
                }
            }

            return originalHeight.CompareEntity(heightDto);
        }
    }

    private void populateHeightLists() {
        // Fills 7 feet items, "4" to "10", and 12 inch items, "0" to "11". A picker index maps
        // straight onto these lists, so feet index 1 means "5".
        for (int feet = 4; feet < 11; feet++){
            String feetString = stringService.GetStringValueOfInt(feet);
            feetList.AddItem(feetString);
        }
        for (int inches = 0; inches < 12; inches++){
            String inchString = stringService.GetStringValueOfInt(inches);
            inchList.AddItem(inchString);
        }
    }

    /**
     * Joins the resource text and the given name with a single space between them.
     */
    private String buildDecimalValidationMessage(String NameOfTheError) {

        IMutableString errorMessage = mMobilePlatformFactory.CreateMutableString();
        errorMessage.AppendString(GetString
                ("MhiClinicalResultView_AFTER_DECIMAL_VALIDATION")).AppendString(" ").AppendString
                (NameOfTheError);
        return errorMessage.ReturnString();
    }

    /**
     * For example, 5 ft and 7 in gives 60 + 7 = 67 inches.
     */
    private double convertFeetInchesToInches(double feet, double inches) {
        return (feet * 12) + inches;
    }

    private void setupView() {
        // This local shadows the currentDateTime field, so the date label shows the moment
        // setupView runs.
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        view.SetSelectedDate(mMobilePlatformFactory.CreateFormatDataType()
                .FormatDateTime(currentDateTime, GetString("DATE_MMM_D_YYYY"), null, 0));
        if (entryType == 3) {

            // This expects WeightList to have at least one item. Only its identity fields are
            // copied, so a new weight is recorded against the same observation.
            WeightDTO weightDTO = (WeightDTO) lifeStyleController.GetLifestyleDto().WeightList.GetItem(0);
            this.originalWeight = new WeightDTO();
            this.originalWeight.ObservationId = weightDTO.ObservationId;
            this.originalWeight.DisplayName   = weightDTO.DisplayName;

            try {
                // The editable DTO is a deep clone, so changes written by isEntryUnchanged and
                // saveEntry do not reach originalWeight.
                this.weightDto = (WeightDTO)this.originalWeight.DeepCloneEntity();
            } catch (DomainException e) {
                //Wont happen
            }

            view.SetTitle(GetString("MhiLifeStyleView_Weight"));
            view.ShowWeightView();
            view.SetWeightLabel(
                    GetString("MhiLifeStyleView_Weight") + " " + GetString("global_left_parenthesis") + GetString
                            ("MhiLifeStyleView_LBL_LBS") + GetString("global_right_parenthesis"));
            view.SetWeightUomLabel(AppSupportResource.GetWeightUnit());
        } else if (entryType == 4) {
            // This expects HeightList to have at least one item. As with weight, only
            // ObservationId and DisplayName are carried into the snapshot.
            HeightDTO heightDTO = (HeightDTO) lifeStyleController.GetLifestyleDto().HeightList.GetItem(0);

            this.originalHeight = new HeightDTO();
            this.originalHeight.ObservationId  = heightDTO.ObservationId;
            this.originalHeight.DisplayName    = heightDTO.DisplayName;

            try {
                this.heightDto = (HeightDTO)this.originalHeight.DeepCloneEntity();
            } catch (DomainException e) {
                //Wont happen
            }

            view.SetTitle(GetString("MhiLifeStyleView_Height"));
            populateHeightLists();
            view.ShowHeightView();
            view.SetHeightLabel(GetString("MhiLifeStyleView_Height"));
            // A height unit with two parts gets the feet and inch pickers. Any other count hides
            // them and shows a typed field instead.
            if (AppSupportResource.GetHeightUnit().Count() == 2) {
                view.SetFeetList(feetList);
                view.SetInchList(inchList);
            } else {
                view.HideHeightFeetInchView();
                view.ShowEntryFieldForHeight();
            }
        } else {

            // A body composition entry takes no snapshot, so weightDto and heightDto both stay
            // null for it.
            this.bodyCompositionDto = lifeStyleController.GetSelectedBodyCompositionDTO();
            view.SetTitle(bodyCompositionDto.DisplayName);
            view.ShowWeightView();
            view.SetWeightLabel(bodyCompositionDto.DisplayName + " " + GetString("global_left_parenthesis") +
                    bodyCompositionDto.Uom.UomDisplayText + GetString("global_right_parenthesis"));
        }
        // Save starts disabled until an edit callback enables it.
        view.DisableSaveButton();
    }

    /**
     * These three ids must match unregisterNotificationListeners. OnNotificationEvent hides the
     * progress view for any of them but acts only on 114.
     */
    private void registerNotificationListeners() {
        notificationCenter.RegisterNotificationListener(106, this);
        notificationCenter.RegisterNotificationListener(10, this);
        notificationCenter.RegisterNotificationListener(114, this);
    }

    private void saveEntry() {
        // Exactly one of the weight, height and body composition parts of the request is filled,
        // chosen by entryType.
        HealthInfoSaveRequestDTO healthInfoSaveRequestDTO = new HealthInfoSaveRequestDTO();

        WeightDTO weightRequestDTO = null;
        HeightDTO heightRequestDTO = null;
        BodyCompositionHistoryDTO bodyCompositionHistoryDTORequestDto = null;
        // The same MHIType of 4 is sent for every entry kind.
        healthInfoSaveRequestDTO.MHIType = 4;

        BodyCompositionDTO bodyCompositionDTORequestDTO = null;

        if (entryType == 3) {

            weightRequestDTO = weightDto;

            // Unit id 19 is kilograms. The typed value is converted because WeightInLbs holds
            // pounds, while any other unit id stores the text as parsed.
            if (AppSupportResource.GetWeightUnitId() == 19) {
                weightRequestDTO.WeightInLbs = Weight.GetConvertedWeightFromKgToLbs(stringService.ParseDouble(view.GetUserEnteredWeightValue()));
            } else {
                weightRequestDTO.WeightInLbs = stringService.ParseDouble(view.GetUserEnteredWeightValue());
            }
        } else if (entryType == 4) {
            heightRequestDTO = heightDto;
            // With two height parts and unit id 10, the picked strings are parsed to ints and
            // converted. With two parts and another id, HeightInInches keeps whatever the picker
            // callbacks last wrote.
            if (AppSupportResource.GetHeightUnit().Count() == 2) {
                if (AppSupportResource.GetHeightUnitId() == 10) {
                    heightRequestDTO.HeightInInches = Weight.GetConvertedHeightFromFeetToInches(stringService.ParseInt
                                    (feetList.GetItem(feetIndex)),
                            stringService.ParseInt(inchList.GetItem(inchIndex)));
                }
            } else {
                // A typed height is in centimetres and is converted to inches for HeightInInches.
                heightRequestDTO.HeightInInches = Weight.GetConvertedHeightFromCmsToInches(stringService.ParseDouble(view
                        .GetHeightInCm()));
            }
        } else {

            // Body Composition Entry Implementation

            bodyCompositionHistoryDTORequestDto = new BodyCompositionHistoryDTO();
            bodyCompositionHistoryDTORequestDto.ObservationId = bodyCompositionDto.ObservationId;
            bodyCompositionHistoryDTORequestDto.DisplayName = bodyCompositionDto.DisplayName;

            bodyCompositionDTORequestDTO = new BodyCompositionDTO();
            // The value is sent as the raw typed string with the unit id of the selected
            // measurement, and EntrySourceID is set to 1.
            bodyCompositionDTORequestDTO.Value = view.GetUserEnteredWeightValue();
            bodyCompositionDTORequestDTO.UomId = bodyCompositionDto.Uom.UomId;
            bodyCompositionDTORequestDTO.EntrySourceID = 1;

        }

        String message = GetString("HealthInfo_SAVE_WAIT_LBL");
        // The progress view stays up until OnNotificationEvent hides it.
        view.ShowProgressView(message);

        // The branches test the request DTOs set above, so weight wins, then height, and otherwise
        // body composition.
        if (weightRequestDTO != null) {
            weightRequestDTO.ObservationStatus = 1;
            healthInfoSaveRequestDTO.WeightDTO = weightRequestDTO;
            setRecordedDate(weightRequestDTO, null);
        } else if (heightRequestDTO != null) {
            heightRequestDTO.ObservationStatus = 1;
            healthInfoSaveRequestDTO.HeightDTO = heightRequestDTO;
            setRecordedDate(null, heightRequestDTO);
        } else {
            bodyCompositionDTORequestDTO.ObervationStatus = 1;

            // This passes the field selectedDateTime. SetRecordedData keeps only its date part.
            SetRecordedData(bodyCompositionDTORequestDTO, selectedDateTime);

            if (bodyCompositionHistoryDTORequestDto != null) {
                // Both checks test the object created just above, so the list is created first and
                // the single value is added after.
                bodyCompositionHistoryDTORequestDto.BodyCompositionList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
            }

            if (bodyCompositionHistoryDTORequestDto != null) {
                bodyCompositionHistoryDTORequestDto.BodyCompositionList.AddItem(bodyCompositionDTORequestDTO);
            }

            healthInfoSaveRequestDTO.BodyCompositionHistoryDTO = bodyCompositionHistoryDTORequestDto;

        }
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer)
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
        // The create request is fired, then a weight sync is queued. The result comes back as a
        // notification, not as a return value.
        diabetesNetRequestQueuer.FireCreateHealthInfoRequest(healthInfoSaveRequestDTO);

        diabetesNetRequestQueuer.QueueWeightElogSyncRequest();
    }

    private void setRecordedDate(WeightDTO weight, HeightDTO height) {
        DateTimeInfoDTO dateTimeInfo = new DateTimeInfoDTO();
        // The calendar adapter keeps the full date and time here, and the timestamp is sent with
        // no offset added, unlike SetRecordedData.
        selectedDateTime = mMobilePlatformFactory.CreateCalendarAdapter(selectedDateTime, null, 0).GetDateTime();
        dateTimeInfo.UnixTimeStampInMillis = selectedDateTime.GetTimeInMilliseconds();
        dateTimeInfo.TimeZoneOffsetInMins = mMobilePlatformFactory.GetTimeZoneProvider()
                .GetTimeZoneOffsetInMinutesForUserTimeZone(selectedDateTime);
        dateTimeInfo.OlsonId = mMobilePlatformFactory.GetTimeZoneProvider()
                .GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        // saveEntry passes a weight only when entryType is 3, which is also the only case where
        // weightDto is set, so this branch picks the non-null argument.
        if (weightDto != null) {
            weight.RecordedDate = dateTimeInfo;
        } else {
            height.RecordedDate = dateTimeInfo;
        }
    }

    private void showLeaveConfirmationDialog() {
        String message = mMobilePlatformFactory.GetResourceProvider().GetString("global_message_LEAVE_WITHOUT_SAVING");
        // Yes comes first and No second. The view maps them to
        // OnBackConfirmationDialogYesButtonClick, which saves, and
        // OnBackConfirmationDialogNoButtonClick, which leaves.
        IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
        buttonLabels.AddItem(resourceProvider.GetString("global_label_YES"));
        buttonLabels.AddItem(resourceProvider.GetString("global_label_NO"));
        String title = " ";
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttonLabels);
        view.ShowBackConfirmationDialog(dialogAttributes);
    }

    private void showErrorDialog(String message) {
        // An OK-only dialog with an empty title and dialog type 2, showing the given message.
        IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
        buttonLabels.AddItem(GetString("global_label_OK"));
        String title = "";
        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDialogAttributes(title, message, buttonLabels);
        dialogAttributes.SetDialogType(2);
        view.ShowErrorDialog(dialogAttributes);
    }

    /**
     * This mirrors registerNotificationListeners with the same three ids.
     */
    private void unregisterNotificationListeners() {
        notificationCenter.UnRegisterNotificationListener(106, this);
        notificationCenter.UnRegisterNotificationListener(10, this);
        notificationCenter.UnRegisterNotificationListener(114, this);
    }

    /**
     * This counts the characters after the first '.'. For "150.255" the dot is at 3 and the length
     * is 7, which gives 3 places and fails. With no dot, or a dot at index 0 as in ".5", the count
     * stays 0 and the text passes.
     */
    private boolean hasAtMostTwoDecimalPlaces(String string) {
        int indexOfDecimal = stringService.IndexOf(string, ".");
        int decimalCount = 0;
        if (indexOfDecimal > 0)
            decimalCount = (stringService.GetStringLength(string) - indexOfDecimal) - 1;

        boolean isValid = (decimalCount <= MAX_DECIMAL_PLACES);

        return isValid;
    }

    /**
     * This returns false only when a '.' after the first character is the last character. So "12."
     * fails, while "12", "12.5" and ".5" pass.
     */
    private boolean hasValidDecimalFormat(String string) {
        int indexOfDecimal = stringService.IndexOf(string, ".");
        boolean invalidNegative = true;
        if (indexOfDecimal > 0) {
            int decimalCount = (stringService.GetStringLength(string) - indexOfDecimal) - 1;
            invalidNegative = decimalCount == 0 ? false : true;
        }
        if (invalidNegative)
            return true;
        else
            return false;
    }

    /**
     * The text passes only if it is numeric, does not end in '.', and lies within MinRange and
     * MaxRange inclusive of both ends.
     */
    private boolean isBodyCompositionValueValid() {

        String enteredValue = view.GetUserEnteredWeightValue();

        boolean isValid = true;

        if (stringService.IsNumber(enteredValue) && hasValidDecimalFormat(enteredValue)) {
            double currentValue = stringService.ParseDouble(enteredValue);
            if (!(currentValue >= bodyCompositionDto.MinRange && currentValue <= bodyCompositionDto.MaxRange)) {
                isValid = false;
            }
        } else {
            isValid = false;
        }

        if (isValid) {
            return true;
        } else {
            // A trailing dot sets the suppress flag and leaves errorMessage unchanged. Otherwise
            // UomId 4 selects the percentage message, and every other unit selects the inches
            // message.
            if (!hasValidDecimalFormat(enteredValue)) {
                suppressWeightError = true;
            } else if (bodyCompositionDto.Uom.UomId == 4) {
                errorMessage = GetString("MhiLifeStyleView_BODY_COMPOSITION_PERCENTAGE_VALIDATION");
            } else {
                errorMessage = GetString("MhiLifeStyleView_BODY_COMPOSITION_INCHES_VALIDATION");
            }
            return false;
        }
    }

    /**
     * Unit id 10 checks the picked feet and inch strings. Unit id 18 checks the typed value
     * against the cm range. Any other id passes.
     */
    private boolean isHeightValid() {

        if (AppSupportResource.GetHeightUnitId() == 10) {
            String feet = feetList.GetItem(feetIndex);
            String inch = inchList.GetItem(inchIndex);

            if (stringService.IsNullOrEmpty(feet) && stringService.IsNullOrEmpty
                    (inch)) {
                IMutableString errorMessage = mMobilePlatformFactory.CreateMutableString();
                // When both are empty, the two messages are joined with no separator between them.
                errorMessage.AppendString(GetString("MhiLifeStyleView_FEET_FIELD_VALIDATION")).AppendString
                        (GetString("MhiLifeStyleView_INCH_FIELD_VALIDATION"));
                this.errorMessage = errorMessage.ReturnString();

                return false;
            }

            if (stringService.IsNullOrEmpty(feet)) {
                errorMessage = GetString("MhiLifeStyleView_FEET_FIELD_VALIDATION");

                return false;
            }

            if (stringService.IsNullOrEmpty(inch)) {
                errorMessage = GetString("MhiLifeStyleView_INCH_FIELD_VALIDATION");

                return false;
            }

        } else if (AppSupportResource.GetHeightUnitId() == 18) {

            String height = view.GetHeightInCm();

            // The conditions are evaluated in order and stop early, so ParseDouble runs only on
            // text already known to be non-empty and numeric.
            if (stringService.IsNullOrEmpty(height) || !stringService.IsNumber(height) || stringService.ParseDouble
                (height) < MIN_HEIGHT_CM
                    || stringService.ParseDouble(height) > MAX_HEIGHT_CM) {
                errorMessage = GetString("MhiLifeStyleView_HEIGHT_RANGE_VALIDATION_CMS");

                return false;
            }
        }

        return true;
    }

    /**
     * This needs both indexes to be 0 or more. For example, feet "5" and inches "7" give 67, which
     * is in range. The result is also stored in heightInRange.
     */
    private boolean isFeetInchHeightInRange(){
        double feet = stringService.ParseDouble(feetList.GetItem(feetIndex));
        double inches = stringService.ParseDouble(inchList.GetItem(inchIndex));
        double height = convertFeetInchesToInches(feet, inches);

        heightInRange = !(height < MIN_HEIGHT || height > MAX_HEIGHT);

        return (heightInRange);
    }

    /**
     * A weight entry needs weightEntered before its checks run. A height entry uses the picker
     * range when both indexes are set, and otherwise the typed-height checks. With neither DTO
     * set, the body composition check runs.
     */
    private boolean isEntryValid() {

        if (weightDto != null) {
            if (weightEntered) {
                return isWeightValid();
            } else {
                return false;
            }
        } else {
            if (heightDto != null) {
                if (inchIndex >= 0 && feetIndex >= 0) {
                   return(isFeetInchHeightInRange());
                } else {
                    return heightEntered && isHeightValid();
                }
            } else {
                return isBodyCompositionValueValid();
            }
        }
    }

    /**
     * Empty or non-numeric text gets the range message for unit 13 or 19. More than two decimals
     * gets the decimal message naming weightDto.DisplayName. For example, "79.5" with unit 13
     * fails and "80" passes. With any other unit id the method returns true.
     */
    private boolean isWeightValid() {

        String enteredValue = view.GetUserEnteredWeightValue();

        if (!stringService.IsNullOrEmpty(enteredValue)) {
            if(stringService.IsNumber(enteredValue))
            {
                if (!hasAtMostTwoDecimalPlaces(enteredValue)) {
                    errorMessage = buildDecimalValidationMessage(weightDto.DisplayName);
                    return false;
                }
                double currentValue = stringService.ParseDouble(enteredValue);
                if (AppSupportResource.GetWeightUnitId() == 13 && (currentValue < MIN_WEIGHT_LBS || currentValue > MAX_WEIGHT_LBS)) {
                    errorMessage = GetString("MhiLifeStyleView_WEIGH_RANGE_VALIDATION_LBS");
                    return false;
                } else {
                    if (AppSupportResource.GetWeightUnitId() == 19 && (currentValue < MIN_WEIGHT_KG || currentValue > MAX_WEIGHT_KG)) {
                        errorMessage = GetString("MhiLifeStyleView_WEIGH_RANGE_VALIDATION_KG");
                        return false;
                    }
                }
            }
            else
            {
                if(AppSupportResource.GetWeightUnitId() == 13)
                {
                    errorMessage = GetString("MhiLifeStyleView_WEIGH_RANGE_VALIDATION_LBS");
                    return false;
                }
                else if(AppSupportResource.GetWeightUnitId() == 19)
                {
                    errorMessage = GetString("MhiLifeStyleView_WEIGH_RANGE_VALIDATION_KG");
                    return false;
                }

            }

        } else {
            if (AppSupportResource.GetWeightUnitId() == 13) {
                errorMessage = GetString("MhiLifeStyleView_WEIGH_RANGE_VALIDATION_LBS");
                return false;
            } else {
                if (AppSupportResource.GetWeightUnitId() == 19) {
                    errorMessage = GetString("MhiLifeStyleView_WEIGH_RANGE_VALIDATION_KG");
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public long LoadDateTimeLowerBoundInMillies() {

        // The patient's DateOfBirth, in milliseconds, is the lower bound for the date picker.
        PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().GetPatient();

        IDateTime dateOfBirth = mMobilePlatformFactory.CreateDateTime(patientLookUpDTO.DateOfBirth);

        int offsetInMinutes = mMobilePlatformFactory.GetTimeZoneProvider()
                .GetTimeZoneOffsetInMinutesForUserTimeZone(dateOfBirth);

        // The offset in minutes is scaled by 60000L so the product is computed as a long. For
        // example, an offset of -300 moves the bound 18,000,000 ms later.
        return patientLookUpDTO.DateOfBirth - (offsetInMinutes * 60000L);
    }

    public long LoadMaxAllowedDateTimeForPicker() {

        // The current moment is the latest date the picker allows.
        IDateTime currentDate = this.mMobilePlatformFactory.CreateDateTime();

        return currentDate.GetTimeInMilliseconds();

    }

    public void OnBackButtonClick() {
        // isEntryUnchanged also writes the typed value into the editable DTO. A change asks for
        // confirmation first; otherwise cancel analytics is logged only for weight and height.
        if(!isEntryUnchanged())
            showLeaveConfirmationDialog();
        else{
            if(entryType==3)
            {
                AnalyticsUtil.logHINLIFEWTCancel();
            }
            else if(entryType==4)
            {
                AnalyticsUtil.logHINLIFEHTCancel();
            }
            view.NavigateToWeightAndHeightHistoryView();
        }
    }

    public void OnBackConfirmationDialogNoButtonClick() {
        view.NavigateToWeightAndHeightHistoryView();
    }

    public void OnBackConfirmationDialogYesButtonClick() {
        // Yes goes through the full save path, so a failed validation keeps the user on the screen
        // with the error shown.
        OnSaveButtonClick();
    }

    public void OnCancelButtonClick() {
        // The screen is left without checking for changes. Types 6 to 10 each log their own source
        // string, and other body composition types log nothing.
        if(entryType==3)
        {
            AnalyticsUtil.logHINLIFEWTCancel();
        }
        else if(entryType==4)
        {
            AnalyticsUtil.logHINLIFEHTCancel();
        }
        else if(entryType==6)
        {
            String source = "HIN_BM_WC_Add_Cancel";
            AnalyticsUtil.logHINBodyCompositionCancel(source);
        }
        else if(entryType==7)
        {
            String source = "HIN_BM_HC_Add_Cancel";
            AnalyticsUtil.logHINBodyCompositionCancel(source);
        }
        else if(entryType==8)
        {
            String source = "HIN_BM_BMP_Add_Cancel";
            AnalyticsUtil.logHINBodyCompositionCancel(source);
        }
        else if(entryType==9)
        {
            String source = "HIN_BM_MMP_Add_Cancel";
            AnalyticsUtil.logHINBodyCompositionCancel(source);
        }
        else if(entryType==10)
        {
            String source = "HIN_BM_BFP_Add_Cancel";
            AnalyticsUtil.logHINBodyCompositionCancel(source);
        }
        view.NavigateToWeightAndHeightHistoryView();
    }

    @Override
    public void OnCreate() {
        // The services are fetched from mMobilePlatformFactory only after super.OnCreate has run.
        super.OnCreate();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        currentDateTime = mMobilePlatformFactory.CreateDateTime();
        feetList = mMobilePlatformFactory.CreateStringList();
        inchList = mMobilePlatformFactory.CreateStringList();
        stringService = mMobilePlatformFactory.CreateStringService();

        // The recorded date starts at creation time, so saving without using the picker records
        // that moment.
        selectedDateTime = currentDateTime;
        registerNotificationListeners();
    }

    public void OnDateTimeEdit() {

        // The picker range runs from the date-of-birth bound to now. Picker mode 1 is passed as
        // the first argument.
        if (selectedDateTime == null)
            this.selectedDateTime = this.mMobilePlatformFactory.CreateDateTime();

        long dobInMillis = LoadDateTimeLowerBoundInMillies();
        long maxAllowedDateTiemInMillis = LoadMaxAllowedDateTimeForPicker();
        this.view.ShowDateTimePicker(1, selectedDateTime, null, 0, dobInMillis, maxAllowedDateTiemInMillis);

    }

    public void OnDateTimeSetButtonClick(IDateTime dateTime) {

        // Stored for saveEntry, which turns it into the RecordedDate.
        this.selectedDateTime = dateTime;

        view.SetSelectedDate(mMobilePlatformFactory.CreateFormatDataType()
                .FormatDateTime(dateTime, GetString("DATE_MMM_D_YYYY"), null, 0));

    }

    @Override
    public void OnDestroy() {
        view = null;
        // Listeners are removed before notificationCenter is cleared, because unregistering needs
        // it.
        unregisterNotificationListeners();
        notificationCenter = null;
        resourceProvider = null;
        lifeStyleController = null;
        currentDateTime = null;
        super.OnDestroy();
    }

    public void OnErrorIconClick() {
        showErrorDialog(errorMessage);
    }

    public void OnFeetItemSelect(int index) {
        feetIndex = index;

       // The total uses selectedInches, which is 0 if the inch picker has not been used. So 4 ft
       // alone gives 48 and passes the lower bound.
       selectedFeet = stringService.ParseDouble(feetList.GetItem(feetIndex));
       feetSelected = true;
       double height = convertFeetInchesToInches(selectedFeet, selectedInches);

        // Below 48 inches nothing is updated, and the save button is left as it was.
        if(height >= MIN_HEIGHT) {
            heightInRange = true;
            heightDto.HeightInInches = height;
            if (index >= 0) {
                String feet = feetList.GetItem(index);
                heightDto.HeightInInches = stringService.ParseDouble(feet);
                validateAndUpdateSaveButton();
            }
            else {
                heightInRange = false;
                heightDto.HeightInInches = 0;
            }
            enableSaveIfSelected();
        }
    }

    public void OnHeightInCentimeterEditComplete() {
        String height = view.GetHeightInCm();
        // heightEntered is true only for non-empty numeric text. Range checks happen later, in
        // isHeightValid.
        heightEntered = (!stringService.IsNullOrEmpty(height) && stringService.IsNumber(height));
        validateAndUpdateSaveButton();
    }

    public void OnInchItemSelect(int index) {
        inchIndex = index;
        inchSelected = true;
        // The total uses selectedFeet, which is 0 until the feet picker is used. So picking inches
        // first gives at most 11, which is below 48, and skips the update below.
        selectedInches = stringService.ParseDouble(inchList.GetItem(inchIndex));
        double height = convertFeetInchesToInches(selectedFeet, selectedInches);

        if(height >= MIN_HEIGHT) {
            heightInRange = true;
            heightDto.HeightInInches = height;
            if (index >= 0) {
                String inches = inchList.GetItem(index);
                heightDto.HeightInInches = stringService.ParseDouble(inches);
                validateAndUpdateSaveButton();
            }
            else {
                heightInRange = false;
                heightDto.HeightInInches = 0;
            }
            enableSaveIfSelected();
        }
    }

    @Override
    public void OnNotificationEvent(int notificationType, IWDObject object) {
        // The progress view is hidden for any of the three registered ids. Only 114 logs a save
        // and leaves the screen.
        view.HideProgressView();
        if (notificationType == 114) {
            if(entryType==3)
            {
                AnalyticsUtil.logHINLIFEWTSave();
            }
            else if(entryType==4)
            {
                AnalyticsUtil.logHINLIFEHTSave();
            }
            else if(entryType==6)
            {
                String source = "HIN_BM_WC_Add_Save";
                AnalyticsUtil.logHINBodyCompositionSave(source);
            }
            else if(entryType==7)
            {
                String source = "HIN_BM_HC_Add_Save";
                AnalyticsUtil.logHINBodyCompositionSave(source);
            }
            else if(entryType==8)
            {
                String source = "HIN_BM_BMP_Add_Save";
                AnalyticsUtil.logHINBodyCompositionSave(source);
            }
            else if(entryType==9)
            {
                String source = "HIN_BM_MMP_Add_Save";
                AnalyticsUtil.logHINBodyCompositionSave(source);
            }
            else if(entryType==10)
            {
                String source = "HIN_BM_BFP_Add_Save";
                AnalyticsUtil.logHINBodyCompositionSave(source);
            }
            view.NavigateToWeightAndHeightHistoryView();
        }
    }

    public void OnSaveButtonClick() {

        // selectedFeet and selectedInches come from the pickers and stay 0 until picked. The range
        // test applies only to a height entry picked in feet and inches, where weightDto is null
        // and heightDto is set. A height typed in cm is checked by isEntryValid.
        double height = convertFeetInchesToInches(selectedFeet, selectedInches);
        // A unit whose height is not split into two parts always counts as in range here. With the
        // pickers, leaving them untouched gives 0, which fails.
        boolean inRange = AppSupportResource.GetHeightUnit().Count() != 2 || !(height < MIN_HEIGHT || height > MAX_HEIGHT);

        if(!inRange && weightDto == null && heightDto != null)
        {
            view.ShowHeightErrorMessage(GetString("height_validation_error"));
            view.DisableSaveButton();

        }
        else {
            // isEntryValid fills errorMessage when it fails, and that message is what gets shown.
            if (!isEntryValid()) {
                view.ShowWeightErrorMessage(
                        errorMessage);
                view.DisableSaveButton();
            } else {
                saveEntry();
            }

        }
    }

    @Override
    public void OnViewLoaded() {
        // setupView waits until the view has loaded, because it writes labels, lists and
        // visibility into it.
        setupView();
    }

    public void OnWeightEditComplete() {
        String weight = view.GetUserEnteredWeightValue();
        // Body composition entries also set weightEntered here, because they share the weight
        // field.
        weightEntered = (!stringService.IsNullOrEmpty(weight) && stringService.IsNumber(weight));
        validateAndUpdateSaveButton();
    }


    public void SetRecordedData(BodyCompositionDTO bodyCompositionDTO, IDateTime selectedDateTime) {

        // A null date falls back to the current moment.
        if (selectedDateTime == null)
            selectedDateTime = this.mMobilePlatformFactory
                    .CreateDateTime();

        DateTimeInfoDTO dateTimeInfo = new DateTimeInfoDTO();

        int timeZoneOffSetInMinutes;

        String timeZoneOlsonId;

        // Only the date part is kept, so the time of day is dropped.
        selectedDateTime = this.mMobilePlatformFactory.CreateCalendarAdapter(selectedDateTime, null, 0)
                .GetDateWithOutTime();

        timeZoneOffSetInMinutes = PlatformFactoryLocator.GetPlatformFactory()
                .GetTimeZoneProvider()
                .GetTimeZoneOffsetInMinutesForUserTimeZone(
                        selectedDateTime);

        timeZoneOlsonId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
                .GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

        // The offset is added to the date-only timestamp. For example, an offset of +330 minutes
        // adds 19,800,000 ms.
        long unixTimestampInMillis = selectedDateTime.GetTimeInMilliseconds() + (timeZoneOffSetInMinutes * 60000L);

        dateTimeInfo.UnixTimeStampInMillis = unixTimestampInMillis;

        dateTimeInfo.TimeZoneOffsetInMins = timeZoneOffSetInMinutes;

        dateTimeInfo.OlsonId = timeZoneOlsonId;

        bodyCompositionDTO.RecordedDate = dateTimeInfo;

    }


}
