/*
 * Callback through which SDK start-up reports success, or an error code with a message.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdinterface;

public interface IWDSdkMobileInterface {
    void OnSDKInitializationSuccess(boolean isSuccess);

    void OnSDKInitializationFailure(int errorCode, String error);

}
