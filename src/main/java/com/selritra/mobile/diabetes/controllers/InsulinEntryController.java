/*
 * Drives the screen that records a short-acting insulin dose, either as a new entry or as a
 * read-only review of an existing one that can only be deleted. Once the view loads, the presenter
 * gathers the short-acting prescriptions and shows a dose-option screen or a calculator video.
 * From there it may run a hypo check, a two-hour check, an insulin-on-board breakdown and a dose
 * calculator before the save screen. Each view tap arrives through an On… method, which updates
 * shared state: selected insulin index, dose and meal options, administration time and calculated
 * dose. Saving or deleting edits the day's elog entry taken from a cached day model collection,
 * queues a delta for the server, stores the entry locally and posts notifications. OnCreate must
 * run first, and the day model must have reported back through OnChangesEnd or OnNoChangeMade
 * before a save or delete.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.domain.diabetes.medication.BgDosingType;
import com.selritra.domain.diabetes.medication.CorrectionFactor;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.domain.diabetes.medication.DiabetesMedAdministration;
import com.selritra.domain.diabetes.medication.DiabetesMedPrescription;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.domain.diabetes.medication.InsulinToCarbRatio;
import com.selritra.domain.diabetes.medication.SlidingScale;
import com.selritra.domain.diabetes.medication.SlidingScaleItem;
import com.selritra.domain.diabetes.medication.service.IOBCalculatorService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.asynctask.IListModelChangeListener;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.medication.InsulinDoseCalculatorService;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DtoToDomainObjectConverter;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.MedEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.AllowedFeatureTypesDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientAccountLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.MedAdministrationEntryModel;
import com.selritra.mobile.diabetes.viewmodel.MedEntryDayModelCollection;
import com.selritra.mobile.diabetes.viewmodel.PickerAttributes;
import com.selritra.mobile.diabetes.viewmodel.medication.IOBDetailModel;
import com.selritra.mobile.diabetes.viewmodel.medication.ShortActingInsulinMedDisplayModel;
import com.selritra.mobile.diabetes.views.IInsulinEntryView;
import com.selritra.mobile.diabetes.views.listeners.ICalculatorCallback;

/**
 * Presenter for the insulin entry view. It also listens to the med entry day model collection, so
 * it learns when the day's elog entry is ready, and it serves the calculator screen through
 * ICalculatorCallback.
 */
public class InsulinEntryController extends Presenter implements IListModelChangeListener, ICalculatorCallback
{
    public static final String TAG = "InsulinEntryController";

    private final static int defaultSlotOne = 1;
    private final static int defaultSlotTwo = 2;
    private final static int defaultSlotThree = 3;

    private final static int actionOne = 1;
    private final static int actionTwo = 2;
    private final static int actionThree = 3;
    private final static int actionFour = 4;
    private final static int actionFive = 5;

    /**
     * Doses at or above this many units need the dose-entry alert confirmed before
     * OnSaveButtonClick goes on: 80 prompts, 79.9 does not.
     */
    private final static int confirmDoseThreshold = 80;
    /**
     * Inclusive upper bound used by isDoseInRange and inserted into the cap error message, so 300
     * is accepted and 300.5 is rejected.
     */
    private final static int maxInsulinDose = 300;

    /**
     * Launch modes given to the constructor; OnUseOfInsulinCalculatorLinkClick reads them only to
     * pick an analytics event.
     */
    public final static int LAUNCH_MODE_LOG_BOOK = 1;
    public final static int LAUNCH_MODE_HOME_FAB = 2;
    public final static int LAUNCH_MODE_HOME_CARD = 3;
    public final static int LAUNCH_MODELOGBOOK_EDIT_INSULIN = 4;

    /**
     * Dialog ids passed to ShowAlertDialog and handed back to OnAlertDialogPositiveButtonClick and
     * OnAlertDialogNegativeButtonClick, which branch on them to decide what follows the tap.
     */
    public final static int INSULIN_ENTRY_ALERT_TWO_HOURS_WARNING = 1;
    public final static int INSULIN_ENTRY_ALERT_CANT_CALCULATE_WARNING = 2;
    public final static int INSULIN_ENTRY_ALERT_DOSE_ENTRY_WARNING = 3;
    public final static int INSULIN_ENTRY_ALERT_RX_USER = 4;
    public final static int TITRATION_ALERT_TYPE_MAX_DOSE_WARNING = 5;

    /**
     * Values held in doseOption; they share numbers with the meal options below but are kept in a
     * separate field.
     */
    public final static int OPTION_CALCULATE_CURRENT_DOSE = 1;
    public final static int OPTION_RECORD_CURRENT_DOSE = 2;
    public final static int OPTION_RECORD_PREVIOUS_DOSE = 3;
    /**
     * Values held in mealOption and compared against dose schedule slot ids in findDoseForSlot;
     * slot 5 is as-needed and gets special treatment in prepareCalculation and loadPrescriptions.
     */
    public final static int OPTION_BREAKFAST = 1;
    public final static int OPTION_LUNCH = 2;
    public final static int OPTION_DINNER = 3;
    public final static int OPTION_AS_NEEDED = 5;

    /**
     * Values for launchOption and the action button ids: showOptionScreen uses them to choose the
     * dose-option screen, the editable save screen or the read-only delete screen.
     */
    public final static int BUTTON_CONTINUE = 1;
    public final static int BUTTON_SAVE = 2;
    public final static int BUTTON_DELETE = 3;

    public static final String LAUNCH_MODE = "LAUNCH_MODE";

    private IInsulinEntryView insulinView;
    private ElogEntryController elogController;
    private MedicationAdministration medAdministration;
    /**
     * Fixed at construction and used only to choose analytics events.
     */
    private final int launchMode;
    /**
     * The administration time is always used together with timeZoneId and timeZoneOffset when it
     * is formatted, shown in pickers and saved.
     */
    private IDateTime administrationTime;
    private String timeZoneId;
    private int timeZoneOffset;
    private IStringList medicationNames;
    /**
     * Maps an administration's observation time in milliseconds, as a string, to the list of
     * IOBDetailModel rows built for that time.
     */
    private IStringWDObjectDictionary iobDetailsByTime;
    /**
     * Index into medicationNames; -1 means nothing is selected yet, which happens while the
     * placeholder label sits at index 0.
     */
    private int selectedInsulinIndex;

    /**
     * Starts at 0, so updateSaveButtonState keeps Continue disabled until OnDoseOptionSelect or
     * prepareCalculation sets it.
     */
    private int doseOption;
    private int mealOption;
    // Calculator usage status saved with the administration:
    // 1 fixed dose, 2 calculate current dose, 3 fallback to recording, 4 record current dose, 5 record previous dose
    private int calculatorUsage;

    /**
     * Summed by buildIobDetails and reset to 0 by ShowIOBDetailsScreen, so repeated visits to that
     * screen do not count the same dose twice.
     */
    private double totalInsulinOnBoard;

    /**
     * True when ProductMode or PatientType is 1 (set in OnCreate); it gates the two-hour checks,
     * the calculator video and IOB calculation.
     */
    private boolean isBolusUser;
    private boolean iobEnabled;
    private boolean hasSpecialInsulin;
    private boolean insulinPickerShown;
    private boolean doseErrorShown;
    private boolean foodDoseErrorShown;

    /**
     * Once the high-dose alert is confirmed this stays true, so the save re-entered from the alert
     * handler passes the threshold check.
     */
    private boolean highDoseConfirmed;
    /**
     * Set when the two-hour warning is accepted, so that the re-entered prepareCalculation skips
     * the check; OnActionButtonClick clears it again when Continue is pressed with the calculate
     * option.
     */
    private boolean twoHoursConfirmed;
    private boolean maxDoseConfirmed;

    /**
     * Remembers that the calculate option was picked, so OnMealOptionSelect and
     * OnActionButtonClick can restore doseOption after prepareCalculation switches it to the
     * record option.
     */
    private boolean circulateCurrentDose;
    /**
     * Set by loadPrescriptions when any short-acting dose is not a pure fixed amount; it decides
     * whether the calculate option is shown and whether the calculator video can appear.
     */
    private boolean hasFixedDose;
    /**
     * Stays true only when every dose of every short-acting prescription uses the as-needed slot
     * (5).
     */
    private boolean allAsNeeded;

    private boolean calculatorVideoShown;

    private FlagManagerLookUpDTO flagManagerLookUp;

    /**
     * 1 after the date picker opens, 2 after the time picker opens; OnDateTimeSetButtonClick uses
     * it to decide whether to hide the two-hour text.
     */
    private int pickerType;
    // option screen last shown
    private int launchOption;
    private IDateTime selectedDate;
    private DataAccessObjectFactory dataAccessFactory;
    /**
     * Shared cached collection; this presenter registers as its listener in OnCreate and
     * unregisters in OnDestroy.
     */
    private MedEntryDayModelCollection medEntryDayModels;
    private MedAdministrationEntryModel adminEntryModel;
    /**
     * The day's elog entry that saves and deletes modify; originalElogEntry is a deep copy taken
     * before any change and is stored with it.
     */
    private DiabetesElogEntry elogEntry;
    private DiabetesElogEntry originalElogEntry;
    private InsulinDoseCalculatorService insulinCalculator;

    private DiabetesMedPrescription prescription;
    private DiabetesMedication medication;
    private DiabetesDose dose;
    private DiabetesQueryEnricher queryEnricher;
    private DtoToDomainObjectConverter dtoConverter;
    private PatientLookUpDTO patient;
    private ITimeZoneProvider timeZoneProvider;
    private IStringService stringService;
    private IFormatDataType formatter;
    private IEntityList prescriptionList;
    private IStringWDObjectDictionary prescriptionsByName;
    /**
     * Negative means no dose has been calculated; showOptionScreen fills the dose field only when
     * this is 0 or more.
     */
    private double calculatedDose = -1.0;
    /**
     * Window in hours for insulin on board; OnCreate replaces the default of 5 with the patient's
     * PrescribedDIA when that is positive.
     */
    private double insulinDurationHours = 5;

    public InsulinEntryController(IInsulinEntryView view, ElogEntryController controller, MedicationAdministration medAdministration, int mode)
    {
        super(view);

        this.insulinView = view;
        this.elogController = controller;
        this.medAdministration = medAdministration;
        launchMode = mode;

        // OnCreate runs here, before the fields below are read, because it creates
        // timeZoneProvider, the formatter and medEntryDayModels, all of which the next steps use.
        OnCreate();

        // A new entry starts at the current time in the user's time zone; an existing
        // administration keeps its stored time and zone, so editing it does not shift the
        // displayed time.
        if (this.medAdministration == null)
        {
            administrationTime = mMobilePlatformFactory.CreateDateTime();
            timeZoneId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
            timeZoneOffset = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(administrationTime);
        }
        else
        {
            administrationTime = this.medAdministration.GetObservationDateTime();
            timeZoneId = this.medAdministration.GetTimeZoneId();
            timeZoneOffset = this.medAdministration.GetTimeZoneOffsetInMinutes();
        }

        // Starts loading the day's med entries; the elog entry becomes available only when the
        // collection calls back OnChangesEnd or OnNoChangeMade.
        setSelectedDate(administrationTime);
    }

