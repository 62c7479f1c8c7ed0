/*
 * Presenter that keeps the device's push token in sync with the stored flags and routes incoming
 * pushes to in-app notification events. The constructor runs OnCreate, which fetches the platform
 * services and listens for events 26 and 27. Event 26 saves the new token through the view and in
 * the flag store, and event 27 unregisters the device; each listener removes itself after handling
 * its event once. OnDeviceRegistrationDone compares a token with the stored value and queues a
 * server registration request only when they differ. Static helpers keep a chat unread count under
 * a separate flag key.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.views.IPushRegistryService;

/**
 * Handles registration of the device for push notifications and routes received push notifications.
 */
public class PushNotificationController extends Presenter implements INotificationListener
{
	public static final String TAG = "PushNotificationController";
	/**
	 * Push type codes that arrive as notificationType in OnPushNotificationReceived; only some of
	 * them have a case there, and the screen-show codes use a separate three-digit range.
	 */
	public static final int ID_PUSH_NOTIFICATION_HOME = 15;
	public static final int ID_PUSH_NOTIFICATION_TYPE_ASK_AN_EXPERT = 7;
	public static final int ID_PUSH_NOTIFICATION_TYPE_CARB_ESTIMATOR = 6;
	public static final int ID_PUSH_NOTIFICATION_TYPE_EXERCISE_ROUTINE_ARTICLE = 3;
	public static final int ID_PUSH_NOTIFICATION_TYPE_FOOD_PHOTO = 10;
	public static final int ID_PUSH_NOTIFICATION_TYPE_RESOURCES_LIVING_WITH_DIABETES_CARB_ARTICLES = 8;
	public static final int ID_PUSH_NOTIFICATION_TYPE_RESOURCES_LIVING_WITH_DIABETES_ARTICLES = 12;
	public static final int ID_PUSH_NOTIFICATION_TYPE_RESOURCES_VIDEOS = 13;
	public static final int ID_PUSH_NOTIFICATION_TYPE_RECIPES = 14;
	public static final int ID_PUSH_NOTIFICATION_TYPE_HUMAN_API_IMPORT_MED = 17;
	public static final int ID_PUSH_NOTIFICATION_TYPE_LOGIN = 18;
	public static final int ID_PUSH_NOTIFICATION_TYPE_LOGIN_ACTIVATION = 25;
	public static final int ID_PUSH_NOTIFICATION_TYPE_FOOD_ENTRY = 19;
	public static final int ID_PUSH_NOTIFICATION_TYPE_MEDICATION_PRESCRIPTION = 20;
	public static final int ID_PUSH_NOTIFICATION_TYPE_LATEST_WEEKLY_REPORT = 21;
	public static final int ID_PUSH_NOTIFICATION_TYPE_SEND_SCHEDULE_SMART_VISIT_REPORT = 22;
	public static final int ID_PUSH_NOTIFICATION_WEEKLY_GOAL_BP_ENTRY = 26;
	public static final int ID_PUSH_NOTIFICATION_SMART_VISIT_VIDEO = 27;
	public static final int ID_PUSH_NOTIFICATION_MEDICATION_REMINDER_VIDEO = 28;
	public static final int ID_PUSH_NOTIFICATION_BG_REMINDER_VIDEO = 29;
	public static final int ID_PUSH_NOTIFICATION_CONNECTION_AND_SETTINGS = 30;
	public static final int ID_PUSH_NOTIFICATION_MEAL_PLANNER = 31;
	public static final int ID_PUSH_NOTIFICATION_CLINICAL_RESULT = 32;
	public static final int ID_PUSH_NOTIFICATION_WEEKLY_CHALLANGE_BG = 16;
	public static final int ID_PUSH_NOTIFICATION_TYPE_BG_SCREEN_SHOW = 111;
	public static final int ID_PUSH_NOTIFICATION_TYPE_BP_SCREEN_SHOW = 222;
	public static final int ID_PUSH_NOTIFICATION_TYPE_EXERCISE_SCREEN_SHOW = 333;
	public static final int ID_PUSH_NOTIFICATION_TYPE_FOOD_SCREEN_SHOW = 444;
	public static final int ID_PUSH_NOTIFICATION_TYPE_WEIGHT_SCREEN_SHOW = 555;
	public static final int ID_PUSH_NOTIFICATION_TYPE_INSULIN_SCREEN_SHOW = 888;
	public static final int ID_PUSH_NOTIFICATION_TYPE_MEDICINE_SCREEN_SHOW = 777;
	public static final int ID_PUSH_NOTIFICATION_TYPE_SLEEP_SCREEN_SHOW = 666;
	public static final int ID_PUSH_NOTIFICATION_GLUCOSE_PREDICTION_ALERT = 42;
	public static final int ID_PUSH_NOTIFICATION_DPP_COURSE_REMINDER = 41;
	public static final int ID_PUSH_NOTIFICATION_TYPE_LOG_WEIGHT_SCREEN = 43;
	public static final int ID_PUSH_NOTIFICATION_TYPE_LOG_A1C_SCREEN = 44;
	public static final int ID_PUSH_NOTIFICATION_TYPE_LOG_GOAL_SCREEN = 45;
	public static final int ID_PUSH_NOTIFICATION_TYPE_LOG_BASELINE_SCREEN = 46;
	public static final int ID_PUSH_NOTIFICATION_TYPE_ADD_MEDICATION_SCREEN = 47;
	public static final int ID_PUSH_NOTIFICATION_TYPE_CVS_SURVEY_SCREEN = 48;
	
