/*
 * Declares a questionnaire screen addressed by position: each question has an index, answers
 * within it an answerViewIndex, and checkboxes within those a checkBoxIndex.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IQuestionnaireView extends IView {
    void SetQuestionAnswerList(IWDObjectList questions);

    void SetTitle(String title);

    void SetDescription(String description);

    void ShowDialog(IDialogAttributes msgDialog, int instructions);

    void SetCheckBoxSelected(int index, int answerViewIndex, int checkBoxIndex, boolean checked);

    void SetAnswerOptionsEnabled(int index, int answerViewIndex, int checkBoxIndex, boolean enable);

    void ShowErrorMessage(int index, int answerViewIndex, String message);

    void SetAnswerContent(int index, int answerViewIndex, String content);

    void HideErrorMessage(int index, int answerViewIndex);

    /**
     * Overloads SetAnswerContent with a maximum field length for blood pressure input; the
     * three-argument form carries no limit.
     */
    void SetAnswerContent(int index, int answerViewIndex, String number, int maxBpFieldLength);

    void ShowPicker(IStringList pickerList, int index);

    void ShowInfoIcon();

    /**
     * Takes a previous and a current index rather than a single position.
     */
    void HideBpErrorMessage(int previousIndex, int currentIndex);
}
