/*
 * Records a coaching status as three string ids: answer option, question and viewed message. Value
 * equality and hashCode cover these three ids and leave out CRUDOperation. clone makes a new
 * instance holding the same three strings, which is a full copy because strings are immutable.
 * DeepCloneEntity wraps clone's checked exception in DomainException, and CompareEntity delegates
 * to equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedSideEffectCoachingStatusDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(MedSideEffectCoachingStatusDTO.class).getSerialVersionUID();

    public final static String EVENT_ID = "MedSideEffectCoachingStatusDTO";
    public final static String TAG = "MedSideEffectCoachingStatusDTO";
    
    /**
     * Defaults to "U". clone does not copy it, and equals and hashCode ignore it.
     */
    public String CRUDOperation = "U";
    
    public String AnswerOptionId;
    public String QuestionId;
    public String ViewedCoachingMessageId;
    
	@Override
	public MedSideEffectCoachingStatusDTO clone() throws CloneNotSupportedException {
		// Built through the constructor, so the copy's CRUDOperation is reset to "U" and only the
		// three ids carry over.
		MedSideEffectCoachingStatusDTO medSideEffectCoachingStatusDTO = new MedSideEffectCoachingStatusDTO();
		medSideEffectCoachingStatusDTO.AnswerOptionId = this.AnswerOptionId;
		medSideEffectCoachingStatusDTO.QuestionId = this.QuestionId;
		medSideEffectCoachingStatusDTO.ViewedCoachingMessageId = this.ViewedCoachingMessageId;
		return medSideEffectCoachingStatusDTO;
	}
	
    @Override
    public boolean CompareEntity(Entity entity) {
            // An entity of any other class, or null, compares as false because equals checks the
            // exact runtime class.
            return equals(entity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
            try {
                    return clone();
            } catch (CloneNotSupportedException e) {
                    DomainException domainException = new DomainException();
                    // Keeps the CloneNotSupportedException as the cause of the DomainException
                    // thrown to callers.
                    domainException.initCause(e);
                    throw domainException;
            }
    }

    @Override
    public String GetClassName() {
            return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
            return EVENT_ID;
    }

    @Override
    public boolean equals(Object obj) {
            if (this == obj)
                    return true;
            if (obj == null)
                    return false;
            // Requires the exact same class, so subclass instances never equal this class's
            // instances.
            if (getClass() != obj.getClass())
                    return false;
            MedSideEffectCoachingStatusDTO other = (MedSideEffectCoachingStatusDTO) obj;
            // Null-safe comparison: two null ids match, one null does not, otherwise String.equals
            // decides. The same pattern repeats for each id.
            if (AnswerOptionId == null) {
                    if (other.AnswerOptionId != null)
                            return false;
            } else if (!AnswerOptionId.equals(other.AnswerOptionId))
                    return false;
            if (QuestionId == null) {
                    if (other.QuestionId != null)
                            return false;
            } else if (!QuestionId.equals(other.QuestionId))
                    return false;
            if (ViewedCoachingMessageId == null) {
                    if (other.ViewedCoachingMessageId != null)
                            return false;
            } else if (!ViewedCoachingMessageId.equals(other.ViewedCoachingMessageId))
                    return false;
            return true;
    }

    @Override
    public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Uses the usual 31-multiplier scheme with 0 for a null id, keeping hashCode
            // consistent with equals.
            result = prime * result + (AnswerOptionId == null ? 0 : AnswerOptionId.hashCode());
            result = prime * result + (QuestionId == null ? 0 : QuestionId.hashCode());
            result = prime * result + (ViewedCoachingMessageId == null ? 0 : ViewedCoachingMessageId.hashCode());
            return result;
    }

}
