/*
 * Generic result callback that signals success with no arguments, or failure with an error code
 * and a message.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdinterface;

public interface IWDSuccessFailureCallback {
    void IsApiSuccess();

    void IsApiFailure(int errorCode, String error);

}
