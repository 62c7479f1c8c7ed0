/*
 * Works out a suggested insulin dose for one medication administration and builds the localized
 * summary text shown with it. The constructor maps the incoming entry type to an activity type id
 * and runs Init. Init gets platform services, fixes the observation day's time range, gathers
 * blood glucose and carb inputs from the current elog entry or from stored entries, and computes
 * the dose. It then reads patient flags that gate the food-item lookup and insulin-on-board
 * handling. The dose comes from DiabetesDose, using whichever of BG and carbs the dose defines.
 * Callers can later replace BG, carbs and dose through setters or parsed text, and
 * buildInsulinSummary rebuilds the wording from those shared fields.
 */
package com.selritra.mobile.diabetes.medication;

import com.selritra.domain.diabetes.elog.Carbs;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.domain.diabetes.medication.DiabetesMedPrescription;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;

public class InsulinDoseCalculatorService
{
    private final ElogEntryController     elogEntryController;
    /**
     * Time of the administration being dosed; its calendar day sets startDateTime and endDateTime,
     * while BG lookups use the device's current time instead.
     */
    private final IDateTime               observationDateTime;
    private final DiabetesMedPrescription prescription;
    private final DiabetesDose            dose;
    /**
     * Already translated by resolveActivityCode, so the carb and food queries filter on the mapped
     * value, not the constructor argument.
     */
    private final int                     activityTypeId;
    /**
     * Units of insulin already active; subtracted, and shown in the summary, only when positive
     * and IsMedQualifyingForIOB holds.
     */
    private final double                  insulinOnBoard;
    private String                         bgUnit;

    /**
     * 0 means no reading: GetLatestBgValue returns 0 when none exists, and dosing and BG wording
     * need a value above 0.
     */
    private double                    bgValue;
    /**
     * Dose after the insulin-on-board adjustment, or -1 when CalculateInsulinDoseValue had too
     * little input; GetCalculatedDoseTextBasedOnUpdatedBgAndCarbs overwrites it with a parsed
     * value.
     */
    private double                    insulinDose;
    /**
     * Raw result from DiabetesDose before any insulin-on-board subtraction; -1 when not computed.
     */
    private double                    calculatedDose;
    /**
     * -1 marks no carb entry; 0 is a valid amount, so checks use >= 0.
     */
    private int                       carbsValue              = -1;

    /**
     * Overwritten by every loadRecentBgEntry call, so it holds only the latest query's result.
     */
    private BgEntryDTO                latestBgEntry;
    private IResourceProvider         resourceProvider;
    private IFormatDataType           formatDataType;
    private IStringService            stringService;
    /**
     * Start and end of the observation's day; set in loadDoseInputRange and read by the carb and
     * food queries, so those must run after it.
     */
    private IDateTime                 startDateTime;
    private IDateTime                 endDateTime;

    private IWDObjectList             foodItems;
    /**
     * True only when Init ran the food query and it returned a list, which is why foodItems is
     * read only behind this flag.
     */
    private boolean                   hasFoodItems;
    /**
     * Both flags default to false; IsMedQualifyingForIOB also requires the insulin class check.
     */
    private boolean                   isPatientIobEligible;
    private boolean                   isIobEnabled;

    private String                    pendingText;
    private final IMobilePlatformFactory platformFactory;

    /**
     * Scans the day's loaded food items and returns true on the first one whose EntryDateTime is
     * at or before the given time; with no loaded list it returns false without touching
     * foodItems.
     */
    public boolean GetIsFoodExistWithZeroCarbAndImage(IDateTime dateTime)
    {
        if (hasFoodItems)
        {
            for (int i = 0; i < foodItems.Count(); i++)
            {
                ElogFoodItemDTO foodItemDTO = (ElogFoodItemDTO) foodItems.GetItem(i);
                if (foodItemDTO.EntryDateTime <= dateTime.GetTimeInMilliseconds()) { return true; }
            }
        }
        return false;
    }

    /**
     * Reports only whether Init loaded a food list, not whether that list has any items.
     */
    public boolean GetIsFoodExistWithZeroCarbAndImage() { return hasFoodItems; }

    /**
     * Init runs inside the constructor, so constructing the service already queries stored entries
     * and computes the dose; platformFactory must be assigned before that call.
     */
    public InsulinDoseCalculatorService(ElogEntryController controller, IDateTime observationDateTime, DiabetesMedPrescription medPrescription, DiabetesDose diabetesDose, int activityTypeId, double insulinOnBoard)
    {
        this.elogEntryController = controller;
        this.observationDateTime = observationDateTime;
        this.prescription = medPrescription;
        this.dose = diabetesDose;
        this.activityTypeId = resolveActivityCode(activityTypeId);
        this.insulinOnBoard = insulinOnBoard;
        this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        Init();

    }

