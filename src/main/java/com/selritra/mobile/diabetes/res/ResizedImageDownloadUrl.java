/*
 * Rewrites a static-content image URL so that it requests a resized copy, with the width rounded
 * up to the next multiple of 100.
 */
package com.selritra.mobile.diabetes.res;

import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

public class ResizedImageDownloadUrl {
    private static final String STATIC_CONTENT_PREFIX = "/StaticContent/"; private static final String IMAGE_RESIZE_PREFIX = "/ImageResize/";
    public static String GetUrl( int width, String url){



        IMobilePlatformFactory PlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();


        // A width of 0, or a platform whose ShouldResize returns 0, gives back the URL unchanged.
        if (width==0 || PlatformFactory.ShouldResize()==0)
            return  url;

        // Rounds up to a whole hundred: 250 gives 2, the remainder of 50 bumps it to 3, so 300;
        // 200 gives 2 with no remainder, so 200.
        int roundedWidth = width/100;
        if (width % 100 != 0)
            roundedWidth++;
        roundedWidth = roundedWidth * 100;
        // Asks the platform string service to replace each '/StaticContent/', so
        // '/StaticContent/a.png' at width 250 becomes '/ImageResize/300/StaticContent/a.png'.
        return PlatformFactory.CreateStringService().ReplaceAll(url,STATIC_CONTENT_PREFIX,IMAGE_RESIZE_PREFIX + roundedWidth + STATIC_CONTENT_PREFIX);
    }
}
