/*
 * Declares three lookups, keyed by subject and question ids, that return a selected option index,
 * a list of selected indexes, or a text value used to prefill an answer.
 */
package com.selritra.mobile.diabetes.dataproviders.goal;

import com.selritra.framework.IIntList;

public interface IQuestionnaireDataProvider {

    int GetSelectedOptionIndexFromOptionList(int subjectId, int subjectQuestionId,
            IIntList optionList, int minQuestions, int maxQuestions);

    IIntList GetSelectedOptionIndexListFromOptionList(int subjectId, int subjectQuestionId,
            IIntList optionList, int minQuestions, int maxQuestions);

    String GetTextValue(int subjectId, int subjectQuestionId, int optionStringId);
}
