package com.selritra.android.core.wdsdk;

import android.content.Context;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDSdkMobileInterface;
import com.selritra.mobile.wdlibrary.wdcommon.wdservice.SDKInitializationServiceImpl;

/**
 * Initializes the SDK with a user token and registers the listener
 * that receives SDK callbacks.
 */
public class WDMobileSdkInitializer  {

    private static final String TAG = "WDMobileSdkInitializer";

    private static DsmApplication application;
    private static Context context;

    /**
     * This method will initialize the Mobile SDK. It creates the application
     * instance, passes the token string to the SDK and registers the listener.
     *
     * @param context
     *            Context
     * @param token
     *            String
     * @param sdkPlatformType
     *            int
     * @param sdkListenerInterface
     *            IWDSdkMobileInterface
     */
    public synchronized static void initialiseSdk(Context context,String token,
                                                   int sdkPlatformType,
                                                   IWDSdkMobileInterface sdkListenerInterface) {
        // Synchronized on the class, so concurrent calls run one at a time. Each call replaces the
        // stored context and runs application setup again before the SDK is touched.
        WDMobileSdkInitializer.context = context;
        application = DsmApplication.getInstance();
        application.onCreate(WDMobileSdkInitializer.context);

        // A new service object is built on every call. The user token is set before the listener
        // is registered.
        SDKInitializationServiceImpl sdkInit = new SDKInitializationServiceImpl(
                sdkPlatformType);

        sdkInit.InitializeSDKUserToken(token);
        sdkInit.registerListener(sdkListenerInterface);
    }
}
