/*
 * Wraps a list of curriculum-progress records that travels as one unit, with the same copy,
 * equality and hashing support as the records themselves. clone produces a new list holding a
 * clone of each record, so edits to the copy's records leave the source untouched. DeepCloneEntity
 * routes through clone and rewraps its checked exception as DomainException. CompareEntity, equals
 * and hashCode all rest on the list's own equals and hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class DPPCurriculumUnlockProgressResponseDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(DPPCurriculumUnlockProgressResponseDTO.class).getSerialVersionUID();

    /**
     * Declared as the interface type, but clone always rebuilds it as a WDObjectList, so a copy's
     * concrete list class may differ from the source's.
     */
    public IWDObjectList CurriculumUnlockProgressList;
    public String CRUDOperation = "U";
    public static final String EVENT_ID = "DPPCurriculumUnlockProgressResponseDTO";
    public static final String TAG = "DPPCurriculumUnlockProgressResponseDTO";


    public DPPCurriculumUnlockProgressResponseDTO()
    {
    }


    public DPPCurriculumUnlockProgressResponseDTO clone() throws CloneNotSupportedException
    {
        DPPCurriculumUnlockProgressResponseDTO object = new DPPCurriculumUnlockProgressResponseDTO();
        // A null list stays null in the copy, and an empty list yields a new empty WDObjectList.
        if (this.CurriculumUnlockProgressList != null)
        {
            WDObjectList list = new WDObjectList();
            for (int i = 0; i < this.CurriculumUnlockProgressList.Count(); i++)
            {
                // Every item must be a non-null DPPCurriculumUnlockProgressDTO: any other type
                // raises ClassCastException and a null raises NullPointerException, either of
                // which aborts the whole copy.
                list.AddItem(((DPPCurriculumUnlockProgressDTO) this.CurriculumUnlockProgressList.GetItem(i)).clone());
            }
            object.CurriculumUnlockProgressList = list;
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
            // initCause keeps the original exception as the cause, for callers that handle only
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

        return DPPCurriculumUnlockProgressResponseDTO.EVENT_ID;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null) return false;
        // Requiring the exact class means a subclass instance never compares equal to this type.
        if (getClass() != o.getClass()) return false;

        DPPCurriculumUnlockProgressResponseDTO target = (DPPCurriculumUnlockProgressResponseDTO) o;

        if (CurriculumUnlockProgressList == null)
        {
            if (target.CurriculumUnlockProgressList != null) return false;
        }
        else if(!CurriculumUnlockProgressList.equals(target.CurriculumUnlockProgressList)) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // With a null list the result is 31 * 1 + 0 = 31.
        result = prime * result + ((CurriculumUnlockProgressList == null) ? 0 : CurriculumUnlockProgressList.hashCode());
        return result;
    }

}
