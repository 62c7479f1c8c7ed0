/*
 * Holds the outcome of a sync call as public fields: a sync time, a list of deleted entry ids, a
 * type code, a message and a list of entry objects. `clone` builds an independent copy, rebuilding
 * both lists and cloning each entry. `DeepCloneEntity` and `CompareEntity` pass through to `clone`
 * and `equals`. `equals` and `hashCode` use the same five fields, so they agree. The two CSV
 * helpers turn the deleted-id list into and out of a delimited string.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class ElogWeightSyncSuccessDTO extends DataObject implements Cloneable {
    public final static String TAG = "ElogWeightSyncSuccessDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(
            ElogWeightSyncSuccessDTO.class).getSerialVersionUID();
    public final static String EVENT_ID = TAG;
    public long SyncDateTime;
    public IStringList EDelElogIds;
    public int Type;
    public String Message;
    public IWDObjectList ELogWeightEntryList;

    /**
     * Neither `clone`, `equals` nor `hashCode` reads this field, so a copy always gets "U"
     * whatever the source holds, and two objects that differ only here compare equal.
     */
    public String CRUDOperation = "U";

    @Override
    public ElogWeightSyncSuccessDTO clone() throws CloneNotSupportedException {

        // The copy is made through the constructor rather than `super.clone()`, so any field not
        // assigned below keeps its initializer value.
        ElogWeightSyncSuccessDTO elogWeightSyncSuccessDTO = new ElogWeightSyncSuccessDTO();

        elogWeightSyncSuccessDTO.SyncDateTime = SyncDateTime;

        // A null list stays null on the copy, because the new object's field starts as null. A
        // non-null list is rebuilt into a new `StringList`, so adding to or removing from one
        // object's list leaves the other's alone; the id strings themselves are shared.
        if (EDelElogIds != null) {
            IStringList elogsDeleted = new StringList();

            for (int loopIndex = 0; loopIndex < EDelElogIds.Count(); loopIndex++) {
                elogsDeleted.AddItem(EDelElogIds.GetItem(loopIndex));
            }

            elogWeightSyncSuccessDTO.EDelElogIds = elogsDeleted;
        }

        elogWeightSyncSuccessDTO.Type = Type;

        elogWeightSyncSuccessDTO.Message = Message;

        if (ELogWeightEntryList != null) {
            IWDObjectList elogWeightEntriesList = new WDObjectList();

            for (int loopIndex = 0; loopIndex < ELogWeightEntryList.Count(); loopIndex++) {
                // Every item is cast to `ELogWeightEntryDTO` before cloning, so an item of any
                // other type makes `clone` throw `ClassCastException`.
                elogWeightEntriesList.AddItem(((ELogWeightEntryDTO) ELogWeightEntryList.GetItem(loopIndex)).clone());
            }

            elogWeightSyncSuccessDTO.ELogWeightEntryList = elogWeightEntriesList;
        }

        return elogWeightSyncSuccessDTO;
    }

    @Override
    public boolean CompareEntity(Entity arg0) {
        return this.equals(arg0);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            // Only an entry's `clone` can raise `CloneNotSupportedException` here. It is rethrown
            // as a `DomainException` with the original kept as its cause.
            return clone();
        } catch (CloneNotSupportedException e) {
            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;
        }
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
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison means an instance of a subclass never equals an instance of this
        // class, even with identical fields.
        if (getClass() != obj.getClass())
            return false;
        ElogWeightSyncSuccessDTO other = (ElogWeightSyncSuccessDTO) obj;
        if (SyncDateTime != other.SyncDateTime)
            return false;
        if (EDelElogIds == null) {
            if (other.EDelElogIds != null)
                return false;
        } else if (!EDelElogIds.equals(other.EDelElogIds))
            return false;
        if (Type != other.Type)
            return false;
        if (Message == null) {
            if (other.Message != null)
                return false;
        } else if (!Message.equals(other.Message))
            return false;
        if (ELogWeightEntryList == null) {
            if (other.ELogWeightEntryList != null)
                return false;
        } else if (!ELogWeightEntryList.equals(other.ELogWeightEntryList))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit time into 32 bits by XOR-ing its high half into its low half. For
        // example, 4294967297 (high 1, low 1) hashes to 0.
        result = prime * result + (int) (SyncDateTime ^ (SyncDateTime >>> 32));
        result = prime * result + ((EDelElogIds == null) ? 0 : EDelElogIds.hashCode());
        result = prime * result + Type;
        result = prime * result + ((Message == null) ? 0 : Message.hashCode());
        result = prime * result + ((ELogWeightEntryList == null) ? 0 : ELogWeightEntryList.hashCode());
        return result;
    }

    public void setCSVRepresentationOfEDelElogIds(String value, String delimiter) {
        // A null value leaves the current list as it is; it neither clears the list nor sets it to
        // null.
        if (value == null)
            return;
        // `StringTokenizer` treats every character of `delimiter` as a separator and drops empty
        // tokens. So "a,,b" with "," gives [a, b], and an empty value gives an empty list rather
        // than null.
        StringTokenizer st = new StringTokenizer(value, delimiter);
        IStringList ids = new StringList();
        while (st.hasMoreTokens()) {

            ids.AddItem(st.nextToken());
        }
        EDelElogIds = ids;
    }

    public String getCSVRepresentationOfEDelElogIds(String delimiter) {
        StringBuilder valueList = null;
        valueList = new StringBuilder();
        if (EDelElogIds != null && EDelElogIds.Count() > 0) {
            for (int index = 0; index < EDelElogIds.Count(); index++) {
                valueList.append(EDelElogIds.GetItem(index));
                valueList.append(delimiter);
            }
        } else {
            // A null or empty list gives null, so an empty list set from "" reads back as null,
            // not "".
            return null;
        }
        // Each id is followed by the delimiter, so the last one is cut off. For example, [a, b]
        // with "," builds "a,b," (length 4), and substring(0, 3) returns "a,b".
        return valueList.toString().substring(0, valueList.length() - delimiter.length());
    }

}
