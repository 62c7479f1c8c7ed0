package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * Request data for one game answer: the current question, the option the user picked and its
 * validity.
 */
public class GameRequestDataModel implements IWDObject
{
	public static final String CLASS_NAME = "GameRequestDataModel";
	/**
	 * These fields are package-private, so outside this package they are reachable only through
	 * the accessors. They default to 0 and false until set.
	 */
	int currentQuestionId, userSelectedAnswerOptionId;
	boolean validAnswer;

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}

	/**
	 * @return the currentQuestionId
	 */
	public int GetCurrentQuestionID()
	{
		return currentQuestionId;
	}

	/**
	 * @return the userSelectedAnswerOptionId
	 */
	public int GetUserSelectedAnswerOptionId()
	{
		return userSelectedAnswerOptionId;
	}

	/**
	 * @return the validAnswer
	 */
	public boolean IsValidAnswer()
	{
		return validAnswer;
	}

	/**
	 * @param currentQuestionId
	 *            the currentQuestionId to set
	 */
	public void SetCurrentQuestionID(final int currentQuestionId)
	{
		this.currentQuestionId = currentQuestionId;
	}

	/**
	 * @param userSelectedAnswerOptionId
	 *            the userSelectedAnswerOptionId to set
	 */
	public void SetUserSelectedAnswerOptionId(final int userSelectedAnswerOptionId)
	{
		this.userSelectedAnswerOptionId = userSelectedAnswerOptionId;
	}

	/**
	 * @param isValidAnswer
	 *            the validAnswer to set
	 */
	public void SetValidAnswer(final boolean isValidAnswer)
	{
		this.validAnswer = isValidAnswer;
	}
}
