/*
 * Wraps one check-in question for display and answer selection. The constructor copies the
 * question's id, display order and text from the QuestionAnswerDTO. It then flattens the option
 * texts of every AnswerDTO into one string list. It also records which AnswerDTO index matches the
 * given answer id. Afterwards, the setters hold the user's checked flag, chosen index and chosen
 * option id.
 */
package com.selritra.mobile.diabetes.viewmodel.sleepApneaCheckIn;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.AnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.AnswerOptionsDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerDTO;

public class SleepApneaCheckInQuestionAnsDataModel implements IWDObject {

    public static final String CLASS_NAME = "SleepApneaCheckInQuestionAnsDataModel";
    public int DisplayOrder;
    public int CategoryId;
    public QuestionAnswerDTO questionDto;
    private IWDObjectList answerOptionsList;
    private boolean answerChecked;
    private final int selectedQuestionId;
    /**
     * Stays -1 when no AnswerDTO's AnswerID equals the id passed to the constructor.
     */
    private int selectedAnswerIndex = -1;
    private int selectedAnswerId;
    private final String questionContent;
    private final IStringList answerDescriptionList;

    public SleepApneaCheckInQuestionAnsDataModel(QuestionAnswerDTO questionAnswerDTO, int selectedAnswerId) {
        questionDto = questionAnswerDTO;
        selectedQuestionId = questionAnswerDTO.QuestionID;
        DisplayOrder = questionAnswerDTO.DisplayOrder;
        IWDObjectList answerList = questionAnswerDTO.AnswerDTOList;
        questionContent = questionAnswerDTO.QuestionContent;
        answerDescriptionList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
        // Every AnswerDTO is visited, so an empty AnswerDTOList leaves the description list empty,
        // the options list null and the index at -1.
        for (int i = 0; i < answerList.Count(); i++) {

            AnswerDTO answerDTO = (AnswerDTO) answerList.GetItem(i);
            // This is reassigned on each pass, so after construction it holds only the last
            // AnswerDTO's options.
            answerOptionsList = answerDTO.AnswerOptionsList;
            for (int j = 0; j < answerDTO.AnswerOptionsList.Count(); j++) {

                // Texts are appended in order across all answers. For example, two answers with 2
                // and 3 options give 5 descriptions.
                answerDescriptionList.AddItem(((AnswerOptionsDTO) answerDTO.AnswerOptionsList.GetItem(j)).AnswerOptionContent);

            }
            // The stored index is the AnswerDTO position, not an option position, and a later
            // match overwrites an earlier one.
            if (((AnswerDTO) questionAnswerDTO.AnswerDTOList.GetItem(i)).AnswerID == selectedAnswerId) {
                setSelectedAnsIndex(i);

            }
        }
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    public IStringList getAnswerDescriptionList() {
        return answerDescriptionList;
    }

    public IWDObjectList getAnswerOptionsList() {
        return answerOptionsList;
    }
    public boolean isAnswerChecked() {
        return answerChecked;
    }

    public void setIsAnswerChecked(boolean answerChecked) {
        this.answerChecked = answerChecked;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public QuestionAnswerDTO getQuestionDto() {
        return questionDto;
    }
    public int getSelectedAnswerId() {
        return selectedAnswerId;
    }

    public int getSelectedAnswerIndex() {
        return selectedAnswerIndex;
    }

    public int getSelectedQuestionId() {
        return selectedQuestionId;
    }

    public void setSelectedAnsIndex(int selectedAnswer) {
        selectedAnswerIndex = selectedAnswer;
    }
    /**
     * This stores the AnswerOptionsID found at that position in getAnswerOptionsList. The
     * constructor's id argument never sets this field, so it stays 0 until this is called.
     */
    public void setSelectedAnswerId(int selectedAnswer) {
        selectedAnswerId = ((AnswerOptionsDTO)
                getAnswerOptionsList().GetItem(selectedAnswer)).AnswerOptionsID;
    }
}
