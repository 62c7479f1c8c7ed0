/*
 * Drives a one-day screen where the user ticks and doses medications in four schedule slots, then
 * saves them as a single elog entry. The constructor normalises the date and asks the shared med
 * entry cache for that UTC day; the cache answers through OnChangesEnd, which rebuilds the four
 * slot groups from the day's entry. Saving runs in order: a one-time dose-change confirmation,
 * then a maximum-dose check and a dosing-frequency check, then a cloned entry is edited and queued
 * to the server. Server replies arrive as notifications 545, 546 and 547, which finish the save,
 * show a server error or offer a retry. The group list is static, so the static dose helpers read
 * whatever the most recently created controller built.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.domain.diabetes.medication.DiabetesMedPrescription;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.asynctask.IListModelChangeListener;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.collections.ILongWDObjectListDictionary;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.MedElogEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedPrescriptionDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.util.MedicationQueryUtil;
import com.selritra.mobile.diabetes.util.MedicationUtil;
import com.selritra.mobile.diabetes.viewmodel.MedEntryDayModelCollection;
import com.selritra.mobile.diabetes.viewmodel.goal.PatientGoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.medication.MedAdministrationDataModel;
import com.selritra.mobile.diabetes.viewmodel.medication.MedAdministrationGroupViewModel;
import com.selritra.mobile.diabetes.viewmodel.medication.MedAdministrationViewModel;
import com.selritra.mobile.diabetes.views.IMedAdminDayView;

/**
 * Controller for the medication administration day view.
 *
 * <p>Manages loading data from the med entry cache, handling user interactions
 * (dose selection, medication check toggle, save), dialog flows
 * (dose change confirmation, rule violations, network handling), and
 * dose rule validation via {@link MedicationQueryUtil}.</p>
 */
public class MedAdminDayController extends Presenter implements IListModelChangeListener, INotificationListener {

	/**
	 * Used both as the remote log tag and as the presenter class name returned by GetClassName.
	 */
	public static final String TAG = "MedAdminDayController";
	/**
	 * Epoch-millisecond instant whose calendar day is the earliest selectable date when
	 * AppSupportResource.IsZepboundUser() is true; it feeds the picker minimum and the
	 * previous-arrow check.
	 */
	private static final long zepboundStartTimeMillis = 1701388800000L;
	/**
	 * Epoch-millisecond instant whose calendar day is the earliest selectable date for every other
	 * user.
	 */
	private static final long standardStartTimeMillis = 1654560000000L;
	private static final int groupIdOne = 1;
	private static final int groupIdTwo = 2;
	private IMedAdminDayView view;
	/**
	 * Dialog ids are kept in pendingDialogId so OnDialogButtonClick knows which dialog a button
	 * index belongs to.
	 */
	private static final int DIALOG_ID_DOSE_CHANGE_CONFIRM = 101;
	private static final int DIALOG_ID_MAX_DOSE_EXCEEDED = 102;
	private static final int DIALOG_ID_DOSING_FREQUENCY = 103;
	private static final int DIALOG_ID_NO_NETWORK = 104;
	private static final int DIALOG_ID_SERVER_ERROR = 105;
	private static final int modeNone = 0;
	private static final int modeOne = 1;
	private static final int modeDefault = 0;

	private final int startMode;
	/**
	 * Set by OnDoseClick and OnMedCheckBoxClick and read by OnDoseSelect; it stays -1 until one of
	 * those runs, so OnDoseSelect needs a prior dose click.
	 */
	private int selectedGroupIndex = -1;
	private int selectedSlotIndex = -1;
	private MedPrescription prescription;
	/**
	 * Local date with the time removed; used for display and navigation. selectedDateUtc holds the
	 * same calendar date at 00:00 UTC and is used as the cache key.
	 */
	private IDateTime selectedDate;
	private IDateTime selectedDateUtc;
	/**
	 * Four groups for slots 1 to 4, at indexes 0 to 3, so a slot's group is always at index slot -
	 * 1. The list is static so the static dose helpers can read it, and every OnCreate replaces
	 * it.
	 */
	private static IWDObjectList medAdminGroupList;
	private MedEntryDayModelCollection medEntryDayModels;
	/**
	 * Entry for the selected day as loaded from the cache; it stays unchanged until a save
	 * succeeds, when it is replaced by editedElogEntry.
	 */
	private DiabetesElogEntry elogEntry;
	/**
	 * Deep clone of elogEntry that a save edits and sends; a retry after a network failure sends
	 * this same object again.
	 */
	private DiabetesElogEntry editedElogEntry;
	private int pendingDialogId;
	/**
	 * True after the dose-change confirmation has been shown, so that Continue can call
	 * OnSaveButtonClick again without asking a second time.
	 */
	private boolean dialogConfirmShown;
	/**
	 * Set by updateDateDisplay; when true, findSelectedAdministration drops its result if the
	 * medication was logged after the selected day.
	 */
	private boolean isNotToday;

	public MedAdminDayController(IMedAdminDayView view, IDateTime date, int mode) {
		super(view);
		this.view = view;
		this.startMode = mode;
		// OnCreate must run first because it builds the group list and obtains medEntryDayModels,
		// which loadDayModel uses.
		OnCreate();
		IDateTime normalizedDate = toDateWithoutTime(date);
		selectedDate = normalizedDate;
		selectedDateUtc = toUtcStartOfDay(normalizedDate);
		// Results come back asynchronously through OnChangesEnd rather than from this call.
		loadDayModel(selectedDateUtc);
	}

	private long getPatientDateOfBirthMillis() {
		PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetPatient();
		int timeZoneOffset = mMobilePlatformFactory.GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(mMobilePlatformFactory.CreateDateTime());
		return patient.DateOfBirth + (timeZoneOffset * 60000L);
	}

	private void reloadGroupList() {
		// Makes new empty groups before refilling them, so view models from an earlier day or an
		// earlier load do not pile up.
		medAdminGroupList = createMedAdminGroups();
		populateGroupsFromElog();
		// The cache can answer before the view exists; in that case the list is shown later by the
		// view's own update path.
		if (mIsViewLoaded) {
			view.ShowMedAdminGroupList(medAdminGroupList);
		}
	}

