/*
 * Wraps an elog entry around an optional Weight. The getters return the weight's patient, date,
 * creator, source and time-zone values when a weight is attached, and otherwise the entry's own.
 * The setters write to the entry and to any attached weight, keeping both in step. Cloning and
 * comparison take the attached weight into account.
 */
package com.selritra.domain.weight.elog;

import com.selritra.domain.core.elog.ElogEntry;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

public class WeightElogEntry extends ElogEntry {

	public static final String CLASS_NAME = "WeightElogEntry";

	private Weight weight = null;

	public WeightElogEntry(final String entryId) {
		super(entryId);
	}

	/**
	 * Two null weights count as equal, and exactly one null weight counts as unequal. Otherwise
	 * the result comes from Weight.CompareEntity.
	 */
	private boolean compareWeights(final Weight weightA, final Weight weightB) {
		if (weightA != null) {
			return weightA.CompareEntity(weightB);
		} else if (weightB == null) {
			return true;
		}
		return false;
	}

	protected boolean Compare(final WeightElogEntry lhElog, final WeightElogEntry rhElog) {
		return lhElog != null && rhElog != null && super.Compare(lhElog, rhElog)
				&& compareWeights(lhElog.GetWeight(), rhElog.GetWeight());
	}

	@Override
	public boolean CompareEntity(final Entity entity) {
		final IRuntimeTypeIdentifier rtti = PlatformFactoryLocator.GetPlatformFactory()
				.CreateRuntimeTypeIdentification();

		if (rtti.CompareTypes(this, entity)) {
			// The other entity is passed as the left side and this entry as the right.
			return Compare((WeightElogEntry) entity, this);
		}
		return false;
	}

	@Override
	public Entity DeepCloneEntity() {
		final WeightElogEntry weightElogEntry = new WeightElogEntry(entryId);
		DeepCopy(this, weightElogEntry);
		return weightElogEntry;
	}

	/**
	 * A DomainException from the base copy or from the weight clone is caught and ignored. In that
	 * case the target keeps whatever had been copied before the failure.
	 */
	protected void DeepCopy(final WeightElogEntry source, final WeightElogEntry target) {
		try {
			super.DeepCopy(source, target);

			if (source.weight != null) {
				// Going through SetWeight stamps the cloned weight with the target's entry id and
				// a new entry date-time.
				target.SetWeight((Weight) source.weight.DeepCloneEntity());
			}
		} catch (final DomainException e) {
		}
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	@Override
	public String GetCreatedBy() {
		// Each getter of this shape starts from the entry's own value and replaces it with the
		// weight's value when a weight is attached.
		String creBy = super.GetCreatedBy();
		if (weight != null) {
			creBy = weight.GetCreatedBy();
		}
		return creBy;
	}

	@Override
	public IDateTime GetObservationDateTime() {
		IDateTime obsDateTime = super.GetObservationDateTime();
		if (weight != null) {
			obsDateTime = weight.GetObservationDateTime();
		}
		return obsDateTime;
	}

	public int GetObservationStatus() {
		// With no weight attached, this returns the fixed code 3. Otherwise it returns the
		// weight's status.
		int obsStatus = 3;
		if (weight != null) {
			obsStatus = weight.GetStatus();
		}
		return obsStatus;
	}

	@Override
	public long GetPatientId() {
		long pId = super.GetPatientId();
		if (weight != null) {
			pId = weight.GetPatientId();
		}
		return pId;
	}

	@Override
	public int GetSourceType() {
		int srcType = super.GetSourceType();
		if (weight != null) {
			srcType = weight.GetSourceType();
		}
		return srcType;
	}

	@Override
	public String GetTimeZoneId() {
		String tzId = super.GetTimeZoneId();
		if (weight != null) {
			tzId = weight.GetTimeZoneId();
		}
		return tzId;
	}

	@Override
	public int GetTimeZoneOffsetInMinutes() {
		int tzOffset = super.GetTimeZoneOffsetInMinutes();
		if (weight != null) {
			tzOffset = weight.GetTimeZoneOffsetInMinutes();
		}
		return tzOffset;
	}

	public Weight GetWeight() {
		return weight;
	}

	/**
	 * The caches are filled through the overridden getters, so they hold the weight's values
	 * whenever a weight is attached.
	 */
	public void PopulateCachedObjects() {
		cachedPatientId = GetPatientId();
		cachedObservedDateTime = GetObservationDateTime();
		cachedTimeZoneId = GetTimeZoneId();
		cachedTimeZoneOffsetInMinutes = GetTimeZoneOffsetInMinutes();
		cachedSourceType = GetSourceType();
		cachedCreatedBy = GetCreatedBy();

	}

	@Override
	public void SetCreatedBy(final String creBy) {
		super.SetCreatedBy(creBy);
		if (weight != null) {
			weight.SetCreatedBy(creBy);
		}
	}

	@Override
	public void SetEditEntry(final boolean bEdit) {
		super.SetEditEntry(bEdit);
		if (weight != null) {
			weight.SetEditEntry(bEdit);
		}
		// Cached variables are updated only when editing is switched on, and only after the flag
		// has reached the weight.
		if (bEdit) {
			UpdateCachedVariables();
		}
	}

	@Override
	public void SetObservationDateTime(final IDateTime obsDateTime) {
		super.SetObservationDateTime(obsDateTime);
		if (weight != null) {
			weight.SetObservationDateTime(obsDateTime);
		}
	}

	@Override
	public void SetPatientId(final long id) {
		super.SetPatientId(id);
		if (weight != null) {
			weight.SetPatientId(id);
		}
	}

	@Override
	public void SetSourceType(final int srcType) {
		super.SetSourceType(srcType);
		if (weight != null) {
			weight.SetSourceType(srcType);
		}
	}

	@Override
	public void SetTimeZoneId(final String tzId) {
		super.SetTimeZoneId(tzId);
		if (weight != null) {
			weight.SetTimeZoneId(tzId);
		}
	}

	@Override
	public void SetTimeZoneOffsetInMinutes(final int tzOffset) {
		super.SetTimeZoneOffsetInMinutes(tzOffset);
		if (weight != null) {
			weight.SetTimeZoneOffsetInMinutes(tzOffset);
		}
	}

	/**
	 * Passing null detaches the weight. An attached weight receives this entry's id and a fresh
	 * entry date-time, but not the entry's patient, date or time-zone values.
	 */
	public void SetWeight(final Weight weight) {
		this.weight = weight;
		if (weight != null) {
			weight.SetEntryId(entryId);
			weight.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
		}
	}
}
