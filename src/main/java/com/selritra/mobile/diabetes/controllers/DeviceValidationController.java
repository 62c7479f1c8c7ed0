/*
 * Presenter for the device validation screen, which picks a country, checks the device with the
 * server, settles the app language and then hands control to a LaunchFlowHostController. OnCreate,
 * called from the constructor, gathers platform services, makes sure network responses are routed,
 * and subscribes to the database-opened event. Country loading and notification registration start
 * either in OnViewLoaded, when the open-database task has already completed, or in OnEvent once
 * its completion event arrives. The Next button queues a pre-login request, and the replies come
 * back through OnNotificationEvent by identifier: 24 drives language selection and then the launch
 * flow, 23 and 10 show retry/exit dialogs, and 4 handles authentication failure. OnDestroy undoes
 * the subscriptions and releases the view and host controller.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.asynctasks.OpenDatabaseAsyncTask;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.NetResponseEventsRouter;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.views.IDeviceValidationView;

/**
 * The Class DeviceValidationController.
 */
public class DeviceValidationController extends Presenter implements INotificationListener, IEventSubscriber {

    /**
     * The tag.
     */
    public static final String TAG = "DeviceValidationController";

    /**
     * The launch mode.
     */
    private final int launchMode;
    /**
     * The view.
     */
    private IDeviceValidationView view;
    /**
     * The selected country.
     */
    public String mSelectedCountry;

    /**
     * The country code dictionary.
     */
    private IStringDictionary countryCodeDictionary;
    /**
     * The country name list.
     */
    private IStringList countryNameList;
    /**
     * The upgraded.
     */
    private final boolean upgraded;
    /**
     * The resource provider.
     */
    private IResourceProvider resourceProvider;
    /**
     * The dao factory.
     */
    private DataAccessObjectFactory dataAccessObjectFactory;
    /**
     * The flag manager look up doa.
     */
    private FlagManagerLookUpDAO flagManagerLookUpDAO;
    /**
     * The flag manager dto.
     */
    private FlagManagerLookUpDTO flagManagerDto;

    /**
     * The stringService.
     */
    private IStringService stringService;
    /**
     * Notification Center
     */
    private INotificationCenter notificationCenter;

    /**
     * The mMobilePlatformFactory.
     */
    protected IMobilePlatformFactory mMobilePlatformFactory;

    /**
     * The launch flow host controller.
     */
    private LaunchFlowHostController launchFlowHostController;

    /**
     * The language attempt count.
     */
    private int languageAttemptCount = 0;

    /**
     * Instantiates a new device validation controller.
     *
     * @param deviceValidationView the view
     * @param launchMode           the launch mode
     * @param isUpgraded           <code>true</code> if app is Upgraded or <code>false</code>
     */
    public DeviceValidationController(IDeviceValidationView deviceValidationView, int launchMode, boolean isUpgraded) {

        // The view is passed to the base presenter and also kept here with its specific type, so
        // the screen-specific calls below can be made on it.
        super(deviceValidationView);
        view = deviceValidationView;
        this.launchMode = launchMode;
        upgraded = isUpgraded;
        // OnCreate runs inside the constructor, after the final fields are set, so platform
        // services and subscriptions exist before the view can call back.
        OnCreate();
    }

