/*
 * Runs the medication schedule screen. It loads medication groups sorted by label id and builds
 * one group view per group, with one item view per medication. For each item it records a save DTO
 * and keeps a deep-cloned copy as the baseline. Reminder toggles, time picks, moves between groups
 * and view-mode switches change the live groups, and each group is checked against a cloned
 * snapshot of itself. On save, only occurrences that differ from the baseline are queued for the
 * server. The reply comes back as a notification that ends the loading state. OnCreate, which the
 * constructor runs, creates every collection, and OnDestroy unregisters the listener and releases
 * them.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.medication.obesity.MedCheckInMessage;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.medication.MedAdminDisplayableGroup;
import com.selritra.mobile.diabetes.medication.MedScheduleService;
import com.selritra.mobile.diabetes.medication.MedicationAdministrationDisplayable;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.MedOccurrencesSaveDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedScheduleDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.util.MedicationUtil;
import com.selritra.mobile.diabetes.viewmodel.NonMedEntryReadingTypeList;
import com.selritra.mobile.diabetes.views.IMedScheduleGroupView;
import com.selritra.mobile.diabetes.views.IMedScheduleItemView;
import com.selritra.mobile.diabetes.views.IMedScheduleView;

/**
 * Implements the notification listener so sync results reach OnNotificationEvent; registration
 * starts in OnCreate and ends in OnDestroy.
 */
public class MedScheduleController extends Presenter implements INotificationListener {

	/**
	 * Only modes 0 and 1 lead to a screen in NavigateToPreviousScreen, mode 5 is matched there but
	 * does nothing, and mode 7 is routed separately by navigateBack.
	 */
	public static final int LAUNCH_MODE_MED_PRESCRIPTION_VIEW = 1;
	public static final int LAUNCH_MODE_MEDICATION_LIST_VIEW = 0;
	public static final int LAUNCH_MODE_MED_REMINDER_FLOW = 5;
	public static final int LAUNCH_MODE_MED_SCHEDULE_REMINDER = 6;
	public static final String TAG = "MedScheduleController";
	public static final int LAUNCH_MODE_EDIT_MEDICATION = 7;
	private int launchMode;
	/**
	 * Deep-cloned snapshots of each group as loaded, keyed by label id; trackGroupChange compares
	 * live groups against these.
	 */
	private IIntWDObjectDictionary savedGroupsById;
	/**
	 * Public and written by OnScheduleByItemClick; compared with loadedViewMode to decide whether
	 * the mode alone counts as a change.
	 */
	public int mSelectedViewMode;
	/**
	 * Indexed in step with displayableGroupList, so index i in both lists refers to the same
	 * group.
	 */
	private IWDObjectList groupViewList;
	private IMedScheduleItemView currentItemView;
	private IMedScheduleGroupView currentGroupView;
	private DiabetesQueryEnricher queryEnricher;
	private IStringService stringService;
	private IFormatDataType formatDataType;
	private IWDObjectList displayableGroupList;
	private INotificationCenter notificationCenter;
	/**
	 * Live groups whose reminder flag or time currently differs from their snapshot; a group is
	 * removed again once it matches.
	 */
	private IIntWDObjectDictionary changedGroupsById;
	/**
	 * One DTO per medication item, appended in build order by addMedItemToGroup; mutated in place
	 * when changes are collected.
	 */
	private IWDObjectList occurrenceSaveList;
	/**
	 * Position-for-position clones of occurrenceSaveList taken right after loading;
	 * collectChangedOccurrences compares by index.
	 */
	private IWDObjectList originalOccurrenceList;
	private IWDObjectList changedOccurrenceList;
	/**
	 * Set by collectChangedOccurrences so OnSaveButtonClick can reuse a result already computed by
	 * isAnyMedOccurrenceObjectIsUpdated; save resets it.
	 */
	private boolean changesComputed;
	/**
	 * The group a medication is being moved out of, captured when the move starts so the model
	 * list can be updated when the target is chosen.
	 */
	private MedAdminDisplayableGroup moveSourceGroup;
	private IMedScheduleView scheduleView;
	private IStringList scheduleLabels;
	private IStringList shortActingLabels;
	/**
	 * True only between queuing a save and the first reply notification, so replies for 54, 10 and
	 * 55 are acted on once and ignored otherwise.
	 */
	private boolean awaitingSyncResponse;
	/**
	 * The patient's stored view mode at load time.
	 */
	private int loadedViewMode;
	private VideoDTO currentVideo;
	private boolean editFlow;
	private MedCheckInMessage checkInMessage;
	
	public MedScheduleController(IMedScheduleView view, int launchMode,MedCheckInMessage checkInMessage,boolean isEditFlow){
		super(view);
		scheduleView = view;
		this.launchMode = launchMode;
		this.checkInMessage = checkInMessage;
		this.editFlow = isEditFlow;
		// Called here rather than by the caller, so all collections and the notification
		// registration exist before the view is loaded.
		OnCreate();
	}

	private void NavigateToPreviousScreen() {

		// Reads the flag store; the reminder-launch flag overrides the launch mode so the user
		// lands on the medication list.
		FlagManagerLookUpDTO dto=DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
		boolean reminderFlowFlag=dto.GetBoolean("Flag_Is_Med_Reminder_Launched", false);
		if(reminderFlowFlag)
		{
			// Removing the flag makes the override happen once; the next back navigation follows
			// the real launch mode.
			dto.Remove("Flag_Is_Med_Reminder_Launched");
			launchMode=LAUNCH_MODE_MEDICATION_LIST_VIEW;
		}
	
		// Modes without a case, such as 6 and 7, leave the screen without navigating.
		switch (launchMode) {
		case LAUNCH_MODE_MEDICATION_LIST_VIEW:
			scheduleView.NavigateToMedicationListView();
			break;
		case LAUNCH_MODE_MED_PRESCRIPTION_VIEW:
			scheduleView.NavigateToMedicationManagedListView();
			break;
		case LAUNCH_MODE_MED_REMINDER_FLOW:
			break;
		}
	}

