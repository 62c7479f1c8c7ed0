/*
 * Acts as the process-wide application object: it builds a context with a fixed font scale, fills
 * the static locators with storage, platform, network and per-domain data factories, and starts
 * device and Bluetooth SDKs. Startup runs onCreate(Context) and then initialize, which installs
 * the crash handler first and runs initFactoriesAndLocators before
 * initDiabetesFactoriesAndLocators, because the data access factory reads the data store factory.
 * After startup it fronts three shared trackers: the activity visitor, the fragment visitor, and
 * the controller cache built on that activity visitor. exitApplication and relaunchApplication
 * tear these down, the first by killing the process and the second by starting the launcher
 * activity in a cleared task.
 */
package com.selritra.android.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.startup.AppInitializer;
import androidx.startup.StartupException;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.CredentialsManager;
import com.auth0.android.authentication.storage.SharedPreferencesStorage;
import com.auth0.android.result.Credentials;
import com.belnovel.mobile.BelnovelMobile;
import com.belnovel.mobile.ble.BelnovelBluetoothInitializer;
import com.selritra.android.core.database.DataStoreFactory;
import com.selritra.android.core.database.FileSystemConnector;
import com.selritra.android.core.database.SQLiteCipherLibrariesLoader;
import com.selritra.android.core.net.INetworkTaskHandlerThread;
import com.selritra.android.core.res.ResourceProvider;
import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.bloodpressure.elog.datareader.BPDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.mobile.bloodpressure.sync.BPQueryEnricherFactory;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricherFactory;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.wdlibrary.wdcommon.wdplatformfactory.SelritraSdkFactoryLocator;
import com.selritra.mobile.weight.sync.WeightQueryEnricherFactory;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;
import com.selritra.platform.android.MobilePlatformFactory;
import com.selritra.platform.android.sync.NetworkTaskHandlerThreadCreatorTask;
import com.selritra.platform.android.ui.SplashActivity;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.externalactivitytracker.HealthConnectManager;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.wdsdk.SelritraSdkPlatformFactory;

import jp.co.dorvaren.ble.OHQDeviceManager;

