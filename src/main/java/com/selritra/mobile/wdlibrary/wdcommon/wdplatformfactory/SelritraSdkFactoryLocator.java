/*
 * Static registry for the navigation helper: init stores one shared instance and the getter
 * returns it. The getter returns null before init has run, and a later init replaces the instance
 * for every caller.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdplatformfactory;

import com.selritra.mobile.wdlibrary.wdcommon.wdviews.IWDSdkNavigationHelper;

public class SelritraSdkFactoryLocator {
    private static IWDSdkNavigationHelper platformFactory;

    private SelritraSdkFactoryLocator() {
    }

    public static IWDSdkNavigationHelper GetSelritraSdkPlatformFactory() {
        return platformFactory;
    }

    public static void init(IWDSdkNavigationHelper platformFactory) {
        SelritraSdkFactoryLocator.platformFactory = platformFactory;
    }
}
