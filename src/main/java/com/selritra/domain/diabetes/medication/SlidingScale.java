package com.selritra.domain.diabetes.medication;

import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.medication.validation.SlidingScaleItemValidation;
import com.selritra.framework.Entity;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.framework.exceptions.SlidingScaleBgRangeOverlapException;

/**
 * A dosing type whose items are SlidingScaleItem BG ranges, each mapped to one med dose. Items
 * keep insertion order, and getHighestBgWithOffsetConverted takes the last item as the top range.
 */
public class SlidingScale extends BgDosingType
{
	public static final String CLASS_NAME = "SlidingScale";

	private static final int TYPE_ID = 2;
	
	private final IEntityList items;
	private final long dosingTypeId;
	
	private final IFormatDataType formatter;
	private final IResourceProvider resourceProvider;
	private final IStringService stringService;
	private final Miscellaneous miscellaneous;

	
	public SlidingScale(long dosingTypeId, Miscellaneous aMisc)
	{
		super();
		
		this.dosingTypeId = dosingTypeId;

		items = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
		formatter = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
		stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		
		miscellaneous = aMisc;

	}
	
	/**
	 * This match ignores order. It is true when the counts are equal and every list1 item has a
	 * CompareEntity match somewhere in list2. A null list or differing counts gives false, and two
	 * empty lists give true.
	 */
	private boolean entityListsMatch(IEntityList list1, IEntityList list2)
	{
		boolean bMatch = false;
		
		if(list1 != null && list2 != null && list1.Count() == list2.Count())
		{
			int count = list2.Count();
			bMatch = true;
			boolean bMatchInstance = false;
			
			for(int i = 0; i < count; i++)
			{
				bMatchInstance = false;
				
				for(int j = 0; j < count; j++)
				{
					bMatchInstance = list1.GetItem(i).CompareEntity(list2.GetItem(j));
					if(bMatchInstance)
					{
						break;
					}
				}
				if(!bMatchInstance)
				{
					bMatch = false;
					break;
				}
			}            
		}
		
		return bMatch;
	}

	/**
	 * Needs at least one item, because item 0 seeds the maximum. Returns the largest stored upper
	 * BG, converted to bgUnit.
	 */
	private double getHighestUpperBgConverted (int bgUnit)
	{
		double highestUpperBg = ((SlidingScaleItem)items.GetItem(0)).GetUpperBG();

		for (int i = 0; i < items.Count(); i++)
		{
			if (((SlidingScaleItem)items.GetItem(i)).GetUpperBG() > highestUpperBg)
			{
				highestUpperBg = ((SlidingScaleItem)items.GetItem(i)).GetUpperBG();
			}
		}

		return BloodGlucose.GetConvertedBloodGlucose (highestUpperBg, bgUnit);                
	}
	
	/**
	 * A defined upper BG on the last item is converted and returned with no offset. With an open
	 * upper (UNDEFINED_BG_UPPER_RANGE or more), that item's lower BG is used instead. After
	 * conversion, 0.1 is added for unit 17 and 1 for any other unit, so the offset is in the
	 * target unit.
	 */
	private double getHighestBgWithOffsetConverted (int aBgUnit)
	{
		double highestAllowedBg = ((SlidingScaleItem)items.GetItem(items.Count() - 1)).GetUpperBG();
		double offsetValue = 0.0;

		if (highestAllowedBg >= SlidingScaleItem.UNDEFINED_BG_UPPER_RANGE)
		{
			highestAllowedBg = ((SlidingScaleItem)items.GetItem(items.Count() - 1)).GetLowerBG();

			// A single item gets its lower value shifted by one
			if (items.Count() == 1)
			{
				// With more than one item, the lower BG is used as stored.
				highestAllowedBg += 1;
			}

			if (aBgUnit == 17)
			{
				offsetValue = 0.1;
			}
			else
			{
				offsetValue = 1;
			}
		}

		highestAllowedBg = BloodGlucose.GetConvertedBloodGlucose (highestAllowedBg, aBgUnit);

		highestAllowedBg = highestAllowedBg + offsetValue;

		return highestAllowedBg;                
	}
	
