/*
 * Supplies the shared mobile core with Android implementations of its abstractions: new
 * collection, JSON, date-time and dialog-attribute objects per call, plus single lazily built
 * services such as the logger, event bus, resource provider and event subscribers, which stay in
 * fields for the factory's lifetime. Device and app facts come from Android APIs (Build,
 * Settings.Secure, WindowManager, DateFormat), from fixed constants, or from string resources read
 * through the cached resource provider. Two version lookups read the flag table through the DAO
 * factory locator. The Google Maps key comes from the query enricher's access details. The
 * constructor stores the application and context first, because the lazy getters and device
 * queries read them, then builds the notification center and event bus eagerly.
 */
package com.selritra.platform.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.WindowManager;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.LocaleHelper;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.collections.BooleanList;
import com.selritra.android.core.collections.DoubleList;
import com.selritra.android.core.collections.EntityList;
import com.selritra.android.core.collections.IntIntDictionary;
import com.selritra.android.core.collections.IntList;
import com.selritra.android.core.collections.IntStringDictionary;
import com.selritra.android.core.collections.IntWDObjectDictionary;
import com.selritra.android.core.collections.IntWDObjectListDictionary;
import com.selritra.android.core.collections.IntegerListDictionary;
import com.selritra.android.core.collections.LinkedStringDictionary;
import com.selritra.android.core.collections.LongList;
import com.selritra.android.core.collections.LongWDObjectListDictionary;
import com.selritra.android.core.collections.SortableEntityList;
import com.selritra.android.core.collections.StringDictionary;
import com.selritra.android.core.collections.StringIntDictionary;
import com.selritra.android.core.collections.StringList;
import com.selritra.android.core.collections.StringWDObjectDictionary;
import com.selritra.android.core.collections.WDJsonArray;
import com.selritra.android.core.collections.WDJsonObject;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.notification.EventBus;
import com.selritra.android.core.notification.NotificationCenter;
import com.selritra.android.core.res.ResourceProvider;
import com.selritra.android.core.wrappers.CalendarAdapter;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.android.core.wrappers.FormatDataType;
import com.selritra.android.core.wrappers.MutableString;
import com.selritra.android.core.wrappers.RuntimeTypeIdentifier;
import com.selritra.android.core.wrappers.StringService;
import com.selritra.android.core.wrappers.TimeZoneAdapter;
import com.selritra.android.core.wrappers.UUIDGenerator;
import com.selritra.android.core.wrappers.WDLog;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntIntDictionary;
import com.selritra.framework.IIntIntListDictionary;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.ILinkedStringDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IUUIDGenerator;
import com.selritra.framework.IWDJsonArray;
import com.selritra.framework.IWDJsonObject;
import com.selritra.framework.IWDLog;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.IReminderJobHandler;
import com.selritra.mobile.core.analytics.IAnalytics;
import com.selritra.mobile.core.asynctask.AsyncTaskCache;
import com.selritra.mobile.core.collections.IBooleanList;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.collections.ILongWDObjectListDictionary;
import com.selritra.mobile.core.collections.ISortableEntityList;
import com.selritra.mobile.core.collections.IStringIntDictionary;
import com.selritra.mobile.core.eventbus.IEventBus;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.sync.INetworkTaskHandler;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.eventsubscribers.ReminderEventSubscriber;
import com.selritra.mobile.diabetes.eventsubscribers.RewardsEventSubscriber;
import com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes;
import com.selritra.mobile.diabetes.feedback.ICarbTipDialogAttributes;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.feedback.IOptionsDialogAttributes;
import com.selritra.mobile.diabetes.feedback.ITimerDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.AccessDetailsLookUpDTO;
import com.selritra.mobile.diabetes.views.IRegexReplacementService;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.reminder.ReminderJobHandler;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.feedback.CarbRuleDialogAttributes;
import com.selritra.platform.android.ui.feedback.CarbTipDialogAttributes;
import com.selritra.platform.android.ui.feedback.OptionsDialogAttributes;
import com.selritra.platform.android.ui.feedback.TimerDialogAttributes;
import com.selritra.platform.android.ui.theme.ThemeManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance keeps its own cached services, so two factories built from the same application
 * would create separate event buses, notification centers and resource providers.
 */
public class MobilePlatformFactory implements IMobilePlatformFactory {
    private static int legacyCounter;
    /**
     * Held so GetNetworkTaskHandler can reach the application's network task thread; it may be
     * null, and that method tolerates it.
     */
    private final DsmApplication application;
    @Override
    public IDateTime CreateDateTime() {
        return new DateTimeAdapter();
    }

