/*
 * Describes one rule by integer codes and IDs: a rule type, a logical operation with left and
 * right rule IDs, a comparison type, an attribute name, a value and the attribute's type. The
 * constants group the codes for RuleType, LogicalOperation, ComparisonType and AttributeType.
 * clone copies the nine rule fields onto a new instance, and DeepCloneEntity returns it as an
 * Entity. CompareEntity, equals and hashCode all work on those same nine fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RuleDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(RuleDTO.class)
            .getSerialVersionUID();
    public static final String TAG = "RuleDTO";
    public static final String EVENT_ID = "RuleDTO";
    
    // Constants for RuleType
    public static final int RULE_TYPE_VALUE = 1;
    public static final int RULE_TYPE_LOGICAL = 2;
    
    // Constants for LogicalOperation
    public static final int LOGICAL_OPERATION_AND = 1;
    public static final int LOGICAL_OPERATION_OR = 2;
    
    // Constants for ComparisonType
    public static final int COMPARISON_TYPE_EQUAL = 1;
    public static final int COMPARISON_TYPE_GREATER_THAN = 2;
    
    // Constants for AttributeType
    public static final int ATTRIBUTE_TYPE_INTEGER = 1;
    public static final int ATTRIBUTE_TYPE_DOUBLE = 2;
    public static final int ATTRIBUTE_TYPE_STRING = 3;

    /**
     * Each code field defaults to 0, which matches none of the constants above because every group
     * starts at 1.
     */
    public int RuleId;
    public int RuleType;
    public int LogicalOperation;
    /**
     * LeftRuleId and RightRuleId hold other rules' IDs as plain ints; this class keeps no
     * references to those rules.
     */
    public int LeftRuleId;
    public int RightRuleId;
    public int ComparisonType;
    public String Attribute;
    /**
     * Stored as a String whatever AttributeType says, so integer and double values arrive as text
     * such as "7.5".
     */
    public String Value;
    public int AttributeType;
    
    /**
     * Starts as "U". clone does not copy it, and equals and hashCode ignore it, so a copy always
     * holds "U".
     */
    public String CRUDOperation = "U";

    @Override
    public RuleDTO clone() throws CloneNotSupportedException {
        // Made via the constructor instead of super.clone(). Every copied field is a primitive or
        // a String, so the copy shares nothing mutable with the source.
        RuleDTO ruleDTO = new RuleDTO(); 
        
        ruleDTO.RuleId = this.RuleId;
        ruleDTO.RuleType = this.RuleType;
        ruleDTO.LogicalOperation = this.LogicalOperation;
        ruleDTO.LeftRuleId = this.LeftRuleId;
        ruleDTO.RightRuleId = this.RightRuleId;
        ruleDTO.ComparisonType = this.ComparisonType;
        ruleDTO.Attribute = this.Attribute;
        ruleDTO.Value = this.Value;
        ruleDTO.AttributeType = this.AttributeType;
        
        return ruleDTO;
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
    public boolean CompareEntity(Entity entity) {
        return this.equals(entity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return clone();
        }
        catch (final CloneNotSupportedException cne) {
            // Wraps the checked CloneNotSupportedException in DomainException with the original as
            // cause.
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
        // Requires an exact runtime class match, so subclass instances never compare equal here.
        if (getClass() != obj.getClass())
            return false;
        RuleDTO other = (RuleDTO) obj;
        if (RuleId != other.RuleId)
            return false;
        if (RuleType != other.RuleType)
            return false;
        if (LogicalOperation != other.LogicalOperation)
            return false;
        if (LeftRuleId != other.LeftRuleId)
            return false;
        if (RightRuleId != other.RightRuleId)
            return false;
        if (ComparisonType != other.ComparisonType)
            return false;
        if (Attribute == null) {
            if (other.Attribute != null)
                return false;
        } else if (!Attribute.equals(other.Attribute))
            return false;
        if (Value == null) {
            if (other.Value != null)
                return false;
        } else if (!Value.equals(other.Value))
            return false;
        if (AttributeType != other.AttributeType)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Int fields are added raw after each multiply by 31. With RuleId 1, this first step gives
        // 31 + 1 = 32.
        result = prime * result + RuleId;
        result = prime * result + RuleType;
        result = prime * result + LogicalOperation;
        result = prime * result + LeftRuleId;
        result = prime * result + RightRuleId;
        result = prime * result + ComparisonType;
        // A null Attribute or Value adds 0, the same as an int field left at 0.
        result = prime * result + ((Attribute == null) ? 0 : Attribute.hashCode());
        result = prime * result + ((Value == null) ? 0 : Value.hashCode());
        result = prime * result + AttributeType;
        return result;
    }
}
