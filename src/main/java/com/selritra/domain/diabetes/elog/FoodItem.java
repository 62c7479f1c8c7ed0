/*
 * Represents one food within a logged carb entry: a measured observation carrying a food id, name,
 * carb amount, serving details, many nutrient values, an optional image and an external source id.
 * The constructor sets up the base observation with patient id 0 and no observation time or
 * creator, and validates only carbs, name and id. The observation fields are filled in later
 * through setters such as SetPatientId and SetObservationDateTime, which Carbs calls on every item
 * in its list to keep items in step with the parent entry. Most setters also refresh
 * entryDateTime.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.framework.Entity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;

public class FoodItem extends MeasuredObservation{
	
	/**
	 * Must be non-null at construction; SetFoodId later assigns without that check.
	 */
	private String foodId;
	private String foodName;	
	/**
	 * Must lie between 0 and 999 inclusive at construction; SetCarbs does not re-check the range.
	 */
	private double carbs;
	private String servingType;
	private double defaultServingSize;
	private double servingsConsumed;
	private double calories;
	private double sodium;
	private double fat;
	private double protien;
	private double fiber;
	/**
	 * These nutrient fields are public, so direct writes skip the entryDateTime refresh that their
	 * setters perform.
	 */
	public double saturatedFat;
	public double monoUnSaturatedFat;
	public double polyUnSaturatedFat;
	public double potassium;
	/**
	 * Sugar and added sugar start at -1 rather than 0, so an item whose sugar was never set
	 * compares unequal to one explicitly set to 0.
	 */
	public double sugar = -1;
	public double addedsugar = -1;
	public double transFat;
	public double cholestrol;
	private String foodImage;
	private String foodItemImageId;
	private int externalSourceID;
	
    /**
     * Unlike the other setters, setIsFoodScanned does not refresh entryDateTime, and CompareEntity
     * does not look at this flag.
     */
    public int IsFoodScanned;
	public int getIsFoodScanned() {
		return IsFoodScanned;
	}

	public void setIsFoodScanned(int isFoodScanned) {
		IsFoodScanned = isFoodScanned;
	}

	public FoodItem(
			String pFoodId,
			String pFoodName,
			double carbValue,
			int pExternalSourceID
			) throws InvalidDataException{
		
		// The base starts with patient id 0, a null observation time, creator and time zone id,
		// source type 1 and offset 0; callers set the real values afterwards.
		super(0, null, null, 1, 0, null, 1);
		
		carbs = carbValue;
		foodName = pFoodName;
		foodId = pFoodId;
		externalSourceID = pExternalSourceID;
		
		// Runs after the fields are assigned, so it checks the values just passed in.
		Validate();
		
	}
	
	private boolean Validate() throws InvalidDataException{
		
		// Rejects carbs below 0 or above 999, such as -0.5 or 1000, and a null name or id; an
		// empty name or id passes.
		if((carbs < 0 || carbs > 999) || foodName == null || foodId == null){
			throw new InvalidDataException();
		}
		
		return true;
	}

	@Override
	public boolean CompareEntity(Entity pObjectToCompare) {

		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		
		IRuntimeTypeIdentifier runtimeTypeIdentifier = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification();
		
		if(runtimeTypeIdentifier.CompareTypes(this, pObjectToCompare)){
			
			FoodItem foodItem = (FoodItem) pObjectToCompare;
			// Every serving and nutrient value, status and external source id must match with
			// exact double or int equality, along with the image, image id, food id, name and
			// serving type strings; observation fields such as patient and time are left to the
			// base comparison.
			if(foodItem != null && stringService.IsEqual(foodItem.GetFoodImageAsBase64EncodedString(), GetFoodImageAsBase64EncodedString())
					&& stringService.IsEqual(foodItem.GetFoodItemImageId(), GetFoodItemImageId())
					&& (foodItem.GetActivityTypeId() == GetActivityTypeId())
					&& (foodItem.GetDefaultServingSize() == GetDefaultServingSize())
					&& (foodItem.GetServingsConsumed() == GetServingsConsumed())
					&& (foodItem.GetCarbs() == GetCarbs())
					&& (foodItem.GetCalories() == GetCalories())
					&& (foodItem.GetSodium() == GetSodium())
					&& (foodItem.GetFat() == GetFat())
					&& foodItem.GetProtien() == GetProtien()
					&& foodItem.GetFiber() == GetFiber()
					&& foodItem.GetSaturatedFat() == GetSaturatedFat()
					&& foodItem.GetMonoUnSaturatedFat() == GetMonoUnSaturatedFat()
					&& foodItem.GetPolyUnSaturatedFat() == GetPolyUnSaturatedFat()
					&& foodItem.GetPotassium() == GetPotassium()
					&& foodItem.GetSugar() == GetSugar()
					&& foodItem.GetAddedSugar() == GetAddedSugar()
					&& foodItem.GetCholestrol() == GetCholestrol()
					&& foodItem.GetTransFat() == GetTransFat()
					&& (foodItem.GetStatus() == GetStatus())
					&& (foodItem.GetExternalSourceID() == GetExternalSourceID())
					&& stringService.IsEqual(foodItem.GetFoodId(), GetFoodId())
					&& stringService.IsEqual(foodItem.GetFoodName(), GetFoodName())
					&& stringService.IsEqual(foodItem.GetServingType(), GetServingType())){
				
				// Checked last, so the inherited observation fields must also match.
				if(super.CompareEntity(pObjectToCompare)){
					return true;
				}
				
			}
			
		}
		
		return false;
	}

	@Override
	public Entity DeepCloneEntity() throws InvalidDataException {
		
		// This dereferences observationDateTime, which the constructor leaves unset, so
		// SetObservationDateTime must have been called before cloning.
		IDateTime clonedDate = observationDateTime.DeepCloneDateTime();
		// The constructor re-runs Validate, so an item whose carbs were later set through SetCarbs
		// to, say, 1200 cannot be cloned and throws InvalidDataException.
		FoodItem pFoodItem = new FoodItem(
				foodId, 
				foodName, 
				carbs, 
				externalSourceID);
		
		// Observation fields are restored through setters because the constructor does not take
		// them.
		pFoodItem.SetPatientId(patientId);
		pFoodItem.SetObservationDateTime(clonedDate);
		pFoodItem.SetCreatedBy(createdBy);
		pFoodItem.SetSourceType(sourceType);
		pFoodItem.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);
		pFoodItem.SetTimeZoneId(timeZoneId);
		
		// Each setter call here refreshes the clone's entryDateTime, so the clone gets a new entry
		// time instead of the original's.
		pFoodItem.SetActivityTypeId(categoryId);
		pFoodItem.SetServingType(servingType);
		pFoodItem.SetDefaultServingSize(defaultServingSize);
		pFoodItem.SetServingsConsumed(servingsConsumed);
		pFoodItem.SetCalories(calories);
		pFoodItem.SetSodium(sodium);
		pFoodItem.SetFat(fat);
		pFoodItem.SetProtien(protien);
		pFoodItem.SetFiber(fiber);
		pFoodItem.SetSaturatedFat(saturatedFat);
		pFoodItem.SetMonoUnSaturatedFat(monoUnSaturatedFat);
		pFoodItem.SetPolyUnSaturatedFat(polyUnSaturatedFat);
		pFoodItem.SetPotassium(potassium);
		pFoodItem.SetSugar(sugar);
		pFoodItem.SetAddedSugar(addedsugar);
		pFoodItem.SetTransFat(transFat);
		pFoodItem.SetCholestrol(cholestrol);
		pFoodItem.SetExternalSourceID(externalSourceID);
		pFoodItem.SetStatus(status);
		pFoodItem.SetRowVersionId(rowVersionId);
		pFoodItem.SetFoodImage(foodImage);
		pFoodItem.SetFoodItemImageId(foodItemImageId);
		// Copied even though CompareEntity ignores it, so a clone differs from its source in
		// nothing this method sets.
		pFoodItem.setIsFoodScanned(IsFoodScanned);
		
		return pFoodItem;
	}
	
	/**
	 * Reads categoryId; Carbs.SetActivityTypeId writes its own value into this field on every item
	 * in its list.
	 */
	public int GetActivityTypeId() {
		return categoryId;
	}
	
	public double GetAddedSugar() {
		return addedsugar;
	}
	
	public double GetCalories() {
		return calories;
	}
	
	public double GetCarbs() {
		return carbs;
	}
	
	public double GetCholestrol() {
		return cholestrol;
	}
	
	public double GetDefaultServingSize() {
		return defaultServingSize;
	}
	
	public int GetExternalSourceID(){
		return externalSourceID;
	}
	
	public double GetFat() {
		return fat;
	}
	
	public double GetFiber() {
		return fiber;
	}
	
	public String GetFoodId() {
		return foodId;
	}
	
	public String GetFoodImageAsBase64EncodedString() {
		return foodImage;
	}
	
	public String GetFoodItemImageId() {
		return foodItemImageId;
	}
	
	public String GetFoodName() {
		return foodName;
	}
	
	public double GetMonoUnSaturatedFat() {
		return monoUnSaturatedFat;
	}
	
	public double GetPolyUnSaturatedFat() {
		return polyUnSaturatedFat;
	}
	
	public double GetPotassium() {
		return potassium;
	}
	
	public double GetProtien() {
		return protien;
	}
	
	public double GetSaturatedFat() {
		return saturatedFat;
	}
	
	public String GetServingType() {
		return servingType;
	}
	
	public double GetServingsConsumed() {
		return servingsConsumed;
	}
	
	public double GetSodium() {
		return sodium;
	}
	
	public double GetSugar() {
		return sugar;
	}
	
	public double GetTransFat() {
		return transFat;
	}
	
	/**
	 * Called by Carbs for each item when the parent's activity type changes, so items follow the
	 * parent.
	 */
	public void SetActivityTypeId(int pActivityTypeId){
		
		categoryId = pActivityTypeId;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetAddedSugar(double pAddedSugar) {
		addedsugar = pAddedSugar;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetCalories(double pCalories) {
		
		calories =  pCalories;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
		
	}
	
	/**
	 * Assigns without the 0 to 999 check the constructor applies, so an out-of-range value is only
	 * caught when DeepCloneEntity later calls the constructor.
	 */
	public void SetCarbs(double pCarbs) {
		
		carbs = pCarbs;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetCholestrol(double pCholestrol) {
		
		cholestrol = pCholestrol;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetDefaultServingSize(double pServingSize) {

		defaultServingSize = pServingSize;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
		
	}
	
	public void SetExternalSourceID(int externalSrcID){
		externalSourceID = externalSrcID;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetFat(double pFat) {
		
		fat = pFat;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetFiber(double pFiber) {
		
		fiber = pFiber;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetFoodId(String pFoodId) {
		
		foodId = pFoodId;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetFoodImage(String encodedImage) {
		
		foodImage = encodedImage;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetFoodItemImageId(String pFoodItemImageId) {
		foodItemImageId = pFoodItemImageId;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetFoodName(String pFoodName) {
		
		foodName = pFoodName;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetMonoUnSaturatedFat(double pMonoUnSaturatedFat) {
		
		monoUnSaturatedFat = pMonoUnSaturatedFat;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetPolyUnSaturatedFat(double pPolyUnSaturatedFat) {
		
		polyUnSaturatedFat = pPolyUnSaturatedFat;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetPotassium(double pPotassium) {
		
		potassium = pPotassium;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetProtien(double pProtien) {
		
		protien = pProtien;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetSaturatedFat(double pSaturatedFat) {
		
		saturatedFat = pSaturatedFat;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetServingType(String pServingType){
		
		servingType = pServingType;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetServingsConsumed(double pServingsConsumed) {
		
		servingsConsumed = pServingsConsumed;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetSodium(double pSodium) {
		
		sodium = pSodium;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	/**
	 * Replaces the -1 starting value; passing -1 restores the unset state that CompareEntity sees.
	 */
	public void SetSugar(double pSugar) {
		
		sugar = pSugar;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}
	
	public void SetTransFat(double pTransFat) {
		
		transFat = pTransFat;
		entryDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	}

}
