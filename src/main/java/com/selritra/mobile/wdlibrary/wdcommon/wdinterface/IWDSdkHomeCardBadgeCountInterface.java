/*
 * Callback the host implements so home card code can show or hide the chat and message icon badges
 * with a count.
 */
package com.selritra.mobile.wdlibrary.wdcommon.wdinterface;

public interface IWDSdkHomeCardBadgeCountInterface {
    void ShowHideChatIconBadgeCount(int badgeCount, boolean showHideBadge);

    void ShowHideMessageIconBadgeCount(int badgeCount, boolean showHideBadge);

}
