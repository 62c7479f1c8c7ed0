/*
 * Holds a named food's carbs, fiber, fat and calories as a cloneable entity and keeps each amount
 * in range. The constructor assigns all fields and then validates them together, throwing
 * InvalidDataException on an empty name or any amount outside -1 to 9999. Each setter checks only
 * its own value before assigning, so a rejected call leaves the old value in place. CompareEntity
 * needs the same runtime type and then exact equality of the name and all four amounts, and
 * DeepCloneEntity builds a new instance through the validating constructor.
 */
package com.selritra.domain.diabetes.elog;

import com.selritra.framework.CloneableEntity;
import com.selritra.framework.Entity;
import com.selritra.framework.IRuntimeTypeIdentifier;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

public class FoodInformation extends CloneableEntity{
	
	/**
	 * Returned by GetClassName as the type name of this entity.
	 */
	public static final String CLASS_NAME = "FoodInformation";
	
	private String name;
	private double carbs;
	private double fiber;
	private double fat;
	private double calories;
	
	public FoodInformation(
			String pName,
			double pCarbs,
			double pFiber,
			double pFat,
			double pCalories) throws InvalidDataException{
		
		name = pName;
		carbs = pCarbs;
		fiber = pFiber;
		fat = pFat;
		calories = pCalories;
		
		
		// Validation runs only after every field is assigned, so a bad value in any argument makes
		// the constructor throw and the caller gets no instance.
		Validate();
	}
	
	private boolean Validate() throws InvalidDataException{
		
		if(isNameEmpty(name) || !isValidAmount(calories) || !isValidAmount(fiber) || !isValidAmount(carbs) || !isValidAmount(fat))throw new InvalidDataException();
		
		return true;
	}
	
	private boolean isNameEmpty(String sValue){
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		// A null name and an empty name both count as empty, so either one is rejected.
		if(stringService.IsNullOrEmpty(sValue))return true;
		else return false;
	}
	
	/**
	 * Accepts the closed range -1 to 9999, so 5.0 and -1 pass while -1.5 and 10000 fail.
	 */
	private boolean isValidAmount(double amount){
		//Check for valid amount
		if(amount < -1 || amount > 9999) return false;
		
		return true;
	}

	@Override
	public boolean CompareEntity(Entity pObjectToCompare) {
		
		//Get string service as well as runtime type service
		IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		IRuntimeTypeIdentifier runtimeTypeIdentifier = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification();
		
		if(runtimeTypeIdentifier.CompareTypes(this, pObjectToCompare)){
			
			FoodInformation foodInfo = (FoodInformation) pObjectToCompare;
			// Amounts are compared with exact double equality, with no tolerance, so values that
			// differ only by rounding count as different.
			if(!stringService.IsEqual(foodInfo.GetName(), GetName()) ||
					foodInfo.GetCarbs() != GetCarbs() ||
					foodInfo.GetFiber() != GetFiber() || 
					foodInfo.GetFat() != GetFat() || 
					foodInfo.GetCalories() != GetCalories()){
				
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		
		// Going through the constructor re-runs Validate, which holds because every setter keeps
		// its value in range.
		return new FoodInformation(
				name,
				carbs,
				fiber,
				fat,
				calories);
	}
	
	public double GetCalories(){
		return calories;
	}
	
	public double GetCarbs() {
		return carbs;
	}
	
	@Override
	public String GetClassName(){
		return CLASS_NAME;
	}
	
	public double GetFat() {
		return fat;
	}
	
	public double GetFiber() {
		return fiber;
	}
	
	public String GetName(){
		return name;
	}
	
	public void SetCalories(double pCalories) throws InvalidDataException{
		
		// Checked before assignment, so a value such as 10000 throws and the current calories stay
		// unchanged.
		if(!isValidAmount(pCalories))throw new InvalidDataException();
		calories = pCalories;
	}
	
	public void SetCarbs(double pCarbs) throws InvalidDataException{
		if(!isValidAmount(pCarbs))throw new InvalidDataException();
		carbs = pCarbs;
	}
	
	public void SetFat(double pFat) throws InvalidDataException{
		if(!isValidAmount(pFat))throw new InvalidDataException();
		fat =  pFat;
	}
	
	public void SetFiber(double pFiber) throws InvalidDataException{
		if(!isValidAmount(pFiber))throw new InvalidDataException();
		fiber = pFiber;
	}

	public void SetName(String pName) throws InvalidDataException{
		// Same rule as construction: a null or empty name throws and keeps the current name.
		if(isNameEmpty(pName))throw new InvalidDataException();
		name = pName;
	}

}
