/*
 * Holds one subscription frequency option: a daily test frequency and a delivery frequency, each
 * as a display name plus an int value, and a test strip count. clone, equals and hashCode all use
 * these same five fields, so a fresh copy equals its source. CompareEntity and DeepCloneEntity
 * route the framework's Entity calls to equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SubscriptionFrequencyLookUpDTO extends DataObject implements Cloneable {
    private static final long serialVersionUID = ObjectStreamClass.lookup(SubscriptionFrequencyLookUpDTO.class).getSerialVersionUID();
    public static final String TAG = "SubscriptionFrequencyLookUpDTO";
    public static final String EVENT_ID = "SubscriptionFrequencyLookUpDTO";

    public String DailyTestFrequencyDisplayName;
    public int DailyTestFrequencyValue;
    public String DeliveryTestFrequencyDisplayName;
    public int DeliveryTestFrequencyValue;
    public int NumberOfTestStrips;
    public String CRUDOperation = "U";

    @Override
    public SubscriptionFrequencyLookUpDTO clone() throws CloneNotSupportedException {
        // Builds the copy with new. A field added later must be assigned here, as well as in
        // equals and hashCode, or copies will lose it.
        SubscriptionFrequencyLookUpDTO clone = new SubscriptionFrequencyLookUpDTO();
        clone.DailyTestFrequencyDisplayName = DailyTestFrequencyDisplayName;
        clone.DailyTestFrequencyValue = DailyTestFrequencyValue;
        clone.DeliveryTestFrequencyDisplayName = DeliveryTestFrequencyDisplayName;
        clone.DeliveryTestFrequencyValue = DeliveryTestFrequencyValue;
        clone.NumberOfTestStrips = NumberOfTestStrips;
        return clone;
    }

    @Override
    public boolean CompareEntity(Entity other) {
        return equals(other);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        Entity cloneEntity = null;
        try {
            // Wraps CloneNotSupportedException in a DomainException with the original as cause,
            // which is the only checked failure this method reports.
            cloneEntity = (Entity) clone();
        } catch (CloneNotSupportedException e) {
            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;
        }
        return cloneEntity;
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Exact class match, so a subclass instance is never equal to this class, which keeps
        // equals symmetric.
        if (getClass() != object.getClass()) {
            return false;
        }
        SubscriptionFrequencyLookUpDTO other = (SubscriptionFrequencyLookUpDTO) object;

        // Display names are compared null-safely: both null counts as a match, while one null does
        // not.
        if (DailyTestFrequencyDisplayName == null) {
            if (other.DailyTestFrequencyDisplayName != null) {
                return false;
            }
        } else if (!DailyTestFrequencyDisplayName.equals(other.DailyTestFrequencyDisplayName)) {
            return false;
        }
        // The int values are compared directly, so two entries with equal display names but
        // different values are unequal.
        if (DailyTestFrequencyValue != other.DailyTestFrequencyValue) {
            return false;
        }
        if (DeliveryTestFrequencyDisplayName == null) {
            if (other.DeliveryTestFrequencyDisplayName != null) {
                return false;
            }
        } else if (!DeliveryTestFrequencyDisplayName.equals(other.DeliveryTestFrequencyDisplayName)) {
            return false;
        }
        if (DeliveryTestFrequencyValue != other.DeliveryTestFrequencyValue) {
            return false;
        }
        if (NumberOfTestStrips != other.NumberOfTestStrips) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 31-based hash over the same five fields, with ints added as they are. With both names
        // null and values 1, 2 and 30, the steps give 31, 962, 29822, 924484 and finally 28659034.
        result = (prime * result) + ((DailyTestFrequencyDisplayName == null) ? 0 : DailyTestFrequencyDisplayName.hashCode());
        result = (prime * result) + DailyTestFrequencyValue;
        result = (prime * result) + ((DeliveryTestFrequencyDisplayName == null) ? 0 : DeliveryTestFrequencyDisplayName.hashCode());
        result = (prime * result) + DeliveryTestFrequencyValue;
        result = (prime * result) + NumberOfTestStrips;
        return result;
    }
}