    // Maps the dose event type to the elog activity type id
    private int resolveActivityCode(int entryType)
    {
        // For example, an entry type of 3 yields 5, while 0, 5 or any other unlisted value falls
        // through to 12.
        switch (entryType)
        {
            case 1:
                return 1;
            case 2:
                return 3;
            case 3:
                return 5;
            case 4:
                return 7;
            default:
                return 12;
        }
    }

    /**
     * Composes the text from the shared fields: the dose line with $Dose at two decimals and $UOM
     * from the medication, then at most one of three clauses. A BG clause needs a BG dosing type
     * and bgValue above 0. A carb-only clause needs no BG dosing type, a carb ratio and carbs >=
     * 0. The last clause covers a BG dosing type with carbs >= 0 but bgValue exactly 0.
     */
    private String buildInsulinSummary()
    {
        IMutableString summaryBuilder = platformFactory.CreateMutableString();
        String labelTemplate = resourceProvider.GetString("MedAdministrationEntryView_LBL_INSULIN_TAKEN");
        String labelWithDose = stringService.ReplaceAll(labelTemplate,
                resourceProvider.GetString("$Dose"),
                formatDataType.FormatDouble(insulinDose, "0.00", true));
        labelWithDose = stringService.ReplaceAll(labelWithDose,
                resourceProvider.GetString("$UOM"),
                prescription.GetMedication().GetDosageUOM());
        summaryBuilder.AppendString(labelWithDose);

        if (dose.GetBgDosingType() != null && bgValue > 0)
        {
            String bgHintTemplate = resourceProvider.GetString("MedAdministrationEntryView_LBL_BG_VALUE");
            String bgHintWithValue = stringService.ReplaceAll(bgHintTemplate,
                    resourceProvider.GetString("$BG"),
                    AppSupportResource.GetBloodGlucose(bgValue, (short) 0));
            // $Unit and $LBL_BG are replaced as literal tokens, while $Dose, $UOM, $BG and $carb
            // are first looked up through the resource provider.
            String bgHintWithUnit = stringService.ReplaceAll(bgHintWithValue,
                    "$Unit",
                    bgUnit);
            String bgHint = stringService.ReplaceAll(bgHintWithUnit,
                    "$LBL_BG",
                    resourceProvider.GetString("MedAdministrationEntryView_LBL_BG"));
            summaryBuilder.AppendString(" ");
            summaryBuilder.AppendString(bgHint);

            // Carbs are joined to the BG hint with the localized AND word; in this branch the IOB
            // clause follows the carb hint, while the else branch below adds it straight after the
            // BG hint.
            if (dose.GetInsulinToCarbRatio() != null && carbsValue >= 0)
            {
                // Display is capped at 150: a carbsValue of 180 shows as 150 here, and the warning
                // appended below reports the full 180.
                int carbsForDisplay = carbsValue > 150 ? 150 : carbsValue;
                String carbHintTemplate = resourceProvider.GetString("MedAdministrationEntryView_LBL_CARB_VALUE");
                String carbHint = stringService.ReplaceAll(carbHintTemplate,
                        resourceProvider.GetString("$carb"),
                        stringService.GetStringValueOfInt(carbsForDisplay));
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(resourceProvider.GetString("global_label_AND"));
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(carbHint);

                // Shown with one decimal, followed by the units and IOB labels, and only for a
                // positive amount.
                if (IsMedQualifyingForIOB() && insulinOnBoard > 0)
                {
                    summaryBuilder.AppendString(" ");
                    summaryBuilder.AppendString(resourceProvider.GetString("global_label_AND"));
                    summaryBuilder.AppendString(" ");
                    summaryBuilder.AppendString(formatDataType.FormatDouble(insulinOnBoard, "0.0", true));
                    summaryBuilder.AppendString(" ");
                    summaryBuilder.AppendString(resourceProvider.GetString("LBL_UNITS"));
                    summaryBuilder.AppendString(" ");
                    summaryBuilder.AppendString(resourceProvider.GetString("InsulinEntryView_IOB_LBL"));
                }

                if (carbsValue > 150)
                {
                    summaryBuilder.AppendString("\n\n");
                    summaryBuilder.AppendString(buildCarbWarningText());
                }
            }
            else if (IsMedQualifyingForIOB() && insulinOnBoard > 0)
            {
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(resourceProvider.GetString("global_label_AND"));
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(formatDataType.FormatDouble(insulinOnBoard, "0.0", true));
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(resourceProvider.GetString("LBL_UNITS"));
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(resourceProvider.GetString("InsulinEntryView_IOB_LBL"));
            }
        }
        else if (dose.GetBgDosingType() == null && dose.GetInsulinToCarbRatio() != null && carbsValue >= 0)
        {
            int carbDisplay = carbsValue > 150 ? 150 : carbsValue;
            String carbHintTemplate = resourceProvider.GetString("MedAdministrationEntryView_LBL_CARB_VALUE");
            String carbHint = stringService.ReplaceAll(carbHintTemplate,
                    resourceProvider.GetString("$carb"),
                    stringService.GetStringValueOfInt(carbDisplay));
            summaryBuilder.AppendString(" ");
            summaryBuilder.AppendString(carbHint);

            if (IsMedQualifyingForIOB() && insulinOnBoard > 0)
            {
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(resourceProvider.GetString("global_label_AND"));
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(formatDataType.FormatDouble(insulinOnBoard, "0.0", true));
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(resourceProvider.GetString("LBL_UNITS"));
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(resourceProvider.GetString("InsulinEntryView_IOB_LBL"));
            }

            if (carbsValue > 150)
            {
                summaryBuilder.AppendString("\n\n");
                summaryBuilder.AppendString(buildCarbWarningText());
            }
        }
        else if (dose.GetBgDosingType() != null && carbsValue >= 0 && bgValue == 0)
        {
            int carbDisplay = carbsValue > 150 ? 150 : carbsValue;
            String carbHintTemplate = resourceProvider.GetString("MedAdministrationEntryView_LBL_CARB_VALUE");
            String carbHint = stringService.ReplaceAll(carbHintTemplate,
                    resourceProvider.GetString("$carb"),
                    stringService.GetStringValueOfInt(carbDisplay));
            summaryBuilder.AppendString(" ");
            summaryBuilder.AppendString(carbHint);

            if (IsMedQualifyingForIOB() && insulinOnBoard > 0)
            {
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(resourceProvider.GetString("global_label_AND"));
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(formatDataType.FormatDouble(insulinOnBoard, "0.0", true));
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(resourceProvider.GetString("LBL_UNITS"));
                summaryBuilder.AppendString(" ");
                summaryBuilder.AppendString(resourceProvider.GetString("InsulinEntryView_IOB_LBL"));
            }

            if (carbsValue > 150)
            {
                summaryBuilder.AppendString("\n\n");
                summaryBuilder.AppendString(buildCarbWarningText());
            }
        }

        return summaryBuilder.ReturnString();
    }