    @Override
    public IDateTime CreateDateTime(long lastSyncTimeStamp) {
        return new DateTimeAdapter(lastSyncTimeStamp);
    }

    @Override
    public IDateTime CreateDateTime(String dateText, String _dateTimeText, String _timeZone, int _format) {
        // Both texts are required; a null in either yields null instead of an adapter. A null time
        // zone or any format code is passed on unchanged to DateTimeAdapter.
        if(dateText != null && _dateTimeText != null)
        {
            return new DateTimeAdapter(dateText,_dateTimeText,_timeZone,_format);
        }
        return null;
    }

    /**
     * Used for resources, locale, system services and the 24-hour setting; the reminder handler
     * and device id use its application context instead.
     */
    private Context context;
    /**
     * Cache for GetDeviceMakeModel; null means not yet computed.
     */
    private String deviceMakeModel = null;
    /**
     * These fields, through asyncTaskCache, are created by their getter on first request and then
     * reused, so each getter returns the same instance for the factory's lifetime.
     */
    private IStringService stringService;
    private IRegexReplacementService regexReplacementService;
    private UUIDGenerator uuidGenerator;
    private IWDLog logger;
    private INotificationCenter notificationCenter;
    private IResourceProvider resourceProvider;
    private IEventBus eventBus;
    private IReminderJobHandler  reminderJobHandler;
    private ReminderEventSubscriber reminderEventSubscriber;

    private RewardsEventSubscriber rewardsEventSubscriber;
    MicroChallengeEventSubscriber microChallengeEventSubscriber;
    private AsyncTaskCache asyncTaskCache;

    public MobilePlatformFactory(DsmApplication application, Context context) {
        // Both assignments come before the eager calls below, so the event bus, which is handed
        // this factory, is built on an object whose application and context are already set.
        this.application = application;
        this.context = context;
        // After this eager creation, GetNotificationCenter and GetEventBus never take their lazy
        // branch again. Their return values are ignored because the fields keep the instances.
        GetNotificationCenter();
        GetEventBus();
    }

    @Override
    public boolean CanDeviceReadExternalBloodGlucose() {
        return false;
    }

    public void ClearCachedPortalUrl() {
        // Drops the cached URL; the next GetPortalURL or GetCloudFrontURL call reads the
        // portal_url resource again.
        portalUrl = null;
    }

    @Override
    public IBooleanList CreateBooleanList() {
        return new BooleanList();
    }

    @Override
    public ICalendarAdapter CreateCalendarAdapter(IDateTime _currentTime, String _textResource, int _firstDayOfWeek) {
        return new CalendarAdapter(_currentTime,_textResource,_firstDayOfWeek);
    }

    @Override
    public ICarbRuleDialogAttributes CreateCarbRuleDialogAttributes(String _bgValue, String _bgImage, IStringList _bgFileNames, String _carbValue, String _carbImage, String _carbDescription, String _recheckValue, String _recheckImage, String _recheckDescription, String _extraText) {
        return new CarbRuleDialogAttributes(_bgValue, _bgImage, _bgFileNames, _carbValue, _carbImage, _carbDescription, _recheckValue, _recheckImage, _recheckDescription, _extraText);
    }

    @Override
    public ICarbTipDialogAttributes CreateCarbTipDialogAttributes(String _lowText, String _lowImage, IStringList _lowImageFileNames, String _highText, IStringList _highImage, IStringList _highImageFileNames) {
        return new CarbTipDialogAttributes(_lowText, _lowImage, _lowImageFileNames, _highText, _highImage, _highImageFileNames);
    }

    @Override
    public IDialogAttributes CreateDialogAttributes(String _content, String _actionButtonText, IStringList _sectionIds) {
        return new DialogAttributes(_content, _actionButtonText, _sectionIds);
    }

    @Override
    public IDoubleList CreateDoubleList() {
        return new DoubleList();
    }

    @Override
    public IEntityList CreateEntityList() {
        return new EntityList();
    }

    @Override
    public IFormatDataType CreateFormatDataType() {
        return new FormatDataType();
    }

    @Override
    public IIntIntDictionary CreateIntIntDictionary() {
        return new IntIntDictionary();
    }

    @Override
    public IIntIntListDictionary CreateIntIntListDictionary() {
        return new IntegerListDictionary();
    }

    @Override
    public IIntList CreateIntList() {
        return new IntList();
    }

