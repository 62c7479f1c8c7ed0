/*
 * Not-taken reason of type 1 that adds a severity level id and a duration in minutes to the base
 * reason id and text. Both constructors let the base class build the reason and then set type to
 * TYPE. CompareEntity checks runtime types, then the base comparison, then severity and duration.
 * DeepCloneEntity rebuilds the object through the four-argument constructor.
 */
package com.selritra.domain.core.medication;

import com.selritra.framework.Entity;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

/**
 * Medication not-taken reason of the side effect type, with severity and duration.
 */
public class SideEffect extends MedAdminNotTakenReason {
    public static final int TYPE = 1;
    /**
     * Severity codes. Neither the constructors nor SetSeverityLevelId restrict severityLevelId to
     * these values.
     */
    public static final int LOW = 1;
    public static final int MID = 2;
    public static final int HIGH = 3;
    private int severityLevelId;
    private int durationInMins;

    public SideEffect(final String reasonId, final String reasonText) throws InvalidDataException {
        // With this constructor, severity and duration stay 0.
        super(reasonId, reasonText);
        this.type = SideEffect.TYPE;
    }

    public SideEffect(final String reasonId, final String reasonText, final int severityLevelId, final int durationInMins)
            throws InvalidDataException {
        super(reasonId, reasonText);
        this.durationInMins = durationInMins;
        this.severityLevelId = severityLevelId;
        this.type = SideEffect.TYPE;
    }

    private boolean compareSideEffects(final SideEffect sideEffectA, final SideEffect sideEffectB) {
        boolean equal = false;
        // The base comparison runs on this object rather than on sideEffectA, so sideEffectA must
        // be this for the result to hold. Severity and duration are checked only after the base
        // fields match.
        equal = super.CompareEntity(sideEffectB);
        if (equal) {
            if ((sideEffectA.severityLevelId != sideEffectB.severityLevelId) || (sideEffectA.durationInMins != sideEffectB.durationInMins)) {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public boolean CompareEntity(final Entity entity) {
        boolean equal = false;
        // The type test comes before the cast, so an entity of a different type returns false
        // rather than failing the cast.
        if (PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(entity, this)) {
            equal = this.compareSideEffects(this, (SideEffect) entity);
        }
        return equal;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        return new SideEffect(this.reasonId, this.reasonText, this.severityLevelId, this.durationInMins);
    }

    /**
     * @return the durationInMins
     */
    public int GetDurationInMins() {
        return this.durationInMins;
    }

    /**
     * @return the severity
     */
    public int GetSeverityLevelId() {
        return this.severityLevelId;
    }

    /**
     * @param durationInMins the durationInMins to set
     */
    public void SetDurationInMins(final int durationInMins) {
        this.durationInMins = durationInMins;
    }

    /**
     * @param severityLevelId the severityId to set
     */
    public void SetSeverityLevelId(final int severityLevelId) {
        this.severityLevelId = severityLevelId;
    }
}