    /**
     * Sums the doses of short-acting insulin logged in the two hours before now and formats the
     * total with one decimal, so doses of 2 and 3.5 give "5.5". A failure on a single entry is
     * skipped, so the rest are still counted.
     */
    private String getRecentShortActingTotal()
    {
        double totalValue = 0;
        IDateTime endTime = mMobilePlatformFactory.CreateDateTime();
        ICalendarAdapter calendar = mMobilePlatformFactory.CreateCalendarAdapter(endTime, null, 0);
        calendar.AddHoursAndMinsOfDay(-2, 0);
        IDateTime startTime = calendar.GetDateTime();
        // The window always ends at the current time and not at administrationTime, so a
        // back-dated entry still shows the last two hours before now.
        IWDObjectList medEntries = queryEnricher.GetMedAdminListWithObservationDateTimeBetween(0, startTime, endTime);
        if (medEntries != null)
        {
            for (int i = 0; i < medEntries.Count(); i++)
            {
                try
                {
                    DiabetesMedAdministration medAdministration = (DiabetesMedAdministration) medEntries.GetItem(i);
                    if (queryEnricher.RetrieveMedication(medAdministration.GetMedicationId()).IsShortActingMedication())
                    {
                        totalValue = totalValue + medAdministration.GetValue();
                    }
                }
                catch (Exception exc)
                {
                }
            }

        }
        return formatter.FormatDouble(totalValue, "0.0", true);
    }

	/**
	 * Fills prescriptionList, prescriptionsByName and the alphabetically sorted medicationNames
	 * with short-acting prescriptions only. In edit mode the list holds just the prescription of
	 * the entry being viewed; otherwise it holds all active and on-hold prescriptions.
	 */
	private void loadPrescriptions() {
		if (medAdministration != null) {
			prescriptionList = mMobilePlatformFactory.CreateEntityList();
			MedPrescription medPrescription = queryEnricher
					.RetrieveMedPrescription(medAdministration.GetPrescriptionGuid());

			prescriptionList.AddItem(medPrescription);
		} else {
			prescriptionList = queryEnricher.RetrieveAllMedPrescriptionActiveAndOnHold();
		}

		// Get all short acting insulin prescriptions and names
		hasFixedDose = false;
		allAsNeeded = true;
		for (int index = 0; index < prescriptionList.Count(); index += 1) {
			MedPrescription pm = (MedPrescription) prescriptionList.GetItem(index);
			DiabetesMedication medication = (DiabetesMedication) pm.GetMedication();
			if (medication.IsShortActingMedication()) {
				IEntityList doses = pm.GetDoseList();
				if (doses != null) {
					for (int doseIndex = 0; doseIndex < doses.Count(); doseIndex += 1) {
						DiabetesDose dose = (DiabetesDose) doses.GetItem(doseIndex);
						// The flag is raised by a dose that is not fixed-only, meaning one that
						// has a carb ratio or a BG dosing type, or no positive fixed amount.
						if (!isFixedDoseOnly(dose)) {
							hasFixedDose = true;
						}

						// A prescription without doses leaves allAsNeeded unchanged, so a list
						// whose short-acting prescriptions have no doses keeps it true.
						if (dose.GetPrescribedSlotId() != OPTION_AS_NEEDED) {
							allAsNeeded = false;
						}
					}
				}

				hasSpecialInsulin |= isSpecialInsulin(medication);
				prescriptionsByName.AddItem(medication.GetName(), pm);
			}
		}

		// Names come from the dictionary keys, so positions in medicationNames, and not in
		// prescriptionList, are what selectedInsulinIndex refers to.
		medicationNames = prescriptionsByName.GetKeys();
		medicationNames.SortAphabetically();
	}

