/*
 * Keeps a calorie target and its carb, protein and fat split, both as percents and as grams, and
 * converts between the two forms. setSuggestedCalorie applies the eating pattern's preset split,
 * while setSuggestedProtein derives the split from protein grams and calories. Both then recompute
 * grams through CaloriesAndMacrosGoalUtil and refresh the grams-per-percent ratios that the
 * setXInPercent methods use. setEatingPatternType must come before either setter, and calories
 * must be set before protein, since those steps read them. The create methods copy current state
 * into DTOs, and getSuggestedFocusOptionList picks focus options from the patient's disease type.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.CaloriesAndMacrosGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.MacrosDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.util.CaloriesAndMacrosGoalUtil;

public class CaloriesAndMacrosModel{
	
	/**
	 * One formatter per instance, used for all rounding except in the pattern calculators, which
	 * fetch their own.
	 */
	private final IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
	
	/**
	 * Codes stored in the list returned by getSuggestedFocusOptionList.
	 */
	public static final int SUGGESTED_FOCUS_CALORIE_INDEX = 0;
	public static final int SUGGESTED_FOCUS_PROTEIN_INDEX = 1;
	public static final int SUGGESTED_FOCUS_CARB_INDEX = 2;
	public static final int SUGGESTED_FOCUS_FAT_INDEX = 3;

	private int calories = 0;
	private double suggestedProteinValue = 0;
	private double carbInGrams = 0; 
	private double proteinInGrams = 0; 
	private double fatInGrams = 0;
	
	private double carbInPercent =0; 
	private double proteinInPercent =0; 
	private double fatInPercent =0;
	
	/**
	 * Grams per one percent point for each macro, set only by calculateGramsPerPercentRatios;
	 * while still 0, the setXInPercent methods produce 0 grams.
	 */
	private  double carbGramsPerPercent = 0;
	private  double proteinGramsPerPercent = 0;
	private  double fatGramsPerPercent = 0;

	/**
	 * Values 1 to 4 select a preset split and a percent calculator; any other value leaves the
	 * percents as they were.
	 */
	private int eatingPatternType = 1;

	/**
	 * Copies only the gram values; calories and percents are not set on this DTO.
	 */
	public CaloriesAndMacrosGoalDetailsDTO createCaloriesAndMacrosGoalDetailsDTO()
	{
		final CaloriesAndMacrosGoalDetailsDTO caloriesAndMacrosDetailsDTO = new CaloriesAndMacrosGoalDetailsDTO();
		caloriesAndMacrosDetailsDTO.SuggestedCarbohydratesInGrams = carbInGrams;
		caloriesAndMacrosDetailsDTO.SuggestedProteinInGrams = proteinInGrams;
		caloriesAndMacrosDetailsDTO.SuggestedFatInGrams = fatInGrams;
		return caloriesAndMacrosDetailsDTO;

	}

	public MacrosDTO createMacrosDTO()
	{
		final MacrosDTO macrosDTO = new MacrosDTO();
		macrosDTO.Calories = calories;
		macrosDTO.SuggestedCarbohydratesInGrams = carbInGrams;
		macrosDTO.SuggestedProteinInGrams = proteinInGrams;
		macrosDTO.SuggestedFatInGrams = fatInGrams;
		macrosDTO.SuggestedCarbohydratesInPercentage = carbInPercent;
		macrosDTO.SuggestedProteinInPercentage = proteinInPercent;
		macrosDTO.SuggestedFatInPercentage = fatInPercent;
		return macrosDTO;
	}

	/**
	 * Returns null when no patient is found; otherwise returns a list in insertion order, taken
	 * from the first matching disease branch. In every branch, an obesity medication in the list
	 * drops the calorie option. For example, the Type 2 branch gives calorie, carb and fat without
	 * it but protein, carb and fat with it.
	 */
	public IIntList getSuggestedFocusOptionList(){
		/**
		 * 0- Calories - 
		 * 1- %Protein -
		 * 2- %Carbs -
		 * 3- %Fat
		 */

		final IIntList suggestedFocusOptionList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
		final PatientLookUpDTO patientLookUpData =  
				AppSupportResource.GetPatient();

		if (patientLookUpData != null) // Avoids an exception if the disease type information could not be retrieved
		{
			final int diseaseCombinationId = patientLookUpData.DiseaseCombinationID;

			// Combination ids 1 and 18 are tested before the helper predicates, so they take this
			// branch even when a later predicate would also hold.
			if(diseaseCombinationId == 1 || 
					diseaseCombinationId == 18){
				if(CaloriesAndMacrosGoalUtil.isObesityMedAddedInList()){
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_PROTEIN_INDEX);
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_CARB_INDEX);
				}
				else{
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_CALORIE_INDEX);	
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_CARB_INDEX);
				}

			} 
			else if(AppSupportResource.IsDiseaseType2DiabetesOrCombination()){
				if(CaloriesAndMacrosGoalUtil.isObesityMedAddedInList()){
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_PROTEIN_INDEX);
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_CARB_INDEX);
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_FAT_INDEX);
				}
				else{
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_CALORIE_INDEX);	
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_CARB_INDEX);
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_FAT_INDEX);
				}


			}
			else if( AppSupportResource.IsDiseaseOnlyAtRiskOfDiabetes()||  AppSupportResource.IsLifeStyleEnabled())  {
				if(CaloriesAndMacrosGoalUtil.isObesityMedAddedInList()){
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_PROTEIN_INDEX);
				}
				else{
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_CALORIE_INDEX);	
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_PROTEIN_INDEX);
				}

			} 
			else if(AppSupportResource.IsDiseaseAtRiskOfDiabetesCombinationOnly()){
				// Here fat is added before protein, unlike the other branches.
				if(CaloriesAndMacrosGoalUtil.isObesityMedAddedInList()){
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_FAT_INDEX);
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_PROTEIN_INDEX);
				}
				else{
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_CALORIE_INDEX);	
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_PROTEIN_INDEX);
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_FAT_INDEX);
				}

			}
			else {
				if(!AppSupportResource.IsDiseaseType2DiabetesOrCombination() && CaloriesAndMacrosGoalUtil.isObesityMedAddedInList()){
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_PROTEIN_INDEX);
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_FAT_INDEX);
				}else if(!AppSupportResource.IsDiseaseType2DiabetesOrCombination()){
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_CALORIE_INDEX);
					suggestedFocusOptionList.AddItem(SUGGESTED_FOCUS_FAT_INDEX);
				}
			}
			return suggestedFocusOptionList;

		}else{
			//Patient Data not available hence invalid patient
			return null;
		}


	}

	/**
	 * Calories setup method
	 * @param calories
	 */
	public void setSuggestedCalorie(final int calories) 
	{
		// Calories are stored even when negative, but a negative value returns early, leaving
		// percents, grams and ratios from the previous call; zero is not rejected.
		this.calories = calories;
		if(calories < 0){
			return;
		}

		// Order matters: percents first, then grams from them, then ratios from both.
		applyPresetPercents(eatingPatternType);
		setGramsFromPercents(this.calories);
		calculateGramsPerPercentRatios();
	}

	/**
	 * Method to retrieve suggestedCalorie
	 * @return
	 */
	public int suggestedCalorie() 
	{
		return calories;
	}

	/**
	 * Protein(in percent) Gram/Percent setup method
	 * @param grams
	 */
	public void setSuggestedProtein(final double grams) 
	{
		// The protein percent, and from it the carb and fat split, follows from these grams and
		// the stored calories, so calories must already be positive.
		suggestedProteinValue = grams;
		calculatePercentsByPattern(eatingPatternType);
		setGramsFromPercents(this.calories);
		calculateGramsPerPercentRatios();
	}

	/**
	 * Method to retrieve suggested protein, rounded to the nearest integer
	 * @return
	 */
	public int getSuggestedProtein() 
	{

		// Returns the grams given to setSuggestedProtein, rounded, rather than the recomputed
		// proteinInGrams; e.g. 99.6 gives 100.
		return formatDataType.RoundOffToNearestInt(suggestedProteinValue);
	}
	
	public void setEatingPatternType(final int eatingPatternType){
		this.eatingPatternType = eatingPatternType;
	}

	/**
	 * These three gram setters overwrite grams alone; percents and ratios are left as they were.
	 */
	public void carbInGrams(final double grams) 
	{
		carbInGrams = grams;
	}
	public double carbInPercent() 
	{
		return carbInPercent;
	}

	public void proteinInGrams(final double grams) 
	{
		proteinInGrams = grams;
	}
	public double proteinInPercent() 
	{
		return proteinInPercent;
	}


	public void fatInGrams(final double grams) 
	{
		fatInGrams = grams;
	}
	public double fatInPercent()  
	{
		return fatInPercent;
	}


	/**
	 * Stores the percent unrounded and rounds percent × ratio to whole grams, e.g. 40 with a ratio
	 * of 2.5 gives 100. The other macros are untouched, so keeping the three percents summing to
	 * 100 is the caller's job.
	 */
	public void setCarbInPercent(final double percents) 
	{
		carbInPercent = percents;
		final double carbInGramsTemp = percents * carbGramsPerPercent;
		carbInGrams = formatDataType.RoundOffToNearestInt(carbInGramsTemp);
	}

	public void setProteinInPercent(final double percents) 
	{
		proteinInPercent = percents;
		final double proteinGramsTemp = percents * proteinGramsPerPercent;
		proteinInGrams = formatDataType.RoundOffToNearestInt(proteinGramsTemp);
	}


	public void setFatInPercent(final double percents) 
	{
		fatInPercent = percents;
		final double fatGramsTemp = percents * fatGramsPerPercent;
		fatInGrams = formatDataType.RoundOffToNearestInt(fatGramsTemp);
	}

	/**
	 * Protein percent is protein grams × 4 calories per gram ÷ calories × 100, rounded; e.g. 100 g
	 * at 2000 calories is 20. Every band leaves the three percents summing to 100. At 100 or more,
	 * protein takes all and carbs and fat stay 0. From 81 to 89, fat is 10 and carbs take the
	 * rest; from 90 to 99, fat fills the gap and carbs stay 0. Here, up to 30 fixes carbs at 50
	 * with fat taking the rest, so 20 gives 50/20/30. From 31 to 80, fat is fixed at 20, so 60
	 * leaves carbs 20.
	 */
	private void calculatePercentsForPattern1(){
		double carbs = 0;
		double protein = 0;
		double fat = 0;
		
		protein = suggestedProteinValue*4;
		final double proteinCals = (protein/calories)*100;
		protein = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType().RoundOffToNearestInt(proteinCals);
		if(protein >= 100){
			protein =100;
		}else if(protein > 80){
			if((protein + 10) < 100){
				fat = 10;
			}else{
				fat = 100 - protein;
			}

			if((protein + fat) < 100){
				carbs = 100 - (protein + fat);
			}

		}else if(protein <= 30){
			carbs = 50;
			fat = 100 - (carbs+protein);
		}else{
			fat = 20;
			carbs = 100 - (fat+protein);
		}
		proteinInPercent = protein;
		fatInPercent= fat;
		carbInPercent =carbs;
	}

	/**
	 * Same top bands as pattern 1; below them, 66 to 80 fixes carbs at 10 with fat taking the
	 * rest, and 65 or less fixes fat at 25, so 30 gives carbs 45.
	 */
	private void calculatePercentsForPattern2(){
		double carbs = 0;
		double protein = 0;
		double fat = 0;

		protein = suggestedProteinValue*4;
		final double proteinCals = (protein/calories)*100;
		protein = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType().RoundOffToNearestInt(proteinCals);
		if(protein >= 100){
			protein =100;
		}else if(protein > 80){
			if((protein + 10) < 100){
				fat = 10;
			}else{
				fat = 100 - protein;
			}

			if((protein + fat) < 100){
				carbs = 100 - (protein + fat);
			}

		}else if(protein > 65){
			carbs = 10;
			fat = 100 - (carbs+protein);
		}else{
			fat = 25;
			carbs = 100 - (fat+protein);
		}
		proteinInPercent = protein;
		fatInPercent= fat;
		carbInPercent =carbs;
	}

	/**
	 * Same top bands; 55 or less fixes carbs at 25 with fat taking the rest, so 40 gives fat 35,
	 * and 56 to 80 fixes fat at 20.
	 */
	private void calculatePercentsForPattern3(){
		double carbs = 0;
		double protein = 0;
		double fat = 0;

		protein = suggestedProteinValue*4;
		final double proteinCals = (protein/calories)*100;
		protein = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType().RoundOffToNearestInt(proteinCals);
		if(protein >= 100){
			protein =100;
		}else if(protein > 80){
			if((protein + 10) < 100){
				fat = 10;
			}else{
				fat = 100 - protein;
			}

			if((protein + fat) < 100){
				carbs = 100 - (protein + fat);
			}

		}else if(protein <= 55){
			carbs = 25;
			fat = 100 - (carbs+protein);
		}else{
			fat = 20;
			carbs = 100 - (fat+protein);
		}
		proteinInPercent = protein;
		fatInPercent= fat;
		carbInPercent =carbs;
	}

	/**
	 * Same top bands; 70 or less fixes fat at 20 with carbs taking the rest, so 50 gives carbs 30,
	 * and 71 to 80 fixes carbs at 10.
	 */
	private void calculatePercentsForPattern4(){
		double carbs = 0;
		double protein = 0;
		double fat = 0;

		protein = suggestedProteinValue*4;
		final double proteinCal= (protein/calories)*100;
		protein = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType().RoundOffToNearestInt(proteinCal);
		if(protein >= 100){
			protein =100;
		}else if(protein > 80){
			if((protein + 10) < 100){
				fat = 10;
			}else{
				fat = 100 - protein;
			}

			if((protein + fat) < 100){
				carbs = 100 - (protein + fat);
			}

		}else if(protein <= 70){
			fat = 20;
			carbs = 100 - (fat+protein);
		}else{
			carbs = 10;
			fat = 100 - (carbs+protein);
		}
		proteinInPercent = protein;
		fatInPercent= fat;
		carbInPercent =carbs;
	}


	private void applyPresetPercents(final int eatingPatternType){
		if(eatingPatternType == 1){
			carbInPercent =50; proteinInPercent = 20; fatInPercent =30;
		}else if(eatingPatternType == 2){
			carbInPercent =25; proteinInPercent = 20; fatInPercent =55;
		}else if(eatingPatternType == 3){
			carbInPercent =60; proteinInPercent = 20; fatInPercent =20;
		}else if(eatingPatternType == 4){
			carbInPercent =45; proteinInPercent = 30; fatInPercent =25;
		}
	}

	/**
	 * Grams are computed from whole-number percents, passing codes 1, 2 and 3 for carbs, protein
	 * and fat to the utility.
	 */
	private void setGramsFromPercents(final int calories){
		carbInGrams = CaloriesAndMacrosGoalUtil.getMacrosInGramByPercent(calories, 1, formatDataType.RoundOffToNearestInt(carbInPercent));
		proteinInGrams = CaloriesAndMacrosGoalUtil.getMacrosInGramByPercent(calories, 2, formatDataType.RoundOffToNearestInt(proteinInPercent));
		fatInGrams = CaloriesAndMacrosGoalUtil.getMacrosInGramByPercent(calories, 3, formatDataType.RoundOffToNearestInt(fatInPercent));
	}

	/**
	 * Calculator numbers differ from pattern numbers: pattern 2 uses calculatePercentsForPattern3,
	 * 3 uses Pattern4 and 4 uses Pattern2. Each pairing reproduces that pattern's preset at its
	 * preset protein percent. For example, pattern 3 at protein 20 gives fat 20 and carbs 60,
	 * matching its 60/20/20 preset.
	 */
	private void calculatePercentsByPattern(final int eatingPatternType){
			if(eatingPatternType == 1){
				calculatePercentsForPattern1();
			}else if(eatingPatternType == 2){
				calculatePercentsForPattern3();
			}else if(eatingPatternType == 3){
				calculatePercentsForPattern4();
			}else if(eatingPatternType == 4){
				calculatePercentsForPattern2();
			}

		if(carbInPercent == 0){
			carbInGrams = 0;
		}

		if(fatInPercent == 0){
			fatInGrams = 0;
		}
	}

	/**
	 * Each ratio is grams ÷ percent; a zero percent falls back to the grams for 100 percent ÷ 100,
	 * so a macro cut to 0 can later be raised through setXInPercent.
	 */
	private void calculateGramsPerPercentRatios(){
		carbGramsPerPercent = carbInPercent == 0 ? CaloriesAndMacrosGoalUtil.getMacrosInGramByPercent(calories, 1, 100) / 100.0 : carbInGrams/carbInPercent;
		proteinGramsPerPercent = proteinInPercent == 0 ? CaloriesAndMacrosGoalUtil.getMacrosInGramByPercent(calories, 2, 100) / 100.0 : proteinInGrams/proteinInPercent;
		fatGramsPerPercent = fatInPercent == 0 ? CaloriesAndMacrosGoalUtil.getMacrosInGramByPercent(calories, 3, 100) / 100.0 : fatInGrams/fatInPercent;
	}

}