	private void notifyCheckedSlots() {
		IIntList checkedSlots = collectCheckedSlots();
		// Notification 88 is posted only when at least one slot is checked, and its payload can
		// list a slot once for each checked view model in it.
		if (checkedSlots.Count() > 0) {
			mMobilePlatformFactory.GetNotificationCenter()
					.PostNotification(88, checkedSlots);
		}
	}

	private void finishSaveAndNotify() {
		// The saved clone becomes the current entry before anything is posted, so listeners for
		// 334 and 344 receive the saved state.
		elogEntry = editedElogEntry;
		postRulesAndElogData();
		// Reminder events are subscribed again after each successful save.
		mMobilePlatformFactory.GetReminderEventSubscriber().SubscribeEvents();
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(344, elogEntry);
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(534, null);
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(138, null);
		notifyCheckedSlots();
	}

	private IDialogAttributes createDoseChangeDialog() {
		String title = GetString("Are you sure?");
		String message = GetString("Your selection is different than your previous dose selection.");
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_cancel"));
		// Cancel is button 0 and Continue is button 1; OnDialogButtonClick treats only 1 as
		// Continue.
		buttons.AddItem(GetString("GLOBAL_LABEL_CONTINUE"));
		return mMobilePlatformFactory.CreateDialogAttributes(title, message, buttons);
	}

	private IDialogAttributes createDosingFrequencyDialog() {
		String title = GetString("Dosing Frequency");
		String message = GetString("Your dose data is logged. Do not take 2 doses within 3 days (72 hours) of each other. Please contact your healthcare provider.");
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		// This dialog and the maximum-dose dialog each have a single OK button, and
		// OnDialogButtonClick saves on any button press for them.
		buttons.AddItem(GetString("global_label_OK"));
		return mMobilePlatformFactory.CreateDialogAttributes(title, message, buttons);
	}

	private IDialogAttributes createMaxDoseDialog() {
		String title = GetString("Exceeded Maximum Dose");
		String message = GetString("Your doses within 3 days (72 hours) exceed the maximum dose. Please contact your healthcare provider.");
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_OK"));
		return mMobilePlatformFactory.CreateDialogAttributes(title, message, buttons);
	}

	private IWDObjectList createMedAdminGroups() {
		IWDObjectList groups = mMobilePlatformFactory.CreateWDObjectList();
		// The order matters: populateGroupsFromElog and notification 532 find a group by slot - 1,
		// so group 1 must be first and group 4 last.
		groups.AddItem(new MedAdministrationGroupViewModel(groupIdOne));
		groups.AddItem(new MedAdministrationGroupViewModel(groupIdTwo));
		groups.AddItem(new MedAdministrationGroupViewModel(3));
		groups.AddItem(new MedAdministrationGroupViewModel(4));
		return groups;
	}

	private void saveMedAdministrations() {
		// The edits go to a clone so that elogEntry stays as loaded if the server rejects the
		// save.
		editedElogEntry = (DiabetesElogEntry) elogEntry.DeepCloneEntity();
		for (int i = 0; i < medAdminGroupList.Count(); i++) {
			MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(i);
			for (int j = 0; j < group.getMedAdministrationViewModelList().Count(); j++) {
				MedAdministrationViewModel vm = (MedAdministrationViewModel) group
						.getMedAdministrationViewModelList().GetItem(j);
				// A slot that already holds a medication in the loaded entry is an existing
				// administration, looked up in the clone by its admin id; when it is unchecked it
				// is removed from the clone, and its entry time, status 2 and source type 1 are
				// still set on the looked-up object.
				if (hasMedicationInSlot(vm.getTaggedMedAdministration().GetMedAdminSlot())) {
					MedAdministration admin = editedElogEntry
							.GetMedicationByMedAdminId(vm.getTaggedMedAdministration().GetAdminId());
					if (!vm.isMedChecked()) {
						editedElogEntry.RemoveMedication(admin);
					}
					admin.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
					admin.SetStatus(2);
					admin.SetSourceType(1);
				} else if (vm.isMedChecked()) {
					// A newly checked administration is copied with a fresh UUID and tied to this
					// entry. If cloning throws, the save stops with the error dialog.
					try {
						MedAdministration newAdmin = (MedAdministration) vm.getTaggedMedAdministration()
								.DeepCloneEntity();
						newAdmin.SetAdminId(mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID());
						newAdmin.SetEntryId(editedElogEntry.GetEntryId());
						editedElogEntry.AddMedication(newAdmin);
					} catch (DomainException e) {
						pendingDialogId = DIALOG_ID_SERVER_ERROR;
						view.ShowDialog(createServerErrorDialog());
						return;
					}
				}
			}
		}
		// Reached only when every view model was handled without a cloning error.
		submitElogEntryDelta();
	}

	private void registerNotificationListeners() {
		INotificationCenter center = mMobilePlatformFactory.GetNotificationCenter();
		// These four ids must match both unregisterNotificationListeners and the cases in
		// OnNotificationEvent.
		center.RegisterNotificationListener(532, this);
		center.RegisterNotificationListener(545, this);
		center.RegisterNotificationListener(546, this);
		center.RegisterNotificationListener(547, this);
	}

	private void submitElogEntryDelta() {
		try {
			// The loading view stays up until notification 545, 546 or 547 hides it, or until the
			// delta cannot be built.
			view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
			sendElogEntryToServer(
					DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(editedElogEntry));
		} catch (DomainException ex) {
			view.HideLoadingView();
			pendingDialogId = DIALOG_ID_SERVER_ERROR;
			view.ShowDialog(createServerErrorDialog());
		}
	}

