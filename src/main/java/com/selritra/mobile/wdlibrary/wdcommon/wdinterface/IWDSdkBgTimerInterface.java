package com.selritra.mobile.wdlibrary.wdcommon.wdinterface;

import com.selritra.framework.IWDObject;

/**
 * Pair each AddView with a RemoveView, since only RemoveView destroys the recheck now button
 * event.
 */
public interface IWDSdkBgTimerInterface extends IWDObject {

    /**
     * This method will add bg timer view on home page and recheck now button event on resume
     */
    void AddView();

    /**
     * This method will remove bg timer view on home page and destroy recheck now button event.
     */
    void RemoveView();
}
