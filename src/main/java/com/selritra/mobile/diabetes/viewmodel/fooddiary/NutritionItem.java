/*
 * Holds one nutrient's name and a display string for its value, given either as text or as a
 * number. The numeric constructors share InitFromDouble, which rounds the number to a whole value
 * and turns it into a string; the unit variant then appends a space and the unit to that string.
 */
package com.selritra.mobile.diabetes.viewmodel.fooddiary;

import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

public class NutritionItem implements IWDObject{
	public String mNutrientName;
	public String mNutrientValue;
	
	public static final String CLASS_NAME = "NutritionItem";
	
	public NutritionItem(String nutrientName, String nutrientValue){
		this.mNutrientName = nutrientName;
		this.mNutrientValue = nutrientValue;
	}
	
	public NutritionItem(String nutrientName, double nutrientValue){
		InitFromDouble(nutrientName, nutrientValue);
	}
	
	/**
	 * InitFromDouble must run first because the unit is appended to the string it leaves in
	 * mNutrientValue; a rounded value "13" with unit "g" ends as "13 g".
	 */
	public NutritionItem(String nutrientName, double nutrientValue, String valueUnit){
		InitFromDouble(nutrientName, nutrientValue);
		IMutableString value = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
		value.AppendString(mNutrientValue).AppendString(" ").AppendString(valueUnit);
		this.mNutrientValue = value.ReturnString();
	}
	
	private void InitFromDouble(String nutrientName, double nutrientValue){
		this.mNutrientName = nutrientName;
		IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		this.mNutrientValue = platformFactory.CreateStringService()
				.GetStringValueOfLong(platformFactory.CreateFormatDataType().RoundOffToNearestLong(nutrientValue));
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
