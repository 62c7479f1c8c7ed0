/*
 * Plain data holder for one questionnaire answer, with its id, selected id and next step id, all
 * set and read through public fields.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class AnswersViewModel implements IWDObject {

    private static final String CLASS_NAME = "AnswersViewModel";
    public int AnswerId;
    public String Answer;
    public int AnswerSelectedId;
    public int NextStepId;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
