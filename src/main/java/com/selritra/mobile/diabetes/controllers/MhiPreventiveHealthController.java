/*
 * Presenter for the preventive health list. Building it registers for notification codes 111, 112,
 * 105 and 10, shows a progress view and fires a health info request. When 111 or 112 arrives, it
 * replaces historyList, builds one item view per history entry into itemViews, and hands them to
 * the view. A click stores the chosen history DTO and its index for the history screen to read.
 * Codes 105 and 10 show one-button error dialogs, and OnDestroy unregisters the listeners before
 * dropping its references.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.PreventiveHealthDTO;
import com.selritra.mobile.diabetes.sync.dtos.PreventiveHealthHistoryDTO;
import com.selritra.mobile.diabetes.views.IMhiItemView;
import com.selritra.mobile.diabetes.views.IMhiPreventiveHealthView;

/**
 * Presenter class for the Preventive health cards.
 */
public class MhiPreventiveHealthController extends Presenter implements INotificationListener
{
	/**
	 * Returned by GetClassName and used as the tag for every RemoteLogger call.
	 */
	public static final String TAG = "MhiPreventiveHealthController";

	/**
	 * Passed to SetStatus for observation ids 80 to 83, which show no range status.
	 */
	public static final int STATUS_NA = -1;
	public static final int PREVENTIVE_HEALTH_COVID19 = 73;
	/**
	 * Besides its analytics case, an ABI item whose latest record has a date gets its status
	 * hidden in populateList.
	 */
	public static final int ABI = 36;
	private PreventiveHealthHistoryDTO selectedHistoryDto;
	private IMhiPreventiveHealthView view;
	/**
	 * Read at the end of populateList: 5 or 10 opens the item with observation id 18
	 * automatically. It is reset to 0 after each populate, so a set value triggers at most one
	 * automatic open.
	 */
	public int mSelectedSubItem;
	/**
	 * Holds PreventiveHealthHistoryDTO entries. A position here equals the index passed to
	 * CreateMhiItemView, so view indexes map straight back to it.
	 */
	private IWDObjectList historyList;
	/**
	 * Filled only by populateList, in historyList order; cleared before each rebuild so views are
	 * not appended twice.
	 */
	private IWDObjectList itemViews;
	private INotificationCenter notificationCenter;
	private IResourceProvider resourceProvider;

	/**
	 * Stays 0 until OnPreventiveHealthItemClick runs.
	 */
	private int selectedIndex;

	/**
	 * @param view IMhiPreventiveHealthView.
	 */
	public MhiPreventiveHealthController(IMhiPreventiveHealthView view)
	{
		super(view);
		this.view = view;
		mSelectedSubItem = 0;
		// OnCreate runs from the constructor, so listeners are registered and the request is fired
		// as soon as the presenter is built.
		OnCreate();
	}

	public int GetSelectPreventiveHealthDtoIndex()
	{
		return selectedIndex;
	}

	/**
	 * @return PreventiveHealthHistoryDTO.
	 */
	public PreventiveHealthHistoryDTO GetSelectedPreventiveHealthHistoryDto()
	{
		return selectedHistoryDto;
	}

	/**
	 * Method perform actions in back navigation.
	 */
	public void OnBackButtonClick()
	{
		AnalyticsUtil.logHINPREVBack();
		view.NavigateToMhiListView();
	}

	@Override
	public void OnCreate()
	{
		super.OnCreate();
		// Both must be set before registerListeners and requestHealthInfo, which use
		// notificationCenter and resourceProvider.
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		resourceProvider = mMobilePlatformFactory.GetResourceProvider();
		historyList = mMobilePlatformFactory.CreateWDObjectList();
		itemViews = mMobilePlatformFactory.CreateWDObjectList();
		registerListeners();
		requestHealthInfo();
	}

