/*
 * Holds a calorie goal with its entry date and time and a source id, for the DataObject/Entity
 * framework. clone copies the two numbers and clones the date-time object when present, so a copy
 * never shares that object with its source. DeepCloneEntity turns a clone failure into a
 * DomainException. equals, CompareEntity and hashCode all judge two goals by the same three
 * fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class CalorieGoalLookUpDTO extends DataObject implements Cloneable {
    public final static String EVENT_ID = "CalorieGoalLookUpDTO";
    public final static String TAG = "CalorieGoalLookUpDTO";

    public final static int CALORIE_GOAL_STATUS_ADD     = 1;
    public final static int CALORIE_GOAL_STATUS_UPDATE  = 2;
    public final static int CALORIE_GOAL_STATUS_DELETE  = 3;


    private static final long serialVersionUID = ObjectStreamClass.lookup(CalorieGoalLookUpDTO.class).getSerialVersionUID();

    public double CalorieGoal;
    public DateTimeInfoDTO EntryDateTime;
    public int EntrySourceId;
    public String CRUDOperation = "U";

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean CompareEntity(final Entity anotherEntity) {
        return this.equals(anotherEntity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return clone();
        }
        catch (CloneNotSupportedException e) {
            DomainException dex = new DomainException();
            dex.initCause(e);
            throw dex;
        }
    }

    @Override
    public CalorieGoalLookUpDTO clone() throws CloneNotSupportedException {
        CalorieGoalLookUpDTO clone = new CalorieGoalLookUpDTO();
        clone.CalorieGoal   = this.CalorieGoal;
        clone.EntrySourceId = this.EntrySourceId;

        // A null date-time stays null. Otherwise its own clone runs, and any
        // CloneNotSupportedException it throws reaches DeepCloneEntity.
        if (this.EntryDateTime != null){
            clone.EntryDateTime = this.EntryDateTime.clone();
        }

        return clone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CalorieGoalLookUpDTO that = (CalorieGoalLookUpDTO) o;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, in line
        // with the bit-based hash.
        if (Double.compare(that.CalorieGoal, CalorieGoal) != 0) return false;
        if (EntrySourceId != that.EntrySourceId) return false;
        // Null-safe: two null date-times match, while one null and one non-null do not.
        return EntryDateTime != null ? EntryDateTime.equals(that.EntryDateTime) : that.EntryDateTime == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(CalorieGoal);
        // Equivalent to 31*1 plus the folded goal bits. Example: goal 0.0, source 2 and no
        // date-time give 31, then 961+2 = 963, then 31*963 = 29853.
        result = 31 + (int) (temp ^ (temp >>> 32));
        result = 31 * result + EntrySourceId;
        result = 31 * result + (EntryDateTime != null ? EntryDateTime.hashCode() : 0);
        return result;
    }
}
