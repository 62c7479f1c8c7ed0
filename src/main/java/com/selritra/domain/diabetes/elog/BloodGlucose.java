/*
 * Models a blood glucose reading as a measured observation: a value, its unit, an activity type
 * stored in the inherited category id, an after-meal slot, and retest links through a parent entry
 * id and a BGRetest. Construction and the value and unit setters run Validate, which checks the
 * value against a per-patient range fetched from the diabetes data reader. Static helpers convert,
 * parse and format values for units 1 and 17. IsHyper and IsHypo classify the reading through a
 * BGTargetContainer's BGTargets and BGSlab lookups.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.domain.core.elog.BGValidationRange;
import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

public class BloodGlucose extends MeasuredObservation {
	
	public static final int METER_TYPE_ACCU_CHECK_GUIDE_ME = 20;
	public static final int METER_TYPE_AGAMATRIX =15;
	public static final int METER_TYPE_CONTOUR = 13;
	public static final int METER_TYPE_CONTOUR_PLUS_ONE = 21;
	public static final int METER_TYPE_CVS_HEALTH_ADVANCED = 16;
	public static final int METER_TYPE_HEALTH_KIT = 5;
	public static final int METER_TYPE_ONETOUCH_SELECT_PLUS_FLEX=11;
	public static final int METER_TYPE_ONETOUCH_ULTRA_PLUS_FLEX=10;
	public static final int METER_TYPE_ONETOUCH_ULTRA_PLUS_REFLECT = 12;
	public static final int METER_TYPE_ONETOUCH_VERIO_FLEX=4;
	public static final int METER_TYPE_RELION = 14;
	public static final int METER_TYPE_TRUE_METRIX_CVS_HEALTH=17;
	public static final int METER_TYPE_TRUE_METRIX_RITE_AID=18;
	public static final int METER_TYPE_TRUE_METRIX_WALGREENS=19;
	public static final int BG_METER_TYPE_IBGSTAR = 2;
	public static final int BG_METER_TYPE_NIPRO = 8;
	public static final int BG_METER_TYPE_ONETOUCH_VERIO_REFLECT_MGDL = 6;
	public static final int BG_METER_TYPE_ONETOUCH_VERIO_REFLECT_MMOL = 7;
	public static final int BG_METER_TYPE_ROCHE = 9;
	public static final int BG_METER_TYPE_SHENMINTECH = 3;
	public static final int BG_METER_TYPE_TELCARE = 1;
	/**
	 * Codes for bgRetestType; 0 means no retest type has been set, which is what the constructor
	 * stores.
	 */
	public static final int BG_RETEST_HYPER = 2;
	public static final int BG_RETEST_HYPO = 1;

	private double bloodGlucose;
	/**
	 * Starts equal to the constructor value and SetBloodGlucose leaves it alone, so it keeps the
	 * first value unless it is set directly.
	 */
	private double actualBloodGlucose;
	private BGRetest bgRetest;
	private String parentEntryId;
	private int bgUnitId;
	/**
	 * Must match a slab's slot for IsHyper, IsHypo and value lookups to find that slab; it stays 0
	 * with the shorter constructor.
	 */
	private int afterMealTimeSlot;
	private short bgCode;
	private int feedbackShown;
	/**
	 * Like bgRetestType and actualBloodGlucose, this is not checked by CompareEntity, though
	 * DeepCloneEntity copies it.
	 */
	private int meterType;
	private int bgRetestType;

	public BloodGlucose(long patientId, IDateTime obDateTime,
			String loggedByUserId, int dataSource, int timeZoneOffset,
			String timeZoneName, int activityTypeId, double bloodGlucoseValue,
			int bgUnitId) throws InvalidDataException {
		super(patientId, obDateTime, loggedByUserId, dataSource, timeZoneOffset, timeZoneName, 1);
		this.categoryId = activityTypeId;
		this.bloodGlucose = bloodGlucoseValue;
		this.actualBloodGlucose = bloodGlucoseValue;
		this.bgRetest = null;
		this.parentEntryId = null;
		this.bgRetestType = 0;
		this.feedbackShown = 0;
		this.bgUnitId = bgUnitId;
		
		// Runs last because it reads the value, the inherited observation time and the patient id;
		// an out-of-range value or a missing time throws before the object is usable.
		Validate();
	}

	public BloodGlucose(long patientId, IDateTime obDateTime,
			String loggedByUserId, int dataSource, int timeZoneOffset,
			String timeZoneName, int activityTypeId, double bloodGlucoseValue,
			int bgUnitId, int afterMealTimeSlot) throws InvalidDataException {
		this(patientId, obDateTime, loggedByUserId, dataSource, timeZoneOffset, timeZoneName, activityTypeId, bloodGlucoseValue, bgUnitId );
		// Set after the chained constructor, so the slot plays no part in that validation.
		this.afterMealTimeSlot = afterMealTimeSlot;
	}
	

	@Override
	public boolean CompareEntity(Entity entity) {

		boolean areEqual = false;
		if (PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification()
				.CompareTypes(this, entity)) {
			BloodGlucose otherBloodGlucose = (BloodGlucose) entity;
			// IsRetest compares only whether each entry has a parent id, not the ids themselves;
			// the remaining fields are left to the superclass comparison.
			if (otherBloodGlucose != null
					&& otherBloodGlucose.GetBloodGlucose() == GetBloodGlucose()
					&& otherBloodGlucose.GetBGUnitId() == GetBGUnitId()
					&& otherBloodGlucose.GetBgCode() == GetBgCode()
					&& otherBloodGlucose.GetActivityTypeId() == GetActivityTypeId()
					&& otherBloodGlucose.IsFeedbackShown() == IsFeedbackShown()
					&& otherBloodGlucose.GetAfterMealTimeSlot() == GetAfterMealTimeSlot()
					&& otherBloodGlucose.IsRetest() == IsRetest()
					&& super.CompareEntity(entity)) {

				// When the other entry carries no retest this check passes whatever this entry
				// holds; otherwise the other entry's retest is compared against this one's.
				if (otherBloodGlucose.GetBgRetest() == null || otherBloodGlucose.GetBgRetest().CompareEntity(GetBgRetest()))  {
					areEqual = true;
				}
			}
		}
		return areEqual;

	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		IDateTime logEntryDateTime = observationDateTime.DeepCloneDateTime();
		double actualBloodGlucoseValue = actualBloodGlucose;
		BloodGlucose bgClone = null;
		// Going through the constructor reruns Validate, so cloning an entry whose value now falls
		// outside the patient's range throws.
		bgClone = new BloodGlucose(patientId, logEntryDateTime, createdBy, sourceType, timeZoneOffsetInMinutes, timeZoneId, categoryId, bloodGlucose, bgUnitId, afterMealTimeSlot);
		bgClone.SetParentEntryId(parentEntryId);
		// Needed because the constructor resets the actual value to the current value.
		bgClone.SetActualBloodGlucose(actualBloodGlucoseValue);
		if (bgRetest != null) {
			bgClone.SetBgRetest((BGRetest) bgRetest.DeepCloneEntity());
		}
		// Fields the constructor does not take are copied directly, including the inherited
		// status, row version, device id and external id.
		bgClone.bgCode = bgCode;
		bgClone.status = status;
		bgClone.rowVersionId = rowVersionId;
		bgClone.feedbackShown = feedbackShown;
		bgClone.meterType = meterType;
		bgClone.bgRetestType = bgRetestType;
		bgClone.cgmDeviceId = cgmDeviceId;
		bgClone.externalEntryId = externalEntryId;
		return bgClone;

	}

	/**
	 * @return the activityTypeId
	 */
	public int GetActivityTypeId() {
		return categoryId;
	}

	/**
	 * @return the actualBloodGlucose
	 */
	public double GetActualBloodGlucose() {
		return actualBloodGlucose;
	}

	/**
	 * @return the afterMealTimeSlot
	 */
	public int GetAfterMealTimeSlot() {
		return afterMealTimeSlot;
	}

	
	/**
	 * @return the bgCode
	 */
	public short GetBgCode() {
		return bgCode;
	}

	/**
	 * @return the bgRetest
	 */
	public BGRetest GetBgRetest() {
		return bgRetest;
	}

	/**
	 * @return the bgRetestType  1: BG Retest Hypo  2: BG Retest Hyper 
	 */	
	public int GetBgRetestType() {
		return bgRetestType;
	}	

	/**
	 * @return the bgUnitId
	 */
	public int GetBGUnitId() {
		return bgUnitId;
	}

	/**
	 * @return the bloodGlucose
	 */
	public double GetBloodGlucose() {
		return bloodGlucose;
	}
	
	/**
	 * Returns the Converted Blood Glucose based on Unit of Measure
	 * @param toBeConvertedValue Blood Glucose Value
	 * @param bgUnitId Unit of Measure
	 * @return Blood Glucose Value
	 */
	public static double GetConvertedBloodGlucose(double toBeConvertedValue, int bgUnitId)
	{
		double glucoseValue = toBeConvertedValue;
		
		// unit 17 is converted with the 0.0555 factor, rounded to one decimal
		if(bgUnitId == 17)
		{
			IFormatDataType format = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
			// Multiplying by 0.555, rounding and dividing by 10 gives one decimal: 120 becomes
			// 66.6, rounds to 67 and returns 6.7. Any other unit returns the input unchanged.
			glucoseValue = (format.RoundOffToNearestLong(toBeConvertedValue * 0.555)/10.0);
		}
		
		return glucoseValue;
	}
	
	/**
	 * Return Formatted String Value BG Value based on UnitId parameter
	 * @param bloodGlucoseValue
	 * @param toConvert
	 * @param bgUnitId
	 * @return the formatted value, or null for an unknown unit
	 */
	public static String GetBloodGlucose(double bloodGlucoseValue, boolean toConvert, int bgUnitId)
	{
		String formattedBloodGlucseValue = null;
		
		IFormatDataType format = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		double dTemp = 0;
		// Unit 1 rounds to a whole number. Unit 17 converts as in GetConvertedBloodGlucose only
		// when toConvert is set; otherwise it formats the given value to one decimal. Any other
		// unit leaves the result null.
		switch(bgUnitId){
		
		case 1:
			dTemp = format.RoundOffToNearestLong(bloodGlucoseValue);
			formattedBloodGlucseValue = format.FormatDouble(dTemp, "0", true);
			break;
		case 17:
			if(toConvert)
				dTemp = (format.RoundOffToNearestLong(bloodGlucoseValue * 0.555)/10.0);
			else
				dTemp = bloodGlucoseValue;
			
			formattedBloodGlucseValue = format.FormatDouble(dTemp, "0.0", false);
			break;
		}
			
		return formattedBloodGlucseValue;
	}
	
	/**
	 * Returns BG value corresponding to UOM
	 * @param bloodGlucose in String format
	 * @param unitId
	 * @return BG value in double
	 */
	public static double GetBloodGlucose(String bloodGlucose, int unitId)
	{
		double resultVal = 0;
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		
		// An empty string yields 0.0 without parsing.
		if(stringService.GetStringLength(bloodGlucose)==0)
			return 0.0;
		
		// Commas become dots before parsing, so "5,5" reads as 5.5; with unit 17 that is divided
		// by 0.0555, giving about 99.1.
		bloodGlucose = stringService.ReplaceAll(bloodGlucose, ",", ".");
		
		if(unitId == 17)
			resultVal = stringService.ParseDouble(bloodGlucose)/0.0555;
		else
			resultVal = stringService.ParseDouble(bloodGlucose);
		
		return resultVal;
	}
	
	/**
	 * @return the meterType
	 */
	public int GetMeterType() {
		return meterType;
	}

	/**
	 * @return the parentEntryId
	 */
	@Override
	public String GetParentEntryId() {
		return parentEntryId;
	}

	/**
	 * @return the feedbackShown
	 */
	public boolean IsFeedbackShown() {
		return  feedbackShown == 1;
	}

	/**
	 * Expects the container to hold targets for this reading's activity type, and one of them to
	 * have a slab covering the value in its after-meal slot, since both lookups return null
	 * otherwise; sections 7 and 8 count as hyper.
	 */
	public boolean IsHyper(BGTargetContainer bgTargetContainer){
		boolean isHyper = false;
		BGTargets bgTargets = 	bgTargetContainer.GetBgTargetsForActivityTypeId(GetActivityTypeId());
		BGSlab bgSlab = bgTargets.GetBGSlabForBGValue(GetBloodGlucose(), GetAfterMealTimeSlot());
		int sectionId = bgSlab.GetSectionID();
		if(sectionId == BGSlab.CRITICAL_HIGH || sectionId == BGSlab.VERY_HIGH){
			isHyper = true;
		}
		return isHyper;
	}
	
	public boolean IsHypo(BGTargetContainer bgTargetContainer){
		boolean isHypo = false;
		BGTargets bgTargets = 	bgTargetContainer.GetBgTargetsForActivityTypeId(GetActivityTypeId());
		BGSlab bgSlab = bgTargets.GetBGSlabForBGValue(GetBloodGlucose(), GetAfterMealTimeSlot());
		int sectionId = bgSlab.GetSectionID();
		// Sections 1 and 2 count as hypo, under the same lookup preconditions as IsHyper.
		if(sectionId == BGSlab.CRITICAL_LOW || sectionId == BGSlab.LOW){
			isHypo = true;
		}
		return isHypo;
	}
	
	/**
	 * @return true if this entry has a parent entry
	 */
	public boolean IsRetest() {
		return (parentEntryId!=null);
	}
	/**
	 * @param activityTypeId
	 *            the activityTypeId to set
	 */
	public void SetActivityTypeId(int activityTypeId) {
		this.categoryId = activityTypeId;
		// Changing the activity type, like changing the value, replaces the inherited
		// entryDateTime with a new platform date-time.
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}

	/**
	 * @param actualBloodGlucose
	 *            the actualBloodGlucose to set
	 */
	public void SetActualBloodGlucose(double actualBloodGlucose) {
		this.actualBloodGlucose = actualBloodGlucose;
	}

	/**
	 * @param afterMealTimeSlot
	 *            the afterMealTimeSlot to set
	 */
	public void SetAfterMealTimeSlot(int afterMealTimeSlot) {
		this.afterMealTimeSlot = afterMealTimeSlot;
	}

	
	/**
	 * @param bgCode
	 *            the bgCode to set
	 */
	public void SetBgCode(short bgCode) {
		this.bgCode = bgCode;
	}

	/**
	 * @param bgRetest
	 *            the bgRetest to set
	 */
	public void SetBgRetest(BGRetest bgRetest) {
		this.bgRetest = bgRetest;
	}
	
	/**
	 * @param bgRetestType
	 *            the bgRetestType to set  1: BG Retest Hypo  2: BG Retest Hyper
	 */
	public void SetBgRetestType(int bgRetestType) {
		this.bgRetestType = bgRetestType;
	}

	/**
	 * @param bloodGlucose
	 *            the bloodGlucose to set
	 * @throws InvalidDataException 
	 */
	public void SetBloodGlucose(double bloodGlucose) throws InvalidDataException{
		this.bloodGlucose = bloodGlucose;
		this.entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
		// Validation follows the assignments, so on failure the new value and entry time stay set
		// even though the call throws.
		Validate();
	}

	/**
	 * @param bgUnitId
	 *            the bgUnitId to set
	 * @throws InvalidDataException 
	 */
	public void SetBGUnitId(int bgUnitId) throws InvalidDataException {
		this.bgUnitId = bgUnitId;
		// Validate does not read the unit, so this call can only fail on the value or time already
		// held.
		Validate();
	}

	/**
	 * @param feedbackShown
	 *            the feedbackShown to set
	 */
	public void SetFeedbackShown(boolean feedbackShown) {
		// Stored as 1 or 0; IsFeedbackShown treats only 1 as shown.
		this.feedbackShown = (feedbackShown) ? 1 : 0;
	}
	
	/**
	 * @param meterType
	 *            the meterType to set
	 */
	public void SetMeterType(int meterType) {
		this.meterType = meterType;
	}
	

	/**
	 * @param parentEntryId
	 *            the parentEntryId to set
	 */
	@Override
	public void SetParentEntryId(String parentEntryId) {
		this.parentEntryId = parentEntryId;
	}

	public boolean Validate() throws InvalidDataException {
		boolean valid = true;
		// The range is looked up for this patient on every call; if the patient has no range, the
		// call throws InvalidDataException.
		BGValidationRange bgValidationRange = DiabetesDataReaderFactoryLocator.
				GetDiabetesDataReaderFactory().GetBGValidationRangeDataReader().GetBGValidationRangeForBG(patientId);
		if (bgValidationRange==null){
			throw new InvalidDataException();
		} else {
			IFormatDataType fmt = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
			// The value is rounded before the inclusive range check. With an upper limit of 600, a
			// reading of 600.4 rounds to 600 and passes, while 600.6 rounds to 601 and fails.
			double bg = fmt.RoundOffToNearestLong(bloodGlucose);
			if(bg < bgValidationRange.GetLowerLimit() || bg > bgValidationRange.GetUpperLimit() || observationDateTime==null){
				throw new InvalidDataException();
			}
		}
		return valid;
	}

}
