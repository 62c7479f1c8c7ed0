/*
 * Holds one ingredient line as three strings (name, unit, quantity) plus a CRUDOperation marker,
 * and exposes the framework's entity hooks over them. CompareEntity delegates to equals and
 * DeepCloneEntity delegates to clone, so both hooks follow the same three-field value rule.
 * hashCode is built from those same fields. CRUDOperation takes no part in equality or copying.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MealPlanShopOnlineIngredientItemDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(MealPlanShopOnlineIngredientItemDTO.class).getSerialVersionUID();
    public static final String TAG = "MealPlanShopOnlineIngredientItemDTO";
    public static final String EVENT_ID = "MealPlanShopOnlineIngredientItemDTO";
    public String CRUDOperation;
    public String Name;
    public String Unit;
    public String Quantity;

    public MealPlanShopOnlineIngredientItemDTO()
    {
        super();
        // Every new instance starts with CRUDOperation "U", and that includes each copy made by
        // clone.
        this.CRUDOperation = "U";
    }

    /**
     * Builds the copy through the constructor instead of Object.clone, so the copy's CRUDOperation
     * is the constructor's "U" rather than this object's value. The strings are shared, which is
     * harmless because String is immutable, and nothing here throws CloneNotSupportedException.
     */
    public MealPlanShopOnlineIngredientItemDTO clone() throws CloneNotSupportedException {
        MealPlanShopOnlineIngredientItemDTO clone = new MealPlanShopOnlineIngredientItemDTO();
        clone.Name = this.Name;
        clone.Unit = this.Unit;
        clone.Quantity = this.Quantity;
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
            // Turns the checked clone failure into the framework's DomainException and keeps it as
            // the cause.
            final DomainException de = new DomainException();
            de.initCause(e);
            throw de;
        }
    }

    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    public String GetEventId() {
        return "MealPlanShopOnlineIngredientItemDTO";
    }

    /**
     * Two items are equal only when they have the same runtime class and Name, Unit and Quantity
     * each match, with null matching only null. Because of the getClass test, a subclass instance
     * never equals a base instance.
     */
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
        final MealPlanShopOnlineIngredientItemDTO other = (MealPlanShopOnlineIngredientItemDTO)obj;
        if (this.Name == null) {
            if (other.Name != null) {
                return false;
            }
        }
        else if (!this.Name.equals(other.Name)) {
            return false;
        }
        if (this.Unit == null) {
            if (other.Unit != null) {
                return false;
            }
        }
        else if (!this.Unit.equals(other.Unit)) {
            return false;
        }
        if (this.Quantity == null) {
            if (other.Quantity != null) {
                return false;
            }
        }
        else if (!this.Quantity.equals(other.Quantity)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = 1;
        // Folds the fields that equals uses with multiplier 31, counting null as 0, so equal items
        // always hash alike.
        result = 31 * result + ((this.Name == null) ? 0 : this.Name.hashCode());
        result = 31 * result + ((this.Unit == null) ? 0 : this.Unit.hashCode());
        result = 31 * result + ((this.Quantity == null) ? 0 : this.Quantity.hashCode());
        return result;
    }
}