	/**
	 * Needs at least one item. Item 0's lower BG is raised by one before the minimum is taken; the
	 * others are used as stored. Example: lower BGs 70 (item 0) and 150 give 71. That value is
	 * then converted and gets the flag-1 offset: 1, or 0.1 for unit 17.
	 */
	private double getLowestLowerBgConverted (int bgUnit)
	{
		double lowestLowerBg = ((SlidingScaleItem)items.GetItem(0)).GetLowerBG() + 1;

		for (int i = 0; i < items.Count(); i++)
		{
			double currentLowerBg = ((SlidingScaleItem)items.GetItem(i)).GetLowerBG();

			if (i == 0) // The first item's lower BG is shifted by one
			{
				currentLowerBg += 1;
			}

			if (currentLowerBg < lowestLowerBg)
			{
				lowestLowerBg = currentLowerBg;
			}
		}

		// Convert to the requested unit and apply the lower range offset
		return SlidingScaleItem.GetFormattedLowerBgAsDouble (lowestLowerBg, 1, bgUnit);                
	}
	
	/**
	 * Doses above 5 round to the nearest whole unit. Up to 5, a dose rounds up only when its
	 * fraction is at least 1 minus a tenth of the dose; otherwise it is truncated. Examples: 2.85
	 * needs 0.715 and becomes 3; 2.5 needs 0.75 and becomes 2; 4.6 needs 0.54 and becomes 5.
	 */
	private int roundDoseValue(float doseValue)
	{
		int roundedDoseValue = 0;

		// now the logic to round the VALUE SPECIFIED.
		if (doseValue > 5)
		{
			roundedDoseValue = (int)formatter.RoundOffToNearestLong (doseValue);
		}
		else
		{
			float fracValue = doseValue - formatter.GetFloor(doseValue);

			// if the frac value is at least 1 - (10% of value) then round up otherwise truncate
			if (fracValue >= 1 - (10 * doseValue / 100))
			{
				roundedDoseValue = (int)formatter.GetCeil(doseValue);
			}
			else
			{
				roundedDoseValue = (int)formatter.GetFloor(doseValue);
			}
		}

		return roundedDoseValue;                
	}
	
	public void AddSlidingScaleItem(SlidingScaleItem aSSItem)
	{
		items.AddItem(aSSItem);
	}		
		
	/**
	 * Null gives false. Callers must pass a BgDosingType, and a matching id is taken to mean the
	 * argument is a SlidingScale before its items are compared.
	 */
	public boolean CompareEntity(Entity aBgDoseType)
	{
		boolean comparisonResult = false;

		if(aBgDoseType != null)
		{
			// type check, then compare the item lists
			if(this.GetId() == ((BgDosingType)aBgDoseType).GetId())
			{
				comparisonResult = this.entityListsMatch(((SlidingScale)aBgDoseType).items, this.items);
			}
		}
		
		return comparisonResult;
	}


	/**
	 * The copy shares dosingTypeId and the same Miscellaneous instance. Only the items are cloned
	 * one by one, so editing the copy's items leaves this scale unchanged.
	 */
	public Entity DeepCloneEntity()
	{
		SlidingScale toReturn = new SlidingScale(dosingTypeId, miscellaneous);
		
		this.DeepCopy(this, toReturn);
		
		return toReturn;
	}
	
	
	protected void DeepCopy(SlidingScale source, SlidingScale copy)
	{
		for(int i = 0; i < source.GetSlidingScaleItemCount(); i++)
		{			
			copy.AddSlidingScaleItem((SlidingScaleItem)source.GetSlidingScaleItem(i).DeepCloneEntity());
		}
	}
    

	// Returns the dose of the first item whose range contains the current BG.
	public float GetCalculatedDose(double aCurrentBgValue)
	{
		float calculatedDose = 0.0f;

		// A BG of 0 means no reading and returns 0. That is the same result as when no range
		// matches, so callers cannot tell the two apart from the value.
		if (aCurrentBgValue != 0)
		{
			int itemCount = 0;
			SlidingScaleItem aSlidingScaleItem = null;

			itemCount = this.items.Count();

			for (int i = 0; i < itemCount; i++)
			{
				aSlidingScaleItem = (SlidingScaleItem)this.items.GetItem(i);

				// The lower bound is exclusive and the upper inclusive, so a BG on a shared
				// boundary takes the lower item. With (70,150] and (150,200], BG 150 gets the
				// first dose and 150.1 the second.
				if ((aCurrentBgValue > aSlidingScaleItem.GetLowerBG()) && (aCurrentBgValue <= aSlidingScaleItem.GetUpperBG()))
				{
					calculatedDose = ((SlidingScaleItem)this.items.GetItem(i)).GetMedDose();
					break;
				}
			}
		}

		return calculatedDose;
	}

