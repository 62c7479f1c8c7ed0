package com.selritra.domain.bloodpressure.elog;

import com.selritra.domain.bloodpressure.elog.datareader.BPDataReaderFactoryLocator;
import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

/**
 * One blood pressure reading with an optional heart rate. The constructor checks both pressures
 * against the patient's BPValidationRange and then checks their order.
 */
public class BloodPressure extends MeasuredObservation 
{

    /**
	 * Measurement type Manual
	 */
    public static final int MEASUREMENT_MANUAL = 1;

    /**
	 * Measurement type HCP
	 */
    public static final int MEASUREMENT_HCP = 2;

    /**
     * Omron
     */
    public static final int   METER_TYPE_OMRON = 1;

    /**
     * A&D
     */
    public static final int   METER_TYPE_A_AND_D = 2;

    /**
     * Pyle Health
     */
    public static final int   METER_TYPE_PYLE_HEALTH = 3;

    /**
     * Welch Allyn
     */
    public static final int   METER_TYPE_WELCH_ALLYN = 4;

    /**
     * Health Kit
     */
    public static final int   METER_TYPE_HEALTH_KIT = 5;
	
	/**
     * Cvs Health
     */
    public static final int   METER_TYPE_CVS_HEALTH = 6;
	
    /**
	 * Class name returned by GetClassName.
	 */
    public static final String CLASS_NAME = "BloodPressure";

    private int systolic;

    private int diastolic;

    private int measurementType;

    private int heartRate;

    private int meterType;

    /**
     * Stored as 0 or 1. Only 1 counts as shown.
     */
    private int feedbackShown = 0;

	public BloodPressure(long patientId, IDateTime observationDateTime,
						 String createdBy, int sourceId, int timeOffsetInMinutes,
						 String timeZoneId, int aMeasurementType, int aSystolic, int aDiastolic,
						 final int aHeartRate) throws InvalidDataException {
		super(patientId, observationDateTime, createdBy,sourceId, timeOffsetInMinutes, timeZoneId, 1);
		
		systolic = aSystolic;
		diastolic = aDiastolic;
		measurementType = aMeasurementType;
		heartRate = aHeartRate;
		
    	// The fields are assigned before these calls because the validators read them. The range
    	// checks run before Validate, so an out-of-range value throws before the order check, and
    	// no object is created.
    	ValidateSystolic();
		ValidateDiastolic();
		Validate();
	}

