package com.selritra.domain.bloodpressure.elog;

import com.selritra.domain.core.elog.ElogEntry;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

/**
 * Entry holding at most one BloodPressure. While a blood pressure is set, the shared getters read from it and the
 * setters write to both the entry and the blood pressure.
 */
public class BPElogEntry extends ElogEntry {

	public static final String CLASS_NAME = "BPElogEntry";

	private BloodPressure bloodPressure = null;

	public BPElogEntry(final String entryId) {
		super(entryId);
	}

	/**
	 * Two null blood pressures count as equal. A null first blood pressure with a non-null second one does not.
	 */
	private boolean compareBloodPressures(final BloodPressure bloodPressureA, final BloodPressure bloodPressureB) {
		if (bloodPressureA != null) {
			return bloodPressureA.CompareEntity(bloodPressureB);
		} else if (bloodPressureB == null) {
			return true;
		}
		return false;
	}

	protected boolean Compare(final BPElogEntry lhElog, final BPElogEntry rhElog) {
		return lhElog != null && rhElog != null && super.Compare(lhElog, rhElog)
				&& compareBloodPressures(lhElog.GetBloodPressure(), rhElog.GetBloodPressure());
	}

	@Override
	public boolean CompareEntity(final Entity entity) {
		final IRuntimeTypeIdentifier rtti = PlatformFactoryLocator.GetPlatformFactory()
				.CreateRuntimeTypeIdentification();

		if (rtti.CompareTypes(this, entity)) {
			// Arguments are passed as (other, this), and Compare checks that both are non-null.
			return Compare((BPElogEntry) entity, this);
		}
		return false;
	}

	@Override
	public Entity DeepCloneEntity() {
		final BPElogEntry bpElogEntry = new BPElogEntry(entryId);
		DeepCopy(this, bpElogEntry);
		return bpElogEntry;
	}

	protected void DeepCopy(final BPElogEntry source, final BPElogEntry target) {
		// With no blood pressure nothing is copied, not even the base fields, so the clone carries only
		// entryId.
		if (source.bloodPressure != null) {
			try {
				super.DeepCopy(source, target);

				// SetBloodPressure gives the cloned blood pressure this clone's entry id and a fresh entry time,
				// so those two values differ from the source's.
				target.SetBloodPressure((BloodPressure) source.bloodPressure.DeepCloneEntity());
			} catch (final DomainException e) {
			}
		}
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	@Override
	public String GetCreatedBy() {
		String creBy = super.GetCreatedBy();
		if (bloodPressure != null) {
			creBy = bloodPressure.GetCreatedBy();
		}
		return creBy;
	}

	@Override
	public IDateTime GetObservationDateTime() {
		IDateTime obsDateTime = super.GetObservationDateTime();
		if (bloodPressure != null) {
			obsDateTime = bloodPressure.GetObservationDateTime();
		}
		return obsDateTime;
	}

	public int GetObservationStatus() {
		// Returns 3 when no blood pressure is set; otherwise returns the blood pressure's status.
		int obsStatus = 3;
		if (bloodPressure != null) {
			obsStatus = bloodPressure.GetStatus();
		}
		return obsStatus;
	}

	@Override
	public long GetPatientId() {
		long pId = super.GetPatientId();
		if (bloodPressure != null) {
			pId = bloodPressure.GetPatientId();
		}
		return pId;
	}

	@Override
	public int GetSourceType() {
		int srcType = super.GetSourceType();
		if (bloodPressure != null) {
			srcType = bloodPressure.GetSourceType();
		}
		return srcType;
	}

	@Override
	public String GetTimeZoneId() {
		String tzId = super.GetTimeZoneId();
		if (bloodPressure != null) {
			tzId = bloodPressure.GetTimeZoneId();
		}
		return tzId;
	}

	@Override
	public int GetTimeZoneOffsetInMinutes() {
		int tzOffset = super.GetTimeZoneOffsetInMinutes();
		if (bloodPressure != null) {
			tzOffset = bloodPressure.GetTimeZoneOffsetInMinutes();
		}
		return tzOffset;
	}

	public BloodPressure GetBloodPressure() {
		return bloodPressure;
	}

	public void PopulateCachedObjects() {
		// Values are read through the overridden getters, so while a blood pressure is set the cache holds
		// the blood pressure's values.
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
		if (bloodPressure != null) {
			bloodPressure.SetCreatedBy(creBy);
		}
	}

	@Override
	public void SetEditEntry(final boolean bEdit) {
		super.SetEditEntry(bEdit);
		if (bloodPressure != null) {
			bloodPressure.SetEditEntry(bEdit);
		}
		// Cached values are refreshed only when edit mode is switched on.
		if (bEdit) {
			UpdateCachedVariables();
		}
	}

	@Override
	public void SetObservationDateTime(final IDateTime obsDateTime) {
		super.SetObservationDateTime(obsDateTime);
		if (bloodPressure != null) {
			bloodPressure.SetObservationDateTime(obsDateTime);
		}
	}

	@Override
	public void SetPatientId(final long id) {
		super.SetPatientId(id);
		if (bloodPressure != null) {
			bloodPressure.SetPatientId(id);
		}
	}

	@Override
	public void SetSourceType(final int srcType) {
		super.SetSourceType(srcType);
		if (bloodPressure != null) {
			bloodPressure.SetSourceType(srcType);
		}
	}

	@Override
	public void SetTimeZoneId(final String tzId) {
		super.SetTimeZoneId(tzId);
		if (bloodPressure != null) {
			bloodPressure.SetTimeZoneId(tzId);
		}
	}

	@Override
	public void SetTimeZoneOffsetInMinutes(final int tzOffset) {
		super.SetTimeZoneOffsetInMinutes(tzOffset);
		if (bloodPressure != null) {
			bloodPressure.SetTimeZoneOffsetInMinutes(tzOffset);
		}
	}

	public void SetBloodPressure(final BloodPressure bloodPressure) {
		this.bloodPressure = bloodPressure;
		if (bloodPressure != null) {
			// Attaching stamps the blood pressure with this entry's id and the current time. Passing null
			// detaches the old blood pressure without changing it.
			bloodPressure.SetEntryId(entryId);
			bloodPressure.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
		}
	}
}