	//Views declarations
	private IPushRegistryService pushRegistryService;
	//Services declaration
	private INotificationCenter notificationCenter;
	/**
	 * Set in OnCreate, so it stays null for any use before the constructor has run OnCreate.
	 */
	private IStringService stringService;
	/**
	 * Holds the stored device token under the key shared by HasDeviceTokenChanged and
	 * OnSaveDeviceToken.
	 */
	private FlagManagerLookUpDAO flagManagerLookUpDao;

	public PushNotificationController(IPushRegistryService pushRegistryService)
	{
		super(pushRegistryService);
		this.pushRegistryService = pushRegistryService;

		// Calling OnCreate here means listeners for 26 and 27 are registered as soon as the
		// controller exists, before the caller gets the instance.
		OnCreate();
	}

	public static void SetChatUnreadCount(int count)
	{
		// Static, so it fetches the DAO from the locator itself instead of using the instance
		// field set in OnCreate.
		FlagManagerLookUpDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
		FlagManagerLookUpDTO dto = dao.Read(null, false);
		
		// Overwrites the count outright; UpdateUnreadMessageCount reads this same key and adjusts
		// it relative to its current value.
		dto.PutInt("FLAG_CHAT_UNREAD_COUNT", count);
	}

	public static void UpdateUnreadMessageCount(int updateBy)
	{
		FlagManagerLookUpDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
		FlagManagerLookUpDTO dto = dao.Read(null, false);
		
		// A missing key starts from 0, so the first call with updateBy 2 stores 2.
		int unreadCount = dto.GetInt("FLAG_CHAT_UNREAD_COUNT", 0);
		// updateBy may be negative: a stored 3 with updateBy -1 becomes 2.
		unreadCount += updateBy;
		dto.PutInt("FLAG_CHAT_UNREAD_COUNT", unreadCount);
	}

	/**
	 * Gets the class name
	 */
	@Override
	public String GetClassName()
	{
		return TAG;
	}

	/**
	 * Has device token changed
	 * 
	 * @param deviceToken The new device token
	 */
	public boolean HasDeviceTokenChanged(String deviceToken)
	{
		// The key must match the one written in OnSaveDeviceToken exactly, including its mixed
		// casing. With nothing stored the lookup gives null, so a first token is compared against
		// null.
		String oldToken = flagManagerLookUpDao.Read(null, false).GetString("Flag_PUSH_NOTIFICATION_DEVICE_TOKEN", null);

		if (!stringService.IsEqual(oldToken, deviceToken))
		{
			return true;
		}
		return false;
	}

	/**
	 * Standard on create
	 */
	@Override
	public void OnCreate()
	{
		super.OnCreate();

		// Initialize Controller
		mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		stringService = mMobilePlatformFactory.CreateStringService();
		// Both listeners are one-shot: OnNotificationEvent unregisters each after handling it.
		notificationCenter.RegisterNotificationListener(26, this);
		notificationCenter.RegisterNotificationListener(27, this);
		flagManagerLookUpDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
	}

