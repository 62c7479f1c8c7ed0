/*
 * Carries a meal-schedule lookup row with integer reading limits, a reading type, an entry source,
 * a skip-meal flag and an edit timestamp. The framework's compare and deep-clone hooks are routed
 * to equals and clone. Equality and hashing cover only the five int fields, so EditedDateTime and
 * CRUDOperation never make two rows differ.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MealScheduleLookUpDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(MealScheduleLookUpDTO.class).getSerialVersionUID();
    public static final String TAG = "MealScheduleLookUpDTO";
    public static final String EVENT_ID = "MealScheduleLookUpDTO";
    /**
     * These are the values expected in SkipMeal; nothing in this class checks that SkipMeal holds
     * one of them.
     */
    public static final int SKIP_MEAL_YES = 1;
    public static final int SKIP_MEAL_NO = 0;
    public String CRUDOperation;
    public long EditedDateTime;
    public int EntrySourceId;
    public int LowerLimit;
    public int ReadingTypeId;
    public int SkipMeal;
    public int UpperLimit;

    public MealScheduleLookUpDTO()
    {
        super();
        this.CRUDOperation = "U";
    }

    /**
     * Copies every data field except CRUDOperation; the copy gets "U" for that field from the
     * constructor.
     */
    public MealScheduleLookUpDTO clone() throws CloneNotSupportedException {
        MealScheduleLookUpDTO clone = new MealScheduleLookUpDTO();
        clone.EditedDateTime = this.EditedDateTime;
        clone.EntrySourceId = this.EntrySourceId;
        clone.LowerLimit = this.LowerLimit;
        clone.ReadingTypeId = this.ReadingTypeId;
        clone.SkipMeal = this.SkipMeal;
        clone.UpperLimit = this.UpperLimit;
        return clone;
    }

    public boolean CompareEntity(final Entity entity) {
        return this.equals(entity);
    }

    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        }
        catch (CloneNotSupportedException e) {
            final DomainException de = new DomainException();
            de.initCause(e);
            throw de;
        }
    }

    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    public String GetEventId() {
        return "MealScheduleLookUpDTO";
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final MealScheduleLookUpDTO other = (MealScheduleLookUpDTO)obj;
        if (this.EntrySourceId != other.EntrySourceId) {
            return false;
        }
        if (this.LowerLimit != other.LowerLimit) {
            return false;
        }
        if (this.ReadingTypeId != other.ReadingTypeId) {
            return false;
        }
        if (this.SkipMeal != other.SkipMeal) {
            return false;
        }
        return this.UpperLimit == other.UpperLimit;
    }

    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Worked example: EntrySourceId 2, LowerLimit 70, ReadingTypeId 1, SkipMeal 0 and
        // UpperLimit 180 give 33, 1093, 33884, 1050404 and finally 32562704. Larger values wrap
        // around silently under int arithmetic.
        result = prime * result + this.EntrySourceId;
        result = prime * result + this.LowerLimit;
        result = prime * result + this.ReadingTypeId;
        result = prime * result + this.SkipMeal;
        result = prime * result + this.UpperLimit;
        return result;
    }
}
