/*
 * Runs SDK start-up as a chain of asynchronous steps and reports the outcome to a registered
 * IWDSdkMobileInterface. The constructor subscribes to the database-open completion event and
 * registers for notification ids 2, 4, 10, 23 and 337. InitializeSDKUserToken stores the token and
 * starts opening the database. Once that task has completed, registerSdkUser writes flags and
 * queues the registration request. Id 2 reports success and unregisters all five ids, 4 and 10
 * report a parsed error, and 23 and 337 report no network.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdservice;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.asynctasks.OpenDatabaseAsyncTask;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDSdkMobileInterface;
import com.selritra.mobile.wdlibrary.wdcommon.wdplatformfactory.SelritraSdkFactoryLocator;

public class SDKInitializationServiceImpl implements IEventSubscriber, INotificationListener {

    public static final String TAG = "SDKInitializationServiceImpl";
    private final IMobilePlatformFactory platformFactory;
    private final INotificationCenter notificationCenter;
    /**
     * Only openDatabase sets this and OnEvent reads it, so InitializeSDKUserToken must run before
     * a completion event is handled.
     */
    private OpenDatabaseAsyncTask openDatabaseTask;
    private String statusMessage = "";
    /**
     * Kept from InitializeSDKUserToken until the database has opened, then sent with the
     * registration request.
     */
    private String userToken;
    /**
     * Null until registerListener is called; every report is skipped while it is null, so register
     * the listener before calling InitializeSDKUserToken.
     */
    private IWDSdkMobileInterface sdkListener;
    private int menuType;
    private IDiabetesNetRequestQueuer netRequestQueuer;


    /**
     * This will initialize SDKInternal Service
     */
    public SDKInitializationServiceImpl(int menuType) {
        this.menuType = menuType;
        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        // Subscribes in the constructor, before any database work can start, so the completion
        // event from openDatabase is not missed.
        platformFactory.GetEventBus().Subscribe("OpenDatabaseAsyncTaskCompletedEvent",
                this);
        notificationCenter = platformFactory.GetNotificationCenter();
        RegisterNotification();

    }

    /**
     * This will open app database
     */
    private void openDatabase() {
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getFlagManagerLookUpDAO();

        FlagManagerLookUpDTO _flagDto = flagManagerLookUpDAO.Read(null, false);
        // Writes an empty flag record when none exists, so the flag store has a record before the
        // database task starts.
        if (_flagDto == null) {
            _flagDto = new FlagManagerLookUpDTO();
            flagManagerLookUpDAO.Write(_flagDto, null, false);
        }

        final SecurityInformationLookUpDAO securityDao = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getSecurityInformationLookUpDAO();
        // The key stays empty when no security token is available, and the task is then built with
        // that empty key.
        String sKey = "";
        if (securityDao.IsSecurtiyTokenAvailable()) {
            securityDao.LoadMobileSKey();
            sKey = securityDao.GetMobileSKey();
        }

        openDatabaseTask = new OpenDatabaseAsyncTask(sKey,
                0, platformFactory.GetSQLCipherKey());

        platformFactory.GetAsynTaskCache().AddAsyncTask(openDatabaseTask);
        openDatabaseTask.Execute();
    }

    /**
     * This will notify error on failure of SDk initialization
     *
     * @param object initialization response
     */
    private void handleInitializationFailure(final IStringList object) {
        // Expects item 0 to be the error code text and item 1 the message: items "500" and "Server
        // error" become OnSDKInitializationFailure(500, "Server error"). sdkListener is used
        // without a null check here, so callers must check it first.
        final String code = object.GetItem(0);
        final String message = object.GetItem(1);
        final IStringService stringService = platformFactory.CreateStringService();
        final int errorCode = stringService.ParseInt(code);
        sdkListener.OnSDKInitializationFailure(errorCode, message);
    }

    /**
     * This will notify network failure
     */
    private void notifyNoNetwork() {
        // Reports error code 0 with the localized no-network text; nothing happens when no
        // listener is registered.
        String message = LogbookUtils.GetString("global_message_NO_NETWORK");
        if (sdkListener != null) {
            sdkListener.OnSDKInitializationFailure(0, message);
        }

    }

    /**
     * This will register SDK User
     *
     * @param token security token which come from client app
     */
    private void registerSdkUser(String token) {
        final FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO().Read(null, false);
        // Stores the helper's device identifier, a fixed "us" country code and the menu type in
        // the flag record before the request is queued.
        flagManagerLookUpDTO.PutString("Flag_UserDeviceUniqueIdentifier",
                SelritraSdkFactoryLocator.GetSelritraSdkPlatformFactory().RequestToGetUserDeviceUniqueIdentifier());
        flagManagerLookUpDTO.PutString("Flag_SELECTED_COUNTRY_CODE", "us");
        flagManagerLookUpDTO.PutInt("Flag_SELECTED_MENU_TYPE", menuType);
        // The queuer must be an IDiabetesNetRequestQueuer, or this cast throws ClassCastException.
        final IDiabetesNetRequestQueuer requestQueuer =
                (IDiabetesNetRequestQueuer) platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        requestQueuer.QueueSDKRegistrationRequestRequest(token);

    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * This will initializes sdk user token
     *
     * @param userToken security token from client app
     */
    public void InitializeSDKUserToken(String userToken) {
        // The token is stored first because registration happens later, in OnEvent, once the
        // database task has finished.
        this.userToken = userToken;
        openDatabase();
    }

    @Override
    public void OnEvent(DomainEvent event) {
        final IStringService stringService = platformFactory.CreateStringService();
        // Acts only on the database completion event id, and registers only if the task reports
        // completion; an event for an unfinished task is ignored.
        if (stringService.IsEqual(event.GetEventId(),
                "OpenDatabaseAsyncTaskCompletedEvent")) {
            if (openDatabaseTask.IsCompleted()) {
                registerSdkUser(userToken);
            }
        }
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject object) {
        switch (notificationId) {
            // SDK user registration succeeded
            case 2:
                if (sdkListener != null) {
                    DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null
                            , false).PutBoolean("Flag_IS_WHATS_NEW_TOUR_VIEW_DISPLAYED", true);
                    sdkListener.OnSDKInitializationSuccess(true);

                }
                // Unregisters even when no listener was set, so later notifications with these ids
                // no longer reach this instance. The failure and no-network cases stay registered
                // and can report again.
                UnRegisterNotification();

                break;
            // registration or request failures
            case 4:
            case 10:
                if (sdkListener != null) {
                    // The payload must be an IStringList; the cast is made only when a listener
                    // exists.
                    handleInitializationFailure((IStringList) object);
                }
                break;
            // no response or no network
            case 23:
            case 337:
                notifyNoNetwork();
                break;
        }
    }

    /**
     * Each id here has a matching call in UnRegisterNotification; keep the two lists in step when
     * adding an id.
     */
    public void RegisterNotification() {
        notificationCenter.RegisterNotificationListener(2, this);
        notificationCenter.RegisterNotificationListener(4, this);
        notificationCenter.RegisterNotificationListener(337, this);
        notificationCenter.RegisterNotificationListener(10, this);
        notificationCenter.RegisterNotificationListener(23, this);
    }

    public void UnRegisterNotification() {
        notificationCenter.UnRegisterNotificationListener(2, this);
        notificationCenter.UnRegisterNotificationListener(4, this);
        notificationCenter.UnRegisterNotificationListener(337, this);
        notificationCenter.UnRegisterNotificationListener(10, this);
        notificationCenter.UnRegisterNotificationListener(23, this);

    }

    /**
     * Replaces any earlier listener, since only one is held at a time.
     */
    public void registerListener(IWDSdkMobileInterface mobileInterface) {
        this.sdkListener = mobileInterface;
    }

    /**
     * Clears the listener whichever instance is passed in.
     */
    public void unRegisterListener(IWDSdkMobileInterface mobileInterface) {
        sdkListener = null;
    }
}
