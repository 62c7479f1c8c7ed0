package com.selritra.domain.diabetes.medication;

import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.medication.validation.SlidingScaleItemValidation;
import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

public class SlidingScaleItem extends CloneableEntity {

	/**
	 * An upper BG equal to this marks an open-ended top range. SlidingScale skips the upper BG
	 * checks for it on the last item and shows a computed highest BG in its place.
	 */
	public static final int UNDEFINED_BG_UPPER_RANGE = 1000;
	public static final String CLASS_NAME = "SlidingScaleItem";
	
	private final long itemId;
	private double upperBg;
	private double lowerBg;
	private float medDose; //med dose value
	private final Miscellaneous miscellaneous;


	/**
	 * The defaults 0, 0 and -1 are exactly what IsModelEmpty treats as an untouched placeholder.
	 */
	public SlidingScaleItem(long itemId, Miscellaneous aMisc)
	{
		this.itemId = itemId;

		this.upperBg = 0.0;
		this.lowerBg = 0.0;
		this.medDose = -1.0f;
		this.miscellaneous = aMisc;
	}

	/**
	 * Arguments run dose, upper BG, lower BG, with upper before lower.
	 */
	public SlidingScaleItem(long itemId, float dose, double upperBg, double lowerBg,Miscellaneous aMisc)
	{
		this.itemId = itemId;

		this.upperBg = upperBg;
		this.lowerBg = lowerBg;
		this.medDose = dose;
		this.miscellaneous = aMisc;
	}

	/**
	 * Flag 0 adds 1 to the raw lower BG and adds no offset. Any other flag converts the raw value
	 * and then adds 1, or 0.1 for unit 17. Example: lower 70 gives convert(71) with flag 0, and
	 * convert(70) + 1 with flag 1 in a unit other than 17.
	 */
	public static double GetFormattedLowerBgAsDouble(double aLowerBg, int aLowerRangeFlag, int aBgUnit )
	{
		// Offset added after conversion
		double offsetValue = 1.0;

		// Flag 0: shift the lower BG itself by one and add no offset after conversion
		if (aLowerRangeFlag == 0)
		{
			aLowerBg += 1;
		}

		if (aLowerRangeFlag != 0)
		{
			if (aBgUnit == 17)
			{
				offsetValue = 0.1;
			}
		}
		else
		{
			offsetValue = 0.0;
		}

		// Take into account our bgUnit when returning the value
		return BloodGlucose.GetConvertedBloodGlucose(aLowerBg, aBgUnit) + offsetValue;
	}
	
	public static String GetFormattedLowerBgAsString(double aLowerBg, int aLowerRangeFlag, int aBgUnit )
	{
		// Take into account our bgUnit when returning the value
		return BloodGlucose.GetBloodGlucose(SlidingScaleItem.GetFormattedLowerBgAsDouble (aLowerBg, aLowerRangeFlag, aBgUnit), false, aBgUnit);
	}

	/**
	 * True only for the same runtime type with exactly equal lower BG, upper BG and dose. itemId
	 * and Miscellaneous are not compared, and no tolerance is applied to the values.
	 */
	public boolean CompareEntity(Entity aSlidingSclItem)
	{
		boolean comparisonResult = false;

		if(PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(aSlidingSclItem, this))
		{
			if(((SlidingScaleItem)aSlidingSclItem).lowerBg == this.lowerBg &&
					((SlidingScaleItem)aSlidingSclItem).medDose == this.medDose &&
					((SlidingScaleItem)aSlidingSclItem).upperBg == this.upperBg)
			{
				comparisonResult = true;
			}
		}
		return comparisonResult;
	}
	
	/**
	 * The clone keeps itemId and the same Miscellaneous instance; the three values are copied
	 * through the setters.
	 */
	public Entity DeepCloneEntity()
	{
		SlidingScaleItem toReturn = new SlidingScaleItem(this.itemId, this.miscellaneous);
		
		this.DeepCopy(this, toReturn);
		
		return toReturn;
	}

	
	protected void DeepCopy(SlidingScaleItem source, SlidingScaleItem copy)
	{
		copy.SetMedDose(source.GetMedDose());	
		copy.SetLowerBG(source.GetLowerBG());
		copy.SetUpperBG(source.GetUpperBG());
	}
    
	public String GetClassName() {
		return SlidingScaleItem.CLASS_NAME;
	}
	
	public double GetLowerBG()
	{
		return lowerBg;
	}
	
	public float GetMedDose()
	{
		return medDose;
	}
	
	public Miscellaneous GetMiscellaneous()
	{
		return miscellaneous;
	}

	
	public double GetUpperBG()
	{
		return upperBg;
	}
	
	
	/**
	 * True only while all three fields hold the constructor defaults. An item set to dose -1 with
	 * both BGs 0 also counts as empty.
	 */
	public boolean IsModelEmpty()
	{
		if( this.upperBg == 0.0 && this.lowerBg == 0.0 && this.medDose == -1.0f)
			return true;
		else
			return false; 
	}

	public void SetLowerBG(double convertedBg) {
		this.lowerBg = convertedBg;
	}
	
		
	public void SetMedDose(float dose) {
		this.medDose = dose;
		
	}
	
	
	public void SetUpperBG(double convertedBg) {
		this.upperBg = convertedBg;
		
	}
	
	
	/**
	 * Strictly validates a sliding scale item.  The sliding scale item is either valid or throws a DomainException.
	 *
	 * If there are more than one problem, the first one found only will be thrown.
	 *
	 * @throws DomainException if there are any issues with current sliding scale item
	 */
	public void Validate(int aCurrentIndex) throws DomainException
	{
		//validate dose value
		SlidingScaleItemValidation ssItemValidation = new SlidingScaleItemValidation(this.itemId);
		// Checks run in order: dose, lower BG, upper BG, then the range; the first failure is
		// thrown.
		ssItemValidation.ValidateMedDose(this.medDose,aCurrentIndex, GetMiscellaneous());

		//validate lower and upper BG values
		ssItemValidation.ValidateLowerBGValue(this.lowerBg, aCurrentIndex, GetMiscellaneous());
		ssItemValidation.ValidateUpperBGValue(this.upperBg, aCurrentIndex, GetMiscellaneous());
		
		//finally validate the BG range
		ssItemValidation.ValidateBgRange(this.upperBg, this.lowerBg, aCurrentIndex, GetMiscellaneous());
	}
}
