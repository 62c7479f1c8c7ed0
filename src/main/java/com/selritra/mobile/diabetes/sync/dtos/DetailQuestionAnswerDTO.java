/*
 * Records one answered question: its type, question and answer text and answer time, plus an
 * optional SelectedActionPlanDTO and an optional list of MoodSleepChartDTO entries. clone copies
 * the plain fields, clones the nested plan through its own clone, and rebuilds the list with a
 * clone of every entry. DeepCloneEntity rewraps any CloneNotSupportedException from those nested
 * calls as DomainException. equals and hashCode cover the same six fields, handing the nested
 * parts to their own equals and hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class DetailQuestionAnswerDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(DetailQuestionAnswerDTO.class).getSerialVersionUID();

    /**
     * The QUESTION_TYPE constants below name the values 1 to 4; the class itself does not check
     * that QuestionType holds one of them.
     */
    public int QuestionType;
    public String QuestionText;
    public String AnswerText;
    /**
     * Compared with == and folded to an int for hashing by XOR of its two 32-bit halves.
     */
    public long AnsweredDateTime;
    public SelectedActionPlanDTO SelectedActionPlanDetail;
    /**
     * Declared as the interface type, but clone always rebuilds it as a WDObjectList.
     */
    public IWDObjectList MoodSleepChartDetails;
    public String CRUDOperation = "U";
    public static final String EVENT_ID = "DetailQuestionAnswerDTO";
    public static final String TAG = "DetailQuestionAnswerDTO";


    public DetailQuestionAnswerDTO()
    {
    }


    /**
     * Named values for QuestionType; this class only declares them and does not branch on them.
     */
    public static final int QUESTION_TYPE_WITHOUT_DATETIME = 1;

    public static final int QUESTION_TYPE_WITH_DATETIME = 2;

    public static final int QUESTION_TYPE_CHECKBOX = 3;

    public static final int QUESTION_TYPE_SELECTED_ACTION_PLAN = 4;


    public DetailQuestionAnswerDTO clone() throws CloneNotSupportedException
    {
        DetailQuestionAnswerDTO object = new DetailQuestionAnswerDTO();
        object.QuestionType = this.QuestionType;
        object.QuestionText = this.QuestionText;
        object.AnswerText = this.AnswerText;
        object.AnsweredDateTime = this.AnsweredDateTime;
        // A null plan stays null in the copy; otherwise the copy gets the plan's own clone rather
        // than a shared reference.
        if (this.SelectedActionPlanDetail != null)
        {
            object.SelectedActionPlanDetail = this.SelectedActionPlanDetail.clone();
        }
        // A null list stays null in the copy, and an empty list becomes a new empty WDObjectList.
        if (this.MoodSleepChartDetails != null)
        {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < this.MoodSleepChartDetails.Count(); i++)
            {
                // Every item must be a non-null MoodSleepChartDTO: any other type raises
                // ClassCastException and a null raises NullPointerException, ending the copy.
                list.AddItem(((MoodSleepChartDTO) this.MoodSleepChartDetails.GetItem(i)).clone());
            }
            object.MoodSleepChartDetails = list;
        }
        return object;
    }

    @Override
    public boolean CompareEntity(Entity item) {
        return equals(item);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {

        try
        {
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            // initCause keeps the nested clone failure as the cause for callers that handle only
            // DomainException.
            DomainException newex = new DomainException();
            newex.initCause(e);
            throw newex;
        }
    }

    @Override
    public String GetClassName() {

        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {

        return DetailQuestionAnswerDTO.EVENT_ID;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null) return false;
        // Requiring the exact class means a subclass instance never equals a base instance.
        if (getClass() != o.getClass()) return false;

        DetailQuestionAnswerDTO target = (DetailQuestionAnswerDTO) o;

        if (QuestionType != target.QuestionType) return false;
        if (QuestionText == null)
        {
            if (target.QuestionText != null) return false;
        }
        else if(!QuestionText.equals(target.QuestionText)) return false;
        if (AnswerText == null)
        {
            if (target.AnswerText != null) return false;
        }
        else if(!AnswerText.equals(target.AnswerText)) return false;
        if (AnsweredDateTime != target.AnsweredDateTime) return false;
        if (SelectedActionPlanDetail == null)
        {
            if (target.SelectedActionPlanDetail != null) return false;
        }
        else if(!SelectedActionPlanDetail.equals(target.SelectedActionPlanDetail)) return false;
        // Whether the lists match is decided entirely by IWDObjectList.equals; there is no
        // element-by-element comparison here.
        if (MoodSleepChartDetails == null)
        {
            if (target.MoodSleepChartDetails != null) return false;
        }
        else if(!MoodSleepChartDetails.equals(target.MoodSleepChartDetails)) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + QuestionType;
        result = prime * result + ((QuestionText == null) ? 0 : QuestionText.hashCode());
        result = prime * result + ((AnswerText == null) ? 0 : AnswerText.hashCode());
        // Example: an AnsweredDateTime of 0x1_0000_0001 folds to 1 ^ 1 = 0, the same contribution
        // as a time of 0.
        result = prime * result + (int) (AnsweredDateTime ^ (AnsweredDateTime >>> 32));
        result = prime * result + ((SelectedActionPlanDetail == null) ? 0 : SelectedActionPlanDetail.hashCode());
        // A null list contributes 0; otherwise the contribution comes from IWDObjectList.hashCode,
        // matching the list comparison in equals.
        result = prime * result + ((MoodSleepChartDetails == null) ? 0 : MoodSleepChartDetails.hashCode());
        return result;
    }

}