    @Override
    public IIntStringDictionary CreateIntStringDictionary() {
        return new IntStringDictionary();
    }

    @Override
    public IIntWDObjectDictionary CreateIntWDObjectDictionary() {
        return new IntWDObjectDictionary();
    }

    @Override
    public IIntWDObjectListDictionary CreateIntWDObjectListDictionary() {
        return new IntWDObjectListDictionary();
    }

    @Override
    public IWDJsonArray CreateJsonArray() {
        return new WDJsonArray();
    }

    @Override
    public IWDJsonObject CreateJsonObject() {
        return new WDJsonObject();
    }

    @Override
    public ILinkedStringDictionary CreateLinkedStringDictionary() {
        return new LinkedStringDictionary();
    }

    @Override
    public ILongList CreateLongList() {
        return new LongList();
    }

    @Override
    public ILongWDObjectListDictionary CreateLongWDObjectListDictionary() {
        return new LongWDObjectListDictionary();
    }

    @Override
    public IMutableString CreateMutableString() {
        return new MutableString();
    }

    @Override
    public IOptionsDialogAttributes CreateOptionsDialogAttributes(String _message, String _actionButtonText, IStringList _choices, IStringList _actionIds) {
        return new OptionsDialogAttributes(_message,_actionButtonText,_choices, _actionIds);
    }

    @Override
    public IRegexReplacementService CreateRegexReplacementService() {
        // Despite the Create prefix, one RegexReplacementService is built on the first call and
        // returned on every later call.
        if (regexReplacementService == null) {

            regexReplacementService = new RegexReplacementService();
        }
        return regexReplacementService;
    }

    @Override
    public IRuntimeTypeIdentifier CreateRuntimeTypeIdentification() {
        return new RuntimeTypeIdentifier();
    }

    @Override
    public ISortableEntityList CreateSortableEntityList() {
        return new SortableEntityList();
    }

    @Override
    public IStringDictionary CreateStringDictionary() {
        return new StringDictionary();
    }

    @Override
    public IStringIntDictionary CreateStringIntDictionary() {
        return new StringIntDictionary();
    }

    @Override
    public IStringList CreateStringList() {
        return new StringList();
    }

    @Override
    public IStringService CreateStringService() {
        // Same single-instance caching as CreateRegexReplacementService; later calls return the
        // first StringService.
        if (stringService == null) {

            stringService = new StringService();
        }
        return stringService;
    }

    @Override
    public IStringWDObjectDictionary CreateStringWDObjectDictionary() {
        return new StringWDObjectDictionary();
    }

    @Override
    public ITimerDialogAttributes CreateTimerDialogAttributes(String _timerValue, String _nextActionId, IStringList _sectionIds, long seconds) {
        return new TimerDialogAttributes(_timerValue, _nextActionId, _sectionIds, seconds);
    }

    @Override
    public IWDObjectList CreateWDObjectList() {
        return new WDObjectList();
    }

    @Override
    public IAnalytics GetAnalytics() {
        // Not cached in this class; DsmAnalyticsUtils.getInstance is given the factory's context
        // on every call.
        return DsmAnalyticsUtils.getInstance(this.context);
    }

    /**
     * A method which returns the App version name.
     *
     * @return the App version name.
     */
    @Override
    public String GetAppVersion() {
        // A fixed string rather than a value read from the package manager, so it changes only
        // when this literal is edited.
        String versionName = "1.1";

        return versionName;
    }

    @Override
    public int GetApplicationId() {
        return 2;
    }

    @Override
    public String GetApplicationLanguage() {
        return LocaleHelper.getLanguage(context);
    }

    @Override
    public int GetApplicationType() {
        return 7;
    }

    @Override
    public String GetApplicationURLScheme() {
        // Looked up on each call from the scheme_name string resource through the cached provider,
        // without the local caching GetPortalURL has.
        return GetResourceProvider().GetString("scheme_name");
    }

