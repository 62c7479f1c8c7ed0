/*
 * Runs the launch splash screen and hands off to the launch flow once the database is open.
 * OnViewLoaded shows a stored splash image or the default one for SPLASH_DISPLAY_DURATION.
 * OnSplashDisplayDurationCompleted either shows the default image for a second period, or reads
 * the security token, applies upgrade migrations, starts the async database open and saves launch
 * flags. Two flags join the timer with the database-open event, so onDatabaseReady runs after
 * both, whichever arrives second. Button callbacks later go to the LaunchFlowHostController built
 * in ContinueWithFlow.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.diabetes.asynctasks.OpenDatabaseAsyncTask;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.SplashImageLookUpDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.DataMigrator;
import com.selritra.mobile.diabetes.util.AppThemeUtil;
import com.selritra.mobile.diabetes.util.CommonUtil;
import com.selritra.mobile.diabetes.views.ISplashView;

public class SplashController extends Presenter implements IEventSubscriber {

    private ISplashView splashView;
    private DataAccessObjectFactory daoFactory;
    private SecurityInformationLookUpDAO securityInfoDao;
    private FlagManagerLookUpDAO flagManagerDao;

    /**
     * Read when the splash proceeds; it decides whether openDatabase loads a mobile key, and it is
     * passed on to the device validation view and the launch flow host.
     */
    private boolean isSecurityTokenAvailable;
    /**
     * Set only when the splash finishes before the database event, so OnEvent knows it may
     * continue at once.
     */
    private boolean splashDurationCompleted;
    /**
     * Set only when the database event arrives first, so the end of the splash knows it may
     * continue at once.
     */
    private boolean databaseEventReceived;

    private LaunchFlowHostController launchFlowHost;
    /**
     * Taken from UpgradeAppService in handleAppUpgrade and passed to the database task, the
     * validation view and the launch flow host, so it is only meaningful after the splash duration
     * has completed.
     */
    private int upgradeStatus;

    public static final String SPLASH_FOLDER_NAME = "Splash";
    public static final String TAG = "SplashController";
    /**
     * Static and mutable, so a change through SetSplashScreenDisplayDuration applies to every
     * instance and every later splash period.
     */
    public static int SPLASH_DISPLAY_DURATION = 2000;
    public static int PRIVATE_SCREEN_WARNING = 100;
    private final int pushNotificationScreenId;
    private final String pushConversationId;
    private final int externalScreenId;
    private final String pushMessageId;
    /**
     * True once the default image has been shown, or from the start when no stored image exists;
     * while false, the first end of the splash shows the default image instead of continuing.
     */
    public boolean mIsDefaultSplashShown;

    /**
     * OnCreate is called here so the DAOs exist before the view loads; the push and external
     * values are only stored later, and only when present.
     */
    public SplashController(ISplashView view, int screenIdByPushNotification, String conversationId, int externalScreenId, String messageId) {
        super(view);
        this.splashView = view;
        this.pushNotificationScreenId = screenIdByPushNotification;
        this.pushConversationId = conversationId;
        this.externalScreenId = externalScreenId;
        this.pushMessageId = messageId;
        OnCreate();
    }

    public static String getImageUrl(SplashImageLookUpDTO splashImageLookUpDTO) {
        // serve different urls on iOS and Android
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 1) {
            return splashImageLookUpDTO.IOSImageUrl;
        }
        return splashImageLookUpDTO.AndroidImageUrl;
    }

    /**
     * The start index is one past the last '/', and the substring runs to the string's length, so
     * "images/banner" becomes "banner.jpeg".
     */
    public static String getImageFileName(String splashImageUrl) {
        IPlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringService stringService = mobilePlatformFactory.CreateStringService();
        int startindex = stringService.LastIndexOf(splashImageUrl, "/") + 1;
        int splashImageUrlLength = stringService.GetStringLength(splashImageUrl);
        IMutableString fileName = mobilePlatformFactory.CreateMutableString();
        fileName.SetMutableString(stringService.SubString(splashImageUrl, startindex, splashImageUrlLength));
        fileName.AppendString(".jpeg");
        return fileName.ReturnString();
    }

    private void checkBluetoothAndInitOmron() {
        splashView.CheckForBluestoothPermisssionAndInitOmron();
    }

    /**
     * The flag manager is migrated whenever the previous and current data versions differ. Then
     * status 2 migrates build info files, status 0 stores the current version under the
     * previous-version flag, and any other status does nothing more.
     */
    private void handleAppUpgrade() {
        int previousVersion = mMobilePlatformFactory.GetPreviousAppDataVersion();
        int currentVersion = mMobilePlatformFactory.GetCurrentAppDataVersion();
        DataMigrator manualDAOFactory = daoFactory.getDataMigrator();
        if (previousVersion != currentVersion) {
            manualDAOFactory.MigrateFlagManager();
        }

        upgradeStatus = UpgradeAppService.GetAppUpgradeStatus();
        if (upgradeStatus == 2) {
            manualDAOFactory.MigrateBuildInfoFiles();
        } else if (upgradeStatus == 0) {
            flagManagerDao.Read(null, false).PutInt("Flag_PREVIOUS_APP_DATA_VERSION", currentVersion);
        }
    }

    /**
     * launchFlowHost exists only after ContinueWithFlow, so this and OnAccessCodeUsedOkButtonClick
     * depend on that call having been made.
     */
    public void OnResetExpirationDialogButtonClicked() {
        RemoteLogger.i(TAG, "User clicked on Reset Expire Popup");
        launchFlowHost.OnResetExpirationDialogButtonClicked();
    }

    public void ShowCoutrySelectionScreen() {
        splashView.ShowDeviceValidationView(upgradeStatus, isSecurityTokenAvailable);
    }

    /**
     * A new host is built on each call from the current upgradeStatus and token flag, so it must
     * follow OnSplashDisplayDurationCompleted, which sets both.
     */
    public void ContinueWithFlow() {
        launchFlowHost = new LaunchFlowHostController(splashView, upgradeStatus, isSecurityTokenAvailable, 1);
        launchFlowHost.HandleNormalOrAppUpgradeFlow();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnAccessCodeUsedOkButtonClick() {
        launchFlowHost.OnAccessCodeUsedOkButtonClick();
    }

    public void OnBackButtonClick() {
        splashView.CloseApplication();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        daoFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        securityInfoDao = daoFactory.getSecurityInformationLookUpDAO();
        flagManagerDao = daoFactory.getFlagManagerLookUpDAO();
    }

    @Override
    public void OnDestroy() {
        // Matches the subscription made in OnViewLoaded, so events stop reaching a destroyed
        // presenter.
        mMobilePlatformFactory.GetEventBus().Unsubscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
        if (launchFlowHost != null) {
            launchFlowHost.OnDestroy();
            launchFlowHost = null;
        }
        splashView = null;
        securityInfoDao = null;
        flagManagerDao = null;
        daoFactory = null;
        super.OnDestroy();
    }

    private void onDatabaseReady() {
        checkBluetoothAndInitOmron();
    }

    @Override
    public void OnEvent(DomainEvent event) {
        // An event dropped here sets no flag, so a database event that arrives before the view
        // loads or during destroy never triggers onDatabaseReady.
        if (!mIsDestroying && mIsViewLoaded) {
            IStringService stringService = mMobilePlatformFactory.CreateStringService();
            //if  views are not ready no use in updating any values.
            if (stringService.IsEqual(event.GetEventId(), "OpenDatabaseAsyncTaskCompletedEvent")) {
                if (splashDurationCompleted) // splash duration already completed, continue with the application
                {
                    onDatabaseReady();
                } else // wait until the splash screen has been displayed for the given duration
                {
                    databaseEventReceived = true;
                }
            }
        }
    }

    public void OnPrivateSpaceWarningButtonOKClick() {
        splashView.CheckForBluestoothPermisssionAndInitOmron();
    }

    /**
     * With a stored image shown, and not for CommonUtil.isByramUser, the first call swaps to the
     * default image and restarts the timer, and the second call proceeds. Without a stored image
     * the first call proceeds.
     */
    public void OnSplashDisplayDurationCompleted() {

        RemoteLogger.i(TAG, "Splash Display Duration Completed");
        // Do not show the default splash screen for these users.
        if ((!mIsDefaultSplashShown && !CommonUtil.isByramUser())) {
            mIsDefaultSplashShown = true;
            splashView.SetImage(null);
            splashView.ShowSplashScreenViewForDuration(SPLASH_DISPLAY_DURATION);
        } else {
            // The order matters: the token flag and upgradeStatus must be set before openDatabase,
            // which reads both to build the task.
            isSecurityTokenAvailable = securityInfoDao.IsSecurtiyTokenAvailable();
            handleAppUpgrade();
            openDatabase();
            savePushNotificationFlags();

            // screen launch triggered by external apps
            saveExternalLaunchScreen();

            // The database task started just above usually finishes later, so the flag path is the
            // common one; an event already received here continues at once.
            if (databaseEventReceived) {
                onDatabaseReady();
            } else {
                splashDurationCompleted = true;
            }
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // Repositories are cleaned before subscribing and before any timer starts.
        daoFactory.getRepositoriesCleaner().CleanRepositoriesOnApplicationLaunch();
        mMobilePlatformFactory.GetEventBus().Subscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
        IStringDictionary themedic = AppThemeUtil.prepareThemeItemDictionary();
        // A null theme dictionary leaves the current theme unchanged.
        if (themedic != null) {
            mMobilePlatformFactory.UpdateApplicationTheme(themedic);
        }

        IFileSystemConnector fileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
        IStringList fileNames = fileSystemConnector.listFiles(SPLASH_FOLDER_NAME);

        // Only the first file in the Splash folder is used. A null or empty listing marks the
        // default as shown, so one splash period is enough.
        if (fileNames != null && fileNames.Count() > 0) {
            String filename = fileNames.GetItem(0);
            byte[] splashImgByteArray = fileSystemConnector.readFile(SPLASH_FOLDER_NAME, filename);
            splashView.SetImage(splashImgByteArray);
        } else {
            mIsDefaultSplashShown = true;
        }
        splashView.ShowSplashScreenViewForDuration(SPLASH_DISPLAY_DURATION);

        AnalyticsUtil.logREGLillyHealthSplashScreen();
    }

    private void openDatabase() {
        String mobileSkey = "";
        // Without a security token no mobile key is loaded, and the task receives an empty string.
        if (isSecurityTokenAvailable) {
            securityInfoDao.LoadMobileSKey();
            mobileSkey = securityInfoDao.GetMobileSKey();
        }

        OpenDatabaseAsyncTask asyncTask = new OpenDatabaseAsyncTask(mobileSkey, upgradeStatus, mMobilePlatformFactory.GetSQLCipherKey());
        // The task is added to the platform's async task cache before it executes.
        mMobilePlatformFactory.GetAsynTaskCache().AddAsyncTask(asyncTask);
        asyncTask.Execute();
    }

    // screen launch triggered by external apps
    private void saveExternalLaunchScreen() {
        // A zero or negative id writes nothing.
        if (externalScreenId > 0) {
            flagManagerDao.Read(null, false).PutInt("Flag_SCREEN_ID_TO_BE_LAUNCHED_TRIGGERED_BY_EXTERNAL", externalScreenId);
        }
    }

    /**
     * Each value is written on its own and only when present: screen id above zero, strings when
     * not null.
     */
    private void savePushNotificationFlags() {
        if (pushNotificationScreenId > 0) {
            flagManagerDao.Read(null, false).PutInt("Flag_APP_LAUNCH_PUSH_NOTIFICATION_SCREEN_ID", pushNotificationScreenId);
        }
        if (pushConversationId != null) {
            flagManagerDao.Read(null, false).PutString("Flag_APP_LAUNCH_PUSH_NOTIFICATION_CONVERSATION_ID", pushConversationId);
        }
        if (pushMessageId != null) {
            flagManagerDao.Read(null, false).PutString("Flag_APP_LAUNCH_PUSH_NOTIFICATION_MESSAGE_ID", pushMessageId);
        }
    }

    public void SetSplashScreenDisplayDuration(int duration) {
        SPLASH_DISPLAY_DURATION = duration;
    }

    private void showPrivateSpaceWarning() {
        String titleMessage = GetString("private_space_notice_message");
        IStringList buttonLables = mMobilePlatformFactory.CreateStringList();
        String ok = GetString("LBL_I_Understand");
        buttonLables.AddItem(ok);
        IDialogAttributes properties = mMobilePlatformFactory.CreateDialogAttributes("", titleMessage, buttonLables);
        properties.setTextAlignment(2);
        properties.SetDialogType(2);
        splashView.ShowPrivateScreenWarning(properties, PRIVATE_SCREEN_WARNING);
    }
}
