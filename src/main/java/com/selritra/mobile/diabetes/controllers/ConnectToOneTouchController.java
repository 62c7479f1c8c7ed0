/*
 * Drives a step-by-step pairing flow for a blood glucose meter. It picks a meter type, from the
 * launch model name or a selection list, then walks the user through the turn-on, settings and
 * Bluetooth instruction screens. It runs a Bluetooth scan through the view and, on pairing
 * success, stores the meter and may update the patient's glucose unit. mScreenNumber records the
 * screen on show, and the left, right and skip handlers switch on it together with
 * mCurrentMeterType. The constructor runs OnCreate, which builds the string service and lists used
 * everywhere else; OnViewLoaded then opens the first screen. SaveDevices persists the paired meter
 * once, whether reached from a pairing result or from notification 75.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.BgMeterDataItem;
import com.selritra.mobile.diabetes.views.IConnectToOneTouchView;

public class ConnectToOneTouchController extends Presenter implements INotificationListener
{
  /**
   * Also returned by GetClassName and used as the tag for every RemoteLogger call in the class.
   */
  public static final String TAG = "ConnectToOneTouchController";

  /**
   * Meter type codes kept in mCurrentMeterType and BgMeterDataItem. These numbers belong to the
   * controller and differ from the MeterType values SaveDevices stores: VERIO_FLEX_METER is 1
   * here, but the stored MeterType for that model is 4. A type of 0 means OnViewLoaded matched no
   * model.
   */
  public static final int VERIO_FLEX_METER = 1;
  public static final int ULTRA_PLUS_FLEX_METER = 4;
  public static final int SELECT_PLUS_FLEX =  6;
  public static final int ULTRA_PLUS_REFLECT_METER = 5;
  public static final int VERIO_REFLECT_METER_MGDL = 2;
  public static final int VERIO_REFLECT_METER_MMOL = 3;
  
  /**
   * Full model names matched exactly, by equals in OnViewLoaded and by IsEqual in SaveDevices,
   * unlike the substring checks used for the other models.
   */
  private static final String ULTRA_PLUS_FLEX_METER_NAME = "Ultra Plus Flex Meter";
  private static final String SELECT_PLUS_FLEX_METER_NAME = "Select Plus Flex Meter";
  private static final String ULTRA_PLUS_REFLECT_METER_NAME = "Ultra Plus Reflect Meter";

  /**
   * Model ids matched against scanned devices and the launch model name. OnDeviceFound and
   * SaveDevices need exact equality, while OnViewLoaded only needs containment.
   */
  public static final String METER_MODEL_NAME_VERIO_FLEX_METER = "Verio Flex";
  public static final String METER_MODEL_NAME_VERIO_REFLECT_METER = "Verio Reflect";

  /**
   * Fallback images for SaveDevices when the pairing supplied no image name. The two Verio Flex
   * names are chosen by BG unit id 1 versus any other id.
   */
  private static final String VERIO_FLEX_IMAGE_NAME = "verio_flex.png";
  private static final String VERIO_FLEX_CA_IMAGE_NAME = "verio_flex-ca.png";
  private static final String VERIO_REFLECT_IMAGE_NAME = "verio_reflect.png";
  /**
   * The device passed to OnPairingSuccess. SaveDevices does nothing while it is null, and it
   * rewrites this object's BgIndex, Image and MeterType in place.
   */
  private BGMeterLookUpDTO selectedMeter;
 
  /**
   * Screen ids stored in mScreenNumber. OnLeftBtnClick, OnRightBtnClick and OnSkipButtonClick
   * switch on them, so a screen whose id has no case in a handler ignores that button.
   */
  public static final int SCREEN_SELECT_METER = 0x0001;
  public static final int SCREEN_TURN_ON_METER = 0x0002;
  public static final int SCREEN_VERIO_REFLECT_GO_TO_SETTINGS = 0x0003;
  public static final int SCREEN_VERIO_REFLECT_GO_TO_BLUETOOTH = 0x0004;
  public static final int SCREEN_TURN_ON_METER_BLUETOOTH = 0x0005;
  public static final int SCREEN_DISCOVERING_METER = 0x0006;
  public static final int SCREEN_FOUND_METER = 0x0007;
  public static final int SCREEN_METER_NOT_FOUND = 0x0008;
  public static final int SCREEN_CONNECTING_METER = 0x0009;
  public static final int SCREEN_REFLECT_METER_SELECT_THE_SCREEN_LANGUAGE_OR_MAIN_MENU = 0x000A;
  public static final int SCREEN_REFLECT_METER_CHOOSE_YOUR_LANGUAGE = 0x000B;
  public static final int SCREEN_REFLECT_METER_SELECT_THE_SCREEN_NO_BLUETOOTH_OR_BLUETOOTH = 0x000C;

  //public variables
  public int mSearchingForDeviceViewPreviousScreenNumber;
  /**
   * The chosen meter type, set by showMeterTurnOnScreen and OnMeterSelected. It filters scanned
   * devices and selects the analytics event and the next screen in every button handler.
   */
  public int mCurrentMeterType;
  /**
   * Id of the screen on show. Each screen method sets it before updating the view, so the button
   * handlers route from the right step.
   */
  public int mScreenNumber;

  /**
   * Assigned in the constructor and nulled by OnDestroy, so no handler that touches the view may
   * run after OnDestroy.
   */
  private IConnectToOneTouchView view;
  
  private INotificationCenter notificationCenter;
  private IStringService stringService;
  /**
   * Devices accepted by OnDeviceFound during the current scan. It is emptied when the user backs
   * out of the scan screens, and its count decides between the found list and the no-meter dialog.
   */
  private IWDObjectList foundMeters;
  /**
   * Rows of the selection screen, rebuilt by each showSelectMeterScreen call. A row's index is the
   * position OnMeterSelected receives. The list stays empty when a model name was given at launch.
   */
  private IWDObjectList meterList;
  
  /**
   * Image name and unit from the last successful pairing. SaveDevices and updatePatientBgUnit read
   * them after OnPairingSuccess stores them.
   */
  private String meterImageName;
  private int pairedBgUnit;
  /**
   * Once-only guard for SaveDevices, which can be reached from OnPairingSuccess,
   * handleBgUnitChange and the notification 75 handler.
   */
  private boolean devicesSaved;

  private final String meterModelName; //If null show meter selection screen
  /**
   * Compared with 6 and 12 in the notification 75 handler to pick which onboarding step to
   * complete. Any other value completes none.
   */
  private final int onboardingStep; 

  /**
   * Launch modes for mLaunchMode. Only LAUNCH_MODE_ONBOARDING is tested: it swaps the back button
   * for a skip button and routes skip and cancel through the onboarding flow manager.
   */
  public static final int LAUNCH_MODE_CAROUSEL = 0x0001;
  public static final int LAUNCH_MODE_NOTIFICATION = 0x0002;
  public static final int LAUNCH_MODE_SETTINGS = 0x0003;
  public static final int LAUNCH_MODE_ONBOARDING = 0x0004;
  public int mLaunchMode;

  public final static int INTRO_NO_STEPS_COMPLETED = 1;
  public final static int INTRO_METER_STEP_COMPLETED = 2;
  public final static int INTRO_OTR_STEP_COMPLETED = 3;
  public final static int INTRO_ALL_STEPS_COMPLETED = 4;

  /**
   * The view is stored before OnCreate runs because OnCreate asks it for the home controller and
   * for paired-meter state. OnCreate is run here, not left to the caller, so every field is ready
   * before OnViewLoaded.
   */
  public ConnectToOneTouchController(IConnectToOneTouchView view, int launchMode, String meterModelName, int onboardingStep)
  {
    super(view);
    this.view = view;
    mLaunchMode = launchMode;
    this.meterModelName = meterModelName;
    this.onboardingStep = onboardingStep;

    OnCreate();
  }


  /**
   * Posts notification 334 with a dictionary whose "Rules_List" entry is an int list holding 11.
   * SaveDevices calls it after its other two notifications.
   */
  private void PostRewardsPointCalculationNotification()
  {
    IStringWDObjectDictionary rulesParams = mMobilePlatformFactory.CreateStringWDObjectDictionary();
    IIntList lut = mMobilePlatformFactory.CreateIntList();
    lut.AddItem(11);
    rulesParams.AddItem("Rules_List", lut);
    INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
    notificationCenter.PostNotification(334, rulesParams);
  }

  /**
   * Sets the screen id before showing the screen so that the button handlers route from this step.
   * In onboarding mode the back button is hidden and skip is shown.
   */
  private void ShowGoToSettingsScreen()
  {
    mScreenNumber = SCREEN_VERIO_REFLECT_GO_TO_SETTINGS;
    view.ShowGoToSettingsScreen();    
    if (mLaunchMode == ConnectToOneTouchController.LAUNCH_MODE_ONBOARDING){
      view.HideMeterPairingBackButton();
      view.ShowMeterPairingSkipButton();
    }
  }

  /**
   * Follows the same pattern as ShowGoToSettingsScreen. From this screen, right goes to the meter
   * Bluetooth screen and left returns to the settings screen.
   */
  private void ShowGoToBluetoothScreen()
  {
    mScreenNumber = SCREEN_VERIO_REFLECT_GO_TO_BLUETOOTH;
    view.ShowGoToBluetoothScreen();
    if (mLaunchMode == ConnectToOneTouchController.LAUNCH_MODE_ONBOARDING){
      view.HideMeterPairingBackButton();
      view.ShowMeterPairingSkipButton();
    }
  }
    
  /**
   * The same two ids are removed in unregisterNotificationListeners, so the two lists must be
   * changed together.
   */
  private void registerNotificationListeners()
  {
    notificationCenter.RegisterNotificationListener(75, this);
    notificationCenter.RegisterNotificationListener(76, this);
  }

  /**
   * Called from showMeterTurnOnScreen for application types 3, 1 and 7 only. "$PRODUCT" in the
   * message is replaced with the application name before the dialog is built.
   */
  private void showLogoutInformationPopup()
  {
    String title = GetString("logout_attention_title");
    String message = GetString("logout_attention_message");
    String productName = GetString("global_label_APPLICATION_NAME");
    message = stringService.ReplaceAll(message, "$PRODUCT", productName);
    IStringList buttons = mMobilePlatformFactory.CreateStringList();
    buttons.AddItem(GetString("global_label_OK"));

    IDialogAttributes attributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(title, message, buttons);

    attributes.setTextAlignment(2);

    RemoteLogger.i(TAG, "ShowLogOutInformationAlertPopup: " + message);

    view.showInformationalLogoutMessage(attributes);
  }

  /**
   * Shown by OnScanCompleted when no device was accepted. Try-again is the first button and cancel
   * the second.
   */
  private void showNoMeterFoundDialog()
  {
    String title = GetString("NO_METER_FOUND_LBL");
    String message = GetString("LBL_UNABLE_TO_DISCOVER_METER");
    IStringList buttonlist = mMobilePlatformFactory.CreateStringList();
    buttonlist.AddItem(GetString("global_label_TRY_AGAIN"));
    buttonlist.AddItem(GetString("LBL_CANCEL"));
    IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttonlist);
    attributes.setTextAlignment(2);
    view.ShowNoMeterFoundDialog(attributes);
  }

  /**
   * Chooses an image and a description for the meter Bluetooth screen by meter type. The title
   * string is the same for every type.
   */
  private void showMeterBluetoothTurnOnScreen(int meterType)
  {
    
    mScreenNumber = SCREEN_TURN_ON_METER_BLUETOOTH;
    // This local shadows the field of the same name, so the image stored by OnPairingSuccess is
    // not touched here.
    String meterImageName = null;
    String description = null;
    if (meterType == VERIO_FLEX_METER)
    {
      // For VERIO_FLEX_METER the image name is a template with the unit label substituted, not a
      // looked-up resource. Unit id 1 takes the mg/dL label, and any other id takes the mmol/L
      // label.
      if (AppSupportResource.GetBgUnitId() == 1)
      {
        meterImageName = "verio_flex_meter_image_to_turn_on_bluetooth_$UNIT_OF_MEASUREMENT";
        meterImageName = stringService.ReplaceAll(meterImageName, "$UNIT_OF_MEASUREMENT", GetString("UnitOfMeasurement_MG_PER_DL"));
      }

      else
      {
        meterImageName = "verio_flex_meter_image_to_turn_on_bluetooth_$UNIT_OF_MEASUREMENT";
        meterImageName = stringService.ReplaceAll(meterImageName, "$UNIT_OF_MEASUREMENT", GetString("UnitOfMeasurement_MMOL_PER_L")); 
       
      }
      description = GetString("JNJ_METER_PAIRING_TURN_ON_METER_BLUETOOTH_DESCRIPTION");
    }
    else if(meterType == ULTRA_PLUS_FLEX_METER){
      meterImageName = GetString("meter_ultra_plus_flex_bthighlighted_mg_24hr");
      description = GetString("JNJ_METER_PAIRING_TURN_ON_METER_BLUETOOTH_DESCRIPTION");
    }
    else if(meterType == SELECT_PLUS_FLEX){
      meterImageName = GetString("meter_selectplus_flex_bthighlighted_mg_24hr");
      description = GetString("JNJ_METER_PAIRING_TURN_ON_METER_BLUETOOTH_DESCRIPTION");      
    }
    else if(meterType == ULTRA_PLUS_REFLECT_METER){
      meterImageName = GetString("meter_ultraplus_reflect_screen_bluetooth_on");
      description = GetString("JNJ_VERIO_REFLECT_TURN_ON_BLUETOOTH_DESCRIPTION");    
    }
    else if (meterType == VERIO_REFLECT_METER_MGDL || meterType == VERIO_REFLECT_METER_MMOL){

      meterImageName = GetString("verio_reflect_meter_turn_on_bluetooth");
      description = GetString("JNJ_VERIO_REFLECT_TURN_ON_BLUETOOTH_DESCRIPTION");
    } 

    RemoteLogger.i(TAG, "ShowMeterBluetoothTurnOnScreen: imageName:" + meterImageName + " description:" + description);
    view.ShowMeterBluetoothSettingScreen(GetString("JNJ_METER_PAIRING_TURN_ON_METER_BLUETOOTH_TITLE"), description, meterImageName);
    if (mLaunchMode == ConnectToOneTouchController.LAUNCH_MODE_ONBOARDING){
      view.ShowMeterPairingSkipButton();
      view.HideMeterPairingBackButton();
    }
  }

  /**
   * Only SCREEN_DISCOVERING_METER starts a scan. SCREEN_FOUND_METER reuses the discovering view
   * with the detected-meters caption, and any other id only sets mScreenNumber.
   */
  private void showMeterScanScreen(int screenNumber)
  {
    mScreenNumber = screenNumber;
    switch (screenNumber)
    {
    case ConnectToOneTouchController.SCREEN_DISCOVERING_METER:
      view.ShowDiscoveringMeterScreen(GetString("bluetooth_DISCOVER_METER_TEXT"));
      view.InitiateScan();
      break;
    case ConnectToOneTouchController.SCREEN_FOUND_METER:
      view.ShowDiscoveringMeterScreen(GetString("bluetooth_DETECTED_METERS"));
      break;

    }

  }

  private void showSelectMeterScreen()
  {
    // The list is cleared first because this method runs again on back, cancel and retry, and rows
    // would otherwise repeat.
    if(meterList != null && meterList.Count() > 0)
       meterList.RemoveAll();
    mScreenNumber = ConnectToOneTouchController.SCREEN_SELECT_METER;
    // VERIO_FLEX_METER is always row 0. Each enabled feature flag below then appends one row in a
    // fixed order, and OnMeterSelected depends on that order.
    String imagename = getMeterImageName(ConnectToOneTouchController.VERIO_FLEX_METER);
    BgMeterDataItem meterItem = new BgMeterDataItem(imagename, ConnectToOneTouchController.VERIO_FLEX_METER);
    meterList.AddItem(meterItem);

    // Flags 1038 and 1039 each add a row with the same reflect image, differing only in the MGDL
    // or MMOL type code.
    if (AppSupportResource.isFeatureEnabled(1038)){
      meterItem = new BgMeterDataItem(GetString("verio_reflect_meter"), VERIO_REFLECT_METER_MGDL);
      meterList.AddItem(meterItem);
    }
    if (AppSupportResource.isFeatureEnabled(1039)){
      meterItem = new BgMeterDataItem(GetString("verio_reflect_meter"), VERIO_REFLECT_METER_MMOL);
      meterList.AddItem(meterItem);
    }
    
    if(AppSupportResource.isFeatureEnabled(1068)){
      meterItem = new BgMeterDataItem(GetString("meter_selectplus_flex_bton_mg_history"), SELECT_PLUS_FLEX);
      meterList.AddItem(meterItem);
   }
    if(AppSupportResource.isFeatureEnabled(1069)){
      meterItem = new BgMeterDataItem(GetString("meter_ultra_plus_flex_bton_mg"), ULTRA_PLUS_FLEX_METER);
      meterList.AddItem(meterItem);
    }

    if(AppSupportResource.isFeatureEnabled(1070)){
       meterItem = new BgMeterDataItem(GetString("meter_ultraplus_reflect_screen_choose"), ULTRA_PLUS_REFLECT_METER);
       meterList.AddItem(meterItem);
    }

    // Example: with none of the five flags enabled the list holds one row, so the selection screen
    // is skipped and the VERIO_FLEX_METER turn-on screen opens directly.
    if (meterList.Count()>1) {
      boolean canShowSkipButton = false;
      // The view is offered the skip button only in onboarding mode with flag 1093 enabled.
      if(AppSupportResource.isFeatureEnabled(1093)
          && mLaunchMode == LAUNCH_MODE_ONBOARDING){
          canShowSkipButton = true;
      }      
      view.ShowSelectMeterScreen(meterList, canShowSkipButton);
      if (mLaunchMode == ConnectToOneTouchController.LAUNCH_MODE_ONBOARDING){
        view.HideMeterPairingBackButton();
        view.ShowMeterPairingSkipButton();
      }
    } else {
      showMeterTurnOnScreen(VERIO_FLEX_METER);
    }
  }

  /**
   * First instruction step for a chosen type. It records the type in mCurrentMeterType, which
   * every later screen and button handler reads.
   */
  private void showMeterTurnOnScreen(int meterType)
  {
    mScreenNumber = SCREEN_TURN_ON_METER;
    mCurrentMeterType = meterType;
    // This local shadows the field; getMeterImageName returns the image for the turn-on step, not
    // the pairing image.
    String meterImageName = getMeterImageName(meterType);
    view.ShowMeterBluetoothSettingScreen(GetString("JNJ_METER_PAIRING_TURN_ON_METER_TITLE"),
        GetString("JNJ_METER_PAIRING_TURN_ON_METER_DESCRIPTION"),
        meterImageName);

    if (mLaunchMode == ConnectToOneTouchController.LAUNCH_MODE_ONBOARDING){
      view.ShowMeterPairingSkipButton();
      view.HideMeterPairingBackButton();
    }
    // The application type is read both through the locator and through the inherited factory; any
    // of the values 3, 1 or 7 shows the logout popup.
    if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3
        || MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1 
        || mMobilePlatformFactory.GetApplicationType() == 7
       )
      showLogoutInformationPopup();

  }

  /**
   * Compares the unit the meter reported with the app's current unit id. On a mismatch it asks the
   * user; on a match it applies the unit and saves the meter. For the dialog text,
   * $currentmeteruom is replaced with the BG_UNIT_MMOL_PER_L string when the meter reports 17, and
   * with the ElogEntryView_BLOOD_GLUCOSE_UNIT string for any other id.
   */
  private void handleBgUnitChange(int meterUomId){
      // Prompt user to continue with selected UOM.
      int currentUomId = AppSupportResource.GetBgUnitId();
      if(currentUomId != meterUomId){
        String currentUOM = GetString("ElogEntryView_BLOOD_GLUCOSE_UNIT");
        if(meterUomId == 17){
          currentUOM = GetString("BG_UNIT_MMOL_PER_L");
        }
        final String message = GetString("LBL_METER_UOM_CHANGE_INFO_DIALOG");
        final String dialogMessage = stringService.ReplaceAll(message,"$currentmeteruom",currentUOM);
        IStringList buttonlist = mMobilePlatformFactory.CreateStringList();
        buttonlist.AddItem(GetString("global_label_OK"));
        buttonlist.AddItem(GetString("LBL_CANCEL"));
        
        IDialogAttributes attributes = mMobilePlatformFactory
            .CreateDialogAttributes("", dialogMessage, buttonlist);
        attributes.setTextAlignment(2);
        view.ShowUomUpdateConfirmationDialog(attributes);
      } else {
        // updatePatientBgUnit runs before SaveDevices so that the unit SaveDevices reads when
        // choosing the stored MeterType is already set.
        updatePatientBgUnit();
        SaveDevices();
      }
  }
  
  /**
   * Applies pairedBgUnit to the patient record and to the app-wide unit. It cleans the
   * repositories, stamps the update time, saves locally and then queues a profile update request.
   */
  private void updatePatientBgUnit()
  {
    DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
    PatientLookUpDTO patient = enricher.GetPatient();

    IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
    .GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();

    // The app-wide unit is set here, before any later SaveDevices call reads GetBgUnit and
    // GetBgUnitId.
    patient.BgUomID = pairedBgUnit;
    AppSupportResource.SetBgUnitId(pairedBgUnit);

    DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnBgUnitChange();
    // The update time is stamped after the repository clean and before the local save, so the
    // saved and queued copies carry the same time.
    patient.UpdatedDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();

    // The patient is saved locally before the network request is queued with the same object.
    enricher.SavePatient(patient);
    netRequestQueuer.QueuePatientProfileUpdateRequest(patient);
  }

  private void unregisterNotificationListeners()
  {
    notificationCenter.UnRegisterNotificationListener(75, this);
    notificationCenter.UnRegisterNotificationListener(76, this);
  }

  /**
   * Maps a meter type to the image used on the turn-on screen. Any type not listed, including both
   * VERIO_REFLECT codes and 0, takes the final else branch.
   */
  private String getMeterImageName(int meterType)
  {
    String meterImageName = null;

    if (meterType == VERIO_FLEX_METER)
    {
      if (AppSupportResource.GetBgUnitId() == 1)
      {
        meterImageName = "verio_flex_meter_image_to_turn_on_meter_$UNIT_OF_MEASUREMENT";
        meterImageName = stringService.ReplaceAll(meterImageName, "$UNIT_OF_MEASUREMENT", GetString("UnitOfMeasurement_MG_PER_DL"));
      }

      else
      {
        meterImageName = "verio_flex_meter_image_to_turn_on_meter_$UNIT_OF_MEASUREMENT";
        meterImageName = stringService.ReplaceAll(meterImageName, "$UNIT_OF_MEASUREMENT", GetString("UnitOfMeasurement_MMOL_PER_L"));
      }
    }
    else if (meterType == ULTRA_PLUS_FLEX_METER)
    {
      meterImageName = GetString("meter_ultra_plus_flex_bton_mg");
    }
    else if (meterType == SELECT_PLUS_FLEX)
    {
      meterImageName = GetString("meter_selectplus_flex_bton_mg_history");
    }
    else if (meterType == ULTRA_PLUS_REFLECT_METER)
    {
      meterImageName = GetString("meter_ultraplus_reflect_screen_on");
    }
    else
    {
      meterImageName = GetString("verio_reflect_meter_turn_on_meter");
    }
    RemoteLogger.i(TAG, "getMeterImageName: " + meterImageName);
    return meterImageName;
  }

  /**
   * Linear scan of foundMeters by SerialNumber. Only accepted devices are in that list, so a
   * device rejected by type is checked again each time it is reported.
   */
  private boolean isMeterSerialKnown(String serialNumber)
  {

    for (int i = 0; i < foundMeters.Count(); i++)
    {
      BGMeterLookUpDTO dto = (BGMeterLookUpDTO) foundMeters.GetItem(i);
      if(stringService.IsEqual(dto.SerialNumber,serialNumber))
       return true;
    }
    return false;
  }

  @Override
  public String GetClassName()
  {
    return TAG;
  }
  
  /**
   * Neither updatePatientBgUnit nor SaveDevices runs on this path.
   */
  public void OnBGUomChangeConfirmationDialogCancelButtonClick(){
    view.NavigateToHomeScreen();
  }
  
  /**
   * SaveDevices is not called here. It runs when notification 75 arrives, which the handler logs
   * as PATIENT_PROFILE_SAVE_SUCCESS, and devicesSaved stops a second run.
   */
  public void OnBGUomChangeConfirmationDialogOKButtonClick(){
    updatePatientBgUnit();
  }

  /**
   * Logs the press and calls IsOnboardingComplete on the onboarding flow manager. Back handling
   * between screens is in OnLeftBtnClick.
   */
  public void OnBackButtonPressed(){
    RemoteLogger.i(TAG, "User pressed Back Button");
    OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
    onboardingFlowManager.IsOnboardingComplete();
  }

  /**
   * Asks the view for the phone's Bluetooth state; the answer comes back through
   * OnBluetoothStatusUpdate.
   */
  public void OnBluetoothOptionsSelect(){
    mSearchingForDeviceViewPreviousScreenNumber = SCREEN_REFLECT_METER_SELECT_THE_SCREEN_NO_BLUETOOTH_OR_BLUETOOTH;
    RemoteLogger.i(TAG, "OnBluetoothOptionsSelect: Check For Phone BluetoothStatus");
    view.CheckForPhoneBluetoothStatus();
  }

  /**
   * When Bluetooth is off, the view offers to turn it on and mScreenNumber is left unchanged. When
   * it is on, the discovering screen is shown, which also starts the scan.
   */
  public void OnBluetoothStatusUpdate(boolean isPhoneBluetoothOn){
    if(!isPhoneBluetoothOn) {
      view.ShowPhoneBluetoothTurnOnOption();
    } else {
      view.ShowLoadingScreen();
      showMeterScanScreen(SCREEN_DISCOVERING_METER);
    }
  }
  
  @Override
  public void OnCreate()
  {
    // super.OnCreate runs first so that the inherited factory used on the next lines is available.
    super.OnCreate();
    notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
    stringService = mMobilePlatformFactory.CreateStringService();
    foundMeters = mMobilePlatformFactory.CreateWDObjectList();
    meterList = mMobilePlatformFactory.CreateWDObjectList();
    int connectedToOTR = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().ConnectedToOTR;
    HomeController   homecontroller = view.GetHomeController();
 
    // This sets HomeController.isAnyMeterPaired to true when any of the three pairings is present
    // and never sets it back to false.
    if(view.IsOTRMeterPaired() 
        || homecontroller.GetBaseController().IsBelnovelMeterPaired()
        || homecontroller.GetBaseController().IsOmronEvolvMeterPaired()){
      HomeController.isAnyMeterPaired = true;
    } 
      
    registerNotificationListeners();
  }

  @Override
  public void OnDestroy()
  {
    // Listeners are removed before notificationCenter is nulled because the removal uses it.
    unregisterNotificationListeners();
    notificationCenter = null;
    view = null;
    stringService = null;
    super.OnDestroy();
  }

  public void OnDeviceFound(BGMeterLookUpDTO bgMeterLookUpDTO)
  {
    // A device already in the list returns early without refreshing the view.
    if (isMeterSerialKnown(bgMeterLookUpDTO.SerialNumber))
    {
      return;
    }
    // A device counts only if its model id fits the chosen meter type. VERIO_FLEX_METER needs its
    // exact model id, while the Ultra Plus Flex, Select Plus and Ultra Plus Reflect types match by
    // substring. Non-matching devices are dropped, but the list view is still refreshed.
    if ((mCurrentMeterType == VERIO_FLEX_METER && stringService.IsEqual(bgMeterLookUpDTO.ModelId,METER_MODEL_NAME_VERIO_FLEX_METER))
        || (mCurrentMeterType == ULTRA_PLUS_FLEX_METER && stringService.IsContains(bgMeterLookUpDTO.ModelId,"Ultra Plus Flex")) 
        || (mCurrentMeterType == SELECT_PLUS_FLEX && stringService.IsContains(bgMeterLookUpDTO.ModelId,"Select Plus Flex"))
        || ((mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL) && stringService.IsEqual(bgMeterLookUpDTO.ModelId, METER_MODEL_NAME_VERIO_REFLECT_METER))
        || (mCurrentMeterType == ULTRA_PLUS_REFLECT_METER && stringService.IsContains(bgMeterLookUpDTO.ModelId,"Ultra Plus Reflect")))
    {
      foundMeters.AddItem(bgMeterLookUpDTO);
    }
    view.ShowScannedDeviceScreen(foundMeters);
  }

  public void OnINeedMeterButtonClick(){
    RemoteLogger.i(TAG, "User clicked on INeedMeterButton, Navigate To SelectMeterToOrderView");
    view.NavigateToSelectMeterToOrderView();
  }

  /**
   * The first two strings use the same key; the image key "reflect_skeleton_language" is passed as
   * it stands.
   */
  public void OnLanguageOptionSelect(){
    RemoteLogger.i(TAG, "OnLanguageOptionSelect: Go To Choose Your Language Screen");
    mScreenNumber = SCREEN_REFLECT_METER_CHOOSE_YOUR_LANGUAGE;
    view.ShowGoToChooseYourLanguageScreen(GetString("JNJ_REFLECT_METER_CHOOSE_LANGUAGE_SCREEN_TEXT"),
                                          GetString("JNJ_REFLECT_METER_CHOOSE_LANGUAGE_SCREEN_TEXT"),
                                          GetString("JNJ_REFLECT_METER_CHOOSE_YOUR_LANGUAGE_SCREEN_DESCRIPTION"),
                                          "reflect_skeleton_language");
  }

  /**
   * Back-button dispatch on the current screen. Screens with no case here, such as connecting or
   * the language screens, ignore the press.
   */
  public void OnLeftBtnClick()
  {
    switch (mScreenNumber)
    {
    case SCREEN_SELECT_METER:
      view.ShowPreviousAcitivty();
      break;

    case SCREEN_TURN_ON_METER:
      // A launch for a specific model has no selection screen to return to, so back leaves the
      // flow.
      if(meterModelName != null)
      {
        if(mCurrentMeterType == VERIO_FLEX_METER)
        {
          RemoteLogger.i(TAG,"User clicked on left back btn: ShowPreviousAcitivty");
          AnalyticsUtil.logOTVFBack1();
        }
        if (mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL)
        {
          RemoteLogger.i(TAG,"User clicked on left back btn, CurrentMeter  type: VERIO_REFLECT_METER_MGDL or VERIO_REFLECT_METER_MMOL, ShowPreviousAcitivty");
          AnalyticsUtil.logOTVRBack1();
        }
        view.ShowPreviousAcitivty();
      }
      else if(meterList.Count() > 1)
      {
        // A count above 1 means the selection screen was shown, so back returns there and rebuilds
        // it.
        showSelectMeterScreen();
      }
      else
      {
        view.ShowPreviousAcitivty();
      }
      break;

    case SCREEN_TURN_ON_METER_BLUETOOTH:
      if (mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL)
      {
        RemoteLogger.i(TAG, "User clicked on left back btn, CurrentMeter type: VERIO_REFLECT_METER_MGDL or VERIO_REFLECT_METER_MMOL, ShowGoToBluetoothScreen");
        AnalyticsUtil.logOTVRBack4();
      }
      if (mCurrentMeterType == VERIO_FLEX_METER)
      {
        RemoteLogger.i(TAG,"User clicked on left back btn, CurrentMeter type: VERIO_FLEX_METER, ShowGoToBluetoothScreen");
        AnalyticsUtil.logOTVFBack2();
      }
      // VERIO_FLEX_METER skips the settings and Bluetooth instructions going forward, so back
      // returns it to the turn-on screen; other types return to the Bluetooth instruction screen.
      if(mCurrentMeterType == VERIO_FLEX_METER){
        RemoteLogger.i(TAG, "User clicked on left back btn, CurrentMeter type: VERIO_FLEX_METER, ShowMeterTurnOnScreen");
        showMeterTurnOnScreen(mCurrentMeterType);
      }
      else
      {
        ShowGoToBluetoothScreen();
      }
      break;

      
    case ConnectToOneTouchController.SCREEN_VERIO_REFLECT_GO_TO_SETTINGS:
      if (mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL)
      {
        RemoteLogger.i(TAG, "User clicked on left back btn, CurrentMeter type: VERIO_REFLECT_METER_MGDL or VERIO_REFLECT_METER_MMOL, ShowMeterTurnOnScreen");
        AnalyticsUtil.logOTVRBack2();
      }
      showMeterTurnOnScreen(mCurrentMeterType);
      break;

    case ConnectToOneTouchController.SCREEN_VERIO_REFLECT_GO_TO_BLUETOOTH:
      if (mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL)
      {
        RemoteLogger.i(TAG, "User clicked on left back btn, CurrentMeter type: VERIO_REFLECT_METER_MGDL or VERIO_REFLECT_METER_MMOL, ShowGoToSettingsScreen");
        AnalyticsUtil.logOTVRBack3();
      }
      ShowGoToSettingsScreen();
      break;

    case ConnectToOneTouchController.SCREEN_DISCOVERING_METER:
    case ConnectToOneTouchController.SCREEN_FOUND_METER:
      if (mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL)
      {
        RemoteLogger.i(TAG, "User clicked on left back btn, CurrentMeter type: VERIO_REFLECT_METER_MGDL or VERIO_REFLECT_METER_MMOL");
        AnalyticsUtil.logOTVRBack5();
      }
      if (mCurrentMeterType == VERIO_FLEX_METER)
      {
        RemoteLogger.i(TAG, "User clicked on left back btn, CurrentMeter type: VERIO_FLEX_METER");
        AnalyticsUtil.logOTVFBack3();
      }
      // The found list is emptied and the scan stopped before going back, so the next scan starts
      // empty and isMeterSerialKnown does not reject devices found again.
      foundMeters.RemoveAll();
      view.StopScan();
      showMeterBluetoothTurnOnScreen(mCurrentMeterType);
      break;
    }

  }

  /**
   * This sets the settings screen directly, without the onboarding button changes that
   * ShowGoToSettingsScreen makes.
   */
  public void OnMainMenuOptionSelect(){
    mScreenNumber = SCREEN_VERIO_REFLECT_GO_TO_SETTINGS;
    RemoteLogger.i(TAG, "MainMenuOptionSelect: Go To Settings Screen");
    view.ShowGoToSettingsScreen();
  }

  public void OnMeterSelected(int meterPosition) {
   // The position indexes meterList in the order showSelectMeterScreen added rows.
   BgMeterDataItem dataItem = (BgMeterDataItem)meterList.GetItem(meterPosition);
   mCurrentMeterType = dataItem.mMeterType;
   showMeterTurnOnScreen(mCurrentMeterType);
  }
  
  public void OnNoBlutoothOptionSelect(){
    RemoteLogger.i(TAG, "OnNoBlutoothOptionSelect: Go To Bluetooth Screen");
    ShowGoToBluetoothScreen();
  }

  /**
   * In onboarding mode cancel returns to the selection screen; otherwise it leaves the flow.
   */
  public void OnNoMeterFoundCancelButtonClick()
  {
    if (mCurrentMeterType == VERIO_FLEX_METER)
    {
      AnalyticsUtil.logOTVFConnectCancel();
    }
    if(mLaunchMode == ConnectToOneTouchController.LAUNCH_MODE_ONBOARDING){
      showSelectMeterScreen();
    } else {
      view.ShowPreviousAcitivty();
    }

  }

  /**
   * Retry restarts from the turn-on screen when a model name was given, or else from the selection
   * screen, rather than rescanning at once.
   */
  public void OnNoMeterFoundRetryButtonClick()
  {
    if (mCurrentMeterType == VERIO_FLEX_METER)
    {
      AnalyticsUtil.logOTVFConnectTryAgain();
    }

    if(meterModelName != null)
      showMeterTurnOnScreen(mCurrentMeterType);
    else 
      showSelectMeterScreen();
      
  }

  @Override
  public void OnNotificationEvent(int type, IWDObject object)
  {
    // Only type 75 has a case here. It saves the devices, then completes the onboarding step
    // chosen by onboardingStep and stores the result in
    // OnboardingFlowManager.sIsNavigationPending.
    switch (type)
    {
    case 75:
      OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
      RemoteLogger.i(TAG, "OnNotificationEvent: PATIENT_PROFILE_SAVE_SUCCESS");
      SaveDevices();
      if(onboardingStep == 6){
        RemoteLogger.i(TAG, "OnNotificationEvent: MeterPairingComplete");
        OnboardingFlowManager.sIsNavigationPending = onboardingFlowManager.completePairedMeter();
      } else if(onboardingStep == 12){
        RemoteLogger.i(TAG, "OnNotificationEvent: SetBGUomDone");
        OnboardingFlowManager.sIsNavigationPending = onboardingFlowManager.completeBgUnitOfMeasure();
      }
      break;
    }

  }
  /**
   * The scan is stopped before connecting, and pairingMode is passed through to the view as it
   * stands.
   */
  public void OnPairMeterButtonClick(int pairingMode)
  {

    view.StopScan();
    mScreenNumber = SCREEN_CONNECTING_METER;
    if (mCurrentMeterType == VERIO_FLEX_METER)
    {
      RemoteLogger.i(TAG,"User clicked on PairMeter btn, CurrentMeter type: VERIO_FLEX_METER");
      AnalyticsUtil.logOTVFPair();
    }
    else
    {
      AnalyticsUtil.logOTVRConnectPair();
    }
    view.ShowConnectingMeterScreen(GetString("bluetooth_CONNECT_METER_TEXT"), pairingMode);
  }
  
  public void OnPairingFailed(String errorMsg)
  {
    // OnScanCompleted runs first; it stops the scan and shows the found list again, or the
    // no-meter dialog if the list is empty, before the error dialog is raised.
    OnScanCompleted();
    // Any type other than VERIO_FLEX_METER and ULTRA_PLUS_FLEX_METER logs the reflect failure
    // event. The error text passed in becomes the dialog body.
    if (mCurrentMeterType != VERIO_FLEX_METER && mCurrentMeterType != ULTRA_PLUS_FLEX_METER)
    {
      RemoteLogger.i(TAG,"Pairing Failed: VERIO_REFLECT_METER_MGDL or VERIO_REFLECT_METER_MMOL: "+errorMsg); 
      AnalyticsUtil.logOTVRPairFail();
    }
    else
    {

      RemoteLogger.i(TAG,"Pairing Failed: VERIO_FLEX_METER: "+errorMsg);
      AnalyticsUtil.logOTVFPairFail();
    }
 
    String title = GetString("global_label_ERROR");

    IStringList buttonlist = mMobilePlatformFactory.CreateStringList();
    buttonlist.AddItem(GetString("global_label_OK"));
    IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(title, errorMsg, buttonlist);
    attributes.setTextAlignment(2);
    view.ShowErrorDialog(attributes);
  }

  public void OnPairingSuccess(BGMeterLookUpDTO bgMeterLookUpDTO, String meterImageName, int bgUnit)
  {
    // The device, image and unit are stored before branching because SaveDevices and
    // updatePatientBgUnit read these fields instead of taking arguments.
    selectedMeter = bgMeterLookUpDTO;
    this.meterImageName = meterImageName;
    pairedBgUnit = bgUnit;

    DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
    PatientLookUpDTO patient = enricher.GetPatient();
    // Only patients with CountryId 38 go through the unit comparison; every other country saves
    // the meter directly.
    if(patient.CountryId == 38){
      handleBgUnitChange(bgUnit);
    } else {
      SaveDevices();
    }

    // selectedMeter is this same object, and SaveDevices may already have rewritten its MeterType
    // above. So this check uses mCurrentMeterType, which holds the controller constants. Any
    // type other than VERIO_FLEX_METER and ULTRA_PLUS_FLEX_METER logs the reflect success event.
    if (mCurrentMeterType != VERIO_FLEX_METER && mCurrentMeterType != ULTRA_PLUS_FLEX_METER) 
    {
      RemoteLogger.i(TAG,"Pairing Success: VERIO_REFLECT_METER_MMOL"); 
      AnalyticsUtil.logOTVRPairSuccess();
    }
    else
    {
      RemoteLogger.i(TAG,"Pairing Success: VERIO_FLEX_METER");
      AnalyticsUtil.logOTVFPairSuccess();
    }
  }

  /**
   * Continue-button dispatch on the current screen. The chain runs turn-on, settings, Bluetooth
   * instruction, meter Bluetooth and then the phone Bluetooth check.
   */
  public void OnRightBtnClick()
  {
    switch (mScreenNumber)
    {
    case SCREEN_TURN_ON_METER:
      // VERIO_FLEX_METER jumps straight to the meter Bluetooth screen, and the break inside this
      // block ends the case early. Every other type goes on through the settings screen.
      if (mCurrentMeterType == VERIO_FLEX_METER ) 
      {
        RemoteLogger.i(TAG,"User clicked On VERIO_FLEX_METER Right Continue Btn: ShowMeterBluetoothTurnOnScreen");
        AnalyticsUtil.logOTVFContinue1();
        showMeterBluetoothTurnOnScreen(mCurrentMeterType);
        break;
      }
      if( mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL)
      {
        RemoteLogger.i(TAG,"User clicked On Right Continue Btn: ShowGoToSettingsScreen");
        AnalyticsUtil.logOTVRContinue1();
      }
      ShowGoToSettingsScreen();
      break;
    case SCREEN_VERIO_REFLECT_GO_TO_SETTINGS:
      if (mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL) 
      {
        RemoteLogger.i(TAG,"User clicked On Right Continue Btn: ShowGoToBluetoothScreen");
        AnalyticsUtil.logOTVRContinue2();
      }
      ShowGoToBluetoothScreen();
      break;

    case SCREEN_VERIO_REFLECT_GO_TO_BLUETOOTH:
      if (mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL) 
      {
        RemoteLogger.i(TAG,"User clicked On Right Continue Btn: ShowMeterBluetoothTurnOnScreen");
        AnalyticsUtil.logOTVRContinue3();
      }
      showMeterBluetoothTurnOnScreen(mCurrentMeterType);
      break;

    // From the meter Bluetooth screen the phone's Bluetooth state is checked;
    // OnBluetoothStatusUpdate then starts the scan or asks the user to turn Bluetooth on.
    case SCREEN_TURN_ON_METER_BLUETOOTH:
      if (mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL) 
      {
        AnalyticsUtil.logOTVRContinue4();
      }
      if ( mCurrentMeterType == VERIO_FLEX_METER) 
      {
        AnalyticsUtil.logOTVFContinue2();
      }
      RemoteLogger.i(TAG,"User clicked On Right Continue Btn: CheckForPhoneBluetoothStatus");
      view.CheckForPhoneBluetoothStatus();
      break;
    }
  }

  /**
   * Called when a scan ends and also from OnPairingFailed. It never starts a new scan, because
   * SCREEN_FOUND_METER does not call InitiateScan.
   */
  public void OnScanCompleted()
  {
    view.StopScan();
    
    if (foundMeters.Count() > 0)
    {
      RemoteLogger.i(TAG,"OnScanCompleted: Show Discover Bluetooth Device Screen");
      showMeterScanScreen(SCREEN_FOUND_METER);
    }
    else
    {
      RemoteLogger.i(TAG,"OnScanCompleted: Show No Meter Found Dialog");
      showNoMeterFoundDialog();
    }
  }

  /**
   * What the left and right images mean depends on the screen id: Bluetooth choices on the
   * no-Bluetooth-or-Bluetooth screen, and language or main menu on any other screen.
   */
  public void OnSelectTheScreenWhatYouSeeViewLeftImageOptionClick(){ 
    if(mScreenNumber == SCREEN_REFLECT_METER_SELECT_THE_SCREEN_NO_BLUETOOTH_OR_BLUETOOTH){
      OnNoBlutoothOptionSelect();
    }else{
      OnLanguageOptionSelect();
    }
  }

  public void OnSelectTheScreenWhatYouSeeViewRightImageOptionClick(){
    if(mScreenNumber == SCREEN_REFLECT_METER_SELECT_THE_SCREEN_NO_BLUETOOTH_OR_BLUETOOTH){
      OnBluetoothOptionsSelect();
    }else{
     OnMainMenuOptionSelect();
    }
  }

  /**
   * Logs a skip event per screen and meter type, then leaves the flow.
   */
  public void OnSkipButtonClick()
  {

    switch (mScreenNumber)
    {
    case SCREEN_TURN_ON_METER:
      if (mCurrentMeterType == VERIO_FLEX_METER)
      {
        RemoteLogger.i(TAG,"SCREEN_TURN_ON_METER: User clicked VERIO_FLEX_METER Skip Button");
        AnalyticsUtil.logOTVFSkip1();
      }
      else if (mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL)
      {
        RemoteLogger.i(TAG,"SCREEN_TURN_ON_METER: User clicked VERIO_REFLECT_METER_MGDL or VERIO_REFLECT_METER_MMOL Skip Button");
        AnalyticsUtil.logOTVRSkip1(); 
      }
      break;
    case SCREEN_VERIO_REFLECT_GO_TO_SETTINGS:
      if (mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL)
      {
        RemoteLogger.i(TAG,"SCREEN_VERIO_REFLECT_GO_TO_SETTINGS: User clicked VERIO_REFLECT_METER_MGDL or VERIO_REFLECT_METER_MMOL Skip Button");
        AnalyticsUtil.logOTVRSkip2();
      }
      break;
    case SCREEN_VERIO_REFLECT_GO_TO_BLUETOOTH:
      if (mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL)
      {
        RemoteLogger.i(TAG,"SCREEN_VERIO_REFLECT_GO_TO_BLUETOOTH: User clicked VERIO_REFLECT_METER_MGDL or VERIO_REFLECT_METER_MMOL Skip Button");
        AnalyticsUtil.logOTVRSkip3();
      }
      break;
    case SCREEN_TURN_ON_METER_BLUETOOTH:
      if (mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL)
      {
        RemoteLogger.i(TAG,"SCREEN_TURN_ON_METER_BLUETOOTH: User clicked VERIO_REFLECT_METER_MGDL or VERIO_REFLECT_METER_MMOL Skip Button");
        AnalyticsUtil.logOTVRSkip4();
      }
      if (mCurrentMeterType == VERIO_FLEX_METER)
      {
        RemoteLogger.i(TAG,"SCREEN_TURN_ON_METER_BLUETOOTH: User clicked VERIO_FLEX_METER Skip Button");
        AnalyticsUtil.logOTVFSkip2();
      }
      break;
    case SCREEN_DISCOVERING_METER:
      if (mCurrentMeterType == VERIO_REFLECT_METER_MGDL || mCurrentMeterType == VERIO_REFLECT_METER_MMOL)
      {
        RemoteLogger.i(TAG,"SCREEN_DISCOVERING_METER: User clicked VERIO_REFLECT_METER_MGDL or VERIO_REFLECT_METER_MMOL Skip Button");
        AnalyticsUtil.logOTVRSkip5();
      }
      if (mCurrentMeterType == VERIO_FLEX_METER)
      {
        RemoteLogger.i(TAG,"SCREEN_DISCOVERING_METER: User clicked VERIO_FLEX_METER Skip Button");
        AnalyticsUtil.logOTVFSkip3();
      }
      break;
    }
    // In onboarding mode, if skipPairedMeter returns true the flow manager moves to its next step;
    // if it returns false the code falls through to the home screen like the other modes.
    if(mLaunchMode == ConnectToOneTouchController.LAUNCH_MODE_ONBOARDING){
      OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
      boolean onboardingCompleted = onboardingFlowManager.skipPairedMeter();
      if(onboardingCompleted){
        onboardingFlowManager.NavigateToNextStep();
        return;
      }
    }

    RemoteLogger.i(TAG, "User clicked skip button Navigate To HomeScreen");
    view.NavigateToHomeScreen();
  }

  /**
   * Opens the first screen: the selection screen when no model name was given, or else the turn-on
   * screen for the type matched from the name.
   */
  @Override
  public void OnViewLoaded(){
    super.OnViewLoaded();
    // 0 matches no type constant. It stays 0 when the name matches none of the checks below, and
    // showMeterTurnOnScreen then takes getMeterImageName's final else branch.
    int selectedMeterType = 0x0000;
    if(meterModelName == null) {
      // this condition will only be true when flag is set to control meter order screen else; will always show METER SELECT SCREEN
      if (AppSupportResource.isFeatureEnabled(1093) && mLaunchMode == LAUNCH_MODE_ONBOARDING) {
        // The flag is read with a default of false, so a missing flag falls through to the
        // selection screen.
        boolean hasOneTouchMeterOrderTaskCompleted = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).GetBoolean("Flag_ONETOUCH_METER_ORDER_SUCCESS", false);
        if(hasOneTouchMeterOrderTaskCompleted) {
          OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
          // If completePairedMeter returns false, the code still falls through to the selection
          // screen.
          boolean onboardingCompleted = onboardingFlowManager.completePairedMeter();
          if (onboardingCompleted) {
            onboardingFlowManager.NavigateToNextStep();
            return;
          }
        }
      }
      showSelectMeterScreen();
      return;
    } else {
      // The checks are tried in this order and, except for ULTRA_PLUS_FLEX_METER_NAME, only test
      // containment. A name containing both model ids resolves to the first one matched.
      if(stringService.IsContains(meterModelName, METER_MODEL_NAME_VERIO_FLEX_METER)){
        selectedMeterType = VERIO_FLEX_METER;
      } else if (stringService.IsContains(meterModelName, METER_MODEL_NAME_VERIO_REFLECT_METER)){
        DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        PatientLookUpDTO patient = enricher.GetPatient();
        // A null patient or any country other than 2 gives VERIO_REFLECT_METER_MGDL.
        if(patient != null && patient.CountryId == 2){
          selectedMeterType = VERIO_REFLECT_METER_MMOL;
        } else {
          selectedMeterType = VERIO_REFLECT_METER_MGDL;
        }
      }else if (meterModelName.equals(ULTRA_PLUS_FLEX_METER_NAME)){
        selectedMeterType = ULTRA_PLUS_FLEX_METER;
      }else if(stringService.IsContains(meterModelName, "Select Plus Flex")){
        selectedMeterType = SELECT_PLUS_FLEX;
      }else if(stringService.IsContains(meterModelName, "Ultra Plus Reflect")){
        selectedMeterType = ULTRA_PLUS_REFLECT_METER;
      }
    }
    showMeterTurnOnScreen(selectedMeterType);
  }
  
  
  /**
   * Persists the paired meter once. It takes BgIndex from the stored record with the same serial,
   * picks an image, sets MeterType from the model id and current unit, saves the record, posts
   * three notifications and starts a data sync.
   */
  public void SaveDevices(){
    if (devicesSaved || selectedMeter == null) {
      return;
    }
    devicesSaved = true;
    DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
    // When no stored record has this serial, the device keeps the BgIndex it arrived with.
    BGMeterLookUpDTO bgMeterLookUp = enricher.getBGMeterLookUpDTO(selectedMeter.SerialNumber);
    IStringService stringservice = mMobilePlatformFactory.CreateStringService();
    if (bgMeterLookUp != null) {
      selectedMeter.BgIndex = bgMeterLookUp.BgIndex;
    }
    // The pairing image wins. Otherwise VERIO_FLEX_METER takes a fallback chosen by unit id, and
    // every other type takes the reflect image.
    if (!stringservice.IsNullOrEmpty(meterImageName)) {
      selectedMeter.Image = meterImageName;
    } else if (mCurrentMeterType == VERIO_FLEX_METER) {
      if (AppSupportResource.GetBgUnitId() == 1) {
        selectedMeter.Image = VERIO_FLEX_IMAGE_NAME;
      } else {
        selectedMeter.Image = VERIO_FLEX_CA_IMAGE_NAME;
      }
    } else {
      selectedMeter.Image = VERIO_REFLECT_IMAGE_NAME;
    }

    // Model ids must match exactly. For the reflect model, MeterType depends on the current unit
    // string, 6 for the mg/dL string and 7 for the mmol/L string. If nothing matches, MeterType is
    // left as it was received.
    if (stringService.IsEqual(selectedMeter.ModelId, METER_MODEL_NAME_VERIO_FLEX_METER)) {
      selectedMeter.MeterType = 4;
    } else if (stringService.IsEqual(selectedMeter.ModelId, METER_MODEL_NAME_VERIO_REFLECT_METER) 
        && stringService.IsEqual(AppSupportResource.GetBgUnit(),
            mMobilePlatformFactory.GetResourceProvider().GetString("BG_UNIT_MG_PER_DL"))) {
      selectedMeter.MeterType = 6;
    } else if (stringService.IsEqual(selectedMeter.ModelId, METER_MODEL_NAME_VERIO_REFLECT_METER)
        && stringService.IsEqual(AppSupportResource.GetBgUnit(),
            mMobilePlatformFactory.GetResourceProvider().GetString("BG_UNIT_MMOL_PER_L"))) {
      selectedMeter.MeterType = 7;
    }else if (stringService.IsEqual(selectedMeter.ModelId, ULTRA_PLUS_FLEX_METER_NAME)){
      selectedMeter.MeterType = 10;
    }else if (stringService.IsEqual(selectedMeter.ModelId, ULTRA_PLUS_REFLECT_METER_NAME)){
      selectedMeter.MeterType = 12;
    }
    else if(stringService.IsEqual(selectedMeter.ModelId, SELECT_PLUS_FLEX_METER_NAME)){
      selectedMeter.MeterType = 11;
    }

    // The record is saved before the notifications are posted.
    enricher.updateBGMeterLookUpDTO(selectedMeter);

    // Posts notification 226 with "51", then notification 224 with "92", each as a one-item string
    // list.
    IStringList payload = mMobilePlatformFactory.CreateStringList();
    payload.AddItem(stringservice.GetStringValueOfInt(51));
    mMobilePlatformFactory.GetNotificationCenter().PostNotification(226, payload);

    payload = mMobilePlatformFactory.CreateStringList();
    payload.AddItem(stringservice.GetStringValueOfInt(92));
    mMobilePlatformFactory.GetNotificationCenter().PostNotification(224, payload);

    PostRewardsPointCalculationNotification();

    // Starting the meter data sync with 2 and 102 is the last step, after the record is saved and
    // all notifications have been posted.
    view.InitiateMeterDataSync(2, 102);
  }

 
}