    /**
     * Uses the uncapped carbsValue, unlike the capped figure shown in the summary.
     */
    private String buildCarbWarningText()
    {
        String warningTemplate = resourceProvider.GetString("MedAdministrationEntryView_CARB_WARNING_LBL");
        return stringService.ReplaceAll(warningTemplate,
                resourceProvider.GetString("$carb"),
                stringService.GetStringValueOfInt(carbsValue));
    }

    /**
     * Queries food entries for the observation day and the mapped activity type; a null list makes
     * the result false.
     */
    private boolean loadFoodItemsForDay()
    {
        foodItems = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogFoodItemDAO()
                .GetElogFoodEntryListForActivityTypeIdQueryDTO(startDateTime, endDateTime, activityTypeId);
        return foodItems != null;
    }

    /**
     * Strips the time from the current elog entry and from observationDateTime, then returns
     * Compare on the two dates. It dereferences mCurrentDMElogEntry, so that entry must be set
     * whenever the controller is.
     */
    private boolean isObservationOnSameDay()
    {
        return platformFactory.CreateCalendarAdapter(elogEntryController.mCurrentDMElogEntry.GetObservationDateTime(), null, 0).GetDateWithOutTime()
                .Compare(platformFactory.CreateCalendarAdapter(observationDateTime, null, 0).GetDateWithOutTime());
    }

    /**
     * The medication counts here only when its class id equals 6089; this feeds
     * IsMedQualifyingForIOB.
     */
    private boolean isInsulinMedication()
    {
        return prescription.GetMedication().GetMedClassId() == 6089;
    }