	@Override
	public void OnDestroy()
	{
		view = null;
		resourceProvider = null;
		// unregisterListeners needs notificationCenter, so it must run before that field is nulled
		// below.
		unregisterListeners();
		notificationCenter = null;
		historyList = null;
		super.OnDestroy();
	}

	/**
	 * On removal of error dialog handle the same by redirecting to previous screen.
	 */
	public void OnErrorDialogOkButtonClick()
	{
		view.NavigateToMhiListView();
	}

	@Override
	public void OnNotificationEvent(int event, IWDObject data)
	{
		// Runs for every registered event, so the progress view from requestHealthInfo is
		// dismissed on errors as well as on data.
		view.HideProgressView();
		switch (event)
		{
			case 111:
				// Replaces the list and clears itemViews, because populateList appends to itemViews.
				itemViews.RemoveAll();
				historyList = (IWDObjectList) data;
				populateList();
				break;
			case 112:
				// UpdatePreventiveHealthList empties the old list and itemViews before taking the
				// new one, so populateList starts from an empty itemViews.
				UpdatePreventiveHealthList((IWDObjectList) data);
				populateList();
				break;
			case 105:
				ShowNoNetworkDialog();
				break;
			case 10:
				showServerErrorDialog();
				break;
		}
	}

	/**
	 * Method gets called when any item is selected in the list.
	 */
	public void OnPreventiveHealthItemClick(int index)
	{
		// The index must be a valid position in historyList; the stored DTO and index are what the
		// history view reads through the two getters.
		selectedHistoryDto = (PreventiveHealthHistoryDTO) historyList.GetItem(index);
		selectedIndex = index;
		eventLogForPreventiveHealthSelectedItem(selectedHistoryDto.ObservationId);
		view.NavigateToPreventiveHealthHistoryView();
	}



	/**
	 * Navigates back to the list when the clear-back-stack flag is set.
	 */
	public void PerformBackNavigationIfRequired()
	{
		// Reads the flag manager record; a missing flag counts as false, so no navigation happens.
		boolean performBackNavigation = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getFlagManagerLookUpDAO().Read(null, false).GetBoolean("FLAG_CLEAR_BACK_STACK", false);
		if (performBackNavigation)
		{
			view.NavigateToMhiListView();
		}
	}

