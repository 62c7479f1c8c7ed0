/*
 * Stateless static helpers for registration screens. One maps a day number to a localized day
 * label and one picks a default reminder hour for a column. The third turns one
 * RegistrationQuestionAnswerDTO into a one-element list holding a QuestionAndAnswerViewModel whose
 * answers come from every option of every answer in the DTO.
 */
package com.selritra.mobile.diabetes.viewmodel.registration;

import com.selritra.framework.IIntList;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationAnswerOptionsDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationQuestionAnswerDTO;
import com.selritra.mobile.diabetes.viewmodel.AnswersViewModel;
import com.selritra.mobile.diabetes.viewmodel.QuestionAndAnswerViewModel;

public class QuestionAnswerDataProvider
{
  /**
   * Maps 1 to 7 onto Sunday to Saturday labels from the resource provider, so 1 gives "LBL_SUNDAY"
   * and 7 gives "LBL_SATURDAY"; any other number returns the empty string.
   */
  public static String GetWeekDaysString(int weekDay)
  {
    IResourceProvider resourceProvider =
        PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
    String result = "";
    switch (weekDay)
    {
      case 1:
        result = resourceProvider.GetString("LBL_SUNDAY");
        break;
      case 2:
        result = resourceProvider.GetString("LBL_MONDAY");
        break;
      case 3:
        result = resourceProvider.GetString("LBL_TUESDAY");
        break;
      case 4:
        result = resourceProvider.GetString("LBL_WEDNESDAY");
        break;
      case 5:
        result = resourceProvider.GetString("LBL_THURSDAY");
        break;
      case 6:
        result = resourceProvider.GetString("LBL_FRIDAY");
        break;
      case 7:
        result = resourceProvider.GetString("LBL_SATURDAY");
        break;
    }

    return result;
  }

  /**
   * Builds at most one question view model; if dto or its RegistrationAnswerList is null, the
   * returned list is empty rather than null.
   */
  public static IWDObjectList createQuestionAndAnswerListModel(RegistrationQuestionAnswerDTO dto,
      IIntList selectedPosition)
  {
    IWDObjectList questionList =
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

    IWDObjectList answerList =
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

    if ((dto != null) && (dto.RegistrationAnswerList != null))
    {

      QuestionAndAnswerViewModel question = new QuestionAndAnswerViewModel();
      question.Question = dto.QuestionContent;
      question.QuestionId = dto.QuestionID;
      question.DisplayOrder = dto.DisplayOrder;
      // All options of all answers go into one shared answerList, so the question ends up with a
      // flat list of options across every answer; ViewType is set by each usable answer in turn,
      // so the last one wins.
      for (int i = 0; i < dto.RegistrationAnswerList.Count(); i++)
      {
        RegistrationAnswerDTO registrationAnswerDTO =
            (RegistrationAnswerDTO) dto.RegistrationAnswerList.GetItem(i);
        if ((registrationAnswerDTO != null)
            && (registrationAnswerDTO.RegistrationAnswerOptionsList != null))
        {
          question.ViewType = registrationAnswerDTO.InputType;
          for (int j = 0; j < registrationAnswerDTO.RegistrationAnswerOptionsList.Count(); j++)
          {

            RegistrationAnswerOptionsDTO answerOptionsDTO =
                (RegistrationAnswerOptionsDTO) registrationAnswerDTO.RegistrationAnswerOptionsList
                    .GetItem(j);
            AnswersViewModel answersViewModel = new AnswersViewModel();
            answersViewModel.Answer = answerOptionsDTO.AnswerOptionContent;
            answersViewModel.AnswerId = answerOptionsDTO.AnswerOptionsID;
            answersViewModel.NextStepId = answerOptionsDTO.NextStepID;
            // The selected id is read at the outer answer index i, not the option index j, so
            // every option of the same answer gets the same AnswerSelectedId; a null or empty
            // selectedPosition leaves the field unset.
            if ((selectedPosition != null) && (selectedPosition.Count() > 0))
            {
              answersViewModel.AnswerSelectedId = selectedPosition.GetItem(i);
            }
            answerList.AddItem(answersViewModel);
            question.AnswerList = answerList;

          }
        }
      }
      questionList.AddItem(question);
    }

    return questionList;
  }
  
  /**
   * Column 2 gives 12, 3 gives 18 and 4 gives 22; column 1 or any other value falls back to 8.
   */
  public static int getDefaultRemiderHourOfTheDay(int column)
  {
    int hour = 8;
    switch(column){
      case 2:
        hour = 12;
        break;
      case 3:
        hour = 18;
        break;
      case 4:
        hour = 22;
        break;
    
  }
    return hour;
  }

}
