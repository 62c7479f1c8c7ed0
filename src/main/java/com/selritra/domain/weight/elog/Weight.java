/*
 * Models one weight reading as a measured observation. The reading is checked against a
 * per-patient weight range fetched from the weight data-reader factory, both at construction and
 * on every SetWeight. Static helpers convert between centimetres, feet, inches, kilograms and
 * pounds. CompareEntity and DeepCloneEntity include the weight-specific fields alongside the
 * inherited observation data.
 */
package com.selritra.domain.weight.elog;

import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

public class Weight extends MeasuredObservation {

	public static final String CLASS_NAME = "Weight";

	public static final double IN_TARGET_BMI_LOWER_RANGE = 18.5;

	public static final double IN_TARGET_BMI_UPPER_RANGE = 24.9;

	/**
	 * Measurement-type codes, kept in the measurementType field.
	 */
	public static final int MEASUREMENT_HCP = 2;

	public static final int MEASUREMENT_MANUAL = 1;

	/**
	 * Meter-type codes, kept in meterType through SetMeterType.
	 */
	public static final int METER_TYPE_A_AND_D = 1;

	public static final int METER_TYPE_CHOICEMMED = 3;
	
	public static final int METER_TYPE_OMRON = 2;
	
	public static final int METER_TYPE_PYLEHEALTH = 4;

	public static final int METER_TYPE_REMEDY = 5;

	public static final int METER_TYPE_WELCHALLYN = 6;
	public static final int METER_TYPE_WITSCALE = 7;

	/**
	 * Divides by 2.54 cm per inch. For example, 170 cm gives about 66.93 in.
	 */
	public static double GetConvertedHeightFromCmsToInches(final double heightInCms) {
		return heightInCms / 2.54;
	}

	/**
	 * Converts a height given in feet,inches to inches
	 * 
	 * @param heightInFeet
	 *            Height in Feet.
	 * @param heightInInches
	 *            Height in Inches
	 * @return height in inches.
	 */
	public static double GetConvertedHeightFromFeetToInches(final double heightInFeet, final double heightInInches) {
		// For example, 5 ft 7 in gives 5 * 12 + 7 = 67 in.
		return heightInFeet * 12 + heightInInches;
	}

	public static double GetConvertedHeightFromInchesToCms(final double heightInInches) {
		return heightInInches * 2.54;
	}

	/**
	 * Converts a weight in kg to lbs
	 * 
	 * @param weightInKg
	 *            Weight in kg.
	 * @return weight in lbs.
	 */
	public static double GetConvertedWeightFromKgToLbs(final double weightInKg) {
		// Multiplies by 2.20462 lb per kg. For example, 70 kg gives about 154.32 lb.
		return weightInKg * 2.20462;
	}

	/**
	 * Converts a weight in lbs to kgs
	 * 
	 * @param weightInLbs
	 *            Weight in lbs.
	 * @return weight in kgs.
	 */
	public static double GetConvertedWeightFromLbsToKg(final double weightInLbs) {
		// This is the inverse of the kg-to-lb factor, so a round trip returns the starting value
		// up to floating-point error.
		return weightInLbs / 2.20462;
	}

	private int meterType;

	/**
	 * Stored as an int. Only the value 1 reads as shown through IsFeedbackShown.
	 */
	private int feedbackShown;

	/**
	 * HealthConnect metadata id of this weight reading.
	 */
	private String healthConnectMetaDataId;

	private boolean isBaselineWeight;

	private double weight;

	private int measurementType;

	/**
	 * The weight is assigned before ValidateWeight runs, so validation sees the new value. The
	 * base constructor supplies patientId and observationDateTime, which validation also reads.
	 */
	public Weight(final long pid, final IDateTime obsdate, final String creBy, final int srcType, final int offset,
			final String timeZoneId, final int measType, final double weight) throws InvalidDataException {
		super(pid, obsdate, creBy, srcType, offset, timeZoneId, 1);
		this.weight = weight;
		measurementType = measType;
		ValidateWeight();
	}