	public String GetCalculationBreakUpMessage(double bg, String insulinUOM)
	{
		String message = "";

		// if current BG is null. then don't show any messages.
		if(bg == 0.0)
		{
			return message;
		}

		// A BG that matches no range still yields this template, with "0.00" as the dose.
		float calculateDose = GetCalculatedDose(bg);
		String newDoseValue = formatter.FormatFloat(calculateDose, "0.00");

		String tempString = resourceProvider.GetString(
				"SS_CALCULATION_BREAKUP_MSG",
				GetMiscellaneous().GetAccountFolder(),
				GetMiscellaneous().GetProductType(),
				GetMiscellaneous().GetLanguage(),
				GetMiscellaneous().GetCountry());

		tempString = stringService.ReplaceAll(tempString, "$calculatedDose",newDoseValue);
		tempString = stringService.ReplaceAll(tempString, "$doseUOM", insulinUOM);

		message = tempString;

		return message;
	}

	public String GetCalculationMessage(double bg, String insulinUOM, int bgUnit)
	{
		String message = "";

		// if current BG is null. then don't show any messages.
		if(bg == 0.0)
		{
			return message;
		}

		float dose = GetCalculatedDose(bg);
		String stringdose = formatter.FormatFloat(dose , "0.00");

		// Parsing the two-decimal text means some doses get the no-matching-dose message: any dose
		// below 0.005, zero, or a negative one such as the -1 of an empty item.
		if(stringService.ParseFloat(stringdose) > 0.0f)
		{
			String tempString = resourceProvider.GetString(
					"SS_CALCULATIONS_MSG",
					GetMiscellaneous().GetAccountFolder(),
					GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(),
					GetMiscellaneous().GetCountry());

			tempString = stringService.ReplaceAll(tempString, "$calculatedDose", stringdose);
			tempString = stringService.ReplaceAll(tempString, "$doseUOM", insulinUOM);

			message = tempString;
		}
		else
		{
			message = resourceProvider.GetString("SS_CALCULATIONS_MSG_NO_MATCHING_DOSE",
					GetMiscellaneous().GetAccountFolder(),
					GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(),
					GetMiscellaneous().GetCountry());
		}

		return message;
	}

	public String GetClassName()
	{
		return SlidingScale.CLASS_NAME;
	}


	public int GetId()
	{
		return SlidingScale.TYPE_ID;
	}


	public float GetMaxDoseValue()
	{
		float maxValue = 0;

		for(int i=0; i < this.GetSlidingScaleItemCount(); i++)
		{
			if(maxValue < this.GetSlidingScaleItem(i).GetMedDose())
			{
				maxValue = this.GetSlidingScaleItem(i).GetMedDose();
			}
		}

		return maxValue;
	}