	private void RegisterNotifications() {
		// The same four IDs must be unregistered in UnRegisterForNotifications, or the center
		// keeps a reference to a destroyed controller.
		notificationCenter.RegisterNotificationListener(93, this);
		notificationCenter.RegisterNotificationListener(10, this);

		notificationCenter.RegisterNotificationListener(54, this);

		notificationCenter.RegisterNotificationListener(55, this);
	}

	private void ShowNoNetworkDialog() {
			String noNetworkMsg = GetString("global_message_NO_NETWORK");
			IStringList buttonLabels = mMobilePlatformFactory
					.CreateStringList();
			buttonLabels.AddItem(GetString("global_label_OK"));
			IDialogAttributes serverMsgDialog = mMobilePlatformFactory
					.CreateDialogAttributes("", noNetworkMsg, buttonLabels);
			scheduleView.ShowNoNetworkDialog(serverMsgDialog);
	}

	private void UnRegisterForNotifications() {
		notificationCenter.UnRegisterNotificationListener(93, this);
		notificationCenter.UnRegisterNotificationListener(10, this);

		notificationCenter.UnRegisterNotificationListener(54, this);
		notificationCenter.UnRegisterNotificationListener(55, this);
	}

	private void addMedItemToGroup(MedicationAdministrationDisplayable medItem,
			IMedScheduleGroupView scheduleGroupView) {

		// Builds an id from the group index and the item's position; group index 2 with 3 items
		// already present gives 2 * 100 + 3 = 203, which stays unique while a group holds fewer
		// than 100 items.
		int prescriptionGroupId = (((scheduleGroupView.GetGroupIndex()) * 100) + (scheduleGroupView.GetMedScheduleItemViewCount()));

		MedOccurrencesSaveDTO occurrenceDto = new MedOccurrencesSaveDTO();
		occurrenceDto.PrescriptionGUID = medItem.GetMedAdministration()
				.GetPrescriptionGuid();
		// From and To slot are both the current group at load time, so an untouched row compares
		// equal to its baseline clone.
		occurrenceDto.FromSlotID = scheduleGroupView
				.GetMedScheduleDisplayableGroup().GetLabelId();
		occurrenceDto.ToSlotID = scheduleGroupView
				.GetMedScheduleDisplayableGroup().GetLabelId();
		// The reminder flag is stored as 1 or 0 because the DTO field is numeric.
		occurrenceDto.IsReminderOn = scheduleGroupView
				.GetMedScheduleDisplayableGroup().GetIsRemainderSet() ? 1 : 0;
		occurrenceDto.PrescriptionAdminTimeInMins = scheduleGroupView
				.GetMedScheduleDisplayableGroup()
				.GetDefaultMealScheduleTimeInMins();
		occurrenceDto.ScheduleSlot = medItem.GetMedAdministration()
				.GetMedLabelSlot();
		// The DTO is appended before the view exists, keeping occurrenceSaveList in the same order
		// as the items are built.
		occurrenceSaveList.AddItem(occurrenceDto);

		IMedScheduleItemView scheduleItemView = scheduleView
				.CreateMedScheduleItemView(medItem.GetMedName(),
						medItem.GetDoseUOM(), prescriptionGroupId);

		float medDose = medItem.GetPrescribedDose();
		// A dose of zero or less hides the value label instead of showing 0.
		if (medDose > 0) {
			IMutableString medValue = mMobilePlatformFactory
					.CreateMutableString();
			String formatedfloatMedDose = formatDataType.FormatFloat(medDose,
					"#.##");
			// Strength leads only when present; strength "500 mg", dose 1.5 and unit "tablet" give
			// "500 mg, 1.5 tablet", and without a strength it is "1.5 tablet".
			if (!stringService.IsNullOrEmpty(medItem.GetMedStrength())) {
				medValue.AppendString(medItem.GetMedStrength());
				medValue.AppendString(", ");
			}
			medValue.AppendString(formatedfloatMedDose);
			medValue.AppendString(" ");
			medValue.AppendString(medItem.GetDoseUOM());
			scheduleItemView.SetMedicationValue(medValue.ReturnString());
		} else {
			scheduleItemView.HideMedValueLabel();

		}

		if (!stringService.IsNullOrEmpty(medItem.GetMedSubTitle())) {
			scheduleItemView.ShowMedSubTitleLabel();
			scheduleItemView.SetMedSubTitleLabel(medItem.GetMedSubTitle());
		}

		// Tagging the displayable lets move, lookup and short-acting checks reach the model item
		// from its view.
		scheduleItemView.SetTaggedMedAdminDisplayable(medItem);
		scheduleGroupView.AddMedScheduleItemView(scheduleItemView);
		// The back link from item to group is what OnMedMoveToButtonClicked and
		// ChangeScheduleSaveButtonClick read to find the source group.
		scheduleItemView.SetMedScheduleGroupView(scheduleGroupView);
	}

	/**
	 * Returns on the first group with any medication; an empty group list gives false.
	 */
	private boolean hasAnyMedAdminDisplayables() {
		boolean hasMedAdminDisplayable = false;
		for (int groupIndex = 0; groupIndex < displayableGroupList.Count(); groupIndex++) {
			MedAdminDisplayableGroup medAdminDisplayableGroup = (MedAdminDisplayableGroup) displayableGroupList
					.GetItem(groupIndex);
			if (medAdminDisplayableGroup.GetMedAdminDisplayableList().Count() > 0) {
				hasMedAdminDisplayable = true;
				break;
			}
		}
		return hasMedAdminDisplayable;
	}