    /**
     * Sets the day range first, because GetLatestCarbsValue below reads startDateTime and
     * endDateTime. Inputs come from the current elog entry only when it lies on the observation's
     * day and has the same mapped activity type; otherwise loadDoseInputValues fetches stored
     * values.
     */
    private void loadDoseInputRange()
    {
        this.startDateTime = platformFactory.CreateCalendarAdapter(observationDateTime, null, 0).GetDateWithOutTime();
        // End of the same day (start + 24h - 1ms)
        this.endDateTime = platformFactory.CreateDateTime(this.startDateTime.GetTimeInMilliseconds() + 86399999L);

        if (elogEntryController != null && isObservationOnSameDay())
        {
            DiabetesElogEntry elogEntry = elogEntryController.mCurrentDMElogEntry;
            if (elogEntry.GetActivityTypeId() == activityTypeId)
            {
                // In this branch BG and carbs are both loaded, whichever inputs the dose uses;
                // carbs on the entry take precedence over the latest stored carb entry.
                bgValue = GetLatestBgValue();
                Carbs carbs = elogEntry.GetCarbs();
                if (carbs != null) { carbsValue = carbs.GetCarbValue(); }
                else { carbsValue = GetLatestCarbsValue(); }
            }
            else
            {
                loadDoseInputValues();
            }
        }
        else
        {
            loadDoseInputValues();
        }
    }

    /**
     * Loads only the inputs the dose defines: carbs for a ratio-only dose, BG for a BG-only dose,
     * both when both exist. When neither exists, nothing is loaded and the sentinels stay in
     * place.
     */
    private void loadDoseInputValues()
    {
        if (dose.GetBgDosingType() == null)
        {
            if (dose.GetInsulinToCarbRatio() != null) { carbsValue = GetLatestCarbsValue(); }
        }
        else if (dose.GetInsulinToCarbRatio() == null)
        {
            bgValue = GetLatestBgValue();
        }
        else
        {
            bgValue = GetLatestBgValue();
            carbsValue = GetLatestCarbsValue();
        }
    }

    // Loads the newest BG entry from the last 90 minutes
    private void loadRecentBgEntry()
    {
        // The window is measured back from the device's current time, not from
        // observationDateTime: 90 × 60 × 1000 = 5,400,000 ms.
        IDateTime currentTime = platformFactory.CreateDateTime();
        IDateTime windowStart = platformFactory.CreateDateTime(currentTime.GetTimeInMilliseconds() - 5400000L);
        latestBgEntry = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO()
                .GetTopmostBGEntryBetweenDateTimesQueryDTO(windowStart, currentTime);
    }

    /**
     * Example: a calculatedDose of 5.0 with 1.5 units on board gives 3.5. With 6 units on board it
     * would be -1, which is clamped to 0. When the medication does not qualify, the raw dose
     * passes through unchanged.
     */
    private void applyIobAdjustment()
    {
        insulinDose = calculatedDose;
        if (IsMedQualifyingForIOB())
        {
            if (insulinOnBoard > 0) { insulinDose -= insulinOnBoard; }
            if (insulinDose < 0) { insulinDose = 0; }
        }
    }

    /**
     * Resets both doses to -1 first. A dose lacking the needed input, or one with neither BG
     * dosing nor a carb ratio, therefore reports -1. For a single-factor dose the unused input is
     * passed as 0. For example, a BG-only dose with bgValue 0 computes nothing.
     */
    public void CalculateInsulinDoseValue()
    {
        calculatedDose = -1;
        insulinDose = -1;
        if (dose.GetBgDosingType() == null && dose.GetInsulinToCarbRatio() != null)
        {
            if (carbsValue >= 0)
            {
                calculatedDose = GetBgDosingTypeAndIRCCalculatedDose(0, carbsValue);
                applyIobAdjustment();
            }
        }
        else if (dose.GetBgDosingType() != null && dose.GetInsulinToCarbRatio() == null)
        {
            if (bgValue > 0)
            {
                calculatedDose = GetBgDosingTypeAndIRCCalculatedDose(bgValue, 0);
                applyIobAdjustment();
            }
        }
        else if (dose.GetBgDosingType() != null && dose.GetInsulinToCarbRatio() != null)
        {
            if (bgValue > 0 && carbsValue >= 0)
            {
                calculatedDose = GetBgDosingTypeAndIRCCalculatedDose(bgValue, carbsValue);
                applyIobAdjustment();
            }
        }
    }

    public int GetActivityTypeId() { return activityTypeId; }

    /**
     * Delegates to DiabetesDose; callers pass 0 for whichever input the dose does not use.
     */
    public double GetBgDosingTypeAndIRCCalculatedDose(double bgReading, int carbs) { return dose.GetCalculatedDose(bgReading, carbs); }

    public double GetBgValue() { return bgValue; }

    public double GetCalculatedDose() { return calculatedDose; }

