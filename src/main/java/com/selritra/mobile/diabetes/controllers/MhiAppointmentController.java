/*
 * Drives an add-or-edit appointment screen for a provider. When the view loads, populateView fills
 * in the date, time, title and reminder. In edit mode it works from a deep clone of the provider
 * controller's appointment; otherwise it builds a new appointment with a random UUID. View
 * callbacks then update the working copy: picker results replace dateTime, and a selected alert
 * index is turned into reminder minutes. Deletion runs through a confirm dialog, a progress view,
 * registration for notifications 144 and 145, and a queued request. OnNotificationEvent
 * unregisters both and either returns to the provider view or offers a retry that repeats the
 * sequence.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.AppointmentDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppointmentRequestDTO;
import com.selritra.mobile.diabetes.viewmodel.PickerAttributes;
import com.selritra.mobile.diabetes.views.IMhiAppointmentView;

public class MhiAppointmentController extends Presenter implements
		INotificationListener {
	public static final String TAG = "MhiAppointmentController";

	private IMhiAppointmentView view;
	private MhiProviderController providerController;
	private INotificationCenter notificationCenter;
	private IStringList alertOptions;
	private IDateTime dateTime;
	/**
	 * Position in alertOptions, 0 to 4, kept in step with appointment.ReminderTimeInMinutes
	 * through the two switch methods below.
	 */
	private int reminderIndex;
	/**
	 * Working copy that the screen edits and that the queued requests send.
	 */
	private AppointmentDTO appointment;
	/**
	 * In edit mode this is the provider controller's DTO; the working appointment is a deep clone
	 * of it, and OnAddOrDoneButtonClicked compares the two.
	 */
	private AppointmentDTO originalAppointment;
	
	/**
	 * Reminder offsets in minutes; each must match exactly in setReminderIndexFromDto to select an
	 * alert option.
	 */
	private static final int ONE_HOUR_MINUTES 	= 60;
	private static final int TWO_HOURS_MINUTES 	= 120;
	private static final int ONE_DAY_MINUTES 	= 1440;
	private static final int TWO_DAYS_MINUTES 	= 2880;

	public MhiAppointmentController(IMhiAppointmentView view,
			MhiProviderController providerController) {
		super(view);
		this.view = view;
		this.providerController = providerController;
		// Running OnCreate here creates notificationCenter and alertOptions before OnViewLoaded
		// calls populateView, which needs both.
		this.OnCreate();
	}

	private void RegisterNotifications() {
		notificationCenter.RegisterNotificationListener(144, this);
		notificationCenter.RegisterNotificationListener(145, this);
	}
	
	private void UnRegisterNotifications() {
		notificationCenter.UnRegisterNotificationListener(144, this);
		notificationCenter.UnRegisterNotificationListener(145, this);
	}

	/**
	 * The time zone offset is computed for the given date, so daylight-saving changes at that
	 * instant are reflected in TimeZoneOffsetInMins.
	 */
	private DateTimeInfoDTO createDateTimeInfo(IDateTime date){
		int timeZoneOffset = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(date);		
		String olsonId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		DateTimeInfoDTO dto = new DateTimeInfoDTO();
		dto.UnixTimeStampInMillis = dateTime.GetTimeInMilliseconds();
		dto.OlsonId = olsonId;
		dto.TimeZoneOffsetInMins = timeZoneOffset;
		return dto;	
	}
	
	/**
	 * The index is read from the provider controller's DTO, or from 0 minutes when that DTO is
	 * null. For example, 1440 gives index 3, the fourth alert label. A value matching no case
	 * leaves reminderIndex unchanged.
	 */
	private void setReminderIndexFromDto() {
		AppointmentDTO dto = providerController.GetAppointmentDto();
		int reminderMinutes = 0;
		if(dto != null)
			reminderMinutes = dto.ReminderTimeInMinutes;
		
		switch(reminderMinutes) {
			case(0):
				reminderIndex = 0;
				break;
			case(ONE_HOUR_MINUTES):
				reminderIndex = 1;
				break;
			case(TWO_HOURS_MINUTES):
				reminderIndex = 2;
				break;		
			case(ONE_DAY_MINUTES):
				reminderIndex = 3;
				break;				
			case(TWO_DAYS_MINUTES):
				reminderIndex = 4;
				break;			
		}
	}
	
	/**
	 * Inverse of setReminderIndexFromDto: index 2 gives 120. Any index outside 0 to 4 falls back
	 * to 0, the same value as "none".
	 */
	private int reminderMinutesForIndex(int index){
		switch(index){
			case(0):
				return 0;
			case(1):
				return ONE_HOUR_MINUTES;
			case(2):
				return TWO_HOURS_MINUTES;
			case(3):
				return ONE_DAY_MINUTES;
			case(4):
				return TWO_DAYS_MINUTES;
			default:
				return 0;
		}
	}

	private void populateView() {
		// The default appointment time is the current time advanced by one hour and zero minutes.
		// Edit mode replaces it with the stored timestamp.
		IDateTime dfltDate = mMobilePlatformFactory.CreateDateTime();
		ICalendarAdapter cal = mMobilePlatformFactory
				.CreateCalendarAdapter(dfltDate, null, 0);
		cal.AddHoursAndMinsOfDay(1, 0);
		dateTime = cal.GetDateTime();
		
		if (providerController.IsEditEntry()) {
			originalAppointment = providerController.GetAppointmentDto();
			originalAppointment.Status = 2;
			try {
				// The edits go to a clone, so originalAppointment keeps the values used for the
				// comparison when Add or Done is clicked.
				appointment = (AppointmentDTO) originalAppointment.DeepCloneEntity();
			} catch (DomainException e) {
			}
			dateTime = mMobilePlatformFactory
				.CreateDateTime(appointment.AppointmentDateTime.UnixTimeStampInMillis);
		} else {
			appointment = new AppointmentDTO();
			appointment.AppointmentId = MobilePlatformFactoryLocator
					.GetMobilePlatformFactory().GetUUIDGenerator()
					.GetRandomUUID();
			appointment.Status = 1;
		}

		/*
		 * format in the appointment's stored time zone when one is set
         */
		String olsonId = null;
		int timeZoneOffset = 0;
		// When AppointmentDateTime is null, as for a new appointment with no date set yet, null
		// and 0 are passed to the formatter.
		if(appointment != null){
			DateTimeInfoDTO dto = appointment.AppointmentDateTime;
			if(dto != null){
				olsonId = dto.OlsonId;
				timeZoneOffset = dto.TimeZoneOffsetInMins;
			}
		}
		String date = mMobilePlatformFactory.CreateFormatDataType()
				.FormatDateTime(dateTime, "MMM d, yyyy",olsonId,timeZoneOffset);
		String time = mMobilePlatformFactory.CreateFormatDataType()
				.FormatDateTime(dateTime, "h:mm a",olsonId,timeZoneOffset);

		view.SetTimeValue(time);
		view.SetDateValue(date);

		if (providerController.IsEditEntry()) {
			view.ShowProviderName(providerController.GetProviderName());
			view.SetTitle(GetString("MhiLifeStyleView_EDIT_APPOINTMENT"));
			view.SetAddOrDoneButtonTitle(GetString("global_label_DONE"));
			view.ShowDeleteAppointmentButton();
		} else {
			view.SetTitle(GetString("MhiLifeStyleView_NEW_APPOINTMENT"));
			view.SetAddOrDoneButtonTitle(GetString("global_label_ADD"));
		}

		// Options must be added before alertOptions.GetItem(reminderIndex) below. Their order
		// defines the index mapping in both switch methods.
		populateAlertOptions();
		setReminderIndexFromDto();
		view.SetAlertValue(alertOptions.GetItem(reminderIndex));
	}

	private void populateAlertOptions() {
		alertOptions.AddItem(GetString("MHI_ALERT_NONE"));
		alertOptions.AddItem(GetString("MHI_ALERT_ONE_HOUR_BEFORE"));
		alertOptions.AddItem(GetString("MHI_ALERT_TWO_HOUR_BEFORE"));
		alertOptions.AddItem(GetString("MHI_ALERT_ONE_DAY_BEFORE"));
		alertOptions.AddItem(GetString("MHI_ALERT_TWO_DAY_BEFORE"));
	}

	/**
	 * The identifier is passed back to the view unchanged: 1 comes from OnDateTimeEdit and 2 from
	 * OnTimeButtonClick.
	 */
	private void showDateTimePicker(int identifier) {
		ICalendarAdapter cal = mMobilePlatformFactory.CreateCalendarAdapter(
				mMobilePlatformFactory.CreateDateTime(), null, 0);
		cal.AddHoursAndMinsOfDay(1, 0);
		// Earliest selectable time is one hour from now.
		long minTimeInMilliSec = cal.GetDateTime().GetTimeInMilliseconds();
		cal.AddYears(10);
		// Latest selectable time is ten years after that.
		long maxTimeInMilliSec = cal.GetDateTime().GetTimeInMilliseconds();
		view.ShowDateTimePicker(identifier, dateTime, null, 0,minTimeInMilliSec, maxTimeInMilliSec);
	}

	private void showNoNetworkDialog(){
		String title = "";
		String message = GetString("global_message_NO_NETWORK");
		IStringList options = mMobilePlatformFactory.CreateStringList();
		options.AddItem(GetString("global_label_RETRY"));
		options.AddItem(GetString("LBL_CANCEL"));	
		
		IDialogAttributes dialogAttr = mMobilePlatformFactory.CreateDialogAttributes(title, message, options);
		// The two options are Retry at position 0 and Cancel at position 1. The view is expected
		// to route Retry to OnRetryButtonClick.
		dialogAttr.SetDialogType(2);
		view.ShowNoNetworkDialogForAppointment(dialogAttr);
	}
    public void DispatchDeleteRequiredEvent() {
    	String title = "";
        String message = GetString("MSG_DELETE_LOGBOOK");
        IStringList options = mMobilePlatformFactory.CreateStringList();       
        options.AddItem(GetString("global_label_YES"));
        options.AddItem(GetString("global_label_NO"));
        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDialogAttributes(title,
						message, options);
        view.ShowDeleteConfirmationDialog(dialogAttributes);       
    }
    
    public void FireAppointmentDeleteRequest(){
    	
    	// The request carries a one-item list holding the working appointment, with Status set to
    	// 3 before queuing.
    	AppointmentRequestDTO dto = new AppointmentRequestDTO();
		IWDObjectList list = mMobilePlatformFactory.CreateWDObjectList();
		list.AddItem(appointment);
		dto.AppointmentList = list;
		appointment.Status = 3;
		IDiabetesNetRequestQueuer netQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNetworkTaskHandler()
				.GetNetRequestQueuer();
		netQueuer.FireAppointmentRequest(dto);    	
    }
	
	@Override
	public String GetClassName() {
		return MhiAppointmentController.TAG;
	}

	public boolean IsEditEntry() {
		return providerController.IsEditEntry();
	}

	public void OnAddOrDoneButtonClicked() {		 
		// The chosen dateTime is captured together with the user's current Olson id and offset,
		// and it overwrites any stored AppointmentDateTime.
		appointment.AppointmentDateTime = createDateTimeInfo(dateTime);
	
		// Navigation back happens here only in edit mode, and only when CompareEntity with the
		// original returns true.
		if (providerController.IsEditEntry() && appointment.CompareEntity(originalAppointment)) {
			view.NavigateToProviderView();
		}
	}

	public void OnAlertViewClick() {
		PickerAttributes attributes = new PickerAttributes(
				GetString("MHI_ALERT"), alertOptions, reminderIndex, false,
				null);
		view.ShowAlertSelectPickerView(attributes);
	}

	public void OnBackButtonClick() {
		// Back first dismisses an open alert picker; only a second press leaves the screen.
		if (view.IsAlertViewVisible()) {
			view.HideAlertView();
		} else {
			view.NavigateToProviderView();
		}
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		alertOptions = mMobilePlatformFactory.CreateStringList();
	}

	public void OnDateTimeEdit() {
		showDateTimePicker(1);
	}

	public void OnDateTimeSetButtonClick(IDateTime selectedDateTime) {
		AnalyticsUtil.HINProviderReminder();
		this.dateTime = selectedDateTime;
		// Unlike populateView, this formats with a null zone id and zero offset rather than the
		// appointment's stored zone.
		String date = mMobilePlatformFactory.CreateFormatDataType()
				.FormatDateTime(dateTime, "MMM d, yyyy",null,0);
		String time = mMobilePlatformFactory.CreateFormatDataType()
				.FormatDateTime(dateTime, "h:mm a",null,0);
		view.SetDateValue(date);
		view.SetTimeValue(time);			
	}

	public void OnDeleteConfirmationDialogYesButtonClick() {
		view.ShowProgressView();
    	// Listeners are registered before the request is queued, so an immediate result
    	// notification is not missed.
    	RegisterNotifications();
    	FireAppointmentDeleteRequest();		
	}

	@Override
	public void OnDestroy() {
		UnRegisterNotifications();
		providerController = null;
		view = null;
		notificationCenter = null;
		alertOptions = null;
		dateTime = null;
		appointment = null;
		super.OnDestroy();
	}

	@Override
	public void OnNotificationEvent(int notificationId, IWDObject sender) {
		// Unregistering first means each delete attempt handles exactly one result. A retry
		// registers again through OnDeleteConfirmationDialogYesButtonClick.
		UnRegisterNotifications();
		view.HideProgressView();
		switch(notificationId){
			case 144:
				view.NavigateToProviderView();
				break;
			case 145:
				showNoNetworkDialog();
				break;			
		}
	}

	/**
	 * The label, the index and the stored minutes are updated together. For example, index 4 shows
	 * the two-day label and stores 2880 minutes.
	 */
	public void OnPickerItemSelect(int index) {
		view.SetAlertValue(alertOptions.GetItem(index));
		reminderIndex = index;
		appointment.ReminderTimeInMinutes = reminderMinutesForIndex(reminderIndex);
	}

	public void OnRetryButtonClick() {
		// Retrying repeats the whole confirmed-delete path: it shows the progress view, registers
		// the listeners and queues the request again.
		OnDeleteConfirmationDialogYesButtonClick();
	}

	public void OnTimeButtonClick() {
		showDateTimePicker(2);
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		populateView();
	}

	/**
	 * The two smart-visit fields are written onto the working appointment itself, so they remain
	 * set on it after queuing.
	 */
	public void FireAppointmentRequest(int smartVisit, int reportType) {
		AppointmentRequestDTO dto = new AppointmentRequestDTO();
		IWDObjectList list = mMobilePlatformFactory.CreateWDObjectList();
		appointment.IsSmartVisitToBeScheduled = smartVisit;
		appointment.SmartVisitReportType = reportType;
		list.AddItem(appointment);

		dto.AppointmentList = list;
		IDiabetesNetRequestQueuer netQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNetworkTaskHandler()
				.GetNetRequestQueuer();
		netQueuer.FireAppointmentRequest(dto);
	}
}
