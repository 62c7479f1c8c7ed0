/*
 * Presenter for a provider screen that, as soon as it is constructed, registers for five
 * notification ids and asks the network queuer for health info, showing a progress view while it
 * waits. Replies come back through OnNotificationEvent, which hides the progress view and routes
 * provider data to showProviderDetails or error ids to dialogs. showProviderDetails shows either a
 * "not available" message or the provider, practice details and the first appointment, which it
 * keeps in shared state. The delete path runs from DispatchDeleteRequiredEvent through the Yes
 * handler, which fires an appointment request and sets awaitingAppointmentResponse so that a later
 * id 145 is only acted on while that request is pending. OnDestroy unregisters the same ids.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.AppointmentDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppointmentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ProviderDTO;
import com.selritra.mobile.diabetes.views.IMhiProviderView;

public class MhiProviderController extends Presenter implements
		INotificationListener {

	/**
	 * Tag for logging
	 */
	public static final String TAG = MhiProviderController.class.getSimpleName();

	/**
	 * View
	 */
	private IMhiProviderView view;

	/**
	 * Provider name
	 */
	private String providerName;

	/**
	 * Appointment DTO
	 */
	private AppointmentDTO appointment;

	/**
	 * True when editing an existing appointment
	 */
	private boolean editEntry;

	/**
	 * True if waiting for appointment response from N/W manager
	 */
	private boolean awaitingAppointmentResponse;

	/**
	 * Resource provider
	 */
	private IResourceProvider resourceProvider;
	
	/**
	 * Notification center
	 */
	private INotificationCenter notificationCenter;

	/**
	 * Class Constructor
	 * 
	 * @param view
	 */
	public MhiProviderController(IMhiProviderView view) {
		// OnCreate runs inside the constructor, so building the presenter already registers
		// listeners and fires the request; view must be assigned first because requestHealthInfo
		// calls view.ShowProgressView.
		super(view);
		this.view = view;
		OnCreate();
	}

	/**
	 * Dispatch delete required event
	 */
	public void DispatchDeleteRequiredEvent()
	{
		// The dialog gets an empty title and two buttons, the Yes label added before the No label.
		String message = resourceProvider.GetString("MSG_DELETE_LOGBOOK");

		IStringList btnList = mMobilePlatformFactory.CreateStringList();
		btnList.AddItem(resourceProvider.GetString("global_label_YES"));
		btnList.AddItem(resourceProvider.GetString("global_label_NO"));

		IDialogAttributes dialogAttr = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDialogAttributes("", message,btnList);

		view.ShowDeleteConfirmationDialog(dialogAttr);
	}

	/**
	 * @return appointment dto
	 */
	public AppointmentDTO GetAppointmentDto()
	{
		// Null until showAppointments finds a non-null appointment list; afterwards it is the
		// first item of the latest list.
		return appointment;
	}

	@Override
	public String GetClassName() {
		return MhiProviderController.class.getSimpleName();
	}

	/**
	 * Return provider Name
	 */
	public String GetProviderName() {
		// Set only when provider data with a non-empty name is shown, so it stays null on the "not
		// available" path.
		return providerName;
	}

	/**
	 * @return true for change in the entry
	 */
	public boolean IsEditEntry()
	{
		// False after OnAddAppointmentButtonClick and true after OnAppointmentItemClick, each set
		// just before navigating to the entry view.
		return editEntry;
	}

	/**
	 * Add appointment button click
	 */
	public void OnAddAppointmentButtonClick() {
		editEntry = false;
		view.NavigateToEntryView();
	}

	/**
	 * Appointment list item click
	 */
	public void OnAppointmentItemClick()
	{
		editEntry = true;
		view.NavigateToEntryView();
	}

	/**
	 * Back button click
	 */
	public void OnBackButtonClick() {
		view.NavigateToMhiListView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		// Both services are fetched before registerNotificationListeners uses notificationCenter
		// and before any dialog reads resourceProvider.
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		resourceProvider = mMobilePlatformFactory.GetResourceProvider();		

		registerNotificationListeners();

		// The reply arrives later through OnNotificationEvent, which hides the progress view shown
		// here.
		requestHealthInfo();
	}

	/**
	 * Yes button click on delete confirmation dialog
	 */
	public void OnDeleteConfirmationDialogYesButtonClick()
	{
		// appointment is dereferenced here, so this path assumes showAppointments already stored
		// one; its Status is set to 3 before the request is fired.
		AppointmentRequestDTO appointmentRequestDTO = new AppointmentRequestDTO();
		// the request carries the appointment inside a list
		appointmentRequestDTO.AppointmentList = mMobilePlatformFactory.CreateWDObjectList();
		appointmentRequestDTO.AppointmentList.AddItem(appointment);
		appointment.Status = 3;
		IDiabetesNetRequestQueuer requestQueuer = ((IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNetworkTaskHandler()
				.GetNetRequestQueuer());

		// The flag is raised before firing so that an id 145 arriving for this request triggers
		// the retry dialog.
		awaitingAppointmentResponse = true;
		view.ShowProgressView();
		requestQueuer.FireAppointmentRequest(appointmentRequestDTO);
	}

	@Override
	public void OnDestroy() {
		// notificationCenter is still needed by unregisterNotificationListeners, so it is cleared
		// only after that call.
		view = null;
		resourceProvider = null;
		unregisterNotificationListeners();
		notificationCenter = null;
		super.OnDestroy();
	}

	/**
	 * OK button click for error dialogs
	 */
	public void OnErrorDialogOkButtonClick()
	{
		view.NavigateToMhiListView();
	}

	@Override
	public void OnNotificationEvent(final int eventId, IWDObject data) {
		// Runs for every event id, including ids the switch does not handle.
		view.HideProgressView();
		
		switch (eventId) {
		// Clears the pending-delete flag, shows the provider, then checks only the first
		// appointment: a ReminderTimeInMinutes of 15 queues a sync updates request, while 0 queues
		// nothing.
		case 144:
			awaitingAppointmentResponse = false;
			ProviderDTO providerDTO = (ProviderDTO) data;
			showProviderDetails(providerDTO);
			
			if(null != providerDTO.AppointmentList) {
				// Sync updates only if a reminder is set for the appointment
				AppointmentDTO appointmentDTO = (AppointmentDTO) providerDTO.AppointmentList.GetItem(0);
				if(appointmentDTO.ReminderTimeInMinutes != 0) {			
					mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer().QueueSyncUpdatesRequest();
				}
			}
			break;
		case 10:
			showServerErrorDialog();
			break;
		case 145:
			// Outside a pending delete request this id is ignored, apart from the progress view
			// already being hidden.
			if(awaitingAppointmentResponse) {
				awaitingAppointmentResponse = false;
				showNoNetworkRetryDialog();
			}
			break;
		case 105:
			ShowNoNetworkDialog();
			break;
		case 115:
			// Unlike id 144, this neither clears the flag nor queues a sync request.
			showProviderDetails((ProviderDTO) data);
			break;
		}
	}

	/**
	 * Retry button click
	 */
	public void OnRetryButtonClick()
	{
		// Repeats the whole delete path: status set again, flag raised, progress shown and request
		// re-fired.
		OnDeleteConfirmationDialogYesButtonClick();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();

	}

	/**
	 * Build practice details
	 * 
	 * @param providerDTO
	 * @return practice address and fax number
	 */
	private String buildPracticeDetails(ProviderDTO providerDTO) {
		// Produces the address, a newline, the localized fax label, ": " and the fax number, e.g.
		// "1 Main St\nFax: 555-0100".
		IMutableString practiceDetailBuilder = mMobilePlatformFactory
				.CreateMutableString();
		practiceDetailBuilder.AppendString(providerDTO.PracticeAddress)
				.AppendString("\n").AppendString(GetString("MhiProviderView_FAX_LABEL"))
				.AppendString(": ").AppendString(providerDTO.PracticeFaxNumber);
		return practiceDetailBuilder.ReturnString();
	}

	/**
	 * Request health info
	 */
	private void requestHealthInfo() {
		view.ShowProgressView();
		IDiabetesNetRequestQueuer requestQueuer = ((IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNetworkTaskHandler()
				.GetNetRequestQueuer());
		// The reply is delivered asynchronously to OnNotificationEvent rather than returned here.
		requestQueuer.FireHealthInfoRequest(5);
	}

	/**
	 * Register notification listeners
	 */
	private void registerNotificationListeners() {
		// These five ids must match the ones removed in unregisterNotificationListeners, or the
		// center keeps a reference to this presenter.
		notificationCenter.RegisterNotificationListener(
				115, this);
		notificationCenter.RegisterNotificationListener(
				144, this);
		notificationCenter.RegisterNotificationListener(
				145, this);
		notificationCenter
				.RegisterNotificationListener(
						105, this);
		notificationCenter.RegisterNotificationListener(
				10,
				this);

	}

	/**
	 * Show no network dialog
	 */
	private void ShowNoNetworkDialog() {
		String message = resourceProvider.GetString("global_message_NO_NETWORK");

		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(resourceProvider.GetString("global_label_OK"));

		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes("", message, buttonList);
		// Dialog type 2 is used by all three error dialogs here; the single OK button leads to
		// OnErrorDialogOkButtonClick, which returns to the list view.
		dialogAttributes.SetDialogType(2);

		view.ShowErrorDialog(dialogAttributes);
	}

	/**
	 * Show no network retry dialog
	 */
	private void showNoNetworkRetryDialog() {
		String message = resourceProvider.GetString("global_message_NO_NETWORK");

		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		// Retry is added before Cancel; OnRetryButtonClick re-fires the delete request.
		buttonList.AddItem(resourceProvider.GetString("global_label_RETRY"));
		buttonList.AddItem(resourceProvider.GetString("LBL_CANCEL"));

		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes("", message, buttonList);
		dialogAttributes.SetDialogType(2);

		view.ShowNoNetworkDialogForAppointment(dialogAttributes);
	}

	/**
	 * Show provider details
	 * 
	 * @param providerDTO
	 */
	private void showProviderDetails(ProviderDTO providerDTO) {
		
		DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
			.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

		String hoursOfOperation = null;
		// An empty or null name takes the message path, which leaves providerName, the practice
		// details and the stored appointment unchanged; both paths set customer care hours and
		// contact number.
		if(mMobilePlatformFactory.CreateStringService().IsNullOrEmpty(providerDTO.ProviderName)) {
			hoursOfOperation = GetString("MhiProviderView_PROVIDER_NOT_AVAILABLE_MESSAGE_1");
			String subMessage = GetString("MhiProviderView_PROVIDER_NOT_AVAILABLE_MESSAGE_2");
			String DOTMessage = diabetesQueryEnricher.GetCustomerCareHoursOfOperation(subMessage);
			view.SetCustomerCareInfo(DOTMessage, diabetesQueryEnricher.ReadCustomerSupportDetails().ContactNumber);
			view.ShowMessageView(hoursOfOperation);
		} else {
			hoursOfOperation = GetString("MhiProviderView_PROVIDER_MSG");
			String DOTMessage = diabetesQueryEnricher.GetCustomerCareHoursOfOperation(hoursOfOperation);
			view.SetCustomerCareInfo(DOTMessage, diabetesQueryEnricher.ReadCustomerSupportDetails().ContactNumber);


			view.ShowProviderView();
			view.SetProvider(providerDTO.ProviderName);
			this.providerName = providerDTO.ProviderName;
			view.SetPracticeDetails(buildPracticeDetails(providerDTO));
			showAppointments(providerDTO);
		}
	}

	/**
	 * Show all appointments
	 * 
	 * @param providerDTO
	 */
	private void showAppointments(ProviderDTO providerDTO) {
		if (null != providerDTO.AppointmentList) {
			// Only item 0 is used, even when the list holds more than one appointment.
			appointment = (AppointmentDTO) providerDTO.AppointmentList.GetItem(0);
			DateTimeInfoDTO dateTimeInfo = appointment.AppointmentDateTime;
			IDateTime dateTime = mMobilePlatformFactory
					.CreateDateTime(dateTimeInfo.UnixTimeStampInMillis);
			// Date and time are formatted separately ("MMM d, yyyy" and "h:mm a") from the same
			// timestamp, using the appointment's own Olson id and offset rather than the device
			// zone.
			appointment.AppointmentDisplayDate = mMobilePlatformFactory
					.CreateFormatDataType().FormatDateTime(dateTime,
							"MMM d, yyyy", dateTimeInfo.OlsonId,
							dateTimeInfo.TimeZoneOffsetInMins);
			appointment.AppointmentDisplayTime = mMobilePlatformFactory
					.CreateFormatDataType().FormatDateTime(dateTime, "h:mm a",
							dateTimeInfo.OlsonId,
							dateTimeInfo.TimeZoneOffsetInMins);
			// With an existing appointment the add button is disabled; the else branch re-enables
			// it and shows an empty list.
			view.DisabledAddButton();
			// isAlertOn is only ever set to true here, and only for a positive reminder; a zero or
			// negative value leaves the field as it was.
			if(appointment.ReminderTimeInMinutes > 0) {
				appointment.isAlertOn = true;
			}
			view.ShowAppointmentList(providerDTO.AppointmentList);
		} else {
			view.EnabledAddButton();
			view.ShowAppointmentList(mMobilePlatformFactory.CreateWDObjectList());
		}		
	}

	/**
	 * Show server error dialog
	 */
	private void showServerErrorDialog() {
		// The message comes from a fresh resource provider lookup using a StringResource constant,
		// while the OK label uses the cached resourceProvider.
		String message = mMobilePlatformFactory.GetResourceProvider().GetString(StringResource.MSG_SERVER_ERROR);

		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(resourceProvider.GetString("global_label_OK"));

		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDialogAttributes("", message,
						buttonList);
		dialogAttributes.SetDialogType(2);

		view.ShowErrorDialog(dialogAttributes);
	}

	/**
	 * Unregister notification listeners
	 */
	private void unregisterNotificationListeners() {
		// Removes the same five ids registered in registerNotificationListeners, in a different
		// order.
		notificationCenter.UnRegisterNotificationListener(
				115, this);
		notificationCenter.UnRegisterNotificationListener(
				105,
				this);
		notificationCenter.UnRegisterNotificationListener(
				10, this);
		notificationCenter.UnRegisterNotificationListener(
				144,
				this);
		notificationCenter.UnRegisterNotificationListener(
				145,
				this);

	}
}
