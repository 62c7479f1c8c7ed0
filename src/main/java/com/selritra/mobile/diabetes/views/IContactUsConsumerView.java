/*
 * Declares a contact form screen. A caller sets the subject and may open a picker built from
 * PickerAttributes, reports field errors as strings, and finishes with a success popup or dialog
 * and a navigation call.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.PickerAttributes;

public interface IContactUsConsumerView extends IView {

    void SetSubject(String subject);
    void ShowPickerView(PickerAttributes attributes);
    void ShowSuccessPopup(String orderNumberFormat, String title, String price);
    /**
     * Subject errors have a matching hide method; message errors declare only a show method.
     */
    void ShowSubjectDetailError(String subjectDetailError);
    void HideSubjectDetailError();
    void ShowMessageDetailError(String msgDetailError);
    void NavigateToHomeView();
    void NavigateToPreviousView();
    void ShowSubmitSuccessDialog(IDialogAttributes attributes);
}
