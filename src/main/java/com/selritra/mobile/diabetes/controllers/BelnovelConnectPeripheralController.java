/*
 * Drives the pairing flow for one peripheral through a multi-page instruction screen, a pairing
 * screen, and then either a failure dialog or the data-syncing screen. meterType groups devices
 * into the three kinds the log lines name: 1 for BG meters, 2 for blood pressure monitors, 3 for
 * weight scales. OnCreate runs from the constructor and splits the device's pairing text into
 * pages. It also sets the step counters that OnViewLoaded, the continue, back and try-again
 * handlers all read. mScreenNumber records which screen is showing and decides what back clicks
 * and failure reports do. Each handler updates that state, tells the view what to show, and
 * records analytics and remote log events chosen by the device's model and name.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;
import com.selritra.mobile.diabetes.views.IBelnovelConnectPeripheralView;

/**
 * Passes the view to Presenter and also keeps its own typed reference, through which every view
 * call in this class is made.
 */
public class BelnovelConnectPeripheralController extends Presenter
{
    public static final int DEVICE_ID_BG_METER_RELION = 8;

    public static final int DEVICE_ID_BG_METER_CONTOUR = 7;

    /**
     * Compared with IsEqual against device.Model and device.Name to choose a BG event, so only an
     * exact match selects a branch and the trademark signs in these strings must be kept as
     * written.
     */
    private static final String MODEL_CONTOUR_NEXT_ONE = "next ONE";
    private static final String MODEL_ACCU_CHEK_AVIVA_CONNECT = "Accu-Chek® Aviva Connect";
    private static final String MODEL_ACCU_CHEK_GUIDE = "Accu-Chek® Guide";
    private static final String MODEL_ACCU_CHEK_INSTANT = "Accu-Chek® Instant";
    private static final String MODEL_TRUE_METRIX_AIR = "True Metrix® Air";
    private static final String MODEL_JAZZ_WIRELESS_2 = "Jazz Wireless 2";
    private static final String MODEL_ADVANCED_BLUETOOTH_GLUCOSE_METER = "Advanced Bluetooth Glucose Meter";
    private static final String NAME_CVS_HEALTH = "CVS Health®";
    private static final String NAME_RITE_AID = "RITE AID™";
    private static final String NAME_WALGREENS = "Walgreens";

    /**
     * Weight-scale model fragments matched with IsContains, so a model that merely includes one of
     * them selects that branch, and in each helper the first matching check wins.
     */
    public static final String WEIGHT_METER_PHLSCBT_4 = "PHLSCBT4";
    public static final String WEIGHT_METER_S_200 = "S200";
    public static final String WEIGHT_METER_UC_352_BLE = "UC-352BLE";
    public static final String WEIGHT_METER_RPM_SCALE_100 = "RPM-Scale100";
    public static final String WEIGHT_METER_I_CHOICE_S_1 = "iChoice S1";

    /**
     * Blood pressure model fragments, all matched with IsContains except BP_METER_RPM_BP100, which
     * every helper compares with IsEqual. The full BP_METER_HBP_100_SBP text contains the
     * RPM-BP100 fragment, and the exact check keeps it out of the RPM branch.
     */
    public static final String BP_METER_BP7250 = "BP7250";
    public static final String BP_METER_CVS_800 = "Series 800 Blood Pressure Monitor";
    public static final String BP_METER_EVOLV_BP7000 = "Evolv";
    public static final String BP_METER_HBP_100_SBP = "RPM-BP100/H-BP100SBP";
    public static final String BP_METER_BP7350 = "BP7350";
    public static final String BP_METER_PHBPB20 = "PHBPB20";
    public static final String BP_METER_HEM_9200T = "HEM-9200T";
    public static final String BP_METER_RPM_BP100 = "RPM-BP100";
    public static final String BP_METER_UA_651BLE = "UA-651BLE";

    /**
     * MODEL_TRUE_METRIX_AIR_ALT holds the same text as MODEL_TRUE_METRIX_AIR. A model with that
     * text therefore takes a name-specific branch when device.Name matches, and otherwise reaches
     * the later MODEL_TRUE_METRIX_AIR branch. The PLAIN form is only tested together with one name
     * constant, so with any other name it logs nothing.
     */
    private static final String MODEL_TRUE_METRIX_AIR_PLAIN = "True Metrix Air";
    private static final String MODEL_TRUE_METRIX_AIR_ALT = "True Metrix® Air";
    private static final String MODEL_PREMIER_BLU = "Premier BLU";
    private static final String MODEL_ACCU_CHEK_GUIDE_ME = "Accu-Chek® Guide Me";
    private static final String MODEL_CONTOUR_PLUS_ONE = "Contour® Plus One";

    /**
     * Values stored in mScreenNumber: an instruction page is showing, or the pairing screen is
     * showing after PairPeripheral was requested.
     */
    public static final int SCREEN_PAIRING_INSTRUCTION = 1;
    public static final int SCREEN_PAIRING = 2;

    /**
     * Tag passed to every RemoteLogger call in this class.
     */
    public static final String TAG = "BelnovelConnectPeripheralController";

    /**
     * Stays at its default 0 until OnViewLoaded (with instructions on), OnContinueButtonClick or
     * the try-again handler sets it. At 0 OnBackButtonClick does nothing. OnPairingFailed still
     * shows its dialog at 0, because only SCREEN_PAIRING_INSTRUCTION makes it return early.
     */
    public int mScreenNumber;
    private final IBelnovelConnectPeripheralView view;
    /**
     * Read only in OnViewLoaded, where it decides between the first instruction page and the
     * data-syncing screen.
     */
    private final boolean showPairingInstructions;
    /**
     * Selects the analytics helpers, dialog texts and success notification. Only 1, 2 and 3 have
     * branches; any other value skips all type-specific work, while the shared view calls still
     * run.
     */
    private final int meterType;
    /**
     * Read for Model and Name on every event and for PairingInstructions in OnCreate, so it must
     * be non-null from construction on.
     */
    private final DeviceDTO device;
    /**
     * Created in OnCreate; the model and name comparisons in every handler go through this field,
     * so no handler may run before OnCreate.
     */
    private IStringService stringService;
    /**
     * 1-based number of the instruction page on screen, read as
     * pairingInstructions.GetItem(currentPairingStep - 1). The back and continue handlers keep it
     * between 1 and pairingScreenCount.
     */
    private int currentPairingStep;
    /**
     * Page count from the split in OnCreate. At 1 or less the single page's button reads
     * LBL_CONTINUE. Larger counts give NEXT on every page except the last.
     */
    private int pairingScreenCount;
    /**
     * Pages of device.PairingInstructions produced in OnCreate and only read by index afterwards.
     */
    private IStringList pairingInstructions;

