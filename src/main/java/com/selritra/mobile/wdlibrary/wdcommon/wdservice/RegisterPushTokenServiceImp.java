/*
 * Turns incoming push data into either an immediate in-app dispatch or saved launch flags plus a
 * WDPushData. The navigation helper first converts a title/message pair or a dictionary payload
 * into a NotificationIdDto. GetProcessWDPushData then branches on whether the app is in the
 * foreground. In the background it stores the notification type and conversation id as flags,
 * which LaunchHomeIfNotificationAvailable later reads.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdservice;

import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.controllers.PushNotificationController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.wdlibrary.wdcommon.wdconstants.WDConstants;
import com.selritra.mobile.wdlibrary.wdcommon.wdmodel.NotificationIdDto;
import com.selritra.mobile.wdlibrary.wdcommon.wdmodel.WDPushData;
import com.selritra.mobile.wdlibrary.wdcommon.wdplatformfactory.SelritraSdkFactoryLocator;

/**
 * Bridges push payloads and tokens to the navigation helper. Every path assumes
 * SelritraSdkFactoryLocator.init has already run.
 */
public final class RegisterPushTokenServiceImp {
    public static final String TAG = "RegisterPushTokenServiceImp";
    IStringService stringService;


    /**
     * Opens the home screen with the drawer menu when any one of three launch flags is set.
     * Example: screen id 0, alarm false and reminder true give true, so the home screen opens;
     * with all three at their defaults of 0, false and false it stays closed.
     */
    public static void LaunchHomeIfNotificationAvailable() {
        FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
        int pushNotificationOnLaunchScreenId = flagManagerLookUpDTO.GetInt("Flag_APP_LAUNCH_PUSH_NOTIFICATION_SCREEN_ID", 0);
        boolean isLaunchedByAlarm = flagManagerLookUpDTO.GetBoolean("Flag_APP_LAUNCHED_BY_ALARAM", false);
        boolean isLaunchedByMedicationReminder = flagManagerLookUpDTO.GetBoolean("Flag_APP_LAUNCHED_BY_MEDICATION_REMINDER", false);
        boolean launchHomeScreen = pushNotificationOnLaunchScreenId > 0 || isLaunchedByAlarm || isLaunchedByMedicationReminder;
        if (launchHomeScreen) {
            SelritraSdkFactoryLocator.GetSelritraSdkPlatformFactory().ShowSelritraHomeScreen(WDConstants.Menu_Drawer, "");
        }
    }

    /**
     * Passes the id to the helper's push controller for in-app handling; without a controller the
     * notification is dropped, and the second argument is always null.
     */
    private void handlePushNotification(int notificationId) {
        final PushNotificationController pushNotificationController = SelritraSdkFactoryLocator.GetSelritraSdkPlatformFactory().GetPushNotificationController();
        if (pushNotificationController != null)
            pushNotificationController.OnPushNotificationReceived(notificationId, null);
    }

    private WDPushData processNotificationJson(String title, String message) {
        return (GetProcessWDPushData(SelritraSdkFactoryLocator.
                GetSelritraSdkPlatformFactory().ProcessNotificationJson(title, message)));
    }

    /**
     * A null message skips conversion and returns null; the title is passed on even when it is
     * null.
     */
    private WDPushData processNonNullPayload(String title, String message) {
        WDPushData wdPushData = null;
        if (message != null) {
            wdPushData = processNotificationJson(title, message);
        }

        return wdPushData;
    }

    /**
     * Returns null for a null DTO, and also in the foreground, where the notification is
     * dispatched in-app instead. In the background a type of 3 is stored as the launch screen id,
     * so a later launch check sees 3 > 0 and opens the home screen. A type of 0 or less is not
     * written.
     */
    public WDPushData GetProcessWDPushData(NotificationIdDto notificationIdDto) {
        WDPushData wdPush = null;
        if (null != notificationIdDto) {
            final boolean inForeground = SelritraSdkFactoryLocator.GetSelritraSdkPlatformFactory().isApplicationIsInForeground();

            if (!inForeground) {
                final WDPushData wdPushData = new WDPushData();
                final FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
                if (notificationIdDto.getNotificationType() > 0) {
                    final FlagManagerLookUpDTO pushNotificationOnLaunchScreen = flagManagerLookUpDAO.Read(null, false);
                    pushNotificationOnLaunchScreen.PutInt("Flag_APP_LAUNCH_PUSH_NOTIFICATION_SCREEN_ID",
                            notificationIdDto.getNotificationType());
                }
                // Only a non-null conversation id is written; a null one leaves this flag
                // unwritten.
                if (notificationIdDto.getConversationId() != null) {
                    final FlagManagerLookUpDTO pushNotificationOnLaunchScreen = flagManagerLookUpDAO.Read(null, false);
                    pushNotificationOnLaunchScreen.PutString("Flag_APP_LAUNCH_PUSH_NOTIFICATION_CONVERSATION_ID",
                            notificationIdDto.getConversationId());
                }
                wdPushData.setNotificationMessage(notificationIdDto.getMessage());
                wdPushData.setNotificationTitle(notificationIdDto.getTitle());
                wdPush = wdPushData;
            } else {
                handlePushNotification(notificationIdDto.getNotificationType());
            }
        }
        return wdPush;
    }

    /**
     * Returns null when the message is null, or when GetProcessWDPushData returns null.
     */
    public WDPushData ProcessPayload(String title, String message) {
        WDPushData wdPushData = null;
        wdPushData = processNonNullPayload(title, message);
        return wdPushData;
    }

    /**
     * Branches the same way as ProcessPayload, but here the helper converts a dictionary payload,
     * and this method does not check the dictionary for null.
     */
    public WDPushData ProcessWDPayload(String title, IStringDictionary stringDictionary) {
        return (GetProcessWDPushData(SelritraSdkFactoryLocator.
                GetSelritraSdkPlatformFactory().ProcessWDNotificationJson(title, stringDictionary)));
    }

    /**
     * Forwards the token to the navigation helper, which registers it.
     */
    public void RegisterToken(String token) {
        SelritraSdkFactoryLocator.GetSelritraSdkPlatformFactory().RegisterPushToken(token);
        stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
    }
}
