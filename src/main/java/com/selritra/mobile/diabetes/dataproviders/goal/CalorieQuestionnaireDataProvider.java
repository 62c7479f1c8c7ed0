/*
 * Extends the questionnaire data provider so that a few subjects are answered from a value given
 * at construction, and every other subject is passed to the base class. One constructor stores an
 * integer, which is rendered as text for subjects 6, 7 and 14. The other stores an index list,
 * which is returned as the selection for subject 15. Whichever field a constructor does not set
 * keeps its default of 0 or null.
 */
package com.selritra.mobile.diabetes.dataproviders.goal;

import com.selritra.framework.IIntList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

public class CalorieQuestionnaireDataProvider extends QuestionnaireDataProvider {
   
   ////////////////////////////////    Local Fields    ////////////////////////////////
   
   private int calorieValue;
   private IIntList optionIndexList;
   

   ////////////////////////////////    Constructors    ////////////////////////////////
   
   public CalorieQuestionnaireDataProvider(int value) {
      calorieValue = value;
   }
   
   public CalorieQuestionnaireDataProvider(IIntList option) {
      optionIndexList = option;
   }
   
   
   ////////////////////////////////    Private Methods    ////////////////////////////////
   
   private IIntList getOptionIndexList() {
      return optionIndexList;
   }
   
   private String formatCalorieValue() {
      return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().GetStringValueOfInt(calorieValue);
   }
   
   ////////////////////////////////   IQuestionnaireDataProvider Implementation ////////////////////////////////
   
   @Override
   public IIntList GetSelectedOptionIndexListFromOptionList(int subjectID, int questionID, IIntList optionList, int minimumAnswers, int maximumAnswers) {

      // Returns the stored list as is, so the result is null when the object was built with the
      // integer constructor.
      if(15 == subjectID) {
         return getOptionIndexList();
      }
      
      return super.GetSelectedOptionIndexListFromOptionList(subjectID, questionID, optionList, minimumAnswers, maximumAnswers);
   }
   
   @Override
   public String GetTextValue(int subjectID, int answerID, int questionID) {

      // The integer is turned into text by the platform string service. With the list constructor
      // the integer stays 0, so these subjects get the text for 0.
      if(6 == subjectID || 14 == subjectID || 7 == subjectID) {
         return formatCalorieValue();
      }
      
      return super.GetTextValue(subjectID, answerID, questionID);
   }

}
