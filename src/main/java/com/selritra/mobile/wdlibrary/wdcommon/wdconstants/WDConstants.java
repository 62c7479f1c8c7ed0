/*
 * Shared constants for menu and screen names, language ids and menu styles. Language ids 1 and 2
 * match the values that IWDConfiguration documents, and menu styles 1 to 3 are distinct, so
 * callers compare them directly.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdconstants;

public final class WDConstants {
    public static final String DISCOVER = "Discover";
    public static final String LEARN = "Learn";
    public static final String RESOURCE = "Resources";
    public static final String LOGBOOK = "Logbook";
    public static final String ELOGENTRY = "ElogEntry";


    public static final int Language_English = 1;
    public static final int Language_Spanish = 2;

    public static final int Menu_Drawer = 1;
    public static final int Menu_Bottom = 2;
    public static final int Menu_None = 3;
    public static final String HOME = "Home";


}
