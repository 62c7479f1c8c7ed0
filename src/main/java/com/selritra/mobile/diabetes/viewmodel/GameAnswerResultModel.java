package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * Outcome of answering one game question: the chosen option, whether it was valid, descriptive
 * texts and a status icon name. Fields are public, so the accessors are just one path to them.
 */
public class GameAnswerResultModel implements IWDObject {
    public String answerAdditionalInfo;
    public String answerDescription;
    public int answerOptionID;
    public boolean isValidAnswer;
    public String answerStatusIcon;

    /**
     * @return the answerAdditionalInfo
     */
    public String GetAnswerAdditionalInfo() {
        return answerAdditionalInfo;
    }

    /**
     * @return the answerDescription
     */
    public String GetAnswerDescription() {
        return answerDescription;
    }

    /**
     * @return the answerOptionID
     */
    public int GetAnswerOptionID() {
        return answerOptionID;
    }

    @Override
    public String GetClassName() {
        return "GameAnswerResultModel";
    }

    /**
     * @return the isValidAnswer
     */
    public boolean IsValidAnswer() {
        return isValidAnswer;
    }

    /**
     * @param answerAdditionalInfo
     *            the answerAdditionalInfo to set
     */
    public void SetAnswerAdditionalInfo(final String answerAdditionalInfo) {
        this.answerAdditionalInfo = answerAdditionalInfo;
    }

    /**
     * @param answerDescription
     *            the answerDescription to set
     */
    public void SetAnswerDescription(final String answerDescription) {
        this.answerDescription = answerDescription;
    }

    /**
     * @param answerOptionID
     *            the answerOptionID to set
     */
    public void SetAnswerOptionID(final int answerOptionID) {
        this.answerOptionID = answerOptionID;
    }

    /**
     * @param isValidAnswer
     *            the isValidAnswer to set
     */
    public void SetValidAnswer(final boolean isValidAnswer) {
        // Writes isValidAnswer even though the setter name drops the "is" prefix.
        this.isValidAnswer = isValidAnswer;
    }

    /**
     * @return the answerStatusIcon
     */
    public String getAnswerStatusIcon() {
        return answerStatusIcon;
    }

    /**
     * @param answerStatusIcon
     *            the answerStatusIcon to set
     */
    public void setAnswerStatusIcon(String answerStatusIcon) {
        this.answerStatusIcon = answerStatusIcon;
    }
}
