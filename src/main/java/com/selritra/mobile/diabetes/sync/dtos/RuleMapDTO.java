/*
 * Maps a rule ID to the ID of the next step and carries a CRUD marker. clone copies the two IDs
 * onto a new instance, and DeepCloneEntity returns it as an Entity. CompareEntity, equals and
 * hashCode use exactly RuleId and NextStepId.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RuleMapDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(RuleMapDTO.class)
            .getSerialVersionUID();
    public static final String TAG = "RuleMapDTO";
    public static final String EVENT_ID = "RuleMapDTO";
    
    public int RuleId;
    public int NextStepId;
  
    
    /**
     * Starts as "U". clone leaves the copy at that default, and equality ignores it.
     */
    public String CRUDOperation = "U";
    
	@Override
	public String GetClassName() {		
		return this.getClass().getSimpleName();
		}
	
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public RuleMapDTO clone() throws CloneNotSupportedException {
        RuleMapDTO ruleMapDTO = new RuleMapDTO(); 
        
        ruleMapDTO.RuleId = this.RuleId;
        ruleMapDTO.NextStepId = this.NextStepId;
        
        return ruleMapDTO;
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        
        return this.equals(entity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        
        try {
            return clone();
        }
        catch (final CloneNotSupportedException cne) {
            // Rethrows the checked clone failure as DomainException, keeping it as the cause.
            DomainException de = new DomainException();
            de.initCause(cne);
            throw de;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact runtime class match, so subclasses never compare equal.
        if (getClass() != obj.getClass())
            return false;
        RuleMapDTO other = (RuleMapDTO) obj;
        if (RuleId != other.RuleId)
            return false;
        if (NextStepId != other.NextStepId)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + RuleId;
        // Field order matters. RuleId 2 with NextStepId 5 gives 31 + 2 = 33, then 33 * 31 + 5 =
        // 1028. RuleId 5 with NextStepId 2 gives 36, then 1118.
        result = prime * result + NextStepId;
        return result;
    }
}
