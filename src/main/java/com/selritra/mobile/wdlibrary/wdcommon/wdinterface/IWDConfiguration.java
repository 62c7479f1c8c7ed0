package com.selritra.mobile.wdlibrary.wdcommon.wdinterface;

/**
 * Implementations report the result through the supplied callback rather than a return value.
 */
public interface IWDConfiguration {
    /**
     * It will save and update Language
     *
     * @param languageCode language number, english(1) and spanish(2)
     */
    void SaveAndUpdateLanguage(int languageCode, IWDSuccessFailureCallback callback);

}