    @Override
    public AsyncTaskCache GetAsynTaskCache() {
        if (asyncTaskCache == null) {

            asyncTaskCache = new AsyncTaskCache();
        }
        return asyncTaskCache;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public String GetCloudFrontURL() {
        // Shares GetPortalURL's cache, so ClearCachedPortalUrl resets this value too.
        return GetPortalURL();
    }

    /**
    * This method read the country code and portal url from the file.
    */
    @Override
    public IStringDictionary GetCountryCodeAndPortalUrl() {
        // Filled from the portal_url object of the bundled network/network_strings.txt asset; for
        // a portal_url object holding k1 mapped to v1, the result maps k1 to v1.
        IStringDictionary stringDictionary = CreateStringDictionary();

        String jsonObject = ResourceProvider.loadJSONFromAsset(context, "network/network_strings.txt");
        try {
            JSONObject json = new JSONObject(jsonObject);
            // If the asset text is not valid JSON or has no portal_url object, a JSONException is
            // thrown and caught below, so the dictionary comes back empty.
            JSONObject portalUrlObject = json.getJSONObject("portal_url");

            Iterator<String> iterator = portalUrlObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();

                String value = (String)portalUrlObject.get(key);
                stringDictionary.AddItem(key,value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return stringDictionary;
    }

    @Override
    public int GetCurrentAppBuildId() {
        return 189;
    }

    @Override
    public int GetCurrentAppDataVersion() {
        // The current data version is fixed at 2, while GetPreviousAppDataVersion reads the stored
        // one from the flag table and defaults to 1.
        return 2;
    }

    @Override
    public String GetDeviceId() {
        // Reads the system ANDROID_ID setting through the application context's content resolver;
        // the value comes from Android and no fallback is applied here.
        return Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String GetDeviceMakeModel() {
        // Built once from the Build fields and cached; for manufacturer MakerA and model M1 the
        // result is MakerA_M1.
        if (deviceMakeModel == null) {

            deviceMakeModel = Build.MANUFACTURER + "_" + Build.MODEL;
        }
        return deviceMakeModel;
    }

    @Override
    public String GetDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public String GetDeviceResolution() {
        // Size of the default display in pixels as reported by Display.getSize, width first; a
        // 1080 by 1920 screen gives 1080x1920.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();

        Point point = new Point();

        display.getSize(point);

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(point.x).append("x").append(point.y);

        return stringBuilder.toString();
    }

    @Override
    public IEventBus GetEventBus() {
        if (eventBus == null) {

            // The constructor already calls this, so later calls return the bus created there,
            // which was handed this factory.
            eventBus = new EventBus(this);
        }
        return eventBus;
    }

    /**
     * @return Returns Google Map Api key for the user, or an empty string if none is available
     */
    @Override
    public String GetGoogleMapApiKey() {
        // Resolved through the enricher locator chain on every call; nothing is cached in this
        // class.
        AccessDetailsLookUpDTO accessDetails = DiabetesQueuryEnricherFactoryLocator.
                GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetAccessDetails();
        // TextUtils.isEmpty treats null and zero-length keys alike, so both, like a null DTO, fall
        // through to the empty string.
        if (accessDetails != null && !TextUtils.isEmpty(accessDetails.GoogleMapApiKey)) {
            return accessDetails.GoogleMapApiKey;

        }
        return "";
    }

    @Override
    public IWDLog GetLogger() {
        if (logger == null) {
            logger = new WDLog();
        }
        return logger;
    }
    @Override
    public MicroChallengeEventSubscriber GetMicroChallengeEventSubscriber() {
        if (microChallengeEventSubscriber == null) {
            microChallengeEventSubscriber = new MicroChallengeEventSubscriber();
        }
        return microChallengeEventSubscriber;
    }
    @Override
    public INetworkTaskHandler GetNetworkTaskHandler()
    {
        // Null when the application is absent or its network task thread is not set, so callers
        // receive null rather than an exception in those cases.
        return application!=null && application.getNetworkTaskHandlerThread()!=null ? application.getNetworkTaskHandlerThread().getNetworkTaskHandler() : null;
    }

    @Override
    public INotificationCenter GetNotificationCenter() {
        // Created by the constructor, so callers receive that first instance.
        if (notificationCenter == null) {

            notificationCenter = new NotificationCenter();
        }
        return notificationCenter;
    }

    @Override
    public String GetOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private String portalUrl;
    @Override
    public String GetPortalURL() {
        // just need to call once, store the result in the portalUrl;
        if (portalUrl != null) {
            return portalUrl;
        }
        // A null resource value leaves the cache empty, so the resource is queried again on the
        // next call.
        portalUrl = GetResourceProvider().GetString("portal_url");

        return portalUrl;
    }

    /**
     * This method is responsible for returning the previous database version of previous patch and at the time of
     * first installation, it should return 1.
     *
     * @return the previous data version which is stored in Flag_PREVIOUS_APP_DATA_VERSION throughout the different
     * versions of the application.
     */
    @Override
    public int GetPreviousAppDataVersion() {

        FlagManagerLookUpDAO lookupDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO();


        // Three paths give the first-install value 1: the DAO is unavailable, no flag record
        // exists, or the record lacks the key. A record storing 2 returns 2.
        if(lookupDAO.IsAvailable()) {
            if(lookupDAO.Read(null,false) == null) {
                return 1;
            }

            return lookupDAO.Read(null,false).GetInt("Flag_PREVIOUS_APP_DATA_VERSION",1);

        } else {//Can handle the scenario that its failed read the flag table.
            return 1;
        }

    }

    @Override
    public ReminderEventSubscriber GetReminderEventSubscriber() {
        if (reminderEventSubscriber == null) {

            reminderEventSubscriber = new ReminderEventSubscriber();
        }
        return reminderEventSubscriber;
    }

    @Override
    public IReminderJobHandler GetReminderHandler() {
        if (reminderJobHandler == null) {
            // The application context is passed so that the handler, kept for the factory's
            // lifetime, does not hold a shorter-lived context such as an activity.
            reminderJobHandler = new ReminderJobHandler(context.getApplicationContext());
        }
        return reminderJobHandler;
    }
    @Override
    public IResourceProvider GetResourceProvider() {
        if(resourceProvider==null){
            // All string lookups in this class (scheme_name, portal_url, sql_cipher_key) go
            // through this one provider built on the stored context.
            resourceProvider = new ResourceProvider(context);
        }
        return resourceProvider;
    }

    @Override
    public RewardsEventSubscriber GetRewardsEventSubscriber() {
        if (rewardsEventSubscriber == null) {
            rewardsEventSubscriber = new RewardsEventSubscriber();
        }
        return rewardsEventSubscriber;
    }

    @Override
    public String GetSQLCipherKey() {
        // Read from the sql_cipher_key string resource on every call and not kept in a field.
        return GetResourceProvider().GetString("sql_cipher_key");
    }

    @Override
    public String GetStaticContentVersion() {
        // Unlike GetPreviousAppDataVersion, there is no IsAvailable check. The flag
        // table must be readable. A missing row or key yields "".
        FlagManagerLookUpDAO lookupDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO();
        if (lookupDAO.Read(null,false) == null) {
            return "";
        }
        return lookupDAO.Read(null,false)
                .GetString("Flag_SyncUpdatesResponseDTO_StaticContentVersionNumber", "");
    }

    @Override
    public long GetSvnRevisionNumber() {
        // Parses the SVN_VERSION constant; unlike ShouldResize there is no fallback, so a
        // non-numeric value throws NumberFormatException to the caller.
        return Long.parseLong(ResourceProvider.SVN_VERSION);
    }

    @Override
    public String GetSystemLanguageCode() {
        // Uses the system-wide configuration, so a language set with UpdateApplicationLanguage
        // does not change this result; GetApplicationLanguage reports that app-level choice.
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    @Override
    public ITimeZoneProvider GetTimeZoneProvider() {
        // Unlike the cached services here, a new TimeZoneAdapter is returned on each call.
        return new TimeZoneAdapter();
    }

    @Override
    public IUUIDGenerator GetUUIDGenerator() {
        if (uuidGenerator == null) {

            uuidGenerator = new UUIDGenerator();
        }
        return uuidGenerator;
    }
    @Override
    public boolean IsDeviceTimeFormatIs24Hours() {
        // Follows the user's 12 or 24 hour system setting as seen through the stored context.
        return DateFormat.is24HourFormat(context);
    }

    @Override
    public int ShouldResize() {
        try {
            // Any parse failure, including a null constant, returns 0.
            return Integer.parseInt(ResourceProvider.SHOULD_RESIZE);
        } catch (Exception e) {

            return 0;
        }
    }

    @Override
    public void UpdateApplicationLanguage(String _language) {
        // Delegates to LocaleHelper with the stored context; GetApplicationLanguage reads the
        // language back through the same helper.
        LocaleHelper.setLocale(context, _language);
    }

    @Override
    public void UpdateApplicationTheme(IStringDictionary theme) {
        // Passes the dictionary to ThemeManager's static update; the factory keeps no copy of the
        // theme.
        ThemeManager.updateTheme(theme);
    }

    @Override
    public boolean isNetworkConnected() {
        // Uses the application's static context rather than the stored one, so the check does not
        // depend on which context built this factory.
        return ViewUtils.isNetworkAvailable(DsmApplication.getContext());
    }
}
