/*
 * Holds one question as public fields: its answer list, display order, text, id and a view type
 * number.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class QuestionAndAnswerViewModel implements IWDObject {

    private final static String CLASS_NAME = "QuestionAnswerViewModel";
    public IWDObjectList AnswerList;
    public int DisplayOrder;
    public String Question;
    public int QuestionId;
    public int ViewType;


    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
