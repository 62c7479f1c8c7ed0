/*
 * Declares the contact information screen. A caller fills its labels, including device and app
 * version details, as plain strings. Content that needs one part marked is sent with a start and
 * end index into that text. Optional adverse-event and side-effect blocks each come as a
 * show-and-set call paired with a hide call. Outbound actions are calling a number, opening a URL
 * and a disclaimer popup.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IContactUsView extends IView {
    void CallOnMobileNumber(String phoneNumber);
    void SetTitle(String title);
    void SetSubTitle(String subTitle);
    void SetPhoneNumber(String phoneNumber);
    void SetOsVersion(String osVersion);
    void SetDeviceModel(String deviceModel);
    void SetAppVersion(String appVersion);
    void SetContactUsTimingText(String contactUsTiming);
    void NavigateToPreviousView();
    void NavigateToURL(String url);
    void SetAppVersionName(String appVersionName);
    /**
     * Each index pair marks a span of content computed by the caller. It must stay between 0 and
     * content.length() for any implementation that slices the text with it.
     */
    void SetContentWithContactNumber(String content, int startIndex, int endIndex);
    void SetContentWithLink(String content, int startIndex, int endIndex);
    void SetContentWithAvailabilityTime(String content, int startIndex, int endIndex);
    void ShowAndSetAdverseEventContent(String content);
    void HideAdverseEventContent();
    /**
     * Takes two index pairs, so two separate spans of filteredContent can be marked in one call.
     */
    void ShowAndSetSideEffectsContent(String filteredContent, int sideEffect_underline_start,
                                      int sideEffect_underline_end, int sideEffect1_underline_start,
                                      int sideEffect1_underline_end);
    void HideSideEffectContent();
    void ShowOutSideAppDisclaimerContentPopup(IDialogAttributes attributes);
    /**
     * A second phone entry point beside CallOnMobileNumber; both take the number as a plain
     * string.
     */
    void ShowDeviceCallView(String phoneNumber);
}