	private void buildGroupViews(IWDObjectList displayableGroups) {
		int groupCount = displayableGroups.Count();
		for (int index = 0; index < groupCount; index++) {
			MedAdminDisplayableGroup displayableGroup = (MedAdminDisplayableGroup) displayableGroups
					.GetItem(index);
			int groupTime = displayableGroup.GetDefaultMealScheduleTimeInMins();
			// A negative stored time means none was set, so a default for the label id is used and
			// written back, making later saves and pickers see the same value.
			if (groupTime < 0) {
				groupTime = NonMedEntryReadingTypeList
						.GetDefaultRemainderTimeForGroup(displayableGroup
								.GetLabelId());
				displayableGroup
						.SetDefaultMealScheduleTimeInMins(groupTime);
			}
			String formattedTime = formatDataType.FormatMinutes(
					groupTime,
					"h:mm a");

			IMedScheduleGroupView newGroupView = scheduleView
					.CreateMedScheduleGroupView(
							displayableGroup.GetIsRemainderSet(), formattedTime,
							displayableGroup.GetLabel(), formattedTime);
			newGroupView.SetReminderStatus(displayableGroup.GetIsRemainderSet());
			
			if(!displayableGroup.GetIsRemainderSet() && displayableGroup.GetMedAdminDisplayableList().Count() == 0)
					newGroupView.SetReminderStatus(false);
			
			// The time label is shown only while a reminder is on.
			if (displayableGroup.GetIsRemainderSet()) {
				newGroupView.ShowTime(formattedTime);
			} else {
				newGroupView.HideTime();
			}

			MedAdminDisplayableGroup groupCopy = null;

			// The snapshot must be a deep clone; sharing the live group would make every later
			// comparison in trackGroupChange equal.
			try {
				groupCopy = (MedAdminDisplayableGroup) displayableGroup
						.DeepCloneEntity();
			} catch (DomainException e) {
				// On failure the snapshot entry for this label id is stored as null.
				mMobilePlatformFactory.GetLogger().Println(e.GetMessage());
			}

			savedGroupsById.AddItem(displayableGroup.GetLabelId(),
					groupCopy);

			// On a reload the existing slot is replaced so groupViewList stays index-aligned with
			// displayableGroupList instead of growing.
			if (groupViewList.GetItem(index) != null) {
				groupViewList.ReplaceItemAtIndex(newGroupView, index);
			} else {

				groupViewList.AddItem(newGroupView);
			}
			newGroupView.SetMedScheduleDisplayableGroup(displayableGroup);
			// The index stored here is 0-based and is used by addMedItemToGroup for item ids and
			// by updateNoMedsView to pick a label.
			newGroupView.SetGroupIndex(index);

			IWDObjectList medItemsList = displayableGroup
					.GetMedAdminDisplayableList();

			int medCount = medItemsList.Count();
			for (int subIndex = 0; subIndex < medCount; subIndex++) {
				MedicationAdministrationDisplayable medItem = (MedicationAdministrationDisplayable) medItemsList
						.GetItem(subIndex);
				addMedItemToGroup(medItem, newGroupView);
			}
		}
	}

	private void applyPatientViewMode() {
		// Both mode fields start from the stored patient mode, so a fresh load never counts as a
		// mode change.
		int viewMode = queryEnricher.GetPatient().MedicationAdministrationViewMode;
		loadedViewMode = viewMode;
		mSelectedViewMode = viewMode;
		// Reuses the view-mode handler to build labels, headers and icons and to hand the prepared
		// list to the view.
		OnScheduleByItemClick(viewMode);
	}

	private void applyPickedTime(IDateTime date) {
		// Applies to the group last chosen through SetCurrentMedScheduleGroupView, normally by the
		// time-button handler.
		MedAdminDisplayableGroup currentDisplayableGroup = currentGroupView
				.GetMedScheduleDisplayableGroup();
		ICalendarAdapter calAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(date, null, 0);
		// A picked time of 8:30 PM becomes 20 * 60 + 30 = 1230 minutes, which is stored on the
		// group and shown as "8:30 PM".
		int minutesFromMidnight = calAdapter.GetMinsOfTheDay();
		currentDisplayableGroup
				.SetDefaultMealScheduleTimeInMins(minutesFromMidnight);
		String formattedTime = formatDataType.FormatMinutes(
				minutesFromMidnight,
				"h:mm a");
		currentGroupView.ShowTime(formattedTime);
		// The change is recorded or cleared by comparing with the group's snapshot.
		trackGroupChange(currentDisplayableGroup);
	}

	private void postMicroChallengeNavigation() {
		INotificationCenter notificationCenter = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNotificationCenter();

		MicroChallengeEventSubscriber.TaskDetails taskDetails = new MicroChallengeEventSubscriber.TaskDetails();
		taskDetails.NavigationID = 3;
		// Posts a task detail with a fixed navigation id to the notification center.
		notificationCenter.PostNotification(451, taskDetails);
	}

	private void collectChangedOccurrences() {
		// Cleared first so repeated calls rebuild the result instead of adding duplicates.
		changedOccurrenceList.RemoveAll();
		// Apply the changed groups' reminder flags and times.
		if (changedGroupsById.Count() > 0) {
			for (int workIndex = 0; workIndex < occurrenceSaveList.Count(); workIndex++) {
				MedOccurrencesSaveDTO workOccurrence = (MedOccurrencesSaveDTO) occurrenceSaveList
						.GetItem(workIndex);
				MedAdminDisplayableGroup group = (MedAdminDisplayableGroup) changedGroupsById
						.GetItem(workOccurrence.ToSlotID);
				// Only occurrences whose ToSlotID matches a changed group's label id get its flag
				// and time; for example, group 2 changed to 1230 minutes sets every row with
				// ToSlotID 2 to 1230.
				if (group != null) {
					workOccurrence.IsReminderOn = group.GetIsRemainderSet() ? 1
							: 0;
					workOccurrence.PrescriptionAdminTimeInMins = group
							.GetDefaultMealScheduleTimeInMins();

				}
			}
		}
		// Check against originals to collect the changed occurrences.
		for (int index = 0; index < occurrenceSaveList.Count(); index++) {
			MedOccurrencesSaveDTO occurrence = (MedOccurrencesSaveDTO) occurrenceSaveList
					.GetItem(index);

			MedAdminDisplayableGroup group = (MedAdminDisplayableGroup) changedGroupsById
					.GetItem(occurrence.ToSlotID);
			if (group != null) {
				occurrence.IsReminderOn = group.GetIsRemainderSet() ? 1 : 0;
				occurrence.PrescriptionAdminTimeInMins = group
						.GetDefaultMealScheduleTimeInMins();
			}
			// Relies on originalOccurrenceList having the same length and order as
			// occurrenceSaveList.
			MedOccurrencesSaveDTO originalOccurrence = (MedOccurrencesSaveDTO) originalOccurrenceList
					.GetItem(index);
			// A row with time 1230 against a baseline of 480 is unequal and is queued; a row
			// toggled and toggled back matches and is left out.
			if (!occurrence.CompareEntity(originalOccurrence)) {
				changedOccurrenceList.AddItem(occurrence);
			}
		}
		changesComputed = true;
	}