	/**
	 * Returns false only when dateString is exactly the earliest allowed day formatted the same
	 * way, which disables the previous-day arrow on that day. It compares strings, so both sides
	 * must use NEW_ENTRY_SCREENS_DATE_FORMAT.
	 */
	private boolean isAfterStartDate(String dateString) {
		IFormatDataType formatter = mMobilePlatformFactory.CreateFormatDataType();
		String startDateStr = AppSupportResource.IsZepboundUser()
				? formatter.FormatDateTime(
						mMobilePlatformFactory.CreateDateTime(getUtcDayStartMillis(zepboundStartTimeMillis)),
						GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"), null, 0)
				: formatter.FormatDateTime(
						mMobilePlatformFactory.CreateDateTime(getUtcDayStartMillis(standardStartTimeMillis)),
						GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"), null, 0);
		return !mMobilePlatformFactory.CreateStringService().IsEqual(startDateStr, dateString);
	}

	/**
	 * Returns false only when dateString formats to today; updateDateDisplay uses this to disable
	 * the next-day arrow and to set isNotToday.
	 */
	private boolean isNotCurrentDate(String dateString) {
		IFormatDataType formatter = mMobilePlatformFactory.CreateFormatDataType();
		String currentDateStr = formatter.FormatDateTime(mMobilePlatformFactory.CreateDateTime(),
				GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"), null, 0);
		return !mMobilePlatformFactory.CreateStringService().IsEqual(currentDateStr, dateString);
	}

	/**
	 * Drives the save button state: it is enabled as soon as any group reports an update.
	 */
	private boolean isAnyGroupUpdated() {
		for (int i = 0; i < medAdminGroupList.Count(); i++) {
			if (((MedAdministrationGroupViewModel) medAdminGroupList.GetItem(i)).isUpdated()) {
				return true;
			}
		}
		return false;
	}

	private void unregisterNotificationListeners() {
		INotificationCenter center = mMobilePlatformFactory.GetNotificationCenter();
		center.UnRegisterNotificationListener(532, this);
		center.UnRegisterNotificationListener(545, this);
		center.UnRegisterNotificationListener(546, this);
		center.UnRegisterNotificationListener(547, this);
	}

	/**
	 * The date string is formatted once and reused for both arrow checks, so all three comparisons
	 * use the same format.
	 */
	private void updateDateDisplay() {
		IFormatDataType formatter = mMobilePlatformFactory.CreateFormatDataType();
		String dateStr = formatter.FormatDateTime(selectedDate,
				GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"), null, 0);
		view.SetDate(dateStr);
		isNotToday = isNotCurrentDate(dateStr);
		view.SetNextDateButtonEnabled(isNotToday);
		view.SetPreviousDateButtonEnabled(isAfterStartDate(dateStr));
	}

	/**
	 * Each administration is placed by its slot, so slot values must be 1 to 4; a wider value
	 * would fall outside the four groups. Each view model gets the prescription found by the
	 * administration's own prescription GUID.
	 */
	private void populateGroupsFromElog() {
		for (int i = 0; i < elogEntry.GetMedicationList().Count(); i++) {
			MedicationAdministration admin = (MedicationAdministration) elogEntry.GetMedicationByIndex(i);
			int groupIndex = admin.GetMedAdminSlot() - 1;
			MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(groupIndex);
			DiabetesMedPrescription prescription = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().RetrieveMedPrescription(admin.GetPrescriptionGuid());
			group.addMedAdministrationViewModel(new MedAdministrationViewModel(admin, prescription));
		}
	}

	/**
	 * Adds one slot number for each checked view model, so a slot with two checked medications
	 * appears twice.
	 */
	private IIntList collectCheckedSlots() {
		IIntList checkedSlots = mMobilePlatformFactory.CreateIntList();
		for (int i = 0; i < medAdminGroupList.Count(); i++) {
			MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(i);
			for (int j = 0; j < group.getMedAdministrationViewModelList().Count(); j++) {
				MedAdministrationViewModel vm = (MedAdministrationViewModel) group.getMedAdministrationViewModelList().GetItem(j);
				if (vm.isMedChecked()) {
					checkedSlots.AddItem(vm.getTaggedMedAdministration().GetMedAdminSlot());
				}
			}
		}
		return checkedSlots;
	}

	/**
	 * Notification 334 carries a dictionary with the keys Rules_List, holding ids 2 and 31, and
	 * Elog_Data, holding the saved entry.
	 */
	private void postRulesAndElogData() {
		IMobilePlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IIntList rulesList = factory.CreateIntList();
		rulesList.AddItem(2);
		rulesList.AddItem(31);
		IStringWDObjectDictionary params = factory.CreateStringWDObjectDictionary();
		params.AddItem("Rules_List", rulesList);
		params.AddItem("Elog_Data", elogEntry);
		factory.GetNotificationCenter().PostNotification(334, params);
	}

	/**
	 * The reply is not returned here; it arrives later as notification 545, 546 or 547.
	 */
	private void sendElogEntryToServer(DiabetesElogEntry entry) {
		((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer())
				.SendMedElogEntryToServer(buildElogRequest(entry));
	}

	/**
	 * Formats the date as a day string with no zone given and parses that string as UTC, which
	 * keeps the calendar day and moves it to 00:00 UTC. For example, a local 5 Mar at 22:00
	 * becomes 05 Mar 00:00 UTC.
	 */
	private static IDateTime toUtcStartOfDay(IDateTime date) {
		IFormatDataType formatter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
		String dateStr = formatter.FormatDateTime(date, "dd MMM yyyy", null, 0);
		return formatter.FormatStringToDateTime(dateStr, "dd MMM yyyy", "UTC", 0);
	}

	/**
	 * Like toUtcStartOfDay, but it reads the calendar day in the given zone and offset, so an
	 * administration's day is taken from the zone it was logged in.
	 */
	private static IDateTime toUtcStartOfDayInZone(IDateTime date, String timeZone, int offsetMinutes) {
		IFormatDataType formatter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
		String dateStr = formatter.FormatDateTime(date, "dd MMM yyyy", timeZone, offsetMinutes);
		return formatter.FormatStringToDateTime(dateStr, "dd MMM yyyy", "UTC", 0);
	}

	/**
	 * Works the other way from toUtcStartOfDay: it reads the calendar day in UTC and returns the
	 * start of that day parsed with no zone given.
	 */
	private long getUtcDayStartMillis(long timeMillis) {
		IDateTime dateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(timeMillis);
		IFormatDataType formatter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
		String dateStr = formatter.FormatDateTime(dateTime, "dd MMM yyyy", "UTC", 0);
		return formatter.FormatStringToDateTime(dateStr, "dd MMM yyyy", null, 0)
				.GetTimeInMilliseconds();
	}

	/**
	 * Collects the checked administrations and leaves out the unchecked ones, so the rule checks
	 * see the screen's current choices rather than only what was stored.
	 */
	private MedAdministrationDataModel buildAdministrationDataModel(IDateTime startDate, IDateTime endDate) {
		MedAdministrationDataModel dataModel = new MedAdministrationDataModel(startDate, endDate);
		for (int i = 0; i < medAdminGroupList.Count(); i++) {
			MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(i);
			for (int j = 0; j < group.getMedAdministrationViewModelList().Count(); j++) {
				MedAdministrationViewModel vm = (MedAdministrationViewModel) group.getMedAdministrationViewModelList().GetItem(j);
				if (vm.isMedChecked()) {
					dataModel.addMedAdministration(vm.getTaggedMedAdministration());
				} else {
					dataModel.removeMedAdministration(vm.getTaggedMedAdministration());
				}
			}
		}
		return dataModel;
	}

	/**
	 * Adds the slot's default time to midnight of the date in the given zone. For example, if the
	 * slot default is 480 minutes, the result is 28,800,000 ms after that midnight.
	 */
	public static long getCalculatedDateTimeUtc(IDateTime date, String timeZone, int offsetMinutes, int slot) {
		long timeMillis = MedicationUtil.getScheduleSlotDefaultTimeInMinutes(slot) * 60000L;
		IDateTime midnight = PatientGoalDetailsModel.getDateTime12AmInUtc(date, timeZone, offsetMinutes);
		return midnight.GetTimeInMilliseconds() + timeMillis;
	}

	private MedElogEntryRequestDTO buildElogRequest(DiabetesElogEntry entry) {
		MedElogEntryRequestDTO request = new MedElogEntryRequestDTO();
		request.ELOGEntry = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDomainToDtoObjectConverter().ConvertToELOGEntryDTO(entry);
		// The prescription details are null unless the chosen dose differs from the prescription's
		// default, and that case is then sent with the entry.
		request.MedPrescriptionDetails = buildPrescriptionDetails();
		return request;
	}

	private MedPrescriptionDetailsDTO buildPrescriptionDetails() {
		MedicationAdministration selectedAdmin = findSelectedAdministration();
		if (selectedAdmin != null) {
			// Only the first dose item of the prescription is compared against the selection.
			DiabetesDose dose = (DiabetesDose) prescription.GetDoseItem(0);
			// When both the dosage form and the amount match the prescription's fixed dose, no
			// details are sent.
			if (selectedAdmin.GetMedDosageFormId() == prescription.GetMedDosageFormId()
					&& selectedAdmin.GetValue() == dose.GetFixedAmount()) {
				return null;
			}
			MedPrescriptionDetailsDTO dto = new MedPrescriptionDetailsDTO();
			dto.PrescriptionId = prescription.GetPrescriptionId();
			dto.MedDosageFormId = selectedAdmin.GetMedDosageFormId();
			dto.MedDosageValue = selectedAdmin.GetValue();
			return dto;
		}
		return null;
	}

	/**
	 * Passing -1 is safe here because isDosageDifferent takes the slot from entry whenever entry
	 * is non-null.
	 */
	public static boolean isDosageDifferentForSlot(MedicationAdministration entry, MedPrescription prescription) {
		return isDosageDifferent(-1, entry, prescription);
	}

	private IDialogAttributes createNoNetworkDialog() {
		String message = GetString("global_message_NO_NETWORK");
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_RETRY"));
		buttons.AddItem(GetString("LBL_CANCEL"));
		IDialogAttributes dialog = mMobilePlatformFactory.CreateDialogAttributes("", message, buttons);
		// The id is set on the dialog itself as well as in pendingDialogId, which each caller sets
		// before showing it.
		dialog.setDialogId(DIALOG_ID_NO_NETWORK);
		return dialog;
	}

	private IDialogAttributes createServerErrorDialog() {
		String message = GetString(StringResource.MSG_SERVER_ERROR);
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(mResourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialog = mMobilePlatformFactory.CreateDialogAttributes(" ", message, buttons);
		dialog.setDialogId(DIALOG_ID_SERVER_ERROR);
		dialog.SetDialogType(2);
		return dialog;
	}

	/**
	 * Slots cycle 1→2→3→4→1; the step from 4 to 1 is how exceedsRuleLimit knows it has crossed
	 * into the next day. Any value outside 1 to 4 gives -1.
	 */
	private static int getNextSlot(int slot) {
		switch (slot) {
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 1;
			default:
				return -1;
		}
	}

	/**
	 * A null date means today; the result keeps the calendar day with the time removed.
	 */
	private IDateTime toDateWithoutTime(IDateTime date) {
		if (date == null) {
			date = mMobilePlatformFactory.CreateDateTime();
		}
		return mMobilePlatformFactory.CreateCalendarAdapter(date, null, 0).GetDateWithOutTime();
	}

	/**
	 * Returns the most recent stored administration whose slot time falls strictly before the
	 * given day and slot. It queries everything from epoch 0 through the end of that day, keys
	 * each administration by its computed slot time, and scans the sorted keys from the largest
	 * down. If none is earlier, it returns null.
	 */
	private static MedicationAdministration findLastAdministrationAtTime(IDateTime date, String timeZone, int offsetMinutes, int slot) {
		IMobilePlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IDateTime utcStart = toUtcStartOfDayInZone(date, timeZone, offsetMinutes);
		ICalendarAdapter calendar = factory.CreateCalendarAdapter(utcStart, "UTC", 0);
		calendar.AddDaysOfYear(1);
		IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(0L);
		IDateTime endDate = calendar.GetDateTime();
		IWDObjectList administrations = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetMedAdminListWithObservationDateTimeInUtcBetween(startDate, endDate);
		ILongWDObjectListDictionary lookup = factory.CreateLongWDObjectListDictionary();
		for (int i = 0; i < administrations.Count(); i++) {
			MedicationAdministration admin = (MedicationAdministration) administrations.GetItem(i);
			long time = getCalculatedDateTimeUtc(admin.GetObservationDateTime(), admin.GetTimeZoneId(),
					admin.GetTimeZoneOffsetInMinutes(), admin.GetMedAdminSlot());
			IWDObjectList list = factory.CreateWDObjectList();
			list.AddItem(admin);
			// Each key maps to a new one-item list, and the method reads item 0 of the list it
			// finds.
			lookup.AddItem(time, list);
		}
		ILongList keys = lookup.GetKeys();
		keys.SortInAscendingOrder();
		long targetTime = getCalculatedDateTimeUtc(date, timeZone, offsetMinutes, slot);
		// -1 is a safe "none found" marker because the times compared are epoch milliseconds after
		// 1970, which are positive.
		long closestTime = -1L;
		for (int i = keys.Count() - 1; i >= 0; i--) {
			long time = keys.GetItem(i);
			if (time < targetTime) {
				closestTime = time;
				break;
			}
		}
		if (closestTime < 0L) {
			return null;
		}
		IWDObjectList closest = lookup.GetItem(closestTime);
		return (MedicationAdministration) closest.GetItem(0);
	}

	private static MedicationAdministration findLastAdministrationBeforeEntry(MedicationAdministration admin) {
		return findLastAdministrationAtTime(admin.GetObservationDateTime(), admin.GetTimeZoneId(),
				admin.GetTimeZoneOffsetInMinutes(), admin.GetMedAdminSlot());
	}

	/**
	 * Among checked view models on screen, returns the one whose slot is the highest below the
	 * given slot. For example, with slots 1 and 2 checked and slot 3 given, it returns the slot 2
	 * administration; with nothing checked below, it returns null.
	 */
	private static MedicationAdministration findNearestCheckedSlotBefore(int slot) {
		MedicationAdministration nearest = null;
		for (int i = 0; i < medAdminGroupList.Count(); i++) {
			MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(i);
			for (int j = 0; j < group.getMedAdministrationViewModelList().Count(); j++) {
				MedAdministrationViewModel vm = (MedAdministrationViewModel) group.getMedAdministrationViewModelList().GetItem(j);
				MedicationAdministration tagged = vm.getTaggedMedAdministration();
				if (vm.isMedChecked() && tagged.GetMedAdminSlot() != slot) {
					if (nearest == null) {
						if (tagged.GetMedAdminSlot() < slot) {
							nearest = tagged;
						}
					} else if (tagged.GetMedAdminSlot() > nearest.GetMedAdminSlot() && tagged.GetMedAdminSlot() < slot) {
						nearest = tagged;
					}
				}
			}
		}
		return nearest;
	}

	/**
	 * Inverse of getNextSlot: slot 1 wraps back to 4, and any value outside 1 to 4 gives -1.
	 */
	private static int getPreviousSlot(int slot) {
		switch (slot) {
			case 1:
				return 4;
			case 2:
				return 1;
			case 3:
				return 2;
			case 4:
				return 3;
			default:
				return -1;
		}
	}

	/**
	 * Finds the checked administration of the controller's prescribed medication in the highest
	 * slot. Slots already in the loaded entry count only when they have also been updated; new
	 * slots count as soon as they are checked.
	 */
	private MedicationAdministration findSelectedAdministration() {
		MedicationAdministration result = null;
		for (int i = 0; i < medAdminGroupList.Count(); i++) {
			MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(i);
			for (int j = 0; j < group.getMedAdministrationViewModelList().Count(); j++) {
				MedAdministrationViewModel vm = (MedAdministrationViewModel) group.getMedAdministrationViewModelList().GetItem(j);
				if (vm.getTaggedMedAdministration().GetMedicationId() == prescription.GetMedication().GetMedId()) {
					if (hasMedicationInSlot(vm.getTaggedMedAdministration().GetMedAdminSlot())) {
						if (vm.isMedChecked() && vm.isUpdated()) {
							if (result == null) {
								result = vm.getTaggedMedAdministration();
							} else if (vm.getTaggedMedAdministration().GetMedAdminSlot() > result.GetMedAdminSlot()) {
								result = vm.getTaggedMedAdministration();
							}
						}
					} else if (vm.isMedChecked()) {
						if (result == null) {
							result = vm.getTaggedMedAdministration();
						} else if (vm.getTaggedMedAdministration().GetMedAdminSlot() > result.GetMedAdminSlot()) {
							result = vm.getTaggedMedAdministration();
						}
					}
				}
			}
		}
		// For a past day, any administration of the same medication stored from the next day up to
		// the start of today clears the result, so no prescription details are sent for an older
		// dose.
		if (isNotToday) {
			ICalendarAdapter adapter = mMobilePlatformFactory.CreateCalendarAdapter(selectedDateUtc, "UTC", 0);
			adapter.AddDaysOfYear(1);
			IDateTime startDate = adapter.GetDateTime();
			IDateTime endDate = toUtcStartOfDay(toDateWithoutTime(null));
			IWDObjectList administrations = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
					.GetMedAdminListWithObservationDateTimeInUtcBetween(startDate, endDate);
			for (int i = 0; i < administrations.Count(); i++) {
				MedAdministration admin = (MedAdministration) administrations.GetItem(i);
				if (admin.GetMedicationId() == prescription.GetMedication().GetMedId()) {
					result = null;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Triggers the confirmation dialog: it is true if any checked and updated view model has a
	 * dose that differs from the dose before it.
	 */
	private boolean hasUpdatedDosageChange() {
		for (int i = 0; i < medAdminGroupList.Count(); i++) {
			MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(i);
			for (int j = 0; j < group.getMedAdministrationViewModelList().Count(); j++) {
				MedAdministrationViewModel vm = (MedAdministrationViewModel) group.getMedAdministrationViewModelList().GetItem(j);
				MedicationAdministration admin = vm.getTaggedMedAdministration();
				if (vm.isMedChecked() && vm.isUpdated()
						&& isDosageChangedForSlot(admin.GetMedAdminSlot(), vm.getTaggedMedPrescription())) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isDosageChangedForSlot(int slot, MedPrescription prescription) {
		return isDosageDifferent(slot, null, prescription);
	}

	/**
	 * Compares an administration with the one before it. That earlier dose is the nearest checked
	 * slot earlier on screen, or, when there is none, the last stored administration before it. If
	 * no earlier dose exists at all, only the dosage form is compared with the prescription, not
	 * the amount.
	 */
	private static boolean isDosageDifferent(int slot, MedicationAdministration entry, MedPrescription prescription) {
		MedicationAdministration previous;
		if (entry != null) {
			slot = entry.GetMedAdminSlot();
			previous = findNearestCheckedSlotBefore(slot);
			if (previous == null) {
				previous = findLastAdministrationBeforeEntry(entry);
			}
		} else {
			// When no entry is passed, the group for the slot must hold at least one view model,
			// and its first one is used as the entry.
			MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(slot - 1);
			MedAdministrationViewModel vm = (MedAdministrationViewModel) group.getMedAdministrationViewModelList().GetItem(0);
			entry = vm.getTaggedMedAdministration();
			previous = findNearestCheckedSlotBefore(slot);
			if (previous == null) {
				previous = findLastAdministrationBeforeEntry(entry);
			}
		}
		if (previous == null) {
			return entry.GetMedDosageFormId() != prescription.GetMedDosageFormId();
		}
		return entry.GetMedDosageFormId() != previous.GetMedDosageFormId()
				|| entry.GetValue() != previous.GetValue();
	}

	/**
	 * A slot counts as existing when the loaded entry holds any administration in it; this
	 * separates edits from new additions in the save and rule code.
	 */
	private boolean hasMedicationInSlot(int slot) {
		for (int i = 0; i < elogEntry.GetMedicationCount(); i++) {
			if (elogEntry.GetMedicationByIndex(i).GetMedAdminSlot() == slot) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Applies the same existing-versus-new split as saveMedAdministrations: an existing slot is
	 * checked only when it has been updated, while a new slot is checked as soon as it is ticked.
	 */
	private boolean hasDoseRuleViolation(int ruleType) {
		for (int i = 0; i < medAdminGroupList.Count(); i++) {
			MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(i);
			for (int j = 0; j < group.getMedAdministrationViewModelList().Count(); j++) {
				MedAdministrationViewModel vm = (MedAdministrationViewModel) group.getMedAdministrationViewModelList().GetItem(j);
				if (hasMedicationInSlot(vm.getTaggedMedAdministration().GetMedAdminSlot())) {
					if (vm.isMedChecked() && vm.isUpdated()
							&& exceedsRuleLimit(vm.getTaggedMedAdministration(), ruleType)) {
						return true;
					}
				} else if (vm.isMedChecked() && exceedsRuleLimit(vm.getTaggedMedAdministration(), ruleType)) {
					return true;
				}
			}
		}
		return false;
	}

	// ruleType 1 checks the maximum total dose, ruleType 2 the dosing frequency, within a 3 day window
	private boolean exceedsRuleLimit(MedicationAdministration admin, int ruleType) {
		IDateTime entryDate = toUtcStartOfDayInZone(admin.GetObservationDateTime(),
				admin.GetTimeZoneId(), admin.GetTimeZoneOffsetInMinutes());
		ICalendarAdapter calendar = mMobilePlatformFactory.CreateCalendarAdapter(entryDate, "UTC", 0);
		// The calendar moves forward 3 days to set endDate, then back 6 days, so windowStart is 3
		// days before the entry's day; the same calendar is then moved forward a day each time the
		// loop wraps from slot 4 to slot 1.
		calendar.AddDaysOfYear(3);
		IDateTime endDate = calendar.GetDateTime();
		calendar.AddDaysOfYear(-6);
		IDateTime windowStart = calendar.GetDateTime();
		MedAdministrationDataModel dataModel = buildAdministrationDataModel(windowStart, endDate);
		int currentSlot = admin.GetMedAdminSlot();
		long targetTime = MedicationQueryUtil.getCalculatedDateTimeUtcInMillis(admin);
		long currentTime = MedicationQueryUtil.getCalculatedDateTimeUtcInMillis(windowStart, "UTC", 0, currentSlot);
		while (currentTime <= targetTime) {
			int nextSlot = getNextSlot(currentSlot);
			ICalendarAdapter lookaheadCalendar = mMobilePlatformFactory.CreateCalendarAdapter(windowStart, "UTC", 0);
			lookaheadCalendar.AddDaysOfYear(3);
			IDateTime lookaheadEnd = lookaheadCalendar.GetDateTime();
			IDateTime rangeStart;
			int windowEndSlot;
			// For a position before the target, the window starts at the next slot and ends at the
			// current slot three days later; when the current slot is 4, the next slot, 1, belongs
			// to the following day.
			if (currentTime != targetTime) {
				if (nextSlot == 1) {
					ICalendarAdapter nextDayCalendar = mMobilePlatformFactory.CreateCalendarAdapter(windowStart, "UTC", 0);
					nextDayCalendar.AddDaysOfYear(1);
					rangeStart = nextDayCalendar.GetDateTime();
				} else {
					rangeStart = windowStart;
				}
				windowEndSlot = currentSlot;
				currentSlot = nextSlot;
			} else {
				// At the target itself, the window starts at the target's own slot and ends just
				// before it three days later; if that end slot is 4, the end day moves back one
				// day.
				windowEndSlot = getPreviousSlot(currentSlot);
				if (windowEndSlot == 4) {
					ICalendarAdapter previousDayCalendar = mMobilePlatformFactory.CreateCalendarAdapter(lookaheadEnd, "UTC", 0);
					previousDayCalendar.AddDaysOfYear(-1);
					lookaheadEnd = previousDayCalendar.GetDateTime();
				}
				rangeStart = windowStart;
			}
			long startTime = MedAdministrationDataModel.getCalculatedDateTimeInMillis(rangeStart, currentSlot);
			long endTime = MedAdministrationDataModel.getCalculatedDateTimeInMillis(lookaheadEnd, windowEndSlot);
			IWDObjectList adminsInWindow = dataModel.getMedAdministrationList(startTime, endTime);
			if (ruleType == 1) {
				float totalDose = MedicationQueryUtil.gettotalDoseAmount(adminsInWindow);
				if (totalDose > 15.0F) {
					return true;
				}
			} else if (ruleType == 2 && adminsInWindow.Count() > 1) {
				return true;
			}
			// The walk moves to the next day only when it wraps from slot 4 to slot 1.
			if (nextSlot == 1) {
				calendar.AddDaysOfYear(1);
				windowStart = calendar.GetDateTime();
			}
			currentTime = MedicationQueryUtil.getCalculatedDateTimeUtcInMillis(windowStart, "UTC", 0, nextSlot);
			currentSlot = nextSlot;
		}
		return false;
	}

	private long getCurrentTimeMillis() {
		return mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
	}

	private void loadDayModel(IDateTime dayUtc) {
		ICalendarAdapter calendar = mMobilePlatformFactory.CreateCalendarAdapter(dayUtc, "UTC", 0);
		calendar.AddDaysOfYear(1);
		IDateTime endUtc = calendar.GetDateTime();
		// The load covers one UTC day, from dayUtc to dayUtc plus 1 day, and the cache reports
		// back through OnChangesEnd.
		medEntryDayModels.LoadMedAdministrationModel(dayUtc, endUtc);
	}

	/**
	 * Writes the entry into local storage inside one DAO transaction, after converting it to the
	 * same DTO form used for the server request.
	 */
	public void AddElogToDB(DiabetesElogEntry entry) {
		ELOGEntryDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELOGEntryDAO();
		dao.StartTransaction();
		dao.UpdateRecord(DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDomainToDtoObjectConverter().ConvertToELOGEntryDTO(entry));
		dao.CommitTransaction();
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public boolean IsModelReady() {
		return false;
	}

	@Override
	public void OnAddListModelObject(IWDObject model) {
	}

	public void OnAddMedicationButtonClick(int groupIndex) {
		MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(groupIndex);
		// The entry view is opened for the slot tied to that group and for the local selected
		// date.
		view.NavigateToMedAdminEntryView(selectedDate, group.getTaggedScheduledSlot());
	}

	@Override
	public void OnChangesBegin() {
	}

	/**
	 * The day model is read back with selectedDateUtc, the same key loadDayModel requested, so the
	 * entry shown always belongs to the selected day.
	 */
	@Override
	public void OnChangesEnd() {
		elogEntry = medEntryDayModels
				.GetMedAdministrationDayModel(selectedDateUtc)
				.GetMedAdministrationEntryModel()
				.GetDiabetesElogEntryForMedAdministrations();
		reloadGroupList();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		medAdminGroupList = createMedAdminGroups();
		// The shared cache is the only source of day models; this controller registers as its
		// listener so that load results reach OnChangesEnd.
		medEntryDayModels = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getElogCache().getMedEntryDayModelCollection();
		medEntryDayModels.AddListModelChangeListener(this);
		// The first active or on-hold prescription is the one used for new view models and for the
		// prescription-details check, so at least one must exist.
		prescription = (MedPrescription) DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.RetrieveAllMedPrescriptionActiveAndOnHold().GetItem(0);
		registerNotificationListeners();
	}

	public void OnDatePickerDoneButtonClick(IDateTime selectedDate) {
		RemoteLogger.i(TAG, "User selected date from picker");
		ICalendarAdapter calendar = PlatformFactoryLocator.GetPlatformFactory()
				.CreateCalendarAdapter(selectedDate, null, 0);
		// The picked date loses its time before it becomes the selected date, so navigation and
		// cache keys always start at midnight.
		IDateTime newDate = calendar.GetDateWithOutTime();
		this.selectedDate = newDate;
		this.selectedDateUtc = toUtcStartOfDay(newDate);
		loadDayModel(this.selectedDateUtc);
		updateDateDisplay();
	}

	public void OnDateTimeClick() {
		RemoteLogger.i(TAG, "User clicked date to show picker");
		// The earliest pickable day depends on the user check in AppSupportResource, and the
		// latest is the current moment.
		long minDate = AppSupportResource.IsZepboundUser()
				? getUtcDayStartMillis(zepboundStartTimeMillis)
				: getUtcDayStartMillis(standardStartTimeMillis);
		long maxDate = getCurrentTimeMillis();
		view.ShowDateTimePicker(1, selectedDate, null, 0, minDate, maxDate);
	}

	@Override
	public void OnDestroy() {
		// Listeners are removed before the view reference is dropped, so no server reply can reach
		// a null view.
		unregisterNotificationListeners();
		view = null;
		super.OnDestroy();
	}

	public void OnDialogButtonClick(int buttonId) {
		switch (pendingDialogId) {
			case DIALOG_ID_DOSE_CHANGE_CONFIRM:
				// Continue calls OnSaveButtonClick again; dialogConfirmShown is already true, so
				// the confirmation is skipped and the rule checks run.
				if (buttonId == 1) {
					AnalyticsUtil.logAllMedEditMedChangeDoseContinue();
					OnSaveButtonClick();
					return;
				}
				AnalyticsUtil.logAllMedEditMedChangeDoseCancel();
				// Clearing the flag makes the next save ask for confirmation again.
				dialogConfirmShown = false;
				break;
			case DIALOG_ID_MAX_DOSE_EXCEEDED:
			case DIALOG_ID_DOSING_FREQUENCY:
				// A rule-violation dialog only warns the user; pressing OK still saves.
				saveMedAdministrations();
				break;
			case DIALOG_ID_NO_NETWORK:
				// Retry is button 0 and resubmits the same editedElogEntry without rebuilding it.
				if (buttonId == 0) {
					submitElogEntryDelta();
				}
				break;
			default:
				break;
		}
		// This runs after the save has started; if the save has set pendingDialogId to the server
		// error id by then, neither log call runs.
		if (pendingDialogId == DIALOG_ID_MAX_DOSE_EXCEEDED) {
			AnalyticsUtil.logAllMedRecordMedMaxDoseOk();
		} else if (pendingDialogId == DIALOG_ID_DOSING_FREQUENCY) {
			AnalyticsUtil.logAllMedRecordMedDosingFreqOk();
		}
	}

	public void OnDoseClick(int groupIndex, int viewIndex) {
		AnalyticsUtil.logAllMedEditMedDose();
		selectedGroupIndex = groupIndex;
		selectedSlotIndex = viewIndex;
		MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(groupIndex);
		MedAdministrationViewModel vm = (MedAdministrationViewModel) group.getMedAdministrationViewModelList().GetItem(viewIndex);
		// A negative stored dose index means no dose has been chosen yet, so the picker opens on
		// the first item.
		int selectedIndex = vm.getTaggedSelectedDoseIndex() < 0 ? 0 : vm.getTaggedSelectedDoseIndex();
		view.ShowDosePicker(vm.getDoseDisplayList(), selectedIndex);
	}

	public void OnDoseSelect(int doseIndex) {
		MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(selectedGroupIndex);
		MedAdministrationViewModel vm = (MedAdministrationViewModel) group.getMedAdministrationViewModelList().GetItem(selectedSlotIndex);
		vm.setTaggedSelectedDoseIndex(doseIndex);
		// Choosing a dose also ticks the medication, so a picked dose is always part of the save.
		vm.setMedChecked(true);
		view.ShowMedAdminGroupList(medAdminGroupList);
		view.SetSaveButtonEnabled(isAnyGroupUpdated());
	}

	public void OnMedCheckBoxClick(int groupIndex, int viewIndex, boolean isChecked) {
		selectedGroupIndex = groupIndex;
		selectedSlotIndex = viewIndex;
		MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(groupIndex);
		MedAdministrationViewModel vm = (MedAdministrationViewModel) group
				.getMedAdministrationViewModelList().GetItem(viewIndex);
		// The list is not redrawn here, because the checkbox on screen already shows the new
		// state.
		vm.setMedChecked(isChecked);
		view.SetSaveButtonEnabled(isAnyGroupUpdated());
	}

	public void OnNextDateClick() {
		RemoteLogger.i(TAG, "User clicked right arrow for next date selection");
		ICalendarAdapter calendar = mMobilePlatformFactory.CreateCalendarAdapter(selectedDate, null, 0);
		calendar.AddDaysOfYear(1);
		// Each arrow step goes through the picker handler, so normalising, reloading and
		// refreshing the display happen in one place.
		OnDatePickerDoneButtonClick(calendar.GetDateTime());
	}

	@Override
	public void OnNoChangeMade() {
	}

	@Override
	public void OnNoItemFound() {
	}

	@Override
	public void OnNotificationEvent(int eventId, IWDObject data) {
		switch (eventId) {
			case 532:
				// The incoming administration is paired with the controller's prescription and
				// added to the group for its slot; this relies on slot values 1 to 4.
				MedAdministrationViewModel vm = new MedAdministrationViewModel((MedicationAdministration) data,
						prescription);
				int groupIndex = vm.getTaggedMedAdministration().GetMedAdminSlot() - 1;
				MedAdministrationGroupViewModel group = (MedAdministrationGroupViewModel) medAdminGroupList.GetItem(groupIndex);
				group.addMedAdministrationViewModel(vm);
				OnViewUpdate();
				break;
			case 545:
				// On success, the edited entry is written locally first, then announced, then the
				// screen closes.
				AddElogToDB(editedElogEntry);
				finishSaveAndNotify();
				view.HideLoadingView();
				view.NavigateToPreviousView();
				break;
			case 546:
				view.HideLoadingView();
				pendingDialogId = DIALOG_ID_SERVER_ERROR;
				view.ShowDialog(createServerErrorDialog());
				break;
			case 547:
				view.HideLoadingView();
				pendingDialogId = DIALOG_ID_NO_NETWORK;
				view.ShowDialog(createNoNetworkDialog());
				break;
		}
	}

	public void OnPreviousDateClick() {
		RemoteLogger.i(TAG, "User clicked left arrow for previous date selection");
		ICalendarAdapter calendar = mMobilePlatformFactory.CreateCalendarAdapter(selectedDate, null, 0);
		calendar.AddDaysOfYear(-1);
		OnDatePickerDoneButtonClick(calendar.GetDateTime());
	}

	public void OnSaveButtonClick() {
		// The first press with a changed dose only shows the confirmation; the rule checks wait
		// until Continue.
		if (!dialogConfirmShown && hasUpdatedDosageChange()) {
			pendingDialogId = DIALOG_ID_DOSE_CHANGE_CONFIRM;
			dialogConfirmShown = true;
			view.ShowDialog(createDoseChangeDialog());
		} else {
			dialogConfirmShown = false;
			// The maximum-dose rule is checked before the frequency rule, so at most one warning
			// is shown for each save attempt.
			if (hasDoseRuleViolation(1)) {
				pendingDialogId = DIALOG_ID_MAX_DOSE_EXCEEDED;
				view.ShowDialog(createMaxDoseDialog());
			} else if (hasDoseRuleViolation(2)) {
				pendingDialogId = DIALOG_ID_DOSING_FREQUENCY;
				view.ShowDialog(createDosingFrequencyDialog());
			} else {
				saveMedAdministrations();
			}
		}
	}

	@Override
	public void OnUpdateAddListModelObject(IWDObject model) {
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// The save button starts disabled until a check or dose change makes a group report an
		// update; updateDateDisplay then corrects the previous-arrow state set just before it.
		view.SetSaveButtonEnabled(false);
		view.SetPreviousDateButtonEnabled(true);
		updateDateDisplay();
	}

	public void OnViewUpdate() {
		// Called after notification 532 adds a view model, so the save state and the list both
		// show the addition.
		view.SetSaveButtonEnabled(isAnyGroupUpdated());
		view.ShowMedAdminGroupList(medAdminGroupList);
	}
}
