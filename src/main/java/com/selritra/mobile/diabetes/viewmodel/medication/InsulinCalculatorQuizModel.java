/*
 * Turns one quiz question DTO into a view model holding the question text, its type and the answer
 * strings, and scores the user's choice against the correct answer.
 * createInsulinCalculatorQuizModel builds the model by copying the answers in order and recording
 * the correct answer's index. The UI then sets selectedOptionIndex and calls getAnsweredStatus,
 * which returns one of the three status codes.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.IDCQuizAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.IDCQuizQuestionDTO;

public class InsulinCalculatorQuizModel implements IWDObject
{

    private static final String CLASS_NAME = "InsulinCalculatorQuizModel";

    public static final int STATUS_NOT_ANSWERED = 0;
    public static final int STATUS_CORRECT_ANSWERED = 1;
    public static final int STATUS_WRONG_ANSWERED = 2;

    public static final int QUESTION_TYPE_DROP_DOWN_LIST = 1;
    public static final int QUESTION_TYPE_RADIOBUTTON = 2;
    public static final int QUESTION_TYPE_SLIDER = 3;
    public static final int QUESTION_TYPE_TEXT_AREA = 4;
    public static final int QUESTION_TYPE_DATE = 5;
    public static final int INSULIN_CALC_QUESTION_TYPE_CHECKBOX = 6;
    public static final int QUESTION_TYPE_LABEL = 7;

    public IDCQuizQuestionDTO taggedQuizQuestionDTO;
    /**
     * -1 means no answer has been chosen yet; any other value is an index into optionList.
     */
    public int selectedOptionIndex;

    public int questionType;
    public String question;
    public IStringList optionList;

    /**
     * Stays at 0, the int default, if no answer ID matches CorrectAnswerID, so option 0 is then
     * scored as correct.
     */
    private int correctOptionIndex;

    public InsulinCalculatorQuizModel()
    {
        selectedOptionIndex = -1;
    }

    public int getAnsweredStatus()
    {

        if (selectedOptionIndex == -1)
            return STATUS_NOT_ANSWERED;

        // Example: answers [A, B, C] with B correct give correctOptionIndex 1; selecting 1 returns
        // 1 (correct) and selecting 2 returns 2 (wrong).
        if (selectedOptionIndex == correctOptionIndex)
            return STATUS_CORRECT_ANSWERED;

        return STATUS_WRONG_ANSWERED;

    }

    public static InsulinCalculatorQuizModel createInsulinCalculatorQuizModel(IDCQuizQuestionDTO taggedQuizQuestionDTO)
    {
        InsulinCalculatorQuizModel insulinCalculatorQuizModel = new InsulinCalculatorQuizModel();

        insulinCalculatorQuizModel.taggedQuizQuestionDTO = taggedQuizQuestionDTO;
        insulinCalculatorQuizModel.questionType = taggedQuizQuestionDTO.QuestionType;
        insulinCalculatorQuizModel.question = taggedQuizQuestionDTO.Question;

        IWDObjectList dtoOptionList = taggedQuizQuestionDTO.AnswerList;

        IStringList optionViewModelList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();

        // Options keep the DTO's order, so list indexes line up with correctOptionIndex.
        for (int i = 0; i < dtoOptionList.Count(); ++i)
        {
            IDCQuizAnswerDTO dtoOption = (IDCQuizAnswerDTO) dtoOptionList.GetItem(i);
            optionViewModelList.AddItem(dtoOption.Answer);

            // If several answers share CorrectAnswerID, the last one wins because the loop keeps
            // overwriting the index.
            if (dtoOption.AnswerID == taggedQuizQuestionDTO.CorrectAnswerID)
                insulinCalculatorQuizModel.correctOptionIndex = i;

        }

        insulinCalculatorQuizModel.optionList = optionViewModelList;

        return insulinCalculatorQuizModel;
    }


    @Override
    public String GetClassName()
    {
        return CLASS_NAME;
    }

}