	private void trackGroupChange(MedAdminDisplayableGroup group) {
		// Expects savedGroupsById to hold this label id, which buildGroupViews fills for every
		// group.
		MedAdminDisplayableGroup origGroup = (MedAdminDisplayableGroup) savedGroupsById
				.GetItem(group.GetLabelId());
		if (origGroup.GetIsRemainderSet() != group.GetIsRemainderSet()
				|| origGroup.GetDefaultMealScheduleTimeInMins() != group
						.GetDefaultMealScheduleTimeInMins()) {
			changedGroupsById.AddItem(group.GetLabelId(), group);
		} else {
			// Removing on a match means undoing an edit drops the group from the change set.
			changedGroupsById.RemoveItem(group.GetLabelId());
		}
	}

	private void showLeaveWithoutSavingDialog() {
		String titleString = GetString("global_label_LEAVE_WITHOUT_SAVING");
		String messageString = GetString("global_message_LEAVE_WITHOUT_SAVING");
		IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
		// Yes is added before No, so Yes is the first button.
		buttonLabels.AddItem(GetString("global_label_YES"));
		buttonLabels.AddItem(GetString("global_label_NO"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(titleString, messageString,
						buttonLabels);
		scheduleView.ShowDialogOnBackButton(dialogAttributes);
	}

	private void showServerErrorDialog() {
		String serverMsg = GetString(StringResource.MSG_SERVER_ERROR);
		IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
		buttonLabels.AddItem(GetString("global_label_OK"));
		IDialogAttributes serverMsgDialog = mMobilePlatformFactory
				.CreateDialogAttributes("", serverMsg, buttonLabels);
		scheduleView.ShowServerErrorDialog(serverMsgDialog);
	}

	private void showTimePicker(int gettimeinmins) {
		ICalendarAdapter calAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(null, null, 0);

		calAdapter.SetMinutes(gettimeinmins);
		scheduleView.ShowDateTimePicker(
				2,
				calAdapter.GetDateTime(), null, 0, 0L, 0L);
	}

	/**
	 * Edit-medication mode always returns to the medication list; every other mode goes through
	 * the flag check in NavigateToPreviousScreen.
	 */
	private void navigateBack() {
		if (launchMode == LAUNCH_MODE_EDIT_MEDICATION)
			scheduleView.NavigateToMedicationListView();
		else
			NavigateToPreviousScreen();
	}

	private void postReminderNotification() {

		IStringList morningDetailsList = mMobilePlatformFactory
				.CreateStringList();
		IStringService stringService = mMobilePlatformFactory
				.CreateStringService();
		// Posts two integers as strings, in this order, as the payload of the notification.
		String morningReminder = stringService
				.GetStringValueOfInt(24);
		String reminderStatus = stringService
				.GetStringValueOfInt(4);
		morningDetailsList.AddItem(morningReminder);
		morningDetailsList.AddItem(reminderStatus);

		notificationCenter.PostNotification(138,
				morningDetailsList);
	}

	private IStringList getScheduleIconNames() {
		IStringList scheduleICons = mMobilePlatformFactory.CreateStringList();
		scheduleICons
				.AddItem("icon_breakfast");
		scheduleICons.AddItem("icon_lunch");
		scheduleICons
				.AddItem("icon_dinner");
		scheduleICons
				.AddItem("icon_bedtime");
		return scheduleICons;
	}

	/**
	 * Each mode gives four labels in breakfast, lunch, dinner, bedtime order, matching the groups
	 * sorted by label id; any other mode gives an empty list.
	 */
	private IStringList getScheduleLabels(int viewMode) {
		IStringList labels = mMobilePlatformFactory.CreateStringList();

		switch (viewMode) {
		case 1:
			labels.AddItem(GetString("LBL_BREAKFAST"));
			labels.AddItem(GetString("LBL_LUNCH"));
			labels.AddItem(GetString("LBL_DINNER"));
			labels.AddItem(GetString("LBL_BEDTIME"));
			break;
		case 2:
			labels.AddItem(GetString("MedAdministrationEntryView_LBL_MORNING_MEDS"));
			labels.AddItem(GetString("MedAdministrationEntryView_LBL_NOON_MEDS"));
			labels.AddItem(GetString("MedAdministrationEntryView_LBL_EVENING_MEDS"));
			labels.AddItem(GetString("MedAdministrationEntryView_LBL_BEDTIME_MEDS"));
			break;
		}
		return labels;
	}

	/**
	 * Same as getScheduleLabels without the fourth, bedtime, entry.
	 */
	private IStringList getShortActingLabels(int viewMode) {
		IStringList labels = mMobilePlatformFactory.CreateStringList();

		switch (viewMode) {
		case 1:
			labels.AddItem(GetString("LBL_BREAKFAST"));
			labels.AddItem(GetString("LBL_LUNCH"));
			labels.AddItem(GetString("LBL_DINNER"));
			break;
		case 2:
			labels.AddItem(GetString("MedAdministrationEntryView_LBL_MORNING_MEDS"));
			labels.AddItem(GetString("MedAdministrationEntryView_LBL_NOON_MEDS"));
			labels.AddItem(GetString("MedAdministrationEntryView_LBL_EVENING_MEDS"));
			break;
		}
		return labels;
	}

	private void updateNoMedsView(IMedScheduleGroupView groupView){
		
			// The placeholder text takes the lowercased label at this group's index, so
			// scheduleLabels must already be built for the current mode.
			if(groupView.GetMedScheduleDisplayableGroup().GetMedAdminDisplayableList().Count() == 0){
				String labelSchedule = scheduleLabels.GetItem(groupView.GetGroupIndex());
				labelSchedule = stringService.GetLowerCaseOfString(labelSchedule);
				String noMedsString = GetString("MedAdministrtionEntryView_LBL_NO_MEDS");
				// The placeholder key is itself looked up through GetString before substitution.
				String modifiedNoMedsString = stringService.ReplaceAll(noMedsString, GetString("$SCHEDULE_TYPE"), labelSchedule);
				groupView.ShowNoMedsView(modifiedNoMedsString);
			}else{
				groupView.HideNoMedsView();
			}
	}

	private void markVideoRead() {
		VideoDTO video = currentVideo;
		// The status is sent only when the video is not already read, so reopening a read video
		// makes no request.
		if (video.ReadUnreadStatus != 1) {
			video.ReadUnreadStatus = 1;
			// Requires currentVideo to be set, which OnMedVideoLinkClick does before calling this.
			queryEnricher.UpdateAndSendVideoStatusToServer(video);
		}
	}
	
	/**
	 * groupIndex is 1-based and -1 means nothing was chosen; index 3 targets groupViewList item 2.
	 */
	public void ChangeScheduleSaveButtonClick(int groupIndex) {

		if (groupIndex != -1) {

			IWDObjectList groupViewList = this.groupViewList;
			IMedScheduleGroupView travelToScheduleGroupView = (IMedScheduleGroupView) groupViewList
					.GetItem(groupIndex - 1);
			MedAdminDisplayableGroup newGroup = travelToScheduleGroupView
					.GetMedScheduleDisplayableGroup();
			
			// The item view is added to the target before it is removed from its source, and the
			// source is read from the item only after that add.
			travelToScheduleGroupView.AddMedScheduleItemView(currentItemView);
			
			// The target's time reappears only when it now has items and its reminder is on.
			if(travelToScheduleGroupView.GetMedScheduleItemViewCount() > 0 && travelToScheduleGroupView.GetMedScheduleDisplayableGroup().GetIsRemainderSet())
				  	travelToScheduleGroupView.ShowTime(travelToScheduleGroupView.GetTimeLabel());

			IMedScheduleGroupView transferFromScheduleGroupView = currentItemView
					.GetMedScheduleGroupView();
			MedAdminDisplayableGroup oldGroup = transferFromScheduleGroupView
					.GetMedScheduleDisplayableGroup();

			transferFromScheduleGroupView.RemoveMedScheduleItemView(currentItemView);
			
			// A source group left empty has its reminder turned off in both the model and the
			// view.
			if(transferFromScheduleGroupView.GetMedScheduleItemViewCount() > 0)
				transferFromScheduleGroupView.SetReminderStatus(transferFromScheduleGroupView.GetMedScheduleDisplayableGroup().GetIsRemainderSet());
			else
			{
				oldGroup.setIsRemainderSet(false);
				transferFromScheduleGroupView.SetReminderStatus(false);
			}
			
			currentItemView.SetMedScheduleGroupView(travelToScheduleGroupView);

			// Add to new schedule
			newGroup.GetMedAdminDisplayableList().AddItem(
					currentItemView.GetTaggedMedAdminDisplayable());
			// Remove from the schedule the move started from
			moveSourceGroup.GetMedAdminDisplayableList().Remove(
					currentItemView.GetTaggedMedAdminDisplayable());

			currentItemView.GetTaggedMedAdminDisplayable().SetActivityType(
					newGroup.GetActivityType());
			// The admin slot id takes the 1-based groupIndex, not the 0-based list position.
			currentItemView.GetTaggedMedAdminDisplayable().SetAdminSlotId(
					groupIndex);
			updateNoMedsView(transferFromScheduleGroupView);
			updateNoMedsView(travelToScheduleGroupView);
			// The whole prepared list is handed back so both changed groups redraw.
			scheduleView.LoadPreparedScheduledGroupList(groupViewList);
		}
	}

	@Override
	public String GetClassName() {

		return TAG;
	}

	public MedicationAdministrationDisplayable GetCurrentMedItemDisplayable() {

		// Requires a current item view; it is null after load until a move or selection sets one.
		return currentItemView.GetTaggedMedAdminDisplayable();
	}

	public boolean GetEditFlowStatus()
	{
		return editFlow;
		
	}
	public IWDObjectList GetMedAdminDisplayableGroupList() {

		// Returns the same list object as GetMedScheduleGroupObjectList.
		return displayableGroupList;
	}

	public MedCheckInMessage GetMedCheckInMessage()
	{
		return checkInMessage;
	}
	
	public IWDObjectList GetMedScheduleGroupObjectList() {

		return displayableGroupList;
	}

	public IStringList GetMedScheduleLabelList() {
		IStringList labels = scheduleLabels;
		// The short-acting list is built on first use and reused until the view mode changes.
		if (GetCurrentMedItemDisplayable().IsMedShortActingInsulin()) {
			if (shortActingLabels == null) {
				shortActingLabels = getShortActingLabels(mSelectedViewMode);
			}
			labels = shortActingLabels;
		}
		return labels;
	}

	public MedOccurrencesSaveDTO GetSelectedMedOccurenceDto() {
		MedOccurrencesSaveDTO occDto = null;
		// The loop does not stop at a match, so when several rows share prescription and slot, the
		// last one is returned; no match returns null.
		for (int index = 0; index < occurrenceSaveList.Count(); index++) {
			MedOccurrencesSaveDTO mdOccurenceDto = (MedOccurrencesSaveDTO) occurrenceSaveList
					.GetItem(index);
			MedicationAdministrationDisplayable mIDispal = currentItemView.GetTaggedMedAdminDisplayable();
			if (stringService.IsEqual(mdOccurenceDto.PrescriptionGUID,
					mIDispal.GetMedAdministration()
							.GetPrescriptionGuid())
					&& mdOccurenceDto.ScheduleSlot == mIDispal.GetMedLabelSlot()) {
				occDto = mdOccurenceDto;
			}
		}
		return occDto;

	}

	public void OnAddMedicationButtonClick() {

		scheduleView.ShowAddNewMedPrescriptionView();
	}

	public void OnBackButtonClick() {

		AnalyticsUtil.logMoreMEDSRemindersCancel();
		navigateBack();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		// Records a usage event on creation with fixed arguments.
		UsageTracker.TrackUsageFor(40,
				1);
		queryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

		stringService = mMobilePlatformFactory.CreateStringService();
		formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		displayableGroupList = mMobilePlatformFactory.CreateWDObjectList();
		groupViewList = mMobilePlatformFactory.CreateWDObjectList();
		changedGroupsById = mMobilePlatformFactory.CreateIntWDObjectDictionary();
		savedGroupsById = mMobilePlatformFactory.CreateIntWDObjectDictionary();
		occurrenceSaveList = mMobilePlatformFactory.CreateWDObjectList();
		originalOccurrenceList =  mMobilePlatformFactory.CreateWDObjectList();
		scheduleLabels = mMobilePlatformFactory.CreateStringList();
		changedOccurrenceList =  mMobilePlatformFactory.CreateWDObjectList();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		// Registration runs last, after every collection a notification handler might touch has
		// been created.
		RegisterNotifications();

	}

	public void OnDateTimePickerSetButtonClick(IDateTime pickedValue) {
		applyPickedTime(pickedValue);
	}

	@Override
	public void OnDestroy() {
		UnRegisterForNotifications();
		// Everything is released, so no method may be called on the controller after this.
		stringService = null;
		formatDataType = null;
		currentItemView = null;
		currentGroupView = null;
		groupViewList = null;
		changedGroupsById = null;
		savedGroupsById = null;
		notificationCenter = null;
		displayableGroupList = null;
		moveSourceGroup = null;
		scheduleLabels = null;
		occurrenceSaveList = null;
		originalOccurrenceList = null;
		changedOccurrenceList = null;
		scheduleView = null;
		currentVideo = null;
		super.OnDestroy();
	}

	public void OnDialogNoButtonClick() {

		// Leaves without saving.
		NavigateToPreviousScreen();
	}

	public void OnDialogYesButtonClick() {

		// Saves exactly as the Save button does.
		OnSaveButtonClick();

	}

	public void OnGroupItemSelected(int groupIndex) {

		MedAdminDisplayableGroup medAdminDisplayableGroup = (MedAdminDisplayableGroup) displayableGroupList
				.GetItem(groupIndex);
		IWDObjectList medItemsList = medAdminDisplayableGroup
				.GetMedAdminDisplayableList();
		int medItemCount = medItemsList.Count();
		if (medItemCount == 0) {
			IStringList labels = mMobilePlatformFactory.CreateStringList();
			// Labels here come from the patient's stored mode, not from mSelectedViewMode.
			int viewMode = queryEnricher.GetPatient().MedicationAdministrationViewMode;
			switch (viewMode) {

			case 1:
				labels.AddItem(GetString("LBL_BREAKFAST"));
				labels.AddItem(GetString("LBL_LUNCH"));
				labels.AddItem(GetString("LBL_DINNER"));
				labels.AddItem(GetString("LBL_BEDTIME"));
				break;

			case 2:
				labels.AddItem(GetString("MedAdministrationEntryView_LBL_MORNING_MEDS"));
				labels.AddItem(GetString("MedAdministrationEntryView_LBL_NOON_MEDS"));
				labels.AddItem(GetString("MedAdministrationEntryView_LBL_EVENING_MEDS"));
				labels.AddItem(GetString("MedAdministrationEntryView_LBL_BEDTIME_MEDS"));
				break;
			}

			// groupIndex picks both the group and its label, so both lists must follow the same
			// order.
			String labelSchedule = labels.GetItem(groupIndex);
			labelSchedule = stringService.GetLowerCaseOfString(labelSchedule);
			String noMedsString = GetString("MedAdministrtionEntryView_LBL_NO_MEDS");
			String modifiedNoMedsString = stringService.ReplaceAll(
					noMedsString,
					GetString("$SCHEDULE_TYPE"), labelSchedule);
			scheduleView.loadMedScheduleMedList();
			scheduleView.ShowNoItemMed(modifiedNoMedsString);

		} else {
			scheduleView.HideNoItemMed();
			scheduleView.loadMedScheduleMedList();
		}
	}

	public void OnIndicationsAndSafetyWarningClick() {
		// Opens one of two fixed web pages, depending on the app-support user check.
		if (AppSupportResource.IsMounjaroUser())
			scheduleView.NavigateToWebView("https://medication-one.example/?section=isi");
		else
			scheduleView.NavigateToWebView("https://medication-two.example/?section=isi");
	}

	public void OnInfoIconClick() {

		scheduleView.ShowVideoList(1);
	}

	public void OnMedListLinkClicked() {

		scheduleView.NavigateToMedicationManagedListView();
	}

	public void OnMedMoveToButtonClicked(IMedScheduleItemView scheduleItemView) {
		this.currentItemView = scheduleItemView;
		// Remembers the source group now, because the item view's group link changes during the
		// move.
		this.moveSourceGroup = scheduleItemView.GetMedScheduleGroupView()
				.GetMedScheduleDisplayableGroup();
		scheduleView.ShowMedOccurenceView(moveSourceGroup.GetLabelId());
	}

	public void OnMedScheduleGroupViewRemainderButtonClick(
			IMedScheduleGroupView scheduleGroupView, boolean checked) {
		// Ignored until the view is loaded, so state restored during view setup does not count as
		// a user edit.
		if (mIsViewLoaded) {
			SetCurrentMedScheduleGroupView(scheduleGroupView);
			MedAdminDisplayableGroup currentDisplayableGroup = scheduleGroupView
					.GetMedScheduleDisplayableGroup();

			currentDisplayableGroup.setIsRemainderSet(checked);

			scheduleGroupView
					.SetReminderStatus(currentDisplayableGroup
							.GetIsRemainderSet());

			if (checked) {
				scheduleGroupView.ShowTime(scheduleGroupView.GetTimeLabel());
			} else {
				scheduleGroupView.HideTime();
			}
			// Only groups with medications record a change; an empty group's reminder flag changes
			// in the model but is never saved.
			if (currentDisplayableGroup.GetMedAdminDisplayableList().Count() > 0) {
				trackGroupChange(currentDisplayableGroup);
			}
			if(checked)
				AnalyticsUtil.logMoreMEDSRemindersSet();
		}
	}

	public void OnMedScheduleGroupViewTimeButtonClick(IMedScheduleGroupView scheduleGroupView) {
		AnalyticsUtil.logMoreMEDSRemindersChange();
		SetCurrentMedScheduleGroupView(scheduleGroupView);

		// Display time picker
		MedAdminDisplayableGroup currentDisplayableGroup = scheduleGroupView
				.GetMedScheduleDisplayableGroup();
		// The picker opens at the group's stored time, which buildGroupViews set to a default if
		// none was stored.
		int gettimeinmins = currentDisplayableGroup
				.GetDefaultMealScheduleTimeInMins();
		showTimePicker(gettimeinmins);
	}

	public void OnMedVideoLinkClick() {

		// The schedule's own help video, the one its video list (mode 1) shows; none stored, no
		// video opens.
		currentVideo = queryEnricher.getVideoDTOForId(HelpController.HELP_VIDEO_G_SETUP_MED_SCHEDULE);
		if (currentVideo == null) {
			return;
		}
		// Takes the last path segment and drops the extension: a URL ending "/intro.mp4" gives
		// "intro". The "\\." argument reads as a regex for a literal dot.
		IStringList fileLists = stringService.SplitString(currentVideo.Url, "/");
		String fileNameWithExtension = fileLists.GetItem(fileLists.Count() - 1);
		IStringList videoNameWithExtension = stringService.SplitString(
				fileNameWithExtension, "\\.");
		scheduleView.ShowVideoView(videoNameWithExtension.GetItem(0));
		markVideoRead();

	}

	@Override
	public void OnNotificationEvent(int notificationID, IWDObject details) {

		switch (notificationID) {
		// Replies 54, 10 and 55 each end the loading state only while a save is pending; 93 always
		// reloads the screen.
		case 54:
			if (awaitingSyncResponse) {
				awaitingSyncResponse = false;
				scheduleView.HideLoadingView();
				ShowNoNetworkDialog();
			}
			break;
		case 10:
			if (awaitingSyncResponse) {
				awaitingSyncResponse = false;
				scheduleView.HideLoadingView();
				showServerErrorDialog();
			}
			break;
		case 93:
			RefreshView();
			break;
		case 55:
			if (awaitingSyncResponse) {
				awaitingSyncResponse = false;
				scheduleView.HideLoadingView();
				// On success the reminder notification is posted before leaving the screen.
				postReminderNotification();
				navigateBack();
			}
			break;
		}

	}

	public void OnSaveButtonClick() {
		RemoteLogger.i(TAG, "User clicked save button for set reminder");
		AnalyticsUtil.logMoreMEDSScheduleSave();
		// Reuses changes computed by isAnyMedOccurrenceObjectIsUpdated, then clears the flag so
		// the next save recomputes.
		if (!changesComputed) {
			collectChangedOccurrences();
		}
		changesComputed = false;
		
		AnalyticsUtil.logMoreMEDSRemindersSave();
		// With no mode change and no changed rows, nothing is sent; the micro-challenge step still
		// runs if any row had a reminder on.
		if (loadedViewMode == mSelectedViewMode && changedOccurrenceList.Count() <= 0) {
			// Navigate to back.
			for (int index = 0; index < originalOccurrenceList
					.Count(); index++) {
				MedOccurrencesSaveDTO occurrenceToSave = (MedOccurrencesSaveDTO) originalOccurrenceList
						.GetItem(index);
				if (occurrenceToSave.IsReminderOn == 1) {
					postMicroChallengeNavigation();
					break;
				}
			}

			navigateBack();

		} else {

			IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
					.GetNetworkTaskHandler().GetNetRequestQueuer();

			MedScheduleDTO medSchedule = new MedScheduleDTO();
			// Only changed rows are sent, together with the selected mode, so a mode change with
			// no changed rows sends an empty list.
			medSchedule.MedicationViewMode = mSelectedViewMode;
			medSchedule.MedOccurrenceList = changedOccurrenceList;
			// Set before queuing so a reply that arrives quickly is not ignored.
			awaitingSyncResponse = true;
			scheduleView.ShowLoadingView(GetString("MSG_SYNC_REMINDER_DATA"));
			netRequestQueuer.SendAllMedScheduleDetailsToServer(medSchedule);

			// Unlike the no-change path, this checks the changed rows, not the baseline.
			for (int index = 0; index < changedOccurrenceList
					.Count(); index++) {
				MedOccurrencesSaveDTO occurrenceToSave = (MedOccurrencesSaveDTO) changedOccurrenceList
						.GetItem(index);
				if (occurrenceToSave.IsReminderOn == 1) {
					postMicroChallengeNavigation();
					break;
				}
			}
		}
	}

	public void OnScheduleByItemClick(int itemIndex) {
		mSelectedViewMode = itemIndex;
		scheduleLabels = getScheduleLabels(mSelectedViewMode);
		// Cleared so GetMedScheduleLabelList rebuilds the short-acting labels for the new mode.
		shortActingLabels = null;
		for (int index = 0; index < groupViewList
				.Count(); index++) {
			IMedScheduleGroupView medScheduleGroupView = (IMedScheduleGroupView) groupViewList
					.GetItem(index);

			// Assumes displayableGroupList has at least as many entries as groupViewList.
			MedAdminDisplayableGroup medAdminGroup = (MedAdminDisplayableGroup) displayableGroupList
					.GetItem(index);

			medScheduleGroupView.SetHeader(medAdminGroup.GetLabel());
			medScheduleGroupView.SetICon(MedicationUtil.getScheduleSlotIconImageName(medAdminGroup.GetLabelId()));
			updateNoMedsView(medScheduleGroupView);
		}
		scheduleView.SetScheduleByOptionSelected(mSelectedViewMode);
		scheduleView.LoadPreparedScheduledGroupList(groupViewList);
	}

	public void OnScheduleOptionsButtonClick() {

		scheduleView.ShowOptionsList();
	}

	public void OnScheduleReminderButtonClick() {

		scheduleView.HideOptionsList();
		scheduleView.ShowScheduleReminderView();
	}

	public void OnViewByButtonClick() {

		scheduleView.HideOptionsList();
		scheduleView.ShowViewByMode();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// The session count is kept on another controller; showing it and resetting it to zero
		// means the message appears once.
		if (MedPrescriptionEditController.MEDS_COUNT_FOR_CURRENT_SESSION > 0) {
			String feedBackMessage = MedPrescriptionEditController.MEDS_COUNT_FOR_CURRENT_SESSION
					+ " "
					+ GetString("MedPrescriptionEntryView_SAVE_SUCCESS_DIALOG_TITLE");
			scheduleView.ShowFeedbackView(feedBackMessage);
			MedPrescriptionEditController.MEDS_COUNT_FOR_CURRENT_SESSION = 0;
		}
		if(launchMode == LAUNCH_MODE_EDIT_MEDICATION)
		{
			// Edit mode always reports a single saved medication.
			String feedBackMessage = "1"+ " "+ GetString("MedPrescriptionEntryView_SAVE_SUCCESS_DIALOG_TITLE");
			scheduleView.ShowFeedbackView(feedBackMessage);
		}
		IEntityList retrieveAllMedicationPrescriptions = queryEnricher
				.RetrieveAllMedPrescriptionActiveAndOnHold();
		boolean isEmptyPrescription = false;
		if(retrieveAllMedicationPrescriptions !=null && (retrieveAllMedicationPrescriptions.Count()==0))
		{
			isEmptyPrescription = true;
		}
		String text = mResourceProvider
				.GetString("add_med_from_reminder_label");
		// Marks a span in the text between "$" and "#". For "ab$cd#ef", index1 is 2 and index2 is
		// 5, and subtracting one for the removed "$" gives 4, the position just after "cd" in
		// "abcdef".
		int index1 = stringService.IndexOf(text, "$");
		int index2 = stringService.IndexOf(text, "#");
		int index3 = index2 - 1;
		String tmp = stringService.ReplaceAll(text, "$", "");
		text = stringService.ReplaceAll(tmp, "#", "");
		scheduleView.ShowHideAddMedDescriptionView(text, index1, index3,isEmptyPrescription);

		MedScheduleService medScheduleService = new MedScheduleService();
		// Order matters: load, sort by label id, build views (which fill occurrenceSaveList),
		// clone the baseline, then apply the view mode.
		medScheduleService.LoadMedScheduleDisplayableListTo(this.displayableGroupList);
		MedAdminDisplayableGroup.SortDisplayablegroupListBasedOnLabelId(this.displayableGroupList);
		// Passing null leaves the current group unchanged, because SetCurrentMedScheduleGroupView
		// ignores null; only the item view is cleared.
		SetCurrentMedScheduleGroupView(null);
		SetCurrentMedScheduleItemView(null);
		buildGroupViews(this.displayableGroupList);
		MedOccurrencesSaveDTO originalOccurrenceDto;
		for (int index = 0; index < occurrenceSaveList.Count(); index++) {
			MedOccurrencesSaveDTO newOccurrenceDto = null;
			originalOccurrenceDto = (MedOccurrencesSaveDTO) occurrenceSaveList
					.GetItem(index);
			try {
				// The baseline must be a deep clone because the rows in occurrenceSaveList are
				// changed in place later.
				newOccurrenceDto = (MedOccurrencesSaveDTO) originalOccurrenceDto
						.DeepCloneEntity();
				originalOccurrenceList.AddItem(newOccurrenceDto);
			} catch (DomainException e) {
			}

		}
		applyPatientViewMode();
		
		scheduleView.SetScheduleByOptionSelected(loadedViewMode);
		// The cancel button appears only when a check-in message with a key was passed in.
		if(checkInMessage!= null && checkInMessage.messageKey != null)
			scheduleView.ShowCancelButton();
	}

	/**
	 * The group, occurrence and changed-group lists are emptied so the reload starts from nothing.
	 */
	public void RefreshView() {
		// savedGroupsById and groupViewList are not cleared; buildGroupViews adds the snapshots
		// again and replaces the views by index.
		displayableGroupList.RemoveAll();
		occurrenceSaveList.RemoveAll();
		originalOccurrenceList.RemoveAll();
		changedGroupsById.Clear();
		changesComputed = false;
		OnViewLoaded();
	}

	public void RefreshViewOnChangeInSchedule() {
		for (int index = 0; index < groupViewList.Count(); index++) {
			IMedScheduleGroupView medScheduleGroup = (IMedScheduleGroupView) groupViewList
					.GetItem(index);
			MedAdminDisplayableGroup displayableGroup = (MedAdminDisplayableGroup) displayableGroupList.GetItem(index);
			// Times and reminder states are redrawn from the model for every group, so model edits
			// made elsewhere become visible.
			medScheduleGroup.ShowTime(formatDataType.FormatMinutes(displayableGroup.GetDefaultMealScheduleTimeInMins(),GetString("h:mm a")));
			medScheduleGroup.SetReminderStatus(displayableGroup.GetIsRemainderSet());
			updateNoMedsView(medScheduleGroup);
		}
		scheduleView.LoadPreparedScheduledGroupList(groupViewList);
	
	}
	public void SetCurrentMedScheduleGroupView(
			IMedScheduleGroupView medScheduleGroupView) {
		// A null argument is ignored, so the last chosen group survives.
		if (medScheduleGroupView != null) {
			this.currentGroupView = medScheduleGroupView;
		}
	}

	public void SetCurrentMedScheduleItemView(
			IMedScheduleItemView currentMedScheduleItemView) {
		// Unlike the group setter, this accepts null; a non-null item also makes its group the
		// current group.
		this.currentItemView = currentMedScheduleItemView;
		if (currentMedScheduleItemView != null) {
			SetCurrentMedScheduleGroupView(currentMedScheduleItemView
					.GetMedScheduleGroupView());
		}
	}

	/**
	 * Returns true if the view mode changed or any occurrence differs from its original.
	 * */
	public boolean isAnyMedOccurrenceObjectIsUpdated() {
		// A mode change alone returns true without collecting changes, so changesComputed stays
		// false and save collects them itself.
		if (loadedViewMode != mSelectedViewMode) {
			return true;
		}
		// Collecting here sets changesComputed, so a following OnSaveButtonClick reuses this
		// result.
		collectChangedOccurrences();
		return changedOccurrenceList.Count() > 0;
	}

}