	public Miscellaneous GetMiscellaneous()
	{
		return miscellaneous;
	}

	
	// Prescribed dose message function implementation.
	public String GetPrescribedDoseMessage(double bg, String insulinUOM)
	{
		// if current BG is null. then don't show any messages.
		if(bg == 0.0)
		{
			// Here BG 0 has its own no-BG text, where GetCalculationMessage alone would return an
			// empty string. The bgUnit of 0 passed below is not read by GetCalculationMessage.
			return resourceProvider.GetString("SS_PRESCRIBED_DOSE_MSG_NO_BG",
					GetMiscellaneous().GetAccountFolder(),
					GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(),
					GetMiscellaneous().GetCountry());
		}

		// use the calculation message
		return this.GetCalculationMessage(bg,insulinUOM,0);              
	}
	
	
	/**
	 * Builds one of two texts. When a non-zero dose applies, it gives the matching item's dose and
	 * range. Otherwise it gives the overall BG span of the scale, which reads item 0. So the scale
	 * must not be empty when the BG is 0 or no range matches.
	 */
	public String GetPrescriptionMessage(double bg, String insulinUOM,int bgUnit)
	{
		String message = "";
		IMutableString ssPrescription  = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();

		String tempString, tempString2, tempString3;

		// get the dose calculated.
		String doseN = this.formatter.FormatFloat(this.GetCalculatedDose(bg) , "0.00");
		// The dose passes through two-decimal text, so anything below 0.005 counts as zero and
		// takes the span branch.
		float dDose = this.stringService.ParseFloat(doseN);

		if((bg != 0.0) && (dDose != 0.0))
		{
			for (int i = 0; i < this.items.Count(); i++)
			{
				SlidingScaleItem ssItem = (SlidingScaleItem)this.items.GetItem(i);

				// The lower bound is inclusive here, unlike GetCalculatedDose. A BG on a shared
				// boundary still reaches the lower item first. A BG equal to the lowest lower
				// bound has a zero dose and never gets here.
				if(bg>=ssItem.GetLowerBG() && bg<=ssItem.GetUpperBG())
				{
					tempString = resourceProvider.GetString(
							"SS_PRESCRIPTION_MSG",
							GetMiscellaneous().GetAccountFolder(),
							GetMiscellaneous().GetProductType(),
							GetMiscellaneous().GetLanguage(),
							GetMiscellaneous().GetCountry());

					tempString2 = formatter.FormatFloat(ssItem.GetMedDose(), "0.00");
					tempString3 = stringService.ReplaceAll(tempString, "$medDose",tempString2);
					tempString = stringService.ReplaceAll(tempString3, "$doseUOM",insulinUOM);
					ssPrescription.AppendString(tempString);

					if (ssItem.GetUpperBG() != SlidingScaleItem.UNDEFINED_BG_UPPER_RANGE)
					{
						tempString = resourceProvider.GetString(
								"SS_PRESCRIPTION_MSG_DEFINED_UPPER_BG",
								GetMiscellaneous().GetAccountFolder(),
								GetMiscellaneous().GetProductType(),
								GetMiscellaneous().GetLanguage(),
								GetMiscellaneous().GetCountry());

						// These are the stored BG values, not converted to bgUnit; only the
						// open-range and span texts convert.
						tempString2 = stringService.GetStringValueOfDouble(ssItem.GetLowerBG());
						tempString3 = stringService.ReplaceAll(tempString, "$lowerBg", tempString2);

						tempString2 = stringService.GetStringValueOfDouble(ssItem.GetUpperBG());
						tempString = stringService.ReplaceAll(tempString3, "$upperBg", tempString2);

						ssPrescription.AppendString(tempString);
					}
					else
					{
						// The matching range has an undefined upper BG (UNDEFINED_BG_UPPER_RANGE),
						// so the highest BG is shown instead.

						tempString = resourceProvider.GetString("SS_PRESCRIPTION_MSG_UNDEFINED_UPPER_BG",
								GetMiscellaneous().GetAccountFolder(),
								GetMiscellaneous().GetProductType(),
								GetMiscellaneous().GetLanguage(),
								GetMiscellaneous().GetCountry());

						tempString2 = stringService.GetStringValueOfDouble(getHighestBgWithOffsetConverted(bgUnit));
						tempString = stringService.ReplaceAll(tempString, "$highestBg", tempString2);

						ssPrescription.AppendString(tempString);
					}
					break; // stop at the first matching range
				}
			}
		}
		else
		{
			tempString = resourceProvider.GetString("SS_PRESCRIPTION_MSG_NO_BG",
					GetMiscellaneous().GetAccountFolder(),
					GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(),
					GetMiscellaneous().GetCountry());

			tempString2 = stringService.GetStringValueOfDouble(getLowestLowerBgConverted(bgUnit));
			tempString3 = stringService.ReplaceAll(tempString, "$lowerBg", tempString2);
			ssPrescription.AppendString(tempString3);

			double dHighestUpperBg = getHighestUpperBgConverted(bgUnit);
			if (dHighestUpperBg == BloodGlucose.GetConvertedBloodGlucose((double)SlidingScaleItem.UNDEFINED_BG_UPPER_RANGE, bgUnit))
			{
				tempString = resourceProvider.GetString("SS_LBL_HIGHER_THAN",
						GetMiscellaneous().GetAccountFolder(),
						GetMiscellaneous().GetProductType(),
						GetMiscellaneous().GetLanguage(),
						GetMiscellaneous().GetCountry());

				ssPrescription.AppendString(tempString);

				// Since we have a UNDEFINED_BG_UPPER_RANGE as the upper limit, then we need to append what it is.
				dHighestUpperBg = getHighestBgWithOffsetConverted(bgUnit);
			}

			tempString = resourceProvider.GetString("SS_BG_UPPER_LIMIT",
					GetMiscellaneous().GetAccountFolder(),
					GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(),
					GetMiscellaneous().GetCountry());

			tempString = stringService.ReplaceAll(tempString, "$upperBg", stringService.GetStringValueOfDouble(dHighestUpperBg));
			ssPrescription.AppendString(tempString);
		}

		message =ssPrescription.ReturnString();

		return message;
	}
	
	
	public SlidingScaleItem GetSlidingScaleItem(int index)
	{
		return (SlidingScaleItem)items.GetItem(index);
	}
	
