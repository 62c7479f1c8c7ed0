/*
 * Extends the base platform factory with what shared mobile code needs from the device build. That
 * covers app and device facts such as version, language, resolution and network state, plus
 * constructors for collections, JSON values and dialog attribute objects. It also gives access to
 * services such as the event bus, analytics, notifications, network tasks, reminders and the async
 * task cache. Shared code depends only on this interface, and the implementing class decides how
 * each value is obtained. The integer constants give codes that GetApplicationId and
 * GetApplicationType results can be checked against.
 */
package com.selritra.mobile.core;

import com.selritra.framework.ILinkedStringDictionary;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDJsonArray;
import com.selritra.framework.IWDJsonObject;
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
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.eventsubscribers.ReminderEventSubscriber;
import com.selritra.mobile.diabetes.eventsubscribers.RewardsEventSubscriber;
import com.selritra.mobile.diabetes.feedback.ICarbRuleDialogAttributes;
import com.selritra.mobile.diabetes.feedback.ICarbTipDialogAttributes;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.feedback.IOptionsDialogAttributes;
import com.selritra.mobile.diabetes.feedback.ITimerDialogAttributes;
import com.selritra.mobile.diabetes.views.IRegexReplacementService;

public interface IMobilePlatformFactory extends IPlatformFactory {

	/**
	 * Interface fields are implicitly public static final. These platform codes start at 1, like
	 * the application type codes below, so the two groups overlap and must not be mixed: 2 is
	 * Android here but a different type there.
	 */
	int APP_ID_IPHONE = 1;
	int APP_ID_ANDROID = 2;
	
	/**
	 * Application type codes run from 1 to 8 with no gaps, and each name has its own value.
	 */
	int APP_TYPE_BLUESTAR = 1;
	int APP_TYPE_CONSUMER = 2;
	int APP_TYPE_CYAN = 3;
	int APP_TYPE_BP = 4;
	int APP_TYPE_HF = 5;
	int APP_TYPE_DPP = 6;
	int APP_TYPE_ALLSTAR = 7;
	int APP_TYPE_BH = 8;

	String GetPortalURL();
	String GetDeviceMakeModel();
	String GetOsVersion();
	String GetGoogleMapApiKey();
	
	long GetSvnRevisionNumber();
	boolean IsDeviceTimeFormatIs24Hours();
	int GetApplicationId();
	int GetApplicationType();
	void UpdateApplicationLanguage( final String language );
	boolean CanDeviceReadExternalBloodGlucose();
	void UpdateApplicationTheme(IStringDictionary theme);
	
	int GetCurrentAppDataVersion();
	int GetCurrentAppBuildId();
	String GetAppVersion();
	
	IStringDictionary GetCountryCodeAndPortalUrl();
	
	
	IStringIntDictionary CreateStringIntDictionary();
	
	MicroChallengeEventSubscriber GetMicroChallengeEventSubscriber();
	RewardsEventSubscriber GetRewardsEventSubscriber();
	IEventBus GetEventBus();
	IAnalytics GetAnalytics();
	INetworkTaskHandler GetNetworkTaskHandler();
	/**
	 * buttons and buttonValues are two separate string lists passed side by side, and the
	 * interface does not tie their lengths together.
	 */
	IOptionsDialogAttributes CreateOptionsDialogAttributes(final String title, final String message, final IStringList buttons, final IStringList buttonValues);
	ICarbTipDialogAttributes CreateCarbTipDialogAttributes(final String title, final String message, final IStringList options, final String link, final IStringList images, final IStringList links);
	ITimerDialogAttributes CreateTimerDialogAttributes( String title, String message, IStringList options, long duration);
	String GetSystemLanguageCode();
	INotificationCenter GetNotificationCenter();
	/**
	 * Takes a title, a message and button labels; IBPEntryView dialog methods such as
	 * ShowInvalidBPError consume IDialogAttributes of this type.
	 */
	IDialogAttributes CreateDialogAttributes(String title, String message, IStringList buttons);
	ICarbRuleDialogAttributes CreateCarbRuleDialogAttributes(String title, String message, IStringList buttons, String okButton,String cancelButton,String washText, String link, String fileName,String tileName,String description); 
	
	IWDJsonObject CreateJsonObject();
	IWDJsonArray CreateJsonArray();
	ISortableEntityList CreateSortableEntityList();
	IBooleanList CreateBooleanList();
	ILongList CreateLongList();
	ILongWDObjectListDictionary CreateLongWDObjectListDictionary();
	ILinkedStringDictionary CreateLinkedStringDictionary();
	String GetCloudFrontURL();
	String GetStaticContentVersion();
	int ShouldResize();
	String GetDeviceResolution();
	String GetApplicationLanguage();
	String GetApplicationURLScheme();
	boolean isNetworkConnected();
	String GetDeviceId();
	/**
	 * Returns the handler that SetReminder and CancelReminder calls go through, each with or
	 * without an ICallback for the outcome.
	 */
	IReminderJobHandler GetReminderHandler();
	ReminderEventSubscriber GetReminderEventSubscriber();
	IRegexReplacementService CreateRegexReplacementService();
	String GetSQLCipherKey();
	int GetPreviousAppDataVersion();
	String GetDeviceModel();
	AsyncTaskCache GetAsynTaskCache();
}
