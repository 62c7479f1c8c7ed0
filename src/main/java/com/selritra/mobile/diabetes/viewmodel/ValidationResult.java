/*
 * Represents either a single validation outcome, with a result type code, the validated data and a
 * message, or a composite whose state comes from a list of child results. isError, isValid and
 * isWarning use the child list whenever it is non-empty and fall back to the object's own
 * resultType only when it is empty. The composite constructor builds errorMessage once from the
 * children given; children added later through addComponentValidationResult change the predicates
 * but not that message.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IMutableString;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * Holds the result of a validation, optionally made up
 * of component validation results
 *
 */
public class ValidationResult implements IWDObject {
    public static final String CLASS_NAME = "ValidationResult";
	
	public static int RESULT_TYPE_VALID = 1;
	public static int RESULT_TYPE_WARNING = 2;
	public static int RESULT_TYPE_ERROR = 3;
	public static int RESULT_TYPE_INVALID = 4;
	//To Identify the question to which the answer is validated
	private int questionID;
	// To identify the choice/answer to which validation performed
	private int answerID;
	// holds value of the type of result, e.g. valid, warning, or error
	private int resultType;
	// holds value of the data validated
    private String validatedData;
	// holds value of a message that may be relevant to the validated data
    private String errorMessage;

    private IWDObjectList componentResults;

    /**
     * Leaf constructor; the empty child list makes the predicates read resultType, and questionID
     * and answerID stay 0.
     */
    public ValidationResult(int resultType, String validatedData, String errorMessage) {
		this.resultType = resultType;
        this.validatedData = validatedData;
		this.errorMessage = errorMessage;
        componentResults = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
	}

    /**
     * In a composite, resultType stays 0 and validatedData stays null, so with an empty list
     * isValid, isError and isWarning all return false.
     */
    public ValidationResult(IWDObjectList componentResults){
        this.componentResults = componentResults;
        errorMessage = buildErrorMessage(componentResults);
    }

	public ValidationResult(int questionID, int answerID, int resultType, String validatedData, String errorMessage ){
		this.questionID = questionID;
		this.answerID = answerID;
	    this.resultType = resultType;
        this.validatedData = validatedData;
		this.errorMessage = errorMessage;
        componentResults = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
	}
    
    /**
     * Concatenates the messages of non-null results that are not valid. A newline and bullet go
     * before each result without children, while a result with children adds its message with no
     * prefix. For example, two invalid leaves with messages A and B give "\n• A\n• B".
     */
    private static String buildErrorMessage(IWDObjectList validationResults) {
        IMutableString errorMessage = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
        String bulletItem = "\n\u2022 ";
        for(int i = 0; i < validationResults.Count(); i++){
           ValidationResult result = (ValidationResult) validationResults.GetItem(i);
           if(result != null && !(result.isValid())){
               if(result.componentResults == null || result.componentResults.Count() == 0)
               {
                   errorMessage.AppendString(bulletItem);
               }
               errorMessage.AppendString(result.errorMessage);
           }
        }
        
        return errorMessage.ReturnString();
    }
    
    public void addComponentValidationResult(ValidationResult result) {
        componentResults.AddItem(result);
    }

	public int getAnswerID() {
		return answerID;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getQuestionID() {
		return questionID;
	}

	public int getResultType() {
		return resultType;
	}

	public String getValidatedData() {
		return validatedData;
	}

	/**
	 * Recurses: returns true if any child at any depth reports an error, and a leaf compares its
	 * resultType with RESULT_TYPE_ERROR.
	 */
	public boolean isError(){
        if(componentResults.Count() > 0){
           for(int i = 0; i < componentResults.Count(); i++){
               ValidationResult result = (ValidationResult) componentResults.GetItem(i);
               if(result.isError()){
                   return true;
               }
           }
           return false;
        } 
		return this.resultType == RESULT_TYPE_ERROR;
	}
    
    /**
     * Unlike isError, this checks children by their own resultType without recursing, so a
     * composite child built from a list (resultType 0) counts as not valid.
     */
    public boolean isValid() {
        if(componentResults.Count() > 0){
           for(int i = 0; i < componentResults.Count(); i++){
                ValidationResult result = (ValidationResult) componentResults.GetItem(i);
               if(result.resultType != RESULT_TYPE_VALID){
                   return false;
               }
           }
           return true;
        }  
		return this.resultType == RESULT_TYPE_VALID;
	}
	
	/**
	 * Error wins: any child with RESULT_TYPE_ERROR gives false, otherwise the result is true if at
	 * least one child is a warning. Children are read by resultType without recursion.
	 */
	public boolean isWarning() {
        if(componentResults.Count() > 0){
            boolean isWarning = false;
            for(int i = 0; i < componentResults.Count(); i++){
                ValidationResult result =  (ValidationResult) componentResults.GetItem(i);
                int questionResultType = result.resultType;
                if(questionResultType == RESULT_TYPE_ERROR)
                {
                    return false;
                }
                
                if(questionResultType == RESULT_TYPE_WARNING)
                {
                    isWarning = true;
                }
            }
            return isWarning;
        }
		return  this.resultType == RESULT_TYPE_WARNING;
    }

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