    /**
     * Shown when the as-needed slot has no prescribed dose to calculate from; its OK button needs
     * no handling.
     */
    private void showDoseCalculationWarning()
    {
        String title = GetString("Insulin_Entry_Dose_Calculation_Warning_Title_Label");
        String message = GetString("Insulin_Entry_Dose_Calculation_Warning_Content_Label");
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_OK"));
        IDialogAttributes alert = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttons);
        alert.setTextAlignment(2);
        insulinView.ShowAlertDialog(alert, INSULIN_ENTRY_ALERT_CANT_CALCULATE_WARNING);
    }

    /**
     * Proceed returns through OnAlertDialogPositiveButtonClick, which sets twoHoursConfirmed and
     * reruns prepareCalculation; Cancel leaves the screen through
     * OnAlertDialogNegativeButtonClick.
     */
    private void showTwoHoursWarning()
    {
        String title = GetString("Insulin_Entry_Two_Hrs_Warning_Title_Label");
        String message = GetString("Insulin_Entry_Two_Hrs_Warning_Content_Label");
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("LBL_PROCEED"));
        buttons.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes alert = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttons);
        alert.setTextAlignment(1);
        alert.SetDialogType(4);
        alert.SetWarningOrCautionIcon("ic_caution");
        insulinView.ShowAlertDialog(alert, INSULIN_ENTRY_ALERT_TWO_HOURS_WARNING);
    }

    /**
     * The IOB breakdown is shown only when IOB calculation applies to the selected insulin;
     * otherwise the flow goes straight to the save screen.
     */
    private void proceedWithCalculation()
    {
        if (isIobCalculationActive())
        {
            ShowIOBDetailsScreen();
        }
        else
        {
            showOptionScreen(BUTTON_SAVE);
        }
    }

    private void showSaveOptions()
    {
        showOptionScreen(BUTTON_SAVE);
    }

    /**
     * Rounds a dose to whole units. Above 5 units it rounds to the nearest integer. At 5 or below
     * it rounds up only when the fraction reaches 1 minus a tenth of the dose. For 2.85 the
     * fraction is 0.85 against a threshold of 0.715, so it gives 3. For 2.5 the fraction is 0.5
     * against 0.75, so it gives 2. For 4.6 the fraction is 0.6 against 0.54, so it gives 5.
     */
    private int roundDose(float doseValue)
    {
        IFormatDataType formatter = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        int roundedDose = 0;
        if (doseValue > 5)
        {
            roundedDose = (int) formatter.RoundOffToNearestLong(doseValue);
        }
        else
        {
            double diff = doseValue - formatter.GetFloor(doseValue);
            float threshold = 1 - ((10 * doseValue) / 100);
            if (diff >= threshold)
            {
                roundedDose = (int) formatter.GetCeil(doseValue);
            }
            else
            {
                roundedDose = (int) formatter.GetFloor(doseValue);
            }
        }

        return roundedDose;
    }

    /**
     * Enables the action button for the given screen: actionOne is the dose-option screen,
     * actionTwo the save screen and actionThree the delete screen.
     */
    private void updateSaveButtonState(int action)
    {
        boolean enabled = false;
        if (action == actionOne)
        {
            // Continue needs an insulin chosen (the placeholder gives -1), a dose option and a
            // meal option, all of which start unset.
            enabled = (selectedInsulinIndex > -1 && doseOption > 0 && mealOption > 0);
        }
        else if (action == actionTwo)
        {
            try
            {
                // A failure while reading the field leaves the button disabled instead of
                // throwing.
                enabled = !stringService.IsNullOrEmpty(insulinView.GetInsulinDose());
            }
            catch (Exception exc)
            {
            }

            // When the food-dose field is shown, both fields must be non-empty before Save is
            // enabled.
            if (isFoodDoseVisible())
            {
                enabled &= !stringService.IsNullOrEmpty(insulinView.GetInsulinDoseForFood());
            }
        }
        else if (action == actionThree)
        {
            enabled = true;
        }

        insulinView.SetActionButtonEnabled(enabled, action);
    }

    /**
     * Takes the elog entry of the selected day from the cached day model and keeps a deep copy, so
     * later edits to elogEntry do not change the copy stored with it.
     */
    private void loadElogEntry()
    {
        // This requires selectedDate to have been set and its day model to be loaded, which is why
        // the method runs only from the collection's change callbacks.
        adminEntryModel = medEntryDayModels.GetMedAdministrationDayModel(selectedDate).GetMedAdministrationEntryModel();
        elogEntry = adminEntryModel.GetDiabetesElogEntryForMedAdministrations();
        originalElogEntry = (DiabetesElogEntry) elogEntry.DeepCloneEntity();
    }

    /**
     * Formats the date and time in the administration's own zone, so an edited entry shows its
     * recorded local time.
     */
    private void updateDateTimeLabels()
    {
        String date = formatter.FormatDateTime(administrationTime, GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"),
                timeZoneId, timeZoneOffset);
        String time = formatter.FormatDateTime(administrationTime, AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"), timeZoneId,
                timeZoneOffset);
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")
                && mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours())
        {
            // German 24-hour times carry an "Uhr" suffix
            time = time + " Uhr";
        }

        insulinView.SetDateLabel(date);
        insulinView.SetTimeLabel(time);
    }

    /**
     * Needs a selected insulin, because findDoseForSlot reads the selected prescription; with no
     * selection the dose is cleared instead.
     */
    private void loadDoseForSlot()
    {
        if (selectedInsulinIndex == -1)
        {
            dose = null;
        }
        else
        {
            dose = findDoseForSlot(mealOption);
        }
    }

    /**
     * Resolves the selected name back to its prescription through prescriptionsByName. An index of
     * -1 clears both fields, so screens that need a medication must not run before a real
     * selection is made.
     */
    private void loadSelectedPrescription()
    {
        if (selectedInsulinIndex == -1)
        {
            prescription = null;
            medication = null;
        }
        else
        {
            String name = medicationNames.GetItem(selectedInsulinIndex);
            prescription = (DiabetesMedPrescription) prescriptionsByName.GetItem(name);
            medication = (DiabetesMedication) prescription.GetMedication();
        }
    }

    private long LoadMaxAllowedDateTimeForPicker()
    {
        // Latest selectable time is one minute before now
        IDateTime maximumAllowedDateTime = mMobilePlatformFactory.CreateDateTime();
        ICalendarAdapter calendaradapter = mMobilePlatformFactory.CreateCalendarAdapter(maximumAllowedDateTime, null, 0);
        calendaradapter.AddHoursAndMinsOfDay(0, -1);
        maximumAllowedDateTime = calendaradapter.GetDateTime();
        return maximumAllowedDateTime.GetTimeInMilliseconds();
    }

    /**
     * Configures one of three screens from the option. CONTINUE shows the dose-option screen or
     * the calculator video. SAVE shows editable dose fields, pre-filled with a calculated dose
     * when one exists. DELETE shows the stored administration read-only. launchOption records the
     * choice for the cancel and save analytics.
     */
    private void showOptionScreen(int option)
    {
        // Show the total insulin on board value till it is 2 hours after.
        if(hasRecentShortActingDose() && isBolusUser)
        {
            insulinView.ShowInsulinTakenInLastTwoHoursText(getRecentShortActingTotal() + " " + GetString("widget_label_units"));
        }
        launchOption = option;
        switch(option)
        {
            case BUTTON_CONTINUE:
                insulinView.SetSaveOptionScreenVisibility(false);

                // The video appears only for a bolus user who has not answered the quiz and whose
                // prescriptions set hasFixedDose; everyone else gets the option screen.
                if (!isBolusUser || !hasNotRespondedToIdcQuiz() || !hasFixedDose)
                {
                    boolean hasMultipleInsulins = hasMultipleInsulins();
                    // With several insulins, start with the selection placeholder and no insulin selected.
                    selectedInsulinIndex = (hasMultipleInsulins) ? -1 : 0;

                    // The check keeps a second visit from inserting the placeholder twice. With
                    // the placeholder at index 0, picker positions line up with medicationNames.
                    if (hasMultipleInsulins
                            && medicationNames.IndexOfObject(GetString("InsulinEntryView_Select_Insulin_LBL")) != 0)
                    {
                        medicationNames
                                .AddItemAtIndex(GetString("InsulinEntryView_Select_Insulin_LBL"), 0);
                    }
                    loadSelectedPrescription();
                    // Item 0 is the placeholder when there are several insulins and the only
                    // insulin when there is one.
                    insulinView.SetInsulinLabel(medicationNames.GetItem(0));
                    insulinView.SetInsulinLabelRightArrowVisibility(hasMultipleInsulins);

                    insulinView.SetLastRecordedDoseLabel(getLastRecordedDoseLabel());
                    insulinView.SetCalculateCurrentDoseOptionVisibility(isBolusUser && hasFixedDose);
                    insulinView.SetUseOfInsulinCalculatorLinkVisibility(false);
                    updateSaveButtonState(actionOne);
                    insulinView.SetDoseOptionScreenVisibility(true);
                }
                else
                {
                    // Bolus users who have not answered the quiz see the calculator video first.
                    insulinView.LaunchInsulinCalculatorVideoScreen();
                    AnalyticsUtil.logInsCalcVideoView();
                    calculatorVideoShown = true;
                }
                break;
            case BUTTON_SAVE:
                insulinView.SetDoseOptionScreenVisibility(false);
                insulinView.SetInsulinNameAndDoseDescription(GetInsulinMedDisplayModel());

                // A calculated dose exists only from the calculate path: a fixed amount, or the
                // calculator's result through OnInsulinCalculatorContinueButtonClick.
                if (doseOption == OPTION_CALCULATE_CURRENT_DOSE && calculatedDose >= 0)
                {
                    if (calculatorUsage == 1)
                    {
                        // A fixed dose is reduced by the insulin still on board
                        calculatedDose = calculatedDose - totalInsulinOnBoard;
                        if (calculatedDose < 0)
                        {
                            calculatedDose = 0;
                        }
                    }
                    insulinView.SetInsulinDose("" + roundDose((float) calculatedDose));
                }
                else if (doseOption == OPTION_RECORD_PREVIOUS_DOSE)
                {
                    // Set the date and time as 1 minute earlier than the administration time.
                    ICalendarAdapter calendaradapter = mMobilePlatformFactory.CreateCalendarAdapter(administrationTime,
                            timeZoneId, timeZoneOffset);
                    calendaradapter.AddHoursAndMinsOfDay(0, -1);
                    administrationTime = calendaradapter.GetDateTime();
                }

				updateDateTimeLabels();
				insulinView.SetDateAndTimeEnabled(doseOption == OPTION_RECORD_PREVIOUS_DOSE);

				// A calculated dose cannot be typed over, while the record options leave the field
				// editable.
				insulinView.SetInsulinDoseEnabled(doseOption != OPTION_CALCULATE_CURRENT_DOSE);
				insulinView.SetInsulinDoseForFoodVisibility(isFoodDoseVisible());
				insulinView.SetInsulinDoseForFoodEnabled(isFoodDoseVisible());

				updateSaveButtonState(actionTwo);
				insulinView.SetSaveOptionScreenVisibility(true);

				break;

			case BUTTON_DELETE:
				insulinView.SetDoseOptionScreenVisibility(false);

				// Edit mode: restores the insulin and meal slot from the stored administration, so
				// the description and dose shown match what was saved.
				selectedInsulinIndex = medicationNames.IndexOfObject(this.medAdministration
						.GetMedName());

				mealOption = medAdministration.GetMedAdminSlot();

				loadSelectedPrescription();
				loadDoseForSlot();

				insulinView.SetInsulinNameAndDoseDescription(GetInsulinMedDisplayModel());
				updateDateTimeLabels();
				insulinView.SetDateAndTimeEnabled(false);

				insulinView.SetInsulinDose(formatter.FormatDouble(medAdministration.GetValue(), "0.00", true));
				insulinView.SetInsulinDoseEnabled(false);
				// A food insulin of -1 is what OnSaveButtonClick stores when the food field was
				// hidden, so only non-negative values bring the field back.
				insulinView.SetInsulinDoseForFoodVisibility(medAdministration
						.GetFoodInsulin() >= 0);

				if (medAdministration.GetFoodInsulin() >= 0) {
					insulinView.SetInsulinDoseForFood(formatter.FormatDouble(
									medAdministration.GetFoodInsulin(), "0.00", true));
					insulinView.SetInsulinDoseForFoodEnabled(false);
				}

				updateSaveButtonState(actionThree);
				insulinView.SetSaveOptionScreenVisibility(true);

				break;
		}

    }

    /**
     * Inserts the entered dose with one decimal into the message; Continue returns through
     * OnAlertDialogPositiveButtonClick, which sets highDoseConfirmed and saves again.
     */
    private void showDoseWarning(double insulinDose)
    {
        String message = GetString("InsulinEntryView_Med_Dose_Warning_Msg");
        message = stringService.ReplaceAll(message, "$UNIT",
                formatter.FormatDouble(insulinDose, "0.0", true));
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("LBL_CONTINUE"));
        buttons.AddItem(GetString("LBL_CANCEL"));

        IDialogAttributes alert = mMobilePlatformFactory.CreateDialogAttributes("", message, buttons);
        alert.setTextAlignment(2);

        insulinView.ShowAlertDialog(alert, INSULIN_ENTRY_ALERT_DOSE_ENTRY_WARNING);
    }

    /**
     * Offers viewing the logbook, adding a new entry or cancelling; the view routes these to
     * OnViewEntriesInLogbookButtonClicked, OnAddNewEntryButtonClick and
     * OnTwoHoursDoseDialogCancelButtonClick.
     */
    private void showTwoHoursDoseAlert()
    {
        String title = GetString("global_label_ARE_YOU_SURE");
        String message = GetString("insulin_entry_within_2hours_dose_alert_description");
        IStringList buttons = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
        String viewActivityLabel = GetString("view_entries_in_logbook_lable");
        String addNewLabel = GetString("add_new_entry_lable");
        String cancelLabel = GetString("global_label_cancel");

        buttons.AddItem(viewActivityLabel);
        buttons.AddItem(addNewLabel);
        buttons.AddItem(cancelLabel);
        IDialogAttributes alert = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDialogAttributes(title, message, buttons);
        alert.SetDialogType(4);
        alert.SetWarningOrCautionIcon("ic_caution");
        insulinView.ShowTwoHoursDoseAlertDialog(alert);
    }

    /**
     * Records which path was taken in calculatorUsage before moving on, so the value saved with
     * the administration reflects the user's choice unless prepareCalculation later changes it.
     */
    private void OnContinueButtonClick()
    {
        switch (doseOption)
        {
            case OPTION_CALCULATE_CURRENT_DOSE:
                calculatorUsage = 2;
                prepareCalculation();
                AnalyticsUtil.logHomeFABBOINCalCDContinue();
                break;

            case OPTION_RECORD_CURRENT_DOSE:
                calculatorUsage = 4;
                if(hasRecentShortActingDose() && isBolusUser)
                {
                    // Show the alert with two events : One as administration time within 2 hours and other as administration time >= 2 hours.
                    showTwoHoursDoseAlert();
                }
                else
                {
                    insulinView.HideInsulinTakenInLastTwoHoursText();
                    proceedWithCalculation();
                }
                break;
            case OPTION_RECORD_PREVIOUS_DOSE:
                calculatorUsage = 5;
                if(hasRecentShortActingDose() && isBolusUser)
                {
                    insulinView.ShowInsulinTakenInLastTwoHoursText(getRecentShortActingTotal() + " " + GetString("widget_label_units"));
                }
                showSaveOptions();
                break;
        }
    }

    /**
     * Checks that the total dose is within 0 to maxInsulinDose, and that the food dose, when
     * shown, is also within range and not above the total. A total of 10 with a food dose of 12
     * shows the food error text; a food dose of 400 keeps the cap message. Each field's error
     * label is updated and the error flags are recorded, so the edit-complete handlers can hide
     * them later.
     */
    private boolean validateDoseInputs(double dose, double fDose)
    {
        String capMessage = GetString("CALCULATOR_Waring_Cap_Message");
        String errorMsg = stringService.ReplaceAll(capMessage, "$maxDose",
                stringService.GetStringValueOfInt(maxInsulinDose));

        // Validate inputs
        boolean isValid = isDoseInRange(dose);
        doseErrorShown = !isValid;
        insulinView.SetInsulinDoseErrorVisibility(doseErrorShown, errorMsg);

        boolean isFoodValid = true;
        if (isFoodDoseVisible())
        {
            isFoodValid = isDoseInRange(fDose);

            if (isFoodValid)
            {
                isFoodValid = isTotalAtLeastFood(dose, fDose);
                if (!isFoodValid)
                {
                    errorMsg = GetString("InsulinEntryView_Med_Food_Dose_Error_Msg");
                }
            }
        }
        foodDoseErrorShown = !isFoodValid;
        insulinView.SetInsulinDoseForFoodErrorVisibility(foodDoseErrorShown, errorMsg);

        return (isValid && isFoodValid);
    }

    /**
     * Builds the delta with updated status from the entry, marks each of its medications with
     * source type 1 and queues it on the network request queuer. A DomainException is swallowed,
     * so the local store still happens after a failed delta.
     */
    private void SendElogEntryToServer(DiabetesElogEntry deltaEntry)
    {
        try
        {
            deltaEntry = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(deltaEntry);
            if (deltaEntry != null)
            {
                for (int i = 0; i < deltaEntry.GetMedicationCount(); i++)
                {
                    deltaEntry.GetMedicationByIndex(i).SetSourceType(1);
                }
                IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
                queuer.SendElogEntryToServer(deltaEntry);
            }
        } catch ( DomainException domainException ) {
            // ignored
        }
    }
    
    /**
     * Clears the previous total and rows before rebuilding them for the current administration
     * time.
     */
    private void ShowIOBDetailsScreen()
    {
        totalInsulinOnBoard = 0;
        iobDetailsByTime.RemoveAll();

        // Build the iob details list
        buildIobDetails();

        // Show the screen
        insulinView.ShowIOBDetailsScreen();
    }

    /**
     * A new calculator is built on each visit from the current time, prescription, dose, meal slot
     * and insulin on board rounded to one decimal; OnSaveButtonClick later reads its BG and carb
     * values.
     */
    private void ShowInsulinCalculatorScreen()
    {
        insulinCalculator = new InsulinDoseCalculatorService(elogController, administrationTime, prescription, dose, mealOption,
                GetTotalInsulinOnBoard());

        insulinView.ShowInsulinCalculatorScreen();
    }

    /**
     * Decides how the calculate option continues. A hypo reading today with no short-acting
     * insulin logged since then stops with an alert. Otherwise, unless already confirmed, a
     * short-acting dose under two hours old raises the two-hour warning. After that the prescribed
     * dose decides between the can't-calculate warning, recording instead, a fixed amount, the IOB
     * screen or the calculator.
     */
    private void prepareCalculation()
    {
        IDateTime startOfDay = mMobilePlatformFactory.CreateCalendarAdapter(administrationTime, null, 0).GetDateWithOutTime();
        // The day runs from local midnight to one millisecond before the next midnight, so a
        // reading taken exactly at the following midnight is not included.
        IDateTime endOfDay = mMobilePlatformFactory.CreateDateTime(
                startOfDay.GetTimeInMilliseconds() + 24 * 60 * 60 * 1000 - 1);

        IBgTargetDataReader reader = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetBGTargetDataReader();
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();
        long patientId = diabetesQueryEnricher.GetPatient().PatientId;
        BGTargetContainer targetContainer = reader.GetBGTargetContainer(patientId);
        boolean isHypoGlycemia = false;
        boolean hasTakenShortActingInsulin = false;
        IDateTime observationDateTime = null;

        DiabetesElogEntry elogEntry = diabetesQueryEnricher.GetBGEntryWithLatestObservationDateTimeBetween(startOfDay, endOfDay, patientId);
        if (elogEntry != null)
        {
            // Only the latest BG reading of the day is checked, against the patient's targets from
            // the BG target reader.
            isHypoGlycemia = elogEntry.GetBloodGlucose().IsHypo(targetContainer);
            observationDateTime = elogEntry.GetObservationDateTime();
            hasTakenShortActingInsulin = hasShortActingDoseSince(observationDateTime);
        }

        // A hypo reading of the day with no short acting insulin logged since blocks the calculation.
        if (isHypoGlycemia && !hasTakenShortActingInsulin)
        {
            // The zone fields are reset to the user's current zone here, so the reading's time is
            // formatted in that zone; the fields keep these values afterwards.
            timeZoneId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
            timeZoneOffset = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(administrationTime);
            String dateTime = formatter.FormatDateTime(observationDateTime, AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"),
                    timeZoneId, timeZoneOffset);
            PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                    .GetPatient();
            if (mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours() && patient.CountryId == 38)
            {
                // patient.CountryId == 38 for germany
                dateTime = dateTime + " Uhr";
            }
            String message = GetString("CALCULATOR_Hypo_Pop_Up");
            message = stringService.ReplaceAll(message, "$BG", formatter.FormatDouble(
                    (AppSupportResource.GetConvertedBloodGlucose(elogEntry.GetBloodGlucose().GetBloodGlucose())), "0.00", true));
            message = stringService.ReplaceAll(message, "#UNIT", AppSupportResource.GetBgUnit());
            message = stringService.ReplaceAll(message, "#TIME", dateTime);
            IStringList buttons = mMobilePlatformFactory.CreateStringList();
            buttons.AddItem(GetString("global_label_OK"));
            IDialogAttributes alert = mMobilePlatformFactory.CreateDialogAttributes("", message, buttons);
            alert.setTitle(GetString("LBL_Attention"));
            alert.setTextAlignment(2);
            // Id 0 matches no case in the positive-button handler, so dismissing the alert ends
            // the flow on the current screen.
            insulinView.ShowAlertDialog(alert, 0);

        }
        else
        {
            calculatedDose = -1;

            if (!twoHoursConfirmed)
            {
                MedEntryDTO medCommonQueryDTO = null;
                MedicationAdministration lastShortActingDose = null;
                IWDObjectList mostRecentShortActMedLists = dataAccessFactory.getMedEntryDAO()
                        .GetMedEntryListWithLatestObservationDateTimeQueryDTO();
                if (mostRecentShortActMedLists != null)
                {
                    for (int index = 0; index < mostRecentShortActMedLists.Count(); index++)
                    {
                        medCommonQueryDTO = (MedEntryDTO) mostRecentShortActMedLists.GetItem(index);
                        if (queryEnricher.RetrieveMedication(medCommonQueryDTO.MedicationId).IsShortActingMedication())
                        {
                            lastShortActingDose = dtoConverter.ConvertToMedicationAdministration(medCommonQueryDTO);
                            break;
                        }
                    }
                }
                if (lastShortActingDose != null)
                {
                    // The gap is converted from seconds to hours: a dose taken 90 minutes earlier
                    // gives 5400 / 3600 = 1.5, which is under 2 and shows the warning.
                    double timeTaken = administrationTime.GetDifferenceInSeconds(lastShortActingDose.GetObservationDateTime()) / 3600.0;
                    timeTaken = formatter.FormatDoubleToDouble(timeTaken, "0.0");
                    // Returning here ends the flow; accepting the warning sets twoHoursConfirmed
                    // and reenters, and the confirmed branch below then records the dose.
                    if (timeTaken < 2)
                    {
                        showTwoHoursWarning();
                        return;
                    }
                }
                if (dose == null)
                {
                    // No prescribed dose for the selected meal
                    if (mealOption == 5)
                    {
                        showDoseCalculationWarning();
                        return;
                    }
                    // With no dose for a meal slot, the flow switches to recording the current
                    // dose and stores calculatorUsage 3.
                    doseOption = OPTION_RECORD_CURRENT_DOSE;
                    calculatorUsage = 3;
                    proceedWithCalculation();
                }
                else if (isFixedAmountDose())
                {
                    // A fixed amount needs no calculator; showOptionScreen later subtracts insulin
                    // on board from it when calculatorUsage is 1.
                    calculatedDose = dose.GetFixedAmount();
                    calculatorUsage = 1;
                    proceedWithCalculation();
                }
                else
                {
                    if (isIobCalculationActive())
                    {
                        ShowIOBDetailsScreen();
                    }
                    else
                    {
                        ShowInsulinCalculatorScreen();
                    }
                }
            }
            else
            {
                // After the two-hour warning is accepted the dose is recorded, not calculated.
                doseOption = OPTION_RECORD_CURRENT_DOSE;
                calculatorUsage = 3;
                proceedWithCalculation();
            }
        }
    }

    /**
     * Returns true as soon as any administration between the given time and now belongs to a
     * short-acting medication. It returns false when the DAO or the list is missing.
     */
    private boolean hasShortActingDoseSince(IDateTime fromDate)
    {
        IDateTime toDate = mMobilePlatformFactory.CreateDateTime();
        IWDObjectList medLists = null;
        // Retrieve list of short acting insulin medications logged based on the date.
        MedEntryDAO medEntryDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedEntryDAO();
        if (medEntryDao != null)
        {
            medLists = medEntryDao.RetrieveMedAdministrationListBetweenQueryDTO(fromDate, toDate);
            if (medLists != null)
            {
                for (int index = 0; index < medLists.Count(); index++)
                {
                    MedEntryDTO medAdministration = (MedEntryDTO) medLists.GetItem(index);
                    if (queryEnricher.RetrieveMedication(medAdministration.MedicationId).IsShortActingMedication())
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private IDateTime adjustForTimeZone(IDateTime dateTime)
    {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, null, 0);
        long TimeOffsetInMinutes = calendarAdapter.GetTimeZoneOffsetInMins();
        long TimeOffsetInMilliSeconds = TimeOffsetInMinutes * 60 * 1000;
        long adjustedTime = dateTime.GetTimeInMilliseconds() + TimeOffsetInMilliSeconds;

        return mMobilePlatformFactory.CreateDateTime(adjustedTime);
    }

    /**
     * Maps breakfast, lunch and dinner to activity types 1, 3 and 5; as-needed and any other slot
     * get 34. The result is saved on the administration.
     */
    private int getActivityType()
    {
        switch (mealOption)
        {
            case OPTION_BREAKFAST:
                return 1;
            case OPTION_LUNCH:
                return 3;
            case OPTION_DINNER:
                return 5;
        }

        return 34;
    }

    /**
     * Collects the short-acting administrations in the window of insulinDurationHours before the
     * administration time. Each one is paired with its prescription, and its active insulin is
     * added to totalInsulinOnBoard. One IOBDetailModel per administration is grouped by
     * observation time for GetIOBDetailModelList.
     */
    private void buildIobDetails()
    {
        // Create the begin and end time for the quarry
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(administrationTime, null, 0);
        IDateTime endTime = calendarAdapter.GetDateTime();
        int hours = (int)insulinDurationHours;
        // Splits fractional hours into hours and minutes, for example 4.5 hours becomes 4 hours
        // and 30 minutes back from the administration time.
        int mins = (int) ((insulinDurationHours - hours) * 60);
        calendarAdapter.AddHoursAndMinsOfDay(-hours, -mins);
        IDateTime beginTime = calendarAdapter.GetDateTime();

        IWDObjectList medEntries = queryEnricher.GetMedAdminListWithObservationDateTimeBetween(0, beginTime, endTime);
        if (medEntries != null)
        {
            IWDObjectList adminPrescriptions = mMobilePlatformFactory.CreateWDObjectList();

            // Prepare each medication administration and prescription in a list.
            for (int i = 0; i < medEntries.Count(); i++)
            {
                DiabetesMedAdministration medAdministration = (DiabetesMedAdministration) medEntries.GetItem(i);
                IWDObjectList temporaryPrescription = mMobilePlatformFactory.CreateWDObjectList();
                // An administration is kept only if a short-acting prescription in
                // prescriptionList has the same medication id; the first match wins, and unmatched
                // administrations add nothing to the total.
                for (int k = 0; k < prescriptionList.Count(); k++)
                {
                    MedPrescription prescription = (MedPrescription) prescriptionList.GetItem(k);
                    DiabetesMedication medication = (DiabetesMedication) prescription.GetMedication();
                    if (medication.IsShortActingMedication())
                    {
                        if (medAdministration.GetMedicationId() == medication.GetMedId())
                        {
                            // add to the list
                            temporaryPrescription.AddItem(medAdministration);
                            temporaryPrescription.AddItem(prescription);
                            // Each pair is a two-item list holding the administration at index 0
                            // and the prescription at index 1, which the next loop relies on.
                            adminPrescriptions.AddItem(temporaryPrescription);
                            break;
                        }
                    }
                }
            }

            // Find the active insulin and add to total insulinOnBoard.
            for (int i = 0; i < adminPrescriptions.Count(); i++)
            {
                IWDObjectList tempAdminPrescriptions = (IWDObjectList) adminPrescriptions.GetItem(i);
                MedAdministration medAdministration = (MedAdministration) tempAdminPrescriptions.GetItem(0);
                MedPrescription prescription = (MedPrescription) tempAdminPrescriptions.GetItem(1);
                DiabetesMedication medication = (DiabetesMedication) prescription.GetMedication();
                double correctionFactor = IOBCalculatorService.GetCFAmountForMedAdministration(medAdministration, prescription);
                double activeInsulin = IOBCalculatorService.GetInsulinOnBoardForSAInsulin(medAdministration, prescription,
                        administrationTime, insulinDurationHours);
                totalInsulinOnBoard = totalInsulinOnBoard + activeInsulin;

                IOBDetailModel iobModel = new IOBDetailModel();
                iobModel.insulinName = medication.GetName();

                String adminTakenText = GetString("InsulinEntryView_IOB_CF_Insulin_Admin_Dose_And_Time");
                // The $DOSE shown is the correction-factor amount from IOBCalculatorService, while
                // the active insulin text below uses the insulin on board.
                adminTakenText = stringService.ReplaceAll(adminTakenText, "$DOSE",
                        formatter.FormatDouble(correctionFactor, "0.0", true));
                if (!stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")
                        || !mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours())
                {
                    adminTakenText = stringService.ReplaceAll(adminTakenText, "$TIME", formatter.FormatDateTime(
                            medAdministration.GetObservationDateTime(), AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"), medAdministration.GetTimeZoneId(),
                            medAdministration.GetTimeZoneOffsetInMinutes()));
                }
                else
                {
                    // German 24-hour times carry an "Uhr" suffix
                    adminTakenText = stringService.ReplaceAll(adminTakenText, "$TIME", formatter.FormatDateTime(
                            medAdministration.GetObservationDateTime(), AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"), medAdministration.GetTimeZoneId(),
                            medAdministration.GetTimeZoneOffsetInMinutes())
                            + " Uhr");
                }

                iobModel.medAdminDoseAndTime = adminTakenText;

                // Create string value for active insulin.
                String activeInsulinText = GetString("MedPrescriptionInsulinView_FOR_DOSE_AND_UOM");
                activeInsulinText = stringService.ReplaceAll(activeInsulinText, "$DOSE",
                        formatter.FormatDouble(activeInsulin, "0.0", false));
                iobModel.activeInsulin = activeInsulinText;

                IWDObjectList iobDetailModels = null;
                // Administrations logged at the same millisecond share one key and are listed
                // together.
                String medAdminTime = stringService
                        .GetStringValueOfLong(medAdministration.GetObservationDateTime().GetTimeInMilliseconds());
                iobDetailModels = (IWDObjectList) iobDetailsByTime.GetItem(medAdminTime);
                if (iobDetailModels == null)
                {
                    iobDetailModels = mMobilePlatformFactory.CreateWDObjectList();
                    iobDetailsByTime.AddItem(medAdminTime, iobDetailModels);
                }
                iobDetailModels.AddItem(iobModel);
            }

        }
    }

    /**
     * Builds the text for the selected medication's latest administration with dose and time, or
     * the localized N/A text when nothing is selected or nothing has been logged.
     */
    private String getLastRecordedDoseLabel()
    {
        String lastLoggedMedication = GetString("global_label_NA");

        if (medication != null)
        {
            MedEntryDTO medCommonQueryDTO = dataAccessFactory.getMedEntryDAO()
                    .GetMedEntryForMedIdWithLatestObservationDateTimeQueryDTO(medication.GetMedId());
            if (medCommonQueryDTO != null)
            {
                MedicationAdministration medicationAdministration = dtoConverter.ConvertToMedicationAdministration(medCommonQueryDTO);
                double medDose = medicationAdministration.GetValue();
                IDateTime administrationTime = medicationAdministration.GetObservationDateTime();
                String timeZoneId = medicationAdministration.GetTimeZoneId();
                int timeZoneOffset = medicationAdministration.GetTimeZoneOffsetInMinutes();

                lastLoggedMedication = GetString("InsulinEntryView_IOB_Admin_Dose_And_Time");
                lastLoggedMedication = stringService.ReplaceAll(lastLoggedMedication, "$DOSE",formatter.FormatDouble(medDose, "0.0", true));
                lastLoggedMedication = stringService.ReplaceAll(lastLoggedMedication, "$TIME", formatter.FormatDateTime(administrationTime,
                        GetString("DATE_h_mm_a_MMM_d"), timeZoneId, timeZoneOffset));

            }

        }
        return lastLoggedMedication;
    }

    private String getMealLabel()
    {
        String meal = null;
        switch (mealOption)
        {
            case OPTION_BREAKFAST:
                meal = GetString("BREAKFAST");
                break;
            case OPTION_LUNCH:
                meal = GetString("LUNCH");
                break;
            case OPTION_DINNER:
                meal = GetString("DINNER");
                break;
        }
        return meal;
    }

    /**
     * Matches on the schedule slot id and returns the first dose found, or null when the slot has
     * no dose; it reads the selected prescription, so one must be loaded.
     */
    private DiabetesDose findDoseForSlot(int slot)
    {
        IEntityList doseList = prescription.GetDoseList();

        for (int index = 0; index < doseList.Count(); index++)
        {
            DiabetesDose dose = (DiabetesDose) doseList.GetItem(index);
            if (dose.GetScheduleSlotId() == slot)
            {
                return dose;
            }
        }

        return null;
    }

    /**
     * True when the latest short-acting administration lies between 0 and 2 hours from the
     * administration time. Only the first short-acting item of the latest-entries list is
     * converted and checked.
     */
    private boolean hasRecentShortActingDose()
    {
        MedEntryDTO medCommonQueryDTO = null;
        MedicationAdministration medicationAdministration = null;
        IWDObjectList mostRecentShortActMedLists = dataAccessFactory.getMedEntryDAO()
                .GetMedEntryListWithLatestObservationDateTimeQueryDTO();
        if (mostRecentShortActMedLists != null)
        {
            for (int index = 0; index < mostRecentShortActMedLists.Count(); index++)
            {
                medCommonQueryDTO = (MedEntryDTO) mostRecentShortActMedLists.GetItem(index);

                if (queryEnricher.RetrieveMedication(medCommonQueryDTO.MedicationId).IsShortActingMedication())
                {
                    medicationAdministration = dtoConverter.ConvertToMedicationAdministration(medCommonQueryDTO);
                    if ( medicationAdministration != null )
                    {
                        break;
                    }
                }
            }
        }
        if ( medicationAdministration != null )
        {
            // For example, a gap of 7200 seconds gives 2.0 hours and fails the check, while 6300
            // seconds gives 1.75 and passes; a negative gap also fails.
            double timeTaken  = administrationTime.GetDifferenceInSeconds( medicationAdministration.GetObservationDateTime())/3600.0;
            timeTaken = formatter.FormatDoubleToDouble(timeTaken, "0.00");
            if( timeTaken < 2 && timeTaken >= 0 ){
                return true;
            }
        }

        return false;
    }

    private boolean isCorrectionFactorDose()
    {
        boolean isCorrectionFactorDose = false;
        if (dose != null)
        {
            BgDosingType bgDosingType = dose.GetBgDosingType();
            if (bgDosingType != null)
            {
                if (bgDosingType.GetId() == 1)
                {
                    isCorrectionFactorDose = true;
                }
            }
        }

        return isCorrectionFactorDose;
    }

    /**
     * A fixed-amount dose has no carb ratio, no BG dosing type and a positive fixed amount; a null
     * dose counts as not fixed.
     */
    private boolean isFixedAmountDose()
    {
        boolean isFixedDose = false;
        if (dose != null && dose.GetInsulinToCarbRatio() == null && dose.GetBgDosingType() == null
                && dose.GetFixedAmount() > 0)
        {
            isFixedDose = true;
        }

        return isFixedDose;
    }

    private boolean hasNotRespondedToIdcQuiz()
    {
        return patient.IsIDCQuizResponded != 1;
    }

    /**
     * The food dose is asked for only on the record paths and only when IOB calculation applies.
     */
    private boolean isFoodDoseVisible()
    {
        return (doseOption != OPTION_CALCULATE_CURRENT_DOSE && isIobCalculationActive());
    }

	private boolean isSpecialInsulin(DiabetesMedication medication) {
		return medication.GetMedId() == 583483;
	}

    /**
     * Reads the selected medication's class, so it must not be called while no insulin is
     * selected.
     */
    private boolean isIobCalculationActive()
    {
        return (isBolusUser && iobEnabled && isSpecialMedClass());
    }

    private boolean hasMultipleInsulins()
    {
        boolean hasMultiple = medicationNames.Count() > 1;
        return hasMultiple;
    }

    private boolean isFixedDoseOnly(DiabetesDose dose)
    {
        boolean isFixedDose = false;

        if (dose != null && dose.GetInsulinToCarbRatio() == null && dose.GetBgDosingType() == null && dose.GetFixedAmount() > 0)
        {
            isFixedDose = true;
        }

        return isFixedDose;
    }

    private boolean isSpecialMedClass()
    {
        return medication.GetMedClassId() == 6089;
    }

    private boolean isCalculatorAvailable()
    {
        PatientAccountLookUpDTO patientAccountLookUp = dataAccessFactory.getPatientAccountLookUpDAO()
                .Read(null, false);
        if ( patientAccountLookUp != null )
        {
            if (patientAccountLookUp.AllowedFeatureTypes != null)
            {
                for (int i = 0; i < patientAccountLookUp.AllowedFeatureTypes.Count(); i++)
                {
                    AllowedFeatureTypesDTO allowedFeatureTypesDTO = (AllowedFeatureTypesDTO) patientAccountLookUp.AllowedFeatureTypes.GetItem(i);
                    if ( allowedFeatureTypesDTO.AllowedFeatureTypeValue == 1128 )
                    {
                        return false;
                    }
                }
            }
        }

        if (patient.ProductMode == 2)
        {
            return false;
        }

        return (!isBolusUser && !hasSpecialInsulin && !allAsNeeded);
    }

    private boolean isTotalAtLeastFood(double totalDose, double foodDose)
    {
        return totalDose >= foodDose;
    }

    /**
     * Both bounds are inclusive, so 0 and 300 pass while -0.1 and 300.1 fail.
     */
    private boolean isDoseInRange(double dose)
    {
        return (dose >= 0 && dose <= maxInsulinDose);
    }

    /**
     * Shifts the stored date of birth by the zone offset in minutes; with an offset of 330 that
     * adds 19,800,000 ms. The 1000L makes the product a long before it is added.
     */
    private long getDateOfBirthMillis()
    {
        return patient.DateOfBirth + timeZoneOffset * 60 * 1000L;
    }

    /**
     * Keeps the calendar day of the given time in the device zone but rebuilds it as UTC midnight,
     * then asks the collection to load the 24 hours after it. Completion arrives through
     * OnChangesEnd or OnNoChangeMade, which reload the elog entry.
     */
    private void setSelectedDate(IDateTime dateTime)
    {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, null, 0);
        ICalendarAdapter utcAdapter = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0);
        utcAdapter.SetMonth(calendarAdapter.GetMonth());
        utcAdapter.SetDayOfMonth(calendarAdapter.GetDayOfMonth());
        utcAdapter.SetYear(calendarAdapter.GetYear());
        IDateTime start = utcAdapter.GetDateWithOutTime();
        IDateTime end = mMobilePlatformFactory.CreateDateTime(start.GetTimeInMilliseconds() + (24 * 60 * 60 * 1000));
        selectedDate = start;
        medEntryDayModels.LoadMedAdministrationModel(start, end);
    }

    /**
     * Removes the administration with the matching admin id from the day's entry, then sends the
     * delta, stores the entry with its pre-edit copy, posts notification 410 and leaves the
     * screen. Only the first match is removed.
     */
    private void deleteEntry()
    {

        AnalyticsUtil.logAllMedInsulinEditEntryDelete();

        IEntityList medications = elogEntry.GetMedicationList();
        for (int i = 0; i < medications.Count(); i++)
        {
            MedicationAdministration medicationAdministration = (MedicationAdministration) medications.GetItem(i);
            if (stringService.IsEqual(medicationAdministration.GetAdminId(), medAdministration.GetAdminId()))
            {
                medications.Remove(medicationAdministration);
                break;
            }
        }
        SendElogEntryToServer(elogEntry);
        this.queryEnricher.AddElogToDB(elogEntry, this.originalElogEntry);
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(410, null);
        insulinView.NavigateToPreviousView();
    }

    private void postMicroChallengeNotification()
    {
        INotificationCenter notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
        MicroChallengeEventSubscriber.TaskDetails taskDetails = new MicroChallengeEventSubscriber.TaskDetails();
        taskDetails.NavigationID = 2;
        notificationCenter.PostNotification(451, taskDetails);
    }

    /**
     * Passes rules 2 and 15 together with the saved entry under fixed keys in notification 334.
     */
    private void postRulesNotification()
    {
        IIntList rulesList = mMobilePlatformFactory.CreateIntList();
        rulesList.AddItem(2);
        rulesList.AddItem(15);
        IStringWDObjectDictionary rulesData = mMobilePlatformFactory.CreateStringWDObjectDictionary();
        rulesData.AddItem("Rules_List", rulesList);
        rulesData.AddItem("Elog_Data", elogEntry);
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(
                334, rulesData);
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    /**
     * Flattens the grouped rows, ordering groups by the alphabetical order of their millisecond
     * keys, which matches time order while the keys have the same number of digits.
     */
    public IWDObjectList GetIOBDetailModelList()
    {
        IWDObjectList result = mMobilePlatformFactory.CreateWDObjectList();
        IStringList groupIdList = iobDetailsByTime.GetKeys();
        groupIdList.SortAphabetically();
        for (int i = 0; i < groupIdList.Count(); i++)
        {
            String groupId = groupIdList.GetItem(i);
            IWDObjectList medDetails = (IWDObjectList) iobDetailsByTime.GetItem(groupId);
            for (int j = 0; j < medDetails.Count(); j++)
            {
                IOBDetailModel medAdminModel = (IOBDetailModel) medDetails.GetItem(j);
                result.AddItem(medAdminModel);
            }
        }
        return result;
    }

    @Override
    public InsulinDoseCalculatorService GetInsulinDoseCalculatorService()
    {
        return insulinCalculator;
    }

    /**
     * Builds the description of the selected insulin and its dose for the current meal slot. It
     * needs medication to be loaded, because the name is read before the dose is checked. One
     * mutable string is reused, and each section resets it with SetMutableString before appending.
     */
    @Override
    public ShortActingInsulinMedDisplayModel GetInsulinMedDisplayModel()
    {
        ShortActingInsulinMedDisplayModel medDisplayModel = new ShortActingInsulinMedDisplayModel();
        medDisplayModel.mInsulinName = medication.GetName();
        if (dose != null)
        {
            // Update dose description.
            double fixedDose = dose.GetFixedAmount();
            InsulinToCarbRatio insulinToCarbRatio = dose.GetInsulinToCarbRatio();
            BgDosingType bgDosingType = dose.GetBgDosingType();

            // A dose counts as multiple when it has a BG dosing type on top of a fixed amount or a
            // carb ratio.
            if (fixedDose > 0 || insulinToCarbRatio != null)
            {
                if (bgDosingType != null)
                {
                    medDisplayModel.mIsMultipleDose = true;
                }
            }

            IMutableString dosedescription = mMobilePlatformFactory.CreateMutableString();
            if (fixedDose > 0)
            {
                dosedescription.SetMutableString(formatter.FormatDouble(fixedDose, "0.00", true));
                dosedescription.AppendChar(' ');
                dosedescription.AppendString(GetString("LBL_UNITS"));
                medDisplayModel.mFixedDose = dosedescription.ReturnString();
            }

            if (insulinToCarbRatio != null)
            {
                String msg = GetString("Mhi_ICR_DOSE_DESCRIPTION_MSG");
                msg = stringService.ReplaceAll(msg, "$carbValue", stringService.GetStringValueOfInt(insulinToCarbRatio.GetCarbValue()));
                dosedescription.SetMutableString(formatter.FormatDouble(insulinToCarbRatio.GetMedDose(), "0.00", true));
                dosedescription.AppendChar(' ');
                dosedescription.AppendString(GetString("LBL_UNITS"));
                dosedescription.AppendChar(' ');
                dosedescription.AppendString(msg);
                medDisplayModel.mICRDose = dosedescription.ReturnString();
            }

            if (bgDosingType != null)
            {
                // Type id 1 is read as a correction factor and id 2 as a sliding scale; any other
                // id adds no BG description.
                switch (bgDosingType.GetId())
                {
                    case 1:
                    {
                        CorrectionFactor correctionFactor = (CorrectionFactor) bgDosingType;

                        String msg = GetString("Mhi_CF_DOSE_DESCRIPTION_MSG");
                        msg = stringService.ReplaceAll(msg, "$bgCorrection",
                                AppSupportResource.GetBloodGlucose(correctionFactor.GetBgCorrection(), (short)0));
                        msg = stringService.ReplaceAll(msg, "$bgThreshold",
                                AppSupportResource.GetBloodGlucose(correctionFactor.GetBgThreshold(), (short)0));
                        // If BG target is defined
                        if (correctionFactor.GetBgTarget() != 0)
                        {
                            String definedThresholdMsg = GetString("Mhi_CF_DOSE_DESCRIPTION_MSG_WITH_TARGET");
                            msg += stringService
                                    .ReplaceAll(definedThresholdMsg, "$bgTarget", AppSupportResource.GetBloodGlucose(correctionFactor.GetBgTarget(), (short)0));
                        }
                        msg = stringService.ReplaceAll(msg, GetString("$bgUom"), AppSupportResource.GetBgUnit());

                        dosedescription.SetMutableString(formatter.FormatDouble(correctionFactor.GetMedDose(), "0.00", true));
                        dosedescription.AppendChar(' ');
                        dosedescription.AppendString(GetString("LBL_UNITS"));
                        dosedescription.AppendChar(' ');
                        dosedescription.AppendString(msg);
                        medDisplayModel.mCorrectionFactorDose = dosedescription.ReturnString();
                    }
                    break;
                    case 2:
                        medDisplayModel.mSlidingScaleDoseList = mMobilePlatformFactory.CreateWDObjectList();
                        SlidingScale slidingScale = (SlidingScale) bgDosingType;
                        for (int i = 0; i < slidingScale.GetSlidingScaleItemCount(); i++)
                        {
                            SlidingScaleItem item = slidingScale.GetSlidingScaleItem(i);
                            dosedescription.SetMutableString(formatter.FormatDouble(item.GetMedDose(), "0.00", true));
                            dosedescription.AppendChar(' ');
                            dosedescription.AppendString(GetString("LBL_UNITS"));

                            IStringList slidingScaleItem = mMobilePlatformFactory.CreateStringList();
                            slidingScaleItem.AddItem(dosedescription.ReturnString());

                            String msg = "";
                            // An upper BG of 1000 marks an open-ended range
                            if (item.GetUpperBG() != 1000.0)
                            {
                                String definedThreshHoldmsg = GetString("Mhi_SS_ITEM_RANGE_MSG_UPPER_BG_DEFINED");
                                msg = stringService.ReplaceAll(definedThreshHoldmsg, "$lowerBg", SlidingScaleItem.
                                        GetFormattedLowerBgAsString(item.GetLowerBG(), i, AppSupportResource.GetBgUnitId()));
                                msg = stringService.ReplaceAll(msg, "$upperBg",
                                        AppSupportResource.GetBloodGlucose(item.GetUpperBG(), (short)0));

                            }
                            else
                            {
                                String notdefinedThreshHoldmsg = GetString("Mhi_SS_ITEM_RANGE_MSG_UPPER_BG_UNDEFINED");
                                msg = stringService.ReplaceAll(notdefinedThreshHoldmsg, "$lowerBg", SlidingScaleItem.
                                        GetFormattedLowerBgAsString(item.GetLowerBG(), i, AppSupportResource.GetBgUnitId()));
                            }

                            msg = stringService.ReplaceAll(msg, GetString("$bgUom"), AppSupportResource.GetBgUnit());
                            slidingScaleItem.AddItem(msg);
                            medDisplayModel.mSlidingScaleDoseList.AddItem(slidingScaleItem);
                        }
                        break;

                }

            }
        }

        return medDisplayModel;
    }

    @Override
    public IDateTime GetMedAdministrationEntryDateTime()
    {
        return medAdministration != null ? medAdministration.GetEntryDateTime() : mMobilePlatformFactory.CreateDateTime();
    }

    @Override
    public double GetTotalInsulinOnBoard()
    {
        return formatter.FormatDoubleToDouble(totalInsulinOnBoard, "0.0");
    }

    @Override
    public boolean IsModelReady()
    {
        return false;
    }

    /**
     * Routes the action button. Continue restores the calculate option and clears the two-hour
     * confirmation when calculation was chosen, so the check runs again.
     */
    public void OnActionButtonClick(int buttonAction)
    {
        if (buttonAction == BUTTON_CONTINUE)
        {
            if (circulateCurrentDose)
            {
                doseOption = OPTION_CALCULATE_CURRENT_DOSE;
                twoHoursConfirmed = false;
            }
            OnContinueButtonClick();
            RemoteLogger.i(TAG, "User clicked bonus insulin continue button");
        } else if (buttonAction == BUTTON_SAVE)
        {
            OnSaveButtonClick();
            RemoteLogger.i(TAG, "User clicked bonus insulin save button");
        } else if (buttonAction == BUTTON_DELETE)
        {
            AnalyticsUtil.logMedInsulinDeleteConfirmation();
            deleteEntry();
            RemoteLogger.i(TAG, "User clicked bonus insulin delete button");
        }
    }

    @Override
    public void OnAddListModelObject(IWDObject object)
    {
    }

    /**
     * Chosen from the two-hour dose alert: the entry goes on despite the recent dose.
     */
    public void OnAddNewEntryButtonClick()
    {
        proceedWithCalculation();
    }

    /**
     * Only the two-hour warning's cancel leaves the screen; other dialogs just close.
     */
    public void OnAlertDialogNegativeButtonClick(int alertId)
    {
        // Cancelling the two-hour warning leaves the screen
        if (alertId == INSULIN_ENTRY_ALERT_TWO_HOURS_WARNING)
        {
            insulinView.NavigateToPreviousView();
        }
    }

    public void OnAlertDialogPositiveButtonClick(int alertId)
    {
        switch (alertId)
        {
            case INSULIN_ENTRY_ALERT_TWO_HOURS_WARNING:
                // prepareCalculation runs again; the set flag sends it down the confirmed branch,
                // which records the current dose.
                twoHoursConfirmed = true;
                prepareCalculation();
                break;
            case INSULIN_ENTRY_ALERT_CANT_CALCULATE_WARNING:
                break;
            case INSULIN_ENTRY_ALERT_DOSE_ENTRY_WARNING:
                highDoseConfirmed = true;
                OnSaveButtonClick();
                break;
            case INSULIN_ENTRY_ALERT_RX_USER:
                break;
            case TITRATION_ALERT_TYPE_MAX_DOSE_WARNING:
                // Max dose warning confirmed
                maxDoseConfirmed = true;
                OnSaveButtonClick();
                break;
            default:
                break;
        }
    }

    /**
     * If the picker is open, the first cancel closes it. Otherwise it logs an analytics event for
     * the screen last shown, based on launchOption and doseOption, and leaves.
     */
    public void OnCancelButtonClick()
    {
        if (insulinPickerShown)
        {

            insulinView.SetInsulinPickerVisibility(false, null);
            insulinPickerShown = false;
        } else
        {
            if (launchOption == BUTTON_CONTINUE)
            {
                AnalyticsUtil.logHomeFABAddBolusInsulinEntryCancel();
            } else if (launchOption == BUTTON_SAVE)
            {
                if (doseOption == OPTION_RECORD_CURRENT_DOSE)
                {
                    AnalyticsUtil.logHomeFABBOINRecCurrCancel();
                } else if (doseOption == OPTION_RECORD_PREVIOUS_DOSE)
                {
                    AnalyticsUtil.logHomeFABBOINRecPrevCancel();
                }
            } else if (launchOption == BUTTON_DELETE)
            {
                AnalyticsUtil.logMedInsulinDeleteCancel();
            }
            insulinView.NavigateToPreviousView();
        }
    }

    @Override
    public void OnChangesBegin()
    {
    }

    @Override
    public void OnChangesEnd()
    {
        // The day's model has finished loading or changing, so the entry and its pre-edit copy are
        // refreshed here.
        loadElogEntry();
    }

    @Override
    public void OnCreate()
    {
        // Resolves data access, enrichers, the patient and platform helpers, creates the empty
        // collections, and registers as listener; everything else in the class depends on this
        // having run.
        super.OnCreate();

        dataAccessFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        dtoConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO();
        flagManagerLookUp = flagManagerLookUpDAO.Read(null, false);

        patient = queryEnricher.GetPatient();
        isBolusUser = (patient.ProductMode == 1) || (patient.PatientType == 1);

        // IOB stays off unless feature 1051 is enabled and the patient's IsIOBEnabled is 1.
        if(AppSupportResource.isFeatureEnabled(1051))
        {
            iobEnabled = (patient.IsIOBEnabled == 1);
        }

        double dia = patient.PrescribedDIA;
        if (dia > 0)
        {
            insulinDurationHours = dia;
        }

        timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
        stringService = mMobilePlatformFactory.CreateStringService();
        formatter = mMobilePlatformFactory.CreateFormatDataType();
        prescriptionsByName = mMobilePlatformFactory.CreateStringWDObjectDictionary();
        medicationNames = mMobilePlatformFactory.CreateStringList();
        iobDetailsByTime = mMobilePlatformFactory.CreateStringWDObjectDictionary();

        medEntryDayModels = dataAccessFactory.getElogCache().getMedEntryDayModelCollection();
        medEntryDayModels.AddListModelChangeListener(this);
    }

    public void OnDatePickerClick()
    {
        pickerType = 1;
        insulinView.ShowDateTimePicker(1, administrationTime,
                timeZoneId, timeZoneOffset, getDateOfBirthMillis(), LoadMaxAllowedDateTimeForPicker());
    }

    /**
     * Clamps a future pick to now. A different calendar day reloads that day's entries, and the
     * two-hour text is refreshed for the new time.
     */
    public void OnDateTimeSetButtonClick(IDateTime selectedTimeInMilliSeconds)
    {
        IDateTime now = mMobilePlatformFactory.CreateDateTime();
        if (selectedTimeInMilliSeconds.GetTimeInMilliseconds() > now.GetTimeInMilliseconds())
        {
            selectedTimeInMilliSeconds = now;
        }

        ICalendarAdapter currentDateAdapter = mMobilePlatformFactory.CreateCalendarAdapter(administrationTime, null, 0);
        ICalendarAdapter selectedDateAdapter = mMobilePlatformFactory.CreateCalendarAdapter(selectedTimeInMilliSeconds, null, 0);

        boolean hasSameDate = currentDateAdapter.GetDateWithOutTime().Compare(selectedDateAdapter.GetDateWithOutTime());
        if (!hasSameDate)
        {
            setSelectedDate(selectedTimeInMilliSeconds);

            // Hide the total value of Insulin taken within 2 hours when the date changes.
            if (pickerType == 1)
            {
                insulinView.HideInsulinTakenInLastTwoHoursText();
            }
        }

        administrationTime = selectedTimeInMilliSeconds;
        // Show the total insulin on board value till it is 2 hours after administration time.
        if(hasRecentShortActingDose() && isBolusUser)
        {
            insulinView.ShowInsulinTakenInLastTwoHoursText(getRecentShortActingTotal() + " " + GetString("widget_label_units"));
        }

        updateDateTimeLabels();
    }

    @Override
    public void OnDestroy()
    {
        super.OnDestroy();

        // Unregistering before the fields are nulled stops the shared collection from calling back
        // into a destroyed presenter.
        medEntryDayModels.RemoveListModelChangeListener(this);

        insulinView = null;
        elogController = null;
        medAdministration = null;

        administrationTime = null;
        selectedDate = null;
        timeZoneId = null;

        dataAccessFactory = null;
        medEntryDayModels = null;
        adminEntryModel = null;
        elogEntry = null;
        originalElogEntry = null;
        insulinCalculator = null;

        prescription = null;
        medication = null;
        dose = null;
        queryEnricher = null;
        dtoConverter = null;
        patient = null;
        timeZoneProvider = null;
        stringService = null;
        formatter = null;
        prescriptionList = null;
        prescriptionsByName = null;
        medicationNames = null;
        iobDetailsByTime = null;
    }

    /**
     * Stores the chosen option and sets circulateCurrentDose only for the calculate option;
     * Continue's enablement is then rechecked.
     */
    public void OnDoseOptionSelect(int option) {
        doseOption = option;

        circulateCurrentDose = false;

        switch (option)
        {
            case OPTION_CALCULATE_CURRENT_DOSE:
                circulateCurrentDose = true;
                AnalyticsUtil.logHomeFABBOINCalCurrOptionSelected();
                RemoteLogger.i(TAG, "User selected circulate current dose");
                break;
            case OPTION_RECORD_CURRENT_DOSE:
                AnalyticsUtil.logHomeFABBOINRecCurrOptionSelected();
                RemoteLogger.i(TAG, "User selected record current dose");
                break;
            case OPTION_RECORD_PREVIOUS_DOSE:
                AnalyticsUtil.logHomeFABBOINRecPrevOptionSelected();
                RemoteLogger.i(TAG, "User selected record previous dose");
                break;
        }


        updateSaveButtonState(actionOne);
    }

    public void OnIOBDetailsContinueButtonClick()
    {
        // If calculate current dose option then show insulin calculator screen else
        // show the save options screen.
        if (doseOption == OPTION_CALCULATE_CURRENT_DOSE && !isFixedAmountDose())
        {
            ShowInsulinCalculatorScreen();
        }
        else
        {
            showOptionScreen(BUTTON_SAVE);
        }
    }

    public void OnImportMedsDialogConnectButtonClick()
    {
        if (insulinView != null)
        {
            insulinView.HideImportYourMedsDialog();
            insulinView.NavigateToImportYourMedsView(5);
        }
    }

    public void OnImportMedsDialogSkipButtonClick()
    {
        if (insulinView != null)
        {
            insulinView.HideImportYourMedsDialog();
        }

        // Skipping import goes on with the normal load, which builds the prescription lists and
        // the first screen.
        OnViewLoaded();
    }

    public void OnInsulinCalculatorBackButtonClick()
    {
        if (isIobCalculationActive())
        {
            insulinView.ShowIOBDetailsScreen();
        }
    }

    /**
     * The isEvent value is stored as the carbs value; OnSaveButtonClick copies it when it is 0 or
     * more.
     */
    @Override
    public void OnInsulinCalculatorContinueButtonClick(double result, double bgValue, int isEvent)
    {
        // Calculated dose
        calculatedDose = result;
        // Kept so that the saved administration records the calculator inputs
        insulinCalculator.SetBgValue(bgValue);
        insulinCalculator.SetCarbsValue(isEvent);
        showOptionScreen(BUTTON_SAVE);
    }

    /**
     * Editing the dose clears a shown range error and rechecks Save; validation runs again only
     * when Save is pressed.
     */
    public void OnInsulinMedEditTextComplete()
    {

        if (launchOption == BUTTON_SAVE)
        {
            if (doseOption == OPTION_RECORD_CURRENT_DOSE)
            {
                AnalyticsUtil.logHomeFABBOINRecCurrEntry();
            } else if (doseOption == OPTION_RECORD_PREVIOUS_DOSE)
            {
                AnalyticsUtil.logHomeFABBOINRecPrevEntry();
            }
        }
        if (doseErrorShown)
        {
            insulinView.SetInsulinDoseErrorVisibility(false, null);
            doseErrorShown = false;
        }

        updateSaveButtonState(actionTwo);
    }

    public void OnInsulinMedForFoodEditTextComplete()
    {
        if (foodDoseErrorShown)
        {
            insulinView.SetInsulinDoseForFoodErrorVisibility(false, null);
            foodDoseErrorShown = false;
        }

        updateSaveButtonState(actionTwo);
    }

    /**
     * The picker opens only with several names, so position 0 there is always the placeholder.
     */
    public void OnInsulinMedPickerClick()
    {
        if (!hasMultipleInsulins())
        {
            return;
        }

        int insulinIndex = selectedInsulinIndex > -1 ? selectedInsulinIndex : 0;
        PickerAttributes attributes = new PickerAttributes(GetString("global_SELECT_LABEL"), medicationNames, insulinIndex);
        insulinView.SetInsulinPickerVisibility(true, attributes);
        insulinPickerShown = true;
    }

    public void OnInsulinMedSelect(int position)
    {

        insulinView.SetInsulinPickerVisibility(false, null);
        insulinPickerShown = false;

        // Position 0 maps to -1, the unselected state, while other positions index medicationNames
        // directly because the placeholder occupies index 0.
        if (selectedInsulinIndex != position)
        {
            selectedInsulinIndex = position > 0 ? position : -1;
            String name = medicationNames.GetItem(position);

            loadSelectedPrescription();

            insulinView.SetInsulinLabel(name);
            insulinView.SetLastRecordedDoseLabel(getLastRecordedDoseLabel());


            // The dose is looked up only after a meal has been chosen, because findDoseForSlot
            // matches on mealOption.
            if (mealOption > 0)
            {
                loadDoseForSlot();
            }

            updateSaveButtonState(actionOne);
        }
    }

    public void OnMealOptionSelect(int option)
    {
        mealOption = option;

        // prepareCalculation may have switched doseOption to the record option, so choosing a meal
        // restores the calculate option when that was the original pick.
        if (circulateCurrentDose)
        {
            doseOption = OPTION_CALCULATE_CURRENT_DOSE;
        }

        loadDoseForSlot();
        updateSaveButtonState(actionOne);
        switch (mealOption)
        {
            case OPTION_BREAKFAST:
                AnalyticsUtil.logAllBOINDoseBreakfast();
                RemoteLogger.i(TAG, "User selected dose of insulin for breakfast");
                break;
            case OPTION_LUNCH:
                AnalyticsUtil.logAllBOINDoseLunch();
                RemoteLogger.i(TAG, "User selected dose of insulin for lunch");
                break;
            case OPTION_DINNER:
                AnalyticsUtil.logAllBOINDoseDinner();
                RemoteLogger.i(TAG, "User selected dose of insulin for dinner");
                break;
            case OPTION_AS_NEEDED:
                AnalyticsUtil.logAllBOINDoseAsNeeded();
                RemoteLogger.i(TAG, "User selected dose of insulin for as needed");
                break;
        }
    }

    @Override
    public void OnNoChangeMade()
    {
        loadElogEntry();
    }

    @Override
    public void OnNoItemFound()
    {
    }

	/**
	 * Parses and validates the entered doses, asks for high-dose confirmation, then builds a new
	 * administration from the screen state and the selected prescription, dose and medication. The
	 * administration is added to the day's entry, which is sent, stored and announced; the screen
	 * then closes. elogEntry must already be loaded.
	 */
	public void OnSaveButtonClick() {
		if (this.insulinView == null) {
			return;
		}

		String insulinDose = null;
		if (!stringService
				.IsNullOrEmpty(this.insulinView.GetInsulinDose())) {
			insulinDose = this.insulinView.GetInsulinDose();
		}
		// A comma decimal separator is turned into a dot, so "2,5" parses as 2.5.
		insulinDose = stringService.ReplaceAll(insulinDose, ",", ".");
		double insulinDoseValue = stringService.ParseDouble(insulinDose);

		// -1 marks food insulin as not entered; the delete screen uses the same value to hide the
		// field.
		double foodInsulin = -1;
		if (isFoodDoseVisible()) {
			foodInsulin = stringService.ParseDouble(this.insulinView
					.GetInsulinDoseForFood());
		}

		boolean isValid = true;

		// Validate inputs
		isValid = validateDoseInputs(insulinDoseValue, foodInsulin);

		if (!isValid) {
			this.insulinView.SetActionButtonEnabled(false, BUTTON_SAVE);
			return;
		}

		// The check comes after validation, so an out-of-range dose shows its error without
		// prompting.
		if (!highDoseConfirmed && insulinDoseValue >= confirmDoseThreshold) {
			showDoseWarning(insulinDoseValue);
			return;
		}
		medAdministration = new MedicationAdministration();
		// A fresh administration gets random admin and external entry ids and the entry's id when
		// it has no admin id and no medication in the entry uses that id.
		if (elogEntry.GetMedicationByMedAdminId(medAdministration.GetAdminId()) == null
				&& medAdministration.GetAdminId() == null) {
			medAdministration.SetAdminId(mMobilePlatformFactory
					.GetUUIDGenerator().GetRandomUUID());
			medAdministration.SetEntryId(elogEntry.GetEntryId());
			medAdministration
					.SetExternalEntryId(mMobilePlatformFactory
							.GetUUIDGenerator().GetRandomUUID());
		}
		medAdministration.SetCreatedBy(elogEntry.GetCreatedBy());
		medAdministration.SetPatientId(elogEntry.GetPatientId());
		medAdministration.SetObservationDateTime(administrationTime);
		medAdministration.SetTimeZoneId(timeZoneId);
		medAdministration.SetTimeZoneOffsetInMinutes(timeZoneOffset);
		medAdministration.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
		medAdministration.SetActivityType(getActivityType());
		medAdministration.SetMedAdminSlot(mealOption);
		medAdministration.SetValue((float) insulinDoseValue);
		medAdministration.SetFoodInsulin((float) foodInsulin);
		medAdministration.SetMedClassId(medication.GetMedClassId());
		medAdministration.SetMedCategoryId(medication.GetCategoryId());
		medAdministration.SetMedName(medication.GetName());
		medAdministration.SetMedicationId(medication.GetMedId());
		medAdministration.SetInsulinType(medication.getInsulinType());
		medAdministration.SetMaxSingleDose(medication.GetMaxSingleDose());
		medAdministration.SetMaxDailyDose(medication.GetMaxDailyDose());
		medAdministration.SetStrength(medication.GetStrength());
		medAdministration.SetStrengthUOM(medication.GetStrengthUOM());
		// The cast drops the fraction of the rounded total, so 2.7 units on board are stored as 2.
		medAdministration.SetTotalIOBValue((int) GetTotalInsulinOnBoard());
		// Without a prescribed dose for the slot, the prescription time becomes -1 and the slot
		// and label fields 0.
		if (dose != null) {
			medAdministration.SetPrescriptionAdminTime(dose.GetPrescriptionAdminTime());
			medAdministration.SetLabelId(dose.GetScheduleSlotId());
			medAdministration
					.SetMedScheduledSlot(dose.GetScheduleSlotId());
			medAdministration.SetMedLabelSlot(dose.GetPrescribedSlotId());
		} else {
			medAdministration.SetPrescriptionAdminTime(-1);
			medAdministration.SetLabelId((short) 0);
			medAdministration.SetMedScheduledSlot((short) 0);
			medAdministration.SetMedLabelSlot((short) 0);
		}
		medAdministration.SetPrescriptionGuid(prescription.GetPrescriptionGuid());
		medAdministration
				.SetPrescriptionStartDate(prescription.GetStartDate());
		medAdministration.SetPrescriptionDiscontinuedDate(prescription.GetDisContinuedDate());

		if (insulinCalculator != null) {
			// Only a positive BG value and a carbs value of 0 or more from the calculator are
			// stored.
			if (insulinCalculator.GetBgValue() > 0) {
				medAdministration
						.SetCalculatorBGValue(insulinCalculator.GetBgValue());
			}
			if (insulinCalculator.GetCarbsValue() >= 0) {
				medAdministration
						.SetCalculatorCarbsValue(insulinCalculator.GetCarbsValue());
			}
		}

		medAdministration.SetInsulinCalculatorUsageStatus(calculatorUsage);
		medAdministration
				.SetStatus((short) 1);

		// The entry is sent before it is stored locally, and the pre-edit copy from loadElogEntry
		// is stored along with it.
		elogEntry.AddMedication(medAdministration);
		SendElogEntryToServer(elogEntry);
		this.queryEnricher.AddElogToDB(elogEntry, this.originalElogEntry);

		mMobilePlatformFactory.GetNotificationCenter().PostNotification(344, elogEntry);
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(
				410, null);
		postRulesNotification();

		postMicroChallengeNotification();
		if (launchOption == BUTTON_SAVE) {
			if (doseOption == OPTION_RECORD_CURRENT_DOSE) {
				AnalyticsUtil.logHomeFABBOINRecCurrSave();
			} else if (doseOption == OPTION_RECORD_PREVIOUS_DOSE) {
				AnalyticsUtil.logHomeFABBOINRecPrevSave();
			}
		}
		insulinView.NavigateToPreviousView();
	}

    public void OnTimePickerClick()
    {
        pickerType = 2;
        insulinView.ShowDateTimePicker(2, administrationTime,
                timeZoneId, timeZoneOffset, getDateOfBirthMillis(), LoadMaxAllowedDateTimeForPicker());
    }

    /**
     * Cancelling the two-hour alert goes back to the dose-option screen instead of leaving.
     */
    public void OnTwoHoursDoseDialogCancelButtonClick()
    {
        showOptionScreen(BUTTON_CONTINUE);
    }

    @Override
    public void OnUpdateAddListModelObject(IWDObject object)
    {
    }

    public void OnUseOfInsulinCalculatorLinkClick()
    {

        switch (launchMode)
        {
            case LAUNCH_MODE_HOME_FAB:
                AnalyticsUtil.logHomeFABBOINInsCalHCPActivate();
                RemoteLogger.i(TAG, "User click for insulin calculator from launch mode home fab");
                break;

            case LAUNCH_MODE_LOG_BOOK:
                AnalyticsUtil.logLogbookBOINInsCalHCPActivate();
                RemoteLogger.i(TAG, "User click for insulin calculator from launch mode logbook");
                break;
        }
        insulinView.ShowOTCToRxPrescriptionRequestScreen();

    }

    public void OnViewEntriesInLogbookButtonClicked()
    {
        insulinView.GetNavigationBar().NavigateToSelectedBottomTabView(2);

    }

    /**
     * Prescriptions must be loaded before the first screen, because it reads medicationNames and
     * prescriptionsByName; an existing administration opens the read-only delete screen.
     */
    @Override
    public void OnViewLoaded() {
		super.OnViewLoaded();

		loadPrescriptions();
		showOptionScreen(medAdministration == null ? BUTTON_CONTINUE
				: BUTTON_DELETE);
    }

    /**
     * After the calculator video, the patient is read again so that a quiz answer given there
     * stops the video from showing again.
     */
    public void OnViewUpdate()
    {
        if (calculatorVideoShown)
        {
            calculatorVideoShown = false;
            patient = queryEnricher.GetPatient();
            showOptionScreen(medAdministration == null ? BUTTON_CONTINUE : BUTTON_DELETE);
        }
    }
}