    /**
     * Show no network dialog.
     */
    private void ShowNoNetworkDialog() {
        // Builds a two-button dialog with Retry added before Exit; the view decides how each
        // button is presented.
        final String title = GetString("LBL_NO_NETWORK_AVAILABLE");
        final String message = GetString("global_message_NO_NETWORK");
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_RETRY"));
        buttons.AddItem(GetString("global_label_EXIT"));
        final IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, message,
                buttons);
        view.ShowNoNetworkDialog(dialogAttributes);
    }

    @Override
    public String GetClassName() {

        return TAG;
    }

    /**
     * Delegates to the host controller, which exists only after startLaunchFlow has run.
     */
    public void OnAccessCodeUsedOkButtonClick() {
        launchFlowHostController.OnAccessCodeUsedOkButtonClick();
    }

    public void OnAuthenitcateFailureDialogOkButtonClick() {

        view.ShowLoginView();
    }

    /**
     * On Back button click
     */

    public void OnBackButtonClick() {
        // OnDestroy sets view to null, so a late back press after teardown is ignored.
        if (view != null) {
            view.CloseApplication();
        }


    }

    /**
     * The index refers to countryNameList after its alphabetical sort. The display name found
     * there is then mapped back to its code through countryCodeDictionary.
     */
    public void OnCountrySelected(int selectedCountryIndex) {
        String selectedCountry = countryNameList.GetItem(selectedCountryIndex);
        mSelectedCountry = countryCodeDictionary.GetItem(selectedCountry);
        // The chosen code is stored in the flag DTO read during OnViewLoaded.
        flagManagerDto.PutString("Flag_SELECTED_COUNTRY_CODE", mSelectedCountry);
        view.CountryCodeSelected();
        //delete the url from the DB to fetch them from updated portal provided by user
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getServerBaseUrlLookUpDAO().Delete();
        NetRequestTypes.reloadUrls();
        // Only a non-empty code is echoed back to the view; Next is enabled whether or not it is.
        if (!stringService.IsNullOrEmpty(mSelectedCountry) && !stringService.IsNullOrEmpty(mSelectedCountry)) {
            view.SetSelectedCountry(mSelectedCountry);
        }
        view.EnableNextButton();
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.mobile.core.mvp.Presenter#OnCreate()
     */

    @Override
    public void OnCreate() {
        super.OnCreate();
        mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        stringService = mMobilePlatformFactory.CreateStringService();
        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

        // The queuer is cast to DiabetesNetRequestQueuer to reach its response router. The
        // subscription check keeps a re-created controller from subscribing the router a second
        // time.
        NetResponseEventsRouter netResponseEventRouter = ((DiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler().GetNetRequestQueuer()).getNetResponseEventRouter();
        if (!netResponseEventRouter.IsSubscribedToNetResponseEvents()) {
            netResponseEventRouter.SubscribeToNetResponseEvents();
        }
        subscribeToDatabaseEvent();
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.mobile.core.mvp.Presenter#OnDestroy()
     */

    @Override
    public void OnDestroy() {
        // The host controller is destroyed before the view is dropped. Notification listeners and
        // the database subscription are then removed, and the base class is torn down last.
        if (launchFlowHostController != null) {
            launchFlowHostController.OnDestroy();
            launchFlowHostController = null;
        }
        view = null;
        unregisterNotificationListeners();
        unsubscribeFromDatabaseEvent();
        super.OnDestroy();
    }

    private void subscribeToDatabaseEvent() {
        // The event name must match the one compared in OnEvent and the one unsubscribed in
        // unsubscribeFromDatabaseEvent.
        mMobilePlatformFactory.GetEventBus().Subscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.selritra.mobile.core.eventbus.IEventSubscriber#OnEvent(com.selritra.mobile.core.
     * eventbus.DomainEvent)
     */

    @Override
    public void OnEvent(DomainEvent event) {
        // When the database finishes opening, this does the same pair of steps that OnViewLoaded
        // takes when the task has already completed.
        String eventId = event.GetEventId();
        if (stringService.IsEqual(eventId, "OpenDatabaseAsyncTaskCompletedEvent")) {
            registerNotificationListeners();
            loadCountryList();

        }
    }

    public void OnExitButtonClick() {

        view.CloseApplication();
    }

    public void OnNextButtonClicked() {

        // The loading bar stays up while the pre-login request runs. Its outcome arrives later as
        // one of the notifications handled in OnNotificationEvent, not as a return value.
        final String checkingDeviceSupportMessage = GetString("devicevalidation_label_CHECK_FOR_DEVICE_SUPPORT");
        view.SetMessage(checkingDeviceSupportMessage);
        view.ShowLoadingBar();
        mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer().QueuePreLoginRequest();
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.mobile.core.notification.INotificationListener#OnNotificationEvent(int,
     * com.selritra.framework.IWDObject)
     */

    @Override
    public void OnNotificationEvent(int identifier, IWDObject object) {
        switch (identifier) {
            case 24: // device supported
                // The identifier-24 reply is processed twice per run. On the first, the count
                // becomes 1, a language is saved and the pre-login request is queued again. On the
                // second, the count becomes 2, nothing is queued, the count resets to 0 and the
                // launch flow starts. If no language DTO is found on the first pass, nothing is
                // queued and the count stays at 1 until another identifier-24 notification
                // arrives.
                languageAttemptCount++;
                IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                        .CreateStringService();
                // Pick the language to apply depending on whether the device language is supported
                String languageCode = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetSystemLanguageCode();//device language code
                String applicationlanguageCodes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationLanguage(); // all supported language codes of application
                LanguageLookUpDTO languageLookUpDTO = null;
                // A supported device language that is also in the application's language list uses
                // the system language. Every other case falls back to the default language for the
                // device code.
                if (LanguageSelectionController.IsDeviceLanguageIsSupportedLanguage(languageCode)) {
                    if (stringService.IsContains(applicationlanguageCodes, languageCode)) {
                        languageLookUpDTO = LanguageSelectionController.getSystemLanguage();
                    } else {
                        languageLookUpDTO = LanguageSelectionController.getDefaultLanguage(languageCode);
                    }
                } else {
                    languageLookUpDTO = LanguageSelectionController.getDefaultLanguage(languageCode);
                }
                if (languageLookUpDTO != null && languageAttemptCount < 2) {
                    LanguageSelectionController.saveUpdateAndPostUpdatedLanguage(languageLookUpDTO);
                    mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer().QueuePreLoginRequest();
                }
                if (languageAttemptCount >= 2) {
                    languageAttemptCount = 0;
                    startLaunchFlow();
                }
                break;
            case 23: // network not available
                ShowNoNetworkDialog();
                break;
            case 10: // server error
                showServerErrorDialog();
                break;
            case 4: // authenticate failure
                // The payload for identifier 4 is expected to be a string list with the failure
                // code at index 0 and the message at index 1. After handling, control falls into
                // default, which only breaks.
                IStringList responseList = (IStringList) object;
                handleAuthenticateFailure(responseList);
            default:
                break;
        }
    }

    /**
     * Handle authenticate failure.
     *
     * @param authenticateFailureResponse the authenticate failure response
     */
    private void handleAuthenticateFailure(IStringList authenticateFailureResponse) {
        String failureCode = authenticateFailureResponse.GetItem(0);
        String failureMessage = authenticateFailureResponse.GetItem(1);
        final String title = GetString("global_label_ERROR");
        int failureCodeInt = stringService.ParseInt(failureCode);
        // For failure code 5, no repositories are cleaned and no dialog is shown.
        if (failureCodeInt == 5) {
            return;
        }
        // For every other code, stored repositories are cleaned before the error dialog with a
        // single OK button is shown.
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner()
                .CleanRepositoriesOnCodeFailure();

        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_OK"));
        final IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title,
                failureMessage, buttons);
        view.ShowAuthenitcateFailureDialog(dialogAttributes);
    }

    /**
     * Show server error dialog.
     */
    private void showServerErrorDialog() {
        // Same Retry/Exit layout as the no-network dialog, with a server-error title and message.
        final String title = GetString("LBL_SERVER_ERROR");
        final String message = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_RETRY"));
        buttons.AddItem(GetString("global_label_EXIT"));
        final IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, message,
                buttons);
        view.ShowServerErrorDialog(dialogAttributes);
    }

    private void registerNotificationListeners() {
        // These four identifiers are exactly the cases handled in OnNotificationEvent;
        // unregisterNotificationListeners must list the same ones.
        notificationCenter.RegisterNotificationListener(24, this);
        notificationCenter.RegisterNotificationListener(23, this);
        notificationCenter.RegisterNotificationListener(10, this);
        notificationCenter.RegisterNotificationListener(4, this);
    }

    private void unregisterNotificationListeners() {
        notificationCenter.UnRegisterNotificationListener(24, this);
        notificationCenter.UnRegisterNotificationListener(23, this);
        notificationCenter.UnRegisterNotificationListener(10, this);
        notificationCenter.UnRegisterNotificationListener(4, this);
    }

    private void unsubscribeFromDatabaseEvent() {
        mMobilePlatformFactory.GetEventBus().Unsubscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.mobile.core.mvp.Presenter#OnViewLoaded()
     */

    @Override
    public void OnViewLoaded() {
        // Both collections are created anew on each view load before loadCountryList fills them.
        countryNameList = mMobilePlatformFactory.CreateStringList();
        countryCodeDictionary = mMobilePlatformFactory.CreateStringDictionary();
        DataAccessObjectFactory daoFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        // flagManagerDto is kept for OnCountrySelected. The DAO is stored so
        // OnOusTermsAndConditionsIAgreeButtonClicked can re-read the flags.
        flagManagerDto = daoFactory.getFlagManagerLookUpDAO().Read(null, false);
        flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO flagManagerLookUpDTO = flagManagerLookUpDAO.Read(null, false);
        // The terms-agreed flag is reset to false on every view load, so agreement has to be given
        // again through the I Agree handler.
        flagManagerLookUpDTO.PutBoolean("FLAG_IS_OUS_TERMS_AND_CONDITIONS_AGREED", false);
        // check if the database is already opened
        OpenDatabaseAsyncTask asyncTask = (OpenDatabaseAsyncTask) mMobilePlatformFactory.GetAsynTaskCache()
                .GetAsyncTask("OpenDatabaseAsyncTask");
        if (asyncTask != null && asyncTask.IsCompleted()) {
            registerNotificationListeners();
            loadCountryList();
        }
        if (view.ShouldNextButtonEnabled()) {
            view.EnableNextButton();
        }

    }

    /**
     * Start launch flow.
     */
    private void startLaunchFlow() {
        // The host controller takes over the view together with the launch mode and upgrade state
        // captured at construction.
        launchFlowHostController = new LaunchFlowHostController(view, launchMode, upgraded, 2);

        launchFlowHostController.HandleNormalOrAppUpgradeFlow();
    }

    private void loadCountryList() {
        // Each key is a country code, and its display name comes from the resource provider. Each
        // name is added to the list and mapped name to code in the dictionary. For example, codes
        // A and B named "Zeta" and "Alpha" end up listed as Alpha, Zeta, so selecting index 0
        // stores B.
        IStringList countryProtalUrlList = mMobilePlatformFactory.GetCountryCodeAndPortalUrl().GetKeys();
        for (int i = 0; i < countryProtalUrlList.Count(); i++) {
            String code = countryProtalUrlList.GetItem(i);
            String country = resourceProvider.GetString(code);
            countryNameList.AddItem(country);
            countryCodeDictionary.AddItem(country, code);
        }
        // sort lexicographically
        countryProtalUrlList.SortAphabetically();
        // Sorting happens after the loop, so positions in countryNameList no longer match key
        // positions; the dictionary keeps the name-to-code link.
        countryNameList.SortAphabetically();

        // upgraded flow
        if (launchMode == 2) {
            // In launch mode 2, repositories are cleaned for the upgrade and the device check
            // starts without showing the list.
            dataAccessObjectFactory.getRepositoriesCleaner().CleanRepositoriesOnUpgradeApplication();
            OnNextButtonClicked();
        } else {
            // With a single country, the check also starts at once. In that case OnCountrySelected
            // never runs, so no selected country code is written here.
            if (countryProtalUrlList.Count() == 1) {
                OnNextButtonClicked();
            } else {
                view.ShowCountryList(countryNameList);
            }
        }
    }

    /**
     * Both the no-network and server-error dialogs offer Retry, and Retry simply re-issues the
     * pre-login request.
     */
    public void OnRetryButtonClick() {
        OnNextButtonClicked();
    }

    public void OnOusTermsAndConditionsCancelButtonClicked() {
        // The list built in loadCountryList is shown again, unchanged.
        view.ShowCountryList(countryNameList);
    }

    public void OnOusTermsAndConditionsIAgreeButtonClicked() {
        // Reads the flags again through the DAO before setting the agreement. It then uses the
        // host controller's view, so startLaunchFlow must already have run.
        flagManagerLookUpDAO.Read(null, false).PutBoolean("FLAG_IS_OUS_TERMS_AND_CONDITIONS_AGREED", true);
        launchFlowHostController.mLaunchFlowHostView.ShowWelcomeView();
    }

    public void OnResetExpirationDialogButtonClicked() {

        launchFlowHostController.OnResetExpirationDialogButtonClicked();
    }

}