	/**
	 * Replaces the PreventiveHealth List and clears the current item views.
	 * @param list IWDObjectList
	 */
	public void UpdatePreventiveHealthList(IWDObjectList list)
	{
		// Empties the old list object before the reference is swapped to the new one.
		historyList.RemoveAll();
		itemViews.RemoveAll();
		this.historyList = list;
	}

	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();
	}

	/**
	 * Registering listeners for the notifications with the notification center.
	 */
	private void registerListeners()
	{
		// These four codes must match the cases in OnNotificationEvent and the calls in
		// unregisterListeners.
		notificationCenter.RegisterNotificationListener(111, this);
		notificationCenter.RegisterNotificationListener(112,
				this);

		notificationCenter.RegisterNotificationListener(105, this);
		notificationCenter.RegisterNotificationListener(10, this);
	}

	/**
	 * Unregistering the listeners after the work is done.
	 */
	private void unregisterListeners()
	{
		notificationCenter.UnRegisterNotificationListener(111, this);
		notificationCenter.UnRegisterNotificationListener(
				112, this);

		notificationCenter.UnRegisterNotificationListener(105, this);
		notificationCenter.UnRegisterNotificationListener(10, this);
	}

	private void ShowNoNetworkDialog()
	{
		String message = resourceProvider.GetString("global_message_NO_NETWORK");
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(resourceProvider.GetString("global_label_OK"));
		// The title is a single space, and type 2 is also used for the server error dialog.
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(" ", message,
				buttons);
		dialogAttributes.SetDialogType(2);
		view.ShowErrorDialog(dialogAttributes);
	}

	/**
	 * This method will be called when view needs to be populated.
	 */
	private void populateList()
	{
		// Each history entry yields one item view; input modes other than 1, 2 or 3 get only a
		// title and a status.
		for (int k = 0; k < historyList.Count(); k++)
		{
			PreventiveHealthDTO previousRecordDTO = null;
			PreventiveHealthDTO latesRecordDTO = null;
			PreventiveHealthHistoryDTO lastRecordperformeddt = (PreventiveHealthHistoryDTO) historyList.GetItem(k);
			IWDObjectList ListOfHisotoryForItemIndextKth = lastRecordperformeddt.HistoryList;
			IMhiItemView itemView = view.CreateMhiItemView(lastRecordperformeddt.InputMode, k);
			itemView.SetTitle(lastRecordperformeddt.DisplayName);
			switch (lastRecordperformeddt.InputMode)
			{

			// Date based input modes show the recent and previous record dates.
			case 2:
			case 3:
				// Entry 0 is taken as the latest record and entry 1 as the previous one. With no
				// entries both stay null and both slots show NA.
				if (ListOfHisotoryForItemIndextKth.Count() >= 2)
				{
					latesRecordDTO = (PreventiveHealthDTO) ListOfHisotoryForItemIndextKth.GetItem(0);
					previousRecordDTO = (PreventiveHealthDTO) ListOfHisotoryForItemIndextKth.GetItem(1);

				}
				else if (ListOfHisotoryForItemIndextKth.Count() == 1)
				{
					latesRecordDTO = (PreventiveHealthDTO) ListOfHisotoryForItemIndextKth.GetItem(0);

				}

				//RECENT Value
				if (latesRecordDTO != null
						&& latesRecordDTO.RecordedDate != null
						&& latesRecordDTO.RecordedDate.UnixTimeStampInMillis != 0)
				{
					// A timestamp of 0 counts as no date, the same as a null RecordedDate, and
					// shows NA.
					IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(
							latesRecordDTO.RecordedDate.UnixTimeStampInMillis);
					// The date is formatted in UTC with the DATE_MMM_D_YYYY pattern.
					String displayDate = mMobilePlatformFactory
							.CreateFormatDataType()
							.FormatDateTime(dateTime, GetString("DATE_MMM_D_YYYY"), "UTC", 0);
					// Only the recent date has dots replaced by commas; the previous date is shown
					// as formatted.
					displayDate = mMobilePlatformFactory.CreateStringService().ReplaceAll(displayDate, ".", ",");
					// The formatted text is written back into the DTO, so the shared history data
					// carries it afterwards.
					latesRecordDTO.DisplayValue = displayDate;
					itemView.SetRecentValue(latesRecordDTO.DisplayValue, false);
				}
				else
				{
					itemView.SetRecentValue(GetString("global_label_NA"), false);
				}
				//PREVIOUS Value
				if (previousRecordDTO != null
						&& previousRecordDTO.RecordedDate != null
						&& previousRecordDTO.RecordedDate.UnixTimeStampInMillis != 0)
				{
					IDateTime dateTimePrev = mMobilePlatformFactory.CreateDateTime(
							previousRecordDTO.RecordedDate.UnixTimeStampInMillis);
					String displayDatePrevious = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(
							dateTimePrev, (GetString("DATE_MMM_D_YYYY")), "UTC", 0);
					previousRecordDTO.DisplayValue = displayDatePrevious;
					itemView.SetPreviousValue(previousRecordDTO.DisplayValue, false);
				}
				else
				{
					itemView.SetPreviousValue(GetString("global_label_NA"), false);
				}
				break;
			// Yes/No input mode shows the vaccination answer.
			case 1:
				// Yes/No items reuse the previous slot, labelled as vaccination, to show the
				// latest answer.
				itemView.SetPreviousLabel(GetString("MhiPreventiveHealthView_VACCINATION"));
				if (ListOfHisotoryForItemIndextKth != null && ListOfHisotoryForItemIndextKth.Count() > 0)
				{
					latesRecordDTO = (PreventiveHealthDTO) ListOfHisotoryForItemIndextKth.GetItem(0);
				}
				if (latesRecordDTO != null)
				{
					// Value 1 maps to Yes and 2 to No; any other value leaves DisplayValue
					// unchanged.
					switch (latesRecordDTO.Value)
					{
						case 1:
							latesRecordDTO.DisplayValue = GetString("global_label_YES");
							break;
						case 2:
							latesRecordDTO.DisplayValue = GetString("global_label_NO");
							break;
					}
					itemView.SetPreviousValue(latesRecordDTO.DisplayValue, false);
				}
				else
				{
					itemView.SetPreviousValue(GetString("global_label_NA"), false);
				}
				break;
			}
			// The latest record stays null when an item has no history, which gives status 0.
			setItemStatus(latesRecordDTO, lastRecordperformeddt, itemView);

			// Runs after setItemStatus, so for ABI the status is first set and then hidden.
			if (lastRecordperformeddt.ObservationId == ABI && latesRecordDTO != null
					&& latesRecordDTO.RecordedDate != null)
			{
				itemView.HideStatus();
			}
			itemViews.AddItem(itemView);
		}
		// The view gets the whole list at once, after every item view is built.
		view.ShowMhiList(itemViews);
		if (mSelectedSubItem == 5)
		{
			// Observation id 18 is opened for both 5 and 10. If no item has that id,
			// findIndexByObservationId returns 0 and the first item opens instead.
			int index = findIndexByObservationId(18);
			OnPreventiveHealthItemClick(index);
		} else if (mSelectedSubItem == 10)
		{
			int index = findIndexByObservationId(18);
			OnPreventiveHealthItemClick(index);
		}
		mSelectedSubItem = 0;
	}

	/**
	 * Sets the range status shown for an item based on its latest record.
	 * @param preventiveHealthDTO latest record, or null if there is none
	 * @param itemHistory history of the item
	 * @param itemView view of the item
	 */
	private void setItemStatus(PreventiveHealthDTO preventiveHealthDTO, PreventiveHealthHistoryDTO itemHistory,
			IMhiItemView itemView)
	{
		if (preventiveHealthDTO == null)
		{
			itemView.SetStatus(0);
		}
		else
		{
			// Ids 80, 81, 82 and 83 show STATUS_NA whatever their InRangeStatus is.
			boolean hasNoStatus = (itemHistory.ObservationId == 80 || itemHistory.ObservationId == 81
					|| itemHistory.ObservationId == 82 || itemHistory.ObservationId == 83);
			if (hasNoStatus)
			{
				itemView.SetStatus(STATUS_NA);
			}
			else
			{
				boolean isInterval = preventiveHealthDTO.InRangeStatus == 2;
				// For application types 4, 5 or 6, InRangeStatus 2 returns without calling
				// SetStatus, so the item view keeps whatever status it already had.
				if (isSpecialApplicationType() && isInterval)
				{
					return;
				}
				itemView.SetStatus(preventiveHealthDTO.InRangeStatus);
			}
		}
	}

	/**
	 * Returns true if the current application type is 4, 5 or 6, false otherwise.
	 * @return boolean.
	 */
	private boolean isSpecialApplicationType()
	{
		// The application type is read from the factory locator, not from mMobilePlatformFactory.
		return MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType() == 4
				|| MobilePlatformFactoryLocator.GetMobilePlatformFactory()
						.GetApplicationType() == 5
				|| MobilePlatformFactoryLocator.GetMobilePlatformFactory()
						.GetApplicationType() == 6;
	}

	/**
	 * @param observationId observation id to look for
	 * @return index of the first item with the observation id, or 0 if none matches.
	 */
	private int findIndexByObservationId(int observationId)
	{
		// Linear scan; the first match wins when several items share an id.
		for (int k = 0; k < historyList.Count(); k++)
		{
			PreventiveHealthHistoryDTO lastRecordperformeddt = (PreventiveHealthHistoryDTO) historyList.GetItem(k);
			if (lastRecordperformeddt.ObservationId == observationId)
			{
				return k;
			}
		}
		return 0;
	}

	private void showServerErrorDialog()
	{
		// The message is a StringResource constant, while the OK label comes from the cached
		// resourceProvider.
		String message = mMobilePlatformFactory.GetResourceProvider().GetString(StringResource.MSG_SERVER_ERROR);
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(resourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateDialogAttributes(
						" ", message, buttons);
		dialogAttributes.SetDialogType(2);
		view.ShowErrorDialog(dialogAttributes);
	}

	@Override
	public String GetClassName()
	{
		return TAG;
	}

	/**
	 * generates event log for HIN PREVENTIVE items selected from the list
	 */
	public void eventLogForPreventiveHealthSelectedItem(int observationId)
	{
		// Ids 67 and 73 log only to analytics with no RemoteLogger line; ids without a case log
		// nothing.
		switch (observationId)
		{
		case 18:
			RemoteLogger.i(TAG,
					"User clicked preventive health list items on HEALTH FOOT EXAM to navigate MhiPreventiveHealthEntryActivity");
			AnalyticsUtil.logHINPREVCFESelect();
			break;
		case 22:
			RemoteLogger.i(TAG,
					"User clicked preventive health list items on HEALTH DSME to navigate MhiPreventiveHealthEntryActivity");
			AnalyticsUtil.logHINPREVDSMESSelect();
			break;
		case 67:
			AnalyticsUtil.logHINPREVMNTSelect();
			break;
		case 63:
			RemoteLogger
					.i(TAG,
							"User clicked preventive health list items on  HEALTH_HEP_B to navigate MhiPreventiveHealthEntryActivity");
			AnalyticsUtil.logHINPREVHEPBSelect();
			break;
		case 24:
			RemoteLogger.i(TAG,
					"User clicked preventive health list items on HEALTH PNEUM VACC to navigate MhiPreventiveHealthEntryActivity");
			AnalyticsUtil.logHINPREVPNEUMOSelect();
			break;
		case 17:
			RemoteLogger.i(TAG,
					"User clicked preventive health list items on HEALTH FLU VACC to navigate MhiPreventiveHealthEntryActivity");
			AnalyticsUtil.logHINPREVFLUSelect();
			break;
		case PREVENTIVE_HEALTH_COVID19:
			AnalyticsUtil.logHINPREVCOVID19Select();
			break;
		case ABI:
			RemoteLogger.i(TAG,
					"User clicked preventive health list items on HEALTH ABI SCREENING to navigate MhiPreventiveHealthEntryActivity");
			AnalyticsUtil.logHINPREVABISelect();
			break;
		case 16:
			RemoteLogger
					.i(TAG,
							"User clicked preventive health list items on DILATED EYE EXAM to navigate MhiPreventiveHealthHistoryActivity");
			AnalyticsUtil.logHINPREVDEESelect();
			break;
		case 15:
			RemoteLogger.i(TAG,
					"User clicked preventive health list items on DENTAL EXAM to navigate MhiPreventiveHealthEntryActivity");
			AnalyticsUtil.logMoreHealthInfoPreventiveHealthDentalExamSelect();
			break;
		}
	}

	/**
	 * Request health info from server to populate the list.
	 */
	private void requestHealthInfo()
	{
		// The progress view stays up until one of the registered notifications reaches
		// OnNotificationEvent.
		view.ShowProgressView(resourceProvider.GetString("HealthInfo_PLEASE_WAIT_LBL"));
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
				.GetMobilePlatformFactory()
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		// Nothing comes back from this call; the list is filled only when code 111 or 112 is
		// delivered.
		netRequestQueuer.FireHealthInfoRequest(3);
	}
}