	/**
	 * The runtime type is checked before the cast. Weights are matched with exact double equality,
	 * and the metadata ids through the platform string service. meterType is not part of the
	 * match.
	 */
	@Override
	public boolean CompareEntity(final Entity entity) {
		boolean retVal = false;

		final IRuntimeTypeIdentifier rtti = PlatformFactoryLocator.GetPlatformFactory()
				.CreateRuntimeTypeIdentification();
		final IStringService strService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();

		if (rtti.CompareTypes(this, entity)) {
			final Weight bp = (Weight) entity;
			if (bp != null && super.CompareEntity(entity) && bp.GetWeight() == GetWeight()
					&& bp.GetMeasurementType() == GetMeasurementType()
					&& strService.IsEqual(bp.GetHealthConnectMetaDataId(), GetHealthConnectMetaDataId())
					&& bp.GetIsBaselineWeight() == GetIsBaselineWeight() && bp.IsFeedbackShown() == IsFeedbackShown()) {
				retVal = true;
			}
		}
		return retVal;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {

		final IDateTime obsDate = observationDateTime.DeepCloneDateTime();

		// Rebuilding through the constructor runs ValidateWeight again, so a clone can throw if
		// the patient's range no longer admits this weight. The fields the constructor does not
		// take are copied afterwards.
		final Weight weight = new Weight(patientId, obsDate, createdBy, sourceType, timeZoneOffsetInMinutes,
				timeZoneId, measurementType, this.weight);
		weight.status = status;
		weight.rowVersionId = rowVersionId;
		weight.meterType = meterType;
		weight.feedbackShown = feedbackShown;
		weight.healthConnectMetaDataId = healthConnectMetaDataId;
		weight.isBaselineWeight = isBaselineWeight;

		return weight;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public String GetHealthConnectMetaDataId() {
		return healthConnectMetaDataId;
	}

	public boolean GetIsBaselineWeight() {
		return isBaselineWeight;
	}

	public int GetMeasurementType() {
		return measurementType;
	}

	public int GetMeterType() {
		return meterType;
	}

	public double GetWeight() {
		return weight;
	}

	public boolean IsFeedbackApplicableWithWeightGoalExcludingWeightGain() {
		return WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetWeightElogDataReader()
				.IsFeedbackApplicableWithWeightGoalExcludingWeightGain();
	}

	public boolean IsFeedbackApplicableWithoutWeightGoal() {
		return WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetWeightElogDataReader()
				.IsFeedbackApplicableWithoutWeightGoal();
	}

	public boolean IsFeedbackShown() {
		// Any stored value other than 1 counts as not shown.
		return feedbackShown == 1;
	}

	public void SetFeedbackShown(boolean feedbackShown) {
		this.feedbackShown = feedbackShown ? 1 : 0;		
	}

	public void SetHealthConnectMetaDataId(final String healthConnectMetaDataId) {
		this.healthConnectMetaDataId = healthConnectMetaDataId;
	}

	public void SetIsBaselineWeight(final boolean isBaselineWeight) {
		this.isBaselineWeight = isBaselineWeight;
	}

	/**
	 * Besides the type, this setter replaces entryDateTime with a fresh platform date-time.
	 */
	public void SetMeasurementType(final int measurementType) {
		this.measurementType = measurementType;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}

	public void SetMeterType(final int meterType) {
		this.meterType = meterType;
	}

	/**
	 * The value is stored and entryDateTime refreshed before validation. If validation throws, the
	 * out-of-range weight stays in the object.
	 */
	public void SetWeight(final double weight) throws InvalidDataException {
		this.weight = weight;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
		ValidateWeight();
	}

	/**
	 * Looks up the range for patientId on each call and throws if there is none. Both bounds are
	 * inclusive: with limits 20 and 300, a weight of 300 passes and 300.1 throws. A null
	 * observation date also throws. The method returns true or throws, and never returns false.
	 */
	public boolean ValidateWeight() throws InvalidDataException {
		final WeightValidationRange validationRange = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory()
				.GetWeightValidationRangeDataReader().GetWeightValidationRange(patientId);
		if (validationRange == null) {
			throw new InvalidDataException();
		}
		if (weight < validationRange.GetWeightLowerLimit() || weight > validationRange.GetWeightUpperLimit()
				|| observationDateTime == null) {
			throw new InvalidDataException();
		}
		return true;
	}
}
