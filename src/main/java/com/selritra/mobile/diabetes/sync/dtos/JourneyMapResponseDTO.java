/*
 * Holds one journey map: its display strings, status and type codes, two long week-start values,
 * and a list of week entries. clone assigns the scalars and strings, then rebuilds the week list
 * as a new WDObjectList of cloned JourneyMapWeekDetailsDTO items, so editing the copy's list or
 * its entries leaves the source untouched. DeepCloneEntity calls clone for the Entity API and
 * turns CloneNotSupportedException into DomainException. equals and hashCode cover the same ten
 * fields and hand the list to its own equals and hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class JourneyMapResponseDTO extends DataObject implements Cloneable {

    public static final String TAG = "JourneyMapResponseDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(JourneyMapResponseDTO.class).getSerialVersionUID();

    public static final String EVENT_ID = "JourneyMapResponseDTO";

    public static final int JOURNEY_TYPE_JourneyA = 1;
    public static final int JOURNEY_TYPE_JourneyB = 2;

    /**
     * JourneyStatus is a plain int, and this class never checks it against these two codes.
     */
    public static final int JOURNEY_STATUS_ACTIVE = 1;
    public static final int JOURNEY_STATUS_COMPLETED = 2;

    public String JourneyMapTitle;

    public String JourneyMapDescription;

    public int JourneyStatus;

    /**
     * Both start dates are compared exactly in equals and folded to 32 bits in hashCode.
     */
    public long JourneyWeekStartDate;

    public long JourneyLastWeekStartDate;

    public int JourneyType;

    public String JourneyCardColor;

    public String JourneyCardTextColor;

    public String JourneyImage;

    /**
     * clone casts every item to JourneyMapWeekDetailsDTO, so an element of any other type makes
     * clone throw ClassCastException.
     */
    public IWDObjectList JourneyMapWeekDetailsList;

    /**
     * Starts at "U" and is neither copied by clone nor compared in equals or hashCode.
     */
    public String CRUDOperation = "U";


    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {

        return EVENT_ID;
    }

    @Override public JourneyMapResponseDTO clone() throws CloneNotSupportedException {

        // A fresh instance, so fields not assigned below keep their constructor defaults in the
        // copy.
        final JourneyMapResponseDTO clonedObject = new JourneyMapResponseDTO();

        clonedObject.JourneyMapTitle = this.JourneyMapTitle;

        clonedObject.JourneyMapDescription = this.JourneyMapDescription;

        clonedObject.JourneyStatus = this.JourneyStatus;

        clonedObject.JourneyWeekStartDate = this.JourneyWeekStartDate;

        clonedObject.JourneyLastWeekStartDate = this.JourneyLastWeekStartDate;

        clonedObject.JourneyType = this.JourneyType;

        clonedObject.JourneyCardColor = this.JourneyCardColor;

        clonedObject.JourneyCardTextColor = this.JourneyCardTextColor;

        clonedObject.JourneyImage = this.JourneyImage;

        // A null list stays null in the copy. An empty list yields a new, empty WDObjectList, so
        // the copy never shares the source's list object.
        if (this.JourneyMapWeekDetailsList != null) {
            final WDObjectList weekDetailsList = new WDObjectList();

            for (int i = 0; i < this.JourneyMapWeekDetailsList.Count(); i++) {
                JourneyMapWeekDetailsDTO clonedItemPriorityV = (JourneyMapWeekDetailsDTO) this.JourneyMapWeekDetailsList.GetItem(i);
                // JourneyMapWeekDetailsDTO.clone builds a new entry, so the copy's entries are
                // separate objects from the source's.
                weekDetailsList.AddItem(clonedItemPriorityV.clone());
            }
            // The copy's list is always a WDObjectList, whatever concrete IWDObjectList the source
            // held.
            clonedObject.JourneyMapWeekDetailsList = weekDetailsList;
        }
        return clonedObject;
    }

    @Override public boolean CompareEntity(Entity entity) {
        return (this.equals(entity));
    }

    @Override public Entity DeepCloneEntity() throws DomainException {
        try {

            return this.clone();

        } catch (CloneNotSupportedException e) {
            // Keeps the CloneNotSupportedException as the cause of the DomainException.
            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;

        }
    }

    @Override public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing runtime classes rules out subclasses and guarantees that the cast below
        // succeeds.
        if (getClass() != obj.getClass())
            return false;
        JourneyMapResponseDTO other = (JourneyMapResponseDTO) obj;


        // Strings follow the usual rule: two nulls match, one null does not, and otherwise
        // String.equals decides.
        if (this.JourneyMapTitle == null) {
            if (other.JourneyMapTitle != null)
                return false;
        } else if (!this.JourneyMapTitle.equals(other.JourneyMapTitle))
            return false;

        if (this.JourneyMapDescription == null) {
            if (other.JourneyMapDescription != null)
                return false;
        } else if (!this.JourneyMapDescription.equals(other.JourneyMapDescription))
            return false;

        if (this.JourneyStatus != other.JourneyStatus)
            return false;

        if (this.JourneyWeekStartDate != other.JourneyWeekStartDate)
            return false;

        if (this.JourneyLastWeekStartDate != other.JourneyLastWeekStartDate)
            return false;

        if (this.JourneyType != other.JourneyType)
            return false;

        if (this.JourneyCardColor == null) {
            if (other.JourneyCardColor != null)
                return false;
        } else if (!this.JourneyCardColor.equals(other.JourneyCardColor))
            return false;

        if (this.JourneyCardTextColor == null) {
            if (other.JourneyCardTextColor != null)
                return false;
        } else if (!this.JourneyCardTextColor.equals(other.JourneyCardTextColor))
            return false;

        if (this.JourneyImage == null) {
            if (other.JourneyImage != null)
                return false;
        } else if (!this.JourneyImage.equals(other.JourneyImage))
            return false;

        // List equality is left to IWDObjectList.equals. Whether that compares element by element
        // depends on the list implementation.
        if (this.JourneyMapWeekDetailsList == null) {
            if (other.JourneyMapWeekDetailsList != null)
                return false;
        } else if (!this.JourneyMapWeekDetailsList.equals(other.JourneyMapWeekDetailsList))
            return false;

        return true;
    }

    @Override public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.JourneyMapTitle == null) ? 0 : this.JourneyMapTitle.hashCode());

        result = prime * result + ((this.JourneyMapDescription == null) ? 0 : this.JourneyMapDescription.hashCode());

        result = prime * result + JourneyStatus;

        // XOR of the high and low halves. For example, 0x100000000 XOR 0x1 gives 0x100000001,
        // which casts to 1.
        result = prime * result + (int) (this.JourneyWeekStartDate ^ (this.JourneyWeekStartDate >>> 32));

        result = prime * result + (int) (this.JourneyLastWeekStartDate ^ (this.JourneyLastWeekStartDate >>> 32));

        result = prime * result + JourneyType;

        result = prime * result + ((this.JourneyCardColor == null) ? 0 : this.JourneyCardColor.hashCode());

        result = prime * result + ((this.JourneyCardTextColor == null) ? 0 : this.JourneyCardTextColor.hashCode());

        result = prime * result + ((this.JourneyImage == null) ? 0 : this.JourneyImage.hashCode());

        // The list's hash comes from its own hashCode, so it stays consistent with equals only if
        // the list implementation keeps the two in step.
        result = prime * result + ((this.JourneyMapWeekDetailsList == null) ? 0 : this.JourneyMapWeekDetailsList.hashCode());

        return result;
    }

}
