/*
 * Bundles one patient ID with a list of RemoteLogLookUpDTO entries into a single request object.
 * equals and hashCode look only at PatientID and the list, so two requests that differ only in
 * CRUDOperation compare equal. clone builds a new list and fills it with a clone of each entry.
 * DeepCloneEntity hands that copy to the framework and turns any CloneNotSupportedException into a
 * DomainException, and CompareEntity exposes equals in the same way.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RemoteLoggerRequestDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(RemoteLoggerRequestDTO.class)
            .getSerialVersionUID();

    public long PatientID;
    public IWDObjectList RemoteLoggerDTOList;
    public String CRUDOperation;

    public static final String TAG = "RemoteLoggerRequestDTO";
    public static final String EVENT_ID = "RemoteLoggerRequestDTO";

    public RemoteLoggerRequestDTO() {
        // Every new instance, copies from clone included, starts with CRUDOperation "U". clone
        // does not copy this field, so a copy always holds "U".
        this.CRUDOperation = "U";
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Using getClass rather than instanceof means an instance of a subclass never equals an
        // instance of this class.
        if (getClass() != obj.getClass())
            return false;
        RemoteLoggerRequestDTO other = (RemoteLoggerRequestDTO) obj;
        if (PatientID != other.PatientID)
            return false;
        // Two null lists count as equal. Otherwise the result rests on the list's own equals.
        if (this.RemoteLoggerDTOList == null)
        {
            if (other.RemoteLoggerDTOList != null)
                return false;
        } else if (!this.RemoteLoggerDTOList.equals(other.RemoteLoggerDTOList))
            return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A long is folded into an int by XORing its high and low 32 bits: PatientID 0x100000002
        // gives 2 ^ 1 = 3. With PatientID 5 and a null list, the result is 31 * (31 + 5) + 0 =
        // 1116.
        result = prime * result + (int) (PatientID ^ (PatientID >>> 32));
        result = prime * result
                + ((RemoteLoggerDTOList == null) ? 0
                : RemoteLoggerDTOList.hashCode());
        return result;
    }

    @Override
    public RemoteLoggerRequestDTO clone()
            throws CloneNotSupportedException {
        RemoteLoggerRequestDTO copy = new RemoteLoggerRequestDTO();
        copy.PatientID = this.PatientID;

        // A null list stays null in the copy, and an empty list gives an empty new list. Each
        // element must be a non-null RemoteLogLookUpDTO: any other type fails the cast with
        // ClassCastException, and a null element fails when clone is called on it.
        if (this.RemoteLoggerDTOList != null) {
            WDObjectList _localRemoteLoggerDTOList = new WDObjectList();
            for (int _counter = 0; _counter < this.RemoteLoggerDTOList
                    .Count(); _counter++) {
                _localRemoteLoggerDTOList
                        .AddItem(((RemoteLogLookUpDTO) this.RemoteLoggerDTOList
                                .GetItem(_counter)).clone());
            }
            copy.RemoteLoggerDTOList = _localRemoteLoggerDTOList;
        }
        return copy;
    }

    @Override
    public boolean CompareEntity(Entity anotherObject) {
        return this.equals(anotherObject);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            DomainException domainException = new DomainException();
            // The DomainException is built with no arguments, so initCause is what keeps the
            // original exception reachable as the cause.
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
}
