/*
 * Declares the combined glucose and carbs input sub-view. A caller sets values and unit labels as
 * strings, configures the keyboard, and toggles the recheck and source indicators, then reads the
 * entered glucose back with GetBGData.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface IElogBgAndCarbsView extends IView {

    void  DisableBloodGlucose();
    /**
     * Returns the raw entered text; parsing and validation stay with the caller.
     */
    String GetBGData();
    void SetBloodGlucose(String bloodGlucose);
    void SetCarbsTaken(String carbsTaken);
    /**
     * Both arguments are ints whose codes are defined by the caller.
     */
    void SetKeyBoardTypeAndMaxInputLength(int keyboardType, int maxInputLength);
    void ResetBloodGlucoseItem();
    void SetBgUomLabel(String bgUomText);
    void ShowRecheckMessageAndInfoIcon(String recheckMessage);
    void HideRecheckMessageAndInfoIcon();
    /**
     * The source type is an int code, declared final in the signature.
     */
    void ShowBgSourceIcon(final int bgSourceType);
    void HideBgSourceIcon();
    void UpdateBGColourOnActivityChange();
    void ShowRecheckCheckBox();
    void HideRecheckCheckBox();

}
