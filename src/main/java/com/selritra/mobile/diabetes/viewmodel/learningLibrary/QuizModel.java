package com.selritra.mobile.diabetes.viewmodel.learningLibrary;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;

/**
 * A lesson quiz: question, answers, the correct answer's index and the messages for right and wrong answers.
 */
public class QuizModel implements IWDObject {

	public static final String CLASS_NAME = "QuizModel";

	public String question;
	public IStringList answers;
	public int correctAnswerIndex;
	public String correctAnswerMessage;
	public String wrongAnswerMessage;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