    /**
     * Stores the arguments and then runs OnCreate itself. This readies the string service, pages
     * and step counters before the view can call OnViewLoaded or any click handler.
     */
    public BelnovelConnectPeripheralController(final IBelnovelConnectPeripheralView view,
                                              final boolean showPairingInstructions, final int meterType,
                                              final DeviceDTO device)
    {
        super(view);
        this.view = view;
        this.showPairingInstructions = showPairingInstructions;
        this.meterType = meterType;
        this.device = device;

        this.OnCreate();
    }

    /**
     * Posts notification 334 carrying a dictionary whose "Rules_List" key maps to an int list
     * holding the single value 11. It is called only from the BG branch of OnPairingSuccess, right
     * after that branch's own notification.
     */
    private void PostRewardsPointCalculationNotification()
    {
        IStringWDObjectDictionary dictionary = mMobilePlatformFactory.CreateStringWDObjectDictionary();
        IIntList values = mMobilePlatformFactory.CreateIntList();
        values.AddItem(11);
        dictionary.AddItem("Rules_List", values);
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(334, dictionary);
    }

    /**
     * Records the back-click event for a BP monitor leaving from the instruction screen. The first
     * three checks write a remote log line and call a dedicated AnalyticsUtil method; the nested
     * chain sends an event name to logBPMeterEvents. Checks run top to bottom and the first match
     * wins, so a model containing two listed fragments is logged under the earlier one. A model
     * matching none logs nothing.
     */
    private void onBpBackFromInstruction()
    {
        if (stringService.IsContains(device.Model, BP_METER_HEM_9200T)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing instruction BP_METER_HEM_9200T");
            AnalyticsUtil.AllHEM9200TConnectBack1();
        } else if (stringService.IsEqual(device.Model, BP_METER_RPM_BP100)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing instruction BP_METER_RPM_BP100");
            AnalyticsUtil.AllRPMBP100ConnectBack1();
        } else if (stringService.IsContains(device.Model, BP_METER_UA_651BLE)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing instruction BP_METER_UA_651BLE");
            AnalyticsUtil.AllUA651BLEConnectBack1();
        } else {
            if (stringService.IsContains(device.Model, BP_METER_EVOLV_BP7000)) {
                AnalyticsUtil.logBPMeterEvents("All_EVOL7000_Connect_Back1");
            } else if (stringService.IsContains(device.Model, BP_METER_BP7250)) {
                AnalyticsUtil.logBPMeterEvents("All_BP7250_Connect_Back1");
            } else if (stringService.IsContains(device.Model, BP_METER_HBP_100_SBP)) {
                AnalyticsUtil.logBPMeterEvents("All_HBP100SBP_Connect_Back1");
            } else if (stringService.IsContains(device.Model, BP_METER_BP7350)) {
                AnalyticsUtil.logBPMeterEvents("All_BP7350_Connect_Back1");
            } else if (stringService.IsContains(device.Model, BP_METER_PHBPB20)) {
                RemoteLogger.i(TAG, "User clicked on back button from pairing instruction BP_METER_PHBPB20");
                AnalyticsUtil.PyleHealthBPMonitorPHBPB20ConnectBackButtonClick();
            }
        }
    }

    /**
     * Back-click event for a BP monitor leaving the pairing screen. Four models are checked in the
     * same first-match order as the instruction variant, and any other model logs nothing.
     */
    private void onBpBackFromPairing()
    {
        if (stringService.IsContains(device.Model, BP_METER_HEM_9200T)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing BP_METER_HEM_9200T");
            AnalyticsUtil.AllHEM9200TConnectBack2();
        } else if (stringService.IsEqual(device.Model, BP_METER_RPM_BP100)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing BP_METER_HEM_9200T");
            AnalyticsUtil.AllRPMBP100ConnectBack2();
        } else if (stringService.IsContains(device.Model, BP_METER_UA_651BLE)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing BP_METER_HEM_9200T");
            AnalyticsUtil.AllUA651BLEConnectBack2();
        } else if (stringService.IsContains(device.Model, BP_METER_BP7250)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing BP_METER_BP7250");
            AnalyticsUtil.OmronBPMonitorBP7250ConnectBackButtonClick();
        }
    }

    /**
     * Continue-click event for a BP monitor leaving the last instruction page. It has the same
     * structure and order as onBpBackFromInstruction, but its nested chain ends at BP7350.
     */
    private void onBpContinueInstruction()
    {
        if (stringService.IsContains(device.Model, BP_METER_HEM_9200T)) {
            RemoteLogger.i(TAG, "User clicked on continue button screen pairing with HEM_9200T BP meter");
            AnalyticsUtil.AllHEM9200TConnectContinue1();
        } else if (stringService.IsEqual(device.Model, BP_METER_RPM_BP100)) {
            RemoteLogger.i(TAG, "User clicked on continue button screen pairing with RPM_BP100 BP meter");
            AnalyticsUtil.AllRPMBP100ConnectContinue1();
        } else if (stringService.IsContains(device.Model, BP_METER_UA_651BLE)) {
            RemoteLogger.i(TAG, "User clicked on continue button screen pairing with UA_651BLE BP meter");
            AnalyticsUtil.AllUA651BLEConnectContinue1();
        } else {
            if (stringService.IsContains(device.Model, BP_METER_EVOLV_BP7000)) {
                AnalyticsUtil.logBPMeterEvents("All_EVOL7000_Connect_Continue1");
            } else if (stringService.IsContains(device.Model, BP_METER_BP7250)) {
                AnalyticsUtil.logBPMeterEvents("All_BP7250_Connect_Continue1");
            } else if (stringService.IsContains(device.Model, BP_METER_HBP_100_SBP)) {
                AnalyticsUtil.logBPMeterEvents("All_HBP100SBP_Connect_Continue1");
            } else if (stringService.IsContains(device.Model, BP_METER_BP7350)) {
                AnalyticsUtil.logBPMeterEvents("All_BP7350_Connect_Continue1");
            }
        }
    }

