/*
 * Runs the delete-account screen by keeping the delete button enabled only when the email and
 * password fields are non-empty and both confirmation boxes are checked. A click sends a delete
 * request through the app's network request queuer, and the result arrives later as a notification
 * event. Listeners for those events are registered in OnCreate, which the constructor calls, and
 * removed in OnDestroy. On success, network response routing is stopped and local repositories are
 * cleared before the success dialog appears. Its OK button then leads to country selection.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetResponseEventsRouter;
import com.selritra.mobile.diabetes.sync.dtos.PatientDeleteAccountRequestDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.RepositoriesCleaner;
import com.selritra.mobile.diabetes.views.IDeleteAccountView;

public class DeleteAccountController extends Presenter implements
		INotificationListener {
	
	public final static String TAG = "DeleteAccountController";

	/**
	 * The launch-mode values are passed to NavigateToPreviousView. EMAIL and PASSWORD are field
	 * tags for OnEditComplete, and EMAIL has the same value, 1, as
	 * LAUNCH_MODE_DELETE_ACCOUNT_FAILURE.
	 */
	public static final int LAUNCH_MODE_DELETE_ACCOUNT_FAILURE = 1;
	public static final int LAUNCH_MODE_DELETE_ACCOUNT_BACK_BUTTON_CLICK = 2;

	public static final int EMAIL = 1;
	public static final int PASSWORD = 2;

	private IDeleteAccountView view;
	private IStringService stringService;
	private INotificationCenter notificationCenter;
	/**
	 * These two flags mirror the two checkboxes, and each checkbox handler consults the other's
	 * flag.
	 */
	private boolean associatedDataChecked;
	private boolean confirmationChecked;

	public DeleteAccountController(IDeleteAccountView view) {
		super(view);
		this.view = view;
		OnCreate();
	}

	// 314: success, 315: email or password incorrect, 316: failure
	private void RegisterNotifications() {

		notificationCenter.RegisterNotificationListener(314, this);
		notificationCenter.RegisterNotificationListener(315, this);
		notificationCenter.RegisterNotificationListener(316, this);

	}

	

	private boolean hasText(String fieldValue) {
		return !this.stringService.IsNullOrEmpty(fieldValue);
	}

	/**
	 * Accepts any string that is neither null nor empty. No format check is made.
	 */
	public boolean IsValidEmailID(String emailID) {

		return !this.stringService.IsNullOrEmpty(emailID);
	}

	/**
	 * Must remove the same three IDs that RegisterNotifications added, or the notification center
	 * keeps a reference to this controller after it is destroyed.
	 */
	private void unregisterNotifications() {
		notificationCenter.UnRegisterNotificationListener(314, this);
		notificationCenter.UnRegisterNotificationListener(315, this);
		notificationCenter.UnRegisterNotificationListener(316, this);
	}

	@Override
	public void OnCreate() {

		super.OnCreate();
		stringService = this.mMobilePlatformFactory.CreateStringService();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		RegisterNotifications();

	}

	@Override
	public void OnDestroy() {
		unregisterNotifications();
		view = null;
		stringService = null;
		notificationCenter = null;
		super.OnDestroy();
	}

	@Override
	public void OnNotificationEvent(int eventID, IWDObject eventParamObject) {

		switch (eventID) {

		case 314: 
			// Stops network responses from being routed and wipes both logout and profile-mismatch
			// repository data before the success dialog is shown.
			final DiabetesNetRequestQueuer  diabetesNetRequestQueuer = (DiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
			final NetResponseEventsRouter _netResponseEventRouter = diabetesNetRequestQueuer.getNetResponseEventRouter();
			if(_netResponseEventRouter.IsSubscribedToNetResponseEvents()){
				_netResponseEventRouter.UnsubscribeToNetResponseEvents();
			}
			final RepositoriesCleaner repositoriesCleaner = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner();
			repositoriesCleaner.CleanRepositoriesOnLogout();
			repositoriesCleaner.CleanRepositoriesOnProfileMisMatch();
			String header = GetString("DELETE_ACCOUNT_REQUEST_SUCCESS_DIALOG_TITLE");
			String message = GetString("DELETE_ACCOUNT_REQUEST_SUCCESS_DIALOG_MESSAGE");
			view.HideProgressOverlay();
			view.ShowAccountDeletionSuccessDialog(header, message);
			break;

		case 315: 
			view.HideProgressOverlay();
			// header and message reuse the variables declared under case 314, since one switch
			// block shares its local scope.
			header = GetString("global_label_ERROR");
			message = GetString("DELETE_ACCOUNT_REQUEST_EMAIL_OR_PASSWORD_INCORRECT_DIALOG_MESSAGE");
			view.ShowUsernameOrPasswordIncorrectDialog(header, message);
			break;

		case 316: 
			view.HideProgressOverlay();
		    // The failure path passes EMAIL (value 1) as the previous-view mode.
		    view.NavigateToPreviousView(EMAIL);
			break;

		default:
			break;
		}

	}

	/**
	 * Checking the box enables the button only if the email, the password and the other box all
	 * pass. When they don't, it leaves the button as it is. Unchecking always disables the button.
	 */
	public void OnDeleteAccountAssociatedDataChecked(boolean checked) {
		if (checked) {
			associatedDataChecked = true;
			boolean isValidEmail = this.IsValidEmailID(view.GetEmailId());
			boolean isPasswordEnter = this.hasText(view.GetPassword());
			if (isValidEmail && isPasswordEnter && confirmationChecked) {
				view.EnableDeleteAccountButton();
			}
		} else {
			associatedDataChecked = false;
			view.DisableDeleteAccountButton();
		}
	}

	/**
	 * Mirrors OnDeleteAccountAssociatedDataChecked, with the roles of the two flags swapped.
	 */
	public void OnDeleteAccountConfirmationChecked(boolean checked) {

		if (checked) {
			confirmationChecked = true;
			boolean isValidEmail = this.IsValidEmailID(view.GetEmailId());
			boolean isPasswordEnter = this.hasText(view.GetPassword());
			if (isValidEmail && isPasswordEnter
					&& associatedDataChecked) {
				view.EnableDeleteAccountButton();
			}
		} else {
			confirmationChecked = false;
			view.DisableDeleteAccountButton();
		}

	}

	public void OnDeleteAccountButtonClick() {

		// The overlay stays up until one of the three notification events hides it.
		view.ShowProgressOverlay(GetString("loading_label_WAIT_WHILE_AUTHENTICATE"));
		PatientDeleteAccountRequestDTO deleteAccountRequestDTO = new PatientDeleteAccountRequestDTO();
		DateTimeInfoDTO observationDateTimeInfoDTO = new DateTimeInfoDTO();
		// The observation time is the current moment from a UTC calendar. It carries the user's
		// zone offset in minutes and a zone ID, which is either Olson or GMT-offset form.
		IDateTime observationDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(null, "UTC", 0).GetDateTime();
		int timeZoneOffsetInMinutes = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(observationDateTime);
		String olsonId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		observationDateTimeInfoDTO.UnixTimeStampInMillis = observationDateTime.GetTimeInMilliseconds();
		observationDateTimeInfoDTO.TimeZoneOffsetInMins = timeZoneOffsetInMinutes;
		observationDateTimeInfoDTO.OlsonId = olsonId;
		deleteAccountRequestDTO.UserName = view.GetEmailId();
		deleteAccountRequestDTO.Password = view.GetPassword();
		deleteAccountRequestDTO.ObservationDateTime = observationDateTimeInfoDTO;
		deleteAccountRequestDTO.EntrySourceID = 1;
		IDiabetesNetRequestQueuer diabetesNetRequestQueuer = 
				(IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		diabetesNetRequestQueuer.FireDeleteAccountRequest(deleteAccountRequestDTO);
	}
	
	public void OnDeleteAccountSuccessDialogOkButtonClick() {
		view.NavigateToCountrySelectionView();
	}

	public void OnBackButtonClick() {
		view.NavigateToPreviousView(LAUNCH_MODE_DELETE_ACCOUNT_BACK_BUTTON_CLICK);
	}
	
	/**
	 * The button starts disabled because both checkbox flags start false. "$PRODUCT" in the
	 * confirmation text is replaced with the application name.
	 */
	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
	    this.view.DisableDeleteAccountButton();
	    String deleteAccountRelatedDataConfirmationText = GetString("delete_account_related_data_confirmation_text");
	    deleteAccountRelatedDataConfirmationText = stringService.ReplaceAll(deleteAccountRelatedDataConfirmationText, "$PRODUCT", GetString("global_label_APPLICATION_NAME"));
	    view.SetDeleteAccountAndDataCheckboxContent(deleteAccountRelatedDataConfirmationText);
	}
	/**
	 * Re-checks all four conditions when an edit ends and, unlike the checkbox handlers, disables
	 * the button if any of them fails. Tags other than EMAIL and PASSWORD do nothing.
	 */
	public void OnEditComplete(int tag) {
		
		switch(tag){
		
		case EMAIL:
		
			boolean isValidEmail = this.IsValidEmailID(view.GetEmailId());
			if (isValidEmail) {
				boolean isPasswordEnter = this.hasText(view.GetPassword());
				if (isPasswordEnter && confirmationChecked && associatedDataChecked) {
					view.EnableDeleteAccountButton();
				} else {
					view.DisableDeleteAccountButton();
				}
			} else {
				view.DisableDeleteAccountButton();
			}
			break;

		case PASSWORD:
			
			boolean isPasswordEnter = this.hasText(view.GetPassword());
			if (isPasswordEnter) {
				// Assigns the isValidEmail variable declared in the EMAIL case, which shares the
				// switch's scope.
				isValidEmail = this.IsValidEmailID(view.GetEmailId());
				if (isValidEmail && confirmationChecked && associatedDataChecked) {
					view.EnableDeleteAccountButton();
				} else {
					view.DisableDeleteAccountButton();
				}
			} else {
				view.DisableDeleteAccountButton();
			}
			break;
		}
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

}
