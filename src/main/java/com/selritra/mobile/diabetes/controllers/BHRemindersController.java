/*
 * Lets the user set the time of the daily action-plan reminder and queues it for saving through
 * the network queuer. OnCreate caches the first type-7 reminder from the local store and registers
 * for notifications 32 and 306. OnViewLoaded reads the current action-plan progress that decides
 * whether saving is allowed. A save either edits the type-7 reminder with the latest StartDate or
 * builds a new one, and keeps the queued request in pendingRequest. When notification 306 arrives,
 * the first reminder of that request is written back to the local reminder table.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ReminderDAO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderEventDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderRequestDTO;
import com.selritra.mobile.diabetes.util.ActionPlanReminderUtil;
import com.selritra.mobile.diabetes.views.IBHRemindersView;

public class BHRemindersController extends Presenter implements
		INotificationListener {
	
	private INotificationCenter notificationCenter;
	private IBHRemindersView view;
	private IDiabetesNetRequestQueuer reminderQueuer;
	private ActionPlanProgressResponseLookUpDTO actionPlanProgress;
	private String actionPlanId;
	/**
	 * First type-7 reminder found in OnCreate, or null when the store has none;
	 * buildReminderRequest passes it to ActionPlanReminderUtil together with the chosen time and
	 * plan id.
	 */
	private ReminderDTO dailyReminder;
	/**
	 * Minutes value read from the view just before buildReminderRequest, which reads this field
	 * instead of taking a parameter.
	 */
	private int reminderTimeMinutes;
	/**
	 * Request most recently queued by a save; notification 306 uses its first reminder to update
	 * the local table.
	 */
	private ReminderRequestDTO pendingRequest;
	public static final String TAG = "BHRemindersController";

	@Override
	public String GetClassName() {
		return "BHRemindersController";
	}
	
	public BHRemindersController(final IBHRemindersView view) {

		super(view);
		this.view = view;
		// The constructor calls OnCreate itself, so the queuer, notification center and
		// dailyReminder are ready once construction returns.
		OnCreate();
	}

	@Override
	public void OnCreate() {

		super.OnCreate();
		this.notificationCenter = this.mMobilePlatformFactory
							.GetNotificationCenter();
		this.mResourceProvider = this.mMobilePlatformFactory
				.GetResourceProvider();
		DataAccessObjectFactory daoFactory = DataAccessObjectFactoryLocator
						.getDataAccessObjectFactory();
		this.reminderQueuer = (IDiabetesNetRequestQueuer) 
							this.mMobilePlatformFactory.GetNetworkTaskHandler()
							.GetNetRequestQueuer();
		// 7 is the daily action plan reminder type
		IWDObjectList reminderList = daoFactory.
								getReminderDAO().GetReminderListForReminderIdQueryDTO(7);
		
		// Only the first item is kept; a null or empty list leaves dailyReminder null.
		if(reminderList != null && reminderList.Count() > 0) {
			
			dailyReminder = (ReminderDTO)reminderList.GetItem(0);
		}
		
		
		RegisterNotifications();
	}

	@Override
	public void OnViewLoaded() {

		super.OnViewLoaded();
		this.setScreenTitle();
		this.actionPlanProgress = DiabetesQueuryEnricherFactoryLocator.
			GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetActionPlanProgress();
		// actionPlanId is copied only when progress exists and carries an entry id; otherwise it
		// stays null and buildReminderRequest receives null.
		if (null != this.actionPlanProgress && 
				actionPlanProgress.ActionPlanEntryID != null) {
			
			actionPlanId = this.actionPlanProgress.ActionPlanID;
		}
	}

	@Override
	public void OnDestroy() {

		// Unregistering must come before mMobilePlatformFactory is cleared, because
		// unregisterNotifications reaches the center for id 306 through that factory.
		unregisterNotifications();
		this.mMobilePlatformFactory = null;
		this.view = null;
		super.OnDestroy();
	}

	private void RegisterNotifications() {

		// These are the same two ids that unregisterNotifications removes, so the two methods must
		// change together.
		this.notificationCenter.RegisterNotificationListener(
				32, this);
		this.mMobilePlatformFactory.GetNotificationCenter()
			.RegisterNotificationListener(306,
				this);
	}
	
	private void unregisterNotifications() {

		this.notificationCenter.UnRegisterNotificationListener(
				32, this);
		this.mMobilePlatformFactory.GetNotificationCenter()
			.UnRegisterNotificationListener(306,
				this);
		
	}	
	
	@Override
	public void OnNotificationEvent(int notificationID, IWDObject notificationData) {

		if(notificationID == 32) {
			
			view.GoHome();
		}
		
		if(notificationID == 306) {
			// 306 is ignored until a save has set pendingRequest; after that, the first reminder
			// of the queued request, including any in-place time edit, is what gets stored
			// locally.
			if(pendingRequest != null) {
				
				updateReminderRecord((ReminderDTO)pendingRequest.ReminderList.GetItem(0));
			}
		}
		
	}
	
	public void OnSaveButtonClicked() {

		RemoteLogger.i(TAG, "User has clicked to save reminder");
		AnalyticsUtil.logMoreSettingActionPlanReminderSave();
	
		DataAccessObjectFactory daoFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		IWDObjectList reminderList = daoFactory.
				getReminderDAO().GetAllRecords();
		
		
		// Saving is refused when a plan exists whose CurrentStatus is not 1, or when there is no
		// plan or its CurrentStep is below 1. For example, status 1 with step 0 shows the dialog,
		// while status 1 with step 2 goes on to save.
		if(actionPlanProgress != null && 
				actionPlanProgress.CurrentStatus != 1) {
			
			showReminderNotSetDialog();
			
		} else if(actionPlanProgress == null || 
				actionPlanProgress.CurrentStep < 1) {
			
			showReminderNotSetDialog();
			
		} else {
			
			if(reminderList != null) {
				
				ReminderDTO tmpReminder, patternReminder = null;
				int reminderCount = reminderList.Count();
					
				// Keeps the type-7 reminder with the greatest StartDate: for StartDates 100, 300,
				// 200 it ends on 300, and when dates are equal the earlier one in the list stays.
				for(int i = 0; i < reminderCount; i++) {
						
					tmpReminder = (ReminderDTO)reminderList.GetItem(i);
						
					if(tmpReminder.Type == 7) {
						
						if(patternReminder != null && patternReminder.StartDate < tmpReminder.StartDate) {
							
							patternReminder = tmpReminder;
						}
						
						// Runs after the comparison, so the first type-7 match is taken while
						// nothing has been picked yet.
						if(patternReminder == null) {
							
							patternReminder = tmpReminder;
						}
					}
				}
					
				if(patternReminder != null) {
					
					// An existing reminder is edited in place and sent alone, and that request
					// becomes pendingRequest.
					((ReminderEventDTO) patternReminder.ReminderEventList.GetItem(0)).EventTimeInMinutes = view.GetReminderTimeInMinutes();
					IWDObjectList reminderListTmp = mMobilePlatformFactory.CreateWDObjectList();
					reminderListTmp.AddItem(patternReminder);
					ReminderRequestDTO request = new ReminderRequestDTO();
					request.ReminderList = reminderListTmp;
					pendingRequest = request;
					// The edited store object itself goes into the request, so the later
					// write-back on 306 stores the new time.
					this.reminderQueuer.FireSaveRemindersRequest(request);
				
				} else {
					
					IDiabetesNetRequestQueuer reminderQueuer = 
							(IDiabetesNetRequestQueuer) 
							this.mMobilePlatformFactory.GetNetworkTaskHandler()
							.GetNetRequestQueuer();
					// reminderTimeMinutes has to be set before buildReminderRequest runs, since
					// that method reads the field.
					reminderTimeMinutes = view.GetReminderTimeInMinutes();
					pendingRequest = buildReminderRequest();
					reminderQueuer.FireSaveRemindersRequest(pendingRequest);
				}
					
			} else {
				// A null list from the store takes the same path as having no type-7 reminder: a
				// fresh reminder is built from dailyReminder.
				IDiabetesNetRequestQueuer reminderQueuer = 
							(IDiabetesNetRequestQueuer) 
						this.mMobilePlatformFactory.GetNetworkTaskHandler()
								.GetNetRequestQueuer();
				reminderTimeMinutes = view.GetReminderTimeInMinutes();
				pendingRequest = buildReminderRequest();
				reminderQueuer.FireSaveRemindersRequest(pendingRequest);
					
			}						
		}
	}
	
	private ReminderRequestDTO buildReminderRequest() {
		ReminderRequestDTO requestDTO = new ReminderRequestDTO();
		requestDTO.ReminderList = mMobilePlatformFactory.CreateWDObjectList();
			
		ReminderDTO reminderDTO = ActionPlanReminderUtil.createActionPlanDailyReminderDTO(dailyReminder, 
				reminderTimeMinutes, actionPlanId);
		requestDTO.ReminderList.AddItem(reminderDTO);
		
		return requestDTO;
	}
	
	/**
	 * Wraps the single delete or update in a transaction; StartTransaction and CommitTransaction
	 * must stay paired around it.
	 */
	private void updateReminderRecord(ReminderDTO reminderDTO) {
		
		DataAccessObjectFactory daoFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		ReminderDAO reminderDAO = daoFactory.getReminderDAO();
		reminderDAO.StartTransaction();
		
		// status 3 marks a deleted reminder
		if(reminderDTO.Status == 3) {
			
			reminderDAO.DeleteReminderById(reminderDTO.ReminderId);
		} else {
			reminderDAO.UpdateRecord(reminderDTO);
		}
		
		reminderDAO.CommitTransaction();
	}
	
	private void setScreenTitle() {

		String titleText = this.GetString("bh_reminder_screen_title_text");
		view.SetTitle(titleText);
		
	}
	
	/**
	 * Reached only from OnSaveButtonClicked when the plan state blocks saving; the dialog has a
	 * single OK button.
	 */
	private void showReminderNotSetDialog() {
		
		RemoteLogger.i(TAG, "Show reminder not set dialog");
		String title = GetString("LBL_REMINDERS");
		String message = GetString("remainder_not_set_dialog_msg_to_user");
		IStringList buttonLabels = this.mMobilePlatformFactory
				.CreateStringList();
		buttonLabels.AddItem(this.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = this.mMobilePlatformFactory
				.CreateDialogAttributes(title, message, buttonLabels);
		this.view.ShowGenericDialog(dialogAttributes);
	}

	/**
	 * The save button's enabled state follows the switch value directly.
	 */
	public void isReminderSwitchIsEnable(boolean isReminderEnable) {
		if (isReminderEnable) {
			view.SetSaveButtonEnabled(true);
		} else {
			view.SetSaveButtonEnabled(false);
		}
	}
	
}