    /**
     * Pair-failure event for a BP monitor, called from OnPairingFailed. Nine checks form one flat
     * first-match chain. PHBPB20 is tested first here, while the click helpers test HEM-9200T
     * first; the difference only matters for a model containing both fragments.
     */
    private void logBpPairFailure()
    {
        if (stringService.IsContains(device.Model, BP_METER_PHBPB20)) {
            RemoteLogger.i(TAG, "BP METER PHBPB20 BP Meter Paired Failed");
            AnalyticsUtil.AllBPMPHBPB20PairFail();
        } else if (stringService.IsContains(device.Model, BP_METER_HEM_9200T)) {
            RemoteLogger.i(TAG, "BP METER HEM 9200T BP Meter Paired Failed");
            AnalyticsUtil.AllBPMHEM9200TPairFail();
        } else if (stringService.IsEqual(device.Model, BP_METER_RPM_BP100)) {
            RemoteLogger.i(TAG, "BP METER RPM BP100 BP Meter Paired Failed");
            AnalyticsUtil.AllBPMRPMBP100PairFail();
        } else if (stringService.IsContains(device.Model, BP_METER_UA_651BLE)) {
            RemoteLogger.i(TAG, "BP METER UA 651BLE BP Meter Paired Failed");
            AnalyticsUtil.AllBPMUA651BLEPairFail();
        } else if (stringService.IsContains(device.Model, BP_METER_EVOLV_BP7000)) {
            AnalyticsUtil.logBPMeterEvents("All_BPM_EVOL7000_PairFail");
        } else if (stringService.IsContains(device.Model, BP_METER_BP7250)) {
            AnalyticsUtil.logBPMeterEvents("All_BPM_BP7250_PairFail");
        } else if (stringService.IsContains(device.Model, BP_METER_HBP_100_SBP)) {
            AnalyticsUtil.logBPMeterEvents("All_BPM_HBP100SBP_PairFail");
        } else if (stringService.IsContains(device.Model, BP_METER_BP7350)) {
            AnalyticsUtil.logBPMeterEvents("All_BPM_BP7350_PairFail");
        } else if (stringService.IsContains(device.Model, BP_METER_CVS_800)) {
            AnalyticsUtil.logBPMeterEvents("All_BPM_CVS800_PairFail");
        }
    }

    /**
     * Pair-success counterpart of logBpPairFailure, called from OnPairingSuccess after the type-2
     * notification has been posted. The same nine checks run in the same order.
     */
    private void logBpPairSuccess()
    {
        if (stringService.IsContains(device.Model, BP_METER_PHBPB20)) {
            AnalyticsUtil.AllBPMPHBPB20PairSucess();
            RemoteLogger.i(TAG, "BP METER PHBPB20 Pairing Success");
        } else if (stringService.IsContains(device.Model, BP_METER_HEM_9200T)) {
            AnalyticsUtil.AllBPMHEM9200TPairSucess();
            RemoteLogger.i(TAG, "BP METER HEM 9200T Pairing Success");
        } else if (stringService.IsEqual(device.Model, BP_METER_RPM_BP100)) {
            AnalyticsUtil.AllBPMRPMBP100PairSucess();
            RemoteLogger.i(TAG, "BP METER RPM BP100 Pairing Success");
        } else if (stringService.IsContains(device.Model, BP_METER_UA_651BLE)) {
            AnalyticsUtil.AllBPMUA651BLEPairSucess();
            RemoteLogger.i(TAG, "BP METER UA 651BLE Pairing Success");
        } else if (stringService.IsContains(device.Model, BP_METER_EVOLV_BP7000)) {
            AnalyticsUtil.logBPMeterEvents("All_BPM_EVOL7000_PairSucess");
        } else if (stringService.IsContains(device.Model, BP_METER_BP7250)) {
            AnalyticsUtil.logBPMeterEvents("All_BPM_BP7250_PairSucess");
        } else if (stringService.IsContains(device.Model, BP_METER_HBP_100_SBP)) {
            AnalyticsUtil.logBPMeterEvents("All_HBP100SBP_Connect_Continue1");
        } else if (stringService.IsContains(device.Model, BP_METER_BP7350)) {
            AnalyticsUtil.logBPMeterEvents("All_BPM_BP7350_PairSucess");
        } else if (stringService.IsContains(device.Model, BP_METER_CVS_800)) {
            AnalyticsUtil.logBPMeterEvents("All_BPM_CVS800_PairSucess");
        }
    }

