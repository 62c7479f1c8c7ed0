package com.selritra.mobile.diabetes.viewmodel.registration;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * Holds one pre-diabetes eligibility question: its localized text, a fixed Yes/No option list and
 * the user's choice.
 */
public class PreDiabetesEligibilityModel implements IWDObject
{
  public static final String TAG = "PreDiabetesEligibilityModel";
  /**
   * OPTION_SELECTED values are one above the option list positions: YES is at index 0 and NO at
   * index 1. The value 0 means nothing has been chosen yet.
   */
  public static final int OPTION_SELECTED_NONE = 0;
  public static final int OPTION_SELECTED_YES = 1;
  public static final int OPTION_SELECTED_NO = 2;

  //Increment the counter for new questions
  public static final int QUESTION_BLODD_TEST = 1;
  public static final int QUESTION_GESTATIONAL_DIABETES = 2;
  public static final int QUESTION_HISTORY_FROM_ANCESTOR = 3;
  public static final int QUESTION_BP = 4;
  public static final int QUESTION_PHYSICALLY_ACTIVE = 5;

  private int questionId;
  private String questionText;
  private int optionSelected;
  private IStringList optionsList;

  private IMobilePlatformFactory platformFactory;
  private IResourceProvider resourceProvider;

  /**
   * This constructor is used to set the question ID to the data model. When the 
   * object is instantiated, initialize method will be called. This will create the
   * model for the question id and options list.
   * @param questionId
   */
  public PreDiabetesEligibilityModel(int questionId)
  {
    this.questionId = questionId;
    optionSelected = OPTION_SELECTED_NONE;
    // The factory and resource provider must be set before initialize, which reads both.
    platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    resourceProvider = platformFactory.GetResourceProvider();
    initialize();
  }

  /**
   * When the model is constructed based on if the question id, question text and options list will be created
   * which will be used for binding
   */
  private void initialize()
  {
    questionText = buildQuestionText();
    optionsList = createOptionsList();
  }

  private IStringList createOptionsList()
  {
    // The list is always Yes then No, in that order, which the OPTION_SELECTED constants rely on.
    IStringList optionList = platformFactory.CreateStringList();
    optionList.AddItem(resourceProvider.GetString("global_label_YES"));
    optionList.AddItem(resourceProvider.GetString("global_label_NO"));
    return optionList;
  }

  private String buildQuestionText()
  {

    // Question ID N maps to the resource key ending in _N, so a new question needs both a constant
    // and a case here. An unknown ID gives an empty question text.
    switch (questionId)
    {
      case QUESTION_BLODD_TEST:
        return resourceProvider.GetString("dpp_registration_eligibility_question_1");
      case QUESTION_GESTATIONAL_DIABETES:
        return resourceProvider.GetString("dpp_registration_eligibility_question_2");
      case QUESTION_HISTORY_FROM_ANCESTOR:
        return resourceProvider.GetString("dpp_registration_eligibility_question_3");
      case QUESTION_BP:
        return resourceProvider.GetString("dpp_registration_eligibility_question_4");    
      case QUESTION_PHYSICALLY_ACTIVE:
       return resourceProvider.GetString("dpp_registration_eligibility_question_5");
      default:
        return "";
    }

  }

  /*
   * (non-Javadoc)
   * @see com.selritra.framework.IWDObject#GetClassName()
   */
  @Override
  public String GetClassName()
  {
    return TAG;
  }

  public int GetOptionSelected()
  {
    return optionSelected;
  }

  public IStringList GetOptionsList()
  {
    return optionsList;
  }

  public String GetQuestion()
  {
    return questionText;
  }

  public int GetQuestionId()
  {
    return questionId;
  }

  public void SetOptionSelected(int optionSelected)
  {
    this.optionSelected = optionSelected;
  }
}
