/*
 * Holds one journey card's data in public fields, with copying and value equality for the sync
 * layer. clone builds a fresh instance field by field, assigning strings and numbers and taking
 * the nested DateTimeInfoDTO from that object's own clone when present. DeepCloneEntity calls
 * clone and turns its checked exception into DomainException. equals and hashCode cover the same
 * thirteen fields, so cards that match through CompareEntity also hash alike. CRUDOperation takes
 * no part in copying or comparison.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class JourneyDetailDTO extends DataObject implements Cloneable {

    public static final String TAG = "JourneyDetailDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(JourneyDetailDTO.class).getSerialVersionUID();
    /**
     * These codes are plain ints, so nothing in this class checks that JourneyType holds one of
     * them.
     */
    public static final int JOURNEY_TYPE_JourneyA = 1;
    public static final int JOURNEY_TYPE_JourneyB = 2;

    /**
     * Card kinds run from 1 to 6. JourneyCardType is a plain int, so this class does not restrict
     * it to that range, and equals compares it only as a number.
     */
    public static final int JOURNEY_CARD_TYPE_MY_JOURNEY = 1;
    public static final int JOURNEY_CARD_TYPE_WEEK = 2;
    public static final int JOURNEY_CARD_TYPE_TIPS = 3;
    public static final int JOURNEY_CARD_TYPE_EXTERNAL_LINK = 4;
    public static final int JOURNEY_CARD_TYPE_MORE_SUPPORT = 5;
    public static final int JOURNEY_CARD_TYPE_EXTERNAL_LINK_TIPS = 6;



    public static final String EVENT_ID = "JourneyDetailDTO";


    public String JourneyWeekID;

    public int JourneyType;

    public String JourneyTitle;

    public String JourneyColor;

    public String JourneyTextColor;

    public String JourneyImagePath;

    public int JourneyCardType;

    public int JourneyStatus;

    public String ExternalLink;

    public int MedNameId;

    public long WeekTaskId;

    /**
     * A null here is a valid state. clone leaves it null and equals treats two nulls as a match.
     */
    public DateTimeInfoDTO JourneyDetailsDateTimeInfo;

    public String TaskID;

    /**
     * Every new instance starts at "U". clone does not carry the value over, so a copy always
     * holds "U", and equals and hashCode ignore it.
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

    @Override public JourneyDetailDTO clone() throws CloneNotSupportedException {

        // Builds a new instance instead of calling super.clone(), so only the fields assigned
        // below reach the copy. A field added to the class must be added here as well, or the copy
        // keeps the constructor's default.
        final JourneyDetailDTO clonedObject = new JourneyDetailDTO();

        clonedObject.JourneyWeekID = this.JourneyWeekID;

        clonedObject.JourneyType = this.JourneyType;

        clonedObject.JourneyTitle = this.JourneyTitle;

        clonedObject.JourneyColor = this.JourneyColor;

        clonedObject.JourneyTextColor = this.JourneyTextColor;

        clonedObject.JourneyImagePath = this.JourneyImagePath;

        clonedObject.JourneyCardType = this.JourneyCardType;

        clonedObject.JourneyStatus = this.JourneyStatus;

        clonedObject.ExternalLink = this.ExternalLink;

        clonedObject.MedNameId = this.MedNameId;

        clonedObject.WeekTaskId = this.WeekTaskId;

        // The copy receives whatever DateTimeInfoDTO.clone returns. Any CloneNotSupportedException
        // it throws propagates out of this method.
        if (this.JourneyDetailsDateTimeInfo != null)
            clonedObject.JourneyDetailsDateTimeInfo = this.JourneyDetailsDateTimeInfo.clone();

        clonedObject.TaskID = this.TaskID;

        return clonedObject;
    }

    @Override public boolean CompareEntity(Entity entity) {
        // Equality is full field equality, so two cards with the same ids but any differing
        // display field count as different.
        return (this.equals(entity));
    }

    @Override public Entity DeepCloneEntity() throws DomainException {
        try {

            return this.clone();

        } catch (CloneNotSupportedException e) {
            // The original exception is kept as the cause, so callers of the Entity API handle
            // only DomainException and can still reach the underlying failure.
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
        // Comparing runtime classes means a subclass instance never equals this class, even with
        // matching fields. It also guarantees that the cast below succeeds.
        if (getClass() != obj.getClass())
            return false;
        JourneyDetailDTO other = (JourneyDetailDTO) obj;


        // Each nullable field follows the same rule: two nulls match, one null does not, and
        // otherwise String.equals decides, so differences in case or whitespace count.
        if (this.JourneyWeekID == null) {
            if (other.JourneyWeekID != null)
                return false;
        } else if (!this.JourneyWeekID.equals(other.JourneyWeekID))
            return false;

        if (this.JourneyType != other.JourneyType)
            return false;

        if (this.JourneyTitle == null) {
            if (other.JourneyTitle != null)
                return false;
        } else if (!this.JourneyTitle.equals(other.JourneyTitle))
            return false;

        if (this.JourneyColor == null) {
            if (other.JourneyColor != null)
                return false;
        } else if (!this.JourneyColor.equals(other.JourneyColor))
            return false;

        if (this.JourneyTextColor == null) {
            if (other.JourneyTextColor != null)
                return false;
        } else if (!this.JourneyTextColor.equals(other.JourneyTextColor))
            return false;

        if (this.JourneyImagePath == null) {
            if (other.JourneyImagePath != null)
                return false;
        } else if (!this.JourneyImagePath.equals(other.JourneyImagePath))
            return false;

        if (this.JourneyCardType != other.JourneyCardType)
            return false;

        if (this.JourneyStatus != other.JourneyStatus)
            return false;

        if (this.ExternalLink == null) {
            if (other.ExternalLink != null)
                return false;
        } else if (!this.ExternalLink.equals(other.ExternalLink))
            return false;

        if (this.MedNameId != other.MedNameId)
            return false;

        if (this.WeekTaskId != other.WeekTaskId)
            return false;

        // Delegates to DateTimeInfoDTO.equals, so the result depends on how that class defines
        // equality.
        if (this.JourneyDetailsDateTimeInfo == null) {
            if (other.JourneyDetailsDateTimeInfo != null)
                return false;
        } else if (!this.JourneyDetailsDateTimeInfo.equals(other.JourneyDetailsDateTimeInfo))
            return false;

        if (this.TaskID == null) {
            if (other.TaskID != null)
                return false;
        } else if (!this.TaskID.equals(other.TaskID))
            return false;

        return true;
    }

    @Override public int hashCode() {
        // Uses the usual multiply-by-31 fold over the same fields, in the same order as equals,
        // with a null field contributing 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.JourneyWeekID == null) ? 0 : this.JourneyWeekID.hashCode());

        result = prime * result + JourneyType;

        result = prime * result + ((this.JourneyTitle == null) ? 0 : this.JourneyTitle.hashCode());

        result = prime * result + ((this.JourneyColor == null) ? 0 : this.JourneyColor.hashCode());

        result = prime * result + ((this.JourneyTextColor == null) ? 0 : this.JourneyTextColor.hashCode());

        result = prime * result + ((this.JourneyImagePath == null) ? 0 : this.JourneyImagePath.hashCode());

        result = prime * result + JourneyCardType;

        result = prime * result + JourneyStatus;

        result = prime * result + ((this.ExternalLink == null) ? 0 : this.ExternalLink.hashCode());

        result = prime * result + MedNameId;

        // A long is folded into an int by XORing its high and low 32 bits. For example, WeekTaskId
        // 0x100000002 XOR 0x1 gives 0x100000003, which casts to 3.
        result = prime * result + (int) (this.WeekTaskId ^ (this.WeekTaskId >>> 32));

        result = prime * result + ((this.JourneyDetailsDateTimeInfo == null) ? 0 : this.JourneyDetailsDateTimeInfo.hashCode());

        result = prime * result + ((this.TaskID == null) ? 0 : this.TaskID.hashCode());

        return result;
    }

}