public class DsmApplication
        extends Application {
    private static final String logTag = "DsmApplication";
    /**
     * Set by onCreate to the object Android created; getInstance creates one only while this is
     * still null.
     */
    private static DsmApplication instance;
    /**
     * The context with a fixed font scale, built in onCreate(Context); it is null until then, so
     * getContext and every initializer that reads it depend on onCreate having run.
     */
    private static Context appContext;
    /**
     * The activity that relaunchApplication starts; while this is null, relaunchApplication does
     * nothing.
     */
    public Class<? extends Activity> mLauncherActivityClass;
    protected DsmActivityVisitor mDsmActivityVisitor = new DsmActivityVisitor();
    /**
     * Shares mDsmActivityVisitor, so the cache can check which activity is current before
     * finishing activities.
     */
    protected DsmControllerCache mDsmControllerCache = new DsmControllerCache(mDsmActivityVisitor);
    /**
     * Set true when a relaunch begins and never cleared in this class; only
     * setApplicationRelaunching(false) allows another relaunch.
     */
    protected boolean mIsApplicationRelaunching;
    protected boolean mIsApplicationRunning;
    /**
     * Null until setNetworkTaskHandlerThread is called; isNetworkTaskHandlerThreadLoading reports
     * true while it is null.
     */
    protected INetworkTaskHandlerThread mNetworkTaskHandlerThread;
    protected long mApplicationLaunchTimeInMillies;
    /**
     * Created lazily by GetAuth0CredentialsManager; SaveAuth0Credentials uses the field directly,
     * so that getter must have run first.
     */
    private CredentialsManager credentialsManager;
    /**
     * clearFragmentTags replaces this object rather than clearing it, which drops the current and
     * previous fragment it tracked.
     */
    private DsmFragmentVisitor fragmentVisitor = new DsmFragmentVisitor();

    private HealthConnectManager healthConnectManager;

    /**
     * Public, so that Android can create the app's instance on launch; getInstance() then returns
     * that one (an embedding host gets its own from getInstance()).
     */
    public DsmApplication() {
    }

    /**
     * The app's own launch: runs the same start as an embedding host's onCreate(Context), with
     * SplashActivity as the activity a relaunch starts.
     */
    @Override
    public void onCreate() {
        // Recorded before any initialization so that getInstance returns this Android-created
        // object instead of making a new one.
        instance = this;
        setLauncherActivityClass(SplashActivity.class);
        onCreate(this);
    }

    private void initialize() {
        // Installed first so that a crash during the rest of startup is recorded; the previous
        // default handler is wrapped and is still called afterwards.
        Thread.setDefaultUncaughtExceptionHandler(
                new DsmExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
        // Must run before the next call, because it registers the data store factory that
        // initDiabetesFactoriesAndLocators passes to the data access object factory.
        initFactoriesAndLocators();
        initDiabetesFactoriesAndLocators();
        String deviceName = Build.MANUFACTURER + "_" +
                Build.MODEL;
        // density is the display scale factor, for example 2.0 on a 320 dpi screen against the 160
        // dpi baseline; the value is only printed.
        float screenScale = appContext.getResources().getDisplayMetrics().density;
        System.out.println("DeviceInfo : You are running on = " + deviceName +
                " and scale = " + screenScale);
        System.out.println(
                "DeviceInfo : status bar height " + ViewUtils.getStatusBarHeight(appContext.getResources()));

        ResourceProvider.GetValueFromNetworkAssets(appContext.getApplicationContext());

        // The device manager is started only below API level 31 (VERSION_CODES.S); from API 31 on,
        // this method does not initialize it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            OHQDeviceManager.init(appContext);
        }

        // The returned instance is discarded; the call only has to happen before the Bluetooth
        // initializer below.
        BelnovelMobile.getInstance(appContext.getApplicationContext());

        // Runs the Belnovel Bluetooth initializer explicitly through androidx.startup, after the
        // Belnovel instance has been obtained.
        // Without a valid licence the SDK refuses to start; the app then runs without its peripherals.
        try {
            AppInitializer.getInstance(appContext.getApplicationContext()).initializeComponent(BelnovelBluetoothInitializer.class);
        } catch (StartupException e) {
            RemoteLogger.e(logTag, "Belnovel Bluetooth not started: " + e.getMessage());
        }
        PreferenceUtils.init(appContext.getApplicationContext());
    }

    /**
     * Writes a default-constructed DTO only when nothing is stored yet; an existing record is left
     * as it is, so later launches keep the earlier flag values.
     */
    private void initFlagManagerLookUp() {
        FlagManagerLookUpDAO flagManagerLookUpDAO =
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getFlagManagerLookUpDAO();
        if (flagManagerLookUpDAO.Read(null, false) == null) {
            FlagManagerLookUpDTO flagManagerLookUpDTO =
                    new FlagManagerLookUpDTO();
            flagManagerLookUpDAO.Write(flagManagerLookUpDTO, null, false);
        }
    }

    /**
     * Returns the context with the fixed font scale rather than the raw application context; the
     * result is null before onCreate(Context) has run.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * Synchronized so that concurrent first calls cannot each create an object; an object made
     * here was never created by Android and has no context until its onCreate(Context) is called.
     */
    public static synchronized DsmApplication getInstance() {
        if (instance == null) {
            instance = new DsmApplication();
        }
        return instance;
    }

    /**
     * Built on the first call from the account that WelcomeActivity supplies, with credentials
     * kept in SharedPreferences through appContext; later calls return the same manager.
     */
    public CredentialsManager GetAuth0CredentialsManager() {
        if (credentialsManager == null) {
            AuthenticationAPIClient apiClient =
                    new AuthenticationAPIClient(WelcomeActivity.getAuth0Account());
            SharedPreferencesStorage sharedPreferencesStorage =
                    new SharedPreferencesStorage(appContext);
            credentialsManager = new CredentialsManager(apiClient, sharedPreferencesStorage);
        }
        return credentialsManager;
    }

    /**
     * With a null context nothing is opened; otherwise the URL is parsed as given and shown in a
     * default custom tab.
     */
    public void OpenUrlInChromeCustomTab(Context selectedContext, String url) {
        if (selectedContext != null) {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.launchUrl(selectedContext, Uri.parse(url));
        }
    }

    public void SaveAuth0Credentials(Credentials credentials) {
        credentialsManager.saveCredentials(credentials);
    }

    public void clearFragmentTags() {
        fragmentVisitor = new DsmFragmentVisitor();
    }

    /**
     * Closes the SQLite database only when both the data store factory and its connector exist,
     * then logs and empties the tracked controllers and activities and kills its own process, so
     * nothing after killProcess runs.
     */
    public void exitApplication() {
        if (null != DataStoreFactoryLocator.GetDataStoreFactory() && null !=
                DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector()) {
            DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector()
                    .CloseSQLiteDatabase();
        }
        mDsmActivityVisitor.printActivityVisit();
        // flush leaves the controller cache empty; see DsmControllerCache.flush.
        mDsmControllerCache.flush();
        mDsmActivityVisitor.clearVisitedActivityList();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public long getApplicationLaunchTime() {
        return mApplicationLaunchTimeInMillies;
    }

    public Auth0 getAuth0Account() {
        return WelcomeActivity.getAuth0Account();
    }

    public Presenter getController(String className) {
        return mDsmControllerCache.getController(className);
    }

    public DsmControllerCache getControllerManager() {
        return mDsmControllerCache;
    }

    public Activity getCurrentActivity() {
        return mDsmActivityVisitor.getCurrentActivity();
    }

    public Fragment getCurrentFragment() {
        return fragmentVisitor.getCurrentFragment();
    }

    public DsmActivityVisitor getDsmActivityManager() {
        return mDsmActivityVisitor;
    }

    public HealthConnectManager getHealthConnectManager() {
        if (healthConnectManager == null) {
            healthConnectManager = new HealthConnectManager(DsmApplication.getContext());
        }
        return healthConnectManager;
    }

    public INetworkTaskHandlerThread getNetworkTaskHandlerThread() {
        return mNetworkTaskHandlerThread;
    }

    public Activity getPreviousActivity() {
        return mDsmActivityVisitor.getPreviousActivity();
    }

    public Fragment getPreviousFragment() {
        return fragmentVisitor.getPreviousFragment();
    }

    /**
     * Fills the locators in a fixed order: the platform and SDK factories, then two background
     * tasks on the shared thread pool, then the data access object factory, the flag lookup seed
     * and the per-domain query factories.
     */
    protected void initDiabetesFactoriesAndLocators() {
        // The crash handler reads the app version and build id through this locator, so a crash
        // report can include them only after this has run.
        MobilePlatformFactory obj = new MobilePlatformFactory(this, getContext());
        MobilePlatformFactoryLocator.SetMobilePlatformFactory(obj);
        SelritraSdkFactoryLocator.init(new SelritraSdkPlatformFactory(this));
        // Returns at once while loading goes on in the background; the database is dsm.db with
        // schema version 2, and the third argument goes to the loader as the database password.
        loadSQliteLibrariesAsync("dsm.db",
                2, "global_label_DEFAULT_PIN");
        // Also asynchronous; isNetworkTaskHandlerThreadLoading stays true until
        // setNetworkTaskHandlerThread is called.
        new NetworkTaskHandlerThreadCreatorTask(this).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
        // Takes the data store factory that initFactoriesAndLocators registered, which is why
        // initialize calls that method first.
        DataAccessObjectFactoryLocator.setDataAccessObjectFactory(
                new DataAccessObjectFactory(appContext,
                        DataStoreFactoryLocator.GetDataStoreFactory()));
        // Reads through the data access object factory registered just above, so it must follow
        // it.
        initFlagManagerLookUp();
        // The one object is registered under two locators, as the data reader factory and as the
        // query enricher factory, so both lookups return the same instance; the blood pressure and
        // weight pairs below do the same.
        DiabetesQueryEnricherFactory queryEnricherVisitorFactory =
                new DiabetesQueryEnricherFactory();
        DiabetesDataReaderFactoryLocator.SetDiabetesDataReaderFactory(
                queryEnricherVisitorFactory);
        DiabetesQueuryEnricherFactoryLocator.SetDiabetesQueuryEnricherFactory(
                queryEnricherVisitorFactory);
        BPQueryEnricherFactory bpQueryEnricherFactory = new BPQueryEnricherFactory();
        BPDataReaderFactoryLocator.SetBPDataReaderFactory(bpQueryEnricherFactory);
        BPQueuryEnricherFactoryLocator.SetBPQueuryEnricherFactory(
                bpQueryEnricherFactory);
        WeightQueryEnricherFactory weightQueryEnricherFactory =
                new WeightQueryEnricherFactory();
        WeightDataReaderFactoryLocator.SetWeightDataReaderFactory(
                weightQueryEnricherFactory);
        WeightQueuryEnricherFactoryLocator.SetWeightQueuryEnricherFactory(
                weightQueryEnricherFactory);
    }

    /**
     * Each call registers a new data store factory in place of the previous one, including on
     * relaunch, and attaches a file-system connector built on the application context of
     * appContext.
     */
    protected void initFactoriesAndLocators() {
        DataStoreFactoryLocator.SetDataStoreFactory(new DataStoreFactory());
        DataStoreFactoryLocator.GetDataStoreFactory().SetFileSystemConnector(new FileSystemConnector(appContext.getApplicationContext()));
    }

    public boolean isApplicationRelaunching() {
        return mIsApplicationRelaunching;
    }

    public boolean isApplicationRunningInForeground() {
        return mIsApplicationRunning;
    }

    public boolean isNetworkTaskHandlerThreadLoading() {
        return mNetworkTaskHandlerThread == null;
    }

    /**
     * Uses the shared thread pool rather than the serial AsyncTask executor, so loading can
     * overlap the network thread creator that starts right after it.
     */
    protected void loadSQliteLibrariesAsync(String databaseName,
                                            int databaseVersion, String databasePassword) {
        SQLiteCipherLibrariesLoader sqliteLibrariesLoader =
                new SQLiteCipherLibrariesLoader(databaseName, databaseVersion,
                        this, databasePassword);
        sqliteLibrariesLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void onCreate(Context base) {
        super.onCreate();
        // fontScale is forced to 1.0 before the context is created, so text sized through
        // appContext ignores the user's font size; with a system setting of 1.3, text still
        // renders at 1.0.
        Configuration ctx = base.getResources().getConfiguration();
        float originalScaleFactor = ctx.fontScale;
        ctx.fontScale = 1.0f;
        // Must be assigned before initialize, which reads appContext throughout.
        appContext = base.createConfigurationContext(ctx);
        LocaleHelper.onAttach(appContext);
        initialize();
    }

    public void printActivityVisit() {
        mDsmActivityVisitor.printActivityVisit();
    }

    public void registerController(String className, Presenter controller) {
        mDsmControllerCache.registerController(className, controller);
    }

    /**
     * Runs at most once until the relaunching flag is reset, and only when a launcher activity
     * class is set.
     */
    public void relaunchApplication() {
        if (!mIsApplicationRelaunching && mLauncherActivityClass != null) {
            // Set before any cleanup, so a second call made during the relaunch returns without
            // repeating it.
            mIsApplicationRelaunching = true;
            if (DataAccessObjectFactoryLocator.getDataAccessObjectFactory() != null) {
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getRepositoriesCleaner().CleanRepositoriesOnApplicationExit();
            }
            if (mDsmActivityVisitor != null) {
                mDsmActivityVisitor.clearVisitedActivityList();
            }
            if (mDsmControllerCache != null) {
                mDsmControllerCache.removeAll();
            }

            // Swaps in a fresh data store factory; the other locators filled at startup keep their
            // current objects.
            initFactoriesAndLocators();
            Intent mStartActivity = new Intent(appContext.getApplicationContext(),
                    mLauncherActivityClass);
            // NEW_TASK is required because the start comes from an application context rather than
            // an activity; CLEAR_TASK removes the task's existing activities, so the launcher
            // activity starts alone.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            DsmApplication.getContext().startActivity(mStartActivity);
        }
    }

    public boolean removeAll() {
        return mDsmControllerCache.removeAll();
    }

    public boolean removeAllBut(String className) {
        return mDsmControllerCache.removeAllBut(className);
    }

    public void removeController(String reportingActivityClassName) {
        mDsmControllerCache.removeController(reportingActivityClassName);
    }

    public void setApplicationLaunchTime(long applicationLaunchTimeInMillies) {
        mApplicationLaunchTimeInMillies = applicationLaunchTimeInMillies;
    }

    public void setApplicationRelaunching(boolean isApplicationRelaunching) {
        mIsApplicationRelaunching = isApplicationRelaunching;
    }

    public void setApplicationRunningInForeground(
            boolean isApplicationRunningInForeground) {
        mIsApplicationRunning = isApplicationRunningInForeground;
    }

    public void setCurrentActivity(Activity currentActivity) {
        // A null activity is still passed to the visitor; only the log line is skipped.
        if (currentActivity != null) {
            RemoteLogger.i(logTag, "Current Activity Name - " + currentActivity.getClass().getSimpleName());
        }
        mDsmActivityVisitor.setCurrentActivity(currentActivity);
    }

    public void setCurrentFragment(Fragment currentFragment) {
        // currentFragment must not be null, since getClass() is called on it before anything else.
        RemoteLogger.i(logTag, "Current Fragment Name - " + currentFragment.getClass().getSimpleName());
        fragmentVisitor.setCurrentActivity(currentFragment);
    }

    public void setLauncherActivityClass(Class<? extends Activity> launcherActivityClass) {
        mLauncherActivityClass = launcherActivityClass;
    }

    public void setNetworkTaskHandlerThread(
            INetworkTaskHandlerThread mNetworkTaskHandlerThread) {
        this.mNetworkTaskHandlerThread = mNetworkTaskHandlerThread;
    }
}