	/**
	 * Standard on destroy.
	 */
	@Override
	public void OnDestroy()
	{
		// Do any pre destroy actions here
		pushRegistryService = null;
		super.OnDestroy();
	}

	/**
	 * Queues a device registration request when the device token has changed.
	 */
	public void OnDeviceRegistrationDone(String deviceToken)
	{
		if (HasDeviceTokenChanged(deviceToken))
		{
			// Only the request is queued here; the stored token is updated separately through
			// OnSaveDeviceToken when event 26 arrives.
			RemoteLogger.i(TAG, "Device token is changed. So, registering the device id");
			IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
			netRequestQueuer.QueueDeviceRegistrationIdRequest(deviceToken);
		}
	}

	@Override
	public void OnNotificationEvent(int notine, IWDObject data)
	{
		// Events that arrive while the presenter is being destroyed are dropped without touching
		// the view.
		if (mIsDestroying)
		{
			return;
		}
		IStringList strListParam = (IStringList) data;
		// A null payload makes both events do nothing, so 27 also needs a string list even though
		// it ignores the token.
		if (strListParam != null)
		{
			// Item 0 is read for every event but used only by the 26 branch.
			String deviceRegistrationId = strListParam.GetItem(0);

			// 27 is checked first and returns, so the save branch never runs for it.
			if (notine == 27)
			{
				pushRegistryService.UnRegisterDevice();
				notificationCenter.UnRegisterNotificationListener(27, this);
				return;
			}
			if (notine == 26)
			{
				pushRegistryService.SaveDeviceToken(deviceRegistrationId);
				OnSaveDeviceToken(deviceRegistrationId);

				RemoteLogger.i(TAG, "Registered device id");
				// After this, later 26 events reach this instance only if the listener is
				// registered again, for example by calling OnCreate.
				notificationCenter.UnRegisterNotificationListener(26, this);
			}
		}
	}

	/**
	 * Posts the notification event that matches the received push notification type.
	 */
	public void OnPushNotificationReceived(int notificationType, IWDObject data)
	{
		// Types with no case below, such as ID_PUSH_NOTIFICATION_HOME, post nothing. Each matched
		// type posts one fixed event id with data passed through unchanged, e.g. type 42 posts
		// 520.
		switch (notificationType)
		{
			case ID_PUSH_NOTIFICATION_CONNECTION_AND_SETTINGS:
				notificationCenter.PostNotification(561, data);
			break;
			case ID_PUSH_NOTIFICATION_GLUCOSE_PREDICTION_ALERT:
				notificationCenter.PostNotification(520, data);
			break;
			case ID_PUSH_NOTIFICATION_TYPE_LOG_WEIGHT_SCREEN:
				notificationCenter.PostNotification(556, data);
			break;
			case ID_PUSH_NOTIFICATION_TYPE_LOG_A1C_SCREEN:
				notificationCenter.PostNotification(557, data);
			break;
			case ID_PUSH_NOTIFICATION_TYPE_LOG_GOAL_SCREEN:
				notificationCenter.PostNotification(558, data);
			break;
			case ID_PUSH_NOTIFICATION_TYPE_LOG_BASELINE_SCREEN:
				notificationCenter.PostNotification(559, data);
			break;
			case ID_PUSH_NOTIFICATION_TYPE_ADD_MEDICATION_SCREEN:
				notificationCenter.PostNotification(560, data);
			break;
			case ID_PUSH_NOTIFICATION_TYPE_CVS_SURVEY_SCREEN:
				notificationCenter.PostNotification(576, data);
			break;
		}
	}

	/**
	 * Save device token
	 * 
	 * @param deviceRegistrationId Device registration ID
	 */
	public void OnSaveDeviceToken(String deviceRegistrationId)
	{
		// Writes the value HasDeviceTokenChanged compares against, so a later registration with
		// the same token queues no request.
		flagManagerLookUpDao.Read(null, false).PutString("Flag_PUSH_NOTIFICATION_DEVICE_TOKEN", deviceRegistrationId);
	}
}
