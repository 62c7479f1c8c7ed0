/*
 * Holds one self-assessment question for a disease type: the question text, description, answer
 * labels and the numeric value for each label, plus flags for display and disease-id calculation.
 * The constructor copies the question data from a lookup DTO and records the given status. The
 * account, display and dependency flags are set only through their setters.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.SelfAssessmentQuestionLookUpDTO;

public class SelfAssessmentQuestionModel implements IWDObject {

    private int isAccountSetForDefaultDisease;
    private int diseaseType;
    private String question;
    private String description;
    private IStringList optionsList;
    private IIntList optionValueList;
    private int shouldConsiderForDiseaseIdCalculation;
    private int state;
    private int questionDisplayed;
    private int shouldDisplay;
    private int dependentDisease;

    /**
     * 1 and 2 store yes and no answers. DISPLAYED_* back IsQuestionDisplayed, and a 0 in
     * shouldConsiderForDiseaseIdCalculation, which is the default, matches CONSIDER_FOR_DISEASE.
     */
    public static final int SELECTED_YES = 1;
    public static final int SELECTED_NO = 2;
    public static final int DISPLAYED_YES = 1;
    public static final int DISPLAYED_NO = 0;
    public static final int DONOT_CONSIDER_FOR_DISEASE = 1;
    public static final int CONSIDER_FOR_DISEASE = 0;
    public static final int NOT_DEFINED = 0;

    /**
     * These diabetes type codes share the values 1 and 2 with SELECTED_YES and SELECTED_NO.
     */
    public static final int DIABETES_TYPE_SELECTED_TYPE_1 = 1;
    public static final int DIABETES_TYPE_SELECTED_TYPE_2 = 2;
    public static final int DIABETES_TYPE_SELECTED_GESTATIONAL = 3;
    public static final int DIABETES_TYPE_SELECTED_NONE = 4;



    /**
     * A null model leaves the question fields null or 0 and sets only state. A non-null model must
     * carry a non-null Options list, because both helpers call Count on it.
     */
    public SelfAssessmentQuestionModel(SelfAssessmentQuestionLookUpDTO model, int status){
        if(model != null){
            diseaseType = model.DiseaseType;
            question = model.Question;
            description = model.Description;
            // Copies into a new list, so adding to or removing from the DTO's list later does not
            // change this model's options.
            optionsList = copyStringList(model.Options);
            optionValueList = PrepareOptionValueList(model.Options);
        }
        state = status;
    }

    private IStringList copyStringList(IStringList options) {
        IStringList stringList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
        for(int i = 0; i < options.Count(); i++){
            stringList.AddItem(options.GetItem(i));
        }
        return stringList;
    }

    @Override
    public String GetClassName() {
        return "DiseaseTypeModel";
    }

    public String GetDescription(){
        return description;
    }

    public int GetDiseaseType(){
        return diseaseType;
    }

    public int GetIsAccountSetForDefaultDisease() {
        return isAccountSetForDefaultDisease;
    }

    public IIntList GetOptionValueList() {
        return optionValueList;
    }

    public IStringList GetOptionsList(){
        return optionsList;
    }

    public String GetQuestion() {
        return question;
    }

    public int GetShouldConsiderForDiseaseIdCalculation() {
        return shouldConsiderForDiseaseIdCalculation;
    }

    public int GetState() {
        return state;
    }

    /**
     * True only when the stored value is exactly DISPLAYED_YES; the unset 0, or any other number,
     * reads as not displayed.
     */
    public boolean IsQuestionDisplayed() {
        return questionDisplayed == DISPLAYED_YES ? true : false;
    }

    /**
     * Any positive state counts as set; the default 0, which is NOT_DEFINED, does not.
     */
    public boolean IsStatusSet(){
        return state > 0;
    }

    /**
     * Builds values that line up with the option labels by position: four options give 2, 1, 3, 4,
     * and two options give 1, 2. Any other count gives an empty list, which leaves no value for
     * any label.
     */
    public IIntList PrepareOptionValueList(IStringList options) {

        IIntList optionValueList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();

        //For Diabetes Type available options are 4, so due to which we have mapped different value ids
        if(options.Count() == 4) {
            optionValueList.AddItem(SELECTED_NO);
            optionValueList.AddItem(SELECTED_YES);
            optionValueList.AddItem(DIABETES_TYPE_SELECTED_GESTATIONAL);
            optionValueList.AddItem(DIABETES_TYPE_SELECTED_NONE);
        }
        else if(options.Count() == 2){
            optionValueList.AddItem(SELECTED_YES);
            optionValueList.AddItem(SELECTED_NO);
        }
        return optionValueList;
    }

    public void SetDescription(String description){
        this.description = description;
    }

    public void SetIsAccountSetForDefaultDisease(int isAccountSet){
        this.isAccountSetForDefaultDisease = isAccountSet;
    }

    /**
     * Stores the given list itself, unlike the constructor's copy, and does not rebuild
     * optionValueList to match it.
     */
    public void SetOptionList(IStringList optionsList){
        this.optionsList = optionsList;
    }

    public void SetOptionValueList(IIntList optionValueList){
        this.optionValueList = optionValueList;
    }

    public void SetQuestion(String question) {
        this.question = question;
    }

    public void SetShouldConsiderForDiseaseIdCalculation(int shouldConsiderForDiseaseIdCalculation) {
        this.shouldConsiderForDiseaseIdCalculation = shouldConsiderForDiseaseIdCalculation;
    }

    public void SetState(int state) {
        this.state = state;
    }

    public int getDependentDisease() {
        return dependentDisease;
    }

    public int getShouldDisplay() {
        return shouldDisplay;
    }

    public void setDependentDisease(int dependentDisease) {
        this.dependentDisease = dependentDisease;
    }

    /**
     * Takes the raw int; DISPLAYED_YES is the only value that makes IsQuestionDisplayed true.
     */
    public void setIsQuestionDisplayed(int questionDisplayed) {
        this.questionDisplayed = questionDisplayed;
    }

    public void setShouldDisplay(int shouldDisplay) {
        this.shouldDisplay = shouldDisplay;
    }

}
