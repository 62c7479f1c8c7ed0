/*
 * Wraps a list of MobileMedPrescriptionIOBValuesUpdateDTO items for one update request. clone
 * builds a new WDObjectList and fills it with clones of each item, so the copy's list and its
 * items are separate objects from the originals. DeepCloneEntity returns that copy as an Entity.
 * equals and hashCode depend only on the list field and defer to the list's own equals and
 * hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

@SuppressWarnings("serial")
public class MobileMedPrescriptionIOBValuesUpdateRequestDTO extends DataObject
        implements Cloneable {
    public static final String                              TAG              =
                                                                                     "MobileMedPrescriptionIOBValuesUpdateRequestDTO";
    private static final long                               serialVersionUID =
                                                                                     ObjectStreamClass.lookup(MobileMedPrescriptionIOBValuesUpdateRequestDTO.class)
                                                                                             .getSerialVersionUID();
    public static final String                              EVENT_ID         = TAG;
    public IWDObjectList                                    IOBValuesUpdateList;
    /**
     * Not copied by clone and not compared by equals, so a copy always holds the default "U".
     */
    public String                                           CRUDOperation    = "U";

    @Override
    public MobileMedPrescriptionIOBValuesUpdateRequestDTO clone()
            throws CloneNotSupportedException {
        MobileMedPrescriptionIOBValuesUpdateRequestDTO clone =
                new MobileMedPrescriptionIOBValuesUpdateRequestDTO();
        // A null list stays null in the copy instead of becoming an empty list.
        if (this.IOBValuesUpdateList != null) {
            // The copy always uses WDObjectList, whatever IWDObjectList implementation the
            // original holds.
            WDObjectList newList =
                    new WDObjectList();
            // Precondition: each item must be a non-null MobileMedPrescriptionIOBValuesUpdateDTO.
            // Otherwise the cast throws ClassCastException or e.clone() throws
            // NullPointerException, and no partial copy is returned.
            for (int i = 0; i < this.IOBValuesUpdateList.Count(); i++) {
                MobileMedPrescriptionIOBValuesUpdateDTO e =
                        (MobileMedPrescriptionIOBValuesUpdateDTO) this.IOBValuesUpdateList
                                .GetItem(i);
                // Each item's own clone is added, so editing an item of the copy leaves the
                // original item untouched.
                newList.AddItem(e.clone());
            }
            clone.IOBValuesUpdateList = newList;
        }
        return clone;
    }

    @Override
    public boolean CompareEntity(Entity arg0) {
        // Same rule as equals: a different runtime class gives false.
        boolean retVal = false;
        retVal = this.equals(arg0);
        return retVal;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        MobileMedPrescriptionIOBValuesUpdateRequestDTO retVal = null;
        try {
            // Any CloneNotSupportedException from this object's or an item's clone becomes a
            // DomainException whose cause is the original.
            retVal =
                    this
                            .clone();
        } catch (CloneNotSupportedException e) {
            DomainException exception = new DomainException();
            exception.initCause(e);
            throw exception;
        }
        return retVal;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        MobileMedPrescriptionIOBValuesUpdateRequestDTO other =
                (MobileMedPrescriptionIOBValuesUpdateRequestDTO) obj;
        // Two null lists are equal; otherwise the result rests on the list type's equals.
        if (IOBValuesUpdateList == null) {
            if (other.IOBValuesUpdateList != null) return false;
        } else if (!IOBValuesUpdateList.equals(other.IOBValuesUpdateList))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With a null list the hash is 31*1+0 = 31; otherwise it is 31 plus the list's hash.
        result =
                prime
                        * result
                        + ((IOBValuesUpdateList == null) ? 0
                                : IOBValuesUpdateList.hashCode());
        return result;
    }
}
