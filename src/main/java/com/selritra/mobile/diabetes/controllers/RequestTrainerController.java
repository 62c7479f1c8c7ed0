/*
 * Presents the trainer-request screen. It checks the contact number the user typed, fires the
 * trainer request through the network queuer and removes a home-screen task record. It then reacts
 * to notification codes 134, 10 and 135 by showing a confirmation or retry dialog. OnCreate runs
 * from the constructor, so listeners are registered as soon as the controller exists. The
 * errorMessage set by a failed submit is what the error-icon dialog later shows.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.views.IRequestTrainerView;

public class RequestTrainerController extends Presenter implements INotificationListener {

	public static final String TAG = "RequestTrainerController";
	
	/**
	 * Holds the last number that passed both checks in OnSubmitButtonClicked. OnDestroy clears it.
	 */
	private String contactNumber;
	private IRequestTrainerView view;
	private INotificationCenter notificationCenter;
	private RegistrationValidator registrationValidator;
	/**
	 * Set only by a failed submit and read by OnErrorIconClicked. A later successful submit does
	 * not clear it, so it keeps the last failure text.
	 */
	private String errorMessage;
	
	public RequestTrainerController(IRequestTrainerView view) {
		super(view);
		this.view = view;
		
		this.OnCreate();
	}

	/**
	 * The same three codes must be removed in UnRegisterNotifications. Keep the two lists matching
	 * so that every registration made here is undone.
	 */
	private void registerNotifications() {
		this.notificationCenter.RegisterNotificationListener(134, this);
		this.notificationCenter.RegisterNotificationListener(10, this);
		this.notificationCenter.RegisterNotificationListener(135, this);	
	}

	
	private void showNetworkErrorDialog(String errorMessage)
	{
		// Retry is added first and Cancel second, so the dialog's button order follows this list.
		IStringList buttonNames = this.mMobilePlatformFactory.CreateStringList();
		buttonNames.AddItem(this.GetString("global_label_RETRY"));
		buttonNames.AddItem(this.GetString("LBL_CANCEL"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", errorMessage, buttonNames);
		this.view.ShowServerErrorNoNetworkDialog(dialogAttributes);
	}
	
	@Override
	public String GetClassName() {
		return RequestTrainerController.TAG;
	}

	public void OnCancelButtonClicked() {
		this.view.ShowHomeView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		this.registrationValidator = new RegistrationValidator();
		this.notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		this.registerNotifications();
	}

	@Override
	public void OnDestroy() {
		super.OnDestroy();
		// This must run before notificationCenter is nulled, because UnRegisterNotifications reads
		// that field.
		this.UnRegisterNotifications();
		this.view = null;
		this.notificationCenter = null;
		this.contactNumber = null;
	}

	public void OnErrorIconClicked() {
		String errorString = this.errorMessage;
		IStringList buttonNames = this.mMobilePlatformFactory.CreateStringList();
		buttonNames.AddItem(this.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", errorString, buttonNames);
		this.view.ShowErrorDialog(dialogAttributes);
	}

	@Override
	public void OnNotificationEvent(int context, IWDObject data) {
		// Every event hides the overlay first, even an unhandled code, so any reply ends the wait
		// started in SendTrainerRequestToServer.
		this.view.HideProgressOverLay();
		switch(context){
		case 134:
			this.onTrainerRequestSuccessfulNotification();
			break;
		case 10:
			// For code 10 the payload must be an IStringList with at least two items. The text at
			// index 1 becomes the dialog message.
			IStringList errorStringList = (IStringList)data;
			String errorMessage =  errorStringList.GetItem(1);
			this.showNetworkErrorDialog(errorMessage);
			break;
		case 135: 
			this.showNetworkErrorDialog(this.GetString("global_message_NO_NETWORK"));
			break;
		default:
			break;
		}
	}

	public void OnSubmitButtonClicked() {
		// The length check runs first. Input such as "98765" (5 characters) gets the
		// required-number message without reaching the validator. Only 10-character input is
		// passed to ValidateContactNumber, and a false result there gives the invalid-format
		// message instead.
		if (this.view.GetContactNumber().length() != 10) {
			this.errorMessage = this.GetString("global_message_PHONE_NUMBER_REQUIRED_ERROR");
			this.view.ShowInvalidContactNumberErrorIcon();
		}
		else if (this.registrationValidator.ValidateContactNumber(this.view.GetContactNumber())) {
			this.view.HideInvalidContactNumberErrorIcon();
			// The number is stored, the request is fired and the home task is deleted in that
			// order. The delete happens right after firing, before any reply arrives.
			this.contactNumber = this.view.GetContactNumber();
			int preferredSlotId = this.view.GetPreferredSlotId();
			this.SendTrainerRequestToServer(this.contactNumber, preferredSlotId);
			this.UpdateHomeTaskDto();
		}
		else {
			this.errorMessage = this.GetString("global_message_PHONE_NUMBER_INVALID_FORMAT_ERROR");
			this.view.ShowInvalidContactNumberErrorIcon();
		}
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		String primaryContactNumber = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().MobileNumber;
		// A null or empty patient mobile number leaves the field as it is.
		if(!mMobilePlatformFactory.CreateStringService().IsNullOrEmpty(primaryContactNumber))
		{
			this.view.SetContactNumber(primaryContactNumber);
		}
	}

	public void SendTrainerRequestToServer(String contactNumber, int preferredSlotId) {
		// The overlay stays up until OnNotificationEvent hides it.
		this.view.ShowProgressOverLay(this.GetString("global_label_PLEASE_WAIT"));
		((DiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).FireRequestTrainerRequest();
	}

	public void UnRegisterNotifications() {
		notificationCenter.UnRegisterNotificationListener(134, this);
		notificationCenter.UnRegisterNotificationListener(10, this);
		notificationCenter.UnRegisterNotificationListener(135, this);
	}

	public void UpdateHomeTaskDto() {
	    DataAccessObjectFactory dao=DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		// The delete of task id "42" is wrapped in a transaction. Notification 136 is posted with
		// null data only after the commit.
		dao.getHomeScreenTaskDAO().StartTransaction();
		dao.getHomeScreenTaskDAO().DeleteHomeScreenTaskById("42");
		dao.getHomeScreenTaskDAO().CommitTransaction();
		mMobilePlatformFactory.GetNotificationCenter().PostNotification(136, null);
	}

	public void onConfirmationDialogOkButtonClick() {
		this.view.ShowHomeView();
	}
	
	public void onServerErrorNoNetworkRetryButtonClick() {
		// Retry reruns the whole submit. The current field text is checked again, and on success
		// both the request and the task delete repeat.
		this.OnSubmitButtonClicked();
	}
	public void onTrainerRequestSuccessfulNotification() {
		// The confirmation dialog has an empty title and a single OK button.
		String titleString = "";
		String confirmationString = this.GetString("RequestTrainerView_confirmation_message");
		IStringList buttonNames = this.mMobilePlatformFactory.CreateStringList();
		buttonNames.AddItem(this.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(titleString, confirmationString, buttonNames);
		this.view.ShowConfirmationMessage(dialogAttributes);
	}
}
