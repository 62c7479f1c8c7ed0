/*
 * Implements the language setting by passing the language id and callback straight to a preference
 * update service that each instance creates once. The caller learns of success or failure only
 * through that callback.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdclient;

import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDConfiguration;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDSuccessFailureCallback;
import com.selritra.mobile.wdlibrary.wdcommon.wdservice.WDPreferenceUpdateServiceImp;

public class WDConfiguration implements IWDConfiguration {
    private WDPreferenceUpdateServiceImp preferenceUpdateService;

    public WDConfiguration() {
        preferenceUpdateService = new WDPreferenceUpdateServiceImp();

    }

    @Override
    public void SaveAndUpdateLanguage(int languageGuid, IWDSuccessFailureCallback callback) {
        preferenceUpdateService.UpdateSelritraLanguage(languageGuid, callback);
    }
}