	public int GetSlidingScaleItemCount()
	{
		return items.Count();
	}
	
	public boolean IsModelEmpty()
	{
		boolean bModelEmpty = false;

		if(items.Count() == 0)
		{
			bModelEmpty = true;
		}
		else
		{
			for(int i = 0; i < items.Count(); i++)
			{
				// The first non-empty item settles the answer and ends the scan.
				if(((SlidingScaleItem)items.GetItem(i)).IsModelEmpty())
				{
					bModelEmpty = true;
				}
				else
				{
					bModelEmpty = false;
					break;
				}
			}   
		}

		// Side effect: when every item is a placeholder, the list is emptied, so a later count is
		// 0.
		if(bModelEmpty)
		{
			// all items are empty, so clear the list
			items.RemoveAll();
		}

		return bModelEmpty;
	}

	
	public void RemoveAllSlidingScaleItems()
	{
		items.RemoveAll();
	}
	
	
	public void RemoveSlidingScaleItem(int index)
	{
		items.Remove(index);
	}


	/**
	 * Strictly validates all items in the current Sliding Scale.  A sliding scale is either valid or throws a DomainException.
	 *
	 * If there are more than one problem, the first one found only will be thrown.
	 *
	 * @throws DomainException if there are any issues with the current set of Sliding Scale items
	 */
	public void Validate() throws DomainException
	{
		 /*
		 * Validation steps:
		 * 1) validate each item itself (med dose, lower BG, upper BG, range)
		 * 2) check each item's range against its neighbours for overlaps
		 * 3) record whether an item joins its neighbours exactly; at most one item may lack a
		 *    lower join and at most one item may lack an upper join
		 * */
		
		// Checking if we have sliding scale data  at all.
		int ssItemCount = this.GetSlidingScaleItemCount();
		
		// Validation stops at the first problem. An empty scale throws InvalidDataException before
		// any item is examined.
		if(ssItemCount <= 0)
		{
			//no sliding scale items present
			throw new InvalidDataException() ;
		}
		
		// variables to capture the joining : aka no overlap just touch at a point
		boolean bLowerRangeNoJoin = false;
		boolean bUpperRangeNoJoin = false;

		// outer loop over the items
		for (int ssItemIndex = 0; ssItemIndex < ssItemCount; ssItemIndex++)
		{
			SlidingScaleItem currentItem = this.GetSlidingScaleItem(ssItemIndex);
			
			// An open top range is accepted only on the last item. There the upper BG and range
			// checks are skipped, but lower BG and dose are still checked. Its upper value of 1000
			// still takes part in the overlap checks below.
			if (ssItemIndex == (ssItemCount - 1) && currentItem.GetUpperBG() == SlidingScaleItem.UNDEFINED_BG_UPPER_RANGE)
			{
				// The upper range of the last item is undefined, so it is not validated.

				// Validate lower range of the last SSItem
				SlidingScaleItemValidation ssItemValidation = new SlidingScaleItemValidation(this.dosingTypeId);
				ssItemValidation.ValidateLowerBGValue(currentItem.GetLowerBG(), ssItemIndex, currentItem.GetMiscellaneous());

				// Validate dosing value of the last SSItem
				ssItemValidation.ValidateMedDose(currentItem.GetMedDose(),ssItemIndex,currentItem.GetMiscellaneous());
			}
			else
			{
				currentItem.Validate(ssItemIndex);
			}

			
			//initialization of the booleans before the inner loop starts
			boolean bExistsLowerJoin = false;
			boolean bExistsUpperJoin = false;

			// inner loop to survey the current item against its neighbours
			// 0 <= aSurveyIndex <= ssItemCount
			for (int aSurveyIndex = 0; aSurveyIndex <= ssItemCount; aSurveyIndex++)
			{
				// Over aSurveyIndex 0..count, the left checks visit every other item: index k-1
				// twice, with k skipped through the -2 shift. The right checks also visit every
				// other item, with k+1 twice. So the current item is compared with all items, not
				// only its neighbours. For k=1 of 3 items, left compares 0, 0, 2 and right
				// compares 0, 2, 2.
				if (ssItemIndex == (aSurveyIndex - 1))
				{
					int leftBoundarySurveyIndex = aSurveyIndex - 2;

					//array index out of bound check
					if (leftBoundarySurveyIndex >= 0)
					{
						SlidingScaleItem surTmpItem = this.GetSlidingScaleItem(leftBoundarySurveyIndex);
						double diffLowerSurvey = (currentItem.GetLowerBG() - surTmpItem.GetUpperBG());
						// Differences are compared after formatting with pattern "0.0", so a gap
						// that formats to 0.0 counts as a join.
						double formattedDiff = this.formatter.FormatDoubleToDouble(diffLowerSurvey,"0.0");

						if (formattedDiff != 0.0)
						{
							// A negative difference means the current lower BG sits below the
							// other item's upper BG. It is an overlap only if the current item
							// also reaches above that upper BG, so a range lying wholly inside or
							// below the other passes.
							if (formattedDiff < 0.0)
							{
								// Throwing exception for overlapping of lower range BGs and upper range BGs
								if (currentItem.GetUpperBG() > surTmpItem.GetUpperBG())
								{
									String msg  = resourceProvider.GetString("ERROR_MSG_SS_02",
											GetMiscellaneous().GetAccountFolder(),
											GetMiscellaneous().GetProductType(),
											GetMiscellaneous().GetLanguage(),
											GetMiscellaneous().GetCountry());

									// Reported as (other item, current item).
									throw new SlidingScaleBgRangeOverlapException(msg,leftBoundarySurveyIndex,ssItemIndex);
								}
							}
						}
						else // == 0.0
						{
							bExistsLowerJoin = true;
						}
					}
				}
				else
				{
					int leftBoundarySurveyIndex = aSurveyIndex - 1;

					if (leftBoundarySurveyIndex >= 0)
					{
						SlidingScaleItem surTmpItem = this.GetSlidingScaleItem(leftBoundarySurveyIndex);
						double diffLowerSurvey = (currentItem.GetLowerBG() - surTmpItem.GetUpperBG());
						double formattedDiff = this.formatter.FormatDoubleToDouble(diffLowerSurvey,"0.0");

						if (formattedDiff != 0.0)
						{
							if (formattedDiff < 0.0)
							{
								// Throwing exception for overlapping of lower range BGs and upper range BGs
								if (currentItem.GetUpperBG() > surTmpItem.GetUpperBG())
								{
									String msg  = resourceProvider.GetString("ERROR_MSG_SS_02",
											GetMiscellaneous().GetAccountFolder(),
											GetMiscellaneous().GetProductType(),
											GetMiscellaneous().GetLanguage(),
											GetMiscellaneous().GetCountry());

									throw new SlidingScaleBgRangeOverlapException(msg,leftBoundarySurveyIndex,ssItemIndex);
								}
							}
						}
						else // == 0.0
						{
							bExistsLowerJoin = true;
						}
					}
				}

				// Compare with the next item
				if (ssItemIndex == aSurveyIndex)
				{
					int rightBoundarySurveyIndex = aSurveyIndex + 1;
					if (rightBoundarySurveyIndex < ssItemCount)
					{
						SlidingScaleItem surTmpItem = this.GetSlidingScaleItem(rightBoundarySurveyIndex);
						double diffUpperSurvey = (surTmpItem.GetLowerBG() - currentItem.GetUpperBG());
						double formattedDiff = this.formatter.FormatDoubleToDouble(diffUpperSurvey,"0.0");
						if(formattedDiff != 0.0)
						{
							// A negative difference means the other item starts below the current
							// upper BG. It is an overlap only if the current lower BG is also
							// below the other item's upper BG.
							if (formattedDiff < 0.0)
							{
								// Throwing exception for overlapping of lower range BGs and upper range BGs
								if (currentItem.GetLowerBG() < surTmpItem.GetUpperBG())
								{
									String msg  = resourceProvider.GetString("ERROR_MSG_SS_02",
											GetMiscellaneous().GetAccountFolder(),
											GetMiscellaneous().GetProductType(),
											GetMiscellaneous().GetLanguage(),
											GetMiscellaneous().GetCountry());

									// Reported as (current item, other item).
									throw new SlidingScaleBgRangeOverlapException(msg,ssItemIndex,rightBoundarySurveyIndex);
								}
							}
						}
						else // == 0.0
						{
							bExistsUpperJoin = true;
						}
					}
				}

				// Compare with the item at the survey index
				else
				{
					int rightBoundarySurveyIndex = aSurveyIndex;
					if (rightBoundarySurveyIndex < ssItemCount)
					{
						SlidingScaleItem surTmpItem = this.GetSlidingScaleItem(rightBoundarySurveyIndex);
						double diffUpperSurvey = (surTmpItem.GetLowerBG() - currentItem.GetUpperBG());
						double formattedDiff = this.formatter.FormatDoubleToDouble(diffUpperSurvey,"0.0");

						if (formattedDiff != 0.0)
						{
							if (formattedDiff < 0.0)
							{
								// Throwing exception for overlapping of lower range BGs and upper range BGs
								if (currentItem.GetLowerBG() < surTmpItem.GetUpperBG())
								{
									String msg  = resourceProvider.GetString("ERROR_MSG_SS_02",
											GetMiscellaneous().GetAccountFolder(),
											GetMiscellaneous().GetProductType(),
											GetMiscellaneous().GetLanguage(),
											GetMiscellaneous().GetCountry());

									throw new SlidingScaleBgRangeOverlapException(msg,ssItemIndex,rightBoundarySurveyIndex);
								}
							}
						}
						else // == 0.0
						{
							bExistsUpperJoin = true;
						}
					}
				}
			}  //end of inner loop

			// At most one item may lack a lower join
			if (bExistsLowerJoin == false)
			{
				// The first item without a lower join is accepted as the bottom of the scale, and
				// a second one throws ERROR_MSG_SS_01. The upper join is checked only for items
				// that have a lower join. By the time this throws, ssItemIndex is at least 1, so
				// the reported pair never has a negative index.
				if(bLowerRangeNoJoin)
				{
					String msg  = resourceProvider.GetString("ERROR_MSG_SS_01",
							GetMiscellaneous().GetAccountFolder(),
							GetMiscellaneous().GetProductType(),
							GetMiscellaneous().GetLanguage(),
							GetMiscellaneous().GetCountry());

					throw new SlidingScaleBgRangeOverlapException(msg,ssItemIndex-1,ssItemIndex);
				}
				bLowerRangeNoJoin = true;
			}

			// At most one item may lack an upper join
			else if (bExistsUpperJoin == false)
			{
				// Likewise, the first item with a lower join but no upper join is accepted as the
				// top, and a second one throws.
				if(bUpperRangeNoJoin)
				{
					String msg  = resourceProvider.GetString("ERROR_MSG_SS_01",
							GetMiscellaneous().GetAccountFolder(),
							GetMiscellaneous().GetProductType(),
							GetMiscellaneous().GetLanguage(),
							GetMiscellaneous().GetCountry());

					throw new SlidingScaleBgRangeOverlapException(msg,ssItemIndex-1,ssItemIndex);
				}
				bUpperRangeNoJoin = true;
			}
			else if (bExistsLowerJoin == false && bExistsUpperJoin == false)
			{
				// Fail the case as both the joining parts are not there
				
				String msg  = resourceProvider.GetString("ERROR_MSG_SS_01",
						GetMiscellaneous().GetAccountFolder(),
						GetMiscellaneous().GetProductType(),
						GetMiscellaneous().GetLanguage(),
						GetMiscellaneous().GetCountry());

				throw new SlidingScaleBgRangeOverlapException(msg,ssItemIndex-1,ssItemIndex);
			}
		}  //end of the main item loop
	}
 }
