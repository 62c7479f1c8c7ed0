package com.selritra.domain.diabetes.elog;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

/**
 * A continuous glucose reading. Setters store values without any checks.
 */
public class CGMEstimatedGlucose extends CloneableEntity {
	public final static String CLASS_NAME = "CGMEstimatedGlucose";
	public final static int GLUCOSE_TREND_NA = 999;
	/**
	 * Both constants express the same span, 6 * 60 = 360 seconds, and must change together.
	 */
	public final static int CGM_DATA_APPLICABLE_TIME_WINDOW_IN_SECONDS = 6 * 60;
	public final static int CGM_DATA_APPLICABLE_TIME_WINDOW_IN_MINUTES = 6;
	public final static int STABLE_GLUCOSE_DELTA = 50;

	/** patient id */
	private long patientId;

	/** entry id */
	private String entryId;

	/** observation date-time */
	private IDateTime observationDateTime;

	/** glucose trend rate */
	private double glucoseTrendRate;

	/** estimated glucose value */
	private double estimatedGlucoseValue;

	/** the UOM of estimated glucose */
	private int uom;

	/** entry date-time */
	private IDateTime entryDateTime;

	@Override
	public boolean CompareEntity(Entity obj) {
		boolean areEqual = false;
		CGMEstimatedGlucose lhs = this;
		if (PlatformFactoryLocator.GetPlatformFactory().
				CreateRuntimeTypeIdentification().CompareTypes(obj, this)) {
			CGMEstimatedGlucose rhs = (CGMEstimatedGlucose) obj;
			areEqual = Compare(lhs, rhs);
		}
		return areEqual;
	}

	/**
	 * Returns true if glucose trend rate, estimated glucose value,
	 * observation date-time and entry id are all equal.
	 */
	protected boolean Compare(CGMEstimatedGlucose lhs, 
			CGMEstimatedGlucose rhs) {
		// Doubles are compared exactly. lhs.observationDateTime must be non-null. patientId, uom
		// and entryDateTime are not part of equality.
		boolean areEqual = false;
		IStringService ss = PlatformFactoryLocator.
				GetPlatformFactory().CreateStringService();
		areEqual = (
				lhs.glucoseTrendRate == rhs.glucoseTrendRate &&
				lhs.estimatedGlucoseValue == rhs.estimatedGlucoseValue &&
				lhs.observationDateTime.Compare(rhs.observationDateTime) &&
				ss.IsEqual(lhs.entryId, rhs.entryId)
				);
		return areEqual;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		CGMEstimatedGlucose lhs = this;
		CGMEstimatedGlucose clone = null;
		// Built with the no-argument constructor, so every field the clone carries comes from
		// DeepCopy.
		clone = new CGMEstimatedGlucose();
		DeepCopy(lhs, clone);
		return clone;
	}

	/**
	 * deep copies lhs to rhs
	 * @param lhs
	 * @param rhs
	 */
	protected void DeepCopy(CGMEstimatedGlucose lhs,
			CGMEstimatedGlucose rhs) {
		rhs.patientId = lhs.patientId;
		rhs.entryId = lhs.entryId;
		rhs.entryDateTime = lhs.entryDateTime;
		rhs.estimatedGlucoseValue = lhs.estimatedGlucoseValue;
		rhs.glucoseTrendRate = lhs.glucoseTrendRate;
		rhs.uom = lhs.uom;
		rhs.observationDateTime = lhs.observationDateTime;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * @return the entryDateTime
	 */
	public IDateTime GetEntryDateTime() {
		return entryDateTime;
	}

	/**
	 * @return the entryId
	 */
	public String GetEntryId() {
		return entryId;
	}

	/**
	 * @return the estimatedGlucoseValue
	 */
	public double GetEstimatedGlucoseValue() {
		return estimatedGlucoseValue;
	}

	/**
	 * @return the glucoseTrendRate
	 */
	public double GetGlucoseTrendRate() {
		return glucoseTrendRate;
	}

	/**
	 * @return the observationDateTime
	 */
	public IDateTime GetObservationDateTime() {
		return observationDateTime;
	}

	/**
	 * @return the patientId
	 */
	public long GetPatientId() {
		return patientId;
	}

	/**
	 * @return the uom
	 */
	public int GetUOM() {
		return uom;
	}

	/**
	 * @param entryDateTime the entryDateTime to set
	 */
	public void SetEntryDateTime(IDateTime entryDateTime) {
		this.entryDateTime = entryDateTime;
	}

	/**
	 * @param entryId the entryId to set
	 */
	public void SetEntryId(String entryId) {
		this.entryId = entryId;
	}

	/**
	 * @param estimatedGlucoseValue the estimatedGlucoseValue to set
	 */
	public void SetEstimatedGlucoseValue(double estimatedGlucoseValue) {
		this.estimatedGlucoseValue = estimatedGlucoseValue;
	}

	/**
	 * @param glucoseTrendRate the glucoseTrendRate to set
	 */
	public void SetGlucoseTrendRate(double glucoseTrendRate) {
		this.glucoseTrendRate = glucoseTrendRate;
	}

	/**
	 * @param observationDateTime the observationDateTime to set
	 */
	public void SetObservationDateTime(IDateTime observationDateTime) {
		this.observationDateTime = observationDateTime;
	}

	/**
	 * @param patientId the patientId to set
	 */
	public void SetPatientId(long patientId) {
		this.patientId = patientId;
	}

	/**
	 * @param uom the uom to set
	 */
	public void SetUOM(int uom) {
		this.uom = uom;
	}

}
