/*
 * Wraps one QuestionAnswerDTO for display: the constructor copies the question text, decides
 * whether an info icon shows, and wraps every answer in an AnswerViewModel, so that lookup and
 * validation then run over those wrappers.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.AnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerDTO;

public class QuestionAnswerViewModel implements IWDObject {
    public static final String CLASS_NAME = "QuestionAnswerModel";

    private static IWDObjectList createAnswerViewModels(IWDObjectList answers) {
        // Keeps the DTO order, with one AnswerViewModel per AnswerDTO; the cast fails if an item
        // is not an AnswerDTO.
        IWDObjectList answerModels =  MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        for (int i = 0; i < answers.Count(); i++) {
            AnswerDTO answerDTO = (AnswerDTO) answers.GetItem(i);
            AnswerViewModel answerModel = new AnswerViewModel(answerDTO);
            answerModels.AddItem(answerModel);
        }
        return answerModels;
    }

    public QuestionAnswerDTO taggedQuestionAnswerDTO;
    public String questionContent;
    public IWDObjectList answerViewModelList;
    public boolean isInfoIconVisible;

    public QuestionAnswerViewModel(QuestionAnswerDTO questionAnswerDTO) {

        taggedQuestionAnswerDTO = questionAnswerDTO;
        questionContent = questionAnswerDTO.QuestionContent;

        // The icon shows only when Info exists and its InfoContent is neither null nor empty.
        isInfoIconVisible = questionAnswerDTO.Info != null && !MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().IsNullOrEmpty(questionAnswerDTO.Info.InfoContent);

        answerViewModelList = createAnswerViewModels(questionAnswerDTO.AnswerDTOList);
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    public AnswerViewModel getAnswerViewModel(int answerID) {

        // Returns the first wrapper whose answer has a matching AnswerID, or null when none does.
        for (int i = 0; i < answerViewModelList.Count(); i++) {

            AnswerViewModel answerViewModel = (AnswerViewModel) answerViewModelList.GetItem(i);
            if (answerID == answerViewModel.taggedAnswerDTO.AnswerID) {
                return answerViewModel;
            }
        }
        return null;
    }
    public boolean isInputValid() {

        // Stops at the first invalid answer; an empty answer list counts as valid.
        for (int i = 0; i < answerViewModelList.Count(); i++) {
            AnswerViewModel answerModel = (AnswerViewModel) answerViewModelList.GetItem(i);
            if (!answerModel.isInputValid()) {
                return false;
            }
        }
        return true;
    }

}
