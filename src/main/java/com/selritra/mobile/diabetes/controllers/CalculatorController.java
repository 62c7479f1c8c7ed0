/*
 * Drives an insulin dose calculator screen as a presenter. It reads the latest blood glucose and
 * carbs from the dose calculator service that the callback supplies, lets the user accept those
 * values or enter new ones through pop-ups, and computes a recommended dose. OnCreate sets up
 * services and a fresh elog entry, and OnViewLoaded loads the dose configuration that decides
 * whether BG, carbs or both are needed. OnCalculateButtonClick validates the inputs by building
 * BloodGlucose and Carbs objects, then fetches the dose and its breakup, and showDoseResult
 * subtracts insulin on board and rounds the dose. OnContinueButtonClick hands the final dose back
 * through the callback, and a registered notification sends the user home when a low BG is added
 * elsewhere.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.Carbs;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.diabetes.medication.InsulinDoseCalculatorService;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.NonMedEntryReadingTypeList;
import com.selritra.mobile.diabetes.viewmodel.medication.CalculatorDoseModel;
import com.selritra.mobile.diabetes.views.ICalculatorView;
import com.selritra.mobile.diabetes.views.listeners.ICalculatorCallback;

public class CalculatorController
  extends Presenter
  implements INotificationListener
{
  /**
   * Carbs above this many show a warning next to the dose result, so 150 shows none and 151 shows
   * it.
   */
  private static final int CARBS_WARNING_THRESHOLD = 150;
  /**
   * Upper limit quoted in the error from showMaxDoseError; OnContinueButtonClick compares against
   * the same value, 300.
   */
  private static final int MAX_RECOMMENDED_DOSE = 300;
  /**
   * Keys into the dose breakup dictionary returned by the calculator service;
   * buildDoseBreakupModel copies each key that is present into its matching model field.
   */
  private static final int DOSE_KEY_FIXED = 1;
  private static final int DOSE_KEY_ICR = 2;
  private static final int DOSE_KEY_SLIDING_SCALE = 3;
  public static final String TAG = "CalculatorController";
  /**
   * Pop-up type ids are passed to ShowPopUp and come back to OnPopUpOkButtonClick, together with
   * one of the option ids below, to tell the BG and carbs pop-ups apart.
   */
  public static final int POPUP_TYPE_BG = 101;
  public static final int POPUP_OPTION_ID_FOR_RECENT_VALUE = 1;
  public static final int POPUP_OPTION_ID_FOR_NEW_VALUE = 2;
  public static final int POPUP_OPTION_ID_FOR_NO_VALUE = 3;
  public static final int POPUP_TYPE_CARBS = 102;
  /**
   * Text shown in the BG and carbs entry fields; refreshCalculateButton reveals Calculate only
   * when the inputs that doseMode requires are non-empty.
   */
  private String bgInput;
  private String carbsInput;
  private IFormatDataType formatDataType;
  private IStringService stringService;
  private IIntStringDictionary doseBreakupDict;
  private IWDObjectList itemList;
  private ICalculatorCallback callback;
  private ICalculatorView view;
  private INotificationCenter notificationCenter;
  private DiabetesElogEntry elogEntry;
  private DiabetesDose diabetesDose;
  private DiabetesQueryEnricher queryEnricher;
  private InsulinDoseCalculatorService doseCalculatorService;
  /**
   * Stays 0 until refreshCalculateButton sees a BG dosing type or a carb ratio; 0 matches no case
   * there, so Calculate is not shown.
   */
  private int doseMode = 0;
  /**
   * Negative until a calculation runs; OnContinueButtonClick skips the callback while the value is
   * negative.
   */
  private double recommendedDose = -1.0D;
  /**
   * Latest values from the service, refreshed in OnViewLoaded; the text forms add the unit and are
   * used by the pop-ups and entry fields.
   */
  private double bgValue;
  private String bgValueText;
  private String carbsText;
  private int carbsValue;
  private boolean hasBgDosingType;
  private boolean hasInsulinToCarbRatio;
  private NonMedEntryReadingTypeList readingTypeList;
  private int mealActivityTypeId;
  private BloodGlucose bloodGlucose;
  private Carbs carbs;
  private boolean lowBgAdded;
  private boolean bgInputInvalid;
  /**
   * True while a BG or carbs pop-up is open, so Back closes the pop-up instead of the calculator.
   */
  private boolean popUpShowing;
  private boolean hasFoodWithImage;
  /**
   * Set when the user picks the no-value option in the carbs pop-up; the calculation then uses 0
   * carbs and does not build a Carbs object.
   */
  private boolean zeroCarbsEntered;
  
  public CalculatorController(ICalculatorView calculatorView, ICalculatorCallback callback)
  {
    super(calculatorView);
    view = calculatorView;
    this.callback = callback;
    // callback is assigned before OnCreate runs because OnCreate asks it for the dose calculator
    // service.
    OnCreate();
  }
  
  private void OnInvalidBloodGlucoseInput()
  {
    // Shows the unit-specific BG error and marks the input invalid; createBloodGlucose calls this
    // when parsing or building a BloodGlucose throws.
    String errorMessage = DiabetesElogEntryService.GetBgValidationErrorMessage(GetString("MSG_ERROR_VALID_BG"), AppSupportResource.GetBgUnitId());
    view.SetInvalidBgValueErrorVisibility(true, errorMessage);
    bgInputInvalid = true;
  }
  
  private void OnInvalidCarbsInput()
  {
    // Clears any carbs held on the entry so that a rejected value is not kept.
    elogEntry.SetCarbs(null);
    view.SetInvalidCarbsValueErrorVisibility(true, GetString("MSG_ERROR_VALID_CARBS"));
  }
  
  private void RegisterNotifications()
  {
    // Notification 319 is delivered to OnNotificationEvent, which records that a low BG was added;
    // OnDestroy removes the same registration.
    notificationCenter.RegisterNotificationListener(319, this);
  }
  
  private void UnRegisterNotifications()
  {
    notificationCenter.UnRegisterNotificationListener(319, this);
  }
  
  /**
   * Maps an activity type id to a localized label. For ids 1, 3 and 5, isFoodDiary picks the meal
   * name instead of the before-meal reading label, and any id not listed yields an empty string.
   */
  private String getActivityLabel(int activityTypeId, boolean isFoodDiary)
  {
    String label = "";
    switch (activityTypeId)
    {
    case 12: 
      label = label + GetString("LBL_RT_SNACK");
      break;
    case 31: 
      label = label + GetString("LBL_RT_JUST_CHECKING");
      break;
    case 1: 
      if (isFoodDiary) {
        label = label + GetString("LBL_BREAKFAST");
      } else {
        label = label + GetString("LBL_RT_B4_BREAKFAST");
      }
      break;
    case 2: 
      label = label + GetString("LBL_RT_AFTER_BREAKFAST");
      break;
    case 3: 
      if (isFoodDiary) {
        label = label + GetString("LBL_LUNCH");
      } else {
        label = label + GetString("LBL_RT_B4_LUNCH");
      }
      break;
    case 4: 
      label = label + GetString("LBL_RT_AFTER_LUNCH");
      break;
    case 5: 
      if (isFoodDiary) {
        label = label + GetString("LBL_DINNER");
      } else {
        label = label + GetString("LBL_RT_B4_DINNER");
      }
      break;
    case 6: 
      label = label + GetString("LBL_RT_AFTER_DINNER");
      break;
    case 7: 
      label = label + GetString("LBL_BEDTIME");
      break;
    case 8: 
      label = label + GetString("LBL_RT_B4_EXERCISE");
      break;
    case 9: 
      label = label + GetString("LBL_RT_AFTER_EXERCISE");
      break;
    default: 
      break;
    }
    return label;
  }
  
  private String formatBgValue()
  {
    // Zero returns "0" directly; other values are formatted by the string service, and callers
    // parse the result back into a number.
    if (bgValue == 0.0D) {
      return "0";
    }
    return stringService.GetStringValueOfDouble(bgValue);
  }
  
  private double parseBgValue(String bgValue)
  {
    return stringService.ParseDouble(bgValue);
  }
  
  private CalculatorDoseModel buildDoseBreakupModel()
  {
    CalculatorDoseModel model = new CalculatorDoseModel();
    if (doseBreakupDict.ContainsKey(DOSE_KEY_FIXED)) {
      model.FixedDose = doseBreakupDict.GetItem(DOSE_KEY_FIXED);
    }
    if (doseBreakupDict.ContainsKey(DOSE_KEY_ICR)) {
      model.ICRDose = doseBreakupDict.GetItem(DOSE_KEY_ICR);
    }
    if (doseBreakupDict.ContainsKey(DOSE_KEY_SLIDING_SCALE)) {
      model.SlidingScaleDose = doseBreakupDict.GetItem(DOSE_KEY_SLIDING_SCALE);
    }
    // Key 4 has no named constant, and its value goes into CFDose. Keys that are absent leave the
    // model fields at their defaults.
    if (doseBreakupDict.ContainsKey(4)) {
      model.CFDose = doseBreakupDict.GetItem(4);
    }
    return model;
  }
  
  private String formatCarbsValue()
  {
    // Zero and negative carbs both format as "0".
    if (carbsValue <= 0) {
      return "0";
    }
    return stringService.GetStringValueOfInt(carbsValue);
  }
  
  private int getBgDecimalPlaces()
  {
    int unit = AppSupportResource.GetBgUnitId();
    // Unit id 17 allows one decimal place in BG input, and every other unit allows none;
    // validateBgDecimals enforces this.
    if (unit == 17) {
      return 1;
    }
    return 0;
  }
  
  private void createElogEntry()
  {
    // Needs queryEnricher, so OnCreate creates it first; the entry supplies the patient, time and
    // time zone for the BloodGlucose and Carbs objects.
    elogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(null, queryEnricher.GetPatient().PatientId, 1);
  }
  
  // Doses above 5 are rounded normally; smaller doses round up only when the
  // fraction exceeds a threshold that shrinks as the dose grows.
  private int roundDose(float dose)
  {
    IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
    if (dose > 5.0F) {
      return (int)formatDataType.RoundOffToNearestLong(dose);
    }
    int roundOffValue;
    // Worked values: for 2.5 the fraction 0.5 is below 1 - 0.25 = 0.75, giving 2. For 4.3 the
    // fraction 0.3 is below 0.57, giving 4. For 0.95 the fraction reaches 1 - 0.095 = 0.905,
    // giving 1. A dose of exactly 5 takes this path and stays 5.
    if (dose - formatDataType.GetFloor(dose) >= 1.0F - 10.0F * dose / 100.0F) {
      roundOffValue = (int)formatDataType.GetCeil(dose);
    } else {
      roundOffValue = (int)formatDataType.GetFloor(dose);
    }
    return roundOffValue;
  }
  
  // doseMode: 1 = BG and carbs, 2 = carbs only, 3 = BG only
  private void refreshCalculateButton()
  {
    // The flags come from OnViewLoaded; when both are false, doseMode keeps its previous value.
    if ((hasBgDosingType) && (hasInsulinToCarbRatio)) {
      doseMode = 1;
    } else if (hasBgDosingType) {
      doseMode = 3;
    } else if (hasInsulinToCarbRatio) {
      doseMode = 2;
    }
    // This switch only ever shows the Calculate button; showDoseResult is what hides it.
    switch (doseMode)
    {
    case 2: 
      if (!stringService.IsNullOrEmpty(carbsInput)) {
        showCalculateButton();
      }
      break;
    case 3: 
      if (!stringService.IsNullOrEmpty(bgInput)) {
        showCalculateButton();
      }
      break;
    case 1: 
      if ((!stringService.IsNullOrEmpty(bgInput)) && (!stringService.IsNullOrEmpty(carbsInput))) {
        showCalculateButton();
      }
      break;
    }
  }
  
  private void showCalculateButton()
  {
    // Resets the screen to its state before a result, so an earlier dose, error or enabled
    // Continue stays hidden until Calculate is pressed again.
    view.SetCalculateButtonVisibility(true);
    view.SetDoseDetailsViewVisibility(false);
    view.SetFoodWithImageWarningMessageVisibility(hasFoodWithImage);
    view.SetRecommendedDoseErrorLabel(false, null);
    view.SetContinueButtonVisibility(false);
    view.SetContinueButtonEnabled(false);
  }
  
  private void showDoseResult()
  {
    view.SetCalculateButtonVisibility(false);
    view.SetDoseDetailsViewVisibility(true);
    view.SetInvalidCarbsValueErrorVisibility(false, "");
    view.SetInvalidBgValueErrorVisibility(false, "");
    view.SetCalculatorDoseBreakupModel(buildDoseBreakupModel());
    view.SetContinueButtonVisibility(true);
    view.SetIOBViewVisibility(doseCalculatorService.IsMedQualifyingForIOB());
    if (doseCalculatorService.IsMedQualifyingForIOB())
    {
      // When the medication qualifies, insulin on board from the callback is subtracted and the
      // dose is clamped at 0 before rounding. For example, 6.4 with 2.0 on board becomes 4.4,
      // which roundDose turns into 4.
      double iobValue = callback.GetTotalInsulinOnBoard();
      view.SetIOBValue(formatDataType.FormatDouble(iobValue, "0.0", true));
      recommendedDose -= iobValue;
      if (recommendedDose < 0.0D) {
        recommendedDose = 0.0D;
      }
    }
    // Rounding comes after the IOB subtraction, so recommendedDose holds the whole-number dose
    // that Continue later passes on.
    recommendedDose = roundDose((float)recommendedDose);
    view.SetRecommendedDoseValue(formatDataType.FormatDouble(recommendedDose, "0.0", true));
    
    // Goes through formatCarbsValue so that negative carbs compare as 0.
    int carbInDouble = stringService.ParseInt(formatCarbsValue());
    boolean shouldShowcarbsEntryWarningMessage = carbInDouble > CARBS_WARNING_THRESHOLD;
    String carbsEntryWarningMessage = null;
    // The warning text is built only when zero carbs were not chosen in the pop-up; visibility
    // follows the threshold alone.
    if ((shouldShowcarbsEntryWarningMessage) && (!zeroCarbsEntered))
    {
      String unformattedString = GetString("insulin_calculator_carbs_warning_label");
      carbsEntryWarningMessage = stringService.ReplaceAll(unformattedString, "$carb", formatCarbsValue());
    }
    view.SetCarbsEntryWarningMessageVisibility(shouldShowcarbsEntryWarningMessage, carbsEntryWarningMessage);
    view.SetContinueButtonEnabled(true);
  }
  
  private void showMaxDoseError()
  {
    // Fills the $maxDose placeholder with 300 and disables Continue so the dose cannot be passed
    // on.
    String recommendedDoseErrorLabel = stringService.ReplaceAll(GetString("insulin_calculator_recommended_dose_error_label"), "$maxDose", stringService.GetStringValueOfInt(MAX_RECOMMENDED_DOSE));
    view.SetRecommendedDoseErrorLabel(true, recommendedDoseErrorLabel);
    view.SetContinueButtonEnabled(false);
  }
  
  /**
   * Returns true only when parsing or construction throws InvalidDataException, which tells the
   * caller to stop. An empty string or a missing elog entry returns false and leaves bloodGlucose
   * null.
   */
  private boolean createBloodGlucose(String bg)
  {
    PatientLookUpDTO patientDTO = queryEnricher.GetPatient();
    String patientIdText = stringService.GetStringValueOfLong(patientDTO.PatientId);
    if (stringService.GetStringLength(bg) > 0)
    {
      bloodGlucose = null;
      try
      {
        double bgFromUI = parseBgValue(bg);
        int bgUnitId = AppSupportResource.GetBgUnitId();
        if (elogEntry != null) {
          bloodGlucose = new BloodGlucose(patientDTO.PatientId, elogEntry.GetObservationDateTime(), patientIdText, 1, 
            elogEntry.GetTimeZoneOffsetInMinutes(), elogEntry.GetTimeZoneId(), doseCalculatorService.GetActivityTypeId(), 
            bgFromUI, bgUnitId);
        }
      }
      catch (InvalidDataException ex)
      {
        OnInvalidBloodGlucoseInput();
        return true;
      }
    }
    return false;
  }
  
  /**
   * Returns true, telling the caller to stop, when there is no elog entry or when parsing or the
   * Carbs constructor throws InvalidDataException; the carbs use the entry's patient, time and
   * creator and the service's activity type.
   */
  private boolean createCarbs(String carbsValue)
  {
    try
    {
      if (elogEntry == null) {
        return true;
      }
      carbs = new Carbs(elogEntry.GetPatientId(), 
        elogEntry.GetObservationDateTime(), elogEntry.GetCreatedBy(), 1, 
        elogEntry.GetTimeZoneOffsetInMinutes(), elogEntry.GetTimeZoneId(), doseCalculatorService.GetActivityTypeId(), 
        stringService.ParseInt(carbsValue), null);
    }
    catch (InvalidDataException exception)
    {
      OnInvalidCarbsInput();
      return true;
    }
    return false;
  }
  
  /**
   * Takes the part of the text from the decimal point onward and rejects it with the BG error when
   * that part is empty or longer than getBgDecimalPlaces allows; text without a point returns
   * true.
   */
  private boolean validateBgDecimals(String bgValueText)
  {
    int decimalIndexInString = stringService.IndexOf(bgValueText, ".");
    if (decimalIndexInString >= 0)
    {
      IStringService iStringService = stringService;
      int stringLength = iStringService.GetStringLength(bgValueText);
      String str = iStringService.SubString(bgValueText, decimalIndexInString, stringLength - 1);
      int decimalLength = stringService.GetStringLength(str);
      if ((decimalLength == 0) || (decimalLength > getBgDecimalPlaces()))
      {
        String errorMessage = DiabetesElogEntryService.GetBgValidationErrorMessage(GetString("MSG_ERROR_VALID_BG"), AppSupportResource.GetBgUnitId());
        view.SetInvalidBgValueErrorVisibility(true, errorMessage);
        bgInputInvalid = true;
        return false;
      }
    }
    return true;
  }
  
  private void navigateToElogEntry()
  {
    view.NavigateToElogEntry(null, false, true);
  }
  
  @Override
  public String GetClassName()
  {
    return "CalculatorController";
  }
  
  public void OnBackButtonClick()
  {
    // Back first dismisses an open pop-up; only a press with no pop-up showing logs the cancel and
    // closes the calculator.
    if (popUpShowing)
    {
      view.HidePopUp();
      popUpShowing = false;
    }
    else {
      AnalyticsUtil.logHomeFABBOINCancelCurrDoseCal();
      view.CloseCalculatorView();
    }
  }
  
  public void OnBgButtonClick()
  {
    // With a stored BG, the user is offered the recent reading in a pop-up whose template
    // placeholders get the value, activity label and time; with none, the flow goes straight to BG
    // entry.
    if (bgValue > 0.0D)
    {
      popUpShowing = true;
      String activityLabel = getActivityLabel(doseCalculatorService.GetLatestBgActivityType(), false);
      String popUpTitle = GetString("CALCULATOR_Pop_Up_Header_BG");
      String bgDescriptionLabel = GetString("CALCULATOR_Pop_Bg_Title");
      
      bgDescriptionLabel = stringService.ReplaceAll(bgDescriptionLabel, "$BG", bgValueText);
      bgDescriptionLabel = stringService.ReplaceAll(bgDescriptionLabel, "#ACTIVITY", activityLabel);
      bgDescriptionLabel = stringService.ReplaceAll(bgDescriptionLabel, "#AT", GetString("LBL_AT"));
      bgDescriptionLabel = stringService.ReplaceAll(bgDescriptionLabel, "#TIME", doseCalculatorService.GetLatestBgEntryTime());
      
      String actionButton = GetString("CALCULATOR_Pop_Up_Enter_Bg_Title");
      view.ShowPopUp(popUpTitle, bgDescriptionLabel, 
        actionButton, POPUP_TYPE_BG);
    }
    else
    {
      navigateToElogEntry();
    }
  }
  
  public void OnCalculateButtonClick()
  {
    String bg = null;String carbs = null;
    
    AnalyticsUtil.logHomeFABBOINCalCurrDose();
    // The branch follows the medication's dose configuration: carb ratio only, BG dosing only, or
    // both. Each branch stops early if building the BloodGlucose or Carbs object reports invalid
    // input.
    if ((diabetesDose.GetBgDosingType() == null) && (diabetesDose.GetInsulinToCarbRatio() != null))
    {
      carbs = formatCarbsValue();
      
      if ((!zeroCarbsEntered) && (createCarbs(carbs))) {
        return;
      }
      int carbsInt = 0;
      if (!zeroCarbsEntered) {
        carbsInt = stringService.ParseInt(carbs);
      }
      // BG is passed as 0 because this configuration has no BG dosing type.
      recommendedDose = doseCalculatorService.GetBgDosingTypeAndIRCCalculatedDose(0.0D, carbsInt);
      doseBreakupDict = doseCalculatorService.GetCalculatedDoseBreakupDict(0.0D, carbsInt);
    }
    else if ((diabetesDose.GetBgDosingType() != null) && (diabetesDose.GetInsulinToCarbRatio() == null))
    {
      // Uses the stored bgValue from the service, not the entry-field text.
      bg = formatBgValue();
      
      if (createBloodGlucose(bg)) {
        return;
      }
      double bgInt = parseBgValue(bg);
      recommendedDose = doseCalculatorService.GetBgDosingTypeAndIRCCalculatedDose(bgInt, 0);
      doseBreakupDict = doseCalculatorService.GetCalculatedDoseBreakupDict(bgInt, 0);
    }
    else if ((diabetesDose.GetBgDosingType() != null) && (diabetesDose.GetInsulinToCarbRatio() != null))
    {
      bg = formatBgValue();
      carbs = formatCarbsValue();
      
      // Both objects are built before the check so that BG and carbs errors can show together.
      boolean bgResult = createBloodGlucose(bg);
      boolean carbsResult = (!zeroCarbsEntered) && (createCarbs(carbs));
      if ((bgResult) || (carbsResult)) {
        return;
      }
      double bgInt = parseBgValue(bg);
      
      int carbsInt = 0;
      if (!zeroCarbsEntered) {
        carbsInt = stringService.ParseInt(carbs);
      }
      recommendedDose = doseCalculatorService.GetBgDosingTypeAndIRCCalculatedDose(bgInt, carbsInt);
      doseBreakupDict = doseCalculatorService.GetCalculatedDoseBreakupDict(bgInt, carbsInt);
    }
    showDoseResult();
    UsageTracker.TrackUsageFor(46, 1);
  }
  
  public void OnContinueButtonClick()
  {
    if (recommendedDose > 300.0D) {
      showMaxDoseError();
    } else {
      // A negative dose means nothing was calculated, so the calculator closes without notifying
      // the callback.
      if (recommendedDose >= 0.0D)
      {
        // The values passed on are the stored BG and carbs, formatted and parsed again, so
        // negative carbs become 0.
        double bgValue = stringService.ParseDouble(formatBgValue());
        int carbsValue = stringService.ParseInt(formatCarbsValue());
        callback.OnInsulinCalculatorContinueButtonClick(recommendedDose, bgValue, carbsValue);
      }
      view.CloseCalculatorView();
    }
  }
  
  @Override
  public void OnCreate()
  {
    super.OnCreate();
    UsageTracker.TrackUsageFor(45, 1);
    // Services are created here before createElogEntry and before the calls below that depend on
    // them.
    formatDataType = mMobilePlatformFactory.CreateFormatDataType();
    stringService = mMobilePlatformFactory.CreateStringService();
    notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
    doseBreakupDict = mMobilePlatformFactory.CreateIntStringDictionary();
    queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
    doseCalculatorService = callback.GetInsulinDoseCalculatorService();
    readingTypeList = new NonMedEntryReadingTypeList();
    mealActivityTypeId = doseCalculatorService.GetActivityTypeId();
    // Clears the static save flags of the BG entry and meal screens so that OnViewUpdated copies
    // only values saved after this calculator opened.
    ElogEntryController.mIsSaveButtonClicked = false;
    MealDetailsController.mIsMealSaved = false;
    createElogEntry();
    lowBgAdded = false;
    RegisterNotifications();
  }
  
  @Override
  public void OnDestroy()
  {
    super.OnDestroy();
    // notificationCenter is not cleared, so UnRegisterNotifications can still run after the other
    // references are dropped.
    view = null;
    callback = null;
    diabetesDose = null;
    stringService = null;
    readingTypeList = null;
    elogEntry = null;
    bloodGlucose = null;
    carbs = null;
    UnRegisterNotifications();
  }
  
  public void OnFoodDiaryButtonClick()
  {
    // The meal activity type is set on the shared elog entry before a possible
    // NavigateToFoodDiary, which receives that entry.
    elogEntry.SetActivityTypeId(mealActivityTypeId);
    popUpShowing = true;
    String titleText = "";
    String activityLabel = getActivityLabel(mealActivityTypeId, true);
    String popUpTitle = GetString("CALCULATOR_Pop_Up_Header_Carbs");
    if (carbsValue > 0)
    {
      titleText = GetString("CALCULATOR_Pop_Carbs_Title");
      titleText = stringService.ReplaceAll(titleText, "$CARBS", carbsText);
      titleText = stringService.ReplaceAll(titleText, "$MEAL", activityLabel);
    }
    else
    {
      // With no carbs yet, the pop-up shows no description line.
      titleText = null;
    }
    String actiontext = GetString("CALCULATOR_Pop_Up_Edit_Carbs_Title");
    actiontext = stringService.ReplaceAll(actiontext, "$Activity", activityLabel);
    
    view.ShowPopUp(popUpTitle, titleText, actiontext, 
      POPUP_TYPE_CARBS);
  }
  
  @Override
  public void OnNotificationEvent(int notficationId, IWDObject object)
  {
    if (notficationId == 319)
    {
      RemoteLogger.i(TAG, "Low Bg Added in Insulin Calculation");
      lowBgAdded = true;
    }
  }
  
  public void OnPopUpOkButtonClick(int type, int optionId)
  {
    switch (type)
    {
    case POPUP_TYPE_CARBS: 
      switch (optionId)
      {
      case POPUP_OPTION_ID_FOR_RECENT_VALUE: 
        carbsInput = carbsText;
        zeroCarbsEntered = false;
        view.ShowCarbsValue(carbsInput);
        refreshCalculateButton();
        break;
      case POPUP_OPTION_ID_FOR_NEW_VALUE: 
        // New carbs come from the food diary; OnViewUpdated picks them up once the meal is saved.
        zeroCarbsEntered = false;
        view.NavigateToFoodDiary(elogEntry);
        break;
      case POPUP_OPTION_ID_FOR_NO_VALUE: 
        // Choosing no value shows the zero-gram text and sets zeroCarbsEntered, so the calculation
        // uses 0 carbs.
        carbsInput = GetString("zero_gram_text");
        zeroCarbsEntered = true;
        refreshCalculateButton();
        view.ShowCarbsValue(carbsInput);
      }
      break;
    case POPUP_TYPE_BG: 
      switch (optionId)
      {
      case POPUP_OPTION_ID_FOR_RECENT_VALUE: 
        bgInput = bgValueText;
        view.ShowBgValue(bgInput);
        refreshCalculateButton();
        break;
      case POPUP_OPTION_ID_FOR_NEW_VALUE: 
        // A new BG is entered on the elog entry screen; OnViewUpdated copies it back after it is
        // saved.
        navigateToElogEntry();
      }
      break;
    }
  }
  
  @Override
  public void OnViewLoaded()
  {
    // Init must run before the dose and values are read from the service.
    doseCalculatorService.Init();
    diabetesDose = doseCalculatorService.GetDiabetesDose();
    view.SetInsulinNameAndDoseDescription(callback.GetInsulinMedDisplayModel());
    hasBgDosingType = (diabetesDose.GetBgDosingType() != null);
    hasInsulinToCarbRatio = (diabetesDose.GetInsulinToCarbRatio() != null);
    view.SetBgEntryViewVisibility(hasBgDosingType);
    view.SetCarbsEntryViewVisibility(hasInsulinToCarbRatio);
    bgValue = doseCalculatorService.GetBgValue();
    bgValueText = (AppSupportResource.GetBloodGlucose(bgValue, (short)0) + " " + AppSupportResource.GetBgUnit());
    carbsValue = doseCalculatorService.GetCarbsValue();
    hasFoodWithImage = doseCalculatorService.GetIsFoodExistWithZeroCarbAndImage();
    // Negative carbs from the service are treated as 0 before carbsText is built.
    if (carbsValue < 0) {
      carbsValue = 0;
    }
    carbsText = (stringService.GetStringValueOfInt(carbsValue) + " " + GetString("global_label_CARB_UNIT"));
  }
  
  public void OnViewUpdated()
  {
    // Reloads all values from the service, since returning from the BG or food screens may have
    // changed them.
    OnViewLoaded();
    popUpShowing = false;
    if (lowBgAdded)
    {
      // A low BG added while the user was away ends the calculation and returns to the home view.
      view.GetNavigationBar().ShowHomeView();
    }
    else
    {
      if ((bgValue > 0.0D) && (ElogEntryController.mIsSaveButtonClicked))
      {
        bgInput = bgValueText;
        view.ShowBgValue(bgInput);
      }
      // carbsValue is already at least 0 after OnViewLoaded, so only the meal-saved flag decides.
      if ((carbsValue >= 0) && (MealDetailsController.mIsMealSaved))
      {
        carbsInput = carbsText;
        view.ShowCarbsValue(carbsInput);
      }
      refreshCalculateButton();
    }
  }
}
