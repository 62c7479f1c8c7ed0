/*
 * Runs an application language update as a chain of notifications, reporting the outcome through
 * an IWDSuccessFailureCallback. UpdateSelritraLanguage stores the language id and callback,
 * listens for events 23, 10 and 176, then queues the update request. Event 176 swaps that listener
 * for 427, clears three sync flags and the repositories, and queues a sync request. Event 427
 * saves the language and reports success, while 23 or 10 report failure with code 0. In each
 * outcome the listeners are removed. The id and callback are instance fields, so a second call
 * before the first finishes replaces them.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdservice;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDSuccessFailureCallback;

public class WDPreferenceUpdateServiceImp implements INotificationListener {

    public static final String TAG = WDPreferenceUpdateServiceImp.class.getSimpleName();
    private final INotificationCenter notificationCenter;
    protected IMobilePlatformFactory mMobilePlatformFactory;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    private DataAccessObjectFactory dataAccessObjectFactory;
    private int languageId;
    private FlagManagerLookUpDTO flagManager;
    /**
     * Set only by UpdateSelritraLanguage, which is also the only place listeners are first
     * registered, so event handlers run after it is assigned.
     */
    IWDSuccessFailureCallback callback;

    public WDPreferenceUpdateServiceImp() {
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        // The flag manager is read once at construction and reused by every later 176 event.
        flagManager = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);
        mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        // The queuer is cast to the concrete DiabetesNetRequestQueuer, so any other queuer type
        // raises ClassCastException here.
        netRequestQueuer = (DiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
    }

    /**
     * Id 2 maps to "es" and every other value, such as 1 or 0, maps to "en".
     */
    private String getLanguageCode(int languageId) {
        switch (languageId) {
            case 2:
                return "es";
            default:
                return "en";
        }
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Removes all four ids, including 427, which is registered only after a 176 event, so failure
     * handling covers both stages of the chain.
     */
    private void unregisterAll() {
        notificationCenter.UnRegisterNotificationListener(23, this);
        notificationCenter.UnRegisterNotificationListener(10, this);
        notificationCenter.UnRegisterNotificationListener(176, this);
        notificationCenter.UnRegisterNotificationListener(427, this);
    }

    @Override
    public void OnNotificationEvent(int notifyId,
                                    IWDObject notificationData) {
        switch (notifyId) {
            case 427:
                // With a language id of 0 or less, nothing is saved and no callback runs, but the
                // listeners below are still removed.
                if (languageId > 0) {
                    LanguageLookUpDTO languageLookUpDTO = new LanguageLookUpDTO();
                    languageLookUpDTO.LanguageID = languageId;
                    languageLookUpDTO.LanguageCode = getLanguageCode(languageLookUpDTO.LanguageID);

                    LanguageSelectionController.saveUpdateAndPostUpdatedLanguage(languageLookUpDTO);
                    callback.IsApiSuccess();
                }

                // Id 176 was already removed when 427 was registered, so these three calls release
                // the remaining listeners.
                notificationCenter.UnRegisterNotificationListener(427,
                        WDPreferenceUpdateServiceImp.this);
                notificationCenter.UnRegisterNotificationListener(23,
                        WDPreferenceUpdateServiceImp.this);
                notificationCenter.UnRegisterNotificationListener(10,
                        WDPreferenceUpdateServiceImp.this);
                break;
            // Failures are passed to the callback and remove every listener of this request.
            case 23:
                unregisterAll();
                callback.IsApiFailure(0,"Network Failure");
                break;
            case 10:
                unregisterAll();
                callback.IsApiFailure(0,"Server Error");
                break;
            case 176:
                // The completion listener is registered before the sync request is queued below,
                // so the 427 event that follows cannot arrive unheard.
                notificationCenter.RegisterNotificationListener(427, this);
                notificationCenter.UnRegisterNotificationListener(176,
                        WDPreferenceUpdateServiceImp.this);
                // The flags and the repositories are cleared before the sync request is queued.
                flagManager.Remove("Flag_SyncUpdatesResponseDTO_SyncDateTime");
                flagManager.Remove("Flag_XMLLookUpSyncSuccessResponseDTO_LatestXMLLookupVersion");
                flagManager.Remove("Flag_LearningLibraryContentSync_Date_Time");
                dataAccessObjectFactory.getRepositoriesCleaner().CleanRepositoriesOnBgUnitChange();
                netRequestQueuer.QueueSyncUpdatesRequest();
        }

    }


    /**
     * Listeners are registered before the request is queued, so a quick response is not missed.
     * The DTO sent carries only LanguageID; the language code is derived later, in the 427
     * handler.
     */
    public void UpdateSelritraLanguage(int languageId, IWDSuccessFailureCallback  callback)  {
        this.languageId = languageId;
        this.callback = callback;
        notificationCenter.RegisterNotificationListener(23,
                WDPreferenceUpdateServiceImp.this);
        notificationCenter.RegisterNotificationListener(10,
                WDPreferenceUpdateServiceImp.this);
        notificationCenter.RegisterNotificationListener(176,
                WDPreferenceUpdateServiceImp.this);
        LanguageLookUpDTO languageLookUpDTO = new LanguageLookUpDTO();
        languageLookUpDTO.LanguageID = this.languageId;
        netRequestQueuer.QueueApplicationLanguageUpdateRequest(languageLookUpDTO);
    }
}