    public IIntStringDictionary GetCalculatedDoseBreakupDict(double bgReading, int carbs) { return dose.GetCalculatedDoseBreakupDict(bgReading, carbs); }

    /**
     * Overwrites carbsValue, bgValue and insulinDose with the parsed texts before building the
     * summary, so later getters and calculations see these values; the dose is not recomputed
     * here.
     */
    public String GetCalculatedDoseTextBasedOnUpdatedBgAndCarbs(String calculatedDoseText, String bgText, String carbsText)
    {
        carbsValue = stringService.ParseInt(carbsText);
        bgValue = stringService.ParseDouble(bgText);
        insulinDose = stringService.ParseDouble(calculatedDoseText);
        return buildInsulinSummary();
    }

    public int GetCarbsValue() { return carbsValue; }

    public DiabetesDose GetDiabetesDose() { return dose; }

    /**
     * Re-queries on each call; -1 means no BG entry in the last 90 minutes.
     */
    public int GetLatestBgActivityType()
    {
        loadRecentBgEntry();
        if (latestBgEntry == null) { return -1; }
        return latestBgEntry.ActivityTypeId;
    }

    /**
     * Returns an empty string when no recent entry exists. Otherwise it formats the entry's time
     * in its own Olson zone and offset, using a localized h:mm a pattern.
     */
    public String GetLatestBgEntryTime()
    {
        loadRecentBgEntry();
        String bgTimeText = "";
        if (latestBgEntry != null)
        {
            PatientLookUpDTO patientInfo = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
            IDateTime bgDateTime = platformFactory.CreateDateTime(latestBgEntry.ObservationDateTime.UnixTimeStampInMillis);
            bgTimeText = formatDataType.FormatDateTime(bgDateTime, AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"), latestBgEntry.ObservationDateTime.OlsonId, latestBgEntry.ObservationDateTime.TimeZoneOffsetInMins);
            // The suffix is added only when the device uses a 24-hour clock and the patient's
            // CountryId is 38.
            if (platformFactory.IsDeviceTimeFormatIs24Hours() && patientInfo.CountryId == 38) { bgTimeText += " Uhr"; }
        }
        return bgTimeText;
    }

    /**
     * 0 stands for no reading, matching the bgValue > 0 checks elsewhere.
     */
    public double GetLatestBgValue()
    {
        loadRecentBgEntry();
        if (latestBgEntry != null) { return latestBgEntry.BGValue; }
        return 0;
    }

    /**
     * Depends on startDateTime and endDateTime already being set by loadDoseInputRange; returns -1
     * when no carb entry exists for the day and activity type.
     */
    public int GetLatestCarbsValue()
    {
        CarbsEntryDTO carbsEntry = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCarbsEntryDAO()
                .GetLatestCarbsEntryForActivityTypeIdQueryDTO(startDateTime, endDateTime, activityTypeId);
        if (carbsEntry != null) { return carbsEntry.CarbsValue; }
        return -1;
    }

    public IDateTime GetObservationDateTime() { return observationDateTime; }

    /**
     * Services are obtained first because later steps and buildInsulinSummary use them. The day
     * range and inputs must be loaded before the dose is calculated, and the food query reads that
     * range too.
     */
    public void Init()
    {
        resourceProvider = platformFactory.GetResourceProvider();
        formatDataType = platformFactory.CreateFormatDataType();
        stringService = platformFactory.CreateStringService();
        bgUnit = AppSupportResource.GetBgUnit();
        loadDoseInputRange();
        CalculateInsulinDoseValue();

        PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        // Food items are loaded only for PatientType 1 or CountryId 2; otherwise hasFoodItems
        // stays false.
        if (patient.PatientType == 1 || patient.CountryId == 2)
        {
            hasFoodItems = loadFoodItemsForDay();
        }
        isPatientIobEligible = (patient.ProductMode == 1) || (patient.PatientType == 1);

        // When feature 1051 is off, isIobEnabled keeps its default of false, so no medication
        // qualifies for IOB.
        if (AppSupportResource.isFeatureEnabled(1051))
        {
            isIobEnabled = patient.IsIOBEnabled == 1;
        }
    }

    /**
     * All three conditions must hold; both the summary wording and applyIobAdjustment consult this
     * result.
     */
    public boolean IsMedQualifyingForIOB() { return isPatientIobEligible && isIobEnabled && isInsulinMedication(); }

    /**
     * The setters only assign; CalculateInsulinDoseValue must be called again to refresh the
     * doses.
     */
    public void SetBgValue(double newBgValue) { bgValue = newBgValue; }

    public void SetCarbsValue(int newCarbsValue) { carbsValue = newCarbsValue; }
}