    /**
     * Back-click event for a weight scale leaving the instruction screen. Five IsContains checks
     * run in first-match order, and nothing is logged when none matches.
     */
    private void onWeightBackFromInstruction()
    {
        if (stringService.IsContains(device.Model, WEIGHT_METER_PHLSCBT_4)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing instruction WEIGHT_METER_PHLSCBT_4");
            AnalyticsUtil.AllPHLSCBT4ConnectBack1();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_S_200)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing instruction WEIGHT_METER_S_200");
            AnalyticsUtil.AllS200ConnectBack1();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_UC_352_BLE)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing instruction WEIGHT_METER_UC_352_BLE");
            AnalyticsUtil.AllUC352BLEConnectBack1();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_RPM_SCALE_100)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing instruction WEIGHT_METER_RPM_SCALE_100");
            AnalyticsUtil.AllRPMScale100ConnectBack1();
       } else if (stringService.IsContains(device.Model, WEIGHT_METER_I_CHOICE_S_1)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing instruction WEIGHT_METER_I_CHOICE_S_1");
            AnalyticsUtil.AllWTSiChoiceConnectBack1();
        }
    }

    /**
     * Back-click event for a weight scale leaving the pairing screen. Only four fragments are
     * tested here; every other model logs nothing.
     */
    private void onWeightBackFromPairing()
    {
        if (stringService.IsContains(device.Model, WEIGHT_METER_PHLSCBT_4)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing WEIGHT_METER_PHLSCBT_4");
            AnalyticsUtil.AllPHLSCBT4ConnectBack2();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_S_200)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing WEIGHT_METER_S_200");
            AnalyticsUtil.AllS200ConnectBack2();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_UC_352_BLE)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing WEIGHT_METER_UC_352_BLE");
            AnalyticsUtil.AllUC352BLEConnectBack2();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_RPM_SCALE_100)) {
            RemoteLogger.i(TAG, "User clicked on back button from pairing WEIGHT_METER_RPM_SCALE_100");
            AnalyticsUtil.AllRPMScale100ConnectBack2();
        }
    }

    /**
     * Continue-click event for a weight scale leaving the last instruction page, using the same
     * five fragments and order as onWeightBackFromInstruction.
     */
    private void onWeightContinueInstruction()
    {
        if (stringService.IsContains(device.Model, WEIGHT_METER_PHLSCBT_4 )) {
            RemoteLogger.i(TAG, "User clicked on continue button screen pairing PHLSCBT_4 Weight Meter");
            AnalyticsUtil.AllPHLSCBT4ConnectContinue1();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_S_200 )) {
            RemoteLogger.i(TAG, "User clicked on continue button screen pairing METER_S_200 Weight Meter");
            AnalyticsUtil.AllS200ConnectContinue1();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_UC_352_BLE )) {
            RemoteLogger.i(TAG, "User clicked on continue button screen pairing UC_352_BLE Weight Meter");
            AnalyticsUtil.AllUC352BLEConnectContinue1();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_RPM_SCALE_100 )) {
            RemoteLogger.i(TAG, "User clicked on continue button screen pairing RPM_SCALE_100 Weight Meter");
            AnalyticsUtil.AllRPMScale100ConnectContinue1();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_I_CHOICE_S_1)) {
            RemoteLogger.i(TAG, "User clicked on continue button screen pairing WEIGHT_METER_I_CHOICE_S_1 Weight Meter");
            AnalyticsUtil.AllWTSiChoiceConnectContinue1();
        }
    }

    /**
     * Pair-failure event for a weight scale, called from OnPairingFailed.
     * WEIGHT_METER_I_CHOICE_S_1 is tested first, then the other four fragments in their usual
     * order.
     */
    private void logWeightPairFailure()
    {
        if (stringService.IsContains(device.Model, WEIGHT_METER_I_CHOICE_S_1)) {
            RemoteLogger.i(TAG, "WEIGHTMETER I_CHOICE_S_1 Meter Paired Failed");
            AnalyticsUtil.AllWTSiChoicePairFail();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_PHLSCBT_4)) {
            RemoteLogger.i(TAG, "WEIGHT METER PHLSCBT_4 Meter Paired Failed");
            AnalyticsUtil.AllWTSPHLSCBT4PairFail();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_S_200)) {
            RemoteLogger.i(TAG, "WEIGHT METER S_200 Meter Paired Failed");
            AnalyticsUtil.AllWTSS200PairFail();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_UC_352_BLE)) {
            RemoteLogger.i(TAG, "WEIGHT METER UC_352_BLE Meter Paired Failed");
            AnalyticsUtil.AllWTSUC352BLEPairFail();
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_RPM_SCALE_100)) {
            RemoteLogger.i(TAG, "WEIGHT METER RPM_SCALE_100 Meter Paired Failed");
            AnalyticsUtil.AllWTSRPMScale100PairFail();
        }
    }

    /**
     * Pair-success counterpart of logWeightPairFailure, with the same five checks and order.
     * OnPairingSuccess calls it after the type-3 notification.
     */
    private void logWeightPairSuccess()
    {
        if (stringService.IsContains(device.Model, WEIGHT_METER_I_CHOICE_S_1)) {
            AnalyticsUtil.AllWTSiChoicePairSucess();
            RemoteLogger.i(TAG, "WEIGHT METER I CHOICE_S_1 Pairing Success");
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_PHLSCBT_4)) {
            AnalyticsUtil.AllWTSPHLSCBT4PairSucess();
            RemoteLogger.i(TAG, "WEIGHT METER PHLSCBT_4 Pairing Success");
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_S_200)) {
            AnalyticsUtil.AllWTSS200PairSucess();
            RemoteLogger.i(TAG, "WEIGHT METER S_200 Pairing Success");
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_UC_352_BLE)) {
            AnalyticsUtil.AllWTSUC352BLEPairSucess();
            RemoteLogger.i(TAG, "WEIGHT METER UC_352_BLE Pairing Success");
        } else if (stringService.IsContains(device.Model, WEIGHT_METER_RPM_SCALE_100)) {
            AnalyticsUtil.AllWTSRPMScale100PAIRSUCESS();
            RemoteLogger.i(TAG, "WEIGHT METER RPM_SCALE_100 Pairing Success");
        }
    }

    /**
     * Saves a BG lookup record through the query enricher while keeping any BgIndex already stored
     * for the same SerialNumber. Example: a stored record for serial S has BgIndex 5, and the
     * caller passes a DTO for S with BgIndex 0. The DTO's index becomes 5 before the update, so
     * the stored index is written back rather than replaced.
     */
    public void CreateBGMeterLookUpDTO(BGMeterLookUpDTO bgMeterLookUpDTO)
    {
        BGMeterLookUpDTO searchResult =
                DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                        .getBGMeterLookUpDTO(bgMeterLookUpDTO.SerialNumber);

        // A null result means nothing is stored for that serial, and the caller's BgIndex is kept.
        // On a match the passed DTO is changed in place, so the caller sees the stored index
        // afterwards.
        if (searchResult != null) {
            bgMeterLookUpDTO.BgIndex = searchResult.BgIndex;
        }

        // The update runs whether or not the lookup found a record, so this one call covers both
        // first and repeat saves.
        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .updateBGMeterLookUpDTO(bgMeterLookUpDTO);
    }

    /**
     * Hands the BP DTO straight to the enricher's update with no prior lookup, so nothing from an
     * earlier save is copied into it first.
     */
    public void CreateBPMeterLookUpDTO(BPMeterLookUpDTO bpMeterLookUpDTO)
    {
        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .updateBPMeterLookUpDTO(bpMeterLookUpDTO);
    }

    /**
     * Weight counterpart of CreateBPMeterLookUpDTO: the DTO goes to the enricher's update with no
     * prior lookup.
     */
    public void CreateWeightMeterLookUpDTO(WeightMeterLookUpDTO weightMeterLookUpDTO)
    {
        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .updateWeightMeterLookUpDTO(weightMeterLookUpDTO);
    }

    /**
     * Returns a fixed literal rather than a reflected name, so the value stays the same if the
     * class is renamed.
     */
    @Override
    public String GetClassName()
    {
        return "BelnovelConnectPeripheralController";
    }

    /**
     * Chooses its action by mScreenNumber. On the instruction screen it steps back one page, or
     * from the first page logs the exit event and leaves via NavigateToPreviousView. On the
     * pairing screen it goes back to instruction page 1 instead of leaving. Any other value, such
     * as the initial 0, does nothing.
     */
    public void OnBackButtonClick()
    {
        if (mScreenNumber == BelnovelConnectPeripheralController.SCREEN_PAIRING_INSTRUCTION) {
            // Steps back within a multi-page set. Example with 3 pages at step 3: step becomes 2,
            // GetItem(1) is shown, and the button reads NEXT. After stepping back the page is
            // never the last one, so NEXT is always right here.
            if (pairingScreenCount > 1 && currentPairingStep > 1) {
                currentPairingStep--;
                String pairingInstruction = pairingInstructions.GetItem(currentPairingStep - 1);
                String nextButtonText = GetString("global_label_NEXT");
                view.ShowPairingInstructionScreen(pairingInstruction, nextButtonText);

                // Only one BG model records an event for moving between pages. The return below
                // skips both the exit logging and NavigateToPreviousView.
                if (meterType == 1) {
                    if (stringService.IsEqual(device.Model, MODEL_PREMIER_BLU)) {
                        AnalyticsUtil.logGlucoseMeterEvents("All_ROPBLU_Connect_Back");
                    }
                }
                return;
            }
            // Reached at step 1 or with a single page. The click leaves the flow, so the
            // first-screen back event is chosen by meterType and model before navigating away.
            if (meterType == 1) {
                RemoteLogger.i(TAG, "User clicked on back button from pairing instruction BG METER");
                if (stringService.IsEqual(device.Model, MODEL_CONTOUR_NEXT_ONE)) {
                    RemoteLogger.i(TAG,
                            "User clicked on back button from pairing instruction OTR_BG_METER_COUTOUR_NEXT_ONE");
                    AnalyticsUtil.logCDGM_CNO_Back1();
                } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_AVIVA_CONNECT)) {
                    RemoteLogger.i(TAG, "User clicked on back button from pairing instruction OTR_BG_METER_RACA");
                    AnalyticsUtil.logCDGM_RocheAviva_Back1();
                } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_GUIDE)) {
                    RemoteLogger.i(TAG, "User clicked on back button from pairing instruction OTR_BG_METER_RACG");
                    AnalyticsUtil.logCDGM_RACG_Back1();
                } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_INSTANT)) {
                    RemoteLogger.i(TAG, "User clicked on back button from pairing instruction OTR_BG_METER_RACI");
                    AnalyticsUtil.logCDGM_RACI_Back1();
                } else if (stringService.IsEqual(device.Model, MODEL_JAZZ_WIRELESS_2)) {
                    AnalyticsUtil.logGlucoseMeterEvents("All_AMJW2_Connect_Back");
                } else if (stringService.IsEqual(device.Model, MODEL_ADVANCED_BLUETOOTH_GLUCOSE_METER)) {
                    AnalyticsUtil.logGlucoseMeterEvents("All_CVSABGM_Connect_Back");
                } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_PLAIN) && stringService
                        .IsEqual(device.Name, NAME_CVS_HEALTH)) {
                    AnalyticsUtil.logGlucoseMeterEvents("All_CVSTMA_Connect_Back");
                } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_ALT) && stringService
                        .IsEqual(device.Name, NAME_RITE_AID)) {
                    AnalyticsUtil.logGlucoseMeterEvents("All_RATMA_Connect_Back");
                } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_ALT) && stringService
                        .IsEqual(device.Name, NAME_WALGREENS)) {
                    AnalyticsUtil.logGlucoseMeterEvents("All_WGTMA_Connect_Back");
                }
                else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR)) {
                    RemoteLogger.i(TAG, "User clicked on back button from pairing instruction OTR_BG_METER_NTMA");
                    AnalyticsUtil.logCDGM_NTMA_Back1();
                } else if (stringService.IsEqual(device.Model, MODEL_PREMIER_BLU)) {
                    AnalyticsUtil.logGlucoseMeterEvents("All_ROPBLU_Connect1_Back");
                } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_GUIDE_ME)) {
                    AnalyticsUtil.logGlucoseMeterEvents("All_RACGM_Connect_Back1");
                } else if (stringService.IsEqual(device.Model, MODEL_CONTOUR_PLUS_ONE)) {
                    AnalyticsUtil.logGlucoseMeterEvents("All_ADCCPO_Connect_Back");
                }
            } else if (meterType == 3) {
                RemoteLogger.i(TAG, "User clicked on back button from pairing instruction WEIGHT_SCALE");
                onWeightBackFromInstruction();
            }
            else if (meterType == 2) {
                RemoteLogger.i(TAG, "User clicked on back button from pairing instruction BLOOD PRESSURE MONITOR");
                onBpBackFromInstruction();
            }
            // Runs for every meterType, including values with no branch, after the first-page
            // event has been logged.
            view.NavigateToPreviousView();
        } else if (mScreenNumber == BelnovelConnectPeripheralController.SCREEN_PAIRING) {
            mScreenNumber = BelnovelConnectPeripheralController.SCREEN_PAIRING_INSTRUCTION;
            currentPairingStep = 1;
            // With several pages, page 1 is never the last, so the button reads NEXT. With one
            // page or none it reads LBL_CONTINUE, matching what OnViewLoaded shows.
            String continueButtonText = pairingScreenCount > 1 ?
                    GetString("global_label_NEXT") : GetString("LBL_CONTINUE");
            if (meterType == 1) {
                RemoteLogger.i(TAG, "User clicked on back button from pairing BLOOD GLUCOSE METER");
                // Six BG models are checked on this screen; any other model gets only the generic
                // log line above.
                if (stringService.IsEqual(device.Model, MODEL_CONTOUR_NEXT_ONE)) {
                    RemoteLogger.i(TAG, "User clicked on back button from pairing COUTOUR_NEXT_ONE METER");
                    AnalyticsUtil.logCDGM_CNO_Back2();
                } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_AVIVA_CONNECT)) {
                    RemoteLogger.i(TAG, "User clicked on back button from pairing METER_RACA METER");
                    AnalyticsUtil.logCDGM_RocheAviva_Back2();
                } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_GUIDE)) {
                    RemoteLogger.i(TAG, "User clicked on back button from pairing METER_RACGE METER");
                    AnalyticsUtil.logCDGM_RACG_Back2();
                } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_INSTANT)) {
                    RemoteLogger.i(TAG, "User clicked on back button from pairing RACI METER");
                    AnalyticsUtil.logCDGM_RACI_Back2();
                } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR)) {
                    RemoteLogger.i(TAG, "User clicked on back button from pairing METER_NTM METER");
                    AnalyticsUtil.logCDGM_NTMA_Back2();
                } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_GUIDE_ME)) {
                    AnalyticsUtil.logGlucoseMeterEvents("All_RACGM_Connect_Back2");
                }
            } else if (meterType == 3) {
                RemoteLogger.i(TAG, "User clicked on back button from pairing WEIGHT SCALE");
                onWeightBackFromPairing();
            }
            else if (meterType == 2) {
                RemoteLogger.i(TAG, "User clicked on back button from pairing BLOOD PRESSURE MONITOR");
                onBpBackFromPairing();
            }
            // The page is shown after the analytics calls, using the step just reset to 1, so
            // GetItem(0) is displayed.
            view.ShowPairingInstructionScreen(pairingInstructions.GetItem(currentPairingStep - 1),
                    continueButtonText);
        }
    }

    /**
     * Only a false status does anything: it asks the view to offer turning the phone's Bluetooth
     * on. A true status leaves the screen and steps untouched.
     */
    public void OnBluetoothStatusUpdate(final boolean isPaired)
    {
        if (!isPaired) {
            view.ShowPhoneBluetoothTurnOnOption();
        }
    }

    /**
     * Moves forward one instruction page while more remain. From the last (or only) page it
     * switches to the pairing screen, logs the device's continue event, shows the pairing screen
     * and starts pairing.
     */
    public void OnContinueButtonClick()
    {
        // Page-advance case. Example with 3 pages: step 1 to 2 shows GetItem(1) with NEXT. Step 2
        // to 3 shows GetItem(2) with LBL_CONTINUE, because step now equals pairingScreenCount. A
        // further click fails this test and goes on to pairing.
        if (pairingScreenCount > 1 && currentPairingStep < pairingScreenCount) {
            if (meterType == 1) {
                if (stringService.IsEqual(device.Model, MODEL_PREMIER_BLU)) {
                    AnalyticsUtil.logGlucoseMeterEvents("All_ROPBLU_Connect1_Next");
                }
            }
            currentPairingStep++;
            final String nextButtonText = (currentPairingStep == pairingScreenCount) ?
                    GetString("LBL_CONTINUE") : GetString("global_label_NEXT");
            view.ShowPairingInstructionScreen(pairingInstructions.GetItem(currentPairingStep - 1), nextButtonText);
            return;
        }
        AnalyticsUtil.PyleHealthBPMonitorPHBPB20ConnectContinueButtonClick();
        // Set before ShowPairingScreen and PairPeripheral, so any failure report or back click
        // that follows, even one raised during those calls, sees SCREEN_PAIRING.
        mScreenNumber = BelnovelConnectPeripheralController.SCREEN_PAIRING;
        if (meterType == 1) {
            RemoteLogger.i(TAG, "User clicked on continue button pairing BG METER");
            if (stringService.IsEqual(device.Model, MODEL_CONTOUR_NEXT_ONE)) {
                RemoteLogger.i(TAG, "User clicked on continue button pairing OTR_BG_METER_COUTOUR_NEXT_ONE");
                AnalyticsUtil.logCDGM_CNO_Continue1();
            } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_AVIVA_CONNECT)) {
                RemoteLogger.i(TAG, "User clicked on continue button pairing OTR_BG_METER_RACA");
                AnalyticsUtil.logCDGM_RocheAviva_Continue1();
            } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_GUIDE)) {
                RemoteLogger.i(TAG, "User clicked on continue button pairing OTR_BG_METER_RACG");
                AnalyticsUtil.logCDGM_RACG_Continue1();
            } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_INSTANT)) {
                RemoteLogger.i(TAG, "User clicked on continue button pairing OTR_BG_METER_RACI");
                AnalyticsUtil.logCDGM_RACI_Continue1();
            } else if (stringService.IsEqual(device.Model, MODEL_JAZZ_WIRELESS_2)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_AMJW2_Connect_Continue");
            } else if (stringService.IsEqual(device.Model, MODEL_ADVANCED_BLUETOOTH_GLUCOSE_METER)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_CVSABGM_Connect_Continue");
            } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_PLAIN) && stringService
                    .IsEqual(device.Name, NAME_CVS_HEALTH)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_CVSTMA_Connect_Continue");
            } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_ALT) && stringService
                    .IsEqual(device.Name, NAME_RITE_AID)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_RATMA_Connect_Continue");
            } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_ALT) && stringService
                    .IsEqual(device.Name, NAME_WALGREENS)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_WGTMA_Connect_Continue");
            }
            else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR)) {
                RemoteLogger.i(TAG, "User clicked on continue button pairing OTR_BG_METER_NTMA");
                AnalyticsUtil.logCDGM_NTMA_Continue1();
            } else if (stringService.IsEqual(device.Model, MODEL_PREMIER_BLU)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_ROPBLU_Connect_Continue");
            } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_GUIDE_ME)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_RACGM_Connect_Continue1");
            } else if (stringService.IsEqual(device.Model, MODEL_CONTOUR_PLUS_ONE)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_ADCCPO_Connect_Continue");
            }
        } else if (meterType == 3) {
            RemoteLogger.i(TAG, "User clicked on continue button pairing WEIGHT_SCALE");
            onWeightContinueInstruction();
        } else if (meterType == 2) {
            RemoteLogger.i(TAG, "User clicked on continue button pairing BLOOD_PRESSURE_MONITOR");
            onBpContinueInstruction();
        }
        // The pairing screen is shown before PairPeripheral starts the attempt. Both calls run for
        // every meterType.
        view.ShowPairingScreen();
        view.PairPeripheral();
    }

    /**
     * Runs from the constructor after super(view). It sets mMobilePlatformFactory from the locator
     * and creates stringService, so every other method that uses either one depends on it. It then
     * builds the pages and the step state and reports existing pairing status.
     */
    @Override
    public void OnCreate()
    {
        super.OnCreate();

        // Used only for the two paired-meter checks at the end of this method.
        final BaseController homeController = view.GetBaseController();
        mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        stringService = mMobilePlatformFactory.CreateStringService();
        // All pages arrive in one string separated by the marker "nextstepstarts". Text with the
        // marker between two passages gives two pages, so pairingScreenCount is 2 and page 1 shows
        // NEXT.
        pairingInstructions = stringService.SplitString(device.PairingInstructions, "nextstepstarts");
        pairingScreenCount = pairingInstructions.Count();
        // Every flow starts on page 1, and each page read in this class uses this step minus one
        // as its index.
        currentPairingStep = 1;

        // Sets the static HomeController.isAnyMeterPaired when the view or the home controller
        // reports any of the three paired states. This method only ever sets it to true.
        if (view.IsOTRMeterPaired() || homeController.IsBelnovelMeterPaired() || homeController.IsOmronEvolvMeterPaired()) {
            HomeController.isAnyMeterPaired = true;
        }
    }

    /**
     * Handles a failed attempt by logging the type- and model-specific failure event. It then
     * picks a title and message by meterType and shows a two-button dialog through the view.
     */
    public void OnPairingFailed()
    {
        // A failure reported while an instruction page is showing, for example after the user
        // backed out of the pairing screen, is ignored and no dialog appears.
        if (mScreenNumber == BelnovelConnectPeripheralController.SCREEN_PAIRING_INSTRUCTION) {
            return;
        }
        // Both stay null when meterType is not 1, 2 or 3, and are then passed to
        // CreateDialogAttributes as null.
        String dialogTitle = null;
        String dialogMessage = null;
        if (meterType == 1) {
            dialogTitle = GetString("NO_METER_FOUND_LBL");
            dialogMessage = GetString("LBL_UNABLE_TO_DISCOVER_METER");
            if (stringService.IsEqual(device.Model, MODEL_CONTOUR_NEXT_ONE)) {
                RemoteLogger.i(TAG, "OTR BG METER COUTOUR NEXT ONE pairing failed");
                AnalyticsUtil.logCDGM_CNO_PairFail();
            } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_AVIVA_CONNECT)) {
                RemoteLogger.i(TAG, "OTR BG METER RACA pairing failed");
                AnalyticsUtil.logCDGM_RocheAviva_PairFail();
            } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_GUIDE)) {
                RemoteLogger.i(TAG, "OTR BG METER RACG pairing failed");
                AnalyticsUtil.logCDGM_RACG_PairFail();
            } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_INSTANT)) {
                RemoteLogger.i(TAG, "OTR BG METER RACI pairing failed");
                AnalyticsUtil.logCDGM_RACI_PairFail();
            } else if (stringService.IsEqual(device.Model, MODEL_JAZZ_WIRELESS_2)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_AMJW2_PairFail");
            } else if (stringService.IsEqual(device.Model, MODEL_ADVANCED_BLUETOOTH_GLUCOSE_METER)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_CVSABGM_PairFail");
            } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_PLAIN) && stringService
                    .IsEqual(device.Name, NAME_CVS_HEALTH)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_CVSTMA_PairFail");
            } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_ALT) && stringService
                    .IsEqual(device.Name, NAME_RITE_AID)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_RATMA_PairFail");
            } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_ALT) && stringService
                    .IsEqual(device.Name, NAME_WALGREENS)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_WGTMA_PairFail");
            }
            else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR)) {
                RemoteLogger.i(TAG, "OTR BG METER NTMA pairing failed");
                AnalyticsUtil.logCDGM_NTMA_PairFail();
            } else if (stringService.IsEqual(device.Model, MODEL_PREMIER_BLU)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_ROPBLU_PairFail");
            } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_GUIDE_ME)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_RACGM_PairFail");
            } else if (stringService.IsEqual(device.Model, MODEL_CONTOUR_PLUS_ONE)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_ADCCPO_PairFail");
            }
        } else if (meterType == 2) {
            RemoteLogger.i(TAG, "BLOOD PRESSURE MONITOR pairing failed");
            logBpPairFailure();
            dialogTitle = GetString("Blood_Pressure_Meter_Not_Found_Dialog_Title");
            dialogMessage = GetString("Blood_Pressure_Meter_Not_Found_Dialog_Message");
        } else if (meterType == 3) {
            RemoteLogger.i(TAG, "WEIGHT SCALE pairing failed");
            logWeightPairFailure();
            dialogTitle = GetString("could_not_find_scale_header");
            dialogMessage = GetString("could_not_find_scale_description");
        }
        // Labels are passed in this order: TRY_AGAIN first, CANCEL second.
        final IStringList buttonTexts = mMobilePlatformFactory.CreateStringList();
        buttonTexts.AddItem(GetString("global_label_TRY_AGAIN"));
        buttonTexts.AddItem(GetString("LBL_CANCEL"));
        final IDialogAttributes dialogAttributes =
                mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, dialogMessage, buttonTexts);
        dialogAttributes.setTextAlignment(2);
        view.ShowNoMeterFoundDialog(dialogAttributes);
    }

    /**
     * Leaves the flow after a failure. Only weight scales and BP monitors log a cancel event, and
     * the method navigates back without touching mScreenNumber or the steps.
     */
    public void OnPairingFailedDialogCancelButtonClick()
    {
        if (meterType == 3) {
            AnalyticsUtil.AllWTSCantFind_Cancel();
        } else if (meterType == 2) {
            AnalyticsUtil.AllBPMonitorCantFindCancelButtonClick();
        }

        RemoteLogger.i(TAG, "User Clicked for Pairing Failed Dialog on cancel button");
        view.NavigateToPreviousView();
    }

    /**
     * Returns to the page the user last continued from, not page 1, because currentPairingStep is
     * left unchanged. Example with 3 pages: pairing began from step 3, so the retry shows
     * GetItem(2) with LBL_CONTINUE, and the next continue click starts pairing again.
     */
    public void OnPairingFailedDialogTryAgainButtonClick()
    {
        RemoteLogger.i(TAG, "User Clicked for Pairing Try Again Button on Failed Dialog ");
        // Back on the instruction screen, any further failure report is ignored until the user
        // continues again.
        mScreenNumber = SCREEN_PAIRING_INSTRUCTION;
        final boolean showNextButton = pairingScreenCount > 1 && currentPairingStep < pairingScreenCount;
        final String continueButtonText =
                showNextButton ? GetString("global_label_NEXT") : GetString("LBL_CONTINUE");
        if (meterType == 3) {
            AnalyticsUtil.AllWTCantFind_TryAgain();
        } else if (meterType == 2) {
            AnalyticsUtil.AllBPMonitorCantFindTryAgainButtonClick();
        }
        view.ShowPairingInstructionScreen(pairingInstructions.GetItem(currentPairingStep - 1), continueButtonText);
    }

    /**
     * Posts the type-specific notification and records the success event. It then opens the
     * data-syncing screen for every meterType, including values with no branch.
     */
    public void OnPairingSuccess()
    {
        if (meterType == 2) {
            RemoteLogger.i(TAG, "BLOOD PRESSURE MONITOR Pairing Success");
            // Posts notification 216 with a one-item string list holding GetStringValueOfInt(88),
            // using a fresh string service from the factory. The success event is logged
            // afterwards.
            final IStringList values = mMobilePlatformFactory.CreateStringList();
            IStringService stringService = mMobilePlatformFactory.CreateStringService();
            values.AddItem(stringService.GetStringValueOfInt(88));
            mMobilePlatformFactory.GetNotificationCenter().PostNotification(216, values);
            logBpPairSuccess();
        } else if (meterType == 1) {
            if (stringService.IsEqual(device.Model, MODEL_CONTOUR_NEXT_ONE)) {
                AnalyticsUtil.logCDGM_CNO_PairSuccess();
                RemoteLogger.i(TAG, "OTR BG METER COUTOUR NEXT ONE Pairing Success");
            } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_AVIVA_CONNECT)) {
                AnalyticsUtil.logCDGM_RocheAviva_PairSuccess();
                RemoteLogger.i(TAG, "OTR BG METER RACA Pairing Success");
            } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_GUIDE)) {
                AnalyticsUtil.logCDGM_RACG_PairSuccess();
                RemoteLogger.i(TAG, "OTR BG METER RACG Pairing Success");
            } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_INSTANT)) {
                AnalyticsUtil.logCDGM_RACI_PairSuccess();
                RemoteLogger.i(TAG, "OTR BG METER RACI Pairing Success");
            } else if (stringService.IsEqual(device.Model, MODEL_JAZZ_WIRELESS_2)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_AMJW2_PairSucess");
            } else if (stringService.IsEqual(device.Model, MODEL_ADVANCED_BLUETOOTH_GLUCOSE_METER)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_CVSABGM_PairSucess");
            } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_PLAIN) && stringService
                    .IsEqual(device.Name, NAME_CVS_HEALTH)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_CVSTMA_PairSucess");
            } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_ALT) && stringService
                    .IsEqual(device.Name, NAME_RITE_AID)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_RATMA_PairSucess");
            } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_ALT) && stringService
                    .IsEqual(device.Name, NAME_WALGREENS)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_WGTMA_PairSucess");
            }
            else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR)) {
                AnalyticsUtil.logCDGM_NTMA_PairSuccess();
                RemoteLogger.i(TAG, "OTR BG METER NTMA Pairing Success");
            } else if (stringService.IsEqual(device.Model, MODEL_PREMIER_BLU)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_ROPBLU_PairSucess");
            } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_GUIDE_ME)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_RACGM_PairSucess");
            } else if (stringService.IsEqual(device.Model, MODEL_CONTOUR_PLUS_ONE)) {
                AnalyticsUtil.logGlucoseMeterEvents("All_BGM_ADCCPO_PairSucess");
            }
            // After the model event, the BG branch posts notification 224 with the string form of
            // 92, then the rules-list notification, in that order.
            IStringList values = mMobilePlatformFactory.CreateStringList();
            IStringService stringService = mMobilePlatformFactory.CreateStringService();
            values.AddItem(stringService.GetStringValueOfInt(92));
            mMobilePlatformFactory.GetNotificationCenter().PostNotification(224, values);
            PostRewardsPointCalculationNotification();
        } else if (meterType == 3) {
            // Posts notification 225 with the string form of 93 before logging the success event,
            // the same order as the BP branch.
            final IStringList values = mMobilePlatformFactory.CreateStringList();
            final IStringService stringService = mMobilePlatformFactory.CreateStringService();
            values.AddItem(stringService.GetStringValueOfInt(93));
            mMobilePlatformFactory.GetNotificationCenter().PostNotification(225, values);
            logWeightPairSuccess();
            RemoteLogger.i(TAG, "WEIGHT SCALE Pairing Success");
        }
        view.NavigateToDataSyncingScreen();
    }

    /**
     * Picks the first screen once the view exists. With showPairingInstructions set it shows the
     * first instruction page; otherwise it goes straight to data syncing and leaves mScreenNumber
     * at 0. Either way the model chain below then runs.
     */
    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        if (showPairingInstructions) {
            mScreenNumber = BelnovelConnectPeripheralController.SCREEN_PAIRING_INSTRUCTION;
            // Same label rule as the try-again handler: at step 1 the button reads NEXT with
            // several pages and LBL_CONTINUE with one.
            final boolean showNextButton = pairingScreenCount > 1 && currentPairingStep < pairingScreenCount;
            final String continueButtonText =
                    showNextButton ? GetString("global_label_NEXT") : GetString("LBL_CONTINUE");
            view.ShowPairingInstructionScreen(pairingInstructions.GetItem(currentPairingStep - 1),
                    continueButtonText);
        } else {
            view.NavigateToDataSyncingScreen();
        }
        // This chain tests neither meterType nor showPairingInstructions. Only the model and name
        // decide whether a connect event is logged, and models outside the list log nothing.
        if (stringService.IsEqual(device.Model, MODEL_CONTOUR_NEXT_ONE)) {
            AnalyticsUtil.logCDGM_Contour_nextOne();
        } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_AVIVA_CONNECT)) {
            AnalyticsUtil.logCDGM_RocheAviva_Connect();
        } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_GUIDE)) {
            AnalyticsUtil.logCDGM_RACG_Connect();
        } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_INSTANT)) {
            AnalyticsUtil.logCDGM_RACI_Connect();
        } else if (stringService.IsEqual(device.Model, MODEL_JAZZ_WIRELESS_2)) {
            AnalyticsUtil.logGlucoseMeterEvents("All_BGM_AMJW2_Connect");
        } else if (stringService.IsEqual(device.Model, MODEL_ADVANCED_BLUETOOTH_GLUCOSE_METER)) {
            AnalyticsUtil.logGlucoseMeterEvents("All_BGM_CVSABGM_Connect");
        } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_PLAIN) && stringService
                .IsEqual(device.Name, NAME_CVS_HEALTH)) {
            AnalyticsUtil.logGlucoseMeterEvents("All_BGM_CVSTMA_Connect");
        } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_ALT) && stringService
                .IsEqual(device.Name, NAME_RITE_AID)) {
            AnalyticsUtil.logGlucoseMeterEvents("All_BGM_RATMA_Connect");
        } else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR_ALT) && stringService
                .IsEqual(device.Name, NAME_WALGREENS)) {
            AnalyticsUtil.logGlucoseMeterEvents("All_BGM_WGTMA_Connect");
        }
        else if (stringService.IsEqual(device.Model, MODEL_TRUE_METRIX_AIR)) {
            AnalyticsUtil.logCDGM_NTMA_Connect();
        } else if (stringService.IsEqual(device.Model, MODEL_PREMIER_BLU)) {
            AnalyticsUtil.logGlucoseMeterEvents("All_BGM_ROPBLU_Connect");
        } else if (stringService.IsEqual(device.Model, MODEL_ACCU_CHEK_GUIDE_ME)) {
            AnalyticsUtil.logGlucoseMeterEvents("All_BGM_RACGM_Connect");
        } else if (stringService.IsEqual(device.Model, MODEL_CONTOUR_PLUS_ONE)) {
            AnalyticsUtil.logGlucoseMeterEvents("All_BGM_ADCCPO_Connect");
        }
    }
}