    @Override
    public boolean CompareEntity(Entity anEntity) {
        boolean isEqual = false;

        // The type check runs before the cast below, so the cast only sees a BloodPressure.
        // meterType is not part of this comparison.
        if (PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(this, anEntity)) {

            BloodPressure aBloodPressure = (BloodPressure) anEntity;

            if (aBloodPressure != null && super.CompareEntity(anEntity)) {
                if (aBloodPressure.GetSystolic() == GetSystolic() && aBloodPressure.GetDiastolic() == GetDiastolic()
                        && aBloodPressure.GetMeasurementType() == GetMeasurementType()
                        && aBloodPressure.GetHeartRate() == GetHeartRate()
                        && aBloodPressure.IsFeedbackShown() == IsFeedbackShown()) {
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        BloodPressure aNewBloodPressure;

        // The observation time is cloned through DeepCloneDateTime rather than reused.
        IDateTime aDateTime = observationDateTime.DeepCloneDateTime();
        // The copy goes through the constructor, so it is validated again and throws
        // InvalidDataException if the current range data rejects its values.
        aNewBloodPressure = new BloodPressure(patientId, aDateTime, createdBy, sourceType,timeZoneOffsetInMinutes, timeZoneId,
                measurementType, systolic, diastolic, heartRate);
        // These fields are not constructor arguments, so they are copied here by hand. Any new
        // such field needs the same treatment.
        aNewBloodPressure.status = status;
        aNewBloodPressure.rowVersionId = rowVersionId;
        aNewBloodPressure.meterType = meterType;
        aNewBloodPressure.feedbackShown = feedbackShown;

        return aNewBloodPressure;
    }

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}

	/**
	 * <b>Description :</b><br>
	 * Public method used to return diastolic
	 * 
	 * @return diastolic The diastolic value of Blood Pressure.
	 */
	public int GetDiastolic()
	{
		return diastolic;
	}

    /**
     * Gets the heart rate value of Blood Pressure.
     *
     * @return the heartRate
     */
    public int GetHeartRate() {
        return heartRate;
    }

	/**
	 * <b>Description :</b><br>
	 * Public method used to return measurementType
	 * 
	 * @return measurementType The measurement type of Blood Pressure observation.
	 */
	public int GetMeasurementType()
	{
		return measurementType;
	}

    public int GetMeterType() {
        return meterType;
    }

	/**
	 * <b>Description :</b><br>
	 * Public method used to return systolic
	 * 
	 * @return systolic The systolic value of Blood Pressure.
	 */
	public int GetSystolic()
	{
		return systolic;
	}

    /**
     * @return true if feedback was shown
     */
    public boolean IsFeedbackShown() {
        return (feedbackShown == 1);
    }


    /**
     * Gets the value indicating if the data entry is HR or not.
     *
     * @return true, indicates that the data entry is HR else returns false.
     */
    public boolean IsHREntryOnly() {
        // A reading counts as heart rate only when both pressures are 0 and the heart rate is
        // positive, for example 0/0 with HR 72.
        return (systolic == 0 && diastolic == 0 && heartRate > 0);
    }
    
    //Returns whether HR feedback is applicable.
    public boolean IsHRFeedbackApplicable()
 {
		// The setting is read from the data reader on every call and is not cached.
		return BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPElogDataReader().IsHRFeedbackApplicable();
	}

	/**
	 * Sets diastolic blood pressure.
	 * 
	 * @param aDiastolic integer The diastolic blood pressure
	 */
	public void SetDiastolic(int aDiastolic) throws InvalidDataException 
	{
		// The value is stored and entryDateTime refreshed before the check, so a rejected value
		// remains in the object when the exception is thrown. Validate is not rerun here.
		diastolic = aDiastolic;
        entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
        ValidateDiastolic();
	}

    /**
     * @param aFeedbackShowBool whether feedback was shown
     */
    public void SetFeedbackShown(boolean aFeedbackShowBool) {
        feedbackShown = (aFeedbackShowBool ? 1 : 0);
    }

    /**
     * Sets heart rate.
     * 
     * @param aHeartRate integer The heart rate
     */
    public void SetHeartRate(int aHeartRate) throws InvalidDataException
    {
        // No range or order check runs for heart rate.
        heartRate = aHeartRate;
        entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
    }

	/**
	 * Sets measurement type
	 * 
	 * @param aMeasurementType
	 *            The Blood Pressure observation measurement type to set.
	 */
	public void SetMeasurementType(int aMeasurementType) 
	{
		this.measurementType = aMeasurementType;
        entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}

	/**
     * @param aMeterType
     *          Type of meter the reading was sent from
     */
    public void SetMeterType(int aMeterType) 
    {
        this.meterType = aMeterType;
    }

    /**
	 * Sets systolic blood pressure.
	 * 
	 * @param aSystolic
	 *            integer The systolic blood pressure
	 */
	public void SetSystolic(int aSystolic) throws InvalidDataException 
	{
		// Same order as SetDiastolic: the value is stored first, then checked only against the
		// systolic range.
		systolic = aSystolic;
        entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	    ValidateSystolic();
	}
	
	/**
	 * Validates systolic and diastolic values 
	 * @return true if validated
	 * @throws InvalidDataException if validation fails
	 */
	public boolean Validate() throws InvalidDataException 
	{
	    // When HR feedback applies, a zero pressure must be paired with a zero: 0/80 and 120/0
	    // both throw, while 0/0 continues.
	    if (IsHRFeedbackApplicable()) {
	        if (systolic == 0 && diastolic != 0 || diastolic == 0 && systolic != 0) {
	            throw new InvalidDataException();
	        }
	    }
	    // 0/0 with a positive heart rate skips the order check. 0/0 with heart rate 0 falls
	    // through and throws below, because 0 >= 0.
	    if (IsHRFeedbackApplicable() && IsHREntryOnly()) {
	        return true;
	    }

	    // Systolic must be strictly above diastolic, so 120/120 throws.
	    if (diastolic >= systolic) {
	        throw new InvalidDataException();
	    }
        
		return true;
	}
	
	public boolean ValidateDiastolic() throws InvalidDataException
	{
	    // The range is read for this patient on every call. If no range exists, every value is
	    // rejected, including 0.
	    BPValidationRange bpValidationRange  = BPDataReaderFactoryLocator.GetBPDataReaderFactory()
	                .GetBPValidationRangeDataReader().GetBPValidationRange(patientId);
	    
	    if (bpValidationRange == null) {
	        throw new InvalidDataException();
	    }
	    
        // A diastolic of 0 skips the range check only when HR feedback applies. Otherwise 0 must
        // lie inside the range.
        if (IsHRFeedbackApplicable() && diastolic== 0)
        {
            return true;
        }
	    
	    // Both limits are inclusive: with 40-130, the values 40 and 130 pass and 39 throws. A null
	    // observation time also throws here.
	    if( diastolic < bpValidationRange.GetDiastolicLowerLimit() || diastolic > bpValidationRange.GetDiastolicUpperLimit() 
	            || observationDateTime == null )
	    {
            throw new InvalidDataException();
        }
	    return true;
	}

	/**
     * Validate the systolic value of Blood Pressure based on the clamp values
     * obtained from the BP validation range data reader
     * 
     * @return boolean 
     *              Returns true if systolic value as per defined clamp values.
     * @throws InvalidDataException
     *              throws InvalidDataException if the systolic value is not as per 
     *              defined clamp values.
     */
    public boolean ValidateSystolic() throws InvalidDataException
    {
        BPValidationRange bpValidationRange =  BPDataReaderFactoryLocator.GetBPDataReaderFactory()
                .GetBPValidationRangeDataReader().GetBPValidationRange(patientId);
        
        if (bpValidationRange == null) {
            throw new InvalidDataException();
        }
        
        // A systolic of 0 skips the range check only when HR feedback applies.
        if (IsHRFeedbackApplicable() && systolic== 0)
        {
            return true;
        }   
        
        // Both limits are inclusive. A null observation time throws even when the value is in
        // range.
        if( systolic < bpValidationRange.GetSystolicLowerLimit() || systolic > bpValidationRange.GetSystolicUpperLimit() 
                || observationDateTime == null )
        {
            throw new InvalidDataException();
        }
        return true;
    }	
	
}
