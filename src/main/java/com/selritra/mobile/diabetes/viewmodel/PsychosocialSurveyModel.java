/*
 * Holds one survey question: its id, type and text, plus parallel title and sub-text lists for the
 * answer options. Int-keyed dictionaries give each answer's score, feedback message, child
 * question id and feedback type, and a list holds the ids of the chosen answers.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IIntIntDictionary;
import com.selritra.framework.IIntIntListDictionary;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;

/**
 * One question of a psychosocial survey with its answers, scores, feedback and the answers chosen.
 */
public class PsychosocialSurveyModel implements IWDObject {

	public static final String CLASS_NAME = "PsychosocialSurveyModel";

	public int surveyQuestionId;
	public int surveyQuestionType;
	public String surveyQuestion;
	public IStringList answerOptionTitleTextList;
	public IStringList answerOptionSubTextList;
	public IIntIntDictionary answerScoreDictionary;
	public IIntStringDictionary feedbackMessageDictionary;
	public IIntList selectedAnswerIdList;
	public IIntIntDictionary answerChildQuestionIdDictionary;
	/**
	 * Maps an int to a list of ints.
	 */
	public IIntIntListDictionary surveyMutuallyExclusiveOptionList;
	public IIntIntDictionary answerFeedbackTypeDictionary;
	/**
	 * These are plain fields that callers set; nothing in this class derives them from
	 * feedbackMessageDictionary.
	 */
	public boolean isFeedbackMessageAvailable;
	public String feedbackMessage;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
