/*
 * Holds one journal entry's question and answer together with its journal id and entry time, plus
 * an isSelected flag that the constructor leaves false.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class BHJournalSelectionItem implements IWDObject {

    public static final String CLASS_NAME = "BHJournalSelectionItem";
    public String mJournalID;
    public long mEntryDateTime;
    public String mQuestion;
    public String mQuestionId;
    public String mAnswer;
    public boolean isSelected;

    /**
     * The parameters take questionId before question, which is the reverse of the field order, so
     * callers must pass them in this order.
     */
    public BHJournalSelectionItem(String journalId, long entryDateTime, String questionId, String question,
                                  String answer) {
        mJournalID = journalId;
        mEntryDateTime = entryDateTime;
        mQuestion = question;
        mQuestionId = questionId;
        mAnswer = answer;
    }
    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
