/*
 * Declares one registration form field: label, value, error icon and inline message, tick and
 * cross icons, enabled state and validation id.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;

public interface IRegistrationItemView extends IView {
    /**
     * These interface constants are implicitly public static final and hold distinct codes from 1
     * to 13, so a switch over them has no duplicate case; VALIDATE_GENDER sits in the same run at
     * 9.
     */
    int VALUETYPE_TEXTFIELD = 1;
    int VALUETYPE_PASSWORDTEXTFIELD = 2;
    int VALUETYPE_EMAILTEXTFIELD = 3;
    int VALUETYPE_SWITCH_FOR_MED_TAKEN= 4;
    int VALUETYPE_LIST = 5;
    int VALUETYPE_PHONE_NUMBER = 6;
    int VALUETYPE_RADIO_BUTTON = 7;
    int VALUETYPE_CONFIRM_EMAILTEXTFIELD=8;
    int VALIDATE_GENDER =9 ;
    int VALUETYPE_SWITCH_FOR_DIABETES_TYPE = 10;
    int VALUETYPE_ZIPCODE = 11;
    int VALUETYPE_ESI_ELIGIBILITY_CODE=12;
    int VALUETYPE_ACCESSCODE=13;

    void SetLabel(String message);

    void ShowErrorIcon();

    void SetValueList(int flag, IStringList content);

    void ShowInlineErrorMessage(String message);

    void HideErrorIcon();

    void HideInlineErrorMessage();

    void DisableItemField();

    void SetValueForSwitch(int value);

    void SetValue(String ethinicityValue);

    String GetValue();

    void ShowTickImage();

    void HideTickImage();

    void ShowCrossIcon();

    void EnableItemField();


    void SetValidationId(int validationID, int valueType);
}
