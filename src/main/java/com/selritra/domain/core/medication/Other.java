/*
 * A Frequency that never schedules anything: both IsScheduledOn overloads return false, the
 * expression and RRule are null, SetExpression ignores its argument and Validate accepts any
 * state.
 */
package com.selritra.domain.core.medication;

import com.selritra.domain.core.recurrence.Frequency;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.exceptions.DomainException;

/**
 * Null object instance of Frequency.
 */
public class Other extends Frequency {
    public static final String CLASS_NAME = "Other";

    public Other() {
    }

    @Override
    public boolean CompareEntity(final Entity entity) {
        // Equal to any non-null Frequency that reports type 8, so all Other instances compare
        // equal. The argument must be a Frequency, or the cast throws ClassCastException.
        if ((entity != null) && (this.GetType() == ((Frequency) entity).GetType()))
            return true;
        return false;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        // There is no state to copy, so a fresh instance is an exact clone.
        return new Other();
    }

    @Override
    public String GetClassName() {
        return Other.CLASS_NAME;
    }

    @Override
    public String GetExpression() {
        return null;
    }

    @Override
    public String GetRRule() {
        return null;
    }

    @Override
    public int GetType() {
        return 8;
    }

    @Override
    public boolean IsScheduledOn(final IDateTime dt, final IDateTime s, final IDateTime e) {
        return false;

    }

    @Override
    public boolean IsScheduledOn(final IDateTime dt) {
        return false;
    }

    @Override
    public void SetExpression(final String expression) {
        // DO NOTHING
    }

    @Override
    public void Validate() {
        // DO NOTHING
    }
}
